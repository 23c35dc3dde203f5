/*
 * Collects a patient's mobile or landline number, looks up patients with that number, and opens
 * either a patient chooser or a new-patient form. Intent extras set the mode: IsFromDate (with
 * appointment times and date), IsFromMypatients, IsonlyPatientReg or IsfromWakin. In initialize
 * the mode sets the title and button text. In moveToNextActivity's success callback it picks the
 * branch and the extras passed on. The book button validates input and calls moveToNextActivity.
 * The "don't have number" link calls it with the stored DoctorID instead.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.andexert.library.RippleView;

import hCue.doctorLite.Model.GetPatientsRequest;
import hCue.doctorLite.Model.GetPatientsResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit.client.Response;

public class QuickBookActivity extends BaseActivity implements android.view.View.OnClickListener {
    private EditText etMobileNum;
    private EditText etTelephonePincode;
    private EditText etTelephoneNum;
    private TextView tvTelePhoneTitle;
    private TextView tvMobileNoTitle;
    private TextView tv_date;
    private TextView tv_time;
    private TextView tvBook;
    private TextView tvDontHaveNum;
    /**
     * Set only in IsFromDate mode; when null, the date and time labels are left unset.
     */
    private Calendar selectedate;
    private String appointmentBookTime;
    private String appointmentEndTime;
    private boolean IsonlyPatientReg;
    private boolean IsfromWakin;
    /**
     * Holds the value of whichever extra was present, not the key, and is later compared with
     * "IsFromDate" and "IsFromMypatients", so callers must pass those exact values.
     */
    String Isfrom="";
    private RippleView rvBook;
    private TextInputLayout tvNumber;
    private LinearLayout llBook;
    private Animation slide_up;
    private Animation slide_down;
    @Override
    public void initialize() {

        // IsFromDate is checked first; when it is present, the IsFromMypatients extra is ignored.
        if(getIntent().hasExtra("IsFromDate")){
            Isfrom=getIntent().getStringExtra("IsFromDate");
            appointmentBookTime=getIntent().getStringExtra("appointmentBookTime");
            appointmentEndTime=getIntent().getStringExtra("appointmentEndTime");
            selectedate=(Calendar)getIntent().getSerializableExtra("appointmentDate");

        }
        else if(getIntent().hasExtra("IsFromMypatients")){
            Isfrom=getIntent().getStringExtra("IsFromMypatients");
        }
        if(getIntent().hasExtra("IsonlyPatientReg")){
            IsonlyPatientReg=getIntent().getBooleanExtra("IsonlyPatientReg",false);
        }
        // Only the presence of the extra matters; its value is not read.
        if(getIntent().hasExtra("IsfromWakin")){
            IsfromWakin=true;
        }
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.quick_book, null,
                false);
        llBody.addView(linearLayout);
        setSpecificTypeFace(linearLayout, ApplicationConstants.WALSHEIM_MEDIUM);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        llMenu.setVisibility(View.GONE);
        llClose.setVisibility(View.VISIBLE);
        tvBook=(TextView)findViewById(R.id.tvBook);
        tvMobileNoTitle=(TextView)findViewById(R.id.tvMobileNoTitle);
        tvTelePhoneTitle=(TextView)findViewById(R.id.tvTelePhoneTitle);
        tv_date=(TextView)findViewById(R.id.tv_date);
        tv_time=(TextView)findViewById(R.id.tv_time);
        tvDontHaveNum=(TextView)findViewById(R.id.tvDontHaveNum);
        etTelephoneNum=(EditText)findViewById(R.id.etTelephoneNum);
        etTelephonePincode=(EditText)findViewById(R.id.etTelephonePincode);
        etMobileNum=(EditText)findViewById(R.id.etMobileNum);
        llBook=(LinearLayout)findViewById(R.id.llBook);
        rvBook=(RippleView)findViewById(R.id.rvBook);
        tvNumber=(TextInputLayout)findViewById(R.id.tvNumber);
        tvDontHaveNum.setOnClickListener(this);
        // Button text is set in order: REGISTER first, then NEXT in My Patients or walk-in mode
        // overwrites it.
        if(IsonlyPatientReg){
            tvBook.setText("REGISTER");
        }
        // Any Isfrom value other than IsFromMypatients, including the default "", gives the QUICK
        // BOOK title. Walk-in mode then overrides it below.
        if (Isfrom != null) {
            if (Isfrom.equalsIgnoreCase("IsFromMypatients")) {
                tv_title.setText("ADD NEW PATIENT");
                tvBook.setText("NEXT");
                llBook.setVisibility(View.GONE);

            } else
                tv_title.setText("QUICK BOOK");
        }
        if(IsfromWakin){
            tv_title.setText("WALK-IN CONSULTATION");
            tvBook.setText("NEXT");
            llBook.setVisibility(View.GONE);


        }
        rvBook.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Fails only when all three fields are blank. After that the mobile field wins: if
                // it has text, the landline fields are ignored, even when the mobile number then
                // fails validation.
                if (etMobileNum.getText().toString().trim().isEmpty() &&
                        etTelephoneNum.getText().toString().trim().isEmpty() &&
                                    etTelephonePincode.getText().toString().trim().isEmpty()) {
                    showToast("Mobile/Telephone number should not be empty");
                } else {
                    if (!etMobileNum.getText().toString().trim().isEmpty()) {
                        if(validateMobileNumber(etMobileNum.getText().toString().trim()))
                        {
                            moveToNextActivity(etMobileNum.getText().toString().trim());
                        }
                    } else {
                        // The pincode is checked untrimmed but trimmed when joined. For example,
                        // "044" plus "2345678" is sent as "0442345678", which is ten characters
                        // long.
                        if(validateTelePhoneNumber(etTelephonePincode.getText().toString(),etTelephoneNum.getText().
                                toString().trim())){
                            moveToNextActivity(etTelephonePincode.getText().toString().trim()
                                    +etTelephoneNum.getText().
                                    toString().trim());
                        }
                    }
                }
            }
        });

        // Darkens the close area on press, resets it and closes on release. It returns true for
        // every event, so it consumes all touches on llClose.
        llClose.setOnTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {

                switch (event.getAction()) {

                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color
                                .parseColor("#22000000"));// set pressed color
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color
                                .parseColor("#00000000"));// set
                        // normal
                        // color
                        finish();

                        break;



                    default:
                        break;
                }
                return true;
            }
        });
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvMobileNoTitle,ApplicationConstants.WALSHEIM_BOLD);
        setSpecificTypeFaceForView(tvTelePhoneTitle,ApplicationConstants.WALSHEIM_BOLD);
        setSpecificTypeFaceForView(tv_date,ApplicationConstants.WALSHEIM_BOLD);
        setSpecificTypeFaceForView(tvBook,ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvNumber,ApplicationConstants.WALSHEIM_MEDIUM);
        // The date label shows day, full month name and year. The time label shows the weekday in
        // parentheses, then the booking time and " Hrs".
        SimpleDateFormat month_date = new SimpleDateFormat("dd MMMM yyyy");
        SimpleDateFormat month_date1 = new SimpleDateFormat("(EEEE)");
        if(selectedate!=null){
            tv_date.setText(month_date.format(selectedate.getTime()) + " ");
            tv_time.setText(month_date1.format(selectedate.getTime())+" - "+appointmentBookTime+" Hrs");
        }

    }

    @Override
    public void bindControls() {

    }

    @Override
    public void onClick(android.view.View view) {
        // Patients without a number are looked up with the stored DoctorID string as the phone
        // number.
        if(view.getId()==R.id.tvDontHaveNum){
            Preference preference=new Preference(QuickBookActivity.this);
            moveToNextActivity(preference.getStringFromPreference("DoctorID", ""));
        }

    }
    /**
     * Checks only lengths, not digits: the pincode must be non-empty and at least 3 characters,
     * and the number 6 to 10 characters inclusive. Each failure shows its own toast and returns
     * false.
     */
    private boolean validateTelePhoneNumber(String pincode, String phoneNum) {

        if(pincode.isEmpty()){
            showToast("Please enter pincode number");
            return false;
        }
        else if(pincode.length()<3){
            showToast("Pincode should be minimum 3 digits");
            return false;
        }
        else if((phoneNum.length()<6 || phoneNum.length()>10))
        {
            showToast("Telephone number should be 6-10 digits");
            return false;
        }
        else
            return true;
    }

    /**
     * Any length of 10 or more passes; shorter numbers get a toast and return false.
     */
    private boolean validateMobileNumber(String phoneNum) {
        if(phoneNum.isEmpty()){
            showToast("Please enter mobile number");
            return false;
        }
        else if((phoneNum.length()<10))
        {
            showToast("Mobile number should be 10 digits");
            return false;
        }
        else
            return true;
    }

    public void moveToNextActivity(final String mobileNum) {

        // Offline, only the alert is shown and no lookup is made.
        if (Connectivity.isConnected(QuickBookActivity.this)) {
            showLoader("Loading");
            Preference preference = new Preference(QuickBookActivity.this);
            GetPatientsRequest getPatientsRequest = new GetPatientsRequest();
            // The DoctorID preference is stored as a string and parsed to an int here.
            getPatientsRequest.setDoctorID(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));
            getPatientsRequest.setPhoneNumber(mobileNum);
            RestClient.getAPI("https://patient-api.example").getPatients(getPatientsRequest, new RestCallback<GetPatientsResponse>() {
                @Override
                public void failure(RestError error) {
                    // Failure hides the loader and shows a message.
                    hideLoader();
                    showToast("Unable to fetch patient details. Please try again.");
                }

                @Override
                public void success(GetPatientsResponse getPatientsResponse, Response response1) {
                    // Stays null when a quick-book Isfrom matches neither known value; then
                    // nothing is started and only the loader is hidden.
                    Intent intent = null;
                    hideLoader();

                    // Walk-in mode is checked before every other mode and wins even if
                    // IsonlyPatientReg is also set.
                    if(IsfromWakin){
                        if (getPatientsResponse != null && getPatientsResponse.getArrpatientrows()!=null && getPatientsResponse.getArrpatientrows().size()!=0) {

                            // The chooser opens only when patients were found and the number is
                            // exactly ten characters. Any other length goes to the new-patient
                            // form even when matches exist.
                            if (mobileNum.length() == 10) {
                                intent = new Intent(QuickBookActivity.this, ChoosepatientActivity.class);
                                intent.putExtra("PATIENTS_LIST", getPatientsResponse.getArrpatientrows());
                            } else {
                                intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                            }
                        } else {
                            intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                        }
                        // Appointment extras are passed even in walk-in mode; they are null unless
                        // IsFromDate supplied them.
                        intent.putExtra("appointmentBookTime",appointmentBookTime);
                        intent.putExtra("appointmentEndTime",appointmentEndTime);
                        intent.putExtra("appointmentDate",selectedate);
                        intent.putExtra("mobile_no",mobileNum);
                        intent.putExtra("IsfromWakin",true);
                        startActivity(intent);

                    }
                    else if (!IsonlyPatientReg) {
                        // The same chooser-or-new rule applies, with the appointment details
                        // passed on for booking.
                        if (Isfrom.equalsIgnoreCase("IsFromDate")) {
                            if (getPatientsResponse != null && getPatientsResponse.getArrpatientrows()!=null && getPatientsResponse.getArrpatientrows().size()!=0) {

                                if (mobileNum.length() == 10) {
                                    intent = new Intent(QuickBookActivity.this, ChoosepatientActivity.class);
                                    intent.putExtra("PATIENTS_LIST", getPatientsResponse.getArrpatientrows());
                                } else {
                                    intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                                }
                            } else {
                                intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                            }
                            intent.putExtra("appointmentBookTime",appointmentBookTime);
                            intent.putExtra("appointmentEndTime",appointmentEndTime);
                            intent.putExtra("appointmentDate",selectedate);
                            intent.putExtra("mobile_no",mobileNum);
                            startActivity(intent);
                        } else if (Isfrom.equalsIgnoreCase("IsFromMypatients")) {
                            if (getPatientsResponse != null && getPatientsResponse.getArrpatientrows()!=null && getPatientsResponse.getArrpatientrows().size()!=0) {

                                if (mobileNum.length() == 10) {
                                    intent = new Intent(QuickBookActivity.this, ChoosepatientActivity.class);
                                    intent.putExtra("PATIENTS_LIST", getPatientsResponse.getArrpatientrows());
                                } else {
                                    intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                                }
                            } else {
                                intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                            }
                            // Passes the Isfrom value so the next screen knows it came from My
                            // Patients.
                            intent.putExtra("Isfrom",Isfrom);
                            intent.putExtra("mobile_no",mobileNum);
                            startActivity(intent);
                        }

                    }
                    else {
                        // Registration-only mode uses the same chooser-or-new rule as the other
                        // modes.
                        if (getPatientsResponse != null && getPatientsResponse.getArrpatientrows()!=null && getPatientsResponse.getArrpatientrows().size()!=0) {

                            if (mobileNum.length() == 10) {
                                intent = new Intent(QuickBookActivity.this, ChoosepatientActivity.class);
                                intent.putExtra("PATIENTS_LIST", getPatientsResponse.getArrpatientrows());
                                intent.putExtra("mobile_no", mobileNum);
                                intent.putExtra("IsonlyPatientReg",true);
                            } else {
                                intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);

                            }
                        } else {
                            intent = new Intent(QuickBookActivity.this, EnterNewPatient.class);
                            intent.putExtra("mobile_no", mobileNum);
                            intent.putExtra("IsonlyPatientReg",true);

                        }
                        // These extras are set again for every path, so the new-patient form
                        // reached through a match with a non-ten-character number also gets them.
                        intent.putExtra("mobile_no",mobileNum);
                        intent.putExtra("IsonlyPatientReg",true);
                        startActivity(intent);
                        // Only registration mode closes this screen after starting the next one;
                        // the other modes leave it on the back stack.
                        finish();
                    }
                }
            });
        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }
    }
}
