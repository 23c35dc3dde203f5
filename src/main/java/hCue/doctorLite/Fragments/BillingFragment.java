/*
 * Runs the billing step of a consultation. It shows the patient header and adds up the outstanding
 * previous and follow-up balances from the billing rows passed in through getInstance. The user
 * adds treatment line items as inflated rows inside llContainer, and every edit to a row's cost,
 * quantity, discount or received field recomputes that row's discounted cost and balance, then
 * re-sums all rows into the cost, received, balance and discount totals. The due panels and the
 * treatment picker are separate activities started for result with request codes 333, 666 and 111,
 * and onActivityResult writes their answers back into fields or into the selected row. savedata
 * merges previous dues, follow-up dues and the filled-in rows into billingInfos and hands them,
 * with the chosen payment type, to the host activity; it runs from Next and from every onPause.
 */
package hCue.doctorLite.Fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.ListDoctorProcedureRows;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.FallowupDue;
import hCue.doctorLite.PreviousDue;
import hCue.doctorLite.ProcedureTreatment;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.listener.BillingInterface;
import hCue.doctorLite.listener.SummaryInterface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Holds the draft bill for one visit. The row watchers, the result handler and savedata share
 * state through the fields below and through the child views of llContainer, which serve as the
 * list of new line items.
 */
public class BillingFragment extends BaseFragment implements VisitReasonInterface {
    private TextView tvPreviousDuetotal;
    private PatientInfo patientInfo;
    private TextView tvPatientName;
    private TextView tvPatientAge;
    private ImageView ivProfilePic;
    private TextView tvBack;
    private TextView tvJumptosummary;
    private TextView tvNext;
    private TextView tvAddNewItem;
    private TextView tvDiscountedtext;
    private TextView tvTotalCosttext;
    private TextView tvTotalCost;
    private TextView tvDiscounttotal;
    private TextView tvPreviousDue;
    private TextView tvInvoiceNo;
    private TextView tvTotalRecievedtext;
    private TextView tvTotalRecieved;
    private TextView tvTotalBalancetext;
    private TextView tvTotalBalance;
    private TextView tvPreviousduetext;
    private TextView tvFallowUpDue;
    private TextView tvFallowupDuetotal;
    private ImageView ivEditProfile;
    private Preference preference;
    private SummaryInterface SummaryInterface;
    private TextView tvFallowupduetext;
    private LinearLayout llPreviousDue;
    private LinearLayout llFallowUpDue;
    /**
     * The host activity cast to the billing callback. savedata casts getActivity again before each
     * BillingRequset call, so the call goes to the current host.
     */
    BillingInterface billingInterface;
    /**
     * The source of previous dues. It is summed for the header in onCreateView, sent to the
     * PreviousDue screen, replaced by that screen's result, and rebuilt into entries by savedata
     * when previousdata is empty.
     */
    private PatientBillingRow patientBillingRow;
    /**
     * The output of savedata. It is cleared and refilled on every call, then passed to
     * BillingRequset.
     */
    public ArrayList<BillingInfo> billingInfos;
    /**
     * Entries returned by the PreviousDue screen. Once this list is non-empty, savedata adds these
     * entries as they are instead of rebuilding them from patientBillingRow.
     */
    public ArrayList<BillingInfo> previousdata;
    /**
     * Plays the same role as previousdata, for the FallowupDue screen and FallowUpBillingRow.
     */
    public ArrayList<BillingInfo> Fallowupdata;
    private boolean IsfromNext;
    private PatientBillingRow FallowUpBillingRow;
    /**
     * The row view whose treatment field was tapped last, so the 111 result fills that row and no
     * other.
     */
    View Selectedview;
    private CaseHistory caseHistory;
    private String visitReason;
    private EditText edtModeofpayment;
    /**
     * The payment code sent with the bill. It starts as CASH and onContextItemSelected replaces it
     * when a menu entry is chosen.
     */
    private String Paymenttype = "CASH";

    /**
     * The sum of cost times quantity over all rows. Each row watcher recomputes it from zero
     * rather than adjusting it, so it always reflects the rows attached at that moment.
     */
    private int TotalTreatmentCost;

    /**
     * The sum of the rows' balance fields. Together with TotalRecievedAmount it gives the discount
     * total, shown as cost minus balance minus received.
     */
    private int TotalBalanceAmount;
    private int TotalRecievedAmount;

    /**
     * Holds one inflated addnewitem view per line item. The totals loops and savedata walk its
     * children in order, so a line item counts only while its view is attached here.
     */
    private LinearLayout llContainer;
    Navigateinterface navigateinterface;
    /**
     * Chooses the page indices used by Back and Jump to summary.
     */
    boolean isFromDental;


    public BillingFragment() {
    }

    /**
     * Packs the patient, case history, both billing rows and the dental flag under the keys
     * onCreate reads back, so the fragment is meant to be built here and not through the empty
     * constructor alone. onCreateView uses patientInfo without a null check and reads the dues
     * only when patientBillingRow is non-null; when caseHistory is also non-null it reads
     * FallowUpBillingRow too.
     */
    public static BillingFragment getInstance(PatientInfo patientInfo, CaseHistory caseHistory, PatientBillingRow patientBillingRow, PatientBillingRow FallowUpBillingRow, boolean isFromDental) {
        BillingFragment billingFragment = new BillingFragment();
        Bundle args = new Bundle();
        args.putSerializable("PATIENTINFO", patientInfo);
        args.putSerializable("PreviousBilling", patientBillingRow);
        args.putSerializable("FallowupBilling", FallowUpBillingRow);
        args.putSerializable("CaseHistory", caseHistory);
        args.putBoolean("isFromDental", isFromDental);
        billingFragment.setArguments(args);
        return billingFragment;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With the instance retained, these fields outlive a configuration change, while
        // onCreateView still runs again for every new view.
        setRetainInstance(true);
        // getArguments is dereferenced directly, so the arguments must have been set, as
        // getInstance does.
        patientInfo = ((PatientInfo) getArguments().getSerializable("PATIENTINFO"));
        caseHistory = ((CaseHistory) getArguments().getSerializable("CaseHistory"));
        patientBillingRow = ((PatientBillingRow) getArguments().getSerializable("PreviousBilling"));
        FallowUpBillingRow = ((PatientBillingRow) getArguments().getSerializable("FallowupBilling"));
        isFromDental = (getArguments().getBoolean("isFromDental"));

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Builds the header, wires navigation and the due panels, defines how a line-item row is added
     * and recalculated, and finally adds the first row by clicking Add New Item. The order
     * matters: the three lists are created and every total label is bound before that first row
     * exists, because the row watchers and savedata read them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billing_fragment, container, false);
        billingInterface = (BillingInterface) getActivity();
        context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        llPreviousDue = (LinearLayout) view.findViewById(R.id.llPreviousDue);
        llContainer = (LinearLayout) view.findViewById(R.id.llContainer);
        llFallowUpDue = (LinearLayout) view.findViewById(R.id.llFallowUpDue);
        tvPreviousDue = (TextView) view.findViewById(R.id.tvPreviousDue);
        tvInvoiceNo = (TextView) view.findViewById(R.id.tvInvoiceNo);
        tvAddNewItem = (TextView) view.findViewById(R.id.tvAddNewItem);
        tvTotalCosttext = (TextView) view.findViewById(R.id.tvTotalCosttext);
        tvTotalCost = (TextView) view.findViewById(R.id.tvTotalCost);
        tvTotalRecievedtext = (TextView) view.findViewById(R.id.tvTotalRecievedtext);
        tvTotalRecieved = (TextView) view.findViewById(R.id.tvTotalRecieved);
        tvTotalBalancetext = (TextView) view.findViewById(R.id.tvTotalBalancetext);
        tvTotalBalance = (TextView) view.findViewById(R.id.tvTotalBalance);
        tvPreviousduetext = (TextView) view.findViewById(R.id.tvPreviousduetext);
        tvFallowUpDue = (TextView) view.findViewById(R.id.tvFallowUpDue);
        tvPreviousDuetotal = (TextView) view.findViewById(R.id.tvPreviousDuetotal);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvDiscountedtext = (TextView) view.findViewById(R.id.tvDiscountedtext);
        tvDiscounttotal = (TextView) view.findViewById(R.id.tvDiscounttotal);
        tvFallowupduetext = (TextView) view.findViewById(R.id.tvFallowupduetext);
        tvFallowupDuetotal = (TextView) view.findViewById(R.id.tvFallowupDuetotal);
        edtModeofpayment = (EditText) view.findViewById(R.id.edtModeofpayment);
        navigateinterface = (Navigateinterface) getActivity();
        preference = new Preference(getActivity());
        SummaryInterface = (SummaryInterface) getActivity();

        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);
        ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
        // Registering the field lets a long press open onCreateContextMenu. The click listener
        // below opens the same menu on a plain tap.
        registerForContextMenu(edtModeofpayment);

        tvPatientName.setText(patientInfo.getFullName());
        // Any sex value other than 'M' is shown as Female and gets the female picture.
        String gender = patientInfo.getSex() == 'M' ? "Male" : "Female";
        // Renders years, months and gender, for example 34Y 2M / Male.
        tvPatientAge.setText(patientInfo.getCurrentAge().getYear() + "Y " + patientInfo.getCurrentAge().getMonth() + "M" + " / " + gender);

        if (patientInfo.getSex() == 'M') {
            ivProfilePic.setBackgroundResource(R.drawable.patient_male);
        } else {
            ivProfilePic.setBackgroundResource(R.drawable.patient_female);
        }


        edtModeofpayment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().openContextMenu(edtModeofpayment);

            }
        });
        tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvBack.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        // Shows the activity's profile panel, asks the activity to fill the edit form and retitles
        // the screen. The cast requires the host to be a Consultation.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");
            }
        });


        // Back in the activity toolbar first closes an open profile panel and restores the
        // CONSULTATION title. Only when the panel is already hidden does it finish the activity.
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


        // Due totals are computed only when a previous billing row was passed in. Without a case
        // history only previous dues are summed; with one, follow-up dues are summed as well.
        if (patientBillingRow != null) {
            if (caseHistory == null) {
                int PreviousDuebalance = 0;
                for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {
                    // Only entries flagged Y count as previous dues, and a null flag is skipped.
                    // Each balance is truncated to int before it is added, so balances of 150.7
                    // and 49.9 give 150 + 49 = 199.
                    if ((patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill() != null && patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("Y"))) {
                        PreviousDuebalance = PreviousDuebalance + (int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                    }
                }
                tvPreviousDue.setText("Previous Due: ₹" + PreviousDuebalance);
                // When the sum is zero the total label keeps its layout text, but the next check
                // hides the whole panel in that case.
                if (PreviousDuebalance != 0) {
                    tvPreviousDuetotal.setText("₹" + PreviousDuebalance);
                }
                if (PreviousDuebalance == 0) {
                    llPreviousDue.setVisibility(View.GONE);
                } else {
                    llPreviousDue.setVisibility(View.VISIBLE);
                }
            } else {
                // Follow-up dues are the entries flagged N in FallowUpBillingRow, and previous
                // dues are the entries flagged Y in patientBillingRow. An absent or empty list
                // leaves its sum at 0.
                int FallowupDuebalance = 0;
                if (FallowUpBillingRow.getPatientCaseBillingInfos() != null && FallowUpBillingRow.getPatientCaseBillingInfos().size() != 0) {
                    for (int i = 0; i < FallowUpBillingRow.getPatientCaseBillingInfos().size(); i++) {
                        if (FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("N")) {
                            FallowupDuebalance = FallowupDuebalance + (int) FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                        }
                    }
                }
                int PreviousDuebalance = 0;
                if (patientBillingRow.getPatientCaseBillingInfos() != null && patientBillingRow.getPatientCaseBillingInfos().size() != 0) {
                    for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {
                        if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("Y")) {
                            PreviousDuebalance = PreviousDuebalance + (int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                        }
                    }
                }
                tvPreviousDue.setText("Previous Due: ₹" + PreviousDuebalance);
                tvFallowUpDue.setText("FollowUp Due: ₹" + FallowupDuebalance);
                if (PreviousDuebalance != 0) {
                    tvPreviousDuetotal.setText("₹" + PreviousDuebalance);
                }

                // The follow-up total is written even when it is zero, unlike the previous-due
                // total above.
                tvFallowupDuetotal.setText("₹" + FallowupDuebalance);
                if (PreviousDuebalance == 0) {
                    llPreviousDue.setVisibility(View.GONE);
                } else {
                    llPreviousDue.setVisibility(View.VISIBLE);
                }
                // The follow-up panel is shown only for a non-zero sum; the labels above are set
                // either way.
                if (FallowupDuebalance != 0) {
                    llFallowUpDue.setVisibility(View.VISIBLE);
                } else {
                    llFallowUpDue.setVisibility(View.GONE);
                }
            }
        }
        // Creates fresh lists each time the view is built; savedata and onActivityResult fill them
        // later.
        billingInfos = new ArrayList<BillingInfo>();
        previousdata = new ArrayList<BillingInfo>();
        Fallowupdata = new ArrayList<BillingInfo>();
        // Only the previous-due label opens the detail screen. Its answer comes back under request
        // code 333 and replaces patientBillingRow and previousdata.
        tvPreviousDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsfromNext = true;
                Intent intent = new Intent(getActivity(), PreviousDue.class);
                intent.putExtra("PatientBillingRow", patientBillingRow);
                startActivityForResult(intent, 333);
            }
        });
        // Here the whole follow-up panel is clickable. The 666 result replaces FallowUpBillingRow
        // and Fallowupdata.
        llFallowUpDue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IsfromNext = true;
                Intent intent = new Intent(getActivity(), FallowupDue.class);
                intent.putExtra("PatientBillingRow", FallowUpBillingRow);
                startActivityForResult(intent, 666);
            }
        });
        // Saves first, then reuses the summary button's click handler, so both buttons go to the
        // same page for the current flow.
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                savedata();
                tvJumptosummary.performClick();

            }
        });
        // Hands the index to the host's Navigateinterface: 8 in the dental flow, 4 otherwise.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromDental) {
                    navigateinterface.movetoselectedpostion(8);
                }
                else
                {
                    navigateinterface.movetoselectedpostion(4);

                }
            }
        });
        // Makes the same choice as Back, with indices 10 and 6.
        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isFromDental)
                {
                    navigateinterface.movetoselectedpostion(10);
                }
                else
                {
                    navigateinterface.movetoselectedpostion(6);
                }
            }
        });
        // Each click inflates one addnewitem row, appends it to llContainer and attaches that
        // row's watchers. Every watcher captures the views of its own row, and the totals passes
        // reread all rows through findViewById.
        tvAddNewItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The row is inflated with no parent, so layout attributes on its root are not
                // applied and llContainer gives it default layout params when it is added.
                final View addView = inflater.inflate(R.layout.addnewitem, null);
                final LinearLayout llTreatment = (LinearLayout) addView.findViewById(R.id.llTreatment);
                final TextView tvClearTreatment = (TextView) addView.findViewById(R.id.tvClearTreatment);
                final TextInputLayout tiTotalCost = (TextInputLayout) addView.findViewById(R.id.tiTotalCost);
                final TextInputLayout tiBalance = (TextInputLayout) addView.findViewById(R.id.tiBalance);
                final TextView edtTreatment = (TextView) addView.findViewById(R.id.edtTreatment);
                final EditText edtCost = (EditText) addView.findViewById(R.id.edtCost);
                final EditText edtQuantity = (EditText) addView.findViewById(R.id.edtQuantity);
                final EditText edtDiscount = (EditText) addView.findViewById(R.id.edtDiscount);
                final EditText edtRecieved = (EditText) addView.findViewById(R.id.edtRecieved);
                final EditText edtBalance = (EditText) addView.findViewById(R.id.edtBalance);
                final EditText edtDiscountedCost = (EditText) addView.findViewById(R.id.edtDiscountedCost);
                context.setSpecificTypeFace((ViewGroup) addView, ApplicationConstants.WALSHEIM_MEDIUM);
                // Quantity cannot be typed. It starts at 1 and changes only through setText calls
                // from the cost watcher and the picker result.
                edtQuantity.setEnabled(false);
                edtQuantity.setFocusable(false);
                edtQuantity.setFocusableInTouchMode(false);
                edtQuantity.setGravity(Gravity.LEFT);
                edtQuantity.setText("1");
                llContainer.addView(addView);
                // The first row added to an empty container hides its clear button, so the screen
                // keeps at least that row; rows added later can be removed.
                if (llContainer.getChildCount() == 1) {
                    tvClearTreatment.setVisibility(View.INVISIBLE);
                }
                // Keeps the discount percentage from going above 100 by dropping the last typed digit
                edtDiscount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Two digits can never exceed 100, so only three or more are checked.
                        // Typing 150 parses to 150 and the last character is deleted, leaving 15.
                        // This watcher is registered before the second discount watcher, so the
                        // trim happens before that watcher reads the field.
                        int length = edtDiscount.getText().toString().length();
                        if(length>2)
                        {
                            if(Integer.parseInt(edtDiscount.getText().toString())>100)
                            {
                                edtDiscount.getText().delete((length-1),length);
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
                // Removing the view drops the row from later totals passes and from savedata,
                // since both iterate llContainer's children.
                tvClearTreatment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        llContainer.removeView(addView);
                    }
                });
                // Stores this row in Selectedview before starting the picker, so the 111 result
                // lands in the row that was tapped.
                llTreatment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Selectedview = addView;
                        Intent intent = new Intent(getActivity(), ProcedureTreatment.class);
                        startActivityForResult(intent, 111);
                    }
                });
                // The cost watcher does nothing until the row has a treatment name. A new cost
                // resets the row: quantity 1, discount and received cleared, and discounted cost
                // and balance set to the cost, so typing 500 puts 500 in both. Each setText
                // re-enters the watcher on that field, so the quantity, discount and received
                // watchers may recalculate before this one reaches its own totals pass.
                edtCost.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        if (edtTreatment.getText().toString() != null && edtTreatment.getText().toString().length() != 0) {
                            if (s.toString() != null && s.toString().length() != 0) {
                                edtQuantity.setText("1");
                                edtDiscount.setText("");
                                // Multiplying by 1 fixes the quantity at one, matching the reset
                                // on the line above.
                                int totalcost = (Integer.parseInt(s.toString()) * 1);
                                edtBalance.setText("" + totalcost);
                                edtRecieved.setText("");
                                edtDiscountedCost.setText("" + totalcost);

                            } else {
                                // Clearing the cost also empties the quantity, which keeps this
                                // row out of the cost total until a cost is typed again.
                                edtQuantity.setText("");
                                edtDiscount.setText("");

                                edtBalance.setText("");
                                edtRecieved.setText("");
                                edtDiscountedCost.setText("");

                            }
                            // This totals pass is repeated in each watcher: reset, then sum every
                            // row. Received adds each non-empty received field. Cost adds cost
                            // times quantity for rows that have a quantity, counting an empty cost
                            // as 0. Balance skips empty fields and a bare '-', which
                            // Integer.parseInt would reject.
                            TotalRecievedAmount = 0;
                            TotalTreatmentCost = 0;
                            TotalBalanceAmount = 0;
                            for (int i = 0; i < llContainer.getChildCount(); i++) {
                                View view = llContainer.getChildAt(i);
                                TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
                                EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
                                EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
                                EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
                                EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
                                EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
                                EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
                                if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                                    TotalRecievedAmount = TotalRecievedAmount + Integer.parseInt(edtRecieved.getText().toString());
                                }
                                if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                                    if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                        TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                                    } else {
                                        TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtQuantity.getText().toString()) * 0;

                                    }
                                }
                                if (edtBalance.getText().toString() != null && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                    TotalBalanceAmount = TotalBalanceAmount + Integer.parseInt(edtBalance.getText().toString());
                                }
                            }
                            tvTotalBalance.setText("₹" + TotalBalanceAmount);
                            tvTotalRecieved.setText("₹" + TotalRecievedAmount);
                            tvTotalCost.setText("₹" + TotalTreatmentCost);
                            // The discount total is derived, not summed. A row with cost 500, a
                            // 10% discount and 200 received has a balance of 250, so the label
                            // shows 500 - 250 - 200 = 50.
                            tvDiscounttotal.setText("₹" + (TotalTreatmentCost - TotalBalanceAmount - TotalRecievedAmount));

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                edtQuantity.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    // Text changed quantity text change
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Needs a treatment name and a cost. With a discount percentage, the
                        // discounted cost is cost times quantity less that percentage, truncated:
                        // 333 × 1 at 15% gives 333 - 49.95 = 283.05, shown as 283. Received is
                        // cleared on both paths, which runs the received watcher so it rebuilds
                        // the balance.
                        if (edtTreatment.getText().toString() != null && edtTreatment.getText().toString().length() != 0) {
                            if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                if (s.toString() != null && s.toString().length() != 0) {
                                    if(edtDiscount.getText().toString()!=null&&edtDiscount.getText().toString().length()!=0) {
                                        int cost = Integer.parseInt(edtCost.getText().toString())*Integer.parseInt(s.toString());
                                        float totalTreatmentCost = cost - (cost * (float) (Integer.parseInt(edtDiscount.getText().toString()) / 100.0));
                                        edtDiscountedCost.setText("" + (int)totalTreatmentCost);
                                        edtRecieved.setText("");
                                    }
                                    else
                                    {
                                        int totalcost = (Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(s.toString()));
                                        edtDiscountedCost.setText(""+totalcost);
                                        edtRecieved.setText("");
                                        // Order here: clearing received lets the received watcher
                                        // write the full discounted cost into balance, and this
                                        // line then empties balance again.
                                        edtBalance.setText("");
                                    }

                                } else {
                                    // An empty quantity blanks the row's derived fields, and the
                                    // totals pass below then leaves the row out of the cost total.
                                    edtDiscountedCost.setText("");
                                    edtBalance.setText("");
                                    edtRecieved.setText("");

                                }
                                // Runs the same totals pass as the cost watcher, over every row
                                // and not just this one.
                                TotalRecievedAmount = 0;
                                TotalTreatmentCost = 0;
                                TotalBalanceAmount = 0;
                                for (int i = 0; i < llContainer.getChildCount(); i++) {
                                    View view = llContainer.getChildAt(i);
                                    TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
                                    EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
                                    EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
                                    EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
                                    EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
                                    EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
                                    EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
                                    if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                                        TotalRecievedAmount = TotalRecievedAmount + Integer.parseInt(edtRecieved.getText().toString());
                                    }
                                    if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                                        if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                            TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                                        } else {
                                            TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtQuantity.getText().toString()) * 0;

                                        }
                                    }
                                    if (edtBalance.getText().toString() != null && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                        TotalBalanceAmount = TotalBalanceAmount + Integer.parseInt(edtBalance.getText().toString());
                                    }
                                }
                                tvTotalBalance.setText("₹" + TotalBalanceAmount);
                                tvTotalRecieved.setText("₹" + TotalRecievedAmount);
                                tvTotalCost.setText("₹" + TotalTreatmentCost);
                                tvDiscounttotal.setText("₹" + (TotalTreatmentCost - TotalBalanceAmount - TotalRecievedAmount));

                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                edtBalance.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Acts only on a negative balance, which arises when received exceeds the
                        // discounted cost. Clearing received re-enters the received watcher, which
                        // puts the full discounted cost back: a discounted cost of 450 with 500
                        // received gives -50, then received is emptied and the balance returns to
                        // 450.
                        if (edtTreatment.getText().toString() != null && edtTreatment.getText().toString().length() != 0) {

                            if (s.toString() != null && s.toString().length() != 0) {
                                if (Integer.parseInt(s.toString()) < 0) {
                                    edtRecieved.setText("");
                                    Toast.makeText(getActivity(), "Entered amount greater than treatment cost", Toast.LENGTH_LONG).show();

                                }
                            }

                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                edtRecieved.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Needs a treatment name and a cost. When both the discounted cost and
                        // received are filled, the balance becomes their difference, for example
                        // 450 - 200 = 250. When received is empty, the balance falls back to the
                        // whole discounted cost, or 0 when that is empty too.
                        if (edtTreatment.getText().toString() != null && edtTreatment.getText().toString().length() != 0) {
                            if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                if (edtDiscountedCost.getText().toString().length() != 0 && s.toString() != null && s.toString().length() != 0) {
                                    int receievdamount = 0;

                                    if (s.toString() != null && s.toString().length() != 0) {
                                        receievdamount = Integer.parseInt(s.toString());
                                    }
                                    // Writing back the parsed value normalises the field, so 0450
                                    // becomes 450.
                                    int discountedcost = Integer.parseInt(edtDiscountedCost.getText().toString());
                                    // Writing the balance fires the balance watcher, which undoes
                                    // an overpayment as described there.
                                    edtBalance.setText("" + (discountedcost - receievdamount));
                                    edtDiscountedCost.setText("" + discountedcost);
                                    TotalRecievedAmount = 0;
                                    TotalTreatmentCost = 0;
                                    TotalBalanceAmount = 0;
                                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                                        final View view = llContainer.getChildAt(i);
                                        TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
                                        EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
                                        EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
                                        EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
                                        EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
                                        EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
                                        EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
                                        if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                                            TotalRecievedAmount = TotalRecievedAmount + Integer.parseInt(edtRecieved.getText().toString());
                                        }
                                        if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                                            if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                                            } else {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtQuantity.getText().toString()) * 0;

                                            }
                                        }
                                        if (edtBalance.getText().toString() != null && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                            TotalBalanceAmount = TotalBalanceAmount + Integer.parseInt(edtBalance.getText().toString());
                                        }
                                    }
                                    tvTotalBalance.setText("₹" + (TotalBalanceAmount));
                                    tvTotalRecieved.setText("₹" + TotalRecievedAmount);
                                    tvTotalCost.setText("₹" + TotalTreatmentCost);
                                    tvDiscounttotal.setText("₹" + (TotalTreatmentCost - TotalBalanceAmount - TotalRecievedAmount));

                                }
                                else {
                                    int discountedcost = 0;

                                    if (edtDiscountedCost.getText().toString() != null && edtDiscountedCost.getText().toString().length() != 0) {
                                        discountedcost = Integer.parseInt(edtDiscountedCost.getText().toString());
                                    }
                                    // With nothing received, the balance equals the discounted
                                    // cost.
                                    int totalTreatmentCost = discountedcost + 0;
                                    edtBalance.setText("" + totalTreatmentCost);
                                    edtDiscountedCost.setText("" + discountedcost);
                                    TotalRecievedAmount = 0;
                                    TotalTreatmentCost = 0;
                                    TotalBalanceAmount = 0;
                                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                                        View view = llContainer.getChildAt(i);
                                        TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
                                        EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
                                        EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
                                        EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
                                        EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
                                        EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
                                        EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
                                        if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                                            TotalRecievedAmount = TotalRecievedAmount + Integer.parseInt(edtRecieved.getText().toString());
                                        }
                                        if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                                            if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                                            } else {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtQuantity.getText().toString()) * 0;

                                            }
                                        }
                                        if (edtBalance.getText().toString() != null && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                            TotalBalanceAmount = TotalBalanceAmount + Integer.parseInt(edtBalance.getText().toString());
                                        }
                                    }
                                    tvTotalBalance.setText("₹" + TotalBalanceAmount);
                                    tvTotalRecieved.setText("₹" + TotalRecievedAmount);
                                    tvTotalCost.setText("₹" + TotalTreatmentCost);
                                    tvDiscounttotal.setText("₹" + (TotalTreatmentCost - TotalBalanceAmount - TotalRecievedAmount));

                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
                edtDiscount.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // A second watcher on the discount field. An empty discount does nothing
                        // here, so the discounted cost keeps its last value until the cost or
                        // quantity changes. A value up to 100 recomputes the discounted cost from
                        // cost times quantity: cost 500, quantity 1 and 10% give 450. Anything
                        // above 100 is cleared with a toast.
                        if (edtTreatment.getText().toString() != null && edtTreatment.getText().toString().length() != 0) {
                            if (edtDiscount.getText().toString() != null && edtDiscount.getText().toString().trim().length() != 0) {
                                int value = Integer.parseInt(edtDiscount.getText().toString());
                                if (value <= 100) {
                                    if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                        if (s.toString() != null && s.toString().length() != 0) {
                                            int cost = 0,qty=0;
                                            if(edtQuantity.getText().toString()!=null&&edtQuantity.getText().toString().length()!=0) {
                                                qty = Integer.parseInt(edtQuantity.getText().toString());
                                            }
                                            // An empty quantity counts as 0, which makes the
                                            // discounted cost 0.
                                            cost = Integer.parseInt(edtCost.getText().toString())*qty;
                                            float totalTreatmentCost = cost - (cost * (float) (value / 100.0));
                                            edtDiscountedCost.setText("" + (int)totalTreatmentCost);
                                            // Clearing received passes the row to the received
                                            // watcher, which sets the balance to the new
                                            // discounted cost.
                                            edtRecieved.setText("");

                                        } else {
                                            int cost =0,quantity = 0;
                                            if(edtQuantity.getText().toString()!=null&&edtQuantity.getText().toString().length()!=0) {
                                                quantity = Integer.parseInt(edtQuantity.getText().toString());
                                            }
                                            if(edtCost.getText().toString()!=null&&edtCost.getText().toString().length()!=0)
                                            {
                                                cost = Integer.parseInt(edtCost.getText().toString());
                                            }
                                            cost = (cost*quantity);
                                            int discount = 0;
                                            float totalTreatmentCost = cost - (cost * ((float) discount / 100));
                                            edtDiscountedCost.setText("" + (int)totalTreatmentCost);
                                            edtRecieved.setText("");

                                        }
                                    }
                                    // The totals pass runs for every accepted discount value, even
                                    // when the row has no cost yet.
                                    TotalRecievedAmount = 0;
                                    TotalTreatmentCost = 0;
                                    TotalBalanceAmount = 0;
                                    for (int i = 0; i < llContainer.getChildCount(); i++) {
                                        final View view = llContainer.getChildAt(i);
                                        TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
                                        EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
                                        EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
                                        EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
                                        EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
                                        EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
                                        EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
                                        if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                                            TotalRecievedAmount = TotalRecievedAmount + Integer.parseInt(edtRecieved.getText().toString());
                                        }
                                        if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                                            if (edtCost.getText().toString() != null && edtCost.getText().toString().length() != 0) {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                                            } else {
                                                TotalTreatmentCost = TotalTreatmentCost + Integer.parseInt(edtQuantity.getText().toString()) * 0;

                                            }
                                        }
                                        if (edtBalance.getText().toString() != null && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                            TotalBalanceAmount = TotalBalanceAmount + Integer.parseInt(edtBalance.getText().toString());
                                        }
                                    }
                                    tvTotalBalance.setText("₹" + TotalBalanceAmount);
                                    tvTotalRecieved.setText("₹" + TotalRecievedAmount);
                                    tvTotalCost.setText("₹" + TotalTreatmentCost);
                                    tvDiscounttotal.setText("₹" + (TotalTreatmentCost - TotalBalanceAmount - TotalRecievedAmount));
                                } else {
                                    edtDiscount.setText("");
                                    Toast.makeText(getActivity(), "Enter Correct value", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        });
        tvAddNewItem.performClick();


        return view;
    }

    /**
     * Rebuilds billingInfos in a fixed order — previous dues, then follow-up dues, then the filled
     * rows from llContainer — and passes the list to the host. rowID counts entries so each new
     * row is numbered after the due entries; copied due entries keep their own row IDs. Because it
     * also runs from onPause, rows without a cost or a treatment name are left out rather than
     * saved half filled.
     */
    public void savedata() {
        billingInterface = (BillingInterface) getActivity();
        if (billingInfos != null) {
            billingInfos.clear();
        }
        int rowID = 0;
        // Entries returned by the PreviousDue screen take precedence over the passed-in row. The
        // same objects are added, not copies, and each one advances rowID by one.
        if (previousdata != null && previousdata.size() != 0) {
            ArrayList<BillingInfo> previousInfos = previousdata;
            for (int i = 0; i < previousInfos.size(); i++) {
                rowID = rowID + 1;
                billingInfos.add(previousInfos.get(i));
            }
        } else {
            // Fallback: builds one new entry per Y-flagged due. rowID becomes the source index
            // plus one, so with Y entries at indices 0 and 2 it ends at 3.
            if (patientBillingRow != null && patientBillingRow.getPatientCaseBillingInfos() != null && patientBillingRow.getPatientCaseBillingInfos().size() != 0) {
                for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {
                    if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("Y")) {
                        rowID = i + 1;
                        // The discount amount applies the stored percentage to cost times multiply
                        // factor, truncated to int: cost 300, factor 2 and 10% give 600 and 60.0.
                        double Amount = (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost() * patientBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                        float discountAmount = (float) (Amount * (patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost() / 100.0));

                        BillingInfo billingInfo = new BillingInfo();
                        billingInfo.setBillDate(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillDate());
                        billingInfo.setRowID(patientBillingRow.getPatientCaseBillingInfos().get(i).getRowID());
                        billingInfo.setProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                        billingInfo.setProcedureCost(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());
                        billingInfo.setProcedureName(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureName());
                        billingInfo.setBilledCost((int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBilledCost());
                        billingInfo.setDiscountCost((int) patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost());
                        // The parent procedure ID is set to the entry's own procedure ID.
                        billingInfo.setParentProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                        billingInfo.setMultiplyfactor(patientBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                        billingInfo.setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid());
                        billingInfo.setStatus(true);
                        billingInfo.setDiscountAmount(discountAmount);
                        billingInfo.setLinkedBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkedBillID());
                        billingInfo.setBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillID());
                        billingInfo.setBalance(patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                        billingInfo.setPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getPatientCaseID());
                        billingInfo.setCostStatus(true);
                        billingInfo.setPreviouspaid(0);
                        billingInfo.setPreviousBill(patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill());// is it previous bill
                        billingInfo.setLinkPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkPatientCaseID());
                        billingInfo.setBilledStatus(false);
                        // An invoice date of 0 means there is none, and the field is left unset.
                        // Otherwise the milliseconds become year-month-day with a 1-based month
                        // and no zero padding, so a third month gives -3- rather than the -03-
                        // used for new rows.
                        if (patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate() != 0) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate());
                            billingInfo.setInvoiceDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                        }
                        billingInfos.add(billingInfo);
                    }
                }
            }
        }
        // Follow-up dues follow the same pattern, with Fallowupdata taking precedence over
        // FallowUpBillingRow.
        if (Fallowupdata != null && Fallowupdata.size() != 0) {
            ArrayList<BillingInfo> followupInfos = Fallowupdata;
            for (int i = 0; i < followupInfos.size(); i++) {
                rowID = rowID + 1;
                billingInfos.add(followupInfos.get(i));
            }
        } else {
            if (FallowUpBillingRow != null && FallowUpBillingRow.getPatientCaseBillingInfos() != null && FallowUpBillingRow.getPatientCaseBillingInfos().size() != 0) {
                for (int i = 0; i < FallowUpBillingRow.getPatientCaseBillingInfos().size(); i++) {
                    // Only N-flagged entries count as follow-up dues. rowID is set to this list's
                    // index plus one, replacing the count the previous dues reached.
                    if (FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("N")) {
                        rowID = i + 1;
                        double Amount = (int) (FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost() * FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                        float discountAmount = (float) (Amount * (FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost() / 100.0));

                        BillingInfo billingInfo = new BillingInfo();
                        billingInfo.setBillDate(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getBillDate());
                        billingInfo.setRowID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getRowID());
                        billingInfo.setProcedureID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                        billingInfo.setProcedureCost(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());
                        billingInfo.setProcedureName(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getProcedureName());
                        billingInfo.setBilledCost((int) FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getBilledCost());
                        billingInfo.setDiscountCost((int) FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost());
                        billingInfo.setParentProcedureID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                        billingInfo.setMultiplyfactor(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                        billingInfo.setAdvancePaid(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid());
                        billingInfo.setStatus(true);
                        billingInfo.setDiscountAmount(discountAmount);
                        billingInfo.setLinkedBillID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getLinkedBillID());
                        billingInfo.setBillID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getBillID());
                        billingInfo.setBalance(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                        billingInfo.setPatientCaseID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getPatientCaseID());
                        billingInfo.setCostStatus(true);
                        billingInfo.setPreviouspaid(0);
                        billingInfo.setPreviousBill(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill());// is it previous bill
                        billingInfo.setLinkPatientCaseID(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getLinkPatientCaseID());
                        billingInfo.setBilledStatus(false);
                        if (FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate() != 0) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.setTimeInMillis(FallowUpBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate());
                            billingInfo.setInvoiceDate(calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH));
                        }
                        billingInfos.add(billingInfo);
                    }
                }
            }
        }
        // New line items: rowID advances for every child, including skipped ones. A row is saved
        // only when both its cost and its treatment name are present.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            final View view = llContainer.getChildAt(i);
            TextView tvClearTreatment = (TextView) view.findViewById(R.id.edtTreatment);
            EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
            EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
            EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
            EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
            EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
            EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
            rowID = rowID + 1;
            if (edtCost.getText().toString() != null && !edtCost.getText().toString().isEmpty()) {
                if (tvClearTreatment.getText().toString() != null && tvClearTreatment.getText().toString().length() != 0) {
                    // The tag is the ListDoctorProcedureRows stored by the 111 result. The
                    // procedure ID and name come from it, not from the text shown in the row.
                    final ListDoctorProcedureRows tag = ((ListDoctorProcedureRows) edtCost.getTag());
                    int amount = 0;
                    if (edtQuantity.getText().toString() != null && edtQuantity.getText().toString().length() != 0) {
                        // The amount is cost times quantity, or the cost alone when the quantity
                        // is empty.
                        amount = Integer.parseInt(edtCost.getText().toString()) * Integer.parseInt(edtQuantity.getText().toString());
                    } else {
                        amount = Integer.parseInt(edtCost.getText().toString()) * 1;
                    }
                    float discountAmount = 0;
                    if (edtDiscount.getText().toString() != null && edtDiscount.getText().toString().length() != 0) {
                        discountAmount = (float) ((float) amount * (Integer.parseInt(edtDiscount.getText().toString()) / 100.0));
                    }
                    // Balance = amount - discount - received: cost 500, quantity 1, 10% and 200
                    // received give 500 - 50.0 - 200 = 250.0.
                    float balanceamount = amount - discountAmount;
                    if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().length() != 0) {
                        balanceamount = (balanceamount - Integer.parseInt(edtRecieved.getText().toString()));
                    }
                    BillingInfo billingInfo = new BillingInfo();
                    billingInfo.setBillDate(System.currentTimeMillis());
                    billingInfo.setRowID(rowID);
                    if (tag != null) {
                        billingInfo.setProcedureID(tag.getProcedureID());
                    } else {
                        billingInfo.setProcedureID(0);
                    }
                    billingInfo.setProcedureCost(Integer.parseInt(edtCost.getText().toString()));
                    if (tag != null && tag.getProcedureName() != null) {
                        billingInfo.setProcedureName(tag.getProcedureName());
                    } else {
                        billingInfo.setProcedureName("");
                    }
                    // The received amount is stored both as billed cost and as advance paid; an
                    // empty field stores 0 in both.
                    if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().trim().length() != 0) {
                        billingInfo.setBilledCost(Integer.parseInt(edtRecieved.getText().toString()));
                    } else {
                        billingInfo.setBilledCost(0);
                    }
                    if (edtDiscount.getText().toString() != null && edtDiscount.getText().toString().trim().length() != 0) {
                        billingInfo.setDiscountCost(Integer.parseInt(edtDiscount.getText().toString()));
                    } else {
                        billingInfo.setDiscountCost(0);
                    }
                    billingInfo.setParentProcedureID(tag.getProcedureID());
                    if (tag != null && tag.getProcedureID() != 0) {
                        billingInfo.setParentProcedureID(tag.getProcedureID());
                    } else {
                        billingInfo.setParentProcedureID(0);
                    }
                    billingInfo.setMultiplyfactor(Integer.parseInt("" + edtQuantity.getText().toString()));
                    if (edtRecieved.getText().toString() != null && edtRecieved.getText().toString().trim().length() != 0) {
                        billingInfo.setAdvancePaid(Integer.parseInt(edtRecieved.getText().toString()));
                    } else {
                        billingInfo.setAdvancePaid((float) 0);
                    }
                    billingInfo.setStatus(true);
                    billingInfo.setDiscountAmount(discountAmount);
                    // New entries have no bill, linked bill or case IDs yet. They are flagged N,
                    // the same flag used for follow-up dues, and marked with Llcontainer Yes,
                    // which entries copied from the dues do not set.
                    billingInfo.setLinkedBillID(0);
                    billingInfo.setBillID(0);
                    billingInfo.setBalance(balanceamount);
                    billingInfo.setPatientCaseID(0);
                    billingInfo.setCostStatus(true);
                    billingInfo.setPreviouspaid(0);
                    billingInfo.setPreviousBill("N");// is it previous bill
                    billingInfo.setLinkPatientCaseID(0);
                    billingInfo.setBilledStatus(false);
                    billingInfo.setLlcontainer("Yes");
                    Calendar calendar = Calendar.getInstance();
                    // Today's date in zero-padded yyyy-MM-dd, in the device's default time zone.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    String storageDate = dateFormat.format(calendar.getTime());
                    billingInfo.setInvoiceDate(storageDate);

                    billingInfos.add(billingInfo);
                }
            }
        }
        // Both billing rows go along with the list, so the host also receives the latest answers
        // from the due screens.
        billingInterface.BillingRequset(billingInfos, patientBillingRow, FallowUpBillingRow, Paymenttype);
    }

    /**
     * Only stores the value; getVisitReason returns it unchanged.
     */
    @Override
    public void setVisitReason(String visitReason) {
        this.visitReason = visitReason;
    }

    @Override
    public String getVisitReason() {
        return visitReason;
    }

    /**
     * Only the request code and a non-null Intent choose a branch; the result code is not
     * consulted.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && data != null && Selectedview != null) {
            ListDoctorProcedureRows billingRow = ((ListDoctorProcedureRows) data.getSerializableExtra("Data"));
            final View view = Selectedview;
            TextView tvClearTreatment = (TextView) view.findViewById(R.id.tvClearTreatment);
            TextView edtTreatment = (TextView) view.findViewById(R.id.edtTreatment);
            EditText edtCost = (EditText) view.findViewById(R.id.edtCost);
            EditText edtQuantity = (EditText) view.findViewById(R.id.edtQuantity);
            EditText edtDiscount = (EditText) view.findViewById(R.id.edtDiscount);
            EditText edtRecieved = (EditText) view.findViewById(R.id.edtRecieved);
            EditText edtBalance = (EditText) view.findViewById(R.id.edtBalance);
            EditText edtDiscountedCost = (EditText) view.findViewById(R.id.edtDiscountedCost);
            // A pick without a procedure name leaves the row unchanged. The order matters on a
            // fresh row: the cost is written while the treatment name is still empty, so the cost
            // watcher skips it. Setting the quantity to 1 then runs the quantity watcher, which
            // sets the discounted cost to the procedure cost, and clearing received finally sets
            // the balance to that cost and refreshes the totals.
            if (billingRow != null && billingRow.getProcedureName() != null && billingRow.getProcedureName().length() != 0) {
                edtCost.setText("" + billingRow.getProcedureCost());
                edtTreatment.setText(billingRow.getProcedureName());
                edtQuantity.setText("" + 1);
                edtDiscount.setText("");
                edtRecieved.setText("");
                // The tag carries the picked ListDoctorProcedureRows so savedata can read its procedure ID for
                // this row later.
                edtCost.setTag(billingRow);
            }
        } else if (requestCode == 333 && data != null) {
            // The PreviousDue screen returns its balance as text, which is shown unchanged in both
            // labels.
            if (data.hasExtra("Balance")) {
                String balance = data.getStringExtra("Balance");
                tvPreviousDuetotal.setText("₹" + balance);
                tvPreviousDue.setText("Previous Due: ₹" + balance);
            }
            // Replacing the row and previousdata makes the next savedata send the edited dues.
            if (data.hasExtra("PatientBillingRow")) {
                patientBillingRow = (PatientBillingRow) data.getSerializableExtra("PatientBillingRow");
            }
            if (data.hasExtra("BillingInfos")) {
                previousdata = (ArrayList<BillingInfo>) data.getSerializableExtra("BillingInfos");
            }
        } else if (requestCode == 666 && data != null) {
            // Handles the follow-up screen the same way, writing its labels, FallowUpBillingRow
            // and Fallowupdata.
            if (data.hasExtra("Balance")) {
                String balance = data.getStringExtra("Balance");
                tvFallowupDuetotal.setText("₹" + balance);
                tvFallowUpDue.setText("Followup Due: ₹" + balance);
            }
            if (data.hasExtra("PatientBillingRow")) {
                FallowUpBillingRow = (PatientBillingRow) data.getSerializableExtra("PatientBillingRow");
            }
            if (data.hasExtra("BillingInfos")) {
                Fallowupdata = (ArrayList<BillingInfo>) data.getSerializableExtra("BillingInfos");
            }
        }
    }

    /**
     * Every pause sends the current draft to the host through savedata, so the host receives it
     * whenever this page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        Log.e("from", "Billing");
        savedata();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only the stored patient and the name label follow the change; age, gender and picture keep
     * the values set in onCreateView.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }

    /**
     * Six entries with plain titles. onContextItemSelected matches them by title, so a title
     * changed here needs the same change there.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        menu.setHeaderTitle("Mode of Payment");
        menu.add("Cash");
        menu.add("Cheque");
        menu.add("Credit Card");
        menu.add("Debit Card");
        menu.add("EMI");
        menu.add("Others");


        super.onCreateContextMenu(menu, v, menuInfo);

    }

    /**
     * Maps the chosen title, ignoring case, to the field text and the payment code: Credit Card
     * becomes CREDITCARD, Debit Card becomes DEBITCARD and Others becomes OTHERS, while Cheque
     * keeps its mixed-case spelling. A title that matches none leaves both unchanged, and the call
     * then falls through to the default handler.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle().toString().equalsIgnoreCase("Cash")) {
            edtModeofpayment.setText("Cash");
            Paymenttype = "CASH";
        }
        if (item.getTitle().toString().equalsIgnoreCase("Cheque")) {
            edtModeofpayment.setText("Cheque");
            Paymenttype = "Cheque";
        }
        if (item.getTitle().toString().equalsIgnoreCase("Credit Card")) {
            edtModeofpayment.setText("Credit Card");
            Paymenttype = "CREDITCARD";
        }
        if (item.getTitle().toString().equalsIgnoreCase("Debit Card")) {
            edtModeofpayment.setText("Debit Card");
            Paymenttype = "DEBITCARD";
        }
        if (item.getTitle().toString().equalsIgnoreCase("EMI")) {
            edtModeofpayment.setText("EMI");
            Paymenttype = "EMI";
        }
        if (item.getTitle().toString().equalsIgnoreCase("Others")) {
            edtModeofpayment.setText("Others");
            Paymenttype = "OTHERS";
        }

        return super.onContextItemSelected(item);
    }
}
