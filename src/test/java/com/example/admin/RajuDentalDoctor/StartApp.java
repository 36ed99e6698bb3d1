package com.example.admin.RajuDentalDoctor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here: starts the clinic service stand-in with the
 * sample data, points the app at it and opens the launcher activity from the manifest, as a
 * phone's launcher does, then prints the screen. Run by the README's start command; its name keeps
 * it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        ClinicServiceRule clinic = new ClinicServiceRule();
        // The path is relative to the working directory, so run this from the project root.
        clinic.start(new String(Files.readAllBytes(Paths.get("stubs/service/sample-data.txt")), StandardCharsets.UTF_8), 0);
        System.out.println("Clinic service stand-in at http://127.0.0.1:" + clinic.service.port() + "/webservices/");
        Application app = RuntimeEnvironment.getApplication();
        // Follows the manifest's launcher, so changing the launcher activity changes what opens
        // here.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("Opened " + screen.getClass().getSimpleName() + ":");
        show(screen.getWindow().getDecorView());
    }

    private static void show(View view) {
        // Prints only views with an id from the app's own package; views with no id or a framework
        // id are skipped, but their children are still walked.
        if (view.getId() > 0 && view.getResources().getResourcePackageName(view.getId()).equals(view.getContext().getPackageName())) {
            String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
            if (view instanceof TextView && ((TextView) view).getHint() != null) {
                text += " hint \"" + ((TextView) view).getHint() + "\"";
            }
            System.out.println("  " + view.getClass().getSimpleName() + " "
                    + view.getResources().getResourceEntryName(view.getId()) + text);
        }
        // Walks the children depth first, in layout order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            show(((ViewGroup) view).getChildAt(i));
        }
    }
}
