/*
 * Shows a searchable list of a doctor's active analysis procedures and returns the chosen or typed
 * text to the calling screen. initialize builds the views and starts one REST fetch. When that
 * fetch succeeds, callservice fills the shared full list listDoctorProcedureRowses and hands the
 * adapter either that list or a filtered copy. Typing in the search box filters by
 * case-insensitive substring through filterListByName, and tapping a row copies its name into the
 * box. Save returns the box text as "Data" with RESULT_OK, while Back and the back key return
 * RESULT_CANCELED.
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
import android.widget.TextView;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.ListDoctorProcedureRows;
import hCue.doctorLite.Model.ListDoctorProcedureRequest;
import hCue.doctorLite.Model.ListDoctorProcedureResponce;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Extends BaseActivity, which supplies llBody, layoutParams, the header views and tv_title used
 * below. initialize is where this screen builds its body.
 */
public class DoctorInvestigation extends BaseActivity {

    private EditText etTreatmentSearch;
    private ImageView ivClear;
    private ListView lvSearchList;
    private TreatmentAdapter treatmentAdapter;
    private Preference preference;
    /**
     * Holds every fetched row that passed the type and active checks, unfiltered. filterListByName
     * always reads from it, and callservice clears it before each request.
     */
    ArrayList<hCue.doctorLite.DOA.ListDoctorProcedureRows> listDoctorProcedureRowses;

    @Override
    public void initialize() {

        LinearLayout frameLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.treatmentsearch, null, false);
        llBody.addView(frameLayout, layoutParams);
        etTreatmentSearch = (EditText) frameLayout.findViewById(R.id.etTreatmentSearch);
        ivClear = (ImageView) frameLayout.findViewById(R.id.ivClear);
        lvSearchList = (ListView) frameLayout.findViewById(R.id.lvSearchList);
        preference = new Preference(this);
        listDoctorProcedureRowses = new ArrayList<>();

        llMenuicon.setVisibility(View.GONE);
        llMenu.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.VISIBLE);

        treatmentAdapter = new TreatmentAdapter(DoctorInvestigation.this);
        lvSearchList.setAdapter(treatmentAdapter);

        // The fetch runs only when a connection is found. Otherwise the full list stays empty, so
        // both the unfiltered and the filtered views show no rows.
        if(Connectivity.isConnected(DoctorInvestigation.this)){
            callservice("");
        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        tv_title.setText("ANALYSIS NOTES");
        etTreatmentSearch.setHint("Search Analysis Notes");

        // The watcher is added further down, so setting the text filters nothing here. The fetch
        // is asynchronous, and its rows are filtered by this text when they arrive.
        if (getIntent().hasExtra("Text")) {
            etTreatmentSearch.setText(getIntent().getStringExtra("Text"));
        }

        // Puts the cursor after any text that came from the "Text" extra.
        etTreatmentSearch.setSelection(etTreatmentSearch.getText().length());

        // The listener returns true, so it consumes every touch. Clearing the text on ACTION_UP
        // fires the watcher, which shows the full list again.
        ivClear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {

                    etTreatmentSearch.setText("");
                }
                return true;

            }
        });

        llSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // Returns whatever is in the box, which may be free text that matches no listed
                // row.
                intent.putExtra("Data", etTreatmentSearch.getText().toString());
                setResult(RESULT_OK, intent);
                finish();


            }
        });

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                hidesoftInput();
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();

            }
        });


        etTreatmentSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {


                // Empty text passes the activity's own list object to the adapter, so both hold
                // the same reference rather than a copy.
                if (s.toString() == null || s.toString().length() == 0) {
                    treatmentAdapter.refreshAdapter(listDoctorProcedureRowses);

                } else {
                    ArrayList<ListDoctorProcedureRows> filteredList = filterListByName(s.toString());
                    treatmentAdapter.refreshAdapter(filteredList);

                }
            }
        });
    }

    /**
     * The argument becomes the StartsWith field of the request. initialize passes "", so no prefix
     * is sent.
     */
    private void callservice(final String string) {
        listDoctorProcedureRowses.clear();

        ListDoctorProcedureRequest listDoctorProcedureRequest = new ListDoctorProcedureRequest();

        // The stored doctor ID, or 0 if none is stored, is used both as DoctorID and as USRId.
        listDoctorProcedureRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        listDoctorProcedureRequest.setPageNumber(1);
        // Only one page of up to 500 rows is requested, so rows beyond the 500th are not fetched.
        listDoctorProcedureRequest.setPageSize(500);
        listDoctorProcedureRequest.setProcedureType("BILLING");
        listDoctorProcedureRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        listDoctorProcedureRequest.setUSRType("DOCTOR");
        listDoctorProcedureRequest.setStartsWith(string.toString());

        // The hospital code is taken from the first doctor address only, and only when its ext
        // details and hospital info are present. The address list must hold at least one entry.
        if(((DoctorAddress) LoginResponse.getInstance(DoctorInvestigation.this).getArrdoctorAddress().get(0)).getExtDetails() != null && ((DoctorAddress) LoginResponse.getInstance(DoctorInvestigation.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo() != null){
            listDoctorProcedureRequest.setHospitalCD(((DoctorAddress) LoginResponse.getInstance(DoctorInvestigation.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode());
        }

        RestClient.getAPI("https://treatments.example").getTreatments(listDoctorProcedureRequest, new RestCallback<ListDoctorProcedureResponce>() {

            @Override
            public void failure(RestError restError) {

                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);


            }

            @Override
            public void success(ListDoctorProcedureResponce rightTimeResponse, Response response) {

                // A null or empty response leaves the list and the adapter unchanged.
                if(rightTimeResponse != null && rightTimeResponse.getRowses() != null && rightTimeResponse.getRowses().size() != 0 ){

                    // Keep only active analysis procedures
                    for(int i = 0; i < rightTimeResponse.getRowses().size(); i++){

                        // The request asks for BILLING procedures, but a row is kept only if its
                        // type is ANALYSIS and ActiveIND is Y, both compared ignoring case. For
                        // example, a row with type "analysis" and flag "y" is kept, while one with
                        // type "ANALYSIS" and flag "N" is dropped.
                        if(rightTimeResponse.getRowses().get(i).getProcedureType().equalsIgnoreCase("ANALYSIS") && rightTimeResponse.getRowses().get(i).getActiveIND().equalsIgnoreCase("Y")){

                            listDoctorProcedureRowses.add(rightTimeResponse.getRowses().get(i));
                        }
                    }

                    // Rows arrive after the user may already have typed, or after the box was
                    // filled from the "Text" extra, so the current text is applied here.
                    treatmentAdapter.refreshAdapter(etTreatmentSearch.getText().length() == 0 ? listDoctorProcedureRowses : filterListByName(etTreatmentSearch.getText().toString()));
                }


            }
        });
    }

    public class TreatmentAdapter extends BaseAdapter {

        private Context context;
        /**
         * Starts empty, so getCount returns 0 until the first refreshAdapter call. After that it
         * points to whichever list was passed in last.
         */
        private ArrayList<hCue.doctorLite.DOA.ListDoctorProcedureRows> listDoctorProcedureRowses = new ArrayList<>();

        public TreatmentAdapter(Context context) {

            this.context = context;
        }

        @Override
        public int getCount() {

            if (listDoctorProcedureRowses != null && listDoctorProcedureRowses.size() > 0) {

                return listDoctorProcedureRowses.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the row at that position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            LayoutInflater mInflater = LayoutInflater.from(context);
            // A new row view is inflated on every call, because convertView is never reused.
            View vi = mInflater.inflate(R.layout.treatmentcell, null);

            TextView tvProcedureName = (TextView) vi.findViewById(R.id.tvProcedureName);
            tvProcedureName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            tvProcedureName.setText(listDoctorProcedureRowses.get(position).getProcedureName());


            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Setting the text fires the watcher, which narrows the list to names
                    // containing the tapped name.
                    etTreatmentSearch.setText(listDoctorProcedureRowses.get(position).getProcedureName());
                }
            });

            return vi;
        }

        public void refreshAdapter(ArrayList<hCue.doctorLite.DOA.ListDoctorProcedureRows> listDoctorProcedureRowses) {

            // Stores the given reference without copying it and redraws the list.
            this.listDoctorProcedureRowses = listDoctorProcedureRowses;
            notifyDataSetChanged();
        }

    }

    @Override
    public void onBackPressed() {
        // Reports cancellation with an empty intent, the same as the header Back button.
        super.onBackPressed();
        Intent intent = new Intent();
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    /**
     * Matches by case-insensitive substring, so "cbc" matches "Complete CBC Panel". It returns a
     * new list and leaves the full list untouched. An empty search text matches every row.
     */
    public ArrayList<hCue.doctorLite.DOA.ListDoctorProcedureRows> filterListByName(String searchText) {

        ArrayList<hCue.doctorLite.DOA.ListDoctorProcedureRows> newFilterModifier = new ArrayList<>();

        for (int i = 0; i < listDoctorProcedureRowses.size(); i++) {

            ListDoctorProcedureRows listDoctorProcedureRows = listDoctorProcedureRowses.get(i);

            if (listDoctorProcedureRows.getProcedureName().toLowerCase().contains(searchText.toLowerCase())) {

                newFilterModifier.add(listDoctorProcedureRows);
            }
        }

        return newFilterModifier;

    }

    /**
     * Left empty, because all views are found and wired in initialize.
     */
    @Override
    public void bindControls() {

    }
}
