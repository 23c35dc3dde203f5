/*
 * Shows a patient's lab test visits in a list fetched from the backend when the view is created,
 * and opens a summary screen for a tapped row. onCreate reads the patient id from the arguments
 * and creates the master list. onCreateView wires the adapter, starts the fetch and installs a
 * text filter. On success, refreshAdapter copies the rows into the master list and gives the
 * adapter the response list as its visible list, so the filter and the close button rebuild the
 * visible list from the master copy. Tapping a row fetches that case's details and passes the
 * first returned row to TestResultsSummary.
 */
package hCue.doctorLite.Fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.TestResultsSummary;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import retrofit.client.Response;

public class TestResultsFragment1 extends BaseFragment {

    private ListView lvTest;
    private LinearLayout llTest;
    private TextView tvTest;
    private ImageView ivTest;
    /**
     * The patient whose lab visits are listed. It is read from the "PATIENTID" argument in
     * onCreate and sent with both the list request and the detail request.
     */
    private long patinetid;
    /**
     * Master copy of the fetched rows. The adapter holds it as its original list, refreshAdapter
     * refills it, and the filter and close handlers copy from it into the visible list.
     */
    private ArrayList<PatientCaseRow> listPatientCaseRow;
    private TestResultsAdapter testResultsAdapter;

    /**
     * Stores the id as a Serializable (a boxed Long) under "PATIENTID", and onCreate casts it
     * back, so the fragment must be created through this method or be given that argument.
     */
    public static TestResultsFragment1 getInstance(long patinetid) {
        TestResultsFragment1 testResultsFragment = new TestResultsFragment1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENTID", patinetid);
        testResultsFragment.setArguments(bundle);
        return testResultsFragment;
    }


    @Override
    public void setupListeners() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and with it the master list, across configuration changes instead
        // of recreating it.
        setRetainInstance(true);
        listPatientCaseRow = new ArrayList<PatientCaseRow>();
        patinetid = (long) getArguments().getSerializable("PATIENTID");

    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_list, container, false);
        lvTest = (ListView) view.findViewById(R.id.lvCommon);
        llTest = (LinearLayout) view.findViewById(R.id.llAvailability);
        tvTest = (TextView) view.findViewById(R.id.tvNotAvailable);
        tvTest.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        ivTest = (ImageView) view.findViewById(R.id.ivIcon);


        EditText edtfilter = (EditText) view.findViewById(R.id.edtfilter);
        LinearLayout llclose = (LinearLayout) view.findViewById(R.id.llclose);
        LinearLayout llSearchLocation = (LinearLayout) view.findViewById(R.id.llSearchLocation);
        BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        // The adapter's visible list stays null until the first successful fetch, so getCount
        // returns 0 and both filter handlers skip their work until then.
        this.testResultsAdapter = new TestResultsAdapter(getActivity(), listPatientCaseRow);
        lvTest.setAdapter(testResultsAdapter);

        // Without a connection no request is sent, and the list stays empty behind the alert.
        if (Connectivity.isConnected(getActivity())) {
            callgetUservisits(testResultsAdapter, llSearchLocation);
        } else {
            context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }


        edtfilter.setHint("Enter test or lab name");

        edtfilter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The text is lowercased here and each row's names are lowercased below, so
                // matching ignores case: typing "CBC" keeps a row whose test is "cbc panel".
                String searchText = s.toString()
                        .toLowerCase();
                if (testResultsAdapter != null && testResultsAdapter.getListPatientCaserows() != null) {


                    // The visible list is rebuilt from the master copy on every change, so
                    // deleting characters widens the results again instead of filtering an already
                    // narrowed list.
                    testResultsAdapter.getListPatientCaserows().clear();
                    testResultsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);

                    // Keep only rows whose test or lab name matches; rows without a lab name are dropped
                    Iterator<PatientCaseRow> iterator = testResultsAdapter.getListPatientCaserows().iterator();
                    while (iterator.hasNext()) {
                        PatientCaseRow locality = iterator.next();
                        Log.e("LAB TEST, LAB NAME --", locality.getLabTest() + "," + locality.getLabName());
                        if (locality.getLabName() != null) {
                            // A row stays if either its test name or its lab name contains the
                            // search text.
                            if (!locality.getLabTest().toLowerCase()
                                    .contains(searchText)
                                    && !locality.getLabName().toLowerCase()
                                    .contains(searchText)) {
                                iterator.remove();
                            }
                        } else {
                            iterator.remove();
                        }
                    }
                    testResultsAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only ACTION_UP clears the field and restores the full master list into the visible list.
        // Other actions return false and are left unhandled.
        llclose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    edtfilter.setText("");
                    edtfilter.setText("");
                    if (testResultsAdapter != null && testResultsAdapter.getListPatientCaserows() != null) {
                        testResultsAdapter.getListPatientCaserows().clear();
                        testResultsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
                        testResultsAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });
        return view;
    }

    /**
     * Fetches the patient's lab visits. The adapter parameter shadows the field and is the same
     * instance that onCreateView passes in.
     */
    private void callgetUservisits(TestResultsAdapter testResultsAdapter, LinearLayout llSearchLocation) {

        PatientsVisitsRequest patientsVisitsRequest = new PatientsVisitsRequest();
        patientsVisitsRequest.setPatientID(patinetid);
        patientsVisitsRequest.setScreenType("LAB");
        // The doctor id comes from the first entry of the logged-in doctor list. The hospital code
        // comes from the first address only when its ext details, hospital info and code are all
        // present; otherwise the request carries no hospital code.
        patientsVisitsRequest.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
        if (LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
            patientsVisitsRequest.setHospitalCD(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());

        RestClient.getAPI("https://backend.example").getPatientsVisits(patientsVisitsRequest, new RestCallback<PatientVisitRespone>() {

            @Override
            public void failure(RestError restError) {
                context.hideLoader();
                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(PatientVisitRespone patientVisitRespone, Response response) {
                context.hideLoader();
                // A non-empty result hides the empty-state panel and hands the rows to the
                // adapter. A null or empty result shows "No tests to display." with the lab icon.
                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {
                    llTest.setVisibility(View.GONE);
                    testResultsAdapter.refreshAdapter(patientVisitRespone.getListPatientCaserows());
                    // The search bar appears only for more than seven rows: eight rows show it,
                    // while seven keep it hidden.
                    if (patientVisitRespone.getListPatientCaserows().size() > 7) {
                        llSearchLocation.setVisibility(View.VISIBLE);
                    }
                } else {
                    llTest.setVisibility(View.VISIBLE);
                    tvTest.setText("No tests to display.");
                    ivTest.setBackgroundResource(R.drawable.lab);
                }
            }
        });
    }


    /**
     * Keeps two lists. originallistPatientCaserows is the fragment's master list passed to the
     * constructor. listPatientCaserows is the visible list, set by refreshAdapter and edited in
     * place by the fragment's filter.
     */
    public class TestResultsAdapter extends BaseAdapter {
        private Context mcontext;
        private ArrayList<PatientCaseRow> listPatientCaserows;
        private ArrayList<PatientCaseRow> originallistPatientCaserows;

        public ArrayList<PatientCaseRow> getListPatientCaserows() {
            return listPatientCaserows;
        }

        public TestResultsAdapter(Context mcontext, ArrayList<PatientCaseRow> listPatientCaserows) {
            this.mcontext = mcontext;
            this.originallistPatientCaserows = listPatientCaserows;
        }


        @Override
        public int getCount() {
            // A null visible list, as before any fetch, counts as zero rows.
            if (listPatientCaserows != null && !listPatientCaserows.isEmpty())
                return listPatientCaserows.size();
            else
                return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a fresh cell for every position rather than reusing the view passed in.
            view = LayoutInflater.from(mcontext).inflate(
                    R.layout.test_results_cell, parent, false);

            TextView tvTestType = (TextView) view.findViewById(R.id.tvTestType);
            TextView tvLabName = (TextView) view.findViewById(R.id.tvLabName);
            TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
            TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            TextView tvTime = (TextView) view.findViewById(R.id.tvTime);

            LinearLayout llTestResults = (LinearLayout) view.findViewById(R.id.llTestResults);
            BaseActivity.setSpecificTypeFace(llTestResults, ApplicationConstants.WALSHEIM_MEDIUM);

            final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);
            patientCaseRow.getCaseLabHistory();
            tvTestType.setText(patientCaseRow.getLabTest());
            tvLabName.setText(patientCaseRow.getLabName());
            tvTime.setText(patientCaseRow.getStartTime1());

            // The status comparison ignores case, so "LCOM" or "lcom" shows "Completed." in green.
            // Any other status shows "Results Pending." in the layout's default colour.
            if (!patientCaseRow.getStatus().equalsIgnoreCase("LCOM"))
            {
                tvStatus.setText("Results Pending.");
            } else {
                tvStatus.setText("Completed.");
                tvStatus.setTextColor(Color.parseColor("#4ebb50"));
            }
            // consultationDt is taken as epoch milliseconds and shown as a two-digit
            // day/month/year in the device's default time zone.
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTimeInMillis(patientCaseRow.getConsultationDt());
            tvDate.setText(dateFormat.format(calendar.getTime()));

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each tap requests the case's details by case id and row id, with the same
                    // doctor id, patient id and LAB screen type as the list request.
                    if (Connectivity.isConnected(getActivity())) {
                        context.showLoader("");
                        PatientVisitdetailsReq patientVisitdetailsReq = new PatientVisitdetailsReq();
                        patientVisitdetailsReq.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
                        patientVisitdetailsReq.setPatientID(patinetid);
                        patientVisitdetailsReq.setScreenType("LAB");
                        patientVisitdetailsReq.setPatientCaseID(patientCaseRow.getCaseID());
                        patientVisitdetailsReq.setRowID(patientCaseRow.getRowID());
                        RestClient.getAPI("https://backend.example").getPatientsVisitsDetails(patientVisitdetailsReq, new RestCallback<PatientVisitRespone>() {

                            @Override
                            public void failure(RestError restError) {
                                context.hideLoader();
                                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
                            }

                            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                            @Override
                            public void success(PatientVisitRespone patientVisitRespone, Response response) {
                                context.hideLoader();
                                // Only the first returned row is passed, as the Serializable extra
                                // "SELECTEDCASE", to TestResultsSummary with a slide-in animation.
                                // An empty result hides the loader and does nothing else.
                                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {

                                    Intent intent = new Intent(mcontext, TestResultsSummary.class);
                                    intent.putExtra("SELECTEDCASE", (Serializable) patientVisitRespone.getListPatientCaserows().get(0));
                                    Bundle bundle = ActivityOptions.makeCustomAnimation(getActivity(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
                                    startActivity(intent, bundle);
                                }
                            }
                        });
                    } else {
                        context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

                    }
                }
            });
            return view;

        }

        /**
         * Refills the master list with the new rows, then makes the passed list itself the visible
         * list. The two lists hold the same rows as separate objects until the filter edits the
         * visible one.
         */
        public void refreshAdapter(ArrayList<PatientCaseRow> listPatientCaserows) {
            if (originallistPatientCaserows != null)
                originallistPatientCaserows.clear();
            originallistPatientCaserows.addAll(listPatientCaserows);
            this.listPatientCaserows = listPatientCaserows;
            notifyDataSetChanged();
        }
    }
}
