package hCue.doctorLite.Utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scroll handle that sits beside a RecyclerView. Dragging the handle scrolls the list to the
 * same proportion of its rows and shows a bubble with the text the adapter gives for that row
 * (see BubbleTextGetter); scrolling the list moves the handle along.
 * The handle and bubble come from the layout given to setViewsToUse, the bubble being a TextView.
 */
public class RecyclerViewFastScroller extends LinearLayout {

    /**
     * Implemented by the list's adapter: the bubble text for a row, e.g. its first letter.
     */
    public interface BubbleTextGetter {
        String getTextToShowInBubble(int pos);
    }

    /**
     * Within this many pixels of the bottom the handle counts as at the end of the list.
     */
    private static final int TRACK_SNAP_RANGE = 5;

    private TextView bubble;
    private View handle;
    private RecyclerView recyclerView;
    private int height;

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            updateHandlePositionFromList();
        }
    };

    public RecyclerViewFastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setClipChildren(false);
    }

    /**
     * Inflates layoutResId into this view and takes the bubble (a TextView) and the handle from it
     * by their ids. The bubble stays hidden until the handle is dragged.
     */
    public void setViewsToUse(int layoutResId, int bubbleResId, int handleResId) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(layoutResId, this, true);
        bubble = (TextView) findViewById(bubbleResId);
        if (bubble != null) {
            bubble.setVisibility(INVISIBLE);
        }
        handle = findViewById(handleResId);
    }

    /**
     * The list this handle scrolls; it must use a LinearLayoutManager.
     */
    public void setRecyclerView(RecyclerView recyclerView) {
        if (this.recyclerView != null) {
            this.recyclerView.removeOnScrollListener(onScrollListener);
        }
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(onScrollListener);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        updateHandlePositionFromList();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (handle == null) {
            return super.onTouchEvent(event);
        }
        final int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only a touch on the handle's column starts a drag.
                if (event.getX() < handle.getX() - handle.getPaddingLeft()) {
                    return false;
                }
                handle.setSelected(true);
                if (bubble != null) {
                    bubble.setVisibility(VISIBLE);
                }
                // fall through: the touch point is also the first position
            case MotionEvent.ACTION_MOVE:
                final float y = event.getY();
                setBubbleAndHandlePosition(y);
                setRecyclerViewPosition(y);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handle.setSelected(false);
                if (bubble != null) {
                    bubble.setVisibility(INVISIBLE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /**
     * Scrolls the list to the row at the same proportion of the list as y is of this view's
     * height, and puts that row's text in the bubble.
     */
    private void setRecyclerViewPosition(float y) {
        if (recyclerView == null || recyclerView.getAdapter() == null || height <= 0) {
            return;
        }
        int itemCount = recyclerView.getAdapter().getItemCount();
        if (itemCount == 0) {
            return;
        }
        float proportion;
        if (handle.getY() == 0) {
            proportion = 0f;
        } else if (handle.getY() + handle.getHeight() >= height - TRACK_SNAP_RANGE) {
            proportion = 1f;
        } else {
            proportion = y / (float) height;
        }
        int targetPos = getValueInRange(0, itemCount - 1, (int) (proportion * (float) itemCount));
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(targetPos, 0);
        } else {
            recyclerView.scrollToPosition(targetPos);
        }
        if (bubble != null && recyclerView.getAdapter() instanceof BubbleTextGetter) {
            String bubbleText = ((BubbleTextGetter) recyclerView.getAdapter()).getTextToShowInBubble(targetPos);
            bubble.setText(bubbleText);
        }
    }

    /**
     * Moves the handle to follow the list when the list scrolls by itself (not while the handle
     * is being dragged).
     */
    private void updateHandlePositionFromList() {
        if (handle == null || recyclerView == null || handle.isSelected() || height <= 0) {
            return;
        }
        int verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
        int verticalScrollRange = recyclerView.computeVerticalScrollRange();
        int verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
        int scrollable = verticalScrollRange - verticalScrollExtent;
        float proportion = scrollable > 0 ? (float) verticalScrollOffset / (float) scrollable : 0f;
        setBubbleAndHandlePosition(height * proportion);
    }

    private void setBubbleAndHandlePosition(float y) {
        int handleHeight = handle.getHeight();
        handle.setY(getValueInRange(0, height - handleHeight, (int) (y - handleHeight / 2)));
        if (bubble != null) {
            int bubbleHeight = bubble.getHeight();
            bubble.setY(getValueInRange(0, height - bubbleHeight - handleHeight / 2, (int) (y - bubbleHeight)));
        }
    }

    private static int getValueInRange(int min, int max, int value) {
        return Math.max(min, Math.min(value, max));
    }
}
