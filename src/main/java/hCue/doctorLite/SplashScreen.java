/*
 * Shows the splash layout, loads the shared typefaces, and, when a stored login exists, logs in
 * again in the background. Three seconds after creation it checks connectivity. When connected it
 * starts and binds CookieService, and once the binding connects it opens LauncherActivity one
 * second later and finishes. When not connected it shows a dialog and stays on the splash. The
 * login callback, the delayed steps and the service connection all run on the main thread, but
 * nothing orders the login result against navigation. The login result is written into
 * MyApplication and preferences for later screens.
 */
package hCue.doctorLite;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.CookieService;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import io.fabric.sdk.android.Fabric;

import java.util.Iterator;

import retrofit.client.Response;

public class SplashScreen extends AppCompatActivity {
    // Splash screen timer
    private static int SPLASH_TIME_OUT = 3000;

    /**
     * Set only while the binding is connected; null before the connection arrives and after an
     * unexpected disconnect.
     */
    private CookieService cookieService;
    /**
     * Holds the latest dialog from ShowAlertDialog so its OK listener can dismiss it.
     */
    private AlertDialog alertDialog;
    private int count = 0;
    /** Runs the splash's delayed steps; onDestroy drops those still pending. */
    private Handler handler = new Handler();
    /**
     * Used only by the bindService call in the delayed step of onCreate, so these callbacks cannot
     * fire before that three-second timer has run.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast requires the service to return its LocalBinder, which holds when the
            // service runs in this process.
            CookieService.LocalBinder binder = (CookieService.LocalBinder) service;
            cookieService = binder.getServiceInstance(); //Get instance of your service!
            cookieService.getCookies(240000);
            // This step is posted on the same handler as the timer, so onDestroy also cancels it.
            // The launcher therefore opens about four seconds after onCreate: 3000 ms, then the
            // bind, then 1000 ms.
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    // This method will be executed once the timer is over
                    // Start your app main activity
                    final Intent i = new Intent(SplashScreen.this, LauncherActivity.class);
                    // Finishing after the start keeps Back on the launcher from returning to the
                    // splash.
                    startActivity(i);

                    // close this activity
                    finish();
                }
            }, 1000);

        }

        // Android calls this only when the service connection is lost, not on a normal unbind.
        public void onServiceDisconnected(ComponentName arg0) {
            cookieService = null;
        }

    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registered before the layout and font work so that failures later in onCreate are
        // reported.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_splash);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Must run before ShowAlertDialog, which styles its views with these static typefaces.
        initializeFonts();

        // The login request starts at once and runs alongside the three-second timer. It may
        // finish before or after navigation.
        if (LoginResponse.getInstance(this) != null) {

            callCookieServices();
        }

        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Both connectivity checks use the same test, so the path through the inner else
                // is taken only if the state changes between the two calls.
                if (Connectivity.isConnected(SplashScreen.this)) {

                    if (Connectivity.isConnected(SplashScreen.this)) {

                        Intent bindIntent = new Intent(SplashScreen.this, CookieService.class);
                        // Starting the service as well as binding it keeps it running after this
                        // activity's binding ends.
                        startService(bindIntent);
                        bindService(bindIntent, mConnection, Context.BIND_AUTO_CREATE);
                    } else
                        ShowAlertDialog("Whoops!", "No Internet connection found. Check your connection or try again." ,R.drawable.no_internet);
                } else {
                    // The splash stays on this dialog. OK only dismisses it, and nothing retries
                    // the connection or leaves the screen.
                    ShowAlertDialog("oops!", "No Internet connection found. Check your connection or try again." ,R.drawable.no_internet);
                }

            }
        }, SPLASH_TIME_OUT);
    }

    @Override
    protected void onDestroy() {
        // A splash left early neither binds the service nor opens the next screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Logs in again with the stored credentials and overwrites the stored login response. Missing
     * credentials are sent as empty strings. The call is asynchronous, so it may finish after this
     * activity has moved on. Failures are only logged, and an answer without an active clinic
     * is not stored.
     */
    private void callCookieServices() {

        Preference preference = new Preference(SplashScreen.this);

        // Both default to "", so a device with no saved credentials still sends a request, with
        // empty fields.
        String AdminId = preference.getStringFromPreference("ADMIN_ID", "");
        String Password = preference.getStringFromPreference("ADMIN_PASSWORD", "");

        preference.commitPreference();

        DoctorLoginRequest doctorLoginRequest = new DoctorLoginRequest();


        doctorLoginRequest.setDoctorLoginID(AdminId);
        doctorLoginRequest.setDoctorPassword(Password);
        RestClient.getAPI("https://login-api.example").getDoctorLoginDetails(doctorLoginRequest, new RestCallback<DoctorLoginResponse>() {
            @Override
            public void failure(RestError error) {
                Log.e("Error", error.getErrorMessage());

            }

            @Override
            public void success(final DoctorLoginResponse doctorLoginDetailsResponse, Response response) {


                if (doctorLoginDetailsResponse != null) {
                    MyApplication myApplication = MyApplication.getIntance();
                    // The identity and DOCTOR_ID are set before the active-clinic check below.
                    // They therefore change even when that check returns early and the response is
                    // not stored.
                    myApplication.setIdentity(doctorLoginDetailsResponse.getIdentity());
                    Preference preference = new Preference(SplashScreen.this);
                    // Requires the response to contain at least one doctor. Only the first one is
                    // used.
                    preference.saveIntInPreference("DOCTOR_ID", doctorLoginDetailsResponse.getArrdoctors().get(0).getDoctorID());


                    if (doctorLoginDetailsResponse != null) {
                        // Keep only the active addresses
                        Iterator<DoctorAddress> slist = doctorLoginDetailsResponse.getArrdoctorAddress().iterator();
                        // Removing through the iterator avoids the ConcurrentModificationException
                        // a for-each loop would throw. Every address needs a non-null active flag.
                        // For example, flags "Y", "N", "y" keep the first and third addresses.
                        while (slist.hasNext()) {
                            if (!slist.next().getActive().equalsIgnoreCase("Y"))
                                slist.remove();
                        }
                        // With no active clinic the login is refused, as LoginActivity does, and
                        // the stored one stays as after a failure.
                        if (doctorLoginDetailsResponse.getArrdoctorAddress().isEmpty()) return;


                        // Hospital id and code come from the first remaining active address.
                        // String concatenation turns a null code into the text "null".
                        if (doctorLoginDetailsResponse.getArrdoctorAddress().get(0).getExtDetails() != null)
                        {

                            if (doctorLoginDetailsResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {

                                myApplication.setHospitalid("" + doctorLoginDetailsResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());
                                myApplication.setHospitalcode("" + doctorLoginDetailsResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());

                            }

                        }

                        // Serializes the filtered object, so the stored JSON holds only the active
                        // addresses.
                        String responses = new Gson().toJson(doctorLoginDetailsResponse);
                        preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", responses);

                        preference.commitPreference();

                        Log.e("Doctor Name", doctorLoginDetailsResponse.getArrdoctors().get(0).getFullName());

                    }
                    myApplication.setIdentity(doctorLoginDetailsResponse.getIdentity());
                }

            }
        });


    }

    /**
     * These statics are app-wide and are read by dialogs and other screens. Bold and semi-bold are
     * loaded from the same asset file.
     */
    private void initializeFonts() {
        ApplicationConstants.WALSHEIM_BOLD = Typeface
                .createFromAsset(getApplicationContext().getAssets(), "proximanova-semibold-webfont.ttf");
        ApplicationConstants.WALSHEIM_LIGHT = Typeface
                .createFromAsset(getApplicationContext().getAssets(), "proximanova-light-webfont.ttf");
        ApplicationConstants.WALSHEIM_MEDIUM = Typeface
                .createFromAsset(getApplicationContext().getAssets(), "proximanova-regular-webfont.ttf");
        ApplicationConstants.WALSHEIM_SEMI_BOLD = Typeface
                .createFromAsset(getApplicationContext().getAssets(), "proximanova-semibold-webfont.ttf");
    }


    /**
     * Single-button message dialog. "No" is hidden and "OK" only dismisses. The field keeps only
     * the most recent dialog.
     */
    public void ShowAlertDialog(final String header,String text,int image) {
        AlertDialog.Builder builder = new AlertDialog.Builder(SplashScreen.this);
        LayoutInflater inflater = LayoutInflater.from(SplashScreen.this);
        final View loginalertDialog = inflater.inflate(
                R.layout.home_pickup_dialog, null);
        builder.setView(loginalertDialog);


        TextView tvHeading = (TextView) loginalertDialog.findViewById(R.id.tvHeading);
        TextView tvNo = (TextView) loginalertDialog.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) loginalertDialog.findViewById(R.id.tvYes);
        TextView tvInfo = (TextView) loginalertDialog.findViewById(R.id.tvInfo);
        ImageView ivLogo=(ImageView)loginalertDialog.findViewById(R.id.ivLogo);


        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading
                .setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        alertDialog = builder.create();


        // The texts are set after show(). They still appear because the dialog displays these same
        // inflated views.
        alertDialog.show();





        tvHeading.setText(header);
        tvHeading.setTextSize(20);
        tvInfo.setText(text);
        tvInfo.setTextSize(18);
        ivLogo.setBackgroundResource(image);

        tvYes.setText("OK");

        tvNo.setVisibility(View.GONE);
        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);


        tvYes.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });


    }
}
