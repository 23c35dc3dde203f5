/*
 * Shows the logged-in doctor's profile in three tabs (practice, about, others) and lets the doctor
 * edit it in slide-up panels, including consultation time slots and clinic photos. initialize
 * loads the doctor record and four location lookups over REST. Each successful profile reply is
 * stored in doctorLoginResponse and passed through resetProfile, which rebuilds the tabs from it.
 * Edit buttons record their view id in selecteid and open a panel, and the shared Save handler
 * branches on that id to build a request from templates made in callgetDoctor. The clinic being
 * edited is kept as the tag of llPracticeEditContainer, which the slot, photo and delete calls all
 * read.
 */
package hCue.doctorLite;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.ClinicImages;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorConsultationBase;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.DoctorPublishing;
import hCue.doctorLite.Model.AddClinicImageRequest;
import hCue.doctorLite.Model.AddDoctorConsultationReq;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DeleteClinicPhotosRequest;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.GetDoctorRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.OthersUpdateRequest;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Model.UpdateDoctorConsultationReq;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.CustomTimePickerDialog;
import hCue.doctorLite.Utils.LargeImageLoader;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;

/**
 * Acts as the AddPatientPhotos host: the clinic photo grid, the picker panel and the upload and
 * delete flow all call back into the methods below. While photos are selected, the header's
 * llrefresh and llMenuicon icons are reused as the delete and share buttons.
 */
public class MyProfile extends BaseActivity implements AddPatientPhotos {
    private View llmyprofile;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private TextView tv_doctor_name, tv_doctor_speciality, tv_experience, tv_qualification;
    private FrameLayout llPracticeEditContainer;
    private LinearLayout llPracticeEdit, llEducationContainer, llEduContainer, llService, llContact, llAboutUs, llUpdate, llContainer, llFloating;
    private TextInputLayout tvUpdate, tvService, tvNumber, tvEmail, tvDOB, tvAbout, tvStudy, tvInstutation, tvFrom, tvTo;
    private EditText etUpdate, etService, etNumber, etEmail, etAbout, etDOB, etStudy, etInstutation, etFrom, etTo;
    private EditText edtClinicName, edtClinicBuilding, edtClinicLocation;
    private TextView tvCountry, tvState, tvCity, tvLocation, tvCurrency, tvAvgConsulting;
    private Animation slide_up, slide_down;
    private Animation rotate_forward, rotate_backward, fab_open, fab_close;
    /**
     * View id of the edit button that opened the current panel, such as llAboutEdit,
     * llServicesEdit or llPracticeEdit. The Save handler reads it to decide which request to
     * build, so every panel opener must set it before Save can be pressed.
     */
    private int selecteid;
    /**
     * Maps speciality id to description. initializespecialities fills it once from the login
     * lookup, and it turns a doctor's SpecialityCD values into readable text in the header and the
     * About tab.
     */
    private HashMap<String, String> specialities = new HashMap<String, String>();
    /**
     * Gender chosen in the About panel. It is set from the doctor record when the panel opens and
     * by the two gender icons, then sent as M or F on save.
     */
    private boolean isMale = true;
    private ImageView iv_profile_icon, ivMale, ivFemale, ivclearStudy, ivClearService;
    private FloatingActionsMenu floatingActionsMenu;
    private FloatingActionButton fabAddClinincPhotos, fabAddTimeSlots;
    private LinearLayout llEditClinincPhotos, llImagePicker;
    private FrameLayout flEditClinincPhotos;
    private LinearLayout llNoClinicPhotos;
    private TextView ivAddTimeslot, tvSelectAlldays;
    public LargeImageLoader largeimageLoader;
    private GridView gv_ClinicImages;
    /**
     * totaldaysselected counts the highlighted day chips and must be above zero before a slot can
     * be added or updated. totalimagesselected counts photos marked in select mode and decides
     * whether the delete and share icons are shown.
     */
    private int totaldaysselected = 0, totalimagesselected = 0;

    private TextView tvSunday, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvStartTime, tvEndTime, tvActiveInactive;
    /**
     * Upper-case day codes (SUN to SAT, taken from each chip's keyed tag) that are currently
     * selected. The add and update calls send one consultation record per entry.
     */
    private ArrayList<String> selectedDAYS = new ArrayList<>();
    private LinearLayout llTimeslots, llTimeslotsContainer;
    /**
     * isStartTimeset and isEndTimeset become true only when the time picker reports a time or a
     * slot is loaded for editing. The Add button refuses to send until both are true.
     */
    private boolean isStartTimeset, isEndTimeset, isAllDaysSelected, isDaySelected;
    /**
     * Today's day abbreviation, set once in initialize. PracticeAdapter shows only the slots whose
     * day code matches it.
     */
    private String TODAY_CD;
    private ClinicImagesAdapter clinicImagesAdapter;
    private TextView tvPhotoCamera, tvGallery;
    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell camera results,
     * a thumbnail bitmap in the extras, from gallery results, a content URI.
     */
    private int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;
    /**
     * Latest full profile from the server. The get, about and others update calls replace it, and
     * slot adds and updates swap its consultation list in place. Every tab and adapter reads
     * doctor data from index 0 of its doctor list.
     */
    private GetDoctorResponse doctorLoginResponse;
    /**
     * Consultations of the clinic being edited, grouped under the seven day keys.
     * updateDoctorTimeslots rebuilds it, and the slot update calls receive it.
     */
    private HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots;
    /**
     * Request templates created in callgetDoctor with the doctor id already set. The save and slot
     * calls clone them and fill in the rest, so they stay null until the profile has loaded.
     */
    private DoctorAboutUpdateRequest doctorAboutUpdateRequest;
    private DoctorOthersUpdateRequest doctorOthersUpdateRequest;
    private AddDoctorConsultationReq addDoctorConsultationReq;
    private UpdateDoctorConsultationReq doctorConsultationReq;
    /**
     * Built fresh each time the photo panel opens, holding that clinic's address id and the doctor
     * id. callUploadClinicPhoto clones it for each upload.
     */
    private AddClinicImageRequest addClinicImageRequest;
    /**
     * Full lists from the four lookup calls. Each stays null until its call succeeds with a
     * non-empty list.
     */
    private ArrayList<CountryLookupResponse> countryLookup;
    private ArrayList<StateLookupResponse> stateLookup;
    private ArrayList<CityLookupResponse> cityLookup;
    private ArrayList<LocationLookupResponse> locationLookup;
    private LookupRequest lookupRequest;
    /**
     * Filtered child lists for the cascading dropdowns, keyed by the lookup object stored in the
     * parent TextView's tag. Choosing a parent clears the level below and refills it for that
     * parent.
     */
    private HashMap<CountryLookupResponse, ArrayList<StateLookupResponse>> statelookupHash;
    private HashMap<StateLookupResponse, ArrayList<CityLookupResponse>> citylookupHash;
    private HashMap<CityLookupResponse, ArrayList<LocationLookupResponse>> locationlookupHash;
    /**
     * Id of the TextView whose dropdown is open. The item click handler branches on it.
     */
    private int selecteddropdownid;
    private PopupWindow popupWindow;
    /**
     * True when the practice panel was opened by the add button with no address.
     * updateDoctorTimeslots then skips filtering by clinic and draws no slots.
     */
    private boolean isNewclinic = false;
    /**
     * The single watcher on etService; each About view replaces the previous one.
     */
    private TextWatcher etServiceWatcher;


    /**
     * The three lookup maps are created with the object, so they are never null when a dropdown or
     * its click handler reads them.
     */
    public MyProfile() {


        statelookupHash = new HashMap<>();
        citylookupHash = new HashMap<>();
        locationlookupHash = new HashMap<>();

    }

    /**
     * Runs the screen setup: it inflates the layout, starts the network loads, finds every view
     * and wires every listener. Views that belong to the base activity, such as llBack, llSave,
     * llMenu and tv_title, are used here without being looked up.
     */
    @Override
    public void initialize() {

        // The profile layout is attached to the base activity's body first, because the
        // findViewById calls below search the attached view hierarchy.
        llmyprofile = getLayoutInflater().inflate(R.layout.myprofile, null, false);
        llBody.addView(llmyprofile);

        // Doctor id saved in preferences, or 0 when it is absent. The request below uses it both
        // as the doctor id and as the user id.
        int docoterId = new Preference(this).getIntFromPreference("DOCTOR_ID", 0);

        lookupRequest = new LookupRequest();
        lookupRequest.setDoctorID(docoterId);

        // The profile and lookups are requested only when a connection exists. The replies may
        // arrive in any order, so a lookup can still be null when the practice panel is first
        // opened, and showPracticeEdit falls back to raw codes in that case.
        if (Connectivity.isConnected(this)) {
            callgetDoctor(docoterId, "DOCTOR", docoterId);
            callCountryLookupService();
            callStateLookUpResponse();
            callCityLookUpResponse();
            callLocationLookUpResponse();
        } else {
            ShowAlertDialog("oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }
        // Fills the speciality map that resetProfile reads when the profile arrives.
        initializespecialities();
        tv_title.setText("MY PROFILE");
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
        fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
        rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
        rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);

        // "EEE" formats in English, so TODAY_CD matches the server's day codes (compared ignoring
        // case in PracticeAdapter), which abbreviate days as "Sun", "Mon" and so on.
        SimpleDateFormat formatter = new SimpleDateFormat("EEE", Locale.ENGLISH);
        String day = formatter.format(Calendar.getInstance().getTime());
        TODAY_CD = day;
        Log.e("TODAY_CD", TODAY_CD);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        fabAddClinincPhotos = (FloatingActionButton) findViewById(R.id.fabAddClinincPhotos);
        fabAddTimeSlots = (FloatingActionButton) findViewById(R.id.fabAddTimeSlots);
        llTimeslots = (LinearLayout) findViewById(R.id.llTimeslots);
        llTimeslotsContainer = (LinearLayout) findViewById(R.id.llTimeslotsContainer);
        iv_profile_icon = (ImageView) findViewById(R.id.iv_profile_icon);
        ivClearService = (ImageView) findViewById(R.id.ivClearService);
        ivMale = (ImageView) findViewById(R.id.ivMale);
        ivFemale = (ImageView) findViewById(R.id.ivFemale);
        ivclearStudy = (ImageView) findViewById(R.id.ivclearStudy);

        tv_doctor_name = (TextView) findViewById(R.id.tv_doctor_name);
        tv_doctor_speciality = (TextView) findViewById(R.id.tv_doctor_speciality);
        tv_qualification = (TextView) findViewById(R.id.tv_qualification);
        tv_experience = (TextView) findViewById(R.id.tv_experience);

        tvUpdate = (TextInputLayout) findViewById(R.id.tvUpdate);
        tvService = (TextInputLayout) findViewById(R.id.tvService);
        tvNumber = (TextInputLayout) findViewById(R.id.tvNumber);
        tvEmail = (TextInputLayout) findViewById(R.id.tvEmail);
        tvDOB = (TextInputLayout) findViewById(R.id.tvDOB);
        tvAbout = (TextInputLayout) findViewById(R.id.tvAbout);
        tvStudy = (TextInputLayout) findViewById(R.id.tvStudy);
        tvInstutation = (TextInputLayout) findViewById(R.id.tvInstutation);
        tvFrom = (TextInputLayout) findViewById(R.id.tvFrom);
        tvTo = (TextInputLayout) findViewById(R.id.tvTo);

        etUpdate = (EditText) findViewById(R.id.etUpdate);
        etService = (EditText) findViewById(R.id.etService);
        etNumber = (EditText) findViewById(R.id.etNumber);
        etEmail = (EditText) findViewById(R.id.etEmail);
        etAbout = (EditText) findViewById(R.id.etAbout);
        etDOB = (EditText) findViewById(R.id.etDOB);
        etStudy = (EditText) findViewById(R.id.etStudy);
        etInstutation = (EditText) findViewById(R.id.etInstutation);
        etFrom = (EditText) findViewById(R.id.etFrom);
        etTo = (EditText) findViewById(R.id.etTo);
        edtClinicName = (EditText) findViewById(R.id.edtClinicName);
        edtClinicBuilding = (EditText) findViewById(R.id.edtClinicBuilding);
        edtClinicLocation = (EditText) findViewById(R.id.edtClinicLocation);

        llUpdate = (LinearLayout) findViewById(R.id.llUpdate);
        llContainer = (LinearLayout) findViewById(R.id.llContainer);
        llService = (LinearLayout) findViewById(R.id.llService);
        llContact = (LinearLayout) findViewById(R.id.llContact);
        llAboutUs = (LinearLayout) findViewById(R.id.llAboutUs);
        llEducationContainer = (LinearLayout) findViewById(R.id.llEducationContainer);
        llEduContainer = (LinearLayout) findViewById(R.id.llEduContainer);
        llPracticeEdit = (LinearLayout) findViewById(R.id.llPracticeEdit);
        llFloating = (LinearLayout) findViewById(R.id.llFloating);
        llPracticeEditContainer = (FrameLayout) findViewById(R.id.llPracticeEditContainer);
        tvCountry = (TextView) findViewById(R.id.tvCountry);
        tvState = (TextView) findViewById(R.id.tvState);
        tvCity = (TextView) findViewById(R.id.tvCity);
        tvLocation = (TextView) findViewById(R.id.tvLocation);
        tvCurrency = (TextView) findViewById(R.id.tvCurrency);
        tvAvgConsulting = (TextView) findViewById(R.id.tvAvgConsulting);
        tvSunday = (TextView) findViewById(R.id.tvSunday);
        tvMonday = (TextView) findViewById(R.id.tvMonday);
        tvTuesday = (TextView) findViewById(R.id.tvTuesday);
        tvWednesday = (TextView) findViewById(R.id.tvWednesday);
        tvThursday = (TextView) findViewById(R.id.tvThursday);
        tvFriday = (TextView) findViewById(R.id.tvFriday);
        tvSaturday = (TextView) findViewById(R.id.tvSaturday);
        tvSelectAlldays = (TextView) findViewById(R.id.tvSelectAlldays);
        tvStartTime = (TextView) findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) findViewById(R.id.tvEndTime);
        tvActiveInactive = (TextView) findViewById(R.id.tvActiveInactive);

        ivAddTimeslot = (TextView) findViewById(R.id.ivAddTimeslot);


        // addEditClinicPhotos looks up the photo panel views, and resetTimeslots clears the slot
        // form, which sets each day chip's plain tag to Boolean false.
        addEditClinicPhotos();
        resetTimeslots();
        // Each day chip carries two tags. The tag keyed by R.id.tvSelectAlldays holds its
        // upper-case day code, read by setAllDaysEnabled and setSelectUnselectDay. The plain tag
        // holds its selected state as a Boolean.
        tvSunday.setTag(R.id.tvSelectAlldays, "SUN");
        tvMonday.setTag(R.id.tvSelectAlldays, "MON");
        tvTuesday.setTag(R.id.tvSelectAlldays, "TUE");
        tvWednesday.setTag(R.id.tvSelectAlldays, "WED");
        tvThursday.setTag(R.id.tvSelectAlldays, "THU");
        tvFriday.setTag(R.id.tvSelectAlldays, "FRI");
        tvSaturday.setTag(R.id.tvSelectAlldays, "SAT");
        floatingActionsMenu = (FloatingActionsMenu) findViewById(R.id.multiple_actions_down);
        tvUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        etUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        BaseActivity.setSpecificTypeFace(llPracticeEditContainer, ApplicationConstants.WALSHEIM_MEDIUM);
        // Checks the start time, then the end time, then that at least one day is chosen, and
        // shows a toast for the first one missing. The button text decides the mode. Add sends a
        // new slot for every selected day. UPDATE, set when a slot is tapped, resends the tapped
        // slot with its current active flag and clears the form without waiting for the reply.
        ivAddTimeslot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isStartTimeset) {
                    if (isEndTimeset) {
                        if (totaldaysselected > 0) {
                            // Compared ignoring case because resetTimeslots writes Add while a
                            // grid tap writes UPDATE.
                            if (ivAddTimeslot.getText().toString().equalsIgnoreCase("ADD")) {
                                callAddDoctorConsultation();
                            } else {
                                // The update keeps the active flag currently held in
                                // tvActiveInactive's plain tag.
                                if (((String) tvActiveInactive.getTag()).equalsIgnoreCase("Y")) {
                                    callUpdateDoctorConsultation(doctorDAYtimeslots, 'Y');
                                } else {
                                    callUpdateDoctorConsultation(doctorDAYtimeslots, 'N');
                                }
                                resetTimeslots();
                            }
                        } else {
                            showToast("Please choose atleast one day to add timeslot.");
                        }
                    } else {
                        showToast("Please set end time to add timeslot.");
                    }
                } else {
                    showToast("Please set start time to add timeslot.");
                }
            }
        });
        // The plain tag of tvSelectAlldays holds the checkbox state as a Boolean. Checking sets
        // the count to 7 and selects every chip, and unchecking clears them all and resets the
        // count to 0.
        tvSelectAlldays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ((Boolean) tvSelectAlldays.getTag() == false) {
                    totaldaysselected = 7;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_on_background, 0, 0, 0);
                    tvSelectAlldays.setTag(true);
                    setAllDaysEnabled(true);
                } else {
                    totaldaysselected = 0;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_off_background, 0, 0, 0);
                    tvSelectAlldays.setTag(false);
                    setAllDaysEnabled(false);
                }
            }
        });
        // The plain tag holds Y or N for the slot loaded for editing. Each tap flips the tag and
        // the checkbox drawable and immediately sends an update for the selected days with the new
        // state.
        tvActiveInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (((String) tvActiveInactive.getTag()).equalsIgnoreCase("Y")) {
                    callUpdateDoctorConsultation(doctorDAYtimeslots, 'N');
                    tvActiveInactive.setTag("N");
                    tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_off_background, 0, 0, 0);
                } else {
                    tvActiveInactive.setTag("Y");
                    tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_on_background, 0, 0, 0);
                    callUpdateDoctorConsultation(doctorDAYtimeslots, 'Y');
                }
            }
        });

        // Each day chip toggles itself through setSelectUnselectDay, which keeps selectedDAYS and
        // the count in step with the chip colours.
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        tvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelectUnselectDay(view);
            }
        });
        // Both time fields open the same picker. The clicked view is passed on so the callback
        // knows which of the two flags to set.
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showTimePicker((TextView) view);
            }
        });
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showTimePicker((TextView) view);
            }
        });

        // While the action menu is expanded, llFloating is shown, and the practice form and its
        // direct EditText children stop taking focus and clicks. Collapsing the menu reverses
        // both, so the form is editable again.
        floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {

                llFloating.setVisibility(View.VISIBLE);


                llPracticeEdit.setFocusableInTouchMode(false);
                llPracticeEdit.setClickable(false);
                llPracticeEdit.setEnabled(false);
                llPracticeEdit.setFocusable(false);

                setEditTextEnabled(llPracticeEdit, false);

            }

            @Override
            public void onMenuCollapsed() {


                llFloating.setVisibility(View.GONE);

                llPracticeEdit.setFocusableInTouchMode(true);
                llPracticeEdit.setClickable(true);
                llPracticeEdit.setEnabled(true);
                llPracticeEdit.setFocusable(true);

                setEditTextEnabled(llPracticeEdit, true);

            }
        });
        // Collapses the menu without animation, then opens the photo panel for the clinic held in
        // llPracticeEditContainer's tag.
        fabAddClinincPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingActionsMenu.collapseImmediately();
                showAddPatientPhotos();
            }
        });
        // Shows the slot panel and keeps the loader up for 2 seconds before updateDoctorTimeslots
        // rebuilds the grid for the edited clinic. The loader is hidden when that rebuild finishes
        // on the UI thread.
        fabAddTimeSlots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                floatingActionsMenu.collapseImmediately();
                llTimeslots.setVisibility(View.VISIBLE);
                llTimeslots.startAnimation(slide_up);
                showLoader("");
                llTimeslots.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateDoctorTimeslots();
                    }
                }, 2000);
            }
        });


        // The six picker fields share showDropDownForSeleccted, which branches on the clicked
        // view's id. Each hides the soft keyboard before the popup opens.
        tvCountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showDropDownForSeleccted(view);


            }
        });


        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();

                showDropDownForSeleccted(view);
            }
        });


        tvCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showDropDownForSeleccted(view);
            }
        });
        tvLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showDropDownForSeleccted(view);
            }
        });
        tvCurrency.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();
                showDropDownForSeleccted(view);
            }
        });
        tvAvgConsulting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidesoftInput();

                showDropDownForSeleccted(view);
            }
        });

        // The two gender icons act as a pair of radio buttons: each sets isMale and swaps both
        // backgrounds.
        ivMale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMale = true;
                ivMale.setBackgroundResource(R.drawable.male_selected);
                ivFemale.setBackgroundResource(R.drawable.female_unselected);
            }
        });

        ivFemale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isMale = false;
                ivMale.setBackgroundResource(R.drawable.male_unselected);
                ivFemale.setBackgroundResource(R.drawable.female_selected);
            }
        });

        // Closes one layer at a time. The photo panel closes first, then the slot panel, and each
        // returns early so the header stays in edit mode. Otherwise it closes whichever editor
        // panel is open and restores the main header and title. Closing the photo panel also ends
        // any photo selection through resetClinicPhotos.
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(view);
                if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
                    resetClinicPhotos();
                    flEditClinincPhotos.startAnimation(slide_down);
                    flEditClinincPhotos.setVisibility(View.GONE);
                    return;
                }
                if (llTimeslots.getVisibility() == View.VISIBLE) {
                    llTimeslots.startAnimation(slide_down);
                    llTimeslots.setVisibility(View.GONE);
                    return;
                }
                if (llEducationContainer.getVisibility() == View.VISIBLE) {
                    llEducationContainer.startAnimation(slide_down);
                    llEducationContainer.setVisibility(View.GONE);
                } else if (llService.getVisibility() == View.VISIBLE) {
                    llService.startAnimation(slide_down);
                    llService.setVisibility(View.GONE);
                } else if (llAboutUs.getVisibility() == View.VISIBLE) {
                    llAboutUs.startAnimation(slide_down);
                    llAboutUs.setVisibility(View.GONE);
                } else if (llPracticeEditContainer.getVisibility() == View.VISIBLE) {
                    llPracticeEditContainer.startAnimation(slide_down);
                    llPracticeEditContainer.setVisibility(View.GONE);
                }
                // Shared exit for the editors: hides Save and the llUpdate and llBack bars, and
                // brings back the menu icon and the MY PROFILE title.
                llUpdate.setVisibility(View.GONE);
                llBack.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
                llSave.setVisibility(View.GONE);
                tv_title.setText("MY PROFILE");
            }
        });
        // Closes every editor panel and restores the header before sending, then builds the
        // request for the panel named by selecteid. Each branch starts from clone() of a template
        // made in callgetDoctor, so the profile must have loaded first.
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyBoard(view);
                llEducationContainer.startAnimation(slide_down);
                llEducationContainer.setVisibility(View.GONE);
                llService.startAnimation(slide_down);
                llService.setVisibility(View.GONE);
                llAboutUs.startAnimation(slide_down);
                llAboutUs.setVisibility(View.GONE);
                llPracticeEditContainer.startAnimation(slide_down);
                llPracticeEditContainer.setVisibility(View.GONE);
                llUpdate.setVisibility(View.GONE);
                llBack.setVisibility(View.GONE);
                llMenu.setVisibility(View.VISIBLE);
                llSave.setVisibility(View.GONE);
                tv_title.setText("MY PROFILE");
                try {
                    // Memberships, awards and publications go through the others update. About,
                    // specializations, education and services go through the about update, and the
                    // practice panel goes to callAddDoctorPractice.
                    if (selecteid == R.id.llMemberShipsEdit || selecteid == R.id.llAwardsEdit || selecteid == R.id.llPublicationsEdit) {
                        // The local clone shadows the field of the same name, so MyProfile.this is
                        // used to reach the template.
                        DoctorOthersUpdateRequest doctorOthersUpdateRequest = (DoctorOthersUpdateRequest) MyProfile.this.doctorOthersUpdateRequest.clone();
                        if (selecteid == R.id.llMemberShipsEdit || selecteid == R.id.llAwardsEdit) {
                            // getValuesAndAdd compacts the rows: blank rows are skipped and keys
                            // run 0, 1, 2 in screen order. When every row is blank, the field
                            // keeps whatever the clone holds, and the request is still sent.
                            LinkedHashMap<Integer, String> values = new LinkedHashMap<>();
                            getValuesAndAdd(values);
                            if (!values.isEmpty()) {
                                if (selecteid == R.id.llMemberShipsEdit) {
                                    doctorOthersUpdateRequest.getDoctorDetails().setMembership(values);
                                } else if (selecteid == R.id.llAwardsEdit) {
                                    doctorOthersUpdateRequest.getDoctorDetails().setAwards(values);
                                }
                            }
                            // This call resolves to the DoctorOthersUpdateRequest overload, which
                            // ends on the OTHERS tab when it succeeds.
                            callOthersUpdate(doctorOthersUpdateRequest);
                        } else {
                            // Builds one publication per non-blank row of llContainer, with
                            // indicator P, an empty year, and row ids counted only over kept rows,
                            // so rows A, blank and B become ids 0 and 1. Each record is cloned
                            // from the prototype above and then given its own fields.
                            ArrayList<DoctorPublishing> arrayDoctorPublications = new ArrayList<>();
                            int itemposition = 0;
                            DoctorPublishing doctorPublishing = new DoctorPublishing();
                            doctorPublishing.setIndicator("P");
                            doctorPublishing.setYear("");
                            for (int i = 0; i < llContainer.getChildCount(); i++) {
                                View chileView = llContainer.getChildAt(i);
                                EditText etMultiple = (EditText) chileView.findViewById(R.id.etMultiple);
                                if (!etMultiple.getText().toString().trim().isEmpty()) {
                                    DoctorPublishing doctorPublishing2 = (DoctorPublishing) doctorPublishing.clone();
                                    doctorPublishing2.setRowID(itemposition);
                                    doctorPublishing2.setIndicator("P");
                                    doctorPublishing2.setYear("");
                                    doctorPublishing2.setName(etMultiple.getText().toString());
                                    arrayDoctorPublications.add(doctorPublishing2);
                                    itemposition++;
                                }
                            }
                            if (!arrayDoctorPublications.isEmpty()) {
                                doctorOthersUpdateRequest.setArrayDoctorPublications(arrayDoctorPublications);
                            }
                            callOthersUpdate(doctorOthersUpdateRequest);
                        }
                    } else if (selecteid == R.id.llAboutEdit || selecteid == R.id.llSpecializationsEdit || selecteid == R.id.llEducationEdit || selecteid == R.id.llServicesEdit) {
                        // As in the others branch, the local clone shadows the field, and
                        // MyProfile.this reaches the about template.
                        DoctorAboutUpdateRequest doctorAboutUpdateRequest = (DoctorAboutUpdateRequest) MyProfile.this.doctorAboutUpdateRequest.clone();
                        if (selecteid == R.id.llEducationEdit) {
                            // An education row is kept only when its study field is non-blank. Its
                            // year is From and To joined by a hyphen, so 2001 and 2005 become
                            // 2001-2005, and row ids count kept rows only.
                            ArrayList<DoctorEducation> doctorEducations = new ArrayList<>();
                            int itemposition = 0;
                            for (int i = 0; i < llEduContainer.getChildCount(); i++) {
                                View chileView = llEduContainer.getChildAt(i);
                                EditText tvField = (EditText) chileView.findViewById(R.id.etStudy);
                                EditText tvBord = (EditText) chileView.findViewById(R.id.etInstutation);
                                EditText tvFrom = (EditText) chileView.findViewById(R.id.etFrom);
                                EditText tvTo = (EditText) chileView.findViewById(R.id.etTo);

                                if (!tvField.getText().toString().trim().isEmpty()) {
                                    DoctorEducation doctorEducation = new DoctorEducation();
                                    doctorEducation.setRowID(itemposition);
                                    doctorEducation.setEducationName(tvField.getText().toString());
                                    doctorEducation.setInstituteName(tvBord.getText().toString());
                                    doctorEducation.setYearOfPassedOut(tvFrom.getText().toString() + "-" + tvTo.getText().toString());
                                    doctorEducations.add(doctorEducation);
                                    itemposition++;
                                }
                            }
                            if (!doctorEducations.isEmpty()) {
                                doctorAboutUpdateRequest.setArrayDoctorEducation(doctorEducations);
                            }
                        } else if (selecteid == R.id.llServicesEdit) {
                            LinkedHashMap<Integer, String> values = new LinkedHashMap<>();
                            getValuesAndAdd(values);
                            if (!values.isEmpty()) {
                                doctorAboutUpdateRequest.getDoctorDetails().setServices(values);
                            }
                        } else if (selecteid == R.id.llAboutEdit) {
                            // About sends gender as M or F, the about text as a single entry under
                            // key 0, and the DOB exactly as typed in etDOB, which the panel filled
                            // as yyyy-MM-dd.
                            if (isMale) {
                                doctorAboutUpdateRequest.getDoctorDetails().setGender("M");
                            } else {
                                doctorAboutUpdateRequest.getDoctorDetails().setGender("F");
                            }
                            LinkedHashMap<Integer, String> abouts = new LinkedHashMap<>();
                            abouts.put(0, etAbout.getText().toString());
                            doctorAboutUpdateRequest.getDoctorDetails().setAbout(abouts);
                            doctorAboutUpdateRequest.getDoctorDetails().setDOB(etDOB.getText().toString());
                        }
                        callAboutUpdate(doctorAboutUpdateRequest);
                    } else if (selecteid == R.id.llPracticeEdit) {
                        callAddDoctorPractice();

                    }
                } catch (CloneNotSupportedException ex) {
                    ex.printStackTrace();
                }
            }
        });
    }

    /**
     * The four lookup calls share one pattern: failures are ignored, and a list is stored only
     * when the reply is non-empty, so the field otherwise stays null. All of them send
     * lookupRequest, which carries only the doctor id.
     */
    private void callLocationLookUpResponse() {

        RestClient.getAPI("https://api.backend.example").getLocationLookup(lookupRequest, new RestCallback<ArrayList<LocationLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<LocationLookupResponse> locationLookupResponses, Response response) {
                if (locationLookupResponses != null && !locationLookupResponses.isEmpty()) {
                    locationLookup = locationLookupResponses;
                }
            }
        });
    }

    private void callCityLookUpResponse() {

        RestClient.getAPI("https://api.backend.example").getCityLookup(lookupRequest, new RestCallback<ArrayList<CityLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CityLookupResponse> cityLookupResponses, Response response) {
                if (cityLookupResponses != null && !cityLookupResponses.isEmpty()) {
                    cityLookup = cityLookupResponses;
                }
            }
        });
    }

    private void callStateLookUpResponse() {

        RestClient.getAPI("https://api.backend.example").getStateLookup(lookupRequest, new RestCallback<ArrayList<StateLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<StateLookupResponse> stateLookupResponses, Response response) {
                if (stateLookupResponses != null && !stateLookupResponses.isEmpty()) {
                    stateLookup = stateLookupResponses;
                }
            }
        });
    }

    /**
     * Besides feeding the country dropdown, this list backs the name lookup in showPracticeEdit,
     * which finds an entry with indexOf on a probe object that holds only the id.
     */
    private void callCountryLookupService() {

        RestClient.getAPI("https://api.backend.example").getCountryLookup(lookupRequest, new RestCallback<ArrayList<CountryLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CountryLookupResponse> countryLookupResponses, Response response) {
                if (countryLookupResponses != null && !countryLookupResponses.isEmpty()) {
                    countryLookup = countryLookupResponses;
                }

            }
        });


    }

    /**
     * Returns the slot form to add mode. The button reads Add, no days are selected, both times
     * show 00:00 and count as not set, and the active toggle is hidden with N in its plain tag.
     * The keyed day-code tags are not touched.
     */
    private void resetTimeslots() {
        ivAddTimeslot.setText("Add");
        setAllDaysEnabled(false);
        tvActiveInactive.setVisibility(View.GONE);
        tvActiveInactive.setTag("N");
        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_off_background, 0, 0, 0);
        isStartTimeset = false;
        isEndTimeset = false;
        tvStartTime.setText("00:00");
        tvEndTime.setText("00:00");
        tvSelectAlldays.setTag(false);
        tvSunday.setTag(false);
        tvMonday.setTag(false);
        tvTuesday.setTag(false);
        tvWednesday.setTag(false);
        tvThursday.setTag(false);
        tvFriday.setTag(false);
        tvSaturday.setTag(false);
        isAllDaysSelected = false;
        isDaySelected = false;

    }

    /**
     * Finds the photo panel's views. A tap on the panel background hides the camera and gallery
     * picker.
     */
    private void addEditClinicPhotos() {
        llEditClinincPhotos = (LinearLayout) findViewById(R.id.llEditClinincPhotos);
        flEditClinincPhotos = (FrameLayout) findViewById(R.id.flEditClinincPhotos);
        llNoClinicPhotos = (LinearLayout) findViewById(R.id.llNoClinicPhotos);
        gv_ClinicImages = (GridView) findViewById(R.id.gv_ClinicImages);
        llImagePicker = (LinearLayout) findViewById(R.id.llImagePicker);
        tvPhotoCamera = (TextView) findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) findViewById(R.id.tvGallery);
        llEditClinincPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutsideTouchHandle();
            }
        });
    }

    /**
     * Toggles one chip using its plain Boolean tag, adding or removing its day code in
     * selectedDAYS and adjusting totaldaysselected by one. If all days had been selected, the
     * select-all checkbox is drawn unchecked first, since the set is no longer complete.
     */
    private void setSelectUnselectDay(View view) {
        if (isAllDaysSelected) {
            isAllDaysSelected = false;
            tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_off_background, 0, 0, 0);
        }
        // The plain tag must already hold a Boolean, which resetTimeslots sets at startup, for
        // this cast to succeed.
        if (!(Boolean) view.getTag()) {
            selectedDAYS.add((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected++;
            view.setBackgroundResource(R.drawable.timeslot_selected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
            view.setTag(true);
        } else {
            // remove(Object) drops the first matching code, so each code appears at most once as
            // long as chips change only through this method and setAllDaysEnabled.
            selectedDAYS.remove((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected--;
            view.setBackgroundResource(R.drawable.timeslot_unselected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            view.setTag(false);
        }


    }

    /**
     * Passing true selects all seven chips and lists their seven codes, and passing false clears
     * the list, the count and every chip. The true branch leaves totaldaysselected to the caller,
     * which sets it to 7.
     */
    private void setAllDaysEnabled(boolean status) {
        if (status) {
            isAllDaysSelected = true;

            // Days picked one by one before must not be listed twice
            selectedDAYS.clear();
            selectedDAYS.add((String) tvSunday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvMonday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvTuesday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvWednesday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvThursday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvFriday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvSaturday.getTag(R.id.tvSelectAlldays));

            tvSunday.setBackgroundResource(R.drawable.timeslot_selected);
            tvSunday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSunday.setTag(true);

            tvMonday.setBackgroundResource(R.drawable.timeslot_selected);
            tvMonday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvMonday.setTag(true);

            tvTuesday.setBackgroundResource(R.drawable.timeslot_selected);
            tvTuesday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvTuesday.setTag(true);

            tvWednesday.setBackgroundResource(R.drawable.timeslot_selected);
            tvWednesday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvWednesday.setTag(true);

            tvThursday.setBackgroundResource(R.drawable.timeslot_selected);
            tvThursday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvThursday.setTag(true);

            tvFriday.setBackgroundResource(R.drawable.timeslot_selected);
            tvFriday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvFriday.setTag(true);

            tvSaturday.setBackgroundResource(R.drawable.timeslot_selected);
            tvSaturday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSaturday.setTag(true);
        } else {
            selectedDAYS.clear();
            totaldaysselected = 0;
            isAllDaysSelected = false;
            tvSunday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvSunday.setTextColor(getResources().getColor(R.color.white));
            tvSunday.setTag(false);

            tvMonday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvMonday.setTextColor(getResources().getColor(R.color.white));
            tvMonday.setTag(false);

            tvTuesday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvTuesday.setTextColor(getResources().getColor(R.color.white));
            tvTuesday.setTag(false);

            tvWednesday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvWednesday.setTextColor(getResources().getColor(R.color.white));
            tvWednesday.setTag(false);

            tvThursday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvThursday.setTextColor(getResources().getColor(R.color.white));
            tvThursday.setTag(false);

            tvFriday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvFriday.setTextColor(getResources().getColor(R.color.white));
            tvFriday.setTag(false);

            tvSaturday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvSaturday.setTextColor(getResources().getColor(R.color.white));
            tvSaturday.setTag(false);
        }
    }

    /**
     * Selects one chip by day code through performClick, so the chip goes through
     * setSelectUnselectDay and the list and count stay in step. The code is upper-cased first, so
     * Mon and MON both match, and any other code selects nothing.
     */
    private void setSelectedDayEnabled(String cd) {

        switch (cd.toUpperCase()) {
            case "SUN":
                tvSunday.performClick();
                break;

            case "MON":
                tvMonday.performClick();
                break;

            case "TUE":
                tvTuesday.performClick();
                break;

            case "WED":
                tvWednesday.performClick();
                break;

            case "THU":
                tvThursday.performClick();
                break;

            case "FRI":
                tvFriday.performClick();
                break;

            case "SAT":
                tvSaturday.performClick();
                break;
        }
    }

    /**
     * Opens a 24-hour picker that starts at 00:00. The chosen time is written as hour, colon,
     * minute without zero padding, so 9 hours 5 minutes shows as 9:5, and that text is what the
     * add and update calls send.
     */
    private void showTimePicker(final TextView textView) {
        CustomTimePickerDialog mTimePickerDialog = new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int selectedHour, int selectedMinute) {
                if (textView.getId() == R.id.tvStartTime) {
                    isStartTimeset = true;
                } else {
                    isEndTimeset = true;
                }
                textView.setText(selectedHour + ":" + selectedMinute);
            }
        }, 0, 0, true);
        mTimePickerDialog.setTitle("Select Time");
        mTimePickerDialog.show();
    }

    // Each day's grid shows two slots per row, plus one spare row of height
    private void addWeekTimeSlots(HashMap<String, ArrayList<DoctorConsultation>> daytimeslotsmapper) {
        llTimeslotsContainer.removeAllViews();
        // Row height in pixels is the slot background's intrinsic height minus 5. A day with 5
        // slots needs ceil(5 / 2.0) = 3 rows plus the spare one, so its grid is 4 * pixels tall.
        int pixels = getResources().getDrawable(R.drawable.active_time).getIntrinsicHeight() - 5;
        // Every day key must be present in the map, as updateDoctorTimeslots ensures, or get()
        // returns null here. Days with no slots get no cell. The same block repeats for each day
        // from Sunday to Saturday, and each cell is followed by a grey spacer.
        if (!daytimeslotsmapper.get("SUN").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("SUN");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("SUN").size() / 2.0)) + 1) * pixels));

            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("SUN")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("MON").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("MON");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("MON").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("MON")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("TUE").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("TUE");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("TUE").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("TUE")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("WED").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("WED");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("WED").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("WED")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("THU").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("THU");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("THU").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("THU")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("FRI").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("FRI");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("FRI").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("FRI")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
        if (!daytimeslotsmapper.get("SAT").isEmpty()) {
            View addtimeslotcell = LayoutInflater.from(getBaseContext()).inflate(R.layout.addtimeslotcell, null);
            TextView tvDayname = (TextView) addtimeslotcell.findViewById(R.id.tvDayname);
            tvDayname.setText("SAT");
            GridView gv_dayconsultations = (GridView) addtimeslotcell.findViewById(R.id.gvTimeslots);
            gv_dayconsultations.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (((int) Math.ceil(daytimeslotsmapper.get("SAT").size() / 2.0)) + 1) * pixels));
            gv_dayconsultations.setAdapter(new TimeSlotsGridAdapter(daytimeslotsmapper.get("SAT")));
            llTimeslotsContainer.addView(addtimeslotcell);
            addSpaceVertically();
        }
    }

    /**
     * Adds a full-width grey strip 20 pixels tall between day cells.
     */
    private void addSpaceVertically() {
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setBackgroundResource(R.color.graybg);
        linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 20));
        llTimeslotsContainer.addView(linearLayout);
    }

    /**
     * Grid of one day's consultations. Each cell shows start to end time, drawn active or inactive
     * from its Y/N flag, and a tap loads that slot into the form for editing.
     */
    private class TimeSlotsGridAdapter extends BaseAdapter {
        private ArrayList<DoctorConsultation> arraylist;

        public TimeSlotsGridAdapter(ArrayList<DoctorConsultation> arraylist) {
            this.arraylist = arraylist;
        }

        @Override
        public int getCount() {
            return arraylist.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new cell is inflated for every position, and convertView is not reused.
            View selected_timecell = LayoutInflater.from(getBaseContext()).inflate(R.layout.selected_timecell, null);
            final DoctorConsultation doctorConsultation = arraylist.get(position);
            TextView tvtimeslotcell = (TextView) selected_timecell.findViewById(R.id.tvtimeslotcell);
            tvtimeslotcell.setText(doctorConsultation.getStartTime() + " to " + doctorConsultation.getEndTime());
            // Active is compared with Y ignoring case, and any other value draws the inactive
            // background.
            if (doctorConsultation.getActive().equalsIgnoreCase("Y")) {
                tvtimeslotcell.setBackgroundResource(R.drawable.active_time);
            } else {
                tvtimeslotcell.setBackgroundResource(R.drawable.inactive_timeslot);
            }
            // Loads the tapped slot into the form. The R.id.tvActiveInactive keyed tag keeps the
            // DoctorConsultation for callUpdateDoctorConsultation, only its own day is selected,
            // both times count as set, and the active toggle is shown with the slot's state.
            tvtimeslotcell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ivAddTimeslot.setText("UPDATE");
                    tvActiveInactive.setTag(R.id.tvActiveInactive, doctorConsultation);
                    setAllDaysEnabled(false);
                    setSelectedDayEnabled(doctorConsultation.getDayCD());
                    isStartTimeset = true;
                    isEndTimeset = true;
                    tvStartTime.setText(doctorConsultation.getStartTime());
                    tvEndTime.setText(doctorConsultation.getEndTime());
                    tvActiveInactive.setVisibility(View.VISIBLE);
                    if (doctorConsultation.getActive().equalsIgnoreCase("Y")) {
                        tvActiveInactive.setTag("Y");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_on_background, 0, 0, 0);
                    } else {
                        tvActiveInactive.setTag("N");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(android.R.drawable.checkbox_off_background, 0, 0, 0);
                    }
                }
            });
            return selected_timecell;
        }
    }

    /**
     * Builds a list popup below the clicked field. Currency and consulting minutes use fixed
     * string arrays, and country uses the full lookup. State, city and location use the list
     * filtered for the parent held in the field above's tag, so they have no items until that
     * parent is picked. The list's tag holds the same data so the click handler can read the
     * chosen item.
     */
    private void showDropDownForSeleccted(final View view) {
        selecteddropdownid = view.getId();
        String[] strings = null;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        Point point = new Point();
        point.x = location[0];
        point.y = location[1];
        View inflate = LayoutInflater.from(this).inflate(R.layout.dropdown_layout, null);
        final ListView lv_dropdown = (ListView) inflate.findViewById(R.id.lv_dropdown);
        if (selecteddropdownid == R.id.tvCurrency) {
            strings = new String[]{"Dinhar", "Rupee", "Dollar"};
            lv_dropdown.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings));
            lv_dropdown.setTag(strings);

        } else if (selecteddropdownid == R.id.tvAvgConsulting) {
            strings = new String[]{"05", "10", "15", "20", "30", "60"};

            lv_dropdown.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, strings));
            lv_dropdown.setTag(strings);

        } else if (selecteddropdownid == R.id.tvCountry) {
            try {

                strings = new String[]{"India", "Malasiya", "Singapore"};
                if (countryLookup != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter<CountryLookupResponse>(this, android.R.layout.simple_list_item_1, countryLookup));
                    lv_dropdown.setTag(countryLookup);
                }

            } catch (Exception e) {
                e.printStackTrace();

                return;
            }

        } else if (selecteddropdownid == R.id.tvState) {
            try {
                strings = new String[]{"Andhra Pradesh", "Telangana", "Tamilnadu"};


                // statelookupHash is keyed by the CountryLookupResponse that a country pick stores
                // in tvCountry's tag. With no pick yet, the list gets no adapter and the popup
                // opens empty.
                if (statelookupHash.get(tvCountry.getTag()) != null) {

                    lv_dropdown.setAdapter(new ArrayAdapter<StateLookupResponse>(this, android.R.layout.simple_list_item_1, statelookupHash.get(tvCountry.getTag())));
                    lv_dropdown.setTag(statelookupHash.get(tvCountry.getTag()));

                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (selecteddropdownid == R.id.tvCity) {
            try {
                strings = new String[]{"Hyderabad", "secunderabad", "Vijayawada", "Tirupati", "Vizag"};


                if (citylookupHash.get(tvState.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter<CityLookupResponse>(this, android.R.layout.simple_list_item_1, citylookupHash.get(tvState.getTag())));

                    lv_dropdown.setTag(citylookupHash.get(tvState.getTag()));

                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                strings = new String[]{"Ameerpet", "SR Nagar", "HimayathNagar", "Vanastalipuram", "LB Nagar", "DilshukNagar", "Hitech City", "Kondapur", "Jubilee Hills", "Banjara Hills"};

                if (locationlookupHash.get(tvCity.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter<LocationLookupResponse>(this, android.R.layout.simple_list_item_1, locationlookupHash.get(tvCity.getTag())));


                    lv_dropdown.setTag(locationlookupHash.get(tvCity.getTag()));

                }
            } catch (Exception e) {
                e.printStackTrace();

                return;
            }
        }

        // Copies the picked item into the field's text and tag. Picking a country, state or city
        // clears the filtered map one level down and refills it for the new parent, so the next
        // dropdown shows only its children. Currency and consulting minutes keep the chosen string
        // itself as the tag.
        lv_dropdown.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View itemView, int i, long l) {
                if (selecteddropdownid == R.id.tvCountry) {

                    ((TextView) view).setText(countryLookup.get(i).getCountryDesc());
                    view.setTag(countryLookup.get(i));
                    statelookupHash.clear();
                    addStates(countryLookup.get(i));
                } else if (selecteddropdownid == R.id.tvState) {
                    // The filtered list is fetched again with the same country key used to fill
                    // the dropdown, so position i indexes the list that was shown.
                    ArrayList<StateLookupResponse> respon = statelookupHash.get(tvCountry.getTag());
                    ((TextView) view).setText(respon.get(i).getStateDesc());
                    view.setTag(respon.get(i));
                    citylookupHash.clear();
                    addCities(respon.get(i));
                } else if (selecteddropdownid == R.id.tvCity) {
                    ArrayList<CityLookupResponse> respon = citylookupHash.get(tvState.getTag());
                    ((TextView) view).setText(respon.get(i).getCityIDDesc());
                    view.setTag(respon.get(i));
                    locationlookupHash.clear();
                    addLocations(respon.get(i));
                } else if (selecteddropdownid == R.id.tvLocation) {
                    ArrayList<LocationLookupResponse> respon = locationlookupHash.get(tvCity.getTag());
                    ((TextView) view).setText(respon.get(i).getLocationIDDesc());
                    view.setTag(respon.get(i));
                } else if (selecteddropdownid == R.id.tvCurrency) {
                    String[] arraystring = (String[]) lv_dropdown.getTag();
                    ((TextView) view).setText(arraystring[i]);
                    view.setTag(arraystring[i]);

                } else if (selecteddropdownid == R.id.tvAvgConsulting) {
                    String[] arraystring = (String[]) lv_dropdown.getTag();
                    ((TextView) view).setText(arraystring[i]);
                    view.setTag(arraystring[i]);

                }

                popupWindow.dismiss();
            }
        });

        // The popup sits at the field's screen x and just below its bottom edge (y plus its
        // height). It is 30 pixels wider than the field and 295 pixels tall, and being focusable
        // it takes focus while open.
        popupWindow = new PopupWindow(this);
        popupWindow.setContentView(inflate);
        popupWindow.setWidth(view.getWidth() + 30);
        popupWindow.setHeight(295);
        popupWindow.setFocusable(true);
        int OFFSET_X = 0;
        int OFFSET_Y = view.getHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, point.x + OFFSET_X, point.y + OFFSET_Y);
    }

    /**
     * Keeps each location for which equals(city) returns true and stores the result under that
     * city, so which entries match depends on the lookup classes' equals. locationLookup must have
     * loaded.
     */
    private void addLocations(CityLookupResponse cityLookupResponse) {
        ArrayList<LocationLookupResponse> respon = new ArrayList<>();
        for (LocationLookupResponse state : locationLookup) {

            if (state.equals(cityLookupResponse)) {
                respon.add(state);
            }
        }
        locationlookupHash.put(cityLookupResponse, respon);
    }

    /**
     * Same filtering as addLocations, for the cities under the chosen state. cityLookup must have
     * loaded.
     */
    private void addCities(StateLookupResponse stateLookupResponse) {
        ArrayList<CityLookupResponse> respon = new ArrayList<>();
        for (CityLookupResponse state : cityLookup) {

            if (state.equals(stateLookupResponse)) {
                respon.add(state);
            }
        }
        citylookupHash.put(stateLookupResponse, respon);

    }

    /**
     * Same filtering, for the states under the chosen country. stateLookup must have loaded.
     */
    private void addStates(CountryLookupResponse countryLookupResponse) {
        ArrayList<StateLookupResponse> respon = new ArrayList<>();
        for (StateLookupResponse state : stateLookup) {

            if (state.equals(countryLookupResponse)) {
                respon.add(state);
            }
        }
        statelookupHash.put(countryLookupResponse, respon);

    }

    /**
     * Sends the about-tab update. On success the stored profile is replaced only when the reply
     * has at least one doctor, after which the tabs are rebuilt and the pager moves to page 1, the
     * ABOUT tab. The loader is hidden on both outcomes.
     */
    private void callAboutUpdate(DoctorAboutUpdateRequest doctorAboutUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.backend.example").doctorAboutUpdate(doctorAboutUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDocterResponses, Response response) {
                showToast("Success");
                if (getDocterResponses != null) {
                    if (getDocterResponses.getArrdoctors() != null && !getDocterResponses.getArrdoctors().isEmpty()) {
                        doctorLoginResponse = getDocterResponses;
                        resetProfile();
                        viewPager.setCurrentItem(1);
                    }
                }
                hideLoader();
            }
        });
    }

    /**
     * Collects the non-blank rows of llContainer into the map, with keys counted over kept rows,
     * so rows A, blank and B give {0=A, 1=B}. Values keep their original spacing, and only the
     * blank test trims.
     */
    private void getValuesAndAdd(LinkedHashMap<Integer, String> services) {
        int itemposition = 0;
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View chileView = llContainer.getChildAt(i);
            EditText etMultiple = (EditText) chileView.findViewById(R.id.etMultiple);
            if (!etMultiple.getText().toString().trim().isEmpty()) {
                services.put(itemposition, etMultiple.getText().toString());
                itemposition++;
            }
        }
    }

    /**
     * Same flow as callAboutUpdate for the others tab, ending on page 2, the OTHERS tab.
     */
    private void callOthersUpdate(DoctorOthersUpdateRequest doctorOthersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.backend.example").doctorOthersUpdate(doctorOthersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDocterResponses, Response response) {
                showToast("Success");
                if (getDocterResponses != null) {
                    if (getDocterResponses.getArrdoctors() != null && !getDocterResponses.getArrdoctors().isEmpty()) {
                        doctorLoginResponse = getDocterResponses;
                        resetProfile();
                        viewPager.setCurrentItem(2);
                    }
                }
                hideLoader();
            }
        });
    }

    /**
     * Overload for OthersUpdateRequest. Any non-null reply replaces the profile without checking
     * its doctor list, and no page is selected afterwards.
     */
    private void callOthersUpdate(OthersUpdateRequest othersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.backend.example").doctorOthersUpdate(othersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDocterResponses, Response response) {
                showToast("Success");
                if (getDocterResponses != null) {
                    doctorLoginResponse = getDocterResponses;
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    /**
     * Rebuilds everything shown from doctorLoginResponse: a new pager adapter with fresh
     * fragments, the header name, experience, specialities and qualifications, the tab colours and
     * fonts, and the profile picture. It needs at least one doctor in the response and the
     * speciality map filled.
     */
    private void resetProfile() {
        setupViewPager(viewPager);
        // Dr. is prefixed to the full name, and experience is shown as the raw value followed by
        // Years Experience.
        tv_doctor_name.setText("Dr." + doctorLoginResponse.getArrdoctors().get(0).getFullName());
        tv_experience.setText(doctorLoginResponse.getArrdoctors().get(0).getExp() + " Years Experience");
        if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD != null && !doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.isEmpty()) {
            StringBuilder specialityBuilder = new StringBuilder();
            // Descriptions are joined with commas and the final character is cut: codes for A and
            // B build A,B, which is shown as A,B.
            for (String specialitykey : doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.values()) {
                specialityBuilder.append(specialities.get(specialitykey) + ",");
            }
            String strSpeciality = specialityBuilder.toString();
            tv_doctor_speciality.setText(strSpeciality.substring(0, strSpeciality.length() - 1));
        } else {
            tv_doctor_speciality.setText("");
        }
        if (doctorLoginResponse.getArrdoctors().get(0).Qualification != null && !doctorLoginResponse.getArrdoctors().get(0).Qualification.isEmpty()) {
            // The value collection prints as [MBBS, MD], and stripping the brackets leaves MBBS,
            // MD.
            tv_qualification.setText(doctorLoginResponse.getArrdoctors().get(0).Qualification.values().toString().replace("[", "").replace("]", ""));
        } else {
            tv_qualification.setText("");
        }
        // setupWithViewPager builds the tabs from the pager adapter's page titles, so it must
        // follow setupViewPager.
        tabLayout.setupWithViewPager(viewPager);
        int tabIconColor = Color.parseColor("#284a5a");
        int tabDeselectIconColor = Color.parseColor("#3a6b83");
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
        tabLayout.setSelectedTabIndicatorHeight((int) (5 * 2));
        tabLayout.setTabTextColors(tabDeselectIconColor, tabIconColor);

        BaseActivity.setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_LIGHT);
        tv_doctor_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        final Drawable drawable = getResources().getDrawable(R.drawable.defult_profile_icon);

        // The picture is decoded through convertURLtoBitmap and scaled on a worker thread, then
        // applied with runOnUiThread, since views may only be touched on the UI thread. It is
        // scaled to a square the width of the default icon and rounded with half that width as
        // radius. With no image, the male or female icon is chosen from the doctor's gender.
        try {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (doctorLoginResponse.getArrdoctors().get(0).getProfileImage() != null) {
                        final Bitmap decodedByte = convertURLtoBitmap(String.valueOf(doctorLoginResponse.getArrdoctors().get(0).getProfileImage()));
                        if (decodedByte != null) {
                            Bitmap convertedBitmap = Bitmap.createScaledBitmap(decodedByte, drawable.getIntrinsicWidth(), drawable.getIntrinsicWidth(), true);
                            final Bitmap rounded = getRoundedRectBitmap(convertedBitmap, drawable.getIntrinsicWidth() / 2);
                            Log.e("Byte Code", "" + decodedByte);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (decodedByte != null) {
                                        iv_profile_icon.setImageBitmap(rounded);
                                    }
                                }
                            });
                        }
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (doctorLoginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M")) {
                                    iv_profile_icon.setImageResource(R.drawable.male);
                                } else {
                                    iv_profile_icon.setImageResource(R.drawable.female);
                                }
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the full profile and, on success, builds every request template from the first
     * doctor's id. The about and others templates share one DoctorDetails object, and the
     * consultation templates carry the doctor id as both doctor and user id. The failure toast
     * shows the same fixed text for any error.
     */
    private void callgetDoctor(int doctorId, String type, int docoterId) {
        showLoader("Loading");
        GetDoctorRequest getDoctorRequest = new GetDoctorRequest();
        getDoctorRequest.setDoctorID(doctorId);
        getDoctorRequest.setUSRType(type);
        getDoctorRequest.setUSRId(docoterId);
        RestClient.getAPI("https://api.backend.example").getDoctorDetails(getDoctorRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Invalid email or password");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDocterResponses, Response response) {
                if (getDocterResponses != null) {

                    doctorLoginResponse = getDocterResponses;
                    doctorOthersUpdateRequest = new DoctorOthersUpdateRequest();
                    doctorAboutUpdateRequest = new DoctorAboutUpdateRequest();
                    // Only ids are filled in here. The save handlers add the edited fields to
                    // clones of these templates.
                    doctorAboutUpdateRequest.setUSRId(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    doctorOthersUpdateRequest.setUSRId(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    DoctorDetails doctorDetails = new DoctorDetails();
                    doctorDetails.setDoctorID(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    doctorOthersUpdateRequest.setDoctorDetails(doctorDetails);
                    doctorAboutUpdateRequest.setDoctorDetails(doctorDetails);

                    addDoctorConsultationReq = new AddDoctorConsultationReq();
                    addDoctorConsultationReq.setDoctorID(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    addDoctorConsultationReq.setUSRId(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    doctorConsultationReq = new UpdateDoctorConsultationReq();
                    doctorConsultationReq.setDoctorID(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    doctorConsultationReq.setUSRId(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
                    // When there is an address at SELECTED_CLINIC_POSITION, slot updates default
                    // to that clinic.
                    if (doctorLoginResponse.getArrdoctorAddress() != null && doctorLoginResponse.getArrdoctorAddress().size() > ApplicationConstants.SELECTED_CLINIC_POSITION) {
                        doctorConsultationReq.setAddressID(doctorLoginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
                    }
                    // resetProfile runs after the templates exist, so the tabs' edit buttons and
                    // Save find them ready.
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    /**
     * Copies speciality id to description from the lookup held in LoginResponse. The map is left
     * empty when that lookup or its list is absent.
     */
    private void initializespecialities() {
        if (LoginResponse.patientLookupResponse != null) {

            if (LoginResponse.patientLookupResponse.getSpecialityTypeArrayList() != null && !LoginResponse.patientLookupResponse.getSpecialityTypeArrayList().isEmpty()) {
                for (PatientLookupResponse.DoctorSpecialityType model : LoginResponse.patientLookupResponse.getSpecialityTypeArrayList()) {
                    specialities.put(model.getDoctorSpecialityID(), model.getDoctorSpecialityDesc());
                }
            }
        }

    }

    /**
     * The order of addFragment calls fixes the page indices: 0 is PRACTICE, 1 is ABOUT and 2 is
     * OTHERS. The update callbacks select pages by these numbers.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(new PracticeFragment(), "PRACTICE");
        adapter.addFragment(new AboutFragment(), "ABOUT");
        adapter.addFragment(new OthersFragment(), "OTHERS");
        viewPager.setAdapter(adapter);
    }

    /**
     * One row per clinic address of the doctor. Each row shows the clinic logo, the name with its
     * active state, the doctor's first phone number, the address and today's slots at that clinic.
     * Touching the row's edit area opens the practice panel for that address.
     */
    public class PracticeAdapter extends BaseAdapter {

        private Context context;

        public PracticeAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {

            if (doctorLoginResponse.getArrdoctorAddress() != null && !doctorLoginResponse.getArrdoctorAddress().isEmpty()) {
                return doctorLoginResponse.getArrdoctorAddress().size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return doctorLoginResponse.getArrdoctorAddress().get(position);
        }

        @Override
        public long getItemId(int id) {
            return id;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Rows are inflated afresh on every call instead of reusing the recycled view.
            view = LayoutInflater.from(context).inflate(R.layout.myprofile_practice_cell, viewGroup, false);

            final DoctorAddress doctorAddress = doctorLoginResponse.getArrdoctorAddress().get(position);
            LinearLayout llPracticeListCell = (LinearLayout) view.findViewById(R.id.llPracticeListCell);
            TextView tv_hospital_name = (TextView) view.findViewById(R.id.tv_hospital_name);
            TextView tv_doctor_location = (TextView) view.findViewById(R.id.tv_doctor_location);
            TextView tv_doctor_phone = (TextView) view.findViewById(R.id.tv_doctor_phone);
            TextView tv_available_times = (TextView) view.findViewById(R.id.tv_available_times);
            TextView tv_fee = (TextView) view.findViewById(R.id.tv_fee);
            RelativeLayout rlLocation = (RelativeLayout) view.findViewById(R.id.rlLocation);
            RelativeLayout rlTimings = (RelativeLayout) view.findViewById(R.id.rlTimings);
            LinearLayout llCallNow = (LinearLayout) view.findViewById(R.id.llCallNow);
            LinearLayout llFee = (LinearLayout) view.findViewById(R.id.llFee);
            LinearLayout llPracticeEdit = (LinearLayout) view.findViewById(R.id.llPracticeEdit);
            final ImageView iv_profile_icon = (ImageView) view.findViewById(R.id.iv_profile_icon);
            // Acts on ACTION_UP only and returns true for every event, so the edit area consumes
            // all its touches. selecteid becomes the llPracticeEdit id, which routes the Save
            // button to callAddDoctorPractice.
            llPracticeEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        selecteid = view.getId();
                        showPracticeEdit(doctorAddress);
                    }
                    return true;
                }
            });
            // The first clinic document is treated as the logo only when its file name is Logo. It
            // is then loaded at 100 by 100 with a hospital placeholder.
            ClinicImages clinicImages = doctorAddress.getExtDetails().getClinicImages();

            if (clinicImages != null) {
                if (clinicImages.getArrayClinivdocuments() != null && !clinicImages.getArrayClinivdocuments().isEmpty()) {
                    if (clinicImages.getArrayClinivdocuments().get(0).getFileName() != null && clinicImages.getArrayClinivdocuments().get(0).getFileName().equalsIgnoreCase("Logo")) {
                        Picasso.with(MyProfile.this)
                                .load(clinicImages.getArrayClinivdocuments().get(0).getFileURL())
                                .placeholder(R.drawable.hospital_icon_pro)   // optional
                                .resize(100, 100)
                                .into(iv_profile_icon);
                    }
                }
            }

            // Active is compared with Y ignoring case, and the clinic name gets (Active) or
            // (Inactive) appended.
            if (doctorAddress.getActive().equalsIgnoreCase("Y")) {
                tv_hospital_name.setText(doctorAddress.getClinicName() + " (Active)");
            } else {
                tv_hospital_name.setText(doctorAddress.getClinicName() + " (Inactive)");
            }
            tv_hospital_name.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            // Every clinic row shows the doctor's first phone number, whatever the clinic.
            tv_doctor_phone.setText("" + doctorLoginResponse.getArrdoctorPhones().get(0).getPhNumber());
            if (doctorAddress.getAddress1() != null) {
                tv_doctor_location.setText(doctorAddress.getAddress1() + " " + doctorAddress.getAddress2());
            } else {
                tv_doctor_location.setText(doctorAddress.getAddress2());
            }

            // Collects today's slots for this clinic only, each as start-end followed by a comma
            // and a newline, and inactive ones get (Inactive) in the visible text. The fee shown
            // comes from the last matching slot.
            StringBuilder activetiming = new StringBuilder();
            StringBuilder tiemings = new StringBuilder();
            for (DoctorConsultation doctorConsultation : doctorLoginResponse.getArrdoctorConsultation()) {
                if (doctorAddress.getAddressID() == doctorConsultation.getAddressID()) {
                    if (doctorConsultation.getDayCD().equalsIgnoreCase(TODAY_CD)) {
                        tv_fee.setText(""+doctorConsultation.getFees());
                        if (doctorConsultation.getActive().equalsIgnoreCase("Y")) {
                            tiemings.append(doctorConsultation.getStartTime() + "-" + doctorConsultation.getEndTime() + ",\n");
                            activetiming.append(doctorConsultation.getStartTime() + "-" + doctorConsultation.getEndTime() + ",\n");
                        } else {
                            tiemings.append(doctorConsultation.getStartTime() + "-" + doctorConsultation.getEndTime() + ",\n");
                            activetiming.append(doctorConsultation.getStartTime() + "-" + doctorConsultation.getEndTime() + "(Inactive)" + ",\n");
                        }
                    }
                }
            }

            // Cuts the text at the last comma to drop the trailing separator. Mon with 10:00-12:00
            // and 14:00-16:00 shows Mon 10:00-12:00, on one line and 14:00-16:00 on the next.
            if (!activetiming.toString().isEmpty()) {
                int index = activetiming.toString().lastIndexOf(",");
                tv_available_times.setText(TODAY_CD + " " + activetiming.toString().substring(0, index));
            } else {
                tv_available_times.setText("Today not available");
            }


            BaseActivity.setSpecificTypeFace(llPracticeListCell, ApplicationConstants.WALSHEIM_LIGHT);
            BaseActivity.setSpecificTypeFaceForView(tv_hospital_name, ApplicationConstants.WALSHEIM_MEDIUM);

            return view;
        }
    }

    /**
     * Practice tab. It lists clinics through PracticeAdapter, and its add icon opens the practice
     * panel with no address, which puts the panel in new-clinic mode.
     */
    @SuppressLint("ValidFragment")
    public class PracticeFragment extends Fragment {

        private ListView lv_day_calendar;
        private ImageView ivAddPractice;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_practice, container, false);
            lv_day_calendar = (ListView) rootView.findViewById(R.id.lv_day_calendar);
            ivAddPractice = (ImageView) rootView.findViewById(R.id.ivAddPractice);

            // The adapter reads doctorLoginResponse directly, so a rebuilt pager shows the latest
            // profile.
            lv_day_calendar.setAdapter(new PracticeAdapter(MyProfile.this));

            ivAddPractice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showPracticeEdit(null);
                }
            });
            return rootView;
        }
    }

    /**
     * About tab. It shows the about text, specialities, education and services from the current
     * profile, and wires the four edit buttons to the About, education or shared list panel.
     */
    @SuppressLint("ValidFragment")
    public class AboutFragment extends Fragment {

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.myprofile_about, container, false);
            final TextView tv_about_doctor = (TextView) rootView.findViewById(R.id.tv_about_doctor);
            TextView tv_specialization = (TextView) rootView.findViewById(R.id.tv_specialization);
            TextView tv_education = (TextView) rootView.findViewById(R.id.tv_education);
            TextView tv_services = (TextView) rootView.findViewById(R.id.tv_services);
            LinearLayout llAboutEdit = (LinearLayout) rootView.findViewById(R.id.llAboutEdit);
            LinearLayout llSpecializationsEdit = (LinearLayout) rootView.findViewById(R.id.llSpecializationsEdit);
            LinearLayout llEducationEdit = (LinearLayout) rootView.findViewById(R.id.llEducationEdit);
            LinearLayout llServicesEdit = (LinearLayout) rootView.findViewById(R.id.llServicesEdit);
            // Opens the About panel prefilled from the doctor record: the gender icons, the about
            // text as currently displayed, and the DOB formatted as yyyy-MM-dd. The Calendar is
            // also kept as etDOB's tag.
            llAboutEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selecteid = view.getId();
                    Doctor doctor = doctorLoginResponse.getArrdoctors().get(0);
                    etUpdate.setHint("About");
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    if (doctor.getGender().equalsIgnoreCase("M")) {
                        isMale = true;
                        ivMale.setBackgroundResource(R.drawable.male_selected);
                        ivFemale.setBackgroundResource(R.drawable.female_unselected);
                    } else {
                        isMale = false;
                        ivFemale.setBackgroundResource(R.drawable.female_selected);
                        ivMale.setBackgroundResource(R.drawable.male_unselected);
                    }
                    // The text is copied from the displayed view, which ends each value with a
                    // newline, so the edit field starts with that trailing newline.
                    etAbout.setText("" + tv_about_doctor.getText().toString());
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    Calendar cal = Calendar.getInstance(Locale.getDefault());
                    // getDOB is read as epoch milliseconds and formatted in the device's default
                    // time zone.
                    cal.setTimeInMillis(doctor.getDOB());
                    etDOB.setText("" + sdf.format(cal.getTime()));
                    etDOB.setTag(cal);

                    llAboutUs.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llAboutUs.startAnimation(slide_up);
                    etUpdate.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(100);
                    etUpdate.setFilters(filterArray);
                }
            });

            // Opens the shared list panel with one row per current speciality description and a
            // blank row at the end, with etService limited to 32 characters. llContainer is
            // cleared first so rows from an earlier panel do not remain.
            llSpecializationsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContainer.removeAllViews();
                    selecteid = view.getId();
                    etService.setHint("Please enter your Specializations");
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llService.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llService.startAnimation(slide_up);
                    etService.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(32);
                    etService.setFilters(filterArray);

                    Doctor doctor = doctorLoginResponse.getArrdoctors().get(0);
                    if (doctor.SpecialityCD != null && !doctor.SpecialityCD.isEmpty()) {
                        for (String specialitykey : doctor.SpecialityCD.values()) {
                            addtoContainer(specialities.get(specialitykey));
                        }
                    }
                    addtoContainer("");


                }
            });


            // Opens the education panel with one row per education entry plus one more for an
            // empty DoctorEducation, whose missing name yields four blank fields.
            llEducationEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llEduContainer.removeAllViews();
                    selecteid = v.getId();
                    etUpdate.setHint("Please enter your Education");
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llEducationContainer.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llEducationContainer.startAnimation(slide_up);
                    if (doctorLoginResponse.getArrdoctorEducation() != null && !doctorLoginResponse.getArrdoctorEducation().isEmpty()) {
                        for (DoctorEducation doctorEducation : doctorLoginResponse.getArrdoctorEducation()) {
                            addtoEducation(doctorEducation);
                        }
                    }
                    addtoEducation(new DoctorEducation());

                }
            });
            // Same list panel for services, prefilled from doctor.Services with a trailing blank
            // row.
            llServicesEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    llContainer.removeAllViews();
                    selecteid = view.getId();
                    etService.setHint("Please enter your Services");
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llService.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llService.startAnimation(slide_up);
                    etService.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(32);
                    etService.setFilters(filterArray);
                    Doctor doctor = doctorLoginResponse.getArrdoctors().get(0);
                    if (doctor.Services != null && !doctor.Services.isEmpty()) {
                        for (String services : doctor.Services.values()) {
                            addtoContainer(services);
                        }
                    }
                    addtoContainer("");


                }
            });

            if (etServiceWatcher != null) {
                etService.removeTextChangedListener(etServiceWatcher);
            }
            // While etService holds any text, every change to it appends a new empty row to
            // llContainer.
            etServiceWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
                    final LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                            (Context.LAYOUT_INFLATER_SERVICE);
                    if (etService.getText().toString().length() >= 1) {
                        final View addView = layoutInflater.inflate(R.layout.multiple_views, null);
                        final TextInputLayout tvField = (TextInputLayout) addView.findViewById(R.id.tvMultiple);
                        final EditText EtField = (EditText) addView.findViewById(R.id.etMultiple);
                        llContainer.addView(addView);

                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
            etService.addTextChangedListener(etServiceWatcher);
            // Each display text lists one value per line, in the map's iteration order. A text is
            // left unset when its map is null or empty.
            Doctor doctor = doctorLoginResponse.getArrdoctors().get(0);
            if (doctor.Services != null && !doctor.Services.isEmpty()) {
                StringBuilder services = new StringBuilder();
                for (String value : doctor.Services.values()) {
                    services.append(value + "\n");
                }
                tv_services.setText(services.toString());
            }
            if (doctor.SpecialityCD != null && !doctor.SpecialityCD.isEmpty()) {
                StringBuilder specializations = new StringBuilder();
                for (String specialitykey : doctor.SpecialityCD.values()) {
                    specializations.append(specialities.get(specialitykey) + "\n");
                }
                tv_specialization.setText(specializations.toString());
            }


            if (doctor.About != null && !doctor.About.isEmpty()) {
                StringBuilder about = new StringBuilder();
                for (String value : doctor.About.values()) {
                    about.append(value + "\n");
                }
                tv_about_doctor.setText(about.toString());
            }
            if (doctorLoginResponse.getArrdoctorEducation() != null && !doctorLoginResponse.getArrdoctorEducation().isEmpty()) {
                StringBuilder educations = new StringBuilder();
                for (DoctorEducation value : doctorLoginResponse.getArrdoctorEducation()) {
                    // Only education names are shown on the tab. Institute and years appear in the
                    // edit panel.
                    educations.append(value.getEducationName() + "\n");
                }
                tv_education.setText(educations.toString());
            }
            BaseActivity.setSpecificTypeFace(rootView, ApplicationConstants.WALSHEIM_LIGHT);
            return rootView;
        }

    }

    /**
     * Others tab. It shows memberships, awards and publications and opens the shared list panel
     * for each, prefilled with current values and a trailing blank row. Memberships and awards
     * come from the Doctor maps, and publications come from the response's publishing list.
     */
    @SuppressLint("ValidFragment")
    public class OthersFragment extends Fragment {


        private TextView tv_awards2, tv_membership_name, tv_publication_name;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.myprofile_others, container, false);

            tv_membership_name = (TextView) rootView.findViewById(R.id.tv_membership_name);
            tv_awards2 = (TextView) rootView.findViewById(R.id.tv_awards2);
            tv_publication_name = (TextView) rootView.findViewById(R.id.tv_publication_name);
            LinearLayout llMemberShipsEdit = (LinearLayout) rootView.findViewById(R.id.llMemberShipsEdit);
            LinearLayout llAwardsEdit = (LinearLayout) rootView.findViewById(R.id.llAwardsEdit);
            LinearLayout llPublicationsEdit = (LinearLayout) rootView.findViewById(R.id.llPublicationsEdit);

            // Captured once when the view is created, so the edit handlers see the profile as of
            // the last rebuild.
            final Doctor doctor = doctorLoginResponse.getArrdoctors().get(0);

            llMemberShipsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContainer.removeAllViews();
                    selecteid = v.getId();
                    etService.setHint("Please enter your Services");
                    selecteid = v.getId();
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llService.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llService.startAnimation(slide_up);
                    etService.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(32);
                    etService.setFilters(filterArray);
                    if (doctor.Membership != null && !doctor.Membership.isEmpty()) {
                        for (String membership : doctor.Membership.values()) {
                            addtoContainer(membership);
                        }
                    }
                    addtoContainer("");

                }
            });
            llPublicationsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContainer.removeAllViews();
                    selecteid = v.getId();
                    etService.setHint("Please enter your Publications");
                    selecteid = v.getId();
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llService.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llService.startAnimation(slide_up);
                    etService.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(32);
                    etService.setFilters(filterArray);
                    if (doctorLoginResponse.getArrdoctorPublishing() != null && !doctorLoginResponse.getArrdoctorPublishing().isEmpty()) {
                        for (DoctorPublishing doctorPublishing : doctorLoginResponse.getArrdoctorPublishing()) {
                            addtoContainer(doctorPublishing.getName());
                        }
                    }
                    addtoContainer("");

                }
            });
            llAwardsEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llContainer.removeAllViews();
                    selecteid = v.getId();
                    etService.setHint("Please enter your Awards");
                    selecteid = v.getId();
                    llMenu.setVisibility(View.GONE);
                    tv_title.setText("UPDATE PROFILE");
                    llService.setVisibility(View.VISIBLE);
                    llBack.setVisibility(View.VISIBLE);
                    llSave.setVisibility(View.VISIBLE);
                    ivBack.setBackgroundResource(R.drawable.close_icon);
                    llService.startAnimation(slide_up);
                    etService.setLines(1);
                    InputFilter[] filterArray = new InputFilter[1];
                    filterArray[0] = new InputFilter.LengthFilter(32);
                    etService.setFilters(filterArray);
                    if (doctor.Awards != null && !doctor.Awards.isEmpty()) {
                        for (String memberships : doctor.Awards.values()) {
                            addtoContainer(memberships);
                        }
                    }
                    addtoContainer("");
                }
            });
            if (doctor.Awards != null && !doctor.Awards.isEmpty()) {
                StringBuilder awards = new StringBuilder();
                for (String value : doctor.Awards.values()) {
                    awards.append(value + "\n");
                }
                tv_awards2.setText(awards.toString());
            }
            if (doctor.Membership != null && !doctor.Membership.isEmpty()) {
                StringBuilder memberShip = new StringBuilder();
                for (String value : doctor.Membership.values()) {
                    memberShip.append(value + "\n");
                }
                tv_membership_name.setText(memberShip.toString());
            }

            if (doctorLoginResponse.getArrdoctorPublishing() != null && !doctorLoginResponse.getArrdoctorPublishing().isEmpty()) {
                StringBuilder publications = new StringBuilder();
                for (DoctorPublishing doctorPublishing : doctorLoginResponse.getArrdoctorPublishing()) {
                    publications.append(doctorPublishing.getName() + "\n");
                }
                tv_publication_name.setText(publications.toString());
            }

            BaseActivity.setSpecificTypeFace(rootView, ApplicationConstants.WALSHEIM_LIGHT);
            return rootView;
        }
    }

    /**
     * Pager adapter built on two parallel lists, so a fragment and its title always share an
     * index.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }


        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Adds one education row to llEduContainer. An entry with no education name gives four empty
     * fields. Otherwise From and To come from splitting getFullName() on a hyphen, so 2001-2005
     * gives 2001 and 2005, and both fall back to empty when that step throws for any reason.
     */
    private void addtoEducation(DoctorEducation doctorEducation) {

        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        final View addView = layoutInflater.inflate(R.layout.multiple_education, null);
        final EditText etStudy = (EditText) addView.findViewById(R.id.etStudy);
        final EditText etInstutation = (EditText) addView.findViewById(R.id.etInstutation);
        final EditText etFrom = (EditText) addView.findViewById(R.id.etFrom);
        final EditText etTo = (EditText) addView.findViewById(R.id.etTo);
        if (doctorEducation.getEducationName() == null) {
            etStudy.setText("");
            etInstutation.setText("");
            etFrom.setText("");
            etTo.setText("");
        } else {
            etStudy.setText(doctorEducation.getEducationName());
            etInstutation.setText(doctorEducation.getInstituteName());
            try {
                String[] values = doctorEducation.getFullName().split("-");
                etFrom.setText(values[0]);
                etTo.setText(values[1]);

            } catch (Exception ex) {
                etFrom.setText("");
                etTo.setText("");
                ex.printStackTrace();
            }
        }
        llEduContainer.addView(addView);
    }

    /**
     * Adds one text row to llContainer, with a watcher that keeps the list growing. Typing into
     * the last row appends a new blank row, so the list ends in an empty row once anything is
     * typed. When any row becomes empty, the container's last child is removed.
     */
    private void addtoContainer(final String strvalue) {

        final LayoutInflater layoutInflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);

        final View addView = layoutInflater.inflate(R.layout.multiple_views, null);
        final TextInputLayout tvField = (TextInputLayout) addView.findViewById(R.id.tvMultiple);
        final EditText EtField = (EditText) addView.findViewById(R.id.etMultiple);
        EtField.setText(strvalue);
        llContainer.addView(addView);

        EtField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {

                if (sequence.toString().length() >= 1) {
                    // indexOf with the captured row view tells whether the edited row is still the
                    // last one, so editing an earlier row adds nothing.
                    if (llContainer.getChildCount() - 1 == llContainer.indexOfChild(addView)) {
                        addtoContainer("");
                    }
                } else {
                    llContainer.removeViewAt(llContainer.getChildCount() - 1);
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Sets the focus, enabled and click state of the EditTexts that are direct children of the
     * layout only, so nested ones are not reached. A null layout does nothing.
     */
    public static void setEditTextEnabled(ViewGroup layout, boolean enabled) {
        if (layout != null) {
            for (int i = 0, count = layout.getChildCount(); i < count; i++) {
                View view = layout.getChildAt(i);

                if (view instanceof EditText) {
                    EditText text = (EditText) view;
                    text.setFocusable(enabled);

                    text.setEnabled(enabled);
                    text.setClickable(enabled);
                    text.setFocusableInTouchMode(enabled);
                }
            }
        }
    }

    /**
     * Sends one new active record per selected day for the clinic held in
     * llPracticeEditContainer's tag, which must be set. Fees and minutes per case are copied from
     * the doctor's first consultation across all clinics. On success the consultation list is
     * replaced by the reply's list and the grid is rebuilt, while the form keeps its values.
     */
    private void callAddDoctorConsultation() {
        showLoader("");
        try {
            final DoctorAddress doctorAddress = (DoctorAddress) llPracticeEditContainer.getTag();
            int doctorId = doctorLoginResponse.getArrdoctors().get(0).getDoctorID();
            // The clone keeps the template's doctor and user ids, and this method adds the records
            // and the address.
            AddDoctorConsultationReq addDoctorConsultationReq = (AddDoctorConsultationReq) this.addDoctorConsultationReq.clone();
            ArrayList<DoctorConsultationBase> arrayconsultationRecord = new ArrayList<>();
            for (String DAYCD : selectedDAYS) {
                DoctorConsultationBase consulationRecord = new DoctorConsultationBase();
                consulationRecord.setDoctorID(doctorId);
                consulationRecord.setActive("Y");
                // Day codes are upper-cased before sending, and both times are trimmed.
                consulationRecord.setDayCD(DAYCD.toUpperCase());
                consulationRecord.setEndTime(tvEndTime.getText().toString().trim());
                consulationRecord.setFees(doctorLoginResponse.getArrdoctorConsultation().get(0).getFees());
                consulationRecord.setMinPerCase(doctorLoginResponse.getArrdoctorConsultation().get(0).getMinPerCase());
                consulationRecord.setStartTime(tvStartTime.getText().toString().trim());
                arrayconsultationRecord.add(consulationRecord);
            }
            addDoctorConsultationReq.setArrayconsultationRecord(arrayconsultationRecord);
            addDoctorConsultationReq.setAddressID(doctorAddress.getAddressID());
            RestClient.getAPI("https://api.backend.example").addDoctorConsultation(addDoctorConsultationReq, new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse successCommonResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE", "" + response.getStatus());
                    if (successCommonResponse != null) {
                        // The reply's second consultation list replaces the stored one only when
                        // it is non-empty.
                        if (successCommonResponse.getArrdoctorConsultation2() != null && !successCommonResponse.getArrdoctorConsultation2().isEmpty()) {
                            doctorLoginResponse.setArrdoctorConsultation(successCommonResponse.getArrdoctorConsultation2());
                            updateDoctorTimeslots();
                        }
                    }
                    hideLoader();
                }
            });
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Resends the slot loaded by a grid tap, kept under tvActiveInactive's keyed tag, for every
     * selected day, with the form's times and the given active flag as Y or N. Each record reuses
     * that slot's AddressConsultID, fees and minutes. The address id defaults to the one chosen in
     * callgetDoctor and is replaced by the edited clinic's id when one is set.
     */
    private void callUpdateDoctorConsultation(HashMap<String, ArrayList<DoctorConsultation>> doctorDatTimeslots, char ACTIVE) {
        showLoader("");
        try {
            // Initial capacity 7, one record per possible day.
            ArrayList<DoctorConsultationBase> arrayconsultationRecord = new ArrayList<>(7);
            UpdateDoctorConsultationReq doctorConsultationReq = (UpdateDoctorConsultationReq) this.doctorConsultationReq.clone();
            DoctorAddress editedAddress = (DoctorAddress) llPracticeEditContainer.getTag();
            if (editedAddress != null) {
                doctorConsultationReq.setAddressID(editedAddress.getAddressID());
            }
            for (String dayName : selectedDAYS) {
                DoctorConsultation doctorConsultation = (DoctorConsultation) tvActiveInactive.getTag(R.id.tvActiveInactive);
                DoctorConsultationBase consulationRecord = new DoctorConsultationBase();
                consulationRecord.setDoctorID(doctorConsultation.getDoctorID());
                consulationRecord.setActive(ACTIVE + "");
                consulationRecord.setDayCD(dayName);
                consulationRecord.setEndTime(tvEndTime.getText().toString());
                consulationRecord.setFees(doctorConsultation.getFees());
                consulationRecord.setMinPerCase(doctorConsultation.getMinPerCase());
                consulationRecord.setStartTime(tvStartTime.getText().toString());
                consulationRecord.setAddressConsultID(doctorConsultation.getAddressConsultID());
                arrayconsultationRecord.add(consulationRecord);
            }

            doctorConsultationReq.setArrayconsultationRecord(arrayconsultationRecord);

            final RestCallback<GetDoctorResponse> getDoctorResponseRestCallback = new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse successCommonResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE", "" + response.getStatus());
                    if (successCommonResponse != null) {
                        if (successCommonResponse.getArrdoctorConsultation2() != null && !successCommonResponse.getArrdoctorConsultation2().isEmpty()) {
                            doctorLoginResponse.setArrdoctorConsultation(successCommonResponse.getArrdoctorConsultation2());
                            updateDoctorTimeslots();
                        }
                    }
                    hideLoader();
                }
            };

            RestClient.getAPI("https://api.backend.example").updateDoctorConsultation(doctorConsultationReq, getDoctorResponseRestCallback);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Regroups the profile's consultations by day on a worker thread and draws them on the UI
     * thread. All seven day keys are created first so addWeekTimeSlots can read each one. Each
     * consultation's day code must equal one of those keys exactly, because the map lookup is
     * case-sensitive. For a new clinic no slots are gathered and only the loader is hidden.
     */
    private void updateDoctorTimeslots() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                doctorDAYtimeslots = new HashMap<>();
                doctorDAYtimeslots.put("SUN", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("MON", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("TUE", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("WED", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("THU", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("FRI", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("SAT", new ArrayList<DoctorConsultation>(10));
                if (!isNewclinic) {
                    // Slots are filtered by the clinic being edited, the address on
                    // llPracticeEditContainer's tag.
                    int clinicid = ((DoctorAddress) llPracticeEditContainer.getTag()).getAddressID();

                    for (DoctorConsultation doctorConsultation : doctorLoginResponse.getArrdoctorConsultation()) {
                        if (clinicid == doctorConsultation.getAddressID()) {
                            doctorDAYtimeslots.get(doctorConsultation.getDayCD()).add(doctorConsultation);
                        }
                    }

                    // Drawing goes through runOnUiThread because the grouping ran on a worker
                    // thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addWeekTimeSlots(doctorDAYtimeslots);
                            hideLoader();

                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoader();
                        }
                    });

                }
            }
        }).start();
    }

    /**
     * Leaves select mode and hides the delete and share icons, but each document's isselected flag
     * stays as it is. The share handler depends on that, since it resets before it collects the
     * selection.
     */
    @Override
    public void resetClinicPhotos() {
        clinicImagesAdapter.setIsselectEnabled(false);
        clinicImagesAdapter.notifyDataSetChanged();
        totalimagesselected = 0;
        llImagePicker.setVisibility(View.GONE);
        llMenuicon.setVisibility(View.GONE);
        llrefresh.setVisibility(View.GONE);
    }

    /**
     * Opens the photo panel for the clinic in llPracticeEditContainer's tag, or for a blank
     * address when there is none, and prepares the upload template. The grid shows real photos
     * only: documents named Logo, empty or null are dropped. When none are left, a list of one
     * blank document is used and the adapter counts no extra cell, so the grid holds only the add
     * tile, next to the no-photos message.
     */
    @Override
    public void showAddPatientPhotos() {
        ivBack.setBackgroundResource(R.drawable.back_button_forgot);
        flEditClinincPhotos.setVisibility(View.VISIBLE);
        flEditClinincPhotos.startAnimation(slide_up);
        addClinicImageRequest = new AddClinicImageRequest();
        DoctorAddress address = (DoctorAddress) llPracticeEditContainer.getTag();
        if (address == null) {
            address = new DoctorAddress();
            address.setExtDetails(address.new ExtDetails());
        }
        addClinicImageRequest.setAddressID(address.getAddressID());
        addClinicImageRequest.setDoctorID(doctorLoginResponse.getArrdoctors().get(0).getDoctorID());
        if (address.getExtDetails().getClinicImages() != null) {
            final ClinicImages clinicImages = address.getExtDetails().getClinicImages();
            if (clinicImages.getArrayClinivdocuments() != null && !clinicImages.getArrayClinivdocuments().isEmpty()) {
                // Uses an explicit iterator so entries can be removed while looping. A document is
                // kept only when it has a non-empty name other than Logo.
                Iterator<ClinicDocuments> iterator = clinicImages.getArrayClinivdocuments().iterator();
                while (iterator.hasNext()) {
                    ClinicDocuments clinicDocuments = iterator.next();
                    String filename = clinicDocuments.getFileName();
                    if (filename != null && !filename.equalsIgnoreCase("Logo") && !filename.equalsIgnoreCase("")) {
                        continue;
                    }
                    iterator.remove();
                }
                if (clinicImages.getArrayClinivdocuments().isEmpty()) {
                    ClinicDocuments document = new ClinicDocuments();
                    document.setFileName("");
                    ArrayList<ClinicDocuments> ClinicImagesarray = new ArrayList<>();
                    ClinicImagesarray.add(document);
                    clinicImages.setArrayClinivdocuments(ClinicImagesarray);
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), false);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.VISIBLE);
                } else {
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), true);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.GONE);
                }
            } else {
                ClinicImages clinicImages2 = new ClinicImages();
                ClinicDocuments document = new ClinicDocuments();
                document.setFileName("");
                ArrayList<ClinicDocuments> ClinicImagesarray = new ArrayList<>();
                ClinicImagesarray.add(document);
                clinicImages2.setArrayClinivdocuments(ClinicImagesarray);
                address.getExtDetails().setClinicImages(clinicImages2);
                clinicImagesAdapter = new ClinicImagesAdapter(clinicImages2.getArrayClinivdocuments(), false);
                gv_ClinicImages.setAdapter(clinicImagesAdapter);
                llNoClinicPhotos.setVisibility(View.VISIBLE);
            }
            // Delete icon: gathers the documents marked isselected and asks the server to delete
            // them. Select mode ends right away, but the list changes only when the delete
            // succeeds.
            llrefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showLoader("");
                    ArrayList<ClinicDocuments> deleteClinicDocuments = new ArrayList<>();
                    for (ClinicDocuments clinicDocumentses : clinicImages.getArrayClinivdocuments()) {
                        if (clinicDocumentses.isselected) {
                            deleteClinicDocuments.add(clinicDocumentses);
                        }
                    }
                    if (!deleteClinicDocuments.isEmpty()) {
                        callDeleteClinicPhoto(deleteClinicDocuments, clinicImages);
                    }
                    resetClinicPhotos();
                }
            });
            // Share icon: each selected photo's displayed bitmap is written to the media store
            // under its file name, and the returned URIs go to a single ACTION_SEND chooser. A
            // photo whose view holds no bitmap throws and is skipped by the catch.
            llMenuicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    resetClinicPhotos();
                    ArrayList<Uri> selectedurllist = new ArrayList<>();
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/png");
                    for (ClinicDocuments clinicDocumentses : clinicImages.getArrayClinivdocuments()) {
                        if (clinicDocumentses.isselected) {
                            try {
                                ImageView iv = clinicDocumentses.getImageView();
                                Bitmap bitmap = ((BitmapDrawable) iv.getDrawable()).getBitmap();
                                selectedurllist.add(Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, clinicDocumentses.getFileName(), null)));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, selectedurllist);
                    startActivity(Intent.createChooser(share, "Share image via..."));
                }
            });

        } else {
            ClinicImages clinicImages = new ClinicImages();
            ClinicDocuments document = new ClinicDocuments();
            document.setFileName("");
            ArrayList<ClinicDocuments> ClinicImagesarray = new ArrayList<>();
            ClinicImagesarray.add(document);
            clinicImages.setArrayClinivdocuments(ClinicImagesarray);
            address.getExtDetails().setClinicImages(clinicImages);
            clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), false);
            gv_ClinicImages.setAdapter(clinicImagesAdapter);
            llNoClinicPhotos.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Deletes the given photos for the clinic held in llPracticeEditContainer's tag. On success it
     * removes those documents from the clinic's list and refreshes the grid, and on failure it
     * only logs.
     */
    private void callDeleteClinicPhoto(final ArrayList<ClinicDocuments> deleteClinicDocuments, final ClinicImages clinicImages) {
        int doctorId = doctorLoginResponse.getArrdoctors().get(0).getDoctorID();
        DoctorAddress doctorAddress = (DoctorAddress) llPracticeEditContainer.getTag();
        DeleteClinicPhotosRequest deleteClinicPhotosRequest = new DeleteClinicPhotosRequest();
        deleteClinicPhotosRequest.setDoctorID(doctorId);
        deleteClinicPhotosRequest.setAddressID(doctorAddress.getAddressID());
        // The names sent are the document numbers, in selection order.
        ArrayList<String> arraynames = new ArrayList<>(deleteClinicDocuments.size());
        for (ClinicDocuments clinicDocuments : deleteClinicDocuments) {
            arraynames.add(clinicDocuments.getDocumentNumber());
        }
        deleteClinicPhotosRequest.setArraynames(arraynames);
        RestClient.getAPI("https://api.backend.example").deleteClinicIamges(deleteClinicPhotosRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Log.e("Error", restError.getErrorMessage());
            }

            @Override
            public void success(String s, Response response) {
                hideLoader();
                clinicImages.getArrayClinivdocuments().removeAll(deleteClinicDocuments);
                clinicImagesAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Photo grid whose cell 0 is always the add-photo tile and whose cell n shows document n - 1.
     * With isshowextra the count is the list size plus one, so 3 photos give 4 cells. Without it
     * the count is the list size, so the one-blank-document list gives the add tile alone.
     */
    class ClinicImagesAdapter extends BaseAdapter {
        private ArrayList<ClinicDocuments> arrayClinivdocuments;
        private boolean isshowextra;
        /**
         * Every cell is sized to the add_photo drawable's intrinsic size, and photos are resized
         * to match.
         */
        private int height;
        private int width;

        public boolean isselectEnabled() {
            return isselectEnabled;
        }

        public void setIsselectEnabled(boolean isselectEnabled) {
            this.isselectEnabled = isselectEnabled;
        }

        /**
         * True while in multi-select mode. A long press turns it on, and it is cleared when the
         * last selection is removed, by resetClinicPhotos, or by a tap on the add tile.
         */
        private boolean isselectEnabled = false;

        public ClinicImagesAdapter(ArrayList<ClinicDocuments> arrayClinivdocuments, boolean isshowextra) {
            this.arrayClinivdocuments = arrayClinivdocuments;
            this.isshowextra = isshowextra;
            height = MyProfile.this.getResources().getDrawable(R.drawable.add_photo).getIntrinsicHeight();
            width = MyProfile.this.getResources().getDrawable(R.drawable.add_photo).getIntrinsicWidth();
        }

        @Override
        public int getCount() {
            return isshowextra ? arrayClinivdocuments.size() + 1 : arrayClinivdocuments.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(MyProfile.this).inflate(R.layout.clinic_photocell, null);
            final ImageView ivClinicPhoto = (ImageView) view.findViewById(R.id.ivClinicPhoto);
            final LinearLayout llSelectedClinic = (LinearLayout) view.findViewById(R.id.llSelectedClinic);
            llSelectedClinic.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            // Position 0 shows the add_photo drawable and carries no document.
            if (position == 0) {
                ivClinicPhoto.setImageDrawable(MyProfile.this.getResources().getDrawable(R.drawable.add_photo));

            } else {
                ClinicDocuments clinicDocuments = arrayClinivdocuments.get(position - 1);
                // Picasso loads the URL resized to the cell size, with add_photo as the
                // placeholder.
                Picasso.with(MyProfile.this)
                        .load(clinicDocuments.getFileURL())
                        .placeholder(R.drawable.add_photo)   // optional
                        .resize(width, height)
                        .into(ivClinicPhoto);
                // The cell's tag holds its document and the image view's tag holds its URL. The
                // add tile gets neither, which is how the click handler recognises it. The
                // document also keeps a reference to its image view, which the share handler
                // reads.
                view.setTag(clinicDocuments);
                ivClinicPhoto.setTag(clinicDocuments.getFileURL());
                clinicDocuments.setImageView(ivClinicPhoto);
                // The selection overlay shows only in select mode and only for documents marked
                // isselected, so after select mode ends, notifyDataSetChanged hides every overlay.
                if (isselectEnabled) {
                    if (clinicDocuments.isselected) {
                        llSelectedClinic.setVisibility(View.VISIBLE);
                    } else {
                        llSelectedClinic.setVisibility(View.GONE);
                    }
                } else {
                    llSelectedClinic.setVisibility(View.GONE);
                }
            }
            // A long press enters select mode and marks this cell if it is not already marked. It
            // then shows or hides the header's delete and share icons according to the running
            // count.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    OutsideTouchHandle();
                    isselectEnabled = true;
                    if (llSelectedClinic.getVisibility() == View.GONE) {
                        ((ClinicDocuments) view.getTag()).isselected = true;
                        llSelectedClinic.setVisibility(View.VISIBLE);
                        totalimagesselected++;
                    }
                    if (totalimagesselected > 0) {
                        llrefresh.setVisibility(View.VISIBLE);
                        ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);
                        llMenuicon.setVisibility(View.VISIBLE);
                        ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);
                    } else {
                        llrefresh.setVisibility(View.GONE);
                        llMenuicon.setVisibility(View.GONE);
                    }
                    return true;
                }
            });
            // In select mode, a tap toggles this photo and leaves select mode when the count drops
            // to 0. Outside select mode it opens the photo full size in a dialog that closes when
            // tapped. Tapping the add tile opens or closes the camera and gallery picker and
            // clears every selection.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    OutsideTouchHandle();
                    if (view.getTag() != null) {
                        ClinicDocuments clinicDocuments = (ClinicDocuments) view.getTag();
                        if (isselectEnabled) {
                            if (clinicDocuments.isselected == false) {
                                clinicDocuments.isselected = true;
                                llSelectedClinic.setVisibility(View.VISIBLE);
                                totalimagesselected++;
                            } else {

                                clinicDocuments.isselected = false;
                                llSelectedClinic.setVisibility(View.GONE);
                                totalimagesselected--;
                            }

                            if (totalimagesselected > 0) {
                                llrefresh.setVisibility(View.VISIBLE);
                                ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);
                                llMenuicon.setVisibility(View.VISIBLE);
                                ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);
                            } else {
                                isselectEnabled = false;
                                llrefresh.setVisibility(View.GONE);

                                llMenuicon.setVisibility(View.GONE);
                            }

                        } else {
                            final Context context = MyProfile.this;
                            final Dialog dialog = new Dialog(context);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setContentView(R.layout.photo);
                            dialog.setTitle("");


                            ImageView imageDialog = (ImageView) dialog.findViewById(R.id.imageDialog);
                            // A new LargeImageLoader is created with the application context for
                            // each photo opened, and it is stored in the public field.
                            largeimageLoader = new LargeImageLoader(context.getApplicationContext());
                            largeimageLoader.DisplayImage((String) ivClinicPhoto.getTag(), imageDialog);
                            dialog.show();
                            imageDialog.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }
                    } else {
                        isselectEnabled = false;
                        showPhotoGalleryAlertDialog();
                        for (ClinicDocuments clinicDocuments : arrayClinivdocuments) {
                            clinicDocuments.isselected = false;
                        }
                        notifyDataSetChanged();
                    }

                }
            });
            return view;
        }

        public ArrayList<ClinicDocuments> getArrayClinivdocuments() {
            return arrayClinivdocuments;
        }

        public void setArrayClinivdocuments(ArrayList<ClinicDocuments> arrayClinivdocuments) {
            this.arrayClinivdocuments = arrayClinivdocuments;
        }
    }

    /**
     * Both branches run on a worker thread. The image is JPEG-encoded at quality 90 into Base64,
     * decoded back to bytes and written to a temporary file only to measure its size, then
     * uploaded if the file is 5 MB or less. The camera branch uses the thumbnail bitmap in the
     * data extra, and the gallery branch loads the picked content URI.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera branch requires an extras bundle and the gallery branch a data URI. Any other
        // result, including a cancelled one, is ignored.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap photo = (Bitmap) data.getExtras().get("data");
                        String code = getStringImage(photo);

                        byte[] imageAsBytes = Base64.decode(code, Base64.DEFAULT);
                        File createFileinSDcard = createFileinSDcard(imageAsBytes);
                        if (checkFilesize(createFileinSDcard)) {
                            createFileinSDcard.delete();
                            callUploadClinicPhoto(code);
                        } else {
                            createFileinSDcard.delete();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });

                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            final Uri filePath = data.getData();
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        String code = getStringImage(bitmap);

                        byte[] imageAsBytes = Base64.decode(code, Base64.DEFAULT);

                        File createFileinSDcard = createFileinSDcard(imageAsBytes);
                        if (checkFilesize(createFileinSDcard)) {
                            // The temporary file is deleted on both paths once its size is checked.
                            createFileinSDcard.delete();
                            callUploadClinicPhoto(code);
                        } else {
                            createFileinSDcard.delete();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoader();
                                showToast("Unable to read the selected image.");
                            }
                        });
                    }
                }
            }).start();
        }
    }

    // Size in megabytes must not exceed 5
    private boolean checkFilesize(File createFileinSDcard) {
        // Fractional megabytes, so any file larger than 5 MB (5,242,880 bytes) is rejected.
        double kb = (createFileinSDcard.length() / 1024.0) / 1024.0;
        return kb <= 5;
    }

    /**
     * Writes the bytes to a new file, named after the current milliseconds with a png extension,
     * at the external storage root and returns it. Callers delete it after checking the size.
     */
    private File createFileinSDcard(byte[] imageAsBytes) throws IOException {
        File imagePath = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
        imagePath.createNewFile();
        FileOutputStream imgos = new FileOutputStream(imagePath);
        imgos.write(imageAsBytes);
        imgos.close();
        return imagePath;
    }

    /**
     * Compresses to JPEG at quality 90 and encodes with Base64.DEFAULT, which breaks the output
     * into lines. The size check in onActivityResult decodes it with the same flag.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        byte[] imageBytes = baos.toByteArray();

        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    @Override
    public void hideAddPatientPhotos() {
        flEditClinincPhotos.setVisibility(View.GONE);
        flEditClinincPhotos.startAnimation(slide_down);
    }

    /**
     * Toggles the camera and gallery panel with a slide animation and binds its two options, each
     * of which hides the panel before launching. Camera results come back under REQUEST_CAMERA and
     * gallery picks under REQUEST_GALLERY.
     */
    @Override
    public void showPhotoGalleryAlertDialog() {
        if (llImagePicker.getVisibility() == View.GONE) {
            llImagePicker.setVisibility(View.VISIBLE);
            llImagePicker.startAnimation(slide_up);
        } else {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutsideTouchHandle();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutsideTouchHandle();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

    }

    @Override
    public synchronized void handleSelectedPhoto(String filePath) {

    }

    /**
     * Clones the template set up by showAddPatientPhotos, so the panel must have been opened
     * first. It adds the Base64 image and a name made of the current milliseconds and uploads
     * them. onActivityResult calls it from its worker thread, and success shows a notice that the
     * file is being verified.
     */
    @Override
    public void callUploadClinicPhoto(String imageCode) {
        Log.e("ImageCode", imageCode);
        try {
            final AddClinicImageRequest addClinicImageRequest = (AddClinicImageRequest) this.addClinicImageRequest.clone();
            addClinicImageRequest.setImageStr(imageCode);
            addClinicImageRequest.setImageName("" + System.currentTimeMillis());

            RestClient.getAPI("https://api.backend.example").addClinicImage(addClinicImageRequest, new RestCallback<String>() {
                @Override
                public void failure(RestError restError) {
                    showToast("Failed");
                    hideLoader();
                }

                @Override
                public void success(String s, Response response) {
                    showToast("Success");
                    new SweetAlertDialog(MyProfile.this, SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("Success!")
                            .setContentText("Your file is being verified and will be uploaded shortly.")
                            .show();
                    hideLoader();
                }
            });
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the camera and gallery panel if it is showing. Most photo-panel actions call this
     * first so the panel does not stay open over them.
     */
    @Override
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * Opens the practice panel and stores the address, or null for a new clinic, in
     * llPracticeEditContainer's tag, which the slot, photo and delete calls read later. For an
     * existing address the fields are filled, and each location code is turned into its
     * description by finding a matching probe in the loaded lookup. When that fails, including
     * when the lookup has not loaded, the raw code is shown, except for the city, whose field is
     * left as it was.
     */
    private void showPracticeEdit(DoctorAddress doctorAddress) {
        if (doctorAddress == null) {
            isNewclinic = true;
        } else {
            isNewclinic = false;
        }
        llPracticeEditContainer.setTag(doctorAddress);
        llPracticeEditContainer.setVisibility(View.VISIBLE);
        llPracticeEditContainer.startAnimation(slide_up);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        if (doctorAddress != null) {

            edtClinicName.setText(doctorAddress.getClinicName());
            if (doctorAddress.getAddress2() != null) {
                edtClinicBuilding.setText("" + doctorAddress.getAddress2());
            }
            if (doctorAddress.getAddress1() != null) {
                edtClinicLocation.setText(doctorAddress.getAddress1());
            }
            if (doctorAddress.getCountry() != null) {
                // The probe carries only the id, so indexOf finds the entry whose equals matches
                // on it. A miss gives -1, and get then throws, which lands in the catch.
                CountryLookupResponse response = new CountryLookupResponse();
                response.setCountryID(doctorAddress.getCountry());
                try {
                    tvCountry.setText(countryLookup.get(countryLookup.indexOf(response)).getCountryDesc());
                } catch (Exception ex) {
                    tvCountry.setText(doctorAddress.getCountry());
                    ex.printStackTrace();
                }

            }
            if (doctorAddress.getState() != null) {
                StateLookupResponse response = new StateLookupResponse();
                response.setStateID(doctorAddress.getState());
                try {
                    tvState.setText(stateLookup.get(stateLookup.indexOf(response)).getStateDesc());
                } catch (Exception ex) {
                    tvState.setText(doctorAddress.getState());
                    ex.printStackTrace();
                }
            }
            if (doctorAddress.getLocation() != null) {
                LocationLookupResponse response = new LocationLookupResponse();
                response.setLocationID(doctorAddress.getLocation());
                try {
                    tvLocation.setText(locationLookup.get(locationLookup.indexOf(response)).getLocationIDDesc());
                } catch (Exception ex) {
                    tvLocation.setText(doctorAddress.getLocation());
                    ex.printStackTrace();
                }
            }
            if (doctorAddress.getCityTown() != null) {
                CityLookupResponse response = new CityLookupResponse();
                response.setCityID(doctorAddress.getCityTown());
                try {
                    tvCity.setText(cityLookup.get(cityLookup.indexOf(response)).getCityIDDesc());
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else {
            edtClinicName.setText("");
            edtClinicBuilding.setText("");
            edtClinicLocation.setText("");
            // The floating action menu is made visible only on this new-clinic path.
            floatingActionsMenu.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onKeyDown(final int keyCode,
                             final KeyEvent event) {
        // While llBack is shown, back is routed through its handler. Other keys, and back on the
        // main screen, get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && llBack.getVisibility() == View.VISIBLE) {
            llBack.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void callAddDoctorPractice() {
    }

    @Override
    public void bindControls() {

    }

}
