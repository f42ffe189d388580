/*
 * Plays a sprite animation cut from a horizontal strip and overlays a row of yellow markers and,
 * for ten-frame strips, a translated label. The constructor slices the bitmap into frames, update
 * advances them, and draw paints them until the animation has played once. The frame height
 * selects how update behaves: 480 sets a long delay, 300 makes the sprite fall 4 pixels per
 * update, and any other height only advances.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

public class Explosion {

	private int x;
	private int y;
	/**
	 * Number of yellow markers drawn, from 1 to 10; any other value draws none.
	 */
	protected int v_num;
	private int width;
	private int height;
    private int v_num_frames;
	private Bitmap spritesheet;
    /**
     * Language code compared against "1" to "9" to pick the label text.
     */
    private String v_lang;
	private int row;
	private Animation animation = new Animation();
	
	public Explosion(Bitmap res, int x, int y, int w, int h, int numFrames, int num, String lang) {
		
		this.x = x;
		this.y = y;
		width = w;
		height = h;
		v_num = num;
        v_num_frames = numFrames;
        v_lang = lang;

		Bitmap[] image = new Bitmap[numFrames];

		spritesheet = res;
        // An eight-frame strip is cut twice into sixteen frames, so the sequence plays through two
        // times before the animation counts as played once. For example, with width 50 both halves
        // take x offsets 0, 50, ..., 350.
        if(numFrames == 8) {
            Bitmap[] image2 = new Bitmap[16];
            int p = 0;
            for (int i = 0; i < image2.length; i++) {
                if (i < 8) {
                    image2[i] = Bitmap.createBitmap(spritesheet, i * width, 0, width, height);

                } else {
                    if (p < 8) {
                        image2[i] = Bitmap.createBitmap(spritesheet, p * width, 0, width, height);
                        p++;
                    } else
                        p = 0;
                }
            }
            animation.setFrames(image2);
        }

        else {
            // Each frame i is cut at x offset i * width from the top of the sheet, so the sheet
            // must be at least numFrames * width pixels wide and height pixels tall.
            for (int i = 0; i < image.length; i++) {
                image[i] = Bitmap.createBitmap(spritesheet, i * width, 0, width, height);
            }
            animation.setFrames(image);

        }
        // Default delay; update overrides it for heights 480 and 300.
        animation.setDelay(3);
	}
	
	public void draw(Canvas canvas) {
		if(!animation.playedOnce()) {
            canvas.drawBitmap(animation.getImage(), x, y, null);


            Paint mPaint = new Paint();
            mPaint.setColor(Color.YELLOW);
            mPaint.setStyle(Paint.Style.FILL);
            // Markers are fixed at y 60 with radius 15 and step 50 pixels from x 170. For example,
            // v_num 3 draws at 170, 220 and 270, and v_num 10 ends at 620.
            if (v_num == 1) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 2) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 3) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 4) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 5) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
            }

            if (v_num == 6) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(420.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 7) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(420.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(470.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 8) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(420.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(470.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(520.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 9) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(420.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(470.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(520.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(570.0f, 60.0f, 15.0f, mPaint);
            }
            if (v_num == 10) {
                canvas.drawCircle(170.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(220.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(270.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(320.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(370.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(420.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(470.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(520.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(570.0f, 60.0f, 15.0f, mPaint);
                canvas.drawCircle(620.0f, 60.0f, 15.0f, mPaint);
            }

            // The label is drawn only for ten-frame strips, 5 pixels left of the sprite and 70
            // pixels below its top. An unknown language code draws no text.
            if(v_num_frames == 10){
                Paint paint2 = new Paint();  // paint for the text
                paint2.setTextSize(30);
                paint2.setColor(Color.BLUE);
                Typeface font = Typeface.create(Typeface.DEFAULT,Typeface.BOLD);
                paint2.setTypeface(font);
                if(v_lang.equals("1")){
                    canvas.drawText("النسخة الكاملة فقط", (x-5), (y + 70), paint2);
                }
                else if(v_lang.equals("2")) {
                    canvas.drawText("Full game only", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("3")) {
                    canvas.drawText("Jeu complet seulement", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("4")) {
                    canvas.drawText("Solo gioco completo", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("5")) {
                    canvas.drawText("Vollversion  des Spiels nur", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("6")) {
                    canvas.drawText("jogo cheio somente", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("7")) {
                    canvas.drawText("только полная игра", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("8")) {
                    canvas.drawText("sólo está lleno de juegos", (x - 5), (y + 70), paint2);
                }else if(v_lang.equals("9")) {
                    canvas.drawText("Tam oyun sadece", (x - 5), (y + 70), paint2);
                }
                paint2.setTextSize(20);

            }


        }
		
	}
	public void update() {

        // With height 480 the else branch below also runs, so animation.update() is called twice
        // for each call.
        if (height == 480)
        {
            animation.setDelay(5000);
            animation.update();
        }
		if (height == 300) {

            // Moves the sprite down 4 pixels on every update, so it falls at 120 pixels per second
            // at the thread's 30 frames per second.
            y += 4;
            animation.setDelay(7);
            animation.update();
        }
		else animation.update();
	}
	public int getHeight() {
		return height;
	}
}
