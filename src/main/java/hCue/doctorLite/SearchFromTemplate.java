/*
 * Shows a searchable list of diagnosis notes for the doctor id stored in preferences, and returns
 * the text in the search box to the caller. initialize wires the views, starts the request when a
 * connection exists, and registers the text watcher last. The request callback stores the full
 * list in arrayDiagnosis and refreshes the adapter through the same filterListByName the watcher
 * uses. Tapping a row copies its description into the box, which re-filters the list. Save returns
 * the box text as SELECTED_DIAGNOSIS with RESULT_OK, and back returns RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.Diagnosis;
import hCue.doctorLite.Model.DiagnosisListResponse;
import hCue.doctorLite.Model.GetDiagnosisRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class SearchFromTemplate extends BaseActivity
{

	private View llAllSearch;
	private SearchTemplateAdapter searchTemplateAdapter;
	private RecyclerView mRecyclerView;
	private LinearLayout llClearAddess;
	private EditText edtData1;
	/**
	 * Full list from the last non-empty response. It starts empty and is the source that every
	 * filter reads from.
	 */
	private ArrayList<Diagnosis> arrayDiagnosis;

	@Override
	public void initialize()
	{
		llAllSearch = getLayoutInflater().inflate(R.layout.template_search,null, false);
		llBody.addView(llAllSearch, layoutParams);
		edtData1 = (EditText) findViewById(R.id.edtData1);
		mRecyclerView = (RecyclerView) findViewById(R.id.rvLocationlist);
		llClearAddess = (LinearLayout) findViewById(R.id.llClearAddess);

		Preference spMngr = new Preference(this);
		// Falls back to 0 when no id is stored; the same value is sent as both DoctorID and USRId.
		int DOC_ID = spMngr.getIntFromPreference("DOCTOR_ID", 0);

		if(Connectivity.isConnected(this))
		{
			// The request is asynchronous, and its callback uses searchTemplateAdapter and
			// arrayDiagnosis, which are created further down in this method.
			callgetDiagnosisList(DOC_ID);
		}
		else
		{
			ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
		}

		// Returning true consumes the whole gesture, so the box is cleared once, on release. The
		// empty text then makes the watcher show the full list.
		llClearAddess.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP) {
					edtData1.setText("");
				}
				return true; // consume touch event
			}
		});



		llBack.setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View arg0)
			{
				hidesoftInput();
				Intent intent = new Intent();
				// Cancels with an empty intent, so the caller gets no selection back.
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});

		searchTemplateAdapter = new SearchTemplateAdapter();
		arrayDiagnosis = new ArrayList<Diagnosis>();

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(mLayoutManager);
		mRecyclerView.setAdapter(searchTemplateAdapter);

		tv_title.setText("DIAGNOSIS NOTES");
		edtData1.setHint("Search Diagnosis Notes");

		// The watcher is added further down, so this prefill does not filter here. The list is
		// filtered by this text once loading finishes.
		if(getIntent().hasExtra("Text"))
		{
			edtData1.setText(getIntent().getStringExtra("Text"));
		}
		// Puts the cursor after any prefilled text.
		edtData1.setSelection(edtData1.getText().length());

		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		llSave.setVisibility(View.VISIBLE);

		llSave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Returns whatever is in the box, whether typed or copied from a row, rather than
				// a Diagnosis object.
				intent.putExtra("SELECTED_DIAGNOSIS",edtData1.getText().toString());
				setResult(RESULT_OK,intent);
				finish();
			}
		});

		edtData1.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Empty text shows the full list. Any other text keeps notes whose description
				// contains it, ignoring case; for example, "fe" keeps a note described as "Fever".
				if(s.toString() != null && s.toString().length() != 0) {
					ArrayList<Diagnosis> list = filterListByName(s.toString());
					searchTemplateAdapter.refreshAdapter(list);
				}else{
					searchTemplateAdapter.refreshAdapter(arrayDiagnosis);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void callgetDiagnosisList(int DOC_ID)
	{
		// The hospital ID is set only when the first doctor address has ext details with hospital
		// info. Otherwise the request goes out without one.
		showLoader("");		
		GetDiagnosisRequest getDiagnosisRequest = new GetDiagnosisRequest();
		getDiagnosisRequest.setDoctorID(DOC_ID);
		getDiagnosisRequest.setUSRId(DOC_ID);
		if(LoginResponse.getInstance(SearchFromTemplate.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(SearchFromTemplate.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null)
		{
			getDiagnosisRequest.setHospitalID(LoginResponse.getInstance(SearchFromTemplate.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
		}
		
		RestClient.getAPI("https://chart.api.example").getDoctorDiagnosisList(getDiagnosisRequest, new RestCallback<DiagnosisListResponse>() {

			@Override
			public void failure(RestError restError) {

				hideLoader();
				Toast.makeText(SearchFromTemplate.this, "Unable to load diagnosis notes. Please try again.", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void success(DiagnosisListResponse getdiagnosisResponse, Response arg1) {
				// A null or empty response keeps the current list, which starts out empty. The
				// loader is hidden on every path, and a failure shows a short message.
				if(getdiagnosisResponse != null && getdiagnosisResponse.getArrayDiagnosis() != null && !getdiagnosisResponse.getArrayDiagnosis().isEmpty())
				{
					arrayDiagnosis = getdiagnosisResponse.getArrayDiagnosis();					
					// Re-applies the current box text so a prefilled "Text" extra filters the
					// fresh list. For example, a prefill of "cold" shows only notes whose
					// description contains "cold".
					searchTemplateAdapter.refreshAdapter(edtData1.getText().length() == 0 ? arrayDiagnosis : filterListByName(edtData1.getText().toString()));
				}
				hideLoader();
			}
		});
	}
	public class SearchTemplateAdapter extends RecyclerView.Adapter<SearchFromTemplate.ItemViewHolder>
	{
		/**
		 * Rows currently displayed. This is null until the first refresh, and getItemCount reports
		 * null or empty as zero rows.
		 */
		private ArrayList<Diagnosis> filterArray;

		@Override
		public SearchFromTemplate.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) 
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_diagnosistemplate, parent,false);
			SearchFromTemplate.ItemViewHolder ivh = new SearchFromTemplate.ItemViewHolder(view);
			return ivh;
		}

		@Override
		public void onBindViewHolder(SearchFromTemplate.ItemViewHolder vh, final int position) 
		{
			// bind stores the item as the row's tag, and the next two lines set the visible title
			// and description.
			vh.bind(filterArray.get(position));
			vh.tvtitle.setText(filterArray.get(position).getDiagnosisTitle() );
			vh.tvdescription.setText(filterArray.get(position).getDescription());
			vh.predictedRow.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v) 
				{
					// Copies this row's description into the box. That fires the watcher, which
					// narrows the list to notes whose description contains it. The position is the
					// one captured when the row was bound.
					edtData1.setText(filterArray.get(position).getDescription());
				}
			});
		}
		@Override
		public int getItemCount() 
		{
			if(filterArray != null && !filterArray.isEmpty())
			{
				return filterArray.size();
			}
			return 0;
		}	

		/**
		 * Keeps the passed list itself as the displayed rows and redraws all of them.
		 */
		public void refreshAdapter(ArrayList<Diagnosis> filterArray)
		{
			this.filterArray  = filterArray;
			this.notifyDataSetChanged();
		}

	}
	public class ItemViewHolder extends RecyclerView.ViewHolder 
	{
		public  TextView tvtitle , tvdescription;
		public LinearLayout predictedRow;
		public ItemViewHolder(View v) 
		{
			super(v);
			predictedRow = (LinearLayout) v.findViewById(R.id.predictedRow);
			tvtitle = (TextView) v.findViewById(R.id.tvtitle);
			tvdescription = (TextView) v.findViewById(R.id.tvdescription);
			tvtitle.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
			tvdescription.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		}

		public void bind(Diagnosis item) 
		{
			tvdescription.setText(item.getDiagnosisTitle());
			predictedRow.setTag(item);
		}
	}

	@Override
	public void bindControls()
	{

	}
	/**
	 * Builds a new list of notes whose description contains the text, ignoring case, in their
	 * original order. It returns empty while arrayDiagnosis is empty and expects each description
	 * to be non-null.
	 */
	public ArrayList<Diagnosis> filterListByName(String text)
	{
		ArrayList<Diagnosis> temp = new ArrayList<Diagnosis>();
		for(int i = 0 ;i<arrayDiagnosis.size();i++)
		{
			Diagnosis diagnosis= arrayDiagnosis.get(i);
			String name = diagnosis.getDescription();
			if(name.toLowerCase().contains(text.toLowerCase()) ) {
				temp.add(diagnosis);
			}
		}
		return temp;
	}
}
