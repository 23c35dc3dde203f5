/*
 * Builds the medicine list of a prescription for one patient during a consultation. A medicine,
 * pharmacy or template is picked in a search activity and comes back through onActivityResult. The
 * medicine type then picks one of four dosage panels, and the add button turns the form into a
 * PrescriptionDO that is appended to listAddedMedicines or replaces the row being edited.
 * PrescriptionAdapter shows that list and calls setvaluetoviews to load a row back into the form,
 * which sets isfromEdit and position for the next add tap. savedata passes the list and the chosen
 * pharmacy to the host activity on Next and on every pause, and Save posts the list as a named
 * template. The host activity is cast to MedicalPrescriptionInterface, Navigateinterface,
 * SummaryInterface and Consultation, so it must be all of them.
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Adapters.PrescriptionAdapter;
import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.MedicineListingResponseDO;
import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.PharmaResponseDO;
import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.DOA.PrescriptionRequestDO;
import hCue.doctorLite.DOA.PrescriptionResponseDO;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.SearchMedicineActivity;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.EditPrescriptioncell;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.ViewPrescription;
import hCue.doctorLite.listener.MedicalPrescriptionInterface;
import hCue.doctorLite.listener.SummaryInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;

/**
 * Holds the form state between taps: the duration unit, the meal choice, the selected pharmacy and
 * the edit key all live in fields, and the add handler reads them together with the visible
 * inputs.
 */
public class PrescriptionFragment extends BaseFragment implements VisitReasonInterface, View.OnClickListener, EditPrescriptioncell {


    public Dialog dialog;
    /**
     * Picks the step indices used by Next, Back and Jump to summary, so the same screen can sit at
     * different places in two consultation flows.
     */
    boolean isFromDental;
    MedicalPrescriptionInterface medicalPrescriptionInterface;
    /**
     * Filled by callgetUservisits; only whether it is empty is used, to show or hide the past
     * medications button.
     */
    ArrayList<PatientCasePrescribObj> patientCaseRows;
    /**
     * Row key (the rowtimemilliseconds string) of the row loaded for editing; set by
     * setvaluetoviews and cleared once the matching row has been updated.
     */
    String position;
    Navigateinterface navigateinterface;
    /**
     * True from setvaluetoviews until the next add tap, which then tries to update the row whose
     * key equals position instead of only appending.
     */
    private boolean isfromEdit;
    private LinearLayout llBeforeMeal, llAfterMeal, llPrescribedMedicine;
    private ImageView ivBeforeMeal, ivAfterMeal, ivClear, ivMorPlus, ivMorMinus, ivNoonPlus, ivNoonMinus, ivEvePlus, ivEveMinus, ivProfilePic, ivEditProfile;
    private TextView tvDays, tvWeeks, tvMonths, tvMorDosage, tvNoonDosage, tvEveDosage, tvBeforeMeal, tvAfterMeal, tvNext, tvAddMedicine, tvPastMedications, tvNoOfMedicines, tvSave, tvBack, tvJumptosummary, tvPatientName, tvPatientAge;
    private EditText etTemplate, etMedicineName, etMedicineType, etDuration, etDosageNotes, etPharmaType, etMorUnits, etNoonUnits, etNightUnits;
    private CheckBox cbMorning, cbAfternoon, cbNight;
    private RadioButton rbMorning, rbAfternoon, rbNight;
    private LinearLayout llBeforeAfterContainer;
    private Spinner spMedicineType;
    private TextInputLayout tvTemplate, tvMedicineName, tvMedicineType, tvDuration, tvDosageNotes, tvPharmaType;
    private SummaryInterface SummaryInterface;
    /**
     * The four dosage panels; showDosageLayoutBasedOnMedicineType leaves exactly one of them
     * visible for each of the twenty display names in hmTabletName.
     */
    private View dosagePrescription, unitsPrescription, checkboxPrescription, radioPrescription;
    private PrescriptionAdapter adapter = null;
    private long PATIENTID = 0;
    /**
     * One request code serves the medicine, pharmacy and template searches; onActivityResult tells
     * them apart by which extra key the result carries.
     */
    private int REQUEST_MEDICINE = 100;
    private MedicineListingResponseDO selectedMedicineDO = new MedicineListingResponseDO();
    private PharmaResponseDO selPharmaResponseDO = new PharmaResponseDO();
    private PrescriptionResponseDO selPrescriptionDO = new PrescriptionResponseDO();
    /**
     * Before meal is the default until the user taps the other choice or an edited row says
     * otherwise.
     */
    private boolean isBeforeMeal = true;
    /**
     * The same list instance is handed to the adapter, so it is changed in place and
     * refreshAdapter is called after each change.
     */
    private ArrayList<PrescriptionDO> listAddedMedicines = new ArrayList<>();
    /**
     * Medicines imported from past visits; kept so that choosing a template, which clears the
     * list, can add them back in front of the template rows.
     */
    private ArrayList<PrescriptionDO> pastAddedMedicines = new ArrayList<>();
    private PatientInfo patientInfo;
    private CaseHistory caseHistory;
    private String visitReason;
    private TextView tvMorDosageUnits, tvNoonDosageUnits, tvNightDosageUnits;
    private String PharmaName;
    /**
     * Duration unit: "D", "W" or "M"; the add handler multiplies the typed duration by 1, 7 or 30
     * to get the number of days.
     */
    private String dayMode = "D";
    /**
     * Stays null until a pharmacy is chosen; once set, savedata marks every row with the pharmacy
     * workflow status.
     */
    private Integer pharmaID = null;
    /**
     * Maps three-letter medicine type codes to display names; built in onCreate and read by the
     * spinner, onActivityResult and setvaluetoviews.
     */
    private HashMap<String, String> hmTabletName = null;
    public ListView lvPrescriptions;

    /**
     * Packs the patient id, patient, case history and flow flag into the arguments Bundle so they
     * are restored with the fragment; onCreate reads them back under the same keys.
     */
    public static PrescriptionFragment getInstance(long patientid, PatientInfo patientInfo, CaseHistory caseHistory, boolean isFromDental) {

        PrescriptionFragment fragment = new PrescriptionFragment();

        Bundle bundle = new Bundle();
        bundle.putLong("PATIENTID", patientid);
        bundle.putSerializable("PATIENTINFO", patientInfo);
        bundle.putSerializable("CaseHistory", caseHistory);
        bundle.putSerializable("isFromDental", isFromDental);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields, including the medicine list, across configuration
        // changes while the view is rebuilt; onCreate then does not run again, so the arguments
        // are read only once.
        setRetainInstance(true);
        PATIENTID = getArguments().getLong("PATIENTID");
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");
        // The flag was stored as a boxed Boolean through putSerializable, and getBoolean reads the
        // same entry back, giving false when it is absent.
        isFromDental = (boolean) getArguments().getBoolean("isFromDental");
        // Must run before the view is built, because the spinner listener and onActivityResult
        // look names up in hmTabletName and would get null otherwise.
        mapTabletCodeWithName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.prescription_fragment, container, false);
        // Cast before initializeControls so the callback exists before any path can call savedata;
        // a host that does not implement the interface fails here with ClassCastException.
        medicalPrescriptionInterface = (MedicalPrescriptionInterface) getActivity();
        initializeControls(view);
        return view;
    }

    /**
     * Looks up every view, fills the patient header, creates the adapter, starts the past visits
     * request and wires all listeners; bindControls is called part way through, after the adapter
     * exists.
     */
    public void initializeControls(View view) {

        llBeforeMeal = (LinearLayout) view.findViewById(R.id.llBeforeMeal);
        llAfterMeal = (LinearLayout) view.findViewById(R.id.llAfterMeal);
        llPrescribedMedicine = (LinearLayout) view.findViewById(R.id.llPrescribedMedicine);
        tvTemplate = (TextInputLayout) view.findViewById(R.id.tvTemplate);
        tvMedicineName = (TextInputLayout) view.findViewById(R.id.tvMedicineName);
        tvMedicineType = (TextInputLayout) view.findViewById(R.id.tvMedicineType);
        tvDuration = (TextInputLayout) view.findViewById(R.id.tvDuration);
        tvDosageNotes = (TextInputLayout) view.findViewById(R.id.tvDosageNotes);
        tvPharmaType = (TextInputLayout) view.findViewById(R.id.tvPharmaType);
        etTemplate = (EditText) view.findViewById(R.id.etTemplate);
        etMedicineName = (EditText) view.findViewById(R.id.etMedicineName);
        etMedicineType = (EditText) view.findViewById(R.id.etMedicineType);
        etDuration = (EditText) view.findViewById(R.id.etDuration);
        etDosageNotes = (EditText) view.findViewById(R.id.etDosageNotes);
        etPharmaType = (EditText) view.findViewById(R.id.etPharmaType);
        ivClear = (ImageView) view.findViewById(R.id.ivClear);
        ivMorMinus = (ImageView) view.findViewById(R.id.ivMorMinus);
        ivMorPlus = (ImageView) view.findViewById(R.id.ivMorPlus);
        ivNoonMinus = (ImageView) view.findViewById(R.id.ivNoonMinus);
        ivNoonPlus = (ImageView) view.findViewById(R.id.ivNoonPlus);
        ivEveMinus = (ImageView) view.findViewById(R.id.ivEveMinus);
        ivEvePlus = (ImageView) view.findViewById(R.id.ivEvePlus);
        ivBeforeMeal = (ImageView) view.findViewById(R.id.ivBeforeMeal);
        ivAfterMeal = (ImageView) view.findViewById(R.id.ivAfterMeal);
        tvDays = (TextView) view.findViewById(R.id.tvDays);
        tvWeeks = (TextView) view.findViewById(R.id.tvWeeks);
        tvMonths = (TextView) view.findViewById(R.id.tvMonths);
        tvMorDosage = (TextView) view.findViewById(R.id.tvMorDosage);
        tvNoonDosage = (TextView) view.findViewById(R.id.tvNoonDosage);
        tvEveDosage = (TextView) view.findViewById(R.id.tvEveDosage);
        tvBeforeMeal = (TextView) view.findViewById(R.id.tvBeforeMeal);
        tvAfterMeal = (TextView) view.findViewById(R.id.tvAfterMeal);
        tvAddMedicine = (TextView) view.findViewById(R.id.tvAddMedicine);
        tvPastMedications = (TextView) view.findViewById(R.id.tvPastMedications);
        tvNoOfMedicines = (TextView) view.findViewById(R.id.tvNoOfMedicines);
        tvSave = (TextView) view.findViewById(R.id.tvSave);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        spMedicineType = (Spinner) view.findViewById(R.id.spMedicineType);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        lvPrescriptions = (ListView) view.findViewById(R.id.lvPrescriptions);
        dosagePrescription = view.findViewById(R.id.dosagePrescription);
        unitsPrescription = view.findViewById(R.id.unitsPrescription);
        checkboxPrescription = view.findViewById(R.id.checkboxPrescription);
        radioPrescription = view.findViewById(R.id.radioPrescription);
        // These inputs and labels are searched inside their own panel views rather than the whole
        // fragment view.
        etMorUnits = (EditText) unitsPrescription.findViewById(R.id.etMorUnits);
        etNoonUnits = (EditText) unitsPrescription.findViewById(R.id.etNoonUnits);
        etNightUnits = (EditText) unitsPrescription.findViewById(R.id.etNightUnits);
        tvMorDosageUnits = (TextView) unitsPrescription.findViewById(R.id.tvMorDosageUnits);
        tvNoonDosageUnits = (TextView) unitsPrescription.findViewById(R.id.tvNoonDosageUnits);
        tvNightDosageUnits = (TextView) unitsPrescription.findViewById(R.id.tvNightDosageUnits);
        cbMorning = (CheckBox) checkboxPrescription.findViewById(R.id.cbMorning);
        cbAfternoon = (CheckBox) checkboxPrescription.findViewById(R.id.cbAfternoon);
        cbNight = (CheckBox) checkboxPrescription.findViewById(R.id.cbNight);
        rbMorning = (RadioButton) radioPrescription.findViewById(R.id.rbMorning);
        rbAfternoon = (RadioButton) radioPrescription.findViewById(R.id.rbAfternoon);
        rbNight = (RadioButton) radioPrescription.findViewById(R.id.rbNight);
        llBeforeAfterContainer = (LinearLayout) view.findViewById(R.id.llBeforeAfterContainer);
        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);
        ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);

        tvPatientName.setText(patientInfo.getFullName());
        // Any value other than 'M' is shown as Female and gets the female picture.
        String gen = patientInfo.getSex() == 'M' ? "Male" : "Female";
        ivClear.setVisibility(View.INVISIBLE);
        // Builds the age line from years and months, for example a patient aged 34 years 2 months
        // reads "34Y 2M / Male".
        tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y " + patientInfo.getCurrentAge().getMonth() + "M / " + gen);
        if (patientInfo.getSex() == 'M') {
            ivProfilePic.setBackgroundResource(R.drawable.patient_male);
        } else {
            ivProfilePic.setBackgroundResource(R.drawable.patient_female);
        }

        // Placeholder text in the template field; choosing a template replaces it with the
        // template name.
        etTemplate.setText("Select Medicines from Templates");

        navigateinterface = (Navigateinterface) getActivity();
        SummaryInterface = (SummaryInterface) getActivity();
        // The adapter receives this fragment as its edit callback and the count label, which it
        // may update itself.
        adapter = new PrescriptionAdapter(lvPrescriptions, getActivity(), this, listAddedMedicines, tvNoOfMedicines);
        BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        BaseActivity.setSpecificTypeFace((ViewGroup) unitsPrescription, ApplicationConstants.WALSHEIM_MEDIUM);
        BaseActivity.setSpecificTypeFace((ViewGroup) checkboxPrescription, ApplicationConstants.WALSHEIM_MEDIUM);
        BaseActivity.setSpecificTypeFace((ViewGroup) radioPrescription, ApplicationConstants.WALSHEIM_MEDIUM);
        tvTemplate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvMedicineType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvDuration.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvDosageNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvPharmaType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvBack.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // Runs asynchronously; the past medications button keeps its layout state until the
        // response arrives.
        callgetUservisits(patientInfo.getPatientID());

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etMedicineName.setText("");
                ivClear.setVisibility(View.INVISIBLE);
            }
        });
        bindControls();
        // Shows the host's patient profile panel over the consultation and asks the host to fill
        // it; the back handler set further down closes it again.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");

            }
        });
        // savedata runs before navigating so the host holds the current list when the next step
        // opens; step 8 in the dental flow, 4 otherwise.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                savedata();
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(8);
                } else {
                    navigateinterface.movetoselectedpostion(4);
                }
            }
        });
        // Back does not call savedata itself; the pause that follows a step change still passes
        // the list through onPause.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(6);
                } else {
                    navigateinterface.movetoselectedpostion(2);
                }
            }
        });

        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromDental) {
                    navigateinterface.movetoselectedpostion(10);
                } else {
                    navigateinterface.movetoselectedpostion(6);
                }
            }
        });

        // Returning false lets the spinner handle the touch as usual.
        spMedicineType.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // The type field acts as a button that opens the spinner's dropdown, so the type is always
        // picked from the fixed list.
        etMedicineType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                spMedicineType.performClick();
            }
        });

        // The spinner shows medicine_type_names, and the selected index is used to read the code
        // from the medicine_type array, so both arrays must list the same types in the same order
        // and every code must be a key of hmTabletName.
        ArrayAdapter<String> type = new ArrayAdapter<String>(getActivity(),
                R.layout.spinneritem, getResources().getStringArray(R.array.medicine_type_names));
        spMedicineType.setAdapter(type);
        spMedicineType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The field text holds the display name, which getDosageValues compares, while the
                // tag holds the code, which is what the add handler stores in the row.
                etMedicineType.setText(hmTabletName.get(getResources().getStringArray(R.array.medicine_type)[i]));
                showDosageLayoutBasedOnMedicineType(hmTabletName.get(getResources().getStringArray(R.array.medicine_type)[i]));
                etMedicineType.setTag(getResources().getStringArray(R.array.medicine_type)[i]);
                // Changing the type clears notes and dosage so values meant for one panel are not
                // carried into another.
                etDosageNotes.setText("");
                clearDosageValues();
                // Insulin and injection rows hide the before or after meal choice; isBeforeMeal
                // keeps its last value and is still saved.
                if (getResources().getStringArray(R.array.medicine_type)[i].equalsIgnoreCase("INS") || getResources().getStringArray(R.array.medicine_type)[i].equalsIgnoreCase("INJ")) {
                    llBeforeAfterContainer.setVisibility(View.GONE);
                } else {
                    llBeforeAfterContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Replaces the host's back button handler: with the profile panel open it only closes the
        // panel and restores the title, otherwise it finishes the activity.
        context.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                } else {
                    getActivity().finish();
                }
            }
        });

        // The three radios are kept mutually exclusive by hand; unchecking the others fires their
        // listeners with false, which do nothing, and the chosen route text is written into the
        // dosage notes.
        rbMorning.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbMorning.setChecked(b);
                    rbAfternoon.setChecked(false);
                    rbNight.setChecked(false);
                    etDosageNotes.setText("Intravenous(IV)");
                }
            }
        });

        rbAfternoon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbAfternoon.setChecked(b);
                    rbMorning.setChecked(false);
                    rbNight.setChecked(false);
                    etDosageNotes.setText("Intramusculer(IM)");
                }
            }
        });

        rbNight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    rbNight.setChecked(b);
                    rbAfternoon.setChecked(false);
                    rbMorning.setChecked(false);
                    etDosageNotes.setText("Subcutaneous(SC)");
                }
            }
        });

    }

    /**
     * Numbers rows from 0 in list order, tags them for the chosen pharmacy and passes the list,
     * pharmacy id (possibly null) and pharmacy name to the host; it runs on Next and on every
     * pause.
     */
    public void savedata() {

        for (int i = 0; i < listAddedMedicines.size(); i++) {
            listAddedMedicines.get(i).setRowID(i);
            // With no pharmacy chosen the status is left as it is on each row.
            if (pharmaID != null) {
                listAddedMedicines.get(i).setPharmaWrkFlowStatusID("FRDP");
            }
        }

        medicalPrescriptionInterface.Prescriptionrequest(pharmaID, listAddedMedicines, PharmaName);
    }

    //Binding Controls
    public void bindControls() {
        lvPrescriptions.setAdapter(adapter);
        // The list height is set to fit all rows, and is recomputed after every change to the
        // list.
        Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
        etMedicineName.setOnClickListener(this);
        tvDays.setOnClickListener(this);
        tvWeeks.setOnClickListener(this);
        tvMonths.setOnClickListener(this);
        ivMorPlus.setOnClickListener(this);
        ivMorMinus.setOnClickListener(this);
        ivNoonPlus.setOnClickListener(this);
        ivNoonMinus.setOnClickListener(this);
        ivEvePlus.setOnClickListener(this);
        ivEveMinus.setOnClickListener(this);
        llBeforeMeal.setOnClickListener(this);
        llAfterMeal.setOnClickListener(this);
        tvAddMedicine.setOnClickListener(this);
        etPharmaType.setOnClickListener(this);
        tvPastMedications.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        etTemplate.setOnClickListener(this);
        // Runs after the listeners are set so the days button handler selects "D" and highlights
        // it as the starting unit.
        tvDays.performClick();

    }

    /**
     * Stores and returns the visit reason for the visit reason interface; nothing else in this
     * fragment reads it.
     */
    @Override
    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    @Override
    public String getVisitReason() {
        return this.visitReason;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.etMedicineName:
                // Medicine, pharmacy and template searches all open the same activity, told apart
                // by the boolean extras, and report back under REQUEST_MEDICINE.
                Intent intent = new Intent(getActivity(), SearchMedicineActivity.class);
                intent.putExtra("isFromPharma", false);
                startActivityForResult(intent, REQUEST_MEDICINE);
                break;
            case R.id.tvMonths:
                // clearBgs first resets all three unit buttons, so only the chosen one stays
                // highlighted and dayMode matches it.
                clearBgs();
                dayMode = "M";
                tvMonths.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvMonths.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvWeeks:
                clearBgs();
                dayMode = "W";
                tvWeeks.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvWeeks.setTextColor(getResources().getColor(R.color.white));
                break;
            case R.id.tvDays:
                clearBgs();
                dayMode = "D";
                tvDays.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                tvDays.setTextColor(getResources().getColor(R.color.white));

                break;
            // Each plus or minus tap moves that slot's counter by half a unit through
            // increaseDecreaseDosage.
            case R.id.ivMorPlus:
                increaseDecreaseDosage(tvMorDosage, true);
                break;
            case R.id.ivMorMinus:
                increaseDecreaseDosage(tvMorDosage, false);
                break;
            case R.id.ivNoonPlus:
                increaseDecreaseDosage(tvNoonDosage, true);
                break;
            case R.id.ivNoonMinus:
                increaseDecreaseDosage(tvNoonDosage, false);
                break;
            case R.id.ivEvePlus:
                increaseDecreaseDosage(tvEveDosage, true);
                break;
            case R.id.ivEveMinus:
                increaseDecreaseDosage(tvEveDosage, false);
                break;
            case R.id.llBeforeMeal:
                // Resets both meal choices before highlighting one, so exactly one shows as
                // selected and isBeforeMeal agrees with it.
                clearMealBgs();
                isBeforeMeal = true;
                llBeforeMeal.setBackgroundColor(Color.parseColor("#CDF9BC"));
                ivBeforeMeal.setImageResource(R.drawable.before_meal_on);
                break;
            case R.id.llAfterMeal:
                clearMealBgs();
                isBeforeMeal = false;
                llAfterMeal.setBackgroundColor(Color.parseColor("#CDF9BC"));
                ivAfterMeal.setImageResource(R.drawable.after_meal_on);
                break;
            // Three paths: editing with rows present updates the row whose key equals position, or
            // appends if none matches; editing with an empty list appends; not editing validates
            // and appends.
            case R.id.tvAddMedicine:
                if (isfromEdit) {
                    // Validation checks the visible type text, but the row stores the type code
                    // from the tag, which the spinner or search result set earlier.
                    if (etMedicineName.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Medicine Name Should not be empty.", R.drawable.worng);
                        return;
                    } else if (etMedicineType.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Medicine Type Should not be empty.", R.drawable.worng);
                        return;
                    } else
                        isfromEdit = false;
                    if (listAddedMedicines != null && listAddedMedicines.size() != 0) {
                        boolean medicineupdated = true;
                        for (int i = 0; i < listAddedMedicines.size(); i++) {
                            // Rows are matched by their string key, not by list index, so an edit
                            // still finds its row after other rows were added or imported.
                            if (position != null
                                    && position.equalsIgnoreCase(listAddedMedicines.get(i).getRowtimemilliseconds())) {
                                PrescriptionDO prescriptionDO = listAddedMedicines.get(i);
                                prescriptionDO.setMedicine(etMedicineName.getText().toString().trim());
                                prescriptionDO.setMedicineType(etMedicineType.getTag().toString().trim());
                                // The raw text goes into the day interval and the day count is
                                // scaled by the unit, for example "2" in weeks gives 14 days and
                                // "1" in months gives 30; empty text stores "0" and leaves the day
                                // count as it was.
                                if (etDuration.getText().toString() != null && etDuration.getText().toString().length() != 0) {
                                    prescriptionDO.setDosageDayInterval(etDuration.getText().toString().trim());
                                    if (dayMode.equalsIgnoreCase("D")) {
                                        // Integer.parseInt throws NumberFormatException for text
                                        // that is not a whole number, such as "1.5".
                                        prescriptionDO.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()));
                                    } else if (dayMode.equalsIgnoreCase("W")) {
                                        prescriptionDO.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 7);
                                    } else if (dayMode.equalsIgnoreCase("M")) {
                                        prescriptionDO.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 30);
                                    }
                                } else {
                                    prescriptionDO.setDosageDayInterval("0");
                                }

                                prescriptionDO.setDayMode(dayMode);
                                // The three dosage values fill slots 1, 2 and 4 in that order;
                                // slot 3 is always "0".
                                String[] dosageValues = getDosageValues();
                                prescriptionDO.setDosage1(dosageValues[0]);
                                prescriptionDO.setDosage2(dosageValues[1]);
                                prescriptionDO.setDosage3("0");
                                prescriptionDO.setDosage4(dosageValues[2]);
                                prescriptionDO.setBeforeAfter(isBeforeMeal);
                                prescriptionDO.setDiagnostic(etDosageNotes.getText().toString().trim());
                                // The key is written back so the row can still be found by later
                                // edits.
                                prescriptionDO.setRowtimemilliseconds(position);
                                // Clearing position ends the match, so later rows in the loop
                                // cannot be updated by the same tap.
                                position = null;
                                adapter.refreshAdapter(listAddedMedicines);
                                tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) ");
                                Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                                clearInputFileds();
                                clearDosageValues();
                                context.showToast("Medicine updated successfully");
                                medicineupdated = false;
                            }
                        }
                        // Still true means no row had the edited key, so the form is added as a
                        // new row instead.
                        if (medicineupdated) {
                            PrescriptionDO pdo = new PrescriptionDO();
                            pdo.setMedicine(etMedicineName.getText().toString().trim()); // entered medicine with code and strength and display this in listview
                            pdo.setMedicineType(etMedicineType.getTag().toString().trim());
                            if (etDuration.getText().toString() != null && etDuration.getText().toString().length() != 0) {
                                pdo.setDosageDayInterval(etDuration.getText().toString().trim());
                                if (dayMode.equalsIgnoreCase("D"))
                                {
                                    pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()));
                                } else if (dayMode.equalsIgnoreCase("W")) {
                                    pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 7);
                                } else if (dayMode.equalsIgnoreCase("M")) {
                                    pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 30);
                                }
                            } else {
                                pdo.setDosageDayInterval("0");
                            }

                            pdo.setDayMode(dayMode);
                            String[] dosageValues = getDosageValues();
                            pdo.setDosage1(dosageValues[0]); // these values will be obtained by according to Med.type(Tab,Drop,Inj)
                            pdo.setDosage2(dosageValues[1]);
                            pdo.setDosage3("0"); // setting 0 values (Setting static values)
                            pdo.setDosage4(dosageValues[2]);
                            pdo.setBeforeAfter(isBeforeMeal);
                            pdo.setDiagnostic(etDosageNotes.getText().toString().trim());
                            pdo.setRowtimemilliseconds(System.currentTimeMillis() + ""); // adding  this value for id
                            pdo.setManufacturer("");
                            pdo.setMedicineContainer("");
                            pdo.setMedicineGenericName("");
                            listAddedMedicines.add(pdo);
                            adapter.refreshAdapter(listAddedMedicines);
                            tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) "); // listview size we are giving as titlelabel
                            Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                            clearInputFileds();
                            clearDosageValues();
                            context.showToast("Medcine updated successfully");
                        }

                    } else {
                        PrescriptionDO pdo = new PrescriptionDO();
                        pdo.setMedicine(etMedicineName.getText().toString().trim());  // entered medicine with code and strength and display in listview
                        pdo.setMedicineType(etMedicineType.getTag().toString().trim());
                        if (etDuration.getText().toString() != null && etDuration.getText().toString().length() != 0) {
                            pdo.setDosageDayInterval(etDuration.getText().toString().trim());
                            if (dayMode.equalsIgnoreCase("D"))
                            {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()));
                            } else if (dayMode.equalsIgnoreCase("W")) {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 7);
                            } else if (dayMode.equalsIgnoreCase("M")) {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 30);
                            }
                        } else {
                            pdo.setDosageDayInterval("0");
                        }

                        pdo.setDayMode(dayMode);
                        String[] dosageValues = getDosageValues();
                        pdo.setDosage1(dosageValues[0]); // these values will be obtained by according to Med.type(Tab,Drop,Inj)
                        pdo.setDosage2(dosageValues[1]);
                        pdo.setDosage3("0"); // setting 0 values (Setting static values)
                        pdo.setDosage4(dosageValues[2]);
                        pdo.setBeforeAfter(isBeforeMeal);
                        pdo.setDiagnostic(etDosageNotes.getText().toString().trim());
                        pdo.setRowtimemilliseconds(System.currentTimeMillis() + ""); // adding  this value for id
                        pdo.setManufacturer("");
                        pdo.setMedicineContainer("");
                        pdo.setMedicineGenericName("");
                        listAddedMedicines.add(pdo);
                        adapter.refreshAdapter(listAddedMedicines);
                        tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) "); // listview size we are giving as titlelabel
                        Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                        context.showToast("Medicine updated successfully");
                        clearInputFileds();
                        clearDosageValues();
                    }
                } else {
                    // A fresh add needs a name and a type; duration, dosage and notes may be empty
                    // and fall back to "0" or empty text.
                    if (etMedicineName.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Medicine Name Should not be empty.", R.drawable.worng);
                        return;
                    } else if (etMedicineType.getText().toString().trim().isEmpty()) {
                        context.ShowAlertDialog("Oops!", "Medicine Type Should not be empty.", R.drawable.worng);
                        return;
                    } else {

                        PrescriptionDO pdo = new PrescriptionDO();
                        pdo.setMedicine(etMedicineName.getText().toString().trim());
                        pdo.setMedicineType(etMedicineType.getTag().toString().trim());
                        if (etDuration.getText().toString() != null && etDuration.getText().toString().length() != 0) {
                            pdo.setDosageDayInterval(etDuration.getText().toString().trim());
                            if (dayMode.equalsIgnoreCase("D")) {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()));
                            } else if (dayMode.equalsIgnoreCase("W")) {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 7);
                            } else if (dayMode.equalsIgnoreCase("M")) {
                                pdo.setNumberofDays(Integer.parseInt(etDuration.getText().toString().trim()) * 30);
                            }
                        } else {
                            pdo.setDosageDayInterval("0");
                        }

                        pdo.setDayMode(dayMode);
                        String[] dosageValues = getDosageValues();
                        pdo.setDosage1(dosageValues[0]); // these values will be obtained by according to Med.type(Tab,Drop,Inj)
                        pdo.setDosage2(dosageValues[1]);
                        pdo.setDosage3("0"); // setting static value
                        pdo.setDosage4(dosageValues[2]);
                        pdo.setBeforeAfter(isBeforeMeal);
                        pdo.setDiagnostic(etDosageNotes.getText().toString().trim());
                        // The current time in milliseconds, as text, serves as the row key that
                        // edits look up later.
                        pdo.setRowtimemilliseconds(System.currentTimeMillis() + "");
                        pdo.setManufacturer("");
                        pdo.setMedicineContainer("");
                        pdo.setMedicineGenericName("");
                        listAddedMedicines.add(pdo);
                        adapter.refreshAdapter(listAddedMedicines);
                        tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) ");
                        Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                        context.showToast("Medicine added successfully");
                        clearInputFileds();
                        clearDosageValues();
                    }
                }
                break;
            case R.id.etPharmaType:
                // Reuses the intent variable declared in the medicine case, which is in scope for
                // the whole switch.
                intent = new Intent(getActivity(), SearchMedicineActivity.class);
                intent.putExtra("isFromPharma", true);
                startActivityForResult(intent, REQUEST_MEDICINE);
                break;
            case R.id.tvPastMedications:
                // Request code 444 brings back rows from past prescriptions, which
                // onActivityResult appends to the list.
                intent = new Intent(getActivity(), ViewPrescription.class);
                intent.putExtra("PatientID", patientInfo.getPatientID());
                startActivityForResult(intent, 444);
                break;
            case R.id.etTemplate:
                intent = new Intent(getActivity(), SearchMedicineActivity.class);
                intent.putExtra("isFromTemplate", true);
                startActivityForResult(intent, REQUEST_MEDICINE);
                break;
            case R.id.tvSave:
                // A template is only offered when there is at least one row to save.
                if (listAddedMedicines != null && listAddedMedicines.size() != 0) {


                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
                    View templatepopup = LayoutInflater.from(getActivity()).inflate(R.layout.templatepopup, null);

                    alertDialogBuilder.setView(templatepopup);
                    final AlertDialog alertDialog = alertDialogBuilder.create();
                    // The dialog can only be closed through Cancel, Done with a name, or the back
                    // key.
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.show();


                    final TextView tvheader = (TextView) templatepopup.findViewById(R.id.tvsaveTemplate);
                    final TextInputLayout tvTemplate = (TextInputLayout) templatepopup.findViewById(R.id.tvTemplate);
                    final EditText etTemplate = (EditText) templatepopup.findViewById(R.id.etTemplate);
                    final TextView tvCancel = (TextView) templatepopup.findViewById(R.id.tvCancel);
                    final TextView tvDone = (TextView) templatepopup.findViewById(R.id.tvDone);
                    tvheader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                    tvTemplate.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                    etTemplate.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                    tvCancel.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                    tvDone.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

                    tvDone.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            // The check uses the untrimmed text, and the trimmed name is what is
                            // sent.
                            if (etTemplate.getText().toString() != null && etTemplate.getText().toString().length() != 0) {

                                if (Connectivity.isConnected(getActivity())) {

                                    callAddPrescription(etTemplate.getText().toString().trim());
                                } else {
                                    context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

                                }
                                // The dialog closes whether or not there was a connection; with no
                                // connection nothing is sent and the name has to be typed again.
                                alertDialog.dismiss();
                            } else {

                                Toast.makeText(getActivity(), "Enter Template name ", Toast.LENGTH_LONG).show();

                            }
                        }
                    });

                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            alertDialog.dismiss();
                        }
                    });

                } else {
                    context.ShowAlertDialog("Oops!", "Please Add Medicine", R.drawable.worng);

                }
                break;

        }

    }

    /**
     * Sets every dosage control to "0" and unchecks all slots; unlike clearDosageValues it writes
     * "0" as text instead of leaving empty text with a hint.
     */
    private void resetDosage() {

        tvMorDosage.setText("0");
        cbMorning.setChecked(false);
        rbMorning.setChecked(false);
        etMorUnits.setText("0");
        tvNoonDosage.setText("0");
        cbAfternoon.setChecked(false);
        rbAfternoon.setChecked(false);
        etNoonUnits.setText("0");
        tvEveDosage.setText("0");
        cbNight.setChecked(false);
        rbNight.setChecked(false);
        etNightUnits.setText("0");

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_MEDICINE && resultCode == Activity.RESULT_OK) {

            if (data.getExtras().containsKey("SelectedMedicine")) {

                selectedMedicineDO = (MedicineListingResponseDO) data.getSerializableExtra("SelectedMedicine");
                // The shown name is the medicine name and strength joined by a space, and that
                // whole text is what the row stores as the medicine.
                etMedicineName.setText(selectedMedicineDO.getMedicine() + " " + selectedMedicineDO.getStrength());
                etMedicineType.setTag(selectedMedicineDO.getMedicineType());
                etMedicineType.setText(hmTabletName.get(selectedMedicineDO.getMedicineType()));
                if (etMedicineName.getText().toString() != null && etMedicineName.getText().toString().trim().length() != 0) {
                    ivClear.setVisibility(View.VISIBLE);
                }
                // The panel is chosen from the mapped display name, so a code missing from
                // hmTabletName yields null here.
                showDosageLayoutBasedOnMedicineType(hmTabletName.get(selectedMedicineDO.getMedicineType()));
                etMedicineType.setTag(selectedMedicineDO.getMedicineType());
                // Notes and dosage are cleared for the new medicine, the same reset the spinner
                // applies when the type changes.
                etDosageNotes.setText("");
                clearDosageValues();
                if (selectedMedicineDO.getMedicineType().equalsIgnoreCase("INS") || selectedMedicineDO.getMedicineType().equalsIgnoreCase("INJ")) {
                    llBeforeAfterContainer.setVisibility(View.GONE);
                } else {
                    llBeforeAfterContainer.setVisibility(View.VISIBLE);
                }

            } else if (data.getExtras().containsKey("SelectedPharma")) {

                selPharmaResponseDO = (PharmaResponseDO) data.getSerializableExtra("SelectedPharma");
                tvPharmaType.setHint("Pharmacy");
                etPharmaType.setText(selPharmaResponseDO.getPharmaDetails().getPharmaName());
                // pharmaID and PharmaName are what savedata passes on; a later pharmacy choice
                // overwrites both.
                pharmaID = selPharmaResponseDO.getPharmaDetails().getPharmaID();
                PharmaName = selPharmaResponseDO.getPharmaDetails().getPharmaName();

            } else if (data.getExtras().containsKey("SelectedTemplate")) {

                selPrescriptionDO = (PrescriptionResponseDO) data.getSerializableExtra("SelectedTemplate");
                etTemplate.setText(selPrescriptionDO.getTemplateName());
                // The hint changes only when a template name is actually shown.
                if (etTemplate.getText().toString() != null && etTemplate.getText().toString().length() != 0) {
                    tvTemplate.setHint("Template");
                }
                // Replaces the whole list with past imports plus the template's rows.
                updateUIWhenTemplateSelected(selPrescriptionDO);

            }

        } else if (requestCode == 444 && data != null && data.hasExtra("PrescriptionDO")) {
            // The old list is cleared, then the field is pointed at the returned list, which is
            // appended to the current rows and kept for later template loads.
            pastAddedMedicines.clear();
            pastAddedMedicines = (ArrayList<PrescriptionDO>) data.getSerializableExtra("PrescriptionDO");
            if (pastAddedMedicines != null && pastAddedMedicines.size() != 0) {
                listAddedMedicines.addAll(pastAddedMedicines);
            }
            adapter.refreshAdapter(listAddedMedicines);
            tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) ");
            Utils.setListViewHeightBasedOnChildren(lvPrescriptions);

        }
    }

    /**
     * Sets all three duration unit buttons to the unselected colors before one is highlighted.
     */
    public void clearBgs() {

        tvDays.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvWeeks.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvMonths.setBackgroundColor(Color.parseColor("#f6f6f6"));
        tvDays.setTextColor(getResources().getColor(R.color.black));
        tvWeeks.setTextColor(getResources().getColor(R.color.black));
        tvMonths.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Sets both meal choices to the unselected background and off icons.
     */
    public void clearMealBgs() {

        llBeforeMeal.setBackgroundColor(Color.parseColor("#f4f4f4"));
        llAfterMeal.setBackgroundColor(Color.parseColor("#f4f4f4"));
        ivBeforeMeal.setImageResource(R.drawable.before_mean_off);
        ivAfterMeal.setImageResource(R.drawable.after_meal_off);

    }

    /**
     * Reads the counter as a float, treating empty text as 0, adds 0.5 or subtracts 0.5 unless it
     * is exactly 0, and writes the float back: "1.0" plus gives "1.5", an empty counter minus
     * gives "0.0".
     */
    public void increaseDecreaseDosage(TextView tv, boolean isIncrease) {

        float dosage = 0;
        if (!tv.getText().toString().trim().equalsIgnoreCase("")) {
            dosage = Float.parseFloat(tv.getText().toString().trim());
        }
        if (isIncrease) {
            dosage += 0.5;
        } else {
            if (dosage != 0) {
                dosage -= 0.5;
            }
        }
        tv.setText("" + dosage);
    }

    @Override
    public void setvaluetoviews(String flag, PrescriptionDO prescribedobject) {
        isfromEdit = true;
        position = flag;
        etMedicineName.setText(prescribedobject.getMedicine());
        etMedicineType.setText(hmTabletName.get(prescribedobject.getMedicineType()));
        etMedicineType.setTag(prescribedobject.getMedicineType());
        showDosageLayoutBasedOnMedicineType(hmTabletName.get(prescribedobject.getMedicineType()));
        // Durations come back as days, so a row saved as 2 weeks shows as 14 with the days unit; a
        // day count of 0 leaves the duration field and unit as they were.
        if (prescribedobject.getNumberofDays() != 0) {
            etDuration.setText("" + prescribedobject.getNumberofDays());
            clearBgs();
            dayMode = "D";
            tvDays.setBackgroundColor(getResources().getColor(R.color.colorAccent));
            tvDays.setTextColor(getResources().getColor(R.color.white));
        }
        // A value of "0" clears that slot; any other value fills the counter, checkbox, radio and
        // units field together, since only the panel for the type is visible.
        if (prescribedobject.getDosage1().toString() != null && prescribedobject.getDosage1().toString().length() != 0) {
            if (prescribedobject.getDosage1().toString().equalsIgnoreCase("0")) {
                tvMorDosage.setText("0");
                cbMorning.setChecked(false);
                rbMorning.setChecked(false);
                etMorUnits.setText("0");
            } else {
                tvMorDosage.setText(prescribedobject.getDosage1());
                cbMorning.setChecked(true);
                // Checking a radio fires its listener, which writes fixed route text into the
                // notes and unchecks the other radios.
                rbMorning.setChecked(true);
                etMorUnits.setText(prescribedobject.getDosage1());
            }
        }
        if (prescribedobject.getDosage2().toString() != null && prescribedobject.getDosage2().toString().length() != 0) {
            if (prescribedobject.getDosage2().toString().equalsIgnoreCase("0")) {
                tvNoonDosage.setText("0");
                cbAfternoon.setChecked(false);
                rbAfternoon.setChecked(false);
                etNoonUnits.setText("0");
            } else {
                tvNoonDosage.setText(prescribedobject.getDosage2());
                cbAfternoon.setChecked(true);
                rbAfternoon.setChecked(true);
                etNoonUnits.setText(prescribedobject.getDosage2());
            }
        }
        if (prescribedobject.getDosage4().toString() != null && prescribedobject.getDosage4().toString().length() != 0) {
            if (prescribedobject.getDosage4().toString().equalsIgnoreCase("0")) {
                tvEveDosage.setText("0");
                cbNight.setChecked(false);
                rbNight.setChecked(false);
                etNightUnits.setText("0");
            } else {
                tvEveDosage.setText(prescribedobject.getDosage4());
                cbNight.setChecked(true);
                rbNight.setChecked(true);
                etNightUnits.setText(prescribedobject.getDosage4());

            }
        }
        // The route radio is chosen again from the marker in the saved notes, so an injection row
        // shows its route.
        if (prescribedobject.getDiagnostic() != null) {
            if (prescribedobject.getDiagnostic().toString().contains("(IV)")) {
                rbMorning.setChecked(true);
            } else if (prescribedobject.getDiagnostic().toString().contains("(IM)")) {
                rbAfternoon.setChecked(true);
            } else if (prescribedobject.getDiagnostic().toString().contains("(SC)")) {
                rbNight.setChecked(true);
            }
        }
        if (prescribedobject.isBeforeAfter()) {
            clearMealBgs();
            isBeforeMeal = true;
            llBeforeMeal.setBackgroundColor(Color.parseColor("#CDF9BC"));
            ivBeforeMeal.setImageResource(R.drawable.before_meal_on);
        } else {
            clearMealBgs();
            isBeforeMeal = false;
            llAfterMeal.setBackgroundColor(Color.parseColor("#CDF9BC"));
            ivAfterMeal.setImageResource(R.drawable.after_meal_on);
        }

        // Set after every radio change so the row's own notes replace the text the radio listeners
        // wrote above.
        etDosageNotes.setText(prescribedobject.getDiagnostic());
        // Button text shows edit mode until clearInputFileds sets it back.
        tvAddMedicine.setText("UPDATE MEDICINE");

    }

    /**
     * Empties the text fields after an add, puts the unit back to days through the button click
     * and restores the add label; the type tag, pharmacy and meal choice are kept.
     */
    public void clearInputFileds() {

        etMedicineName.setText("");
        etMedicineType.setText("");
        etDuration.setText("");
        etDosageNotes.setText("");
        tvDays.performClick();
        tvAddMedicine.setText("ADD MEDICINE");
        tvMorDosage.setHint("0");
        tvNoonDosage.setHint("0");
        tvEveDosage.setHint("0");
    }

    /**
     * Leaves empty text with a "0" hint in every dosage field; getDosageValues turns empty text
     * into "0", so an untouched slot is saved as "0".
     */
    public void clearDosageValues() {
        tvMorDosage.setText("");
        tvMorDosage.setHint("0");
        tvNoonDosage.setText("");
        tvNoonDosage.setHint("0");
        tvEveDosage.setText("");
        tvEveDosage.setHint("0");
        cbMorning.setChecked(false);
        cbAfternoon.setChecked(false);
        cbNight.setChecked(false);
        rbMorning.setChecked(false);
        rbAfternoon.setChecked(false);
        rbNight.setChecked(false);
        etMorUnits.setText("");
        etMorUnits.setHint("0");
        etNoonUnits.setText("");
        etNoonUnits.setHint("0");
        etNightUnits.setText("");
        etNightUnits.setHint("0");
    }

    @Override
    public void patientInfoChanged(PatientInfo patientInfo1) {
        super.patientInfoChanged(patientInfo1);
        this.patientInfo = patientInfo1;

        tvPatientName.setText(patientInfo1.getFullName());
    }

    /**
     * Numbers rows from 1, wraps them with the template name and the first doctor of the login
     * response as both doctor and user, and posts them; success is only reported when the response
     * has template rows.
     */
    private void callAddPrescription(String TemplateName) {

        for (int i = 0; i < listAddedMedicines.size(); i++) {
            listAddedMedicines.get(i).setRowID(i + 1);
        }

        PrescriptionRequestDO prdo = new PrescriptionRequestDO();
        prdo.setTemplateDetails(listAddedMedicines);
        prdo.setTemplateName(TemplateName);
        prdo.setDoctorID(LoginResponse.getInstance(context).getArrdoctors().get(0).getDoctorID());
        prdo.setUSRId(LoginResponse.getInstance(context).getArrdoctors().get(0).getDoctorID());
        prdo.setUSRType("DOCTOR");

        // The request runs asynchronously and both callbacks hide the host's loader before showing
        // a result.
        RestClient.getAPI("https://templates-api.example").addPrescriptionTemplate(prdo, new RestCallback<PrescriptionResponseDO>() {
            @Override
            public void failure(RestError re) {
                context.hideLoader();

                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(PrescriptionResponseDO prdo, Response response) {
                context.hideLoader();
                if (prdo != null && prdo.getTemplateDetails() != null && !prdo.getTemplateDetails().isEmpty()) {

                    context.showToast("Template added successfully");
                } else {
                    context.ShowAlertDialog("Oops!", "Something went wrong. please try again..", R.drawable.worng);
                }
            }
        });
    }

    /**
     * Clears the list, adds back past imports, gives each template row a new key and appends the
     * template rows after them.
     */
    public void updateUIWhenTemplateSelected(PrescriptionResponseDO prdo) {

        etTemplate.setText(prdo.getTemplateName());
        if (listAddedMedicines != null) {
            listAddedMedicines.clear();
        }
        if (pastAddedMedicines != null && pastAddedMedicines.size() != 0) {
            listAddedMedicines.addAll(pastAddedMedicines);
        }
        for (int i = 0; i < prdo.getTemplateDetails().size(); i++) {
            // i is added to the long time value before the string is made, so with a clock of 1000
            // the rows get "1000", "1001" and so on, or larger if the clock moves.
            prdo.getTemplateDetails().get(i).setRowtimemilliseconds(i + System.currentTimeMillis() + "");
        }

        listAddedMedicines.addAll(prdo.getTemplateDetails());
        adapter.refreshAdapter(listAddedMedicines);
        tvNoOfMedicines.setText(" ( " + listAddedMedicines.size() + " ) ");
        Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
    }

    /**
     * Holds the twenty type codes; each display name must match the names that
     * showDosageLayoutBasedOnMedicineType and getDosageValues compare against.
     */
    public void mapTabletCodeWithName() {

        hmTabletName = new HashMap<>();

        hmTabletName.put("OTH", "Others");
        hmTabletName.put("CAP", "Capsules");
        hmTabletName.put("CRE", "Cream");
        hmTabletName.put("DRO", "Drops");
        hmTabletName.put("GEL", "Gel");
        hmTabletName.put("INJ", "Injection");
        hmTabletName.put("INS", "Insulin");
        hmTabletName.put("INH", "Inhaler");
        hmTabletName.put("KIT", "Kit");
        hmTabletName.put("LIQ", "Liquid");
        hmTabletName.put("LOT", "Lotion");
        hmTabletName.put("SUS", "Oral suspension");
        hmTabletName.put("OIN", "Ointment");
        hmTabletName.put("RES", "Respirator");
        hmTabletName.put("SOL", "Solution");
        hmTabletName.put("SPR", "Spray");
        hmTabletName.put("SYR", "Syrup");
        hmTabletName.put("SUP", "Supplement");
        hmTabletName.put("TAB", "Tablet");
        hmTabletName.put("VIA", "Vial");

    }

    /**
     * Hides every dosage panel so the next call can show exactly one.
     */
    public void hideAllPrescriptionDosageLayouts() {
        dosagePrescription.setVisibility(View.GONE);
        unitsPrescription.setVisibility(View.GONE);
        checkboxPrescription.setVisibility(View.GONE);
        radioPrescription.setVisibility(View.GONE);
    }

    /**
     * Maps a display name to a panel: counters for tablet-like types, checkboxes for topical and
     * device types, units in ml, drops or units for liquid, drop and insulin types, and route
     * radios for injections; an unknown name leaves the panels unchanged.
     */
    public void showDosageLayoutBasedOnMedicineType(String medicineType) {

        if (medicineType.equalsIgnoreCase("Tablet") || medicineType.equalsIgnoreCase("Supplement") || medicineType.equalsIgnoreCase("Vial") || medicineType.equalsIgnoreCase("Others") || medicineType.equalsIgnoreCase("Capsules")) {
            hideAllPrescriptionDosageLayouts();
            dosagePrescription.setVisibility(View.VISIBLE);

        } else if (medicineType.equalsIgnoreCase("Spray") || medicineType.equalsIgnoreCase("Respirator") || medicineType.equalsIgnoreCase("Ointment") || medicineType.equalsIgnoreCase("Lotion") || medicineType.equalsIgnoreCase("Kit") || medicineType.equalsIgnoreCase("Inhaler") || medicineType.equalsIgnoreCase("Gel") || medicineType.equalsIgnoreCase("Cream")) {
            hideAllPrescriptionDosageLayouts();
            checkboxPrescription.setVisibility(View.VISIBLE);

        } else if (medicineType.equalsIgnoreCase("Solution") || medicineType.equalsIgnoreCase("Oral suspension") || medicineType.equalsIgnoreCase("Liquid") || medicineType.equalsIgnoreCase("Syrup")) {
            hideAllPrescriptionDosageLayouts();
            unitsPrescription.setVisibility(View.VISIBLE);
            changeLabelsAccordingUnitsType(1);

        } else if (medicineType.equalsIgnoreCase("Drops")) {
            hideAllPrescriptionDosageLayouts();
            unitsPrescription.setVisibility(View.VISIBLE);
            changeLabelsAccordingUnitsType(2);

        } else if (medicineType.equalsIgnoreCase("Injection")) {
            hideAllPrescriptionDosageLayouts();
            radioPrescription.setVisibility(View.VISIBLE);

        } else if (medicineType.equalsIgnoreCase("Insulin")) {
            hideAllPrescriptionDosageLayouts();
            unitsPrescription.setVisibility(View.VISIBLE);
            changeLabelsAccordingUnitsType(3);
        }
    }

    /**
     * Sets the unit label of each slot in the units panel: 1 for ml, 2 for drops, 3 for units;
     * other values change nothing.
     */
    public void changeLabelsAccordingUnitsType(int unitsType) {

        if (unitsType == 1) {
            tvMorDosageUnits.setText("ml");
            tvNoonDosageUnits.setText("ml");
            tvNightDosageUnits.setText("ml");
        } else if (unitsType == 2) {
            tvMorDosageUnits.setText("Drop(s)");
            tvNoonDosageUnits.setText("Drop(s)");
            tvNightDosageUnits.setText("Drop(s)");
        } else if (unitsType == 3) {
            tvMorDosageUnits.setText("Unit(s)");
            tvNoonDosageUnits.setText("Unit(s)");
            tvNightDosageUnits.setText("Unit(s)");
        }
    }

    /**
     * Returns morning, afternoon and night values read from the panel that matches the type text,
     * using the same grouping as showDosageLayoutBasedOnMedicineType, so the values come from the
     * inputs the user could see.
     */
    public String[] getDosageValues() {

        String[] dosageValues = new String[3];

        // Unit based types: Drops, Insulin, Solution, Oral suspension, Liquid, Syrup
        if (etMedicineType.getText().toString().equalsIgnoreCase("Drops") || etMedicineType.getText().toString().equalsIgnoreCase("Insulin") || etMedicineType.getText().toString().equalsIgnoreCase("Solution") || etMedicineType.getText().toString().equalsIgnoreCase("Oral suspension") || etMedicineType.getText().toString().equalsIgnoreCase("Liquid") || etMedicineType.getText().toString().equalsIgnoreCase("Syrup")) {
            // Units types keep the typed text as it is when it is not blank, for example "5" ml;
            // blank becomes "0".
            if (!etMorUnits.getText().toString().trim().isEmpty()) {
                dosageValues[0] = etMorUnits.getText().toString();
            } else {
                dosageValues[0] = "0";
            }
            if (!etNoonUnits.getText().toString().trim().isEmpty()) {
                dosageValues[1] = etNoonUnits.getText().toString();
            } else {
                dosageValues[1] = "0";
            }
            if (!etNightUnits.getText().toString().trim().isEmpty()) {
                dosageValues[2] = etNightUnits.getText().toString();
            } else {
                dosageValues[2] = "0";
            }
        } else if (etMedicineType.getText().toString().equalsIgnoreCase("Spray") || etMedicineType.getText().toString().equalsIgnoreCase("Respirator") || etMedicineType.getText().toString().equalsIgnoreCase("Ointment") || etMedicineType.getText().toString().equalsIgnoreCase("Lotion") || etMedicineType.getText().toString().equalsIgnoreCase("Kit") || etMedicineType.getText().toString().equalsIgnoreCase("Inhaler") || etMedicineType.getText().toString().equalsIgnoreCase("Gel") || etMedicineType.getText().toString().equalsIgnoreCase("Cream")) {
            // Checkbox types give "1" for a checked slot and "0" otherwise, for example morning
            // and night checked gives 1, 0, 1.
            if (cbMorning.isChecked()) {
                dosageValues[0] = "1";
            } else {
                dosageValues[0] = "0";
            }
            if (cbAfternoon.isChecked()) {
                dosageValues[1] = "1";
            } else {
                dosageValues[1] = "0";
            }
            if (cbNight.isChecked()) {
                dosageValues[2] = "1";
            } else {
                dosageValues[2] = "0";
            }
        } else if (etMedicineType.getText().toString().equalsIgnoreCase("Tablet") || etMedicineType.getText().toString().equalsIgnoreCase("Supplement") || etMedicineType.getText().toString().equalsIgnoreCase("Vial") || etMedicineType.getText().toString().equalsIgnoreCase("Others") || etMedicineType.getText().toString().equalsIgnoreCase("Capsules")) {
            // Counter types pass the counter text through, for example "1.5", with empty text
            // becoming "0".
            if (!tvMorDosage.getText().toString().trim().isEmpty()) {
                dosageValues[0] = tvMorDosage.getText().toString();
            } else {
                dosageValues[0] = "0";
            }
            if (!tvNoonDosage.getText().toString().trim().isEmpty()) {
                dosageValues[1] = tvNoonDosage.getText().toString();
            } else {
                dosageValues[1] = "0";
            }
            if (!tvEveDosage.getText().toString().trim().isEmpty()) {
                dosageValues[2] = tvEveDosage.getText().toString();
            } else {
                dosageValues[2] = "0";
            }
        } else if (etMedicineType.getText().toString().equalsIgnoreCase("Injection")) {
            // Injections carry no per slot amount; the route is kept in the notes instead.
            dosageValues[0] = "0";
            dosageValues[1] = "0";
            dosageValues[2] = "0";
        }
        // If the type text matches none of the groups, all three entries stay null.
        return dosageValues;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onPause() {
        // Runs savedata on every pause so the host holds the current list whenever this step is
        // left.
        super.onPause();
        Log.e("from", "Prescription");
        savedata();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for the first page of one visit of this patient for the first doctor in the login
     * response; the hospital code is added only when every object in the chain to it is present.
     */
    private void callgetUservisits(long patientID) {
        PatientsVisitsRequest requestDO = new PatientsVisitsRequest();
        requestDO.setPatientID(patientID);
        requestDO.setPageNumber(1);
        requestDO.setPageSize(1);
        requestDO.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());

        if (LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null) {

            requestDO.setHospitalCD(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());

        }


        // A failed request is ignored, leaving the past medications button as it was.
        RestClient.getAPI("https://visits-api.example").getPatientsVisits(requestDO, new RestCallback<PatientVisitRespone>() {
            @Override
            public void failure(RestError re) {

            }

            @Override
            public void success(PatientVisitRespone patientVisitRespone, Response response) {

                // Collects the prescription entries of the first case history of the first row,
                // then shows the button only when at least one entry was found.
                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {

                    patientCaseRows = new ArrayList<>();
                    patientCaseRows.clear();

                    // This reads the first case history of the first case row. If that row has no
                    // case history or no prescription list, nothing is added.
                    for (int i = 0; patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory() != null && !patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().isEmpty() && patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj() != null && i < patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj().size(); i++) {
                        if (patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj() != null) {
                            patientCaseRows.add(patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj().get(i));
                        }
                    }
                    if (patientCaseRows != null && patientCaseRows.size() != 0) {
                        tvPastMedications.setVisibility(View.VISIBLE);
                    } else {
                        tvPastMedications.setVisibility(View.GONE);
                    }
                } else {
                    tvPastMedications.setVisibility(View.GONE);
                }

            }


        });
    }

    /**
     * Shows or hides the prescribed medicine container according to the flag.
     */
    public void showHideLabTestLayout(boolean visible) {
        if (visible) {
            llPrescribedMedicine.setVisibility(View.VISIBLE);
        } else {
            llPrescribedMedicine.setVisibility(View.GONE);
        }

    }
}
