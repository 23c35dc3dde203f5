/*
 * Backs a photo picker for treatment images. Position 0 is always the add-photo tile, and later
 * positions show chosen images with a selection overlay. Each cell is sized to the add_photo
 * drawable's intrinsic width and height, and images are loaded through Picasso at that size.
 * Tapping the first cell asks the hosting activity to show its photo gallery dialog.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.FileUploadRequestDAO;
import hCue.doctorLite.R;
import hCue.doctorLite.UploadImages;
import hCue.doctorLite.listener.PhotoGalleryDialogInterface;

import java.util.ArrayList;

public class TreatmentImagesAdapter extends BaseAdapter
{
    private UploadImages uploadImages;
    private Context context;
    private PhotoGalleryDialogInterface photoGalleryDialogInterface;
    private ArrayList<FileUploadRequestDAO> treatmentImages;
    private LayoutInflater layoutInflater;
    private boolean isselectEnabled = false;
    public int height;
    public int width;

    /**
     * context must implement both UploadImages and PhotoGalleryDialogInterface, since it is cast
     * to each here and a mismatch throws ClassCastException.
     */
    public TreatmentImagesAdapter(Context context, ArrayList<FileUploadRequestDAO> treatmentImages)
    {
        uploadImages = (UploadImages)context;
        this.context = context;
        photoGalleryDialogInterface = (PhotoGalleryDialogInterface)context;
        this.treatmentImages = treatmentImages;
        layoutInflater = LayoutInflater.from(context);

        // The cell size is the add_photo drawable's intrinsic pixel size, so every tile and loaded
        // image matches the placeholder.
        height = context.getResources().getDrawable(R.drawable.add_photo).getIntrinsicHeight();
        width = context.getResources().getDrawable(R.drawable.add_photo).getIntrinsicWidth();
    }

    @Override
    public int getCount()
    {
        return treatmentImages == null ? 0 : treatmentImages.size();
    }

    @Override
    public Object getItem(int i)
    {
        return treatmentImages.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        // A new cell is inflated on every call and the recycled view is ignored, so no state
        // carries over between positions.
        view = layoutInflater.inflate(R.layout.clinic_photocell, null);
        final ImageView ivPhoto = (ImageView) view.findViewById(R.id.ivClinicPhoto);
        final LinearLayout llSelectedClinic = (LinearLayout) view.findViewById(R.id.llSelectedClinic);

        llSelectedClinic.setLayoutParams(new FrameLayout.LayoutParams(width, height));

        // Index 0 must still hold an entry in treatmentImages even though its data is not used,
        // because the add-photo tile is drawn in its place.
        FileUploadRequestDAO fileUploadRequestDAO = treatmentImages.get(i);
        if(i == 0)
        {
            ivPhoto.setImageDrawable(context.getResources().getDrawable(R.drawable.add_photo));
        }
        else
        {
            // Loads the image from its URI, showing add_photo until it arrives, scaled and
            // center-cropped to exactly width by height.
            Picasso.with(context).load(fileUploadRequestDAO.getUri()).placeholder(R.drawable.add_photo).resize(width, height).centerCrop().into(ivPhoto);

            if(fileUploadRequestDAO.isSelected)
                llSelectedClinic.setVisibility(View.VISIBLE);
            else
                llSelectedClinic.setVisibility(View.GONE);
        }

        // the first cell opens the photo picker
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Taps on any cell other than the first do nothing here.
                if(i == 0)
                    photoGalleryDialogInterface.showPhotoGalleryAlertDialog();
            }
        });

        return view;
    }
}
