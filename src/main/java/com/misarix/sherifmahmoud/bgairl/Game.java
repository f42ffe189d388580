/*
 * Full-screen, title-less activity that hosts the game's GamePanel view and preloads an
 * interstitial ad. Leaving the game takes two back presses within 250 ms. The first press reads
 * the language code from database row 1 and shows the exit hint in that language. The second press
 * finishes the activity and shows the ad if one has loaded, and closing the ad loads the next one.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Game extends Activity {
    int i = 0;
    InterstitialAd mInterstitialAd;
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which installs the window decor; after that the title
        // bar can no longer be removed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(new GamePanel(this));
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



    }
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();

        mInterstitialAd.loadAd(adRequest);

    }
    /**
     * Returning true without inflating a menu means no items appear, so the settings branch below
     * is reached only if a menu is added.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onBackPressed() {

        // The press count persists across calls; the delayed runnable below clears it after 250
        // ms.
        i++;

        final Handler handler = new Handler();

        final Runnable r = new Runnable() {
            public void run() {
                i = 0;
            }
        };
        if (i == 1) {


            // The hint is looked up on every first press, so a language change saved during play
            // takes effect at once.
            Cursor cursor = db.getRow(1);
            cursor.moveToFirst();
            String exitHint = "Press twice";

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
                    exitHint = "Druk tweemaal op om af te sluiten";
                } else if (lang.equals("6")) {
                    exitHint = "Pressione duas vezes para sair";
                } else if (lang.equals("7")) {
                    exitHint = "Нажмите дважды, чтобы выйти";
                } else if (lang.equals("8")) {
                    exitHint = "Presione dos veces para salir";
                } else if (lang.equals("9")) {
                    exitHint = "Tuşuna iki kez basın çıkmak için";
                } else {
                    exitHint = " ";
                }
            }
            cursor.close();
            Toast.makeText(getApplicationContext(), exitHint, Toast.LENGTH_SHORT).show();
            handler.postDelayed(r, 250);
        }

        else  if (i == 2) {
            // Resetting here makes a later third press start a new two-press cycle instead of
            // matching neither branch.
            i = 0;

            finish();

            // The ad is shown over the finishing activity; with none loaded, the activity just
            // closes.
            if (mInterstitialAd.isLoaded()) {
                mInterstitialAd.show();
            }
            else finish();


        }
    }
}
