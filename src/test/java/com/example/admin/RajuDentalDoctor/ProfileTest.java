/*
 * Checks that Profile shows the logged-in doctor's record from the clinic service and that its
 * button returns to TodaysAppointment. It also checks that back closes the screen and that a user
 * with no doctor record ends up with an empty name once loading ends.
 */
package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openFromMenu;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openTodaysAppointments;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.text;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void showsTheDoctorAndReturnsHome() throws Exception {
        TodaysAppointment today = openTodaysAppointments();
        Profile profile = openFromMenu(today, R.id.action_profile, Profile.class);
        View screen = profile.getWindow().getDecorView();
        // The fields fill in only after the background call answers, so the test waits for a
        // non-empty name first.
        waitFor(() -> !text(screen, R.id.ID_tvdoctorname).isEmpty());

        // Each expected value matches, field by field, the D101 doctor line in the rule's DATA.
        assertEquals("Dr. Raju Kumar", text(screen, R.id.ID_tvdoctorname));
        assertEquals("1980-04-12", text(screen, R.id.ID_tvdob));
        assertEquals("Senior Consultant", text(screen, R.id.ID_tvdesignation));
        assertEquals("KMC-45821", text(screen, R.id.ID_tvregistrationno));
        assertEquals("Orthodontics", text(screen, R.id.ID_tvspecilality));
        assertEquals("9845012345", text(screen, R.id.ID_tvphoneno));
        assertEquals("12", text(screen, R.id.ID_tvexperience));
        assertEquals("raju@clinic.example", text(screen, R.id.ID_EmailId));

        // The button must both start TodaysAppointment and finish Profile.
        profile.findViewById(R.id.button).performClick();
        assertEquals(TodaysAppointment.class.getName(),
                shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());

        // Opened again from the same TodaysAppointment screen to check back on a fresh Profile.
        Profile again = openFromMenu(today, R.id.action_profile, Profile.class);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }

    @Test
    public void doctorWithNoRecordGetsABlankProfile() throws Exception {
        // D102 has appointments but no doctor record in the test data
        RuntimeEnvironment.getApplication().getSharedPreferences("prefName", Context.MODE_PRIVATE).edit()
                .putString("getuserid", "D102").commit();
        // Started directly without logging in, so it reads the D102 ID just stored.
        Profile profile = Robolectric.buildActivity(Profile.class).setup().get();
        // The latest dialog here is the loading one. Its closing marks the end of the call, since
        // the name never fills in to wait on.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());

        // An empty string rather than placeholder text: a missing record leaves the name blank.
        assertEquals("", text(profile.getWindow().getDecorView(), R.id.ID_tvdoctorname));
    }
}
