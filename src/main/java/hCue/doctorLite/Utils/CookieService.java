/*
 * Bound Android service that keeps the doctor identity current by logging in again on a fixed
 * timer. A client binds, gets the instance through LocalBinder and then calls getCookies. Each
 * tick reads the saved admin ID and password from preferences and posts a DoctorLoginRequest to
 * the doctor API. On success it stores the returned identity on MyApplication. onDestroy stops the
 * timer, and starting the service without a call to getCookies schedules nothing.
 */
package hCue.doctorLite.Utils;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.MyApplication;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Response;

public class CookieService extends Service {

    private final IBinder mBinder = new LocalBinder();


    final CookieValues cookieValues;
    @Override
    public IBinder onBind(Intent arg0)
    {

        return mBinder;
    }


    /**
     * Lets a client in the same process reach this service object directly after binding, without
     * going through IPC.
     */
    public class LocalBinder extends Binder {
        public CookieService getServiceInstance(){
            return CookieService.this;
        }
    }

    public CookieService(){
        // 540000 ms is 9 minutes between logins.
        timelimit = 540000L;
        cookieValues = CookieSingleton.getInstance();
    }

    private final long timelimit;
    private Timer timer;
    private TimerTask timerTask;


    /**
     * startTime is the delay in milliseconds before the first login, after which the task repeats
     * every timelimit. Each call replaces any earlier schedule.
     */
    public void getCookies(int startTime) {
        // The task runs on the Timer's background thread, and the result of the REST call comes
        // back through the callback.
        timerTask = new TimerTask() {
            @Override
            public void run() {

                Log.e("ONE MINUTE UP", "STARTED CALLING SERVICE");

                Preference preference = new Preference(MyApplication.getIntance());
                String admin_id = preference.getStringFromPreference("ADMIN_ID","");
                String admin_pass = preference.getStringFromPreference("ADMIN_PASSWORD", "");
                preference.commitPreference();

                DoctorLoginRequest doctorLoginRequest = new DoctorLoginRequest();
                doctorLoginRequest.setDoctorLoginID(admin_id);
                doctorLoginRequest.setDoctorPassword(admin_pass);

                RestClient.getAPI(Constants.DOCTOR_CONSTANT_URL).getDoctorLoginDetails(doctorLoginRequest, new RestCallback<DoctorLoginResponse>() {
                    @Override
                    public void failure(RestError restError) {

                        Log.e("Error", restError.getErrorMessage());
                    }

                    @Override
                    public void success(DoctorLoginResponse doctorLoginResponse, Response response1) {

                        if (doctorLoginResponse != null) {
                            MyApplication.getIntance().setIdentity(doctorLoginResponse.getIdentity());
                        }
                    }
                });
            }
        };

        // Cancelling first keeps a second call from leaving two timers firing logins side by side.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.scheduleAtFixedRate(timerTask, startTime, timelimit);
    }

    


    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // The system does not recreate the service after killing it, so a client has to set the
        // timer up again.
        return START_NOT_STICKY;
    }



}
