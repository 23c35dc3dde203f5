package hCue.doctorLite;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import hCue.doctorLite.Fragments.DentalHistoryFragment;
import hCue.doctorLite.Fragments.MedicalHistoryFragment;
import hCue.doctorLite.Fragments.NotesFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consultation, part one: opening it, the patient header, medical and dental history, notes with
 * vitals, visit reasons, diagnosis, investigations, case photos and voice notes.
 */
public class ConsultationNotesTest extends AppTest {

    private long patientId, appointmentId;

    @Test
    public void aDentistsConsultationOpensWithElevenTabsAndItsPatientHeaderIsEdited() throws Exception {
        Consultation consultation = consultation("DNT");
        assertEquals(Arrays.asList("PAST RECORDS", "MEDICAL HISTORY", "DENTAL HISTORY", "DENTAL CHART", "SOFT TISSUES & TMJ",
                "TREATMENT", "NOTES", "PRESCRIPTION", "LAB TEST", "BILLING", "SUMMARY"), tabs(consultation));
        View medical = page(consultation, MedicalHistoryFragment.class);
        assertEquals("Ravi Kumar", ((TextView) medical.findViewById(R.id.tvPatientName)).getText().toString());
        assertEquals("34Y 0M / Male", ((TextView) page(consultation, NotesFragment.class).findViewById(R.id.tvPatientAge)).getText().toString());

        tap(medical.findViewById(R.id.ivEditProfile));
        View header = consultation.findViewById(R.id.llPatientProfile);
        assertEquals(View.VISIBLE, header.getVisibility());
        ((EditText) header.findViewById(R.id.edt_patient_name)).setText("Ravi Shankar");
        EditText email = (EditText) header.findViewById(R.id.edt_email);
        email.setText("ravi@mail");
        tap(header.findViewById(R.id.tv_book));
        assertEquals("Please enter valid email Id.", String.valueOf(email.getError()));
        email.setText("ravi@mail.test");
        tap(header.findViewById(R.id.tv_book));
        until(() -> header.getVisibility() == View.GONE);

        JsonObject patient = backend.store.patient(patientId);
        assertEquals("Patient details updated successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Ravi Shankar", patient.getAsJsonArray("Patient").get(0).getAsJsonObject().get("FullName").getAsString());
        assertEquals("ravi@mail.test", patient.getAsJsonArray("PatientEmail").get(0).getAsJsonObject().get("EmailID").getAsString());
        for (Class<? extends Fragment> type : Arrays.asList(MedicalHistoryFragment.class, NotesFragment.class))
            assertEquals("Ravi Shankar", ((TextView) page(consultation, type).findViewById(R.id.tvPatientName)).getText().toString());
    }

    @Test
    public void historiesReachTheSummary() throws Exception {
        Consultation consultation = consultation("DNT");
        View medical = page(consultation, MedicalHistoryFragment.class);
        // notes are for a ticked or at-risk item only
        View asthma = row(medical, "Asthma");
        tap(asthma.findViewById(R.id.ivNotes));
        assertEquals(View.GONE, asthma.findViewById(R.id.llEdit).getVisibility());
        View diabetes = row(medical, "Diabetes");
        tap(diabetes.findViewById(R.id.ivTick));
        tap(diabetes.findViewById(R.id.ivNotes));
        ((EditText) diabetes.findViewById(R.id.etNotes)).setText("Since 2015");
        tab(consultation, "DENTAL HISTORY");
        View gums = row(page(consultation, DentalHistoryFragment.class), "Bleeding gums");
        tap(gums.findViewById(R.id.ivTick));
        tap(gums.findViewById(R.id.ivNotes));
        ((EditText) gums.findViewById(R.id.etNotes)).setText("After brushing");
        tab(consultation, "SUMMARY");

        JsonObject vitals = sent(consultation).getAsJsonObject("PatientCaseVitals");
        assertEquals("{\"1\":\"Y\",\"51\":\"Y\"}", vitals.get("History").toString());
        assertEquals("{\"1\":\"Since 2015\",\"51\":\"After brushing\"}", vitals.get("HistotyNotes").toString());
        assertTrue(texts(consultation).containsAll(Arrays.asList("Diabetes", "Since 2015", "Bleeding gums", "After brushing")));
    }

    @Test
    public void anotherDoctorsNotesWithVitalsReasonsDiagnosisAndInvestigationsReachTheSummary() throws Exception {
        Consultation consultation = consultation("GPR");
        assertEquals(Arrays.asList("PAST RECORDS", "MEDICAL HISTORY", "NOTES", "PRESCRIPTION", "LAB TEST", "BILLING", "SUMMARY"),
                tabs(consultation));
        tab(consultation, "NOTES");
        View notes = page(consultation, NotesFragment.class);
        EditText temperature = (EditText) notes.findViewById(R.id.edtTmp);
        type(temperature, "115");
        assertEquals("1", temperature.getText().toString());
        temperature.setText("");
        type(temperature, "98.6");
        type((EditText) notes.findViewById(R.id.edtBpMm), "120");
        type((EditText) notes.findViewById(R.id.edtBpHg), "80");
        type((EditText) notes.findViewById(R.id.etnote), "Cough for three days");
        type((EditText) notes.findViewById(R.id.etDoctornote), "Rest and fluids");

        Activity reasons = pick(consultation, notes, R.id.llVisitReason);
        tap(row(reasons.findViewById(R.id.lvSearchList), "General consultation"));
        done(consultation, reasons);
        Activity diagnoses = pick(consultation, notes, R.id.llDiagnosisContainer);
        tap(row(diagnoses.findViewById(R.id.rvLocationlist), "Viral fever"));
        done(consultation, diagnoses);
        Activity investigations = pick(consultation, notes, R.id.llInvestigationContainer);
        tap(row(investigations.findViewById(R.id.lvSearchList), "Chest X-ray"));
        done(consultation, investigations);
        tab(consultation, "SUMMARY");

        JsonObject patientCase = sent(consultation);
        JsonObject vitals = patientCase.getAsJsonObject("PatientCaseVitals").getAsJsonObject("Vitals");
        assertEquals("98.6 120 80", vitals.get("TMP").getAsString() + " " + vitals.get("BPL").getAsString() + " " + vitals.get("BPH").getAsString());
        assertEquals("{\"VisitRsn\":[\"General consultation\"],\"Investigation\":[\"Chest X-ray\"],\"Diagnostic\":[\"Viral fever\"]}",
                patientCase.get("Notes").toString());
        assertEquals("Cough for three days", patientCase.get("SymptomNotes").getAsString());
        assertEquals("Rest and fluids", patientCase.get("DoctorNotes").getAsString());
        assertEquals(appointmentId, patientCase.get("AppointmentID").getAsLong());
        assertTrue(texts(consultation).containsAll(Arrays.asList("General consultation", "Viral fever", "Chest X-ray",
                "Temparature", "98.6", "BP", "120", "/80", "Cough for three days", "Rest and fluids")));
    }

    @Test
    public void casePhotosAndVoiceNotesAreUploadedAndDeleted() throws Exception {
        Consultation consultation = consultation("GPR");
        tab(consultation, "NOTES");
        View notes = page(consultation, NotesFragment.class);

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "rash.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        tap(notes.findViewById(R.id.tvUploadPhotos));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(consultation).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        shadowOf(consultation).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        final GridView photos = (GridView) notes.findViewById(R.id.gvPhotos);
        until(() -> photos.getAdapter().getCount() == 1);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        voiceNote(notes, new byte[2000]);
        final ListView voices = (ListView) notes.findViewById(R.id.lvVoiceNotes);
        until(() -> voices.getAdapter().getCount() == 1);
        // a voice note over 5 MB is refused
        voiceNote(notes, new byte[6 * 1024 * 1024]);
        assertEquals("File size should not exceed 5MB.",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvInfo)).getText().toString());
        assertEquals(1, voices.getAdapter().getCount());

        tab(consultation, "SUMMARY");
        JsonObject patientCase = sent(consultation);
        String photo = patientCase.getAsJsonObject("CaseDocuments").get("1").getAsString();
        String voice = patientCase.getAsJsonObject("VoiceDocuments").get("1").getAsString();
        assertTrue(backend.store.files.containsKey(Long.parseLong(photo)));
        assertTrue(backend.store.files.containsKey(Long.parseLong(voice)));
        assertTrue(texts(consultation).contains("  00:03"));

        tab(consultation, "NOTES");
        until(() -> photos.getChildCount() == 1);
        tap(photos.getChildAt(0).findViewById(R.id.ivClose));
        until(() -> photos.getAdapter().getCount() == 0);
        assertTrue(!backend.store.files.containsKey(Long.parseLong(photo)));
        assertEquals(View.VISIBLE, notes.findViewById(R.id.tvNoUploads).getVisibility());
    }

    @Test
    public void aFollowUpStartsFromTheEarlierCase() throws Exception {
        JsonObject earlier = new Gson().fromJson("{\"PatientCase\": {\"USRType\": \"DOCTOR\", \"DoctorNotes\": \"Rest\","
                + " \"Notes\": {\"VisitRsn\": [\"Follow-up visit\"]},"
                + " \"PatientCaseVitals\": {\"Vitals\": {\"TMP\": \"99.1\"}, \"History\": {\"2\": \"R\"}, \"HistotyNotes\": {\"2\": \"On medication\"}}}}",
                JsonObject.class);
        Activity pastRecords = pastRecords("GPR", earlier);
        final ListView visits = (ListView) pastRecords.findViewById(R.id.lvCommon);
        until(() -> visits.getChildCount() == 1);
        tap(visits.getChildAt(0));
        Activity summary = next(pastRecords);
        tap(summary.findViewById(R.id.tvContinueFallow));
        final Consultation consultation = (Consultation) next(summary);
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);

        View hypertension = row(page(consultation, MedicalHistoryFragment.class), "Hypertension");
        assertEquals(View.VISIBLE, hypertension.findViewById(R.id.llEdit).getVisibility());
        assertEquals("On medication", ((EditText) hypertension.findViewById(R.id.etNotes)).getText().toString());
        View notes = page(consultation, NotesFragment.class);
        assertEquals("99.1", ((EditText) notes.findViewById(R.id.edtTmp)).getText().toString());
        assertEquals("Rest", ((EditText) notes.findViewById(R.id.etDoctornote)).getText().toString());
        tab(consultation, "SUMMARY");
        JsonObject patientCase = sent(consultation);
        assertEquals(earlier.get("PatientCaseID"), patientCase.get("ReVisitPatientCaseID"));
        assertEquals("{\"2\":\"R\"}", patientCase.getAsJsonObject("PatientCaseVitals").get("History").toString());
    }

    // ---- helpers ----

    /** Records a voice note in the notes' popup; the recorder writes nothing here, the sound is handed in. */
    private static void voiceNote(View notes, byte[] sound) throws Exception {
        tap(notes.findViewById(R.id.tvUploadVoices));
        Dialog popup = ShadowDialog.getLatestDialog();
        // the popup's timer re-posts itself at once while recording: stop before the looper runs again
        popup.findViewById(R.id.tvRecord).performClick();
        popup.findViewById(R.id.tvStop).performClick();
        View save = popup.findViewById(R.id.tvSave);
        try (FileOutputStream out = new FileOutputStream((String) save.getTag())) {
            out.write(sound);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource((String) save.getTag()), new ShadowMediaPlayer.MediaInfo(3000, 0));
        tap(save);
    }

    /** The PatientCase of the SummaryRequest that the summary sends, as it is sent. */
    private static JsonObject sent(Consultation consultation) {
        return new Gson().toJsonTree(consultation.getSummaryrquset()).getAsJsonObject().getAsJsonObject("PatientCase");
    }

    /**
     * From the app's start to a new consultation of a full-version doctor of the speciality: the
     * calendar's booked slot of today, its START, then the past records (none yet); the pager's
     * tabs are built once the billing lookup has answered.
     */
    private Consultation consultation(String speciality) throws Exception {
        final Consultation consultation = (Consultation) next(pastRecords(speciality, null));
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);
        return consultation;
    }

    /**
     * From the app's start to the past records of a full-version doctor's patient: the calendar's
     * booked slot of today and its START. The patient's earlier case, if any, is stored first.
     */
    private Activity pastRecords(String speciality, JsonObject earlierCase) throws Exception {
        signedUpDoctor(speciality);
        fullVersion();
        String day = new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toUpperCase();
        JsonObject timing = backend.store.addTiming(doctorId, addressId, day, "09:00", "10:00", 15, 300);
        patientId = backend.store.addPatient(doctorId, "Mr", "Ravi Kumar", 'M', 34, 9840098400L)
                .getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
        JsonObject appointment = new JsonObject();
        appointmentId = backend.store.nextId();
        appointment.addProperty("AppointmentID", appointmentId);
        appointment.addProperty("DoctorID", doctorId);
        appointment.addProperty("AddressID", addressId);
        appointment.add("AddressConsultID", timing.get("AddressConsultID"));
        appointment.addProperty("PatientID", patientId);
        appointment.addProperty("ConsultationDt", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        appointment.addProperty("DayCD", day);
        appointment.addProperty("StartTime", "09:15");
        appointment.addProperty("EndTime", "09:30");
        appointment.addProperty("AppointmentStatus", "B");
        appointment.addProperty("TokenNumber", 2);
        backend.store.appointments.put(appointmentId, appointment);
        if (earlierCase != null) {
            earlierCase.getAsJsonObject("PatientCase").addProperty("PatientID", patientId);
            earlierCase.getAsJsonObject("PatientCase").addProperty("DoctorID", doctorId);
            earlierCase.addProperty("PatientCaseID", backend.store.nextId());
            earlierCase.addProperty("AppointmentID", 0);
            earlierCase.addProperty("PatientID", patientId);
            earlierCase.addProperty("DoctorID", doctorId);
            earlierCase.addProperty("ConsultationDt", System.currentTimeMillis() - 7 * 24 * 3600 * 1000L);
            earlierCase.addProperty("StartTime", "10:00");
            backend.store.cases.put(earlierCase.get("PatientCaseID").getAsLong(), earlierCase);
        }

        final ChooseDateTime calendar = (ChooseDateTime) loginFromStart();
        until(() -> calendar.lv_day_calendar1 != null && calendar.lv_day_calendar1.getAdapter().getCount() > 0);
        ListView slots = calendar.lv_day_calendar1;
        for (int i = 0; i < slots.getAdapter().getCount(); i++) {
            View slot = slots.getAdapter().getView(i, null, slots);
            if (((TextView) slot.findViewById(R.id.tv_time)).getText().toString().trim().equals("09:15")) tap(slot);
        }
        Activity booked = next(calendar);
        tap(booked.findViewById(R.id.llStart));
        return next(booked);
    }

    /** The view of the consultation's page of that fragment class. */
    private static View page(Activity consultation, Class<? extends Fragment> type) throws Exception {
        for (Fragment f : ((FragmentActivity) consultation).getSupportFragmentManager().getFragments())
            if (type.isInstance(f)) return f.getView();
        throw new AssertionError("no page " + type.getSimpleName());
    }

    private static List<String> tabs(Activity consultation) {
        TabLayout tabs = (TabLayout) consultation.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) titles.add(String.valueOf(tabs.getTabAt(i).getText()));
        return titles;
    }

    /** Taps the consultation's tab of that title. */
    private static void tab(Activity consultation, String title) throws Exception {
        TabLayout tabs = (TabLayout) consultation.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++)
            if (title.equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                tap((View) tabs.getTabAt(i).view);
                return;
            }
        throw new AssertionError("no tab " + title);
    }

    /** The row (a child of a list under root) that shows the text, once it is there. */
    private static View row(final View root, final String text) throws Exception {
        final View[] found = new View[1];
        until(() -> (found[0] = find(root, text)) != null);
        View row = found[0];
        while (!(row.getParent() instanceof RecyclerView || row.getParent() instanceof AdapterView)) row = (View) row.getParent();
        return row;
    }

    /** Types the text one key at a time, as the input filters see typing. */
    private static void type(EditText field, String text) {
        for (char c : text.toCharArray()) field.append(String.valueOf(c));
    }

    /** Taps the last (empty) row of a notes list; returns the picker it opens. */
    private static Activity pick(Activity consultation, View notes, int list) throws Exception {
        LinearLayout rows = (LinearLayout) notes.findViewById(list);
        tap(rows.getChildAt(rows.getChildCount() - 1).findViewById(R.id.etMultiple));
        return next(consultation);
    }

    /** Taps the picker's save and hands its result back to the consultation. */
    private static void done(Activity consultation, Activity picker) throws Exception {
        tap(picker.findViewById(R.id.llSave));
        assertTrue(picker.isFinishing());
        shadowOf(consultation).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                shadowOf(picker).getResultIntent());
    }
}
