/*
 * Runs a touch game on a SurfaceView, using an 856 by 480 logical field that is scaled to the real
 * view. surfaceCreated reads a language code and a time limit from database rows 1 and 2, then
 * builds the background, the player sprite and the missile list, and starts a MainThread given
 * this panel. update spawns sprites in a fixed six-step cycle, tests each one against the player,
 * and for a hit picks an effect sprite, an effect sound and, for kind 1, a numbered voice clip.
 * Each hit also sets one of ten number flags, which drawText shows in red. When all ten flags are
 * set, the mode flips and drawText clears the flags.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Registers itself as the callback of its own holder, so surface creation starts a game thread and
 * surface destruction stops it.
 */
public class GamePanel extends SurfaceView implements SurfaceHolder.Callback{
    /**
     * WIDTH and HEIGHT are the logical field size. draw scales this field up to the view, and
     * onTouchEvent maps pixels back into it.
     */
    public static final int WIDTH = 856;
    public static final int HEIGHT = 480;
    public static final int MOVESPEED = -1;
    private long smokeStartTime;
    /**
     * nanoTime taken at each surface creation, and the base for the time limit in update.
     */
    private long game_start_time;
    /**
     * nanoTime of the last spawn, compared against the score-dependent spawn interval in update.
     */
    private long missileStartTime;
    private MainThread thread;
    private Background bg;
    private Player player;
    private ArrayList<Missile> missiles;
    private long startReset;
    private Explosion explosion;
    /**
     * When true, draw skips the player. A hit and a stop set it, and only newGame clears it.
     */
    private boolean dissapear;
    /**
     * Either 0 or 1, and it selects the background, the spawn cycle and the text colour. update
     * flips it each time all ten number flags are set.
     */
    private int Mode=0;
    /**
     * V_1 to V_10 hold one flag per missile counter value from 1 to 10. A hit sets the flag to 1,
     * and drawText clears all ten once every one is 1.
     */
    private int V_1=0;
    private int V_2=0;
    private int V_3=0;
    private int V_4=0;
    private int V_5=0;
    private int V_6=0;
    private int V_7=0;
    private int V_8=0;
    private int V_9=0;
    private int V_10=0;
    /**
     * update and drawText recompute this sum before reading it, so the starting value of 10 is
     * always overwritten first.
     */
    private int v_all=10;
    /**
     * r picks the random kind from 11 to 14 when the list is empty. rand supplies spawn x
     * positions.
     */
    Random r = new Random();
    int z=1;
    int x=0;
    /**
     * 0 when no hit is animating. Otherwise it counts updates since the last hit, and update
     * resets it at 130.
     */
    int expl=0;
    private Startup startup;
    private GamePanel gamePanel;
    /**
     * Language code read from row 1. Values "1" to "9" choose a voice clip set in update, and "1"
     * also selects the escaped digit strings in drawText.
     */
    String v_lang = "1" ;
    /**
     * Set by the first touch-down while playing. Until then draw does not draw the explosion.
     */
    private boolean started;
    private int best;
    private Random rand = new Random();
    private boolean newGameCreated;
    private boolean topDown = true;
    private boolean botDown = true;
    /**
     * A hit or a stop sets this, and a touch-down while playing clears it. Together with
     * newGameCreated it gates a restart on touch.
     */
    private boolean reset;
    private int minBorderHeight;
    private int progressDenom = 20;
    private SurfaceHolder surfaceHolder;
    public static Canvas canvas;
    /**
     * Raw pixel coordinates of the last touch. The player is positioned with the scaled values
     * instead.
     */
    float xtouch;
    float ytouch;
    /**
     * Time limit in minutes, read from row 2 as text. update passes it to Long.parseLong on every
     * playing update, so it must hold a decimal long or update throws NumberFormatException.
     */
    private String timer;
    DatabaseHelper dba;
    Game game;
    /**
     * Starts as the fw clip player and is replaced by a new instance on each hit. Each new
     * instance releases itself when its playback completes.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Position from 0 to 5 in the spawn cycle. It goes back to 0 whenever the list is empty or the
     * cycle wraps.
     */
    private int turn;
    Alarm alarm;
    /**
     * Only resources that do not depend on the surface are set up here. Sprites and the thread are
     * built in surfaceCreated, because they need a surface and are rebuilt on each creation.
     */
    public GamePanel(Context context){
        super(context);
        getHolder().addCallback(this);
        dba=new DatabaseHelper(context);
        game = new Game();
        setFocusable(true);
        mediaPlayer = MediaPlayer.create(context, R.raw.fw);
        // This first player is reset, not released, when it finishes. Later per-hit players
        // release themselves instead.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.reset();
            }
        });
    }

    /**
     * Stops the loop and joins the thread so nothing draws to a surface that is being destroyed.
     * An interrupted join is retried, up to 1000 attempts.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        boolean retry = true;
        int s = 0;
        while (retry && s < 1000) {
            s++;
            try {
                thread.setRunning(false);
                thread.join();
                retry = false;
                // thread is cleared only after a successful join. surfaceCreated then builds a
                // fresh thread, since a Java Thread cannot be started twice.
                thread = null;
            }
            catch (InterruptedException e){
                e.printStackTrace();
            }
        }

    }

    /**
     * Called each time the surface appears. Mode and the ten flags are fields, so they survive
     * recreation, while the player, the list and the timers are rebuilt.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        // If the row-1 query does not return exactly one row, insert adds the rows. v_lang is read
        // only when this cursor has a first row, and otherwise keeps its previous value, "1" at
        // first.
        Cursor cu = dba.getRow(1);
        cu.moveToFirst();
        if (cu.getCount() == 1) {
        } else {
            insert();
        }

        if (cu != null && cu.moveToFirst()) {
            v_lang = cu.getString(cu.getColumnIndex("value"));
        }
        cu.close();



        // Same pattern for row 2. timer is assigned only when this cursor has a first row.
        Cursor cu2 = dba.getRow(2);
        cu2.moveToFirst();

        if (cu2.getCount() == 1) {

        } else {

            insert();
        }

        if (cu2 != null && cu2.moveToFirst()) {
            timer = cu2.getString(cu2.getColumnIndex("value"));

        }
        cu2.close();

        // The background is picked from the surviving Mode, so a recreated surface matches the
        // current mode.
        if (Mode==0)
            bg = new Background(BitmapFactory.decodeResource(getResources(),R.drawable.bd1));
       else
            bg = new Background(BitmapFactory.decodeResource(getResources(),R.drawable.bn1));
      player = new Player(BitmapFactory.decodeResource(getResources(),R.drawable.helicopter),65,25,3);
      // A new list drops every sprite from before the surface was recreated.
      missiles = new ArrayList<Missile>();
        // All three clocks restart here, so a recreated surface also restarts the time limit.
        smokeStartTime = System.nanoTime();
        missileStartTime = System.nanoTime();
        game_start_time = System.nanoTime();
        thread = new MainThread(getHolder(),this);
        thread.setRunning(true);
        thread.start();


    }

    /**
     * Maps every touch into field coordinates and moves the player there. Down and up events also
     * steer play state, and both return true to keep receiving the gesture.
     */
    public boolean onTouchEvent(MotionEvent event){
        xtouch = event.getX();
        ytouch = event.getY();
        // Field units per pixel. For example, a 1712-pixel-wide view gives 856/1712 = 0.5, so a
        // touch at x=1000 becomes x=500.
        float fieldPerPixelX = (float) WIDTH / getWidth();
        float fieldPerPixelY = (float) HEIGHT / getHeight();
        int xNew = (int)(event.getX()*fieldPerPixelX);
        int yNew = (int)(event.getY()*fieldPerPixelY);
        // This runs for every action, moves included, before the action checks. update tests
        // collisions at this spot and then parks the player off-field again.
        player.setX(xNew);
        player.setY(yNew);

        if(event.getAction() == MotionEvent.ACTION_DOWN){
            // Restart path: the game is not playing, but newGame has run and reset is still set
            // from the stop or the hit.
            if(!player.getPlaying() && newGameCreated && reset){
                player.setPlaying(true);
                player.setUp(true);
            }
            if(player.getPlaying()){

                // started turns on once and stays on, which lets draw show the explosion from then
                // on.
                if(!started )started = true;
                reset = false;
                player.setUp(true);
            }
            return true;
        }
        if(event.getAction()== MotionEvent.ACTION_UP){
            player.setUp(false);
            return true;
        }
        // Any action other than down or up is passed to SurfaceView's handling after the player
        // has been moved.
        return super.onTouchEvent(event);
    }

    /**
     * While playing, update checks the time limit, spawns sprites on a timer, moves and hit-tests
     * each sprite, and advances the hit animation. When not playing, it starts a new game right
     * away. Both paths end by parking the player.
     */
    public void update() throws IOException {
        if (player.getPlaying()) {

            // end the session once the configured number of minutes has passed (0 means no limit)
            if (System.nanoTime() - game_start_time > Long.parseLong(timer) * 60L * 1000000000L&&Long.parseLong(timer)!=0){

                // On timeout, "-2" is written through updatecounter and the host Activity is
                // finished. The cast needs the context to be an Activity, and the rest of this
                // update still runs after finish.
                dba.updatecounter("-2");
                ((Activity) getContext()).finish();

            }
            // The elapsed time is in units of 0.8 ms. For example, 1.6 s = 1,600,000,000 ns /
            // 800,000 gives 2000.
            long missileElapsed = (System.nanoTime() - missileStartTime) / 800000;


            // The interval shrinks as the score rises. At score 0 it is 2000 units, or 1.6 s, and
            // at score 400 it is 2000 - 100 = 1900 units, or 1.52 s.
            if (missileElapsed > (2000 - player.getScore() / 4)) {
                if (Mode == 0) {
                    // An empty list gets two sprites at once: a large one with a random kind from
                    // 11 to 14, and a kind-1 sprite. This also restarts the cycle at turn 0.
                    if (missiles.size() == 0) {

                        int kind = r.nextInt(4);
                        kind=kind+11;
                        // x=876 is past WIDTH, so this sprite starts right of the field. (int) of
                        // rand.nextDouble() is always 0, because nextDouble is below 1.
                        missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.z2), 876, 40, 350, 140, (int) (rand.nextDouble()), 1,kind,v_lang));
                        // y = HEIGHT + 2 = 482 starts the sprite just below the bottom edge. x is
                        // (int)(nextDouble * 706), which falls between 0 and 705.
                        missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.p1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 240, (int) (rand.nextDouble()), 1,1,v_lang));
                        turn = 0;
                    } else {
                        // In Mode 0, turns 0 to 5 add one sprite each, with kinds 1, 5, 5, 4, 3,
                        // 5, and then wrap to 0.
                        if (turn == 0) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.p1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 240, (int) (rand.nextDouble()), 1,1,v_lang));
                            turn = 1;
                        } else if (turn == 1) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bu1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 197, (int) (rand.nextDouble()), 1,5,v_lang));
                            turn = 2;
                        } else if (turn == 2) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bu1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 197, (int) (rand.nextDouble()), 1,5,v_lang));
                            turn = 3;
                        } else if (turn == 3) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bh1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 200, (int) (rand.nextDouble()), 1,4,v_lang));
                            turn = 4;
                        } else if (turn == 4) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bh2), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 200, (int) (rand.nextDouble()), 1,3,v_lang));
                            turn = 5;
                        } else if (turn == 5) {
                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bu1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 197, (int) (rand.nextDouble()), 1,5,v_lang));
                            turn = 0;
                        }

                    }
                } else {
                    // Mode 1 has the same shape. Its kinds are 1, 6, 7, 8, 3, 7, and the fw4
                    // sprites are 100 by 200.
                    if (Mode == 1) {
                        if (missiles.size() == 0) {

                            int kind = r.nextInt(4);
                            kind = kind + 11;

                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.z2), 876, 40, 350, 140, (int) (rand.nextDouble()), 1,kind,v_lang));

                            missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.p1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 240, (int) (rand.nextDouble()), 1,1,v_lang));
                            turn = 0;
                        } else {
                            if (turn == 0) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.p1), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 240, (int) (rand.nextDouble()), 1,1,v_lang));

                                turn = 1;
                            } else if (turn == 1) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.fw4), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 100, 200, (int) (rand.nextDouble()), 1,6,v_lang));
                                turn = 2;
                            } else if (turn == 2) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.fw4), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 100, 200, (int) (rand.nextDouble()), 1,7,v_lang));
                                turn = 3;
                            } else if (turn == 3) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.fw4), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 100, 200, (int) (rand.nextDouble()), 1,8,v_lang));
                                turn = 4;
                            } else if (turn == 4) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.bh2), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 197, 200, (int) (rand.nextDouble()), 1,3,v_lang));
                                turn = 5;
                            } else if (turn == 5) {
                                missiles.add(new Missile(BitmapFactory.decodeResource(getResources(), R.drawable.fw4), (int) (rand.nextDouble() * (WIDTH - 150)), HEIGHT + 2, 100, 200, (int) (rand.nextDouble()), 1,7,v_lang));
                                turn = 0;
                            }


                        }


                    }
                }

                // The clock resets only after a spawn, so each interval is measured from the
                // previous spawn.
                missileStartTime = System.nanoTime();
            }

            for (int i = 0; i < missiles.size(); i++) {
                // Each sprite is moved before it is tested, so the hit test uses its new position.
                missiles.get(i).update();
                if (collision(missiles.get(i), player)) {
                    // The kind picks the effect sprite, its frame count and its sound. Kinds 11 to
                    // 14 get a 200 by 300 effect drawn 80 units lower.
                    if (missiles.get(i).v_up_down == 1) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.starts), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 12,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.p);
                    }
                    else if (missiles.get(i).v_up_down == 3) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.hearts), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 12,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.h);
                    }
                    else if (missiles.get(i).v_up_down == 4) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.hearts2), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 12,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.h);
                    }



                     else if (missiles.get(i).v_up_down == 5) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.bf1), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 12,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.bub);
                    }
                    else if (missiles.get(i).v_up_down == 6) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.fw6), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 15,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.fw);
                    }
                    else if (missiles.get(i).v_up_down == 7) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.fw2), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 15,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.fw);
                    }

                    else if (missiles.get(i).v_up_down == 8) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.fw2), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 15,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.fw);
                    }

                    else if (missiles.get(i).v_up_down == 11) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.el1), missiles.get(i).getX(), missiles.get(i).getY()+80, 200, 300, 12,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.el1);
                    }
                    else if (missiles.get(i).v_up_down == 12) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.d1), missiles.get(i).getX(), missiles.get(i).getY()+80, 200, 300, 8,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.d1);
                    }


                    else if (missiles.get(i).v_up_down == 13) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.c2), missiles.get(i).getX(), missiles.get(i).getY()+80, 200, 300, 8,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.c1);
                    }

                    else if (missiles.get(i).v_up_down == 14) {
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.m1), missiles.get(i).getX(), missiles.get(i).getY()+80, 200, 300, 8,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.m1);
                    }



                    else {explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.bf1), missiles.get(i).getX(), missiles.get(i).getY(), 200, 200, 12,missiles.get(i).counter,v_lang);
                    }
                  // Each per-hit player releases itself when playback completes, so finished
                  // players do not stay allocated.
                  mediaPlayer.start();
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            mediaPlayer.release();
                        }
                    });



                    // Marks the sprite's counter value. A counter outside 1 to 10 sets no flag.
                    if (missiles.get(i).counter == 1)
                        V_1 = 1;
                    else if (missiles.get(i).counter == 2)
                        V_2 = 1;
                    else if (missiles.get(i).counter == 3)
                        V_3 = 1;
                    else if (missiles.get(i).counter == 4)
                        V_4 = 1;
                    else if (missiles.get(i).counter == 5)
                        V_5 = 1;
                    else if (missiles.get(i).counter == 6)
                        V_6 = 1;
                    else if (missiles.get(i).counter == 7)
                        V_7 = 1;
                    else if (missiles.get(i).counter == 8)
                        V_8 = 1;
                    else if (missiles.get(i).counter == 9)
                        V_9 = 1;
                    else if (missiles.get(i).counter == 10)
                        V_10 = 1;

// Picks the voice clip for the counter from the clip set of the current language. If no case or
// counter value matches, no clip is created.
switch (v_lang){

    case "1":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.a10);

        break;


    case "2":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.e10);

        break;

    case "3":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.f10);

        break;

    case "4":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.i10);

        break;

    case "5":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.g10);

        break;

    case "6":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.p10);

        break;

    case "7":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.r10);

        break;

    case "8":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.s10);

        break;

    case "9":

        if (missiles.get(i).counter == 1)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t1);
        else if (missiles.get(i).counter == 2)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t2);
        else if (missiles.get(i).counter == 3)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t3);
        else if (missiles.get(i).counter == 4)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t4);
        else if (missiles.get(i).counter == 5)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t5);
        else if (missiles.get(i).counter == 6)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t6);
        else if (missiles.get(i).counter == 7)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t7);
        else if (missiles.get(i).counter == 8)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t8);
        else if (missiles.get(i).counter == 9)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t9);
        else if (missiles.get(i).counter == 10)
            mediaPlayer = MediaPlayer.create(getContext(), R.raw.t10);

        break;

}





                    // Only kind-1 hits play the voice clip. Other kinds just log a line.
                    if (missiles.get(i).v_up_down == 1) {
                        mediaPlayer.start();


                        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });

                    }
                    else
                        Log.e("no", "sound for you");

                    // For example, with flags 1 to 9 already set, a hit with counter 10 makes the
                    // sum 10 and triggers the full-screen effect.
                    v_all = V_1 + V_2 + V_3 + V_4 + V_5 + V_6 + V_7 + V_8 + V_9 + V_10;
                    if (v_all == 10) {
                        // The effect sprite covers the whole field from (0,0), at 857 by 480 with
                        // one frame.
                        explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.t), 0, 0, 857, 480, 1,missiles.get(i).counter,v_lang);
                        mediaPlayer = MediaPlayer.create(getContext(), R.raw.laugh1);
                        mediaPlayer.start();
                      mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                          public void onCompletion(MediaPlayer mp) {

                              mp.release();
                          }
                       });

                // The mode flips and the background swaps here. The flags themselves are cleared
                // later, in drawText.
                if(Mode==0)
                {
                    bg = new Background(BitmapFactory.decodeResource(getResources(),R.drawable.bn1));
                    Mode=1;
                }
                else
                {
                    bg = new Background(BitmapFactory.decodeResource(getResources(),R.drawable.bd1));
                    Mode=0;
                }


            }


                    // kinds 11 to 14 stay on screen after being hit
                    if (missiles.get(i).v_up_down==11 || missiles.get(i).v_up_down==12 || missiles.get(i).v_up_down==13|| missiles.get(i).v_up_down==14)
                    {
                    }
                    else
                        missiles.remove(i);


                    // expl = 1 restarts the 130-update animation count. The break means at most
                    // one hit is handled per update.
                    expl=1;
                    dissapear = true;
                    reset=true;
                    break;
                }
                // Sprites far past the top or left edge are removed. The break means sprites after
                // index i are not updated until the next call.
                if (missiles.get(i).getY() < -200) {
                    missiles.remove(i);
                    break;}
                if (missiles.get(i).getX() < -250) {
                    missiles.remove(i);
                    break;}

            }
            // Each update advances the effect. After 129 updates, the effect is replaced by a 0 by
            // 0 placeholder at (-10,-30) and playing is forced back on.
            if (expl!=0)
            {
                explosion.update();
                expl=expl+1;
                if (expl==130)
                {
                    expl=0;
                    player.setPlaying(true);
                    explosion = new Explosion(BitmapFactory.decodeResource(getResources(), R.drawable.explosion), -10, -30, 0, 0, 0,0,v_lang);

                }
            }

        }

        else{
            // Runs only on the first update after play stops, while reset is false. It marks the
            // stop and leaves a placeholder explosion, so the update and draw calls have an object
            // to work on.
            player.resetDY();
            if (!reset) {
                newGameCreated = false;
                startReset = System.nanoTime();

                reset = true;
                dissapear = true;

                explosion = new Explosion(BitmapFactory.decodeResource(getResources(),R.drawable.explosion), player.getX(), player.getY() - 30, 0, 0, 0,0,v_lang);
                }

            explosion.update();


            // newGameCreated was just cleared, so a stop is followed by newGame in this same
            // update.
            if (!newGameCreated){newGame();
            }
        }
       // Parking at (-80,-80) after every update means a hit needs a touch that has just moved the
       // player onto a sprite.
       if (player.getX()!=-80)
       {player.setX(-80);
        player.setY(-80);}

    }
    /**
     * Rect.intersects uses strict comparisons, so rectangles that only share an edge do not count
     * as a collision.
     */
    public boolean collision(GameObject a, GameObject b){
        if (Rect.intersects(a.getRectangle(), b.getRectangle())) {
            return true;
        }
        return false;
    }

    /**
     * The view is scaled to the logical field so that every sprite draws in field units. For
     * example, a 1712 by 960 view gives a scale of 2.0 by 2.0.
     */
    public void draw(Canvas canvas){
        final float scaleFactorX = getWidth()/(WIDTH*1.f);
        final float scaleFactorY = getHeight()/(HEIGHT*1.f);
        if(canvas!=null) {
            // Saving first and restoring to that count undoes the scale, so the next frame starts
            // unscaled.
            final int saveState = canvas.save();
            canvas.scale(scaleFactorX, scaleFactorY);
            bg.draw(canvas);
            if(!dissapear)
            player.draw(canvas);

            for(Missile m: missiles){
                m.draw(canvas);
            }

                // Once started is set, drawText runs twice per frame. The second pass repaints the
                // same text and repeats its flag check.
                if (started) {
                    drawText(canvas);
                    explosion.draw(canvas);
                }
            drawText(canvas);
            canvas.restoreToCount(saveState);
        }
    }
    /**
     * Clears the sprites and the player state and sets play back on. newGameCreated marks that a
     * restart has already happened, for update and onTouchEvent.
     */
    public void newGame(){
        dissapear = false;
        missiles.clear();
        player.resetDY();
        player.resetScore();
        player.setY(HEIGHT/2);
         if(player.getScore()>best){
            best = player.getScore();
        }
        player.setPlaying(true);
        newGameCreated = true;
    }


    /**
     * Draws the ten number slots in a row with a 30-point bold font. Slot n sits at x = 160 +
     * 50(n-1) on baseline 40, so slot 10 is at x=610.
     */
    public void drawText(Canvas canvas) {
        Paint paint = new Paint();
        paint.setTextSize(30);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
        // White in Mode 1 and gray in Mode 0, drawn over whichever background that mode uses.
        if (Mode == 1)
            paint.setColor(Color.WHITE);
        else
            paint.setColor(Color.GRAY);
        // Language "1" uses the escaped digit strings. Every other code uses ASCII digits at the
        // same positions.
        if (v_lang.equals("1"))
        {
            canvas.drawText("\u0661", 160, 40, paint);
            canvas.drawText("\u0662", 210, 40, paint);
            canvas.drawText("\u0663", 260, 40, paint);
            canvas.drawText("\u0664", 310, 40, paint);
            canvas.drawText("\u0665", 360, 40, paint);
            canvas.drawText("\u0666", 410, 40, paint);
            canvas.drawText("\u0667", 460, 40, paint);
            canvas.drawText("\u0668", 510, 40, paint);
            canvas.drawText("\u0669", 560, 40, paint);
            canvas.drawText("\u0661\u0660", 610, 40, paint);
        }

        else
        {
            canvas.drawText("1", 160, 40, paint);
            canvas.drawText("2", 210, 40, paint);
            canvas.drawText("3", 260, 40, paint);
            canvas.drawText("4", 310, 40, paint);
            canvas.drawText("5", 360, 40, paint);
            canvas.drawText("6", 410, 40, paint);
            canvas.drawText("7", 460, 40, paint);
            canvas.drawText("8", 510, 40, paint);
            canvas.drawText("9", 560, 40, paint);
            canvas.drawText("10", 610, 40, paint);

        }


            // Found numbers are drawn again in red at the same spots, covering the plain slot.
            paint.setColor(Color.RED);
            if (v_lang.equals("1"))
        {
            if (V_1 == 1)
            { canvas.drawText("\u0661", 160, 40, paint);}
            if (V_2 == 1)
            { canvas.drawText("\u0662", 210, 40, paint);}
            if (V_3 == 1)
            { canvas.drawText("\u0663", 260, 40, paint);}
            if (V_4 == 1)
            { canvas.drawText("\u0664", 310, 40, paint);}
            if (V_5 == 1)
            { canvas.drawText("\u0665", 360, 40, paint);}
            if (V_6 == 1)
            { canvas.drawText("\u0666", 410, 40, paint);}
            if (V_7 == 1)
            { canvas.drawText("\u0667", 460, 40, paint);}
            if (V_8 == 1)
            { canvas.drawText("\u0668", 510, 40, paint);}
            if (V_9 == 1)
            { canvas.drawText("\u0669", 560, 40, paint);}
            if (V_10 == 1)
            { canvas.drawText("\u0661\u0660", 610, 40, paint);}
        }
           else
        {
            if (V_1 == 1)
            { canvas.drawText("1", 160, 40, paint);}
            if (V_2 == 1)
            { canvas.drawText("2", 210, 40, paint);}
            if (V_3 == 1)
            { canvas.drawText("3", 260, 40, paint);}
            if (V_4 == 1)
            { canvas.drawText("4", 310, 40, paint);}
            if (V_5 == 1)
            { canvas.drawText("5", 360, 40, paint);}
            if (V_6 == 1)
            { canvas.drawText("6", 410, 40, paint);}
            if (V_7 == 1)
            { canvas.drawText("7", 460, 40, paint);}
            if (V_8 == 1)
            { canvas.drawText("8", 510, 40, paint);}
            if (V_9 == 1)
            { canvas.drawText("9", 560, 40, paint);}
            if (V_10 == 1)
            { canvas.drawText("10", 610, 40, paint);}
        }

        // Once all ten flags are set, which is also when update flipped the mode, every flag is
        // cleared so the next round starts empty.
        v_all = V_1 + V_2 + V_3 + V_4 + V_5 + V_6 + V_7 + V_8 + V_9 + V_10;
        if (v_all == 10)
        { V_1 = 0;V_2 = 0; V_3 = 0; V_4 = 0; V_5 = 0; V_6 = 0;V_7 = 0; V_8 = 0;V_9 = 0; V_10 = 0;}

        if (!player.getPlaying() && newGameCreated&& reset){
            Paint paint1 = new Paint();
            paint1.setTextSize(40);
            paint1.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            paint1.setTextSize(20);

            }
        }
    /**
     * Nothing is needed on a size change, because draw and onTouchEvent read getWidth and
     * getHeight on every call.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
    /**
     * Repeats the row-1 check from surfaceCreated: a row count other than exactly one triggers
     * insert.
     */
    private void ensureRows(String name){
        Cursor cu = dba.getRow(1);
        cu.moveToFirst();
        if(cu.getCount()==1) {



        }


        else {
            insert();
        }



    }
    /**
     * Adds rows 1 and 2 through the helper's addRows.
     */
    private void insert() {
        dba.addRows();
    }
}
