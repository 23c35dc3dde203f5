package hCue.doctorLite.DOA;

/**
 * The hospital of a signing-up doctor's clinic. It is DoctorAddress.HospitalInfo1 (keys
 * HospitalID, HospitalCode, BranchCode) under the name the sign-up code uses.
 */
public class HospitalInfoDO extends DoctorAddress.HospitalInfo1 {

    public HospitalInfoDO() {
        new DoctorAddress().super();
    }
}
