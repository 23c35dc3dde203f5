/*
 * Robolectric tests that log a signed-up doctor in from the start, drive the app's screens through
 * their views, and check both the text on screen and the fake backend's stored JSON. drawer clicks
 * an entry of the navigation list and returns the intent it started, and open builds that intent's
 * activity, so screens are chained by feeding one into the other. profile() combines them to reach
 * MyProfile2 at drawer position 4 and waits for the doctor's name; every profile test calls it
 * after signedUpDoctor. The helpers degree, pick, time, addMonday and photos wrap multi-step
 * editors, and PlaceGeocoder replaces the device geocoder for the practice test only.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import hCue.doctorLite.Utils.LoginResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The doctor's profile, the clinic timings and photos, help, and the drawer's screens. */
public class ProfileTest extends AppTest {

    /**
     * Expected screen class for each drawer position, in order. The index is the position passed
     * to drawer, so 4 is MyProfile2 and 6 is Help. The walk test relies on login landing on entry
     * 0.
     */
    private static final Class<?>[] DRAWER = {ChooseDateTime.class, MyAppointmentsActivity.class, Mypatients.class,
            ReportsActivity.class, MyProfile2.class, SettingsActivity.class, Help.class};

    /** Clicks the drawer entry of the screen and returns the intent that it starts. */
    private static Intent drawer(Activity screen, int position) {
        // The click passes no view and uses the position as the id as well.
        ListView entries = screen.findViewById(R.id.lvDrawerItems);
        entries.performItemClick(null, position, position);
        // This takes the intent off the shadow's queue, and it is null when nothing was started;
        // the offline check depends on that null.
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Brings up the screen that the intent starts. */
    private static Activity open(Intent intent) throws Exception {
        // The class is resolved from the intent's component, so the intent must be explicit;
        // asSubclass fails fast if it names something other than an Activity. setup() runs the
        // activity up to resumed and visible.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
    }

    @Test
    public void everyDrawerEntryOpensItsScreenFromEveryOther() throws Exception {
        signedUpDoctor();
        Activity screen = loginFromStart();
        for (int from = 0; from < DRAWER.length; from++) {
            assertEquals(DRAWER[from], screen.getClass());
            for (int to = 0; to < DRAWER.length; to++)
                assertEquals(DRAWER[from].getSimpleName() + " -> " + to, DRAWER[to].getName(),
                        drawer(screen, to).getComponent().getClassName());
            if (from + 1 < DRAWER.length) screen = open(drawer(screen, from + 1));
        }
        // the last screen is Help: it dials support
        assertTrue(texts(screen).contains("HELP"));
        tap(screen.findViewById(R.id.tvPhoneNo));
        assertEquals(Intent.ACTION_DIAL, shadowOf(screen).getNextStartedActivity().getAction());
        // offline, an entry stays on the screen and says so
        ConnectivityManager network = (ConnectivityManager) screen.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the drawer starts nothing, so drawer returns null and the screen
        // shows a toast instead.
        shadowOf(network).setActiveNetworkInfo(null);
        assertNull(drawer(screen, 0));
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in from the start and opens My profile from the drawer, once the doctor is loaded. */
    private MyProfile2 profile() throws Exception {
        // The cast holds only because position 4 is MyProfile2. The wait is needed because the
        // checks below read the loaded profile.
        final MyProfile2 profile = (MyProfile2) open(drawer(loginFromStart(), 4));
        until(() -> texts(profile).contains("Dr.Asha Rao"));
        return profile;
    }

    @Test
    public void aboutEducationAndMembershipsAreSavedToTheProfile() throws Exception {
        signedUpDoctor();
        final MyProfile2 profile = profile();
        assertTrue(texts(profile).contains("General Physician"));
        // Tab 1 holds the about and education editors, and tab 2 holds the memberships.
        profile.tabLayout.getTabAt(1).select();
        tap(profile.findViewById(R.id.llAboutEdit));
        profile.etAbout.setText("Family physician since 2001");
        // Tapping the male icon is what the backend check below reads back as Gender "M".
        tap(profile.ivMale);
        tap(profile.llSave);
        until(() -> texts(profile).contains("Family physician since 2001\n"));
        // The same object is read again after the memberships save, so the final check relies on
        // the store updating this object in place.
        JsonObject doctor = backend.store.doctor(doctorId).getAsJsonArray("doctor").get(0).getAsJsonObject();
        assertEquals("M", doctor.get("Gender").getAsString());

        // two degrees, the second added in a later edit: both keep their years
        degree(profile, 0, "MBBS", "Madras Medical College", "1995", "2000");
        until(() -> texts(profile).contains("MBBS\nMadras Medical College\n1995-2000\n\n"));
        degree(profile, 1, "MD", "AIIMS", "2001", "2004");
        until(() -> texts(profile).contains("MBBS\nMadras Medical College\n1995-2000\n\nMD\nAIIMS\n2001-2004\n\n"));

        profile.tabLayout.getTabAt(2).select();
        tap(profile.findViewById(R.id.llMemberShipsEdit));
        ((EditText) profile.llContainer.getChildAt(0).findViewById(R.id.etMultiple)).setText("Indian Medical Association");
        tap(profile.llSave);
        until(() -> texts(profile).contains("Indian Medical Association\n"));
        // Memberships are stored as an object keyed by row index, so the first row is under "0".
        assertEquals("Indian Medical Association", doctor.getAsJsonObject("Membership").get("0").getAsString());
    }

    /** Opens the About tab's education editor, fills the degree's row (study, institute, from, to) and saves. */
    private static void degree(MyProfile2 profile, int row, String... fields) {
        // getChildAt returns null for a missing row, so the editor must already show at least
        // row+1 degree rows. fields needs at least four values, in the order of ids.
        tap(profile.findViewById(R.id.llEducationEdit));
        View degree = profile.llEduContainer.getChildAt(row);
        int[] ids = {R.id.etStudy, R.id.etInstutation, R.id.etFrom, R.id.etTo};
        for (int i = 0; i < ids.length; i++) ((EditText) degree.findViewById(ids[i])).setText(fields[i]);
        tap(profile.llSave);
    }

    /** Focuses the field, which opens the picker of AllSearchActivity; picks the row and hands its result back. */
    private static void pick(MyProfile2 profile, View field, final String row) throws Exception {
        field.requestFocus();
        // The one-element array lets the polling lambda hand the started intent back out.
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null);
        final Activity search = open(started[0]);
        final RecyclerView rows = search.findViewById(R.id.rvLocationlist);
        until(() -> {
            // A RecyclerView creates its row views only when it is measured and laid out, so each
            // poll lays it out at 480x2000 before looking for the row.
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 2000);
            for (int i = 0; i < rows.getChildCount(); i++)
                if (((TextView) rows.getChildAt(i).findViewById(R.id.tvAddress)).getText().toString().equals(row)) {
                    tap(rows.getChildAt(i));
                    // The poll ends only once the tap has finished the search screen, so its
                    // result is set by then.
                    return search.isFinishing();
                }
            return false;
        });
        // Delivers the search screen's result code and data to the profile, as if it had returned
        // normally.
        shadowOf(profile).receiveResult(started[0], shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The device's geocoder, which has no service here: it reads the place's parts from its name. */
    @Implements(Geocoder.class)
    public static class PlaceGeocoder {
        @Implementation
        protected List<Address> getFromLocationName(String name, int maxResults) {
            // Splits on a comma plus optional spaces. A name with fewer than four parts throws
            // here; for example, "Adyar, Chennai, Tamil Nadu, India" gives sub-locality Adyar,
            // locality Chennai, admin area Tamil Nadu and country India.
            String[] parts = name.split(",\\s*");
            Address place = new Address(Locale.getDefault());
            place.setSubLocality(parts[0]);
            place.setLocality(parts[1]);
            place.setAdminArea(parts[2]);
            place.setCountryName(parts[3]);
            // The coordinates are fixed whatever the name, maxResults is ignored, and exactly one
            // address is returned.
            place.setLatitude(13.0);
            place.setLongitude(80.25);
            return Collections.singletonList(place);
        }
    }

    @Test
    @Config(shadows = PlaceGeocoder.class)
    public void practiceOfAClinicIsSavedAndTheDrawerShowsIt() throws Exception {
        signedUpDoctor();
        final MyProfile2 profile = profile();
        tap(profile.findViewById(R.id.llPracticeEdit));
        // A name of only a space is refused with the empty-name toast, so the check ignores
        // surrounding whitespace.
        profile.edtClinicName.setText(" ");
        tap(profile.llSave);
        assertEquals("Clinic name should not be empty.", ShadowToast.getTextOfLatestToast());
        profile.edtClinicName.setText("Rao Family Clinic");
        profile.edtFees.setText("450");
        pick(profile, profile.tvCity, "Chennai");
        pick(profile, profile.tvLocation, "Adyar");
        // Focusing the currency field opens a list dialog, and item 0 is the entry that the final
        // check expects to be stored as INR.
        profile.tvCurrency.requestFocus();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        // The clinic location opens a place search: typing "Adyar" fills predictions, the first
        // one is tapped, and the result is handed back the same way as in pick.
        profile.edtClinicLocation.requestFocus();
        final Intent[] started = new Intent[1];
        until(() -> (started[0] = shadowOf(profile).getNextStartedActivity()) != null);
        final Activity places = open(started[0]);
        ((EditText) places.findViewById(R.id.edtData1)).setText("Adyar");
        final RecyclerView predictions = places.findViewById(R.id.rvLocationlist);
        until(() -> {
            predictions.measure(0, 0);
            predictions.layout(0, 0, 480, 2000);
            return predictions.getChildCount() > 0;
        });
        tap(predictions.getChildAt(0));
        until(places::isFinishing);
        shadowOf(profile).receiveResult(started[0], shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The expected text has the same comma-separated form that PlaceGeocoder splits.
        assertEquals("Adyar, Chennai, Tamil Nadu, India", profile.edtClinicLocation.getText().toString());
        profile.tiePhone1.setText("9840012345");
        tap(profile.llSave);
        until(() -> texts(profile).contains("Rao Family Clinic (Active)"));
        JsonObject clinic = backend.store.address(doctorId, addressId);
        // The stored city is the code "CHN", not the "Chennai" that was picked.
        assertEquals("CHN", clinic.get("CityTown").getAsString());
        assertEquals(450, clinic.getAsJsonObject("ExtDetails").get("Fees").getAsInt());
        assertEquals("INR", backend.store.doctor(doctorId).getAsJsonObject("DoctorSettings").get("CurrencyCode").getAsString());
        // The save also updates the cached LoginResponse and the drawer's clinic list, which shows
        // the name in upper case.
        assertEquals("Rao Family Clinic", LoginResponse.getInstance(profile).getArrdoctorAddress().get(0).getClinicName());
        assertEquals("RAO FAMILY CLINIC", ((TextView) profile.lvClinics.getAdapter().getView(0, null, profile.lvClinics)
                .findViewById(R.id.tvDrawerOperation)).getText().toString());
    }

    /** Sets the time picker that the start or end time opens and confirms it. */
    private static void time(View field, int hour, int minute) {
        tap(field);
        // The cast assumes the tap opened a TimePickerDialog as the latest dialog. The positive
        // button confirms the time set by updateTime.
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Picks Monday, the start and end times, and taps ADD. */
    private static void addMonday(MyProfile2 profile, int from, int to) {
        // Only whole hours are set, so 9 and 12 give "09:00 to 12:00".
        tap(profile.tvMonday);
        time(profile.llStartTime, from, 0);
        time(profile.llEndTime, to, 0);
        tap(profile.ivAddTimeslot);
    }

    @Test
    public void weekdayTimingsAreAddedAndAnOverlapIsRefused() throws Exception {
        signedUpDoctor();
        final MyProfile2 profile = profile();
        tap(profile.findViewById(R.id.llPracticeEdit));
        // This button opens the form for a new timing row.
        profile.fabAddTimeSlots.performClick();
        addMonday(profile, 9, 12);
        until(() -> texts(profile).contains("09:00 to 12:00"));
        // The array is read once and checked again after the refused overlap, so that check relies
        // on the store updating it in place.
        final JsonArray timings = backend.store.doctor(doctorId).getAsJsonArray("DoctorConsultation");
        assertEquals(1, timings.size());
        assertEquals("MON", timings.get(0).getAsJsonObject().get("DayCD").getAsString());

        // 11:00–13:00 overlaps 09:00–12:00 because 11 is before 12, so it is refused and the count
        // stays 1.
        addMonday(profile, 11, 13);
        until(() -> "Any day cannot have overlapped timings.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, timings.size());
    }

    /** Brings up the clinic's photos: the practice's editor, then the photos button. */
    private static GridView photos(final MyProfile2 profile) throws Exception {
        tap(profile.findViewById(R.id.llPracticeEdit));
        profile.fabAddClinincPhotos.performClick();
        // Waits for the grid's first cell; the tests use child 0 as the add cell.
        until(() -> profile.gv_ClinicImages.getChildCount() > 0);
        return profile.gv_ClinicImages;
    }

    @Test
    public void aClinicPhotoIsAddedFromAFileShownAndDeleted() throws Exception {
        signedUpDoctor();
        MyProfile2 profile = profile();
        tap(photos(profile).getChildAt(0));
        tap(profile.findViewById(R.id.tvGallery));
        // The intent the gallery pick was started with; receiveResult needs it to route the result
        // back.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        // a cancelled pick uploads nothing
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        // Runs the main looper for a second so that any upload triggered by the cancel would have
        // happened before the store is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(backend.store.images.isEmpty());
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A real 64x48 JPEG, served from a registered content URI, so the app decodes and uploads
        // actual image bytes.
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(profile.getContentResolver()).registerInputStream(file, new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(file));
        until(() -> "Photo added".equals(ShadowToast.getTextOfLatestToast()));
        // The upload is stored on the clinic's address under ExtDetails, ClinicImages,
        // ArrayClinivdocuments.
        JsonArray documents = backend.store.address(doctorId, addressId).getAsJsonObject("ExtDetails")
                .getAsJsonObject("ClinicImages").getAsJsonArray("ArrayClinivdocuments");
        assertEquals(1, documents.size());
        try (InputStream served = new URL(documents.get(0).getAsJsonObject().get("FileURL").getAsString()).openStream()) {
            // read() returns -1 at end of stream, so this asserts that the stored URL serves at
            // least one byte.
            assertTrue(served.read() >= 0);
        }

        // The profile is reopened from the drawer so the grid is rebuilt from the backend.
        final MyProfile2 again = (MyProfile2) open(drawer(profile, 4));
        until(() -> texts(again).contains("Dr.Asha Rao"));
        GridView grid = photos(again);
        assertEquals(2, grid.getAdapter().getCount());
        // Long-clicking cell 1, the uploaded photo, selects it; llrefresh then asks for deletion
        // and the SweetAlert confirm removes it. The poll relies on the documents array read above
        // being emptied in place.
        grid.getChildAt(1).performLongClick();
        tap(again.llrefresh);
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        until(() -> documents.size() == 0);
    }
}
