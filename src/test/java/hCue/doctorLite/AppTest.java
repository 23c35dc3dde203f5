package hCue.doctorLite;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.andexert.library.RippleView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.Backend;
import hCue.doctorLite.Utils.CookieService;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.TimerService;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestError;
import retrofit.client.Response;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: a fresh replacement backend per test, RestClient pointed at it through
 * hcue.api, the app's bound services handed to bindService as Android would, and helpers that let
 * the main looper run until the backend's answers have arrived.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTest {

    protected static final String EMAIL = "asha.rao@clinic.test";
    protected static final String PASSWORD = "Secret#12";

    protected Backend backend;
    /** The doctor that signedUpDoctor() registers, and its clinic's AddressID. */
    protected int doctorId, addressId;

    @Before
    public void startBackend() throws Exception {
        backend = new Backend().start();
        System.setProperty("hcue.api", backend.url());
        LoginResponse.resetLoginResponse();
        Application app = RuntimeEnvironment.getApplication();
        bindable(app, CookieService.class);
        bindable(app, TimerService.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("hcue.api");
    }

    /** A basic-version doctor (a general physician) with one clinic, in the backend's store. */
    protected void signedUpDoctor() {
        signedUpDoctor("GPR");
    }

    /** A basic-version doctor of the speciality (e.g. "DNT") with one clinic, in the backend's store. */
    protected void signedUpDoctor(String specialityCD) {
        doctorId = backend.store.addDoctor(EMAIL, PASSWORD, "Asha Rao", "F", specialityCD, 9840012345L)
                .getAsJsonArray("doctor").get(0).getAsJsonObject().get("DoctorID").getAsInt();
        addressId = backend.store.addClinic(doctorId, "Rao Clinic", "12 Beach Road", "Chennai", 15, 300)
                .get("AddressID").getAsInt();
    }

    /**
     * Makes the signed-up doctor one of the full version (Prospect "N"), the paid upgrade that
     * only test code may grant.
     */
    protected void fullVersion() {
        backend.store.doctor(doctorId).getAsJsonArray("doctor").get(0).getAsJsonObject().addProperty("Prospect", "N");
    }

    /** Stores the doctor's login as LoginActivity does after a right password. */
    protected void storedLogin() {
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", backend.store.answer(doctorId).toString());
        preference.saveStringInPreference("ADMIN_ID", EMAIL);
        preference.saveStringInPreference("ADMIN_PASSWORD", PASSWORD);
        preference.saveIntInPreference("DOCTOR_ID", doctorId);
        preference.commitPreference();
    }

    private static void bindable(Application app, Class<? extends android.app.Service> type) {
        ServiceController<? extends android.app.Service> service = Robolectric.buildService(type).create();
        Intent intent = new Intent(app, type);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app, type),
                service.get().onBind(intent));
    }

    /**
     * From the app's start as a user: splash, the launcher's "LOG IN OR SIGN UP", then the login
     * screen with the signed-up doctor's email and password; returns the screen that opens.
     */
    protected Activity loginFromStart() throws Exception {
        Activity launcher = next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        tap(launcher.findViewById(R.id.rvLogin));
        Activity login = next(launcher);
        ((android.widget.EditText) login.findViewById(R.id.etEmailID)).setText(EMAIL);
        ((android.widget.EditText) login.findViewById(R.id.etPwd)).setText(PASSWORD);
        tap(login.findViewById(R.id.rvLogin));
        return next(login);
    }

    /**
     * Taps the view as a finger would (down, up). A RippleView reports its click when its ripple
     * has run, in the frames that the screen draws: those are drawn here.
     */
    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        if (view instanceof RippleView) {
            Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                    Bitmap.Config.ARGB_8888));
            for (int frame = 0; frame < 100; frame++) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
                view.draw(canvas);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and its timers) until the condition holds, for at most twenty seconds. */
    public static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    /** Waits for the activity to start the next one and brings that up; returns it. */
    public static Activity next(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Class.forName(started[0].getComponent().getClassName()).asSubclass(Activity.class),
                started[0]).setup().get();
    }

    /**
     * Brings up the place search that the screen has just started, types the words, picks the
     * first place found and hands the search's result back to the screen.
     */
    protected static void pickPlace(Activity from, String words) throws Exception {
        Activity search = next(from);
        ((EditText) search.findViewById(R.id.edtData1)).setText(words);
        final RecyclerView places = search.findViewById(R.id.rvLocationlist);
        until(() -> places.getChildCount() > 0);
        places.getChildAt(0).findViewById(R.id.predictedRow).performClick();
        shadowOf(from).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The texts of the shown TextViews (buttons and inputs included) of the activity's window. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    /** One call of the app's WebAPI, made with the callback given. */
    protected interface Call<T> {
        void send(RestCallback<T> callback);
    }

    /** What the backend answers to a call of the app's WebAPI: the answer, or the RestError. */
    protected static <T> Object answer(Call<T> call) throws Exception {
        final Object[] result = new Object[1];
        call.send(new RestCallback<T>() {
            public void success(T answer, Response response) {
                result[0] = answer;
            }

            public void failure(RestError error) {
                result[0] = error;
            }
        });
        until(() -> result[0] != null);
        return result[0];
    }

    /** The shown TextView with exactly this text below the view, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
