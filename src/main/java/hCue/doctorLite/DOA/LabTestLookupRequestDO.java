/*
 * Carries the query for a lab test lookup, which Gson writes under the JSON keys named in each
 * @SerializedName. Callers normally set only the search text and user id, because the user type,
 * page size and page number start with defaults.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LabTestLookupRequestDO implements Serializable{

    @SerializedName("SearchText")
    private String 	SearchText;
    @SerializedName("USRId")
    private int USRId;
    @SerializedName("USRType")
    private String 	USRType = "DOCTOR";
    @SerializedName("PageSize")
    private int 	PageSize = 50;
    @SerializedName("PageNumber")
    private int 	PageNumber = 1;

    public String getSearchText() {
        return SearchText;
    }

    public void setSearchText(String searchText) {
        SearchText = searchText;
    }

    public String getUSRType() {
        return USRType;
    }

    public void setUSRType(String USRType) {
        this.USRType = USRType;
    }

    public int getPageSize() {
        return PageSize;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public int getPageNumber() {
        return PageNumber;
    }

    public void setPageNumber(int pageNumber) {
        PageNumber = pageNumber;
    }

    public int getUSRId() {
        return USRId;
    }

    public void setUSRId(int USRId) {
        this.USRId = USRId;
    }
}
