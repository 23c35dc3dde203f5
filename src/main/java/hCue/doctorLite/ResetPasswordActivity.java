/*
 * Lets a user set a new password after the forgot-password flow, then moves to the completion
 * screen. A text watcher on the first field shows a 0–4 strength rating, and watchers on both
 * fields toggle a match icon. On submit, onClick checks the inputs in order and sends a reset
 * request built from values stored in ApplicationConstants by the earlier flow. A single
 * ProgressDialog field is shown and hidden through runOnUiThread around the request, and it is
 * dismissed again in onDestroy.
 */
package hCue.doctorLite;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Model.ResetPasswordRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import retrofit.client.Response;

public class ResetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private LinearLayout llResetpwd, llBack;
    private EditText etPassword, etReTypePassword;
    private TextView tvpasswordStrength, tvDoctorname, tvSubmit, tvRemember, tvResetPasswordDesc;
    private ImageView ivProfileIcon, ivPasswordMatched;
    /**
     * Only one dialog is kept; RunShowLoader reuses this slot, and hideLoader and onDestroy
     * dismiss whatever it holds.
     */
    public ProgressDialog progressdialog = null;
    BaseActivity baseActivity;
    /**
     * isChecked mirrors the remember checkbox drawable and flips on each tap.
     */
    private boolean isChecked, isResetViaMobile;
    /**
     * The HTML font tag colours only "Learn more" once passed through Html.fromHtml.
     */
    String text = "Strong passwords include numbers, letters \n and punctuation marks.<font color=#029393> Learn more</font>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myaccount_reset);

        isResetViaMobile = getIntent().getBooleanExtra("isResetViaMobile", false);

        llResetpwd = (LinearLayout) findViewById(R.id.llResetpwd);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        tvDoctorname = (TextView) findViewById(R.id.tvDoctorname);
        tvpasswordStrength = (TextView) findViewById(R.id.tvpasswordStrength);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvRemember = (TextView) findViewById(R.id.tvRemember);
        etPassword = (EditText) findViewById(R.id.etPassword);
        etReTypePassword = (EditText) findViewById(R.id.etReTypePassword);
        ivProfileIcon = (ImageView) findViewById(R.id.ivProfileIcon);
        ivPasswordMatched = (ImageView) findViewById(R.id.ivPasswordMatched);

        tvResetPasswordDesc = (TextView) findViewById(R.id.tvResetPasswordDesc);
        tvResetPasswordDesc.setText(Html.fromHtml(text));

        tvSubmit.setOnClickListener(this);
        tvRemember.setOnClickListener(this);
        // Applies the shared typeface to the whole reset layout through BaseActivity's static
        // helper.
        BaseActivity.setSpecificTypeFace(llResetpwd, ApplicationConstants.WALSHEIM_MEDIUM);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The score maps to the labels 1 to 4; a score of 0 matches no branch, so the
                // label keeps its previous text.
                int rate = (int) getRating(s.toString());
                if (rate == 1) {
                    tvpasswordStrength.setText("Too Low");
                } else if (rate == 2) {
                    tvpasswordStrength.setText("Low");
                } else if (rate == 3) {
                    tvpasswordStrength.setText("Good");
                } else if (rate == 4) {
                    tvpasswordStrength.setText("Excellent");
                }
                // Typing in the first field also re-checks the match, so the icon stays correct
                // whichever field changes last.
                updatePasswordMatched();

            }
        });


        etReTypePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields are trimmed, as on submit. Edits to either field re-check the match.
                updatePasswordMatched();

            }
        });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvRemember) {
            if (isChecked) {
                isChecked = false;
                tvRemember.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_remember, 0, 0, 0);
            } else {
                isChecked = true;
                tvRemember.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_remember, 0, 0, 0);
            }
        } else if (v.getId() == R.id.tvSubmit) {
            // Checks run in order and stop at the first failure: empty password, empty retype,
            // mismatch, then length; both values are trimmed first.
            String strPassword = etPassword.getText().toString().trim();
            if (strPassword.isEmpty()) {
                etPassword.setError("Please enter Password.");
            } else if (etReTypePassword.getText().toString().trim().isEmpty()) {
                etReTypePassword.setError("Please enter Re- Type Password.");
            } else if (!etReTypePassword.getText().toString().trim().equals(strPassword)) {
                etReTypePassword.setError("Password and Re-Type Password should be same.");
            } else if (etReTypePassword.getText().toString().trim().length() < 6) {
                Toast.makeText(this, "Minimum password length should be 6.", Toast.LENGTH_LONG).show();
            } else {

                // The user id and login id come from
                // ApplicationConstants.forgotPasswordFindDetailsResponse, which must already be
                // set by the earlier flow; PASS_CODE is sent both as the current password and as
                // the pin.
                showLoader("Loading");
                ResetPasswordRequest resetpassRequest = new ResetPasswordRequest();
                // The doctor id is narrowed to int because the request field is an int.
                resetpassRequest.setUSRId((int) ApplicationConstants.forgotPasswordFindDetailsResponse.getDoctorID());
                resetpassRequest.setDoctorLoginID(ApplicationConstants.forgotPasswordFindDetailsResponse.getEmailID());
                resetpassRequest.setDoctorNewPassword(strPassword);
                resetpassRequest.setDoctorCurrentPassword(ApplicationConstants.PASS_CODE);
                resetpassRequest.setPinPassCode(ApplicationConstants.PASS_CODE);

                RestClient.getAPI("https://api.example").resetPasscode(resetpassRequest, new RestCallback<String>() {
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        Toast.makeText(ResetPasswordActivity.this, "Failure", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(String s, Response response) {
                        hideLoader();
                        Intent mObjHcuePatientScheduleList = new Intent(ResetPasswordActivity.this, PasswordResetCompletedActivity.class);
                        startActivity(mObjHcuePatientScheduleList);
                    }
                });


            }
        }
    }

    /**
     * The icon is shown whenever the trimmed texts are equal, including when both are empty.
     */
    private void updatePasswordMatched() {
        if (etPassword.getText().toString().trim().equals(etReTypePassword.getText().toString().trim())) {
            ivPasswordMatched.setVisibility(View.VISIBLE);
        } else {
            ivPasswordMatched.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing a showing dialog before destruction stops it from outliving its activity's
        // window.
        if (progressdialog != null && progressdialog.isShowing()) {
            progressdialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Adds one point each for length over 5, an upper-case letter, length over 8, and a mix of
     * digits with non-digits, giving a score of 0 to 4. "Abcdef1" scores 3 and shows Good.
     * "123456789" scores 2 and shows Low, because it has no case change and consists only of
     * digits.
     */
    private float getRating(String password) throws IllegalArgumentException {
        if (password == null)
            throw new IllegalArgumentException();
        float rate = 0;
        if (password.length() > 5) rate++;
        // toLowerCase returns the same instance when nothing changes, so this detects upper case letters
        if (password.toLowerCase() != password) rate++;
        if (password.length() > 8) rate++;
        int digits = Utils.getNumberDigits(password);
        // Needs at least one digit but not all digits; an all-digit password gets no point here.
        if (digits > 0 && digits != password.length()) rate++;
        return rate;
    }

    /**
     * Posting to the UI thread lets the network callbacks and click handlers call this from any
     * thread.
     */
    public void showLoader(String strMsg) {
        runOnUiThread(new RunShowLoader(strMsg));
    }

    public void hideLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressdialog != null && progressdialog.isShowing()) {
                    progressdialog.dismiss();
                }
            }
        });
    }

    class RunShowLoader implements Runnable {
        private String strMsg = "";

        public RunShowLoader(String Msg) {
            strMsg = Msg;
        }

        @Override
        public void run() {
            try {
                // A new dialog is created only when none is showing, so repeated calls do not
                // stack dialogs; it cannot be cancelled by back or an outside tap.
                if (progressdialog == null || progressdialog != null && !progressdialog.isShowing()) {
                    progressdialog = ProgressDialog.show(ResetPasswordActivity.this, "", strMsg);
                    progressdialog.setCancelable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // If showing fails, the slot is cleared so the next showLoader call tries again
                // from scratch.
                progressdialog = null;
            }
        }
    }
}
