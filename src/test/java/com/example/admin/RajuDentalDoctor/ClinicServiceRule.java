package com.example.admin.RajuDentalDoctor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import clinicservice.ClinicService;

/** Starts the clinic service stand-in on a free loopback port and points the app at it. */
public class ClinicServiceRule extends ExternalResource {
    /**
     * Read from the test machine's clock, so only the rows dated today are today's appointments.
     */
    static final String TODAY = LocalDate.now().toString();
    /**
     * Fields are separated by |; A-1002 is an open slot with empty patient fields; D102 has
     * appointments but no doctor line.
     */
    static final String DATA = "doctor|D101|raju123|Dr. Raju Kumar|1980-04-12|Senior Consultant|KMC-45821|"
            + "raju@clinic.example|9845012345|Orthodontics|12\n"
            + "appointment|D101|" + TODAY + "|A-1001|P-2001|Suresh Babu|09:00 AM|Booked\n"
            + "appointment|D101|" + TODAY + "|A-1002|||10:00 AM|Open\n"
            + "appointment|D101|2020-01-15|A-0901|P-1990|Old Visit|11:00 AM|Completed\n"
            + "appointment|D102|" + TODAY + "|A-1003|P-2002|Meena Iyer|02:00 PM|Booked\n";
    ClinicService service;

    @Override
    protected void before() throws Exception {
        // Port 0 lets the system pick a free port.
        start(DATA, 0);
    }

    @Override
    protected void after() {
        // Stops only the service last started; before calling start again, stop the running one,
        // as TodaysAppointmentTest does.
        service.stop();
    }

    /** (Re)starts the stand-in with the given data, on the given port or 0 for a free one. */
    void start(String data, int port) throws Exception {
        // Each start writes a new file, so tests never share data.
        Path file = Files.createTempFile("clinic", ".txt");
        Files.write(file, data.getBytes(StandardCharsets.UTF_8));
        service = new ClinicService(port, file);
        // commit, not apply, writes before returning, so an activity built next reads the new
        // address.
        RuntimeEnvironment.getApplication().getSharedPreferences("prefName", Context.MODE_PRIVATE).edit()
                .putString("serviceaddress", "http://127.0.0.1:" + service.port() + "/webservices/").commit();
    }

    /** Runs the main looper, while the app's AsyncTasks talk to the stand-in, until the condition holds. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Gives up after 10 seconds and checks every 20 milliseconds; the condition is checked
        // before the first idle.
        for (long end = System.currentTimeMillis() + 10000; !condition.getAsBoolean(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Runs posted main-thread work, such as a task's onPostExecute.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Types into a field as a user does: a tap gives it the focus. */
    static void type(Activity activity, int id, String text) {
        EditText field = activity.findViewById(id);
        shadowOf(activity).setCurrentFocus(field);
        field.setText(text);
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Logs in from a new Login screen and waits for its answer; returns the Login screen. */
    static Login logIn(String id, String password) throws InterruptedException {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        type(login, R.id.et_userid, id);
        type(login, R.id.pword, password);
        // Counted before the click, so the wait ends only on a toast shown after it.
        int toasts = ShadowToast.shownToastCount();
        login.findViewById(R.id.login).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Logs in as D101 and opens the screen that Login starts. */
    static TodaysAppointment openTodaysAppointments() throws InterruptedException {
        Login login = logIn("D101", "raju123");
        // Builds the screen from the Intent Login actually started, so any extras it carries
        // arrive.
        return Robolectric.buildActivity(TodaysAppointment.class, shadowOf(login).getNextStartedActivity())
                .setup().get();
    }

    /** Picks a menu item and opens the screen that it starts. */
    static <T extends Activity> T openFromMenu(Activity screen, int item, Class<T> target) {
        shadowOf(screen).clickMenuItem(item);
        Intent next = shadowOf(screen).getNextStartedActivity();
        // Fails at once when the item opens some other screen.
        assertEquals(target.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(target, next).setup().get();
    }
}
