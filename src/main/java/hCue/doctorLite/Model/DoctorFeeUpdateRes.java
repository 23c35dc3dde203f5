/*
 * Gson target for a fee update reply: only the "ConsultationDetails" array is read, into a list of
 * DoctorConsultation, and the list is null when that key is absent.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorConsultation;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressWarnings("unused")
public class DoctorFeeUpdateRes implements Serializable {

    @SerializedName("ConsultationDetails")
    private ArrayList<DoctorConsultation> doctorConsultations;

    public ArrayList<DoctorConsultation> getDoctorConsultations() {
        return doctorConsultations;
    }

    public void setDoctorConsultations(ArrayList<DoctorConsultation> doctorConsultations) {
        this.doctorConsultations = doctorConsultations;
    }
}
