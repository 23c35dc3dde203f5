/*
 * Tests for a patient's records. patient() adds a patient to the fake backend, and
 * finished/summary post a dated consultation through the app's own RestClient, the way the summary
 * screen would. The tests then drive the UI from login through My Patients into health records,
 * past records, uploads, consultation tabs and due screens, checking texts and the backend store.
 * patient() must run before summary, finished and dues, because they all read patientId; doctorId,
 * addressId and backend come from AppTest. row, tab and consultationTab wait for lists to fill and
 * fetch the fragment pages of view pagers.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.DOA.MedicalCasePrescription;
import hCue.doctorLite.DOA.NotesPatientCase;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.DOA.PatientCaseVitals;
import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.DOA.Vitals;
import hCue.doctorLite.Model.CompleteAppointmentRequest;
import hCue.doctorLite.Model.GetPatientBillingRequest;
import hCue.doctorLite.Model.GetPatientBillingResponce;
import hCue.doctorLite.Model.Notes;
import hCue.doctorLite.Model.SummaryRequest;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patients' records: health records, past visits, past labs and prescriptions, uploaded files, dues. */
public class RecordsTest extends AppTest {

    /**
     * Stays 0 until patient() runs, and summary and dues send whatever value it holds.
     */
    private long patientId;

    private void patient() {
        // The new patient's id is read from the first entry of the "Patient" array in the store's
        // answer.
        patientId = backend.store.addPatient(doctorId, "Mr", "Ravi Kumar", 'M', 34, 9840011111L)
                .getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
    }

    /**
     * Finishes a consultation of the patient days ago as the summary screen does: an appointment,
     * then the SummaryRequest posted by the app's own client; returns the backend's answer or error.
     */
    private String finished(int daysAgo, String medicine, String labTest, int cost, int received) throws Exception {
        return post(summary(daysAgo, medicine, labTest, cost, received));
    }

    /**
     * Builds one of each part: an appointment daysAgo back with status "S", put straight into the
     * store; a case with a fever diagnosis and a temperature of 101; one five-day tablet; one
     * completed lab test; and one bill. For example, cost 500 with 200 received gives a balance of
     * 300, which the due tests read back.
     */
    private SummaryRequest summary(int daysAgo, String medicine, String labTest, int cost, int received) {
        Calendar day = Calendar.getInstance();
        // Subtracting the days moves the date back across month ends as needed, and the date is
        // formatted in the default time zone.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        long appointmentId = backend.store.nextId();
        JsonObject appointment = new JsonObject();
        appointment.addProperty("AppointmentID", appointmentId);
        appointment.addProperty("DoctorID", doctorId);
        appointment.addProperty("AddressID", addressId);
        appointment.addProperty("PatientID", patientId);
        appointment.addProperty("ConsultationDt", new SimpleDateFormat("yyyy-MM-dd").format(day.getTime()));
        appointment.addProperty("StartTime", "10:30");
        // The test that checks the finished case expects the backend to turn this status into "E".
        appointment.addProperty("AppointmentStatus", "S");
        backend.store.appointments.put(appointmentId, appointment);

        NotesPatientCase patientCase = new NotesPatientCase();
        patientCase.setAppointmentID(appointmentId);
        patientCase.setPatientID(patientId);
        patientCase.setDoctorID(doctorId);
        patientCase.setDiagnostic("Viral fever");
        Vitals vitals = new Vitals();
        vitals.setTMP("101");
        PatientCaseVitals caseVitals = new PatientCaseVitals();
        caseVitals.setVitals(vitals);
        LinkedHashMap<Integer, String> history = new LinkedHashMap<>();
        history.put(1, "Y");
        caseVitals.setHistory(history);
        patientCase.setPatientCaseVitals(caseVitals);
        patientCase.setNotes(new Notes());
        SummaryRequest summary = new SummaryRequest();
        summary.setUSRId(doctorId);
        summary.setUSRType("DOCTOR");
        summary.setPatientCase(patientCase);
        PrescriptionDO prescription = new PrescriptionDO();
        prescription.setRowID(1);
        prescription.setMedicine(medicine);
        prescription.setNumberofDays(5);
        prescription.setDosage1("1");
        prescription.setDosage2("0");
        // Dosage 3 is left unset, and the summaries are expected to show this prescription as
        // "1-0-1".
        prescription.setDosage4("1");
        prescription.setMedicineType("TAB");
        ArrayList<PrescriptionDO> prescriptions = new ArrayList<>();
        prescriptions.add(prescription);
        MedicalCasePrescription medical = new MedicalCasePrescription();
        medical.setPrescriptionDOs(prescriptions);
        summary.setMedicalCasePrescription(medical);
        LabCasePresDO lab = new LabCasePresDO();
        lab.setRowID(1);
        lab.setLabTestName(labTest);
        lab.setLabName("City Labs");
        // The records' tests list shows this status as "Completed.".
        lab.setLabWrkFlowStatusID("LCOM");
        ArrayList<LabCasePresDO> labs = new ArrayList<>();
        labs.add(lab);
        summary.setLabCasePrescriptions(labs);
        BillingInfo bill = new BillingInfo();
        bill.setRowID(1);
        bill.setProcedureName("Consultation");
        bill.setProcedureCost(cost);
        bill.setMultiplyfactor(1);
        // Both the advance and the billed amount are the received sum, and the balance is what
        // remains; with 300 of 300 received, the balance is 0.
        bill.setAdvancePaid(received);
        bill.setBilledCost(received);
        bill.setBalance(cost - received);
        ArrayList<BillingInfo> billing = new ArrayList<>();
        billing.add(bill);
        summary.setBillingInfos(billing);
        return summary;
    }

    private String post(SummaryRequest summary) throws Exception {
        // Any answer that is not a String becomes "error", so callers compare the result with
        // "Success".
        Object answer = answer((RestCallback<String> c) -> RestClient.getAPI("https://case-api.example").finalsubmit(summary, c));
        return answer instanceof String ? (String) answer : "error";
    }

    /** From the app's start: the drawer's My Patients, the patient's row; returns My Patients with its action panel. */
    private Activity patientActions() throws Exception {
        Activity calendar = loginFromStart();
        ((ListView) calendar.findViewById(R.id.lvDrawerItems)).performItemClick(null, 2, 2);
        final Activity patients = next(calendar);
        final RecyclerView list = (RecyclerView) patients.findViewById(R.id.recyclerview);
        // The patient list fills later, so the code waits for a row. With one patient, row 0 is
        // that patient, and clicking it shows the action panel.
        until(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        return patients;
    }

    private static View row(final ListView list, final int position) throws Exception {
        // getChildAt counts only views currently laid out, so this waits until the row exists.
        until(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    /** The list of the records' tab at the index. */
    private static ListView tab(Activity records, int index) throws Exception {
        ((ViewPager) records.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Idling the main looper lets the pager create the page's fragment and its view.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = (ViewPager) records.findViewById(R.id.viewpager);
        // For a page that already exists, instantiateItem returns its fragment. Tab indexes 0 to 3
        // are visits, medications, tests and uploaded files.
        Fragment tab = (Fragment) pager.getAdapter().instantiateItem(pager, index);
        return (ListView) tab.getView().findViewById(R.id.lvCommon);
    }

    /**
     * Collects each TextView's text depth-first, EditTexts included. Each element is one view's
     * whole text, so contains matches an entire text and not part of one.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof android.widget.TextView) texts.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    @Test
    public void healthRecordsShowTheVisitsMedicationsTestsAndTheirSummaries() throws Exception {
        signedUpDoctor();
        patient();
        assertEquals("Success", finished(9, "Paracetamol 500", "Blood count", 300, 300));
        assertEquals("Success", finished(2, "Azithromycin 250", "Chest X-ray", 500, 200));

        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llHealth));
        Activity records = next(patients);
        // The first page's list is found directly through the pager, without tab().
        ListView visits = (ListView) records.findViewById(R.id.viewpager).findViewById(R.id.lvCommon);
        // Row 1 opens the visit whose summary lists Paracetamol 500, the one from nine days ago.
        List<String> newest = texts(row(visits, 1));
        assertTrue(newest.toString(), newest.contains("Dr. Asha Rao"));
        assertTrue(newest.contains("Rao Clinic"));
        assertTrue(newest.contains("General Physician"));
        row(visits, 1).performClick();
        Activity summary = next(records);
        assertEquals(VisitsSummary.class, summary.getClass());
        assertTrue(texts(summary).toString(), texts(summary).containsAll(Arrays.asList("Paracetamol 500", "1-0-1", "Diabetes", "101", "Blood count")));
        assertEquals(View.VISIBLE, summary.findViewById(R.id.llDiagnosisNotes).getVisibility());
        assertEquals("Viral fever", ((android.widget.TextView) summary.findViewById(R.id.tvDiagnosisNotes)).getText().toString());

        // In both the medication and test tabs, row 0 is the visit from two days ago and row 1 is
        // the visit from nine days ago.
        row(tab(records, 1), 0).performClick();
        Activity medication = next(records);
        assertEquals(MedicationSummary.class, medication.getClass());
        assertTrue(texts(medication).toString(), texts(medication).containsAll(Arrays.asList("Azithromycin 250", "1-0-1", "5 Days")));

        assertTrue(texts(row(tab(records, 2), 1)).containsAll(Arrays.asList("Blood count", "City Labs", "Completed.")));
        row(tab(records, 2), 0).performClick();
        Activity test = next(records);
        assertEquals(TestResultsSummary.class, test.getClass());
        assertTrue(texts(test).toString(), texts(test).containsAll(Arrays.asList("Chest X-ray", "City Labs", "Dr.Asha Rao")));
    }
    @Test
    public void theHealthRecordsOfAPatientWithoutConsultationsSayThereIsNothingYet() throws Exception {
        signedUpDoctor();
        patient();
        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llHealth));
        final Activity records = next(patients);
        // With no consultations, both the visits tab and the tests tab show their empty messages.
        until(() -> texts(records).contains("No visits to display"));
        tab(records, 2);
        until(() -> texts(records).contains("No tests to display."));
    }

    @Test
    public void pastRecordsBeforeAConsultationListTheVisitsNewestFirstAndStartANewOne() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        finished(9, "Paracetamol 500", "Blood count", 300, 300);
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);

        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llConsultation));
        Activity past = next(patients);
        assertEquals(AppointmentPastRecords.class, past.getClass());
        ListView visits = (ListView) past.findViewById(R.id.lvCommon);
        // Dates use the default locale's month names. Row 0 is two days ago, and row 1 is nine
        // days ago (2 plus 7 more), so the list is newest first.
        SimpleDateFormat format = new SimpleDateFormat("dd MMM yy");
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        assertTrue(texts(row(visits, 0)).toString(), texts(row(visits, 0)).contains(format.format(day.getTime())));
        day.add(Calendar.DAY_OF_MONTH, -7);
        assertTrue(texts(row(visits, 1)).contains(format.format(day.getTime())));
        row(visits, 0).performClick();
        Activity summary = next(past);
        assertTrue(texts(summary).toString(), texts(summary).contains("Azithromycin 250"));

        tap(past.findViewById(R.id.tvStartNew));
        Intent consultation = shadowOf(past).getNextStartedActivity();
        assertEquals(Consultation.class.getName(), consultation.getComponent().getClassName());
        // The case handed to Consultation is expected to be the second key of the store's case
        // map, which is the later consultation when the map keeps insertion order.
        assertEquals(backend.store.cases.keySet().toArray()[1],
                ((CaseHistory) consultation.getSerializableExtra("PreCaseHistiry")).getPatientCase().getPatientCaseID());
    }

    @Test
    public void withoutPastVisitsThePastRecordsOpenTheConsultationAtOnce() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llConsultation));
        final Activity past = next(patients);
        final Intent[] started = new Intent[1];
        // With no past visits, the past records screen starts Consultation by itself. The poll
        // catches that start, and the null check below shows nothing else was started.
        until(() -> (started[0] = shadowOf(past).getNextStartedActivity()) != null);
        assertEquals(Consultation.class.getName(), started[0].getComponent().getClassName());
        assertNull("Consultation is opened once", shadowOf(past).getNextStartedActivity());
    }

    @Test
    public void aFinishedConsultationIsTheCaseOfItsAppointmentWhoseBillsGiveThePatientsDues() throws Exception {
        signedUpDoctor();
        patient();
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);
        JsonObject stored = backend.store.cases.values().iterator().next();
        assertEquals("E", backend.store.appointments.get(stored.get("AppointmentID").getAsLong()).get("AppointmentStatus").getAsString());
        // Posting the case gives its bill a nonzero BillID, which the settling post reuses.
        long billId = stored.getAsJsonArray("BillingInfo").get(0).getAsJsonObject().get("BillID").getAsLong();
        assertTrue(billId != 0);
        // 500 cost minus 200 received leaves total dues of 300.
        assertEquals(300, dues().getPatientCaseBillingAmtInfos().get(0).getTotalBalanceCost(), 0);
        assertEquals("Y", dues().getPatientCaseBillingInfos().get(0).getPreviousBill());

        // The next consultation settles 100 of the earlier bill.
        SummaryRequest settling = summary(0, "Cetirizine", "Urine test", 500, 100);
        // Reusing the earlier BillID makes this bill an update of that one: 100 more received
        // gives a balance of 300 - 100 = 200 and total received of 200 + 100 = 300.
        settling.getBillingInfos().get(0).setBillID(billId);
        settling.getBillingInfos().get(0).setBalance(200);
        settling.getBillingInfos().get(0).setAdvancePaid(300);
        settling.getBillingInfos().get(0).setPreviousBill("Y");
        assertEquals("Success", post(settling));
        assertEquals(200, dues().getPatientCaseBillingAmtInfos().get(0).getTotalBalanceCost(), 0);
        assertEquals(300, dues().getPatientCaseBillingInfos().get(0).getTotalReceivedCost());

        // The basic version's finish is a case of its appointment too.
        JsonObject appointment = backend.store.appointments.get(stored.get("AppointmentID").getAsLong()).deepCopy();
        appointment.addProperty("AppointmentID", 1L);
        appointment.addProperty("AppointmentStatus", "S");
        backend.store.appointments.put(1L, appointment);
        CompleteAppointmentRequest finish = new CompleteAppointmentRequest();
        CompleteAppointmentRequest.PatientCase finished = finish.new PatientCase();
        finished.setAppointmentID(1L);
        finished.setDoctorID(doctorId);
        finished.setPatientID(patientId);
        finish.setPatientCase(finished);
        answer((RestCallback<String> c) -> RestClient.getAPI("https://legacy-api.example").addCompletePatientCasePrescription(finish, c));
        // Three cases: the two posted summaries plus this finish. The status check reads the
        // object put into the store, so it relies on the store updating it in place.
        assertEquals(3, backend.store.cases.size());
        assertEquals("E", appointment.get("AppointmentStatus").getAsString());
    }

    private PatientBillingRow dues() throws Exception {
        GetPatientBillingRequest request = new GetPatientBillingRequest();
        request.setDoctorID(doctorId);
        request.setPageNumber(1);
        // One page of up to 40 rows is enough for this patient's few bills.
        request.setPageSize(40);
        request.setPatientID(patientId);
        return ((GetPatientBillingResponce) answer((RestCallback<GetPatientBillingResponce> c) ->
                RestClient.getAPI("https://api.example").GetPatientBilling(request, c))).getPatientBillingRow();
    }
    @Test
    public void anImageUploadedForAPatientsConsultationIsStoredAndListedInTheRecords() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);
        long caseId = backend.store.cases.keySet().iterator().next();

        final Activity patients = patientActions();
        tap(patients.findViewById(R.id.tv_uploadimages));
        final Activity upload = next(patients);
        final RecyclerView consultations = (RecyclerView) upload.findViewById(R.id.rv_consultation);
        // The upload screen lists the patient's consultations; exactly one exists here.
        until(() -> consultations.getAdapter() != null && consultations.getAdapter().getItemCount() == 1);
        final GridView images = (GridView) upload.findViewById(R.id.gv_treatment_images);
        tap(upload.findViewById(R.id.btn_upload));
        // Uploading before any image is picked only shows this toast.
        assertEquals("No image(s) found to upload!", ShadowToast.getTextOfLatestToast());
        // Cell 0 of the grid acts as the add cell; a fresh view from the adapter carries its click
        // handler.
        images.getAdapter().getView(0, null, images).performClick();
        tap(upload.findViewById(R.id.tvGallery));
        Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
        Uri picture = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A real 40x30 PNG is served from the registered URI, so the app reads actual image bytes.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(upload.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        // Two grid items: the add cell plus the picked image.
        until(() -> images.getAdapter().getCount() == 2);
        tap(upload.findViewById(R.id.btn_upload));
        until(() -> backend.store.files.size() == 1);
        JsonObject file = backend.store.files.values().iterator().next();
        // The stored file is linked to the consultation's case and typed as lab images.
        assertEquals(caseId, file.get("PatientCaseID").getAsLong());
        assertEquals("LAB_IMGS", file.get("docType").getAsString());

        tap(patients.findViewById(R.id.llHealth));
        Activity records = next(patients);
        // Tab 3 of the records lists the uploaded files.
        View uploaded = row(tab(records, 3), 0);
        assertTrue(texts(uploaded).toString(), texts(uploaded).contains("Dr.Asha Rao"));
        assertTrue(texts(uploaded).contains(file.get("FileName").getAsString()));
        tap(uploaded.findViewById(R.id.ivRecordsPic));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.imageDialog) != null);
    }
    @Test
    public void aConsultationShowsThePastLabTestsAndTakesOverPreviousPrescriptions() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        finished(9, "Paracetamol 500", "Blood count", 300, 300);
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);
        Consultation consultation = consultation();

        // Tab 4 of the consultation links to the past tests. Row 1 is the older visit's Blood
        // count.
        tap(consultationTab(consultation, 4).findViewById(R.id.tvPastTestScans));
        Activity labs = next(consultation);
        ListView tests = (ListView) labs.findViewById(R.id.lvPastList);
        assertTrue(texts(row(tests, 1)).toString(), texts(row(tests, 1)).containsAll(Arrays.asList("Blood count", "City Labs", " - Completed")));

        tap(consultationTab(consultation, 3).findViewById(R.id.tvPastMedications));
        Activity previous = next(consultation);
        View medicine = row((ListView) previous.findViewById(R.id.lvPreviousMedicines), 0);
        // Only one previous medicine is listed, the latest visit's Azithromycin, even though both
        // visits prescribed one.
        assertEquals(1, ((ListView) previous.findViewById(R.id.lvPreviousMedicines)).getCount());
        assertTrue(texts(medicine).contains("Azithromycin 250"));
        ((android.widget.CheckBox) medicine.findViewById(R.id.cbMedicineselect)).setChecked(true);
        // Adding the checked medicine returns it to Consultation as the PrescriptionDO extra with
        // RESULT_OK.
        tap(previous.findViewById(R.id.btnAdd));
        assertEquals(Activity.RESULT_OK, shadowOf(previous).getResultCode());
        assertEquals("Azithromycin 250", ((ArrayList<PrescriptionDO>) shadowOf(previous).getResultIntent()
                .getSerializableExtra("PrescriptionDO")).get(0).getMedicine());
    }

    @Test
    public void theBillingTabsPreviousDueComesFromTheEarlierBillsBalancesAndIsSettledThere() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        finished(9, "Paracetamol 500", "Blood count", 300, 300);
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);
        Consultation consultation = consultation();

        View billing = consultationTab(consultation, 5);
        // The previous due is the sum of earlier balances: 300 - 300 = 0 for the older visit plus
        // 500 - 200 = 300 for the newer one.
        assertTrue(texts(billing).toString(), texts(billing).contains("Previous Due: \u20b9300"));
        tap(billing.findViewById(R.id.tvPreviousDue));
        Activity due = next(consultation);
        assertTrue(texts(due).toString(), texts(due).contains("Previous Consultation Due: \u20b9300"));
        ((android.widget.EditText) due.findViewById(R.id.edtRecieved)).setText("400");
        assertEquals("Entered amount greater than treatment cost", ShadowToast.getTextOfLatestToast());
        assertEquals("0", ((android.widget.EditText) due.findViewById(R.id.edtRecieved)).getText().toString());
        ((android.widget.EditText) due.findViewById(R.id.edtRecieved)).setText("100");
        tap(due.findViewById(R.id.llSave));
        assertEquals("200", shadowOf(due).getResultIntent().getStringExtra("Balance"));
    }

    @Test
    public void aFollowUpOfAVisitShowsThatVisitsDueAsTheFollowUpDue() throws Exception {
        signedUpDoctor();
        fullVersion();
        patient();
        finished(2, "Azithromycin 250", "Chest X-ray", 500, 200);
        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llConsultation));
        final Activity past = next(patients);
        row((ListView) past.findViewById(R.id.lvCommon), 0).performClick();
        Activity summary = next(past);
        // Continuing the visit as a follow-up opens Consultation tied to that two-day-old visit.
        tap(summary.findViewById(R.id.tvContinueFallow));
        final Consultation consultation = (Consultation) next(summary);
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);

        ListView pastRecords = (ListView) consultationTab(consultation, 0).findViewById(R.id.lvCommon);
        assertTrue(texts(row(pastRecords, 0)).toString(), texts(row(pastRecords, 0)).contains("Rao Clinic"));
        View billing = consultationTab(consultation, 5);
        // The follow-up due is that visit's own balance of 500 - 200 = 300, and receiving all 300
        // leaves "0".
        assertTrue(texts(billing).toString(), texts(billing).contains("FollowUp Due: \u20b9300"));
        tap(billing.findViewById(R.id.llFallowUpDue));
        Activity due = next(consultation);
        assertEquals(FallowupDue.class, due.getClass());
        assertTrue(texts(due).toString(), texts(due).contains("Followup Consultation Due: \u20b9300"));
        ((android.widget.EditText) due.findViewById(R.id.edtRecieved)).setText("300");
        tap(due.findViewById(R.id.llSave));
        assertEquals("0", shadowOf(due).getResultIntent().getStringExtra("Balance"));
    }

    /** From the app's start: My Patients, the patient's consultation, past records' "start new"; the tabs are built. */
    private Consultation consultation() throws Exception {
        Activity patients = patientActions();
        tap(patients.findViewById(R.id.llConsultation));
        final Activity past = next(patients);
        // The code waits for a listed visit, because the past records screen opens a consultation
        // by itself when there is none.
        until(() -> ((ListView) past.findViewById(R.id.lvCommon)).getCount() > 0);
        tap(past.findViewById(R.id.tvStartNew));
        final Consultation consultation = (Consultation) next(past);
        // The consultation's pager gets its adapter later, so the tabs are used only after it is
        // set.
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);
        return consultation;
    }

    /** Taps the consultation's tab at the position; returns its page. */
    private static View consultationTab(Consultation consultation, int position) throws Exception {
        // The tab's own view is tapped so that the tab is selected as a user would select it. The
        // page is then fetched as its fragment's view.
        tap(((android.support.design.widget.TabLayout) consultation.findViewById(R.id.tabs)).getTabAt(position).view);
        ViewPager pager = (ViewPager) consultation.findViewById(R.id.viewpager);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, position)).getView();
    }
}
