/*
 * Shows prescription items in a ListView, one row each with the medicine name, a duration with its
 * unit, the dosage with a before or after meal note, and the diagnostic text. The close button
 * removes the item from the shared list, rebinds the rows and resizes the ListView to fit them
 * through Utils.setListViewHeightBasedOnChildren.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Utils;

import java.util.ArrayList;

public class PastLabTestAdapter extends BaseAdapter {
    private Context context;
    private ListView lvPrescriptions;
    /**
     * Held by reference, so a removal from a row also removes the item from the caller's list; a
     * null or empty list gives zero rows.
     */
    private ArrayList<PrescriptionDO> listPrescriptionDOs;
    private boolean aBoolean;

    public PastLabTestAdapter(ListView lvPrescriptions, Context context, ArrayList<PrescriptionDO> listPrescriptionDOs) {
        this.context = context;
        this.lvPrescriptions = lvPrescriptions;
        this.listPrescriptionDOs = listPrescriptionDOs;
    }

    @Override
    public int getCount() {
        if (listPrescriptionDOs != null && listPrescriptionDOs.size() > 0)
            return listPrescriptionDOs.size();
        else return 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the PrescriptionDO.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.prescription_list_cell, null);
            holder = new ViewHolder();
            holder.tvMedicineName = (TextView) convertView.findViewById(R.id.tvMedicineName);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
            holder.tvDosage = (TextView) convertView.findViewById(R.id.tvDosage);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
            holder.ivClose = (ImageView) convertView.findViewById(R.id.ivClose);
            // Typefaces are set only at inflation, because a recycled view keeps the ones set
            // here.
            holder.tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDuration.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDosage.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDesc.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvMedicineName.setText(listPrescriptionDOs.get(position).getMedicine());

        String day = "";
        // Day mode D, W or M picks the unit, and the parsed interval picks the singular or plural:
        // interval '1' with mode 'W' gives '1 Week', and '3' gives '3 Weeks'. Any other mode
        // leaves the unit empty, and a non-numeric interval makes parseInt throw.
        if (listPrescriptionDOs.get(position).getDayMode().equalsIgnoreCase("D")) {
            day = Integer.parseInt(listPrescriptionDOs.get(position).getDosageDayInterval()) == 1 ? "Day" : "Days";
        } else if (listPrescriptionDOs.get(position).getDayMode().equalsIgnoreCase("W")) {
            day = Integer.parseInt(listPrescriptionDOs.get(position).getDosageDayInterval()) == 1 ? "Week" : "Weeks";
        } else if (listPrescriptionDOs.get(position).getDayMode().equalsIgnoreCase("M")) {
            day = Integer.parseInt(listPrescriptionDOs.get(position).getDosageDayInterval()) == 1 ? "Month" : "Months";
        }

        String before = listPrescriptionDOs.get(position).isBeforeAfter() ? "(Before Meal)" : "(After Meal)";

        holder.tvDuration.setText(listPrescriptionDOs.get(position).getDosageDayInterval() + " " + day);
        // The dosage reads dosage1, dosage2 and dosage4, then the meal note, e.g. '1 - 0 - 1 -
        // (After Meal)' when the before/after flag is false.
        holder.tvDosage.setText(listPrescriptionDOs.get(position).getDosage1() +
                " - " + listPrescriptionDOs.get(position).getDosage2() + " - " + listPrescriptionDOs.get(position).getDosage4() + " - " + before);

        holder.tvDesc.setText(listPrescriptionDOs.get(position).getDiagnostic());

        // The position is captured at bind time; notifyDataSetChanged rebinds the visible rows, so
        // their listeners pick up the shifted positions after a removal.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listPrescriptionDOs.remove(position);
                notifyDataSetChanged();
                // Recomputed after the removal so the ListView's height fits the remaining rows.
                Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
            }
        });
        return convertView;
    }

    /**
     * Replaces the list reference without copying, then redraws the rows.
     */
    public void refreshAdapter(ArrayList<PrescriptionDO> listPrescriptionDOs) {
        this.listPrescriptionDOs = listPrescriptionDOs;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView tvMedicineName, tvDuration, tvDosage, tvDesc;
        public ImageView ivEdit, ivClose;
    }
}
