/*
 * Runs the game loop on its own thread at about 30 frames per second. Each pass locks the surface
 * canvas, updates and draws the GamePanel while holding the holder's lock, and posts the frame. It
 * then sleeps out the rest of the frame time and averages the frame rate every 30 frames.
 * setRunning(true) must be called before start, or the loop exits at once.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class MainThread extends Thread {

	private int FPS = 30;
	private double averageFPS;
	private SurfaceHolder surfaceHolder;
	private GamePanel gamePanel;
	/**
	 * Volatile, so a setRunning(false) from the UI thread is seen here and ends the loop after the
	 * current frame.
	 */
	private volatile boolean running;
	/**
	 * Static and reassigned each frame; it holds the canvas of the frame currently being drawn.
	 */
	public static Canvas canvas;

	//constructor
	public MainThread(SurfaceHolder surfaceHolder, GamePanel gamePanel) {
		super();
		this.surfaceHolder = surfaceHolder;
		this.gamePanel = gamePanel;
	}

    public void run() {
        long startTime;
        long timeMillis;
        long totalTime = 0;
        int frameCount = 0;
        // Integer division: 1000 / 30 gives a 33 ms budget per frame.
        long targetTime = 1000 / FPS;

        while (running) {
            startTime = System.nanoTime();
            canvas = null;

            try {
                // Errors from locking, updating or drawing are swallowed, so one bad frame does
                // not stop the loop.
                canvas = surfaceHolder.lockCanvas();
                synchronized (surfaceHolder) {
                    this.gamePanel.update();
                    this.gamePanel.draw(canvas);
                }
            } catch (Exception e) {
            } finally {
                // Only a canvas that was actually locked is posted back; lockCanvas can return
                // null when the surface is not ready.
                if (canvas != null) {
                    try {
                        surfaceHolder.unlockCanvasAndPost(canvas);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }


            timeMillis = (System.nanoTime() - startTime) / 1000000;
            // Waits out the rest of targetTime, so a frame takes at least 1000 / FPS ms.
            try {
                // When a frame takes longer than its budget, the negative argument makes sleep
                // throw, and the empty catch lets the next frame start at once.
                sleep(targetTime - timeMillis);
            } catch (Exception e) {
            }
            totalTime += System.nanoTime() - startTime;
            frameCount++;
            // Computed every 30 frames. For example, a total of 1,000,000,000 ns gives 33 ms per
            // frame and an average of 30.
            if (frameCount == FPS) {
                averageFPS = 1000 / ((totalTime / frameCount) / 1000000);
                frameCount = 0;
                totalTime = 0;
            }
        }
    }
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
}
