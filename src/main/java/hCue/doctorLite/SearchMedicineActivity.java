/*
 * A single search-and-pick screen that hands one chosen item back to its caller through setResult
 * and then finishes. The intent flags isFromPharma, isFromLab and isFromTemplate pick one mode in
 * initialize: a pharmacy list loaded once, lab tests looked up remotely while typing, prescription
 * templates loaded once and then filtered locally, or, by default, a remote medicine lookup.
 * Typing is debounced: onTextChanged cancels any pending timer task and may show the header
 * spinner, and afterTextChanged schedules a task that runs after DELAY ms, checks connectivity and
 * dispatches by mode. REST callbacks clear and refill the activity's lists in place and pass them
 * to the matching adapter. Row clicks, the save button and back each set a result and finish.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import hCue.doctorLite.DOA.LabTestLookupRequestDO;
import hCue.doctorLite.DOA.LabTestLookupResponseDO;
import hCue.doctorLite.DOA.MedicineListingRequestsDO;
import hCue.doctorLite.DOA.MedicineListingResponseDO;
import hCue.doctorLite.DOA.PharmaResponseDO;
import hCue.doctorLite.DOA.PharmaResponseDO1;
import hCue.doctorLite.DOA.PrescriptionResponseDO;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Response;

public class SearchMedicineActivity extends BaseActivity {
    /**
     * The one search box. Its text is the query while typing and also the free-text value returned
     * by the save button.
     */
    private EditText edtData1;
    /**
     * Hosts the lab, template or medicine adapter depending on mode. rvPharmacy is used only in
     * pharmacy mode, and each mode hides the list it does not use.
     */
    private RecyclerView mRecyclerView;
    private AllSearchAdapter allSearchAdapter;
    private View llAllSearch;
    private ImageView ivClose;
    /**
     * Swapped with ivClose while a search is running: the spinner is shown and the close icon
     * hidden, and every result path reverses this.
     */
    private ProgressBar pbHeaderProgress;
    /**
     * Replaced by a fresh Timer on each afterTextChanged, because a cancelled Timer cannot
     * schedule again. onTextChanged and onDestroy cancel whichever instance is current.
     */
    private Timer timer = new Timer();
    /**
     * Pause in milliseconds after the last edit before a search task runs.
     */
    private final long DELAY = 1000;
    /**
     * Owned by the activity and passed by reference to allSearchAdapter, so clearing and refilling
     * it in a callback changes what the adapter shows.
     */
    private ArrayList<MedicineListingResponseDO> listMedicines = new ArrayList<MedicineListingResponseDO>();
    private ArrayList<PharmaResponseDO> listPharmacies = new ArrayList<PharmaResponseDO>();
    private LinearLayout llClearAddess;
    private RecyclerView rvPharmacy;
    private boolean isFromPharma;
    private PharmacyAdapter pharmacyAdapter;
    private ArrayList<LabTestLookupResponseDO> listLabLookups = new ArrayList<>();
    private LabLookupAdapter labLookupAdapter;
    private boolean isFromLab;
    /**
     * Full template list from the server. filterListByName searches it, and short queries reset
     * the template adapter back to it.
     */
    private ArrayList<PrescriptionResponseDO> listPrescrption = new ArrayList<>();
    private PrescriptionTemplateAdapter prescriptionTemplateAdapter;
    private boolean isFromTemplate;


    @Override
    public void initialize() {
        // The screen's layout is inflated without a parent and then placed inside llBody, which is
        // supplied by the base activity.
        llAllSearch = getLayoutInflater().inflate(R.layout.medicine_search, null, false);
        llBody.addView(llAllSearch);
        // If more than one flag is set, the if/else chain below gives pharmacy mode priority, then
        // lab, then template.
        isFromPharma = getIntent().getBooleanExtra("isFromPharma", false);
        isFromLab = getIntent().getBooleanExtra("isFromLab", false);
        isFromTemplate = getIntent().getBooleanExtra("isFromTemplate", false);
        edtData1 = (EditText) findViewById(R.id.edtData1);
        mRecyclerView = (RecyclerView) findViewById(R.id.rvLocationlist);
        rvPharmacy = (RecyclerView) findViewById(R.id.rvPharmacy);
        llClearAddess = (LinearLayout) findViewById(R.id.llClearAddess);
        ivClose = (ImageView) llAllSearch.findViewById(R.id.ivClose);
        pbHeaderProgress = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        // This prefill runs before the text watcher is added further down, so it does not start a
        // search.
        if (getIntent().hasExtra("LabName"))
            edtData1.setText(getIntent().getStringExtra("LabName"));

        // Clears the box when the finger lifts. Clearing fires the text watcher like any other
        // edit. Returning true consumes every touch event on this area.
        llClearAddess.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_UP) {


                    edtData1.setText("");

                }
                return true;
            }
        });

        // In lab mode this returns whatever is typed, including an empty string, as a lab test
        // under "SelectedLabTest". In other modes it returns it as a medicine under
        // "SelectedMedicine". These are the same keys the row clicks use, so the caller receives
        // typed and picked entries in the same way.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isFromLab) {
                    LabTestLookupResponseDO ltlrdo = new LabTestLookupResponseDO();

                    if (edtData1.getText().toString() != null && edtData1.getText().toString().length() != 0) {
                        ltlrdo.setLabTest(edtData1.getText().toString());

                    } else {
                        ltlrdo.setLabTest(edtData1.getText().toString());
                    }
                    Intent intent = new Intent();
                    intent.putExtra("SelectedLabTest", ltlrdo);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    MedicineListingResponseDO mlrdo = new MedicineListingResponseDO();
                    if (edtData1.getText().toString() != null && edtData1.getText().toString().length() != 0) {
                        mlrdo.setMedicine(edtData1.getText().toString());

                    } else {
                        mlrdo.setMedicine(edtData1.getText().toString());
                    }

                    // Typed medicines get a one-space strength and type "OTH". Lookup results
                    // carry the server's values instead.
                    mlrdo.setStrength(" ");
                    mlrdo.setMedicineType("OTH");
                    Intent intent = new Intent();
                    intent.putExtra("SelectedMedicine", mlrdo);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Hides the keyboard and cancels with an empty intent, so the caller sees RESULT_CANCELED
        // and no extras.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidesoftInput();
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
            }
        });


        // All four adapters are created in every mode, but only the one attached below is ever
        // shown.
        allSearchAdapter = new AllSearchAdapter();
        pharmacyAdapter = new PharmacyAdapter();
        labLookupAdapter = new LabLookupAdapter();
        prescriptionTemplateAdapter = new PrescriptionTemplateAdapter();

        // Each RecyclerView needs its own LayoutManager, because one manager cannot be attached to
        // two lists.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        LinearLayoutManager pharmaManager = new LinearLayoutManager(this);
        pharmaManager.setOrientation(LinearLayoutManager.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        rvPharmacy.setLayoutManager(pharmaManager);
        // Pharmacy mode loads its whole list once. Typing never searches in this mode, because the
        // watcher checks !isFromPharma at both of its steps.
        if (isFromPharma) {
            edtData1.setHint("Select Pharmacy");
            tv_title.setText("Select Pharmacy");
            mRecyclerView.setVisibility(View.GONE);
            rvPharmacy.setAdapter(pharmacyAdapter);

            if (Connectivity.isConnected(this)) {
                callgetPharmaListingService();
            } else {
                String title = "Oops!";
                String message = "No Internet connection found. Check your connection or try again.";
                ShowAlertDialog(title, message, R.drawable.no_internet);
            }

        } else if (isFromLab) {
            edtData1.setHint("Lab Test");
            tv_title.setText("Select Lab Test");
            mRecyclerView.setAdapter(labLookupAdapter);
            rvPharmacy.setVisibility(View.GONE);
            llSave.setVisibility(View.VISIBLE);
        } else if (isFromTemplate) {
            edtData1.setHint("Enter/Select Template");
            tv_title.setText("Enter/Select Template");
            mRecyclerView.setAdapter(prescriptionTemplateAdapter);
            rvPharmacy.setVisibility(View.GONE);

            if (Connectivity.isConnected(this)) {
                callgetTemplateService();
            } else {
                String title = "Oops!";
                String message = "No Internet connection found. Check your connection or try again.";
                ShowAlertDialog(title, message, R.drawable.no_internet);
            }
        } else {
            mRecyclerView.setAdapter(allSearchAdapter);
            edtData1.setHint("Medicine Name");
            tv_title.setText("Enter/Select Medicine");
            llSave.setVisibility(View.VISIBLE);
            rvPharmacy.setVisibility(View.GONE);
        }

        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);

        edtData1.addTextChangedListener(new TextWatcher() {


            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Cancelling on every keystroke means only the task from the last edit survives.
                // For example, typing "para" quickly schedules four tasks, and only the one
                // scheduled after "a" runs, 1000 ms after that keystroke.
                if (timer != null)
                    timer.cancel();
                // The spinner appears only above three characters. At exactly three characters the
                // search in afterTextChanged still runs, but the spinner stays hidden.
                if (!isFromPharma && pbHeaderProgress.getVisibility() != View.VISIBLE && s.toString().length() > 3) {
                    ivClose.setVisibility(View.GONE);
                    pbHeaderProgress.setVisibility(View.VISIBLE);

                }
            }


            public void afterTextChanged(final Editable s) {
                // Run the search only after typing has paused for DELAY ms
                timer = new Timer();
                // TimerTask.run executes on the Timer's own background thread. That is why the
                // view changes inside it are posted with runOnUiThread.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // When offline, the spinner is reset, an alert is shown and the task
                        // returns without searching.
                        if (!Connectivity.isConnected(SearchMedicineActivity.this)) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                                        pbHeaderProgress.setVisibility(View.GONE);
                                        ivClose.setVisibility(View.VISIBLE);
                                    }
                                    String title = "Oops!";
                                    String message = "No Internet connection found. Check your connection or try again.";
                                    ShowAlertDialog(title, message, R.drawable.no_internet);
                                }
                            });
                            return;
                        }
                        // This is false in pharmacy mode.
                        if (!isFromPharma) {
                            // Three or more characters start a search: a remote lab lookup, a
                            // local template filter, or a remote medicine lookup. Shorter text
                            // resets the template adapter to the full list, and the medicine or
                            // lab list keeps its previous rows.
                            if (s.toString().length() > 2) {
                                if (isFromLab) {
                                    callgetLookupService(s.toString());
                                } else if (isFromTemplate) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Filtering reads listPrescrption and creates a new
                                            // list. Running it on the UI thread keeps it in step
                                            // with the adapter update that follows.
                                            ArrayList<PrescriptionResponseDO> list = filterListByName(s.toString());
                                            prescriptionTemplateAdapter.refreshAdapter(list);
                                        }
                                    });
                                } else
                                    callgetMedicineListingService(s.toString());
                            } else {
                                // Called straight from the timer thread. This works because
                                // PrescriptionTemplateAdapter.refreshAdapter posts its own work to
                                // the UI thread.
                                prescriptionTemplateAdapter.refreshAdapter(listPrescrption);
                            }
                        }
                    }
                }, DELAY);
            }


            // No work is needed here, but TextWatcher requires all three callbacks.
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }
        });
    }

    @Override
    public void bindControls() {
    }

    /**
     * Cancelling discards any scheduled search task, so none runs after the screen is gone.
     */
    @Override
    protected void onDestroy() {
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }


    /**
     * Back is consumed: it cancels and closes the screen. Any other key goes to the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            setResult(RESULT_CANCELED, intent);
            finish();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Row holder for view_placesearch. tvAddress shows the label, and the hidden tvAddress2
     * carries the bound item as its tag.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress,
                tvAddress2;
        public LinearLayout predictedRow;

        public ItemViewHolder(View view) {
            super(view);
            predictedRow = (LinearLayout) view.findViewById(R.id.predictedRow);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) view.findViewById(R.id.tvAddress2);
        }

        /**
         * The label is the medicine name and strength joined by a space. For example, "Dolo" with
         * strength "650" shows "Dolo 650".
         */
        public void bind(MedicineListingResponseDO mlrdo) {
            this.tvAddress.setText(mlrdo.getMedicine() + " " + mlrdo.getStrength());
            this.tvAddress2.setVisibility(View.GONE);
            this.tvAddress2.setTag(mlrdo);
        }
    }

    /**
     * Shows the medicine lookup results held in listMedicines. Clicking a row returns that
     * medicine to the caller.
     */
    public class AllSearchAdapter extends RecyclerView.Adapter<ItemViewHolder> {
        private ArrayList<MedicineListingResponseDO> listMedicines;
        private ArrayList<StateLookupResponse> filterstateLookup;
        private ArrayList<CityLookupResponse> filtercityLookup;
        private ArrayList<LocationLookupResponse> filterlocationLookup;

        public AllSearchAdapter() {
            this.listMedicines = new ArrayList<>();
            this.filterstateLookup = new ArrayList<>();
            this.filtercityLookup = new ArrayList<>();
            this.filterlocationLookup = new ArrayList<>();
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_placesearch, parent, false);
            return new ItemViewHolder(itemView);
        }

        /**
         * The row is tagged with its item on every bind. Because holders are recycled, the click
         * listener reads the tag to get the item shown at click time rather than the one from an
         * earlier bind.
         */
        @Override
        public void onBindViewHolder(final ItemViewHolder holder, final int position) {
            final MedicineListingResponseDO mlrdo = listMedicines.get(position);
            holder.predictedRow.setTag(mlrdo);
            holder.bind(mlrdo);

            holder.predictedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MedicineListingResponseDO mlrdo1 = (MedicineListingResponseDO) holder.predictedRow.getTag();
                    MedicineListingResponseDO mlrdo2 = (MedicineListingResponseDO) holder.tvAddress2.getTag();
                    // Fills the box with the chosen label, then returns the medicine under
                    // "SelectedMedicine" with RESULT_OK.
                    edtData1.setText("" + mlrdo1.getMedicine() + " " + mlrdo1.getStrength());
                    Intent intent = new Intent();
                    intent.putExtra("SelectedMedicine", mlrdo1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list both give zero rows.
            if (listMedicines != null && listMedicines.size() > 0)
                return listMedicines.size();
            return 0;
        }

        public void notifyAdapter() {
            notifyDataSetChanged();
        }

        /**
         * Keeps the passed list itself, not a copy. Callers pass the activity's own list, which
         * they have just cleared and refilled.
         */
        public void refreshAdapter(ArrayList<MedicineListingResponseDO> listMedicines) {
            this.listMedicines = listMedicines;
            notifyDataSetChanged();
        }
    }

    /**
     * Same row layout as ItemViewHolder, but the label comes from the pharmacy details' name.
     */
    public class PharmacyViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress,
                tvAddress2;
        public LinearLayout predictedRow;

        public PharmacyViewHolder(View view) {
            super(view);
            predictedRow = (LinearLayout) view.findViewById(R.id.predictedRow);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) view.findViewById(R.id.tvAddress2);
        }

        public void bind(PharmaResponseDO mlrdo) {
            this.tvAddress.setText("" + mlrdo.getPharmaDetails().getPharmaName());
            this.tvAddress2.setVisibility(View.GONE);
            this.tvAddress2.setTag(mlrdo);
        }
    }

    /**
     * Lists the pharmacies loaded once at start. Clicking a row returns that pharmacy under
     * "SelectedPharma".
     */
    public class PharmacyAdapter extends RecyclerView.Adapter<PharmacyViewHolder> {
        private ArrayList<PharmaResponseDO> listPharmacies;

        public PharmacyAdapter() {
            this.listPharmacies = new ArrayList<>();
        }

        @Override
        public PharmacyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_placesearch, parent, false);
            return new PharmacyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final PharmacyViewHolder holder, final int position) {
            final PharmaResponseDO mlrdo = listPharmacies.get(position);
            holder.predictedRow.setTag(mlrdo);
            holder.bind(mlrdo);

            holder.predictedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PharmaResponseDO mlrdo1 = (PharmaResponseDO) holder.predictedRow.getTag();
                    PharmaResponseDO mlrdo2 = (PharmaResponseDO) holder.tvAddress2.getTag();
                    edtData1.setText("" + mlrdo1.getPharmaDetails().getPharmaName());
                    Intent intent = new Intent();
                    intent.putExtra("SelectedPharma", mlrdo1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list both give zero rows.
            if (listPharmacies != null && listPharmacies.size() > 0)
                return listPharmacies.size();
            return 0;
        }

        public void notifyAdapter() {
            notifyDataSetChanged();
        }

        /**
         * Stores the reference it is given and redraws the whole list.
         */
        public void refreshAdapter(ArrayList<PharmaResponseDO> listPharmacies) {
            this.listPharmacies = listPharmacies;
            notifyDataSetChanged();
        }
    }


    /**
     * Builds the lookup request from the saved doctor ID (0 if none is stored), the address ID of
     * the clinic chosen at SELECTED_CLINIC_POSITION in the login response, and the typed prefix.
     */
    private void callgetMedicineListingService(String startsWith) {
        Preference pref = new Preference(this);
        MedicineListingRequestsDO mlrdo = new MedicineListingRequestsDO();
        mlrdo.setDoctorID(pref.getIntFromPreference(
                "DOCTOR_ID", 0));
        // SELECTED_CLINIC_POSITION must be a valid index into the doctor's address list, or this
        // call throws before any request is sent.
        mlrdo.setHospitalID(LoginResponse.getInstance(SearchMedicineActivity.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
        mlrdo.setStartsWith(startsWith);
        RestClient.getAPI("https://med-api.example").getMedicineLookup(mlrdo,
                new RestCallback<ArrayList<MedicineListingResponseDO>>() {

                    // Resets the spinner and shows a generic error. The previous results stay on
                    // screen.
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                            pbHeaderProgress.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                        String title = "Oops!";
                        String message = "Something went wrong. please try again.";
                        ShowAlertDialog(title, message, R.drawable.worng);
                    }

                    @Override
                    public void success(ArrayList<MedicineListingResponseDO> list,
                                        Response response) {
                        SearchMedicineActivity.this.setProgressBarIndeterminateVisibility(false);
                        if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                            pbHeaderProgress.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }


                        hideLoader();
                        // Refills the activity's list in place and hands it to the adapter, so the
                        // adapter and activity keep sharing one list.
                        if (listMedicines != null)
                            listMedicines.clear();
                        listMedicines.addAll(list);

                        allSearchAdapter.refreshAdapter(listMedicines);
                    }
                });
    }


    /**
     * Fetches every pharmacy for the saved doctor ID in one call. The response wraps the list,
     * which getPharmaResponseDOs unwraps.
     */
    private void callgetPharmaListingService() {
        Preference pref = new Preference(this);

        RestClient.getAPI("https://centraldb-api.example").getPharmaLookup(pref.getIntFromPreference(
                "DOCTOR_ID", 0),
                new RestCallback<PharmaResponseDO1>() {

                    // No spinner reset is needed here, because pharmacy mode never shows the
                    // spinner.
                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        String title = "Oops!";
                        String message = "Something went wrong. please try again.";
                        ShowAlertDialog(title, message, R.drawable.worng);
                    }

                    @Override
                    public void success(PharmaResponseDO1 prdo, Response response) {
                        SearchMedicineActivity.this.setProgressBarIndeterminateVisibility(false);
                        if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                            pbHeaderProgress.setVisibility(View.GONE);
                            ivClose.setVisibility(View.VISIBLE);
                        }
                        hideLoader();

                        // Replaces, not appends, so calling this again would not duplicate rows.
                        if (listPharmacies != null)
                            listPharmacies.clear();
                        listPharmacies.addAll(prdo.getPharmaResponseDOs());
                        pharmacyAdapter.refreshAdapter(listPharmacies);
                    }
                });
    }

    /**
     * Sends the typed text together with the saved doctor ID as the user ID.
     */
    private void callgetLookupService(String startsWith) {
        Preference pref = new Preference(this);
        LabTestLookupRequestDO ltlrdo = new LabTestLookupRequestDO();
        ltlrdo.setSearchText(startsWith);
        ltlrdo.setUSRId(pref.getIntFromPreference(
                "DOCTOR_ID", 0));
        RestClient.getAPI("https://med-api.example").getLabLookupNames(ltlrdo, new RestCallback<ArrayList<LabTestLookupResponseDO>>() {

            @Override
            public void failure(RestError restError) {
                if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                }
                // Errors while showing the alert are printed and not passed on, so this callback
                // never throws from here.
                try {
                    String title = "Oops!";
                    String message = "Something went wrong. please try again.";
                    ShowAlertDialog(title, message, R.drawable.worng);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void success(ArrayList<LabTestLookupResponseDO> list, Response response) {
                SearchMedicineActivity.this.setProgressBarIndeterminateVisibility(false);
                if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    ivClose.setVisibility(View.VISIBLE);
                }

                // Same in-place refill as the medicine lookup. The adapter ends up holding the
                // activity's listLabLookups.
                if (listLabLookups != null)
                    listLabLookups.clear();
                listLabLookups.addAll(list);

                labLookupAdapter.refreshAdapter(listLabLookups);
            }
        });
    }


    /**
     * Row holder whose label is the lab test name.
     */
    public class LabLookupViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress,
                tvAddress2;
        public LinearLayout predictedRow;

        public LabLookupViewHolder(View view) {
            super(view);
            predictedRow = (LinearLayout) view.findViewById(R.id.predictedRow);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) view.findViewById(R.id.tvAddress2);
        }

        public void bind(LabTestLookupResponseDO mlrdo) {
            this.tvAddress.setText("" + mlrdo.getLabTest());
            this.tvAddress2.setVisibility(View.GONE);
            this.tvAddress2.setTag(mlrdo);
        }
    }

    /**
     * Shows lab lookup results. Clicking a row returns the test under "SelectedLabTest", the same
     * key the save button uses in lab mode.
     */
    public class LabLookupAdapter extends RecyclerView.Adapter<LabLookupViewHolder> {
        private ArrayList<PharmaResponseDO> listPharmacies;
        private ArrayList<LabTestLookupResponseDO> listLabLookups;

        public LabLookupAdapter() {
            this.listPharmacies = new ArrayList<>();
            this.listLabLookups = new ArrayList<>();
        }

        @Override
        public LabLookupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_placesearch, parent, false);
            return new LabLookupViewHolder(itemView);
        }

        /**
         * Tags the row with its test so the click handler reads the item currently bound.
         */
        @Override
        public void onBindViewHolder(final LabLookupViewHolder holder, final int position) {
            final LabTestLookupResponseDO ltlrdo = listLabLookups.get(position);
            holder.predictedRow.setTag(ltlrdo);
            holder.bind(ltlrdo);

            holder.predictedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LabTestLookupResponseDO mlrdo1 = (LabTestLookupResponseDO) holder.predictedRow.getTag();
                    LabTestLookupResponseDO mlrdo2 = (LabTestLookupResponseDO) holder.tvAddress2.getTag();
                    edtData1.setText("" + mlrdo1.getLabTest());
                    Intent intent = new Intent();
                    intent.putExtra("SelectedLabTest", mlrdo1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            if (listLabLookups != null && listLabLookups.size() > 0)
                return listLabLookups.size();
            return 0;
        }

        public void notifyAdapter() {
            notifyDataSetChanged();
        }

        public void refreshAdapter(ArrayList<LabTestLookupResponseDO> listLabLookups) {
            this.listLabLookups = listLabLookups;
            notifyDataSetChanged();
        }
    }


    /**
     * Row holder whose label is the template name.
     */
    public class TemplateViewHolder extends RecyclerView.ViewHolder {
        public TextView tvAddress,
                tvAddress2;
        public LinearLayout predictedRow;

        public TemplateViewHolder(View view) {
            super(view);
            predictedRow = (LinearLayout) view.findViewById(R.id.predictedRow);
            tvAddress = (TextView) view.findViewById(R.id.tvAddress);
            tvAddress2 = (TextView) view.findViewById(R.id.tvAddress2);
        }

        public void bind(PrescriptionResponseDO mlrdo) {
            this.tvAddress.setText("" + mlrdo.getTemplateName());
            this.tvAddress2.setVisibility(View.GONE);
            this.tvAddress2.setTag(mlrdo);
        }
    }

    /**
     * Shows either the full template list or a filtered subset. Clicking a row returns the
     * template under "SelectedTemplate".
     */
    public class PrescriptionTemplateAdapter extends RecyclerView.Adapter<TemplateViewHolder> {
        private ArrayList<PrescriptionResponseDO> listPrescription;

        public PrescriptionTemplateAdapter() {
            this.listPrescription = new ArrayList<>();
        }

        @Override
        public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_placesearch, parent, false);
            return new TemplateViewHolder(itemView);
        }

        /**
         * Tags the row with its template so the click handler reads the item currently bound.
         */
        @Override
        public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
            final PrescriptionResponseDO mlrdo = listPrescription.get(position);
            holder.predictedRow.setTag(mlrdo);
            holder.bind(mlrdo);

            holder.predictedRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrescriptionResponseDO mlrdo1 = (PrescriptionResponseDO) holder.predictedRow.getTag();
                    PrescriptionResponseDO mlrdo2 = (PrescriptionResponseDO) holder.tvAddress2.getTag();
                    edtData1.setText("" + mlrdo1.getTemplateName());
                    Intent intent = new Intent();
                    intent.putExtra("SelectedTemplate", mlrdo1);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null or empty list both give zero rows.
            if (listPrescription != null && listPrescription.size() > 0)
                return listPrescription.size();
            return 0;
        }

        public void refreshAdapter(final ArrayList<PrescriptionResponseDO> listPrescription) {
            // May be called from the search timer thread, so update the list and views on the UI thread
            SearchMedicineActivity.this.runOnUiThread(new Runnable() {
                // Swaps in the list and, in template mode, warns when it is empty. This happens
                // both when the server returns no templates and when a filter matches none. It
                // also resets the spinner, because local filtering has no REST callback to do
                // that.
                @Override
                public void run() {
                    PrescriptionTemplateAdapter.this.listPrescription = listPrescription;
                    if (PrescriptionTemplateAdapter.this.listPrescription.size() == 0 && isFromTemplate) {
                        showToast("Entered Template does not exist");
                    }
                    SearchMedicineActivity.this.setProgressBarIndeterminateVisibility(false);
                    if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                        pbHeaderProgress.setVisibility(View.GONE);
                        ivClose.setVisibility(View.VISIBLE);
                    }
                    notifyDataSetChanged();
                }
            });

        }
    }

    /**
     * Loads all saved templates for the doctor once. The success path fills listPrescrption, which
     * later filtering reads.
     */
    private void callgetTemplateService() {
        Preference pref = new Preference(this);
        RestClient.getAPI("https://med-api.example").getPreviousTemplates(pref.getIntFromPreference(
                "DOCTOR_ID", 0),
                new RestCallback<ArrayList<PrescriptionResponseDO>>() {

                    @Override
                    public void failure(RestError restError) {
                        hideLoader();
                        String title = "Oops!";
                        String message = "Something went wrong. please try again.";
                        ShowAlertDialog(title, message, R.drawable.worng);
                    }

                    @Override
                    public void success(ArrayList<PrescriptionResponseDO> list, Response response) {
                        hideLoader();

                        // Refilled in place so filterListByName and the adapter see the same data.
                        if (listPrescrption != null)
                            listPrescrption.clear();
                        listPrescrption.addAll(list);
                        prescriptionTemplateAdapter.refreshAdapter(listPrescrption);
                    }
                });

    }

    /**
     * Matches case-insensitively anywhere in the template name and keeps the server's order. For
     * example, "fev" matches both "Fever Basic" and "High FEVER". An empty result triggers the
     * "does not exist" toast through refreshAdapter.
     */
    public ArrayList<PrescriptionResponseDO> filterListByName(String searchText) {
        ArrayList<PrescriptionResponseDO> list = new ArrayList<>();
        for (int i = 0; i < listPrescrption.size(); i++) {
            PrescriptionResponseDO mlrdo = new PrescriptionResponseDO();
            mlrdo = listPrescrption.get(i);
            if (mlrdo.getTemplateName().toLowerCase().contains(searchText.toLowerCase())) {
                list.add(mlrdo);
            }
        }
        return list;
    }
}
