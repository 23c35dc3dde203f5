package hCue.doctorLite.Utils;

import android.view.View;

/**
 * Receives the taps on the rows of the appointment lists once the row's ripple has finished.
 */
public interface MyDataObserver {

    void onRippleCimpleteListener(View view, int position);
}
