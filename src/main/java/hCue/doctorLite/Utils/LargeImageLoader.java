package hCue.doctorLite.Utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows a full-size photo from a URL in an ImageView, scaled down to fit the screen so that a
 * large image does not run out of memory. Smaller images keep their own size.
 */
public class LargeImageLoader {

    private final Context context;

    public LargeImageLoader(Context context) {
        this.context = context;
    }

    /**
     * Loads url into imageView in the background. A null or empty url leaves the view empty.
     */
    public void DisplayImage(String url, ImageView imageView) {
        if (url == null || url.trim().isEmpty()) {
            imageView.setImageDrawable(null);
            return;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        Picasso.with(context)
                .load(url)
                .resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
                .centerInside()
                .onlyScaleDown()
                .into(imageView);
    }
}
