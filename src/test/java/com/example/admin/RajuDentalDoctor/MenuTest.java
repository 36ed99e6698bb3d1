/*
 * Checks the options menus of TodaysAppointment and Profile. Each menu must open Profile or
 * Changepassword as asked. Logging out must ask first, finish the screen and start Login in a new
 * task that clears the screens behind it.
 */
package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openFromMenu;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openTodaysAppointments;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.text;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void todaysAppointmentsMenuOpensProfileAndChangePasswordAndLogsOut() throws Exception {
        TodaysAppointment today = openTodaysAppointments();
        // openFromMenu fails unless the item started exactly the named class.
        openFromMenu(today, R.id.action_profile, Profile.class);
        openFromMenu(today, R.id.action_Changepassword, Changepassword.class);
        // Logout runs last because it finishes the screen that the other items were opened from.
        logOut(today);
    }

    @Test
    public void profileMenuOpensChangePasswordAndLogsOut() throws Exception {
        Profile profile = openFromMenu(openTodaysAppointments(), R.id.action_profile, Profile.class);
        openFromMenu(profile, R.id.action_Changepassword, Changepassword.class);
        logOut(profile);
    }

    /**
     * Shared by both tests because each of these screens' menus has a logout item.
     */
    private static void logOut(Activity screen) throws InterruptedException {
        shadowOf(screen).clickMenuItem(R.id.action_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure?", text(dialog.getWindow().getDecorView(), android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The screen must close itself after the confirm, not only start Login.
        waitFor(screen::isFinishing);
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(Login.class.getName(), login.getComponent().getClassName());
        // Masking with both flags checks just these two and ignores any other flags set on the
        // intent.
        int newTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals("a new task in place of the screens behind", newTask, login.getFlags() & newTask);
    }
}
