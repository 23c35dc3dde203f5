package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*----SlotList.class is the object class used to map the List of Time slots per doctor while Fetching Json Data's . These class contains parameters and its getter and setter Methods ----.*/
public class SlotList implements Serializable {
    @SerializedName("StartTime")
    private String StartTime;
    @SerializedName("EndTime")
    private String EndTime;
    @SerializedName("TokenNumber")
    private int TokenNumber;
    @SerializedName("Available")
    private String Available;
    @SerializedName("sequence")
    private int sequence;
    @SerializedName("PatientInfo")
    private PatientInfo patientInfo;
    private boolean isFromAllavailable = false;
    private int AddressConsultId;
    private long consultationDate;

    public SlotList() {
        super();
    }

    public int getAddressConsultId() {
        return AddressConsultId;
    }

    public void setAddressConsultId(int addressConsultId) {
        AddressConsultId = addressConsultId;
    }

    public long getConsultationDate() {
        return consultationDate;
    }

    public void setConsultationDate(long consultationDate) {
        this.consultationDate = consultationDate;
    }

    public PatientInfo getPatientInfo() {
        return patientInfo;
    }

    public void setPatientInfo(PatientInfo patientInfo) {
        this.patientInfo = patientInfo;
    }

    public int getTokenNumber() {
        return TokenNumber;
    }

    public void setTokenNumber(int tokenNumber) {
        TokenNumber = tokenNumber;
    }

    public String getAvailable() {
        return Available;
    }

    public void setAvailable(String available) {
        Available = available;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public boolean isFromAllavailable() {
        return isFromAllavailable;
    }

    public void setFromAllavailable(boolean isFromAllavailable) {
        this.isFromAllavailable = isFromAllavailable;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    /**
     * Equality rests on sequence alone. Two slots with different times or patients but the same
     * sequence compare equal.
     */
    @Override
    public boolean equals(Object o) {
        // If the object is compared with itself then return true
        if (o == this) {
            return true;
        }
        if (!(o instanceof SlotList)) {
            return false;
        }
        // typecast o to SlotList so that we can compare data members
        SlotList c = (SlotList) o;
        // Compare the data members and return accordingly
        if (this.getSequence() != c.getSequence()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the decimal text of sequence. For example, 12 becomes "12", whose hash is
        // 49*31+50 = 1569.
        return (sequence + "").toString().hashCode();
    }

    @Override
    public String toString() {
        // Returns the patient's full name, so patientInfo must be set before this is called.
        return patientInfo.getFullName();
    }
}
