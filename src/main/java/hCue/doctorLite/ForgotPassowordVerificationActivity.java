/*
 * First forgot-password step: takes an email or phone number, asks the server for the matching
 * account, and opens the channel choice screen. onClick picks the key by the presence of "@" and
 * fills the shared mobileMap, then callService posts it to forgotPasswordFindDetails. A usable
 * response is stored in ApplicationConstants.forgotPasswordFindDetailsResponse, which the later
 * screens read for the user ID and email, and its email and mobile go along as extras. The loader
 * runs only on the UI thread through RunShowLoader and hideLoader.
 */
package hCue.doctorLite;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Model.ForgotPasswordFindDetailsResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.HashMap;

import retrofit.client.Response;

public class ForgotPassowordVerificationActivity extends AppCompatActivity implements View.OnClickListener {

    BaseActivity baseActivity;

    private LinearLayout llBack;

    private EditText etVerificationDetails;

    private TextView tvSearch;
    /**
     * Reused for every tap and cleared before each lookup, so only one of "EmailID" or
     * "MobileNumber" is sent.
     */
    HashMap<Object, Object> mobileMap = new HashMap<>();
    public ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myaccount_forgotpassword);
        LinearLayout llforgotPassword = (LinearLayout) findViewById(R.id.llforgotPassword);

        llBack = (LinearLayout) findViewById(R.id.llBack);

        etVerificationDetails = (EditText) findViewById(R.id.etVerificationDetails);

        tvSearch = (TextView) findViewById(R.id.tvSearch);

        tvSearch.setOnClickListener(this);


        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*setSpecificTypeFace method used for set type face in parent location*/
        BaseActivity.setSpecificTypeFace(llforgotPassword, ApplicationConstants.WALSHEIM_MEDIUM);

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvSearch) {

            // Not trimmed here, so "  " passes this check; trimmed to "", it has no "@", fails
            // Long.parseLong and shows the same error below.
            if (etVerificationDetails.getText().toString().isEmpty()) {
                etVerificationDetails.setError("Please enter Email or Phone number.");
            } else {
                String emailPhoneNo = etVerificationDetails.getText().toString().trim();
                // When offline, the tap does nothing and shows no message.
                if (Connectivity.isConnected(ForgotPassowordVerificationActivity.this)) {

                    mobileMap.clear();
                    // Any text containing "@" is sent as an email, with no further format check.
                    if (emailPhoneNo.contains("@")) {
                        try {
                            mobileMap.put("EmailID", emailPhoneNo);
                        } catch (Exception e) {
                        }
                        callService(mobileMap);
                    } else {
                        try {
                            // Sent as a long, so "9876543210" goes out as a number; input with
                            // spaces or dashes throws, sets the error, and the return skips the
                            // lookup.
                            mobileMap.put("MobileNumber", Long.parseLong(emailPhoneNo));
                        } catch (Exception e) {
                            etVerificationDetails.setError("Please enter Email or Phone number.");
                            return;
                        }
                        callService(mobileMap);
                    }

                }
            }
        }

    }

    /**
     * Shows the loader, posts the map, and hides the loader in both callbacks before acting on the
     * result.
     */
    private void callService(HashMap<Object, Object> mobileMap) {
        showLoader("Loading...");
        RestClient.getAPI("https://api-one.example").forgotPasswordFindDetails(mobileMap, new RestCallback<ForgotPasswordFindDetailsResponse>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Toast.makeText(ForgotPassowordVerificationActivity.this, "Invalid Phone or Email ID.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(ForgotPasswordFindDetailsResponse forgotPasswordFindDetailsResponse, Response response) {
                hideLoader();
                // A null response or the message "Invalid_Login_ID", in any case, counts as no
                // match; a non-null response must have a non-null message for this check.
                if (forgotPasswordFindDetailsResponse == null || forgotPasswordFindDetailsResponse.getMessage().equalsIgnoreCase("Invalid_Login_ID")) {

                    Toast.makeText(ForgotPassowordVerificationActivity.this, "Please enter valid email id or phone number.", Toast.LENGTH_SHORT).show();
                } else {
                    // Stored before the next screen starts, because its Continue button reads the
                    // user ID and email from here.
                    ApplicationConstants.forgotPasswordFindDetailsResponse = forgotPasswordFindDetailsResponse;
                    Intent intent = new Intent(ForgotPassowordVerificationActivity.this, ForgotPassowordUpdatePinPasswordActivity.class);
                    intent.putExtra("EmailID", forgotPasswordFindDetailsResponse.getEmailID());
                    // Appending "" turns the number into a String for getStringExtra; a 10-digit
                    // number gives a 10-character string, which enables the masked phone label.
                    intent.putExtra("Mobile", forgotPasswordFindDetailsResponse.getMobileNumber() + "");
                    startActivity(intent);
                }
            }
        });

    }

    /* @desc Show Loader */
    public void showLoader(String strMsg) {
        // Posting to the UI thread lets this be called from any thread.
        runOnUiThread(new RunShowLoader(strMsg));
    }

    /**
     * Dismisses only a showing dialog, so an extra call is harmless.
     */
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

    /**
     * Creates a non-cancelable dialog only when none is visible; on an exception it resets the
     * field so a later call creates a new one.
     */
    class RunShowLoader implements Runnable {

        private String strMsg;

        public RunShowLoader(String strMsg) {
            this.strMsg = strMsg;
        }

        @Override
        public void run() {
            try {
                if (progressdialog == null || (progressdialog != null && !progressdialog.isShowing())) {

                    progressdialog = ProgressDialog.show(ForgotPassowordVerificationActivity.this, "", strMsg);

                    progressdialog.setCancelable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressdialog = null;
            }
        }
    }

}
