/*
 * Checks that TodaysAppointment lists only the logged-in doctor's appointments dated today and
 * gives rows of different status different backgrounds. It also checks that a pull-down reloads
 * the list. When the service restarts with one more row, the new row must appear. When the service
 * is stopped, the list must stay as it was and a failure toast must show.
 */
package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openTodaysAppointments;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.text;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Field;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodaysAppointmentTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void listsTodaysAppointmentsOfTheDoctorAndPullingDownReloads() throws Exception {
        TodaysAppointment today = openTodaysAppointments();
        ListView list = today.findViewById(R.id.lvapphistory);
        waitFor(() -> list.getAdapter() != null);

        // Two rows: D101 has A-1001 and A-1002 today, while A-0901 is dated 2020-01-15 and A-1003
        // belongs to D102.
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("A-1001 P-2001 Suresh Babu 09:00 AM Booked", row(first));
        // The Booked first row and the Open second row must carry these two different backgrounds.
        assertEquals(Color.parseColor("#FFCCCB4C"), ((ColorDrawable) first.getBackground()).getColor());
        View second = list.getAdapter().getView(1, null, list);
        // The empty patient ID and name still take their places, so the joined text has runs of
        // spaces.
        assertEquals("A-1002     10:00 AM Open", row(second));
        assertEquals(Color.parseColor("#FFB6B546"), ((ColorDrawable) second.getBackground()).getColor());

        // The same port is reused so that the address the app already holds reaches the restarted
        // service.
        int port = clinic.service.port();
        clinic.service.stop();
        clinic.start(ClinicServiceRule.DATA + "appointment|D101|" + ClinicServiceRule.TODAY
                + "|A-1004|P-2004|Ravi|04:00 PM|Booked\n", port);
        SwipeRefreshLayout swipe = today.findViewById(R.id.activity_main_swipe_refresh_layout);
        pullDown(swipe);
        // The wait ends only when the reload shows the added A-1004 as a third row.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("A-1004 P-2004 Ravi 04:00 PM Booked", row(list.getAdapter().getView(2, null, list)));

        clinic.service.stop();
        pullDown(swipe);
        // With the service stopped the reload fails, and the wait ends when the spinner stops.
        waitFor(() -> !swipe.isRefreshing());
        assertEquals("Appointments Not Loaded", getTextOfLatestToast());
        // Still 3, so a failed reload keeps the last loaded list.
        assertEquals(3, list.getAdapter().getCount());
    }

    private static void pullDown(SwipeRefreshLayout swipe) throws ReflectiveOperationException {
        long down = SystemClock.uptimeMillis();
        // Presses at y=10, moves to 40 and then 400, and lifts at 400: a drag long enough for the
        // layout to start refreshing.
        for (int[] step : new int[][] {{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 40},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), step[0], 50, step[1], 0));
        }
        assertTrue(swipe.isRefreshing());
        // The spinner calls its listener when its animation ends, which Robolectric does not draw
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        // The listener field is private, so access is opened in order to call it directly.
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
    }

    /**
     * Joins the five row fields with single spaces, so an empty field shows up as an extra space.
     */
    private static String row(View row) {
        return String.join(" ", text(row, R.id.tvAppointmentno), text(row, R.id.tvpatientid),
                text(row, R.id.tvpatientname), text(row, R.id.tvslot), text(row, R.id.tvstatus));
    }
}
