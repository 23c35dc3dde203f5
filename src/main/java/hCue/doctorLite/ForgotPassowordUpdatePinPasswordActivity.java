/*
 * First step once the account is known: the user picks phone or email for the reset code. Tapping
 * an option swaps the check drawables through resetBackground and sets isResetViaMobile. Continue
 * builds a ForgotPasswordUpdatePinRequest from
 * ApplicationConstants.forgotPasswordFindDetailsResponse with a fresh passcode, also stored in
 * ApplicationConstants.PASS_CODE, and sends it with updateForgotPinPasscode. On success the code
 * goes out by notification or email, and ForgotPassowordCheckPhoneActivity opens with the phone,
 * email, request and channel flag. The progress dialog is handled only on the UI thread through
 * RunShowLoader and hideLoader.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Model.ForgotPasswordUpdatePinRequest;
import hCue.doctorLite.Model.OtpViaEmailRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import retrofit.client.Response;

public class ForgotPassowordUpdatePinPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    BaseActivity baseActivity;

    private LinearLayout llChooseVerificationMode;
    private LinearLayout llBack;

    private TextView tvResetViaPhone;
    private TextView tvResetViaEmail;
    private TextView tvContinue;

    private String emailID;
    private String phone;

    /**
     * Starts as true, so Continue without tapping either option takes the phone path.
     */
    private boolean isResetViaMobile = true;
    public ProgressDialog progressdialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read under "EmailID" but forwarded under "Emailid", the key
        // ForgotPassowordCheckPhoneActivity reads.
        emailID = getIntent().getStringExtra("EmailID");
        phone = getIntent().getStringExtra("Mobile");
        setContentView(R.layout.myaccnt_resetpassword);
        llChooseVerificationMode = (LinearLayout) findViewById(R.id.llChooseVerificationMode);
        llBack = (LinearLayout) findViewById(R.id.llBack);

        tvResetViaPhone = (TextView) findViewById(R.id.tvResetViaPhone);
        tvResetViaEmail = (TextView) findViewById(R.id.tvResetViaEmail);
        tvContinue = (TextView) findViewById(R.id.tvContinue);

        tvResetViaPhone.setOnClickListener(this);
        tvResetViaEmail.setOnClickListener(this);
        tvContinue.setOnClickListener(this);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        /*setSpecificTypeFace method used for set type face in parent location*/
        BaseActivity.setSpecificTypeFace(llChooseVerificationMode, ApplicationConstants.WALSHEIM_MEDIUM);

        if (phone != null && phone.length() == 10) {
            // Shows the last three digits of a 10-digit number, e.g. "210" for "9876543210";
            // otherwise the label keeps its layout text.
            tvResetViaPhone.setText("Text a code to my Phone ending in " + ((phone != null && phone.length() == 10) ? phone.substring(7, 10) : ""));
        }
        if (emailID != null) {
            // Masks the address to its first two characters and its domain; emailID must contain
            // "@", or index [1] throws.
            tvResetViaEmail.setText(String.format("Email a link to %s ******@%s", emailID.substring(0, 2), emailID.split("@")[1]));
        }

    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.tvResetViaPhone) {

            // Both options are cleared first and then the tapped one is checked, so only one shows
            // checked after each tap.
            resetBackground();
            isResetViaMobile = true;
            tvResetViaPhone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);

        } else if (v.getId() == R.id.tvResetViaEmail) {
            resetBackground();
            isResetViaMobile = false;
            tvResetViaEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);
        } else if (v.getId() == R.id.tvContinue) {
            // Both callbacks below call hideLoader, so the dialog ends on success and on failure.
            showLoader("Loading...");

            final ForgotPasswordUpdatePinRequest request = new ForgotPasswordUpdatePinRequest();
            // Relies on forgotPasswordFindDetailsResponse having been set by
            // ForgotPassowordVerificationActivity before this screen started.
            request.setUSRId((int) ApplicationConstants.forgotPasswordFindDetailsResponse.getDoctorID());
            request.setDoctorLoginID(ApplicationConstants.forgotPasswordFindDetailsResponse.getEmailID());
            final String passcode = Utils.generateRandomString();
            // Stored globally because the check screen compares input against it and
            // sendOTPViaEmail reads it.
            ApplicationConstants.PASS_CODE = passcode;
            request.setPinPassCode(passcode);

            RestClient.getAPI("https://api-one.example").updateForgotPinPasscode(request, new RestCallback<String>() {
                @Override
                public void failure(RestError restError) {
                    hideLoader();
                    Toast.makeText(ForgotPassowordUpdatePinPasswordActivity.this, "Unable to reset passcode. Please try again.", Toast.LENGTH_LONG).show();
                }

                @Override
                public void success(String s, Response response) {
                    hideLoader();
                    // The flag is read when the response arrives, so the option selected at that
                    // moment picks the channel.
                    if (isResetViaMobile) {
                        sendViaNotification(passcode);
                    } else {
                        sendOTPViaEmail();
                    }
                    Intent intent = new Intent(ForgotPassowordUpdatePinPasswordActivity.this, ForgotPassowordCheckPhoneActivity.class);
                    intent.putExtra("Mobile", phone);
                    intent.putExtra("Emailid", emailID);
                    // Passed so the next screen can resend with a fresh passcode; it is read back
                    // there with getSerializableExtra.
                    intent.putExtra("request", request);
                    intent.putExtra("isResetViaMobile", isResetViaMobile);
                    // This screen is not finished, so Back from the check screen returns here to
                    // pick another channel.
                    startActivity(intent);
                }
            });


        }
    }

    /* @desc Show Loader */
    public void showLoader(String strMsg) {
        runOnUiThread(new RunShowLoader(strMsg));
    }

    /**
     * Safe to call when no dialog is showing, since it checks isShowing first.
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
     * Shows a non-cancelable dialog only if none is visible; on an exception it clears the field
     * so the next call tries again.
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

                    progressdialog = ProgressDialog.show(ForgotPassowordUpdatePinPasswordActivity.this, "", strMsg);

                    progressdialog.setCancelable(false);
                }
            } catch (Exception e) {
                e.printStackTrace();
                progressdialog = null;
            }
        }
    }


    /**
     * Marks both options unchecked; the click handler then checks the selected one.
     */
    public void resetBackground() {
        tvResetViaPhone.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);
        tvResetViaEmail.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);
    }

    /**
     * Must run after PASS_CODE is set, as it mails that value to the account's email; failure only
     * shows a toast, and the next screen still opens.
     */
    public void sendOTPViaEmail() {
        OtpViaEmailRequest otpViaEmailRequest = new OtpViaEmailRequest();
        otpViaEmailRequest.setUSRId((int) ApplicationConstants.forgotPasswordFindDetailsResponse.getDoctorID());
        otpViaEmailRequest.setToAddress(ApplicationConstants.forgotPasswordFindDetailsResponse.getEmailID());

        otpViaEmailRequest.setMailContent(ApplicationConstants.PASS_CODE);
        RestClient.getAPI("https://api-two.example").sendOTPViaMail(otpViaEmailRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                Toast.makeText(ForgotPassowordUpdatePinPasswordActivity.this, "Unable to send the code email. Please try again.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(String s, Response response) {

            }
        });
    }

    /**
     * Same notification as in ForgotPassowordCheckPhoneActivity: getNotification below API 16,
     * build() with high priority from 16, and id 0 so a newer code replaces the older one.
     */
    public void sendViaNotification(String msg) {
        Notification.Builder builder;
        Notification notification;
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (Build.VERSION.SDK_INT < 16) {
            builder = new Notification.Builder(ForgotPassowordUpdatePinPasswordActivity.this)
                    .setContentTitle("hCue Passcode")
                    .setContentText(msg)
                    .setSmallIcon(R.drawable.app_icon)
                    .setSound(alarmSound);
            notification = builder.getNotification();
        } else {
            builder = new Notification.Builder(ForgotPassowordUpdatePinPasswordActivity.this)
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
        notification.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(0, notification);
    }
}
