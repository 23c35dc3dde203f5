/*
 * Lists the chosen soft-tissue sub-conditions, with a description, an optional notes field and a
 * delete button on each row. The list is shared with the fragment, which must implement
 * SoftTissuesInterface: each edit changes a SubCondition or the list itself, then hands the whole
 * list back through updateOthersSelList. Rows are inflated fresh on each getView call, without
 * view recycling.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.Fragments.SoftTissuesFragment;
import hCue.doctorLite.R;
import hCue.doctorLite.listener.SoftTissuesInterface;

import java.util.ArrayList;

public class OthersSelListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The same list object the caller passed in or gave to refreshList, not a copy, so removals
     * here change the caller's list too.
     */
    private ArrayList<SubCondition> list;
    private SoftTissuesFragment dentalChartFragment;
    private SoftTissuesInterface softTissuesInterface;

    public OthersSelListAdapter() {
    }

    public OthersSelListAdapter(FragmentActivity context, SoftTissuesFragment dentalChartFragment, ArrayList<SubCondition> list) {
        this.context = context;
        this.dentalChartFragment = dentalChartFragment;
        this.list = list;
        // Throws ClassCastException unless the fragment implements SoftTissuesInterface.
        softTissuesInterface = ((SoftTissuesInterface) dentalChartFragment);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SubCondition condition1 = list.get(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Because each call inflates a fresh row, each EditText gets exactly one TextWatcher and
        // keeps no listener from another row.
        View rowView = inflater.inflate(R.layout.soft_tissues_sel_list_item, parent, false);
        TextView tvDescription = (TextView) rowView.findViewById(R.id.tvDescription);
        final EditText etNotes = (EditText) rowView.findViewById(R.id.etNotes);
        ImageView ivNotes = (ImageView) rowView.findViewById(R.id.ivNotes);
        ImageView ivDelete = (ImageView) rowView.findViewById(R.id.ivDelete);

        tvDescription.setText(condition1.getSubConditionDesc());

        // The notes text is filled before the TextWatcher is attached, so binding does not fire
        // afterTextChanged; a hidden field is left empty.
        if (list.get(position).isNotesVisible()) {
            ivNotes.setBackgroundResource(R.drawable.notes_on);
            etNotes.setVisibility(View.VISIBLE);
            etNotes.setText(condition1.getSubConditionNotes());
        } else {
            ivNotes.setBackgroundResource(R.drawable.notes_off);
            etNotes.setVisibility(View.GONE);
        }


        etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit stores the trimmed text, so ' sore ' becomes 'sore', and reports the
                // list with false.
                condition1.setSubConditionNotes(etNotes.getText().toString().trim());
                softTissuesInterface.updateOthersSelList(list, false);
            }
        });

        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment learns of the item, with the value 2, while it is still in the
                // list; the shortened list is then reported with true.
                softTissuesInterface.deleteSelItem(list.get(position), 2);
                list.remove(position);  //remove sel item from this list
                softTissuesInterface.updateOthersSelList(list, true);

            }
        });

        ivNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An open notes field closes only when its trimmed text is blank, so a tap on a
                // field with text leaves it open. A closed field always opens.
                if (list.get(position).isNotesVisible()) {
                    if (etNotes.getText().toString().trim().isEmpty()) {
                        etNotes.setVisibility(View.GONE);
                        ivNotes.setBackgroundResource(R.drawable.notes_off);
                        list.get(position).setNotesVisible(false);
                    }
                } else {
                    etNotes.setVisibility(View.VISIBLE);
                    ivNotes.setBackgroundResource(R.drawable.notes_on);
                    list.get(position).setNotesVisible(true);
                }

                softTissuesInterface.updateOthersSelList(list, true);
            }
        });

        return rowView;
    }

    /**
     * Replaces the reference without copying, so the adapter then shares the new list with the
     * caller.
     */
    public void refreshList(ArrayList<SubCondition> list) {
        this.list = list;
        notifyDataSetChanged();
    }
}
