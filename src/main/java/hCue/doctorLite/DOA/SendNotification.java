/*
 * Carries four string flags, one each for patient SMS, patient email, doctor reminder SMS and
 * doctor push notification. Gson serialises each flag under the matching key.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SendNotification implements Serializable {
    /**
     * Every flag starts at Y, so a new instance serialises Y for all four unless a setter changes
     * one. The setters do not check their input, so any other text passes through unchanged.
     */
    @SerializedName("sendPatientSMS")
    private String sendPatientSMS="Y";

    @SerializedName("sendPatientEmail")
    private String sendPatientEmail="Y";

    @SerializedName("sendDoctorReminderSms")
    private String sendDoctorReminderSms="Y";

    @SerializedName("sendDoctorPushNotification")
    private String sendDoctorPushNotification="Y";

    public String getSendPatientSMS() {
        return sendPatientSMS;
    }

    public void setSendPatientSMS(String sendPatientSMS) {
        this.sendPatientSMS = sendPatientSMS;
    }

    public String getSendPatientEmail() {
        return sendPatientEmail;
    }

    public void setSendPatientEmail(String sendPatientEmail) {
        this.sendPatientEmail = sendPatientEmail;
    }

    public String getSendDoctorReminderSms() {
        return sendDoctorReminderSms;
    }

    public void setSendDoctorReminderSms(String sendDoctorReminderSms) {
        this.sendDoctorReminderSms = sendDoctorReminderSms;
    }

    public String getSendDoctorPushNotification() {
        return sendDoctorPushNotification;
    }

    public void setSendDoctorPushNotification(String sendDoctorPushNotification) {
        this.sendDoctorPushNotification = sendDoctorPushNotification;
    }
}
