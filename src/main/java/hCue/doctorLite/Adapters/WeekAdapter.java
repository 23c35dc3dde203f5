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
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.SelectedCalendarDate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * The week strip: one week per page, seven days from Sunday, starting with the current week.
 * getCalendars() holds the Sunday of each page. Tapping a day selects it and reports the day and
 * its week's Sunday to the listener; when the first page is first built, today is selected and
 * reported, so the day list starts on today.
 */
public class WeekAdapter extends PagerAdapter implements View.OnClickListener {

    private static final int WEEK_COUNT = 100;
    private static final int[] DAY_IDS = {R.id.tv_date1, R.id.tv_date2, R.id.tv_date3, R.id.tv_date4,
            R.id.tv_date5, R.id.tv_date6, R.id.tv_date7};

    private Context mContext;
    private SelectedCalendarDate selectedCalendarDate;
    private ArrayList<Calendar> calendars = new ArrayList<>(WEEK_COUNT);
    private Calendar selectedDay;
    private TextView last_selected;

    public WeekAdapter(Context context, SelectedCalendarDate selectedCalendarDate) {
        mContext = context;
        this.selectedCalendarDate = selectedCalendarDate;
        // DAY_OF_WEEK 1 is Sunday, so this moves back to the Sunday of the current week.
        Calendar weekStart = Calendar.getInstance();
        weekStart.add(Calendar.DATE, 1 - weekStart.get(Calendar.DAY_OF_WEEK));
        for (int i = 0; i < WEEK_COUNT; i++) {
            calendars.add((Calendar) weekStart.clone());
            weekStart.add(Calendar.DATE, 7);
        }
    }

    /**
     * The Sunday of each page, in page order.
     */
    public ArrayList<Calendar> getCalendars() {
        return calendars;
    }

    @Override
    public int getCount() {
        return calendars.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEE\ndd");
        LinearLayout llWeek = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.week_pager_page, container, false);
        boolean isFirstSelection = false;
        if (position == 0 && selectedDay == null) {
            selectedDay = Calendar.getInstance();
            isFirstSelection = true;
        }
        for (int i = 0; i < DAY_IDS.length; i++) {
            Calendar day = (Calendar) calendars.get(position).clone();
            day.add(Calendar.DATE, i);
            TextView tvDate = (TextView) llWeek.findViewById(DAY_IDS[i]);
            tvDate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvDate.setText(dayFormat.format(day.getTime()));
            tvDate.setTag(day);
            // The week's Sunday goes with the day, for the listener.
            tvDate.setTag(R.id.tv_date1, calendars.get(position));
            tvDate.setOnClickListener(this);
            if (selectedDay != null && isSameDay(day, selectedDay)) {
                setSelected(tvDate);
            } else {
                setUnselected(tvDate);
            }
        }
        container.addView(llWeek);
        if (isFirstSelection) {
            final Calendar today = selectedDay;
            final Calendar weekStart = calendars.get(0);
            // Posted, so the listener's screen is fully built before it loads the day.
            container.post(new Runnable() {
                @Override
                public void run() {
                    selectedCalendarDate.selectedCalendarDate(today, weekStart);
                }
            });
        }
        return llWeek;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        if (last_selected != null && last_selected.getParent() == view) {
            last_selected = null;
        }
        container.removeView(view);
    }

    @Override
    public void onClick(View v) {
        selectedDay = (Calendar) v.getTag();
        if (last_selected != null) {
            setUnselected(last_selected);
        }
        setSelected((TextView) v);
        selectedCalendarDate.selectedCalendarDate(selectedDay, (Calendar) v.getTag(R.id.tv_date1));
    }

    private void setSelected(TextView tvDate) {
        last_selected = tvDate;
        tvDate.setBackgroundResource(R.drawable.circle_icon_calen);
        tvDate.setTextColor(Color.parseColor("#49B09F"));
    }

    private void setUnselected(TextView tvDate) {
        tvDate.setBackgroundResource(R.drawable.circle_hover_month_calendar);
        tvDate.setTextColor(Color.parseColor("#FFFFFF"));
    }

    private static boolean isSameDay(Calendar calendar1, Calendar calendar2) {
        return calendar1.get(Calendar.YEAR) == calendar2.get(Calendar.YEAR)
                && calendar1.get(Calendar.DAY_OF_YEAR) == calendar2.get(Calendar.DAY_OF_YEAR);
    }
}
