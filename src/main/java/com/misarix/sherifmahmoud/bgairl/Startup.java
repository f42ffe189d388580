/*
 * Runs the app's main screen. On creation it reads database row 1 as a language code to set the
 * welcome greeting, loads a banner ad, resets the stored counter to "0" and starts entrance
 * animations on the buttons; if row 1 is missing it has DatabaseHelper add rows and switches to
 * Setup instead. Each resume reads row 2, and when its value is "-2" it calls onAlarm, which uses
 * alarmToggle to open Alarm only on alternate calls. The counter button cycles count in steps of
 * 10, and the balloon text writes count through updatecounter before opening Play. The other
 * handlers finish this screen and open Setup or about.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Startup extends Activity {
    /**
     * alarmToggle is 1 when the next onAlarm call should open Alarm and 2 when it should only
     * reset; count is the value shown on img_counter and saved by onClickPallons.
     */
    int alarmToggle = 1, count = 0;
    MediaPlayer mMediaPlayer;
    private DatabaseHelper db;
    /**
     * Value of database row 2, refreshed on every resume and compared with "-2".
     */
    private String alarmtimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        db = new DatabaseHelper(this);
        // Must come after db is created because showLanguage queries it; row 1 holds the language
        // code.
        showLanguage("1");

        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        mAdView.loadAd(builder.build());
        // The stored counter starts at "0" each time this screen is created and stays there until
        // onClickPallons writes count.
        db.updatecounter("0");

        final Button button4 = findViewById(R.id.button4);
        final Button setup = findViewById(R.id.setup);
        final ImageButton imagebutton1 = findViewById(R.id.img_counter);
        final TextView textpalloon = findViewById(R.id.textViewPalloon);
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.slid_in_left);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.tween);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        Animation animation4 = AnimationUtils.loadAnimation(this, R.anim.slideup);

        setup.startAnimation(animation1);
        imagebutton1.startAnimation(animation3);
        textpalloon.startAnimation(animation4);
        button4.startAnimation(animation2);

        db = new DatabaseHelper(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // If the cursor has no row, alarmtimer keeps the value from the previous resume.
        Cursor cursor = db.getRow(2);
        cursor.moveToFirst();
        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("value");
            alarmtimer = cursor.getString(index);
        }
        cursor.close();
        // Since onAlarm flips alarmToggle, resumes that read "-2" alternate between opening Alarm
        // and resetting. For example, the first resume opens Alarm and sets the toggle to 2; when
        // Alarm closes and this screen resumes with row 2 still "-2", the toggle only goes back to
        // 1, so Alarm does not reopen at once.
        if (alarmtimer.equals("-2")) {
            onAlarm();
        }
    }

    /**
     * Toggles alarmToggle between 1 and 2. A call at 1 opens Alarm and sets it to 2. The next
     * call only sets it back to 1, so Alarm opens on every other call. It becomes 2 only if
     * startActivity did not throw.
     */
    public void onAlarm() {
        if (alarmToggle == 1) {
            try {
                Intent alarm = new Intent(this, Alarm.class);
                startActivity(alarm);
                alarmToggle = 2;
            } catch (Exception e) {
                e.printStackTrace();

            }
        } else {
            try {

                alarmToggle = 1;
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
    }

    /**
     * Layout click handler that goes through onAlarm, so it shares the same toggle state as
     * onResume.
     */
    public void onstopalarm(View view) {
        onAlarm();
    }

    /**
     * Plays the click sound, saves count, spins the three views and opens Play without finishing
     * this screen, so Startup stays underneath it.
     */
    public void onClickPallons(View view) {


        TextView palloon = findViewById(R.id.textViewPalloon);
        palloon.setTextColor(0xffBDBDBD);
        // The player is kept in mMediaPlayer, and its completion listener releases it once the
        // sound ends.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mMediaPlayer.start();
        mMediaPlayer
                .setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {

                        mp.release();
                    }
                });
        // Saved as a string; for example, three counter taps from 0 give count 30, which is stored
        // as "30".
        db.updatecounter(String.valueOf(count));

        Intent myIntent = new Intent(Startup.this, Play.class);
        final Button setup1 = findViewById(R.id.setup);
        final ImageButton imagebutton1 = findViewById(R.id.img_counter);
        final TextView textpalloon = findViewById(R.id.textViewPalloon);
        Animation animationRotateCenter1 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        Animation animationRotateCenter2 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        Animation animationRotateCenter3 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);

        setup1.startAnimation(animationRotateCenter1);
        imagebutton1.startAnimation(animationRotateCenter2);
        textpalloon.startAnimation(animationRotateCenter3);
        startActivity(myIntent);
    }

    public void onClickup(View view) {
        // A new local player is created for each tap and released by its own completion listener.
        final MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                mp.release();
            }
        });
        ImageButton buttonup = findViewById(R.id.img_counter);
        // Counter steps by 10 up to 60, then wraps back to 0
        if (count < 60) {
            count = count + 10;
        } else if (count == 60) {
            buttonup.setBackgroundResource(R.drawable.ino);
            count = 0;
        } else {
            // Only a count above 60 reaches this branch, and it restarts at 10.
            count = 10;
        }
        // The image is chosen after count is updated. A wrap from 60 to 0 already set the ino
        // image above, and none of these checks match 0.
        if (count == 10) {
            buttonup.setBackgroundResource(R.drawable.i10);
        } else if (count == 20) {
            buttonup.setBackgroundResource(R.drawable.i20);
        }
        if (count == 30) {
            buttonup.setBackgroundResource(R.drawable.i30);
        }
        if (count == 40) {
            buttonup.setBackgroundResource(R.drawable.i40);
        }
        if (count == 50) {
            buttonup.setBackgroundResource(R.drawable.i50);
        }
        if (count == 60) {
            buttonup.setBackgroundResource(R.drawable.i60);

        }
    }

    /**
     * Steps count down by 1 while it is above 5 and jumps to 60 otherwise, for example 10 becomes
     * 9 and 5 becomes 60. It does not change the button image.
     */
    public void onClickdown(View view) {
        if (count > 5) {
            count--;
        } else {
            count = 60;
        }
    }

    /**
     * Expects exactly one row for the given id, whose value column holds the language code.
     */
    private void showLanguage(String id) {

        Cursor cursor = db.getRow(Integer.parseInt(id));
        cursor.moveToFirst();


        // If there is not exactly one row, default rows are added and this activity hands over to
        // Setup. With zero rows, moveToFirst returns false, so the greeting block below is
        // skipped.
        if (cursor.getCount() != 1) {
            insert();
            finish();
            Intent myIntent = new Intent(Startup.this, Setup.class);
            startActivity(myIntent);
        }

        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("value");
            String lang = cursor.getString(index);
            TextView tv = findViewById(R.id.textViewWelcome);
            tv.setShadowLayer(4.0f, 4.0f, 5.0f, 0xffCCCCCC);

            // Codes "1" through "9" each select a greeting; any other value shows a single space.
            if (lang.equals("1")) {
                tv.setText("السلام عليكم");
            } else if (lang.equals("2")) {
                tv.setText("Hi");
            } else if (lang.equals("3")) {
                tv.setText("salut");
            } else if (lang.equals("4")) {
                tv.setText("ciao");
            } else if (lang.equals("5")) {
                tv.setText("Hallo");
            } else if (lang.equals("6")) {
                tv.setText("oi");
            } else if (lang.equals("7")) {
                tv.setText("привет");
            } else if (lang.equals("8")) {
                tv.setText("¡Hola");
            } else if (lang.equals("9")) {
                tv.setText("merhaba");
            } else {
                tv.setText(" ");
            }


        }
        cursor.close();
    }

    /**
     * Called only when the language row is missing; DatabaseHelper creates the rows.
     */
    private void insert() {
        db.addRows();
    }

    /**
     * Greys the button text, then finishes this screen and opens about; about's back handler
     * restarts Startup explicitly.
     */
    public void onClicFull(View view) {
        TextView button4 = findViewById(R.id.button4);
        button4.setTextColor(0xffBDBDBD);
        Intent myIntent = new Intent(Startup.this, about.class);
        finish();
        startActivity(myIntent);
    }

    /**
     * Plays the click sound and starts the rotate animation on the three views, then finishes this
     * screen and opens Setup.
     */
    public void onClickSetup(View view) {
        MediaPlayer mp = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

                mp.release();
            }
        });

        final Button setup = findViewById(R.id.setup);
        final ImageButton imagebutton1 = findViewById(R.id.img_counter);
        final TextView textpalloon = findViewById(R.id.textViewPalloon);
        Animation animationRotateCenter1 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        Animation animationRotateCenter2 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);
        Animation animationRotateCenter3 = AnimationUtils.loadAnimation(this,
                R.anim.rotate);

        setup.startAnimation(animationRotateCenter1);
        imagebutton1.startAnimation(animationRotateCenter2);
        textpalloon.startAnimation(animationRotateCenter3);
        Intent myIntent = new Intent(Startup.this, Setup.class);
        finish();

        startActivity(myIntent);
    }

    /**
     * Stops and releases mMediaPlayer, then nulls it so a second call does nothing.
     */
    private void stopPlaying() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
