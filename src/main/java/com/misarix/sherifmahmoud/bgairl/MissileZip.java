/*
 * Animated sprite cut from a vertical strip of frames that moves left by a random 2 to 7 pixels
 * per update. With v_up_down 1, draw shows a number from 1 to 10 in red over a white offset copy.
 * The number is chosen once per instance and is copied into counter on each frame. Unlike Missile
 * it has no language setting and always uses Western digits.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

public class MissileZip extends GameObject {
    private int score;
    private int speed;
    private Random rand = new Random();
    private Animation animation = new Animation();
    private Bitmap spritesheet;
    Random random=new Random();
    int randomNumber=random.nextInt(10)+1;

    public MissileZip(Bitmap res, int x, int y, int w, int h, int s, int numFrames, int v_up_down) {

        super.x = x;
        super.y = y;
        width = w;
        height = h;
        score = s;
        this.v_up_down=v_up_down;

        // nextDouble returns at least 2.0 and less than 8.0, and the int cast truncates it to
        // 2..7.
        speed = (int)ThreadLocalRandom.current().nextDouble(2.0, 8.0);

        //cap missile speed
        if (speed > 40) speed = 40;

        Bitmap[] image = new Bitmap[numFrames];
        spritesheet = res;

        for (int i = 0; i < image.length; i++) {
            // Frames are stacked vertically, so frame i starts at y = i*height and the sheet must
            // be numFrames*h tall.
            image[i] = Bitmap.createBitmap(spritesheet, 0, i * height, width, height);
        }
        animation.setFrames(image);
    }
    public void update() {
        // x only shrinks, so the sprite always travels left at its fixed per-instance speed.
        x -= speed;
        animation.update();
    }
    public void draw(Canvas canvas) {
        try {
            canvas.drawBitmap(animation.getImage(),x, y,null);
            if (v_up_down==1) {
                // counter is overwritten with the same value on every frame while draw runs.
                counter = randomNumber;

                Paint p = new Paint();
                p.setTextSize(70);
                p.setColor(Color.RED);
                p.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                Paint p2 = new Paint();
                p2.setTextSize(70);
                p2.setColor(Color.WHITE);
                p2.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
                canvas.drawText(String.valueOf(randomNumber),x+75,y+115,p2);
                canvas.drawText(String.valueOf(randomNumber),x+70,y+110,p);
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
