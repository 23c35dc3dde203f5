/*
 * Robolectric tests of how the app starts: each builds SplashScreen, hands it to the inherited
 * next helper and checks which activity class results. Without a stored login, one step gives
 * LauncherActivity showing the login button. With signedUpDoctor and storedLogin, the two steps in
 * open give ChooseDateTime, even after the clinic's address is marked inactive in the backend.
 */
package hCue.doctorLite;

import android.app.Activity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import hCue.doctorLite.Utils.Preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

    @Test
    public void aSplashLeftBeforeItsDelayOpensNothing() throws Exception {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        splash.get().finish();
        splash.pause().stop().destroy();
        // Ten seconds of main-looper time run any delayed start the splash had queued; a null next
        // started activity shows that finishing and destroying the splash first kept that start
        // from happening.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void aStoredLoginWhoseClinicsAreAllClosedSinceIsKeptAtTheStart() throws Exception {
        signedUpDoctor();
        storedLogin();
        // The address is marked inactive only after the login is stored and before the app starts,
        // so the stored response is expected to still name the clinic.
        backend.store.address(doctorId, addressId).addProperty("Active", "N");
        assertEquals(ChooseDateTime.class, open().getClass());
        until(() -> MyApplication.getIntance().getIdentity() != null);
        assertTrue(new Preference(RuntimeEnvironment.getApplication()).getStringFromPreference("DOCTOR_LOGIN_RESPONSE", "").contains("Rao Clinic"));
    }
}
