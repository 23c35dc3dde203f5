/*
 * Gson writes the single field under the key SendPrescriptionMsg. With no getter, the value is set
 * before sending and is not read back through this class.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Communication settings sent with the case summary.
 */
public class CommCenter implements Serializable {

    @SerializedName("SendPrescriptionMsg")
    private String SendPrescriptionMsg;

    public void setSendPrescriptionMsg(String sendPrescriptionMsg) {
        SendPrescriptionMsg = sendPrescriptionMsg;
    }
}
