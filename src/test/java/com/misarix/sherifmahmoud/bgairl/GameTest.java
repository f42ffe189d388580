/*
 * Drives the game end to end under Robolectric: each test walks from a first start through the
 * English choice and Play into Game, then reaches into GamePanel, MainThread, Explosion and
 * Animation by reflection to watch what the loop did. The loop runs on its own thread, so reads
 * and writes of panel fields are made while holding the surface holder's lock, the same lock that
 * await holds while checking a condition. game() calls surfaceCreated to bring the loop up, and
 * stopLoop destroys the surface after every test. Number balloons are found in field coordinates
 * and tapped in view pixels scaled from GamePanel.WIDTH and HEIGHT.
 */
package com.misarix.sherifmahmoud.bgairl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The game, from Play's balloon: timed play, popping and the alarm, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /**
     * Set only by game(); tests that never open Game leave it null, and stopLoop checks for that.
     */
    private GamePanel panel;

    /**
     * Runs after every test and undoes the surfaceCreated call made in game(), so each test's
     * panel gets its surfaceDestroyed call.
     */
    @After
    public void stopLoop() {
        if (panel != null) {
            panel.surfaceDestroyed(panel.getHolder());
        }
    }

    /** From the first start in English to Play, with the counter pressed up the given times. */
    private static ActivityController<Play> play(int ups) {
        // On a first start launch ends on Setup, and the English button queues Startup, whose
        // balloon queues Play.
        Activity setup = Host.launch();
        Host.click(setup, R.id.btEnglish);
        Activity startup = Host.next();
        Host.click(startup, R.id.textViewPalloon);
        // Play is built from the intent Startup's balloon queued; startedIntent takes it off the
        // queue, so it is not there for later checks.
        ActivityController<Play> play = Robolectric.buildActivity(Play.class, Host.startedIntent()).setup();
        // Each press of img_counter changes Play's count; ScreensTest shows Play stepping up by
        // ten from zero, so ups 1 gives 10.
        for (int i = 0; i < ups; i++) {
            Host.click(play.get(), R.id.img_counter);
        }
        return play;
    }

    /** Play's balloon opens Game; its window shows and the surface is created. */
    private Game game(ActivityController<Play> play) {
        Host.click(play.get(), R.id.textViewPalloon);
        Game game = (Game) Host.next();
        // The panel is taken as the first child of the content frame; the cast fails if Game's
        // content view is anything else.
        panel = (GamePanel) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
        // Robolectric shows the window but makes no surface callback here, so the test calls
        // surfaceCreated itself; the thread and items checked later exist only after it.
        panel.surfaceCreated(panel.getHolder());
        return game;
    }

    /**
     * getDeclaredField finds fields declared on the owner's own class, private ones included, but
     * not inherited ones; any failed lookup becomes an AssertionError that fails the test.
     */
    private static Object get(Object owner, String name) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Same lookup as get; Field.set unboxes a boxed value into a primitive field, so set(panel,
     * "V_1", 1) writes the int 1.
     */
    private static void set(Object owner, String name, Object value) {
        try {
            Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            field.set(owner, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits up to ten seconds for the game loop to bring the condition about. */
    private void await(BooleanSupplier condition) throws InterruptedException {
        // 500 polls with a 20 ms sleep each make the ten seconds; time spent in the condition adds
        // to it.
        for (int i = 0; i < 500; i++) {
            // Only the check holds the lock; the sleep happens outside it, so the lock is free
            // between polls.
            synchronized (panel.getHolder()) {
                if (condition.getAsBoolean()) {
                    return;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("the game loop did not get there");
    }

    @SuppressWarnings("unchecked")
    private List<Missile> items() {
        // Returns the panel's own list, not a copy, so iterating it only means something while
        // holding the holder's lock, as inside await.
        return (List<Missile>) get(panel, "missiles");
    }

    /**
     * A display's frame, which is where a number balloon takes its number. Robolectric's canvas
     * copies no pixels when it has no bitmap, so items partly off the screen draw as on a device.
     */
    private void drawFrame() {
        panel.draw(new Canvas());
    }

    /**
     * The item that a finger at (x, y) on the field touches first, as the game checks them, with
     * room for one frame's move: a riser goes up to 7 px up and 1 px aside, a flyer 7 px left.
     */
    private Missile firstTouched(int x, int y) {
        // Items are tried in list order and the first overlap wins, so an earlier item can stand
        // in front of the one aimed at.
        for (Missile item : items()) {
            // The finger box is 65×25, like the Player in the collision test, grown by 8 px on
            // each side; a tap at (160, 190) covers (152, 182) to (233, 223).
            if (Rect.intersects(item.getRectangle(), new Rect(x - 8, y - 8, x + 65 + 8, y + 25 + 8))) {
                return item;
            }
        }
        return null;
    }

    /** Waits for a number balloon that has risen into view, clear of the others, and taps it in that frame. */
    private Missile tapNumberBalloon(Runnable beforeTap) throws InterruptedException {
        // A one-element array lets the lambda hand the balloon out, since a local it captures must
        // be effectively final.
        Missile[] balloon = new Missile[1];
        await(() -> {
            for (Missile item : items()) {
                // A riser with v_up_down 1 is a number balloon; y under 200 means it has risen
                // into view, and it must be the first item touched at the tap point, 60 px in and
                // 100 px down, or another item would take the tap.
                if (item.v_up_down == 1 && item.getY() < 200 && firstTouched(item.getX() + 60, item.getY() + 100) == item) {
                    balloon[0] = item;
                    // Drawing, the caller's hook and the tap all happen inside the same locked
                    // check that found the balloon.
                    drawFrame();
                    beforeTap.run();
                    // Field coordinates scale to the view: on a view half as wide as
                    // GamePanel.WIDTH, field x 160 becomes 80 px.
                    float x = (item.getX() + 60) * panel.getWidth() / (float) GamePanel.WIDTH;
                    float y = (item.getY() + 100) * panel.getHeight() / (float) GamePanel.HEIGHT;
                    // A down and an up at one point make the tap; down time, event time and meta
                    // state are all 0.
                    panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
                    panel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
                    return true;
                }
                // Reached only for an item that was not the target; once an item ahead in the list
                // is leaving, the pass gives up until the next poll.
                if (item.getY() - 8 < -200 || item.getX() - 8 < -250) {
                    return false; // it leaves first, which ends the game's pass over the items
                }
            }
            return false;
        });
        // Waiting for the game to drop the balloon from its list shows the tap was taken, not
        // merely sent.
        await(() -> !items().contains(balloon[0]));
        return balloon[0];
    }

    /**
     * Reads whichever player the panel holds now, requires it to be playing, and returns the raw
     * resource it plays; under Host.media every such sound lasts 100 ms.
     */
    private int soundOfLatestPlayer() {
        ShadowMediaPlayer player = shadowOf((MediaPlayer) get(panel, "mediaPlayer"));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getSourceResId();
    }

    @Test
    public void loopRunsAtThirtyFramesASecondAndSpawnsItems() throws InterruptedException {
        // With no counter presses the loop must average 20 to 30 frames a second once two items
        // exist; the first has v_up_down 11 or more, the second is a number balloon.
        game(play(0));
        MainThread thread = (MainThread) get(panel, "thread");
        // averageFPS is read only once the thread has made it nonzero.
        await(() -> items().size() >= 2 && (double) get(thread, "averageFPS") > 0);
        double fps = (double) get(thread, "averageFPS");
        assertTrue("fps " + fps, fps >= 20 && fps <= 30);
        assertTrue(thread.isAlive());
        assertTrue(items().get(0).v_up_down >= 11);
        assertEquals(1, items().get(1).v_up_down);
    }

    /**
     * A pop sets V_<number> to 1, resets the explosion to 200 high and plays the raw sound named
     * e<number>.
     */
    @Test
    public void tapPopsANumberBalloonMarksItsNumberAndSaysIt() throws InterruptedException {
        game(play(0));
        Missile balloon = tapNumberBalloon(() -> { });
        int number = balloon.counter;
        synchronized (panel.getHolder()) {
            assertEquals(1, get(panel, "V_" + number));
            assertEquals(200, ((Explosion) get(panel, "explosion")).getHeight());
            // getIdentifier gives 0 for a name with no resource, so a missing voice makes the
            // comparison fail.
            int voice = panel.getResources().getIdentifier("e" + number, "raw", panel.getContext().getPackageName());
            assertEquals(voice, soundOfLatestPlayer());
        }
    }

    @Test
    public void tenNumbersCollectedFlipDayAndNight() throws InterruptedException {
        // The hook marks V_1 to V_10 before the tap, so this pop completes the set whatever number
        // the balloon has; Mode goes 0 to 1, the explosion becomes 480 high and laugh1 plays.
        game(play(0));
        assertEquals(0, get(panel, "Mode"));
        tapNumberBalloon(() -> {
            for (int n = 1; n <= 10; n++) {
                set(panel, "V_" + n, 1);
            }
        });
        synchronized (panel.getHolder()) {
            assertEquals(1, get(panel, "Mode"));
            assertEquals(480, ((Explosion) get(panel, "explosion")).getHeight());
            assertEquals(R.raw.laugh1, soundOfLatestPlayer());
            // After one drawn frame the collected flags are back to 0.
            drawFrame();
            assertEquals(0, get(panel, "V_1"));
        }
        // Another pop before the laugh ends; the laugh then releases itself, not the newer sound.
        MediaPlayer laugh = (MediaPlayer) get(panel, "mediaPlayer");
        tapNumberBalloon(() -> { });
        // 200 ms covers the 100 ms every sound lasts under Host.media, so the laugh's completion
        // has run by the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(laugh).getState());
    }

    @Test
    public void timeUpStoresMinusTwoClosesGameAndRingsTheAlarm() throws InterruptedException {
        // play(1) makes the count 10; Play is then paused and stopped, as it is under a running
        // Game.
        ActivityController<Play> play = play(1);
        Game game = game(play);
        play.pause().stop();
        // The backdated start time is written under the lock; ten minutes back puts the round past
        // its end on the loop's next check.
        synchronized (panel.getHolder()) {
            set(panel, "game_start_time", System.nanoTime() - Duration.ofMinutes(10).toNanos());
        }
        await(game::isFinishing);
        // Row 2 holds the counter, and "-2" is what the loop stores when time runs out.
        Cursor row = new DatabaseHelper(game).getRow(2);
        row.moveToFirst();
        assertEquals("-2", row.getString(row.getColumnIndex("value")));
        row.close();

        // Play opens Alarm only once it is brought back, so the intent is read after restart and
        // resume.
        play.restart().resume();
        Intent opened = Host.startedIntent();
        assertEquals(Alarm.class.getName(), opened.getComponent().getClassName());
        ActivityController<Alarm> ringing = Robolectric.buildActivity(Alarm.class, opened).setup();
        Ringtone tone = ringing.get().ringtone;
        assertTrue(tone.isPlaying());
        // Turning the device recreates the screen, which rings on alone.
        Alarm alarm = ringing.recreate().get();
        // The recreated Alarm rings on its own ringtone and the first one is stopped.
        assertFalse(tone.isPlaying());
        assertTrue(alarm.ringtone.isPlaying());
        assertEquals("Press twice to exit", Host.text(alarm, R.id.textViewExit));
        ViewGroup screen = (ViewGroup) ((ViewGroup) alarm.findViewById(android.R.id.content)).getChildAt(0);
        // The first tap shows the toast; after 300 ms that tap no longer counts, so two more taps
        // are needed, and only the second of them closes the screen.
        screen.performClick();
        assertEquals("Press twice to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        screen.performClick();
        assertFalse(alarm.isFinishing());
        screen.performClick();
        assertTrue(alarm.isFinishing());
        assertFalse(alarm.ringtone.isPlaying());

        // Play's alarm button toggles: the first press after the alarm opened it opens none.
        Host.click(play.get(), R.id.btStopAlarm);
        // The first press after the alarm opened starts nothing; the next one opens Alarm again.
        assertNull(Host.startedIntent());
        Host.click(play.get(), R.id.btStopAlarm);
        assertEquals(Alarm.class.getName(), Host.startedIntent().getComponent().getClassName());
    }

    @Test
    public void alarmWithNoAlarmSoundStillClosesOnTheSecondPress() {
        // media() must come first, so the player shadow is set up before the alarm sound is made
        // to fail with IOException.
        Host.media();
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        ShadowMediaPlayer.addException(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), new IOException("no alarm sound"));
        Activity alarm = Robolectric.buildActivity(Alarm.class).setup().get();
        Host.back(alarm);
        Host.back(alarm);
        assertTrue(alarm.isFinishing());
    }

    @Test
    public void twoBackPressesLeaveGameAndOneDoesNot() {
        // Game is opened without surfaceCreated, so panel stays null and no loop runs; back
        // follows the same two-press rule with a window under 300 ms.
        Host.click(play(0).get(), R.id.textViewPalloon);
        Activity game = Host.next();
        Host.back(game);
        assertEquals("Press twice to exit", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Host.back(game);
        assertFalse(game.isFinishing());
        Host.back(game);
        assertTrue(game.isFinishing());
    }

    @Test
    public void animationStepsByItsDelayAndZeroFramesCountAsPlayed() throws InterruptedException {
        // With a 100 ms delay, an update right away stays on frame 0; after 120 ms it steps to
        // frame 1, after another 120 ms it wraps to frame 0 and playedOnce turns true; zero frames
        // count as played at once.
        Bitmap[] frames = {Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888),
                Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)};
        Animation animation = new Animation();
        animation.setFrames(frames);
        animation.setDelay(100);
        animation.update();
        assertSame(frames[0], animation.getImage());
        // The step needs strictly more than the delay, so exactly 100 ms would not move it; 120 ms
        // leaves room.
        Thread.sleep(120);
        animation.update();
        assertSame(frames[1], animation.getImage());
        assertFalse(animation.playedOnce());
        Thread.sleep(120);
        animation.update();
        assertSame(frames[0], animation.getImage());
        assertTrue(animation.playedOnce());

        Animation none = new Animation();
        none.setFrames(new Bitmap[0]);
        none.update();
        assertTrue(none.playedOnce());
    }

    @Test
    public void boxesCollideOnOverlapNotOnASharedEdge() {
        // A 65×25 Player at (100, 100) spans to (165, 125); a sprite at x 165 only meets its right
        // edge and one at y 125 its bottom edge, neither of which counts, while x 164 overlaps by
        // one column.
        Host.media();
        GamePanel gamePanel = new GamePanel(RuntimeEnvironment.getApplication());
        Player player = new Player(Bitmap.createBitmap(195, 25, Bitmap.Config.ARGB_8888), 65, 25, 3);
        player.setX(100);
        player.setY(100);
        assertEquals(new Rect(100, 100, 165, 125), player.getRectangle());
        Bitmap sprite = Bitmap.createBitmap(197, 240, Bitmap.Config.ARGB_8888);
        assertFalse(gamePanel.collision(new Missile(sprite, 165, 0, 197, 240, 0, 1, 1, "2"), player));
        assertFalse(gamePanel.collision(new Missile(sprite, 0, 125, 197, 240, 0, 1, 1, "2"), player));
        assertTrue(gamePanel.collision(new Missile(sprite, 164, 0, 197, 240, 0, 1, 1, "2"), player));
    }

    @Test
    public void eightFrameExplosionPlaysItsStripTwice() throws InterruptedException {
        // A 1600×200 strip cut into 200 px frames; frame k must come from x 200·(k mod 8).
        Bitmap strip = Bitmap.createBitmap(1600, 200, Bitmap.Config.ARGB_8888);
        Explosion explosion = new Explosion(strip, 0, 0, 200, 200, 8, 0, "2");
        Animation animation = (Animation) get(explosion, "animation");
        for (int frame = 0; frame < 16; frame++) {
            assertEquals("frame " + frame, 200 * (frame % 8), shadowOf(animation.getImage()).getCreatedFromX());
            // playedOnce staying false through index 15 means the animation holds sixteen frames,
            // the eight cuts twice over, and wraps only on the sixteenth update.
            assertFalse(animation.playedOnce());
            // Each update 5 ms apart is expected to advance exactly one frame.
            Thread.sleep(5);
            explosion.update();
        }
        assertTrue(animation.playedOnce());
    }
}
