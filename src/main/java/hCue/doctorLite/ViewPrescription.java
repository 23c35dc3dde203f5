/*
 * Shows the medicines from a patient's latest visit as a checklist and returns the checked ones to
 * the calling activity. initialize inflates the layout into the base activity's body and reads the
 * PatientID extra. When online, it calls callgetUservisits, whose success callback copies the
 * visit's prescription rows into patientCaseRows and hands that same list to MedicationsAdapter.
 * Each row's checkbox writes its state into the row object. The Add button turns every checked row
 * into a PrescriptionDO and finishes with RESULT_OK, carrying the list under the PrescriptionDO
 * extra. The close icon, back and the no-data dialog finish with RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import retrofit.client.Response;

public class ViewPrescription extends BaseActivity {
    private Button btnAdd;
    private ListView lvPreviousMedicines;
    private MedicationsAdapter medicationsAdapter;
    /**
     * Rows shown in the list. The adapter is given this same list object, so the checked flags it
     * sets live on these rows.
     */
    ArrayList<PatientCasePrescribObj> patientCaseRows;
    /**
     * Patient id from the PatientID extra. It is 0 when the caller passed none, and that 0 is
     * still sent in the request.
     */
    private long id;
    private TextView tvDateandName;
    private TextView tvTextPrescription;
    private View llConsultation;
    /**
     * Holds only the most recently built dialog, so its button listeners dismiss that one.
     */
    private AlertDialog alertDialog;
    @Override
    public void bindControls() {

    }

    @Override
    public void initialize() {
        llConsultation = getLayoutInflater().inflate(R.layout.viewprescriptions, null, false);
        llBody.addView(llConsultation,layoutParams);

        tvTextPrescription = (TextView)llConsultation.findViewById(R.id.tvTextPrescription);
        tvDateandName = (TextView)llConsultation.findViewById(R.id.tvDateandName);
        lvPreviousMedicines = (ListView)llConsultation.findViewById(R.id.lvPreviousMedicines);
        btnAdd = (Button)llConsultation.findViewById(R.id.btnAdd);
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
        id = getIntent().getLongExtra("PatientID", 0);

        tv_title.setText("Choose Medicines");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        patientCaseRows = new ArrayList<>();
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Without a connection no request is made and the list never gets an adapter, so nothing
        // is listed.
        if (Connectivity.isConnected(this)) {
            callgetUservisits(lvPreviousMedicines,id);

        }
        else
        {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }


    }

    /**
     * Asks for page 1 with a page size of 1, so at most one visit is expected back. The loader is
     * shown here and hidden in both callbacks. lvTest is the list view that receives the new
     * adapter.
     */
    private void callgetUservisits(final ListView lvTest, long Patientid) {

        showLoader("");
        PatientsVisitsRequest patientVisitRequest = new PatientsVisitsRequest();
        patientVisitRequest.setPatientID((long)Patientid);
        patientVisitRequest.setPageNumber(1);
        patientVisitRequest.setPageSize(1);

        // The doctor id comes from the first doctor in the cached login response. The same entry
        // supplies the name shown in the header.
        patientVisitRequest.setDoctorID(LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID());

        // The hospital code is sent only when the first address has extended details, hospital
        // info and a non-null code. Otherwise the request goes without it.
        if (LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(this)
                .getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null &&
                LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
        {
            patientVisitRequest.setHospitalCD(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }

        RestClient.getAPI("https://patient-api.example").getPatientsVisits(patientVisitRequest, new RestCallback<PatientVisitRespone>() {

            @Override
            public void failure(RestError restError) {

                hideLoader();

                // On failure the list is left as it was and the screen stays open behind the
                // dialog.
                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);


            }

            @Override
            public void success(PatientVisitRespone patientVisitRespone, Response response) {
                hideLoader();
                // A null response or an empty case-row list goes straight to the No Prescriptions
                // dialog, whose OK closes the screen.
                if(patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {

                    // Emptied before copying so the list holds only this response's rows. Only the
                    // first case row and its first case history are read.
                    patientCaseRows.clear();

                    // A missing case history or a null prescription list ends the loop at once. The
                    // list stays empty and the code falls through to the "No Prescriptions found" dialog.
                    for(int i=0;patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory() != null && !patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().isEmpty()
                            && patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj() != null
                            && i<patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj().size();i++){
                        if (patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj()!= null) {

                            // Rows are added by reference, so checkbox flags set later change
                            // these response objects.
                            patientCaseRows.add(patientVisitRespone.getListPatientCaserows().get(0).getListCaseHistory().get(0).getListPatientCasePrescribObj().get(i));
                        }
                    }
                    if (patientCaseRows != null && patientCaseRows.size() != 0) {


                        // getConsultationDt is taken as epoch milliseconds. The header shows that
                        // date as day, full month name and four-digit year, followed by the first
                        // doctor's full name.
                        Date date = new Date(patientVisitRespone.getListPatientCaserows().get(0).getConsultationDt());


                        SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy");
                        String formatted = format.format(date);
                        tvDateandName.setText(formatted+" -  Dr. "+LoginResponse.getInstance(ViewPrescription.this).getArrdoctors().get(0).getFullName());
                    }else{
                        ShowAlertDialogNo("WhOops!", "No Prescriptions found.", R.drawable.worng);
                    }

                    // The adapter is set even when the list is empty, behind the dialog. It
                    // receives the field's list itself, so both see the same rows.
                    medicationsAdapter = new ViewPrescription.MedicationsAdapter(ViewPrescription.this,patientCaseRows);
                    lvTest.setAdapter(medicationsAdapter);


                }else{
                    ShowAlertDialogNo("WhOops!", "No Prescriptions found.", R.drawable.worng);
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();
    }
    /**
     * Info dialog whose only visible button is OK. OK dismisses it and finishes the screen with
     * RESULT_CANCELED. alertDialog refers only to the most recently built dialog.
     */
    public void ShowAlertDialogNo(String Heading, String Info, int imageId)
    {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ViewPrescription.this);
        LayoutInflater inflater = LayoutInflater.from(this);
        final View dialogView = inflater.inflate(R.layout.home_pickup_dialog, null);
        dialogBuilder.setView(dialogView);

        final TextView tvHeading = (TextView) dialogView.findViewById(R.id.tvHeading);
        final TextView tvNo = (TextView) dialogView.findViewById(R.id.tvNo);
        final TextView tvYes = (TextView) dialogView.findViewById(R.id.tvYes);
        final TextView tvInfo = (TextView) dialogView.findViewById(R.id.tvInfo);
        final ImageView ivLogo = (ImageView) dialogView.findViewById(R.id.ivLogo);
        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        // The dialog is shown before its texts are filled in. Its views are already inflated, so
        // the later setText calls still update what is on screen.
        alertDialog = dialogBuilder.create();
        alertDialog.show();
        tvHeading.setText(Heading);
        tvHeading.setTextSize(20);
        tvInfo.setText(Info);
        tvInfo.setTextSize(18);
        ivLogo.setBackgroundResource(imageId);
        tvYes.setText("OK");
        tvNo.setVisibility(View.GONE);
        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissed before finish so the dialog window closes together with the activity.
                alertDialog.dismiss();
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();

            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }
    /**
     * Adapter over the shared prescription rows. As an inner class it also reaches the activity's
     * btnAdd, and each row it builds rewires that button.
     */
    public class MedicationsAdapter extends BaseAdapter {

        private Context context;
        ArrayList<PatientCasePrescribObj> patientCaseRows1;
        public MedicationsAdapter(Context context, ArrayList<PatientCasePrescribObj> patientCaseRows1) {

            this.context = context;
            this.patientCaseRows1 = patientCaseRows1;
        }

        @Override
        public int getCount() {
            // A null or empty list gives a count of 0, so getView is never asked for a row.
            if(patientCaseRows1 != null && !patientCaseRows1.isEmpty()){
                return patientCaseRows1.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int i, View view, ViewGroup viewGroup) {

            // A new row view is inflated on every call and the recycled view is ignored, so each
            // row starts with no old listeners.
            View vi = LayoutInflater.from(context).inflate(R.layout.viewmedicationcell, viewGroup, false);


            final TextView tvMedicineName = (TextView) vi.findViewById(R.id.tvMedicineName);
            TextView tvMedicineType = (TextView) vi.findViewById(R.id.tvMedicineType);
            final CheckBox cbMedicineselect = (CheckBox) vi.findViewById(R.id.cbMedicineselect);


            tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
            tvMedicineType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            final PatientCasePrescribObj patientCaseRow = patientCaseRows1.get(i);
            tvMedicineName.setText(patientCaseRow.getMedicine());
            tvMedicineType.setText(patientCaseRow.getMedicineType());
            // The checked state comes from the row's flag, so a row scrolled back into view shows
            // the earlier choice. This runs before the listener below is attached, so restoring it
            // does not trigger a recount.
            cbMedicineselect.setChecked(patientCaseRow.isadd());


            cbMedicineselect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Recounts all checked rows on each change instead of keeping a running
                    // counter. For example, checking a third row while one other is checked sets
                    // the label to 2 ITEM(S) SELECTED.
                    int count = 0;

                    if (b){

                        patientCaseRow.setIsadd(true);
                    }
                    else{
                        patientCaseRow.setIsadd(false);
                    }
                    for (int i = 0; i < patientCaseRows1.size(); i++) {
                        if (patientCaseRows1.get(i).isadd()) {
                            count++;
                        }
                    }
                    btnAdd.setText(count + " ITEM(S) SELECTED   |   ADD");
                }
            });
            // Every getView call replaces btnAdd's click listener. Each version scans the whole
            // list, so the row that set it does not change the result.
            btnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<PrescriptionDO> prescription = new ArrayList<>();

                    // With nothing checked, no rows are added and an empty list is still returned
                    // with RESULT_OK.
                    for (int i = 0; i < patientCaseRows1.size(); i++) {
                        if (patientCaseRows1.get(i).isadd()) {

                            PrescriptionDO prescriptionDO = new PrescriptionDO();

                            prescriptionDO.setMedicine(patientCaseRows1.get(i).getMedicine());
                            prescriptionDO.setMedicineType(patientCaseRows1.get(i).getMedicineType());
                            // The day count is stored as text for the dosage interval and as a
                            // number by setNumberofDays below. The day mode is always D.
                            prescriptionDO.setDosageDayInterval(patientCaseRows1.get(i).getNumberofDays() + "");
                            prescriptionDO.setDayMode("D");
                            prescriptionDO.setDosage1(patientCaseRows1.get(i).getDosage1());
                            prescriptionDO.setDosage2(patientCaseRows1.get(i).getDosage2());
                            prescriptionDO.setDosage3(patientCaseRows1.get(i).getDosage3());
                            prescriptionDO.setDosage4(patientCaseRows1.get(i).getDosage4());
                            prescriptionDO.setBeforeAfter(patientCaseRows1.get(i).isBeforeAfter());
                            prescriptionDO.setDiagnostic(patientCaseRows1.get(i).getDiagnostic());
                            // Adds the index to the current time in milliseconds before turning it
                            // into text, so rows built in one click get different values. At 1000
                            // ms, index 0 gives 1000 and index 3 gives 1003.
                            prescriptionDO.setRowtimemilliseconds(System.currentTimeMillis() + i + "");
                            prescriptionDO.setManufacturer(patientCaseRows1.get(i).getManufacturer());
                            prescriptionDO.setMedicineContainer(patientCaseRows1.get(i).getMedicineContainer());
                            prescriptionDO.setMedicineGenericName(patientCaseRows1.get(i).getMedicineGenericName());
                            prescriptionDO.setNumberofDays(patientCaseRows1.get(i).getNumberofDays());

                            prescription.add(prescriptionDO);


                        }
                    }
                    Intent data = new Intent();
                    // An ArrayList is Serializable, so this uses the Serializable overload of
                    // putExtra.
                    data.putExtra("PrescriptionDO", prescription);
                    setResult(RESULT_OK, data);
                    finish();
                }

            });

            return vi;

        }
    }


}
