package hCue.doctorLite;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.nostra13.universalimageloader.core.ImageLoader;
import hCue.doctorLite.DOA.CurrencyType;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.DoctorPublishing;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;

/**
 * Profile screen for the signed-in doctor. It shows the profile and its edit panels, and also
 * hosts the clinic photo, timeslot and practice editors through the three interfaces it
 * implements.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {
  /**
   * Static, so the currency list and the selected currency are shared by every instance of this
   * screen. The currency picker reads arrayCurrency and expects it to be loaded before the field
   * gets focus.
   */
  public static ArrayList<CurrencyType> arrayCurrency;
  public static CurrencyType selectedCurrencyType;
  public String TODAY_CD;
  public ImageLoader bubbleimageLoader;
  public CheckBox cbActiveInactive;
  public DoctorAboutUpdateRequest doctorAboutUpdateRequest;
  public DoctorOthersUpdateRequest doctorOthersUpdateRequest;
  public int doctor_id;
  public EditText edtClinicBuilding;
  public EditText edtClinicLocation;
  public EditText edtClinicName;
  public EditText edtFees;
  public EditText etAbout;
  public EditText etDOB;
  public EditText etEmail;
  public EditText etFrom;
  public EditText etInstutation;
  public EditText etNumber;
  public EditText etService;
  public EditText etStudy;
  public EditText etTo;
  public EditText etUpdate;
  public FloatingActionButton fabAddClinincPhotos;
  public FloatingActionButton fabAddTimeSlots;
  public Animation fab_close;
  public Animation fab_open;
  public FrameLayout flEditClinincPhotos;
  public FloatingActionsMenu floatingActionsMenu;
  /**
   * True while the practice edit container is open. Back and Save check this before touching the
   * profile edit panels.
   */
  public boolean isPracticeContainerShowing;
  public TextView ivAddTimeslot;
  public ImageView ivClearService;
  public ImageView ivFemale;
  public ImageView ivMale;
  public ImageView iv_profile_icon;
  public ImageView ivclearStudy;
  public LinearLayout llAboutUs;
  public LinearLayout llContact;
  public LinearLayout llContainer;
  public LinearLayout llEduContainer;
  public LinearLayout llEducationContainer;
  public LinearLayout llEndTime;
  public LinearLayout llFloating;
  public FrameLayout llPracticeEditContainer;
  public LinearLayout llService;
  public LinearLayout llStartTime;
  public LinearLayout llTimeslots;
  public LinearLayout llTimeslotsContainer;
  public LinearLayout llUpdate;
  public View llmyprofile;
  public LookupRequest lookupRequest;
  public PracticeInterface practiceInterface;
  public Preference preference;
  public Animation rotate_backward;
  public Animation rotate_forward;
  /**
   * View id of the profile section being edited. Save uses it to decide which request is built and
   * sent.
   */
  public int selecteid;
  public Animation slide_down;
  public Animation slide_left;
  public Animation slide_right;
  public Animation slide_up;
  public TabLayout tabLayout;
  public TextInputEditText tieCountryCode;
  public TextInputEditText tieCountryCode1;
  public TextInputEditText tiePhone;
  public TextInputEditText tiePhone1;
  public TextInputEditText tiestdcode;
  public TextInputLayout tilCountry;
  public TextInputLayout tvAbout;
  public TextView tvActiveInactive;
  public EditText tvAvgConsulting;
  public EditText tvCity;
  public TextView tvClinicHeader;
  public TextView tvConsultationHeader;
  public TextView tvContactHeader;
  public EditText tvCountry;
  public EditText tvCurrency;
  public TextInputLayout tvDOB;
  public TextInputLayout tvEmail;
  public TextView tvEndTime;
  public TextView tvFriday;
  public TextInputLayout tvFrom;
  public TextInputLayout tvInstutation;
  public EditText tvLocation;
  public TextView tvMonday;
  public TextInputLayout tvNumber;
  public TextView tvSaturday;
  public TextView tvSelectAlldays;
  public TextInputLayout tvService;
  public TextView tvStartTime;
  public EditText tvState;
  public TextInputLayout tvStudy;
  public TextView tvSunday;
  public TextView tvThursday;
  public TextInputLayout tvTo;
  public TextView tvTuesday;
  public TextInputLayout tvUpdate;
  public TextView tvWednesday;
  public TextView tv_doctor_name;
  public TextView tv_doctor_speciality;
  public TextView tv_experience;
  public TextView tv_qualification;
  public ViewPager viewPager;
  public boolean isMale = true;
  public int REQUEST_LOCATION = 7;
  /**
   * Marks the add-new-clinic flow. In that flow Back does nothing on the photo and timeslot
   * panels, and Save moves through the steps instead of updating in place.
   */
  public boolean isnewclinic;

    @Override
    public void initialize() {
    practiceInterface = this;
    // Country codes are built on a worker thread so initialize is not held up by that work.
    new Thread(new Runnable() {
      @Override
      public void run() {
        generateCountryCode();
      }
    }).start();
    if (Connectivity.isConnected(MyProfile2.this))
      callSpecialityLookup();
    else
      ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
    bubbleimageLoader = initImageLoader(MyProfile2.this, R.drawable.pics_samp);
    // The profile layout must be inflated into llBody before the findViewById calls below, or
    // those lookups would not find these views.
    llmyprofile = getLayoutInflater().inflate(R.layout.myprofile, null, false);
    llBody.addView(llmyprofile);
    preference = new Preference(this);
    // Falls back to 0 when no DOCTOR_ID is stored, and that 0 is then sent in the lookup and
    // profile requests.
    doctor_id = preference.getIntFromPreference("DOCTOR_ID", 0);

    lookupRequest = new LookupRequest();
    lookupRequest.setDoctorID(doctor_id);
    if (Connectivity.isConnected(MyProfile2.this)) {
      callgetDoctor(doctor_id, "DOCTOR", doctor_id);
      callCountryLookupService();
      callStateLookUpResponse();
      callCityLookUpResponse();
      callLocationLookUpResponse();
      callReadLookupService();
    }
    else
      ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

    tv_title.setText("MY PROFILE");


    viewPager = findViewById(R.id.viewpager);
    slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
    slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
    slide_left = AnimationUtils.loadAnimation(this, R.anim.slide_to_left);
    slide_right = AnimationUtils.loadAnimation(this, R.anim.slide_to_right);
    fab_open = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_open);
    fab_close = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fab_close);
    rotate_forward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_forward);
    rotate_backward = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_backward);
    // Short weekday name in the default locale, for example "Mon" in English.
    TODAY_CD = new SimpleDateFormat("EEE").format(Calendar.getInstance().getTime());
    Log.e("TODAY_CD", TODAY_CD);
    floatingActionsMenu = findViewById(R.id.multiple_actions_down);
    fabAddClinincPhotos = findViewById(R.id.fabAddClinincPhotos);
    fabAddTimeSlots = findViewById(R.id.fabAddTimeSlots);
    llTimeslots = findViewById(R.id.llTimeslots);

    llTimeslotsContainer = findViewById(R.id.llTimeslotsContainer);
    llStartTime = findViewById(R.id.llStartTime);
    llEndTime = findViewById(R.id.llEndTime);
    tabLayout = findViewById(R.id.tabs);

    iv_profile_icon = findViewById(R.id.iv_profile_icon);
    ivClearService = findViewById(R.id.ivClearService);
    ivMale = findViewById(R.id.ivMale);
    ivFemale = findViewById(R.id.ivFemale);
    ivclearStudy = findViewById(R.id.ivclearStudy);
    tv_doctor_name = findViewById(R.id.tv_doctor_name);
    tv_doctor_speciality = findViewById(R.id.tv_doctor_speciality);
    tv_qualification = findViewById(R.id.tv_qualification);

    tv_experience = findViewById(R.id.tv_experience);
    ivAddTimeslot = findViewById(R.id.ivAddTimeslot);

    tvUpdate = findViewById(R.id.tvUpdate);
    tvService = findViewById(R.id.tvService);
    tvNumber = findViewById(R.id.tvNumber);
    tvEmail = findViewById(R.id.tvEmail);
    tvDOB = findViewById(R.id.tvDOB);
    tvAbout = findViewById(R.id.tvAbout);
    tvStudy = findViewById(R.id.tvStudy);
    tvInstutation = findViewById(R.id.tvInstutation);
    tvFrom = findViewById(R.id.tvFrom);
    tvTo = findViewById(R.id.tvTo);
    tilCountry = findViewById(R.id.tilCountry);

    etUpdate = findViewById(R.id.etUpdate);
    etService = findViewById(R.id.etService);
    etNumber = findViewById(R.id.etNumber);
    etEmail = findViewById(R.id.etEmail);
    etAbout = findViewById(R.id.etAbout);
    etDOB = findViewById(R.id.etDOB);
    etStudy = findViewById(R.id.etStudy);
    etInstutation = findViewById(R.id.etInstutation);
    etFrom = findViewById(R.id.etFrom);
    etTo = findViewById(R.id.etTo);
    edtFees = findViewById(R.id.edtFees);
    tieCountryCode = findViewById(R.id.tieCountryCode);

    tiestdcode = findViewById(R.id.tiestdcode);
    tiePhone = findViewById(R.id.tiePhone);


    tieCountryCode1 = findViewById(R.id.tieCountryCode1);

    tiePhone1 = findViewById(R.id.tiePhone1);
    edtClinicName = findViewById(R.id.edtClinicName);
    edtClinicBuilding = findViewById(R.id.edtClinicBuilding);
    edtClinicLocation = findViewById(R.id.edtClinicLocation);

    llUpdate = findViewById(R.id.llUpdate);
    llContainer = findViewById(R.id.llContainer);
    llService = findViewById(R.id.llService);
    llContact = findViewById(R.id.llContact);
    llAboutUs = findViewById(R.id.llAboutUs);
    llEducationContainer = findViewById(R.id.llEducationContainer);
    llEduContainer = findViewById(R.id.llEduContainer);
    llFloating = findViewById(R.id.llFloating);
    llPracticeEditContainer = findViewById(R.id.llPracticeEditContainer);

    tvCountry = findViewById(R.id.tvCountry);
    tvState = findViewById(R.id.tvState);
    tvCity = findViewById(R.id.tvCity);
    tvLocation = findViewById(R.id.tvLocation);
    tvCurrency = findViewById(R.id.tvCurrency);
    tvAvgConsulting = findViewById(R.id.tvAvgConsulting);

    cbActiveInactive = findViewById(R.id.cbActiveInactive);

    tvSunday = findViewById(R.id.tvSunday);
    tvMonday = findViewById(R.id.tvMonday);
    tvTuesday = findViewById(R.id.tvTuesday);
    tvWednesday = findViewById(R.id.tvWednesday);
    tvThursday = findViewById(R.id.tvThursday);
    tvFriday = findViewById(R.id.tvFriday);
    tvSaturday = findViewById(R.id.tvSaturday);

    tvSelectAlldays = findViewById(R.id.tvSelectAlldays);
    tvStartTime = findViewById(R.id.tvStartTime);
    tvEndTime = findViewById(R.id.tvEndTime);

    tvActiveInactive = findViewById(R.id.tvActiveInactive);

    tvClinicHeader = findViewById(R.id.tvClinicHeader);
    tvConsultationHeader = findViewById(R.id.tvConsultationHeader);
    tvContactHeader = findViewById(R.id.tvContactHeader);

    // These run only after every view above is bound, because they work on those views.
    addEditClinicPhotos();
    resetClinicTimeslots();

    // Each day view carries its three-letter code under the tvSelectAlldays id used as the tag
    // key, so it does not clash with the view's plain tag.
    tvSunday.setTag(R.id.tvSelectAlldays, "SUN");
    tvMonday.setTag(R.id.tvSelectAlldays, "MON");
    tvTuesday.setTag(R.id.tvSelectAlldays, "TUE");
    tvWednesday.setTag(R.id.tvSelectAlldays, "WED");
    tvThursday.setTag(R.id.tvSelectAlldays, "THU");
    tvFriday.setTag(R.id.tvSelectAlldays, "FRI");
    tvSaturday.setTag(R.id.tvSelectAlldays, "SAT");

    handleDayClickEvents();
    // The plain tag of the select-all view is a Boolean flag that starts as false.
    tvSelectAlldays.setTag(false);
    tvUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
    etUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
    setSpecificTypeFace(llAboutUs, ApplicationConstants.WALSHEIM_MEDIUM);

    // The llFloating view is shown only while the floating menu is expanded.
    floatingActionsMenu.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
      @Override
      public void onMenuExpanded() {
        llFloating.setVisibility(View.VISIBLE);
      }

      @Override
      public void onMenuCollapsed() {
        llFloating.setVisibility(View.GONE);
      }
    });

    fabAddClinincPhotos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tvSave.setText("");
        floatingActionsMenu.collapseImmediately();
        showAddPatientPhotos();
      }
    });

    fabAddTimeSlots.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // On this panel the Save button reads RESET. The loader is shown, and the timeslot update
        // runs 2000 ms later on the UI thread through the post on llTimeslots.
        tvSave.setText("RESET");
        floatingActionsMenu.collapseImmediately();
        resetClinicTimeslots();
        showClinicTimeslots();
        showLoader("");
        llTimeslots.postDelayed(new Runnable() {
          @Override
          public void run() {
            updateDoctorTimeslots();
          }
        }, 2000);
      }
    });


    cbActiveInactive.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      }
    });

    edtClinicLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The 500 ms delay lets the soft keyboard hide first. Focus is cleared before the search
        // screen starts so that returning to this field does not open it again. REQUEST_LOCATION
        // (7) identifies the result when it comes back.
        if (hasFocus) {
          hidesoftInput();
          v.postDelayed(new Runnable() {
            @Override
            public void run() {
              edtClinicLocation.clearFocus();
              Intent intent = new Intent(MyProfile2.this, LocationSearchActivity.class);
              startActivityForResult(intent, REQUEST_LOCATION);
              hidesoftInput();
            }
          }, 500);
        }
      }
    });

    tvCountry.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          movetoSearchAll("COUNTRY", v);
      }
    });

    tvState.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          movetoSearchAll("STATE", v);
      }
    });

    tvCity.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          movetoSearchAll("CITY", v);
      }
    });

    tvLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
          movetoSearchAll("LOCATION", v);
      }
    });

    tieCountryCode.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showDialog(tieCountryCode);
      }
    });

    tieCountryCode1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        showDialog(tieCountryCode1);
      }
    });
    // The delayed clear runs on both focus gain and focus loss, so the field never keeps focus or
    // the keyboard.
    tvAvgConsulting.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(final View v, boolean hasFocus) {
        v.postDelayed(new Runnable() {
          @Override
          public void run() {
            v.clearFocus();
            hidesoftInput();
          }
        }, 600);
        if (hasFocus)
        {
          hidesoftInput();
          AlertDialog.Builder builder = new AlertDialog.Builder(MyProfile2.this);
          // Values are zero-padded strings, and preselection needs an exact text match. For
          // example, "5" does not match "05", so the first option is chosen.
          final ArrayList<String> values = new ArrayList<String>(6);
          values.add("05");
          values.add("10");
          values.add("15");
          values.add("20");
          values.add("30");
          values.add("60");
          int selectedIndex = values.indexOf(tvAvgConsulting.getText().toString());
          // Text with no match falls back to the first option.
          if(selectedIndex == -1)
          {
            selectedIndex = 0;
          }
          builder.setTitle("Select avg consulting time")
              .setSingleChoiceItems(values.toArray(new String[values.size()]), selectedIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  tvAvgConsulting.setText(values.get(which));
                  dialog.dismiss();
                }
              });
          builder.create().show();
          v.clearFocus();
        }
      }
    });

    tvCurrency.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(final View v, boolean hasFocus) {
        v.postDelayed(new Runnable() {
          @Override
          public void run() {
            v.clearFocus();
            hidesoftInput();
          }
        }, 600);
        if (hasFocus)
        {
          hidesoftInput();
          AlertDialog.Builder builder = new AlertDialog.Builder(MyProfile2.this);
          // This list is built outside the try, so arrayCurrency has to be non-null by now.
          ArrayList<String> values = new ArrayList<String>(arrayCurrency.size());
          for (CurrencyType type : arrayCurrency) {
            values.add(type.getCurrencyDesc());
          }
          int selectedIndex = 0;
          try {
            selectedIndex = arrayCurrency.indexOf(selectedCurrencyType);
            // Preselection follows the currency name shown, not the lookup result above
            if(tvCurrency.getText().toString().equalsIgnoreCase("Dirham"))
            {
              selectedIndex = 0;
            }
            else if(tvCurrency.getText().toString().equalsIgnoreCase("Ringgit"))
            {
              selectedIndex = 1;
            }
            else
            {
              selectedIndex = 2;
            }
          } catch (Exception e) {
            e.printStackTrace();
            selectedIndex = 0;
          }
          if(selectedIndex == -1)
          {
            selectedIndex = 0;
          }
          builder.setTitle("Select currency")
              .setSingleChoiceItems(values.toArray(new String[values.size()]), selectedIndex, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                  // The list shows getCurrencyDesc(), but the field is set from toString() of the
                  // same entry.
                  tvCurrency.setText(arrayCurrency.get(which).toString());
                  selectedCurrencyType = arrayCurrency.get(which);
                  dialog.dismiss();
                }
              });
          builder.create().show();
          v.clearFocus();
        }
      }
    });

    ivMale.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isMale = true;
        ivMale.setBackgroundResource(R.drawable.male_selected);
        ivFemale.setBackgroundResource(R.drawable.female_unselected);
      }
    });

    ivFemale.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isMale = false;
        ivMale.setBackgroundResource(R.drawable.male_unselected);
        ivFemale.setBackgroundResource(R.drawable.female_selected);
      }
    });

    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyBoard(v);
        // Back checks the overlays in this order: photos, then timeslots, then practice container,
        // then the profile edit panels. Each overlay branch returns and uses up the press, even in
        // the new-clinic flow where nothing else happens.
        if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
          if (!isnewclinic) {
            resetClinicPhotos();
            hideAddPatientPhotos();
            tvSave.setText("SAVE");
          }
          return;
        }
        if(llTimeslots.getVisibility() == View.VISIBLE)
        {
          if (!isnewclinic) {
            hideClinicTimeslots();
            resetClinicTimeslots();
            tvSave.setText("SAVE");
          }
          return;
        }
        if (isPracticeContainerShowing) {
          tv_title.setText("MY PROFILE");
          practiceInterface.hidePracticeContainer();
        } else {
          // This closes every profile edit panel and brings back the menu button in place of Back
          // and Save.
          llEducationContainer.setVisibility(View.GONE);
          llEducationContainer.startAnimation(slide_down);
          llService.setVisibility(View.GONE);
          llService.startAnimation(slide_down);
          llAboutUs.setVisibility(View.GONE);
          llAboutUs.startAnimation(slide_down);
          llPracticeEditContainer.setVisibility(View.GONE);
          llPracticeEditContainer.startAnimation(slide_down);
          llUpdate.setVisibility(View.GONE);
          llBack.setVisibility(View.GONE);
          llMenu.setVisibility(View.VISIBLE);
          llSave.setVisibility(View.GONE);
          tv_title.setText("MY PROFILE");
        }
      }
    });


    llSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyBoard(v);
        if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
          // A Save on the photo panel in the new-clinic flow is the last step. It clears every
          // editor, restarts this screen and finishes this instance, so the profile loads again
          // with the new clinic.
          if (isnewclinic)
          {
            hidePracticeContainer();
            hideClinicTimeslots();
            hideAddPatientPhotos();
            resetClinicPhotos();
            resetClinicTimeslots();
            resetAllPracticeContainer();
            lvDrawerItems.setSelection(3);
            tv_title.setText("MY PROFILE");
            tvSave.setText("");
            Intent myStarterIntent = new Intent(MyProfile2.this, MyProfile2.class);
            startActivity(myStarterIntent);
            finish();
            return;
          }
          else
          {
            hideAddPatientPhotos();
          }
        }
        if(llTimeslots.getVisibility() == View.VISIBLE)
        {
          // In the new-clinic flow, Save on timeslots moves on to photos as step 3 of 3. For an
          // existing clinic it pushes the timeslots and stays on the panel.
          if (isnewclinic) {
            tv_title.setText("STEP 3 OF 3");
            showAddPatientPhotos();
            tvSave.setText("DONE");
          }
          else
          {
            resetClinicTimeslots();
            updateDoctorTimeslots();
            tvSave.setText("RESET");
          }
          // This return keeps the timeslot Save from reaching the practice and profile section
          // handling below.
          return;
        }


        if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
          resetClinicPhotos();
          hideAddPatientPhotos();
          if (isnewclinic) {
            tvSave.setText("");
          } else {
            tvSave.setText("SAVE");
          }
          return;
        }


        if (isPracticeContainerShowing) {
          showLoader("");
          // The loader is shown before validation. The invalid branch hides it again, and both new
          // and existing clinics send the same practice request.
          if (validateFields()) {
            if (Connectivity.isConnected(MyProfile2.this)) {
              if (isnewclinic)
              {
                hideLoader();
                prepareaddUpdatePracticeRequest();
                callAddUpdatePracticeService();
              }
              else {
                hideLoader();
                prepareaddUpdatePracticeRequest();
                callAddUpdatePracticeService();
              }
            } else
              ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
          } else {

            hideLoader();

          }
          // This return keeps a practice save from also sending a profile section update.
          return;
        } else {
          llEducationContainer.setVisibility(View.GONE);
          llEducationContainer.startAnimation(slide_down);
          llService.setVisibility(View.GONE);
          llService.startAnimation(slide_down);
          llAboutUs.setVisibility(View.GONE);
          llAboutUs.startAnimation(slide_down);
          llPracticeEditContainer.setVisibility(View.GONE);
          llPracticeEditContainer.startAnimation(slide_down);
          llUpdate.setVisibility(View.GONE);
          llBack.setVisibility(View.GONE);
          llMenu.setVisibility(View.VISIBLE);
          llSave.setVisibility(View.GONE);
          tv_title.setText("MY PROFILE");
        }
        // Which request is sent depends on selecteid. The edits are applied to the object returned
        // by clone() rather than to the stored request.
        try {
          if ((selecteid==R.id.llMemberShipsEdit)||(selecteid==R.id.llAwardsEdit)||(selecteid==R.id.llPublicationsEdit)) {
            DoctorOthersUpdateRequest doctorUpdateRequestTemp;
            doctorUpdateRequestTemp = (DoctorOthersUpdateRequest) doctorOthersUpdateRequest.clone();
            if ((selecteid==R.id.llMemberShipsEdit)||(selecteid==R.id.llAwardsEdit)) {
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              getValuesAndAdd(hashMap);
              // If every row is blank the map stays empty and the value already on the clone is
              // sent unchanged.
              if (!hashMap.isEmpty()) {
                if(selecteid==R.id.llMemberShipsEdit)
                  doctorUpdateRequestTemp.getDoctorDetails().setMembership(hashMap);
                else if(selecteid==R.id.llAwardsEdit)
                  doctorUpdateRequestTemp.getDoctorDetails().setAwards(hashMap);
              }
              if (Connectivity.isConnected(MyProfile2.this)) {
                callOthersUpdate(doctorUpdateRequestTemp);
              } else
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
            else
            {
              ArrayList<DoctorPublishing> arrayDoctorPublications = new ArrayList<>();
              DoctorPublishing doctorPublishing = new DoctorPublishing();
              doctorPublishing.setIndicator("P");
              doctorPublishing.setYear("");
              // row counts only non-blank entries, so RowIDs run from 0 with no gaps. For example,
              // text in children 0 and 2 gives rows 0 and 1.
              int row = 0;
              for (int i = 0; i < llContainer.getChildCount(); i++) {
                View childView = llContainer.getChildAt(i);
                EditText etMultiple = childView.findViewById(R.id.etMultiple);
                if (!etMultiple.getText().toString().trim().isEmpty()) {
                  DoctorPublishing doctorPublishingTemp = (DoctorPublishing) doctorPublishing.clone();
                  doctorPublishingTemp.setRowID(row);
                  doctorPublishingTemp.setIndicator("P");
                  doctorPublishingTemp.setYear("");
                  doctorPublishingTemp.setName(etMultiple.getText().toString());
                  arrayDoctorPublications.add(doctorPublishingTemp);
                  row++;
                }
              }
              // If no publication has text, the clone keeps whatever publication list it already
              // had.
              if (!arrayDoctorPublications.isEmpty()) {
                doctorUpdateRequestTemp.setArrayDoctorPublications(arrayDoctorPublications);
              }
              if (Connectivity.isConnected(MyProfile2.this)) {
                callOthersUpdate(doctorUpdateRequestTemp);
              } else
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
          }
          else if(selecteid==R.id.llAboutEdit||selecteid==R.id.llSpecializationsEdit||selecteid==R.id.llEducationEdit||selecteid==R.id.llServicesEdit)
          {
            DoctorAboutUpdateRequest doctorUpdateRequestTemp;
            doctorUpdateRequestTemp = (DoctorAboutUpdateRequest) doctorAboutUpdateRequest.clone();
            if(selecteid==R.id.llEducationEdit)
            {
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              ArrayList<DoctorEducation> arrayListDoctorEducation = new ArrayList<>();
              int row = 0;
              for (int i = 0; i < llEduContainer.getChildCount(); i++) {
                View childView = llEduContainer.getChildAt(i);
                EditText etStudy = childView.findViewById(R.id.etStudy);
                EditText etInstutation = childView.findViewById(R.id.etInstutation);
                EditText etFrom = childView.findViewById(R.id.etFrom);
                EditText etTo = childView.findViewById(R.id.etTo);
                if (!etStudy.getText().toString().trim().isEmpty()) {
                  DoctorEducation doctorEducation = new DoctorEducation();
                  doctorEducation.setRowID(row);
                  doctorEducation.setEducationName(etStudy.getText().toString());
                  doctorEducation.setInstituteName(etInstutation.getText().toString());
                  // The year is stored as "from-to", for example "2005-2010". Empty fields give
                  // "-".
                  doctorEducation.setYearOfPassedOut(etFrom.getText().toString()+"-"+etTo.getText().toString());
                  arrayListDoctorEducation.add(doctorEducation);
                  // The qualification map is keyed by child index, not by row. For example, text
                  // in children 0 and 2 gives keys 0 and 2 but RowIDs 0 and 1.
                  hashMap.put(i,etStudy.getText().toString());
                  row++;
                }
              }
              // If all study fields are blank, both the education list and the qualification on
              // the clone stay as they were.
              if (arrayListDoctorEducation.isEmpty()==false) {
                doctorUpdateRequestTemp.setArrayDoctorEducation(arrayListDoctorEducation);
                doctorUpdateRequestTemp.getDoctorDetails().setQualification(hashMap);
              }
            }
            else if(selecteid==R.id.llServicesEdit)
            {
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              getValuesAndAdd(hashMap);
              if (!hashMap.isEmpty()) {
                doctorUpdateRequestTemp.getDoctorDetails().setServices(hashMap);
              }
            }
            else if(selecteid==R.id.llSpecializationsEdit)
            {
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              getValuesAndAddSpecialities(hashMap);
              if (!hashMap.isEmpty()) {
                doctorUpdateRequestTemp.getDoctorDetails().setSpecialityCD(hashMap);
              }
            }
            else if(selecteid==R.id.llAboutEdit)
            {
              // Gender comes from the last male or female tap, and isMale starts as true.
              if (isMale) {
                doctorUpdateRequestTemp.getDoctorDetails().setGender("M");
              } else {
                doctorUpdateRequestTemp.getDoctorDetails().setGender("F");
              }
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              // The about text is always sent as one entry under key 0, even when it is empty.
              hashMap.put(0,etAbout.getText().toString());
              doctorUpdateRequestTemp.getDoctorDetails().setAbout(hashMap);
              // The DOB field's tag holds a Calendar. It is sent as yyyy-MM-dd, for example
              // 1980-03-07. With no tag, the DOB already on the clone is kept.
              Calendar dob = (Calendar) etDOB.getTag();
              if (dob != null) {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                doctorUpdateRequestTemp.getDoctorDetails().setDOB(format.format(dob.getTime()));
              }
            }

            if (Connectivity.isConnected(MyProfile2.this)) {
              callAboutUpdate(doctorUpdateRequestTemp);
            } else
              ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
          }
        } catch (CloneNotSupportedException e) {
          e.printStackTrace();
        }
      }
    });

  }
}
