/*
 * Feeds a spinner with follow-up time slots, one text row per Fallowtime showing its getTimeslot
 * value.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import hCue.doctorLite.AddFollowUpAppointment;
import hCue.doctorLite.DOA.Fallowtime;
import hCue.doctorLite.R;

import java.util.ArrayList;

public class TimeFallowAdapter extends BaseAdapter {

    private ArrayList<Fallowtime> Fallowtimes;
    private Context mcontext;

    public TimeFallowAdapter(AddFollowUpAppointment addFollowUpAppointment, ArrayList<Fallowtime> Fallowtimes) {

        this.Fallowtimes = Fallowtimes;
        mcontext = addFollowUpAppointment;
    }


    @Override
    public int getCount() {
        return Fallowtimes.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself as an Integer, the same number getItemId returns.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on each call with no parent, so convertView is never reused.
        View view = LayoutInflater.from(mcontext).
                inflate(R.layout.spinneritem, null);

        TextView tvSpinnerifem = (TextView) view.findViewById(R.id.tvSpinneritem);

        tvSpinnerifem.setText(Fallowtimes.get(position).getTimeslot());

        return view;
    }








}
