/*
 * Gson target for a lookup reply: the "currencyType" array fills arrayCurrencyTypes, which is null
 * if that key is absent. The getter returns the stored list itself, not a copy.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.CurrencyType;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadLookupResponse implements Serializable {
    @SerializedName("currencyType")
    private ArrayList<CurrencyType> arrayCurrencyTypes;

    public ArrayList<CurrencyType> getArrayCurrencyTypes() {
        return arrayCurrencyTypes;
    }

    public void setArrayCurrencyTypes(ArrayList<CurrencyType> arrayCurrencyTypes) {
        this.arrayCurrencyTypes = arrayCurrencyTypes;
    }
}
