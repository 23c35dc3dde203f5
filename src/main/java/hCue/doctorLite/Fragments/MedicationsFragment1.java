/*
 * Shows a patient's medication history as a searchable list and opens a summary screen for a
 * tapped entry. When the view is created, the fragment requests the patient's visits with screen
 * type "MEDICINE" and passes the returned rows to the inner adapter. The fragment's
 * listPatientCaseRow is the same object as the adapter's originallistPatientCaserows, so
 * refreshAdapter fills it with the full result set. The adapter shows a second list that the
 * filter box clears, refills from that full copy and narrows. Tapping a row requests that case's
 * details and starts MedicationSummary with the first row returned.
 */
package hCue.doctorLite.Fragments;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.MedicationSummary;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DateUtils;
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

public class MedicationsFragment1 extends BaseFragment{

    private MedicationsAdapter medicationsAdapter;
    private LinearLayout llMedications;
    private TextView tvMedications;
    private ImageView ivMedications;
    private long patinetid;
    private ListView lvMedications;
    /**
     * Full, unfiltered rows; refreshAdapter fills it through the adapter's alias and the filter
     * refills from it, so it must never be reassigned after the adapter is built.
     */
    private ArrayList<PatientCaseRow> listPatientCaseRow;
    public MedicationsFragment1() {
        // Required empty public constructor
    }

    /**
     * The only way that sets the "PATIENTID" argument that onCreate reads; a fragment built with
     * the bare constructor has no arguments, so getArguments() is null and onCreate fails.
     */
    public static MedicationsFragment1 getInstance(long patientId) {
        MedicationsFragment1 f = new MedicationsFragment1();
        Bundle args = new Bundle();
        // The long is boxed to a Long here, which is what lets onCreate cast the Serializable back
        // to Long.
        args.putSerializable("PATIENTID", patientId);
        f.setArguments(args);
        return f;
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
        // A retained instance is kept across configuration changes, so the loaded rows and patient
        // id stay with the same fragment object.
        setRetainInstance(true);
        // Created empty before the adapter is built in onCreateView, because the adapter keeps
        // this exact reference as its original list.
        listPatientCaseRow = new ArrayList<>();
        patinetid = (Long) getArguments().getSerializable("PATIENTID");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.common_list, container, false);
        lvMedications = (ListView) view.findViewById(R.id.lvCommon);
        llMedications = (LinearLayout)view.findViewById(R.id.llAvailability);
        tvMedications = (TextView)view.findViewById(R.id.tvNotAvailable);
        tvMedications.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        ivMedications = (ImageView)view.findViewById(R.id.ivIcon);
        final EditText edtfilter = (EditText) view.findViewById(R.id.edtfilter);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llclose);
        LinearLayout llSearchLocation = (LinearLayout) view.findViewById(R.id.llSearchLocation);
        BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        // The adapter's displayed list stays null until refreshAdapter runs, so getCount returns 0
        // and the list shows nothing until the request succeeds.
        medicationsAdapter = new MedicationsAdapter(getActivity(), listPatientCaseRow);
        lvMedications.setAdapter(medicationsAdapter);
        
        // The visits are requested only when a connection is present; otherwise the alert is shown
        // and the list stays empty.
        if (Connectivity.isConnected(getActivity())) {
                callgetUservisits(this.medicationsAdapter, llSearchLocation);
        } else {
            context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        edtfilter.setText("");
        edtfilter.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            // Rebuilds the displayed list on each keystroke: it is cleared, refilled from the full
            // copy, then each row is removed unless its medicine name or its doctor name contains
            // the typed text, ignoring case.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchText = s.toString().toLowerCase();
                // Before the first successful load the adapter's list is null, so typing does
                // nothing.
                if (medicationsAdapter != null && medicationsAdapter.getListPatientCaserows() != null) {
                    medicationsAdapter.getListPatientCaserows().clear();
                    medicationsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
                    Iterator<PatientCaseRow> iterator = medicationsAdapter.getListPatientCaserows().iterator();
                    PatientCaseRow item;
                    while (iterator.hasNext()) {
                        item = iterator.next();
                        // Typing "par" keeps a row for "Paracetamol" and also any row whose doctor
                        // name contains "par"; an empty search string is contained in every name,
                        // so clearing the box shows all rows again.
                        if (item.getMedicine().toLowerCase().contains(searchText) || (item.getListDoctorDetails1() != null && item.getListDoctorDetails1().getDoctorName().toLowerCase().contains(searchText))) {
                        } else {
                            iterator.remove();
                        }
                    }
                    medicationsAdapter.notifyDataSetChanged();

                }

            }
        });
        // Acts only on ACTION_UP and returns true then, so the close control consumes the finished
        // touch; other actions return false.
        llClose.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    edtfilter.setText("");
                    edtfilter.setText("");
                    // Restores the full list directly instead of relying on the text change, so
                    // the list is reset even when the box was already empty.
                    if (medicationsAdapter != null && medicationsAdapter.getListPatientCaserows() != null) {
                        medicationsAdapter.getListPatientCaserows().clear();
                        medicationsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
                        medicationsAdapter.notifyDataSetChanged();
                    }
                    return true;
                }
                return false;
            }
        });


        return view;
    }


    /**
     * Builds the visits request from the patient id and the first doctor and first address of the
     * login response; the callback hides the loader and either fills the list or shows the empty
     * message.
     */
    private void callgetUservisits(final MedicationsAdapter medicationsAdapter, final LinearLayout llSearchLocation) {

        PatientsVisitsRequest patientsVisitsRequest = new PatientsVisitsRequest();
        patientsVisitsRequest.setPatientID(patinetid);
        patientsVisitsRequest.setScreenType("MEDICINE");
        patientsVisitsRequest.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
        // The hospital code is sent only when the whole chain from the first address down to the
        // code is non-null; otherwise the request omits it.
        if(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails()!=null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()!=null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode()!=null){
            patientsVisitsRequest.setHospitalCD(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }
        RestClient.getAPI("https://backend.example").getPatientsVisits(patientsVisitsRequest, new RestCallback<PatientVisitRespone>() {
            @Override
            public void failure(RestError restError) {
                context.hideLoader();
                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(PatientVisitRespone patientVisitRespone, Response response) {
                context.hideLoader();
                // A null response, a null row list and an empty row list all fall through to the
                // "No medications to display." state.
                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {
                    llMedications.setVisibility(View.GONE);
                    medicationsAdapter.refreshAdapter(patientVisitRespone.getListPatientCaserows());
                    // The search bar appears only for more than seven rows; with seven or fewer
                    // its visibility is left unchanged.
                    if(patientVisitRespone.getListPatientCaserows().size()>7){
                        llSearchLocation.setVisibility(View.VISIBLE);
                    }
                } else {
                    llMedications.setVisibility(View.VISIBLE);
                    tvMedications.setText("No medications to display.");
                    ivMedications.setBackgroundResource(R.drawable.tablet);

                }
            }
        });
    }

    /**
     * Holds two lists: originallistPatientCaserows is the fragment's full copy, and
     * listPatientCaserows is the list actually displayed and narrowed by the filter.
     */
    public class MedicationsAdapter extends BaseAdapter {
        private Context mcontext;
        private ArrayList<PatientCaseRow> listPatientCaserows , originallistPatientCaserows;

        public MedicationsAdapter(Context context, ArrayList<PatientCaseRow> listPatientCaserows1) {
            mcontext = context;
            this.originallistPatientCaserows = listPatientCaserows1;
        }

        @Override
        public int getCount() {
            return listPatientCaserows != null && !listPatientCaserows.isEmpty() ? listPatientCaserows.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            LayoutInflater inflater = LayoutInflater.from(mcontext);
            // A fresh cell is inflated on every call and the recycled view is ignored, so each
            // visible row is rebuilt in full.
            view = inflater.inflate(R.layout.medications_cell, viewGroup, false);
            TextView tvMedicineName = (TextView) view.findViewById(R.id.tvMedicineName);
            TextView tvDoctorName = (TextView) view.findViewById(R.id.tvDoctorname);
            TextView tvSession = (TextView) view.findViewById(R.id.tvSession);
            TextView tvTimePeriod = (TextView) view.findViewById(R.id.tvTimePeriod);
            View vCurrent = view.findViewById(R.id.vCurrent);
            BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
            BaseActivity.setSpecificTypeFace((LinearLayout)view.findViewById(R.id.llMedications), ApplicationConstants.WALSHEIM_MEDIUM);
            final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);
            tvMedicineName.setText(patientCaseRow.getMedicine());
            CaseDoctorDetails listDoctorDetails1 = patientCaseRow.getListDoctorDetails1();
            if (listDoctorDetails1 != null) {
                // Adds "Dr." only when the name lacks it, so "Dr.Rao" stays as it is and "Rao"
                // becomes "Dr.Rao".
                if (listDoctorDetails1.getDoctorName().startsWith("Dr.")) {
                    tvDoctorName.setText(listDoctorDetails1.getDoctorName());
                } else {
                    tvDoctorName.setText("Dr." + listDoctorDetails1.getDoctorName());
                }
            }
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yy");
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The consultation timestamp is the start of the period shown in tvTimePeriod.
            calendar.setTimeInMillis(patientCaseRow.getConsultationDt());
            PatientCasePrescribObj patientprHistory = patientCaseRow.getPatientprHistory();
            if (patientprHistory != null) {
                Calendar calendarEnd = Calendar.getInstance(Locale.getDefault());
                calendarEnd.setTimeInMillis(patientCaseRow.getConsultationDt());
                // The end date is the consultation date plus the prescribed number of days, so a
                // 5-day prescription that began three days ago ends two days from now and is still
                // marked as current.
                calendarEnd.add(Calendar.DATE, patientprHistory.getNumberofDays());
                // Mark the prescription as current while its end date is today or later
                if(DateUtils.isToday(calendarEnd) || DateUtils.isBeforeDay(Calendar.getInstance(Locale.getDefault()),calendarEnd)) {
                    vCurrent.setVisibility(View.VISIBLE);
                }else{
                    vCurrent.setVisibility(View.INVISIBLE);
                }
                tvTimePeriod.setText(sdf.format(calendar.getTime()) + " - " +sdf.format(calendarEnd.getTime()));

                // Builds a dose pattern from dosage 1, 2 and 4, writing "0" for any empty value:
                // "1", "" and "1" give "1-0-1".
                tvSession.setText((patientprHistory.getDosage1().isEmpty() ? "0" : patientprHistory.getDosage1())
                        + "-" + (patientprHistory.getDosage2().isEmpty() ? "0" : patientprHistory.getDosage2()) + "-" +
                        (patientprHistory.getDosage4().isEmpty() ? "0" : patientprHistory.getDosage4()));

            }

            // A tap fetches the detail for this row's case id and row id rather than reusing the
            // list row, and opens the summary with the first detail row returned.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (Connectivity.isConnected(getActivity())) {
                        context.showLoader("");
                        PatientVisitdetailsReq patientVisitdetailsReq = new PatientVisitdetailsReq();
                        patientVisitdetailsReq.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());
                        patientVisitdetailsReq.setScreenType("MEDICINE");
                        patientVisitdetailsReq.setPatientID(patinetid);
                        patientVisitdetailsReq.setPatientCaseID(patientCaseRow.getCaseID());
                        patientVisitdetailsReq.setRowID(patientCaseRow.getRowID());
                        RestClient.getAPI("https://backend.example").getPatientsVisitsDetails(patientVisitdetailsReq, new RestCallback<PatientVisitRespone>() {
                            @Override
                            public void failure(RestError restError) {
                                context.hideLoader();
                                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
                            }

                            @Override
                            public void success(PatientVisitRespone patientVisitRespone, Response response) {
                                context.hideLoader();
                                // An empty or null detail response only hides the loader; no
                                // screen is opened and no message is shown.
                                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {
                                    Intent intent = new Intent(mcontext, MedicationSummary.class);
                                    intent.putExtra("SELECTEDCASE", (Serializable) patientVisitRespone.getListPatientCaserows().get(0));
                                    Bundle bndlanimation =
                                            ActivityOptions.makeCustomAnimation(getActivity(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
                                    startActivity(intent, bndlanimation);
                                }
                            }
                        });
                    } else {
                        context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                }
            });

            // A row whose isShow() is false is still counted by getCount but its cell is collapsed
            // with GONE, so it takes no space.
            if (!patientCaseRow.isShow()) {
                view.setVisibility(View.GONE);
            }
            return view;
        }

        /**
         * Copies the new rows into the full-copy list and then shows the passed list itself, so
         * later filtering changes that list and not the full copy.
         */
        public void refreshAdapter(ArrayList<PatientCaseRow> listPatientCaserows) {
            if (this.originallistPatientCaserows != null)
                this.originallistPatientCaserows.clear();
            this.originallistPatientCaserows.addAll(listPatientCaserows);
            this.listPatientCaserows = listPatientCaserows;
            notifyDataSetChanged();
        }

        /**
         * The filter and the close control change this list in place and then call
         * notifyDataSetChanged.
         */
        public ArrayList<PatientCaseRow> getListPatientCaserows() {
            return listPatientCaserows;
        }
    }
}
