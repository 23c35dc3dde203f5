/*
 * Shows the conditions for the first logged-in doctor in a ConditionAdapter and filters them as
 * the user types. initialize builds the adapter with the caller's "Childpostion" and "position"
 * extras. It then requests the full list with an empty startsWith prefix, and the callback hands
 * the result to the adapter. The text watcher passes the box text to the adapter's filter. Both
 * the toolbar back control and the hardware back key return RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import hCue.doctorLite.Adapters.ConditionAdapter;
import hCue.doctorLite.DOA.RowItem;
import hCue.doctorLite.Model.ConditionsResponse;
import hCue.doctorLite.Model.GetConditionRequest;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class SelectConditon extends BaseActivity {
	private EditText et_entercondition;
	private RecyclerView rv_conditions;
	private ImageView ivClear;
	private ConditionAdapter conditionAdapter;
	private ArrayList<RowItem> practiceConditions ;
	/**
	 * Caller extras, each defaulting to 0. They are handed to the adapter and not otherwise used
	 * here.
	 */
	private int childposition, position;

	@Override
	public void initialize() {
		LinearLayout llLevel0 = (LinearLayout) getLayoutInflater().inflate(
				R.layout.select_condition, null, false);
		llBody.addView(llLevel0, layoutParams);
		et_entercondition = (EditText) findViewById(R.id.et_entercondition);
		ivClear = (ImageView) findViewById(R.id.ivClear);
		rv_conditions = (RecyclerView) findViewById(R.id.rv_conditions);
		
		// The key is spelled "Childpostion" and must match the caller's key exactly, or the
		// default of 0 is used.
		childposition = getIntent().getIntExtra("Childpostion", 0);
		position = getIntent().getIntExtra("position", 0);

		conditionAdapter = new ConditionAdapter(SelectConditon.this, childposition, position);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(SelectConditon.this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_conditions.setLayoutManager(mLayoutManager);
		rv_conditions.setAdapter(conditionAdapter);
		

		llMenuicon.setVisibility(View.GONE);
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		tv_title.setText("Select Condition");
		
		// A single request at start-up with an empty prefix. Typing afterwards filters through the
		// adapter without sending new requests.
		callgetConditions("");
		
		
		ivClear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				et_entercondition.setText("");	
			}
		});

		llBack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				Intent intent = new Intent();
				setResult(RESULT_CANCELED, intent);
				finish();
			}
		});

		et_entercondition.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
									  int count) 
			{
				String sEnteredCourse = s.toString();
				// Both branches hand the adapter the current text, so clearing the box passes "".
				if (sEnteredCourse.length() > 0) {
					conditionAdapter.filtertheConditions(sEnteredCourse);
				} else {
					conditionAdapter.filtertheConditions("");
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



	@Override
	public void onBackPressed() {
		// Routes the hardware back key through the toolbar back handler, so both return
		// RESULT_CANCELED.
		llBack.performClick();
	}

	@Override
	public void bindControls() {
		
	}
	private void callgetConditions(final String startsWith) 
	{
		GetConditionRequest getConditionRequest = new GetConditionRequest();
		// Takes the first doctor entry and uses its id as both DoctorID and USRId.
		getConditionRequest.setDoctorID(LoginResponse.getInstance(SelectConditon.this).getArrdoctors().get(0).getDoctorID());		
		getConditionRequest.setUSRId(LoginResponse.getInstance(SelectConditon.this).getArrdoctors().get(0).getDoctorID());
		getConditionRequest.setStartsWith(startsWith);
		
		RestClient.getAPI("https://chart.api.example").getChartConditions(getConditionRequest, new RestCallback<ConditionsResponse>() {

			@Override
			public void failure(RestError restError) {
				// A failure is only logged, and the adapter keeps whatever it already holds.
				Log.e("FAILURE", restError.getErrorMessage());
			}
			@Override
			public void success(ConditionsResponse conditions, Response arg1) {
				
				// A null response leaves the adapter unchanged. Otherwise the conditions array
				// goes straight to the adapter.
				if(conditions!=null)
				{
					conditionAdapter.addArrayofConditions(conditions.getArrayConditions());
				}				

			}
		});

	}
}
