/*
 * Wraps the image list that a listing response returns under the TemporaryFiles key. The getter
 * hands back the stored list itself, which stays null if the key was absent.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListingTreatementImagesResponseDataDO implements Serializable
{

	@SerializedName("TemporaryFiles")
	private ArrayList<ListingTreatmentImagesResponseDO> TemporaryFiles;

	public ArrayList<ListingTreatmentImagesResponseDO> getTemporaryFiles() {
		return TemporaryFiles;
	}

	public void setTemporaryFiles(ArrayList<ListingTreatmentImagesResponseDO> temporaryFiles) {
		TemporaryFiles = temporaryFiles;
	}
}
