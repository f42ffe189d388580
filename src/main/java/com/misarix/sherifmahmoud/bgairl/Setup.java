/*
 * Language-picker activity. Each language button plays a click sound, stores a numeric code
 * through updateDB, closes this screen and opens Startup. Back does the same without storing
 * anything, so every way out leads to Startup. The Share and Rate labels turn gray and open the
 * share screen or the app's store page.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class Setup extends Activity {
    /**
     * Built once and reused by every language button and by back, so each of them leads to the
     * same target.
     */
    Intent intent = new Intent();
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setup);
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Names the package and class explicitly, so the intent always opens Startup.
        intent.setClassName("com.misarix.sherifmahmoud.bgairl", "com.misarix.sherifmahmoud.bgairl.Startup");
        db = new DatabaseHelper(this);
    }
   private void playClickSound(){
       // Each call makes a new player that releases itself on completion. None is kept, so quick
       // taps can overlap their sounds.
       final MediaPlayer mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.cl);
       mediaPlayer.start();
       mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
           public void onCompletion(MediaPlayer mediaPlayer) {
               mediaPlayer.release();
           }
       });
   }
    public void onClickArabic(View view) {
        playClickSound();
        // Codes must match Play.showLanguage's mapping: 1 Arabic, 2 English, 3 French, 4 Italian, 5
        // German, 6 Portuguese, 7 Russian, 8 Spanish, 9 Turkish. Missile also treats "1" as
        // Arabic.
        db.updateDB("1");
        // Calling finish before startActivity removes Setup from the back stack, so back from
        // Startup does not return here.
        finish();
        startActivity(intent);
    }
    public void onClickEnglish(View view) {
        playClickSound();
        db.updateDB("2");
        finish();
        startActivity(intent);
    }
    public void onClickFrench(View view) {
        playClickSound();
        db.updateDB("3");
        finish();
        startActivity(intent);
    }
    public void onClickItaly(View view) {
        playClickSound();
        db.updateDB("4");
        finish();
        startActivity(intent);
    }
    public void onClickGermany(View view) {
        playClickSound();
        db.updateDB("5");
        finish();
        startActivity(intent);
    }
    public void onClickPurtugal(View view) {
        playClickSound();
        db.updateDB("6");
        finish();
        startActivity(intent);
    }
    public void onClickRussia(View view) {
        playClickSound();
        db.updateDB("7");
        finish();
        startActivity(intent);
    }
    public void onClickSpain(View view) {
        playClickSound();
        db.updateDB("8");
        finish();
        startActivity(intent);
    }
    public void onClickTurky(View view) {
        playClickSound();
        db.updateDB("9");
        finish();
        startActivity(intent);
    }
    public void onClickShare(View view) {
        final TextView share = findViewById(R.id.textViewShare);
        // The label stays gray for the life of this instance.
        share.setTextColor(Color.rgb(189, 189, 189));
        startActivity(new Intent(Setup.this, share.class));
    }
    public void onClickRate(View view) {
        final TextView rate = findViewById(R.id.textViewRate);
        rate.setTextColor(Color.rgb(189, 189, 189));

        Uri uri=Uri.parse("https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.bgairl");
        // ACTION_VIEW with a web URI lets the system pick a store app or a browser. If nothing can
        // handle it, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW,uri));

    }
    public void onBackPressed() {
        // Takes the same route as a language button but leaves the stored language code unchanged.
        finish();
        startActivity(intent);
    }
}
