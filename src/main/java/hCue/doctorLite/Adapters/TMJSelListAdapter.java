/*
 * Lists the selected SubCondition entries, each with a description, an optional notes box, a notes
 * toggle and a delete icon. Every change goes back through SoftTissuesInterface. Typing stores the
 * trimmed notes on the item and calls updateTMJSelList with false, while delete and the notes
 * toggle call it with true. Delete first reports the item through deleteSelItem and then removes
 * it from the shared list.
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

public class TMJSelListAdapter extends BaseAdapter {

    private SoftTissuesFragment softTissuesFragment;
    private SoftTissuesInterface softTissuesInterface;
    private ArrayList<SubCondition> list;
    private Context context;

    /**
     * The FragmentActivity is the Context for inflation; the fragment is kept both as itself and
     * as the callback.
     */
    public TMJSelListAdapter(FragmentActivity softTissuesFragment, SoftTissuesFragment softTissuesFragment1, ArrayList<SubCondition> list) {
        this.context = softTissuesFragment;
        this.softTissuesFragment = softTissuesFragment1;
        this.list = list;
        softTissuesInterface = softTissuesFragment1;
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
        final SubCondition subCondition = list.get(position);
        // A fresh row is inflated on every call and convertView is not reused, so each EditText
        // gets exactly one TextWatcher, tied to this position's item.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = mInflater.inflate(R.layout.soft_tissues_sel_list_item, parent, false);
        TextView tvDescription = convertView.findViewById(R.id.tvDescription);
        TextView tvSelection = convertView.findViewById(R.id.tvSelection);
        final EditText etNotes = convertView.findViewById(R.id.etNotes);
        final ImageView ivNotes = convertView.findViewById(R.id.ivNotes);
        ImageView ivDelete = convertView.findViewById(R.id.ivDelete);
        tvDescription.setText(subCondition.getSubConditionDesc());
        // The notes text is filled in on both branches, so a hidden box already holds the saved
        // text when it is shown.
        if (subCondition.isNotesVisible()) {
            ivNotes.setBackgroundResource(R.drawable.notes_on);
            etNotes.setVisibility(View.VISIBLE);
            etNotes.setText(subCondition.getSubConditionNotes());
        } else {
            ivNotes.setBackgroundResource(R.drawable.notes_off);
            etNotes.setText(subCondition.getSubConditionNotes());
            etNotes.setVisibility(View.GONE);
        }

        // Added after the initial setText, so binding does not trigger it; the setText in the
        // notes toggle does trigger it and saves the same text again.
        etNotes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                subCondition.setSubConditionNotes(etNotes.getText().toString().trim());
                // Passes false on every keystroke, whereas delete and the notes toggle pass true.
                softTissuesInterface.updateTMJSelList(list, false);
            }
        });
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is reported before removal, while position still points at it.
                softTissuesInterface.deleteSelItem(list.get(position), 0);
                list.remove(position);
                softTissuesInterface.updateTMJSelList(list, true);
            }
        });
        ivNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notes can only be hidden again while they are empty
                if (subCondition.isNotesVisible()) {
                    if (etNotes.getText().toString().trim().isEmpty()) {
                        etNotes.setVisibility(View.GONE);
                        ivNotes.setBackgroundResource(R.drawable.notes_off);
                        subCondition.setNotesVisible(false);
                    }
                } else {
                    etNotes.setVisibility(View.VISIBLE);
                    ivNotes.setBackgroundResource(R.drawable.notes_on);
                    subCondition.setNotesVisible(true);
                    etNotes.setText(subCondition.getSubConditionNotes());
                }
                softTissuesInterface.updateTMJSelList(list, true);
            }
        });

        return convertView;
    }

    /**
     * Replaces the list reference rather than copying it, then redraws every row.
     */
    public void refreshList(ArrayList<SubCondition> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    class ViewHolder {
    }
}
