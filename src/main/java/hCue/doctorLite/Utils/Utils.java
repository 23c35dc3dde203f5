package hCue.doctorLite.Utils;

import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.security.SecureRandom;

/**
 * Helpers shared by the screens: sizing lists that sit inside scroll views, the forgot-password
 * passcode, e-mail and password checks.
 */
public class Utils {

    private static final int PASSCODE_LENGTH = 6;
    private static final SecureRandom RANDOM = new SecureRandom();

    private Utils() {

    }

    /**
     * A new random passcode of six digits, e.g. "042917".
     */
    public static String generateRandomString() {
        StringBuilder passcode = new StringBuilder(PASSCODE_LENGTH);
        for (int i = 0; i < PASSCODE_LENGTH; i++) {
            passcode.append(RANDOM.nextInt(10));
        }
        return passcode.toString();
    }

    /**
     * How many characters of the text are digits; 0 for null.
     */
    public static int getNumberDigits(String text) {
        if (text == null) {
            return 0;
        }
        int count = 0;
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns false for null or empty input. Otherwise the whole string must match Android's
     * EMAIL_ADDRESS pattern.
     */
    public static boolean isValidEmail(String email) {
        if (email == null || email.isEmpty()) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Sets the list's height to the sum of its rows and dividers, so that a list inside a scroll
     * view shows every row. Does nothing without an adapter.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }
        int widthSpec = getWidthSpec(listView);
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            totalHeight += measureHeight(listItem, widthSpec);
        }
        if (listAdapter.getCount() > 1) {
            totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);
        }
        setHeight(listView, totalHeight);
    }

    /**
     * Sets the grid's height to hold all of its rows: the rows are the item count divided by the
     * column count, rounded up, each as high as the tallest item in it.
     */
    public static void setDynamicHeight(GridView gridView) {
        ListAdapter gridViewAdapter = gridView.getAdapter();
        if (gridViewAdapter == null) {
            return;
        }
        int columns = gridView.getNumColumns();
        if (columns <= 0) {
            columns = 1;
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (gridView.getWidth() > 0) {
            widthSpec = View.MeasureSpec.makeMeasureSpec(gridView.getWidth() / columns, View.MeasureSpec.AT_MOST);
        }
        int items = gridViewAdapter.getCount();
        int rows = (items + columns - 1) / columns;
        int totalHeight = gridView.getPaddingTop() + gridView.getPaddingBottom();
        for (int row = 0; row < rows; row++) {
            int rowHeight = 0;
            for (int column = 0; column < columns; column++) {
                int position = row * columns + column;
                if (position >= items) {
                    break;
                }
                View item = gridViewAdapter.getView(position, null, gridView);
                rowHeight = Math.max(rowHeight, measureHeight(item, widthSpec));
            }
            totalHeight += rowHeight;
        }
        if (rows > 1) {
            totalHeight += gridView.getVerticalSpacing() * (rows - 1);
        }
        setHeight(gridView, totalHeight);
    }

    /**
     * Called from a group click, before the list expands or collapses that group: sets the
     * list's height to what it will need afterwards, the groups plus the children of every group
     * that will then be open.
     */
    public static void setExpListViewHeight(ExpandableListView listView, int group) {
        ExpandableListAdapter listAdapter = listView.getExpandableListAdapter();
        if (listAdapter == null) {
            return;
        }
        int widthSpec = getWidthSpec(listView);
        int totalHeight = listView.getPaddingTop() + listView.getPaddingBottom();
        int rows = 0;
        for (int i = 0; i < listAdapter.getGroupCount(); i++) {
            View groupItem = listAdapter.getGroupView(i, false, null, listView);
            totalHeight += measureHeight(groupItem, widthSpec);
            rows++;
            boolean willBeExpanded = (i == group) != listView.isGroupExpanded(i);
            if (willBeExpanded) {
                for (int j = 0; j < listAdapter.getChildrenCount(i); j++) {
                    View listItem = listAdapter.getChildView(i, j, false, null, listView);
                    totalHeight += measureHeight(listItem, widthSpec);
                    rows++;
                }
            }
        }
        if (rows > 1) {
            totalHeight += listView.getDividerHeight() * (rows - 1);
        }
        setHeight(listView, totalHeight);
    }

    private static int getWidthSpec(View view) {
        if (view.getWidth() > 0) {
            return View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    private static int measureHeight(View item, int widthSpec) {
        if (item.getLayoutParams() == null) {
            item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return item.getMeasuredHeight();
    }

    private static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            return;
        }
        params.height = height;
        view.setLayoutParams(params);
        view.requestLayout();
    }
}
