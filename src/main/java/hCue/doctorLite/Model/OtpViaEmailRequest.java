/*
 * Mail request that carries an OTP message body and its recipient, with "One Time Password" as the
 * default subject and "DOCTOR" as the default user type. Unlike most classes beside it, it does
 * not implement Serializable.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

public class OtpViaEmailRequest {
    /**
     * MailContent and ToAddress have no defaults and stay null until set, so Gson leaves them out
     * by default.
     */
    @SerializedName("MailContent")
    private String MailContent;

    @SerializedName("ToAddress")
    private String ToAddress;

    @SerializedName("Subject")
    private String Subject = "One Time Password";

    @SerializedName("USRId")
    private int USRId;

    @SerializedName("USRType")
    private String USRType = "DOCTOR";

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public String getSubject() {
        return Subject;
    }

    public void setSubject(String subject) {
        Subject = subject;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }

    public String getToAddress() {
        return ToAddress;
    }

    public void setToAddress(String toAddress) {
        ToAddress = toAddress;
    }

    public String getMailContent() {
        return MailContent;
    }

    public void setMailContent(String mailContent) {
        MailContent = mailContent;
    }
}
