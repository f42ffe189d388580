/*
 * Scrolls one bitmap upward one pixel per update and draws a second copy 480 pixels lower while y
 * is negative, so a 480-pixel strip wraps without gaps.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;
import android.graphics.Canvas;

public class Background {

	private Bitmap image;
	private int x, y, dx, dy;
	
	public Background(Bitmap res) {
		image = res;
		dy = -1;
	}
	
	public void update() {
		y += dy;
		if(y < -480) y = 0;
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(image, x, y, null);
		if(y<0) {
			canvas.drawBitmap(image, x, y + 480, null);

		}
	}
	
	public void setVector(int dx) {
		this.dx = dx;
	}


}
