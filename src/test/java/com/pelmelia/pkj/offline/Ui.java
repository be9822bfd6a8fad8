/*
 * Static helpers that act on an activity as a finger or key press would: every input goes through
 * dispatchTouchEvent or dispatchKeyEvent, and each helper then runs the main looper so posted work
 * finishes before the caller checks anything. tap is a drag that does not move, and tapRow finds
 * its row among the views laid out.
 */
package com.pelmelia.pkj.offline;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.pelmelia.pkj.offline.Adapter.CategoryAdapter;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does with the app: start it, read the list, tap, type and press back.
 */
final class Ui {

    static MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock by millis and runs every task due by then;
        // idle(0) runs only what is due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    // the rows the list holds, in order
    static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.card_recycler_view);
        // The cast holds for both lists because PlaylistAdapter extends CategoryAdapter.
        CategoryAdapter adapter = (CategoryAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows.add(adapter.getItem(i));
        }
        return rows;
    }

    // taps the row on screen that shows this text
    static void tapRow(Activity activity, String text) {
        RecyclerView list = activity.findViewById(R.id.card_recycler_view);
        // Only rows currently laid out are children, so a row scrolled off screen counts as absent
        // and ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                tap(activity, row);
                return;
            }
        }
        throw new AssertionError("no row on screen shows " + text);
    }

    static void tap(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        drag(activity, at[0] + view.getWidth() / 2f, at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f);
    }

    // a finger down at fromX, moved to toX and lifted, at the height y of the window
    static void drag(Activity activity, float fromX, float toX, float y) {
        // The three events share one down time and are stamped 0, 50 and 100 ms after it, a
        // gesture far shorter than a long press.
        long time = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, fromX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_UP, toX, y, 0));
        idle(0);
    }

    static void type(Activity activity, String text) {
        ((TextView) activity.findViewById(R.id.search)).setText(text);
        idle(0);
    }

    static void back(Activity activity) {
        // Down and up are sent apart, with 100 ms of looper time after each, so handlers that act
        // on the key's release get to run.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle(100);
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(100);
    }
}
