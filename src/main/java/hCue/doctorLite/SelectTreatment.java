/*
 * Shows a searchable list of the doctor's treatments and returns the one the user taps to the
 * calling screen. On start it requests every treatment with an empty prefix, and later requests
 * are driven by a text watcher that waits one second after the last keystroke before querying with
 * the typed prefix. Results replace the rows held by the inner adapter, and tapping a row finishes
 * the activity with that row attached. The timer, the header progress bar and the clear icon are
 * shared by the watcher, the network callback and the lifecycle methods.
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import retrofit.client.Response;

public class SelectTreatment extends BaseActivity {

    // Variables
    private ImageView ivClear;
    private ListView lvSearchList;
    private EditText etTreatmentSearch;
    /**
     * Debounce timer: each keystroke cancels it and a fresh one is created, so only the last
     * pending search fires; onDestroy cancels whichever instance is current.
     */
    private Timer timer = new Timer();
    /**
     * Quiet period in milliseconds between the last edit and the search request.
     */
    private final long DELAY = 1000;
    private TreatmentAdapter treatmentAdapter;
    private ProgressBar pbHeaderProgress;
    private Preference preference;

    @Override
    public void initialize() {
        LinearLayout llTreatmentSearch = (LinearLayout) getLayoutInflater().inflate(R.layout.treatmentsearch, null, false);
        llBody.addView(llTreatmentSearch, layoutParams);
        etTreatmentSearch = (EditText) llTreatmentSearch.findViewById(R.id.etTreatmentSearch);
        ivClear = (ImageView) llTreatmentSearch.findViewById(R.id.ivClear);
        lvSearchList = (ListView) llTreatmentSearch.findViewById(R.id.lvSearchList);
        // Looked up on the activity rather than the inflated search layout, so it belongs to the
        // shared header.
        pbHeaderProgress = (ProgressBar) findViewById(R.id.pbHeaderProgress);
        preference = new Preference(SelectTreatment.this);
        llMenuicon.setVisibility(View.GONE);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        treatmentAdapter = new TreatmentAdapter(SelectTreatment.this);
        lvSearchList.setAdapter(treatmentAdapter);
        // The first load uses an empty prefix so the list is filled before the user types
        // anything.
        if (Connectivity.isConnected(SelectTreatment.this)) {
            callservice("");
        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }
        tv_title.setText("Select Treatment");
        // Touch is used instead of click: the text is cleared only on finger release, and
        // returning true consumes every touch event. Clearing fires the watcher with an empty
        // string, which hides the spinner and schedules a search that is skipped because the
        // length is 0.
        ivClear.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    etTreatmentSearch.setText("");
                }
                return true;
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                Intent in = new Intent();
                // Result code 0 with an empty intent tells the caller nothing was chosen.
                setResult(0, in);
                finish();
            }
        });
        etTreatmentSearch.addTextChangedListener(new TextWatcher() {
            @Override

            public void afterTextChanged(final Editable editable) {
                // A new Timer is needed here because onTextChanged has already cancelled the
                // previous one, and a cancelled Timer cannot schedule again.
                timer=new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // This runs on the timer's background thread, so UI work in the offline
                        // branch is posted through runOnUiThread.
                        if (Connectivity.isConnected(SelectTreatment.this)) {
                            // Only prefixes longer than two characters are searched; typing "ab"
                            // fires nothing, "abc" sends "abc".
                            if (editable.toString().length() > 2) {
                                callservice(editable.toString());
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                                        pbHeaderProgress.setVisibility(View.GONE);
                                        ivClear.setVisibility(View.VISIBLE);
                                    }
                                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                }
                            });
                        }
                    }
                }, DELAY);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs before afterTextChanged for each edit, so the earlier pending search is
                // dropped before the next one is scheduled.
                if (timer != null)
                    timer.cancel();
                // The spinner appears only once the text exceeds three characters and disappears
                // at two or fewer, and the clear icon takes the opposite state. A three-character
                // search such as "abc" therefore runs without a spinner.
                if (pbHeaderProgress.getVisibility() != View.VISIBLE) {
                    if (s.toString().length() > 3) {
                        ivClear.setVisibility(View.GONE);
                        pbHeaderProgress.setVisibility(View.VISIBLE);
                    }
                } else if (s.toString().length() <= 2) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void callservice(String search) {
        ListDoctorProcedureRequest listDoctorProcedureRequest = new ListDoctorProcedureRequest();
        // The same stored doctor ID, defaulting to 0, fills both the doctor and the user fields.
        listDoctorProcedureRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        listDoctorProcedureRequest.setPageNumber(1);
        // One page of up to 500 rows; no further pages are requested.
        listDoctorProcedureRequest.setPageSize(500);
        listDoctorProcedureRequest.setProcedureType("TREATMENT");
        listDoctorProcedureRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        listDoctorProcedureRequest.setUSRType("DOCTOR");
        listDoctorProcedureRequest.setStartsWith(search.toString());
        // The hospital code is sent only when the first doctor address has extra details with
        // hospital info; otherwise the field is left unset.
        if (LoginResponse.getInstance(SelectTreatment.this).getArrdoctorAddress().get(0).getExtDetails() != null) {
            if (LoginResponse.getInstance(SelectTreatment.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
                listDoctorProcedureRequest.setHospitalCD(LoginResponse.getInstance(SelectTreatment.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
            }
        }
        RestClient.getAPI("https://api.service.example").getTreatments(listDoctorProcedureRequest, new RestCallback<ListDoctorProcedureResponce>() {
            @Override
            public void failure(RestError arg0) {
                // Restores the clear icon in place of the spinner before showing the error dialog.
                if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                }
                ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(ListDoctorProcedureResponce listDoctorProcedureResponce, Response arg1) {
                setProgressBarIndeterminateVisibility(false);
                if (pbHeaderProgress.getVisibility() == View.VISIBLE) {
                    pbHeaderProgress.setVisibility(View.GONE);
                    ivClear.setVisibility(View.VISIBLE);
                }
                // The list is replaced only by a non-null, non-empty row list, so a search with no
                // matches keeps the previous rows on screen.
                if (listDoctorProcedureResponce != null) {
                    if(listDoctorProcedureResponce.getRowses()!=null) {
                        if (listDoctorProcedureResponce.getRowses().size() != 0) {
                            treatmentAdapter.refreshAdapter(listDoctorProcedureResponce.getRowses());
                        }
                    }
                }
            }
        });
    }

    @Override
    public void bindControls() {

    }

    /**
     * Holds the current rows and builds a single-label cell per row; each cell's click returns its
     * row as the activity result.
     */
    public class TreatmentAdapter extends BaseAdapter {

        private Context context;
        private ArrayList<ListDoctorProcedureRows> listDoctorProcedureRowses;

        public TreatmentAdapter(Context context) {
            listDoctorProcedureRowses=new ArrayList<>();
            this.context = context;
        }

        @Override
        public int getCount() {
            // An empty or null list reports zero rows, so the list view shows nothing.
            if (listDoctorProcedureRowses != null && listDoctorProcedureRowses.size() > 0) {
                return listDoctorProcedureRowses.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position; convertView is not reused.
            View view = LayoutInflater.from(context).inflate(R.layout.treatmentcell, null);
            TextView tvProcedureName = (TextView) view.findViewById(R.id.tvProcedureName);
            tvProcedureName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            tvProcedureName.setText(listDoctorProcedureRowses.get(position).getProcedureName());
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent in = new Intent();
                    // The row is sent under the key "Data" and cast to Serializable, so
                    // ListDoctorProcedureRows must implement it for the extra to be stored.
                    in.putExtra("Data", (Serializable) listDoctorProcedureRowses.get(position));
                    setResult(RESULT_OK, in);
                    finish();
                }
            });

            return view;

        }

        /**
         * Replaces the list reference with the given one rather than copying it, then asks the
         * list view to redraw.
         */
        public void refreshAdapter(ArrayList<ListDoctorProcedureRows> listDoctorProcedureRowses1) {
            listDoctorProcedureRowses = listDoctorProcedureRowses1;
            notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        // Stops any pending search so it cannot run after the activity is gone.
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent in = new Intent();
        setResult(0, in);
        finish();
    }
}
