/*
 * Shows the info screen: a banner ad, a privacy policy link in tvP, and a btFullGame label
 * translated according to the language code in database row 1. The share, rate and full-version
 * handlers grey the tapped text, then open the share activity or a Play Store page. Back is
 * overridden to finish this screen and start Startup again through an explicit intent, because
 * Startup finishes itself before opening this screen.
 */
package com.misarix.sherifmahmoud.bgairl;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class about extends Activity {
    /**
     * Given its target in onCreate by package and class name, and used only by onBackPressed.
     */
    Intent ourIntent = new Intent();
    TextView HyperLink;
    Spanned Text;
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setupb);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        mAdView.loadAd(builder.build());

        HyperLink = findViewById(R.id.tvP);
        Text = Html
                .fromHtml("<a href='http://privacy.example/privacypolicy/privacypolicy.htm'>Privacy Policy </a>");
        // LinkMovementMethod lets taps on the anchor in the Html text open the link; without it
        // the text is shown but cannot be clicked.
        HyperLink.setMovementMethod(LinkMovementMethod.getInstance());
        HyperLink.setText(Text);

        db = new DatabaseHelper(this);
        ourIntent.setClassName("com.misarix.sherifmahmoud.bgairl",
                "com.misarix.sherifmahmoud.bgairl.Startup");
        // Uses the same row-1 lookup as Startup, where a missing row sends the user to Setup.
        showLanguage("1");
        overridePendingTransition(R.anim.slid_in_left, R.anim.slide_out_left);
    }

    private void insert() {
        db.addRows();
    }

    private void showLanguage(String id) {

        Cursor cursor = db.getRow(Integer.parseInt(id));
        cursor.moveToFirst();
        // If the row count is not exactly one, default rows are added and Setup opens. With zero
        // rows, the label block below is skipped because moveToFirst fails.
        if (cursor.getCount() != 1) {
            insert();
            finish();
            Intent myIntent = new Intent(about.this, Setup.class);
            startActivity(myIntent);
        }

        if (cursor != null && cursor.moveToFirst()) {
            int index = cursor.getColumnIndex("value");
            String lang = cursor.getString(index);
            TextView tv = findViewById(R.id.btFullGame);
            tv.setShadowLayer(4.0f, 4.0f, 5.0f, 0xffCCCCCC);
            // Codes "1" through "9" select a translated label; any other value falls back to "Ads:
            // No Ads".
            if (lang.equals("1")) {
                tv.setText("لا إعلاناتAds: ");
            } else if (lang.equals("2")) {
                tv.setText("Ads: No Ads version");
            } else if (lang.equals("3")) {
                tv.setText("Ads: Pas de pubs");
            } else if (lang.equals("4")) {
                tv.setText("Ads: Nessuna pubblicità");
            } else if (lang.equals("5")) {
                tv.setText("Ads: Keine Werbung");
            } else if (lang.equals("6")) {
                tv.setText("Ads: Sem anúncios");
            } else if (lang.equals("7")) {
                tv.setText("Ads: Без рекламы");
            } else if (lang.equals("8")) {
                tv.setText("Ads: Sin anuncios");
            } else if (lang.equals("9")) {
                tv.setText("Ads: reklamsız");
            } else {
                tv.setText("Ads: No Ads");

            }
        }
        cursor.close();
    }

    public void onClickShare(View view) {
        TextView share = findViewById(R.id.textViewShare);
        share.setTextColor(0xffBDBDBD);
        Intent myIntent = new Intent(about.this, share.class);
        startActivity(myIntent);
    }

    public void onClickRate(View view) {
        TextView rate = findViewById(R.id.textViewRate);
        rate.setTextColor(0xffBDBDBD);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.bgairl");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    public void onClicFull(View view) {
        TextView fullGame = findViewById(R.id.btFullGame);
        fullGame.setTextColor(0xffBDBDBD);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.bgair");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Finishing before starting the explicit Startup intent leaves no copy of this screen on
        // the back stack.
        finish();
        startActivity(ourIntent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the runtime for a garbage collection after the activity is destroyed; the VM treats
        // this only as a hint.
        Runtime.getRuntime().gc();
    }
}
