/*
 * Binds a list of SummaryVital records into vital_cell rows showing the name, one or two values,
 * units and an optional header colour. Each row built is measured, and its height is stored in the
 * public size field.
 */
package hCue.doctorLite.Adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.SummaryVital;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.util.ArrayList;

public class VitalsAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<SummaryVital> notesVitals;
    public int size;

    /**
     * Both constructors store the same fields; the two overloads differ only in accepting a
     * FragmentActivity or a plain Activity.
     */
    public VitalsAdapter(FragmentActivity context, ArrayList<SummaryVital> notesVitals) {
        super();
        this.context = context;
        this.notesVitals = notesVitals;
    }
    public VitalsAdapter(Activity context, ArrayList<SummaryVital> notesVitals) {
        super();
        this.context = context;
        this.notesVitals = notesVitals;
    }

    @Override
    public int getCount() {
        // Needs notesVitals to be non-null, since size() is called on it directly.
        return notesVitals.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the SummaryVital, so callers must index notesVitals
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A fresh row is inflated on every call and convertView is ignored, so the measurement
        // below reflects this row's content only.
        convertView = LayoutInflater.from(context).inflate(R.layout.vital_cell, parent, false);
        TextView mTVvitalname = (TextView) convertView.findViewById(R.id.tv_VitalName);
        TextView mTVunitvalue = (TextView) convertView.findViewById(R.id.tv_VitalUnitValue);
        TextView mTVunitvalue1 = (TextView) convertView.findViewById(R.id.tv_VitalUnitValue1);
        TextView mTVvitalunit = (TextView) convertView.findViewById(R.id.tv_VitalUnit);
        LinearLayout backvital = (LinearLayout) convertView.findViewById(R.id.llVitalTitle);
        BaseActivity.setSpecificTypeFaceForView(convertView, ApplicationConstants.WALSHEIM_MEDIUM);
        mTVvitalname.setText(notesVitals.get(position).getTittlename());
        mTVunitvalue.setText(notesVitals.get(position).getValue1());
        // A second value is shown after a slash, so values 120 and 80 display as 120 and /80.
        // getValu2 must not be null here.
        if(!notesVitals.get(position).getValu2().isEmpty()){
            mTVunitvalue1.setText("/"+notesVitals.get(position).getValu2());
        }else{
         mTVunitvalue1.setText("");
        }
        mTVvitalunit.setText(notesVitals.get(position).getUnits());
        // Colour codes go through Color.parseColor, which throws IllegalArgumentException for
        // strings it cannot parse. An empty code leaves the layout's default background.
        if(!notesVitals.get(position).getColorcode().isEmpty())
            backvital.setBackgroundColor(Color.parseColor(notesVitals.get(position).getColorcode()));

        // Measures with UNSPECIFIED specs so the row reports its natural height. size then holds
        // the height of whichever row getView built most recently.
        convertView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        size = convertView.getMeasuredHeight();
        return convertView;
    }
}
