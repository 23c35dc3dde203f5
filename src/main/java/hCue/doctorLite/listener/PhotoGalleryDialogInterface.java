/*
 * Contract with two methods: one shows a photo gallery dialog, and the other takes a single int
 * argument.
 */
package hCue.doctorLite.listener;

public interface PhotoGalleryDialogInterface {
    public void showPhotoGalleryAlertDialog();
    public void incrementOrDecrement(int dialog);
}
