/*
 * Walks the app's screens other than the game under Robolectric, each test starting fresh from the
 * launcher through Host.launch and following the intents that each click queues. Stored state
 * lives in two DatabaseHelper rows, read back with row(): row 1 holds the language choice and row
 * 2 the counter. The tests check greetings and labels, counter backgrounds by drawable id, the
 * intents for share, rate and the full version, and the JPEG that the share screen saves before it
 * sends.
 */
package com.misarix.sherifmahmoud.bgairl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

/** The screens, from the app's start: language, greeting, counter, about, share and rate. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The store listing that Rate and Share send; the full-version button opens the same string
     * less its last character.
     */
    private static final String LISTING = "https://play.google.com/store/apps/details?id=com.misarix.sherifmahmoud.bgairl";

    /** First start, then a language button, which returns to Startup. */
    private static Activity startupIn(int languageButton) {
        Activity setup = Host.launch();
        Host.click(setup, languageButton);
        // The language button must finish Setup and queue Startup, which is opened next.
        assertTrue(setup.isFinishing());
        return Host.next();
    }

    /**
     * Reads the value column of the row with that id; with no such row moveToFirst finds nothing
     * and getString throws.
     */
    private static String row(int id) {
        Cursor cursor = new DatabaseHelper(RuntimeEnvironment.getApplication()).getRow(id);
        cursor.moveToFirst();
        String value = cursor.getString(cursor.getColumnIndex("value"));
        cursor.close();
        return value;
    }

    private static int background(Activity activity) {
        // Robolectric records the resource a drawable came from, which tells which counter image
        // is showing.
        return shadowOf(activity.findViewById(R.id.img_counter).getBackground()).getCreatedFromResId();
    }

    /** textViewShare opens share, textViewRate the store listing. */
    private static void sharesAndRates(Activity screen) {
        Host.click(screen, R.id.textViewShare);
        assertEquals(share.class.getName(), Host.startedIntent().getComponent().getClassName());
        Host.click(screen, R.id.textViewRate);
        // Rate is a VIEW intent whose data is the listing.
        Intent rate = Host.startedIntent();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse(LISTING), rate.getData());
    }

    @Test
    public void languageIsStoredAndFollowedByStartupPlayAndAbout() {
        // French stores "3" in row 1; Startup and Play greet with "salut", and About puts "Ads: "
        // before the same label Play shows.
        Activity startup = startupIn(R.id.btFrench);
        assertEquals("3", row(1));
        assertEquals(Startup.class, startup.getClass());
        assertEquals("salut", Host.text(startup, R.id.textViewWelcome));

        Host.click(startup, R.id.textViewPalloon);
        Activity play = Host.next();
        assertEquals("salut", Host.text(play, R.id.textViewWelcome));
        assertEquals("Pas de pubs", Host.text(play, R.id.btFullGame));

        // Startup still answers clicks after queueing Play, so About is reached from it too.
        Host.click(startup, R.id.button4);
        Activity about = Host.next();
        assertEquals("Ads: Pas de pubs", Host.text(about, R.id.btFullGame));
    }

    @Test
    public void counterStepsByTenWrapsToZeroAndStepsDownAsWritten() {
        // From 0 each press adds 10 up to 60, showing i10 to i60; the seventh press wraps to 0 and
        // shows ino.
        Activity startup = startupIn(R.id.btEnglish);
        int[] images = {R.drawable.i10, R.drawable.i20, R.drawable.i30, R.drawable.i40, R.drawable.i50, R.drawable.i60};
        for (int i = 0; i < 6; i++) {
            Host.click(startup, R.id.img_counter);
            assertEquals(10 * (i + 1), ((Startup) startup).count);
            assertEquals(images[i], background(startup));
        }
        Host.click(startup, R.id.img_counter);
        assertEquals(0, ((Startup) startup).count);
        assertEquals(R.drawable.ino, background(startup));

        // Down from 5 or less jumps to 60, then steps by one; up from 59 gives 69, then 10.
        Host.click(startup, R.id.btDown);
        assertEquals(60, ((Startup) startup).count);
        Host.click(startup, R.id.btDown);
        assertEquals(59, ((Startup) startup).count);
        // Up from 59 adds 10 to give 69, and from 69 it goes to 10, not 0.
        Host.click(startup, R.id.img_counter);
        assertEquals(69, ((Startup) startup).count);
        Host.click(startup, R.id.img_counter);
        assertEquals(10, ((Startup) startup).count);

        // Play starts at 0, not at Startup's 10: seven presses wrap it back to 0, and its zero
        // image is timer rather than ino.
        Host.click(startup, R.id.textViewPalloon);
        Activity play = Host.next();
        for (int i = 0; i < 7; i++) {
            Host.click(play, R.id.img_counter);
        }
        assertEquals(0, ((Play) play).count);
        assertEquals(R.drawable.timer, background(play));
    }

    @Test
    public void balloonsStoreTheCountAndOpenPlayThenGame() {
        // The balloon writes the count to row 2 before its screen opens; Play's own two presses
        // then store "20".
        Activity startup = startupIn(R.id.btEnglish);
        Host.click(startup, R.id.img_counter);
        Host.click(startup, R.id.textViewPalloon);
        assertEquals("10", row(2));
        Activity play = Host.next();
        assertEquals(Play.class, play.getClass());

        Host.click(play, R.id.img_counter);
        Host.click(play, R.id.img_counter);
        Host.click(play, R.id.textViewPalloon);
        assertEquals("20", row(2));
        assertEquals(Game.class.getName(), Host.startedIntent().getComponent().getClassName());

        // The setup button finishes the screen and queues Setup, from Play and from Startup alike.
        Host.click(play, R.id.setup);
        assertTrue(play.isFinishing());
        assertEquals(Setup.class.getName(), Host.startedIntent().getComponent().getClassName());
        Host.click(startup, R.id.setup);
        assertTrue(startup.isFinishing());
        assertEquals(Setup.class.getName(), Host.startedIntent().getComponent().getClassName());
    }

    @Test
    public void aboutLinksShareRateAndFullVersionAndGoesBackToStartup() {
        Activity startup = startupIn(R.id.btEnglish);
        Host.click(startup, R.id.button4);
        assertTrue(startup.isFinishing());
        Activity about = Host.next();
        assertTrue(Host.text(about, R.id.tvP).contains("Privacy Policy"));
        assertEquals("Ads: No Ads version", Host.text(about, R.id.btFullGame));

        sharesAndRates(about);
        Host.click(about, R.id.btFullGame);
        // The full-version address is the listing with its last character cut off.
        assertEquals(Uri.parse(LISTING.substring(0, LISTING.length() - 1)), Host.startedIntent().getData());

        // Back finishes About and queues Startup.
        Host.back(about);
        assertTrue(about.isFinishing());
        assertEquals(Startup.class, Host.next().getClass());
    }

    @Test
    public void shareSavesTheLayoutAsJpegAndSendsIt() throws Exception {
        Activity setup = Host.launch();
        Host.click(setup, R.id.textViewShare);
        Activity share = Host.next();
        View layout = share.findViewById(R.id.RLshare);
        // With no storage, and nothing saved before, the link goes out alone.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        Host.click(share, R.id.btShare);
        Intent linkOnly = Host.startedIntent().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(LISTING, linkOnly.getStringExtra(Intent.EXTRA_TEXT));
        assertNull(linkOnly.getParcelableExtra(Intent.EXTRA_STREAM));

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Host.click(share, R.id.btShare);

        // Once storage is mounted the layout is written under external storage at
        // myPic/mylove.jpg.
        File picture = new File(Environment.getExternalStorageDirectory(), "myPic/mylove.jpg");
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(picture)) {
            assertEquals(2, in.read(head));
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker.
        assertEquals((byte) 0xFF, head[0]);
        assertEquals((byte) 0xD8, head[1]);
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        assertEquals(layout.getWidth(), saved.getWidth());
        // The saved height is the layout height divided by 1.2 and truncated: a 600 px layout
        // gives 500.
        assertEquals((int) (layout.getHeight() / 1.2), saved.getHeight());
        assertEquals("Image saved to your device Pictures directory!", ShadowToast.getTextOfLatestToast());

        // The chooser wraps a SEND intent whose stream is the saved file's Uri.
        Intent chooser = Host.startedIntent();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void setupOpensShareAndTheStoreListing() {
        Activity setup = Host.launch();
        // Setup's share and rate work without closing Setup.
        sharesAndRates(setup);
        assertFalse(setup.isFinishing());
    }

    @Test
    public void databaseKeepsTwoFixedRows() {
        // addRows reports true both times, even when the rows already exist; updateDB writes row
        // 1, updatecounter row 2, and there is no row 3.
        DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());
        assertTrue(db.addRows());
        db.updateDB("4");
        db.updatecounter("30");
        assertTrue(db.addRows());
        assertEquals("4", row(1));
        assertEquals("30", row(2));
        assertEquals(0, db.getRow(3).getCount());
    }

    @Test
    public void languageOutsideOneToNineBlanksTheGreeting() {
        Activity startup = startupIn(R.id.btEnglish);
        // 10 is just past the one-to-nine range; Startup is reopened to read row 1 afresh, greets
        // with a single space, and About shows "Ads: No Ads".
        new DatabaseHelper(startup).updateDB("10");
        Activity again = Host.start(new Intent(startup, Startup.class));
        assertEquals(" ", Host.text(again, R.id.textViewWelcome));
        Host.click(again, R.id.button4);
        assertEquals("Ads: No Ads", Host.text(Host.next(), R.id.btFullGame));
    }
}
