/*
 * Both dialogs take a Handler and report the pick to it as message 44. This test's handler copies
 * each message into got. Each test shows a dialog on a bare Activity, then idles the main looper
 * so the dialog lays out. It drags the ScrollerNumberPicker with synthetic touch events and
 * presses confirm. It idles the looper again so the posted message is delivered before got is
 * read.
 */
package com.quavalia.golf.pickers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.quavalia.golf.GolfTestBase;
import com.quavalia.golf.R;
import com.quavalia.golf.dialog.PackageTypeSelectDialog;
import com.quavalia.golf.dialog.TimeSelectDialog;
import com.quavalia.golf.view.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** Picking a time slot and a package price type: the caller's handler gets message 44. */
public class TimeAndTypePickTest extends GolfTestBase {

    private final ArrayList<Message> got = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The Message given to handleMessage is recycled once it returns. Message.obtain(msg)
            // copies what, arg1 and obj, so the stored copy keeps them.
            got.add(Message.obtain(msg));
        }
    };

    /** Drags the picker up by the given number of rows, as a finger would. */
    private static void dragUp(ScrollerNumberPicker picker, int rows) {
        // One row is taken as a fifth of the picker's height. For example, a height of 500 gives
        // 100 px per row, so dragging 6 rows moves the finger 600 px upward from y 300.
        float unit = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // A MOVE halfway between DOWN and UP makes the picker see a drag, not a tap.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 300 - unit * rows / 2, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 300 - unit * rows, 0));
    }

    @Test
    public void timeSlotGoesToTheHandlerAsItsText() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new TimeSelectDialog(host, handler).showDatePickDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        ScrollerNumberPicker picker = d.findViewById(R.id.timepicker);
        // The time picker opens on this slot.
        assertEquals("5:30-6:00", picker.getSelectedText());
        // Six rows of half an hour each move from 5:30-6:00 to 8:30-9:00.
        dragUp(picker, 6);
        d.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one message per confirm.
        assertEquals(1, got.size());
        assertEquals(44, got.get(0).what);
        assertEquals("8:30-9:00", got.get(0).obj);
        assertEquals(false, d.isShowing());
    }

    @Test
    public void packageTypeGoesToTheHandlerWithItsIndex() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new PackageTypeSelectDialog(host, handler, new ArrayList<>(Arrays.asList("标准价", "会员价", "嘉宾价")))
                .showPickDialog();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // One row up must land on index 2, so the package picker opens on the middle entry.
        dragUp((ScrollerNumberPicker) d.findViewById(R.id.mpicker), 1);
        d.findViewById(R.id.btn_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(44, got.get(0).what);
        assertEquals("嘉宾价", got.get(0).obj);
        // obj carries the text of the entry and arg1 its index in the list given to the dialog.
        assertEquals(2, got.get(0).arg1);
    }
}
