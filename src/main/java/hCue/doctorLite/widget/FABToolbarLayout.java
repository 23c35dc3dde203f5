package hCue.doctorLite.widget;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Holds a floating action button and the toolbar that replaces it. Closed, only the
 * FloatingActionButton children show; show() hides them and shows every other child (the
 * toolbar); hide() turns back.
 */
public class FABToolbarLayout extends RelativeLayout {

    private boolean isToolbarShown = false;

    public FABToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        applyState();
    }

    public void show() {
        isToolbarShown = true;
        applyState();
    }

    public void hide() {
        isToolbarShown = false;
        applyState();
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isFab = child instanceof FloatingActionButton;
            child.setVisibility(isFab != isToolbarShown ? View.VISIBLE : View.GONE);
        }
    }
}
