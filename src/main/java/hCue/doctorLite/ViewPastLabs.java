/*
 * Shows a patient's lab tests and scans gathered from past visits. initialize adds the screen's
 * layout to the base screen and reads the PatientInfo passed under the "PatientID" extra. When a
 * connection is available it calls callgetUservisits, which sends that patient's ID and the first
 * logged-in doctor's ID to the past-visits service. On success the lab entries of every visit are
 * merged into one list for TestResultsAdapter, which builds one row per test with its documents,
 * notes and a status label. An empty response instead opens ShowAlertDialogNo, and its OK button,
 * the back control and the back key each end the screen with result code 0 and an empty Intent.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.CurrentPatientLabObj;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Model.PastLabVisitRequest;
import hCue.doctorLite.Model.PatientPastVisitResponce;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.client.Response;

/**
 * llBody, layoutParams, tv_title, llMenu, llBack and the loader and alert helpers are not declared
 * here and come from BaseActivity.
 */
public class ViewPastLabs extends BaseActivity {

    private View llConsultation;
    private ListView lvPastList;
    /**
     * Static, so one reference is shared by every instance; each call to ShowAlertDialogNo
     * overwrites it, and its button listeners dismiss whatever dialog it holds at click time.
     */
    private static android.support.v7.app.AlertDialog alertDialog;
    private PatientInfo patientInfo;
    /**
     * tvHeaderDate stays as laid out until a successful response, when it gets a visit date and
     * the logged-in doctor's name.
     */
    private TextView tvHead, tvHeaderDate;
    /**
     * Replaced by a new adapter on each successful load.
     */
    private TestResultsAdapter testResultsAdapter;

    @Override
    public void initialize() {
        // Inflated without a parent so that llBody.addView can attach it with the shared
        // layoutParams; the typeface call comes after, once the new views are inside llBody.
        llConsultation = getLayoutInflater().inflate(R.layout.previouslabtest, null, false);
        llBody.addView(llConsultation, layoutParams);
        lvPastList = (ListView) llConsultation.findViewById(R.id.lvPastList);
        tvHead = (TextView) llConsultation.findViewById(R.id.tvHead);
        tvHeaderDate = (TextView) llConsultation.findViewById(R.id.tvHeaderDate);
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);

        // The extra is keyed "PatientID" but holds a whole PatientInfo, which is dereferenced
        // below, so the screen must be started with it set.
        patientInfo = (PatientInfo) getIntent().getSerializableExtra("PatientID");

        tv_title.setText("Past Tests / Scans");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);

        // Offline, no request is made, the loader is hidden in case one is showing, and the list
        // stays empty behind the alert.
        if (Connectivity.isConnected(this)) {
            callgetUservisits(lvPastList, patientInfo.getPatientID());
        } else {
            hideLoader();
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty Intent with result code 0 carries no data back to the caller.
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(0, intent);
        finish();
    }

    @Override
    public void bindControls() {

    }

    /**
     * lvTest is final so the anonymous callback can reach it. get(0) needs the logged-in doctor
     * list to be non-empty. The loader shown here is hidden in both the success and the failure
     * callbacks.
     */
    private void callgetUservisits(final ListView lvTest, long pat) {
        showLoader("");
        PastLabVisitRequest appointmentRequest = new PastLabVisitRequest();
        appointmentRequest.setPatientID(pat);
        appointmentRequest.setDoctorID(LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID());
        RestClient.getAPI("https://api.example").getPastPatientsVisits(appointmentRequest, new RestCallback<PatientPastVisitResponce>() {
            @Override
            public void success(PatientPastVisitResponce PatientPastVisitResponce, Response response) {
                hideLoader();

                // A null response, a null visit list or an empty visit list all lead to the
                // no-tests dialog, whose OK button closes this screen.
                if (PatientPastVisitResponce == null || PatientPastVisitResponce.getListPatientCaserows() == null ||
                        PatientPastVisitResponce.getListPatientCaserows().isEmpty()) {
                    ShowAlertDialogNo("WhOops!","No Lab Tests found.", R.drawable.worng);
                } else {
                    if (PatientPastVisitResponce.getListPatientCaserows().size() > 0) {
                        // Collect the lab tests of all past visits into one list
                        ArrayList<CurrentPatientLabObj> labList = new ArrayList<CurrentPatientLabObj>();
                        labList.clear();
                        // Visits are walked in response order, and those with a null or empty lab
                        // list are skipped. For example, visits holding 2, 0 and 3 tests give 5
                        // rows in that order. The header is rewritten for every visit that has
                        // tests, so it ends showing the last such visit, here the third.
                        for (int i = 0; i < PatientPastVisitResponce.getListPatientCaserows().size(); i++) {
                            if (PatientPastVisitResponce.getListPatientCaserows().get(i).getCurrentPatientLabObjs() != null &&
                                    PatientPastVisitResponce.getListPatientCaserows().get(i).getCurrentPatientLabObjs().size() != 0) {
                                labList.addAll(PatientPastVisitResponce.getListPatientCaserows().get(i).getCurrentPatientLabObjs());
                                // "dd MMM" yields a day and short month, so the header reads like
                                // "05 Mar - " followed by the logged-in doctor's full name, not a
                                // name taken from the visit.
                                SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                                Calendar cal = Calendar.getInstance();
                                // The consultation date is treated as epoch milliseconds, and
                                // getCurrentPatientCaseObj must be non-null for any visit that has
                                // tests.
                                cal.setTimeInMillis(PatientPastVisitResponce.getListPatientCaserows().get(i).getCurrentPatientCaseObj().getConsultationDt());
                                tvHeaderDate.setText(sdf.format(cal.getTime()) + " - " + LoginResponse.getInstance(ViewPastLabs.this).getArrdoctors().get(0).getFullName());
                            }
                        }
                        // If no visit had tests, labList is empty, getCount returns 0 and the list
                        // shows nothing, without the no-tests dialog.
                        testResultsAdapter = new TestResultsAdapter(ViewPastLabs.this, labList);
                        lvTest.setAdapter(testResultsAdapter);
                    }
                }
            }

            @Override
            public void failure(RestError error) {
                hideLoader();
                // No retry is made, and the list stays empty behind this alert.
                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }
        });
    }

    /**
     * color is a drawable resource ID, applied as the logo's background. The text is set after
     * show(), which works because the views belong to dialogView, already given to the builder.
     */
    public void ShowAlertDialogNo(String title, String msg, int color) {
        android.support.v7.app.AlertDialog.Builder dialog;
        TextView tvHeading, tvNo, tvYes, tvInfo;
        ImageView ivLogo;

        dialog = new android.support.v7.app.AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.home_pickup_dialog, null);
        dialog.setView(dialogView);

        tvHeading = (TextView) dialogView.findViewById(R.id.tvHeading);
        tvNo = (TextView) dialogView.findViewById(R.id.tvNo);
        tvYes = (TextView) dialogView.findViewById(R.id.tvYes);
        tvInfo = (TextView) dialogView.findViewById(R.id.tvInfo);
        ivLogo = (ImageView) dialogView.findViewById(R.id.ivLogo);

        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // Kept in the static field because the click listeners below read alertDialog, not a
        // local.
        alertDialog = dialog.create();
        alertDialog.show();

        tvHeading.setText(title);
        tvHeading.setTextSize(20f);
        tvInfo.setText(msg);
        tvInfo.setTextSize(18f);
        ivLogo.setBackgroundResource(color);

        tvYes.setText("OK");

        // With tvNo hidden the dialog has a single OK button.
        tvNo.setVisibility(View.GONE);
        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before finish so the dialog window does not outlive the activity.
                alertDialog.dismiss();
                Intent intent = new Intent();
                setResult(0, intent);
                finish();
            }
        });

        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Rows map one to one, by position, onto the merged lab list, which the constructor keeps by
     * reference.
     */
    public class TestResultsAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<CurrentPatientLabObj> originallistPatientCaserows;

        public TestResultsAdapter(Context context, ArrayList<CurrentPatientLabObj> originallistPatientCaserows) {
            this.context = context;
            this.originallistPatientCaserows = originallistPatientCaserows;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {

            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A fresh row is inflated on every call and convertView is not reused. Because
            // thumbnails are only ever added to llImageList, each row starts with an empty image
            // strip and views hidden with GONE never need to be made visible again.
            convertView = layoutInflater.inflate(R.layout.previouslabcell, viewGroup, false);
            TextView tvTestType = (TextView) convertView.findViewById(R.id.tvTestType);
            TextView tvLabName = (TextView) convertView.findViewById(R.id.tvLabName);
            TextView tvStatus = (TextView) convertView.findViewById(R.id.tvStatus);
            TextView tvDescription = (TextView) convertView.findViewById(R.id.tvDescription);
            LinearLayout llImageList = (LinearLayout) convertView.findViewById(R.id.llImageList);

            tvTestType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvLabName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvStatus.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvDescription.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            if (originallistPatientCaserows.get(position).getLabCaseDocuments() != null &&
                    originallistPatientCaserows.get(position).getLabCaseDocuments().size() != 0) {
                llImageList.setVisibility(View.VISIBLE);
                // One thumbnail per document: Picasso loads its file URL asynchronously, resizes
                // it to 80 by 80 pixels and shows the placeholder until the image arrives.
                for (int k = 0; k < originallistPatientCaserows.get(position).getLabCaseDocuments().size(); k++) {
                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view = li.inflate(R.layout.addimage, null);

                    ImageView ivImage = (ImageView) view.findViewById(R.id.ivImage);

                    Picasso.with(context).load(originallistPatientCaserows.get(position).getLabCaseDocuments().get(k).getFileURL())
                            .placeholder(R.drawable.patient_male).resize(80, 80).into(ivImage);

                    llImageList.addView(view);
                }
            } else {
                llImageList.setVisibility(View.GONE);
            }

            // The notes are shown only when non-null and non-empty; otherwise the view is hidden.
            if (originallistPatientCaserows.get(position).getLabNotes() != null &&
                    !originallistPatientCaserows.get(position).getLabNotes().isEmpty()) {
                tvDescription.setText(originallistPatientCaserows.get(position).getLabNotes());
            } else {
                tvDescription.setVisibility(View.GONE);
            }

            // The status ID is compared case-insensitively against seven codes, each giving a
            // label and a color. FRDL, LBOK and LINP share one color, and LTED and LBILL share
            // another. Any other code hides the status, and the ID is dereferenced in every
            // branch, so it must be non-null.
            if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("FRDL")) {
                tvStatus.setText(" - Forwarded");
                tvStatus.setTextColor(Color.parseColor("#ffa800"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LREJ")) {
                tvStatus.setText(" - Rejected");
                tvStatus.setTextColor(Color.parseColor("#ed1c24"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LBOK")) {
                tvStatus.setText(" - Booked");
                tvStatus.setTextColor(Color.parseColor("#ffa800"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LINP")) {
                tvStatus.setText(" - In Progress");
                tvStatus.setTextColor(Color.parseColor("#ffa800"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LTED")) {
                tvStatus.setText(" - Test Done");
                tvStatus.setTextColor(Color.parseColor("#4c50ff"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LBILL")) {
                tvStatus.setText(" - Billed");
                tvStatus.setTextColor(Color.parseColor("#4c50ff"));
            } else if (originallistPatientCaserows.get(position).getLabWrkFlowStatusID().equalsIgnoreCase("LCOM")) {
                tvStatus.setText(" - Completed");
                tvStatus.setTextColor(Color.parseColor("#0cc415"));
            } else {
                tvStatus.setVisibility(View.GONE);
            }
            tvTestType.setText(originallistPatientCaserows.get(position).getLabTestName());
            tvLabName.setText(originallistPatientCaserows.get(position).getLabName());

            return convertView;
        }

        @Override
        public Object getItem(int position) {
            // Returns the boxed position, not the lab entry, so callers must index the list
            // themselves to get the entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getCount() {
            // A null or empty list yields zero rows, so getView is never asked for a position.
            if (originallistPatientCaserows == null || originallistPatientCaserows.isEmpty()) {
                return 0;
            }
            return originallistPatientCaserows.size();
        }
    }
}
