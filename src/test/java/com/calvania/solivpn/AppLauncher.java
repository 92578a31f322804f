package com.calvania.solivpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import apistub.ApiServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

/**
 * Starts the stand-in API server on the port config.json names, then starts the app the way
 * Android does, with Robolectric as the host: the manifest's application and its launcher activity,
 * then each activity the app starts, printing every screen and its texts. With the arguments
 * "signup EMAIL PASSWORD" it signs up through the chooser and the sign-up screen, then opens the
 * region list from the home screen.
 */
public class AppLauncher {
    public static void main(String[] args) {
        // Robolectric loads the test class again in its own class loader, so the arguments travel
        // as a system property.
        System.setProperty("launcher.args", String.join(" ", args));
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            ApiServer server = new ApiServer(8321, Paths.get("stubs/data"));
            Application app = RuntimeEnvironment.getApplication();
            Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String[] args = System.getProperty("launcher.args", "").split(" ");
            boolean signUp = args.length == 3 && "signup".equals(args[0]);
            while (next != null) {
                Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle(screen);
                show(screen);
                if (signUp && screen.findViewById(R.id.btn_sign_up_select) != null) {
                    screen.findViewById(R.id.btn_sign_up_select).performClick();
                } else if (signUp && screen.findViewById(R.id.btn_register) != null) {
                    ((TextView) screen.findViewById(R.id.edt_register_account)).setText(args[1]);
                    ((TextView) screen.findViewById(R.id.edt_register_password)).setText(args[2]);
                    screen.findViewById(R.id.btn_register).performClick();
                    settle(screen);
                } else if (signUp && screen.findViewById(R.id.rl_home_select_region_location) != null) {
                    screen.findViewById(R.id.rl_home_select_region_location).performClick();
                }
                next = shadowOf(screen).getNextStartedActivity();
            }
            server.stop();
        }

        /** Gives the app's timers and server calls time to finish. */
        private static void settle(Activity screen) throws InterruptedException {
            for (int i = 0; i < 30; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
        }

        private static void show(Activity screen) {
            System.out.println("== " + screen.getClass().getSimpleName());
            print(screen.getWindow().getDecorView());
        }

        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("   " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
