/*
 * Paged reply that Gson fills from the keys rows and count: rows becomes the list of Patientrows
 * and count an int that is 0 when absent. The list stays null if rows is missing, so check it
 * before reading its size.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Patientrows;

import java.io.Serializable;
import java.util.ArrayList;

public class GetPatientsResponse implements Serializable {

	@SerializedName("rows")
	private ArrayList<Patientrows> arrpatientrows;
	@SerializedName("count")
	private int count;

	public ArrayList<Patientrows> getArrpatientrows() {
		return arrpatientrows;
	}

	public void setArrpatientrows(ArrayList<Patientrows> arrpatientrows) {
		this.arrpatientrows = arrpatientrows;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
