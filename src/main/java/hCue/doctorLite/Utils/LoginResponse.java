/*
 * Lazily caches the doctor login response, parsed with Gson from the JSON stored in preferences
 * under DOCTOR_LOGIN_RESPONSE. The public patientLookupResponse is filled from DOCTOR_LOOKUP at
 * the same time. Later calls return the cached object until resetLoginResponse clears it, and the
 * next call then reads preferences again.
 */
package hCue.doctorLite.Utils;

import android.content.Context;

import com.google.gson.Gson;

import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.PatientLookupResponse;

public class LoginResponse {

    private static DoctorLoginResponse doctorLoginResponse;
    public static PatientLookupResponse patientLookupResponse;

    private LoginResponse(){

    }

    public static DoctorLoginResponse getInstance(Context context){
        if(doctorLoginResponse == null) {
            Gson gson = new Gson();
            Preference preference = new Preference(context);
            String getLoginResponse = preference.getStringFromPreference(Constants.DOCTOR_LOGIN_RESPONSE,"");
            String getLookUpResponse = preference.getStringFromPreference(Constants.DOCTOR_LOOKUP, "");
            // An empty stored login caches nothing and returns null, so callers must handle null,
            // and every such call reads preferences again.
            if(getLoginResponse.isEmpty()) {

                return null;
            }
            else {

                doctorLoginResponse = gson.fromJson(getLoginResponse, DoctorLoginResponse.class);
                patientLookupResponse = gson.fromJson(getLookUpResponse, PatientLookupResponse.class);
                return doctorLoginResponse;
            }
        }
        else {
            return doctorLoginResponse;
        }
    }

    public static void resetLoginResponse(){
       // patientLookupResponse is not cleared here and keeps its value until the next successful
       // reload.
       doctorLoginResponse = null;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        throw new CloneNotSupportedException();
    }
}
