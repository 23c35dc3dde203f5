/*
 * Runs the sign-up form for a new doctor, and the same form in a locked "request upgrade" mode for
 * a doctor who is already signed in. In sign-up mode the register button checks the fields in a
 * fixed order, then sends a hospital-branch request, and on success sends the doctor sign-up
 * request built from that branch response, the form fields and the geocoded address. In upgrade
 * mode it fills the form from the stored login response and sends only a comment with the doctor's
 * identity. Lookup maps for location, state and city, the country-code list and the selected
 * speciality are filled in the background or from child activities, and are read when the sign-up
 * request is built. A single loader dialog field is shared by showLoader and hideLoader across
 * both chained network calls.
 */
package hCue.doctorLite;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;

import hCue.doctorLite.Adapters.CustomCountryListAdapter;
import hCue.doctorLite.DOA.AddBranchRequestDO;
import hCue.doctorLite.DOA.CountryCodeDO;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorDetailsNew;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorRequestObj;
import hCue.doctorLite.DOA.DoctorSignupAddress;
import hCue.doctorLite.DOA.DoctorSignupDetails;
import hCue.doctorLite.DOA.DoctorSignupEmail;
import hCue.doctorLite.DOA.DoctorSpecialityType;
import hCue.doctorLite.DOA.ExtLDetails;
import hCue.doctorLite.DOA.HospitalAddressRequestDO;
import hCue.doctorLite.DOA.HospitalDetailsDO;
import hCue.doctorLite.DOA.HospitalDetailsResponseDO1;
import hCue.doctorLite.DOA.HospitalInfoDO;
import hCue.doctorLite.DOA.HospitalPhoneRequestDO;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.DoctorSignupRequest;
import hCue.doctorLite.Model.DoctorSignupResponce;
import hCue.doctorLite.Model.DoctorUpgradeRequest;
import hCue.doctorLite.Model.DoctorUpgradeResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit.client.Response;

/**
 * Activity behind the registration layout. Its fields hold the form state that outlives one click:
 * the chosen gender, phone mode, country code, speciality, picked address and the geocoded point.
 */
public class RegisterActivity extends AppCompatActivity {

    /**
     * Wrappers around the form's text fields; onCreate only gives them the medium typeface.
     */
    private TextInputLayout tlName, tlSpeciality, tlClinicName, tlDoornumber, tlArea, tlCountry, tlStdCode, tlNumber, tlEmail,tlPincode;
    private EditText edtName, edtSpecilaity, edtClinicName, edtDoornumber, edtArea, edtCountryCode, edtStdCode, edtEmailID, edtNumber, edtPhoneNumber,etPincode;
    private EditText etLastName, etYears, etPassword, etConfirmPassword;
    private TextView tvContactDetails, tvClinicDetails, tvGender, tvGeneral, tvTitle, tv_description;
    private Button btnregister;
    /**
     * The value sent as the doctor's gender, "M" or "F". The gender icon listeners and the upgrade
     * prefill change it.
     */
    private String Gender = "M";
    private ImageView ivMale, ivFeMale;
    private Spinner spLandMobile;
    private LinearLayout llPhone, llLandline;
    private LinearLayout llClose;
    private LinearLayout llDescription, llClinicDetails;
    /**
     * True while the spinner shows "Landline" (position 0), false for "Mobile" (position 1). It
     * decides which phone fields are checked and how the phone block of both requests is built. It
     * starts true to match the spinner's first item.
     */
    private boolean isFromLandline = true;
    /**
     * Dialing-code list built by generateCountryCode on a background thread and read by
     * showDialog, which indexes it by the clicked row position.
     */
    private ArrayList<CountryCodeDO> listcountryCodeDOs;
    /**
     * Numeric dialing code sent as the phone's country code in the sign-up request. It starts at
     * 91, the first entry of the country list, and only a pick in the country dialog changes it.
     */
    private int Country = 91;
    /**
     * Loader dialog shared by showLoader and hideLoader. It is not the country-picker dialog,
     * which showDialog keeps in a local variable of the same name.
     */
    public Dialog dialog;
    /**
     * Speciality chosen in ChooseSpecility (result code 222) or preselected in upgrade mode.
     * callservice reads its ID without a null check, so it must be set before a sign-up is sent.
     */
    private DoctorSpecialityType SelecteddoctorSpecialityType;
    /**
     * Last address text returned by LocationSearch; it is shown in the area field and geocoded
     * into latLng.
     */
    private String Address1;
    /**
     * Description-to-ID maps filled by the three lookup calls started in onCreate. callservice
     * turns the picked location, state and city names into IDs through them. Until a lookup
     * returns, its map is empty.
     */
    private LinkedHashMap<String, String> locationlookup = new LinkedHashMap<>();
    private LinkedHashMap<String, String> citylookup = new LinkedHashMap<>();
    private LinkedHashMap<String, String> statelookup = new LinkedHashMap<>();
    /**
     * Country string returned with the picked address and sent as the address country; null until
     * an address with a "Country" extra comes back.
     */
    private String countrycode;
    private EditText edt_description;
    /**
     * Set from the boolean "DOCTOR_UPGRADE" extra. Only when true does the register button send an
     * upgrade request instead of validating the sign-up form.
     */
    private boolean isdoctorupgrade;

    /**
     * Names returned by LocationSearch with the picked address. callservice uses them only when
     * location is non-null, either as they are or mapped to IDs.
     */
    private String location, state, city;
    /**
     * Coordinates sent with both the branch and the sign-up. They stay at 0,0 until an address is
     * picked and geocoded successfully, so lat and lon are sent as "0.0" in that case.
     */
    private LatLng latLng = new LatLng(0d, 0d);

    /**
     * Wires up the form. If the upgrade extra is present it locks the fields and fills them, then
     * registers every listener and starts the lookups and the country-list build.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The layout must be set before any findViewById below, or every lookup would return null.
        setContentView(R.layout.registration_activity);

        tvGeneral = (TextView) findViewById(R.id.tvGeneral);
        tvGender = (TextView) findViewById(R.id.tvGender);
        tlSpeciality = (TextInputLayout) findViewById(R.id.tlSpeciality);
        tlPincode=(TextInputLayout)findViewById(R.id.tlPincode);
        tvClinicDetails = (TextView) findViewById(R.id.tvClinicDetails);
        tvContactDetails = (TextView) findViewById(R.id.tvContactDetails);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tv_description = (TextView) findViewById(R.id.tv_description);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        llClinicDetails = (LinearLayout) findViewById(R.id.llClinicDetails);
        llDescription = (LinearLayout) findViewById(R.id.llDescription);
        tlName = (TextInputLayout) findViewById(R.id.tlName);
        tlClinicName = (TextInputLayout) findViewById(R.id.tlClinicName);
        tlDoornumber = (TextInputLayout) findViewById(R.id.tlDoornumber);
        tlArea = (TextInputLayout) findViewById(R.id.tlArea);
        tlStdCode = (TextInputLayout) findViewById(R.id.tlStdCode);
        tlNumber = (TextInputLayout) findViewById(R.id.tlNumber);
        tlEmail = (TextInputLayout) findViewById(R.id.tlEmail);
        tlCountry = (TextInputLayout) findViewById(R.id.tlCountry);
        edt_description = (EditText) findViewById(R.id.edt_description);
        edtName = (EditText) findViewById(R.id.edtName);
        edtSpecilaity = (EditText) findViewById(R.id.edtSpecilaity);
        edtClinicName = (EditText) findViewById(R.id.edtClinicName);
        edtDoornumber = (EditText) findViewById(R.id.edtDoornumber);
        edtArea = (EditText) findViewById(R.id.edtArea);
        edtCountryCode = (EditText) findViewById(R.id.edtCountryCode);
        edtStdCode = (EditText) findViewById(R.id.edtStdCode);
        edtEmailID = (EditText) findViewById(R.id.edtEmailID);
        edtNumber = (EditText) findViewById(R.id.edtNumber);
        etPincode=(EditText)findViewById(R.id.etPincode);
        etLastName = (EditText) findViewById(R.id.etLastName);
        etYears = (EditText) findViewById(R.id.etYears);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etConfirmPassword = (EditText) findViewById(R.id.etConfirmPassword);
        edtPhoneNumber = (EditText) findViewById(R.id.edtPhoneNumber);
        ivMale = (ImageView) findViewById(R.id.ivMale);
        ivFeMale = (ImageView) findViewById(R.id.ivFeMale);
        spLandMobile = (Spinner) findViewById(R.id.spLandMobile);
        btnregister = (Button) findViewById(R.id.btnregister);
        llPhone = (LinearLayout) findViewById(R.id.llPhone);
        llLandline = (LinearLayout) findViewById(R.id.llLandline);

        /*--- Assigning Font to all the UI Elements -----*/
        edtName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtSpecilaity.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtClinicName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtArea.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtCountryCode.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtDoornumber.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtStdCode.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtNumber.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtPhoneNumber.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edtEmailID.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        edt_description.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlClinicName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlDoornumber.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlArea.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlStdCode.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlNumber.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlEmail.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        btnregister.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvTitle.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvGeneral.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvGender.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tlSpeciality.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvClinicDetails.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvContactDetails.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tv_description.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // The spinner's item positions are fixed by this list: 0 is "Landline" and 1 is "Mobile".
        // The selection listener and the upgrade prefill both rely on these indices.
        List<String> list = new ArrayList<String>();
        list.add("Landline");
        list.add("Mobile");
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(RegisterActivity.this, R.layout.spinneritem, list);
        dataAdapter.setDropDownViewResource(R.layout.spinneritem);
        spLandMobile.setAdapter(dataAdapter);

        /*----------- Sign up Flow For Upgradation -----------------*/

        if (getIntent().hasExtra("DOCTOR_UPGRADE")) {
            spLandMobile.setEnabled(false);
            spLandMobile.setClickable(false);
            edtName.setClickable(false);
            edtName.setEnabled(false);
            edtSpecilaity.setClickable(false);
            edtSpecilaity.setEnabled(false);
            edtClinicName.setClickable(false);
            edtClinicName.setEnabled(false);
            edtDoornumber.setClickable(false);
            edtDoornumber.setEnabled(false);
            edtCountryCode.setClickable(false);
            edtCountryCode.setEnabled(false);
            edtStdCode.setClickable(false);
            edtStdCode.setEnabled(false);
            edtEmailID.setClickable(false);
            edtEmailID.setEnabled(false);
            edtNumber.setClickable(false);
            edtNumber.setEnabled(false);
            edtPhoneNumber.setClickable(false);
            edtPhoneNumber.setEnabled(false);

            llClinicDetails.setVisibility(View.GONE);
            llDescription.setVisibility(View.VISIBLE);
            btnregister.setText("REQUEST");
            tvTitle.setText("REQUEST FOR UPGRADATION");
            // getBooleanExtra gives false if the extra holds false. In that case the form stays
            // locked and relabelled, but the button still runs the sign-up validation.
            isdoctorupgrade = getIntent().getBooleanExtra("DOCTOR_UPGRADE", false);
            if (isdoctorupgrade) {
                // The stored login response supplies the prefill. Its doctor list must hold at
                // least one entry, because get(0) is called without a size check.
                DoctorLoginResponse response = LoginResponse.getInstance(RegisterActivity.this);

                Doctor doctor = response.getArrdoctors().get(0);
                edtName.setText(doctor.getFullName());

                // Any gender other than "M", ignoring case, is shown and stored as "F". This keeps
                // Gender in step with the icons.
                if (doctor.getGender().equalsIgnoreCase("M")) {
                    ivMale.setImageResource(R.drawable.male_selected);
                    ivFeMale.setImageResource(R.drawable.female_unselected);
                    Gender = "M";
                } else {
                    ivMale.setImageResource(R.drawable.male_unselected);
                    ivFeMale.setImageResource(R.drawable.female_selected);
                    Gender = "F";
                }

                if (response.getArrdoctorPhones() != null && !response.getArrdoctorPhones().isEmpty()) {
                    int phoneSize = response.getArrdoctorPhones().size() - 1;  // To Retrieve The Last Record from List Of Mobile Numbers
                    // A mobile record selects spinner position 1 and fills the mobile fields; any
                    // other type selects position 0 and fills the landline fields. The spinner
                    // listener registered below then shows the matching phone layout and sets
                    // isFromLandline.
                    if (response.getArrdoctorPhones().get(phoneSize).getPhType() == 'M') {
                        spLandMobile.setSelection(1);
                        edtPhoneNumber.setText("" + response.getArrdoctorPhones().get(phoneSize).getPhNumber());
                        edtCountryCode.setText("" + response.getArrdoctorPhones().get(phoneSize).getPhCntryCD());
                    }
                    else {
                        spLandMobile.setSelection(0);
                        edtNumber.setText("" + response.getArrdoctorPhones().get(phoneSize).getPhNumber());
                        edtStdCode.setText("" + response.getArrdoctorPhones().get(phoneSize).getPhCntryCD());
                    }
                }

                // Only the first e-mail record is shown; an absent or empty list leaves the field
                // blank.
                if (response.getArrdoctorEmail() != null && !response.getArrdoctorEmail().isEmpty()) {
                    edtEmailID.setText(response.getArrdoctorEmail().get(0).getEmailID());
                }
            }
        }

        // The button has two roles. In upgrade mode it sends the request with no field checks.
        // Otherwise it walks the validation chain, where the first empty or invalid field gets an
        // error and nothing is sent.
        btnregister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (isdoctorupgrade)
                    callRequestUpgradeService();
                else {
                    // The checks run in on-screen order: first name, last name, experience,
                    // speciality, clinic name, address 1, address 2, e-mail, password, confirm
                    // password, then the phone fields. Each test trims the text, so input made
                    // only of spaces counts as empty. The pincode is not checked here;
                    // callAddBranch checks it before it sends anything.
                    if (edtName.getText().toString() != null && !edtName.getText().toString().trim().isEmpty()) {
                        if (etLastName.getText().toString() != null && !etLastName.getText().toString().trim().isEmpty()) {
                            if (etYears.getText().toString() != null && !etYears.getText().toString().trim().isEmpty()) {
                                if (edtSpecilaity.getText().toString() != null && !edtSpecilaity.getText().toString().trim().isEmpty()) {
                                    if (edtClinicName.getText().toString() != null && !edtClinicName.getText().toString().trim().isEmpty()) {
                                        if (edtDoornumber.getText().toString() != null && !edtDoornumber.getText().toString().trim().isEmpty()) {
                                            if (edtArea.getText().toString() != null && !edtArea.getText().toString().trim().isEmpty()) {
                                                // The e-mail must match Patterns.EMAIL_ADDRESS.
                                                // Blank input fails through isValidEmail, so a blank
                                                // field gets this error too.
                                                if (!isValidEmail(edtEmailID.getText().toString().trim())) {
                                                    edtEmailID.setError("Enter Valid EmailID");
                                                } else {
                                                    if (etPassword.getText().toString() != null && !etPassword.getText().toString().trim().isEmpty()) {
                                                        if (etConfirmPassword.getText().toString() != null && !etConfirmPassword.getText().toString().trim().isEmpty()) {
                                                            // Both passwords are compared after trimming, so
                                                            // "abc " and "abc" count as the same.
                                                            if (!etPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
                                                                etConfirmPassword.setError("Enter Password and Confirm Password Should be Same");
                                                            } else {
                                                                // The landline path needs both the STD code and the
                                                                // number. The mobile path needs one number whose
                                                                // length is between 5 and 10 characters. Both paths
                                                                // end in the same connectivity check and the same
                                                                // callAddBranch call.
                                                                if (isFromLandline) {
                                                                    if (edtStdCode.getText().toString() != null && !edtStdCode.getText().toString().trim().isEmpty()) {
                                                                        if (edtNumber.getText().toString() != null && !edtNumber.getText().toString().trim().isEmpty()) {
                                                                            // Without a connection, only a toast is shown and no
                                                                            // loader is started.
                                                                            if (Connectivity.isConnected(RegisterActivity.this)) {
                                                                                callAddBranch();
                                                                            } else {
                                                                                Toast.makeText(RegisterActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        } else {
                                                                            edtNumber.setError("Enter Number");
                                                                        }
                                                                    } else {
                                                                        edtStdCode.setError("Enter STD Code");
                                                                    }
                                                                } else {
                                                                    if (edtPhoneNumber.getText().toString() != null && !edtPhoneNumber.getText().toString().trim().isEmpty()) {
                                                                        // More than 10 characters is rejected, and so is
                                                                        // four or fewer, since the four-digit split in
                                                                        // callAddBranch and callservice needs digits after
                                                                        // the first four.
                                                                        if(edtPhoneNumber.getText().toString().length() > 10 || edtPhoneNumber.getText().toString().length() <= 4)
                                                                            edtPhoneNumber.setError("Enter Valid Number");
                                                                        else{
                                                                            if (Connectivity.isConnected(RegisterActivity.this)) {
                                                                                callAddBranch();
                                                                            } else {
                                                                                Toast.makeText(RegisterActivity.this, "No Internet Connection", Toast.LENGTH_LONG).show();
                                                                            }
                                                                        }
                                                                    } else {
                                                                        edtPhoneNumber.setError("Enter Number");
                                                                    }
                                                                }
                                                            }
                                                        } else {
                                                            etConfirmPassword.setError("Enter Confirm Password");
                                                        }
                                                    } else {
                                                        etPassword.setError("Enter Password");
                                                    }
                                                }
                                            } else {
                                                edtArea.setError("Enter Address2");
                                            }
                                        } else {
                                            edtDoornumber.setError("Enter Address1");
                                        }
                                    } else {
                                        edtClinicName.setError("Enter Clinic Name");
                                    }
                                } else {
                                    edtSpecilaity.setError("Select Speciality");
                                }
                            } else {
                                etYears.setError("Enter Experience(Yrs)");
                            }

                        } else {
                            etLastName.setError("Enter Last Name");
                        }
                    } else {
                        edtName.setError("Enter First Name");
                    }
                }
            }
        });

        // The three lookups run at the same time and each fills its own map when it returns. Their
        // order does not matter, but callservice can map names to IDs only after they have come
        // back.
        callLocationLookUpResponse();
        callStateLookUpResponse();
        callCityLookUpResponse();


        // The country list is built off the UI thread. The country dialog reads the field this
        // builds, so it depends on this thread having run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                generateCountryCode();
            }
        }).start();


        // Opens the dialing-code picker. The picked code goes into this field as text and into
        // Country as a number.
        edtCountryCode.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                showDialog(edtCountryCode);
            }
        });

        // The two gender icons act as a toggle pair: each click sets its own icon as selected, the
        // other as unselected, and updates Gender to match.
        ivMale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivMale.setImageResource(R.drawable.male_selected);
                ivFeMale.setImageResource(R.drawable.female_unselected);
                Gender = "M";

            }
        });

        ivFeMale.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ivMale.setImageResource(R.drawable.male_unselected);
                ivFeMale.setImageResource(R.drawable.female_selected);
                Gender = "F";

            }
        });

        // Request code 222 marks the speciality picker, and onActivityResult reads its "Data"
        // extra.
        edtSpecilaity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, ChooseSpecility.class);
                startActivityForResult(intent, 222);
            }
        });

        // Request code 444 marks the address search, and onActivityResult reads its address,
        // country, location, state and city extras. The "isFromRegister" extra is handed to
        // LocationSearch.
        edtArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RegisterActivity.this, LocationSearch.class);
                intent.putExtra("isFromRegister", true);
                startActivityForResult(intent, 444);
            }
        });

        // Closes the screen without sending anything.
        llClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();


            }
        });


        // Toggles between the landline and mobile input blocks and sets isFromLandline. This
        // choice is read later by validation, callAddBranch and callservice.
        spLandMobile.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (position == 1) {
                    llLandline.setVisibility(View.GONE);
                    llPhone.setVisibility(View.VISIBLE);

                    isFromLandline = false;
                } else {
                    llLandline.setVisibility(View.VISIBLE);
                    llPhone.setVisibility(View.GONE);

                    isFromLandline = true;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                // With no selection, the code falls back to landline mode, which is also the
                // initial mode.
                tlStdCode.setVisibility(View.VISIBLE);
                isFromLandline = true;
            }
        });

    }

    /**
     * Builds and sends the upgrade request for the signed-in doctor. It uses the first doctor of
     * the stored login response and the login ID and password kept in preferences, which default
     * to empty strings. The only value the user supplies is the description text, sent as the
     * comment.
     */
    private void callRequestUpgradeService() {
        DoctorLoginResponse loginResponse = LoginResponse.getInstance(RegisterActivity.this);
        Doctor doctor = loginResponse.getArrdoctors().get(0);
        Preference preference = new Preference(this);
        String strDoctor_ID = preference.getStringFromPreference("ADMIN_ID", "");
        String strPassword = preference.getStringFromPreference("ADMIN_PASSWORD", "");

        // The loader stays up until either callback hides it.
        showLoader("Loading");
        DoctorUpgradeRequest rquest = new DoctorUpgradeRequest();
        DoctorDetailsNew doctorDetails = new DoctorDetailsNew();
        doctorDetails.setDoctorID(doctor.getDoctorID());
        doctorDetails.setDoctorLoginID(strDoctor_ID);
        doctorDetails.setDoctorPassword(strPassword);
        doctorDetails.setSpecialityCD(doctor.SpecialityCD);
        doctorDetails.setFirstName(doctor.getFirstName());
        doctorDetails.setFullName(doctor.getFullName());
        rquest.setDoctorDetails(doctorDetails);

        DoctorRequestObj requestObj = new DoctorRequestObj();
        // Prefixing "" turns the description into a new String; an empty description is sent as an
        // empty comment.
        requestObj.setComments(""+edt_description.getText().toString());
        rquest.setDoctorRequestObj(requestObj);  //Rquest Object
        // The user ID on the request is the doctor ID taken from the login response.
        rquest.setUSRId(doctor.getDoctorID());


        // A failure only logs and shows a toast, so the screen stays open for another try. A
        // success shows the confirmation dialog, whose OK button closes the screen.
        RestClient.getAPI("https://api.backend.example").callRequestUpgrade(rquest, new RestCallback<DoctorUpgradeResponse>() {
            @Override
            public void failure(RestError restError) {
                Log.e("RESULT", "FAILED TO SEND REQUEST");
                hideLoader();
                Toast.makeText(RegisterActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();

            }

            @Override
            public void success(DoctorUpgradeResponse doctorUpgradeResponse, Response response) {
                Log.e("RESULT", "SUCCESS");
                hideLoader();
                ShowAlertDialog("ALERT !", "Your request for upgradation has been sent successfully.\n Our support team will contact you soon. \n Thank you! ");
            }
        });

    }

    /**
     * Shows a one-button alert built from the shared dialog layout: the heading gets the title,
     * the info text gets the message, and the second button is hidden. OK dismisses the alert and
     * finishes the activity, so it should only be shown when leaving the screen is wanted.
     */
    public void ShowAlertDialog(String title, String message) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(RegisterActivity.this);
        LayoutInflater inflater = LayoutInflater.from(RegisterActivity.this);
        View views = inflater.inflate(R.layout.home_pickup_dialog, null);

        alertDialogBuilder.setView(views);
        final TextView tvHeading = (TextView) views.findViewById(R.id.tvHeading);
        final TextView tvNo = (TextView) views.findViewById(R.id.tvNo);
        final TextView tvYes = (TextView) views.findViewById(R.id.tvYes);
        final TextView tvInfo = (TextView) views.findViewById(R.id.tvInfo);
        ImageView ivLogo = (ImageView) views.findViewById(R.id.ivLogo);

        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        // The views were inflated before show, so setting their text afterwards still updates the
        // visible dialog.
        alertDialog.show();

        tvHeading.setText(title);
        tvHeading.setTextSize(20f);
        tvInfo.setText(message);
        tvInfo.setTextSize(18f);
        tvYes.setText("OK");
        tvNo.setText("UPGRADE");

        // Only the "OK" button stays visible; its "UPGRADE" twin is hidden, so the listener
        // registered on it below is never reached from the screen.
        tvNo.setVisibility(View.GONE);
        tvHeading.setVisibility(View.VISIBLE);

        ivLogo.setVisibility(View.VISIBLE);

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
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

    @Override
    protected void onResume() {
        super.onResume();
        callSpecialityLookup();
    }

    /**
     * Fetches all specialities. In upgrade mode it finds the one whose ID matches the doctor's
     * stored speciality code and selects it. Outside upgrade mode the response is not kept. A
     * failure is only logged.
     */
    private void callSpecialityLookup() {

        RestClient.getAPI("https://api.backend.example").getDoctorSpeciality(new RestCallback<ArrayList<DoctorSpecialityType>>() {
            @Override
            public void failure(RestError restError) {
                Log.e(" getDoctorSpeciality", restError.getErrorMessage());

            }

            @Override
            public void success(ArrayList<DoctorSpecialityType> doctorSpecialityTypes, Response response) {
                if (doctorSpecialityTypes != null && !doctorSpecialityTypes.isEmpty()) {
                    final ArrayList<DoctorSpecialityType> listdoctor = doctorSpecialityTypes;
                    if (doctorSpecialityTypes != null && doctorSpecialityTypes.size() != 0) {
                        /*--------Upgrade flow: preselect the doctor's current speciality ----------*/
                        if (getIntent().hasExtra("DOCTOR_UPGRADE")) {
                            boolean isdoctorupdate = getIntent().getBooleanExtra("DOCTOR_UPGRADE", false);
                            DoctorLoginResponse response1 = LoginResponse.getInstance(RegisterActivity.this);
                            if (isdoctorupdate && response1.getArrdoctors().get(0).SpecialityCD != null && !response1.getArrdoctors().get(0).SpecialityCD.isEmpty()) {
                                // Only the first value of the doctor's speciality map, in its
                                // iteration order, is matched. The comparison ignores case, and
                                // the loop stops at the first match, so a speciality that is not
                                // found leaves the field as it was.
                                String speciality_id = response1.getArrdoctors().get(0).SpecialityCD.values().iterator().next();
                                for (DoctorSpecialityType type : listdoctor) {
                                    Log.e("" + speciality_id, type.getDoctorSpecialityID());
                                    if (speciality_id.equalsIgnoreCase(type.getDoctorSpecialityID())) {
                                        SelecteddoctorSpecialityType = type;
                                        edtSpecilaity.setText(type.getDoctorSpecialityDesc());
                                        break;
                                    }
                                }

                            }

                        }

                    }
                }
            }
        });
    }

    /**
     * Second step of sign-up, run only after callAddBranch has got a branch response. It builds
     * the doctor's details, one clinic address tied to the new branch, one e-mail and one phone,
     * then sends the sign-up. The loader started by callAddBranch is normally still showing, so
     * the showLoader below does not open a second one.
     */
    private void callservice(HospitalDetailsResponseDO1 hddo) {
        showLoader("Loading..");
        DoctorSignupRequest signupRequest = new DoctorSignupRequest();
        DoctorSignupDetails doctorSignupDetails = new DoctorSignupDetails();

        // The trimmed e-mail doubles as the login ID and as the only e-mail record.
        doctorSignupDetails.setDoctorLoginID(edtEmailID.getText().toString().trim());
        doctorSignupDetails.setFirstName(edtName.getText().toString());
        // The first name is taken untrimmed and the last name trimmed. For example, "First " and
        // "Last" give the full name "First  Last", with two spaces.
        doctorSignupDetails.setFullName(edtName.getText().toString() + " " + etLastName.getText().toString().trim());
        doctorSignupDetails.setDoctorPassword(etPassword.getText().toString().trim());
        // Experience is parsed as an int. The validation only checks that the field is non-blank,
        // so the field must hold digits only.
        doctorSignupDetails.setExp(Integer.parseInt(etYears.getText().toString().trim()));
        doctorSignupDetails.setGender(Gender);
        // The selected speciality is sent as a one-entry map under key 1.
        LinkedHashMap<Integer, String> specilaity = new LinkedHashMap<Integer, String>();
        specilaity.put(1, SelecteddoctorSpecialityType.getDoctorSpecialityID());
        doctorSignupDetails.setSpecialityCD(specilaity);
        signupRequest.setDoctorSignupDetails(doctorSignupDetails);

        ArrayList<DoctorSignupAddress> doctorSignupAddresses = new ArrayList<DoctorSignupAddress>();
        DoctorSignupAddress doctorSignupAddress = new DoctorSignupAddress();
        doctorSignupAddress.setClinicName(edtClinicName.getText().toString());
        // Location, state and city are sent only when an address picked in LocationSearch came
        // back with a location. Whether IDs or plain names are sent depends only on the location
        // name being found in the location map.
        if (location != null) {
            String locationId = locationlookup.get(location);
            String stateId = statelookup.get(state.toString().trim());
            String cityId = citylookup.get(city.toString().trim());

            // If the location name is not in the lookup map (for example the lookup has not
            // returned), all three raw names are sent. Otherwise all three IDs are sent, and the
            // state or city ID is null when that name is missing from its own map.
            if (locationId == null) {
                doctorSignupAddress.setLocation(location);
                doctorSignupAddress.setCityTown(city);
                doctorSignupAddress.setState(state);
            } else {
                doctorSignupAddress.setLocation(locationId);
                doctorSignupAddress.setCityTown(cityId);
                doctorSignupAddress.setState(stateId);
            }
        }
        // Coordinates go out as decimal strings. Without a successful geocode they are "0.0" and
        // "0.0".
        String lat = ""+latLng.latitude;
        String lon = ""+latLng.longitude;

        ExtLDetails extLDetails = new ExtLDetails();
        extLDetails.setLatitude(lat);
        extLDetails.setLongitude(lon);
        // The branch response gives the hospital ID as a string. It is parsed twice, for the
        // external details and for the hospital info, so it must be a valid int.
        extLDetails.setHospitalID(Integer.parseInt(hddo.getHospitalAddress().getHospitalID()));
        HospitalInfoDO hido = new HospitalInfoDO();
        hido.setBranchCode(hddo.getHospitalAddress().getBranchCode());
        hido.setHospitalCode(hddo.getHospitalAddress().getHospitalCode());
        hido.setHospitalID(Integer.parseInt(hddo.getHospitalAddress().getHospitalID()));

        extLDetails.setHospitalInfo(hido);

        doctorSignupAddress.setExtDetails(extLDetails);


        doctorSignupAddress.setAddress2(edtArea.getText().toString());
        // Address 1 was already required non-blank by the click validation, so this check always
        // passes on the register path.
        if (edtDoornumber.getText().toString() != null && !edtDoornumber.getText().toString().trim().isEmpty()) {
            doctorSignupAddress.setAddress1(edtDoornumber.getText().toString());
        }
        doctorSignupAddress.setCountry(countrycode);

        doctorSignupAddresses.add(doctorSignupAddress);
        signupRequest.setDoctorSignupAddresses(doctorSignupAddresses);


        ArrayList<DoctorSignupEmail> doctorEmail = new ArrayList<DoctorSignupEmail>();
        DoctorSignupEmail doctorSignupEmail = new DoctorSignupEmail();
        doctorSignupEmail.setEmailID(edtEmailID.getText().toString().trim());
        signupRequest.setDoctorEmail(doctorEmail);
        doctorEmail.add(doctorSignupEmail);

        ArrayList<DoctorPhone> doctorPhone = new ArrayList<DoctorPhone>();
        DoctorPhone doctorSignupPhone = new DoctorPhone();
        // The country code comes from the last pick in the country dialog, or stays 91 if none was
        // made. This applies to landline and mobile numbers alike.
        doctorSignupPhone.setPhCntryCD(Country);


        // For landline, the STD code and the number are parsed separately, and their concatenated
        // text becomes both the phone number and the user ID. For example, STD "044" and number
        // "2345678" give state code 44, area code 2345678, and phone number and user ID 442345678,
        // because the leading zero is lost in parsing.
        if (isFromLandline) {
            doctorSignupPhone.setPhType('L');
            doctorSignupPhone.setPhStateCD(Integer.parseInt(edtStdCode.getText().toString()));
            doctorSignupPhone.setPhAreaCD(Integer.parseInt(edtNumber.getText().toString()));
            signupRequest.setUSRId(Long.parseLong(edtStdCode.getText().toString() + edtNumber.getText().toString()));
            doctorSignupPhone.setPhNumber(Long.parseLong(edtStdCode.getText().toString() + edtNumber.getText().toString()));
        } else {
            doctorSignupPhone.setPhNumber(Long.parseLong(edtPhoneNumber.getText().toString()));
            doctorSignupPhone.setPhType('M');
            String digit = edtPhoneNumber.getText().toString();
            doctorSignupPhone.setPhStateCD(Integer.parseInt(digit.substring(0, 4)));
            doctorSignupPhone.setPhAreaCD(Integer.parseInt(digit.substring(4, digit.length())));

            signupRequest.setUSRId(Long.parseLong(edtPhoneNumber.getText().toString()));

        }

        doctorPhone.add(doctorSignupPhone);
        signupRequest.setDoctorPhones(doctorPhone);


        // Any failure of the sign-up call, whatever its cause, is reported as an existing e-mail.
        // A non-null response opens ShowAfterRegister with the typed first name and closes this
        // screen.
        RestClient.getAPI("https://api.backend.example").AddDoctor(signupRequest, new RestCallback<DoctorSignupResponce>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Toast.makeText(RegisterActivity.this, "Enter EMail ID already exists", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(DoctorSignupResponce doctorSignupResponce, Response response) {
                hideLoader();
                if (doctorSignupResponce != null) {
                    Intent intent = new Intent(RegisterActivity.this, ShowAfterRegister.class);
                    intent.putExtra("Doctor", edtName.getText().toString());
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(RegisterActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    /**
     * First step of sign-up: creates the clinic as a hospital branch from the clinic name, both
     * address lines, the pincode, the geocoded point and one phone record. On success its response
     * is handed straight to callservice. A blank pincode stops here with a field error before any
     * loader or request.
     */
    private void callAddBranch() {
        if (etPincode.getText().toString().trim().isEmpty()) {
            etPincode.setError("Enter Pincode");
            return;
        }
        // No hideLoader on the success path: the loader is kept through callservice and hidden by
        // its callbacks. Only this call's failure or a null response hides it here.
        showLoader("Loading..");

        HospitalAddressRequestDO hardo = new HospitalAddressRequestDO();
        hardo.setAddress1(edtDoornumber.getText().toString().trim());
        hardo.setAddress2(edtArea.getText().toString().trim());
        // The pincode is parsed as a long; the blank check above does not make it numeric.
        hardo.setPinCode(Long.parseLong(etPincode.getText().toString().trim()));

        String lat = ""+latLng.latitude;
        String lon = ""+latLng.longitude;

        hardo.setLatitude(lat);
        hardo.setLongitude(lon);

        HospitalDetailsDO hddo = new HospitalDetailsDO();
        hddo.setHospitalName(edtClinicName.getText().toString().trim());

        HospitalPhoneRequestDO hprdo = new HospitalPhoneRequestDO();

        ArrayList<HospitalPhoneRequestDO> listhprdo = new ArrayList<HospitalPhoneRequestDO>();

        // The phone is built the same way as in callservice, except that the type is the string
        // "L" or "M" rather than a char. The same four-digit split applies to mobile numbers.
        if (isFromLandline) {
            hprdo.setPhType("L");
            hprdo.setPhStateCD(Integer.parseInt(edtStdCode.getText().toString()));
            hprdo.setPhAreaCD(Integer.parseInt(edtNumber.getText().toString()));
            hprdo.setPhNumber(Long.parseLong(edtStdCode.getText().toString()+edtNumber.getText().toString()));
        } else {
            hprdo.setPhNumber(Long.parseLong(edtPhoneNumber.getText().toString()));
            hprdo.setPhType("M");
            String digit = edtPhoneNumber.getText().toString();
            hprdo.setPhStateCD(Integer.parseInt(digit.substring(0, 4)));
            hprdo.setPhAreaCD(Integer.parseInt(digit.substring(4, digit.length())));
        }



        listhprdo.add(hprdo);

        AddBranchRequestDO abrdo = new AddBranchRequestDO();
        abrdo.setHospitalDetails(hddo);
        abrdo.setHospitalAddress(hardo);
        abrdo.setHospitalPhone(listhprdo);

        RestClient.getAPI("https://api.backend.example").addHospitalBranch(abrdo, new RestCallback<HospitalDetailsResponseDO1>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Toast.makeText(RegisterActivity.this, "Add Clinic Failed", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(HospitalDetailsResponseDO1 hddo, Response response) {
                // A null branch body counts as failure, since callservice needs the hospital ID,
                // code and branch code from it.
                if (hddo != null) {
                    callservice(hddo);

                } else {
                    hideLoader();
                    Toast.makeText(RegisterActivity.this, "Something went wrong", Toast.LENGTH_LONG).show();
                }
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 222 && data != null) {
            if (data.hasExtra("Data")) {
                // The picked speciality arrives as a serialized object under "Data"; its
                // description is shown and its ID is sent later by callservice.
                SelecteddoctorSpecialityType = (DoctorSpecialityType) data.getSerializableExtra("Data");
                edtSpecilaity.setText(SelecteddoctorSpecialityType.getDoctorSpecialityDesc());
            }
        } else {
            if (requestCode == 444 && data != null) {
                if (data.hasExtra("Address")) {
                    Address1 = data.getStringExtra("Address");

                    // The address text is geocoded to get the coordinates sent with the branch and
                    // the sign-up; a failed lookup (null) keeps the previous ones.
                    LatLng found = getLocationFromAddress(this, Address1);
                    if (found != null) latLng = found;
                    edtArea.setText(Address1);


                    // The country is replaced only when the extra is present, so an earlier value
                    // survives a result without one.
                    if (data.hasExtra("Country")) {
                        countrycode = data.getStringExtra("Country");
                    }
                    // These three are read without hasExtra checks, so a missing extra sets the
                    // field to null. A null location makes callservice skip the location, city and
                    // state fields.
                    location = data.getStringExtra("Location");
                    state = data.getStringExtra("State");
                    city = data.getStringExtra("City");


                }
            }
        }
    }


    /**
     * Builds the list of dialing codes shown by the country dialog, one entry per country or
     * territory. Several share a code (for example 1 for Canada and the United States, 44 for the
     * United Kingdom and the Crown dependencies), and picking any of them sets the same Country
     * value. It runs on the thread started in onCreate.
     */
    public void generateCountryCode() {
        // A new list is assigned before it is filled, so showDialog sees whatever has been added
        // so far rather than a list from an earlier call.
        listcountryCodeDOs = new ArrayList<>();
        // The first five entries (India, Singapore, Brazil, Indonesia, Philippines) come before
        // the alphabetical run that starts with Afganistan. India's 91 at position 0 matches the
        // default Country value.
        CountryCodeDO obj = new CountryCodeDO();
        obj.setCountrycode(91);
        obj.setCountryName("India");
        listcountryCodeDOs.add(obj);

        CountryCodeDO obj1 = new CountryCodeDO();

        obj1.setCountrycode(65);
        obj1.setCountryName("Singapore");
        listcountryCodeDOs.add(obj1);


        CountryCodeDO obj2 = new CountryCodeDO();

        obj2.setCountrycode(55);
        obj2.setCountryName("Brazil");
        listcountryCodeDOs.add(obj2);

        CountryCodeDO obj3 = new CountryCodeDO();

        obj3.setCountrycode(62);
        obj3.setCountryName("Indonesia");
        listcountryCodeDOs.add(obj3);


        CountryCodeDO obj4 = new CountryCodeDO();

        obj4.setCountrycode(63);
        obj4.setCountryName("Philippines");
        listcountryCodeDOs.add(obj4);

        CountryCodeDO obj5 = new CountryCodeDO();
        obj5.setCountrycode(93);
        obj5.setCountryName("Afganistan");
        listcountryCodeDOs.add(obj5);

        CountryCodeDO obj6 = new CountryCodeDO();
        obj6.setCountrycode(355);
        obj6.setCountryName("Albania");
        listcountryCodeDOs.add(obj6);

        CountryCodeDO obj7 = new CountryCodeDO();
        obj7.setCountrycode(213);
        obj7.setCountryName("Algeria");
        listcountryCodeDOs.add(obj7);

        CountryCodeDO obj8 = new CountryCodeDO();
        // Codes made of 1 plus a three-digit area code are stored as one number, so
        // AmericanSamoa's 1684 is shown in the field as "+1684" and sent as 1684.
        obj8.setCountrycode(1684);
        obj8.setCountryName("AmericanSamoa");
        listcountryCodeDOs.add(obj8);

        CountryCodeDO obj9 = new CountryCodeDO();
        obj9.setCountrycode(376);
        obj9.setCountryName("Andorra");
        listcountryCodeDOs.add(obj9);

        CountryCodeDO obj10 = new CountryCodeDO();
        obj10.setCountrycode(244);
        obj10.setCountryName("Angola");
        listcountryCodeDOs.add(obj10);


        CountryCodeDO obj11 = new CountryCodeDO();
        obj11.setCountrycode(1264);
        obj11.setCountryName("Anguilla");
        listcountryCodeDOs.add(obj11);


        CountryCodeDO obj12 = new CountryCodeDO();
        obj12.setCountrycode(672);
        obj12.setCountryName("Antarctica");
        listcountryCodeDOs.add(obj12);


        CountryCodeDO obj13 = new CountryCodeDO();
        obj13.setCountrycode(1268);
        obj13.setCountryName("Antigua and Barbuda");
        listcountryCodeDOs.add(obj13);

        CountryCodeDO obj14 = new CountryCodeDO();
        obj14.setCountrycode(54);
        obj14.setCountryName("Argentina");
        listcountryCodeDOs.add(obj14);

        CountryCodeDO obj15 = new CountryCodeDO();

        // From here on the name is set before the code. Order inside an entry does not matter,
        // since both are set before the entry is read.
        obj15.setCountryName("Armenia");
        obj15.setCountrycode(374);
        listcountryCodeDOs.add(obj15);


        CountryCodeDO obj16 = new CountryCodeDO();

        obj16.setCountryName("Aruba");
        obj16.setCountrycode(297);
        listcountryCodeDOs.add(obj16);


        CountryCodeDO obj17 = new CountryCodeDO();
        obj17.setCountryName("Australia");
        obj17.setCountrycode(61);
        listcountryCodeDOs.add(obj17);


        CountryCodeDO obj18 = new CountryCodeDO();
        obj18.setCountryName("Austria");
        obj18.setCountrycode(43);
        listcountryCodeDOs.add(obj18);

        CountryCodeDO obj19 = new CountryCodeDO();
        obj19.setCountryName("Azerbaijan");
        obj19.setCountrycode(994);
        listcountryCodeDOs.add(obj19);

        CountryCodeDO obj20 = new CountryCodeDO();
        obj20.setCountryName("Bahamas");
        obj20.setCountrycode(1242);
        listcountryCodeDOs.add(obj20);


        CountryCodeDO obj21 = new CountryCodeDO();
        obj21.setCountryName("Bahrain");
        obj21.setCountrycode(973);
        listcountryCodeDOs.add(obj21);

        CountryCodeDO obj22 = new CountryCodeDO();
        obj22.setCountryName("Bangladesh");
        obj22.setCountrycode(880);
        listcountryCodeDOs.add(obj22);

        CountryCodeDO obj23 = new CountryCodeDO();
        obj23.setCountryName("Barbados");
        obj23.setCountrycode(1246);
        listcountryCodeDOs.add(obj23);

        CountryCodeDO obj24 = new CountryCodeDO();
        obj24.setCountryName("Belarus");
        obj24.setCountrycode(375);
        listcountryCodeDOs.add(obj24);

        CountryCodeDO obj25 = new CountryCodeDO();
        obj25.setCountryName("Belguim");
        obj25.setCountrycode(32);
        listcountryCodeDOs.add(obj25);


        CountryCodeDO obj26 = new CountryCodeDO();
        obj26.setCountryName("Belize");
        obj26.setCountrycode(501);
        listcountryCodeDOs.add(obj26);

        CountryCodeDO obj27 = new CountryCodeDO();
        obj27.setCountryName("Benin");
        obj27.setCountrycode(229);
        listcountryCodeDOs.add(obj27);

        CountryCodeDO obj28 = new CountryCodeDO();
        obj28.setCountryName("Bermuda");
        obj28.setCountrycode(1441);
        listcountryCodeDOs.add(obj28);

        CountryCodeDO obj29 = new CountryCodeDO();
        obj29.setCountryName("Bhutan");
        obj29.setCountrycode(975);
        listcountryCodeDOs.add(obj29);

        CountryCodeDO obj30 = new CountryCodeDO();
        obj30.setCountryName("Bolivia, Plurinational State of");
        obj30.setCountrycode(591);
        listcountryCodeDOs.add(obj30);

        CountryCodeDO obj31 = new CountryCodeDO();
        obj31.setCountryName("Bosina and Herzegovina");
        obj31.setCountrycode(387);
        listcountryCodeDOs.add(obj31);

        CountryCodeDO obj32 = new CountryCodeDO();
        obj32.setCountryName("Botswana");
        obj32.setCountrycode(267);
        listcountryCodeDOs.add(obj32);

        CountryCodeDO obj33 = new CountryCodeDO();
        obj33.setCountryName("British Indian Ocean Territory");
        obj33.setCountrycode(246);
        listcountryCodeDOs.add(obj33);

        CountryCodeDO obj34 = new CountryCodeDO();
        obj34.setCountryName("Brunei Darussalam");
        obj34.setCountrycode(673);
        listcountryCodeDOs.add(obj34);

        CountryCodeDO obj35 = new CountryCodeDO();
        obj35.setCountryName("Bulgaria");
        obj35.setCountrycode(359);
        listcountryCodeDOs.add(obj35);

        CountryCodeDO obj36 = new CountryCodeDO();
        obj36.setCountryName("Burkina Faso");
        obj36.setCountrycode(226);
        listcountryCodeDOs.add(obj36);

        CountryCodeDO obj37 = new CountryCodeDO();
        obj37.setCountryName("Burundi");
        obj37.setCountrycode(257);
        listcountryCodeDOs.add(obj37);

        CountryCodeDO obj38 = new CountryCodeDO();
        obj38.setCountryName("Cambodia");
        obj38.setCountrycode(855);
        listcountryCodeDOs.add(obj38);

        CountryCodeDO obj39 = new CountryCodeDO();
        obj39.setCountryName("Cameroon");
        obj39.setCountrycode(237);
        listcountryCodeDOs.add(obj39);

        CountryCodeDO obj40 = new CountryCodeDO();
        obj40.setCountryName("canada");
        // Canada is stored with code 1, the same as the United States near the end of the list.
        obj40.setCountrycode(1);
        listcountryCodeDOs.add(obj40);

        CountryCodeDO obj41 = new CountryCodeDO();
        obj41.setCountryName("Cape Verde");
        obj41.setCountrycode(238);
        listcountryCodeDOs.add(obj41);

        CountryCodeDO obj42 = new CountryCodeDO();
        obj42.setCountryName("Cayman Islands");
        obj42.setCountrycode(345);
        listcountryCodeDOs.add(obj42);

        CountryCodeDO obj43 = new CountryCodeDO();
        obj43.setCountryName("Central African Republic");
        obj43.setCountrycode(236);
        listcountryCodeDOs.add(obj43);

        CountryCodeDO obj44 = new CountryCodeDO();
        obj44.setCountryName("Chad");
        obj44.setCountrycode(235);
        listcountryCodeDOs.add(obj44);

        CountryCodeDO obj45 = new CountryCodeDO();
        // This entry is added before its fields are set. The list holds the same object, so Chile
        // still shows with its name and code.
        listcountryCodeDOs.add(obj45);
        obj45.setCountryName("Chile");
        obj45.setCountrycode(56);

        CountryCodeDO obj46 = new CountryCodeDO();
        obj46.setCountryName("China");
        obj46.setCountrycode(86);
        listcountryCodeDOs.add(obj46);

        CountryCodeDO obj47 = new CountryCodeDO();
        obj47.setCountryName("Christmas Island");
        // Christmas Island and the Cocos (Keeling) Islands share code 61 with Australia.
        obj47.setCountrycode(61);
        listcountryCodeDOs.add(obj47);

        CountryCodeDO obj48 = new CountryCodeDO();
        obj48.setCountryName("Cocos (Keeling) Islands");
        obj48.setCountrycode(61);
        listcountryCodeDOs.add(obj48);

        CountryCodeDO obj49 = new CountryCodeDO();
        obj49.setCountryName("Colombia");
        obj49.setCountrycode(57);
        listcountryCodeDOs.add(obj49);

        CountryCodeDO obj50 = new CountryCodeDO();
        obj50.setCountryName("Comoros");
        obj50.setCountrycode(269);
        listcountryCodeDOs.add(obj50);

        CountryCodeDO obj51 = new CountryCodeDO();
        obj51.setCountryName("Congo");
        obj51.setCountrycode(242);
        listcountryCodeDOs.add(obj51);

        CountryCodeDO obj52 = new CountryCodeDO();
        obj52.setCountryName("Congo, The Democratic Republic of the");
        obj52.setCountrycode(243);
        listcountryCodeDOs.add(obj52);

        CountryCodeDO obj53 = new CountryCodeDO();
        obj53.setCountryName("Cook Islands");
        obj53.setCountrycode(682);
        listcountryCodeDOs.add(obj53);

        CountryCodeDO obj54 = new CountryCodeDO();
        obj54.setCountryName("Costa Rica");
        obj54.setCountrycode(506);
        listcountryCodeDOs.add(obj54);

        CountryCodeDO obj55 = new CountryCodeDO();
        obj55.setCountryName("Cote d'lvoire");
        obj55.setCountrycode(225);
        listcountryCodeDOs.add(obj55);

        CountryCodeDO obj56 = new CountryCodeDO();
        obj56.setCountryName("Croatia");
        obj56.setCountrycode(385);
        listcountryCodeDOs.add(obj56);


        CountryCodeDO obj57 = new CountryCodeDO();
        obj57.setCountryName("Cuba");
        obj57.setCountrycode(53);
        listcountryCodeDOs.add(obj57);

        CountryCodeDO obj58 = new CountryCodeDO();
        obj58.setCountryName("Cyprus");
        obj58.setCountrycode(537);
        listcountryCodeDOs.add(obj58);

        CountryCodeDO obj59 = new CountryCodeDO();
        obj59.setCountryName("Czech Republic");
        obj59.setCountrycode(420);
        listcountryCodeDOs.add(obj59);

        CountryCodeDO obj60 = new CountryCodeDO();
        obj60.setCountryName("Denmark");
        obj60.setCountrycode(45);
        listcountryCodeDOs.add(obj60);

        CountryCodeDO obj61 = new CountryCodeDO();
        obj61.setCountryName("Djibouti");
        obj61.setCountrycode(253);
        listcountryCodeDOs.add(obj61);

        CountryCodeDO obj62 = new CountryCodeDO();
        obj62.setCountryName("Dominica");
        obj62.setCountrycode(1767);
        listcountryCodeDOs.add(obj62);

        CountryCodeDO obj63 = new CountryCodeDO();
        obj63.setCountryName("Dominician Republic");
        obj63.setCountrycode(1849);
        listcountryCodeDOs.add(obj63);

        CountryCodeDO obj64 = new CountryCodeDO();
        obj64.setCountryName("Ecudor");
        obj64.setCountrycode(593);
        listcountryCodeDOs.add(obj64);

        CountryCodeDO obj65 = new CountryCodeDO();
        obj65.setCountryName("Egypt");
        obj65.setCountrycode(20);
        listcountryCodeDOs.add(obj65);

        CountryCodeDO obj66 = new CountryCodeDO();
        obj66.setCountryName("El Salvador");
        obj66.setCountrycode(503);
        listcountryCodeDOs.add(obj66);

        CountryCodeDO obj67 = new CountryCodeDO();
        obj67.setCountryName("Equatorial Guinea");
        obj67.setCountrycode(240);
        listcountryCodeDOs.add(obj67);

        CountryCodeDO obj68 = new CountryCodeDO();
        obj68.setCountryName("Eritrea");
        obj68.setCountrycode(291);
        listcountryCodeDOs.add(obj68);

        CountryCodeDO obj69 = new CountryCodeDO();
        obj69.setCountryName("Estonia");
        obj69.setCountrycode(372);
        listcountryCodeDOs.add(obj69);

        CountryCodeDO obj70 = new CountryCodeDO();
        obj70.setCountryName("Ethiopia");
        obj70.setCountrycode(251);
        listcountryCodeDOs.add(obj70);

        CountryCodeDO obj71 = new CountryCodeDO();
        obj71.setCountryName("Falkland Islands (Malvinas)");
        obj71.setCountrycode(500);
        listcountryCodeDOs.add(obj71);

        CountryCodeDO obj72 = new CountryCodeDO();
        obj72.setCountryName("Faroe Islands");
        obj72.setCountrycode(298);
        listcountryCodeDOs.add(obj72);

        CountryCodeDO obj73 = new CountryCodeDO();
        obj73.setCountryName("Fiji");
        obj73.setCountrycode(679);
        listcountryCodeDOs.add(obj73);

        CountryCodeDO obj74 = new CountryCodeDO();
        obj74.setCountryName("Finland");
        obj74.setCountrycode(358);
        listcountryCodeDOs.add(obj74);

        CountryCodeDO obj75 = new CountryCodeDO();
        obj75.setCountryName("France");
        obj75.setCountrycode(33);
        listcountryCodeDOs.add(obj75);

        CountryCodeDO obj76 = new CountryCodeDO();
        obj76.setCountryName("French Guiana");
        obj76.setCountrycode(594);
        listcountryCodeDOs.add(obj76);

        CountryCodeDO obj77 = new CountryCodeDO();
        obj77.setCountryName("French Polynesia");
        obj77.setCountrycode(689);
        listcountryCodeDOs.add(obj77);

        CountryCodeDO obj78 = new CountryCodeDO();
        obj78.setCountryName("Gabon");
        obj78.setCountrycode(241);
        listcountryCodeDOs.add(obj78);

        CountryCodeDO obj79 = new CountryCodeDO();
        obj79.setCountryName("Gambia");
        obj79.setCountrycode(220);
        listcountryCodeDOs.add(obj79);

        CountryCodeDO obj80 = new CountryCodeDO();
        obj80.setCountryName("Georgia");
        obj80.setCountrycode(995);
        listcountryCodeDOs.add(obj80);

        CountryCodeDO obj81 = new CountryCodeDO();
        obj81.setCountryName("Germany");
        obj81.setCountrycode(49);
        listcountryCodeDOs.add(obj81);

        CountryCodeDO obj82 = new CountryCodeDO();
        obj82.setCountryName("Ghana");
        obj82.setCountrycode(233);
        listcountryCodeDOs.add(obj82);

        CountryCodeDO obj83 = new CountryCodeDO();
        obj83.setCountryName("Gibraltar");
        obj83.setCountrycode(350);
        listcountryCodeDOs.add(obj83);

        CountryCodeDO obj84 = new CountryCodeDO();
        obj84.setCountryName("Greece");
        obj84.setCountrycode(30);
        listcountryCodeDOs.add(obj84);

        CountryCodeDO obj85 = new CountryCodeDO();
        obj85.setCountryName("Greenland");
        obj85.setCountrycode(299);
        listcountryCodeDOs.add(obj85);

        CountryCodeDO obj86 = new CountryCodeDO();
        obj86.setCountryName("Greenada");
        obj86.setCountrycode(1473);
        listcountryCodeDOs.add(obj86);

        CountryCodeDO obj87 = new CountryCodeDO();
        obj87.setCountryName("Guinea");
        obj87.setCountrycode(224);
        listcountryCodeDOs.add(obj87);

        CountryCodeDO obj88 = new CountryCodeDO();
        obj88.setCountryName("Guadeloupe");
        obj88.setCountrycode(590);
        listcountryCodeDOs.add(obj88);

        CountryCodeDO obj89 = new CountryCodeDO();
        obj89.setCountryName("Guam");
        obj89.setCountrycode(1671);
        listcountryCodeDOs.add(obj89);

        CountryCodeDO obj90 = new CountryCodeDO();
        obj90.setCountryName("Guatemala");
        obj90.setCountrycode(502);
        listcountryCodeDOs.add(obj90);

        CountryCodeDO obj91 = new CountryCodeDO();
        obj91.setCountryName("Guernsey");
        // Guernsey is one of four entries with code 44, along with the Isle of Man, Jersey and the
        // United Kingdom.
        obj91.setCountrycode(44);
        listcountryCodeDOs.add(obj91);

        CountryCodeDO obj92 = new CountryCodeDO();
        obj92.setCountryName("Guinea-Bissau");
        obj92.setCountrycode(245);
        listcountryCodeDOs.add(obj92);


        CountryCodeDO obj93 = new CountryCodeDO();
        obj93.setCountryName("Guyana");
        obj93.setCountrycode(595);
        listcountryCodeDOs.add(obj93);

        CountryCodeDO obj94 = new CountryCodeDO();
        obj94.setCountryName("Haiti");
        obj94.setCountrycode(509);
        listcountryCodeDOs.add(obj94);

        CountryCodeDO obj95 = new CountryCodeDO();
        obj95.setCountryName("Holy See (Vatican City State)");
        obj95.setCountrycode(379);
        listcountryCodeDOs.add(obj95);

        CountryCodeDO obj96 = new CountryCodeDO();
        obj96.setCountryName("Honduras");
        obj96.setCountrycode(504);
        listcountryCodeDOs.add(obj96);

        CountryCodeDO obj97 = new CountryCodeDO();
        obj97.setCountryName("Hong Kong");
        obj97.setCountrycode(852);
        listcountryCodeDOs.add(obj97);

        CountryCodeDO obj98 = new CountryCodeDO();
        obj98.setCountryName("Hungary");
        obj98.setCountrycode(36);
        listcountryCodeDOs.add(obj98);


        CountryCodeDO obj99 = new CountryCodeDO();
        obj99.setCountryName("Iceland");
        obj99.setCountrycode(354);
        listcountryCodeDOs.add(obj99);


        CountryCodeDO obj100 = new CountryCodeDO();
        obj100.setCountryName("Iran");
        obj100.setCountrycode(98);
        listcountryCodeDOs.add(obj100);


        CountryCodeDO obj101 = new CountryCodeDO();
        obj101.setCountryName("Ireland");
        obj101.setCountrycode(353);
        listcountryCodeDOs.add(obj101);

        CountryCodeDO obj102 = new CountryCodeDO();

        obj102.setCountryName("Isle of Man");
        obj102.setCountrycode(44);
        listcountryCodeDOs.add(obj102);


        CountryCodeDO obj103 = new CountryCodeDO();

        obj103.setCountryName("Israel");
        obj103.setCountrycode(972);
        listcountryCodeDOs.add(obj103);


        CountryCodeDO obj104 = new CountryCodeDO();

        obj104.setCountryName("Italy");
        obj104.setCountrycode(39);
        listcountryCodeDOs.add(obj104);


        CountryCodeDO obj105 = new CountryCodeDO();
        obj105.setCountryName("Jamaica");
        obj105.setCountrycode(1876);
        listcountryCodeDOs.add(obj105);


        CountryCodeDO obj106 = new CountryCodeDO();
        obj106.setCountryName("Japan");
        obj106.setCountrycode(81);
        listcountryCodeDOs.add(obj106);


        CountryCodeDO obj107 = new CountryCodeDO();

        obj107.setCountryName("Jersey");
        obj107.setCountrycode(44);
        listcountryCodeDOs.add(obj107);


        CountryCodeDO obj108 = new CountryCodeDO();

        obj108.setCountryName("Jordan");
        obj108.setCountrycode(962);
        listcountryCodeDOs.add(obj108);


        CountryCodeDO obj109 = new CountryCodeDO();

        obj109.setCountryName("Kazakhstan");
        obj109.setCountrycode(77);
        listcountryCodeDOs.add(obj109);


        CountryCodeDO obj110 = new CountryCodeDO();
        obj110.setCountryName("Kenya");
        obj110.setCountrycode(254);
        listcountryCodeDOs.add(obj110);


        CountryCodeDO obj111 = new CountryCodeDO();

        obj111.setCountryName("Kiribati");
        obj111.setCountrycode(686);
        listcountryCodeDOs.add(obj111);


        CountryCodeDO obj112 = new CountryCodeDO();

        obj112.setCountryName("Korea, Democratic People's Republic of");
        obj112.setCountrycode(850);
        listcountryCodeDOs.add(obj112);

        CountryCodeDO obj113 = new CountryCodeDO();
        obj113.setCountryName("Korea, Republic of");
        obj113.setCountrycode(82);
        listcountryCodeDOs.add(obj113);


        CountryCodeDO obj114 = new CountryCodeDO();
        obj114.setCountryName("Kuwait");
        obj114.setCountrycode(965);
        listcountryCodeDOs.add(obj114);


        CountryCodeDO obj115 = new CountryCodeDO();
        obj115.setCountryName("Kyrgyzstan");
        obj115.setCountrycode(996);
        listcountryCodeDOs.add(obj115);

        CountryCodeDO obj116 = new CountryCodeDO();
        obj116.setCountryName("Lao People's Democratic Republic");
        obj116.setCountrycode(856);
        listcountryCodeDOs.add(obj116);

        CountryCodeDO obj117 = new CountryCodeDO();
        obj117.setCountryName("Latvia");
        obj117.setCountrycode(371);
        listcountryCodeDOs.add(obj117);

        CountryCodeDO obj118 = new CountryCodeDO();
        obj118.setCountryName("Lebanon");
        obj118.setCountrycode(961);
        listcountryCodeDOs.add(obj118);

        CountryCodeDO obj119 = new CountryCodeDO();
        obj119.setCountryName("Lesotho");
        obj119.setCountrycode(266);
        listcountryCodeDOs.add(obj119);

        CountryCodeDO obj120 = new CountryCodeDO();
        obj120.setCountryName("Liberia");
        obj120.setCountrycode(231);
        listcountryCodeDOs.add(obj120);

        CountryCodeDO obj121 = new CountryCodeDO();
        obj121.setCountryName("Libyan Arab Jamahiriya");
        obj121.setCountrycode(218);
        listcountryCodeDOs.add(obj121);

        CountryCodeDO obj122 = new CountryCodeDO();
        obj122.setCountryName("Liechtenstein");
        obj122.setCountrycode(423);
        listcountryCodeDOs.add(obj122);

        CountryCodeDO obj123 = new CountryCodeDO();
        obj123.setCountryName("Lithunia");
        obj123.setCountrycode(370);
        listcountryCodeDOs.add(obj123);

        CountryCodeDO obj124 = new CountryCodeDO();
        obj124.setCountryName("Luxembourg");
        obj124.setCountrycode(352);
        listcountryCodeDOs.add(obj124);

        CountryCodeDO obj125 = new CountryCodeDO();
        obj125.setCountryName("Macao");
        obj125.setCountrycode(853);
        listcountryCodeDOs.add(obj125);

        CountryCodeDO obj126 = new CountryCodeDO();
        obj126.setCountryName("Macedonia, The Former Yugoslav Republic of");
        obj126.setCountrycode(389);
        listcountryCodeDOs.add(obj126);

        CountryCodeDO obj127 = new CountryCodeDO();
        obj127.setCountryName("Madagascar");
        obj127.setCountrycode(261);
        listcountryCodeDOs.add(obj127);

        CountryCodeDO obj128 = new CountryCodeDO();
        obj128.setCountryName("Malawi");
        obj128.setCountrycode(265);
        listcountryCodeDOs.add(obj128);

        CountryCodeDO obj129 = new CountryCodeDO();
        obj129.setCountryName("Malaysia");
        obj129.setCountrycode(60);
        listcountryCodeDOs.add(obj129);

        CountryCodeDO obj130 = new CountryCodeDO();
        obj130.setCountryName("Maldives");
        obj130.setCountrycode(960);
        listcountryCodeDOs.add(obj130);

        CountryCodeDO obj131 = new CountryCodeDO();
        obj131.setCountryName("Mali");
        obj131.setCountrycode(223);
        listcountryCodeDOs.add(obj131);


        CountryCodeDO obj132 = new CountryCodeDO();
        obj132.setCountryName("Malta");
        obj132.setCountrycode(356);
        listcountryCodeDOs.add(obj132);

        CountryCodeDO obj133 = new CountryCodeDO();
        obj133.setCountryName("Marshall Islands");
        obj133.setCountrycode(692);
        listcountryCodeDOs.add(obj133);

        CountryCodeDO obj134 = new CountryCodeDO();
        obj134.setCountryName("Martinque");
        obj134.setCountrycode(596);
        listcountryCodeDOs.add(obj134);

        CountryCodeDO obj135 = new CountryCodeDO();
        obj135.setCountryName("Mauritania");
        obj135.setCountrycode(222);
        listcountryCodeDOs.add(obj135);

        CountryCodeDO obj136 = new CountryCodeDO();
        obj136.setCountryName("Mauritius");
        obj136.setCountrycode(230);
        listcountryCodeDOs.add(obj136);

        CountryCodeDO obj137 = new CountryCodeDO();
        obj137.setCountryName("Mayotte");
        obj137.setCountrycode(262);
        listcountryCodeDOs.add(obj137);

        CountryCodeDO obj138 = new CountryCodeDO();
        obj138.setCountryName("Mexico");
        obj138.setCountrycode(52);
        listcountryCodeDOs.add(obj138);

        CountryCodeDO obj139 = new CountryCodeDO();
        obj139.setCountryName("Micronesia, Federated States of");
        obj139.setCountrycode(691);
        listcountryCodeDOs.add(obj139);

        CountryCodeDO obj140 = new CountryCodeDO();
        obj140.setCountryName("Moldova, Republic of");
        obj140.setCountrycode(373);
        listcountryCodeDOs.add(obj140);

        CountryCodeDO obj141 = new CountryCodeDO();
        obj141.setCountryName("Monaco");
        obj141.setCountrycode(377);
        listcountryCodeDOs.add(obj141);

        CountryCodeDO obj142 = new CountryCodeDO();
        obj142.setCountryName("Mongolia");
        obj142.setCountrycode(976);
        listcountryCodeDOs.add(obj142);


        CountryCodeDO obj143 = new CountryCodeDO();
        obj143.setCountryName("Montenegro");
        obj143.setCountrycode(382);
        listcountryCodeDOs.add(obj143);


        CountryCodeDO obj144 = new CountryCodeDO();
        obj144.setCountryName("Montserrat");
        obj144.setCountrycode(1664);
        listcountryCodeDOs.add(obj144);


        CountryCodeDO obj145 = new CountryCodeDO();
        obj145.setCountryName("Morocco");
        obj145.setCountrycode(212);
        listcountryCodeDOs.add(obj145);


        CountryCodeDO obj146 = new CountryCodeDO();
        obj146.setCountryName("Mozambique");
        obj146.setCountrycode(258);
        listcountryCodeDOs.add(obj146);


        CountryCodeDO obj147 = new CountryCodeDO();
        obj147.setCountryName("Myanmar");
        obj147.setCountrycode(95);
        listcountryCodeDOs.add(obj147);


        CountryCodeDO obj148 = new CountryCodeDO();
        obj148.setCountryName("Namibia");
        obj148.setCountrycode(264);
        listcountryCodeDOs.add(obj148);


        CountryCodeDO obj149 = new CountryCodeDO();
        obj149.setCountryName("Nauru");
        obj149.setCountrycode(674);
        listcountryCodeDOs.add(obj149);


        CountryCodeDO obj150 = new CountryCodeDO();
        obj150.setCountryName("Nepal");
        obj150.setCountrycode(977);
        listcountryCodeDOs.add(obj150);


        CountryCodeDO obj151 = new CountryCodeDO();
        obj151.setCountryName("Netharlands");
        obj151.setCountrycode(31);
        listcountryCodeDOs.add(obj151);


        CountryCodeDO obj152 = new CountryCodeDO();
        obj152.setCountryName("Netharlands Antilles");
        obj152.setCountrycode(599);
        listcountryCodeDOs.add(obj152);


        CountryCodeDO obj153 = new CountryCodeDO();
        obj153.setCountryName("New Caledonia");
        obj153.setCountrycode(687);
        listcountryCodeDOs.add(obj153);


        CountryCodeDO obj154 = new CountryCodeDO();
        obj154.setCountryName("New Zealand");
        obj154.setCountrycode(64);
        listcountryCodeDOs.add(obj154);


        CountryCodeDO obj155 = new CountryCodeDO();
        obj155.setCountryName("Nicaragua");
        obj155.setCountrycode(505);
        listcountryCodeDOs.add(obj155);


        CountryCodeDO obj156 = new CountryCodeDO();
        obj156.setCountryName("Niger");
        obj156.setCountrycode(227);
        listcountryCodeDOs.add(obj156);


        CountryCodeDO obj157 = new CountryCodeDO();
        obj157.setCountryName("Nigeria");
        obj157.setCountrycode(234);
        listcountryCodeDOs.add(obj157);


        CountryCodeDO obj158 = new CountryCodeDO();
        obj158.setCountryName("Niue");
        obj158.setCountrycode(683);
        listcountryCodeDOs.add(obj158);


        CountryCodeDO obj159 = new CountryCodeDO();
        obj159.setCountryName("Norfolk Island");
        obj159.setCountrycode(672);
        listcountryCodeDOs.add(obj159);


        CountryCodeDO obj160 = new CountryCodeDO();
        obj160.setCountryName("Northern Mariana Islands");
        obj160.setCountrycode(1670);
        listcountryCodeDOs.add(obj160);


        CountryCodeDO obj161 = new CountryCodeDO();
        obj161.setCountryName("Norway");
        obj161.setCountrycode(47);
        listcountryCodeDOs.add(obj161);


        CountryCodeDO obj162 = new CountryCodeDO();
        obj162.setCountryName("Oman");
        obj162.setCountrycode(968);
        listcountryCodeDOs.add(obj162);


        CountryCodeDO obj163 = new CountryCodeDO();
        obj163.setCountryName("Pakistan");
        obj163.setCountrycode(92);
        listcountryCodeDOs.add(obj163);


        CountryCodeDO obj164 = new CountryCodeDO();
        obj164.setCountryName("Palau");
        obj164.setCountrycode(680);
        listcountryCodeDOs.add(obj164);


        CountryCodeDO obj165 = new CountryCodeDO();
        obj165.setCountryName("Palestinian Territory, Occupied");
        obj165.setCountrycode(970);
        listcountryCodeDOs.add(obj165);


        CountryCodeDO obj166 = new CountryCodeDO();
        obj166.setCountryName("Papua New Guinea");
        obj166.setCountrycode(675);
        listcountryCodeDOs.add(obj166);


        CountryCodeDO obj167 = new CountryCodeDO();
        obj167.setCountryName("Paraguay");
        obj167.setCountrycode(595);
        listcountryCodeDOs.add(obj167);


        CountryCodeDO obj168 = new CountryCodeDO();
        obj168.setCountryName("Peru");
        obj168.setCountrycode(51);
        listcountryCodeDOs.add(obj168);


        CountryCodeDO obj169 = new CountryCodeDO();
        obj169.setCountryName("Pitcairn");
        obj169.setCountrycode(872);
        listcountryCodeDOs.add(obj169);


        CountryCodeDO obj170 = new CountryCodeDO();
        obj170.setCountryName("Poland");
        obj170.setCountrycode(48);
        listcountryCodeDOs.add(obj170);


        CountryCodeDO obj171 = new CountryCodeDO();
        obj171.setCountryName("Portugal");
        obj171.setCountrycode(351);
        listcountryCodeDOs.add(obj171);


        CountryCodeDO obj172 = new CountryCodeDO();
        obj172.setCountryName("Puerto Rico");
        obj172.setCountrycode(1939);
        listcountryCodeDOs.add(obj172);


        CountryCodeDO obj173 = new CountryCodeDO();
        obj173.setCountryName("Qatar");
        obj173.setCountrycode(974);
        listcountryCodeDOs.add(obj173);


        CountryCodeDO obj174 = new CountryCodeDO();
        obj174.setCountryName("Romania");
        obj174.setCountrycode(40);
        listcountryCodeDOs.add(obj174);


        CountryCodeDO obj175 = new CountryCodeDO();
        obj175.setCountryName("Russia");
        obj175.setCountrycode(7);
        listcountryCodeDOs.add(obj175);

        CountryCodeDO obj176 = new CountryCodeDO();
        obj176.setCountryName("Rwanda");
        obj176.setCountrycode(250);
        listcountryCodeDOs.add(obj176);


        CountryCodeDO obj177 = new CountryCodeDO();
        obj177.setCountryName("Reunion");
        obj177.setCountrycode(262);
        listcountryCodeDOs.add(obj177);

        CountryCodeDO obj178 = new CountryCodeDO();
        obj178.setCountryName("Saint Barthelemy");
        obj178.setCountrycode(590);
        listcountryCodeDOs.add(obj178);

        CountryCodeDO obj179 = new CountryCodeDO();
        obj179.setCountryName("Saint Helena, Ascension and Tristan Da Cunha");
        obj179.setCountrycode(290);
        listcountryCodeDOs.add(obj179);

        CountryCodeDO obj180 = new CountryCodeDO();
        obj180.setCountryName("Saint Kitts and Nevis");
        obj180.setCountrycode(1869);
        listcountryCodeDOs.add(obj180);

        CountryCodeDO obj181 = new CountryCodeDO();
        obj181.setCountryName("Saint Lucia");
        obj181.setCountrycode(1758);
        listcountryCodeDOs.add(obj181);

        CountryCodeDO obj182 = new CountryCodeDO();
        obj182.setCountryName("Saint Martin");
        obj182.setCountrycode(590);
        listcountryCodeDOs.add(obj182);

        CountryCodeDO obj183 = new CountryCodeDO();
        obj183.setCountryName("Saint Pierre and Miquelon");
        obj183.setCountrycode(508);
        listcountryCodeDOs.add(obj183);

        CountryCodeDO obj184 = new CountryCodeDO();
        obj184.setCountryName("Saint Vincent and the Grenadines");
        obj184.setCountrycode(1784);
        listcountryCodeDOs.add(obj184);

        CountryCodeDO obj185 = new CountryCodeDO();
        obj185.setCountryName("Samoa");
        obj185.setCountrycode(685);
        listcountryCodeDOs.add(obj185);


        CountryCodeDO obj186 = new CountryCodeDO();
        obj186.setCountryName("San Marino");
        obj186.setCountrycode(378);
        listcountryCodeDOs.add(obj186);


        CountryCodeDO obj187 = new CountryCodeDO();
        obj187.setCountryName("Sao Tome and Principe");
        obj187.setCountrycode(239);
        listcountryCodeDOs.add(obj187);


        CountryCodeDO obj188 = new CountryCodeDO();
        obj188.setCountryName("Saudi Arabia");
        obj188.setCountrycode(966);
        listcountryCodeDOs.add(obj188);


        CountryCodeDO obj189 = new CountryCodeDO();
        obj189.setCountryName("Senegal");
        obj189.setCountrycode(221);
        listcountryCodeDOs.add(obj189);


        CountryCodeDO obj190 = new CountryCodeDO();
        obj190.setCountryName("Serbia");
        obj190.setCountrycode(381);
        listcountryCodeDOs.add(obj190);


        CountryCodeDO obj191 = new CountryCodeDO();
        obj191.setCountryName("Seychelles");
        obj191.setCountrycode(248);
        listcountryCodeDOs.add(obj191);


        CountryCodeDO obj192 = new CountryCodeDO();
        obj192.setCountryName("Sierra Leone");
        obj192.setCountrycode(232);
        listcountryCodeDOs.add(obj192);


        CountryCodeDO obj193 = new CountryCodeDO();
        obj193.setCountryName("Slovenia");
        obj193.setCountrycode(386);
        listcountryCodeDOs.add(obj193);


        CountryCodeDO obj194 = new CountryCodeDO();
        obj194.setCountryName("Slovakia");
        obj194.setCountrycode(421);
        listcountryCodeDOs.add(obj194);


        CountryCodeDO obj195 = new CountryCodeDO();
        obj195.setCountryName("Solomon Islands");
        obj195.setCountrycode(677);
        listcountryCodeDOs.add(obj195);


        CountryCodeDO obj196 = new CountryCodeDO();
        obj196.setCountryName("Somalia");
        obj196.setCountrycode(252);
        listcountryCodeDOs.add(obj196);


        CountryCodeDO obj197 = new CountryCodeDO();
        obj197.setCountryName("South Africa");
        obj197.setCountrycode(27);
        listcountryCodeDOs.add(obj197);


        CountryCodeDO obj198 = new CountryCodeDO();
        obj198.setCountryName("South Georgia and the South Sandwich Islands");
        obj198.setCountrycode(500);
        listcountryCodeDOs.add(obj198);


        CountryCodeDO obj199 = new CountryCodeDO();
        obj199.setCountryName("Spain");
        obj199.setCountrycode(34);
        listcountryCodeDOs.add(obj199);


        CountryCodeDO obj200 = new CountryCodeDO();
        obj200.setCountryName("Sri Lanka");
        obj200.setCountrycode(94);
        listcountryCodeDOs.add(obj200);


        CountryCodeDO obj201 = new CountryCodeDO();
        obj201.setCountryName("Sudan");
        obj201.setCountrycode(249);
        listcountryCodeDOs.add(obj201);


        CountryCodeDO obj202 = new CountryCodeDO();
        obj202.setCountryName("Suriname");
        obj202.setCountrycode(597);
        listcountryCodeDOs.add(obj202);


        CountryCodeDO obj203 = new CountryCodeDO();
        obj203.setCountryName("Svalbard and Jan Mayen");
        obj203.setCountrycode(47);
        listcountryCodeDOs.add(obj203);


        CountryCodeDO obj204 = new CountryCodeDO();
        obj204.setCountryName("Swaziland");
        obj204.setCountrycode(268);
        listcountryCodeDOs.add(obj204);


        CountryCodeDO obj205 = new CountryCodeDO();
        obj205.setCountryName("Sweden");
        obj205.setCountrycode(46);
        listcountryCodeDOs.add(obj205);


        CountryCodeDO obj206 = new CountryCodeDO();
        obj206.setCountryName("Switzerland");
        obj206.setCountrycode(41);
        listcountryCodeDOs.add(obj206);


        CountryCodeDO obj207 = new CountryCodeDO();
        obj207.setCountryName("Syrian Arab Republic");
        obj207.setCountrycode(963);
        listcountryCodeDOs.add(obj207);

        CountryCodeDO obj208 = new CountryCodeDO();
        obj208.setCountryName("Taiwan, Province of China");
        obj208.setCountrycode(886);
        listcountryCodeDOs.add(obj208);


        CountryCodeDO obj209 = new CountryCodeDO();
        obj209.setCountryName("Tajikistan");
        obj209.setCountrycode(992);
        listcountryCodeDOs.add(obj209);

        CountryCodeDO obj210 = new CountryCodeDO();
        obj210.setCountryName("Tanzania, United Republic of");
        obj210.setCountrycode(255);
        listcountryCodeDOs.add(obj210);

        CountryCodeDO obj211 = new CountryCodeDO();
        obj211.setCountryName("Thailand");
        obj211.setCountrycode(66);
        listcountryCodeDOs.add(obj211);


        CountryCodeDO obj212 = new CountryCodeDO();
        obj212.setCountryName("Timor-Leste");
        obj212.setCountrycode(670);
        listcountryCodeDOs.add(obj212);


        CountryCodeDO obj213 = new CountryCodeDO();
        obj213.setCountryName("Togo");
        obj213.setCountrycode(228);
        listcountryCodeDOs.add(obj213);


        CountryCodeDO obj214 = new CountryCodeDO();
        obj214.setCountryName("Tokelau");
        obj214.setCountrycode(690);
        listcountryCodeDOs.add(obj214);


        CountryCodeDO obj215 = new CountryCodeDO();
        obj215.setCountryName("Tonga");
        obj215.setCountrycode(676);
        listcountryCodeDOs.add(obj215);


        CountryCodeDO obj216 = new CountryCodeDO();
        obj216.setCountryName("Trinidad and Tobago");
        obj216.setCountrycode(1868);
        listcountryCodeDOs.add(obj216);


        CountryCodeDO obj217 = new CountryCodeDO();
        obj217.setCountryName("Tunisia");
        obj217.setCountrycode(216);
        listcountryCodeDOs.add(obj217);


        CountryCodeDO obj218 = new CountryCodeDO();
        obj218.setCountryName("Turkey");
        obj218.setCountrycode(90);
        listcountryCodeDOs.add(obj218);


        CountryCodeDO obj219 = new CountryCodeDO();
        obj219.setCountryName("Turkmenistan");
        obj219.setCountrycode(993);
        listcountryCodeDOs.add(obj219);


        CountryCodeDO obj220 = new CountryCodeDO();
        obj220.setCountryName("Turks and Caicos Islands");
        obj220.setCountrycode(1649);
        listcountryCodeDOs.add(obj220);


        CountryCodeDO obj221 = new CountryCodeDO();
        obj221.setCountryName("Tuvalu");
        obj221.setCountrycode(688);
        listcountryCodeDOs.add(obj221);


        CountryCodeDO obj222 = new CountryCodeDO();
        obj222.setCountryName("Uganda");
        obj222.setCountrycode(256);
        listcountryCodeDOs.add(obj222);


        CountryCodeDO obj223 = new CountryCodeDO();
        obj223.setCountryName("Ukraine");
        obj223.setCountrycode(380);
        listcountryCodeDOs.add(obj223);


        CountryCodeDO obj224 = new CountryCodeDO();
        obj224.setCountryName("United Arab Emirates");
        obj224.setCountrycode(971);
        listcountryCodeDOs.add(obj224);


        CountryCodeDO obj225 = new CountryCodeDO();
        obj225.setCountryName("United Kingdom");
        obj225.setCountrycode(44);
        listcountryCodeDOs.add(obj225);


        CountryCodeDO obj226 = new CountryCodeDO();
        obj226.setCountryName("United States");
        obj226.setCountrycode(1);
        listcountryCodeDOs.add(obj226);


        CountryCodeDO obj227 = new CountryCodeDO();
        obj227.setCountryName("Uruguay");
        obj227.setCountrycode(598);
        listcountryCodeDOs.add(obj227);


        CountryCodeDO obj228 = new CountryCodeDO();
        obj228.setCountryName("Uzbekistan");
        obj228.setCountrycode(998);
        listcountryCodeDOs.add(obj228);


        CountryCodeDO obj229 = new CountryCodeDO();
        obj229.setCountryName("Vanuatu");
        obj229.setCountrycode(678);
        listcountryCodeDOs.add(obj229);


        CountryCodeDO obj230 = new CountryCodeDO();
        obj230.setCountryName("Venezuela, Bolivarian Republic of");
        obj230.setCountrycode(58);
        listcountryCodeDOs.add(obj230);


        CountryCodeDO obj231 = new CountryCodeDO();
        obj231.setCountryName("Viet Nam");
        obj231.setCountrycode(84);
        listcountryCodeDOs.add(obj231);


        CountryCodeDO obj232 = new CountryCodeDO();
        obj232.setCountryName("Virgin Islands, British");
        obj232.setCountrycode(1284);
        listcountryCodeDOs.add(obj232);


        CountryCodeDO obj233 = new CountryCodeDO();
        obj233.setCountryName("Virgin Islands, U.S.");
        obj233.setCountrycode(1340);
        listcountryCodeDOs.add(obj233);


        CountryCodeDO obj234 = new CountryCodeDO();
        obj234.setCountryName("Wallis and Futuna");
        obj234.setCountrycode(681);
        listcountryCodeDOs.add(obj234);

        CountryCodeDO obj235 = new CountryCodeDO();
        obj235.setCountryName("Yemen");
        obj235.setCountrycode(967);
        listcountryCodeDOs.add(obj235);


        CountryCodeDO obj236 = new CountryCodeDO();
        obj236.setCountryName("Zambia");
        obj236.setCountrycode(260);
        listcountryCodeDOs.add(obj236);


        CountryCodeDO obj237 = new CountryCodeDO();
        obj237.setCountryName("Zimbabwe");
        obj237.setCountrycode(263);
        // The last entry; the list's order is its order of insertion, and the dialog's row
        // positions follow it.
        listcountryCodeDOs.add(obj237);

    }


    /**
     * Shows the country list in an untitled dialog. A row click closes the dialog, stores the
     * numeric code in Country and writes "+code" into the given field. For example, a click on the
     * Singapore row writes "+65" and sets Country to 65. The row position indexes
     * listcountryCodeDOs directly, so the adapter must list entries in that order.
     */
    public void showDialog(final EditText stdcode) {


        // The local dialog shadows the loader field, so showLoader and hideLoader never see or
        // close the country picker.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getLayoutInflater();
        final View convertView = (View) inflater.inflate(R.layout.country_list, null);

        ListView list = (ListView) convertView.findViewById(R.id.custom_list);
        CustomCountryListAdapter adapter = new CustomCountryListAdapter(this, listcountryCodeDOs);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                dialog.dismiss();
                Country = listcountryCodeDOs.get(arg2).getCountrycode();
                stdcode.setText("+" + listcountryCodeDOs.get(arg2).getCountrycode());


            }
        });

        dialog.setContentView(convertView);
        dialog.show();
    }

    /**
     * Returns true only for a non-null, non-empty string that fully matches the platform's e-mail
     * pattern. The caller trims first, so surrounding spaces do not fail the match.
     */
    public boolean isValidEmail(String str) {
        if (str != null && !str.isEmpty()) {
            Pattern p = Patterns.EMAIL_ADDRESS;
            Matcher m = p.matcher(str);
            return m.matches();
        }
        return false;
    }


    /**
     * Safe to call from any thread because the work is posted to the UI thread. It does nothing
     * when no loader exists or it is already hidden, so repeated calls on failure paths are
     * harmless.
     */
    public void hideLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Posts the loader creation to the UI thread. The message is passed to RunShowLoader, which
     * does not use it in the dialog.
     */
    public void showLoader(final String strMsg) {
        runOnUiThread(new RunShowLoader(strMsg));
    }


    /**
     * UI-thread task that creates and shows the loader dialog only when none is showing. This lets
     * callAddBranch and callservice both call showLoader while a single dialog stays on screen.
     */
    class RunShowLoader implements Runnable
    {
        private String strMsg;
        public RunShowLoader(String strMsg)
        {
            this.strMsg=strMsg;
        }
        @Override
        public void run() {
            try
            {
                // A dialog that exists but was dismissed is replaced by a new one, not shown
                // again.
                if(dialog==null || (dialog!=null  && !dialog.isShowing()))
                {
                    dialog = new Dialog(RegisterActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // The loader cannot be cancelled by the user, so only hideLoader removes it.
                    // Every path that shows it must therefore reach hideLoader.
                    dialog.setCancelable(false);
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setContentView(R.layout.loader_custom);

                    dialog.show();
                }
            }
            catch (Exception e)
            {
                // If building or showing the dialog throws, the field is cleared so the next
                // showLoader starts from scratch.
                e.printStackTrace();
                dialog = null;
            }
        }
    }


    /**
     * Fills the location map, keyed by location description with the location ID as value.
     * Failures are ignored, which leaves the map empty, and callservice then sends the raw
     * location name.
     */
    private void callLocationLookUpResponse() {
        LookupRequest lookupRequest = new LookupRequest();
        lookupRequest.setDoctorID(85);
        RestClient.getAPI("https://api.backend.example").getLocationLookup(lookupRequest, new RestCallback<ArrayList<LocationLookupResponse>>() {
            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(ArrayList<LocationLookupResponse> locationLookupResponses, Response response) {
                if (locationLookupResponses != null && !locationLookupResponses.isEmpty()) {
                    for (int i = 0; i < locationLookupResponses.size(); i++) {
                        // Where two descriptions are equal, the later response entry overwrites
                        // the earlier ID under the same key.
                        locationlookup.put(locationLookupResponses.get(i).getLocationIDDesc(), locationLookupResponses.get(i).getLocationID());
                    }
                }
            }
        });

    }

    /**
     * Fills the city map, keyed by city description with the city ID as value. It sends an empty
     * lookup request and ignores failures.
     */
    private void callCityLookUpResponse() {
        LookupRequest lookupRequest = new LookupRequest();
        RestClient.getAPI("https://api.backend.example").getCityLookup(lookupRequest, new RestCallback<ArrayList<CityLookupResponse>>() {
            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(ArrayList<CityLookupResponse> cityLookupResponses, Response response) {
                if (cityLookupResponses != null && !cityLookupResponses.isEmpty()) {
                    for (int i = 0; i < cityLookupResponses.size(); i++) {
                        // As with locations, a repeated city description keeps only the last ID
                        // returned.
                        citylookup.put(cityLookupResponses.get(i).getCityIDDesc(), cityLookupResponses.get(i).getCityID());
                    }
                }
            }
        });

    }

    /**
     * Fills the state map, keyed by state description with the state ID as value. It sends an
     * empty lookup request and ignores failures.
     */
    private void callStateLookUpResponse() {
        LookupRequest lookupRequest = new LookupRequest();
        RestClient.getAPI("https://api.backend.example").getStateLookup(lookupRequest, new RestCallback<ArrayList<StateLookupResponse>>() {
            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(ArrayList<StateLookupResponse> stateLookupResponses, Response response) {
                if (stateLookupResponses != null && !stateLookupResponses.isEmpty()) {
                    for (int i = 0; i < stateLookupResponses.size(); i++) {
                        // A repeated state description keeps only the last ID returned.
                        statelookup.put(stateLookupResponses.get(i).getStateDesc(), stateLookupResponses.get(i).getStateID());
                    }
                }
            }
        });


    }


    /**
     * Geocodes the address text with the platform Geocoder and returns the first match as a
     * LatLng, or null when nothing usable is found. onActivityResult keeps the previous
     * coordinates on null.
     */
    public LatLng getLocationFromAddress(Context context, String strAddress) {

        Geocoder coder = new Geocoder(context);
        List<Address> address;
        LatLng p1 = null;

        try {
            // Up to five candidates are requested, but only the first is used.
            address = coder.getFromLocationName(strAddress, 5);
            if (address == null) {
                return null;
            }
            // An empty result list throws here. The exception is caught below, and the method
            // returns null as it does for a null list or a Geocoder error.
            Address location = address.get(0);
            location.getLatitude();
            location.getLongitude();
            p1 = new LatLng(location.getLatitude(), location.getLongitude());
        } catch (Exception ex) {
            ex.printStackTrace();

        }
        // Null unless the first match was read successfully.
        return p1;
    }


}
