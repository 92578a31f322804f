/*
 * Checks where the splash screen sends the user: to the sign-up chooser when LoginedUserHolder has
 * no user, and to the main screen once one is stored. Each call builds a new splash and runs the
 * main looper forward so its delayed navigation fires.
 */
package com.calvania.solivpn;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.calvania.solivpn.base.shared.LoginedUserHolder;
import com.calvania.solivpn.base.shared.LoginedUserModel;
import com.calvania.solivpn.views.login.SiginUpActivity;
import com.calvania.solivpn.views.main.MainActivity;
import com.calvania.solivpn.views.start.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;


public class StartTest extends AppTestBase {
    private Intent startedFromSplash() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // The splash navigates after a delay, so the main looper is advanced five seconds before
        // the started intent is read.
        ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void splashOpensChooserWithoutUserAndMainWithStoredUser() {
        // No user is stored at the start, so the splash opens the chooser.
        assertEquals(SiginUpActivity.class.getName(), startedFromSplash().getComponent().getClassName());
        LoginedUserModel user = new LoginedUserModel();
        user.setUid(7L);
        // Storing a user with only a uid is enough for the next splash to open the main screen.
        LoginedUserHolder.getInstance().setUser(user);
        assertEquals(MainActivity.class.getName(), startedFromSplash().getComponent().getClassName());
    }
}
