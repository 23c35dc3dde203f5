/*
 * Robolectric tests that drive a dental consultation through its later tabs against a local
 * backend: the dental chart, soft tissues, treatment, billing, summary, follow-up booking,
 * finishing and printing. Each test builds its consultation through the consultation helpers,
 * which sign up a dentist, store a patient and walk from login through My Patients into the
 * consultation pager. The tests then tap views, hand finished screens' results back to their
 * callers, and check the backend store and the app's request objects. The patientId field is set
 * while the consultation is built and is read when an earlier case is stored.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.DOA.SubConditionTreatment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Consultation, part three: the dental chart, soft tissues and TMJ, treatment, billing, the summary
 * with its follow-up appointment, finishing and printing, and what the finished case leaves behind.
 */
public class ConsultationFinishTest extends AppTest {

    /**
     * Set by consultation(Object[]) when the patient is stored, and read afterwards by
     * earlierCase, so the patient must exist before any earlier case is written.
     */
    private long patientId;

    @Test
    public void aConditionPerToothWithImages() throws Exception {
        // Tab 3 of the pager is the dental chart. Tapping teeth 11 and 12 and then Add makes one
        // section that covers both teeth.
        Consultation consultation = consultation();
        View chart = tab(consultation, 3);
        tap(chart.findViewById(R.id.iv_tooth11));
        tap(chart.findViewById(R.id.iv_tooth12));
        tap(chart.findViewById(R.id.tvAdd));
        // a section without its condition holds the chart
        tap(chart.findViewById(R.id.tvNext));
        // The pager stays on tab 3 because the section has no condition yet.
        assertEquals("Please select condition.", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((ViewPager) consultation.findViewById(R.id.viewpager)).getCurrentItem());
        // another condition row, then the first one closed: the row left takes the notes and the condition
        ViewGroup rows = section(chart, 0).findViewById(R.id.llConditions);
        // The second child of the rows' parent adds another condition row, and closing the first
        // row leaves exactly one.
        tap(((ViewGroup) rows.getParent()).getChildAt(1));
        tap(rows.getChildAt(0).findViewById(R.id.ivClose));
        assertEquals(1, rows.getChildCount());
        tap(rows.getChildAt(0).findViewById(R.id.ivNotes));
        ((EditText) rows.getChildAt(0).findViewById(R.id.etNotes)).setText("Deep, near the pulp");
        condition(consultation, section(chart, 0), "Dental caries");

        // The primary-teeth switch asks for confirmation first, and the positive button accepts it
        // before tooth 51 is tapped.
        tap(chart.findViewById(R.id.tvPrimary));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        tap(chart.findViewById(R.id.ivp51teeth));
        tap(chart.findViewById(R.id.tvAdd));
        condition(consultation, section(chart, 1), "Gingivitis");

        tap(section(chart, 0).findViewById(R.id.ivUploadImage));
        // camera() clears the activities started earlier, so the intent returned here is the one
        // this tap started.
        Intent camera = camera(consultation, chart);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The result carries a small 40 by 30 bitmap under the "data" extra, in the form the
        // camera intent sends it back.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888));
        shadowOf(consultation).receiveResult(camera, Activity.RESULT_OK, photo);
        final TextView count = section(chart, 0).findViewById(R.id.tvUploadImageCount);
        // The count label is updated asynchronously after the upload, so the test waits for "(1)"
        // before opening the images.
        until(() -> count.getText().toString().equals("View Image(s) (1)"));
        tap(count);
        Activity images = next(consultation);
        assertEquals(1, ((ViewPager) images.findViewById(R.id.vpFullScreenImages)).getAdapter().getCount());

        // The test moves away from the chart to tab 4 before reading getDentalList, so it reads
        // the sections only after leaving the chart.
        tab(consultation, 4);
        List<DentalCasePrescription> sections = consultation.getDentalList();
        // describe() joins the body part's description, its ID and each condition. Teeth 11 and 12
        // give "Teeth 11, 12: Dental caries", and the second section has only tooth 51.
        assertEquals("Teeth 11, 12: Dental caries", describe(sections.get(0)));
        assertEquals("Teeth 51: Gingivitis", describe(sections.get(1)));
        assertEquals("Deep, near the pulp", sections.get(0).getListPatientCaseCondition().get(0).getConditionNotes());
        String url = sections.get(0).getTreatmentImageDOURIs().get(0);
        // Exactly one file reaches the backend store, the photo added to the first section.
        assertEquals(1, backend.store.files.size());
        assertTrue(url.contains("BFOR"));

        // deleting a section deletes its images on the server
        tap(section(chart, 0).findViewById(R.id.ivDeleteSection));
        // The deletion completes asynchronously. Once the list has shrunk to one, the Gingivitis
        // section is the one left, and the store holds no files.
        until(() -> consultation.getDentalList().size() == 1);
        assertEquals("Teeth 51: Gingivitis", describe(consultation.getDentalList().get(0)));
        assertEquals(0, backend.store.files.size());
    }

    @Test
    public void softTissuesAndTreatments() throws Exception {
        // Tab 5 is treatment, tab 3 is the chart, tab 4 is soft tissues and tab 6 comes after
        // treatment.
        Consultation consultation = consultation();
        // no condition yet: the treatment tab asks for one first
        View treatment = tab(consultation, 5);
        assertTrue(((TextView) treatment.findViewById(R.id.tvHelpText)).getText().toString().startsWith("You have not selected any CONDITIONS"));
        View chart = tab(consultation, 3);
        tap(chart.findViewById(R.id.iv_tooth36));
        tap(chart.findViewById(R.id.tvAdd));
        // Teeth 36 and 46 each get their own section with the same condition, Pulpitis, so there
        // are two treatment headers.
        condition(consultation, section(chart, 0), "Pulpitis");
        // a second tooth with the same condition: its treatment header is its own
        tap(chart.findViewById(R.id.iv_tooth46));
        tap(chart.findViewById(R.id.tvAdd));
        condition(consultation, section(chart, 1), "Pulpitis");

        View tissues = tab(consultation, 4);
        ExpandableListView groups = tissues.findViewById(R.id.lvExp);
        // child() scrolls the expandable list until the row is on screen, because rows that are
        // not shown have no view to tap.
        tap(child(groups, "Joint tenderness").findViewById(R.id.ivRight));
        // The group headers are clicked as list items, which toggles their expansion before later
        // rows of those groups are looked up.
        header(groups, "Soft Tissues & TMJ");
        header(groups, "Mucosa");
        tap(child(groups, "Tongue").findViewById(R.id.ivRight));
        // the same mucosa once more is turned from normal to abnormal, not listed twice
        tap(child(groups, "Tongue").findViewById(R.id.ivLeft));
        header(groups, "Mucosa");
        header(groups, "Others");
        tap(child(groups, "Lymphadenopathy").findViewById(R.id.ivLeft));
        List<String> shown = texts(consultation);
        assertTrue(shown.containsAll(Arrays.asList("Joint tenderness - Right", "Lymphadenopathy")));
        // indexOf finds the first occurrence, so a difference of exactly 1 means the first "Tongue
        // - " text is followed directly by "Abnormal".
        assertEquals(1, shown.indexOf("Abnormal") - shown.indexOf("Tongue - "));

        treatment = tab(consultation, 5);
        // The treatment tab now lists the condition with its tooth and the chosen soft tissue
        // findings.
        assertTrue(texts(consultation).containsAll(Arrays.asList("Pulpitis", "Teeth 36", "Joint tenderness - Right", "Tongue - Abnormal")));
        treatment.findViewById(R.id.edtTreatment).performClick();
        Activity treatments = next(consultation);
        // pick() taps the row in the search screen and then forwards that screen's result to the
        // consultation.
        pick(consultation, treatments, (ViewGroup) treatments.findViewById(R.id.lvSearchList), "Root canal treatment");
        treatment.findViewById(R.id.edtSelect).performClick();
        ListView statuses = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 3 of the status dialog's list is the one the assertion expects to read "Completed".
        statuses.performItemClick(statuses.getChildAt(3), 3, 3);
        assertEquals("Completed", ((TextView) treatment.findViewById(R.id.edtSelect)).getText().toString());
        // a photo during the treatment, shown full screen
        tap(treatment.findViewById(R.id.ivUploadImage));
        Intent camera = camera(consultation, treatment);
        shadowOf(consultation).receiveResult(camera, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888)));
        // After the photo returns, a list dialog asks what kind of image it is. Choosing item 0
        // and confirming stores the file with subDocType "DURING", as the next assertion checks.
        until(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog kind = (AlertDialog) ShadowDialog.getLatestDialog();
        kind.getListView().performItemClick(kind.getListView().getChildAt(0), 0, 0);
        kind.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        final TextView photos = treatment.findViewById(R.id.tvUploadImageCount);
        until(() -> photos.getText().toString().equals("View Image(s) (1)"));
        assertEquals("DURING", backend.store.files.values().iterator().next().get("subDocType").getAsString());
        tap(photos);
        Activity images = next(consultation);
        assertEquals(1, ((ViewPager) images.findViewById(R.id.vpFullScreenImages)).getAdapter().getCount());
        // Moving on to tab 6 leaves the treatment tab before the dental list is read.
        tab(consultation, 6);

        // the first tooth keeps its treatment: the second tooth's header, left without one, does not overwrite it
        assertEquals("Teeth 46: Pulpitis", describe(consultation.getDentalList().get(1)));
        // The first section's first condition keeps its treatment. The expected values are ID 52,
        // cost 4500 and status 1.
        SubConditionTreatment rootCanal = consultation.getDentalList().get(0).getListPatientCaseCondition().get(0).getConditionTreatment().get(0);
        assertEquals("Root canal treatment 52 4500 1", rootCanal.getTreatmentIDDesc() + " " + rootCanal.getTreatmentID() + " "
                + rootCanal.getTreatmentcost() + " " + rootCanal.getTreatMentStatusCD());
        List<String> sent = new ArrayList<>();
        // Each soft-tissue group's conditions are flattened to "ID desc: sub". The three groups
        // come out with IDs 1, 2 and 3, in the order the findings were tapped.
        for (DentalCasePrescription group : consultation.getSoftTissuesList())
            for (PatientCaseConditions condition : group.getListPatientCaseCondition())
                for (SubCondition sub : condition.getSubConditions()) sent.add(condition.getConditionID() + " " + condition.getConditionDesc() + ": " + sub.getSubConditionDesc());
        assertEquals(Arrays.asList("1 TMJ & Evaluations: Joint tenderness - Right", "2 Mucosa: Tongue - Abnormal", "3 Others: Lymphadenopathy"), sent);
    }

    @Test
    public void billingWithPreviousDue() throws Exception {
        // The earlier bill is Scaling, costing 800 with 300 paid, so earlierCase stores a balance
        // of 500, which shows as the previous due.
        Consultation consultation = consultation(new Object[] {"Scaling", 800, 300});
        // Tab 9 is billing and tab 10 is the summary.
        View billing = tab(consultation, 9);
        assertEquals("Previous Due: ₹500", text(billing, R.id.tvPreviousDue));
        tap(billing.findViewById(R.id.tvPreviousDue));
        Activity due = next(consultation);
        ((EditText) due.findViewById(R.id.edtRecieved)).setText("200");
        // The balance is the previous due minus the amount received: 500 - 200 = 300.
        assertEquals("300", text(due, R.id.edtBalance));
        tap(due.findViewById(R.id.llSave));
        // The due screen's result is handed back by hand, and the billing tab then shows the 300
        // still owed.
        shadowOf(consultation).receiveResult(due.getIntent(), shadowOf(due).getResultCode(), shadowOf(due).getResultIntent());
        assertEquals("Previous Due: ₹300", text(billing, R.id.tvPreviousDue));

        View first = item(consultation, billing, "Dental consultation");
        ((EditText) first.findViewById(R.id.edtDiscount)).setText("10");
        // The consultation costs 400, so a 10% discount gives 400 * 0.9 = 360, and receiving 200
        // leaves 160.
        assertEquals("360", text(first, R.id.edtDiscountedCost));
        ((EditText) first.findViewById(R.id.edtRecieved)).setText("200");
        assertEquals("160", text(first, R.id.edtBalance));
        View second = item(consultation, billing, "Dental X-ray (IOPA)");
        // a discount above 100% loses the digit typed last
        ((EditText) second.findViewById(R.id.edtDiscount)).setText("150");
        // Typing "150" leaves "15", a 15% discount, so 300 * 0.85 = 255.
        assertEquals("15", text(second, R.id.edtDiscount));
        assertEquals("255", text(second, R.id.edtDiscountedCost));
        ((EditText) second.findViewById(R.id.edtRecieved)).setText("255");
        // Totals cover only the new items. Cost is 400 + 300 = 700, discount is 40 + 45 = 85,
        // received is 200 + 255 = 455, and balance is 160 + 0 = 160.
        assertEquals(Arrays.asList("₹700", "₹85", "₹455", "₹160"), Arrays.asList(text(billing, R.id.tvTotalCost),
                text(billing, R.id.tvDiscounttotal), text(billing, R.id.tvTotalRecieved), text(billing, R.id.tvTotalBalance)));
        // The bills are read from getSummaryrquset only after moving to the summary tab.
        tab(consultation, 10);

        List<String> bills = new ArrayList<>();
        for (BillingInfo info : consultation.getSummaryrquset().getBillingInfos()) {
            // The BillingInfo objects are serialised with Gson so their fields can be read by
            // their JSON names.
            JsonObject bill = new com.google.gson.Gson().toJsonTree(info).getAsJsonObject();
            bills.add(bill.get("ProcedureName").getAsString() + " " + bill.get("ProcedureCost").getAsInt() + " " + bill.get("DiscountCost").getAsInt()
                    + "% paid " + bill.get("AdvancePaid").getAsInt() + " balance " + bill.get("Balance").getAsInt() + " " + bill.get("PreviousBill").getAsString());
        }
        // The earlier Scaling bill is also sent, with "Y". Its paid amount of 500 is the 300 paid
        // before plus the 200 received today, and its balance is 300.
        assertEquals(Arrays.asList("Scaling 800 0% paid 500 balance 300 Y", "Dental consultation 400 10% paid 200 balance 160 N",
                "Dental X-ray (IOPA) 300 15% paid 255 balance 0 N"), bills);
    }

    @Test
    public void summaryFollowUpFinishAndPrint() throws Exception {
        Consultation consultation = consultation();
        // The current weekday as an upper-case English short name, for example "MON", is the day
        // the store's timings are keyed by.
        String today = new java.text.SimpleDateFormat("EEE", java.util.Locale.ENGLISH).format(new java.util.Date()).toUpperCase();
        // Timings from 09:00 to 11:00 are added today at the doctor's first clinic and at the
        // second clinic, so the follow-up date a week later, which falls on the same weekday, has
        // free times at both.
        backend.store.addTiming(doctorId, addressId, today, "09:00", "11:00", 15, 300);
        // a second clinic of the doctor, where the follow-up is booked
        int shore = backend.store.addClinic(doctorId, "Shore Clinic", "3 Bay Road", "Chennai", 15, 300).get("AddressID").getAsInt();
        backend.store.addTiming(doctorId, shore, today, "09:00", "11:00", 15, 300);
        // The stored login and the reset login response make the app read the doctor's data again,
        // so it sees the second clinic added above.
        storedLogin();
        hCue.doctorLite.Utils.LoginResponse.resetLoginResponse();
        View chart = tab(consultation, 3);
        tap(chart.findViewById(R.id.iv_tooth46));
        tap(chart.findViewById(R.id.tvAdd));
        condition(consultation, section(chart, 0), "Dental caries");
        View billing = tab(consultation, 9);
        View item = item(consultation, billing, "Dental consultation");
        ((EditText) item.findViewById(R.id.edtRecieved)).setText("100");
        View summary = tab(consultation, 10);
        // The summary shows the condition, the 400 cost, the 100 received and the remaining 400 -
        // 100 = 300.
        assertTrue(texts(consultation).containsAll(Arrays.asList("Dental caries", "₹400", "₹100", "₹300")));

        // a follow-up in a week, booked in a free slot of that day
        tap(summary.findViewById(R.id.tvWeeks));
        ((EditText) summary.findViewById(R.id.etDuration)).setText("1");
        tap(summary.findViewById(R.id.btnAddFallowup));
        Activity followUp = next(consultation);
        tap(followUp.findViewById(R.id.btnSave));
        // Saving before a clinic is chosen only shows a toast and does not finish the screen.
        assertEquals("Please Select Clinic", ShadowToast.getTextOfLatestToast());
        ((android.widget.Spinner) followUp.findViewById(R.id.spClinicList)).setSelection(2);
        final android.widget.Spinner times = followUp.findViewById(R.id.spStartTime);
        // The start times are loaded after the clinic is chosen, so the test waits for more than
        // one entry. Entry 2 is the one the assertion expects to be 09:15.
        until(() -> times.getCount() > 1);
        times.setSelection(2);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        tap(followUp.findViewById(R.id.btnSave));
        until(followUp::isFinishing);
        shadowOf(consultation).receiveResult(followUp.getIntent(), shadowOf(followUp).getResultCode(), shadowOf(followUp).getResultIntent());
        // The expected booking date is today plus 7 * 86400000 ms, which is 604800000 ms,
        // formatted as yyyy-MM-dd.
        String inAWeek = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(System.currentTimeMillis() + 7 * 86400000L));
        JsonObject booked = backend.store.appointments.values().iterator().next();
        assertEquals(inAWeek + " 09:15 B " + shore, booked.get("ConsultationDt").getAsString() + " " + booked.get("StartTime").getAsString() + " "
                + booked.get("AppointmentStatus").getAsString() + " " + booked.get("AddressID").getAsInt());
        // The summary's next-visit text ends with the booked time once the follow-up result has
        // been handed back.
        assertTrue(text(summary, R.id.tvNextVisitdate).endsWith(" - 09:15"));

        // finish with print: the walk-in books its own appointment, which ends
        tap(summary.findViewById(R.id.tvNext));
        android.app.Dialog submit = ShadowDialog.getLatestDialog();
        // The print-and-submit choice is selected before Done, so the finished case leads on to
        // the print dialog.
        submit.findViewById(R.id.rbPrintSubmit).performClick(); // the first commit hides this choice
        tap(submit.findViewById(R.id.tvDone));
        // Finishing stores one case. The appointment it points to is the walk-in's own
        // appointment, and its status is "E".
        until(() -> backend.store.cases.size() == 1);
        JsonObject c = backend.store.cases.values().iterator().next();
        JsonObject visit = backend.store.appointments.get(c.get("AppointmentID").getAsLong());
        assertEquals("E", visit.get("AppointmentStatus").getAsString());
        assertEquals(7, c.getAsJsonObject("PatientCase").get("FollowUpDay").getAsInt());
        // The print dialog appears after the case is saved. The test waits until the newest dialog
        // contains the billing print option.
        until(() -> ShadowDialog.getLatestDialog().findViewById(R.id.llBilling) != null);
        android.app.Dialog print = ShadowDialog.getLatestDialog();
        tap(print.findViewById(R.id.llBilling));
        final Intent[] opened = new Intent[1];
        // The print is opened through a chooser, so the ACTION_VIEW intent is the EXTRA_INTENT
        // inside the started intent.
        until(() -> (opened[0] = shadowOf(consultation).getNextStartedActivity()) != null);
        Intent view = opened[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The downloaded bill is read as UTF-8 from the file the view intent points at. It must
        // hold the billed row and the patient's name.
        String document = new String(java.nio.file.Files.readAllBytes(new java.io.File(view.getData().getPath()).toPath()), "UTF-8");
        assertTrue(document.contains("<td>Dental consultation</td><td>400.0</td>"));
        assertTrue(document.contains("Ravi Kumar"));
        // a printout that can't be fetched opens nothing and says so
        backend.stop();
        tap(print.findViewById(R.id.llBilling));
        until(() -> "Unable to download the file. Please try again.".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(consultation).getNextStartedActivity());
        // OK on the print dialog moves on to the completion screen.
        tap(print.findViewById(R.id.tvOk));
        Activity confirmation = next(consultation);
        assertTrue(texts(confirmation).contains("CONSULTATION COMPLETED"));
    }

    @Test
    public void theFinishedCaseIsReadBack() throws Exception {
        Consultation consultation = consultation();
        View chart = tab(consultation, 3);
        tap(chart.findViewById(R.id.iv_tooth21));
        tap(chart.findViewById(R.id.tvAdd));
        condition(consultation, section(chart, 0), "Fractured tooth");
        View billing = tab(consultation, 9);
        ((EditText) item(consultation, billing, "Dental consultation").findViewById(R.id.edtRecieved)).setText("150");
        View summary = tab(consultation, 10);
        tap(summary.findViewById(R.id.tvNext));
        // Done in the submit dialog finishes without printing, and the consultation activity
        // finishes behind the confirmation.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tvDone));
        Activity confirmation = next(consultation);
        assertTrue(consultation.isFinishing());
        tap(confirmation.findViewById(R.id.tvDone));
        Activity appointments = next(confirmation);

        // My Patients: the balance the bill left
        ListView drawer = appointments.findViewById(R.id.lvDrawerItems);
        // Drawer item 2 opens My Patients, the same entry the consultation helper uses.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        Activity patients = next(appointments);
        final android.support.v7.widget.RecyclerView list = patients.findViewById(R.id.recyclerview);
        // Rows bind asynchronously, so the test waits until the first row's due text has been
        // filled before comparing it.
        until(() -> list.getChildCount() > 0 && text(list.getChildAt(0), R.id.tvDue).length() > 0);
        assertEquals("Due: 250 INR", text(list.getChildAt(0), R.id.tvDue));
        // the records: the visit with its tooth and condition
        tap(list.getChildAt(0));
        tap(patients.findViewById(R.id.llHealth));
        Activity records = next(patients);
        // The records load from the backend. The clinic's name shows up once the finished visit
        // has been read back.
        until(() -> texts(records).contains("Rao Clinic"));
        assertTrue(texts(records).containsAll(Arrays.asList("Dr. Asha Rao", "Dentist")));

        // the reports: what was received and what is still owed
        drawer = records.findViewById(R.id.lvDrawerItems);
        // Drawer item 3 opens the reports. They must show 250.0 outstanding, one patient seen and
        // 150.0 received.
        drawer.performItemClick(drawer.getChildAt(3), 3, 3);
        final Activity reports = next(records);
        until(() -> text(reports, R.id.tvOutstanding).equals("250.0 INR") && text(reports, R.id.tvPatientsSeenCount).equals("1"));
        assertEquals("150.0 INR", text(reports, R.id.tvTotalAmount));
    }

    @Test
    public void followUpDue() throws Exception {
        // The earlier bill is a root canal costing 4500 with 2000 paid. The fourth element makes
        // the consultation follow that visit up, so a follow-up due of 2500 is shown.
        Consultation consultation = consultation(new Object[] {"Root canal treatment", 4500, 2000, "follow-up"});
        View billing = tab(consultation, 9);
        assertEquals("FollowUp Due: ₹2500", text(billing, R.id.tvFallowUpDue));
        tap(billing.findViewById(R.id.llFallowUpDue));
        Activity due = next(consultation);
        ((EditText) due.findViewById(R.id.edtRecieved)).setText("1000");
        // 2500 - 1000 = 1500 is left. Received totals 2000 + 1000 = 3000 against the same
        // remaining 1500.
        assertEquals("1500", text(due, R.id.edtBalance));
        assertEquals(Arrays.asList("3000", "1500"), Arrays.asList(text(due, R.id.tvTotalRecieved), text(due, R.id.tvTotalBalance)));
        tap(due.findViewById(R.id.llSave));
        shadowOf(consultation).receiveResult(due.getIntent(), shadowOf(due).getResultCode(), shadowOf(due).getResultIntent());
        assertEquals("Followup Due: ₹1500", text(billing, R.id.tvFallowUpDue));
        tab(consultation, 10);

        // The follow-up bill keeps the BillID of the stored case's bill, and its "N" marks it
        // apart from the previous-bill case, which sends "Y".
        JsonObject bill = new com.google.gson.Gson().toJsonTree(consultation.getSummaryrquset().getBillingInfos().get(0)).getAsJsonObject();
        long billId = backend.store.cases.values().iterator().next().getAsJsonArray("BillingInfo").get(0).getAsJsonObject().get("BillID").getAsLong();
        assertEquals(billId + " Root canal treatment paid 3000 balance 1500 N", bill.get("BillID").getAsLong() + " " + bill.get("ProcedureName").getAsString()
                + " paid " + bill.get("AdvancePaid").getAsInt() + " balance " + bill.get("Balance").getAsInt() + " " + bill.get("PreviousBill").getAsString());
    }

    // ---- helpers ----

    /**
     * From the app's start to a new consultation of a full-version dentist for a patient of
     * theirs, through My Patients' consultation action; the pager's tabs are built.
     */
    private Consultation consultation() throws Exception {
        // Passing null stores no earlier case and starts a new consultation directly from the
        // past-records screen.
        return consultation(null);
    }

    /**
     * The same, with the earlier bill of the patient (procedure, cost, paid) stored first when one
     * is given; with a fourth element, the consultation follows that earlier visit up.
     */
    private Consultation consultation(Object[] earlierBill) throws Exception {
        // Each call signs up a new doctor and stores the patient Ravi Kumar. The test reads that
        // patient's ID out of the store's reply and keeps it in patientId.
        signedUpDoctor("DNT");
        fullVersion();
        patientId = backend.store.addPatient(doctorId, "Mr", "Ravi Kumar", 'M', 34, 9876500011L)
                .getAsJsonArray("Patient").get(0).getAsJsonObject().get("PatientID").getAsLong();
        // The array's elements are cast to String, Integer and Integer in that order. An array
        // with other element types fails with a ClassCastException.
        if (earlierBill != null) earlierCase((String) earlierBill[0], (Integer) earlierBill[1], (Integer) earlierBill[2]);
        Activity calendar = loginFromStart();
        final ListView drawer = calendar.findViewById(R.id.lvDrawerItems);
        // Drawer item 2 is My Patients. The list is filled asynchronously, so the test waits for a
        // row before tapping it.
        drawer.performItemClick(drawer.getChildAt(2), 2, 2);
        final Activity patients = next(calendar);
        final android.support.v7.widget.RecyclerView list = patients.findViewById(R.id.recyclerview);
        until(() -> list.getChildCount() > 0);
        tap(list.getChildAt(0));
        tap(patients.findViewById(R.id.llConsultation));
        Activity pastRecords = next(patients);
        Activity opener = pastRecords;
        // Without an earlier bill, the past-records screen opens the consultation itself. With
        // one, either a new visit is started or the first visit is opened and continued as a
        // follow-up.
        if (earlierBill != null) { // with a visit: start a new one, or follow the visit up
            final ListView visits = pastRecords.findViewById(R.id.lvCommon);
            until(() -> visits.getChildCount() > 0);
            if (earlierBill.length > 3) {
                tap(visits.getChildAt(0));
                opener = next(pastRecords);
                tap(opener.findViewById(R.id.tvContinueFallow));
            } else tap(pastRecords.findViewById(R.id.tvStartNew));
        }
        final Consultation consultation = (Consultation) next(opener);
        // The pager's adapter is set only after the consultation has loaded, so tab() can be used
        // only after this wait.
        until(() -> ((ViewPager) consultation.findViewById(R.id.viewpager)).getAdapter() != null);
        while (shadowOf(consultation).getNextStartedActivity() != null) ; // drops the starts seen on the way
        return consultation;
    }

    /** The soft tissues' row of that name, scrolling the list as a finger would until it is shown. */
    private static View child(ExpandableListView groups, final String name) throws Exception {
        // The one-element array lets the lambda store the row it found.
        final View[] found = new View[1];
        until(() -> {
            if ((found[0] = find(groups, name)) == null) {
                // The list is scrolled down a third of its height at a time. At the bottom it
                // jumps back to the top, so until() keeps searching the list in cycles.
                if (groups.canScrollList(1)) groups.scrollListBy(groups.getHeight() / 3);
                else groups.setSelection(0);
            }
            return found[0] != null;
        });
        // find may return a view nested inside a row, so the test walks up to the list's direct
        // child, which is what item clicks and positions refer to.
        View row = found[0];
        while (row.getParent() != groups) row = (View) row.getParent();
        return row;
    }

    /** Taps the soft tissues' group header of that name (the list's item click, as a finger's). */
    private static void header(ExpandableListView groups, String name) throws Exception {
        // getPositionForView needs the list's direct child, which child() returns, and the item ID
        // comes from that same position.
        View row = child(groups, name);
        int position = groups.getPositionForView(row);
        groups.performItemClick(row, position, groups.getItemIdAtPosition(position));
        // The main looper is run 300 ms ahead so that work the click posted within that time
        // finishes before the next lookup.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** A case of the patient finished a week ago with one bill, as addCompletePatientCasePrescription stores it. */
    private void earlierCase(String procedure, int cost, int paid) {
        // The case is dated 7 days (604800000 ms) ago. The bill and the case both take their IDs
        // from the store's own sequence.
        long caseId = backend.store.nextId(), when = System.currentTimeMillis() - 7 * 86400000L;
        JsonObject bill = new JsonObject();
        bill.addProperty("BillID", backend.store.nextId());
        bill.addProperty("RowID", 1);
        bill.addProperty("ProcedureName", procedure);
        bill.addProperty("ProcedureCost", cost);
        bill.addProperty("Multiplyfactor", 1);
        bill.addProperty("DiscountCost", 0);
        bill.addProperty("BilledCost", paid);
        bill.addProperty("AdvancePaid", paid);
        // The stored balance is cost minus paid. For example, Scaling 800 with 300 paid leaves
        // 500, which billing shows as the previous due.
        bill.addProperty("Balance", cost - paid);
        bill.addProperty("PatientCaseID", caseId);
        bill.addProperty("InvoiceDate", when);
        JsonObject patientCase = new JsonObject();
        patientCase.addProperty("PatientID", patientId);
        patientCase.addProperty("DoctorID", doctorId);
        JsonObject c = new JsonObject();
        c.add("PatientCase", patientCase);
        JsonArray bills = new JsonArray();
        bills.add(bill);
        c.add("BillingInfo", bills);
        c.addProperty("PatientCaseID", caseId);
        // AppointmentID 0 ties the earlier case to no stored appointment.
        c.addProperty("AppointmentID", 0);
        c.addProperty("PatientID", patientId);
        c.addProperty("DoctorID", doctorId);
        c.addProperty("ConsultationDt", when);
        c.addProperty("StartTime", "10:00");
        // The case goes straight into the backend store, so the app first sees it when it loads
        // the past records.
        backend.store.cases.put(caseId, c);
    }

    /** The dental chart's section at the position, once it is shown. */
    private static View section(View chart, final int position) throws Exception {
        final android.support.v7.widget.RecyclerView sections = chart.findViewById(R.id.rvSections);
        // The test waits until the RecyclerView has laid out more children than the position and
        // returns the child at that index.
        until(() -> sections.getChildCount() > position);
        return sections.getChildAt(position);
    }

    /** Picks the condition for a section's first condition in the condition screen. */
    private static void condition(Consultation consultation, View section, String name) throws Exception {
        // Clicking the condition field opens the condition search screen.
        section.findViewById(R.id.etCondition).performClick();
        Activity conditions = next(consultation);
        final android.support.v7.widget.RecyclerView rows = conditions.findViewById(R.id.rv_conditions);
        until(() -> rows.getChildCount() > 0);
        ((EditText) conditions.findViewById(R.id.et_entercondition)).setText(name.substring(0, 3));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        pick(consultation, conditions, (android.support.v7.widget.RecyclerView) conditions.findViewById(R.id.rv_conditions), name);
        // After the result is handed back, the section's field must show the chosen name.
        assertEquals(name, ((TextView) section.findViewById(R.id.etCondition)).getText().toString());
    }

    /** In a list screen, waits for the row with the text, taps it and hands its result back to the caller. */
    private static void pick(Activity caller, Activity screen, final ViewGroup list, final String text) throws Exception {
        final View[] found = new View[1];
        // The row is searched for again on each try until its text appears, because the list fills
        // asynchronously.
        until(() -> (found[0] = find(list, text)) != null);
        View row = found[0];
        while (row.getParent() != list) row = (View) row.getParent();
        tap(row);
        // Tapping a row must finish the screen. Its result code and data are then passed to the
        // caller's onActivityResult through the shadow.
        assertTrue(screen.isFinishing());
        shadowOf(caller).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }


    /** "Teeth 11, 12: Dental caries" of a section. */
    private static String describe(DentalCasePrescription section) {
        // For example, body part "Teeth" with ID "11, 12" and one condition, Dental caries, gives
        // "Teeth 11, 12: Dental caries". Each further condition is appended after a space.
        StringBuilder s = new StringBuilder(section.getBodyParts().getDesc() + " " + section.getBodyParts().getID() + ":");
        for (PatientCaseConditions condition : section.getListPatientCaseCondition()) s.append(" ").append(condition.getConditionDesc());
        return s.toString();
    }

    /** Taps the page's camera choice; returns the camera intent it starts. */
    private static Intent camera(Consultation consultation, View page) {
        while (shadowOf(consultation).getNextStartedActivityForResult() != null) ; // those started before
        tap(page.findViewById(R.id.tvPhotoCamera));
        // The returned intent is the first activity started for result after the tap.
        return shadowOf(consultation).getNextStartedActivityForResult().intent;
    }

    /** Adds a billing item of that procedure; returns its row. */
    private static View item(Consultation consultation, View billing, String procedure) throws Exception {
        tap(billing.findViewById(R.id.tvAddNewItem));
        LinearLayout items = billing.findViewById(R.id.llContainer);
        // Adding an item appends a row to the container, so the last child is the new row.
        View row = items.getChildAt(items.getChildCount() - 1);
        tap(row.findViewById(R.id.llTreatment));
        Activity procedures = next(consultation);
        // The procedure screen's result fills the row's treatment, and the row keeps its own cost,
        // discount and received fields.
        pick(consultation, procedures, (ViewGroup) procedures.findViewById(R.id.lvSearchList), procedure);
        return row;
    }

    /**
     * Works for any view whose child with that ID is a TextView, which includes the EditText
     * fields.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * The same lookup as above, starting from the activity's whole view tree.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Selects the consultation's tab; returns the tab's view. */
    private static View tab(Consultation consultation, int position) throws Exception {
        ViewPager pager = consultation.findViewById(R.id.viewpager);
        // Idling after the page change lets the fragment's view be created and its data shown
        // before the view is returned.
        pager.setCurrentItem(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The fragment comes from the app's own adapter at the same position.
        Fragment fragment = ((Consultation.ViewPagerAdapter) pager.getAdapter()).getItem(position);
        return fragment.getView();
    }
}
