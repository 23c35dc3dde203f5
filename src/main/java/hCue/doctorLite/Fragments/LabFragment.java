/*
 * Collects the lab tests ordered during a consultation and hands them to the hosting activity. A
 * static factory packs the patient ID, patient info, case history and dental flag into the
 * fragment's arguments, and onCreate reads them back under the same keys. The add/update button,
 * the adapter's edit callback and the lookup activity's result all change the one listLabTest list
 * that the LabTestAdapter shows. The list is renumbered and passed to the host's LabInterface on
 * Next and on every pause. The host activity must implement LabInterface, SummaryInterface and
 * Navigateinterface, and be a Consultation for profile editing, because each is reached by casting
 * getActivity().
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.Adapters.LabTestAdapter;
import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.DOA.LabTestLookupResponseDO;
import hCue.doctorLite.DOA.LabTestResponseDO;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.PastLabVisitRequest;
import hCue.doctorLite.Model.PatientPastVisitResponce;
import hCue.doctorLite.R;
import hCue.doctorLite.SearchMedicineActivity;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Editcell;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.ViewPastLabs;
import hCue.doctorLite.listener.LabInterface;
import hCue.doctorLite.listener.SummaryInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * The fragment passes itself to LabTestAdapter as the Editcell, so editing a row calls back into
 * setvaluetoviews here.
 */
public class LabFragment extends BaseFragment implements VisitReasonInterface,OnClickListener,Editcell {

    /**
     * Set and read only through the VisitReasonInterface methods; nothing else in this class uses
     * it.
     */
    private String visitReason;
    private TextView tvJumptosummary, tvBack, tvNext;
    /**
     * Shows the row count as "(n)"; the adapter gets the same view, so either side can update it.
     */
    public TextView tvLabTestCount;
    private TextInputLayout tvLabTest, tvTestInstruction, tvAdditionalTestInstruction;
    private EditText etLabTest, etTestInstruction, etAdditionalTestInstruction;
    private TextView tvAddLabTest, tvPastTestScans;
    private LabTestAdapter adapter = null;
    /**
     * The only list of rows; the adapter holds this same instance, so every change here is
     * followed by refreshAdapter. Rows are identified by their RowTimemilliseconds string, not by
     * their index.
     */
    private ArrayList<LabCasePresDO> listLabTest = new ArrayList<LabCasePresDO>();
    /**
     * Static, so the counter is shared by every instance in the process and keeps counting across
     * fragments; only the plain add path reads and increments it.
     */
    private static int rowID;
    private ListView lvLabTest;
    private long PATIENTID;
    LabInterface labInterface;
    private SummaryInterface SummaryInterface;
    private PatientInfo patientInfo;
    private TextView tvPatientName,tvPatientAge;
    private ImageView ivProfilePic,ivEditProfile;
    private LinearLayout llLabTests;
    private CaseHistory caseHistory;
    /**
     * position holds the key (a millisecond string) of the row being edited, not a list index;
     * labtype holds that row's lab name so an update can carry it over.
     */
    private  String position, labtype;
    /**
     * Set by setvaluetoviews; it switches the add button into update mode until an update with a
     * non-empty test name runs.
     */
    private boolean isfromEdit;
    boolean isFromDental;
    Navigateinterface navigateinterface;
    public Dialog dialog;


    /**
     * The keys written here must match the ones read in onCreate.
     */
    public static LabFragment getInstance(long patientID, PatientInfo patientInfo, CaseHistory caseHistory, boolean isFromDental) {
        LabFragment Rf = new LabFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("PATIENTID", patientID);
        bundle.putSerializable("PATIENTINFO", patientInfo);
        bundle.putSerializable("CaseHistory", caseHistory);
        bundle.putSerializable("isFromDental",isFromDental);
        Rf.setArguments(bundle);
        return Rf;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps listLabTest and the edit state across a configuration
        // change, while onCreateView rebuilds the views around the same list.
        setRetainInstance(true);
        PATIENTID = getArguments().getLong("PATIENTID");
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");
        isFromDental = getArguments().getBoolean("isFromDental");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lab_fragment, container, false);
        // Throws ClassCastException if the host does not implement LabInterface.
        labInterface = (LabInterface) getActivity();
        initializeControls(view);
        return view;
    }

    /**
     * Order matters: all views are found first, then the header is filled, the past-visits request
     * is sent, the listeners are set, and bindControls attaches the adapter last.
     */
    public void initializeControls(View view) {
        tvLabTest = (TextInputLayout) view.findViewById(R.id.tvLabTest);
        tvTestInstruction = (TextInputLayout) view.findViewById(R.id.tvTestInstruction);
        tvAdditionalTestInstruction = (TextInputLayout) view.findViewById(R.id.tvAdditionalTestInstruction);

        etLabTest = (EditText) view.findViewById(R.id.etLabTest);
        etTestInstruction = (EditText) view.findViewById(R.id.etTestInstruction);
        etAdditionalTestInstruction = (EditText) view.findViewById(R.id.etAdditionalTestInstruction);

        tvAddLabTest = (TextView) view.findViewById(R.id.tvAddLabTest);
        tvPastTestScans = (TextView) view.findViewById(R.id.tvPastTestScans);
        tvLabTestCount = (TextView) view.findViewById(R.id.tvLabTestCount);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        lvLabTest = (ListView) view.findViewById(R.id.lvLabTest);

        tvPatientName = (TextView)view.findViewById(R.id.tvPatientName);
        tvPatientAge = (TextView)view.findViewById(R.id.tvPatientAge);
        ivProfilePic = (ImageView)view.findViewById(R.id.ivProfilePic);
        ivEditProfile = (ImageView)view.findViewById(R.id.ivEditProfile);
        llLabTests = (LinearLayout)view.findViewById(R.id.llLabTests);

        tvPatientName.setText(patientInfo.getFullName());

        String sex;
        // Any value other than 'M' is shown as Female, and the same test picks the profile
        // drawable below.
        if (patientInfo.getSex() == 'M')
            sex = "Male";
        else
            sex = "Female";
        // For example, an age of 34 years and 2 months on a male patient gives "34Y 2M / Male".
        tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y " + patientInfo.getCurrentAge().getMonth() + "M / " + sex);


        if (patientInfo.getSex() == 'M')
            ivProfilePic.setBackgroundResource(R.drawable.patient_male);
        else
            ivProfilePic.setBackgroundResource(R.drawable.patient_female);


        SummaryInterface = (SummaryInterface) getActivity();
        tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvBack.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        navigateinterface = (Navigateinterface) getActivity();


        // The adapter gets the list, the ListView and the count view, so it can redraw and recount
        // rows itself.
        adapter = new LabTestAdapter(lvLabTest, getActivity(), this, listLabTest,tvLabTestCount);
        BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        tvLabTest.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvTestInstruction.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // The past-tests link depends on the server answer; when offline, only an alert is shown
        // and the link keeps the visibility it has in the layout.
        if (Connectivity.isConnected(getActivity())) {
            callgetUservisits(patientInfo.getPatientID());
        } else {
            context.ShowAlertDialog("Oops!",
                    "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }



        // Only Next saves explicitly before navigating; Back and Jump to summary rely on onPause
        // for saving.
        tvNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata();
                // The dental flow's page positions are four higher than the regular flow's: Next
                // goes to 9 or 5, Back to 7 or 3 and summary to 10 or 6.
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(9);
                } else {
                    navigateinterface.movetoselectedpostion(5);
                }


            }
        });
        tvBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(7);
                } else {
                    navigateinterface.movetoselectedpostion(3);
                }
            }
        });
        tvJumptosummary.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(10);
                } else {
                    navigateinterface.movetoselectedpostion(6);
                }
            }
        });

        // Shows the host's profile panel and fills it through Consultation, so this throws if the
        // host is another activity.
        ivEditProfile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation)getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");
            }
        });

        // Replaces whatever listener the shared toolbar back button had: the first press closes an
        // open profile panel and restores the title, and a press with no panel open finishes the
        // activity.
        context.llBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE){
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                }else{
                    getActivity().finish();
                }

            }
        });

        bindControls();

    }


    /**
     * Renumbers RowID to each row's current index, so rows that were added with IDs 0, 2 and 5
     * leave as 0, 1 and 2, then passes the same list object to the host.
     */
    public void savedata() {
        labInterface = (LabInterface) getActivity();
        for(int i=0;i<listLabTest.size();i++){
            LabCasePresDO casePresDO = listLabTest.get(i);
            casePresDO.setRowID(i);
            listLabTest.set(i,casePresDO);
        }

        labInterface.LabRequest(listLabTest);
    }

    /**
     * Attaching the adapter here, after initializeControls has set everything up, lets the list
     * show rows kept by a retained instance as soon as the view is rebuilt.
     */
    public void bindControls() {

        lvLabTest.setAdapter(adapter);

        tvAddLabTest.setOnClickListener(LabFragment.this);
        tvPastTestScans.setOnClickListener(LabFragment.this);

        // Tapping the test name field opens the lookup screen rather than relying only on typing.
        etLabTest.setOnClickListener(this);

    }

    @Override
    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;

    }

    @Override
    public String getVisitReason() {
        return visitReason;
    }



    /**
     * One handler serves the add/update button, the past-tests link and the test name field, and
     * dispatches on the view ID.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.tvAddLabTest:



                // Update mode: an empty name shows the alert and stays in update mode; otherwise
                // the row whose key equals position is rewritten, and if none matches, the input
                // is appended as a new row.
                if (isfromEdit) {
                    if (etLabTest.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Lab Test Should not be empty.", R.drawable.worng);
                    } else {
                        isfromEdit = false;

                        boolean isUpdated = false;
                        // With an empty list there is nothing to match, so the input is appended
                        // as a new row while still in update mode.
                        if(listLabTest != null && listLabTest.size() != 0) {
                            for (int i = 0; i < listLabTest.size(); i++) {

                                // Keys are compared as strings, ignoring case; a null position
                                // matches nothing.
                                if (position != null && position.equalsIgnoreCase(listLabTest.get(i).getRowTimemilliseconds())) {
                                    // The matched row is updated in place with the name, the
                                    // notes, the "TEST" type, the key and the lab name. Its other
                                    // fields are kept.
                                    LabCasePresDO val = listLabTest.get(i);
                                    // Empty text is stored as "", and text made only of spaces
                                    // also ends up "" after trim.
                                    if (etTestInstruction.getText().toString() != null && etTestInstruction.getText().toString().length() != 0) {
                                        val.setLabNotes(etTestInstruction.getText().toString().trim());
                                    } else {
                                        val.setLabNotes("");
                                    }

                                    if (etAdditionalTestInstruction.getText().toString() != null && etAdditionalTestInstruction.getText().toString().length() != 0) {
                                        val.setAdditionalNotes(etAdditionalTestInstruction.getText().toString().trim());
                                    } else {
                                        val.setAdditionalNotes("");
                                    }
                                    val.setLabTestName(etLabTest.getText().toString().trim());

                                    val.setLabTestTypeID("TEST");
                                    // Writing back the same key keeps the row's identity stable
                                    // for later edits and lookups.
                                    val.setRowTimemilliseconds(position);
                                    if (labtype != null) {
                                        val.setLabName(labtype);

                                    }
                                    listLabTest.set(i, val);
                                    // Both are cleared after a match so that the next edit starts
                                    // with no carried-over lab name or key.
                                    labtype = null;
                                    position = null;

                                    adapter.refreshAdapter(listLabTest);
                                    Utils.setListViewHeightBasedOnChildren(lvLabTest);
                                    // The count is rewritten here because rows may have changed
                                    // since the adapter last set it.
                                    tvLabTestCount.setText("(" + listLabTest.size() + ")");
                                    clearInputFileds();
                                    context.showToast("Lab Test updated successfully");
                                    isUpdated = true;
                                }
                            }
                            // Fallback when no row had the edited key: a new row gets only the
                            // name, the notes and a fresh key; the type, group tag, code and rowID
                            // are not set here.
                            if (!isUpdated) {
                                LabCasePresDO val = new LabCasePresDO();
                                if (etTestInstruction.getText().toString() != null && etTestInstruction.getText().toString().length() != 0) {
                                    val.setLabNotes(etTestInstruction.getText().toString().trim());
                                } else {
                                    val.setLabNotes("");
                                }
                                if (etAdditionalTestInstruction.getText().toString() != null && etAdditionalTestInstruction.getText().toString().length() != 0) {
                                    val.setAdditionalNotes(etAdditionalTestInstruction.getText().toString().trim());
                                } else {
                                    val.setAdditionalNotes("");
                                }

                                val.setLabTestName(etLabTest.getText().toString().trim());
                                // The current time in milliseconds, as a string, becomes the new
                                // row's key.
                                val.setRowTimemilliseconds(System.currentTimeMillis() + "");
                                listLabTest.add(val);
                                adapter.refreshAdapter(listLabTest);
                                Utils.setListViewHeightBasedOnChildren(lvLabTest);
                                tvLabTestCount.setText("(" + listLabTest.size() + ")");
                                clearInputFileds();
                                context.showToast("Lab Test updated successfully");
                            }
                        } else {
                            // Same fields as the fallback above: name, notes and a fresh time key.
                            LabCasePresDO val = new LabCasePresDO();
                            if (etTestInstruction.getText().toString() != null && etTestInstruction.getText().toString().length() != 0) {
                                val.setLabNotes(etTestInstruction.getText().toString().trim());
                            } else {
                                val.setLabNotes("");
                            }
                            if (etAdditionalTestInstruction.getText().toString() != null && etAdditionalTestInstruction.getText().toString().length() != 0) {
                                val.setAdditionalNotes(etAdditionalTestInstruction.getText().toString().trim());
                            } else {
                                val.setAdditionalNotes("");
                            }

                            val.setLabTestName(etLabTest.getText().toString().trim());
                            val.setRowTimemilliseconds(System.currentTimeMillis() + "");
                            listLabTest.add(val);
                            adapter.refreshAdapter(listLabTest);
                            Utils.setListViewHeightBasedOnChildren(lvLabTest);
                            tvLabTestCount.setText("(" + listLabTest.size() + ")");
                            clearInputFileds();
                            context.showToast("Lab Test updated successfully");
                        }
                    }

                } else {
                    // Add mode: the input needs a non-empty trimmed name, and a new row is built
                    // with every field this class knows.
                    if (etLabTest.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Lab Test Should not be empty.", R.drawable.worng);
                    } else {
                        LabCasePresDO val = new LabCasePresDO();
                        if (etTestInstruction.getText().toString() != null && etTestInstruction.getText().toString().length() != 0) {
                            val.setLabNotes(etTestInstruction.getText().toString().trim());
                        } else {
                            val.setLabNotes("");
                        }
                        if (etAdditionalTestInstruction.getText().toString() != null && etAdditionalTestInstruction.getText().toString().length() != 0) {
                            val.setAdditionalNotes(etAdditionalTestInstruction.getText().toString().trim());
                        } else {
                            val.setAdditionalNotes("");
                        }

                        val.setLabTestName(etLabTest.getText().toString().trim());
                        // A typed or looked-up test gets an empty group tag and code, the "TEST"
                        // type and the next static rowID.
                        val.setLabGroupTag("");
                        val.setLabTestTypeID("TEST");
                        val.setLabTestCode("");
                        val.setRowID(rowID);
                        val.setRowTimemilliseconds(System.currentTimeMillis() + "");
                        rowID++;
                        listLabTest.add(val);

                        adapter.refreshAdapter(listLabTest);
                        Utils.setListViewHeightBasedOnChildren(lvLabTest);
                        tvLabTestCount.setText("(" + listLabTest.size() + ")");
                        clearInputFileds();
                        // Drops the last lookup result once it has gone into a row.
                        selLabLookupDO = null;
                        context.showToast("Lab Test added successfully");
                    }
                }

                break;

            case R.id.tvPastTestScans:
                // Opens the past labs screen with the whole PatientInfo, under the extra key
                // "PatientID".
                Intent pastTestsIntent = new Intent(getActivity(), ViewPastLabs.class);
                pastTestsIntent.putExtra("PatientID", patientInfo);
                startActivityForResult(pastTestsIntent, 444);
                break;
            case R.id.etLabTest:
                // Passes the current text as "LabName" only when the field is non-empty, and
                // always sets "isFromLab" so the search screen knows it is looking up tests.
                Intent labTestLookUpIntent = new Intent(getActivity(),SearchMedicineActivity.class);
                if(etLabTest.getText().toString() != null && etLabTest.getText().toString().length() !=0){
                    labTestLookUpIntent.putExtra("LabName",etLabTest.getText().toString());
                }
                labTestLookUpIntent.putExtra("isFromLab",true);
                startActivityForResult(labTestLookUpIntent,REQUEST_LAB_TEST);
                break;


        }
    }

    @Override
    public void setvaluetoviews(String position, LabCasePresDO val) {
        isfromEdit = true;
        this.position = position;
       if(val != null) {
            etLabTest.setText(val.getLabTestName());
        }
        etTestInstruction.setText(val.getLabNotes());
        etAdditionalTestInstruction.setText(val.getAdditionalNotes());
        // labtype takes the row's lab name, or null when it has none; the add handler clears it
        // after a successful update.
        if(val.getLabName() != null){
           labtype = val.getLabName();
        } else {
           labtype = null;
        }
        // The label change shows the user that the button now updates a row; clearInputFileds sets
        // it back.
        tvAddLabTest.setText("UPDATE LAB TEST");
    }

    @Override
    public void setupListeners() {

    }



    /**
     * Clears the three fields and restores the add label, but leaves isfromEdit, position and
     * labtype unchanged.
     */
    public void clearInputFileds() {
        etLabTest.setText("");
        etTestInstruction.setText("");
        etAdditionalTestInstruction.setText("");
        tvAddLabTest.setText("ADD LAB TEST");
    }

    /**
     * Must equal the request code used when the lookup screen is started from the test name field.
     */
    private int REQUEST_LAB_TEST = 100;
    private LabTestLookupResponseDO selLabLookupDO = new LabTestLookupResponseDO();
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On a successful lookup, the test name is filled, and the instruction is replaced only
        // when the chosen test has a non-empty description, so a typed instruction otherwise
        // stays.
        if(requestCode == REQUEST_LAB_TEST && resultCode == Activity.RESULT_OK){
            if(data.getExtras().containsKey("SelectedLabTest")) {
                selLabLookupDO = (LabTestLookupResponseDO) data.getSerializableExtra("SelectedLabTest");
                etLabTest.setText(selLabLookupDO.getLabTest());
                if (selLabLookupDO.getLabTestDescription() != null && selLabLookupDO.getLabTestDescription().length() != 0) {
                    etTestInstruction.setText(selLabLookupDO.getLabTestDescription());
                }
            }
        } else if(requestCode == 777){
            if(data != null) {
                LabTestResponseDO labLookupDO = ((LabTestResponseDO) data.getSerializableExtra("LabName"));
                if(labLookupDO != null) {
                    int position  = data.getIntExtra("Position",0);
                    listLabTest.get(position).setLabName(labLookupDO.getLabDetails().getLabName());
                    listLabTest.get(position).setLabID(labLookupDO.getLabDetails().getLabID());
                    listLabTest.get(position).setLabWrkFlowStatusID("FRDL");
                    adapter.refreshAdapter(listLabTest);
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("from","Lab");
        savedata();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }


    /**
     * Asks the server for the patient's past visits as the first doctor in the saved login
     * response. The past-tests link is shown only when at least one case row comes back, and it is
     * hidden on an empty answer or on failure.
     */
    private void callgetUservisits(long patientId) {
        PastLabVisitRequest cmdc = new PastLabVisitRequest();
        cmdc.setPatientID(patientId);
        DoctorLoginResponse objLoginResponse = LoginResponse.getInstance(getActivity());
        Doctor doctorInfo;
        doctorInfo = objLoginResponse.getArrdoctors().get(0);
        cmdc.setDoctorID(doctorInfo.getDoctorID());
        RestClient.getAPI("https://api.clinic.example").getPastPatientsVisits(cmdc, new RestCallback<PatientPastVisitResponce>() {
            @Override
            public void success(PatientPastVisitResponce getMedcins, Response response) {
                if(getMedcins != null && getMedcins.getListPatientCaserows() != null && !getMedcins.getListPatientCaserows().isEmpty()){
                    if(getMedcins.getListPatientCaserows().size() > 0) {
                        tvPastTestScans.setVisibility(View.VISIBLE);
                    }
                }else{
                    tvPastTestScans.setVisibility(View.GONE);
                }
            }

            @Override
            public void failure(RestError restError) {
                tvPastTestScans.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows or hides the whole lab-test container; nothing in this class calls it.
     */
    public void showHideLabTestLayout(boolean isShowLabLayout){
        if(isShowLabLayout){
            llLabTests.setVisibility(View.VISIBLE);
        }else{
            llLabTests.setVisibility(View.GONE);
        }
    }

}
