/*
 * Builds an animated sprite from a vertical strip of frames and moves it on each tick. It either
 * slides straight left, or rises while drifting toward an x equal to its own width minus ten. The
 * v_up_down code chooses the motion. When that code is 1, draw also overlays a number from 1 to
 * 10, fixed for the instance, in Arabic-Indic digits when p_lang is "1". update advances the
 * animation frame that draw then paints.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class Missile extends GameObject {
    private int score;
    private int speed;
    private Random rand = new Random();
    private Animation animation = new Animation();
    private Bitmap spritesheet;
    Random random=new Random();
    /**
     * Drawn once when the object is created, so the same value from 1 to 10 is shown and copied
     * into counter on every frame.
     */
    int randomNumber=random.nextInt(10)+1;
    String fulltext;

    public Missile(Bitmap res, int x, int y, int w, int h, int s, int numFrames, int v_up_down,String p_lang) {
        super.x = x;
        super.y = y;
        width = w;
        height = h;
        score = s;
        this.v_up_down=v_up_down;
        this.p_lang=p_lang;

        // The int cast truncates the double, so speed is a whole number from 2 to 7.
        speed = (int)ThreadLocalRandom.current().nextDouble(2.0, 8.0);

        //cap missile speed
        if (speed > 40) speed = 40;

        Bitmap[] image = new Bitmap[numFrames];
        spritesheet = res;

        for (int i = 0; i < image.length; i++) {
            // Frame i is the band starting at y = i*height, so the sheet must be at least w wide
            // and numFrames*h tall for createBitmap to succeed.
            image[i] = Bitmap.createBitmap(spritesheet, 0, i * height, width, height);
        }

        animation.setFrames(image);
    }

    public void update() {
        // Codes 11 to 14 only slide left. Any other code rises by speed and moves x one pixel
        // toward getWidth(). Example: width 100 gives 90, so x 95 becomes 94 and x 90 becomes 91,
        // and x settles around 90.
        if (v_up_down==11 || v_up_down==12 || v_up_down==13 || v_up_down==14){
            x -= speed;
        }
        else {
            if (x>getWidth()) {
                y -= speed ;
                x=x-1;
            }
            else if(x<=getWidth()){
                y -= speed;
                x=x+1;
            }
            else {
                y -= speed;
            }
        }
        animation.update();
    }

    public void draw(Canvas canvas) {
        try {
            canvas.drawBitmap(animation.getImage(), x, y, null);
            if (v_up_down==1) {
                counter=randomNumber;
                fulltext=String.valueOf(randomNumber);
                // Arabic language: show the number with Arabic-Indic digits
                if (p_lang.equals("1")) {
                    // Each ASCII digit becomes a non-ASCII character, so later replacements never
                    // touch earlier output: "10" becomes ١, then ١٠.
                    fulltext = fulltext.replaceAll("1", "١").replaceAll("2", "٢").replaceAll("3", "٣").replaceAll("4", "٤\u200e").replaceAll("5", "٥").replaceAll("6", "٦").replaceAll("7", "٧").replaceAll("8", "٨").replaceAll("9", "٩\u200e").replaceAll("0", "٠");
                }
                Paint p = new Paint();
                p.setTextSize(70);
                p.setColor(Color.RED);
                p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                Paint p2 = new Paint();
                p2.setTextSize(70);
                p2.setColor(Color.WHITE);
                p2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                // The white copy, offset 5 px right and down, is painted first so the red copy
                // drawn over it looks shadowed.
                canvas.drawText(fulltext,x+75,y+115,p2);
                canvas.drawText(fulltext,x+70,y+110,p);
                p.setTextSize(20);
            }
        } catch (Exception e) {
        }
    }
    @Override
    public int getWidth() {
        return width - 10;
    }
}
