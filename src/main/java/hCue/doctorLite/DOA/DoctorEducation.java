/*
 * One degree record that travels through Gson. RowID, names and years are set before sending, and
 * only the education and institute names have plain getters.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One degree of a doctor. YearOfPassedOut holds "from-to", e.g. "2005-2010".
 */
public class DoctorEducation implements Serializable {

    /**
     * RowID has a setter but no getter, so it is only written out.
     */
    @SerializedName("RowID")
    private int RowID;
    @SerializedName("EducationName")
    private String EducationName;
    @SerializedName("InstituteName")
    private String InstituteName;
    /**
     * The years stay a single string. Nothing here splits the "from-to" pair or checks its format.
     */
    @SerializedName("YearOfPassedOut")
    private String YearOfPassedOut;

    public void setRowID(int rowID) {
        RowID = rowID;
    }

    public String getEducationName() {
        return EducationName;
    }

    public void setEducationName(String educationName) {
        EducationName = educationName;
    }

    public String getInstituteName() {
        return InstituteName;
    }

    public void setInstituteName(String instituteName) {
        InstituteName = instituteName;
    }

    public void setYearOfPassedOut(String yearOfPassedOut) {
        YearOfPassedOut = yearOfPassedOut;
    }

    /** The years, "from-to", as setYearOfPassedOut stored them. */
    public String getFullName() {
        return YearOfPassedOut;
    }
}
