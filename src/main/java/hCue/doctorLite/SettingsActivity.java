/*
 * Lets the doctor choose a landing screen and change the password. The calendar and appointment
 * tabs restyle themselves and store the choice under LANDINGPAGE, and a stored "Appointment"
 * choice is re-applied on open by simulating a tap. Changing the password validates the three
 * fields locally, then checks the current password through the login service, and only if that
 * succeeds sends the reset request and opens the completion screen. Text watchers on the new and
 * re-entered fields update a strength label and a match icon as the user types.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;

import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.ResetPasswordRequest2;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import retrofit.client.Response;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private View llSettings;
    private TextView tv_my_calendar, tv_my_appointment, tvSelection, tvChangePassword, tvpasswordStrength;
    private Preference preference;
    private Button btn_change_password;
    private EditText edt_current_password, edt_new_password, edt_reenter_password;
    private ImageView ivPasswordMatched;
    private RippleView rvChangePassword;
    private TextInputLayout tvNewPassword,tvEnterNewPassword,tvConfirmPassword;

    @Override
    public void initialize() {
        llSettings = getLayoutInflater().inflate(R.layout.settings, null, false);
        llBody.addView(llSettings);
        preference = new Preference(SettingsActivity.this);
        tv_title.setText("SETTINGS");
        tv_my_calendar = (TextView) llSettings.findViewById(R.id.tv_my_calendar);
        tv_my_appointment = (TextView) llSettings.findViewById(R.id.tv_my_appointment);
        btn_change_password = (Button) llSettings.findViewById(R.id.btn_change_password);
        edt_current_password = (EditText) llSettings.findViewById(R.id.edt_current_password);
        edt_new_password = (EditText) llSettings.findViewById(R.id.edt_new_password);
        edt_reenter_password = (EditText) llSettings.findViewById(R.id.edt_reenter_password);
        tvpasswordStrength = (TextView) llSettings.findViewById(R.id.tvpasswordStrength);
        tvSelection = (TextView) llSettings.findViewById(R.id.tvSelection);
        tvChangePassword = (TextView) llSettings.findViewById(R.id.tvChangePassword);
        ivPasswordMatched = (ImageView) llSettings.findViewById(R.id.ivPasswordMatched);
        tvNewPassword=(TextInputLayout) llSettings.findViewById(R.id.tvNewPassword);
        tvEnterNewPassword=(TextInputLayout) llSettings.findViewById(R.id.tvEnterNewPassword);
        tvConfirmPassword=(TextInputLayout) llSettings.findViewById(R.id.tvConfirmPassword);
        rvChangePassword = (RippleView) llSettings.findViewById(R.id.rvChangePassword);
        // A medium face is applied to the whole settings tree first; the later calls override
        // specific views with bold or semi-bold faces.
        setSpecificTypeFace((ViewGroup) llSettings, ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(btn_change_password, ApplicationConstants.WALSHEIM_BOLD);
        setSpecificTypeFaceForView(tvNewPassword,ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvEnterNewPassword,ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvConfirmPassword,ApplicationConstants.WALSHEIM_MEDIUM);
        tvNewPassword.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvEnterNewPassword.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvConfirmPassword.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tv_my_calendar.setOnClickListener(this);
        tv_my_appointment.setOnClickListener(this);
        tvSelection.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvChangePassword.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        // The form is validated when the ripple animation finishes, not on the first touch.
        rvChangePassword.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Checks run in order, and only the first failure gets an error. All values are
                // trimmed. The new and current passwords are compared ignoring case, so "Abc1" and
                // " abc1 " count as the same password; the re-entry must match the new one exactly.
                if (edt_current_password.getText().toString().trim().length() == 0) {
                    edt_current_password.setError("Please enter current password");
                } else if (edt_new_password.getText().toString().trim().length() == 0) {
                    edt_new_password.setError("Please enter new password");
                } else if (edt_new_password.getText().toString().trim().equalsIgnoreCase(edt_current_password.getText().toString().trim())) {
                    edt_new_password.setError("Current Password and New password should not be same.");
                } else if (edt_reenter_password.getText().toString().trim().length() == 0) {
                    edt_reenter_password.setError("Please re-enter new password.");
                } else if (!edt_new_password.getText().toString().trim().equals(edt_reenter_password.getText().toString().trim())) {
                    edt_reenter_password.setError("New Password and  Re-Enter password should be same.");
                } else {
                    if (Connectivity.isConnected(SettingsActivity.this)) {
                        // The login check uses the ADMIN_ID stored in preferences, defaulting to
                        // an empty string, together with the trimmed current password.
                        callService(preference.getStringFromPreference("ADMIN_ID", ""), edt_current_password.getText().toString().trim());
                    } else {
                        ShowAlertDialog("oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                }
            }
        });
        // Typing in the new-password field clears any error shown on the current-password field,
        // such as the "Invalid password." set after a failed check.
        edt_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                edt_current_password.setError(null);
            }
        });
        // A second watcher on the same field recomputes the strength label on each edit.
        edt_new_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int rating = (int)getRating(editable.toString());
                // Ratings run from 0 to 4; at 0 no branch matches, so the label keeps its previous
                // text.
                if (rating == 1) {
                    tvpasswordStrength.setText("Too Low");
                } else if (rating == 2) {
                    tvpasswordStrength.setText("Low");
                } else if (rating == 3) {
                    tvpasswordStrength.setText("Good");
                } else if (rating == 4) {
                    tvpasswordStrength.setText("Excellent");
                }
            }


        });
        // Restores the saved landing choice: "Appointment" in any letter case triggers the tab's
        // click handler, which also saves the value again. Any other value leaves the layout's
        // default look.
        String screenName = preference.getStringFromPreference("LANDINGPAGE", "");
        if (!screenName.isEmpty()) {
            if (screenName.equalsIgnoreCase("Appointment")) {
                tv_my_appointment.performClick();
            }
        }
        edt_reenter_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The icon shows when the trimmed new password equals the re-entered text ignoring
                // case. The re-entered text is not trimmed, so a trailing space hides the icon
                // even though validation would accept it.
                if (edt_new_password.getText().toString().trim().equalsIgnoreCase(editable.toString())) {
                    ivPasswordMatched.setVisibility(View.VISIBLE);
                } else {
                    ivPasswordMatched.setVisibility(View.INVISIBLE);
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        // Each tab turns its counterpart white with black text, turns itself green with white text
        // and animates in, then saves its name as the landing page.
        switch (view.getId()) {
            case R.id.tv_my_calendar:
                tv_my_appointment.setBackgroundResource(R.drawable.white_fullslot_bg);
                tv_my_appointment.setTextColor(Color.BLACK);
                tv_my_calendar.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animRightToLeft = AnimationUtils.loadAnimation(SettingsActivity.this, R.anim.right_animation);
                tv_my_calendar.startAnimation(animRightToLeft);
                tv_my_calendar.setTextColor(Color.WHITE);
                preference.saveStringInPreference("LANDINGPAGE", "Calendar");
                // The saved value is written only after commitPreference is called.
                preference.commitPreference();

                break;
            case R.id.tv_my_appointment:
                tv_my_calendar.setBackgroundResource(R.drawable.white_fullslot_bg);
                tv_my_calendar.setTextColor(Color.BLACK);
                tv_my_appointment.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animLeftToRight = AnimationUtils.loadAnimation(SettingsActivity.this, android.R.anim.slide_in_left);
                tv_my_appointment.startAnimation(animLeftToRight);
                tv_my_appointment.setTextColor(Color.WHITE);
                preference.saveStringInPreference("LANDINGPAGE", "Appointment");
                preference.commitPreference();
                break;

        }
    }

    @Override
    public void bindControls() {

    }

    /**
     * Runs two requests in sequence. The login call confirms the current password, and its
     * response supplies the doctor ID and login ID for the reset call. The loader shown here is
     * hidden on each of the four outcomes.
     */
    private void callService(String adminId, String password) {
        showLoader("Loading");
        DoctorLoginRequest doctorLoginRequest = new DoctorLoginRequest();
        doctorLoginRequest.setDoctorLoginID(adminId);
        doctorLoginRequest.setDoctorPassword(password);
        RestClient.getAPI("https://api.service.example").getDoctorLoginDetails(doctorLoginRequest, new RestCallback<DoctorLoginResponse>() {
            @Override
            public void failure(RestError error) {
                // Any login failure, whatever its cause, is reported as a wrong current password.
                edt_current_password.setError("Invalid password.");
                showToast("Please enter correct old password.");
                hideLoader();
            }

            @Override
            public void success(DoctorLoginResponse doctorLoginResponse, Response response) {
                if (doctorLoginResponse != null) {
                    ResetPasswordRequest2 resetPasswordRequest2 = new ResetPasswordRequest2();
                    // The user ID and login ID come from the first doctor in the login response,
                    // not from local storage.
                    resetPasswordRequest2.setUSRId(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    resetPasswordRequest2.setDoctorLoginID(doctorLoginResponse.getArrdoctors().get(0).getDoctorLoginID());
                    // The fields are read again at this point, so edits made while the login
                    // request was running are the ones sent.
                    resetPasswordRequest2.setDoctorNewPassword(edt_new_password.getText().toString().trim());
                    resetPasswordRequest2.setDoctorCurrentPassword(edt_current_password.getText().toString().trim());
                    RestClient.getAPI("https://api.service.example").resetPasscode2(resetPasswordRequest2, new RestCallback<String>() {
                        @Override
                        public void failure(RestError restError) {
                            hideLoader();
                            Toast.makeText(SettingsActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void success(String s, Response response) {
                            hideLoader();
                            // A successful reset moves to the completion screen; this activity
                            // stays on the back stack.
                            Intent in = new Intent(SettingsActivity.this, PasswordResetCompletedActivity.class);
                            startActivity(in);
                        }
                    });
                } else {
                    hideLoader();
                    Toast.makeText(SettingsActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Scores a password from 0 to 4, one point per rule: more than 5 characters, the uppercase
     * check, more than 8 characters, and a digit count that is positive but below the length. A
     * null argument throws.
     */
    private float getRating(String password) throws IllegalArgumentException {
        if (password == null ) {
            throw new IllegalArgumentException();
        }
        int rating = 0;
        if(password.length()>5){
            rating++;
        }
        if (password.toLowerCase() != password ){ //contains at least 1 upper case char
            rating++;
        }
        // Long passwords earn both length points; a 7-character one earns only the first.
        if (password.length()>8){
            rating++;
        }
        int numberCount =  Utils.getNumberDigits(password);
        // A password made only of digits, such as "123456", gets no point here, because its digit
        // count equals its length.
        if (numberCount>0 && numberCount != password.length()){
            rating++;
        }
        // The score is a whole number returned as a float; the caller casts it back to int.
        return rating ;
    }


}
