/*
 * Lists the selected mucosa sub-conditions, each with its direction, an optional notes box and a
 * delete icon. Every row is built fresh, and all edits write straight into the shared SubCondition
 * list. Each change is then pushed to the fragment through
 * SoftTissuesInterface.updateMucosaSelList, with false after typing and true after a click.
 */
package hCue.doctorLite.Adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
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

@SuppressLint("InflateParams")
public class MucosaSelListAdapter extends BaseAdapter{
    
    private Context context;
    private SoftTissuesInterface softTissuesInterface;
    private SoftTissuesFragment dentalChartFragment;
    /**
     * Leaves context, list and interface null.
     */
    public MucosaSelListAdapter() {
    	
    }

	private ArrayList<SubCondition> list;
    
    /**
     * initializes the properties
     * @param context
     * @param dentalChartFragment
     * @param list
     */
    public MucosaSelListAdapter(FragmentActivity context,SoftTissuesFragment dentalChartFragment,ArrayList<SubCondition>list) {
        this.context = context;
        this.dentalChartFragment = dentalChartFragment;
        this.list = list;
        // Throws ClassCastException if the fragment does not implement SoftTissuesInterface.
        softTissuesInterface = (SoftTissuesInterface)dentalChartFragment;
    }
        
    
    @Override
    public int getCount() {
    return list.size();
    }


    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @SuppressLint("InflateParams")
	@Override
    public View getView(final int index, View view, ViewGroup parent) {
     final SubCondition subCondition =   (SubCondition) list.get(index);
     LayoutInflater inflater = (LayoutInflater) context                 
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
     
     // A new row is inflated on every call and the passed-in view is ignored, so no row state or
     // listeners carry over.
     View vi = inflater.inflate(R.layout.soft_tissues_sel_list_item, parent,false);
     
     TextView tvDescription= (TextView)vi.findViewById(R.id.tvDescription);
     
     TextView tvSelection= (TextView)vi.findViewById(R.id.tvSelection);

     final EditText etNotes= (EditText)vi.findViewById(R.id.etNotes);

     final ImageView ivNotes= (ImageView)vi.findViewById(R.id.ivNotes);
     ImageView ivDelete= (ImageView)vi.findViewById(R.id.ivDelete);
     
     tvDescription.setText(subCondition.getSubConditionName()+" - ");
     tvSelection.setText(subCondition.getDrctn());
     
     // Only "Normal", in any letter case, is green; any other value, including a missing
     // direction, is red.
     if(subCondition!=null && subCondition.getDrctn()!=null && subCondition.getDrctn().equalsIgnoreCase("Normal")){
    	 tvSelection.setTextColor(Color.parseColor("#4ebb50"));
     }else{
    	 tvSelection.setTextColor(Color.RED);
     }
     if(list.get(index).isNotesVisible()) {
     	ivNotes.setBackgroundResource(R.drawable.notes_on);      
     	etNotes.setVisibility(View.VISIBLE);
     	// This text is set before the watcher is attached, so restoring saved notes does not fire
     	// the callback.
     	etNotes.setText(subCondition.getSubConditionNotes()!=null ? subCondition.getSubConditionNotes() : "");
     } else{     
     	ivNotes.setBackgroundResource(R.drawable.notes_off);
     	etNotes.setVisibility(View.GONE);
     }


    etNotes.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}
			@Override
			public void afterTextChanged(Editable et) {
				// Every edit stores the trimmed text, so "ulcer " is saved as "ulcer".
				subCondition.setSubConditionNotes(etNotes.getText().toString().trim());
				softTissuesInterface.updateMucosaSelList(list,false);
			}
		});

     ivDelete.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
        	 // The callback receives the item before it leaves the list; index is fixed at bind
        	 // time.
        	 softTissuesInterface.deleteSelItem(list.get(index),1);
        	 list.remove(index);
        	 softTissuesInterface.updateMucosaSelList(list,true);
         }
     });
     
     ivNotes.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View v) {
         	if(list.get(index).isNotesVisible()) {
         		// An open notes box stays open while it holds text; it closes only when blank
         		// after trimming.
         		if(etNotes.getText().toString().trim().isEmpty()){
         			etNotes.setVisibility(View.GONE);
         			ivNotes.setBackgroundResource(R.drawable.notes_off);
         			list.get(index).setNotesVisible(false);
         		}
         	}
         	else {
         		etNotes.setVisibility(View.VISIBLE);
         		ivNotes.setBackgroundResource(R.drawable.notes_on);
         		list.get(index).setNotesVisible(true);
         		// The watcher is attached by now, so this also fires afterTextChanged, which
         		// stores the trimmed notes and calls the update with false before the update with
         		// true below.
         		etNotes.setText(subCondition.getSubConditionNotes());
         	}
        	// Runs in both branches, even when an open box with text was left unchanged.
        	softTissuesInterface.updateMucosaSelList(list,true);
         }
     });
     
     return vi;
    }


    public void refreshList(ArrayList<SubCondition> list) {
		// Replaces the reference; later edits and deletions act on the new list.
		this.list = list;
		notifyDataSetChanged();
	}
    
    @Override
    public long getItemId(int i) {
        return i;
    }
    
}
