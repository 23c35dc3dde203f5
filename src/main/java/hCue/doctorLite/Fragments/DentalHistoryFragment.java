/*
 * Shows a patient's dental history as a checklist of MedhistoryRow items in a RecyclerView, lets
 * the user tick rows and open notes on them, and passes the result to the hosting activity.
 * onCreate reads the patient and two case histories from the arguments that getInstance packs.
 * onCreateView either rebinds rows kept by this retained instance or fetches them, and
 * callPatientDentalHistory merges the current case history (or, failing that, the previous one)
 * into the fetched rows before binding. The inner adapter edits the fragment's shared
 * dentalHistoryNotes list in place, and savedata later walks that same list to build the maps sent
 * to DentalHistory.DentalHistoryRequest. The host activity must implement DentalHistory and
 * Navigateinterface, and be a Consultation when the edit-profile icon is used.
 */
package hCue.doctorLite.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.MedhistoryRow;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.Model.MedicalHistoryRequest;
import hCue.doctorLite.Model.MedicalHistoryResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.listener.DentalHistory;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit.client.Response;

public class DentalHistoryFragment extends BaseFragment {

    /**
     * Earlier case history, used to pre-fill rows only when caseHistory is null.
     */
    private CaseHistory PreCaseHistory;
    private RecyclerView lvDentalHistory;
    private TextView tvNext, tvBack, tvJumptosummary, tvPatientName;
    private ImageView ivEditProfile;

    private PatientInfo patientInfo;
    private Navigateinterface navigateinterface;
    private DentalHistoryAdapter dentalHistoryAdapter;
    /**
     * The one list behind the screen: the adapter reads this field directly for every position,
     * listeners mutate its rows, and savedata reads it, so replacing the field changes what all of
     * them see.
     */
    private ArrayList<MedhistoryRow> dentalHistoryNotes;
    /**
     * History ID to "Y" for each ticked row; rebuilt from scratch on every savedata call.
     */
    private LinkedHashMap<Integer, String> History;
    /**
     * History ID to note text, only for rows whose notes are open and non-empty; rebuilt on every
     * savedata call.
     */
    private LinkedHashMap<Integer, String> HistotyNotes;
    /**
     * Current case history; when non-null it alone drives the pre-fill, even if it holds no
     * records.
     */
    private CaseHistory caseHistory;
    /**
     * Host activity seen as the DentalHistory listener that receives savedata's output.
     */
    private DentalHistory dentalHistory;

    /**
     * Stores the patient and both histories as Serializable arguments under the keys onCreate
     * reads back, so they survive the framework recreating the fragment.
     */
    public static DentalHistoryFragment getInstance(PatientInfo patientInfo, CaseHistory casehistory, CaseHistory PrecaseHistory, Boolean Isprevhistory) {
        DentalHistoryFragment medicalHistory = new DentalHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("PATIENTINFO", patientInfo);
        args.putSerializable("CaseHistory", casehistory);
        args.putSerializable("PreCaseHistory", PrecaseHistory);
        medicalHistory.setArguments(args);
        return medicalHistory;
    }

    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, and so dentalHistoryNotes with the user's ticks and notes, across
        // configuration changes; this is why onCreateView checks for an existing list before
        // fetching.
        setRetainInstance(true);
        // Requires creation through getInstance; without arguments getArguments() returns null and
        // these reads throw.
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");
        PreCaseHistory = (CaseHistory) getArguments().getSerializable("PreCaseHistory");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medical_prescription, container, false);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
        lvDentalHistory = (RecyclerView) view.findViewById(R.id.lvMedicalHistory);
        // Starts empty on first creation so savedata and getItemCount see no rows until the fetch
        // succeeds; a list kept from before a configuration change is reused.
        if (dentalHistoryNotes == null) {
            dentalHistoryNotes = new ArrayList<>();
        }
        // Throws ClassCastException if the host activity does not implement DentalHistory.
        dentalHistory = (DentalHistory) getActivity();
        lvDentalHistory.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        BaseActivity.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        tvPatientName.setText(patientInfo.getFullName());
        // A non-empty list here means rows kept from an earlier view of this retained instance;
        // rebinding them skips the network call and keeps the user's edits.
        if (!dentalHistoryNotes.isEmpty()) {
            dentalHistoryAdapter = new DentalHistoryAdapter(getActivity(), dentalHistoryNotes);
            LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
            horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
            lvDentalHistory.setLayoutManager(horizontalLayoutManagaer);
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvDentalHistory.getContext(),
                    horizontalLayoutManagaer.getOrientation());
            lvDentalHistory.addItemDecoration(dividerItemDecoration);
            lvDentalHistory.setAdapter(dentalHistoryAdapter);
        } else if (Connectivity.isConnected(getActivity())) {
            // Uses the first doctor of the login response, so that list needs at least one entry;
            // the rows arrive later through the callback.
            callPatientDentalHistory(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID(), patientInfo.getPatientID());
        } else {
            // Offline with no kept rows: only a dialog is shown, the list stays empty and nothing
            // retries.
            context.ShowAlertDialog("Whoops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        navigateinterface = (Navigateinterface) getActivity();

        // Reveals the activity's profile panel, asks the Consultation host to fill it, and
        // re-attaches this adapter if the RecyclerView no longer holds it.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                if (dentalHistoryAdapter != null && lvDentalHistory.getAdapter() != dentalHistoryAdapter) {
                    LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
                    horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                    lvDentalHistory.setLayoutManager(horizontalLayoutManagaer);
                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvDentalHistory.getContext(),
                            horizontalLayoutManagaer.getOrientation());
                    lvDentalHistory.addItemDecoration(dividerItemDecoration);
                    lvDentalHistory.setAdapter(dentalHistoryAdapter);
                }
                context.tv_title.setText("UPDATE PATIENT");
            }
        });
        // Back, Next and Jump-to-summary each ask the host to move to a fixed position (1, 3 and
        // 10); what those positions show is decided by the Navigateinterface implementation.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(1);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(3);
            }
        });
        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(10);
            }
        });
        // Replaces the activity's shared back control listener each time this view is created: a
        // first press closes an open profile panel and restores the title, otherwise the activity
        // finishes.
        context.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                } else
                    getActivity().finish();
            }
        });
        return view;
    }

    @Override
    public void setupListeners() {

    }

    /**
     * Does nothing while the list is null or empty, so the host gets no call before a fetch
     * succeeds. Example: row id 4 ticked with notes open and "pain", row id 7 unticked with notes
     * open and "" gives History {4:"Y"} and HistotyNotes {4:"pain"}. Row 7 is dropped from both
     * maps, and a row with only the risk flag never reaches History. LinkedHashMap keeps list
     * order; a repeated ID keeps its first position but takes the later value.
     */
    public void savedata() {
        if (dentalHistoryNotes != null && dentalHistoryNotes.size() != 0) {
            History = new LinkedHashMap<Integer, String>();
            HistotyNotes = new LinkedHashMap<Integer, String>();
            for (int i = 0; i < dentalHistoryNotes.size(); i++) {
                if (dentalHistoryNotes.get(i).isTick()) {
                    History.put(dentalHistoryNotes.get(i).getHistoryID(), "Y");
                }
                if (dentalHistoryNotes.get(i).isAtnotes() && dentalHistoryNotes.get(i).getNotes() != null && dentalHistoryNotes.get(i).getNotes().length() != 0) {
                    HistotyNotes.put(dentalHistoryNotes.get(i).getHistoryID(), dentalHistoryNotes.get(i).getNotes());
                }
            }
            // The full row list goes along too, so the host also sees risk flags and notes that
            // the maps leave out.
            dentalHistory.DentalHistoryRequest(History, HistotyNotes, dentalHistoryNotes);
        }
    }

    /**
     * Binds rows by position from the enclosing fragment's dentalHistoryNotes field; click and
     * text listeners write straight back into those rows.
     */
    public class DentalHistoryAdapter extends RecyclerView.Adapter<DentalHistoryAdapter.ViewHolder> {


        private Context context;


        /**
         * Only the context is kept; rows always come from the fragment's field.
         */
        public DentalHistoryAdapter(Context context, ArrayList<MedhistoryRow> dentalhistory) {
            this.context = context;
        }

        @Override
        public DentalHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Inflated with no parent, so the root's XML layout params are not applied; the
            // explicit RecyclerView params make each row full width and wrap its height.
            View itemView = LayoutInflater.from(context).inflate(R.layout.medicalhistorycell, null, false);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new DentalHistoryAdapter.ViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ViewHolder finalHolder = holder;
            // The position is fixed at bind time; listeners use it to index the list, which stays
            // correct only while rows are not inserted or moved without a rebind.
            final int pos = position;
            // Detaches the watcher from this holder's previous bind before setText below;
            // otherwise the old watcher would copy this row's text into the earlier row's notes.
            if (holder.notesWatcher != null) {
                holder.etNotes.removeTextChangedListener(holder.notesWatcher);
            }
            holder.tvDescription.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.etNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            holder.tvDescription.setText(dentalHistoryNotes.get(position).getDescription());
            // The at-risk icon is always hidden here, although the risk flag still decides whether
            // notes can be opened.
            holder.ivAtrisk.setVisibility(View.GONE);
            if (dentalHistoryNotes.get(position).isTick()) {
                holder.ivTick.setBackgroundResource(R.drawable.tick_selected);
            } else {
                holder.ivTick.setBackgroundResource(R.drawable.tick_unselected);
            }
            if (dentalHistoryNotes.get(position).isAtnotes()) {
                holder.llEdit.setVisibility(View.VISIBLE);
                holder.etNotes.setText(dentalHistoryNotes.get(position).getNotes());
                holder.ivNotes.setBackgroundResource(R.drawable.notes_selected);
            } else {
                holder.llEdit.setVisibility(View.GONE);
                holder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
            }
            holder.ivNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notes open or close only on rows that are ticked or flagged at risk; clicks
                    // on other rows are ignored.
                    if (dentalHistoryNotes.get(pos).isRisk() || dentalHistoryNotes.get(pos).isTick()) {
                        if (dentalHistoryNotes.get(pos).isAtnotes()) {
                            dentalHistoryNotes.get(pos).setAtnotes(false);
                            finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                            finalHolder.llEdit.setVisibility(View.GONE);
                        } else {
                            dentalHistoryNotes.get(pos).setAtnotes(true);
                            finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_selected);
                            finalHolder.llEdit.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
            // Unticking clears the tick and closes notes; ticking sets the tick and clears risk.
            // The check after the branches then closes notes again whenever the row is still
            // ticked, so each tick click leaves notes closed. The note text stays on the row but
            // savedata skips it while notes are closed.
            holder.ivTick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dentalHistoryNotes.get(pos).isTick()) {
                        dentalHistoryNotes.get(pos).setTick(false);
                        finalHolder.ivTick.setBackgroundResource(R.drawable.tick_unselected);
                        dentalHistoryNotes.get(pos).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);
                    } else {
                        dentalHistoryNotes.get(pos).setTick(true);
                        finalHolder.ivTick.setBackgroundResource(R.drawable.tick_selected);
                        dentalHistoryNotes.get(pos).setRisk(false);
                    }
                    if (dentalHistoryNotes.get(pos).isRisk() || dentalHistoryNotes.get(pos).isTick()) {
                        dentalHistoryNotes.get(pos).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);
                    }
                }
            });
            // Attached only after setText above, so binding itself never writes text back into the
            // row.
            holder.notesWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty input is stored as "", which savedata skips through its length check.
                    if (s.toString() != null && s.toString().length() != 0) {
                        dentalHistoryNotes.get(pos).setNotes(s.toString());
                    } else {
                        dentalHistoryNotes.get(pos).setNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            holder.etNotes.addTextChangedListener(holder.notesWatcher);

        }

        @Override
        public int getItemCount() {
            // Returns 0 for a null or empty list, so the adapter can exist before rows arrive.
            if (dentalHistoryNotes != null && !dentalHistoryNotes.isEmpty()) {
                return dentalHistoryNotes.size();
            } else {
                return 0;
            }
        }

        @Override
        public long getItemId(int index) {
            // The item ID is simply the position, so IDs shift whenever rows move.
            return index;
        }

        /**
         * Replaces the fragment's shared list field, so savedata and every adapter reading it
         * switch to the new rows before the redraw.
         */
        public void refreshadapter(ArrayList<MedhistoryRow> dentalHistory) {
            dentalHistoryNotes = dentalHistory;
            notifyDataSetChanged();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvDescription;
            TextInputLayout tvNotes;
            TextInputEditText etNotes;
            ImageView ivTick, ivAtrisk, ivNotes;
            LinearLayout llEdit;
            /**
             * Watcher currently attached to etNotes, kept so the next bind can remove it.
             */
            TextWatcher notesWatcher;

            public ViewHolder(View itemView) {
                super(itemView);
                tvDescription = (TextView) itemView.findViewById(R.id.tvDescription);
                tvNotes = (TextInputLayout) itemView.findViewById(R.id.tvNotes);
                etNotes = (TextInputEditText) itemView.findViewById(R.id.etNotes);
                ivTick = (ImageView) itemView.findViewById(R.id.ivTick);
                ivAtrisk = (ImageView) itemView.findViewById(R.id.ivAtrisk);
                ivNotes = (ImageView) itemView.findViewById(R.id.ivNotes);
                llEdit = (LinearLayout) itemView.findViewById(R.id.llEdit);
            }
        }
    }

    private void callPatientDentalHistory(int DoctorID, long patientID) {
        // The loader is hidden on both success and failure.
        context.showLoader("");
        MedicalHistoryRequest medicalHistoryRequest = new MedicalHistoryRequest();
        medicalHistoryRequest.setDoctorID(DoctorID);
        // The doctor ID fills both the doctor and user fields; the specialty code is fixed.
        medicalHistoryRequest.setUSRId(DoctorID);
        medicalHistoryRequest.setSpecialityCD("DNT");
        RestClient.getAPI("https://api.clinic.example").getPatientMedhistory(medicalHistoryRequest, new RestCallback<MedicalHistoryResponse>() {
            @Override
            public void failure(RestError restError) {
                context.hideLoader();
                context.ShowAlertDialog("Whoops!", "Could not load dental history. Please try again.", R.drawable.no_internet);
            }

            @Override
            public void success(MedicalHistoryResponse medicalHistoryResponse, Response response) {
                context.hideLoader();
                // A null or empty response hides the loader but binds nothing and shows no
                // message, leaving the earlier list in place.
                if (medicalHistoryResponse != null && medicalHistoryResponse.getArrayMedrows() != null && medicalHistoryResponse.getArrayMedrows().size() != 0) {
                    // The fetched list becomes the shared list, replacing any earlier rows.
                    dentalHistoryNotes = medicalHistoryResponse.getArrayMedrows();
                    if (caseHistory != null) {
                        if (caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getHistoryRecord() != null && caseHistory.getPatientCase().getHistoryRecord().size() != 0) {
                            for (int i = 0; i < caseHistory.getPatientCase().getHistoryRecord().size(); i++) {
                                // Records are matched to fetched rows through the equals method of
                                // the row type; records with no match (-1) are skipped.
                                int pos = dentalHistoryNotes.indexOf(caseHistory.getPatientCase().getHistoryRecord().get(i));
                                if (pos != -1) {
                                    // A selection of "Y" ticks the row and "R" sets its risk flag,
                                    // both ignoring case; any non-null notes are copied and the
                                    // notes editor is opened.
                                    if (caseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("Y")) {
                                        dentalHistoryNotes.get(pos).setTick(true);
                                    }
                                    if (caseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("R")) {
                                        dentalHistoryNotes.get(pos).setRisk(true);
                                    }
                                    if (caseHistory.getPatientCase().getHistoryRecord().get(i).getNotes() != null) {
                                        dentalHistoryNotes.get(pos).setNotes(caseHistory.getPatientCase().getHistoryRecord().get(i).getNotes());
                                        dentalHistoryNotes.get(pos).setAtnotes(true);
                                    }
                                }
                            }
                        }
                        // Each branch binds the same way; every bind adds another divider
                        // decoration to the RecyclerView.
                        dentalHistoryAdapter = new DentalHistoryAdapter(getActivity(), dentalHistoryNotes);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        lvDentalHistory.setLayoutManager(horizontalLayoutManagaer);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvDentalHistory.getContext(),
                                horizontalLayoutManagaer.getOrientation());
                        lvDentalHistory.addItemDecoration(dividerItemDecoration);
                        lvDentalHistory.setAdapter(dentalHistoryAdapter);

                    } else if (PreCaseHistory != null) {
                        if (PreCaseHistory.getPatientCase() != null && PreCaseHistory.getPatientCase().getHistoryRecord() != null && PreCaseHistory.getPatientCase().getHistoryRecord().size() != 0) {
                            for (int i = 0; i < PreCaseHistory.getPatientCase().getHistoryRecord().size(); i++) {
                                int pos = dentalHistoryNotes.indexOf(PreCaseHistory.getPatientCase().getHistoryRecord().get(i));
                                if (pos != -1) {
                                    if (PreCaseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("Y")) {
                                        dentalHistoryNotes.get(pos).setTick(true);
                                    }
                                    if (PreCaseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("R")) {
                                        dentalHistoryNotes.get(pos).setRisk(true);
                                    }
                                    if (PreCaseHistory.getPatientCase().getHistoryRecord().get(i).getNotes() != null) {
                                        dentalHistoryNotes.get(pos).setNotes(PreCaseHistory.getPatientCase().getHistoryRecord().get(i).getNotes());
                                        dentalHistoryNotes.get(pos).setAtnotes(true);
                                    }
                                }
                            }
                        }
                        dentalHistoryAdapter = new DentalHistoryAdapter(getActivity(), dentalHistoryNotes);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        lvDentalHistory.setLayoutManager(horizontalLayoutManagaer);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvDentalHistory.getContext(),
                                horizontalLayoutManagaer.getOrientation());
                        lvDentalHistory.addItemDecoration(dividerItemDecoration);
                        lvDentalHistory.setAdapter(dentalHistoryAdapter);
                    } else {
                        dentalHistoryAdapter = new DentalHistoryAdapter(getActivity(), dentalHistoryNotes);
                        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(getActivity());
                        horizontalLayoutManagaer.setOrientation(LinearLayoutManager.VERTICAL);
                        lvDentalHistory.setLayoutManager(horizontalLayoutManagaer);
                        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvDentalHistory.getContext(),
                                horizontalLayoutManagaer.getOrientation());
                        lvDentalHistory.addItemDecoration(dividerItemDecoration);
                        lvDentalHistory.setAdapter(dentalHistoryAdapter);
                    }
                }
            }
        });
    }
}
