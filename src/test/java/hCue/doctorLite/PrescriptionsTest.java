/*
 * Robolectric tests that run the app from its start to a new consultation for one patient, then
 * use the prescription and lab test tabs. They check the rows those tabs list, the dialogs and
 * toasts they raise, and the JSON of the summary request they build. consultation() creates the
 * doctor and patient only while the patientId field is still zero, so a test that creates its own
 * patient first gets its consultation for that patient. Each search screen is handled the same
 * way: next() takes the activity just started, and pick() taps a row there and hands the result
 * back to the consultation by hand.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;


import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.DOA.MedicalCasePrescription;
import hCue.doctorLite.DOA.NotesPatientCase;
import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.Model.SummaryRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A consultation's prescription (medicines, pharmacy, templates, past prescriptions) and lab tests. */
public class PrescriptionsTest extends AppTest {

    /** PRESCRIPTION and LAB TEST among a general physician's seven tabs. */
    private static final int PRESCRIPTION = 3, LAB = 4, SUMMARY = 6;

    /**
     * Zero means no patient exists yet; JUnit makes a new instance for each test, so every test
     * starts at zero.
     */
    private long patientId;

    @Test
    public void aPrescribedMedicineWithItsPharmacyReachesTheSummary() throws Exception {
        // The consultation opens on a fresh patient with no earlier cases, so it skips the
        // past-records step.
        Consultation consultation = consultation();
        View tab = tab(consultation, PRESCRIPTION);

        // Adding with no medicine chosen must raise a validation dialog rather than add a row.
        tap(tab.findViewById(R.id.tvAddMedicine));
        assertTrue(dialogTexts().contains("Medicine Name Should not be empty."));
        ShadowDialog.getLatestDialog().dismiss();

        tap(tab.findViewById(R.id.etMedicineName));
        Activity search = next(consultation);
        ((EditText) search.findViewById(R.id.edtData1)).setText("para");
        // Choosing the medicine fills its type on the tab as "Tablet", while the JSON at the end
        // expects the code "TAB".
        pick(consultation, search, "Paracetamol 500 mg");
        assertEquals("Tablet", text(tab, R.id.etMedicineType));
        // Two morning taps give a morning dose of 1 and one evening tap gives 0.5, which shows
        // that each tap adds 0.5.
        tap(tab.findViewById(R.id.ivMorPlus));
        tap(tab.findViewById(R.id.ivMorPlus));
        tap(tab.findViewById(R.id.ivEvePlus));
        ((EditText) tab.findViewById(R.id.etDuration)).setText("2");
        // With the duration at 2, choosing weeks makes 2 × 7 = 14 days and DayMode "W".
        tap(tab.findViewById(R.id.tvWeeks));
        tap(tab.findViewById(R.id.llAfterMeal));
        tap(tab.findViewById(R.id.tvAddMedicine));
        ListView medicines = tab.findViewById(R.id.lvPrescriptions);
        assertEquals(1, medicines.getAdapter().getCount());
        // Expects the 2 weeks from above, shown in days.
        assertEquals("14 Days", text(medicines.getChildAt(0), R.id.tvDuration));
        // Expects the morning, middle and evening doses (1, 0, 0.5) with the meal choice.
        assertEquals("1 - 0 - 0.5   (After Meal)", text(medicines.getChildAt(0), R.id.tvDosage));

        tap(tab.findViewById(R.id.etPharmaType));
        // A pharmacy is chosen once for the whole prescription and is sent as the prescription's
        // PharmaID, not per medicine.
        pick(consultation, next(consultation), "Adyar Medicals");
        assertEquals("Adyar Medicals", text(tab, R.id.etPharmaType));

        // Jumping to the summary builds the SummaryRequest that sent() then reads.
        tap(tab.findViewById(R.id.tvJumptosummary));
        assertTrue(shown(page(consultation, SUMMARY)).contains("Paracetamol 500 mg"));
        JsonObject prescription = sent(consultation).getAsJsonObject("MedicalCasePrescription");
        assertEquals(701, prescription.get("PharmaID").getAsInt());
        assertEquals("FRDP", prescription.get("PharmaWrkFlowStatusID").getAsString());
        JsonObject medicine = prescription.getAsJsonArray("addUpdateRecord").get(0).getAsJsonObject();
        assertEquals("Paracetamol 500 mg", medicine.get("Medicine").getAsString());
        assertEquals("TAB", medicine.get("MedicineType").getAsString());
        assertEquals(14, medicine.get("NumberofDays").getAsInt());
        assertEquals("W", medicine.get("DayMode").getAsString());
        // The dose is sent as a float string, so the 1 shown on screen arrives as "1.0".
        assertEquals("1.0", medicine.get("Dosage1").getAsString());
        assertEquals("0.5", medicine.get("Dosage4").getAsString());
        assertEquals(false, medicine.get("BeforeAfter").getAsBoolean());
        assertEquals("FRDP", medicine.get("PharmaWrkFlowStatusID").getAsString());
    }

    @Test
    public void aSavedTemplateFillsALaterPrescription() throws Exception {
        Consultation consultation = consultation();
        View tab = tab(consultation, PRESCRIPTION);
        tap(tab.findViewById(R.id.etMedicineName));
        Activity search = next(consultation);
        ((EditText) search.findViewById(R.id.edtData1)).setText("amox");
        pick(consultation, search, "Amoxicillin 500 mg");
        tap(tab.findViewById(R.id.ivMorPlus));
        ((EditText) tab.findViewById(R.id.etDuration)).setText("5");
        tap(tab.findViewById(R.id.tvAddMedicine));

        // Saving opens a popup that asks for the template name.
        tap(tab.findViewById(R.id.tvSave));
        Dialog popup = ShadowDialog.getLatestDialog();
        // Done with an empty name must only toast; the expected toast text ends with a space.
        tap(popup.findViewById(R.id.tvDone));
        assertEquals("Enter Template name ", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.etTemplate)).setText("Throat infection");
        tap(popup.findViewById(R.id.tvDone));
        // Saving the template completes asynchronously, so the test polls for the success toast.
        until(() -> "Template added successfully".equals(ShadowToast.getTextOfLatestToast()));
        // The backend stores templates under the doctor's ID; the first template's first detail
        // must hold the medicine.
        assertEquals("Amoxicillin 500 mg", backend.store.templates.get(doctorId).get(0)
                .getAsJsonArray("TemplateDetails").get(0).getAsJsonObject().get("Medicine").getAsString());

        ListView medicines = tab.findViewById(R.id.lvPrescriptions);
        // Removing the medicine first empties the list, so the row that reappears can only come
        // from the template.
        tap(medicines.getChildAt(0).findViewById(R.id.ivClose));
        assertEquals(0, medicines.getAdapter().getCount());
        tap(tab.findViewById(R.id.etTemplate));
        pick(consultation, next(consultation), "Throat infection");
        assertEquals("Throat infection", text(tab, R.id.etTemplate));
        assertEquals(1, medicines.getAdapter().getCount());
        assertEquals("Amoxicillin 500 mg", text(medicines.getChildAt(0), R.id.tvMedicineName));
    }

    @Test
    public void aLabTestWithItsLabReachesTheSummary() throws Exception {
        Consultation consultation = consultation();
        View tab = tab(consultation, LAB);

        // Same empty-input check as for medicines, here for the lab test field.
        tap(tab.findViewById(R.id.tvAddLabTest));
        assertTrue(dialogTexts().contains("Lab Test Should not be empty."));
        ShadowDialog.getLatestDialog().dismiss();

        tap(tab.findViewById(R.id.etLabTest));
        Activity search = next(consultation);
        ((EditText) search.findViewById(R.id.edtData1)).setText("blood s");
        // Choosing the test fills its instruction text on the tab.
        pick(consultation, search, "Blood sugar fasting");
        assertEquals("Fast for 10 hours before the test", text(tab, R.id.etTestInstruction));
        tap(tab.findViewById(R.id.tvAddLabTest));
        ListView tests = tab.findViewById(R.id.lvLabTest);
        assertEquals(1, tests.getAdapter().getCount());

        // Unlike the pharmacy, a lab is chosen on each test's own row and is sent inside that
        // test's entry.
        tap(tests.getChildAt(0).findViewById(R.id.etLabType));
        pick(consultation, next(consultation), "City Diagnostics");
        assertEquals("City Diagnostics", text(tests.getChildAt(0), R.id.etLabType));

        tap(tab.findViewById(R.id.tvJumptosummary));
        assertTrue(shown(page(consultation, SUMMARY)).contains("Blood sugar fasting"));
        JsonObject test = sent(consultation).getAsJsonArray("LabCasePrescription").get(0).getAsJsonObject();
        assertEquals("Blood sugar fasting", test.get("LabTestName").getAsString());
        // Expects the ID the backend gives the chosen lab.
        assertEquals(801, test.get("LabID").getAsInt());
        assertEquals("City Diagnostics", test.get("LabName").getAsString());
        assertEquals("FRDL", test.get("LabWrkFlowStatusID").getAsString());
    }

    @Test
    public void theMedicinesAndLabTestsOfAnEarlierVisitAreShown() throws Exception {
        // Sets patientId before consultation() runs, so that consultation() reuses this patient
        // instead of creating another.
        signedUpDoctor();
        patientId = patient();
        // Builds an earlier case with one medicine and one lab test, then posts it as the app
        // would, before the consultation opens.
        SummaryRequest earlier = new SummaryRequest();
        NotesPatientCase visit = new NotesPatientCase();
        visit.setPatientID(patientId);
        visit.setDoctorID(doctorId);
        earlier.setPatientCase(visit);
        PrescriptionDO medicine = new PrescriptionDO();
        medicine.setMedicine("Cetirizine 10 mg");
        medicine.setMedicineType("TAB");
        medicine.setNumberofDays(5);
        medicine.setDosage4("1");
        MedicalCasePrescription medicines = new MedicalCasePrescription();
        medicines.setPrescriptionDOs(new ArrayList<>(Collections.singletonList(medicine)));
        earlier.setMedicalCasePrescription(medicines);
        LabCasePresDO test = new LabCasePresDO();
        test.setLabTestName("Urine routine");
        test.setLabNotes("Early morning sample");
        earlier.setLabCasePrescriptions(new ArrayList<>(Collections.singletonList(test)));
        post("/patientCase/addCompletePatientCasePrescription", new Gson().toJson(earlier));
        // Because a case now exists, consultation() has to tap Start New on the past records
        // screen.
        Consultation consultation = consultation();

        View prescription = tab(consultation, PRESCRIPTION);
        tap(prescription.findViewById(R.id.tvPastMedications));
        final Activity previous = next(consultation);
        final ListView lastVisit = previous.findViewById(R.id.lvPreviousMedicines);
        // The list is filled asynchronously; exactly one row is expected, the medicine posted
        // above.
        until(() -> lastVisit.getChildCount() == 1);
        assertEquals("Cetirizine 10 mg", text(lastVisit.getChildAt(0), R.id.tvMedicineName));
        tap(lastVisit.getChildAt(0).findViewById(R.id.cbMedicineselect));
        tap(previous.findViewById(R.id.btnAdd));
        // The Add button finishes the screen with a result, which must be delivered to the
        // consultation by hand, as pick() does for rows.
        shadowOf(consultation).receiveResult(previous.getIntent(), shadowOf(previous).getResultCode(), shadowOf(previous).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = prescription.findViewById(R.id.lvPrescriptions);
        assertEquals("Cetirizine 10 mg", text(list.getChildAt(0), R.id.tvMedicineName));

        View lab = tab(consultation, LAB);
        tap(lab.findViewById(R.id.tvPastTestScans));
        final Activity pastLabs = next(consultation);
        // Both the test name and its notes from the earlier case must be shown.
        until(() -> texts(pastLabs).contains("Urine routine"));
        assertTrue(texts(pastLabs).contains("Early morning sample"));
    }

    // ---------------------------------------------------------------------------------------------

    /**
     * From the app's start to a new consultation of a full-version general physician for a
     * patient of theirs, through My Patients' consultation action; the pager's tabs are built.
     */
    private Consultation consultation() throws Exception {
        // The doctor and patient are created only once for each test; a test that created its
        // patient earlier keeps it.
        if (patientId == 0) {
            signedUpDoctor();
            patientId = patient();
        }
        fullVersion();
        // Adds a timing for today's weekday, upper-cased in English (for example "MON"), so that
        // the calendar waited on below has entries for today.
        backend.store.addTiming(doctorId, addressId, new SimpleDateFormat("EEE", Locale.ENGLISH).format(new Date()).toUpperCase(),
                "09:00", "13:00", 15, 300);
        final ChooseDateTime calendar = (ChooseDateTime) loginFromStart();
        // Login leads to the calendar; its day list must be filled before the drawer is used.
        until(() -> calendar.lv_day_calendar1 != null && calendar.lv_day_calendar1.getAdapter().getCount() > 0);
        final ListView drawer = calendar.findViewById(R.id.lvDrawerItems);
        // Clicks the third drawer item (position 2), which opens the patient list.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        final Activity patients = next(calendar);
        final RecyclerView list = patients.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() > 0);
        // Selects the first patient, then starts a consultation through the consultation action.
        tap(list.getChildAt(0));
        tap(patients.findViewById(R.id.llConsultation));
        final Activity pastRecords = opened(patients, AppointmentPastRecords.class);
        // The past records screen offers Start New only when the patient has cases; the test waits
        // until that button is shown and the list is filled before tapping it.
        if (!backend.store.cases.isEmpty()) {
            until(() -> pastRecords.findViewById(R.id.tvStartNew).isShown() && ((ListView) pastRecords.findViewById(R.id.lvCommon)).getCount() > 0);
            tap(pastRecords.findViewById(R.id.tvStartNew));
        }
        // In both branches, the consultation is started from the past records screen.
        final Consultation consultation = opened(pastRecords, Consultation.class);
        // The pager's adapter is set after setup, and tab() and page() need it.
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);
        return consultation;
    }

    /** Waits for the activity to start one of the type (passing over others it started) and brings that up. */
    private static <T extends Activity> T opened(final Activity from, final Class<T> type) throws Exception {
        // A one-element array lets the lambda keep the matching intent.
        final Intent[] started = new Intent[1];
        // Each getNextStartedActivity call takes one started intent off the queue, so intents for
        // other activity types are dropped while polling.
        until(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent().getClassName().equals(type.getName()));
        // setup() creates, starts and resumes the activity and makes it visible, so its views can
        // be tapped.
        return Robolectric.buildActivity(type, started[0]).setup().get();
    }

    /** A patient of the signed-up doctor, in the backend's store; returns the PatientID. */
    private long patient() {
        // Takes the PatientID from the first entry of the Patient array that the store returns.
        return backend.store.addPatient(doctorId, "Mr", "Ravi Kumar", 'M', 34, 9876500011L)
                .getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
    }

    /** Sends the JSON to the backend as the app does. */
    private void post(String path, String json) throws Exception {
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(backend.url() + path).openConnection();
        // Enabling output makes HttpURLConnection send a POST instead of a GET.
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        connection.getOutputStream().write(json.getBytes("UTF-8"));
        // Reading the response code sends the request; any status other than 200 fails the test.
        assertEquals(200, connection.getResponseCode());
    }

    /** The view of the consultation's page at that position. */
    private static View page(Consultation consultation, int position) {
        // Asks the pager's own adapter for the fragment at that position and returns the
        // fragment's view.
        return ((Consultation.ViewPagerAdapter) ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter())
                .getItem(position).getView();
    }

    /** The SummaryRequest that the summary sends, as JSON. */
    private static JsonObject sent(Consultation consultation) {
        // Converting the consultation's SummaryRequest to a tree lets the tests read its fields by
        // JSON key.
        return new Gson().toJsonTree(consultation.getSummaryrquset()).getAsJsonObject();
    }

    /** Taps the consultation's tab of that position; returns the tab's view. */
    private static View tab(Consultation consultation, int position) throws Exception {
        TabLayout tabs = consultation.findViewById(R.id.tabs);
        // Taps the tab itself, then checks that the pager moved to the same position.
        tap(tabs.getTabAt(position).view);
        ViewPager pager = consultation.findViewById(R.id.viewpager);
        assertEquals(position, pager.getCurrentItem());
        return page(consultation, position);
    }

    /** In a search screen, waits for the row with the text, taps it and hands its result back to the caller. */
    private static void pick(Activity caller, final Activity search, final String row) throws Exception {
        final View[] found = new View[1];
        // Polls the search screen's whole view tree until a view with the row text appears, since
        // the results load asynchronously.
        until(() -> (found[0] = find(search.getWindow().getDecorView(), row)) != null);
        View clickable = found[0];
        while (!clickable.isClickable()) clickable = (View) clickable.getParent();
        tap(clickable);
        // Picking a row must finish the search screen with a result.
        assertTrue(search.isFinishing());
        // Sends the search's intent, result code and data to the caller, so the caller handles the
        // result as a returned activity.
        shadowOf(caller).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Runs the main looper's pending work so that the caller's views show the result before
        // the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }


    /**
     * Text of the TextView with that id under parent.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The texts of the dialog shown last. */
    private static List<String> dialogTexts() {
        // Reads the window of the most recent dialog, which is the validation dialog in the tests.
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /** The texts of the shown TextViews under the view. */
    private static List<String> shown(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // isShown also checks the ancestors, so a hidden branch is skipped with all its children.
        if (!view.isShown()) return;
        // Empty TextViews are left out, so the list holds only visible non-empty text in tree
        // order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        // Recurses depth-first through each child in index order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
    }
}
