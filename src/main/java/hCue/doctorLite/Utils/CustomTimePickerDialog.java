/*
 * Holo time picker whose minute wheel moves in steps of TIME_PICKER_INTERVAL. The minute spinner
 * holds step indices, not minutes. Values are divided by the interval on the way in (constructor,
 * updateTime) and multiplied by it on the way out (onClick, onTimeChanged). onAttachedToWindow
 * relabels the platform minute spinner, so mTimePicker is set only once the dialog is attached.
 */
package hCue.doctorLite.Utils;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.ArrayList;
import java.util.List;

public class CustomTimePickerDialog extends TimePickerDialog
{

    /**
     * This field is public and static, so a change affects every dialog created afterwards. With
     * 5, the spinner has 12 entries.
     */
    public static int TIME_PICKER_INTERVAL = 5;

    private final OnTimeSetListener mTimeSetListener;
    private TimePicker mTimePicker;

    public CustomTimePickerDialog(Context context, OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourView)
    {
        // The listener is withheld from super, and minutes arrive as an index: minute 37 becomes
        // index 7, shown as "35".
        super(context, TimePickerDialog.THEME_HOLO_LIGHT, null, hourOfDay, minute / TIME_PICKER_INTERVAL, is24HourView);
        mTimeSetListener = listener;
    }

    @Override
    public void updateTime(int hourOfDay, int minuteOfHour)
    {
        mTimePicker.setCurrentHour(hourOfDay);
        mTimePicker.setCurrentMinute(minuteOfHour / TIME_PICKER_INTERVAL);
    }

    @Override
    public void setTitle(CharSequence title)
    {
        super.setTitle(title);
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            // This is the only place the listener fires, and it receives the index turned back
            // into minutes, e.g. index 7 gives 35.
            case BUTTON_POSITIVE:
                if (mTimeSetListener != null)
                {
                    mTimeSetListener.onTimeSet(mTimePicker, mTimePicker.getCurrentHour(), mTimePicker.getCurrentMinute() * TIME_PICKER_INTERVAL);
                }
                break;
            case BUTTON_NEGATIVE:
                cancel();
                break;
        }
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        try
        {
            // The ids are looked up by name. If that fails, the exception is printed and
            // mTimePicker stays null.
            int timePickerId = getContext().getResources().getIdentifier("timePicker", "id", "android");

            mTimePicker = (TimePicker) findViewById(timePickerId);
            int minuteId = getContext().getResources().getIdentifier("minute", "id", "android");

            NumberPicker minuteSpinner = (NumberPicker) mTimePicker.findViewById(minuteId);
            minuteSpinner.setMinValue(0);
            // With an interval of 5 the range is 0..11, and the labels "00", "05" … "55" give one
            // label per index.
            minuteSpinner.setMaxValue((60 / TIME_PICKER_INTERVAL) - 1);
            List<String> displayedValues = new ArrayList<String>();
            for (int i = 0; i < 60; i += TIME_PICKER_INTERVAL)
            {
                displayedValues.add(String.format("%02d", i));
            }
            minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[displayedValues.size()]));

        }

        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute)
    {
        // Super is handed real minutes rather than the spinner index.
        super.onTimeChanged(view, hourOfDay, minute * TIME_PICKER_INTERVAL);
    }
}
