/*
 * Image-loader listener that ties one ProgressBar to a load. The bar is shown when loading starts
 * and hidden again when the load fails or completes, so pass the bar that belongs to the target
 * view.
 */
package hCue.doctorLite.Utils;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

public class CustomSimpleImageLoadingListener extends SimpleImageLoadingListener {

    private ProgressBar pBar;

    public CustomSimpleImageLoadingListener(ProgressBar progressBar) {
        pBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        pBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // The bar is hidden on failure too, so a broken image does not leave the spinner running.
        pBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        pBar.setVisibility(View.GONE);
    }
}
