/*
 * Shows the logged-in doctor's patients in a list with search-as-you-type and scroll-driven
 * loading of more rows, and turns a row tap into a booking hand-off or a sliding detail panel with
 * call, records, consultation and booking actions. The list rows live in rows_doctors, which the
 * inner adapter reads directly. onResume, the search watcher and the load-more listener all refill
 * it through the doctor or hospital fetch methods, picked by whether the first doctor address
 * carries a hospital code. Load-more always asks for page 1 with a larger page size and replaces
 * the whole list. initialize must build the views and the layout manager before the adapter is
 * created, because the adapter's constructor attaches its scroll listener to them.
 */
package hCue.doctorLite;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.HospitalInfo;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.Rows_Doctor;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Model.GetDoctorPatientsDoctorRequest;
import hCue.doctorLite.Model.GetDoctorPatientsHospitalRequest;
import hCue.doctorLite.Model.GetDoctorPatientsResponce;
import hCue.doctorLite.Model.GetPatientRequest;
import hCue.doctorLite.Model.GetPatientResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.RecyclerViewFastScroller;
import hCue.doctorLite.listener.OnLoadMoreListener;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import hCue.doctorLite.widget.CircleTransform;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import retrofit.client.Response;

public class Mypatients extends BaseActivity {

    private RecyclerView mrecyclerView;
    private MypatientsAdapter mypatientsAdapter;
    /**
     * Row data shared with the adapter. Each non-empty reply swaps in a new list object, so the
     * adapter reads this field instead of keeping its own reference. A null entry stands for the
     * loading footer row.
     */
    private ArrayList<Rows_Doctor> rows_doctors;
    /**
     * Views of the slide-up detail panel. Every row tap in panel mode refills them for that row.
     */
    ImageView iv_profile_icon;
    private ImageView ivClear, ivSwitchDay;
    private TextView tvNotAvailable;
    TextView tv_patinet_name, tv_patinet_number_gender, tv_patinet_number, tv_INstatus, tv_uploadimages;
    private EditText etSearch;
    private LinearLayout llAvailability, llConsultation;
    LinearLayout llBook, llHealth, llpatient_details_action;
    private Animation slide_up, slide_down;
    /**
     * Taken unchanged from the launching intent and passed on to QuickBookActivity or
     * ConfirmAppointmentActivity.
     */
    private String appointmentBookTime, appointmentEndTime;
    private Calendar selectedate;
    /**
     * When non-null, a row tap goes straight to booking instead of opening the detail panel. The
     * exact value "IsFromDate" (case ignored) picks ConfirmAppointmentActivity, and any other
     * value picks ChooseDateTime.
     */
    String IsFromDate;
    /**
     * Forwarded to QuickBookActivity only when true.
     */
    private boolean IsonlyPatientReg;
    private LinearLayout llconsultancy;
    /**
     * Row count asked of the server. It starts at 20, and each load-more raises it to the current
     * row count plus 10. Later searches and onResume reloads reuse the raised value.
     */
    int pagesize = 20;
    LinearLayoutManager linearLayoutManager;
    /**
     * Total count reported by the last non-empty first-page reply.
     */
    int maxsize;

    @Override
    public void initialize() {
        FrameLayout frameLayout = (FrameLayout) getLayoutInflater().inflate(R.layout.mypatients, null, false);
        llBody.addView(frameLayout, layoutParams);
        // Starts as an empty list so getItemCount, onLoadMore and filterListByName have something
        // to read before the first reply arrives.
        rows_doctors = new ArrayList<>();
        mrecyclerView = (RecyclerView) frameLayout.findViewById(R.id.recyclerview);
        ivClear = (ImageView) frameLayout.findViewById(R.id.ivClear);
        etSearch = (EditText) frameLayout.findViewById(R.id.etSearch);
        llAvailability = (LinearLayout) frameLayout.findViewById(R.id.llAvailability);
        tvNotAvailable = (TextView) frameLayout.findViewById(R.id.tvNotAvailable);
        iv_profile_icon = (ImageView) frameLayout.findViewById(R.id.iv_profile_icon);
        ivSwitchDay = (ImageView) frameLayout.findViewById(R.id.ivSwitchDay);
        tv_patinet_name = (TextView) frameLayout.findViewById(R.id.tv_patinet_name);
        tv_patinet_number_gender = (TextView) frameLayout.findViewById(R.id.tv_patinet_number_gender);
        tv_patinet_number = (TextView) frameLayout.findViewById(R.id.tv_patinet_number);
        tv_INstatus = (TextView) frameLayout.findViewById(R.id.tv_INstatus);
        llBook = (LinearLayout) frameLayout.findViewById(R.id.llBook);
        llHealth = (LinearLayout) frameLayout.findViewById(R.id.llHealth);
        llConsultation = (LinearLayout) frameLayout.findViewById(R.id.llConsultation);
        llconsultancy = (LinearLayout) frameLayout.findViewById(R.id.llconsultancy);
        tv_uploadimages = (TextView) frameLayout.findViewById(R.id.tv_uploadimages);
        llpatient_details_action = (LinearLayout) frameLayout.findViewById(R.id.llpatient_details_action);
        tv_title.setText("MY PATIENTS");
        // The clear icon stays hidden until the search box holds text. The text watcher switches
        // it on and off after that.
        ivClear.setVisibility(View.INVISIBLE);
        Intent i = getIntent();
        if (i.hasExtra("IsonlyPatientReg")) {
            IsonlyPatientReg = i.getBooleanExtra("IsonlyPatientReg", false);
        }
        // Booking mode: the appointment slot and date come with this extra, and the switch-day
        // icon that leads to QuickBookActivity becomes visible.
        if (i.hasExtra("IsFromDate")) {
            IsFromDate = i.getStringExtra("IsFromDate");
            appointmentBookTime = getIntent().getStringExtra("appointmentBookTime");
            appointmentEndTime = getIntent().getStringExtra("appointmentEndTime");
            // The date travels as a Serializable Calendar and is put back into outgoing intents
            // unchanged.
            selectedate = (Calendar) getIntent().getSerializableExtra("appointmentDate");
            ivSwitchDay.setVisibility(View.VISIBLE);
        }
        setSpecificTypeFace(frameLayout, ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFace(llConsultation, ApplicationConstants.WALSHEIM_MEDIUM);
        etSearch.setTypeface(ApplicationConstants.WALSHEIM_LIGHT);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                etSearch.setText("");
            }
        });
        setSpecificTypeFace(llpatient_details_action, ApplicationConstants.WALSHEIM_MEDIUM);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // The fast scroller is looked up on the whole activity, not inside frameLayout, so its id
        // must be unique in the activity's view tree.
        final RecyclerViewFastScroller fastScroller = (RecyclerViewFastScroller) findViewById(R.id.fastscroller);
        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                super.onLayoutChildren(recycler, state);
                final int firstVisibleItemPosition = findFirstVisibleItemPosition();
                if (firstVisibleItemPosition != 0) {
                    if (firstVisibleItemPosition == -1) {
                        fastScroller.setVisibility(View.GONE);
                    }
                    return;
                }
                final int visibleItemCount = findLastVisibleItemPosition() - firstVisibleItemPosition + 1;
                if (mypatientsAdapter.getItemCount() > visibleItemCount) {
                    fastScroller.setVisibility(View.VISIBLE);
                } else {
                    fastScroller.setVisibility(View.GONE);
                }
            }
        };

        // Opens QuickBookActivity with the same slot. Whichever origin marker is present goes
        // along, IsFromDate when set and IsFromMypatients otherwise.
        ivSwitchDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Mypatients.this, QuickBookActivity.class);
                i.putExtra("appointmentBookTime", appointmentBookTime);
                i.putExtra("appointmentEndTime", appointmentEndTime);
                i.putExtra("appointmentDate", selectedate);
                if (IsFromDate != null)
                    i.putExtra("IsFromDate", IsFromDate);
                else
                    i.putExtra("IsFromMypatients", "IsFromMypatients");
                if (IsonlyPatientReg)
                    i.putExtra("IsonlyPatientReg", IsonlyPatientReg);
                startActivity(i);
            }
        });
        mrecyclerView.setLayoutManager(linearLayoutManager);
        mypatientsAdapter = new MypatientsAdapter();
        mrecyclerView.setAdapter(mypatientsAdapter);
        fastScroller.setRecyclerView(mrecyclerView);
        // The fast scroller gets its bubble text from the adapter's getTextToShowInBubble.
        fastScroller.setViewsToUse(R.layout.recycler_view_fast_scroller__fast_scroller, R.id.fastscroller_bubble, R.id.fastscroller_handle);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                // Searching starts only at three or more characters. One or two characters send no
                // request. These calls pass IsnormalCall false, so no loader covers typing, and
                // they use the current pagesize.
                if (charSequence.toString().length() > 2) {
                    if (Connectivity.isConnected(Mypatients.this)) {
                        // Hospital endpoint when the first doctor address has ExtDetails,
                        // HospitalInfo and a hospital code, all non-null; otherwise the doctor
                        // endpoint. onResume and the load-more listener use the same test.
                        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
                            callHospiatlService(charSequence.toString(), pagesize, false);
                        else
                            callService(charSequence.toString(), pagesize, false);
                    } else {
                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                }
                // Emptying the box, by typing or by the clear icon, reloads the unfiltered list
                // with the loader shown and hides the clear icon.
                if (charSequence.toString().length() == 0) {
                    ivClear.setVisibility(View.INVISIBLE);
                    if (Connectivity.isConnected(Mypatients.this)) {
                        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
                            callHospiatlService("", pagesize, true);
                        else
                            callService("", pagesize, true);
                    } else {
                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                    }
                } else {
                    // Any non-empty text, even one or two characters, shows the clear icon.
                    ivClear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The adapter's scroll listener calls this. It grows the list by asking again for page 1
        // with a larger page size.
        mypatientsAdapter.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Nothing happens on an empty list. Otherwise a null entry is appended, and
                // getItemViewType turns it into the spinner row at the bottom.
                if (rows_doctors.size() != 0) {
                    rows_doctors.add(null);
                    mypatientsAdapter.notifyItemInserted(rows_doctors.size() - 1);
                    try {
                        Handler handler = new Handler();
                        // The refetch runs 5000 ms later on this thread's looper, after the
                        // spinner row is taken out.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                //remove progress item
                                if (rows_doctors.size() != 0 && rows_doctors.get(rows_doctors.size() - 1) == null) {
                                    rows_doctors.remove(rows_doctors.size() - 1);
                                    mypatientsAdapter.notifyItemRemoved(rows_doctors.size());
                                }
                                // Worked example: 20 rows gives pagesize 30, so page 1 is asked
                                // for with 30 rows, and a non-empty reply replaces all 20 rows.
                                pagesize = rows_doctors.size() + 10;
                                if (etSearch.getText().toString().length() != 0) {
                                    // Both branches pass the current search text, which may be
                                    // empty, to the load-more fetch. The endpoint choice matches
                                    // the one in the text watcher.
                                    if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
                                        callLoadHospitalService(etSearch.getText().toString(), pagesize);
                                    else
                                        callLoadService(etSearch.getText().toString(), pagesize);
                                } else {
                                    if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
                                        callLoadHospitalService(etSearch.getText().toString(), pagesize);
                                    else
                                        callLoadService(etSearch.getText().toString(), pagesize);
                                }
                            }
                        }, 5000);
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Clearing the search box also runs the text watcher's empty-text branch.
        etSearch.setText("");
        // A detail panel still open from before leaving the screen is slid down. After 500 ms it
        // is hidden and its grey tint is reset to white.
        if (llpatient_details_action.getVisibility() == View.VISIBLE) {
            llpatient_details_action.setClickable(false);
            llpatient_details_action.startAnimation(slide_down);
            llpatient_details_action.postDelayed(new Runnable() {
                @Override
                public void run() {
                    llpatient_details_action.setVisibility(View.GONE);
                    llpatient_details_action.setBackgroundColor(Color.WHITE);
                }
            }, 500);
        }
        // Reloads the unfiltered list with the loader every time the screen returns to the
        // foreground, using whatever pagesize load-more has reached.
        if (Connectivity.isConnected(Mypatients.this)) {
            if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null)
                callHospiatlService("", pagesize, true);
            else
                callService("", pagesize, true);
        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }
    }


    /**
     * Fetches page 1 of the doctor's patient list. IsnormalCall controls only the loader, so
     * search-as-you-type runs silently. A non-empty reply replaces the rows and notifies the
     * adapter. An empty reply clears the rows and shows the not-available panel.
     */
    private void callService(String SearchText, int pageSize, boolean IsnormalCall) {
        if (IsnormalCall)
            showLoader("");
        GetDoctorPatientsDoctorRequest getDoctorPatientsDoctorRequest = new GetDoctorPatientsDoctorRequest();
        // The doctor ID comes from the first doctor in the cached login response.
        getDoctorPatientsDoctorRequest.setDoctorID(LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getDoctorID());
        // The page is always 1. More rows come from a larger page size, not from later pages.
        getDoctorPatientsDoctorRequest.setPageNumber(1);
        if (pageSize != 0)
            getDoctorPatientsDoctorRequest.setPageSize(pageSize);
        else
            getDoctorPatientsDoctorRequest.setPageSize(pageSize);
        // A null search text is sent as an empty string.
        if (SearchText != null) {
            getDoctorPatientsDoctorRequest.setSearchText(SearchText);
        } else {
            getDoctorPatientsDoctorRequest.setSearchText("");
        }
        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
            LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode();
        }
        RestClient.getAPI("https://doctor-api.example").doctorPatientlist(getDoctorPatientsDoctorRequest, new RestCallback<GetDoctorPatientsResponce>() {
            @Override
            public void failure(RestError restError) {
                if (IsnormalCall)
                    hideLoader();
                // On failure the not-available panel appears, but the rows already shown are left
                // in place.
                llAvailability.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(GetDoctorPatientsResponce getDoctorPatientsResponce, Response response) {
                if (IsnormalCall)
                    hideLoader();

                // A null reply changes nothing on screen; only the loader has been hidden.
                if (getDoctorPatientsResponce != null) {
                    if (getDoctorPatientsResponce.getRows() != null && getDoctorPatientsResponce.getRows().size() != 0) {
                        maxsize = getDoctorPatientsResponce.getCount();
                        llAvailability.setVisibility(View.GONE);
                        // The list reference is replaced, and any spinner placeholder in the old
                        // list goes with it. notifyDataSetChanged makes the adapter read the new
                        // field value.
                        rows_doctors = getDoctorPatientsResponce.getRows();
                        mypatientsAdapter.notifyDataSetChanged();
                    } else {
                        // The current list is emptied in place, so the adapter shows no rows.
                        rows_doctors.clear();
                        llAvailability.setVisibility(View.VISIBLE);
                        mypatientsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    /**
     * Hospital variant of callService. The hospital code and ID come from the clinic at
     * ApplicationConstants.SELECTED_CLINIC_POSITION, and they are sent only when that clinic has a
     * hospital code. Like callService, this method keeps the current adapter and notifies it.
     */
    private void callHospiatlService(String SearchText, int pageSize, boolean IsnormalCall) {
        if (IsnormalCall)
            showLoader("");
        GetDoctorPatientsHospitalRequest getDoctorPatientsCentralReq = new GetDoctorPatientsHospitalRequest();
        // As in callService, the doctor ID comes from the first doctor and the page is always 1.
        getDoctorPatientsCentralReq.setDoctorID(LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getDoctorID());
        getDoctorPatientsCentralReq.setPageNumber(1);
        if (pageSize != 0)
            getDoctorPatientsCentralReq.setPageSize(pageSize);
        else
            getDoctorPatientsCentralReq.setPageSize(pageSize);
        if (SearchText != null) {
            getDoctorPatientsCentralReq.setSearchText(SearchText);
        } else {
            getDoctorPatientsCentralReq.setSearchText("");
        }
        // The hospital fields come from the address at SELECTED_CLINIC_POSITION, while the
        // caller's endpoint test reads address 0. If that clinic lacks any link of the chain, the
        // request goes out without hospital code or ID.
        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
            getDoctorPatientsCentralReq.setHospitalCD(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalCode());
            getDoctorPatientsCentralReq.setHospitalID(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalID());
        }
        RestClient.getAPI("https://doctor-api.example").hospitalPatientlist(getDoctorPatientsCentralReq, new RestCallback<GetDoctorPatientsResponce>() {
            @Override
            public void failure(RestError restError) {
                if (IsnormalCall)
                    hideLoader();
                // Failure shows the not-available panel and keeps the current rows.
                llAvailability.setVisibility(View.VISIBLE);
            }

            @Override
            public void success(GetDoctorPatientsResponce getDoctorPatientsResponce, Response response) {
                if (IsnormalCall)
                    hideLoader();

                // Same handling as callService: a non-empty reply replaces the rows and records
                // the total, an empty one clears the rows, and a null one changes nothing.
                if (getDoctorPatientsResponce != null) {
                    if (getDoctorPatientsResponce.getRows() != null && getDoctorPatientsResponce.getRows().size() != 0) {
                        maxsize = getDoctorPatientsResponce.getCount();
                        llAvailability.setVisibility(View.GONE);
                        rows_doctors = getDoctorPatientsResponce.getRows();
                        mypatientsAdapter.notifyDataSetChanged();
                    } else {
                        rows_doctors.clear();
                        llAvailability.setVisibility(View.VISIBLE);
                        mypatientsAdapter.notifyDataSetChanged();
                    }
                }
            }
        });

    }

    /**
     * Load-more fetch for the doctor list. A non-empty reply replaces the rows, and setLoaded
     * re-enables load-more, as does a failed call. If the reply is empty, the loading flag stays
     * set, so further scrolling starts no new load on this adapter.
     */
    private void callLoadService(String SearchText, int pageSize) {
        // Load-more fetches always show a loader labelled "Loading", unlike silent searches.
        showLoader("Loading");
        GetDoctorPatientsDoctorRequest getDoctorPatientsDoctorRequest = new GetDoctorPatientsDoctorRequest();
        getDoctorPatientsDoctorRequest.setDoctorID(LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getDoctorID());
        getDoctorPatientsDoctorRequest.setPageNumber(1);
        // The page size here is the enlarged pagesize from the load-more listener, e.g. 30 after a
        // first load of 20.
        getDoctorPatientsDoctorRequest.setPageSize(pageSize);
        if (SearchText != null)
            getDoctorPatientsDoctorRequest.setSearchText(SearchText);
        else
            getDoctorPatientsDoctorRequest.setSearchText("");
        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
            LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode();
        }
        RestClient.getAPI("https://doctor-api.example").doctorPatientlist(getDoctorPatientsDoctorRequest, new RestCallback<GetDoctorPatientsResponce>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                mypatientsAdapter.setLoaded();
            }

            @Override
            public void success(GetDoctorPatientsResponce getDoctorPatientsResponce, Response response) {
                hideLoader();
                // A null reply also skips setLoaded, so isLoading stays true.
                if (getDoctorPatientsResponce != null) {
                    if (getDoctorPatientsResponce.getRows() != null && getDoctorPatientsResponce.getRows().size() != 0) {
                        // The full enlarged page replaces the list, so rows already shown are
                        // downloaded again along with the new ones.
                        rows_doctors = getDoctorPatientsResponce.getRows();
                        mypatientsAdapter.notifyDataSetChanged();
                        mypatientsAdapter.setLoaded();
                    }
                }
            }
        });

    }

    /**
     * Load-more fetch for the hospital list, taking the hospital code and ID from the selected
     * clinic address. As in callLoadService, load-more is re-enabled by a non-empty reply or a
     * failed call.
     */
    private void callLoadHospitalService(String SearchText, int pageSize) {
        showLoader("Loading");
        GetDoctorPatientsHospitalRequest getDoctorPatientsCentralReq = new GetDoctorPatientsHospitalRequest();
        // The request is built as in callHospiatlService, with the enlarged page size and no
        // loader switch.
        getDoctorPatientsCentralReq.setDoctorID(LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getDoctorID());
        getDoctorPatientsCentralReq.setPageNumber(1);
        getDoctorPatientsCentralReq.setPageSize(pageSize);
        if (SearchText != null)
            getDoctorPatientsCentralReq.setSearchText(SearchText);
        else
            getDoctorPatientsCentralReq.setSearchText("");
        // Hospital code and ID come from the selected clinic's address when its hospital code is
        // present; otherwise they are left out.
        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
            getDoctorPatientsCentralReq.setHospitalCD(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalCode());
            getDoctorPatientsCentralReq.setHospitalID(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getExtDetails().getHospitalInfo().getHospitalID());
        }
        RestClient.getAPI("https://doctor-api.example").hospitalPatientlist(getDoctorPatientsCentralReq, new RestCallback<GetDoctorPatientsResponce>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                mypatientsAdapter.setLoaded();
            }

            @Override
            public void success(GetDoctorPatientsResponce getDoctorPatientsResponce, Response response) {
                hideLoader();
                if (getDoctorPatientsResponce != null) {
                    if (getDoctorPatientsResponce.getRows() != null && getDoctorPatientsResponce.getRows().size() != 0) {
                        // As in callLoadService, only a non-empty reply replaces the rows and
                        // re-enables load-more.
                        rows_doctors = getDoctorPatientsResponce.getRows();
                        mypatientsAdapter.notifyDataSetChanged();
                        mypatientsAdapter.setLoaded();
                    }
                }
            }
        });
    }


    /**
     * Returns a new list of the current rows whose full name contains filterString, ignoring case
     * and keeping list order; rows_doctors itself is not changed. An empty filter matches every
     * row, because every string contains "". For example, "aNN" matches a full name containing
     * "Ann".
     */
    public ArrayList<Rows_Doctor> filterListByName(String filterString) {
        ArrayList<Rows_Doctor> filteredDoctors = new ArrayList<>();

        for (int i = 0; i < rows_doctors.size(); i++) {
            Rows_Doctor rows_doctor = new Rows_Doctor();
            rows_doctor = rows_doctors.get(i);

            if (rows_doctor.getFullName().toLowerCase().contains(filterString.toLowerCase())) {
                filteredDoctors.add(rows_doctor);
            }
        }
        return filteredDoctors;
    }

    /**
     * Left empty; every view and listener is wired in initialize.
     */
    @Override
    public void bindControls() {

    }

    /**
     * Adapter over the outer rows_doctors field. A null entry is drawn as a spinner row and any
     * other entry as a patient row. It also supplies the fast scroller's bubble letter and raises
     * load-more requests from its own scroll listener.
     */
    public class MypatientsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements RecyclerViewFastScroller.BubbleTextGetter {
        private final int VIEW_TYPE_ITEM = 0;
        private final int VIEW_TYPE_LOADING = 1;

        private OnLoadMoreListener mOnLoadMoreListener;
        /**
         * Set when load-more fires and cleared only by setLoaded, so one request runs at a time.
         */
        private boolean isLoading;
        /**
         * Load-more fires once the last visible position is within this many items of the end.
         */
        private int visibleThreshold = 5;
        private int lastVisibleItem, totalItemCount;

        public MypatientsAdapter() {

            // Example: 20 items with last visible position 15 gives 20 <= 15 + 5, so load-more
            // fires. The flag is set whether or not the listener added a spinner row; only
            // setLoaded clears it.
            mrecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    totalItemCount = linearLayoutManager.getItemCount();
                    lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                    if (!isLoading && totalItemCount <= (lastVisibleItem + visibleThreshold)) {
                        if (mOnLoadMoreListener != null) {
                            mOnLoadMoreListener.onLoadMore();
                        }
                        isLoading = true;
                    }
                }
            });
        }

        public void setOnLoadMoreListener(OnLoadMoreListener mOnLoadMoreListener) {
            this.mOnLoadMoreListener = mOnLoadMoreListener;
        }


        @Override
        public int getItemViewType(int position) {
            // The null placeholder added by onLoadMore is the only source of the loading type.
            return rows_doctors.get(position) == null ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.mypatient_listcell, parent, false);
                return new UserViewHolder(itemView);
            }
            if (viewType == VIEW_TYPE_LOADING) {
                View itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_loading_item, parent, false);
                return new LoadingViewHolder(itemView);
            }
            return null;
        }

        /**
         * Binding reads rows_doctors by position each time, so it always shows the list that the
         * field holds now.
         */
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof UserViewHolder) {
                // Positions outside the current list leave the holder as it is.
                if (position < rows_doctors.size() && position >= 0) {
                    UserViewHolder userViewHolder = (UserViewHolder) holder;

                    // With a title the name reads "Title. FullName"; an empty or null title shows
                    // the full name alone.
                    if (rows_doctors.get(position).getTitle() != null && !rows_doctors.get(position).getTitle().isEmpty())
                        userViewHolder.tvName.setText(rows_doctors.get(position).getTitle() + "." + " " + rows_doctors.get(position).getFullName());
                    else
                        userViewHolder.tvName.setText(rows_doctors.get(position).getFullName());
                    // lastVisited is epoch milliseconds, and 0 means no visit, shown as a blank
                    // date. Other values are formatted as dd-MMM-yyyy in the device's default time
                    // zone and locale.
                    if (rows_doctors.get(position).getLastVisited() != 0) {
                        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTimeInMillis(rows_doctors.get(position).getLastVisited());
                        String CurrDate = formatter.format(calendar.getTime());
                        System.out.println(formatter.format(calendar.getTime()));
                        userViewHolder.tvDate.setText(CurrDate);
                    } else {
                        userViewHolder.tvDate.setText("");
                    }

                    // Age and gender text, e.g. year 34, month 5, gender "M" gives "34y 5m  / M",
                    // with two spaces before the slash.
                    userViewHolder.tvAge.setText(rows_doctors.get(position).getCurrentAge().getYear() + "y" + " " + rows_doctors.get(position).getCurrentAge().getMonth() + "m" + " " + " / " + rows_doctors.get(position).getGender());
                    // A due amount is shown only when the first billing entry has a non-zero
                    // balance. The cast to int drops the fraction, so 150.75 shows as "Due: 150".
                    // The login's currency code follows, or "INR" when it is null.
                    if (rows_doctors.get(position).getPatientCaseBillingAmtInfo().size() != 0 && rows_doctors.get(position).getPatientCaseBillingAmtInfo().get(0).getTotalBalanceCost() != 0) {
                        int tbl = (int) rows_doctors.get(position).getPatientCaseBillingAmtInfo().get(0).getTotalBalanceCost();
                        if (LoginResponse.getInstance(Mypatients.this).getDoctorSettings().getCurrencyCode() != null)
                            userViewHolder.tvDue.setText("Due: " + tbl + " " + LoginResponse.getInstance(Mypatients.this).getDoctorSettings().getCurrencyCode());
                        else
                            userViewHolder.tvDue.setText("Due: " + tbl + " " + "INR");
                    } else {
                        userViewHolder.tvDue.setText("");
                    }

                    // "M" in any case picks the male placeholder and every other non-null gender
                    // the female one. A profile image URL, when present, is loaded at 60 by 60
                    // with a circle crop and without the memory cache.
                    if (rows_doctors.get(position).getGender() != null) {
                        if (rows_doctors.get(position).getGender().equalsIgnoreCase("M")) {
                            userViewHolder.ivImage.setImageDrawable(getResources().getDrawable(R.drawable.patient_male));
                            if (rows_doctors.get(position).getProfileImg() != null) {
                                Picasso.with(Mypatients.this)
                                        .load(rows_doctors.get(position).getProfileImg())
                                        .placeholder(R.drawable.patient_male)
                                        .skipMemoryCache()
                                        .resize(60, 60)
                                        .transform(new CircleTransform())
                                        .into(userViewHolder.ivImage);
                            }
                        } else {
                            userViewHolder.ivImage.setImageDrawable(getResources().getDrawable(R.drawable.patient_female));
                            if (rows_doctors.get(position).getProfileImg() != null) {
                                Picasso.with(Mypatients.this)
                                        .load(rows_doctors.get(position).getProfileImg())
                                        .placeholder(R.drawable.patient_female)
                                        .skipMemoryCache()
                                        .resize(60, 60)
                                        .transform(new CircleTransform())
                                        .into(userViewHolder.ivImage);
                            }
                        }
                    }


                }
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            }
        }

        /**
         * Re-enables load-more; called after a non-empty load-more reply or a failed one.
         */
        public void setLoaded() {
            isLoading = false;
        }


        @Override
        public int getItemCount() {
            return rows_doctors == null ? 0 : rows_doctors.size();
        }

        @Override
        public String getTextToShowInBubble(int pos) {
            if (rows_doctors.get(pos) != null && rows_doctors.get(pos).getFullName() != null)
                return Character.toString(rows_doctors.get(pos).getFullName().charAt(0));
            else return "";
        }

        /**
         * Holds one patient row's views and wires its tap, which either hands the patient to
         * booking or fills and opens the detail panel.
         */
        class UserViewHolder extends RecyclerView.ViewHolder {

            public TextView tvName, tvDate, tvAge, tvDue;
            public ImageView ivImage;

            public UserViewHolder(View view) {
                super(view);

                tvName = (TextView) view.findViewById(R.id.tvName);
                tvDate = (TextView) view.findViewById(R.id.tvDate);
                tvAge = (TextView) view.findViewById(R.id.tvAge);
                tvDue = (TextView) view.findViewById(R.id.tvDue);
                ivImage = (ImageView) view.findViewById(R.id.ivImage);

                tvName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tvDate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tvAge.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tvDue.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                // The position is read when the tap happens, not when the holder is bound, so a
                // recycled holder acts on the row it shows at that time.
                view.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Booking mode: the tapped row is packed into a PatientInfo inside a
                        // SlotList and passed on without opening the panel.
                        if (IsFromDate != null) {
                            int position = getPosition();
                            if (position < rows_doctors.size() && position >= 0) {
                                SlotList slotList = new SlotList();
                                PatientInfo patientInfo = new PatientInfo();
                                patientInfo.setPatientID(rows_doctors.get(position).getPatientID());
                                patientInfo.setTitle(rows_doctors.get(position).getTitle());
                                patientInfo.setFullName(rows_doctors.get(position).getFullName());
                                // Only the first character of the gender is sent, and only when
                                // the gender is present.
                                if (rows_doctors.get(position).getGender() != null && !rows_doctors.get(position).getGender().isEmpty())
                                    patientInfo.setSex(rows_doctors.get(position).getGender().charAt(0));
                                patientInfo.setCurrentAge(rows_doctors.get(position).getCurrentAge());
                                patientInfo.setMobileNumber(rows_doctors.get(position).getPhoneNumber());
                                patientInfo.setProfilePic(rows_doctors.get(position).getProfileImg());
                                // Age is built by joining year and two-digit month as decimal text:
                                // 34y 5m gives 34.05, and 34y 11m gives 34.11.
                                patientInfo.setAge(Double.parseDouble(rows_doctors.get(position).getCurrentAge().getYear() + "." + (rows_doctors.get(position).getCurrentAge().getMonth() < 10 ? "0" : "") + rows_doctors.get(position).getCurrentAge().getMonth()));
                                slotList.setPatientInfo(patientInfo);

                                // "IsFromDate" goes to confirmation with the slot carried from the
                                // intent. Any other value goes to ChooseDateTime as a re-booking
                                // from this list.
                                if (IsFromDate != null && IsFromDate.equalsIgnoreCase("IsFromDate")) {
                                    Intent intent = new Intent(Mypatients.this, ConfirmAppointmentActivity.class);
                                    intent.putExtra("SelectedPatientDetails", slotList);
                                    intent.putExtra("appointmentBookTime", appointmentBookTime);
                                    intent.putExtra("appointmentEndTime", appointmentEndTime);
                                    intent.putExtra("appointmentDate", selectedate);
                                    intent.putExtra("IsFromMyprofile", false);
                                    intent.putExtra("IsFromReBook", false);
                                    startActivity(intent);
                                } else {
                                    Intent intent = new Intent(Mypatients.this, ChooseDateTime.class);
                                    intent.putExtra("IsFromReschedule", false);
                                    intent.putExtra("SelectedPatientDetails", slotList);
                                    intent.putExtra("IsFromReBook", true);
                                    intent.putExtra("IsfromMypatient", true);
                                    startActivity(intent);
                                }
                            }
                        } else {
                            // Panel mode: the shared panel slides up and its views and action
                            // listeners are set for this row.
                            int position = getPosition();
                            if (position < rows_doctors.size() && position >= 0) {
                                llpatient_details_action.setClickable(true);
                                llpatient_details_action.bringToFront();
                                llpatient_details_action.setVisibility(View.VISIBLE);
                                // Upload images appears only when the first doctor's prospect flag
                                // is "N", ignoring case.
                                if (LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getProspect().equalsIgnoreCase("N"))
                                    tv_uploadimages.setVisibility(View.VISIBLE);
                                else
                                    tv_uploadimages.setVisibility(View.GONE);
                                llpatient_details_action.startAnimation(slide_up);
                                // The grey tint, Color.GRAY at 60% alpha, is applied 500 ms after
                                // the slide-up starts.
                                llpatient_details_action.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        llpatient_details_action.setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.6f));
                                    }
                                }, 500);
                                // The panel's views are shared by all rows, so each tap replaces
                                // their listeners with ones that capture this row's position. The
                                // close button only slides and hides the panel.
                                tv_INstatus.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        llpatient_details_action.setClickable(false);
                                        llpatient_details_action.startAnimation(slide_down);
                                        llpatient_details_action.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                llpatient_details_action.setVisibility(View.GONE);
                                                llpatient_details_action.setBackgroundColor(Color.WHITE);
                                            }
                                        }, 500);
                                    }
                                });

                                // The image is sized to the intrinsic width and height of the
                                // default profile icon drawable. With a null gender the panel
                                // keeps the image from the last shown patient.
                                if (rows_doctors.get(position).getGender() != null) {
                                    Drawable image = getResources().getDrawable(R.drawable.defult_profile_icon);
                                    int imageWidth = image.getIntrinsicWidth();
                                    int imageHeight = image.getIntrinsicHeight();
                                    if (rows_doctors.get(position).getGender().equalsIgnoreCase("M")) {
                                        iv_profile_icon.setImageDrawable(getResources().getDrawable(R.drawable.patient_male));
                                        if (rows_doctors.get(position).getProfileImg() != null) {
                                            Picasso.with(Mypatients.this)
                                                    .load(rows_doctors.get(position).getProfileImg())
                                                    .placeholder(R.drawable.patient_male)
                                                    .resize(imageWidth, imageHeight)
                                                    .transform(new CircleTransform())
                                                    .into(iv_profile_icon);

                                        }
                                    } else {
                                        iv_profile_icon.setImageDrawable(getResources().getDrawable(R.drawable.patient_female));
                                        if (rows_doctors.get(position).getProfileImg() != null) {
                                            Picasso.with(Mypatients.this)
                                                    .load(rows_doctors.get(position).getProfileImg())
                                                    .placeholder(R.drawable.patient_female)
                                                    .resize(imageWidth, imageHeight)
                                                    .transform(new CircleTransform())
                                                    .into(iv_profile_icon);
                                        }
                                    }
                                }
                                tv_patinet_number.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // A phone number of 0 means none, and tapping does
                                        // nothing. Otherwise ACTION_DIAL opens the dialer with the
                                        // number filled in, without placing the call.
                                        if (rows_doctors.get(position).getPhoneNumber() != 0) {
                                            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "" + rows_doctors.get(position).getPhoneNumber(), null));
                                            startActivity(callIntent);
                                        }
                                    }
                                });

                                // Unlike the list row, the panel joins title and name without a
                                // space: "Title.FullName".
                                if (rows_doctors.get(position).getTitle() != null && !rows_doctors.get(position).getTitle().isEmpty())
                                    tv_patinet_name.setText(rows_doctors.get(position).getTitle() + "." + rows_doctors.get(position).getFullName());
                                else
                                    tv_patinet_name.setText(rows_doctors.get(position).getFullName());
                                if (rows_doctors.get(position).getPhoneNumber() != 0) {
                                    tv_patinet_number.setText(rows_doctors.get(position).getPhoneNumber() + "");
                                    tv_patinet_number.setVisibility(View.VISIBLE);
                                } else {
                                    tv_patinet_number.setVisibility(View.GONE);
                                }
                                tv_patinet_number_gender.setText(rows_doctors.get(position).getCurrentAge().getYear() + "y" + " " + rows_doctors.get(position).getCurrentAge().getMonth() + "m" + " " + " / " + rows_doctors.get(position).getGender());
                                tv_uploadimages.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(Mypatients.this, UploadImages.class);
                                        // The row goes into the intent as Serializable, so
                                        // Rows_Doctor must implement Serializable or this cast
                                        // throws.
                                        intent.putExtra("PatientDetails", (Serializable) rows_doctors.get(position));
                                        startActivity(intent);
                                    }
                                });
                                // Records opens MyHealthRecords1 for this row and closes the panel
                                // the same way as the close button.
                                llHealth.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        llpatient_details_action.setClickable(false);
                                        llpatient_details_action.startAnimation(slide_down);
                                        llpatient_details_action.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                llpatient_details_action.setVisibility(View.GONE);
                                                llpatient_details_action.setBackgroundColor(Color.WHITE);
                                            }
                                        }, 500);
                                        Intent intent = new Intent(Mypatients.this, MyHealthRecords1.class);
                                        intent.putExtra("PatientDetails", (Serializable) rows_doctors.get(position));
                                        startActivity(intent);

                                    }
                                });
                                llConsultation.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Consultation needs prospect flag "N" and a connection.
                                        // Otherwise the two-argument dialog below offers an
                                        // upgrade instead.
                                        if (LoginResponse.getInstance(Mypatients.this).getArrdoctors().get(0).getProspect().equalsIgnoreCase("N")) {
                                            llpatient_details_action.setClickable(false);
                                            llpatient_details_action.startAnimation(slide_down);
                                            llpatient_details_action.postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    llpatient_details_action.setVisibility(View.GONE);
                                                    llpatient_details_action.setBackgroundColor(Color.WHITE);
                                                }
                                            }, 500);

                                            if (Connectivity.isConnected(Mypatients.this))
                                                callConsultationService(rows_doctors.get(position).getPatientID(), rows_doctors.get(position).getProfileImg());
                                            else
                                                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

                                        } else {
                                            ShowAlertDialog("", "You are currently using the Basic Version of CarePad (limited to appointment management, patients and basic reports). Please upgrade your app to avail the complete consultation features on mobile.");
                                        }
                                    }
                                });
                                // Book builds the same SlotList as a booking-mode tap, but without
                                // the profile picture. On the confirmation path it sends
                                // IsFromReschedule false instead of IsFromMyprofile.
                                llBook.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        llpatient_details_action.setClickable(false);
                                        llpatient_details_action.startAnimation(slide_down);
                                        llpatient_details_action.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                llpatient_details_action.setVisibility(View.GONE);
                                                llpatient_details_action.setBackgroundColor(Color.WHITE);
                                            }
                                        }, 500);
                                        SlotList slotList = new SlotList();
                                        PatientInfo patientInfo = new PatientInfo();
                                        patientInfo.setPatientID(rows_doctors.get(position).getPatientID());
                                        patientInfo.setTitle(rows_doctors.get(position).getTitle());
                                        patientInfo.setFullName(rows_doctors.get(position).getFullName());
                                        if (rows_doctors.get(position).getGender() != null && !rows_doctors.get(position).getGender().isEmpty())
                                            patientInfo.setSex(rows_doctors.get(position).getGender().charAt(0));
                                        patientInfo.setCurrentAge(rows_doctors.get(position).getCurrentAge());
                                        patientInfo.setMobileNumber(rows_doctors.get(position).getPhoneNumber());
                                        patientInfo.setAge(Double.parseDouble(rows_doctors.get(position).getCurrentAge().getYear() + "." + (rows_doctors.get(position).getCurrentAge().getMonth() < 10 ? "0" : "") + rows_doctors.get(position).getCurrentAge().getMonth()));
                                        slotList.setPatientInfo(patientInfo);

                                        if (IsFromDate != null && IsFromDate.equalsIgnoreCase("IsFromDate")) {
                                            Intent intent = new Intent(Mypatients.this, ConfirmAppointmentActivity.class);
                                            intent.putExtra("SelectedPatientDetails", slotList);
                                            intent.putExtra("appointmentBookTime", appointmentBookTime);
                                            intent.putExtra("appointmentEndTime", appointmentEndTime);
                                            intent.putExtra("appointmentDate", selectedate);
                                            intent.putExtra("IsFromReschedule", false);
                                            intent.putExtra("IsFromReBook", false);
                                            startActivity(intent);
                                        } else {
                                            Intent intent = new Intent(Mypatients.this, ChooseDateTime.class);
                                            intent.putExtra("IsFromReschedule", false);
                                            intent.putExtra("SelectedPatientDetails", slotList);
                                            intent.putExtra("IsFromReBook", true);
                                            intent.putExtra("IsfromMypatient", true);
                                            startActivity(intent);
                                        }
                                    }
                                });

                            }
                        }
                    }
                });
            }
        }

        /**
         * Holder for the spinner row that stands in for the null placeholder entry.
         */
        class LoadingViewHolder extends RecyclerView.ViewHolder {
            public ProgressBar progressBar;

            public LoadingViewHolder(View view) {
                super(view);
                progressBar = (ProgressBar) view.findViewById(R.id.progressBar1);
            }
        }
    }

    /**
     * Upgrade prompt built from the home_pickup_dialog layout, with UPGRADE and SKIP buttons. The
     * dialog is shown before its texts are set; SKIP only dismisses it. UPGRADE dismisses it and
     * opens RegisterActivity with DOCTOR_UPGRADE true.
     */
    public void ShowAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater factory = LayoutInflater.from(this);
        View dialogLayout = factory.inflate(R.layout.home_pickup_dialog, null);
        builder.setView(dialogLayout);
        TextView tvHeading = (TextView) dialogLayout.findViewById(R.id.tvHeading);
        TextView tvNo = (TextView) dialogLayout.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) dialogLayout.findViewById(R.id.tvYes);
        TextView tvInfo = (TextView) dialogLayout.findViewById(R.id.tvInfo);
        ImageView ivLogo = (ImageView) dialogLayout.findViewById(R.id.ivLogo);
        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        tvHeading.setText(title);
        tvHeading.setTextSize(20);
        tvInfo.setText(message);
        tvInfo.setTextSize(18);
        tvYes.setText("UPGRADE");
        tvNo.setText("SKIP");

        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

        tvYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent(Mypatients.this, RegisterActivity.class);
                intent.putExtra("DOCTOR_UPGRADE", true);
                startActivity(intent);
            }
        });
    }

    /**
     * Fetches full details for one patient and opens AppointmentPastRecords with a PatientInfo
     * built from the first patient in the reply. profileimg is the list row's image URL, since the
     * reply's fields used here do not include one.
     */
    private void callConsultationService(long patientID, String profileimg) {
        showLoader("");
        Preference preference = new Preference(Mypatients.this);
        GetPatientRequest getPatientRequest = new GetPatientRequest();
        getPatientRequest.setPatientID(patientID);
        // The appointments screens store DoctorID as a string; until then the login's DOCTOR_ID is used.
        getPatientRequest.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID", "" + preference.getIntFromPreference("DOCTOR_ID", 0))));
        // Hospital info from the first doctor address is attached only when ExtDetails and
        // HospitalInfo exist. The doctor ID is resolved the same way as the user ID above.
        if (LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
            HospitalInfo request = new HospitalInfo();
            request.setDoctorID(Integer.parseInt(preference.getStringFromPreference("DoctorID", "" + preference.getIntFromPreference("DOCTOR_ID", 0))));
            request.setHospitalCD(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
            request.setHospitalID(LoginResponse.getInstance(Mypatients.this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());
            getPatientRequest.setHospitalInfo(request);
        }
        RestClient.getAPI("https://appointments-api.example").getPatientDetails(getPatientRequest, new RestCallback<GetPatientResponse>() {
            @Override
            public void success(GetPatientResponse getPatientResponse, Response response) {
                hideLoader();

                // A null or empty reply only hides the loader and opens nothing.
                if (getPatientResponse != null && getPatientResponse.getPatients() != null && getPatientResponse.getPatients().size() != 0) {
                    PatientInfo patientInfo = new PatientInfo();
                    patientInfo.setPatientID(getPatientResponse.getPatients().get(0).getPatientID());
                    patientInfo.setTitle(getPatientResponse.getPatients().get(0).getTitle());
                    patientInfo.setFullName(getPatientResponse.getPatients().get(0).getFullName());
                    // Appointment ID 0 and status "B" are set because no real appointment lies
                    // behind this record.
                    patientInfo.setAppointmentID(0L);
                    patientInfo.setAppointmentStatus("B");
                    patientInfo.setAge(getPatientResponse.getPatients().get(0).getAge());
                    patientInfo.setSex(getPatientResponse.getPatients().get(0).getGender());
                    patientInfo.setCurrentAge(getPatientResponse.getPatients().get(0).getCurrentAge());
                    patientInfo.setArrayPatientAddress(getPatientResponse.getPatientAddresses());
                    patientInfo.setArrayPatientEmail(getPatientResponse.getPatientEmails());
                    patientInfo.setProfilePic(profileimg);
                    // The first phone in the reply becomes the mobile number; with no phones it
                    // stays unset.
                    if (getPatientResponse.getPatientPhones() != null && getPatientResponse.getPatientPhones().size() != 0) {
                        patientInfo.setMobileNumber(getPatientResponse.getPatientPhones().get(0).getPhNumber());
                    }

                    Intent intent = new Intent(Mypatients.this, AppointmentPastRecords.class);
                    intent.putExtra("PATIENTID", getPatientResponse.getPatients().get(0).getPatientID());
                    intent.putExtra("PatientInfo", patientInfo);
                    startActivity(intent);
                }
            }

            @Override
            public void failure(RestError restError) {
                hideLoader();
            }
        });
    }

    /**
     * Keeps the colour's red, green and blue and scales its alpha by ratio, rounded. For example,
     * Color.GRAY with alpha 255 and ratio 0.6f gives alpha 153.
     */
    private int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }
}
