/*
 * Lets the user pick a billing procedure from a server list, or type one, and hands the choice
 * back to the calling screen. On start it fetches one page of up to 500 billing procedures for the
 * stored doctor and shows them through TreatmentAdapter. Typing filters that fetched list locally
 * by a case-insensitive substring match. Tapping a row returns that row as "Data" with RESULT_OK.
 * Save returns a new row built from the typed text. Back returns RESULT_CANCELED. billingRows is
 * the full unfiltered list, shared by the fetch callback, the text watcher and filterListByName.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.DOA.ListDoctorProcedureRows;
import hCue.doctorLite.Model.BillingTreatmentRequest;
import hCue.doctorLite.Model.BillingTreatmentResponce;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.util.ArrayList;

import retrofit.client.Response;

public class ProcedureTreatment extends BaseActivity {

    private EditText etTreatmentSearch;
    private ImageView ivClear;
    private ListView lvSearchList;
    private Preference preference;
    /**
     * Full list from the last successful fetch; starts empty and is replaced, not merged, when the
     * server responds.
     */
    ArrayList<ListDoctorProcedureRows> billingRows;
    TreatmentAdapter treatmentAdapter;
    BillingTreatmentResponce billingTreatmentResponce1;


    @Override
    public void initialize() {
        LinearLayout linearLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.proceduretreatment, null,
                false);
        llBody.addView(linearLayout,layoutParams);
        etTreatmentSearch = (EditText) linearLayout.findViewById(R.id.etTreatmentSearch);
        ivClear = (ImageView) linearLayout.findViewById(R.id.ivClear);
        lvSearchList = (ListView) linearLayout.findViewById(R.id.lvSearchList);
        preference = new Preference(ProcedureTreatment.this);
        setSpecificTypeFace(linearLayout, ApplicationConstants.WALSHEIM_MEDIUM);
        billingRows = new ArrayList<>();
        // The adapter is attached before the fetch, so the list stays empty until the success
        // callback refreshes it.
        treatmentAdapter = new TreatmentAdapter(ProcedureTreatment.this);
        lvSearchList.setAdapter(treatmentAdapter);
        // Offline, only the alert is shown and nothing is loaded, but Save still works with
        // whatever the user types.
        if(Connectivity.isConnected(ProcedureTreatment.this)){
            callservice();
        }
        else
        {

            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

        }

        tv_title.setText("Treatment");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED, returnIntent);
                finish();
            }
        });
        ivClear.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Clearing the text fires onTextChanged with empty text, which puts the full list
                // back.
                etTreatmentSearch.setText("");
            }
        });
        llSave.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Builds a new row rather than picking from the list: the name is the typed text,
                // or "" when the field is empty, and the cost is fixed at 0.
                ListDoctorProcedureRows billingRow = new ListDoctorProcedureRows();
                if (etTreatmentSearch.getText().toString() != null && etTreatmentSearch.getText().toString().length() != 0) {
                    billingRow.setProcedureName(etTreatmentSearch.getText().toString());
                }
                else {
                    billingRow.setProcedureName("");
                }
                billingRow.setProcedureCost(0);
                Intent i=new Intent();
                i.putExtra("Data",billingRow);
                setResult(RESULT_OK, i);
                finish();
            }
        });

        etTreatmentSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Non-empty text shows a fresh filtered list; empty text shows billingRows itself.
                // For example, typing "scal" keeps a row named "Scaling", because both sides are
                // lower-cased before comparing.
                if(s.toString()!=null && s.toString().length()!=0){
                    ArrayList<ListDoctorProcedureRows> filterList = filterListByName(s.toString());
                    treatmentAdapter.refreshAdapter(filterList);
                }
                else{
                    treatmentAdapter.refreshAdapter(billingRows);
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }




    private void callservice() {
        BillingTreatmentRequest billingTreatmentRequest = new BillingTreatmentRequest();
        // DOCTOR_ID defaults to 0 when absent and is sent as both the doctor ID and the user ID.
        billingTreatmentRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        billingTreatmentRequest.setPageNumber(1);
        // One page of 500 is the only request made, and search never re-queries, so at most 500
        // procedures can ever be listed or matched.
        billingTreatmentRequest.setPageSize(500);
        billingTreatmentRequest.setProcedureType("BILLING");
        billingTreatmentRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        billingTreatmentRequest.setUSRType("DOCTOR");
        billingTreatmentRequest.setStartsWith("");

        // Reads only the first entry of the doctor's address list, and sets the hospital ID only
        // when that entry has both ext details and hospital info.
        if(LoginResponse.getInstance(ProcedureTreatment.this).getArrdoctorAddress().get(0).getExtDetails()!=null &&
                LoginResponse.getInstance(ProcedureTreatment.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo()!=null)
        {
            billingTreatmentRequest.setHospitalID(LoginResponse.getInstance(ProcedureTreatment.this).
                    getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }
        RestClient.getAPI("https://treatment-api.example").BillingTreatment(billingTreatmentRequest, new RestCallback<BillingTreatmentResponce>() {
            @Override
            public void failure(RestError restError) {
            }
            @Override
            public void success(BillingTreatmentResponce billingTreatmentResponce, Response response) {
                billingTreatmentResponce1=billingTreatmentResponce;
                // The adapter is refreshed only for a non-empty result; an empty result leaves the
                // list as it was.
                billingRows=billingTreatmentResponce1.getBillingRows();
                if(billingRows!=null && billingRows.size()!=0){
                    treatmentAdapter.refreshAdapter(billingRows);
                }


            }
        });

    }

    @Override
    public void onBackPressed() {
        // Ends with RESULT_CANCELED, the same result as the on-screen back button.
        super.onBackPressed();
        Intent returnIntent = new Intent();
        setResult(RESULT_CANCELED, returnIntent);
        finish();
    }

    @Override
    public void bindControls() {

    }


    /**
     * Shows procedure names. Tapping a row returns that ListDoctorProcedureRows as "Data" with RESULT_OK and
     * closes the screen.
     */
    public  class TreatmentAdapter extends BaseAdapter {

        private Context context;
        /**
         * Begins empty so getCount is 0 before the first refresh; refreshAdapter swaps in the
         * caller's list reference.
         */
        private ArrayList<ListDoctorProcedureRows> billingRow = new ArrayList<>();

        public TreatmentAdapter(Context context) {
            this.context = context;
        }



        @Override
        public int getCount() {
            if (billingRow != null && billingRow.size() > 0) {
                return billingRow.size();
            }
            return 0;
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
        public View getView(final int position, View view, ViewGroup parent) {
            LayoutInflater layoutInflater = LayoutInflater.from(context);
            // A new row view is inflated on every call; the view passed in for reuse is not used.
            view = layoutInflater.inflate(R.layout.treatmentcell, null);
            TextView tvProcedureName=(TextView)view.findViewById(R.id.tvProcedureName);
            tvProcedureName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvProcedureName.setText(billingRow.get(position).getProcedureName());
            // The row comes from whichever list was last passed to refreshAdapter, so a tap on a
            // filtered list returns the matching filtered row.
            view.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    Intent i=new Intent();
                    i.putExtra("Data", (Serializable)billingRow.get(position));
                    setResult(RESULT_OK, i);
                    finish();
                }
            });

            return view;
        }
        public void refreshAdapter(ArrayList<ListDoctorProcedureRows> billingRow) {
            this.billingRow = billingRow;
            notifyDataSetChanged();
        }

    }


    /**
     * Scans billingRows in order and returns a new list of rows whose names contain the text,
     * ignoring case; for example, "EXT" keeps "Tooth extraction". The order of billingRows is
     * kept.
     */
    public ArrayList<ListDoctorProcedureRows> filterListByName(String name) {
        ArrayList<ListDoctorProcedureRows> filterThis = new ArrayList<>();

        for(int i=0;i<billingRows.size();i++) {
            ListDoctorProcedureRows model = new ListDoctorProcedureRows();
            model=billingRows.get(i);
            if (model.getProcedureName().toLowerCase().contains(name.toLowerCase())) {
                filterThis.add(model);
            }

        }
        return filterThis;
    }
}
