/*
 * Lets the user pick a lab from the lab lookup for the stored doctor id, filtering by lab name as
 * they type. initialize wires the views and starts the lookup when a connection exists. On success
 * the rows are stored in filteredPatients and a TestResultsAdapter is built over them. The text
 * watcher filters filteredPatients by name and swaps the adapter's list. Tapping a row returns
 * that LabTestResponseDO as "LabName", together with the "Position" extra the screen was opened
 * with.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import hCue.doctorLite.DOA.LabTestResponseDO;
import hCue.doctorLite.DOA.LabTestResponseDO1;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;

import retrofit.client.Response;

public class SearchLab extends BaseActivity
{
	private View llAllSearch;
	private ListView lvLabList;
	private EditText edtData1;
	private LinearLayout llClearAddess;
	private TestResultsAdapter testResultsAdapter;
	/**
	 * Full rows from the last non-empty lookup. This stays null until then, and the watcher does
	 * nothing while it is null or empty.
	 */
	ArrayList<LabTestResponseDO> filteredPatients;
	private ImageView ivClose;
	private ProgressBar pbHeaderProgress;
	/**
	 * The caller's "Position" extra, or 0 if absent. It is echoed back unchanged with the result.
	 */
	private int Lposition;
	private Timer timer = new Timer();
	private final long DELAY = 1000;

	@Override
	public void initialize() {
		llAllSearch = getLayoutInflater().inflate(R.layout.searchlab, null, false);
		llBody.addView(llAllSearch);
		edtData1 = (EditText) findViewById(R.id.edtData1);
		llClearAddess = (LinearLayout) findViewById(R.id.llClearAddess);
		ivClose = (ImageView) llAllSearch.findViewById(R.id.ivClose);
		pbHeaderProgress = (ProgressBar) findViewById(R.id.pbHeaderProgress);
		lvLabList = (ListView) findViewById(R.id.lvLabList);

		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);

		Lposition = getIntent().getIntExtra("Position", 0);

		if (Connectivity.isConnected(this)) {
			// The list view is passed in so the callback can attach the adapter once the rows
			// arrive.
			callgetLabs(lvLabList);
		} else {

			hideLoader();
			ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
		}

		tv_title.setText("Select Lab");
		edtData1.setHint("Enter Lab");

		llClearAddess.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {

				// Clears only on release, while every touch event is consumed. The watcher then
				// shows all rows, because every name contains the empty string.
				if (event.getAction() == MotionEvent.ACTION_UP) {
					edtData1.setText("");
				}

				return true; // consume touch event
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				hidesoftInput();
				Intent intent = new Intent();

				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});

		edtData1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				// This guard also ensures testResultsAdapter exists, since it is created only
				// after rows arrive.
				if (filteredPatients != null && filteredPatients.size() != 0) {
					ArrayList<LabTestResponseDO> list = filterListByName(s
							.toString());
					testResultsAdapter.refreshAdapterFilteredApplied(list);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});


	}

	private void callgetLabs(final ListView lvTest) {
		Preference spMngr = new Preference(this);

		RestClient.getAPI("https://integration.api.example").getLabLookup(spMngr.getIntFromPreference("DOCTOR_ID", 0), new RestCallback<LabTestResponseDO1>() {

			@Override
			public void failure(RestError restError) {
				hideLoader();
				ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
			}

			@Override
			public void success(LabTestResponseDO1 data, Response response) {
				hideLoader();
				// When the rows are empty, an alert is shown and no adapter is attached, so the
				// list stays blank and typing has no effect.
				if (data != null && data.getRows().size() > 0) {

					filteredPatients = data.getRows();

					testResultsAdapter = new TestResultsAdapter(SearchLab.this, data.getRows());

					lvTest.setAdapter(testResultsAdapter);
				} else {
					ShowAlertDialog("Oops!", "No Labs found.", R.drawable.worng);
				}
			}
		});
	}

	@Override
	public void bindControls()
	{

	}
	/**
	 * Keeps rows whose lab name contains the text, ignoring case; for example, "city" matches
	 * "City Diagnostics". The caller must ensure filteredPatients is non-null.
	 */
	public ArrayList<LabTestResponseDO> filterListByName(String text) {

		ArrayList<LabTestResponseDO> temp = new ArrayList<LabTestResponseDO>();
		for (int i = 0; i < filteredPatients.size(); i++) {
			LabTestResponseDO labTestResponseDO = new LabTestResponseDO();
			labTestResponseDO = filteredPatients.get(i);
			String name = labTestResponseDO.getLabDetails().getLabName();

			if (name.toLowerCase().contains(text.toLowerCase())) {
				temp.add(labTestResponseDO);
			}
		}
		return temp;
	}


	public class TestResultsAdapter extends BaseAdapter {

		private Context context;
		/**
		 * Rows currently shown. It starts as the full lookup and is replaced by each filter
		 * result.
		 */
		private ArrayList<LabTestResponseDO> originallistPatientCaserows;


		public TestResultsAdapter(Context context,
				ArrayList<LabTestResponseDO> list) {
			this.context = context;
			this.originallistPatientCaserows = list;
		}

		@Override
		public int getCount() {
			if (originallistPatientCaserows != null
					&& !originallistPatientCaserows.isEmpty()) {
				return originallistPatientCaserows.size();
			} else {
				return 0;
			}
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A new cell is inflated on every call and bound to the row at this position in the
			// current list.
			View cellView = LayoutInflater.from(context).inflate(R.layout.lab_test_list_cell, parent, false);
			TextView txtTestResult = (TextView) cellView.findViewById(R.id.tvAddress);

			txtTestResult.setText(originallistPatientCaserows.get(position).getLabDetails().getLabName());

			LinearLayout llLabcell = (LinearLayout) cellView.findViewById(R.id.llTestResults);
			setSpecificTypeFace(llLabcell, ApplicationConstants.WALSHEIM_MEDIUM);

			cellView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					// Sends the row from the currently shown, possibly filtered, list, so position
					// refers to the filtered order. The row is passed as a Serializable extra.
					intent.putExtra("LabName", (Serializable)originallistPatientCaserows.get(position));
					intent.putExtra("Position", Lposition);
					setResult(RESULT_OK, intent);
					finish();

				}
			});

			return cellView;
		}


		/**
		 * Swaps in the filtered list. It notifies through the activity's field, which holds this
		 * same adapter instance.
		 */
		public void refreshAdapterFilteredApplied(ArrayList<LabTestResponseDO> list) {
			this.originallistPatientCaserows = list;
			testResultsAdapter.notifyDataSetChanged();
		}

	}
}
