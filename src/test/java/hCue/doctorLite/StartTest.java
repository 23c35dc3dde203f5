package hCue.doctorLite;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Opening the app from its launcher activity. */
public class StartTest extends AppTest {

    private Activity open() throws Exception {
        return next(next(Robolectric.buildActivity(SplashScreen.class).setup().get()));
    }

    @Test
    public void withoutStoredLoginTheLauncherOffersLogin() throws Exception {
        Activity launcher = next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        assertEquals(LauncherActivity.class, launcher.getClass());
        assertTrue(texts(launcher).contains("LOG IN OR SIGN UP"));
    }

    @Test
    public void withStoredLoginTheCalendarOpens() throws Exception {
        signedUpDoctor();
        storedLogin();
        assertEquals(ChooseDateTime.class, open().getClass());
    }
}
