/*
 * Captures the RLshare layout from its drawing cache and saves the top part as a JPEG on external
 * storage. It then opens a chooser with an ACTION_SEND intent carrying the image and a store link.
 * picFile carries the saved file from the capture step to the intent.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;

public class share extends Activity {
    /**
     * Once set, this stays set for later taps, so a later share can still attach the earlier file
     * even when storage is not mounted.
     */
    File picFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);
        overridePendingTransition(R.anim.slid_in_left, R.anim.slide_out_left);
    }

    /**
     * Writes to myPic/mylove.jpg on external storage and replaces the image each time. Saving is
     * skipped unless storage reports MEDIA_MOUNTED, but the share intent is still sent, with no
     * picture when none has been saved.
     */
    public void onClickShare(View view) {
        View relativelayout1 = findViewById(R.id.RLshare);
        relativelayout1.getRootView();

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // The myPic folder is created on first use; a later mkdir is skipped because exists()
            // is then true.
            File file = new File(Environment.getExternalStorageDirectory() + "/myPic");

            if (!file.exists())
                file.mkdir();

            int height = 0, width;
            relativelayout1.setDrawingCacheEnabled(true);
            relativelayout1.buildDrawingCache(true);
            Bitmap b = relativelayout1.getDrawingCache();
            // The name is fixed, so each share overwrites the previous capture.
            picFile = new File(file + "/mylove.jpg");

            try {
                picFile.createNewFile();
                FileOutputStream fOut = new FileOutputStream(picFile);

                width = b.getWidth();
                height = b.getHeight();

                // Crop off the bottom part of the captured view
                height = (int) (height / 1.2);
                // Keeps the top 1/1.2 of the height, cast down to an int. For example, a 1200 px
                // tall capture keeps 1000 px and drops the bottom 200.
                Bitmap screenShoot = Bitmap.createBitmap(b, 0, 0, width, height);

                // Encodes at quality 100, and the toast reports whether compress succeeded.
                if (screenShoot.compress(Bitmap.CompressFormat.JPEG, 100, fOut)) {
                    Toast.makeText(getApplicationContext(), "Image saved to your device Pictures directory!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "Please try again!", Toast.LENGTH_SHORT).show();
                }
                fOut.close();
            } catch (Exception e) {
                // Any exception during file creation, capture or writing is only logged, and the
                // share intent is still sent below.
                e.printStackTrace();
            }
            // Frees the cached bitmap now that the capture is written.
            relativelayout1.destroyDrawingCache();
        }
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("image/jpeg");
        if (picFile != null)
            sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picFile));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "BabyGames");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.bgairl");
        startActivity(Intent.createChooser(sendIntent, "Share via"));
    }
}
