/*
 * Contract for any object that can expose an Android Bitmap through one getter.
 */
package hCue.doctorLite.imagezoom.graphics;

import android.graphics.Bitmap;

public interface IBitmapDrawable {
	Bitmap getBitmap();
}
