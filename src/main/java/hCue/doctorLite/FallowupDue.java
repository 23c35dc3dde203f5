/*
 * Shows the outstanding balances of a patient's earlier billing entries, lets the user record a
 * new payment against each, and returns the updated billing data to the calling activity.
 * initialize() reads a serialized PatientBillingRow from the launching intent, inflates one
 * editable row for each billing info whose previous-bill flag is "N", and fills the screen totals.
 * Text watchers on each row's received and balance fields recompute that row's balance and the
 * screen totals as the user types. The save control walks the rows, builds a fresh BillingInfo
 * list, updates the incoming row's infos in place and returns both with RESULT_OK, while both back
 * paths return RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Activity whose screen is built inside the initialize() override, with views added into llBody
 * and header controls that the base class supplies.
 */
public class FallowupDue extends BaseActivity
{
    private TextView tvPreviousDue;
    private TextView tvTotalCost,tvTotalBalance,tvTotalRecieved;
    private TextView tvTotalCosttext,tvTotalBalancetext,tvTotalRecievedtext;
    /**
     * Holds one inflated addbalanceitem row per displayed billing info, in inflation order; the
     * save handler and both total recalculations read rows only by walking these children.
     */
    private LinearLayout llContainer;
    private Spinner spModeofPayment;
    /**
     * Loaded from the launching intent; the row setup, the watchers and the save handler all read
     * its billing infos, and saving also writes payments back into them before returning it.
     */
    PatientBillingRow  patientBillingRow;
    private ArrayList<BillingInfo> billingInfos;
    /**
     * These three accumulators are filled only while rows are built and feed the initial header
     * totals; the watchers recompute totals in their own locals instead.
     */
    private int totalcost=0;
    private int totalbalance=0;
    private int total_Recieved=0;

    @Override
    public void initialize() 
    {
        // Inflated with no parent and then added to llBody with the base class's layoutParams.
        LinearLayout layout= (LinearLayout) getLayoutInflater().inflate(R.layout.previousdue, null, false);
        llBody.addView(layout,layoutParams);
        llContainer = (LinearLayout)layout.findViewById(R.id.llContainer);
        tvPreviousDue= (TextView) layout.findViewById(R.id.tvPreviousDue);
        tvTotalCosttext= (TextView) layout.findViewById(R.id.tvTotalCosttext);
        tvTotalCost= (TextView) layout.findViewById(R.id.tvTotalCost);
        tvTotalRecievedtext= (TextView) layout.findViewById(R.id.tvTotalRecievedtext);
        tvTotalRecieved= (TextView) layout.findViewById(R.id.tvTotalRecieved);
        tvTotalBalancetext= (TextView) layout.findViewById(R.id.tvTotalBalancetext);
        tvTotalBalance= (TextView) layout.findViewById(R.id.tvTotalBalance);
        spModeofPayment= (Spinner) layout.findViewById(R.id.spModeofPayment);

        // Applies the font to the views present now; rows added later get their own call when
        // inflated.
        setSpecificTypeFace(layout, ApplicationConstants.WALSHEIM_MEDIUM);

        // The first entry is a prompt, so only indexes 1 to 3 name an actual payment mode.
        List<String> PaymentList = new ArrayList<>();
        PaymentList.add("Mode of Payment");
        PaymentList.add("Check");
        PaymentList.add("Cash");
        PaymentList.add("Card");

        billingInfos = new ArrayList<>();
        // Registered before patientBillingRow is loaded, but it only runs on a tap, by which time
        // the rows and data are in place.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cleared so the returned list holds only the BillingInfo objects built during
                // this pass.
                billingInfos.clear();
                // Sum of every row's saved balance; it is returned as the "Balance" extra and
                // stored as the first amount info's total balance.
                int balance=0;
                // Child view i is read together with the billing info at index i, so each row's
                // values land on the info at the same position.
                for (int i = 0; i < llContainer.getChildCount(); i++) {

                    // Getting the row view of the container
                    View vChild = llContainer.getChildAt(i);

                    TextView edtTreatment = (TextView) vChild.findViewById(R.id.edtTreatment);
                    EditText edtCost = (EditText) vChild.findViewById(R.id.edtCost);
                    EditText edtQuantity = (EditText) vChild.findViewById(R.id.edtQuantity);
                    EditText edtDiscount = (EditText) vChild.findViewById(R.id.edtDiscount);
                    EditText edtRecieved = (EditText) vChild.findViewById(R.id.edtRecieved);
                    EditText edtBalance = (EditText) vChild.findViewById(R.id.edtBalance);
                    EditText edtDiscountedCost = (EditText) vChild.findViewById(R.id.edtDiscountedCost);
                    EditText edtDueRecieved = (EditText) vChild.findViewById(R.id.edtDueRecieved);
                    EditText edtDate = (EditText) vChild.findViewById(R.id.edtDate);
                    EditText edtDueBalance = (EditText) vChild.findViewById(R.id.edtDueBalance);

                    float  TotalCost=  (int)((patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost())*( Integer.parseInt(edtQuantity.getText().toString())));
                    // Discount is the row's percent applied to cost times quantity, both truncated
                    // to int: cost 500, quantity 2 and discount "10" give 1000 * 10 / 100.0 = 100.
                    float AmountToRemove = (float) ((int)TotalCost * (  (int)Float.parseFloat(edtDiscount.getText().toString()) / 100.0));

                    BillingInfo billingInfo=new BillingInfo();

                    // A typed date is parsed as dd/MM/yyyy; a cleared date field keeps the stored
                    // bill date instead.
                    if (null != edtDate.getText().toString() && edtDate.getText().toString().length() != 0) {

                        billingInfo.setBillDate(milliseconds(edtDate.getText().toString()));
                    }
                    else
                    {
                        billingInfo.setBillDate(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillDate());
                    }

                    billingInfo.setRowID(patientBillingRow.getPatientCaseBillingInfos().get(i).getRowID());
                    billingInfo.setProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                    billingInfo.setProcedureCost(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());
                    billingInfo.setProcedureName(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureName());
                    // The received amount becomes the billed cost, parsed through Float and
                    // truncated, so "150.7" gives 150; an empty field keeps the stored billed
                    // cost.
                    if (null != edtRecieved.getText().toString() && edtRecieved.getText().toString().length() != 0)
                    {
                        billingInfo.setBilledCost((int) Float.parseFloat(edtRecieved.getText().toString()));
                    }
                    else
                    {
                        billingInfo.setBilledCost((int)patientBillingRow.getPatientCaseBillingInfos().get(i).getBilledCost());
                    }

                    billingInfo.setDiscountCost((int)patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost());
                    billingInfo.setParentProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                    billingInfo.setMultiplyfactor(patientBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());

                    // Advance paid becomes the stored advance plus this payment, e.g. 200 stored
                    // and 100 received gives 300; with nothing entered the stored advance is
                    // copied.
                    if (null != edtRecieved.getText().toString() && edtRecieved.getText().toString().length() != 0)
                    {
                        int Amount = Integer.parseInt(edtRecieved.getText().toString());
                       billingInfo.setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid() + Integer.parseInt(edtRecieved.getText().toString()));
                    }
                    else
                    {
                        billingInfo.setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid());
                    }

                    billingInfo.setStatus(true);
                    billingInfo.setDiscountAmount(AmountToRemove);
                    billingInfo.setLinkedBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkedBillID());
                    billingInfo.setBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillID());

                    // A blank field or a bare "-" counts as no entry; in that case, or when
                    // parsing fails, the stored balance is used for both the new info and the
                    // running total.
                    if (null != edtBalance.getText().toString() && edtBalance.getText().toString().trim().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                        try {
                            billingInfo.setBalance(Integer.parseInt(edtBalance.getText().toString()));
                            balance+=Integer.parseInt(edtBalance.getText().toString());
                        } catch (Exception e) {
                            billingInfo.setBalance(patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                            balance+=(int)patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                        }
                    }
                    else
                    {
                        billingInfo.setBalance(patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                        balance+=(int)patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                    }

                    billingInfo.setPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getPatientCaseID());
                    billingInfo.setCostStatus(true);
                    billingInfo.setPreviouspaid(0);
                    billingInfo.setPreviousBill(patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill());
                    billingInfo.setLinkPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkPatientCaseID());

                    billingInfo.setBilledStatus(false);

                    // An invoice date of zero is treated as absent and left unset; otherwise it
                    // becomes year-month-day text with a 1-based month and no zero padding.
                    if (patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate() != 0) {

                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate());
                        String Invoicedate = calendar.get(Calendar.YEAR) + "-" + (calendar.get(Calendar.MONTH) + 1) + "-" + calendar.get(Calendar.DAY_OF_MONTH);
                        billingInfo.setInvoiceDate(Invoicedate);

                    }

                    // Writes the payment back into the incoming billing info so the returned
                    // PatientBillingRow reflects it. This must stay after the advance copied into
                    // billingInfo above, which reads the old value; swapping the order would add
                    // the payment twice to billingInfo.
                    if (null != edtRecieved.getText().toString() && edtRecieved.getText().toString().length() != 0)
                    {
                        patientBillingRow.getPatientCaseBillingInfos().get(i).setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid() + Integer.parseInt(edtRecieved.getText().toString()));
                        patientBillingRow.getPatientCaseBillingInfos().get(i).setTotalReceivedCost(patientBillingRow.getPatientCaseBillingInfos().get(i).getTotalReceivedCost() + Integer.parseInt(edtRecieved.getText().toString()));

                        if (null != edtBalance.getText().toString() && edtBalance.getText().toString().trim().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {

                            patientBillingRow.getPatientCaseBillingInfos().get(i).setBalance(Integer.parseInt(edtBalance.getText().toString()));
                        }
                    }

                    billingInfos.add(billingInfo);

                }

                // Only the first amount info receives the summed balance, and nothing is written
                // when that list is null or empty.
                if (null != patientBillingRow.getPatientCaseBillingAmtInfos() && patientBillingRow.getPatientCaseBillingAmtInfos().size() != 0)
                {
                       patientBillingRow.getPatientCaseBillingAmtInfos().get(0).setTotalBalanceCost(balance);
                }


                // The caller gets the new BillingInfo list, the updated PatientBillingRow and the
                // summed balance as a decimal string.
                Intent intent = new Intent();
                intent.putExtra("BillingInfos", billingInfos);
                intent.putExtra("PatientBillingRow",patientBillingRow);
                intent.putExtra("Balance",""+balance);
                setResult(RESULT_OK, intent);
                finish();

            }
        });


        // Without this extra patientBillingRow stays null, no rows are built and the header totals
        // keep their layout text.
        Intent intent=getIntent();
        if(intent.hasExtra("PatientBillingRow"))
        {
            patientBillingRow=(PatientBillingRow) intent.getSerializableExtra("PatientBillingRow");

        }


        if (null != patientBillingRow) {
            for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {

                // Only infos whose previous-bill flag is "N", compared ignoring case, get a row;
                // others are neither shown nor saved.
                if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("N")) {
                    LayoutInflater minflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    final View liv = minflater.inflate(R.layout.addbalanceitem, null);


                    final LinearLayout llTreatment = (LinearLayout) liv.findViewById(R.id.llTreatment);
                    TextView tvClearTreatment = (TextView) liv.findViewById(R.id.tvClearTreatment);
                    final TextInputLayout tiTotalCost = (TextInputLayout) liv.findViewById(R.id.tiTotalCost);
                    final TextInputLayout tiBalance = (TextInputLayout) liv.findViewById(R.id.tiBalance);
                    TextView tvInvoiceNo = (TextView) liv.findViewById(R.id.tvInvoiceNo);
                    TextView tvInvoiceDate = (TextView) liv.findViewById(R.id.tvInvoiceDate);

                    final TextView edtTreatment = (TextView) liv.findViewById(R.id.edtTreatment);
                    final EditText edtCost = (EditText) liv.findViewById(R.id.edtCost);
                    final EditText edtQuantity = (EditText) liv.findViewById(R.id.edtQuantity);
                    final EditText edtDiscount = (EditText) liv.findViewById(R.id.edtDiscount);
                    final EditText edtRecieved = (EditText) liv.findViewById(R.id.edtRecieved);
                    final EditText edtBalance = (EditText) liv.findViewById(R.id.edtBalance);
                    final EditText edtDiscountedCost = (EditText) liv.findViewById(R.id.edtDiscountedCost);
                    final EditText edtDueRecieved = (EditText) liv.findViewById(R.id.edtDueRecieved);
                    final EditText edtDate = (EditText) liv.findViewById(R.id.edtDate);
                    final EditText edtDueBalance = (EditText) liv.findViewById(R.id.edtDueBalance);


                    setSpecificTypeFace((ViewGroup) liv, ApplicationConstants.WALSHEIM_MEDIUM);

                    llContainer.addView(liv);

                    // The date field defaults to today in dd/MM/yyyy, so saving uses today's date
                    // unless the user edits or clears it.
                    Calendar c = Calendar.getInstance();
                    SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
                    String formattedDate = df.format(c.getTime());
                    edtDate.setText(formattedDate);

                    edtTreatment.setText(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureName());
                    edtCost.setText("" + (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost()));
                    // The cost total adds unit procedure cost only, without the quantity factor.
                    totalcost+=(int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());

                    edtQuantity.setText("" + patientBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                    edtDiscount.setText("" + (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost()));
                    // Set before the watcher is attached below, so filling in "0" does not trigger
                    // a recalculation.
                    edtRecieved.setText("0");
                    // Summed from each shown info's stored balance; the same value feeds both the
                    // previous-due label and the balance total.
                    totalbalance+=(int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                    edtDueBalance.setText("" + (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance()));

               float     cost= (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());
               double discount= (int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost());

            // Shown discounted cost is unit cost minus its percent discount: cost 500 with
            // discount 10 gives 50 off and shows 450.
            float Amount = (float) (discount / 100.0) * cost;
                    edtDiscountedCost.setText("" + (int)(cost-Amount));
                    tvInvoiceNo.setText("Invoice Number: " + patientBillingRow.getPatientCaseBillingInfos().get(i).getBillID());

                    if (patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate() != 0) {

                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // Converts the stored invoice time to a long through its decimal text
                        // before formatting it as dd/MM/yyyy.
                        long milliSeconds = Long.parseLong("" +patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate());

                        // Create a calendar object that will convert the date and time value in milliseconds to date.
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(milliSeconds);
                        String date = dateFormat.format(calendar.getTime());
                        tvInvoiceDate.setText("Date: " + date);
                    }

                    edtDueRecieved.setText("" + patientBillingRow.getPatientCaseBillingInfos().get(i).getTotalReceivedCost());
                    // Running total of amounts already received across the displayed rows.
                    total_Recieved+=(int) (patientBillingRow.getPatientCaseBillingInfos().get(i).getTotalReceivedCost());

                    // Copied to a final local so the anonymous watcher can look up this row's
                    // billing info.
                    final int finalI = i;
                    edtRecieved.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // New balance is the stored balance minus the typed amount: balance
                            // 300 with 100 typed shows 200. Setting it fires the balance watcher,
                            // which checks for a negative result.
                            if (null != s.toString() && s.toString().length() != 0) {
                                int Amount = Integer.parseInt(s.toString());
                        int            remaining_Amount = (int) (patientBillingRow.getPatientCaseBillingInfos().get(finalI).getBalance()) - Amount;
                                edtBalance.setText("" + remaining_Amount);

                                // These locals shadow the fields, so the initial totals are left
                                // untouched while the header is recomputed from every row.
                                int totalbalance =0;
                                int totalRecieved=0;
                                for (int j = 0; j < llContainer.getChildCount(); j++) {

                                    // Getting the row view of the container
                                    View vChild = llContainer.getChildAt(j);

                                    TextView edtTreatment = (TextView) vChild.findViewById(R.id.edtTreatment);
                                    EditText edtCost = (EditText) vChild.findViewById(R.id.edtCost);
                                    EditText edtQuantity = (EditText) vChild.findViewById(R.id.edtQuantity);
                                    EditText edtDiscount = (EditText) vChild.findViewById(R.id.edtDiscount);
                                    EditText edtRecieved = (EditText) vChild.findViewById(R.id.edtRecieved);
                                    EditText edtBalance = (EditText) vChild.findViewById(R.id.edtBalance);
                                    EditText edtDiscountedCost = (EditText) vChild.findViewById(R.id.edtDiscountedCost);
                                    EditText edtDueRecieved = (EditText) vChild.findViewById(R.id.edtDueRecieved);
                                    EditText edtDate = (EditText) vChild.findViewById(R.id.edtDate);
                                    EditText edtDueBalance = (EditText) vChild.findViewById(R.id.edtDueBalance);

                                    if (!(null == edtRecieved.getText().toString())&& !(edtRecieved.getText().toString().isEmpty()) && edtRecieved.getText().toString().length() != 0)
                                    {
                                        // A row adds its typed amount plus its earlier received
                                        // amount, and only when its received field is non-empty; a
                                        // row with a cleared field contributes nothing here.
                                        totalRecieved+=(int)Float.parseFloat(edtRecieved.getText().toString())+(int)Float.parseFloat(edtDueRecieved.getText().toString());
                                    }

                                    // Rows with no usable new balance fall back to their due
                                    // balance, so every row counts toward the balance total.
                                    if (null != edtBalance.getText().toString() && edtBalance.getText().toString().length() != 0 && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                        totalbalance+=Integer.parseInt(edtBalance.getText().toString());
                                    }
                                    else
                                    {
                                        totalbalance+=Integer.parseInt(edtDueBalance.getText().toString());

                                    }
                                }

                                // Recomputed totals are written as bare numbers, without the
                                // currency sign the initial totals carry.
                                tvTotalBalance.setText(""+totalbalance);
                                tvTotalRecieved.setText("" + totalRecieved);




                            } else {
                                // Clearing the balance fires its watcher with empty text, which
                                // does nothing, and the total then uses this row's due balance.
                                edtBalance.setText("");

                                int totalbalance = 0;
                                int totalRecieved = 0;
                                for (int j = 0; j < llContainer.getChildCount(); j++) {

                                    // Getting the row view of the container
                                    View vChild = llContainer.getChildAt(j);

                                    TextView edtTreatment = (TextView) vChild.findViewById(R.id.edtTreatment);
                                    EditText edtCost = (EditText) vChild.findViewById(R.id.edtCost);
                                    EditText edtQuantity = (EditText) vChild.findViewById(R.id.edtQuantity);
                                    EditText edtDiscount = (EditText) vChild.findViewById(R.id.edtDiscount);
                                    EditText edtRecieved = (EditText) vChild.findViewById(R.id.edtRecieved);
                                    EditText edtBalance = (EditText) vChild.findViewById(R.id.edtBalance);
                                    EditText edtDiscountedCost = (EditText) vChild.findViewById(R.id.edtDiscountedCost);
                                    EditText edtDueRecieved = (EditText) vChild.findViewById(R.id.edtDueRecieved);
                                    EditText edtDate = (EditText) vChild.findViewById(R.id.edtDate);
                                    EditText edtDueBalance = (EditText) vChild.findViewById(R.id.edtDueBalance);

                                    if (!(null == edtRecieved.getText().toString())&& !(edtRecieved.getText().toString().isEmpty()) && edtRecieved.getText().toString().length() != 0) {
                                        // Same summation as the non-empty branch, except the
                                        // earlier received amount is parsed with Integer.parseInt.
                                        totalRecieved+=(int)Float.parseFloat(edtRecieved.getText().toString())+Integer.parseInt(edtDueRecieved.getText().toString());
                                    }

                                    if (!(null == edtBalance.getText().toString()) && !(edtBalance.getText().toString().isEmpty()) && !edtBalance.getText().toString().equalsIgnoreCase("-")) {
                                        totalbalance+=Integer.parseInt(edtBalance.getText().toString());
                                    }
                                    else
                                    {
                                        totalbalance+=Integer.parseInt(edtDueBalance.getText().toString());

                                    }
                                }
                                tvTotalBalance.setText(""+totalbalance);
                                tvTotalRecieved.setText("" + totalRecieved);
                            }

                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });

                    // Guards against paying more than is owed: with balance 300 and 350 typed, the
                    // balance becomes -50, this watcher resets received to "0", the received
                    // watcher then restores the balance to 300, and a toast is shown.
                    edtBalance.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            if (null != s.toString() && s.toString().length() != 0)
                            {
                                int remaining_Amount = Integer.parseInt(s.toString());

                                // Resetting the received field re-enters the received watcher,
                                // which recomputes a non-negative balance, so the loop stops after
                                // one round.
                                if (remaining_Amount < 0) {
                                    edtRecieved.setText("0");
                                    Toast.makeText(FallowupDue.this, "Entered amount greater than treatment cost", Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {

                        }
                    });
                }
            }
            // The previous-due label and the balance total show the same sum, each with a currency
            // sign prefix.
            tvPreviousDue.setText("Followup Consultation Due: "+"\u20b9"+totalbalance);
            tvTotalCost.setText("\u20b9"+totalcost);
            tvTotalBalance.setText("\u20b9"+totalbalance);
            tvTotalRecieved.setText("\u20b9"+total_Recieved);
        }

        // Uses the platform's simple spinner layouts for the closed view and the drop-down list.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, PaymentList);

        // Drop down layout style - list view with radio button
        dataAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spModeofPayment.setAdapter(dataAdapter);

        // Sets up this screen's header, showing back and save controls and hiding the menu.
        tv_title.setText("Followup Due");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);

        // Leaving by the back control returns RESULT_CANCELED with an empty intent, so the caller
        // receives no billing changes.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent();
                setResult(RESULT_CANCELED, intent1);
                finish();


            }
        });

    }
    /**
     * Parses dd/MM/yyyy text with the default time zone and returns epoch milliseconds for
     * midnight of that day, or 0 when the text cannot be parsed.
     */
    public long milliseconds(String date)
    {

        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

        try {
            Date mDate = sdf.parse(date);
            long timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
            return timeInMilliseconds;
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the stack trace is printed and 0 is returned, so the saved bill
            // date becomes 0 instead of the save failing.
            return 0;
        }
    }
    /**
     * All view lookup and listener wiring for this screen happens in initialize(), so this hook
     * does nothing.
     */
    @Override
    public void bindControls() 
    {
         
    }

    /**
     * The system back key also reports RESULT_CANCELED with an empty intent, matching the
     * on-screen back control.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent1 = new Intent();
        setResult(RESULT_CANCELED, intent1);
        finish();
    }
}
