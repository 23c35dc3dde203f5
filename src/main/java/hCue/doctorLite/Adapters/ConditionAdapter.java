/*
 * Shows practice conditions for picking inside the SelectConditon screen and returns the pick as
 * that screen's result. addArrayofConditions loads a full list and a filtered copy, and
 * filtertheConditions narrows the copy by prefix. A tap puts the chosen condition, along with the
 * childpos and pos given at construction, into the result intent and then finishes the screen.
 */
package hCue.doctorLite.Adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import hCue.doctorLite.DOA.RowItem;
import hCue.doctorLite.R;
import hCue.doctorLite.SelectConditon;

import java.util.ArrayList;

public class ConditionAdapter  extends RecyclerView.Adapter<ConditionAdapter.ViewHolder> {
	private Activity context;
	private ArrayList<RowItem> practiceConditions;
	private ArrayList<RowItem> filteredConditions;
	/**
	 * These values are not used here; they are handed back unchanged in the result intent under
	 * the keys "childpos" and "pos".
	 */
	private int childpos,pos;
	public static class ViewHolder extends RecyclerView.ViewHolder {

		public TextView tvProcedureName;
		public ViewHolder(View itemView) {
			super(itemView);
			tvProcedureName = (TextView) itemView.findViewById(R.id.tvProcedureName);
		}


	}

	public ConditionAdapter(SelectConditon context,int childpos,int pos) {
		this.context = context;
		this.childpos = childpos;
		this.pos = pos;

	}

	@Override
	public ConditionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.treatmentcell, null);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ConditionAdapter.ViewHolder holder, final int position) {
		holder.tvProcedureName.setText(filteredConditions.get(position).getPracticeCondition().getCndDesc());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("result", filteredConditions.get(position).getPracticeCondition());
				intent.putExtra("childpos",childpos);
				intent.putExtra("pos",pos);
				context.setResult(Activity.RESULT_OK, intent);
				context.finish();
			}
		});
	}

	@Override
	public int getItemCount() {
		// Both lists stay null until addArrayofConditions runs, so the count is zero before then.
		if(filteredConditions==null || filteredConditions.isEmpty())
		{
			return  0;
		}
		return  filteredConditions.size();
	}

	public  void addArrayofConditions(ArrayList<RowItem> conditions)
	{
		// Fresh lists replace any earlier ones, so a second call swaps the data instead of
		// appending to it.
		practiceConditions = new ArrayList<>();
		filteredConditions = new ArrayList<>();
		practiceConditions.addAll(conditions);
		filteredConditions.addAll(conditions);
		notifyDataSetChanged();
	}

	public void filtertheConditions(String charText) {
		// Filtering before any data has been loaded does nothing.
		if(filteredConditions==null || practiceConditions ==null)
		{
			return;
		}
		filteredConditions.clear();
		filteredConditions.addAll(practiceConditions);
		for (RowItem conditon : practiceConditions) {
			// Matching is a case-insensitive prefix test: the query "di" keeps "Diabetes" and
			// drops "Asthma".
			if (conditon.getPracticeCondition().getCndDesc().toLowerCase().startsWith(charText.toLowerCase())) {

			} else {
				filteredConditions.remove(conditon); // remove non-matching condition
			}
		}
		notifyDataSetChanged();
	}
}
