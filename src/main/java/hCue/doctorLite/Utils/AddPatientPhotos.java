/*
 * Callbacks a screen supplies to pick, handle and upload photos, and to show, hide or reset their
 * panel.
 */
package hCue.doctorLite.Utils;

public interface AddPatientPhotos {

    public void showPhotoGalleryAlertDialog();
    void handleSelectedPhoto(String path);
    void callUploadClinicPhoto(String clinicId);
    void resetClinicPhotos();
    void showAddPatientPhotos();
    void hideAddPatientPhotos();
    void OutsideTouchHandle();
}
