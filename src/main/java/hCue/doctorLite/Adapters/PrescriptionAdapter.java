/*
 * Renders a ListView of prescription rows, each showing the medicine name, a day count, a
 * three-part dosage line with meal timing, and a diagnostic note. The adapter works on the same
 * list object the caller passes in, so a row's close button removes the entry from the caller's
 * list directly. After a removal, the list height, the count label and the fragment's lab-test
 * section are refreshed together. The edit button hands the row's PrescriptionDO to the fragment,
 * which the constructor stores both as a PrescriptionFragment and as an EditPrescriptioncell.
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
import hCue.doctorLite.Fragments.PrescriptionFragment;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.EditPrescriptioncell;
import hCue.doctorLite.Utils.Utils;

import java.util.ArrayList;

public class PrescriptionAdapter extends BaseAdapter {

    private boolean flag;
    /**
     * Passed to Utils.setListViewHeightBasedOnChildren after each removal so its height follows
     * the new row count.
     */
    private ListView lvPrescriptions;
    private ArrayList<PrescriptionDO> listPrescriptionDOs;
    private Context context;
    /**
     * Shows the remaining count in the form " ( 3 ) ", and is updated only when a row is removed.
     */
    private TextView tvNoOfMedicines;
    private PrescriptionFragment prescriptionFragment;

    /**
     * The fragment argument fills both prescriptionFragment and editPrescriptioncell, so both
     * fields point at the same object.
     */
    public PrescriptionAdapter(ListView lvPrescriptions, Context context, PrescriptionFragment editPrescriptioncell, ArrayList<PrescriptionDO> listPrescriptionDOs, TextView tvNoOfMedicines) {
        this.context = context;
        this.lvPrescriptions = lvPrescriptions;
        this.listPrescriptionDOs = listPrescriptionDOs;
        this.editPrescriptioncell = editPrescriptioncell;
        this.tvNoOfMedicines = tvNoOfMedicines;
        this.prescriptionFragment = editPrescriptioncell;
    }

    @Override
    public int getCount() {

        if (listPrescriptionDOs != null && listPrescriptionDOs.size() > 0)
            return listPrescriptionDOs.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int location) {
        // Returns the position itself as an Integer, not the PrescriptionDO; callers needing the
        // data must index the list.
        return location;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params in prescription_list_cell are
            // not applied by the ListView.
            convertView = LayoutInflater.from(context).inflate(R.layout.prescription_list_cell, null);
            holder = new ViewHolder();
            holder.tvMedicineName = (TextView) convertView.findViewById(R.id.tvMedicineName);
            holder.tvDuration = (TextView) convertView.findViewById(R.id.tvDuration);
            holder.tvDosage = (TextView) convertView.findViewById(R.id.tvDosage);
            holder.tvDesc = (TextView) convertView.findViewById(R.id.tvDesc);
            holder.ivEdit = (ImageView) convertView.findViewById(R.id.ivEdit);
            holder.ivClose = (ImageView) convertView.findViewById(R.id.ivClose);

            holder.tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDuration.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDosage.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDesc.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Re-evaluated on every row bind, so the fragment's section follows the list size even
        // without a removal.
        if (listPrescriptionDOs.size() == 0)
            prescriptionFragment.showHideLabTestLayout(false);
        else
            prescriptionFragment.showHideLabTestLayout(true);

        holder.tvMedicineName.setText(listPrescriptionDOs.get(position).getMedicine());

        // "Day" is used only for exactly 1. A count of 0 clears the duration text.
        String strTimeDuration = listPrescriptionDOs.get(position).getNumberofDays() == 1 ? "Day" : "Days";
        // A false flag shows "(After Meal)", and a true one shows "(Before Meal)".
        String strBeforeAfterDuration = listPrescriptionDOs.get(position).isBeforeAfter() ? "(Before Meal)" : "(After Meal)";
        if (listPrescriptionDOs.get(position).getNumberofDays() != 0) {
            holder.tvDuration.setText(listPrescriptionDOs.get(position).getNumberofDays() + " " + strTimeDuration);
        } else {
            holder.tvDuration.setText("");
        }
        // Whole-number dosages drop the decimal part: "1.0" shows as "1", while "0.5" stays "0.5".
        // A null or unparsable value throws, is swallowed, and leaves "", so a row might read "1 -
        // 0 - 1   (After Meal)" or " - 0 - 1   (After Meal)".
        String dosage1 = "";
        try {
            dosage1 = Float.parseFloat(listPrescriptionDOs.get(position).getDosage1())%1 == 0 ? ""+((int)Float.parseFloat(listPrescriptionDOs.get(position).getDosage1()+"")) : listPrescriptionDOs.get(position).getDosage1()+"";
        }catch (Exception ex){}
        String dosage2 ="";
        try {
            dosage2 = Float.parseFloat(listPrescriptionDOs.get(position).getDosage2())%1 == 0 ? ""+((int)Float.parseFloat(listPrescriptionDOs.get(position).getDosage2()+"")) : listPrescriptionDOs.get(position).getDosage2()+"";
        }catch (Exception ex){}
        String dosage4 ="";
        try {
            dosage4 = Float.parseFloat(listPrescriptionDOs.get(position).getDosage4())%1 == 0 ? ""+((int)Float.parseFloat(listPrescriptionDOs.get(position).getDosage4()+"")) : listPrescriptionDOs.get(position).getDosage4()+"";
        }catch (Exception ex){}
        holder.tvDosage.setText(dosage1 + " - " + dosage2 + " - " +
                dosage4  + "   " +
                strBeforeAfterDuration);
        holder.tvDesc.setText(listPrescriptionDOs.get(position).getDiagnostic());


        // Uses the position captured at bind time; notifyDataSetChanged rebinds every visible row,
        // so the listeners pick up the shifted positions after a removal.
        holder.ivClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Removing the entry mutates the caller's list, because the adapter holds that
                // list by reference.
                listPrescriptionDOs.remove(position);
                notifyDataSetChanged();
                Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                tvNoOfMedicines.setText(" ( " + listPrescriptionDOs.size() + " ) ");

                if (listPrescriptionDOs.size() == 0)
                    prescriptionFragment.showHideLabTestLayout(false);
                else
                    prescriptionFragment.showHideLabTestLayout(true);

            }
        });
            holder.ivEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                // Passes the row's timestamp key together with the object, so the fragment can
                // locate the entry it is editing.
                editPrescriptioncell.setvaluetoviews(listPrescriptionDOs.get(position).getRowtimemilliseconds(), listPrescriptionDOs.get(position));

            }
        });

        return convertView;
    }

    /**
     * Swaps in a new list reference; later removals then affect this new list, not the original.
     */
    public void refreshAdapter(ArrayList<PrescriptionDO> listPrescriptionDOs) {
        this.listPrescriptionDOs = listPrescriptionDOs;
        notifyDataSetChanged();
    }

    /**
     * Set in the constructor to the same fragment as prescriptionFragment; the edit button uses
     * it.
     */
    EditPrescriptioncell editPrescriptioncell;


    /**
     * Caches the cell's views in the convertView tag, so recycled rows skip the findViewById
     * calls.
     */
    private static class ViewHolder {
        public TextView tvMedicineName;
        public TextView tvDuration;
        public TextView tvDosage;
        public TextView tvDesc;
        public ImageView ivEdit, ivClose;
    }

}
