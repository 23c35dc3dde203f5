/*
 * Declares the operations a photos screen provides: showing a camera or gallery chooser, uploading
 * an image, handling an uploaded photo, deleting one, and toggling the no-photos state.
 */
package hCue.doctorLite.Fragments;

import android.graphics.drawable.Drawable;

import hCue.doctorLite.DOA.UploadedPhoto;

interface PhotosInterface {

	void showCameraGalleryDialog();

	void callUploadPhoto(String displayImagePath, Drawable d, boolean isProfilePic, String fileName);

	void handleUploadedPhoto(UploadedPhoto uploadedPhoto);

	void callDeleteUploadedPhoto(String ID, int position, boolean isFromAddPhotos);

	void showorhideNoPhotos(boolean show);
}
