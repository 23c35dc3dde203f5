/*
 * Shows the previously billed, still-due procedure rows of a patient's bill and lets the user
 * record a new payment against each one. initialize reads a PatientBillingRow from the launching
 * intent and inflates one row per billing entry flagged "Y" as a previous bill. It fills the
 * header totals from the stored cost, balance and received figures. TextWatchers on each row
 * recompute that row's balance and the running totals as amounts are typed. Saving walks the rows,
 * builds a fresh BillingInfo list, updates the PatientBillingRow in place, and returns both plus
 * the total balance in a RESULT_OK intent; both back paths return RESULT_CANCELED.
 */
package hCue.doctorLite;

import android.app.Activity;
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
import hCue.doctorLite.DOA.PatientBillingInfo;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The screen is built inside the base activity's llBody, toolbar and llSave/llBack views; all
 * lookup and wiring happens in initialize.
 */
public class PreviousDue extends BaseActivity {
    /**
     * Billing data received through the intent. The row builder, both watchers and the save
     * handler read it, and save mutates it before it is returned.
     */
    PatientBillingRow patientBillingRow;
    private Spinner spModeofPayment;
    /**
     * Output list for the result intent; it is cleared and refilled on each save click.
     */
    private ArrayList<BillingInfo> billingInfos;
    /**
     * Holds one inflated row view per previous-bill entry, in the order those entries appear in
     * the list.
     */
    private LinearLayout llContainer;
    private TextView tvPreviousDue,tvTotalCost,tvTotalRecieved,tvTotalBalance,tvTotalCosttext,tvTotalRecievedtext,tvTotalBalancetext;
    /**
     * These sums are built only while rows are inflated in initialize. They feed the header text
     * once; the watchers compute and write their own totals.
     */
    private int totalcost=0,totalbalance=0,total_Recieved=0;
    @Override
    public void initialize() {
        // The screen's layout is inflated detached, then added to the base activity's llBody with
        // its layoutParams.
        LinearLayout llMainLayout = (LinearLayout) getLayoutInflater().inflate(
                R.layout.previousdue, null, false);
        llBody.addView(llMainLayout, layoutParams);
        llContainer=(LinearLayout)llMainLayout.findViewById(R.id.llContainer);
        tvPreviousDue=(TextView)llMainLayout.findViewById(R.id.tvPreviousDue);
        tvTotalCosttext=(TextView)llMainLayout.findViewById(R.id.tvTotalCosttext);
        tvTotalCost=(TextView)llMainLayout.findViewById(R.id.tvTotalCost);
        tvTotalRecievedtext=(TextView)llMainLayout.findViewById(R.id.tvTotalRecievedtext);
        tvTotalRecieved=(TextView)llMainLayout.findViewById(R.id.tvTotalRecieved);
        tvTotalBalancetext=(TextView)llMainLayout.findViewById(R.id.tvTotalBalancetext);
        tvTotalBalance=(TextView)llMainLayout.findViewById(R.id.tvTotalBalance);
        spModeofPayment = (Spinner) llMainLayout.findViewById(R.id.spModeofPayment);
        setSpecificTypeFace(llMainLayout, ApplicationConstants.WALSHEIM_MEDIUM);
        // Spinner choices. Index 0 is a prompt entry, leaving three payment modes.
        List<String> choose = new ArrayList<>();
        choose.add("Mode of Payment");
        choose.add("Check");
        choose.add("Cash");
        choose.add("Card");
        billingInfos=new ArrayList<BillingInfo>();
        // Save handler: converts every row in llContainer into a BillingInfo and ends the activity
        // with them as its result.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Running total of per-row balances. It is returned as the Balance extra and
                // copied into the first amount-info entry.
                int totbal=0;
                billingInfos.clear();
                // Child i is paired with list entry i of getPatientCaseBillingInfos, so each row's
                // edited values are merged with the stored fields of that entry.
                for (int i = 0; i < llContainer.getChildCount(); i++) {
                    View itemView = llContainer.getChildAt(i);
                    TextView edtTreatment = (TextView) itemView.findViewById(R.id.edtTreatment);
                    EditText edtCost = (EditText) itemView.findViewById(R.id.edtCost);
                    EditText edtQuantity=(EditText)itemView.findViewById(R.id.edtQuantity);
                    EditText edtDiscount=(EditText)itemView.findViewById(R.id.edtDiscount);
                    EditText edtRecieved=(EditText)itemView.findViewById(R.id.edtRecieved);
                    EditText edtBalance=(EditText)itemView.findViewById(R.id.edtBalance);
                    EditText edtDiscountedCost=(EditText)itemView.findViewById(R.id.edtDiscountedCost);
                    EditText edtDueRecieved=(EditText)itemView.findViewById(R.id.edtDueRecieved);
                    EditText edtDate=(EditText)itemView.findViewById(R.id.edtDate);
                    EditText edtDueBalance=(EditText)itemView.findViewById(R.id.edtDueBalance);
                    // Line total before discount: procedure cost times the row's quantity text,
                    // truncated to an integer. Cost 500 and quantity 2 give 1000. A non-numeric
                    // quantity makes parseInt throw here.
                    float  quantity=(int)(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost()*Integer.parseInt(edtQuantity.getText().toString()));
                    // Discount percent from the row, with any fraction dropped, so 12.5 becomes
                    // 12.
                    double xin = (int)Float.parseFloat(edtDiscount.getText().toString());
                    // This is the discount amount, not a tax: 1000 at 10 percent gives 100, stored
                    // below as DiscountAmount.
                    double includeTax = quantity * (xin/ 100);
                    BillingInfo billingInfo=new BillingInfo();
                    // When the row is built, the date field is prefilled with today in dd/MM/yyyy,
                    // so this branch normally parses it. A cleared field falls back to the stored
                    // bill date, and an unparsable value stores 0.
                    if(edtDate.getText()!=null && edtDate.getText().toString().length()!=0) {
                        long milliseconds = milliseconds(edtDate.getText().toString());
                        billingInfo.setBillDate(milliseconds);
                    }
                    else {
                        billingInfo.setBillDate(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillDate());
                    }
                    billingInfo.setRowID(patientBillingRow.getPatientCaseBillingInfos().get(i).getRowID());
                    billingInfo.setProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                    billingInfo.setProcedureCost(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureCost());
                    billingInfo.setProcedureName(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureName());
                    // BilledCost takes the amount received now when one is entered, otherwise the
                    // entry's previous billed cost.
                    if(edtRecieved.getText()!=null && edtRecieved.getText().toString().length()!=0)
                        billingInfo.setBilledCost(Integer.parseInt(edtRecieved.getText().toString()));
                    else
                        billingInfo.setBilledCost((int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBilledCost());
                    // The stored discount is cast to int, dropping any fraction.
                    billingInfo.setDiscountCost((int)patientBillingRow.getPatientCaseBillingInfos().get(i).getDiscountCost());
                    billingInfo.setParentProcedureID(patientBillingRow.getPatientCaseBillingInfos().get(i).getProcedureID());
                    billingInfo.setMultiplyfactor(patientBillingRow.getPatientCaseBillingInfos().get(i).getMultiplyfactor());
                    // Advance paid accumulates: the stored advance plus the amount received in
                    // this visit, so 200 plus 100 gives 300. The received field starts at "0", so
                    // an untouched row adds nothing.
                    if(edtRecieved.getText()!=null && edtRecieved.getText().toString().length()!=0) {
                        int aPaid=Integer.parseInt(edtRecieved.getText().toString());
                        billingInfo.setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid()+ Integer.parseInt(edtRecieved.getText().toString()));
                    }
                    else
                        billingInfo.setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid());
                    // This flag, and the cost-status, billed-status and zero previous-paid values
                    // below, are set the same way for every saved row, whatever was entered.
                    billingInfo.setStatus(true);
                    billingInfo.setDiscountAmount((float)includeTax);
                    billingInfo.setLinkedBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkedBillID());
                    billingInfo.setBillID(patientBillingRow.getPatientCaseBillingInfos().get(i).getBillID());
                    // Balance comes from the row's computed balance field when that field holds a
                    // number. An empty field or a lone "-" uses the stored balance, and a caught
                    // parse failure falls back the same way. Whichever value is used is added to
                    // totbal.
                    if(edtBalance.getText()!=null && edtBalance.getText().toString().length()!=0&&!(edtBalance.getText().toString().equalsIgnoreCase("-"))) {
                        try{
                            billingInfo.setBalance(Integer.parseInt(edtBalance.getText().toString()));
                        totbal+=Integer.parseInt(edtBalance.getText().toString());}
                        catch (Exception ex){
                            billingInfo.setBalance(patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                            totbal+=(int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                        }
                    }
                    else{
                    billingInfo.setBalance(patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance());
                    totbal+=(int) patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance();
                    }
                    billingInfo.setPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getPatientCaseID());
                    billingInfo.setCostStatus(true);
                    billingInfo.setPreviouspaid(0);
                    billingInfo.setPreviousBill(patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill());
                    billingInfo.setLinkPatientCaseID(patientBillingRow.getPatientCaseBillingInfos().get(i).getLinkPatientCaseID());
                    billingInfo.setBilledStatus(false);
                    // The invoice date is sent as year-month-day text only when a nonzero
                    // timestamp exists. Calendar months count from zero, hence the +1. Fields are
                    // not zero-padded, so a single-digit month or day appears as one digit.
                    if(patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate()!=0) {
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(patientBillingRow.getPatientCaseBillingInfos().get(i).getInvoiceDate());
                        int year = c.get(Calendar.YEAR);
                        int month = c.get(Calendar.MONTH) + 1;
                        int day = c.get(Calendar.DAY_OF_MONTH);
                        String date = year + "-" + month + "-" + day;
                        billingInfo.setInvoiceDate(date);
                    }
                    // The source entry is also updated in place so the returned PatientBillingRow
                    // reflects this payment. Advance paid and total received grow by the entered
                    // amount, and the balance is replaced when the balance field holds a number.
                    if(edtRecieved.getText()!=null && edtRecieved.getText().toString().length()!=0) {
                        patientBillingRow.getPatientCaseBillingInfos().get(i).setAdvancePaid(patientBillingRow.getPatientCaseBillingInfos().get(i).getAdvancePaid() + Integer.parseInt(edtRecieved.getText().toString()));
                        patientBillingRow.getPatientCaseBillingInfos().get(i).setTotalReceivedCost(patientBillingRow.getPatientCaseBillingInfos().get(i).getTotalReceivedCost() + Integer.parseInt(edtRecieved.getText().toString()));
                        if(edtBalance.getText()!=null && edtBalance.getText().toString().trim().length()!=0&&!(edtBalance.getText().toString().equalsIgnoreCase("-")))
                        patientBillingRow.getPatientCaseBillingInfos().get(i).setBalance(Integer.parseInt(edtBalance.getText().toString()));
                    }
                    billingInfos.add(billingInfo);
                }
                // Only the first amount-info entry receives the new total balance, and only when
                // that list exists and is non-empty.
                if(patientBillingRow.getPatientCaseBillingAmtInfos()!=null &&patientBillingRow.getPatientCaseBillingAmtInfos().size()!=0  )
                patientBillingRow.getPatientCaseBillingAmtInfos().get(0).setTotalBalanceCost(totbal);
                // The caller receives the new BillingInfo list and the mutated PatientBillingRow
                // as Serializable extras, plus the total balance as a string.
                Intent returnIntent = new Intent();
                returnIntent.putExtra("BillingInfos",billingInfos);
                returnIntent.putExtra("PatientBillingRow",patientBillingRow);
                returnIntent.putExtra("Balance", ""+totbal);
                setResult(Activity.RESULT_OK, returnIntent);
                finish();
            }
        });
        // patientBillingRow stays null when the extra is absent, and then no rows or header totals
        // are built.
        Intent intent = getIntent();
        if(intent.hasExtra("PatientBillingRow"))
             patientBillingRow = (PatientBillingRow) intent.getSerializableExtra("PatientBillingRow");
        if(patientBillingRow!=null) {
            for (int j = 0; j < patientBillingRow.getPatientCaseBillingInfos().size(); j++) {
                // Only entries whose previous-bill flag equals "Y", ignoring case, get a row.
                // Other entries are skipped.
                if(patientBillingRow.getPatientCaseBillingInfos().get(j).getPreviousBill().equalsIgnoreCase("Y")) {
                    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view1 = inflater.inflate(R.layout.addbalanceitem, null);
                    LinearLayout llTreatment = (LinearLayout) view1.findViewById(R.id.llTreatment);
                    TextView tvClearTreatment = (TextView) view1.findViewById(R.id.tvClearTreatment);
                    TextInputLayout tiCost = (TextInputLayout) view1.findViewById(R.id.tiTotalCost);
                    TextInputLayout tiBalance = (TextInputLayout) view1.findViewById(R.id.tiBalance);
                    TextView tvInvoiceNo = (TextView) view1.findViewById(R.id.tvInvoiceNo);
                    TextView tvInvoiceDate = (TextView) view1.findViewById(R.id.tvInvoiceDate);
                    TextView edtTreatment = (TextView) view1.findViewById(R.id.edtTreatment);
                    EditText edtCost = (EditText) view1.findViewById(R.id.edtCost);
                    EditText edtQuantity = (EditText) view1.findViewById(R.id.edtQuantity);
                    EditText edtDiscount = (EditText) view1.findViewById(R.id.edtDiscount);
                    EditText edtRecieved = (EditText) view1.findViewById(R.id.edtRecieved);
                    EditText edtBalance = (EditText) view1.findViewById(R.id.edtBalance);
                    EditText edtDiscountedCost = (EditText) view1.findViewById(R.id.edtDiscountedCost);
                    EditText edtDueRecieved = (EditText) view1.findViewById(R.id.edtDueRecieved);
                    EditText edtDate = (EditText) view1.findViewById(R.id.edtDate);
                    EditText edtDueBalance = (EditText) view1.findViewById(R.id.edtDueBalance);
                    setSpecificTypeFace((ViewGroup) view1, ApplicationConstants.WALSHEIM_MEDIUM);
                    // The row is attached before its fields are filled, so any watcher's scan of
                    // llContainer already includes it.
                    llContainer.addView(view1);
                    Calendar calendar = Calendar.getInstance();
                    // The default payment date is today; milliseconds parses it back on save.
                    edtDate.setText(new SimpleDateFormat("dd/MM/yyyy").format(calendar.getTime()));
                    edtTreatment.setText(patientBillingRow.getPatientCaseBillingInfos().get(j).getProcedureName());
                    edtCost.setText("" + (int) patientBillingRow.getPatientCaseBillingInfos().get(j).getProcedureCost());
                    // The header sums add each previous-bill entry's cost, balance and received
                    // total, each truncated to int.
                    totalcost+=(int) patientBillingRow.getPatientCaseBillingInfos().get(j).getProcedureCost();
                    edtQuantity.setText("" + patientBillingRow.getPatientCaseBillingInfos().get(j).getMultiplyfactor());
                    edtDiscount.setText("" + (int) patientBillingRow.getPatientCaseBillingInfos().get(j).getDiscountCost());
                    // The amount received now starts at "0". This is set before the watcher is
                    // attached, so edtBalance stays empty until the user types.
                    edtRecieved.setText("0");
                    totalbalance+=(int) patientBillingRow.getPatientCaseBillingInfos().get(j).getBalance();
                    edtDueBalance.setText("" + (int) patientBillingRow.getPatientCaseBillingInfos().get(j).getBalance());
                    // Discounted cost is cost minus cost times discount percent over 100,
                    // truncated. Cost 500 with discount 10 gives 500 - 50 = 450.
                    int procedurecost = (int) patientBillingRow.getPatientCaseBillingInfos().get(j).getProcedureCost();
                    double discount = (int) patientBillingRow.getPatientCaseBillingInfos().get(j).getDiscountCost();
                    double a = (discount / 100);
                    float x = procedurecost;
                    float b = (float) a * x;
                    int discountedcost = (int) (x - b);
                    edtDiscountedCost.setText("" + discountedcost);
                    tvInvoiceNo.setText("Invoice Number: " + patientBillingRow.getPatientCaseBillingInfos().get(j).getBillID());
                    if (patientBillingRow.getPatientCaseBillingInfos().get(j).getInvoiceDate() != 0) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        // The timestamp is turned into a string and back into a long, then
                        // formatted as dd/MM/yyyy for the invoice label.
                        long milliSeconds = Long.parseLong("" + patientBillingRow.getPatientCaseBillingInfos().get(j).getInvoiceDate());
                        Calendar calendar1 = Calendar.getInstance();
                        calendar1.setTimeInMillis(milliSeconds);
                        tvInvoiceDate.setText("Date: " + simpleDateFormat.format(calendar1.getTime()));
                    }
                    // Amount already received on this entry. The received watcher adds it to the
                    // typed amount when totalling.
                    edtDueRecieved.setText("" + patientBillingRow.getPatientCaseBillingInfos().get(j).getTotalReceivedCost());
                    total_Recieved+=(int) patientBillingRow.getPatientCaseBillingInfos().get(j).getTotalReceivedCost();
                    // finalJ fixes this row's list index, so its watcher reads the balance of its
                    // own entry.
                    final int finalJ = j;
                    edtRecieved.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // toString never yields null, so the length test decides: a typed
                            // amount takes this branch, a cleared field the else branch.
                            // Non-numeric text makes parseInt throw.
                            if (charSequence.toString() != null&&charSequence.toString().length()!=0) {
                                int remainingAmount = Integer.parseInt(charSequence.toString());
                                // The new balance is the entry's stored balance minus the amount
                                // typed, so 300 due with 100 typed shows 200. Writing it fires the
                                // balance watcher on edtBalance.
                                int paidAmount = (int) patientBillingRow.getPatientCaseBillingInfos().get(finalJ).getBalance() - remainingAmount;
                                edtBalance.setText("" + paidAmount);
                                int totbal=0;
                                int totrec=0;
                                // Every row is re-totalled, not only this one. The loop's local
                                // views shadow this row's own fields.
                                for (int i3 = 0; i3 < llContainer.getChildCount(); i3++) {
                                    View itemView = llContainer.getChildAt(i3);
                                    TextView edtTreatment = (TextView) itemView.findViewById(R.id.edtTreatment);
                                    EditText edtCost = (EditText) itemView.findViewById(R.id.edtCost);
                                    EditText edtQuantity = (EditText) itemView.findViewById(R.id.edtQuantity);
                                    EditText edtDiscount = (EditText) itemView.findViewById(R.id.edtDiscount);
                                    EditText edtRecieved = (EditText) itemView.findViewById(R.id.edtRecieved);
                                    EditText edtBalance = (EditText) itemView.findViewById(R.id.edtBalance);
                                    EditText edtDiscountedCost = (EditText) itemView.findViewById(R.id.edtDiscountedCost);
                                    EditText edtDueRecieved = (EditText) itemView.findViewById(R.id.edtDueRecieved);
                                    EditText edtDate = (EditText) itemView.findViewById(R.id.edtDate);
                                    EditText edtDueBalance = (EditText) itemView.findViewById(R.id.edtDueBalance);
                                   // A row counts toward received only when its entry field is
                                   // non-empty. It then contributes the typed amount plus the
                                   // amount already received, so 50 plus 200 gives 250.
                                   if((edtRecieved.getText()!=null&&!edtRecieved.getText().toString().isEmpty())&&edtRecieved.getText().toString().length()!=0)
                                   totrec+=(int)Float.parseFloat(edtRecieved.getText().toString())+(int)Float.parseFloat(edtDueRecieved.getText().toString());
                                   // Each row adds its computed balance when present, otherwise
                                   // its stored due balance.
                                   if(edtBalance.getText()!=null && edtBalance.getText().toString().length()!=0&&!(edtBalance.getText().toString().equalsIgnoreCase("-")))
                                   totbal+=Integer.parseInt(edtBalance.getText().toString());
                                   else{
                                       totbal+=Integer.parseInt(edtDueBalance.getText().toString());}
                                }
                                // The totals are written as plain numbers, without the rupee sign
                                // used for the initial header text.
                                tvTotalBalance.setText(""+totbal);
                                tvTotalRecieved.setText(""+totrec);
                            }
                            else{
                              // Clearing the entry clears this row's balance, so the loop below
                              // counts the row's stored due balance and no received amount for it.
                              edtBalance.setText("");
                                int totrec=0;
                                int totbal=0;
                                for (int i3 = 0; i3 < llContainer.getChildCount(); i3++) {
                                    View itemView = llContainer.getChildAt(i3);
                                    TextView edtTreatment = (TextView) itemView.findViewById(R.id.edtTreatment);
                                    EditText edtCost = (EditText) itemView.findViewById(R.id.edtCost);
                                    EditText edtQuantity = (EditText) itemView.findViewById(R.id.edtQuantity);
                                    EditText edtDiscount = (EditText) itemView.findViewById(R.id.edtDiscount);
                                    EditText edtRecieved = (EditText) itemView.findViewById(R.id.edtRecieved);
                                    EditText edtBalance = (EditText) itemView.findViewById(R.id.edtBalance);
                                    EditText edtDiscountedCost = (EditText) itemView.findViewById(R.id.edtDiscountedCost);
                                    EditText edtDueRecieved = (EditText) itemView.findViewById(R.id.edtDueRecieved);
                                    EditText edtDate = (EditText) itemView.findViewById(R.id.edtDate);
                                    EditText edtDueBalance = (EditText) itemView.findViewById(R.id.edtDueBalance);
                                    if((edtRecieved.getText()!=null&&!edtRecieved.getText().toString().isEmpty())&&edtRecieved.getText().toString().length()!=0)
                                        totrec+=(int)Float.parseFloat(edtRecieved.getText().toString())+(int)Float.parseFloat(edtDueRecieved.getText().toString());
                                    if(edtBalance.getText()!=null && !edtBalance.getText().toString().isEmpty() && !(edtBalance.getText().toString().equalsIgnoreCase("-")))
                                        totbal+=Integer.parseInt(edtBalance.getText().toString());
                                    else{
                                        totbal+=Integer.parseInt(edtDueBalance.getText().toString());}
                                }
                                tvTotalBalance.setText(""+totbal);
                                tvTotalRecieved.setText(""+totrec);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                    edtBalance.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // A negative balance means more was entered than is due. The entry is
                            // reset to "0", which re-runs the received watcher and restores the
                            // stored due balance; a toast then warns the user. With 300 due and
                            // 400 typed, the balance of -100 triggers this reset.
                            if(charSequence.toString() != null&&charSequence.toString().length()!=0) {
                                int a = Integer.parseInt(charSequence.toString());
                                if (a < 0) {
                                    edtRecieved.setText("0");
                                    Toast.makeText(PreviousDue.this, "Entered amount greater than treatment cost", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                }
            }
            // The header totals use the sums gathered while building rows, prefixed with the rupee
            // sign.
            tvPreviousDue.setText("Previous Consultation Due:"+" \u20b9" + totalbalance);
            tvTotalCost.setText("\u20b9" + totalcost);
            tvTotalBalance.setText("\u20b9"+totalbalance);
            tvTotalRecieved.setText("\u20b9"+total_Recieved);

        }
        // The spinner shows the choices list using the platform's simple item and dropdown
        // layouts.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, choose);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spModeofPayment.setAdapter(dataAdapter);
        // The toolbar views belong to the base activity: the menu is hidden, and back and save are
        // shown.
        tv_title.setText("Previous Due");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        // The back button ends the screen with RESULT_CANCELED and an empty intent. Only save
        // mutates patientBillingRow, so no billing changes reach the caller.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent();
                setResult(Activity.RESULT_CANCELED, intent);
                finish();
            }
        });
    }

    /**
     * Has no work, because all views are looked up and wired in initialize.
     */
    @Override
    public void bindControls() {

    }
    /**
     * Parses a dd/MM/yyyy string in the default time zone and returns the epoch milliseconds of
     * that day's start. On ParseException it prints the trace and returns 0. Default lenient
     * parsing rolls out-of-range fields over instead of failing.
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
        }

        return 0;
    }
    /**
     * The hardware back key also reports RESULT_CANCELED with an empty intent, matching llBack.
     * super.onBackPressed runs first.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent=new Intent();
        setResult(Activity.RESULT_CANCELED, intent);
        finish();

    }
}
