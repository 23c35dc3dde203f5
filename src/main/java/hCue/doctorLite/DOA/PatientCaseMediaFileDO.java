package hCue.doctorLite.DOA;

/**
 * A media file (treatment image) stored with a patient case. Same keys as
 * ListingTreatmentImagesResponseDO (mediafileid, docType, FileName, FileURL, subDocType, rowID,
 * Created), under the name the case history uses.
 */
public class PatientCaseMediaFileDO extends ListingTreatmentImagesResponseDO {
}
