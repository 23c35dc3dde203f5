/*
 * Lets the user pick one doctor speciality and returns it to the caller. onCreate sets up the
 * list, the search box and the close control, and starts callSpecialityLookup when online. Lookup
 * results are stored as the full list. Each text change shows either the full list or a filtered
 * copy from filterListByName through SpecialityAdapter.refreshAdapter. Tapping a row finishes with
 * RESULT_OK and the chosen DoctorSpecialityType in the "Data" extra; the close control finishes
 * with RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.DoctorSpecialityType;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit.client.Response;

public class ChooseSpecility extends AppCompatActivity{
	
	private LinearLayout llClose;
	private TextView tvTitle;
	private EditText etSpecilaitySearch;
	private ListView lvSearchList;
	/**
	 * The full lookup result. It starts empty and is replaced only by a non-empty response.
	 */
	private ArrayList<DoctorSpecialityType> doctorSpecialityTypes;
	private SpecialityAdapter specialityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choosespecility);

		llClose = (LinearLayout) findViewById(R.id.llClose);

		tvTitle = (TextView) findViewById(R.id.tvTitle);

		lvSearchList = (ListView) findViewById(R.id.lvSearchList);

		etSpecilaitySearch = (EditText) findViewById(R.id.etSpecilaitySearch);

		doctorSpecialityTypes = new ArrayList<DoctorSpecialityType>();
		specialityAdapter = new SpecialityAdapter(ChooseSpecility.this);
		lvSearchList.setAdapter(specialityAdapter);
		// Offline, only a toast is shown and the list stays empty.
		if (Connectivity.isConnected(ChooseSpecility.this))
				callSpecialityLookup();
		 else 
			Toast.makeText(ChooseSpecility.this, "No Internet Connection", Toast.LENGTH_LONG).show();

			llClose.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					setResult(RESULT_CANCELED,intent);
					finish();
				}
			});

		etSpecilaitySearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Non-empty text shows a filtered copy; clearing the box shows the full list
				// again.
				if(s.toString()!=null && s.toString().length()!=0){
					ArrayList<DoctorSpecialityType> list;
					list = filterListByName(s.toString());
					specialityAdapter.refreshAdapter(list);
				}else{
					specialityAdapter.refreshAdapter(doctorSpecialityTypes);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override public void afterTextChanged(Editable s) {}
		});
	}
	
	private void callSpecialityLookup(){
		RestClient.getAPI("https://lookup-api.example").getDoctorSpeciality( new RestCallback<ArrayList<DoctorSpecialityType>>() {
			
			@Override
			public void failure(RestError restError) {
				// A failed lookup is only logged, and the list stays as it was.
				Log.e(" getDoctorSpeciality", restError.getErrorMessage());
			}

			@Override
			public void success(ArrayList<DoctorSpecialityType> doctorspecialityTypes,Response response) {
				if(doctorspecialityTypes!=null && !doctorspecialityTypes.isEmpty()){
					doctorSpecialityTypes = doctorspecialityTypes;
					if(doctorSpecialityTypes!= null && doctorSpecialityTypes.size()!= 0){
						String text = etSpecilaitySearch.getText().toString();
						// Any text typed before the results arrived is applied at once, so an
						// early search is not lost.
						specialityAdapter.refreshAdapter(text.length()!=0 ? filterListByName(text) : doctorSpecialityTypes);
					}
				}
			}
		});
	}
	
	@Override
	public void onBackPressed(){
		super.onBackPressed();
		Intent intent=new Intent();
		setResult(RESULT_CANCELED,intent);
		finish();
	}

	public class SpecialityAdapter extends BaseAdapter {
		private Context context;
		/**
		 * This list shadows the activity's full list. It holds whichever list refreshAdapter got
		 * last, either full or filtered.
		 */
		private ArrayList<DoctorSpecialityType> doctorSpecialityTypes = new ArrayList<DoctorSpecialityType>();

		public SpecialityAdapter(Context context) {
			this.context = context;
		}

		@Override public long getItemId(int position){
			return position;
		}

		@Override public Object getItem(int position){
			return position;
		}

		@Override
		public View getView(final int position, View convertView,ViewGroup parent) {
			// A new cell is inflated for every row; convertView is not reused.
			convertView = LayoutInflater.from(context).inflate(R.layout.treatmentcell, null);

			TextView tvProcedureName = (TextView) convertView.findViewById(R.id.tvProcedureName);
			tvProcedureName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			tvProcedureName.setText(doctorSpecialityTypes.get(position).getDoctorSpecialityDesc());

			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					// position indexes the list currently shown, so a filtered tap returns the row
					// the user saw.
					intent.putExtra("Data",(Serializable)doctorSpecialityTypes.get(position));
					setResult(RESULT_OK,intent);
					finish();
				}
			});
			return convertView;
		}

		public void refreshAdapter(ArrayList<DoctorSpecialityType> doctorSpecialityTypes) {
			this.doctorSpecialityTypes = doctorSpecialityTypes;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// Returns 0 for a null or empty list.
			return doctorSpecialityTypes != null && doctorSpecialityTypes.size() > 0 ? doctorSpecialityTypes.size() : 0;
		}
	}

	/**
	 * Returns a new list of matching entries in their original order, leaving the full list
	 * unchanged. Matching is a case-insensitive substring test on the description; for example,
	 * "card" matches "Cardiology".
	 */
	public ArrayList<DoctorSpecialityType> filterListByName(String text) {

		ArrayList<DoctorSpecialityType> filterList = new ArrayList<DoctorSpecialityType>();
		for (int i = 0; i< doctorSpecialityTypes.size(); i++) {
			DoctorSpecialityType doctorSpecialityType = new DoctorSpecialityType();
			doctorSpecialityType = doctorSpecialityTypes.get(i);
			if (doctorSpecialityType.getDoctorSpecialityDesc().toLowerCase().contains(text.toLowerCase())) {
				filterList.add(doctorSpecialityType);
			} 
		}
		return filterList;
	}
}
