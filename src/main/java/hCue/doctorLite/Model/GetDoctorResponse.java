package hCue.doctorLite.Model;

import java.io.Serializable;

/**
 * The doctor's profile as the profile endpoints (getDoctor, updateDoctor, consultation update)
 * answer it. It is the login reply under another name: the same keys, and the app stores it
 * under DOCTOR_LOGIN_RESPONSE, where it is read back as a DoctorLoginResponse.
 */
public class GetDoctorResponse extends DoctorLoginResponse implements Serializable {
}
