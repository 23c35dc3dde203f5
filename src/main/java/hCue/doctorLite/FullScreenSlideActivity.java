/*
 * Builds a paged image viewer inside the BaseActivity body. initialize() inflates the pager
 * layout, reads the URL list from the intent, prepares one image loader and one set of display
 * options, and turns the title bar into a plain back-button screen. Only after that does it attach
 * the inner adapter, which makes one zoomable view per page. The adapter reads listImageURLs,
 * imageLoader and displayImageOptions from the activity, so all three must be set before
 * setAdapter is called.
 */
package hCue.doctorLite;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import hCue.doctorLite.imagezoom.ImageViewTouch;

import java.util.ArrayList;

/**
 * Shows the images whose URLs come in "PRESCRIPTIONS_LIST" one per page, filling the body, starting
 * at "position". Each image can be zoomed and moved.
 */
public class FullScreenSlideActivity extends BaseActivity {

    private FrameLayout flFullScreenSlide;
    private ViewPager vpFullScreenImages;
    /**
     * Never null once initialize() has run, so the adapter can size itself from it without a
     * check.
     */
    private ArrayList<String> listImageURLs;
    private ImageLoader imageLoader;
    private DisplayImageOptions displayImageOptions;

    @Override
    public void initialize() {
        flFullScreenSlide = (FrameLayout) getLayoutInflater().inflate(R.layout.fullscreen_slide, null, false);
        llBody.addView(flFullScreenSlide, layoutParams);
        vpFullScreenImages = (ViewPager) flFullScreenSlide.findViewById(R.id.vpFullScreenImages);

        // The extra is absent when the caller sent no list.
        listImageURLs = getIntent().getStringArrayListExtra("PRESCRIPTIONS_LIST");
        if (listImageURLs == null) {
            // An empty list makes getCount() return 0, so the pager shows no pages instead of
            // failing on a null list.
            listImageURLs = new ArrayList<String>();
        }
        // Both come from BaseActivity and are shared by every page, so each page does not build
        // its own loader.
        imageLoader = initImageLoader(this, 0);
        displayImageOptions = getDisplayOptions(0);

        // Locked closed, so a swipe from the edge cannot pull the menu over the images while the
        // user pages between them.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tv_title.setText("IMAGES");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this screen, returning to whichever screen started it.
                finish();
            }
        });

        // The adapter must be attached before setCurrentItem, or there are no pages for that index
        // to select.
        vpFullScreenImages.setAdapter(new ImagesPagerAdapter());
        // ViewPager keeps the index within the pages, so a position beyond the list shows the last.
        vpFullScreenImages.setCurrentItem(getIntent().getIntExtra("position", 0));
    }

    @Override
    public void bindControls() {

    }

    /**
     * One zoomable image per URL.
     */
    private class ImagesPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return listImageURLs.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so a page matches its key
            // only when both are the same object.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh view is built each time a page is created, and views are not recycled
            // between positions.
            ImageViewTouch imageViewTouch = new ImageViewTouch(FullScreenSlideActivity.this);
            imageViewTouch.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(listImageURLs.get(position), imageViewTouch, displayImageOptions);
            // The view must be added to the container here, because the pager only tracks the
            // returned key and does not add anything itself.
            container.addView(imageViewTouch);
            return imageViewTouch;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object is the view returned by instantiateItem, so the cast holds.
            ImageViewTouch imageViewTouch = (ImageViewTouch) object;
            container.removeView(imageViewTouch);
            // Called after the view leaves the container, since this view is never shown again.
            imageViewTouch.dispose();
        }
    }
}
