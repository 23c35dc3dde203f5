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

/**
 * Activity that holds the state for editing a doctor's profile. It is registered as the callback
 * for photo picking, clinic timeslots and practice actions.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    public View llmyprofile;


    public FloatingActionsMenu floatingActionsMenu;
    public LinearLayout llFloating;
    public FloatingActionButton fabAddClinincPhotos, fabAddTimeSlots;


    public Animation fab_open, fab_close, rotate_forward, rotate_backward, slide_up, slide_down, slide_right, slide_left;


    /**
     * TreeMap keeps the specialities ordered by key.
     */
    public TreeMap<String, String> specialities = new TreeMap<String, String>();
    public String selectedDoctorMincase, selectedDoctorFees;
    public TextView tvConsultationHeader, tvContactHeader, tvClinicHeader, tvSelectAlldays, tvActiveInactive, ivAddTimeslot, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday, tvSunday, tvStartTime, tvEndTime,
            tv_doctor_name, tv_doctor_speciality, tv_qualification, tv_experience, tvPhotoCamera, tvGallery ;
    public EditText etInstutation, etFrom, etTo, etUpdate, etStudy, tvAvgConsulting, tvCurrency, tvState, tvCity, tvLocation, tvCountry, edtClinicName, edtClinicLocation, edtClinicBuilding, edtFees;
    public EditText etNumber;
    public TextInputEditText tieCountryCode, tieCountryCode1, tiePhone, tiestdcode, tiePhone1;
    public EditText etService, etDOB, etEmail;
    public int totalimagesselected = 0;
    public CheckBox cbActiveInactive;
    public EditText etAbout;
    public TabLayout tabLayout;
    public int doctor_id;
    public boolean isMale = true;
    public ImageView ivMale, ivFemale, iv_profile_icon, ivclearStudy, ivClearService;
    public Preference preference;
    /**
     * Request codes tell returning results apart. Together with REQUEST_ALLVALUES,
     * REQUEST_LOCATION and REQUEST_PERMISSION they must stay distinct.
     */
    public int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;
    public int REQUEST_ALLVALUES = 6;
    public int REQUEST_LOCATION = 7;
    public final int REQUEST_PERMISSION = 10;
    public PopupWindow popupWindow;
    public ImageLoader bubbleimageLoader;
    public LargeImageLoader largeimageLoader;
    public DisplayImageOptions bubbleDisplayImageOptions;

    public boolean isPracticeContainerShowing;
    public TextInputLayout tvDOB, tvStudy, tvEmail, tvNumber, tvAbout,
            tvInstutation, tvFrom, tvTo, tvService, tvUpdate;
    public LinearLayout llEducationContainer, llService, llNoClinicPhotos, llEndTime, llTimeslots, llUpdate, llStartTime, llAboutUs, llEduContainer, llContact, llContainer;
    /**
     * Null until assigned.
     */
    public HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots;
    /**
     * Starts empty rather than null, so it can be read before any day is chosen.
     */
    public List<String> selectedDAYS = new ArrayList<>();
    public DoctorConsultation selectedDoctorConsultation;
    public DoctorAddress selectedDoctorAddress;

    public ArrayList<DoctorPhone> selectedArrayPhones;


    public FrameLayout llPracticeEditContainer, flEditClinincPhotos;
    public LinearLayout llEditClinincPhotos, llImagePicker;
    public GetDoctorResponse doctorLoginResponse;
    public GridView gv_ClinicImages;
    public ClinicImagesAdapter clinicImagesAdapter;


    public TextInputLayout tilCountry;
    /**
     * Start and end time default to 0:00 until a time is picked.
     */
    public int STATRTHOUR = 0;
    public int STARTMIN = 0;
    public int ENDHOUR = 0;
    public int ENDMIN = 0;
    public DoctorAboutUpdateRequest doctorAboutUpdateRequest;
    public DoctorOthersUpdateRequest doctorOthersUpdateRequest;
    public DoctorAddressUpdateReq doctorAddressUpdateReq;
    /**
     * Both flags start false. They separate a picked 0:00 from an unset time, since the hour and
     * minute fields alone cannot.
     */
    public boolean isEndTimeset, isStartTimeset;

    /**
     * Static, so the currency list and selection are shared by every instance and outlive this
     * activity. A new screen starts with the previous selection.
     */
    public static ArrayList<CurrencyType> arrayCurrency;
    public int selecteid;
    public static CurrencyType selectedCurrencyType;
    public int selecteddropdownid;
    public ArrayList<CountryCodeDO> listcountryCodeDOs;
    public ArrayList<CountryLookupResponse> countryLookup;
    public ArrayList<StateLookupResponse> stateLookup;
    public ArrayList<CityLookupResponse> cityLookup;
    public ArrayList<LocationLookupResponse> locationLookup;
    /**
     * These four static selections also survive across instances. The country, state, city and
     * location picked last time stay set until they are reassigned.
     */
    public static CountryLookupResponse selectedcountry;
    public static StateLookupResponse selectedstate;
    public static CityLookupResponse selectecity;
    public static LocationLookupResponse selectedlocation;
    public LookupRequest lookupRequest;
    /**
     * The caches are keyed by the lookup response objects themselves. A lookup only finds its
     * entry through those classes' equals and hashCode.
     */
    public HashMap<CountryLookupResponse, ArrayList<StateLookupResponse>> statelookupHash = new HashMap<>();
    public HashMap<StateLookupResponse, ArrayList<CityLookupResponse>> citylookupHash = new HashMap<>();
    public HashMap<CityLookupResponse, ArrayList<LocationLookupResponse>> locationlookupHash = new HashMap<>();

    public String TODAY_CD;
    public int totaldaysselected = 0;


    public boolean isAllDaysSelected;
    public ClinicImages clinicImages;
    public MyLocation myLocation;
    public AddClinicImageRequest addClinicImageRequest;

    public LinearLayout llTimeslotsContainer;

    public PracticeInterface practiceInterface;
    public boolean isnewclinic = false;
    public ViewPager viewPager;


    // Lazily builds the display options used for clinic image thumbnails.
    public DisplayImageOptions getBubbleDIO() {
        // Built on the first call and reused afterwards, so every thumbnail shares one options
        // object with the same placeholder.
        if (bubbleDisplayImageOptions == null) {
            bubbleDisplayImageOptions = getDisplayOptions(R.drawable.pics_samp);
        }
        return bubbleDisplayImageOptions;
    }
}
