package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;

/**
 * Steps through sprite frames, one step once more than delay milliseconds have passed. An
 * animation with no frames counts as played.
 */
public class Animation {
    private Bitmap[] frames;
    private int currentFrame;
    private long startTime;
    private long delay;
    private boolean playedOnce;

    public void setFrames(Bitmap[] frames) {
        this.frames = frames;
        currentFrame = 0;
        playedOnce = frames.length == 0;
        startTime = System.nanoTime();
    }

    public void setDelay(long d) {
        delay = d;
    }

    public void update() {
        if ((System.nanoTime() - startTime) / 1000000 > delay) {
            currentFrame++;
            startTime = System.nanoTime();
        }
        if (currentFrame >= frames.length) {
            currentFrame = 0;
            playedOnce = true;
        }
    }

    public Bitmap getImage() {
        return frames[currentFrame];
    }

    public boolean playedOnce() {
        return playedOnce;
    }
}
