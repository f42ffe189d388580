/*
 * Home-screen activity. On creation it loads an ad and reads the stored language code (row 1) to
 * set the welcome and button text. It also resets the stored counter to "0" and animates its
 * widgets. The up and down buttons change count, which onClickPallons saves through updatecounter
 * before opening Game, and onClickSetup opens Setup. On each resume, row 2 is read, and a value of
 * "-2" calls onAlarm.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Play extends Activity {
    int alarmToggle=1;
    /**
     * Holds only the player started by onClickPallons, so stopPlaying can end it. The other click
     * sounds release themselves when they finish.
     */
    MediaPlayer mMediaPlayer;
    private DatabaseHelper db;
    private String timer;
    /**
     * Value set by the up and down buttons and saved by onClickPallons. It starts at 0 for each
     * new activity instance.
     */
    int count=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        db = new DatabaseHelper(this);
        // Row 1 holds the language code. If it is missing, showLanguage creates it and sends the
        // user to Setup.
        showLanguage("1");
        // Runs even when showLanguage has already called finish, so the stored counter is reset on
        // every creation.
        db.updatecounter("0");
        final Button setup = findViewById(R.id.setup);
        final ImageButton counter = findViewById(R.id.img_counter);
        final TextView palloon = findViewById(R.id.textViewPalloon);
        ImageView img = findViewById(R.id.ivar);
       Animation tween = AnimationUtils.loadAnimation(this,R.anim.tween);
        Animation slideInRight = AnimationUtils.loadAnimation(this,R.anim.slide_in_right);
        counter.startAnimation(slideInRight);
        palloon.startAnimation(slideInRight);
        img.startAnimation(tween);
        db = new DatabaseHelper(this);
    }
    protected void onResume() {
        super.onResume();
        // Row 2 is read on each resume, so a value written while another activity was in front is
        // seen on return.
        Cursor cursor = db.getRow(2);
        cursor.moveToFirst();
        if (cursor != null && cursor.moveToFirst()) {
            timer = cursor.getString(cursor.getColumnIndex("value"));
        }
        cursor.close();
        // "-2" is the only value that acts here; any other string leaves the screen as it is.
        if(timer.equals("-2")){
            onAlarm();
        }
    }
    /**
     * Toggles alarmToggle. The first call opens Alarm and sets it to 2, and the next call only
     * resets it to 1, so every other call opens Alarm. It stays 1 if startActivity throws.
     */
    public  void onAlarm(){
    if(alarmToggle==1){
            try {
                Intent alarm = new Intent(this,Alarm.class);
                startActivity(alarm);
                alarmToggle=2;
            } catch (Exception e) {
                e.printStackTrace();
            }
    }
    else{
        try {
            alarmToggle=1;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    }
    public void onstopalarm(View view) {
        onAlarm();
    }
    public void onClickPallons(View view){
        final TextView palloon = findViewById(R.id.textViewPalloon);
        // The gray color marks the label as pressed.
        palloon.setTextColor(Color.rgb(189, 189, 189));
        // Kept in the field, unlike the other click sounds, so stopPlaying can stop it if the user
        // leaves through Setup before it ends.
        mMediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mMediaPlayer.start();
        mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
                // a released player must not be stopped again later
                if (mMediaPlayer == mediaPlayer) {
                    mMediaPlayer = null;
                }
            }
        });
        db.updatecounter(String.valueOf(count));
        Intent start = new Intent(Play.this,Game.class);
        Button setup;
        ImageButton counter;
        setup = findViewById(R.id.setup);
        counter = findViewById(R.id.img_counter);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation rotate1 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        setup.startAnimation(rotate);
        counter.startAnimation(rotate1);
        palloon.startAnimation(rotate2);
        startActivity(start);
    }
    public void onClickup(View view) {
        final MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        final ImageButton counter = findViewById(R.id.img_counter);
        // Steps count through 10, 20, ..., 60, then back to 0 with the timer image. A value
        // knocked off the tens by onClickdown still rises by 10 while under 60 (55 becomes 65),
        // and anything above 60 restarts at 10. Such odd values match no image, so the previous
        // image stays.
        if (count<60){
            count=count+10;
        }else if(count==60){
            // This image stays, because count is now 0 and none of the checks below match.
            counter.setBackgroundResource(R.drawable.timer);
            count=0;
        }else {
            count=10;
        }
        if (count==10){
            counter.setBackgroundResource(R.drawable.i10);
        }
        else if(count==20){
            counter.setBackgroundResource(R.drawable.i20);
        }
        if(count==30){
            counter.setBackgroundResource(R.drawable.i30);
        }
        if(count==40){
            counter.setBackgroundResource(R.drawable.i40);
        }
        if(count==50){
            counter.setBackgroundResource(R.drawable.i50);
        }
        if(count==60){
            counter.setBackgroundResource(R.drawable.i60);
        }
    }
    public void onClickdown(View view) {
        // Lowers count by 1 without changing the image. At 5 or below it wraps to 60: 6 goes to 5,
        // then 5 goes to 60.
        if(count>5) {
            count--;
        }else{
            count=60;
        }
    }
    private void showLanguage(String id ) {

        // id is parsed as an int row number, so it must be a numeric string.
        Cursor cursor = db.getRow(Integer.parseInt(id));
        cursor.moveToFirst();
        // Execution continues after finish and startActivity, so the block below still runs on the
        // same cursor whenever it holds a row.
        if (cursor.getCount() !=1 ) {
            insert();
            finish();
            startActivity(new Intent(this, Setup.class));
        }
        if (cursor != null && cursor.moveToFirst()) {
            String lang = cursor.getString(cursor.getColumnIndex("value"));
            TextView txtView = findViewById(R.id.textViewWelcome);
            Button fullGame = findViewById(R.id.btFullGame);
            txtView.setShadowLayer(4.0f, 4.0f, 5.0f, Color.LTGRAY);
            // Codes 1 to 9 select a language. Any other value blanks the welcome text and leaves
            // the button text as laid out.
            if (lang.equals("1")) {
                txtView.setText("السلام عليكم");
                fullGame.setText("لا إعلانات");
            }
            else if (lang.equals("2")) {
                txtView.setText("Hi");
                fullGame.setText("No Ads");
            }

            else if (lang.equals("3")) {
                txtView.setText("salut");
                fullGame.setText("Pas de pubs");
            }
            else if (lang.equals("4")) {
                txtView.setText("ciao");
                fullGame.setText("Nessuna pubblicità");
            }
            else if (lang.equals("5")) {
                txtView.setText("Hallo");
                fullGame.setText("Keine Werbung");
            }
            else if (lang.equals("6")) {
                txtView.setText("oi");
                fullGame.setText("Sem anúncios");
            }
            else if (lang.equals("7")) {
                txtView.setText("привет");
                fullGame.setText("Без рекламы");
            }
            else if (lang.equals("8")) {
                txtView.setText("¡Hola");
                fullGame.setText("Sin anuncios");
            }
            else if (lang.equals("9")) {
                txtView.setText("merhaba");
                fullGame.setText("reklamsız");
            }
            else{
                txtView.setText(" ");
            }
        }
        cursor.close();
    }
    private void insert()
    {
        db.addRows();
    }
    public void onClickSetup(View view) {
        final MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cl);
        mediaPlayer.start();
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                mediaPlayer.release();
            }
        });
        final Button setup = findViewById(R.id.setup);
        final ImageButton counter = findViewById(R.id.img_counter);
        final TextView palloon = findViewById(R.id.textViewPalloon);
        Animation rotate = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation rotate1 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        Animation rotate2 = AnimationUtils.loadAnimation(this, R.anim.rotate);
        setup.startAnimation(rotate);
        counter.startAnimation(rotate1);
        palloon.startAnimation(rotate2);
        Intent intent = new Intent(Play.this,Setup.class);
        // Only the Pallons sound is stopped; the click sound started in this method plays on and
        // releases itself.
        stopPlaying();
        finish();
        startActivity(intent);
    }
    private void stopPlaying() {
        // The field is null after that sound completes or after an earlier call, so a repeat call
        // does nothing.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
