/*
 * Shows a doctor's visit and payment report for one clinic over the last 7 or 30 days, fetched
 * from a REST service. initialize builds the screen, fills a clinic spinner from the logged-in
 * doctor's addresses and triggers the first 7-day load. The range buttons, the refresh button and
 * the spinner all funnel into callReportsService. They share two fields: StartDate, set by the
 * range buttons, and selected_pos, set by the spinner. That way a refresh or a clinic change
 * reuses the last chosen range, and a range change reuses the last chosen clinic.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.Model.VisitorReportResponce;
import hCue.doctorLite.Model.VisitorReportsRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.client.Response;

public class ReportsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * llReports is the inflated report layout; the other two are alternative panels, and only one
     * is visible at a time.
     */
    private LinearLayout llReports, llNonHcue, llHcuelist;
    private Preference preference;
    private TextView tvTotalAmount, tvOutstanding, tvSevenDays, tvThirtyDays, tvPatientsSeenCount, tvNewPatientsCount, tvReturnedPatientsCount, tvAvgTimeCount, tvPhoneNo;
    /**
     * Start of the reporting window, shared between onClick, which moves it, and
     * callReportsService, which formats it; it starts as the current moment until a range button
     * resets it.
     */
    private Calendar StartDate = Calendar.getInstance();
    private Spinner spnClinics;
    /**
     * Clinic names in the same order as getArrdoctorAddress(), so a spinner position doubles as an
     * index into that address list.
     */
    private ArrayList<String> clinics;
    /**
     * Index of the chosen clinic, used by the range and refresh handlers; it stays 0 until the
     * spinner reports a selection.
     */
    private int selected_pos = 0;

    @Override
    public void initialize() {
        // The report layout is added into the base activity's body container, so the title bar and
        // refresh button come from the base activity.
        llReports = (LinearLayout) getLayoutInflater().inflate(R.layout.reports, null, false);
        llBody.addView(llReports);
        preference = new Preference(ReportsActivity.this);
        tv_title.setText("REPORTS");
        tvTotalAmount = (TextView) llReports.findViewById(R.id.tvTotalAmount);
        tvOutstanding = (TextView) llReports.findViewById(R.id.tvOutstanding);
        tvSevenDays = (TextView) llReports.findViewById(R.id.tvSevenDays);
        tvThirtyDays = (TextView) llReports.findViewById(R.id.tvThirtyDays);
        tvPatientsSeenCount = (TextView) llReports.findViewById(R.id.tvPatientsSeenCount);
        tvNewPatientsCount = (TextView) llReports.findViewById(R.id.tvNewPatientsCount);
        tvReturnedPatientsCount = (TextView) llReports.findViewById(R.id.tvReturnedPatientsCount);
        tvAvgTimeCount = (TextView) llReports.findViewById(R.id.tvAvgTimeCount);
        tvPhoneNo = (TextView) llReports.findViewById(R.id.tvPhoneNo);
        spnClinics = (Spinner) llReports.findViewById(R.id.spnClinics);
        llHcuelist = (LinearLayout) llReports.findViewById(R.id.llHcuelist);
        llNonHcue = (LinearLayout) llReports.findViewById(R.id.llNonHcue);

        tvPhoneNo.setOnClickListener(this);
        llrefresh.setOnClickListener(this);
        tvSevenDays.setOnClickListener(this);
        tvThirtyDays.setOnClickListener(this);
        llrefresh.setVisibility(View.VISIBLE);
        // Needs at least one doctor in the login response; a prospect flag of "N" shows
        // llHcuelist, and any other value shows llNonHcue.
        if (LoginResponse.getInstance(ReportsActivity.this).getArrdoctors().get(0).getProspect().equalsIgnoreCase("N")) {
            llHcuelist.setVisibility(View.VISIBLE);
            llNonHcue.setVisibility(View.GONE);
        } else {
            llHcuelist.setVisibility(View.GONE);
            llNonHcue.setVisibility(View.VISIBLE);

        }
        setSpecificTypeFace(llReports, ApplicationConstants.WALSHEIM_MEDIUM);
        clinics = new ArrayList<String>();
        // Building the names in address-list order keeps spinner positions aligned with
        // getArrdoctorAddress() indices.
        for (DoctorAddress doctor : LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress()) {
            clinics.add(doctor.getClinicName());
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ReportsActivity.this, android.R.layout.simple_list_item_1, clinics);
        spnClinics.setAdapter(adapter);
        // Runs the 7-day branch of onClick, so the first load uses a 7-day window for clinic 0 and
        // both range buttons start in a consistent highlighted state.
        tvSevenDays.performClick();
        spnClinics.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Stores the position so later range or refresh clicks query this same clinic.
                selected_pos = position;
                // Patient counts are zeroed before the request, so a failed or offline load does
                // not leave another clinic's figures on screen.
                tvPatientsSeenCount.setText("0");
                tvNewPatientsCount.setText("0");
                tvReturnedPatientsCount.setText("0");
                tvAvgTimeCount.setText("0");
                if (Connectivity.isConnected(ReportsActivity.this)) {
                    callReportsService(LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(position).getAddressID(), LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(position).getExtDetails().getHospitalInfo().getHospitalID());
                } else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds a report request for the given address and hospital, scoped to the first doctor and
     * excluding branches. It sends the request asynchronously and fills the summary views when the
     * response arrives.
     */
    private void callReportsService(int addressID, int hosID) {
        showLoader("Loading...");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        VisitorReportsRequest visitorReportRequest = new VisitorReportsRequest();
        visitorReportRequest.setHospitalId(hosID);
        visitorReportRequest.setDoctorId(LoginResponse.getInstance(ReportsActivity.this).getArrdoctors().get(0).getDoctorID());
        visitorReportRequest.setAddressID(addressID);
        visitorReportRequest.setIncludeBranch("N");
        // Dates are sent as yyyy-MM-dd, from StartDate through today; for example, a 7-day click
        // on 2020-03-10 gives 2020-03-04 to 2020-03-10.
        visitorReportRequest.setStartDate(sdf.format(StartDate.getTime()));
        visitorReportRequest.setEndDate(sdf.format(Calendar.getInstance().getTime()));

        RestClient.getAPI("https://api.example").getPatientVisitReportInfo(visitorReportRequest, new RestCallback<VisitorReportResponce>() {
            @Override
            public void failure(RestError restError) {
                // On failure a log line is written and the user is told the figures could not
                // be loaded, since the screen keeps whatever values it showed before.
                hideLoader();
                Log.e("Error", restError.getErrorMessage() + "");
                Toast.makeText(ReportsActivity.this, "Could not load reports. Please try again.", Toast.LENGTH_LONG).show();
            }

            @Override
            public void success(VisitorReportResponce visitorReportsResponce, Response response) {
                hideLoader();
                // A null body leaves every view as it was; only the loader is hidden.
                if (visitorReportsResponce != null) {
                    // A zero amount is shown as "0 INR" even when the doctor has another currency
                    // code; a non-zero amount uses the doctor's currency code, falling back to
                    // INR.
                    if (visitorReportsResponce.getTotalCashReceived() != 0) {
                        if (LoginResponse.getInstance(ReportsActivity.this).getDoctorSettings().getCurrencyCode() != null) {
                            // For example, 1500 with currency code "USD" shows "1500 USD".
                            tvTotalAmount.setText(visitorReportsResponce.getTotalCashReceived() + " " + LoginResponse.getInstance(ReportsActivity.this).getDoctorSettings().getCurrencyCode());
                        } else {
                            tvTotalAmount.setText(visitorReportsResponce.getTotalCashReceived() + " INR");
                        }
                    } else {
                        tvTotalAmount.setText("0 INR");
                    }

                    if (visitorReportsResponce.getTotalOutstanding() != 0) {
                        if (LoginResponse.getInstance(ReportsActivity.this).getDoctorSettings().getCurrencyCode() != null) {
                            tvOutstanding.setText(visitorReportsResponce.getTotalOutstanding() + " " + LoginResponse.getInstance(ReportsActivity.this).getDoctorSettings().getCurrencyCode());
                        } else {
                            tvOutstanding.setText(visitorReportsResponce.getTotalOutstanding() + " INR");
                        }
                    } else {
                        tvOutstanding.setText("0 INR");
                    }

                    // Patients seen is new plus returning; for example, 4 new and 6 returning
                    // shows "10".
                    tvPatientsSeenCount.setText("" + (visitorReportsResponce.getSumTotalNewPatients() + visitorReportsResponce.getSumTotalOldPatients()));
                    tvNewPatientsCount.setText(visitorReportsResponce.getSumTotalNewPatients() + "");
                    tvReturnedPatientsCount.setText(visitorReportsResponce.getSumTotalOldPatients() + "");
                    tvAvgTimeCount.setText(visitorReportsResponce.getAverageConsultationTime());
                }
            }
        });
    }

    @Override
    public void bindControls() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvSevenDays:
                // The 7-day button gets the highlighted background and white text, while the
                // 30-day button is reset to the plain style.
                tvThirtyDays.setBackgroundResource(R.drawable.white_fullslot_bg);
                tvThirtyDays.setTextColor(Color.BLACK);
                tvSevenDays.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.right_animation);
                tvSevenDays.startAnimation(animation2);
                tvSevenDays.setTextColor(Color.WHITE);
                // Records the chosen range label under "LANDINGPAGE"; commitPreference persists
                // it.
                preference.saveStringInPreference("LANDINGPAGE", "Last 7 days");
                preference.commitPreference();
                StartDate = Calendar.getInstance();
                // Subtracting 6 days gives a 7-day window that includes today; Calendar.add
                // carries across month boundaries.
                StartDate.add(Calendar.DAY_OF_MONTH, -6);
                if (Connectivity.isConnected(this)) {
                    // Uses selected_pos, so the new range applies to the clinic currently chosen
                    // in the spinner.
                    callReportsService(LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getAddressID(), LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getExtDetails().getHospitalInfo().getHospitalID());
                } else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
                break;
            case R.id.tvThirtyDays:
                tvSevenDays.setBackgroundResource(R.drawable.white_fullslot_bg);
                tvSevenDays.setTextColor(Color.BLACK);
                tvThirtyDays.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation animation1 = AnimationUtils.loadAnimation(this, android.R.anim.slide_in_left);
                tvThirtyDays.startAnimation(animation1);
                tvThirtyDays.setTextColor(Color.WHITE);
                preference.saveStringInPreference("LANDINGPAGE", "Last 30 days");
                preference.commitPreference();
                StartDate = Calendar.getInstance();
                // Subtracting 29 days gives a 30-day window that includes today.
                StartDate.add(Calendar.DAY_OF_MONTH, -29);
                if (Connectivity.isConnected(this)) {
                    callReportsService(LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getAddressID(), LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getExtDetails().getHospitalInfo().getHospitalID());
                } else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
                break;
            // Refresh reuses both the current StartDate and selected_pos, re-querying the same
            // window and clinic.
            case R.id.llrefresh:
                if (Connectivity.isConnected(ReportsActivity.this)) {
                    callReportsService(LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getAddressID(), LoginResponse.getInstance(ReportsActivity.this).getArrdoctorAddress().get(selected_pos).getExtDetails().getHospitalInfo().getHospitalID());
                } else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
                break;
            case R.id.tvPhoneNo:
                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100000", null));
                startActivity(callIntent);
                break;
        }

    }
}
