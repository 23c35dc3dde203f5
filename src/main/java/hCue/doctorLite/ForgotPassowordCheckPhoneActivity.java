/*
 * Tells the user where a reset passcode was sent, lets them send a new one, and checks the typed
 * code before opening the password reset screen. onCreate reads the phone, email, channel flag and
 * a ForgotPasswordUpdatePinRequest from the Intent. The resend link makes a fresh passcode, stores
 * it in ApplicationConstants.PASS_CODE and registers it with updateForgotPinPasscode, then
 * delivers it by local notification or sendOTPViaEmail. Submit compares the input with PASS_CODE,
 * and callService then has the server validate it before ResetPasswordActivity starts. The
 * progress dialog is only shown and dismissed through runOnUiThread, via RunShowLoader and
 * hideLoader.
 */
package hCue.doctorLite;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Model.ForgotPasswordCheckPhoneRequest;
import hCue.doctorLite.Model.ForgotPasswordUpdatePinRequest;
import hCue.doctorLite.Model.OtpViaEmailRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import retrofit.client.Response;

public class ForgotPassowordCheckPhoneActivity extends AppCompatActivity implements View.OnClickListener {

    BaseActivity baseActivity;

    private LinearLayout llVerifyOTP;
    private LinearLayout llBack;

    private TextView tvSubmit;

    private EditText etVerificationCode;

    private TextView tvCheckPhoneText;
    private TextView tv_receive_message;
    /**
     * Expected as a 10-digit string; only then is the masked hint shown.
     */
    private String phone;
    private String emailID;
    private boolean isResetViaMobile;
    public ProgressDialog progressdialog;
    /**
     * Built by ForgotPassowordUpdatePinPasswordActivity; a resend reuses it with only the passcode
     * replaced, so the user and login IDs set there are sent again.
     */
    private ForgotPasswordUpdatePinRequest request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.myaccount_checkphone);
        phone = getIntent().getStringExtra("Mobile");
        emailID = getIntent().getStringExtra("Emailid");
        // Defaults to false when the extra is absent, which selects the email text below.
        isResetViaMobile = getIntent().getBooleanExtra("isResetViaMobile", false);
        request = (ForgotPasswordUpdatePinRequest) getIntent().getSerializableExtra("request");

        llVerifyOTP = (LinearLayout) findViewById(R.id.llVerifyOTP);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        etVerificationCode = (EditText) findViewById(R.id.etVerificationCode);
        tvSubmit = (TextView) findViewById(R.id.tvSubmit);
        tvCheckPhoneText = (TextView) findViewById(R.id.tvCheckPhoneText);
        tv_receive_message = (TextView) findViewById(R.id.tv_receive_message);

        if (isResetViaMobile) {
            if (phone != null && phone.length() == 10) {
                // substring(7, 10) keeps the last three digits, so "9876543210" shows "210"; the
                // ternary repeats the outer check, so here it always takes the substring branch.
                tvCheckPhoneText.setText("We have texted a code to the phone number ending in " + ((phone != null && phone.length() == 10) ? phone.substring(7, 10) : "") + ". Once you receive the code, \n enter it below to reset your password.");
            }
        } else {
            tvCheckPhoneText.setText(String.format("We have texted a code to your email id %s ******@%s . Once you receive the code, \n enter it below to reset your password.", emailID.substring(0, 2), emailID.split("@")[1]));
        }

        tvSubmit.setOnClickListener(this);

        /*setSpecificTypeFace method used for set type face in parent location*/
        BaseActivity.setSpecificTypeFace(llVerifyOTP, ApplicationConstants.WALSHEIM_MEDIUM);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_receive_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each resend overwrites the shared PASS_CODE, so a code delivered earlier no
                // longer matches in onClick.
                final String passcode = Utils.generateRandomString();
                ApplicationConstants.PASS_CODE = passcode;
                // The same request object carries the new code, so the server stores it against
                // the IDs chosen on the previous screen.
                request.setPinPassCode(passcode);

                RestClient.getAPI("https://api-one.example").updateForgotPinPasscode(request, new RestCallback<String>() {
                    @Override
                    public void failure(RestError restError) {
                        // hideLoader checks isShowing, so it does nothing when no dialog is up.
                        hideLoader();
                        Toast.makeText(ForgotPassowordCheckPhoneActivity.this, "Unable to send passcode. Please try again.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void success(String s, Response response) {
                        hideLoader();
                        // The code is delivered only after the server accepted it, over the
                        // channel chosen on the previous screen.
                        if (isResetViaMobile) {
                            sendViaNotification(passcode);
                        } else {
                            sendOTPViaEmail();
                        }
                    }
                });
            }
        });
    }

    /**
     * Posts msg as a local notification and wakes the screen so the code is visible at once. Below
     * API 16 getNotification is used, because build() and setPriority only exist from API 16.
     * Notification id 0 is reused, so each new code replaces the earlier notification.
     */
    private void sendViaNotification(String msg) {
        Notification.Builder builder;
        Notification notification;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT < 16) {
            builder = new Notification.Builder(ForgotPassowordCheckPhoneActivity.this)
                    .setContentTitle("hCue Passcode")
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.app_icon)
                    .setSound(alarmSound);
            notification = builder.getNotification();
        } else {
            builder = new Notification.Builder(ForgotPassowordCheckPhoneActivity.this)
                    .setContentTitle("hCue Passcode")
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.app_icon)
                    .setSound(alarmSound)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[0]);
            notification = builder.build();
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        PowerManager.WakeLock wl = pm.newWakeLock
                (PowerManager.ACQUIRE_CAUSES_WAKEUP |
                        PowerManager.FULL_WAKE_LOCK, "TAG");
        //acquire will turn on the display
        wl.acquire(15000);

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // FLAG_AUTO_CANCEL removes the notification once the user taps it.
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }

    /**
     * Emails the current PASS_CODE to the address in
     * ApplicationConstants.forgotPasswordFindDetailsResponse, which
     * ForgotPassowordVerificationActivity sets before this flow; that field must be non-null here.
     * Success needs no action because the user stays on this screen to type the code.
     */
    private void sendOTPViaEmail() {
        OtpViaEmailRequest otpViaEmailRequest = new OtpViaEmailRequest();
        otpViaEmailRequest.setUSRId((int) ApplicationConstants.forgotPasswordFindDetailsResponse.getDoctorID());
        otpViaEmailRequest.setToAddress(ApplicationConstants.forgotPasswordFindDetailsResponse.getEmailID());
        otpViaEmailRequest.setMailContent(ApplicationConstants.PASS_CODE);

        RestClient.getAPI("https://api-two.example").sendOTPViaMail(otpViaEmailRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                Toast.makeText(ForgotPassowordCheckPhoneActivity.this, "Unable to send passcode email. Please try again.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(String s, Response response) {

            }
        });
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvSubmit) {

            // trim makes whitespace-only input count as empty.
            if (etVerificationCode.getText().toString().trim().isEmpty()) {
                etVerificationCode.setError("Please enter passcode.");
            } else {

                // The comparison ignores case, so "ab3" matches "AB3"; a null PASS_CODE never
                // matches, and only a match reaches the server.
                if (etVerificationCode.getText().toString().trim().equalsIgnoreCase(ApplicationConstants.PASS_CODE)) {
                    ForgotPasswordCheckPhoneRequest checkPhoneRequest = new ForgotPasswordCheckPhoneRequest();
                    checkPhoneRequest.setPinPassCode(etVerificationCode.getText().toString().trim());
                    // The login ID sent is the email from the find-details response, whichever
                    // channel delivered the code.
                    checkPhoneRequest.setDoctorLoginID(ApplicationConstants.forgotPasswordFindDetailsResponse.getEmailID());
                    callService(checkPhoneRequest);

                } else {
                    Toast.makeText(ForgotPassowordCheckPhoneActivity.this, "Enter correct verification code.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the loader and asks the server to validate the code. Failure hides it and keeps the
     * user here to retry; success forwards the channel flag to ResetPasswordActivity. This
     * activity is not finished, so Back returns here.
     */
    private void callService(ForgotPasswordCheckPhoneRequest checkPhoneRequest) {
        showLoader("Loading");
        RestClient.getAPI("https://api-one.example").validateForgotPinPasscode(checkPhoneRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Toast.makeText(ForgotPassowordCheckPhoneActivity.this, "Passcode update failed. Please enter correct passcode", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void success(String s, Response response) {
                hideLoader();

                Intent intent = new Intent(ForgotPassowordCheckPhoneActivity.this, ResetPasswordActivity.class);
                intent.putExtra("isResetViaMobile", isResetViaMobile);
                startActivity(intent);
            }
        });
    }


    /* @desc Show Loader */
    public void showLoader(String strMsg) {
        // Posting to the UI thread lets network callbacks call this from any thread.
        runOnUiThread(new RunShowLoader(strMsg));
    }

    /**
     * Dismisses only a dialog that is showing, so calling it twice or before showLoader is
     * harmless.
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
     * Shows a dialog only when none is visible, so a second showLoader keeps the first message. On
     * an exception the field is reset to null, so the next call creates a new dialog.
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

                    progressdialog = ProgressDialog.show(ForgotPassowordCheckPhoneActivity.this, "", strMsg);

                    // Non-cancelable, so Back cannot dismiss it while a request is pending.
                    progressdialog.setCancelable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressdialog = null;
            }
        }
    }

}
