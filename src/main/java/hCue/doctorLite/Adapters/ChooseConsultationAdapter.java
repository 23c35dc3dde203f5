/*
 * Lists a patient's consultations as rows with radio buttons, tracking the chosen row through each
 * row's isselected flag and the lastselected field. Binding a row already flagged as chosen
 * records it in lastselected. A tap clears the flag on that row, sets it on the tapped one and
 * reports the choice through the listener. It then redraws every row so the old button unchecks.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import hCue.doctorLite.DOA.PatientCaseRow1;
import hCue.doctorLite.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class ChooseConsultationAdapter extends RecyclerView.Adapter<ChooseConsultationAdapter.ViewHolder> {
	private Context context;
	private ArrayList<PatientCaseRow1> listPatientCaserows;
	/**
	 * This is the row last bound as chosen or last tapped, and it is what getLastselected returns.
	 * It stays null until either happens.
	 */
	private PatientCaseRow1 lastselected = null;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yyyy");
	private SelectedConsultationListener mCallback;


	public static class ViewHolder extends RecyclerView.ViewHolder {

		public RadioButton rbtn_date;
		public TextView tv_status, tv_visitReason;
		/**
		 * These colors are captured from the layout when the holder is created, so a recycled row
		 * that was painted green can be reset.
		 */
		private final ColorStateList defaultStatusColors;

		public ViewHolder(View itemView) {
			super(itemView);
			rbtn_date = (RadioButton) itemView.findViewById(R.id.rbtn_date);
			tv_status = (TextView) itemView.findViewById(R.id.tv_status);
			defaultStatusColors = tv_status.getTextColors();
			tv_visitReason = (TextView) itemView.findViewById(R.id.tv_visitReason);
		}


	}
	public interface SelectedConsultationListener {
		void onConsultationClick(PatientCaseRow1 row);
	}

	public ChooseConsultationAdapter(Context context, ArrayList<PatientCaseRow1> listPatientCaserows,
	                                 SelectedConsultationListener listener) {
		this.context = context;
		this.listPatientCaserows = listPatientCaserows;
		this.mCallback = listener;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.consultation_recycler_view, null);
		ViewHolder vh = new ViewHolder(v);
		return vh;
	}

	// Replace the contents of a view (invoked by the layout manager)
	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		final PatientCaseRow1 patientCaseRow1 = listPatientCaserows.get(position);
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(patientCaseRow1.getConsultationDt());
		String strDate = dateFormat.format(cal.getTime());
		holder.rbtn_date.setText(strDate);
		// The status is compared ignoring case, and only the "On - going" wording is painted
		// green. Every other status gets the saved default colors back.
		if (patientCaseRow1.getStatus().equalsIgnoreCase("On - going")) {
			holder.tv_status.setTextColor(Color.parseColor("#4ebb50"));
		} else {
			holder.tv_status.setTextColor(holder.defaultStatusColors);
		}
		holder.tv_status.setText(patientCaseRow1.getStatus());
		// The checked state comes from the model flag rather than the button, because a recycled
		// button would otherwise keep an old check.
		holder.rbtn_date.setChecked(patientCaseRow1.isselected);
		if (patientCaseRow1.isselected) {
			lastselected = patientCaseRow1;
		}
		if (patientCaseRow1.getOtherVistReason() != null) {
			holder.tv_visitReason.setText("" + patientCaseRow1.getOtherVistReason());
		} else {
			holder.tv_visitReason.setText("");
		}
		holder.rbtn_date.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clearing the old row's flag before setting the new one leaves a single chosen
				// row. notifyDataSetChanged then rebinds every row, so the previously checked one
				// updates on screen.
				if (lastselected != null)
					lastselected.isselected = false;
				patientCaseRow1.isselected = true;
				lastselected = patientCaseRow1;
				mCallback.onConsultationClick(patientCaseRow1);
				notifyDataSetChanged();
			}
		});
	}


	@Override
	public int getItemCount() {
		// A null list counts as empty.
		return listPatientCaserows == null ? 0 : listPatientCaserows.size();
	}

	public PatientCaseRow1 getLastselected() {
		return lastselected;

	}
}
