/*
 * Collects a new patient's title, name, age in years and months, gender, optional email, address
 * and photo on a form inside the base activity's body, checks the fields and posts a registration
 * request. The intent extras read in initialize set the button label and, once the server answers,
 * decide the next screen: a walk-in screen or a consultation, a date and time picker, an
 * appointment confirmation, or a success screen. Address text and a country value come back from a
 * location search screen. A camera or gallery photo is processed on a worker thread, size-checked
 * and kept as Base64 text in uploadedImage. The fields mobileNo, countrycode, isMale and
 * uploadedImage carry state from these steps into callwebService, which reads them when the submit
 * ripple finishes.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hCue.doctorLite.DOA.BaseGenIddetails;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.GenIDDetails;
import hCue.doctorLite.DOA.HospitalInfo;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientAddress;
import hCue.doctorLite.DOA.PatientDetails;
import hCue.doctorLite.DOA.PatientEmail;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.GetPatientRequest;
import hCue.doctorLite.Model.GetPatientResponse;
import hCue.doctorLite.Model.RegisterNewPatientRequest;
import hCue.doctorLite.Model.RegisterNewPatientResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Pattern;

import retrofit.client.Response;

/**
 * Screen built on BaseActivity: the form is inflated into the inherited llBody and the inherited
 * toolbar views are reused. bindControls is left empty and all setup happens in initialize.
 */
public class EnterNewPatient extends BaseActivity {

    /**
     * Root of the inflated form; every view below is looked up inside it, and the submit handler
     * turns off its enabled and clickable flags before validation.
     */
    private View llNewPatient;

    private TextView tv_book;

    private TextView tvtitle, tvMonths;

    private LinearLayout lltitle;

    private TextInputLayout tvPatientName, tvEmail, tvAddress, tvLandmark, tvGoogleAddress;

    private EditText edt_patient_name, edt_patient_age, edt_email, edt_address, edt_landmark, edt_GoogleAddress;

    private TextView tv_male, tv_female;

    private RippleView rvBook;

    /**
     * Starts true, so a patient is sent as male unless tv_female is tapped; callwebService maps it
     * to the gender character M or F.
     */
    private boolean isMale = true;

    /**
     * Patient's mobile number from the caller's mobile_no extra. Its length sets the button label,
     * decides whether a phone record is sent (only at exactly 10 characters) and picks the walk-in
     * route after registration.
     */
    private String mobileNo;

    private LinearLayout llImagePicker;

    /**
     * Open title dropdown, or null when none is shown; showDropdownTitles uses null versus
     * non-null as its toggle.
     */
    private PopupWindow popupWindow;

    /**
     * Country value put on the address record; starts as +91 and is replaced by the Country extra
     * returned from the location search.
     */
    private String countrycode = "+91";

    /**
     * These three appointment fields are set only when the intent carries appointmentBookTime, and
     * are passed on unchanged to ConfirmAppointmentActivity.
     */
    private String appointmentEndTime;

    private String appointmentBookTime;

    private Calendar selectedate;
    /**
     * True when the caller asked for registration only; after a successful reply it sends the user
     * to SuccessAddPatientActivity instead of a booking screen.
     */
    private boolean IsonlyPatientReg;
    private FrameLayout llCamera;

    /**
     * Request codes for the camera and gallery intents; onActivityResult tells them apart from
     * 777, the location search code.
     */
    public int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;
    /**
     * Set by the mere presence of the IsfromWakin extra, whatever its value; after registration it
     * is checked before IsonlyPatientReg.
     */
    private boolean IsfromWakin;

    private CircleImageView profileImage;
    /**
     * Base64 JPEG text of the last accepted photo, written on the UI thread in onActivityResult
     * and sent as the profile image; it stays empty when no photo is accepted.
     */
    private String uploadedImage = "";
    private Animation slide_up, slide_down;
    private TextView tvGallery, tvPhotoCamera;

    /**
     * Nothing to bind here; initialize looks up and wires every view.
     */
    @Override
    public void bindControls() {

    }

    @Override
    public void initialize() {
        // Inflated without a parent and then added to llBody with the base class's layoutParams,
        // so the form sits in the shared screen frame.
        llNewPatient = getLayoutInflater().inflate(
                R.layout.enter_new_patient, null, false);
        llBody.addView(llNewPatient, layoutParams);
        tv_title.setText("ENTER PATIENT DETAILS");
        // The base screen's menu controls are hidden and only back is shown, which closes this
        // screen without sending anything.
        llMenuicon.setVisibility(View.GONE);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The extras are read in four independent checks. Several may be present together, and
        // each one that carries mobile_no sets mobileNo again from the same key.
        if (getIntent().hasExtra("appointmentBookTime")) {
            appointmentBookTime = getIntent().getStringExtra("appointmentBookTime");
            appointmentEndTime = getIntent().getStringExtra("appointmentEndTime");
            selectedate = (Calendar) getIntent().getSerializableExtra("appointmentDate");
            mobileNo = getIntent().getStringExtra("mobile_no");
        }
        if (getIntent().hasExtra("Isfrom")) {
            mobileNo = getIntent().getStringExtra("mobile_no");
        }
        if (getIntent().hasExtra("IsonlyPatientReg")) {
            IsonlyPatientReg = getIntent().getBooleanExtra("IsonlyPatientReg",
                    false);
            mobileNo = getIntent().getStringExtra("mobile_no");
        }
        // Only the key's presence matters; the stored value is not read.
        if (getIntent().hasExtra("IsfromWakin")) {
            IsfromWakin = true;
        }
        slide_up = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.slide_down);
        lltitle = (LinearLayout) llNewPatient.findViewById(R.id.lltitle);
        tv_book = (TextView) llNewPatient.findViewById(R.id.tv_book);
        tv_male = (TextView) llNewPatient.findViewById(R.id.tv_male);
        tv_female = (TextView) llNewPatient.findViewById(R.id.tv_female);
        tvtitle = (TextView) llNewPatient.findViewById(R.id.tvtitle);
        tvMonths = (TextView) llNewPatient.findViewById(R.id.tvMonths);
        tvGoogleAddress = (TextInputLayout) llNewPatient
                .findViewById(R.id.tvGoogleAddress);
        tvPatientName = (TextInputLayout) llNewPatient
                .findViewById(R.id.tvPatientName);
        tvEmail = (TextInputLayout) llNewPatient.findViewById(R.id.tvEmail);
        tvAddress = (TextInputLayout) llNewPatient.findViewById(R.id.tvAddress);
        tvLandmark = (TextInputLayout) llNewPatient
                .findViewById(R.id.tvLandmark);
        edt_patient_name = (EditText) llNewPatient
                .findViewById(R.id.edt_patient_name);
        edt_GoogleAddress = (EditText) llNewPatient
                .findViewById(R.id.edt_GoogleAddress);
        edt_patient_age = (EditText) llNewPatient
                .findViewById(R.id.edt_patient_age);
        edt_email = (EditText) llNewPatient.findViewById(R.id.edt_email);
        edt_address = (EditText) llNewPatient.findViewById(R.id.edt_address);
        edt_landmark = (EditText) llNewPatient.findViewById(R.id.edt_landmark);
        rvBook = (RippleView) llNewPatient.findViewById(R.id.rvBook);
        tvPhotoCamera = (TextView) llNewPatient
                .findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) llNewPatient.findViewById(R.id.tvGallery);
        llCamera = (FrameLayout) llNewPatient.findViewById(R.id.llCamera);
        llImagePicker = (LinearLayout) llNewPatient
                .findViewById(R.id.llImagePicker);
        profileImage = (CircleImageView) llNewPatient
                .findViewById(R.id.profileImage);
        // Registering tvMonths routes its context menu, including the showContextMenu call below,
        // to onCreateContextMenu, which fills the month list.
        registerForContextMenu(tvMonths);
        tvMonths.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                tvMonths.showContextMenu();
            }
        });
        // Tapping the address field opens the location search under code 777; onActivityResult
        // copies back the returned Address and Country.
        edt_GoogleAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loc = new Intent(EnterNewPatient.this, LocationSearch.class);
                loc.putExtra("isfromUpdatePatient", true);
                startActivityForResult(loc, 777);
            }
        });

        // Button label by route. A registration-only call with a 9-character number shows REGISTER
        // PATIENT and one with 10 characters shows ADD PATIENT; a walk-in with 9 or fewer shows
        // START CONSULTATION; every other case keeps the layout's label. mobileNo must have been
        // set by one of the extras above for length() to work.
        if (IsonlyPatientReg) {
            if (mobileNo.length() <= 9) {
                tv_book.setText("REGISTER PATIENT");
            } else {
                tv_book.setText("ADD PATIENT");
            }
        } else {
            if (IsfromWakin) {
                if (mobileNo.length() <= 9) {
                    tv_book.setText("START CONSULTATION");
                }
            }
        }
        setSpecificTypeFaceForView(llNewPatient,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvPatientName,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvEmail,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvAddress,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvLandmark,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tv_book, ApplicationConstants.WALSHEIM_MEDIUM);
        lltitle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDropdownTitles();
            }
        });

        // Default title, so a registration without a pick still sends Mr; the dropdown overwrites
        // both tag and text.
        tvtitle.setTag("Mr");
        tvtitle.setText("Mr");

        // This watcher and the next two clear a field's error once it holds any text, so a message
        // set by validateFields goes away as the user types.
        edt_patient_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    edt_patient_name.setError(null);
                }
            }
        });

        edt_patient_age.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    edt_patient_age.setError(null);
                }
            }
        });

        edt_email.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    edt_email.setError(null);
                }
            }
        });

        tv_male.performClick();
        // Runs when the ripple animation ends rather than on the first touch, so the animation
        // plays out before the checks and the request.
        rvBook.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                llNewPatient.setEnabled(false);
                llNewPatient.setClickable(false);
                validateFields();
            }
        });
        // The two gender views behave as a pair of radio buttons: each tap sets isMale and swaps
        // the checked and unchecked drawables between them.
        tv_male.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = true;
                tv_male.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.check_bob_forgot, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.un_check_bob_forgot, 0, 0, 0);
            }
        });

        tv_female.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isMale = false;
                tv_female.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.check_bob_forgot, 0, 0, 0);
                tv_male.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.un_check_bob_forgot, 0, 0, 0);
            }
        });

        // The camera frame toggles the slide-up picker that holds the camera and gallery choices.
        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPhotoGalleryAlertDialog();
            }
        });

        // Each choice first hides the picker, then launches its intent; the result arrives in
        // onActivityResult under REQUEST_CAMERA or REQUEST_GALLERY.
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                // With no output location given, the capture intent returns only a small bitmap in
                // the data extra, which the camera branch of onActivityResult reads.
                Intent cameraIntent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        // Fonts are applied again to the whole body once all views are wired, and to the button
        // last.
        BaseActivity.setSpecificTypeFace(llBody,
                ApplicationConstants.WALSHEIM_MEDIUM);

        BaseActivity.setSpecificTypeFaceForView(tv_book,
                ApplicationConstants.WALSHEIM_MEDIUM);

    }

    // will show popup which will contain list of title

    private void showDropdownTitles() {
        // A fresh layout is inflated on every call, but only the branch that builds a new popup
        // uses it.
        View inflate = LayoutInflater.from(getBaseContext()).inflate(
                R.layout.custom_dialog, null);

        // The popup works as a toggle. A tap with no popup builds it and shows it at the width of
        // lltitle, and a tap with one open dismisses it. Picking a title or any other dismissal
        // also clears the field, so the next tap builds a new popup.
        if (popupWindow == null) {
            // Focusable, so the popup takes touch and key input; its width matches lltitle so the
            // list lines up under the title box.
            popupWindow = new PopupWindow(inflate, lltitle.getWidth(),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);

            ListView lv_source_names = (ListView) inflate
                    .findViewById(R.id.lv_source_names);

            // The five title choices; the picked text goes to tvtitle and from there into the
            // request's title.
            String[] resourcenames = {"Mr", "Mrs", "Miss", "Master", "Baby"};
            ArrayAdapter<String> speciality = new ArrayAdapter<String>(this,
                    R.layout.popup_cell, R.id.tv_pop_cell, resourcenames);

            // A background drawable is set together with outside touch, so tapping outside
            // dismisses the popup and runs the dismiss listener.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            // Any dismissal, including an outside tap, clears popupWindow, so the next tap on
            // lltitle builds a new popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
            lv_source_names.setAdapter(speciality);
            setSpecificTypeFace(lv_source_names,
                    ApplicationConstants.WALSHEIM_LIGHT);
            // Shown as a dropdown anchored just below lltitle.
            popupWindow.showAsDropDown(lltitle);
            // Keyboard or trackball selection here and a tap in the click listener below do the
            // same work: clear the error, store the title as both tag and text, and close the
            // popup.
            lv_source_names.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    Log.v("item", (String) adapterView.getItemAtPosition(i));
                    tvtitle.setError(null);
                    tvtitle.setTag((String) adapterView.getItemAtPosition(i));
                    tvtitle.setText((String) adapterView.getItemAtPosition(i));
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
            lv_source_names.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    Log.v("item", (String) parent.getItemAtPosition(position));
                    tvtitle.setError(null);
                    tvtitle.setTag((String) parent.getItemAtPosition(position));
                    tvtitle.setText((String) parent.getItemAtPosition(position));
                    popupWindow.dismiss();
                    popupWindow = null;

                }
            });
        } else {
            // A tap while the popup is open only closes it.
            popupWindow.dismiss();
            popupWindow = null;
        }

    }

    /**
     * Checks fields in a fixed order and stops at the first failure, so one error shows at a time:
     * name, age, a month check when years are zero, email, then address. Only when all pass and
     * the device is online does callwebService run. Example: a name, age 0 and months 00 show the
     * one-month toast and send nothing.
     */
    private void validateFields() {
        // The name is checked only for emptiness without trimming, so text of spaces alone passes
        // this step.
        if (edt_patient_name.getText().toString().isEmpty()) {
            edt_patient_name.setError("Please enter patient name");
        } else if (edt_patient_age.getText().toString().isEmpty()) {
            edt_patient_age.setError("Please enter age");
        } else {
            // Only the exact strings 0 and 00 count as zero years; they go to the else branch,
            // which also needs a month value other than 00. Any other age, such as 5, skips the
            // month check.
            if (!edt_patient_age.getText().toString()
                    .equalsIgnoreCase("0")
                    && !edt_patient_age.getText().toString()
                    .equalsIgnoreCase("00")) {
                // Email is optional: a blank field passes, and only non-blank text must pass
                // Utils.isValidEmail.
                if (!edt_email.getText().toString().trim().isEmpty()
                        && !Utils.isValidEmail(edt_email.getText().toString()
                        .trim())) {
                    edt_email
                            .setError("Please enter valid email Id.");
                } else if ((!edt_address.getText().toString().trim()
                        .isEmpty() || !edt_landmark.getText()
                        .toString().trim().isEmpty())
                        && edt_GoogleAddress.getText().toString().isEmpty()) {
                    // Reached when street or landmark has text but the location field is empty;
                    // callwebService sends street and landmark only inside an address built from
                    // the location text, so that field is required in this case.
                    edt_GoogleAddress.setError("Please enter Address");
                } else {
                    // Connectivity is checked before any request is built; when offline a dialog
                    // is shown and nothing is sent.
                    if (Connectivity.isConnected(EnterNewPatient.this)) {

                        callwebService();
                        // connect to webService
                    } else {
                        ShowAlertDialog(
                                "Oops!",
                                "No Internet connection found. Check your connection or try again.",
                                R.drawable.no_internet);
                    }
                }
            } else {
                // Zero years with months 00 is rejected with a toast; zero years with, say, 05
                // months goes on to the same email, address and network checks as the first
                // branch.
                if (tvMonths.getText().toString().trim()
                        .equalsIgnoreCase("00")) {
                    Toast.makeText(EnterNewPatient.this,
                            "Age should be at least one month",
                            Toast.LENGTH_SHORT).show();
                } else {
                    if (!edt_email.getText().toString().trim().isEmpty()
                            && !Utils.isValidEmail(edt_email.getText().toString()
                            .trim())) {
                        edt_email
                                .setError("Please enter valid email Id.");
                    } else if ((!edt_address.getText().toString().trim()
                            .isEmpty() || !edt_landmark.getText()
                            .toString().trim().isEmpty())
                            && edt_GoogleAddress.getText().toString().isEmpty()) {
                        edt_GoogleAddress.setError("Please enter Address");
                    } else {
                        if (Connectivity.isConnected(EnterNewPatient.this)) {

                            callwebService();
                            // connect to webService
                        } else {
                            ShowAlertDialog(
                                    "Oops!",
                                    "No Internet connection found. Check your connection or try again.",
                                    R.drawable.no_internet);
                        }
                    }
                }

            }

        }
    }

    /**
     * Returns false for null or empty input, otherwise whether the whole string matches Android's
     * EMAIL_ADDRESS pattern.
     */
    public boolean isValidEmail(String email) {
        if ((email == null) || email.isEmpty()) {
            return false;
        }
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    // Registers the new patient
    private void callwebService() {
        // The loader shown here is hidden in both callbacks of the request below.
        showLoader("Loading");
        // Login data held by LoginResponse; its doctor address list supplies the clinic details
        // further down.
        DoctorLoginResponse loginResponse = LoginResponse
                .getInstance(EnterNewPatient.this);
        RegisterNewPatientRequest postBody = new RegisterNewPatientRequest();
        PatientDetails patientDetails = new PatientDetails();

        // Title is taken from the text shown in tvtitle, Mr by default.
        patientDetails.setTitle(tvtitle.getText().toString());
        // The trimmed name fills both first name and full name; no last name is split out.
        patientDetails.setFirstName(edt_patient_name.getText().toString()
                .trim());
        patientDetails.setFullName(edt_patient_name.getText().toString()
                .trim());
        // Age is the year text and month text joined by a dot and parsed as a double. Example: age
        // 3 and months 04 give 3.04, and age 0 with months 05 gives 0.05. Non-numeric text would
        // make parseDouble throw.
        String age = edt_patient_age.getText().toString().trim() + "."
                + tvMonths.getText().toString().trim();
        patientDetails.setAge(Double.parseDouble(age));
        String[] titleNames = {"Mr", "Miss", "Baby"};
        int age2 = Integer.parseInt(edt_patient_age.getText().toString()
                .trim());
        if (isMale) {
            patientDetails.setGender('M');
        } else {
            patientDetails.setGender('F');
        }
        // The mobile ID is the whole mobileNo parsed as a long, whatever its length.
        patientDetails.setMobileID(Long.parseLong(mobileNo));
        // The email list is sent only when the field has text, and holds a single entry.
        if (!edt_email.getText().toString().isEmpty()) {
            ArrayList<PatientEmail> arrayList = new ArrayList<PatientEmail>();
            PatientEmail patientEmail = new PatientEmail();
            patientEmail.setEmailID(edt_email.getText().toString().trim());
            arrayList.add(patientEmail);
            postBody.setArrayPatientEmail(arrayList);
        }
        // The address list is built only when the location field has text. Street and landmark go
        // in only if non-empty; pin code 0, the current country value, type H and primary flag Y
        // are fixed.
        if (!edt_GoogleAddress.getText().toString().isEmpty()) {
            ArrayList<PatientAddress> arrayList = new ArrayList<PatientAddress>();
            PatientAddress patientAddress = new PatientAddress();
            if (!edt_address.getText().toString().isEmpty())
                patientAddress.setAddress1(edt_address.getText().toString());
            if (!edt_landmark.getText().toString().isEmpty())
                patientAddress.setLandMark(edt_landmark.getText().toString());
            patientAddress.setAddress2(edt_GoogleAddress.getText().toString());
            patientAddress.setPinCode(0);
            patientAddress.setCountry(countrycode);
            patientAddress.setAddressType("H");
            patientAddress.setPrimaryIND("Y");
            arrayList.add(patientAddress);
            postBody.setArrayPatientAddress(arrayList);
        }
        // A phone record is sent only for a number of exactly 10 characters. The first four
        // characters become the state code and the last six the area code: 1234567890 gives state
        // 1234, area 567890 and full number 1234567890.
        if (mobileNo.length() == 10) {
            DoctorPhone phone = new DoctorPhone();
            phone.setPhNumber(Long.parseLong(mobileNo));
            phone.setPhAreaCD(Integer.parseInt(mobileNo.substring(4, 10)));
            phone.setPhStateCD(Integer.parseInt(""
                    + mobileNo.substring(0, 4)));
            ArrayList<DoctorPhone> arrayList = new ArrayList<DoctorPhone>();
            arrayList.add(phone);
            postBody.setPatientPhone(arrayList);
        }
        // The doctor ID is stored as a string in preferences and parsed to an int for the user ID
        // and the ID details.
        Preference preference = new Preference(EnterNewPatient.this);
        String doctorID = preference.getStringFromPreference("DoctorID", "");
        postBody.setPatientDetails(patientDetails);
        postBody.setUSRId(Integer.parseInt(doctorID));
        // The clinic is chosen by the shared SELECTED_CLINIC_POSITION index into the logged-in
        // doctor's addresses.
        DoctorAddress doctorAddress = (DoctorAddress) loginResponse
                .getArrdoctorAddress().get(
                        ApplicationConstants.SELECTED_CLINIC_POSITION);
        // With hospital info present the request carries the hospital ID, branch code and hospital
        // code; otherwise the ID details hold only the doctor ID.
        if (doctorAddress.getExtDetails() != null
                && doctorAddress.getExtDetails().getHospitalInfo() != null) {
            DoctorAddress.HospitalInfo1 hospitalInfo = doctorAddress.getExtDetails()
                    .getHospitalInfo();
            GenIDDetails genIDDetails = new GenIDDetails();
            genIDDetails.setDoctorID(Integer.parseInt(doctorID));
            genIDDetails.setHospitalID(hospitalInfo.getHospitalID());
            genIDDetails.setBranchCD(hospitalInfo.getBranchCode());
            genIDDetails.setHospitalCD(hospitalInfo.getHospitalCode());
            postBody.setGenIDDetails(genIDDetails);
        } else {
            BaseGenIddetails iddetails = new BaseGenIddetails();
            iddetails.setDoctorID(Integer.parseInt(doctorID));
            postBody.setGenIDDetails(iddetails);
        }

        // Base64 image from the photo flow, or the initial empty text when no photo was accepted.
        postBody.setProfileImages(uploadedImage);

        // The call is asynchronous; the callbacks below run later and decide which screen opens
        // next.
        RestClient
                .getAPI("https://api.clinic.example")
                .registerNewPatient(postBody,
                        new RestCallback<RegisterNewPatientResponse>() {

                            @Override
                            public void success(
                                    RegisterNewPatientResponse bookAppointmentResponse,
                                    Response response) {
                                // A null response or null patient list ends here with the loader
                                // hidden and no message, and the form stays open.
                                hideLoader();
                                if (bookAppointmentResponse == null
                                        || bookAppointmentResponse
                                        .getArrPatients() == null) {

                                } else {
                                    // Routing order: the walk-in flag is checked first, then
                                    // registration-only, then the Isfrom extra; with none of these
                                    // the patient goes to appointment confirmation.
                                    if (IsfromWakin) {
                                        // For walk-ins, a mobile number of more than 9 characters
                                        // opens the walk-in screen with the new patient. One of 9
                                        // or fewer goes straight to a consultation for the first
                                        // returned patient.
                                        if (mobileNo.length() > 9) {
                                            Intent i = new Intent(
                                                    EnterNewPatient.this,
                                                    PatietntWalkinActivity.class);
                                            i.putExtra("SELECTED_PATIENT",
                                                    bookAppointmentResponse
                                                            .getArrPatients());
                                            i.putExtra("SELECTED_PHONE",
                                                    bookAppointmentResponse
                                                            .getListPatientPhone());
                                            startActivity(i);
                                        } else {
                                            // The consultation path needs a second request, so
                                            // connectivity is checked again, and the first
                                            // returned patient's ID is used.
                                            if (Connectivity
                                                    .isConnected(EnterNewPatient.this)) {
                                                callConsultationService(bookAppointmentResponse
                                                        .getArrPatients().get(0)
                                                        .getPatientID());
                                            } else {
                                                ShowAlertDialog(
                                                        "Oops!",
                                                        "No Internet connection found. Check your connection or try again.",
                                                        R.drawable.no_internet);
                                            }

                                        }

                                    } else {
                                        if (!IsonlyPatientReg) {
                                            // With the Isfrom extra the new patient is wrapped in
                                            // a SlotList for the date and time screen, built from
                                            // the first returned patient and the first returned
                                            // phone.
                                            if (getIntent().hasExtra("Isfrom")) {
                                                SlotList slotList = new SlotList();
                                                PatientInfo patientInfo = new PatientInfo();
                                                patientInfo
                                                        .setPatientID(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getPatientID());
                                                patientInfo
                                                        .setTitle(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getTitle());
                                                patientInfo
                                                        .setFullName(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getFullName());
                                                patientInfo
                                                        .setSex(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getGender());
                                                patientInfo
                                                        .setCurrentAge(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getCurrentAge());
                                                patientInfo
                                                        .setMobileNumber(bookAppointmentResponse
                                                                .getListPatientPhone()
                                                                .get(0).getPhNumber().longValue());
                                                // The age is rebuilt from year and two-digit month
                                                // joined by a dot, so 3 years and 4 months becomes 3.04.
                                                patientInfo
                                                        .setAge(Double.parseDouble(bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getCurrentAge().getYear()
                                                                + "."
                                                                + (bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getCurrentAge().getMonth() < 10 ? "0" : "")
                                                                + bookAppointmentResponse
                                                                .getArrPatients()
                                                                .get(0).getCurrentAge().getMonth()));
                                                slotList.setPatientInfo(patientInfo);
                                                // IsFromReschedule false and IsFromReBook true are
                                                // the flags this path passes to the date and time
                                                // screen.
                                                Intent i = new Intent(EnterNewPatient.this, ChooseDateTime.class);
                                                i.putExtra("IsFromReschedule", false);
                                                i.putExtra("SelectedPatientDetails", slotList);
                                                i.putExtra("IsFromReBook", true);
                                                startActivity(i);
                                            } else {
                                                // Default booking path: the patient and phone lists
                                                // go along with the appointment start, end and date
                                                // received in the intent.
                                                Intent i = new Intent(
                                                        EnterNewPatient.this,
                                                        ConfirmAppointmentActivity.class);
                                                i.putExtra("SELECTED_PATIENT",
                                                        bookAppointmentResponse
                                                                .getArrPatients());
                                                i.putExtra("SELECTED_PHONE",
                                                        bookAppointmentResponse
                                                                .getListPatientPhone());
                                                i.putExtra("appointmentBookTime",
                                                        appointmentBookTime);
                                                i.putExtra("appointmentEndTime",
                                                        appointmentEndTime);
                                                i.putExtra("appointmentDate",
                                                        selectedate);
                                                startActivity(i);
                                            }

                                        } else {
                                            // The registration-only path hands the returned lists
                                            // and the original mobile number to the success
                                            // screen.
                                            Intent i = new Intent(
                                                    EnterNewPatient.this,
                                                    SuccessAddPatientActivity.class);
                                            i.putExtra("SELECTED_PATIENT",
                                                    bookAppointmentResponse
                                                            .getArrPatients());
                                            i.putExtra("SELECTED_PHONE",
                                                    bookAppointmentResponse
                                                            .getListPatientPhone());
                                            i.putExtra("mobile_no", mobileNo);
                                            startActivity(i);
                                        }
                                    }
                                }
                            }

                            // A failed request hides the loader and tells the user.
                            @Override
                            public void failure(RestError restError) {
                                hideLoader();
                                Toast.makeText(EnterNewPatient.this,
                                        "Unable to register patient. Please try again.",
                                        Toast.LENGTH_SHORT).show();
                            }
                        });
    }

    /**
     * Fetches the full record of a just-registered walk-in patient and opens the consultation
     * screen with it. The request carries the patient ID, the doctor ID and, when the first doctor
     * address has hospital info, that hospital's code and ID.
     */
    private void callConsultationService(long pateintID) {
        showLoader("");
        Preference preference = new Preference(EnterNewPatient.this);
        GetPatientRequest postBody = new GetPatientRequest();
        postBody.setPatientID(pateintID);
        postBody.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));
        // Hospital details here come from the first doctor address, index 0, of the login data.
        if (LoginResponse.getInstance(EnterNewPatient.this).getArrdoctorAddress().get(0)
                .getExtDetails() != null && LoginResponse.getInstance(EnterNewPatient.this).getArrdoctorAddress().get(0)
                .getExtDetails().getHospitalInfo() != null) {
            HospitalInfo hospitalInfo = new HospitalInfo();
            hospitalInfo.setDoctorID(Integer.parseInt(preference.getStringFromPreference("DoctorID", "")));
            hospitalInfo.setHospitalCD(LoginResponse.getInstance(EnterNewPatient.this)
                    .getArrdoctorAddress().get(0).getExtDetails()
                    .getHospitalInfo().getHospitalCode());
            hospitalInfo.setHospitalID(LoginResponse.getInstance(EnterNewPatient.this)
                    .getArrdoctorAddress().get(0).getExtDetails()
                    .getHospitalInfo().getHospitalID());
            postBody.setHospitalInfo(hospitalInfo);
        }
        RestClient
                .getAPI("https://api.clinic.example")
                .getPatientDetails(postBody,
                        new RestCallback<GetPatientResponse>() {

                            @Override
                            public void success(GetPatientResponse getPatientResponse,
                                                Response response) {
                                hideLoader();
                                // No patient in the reply means no navigation; the loader is
                                // already hidden at this point.
                                if (getPatientResponse == null
                                        || getPatientResponse.getPatients() == null
                                        || getPatientResponse.getPatients().size() == 0) {

                                } else {
                                    PatientInfo patientInfo = new PatientInfo();
                                    patientInfo.setPatientID(getPatientResponse
                                            .getPatients().get(0).getPatientID());
                                    patientInfo.setTitle(getPatientResponse
                                            .getPatients().get(0).getTitle());
                                    patientInfo.setFullName(getPatientResponse
                                            .getPatients().get(0).getFullName());
                                    // Appointment ID is fixed at 0 and status at B for this
                                    // consultation.
                                    patientInfo.setAppointmentID(0L);
                                    patientInfo.setAppointmentStatus("B");
                                    patientInfo.setAge(getPatientResponse
                                            .getPatients().get(0).getAge());
                                    patientInfo.setSex(getPatientResponse
                                            .getPatients().get(0).getGender());
                                    patientInfo.setCurrentAge(getPatientResponse
                                            .getPatients().get(0).getCurrentAge());

                                    patientInfo
                                            .setArrayPatientAddress(getPatientResponse
                                                    .getPatientAddresses());

                                    patientInfo
                                            .setArrayPatientEmail(getPatientResponse
                                                    .getPatientEmails());
                                    // The mobile number is set only when the reply has at least
                                    // one phone, and the first is used.
                                    if (getPatientResponse.getPatientPhones() != null && getPatientResponse.getPatientPhones().size() != 0) {
                                        patientInfo.setMobileNumber(getPatientResponse
                                                .getPatientPhones().get(0).getPhNumber());
                                    }

                                    // Consultation receives the patient ID as its own extra
                                    // alongside the full PatientInfo object.
                                    Intent i = new Intent(EnterNewPatient.this,
                                            Consultation.class);
                                    i.putExtra("PATIENTID", patientInfo.getPatientID());
                                    i.putExtra("PatientInfo", patientInfo);
                                    startActivity(i);
                                }

                            }

                            @Override
                            public void failure(RestError error) {
                                // A failed lookup only hides the loader; no message is shown.
                                hideLoader();
                            }
                        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Location search result: either extra may be missing, and each is copied only if present.
        if (requestCode == 777) {
            if (data != null) {
                if (data.hasExtra("Address")) {
                    edt_GoogleAddress.setText(data.getStringExtra("Address"));
                }
                if (data.hasExtra("Country")) {
                    countrycode = data.getStringExtra("Country");
                }
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && data != null && data.getExtras() != null) {
            // Camera branch: the image work runs on a new thread, and every path that completes
            // hides the loader on the UI thread.
            showLoader("");
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The capture intent returns its thumbnail bitmap under the data extra.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        // The bitmap is encoded to JPEG Base64 and decoded back to bytes so it can
                        // be written to a file and its size measured.
                        String base64String = getStringImage(bitmap);
                        byte[] decodedImage = Base64.decode(base64String,
                                Base64.DEFAULT);
                        File file = createFileinSDcard(decodedImage);
                        boolean filesize = checkFilesize(file);
                        // More than 5 MiB, or no network, ends with a dialog and leaves
                        // uploadedImage unchanged.
                        if (filesize) {
                            if (Connectivity.isConnected(EnterNewPatient.this)) {

                                final Uri imageuri = Uri.fromFile(file);
                                // The view update and the uploadedImage write happen on the UI
                                // thread through runOnUiThread, since views may only be touched
                                // there.
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        Bitmap myBitmap = BitmapFactory
                                                .decodeFile(imageuri.getPath());
                                        new BitmapDrawable(
                                                getResources(), myBitmap);
                                        Picasso.with(EnterNewPatient.this)
                                                .load(imageuri)
                                                .into(profileImage);
                                        // uploadedImage is re-encoded from the bitmap decoded from
                                        // the saved file, so it is JPEG at quality 90 once more.
                                        uploadedImage = getStringImage(myBitmap);
                                    }
                                });

                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog(
                                                "Oops!",
                                                "No Internet connection found. Check your connection or try again.",
                                                R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!",
                                            "File size should not exceed 5MB.",
                                            R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            });
            thread.start();

        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK
                && data != null && data.getData() != null) {
            // Gallery branch: the picked content Uri is held in a final local for the worker
            // thread.
            final Uri filePath = data.getData();
            showLoader("");
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final BitmapFactory.Options options = new BitmapFactory.Options();
                        // Sample size 2 halves each dimension when decoding, cutting the pixel
                        // count to a quarter.
                        options.inSampleSize = 2;
                        // The full-size bitmap is read from the content resolver; the Base64 text
                        // and file below are made from it.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), filePath);
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        String base64String = getStringImage(bitmap);
                        byte[] decodedImage = Base64.decode(base64String,
                                Base64.DEFAULT);
                        File file = createFileinSDcard(decodedImage);
                        // The saved file is decoded again at half size only when height exceeds
                        // 1280 and width exceeds 960. Example: 3000 wide by 4000 high becomes 1500
                        // by 2000; 900 wide keeps its size whatever the height.
                        if (height > 1280
                                && width > 960) {
                            bitmap = BitmapFactory.decodeFile(file
                                    .getAbsolutePath(), options);
                        }
                        // The size check measures the file written from the full-size bitmap.
                        boolean filesize = checkFilesize(file);
                        if (filesize) {
                            if (Connectivity.isConnected(EnterNewPatient.this)) {
                                final Uri imageuri = Uri.fromFile(file);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        Bitmap myBitmap = BitmapFactory
                                                .decodeFile(imageuri.getPath());
                                        new BitmapDrawable(
                                                getResources(), myBitmap);
                                        // The gallery preview is resized to 50 by 50 before
                                        // display, while the camera branch loads without resizing.
                                        Picasso.with(EnterNewPatient.this)
                                                .load(imageuri).resize(50, 50)
                                                .into(profileImage);
                                        // As in the camera branch, the text sent is rebuilt from
                                        // the saved file, not from the resized preview.
                                        uploadedImage = getStringImage(myBitmap);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog(
                                                "Oops!",
                                                "No Internet connection found. Check your connection or try again.",
                                                R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!",
                                            "File size should not exceed 5MB.",
                                            R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (IOException e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            });
            t.start();
        }
    }

    /**
     * Builds the month menu from the spinner_months string array each time it opens; only tvMonths
     * is registered, so this menu serves as its picker.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        String[] months = getResources().getStringArray(R.array.spinner_months);
        for (int i = 0; i < months.length; i++) {
            menu.add(months[i]);
        }
        menu.setHeaderTitle("Months");
        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // The chosen item's title becomes the month text, which validateFields compares with 00
        // and callwebService appends after the dot in the age.
        tvMonths.setText(item.getTitle());
        return super.onContextItemSelected(item);
    }

    /**
     * Toggles the picker: when hidden it becomes visible and slides up, and when shown it hides
     * and slides down.
     */
    public void showPhotoGalleryAlertDialog() {
        if (llImagePicker.getVisibility() == View.GONE) {
            llImagePicker.setVisibility(View.VISIBLE);
            llImagePicker.startAnimation(slide_up);
        } else {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }

    }

    /**
     * Hides the picker only when it is visible, so launching the camera or gallery never plays the
     * slide-down on a panel that is already hidden.
     */
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * Compresses to JPEG at quality 90 and Base64-encodes with DEFAULT flags, which break the text
     * into lines; Base64.decode with DEFAULT reads that form back.
     */
    private String getStringImage(final Bitmap bmp) {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        final byte[] imageBytes = baos.toByteArray();
        final String encodedImage = Base64.encodeToString(imageBytes,
                Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Returns true when the file is at most 5 mebibytes.
     */
    public boolean checkFilesize(final File filepath) {
        // The size is compared in bytes, so a file of 5,242,880 bytes passes and anything
        // larger fails.
        final long length = filepath.length();
        // File.length() returns 0 for a file that does not exist, so that case also passes.
        if (length <= 5L * 1024 * 1024)
            return true;
        else
            return false;
    }

    /**
     * Writes the bytes to a new file in the app's private files directory, named by the current
     * time in milliseconds with a .png suffix, and returns it. A write error goes to the caller
     * after the finally block closes the stream. Two calls in the same millisecond get the same
     * name, and the second write replaces the first because FileOutputStream truncates.
     */
    public File createFileinSDcard(final byte[] data)
            throws IOException {
        final File outFile = new File(getFilesDir(),
                System.currentTimeMillis() + ".png");
        // createNewFile is only a pre-step; opening the FileOutputStream below would create the
        // file as well.
        if (!outFile.exists()) {
            outFile.createNewFile();
        }
        final FileOutputStream outStream = new FileOutputStream(outFile);
        try {
            outStream.write(data);
        } finally {
            outStream.close();
        }
        return outFile;
    }
}
