/*
 * Lets the user type or pick a visit reason and returns that text to the caller. initialize builds
 * the view and prefills the field from a Text extra. When online, it calls callService, which
 * loads the doctor's visit reason titles into billingRows and shows them through TreatmentAdapter.
 * Each text change filters billingRows with filterListByName and hands the result to the adapter,
 * and tapping a row copies its title into the field. Save finishes with RESULT_OK and the field's
 * text under Data, whether or not it matches a loaded title. Back and close finish with
 * RESULT_CANCELED.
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

import hCue.doctorLite.Model.VisitReasonRequest;
import hCue.doctorLite.Model.VisitReasonResponce;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class VisitReason extends BaseActivity {

    private EditText etTreatmentSearch;
    private ImageView ivClear;
    private ListView lvSearchList;
    TreatmentAdapter treatmentAdapter;
    /**
     * Full list of loaded titles. It stays empty until callService succeeds, so filtering before
     * then yields no rows.
     */
    ArrayList<String> billingRows;
    private String text = "";
    private Preference preference;

    @Override
    public void initialize() {

        LinearLayout llBilling = (LinearLayout) getLayoutInflater().inflate(R.layout.proceduretreatment, null, false);
        llBody.addView(llBilling, layoutParams);

        etTreatmentSearch = (EditText) llBilling.findViewById(R.id.etTreatmentSearch);

        ivClear = (ImageView) llBilling.findViewById(R.id.ivClear);

        lvSearchList = (ListView) llBilling.findViewById(R.id.lvSearchList);
        preference = new Preference(this);
        setSpecificTypeFace(llBilling, ApplicationConstants.WALSHEIM_MEDIUM);

        billingRows = new ArrayList<>();

        // The adapter starts with its own empty list, so no rows appear until refreshAdapter is
        // called.
        treatmentAdapter = new TreatmentAdapter(this);
        lvSearchList.setAdapter(treatmentAdapter);

        if (Connectivity.isConnected(this)) {
            callService();

        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

        }

        Intent intent = getIntent();
        // Set before the text watcher is attached below, so prefilled text filters the list only
        // once it has loaded.
        if (intent.hasExtra("Text")) {
            etTreatmentSearch.setText(getIntent().getStringExtra("Text"));
        }
        // Places the cursor after any prefilled text.
        etTreatmentSearch.setSelection(etTreatmentSearch.getText().length());

        tv_title.setText("Visit Reason");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);

        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                setResult(RESULT_CANCELED, data);
                finish();
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing fires the text watcher, which puts the full list back.
                etTreatmentSearch.setText("");
            }
        });

        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Returns whatever the field holds, including empty text or text typed by hand.
                data.putExtra("Data", etTreatmentSearch.getText().toString());
                setResult(RESULT_OK, data);
                finish();
            }
        });


        etTreatmentSearch.setHint("Enter Visit reason");
        etTreatmentSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // An empty field shows every loaded title. Any other text shows the titles that
                // contain it, ignoring case.
                if (charSequence.toString() != null && charSequence.toString().length() != 0) {
                    ArrayList<String> billSearchRows = filterListByName(charSequence.toString());
                    treatmentAdapter.refreshAdapter(billSearchRows);
                } else {
                    treatmentAdapter.refreshAdapter(billingRows);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });



    }

    private void callService() {

        showLoader("");

        VisitReasonRequest visitReasonRequest = new VisitReasonRequest();
        // Both the doctor id and the user id come from the DOCTOR_ID preference, which defaults to
        // 0.
        visitReasonRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        visitReasonRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        // Sends the hospital code whenever the first address has extended details and hospital
        // info, even if the code itself is null.
        if (LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(this)
                .getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
            visitReasonRequest.setHospitalCD(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }

        RestClient.getAPI("https://billing-api.example").readDoctorVisitRsnSetting(visitReasonRequest, new RestCallback<VisitReasonResponce>() {
            @Override
            public void success(VisitReasonResponce visitReasonResponce, Response response) {
                hideLoader();

                if (visitReasonResponce != null && visitReasonResponce.getVisitrowses() != null && visitReasonResponce.getVisitrowses().size() != 0) {
                    // A fresh list replaces billingRows, so any list the adapter received earlier
                    // is left unchanged.
                    billingRows = new ArrayList<>();
                    for (int i = 0; i < visitReasonResponce.getVisitrowses().size(); i++) {
                        // Only each row's title is kept.
                        billingRows.add(visitReasonResponce.getVisitrowses().get(i).getVisitRsnTitle());
                    }
                    if (billingRows!= null && billingRows.size() != 0) {

                        // Shows only the matches when the field already holds text.
                        treatmentAdapter.refreshAdapter(etTreatmentSearch.getText().length() == 0 ? billingRows : filterListByName(etTreatmentSearch.getText().toString()));
                    }


                }

            }

            @Override
            public void failure(RestError restError) {
                // On failure only the loader is hidden. The list stays empty and no message is
                // shown.
                hideLoader();
            }
        });
    }

    @Override
    public void bindControls() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent data = new Intent();
        setResult(RESULT_CANCELED, data);
        finish();
    }

    /**
     * Keeps, in their original order, the titles that contain value when both are lower-cased. For
     * example, FEV keeps Fever and High fever. An empty value matches every title.
     */
    public ArrayList<String> filterListByName(String value) {
        ArrayList<String> allPaitentListEdited = new ArrayList<>();
        for (int i = 0; i < billingRows.size(); i++) {
            final String text = billingRows.get(i);
            if (text.toLowerCase().contains(value.toLowerCase())) {
                allPaitentListEdited.add(text);
            }
        }
        return allPaitentListEdited;
    }

    /**
     * Shows whatever list refreshAdapter last passed in, holding that list by reference.
     */
    public class TreatmentAdapter extends BaseAdapter {
        private Context context;
        private ArrayList<String> billingRow = new ArrayList<>();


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
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {

            // A new row view is inflated on every call, so each row gets its own click listener.
            final View vi = LayoutInflater.from(context).inflate(R.layout.treatmentcell, null);

            TextView tvProcedureName = (TextView) vi.findViewById(R.id.tvProcedureName);

            tvProcedureName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            tvProcedureName.setText(billingRow.get(position));

            vi.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Setting the text fires the watcher, so the list narrows to the titles that
                    // contain the tapped one.
                    etTreatmentSearch.setText(billingRow.get(position));
                }
            });

            return vi;

        }

        public void refreshAdapter(ArrayList<String> billingRows) {

            this.billingRow = billingRows;
            notifyDataSetChanged();
        }
    }

}
