/*
 * Runs the doctor's profile screen. On start it loads the doctor record and the country, state,
 * city, location, speciality and currency lookups over REST, then builds a three-page pager
 * (practice, about, others) from the record; the pager is rebuilt each time a save returns. Panels
 * for editing a practice address, its weekly consultation timeslots and its clinic photos slide
 * over the profile. The back key, the back button and the save button check which panel is visible
 * to decide what to close or send. doctorLoginResponse is the shared in-memory profile that the
 * request builders read and the successful profile and practice saves replace. A new clinic goes
 * through three steps, address, then timeslots, then photos, and ends by restarting this screen.
 */
package hCue.doctorLite;

import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import hCue.doctorLite.DOA.ClinicImages;
import hCue.doctorLite.DOA.CountryCodeDO;
import hCue.doctorLite.DOA.CurrencyType;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.MyLocation;
import hCue.doctorLite.Model.AddClinicImageRequest;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.LargeImageLoader;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.animation.AnimationUtils;
import android.widget.CompoundButton;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.DOA.DoctorPublishing;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.LinkedHashMap;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;
import com.google.gson.Gson;
import hCue.doctorLite.Adapters.CustomCountryListAdapter;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import retrofit.client.Response;
import hCue.doctorLite.DOA.AddressCommunication;
import hCue.doctorLite.DOA.DoctorConsultationBase;
import hCue.doctorLite.DOA.DoctorSetting;
import hCue.doctorLite.Model.UpdateDoctorConsultationReq;
import hCue.doctorLite.Utils.CustomTimePickerDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ArrayAdapter;
import hCue.doctorLite.DOA.DoctorSpecialityType;
import hCue.doctorLite.Model.OthersUpdateRequest;
import hCue.doctorLite.Model.ReadLookupResponse;
import hCue.doctorLite.imagezoom.ImageViewTouch;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import cn.pedant.SweetAlert.SweetAlertDialog;
import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.Fragments.AboutFragment;
import hCue.doctorLite.Fragments.OthersFragment;
import hCue.doctorLite.Fragments.PracticeFragment;
import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.GetDoctorRequest;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Utils.LoginResponse;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import android.view.ViewGroup;
import hCue.doctorLite.Model.DeleteClinicPhotosRequest;
import android.app.TimePickerDialog;
import android.widget.TimePicker;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.support.v7.widget.AppCompatTextView;
import android.widget.BaseAdapter;
import com.squareup.picasso.Picasso;

/**
 * Activity that holds the state for editing a doctor's profile. It is registered as the callback
 * for photo picking, clinic timeslots and practice actions.
 * Profile screen for the signed-in doctor. It shows the profile and its edit panels, and also
 * hosts the clinic photo, timeslot and practice editors through the three interfaces it
 * implements.
 * Profile screen that collects clinic and address fields into doctorAddressUpdateReq. Its lookup
 * calls fill the city, state, country and location lists asynchronously.
 * Profile screen. It holds the doctor's data and the update requests built from it, and backs the
 * clinic photo panel through the photo, timeslot and practice callbacks.
 * Screen for editing a doctor's clinic consultation timeslots at the practice address chosen
 * through practiceInterface. The day, time and active/inactive views must be assigned before
 * handleDayClickEvents() runs.
 * Extends BaseActivity and takes on the AddPatientPhotos, clinicTimeslotsInterface and
 * PracticeInterface contracts. The members here keep the table of country dialing codes and names.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    /**
     * Root of the inflated profile layout. initialize adds it to llBody before any findViewById
     * call, which is what lets those calls find the profile's views through the activity.
     */
    public View llmyprofile;


    /**
     * Expanding the menu shows llFloating and collapsing hides it. Both action buttons collapse it
     * at once before opening their panel, so the overlay never stays over an open editor.
     */
    public FloatingActionsMenu floatingActionsMenu;
    public LinearLayout llFloating;
    public FloatingActionButton fabAddClinincPhotos, fabAddTimeSlots;


    /**
     * Loaded once in initialize and reused. slide_up and slide_down animate every panel this
     * screen shows and hides; slide_left and slide_right and the fab and rotate animations are
     * only loaded here.
     */
    public Animation fab_open, fab_close, rotate_forward, rotate_backward, slide_up, slide_down, slide_right, slide_left;


    /**
     * Speciality ID to description, kept sorted by ID. callSpecialityLookup fills it
     * asynchronously. resetProfile maps the doctor's speciality IDs to descriptions through it,
     * getValuesAndAddSpecialities maps descriptions back to IDs, and showSpecializationsPopup
     * lists its values in ID order.
     */
    public TreeMap<String, String> specialities = new TreeMap<String, String>();
    /**
     * Strings pushed in through setDoctorMinPercase and setDoctorFees. setDatatoPracticeContainer
     * fills edtFees from the fee, using "0" when it is null or empty, and fills tvAvgConsulting
     * from the minutes, using "05" when it is null or "0".
     */
    public String selectedDoctorMincase, selectedDoctorFees;
    /**
     * Practice container views
     * Working day selection
     */
    public TextView tvConsultationHeader, tvContactHeader, tvClinicHeader, tvSelectAlldays, tvActiveInactive, ivAddTimeslot, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday, tvStartTime, tvEndTime,
            tv_doctor_name, tv_doctor_speciality, tv_qualification, tv_experience, tvPhotoCamera, tvGallery ;
    /**
     * Several fields named tv are EditTexts used as pickers. Focus on tvCountry, tvState, tvCity
     * or tvLocation opens the search screen, and focus on tvAvgConsulting or tvCurrency opens a
     * choice dialog, so their text comes from the pickers and their placeholder texts are what the
     * validation treats as empty.
     */
    public EditText etInstutation, etFrom, etTo, etUpdate, etStudy, tvAvgConsulting, tvCurrency, tvState, tvCity, tvLocation, tvCountry, edtClinicName, edtClinicLocation, edtClinicBuilding, edtFees;
    public EditText etNumber;
    /**
     * tieCountryCode, tiestdcode and tiePhone form the landline, which is sent as phone type 'L'.
     * tieCountryCode1 and tiePhone1 form the mobile, sent as type 'M'. A click on either
     * country-code field opens the list of country codes.
     */
    public TextInputEditText tieCountryCode, tieCountryCode1, tiePhone, tiestdcode, tiePhone1;
    public EditText etService, etDOB, etEmail;
    /**
     * Number of clinic photos currently marked in the grid. The adapter's long-press and click
     * handlers raise and lower it and show the delete and share icons while it is above 0;
     * resetClinicPhotos sets it back to 0.
     */
    public int totalimagesselected = 0;
    /**
     * Inverted against the address's active flag. A checked box sends the practice as inactive
     * ("N") and an unchecked box as active ("Y"), both in callAddUpdatePracticeService and when
     * setDatatoPracticeContainer loads an address.
     */
    public CheckBox cbActiveInactive;
    public EditText etAbout;
    public TabLayout tabLayout;
    /**
     * Read from the DOCTOR_ID preference, defaulting to 0. It is the user ID in the practice and
     * consultation requests and the doctor ID in the lookups, the doctor fetch and the photo
     * upload.
     */
    public int doctor_id;
    /**
     * Set by the two gender icons. Only the About save reads it, to send gender "M" when true and
     * "F" when false.
     */
    public boolean isMale = true;
    public ImageView ivMale, ivFemale, iv_profile_icon, ivclearStudy, ivClearService;
    public Preference preference;
    /**
     * Request codes tell returning results apart. Together with REQUEST_ALLVALUES,
     * REQUEST_LOCATION and REQUEST_PERMISSION they must stay distinct.
     * These request codes identify which picker, camera or gallery, a returned activity result
     * belongs to.
     */
    public int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;
    public int REQUEST_ALLVALUES = 6;
    public int REQUEST_LOCATION = 7;
    /**
     * Holds 10, the same literal the share flow passes to requestPermissions and that
     * onRequestPermissionsResult switches on.
     */
    public final int REQUEST_PERMISSION = 10;
    /**
     * Kept as a field so the dropdown's item listener can dismiss it. showDropDownForSeleccted
     * creates a new popup on each call.
     */
    public PopupWindow popupWindow;
    /**
     * Created by initImageLoader in initialize with pics_samp as its image. It loads the profile
     * picture and the full-size clinic photo into the zoom dialogs.
     */
    public ImageLoader bubbleimageLoader;
    public LargeImageLoader largeimageLoader;
    public DisplayImageOptions bubbleDisplayImageOptions;

    /**
     * True between showPracticeContainer and hidePracticeContainer. The back handler, the save
     * handler and onKeyDown branch on it to close or submit the practice editor; showPracticeEdit
     * opens the same container without setting it.
     */
    public boolean isPracticeContainerShowing;
    public TextInputLayout tvDOB, tvStudy, tvEmail, tvNumber, tvAbout,
            tvInstutation, tvFrom, tvTo, tvService, tvUpdate;
    public LinearLayout llEducationContainer, llService, llNoClinicPhotos, llEndTime, llTimeslots, llUpdate, llStartTime, llAboutUs, llEduContainer, llContact, llContainer;
    /**
     * Day code, SUN to SAT, mapped to the selected address's consultations on that day.
     * updateDoctorTimeslots rebuilds it on a background thread, and resetClinicTimeslots replaces
     * it with an empty map that holds no day keys.
     */
    public HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots;
    /**
     * Day codes picked in the timeslot editor, in click order. setAllDaysEnabled fills or empties
     * it and setSelectUnselectDay adds or removes one code. The add and update calls create one
     * consultation per entry, so a code listed twice would produce two.
     */
    public List<String> selectedDAYS = new ArrayList<>();
    /**
     * Slot last tapped in the timeslot grid. callUpdateDoctorConsultation reads its day, fees,
     * minutes per case and consultation ID, and leaves it out when it copies the address's other
     * slots.
     */
    public DoctorConsultation selectedDoctorConsultation;
    /**
     * Practice address the photo and timeslot editors work on. updateDoctorTimeslots and the
     * consultation calls read its address ID directly, so one must be chosen before they run; the
     * photo panel and the upload use a blank address when it is null.
     */
    public DoctorAddress selectedDoctorAddress;

    public ArrayList<DoctorPhone> selectedArrayPhones;


    public FrameLayout llPracticeEditContainer, flEditClinincPhotos;
    public LinearLayout llEditClinincPhotos, llImagePicker;
    /**
     * Profile the tabs and editors read. callgetDoctor sets it, or rebuilds it from the stored
     * login when the fetch fails, and the successful saves replace it or its consultation list.
     * doctorloginResponse, spelled with a lower-case l, is a separate object that
     * copyvaluesandUpdatepreerences fills.
     */
    public GetDoctorResponse doctorLoginResponse;
    public GridView gv_ClinicImages;
    /**
     * Replaced each time showAddPatientPhotos runs. resetClinicPhotos and callDeleteClinicPhoto
     * call it, so the photo panel must have been opened once before either runs.
     */
    public ClinicImagesAdapter clinicImagesAdapter;


    public TextInputLayout tilCountry;
    /**
     * Start and end time default to 0:00 until a time is picked.
     * Chosen start and end hour and minute. resetClinicTimeslots sets all four to 0.
     */
    public int STATRTHOUR = 0;
    public int STARTMIN = 0;
    public int ENDHOUR = 0;
    public int ENDMIN = 0;
    /**
     * doctorAboutUpdateRequest and doctorOthersUpdateRequest are rebuilt after each doctor fetch
     * with only the doctor ID set. The save handler clones one of them per save and fills only the
     * section being edited. doctorAddressUpdateReq comes from createAddressUpdateRequest and is
     * filled by prepareaddUpdatePracticeRequest.
     */
    public DoctorAboutUpdateRequest doctorAboutUpdateRequest;
    public DoctorOthersUpdateRequest doctorOthersUpdateRequest;
    public DoctorAddressUpdateReq doctorAddressUpdateReq;
    /**
     * Both flags start false. They separate a picked 0:00 from an unset time, since the hour and
     * minute fields alone cannot.
     * Set once the matching time has been picked. The add/update handler needs both to be set.
     */
    public boolean isEndTimeset, isStartTimeset;

    /**
     * Static, so the currency list and selection are shared by every instance and outlive this
     * activity. A new screen starts with the previous selection.
     * Static, so the currency list and the selected currency are shared by every instance of this
     * screen. The currency picker reads arrayCurrency and expects it to be loaded before the field
     * gets focus.
     */
    public static ArrayList<CurrencyType> arrayCurrency;
    /**
     * Resource ID of the section edit entry that was opened: about, education, services,
     * specialisations, memberships, awards or publications. The save handler uses it to choose
     * which request to build, and addtoContainer uses it to choose each row's hint and behaviour.
     */
    public int selecteid;
    public static CurrencyType selectedCurrencyType;
    /**
     * ID of the view that opened the dropdown popup. The item listener reads it to decide what a
     * tapped row sets, so a second popup opened before the first is dismissed changes what the
     * first one's taps do.
     */
    public int selecteddropdownid;
    /**
     * Filled by generateCountryCode on the thread started in initialize. showDialog passes it
     * straight to the list adapter, so the code dialog relies on that thread having finished.
     */
    public ArrayList<CountryCodeDO> listcountryCodeDOs;
    /***ARRAY LOOKUP ***/
    public ArrayList<CountryLookupResponse> countryLookup;
    /**
     * Each flat lookup list is set only when its call returns a non-empty list, so it stays null
     * until then. setDatatoPracticeContainer and onActivityResult catch the exceptions this causes
     * and fall back to showing or storing the raw ID or text.
     */
    public ArrayList<StateLookupResponse> stateLookup;
    public ArrayList<CityLookupResponse> cityLookup;
    public ArrayList<LocationLookupResponse> locationLookup;
    /*********************/
    /**
     * These four static selections also survive across instances. The country, state, city and
     * location picked last time stay set until they are reassigned.
     * Selections are static, so they are shared by every instance of this activity and outlive it;
     * resetAllPracticeContainer nulls them.
     */
    public static CountryLookupResponse selectedcountry;
    public static StateLookupResponse selectedstate;
    public static CityLookupResponse selectecity;
    public static LocationLookupResponse selectedlocation;
    public LookupRequest lookupRequest;
    /**
     * Per-parent caches for the dropdown popup. addStates, addCities and addLocations filter the
     * flat lists against a parent and store the result under it, and picking a parent clears the
     * next level's map so children of the previous pick are not offered.
     */
    public HashMap<CountryLookupResponse, ArrayList<StateLookupResponse>> statelookupHash = new HashMap<>();
    public HashMap<StateLookupResponse, ArrayList<CityLookupResponse>> citylookupHash = new HashMap<>();
    public HashMap<CityLookupResponse, ArrayList<LocationLookupResponse>> locationlookupHash = new HashMap<>();

    /**
     * Set in initialize to the current weekday's short English name, for example "Tue", and only
     * logged in this code.
     */
    public String TODAY_CD;
    // set all days not selected
    public int totaldaysselected = 0;


    /**
     * True after select-all turns every day on. The first single-day toggle afterwards clears it
     * and the checked icon, but the other six days stay selected.
     */
    public boolean isAllDaysSelected;
    /**
     * Clinic images of the address shown in the photo panel. The delete and share actions walk its
     * document list for entries whose isselected flag is set.
     */
    public ClinicImages clinicImages;
    /**
     * Country, state, city, location, address and coordinates gathered for the practice being
     * edited. setDatatoPracticeContainer and the search results in onActivityResult fill it,
     * prepareaddUpdatePracticeRequest reads it, and resetAllPracticeContainer sets it to null.
     */
    public MyLocation myLocation;
    /**
     * Set up by showAddPatientPhotos with the address and doctor IDs; callUploadClinicPhoto builds
     * its own request instead of using this one.
     */
    public AddClinicImageRequest addClinicImageRequest;

    public LinearLayout llTimeslotsContainer;

    /**
     * Set to this activity in initialize. The activity reaches its own PracticeInterface methods
     * through this field, so the activity and the pages share one stored address, consultation,
     * fee and minutes per case.
     */
    public PracticeInterface practiceInterface;
    /**
     * When true, back does nothing while the photo or timeslot panel is open, and save walks the
     * three-step new-clinic flow instead of saving in place. The activity itself only ever reads
     * it.
     */
    public boolean isnewclinic = false;
    public ViewPager viewPager;


    // Lazily builds the display options used for clinic image thumbnails.
    public DisplayImageOptions getBubbleDIO() {
        // Built on first use with pics_samp as the image, then reused for later calls.
        if (bubbleDisplayImageOptions == null) {
            bubbleDisplayImageOptions = getDisplayOptions(R.drawable.pics_samp);
        }
        return bubbleDisplayImageOptions;
    }


    /**
     * Builds the whole screen. It starts the data loads, inflates and binds the profile layout,
     * puts the timeslot editor in its empty state and installs every listener. The country code
     * list and all REST calls finish asynchronously, so the fields they fill may still be null
     * when the first listeners run.
     */
    @Override
    public void initialize() {
    // Must be set before any handler runs, because the save, photo and timeslot paths all call the
    // PracticeInterface methods through this field.
    practiceInterface = this;
    // Builds the long list of country codes off the UI thread; only showDialog reads the result.
    new Thread(new Runnable() {
      @Override
      public void run() {
        generateCountryCode();
      }
    }).start();
    // Fills specialities, which resetProfile and the specialisation editor read to turn IDs into
    // descriptions and back.
    if (Connectivity.isConnected(MyProfile2.this))
      callSpecialityLookup();
    else
      ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
    bubbleimageLoader = initImageLoader(MyProfile2.this, R.drawable.pics_samp);
    llmyprofile = getLayoutInflater().inflate(R.layout.myprofile, null, false);
    // The profile layout has to be attached here, before the findViewById calls below, or they
    // would return null.
    llBody.addView(llmyprofile);
    preference = new Preference(this);
    doctor_id = preference.getIntFromPreference("DOCTOR_ID", 0);

    // One request object carries the doctor ID for all four location lookups.
    lookupRequest = new LookupRequest();
    lookupRequest.setDoctorID(doctor_id);
    // Five independent asynchronous calls. The doctor fetch shows a loader and rebuilds the tabs
    // when it returns; the lookups only fill their lists. Nothing orders them, so any of them can
    // finish first.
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
    // Short weekday name in English, for example "Mon", as in the server's day codes.
    TODAY_CD = new SimpleDateFormat("EEE", Locale.ENGLISH).format(Calendar.getInstance().getTime());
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

    // Binds the photo panel. The back and save handlers read flEditClinincPhotos's visibility, so
    // it has to be found before they can run.
    addEditClinicPhotos();
    // Sets every day's plain tag to Boolean false, which setSelectUnselectDay casts to boolean;
    // without this the first day click would fail on a null tag.
    resetClinicTimeslots();

    // Each day code sits under the tvSelectAlldays key, leaving the plain tag free for the day's
    // selected flag.
    tvSunday.setTag(R.id.tvSelectAlldays, "SUN");
    tvMonday.setTag(R.id.tvSelectAlldays, "MON");
    tvTuesday.setTag(R.id.tvSelectAlldays, "TUE");
    tvWednesday.setTag(R.id.tvSelectAlldays, "WED");
    tvThursday.setTag(R.id.tvSelectAlldays, "THU");
    tvFriday.setTag(R.id.tvSelectAlldays, "FRI");
    tvSaturday.setTag(R.id.tvSelectAlldays, "SAT");

    // Needs the day, time and toggle views found above, which is why it runs after them.
    handleDayClickEvents();
    // The select-all click handler casts this tag to boolean, so it must always hold a Boolean.
    tvSelectAlldays.setTag(false);
    tvUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
    etUpdate.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
    setSpecificTypeFace(llAboutUs, ApplicationConstants.WALSHEIM_MEDIUM);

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

    // Clears the save label because the photo panel uses the top bar for delete and share, then
    // collapses the menu and opens the photo panel for the selected address.
    fabAddClinincPhotos.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        tvSave.setText("");
        floatingActionsMenu.collapseImmediately();
        showAddPatientPhotos();
      }
    });

    // Opens an empty timeslot editor with RESET as the save label and loads the slots two seconds
    // later behind a loader. updateDoctorTimeslots reads the selected address, so one has to be
    // chosen before this button is used.
    fabAddTimeSlots.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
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

    // Focus works as a click here. After 500 ms the field drops focus, so a later tap can fire
    // again, and the location search opens; its result comes back through preferences read for
    // REQUEST_LOCATION.
    edtClinicLocation.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
          hidesoftInput();
          v.postDelayed(new Runnable() {
            @Override
            public void run() {
              edtClinicLocation.clearFocus();
              Intent intent = new Intent(MyProfile2.this, LocationSearch.class);
              startActivityForResult(intent, REQUEST_LOCATION);
              hidesoftInput();
            }
          }, 500);
        }
      }
    });

    // Each location field opens the shared search screen with its own key; the extra the search
    // returns decides which REQUEST_ALLVALUES branch runs.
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

    // Both country-code fields use the same dialog, and the picked code is written into the field
    // that was clicked.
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
    // Focus opens a single-choice list of minutes per case. Focus is also cleared 600 ms later
    // whether it was gained or lost, so the field can be focused, and the list opened, again.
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
          final ArrayList<String> values = new ArrayList<String>(6);
          values.add("05");
          values.add("10");
          values.add("15");
          values.add("20");
          values.add("30");
          values.add("60");
          // The current text picks the preselected row. Text not in the list, for example "12" or
          // an empty field, gives -1 and is turned into row 0, "05".
          int selectedIndex = values.indexOf(tvAvgConsulting.getText().toString());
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

    // Same pattern as the minutes list, for currency. The list rows are the descriptions of the
    // loaded currency types.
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
          // Nothing opens while callReadLookupService has not stored a currency list.
          if (arrayCurrency == null) {
            return;
          }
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
              // Any other shown name, including the "Choose currency" placeholder and "Rupee",
              // preselects the third row.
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
                  // The field shows the CurrencyType's toString, while the rows show its
                  // description. prepareaddUpdatePracticeRequest later maps this text to a code:
                  // "Rupee" or the placeholder to INR, "Dirham" to AED, anything else to MYR.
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

    // The gender icons only set isMale and swap the two backgrounds; nothing is sent until the
    // About section is saved.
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

    // Closes the topmost open layer, checked in this order: photo panel, timeslot panel, practice
    // editor, then any section editor. During the new-clinic flow the photo and timeslot panels
    // are left open and the click does nothing else.
    llBack.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyBoard(v);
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
        // Practice editor open: hide it through the interface, which also collapses the action
        // menu and restores the top bar.
        if (isPracticeContainerShowing) {
          tv_title.setText("MY PROFILE");
          practiceInterface.hidePracticeContainer();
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
      }
    });


    // Acts on whichever layer is open, in the same order as back. Only the section-editor path
    // falls through to the try block, which sends the section chosen by selecteid.
    llSave.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        hideKeyBoard(v);
        // Photo panel open. For a new clinic this is the last step: everything is closed and reset
        // and this activity is restarted so the profile loads afresh. Otherwise the panel just
        // closes.
        if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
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
            // A fresh instance of this screen replaces the current one, which then finishes.
            Intent myStarterIntent = new Intent(MyProfile2.this, MyProfile2.class);
            startActivity(myStarterIntent);
            finish();
            return;
          }
          else
          {
            hideAddPatientPhotos();
            return;
          }
        }
        // Timeslot panel open. For a new clinic, save moves on to step 3, the photo panel.
        // Otherwise it acts as RESET: the editor is emptied and the slots are redrawn from
        // doctorLoginResponse.
        if(llTimeslots.getVisibility() == View.VISIBLE)
        {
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


        // Practice editor open: validate, build doctorAddressUpdateReq from the form and send it.
        // Both branches below do the same; the new-clinic difference comes in
        // callAddUpdatePracticeService's success handler.
        if (isPracticeContainerShowing) {
          showLoader("");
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
        // Each save clones the template request built after the doctor fetch and fills only the
        // edited section into the clone.
        try {
          if ((selecteid==R.id.llMemberShipsEdit)||(selecteid==R.id.llAwardsEdit)||(selecteid==R.id.llPublicationsEdit)) {
            DoctorOthersUpdateRequest doctorUpdateRequestTemp;
            doctorUpdateRequestTemp = (DoctorOthersUpdateRequest) doctorOthersUpdateRequest.clone();
            // Memberships and awards share one path. The rows of llContainer are collected as
            // position-to-text pairs, skipping blank rows. If every row is blank the section is
            // left unset but the request is still sent.
            if ((selecteid==R.id.llMemberShipsEdit)||(selecteid==R.id.llAwardsEdit)) {
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              getValuesAndAdd(hashMap);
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
              // Each non-empty row becomes a publication with indicator "P" and an empty year. The
              // row ID counts only kept rows, so rows "A", "", "B" give IDs 0 and 1.
              ArrayList<DoctorPublishing> arrayDoctorPublications = new ArrayList<>();
              DoctorPublishing doctorPublishing = new DoctorPublishing();
              doctorPublishing.setIndicator("P");
              doctorPublishing.setYear("");
              int row = 0;
              for (int i = 0; i < llContainer.getChildCount(); i++) {
                View childView = llContainer.getChildAt(i);
                EditText etMultiple = childView.findViewById(R.id.etMultiple);
                if (!etMultiple.getText().toString().trim().isEmpty()) {
                  // Each entry starts as a clone of the template object and then gets its own row
                  // ID and name.
                  DoctorPublishing doctorPublishingTemp = (DoctorPublishing) doctorPublishing.clone();
                  doctorPublishingTemp.setRowID(row);
                  doctorPublishingTemp.setIndicator("P");
                  doctorPublishingTemp.setYear("");
                  doctorPublishingTemp.setName(etMultiple.getText().toString());
                  arrayDoctorPublications.add(doctorPublishingTemp);
                  row++;
                }
              }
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
            // A row with a study name becomes an education entry whose passing year joins the from
            // and to boxes with '-', so 2001 and 2005 give "2001-2005". RowID counts only kept
            // rows, while the qualification map is keyed by the row's position, so a skipped row
            // leaves a gap in the keys.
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
                  doctorEducation.setYearOfPassedOut(etFrom.getText().toString()+"-"+etTo.getText().toString());
                  arrayListDoctorEducation.add(doctorEducation);
                  hashMap.put(i,etStudy.getText().toString());
                  row++;
                }
              }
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
              // Row texts are mapped back to speciality IDs through the lookup; rows that match no
              // description are dropped.
              getValuesAndAddSpecialities(hashMap);
              if (!hashMap.isEmpty()) {
                doctorUpdateRequestTemp.getDoctorDetails().setSpecialityCD(hashMap);
              }
            }
            else if(selecteid==R.id.llAboutEdit)
            {
              // The About section sends gender, the about text as the only entry at key 0, and the
              // date of birth when etDOB's tag holds a Calendar. The date goes out as yyyy-MM-dd,
              // for example 1980-03-07.
              if (isMale) {
                doctorUpdateRequestTemp.getDoctorDetails().setGender("M");
              } else {
                doctorUpdateRequestTemp.getDoctorDetails().setGender("F");
              }
              LinkedHashMap<Integer, String> hashMap = new LinkedHashMap<>();
              hashMap.put(0,etAbout.getText().toString());
              doctorUpdateRequestTemp.getDoctorDetails().setAbout(hashMap);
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
          // A failed clone means nothing is sent for this save; only the stack trace is printed.
          e.printStackTrace();
        }
      }
    });

  }


    /**
     * Shows the list of country codes in a dialog without a title bar. The picked code is written
     * into the given field with a leading '+', so 91 becomes "+91";
     * prepareaddUpdatePracticeRequest strips the '+' again before sending.
     */
    public void showDialog(final TextInputEditText stdcode) {

        final Dialog dialog = new Dialog(MyProfile2.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();

        View convertView = inflater.inflate(R.layout.country_list, null);

        ListView lv = (ListView) convertView.findViewById(R.id.custom_list);
        lv.setAdapter(new CustomCountryListAdapter(MyProfile2.this, listcountryCodeDOs));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                stdcode.setText("+" + listcountryCodeDOs.get(position).getCountrycode());
            }
        });
        dialog.setContentView(convertView);
        dialog.show();
    }

    /**
     * Checks the practice form in order and stops at the first failure with a toast. The
     * placeholders "Select City", "Select Location" and "Choose currency" count as empty. A
     * landline needs both its STD code and its number, and at least one of mobile or landline must
     * be present. After that, the form passes if the mobile has 10 or more characters, or the STD
     * code has 3 or more and the landline 6 or more.
     */
    public boolean validateFields() {
        if (edtClinicName.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Clinic name should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvCity.getText().toString().equalsIgnoreCase("Select City")) {
            Toast.makeText(MyProfile2.this, "City should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvLocation.getText().toString().equalsIgnoreCase("Select Location")) {
            Toast.makeText(MyProfile2.this, "Location should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvCurrency.getText().toString().equalsIgnoreCase("Choose currency")) {
            Toast.makeText(MyProfile2.this, "Currency should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (edtClinicLocation.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Clinic location should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tiestdcode.getText().toString().trim().isEmpty() && !tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Std code should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (!tiestdcode.getText().toString().trim().isEmpty() && tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Phone should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tiePhone1.getText().toString().trim().isEmpty() && tiestdcode.getText().toString().trim().isEmpty() && tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Mobile or Landline should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        }
        // Both flags start false and are set independently, so a valid landline can pass the form
        // on its own. The toast for a short mobile is shown even when the landline then lets the
        // method return true.
        boolean phone = false;
        boolean lands = false;

        if (!tiePhone1.getText().toString().trim().isEmpty()) {
            if (tiePhone1.getText().toString().trim().length() >= 10) {
                phone = true;
            } else {
                Toast.makeText(MyProfile2.this, "Phone number should be 10 digits.", Toast.LENGTH_LONG).show();
                phone = false;
            }
        } else {
            phone = false;
        }
        // An STD code of fewer than 3 characters makes lands false without any toast. For example
        // "44" with an 8-digit number and no mobile returns false silently.
        if (!tiestdcode.getText().toString().trim().isEmpty() && tiestdcode.getText().toString().trim().length() >= 3) {
            if (tiePhone.getText().toString().trim().length() >= 6) {
                lands = true;
            } else {
                Toast.makeText(MyProfile2.this, "Land number should not be less than 6 digits.", Toast.LENGTH_LONG).show();
                lands = false;
            }
        } else {
            lands = false;
        }
        if (phone || lands) {
            return true;
        }
        return false;
    }

    /**
     * Turns focus on a location field into a search. After 500 ms it clears focus, so the listener
     * can fire again next time, and starts AllSearchActivity with the key, for example "CITY". The
     * choice comes back through the static selections or the CITYVALUE and LOCATIONVALUE extras in
     * onActivityResult.
     */
    public void movetoSearchAll(final String value, final View view) {
        hidesoftInput();
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearFocus();
                Intent searchView = new Intent(MyProfile2.this, AllSearchActivity.class);
                searchView.putExtra("KEYVALUE", value);
                startActivityForResult(searchView, REQUEST_ALLVALUES);
                hidesoftInput();
            }
        }, 500);
    }

    public void hideImageGellery() {
        llImagePicker.setVisibility(View.GONE);
        llImagePicker.startAnimation(slide_down);
    }

    /**
     * Binds the photo panel and its camera/gallery picker. A tap on the panel background closes
     * the picker through OutsideTouchHandle.
     */
    public void addEditClinicPhotos() {
        llEditClinincPhotos = (LinearLayout) findViewById(R.id.llEditClinincPhotos);
        flEditClinincPhotos = (FrameLayout) findViewById(R.id.flEditClinincPhotos);
        llNoClinicPhotos = (LinearLayout) findViewById(R.id.llNoClinicPhotos);
        gv_ClinicImages = (GridView) findViewById(R.id.gv_ClinicImages);

        llImagePicker = (LinearLayout) findViewById(R.id.llImagePicker);
        tvPhotoCamera = (TextView) findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) findViewById(R.id.tvGallery);

        llEditClinincPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Blanks the keys the location search writes each time this screen stops. Starting the
     * location search stops this screen, so old values are cleared before each search writes its
     * own, and the REQUEST_LOCATION result reads only fresh values.
     */
    @Override
    protected void onStop() {
        super.onStop();
        preference.saveStringInPreference("LATITUDE", "");
        preference.saveStringInPreference("LONGITUDE", "");
        preference.saveStringInPreference("COUNTRY", "");
        preference.saveStringInPreference("STATE", "");
        preference.saveStringInPreference("CITY", "");
        preference.saveStringInPreference("LOCATION", "");
        preference.saveStringInPreference("ADDRESS", "");
        preference.commitPreference();
    }

    /**
     * Sends the practice as a new DoctorAddress copied field by field from the first address in
     * doctorAddressUpdateReq and placed in its second address list. The active flag, fees and
     * minutes per case come from the form rather than the copy. On success the response replaces
     * the profile and is stored, the hospital IDs and the drawer's clinic list are refreshed, and
     * then a new clinic moves to the timeslot step, or an existing clinic's slots are re-aligned
     * to the new minutes per case.
     */
    public void callAddUpdatePracticeService() {
        DoctorAddress doctorAddress = doctorAddressUpdateReq.getArraydoctorAddress().get(0);
        DoctorAddress doctorAddress2 = new DoctorAddress();
        // Inverted mapping: a checked box means the practice is sent as inactive.
        if (cbActiveInactive.isChecked()) {
            doctorAddress2.setActive("N");
        } else {
            doctorAddress2.setActive("Y");
        }
        doctorAddress2.setAddress1(doctorAddress.getAddress1());
        doctorAddress2.setAddress2(doctorAddress.getAddress2());
        doctorAddress2.setAddressID(doctorAddress.getAddressID());
        doctorAddress2.setAddressType(doctorAddress.getAddressType());
        doctorAddress2.setCityTown(doctorAddress.getCityTown());
        doctorAddress2.setClinicName(doctorAddress.getClinicName());
        doctorAddress2.setCountry(doctorAddress.getCountry());
        doctorAddress2.setDistrictRegion(doctorAddress.getDistrictRegion());
        doctorAddress2.setLocation(doctorAddress.getLocation());
        doctorAddress2.setState(doctorAddress.getState());
        doctorAddress2.setStreet(doctorAddress.getStreet());
        doctorAddress2.setPinCode(doctorAddress.getPinCode());

        // Inner-class instances, created through doctorAddress2 so they belong to the copy being
        // sent.
        final DoctorAddress.ExtDetails extDetais = doctorAddress2.new ExtDetails();
        final DoctorAddress.HospitalInfo1 hospitalInfo = doctorAddress2.new HospitalInfo1();

        // Only role, communications, coordinates and primary flag are copied here; clinic images
        // are carried over further down.
        if (doctorAddress.getExtDetails() != null) {
            extDetais.setRoleID(doctorAddress.getExtDetails().getRoleID());
            extDetais.setAddressCommunications(doctorAddress.getExtDetails().getAddressCommunications());
            extDetais.setLatitude(doctorAddress.getExtDetails().getLatitude());
            extDetais.setLongitude(doctorAddress.getExtDetails().getLongitude());
            extDetais.setPrimaryIND(doctorAddress.getExtDetails().getPrimaryIND());
        }
        // Attached even when the source had no extended details, so setting fees and minutes below
        // always finds an object.
        doctorAddress2.setExtDetails(extDetais);
        if (doctorAddress.getExtDetails() != null && doctorAddress.getExtDetails().getHospitalInfo() != null) {
            hospitalInfo.setBranchCode(doctorAddress.getExtDetails().getHospitalInfo().getBranchCode());
            hospitalInfo.setHospitalID(doctorAddress.getExtDetails().getHospitalInfo().getHospitalID());
            hospitalInfo.setHospitalCode(doctorAddress.getExtDetails().getHospitalInfo().getHospitalCode());
            hospitalInfo.setHospitalName(doctorAddress.getExtDetails().getHospitalInfo().getHospitalName());
            hospitalInfo.setParentHospitalID(doctorAddress.getExtDetails().getHospitalInfo().getParentHospitalID());
            extDetais.setHospitalInfo(hospitalInfo);
            doctorAddress2.setExtDetails(extDetais);
        }
        ArrayList<DoctorAddress> arraydoctorAddress2 = new ArrayList<>(1);

        try {
            // An empty or non-numeric fee sends 0.
            doctorAddress2.getExtDetails().setFees(Integer.parseInt(edtFees.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            doctorAddress2.getExtDetails().setFees(0);
        }


        try {
            // An empty or non-numeric minutes field sends 5.
            doctorAddress2.getExtDetails().setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            doctorAddress2.getExtDetails().setMinPerCase(5);
        }

        arraydoctorAddress2.add(doctorAddress2);
        doctorAddressUpdateReq.setArraydoctorAddress2(arraydoctorAddress2);
        // Clinic images are copied only when the source address has them down to the document
        // list, and the copy gets the images object from getImages.
        if (doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails() != null && doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages() != null &&
                doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages().getArrayClinivdocuments() != null) {
            doctorAddressUpdateReq.getArraydoctorAddress2().get(0).getExtDetails().setClinicImages(doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages().getImages());
        }
        showLoader("");
        RestClient.getAPI("https://api.example").updateDoctorAddress(doctorAddressUpdateReq, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
            }

            @Override
            public void success(final GetDoctorResponse getDoctorResponse, final Response response) {
                hideLoader();
                // Reads back the address that was sent, to find it again in the response by clinic
                // name.
                DoctorAddress doctorAddress2 = doctorAddressUpdateReq.getArraydoctorAddress2().get(0);
                if (getDoctorResponse != null && getDoctorResponse.getArrdoctors() != null) {
                    copyvaluesandUpdatepreerences(getDoctorResponse);

                    if (isnewclinic) {
                        tv_title.setText("STEP 2 OF 3");
                        // The new clinic is found by case-insensitive clinic name and the first
                        // match becomes the selected address for the timeslot and photo steps;
                        // with two clinics of the same name, the first in the response wins.
                        for (DoctorAddress doctorAddres : getDoctorResponse.getArrdoctorAddress()) {
                            if (doctorAddres.getClinicName().equalsIgnoreCase(doctorAddress2.getClinicName())) {
                                practiceInterface.setSelectedDoctorAddress(doctorAddres);
                                break;
                            }
                        }
                        doctorLoginResponse = getDoctorResponse;
                        resetClinicTimeslots();
                        showClinicTimeslots();
                    } else {
                        doctorLoginResponse = getDoctorResponse;
                        resetProfile();
                        viewPager.setCurrentItem(0);
                        // Existing clinic: its stored slots are aligned to the new minutes per
                        // case and sent again.
                        if (Connectivity.isConnected(MyProfile2.this))
                            callUpdateConsultationAsperMinpercase(doctorAddress2);
                        else {
                            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                        }

                    }
                    // The application-wide hospital ID and code come from the first address in the
                    // response, which need not be the one just saved.
                    if (doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails() != null && doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
                        ((MyApplication) getApplicationContext()).setHospitalid("" + doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());

                        ((MyApplication) getApplicationContext()).setHospitalcode("" + doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
                    }

                    // Stores the refreshed address list on the login copy and saves that copy as
                    // JSON under DOCTOR_LOGIN_RESPONSE.
                    doctorloginResponse.setArrdoctorAddress(doctorLoginResponse.getArrdoctorAddress());
                    String stringOfUserProfile = new Gson().toJson(doctorloginResponse);
                    preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", stringOfUserProfile);
                    preference.commitPreference();

                    Log.e("Doctor Name", doctorloginResponse.getArrdoctors().get(0).getFullName());
                    ((MyApplication) getApplicationContext()).setIdentity(doctorLoginResponse.getIdentity());

                    // Rebuilds the drawer's clinic list from the stored login copy so it shows the
                    // saved practice.
                    initializeClinics(doctorloginResponse.getArrdoctorAddress());
                    clinicsAdapter = new ClinicsAdapter(basecontext, listDoctorClinics);
                    lvClinics.setAdapter(clinicsAdapter);
                }
            }
        });


    }


    /**
     * Moves the start and end of every consultation of the given address onto the address's
     * minutes-per-case grid (5 when unset or 0), then sends them all in one consultation update.
     * For 10, 15, 20 and 30, an off-grid minute goes back to the hour, so 09:25 with 20 becomes
     * 09:00; for 60 it goes to the next hour. With 5 nothing changes. With any other value the
     * slots are left out and the request carries an empty list.
     */
    public void callUpdateConsultationAsperMinpercase(DoctorAddress address) {


        ArrayList<DoctorConsultationBase> doctorConsultationList = new ArrayList<>();

        int min = 5;

        // A minutes value of 0 means unset, so the default of 5 stays.
        if (address.getExtDetails() != null && address.getExtDetails().getMinPerCase() != 0) {
            min = address.getExtDetails().getMinPerCase();
        }
        showLoader("");
        String startTime;
        String endTime;
        String[] startTimeArray;
        String[] endTimeArray;
        int startminute;
        int endminute;
        // With no consultations the loop is skipped and an empty list is still sent for the
        // address.
        if (doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty())
            for (DoctorConsultation consultation : doctorLoginResponse.getArrdoctorConsultation()) {
                if (address.getAddressID() == consultation.getAddressID()) {
                    startTime = consultation.getStartTime();
                    endTime = consultation.getEndTime();
                    // Times must look like "H:mm"; index 0 is the hour and index 1 the minute. The
                    // objects are changed in place, so doctorLoginResponse shows the new times
                    // before the server answers.
                    startTimeArray = startTime.split(":");
                    endTimeArray = endTime.split(":");

                    startminute = Integer.parseInt(startTimeArray[1]);
                    endminute = Integer.parseInt(endTimeArray[1]);
                    switch (min) {
                        case 5:


                            doctorConsultationList.add(consultation);

                            break;
                        case 10:
                            // Any minute that is not a multiple of 10 goes back to the hour, so
                            // 09:15 becomes 09:00 while 09:20 stays.
                            if (startminute % 10 != 0) {
                                consultation.setStartTime(startTimeArray[0] + ":00");
                            }
                            if (endminute % 10 != 0)
                                consultation.setEndTime(endTimeArray[0] + ":00");

                            doctorConsultationList.add(consultation);
                            break;
                        case 15:
                            if (startminute % 15 != 0) {
                                // Every listed remainder writes the same ":00", so 09:40 (40 % 15
                                // = 10) becomes 09:00. A remainder that is not listed, for example
                                // 07 % 15 = 7, leaves the time unchanged.
                                switch (startminute % 15) {
                                    case 10:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                    case 5:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 15 != 0) {
                                switch (endminute % 15) {
                                    case 10:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);
                            break;
                        case 20:
                            if (startminute % 20 != 0) {
                                // Remainders 5, 10 and 15 go back to the hour, so 09:50 (50 % 20 =
                                // 10) becomes 09:00; other remainders such as 07 % 20 = 7 leave
                                // the time as it is.
                                switch (startminute % 20) {
                                    case 15:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -15:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 10:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 20 != 0) {
                                switch (endminute % 20) {
                                    case 15:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -15:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 10:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);

                            break;
                        case 30:
                            if (startminute % 30 != 0) {
                                // Only remainders 5, 10, 15, 20 and 25 are listed, so 09:45 (45 %
                                // 30 = 15) becomes 09:00, while 09:07 (7) or 09:44 (14) stay
                                // unchanged.
                                switch (startminute % 30) {
                                    case 25:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -25:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 20:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                    case 10:
                                    case -20:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 15:
                                    case -15:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 30 != 0) {
                                switch (endminute % 30) {
                                    case 25:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -25:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 20:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                    case 10:
                                    case -20:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                    case 15:
                                    case -15:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);
                            break;
                        case 60:
                            if (startminute % 60 != 0) {
                                // The hour is parsed and increased by one with no wrap-around and
                                // no zero padding, so 08:30 becomes "9:00" and 23:30 becomes
                                // "24:00".
                                consultation.setStartTime((Integer.parseInt(startTimeArray[0]) + 1) + ":00");
                            }
                            if (endminute % 60 != 0) {
                                consultation.setEndTime((Integer.parseInt(endTimeArray[0]) + 1) + ":00");
                            }
                            doctorConsultationList.add(consultation);

                            break;

                    }
                }


            }

        // Doctor and user ID are both doctor_id, and the address ID scopes the list to this
        // practice.
        UpdateDoctorConsultationReq request = new UpdateDoctorConsultationReq();
        request.setDoctorID(doctor_id);

        request.setUSRId(doctor_id);

        request.setAddressID(address.getAddressID());

        request.setArrayconsultationRecord(doctorConsultationList);

        RestCallback<GetDoctorResponse> callback = new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                Log.e("FAILURE", restError.getErrorMessage());
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDoctorResponse, Response response) {
                hideLoader();
                Log.e("RESPONSE", response.getStatus() + "");
                // Only a non-empty list in the answer replaces the stored consultations; an empty
                // or missing one keeps the locally changed list.
                if (getDoctorResponse != null && getDoctorResponse.getArrdoctorConsultation2() != null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                    doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                }
                hideLoader();
            }
        };
        RestClient.getAPI("https://backend.example").updateDoctorConsultation(request, callback);

    }

    /**
     * put all values in doctorAddressUpdateReq (which includes myLocation)
     */
    public void prepareaddUpdatePracticeRequest() {
        // Set once a mobile number is written, so the landline then goes into the second
        // communication slot.
        boolean phoneOne = false;
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setClinicName(edtClinicName.getText().toString());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setAddress1(edtClinicBuilding.getText().toString());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setAddress2(edtClinicLocation.getText().toString());

        // myLocation must already exist here; setDatatoPracticeContainer or a search result
        // creates it. Its values, lookup IDs or plain names, win over the form, while city and
        // location fall back to the visible text unless it is the placeholder.
        if (myLocation.getCountry() != null && !myLocation.getCountry().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCountry(myLocation.getCountry());
        }

        if (myLocation.getState() != null && !myLocation.getState().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setState(myLocation.getState());
        }

        if (myLocation.getCity() != null && !myLocation.getCity().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCityTown(myLocation.getCity());
        } else {
            if ((!tvCity.getText().toString().isEmpty()) && (!tvCity.getText().toString().equalsIgnoreCase("Select City"))) {
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCityTown(tvCity.getText().toString());
            }
        }
        if (myLocation.getLocation() != null && !myLocation.getLocation().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setLocation(myLocation.getLocation());
        } else {
            if ((!tvLocation.getText().toString().isEmpty()) && (!tvLocation.getText().toString()
                    .equalsIgnoreCase("Select Location"))) {
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setLocation(tvLocation.getText().toString());
            }
        }
        // extendedDetail
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setLatitude(myLocation.getLatitude());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setLongitude(myLocation.getLongitude());
        try {

            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setFees(Integer.parseInt(edtFees.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setFees(0);
        }

        try {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setMinPerCase(Integer.parseInt(
                    tvAvgConsulting
                            .getText().toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setMinPerCase(5);
        }
        // Slot 0 becomes the primary mobile, type 'M', shown publicly. With 10 or more characters,
        // the first four go into the state code and characters 4 to 9 into the area code, so
        // "9876543210" gives "9876" and "543210". The full text is always sent as the number.
        if (!tiePhone1.getText().toString().trim().isEmpty()) {
            phoneOne = true;
            // The communication list is created with one entry when the address has none.
            if (((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications() == null ||
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().size() == 0) {
                AddressCommunication addressCommunication = new AddressCommunication();
                addressCommunication.setRowID(0);
                ArrayList<AddressCommunication> addressCommunications = new ArrayList<>();
                addressCommunications.add(addressCommunication);
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setAddressCommunications(addressCommunications);
            }
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhType('M');
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhCntryCD(tieCountryCode1.getText().toString().replace("+", ""));
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPrimaryIND('Y');
            String phone = tiePhone1.getText().toString();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhNumber(phone);
            if (phone.length() >= 10)
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhAreaCD(phone.substring(4, 10));
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPublicDisplay('Y');
            if (phone.length() >= 10)
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhStateCD(phone.substring(0, 4));
        }

        // The landline goes into slot 1 when a mobile was written and slot 0 otherwise. With no
        // mobile, slot 0 is overwritten as the landline even if it held a mobile before. The STD
        // code goes into the state code and the first four characters of the number into the area
        // code, so STD "044" with "24567890" gives state "044" and area "2456".
        if (!tiestdcode.getText().toString().trim().isEmpty()) {
            if (!tiePhone.getText().toString().trim().isEmpty()) {


                if (((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications() == null ||
                        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                                .getExtDetails().getAddressCommunications().size() == 0) {
                    AddressCommunication addressCommunication = new AddressCommunication();
                    addressCommunication.setRowID(phoneOne ? 1 : 0);
                    ArrayList<AddressCommunication> addressCommunications = new ArrayList<>();
                    addressCommunications.add(addressCommunication);
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                            .getExtDetails().setAddressCommunications(addressCommunications);
                }
                // With a mobile already in slot 0 and only one entry, a second entry with row ID 1
                // is added for the landline.
                if (phoneOne && ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().size() == 1) {
                    AddressCommunication addressCommunication = new AddressCommunication();
                    addressCommunication.setRowID(1);
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                            .getExtDetails().getAddressCommunications().add(addressCommunication);
                }
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setRowID(phoneOne ? 1 : 0);
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhType('L');
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhCntryCD(tieCountryCode.getText().toString().replace("+", ""));
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPrimaryIND('Y');
                String phone = tiePhone.getText().toString();
                String std = tiestdcode.getText().toString();
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhNumber(phone);
                if (phone.length() >= 4)
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                            .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhAreaCD(tiePhone.getText().toString().substring(0, 4));
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPublicDisplay('Y');
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhStateCD(std.trim());
            }
        }
        // Settings are created when missing so the currency code below always has an object to go
        // into.
        if (doctorAddressUpdateReq.getDoctorSetting()==null){
            DoctorSetting docSettings=new DoctorSetting();
            doctorAddressUpdateReq.setDoctorSetting(docSettings);
        }
        // "Rupee" or the placeholder sends INR, "Dirham" sends AED, and any other text, "Ringgit"
        // included, sends MYR.
        if ((tvCurrency.getText().toString().equalsIgnoreCase("Choose currency")) || (tvCurrency.getText()
                .toString().equalsIgnoreCase("Rupee")))
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("INR");
        else if (tvCurrency.getText().toString().equalsIgnoreCase("Dirham"))
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("AED");
        else
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("MYR");

        try {
            // The picker step is a static value shared by every CustomTimePickerDialog and set
            // from minutes per case here, so "15" makes the timeslot pickers move in 15-minute
            // steps; 0, including text "00", is replaced by 5 below.
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = Integer.parseInt(tvAvgConsulting.getText().toString());
        } catch (NumberFormatException ex) {
            // unparsable input falls back to the default interval below
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = 0;
        }
        if (CustomTimePickerDialog.TIME_PICKER_INTERVAL == 0)
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = 5;
    }

    /**
     * Stores the city list only when the server returns a non-empty one. Failures are ignored, so
     * the previous list, null on first load, stays.
     */
    public void callCityLookUpResponse() {
        RestCallback<ArrayList<CityLookupResponse>> callback = new RestCallback<ArrayList<CityLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CityLookupResponse> cityLookupResponse, Response response) {
                if (cityLookupResponse != null && !cityLookupResponse.isEmpty()) {
                    cityLookup = cityLookupResponse;
                }
            }
        };

        RestClient.getAPI("https://backend.example").getCityLookup(lookupRequest, callback);
    }

    /**
     * Stores the state list only on a non-empty answer. addStates and setDatatoPracticeContainer
     * read it, and the latter catches the failure when it is still null.
     */
    public void callStateLookUpResponse() {
        RestCallback<ArrayList<StateLookupResponse>> callback = new RestCallback<ArrayList<StateLookupResponse>>() {

            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<StateLookupResponse> stateLookupResponse, Response response) {

                if (stateLookupResponse != null && !stateLookupResponse.isEmpty()) {
                    stateLookup = stateLookupResponse;
                }
            }

        };

        RestClient.getAPI("https://backend.example").getStateLookup(lookupRequest, callback);
    }

    /**
     * Stores the country list only on a non-empty answer. The dropdown, setDatatoPracticeContainer
     * and the REQUEST_LOCATION result read it to turn IDs and names into each other.
     */
    public void callCountryLookupService() {
        RestCallback<ArrayList<CountryLookupResponse>> callback = new RestCallback<ArrayList<CountryLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CountryLookupResponse> countryLookupResponses, Response response) {

                if (countryLookupResponses != null && !countryLookupResponses.isEmpty()) {
                    countryLookup = countryLookupResponses;
                }

            }
        };

        RestClient.getAPI("https://backend.example").getCountryLookup(lookupRequest, callback);
    }

    /**
     * Stores the location list only on a non-empty answer; failures leave it as it was.
     */
    public void callLocationLookUpResponse() {
        RestCallback<ArrayList<LocationLookupResponse>> callback = new RestCallback<ArrayList<LocationLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<LocationLookupResponse> locationLookUpResponse, Response response) {

                if (locationLookUpResponse != null && !locationLookUpResponse.isEmpty()) {
                    locationLookup = locationLookUpResponse;
                }


            }
        };

        RestClient.getAPI("https://backend.example").getLocationLookup(lookupRequest, callback);
    }


    /**
     * Adds each speciality's ID and description to the map. A repeated ID overwrites the earlier
     * description; failures are only logged.
     */
    public void callSpecialityLookup() {

        RestClient.getAPI("https://api.example").getDoctorSpeciality(new RestCallback<ArrayList<DoctorSpecialityType>>() {
            @Override
            public void failure(RestError restError) {
                Log.e(" getDoctorSpeciality", restError.getErrorMessage());
            }

            @Override
            public void success(ArrayList<DoctorSpecialityType> doctorSpecialityTypes, Response response) {
                if (doctorSpecialityTypes != null && !doctorSpecialityTypes.isEmpty()) {
                    for (DoctorSpecialityType doctorSpecialityType : doctorSpecialityTypes) {
                        specialities.put(doctorSpecialityType.getDoctorSpecialityID(), doctorSpecialityType.getDoctorSpecialityDesc());
                    }
                }
            }
        });
    }

    /**
     * Replaces the static currency list only on a non-empty answer, so a failure keeps any list an
     * earlier instance of this screen loaded.
     */
    public void callReadLookupService() {
        RestClient.getAPI("https://api.example").callReadLookup(new RestCallback<ReadLookupResponse>() {
            @Override
            public void failure(RestError restError) {
                Log.e("ERROR RESPONSE", restError.getErrorMessage());
            }

            @Override
            public void success(ReadLookupResponse readLookupResponse, Response response) {
                if (readLookupResponse != null && readLookupResponse.getArrayCurrencyTypes() != null && !readLookupResponse.getArrayCurrencyTypes().isEmpty())
                    arrayCurrency = readLookupResponse.getArrayCurrencyTypes();
            }
        });
    }

    /**
     * Shows a list popup just below v, as wide as v plus 30 and 295 pixels tall. Currency and
     * minutes use fixed lists; country, state, city and location use the cached lists keyed by the
     * parent field's tag. Picking a country, state or city stores the object in v's tag and
     * rebuilds only the next level's cache, so the fields have to be filled from country downward.
     */
    public void showDropDownForSeleccted(View v) {
        selecteddropdownid = v.getId();
        int[] location = new int[2];
        // Get the x, y location and store it in the location[] array
        // location[0] = x, location[1] = y.
        v.getLocationOnScreen(location);
        Point p = new Point();
        p.x = location[0];
        p.y = location[1];
        LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(this);
        final View customView = layoutInflater.inflate(R.layout.dropdown_layout, null);
        ListView lv_dropdown = (ListView) customView.findViewById(R.id.lv_dropdown);

        // Preselects by the stored currency code: INR gives row 1, AED row 0, and any other code
        // row 2.
        if (selecteddropdownid == R.id.tvCurrency) {
            String[] currency = {"Dinhar", "Rupee", "Dollar"};
            lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, currency));
            lv_dropdown.setTag(currency);
            if (doctorloginResponse.getDoctorSettings() != null && doctorloginResponse.getDoctorSettings().getCurrencyCode() != null) {
                if (doctorloginResponse.getDoctorSettings().getCurrencyCode().equalsIgnoreCase("INR"))
                    lv_dropdown.setSelection(1);
                else if (doctorloginResponse.getDoctorSettings().getCurrencyCode().equalsIgnoreCase("AED"))
                    lv_dropdown.setSelection(0);
                else
                    lv_dropdown.setSelection(2);
            }
        }
        else if (selecteddropdownid == R.id.tvAvgConsulting) {
            String[] Consulting = {"05", "10", "15", "20", "30", "60"};
            lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, Consulting));
            lv_dropdown.setTag(Consulting);
        }
        else if (selecteddropdownid == R.id.tvCountry) {
            try {
                if (countryLookup != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, countryLookup));
                    lv_dropdown.setTag(countryLookup);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (selecteddropdownid == R.id.tvState) {
            try {
                // States come from the cache for the country object in tvCountry's tag. Until a
                // country is picked there is no entry, and the list stays without an adapter.
                if (statelookupHash.get(tvCountry.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, statelookupHash.get(tvCountry.getTag())));
                    lv_dropdown.setTag(statelookupHash.get(tvCountry.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else if (selecteddropdownid == R.id.tvCity) {
            try {
                if (citylookupHash.get(tvState.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, citylookupHash.get(tvState.getTag())));
                    lv_dropdown.setTag(citylookupHash.get(tvState.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else {
            try {
                if (locationlookupHash.get(tvCity.getTag()) != null) {
                    lv_dropdown.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, locationlookupHash.get(tvCity.getTag())));
                    lv_dropdown.setTag(locationlookupHash.get(tvCity.getTag()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (selecteddropdownid == R.id.tvCountry) {
                    ((TextView) v).setText(countryLookup.get(position).getCountryDesc());
                    v.setTag(countryLookup.get(position));
                    // Cached states of the previous country are dropped before the new country's
                    // states are collected.
                    statelookupHash.clear();
                    addStates(countryLookup.get(position));
                } else if (selecteddropdownid == R.id.tvState) {
                    ArrayList<StateLookupResponse> stateLookupResponses = statelookupHash.get(tvCountry.getTag());
                    ((TextView) v).setText(stateLookupResponses.get(position).getStateDesc());
                    v.setTag(stateLookupResponses.get(position));
                    citylookupHash.clear();
                    addCities(stateLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvCity) {
                    ArrayList<CityLookupResponse> cityLookupResponses = citylookupHash.get(tvState.getTag());
                    ((TextView) v).setText(cityLookupResponses.get(position).getCityIDDesc());
                    v.setTag(cityLookupResponses.get(position));
                    locationlookupHash.clear();
                    addLocations(cityLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvLocation) {
                    ArrayList<LocationLookupResponse> locationLookupResponses = locationlookupHash.get(tvCity.getTag());
                    ((TextView) v).setText(locationLookupResponses.get(position).getLocationIDDesc());
                    v.setTag(locationLookupResponses.get(position));
                } else if (selecteddropdownid == R.id.tvCurrency) {
                    String[] data = (String[]) lv_dropdown.getTag();
                    ((TextView) v).setText(data[position]);
                    v.setTag(data[position]);
                } else if (selecteddropdownid == R.id.tvAvgConsulting) {
                    String[] data = (String[]) lv_dropdown.getTag();
                    ((TextView) v).setText(data[position]);
                    v.setTag(data[position]);
                }
                popupWindow.dismiss();
            }
        };
        lv_dropdown.setOnItemClickListener(listener);

        // Focusable, so a tap outside dismisses it; a background drawable has to be set for that
        // outside touch to be handled.
        popupWindow = new PopupWindow(MyProfile2.this);
        popupWindow.setContentView(customView);
        popupWindow.setWidth(v.getWidth() + 30);
        popupWindow.setHeight(295);
        popupWindow.setFocusable(true);
        int OFFSET_Y = v.getHeight();
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.showAtLocation(v, Gravity.NO_GRAVITY, p.x + 0, p.y + OFFSET_Y);
    }

    /**
     * Caches under the city every location for which equals against that city is true.
     * locationLookup is read directly, so it must have loaded before a city is picked.
     */
    public void addLocations(CityLookupResponse cityLookupResponse) {
        ArrayList<LocationLookupResponse> locationLookupResponses = new ArrayList<>();
        for (LocationLookupResponse response : locationLookup) {
            if (response.equals(cityLookupResponse))
                locationLookupResponses.add(response);
        }
        locationlookupHash.put(cityLookupResponse, locationLookupResponses);
    }

    /**
     * Caches under the state every city for which equals against that state is true; cityLookup
     * must have loaded first.
     */
    public void addCities(StateLookupResponse lookup) {
        ArrayList<CityLookupResponse> cityLookupResponses = new ArrayList<>();
        for (CityLookupResponse response : cityLookup) {
            if (response.equals(lookup))
                cityLookupResponses.add(response);
        }
        citylookupHash.put(lookup, cityLookupResponses);
    }

    /**
     * Caches under the country every state for which equals against that country is true;
     * stateLookup must have loaded first.
     */
    public void addStates(CountryLookupResponse countryLookupResponse) {
        ArrayList<StateLookupResponse> temp = new ArrayList<>();
        for (StateLookupResponse lookup : stateLookup) {
            if (lookup.equals(countryLookupResponse))
                temp.add(lookup);
        }
        statelookupHash.put(countryLookupResponse, temp);
    }

    /**
     * Sends an about-type section. On success with a body, the returned profile replaces
     * doctorLoginResponse, the tabs are rebuilt and the pager moves to ABOUT, page 1. A null body
     * keeps the old profile, and a failure toasts "Failed".
     */
    public void callAboutUpdate(DoctorAboutUpdateRequest doctorAboutUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorAboutUpdate(doctorAboutUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse, Response response) {

                if (doctorLoginResponse != null) {
                    // The callback's parameter shadows the field, so the field is reached through
                    // MyProfile2.this.
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse;
                    resetProfile();
                    viewPager.setCurrentItem(1);
                }
                hideLoader();
            }
        });
    }

    /**
     * Collects the non-blank row texts of llContainer under keys counting up from 0, so rows "A",
     * "", "B" give {0:"A", 1:"B"}. The blank check trims but the stored text does not.
     */
    public void getValuesAndAdd(LinkedHashMap<Integer, String> index) {
        int k = 0;
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            EditText etMultiple = (EditText) v.findViewById(R.id.etMultiple);
            if (!etMultiple.getText().toString().trim().isEmpty()) {
                index.put(k, etMultiple.getText().toString());
                k++;
            }
        }
    }

    /**
     * For each non-blank row, finds the speciality whose description equals the row text exactly
     * and stores its ID under the row's position. Rows "Cardiology", "", "Dermatology" give keys 0
     * and 2; text matching no description is left out.
     */
    public void getValuesAndAddSpecialities(LinkedHashMap<Integer, String> index) {
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View v = llContainer.getChildAt(i);
            EditText etMultiple = (EditText) v.findViewById(R.id.etMultiple);
            if (!etMultiple.getText().toString().trim().isEmpty()) {
                for (Map.Entry<String, String> entry : specialities.entrySet()) {
                    String key = entry.getKey();
                    String Value = entry.getValue();
                    if (etMultiple.getText().toString().equals(Value)) {
                        index.put(i, key.toString());
                        break;
                    }
                }
            }
        }
    }

    /**
     * Sends an others-type section and on success moves the rebuilt pager to OTHERS, page 2. Null
     * bodies and failures behave as in callAboutUpdate.
     */
    public void callOthersUpdate(DoctorOthersUpdateRequest doctorOthersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorOthersUpdate(doctorOthersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse1, Response response) {

                if (doctorLoginResponse1 != null) {
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse1;
                    resetProfile();
                    viewPager.setCurrentItem(2);
                }
                hideLoader();
            }
        });
    }

    /**
     * Same call for the other request type, but the pager stays on its first page after the
     * rebuild.
     */
    public void callOthersUpdate(OthersUpdateRequest doctorOthersUpdateRequest) {
        showLoader("");
        RestClient.getAPI("https://api.example").doctorOthersUpdate(doctorOthersUpdateRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {

                showToast("Failed");
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse doctorLoginResponse1, Response response) {

                if (doctorLoginResponse1 != null) {
                    MyProfile2.this.doctorLoginResponse = doctorLoginResponse1;
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    /**
     * Rebuilds the pager and the header from doctorLoginResponse, which must hold at least one
     * doctor. Specialities are shown as descriptions joined by commas, and qualifications as the
     * map's values without brackets. The profile picture is downloaded on a background thread and
     * drawn rounded; without one a male or female icon is shown.
     */
    public void resetProfile() {
        setupViewPager(viewPager);
        tv_doctor_name.setText("Dr." + doctorLoginResponse.getArrdoctors().get(0).getFullName());
        tv_experience.setText(doctorLoginResponse.getArrdoctors().get(0).getExp() + " Years" + " Experience");
        // Each speciality ID is looked up in specialities; an ID the map does not hold yet shows
        // as "null" in the joined text.
        if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD != null && !doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.isEmpty()) {
            StringBuilder finalSpeciality = new StringBuilder();
            Iterator<String> iterator = doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.values().iterator();
            while (iterator.hasNext()) {
                finalSpeciality.append(specialities.get(iterator.next()) + ",");
            }
            // Drops the trailing comma, so "Cardiology,ENT," becomes "Cardiology,ENT".
            tv_doctor_speciality.setText(finalSpeciality.toString().substring(0, finalSpeciality.toString().length() - 1));
        } else {
            tv_doctor_speciality.setText("");
        }
        if (doctorLoginResponse.getArrdoctors().get(0).Qualification != null && !doctorLoginResponse.getArrdoctors().get(0).Qualification.isEmpty()) {
            // The collection prints as "[MBBS, MD]", and removing the brackets leaves "MBBS, MD".
            tv_qualification.setText(doctorLoginResponse.getArrdoctors().get(0).Qualification.values().toString().replace("[", "").replace("]", ""));
        } else
            tv_qualification.setText("");
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
        tabLayout.setSelectedTabIndicatorHeight(5);
        tabLayout.setTabTextColors(Color.parseColor("#3a6b83"), Color.parseColor("#284a5a"));
        changeTabsFont(tabLayout);
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_LIGHT);
        tv_doctor_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        // A tap on the photo opens a zoomable dialog with a gender image, replaced by the profile
        // image when there is one; a tap on the image or the close icon dismisses it.
        iv_profile_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                final Dialog dialog = new Dialog(MyProfile2.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.photo);
                dialog.setTitle("");
                ImageViewTouch imageDialog = (ImageViewTouch) dialog.findViewById(R.id.imageDialog);
                final ImageView image_close = (ImageView) dialog.findViewById(R.id.ivClose);
                DisplayImageOptions options = getDisplayOptions(0);
                if (doctorLoginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                    imageDialog.setImageResource(R.drawable.male);
                else
                    imageDialog.setImageResource(R.drawable.female);
                if (doctorLoginResponse.getArrdoctors().get(0).getProfileImage() != null) {
                    bubbleimageLoader.displayImage(doctorLoginResponse.getArrdoctors().get(0).getProfileImage(), imageDialog, options);
                }
                dialog.show();
                imageDialog.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                image_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
        try {
            // Download and scaling run off the UI thread, and only the final setImageBitmap goes
            // back through runOnUiThread. Any exception, such as no network, is printed and leaves
            // the icon as it was.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Drawable yourDrawable;
                        yourDrawable = getResources().getDrawable(R.drawable.defult_profile_icon);
                        if (doctorLoginResponse.getArrdoctors().get(0).getProfileImage() != null) {
                            final Bitmap decodedByte = convertURLtoBitmap(String.valueOf(doctorLoginResponse.getArrdoctors().get(0).getProfileImage()));
                            // The picture is scaled to the default icon's width in both
                            // directions, so it comes out square, and getRoundedRectBitmap is
                            // given half that width.
                            final Bitmap drawableimage = Bitmap.createScaledBitmap(decodedByte, yourDrawable.getIntrinsicWidth(), yourDrawable.getIntrinsicWidth(), true);
                            final Bitmap roundedBitmap = getRoundedRectBitmap(drawableimage, yourDrawable.getIntrinsicWidth() / 2);

                            Log.e("Byte Code", "" + decodedByte);
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (decodedByte != null) {
                                        iv_profile_icon.setImageBitmap(roundedBitmap);
                                    }
                                }
                            });
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (doctorLoginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                                        iv_profile_icon.setImageResource(R.drawable.male);

                                    else
                                        iv_profile_icon.setImageResource(R.drawable.female);

                                }
                            });
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the doctor record. On success with at least one doctor it becomes
     * doctorLoginResponse, is stored, new about and others templates are built with the doctor ID,
     * and the tabs are rebuilt. On failure the profile is rebuilt from the stored login so the
     * screen still shows data offline.
     */
    public void callgetDoctor(final int doctorID, final String UserType, final int UserId) {
        showLoader("Loading");
        GetDoctorRequest getDoctorRequest = new GetDoctorRequest();
        getDoctorRequest.setDoctorID(doctorID);
        getDoctorRequest.setUSRType(UserType);
        getDoctorRequest.setUSRId(UserId);
        String baseURL = "https://backend.example";
        RestClient.getAPI(baseURL).getDoctorDetails(getDoctorRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                doctorLoginResponse = new GetDoctorResponse();
                DoctorLoginResponse doctorloginResponse = LoginResponse.getInstance(MyProfile2.this);
                doctorLoginResponse.setArrdoctorConsultation2(doctorloginResponse.getArrdoctorConsultation());
                doctorLoginResponse.setArrdoctors(doctorloginResponse.getArrdoctors());
                doctorLoginResponse.setArrdoctorAchievements(doctorloginResponse.getArrdoctorAchievements());
                doctorLoginResponse.setArrdoctorAddress(doctorloginResponse.getArrdoctorAddress());
                doctorLoginResponse.setArrdoctorEducation(doctorloginResponse.getArrdoctorEducation());
                doctorLoginResponse.setArrdoctorEmail(doctorloginResponse.getArrdoctorEmail());
                doctorLoginResponse.setArrdoctorPhones(doctorloginResponse.getArrdoctorPhones());
                doctorLoginResponse.setArrdoctorPublishing(doctorloginResponse.getArrdoctorPublishing());
                doctorLoginResponse.setDoctorSettings(doctorloginResponse.getDoctorSettings());
                doctorLoginResponse.setDoctorCareerImages(doctorloginResponse.getDoctorCareerImages());
                doctorLoginResponse.setArrdoctorConsultation2(doctorloginResponse.getArrdoctorConsultation2());
                doctorLoginResponse.setArrdoctorConsultation(doctorloginResponse.getArrdoctorConsultation2());

                doctorOthersUpdateRequest = new DoctorOthersUpdateRequest();
                doctorAboutUpdateRequest = new DoctorAboutUpdateRequest();
                doctorAboutUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
                doctorOthersUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                // One DoctorDetails object, holding only the doctor ID, is shared by both
                // templates.
                DoctorDetails doctorDetails = new DoctorDetails();
                doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                doctorOthersUpdateRequest.setDoctorDetails(doctorDetails);
                doctorAboutUpdateRequest.setDoctorDetails(doctorDetails);
                resetProfile();
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse mLoginResponse, Response response) {
                // A null body or an empty doctor list changes nothing; the loader is still hidden.
                if (mLoginResponse != null) {
                    if (mLoginResponse.getArrdoctors() != null && !mLoginResponse.getArrdoctors().isEmpty()) {
                        doctorLoginResponse = mLoginResponse;
                        copyvaluesandUpdatepreerences(doctorLoginResponse);
                        doctorOthersUpdateRequest = new DoctorOthersUpdateRequest();
                        doctorAboutUpdateRequest = new DoctorAboutUpdateRequest();
                        doctorAboutUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
                        doctorOthersUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                        DoctorDetails doctorDetails = new DoctorDetails();
                        doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                        doctorOthersUpdateRequest.setDoctorDetails(doctorDetails);
                        doctorAboutUpdateRequest.setDoctorDetails(doctorDetails);
                        resetProfile();
                    }
                }
                hideLoader();
            }
        });
    }


    /**
     * Copies the response's sections into doctorloginResponse, putting the response's second
     * consultation list into both of its consultation lists, then saves the response itself as
     * JSON under DOCTOR_LOGIN_RESPONSE.
     */
    public void copyvaluesandUpdatepreerences(GetDoctorResponse mLoginResponse) {
        doctorloginResponse.setArrdoctors(mLoginResponse.getArrdoctors());
        doctorloginResponse.setArrdoctorConsultation(mLoginResponse.getArrdoctorConsultation2());
        doctorloginResponse.setArrdoctorConsultation2(mLoginResponse.getArrdoctorConsultation2());
        doctorloginResponse.setDoctorCareerImages(mLoginResponse.getDoctorCareerImages());
        doctorloginResponse.setArrdoctorAddress(mLoginResponse.getArrdoctorAddress());
        doctorloginResponse.setArrdoctorAchievements(mLoginResponse.getArrdoctorAchievements());
        doctorloginResponse.setArrdoctorEducation(mLoginResponse.getArrdoctorEducation());
        doctorloginResponse.setArrdoctorPhones(mLoginResponse.getArrdoctorPhones());
        doctorloginResponse.setDoctorSettings(mLoginResponse.getDoctorSettings());
        doctorloginResponse.setArrdoctorEmail(mLoginResponse.getArrdoctorEmail());
        doctorloginResponse.setArrdoctorPublishing(mLoginResponse.getArrdoctorPublishing());
        String jsonStr = new Gson().toJson(mLoginResponse);
        preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", jsonStr);
        preference.commitPreference();
    }


    /**
     * Posts the login ID and password. Any non-null answer only rebuilds the tabs from the current
     * doctorLoginResponse, and the returned login is not stored. A failure toasts "Invalid email
     * or password".
     */
    public void callDoctorLoginService(final String loginID, final String password) {
        showLoader("Loading");
        DoctorLoginRequest getDoctorRequest = new DoctorLoginRequest();
        getDoctorRequest.setDoctorLoginID(loginID);
        getDoctorRequest.setDoctorPassword(password);
        String baseURL = "https://backend.example";
        RestClient.getAPI(baseURL).getDoctorLoginDetails(getDoctorRequest, new RestCallback<DoctorLoginResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Invalid email or password");
                hideLoader();
            }

            @Override
            public void success(DoctorLoginResponse mLoginResponse, Response response) {
                if (mLoginResponse != null) {
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    /**
     * Adds the specialities from the patient lookup held statically in LoginResponse, when it has
     * any.
     */
    public void initializespecialities() {
        if (LoginResponse.patientLookupResponse != null && LoginResponse.patientLookupResponse.getSpecialityTypeArrayList() != null && !LoginResponse.patientLookupResponse.getSpecialityTypeArrayList().isEmpty()) {
            for (PatientLookupResponse.DoctorSpecialityType doctorspecialityType : LoginResponse.patientLookupResponse.getSpecialityTypeArrayList()) {
                specialities.put(doctorspecialityType.getDoctorSpecialityID(), doctorspecialityType.getDoctorSpecialityDesc());
            }
        }
    }

    /**
     * A new adapter is made on every profile refresh. The page order PRACTICE, ABOUT, OTHERS gives
     * the indexes 0, 1 and 2 used by the save callbacks.
     */
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PracticeFragment.getInstance(this), "PRACTICE");
        adapter.addFragment(AboutFragment.getInstance(this), "ABOUT");
        adapter.addFragment(OthersFragment.getInstance(this), "OTHERS");
        viewPager.setAdapter(adapter);
    }

    /**
     * Pages and titles are kept in two parallel lists; addFragment appends to both so index n
     * gives page n and its title.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Retain-instance is set each time a page is requested, not when the fragment is
            // added.
            // Each fragment is set to retain its instance before the pager gets it.
            mFragmentList.get(position).setRetainInstance(true);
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
     * Opens the photo panel for the selected address. Logo entries and entries without a file name
     * are removed. When none are left, one blank entry is put in and the grid gets no extra cell,
     * so it shows exactly one cell, drawn as the add button. Otherwise the grid gets one extra
     * cell for that button. The top bar's delete and share buttons are wired only when the address
     * already had clinic images.
     */
    @Override
    public void showAddPatientPhotos() {
        tv_title.setText("Add Clinic Photos");
        ivBack.setBackgroundResource(R.drawable.back_button_forgot);
        flEditClinincPhotos.setVisibility(View.VISIBLE);
        flEditClinincPhotos.startAnimation(slide_up);
        addClinicImageRequest = new AddClinicImageRequest();
        DoctorAddress doctorAddress = practiceInterface.getSelectedDoctorAddress();
        // With no address chosen, a blank one with empty extended details stands in, so the images
        // check below finds an object.
        if (doctorAddress == null) {
            doctorAddress = new DoctorAddress();
            doctorAddress.setExtDetails(doctorAddress.new ExtDetails());
        }

        addClinicImageRequest.setAddressID(doctorAddress.getAddressID());
        // The doctor ID comes from the loaded profile, so the profile must have loaded before this
        // panel opens.
        addClinicImageRequest.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
        if (doctorAddress.getExtDetails().getClinicImages() != null) {
            clinicImages = doctorAddress.getExtDetails().getClinicImages();
            if (clinicImages.getArrayClinivdocuments() != null && !clinicImages.getArrayClinivdocuments().isEmpty()) {
                // Drop the logo and entries without a file name
                Iterator<ClinicDocuments> itrclinicDocuments = clinicImages.getArrayClinivdocuments().iterator();
                while (itrclinicDocuments.hasNext()) {
                    ClinicDocuments clinicDocument = itrclinicDocuments.next();
                    if (clinicDocument.getFileName() == null || clinicDocument.getFileName().equalsIgnoreCase("Logo") || clinicDocument.getFileName().equalsIgnoreCase
                            ("")) {
                        itrclinicDocuments.remove();
                    }

                }
                if (clinicImages.getArrayClinivdocuments().isEmpty()) {
                    ClinicDocuments clinicDocuments = new ClinicDocuments();
                    clinicDocuments.setFileName("");
                    ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
                    arrClinicDocuments.add(clinicDocuments);
                    clinicImages.setArrayClinivdocuments(arrClinicDocuments);
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), false);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.VISIBLE);
                } else {
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), true);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.GONE);
                }
            } else {
                ClinicImages emptyImages = new ClinicImages();
                ClinicDocuments clinicDocuments = new ClinicDocuments();
                clinicDocuments.setFileName("");
                ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
                arrClinicDocuments.add(clinicDocuments);
                emptyImages.setArrayClinivdocuments(arrClinicDocuments);
                doctorAddress.getExtDetails().setClinicImages(emptyImages);
                clinicImagesAdapter = new ClinicImagesAdapter(emptyImages.getArrayClinivdocuments(), false);
                gv_ClinicImages.setAdapter(clinicImagesAdapter);
                llNoClinicPhotos.setVisibility(View.VISIBLE);
            }
            // A confirmed delete sends the document numbers of the selected entries, and selection
            // mode is reset at once, before the server answers.
            llrefresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(MyProfile2.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Alert!")
                            .setCancelText("No")
                            .setConfirmText("Yes")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.dismiss();
                                    showLoader("");
                                    ArrayList<ClinicDocuments> selectedClinicImages = new ArrayList<>();
                                    for (ClinicDocuments clinicDocument : clinicImages.getArrayClinivdocuments()) {
                                        if (clinicDocument.isselected) {
                                            selectedClinicImages.add(clinicDocument);
                                        }
                                    }
                                    if (!selectedClinicImages.isEmpty()) {
                                        if (Connectivity.isConnected(MyProfile2.this)) {
                                            callDeleteClinicPhoto(selectedClinicImages, clinicImages);
                                        } else {
                                            // With no connection, the alert is shown once.
                                            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

                                        }
                                    }
                                    resetClinicPhotos();
                                }

                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();

                                }
                            })
                            .setContentText("Are you sure want to delete selected file(s).")
                            .show();
                }
            });
            // Each selected thumbnail's bitmap is inserted into the media store and all are shared
            // through one chooser. On Android 6 and later without storage permission, the
            // permission is requested and that image is skipped.
            llMenuicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetClinicPhotos();
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    for (ClinicDocuments imageView : clinicImages.getArrayClinivdocuments()) {
                        if (imageView.isselected) {
                            try {
                                BitmapDrawable drawable = (BitmapDrawable) imageView.getImageView().getDrawable();
                                Bitmap bmp = drawable.getBitmap();
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ActivityCompat.checkSelfPermission(MyProfile2.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        String permission[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(MyProfile2.this, permission, 10);
                                        continue;
                                    }
                                }
                                String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imageView.getFileName(), null);
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                uris.add(bitmapUri);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                    if (!uris.isEmpty()) {
                        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                        startActivity(Intent.createChooser(intent, "Share image via..."));
                    }
                }
            });
        } else {
            // No clinic images at all: a one-entry placeholder list is attached to the address so
            // later calls find a list, and the top-bar listeners are not set here.
            ClinicImages emptyImages = new ClinicImages();
            ClinicDocuments clinicDocuments = new ClinicDocuments();
            clinicDocuments.setFileName("");
            ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
            arrClinicDocuments.add(clinicDocuments);
            emptyImages.setArrayClinivdocuments(arrClinicDocuments);
            doctorAddress.getExtDetails().setClinicImages(emptyImages);
            clinicImagesAdapter = new ClinicImagesAdapter(emptyImages.getArrayClinivdocuments(), false);
            gv_ClinicImages.setAdapter(clinicImagesAdapter);
            llNoClinicPhotos.setVisibility(View.VISIBLE);
        }
    }

    /**
     * For request 10 with permission granted, the storage permission is checked again; when held,
     * the selected photos are shared. The chooser is started inside the loop, once for each
     * selected image, with the list gathered so far. A denial hides the loader.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 10: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (ActivityCompat.checkSelfPermission(MyProfile2.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        // Asks again, for coarse location as well as storage.
                        String permission[] = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(MyProfile2.this, permission, 10);
                    } else {
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("image/*");
                        for (ClinicDocuments imageView : clinicImages.getArrayClinivdocuments()) {
                            if (imageView.isselected) {
                                try {
                                    BitmapDrawable drawable = (BitmapDrawable) imageView.getImageView().getDrawable();
                                    Bitmap bmp = drawable.getBitmap();
                                    String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imageView.getFileName(), null);
                                    Uri bitmapUri = Uri.parse(bitmapPath);
                                    uris.add(bitmapUri);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                    startActivity(Intent.createChooser(intent, "Share image via..."));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    hideLoader();
                    return;
                }
            }
        }
    }


    /**
     * Downloads the image at url on the calling thread, relaxing the thread policy so network
     * access is allowed there. It re-encodes the image as JPEG at quality 100 into a file named
     * with the current time in the cache directory and returns that file. A download failure
     * returns null; a write failure after the file is created still returns the file.
     */
    public File convertURLtoBitmapShare(String url) {
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url212 = null;

            url212 = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) url212.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(input);
            } finally {
                input.close();
                connection.disconnect();
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            File f = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                try {
                    fo.write(bytes.toByteArray());
                } finally {
                    fo.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }

    
    /**
     * Sends the document numbers of the chosen photos for the selected address, which must be set.
     * On success those entries are removed from the shown list and the grid redraws; a failure
     * leaves the list as it is.
     */
    public void callDeleteClinicPhoto(ArrayList<ClinicDocuments> arrdeleteclinicPhotos, final ClinicImages clinicImages) {
        int doctorId = ((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID();
        DoctorAddress selectedDoctorAddress = practiceInterface.getSelectedDoctorAddress();
        DeleteClinicPhotosRequest deleteClinicPhotosRequest = new DeleteClinicPhotosRequest();
        deleteClinicPhotosRequest.setDoctorID(doctorId);
        deleteClinicPhotosRequest.setAddressID(selectedDoctorAddress.getAddressID());
        ArrayList<String> arrimgStr = new ArrayList<>(arrdeleteclinicPhotos.size());
        for(ClinicDocuments clinicDocuments : arrdeleteclinicPhotos){
            arrimgStr.add(clinicDocuments.getDocumentNumber());
        }
        deleteClinicPhotosRequest.setArraynames(arrimgStr);

        RestClient.getAPI("https://clinic-cdn.example").deleteClinicIamges(deleteClinicPhotosRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
                Log.e("Error", restError.getErrorMessage());
            }

            @Override
            public void success(String s, Response response) {
                hideLoader();
                clinicImages.getArrayClinivdocuments().removeAll(arrdeleteclinicPhotos);
                clinicImagesAdapter.notifyDataSetChanged();
            }
        });
    }
    
    @Override
    public void hideAddPatientPhotos() {
        tv_title.setText("My Profile");
        flEditClinincPhotos.startAnimation(slide_down);
        flEditClinincPhotos.setVisibility(View.GONE);
    }

    /**
     * Leaves selection mode. The adapter stops drawing selection marks, the count returns to 0 and
     * the top bar swaps delete and share back for save. The documents' isselected flags keep their
     * values.
     */
    @Override
    public void resetClinicPhotos() {
        clinicImagesAdapter.setIsselectEnabled(false);
        clinicImagesAdapter.notifyDataSetChanged();
        totalimagesselected = 0;
        llImagePicker.setVisibility(View.GONE);
        llMenuicon.setVisibility(View.GONE);
        llrefresh.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
    }

    /**
     * Toggles the camera/gallery picker and binds its two buttons again. The camera result comes
     * back as REQUEST_CAMERA with a small Bitmap in the "data" extra, and the gallery result as
     * REQUEST_GALLERY with a content URI.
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
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent iOpenCamera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(iOpenCamera, REQUEST_CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent iLoadGallery = new Intent();
                iLoadGallery.setType("image/*");
                iLoadGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(iLoadGallery, REQUEST_GALLERY);
            }
        });
    }

    /**
     * Uploads a base64 JPEG for the selected address, or for a blank address when none is chosen,
     * named with the current time in milliseconds. The server's reply text is shown as a toast and
     * the grid is not refreshed here.
     */
    @Override
    public void callUploadClinicPhoto(String imgcode) {
        Log.e("ImageCode",imgcode);
        try{
            DoctorAddress selectedDoctorAddress = practiceInterface.getSelectedDoctorAddress();
            if(selectedDoctorAddress == null){
                selectedDoctorAddress = new DoctorAddress();
                selectedDoctorAddress.setExtDetails(selectedDoctorAddress.new ExtDetails());
            }
            AddClinicImageRequest addClinicImageRequest = new AddClinicImageRequest();
            addClinicImageRequest.setAddressID(selectedDoctorAddress.getAddressID());
            addClinicImageRequest.setDoctorID(doctor_id);
            addClinicImageRequest.setImageStr(imgcode);
            addClinicImageRequest.setImageName(System.currentTimeMillis() + "");
            RestClient.getAPI("https://clinic-cdn.example").addClinicImage(addClinicImageRequest, new RestCallback<String>() {
                @Override
                public void failure(RestError restError) {
                    showToast("Failed");
                     hideLoader();
                }

                @Override
                public void success(String s, Response response) {
                    showToast(s);
                    hideLoader();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    /**
     * Closes the picker when it is open; grid taps and picker buttons call it first.
     */
    @Override
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * The back icon is changed only during the new-clinic flow.
     */
    @Override
    public void showClinicTimeslots() {
        tv_title.setText("Add Time Slots");
        if(isnewclinic){
            ivBack.setBackgroundResource(R.drawable.back_button_forgot);
        }
        llTimeslots.setVisibility(View.VISIBLE);
        llTimeslots.startAnimation(slide_up);
    }

    @Override
    public void hideClinicTimeslots() {
        tv_title.setText("My Profile");
        llTimeslots.setVisibility(View.GONE);
        llTimeslots.startAnimation(slide_down);
    }

    /**
     * Returns the timeslot editor to add mode: no days, both times 00:00 and unset, the active
     * toggle hidden, and the drawn slots removed. The slot map becomes empty with no day keys, so
     * showAllWeekTimeslots must not run until updateDoctorTimeslots has filled it again.
     */
    @Override
    public void resetClinicTimeslots() {
        tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
        tvSelectAlldays.setTag(false);
        totaldaysselected=0;
        STATRTHOUR=0; STARTMIN=0; ENDHOUR=0; ENDMIN=0;
        tvStartTime.setText("00:00");
        tvEndTime.setText("00:00");
        setAllDaysEnabled(false);
        tvActiveInactive.setVisibility(View.INVISIBLE);
        ivAddTimeslot.setText("ADD");
        tvSunday.setTag(false);
        tvMonday.setTag(false);
        tvTuesday.setTag(false);
        tvWednesday.setTag(false);
        tvThursday.setTag(false);
        tvFriday.setTag(false);
        tvSaturday.setTag(false);
        isStartTimeset = false;
        isEndTimeset = false;
        doctorDAYtimeslots = new HashMap<>();
        llTimeslotsContainer.removeAllViews();
    }

    /**
     * On a background thread, groups the selected address's consultations by day code into a fresh
     * seven-day map, then draws them and hides the loader on the UI thread. A selected address is
     * required, and each consultation's day code must be exactly one of SUN to SAT, since any
     * other code finds no list.
     */
    @Override
    public void updateDoctorTimeslots() {
        // divide times into weekdays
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
                int addressID = practiceInterface.getSelectedDoctorAddress().getAddressID();
                // get this clinic timings
                if (doctorLoginResponse.getArrdoctorConsultation() != null)
                for(DoctorConsultation consultation : doctorLoginResponse.getArrdoctorConsultation()){
                    if(addressID == consultation.getAddressID()){
                        doctorDAYtimeslots.get(consultation.getDayCD()).add(consultation);
                    }
                }

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAllWeekTimeslots(doctorDAYtimeslots);
                        hideLoader();
                    }
                });
            }
        }).start();

    }

    /**
     * Adds one block for each day that has slots, Sunday to Saturday, each followed by a 20-pixel
     * grey spacer. Each grid shows two slots per row, and its height is rows + 1 times the slot
     * background's height, so 3 slots give 2 rows and 3 heights.
     */
    public void showAllWeekTimeslots(HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots) {
        llTimeslotsContainer.removeAllViews();
        int height = getResources().getDrawable(R.drawable.active_time).getIntrinsicHeight();
        LayoutInflater l;
        if(!doctorDAYtimeslots.get("SUN").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("SUN");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("SUN").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("SUN")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("MON").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("MON");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("MON").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("MON")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("TUE").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("TUE");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("TUE").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("TUE")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("WED").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("WED");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("WED").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("WED")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("THU").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("THU");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("THU").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("THU")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("FRI").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("FRI");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("FRI").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("FRI")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("SAT").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("SAT");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("SAT").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("SAT")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
    }
    /**
     * Gray strip 20 pixels high that separates two day blocks.
     */
    public void addSpaceVertically(){
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setBackgroundResource(R.color.graybg);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,20);
        linearLayout.setLayoutParams(layoutParams);
        llTimeslotsContainer.addView(linearLayout);
    }


    /**
     * Wires the timeslot editor: the seven day toggles, select-all, ADD/UPDATE, the two time
     * pickers and the active toggle.
     */
    @Override
    public void handleDayClickEvents(){
        tvSunday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               setSelectUnselectDay(v);
            }
        });

        tvMonday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvTuesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });
        tvWednesday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvThursday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });


        tvFriday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });

        tvSaturday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSelectUnselectDay(v);
            }
        });


        // The Boolean in the tag sets the direction. Selecting all sets the count to 7 and lists
        // all seven codes; the second click clears them.
        tvSelectAlldays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!(boolean)tvSelectAlldays.getTag()){
                    totaldaysselected=7;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
                    tvSelectAlldays.setTag(true);
                    setAllDaysEnabled(true);
                }else {
                    totaldaysselected=0;
                    tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
                    tvSelectAlldays.setTag(false);
                    setAllDaysEnabled(false);
                }

            }
        });


        // Checks in order: start set, end set, at least one day, end after start. So 09:00 to
        // 09:00 and 10:00 to 09:30 are refused. ADD sends new slots; UPDATE sends the edited slot
        // with its current active flag and resets the editor right away.
        ivAddTimeslot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(isStartTimeset){
                   if(isEndTimeset){
                       if(totaldaysselected>0){
                           // Times are read back from the labels written by the picker or by the
                           // grid tap, in "HH:mm" form.
                           String[] bits = tvStartTime.getText().toString().split(":");
                           int hours = Integer.parseInt(bits[0]);
                           int mins = Integer.parseInt(bits[1]);

                           String[] bits2 = tvEndTime.getText().toString().split(":");
                           int hours2 = Integer.parseInt(bits2[0]);
                           int mins2 = Integer.parseInt(bits2[1]);

                           if(hours2>hours || (hours2==hours && mins2>mins)){
                               if(Connectivity.isConnected(MyProfile2.this)){

                                   if(ivAddTimeslot.getText().toString().equalsIgnoreCase("ADD")){
                                       callAddDoctorConsultation();
                                   }else {//if UPDATE
                                       // The toggle's tag holds "Y" or "N", set when a slot is
                                       // loaded and flipped by tvActiveInactive.
                                       if(((String) tvActiveInactive.getTag()).equalsIgnoreCase("Y")){
                                           callUpdateDoctorConsultation('Y');
                                       }else {
                                           callUpdateDoctorConsultation('N');
                                       }
                                       resetClinicTimeslots();
                                   }


                               }else {
                                   ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                               }
                           }else {
                               showToast(" Please select valid start time and end time.");
                           }

                       }else {
                           showToast("Please choose atleast one day to add timeslot.");
                       }
                   }else {
                       showToast("Please set end time to add timeslot.");
                   }
               }else {
                   showToast("Please set start time to add timeslot.");
               }
            }
        });



        // The picker opens at the last chosen time, or 00:00 after a reset.
        llStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hidesoftInput();
               showTimePicker(tvStartTime,STATRTHOUR,STARTMIN);
            }
        });

        llEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidesoftInput();
                showTimePicker(tvEndTime,ENDHOUR,ENDMIN);
            }
        });


        // Flips the loaded slot's active flag and sends the update with the new value at once; the
        // tag and icon are changed locally without waiting for the answer.
        tvActiveInactive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Connectivity.isConnected(MyProfile2.this)){
                    if(((String)tvActiveInactive.getTag()).equalsIgnoreCase("Y")){
                        callUpdateDoctorConsultation('N');
                        tvActiveInactive.setTag("N");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);

                    }else {
                        tvActiveInactive.setTag("Y");
                        tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
                        callUpdateDoctorConsultation('Y');

                    }
                }else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }

            }
        });

    }

    /**
     * Builds one active consultation per selected day with the picked times, the form's fees (0 if
     * unparsable) and minutes (5 if unparsable). It then appends copies of all existing slots of
     * the selected address, so the server gets the address's full slot list. indexOf skips entries
     * that equals considers duplicates. On success the returned list replaces the stored one and
     * the editor reloads; any failure toasts the overlap message.
     */
    public void callAddDoctorConsultation(){
        showLoader("");
        try {
            DoctorAddress dr=practiceInterface.getSelectedDoctorAddress();
            int doctorId=((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID();
            UpdateDoctorConsultationReq updateDoctorConsultationReq=new UpdateDoctorConsultationReq();
            DoctorConsultationBase doctorConsultationBase;
            updateDoctorConsultationReq.setDoctorID(doctor_id);
            updateDoctorConsultationReq.setUSRId(doctor_id);
            updateDoctorConsultationReq.setAddressID(practiceInterface.getSelectedDoctorAddress().getAddressID());
            ArrayList<DoctorConsultationBase> consultations=new ArrayList<>();

            for(String s:selectedDAYS){
                doctorConsultationBase=new DoctorConsultationBase();
                doctorConsultationBase.setDoctorID(doctorId);
                doctorConsultationBase.setActive("Y");
                // Day codes are upper-cased to match the server's codes and the keys of the slot
                // map.
                doctorConsultationBase.setDayCD(s.toUpperCase());
                doctorConsultationBase.setEndTime(tvEndTime.getText().toString().trim());
                try {
                    doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                }catch (Exception e){
                    doctorConsultationBase.setFees(0);
                }
                try {
                    doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                }catch (Exception e){
                    doctorConsultationBase.setMinPerCase(5);
                }
                doctorConsultationBase.setStartTime(tvStartTime.getText().toString().trim());


                if(consultations.indexOf(doctorConsultationBase)==-1){
                    consultations.add(doctorConsultationBase);
                }
            }

            int addressID=practiceInterface.getSelectedDoctorAddress().getAddressID();

            if(doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty()) {

                for (DoctorConsultation dc :
                        doctorLoginResponse.getArrdoctorConsultation()) {
                    // Slots of other addresses are left out of this address's list.
                    if(addressID!=dc.getAddressID()){
                        continue;
                    }
                    doctorConsultationBase=new DoctorConsultationBase();
                    doctorConsultationBase.setDoctorID(doctorId);
                    doctorConsultationBase.setActive(dc.getActive());
                    doctorConsultationBase.setAddressConsultID(dc.getAddressConsultID());
                    doctorConsultationBase.setDayCD(dc.getDayCD());
                    doctorConsultationBase.setEndTime(dc.getEndTime());
                    try {
                        doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setFees(0);
                    }
                    try {
                        doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setMinPerCase(5);
                    }
                    doctorConsultationBase.setStartTime(dc.getStartTime());
                    if(consultations.indexOf(doctorConsultationBase)==-1){
                        consultations.add(doctorConsultationBase);
                    }
                }
            }
            updateDoctorConsultationReq.setArrayconsultationRecord(consultations);
            updateDoctorConsultationReq.setAddressID(dr.getAddressID());
            RestClient.getAPI("https://consult-api.example").updateDoctorConsultation(updateDoctorConsultationReq, new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse getDoctorResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE",""+response.getStatus());
                    if(getDoctorResponse != null){
                        if(getDoctorResponse.getArrdoctorConsultation2()!=null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                            doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                            resetClinicTimeslots();
                            updateDoctorTimeslots();
                        }
                    }
                    hideLoader();
                }
            });


        }catch (Exception e){
            hideLoader();
            e.printStackTrace();
        }

    }



    /**
     * Rebuilds the selected address's full slot list with the edited slot changed. For each
     * selected day, the day matching the loaded slot keeps its consultation ID and gets the new
     * times and status; other days get new slots with the loaded slot's fees and minutes. Every
     * other slot of the address is then copied, except the loaded one. A failure and an empty
     * answer both toast the overlap message and reload the slots.
     */
    public void callUpdateDoctorConsultation(char changeStatus){
        showLoader("");
        try {
            ArrayList<DoctorConsultationBase> consultations=new ArrayList<>(7);

            UpdateDoctorConsultationReq updateDoctorConsultationReq=new UpdateDoctorConsultationReq();
            updateDoctorConsultationReq.setDoctorID(doctor_id);
            updateDoctorConsultationReq.setUSRId(doctor_id);
            updateDoctorConsultationReq.setAddressID(practiceInterface.getSelectedDoctorAddress().getAddressID());
            DoctorConsultationBase doctorConsultationBase;
            DoctorConsultation doctorConsultation;
            DoctorConsultation newConsultation;
            for(String s:selectedDAYS){
                doctorConsultation=getSelectedConsultation();
                if(doctorConsultation.getDayCD().equalsIgnoreCase(s)){
                    doctorConsultationBase=new DoctorConsultationBase();
                    doctorConsultationBase.setDoctorID(doctorConsultation.getDoctorID());
                    // The status char becomes the string "Y" or "N".
                    doctorConsultationBase.setActive(changeStatus+"");
                    doctorConsultationBase.setDayCD(s);
                    doctorConsultationBase.setEndTime(tvEndTime.getText().toString());
                    doctorConsultationBase.setStartTime(tvStartTime.getText().toString());
                    doctorConsultationBase.setFees(doctorConsultation.getFees());
                    doctorConsultationBase.setMinPerCase(doctorConsultation.getMinPerCase());
                    doctorConsultationBase.setAddressConsultID(doctorConsultation.getAddressConsultID());
                    consultations.add(doctorConsultationBase);
                }else {
                    newConsultation=new DoctorConsultation();
                    newConsultation.setDoctorID(doctorConsultation.getDoctorID());
                    newConsultation.setActive(changeStatus+"");
                    newConsultation.setDayCD(s);
                    newConsultation.setEndTime(tvEndTime.getText().toString());
                    newConsultation.setStartTime(tvStartTime.getText().toString());
                    newConsultation.setFees(doctorConsultation.getFees());
                    newConsultation.setMinPerCase(doctorConsultation.getMinPerCase());
                    consultations.add(newConsultation);
                }

            }

            int addressID=practiceInterface.getSelectedDoctorAddress().getAddressID();

            if(doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty()) {

                for (DoctorConsultation dc :
                        doctorLoginResponse.getArrdoctorConsultation()) {
                    if(addressID!=dc.getAddressID()){
                        continue;
                    }
                    doctorConsultationBase=new DoctorConsultationBase();
                    // Copied slots use doctor_id as doctor ID, while the edited entries above take
                    // the loaded slot's doctor ID.
                    doctorConsultationBase.setDoctorID(doctor_id);
                    doctorConsultationBase.setActive(dc.getActive());
                    doctorConsultationBase.setAddressConsultID(dc.getAddressConsultID());
                    doctorConsultationBase.setDayCD(dc.getDayCD());
                    doctorConsultationBase.setEndTime(dc.getEndTime());
                    try {
                        doctorConsultationBase.setFees(Integer.parseInt(edtFees.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setFees(0);
                    }
                    try {
                        doctorConsultationBase.setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
                    } catch (Exception e) {
                        doctorConsultationBase.setMinPerCase(5);
                    }
                    doctorConsultationBase.setStartTime(dc.getStartTime());
                    // Skips the loaded slot, since its new version was added in the first loop.
                    if(getSelectedConsultation().getAddressConsultID()!=doctorConsultationBase.getAddressConsultID()){
                        consultations.add(doctorConsultationBase);
                    }
                }
            }



            updateDoctorConsultationReq.setArrayconsultationRecord(consultations);


            RestClient.getAPI("https://consult-api.example").updateDoctorConsultation(updateDoctorConsultationReq, new RestCallback<GetDoctorResponse>() {
                @Override
                public void failure(RestError restError) {
                    Log.e("FAILURE", restError.getErrorMessage());
                    Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                    resetClinicTimeslots();
                    updateDoctorTimeslots();
                    hideLoader();
                }

                @Override
                public void success(GetDoctorResponse getDoctorResponse, Response response) {
                    hideLoader();
                    Log.e("RESPONSE",""+response.getStatus());
                    if(getDoctorResponse != null && getDoctorResponse.getArrdoctorConsultation2()!=null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                        doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                        resetClinicTimeslots();
                        updateDoctorTimeslots();
                    }else {
                        Toast.makeText(MyProfile2.this,"Any day cannot have overlapped timings.",Toast.LENGTH_LONG).show();
                        resetClinicTimeslots();
                        updateDoctorTimeslots();
                    }
                    hideLoader();
                }
            });


        }catch (Exception e){
            hideLoader();
            e.printStackTrace();
        }

    }

    /**
     * Opens the custom picker in 24-hour mode at the given time; its step is TIME_PICKER_INTERVAL
     * from prepareaddUpdatePracticeRequest. The chosen time is written as zero-padded HH:mm, so 9
     * and 5 give "09:05", and the start or end fields and flag are set according to the label's
     * ID.
     */
    public void showTimePicker( final TextView textView, int hour, int min){
        CustomTimePickerDialog timePickerDialog= new CustomTimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                if (textView.getId() == R.id.tvStartTime) {
                    STATRTHOUR = hourOfDay;
                    STARTMIN = minute;
                    isStartTimeset = true;
                } else {
                    ENDHOUR = hourOfDay;
                    ENDMIN = minute;
                    isEndTimeset = true;
                }
                textView.setText(String.format("%02d",hourOfDay) + ":" + String.format("%02d",minute));

            }
        }, hour, min, true);

        timePickerDialog.show();
    }


    /**
     * The tag keyed by R.id.tvSelectAlldays holds each day's name, and the plain tag holds its
     * Boolean selected flag, which setSelectUnselectDay reads. Enabling replaces the contents of
     * selectedDAYS with all seven names; disabling empties it and sets totaldaysselected to 0.
     */
    public void setAllDaysEnabled(boolean enable) {

        // Enabling leaves totaldaysselected as it is; the select-all handler sets it to 7 itself.
        if (enable) {
            selectedDAYS.clear();
            isAllDaysSelected = true;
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
     * Selects one day by clicking its view, which runs setSelectUnselectDay. It is called after
     * setAllDaysEnabled(false), so the click always turns the day on; a code other than the seven
     * does nothing.
     */
    public void setSelectedDayEnabled(String day) {
        switch (day.toUpperCase()) {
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
     * Toggles one day through its Boolean tag, updating selectedDAYS and the count together, so
     * tapping MON then TUE gives ["MON", "TUE"] and 2. A toggle right after select-all only drops
     * the select-all look; the other days stay selected.
     */
    public void setSelectUnselectDay(View view) {

        if (isAllDaysSelected) {
            isAllDaysSelected = false;
            tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);

        }
        if (!(boolean) view.getTag()) {
            selectedDAYS.add((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected++;
            view.setBackgroundResource(R.drawable.timeslot_selected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
            view.setTag(true);

        } else {
            // The cast makes this List.remove(Object), which removes the code itself rather than
            // an entry by index.
            selectedDAYS.remove((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected--;
            view.setBackgroundResource(R.drawable.timeslot_unselected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            view.setTag(false);
        }

    }


    @Override
    public void setSelectedConsultation(DoctorConsultation doctorConsultation) {
        selectedDoctorConsultation = doctorConsultation;
    }

    @Override
    public DoctorConsultation getSelectedConsultation() {
        return this.selectedDoctorConsultation;
    }

    /**
     * Resets the practice form to its placeholders and defaults: fees "0", minutes "05" and the
     * active box checked, which sends the practice as inactive. It drops every per-practice
     * selection. The city and location placeholders are the texts validateFields and
     * prepareaddUpdatePracticeRequest treat as empty.
     */
    @Override
    public void resetAllPracticeContainer() {
        edtClinicName.setText("");
        edtClinicBuilding.setText("");
        edtClinicLocation.setText("");

        tvCountry.setText("Select country");
        tvState.setText("Select state");
        tvCity.setText("Select City");
        tvLocation.setText("Select Location");
        edtFees.setText("0");

        tieCountryCode.setText("");
        tiestdcode.setText("");
        tiePhone.setText("");
        tieCountryCode1.setText("");
        tiePhone1.setText("");

        tvAvgConsulting.setText("05");
        cbActiveInactive.setChecked(true);

        // prepareaddUpdatePracticeRequest reads myLocation directly, so it must be filled again
        // before the next save.
        myLocation = null;
        selectedArrayPhones = null;
        selectedDoctorAddress = null;
        selectedDoctorConsultation = null;
        selectedDoctorFees = null;
        selectedDoctorMincase = null;

        selectecity = null;
        selectedlocation = null;
        selectedstate = null;
        selectedcountry = null;


    }

    /**
     * Opens the practice editor and marks it open, so the back and save handlers treat the next
     * click as closing or submitting it.
     */
    @Override
    public void showPracticeContainer() {
        tvClinicHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvConsultationHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvContactHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        isPracticeContainerShowing = true;
        llPracticeEditContainer.setVisibility(View.VISIBLE);
        llPracticeEditContainer.startAnimation(slide_up);

        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        llSave.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the practice editor and restores the menu button in place of back and save.
     */
    @Override
    public void hidePracticeContainer() {

        floatingActionsMenu.collapseImmediately();

        tv_title.setText("MY PROFILE");

        isPracticeContainerShowing = false;

        llMenu.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.GONE);
        llSave.setVisibility(View.GONE);
        llPracticeEditContainer.setVisibility(View.GONE);
        llPracticeEditContainer.startAnimation(slide_down);
    }

    /**
     * Fills the practice form from an address, or clears it when address is null. IDs stored in
     * the address are matched against the lookup lists to show their names and set the static
     * selections. When a list has not loaded or has no match, the exception falls back to showing
     * the raw ID. The IDs also go into myLocation, so saving without changes keeps them.
     */
    @Override
    public void setDatatoPracticeContainer(DoctorAddress address) {
        if (myLocation == null)
            myLocation = new MyLocation();
        if (address != null) {
            edtClinicName.setText(address.getClinicName());

            if (address.getAddress2() != null) {

                edtClinicLocation.setText("" + address.getAddress2());
                myLocation.setAddress(address.getAddress2());
            }

            if (address.getAddress1() != null) {
                edtClinicBuilding.setText(address.getAddress1());

            }

            if (address.getCountry() != null) {
                myLocation.setCountry(address.getCountry());
                // A probe holding only the ID is used with indexOf. No match gives -1 and get(-1)
                // throws into the catch, which shows the raw ID.
                CountryLookupResponse country = new CountryLookupResponse();
                country.setCountryID(address.getCountry());

                try {
                    int index = countryLookup.indexOf(country);
                    tvCountry.setText(countryLookup.get(index).getCountryDesc());

                    // With no settings, the currency is looked up by a probe with the country's
                    // ID. With settings, the field text comes from the code, AED as Dirham, MYR as
                    // Ringgit and anything else as Rupee, and the lookup uses a probe with no
                    // country ID. A null currency code throws into the inner catch.
                    DoctorSetting setting = doctorLoginResponse.getDoctorSettings();
                    selectedcountry = countryLookup.get(index);

                    try {
                        CurrencyType currencyType = new CurrencyType();

                        if (setting == null) {
                            currencyType.setCountryID(selectedcountry.getCountryID());

                        } else {
                            if (setting.getCurrencyCode().equalsIgnoreCase("AED")) {
                                tvCurrency.setText("Dirham");
                            } else if (setting.getCurrencyCode().equalsIgnoreCase("MYR")) {
                                tvCurrency.setText("Ringgit");
                            } else {
                                tvCurrency.setText("Rupee");
                            }
                        }

                        int indexc = arrayCurrency.indexOf(currencyType);
                        selectedCurrencyType = arrayCurrency.get(indexc);

                    } catch (Exception r) {
                        r.printStackTrace();
                    }

                } catch (Exception r) {
                    tvCountry.setText(address.getCountry());
                    r.printStackTrace();
                }


            }
            if (address.getState() != null) {
                myLocation.setState(address.getState());
                StateLookupResponse state = new StateLookupResponse();
                state.setStateID(address.getState());
                try {
                    int index = stateLookup.indexOf(state);
                    tvState.setText(stateLookup.get(index).getStateDesc());
                    selectedstate = stateLookup.get(index);
                } catch (Exception r) {
                    tvState.setText(address.getState());
                    r.printStackTrace();
                }

            }
            if (address.getLocation() != null) {
                myLocation.setLocation(address.getLocation());
                LocationLookupResponse location = new LocationLookupResponse();
                location.setLocationID(address.getLocation());
                try {
                    int index = locationLookup.indexOf(location);

                    tvLocation.setText((locationLookup.get(index).getLocationIDDesc()));
                    selectedlocation = locationLookup.get(index);

                } catch (Exception r) {
                    tvLocation.setText(address.getLocation());
                    r.printStackTrace();
                }
            }
            if (address.getCityTown() != null) {
                myLocation.setCity(address.getCityTown());
                CityLookupResponse city = new CityLookupResponse();
                city.setCityID(address.getCityTown());
                try {
                    int index = cityLookup.indexOf(city);
                    tvCity.setText(cityLookup.get(index).getCityIDDesc());
                    selectecity = cityLookup.get(index);
                } catch (Exception r) {
                    tvCity.setText(address.getCityTown());
                    r.printStackTrace();
                }
            }

            if (address.getExtDetails() != null) {
                if (address.getExtDetails().getLatitude() != null && address.getExtDetails().getLongitude() != null) {
                    myLocation.setLatitude(address.getExtDetails().getLatitude());
                    myLocation.setLongitude(address.getExtDetails().getLongitude());

                }
            }

            // Fees and minutes come from the strings stored through setDoctorFees and
            // setDoctorMinPercase before this call.
            if (practiceInterface.getFees() != null && !practiceInterface.getFees().isEmpty()) {
                edtFees.setText(practiceInterface.getFees());
            } else {
                edtFees.setText("0");
            }

            // Looks the phone fields up again by the same IDs as initialize; the fields end up
            // holding the same views.
            tieCountryCode = (TextInputEditText) findViewById(R.id.tieCountryCode);
            tiestdcode = (TextInputEditText) findViewById(R.id.tiestdcode);
            tiePhone = (TextInputEditText) findViewById(R.id.tiePhone);
            tiePhone1 = (TextInputEditText) findViewById(R.id.tiePhone1);

            if (address.getExtDetails() != null) {
                if (address.getExtDetails().getAddressCommunications() != null) {

                    // Every communication overwrites both country-code fields, so the last one in
                    // the list decides them. An 'M' entry fills the mobile number and an 'L' entry
                    // the STD code and landline number.
                    for (AddressCommunication communication : address.getExtDetails().getAddressCommunications()) {

                        if (communication.getPhType() == 'M') {
                            tieCountryCode1.setText("" + communication.getPhCntryCD());
                            tieCountryCode.setText("" + communication.getPhCntryCD());
                            tiePhone1.setText(communication.getPhNumber());

                        } else if (communication.getPhType() == 'L') {
                            tieCountryCode.setText("" + communication.getPhCntryCD());
                            tieCountryCode1.setText("" + communication.getPhCntryCD());
                            tiestdcode.setText((communication.getPhStateCD()));
                            tiePhone.setText("" + communication.getPhNumber());
                        }

                    }
                }
            }

            if (practiceInterface.getMinperCase() != null && !practiceInterface.getMinperCase().equalsIgnoreCase("0")) {
                tvAvgConsulting.setText("" + practiceInterface.getMinperCase());
            } else {
                tvAvgConsulting.setText("05");
            }

            // Inverted mapping: an active address, "Y", unchecks the box. The active flag must not
            // be null here.
            if (address.getActive().equalsIgnoreCase("Y")) {
                cbActiveInactive.setChecked(false);
            } else {
                cbActiveInactive.setChecked(true);
            }

        } else {
            resetAllPracticeContainer();
        }
    }


    @Override
    public void setSelectedDoctorAddress(DoctorAddress doctorAddress) {
        this.selectedDoctorAddress = doctorAddress;
    }

    @Override
    public DoctorAddress getSelectedDoctorAddress() {
        return this.selectedDoctorAddress;
    }


    @Override
    public void setDoctorPhones(ArrayList<DoctorPhone> arrayList) {
        this.selectedArrayPhones = arrayList;
    }

    @Override
    public ArrayList<DoctorPhone> getDoctorPhones() {
        return this.selectedArrayPhones;
    }

    @Override
    public void setDoctorFees(String fees) {
        this.selectedDoctorFees = fees;
    }

    @Override
    public String getFees() {
        return this.selectedDoctorFees;
    }


    @Override
    public void setDoctorMinPercase(String minPercase) {
        this.selectedDoctorMincase = minPercase;
    }

    @Override
    public String getMinperCase() {
        return this.selectedDoctorMincase;
    }

    /**
     * Starts a new practice request: the doctor's ID, one blank active address of type "B" with
     * one empty communication and primary flag "Y", and the current doctor settings.
     * prepareaddUpdatePracticeRequest writes into that first address, so this must run before it.
     */
    public void createAddressUpdateRequest() {
        this.doctorAddressUpdateReq = new DoctorAddressUpdateReq();
        this.doctorAddressUpdateReq.setUSRId(doctor_id);
        DoctorDetails doctorDetails = new DoctorDetails();
        doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
        this.doctorAddressUpdateReq.setDoctorDetails(doctorDetails);
        //Doctor Address
        ArrayList<DoctorAddress> arraydoctorAddress = new ArrayList<>(1);
        DoctorAddress doctorAddress = new DoctorAddress();
        doctorAddress.setAddressType("B");
        doctorAddress.setActive("Y");
        doctorAddress.setExtDetails(doctorAddress.new ExtDetails());
        AddressCommunication addressCommunication = new AddressCommunication();

        ArrayList<AddressCommunication> arrAddrComms = new ArrayList<>();
        arrAddrComms.add(addressCommunication);
        doctorAddress.getExtDetails().setAddressCommunications(arrAddrComms);
        doctorAddress.getExtDetails().setPrimaryIND("Y");


        arraydoctorAddress.add(doctorAddress);
        this.doctorAddressUpdateReq.setArraydoctorAddress(arraydoctorAddress);
        //Setting
        this.doctorAddressUpdateReq.setDoctorSetting(this.doctorLoginResponse.getDoctorSettings());
        // Consultation
        DoctorConsultation consultation = new DoctorConsultation();
        consultation.setActive("Y");
        consultation.setDoctorID(doctor_id);
        ArrayList<DoctorConsultation> arraydoctorConsultation = new ArrayList<>(1);
        arraydoctorConsultation.add(consultation);
    }


    /**
     * Sizes the view to the drawable's intrinsic size; the view must already have layout params.
     */
    @Override
    public void setLayoutParams(View view, int drawableResId) {
        int[] dimensions = getDrawableDimensions(view.getContext(), drawableResId);
        view.getLayoutParams().width = dimensions[0];
        view.getLayoutParams().height = dimensions[1];
    }


    /**
     * Returns {width, height} of the drawable, or {0, 0} when context is null. The drawable is
     * loaded from this activity's resources, whatever context is passed.
     */
    @Override
    public int[] getDrawableDimensions(Context context, int drawableResId) {
        int[] dimensions = new int[2];
        if (context == null) {
            return dimensions;
        }
        Drawable d = getResources().getDrawable(drawableResId);
        if (d != null) {
            dimensions[0] = d.getIntrinsicWidth();
            dimensions[1] = d.getIntrinsicHeight();
        }
        return dimensions;
    }

    /**
     * Opens the practice editor with only the clinic name, building and location text filled. It
     * does not set isPracticeContainerShowing, so back and save then take the section-editor path.
     */
    public void showPracticeEdit(DoctorAddress address) {
        llPracticeEditContainer.setVisibility(View.VISIBLE);
        llPracticeEditContainer.startAnimation(slide_up);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        if (address != null) {
            edtClinicName.setText(address.getClinicName());

            if (address.getAddress2() != null) {
                edtClinicLocation.setText("" + address.getAddress2());
            }
            if (address.getAddress1() != null) {
                edtClinicBuilding.setText(address.getAddress1());

            }

        } else {
            edtClinicName.setText("");
            edtClinicBuilding.setText("");
            edtClinicLocation.setText("");
        }
    }


    /**
     * Appends one education row to llEduContainer; the save handler reads the rows back by
     * position. For an existing degree the years are split from getFullName on '-', so "2001-2005"
     * gives "2001" and "2005". A value without '-', or a null one, leaves both boxes empty through
     * the catch.
     */
    public void addtoEducation(final DoctorEducation degree) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View addView = inflater.inflate(R.layout.multiple_education, null);

        LinearLayout clearEducation = (LinearLayout) addView
                .findViewById(R.id.llClearEducation);
        final EditText etStudy = (EditText) addView.findViewById(R.id.etStudy);
        final EditText etInstitute = (EditText) addView
                .findViewById(R.id.etInstutation);
        final EditText etFrom = (EditText) addView.findViewById(R.id.etFrom);
        final EditText etTo = (EditText) addView.findViewById(R.id.etTo);

        // Both branches wire the same clear button, which empties only the study field; a row with
        // no study is skipped on save.
        if (degree.getEducationName() == null) {
            clearEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etStudy.setText("");
                }
            });
            etStudy.setText("");
            etInstitute.setText("");
            etFrom.setText("");
            etTo.setText("");

        } else {
            clearEducation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    etStudy.setText("");
                }
            });
            etStudy.setText(degree.getEducationName());
            etInstitute.setText(degree.getInstituteName());
            try {
                String data = degree.getFullName();
                String[] seperated = data.split("-");
                etFrom.setText(seperated[0]);
                etTo.setText(seperated[1]);
            } catch (Exception e) {
                etFrom.setText("");
                etTo.setText("");
                e.printStackTrace();
            }

        }
        llEduContainer.addView(addView);
    }

    /**
     * Appends one text row to llContainer with a hint for the section in selecteid. Typing the
     * first character in the last row appends a new empty row, so a blank row stays at the end.
     * Clearing a row's text removes the container's last row, whichever row was edited. For
     * specialisations the field cannot be typed in, and a tap opens the speciality list.
     */
    public void addtoContainer(String edittext) {
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addView = inflater.inflate(R.layout.multiple_views, null);

        LinearLayout clearText = (LinearLayout) addView
                .findViewById(R.id.llClearText);
        TextInputLayout tvMultiple = (TextInputLayout) addView.findViewById(R.id.tvMultiple);
        EditText etMultiple = (EditText) addView.findViewById(R.id.etMultiple);
        if (selecteid == R.id.llSpecializationsEdit) {
            etMultiple.setFocusableInTouchMode(false);
            etMultiple.setFocusable(false);
            etMultiple.setClickable(false);
            etMultiple.setHint("Select specialisation");
        } else if (selecteid == R.id.llServicesEdit) {
            etMultiple.setHint("Add Service");
        } else if (selecteid == R.id.llMemberShipsEdit) {
            etMultiple.setHint("Add Membership");
        } else if (selecteid == R.id.llPublicationsEdit) {
            etMultiple.setHint("Add Publication");
        } else if (selecteid == R.id.llAwardsEdit) {
            etMultiple.setHint("Add Award");
        }
        etMultiple.setText(edittext);
        llContainer.addView(addView);


        clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (selecteid == R.id.llSpecializationsEdit) {
                    // With a single specialisation row the clear button does nothing, so the only
                    // row stays in place.
                    if (!(llContainer.getChildCount() == 1)) {
                        etMultiple.setText("");
                    }
                } else {
                    etMultiple.setText("");
                }
            }
        });
        etMultiple.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selecteid == R.id.llSpecializationsEdit) {
                    showSpecializationsPopup(etMultiple);
                }
            }
        });


        etMultiple.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Only the last row grows the list: if there are 3 rows, index 2 is the last, and
                // typing there adds a fourth, while typing in row 0 adds nothing.
                if (s.toString().length() >= 1) {
                    int parentSize = llContainer.getChildCount()-1;// index of the last child.
                    int index = llContainer.indexOfChild(addView);
                    if (parentSize == index) {
                        addtoContainer("");
                    }
                } else {
                    llContainer.removeViewAt(llContainer.getChildCount() - 1);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Lists speciality descriptions in ID order, the TreeMap's value order. The chosen one is
     * written into the row, which fires that row's text watcher.
     */
    public void showSpecializationsPopup(final EditText etMultiple) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = getLayoutInflater().inflate(R.layout.country_list, null);

        TextView tvHeaderName = (TextView) v.findViewById(R.id.tvHeadername);
        tvHeaderName.setText("Select speciality");
        ListView lv = (ListView) v.findViewById(R.id.custom_list);
        final String[] arrayspeciality = specialities.values().toArray(
                new String[specialities.values().size()]);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_list_item_1, arrayspeciality);
        lv.setAdapter(arrayAdapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                dialog.dismiss();
                etMultiple.setText("" + arrayspeciality[position]);
            }
        });
        dialog.setContentView(v);
        dialog.show();
    }

    /**
     * Handles four results. Camera and gallery images are compressed, size-checked against 5 MB
     * and uploaded on a background thread. Search picks update the location fields and myLocation.
     * The location search's result is read from preferences as coordinates, country, state and
     * address.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK
                && null != data && data.getExtras() != null) {
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Encoded as JPEG at quality 90 and base64; decoding the base64 again
                        // gives the JPEG bytes, which are written to a file only so checkFilesize
                        // can measure them.
                        Bitmap bmp = (Bitmap) data.getExtras().get("data");
                        String image = getStringImage(bmp);
                        byte[] byteArray = Base64.decode(image, Base64.DEFAULT);
                        File file = createFileinSDcard(byteArray);
                        if (checkFilesize(file)) {
                            file.delete();
                            if (Connectivity.isConnected(MyProfile2.this)) {
                                // The upload's callbacks hide the loader on this path.
                                callUploadClinicPhoto(image);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!",
                                                "No Internet connection found. Check your connection or try again.",
                                                R.drawable.no_internet);
                                    }
                                });
                            }

                        } else {
                            file.delete();
                            // The loader is hidden here, when offline and on exceptions; on the upload path it
                            // is not hidden in this method.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.",
                                            R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            }).start();

        }

        else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK
                && null != data && data.getData() != null) {
            final Uri filePath = data.getData();

            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // Only used for large pictures: above 1280 by 960 the temporary file is
                        // decoded again at a quarter of each side, so 4000 by 3000 becomes 1000 by
                        // 750, and that smaller image is uploaded. The size check still measures
                        // the full-size file.
                        options.inSampleSize = 4;
                        Bitmap bmp = MediaStore.Images.Media.getBitmap(
                                getContentResolver(), filePath);
                        int height = bmp.getHeight();
                        int width = bmp.getWidth();
                        String image = getStringImage(bmp);
                        byte[] byteArray = Base64.decode(image, Base64.DEFAULT);
                        File file = createFileinSDcard(byteArray);
                        if (height > 1280 && width > 960) {
                            Bitmap bitmap = BitmapFactory.decodeFile(
                                    file.getAbsolutePath(), options);
                            image = getStringImage(bitmap);
                        }

                        if (checkFilesize(file)) {
                            file.delete();
                            if (Connectivity.isConnected(MyProfile2.this)) {
                                callUploadClinicPhoto(image);
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!",
                                                "No Internet connection found. Check your connection or try again.",
                                                R.drawable.no_internet);
                                    }
                                });
                            }

                        } else {
                            file.delete();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.",
                                            R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        // Any failure in this branch hides the loader.
                        hideLoader();
                        e.printStackTrace();
                    }

                }
            }).start();
        } else if (requestCode == REQUEST_ALLVALUES && resultCode == RESULT_OK) {
            // The search screen either leaves its choice in the static selections (COUNTRY, STATE,
            // CITY, LOCATION keys) or returns free text (CITYVALUE, LOCATIONVALUE). Country and
            // state only change the shown text; city and location IDs also go into myLocation,
            // with the free text stored when no lookup entry matches. data must not be null here.
            if (myLocation == null) {
                myLocation = new MyLocation();
            }
            if (data.getExtras().containsKey("COUNTRY")) {
                tvCountry.setText(selectedcountry.toString());
            } else if (data.getExtras().containsKey("STATE")) {
                tvState.setText(selectedstate.toString());
            } else if (data.getExtras().containsKey("CITY")) {
                tvCity.setText(selectecity.toString());
                try {
                    myLocation.setCity(
                            cityLookup.get(cityLookup.indexOf(selectecity)).getCityID());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (data.getExtras().containsKey("LOCATION")) {

                tvLocation.setText(selectedlocation.toString());
                try {
                    myLocation.setLocation(locationLookup.get(locationLookup.indexOf(selectedlocation)).getLocationID());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (data.getExtras().containsKey("CITYVALUE")) {
                tvCity.setText(data.getExtras().getString("CITYVALUE"));
                try {
                    // A probe holding only the description; a match stores the lookup's city ID,
                    // and a miss or an unloaded list stores the text itself.
                    CityLookupResponse c=new CityLookupResponse();
                    c.setCityIDDesc(data.getExtras().getString("CITYVALUE"));
                    myLocation.setCity(cityLookup.get(cityLookup.indexOf(c)).getCityID());
                } catch (Exception e) {
                    myLocation.setCity(data.getExtras().getString("CITYVALUE"));
                    e.printStackTrace();
                }
            } else if (data.getExtras().containsKey("LOCATIONVALUE")) {
                tvLocation.setText(data.getExtras().getString("LOCATIONVALUE"));
                try {
                    LocationLookupResponse l=new LocationLookupResponse();
                    l.setLocationIDDesc(data.getExtras().getString("LOCATIONVALUE"));
                    myLocation.setLocation(locationLookup.get(locationLookup.indexOf(l)).getLocationID());
                } catch (Exception e) {
                    myLocation.setLocation(data.getExtras().getString("LOCATIONVALUE"));
                    e.printStackTrace();
                }

            }
        } else if (requestCode == REQUEST_LOCATION && resultCode == RESULT_OK) {
            // Coordinates and address are read from the preferences the location search wrote.
            // Country and state names are turned into lookup IDs when found, and the country's
            // code fills both phone country-code fields; on a miss the names are stored as they
            // are.
            if (myLocation == null) {
                myLocation = new MyLocation();
            }
            myLocation.setLatitude(preference.getStringFromPreference(
                    "LATITUDE", ""));
            myLocation.setLongitude(preference.getStringFromPreference(
                    "LONGITUDE", ""));
            try {
                CountryLookupResponse c=new CountryLookupResponse();
                c.setCountryDesc(preference.getStringFromPreference(
                        "COUNTRY", ""));
                myLocation.setCountry(countryLookup.get(countryLookup.indexOf(c)).getCountryID());
                tieCountryCode1.setText(countryLookup.get(countryLookup.indexOf(c)).getCountryCode());
                tieCountryCode.setText(countryLookup.get(countryLookup.indexOf(c)).getCountryCode());
            } catch (Exception e) {
                myLocation.setCountry(preference.getStringFromPreference(
                        "COUNTRY", ""));
                e.printStackTrace();
            }
            try {
                StateLookupResponse s=new StateLookupResponse();
                s.setStateDesc(preference.getStringFromPreference(
                        "STATE", ""));
                myLocation.setState(stateLookup.get(stateLookup.indexOf(s)).getStateID());
            } catch (Exception e) {
                myLocation.setState(preference.getStringFromPreference(
                        "STATE", ""));
                e.printStackTrace();
            }
            myLocation.setAddress(preference.getStringFromPreference("ADDRESS",
                    ""));
            edtClinicLocation.setText(preference.getStringFromPreference(
                    "ADDRESS", ""));
        }
    }

    public boolean checkFilesize(File file) {
        // Fractional megabytes, so any file larger than 5 MB (5,242,880 bytes) fails.
        double filesize = file.length() / 1024.0;
        double limit = filesize / 1024; // MB
        if (limit <= 5) {
            return true;

        } else {
            return false;

        }
    }

    /**
     * Writes the bytes to a new file named with the current time in the app's internal files
     * directory; the callers delete it after the size check.
     */
    public File createFileinSDcard(byte[] byteArray) throws IOException {
        File f = new File(this.getFilesDir(), System.currentTimeMillis() + ".png");
        f.createNewFile();
        FileOutputStream fos = new FileOutputStream(f);
        fos.write(byteArray);
        fos.close();
        return f;
    }

    /**
     * JPEG at quality 90, then base64 with DEFAULT flags, which break the text into lines.
     */
    public String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Back closes the topmost layer, going through llBack for the panels that need its extra
     * rules, hides an open section editor directly, and offers logout only when nothing is open.
     * The back key is always consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyBoard(tvCountry);
            if (llTimeslots.getVisibility() == View.VISIBLE) {
                llBack.performClick();
            } else if (flEditClinincPhotos.getVisibility() == View.VISIBLE) {
                llBack.performClick();
            } else if (isPracticeContainerShowing) {
                llBack.performClick();
            } else if (llEducationContainer.getVisibility() == View.VISIBLE) {
                tv_title.setText("My Profile");
                llEducationContainer.setVisibility(View.GONE);
                llEducationContainer.startAnimation(slide_down);
            } else if (llService.getVisibility() == View.VISIBLE) {
                tv_title.setText("My Profile");
                llService.setVisibility(View.GONE);
                llService.startAnimation(slide_down);
            } else if (llAboutUs.getVisibility() == View.VISIBLE) {
                tv_title.setText("My Profile");
                llAboutUs.setVisibility(View.GONE);
                llAboutUs.startAnimation(slide_down);
            } else {
                logoutPopup();
            }
            return true;
        }
        // Keys other than back go to the default handling.
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Builds the list of country codes and their country names.
     */
    public void generateCountryCode(){
        // Entries are added in this fixed order, which is the order the code dialog shows. Several
        // codes repeat, for example 44 and 61 each appear for more than one name, so a code alone
        // does not identify one entry.
        listcountryCodeDOs=new ArrayList<CountryCodeDO>();

        CountryCodeDO ccdo=new CountryCodeDO();
        ccdo.setCountrycode(91);
        ccdo.setCountryName("India");
        listcountryCodeDOs.add(ccdo);


        CountryCodeDO ccdo1=new CountryCodeDO();
        ccdo1.setCountrycode(65);
        ccdo1.setCountryName("Singapore");
        listcountryCodeDOs.add(ccdo1);

        CountryCodeDO ccdo2=new CountryCodeDO();
        ccdo2.setCountrycode(55);
        ccdo2.setCountryName("Brazil");
        listcountryCodeDOs.add(ccdo2);

        CountryCodeDO ccdo3=new CountryCodeDO();
        ccdo3.setCountrycode(62);
        ccdo3.setCountryName("Indonesia");
        listcountryCodeDOs.add(ccdo3);

        CountryCodeDO ccdo4=new CountryCodeDO();
        ccdo4.setCountrycode(63);
        ccdo4.setCountryName("Philippines");
        listcountryCodeDOs.add(ccdo4);


        CountryCodeDO ccdo5=new CountryCodeDO();
        ccdo5.setCountrycode(93);
        ccdo5.setCountryName("Afganistan");
        listcountryCodeDOs.add(ccdo5);

        CountryCodeDO ccdo6=new CountryCodeDO();
        ccdo6.setCountrycode(355);
        ccdo6.setCountryName("Albania");
        listcountryCodeDOs.add(ccdo6);

        CountryCodeDO ccdo7=new CountryCodeDO();
        ccdo7.setCountrycode(213);
        ccdo7.setCountryName("Algeria");
        listcountryCodeDOs.add(ccdo7);

        CountryCodeDO ccdo8=new CountryCodeDO();
        ccdo8.setCountrycode(1684);
        ccdo8.setCountryName("AmericanSamoa");
        listcountryCodeDOs.add(ccdo8);

        CountryCodeDO ccdo9=new CountryCodeDO();
        ccdo9.setCountrycode(376);
        ccdo9.setCountryName("Andorra");
        listcountryCodeDOs.add(ccdo9);

        CountryCodeDO ccdo10=new CountryCodeDO();
        ccdo10.setCountrycode(244);
        ccdo10.setCountryName("Angola");
        listcountryCodeDOs.add(ccdo10);

        CountryCodeDO ccdo11=new CountryCodeDO();
        ccdo11.setCountrycode(1264);
        ccdo11.setCountryName("Anguilla");
        listcountryCodeDOs.add(ccdo11);

        CountryCodeDO ccdo12=new CountryCodeDO();
        ccdo12.setCountrycode(672);
        ccdo12.setCountryName("Antarctica");
        listcountryCodeDOs.add(ccdo12);

        CountryCodeDO ccdo13=new CountryCodeDO();
        ccdo13.setCountrycode(1268);
        ccdo13.setCountryName("Antigua and Barbuda");
        listcountryCodeDOs.add(ccdo13);

        CountryCodeDO ccdo14=new CountryCodeDO();
        ccdo14.setCountrycode(54);
        ccdo14.setCountryName("Argentina");
        listcountryCodeDOs.add(ccdo14);

        CountryCodeDO ccdo15=new CountryCodeDO();
        ccdo15.setCountryName("Armenia");
        ccdo15.setCountrycode(374);
        listcountryCodeDOs.add(ccdo15);

        CountryCodeDO ccdo16=new CountryCodeDO();
        ccdo16.setCountryName("Aruba");
        ccdo16.setCountrycode(297);
        listcountryCodeDOs.add(ccdo16);

        CountryCodeDO ccdo17=new CountryCodeDO();
        ccdo17.setCountryName("Australia");
        ccdo17.setCountrycode(61);
        listcountryCodeDOs.add(ccdo17);

        CountryCodeDO ccdo18=new CountryCodeDO();
        ccdo18.setCountryName("Austria");
        ccdo18.setCountrycode(43);
        listcountryCodeDOs.add(ccdo18);

        CountryCodeDO ccdo19=new CountryCodeDO();
        ccdo19.setCountryName("Azerbaijan");
        ccdo19.setCountrycode(994);
        listcountryCodeDOs.add(ccdo19);

        CountryCodeDO ccdo20=new CountryCodeDO();
        ccdo20.setCountryName("Bahamas");
        ccdo20.setCountrycode(1242);
        listcountryCodeDOs.add(ccdo20);

        CountryCodeDO ccdo21=new CountryCodeDO();
        ccdo21.setCountryName("Bahrain");
        ccdo21.setCountrycode(973);
        listcountryCodeDOs.add(ccdo21);

        CountryCodeDO ccdo22=new CountryCodeDO();
        ccdo22.setCountryName("Bangladesh");
        ccdo22.setCountrycode(880);
        listcountryCodeDOs.add(ccdo22);

        CountryCodeDO ccdo23=new CountryCodeDO();
        ccdo23.setCountryName("Barbados");
        ccdo23.setCountrycode(1246);
        listcountryCodeDOs.add(ccdo23);

        CountryCodeDO ccdo24=new CountryCodeDO();
        ccdo24.setCountryName("Belarus");
        ccdo24.setCountrycode(375);
        listcountryCodeDOs.add(ccdo24);

        CountryCodeDO ccdo25=new CountryCodeDO();
        ccdo25.setCountryName("Belguim");
        ccdo25.setCountrycode(32);
        listcountryCodeDOs.add(ccdo25);

        CountryCodeDO ccdo26=new CountryCodeDO();
        ccdo26.setCountryName("Belize");
        ccdo26.setCountrycode(501);
        listcountryCodeDOs.add(ccdo26);

        CountryCodeDO ccdo27=new CountryCodeDO();
        ccdo27.setCountryName("Benin");
        ccdo27.setCountrycode(229);
        listcountryCodeDOs.add(ccdo27);

        CountryCodeDO ccdo28=new CountryCodeDO();
        ccdo28.setCountryName("Bermuda");
        ccdo28.setCountrycode(1441);
        listcountryCodeDOs.add(ccdo28);

        CountryCodeDO ccdo29=new CountryCodeDO();
        ccdo29.setCountryName("Bhutan");
        ccdo29.setCountrycode(975);
        listcountryCodeDOs.add(ccdo29);

        CountryCodeDO ccdo30=new CountryCodeDO();
        ccdo30.setCountryName("Bolivia, Plurinational State of");
        ccdo30.setCountrycode(591);
        listcountryCodeDOs.add(ccdo30);


        CountryCodeDO ccdo31=new CountryCodeDO();
        ccdo31.setCountryName("Bosina and Herzegovina");
        ccdo31.setCountrycode(387);
        listcountryCodeDOs.add(ccdo31);

        CountryCodeDO ccdo32=new CountryCodeDO();
        ccdo32.setCountryName("Botswana");
        ccdo32.setCountrycode(267);
        listcountryCodeDOs.add(ccdo32);

        CountryCodeDO ccdo33=new CountryCodeDO();
        ccdo33.setCountryName("British Indian Ocean Territory");
        ccdo33.setCountrycode(246);
        listcountryCodeDOs.add(ccdo33);

        CountryCodeDO ccdo34=new CountryCodeDO();
        ccdo34.setCountryName("Brunei Darussalam");
        ccdo34.setCountrycode(673);
        listcountryCodeDOs.add(ccdo34);


        CountryCodeDO ccdo35=new CountryCodeDO();
        ccdo35.setCountryName("Bulgaria");
        ccdo35.setCountrycode(359);
        listcountryCodeDOs.add(ccdo35);

        CountryCodeDO ccdo36=new CountryCodeDO();
        ccdo36.setCountryName("Burkina Faso");
        ccdo36.setCountrycode(226);
        listcountryCodeDOs.add(ccdo36);


        CountryCodeDO ccdo37=new CountryCodeDO();
        ccdo37.setCountryName("Burundi");
        ccdo37.setCountrycode(257);
        listcountryCodeDOs.add(ccdo37);

        CountryCodeDO ccdo38=new CountryCodeDO();
        ccdo38.setCountryName("Cambodia");
        ccdo38.setCountrycode(855);
        listcountryCodeDOs.add(ccdo38);

        CountryCodeDO ccdo39=new CountryCodeDO();
        ccdo39.setCountryName("Cameroon");
        ccdo39.setCountrycode(237);
        listcountryCodeDOs.add(ccdo39);

        CountryCodeDO ccdo40=new CountryCodeDO();
        ccdo40.setCountryName("canada");
        ccdo40.setCountrycode(1);
        listcountryCodeDOs.add(ccdo40);

        CountryCodeDO ccdo41=new CountryCodeDO();
        ccdo41.setCountryName("Cape Verde");
        ccdo41.setCountrycode(238);
        listcountryCodeDOs.add(ccdo41);

        CountryCodeDO ccdo42=new CountryCodeDO();
        ccdo42.setCountryName("Cayman Islands");
        ccdo42.setCountrycode(345);
        listcountryCodeDOs.add(ccdo42);

        CountryCodeDO ccdo43=new CountryCodeDO();
        ccdo43.setCountryName("Central African Republic");
        ccdo43.setCountrycode(236);
        listcountryCodeDOs.add(ccdo43);

        CountryCodeDO ccdo44=new CountryCodeDO();
        ccdo44.setCountryName("Chad");
        ccdo44.setCountrycode(235);
        listcountryCodeDOs.add(ccdo44);

        CountryCodeDO ccdo45=new CountryCodeDO();
        // This entry is added before its fields are set; the list holds the same object, so it
        // ends up filled.
        listcountryCodeDOs.add(ccdo45);
        ccdo45.setCountryName("Chile");
        ccdo45.setCountrycode(56);
        CountryCodeDO ccdo46=new CountryCodeDO();
        ccdo46.setCountryName("China");
        ccdo46.setCountrycode(86);
        listcountryCodeDOs.add(ccdo46);

        CountryCodeDO ccdo47=new CountryCodeDO();
        ccdo47.setCountryName("Christmas Island");
        ccdo47.setCountrycode(61);
        listcountryCodeDOs.add(ccdo47);

        CountryCodeDO ccdo48=new CountryCodeDO();
        ccdo48.setCountryName("Cocos (Keeling) Islands");
        ccdo48.setCountrycode(61);
        listcountryCodeDOs.add(ccdo48);

        CountryCodeDO ccdo49=new CountryCodeDO();
        ccdo49.setCountryName("Colombia");
        ccdo49.setCountrycode(57);
        listcountryCodeDOs.add(ccdo49);

        CountryCodeDO ccdo50=new CountryCodeDO();
        ccdo50.setCountryName("Comoros");
        ccdo50.setCountrycode(269);
        listcountryCodeDOs.add(ccdo50);

        CountryCodeDO ccdo51=new CountryCodeDO();
        ccdo51.setCountryName("Congo");
        ccdo51.setCountrycode(242);
        listcountryCodeDOs.add(ccdo51);

        CountryCodeDO ccdo52=new CountryCodeDO();
        ccdo52.setCountryName("Congo, The Democratic Republic of the");
        ccdo52.setCountrycode(243);
        listcountryCodeDOs.add(ccdo52);

        CountryCodeDO ccdo53=new CountryCodeDO();
        ccdo53.setCountryName("Cook Islands");
        ccdo53.setCountrycode(682);
        listcountryCodeDOs.add(ccdo53);

        CountryCodeDO ccdo54=new CountryCodeDO();
        ccdo54.setCountryName("Costa Rica");
        ccdo54.setCountrycode(506);
        listcountryCodeDOs.add(ccdo54);

        CountryCodeDO ccdo55=new CountryCodeDO();
        ccdo55.setCountryName("Cote d'lvoire");
        ccdo55.setCountrycode(225);
        listcountryCodeDOs.add(ccdo55);

        CountryCodeDO ccdo56=new CountryCodeDO();
        ccdo56.setCountryName("Croatia");
        ccdo56.setCountrycode(385);
        listcountryCodeDOs.add(ccdo56);

        CountryCodeDO ccdo57=new CountryCodeDO();
        ccdo57.setCountryName("Cuba");
        ccdo57.setCountrycode(53);
        listcountryCodeDOs.add(ccdo57);

        CountryCodeDO ccdo58=new CountryCodeDO();
        ccdo58.setCountryName("Cyprus");
        ccdo58.setCountrycode(537);
        listcountryCodeDOs.add(ccdo58);

        CountryCodeDO ccdo59=new CountryCodeDO();
        ccdo59.setCountryName("Czech Republic");
        ccdo59.setCountrycode(420);
        listcountryCodeDOs.add(ccdo59);

        CountryCodeDO ccdo60=new CountryCodeDO();
        ccdo60.setCountryName("Denmark");
        ccdo60.setCountrycode(45);
        listcountryCodeDOs.add(ccdo60);

        CountryCodeDO ccdo61=new CountryCodeDO();
        ccdo61.setCountryName("Djibouti");
        ccdo61.setCountrycode(253);
        listcountryCodeDOs.add(ccdo61);

        CountryCodeDO ccdo62=new CountryCodeDO();
        ccdo62.setCountryName("Dominica");
        ccdo62.setCountrycode(1767);
        listcountryCodeDOs.add(ccdo62);

        CountryCodeDO ccdo63=new CountryCodeDO();
        ccdo63.setCountryName("Dominician Republic");
        ccdo63.setCountrycode(1849);
        listcountryCodeDOs.add(ccdo63);

        CountryCodeDO ccdo64=new CountryCodeDO();
        ccdo64.setCountryName("Ecudor");
        ccdo64.setCountrycode(593);
        listcountryCodeDOs.add(ccdo64);

        CountryCodeDO ccdo65=new CountryCodeDO();
        ccdo65.setCountryName("Egypt");
        ccdo65.setCountrycode(20);
        listcountryCodeDOs.add(ccdo65);

        CountryCodeDO ccdo66=new CountryCodeDO();
        ccdo66.setCountryName("El Salvador");
        ccdo66.setCountrycode(503);
        listcountryCodeDOs.add(ccdo66);

        CountryCodeDO ccdo67=new CountryCodeDO();
        ccdo67.setCountryName("Equatorial Guinea");
        ccdo67.setCountrycode(240);
        listcountryCodeDOs.add(ccdo67);

        CountryCodeDO ccdo68=new CountryCodeDO();
        ccdo68.setCountryName("Eritrea");
        ccdo68.setCountrycode(291);
        listcountryCodeDOs.add(ccdo68);

        CountryCodeDO ccdo69=new CountryCodeDO();
        ccdo69.setCountryName("Estonia");
        ccdo69.setCountrycode(372);
        listcountryCodeDOs.add(ccdo69);

        CountryCodeDO ccdo70=new CountryCodeDO();
        ccdo70.setCountryName("Ethiopia");
        ccdo70.setCountrycode(251);
        listcountryCodeDOs.add(ccdo70);

        CountryCodeDO ccdo71=new CountryCodeDO();
        ccdo71.setCountryName("Falkland Islands (Malvinas)");
        ccdo71.setCountrycode(500);
        listcountryCodeDOs.add(ccdo71);

        CountryCodeDO ccdo72=new CountryCodeDO();
        ccdo72.setCountryName("Faroe Islands");
        ccdo72.setCountrycode(298);
        listcountryCodeDOs.add(ccdo72);

        CountryCodeDO ccdo73=new CountryCodeDO();
        ccdo73.setCountryName("Fiji");
        ccdo73.setCountrycode(679);
        listcountryCodeDOs.add(ccdo73);

        CountryCodeDO ccdo74=new CountryCodeDO();
        ccdo74.setCountryName("Finland");
        ccdo74.setCountrycode(358);
        listcountryCodeDOs.add(ccdo74);

        CountryCodeDO ccdo75=new CountryCodeDO();
        ccdo75.setCountryName("France");
        ccdo75.setCountrycode(33);
        listcountryCodeDOs.add(ccdo75);

        CountryCodeDO ccdo76=new CountryCodeDO();
        ccdo76.setCountryName("French Guiana");
        ccdo76.setCountrycode(594);
        listcountryCodeDOs.add(ccdo76);

        CountryCodeDO ccdo77=new CountryCodeDO();
        ccdo77.setCountryName("French Polynesia");
        ccdo77.setCountrycode(689);
        listcountryCodeDOs.add(ccdo77);

        CountryCodeDO ccdo78=new CountryCodeDO();
        ccdo78.setCountryName("Gabon");
        ccdo78.setCountrycode(241);
        listcountryCodeDOs.add(ccdo78);

        CountryCodeDO ccdo79=new CountryCodeDO();
        ccdo79.setCountryName("Gambia");
        ccdo79.setCountrycode(220);
        listcountryCodeDOs.add(ccdo79);

        CountryCodeDO ccdo80=new CountryCodeDO();
        ccdo80.setCountryName("Georgia");
        ccdo80.setCountrycode(995);
        listcountryCodeDOs.add(ccdo80);

        CountryCodeDO ccdo81=new CountryCodeDO();
        ccdo81.setCountryName("Germany");
        ccdo81.setCountrycode(49);
        listcountryCodeDOs.add(ccdo81);

        CountryCodeDO ccdo82=new CountryCodeDO();
        ccdo82.setCountryName("Ghana");
        ccdo82.setCountrycode(233);
        listcountryCodeDOs.add(ccdo82);

        CountryCodeDO ccdo83=new CountryCodeDO();
        ccdo83.setCountryName("Gibraltar");
        ccdo83.setCountrycode(350);
        listcountryCodeDOs.add(ccdo83);

        CountryCodeDO ccdo84=new CountryCodeDO();
        ccdo84.setCountryName("Greece");
        ccdo84.setCountrycode(30);
        listcountryCodeDOs.add(ccdo84);

        CountryCodeDO ccdo85=new CountryCodeDO();
        ccdo85.setCountryName("Greenland");
        ccdo85.setCountrycode(299);
        listcountryCodeDOs.add(ccdo85);

        CountryCodeDO ccdo86=new CountryCodeDO();
        ccdo86.setCountryName("Greenada");
        ccdo86.setCountrycode(1473);
        listcountryCodeDOs.add(ccdo86);

        CountryCodeDO ccdo87=new CountryCodeDO();
        ccdo87.setCountryName("Guinea");
        ccdo87.setCountrycode(224);
        listcountryCodeDOs.add(ccdo87);

        CountryCodeDO ccdo88=new CountryCodeDO();
        ccdo88.setCountryName("Guadeloupe");
        ccdo88.setCountrycode(590);
        listcountryCodeDOs.add(ccdo88);

        CountryCodeDO ccdo89=new CountryCodeDO();
        ccdo89.setCountryName("Guam");
        ccdo89.setCountrycode(1671);
        listcountryCodeDOs.add(ccdo89);

        CountryCodeDO ccdo90=new CountryCodeDO();
        ccdo90.setCountryName("Guatemala");
        ccdo90.setCountrycode(502);
        listcountryCodeDOs.add(ccdo90);

        CountryCodeDO ccdo91=new CountryCodeDO();
        ccdo91.setCountryName("Guernsey");
        ccdo91.setCountrycode(44);
        listcountryCodeDOs.add(ccdo91);

        CountryCodeDO ccdo92=new CountryCodeDO();
        ccdo92.setCountryName("Guinea-Bissau");
        ccdo92.setCountrycode(245);
        listcountryCodeDOs.add(ccdo92);

        CountryCodeDO ccdo93=new CountryCodeDO();
        ccdo93.setCountryName("Guyana");
        ccdo93.setCountrycode(595);
        listcountryCodeDOs.add(ccdo93);

        CountryCodeDO ccdo94=new CountryCodeDO();
        ccdo94.setCountryName("Haiti");
        ccdo94.setCountrycode(509);
        listcountryCodeDOs.add(ccdo94);

        CountryCodeDO ccdo95=new CountryCodeDO();
        ccdo95.setCountryName("Holy See (Vatican City State)");
        ccdo95.setCountrycode(379);
        listcountryCodeDOs.add(ccdo95);

        CountryCodeDO ccdo96=new CountryCodeDO();
        ccdo96.setCountryName("Honduras");
        ccdo96.setCountrycode(504);
        listcountryCodeDOs.add(ccdo96);

        CountryCodeDO ccdo97=new CountryCodeDO();
        ccdo97.setCountryName("Hong Kong");
        ccdo97.setCountrycode(852);
        listcountryCodeDOs.add(ccdo97);

        CountryCodeDO ccdo98=new CountryCodeDO();
        ccdo98.setCountryName("Hungary");
        ccdo98.setCountrycode(36);
        listcountryCodeDOs.add(ccdo98);

        CountryCodeDO ccdo99=new CountryCodeDO();
        ccdo99.setCountryName("Iceland");
        ccdo99.setCountrycode(354);
        listcountryCodeDOs.add(ccdo99);

        CountryCodeDO ccdo100=new CountryCodeDO();
        ccdo100.setCountryName("Iran");
        ccdo100.setCountrycode(98);
        listcountryCodeDOs.add(ccdo100);

        CountryCodeDO ccdo101=new CountryCodeDO();
        ccdo101.setCountryName("Ireland");
        ccdo101.setCountrycode(353);
        listcountryCodeDOs.add(ccdo101);


        CountryCodeDO ccdo102=new CountryCodeDO();
        ccdo102.setCountryName("Isle of Man");
        ccdo102.setCountrycode(44);
        listcountryCodeDOs.add(ccdo102);

        CountryCodeDO ccdo103=new CountryCodeDO();
        ccdo103.setCountryName("Israel");
        ccdo103.setCountrycode(972);
        listcountryCodeDOs.add(ccdo103);

        CountryCodeDO ccdo104=new CountryCodeDO();
        ccdo104.setCountryName("Italy");
        ccdo104.setCountrycode(39);
        listcountryCodeDOs.add(ccdo104);

        CountryCodeDO ccdo105=new CountryCodeDO();
        ccdo105.setCountryName("Jamaica");
        ccdo105.setCountrycode(1876);
        listcountryCodeDOs.add(ccdo105);

        CountryCodeDO ccdo106=new CountryCodeDO();
        ccdo106.setCountryName("Japan");
        ccdo106.setCountrycode(81);
        listcountryCodeDOs.add(ccdo106);

        CountryCodeDO ccdo107=new CountryCodeDO();
        ccdo107.setCountryName("Jersey");
        ccdo107.setCountrycode(44);
        listcountryCodeDOs.add(ccdo107);

        CountryCodeDO ccdo108=new CountryCodeDO();
        ccdo108.setCountryName("Jordan");
        ccdo108.setCountrycode(962);
        listcountryCodeDOs.add(ccdo108);

        CountryCodeDO ccdo109=new CountryCodeDO();
        ccdo109.setCountryName("Kazakhstan");
        ccdo109.setCountrycode(77);
        listcountryCodeDOs.add(ccdo109);

        CountryCodeDO ccdo110=new CountryCodeDO();
        ccdo110.setCountryName("Kenya");
        ccdo110.setCountrycode(254);
        listcountryCodeDOs.add(ccdo110);

        CountryCodeDO ccdo111=new CountryCodeDO();
        ccdo111.setCountryName("Kiribati");
        ccdo111.setCountrycode(686);
        listcountryCodeDOs.add(ccdo111);

        CountryCodeDO ccdo112=new CountryCodeDO();
        ccdo112.setCountryName("Korea, Democratic People's Republic of");
        ccdo112.setCountrycode(850);
        listcountryCodeDOs.add(ccdo112);

        CountryCodeDO ccdo113=new CountryCodeDO();
        ccdo113.setCountryName("Korea, Republic of");
        ccdo113.setCountrycode(82);
        listcountryCodeDOs.add(ccdo113);

        CountryCodeDO ccdo114=new CountryCodeDO();
        ccdo114.setCountryName("Kuwait");
        ccdo114.setCountrycode(965);
        listcountryCodeDOs.add(ccdo114);

        CountryCodeDO ccdo115=new CountryCodeDO();
        ccdo115.setCountryName("Kyrgyzstan");
        ccdo115.setCountrycode(996);
        listcountryCodeDOs.add(ccdo115);

        CountryCodeDO ccdo116=new CountryCodeDO();
        ccdo116.setCountryName("Lao People's Democratic Republic");
        ccdo116.setCountrycode(856);
        listcountryCodeDOs.add(ccdo116);

        CountryCodeDO ccdo117=new CountryCodeDO();
        ccdo117.setCountryName("Latvia");
        ccdo117.setCountrycode(371);
        listcountryCodeDOs.add(ccdo117);

        CountryCodeDO ccdo118=new CountryCodeDO();
        ccdo118.setCountryName("Lebanon");
        ccdo118.setCountrycode(961);
        listcountryCodeDOs.add(ccdo118);

        CountryCodeDO ccdo119=new CountryCodeDO();
        ccdo119.setCountryName("Lesotho");
        ccdo119.setCountrycode(266);
        listcountryCodeDOs.add(ccdo119);

        CountryCodeDO ccdo120=new CountryCodeDO();
        ccdo120.setCountryName("Liberia");
        ccdo120.setCountrycode(231);
        listcountryCodeDOs.add(ccdo120);

        CountryCodeDO ccdo121=new CountryCodeDO();
        ccdo121.setCountryName("Libyan Arab Jamahiriya");
        ccdo121.setCountrycode(218);
        listcountryCodeDOs.add(ccdo121);

        CountryCodeDO ccdo122=new CountryCodeDO();
        ccdo122.setCountryName("Liechtenstein");
        ccdo122.setCountrycode(423);
        listcountryCodeDOs.add(ccdo122);

        CountryCodeDO ccdo123=new CountryCodeDO();
        ccdo123.setCountryName("Lithunia");
        ccdo123.setCountrycode(370);
        listcountryCodeDOs.add(ccdo123);

        CountryCodeDO ccdo124=new CountryCodeDO();
        ccdo124.setCountryName("Luxembourg");
        ccdo124.setCountrycode(352);
        listcountryCodeDOs.add(ccdo124);

        CountryCodeDO ccdo125=new CountryCodeDO();
        ccdo125.setCountryName("Macao");
        ccdo125.setCountrycode(853);
        listcountryCodeDOs.add(ccdo125);

        CountryCodeDO ccdo126=new CountryCodeDO();
        ccdo126.setCountryName("Macedonia, The Former Yugoslav Republic of");
        ccdo126.setCountrycode(389);
        listcountryCodeDOs.add(ccdo126);

        CountryCodeDO ccdo127=new CountryCodeDO();
        ccdo127.setCountryName("Madagascar");
        ccdo127.setCountrycode(261);
        listcountryCodeDOs.add(ccdo127);

        CountryCodeDO ccdo128=new CountryCodeDO();
        ccdo128.setCountryName("Malawi");
        ccdo128.setCountrycode(265);
        listcountryCodeDOs.add(ccdo128);

        CountryCodeDO ccdo129=new CountryCodeDO();
        ccdo129.setCountryName("Malaysia");
        ccdo129.setCountrycode(60);
        listcountryCodeDOs.add(ccdo129);

        CountryCodeDO ccdo130=new CountryCodeDO();
        ccdo130.setCountryName("Maldives");
        ccdo130.setCountrycode(960);
        listcountryCodeDOs.add(ccdo130);

        CountryCodeDO ccdo131=new CountryCodeDO();
        ccdo131.setCountryName("Mali");
        ccdo131.setCountrycode(223);
        listcountryCodeDOs.add(ccdo131);

        CountryCodeDO ccdo132=new CountryCodeDO();
        ccdo132.setCountryName("Malta");
        ccdo132.setCountrycode(356);
        listcountryCodeDOs.add(ccdo132);

        CountryCodeDO ccdo133=new CountryCodeDO();
        ccdo133.setCountryName("Marshall Islands");
        ccdo133.setCountrycode(692);
        listcountryCodeDOs.add(ccdo133);

        CountryCodeDO ccdo134=new CountryCodeDO();
        ccdo134.setCountryName("Martinque");
        ccdo134.setCountrycode(596);
        listcountryCodeDOs.add(ccdo134);

        CountryCodeDO ccdo135=new CountryCodeDO();
        ccdo135.setCountryName("Mauritania");
        ccdo135.setCountrycode(222);
        listcountryCodeDOs.add(ccdo135);

        CountryCodeDO ccdo136=new CountryCodeDO();
        ccdo136.setCountryName("Mauritius");
        ccdo136.setCountrycode(230);
        listcountryCodeDOs.add(ccdo136);

        CountryCodeDO ccdo137=new CountryCodeDO();
        ccdo137.setCountryName("Mayotte");
        ccdo137.setCountrycode(262);
        listcountryCodeDOs.add(ccdo137);

        CountryCodeDO ccdo138=new CountryCodeDO();
        ccdo138.setCountryName("Mexico");
        ccdo138.setCountrycode(52);
        listcountryCodeDOs.add(ccdo138);

        CountryCodeDO ccdo139=new CountryCodeDO();
        ccdo139.setCountryName("Micronesia, Federated States of");
        ccdo139.setCountrycode(691);
        listcountryCodeDOs.add(ccdo139);

        CountryCodeDO ccdo140=new CountryCodeDO();
        ccdo140.setCountryName("Moldova, Republic of");
        ccdo140.setCountrycode(373);
        listcountryCodeDOs.add(ccdo140);

        CountryCodeDO ccdo141=new CountryCodeDO();
        ccdo141.setCountryName("Monaco");
        ccdo141.setCountrycode(377);
        listcountryCodeDOs.add(ccdo141);

        CountryCodeDO ccdo142=new CountryCodeDO();
        ccdo142.setCountryName("Mongolia");
        ccdo142.setCountrycode(976);
        listcountryCodeDOs.add(ccdo142);

        CountryCodeDO ccdo143=new CountryCodeDO();
        ccdo143.setCountryName("Montenegro");
        ccdo143.setCountrycode(382);
        listcountryCodeDOs.add(ccdo143);

        CountryCodeDO ccdo144=new CountryCodeDO();
        ccdo144.setCountryName("Montserrat");
        ccdo144.setCountrycode(1664);
        listcountryCodeDOs.add(ccdo144);

        CountryCodeDO ccdo145=new CountryCodeDO();
        ccdo145.setCountryName("Morocco");
        ccdo145.setCountrycode(212);
        listcountryCodeDOs.add(ccdo145);

        CountryCodeDO ccdo146=new CountryCodeDO();
        ccdo146.setCountryName("Mozambique");
        ccdo146.setCountrycode(258);
        listcountryCodeDOs.add(ccdo146);

        CountryCodeDO ccdo147=new CountryCodeDO();
        ccdo147.setCountryName("Myanmar");
        ccdo147.setCountrycode(95);
        listcountryCodeDOs.add(ccdo147);

        CountryCodeDO ccdo148=new CountryCodeDO();
        ccdo148.setCountryName("Namibia");
        ccdo148.setCountrycode(264);
        listcountryCodeDOs.add(ccdo148);

        CountryCodeDO ccdo149=new CountryCodeDO();
        ccdo149.setCountryName("Nauru");
        ccdo149.setCountrycode(674);
        listcountryCodeDOs.add(ccdo149);

        CountryCodeDO ccdo150=new CountryCodeDO();
        ccdo150.setCountryName("Nepal");
        ccdo150.setCountrycode(977);
        listcountryCodeDOs.add(ccdo150);

        CountryCodeDO ccdo151=new CountryCodeDO();
        ccdo151.setCountryName("Netharlands");
        ccdo151.setCountrycode(31);
        listcountryCodeDOs.add(ccdo151);

        CountryCodeDO ccdo152=new CountryCodeDO();
        ccdo152.setCountryName("Netharlands Antilles");
        ccdo152.setCountrycode(599);
        listcountryCodeDOs.add(ccdo152);

        CountryCodeDO ccdo153=new CountryCodeDO();
        ccdo153.setCountryName("New Caledonia");
        ccdo153.setCountrycode(687);
        listcountryCodeDOs.add(ccdo153);

        CountryCodeDO ccdo154=new CountryCodeDO();
        ccdo154.setCountryName("New Zealand");
        ccdo154.setCountrycode(64);
        listcountryCodeDOs.add(ccdo154);

        CountryCodeDO ccdo155=new CountryCodeDO();
        ccdo155.setCountryName("Nicaragua");
        ccdo155.setCountrycode(505);
        listcountryCodeDOs.add(ccdo155);

        CountryCodeDO ccdo156=new CountryCodeDO();
        ccdo156.setCountryName("Niger");
        ccdo156.setCountrycode(227);
        listcountryCodeDOs.add(ccdo156);

        CountryCodeDO ccdo157=new CountryCodeDO();
        ccdo157.setCountryName("Nigeria");
        ccdo157.setCountrycode(234);
        listcountryCodeDOs.add(ccdo157);

        CountryCodeDO ccdo158=new CountryCodeDO();
        ccdo158.setCountryName("Niue");
        ccdo158.setCountrycode(683);
        listcountryCodeDOs.add(ccdo158);

        CountryCodeDO ccdo159=new CountryCodeDO();
        ccdo159.setCountryName("Norfolk Island");
        ccdo159.setCountrycode(672);
        listcountryCodeDOs.add(ccdo159);

        CountryCodeDO ccdo160=new CountryCodeDO();
        ccdo160.setCountryName("Northern Mariana Islands");
        ccdo160.setCountrycode(1670);
        listcountryCodeDOs.add(ccdo160);

        CountryCodeDO ccdo161=new CountryCodeDO();
        ccdo161.setCountryName("Norway");
        ccdo161.setCountrycode(47);
        listcountryCodeDOs.add(ccdo161);

        CountryCodeDO ccdo162=new CountryCodeDO();
        ccdo162.setCountryName("Oman");
        ccdo162.setCountrycode(968);
        listcountryCodeDOs.add(ccdo162);

        CountryCodeDO ccdo163=new CountryCodeDO();
        ccdo163.setCountryName("Pakistan");
        ccdo163.setCountrycode(92);
        listcountryCodeDOs.add(ccdo163);

        CountryCodeDO ccdo164=new CountryCodeDO();
        ccdo164.setCountryName("Palau");
        ccdo164.setCountrycode(680);
        listcountryCodeDOs.add(ccdo164);

        CountryCodeDO ccdo165=new CountryCodeDO();
        ccdo165.setCountryName("Palestinian Territory, Occupied");
        ccdo165.setCountrycode(970);
        listcountryCodeDOs.add(ccdo165);

        CountryCodeDO ccdo166=new CountryCodeDO();
        ccdo166.setCountryName("Papua New Guinea");
        ccdo166.setCountrycode(675);
        listcountryCodeDOs.add(ccdo166);

        CountryCodeDO ccdo167=new CountryCodeDO();
        ccdo167.setCountryName("Paraguay");
        ccdo167.setCountrycode(595);
        listcountryCodeDOs.add(ccdo167);

        CountryCodeDO ccdo168=new CountryCodeDO();
        ccdo168.setCountryName("Peru");
        ccdo168.setCountrycode(51);
        listcountryCodeDOs.add(ccdo168);

        CountryCodeDO ccdo169=new CountryCodeDO();
        ccdo169.setCountryName("Pitcairn");
        ccdo169.setCountrycode(872);
        listcountryCodeDOs.add(ccdo169);

        CountryCodeDO ccdo170=new CountryCodeDO();
        ccdo170.setCountryName("Poland");
        ccdo170.setCountrycode(48);
        listcountryCodeDOs.add(ccdo170);

        CountryCodeDO ccdo171=new CountryCodeDO();
        ccdo171.setCountryName("Portugal");
        ccdo171.setCountrycode(351);
        listcountryCodeDOs.add(ccdo171);

        CountryCodeDO ccdo172=new CountryCodeDO();
        ccdo172.setCountryName("Puerto Rico");
        ccdo172.setCountrycode(1939);
        listcountryCodeDOs.add(ccdo172);

        CountryCodeDO ccdo173=new CountryCodeDO();
        ccdo173.setCountryName("Qatar");
        ccdo173.setCountrycode(974);
        listcountryCodeDOs.add(ccdo173);

        CountryCodeDO ccdo174=new CountryCodeDO();
        ccdo174.setCountryName("Romania");
        ccdo174.setCountrycode(40);
        listcountryCodeDOs.add(ccdo174);

        CountryCodeDO ccdo175=new CountryCodeDO();
        ccdo175.setCountryName("Russia");
        ccdo175.setCountrycode(7);
        listcountryCodeDOs.add(ccdo175);

        CountryCodeDO ccdo176=new CountryCodeDO();
        ccdo176.setCountryName("Rwanda");
        ccdo176.setCountrycode(250);
        listcountryCodeDOs.add(ccdo176);

        CountryCodeDO ccdo177=new CountryCodeDO();
        ccdo177.setCountryName("Reunion");
        ccdo177.setCountrycode(262);
        listcountryCodeDOs.add(ccdo177);

        CountryCodeDO ccdo178=new CountryCodeDO();
        ccdo178.setCountryName("Saint Barthelemy");
        ccdo178.setCountrycode(590);
        listcountryCodeDOs.add(ccdo178);

        CountryCodeDO ccdo179=new CountryCodeDO();
        ccdo179.setCountryName("Saint Helena, Ascension and Tristan Da Cunha");
        ccdo179.setCountrycode(290);
        listcountryCodeDOs.add(ccdo179);

        CountryCodeDO ccdo180=new CountryCodeDO();
        ccdo180.setCountryName("Saint Kitts and Nevis");
        ccdo180.setCountrycode(1869);
        listcountryCodeDOs.add(ccdo180);

        CountryCodeDO ccdo181=new CountryCodeDO();
        ccdo181.setCountryName("Saint Lucia");
        ccdo181.setCountrycode(1758);
        listcountryCodeDOs.add(ccdo181);

        CountryCodeDO ccdo182=new CountryCodeDO();
        ccdo182.setCountryName("Saint Martin");
        ccdo182.setCountrycode(590);
        listcountryCodeDOs.add(ccdo182);

        CountryCodeDO ccdo183=new CountryCodeDO();
        ccdo183.setCountryName("Saint Pierre and Miquelon");
        ccdo183.setCountrycode(508);
        listcountryCodeDOs.add(ccdo183);

        CountryCodeDO ccdo184=new CountryCodeDO();
        ccdo184.setCountryName("Saint Vincent and the Grenadines");
        ccdo184.setCountrycode(1784);
        listcountryCodeDOs.add(ccdo184);

        CountryCodeDO ccdo185=new CountryCodeDO();
        ccdo185.setCountryName("Samoa");
        ccdo185.setCountrycode(685);
        listcountryCodeDOs.add(ccdo185);

        CountryCodeDO ccdo186=new CountryCodeDO();
        ccdo186.setCountryName("San Marino");
        ccdo186.setCountrycode(378);
        listcountryCodeDOs.add(ccdo186);

        CountryCodeDO ccdo187=new CountryCodeDO();
        ccdo187.setCountryName("Sao Tome and Principe");
        ccdo187.setCountrycode(239);
        listcountryCodeDOs.add(ccdo187);

        CountryCodeDO ccdo188=new CountryCodeDO();
        ccdo188.setCountryName("Saudi Arabia");
        ccdo188.setCountrycode(966);
        listcountryCodeDOs.add(ccdo188);

        CountryCodeDO ccdo189=new CountryCodeDO();
        ccdo189.setCountryName("Senegal");
        ccdo189.setCountrycode(221);
        listcountryCodeDOs.add(ccdo189);

        CountryCodeDO ccdo190=new CountryCodeDO();
        ccdo190.setCountryName("Serbia");
        ccdo190.setCountrycode(381);
        listcountryCodeDOs.add(ccdo190);

        CountryCodeDO ccdo191=new CountryCodeDO();
        ccdo191.setCountryName("Seychelles");
        ccdo191.setCountrycode(248);
        listcountryCodeDOs.add(ccdo191);

        CountryCodeDO ccdo192=new CountryCodeDO();
        ccdo192.setCountryName("Sierra Leone");
        ccdo192.setCountrycode(232);
        listcountryCodeDOs.add(ccdo192);

        CountryCodeDO ccdo193=new CountryCodeDO();
        ccdo193.setCountryName("Slovenia");
        ccdo193.setCountrycode(386);
        listcountryCodeDOs.add(ccdo193);

        CountryCodeDO ccdo194=new CountryCodeDO();
        ccdo194.setCountryName("Slovakia");
        ccdo194.setCountrycode(421);
        listcountryCodeDOs.add(ccdo194);

        CountryCodeDO ccdo195=new CountryCodeDO();
        ccdo195.setCountryName("Solomon Islands");
        ccdo195.setCountrycode(677);
        listcountryCodeDOs.add(ccdo195);

        CountryCodeDO ccdo196=new CountryCodeDO();
        ccdo196.setCountryName("Somalia");
        ccdo196.setCountrycode(252);
        listcountryCodeDOs.add(ccdo196);

        CountryCodeDO ccdo197=new CountryCodeDO();
        ccdo197.setCountryName("South Africa");
        ccdo197.setCountrycode(27);
        listcountryCodeDOs.add(ccdo197);

        CountryCodeDO ccdo198=new CountryCodeDO();
        ccdo198.setCountryName("South Georgia and the South Sandwich Islands");
        ccdo198.setCountrycode(500);
        listcountryCodeDOs.add(ccdo198);

        CountryCodeDO ccdo199=new CountryCodeDO();
        ccdo199.setCountryName("Spain");
        ccdo199.setCountrycode(34);
        listcountryCodeDOs.add(ccdo199);

        CountryCodeDO ccdo200=new CountryCodeDO();
        ccdo200.setCountryName("Sri Lanka");
        ccdo200.setCountrycode(94);
        listcountryCodeDOs.add(ccdo200);

        CountryCodeDO ccdo201=new CountryCodeDO();
        ccdo201.setCountryName("Sudan");
        ccdo201.setCountrycode(249);
        listcountryCodeDOs.add(ccdo201);

        CountryCodeDO ccdo202=new CountryCodeDO();
        ccdo202.setCountryName("Suriname");
        ccdo202.setCountrycode(597);
        listcountryCodeDOs.add(ccdo202);

        CountryCodeDO ccdo203=new CountryCodeDO();
        ccdo203.setCountryName("Svalbard and Jan Mayen");
        ccdo203.setCountrycode(47);
        listcountryCodeDOs.add(ccdo203);

        CountryCodeDO ccdo204=new CountryCodeDO();
        ccdo204.setCountryName("Swaziland");
        ccdo204.setCountrycode(268);
        listcountryCodeDOs.add(ccdo204);

        CountryCodeDO ccdo205=new CountryCodeDO();
        ccdo205.setCountryName("Sweden");
        ccdo205.setCountrycode(46);
        listcountryCodeDOs.add(ccdo205);

        CountryCodeDO ccdo206=new CountryCodeDO();
        ccdo206.setCountryName("Switzerland");
        ccdo206.setCountrycode(41);
        listcountryCodeDOs.add(ccdo206);

        CountryCodeDO ccdo207=new CountryCodeDO();
        ccdo207.setCountryName("Syrian Arab Republic");
        ccdo207.setCountrycode(963);
        listcountryCodeDOs.add(ccdo207);

        CountryCodeDO ccdo208=new CountryCodeDO();
        ccdo208.setCountryName("Taiwan, Province of China");
        ccdo208.setCountrycode(886);
        listcountryCodeDOs.add(ccdo208);

        CountryCodeDO ccdo209=new CountryCodeDO();
        ccdo209.setCountryName("Tajikistan");
        ccdo209.setCountrycode(992);
        listcountryCodeDOs.add(ccdo209);

        CountryCodeDO ccdo210=new CountryCodeDO();
        ccdo210.setCountryName("Tanzania, United Republic of");
        ccdo210.setCountrycode(255);
        listcountryCodeDOs.add(ccdo210);

        CountryCodeDO ccdo211=new CountryCodeDO();
        ccdo211.setCountryName("Thailand");
        ccdo211.setCountrycode(66);
        listcountryCodeDOs.add(ccdo211);

        CountryCodeDO ccdo212=new CountryCodeDO();
        ccdo212.setCountryName("Timor-Leste");
        ccdo212.setCountrycode(670);
        listcountryCodeDOs.add(ccdo212);

        CountryCodeDO ccdo213=new CountryCodeDO();
        ccdo213.setCountryName("Togo");
        ccdo213.setCountrycode(228);
        listcountryCodeDOs.add(ccdo213);

        CountryCodeDO ccdo214=new CountryCodeDO();
        ccdo214.setCountryName("Tokelau");
        ccdo214.setCountrycode(690);
        listcountryCodeDOs.add(ccdo214);

        CountryCodeDO ccdo215=new CountryCodeDO();
        ccdo215.setCountryName("Tonga");
        ccdo215.setCountrycode(676);
        listcountryCodeDOs.add(ccdo215);

        CountryCodeDO ccdo216=new CountryCodeDO();
        ccdo216.setCountryName("Trinidad and Tobago");
        ccdo216.setCountrycode(1868);
        listcountryCodeDOs.add(ccdo216);

        CountryCodeDO ccdo217=new CountryCodeDO();
        ccdo217.setCountryName("Tunisia");
        ccdo217.setCountrycode(216);
        listcountryCodeDOs.add(ccdo217);

        CountryCodeDO ccdo218=new CountryCodeDO();
        ccdo218.setCountryName("Turkey");
        ccdo218.setCountrycode(90);
        listcountryCodeDOs.add(ccdo218);

        CountryCodeDO ccdo219=new CountryCodeDO();
        ccdo219.setCountryName("Turkmenistan");
        ccdo219.setCountrycode(993);
        listcountryCodeDOs.add(ccdo219);

        CountryCodeDO ccdo220=new CountryCodeDO();
        ccdo220.setCountryName("Turks and Caicos Islands");
        ccdo220.setCountrycode(1649);
        listcountryCodeDOs.add(ccdo220);

        CountryCodeDO ccdo221=new CountryCodeDO();
        ccdo221.setCountryName("Tuvalu");
        ccdo221.setCountrycode(688);
        listcountryCodeDOs.add(ccdo221);

        CountryCodeDO ccdo222=new CountryCodeDO();
        ccdo222.setCountryName("Uganda");
        ccdo222.setCountrycode(256);
        listcountryCodeDOs.add(ccdo222);

        CountryCodeDO ccdo223=new CountryCodeDO();
        ccdo223.setCountryName("Ukraine");
        ccdo223.setCountrycode(380);
        listcountryCodeDOs.add(ccdo223);

        CountryCodeDO ccdo224=new CountryCodeDO();
        ccdo224.setCountryName("United Arab Emirates");
        ccdo224.setCountrycode(971);
        listcountryCodeDOs.add(ccdo224);

        CountryCodeDO ccdo225=new CountryCodeDO();
        ccdo225.setCountryName("United Kingdom");
        ccdo225.setCountrycode(44);
        listcountryCodeDOs.add(ccdo225);

        CountryCodeDO ccdo226=new CountryCodeDO();
        ccdo226.setCountryName("United States");
        ccdo226.setCountrycode(1);
        listcountryCodeDOs.add(ccdo226);

        CountryCodeDO ccdo227=new CountryCodeDO();
        ccdo227.setCountryName("Uruguay");
        ccdo227.setCountrycode(598);
        listcountryCodeDOs.add(ccdo227);

        CountryCodeDO ccdo228=new CountryCodeDO();
        ccdo228.setCountryName("Uzbekistan");
        ccdo228.setCountrycode(998);
        listcountryCodeDOs.add(ccdo228);

        CountryCodeDO ccdo229=new CountryCodeDO();
        ccdo229.setCountryName("Vanuatu");
        ccdo229.setCountrycode(678);
        listcountryCodeDOs.add(ccdo229);

        CountryCodeDO ccdo230=new CountryCodeDO();
        ccdo230.setCountryName("Venezuela, Bolivarian Republic of");
        ccdo230.setCountrycode(58);
        listcountryCodeDOs.add(ccdo230);

        CountryCodeDO ccdo231=new CountryCodeDO();
        ccdo231.setCountryName("Viet Nam");
        ccdo231.setCountrycode(84);
        listcountryCodeDOs.add(ccdo231);

        CountryCodeDO ccdo232=new CountryCodeDO();
        ccdo232.setCountryName("Virgin Islands, British");
        ccdo232.setCountrycode(1284);
        listcountryCodeDOs.add(ccdo232);

        CountryCodeDO ccdo233=new CountryCodeDO();
        ccdo233.setCountryName("Virgin Islands, U.S.");
        ccdo233.setCountrycode(1340);
        listcountryCodeDOs.add(ccdo233);

        CountryCodeDO ccdo234=new CountryCodeDO();
        ccdo234.setCountryName("Wallis and Futuna");
        ccdo234.setCountrycode(681);
        listcountryCodeDOs.add(ccdo234);

        CountryCodeDO ccdo235=new CountryCodeDO();
        ccdo235.setCountryName("Yemen");
        ccdo235.setCountrycode(967);
        listcountryCodeDOs.add(ccdo235);

        CountryCodeDO ccdo236=new CountryCodeDO();
        ccdo236.setCountryName("Zambia");
        ccdo236.setCountrycode(260);
        listcountryCodeDOs.add(ccdo236);

        CountryCodeDO ccdo237=new CountryCodeDO();
        ccdo237.setCountryName("Zimbabwe");
        ccdo237.setCountrycode(263);
        listcountryCodeDOs.add(ccdo237);

    }


	
	/**
	 * Grid adapter for the photo panel. Cell 0 is always the add-photo button and cell n shows
	 * document n-1, so with isshowextra the count is documents + 1. A long press starts selection
	 * mode, taps then toggle selection, and outside selection mode a tap opens the photo full
	 * size. Selection is kept on the documents' isselected flags and in the activity's
	 * totalimagesselected.
	 */
	class ClinicImagesAdapter extends BaseAdapter {
		public ArrayList<ClinicDocuments> arrayClinivdocuments;
		public int width, height;
		public boolean isselectEnabled = false;

		public boolean isshowextra;

		public ClinicImagesAdapter(ArrayList<ClinicDocuments> arrayClinivdocuments, boolean isshowextra) {
			this.arrayClinivdocuments = arrayClinivdocuments;
			this.isshowextra = isshowextra;
			// Every cell and its selection overlay are sized to the add_photo drawable's intrinsic
			// size.
			Drawable add_photo = getResources().getDrawable(R.drawable.add_photo);
			height = add_photo.getIntrinsicHeight();
			width = add_photo.getIntrinsicWidth();
		}

		public boolean isselectEnabled() {
			return isselectEnabled;
		}

		public void setIsselectEnabled(boolean isselectEnabled) {
			this.isselectEnabled = isselectEnabled;
		}

		public int getCount() {
			if (isshowextra)
				return arrayClinivdocuments.size() + 1;
			else
				return arrayClinivdocuments.size();
		}

		public ArrayList<ClinicDocuments> getArrayClinivdocuments() {
			return arrayClinivdocuments;
		}

		public void setArrayClinivdocuments(ArrayList<ClinicDocuments> arrayClinivdocuments) {
			this.arrayClinivdocuments = arrayClinivdocuments;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View paramView, ViewGroup paramViewGroup) {
			// A new cell is inflated for every position instead of reusing paramView.
			View viewRowContainer = LayoutInflater.from(MyProfile2.this).inflate(R.layout.clinic_photocell, null);
			final ImageView ivClinicPhoto = (ImageView) viewRowContainer.findViewById(R.id.ivClinicPhoto);
			final LinearLayout llSelectedClinic = (LinearLayout) viewRowContainer.findViewById(R.id.llSelectedClinic);
			FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(width, height);
			llSelectedClinic.setLayoutParams(param);

			// The first cell is the "add photo" button
			if (position == 0) {
				ivClinicPhoto.setImageDrawable(getResources().getDrawable(R.drawable.add_photo));

			} else {
				final ClinicDocuments docObj = arrayClinivdocuments.get(position - 1);
				Picasso.with(MyProfile2.this).load(docObj.getFileURL()).placeholder(R.drawable.add_photo).resize(width, height)
						.centerCrop().into(ivClinicPhoto);
				viewRowContainer.setTag(docObj);
				ivClinicPhoto.setTag(docObj.getFileURL());
				
				// The document keeps the ImageView it was drawn into; the share action reads the
				// bitmap from it, so only photos that have been drawn can be shared.
				docObj.setImageView(ivClinicPhoto);

				if (isselectEnabled) {
					if (docObj.isselected)
						llSelectedClinic.setVisibility(View.VISIBLE);
					else
						llSelectedClinic.setVisibility(View.GONE);
				} else {
					llSelectedClinic.setVisibility(View.GONE);
				}

			}

			// The add cell has no tag, so a long press on it only switches selection mode on.
			viewRowContainer.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View clickedView) {

					OutsideTouchHandle();
						isselectEnabled = true;

					// A photo that is already marked is not counted twice.
					if (llSelectedClinic.getVisibility() == View.GONE && clickedView.getTag() != null) {
						((ClinicDocuments) clickedView.getTag()).isselected = true;
						llSelectedClinic.setVisibility(View.VISIBLE);
						totalimagesselected += 1;
					}

					if (totalimagesselected > 0) {
						llSave.setVisibility(View.GONE);
						llrefresh.setVisibility(View.VISIBLE);
						ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);

						llMenuicon.setVisibility(View.VISIBLE);
						ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);
					} else {
						llrefresh.setVisibility(View.GONE);
						llMenuicon.setVisibility(View.GONE);
						llSave.setVisibility(View.VISIBLE);
					}

					return true;
				}
			});

			viewRowContainer.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View clickedView) {
					OutsideTouchHandle();
					// Only photo cells carry a tag. A tap on the untagged add cell ends selection
					// mode, toggles the picker and clears every document's selection.
					if (clickedView.getTag() != null) {
						ClinicDocuments doc = (ClinicDocuments) clickedView.getTag();

						if (isselectEnabled) {

							if (!doc.isselected) {
								doc.isselected = true;
								llSelectedClinic.setVisibility(View.VISIBLE);
								totalimagesselected += 1;

							} else {
								doc.isselected = false;
								llSelectedClinic.setVisibility(View.GONE);
								totalimagesselected -= 1;
							}

							if (totalimagesselected > 0) {
								llSave.setVisibility(View.GONE);
								llrefresh.setVisibility(View.VISIBLE);
								ivrefresh.setBackgroundResource(android.R.drawable.ic_menu_delete);

								llMenuicon.setVisibility(View.VISIBLE);
								ivMenuicon.setBackgroundResource(android.R.drawable.ic_menu_share);

							} else {
								isselectEnabled = false;
								llrefresh.setVisibility(View.GONE);
								llMenuicon.setVisibility(View.GONE);
								llSave.setVisibility(View.VISIBLE);
							}
						} else {

							final Dialog dialog = new Dialog(MyProfile2.this);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							dialog.setContentView(R.layout.photo);
							dialog.setTitle("");

							final ImageViewTouch imageDialog = (ImageViewTouch) dialog.findViewById(R.id.imageDialog);
							final ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);

							DisplayImageOptions bubbleoptions = getDisplayOptions(0);
							bubbleimageLoader.displayImage((String) ivClinicPhoto.getTag(), imageDialog, bubbleoptions);

							dialog.show();

							imageDialog.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();

								}
							});

							ivClose.setOnClickListener(new View.OnClickListener() {

								@Override
								public void onClick(View v) {
									dialog.dismiss();

								}
							});

						}

					} else {
						isselectEnabled = false;
						showPhotoGalleryAlertDialog();

						Iterator<ClinicDocuments> iter = arrayClinivdocuments.iterator();
						while (iter.hasNext()) {
							ClinicDocuments clinicDocuments = iter.next();
							clinicDocuments.isselected = false;
						}

						ClinicImagesAdapter.this.notifyDataSetChanged();
					}
				}
			});

			return viewRowContainer;
		}

	}
	
	/**
	 * Draws one cell per slot as "start to end", with black text on the active background or grey
	 * text on the inactive one. Tapping a cell loads that slot into the editor in UPDATE mode.
	 */
	public class TimeSlotsGridAdapter extends BaseAdapter {
		public ArrayList<DoctorConsultation> arraylist;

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

			LayoutInflater inflater = LayoutInflater.from(getBaseContext());
			View viewcell = inflater.inflate(R.layout.selected_timecell, parent, false);

			final DoctorConsultation docObj = arraylist.get(position);

			TextView tvtimeslotcell = (TextView) viewcell.findViewById(R.id.tvtimeslotcell);
			tvtimeslotcell.setText(docObj.getStartTime() + " to " + docObj.getEndTime());

			if (docObj.getActive().equalsIgnoreCase("Y")) {
				tvtimeslotcell.setBackgroundResource(R.drawable.active_time);
				tvtimeslotcell.setTextColor(Color.parseColor("#000000"));
			} else {
				tvtimeslotcell.setBackgroundResource(R.drawable.inactive_timeslot);
				tvtimeslotcell.setTextColor(Color.parseColor("#9d9d9d"));

			}

			// Load the selected slot into the editor for updating
			tvtimeslotcell.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					String timearray[] = docObj.getStartTime().split(":");
					String endarray[] = docObj.getEndTime().split(":");
					// Times must look like "H:mm"; the parsed values become the pickers' starting
					// time for the edit.
					STATRTHOUR = Integer.parseInt(timearray[0]);
					STARTMIN = Integer.parseInt(timearray[1]);
					ENDHOUR = Integer.parseInt(endarray[0]);
					ENDMIN = Integer.parseInt(endarray[1]);
					isStartTimeset = true;
					isEndTimeset = true;
					ivAddTimeslot.setText("UPDATE");
					// Clearing all days and then clicking the slot's day leaves exactly that one
					// day selected.
					setAllDaysEnabled(false);
					setSelectedDayEnabled(docObj.getDayCD());
					setSelectedConsultation(docObj);
					tvStartTime.setText(docObj.getStartTime());
					tvEndTime.setText(docObj.getEndTime());
					tvActiveInactive.setVisibility(View.VISIBLE);
					if (docObj.getActive().equalsIgnoreCase("Y")) {
						tvActiveInactive.setTag("Y");
						tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days_checked, 0, 0, 0);
					} else {
						tvActiveInactive.setTag("N");
						tvActiveInactive.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
					}

				}
			});


			return viewcell;
		}

	}
	 
	  /**
	   * Takes the TabLayout's first child as a ViewGroup holding one ViewGroup per tab, and gives
	   * every AppCompatTextView inside them the bold face in mixed case; other child views are
	   * skipped.
	   */
	  protected void changeTabsFont(TabLayout tabs) {

	        ViewGroup vg = (ViewGroup) tabs.getChildAt(0);
	        int tabsCount = vg.getChildCount();
	        for (int j = 0; j < tabsCount; j++) {
	            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
	            int tabChildsCount = vgTab.getChildCount();
	            for (int i = 0; i < tabChildsCount; i++) {
	                View tabViewChild = vgTab.getChildAt(i);
	                if (tabViewChild instanceof AppCompatTextView) {
	                    ((TextView) tabViewChild).setTypeface(ApplicationConstants.WALSHEIM_BOLD);
	                    ((TextView) tabViewChild).setAllCaps(false);
	                }
	            }
	        }
	    }

	@Override
	public void bindControls() {
		
	}

	@Override
	public void setAllDaysEnabledDisabled() {
		
	}

	@Override
	public void showClinicPhotos() {
		
	}

	@Override
	public void handleTimeslotClickevents() {
		
	}

	@Override
	public void handleSelectedPhoto(String fileName) {
		
	}

	@Override
	public void callAddUpdateClinicTimeslot() {
		
	}

	@Override
	public void practiceEditClicks() {
		
	}
}
