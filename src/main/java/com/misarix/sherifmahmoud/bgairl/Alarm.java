/*
 * Rings the device's default alarm tone as soon as the screen opens and shows an exit hint in the
 * language stored in database row 1. Closing takes two presses, either of the back key or through
 * onScreenPress, within 250 ms. The second press stops the tone and closes the screen, showing an
 * interstitial ad if one has loaded. Closing the ad asks for the next one through the listener.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.database.Cursor;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Alarm extends Activity {
    private DatabaseHelper db;
    /**
     * Shown when the stored language value is missing; the lookup in onCreate replaces it, with a
     * single space for any unknown code.
     */
    String exitHint = "Press twice";

    Ringtone ringtone;
    /**
     * Counts presses in the current two-press window; onBackPressed and its delayed reset share
     * it.
     */
    int i = 0;
    InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alarm);
        db = new DatabaseHelper(this);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                requestNewInterstitial();
            }
        });
        requestNewInterstitial();
        // Row 1 holds the language code that DatabaseHelper.updateDB writes; "1" to "9" pick one
        // of nine translated hints.
        Cursor cursor = db.getRow(1);
        cursor.moveToFirst();
        final TextView textViewExit = findViewById(R.id.textViewExit);
        if (cursor != null && cursor.moveToFirst()) {
            String lang = cursor.getString(cursor.getColumnIndex(DatabaseHelper.COLUMN_NAME));

            if (lang.equals("1")) {
                exitHint = "اضغط مرتين للخروج";
            } else if (lang.equals("2")) {
                exitHint = "Press twice to exit";
            } else if (lang.equals("3")) {
                exitHint = "Appuyez deux fois pour quitter";
            } else if (lang.equals("4")) {
                exitHint = "Premere due volte per uscire";
            } else if (lang.equals("5")) {
                exitHint = "Drücken Sie zweimal , um zu beenden";
            } else if (lang.equals("6")) {
                exitHint = "Pressione duas vezes para sair";
            } else if (lang.equals("7")) {
                exitHint = "Нажмите дважды, чтобы выйти";
            } else if (lang.equals("8")) {
                exitHint = "Presione dos veces para salir";
            } else if (lang.equals("9")) {
                exitHint = "Tuşuna iki kez basın çıkmak için";
            }else {
                exitHint = " ";
            }
        }

        textViewExit.setText(exitHint);
        cursor.close();
        // The alarm-type default is used, so the sound follows the user's alarm tone setting.
        Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ringtone = RingtoneManager.getRingtone(this, notification);
        // If the tone cannot start, the exception is printed and the screen still opens and can be
        // dismissed.
        try {

            ringtone.play();


        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }
    public void onBackPressed() {

        i++;

        final Handler handler = new Handler();

        // Clears the count 250 ms after the first press, so a second press only counts as an exit
        // if it comes within that window.
        final Runnable r = new Runnable() {
            public void run() {
                i = 0;
            }
        };

        if(i == 1){
            Toast.makeText(getApplicationContext(), exitHint, Toast.LENGTH_SHORT).show();
            handler.postDelayed(r, 250);
        }

        else if (i == 2)
        {
            i = 0;
            finish();
            if (ringtone != null)
                ringtone.stop();

            // With no ad loaded, the screen closes without showing anything.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();}
            else {
                if (ringtone != null)
                    ringtone.stop();
                finish();
            }
        }
    }

    /**
     * A screen that is recreated, after a rotation for example, rings its own tone, so this one
     * stops.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ringtone != null)
            ringtone.stop();
    }

    /**
     * Routes a view tap into the same press counter, so two quick taps anywhere close the alarm
     * just like the back key.
     */
    public void onScreenPress(View view) {
        onBackPressed();
    }


}
