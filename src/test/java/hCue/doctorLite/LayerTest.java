package hCue.doctorLite;

import android.text.SpannedString;

import org.junit.Test;

import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.InputFilterMinMax;

import static org.junit.Assert.assertEquals;

/** The rules of the utility layer that the screens rest on. */
public class LayerTest extends AppTest {

    @Test
    public void weightFilterKeepsValuesBelow109() {
        InputFilterMinMax filter = new InputFilterMinMax("0", "108");
        assertEquals("5", filter.filter("5", 0, 1, new SpannedString("9"), 1, 1).toString());
        assertEquals("", filter.filter("1", 0, 1, new SpannedString("1"), 1, 1).toString());
        assertEquals("", filter.filter(".", 0, 1, new SpannedString("108"), 3, 3).toString());
    }

    @Test
    public void dayOfMonthSuffixes() {
        assertEquals("st", DateUtils.getExtension(1));
        assertEquals("nd", DateUtils.getExtension(22));
        assertEquals("rd", DateUtils.getExtension(3));
        assertEquals("th", DateUtils.getExtension(12));
    }
}
