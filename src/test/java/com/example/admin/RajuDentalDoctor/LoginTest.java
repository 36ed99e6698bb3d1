/*
 * Tests the Login screen against the clinic service from the rule. A correct login must show a
 * toast, open TodaysAppointment, finish, and prefill the ID on the next Login. A wrong password or
 * empty ID must be refused, and with Remember me checked a refused login keeps the saved ID. A
 * doctor details dialog must close with the screen, and back must ask before exiting.
 */
package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.logIn;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.text;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.type;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void rightPasswordOpensTodaysAppointmentsAndIdIsFilledInNextTime() throws Exception {
        Login login = logIn("D101", "raju123");

        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
        // getNextStartedActivity returns the intent that Login itself started, which must name
        // TodaysAppointment.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TodaysAppointment.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // A fresh Login shows D101, which proves the successful login saved the ID for next time.
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("D101", text(again.getWindow().getDecorView(), R.id.et_userid));
    }

    @Test
    public void wrongPasswordOrEmptyIdIsRefused() throws Exception {
        Login login = logIn("D101", "wrong");
        assertEquals("Invalid Login Credentials", ShadowToast.getTextOfLatestToast());
        // A null next activity means the refused login started no screen.
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        // logIn still waits for a toast, and the empty-ID message supplies it.
        logIn("", "raju123");
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordWithRememberMeIsRefusedAndKeepsTheSavedId() throws Exception {
        // Seeds a saved ID so that the screen opens with D101 already filled in and only the
        // password needs typing.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefName", Context.MODE_PRIVATE).edit()
                .putString("getuserid", "D101").commit();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((CheckBox) login.findViewById(R.id.ch_rememberme)).setChecked(true);
        type(login, R.id.pword, "wrong");
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);

        assertEquals("Invalid Login Credentials", ShadowToast.getTextOfLatestToast());
        // A new screen still shows D101, so the refused login neither cleared nor replaced the
        // saved ID.
        assertEquals("D101", text(Robolectric.buildActivity(Login.class).setup().get().getWindow().getDecorView(),
                R.id.et_userid));
    }

    @Test
    public void doctorDetailsDialogClosesWithTheLoginScreen() throws Exception {
        // The calls wait here until the test runs them: the details call is still out when Login goes
        List<Runnable> background = new ArrayList<>();
        // Background tasks go into the list instead of running, so each one runs only when the
        // test takes it out.
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        ActivityController<Login> screen = Robolectric.buildActivity(Login.class).setup();
        type(screen.get(), R.id.et_userid, "D101");
        type(screen.get(), R.id.pword, "raju123");
        screen.get().findViewById(R.id.login).performClick();
        // Runs only the first queued task. Idling the main looper then delivers its result, and
        // the latest dialog is the one shown while the next call is still queued.
        background.remove(0).run();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog details = ShadowDialog.getLatestDialog();
        assertTrue(details.isShowing());

        // Ends the activity's whole lifecycle while that call is pending, and the dialog must be
        // dismissed as a result.
        screen.pause().stop().destroy();
        assertFalse(details.isShowing());
    }

    @Test
    public void backAsksToExit() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        // Confirming exit does not finish the screen at once, so waitFor idles the main looper
        // until it is finishing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(login::isFinishing);
    }
}
