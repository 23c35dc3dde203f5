/*
 * Input filter for a weight field that lets typed text grow only toward a value from 90 to 99.99,
 * from 100 to 107.9, or exactly 108. filter rebuilds the text as it would look after the edit and
 * decides by its first character and its length. It returns source to allow the change or "" to
 * drop the typed characters.
 */
package hCue.doctorLite.Utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Restricts the input of a weight field to the allowed ranges.
 */
public class InputFilterMinMax implements InputFilter
{

    private float min, max;

    public InputFilterMinMax(float min, float max)
    {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max)
    {
        // Integer.parseInt rejects decimal text such as "9.5" with NumberFormatException, so this
        // constructor takes whole numbers only.
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The candidate text is the kept text before the edit, then the inserted characters, then
        // the kept text after it. Typing "5" after "10" gives "105".
        String gettext= dest.subSequence(0, dstart).toString()+source.subSequence(start, end).toString()+dest.subSequence(dend, dest.length()).toString();


        try
        {
            // Text starting with 9 grows digit by digit, e.g. "9" → "95" → "95." → "95.3" →
            // "95.37", and a sixth character is refused.
            if (gettext.toString().startsWith("9"))
            { // starts with 9
                if (gettext.toString().length()==1)
                {
                    if (isInRange(9.0f, 10.0f, Integer.parseInt(source.toString())))
                    {
                        return source;
                    }
                }
                else if (gettext.toString().length()==2)
                {
                    if (isInRange(90.0f, 99.0f, Integer.parseInt(gettext.toString())))
                    {
                        return source;
                    }
                }
                else if (gettext.toString().length()==3)
                {
                    // The third character must be the decimal point.
                    if ((source).toString().equalsIgnoreCase("."))
                    {
                        return source;
                    }
                    else
                    {
                        return  "";
                    }

                }
                else if (gettext.toString().length()==4)
                { // xx.xx eg:'90.00'--weight
                    // Each decimal must be a single digit. Parsing "." or a letter throws, which
                    // ends in rejection.
                    if (isInRange(0.0f, 9.0f, Integer.parseInt(source.toString())))
                    {
                        return source;
                    }
                }
                else if (gettext.toString().length()==5)
                {
                    if (isInRange(0.0f, 9.0f, Integer.parseInt(source.toString())))
                    {
                        return source;
                    }
                }
                else
                {
                    return "";
                }

            }
            else if (gettext.toString().startsWith("1"))
            { // starts with 1
                if (gettext.toString().length()==1)
                {
                    return source;
                }
                else if (gettext.toString().length()==2)
                {
                    if (gettext.toString().startsWith("10"))
                    {
                        return source;
                    }
                    else
                    {
                        return "";
                    }
                }
                else if (gettext.toString().length()==3)
                {
                    if (isInRange(0.0f, 8.0f, Integer.parseInt(source.toString())))
                    {
                        return source;
                    }
                }
                else if (gettext.toString().length()==4)
                { // xx.xx

                    // 108 takes no decimals, while 100 to 107 may take a point and one decimal,
                    // e.g. "107.5".
                    if (gettext.toString().equalsIgnoreCase("108."))
                    {
                        return "";
                    }

                    else if ((source).toString().equalsIgnoreCase("."))
                    {
                        return source;
                    }
                    else {
                        return "";
                    }

                }
                else if (gettext.toString().length()==5)
                {
                    if (isInRange(0.0f, 9.0f, Integer.parseInt(source.toString())))
                    {
                        return source;
                    }
                }
                else
                {
                    return "";
                }

            }

        }
        catch (NumberFormatException e){
            // non-numeric input is rejected below
        }
        // This point is also reached when a range check fails or the text starts with any other
        // character. Returning "" replaces the inserted characters with nothing, so an insert is
        // dropped while a pure deletion still goes through.
        return "";


    }
    private boolean isInRange(float min, float max, float value)
    {
        // The bounds may be given in either order: isInRange(9, 10, v) and isInRange(10, 9, v)
        // agree.
        return  max > min ? value >= min && value <= max : value >= max && value <= min;
    }
}
