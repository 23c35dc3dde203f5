/*
 * Lookup data read by Gson: a list of speciality types, declared here as an inner class, and a
 * list of visit-reason types, each from its own JSON key. Either list is null if its key is
 * missing, and the getters return the stored lists themselves.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.DoctorVisitRsnType;

import java.io.Serializable;
import java.util.ArrayList;

public class PatientLookupResponse implements Serializable {
    @SerializedName("doctorSpecialityType")
    private ArrayList<DoctorSpecialityType> specialityTypeArrayList;

    @SerializedName("doctorVisitRsnType")
    private ArrayList<DoctorVisitRsnType> doctorVisitRsnTypes;

    public ArrayList<DoctorVisitRsnType> getDoctorVisitRsnTypes() {
        return doctorVisitRsnTypes;
    }

    public void setDoctorVisitRsnTypes(ArrayList<DoctorVisitRsnType> doctorVisitRsnTypes) {
        this.doctorVisitRsnTypes = doctorVisitRsnTypes;
    }

    public ArrayList<DoctorSpecialityType> getSpecialityTypeArrayList() {
        return specialityTypeArrayList;
    }

    public void setSpecialityTypeArrayList(ArrayList<DoctorSpecialityType> specialityTypeArrayList) {
        this.specialityTypeArrayList = specialityTypeArrayList;
    }

    /**
     * DoctorSpecialityType is a non-static inner class, so every instance is tied to an enclosing
     * PatientLookupResponse. Code outside this class needs an outer instance to create one, as in
     * outer.new DoctorSpecialityType().
     */
    public class DoctorSpecialityType implements Serializable {

        @SerializedName("DoctorSpecialityID")
        private String DoctorSpecialityID;

        @SerializedName("DoctorSpecialityDesc")
        private String DoctorSpecialityDesc;

        public String getDoctorSpecialityID() {
            return DoctorSpecialityID;
        }

        public void setDoctorSpecialityID(String doctorSpecialityID) {
            DoctorSpecialityID = doctorSpecialityID;
        }

        public String getDoctorSpecialityDesc() {
            return DoctorSpecialityDesc;
        }

        public void setDoctorSpecialityDesc(String doctorSpecialityDesc) {
            DoctorSpecialityDesc = doctorSpecialityDesc;
        }
    }
}
