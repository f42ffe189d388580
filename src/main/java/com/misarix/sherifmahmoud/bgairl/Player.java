/*
 * Player sprite cut from a horizontal strip of frames and drawn at its start position (-10, -30).
 * update leaves the position unchanged, so draw always paints the current animation frame at that
 * spot. The other methods only read or reset the score, the playing and up flags, and dya.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Player extends GameObject {
    private Bitmap spritesheet;
    private int score;
    private double dya;
    private boolean up;
    private boolean playing;
    private Animation animation = new Animation();
    @SuppressWarnings("FieldCanBeLocal")
    private long startTime;
    private String lang;
    public Player(Bitmap res, int w, int h, int numFrames) {
        x = -10;
        y = -30;
        dy = 0;
        score = 0;
        height = h;
        width = w;

        Bitmap[] image = new Bitmap[numFrames];
        spritesheet = res;

        for (int i = 0; i < image.length; i++) {
            // Frame i is the band starting at x = i*width, so the sheet must be at least
            // numFrames*w wide and h tall.
            image[i] = Bitmap.createBitmap(spritesheet, i * width, 0, width, height);
        }

        animation.setFrames(image);
        animation.setDelay(10);
        startTime = System.nanoTime();
    }

    public void setUp(boolean b) {
        up = b;
    }

    public void update() {

    }
    public void draw(Canvas canvas) {
        canvas.drawBitmap(animation.getImage(), x, y, null);
    }

    public int getScore() {
        // score is set to 0 in the constructor and in resetScore and changed nowhere else here, so
        // this returns 0.
        return score;
    }

    public boolean getPlaying() {
        return playing;
    }

    public void setPlaying(boolean b) {
        playing = b;
    }

    public void resetDY() {
        // Clears dya, not the inherited dy, which is set only in the constructor.
        dya = 0;
    }

    public void resetScore() {
        score = 0;
    }

}
