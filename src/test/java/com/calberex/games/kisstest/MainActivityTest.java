/*
 * Drives MainActivity under Robolectric with synthetic multi-touch gestures and a main looper that
 * moves only when the test advances it, then checks the views, toasts, dialogs and score texts
 * that result. Each test starts from a fresh activity that is already set up. The touch helper
 * builds events on mainLayout, and kiss strings them into a two-finger gesture. Analyse then runs
 * the pause after a kiss, waits for the analysis thread and drains the results it posts. Because
 * time advances only through idle, event times, timeouts and the analysis pause all follow the
 * test's clock.
 */
package com.calberex.games.kisstest;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Puts pointer index 1 into the action's index bits, so the event reports the second finger
     * going down (and, below, up) rather than the first.
     */
    private static final int SECOND_FINGER_DOWN = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
    private static final int SECOND_FINGER_UP = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);

    /**
     * JUnit builds a new test instance per test method, so every test gets its own activity,
     * already taken through create, start and resume by setup().
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();
    /**
     * Down time shared by every event of one gesture; kiss sets it before the first touch.
     */
    private long downTime;

    private View view(int id) {
        return activity.findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private int backgroundId() {
        // Robolectric's drawable shadow records the resource the background was loaded from, which
        // lets the tests tell the man and female images apart.
        return shadowOf(view(R.id.mainLayout).getBackground()).getCreatedFromResId();
    }

    /**
     * Runs the main-looper tasks due within this span and advances SystemClock with it, so
     * uptimeMillis in touch follows the idled time.
     */
    private void idle(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Dispatches one event of the given fingers, each at x + 100 * finger, on mainLayout. */
    private boolean touch(int action, int fingers, float x) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[fingers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[fingers];
        for (int i = 0; i < fingers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = x + 100 * i;
            coords[i].y = 5;
        }
        // Meta, button state, device, edge flags, source and flags are all 0, with a precision of
        // 1.
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, fingers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
        // The result lets tests assert whether the layout still accepts touches; it is false once
        // capture has stopped.
        boolean handled = view(R.id.mainLayout).dispatchTouchEvent(event);
        event.recycle();
        return handled;
    }

    /** A kiss: the second finger down, a move of 14 px each 100 ms, both fingers held for holdMillis, then up. */
    private void kiss(long holdMillis, int moves) {
        downTime = SystemClock.uptimeMillis();
        // Fails at once if capture is not active, since the first finger would not be taken.
        assertTrue(touch(MotionEvent.ACTION_DOWN, 1, 5));
        touch(SECOND_FINGER_DOWN, 2, 5);
        for (int i = 1; i <= moves; i++) {
            idle(100);
            touch(MotionEvent.ACTION_MOVE, 2, 5 + 14 * i);
        }
        // Each move has already spent 100 ms, so the two fingers stay down for holdMillis in
        // total; this needs holdMillis >= 100 * moves.
        idle(holdMillis - 100 * moves);
        touch(SECOND_FINGER_UP, 2, 5 + 14 * moves);
        touch(MotionEvent.ACTION_UP, 1, 5 + 14 * moves);
    }

    /** Lets the 2 s pause end capture, waits for AnalysisThread and shows its results. */
    private void analyse() throws InterruptedException {
        idle(2000);
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Threads are matched by the suffix of their class name, so any nested class named
            // AnalysisThread is joined.
            if (thread.getClass().getName().endsWith("$AnalysisThread")) thread.join();
        }
        // Runs only after the join, so the results the thread posted are already queued and get
        // applied here.
        shadowOf(getMainLooper()).idle();
    }

    private void assertScores(int passion, int romantic, int experience, int total) {
        assertEquals("Passion " + passion + "%", text(R.id.textView1));
        assertEquals("Romantic " + romantic + "%", text(R.id.textView2));
        assertEquals("Experience " + experience + "%", text(R.id.textView3));
        assertEquals(total + "%", text(R.id.total));
    }

    private void pressBack() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private void assertVisibility(int visibility, int... ids) {
        for (int id : ids) assertEquals(visibility, view(id).getVisibility());
    }

    @Test
    public void launchesInLandscapeOnTheFemaleBackground() {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertEquals(R.drawable.female, backgroundId());
        assertVisibility(View.VISIBLE, R.id.start_button, R.id.change_button);
        assertVisibility(View.GONE, R.id.resultLayout, R.id.addmob);
        assertEquals(AdView.class, ((ViewGroup) view(R.id.addmob)).getChildAt(0).getClass());
        // Takes the activity through the rest of its lifecycle, so an exception in those callbacks
        // fails the test.
        controller.pause().resume().pause().stop().destroy();
    }

    @Test
    public void changeTogglesBetweenManAndFemale() {
        view(R.id.change_button).performClick();
        assertEquals(R.drawable.man, backgroundId());
        view(R.id.change_button).performClick();
        assertEquals(R.drawable.female, backgroundId());
    }

    @Test
    public void kissTestAnalysesAKissAndShowsTheScores() throws InterruptedException {
        view(R.id.start_button).performClick();
        assertVisibility(View.GONE, R.id.resultLayout, R.id.start_button, R.id.change_button, R.id.addmob);

        kiss(5000, 0);
        analyse();
        ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.analyzing), shadowOf(dialog).getMessage().toString());
        assertFalse(dialog.isShowing());
        // A 5 s hold scores full time (100); no move leaves the speed at 0.
        assertScores(40, 92, 0, 44);
        assertVisibility(View.VISIBLE, R.id.resultLayout, R.id.start_button, R.id.change_button, R.id.addmob);
    }

    @Test
    public void startTimesOutWithNoTouchFor5Seconds() {
        view(R.id.start_button).performClick();
        idle(5000);
        assertEquals(activity.getString(R.string.timeout), ShadowToast.getTextOfLatestToast());
        assertVisibility(View.VISIBLE, R.id.start_button, R.id.change_button);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1, 5));
    }

    @Test
    public void backStopsCaptureThenAsksForASecondPressToExit() throws Exception {
        // A device gives a text toast of a target 29 app a view and shows it in a window; Robolectric does neither.
        Field exitToastField = MainActivity.class.getDeclaredField("_exitToast");
        exitToastField.setAccessible(true);
        Toast exitToast = (Toast) exitToastField.get(activity);
        // Without a view, the getView call at the end would give null.
        exitToast.setView(new TextView(activity));

        view(R.id.start_button).performClick();
        pressBack();
        assertVisibility(View.VISIBLE, R.id.start_button, R.id.change_button);
        assertFalse(touch(MotionEvent.ACTION_DOWN, 1, 5));
        idle(5000);
        // Back also cancelled the 5 s no-touch timeout, so no timeout toast appears.
        assertNull(ShadowToast.getLatestToast());
        // Back after a kiss: the 2 s pause that follows opens no analysis.
        view(R.id.start_button).performClick();
        kiss(5000, 0);
        pressBack();
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());

        pressBack();
        assertEquals(exitToast, ShadowToast.getLatestToast());
        assertFalse(activity.isFinishing());

        // Puts the toast's view in a window, as a device does when it shows the toast, before the
        // second press.
        activity.getWindowManager().addView(exitToast.getView(), new WindowManager.LayoutParams());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void destroyDuringThePauseOpensNoDialog() {
        view(R.id.start_button).performClick();
        kiss(5000, 0);
        // Destroying during the 2 s pause must cancel the pending analysis, as back does above.
        controller.pause().stop().destroy();
        idle(2000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    // The rules the scores rest on: a 5 s hold scores 100 and a hold past 10 s scores 0; speed 0
    // scores Passion 0, Romantic 88 and Experience 0 before weighting.

    @Test
    public void holdPast10SecondsScoresNoTime() throws InterruptedException {
        view(R.id.start_button).performClick();
        kiss(11000, 0);
        analyse();
        // With time at 0 only the weighted raw scores remain: 0.6 × 88 = 52.8 gives 52, and (0 +
        // 52 + 0) / 3 gives 17.
        assertScores(0, 52, 0, 17);
    }

    @Test
    public void twoKissesAverageTheirTimeScores() throws InterruptedException {
        view(R.id.start_button).performClick();
        kiss(5000, 0);
        idle(1000);
        kiss(4000, 0);
        analyse();
        // (100 + 72) / 2 = 86 for time.
        assertScores(34, 87, 0, 40);
    }

    @Test
    public void movesAverageTheirSpeed() throws InterruptedException {
        view(R.id.start_button).performClick();
        kiss(5000, 5);
        analyse();
        // Moves at 140 px/s; the tracker reports 0 for the first, so the average is 4 * 140 / 5 = 112.
        assertScores(49, 72, 72, 64);
    }
}
