package hCue.doctorLite.DOA;

/**
 * One start time offered for a follow-up appointment, e.g. "10:15", with the consultation
 * timing (AddressConsultID) it belongs to. It lives only on screen.
 */
public class Fallowtime {

    private String Timeslot;
    private int AddressConsultID;

    public Fallowtime(String timeslot, int addressConsultID) {
        Timeslot = timeslot;
        AddressConsultID = addressConsultID;
    }

    public String getTimeslot() {
        return Timeslot;
    }

    public int getAddressConsultID() {
        return AddressConsultID;
    }
}
