/*
 * Holds one vital entry for a summary: a title, two values, units and a color code, all as
 * strings. It has no Gson annotations and no no-argument constructor, so objects are made through
 * the constructor, which sets all five fields.
 */
package hCue.doctorLite.DOA;

import java.io.Serializable;

public class SummaryVital implements Serializable {
    private String tittlename;
    private String value1;
    /**
     * A second value, kept apart from value1. Either may be null if the caller passes null.
     */
    private String valu2;
    private String units;
    private String Colorcode;

    public SummaryVital(String tittlename, String value1, String valu2, String units, String colorcode) {
        this.tittlename = tittlename;
        this.value1 = value1;
        this.valu2 = valu2;
        this.units = units;
        Colorcode = colorcode;
    }

    public String getColorcode() {
        return Colorcode;
    }

    public void setColorcode(String colorcode) {
        Colorcode = colorcode;
    }

    public String getTittlename() {
        return tittlename;
    }

    public void setTittlename(String tittlename) {
        this.tittlename = tittlename;
    }

    public String getValue1() {
        return value1;
    }

    public void setValue1(String value1) {
        this.value1 = value1;
    }

    public String getValu2() {
        return valu2;
    }

    public void setValu2(String valu2) {
        this.valu2 = valu2;
    }

    public String getUnits() {
        return units;
    }

    public void setUnits(String units) {
        this.units = units;
    }
}
