/*
 * Supplies a ViewPager with full-size pictures from a fixed table of drawables, one page per
 * entry. The pager asks getCount for the page total. It calls instantiateItem to build and attach
 * an ImageView and destroyItem to remove it again. Because the view itself is returned as the page
 * key, isViewFromObject only compares identity.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import hCue.doctorLite.R;

/**
 * The launcher's promotion pages: one picture per page. The launcher shows the text of pages 0 to
 * 2 under the pager, so there are three.
 */
public class PromotionsPagerAdapter extends PagerAdapter {

    private static final int[] PROMOTION_IMAGES = {R.drawable.promotion_page1, R.drawable.promotion_page2, R.drawable.promotion_page3};

    private Context mContext;

    public PromotionsPagerAdapter(Context context) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return PROMOTION_IMAGES.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView ivPromotion = new ImageView(mContext);
        ivPromotion.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ivPromotion.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The pager passes positions from 0 to getCount() - 1, so the index stays inside the
        // table; position 2 loads promotion_page3.
        ivPromotion.setImageResource(PROMOTION_IMAGES[position]);
        container.addView(ivPromotion);
        return ivPromotion;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key is the ImageView that instantiateItem returned, so the cast always succeeds.
        container.removeView((View) object);
    }
}
