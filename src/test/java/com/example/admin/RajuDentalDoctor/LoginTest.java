package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.logIn;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.text;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void rightPasswordOpensTodaysAppointmentsAndIdIsFilledInNextTime() throws Exception {
        Login login = logIn("D101", "raju123");

        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(TodaysAppointment.class.getName(), next.getComponent().getClassName());
        assertTrue(login.isFinishing());
        Login again = Robolectric.buildActivity(Login.class).setup().get();
        assertEquals("D101", text(again.getWindow().getDecorView(), R.id.et_userid));
    }

    @Test
    public void wrongPasswordOrEmptyIdIsRefused() throws Exception {
        Login login = logIn("D101", "wrong");
        assertEquals("Invalid Login Credentials", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(login).getNextStartedActivity());

        logIn("", "raju123");
        assertEquals("Please Enter Username", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backAsksToExit() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure to Exit?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(login::isFinishing);
    }
}
