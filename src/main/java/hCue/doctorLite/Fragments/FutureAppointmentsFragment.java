/*
 * Builds its whole view in code as one full-size TextView with a fixed label, centred large white
 * text on a cyan background; it uses no layout file and no data.
 */
package hCue.doctorLite.Fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FutureAppointmentsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getActivity());
        textView.setText("Third Tab");
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setBackgroundColor(Color.CYAN);
        textView.setTextAppearance(getActivity(), android.R.style.TextAppearance_Large);
        // White is set again because the text appearance applied just above can reset the text
        // colour.
        textView.setTextColor(Color.WHITE);
        return textView;
    }
}
