/*
 * Shows one row per lab test in a prescription list, backed by a list the caller passes in and
 * reads back. Each row binds the test name, notes and lab name, and wires three controls. Tapping
 * the lab name opens SearchLab through the fragment. The edit icon hands the row to the fragment
 * through the Editcell interface. The close icon removes the row, then updates the count label,
 * the list height and whether the lab section shows. The fragment handles results and layout
 * changes.
 */
package hCue.doctorLite.Adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.Fragments.LabFragment;
import hCue.doctorLite.R;
import hCue.doctorLite.SearchLab;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Editcell;
import hCue.doctorLite.Utils.Utils;

import java.util.ArrayList;

public class LabTestAdapter extends BaseAdapter {

    private Context context;
    private ListView lvPrescriptions;

    private ArrayList<LabCasePresDO> listLabCaseDO;
    private TextView tvCount;
    private boolean aBoolean;
    private Dialog dialog;
    private LabFragment labcontext;
    Editcell editcell;

    public LabTestAdapter(ListView lvPrescriptions, Context context,
                          LabFragment ctx, ArrayList<LabCasePresDO> listLabCaseDO, TextView tvCount) {
        this.context = context;
        this.lvPrescriptions = lvPrescriptions;
        this.listLabCaseDO = listLabCaseDO;
        this.tvCount = tvCount;
        // The same fragment is kept under two types, which compiles only because LabFragment is an
        // Editcell: edit clicks go through the interface, while layout toggles and activity
        // launches use the fragment type.
        this.editcell = ctx;
        this.labcontext = ctx;
    }

    public int getCount() {

        // A null list counts as empty, so the ListView shows no rows instead of failing.
        if (listLabCaseDO != null && listLabCaseDO.size() > 0) {
            return listLabCaseDO.size();
        } else {
            return 0;
        }
    }

    public Object getItem(int position) {
        // Returns the position itself, not the LabCasePresDO, so callers must index the list
        // themselves.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        final ViewHolder holder;
        // Views are looked up and given their typeface only when a row is first inflated; recycled
        // rows reuse the holder stored in the tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.lab_list_cell, null);
            holder = new ViewHolder();
            holder.tvLabName = (TextView) view.findViewById(R.id.tvLabName);
            holder.tvDesc = (TextView) view.findViewById(R.id.tvDesc);
            holder.ivEdit = (ImageView) view.findViewById(R.id.ivEdit);
            holder.ivClose = (ImageView) view.findViewById(R.id.ivClose);
            holder.etLabType = (EditText) view.findViewById(R.id.etLabType);
            holder.tvPharmaType = (TextInputLayout) view.findViewById(R.id.tvPharmaType);

            holder.tvLabName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvPharmaType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDesc.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.etLabType.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);


            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // The lab section's visibility is re-evaluated on every row bind.
        if (listLabCaseDO.size() == 0) {
            labcontext.showHideLabTestLayout(false);
        } else
            labcontext.showHideLabTestLayout(true);


        holder.tvLabName.setText(listLabCaseDO.get(position).getLabTestName());
        holder.tvDesc.setText(listLabCaseDO.get(position).getLabNotes()+" ");
        holder.etLabType.setText(listLabCaseDO.get(position).getLabName());



        // Listeners are replaced on each bind, so the captured position always matches the row a
        // recycled view currently shows.
        holder.etLabType.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(context, SearchLab.class);
                intent.putExtra("isFromLabName", true);
                intent.putExtra("Position", position);
                // Starting from the fragment sends the result for request code 777 to LabFragment;
                // the Position extra tells it which row to update.
                labcontext.startActivityForResult(intent, 777);
            }
        });

        holder.ivEdit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editcell.setvaluetoviews(listLabCaseDO.get(position).getRowTimemilliseconds(), listLabCaseDO.get(position));
            }
        });

        holder.ivClose.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Order matters: remove, notify, then relabel the count (three tests become
                // "(2)"), re-measure the list height since it is sized to its children, and hide
                // the section once the last test is gone.
                listLabCaseDO.remove(position);
                LabTestAdapter.this.notifyDataSetChanged();
                tvCount.setText("(" + listLabCaseDO.size() + ")");
                Utils.setListViewHeightBasedOnChildren(lvPrescriptions);
                if (listLabCaseDO.size() == 0) {
                    labcontext.showHideLabTestLayout(false);
                } else {
                    labcontext.showHideLabTestLayout(true);
                }
            }
        });
        return view;
    }


    public void refreshAdapter(ArrayList<LabCasePresDO> listLabCaseDO) {
        // Only the reference is swapped, so later removals act on the new list.
        this.listLabCaseDO = listLabCaseDO;
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        public TextView tvLabName;
        public TextView tvDesc;
        public EditText etLabType;
        public ImageView ivEdit;
        public ImageView ivClose;
        public TextInputLayout tvPharmaType;

    }
}
