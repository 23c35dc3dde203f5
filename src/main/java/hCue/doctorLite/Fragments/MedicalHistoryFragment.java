/*
 * Shows a patient's medical history as a checklist in one step of a consultation screen, and
 * gathers the doctor's choices for the host activity. On creation it reads the patient, the
 * current and previous case histories and a dental flag from its arguments. When no rows are kept,
 * it requests the history list from a REST service, marks rows from whichever case history is
 * present, and binds them to a RecyclerView through the inner adapter. The adapter and savedata
 * share the fragment's medhistoryRows list: row taps and note edits write flags and text into it,
 * and savedata later turns it into selection and note maps for the activity. The host activity
 * must be usable as Consultation, MedicineHistory and Navigateinterface.
 */
package hCue.doctorLite.Fragments;

import android.content.Context;
import android.os.Bundle;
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
import hCue.doctorLite.listener.MedicineHistory;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import retrofit.client.Response;

public class MedicalHistoryFragment extends BaseFragment {


    private TextView tvNext, tvBack, tvPatientName, tvJumptosummary;
    private ImageView ivEditProfile;

    private Navigateinterface navigateinterface;
    private PatientInfo patientInfo;
    /**
     * Sources of earlier selections to pre-mark rows; when the request succeeds, caseHistory is
     * used whenever it is non-null, and precaseHistory only when caseHistory is null.
     */
    private CaseHistory caseHistory, precaseHistory;
    /**
     * Rebuilt on each savedata call that has rows, keyed by history id: History holds "Y" or "R",
     * HistotyNotes holds note text.
     */
    private LinkedHashMap<Integer, String> History, HistotyNotes;

    private RecyclerView lvMedicalHistory;
    private MedicalHistoryAdapter medHistoryAdapteer;

    /**
     * The one list that the adapter, the notes watcher and savedata all read and write, so a flag
     * set by a tap is what savedata later sends.
     */
    private ArrayList<MedhistoryRow> medhistoryRows;
    private MedicineHistory medicineHistoryinterface;

    /**
     * Chooses which page the jump-to-summary button opens.
     */
    boolean isFromDental;

    /**
     * Packs the four values into the argument bundle under the keys that onCreate reads back, so
     * the values survive the fragment being recreated from its arguments.
     */
    public static MedicalHistoryFragment getInstance(PatientInfo patientInfo,
                                                     CaseHistory caseHistory, CaseHistory precaseHistory, boolean isFromDental) {
        MedicalHistoryFragment medicalHistoryFragment = new MedicalHistoryFragment();
        Bundle args = new Bundle();
        args.putSerializable("PATIENTINFO", patientInfo);
        args.putSerializable("CaseHistory", caseHistory);
        args.putSerializable("PreCaseHistory", precaseHistory);
        args.putBoolean("isFromDental",isFromDental);
        medicalHistoryFragment.setArguments(args);
        return medicalHistoryFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps its fields across configuration changes, so medhistoryRows
        // survives and onCreateView can redisplay it without a new request.
        setRetainInstance(true);

        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");
        precaseHistory = (CaseHistory) getArguments().getSerializable("PreCaseHistory");
        isFromDental = getArguments().getBoolean("isFromDental");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.medical_prescription, container, false);

        tvNext = (TextView) v.findViewById(R.id.tvNext);
        tvBack = (TextView) v.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) v.findViewById(R.id.tvJumptosummary);
        tvPatientName = (TextView) v.findViewById(R.id.tvPatientName);
        ivEditProfile = (ImageView) v.findViewById(R.id.ivEditProfile);
        lvMedicalHistory = (RecyclerView) v.findViewById(R.id.lvMedicalHistory);

        // Only created when missing, so rows kept from an earlier view creation are reused by the
        // check below.
        if (medhistoryRows == null)
            medhistoryRows = new ArrayList<MedhistoryRow>();

        // The cast throws if the host activity does not implement MedicineHistory; savedata needs
        // this reference to deliver its result.
        medicineHistoryinterface = (MedicineHistory) getActivity();

        // Lets the note fields inside rows take focus before the list itself does.
        lvMedicalHistory.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
        BaseActivity.setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);

        tvPatientName.setText(patientInfo.getFullName());

        // Rows kept from before are shown again. Otherwise the history is only requested when a
        // connection exists; offline, the list gets no adapter and stays empty.
        if (!medhistoryRows.isEmpty()) {
            medHistoryAdapteer = new MedicalHistoryAdapter(getActivity(), medhistoryRows);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity());
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            lvMedicalHistory.setLayoutManager(llm);
            lvMedicalHistory.addItemDecoration(new DividerItemDecoration(lvMedicalHistory.getContext(), llm.getOrientation()));
            lvMedicalHistory.setAdapter(medHistoryAdapteer);
        } else if (Connectivity.isConnected(getActivity())) {
            // Uses the first doctor in the stored login response; an empty doctor list makes
            // get(0) throw.
            callPatientMedicalHistory(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID(), patientInfo.getPatientID());
            /**
             * This call is for getting the medical history list for a specific doctor
             */
        } else
            context.ShowAlertDialog("Whoops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

        navigateinterface = (Navigateinterface) getActivity();
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the profile panel over this page; the activity's back handler set below
                // closes it again.
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                // Attaches a layout manager and divider only when an adapter already exists but no
                // manager has been set, so a list that is already laid out is not given a second
                // divider.
                if (lvMedicalHistory.getLayoutManager() == null && medHistoryAdapteer != null) {

                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                llm.setOrientation(LinearLayoutManager.VERTICAL);
                lvMedicalHistory.setLayoutManager(llm);

                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvMedicalHistory.getContext(),
                        llm.getOrientation());

                lvMedicalHistory.addItemDecoration(dividerItemDecoration);
                lvMedicalHistory.setAdapter(medHistoryAdapteer);
                }

                // Paired with the back handler, which restores the title to "CONSULTATION" when it
                // closes the panel.
                context.tv_title.setText("UPDATE PATIENT");
            }
        });

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Page indices are passed to the host's navigation; 0 is the page before this one
                // and 2 the page after it.
                navigateinterface.movetoselectedpostion(0);
            }
        });


        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                navigateinterface.movetoselectedpostion(2);
            }
        });


        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The summary page is index 10 in the dental flow and index 6 otherwise.
                if(isFromDental){
                    navigateinterface.movetoselectedpostion(10);
                }else {
                    navigateinterface.movetoselectedpostion(6);
                }
            }
        });

        // llBack belongs to the host activity, so this replaces any listener set before. The first
        // back press closes an open profile panel; a press with the panel hidden finishes the
        // activity.
        context.llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                } else {
                    getActivity().finish();
                }
            }
        });
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void callPatientMedicalHistory(int doctorID, long patientID) {

        // Both callbacks below hide this loader, so it never stays up after the request ends.
        context.showLoader("");
        MedicalHistoryRequest medicalHistoryRequest = new MedicalHistoryRequest();
        medicalHistoryRequest.setDoctorID(doctorID);
        // The same doctor id fills both the doctor and user fields of the request.
        medicalHistoryRequest.setUSRId(doctorID);

        RestClient.getAPI("https://medhistory.example")
                .getPatientMedhistory(medicalHistoryRequest, new RestCallback<MedicalHistoryResponse>() {
                    @Override
                    public void failure(RestError restError) {
                        // On failure no adapter is set, so the list stays empty and savedata later
                        // sends nothing.
                        context.hideLoader();
                    }

                    @Override
                    public void success(MedicalHistoryResponse medicalHistoryResponse, Response response) {
                        context.hideLoader();

                        // A null or empty reply leaves medhistoryRows and the list untouched.
                        if (medicalHistoryResponse != null && medicalHistoryResponse.getArrayMedrows() != null && medicalHistoryResponse.getArrayMedrows().size() != 0) {

                            // The reply's list becomes the shared list, and the merges below set
                            // flags on its rows directly.
                            medhistoryRows = medicalHistoryResponse.getArrayMedrows();
                            // If caseHistory is non-null but has no records, the rows are shown
                            // unmarked and precaseHistory is not consulted.
                            if (caseHistory != null) {
                                if (caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getHistoryRecord() != null &&
                                        caseHistory.getPatientCase().getHistoryRecord().size() != 0) {

                                    for (int i = 0; i < caseHistory.getPatientCase().getHistoryRecord().size(); i++) {

                                        // A record is matched to a row through indexOf, so
                                        // matching depends on the record's equals; records with no
                                        // match return -1 and are skipped.
                                        int index = medhistoryRows.indexOf(caseHistory.getPatientCase().getHistoryRecord().get(i));
                                        if (index != -1) {

                                            // "Y" in any letter case sets the tick and "R" sets
                                            // the risk flag; a record carrying "r" and notes "x"
                                            // that matches the row at index 3 leaves that row with
                                            // risk true, notes "x" and its notes panel open.
                                            if (caseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("Y"))
                                                medhistoryRows.get(index).setTick(true);

                                            if (caseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("R"))
                                                medhistoryRows.get(index).setRisk(true);

                                            // Any non-null note, even an empty one, opens the
                                            // row's notes panel on first display.
                                            if (caseHistory.getPatientCase().getHistoryRecord().get(i).getNotes() != null) {
                                                medhistoryRows.get(index).setNotes(caseHistory.getPatientCase().getHistoryRecord().get(i).getNotes());
                                                medhistoryRows.get(index).setAtnotes(true);
                                            }
                                        }
                                    }
                                }

                                // The adapter is built only after the merge, so the first bind
                                // already shows the restored flags.
                                medHistoryAdapteer = new MedicalHistoryAdapter(getActivity(), medhistoryRows);

                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                llm.setOrientation(LinearLayoutManager.VERTICAL);
                                lvMedicalHistory.setLayoutManager(llm);


                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvMedicalHistory.getContext(),
                                        llm.getOrientation());

                                lvMedicalHistory.addItemDecoration(dividerItemDecoration);
                                lvMedicalHistory.setAdapter(medHistoryAdapteer);
                            } else if (precaseHistory != null) {

                                // Same merge as above, taken from the previous case because no
                                // current case history was passed in.
                                if (precaseHistory.getPatientCase() != null && precaseHistory.getPatientCase().getHistoryRecord() != null &&
                                        precaseHistory.getPatientCase().getHistoryRecord().size() != 0) {

                                    for (int i = 0; i < precaseHistory.getPatientCase().getHistoryRecord().size(); i++) {

                                        int index = medhistoryRows.indexOf(precaseHistory.getPatientCase().getHistoryRecord().get(i));
                                        if (index != -1) {

                                            if (precaseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("Y"))
                                                medhistoryRows.get(index).setTick(true);

                                            if (precaseHistory.getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("R"))
                                                medhistoryRows.get(index).setRisk(true);


                                            if (precaseHistory.getPatientCase().getHistoryRecord().get(i).getNotes() != null) {

                                                medhistoryRows.get(index).setNotes(precaseHistory.getPatientCase().getHistoryRecord().get(i).getNotes());
                                                medhistoryRows.get(index).setAtnotes(true);
                                            }
                                        }

                                    }
                                }

                                medHistoryAdapteer = new MedicalHistoryAdapter(getActivity(), medhistoryRows);

                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                llm.setOrientation(LinearLayoutManager.VERTICAL);

                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvMedicalHistory.getContext(),
                                        llm.getOrientation());

                                lvMedicalHistory.addItemDecoration(dividerItemDecoration);

                                lvMedicalHistory.setLayoutManager(llm);
                                lvMedicalHistory.setAdapter(medHistoryAdapteer);

                            } else {

                                // With neither case history, the rows are shown exactly as
                                // returned.
                                medHistoryAdapteer = new MedicalHistoryAdapter(getActivity(), medhistoryRows);
                                LinearLayoutManager llm = new LinearLayoutManager(getActivity());
                                llm.setOrientation(LinearLayoutManager.VERTICAL);
                                lvMedicalHistory.setLayoutManager(llm);

                                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(lvMedicalHistory.getContext(), llm.getOrientation());

                                lvMedicalHistory.addItemDecoration(dividerItemDecoration);

                                lvMedicalHistory.setAdapter(medHistoryAdapteer);
                            }
                        }
                    }
                });
    }

    public void savedata() {
        // With no rows nothing is sent and the two maps keep whatever an earlier call left in
        // them.
        if (medhistoryRows != null && medhistoryRows.size() != 0) {

            History = new LinkedHashMap<Integer, String>();
            HistotyNotes = new LinkedHashMap<Integer, String>();

            for (int i = 0; i < medhistoryRows.size(); i++) {
                // The risk check runs after the tick check, so a row with both flags ends as "R";
                // a row with neither flag gets no entry at all.
                if (medhistoryRows.get(i).isTick())
                    History.put(medhistoryRows.get(i).getHistoryID(), "Y");

                if (medhistoryRows.get(i).isRisk())
                    History.put(medhistoryRows.get(i).getHistoryID(), "R");

                // Notes are sent only while the row's notes panel is open and the text is
                // non-empty; text typed before the panel was closed stays in the row but is left
                // out.
                if (medhistoryRows.get(i).isAtnotes() && medhistoryRows.get(i).getNotes() != null &&
                        medhistoryRows.get(i).getNotes().length() != 0)
                    HistotyNotes.put(medhistoryRows.get(i).getHistoryID(), medhistoryRows.get(i).getNotes());
            }

            // The maps keep row order, and the row list goes along with them to the activity.
            medicineHistoryinterface.MedicalHistoryRequest(History, HistotyNotes, medhistoryRows);
        }
    }

//*************************************************  Adapter for the list of medical History *****************************************

    public class MedicalHistoryAdapter extends RecyclerView.Adapter<MedicalHistoryAdapter.ViewHolder> {

        /**
         * Shadows the fragment's context field, so inside the adapter context means this plain
         * Context and not the activity used for loaders and dialogs.
         */
        private Context context;

        /**
         * The list argument is not stored; every method reads the fragment's medhistoryRows field,
         * so the adapter shows whatever that field holds at bind time.
         */
        public MedicalHistoryAdapter(Context context, ArrayList<MedhistoryRow> lstProblems) {
            this.context = context;
        }

        @Override
        public MedicalHistoryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with a null parent drops the layout parameters of the cell's root view, so
            // full width and wrapped height are set by hand on the next line.
            View view = LayoutInflater.from(context).inflate(R.layout.medicalhistorycell, null, false);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            MedicalHistoryAdapter.ViewHolder viewholder = new MedicalHistoryAdapter.ViewHolder(view);
            return viewholder;
        }

        public class ViewHolder extends RecyclerView.ViewHolder {

            TextView tvDescription;
            ImageView ivTick, ivAtrisk, ivNotes;
            TextInputEditText etNotes;
            TextInputLayout tvNotes;
            LinearLayout llEdit;
            /**
             * Kept on the holder so the next bind can detach it before reusing the view.
             */
            TextWatcher notesWatcher;

            public ViewHolder(View v) {
                super(v);

                tvDescription = (TextView) v.findViewById(R.id.tvDescription);
                tvNotes = (TextInputLayout) v.findViewById(R.id.tvNotes);
                etNotes = (TextInputEditText) v.findViewById(R.id.etNotes);
                ivTick = (ImageView) v.findViewById(R.id.ivTick);
                ivAtrisk = (ImageView) v.findViewById(R.id.ivAtrisk);
                ivNotes = (ImageView) v.findViewById(R.id.ivNotes);
                llEdit = (LinearLayout) v.findViewById(R.id.llEdit);
            }
        }

        @Override
        public void onBindViewHolder(MedicalHistoryAdapter.ViewHolder finalHolder, final int position) {
            // Must run before setText below; otherwise the watcher left from the view's previous
            // row would copy this row's text into that other row's notes.
            if (finalHolder.notesWatcher != null)
                finalHolder.etNotes.removeTextChangedListener(finalHolder.notesWatcher);
            finalHolder.tvDescription.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            finalHolder.tvNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            finalHolder.etNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            finalHolder.tvDescription.setText(medhistoryRows.get(position).getDescription());

            // Icons are reset from the row's flags on every bind, because a recycled view still
            // shows the previous row's state.
            if (medhistoryRows.get(position).isRisk()) {
                finalHolder.ivAtrisk.setBackgroundResource(R.drawable.at_risk_selected);
            } else {
                finalHolder.ivAtrisk.setBackgroundResource(R.drawable.at_risk_unselected);
            }
            if (medhistoryRows.get(position).isTick()) {
                finalHolder.ivTick.setBackgroundResource(R.drawable.tick_selected);
            } else {
                finalHolder.ivTick.setBackgroundResource(R.drawable.tick_unselected);
            }

            // When notes are closed the field is hidden, but its text is not reset here.
            if (medhistoryRows.get(position).isAtnotes()) {
                finalHolder.llEdit.setVisibility(View.VISIBLE);

                finalHolder.etNotes.setText(medhistoryRows.get(position).getNotes());
                finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_selected);
            } else {
                finalHolder.llEdit.setVisibility(View.GONE);
                finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);

            }
            // Listeners capture this bind's position and update both the shared row and this
            // holder's views directly, without notifying the adapter.
            finalHolder.ivNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Notes can be toggled only on a row that is ticked or at risk; on an unmarked
                    // row the tap does nothing.
                    if ((medhistoryRows.get(position).isRisk()) || (medhistoryRows.get(position).isTick())) {

                        if ((medhistoryRows.get(position).isAtnotes())) {
                            medhistoryRows.get(position).setAtnotes(false);
                            finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                            finalHolder.llEdit.setVisibility(View.GONE);

                        } else {
                            medhistoryRows.get(position).setAtnotes(true);
                            finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_selected);
                            finalHolder.llEdit.setVisibility(View.VISIBLE);

                        }
                    }

                }
            });

            finalHolder.ivAtrisk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // Tapping an at-risk row clears the flag and closes its notes.
                    if ((medhistoryRows.get(position).isRisk())) {
                        medhistoryRows.get(position).setRisk(false);
                        finalHolder.ivAtrisk.setBackgroundResource(R.drawable.at_risk_unselected);

                        medhistoryRows.get(position).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);

                    } else {
                        // Marking a row at risk clears its tick, so tick and risk are never both
                        // set by taps.
                        medhistoryRows.get(position).setRisk(true);
                        finalHolder.ivAtrisk.setBackgroundResource(R.drawable.at_risk_selected);

                        medhistoryRows.get(position).setTick(false);
                        finalHolder.ivTick.setBackgroundResource(R.drawable.tick_unselected);


                    }

                    // After either branch the notes end up closed, so any risk tap leaves the
                    // notes panel shut; e.g. a ticked row with open notes becomes at risk with
                    // notes closed.
                    if ((medhistoryRows.get(position).isRisk()) || (medhistoryRows.get(position).isTick())) {
                        medhistoryRows.get(position).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);

                    }
                }
            });

            finalHolder.ivTick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Mirrors the risk handler: a tick tap clears the tick and closes notes, or
                    // sets the tick and clears risk.
                    if ((medhistoryRows.get(position).isTick())) {
                        medhistoryRows.get(position).setTick(false);
                        finalHolder.ivTick.setBackgroundResource(R.drawable.tick_unselected);

                        medhistoryRows.get(position).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);

                    } else {
                        medhistoryRows.get(position).setTick(true);
                        finalHolder.ivTick.setBackgroundResource(R.drawable.tick_selected);

                        medhistoryRows.get(position).setRisk(false);
                        finalHolder.ivAtrisk.setBackgroundResource(R.drawable.at_risk_unselected);
                    }

                    // As with risk, every tick tap leaves the notes closed and atnotes false, so
                    // savedata drops that row's notes until they are reopened.
                    if ((medhistoryRows.get(position).isRisk()) || (medhistoryRows.get(position).isTick())) {
                        medhistoryRows.get(position).setAtnotes(false);
                        finalHolder.ivNotes.setBackgroundResource(R.drawable.notes_unselected);
                        finalHolder.llEdit.setVisibility(View.GONE);

                    }
                }
            });

            // A new watcher is made for each bind, bound to this position, and attached only after
            // the text has been set above.
            finalHolder.notesWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // Each keystroke stores the whole current text in the row; empty text is
                    // stored as "".
                    if ((charSequence.toString() != null) && (charSequence.toString().length() != 0))
                        medhistoryRows.get(position).setNotes(charSequence.toString());
                    else
                        medhistoryRows.get(position).setNotes("");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            };
            finalHolder.etNotes.addTextChangedListener(finalHolder.notesWatcher);

        }

        @Override
        public long getItemId(int position) {
            // The id is simply the row's position.
            return position;
        }

        @Override
        public int getItemCount() {
            // Zero rows when the shared list is null or empty.
            if ((medhistoryRows == null) || medhistoryRows.isEmpty())
                return 0;

            return medhistoryRows.size();
        }

        /**
         * Replaces the fragment's shared list, not a private copy, so savedata will then read the
         * new list too; every visible row is redrawn.
         */
        public void refreshadapter(ArrayList<MedhistoryRow> medhistoryRow) {
            medhistoryRows = medhistoryRow;
            notifyDataSetChanged();
        }
    }

    /**
     * Keeps the stored patient current and refreshes the name label; the label exists only after
     * onCreateView, so this must not run before the view is created.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }

    @Override
    public void setupListeners() {
    }
}
