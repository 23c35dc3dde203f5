package hCue.doctorLite.DOA;

import android.widget.ImageView;

/**
 * A tapped tooth or gum view of the dental chart with the drawable resource it shows once saved
 * and its tooth number. It lives only on screen and is never sent or parsed.
 */
public class ImageWithR {

    private ImageView ImageView;
    private int Drawable;
    private int ID;

    public ImageView getImageView() {
        return ImageView;
    }

    public void setImageView(ImageView imageView) {
        ImageView = imageView;
    }

    public int getDrawable() {
        return Drawable;
    }

    public void setDrawable(int drawable) {
        Drawable = drawable;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
