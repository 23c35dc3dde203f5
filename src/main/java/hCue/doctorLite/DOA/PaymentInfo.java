package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * How the consultation is paid, sent with the summary request.
 */
public class PaymentInfo implements Serializable {

    @SerializedName("PaymentType")
    private String PaymentType;

    public void setPaymentType(String paymentType) {
        PaymentType = paymentType;
    }
}
