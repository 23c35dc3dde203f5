package hCue.doctorLite.Utils;

import java.util.ArrayList;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorPhone;

/**
 * Implemented by the profile screen: the practice (clinic) edit panel and the clinic, phones, fee
 * and minutes per case chosen for it. PracticeFragment's list fills it when a clinic is opened.
 */
public interface PracticeInterface {

    void setSelectedConsultation(DoctorConsultation doctorConsultation);

    DoctorConsultation getSelectedConsultation();

    void resetAllPracticeContainer();

    void showPracticeContainer();

    void hidePracticeContainer();

    void setDatatoPracticeContainer(DoctorAddress address);

    void setSelectedDoctorAddress(DoctorAddress doctorAddress);

    DoctorAddress getSelectedDoctorAddress();

    void setDoctorPhones(ArrayList<DoctorPhone> arrayList);

    ArrayList<DoctorPhone> getDoctorPhones();

    void setDoctorFees(String fees);

    String getFees();

    void setDoctorMinPercase(String minPercase);

    String getMinperCase();

    void practiceEditClicks();
}
