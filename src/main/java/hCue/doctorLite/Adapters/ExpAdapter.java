/*
 * Renders a patient's past consultations as an expandable list. Each CaseHistory is one group: its
 * header shows the consultation date and clinic, and its single child is a detail panel built at
 * bind time from the record's medical and dental history, dental conditions, vitals, notes,
 * medicines, lab tests and follow-up. The list view drives the adapter through getGroupView and
 * getChildView. Because it recycles row views, getChildView empties each dynamic container before
 * inflating fresh rows into it. The print URL list passed to the constructor decides whether the
 * PDF button appears; tapping it opens a dialog whose rows start the inner DownloadFile task,
 * which saves the document to external storage off the UI thread and then offers it to a PDF
 * viewer through a chooser.
 */
package hCue.doctorLite.Adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PatientLabTest;
import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.DOA.SubConditionTreatment;
import hCue.doctorLite.DOA.SummaryVital;
import hCue.doctorLite.DOA.Vitals;
import hCue.doctorLite.MedicationSummary;
import hCue.doctorLite.Model.GetSummaryURLsResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.FileDownloader;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.VisitsSummary;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Holds no state beyond the three references set by the constructor. Each bind reads straight from
 * the list data, so those lists alone decide what a row shows.
 */
public class ExpAdapter extends BaseExpandableListAdapter {


    /**
     * Group data: one CaseHistory per header row, indexed by groupPosition in every getter and
     * throughout getChildView.
     */
    private ArrayList<CaseHistory> caseHistories;

    private Context context;

    /**
     * Set from the same constructor argument as caseHistories, so both fields refer to one list
     * object and getChild returns the same CaseHistory as getGroup for a given group.
     */
    private ArrayList<CaseHistory> _listDataHeader;

    /**
     * Adapter-wide list of generated print documents. It is not indexed by group, so every
     * expanded group offers the same prescription, billing and summary links. It may be null or
     * empty, in which case the PDF button stays hidden.
     */
    private ArrayList<GetSummaryURLsResponse> printURLses;


    /**
     * The VisitsSummary is kept as the Context for inflating layouts, showing dialogs and toasts
     * and starting the viewer; getChildView later casts it to Activity for the vitals grid. Both
     * lists are stored by reference, not copied.
     */
    public ExpAdapter(VisitsSummary visitsSummary, ArrayList<CaseHistory> caseHistories, ArrayList<GetSummaryURLsResponse> printURLses) {
        this.caseHistories = caseHistories;
        this.context = visitsSummary;
        this._listDataHeader = caseHistories;
        this.printURLses = printURLses;
    }


    @Override
    public int getGroupCount() {
        // One group per case history. Calling size on a null list throws, so the caller must pass
        // a list.
        return caseHistories.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every group has exactly one child, the detail panel, so the list view only asks for
        // child position 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return caseHistories.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Ignores childPosition because there is a single child, and returns the group's own
        // CaseHistory. getChildView reads caseHistories directly rather than going through this
        // method.
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // A constant id is acceptable only because hasStableIds returns false, so the list view
        // does not rely on ids to track children.
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates list_group only when the list view has no recycled header to reuse. A reused
        // header still carries the old group's texts, which are overwritten below.
        if (convertView == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.list_group, null);
        }
        TextView tvConsultationDt = convertView.findViewById(R.id.tvConsultationDt);
        TextView tvSpecializtion = convertView.findViewById(R.id.tvSpecializtion);

        ImageView ivArrow = convertView.findViewById(R.id.ivArrow);
        // Flips the arrow when the group is open. 360 degrees is a full turn, so a collapsed group
        // shows the arrow unrotated. Setting the rotation on every bind also undoes any flip left
        // on a recycled header.
        if (isExpanded) {
            ivArrow.setRotation(180);
        } else {
            ivArrow.setRotation(360);
        }

        tvConsultationDt.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvSpecializtion.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        // The pattern gives a two-digit day, the month's short name in the default locale and the
        // full year.
        SimpleDateFormat sd = new SimpleDateFormat("dd MMM yyy");
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        // The consultation date is treated as epoch milliseconds and placed in a Calendar only to
        // obtain a Date for the formatter.
        cal.setTimeInMillis(caseHistories.get(groupPosition).getPatientCase().getConsultationDt());
        tvConsultationDt.setText(sd.format(cal.getTime()));
        // tvSpecializtion receives the clinic name from the case's doctor details.
        tvSpecializtion.setText(caseHistories.get(groupPosition).getPatientCase().getDoctorDetails().getClinicName());


        return convertView;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        super.onGroupCollapsed(groupPosition);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child panels are recycled like headers, so a reused panel still holds rows added for
        // another group. Each container below that receives inflated rows is emptied before rows
        // are added to it.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.explistcell, null);
        }


        final LinearLayout llVisitReson = convertView.findViewById(R.id.llVisitReson);
        final LinearLayout llMedicalHistoryNotes = convertView.findViewById(R.id.llMedicalHistoryNotes);
        final LinearLayout llMultiMedicalHistory = convertView.findViewById(R.id.llMultiMedicalHistory);
        final LinearLayout llDentalHistory = convertView.findViewById(R.id.llDentalHistory);
        final LinearLayout llMultiDentalHistory = convertView.findViewById(R.id.llMultiDentalHistory);
        LinearLayout llMyVitals = convertView.findViewById(R.id.llMyVitals);
        final LinearLayout llDental = convertView.findViewById(R.id.llDental);
        TextView tvVisitReasonHeading = convertView.findViewById(R.id.tvVisitReasonHeading);
        TextView tvVisitReason = convertView.findViewById(R.id.tvVisitReason);
        final LinearLayout llDiagnosisNotes = convertView.findViewById(R.id.llDiagnosisNotes);
        TextView tvDiagnosis = convertView.findViewById(R.id.tvDiagnosis);
        final TextView tvDiagnosisNotes = convertView.findViewById(R.id.tvDiagnosisNotes);
        final LinearLayout llMedicinePrescribed = convertView.findViewById(R.id.llMedicinePrescribed);
        final TextView tvPDF = convertView.findViewById(R.id.tvPDF);
        TextView tvInvestigation = convertView.findViewById(R.id.tvInvestigation);
        LinearLayout llInvestigationNotes = convertView.findViewById(R.id.llInvestigationNotes);
        GridView gvVitals = convertView.findViewById(R.id.gvVitals);
        TextView tvMedicinePrescribed = convertView.findViewById(R.id.tvMedicinePrescribed);
        final LinearLayout llMedicineAdd = convertView.findViewById(R.id.llMedicineAdd);
        final LinearLayout llLabTestPrescribed = convertView.findViewById(R.id.llLabTestPrescribed);
        TextView tvLabTestHeading = convertView.findViewById(R.id.tvLabTestHeading);
        final LinearLayout llLabTestAdd = convertView.findViewById(R.id.llLabTestAdd);

        final LinearLayout llFollowupDetails = convertView.findViewById(R.id.llFollowupdetails);
        LinearLayout llVisitReasonNotesContent = convertView.findViewById(R.id.llVisitReasonNotesContent);
        LinearLayout llDiagnosisNotesContent = convertView.findViewById(R.id.llDiganosisNotesContent);
        LinearLayout llInvestigationNotesContent = convertView.findViewById(R.id.llInvestigationNotesContent);
        final LinearLayout llMultiToothGums = convertView.findViewById(R.id.llMultiToothGums);
        LinearLayout llSoftTissues = convertView.findViewById(R.id.llSoftTissues);
        LinearLayout llToothGums = convertView.findViewById(R.id.llToothGums);
        TextView tvFollowUpDetails = convertView.findViewById(R.id.tvFollowUpDetails);


        TextView tvFollowUpDays = convertView.findViewById(R.id.tvfollowupdays);
        TextView tvFollowUpNotes = convertView.findViewById(R.id.tvfollowupnotes);
        TextView tvVitalHeading = convertView.findViewById(R.id.tvVitalHeading);

        tvFollowUpDays.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvFollowUpNotes.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvVitalHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        tvDiagnosisNotes.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvVisitReason.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInvestigation.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvFollowUpDetails.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        tvLabTestHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        tvMedicinePrescribed.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvDiagnosis.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvVisitReasonHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        // Both section headings are set in code on every bind, not only in the layout.
        tvMedicinePrescribed.setText("Medicine(s) Prescribed");
        tvLabTestHeading.setText("Lab Test(s) Prescribed");

        //GetMedicalHistory

        llMultiMedicalHistory.removeAllViewsInLayout();
        // Both history containers (medical just above, dental here) are cleared before rows are
        // added, so the child counts checked after the loop reflect only this group's records.
        llMultiDentalHistory.removeAllViewsInLayout();
        // A null or empty history list skips the loop, leaving both containers empty so both
        // history sections are hidden below.
        if (caseHistories.get(groupPosition).getPatientCase().getHistoryRecord() != null && caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().size() != 0) {
            for (int i = 0; i < caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().size(); i++) {
                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View llMedicatlHistory = inflater.inflate(R.layout.summary_medicalhistory, null);
                ImageView ivHistoryImage = llMedicatlHistory.findViewById(R.id.iv_historypresent);
                TextView tvHistoryName = (TextView) llMedicatlHistory.findViewById(R.id.tvHistoryName);
                TextView tvAtRisk = (TextView) llMedicatlHistory.findViewById(R.id.tvAtrisk);
                TextView tvHistoryNotes = llMedicatlHistory.findViewById(R.id.tvHistoryNotes);

                tvHistoryName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

                tvAtRisk.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

                tvHistoryNotes.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);


                tvHistoryName.setText(caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().get(i).getDescription());

                // A null note hides the notes line. An empty but non-null note still shows the
                // line, with no text.
                if (caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().get(i).getNotes() != null) {
                    tvHistoryNotes.setVisibility(View.VISIBLE);
                    tvHistoryNotes.setText(caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().get(i).getNotes());
                } else {
                    tvHistoryNotes.setVisibility(View.GONE);

                }

                // A selection of "Y", in any letter case, marks the item as present. Any other
                // value uses the at-risk icon and makes the " - At Risk" label visible.
                if (caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().get(i).getSelection().equalsIgnoreCase("Y")) {

                    ivHistoryImage.setBackgroundResource(R.drawable.history_present);

                } else {
                    ivHistoryImage.setBackgroundResource(R.drawable.history_atrisk);

                    tvAtRisk.setVisibility(View.VISIBLE);
                    tvAtRisk.setText(" - At Risk");
                }


                // Records with specialty code DNT go to the dental history list. Every other
                // specialty, including unknown codes, goes to the medical history list.
                if (caseHistories.get(groupPosition).getPatientCase().getHistoryRecord().get(i).getSpecialityCD().equalsIgnoreCase("DNT")) {
                    llMultiDentalHistory.addView(llMedicatlHistory);
                } else {
                    llMultiMedicalHistory.addView(llMedicatlHistory);

                }

            }
        }
        // Each history section is shown only when its container received at least one row. For
        // example, a case whose records are all DNT shows dental history and hides medical
        // history.
        if (llMultiMedicalHistory.getChildCount() == 0) {
            llMedicalHistoryNotes.setVisibility(View.GONE);
        } else {
            llMedicalHistoryNotes.setVisibility(View.VISIBLE);
        }
        if (llMultiDentalHistory.getChildCount() == 0) {
            llDentalHistory.setVisibility(View.GONE);
        } else {
            llDentalHistory.setVisibility(View.VISIBLE);

        }
        // The dental panel appears only when the case history has at least one dental
        // prescription. Otherwise the whole panel is hidden and its containers are left untouched.
        if (caseHistories.get(groupPosition).getListDentalcaseDescrption() != null && caseHistories.get(groupPosition).getListDentalcaseDescrption().size() != 0) {
            llDental.setVisibility(View.VISIBLE);
            // Tooth/gum and soft-tissue rows are cleared once here, then appended across all
            // dental prescriptions of this case.
            llMultiToothGums.removeAllViews();
            llSoftTissues.removeAllViews();
            for (int i = 0; i < caseHistories.get(groupPosition).getListDentalcaseDescrption().size(); i++) {


                final DentalCasePrescription dentalCasePrescription = caseHistories.get(groupPosition).getListDentalcaseDescrption().get(i);


                // The prescription decides how each condition is shown. A non-null body part means
                // a tooth or gum condition; a null body part means a soft-tissue condition. The
                // condition list must be non-null for every dental prescription.
                for (int j = 0; j < dentalCasePrescription.getListPatientCaseCondition().size(); j++) {
                    final PatientCaseConditions patientCaseConditions = dentalCasePrescription.getListPatientCaseCondition().get(j);

                    if (dentalCasePrescription.getBodyParts() != null) {
                        Log.i("dental", "tooth & gums");

                        // A condition with a null or empty description produces no row at all, so
                        // its treatments are not shown either.
                        if (patientCaseConditions.getConditionDesc() != null && !patientCaseConditions.getConditionDesc().isEmpty()) {
                            LayoutInflater inflater = (LayoutInflater) this.context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View llToothGumsChild = inflater.inflate(R.layout.summary_tooth_gums_child, null);
                            ImageView ivTooth = llToothGumsChild.findViewById(R.id.imageView);
                            TextView tvSelToothGums = llToothGumsChild.findViewById(R.id.tvSelToothGums);
                            TextView tvCondition = llToothGumsChild.findViewById(R.id.tvCondition);
                            TextView tvConditionDesc = llToothGumsChild.findViewById(R.id.tvConditionDesc);
                            TextView tvConditionNotes = llToothGumsChild.findViewById(R.id.tvConditionNotes);
                            LinearLayout llToothGumsTreatments = llToothGumsChild.findViewById(R.id.llToothGumsTreatments);
                            LinearLayout llTitle = llToothGumsChild.findViewById(R.id.llTitle);
                            View viewLine = llToothGumsChild.findViewById(R.id.viewLine);


                            // Only the body part description "teeth", in any letter case, swaps in
                            // the tooth image. Other descriptions keep the image defined in the
                            // layout.
                            if (dentalCasePrescription.getBodyParts().getDesc().equalsIgnoreCase("teeth")) {

                                ivTooth.setImageResource(R.drawable.tooth);
                            }
                            // The title block appears only on the first condition of a
                            // prescription, so several conditions of the same body part read as
                            // one group.
                            if (j == 0) {
                                llTitle.setVisibility(View.VISIBLE);
                            } else {
                                llTitle.setVisibility(View.GONE);
                            }

                            // The label joins the body part description and its ID with a space;
                            // for example, description "teeth" and ID 11 give "teeth 11".
                            tvSelToothGums.setText(dentalCasePrescription.getBodyParts().getDesc() + " " + dentalCasePrescription.getBodyParts().getID());
                            tvConditionDesc.setText(patientCaseConditions.getConditionDesc());
                            if (patientCaseConditions.getConditionNotes() != null && !patientCaseConditions.getConditionNotes().isEmpty()) {
                                tvConditionNotes.setText("Notes: " + patientCaseConditions.getConditionNotes());

                            } else {
                                tvConditionNotes.setVisibility(View.GONE);

                            }
                            // The divider is drawn under the last condition of a prescription,
                            // separating one body part's block from the next.
                            if (j == dentalCasePrescription.getListPatientCaseCondition().size() - 1) {
                                viewLine.setVisibility(View.VISIBLE);
                            } else {
                                viewLine.setVisibility(View.GONE);
                            }

                            // Treatment rows go into a container inside this freshly inflated
                            // condition row, so that container needs no clearing.
                            if (patientCaseConditions.getConditionTreatment() != null && patientCaseConditions.getConditionTreatment().size() != 0) {

                                for (int k = 0; k < patientCaseConditions.getConditionTreatment().size(); k++) {
                                    SubConditionTreatment treatments = patientCaseConditions.getConditionTreatment().get(k);
                                    LayoutInflater inflaterDentalTreatment = (LayoutInflater) this.context
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View llDentalTreatments = inflaterDentalTreatment.inflate(R.layout.summary_dental_child_treatment, null);
                                    TextView tvTreatments = llDentalTreatments.findViewById(R.id.tvTreatments);
                                    TextView tvTreatmentDesc = llDentalTreatments.findViewById(R.id.tvTreatmentDesc);
                                    TextView tvTreatmentStatusDesc = llDentalTreatments.findViewById(R.id.tvTreatmentStatusDesc);
                                    TextView tvTreatmentNotes = llDentalTreatments.findViewById(R.id.tvTreatmentNotes);


                                    // The Treatments heading shows on the first treatment only;
                                    // later treatments are listed beneath it.
                                    if (k == 0) {
                                        tvTreatments.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTreatments.setVisibility(View.GONE);

                                    }

                                    // The trimmed treatment description gets a trailing " - ", so
                                    // description "X" and status "Done" read "X - Done". A null
                                    // description or status leaves that view with the layout's own
                                    // text.
                                    if (treatments.getTreatmentIDDesc() != null) {
                                        tvTreatmentDesc.setText(treatments.getTreatmentIDDesc().trim() + " - ");
                                    }
                                    if (treatments.getTreatMentStatusDesc() != null) {
                                        tvTreatmentStatusDesc.setText(treatments.getTreatMentStatusDesc());
                                    }
                                    // Null or empty treatment notes hide the notes line instead of
                                    // showing a bare "Notes: " prefix.
                                    if (treatments.getTreatmentNotes() != null && !treatments.getTreatmentNotes().isEmpty()) {
                                        tvTreatmentNotes.setText("Notes: " + treatments.getTreatmentNotes());
                                    } else {
                                        tvTreatmentNotes.setVisibility(View.GONE);

                                    }
                                    llToothGumsTreatments.addView(llDentalTreatments);

                                }
                            }
                            llMultiToothGums.addView(llToothGumsChild);
                        }

                    } else {
                        Log.i("dental", "soft tissues");
                        // Soft-tissue conditions have no body part. Each sub-condition becomes its
                        // own row, and a null sub-condition list adds nothing for this condition.
                        if (patientCaseConditions.getSubConditions() !=null){
                        for (int k = 0; k < patientCaseConditions.getSubConditions().size(); k++) {

                            LayoutInflater inflaterSoftTissues = (LayoutInflater) this.context
                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View llSoftTissuesChild = inflaterSoftTissues.inflate(R.layout.summary_softtissues_child, null);

                            TextView tvSoftTissueTitle = llSoftTissuesChild.findViewById(R.id.tvSoftTissueTitle);
                            TextView tvSubConditionDesc = llSoftTissuesChild.findViewById(R.id.tvSubConditionDesc);
                            TextView tvSubConditionNotes = llSoftTissuesChild.findViewById(R.id.tvSubConditionNotes);
                            LinearLayout llSoftTissuesTreatments = llSoftTissuesChild.findViewById(R.id.llSoftTissuesTreatments);
                            View viewLine = llSoftTissuesChild.findViewById(R.id.viewLine);


                            // The condition description serves as a title on the first
                            // sub-condition row only, so the rows of one condition appear under a
                            // single heading.
                            if (k == 0) {
                                tvSoftTissueTitle.setText(patientCaseConditions.getConditionDesc());
                            } else {
                                tvSoftTissueTitle.setVisibility(View.GONE);

                            }


                            SubCondition subCondition = patientCaseConditions.getSubConditions().get(k);

                            tvSubConditionDesc.setText(subCondition.getSubConditionDesc());
                            // The text is set before the null check; a null description then hides
                            // the view rather than leaving it blank.
                            if (subCondition.getSubConditionDesc() != null){
                                tvSubConditionDesc.setVisibility(View.VISIBLE);
                            }else{
                                tvSubConditionDesc.setVisibility(View.GONE);
                            }
                            if (subCondition.getSubConditionNotes() !=null && !subCondition.getSubConditionNotes().isEmpty()){
                                tvSubConditionNotes.setText("Notes: "+subCondition.getSubConditionNotes());
                            }else{
                                tvSubConditionNotes.setVisibility(View.GONE);
                            }

                            // As with teeth, a divider closes the last sub-condition of each
                            // condition.
                            if (k == patientCaseConditions.getSubConditions().size() - 1) {
                                viewLine.setVisibility(View.VISIBLE);
                            } else {
                                viewLine.setVisibility(View.GONE);
                            }

                            // Sub-condition treatments reuse the tooth treatment row layout and
                            // its rules: the heading on the first row, " - " joining description
                            // and status, and notes hidden when empty.
                            if (subCondition.getSubConditionTreatments() !=null&& subCondition.getSubConditionTreatments().size()!=0){

                                for (int l = 0; l < subCondition.getSubConditionTreatments().size(); l++) {
                                    SubConditionTreatment subConditionTreatment =subCondition.getSubConditionTreatments().get(l);
                                    LayoutInflater inflaterDentalTreatment = (LayoutInflater) this.context
                                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View llDentalTreatments = inflaterDentalTreatment.inflate(R.layout.summary_dental_child_treatment, null);
                                    TextView tvTreatments = llDentalTreatments.findViewById(R.id.tvTreatments);
                                    TextView tvTreatmentDesc = llDentalTreatments.findViewById(R.id.tvTreatmentDesc);
                                    TextView tvTreatmentStatusDesc = llDentalTreatments.findViewById(R.id.tvTreatmentStatusDesc);
                                    TextView tvTreatmentNotes = llDentalTreatments.findViewById(R.id.tvTreatmentNotes);


                                    if (l == 0) {
                                        tvTreatments.setVisibility(View.VISIBLE);
                                    } else {
                                        tvTreatments.setVisibility(View.GONE);

                                    }

                                    if (subConditionTreatment.getTreatmentIDDesc() != null) {
                                        tvTreatmentDesc.setText(subConditionTreatment.getTreatmentIDDesc().trim() + " - ");
                                    }
                                    if (subConditionTreatment.getTreatMentStatusDesc() != null) {
                                        tvTreatmentStatusDesc.setText(subConditionTreatment.getTreatMentStatusDesc());
                                    }
                                    if (subConditionTreatment.getTreatmentNotes() != null && !subConditionTreatment.getTreatmentNotes().isEmpty()) {
                                        tvTreatmentNotes.setText("Notes: " + subConditionTreatment.getTreatmentNotes());
                                    } else {
                                        tvTreatmentNotes.setVisibility(View.GONE);

                                    }
                                    llSoftTissuesTreatments.addView(llDentalTreatments);

                                }
                            }
                            llSoftTissues.addView(llSoftTissuesChild);


                        }
                        }

                    }
                }
                // Recomputed after every prescription, so the value after the last one decides. It
                // depends only on tooth/gum rows, so a case with only soft-tissue conditions hides
                // the tooth and gums block.
                if (llMultiToothGums.getChildCount() == 0) {
                    llToothGums.setVisibility(View.GONE);
                } else {
                    llToothGums.setVisibility(View.VISIBLE);

                }


            }

        } else {
            llDental.setVisibility(View.GONE);

        }


        // Free-text visit reason; a whitespace-only value counts as empty. The section's
        // visibility is decided again with the structured visit reasons further down, and those
        // can show the section even when this text is empty.
        if (caseHistories.get(groupPosition).getPatientCase().getOtherVistReason() != null && !caseHistories.get(groupPosition).getPatientCase().getOtherVistReason().trim().isEmpty()) {
            llVisitReson.setVisibility(View.VISIBLE);
            tvVisitReason.setText(caseHistories.get(groupPosition).getPatientCase().getOtherVistReason());
        } else {
            tvVisitReason.setText("");
            llVisitReson.setVisibility(View.GONE);
        }
        // Each non-empty vital becomes one tile, in the order of the checks below, and the tile
        // list is rebuilt on every bind. A null vitals object hides the whole vitals block.
        Vitals myvitals = caseHistories.get(groupPosition).getPatientCase().getVitals();
        if (myvitals != null) {
            ArrayList<SummaryVital> listMyVitals = new ArrayList<>();

            // BP and Fasting & PP each combine two readings in one tile. The tile is added when
            // either reading is non-empty, so the other may be null or empty. The last argument is
            // a hex colour string passed to SummaryVital.
            if ((myvitals.getBPL() != null && !myvitals.getBPL().isEmpty()) || (myvitals.getBPH() != null && !myvitals.getBPH().isEmpty())) {

                SummaryVital summaryVital = new SummaryVital("BP", myvitals.getBPL(), myvitals.getBPH(), "Mm/Hg", "#DCECC3");
                listMyVitals.add(summaryVital);
            }
            if ((myvitals.getSFT() != null && !myvitals.getSFT().isEmpty()) || (myvitals.getSPP() != null && !myvitals.getSPP().isEmpty())) {
                SummaryVital summaryVital = new SummaryVital("Fasting & PP", myvitals.getSFT(), myvitals.getSPP(), "", "#f7f0ca");
                listMyVitals.add(summaryVital);

            }
            // Single-reading tiles pass an empty second value; the fourth argument is the unit
            // text handed to the tile.
            if (myvitals.getHGT() != null && !myvitals.getHGT().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Height", myvitals.getHGT(), "", "cm", "#E9E0D6");
                listMyVitals.add(summaryVital);
            }


            if (myvitals.getWGT() != null && !myvitals.getWGT().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Weight", myvitals.getWGT(), "", "kg", "#CAEBE9");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getTMP() != null && !myvitals.getTMP().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Temparature", myvitals.getTMP(), "", "Fahrenheit", "#ebdaf7");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getPLS() != null && !myvitals.getPLS().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Pulse", myvitals.getPLS(), "", "bpm", "#d2f7d4");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getLPP() != null && !myvitals.getLPP().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Lipid Profile", myvitals.getLPP(), "", "mg/dl", "#f8cbcb");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getSRM() != null && !myvitals.getSRM().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Sugar Random", myvitals.getSRM(), "", "mg/dl", "#f1dcf3");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getSCT() != null && !myvitals.getSCT().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Serum creatinine", myvitals.getSCT(), "", "mg/dl", "#d3d6f1");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getBLG() != null && !myvitals.getBLG().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Blood Group", myvitals.getBLG(), "", "", "#DCECC3");
                listMyVitals.add(summaryVital);
            }

            // BMI is derived from the height and weight strings rather than read from the vitals,
            // and it is placed after Blood Group in the tile order.
            String bmi[] = calculateBMI(myvitals);
            // The tile is added only when both the truncated value and the category are present.
            // calculateBMI leaves a slot null when height or weight is missing or unparsable, or
            // when the value falls outside every band.
            if (bmi != null && bmi.length == 2 && bmi[0] != null && bmi[1] != null && !bmi[0].isEmpty() && !bmi[1].isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("BMI", bmi[0], "", bmi[1], "#d2f7d4");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getHCF() != null && !myvitals.getHCF().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("HCF", myvitals.getHCF(), "", "Cm", "#f7f0ca");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getREPRT() != null && !myvitals.getREPRT().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("Respiratory Rate", myvitals.getREPRT(), "", "Per Min", "#e9e0d6");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getSPO2() != null && !myvitals.getSPO2().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("SpO2", myvitals.getSPO2(), "", "%", "#caebe9");
                listMyVitals.add(summaryVital);
            }
            if (myvitals.getPEFR() != null && !myvitals.getPEFR().isEmpty()) {
                SummaryVital summaryVital = new SummaryVital("PEFR", myvitals.getPEFR(), "", "L/Min", "#ebdaf7");
                listMyVitals.add(summaryVital);
            }


            // A vitals object with every field empty yields no tiles and hides the block, the same
            // as null vitals.
            if (listMyVitals.size() != 0) {
                // VitalsAdapter takes an Activity, so the context passed to the constructor must
                // be one, or this cast throws ClassCastException.
                VitalsAdapter myvitalsAdapter = new VitalsAdapter((Activity) context, listMyVitals);
                gvVitals.setAdapter(myvitalsAdapter);
                // Utils.setDynamicHeight is called only after the adapter holds the tiles; the
                // grid block is then shown.
                Utils.setDynamicHeight(gvVitals);
                llMyVitals.setVisibility(View.VISIBLE);
            } else {
                llMyVitals.setVisibility(View.GONE);
            }

        } else {
            llMyVitals.setVisibility(View.GONE);
        }

        // Free-text diagnostic notes; a whitespace-only value counts as empty. As with the visit
        // reason, the section is reconsidered together with the structured diagnostic notes near
        // the end of the method.
        if (caseHistories.get(groupPosition).getPatientCase() != null && caseHistories.get(groupPosition).getPatientCase().getDiagonsticNotes() != null && !caseHistories.get(groupPosition).getPatientCase().getDiagonsticNotes().trim().isEmpty()) {
            llDiagnosisNotes.setVisibility(View.VISIBLE);
            tvDiagnosisNotes.setText(caseHistories.get(groupPosition).getPatientCase().getDiagonsticNotes());

        } else {
            tvDiagnosisNotes.setText("");
            llDiagnosisNotes.setVisibility(View.GONE);

        }

        // A missing or empty prescription list hides the medicine section and also hides tvPDF
        // here. tvPDF's visibility is set again from the print URLs further down, and that later
        // check is the one that takes effect.
        if (caseHistories.get(groupPosition).getListPatientCasePrescribObj() == null || caseHistories.get(groupPosition).getListPatientCasePrescribObj().isEmpty()) {
            llMedicinePrescribed.setVisibility(View.GONE);
            tvPDF.setVisibility(View.GONE);

        } else {
            llMedicinePrescribed.setVisibility(View.VISIBLE);
            ArrayList<String> medicineList = new ArrayList<>();
            medicineList.clear();

            // Removes medicine rows left on a recycled panel, before one medicinecell row per
            // prescription is added.
            llMedicineAdd.removeAllViewsInLayout();
            for (final PatientCasePrescribObj obj : caseHistories.get(groupPosition).getListPatientCasePrescribObj()) {

                LayoutInflater inflaterMedicine = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View medicineCellView = inflaterMedicine.inflate(R.layout.medicinecell, null);

                TextView tvMedicineName = medicineCellView.findViewById(R.id.tvMedicineName);
                TextView tvDuration = medicineCellView.findViewById(R.id.tvDuration);
                TextView tvDosage = medicineCellView.findViewById(R.id.tvDosage);
                TextView tvWhen = medicineCellView.findViewById(R.id.tvWhen);
                TextView tvNotes = medicineCellView.findViewById(R.id.tvNotes);
                tvMedicineName.setText(obj.getMedicine());
                tvMedicineName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                // The duration reads, for example, "5 Days" for a value of five.
                tvDuration.setText(obj.getNumberofDays() + " Days");
                // Three dosage values are joined by dashes, e.g. 1, 0 and 1 give "1-0-1"; the
                // values come from getDosage1, getDosage2 and getDosage4.
                tvDosage.setText(obj.getDosage1() + "-" + obj.getDosage2() + "-" + obj.getDosage4());

                // Meal timing is shown only for medicine types accepted by
                // MedicationSummary.checkIsMedicineType. isBeforeAfter true means before meal and
                // false means after meal; other types show "--".
                if (MedicationSummary.checkIsMedicineType(obj.getMedicineType())) {
                    if (!obj.isBeforeAfter()) {
                        tvWhen.setText("After Meal");
                    } else {
                        tvWhen.setText("Before Meal");
                    }
                } else {
                    tvWhen.setText("--");

                }

                if (llMedicineAdd != null) {
                    llMedicineAdd.addView(medicineCellView);
                }

                // The row is already attached, so setting notes afterwards still updates what is
                // shown. Null notes leave the layout's own text.
                if (obj.getDiagnostic() != null) {
                    tvNotes.setText("Dosage Notes : " + obj.getDiagnostic());
                }


            }


        }

        // A null or empty lab test list hides the section. Otherwise one labcell row per test is
        // added, showing the test name and its notes.
        if (caseHistories.get(groupPosition).getListpatientLabTest() == null || caseHistories.get(groupPosition).getListpatientLabTest().isEmpty() || caseHistories.get(groupPosition).getListpatientLabTest().size() == 0) {
            llLabTestPrescribed.setVisibility(View.GONE);

        } else {

            llLabTestPrescribed.setVisibility(View.VISIBLE);
            // Clears lab rows left on a recycled panel before this group's tests are added.
            llLabTestAdd.removeAllViewsInLayout();
            ArrayList<String> LabTestList = new ArrayList<>();
            LabTestList.clear();
            for (final PatientLabTest test : caseHistories.get(groupPosition).getListpatientLabTest()) {
                LayoutInflater inflaterLabTest = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View labCellView = inflaterLabTest.inflate(R.layout.labcell, null);
                TextView tvDisease = labCellView.findViewById(R.id.tvDisease);
                TextView tvDescription = labCellView.findViewById(R.id.tvDescription);


                tvDisease.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                tvDescription.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tvDisease.setText(test.getLabTestName());
                tvDescription.setText(test.getLabNotes());


                if (llLabTestAdd != null) {
                    llLabTestAdd.addView(labCellView);
                }

            }


        }

        // Follow-up shows the day count with a " days" suffix, e.g. 7 gives "7 days". Null notes
        // become an empty string, so a recycled view does not keep another group's notes.
        if (caseHistories.get(groupPosition).getPatientCase().getFollowUpDetails() != null) {
            tvFollowUpDays.setText(caseHistories.get(groupPosition).getPatientCase().getFollowUpDetails().getFollowUpDay() + " days");
            if (caseHistories.get(groupPosition).getPatientCase().getFollowUpDetails().getFollowUpNotes() != null) {
                tvFollowUpNotes.setText(caseHistories.get(groupPosition).getPatientCase().getFollowUpDetails().getFollowUpNotes());
            } else {
                tvFollowUpNotes.setText("");
            }


            llFollowupDetails.setVisibility(View.VISIBLE);

        } else {
            llFollowupDetails.setVisibility(View.GONE);

        }

        // Each document URL starts null and is filled only by a matching completed entry, so null
        // here means that document is not available.
        String prescriptionUrl = null;
        String billingUrl = null;
        String summaryUrl = null;
        if (printURLses == null || printURLses.size() == 0) {


        } else {

            // Print type and status are compared ignoring case, and only entries with status
            // Completed count. When several completed entries share a type, the last one in the
            // list wins. An entry with a null URL leaves the earlier value in place.
            for (int i = 0; i < printURLses.size(); i++) {
                if (printURLses.get(i).getPrintType() != null && (printURLses.get(i).getPrintType().equalsIgnoreCase("PRESCRIPTN") && printURLses.get(i).getStatus().equalsIgnoreCase("Completed"))) {
                    if (printURLses.get(i).getUrl() != null) {
                        prescriptionUrl = printURLses.get(i).getUrl();
                    }
                } else if (printURLses.get(i).getPrintType() != null && (printURLses.get(i).getPrintType().equalsIgnoreCase("BILLING") && printURLses.get(i).getStatus().equalsIgnoreCase("Completed"))) {
                    if (printURLses.get(i).getUrl() != null) {
                        billingUrl = printURLses.get(i).getUrl();
                    }
                } else if (printURLses.get(i).getPrintType() != null && (printURLses.get(i).getPrintType().equalsIgnoreCase("SUMMARY") && printURLses.get(i).getStatus().equalsIgnoreCase("Completed"))) {
                    if (printURLses.get(i).getUrl() != null) {
                        summaryUrl = printURLses.get(i).getUrl();
                    }
                }
            }

        }

        // The PDF button is visible when at least one of the three documents is available, whether
        // or not medicines were prescribed.
        if (prescriptionUrl != null || billingUrl != null || summaryUrl != null) {

            tvPDF.setVisibility(View.VISIBLE);

        } else {
            tvPDF.setVisibility(View.GONE);

        }

        // Effectively final copies let the anonymous click listeners below capture the URLs found
        // in this bind.
        final String finalPrescriptionurl = prescriptionUrl;
        final String finalBillingurl = billingUrl;
        final String finalSummaryurl = summaryUrl;
        // A new listener replaces the one set on a recycled view, so each click uses the URLs of
        // the group currently bound.
        tvPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                LayoutInflater inflater = LayoutInflater.from(context);
                View view = inflater.inflate(R.layout.print_popup, null);
                alertDialog.setView(view);

                // Touches outside the dialog do not close it; the Ok button is the way to close
                // it.
                final AlertDialog alertDialogView = alertDialog.create();
                alertDialogView.setCanceledOnTouchOutside(false);
                alertDialogView.show();

                LinearLayout llPrescription = view.findViewById(R.id.llPrescription);
                LinearLayout llBilling = view.findViewById(R.id.llBilling);
                LinearLayout llSummary = view.findViewById(R.id.llSummary);
                TextView tvOk = view.findViewById(R.id.tvOk);

                // Only rows for available documents are shown, so a download can only be started
                // with a non-null URL.
                if (finalPrescriptionurl == null) {
                    llPrescription.setVisibility(View.GONE);
                } else {
                    llPrescription.setVisibility(View.VISIBLE);
                }
                if (finalBillingurl == null) {
                    llBilling.setVisibility(View.GONE);

                } else {
                    llBilling.setVisibility(View.VISIBLE);

                }
                if (finalSummaryurl == null) {
                    llSummary.setVisibility(View.GONE);
                } else {
                    llSummary.setVisibility(View.VISIBLE);
                }


                llPrescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each tap starts a new DownloadFile with the URL and a file name prefixed
                        // by the current time in milliseconds. Repeated downloads of the same
                        // document therefore get distinct file names instead of overwriting one
                        // another.
                        new DownloadFile().execute(finalPrescriptionurl, System.currentTimeMillis() + "Prescription.pdf");

                    }
                });

                llBilling.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DownloadFile().execute(finalBillingurl, System.currentTimeMillis() + "Billing.pdf");

                    }
                });

                llSummary.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new DownloadFile().execute(finalSummaryurl, System.currentTimeMillis() + "Summary.pdf");

                    }
                });


                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // hide() only makes this dialog invisible; the next tap on the PDF button
                        // builds a new dialog.
                        alertDialogView.hide();

                    }
                });

            }
        });


        // Each structured visit reason becomes a notes_cell row, filled by addView. When there are
        // none, the section stays visible only if the free-text visit reason above was non-empty;
        // for example, no structured reasons plus some reason text still shows the section.
        if (caseHistories.get(groupPosition).getPatientCase().getNotes().getVisitRsns() != null && caseHistories.get(groupPosition).getPatientCase().getNotes().getVisitRsns().size() > 0) {
            llVisitReson.setVisibility(View.VISIBLE);
            llVisitReasonNotesContent.removeAllViews();
            for (int i = 0; i < caseHistories.get(groupPosition).getPatientCase().getNotes().getVisitRsns().size(); i++) {

                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout llMedicatlHistory = (LinearLayout) inflater.inflate(R.layout.notes_cell, null);

                addView(llVisitReasonNotesContent, llMedicatlHistory, caseHistories.get(groupPosition).getPatientCase().getNotes().getVisitRsns().get(i));

            }
        }else{
            llVisitReasonNotesContent.removeAllViews();
            if (caseHistories.get(groupPosition).getPatientCase().getOtherVistReason() == null || caseHistories.get(groupPosition).getPatientCase().getOtherVistReason().trim().isEmpty()) {
                llVisitReson.setVisibility(View.GONE);
            }

        }

        // Investigation notes come only from the structured list, so the section is hidden
        // whenever that list is null or empty.
        if (caseHistories.get(groupPosition).getPatientCase().getNotes().getInvestigation() != null && caseHistories.get(groupPosition).getPatientCase().getNotes().getInvestigation().size() > 0) {
            llInvestigationNotes.setVisibility(View.VISIBLE);
            llInvestigationNotesContent.removeAllViews();
            for (int i = 0; i < caseHistories.get(groupPosition).getPatientCase().getNotes().getInvestigation().size(); i++) {

                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout llMedicatlHistory = (LinearLayout) inflater.inflate(R.layout.notes_cell, null);

                addView(llInvestigationNotesContent, llMedicatlHistory, caseHistories.get(groupPosition).getPatientCase().getNotes().getInvestigation().get(i));
            }
        }else{
            llInvestigationNotes.setVisibility(View.GONE);

        }

        // Structured diagnostic notes are added alongside the free-text diagnostic notes set
        // earlier. The section is hidden only when both are absent.
        if (caseHistories.get(groupPosition).getPatientCase().getNotes().getDiagnostic() != null && caseHistories.get(groupPosition).getPatientCase().getNotes().getDiagnostic().size() > 0) {
            llDiagnosisNotes.setVisibility(View.VISIBLE);
            llDiagnosisNotesContent.removeAllViews();
            for (int i = 0; i < caseHistories.get(groupPosition).getPatientCase().getNotes().getDiagnostic().size(); i++) {

                LayoutInflater inflater = (LayoutInflater) this.context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                LinearLayout llMedicatlHistory = (LinearLayout) inflater.inflate(R.layout.notes_cell, null);

                addView(llDiagnosisNotesContent, llMedicatlHistory, caseHistories.get(groupPosition).getPatientCase().getNotes().getDiagnostic().get(i));
            }
        }else{
            llDiagnosisNotesContent.removeAllViews();
            if (caseHistories.get(groupPosition).getPatientCase().getDiagonsticNotes() == null || caseHistories.get(groupPosition).getPatientCase().getDiagonsticNotes().trim().isEmpty()) {
                llDiagnosisNotes.setVisibility(View.GONE);
            }

        }

        return convertView;


    }

    /**
     * Fills a notes_cell row with one note and appends it to the given section. The visit reason,
     * investigation and diagnostic sections all use this method, which is why the text view is
     * always looked up by the tvVisitReason id.
     */
    public void addView(LinearLayout layout, LinearLayout notescellView, String notes) {

        TextView tvVisitReason = notescellView.findViewById(R.id.tvVisitReason);
        tvVisitReason.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvVisitReason.setText(notes);
        layout.addView(notescellView);


    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Returns a two-slot array: slot 0 is the BMI text cut to at most five characters, and slot 1
     * is its category. A slot stays null when a step cannot fill it, and the caller treats any
     * null or empty slot as no BMI.
     */
    private String[] calculateBMI(Vitals myvitals) {
        String bmi[] = new String[2];

        if (myvitals.getHGT() != null && myvitals.getWGT() != null && !myvitals.getHGT().isEmpty() && !myvitals.getWGT().isEmpty()) {
            try {
                // Height is read in centimetres and divided by 100 to get metres. Float.parseFloat
                // throws NumberFormatException on non-numeric text; the outer catch logs it and
                // both slots stay null.
                double heightCM = Float.parseFloat(myvitals.getHGT()) / 100;
                double weight = Float.parseFloat(myvitals.getWGT());

                // Weight over height in metres squared. For example, height "170" and weight "65"
                // give 65 / (1.7 × 1.7), about 22.49.
                double bmiValue = weight / (heightCM * heightCM);
                try {
                    String bmiVal = bmiValue + "";
                    // The double's string form is cut to five characters, so 22.49134... becomes
                    // "22.49". Shorter strings such as "25.0" are kept whole.
                    if (bmiVal.length() > 5)
                        bmi[0] = bmiVal.substring(0, 5);
                    else
                        bmi[0] = bmiVal;
                    // The bands are checked in this order. 18.5 itself falls in Under Weight
                    // because the first test includes it; 25 up to 30 is Over Weight, 30 up to 40
                    // is Obese, and 40 or more is Morbidly Obese. A value of zero or below matches
                    // no band, so slot 1 stays null and no tile is shown.
                    if (bmiValue > 0 && bmiValue <= 18.5) {
                        bmi[1] = "Under Weight";
                    } else if (bmiValue >= 18.5 && bmiValue < 25) {
                        bmi[1] = "Normal";
                    }
                    if (bmiValue >= 25 && bmiValue < 30) {
                        bmi[1] = "Over Weight";
                    }
                    if (bmiValue >= 30 && bmiValue < 40) {
                        bmi[1] = "Obese";
                    }
                    if (bmiValue >= 40) {
                        bmi[1] = "Morbidly Obese";

                    }
                } catch (Exception e) {
                    Log.e("Arithmethic exception", "" + e.getMessage());
                }

            } catch (Exception e) {
                // Parsing failures land here and are only logged; the array is still returned.
                Log.e("Arithmethic exception", "" + e.getMessage());
            }

        }
        return bmi;

    }


    /**
     * Downloads one document off the UI thread. execute takes two strings: the document URL and
     * the file name to save it under. An AsyncTask instance runs only once, so each tap creates a
     * new one.
     */
    private class DownloadFile extends AsyncTask<String, Void, Void> {

        /**
         * Created in onPreExecute and dismissed in onPostExecute; both run on the UI thread.
         */
        private ProgressDialog dialog;

        /**
         * Set in doInBackground only when FileDownloader reports success. onPostExecute reads it
         * to choose between opening the file and showing an error toast.
         */
        private File downloadedFile;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(context);
            dialog.setMessage("Downloading, please wait...");
            dialog.show();
        }

        @Override
        protected Void doInBackground(String... strings) {
            //the url of the pdf file
            String fileUrl = strings[0];
            //the filename under which the file should be saved when it will be downloaded to device
            String fileName = strings[1];

            // Documents are saved in an hCueLiteApp folder under the external storage root,
            // created along with any missing parents on first use.
            File direct = new File(Environment.getExternalStorageDirectory()
                    + File.separator + "/hCueLiteApp/");
            if (!direct.exists()) {
                direct.mkdirs();
            }
            // The target file is created empty before the download. An IOException here is only
            // printed, and the download is still attempted.
            File f = new File(direct, fileName);

            try {
                f.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }


            // A false result leaves downloadedFile null, which onPostExecute reports with a toast.
            if (FileDownloader.downloadFile(fileUrl, f))
                downloadedFile = f;

            return null;
        }
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (downloadedFile != null)
                displayPDF();
            else
                Toast.makeText(context, "Unable to download the file. Please try again.", Toast.LENGTH_SHORT).show();
        }

        /**
         * Opens the saved file through an ACTION_VIEW intent of type application/pdf, using a file
         * Uri built from the local path.
         */
        public void displayPDF() {
            Uri uri = Uri.fromFile(downloadedFile);
            Intent pdfIntent = new Intent(Intent.ACTION_VIEW);
            pdfIntent.setDataAndType(uri, "application/pdf");
            // FLAG_ACTIVITY_NO_HISTORY keeps the viewer activity out of the back stack once the
            // user leaves it.
            pdfIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

            // Wrapping the intent in a chooser asks the user to pick a viewer instead of going
            // straight to a default app.
            Intent intent = Intent.createChooser(pdfIntent, "Open file with");

            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(context, "No Application available to view PDF", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
