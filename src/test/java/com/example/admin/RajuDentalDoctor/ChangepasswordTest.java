/*
 * Drives the change-password screen against the clinic service that the rule starts. A good change
 * must finish the screen, and afterwards only the new password may log in. A wrong old password or
 * an empty new one must leave the old password working.
 */
package com.example.admin.RajuDentalDoctor;

import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.logIn;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openFromMenu;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.openTodaysAppointments;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.type;
import static com.example.admin.RajuDentalDoctor.ClinicServiceRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangepasswordTest {
    @Rule
    public ClinicServiceRule clinic = new ClinicServiceRule();

    @Test
    public void newPasswordLogsInAndOldOneNoLonger() throws Exception {
        Changepassword change = openFromMenu(openTodaysAppointments(), R.id.action_Changepassword, Changepassword.class);
        change(change, "raju123", "molar42");
        // The screen finishes only on a "1" reply, so waiting for isFinishing waits out the
        // background call.
        waitFor(change::isFinishing);
        assertEquals("Password Changed Successfully", ShadowToast.getTextOfLatestToast());

        // A fresh login proves that the service stored the change, not just that the screen
        // reported it.
        logIn("D101", "raju123");
        assertEquals("Invalid Login Credentials", ShadowToast.getTextOfLatestToast());
        logIn("D101", "molar42");
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongOldOrEmptyNewPasswordChangesNothing() throws Exception {
        Changepassword change = openFromMenu(openTodaysAppointments(), R.id.action_Changepassword, Changepassword.class);
        // Counting toasts first lets the wait below end on the reply's toast, since a failed
        // change does not finish the screen.
        int toasts = ShadowToast.shownToastCount();
        change(change, "wrong", "molar42");
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("Password Not Changed", ShadowToast.getTextOfLatestToast());

        // The empty-field check answers on the click itself without a background call, so no wait
        // is needed before reading the toast.
        change(change, "raju123", "");
        assertEquals("Please Enter New Password", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());

        logIn("D101", "raju123");
        assertEquals("Login Successfully", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Fills both fields and then clicks. The click handler reads the fields only at click time, so
     * typing must come first.
     */
    private static void change(Changepassword change, String oldPassword, String newPassword) {
        type(change, R.id.et_oldpassword, oldPassword);
        type(change, R.id.et_newpassword, newPassword);
        change.findViewById(R.id.btn_changepassword).performClick();
    }
}
