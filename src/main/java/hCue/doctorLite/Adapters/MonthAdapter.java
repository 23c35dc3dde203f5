/*
 * Pages through weeks in a ViewPager, one week per page. The start day of each page's week is
 * cached in calendars. The first page starts on the Sunday of today's week, and each later page is
 * the previous one plus seven days. A page shows the day numbers of its first two days and tags
 * each cell with its Calendar. Tapping a cell reports that day and the page's week start to the
 * SelectedCalendarDate callback, then moves the highlight from the previously selected cell. A new
 * week is appended only when the position equals the cache size, so pages must be created in
 * order.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.R;
import hCue.doctorLite.Utils.SelectedCalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class MonthAdapter extends PagerAdapter implements View.OnClickListener {

    private Context mContext;
    private Calendar currentSelectedDay;
    private Calendar weekstartDay;
    private int monthStartDay;
    private SelectedCalendarDate selectedCalendarDate;
    /**
     * Indexed by page position and kept after destroyItem, so returning to a page shows the same
     * week; 1000 is only the initial capacity.
     */
    private ArrayList<Calendar> calendars = new ArrayList<>(1000);
    /**
     * The date fields point at the views of the most recently built page, while last_selected
     * keeps the highlighted cell across pages.
     */
    private TextView tv_date1, tv_date2, tv_date3, tv_date4, tv_date5, tv_date6, tv_date7, last_selected;

    public MonthAdapter(Context context, int startDay, SelectedCalendarDate selectedCalendarDate) {
        mContext = context;
        monthStartDay = startDay;
        this.selectedCalendarDate = selectedCalendarDate;
    }

    @Override
    public int getCount() {
        // A fixed 100 pages, covering 100 weeks from the starting week.
        return 100;
    }


    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The page view itself serves as the page key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Two-digit day of month, so the 5th shows "05".
        SimpleDateFormat date_formate = new SimpleDateFormat("dd");

        LayoutInflater inflater = LayoutInflater.from(mContext);

        // The first page starts on the Sunday of the current week
        if (calendars.isEmpty()) {
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Sunday keeps today and Monday
            // steps back one day. Other days step back DAY_OF_WEEK minus 1 days, so Thursday (5)
            // moves back 4. The time of day is kept.
            switch (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
                case 1:
                    calendars.add(position, Calendar.getInstance());
                    break;
                case 2:
                    Calendar calendar1 = Calendar.getInstance();
                    calendar1.add(Calendar.DATE, -1);
                    calendars.add(position, calendar1);
                    break;
                default:
                    Calendar calendar5 = Calendar.getInstance();
                    calendar5.add(Calendar.DATE, 1 - calendar5.get(Calendar.DAY_OF_WEEK));
                    calendars.add(position, calendar5);
                    break;
            }
        } else if (calendars.size() == position) {

            // Cloned so the cached previous week is not changed; a week starting Sunday the 7th
            // gives a next page starting Sunday the 14th.
            Calendar calendar = (Calendar) calendars.get(position - 1).clone();
            calendar.add(Calendar.DATE, 7);
            calendars.add(position, calendar);
        }
        // When the position is below the cache size, the stored week is reused unchanged.
        Calendar calendar = calendars.get(position);
        Calendar calendar2 = Calendar.getInstance();
        // The copy goes through millis, so adding a day leaves the cached week start untouched.
        calendar2.setTimeInMillis(calendar.getTimeInMillis());
        calendar2.add(Calendar.DATE, 1);

        Calendar calendar3 = Calendar.getInstance();
        calendar3.setTimeInMillis(calendar.getTimeInMillis());
        calendar3.add(Calendar.DATE, 2);

        Calendar calendar4 = Calendar.getInstance();


        LinearLayout hairLayout = (LinearLayout) inflater.inflate(R.layout.month_grid_cell, container, false);

        tv_date1 = (TextView) hairLayout.findViewById(R.id.tv_date1);
        tv_date2 = (TextView) hairLayout.findViewById(R.id.tv_date2);

        tv_date1.setOnClickListener(this);
        tv_date2.setOnClickListener(this);

        tv_date1.setText(date_formate.format(calendar.getTime()));
        // The tag is the cached Calendar object itself, which onClick reads back and passes to the
        // callback.
        tv_date1.setTag(calendar);
        tv_date2.setText(date_formate.format(calendar2.getTime()));
        tv_date2.setTag(calendar2);

        // The same view must be added and returned because isViewFromObject compares by identity.
        container.addView(hairLayout);
        return hairLayout;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        // Only the view is dropped; the cached week for this position remains.
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {

        // The page's first day cell holds its week start.
        weekstartDay = (Calendar) ((View) v.getParent()).findViewById(R.id.tv_date1).getTag();
        // For a tap on tv_date1, the selected day and the week start are the same Calendar object.
        selectedCalendarDate.selectedCalendarDate((Calendar) v.getTag(), weekstartDay);

        // The previous cell gets its unselected look back even if it sits on another page; the
        // reference is null only before the first tap.
        if (last_selected != null) {
            last_selected.setBackgroundResource(R.drawable.circle_hover_month_calendar);
            last_selected.setTextColor(Color.parseColor("#FFFFFF"));
        }

        last_selected = (TextView) v;
        last_selected.setTextColor(Color.parseColor("#49B09F"));

        // Every listed cell id gets the same highlight drawable.
        switch (v.getId()) {
            case R.id.tv_date1:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date2:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date3:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date4:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date5:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date6:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
            case R.id.tv_date7:
                last_selected.setBackgroundResource(R.drawable.circle_icon_calen);
                break;
        }
    }

    private void refreshdaysBackgrounds() {

        tv_date1.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tv_date3.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tv_date4.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tv_date5.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tv_date6.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tv_date7.setBackgroundResource(R.drawable.circle_hover_month_calendar);

        tv_date1.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date2.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date3.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date4.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date5.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date6.setTextColor(Color.parseColor("#FFFFFF"));
        tv_date7.setTextColor(Color.parseColor("#FFFFFF"));
    }
}
