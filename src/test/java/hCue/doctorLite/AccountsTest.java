/*
 * Drives the account screens under Robolectric against the backend stub in backend.store, with the
 * geocoder shadowed so that lookups fail at once. Every test but the new sign-up first seeds a
 * doctor with signedUpDoctor. A test then clicks views, follows the screen each one opens through
 * next, and checks toasts, field errors, dialogs, preferences and what the stub recorded.
 * ApplicationConstants.SELECTED_CLINIC_POSITION is static and outlives a test, so it is reset
 * after each one. The private helpers at the end log in, fill forms and gather the texts of dialog
 * view trees.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Geocoder;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The account jobs: logging in and out, the forgotten and the changed password, the landing page,
 * switching clinic, signing up and asking for the upgrade to the full version.
 */
@Config(shadows = AccountsTest.NoGeocodingService.class)
public class AccountsTest extends AppTest {

    /**
     * The host's geocoder, as on a device without a geocoding service: a lookup fails at once
     * (Robolectric's own would wait 15 s for an answer that never comes).
     */
    @Implements(Geocoder.class)
    public static class NoGeocodingService {
        /**
         * Replaces Geocoder's listener form of getFromLocationName: no address is ever delivered,
         * only onError.
         */
        @Implementation
        protected void getFromLocationName(String locationName, int maxResults, double lowerLeftLatitude,
                double lowerLeftLongitude, double upperRightLatitude, double upperRightLongitude,
                Geocoder.GeocodeListener listener) {
            // The error reaches the listener on the caller's thread, before getFromLocationName
            // returns.
            listener.onError("Service not Available");
        }
    }

    /**
     * Differs from the seeded EMAIL, so the new sign-up does not collide with the doctor that
     * signedUpDoctor creates.
     */
    private static final String NEW_EMAIL = "ravi.kumar@clinic.test";

    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void firstClinicAgain() {
        // The clinic-switch test sets this static to 1; without the reset, later tests in the same
        // JVM would start on the second clinic.
        ApplicationConstants.SELECTED_CLINIC_POSITION = 0;
    }

    @Test
    public void loginStoresTheLoginAndTheLookupsAndOpensTheCalendar() throws Exception {
        signedUpDoctor();
        Activity calendar = loginFromStart();
        assertEquals(ChooseDateTime.class, calendar.getClass());
        Preference preference = new Preference(RuntimeEnvironment.getApplication());
        // The login stores the doctor's id as an int preference; the default 0 makes a missing
        // value fail the check.
        assertEquals(doctorId, preference.getIntFromPreference("DOCTOR_ID", 0));
        // The login reply is kept in the LoginResponse singleton, and its first address is the
        // clinic that was seeded.
        assertEquals(addressId, LoginResponse.getInstance(calendar).getArrdoctorAddress().get(0).getAddressID());
        // The lookups are stored as one string, so the check looks for a speciality inside it
        // instead of comparing the whole text.
        assertTrue(preference.getStringFromPreference("DOCTOR_LOOKUP", "").contains("General Physician"));
        // one clinic: nothing to switch to
        assertEquals(View.GONE, calendar.findViewById(R.id.ivArrow).getVisibility());
    }

    /**
     * Checks the order of the validation: an empty email gives a field error, a malformed one
     * gives a toast, and an empty password gives an error on the password field.
     */
    @Test
    public void loginChecksItsFieldsAndRefusesAWrongPasswordAndAReceptionist() throws Exception {
        signedUpDoctor();
        Activity login = loginScreen();
        tap(login.findViewById(R.id.rvLogin));
        assertEquals("Please enter Email ID.", error(login, R.id.etEmailID));
        // "asha.rao" is not empty but has no domain, so it passes the first check and fails the
        // format check.
        type(login, R.id.etEmailID, "asha.rao");
        tap(login.findViewById(R.id.rvLogin));
        assertEquals("Please enter valid email ID.", ShadowToast.getTextOfLatestToast());
        type(login, R.id.etEmailID, EMAIL);
        tap(login.findViewById(R.id.rvLogin));
        assertEquals("Please enter Password.", error(login, R.id.etPwd));

        // Not the seeded PASSWORD, so the backend refuses it.
        type(login, R.id.etPwd, "Secret#13");
        refusedLogin(login);
        // Changes the role on the stored clinic address, so the right password is still refused;
        // the role is read from the address data.
        backend.store.address(doctorId, addressId).getAsJsonObject("ExtDetails").addProperty("RoleID", "RECPTNIST");
        type(login, R.id.etPwd, PASSWORD);
        refusedLogin(login);
    }

    @Test
    public void logoutAsksThenClearsTheLoginAndShowsTheLoginScreen() throws Exception {
        signedUpDoctor();
        Activity calendar = loginFromStart();
        ((BaseActivity) calendar).lvDrawerItems.performItemClick(null, 7, 7);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("Are you sure you want to logout?"));
        // The negative button keeps the login: the LoginResponse singleton is still set
        // afterwards.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertNotNull(LoginResponse.getInstance(calendar));

        ((BaseActivity) calendar).lvDrawerItems.performItemClick(null, 7, 7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After a confirmed logout, the activity the calendar starts is checked.
        Activity login = next(calendar);
        assertEquals(LoginActivity.class, login.getClass());
        // The login screen is started with FLAG_ACTIVITY_CLEAR_TASK, so the back stack is cleared.
        assertTrue((login.getIntent().getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertNull(LoginResponse.getInstance(login));
        // With the default "?", the check passes only when an empty string is read back, not the
        // default.
        assertEquals("", new Preference(login).getStringFromPreference("ADMIN_PASSWORD", "?"));
    }

    @Test
    public void aForgottenPasswordIsResetWithTheCodeTextedToThePhone() throws Exception {
        signedUpDoctor();
        Activity login = loginScreen();
        // "9840012345" is the seeded doctor's phone, so the search finds the account by phone.
        Activity choose = findAccount(login, "9840012345");
        // Only the last three digits of the number show: "9840012345" ends in 345.
        assertTrue(texts(choose).contains("Text a code to my Phone ending in 345"));
        choose.findViewById(R.id.tvResetViaPhone).performClick();
        choose.findViewById(R.id.tvContinue).performClick();
        Activity check = next(choose);
        NotificationManager notifications = (NotificationManager) check.getSystemService(Context.NOTIFICATION_SERVICE);
        // The phone code comes as a local notification; its text is typed as the verification
        // code.
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        type(check, R.id.etVerificationCode, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        check.findViewById(R.id.tvSubmit).performClick();
        Activity reset = next(check);
        type(reset, R.id.etPassword, "Smile#2024");
        type(reset, R.id.etReTypePassword, "Smile#2024");
        // The strength meter rates "Smile#2024" as "Excellent".
        assertEquals("Excellent", ((TextView) reset.findViewById(R.id.tvpasswordStrength)).getText().toString());
        reset.findViewById(R.id.tvSubmit).performClick();
        Activity done = next(reset);
        assertEquals(PasswordResetCompletedActivity.class, done.getClass());

        // From the completion screen, LOG IN opens a fresh login screen, on which the old password
        // must now fail.
        done.findViewById(R.id.tvLogin).performClick();
        login = next(done);
        type(login, R.id.etEmailID, EMAIL);
        type(login, R.id.etPwd, PASSWORD);
        refusedLogin(login);
        type(login, R.id.etPwd, "Smile#2024");
        tap(login.findViewById(R.id.rvLogin));
        assertEquals(ChooseDateTime.class, next(login).getClass());
    }

    @Test
    public void theCodeMailedForAForgottenPasswordMustBeEnteredRight() throws Exception {
        signedUpDoctor();
        Activity login = loginScreen();
        login.findViewById(R.id.tvForgotPassword).performClick();
        Activity find = next(login);
        // An address the stub does not know.
        type(find, R.id.etVerificationDetails, "nobody@clinic.test");
        find.findViewById(R.id.tvSearch).performClick();
        // No screen opens for an unknown address; the test only waits for the toast.
        until(() -> "Please enter valid email id or phone number.".equals(ShadowToast.getTextOfLatestToast()));

        // findAccount clicks "forgot password" on the first login screen again, so the search
        // starts over.
        Activity choose = findAccount(login, EMAIL);
        choose.findViewById(R.id.tvResetViaEmail).performClick();
        choose.findViewById(R.id.tvContinue).performClick();
        Activity check = next(choose);
        // The stub records each mail it is asked to send; the code is the mail's whole content.
        until(() -> !backend.store.mails.isEmpty());
        JsonObject mail = backend.store.mails.get(0);
        assertEquals(EMAIL, mail.get("ToAddress").getAsString());
        String code = mail.get("MailContent").getAsString();
        // Types a code that surely differs from the mailed one: if the mail says "000000",
        // "111111" is typed, otherwise "000000".
        type(check, R.id.etVerificationCode, code.equals("000000") ? "111111" : "000000");
        check.findViewById(R.id.tvSubmit).performClick();
        // A wrong code gives a toast; the right code then opens ResetPasswordActivity.
        assertEquals("Enter correct verification code.", ShadowToast.getTextOfLatestToast());
        type(check, R.id.etVerificationCode, code);
        check.findViewById(R.id.tvSubmit).performClick();
        assertEquals(ResetPasswordActivity.class, next(check).getClass());
    }

    @Test
    public void theSettingsChangeThePasswordAfterCheckingTheCurrentOne() throws Exception {
        signedUpDoctor();
        // Drawer position 5 opens the settings screen.
        Activity settings = drawer(loginFromStart(), 5);
        // Not the current password, so the change is refused with a toast.
        type(settings, R.id.edt_current_password, "Secret#13");
        type(settings, R.id.edt_new_password, "Fresh#5678");
        type(settings, R.id.edt_reenter_password, "Fresh#5678");
        tap(settings.findViewById(R.id.rvChangePassword));
        until(() -> "Please enter correct old password.".equals(ShadowToast.getTextOfLatestToast()));

        type(settings, R.id.edt_current_password, PASSWORD);
        tap(settings.findViewById(R.id.rvChangePassword));
        assertEquals(PasswordResetCompletedActivity.class, next(settings).getClass());
        // loginAccepts asks the backend directly, so both the new password and the dropped old one
        // are checked without the screens.
        assertTrue(loginAccepts("Fresh#5678"));
        assertFalse(loginAccepts(PASSWORD));
    }

    @Test
    public void theLandingPageChosenInTheSettingsOpensAtTheNextStart() throws Exception {
        signedUpDoctor();
        Activity settings = drawer(loginFromStart(), 5);
        // Chooses My Appointments as the landing page.
        settings.findViewById(R.id.tv_my_appointment).performClick();
        // a login after a logout opens it, and so does the next start
        ((BaseActivity) settings).lvDrawerItems.performItemClick(null, 7, 7);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity login = next(settings);
        type(login, R.id.etEmailID, EMAIL);
        type(login, R.id.etPwd, PASSWORD);
        tap(login.findViewById(R.id.rvLogin));
        // The next login after the logout lands on My Appointments instead of the calendar.
        assertEquals(MyAppointmentsActivity.class, next(login).getClass());
        // A freshly built splash, two screens on, also lands on My Appointments, so the choice is
        // kept beyond the running activities.
        Activity appointments = next(next(Robolectric.buildActivity(SplashScreen.class).setup().get()));
        assertEquals(MyAppointmentsActivity.class, appointments.getClass());

        settings = drawer(appointments, 5);
        // Switching back to the calendar makes the next start land on ChooseDateTime again.
        settings.findViewById(R.id.tv_my_calendar).performClick();
        assertEquals(ChooseDateTime.class, next(next(Robolectric.buildActivity(SplashScreen.class).setup().get())).getClass());
    }

    @Test
    public void theDrawersClinicListSwitchesTheScreenToTheChosenClinic() throws Exception {
        signedUpDoctor();
        // The second clinic, at list position 1 once the seeded one is at 0.
        final int lakeClinic = backend.store.addClinic(doctorId, "Lake Clinic", "3 Lake Road", "Chennai", 20, 400).get("AddressID").getAsInt();
        // Today's weekday as three capital English letters, e.g. a Wednesday gives "WED", so both
        // timings fall on the day the calendar opens.
        String today = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toUpperCase(Locale.ENGLISH);
        backend.store.addTiming(doctorId, addressId, today, "09:00", "10:00", 15, 300);
        backend.store.addTiming(doctorId, lakeClinic, today, "17:00", "18:00", 20, 400);
        final BaseActivity calendar = (BaseActivity) loginFromStart();
        assertEquals("Rao Clinic", calendar.tvClinicName.getText().toString());
        // Waits until the calendar has stored the first clinic's AddressID; without it the later
        // wait could be satisfied by a load that started before the switch.
        until(() -> String.valueOf(addressId).equals(new Preference(calendar).getStringFromPreference("AddressID", "")));
        calendar.findViewById(R.id.llDownArrow).performClick();
        // The arrow next to the clinic name opens the clinic list.
        assertEquals(View.VISIBLE, calendar.lvClinics.getVisibility());
        calendar.lvClinics.performItemClick(null, 1, 1);
        // The clinic name changes right away, and the static position follows the chosen row.
        assertEquals("Lake Clinic", calendar.tvClinicName.getText().toString());
        assertEquals(1, ApplicationConstants.SELECTED_CLINIC_POSITION);
        // Choosing a clinic shows the drawer list again.
        assertEquals(View.VISIBLE, calendar.lvDrawerItems.getVisibility());
        // the calendar reloads the day of the chosen clinic
        until(() -> String.valueOf(lakeClinic).equals(new Preference(calendar).getStringFromPreference("AddressID", "")));
    }

    @Test
    public void aNewDoctorSignsUpWithTheFoundAddressAndThenLogsIn() throws Exception {
        Activity login = loginScreen();
        // llSignup on the login screen opens the sign-up form.
        login.findViewById(R.id.llSignup).performClick();
        Activity register = next(login);
        fill(register, NEW_EMAIL);
        // The area text is the place pickPlace found for "Adyar" in fill, not a geocoder result.
        assertEquals("Adyar, Chennai, Tamil Nadu, India", ((EditText) register.findViewById(R.id.edtArea)).getText().toString());
        register.findViewById(R.id.btnregister).performClick();
        Activity welcome = next(register);
        // The welcome text has a line break before "Dr. Ravi".
        assertTrue(texts(welcome).contains("Welcome to Brightsmile \nDr. Ravi"));

        JsonObject profile = backend.store.doctor(backend.store.doctorByLogin(NEW_EMAIL));
        // A doctor who signs up is stored as a prospect ("Y").
        assertEquals("Y", profile.getAsJsonArray("doctor").get(0).getAsJsonObject().get("Prospect").getAsString());
        JsonObject clinic = profile.getAsJsonArray("DoctorAddress").get(0).getAsJsonObject();
        // The chosen place is stored as short codes for location and city, checked here, and the
        // clinic name goes into HospitalInfo.
        assertEquals("ADY", clinic.get("Location").getAsString());
        assertEquals("CHN", clinic.get("CityTown").getAsString());
        assertEquals("Kumar Dental", clinic.getAsJsonObject("ExtDetails").getAsJsonObject("HospitalInfo").get("HospitalName").getAsString());

        // Closing the welcome screen returns to the same login screen, so the test types into that
        // activity.
        welcome.findViewById(R.id.llClose).performClick();
        type(login, R.id.etEmailID, NEW_EMAIL);
        type(login, R.id.etPwd, "Smile#2024");
        tap(login.findViewById(R.id.rvLogin));
        assertEquals(ChooseDateTime.class, next(login).getClass());
    }

    @Test
    public void aSecondSignUpWithTheSameEmailIsRefused() throws Exception {
        signedUpDoctor();
        Activity login = loginScreen();
        login.findViewById(R.id.llSignup).performClick();
        Activity register = next(login);
        // EMAIL is the seeded doctor's address, so the sign-up must be refused.
        fill(register, EMAIL);
        // A different confirmation is caught on the form before any call: the error shows on the
        // confirm field.
        type(register, R.id.etConfirmPassword, "Smile#2025");
        register.findViewById(R.id.btnregister).performClick();
        assertEquals("Enter Password and Confirm Password Should be Same", error(register, R.id.etConfirmPassword));
        type(register, R.id.etConfirmPassword, "Smile#2024");
        register.findViewById(R.id.btnregister).performClick();
        // The duplicate is refused by the backend, so the test waits for the toast.
        until(() -> "Enter EMail ID already exists".equals(ShadowToast.getTextOfLatestToast()));
        // The stub still holds only the seeded doctor.
        assertEquals(1, backend.store.doctors.size());
    }

    @Test
    public void aBasicVersionDoctorRequestsTheUpgradeFromTheWalkInButton() throws Exception {
        signedUpDoctor();
        // Drawer position 1 opens the appointments screen.
        final Activity appointments = drawer(loginFromStart(), 1);
        // The walk-in button may be missing until the screen has loaded, hence the null check
        // inside the wait.
        until(() -> appointments.findViewById(R.id.btnWalkin) != null && appointments.findViewById(R.id.btnWalkin).isShown());
        appointments.findViewById(R.id.btnWalkin).performClick();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // "No" closes the upgrade dialog without opening a screen.
        upgrade.findViewById(R.id.tvNo).performClick();
        assertFalse(upgrade.isShowing());
        appointments.findViewById(R.id.btnWalkin).performClick();
        // "Yes" opens the sign-up screen in upgrade mode, as its title shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.tvYes).performClick();
        Activity register = next(appointments);
        assertEquals("REQUEST FOR UPGRADATION", ((TextView) register.findViewById(R.id.tvTitle)).getText().toString());
        type(register, R.id.edt_description, "Please enable consultations");
        register.findViewById(R.id.btnregister).performClick();
        until(() -> shown("Your request for upgradation has been sent successfully"));
        JsonObject request = backend.store.upgradeRequests.get(0);
        assertEquals("Please enable consultations", request.getAsJsonObject("DoctorRequestObj").get("Comments").getAsString());
        // Sending the request does not upgrade the doctor: the profile is still a prospect.
        assertEquals("Y", backend.store.answer(doctorId).getAsJsonArray("doctor").get(0).getAsJsonObject().get("Prospect").getAsString());
    }

    /** The splash, then the launcher's "LOG IN OR SIGN UP": the login screen. */
    private static Activity loginScreen() throws Exception {
        // A splash built fresh each time, then the launcher it opens.
        Activity launcher = next(Robolectric.buildActivity(SplashScreen.class).setup().get());
        tap(launcher.findViewById(R.id.rvLogin));
        return next(launcher);
    }

    /** Taps LOG IN and waits for the refusal; no screen opens and no login is stored. */
    private static void refusedLogin(Activity login) throws Exception {
        // Clears earlier toasts, so an identical toast from a former try cannot end the wait.
        ShadowToast.reset();
        tap(login.findViewById(R.id.rvLogin));
        until(() -> "Invalid email or password".equals(ShadowToast.getTextOfLatestToast()));
        // No activity was started after the refusal.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(LoginResponse.getInstance(login));
    }

    /** The login screen's "forgot password", the account found by its email or phone: the screen to choose how the code comes. */
    private static Activity findAccount(Activity login, String emailOrPhone) throws Exception {
        login.findViewById(R.id.tvForgotPassword).performClick();
        Activity find = next(login);
        type(find, R.id.etVerificationDetails, emailOrPhone);
        find.findViewById(R.id.tvSearch).performClick();
        // The choose screen opens on a successful search; a failed one opens nothing, as the
        // unknown-address test shows.
        return next(find);
    }

    /** The drawer's entry at the position; the screen it opens. */
    private static Activity drawer(Activity screen, int position) throws Exception {
        ((BaseActivity) screen).lvDrawerItems.performItemClick(null, position, position);
        // The drawer entry starts an activity from the given screen, and that activity is
        // returned.
        return next(screen);
    }

    /**
     * Fills the sign-up form: a paediatrician (picked in the speciality list), the clinic in Adyar
     * (found by the address search), a mobile number of India (the country dialog).
     */
    private static void fill(Activity register, String email) throws Exception {
        type(register, R.id.edtName, "Ravi");
        type(register, R.id.etLastName, "Kumar");
        type(register, R.id.etYears, "7");
        register.findViewById(R.id.edtSpecilaity).performClick();
        Activity specialities = next(register);
        final ListView list = (ListView) specialities.findViewById(R.id.lvSearchList);
        // Waits until the speciality list has loaded more than one entry.
        until(() -> list.getAdapter().getCount() > 1);
        type(specialities, R.id.etSpecilaitySearch, "paedia");
        // The filter "paedia" leaves exactly one entry.
        assertEquals(1, list.getAdapter().getCount());
        // Clicks the row view made by the adapter.
        list.getAdapter().getView(0, null, list).performClick();
        // Hands the speciality screen's result back to the form, since Robolectric does not
        // deliver it between the two activities by itself.
        shadowOf(register).receiveResult(specialities.getIntent(), shadowOf(specialities).getResultCode(),
                shadowOf(specialities).getResultIntent());
        assertEquals("Paediatrician", ((EditText) register.findViewById(R.id.edtSpecilaity)).getText().toString());
        type(register, R.id.edtClinicName, "Kumar Dental");
        type(register, R.id.edtDoornumber, "4 Main Street");
        register.findViewById(R.id.edtArea).performClick();
        pickPlace(register, "Adyar");
        type(register, R.id.etPincode, "600020");
        ((Spinner) register.findViewById(R.id.spLandMobile)).setSelection(1);
        until(() -> register.findViewById(R.id.edtPhoneNumber).isShown());
        register.findViewById(R.id.edtCountryCode).performClick();
        ListView countries = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_list);
        // Row 0 of the country dialog is India, which fills "+91".
        countries.performItemClick(null, 0, 0);
        assertEquals("+91", ((EditText) register.findViewById(R.id.edtCountryCode)).getText().toString());
        type(register, R.id.edtPhoneNumber, "9876543210");
        type(register, R.id.edtEmailID, email);
        type(register, R.id.etPassword, "Smile#2024");
        type(register, R.id.etConfirmPassword, "Smile#2024");
    }

    /** Whether the backend accepts the signed-up doctor's login with the password. */
    private static boolean loginAccepts(String password) throws Exception {
        DoctorLoginRequest request = new DoctorLoginRequest();
        request.setDoctorLoginID(EMAIL);
        request.setDoctorPassword(password);
        // The host is used only when the hcue.api system property is unset; RestClient otherwise
        // sends the call to that server. Any reply other than a DoctorLoginResponse counts as
        // refused.
        return answer((RestCallback<DoctorLoginResponse> c) -> RestClient.getAPI("https://api.clinic.example")
                .getDoctorLoginDetails(request, c)) instanceof DoctorLoginResponse;
    }

    /**
     * setText on the EditText is enough here; the field is not focused or typed into key by key.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // null when the field has no error.
        return error == null ? null : error.toString();
    }

    /** Whether a dialog that shows the text is up. */
    private static boolean shown(String text) {
        // Dialogs that were shown and later closed are skipped by the isShowing check.
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog.isShowing() && texts(dialog).toString().contains(text)) return true;
        return false;
    }

    private static java.util.List<String> texts(Dialog dialog) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        // Starts from the window's decor view, so the title, message and buttons are all
        // collected.
        collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        // EditTexts are TextViews too, so typed input is collected as well; empty texts are
        // skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        // Walks the tree depth first, so texts come in the order of the view tree.
        if (view instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) collect(((android.view.ViewGroup) view).getChildAt(i), texts);
    }
}
