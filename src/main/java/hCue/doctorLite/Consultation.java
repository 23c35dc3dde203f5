/*
 * Hosts a consultation screen for one patient. The top part is an editable patient profile form.
 * Below it is a tabbed ViewPager of fragments: eleven tabs when the logged-in doctor's first
 * specialty map holds "DNT", seven otherwise. initialize reads the patient, case and history
 * extras, then calls a billing service, either the plain one or the follow-up one depending on
 * whether a CaseHistory extra arrived, and its success callback builds the pager. When the user
 * leaves a tab, the page listener tells that tab to save. The tabs push their data back through
 * the listener methods into one shared SummaryRequest and into history maps and lists that other
 * tabs read back. The profile form is validated and sent as a patient update. A picked or captured
 * photo is written to app storage, size-checked and kept as Base64 for that update.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatDelegate;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import hCue.doctorLite.DOA.BaseGenIddetails;
import hCue.doctorLite.DOA.BillingInfo;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.FileUploadRequestDAO;
import hCue.doctorLite.DOA.GenIDDetails;
import hCue.doctorLite.DOA.LabCasePresDO;
import hCue.doctorLite.DOA.ListingTreatmentImagesResponseDO;
import hCue.doctorLite.DOA.MedhistoryRow;
import hCue.doctorLite.DOA.MedicalCasePrescription;
import hCue.doctorLite.DOA.NotesPatientCase;
import hCue.doctorLite.DOA.PatientAddress;
import hCue.doctorLite.DOA.PatientBillingInfo;
import hCue.doctorLite.DOA.PatientBillingRow;
import hCue.doctorLite.DOA.PatientDetails;
import hCue.doctorLite.DOA.PatientEmail;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.PaymentInfo;
import hCue.doctorLite.DOA.PrescriptionDO;
import hCue.doctorLite.Fragments.BillingFragment;
import hCue.doctorLite.Fragments.DentalChartFragment;
import hCue.doctorLite.Fragments.DentalHistoryFragment;
import hCue.doctorLite.Fragments.LabFragment;
import hCue.doctorLite.Fragments.MedicalHistoryFragment;
import hCue.doctorLite.Fragments.NotesFragment;
import hCue.doctorLite.Fragments.PastRecordsFragment;
import hCue.doctorLite.Fragments.PrescriptionFragment;
import hCue.doctorLite.Fragments.SoftTissuesFragment;
import hCue.doctorLite.Fragments.SummaryFragment;
import hCue.doctorLite.Fragments.TreatmentFragment;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.GetFallowupPatientBillingRequest;
import hCue.doctorLite.Model.GetPatientBillingRequest;
import hCue.doctorLite.Model.GetPatientBillingResponce;
import hCue.doctorLite.Model.RegisterNewPatientRequest;
import hCue.doctorLite.Model.RegisterNewPatientResponse;
import hCue.doctorLite.Model.SummaryRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.Utility;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.listener.BillingInterface;
import hCue.doctorLite.listener.DentalHistory;
import hCue.doctorLite.listener.DentalSummaryReq;
import hCue.doctorLite.listener.LabInterface;
import hCue.doctorLite.listener.MedicalPrescriptionInterface;
import hCue.doctorLite.listener.MedicineHistory;
import hCue.doctorLite.listener.NotesInterface;
import hCue.doctorLite.listener.SummaryInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;

import retrofit.client.Response;

public class Consultation extends BaseActivity implements Navigateinterface, NotesInterface, MedicalPrescriptionInterface, LabInterface, BillingInterface, SummaryInterface, MedicineHistory, DentalSummaryReq, DentalHistory {


    private TextInputLayout tvPatientName, tvEmail, tvAddress, tvLandmark, tvGoogleAddress;
    private TextView tv_male, tv_female, tv_book, tvtitle, tvtitle_;
    /**
     * Gender chosen in the form. The male and female labels set it and swap their check drawables,
     * and callwebService sends 'M' or 'F' from it.
     */
    private boolean isMale = true;
    private View llConsultation;
    private EditText edt_address, edt_email, edt_patient_age, edt_patient_name, edt_landmark, edt_GoogleAddress;
    /**
     * Filled from the Country extra returned by LocationSearch. It stays empty until then and is
     * sent as the address country on update.
     */
    private String countrycode = "";
    private LinearLayout lltitle, llImagePicker;
    private FrameLayout llCamera;
    private ArrayAdapter<String> monthsAdapter;
    private Spinner spMonths;
    PatientInfo patientInfo;
    /**
     * Spinner entries for the months part of the age. The selected text is appended after a dot to
     * form the age, so index 0 is "00" and means no months.
     */
    private String monthsArray[] = {"00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"};
    private PopupWindow popupWindow;
    private PatientBillingRow patientBillingRow;
    /**
     * Billing row for the follow-up flow. It is filled by callFallowupservice or by BillingRequset
     * and handed to BillingFragment when the pager is built.
     */
    private PatientBillingRow FallowUpBillingRow;
    private LinearLayout llPatientProfile;
    private CircleImageView profileImage;
    private TextView tvPhotoCamera, tvGallery;
    /**
     * True when the first doctor's SpecialityCD map contains "DNT". It picks the eleven-tab layout
     * and the matching tab indices used throughout the class.
     */
    private Boolean isFromDental = false;
    /**
     * Base64 JPEG of the last picked or captured photo. It is sent as the profile image only when
     * non-empty.
     */
    private String uploadedImage = "";
    private ArrayList<ListingTreatmentImagesResponseDO> TemporaryFiles;
    private ArrayList<Integer> TemporaryMediaFileIds;


    private ViewPager viewPager;
    private TabLayout tabLayout;

    public Animation slide_down;
    public Animation slide_up;

    /**
     * Medical history answers keyed by integer id. MedicalHistoryRequest replaces this map, and
     * NotesRequest merges the dental answers into it before putting it into the case vitals.
     */
    private LinkedHashMap<Integer, String> History;
    private LinkedHashMap<Integer, String> HistotyNotes;
    /**
     * Dental history answers from DentalHistoryRequest. NotesRequest copies them into History, so
     * on equal keys the dental value wins.
     */
    private LinkedHashMap<Integer, String> Denatal;
    private LinkedHashMap<Integer, String> DentalNotes;


    /**
     * Rows stored by the history callbacks and read back by tabs through getMedicalList and
     * getdentalList.
     */
    ArrayList<MedhistoryRow> medhistoryRows, dentalrows;


    Preference preference;

    /**
     * Read from the PATIENTID extra. caseID stays 0 unless a CaseID extra is present.
     */
    private long PATIENTID, caseID;
    /**
     * One request object shared across tabs. Each tab's callback sets its own part, and
     * getSummaryrquset hands the whole object to the summary tab.
     */
    SummaryRequest summaryRequest;
    private ArrayList<DentalCasePrescription> softTissuesSummary;
    private ArrayList<DentalCasePrescription> dentalSummary;
    private ArrayList<DentalCasePrescription> fallowDental, fallowSoftissues;

    private CaseHistory caseHistory, PreCaseHistiry;

    /**
     * Index of the page shown before the current change. The page listener uses it to save the tab
     * being left and sets it to the new position at the end. It starts at 0.
     */
    private int prePos;
    /**
     * Null until a billing call succeeds and setupViewPager runs. updateAllFragments checks for
     * this; the page listener and permission handler assume it is set.
     */
    ViewPagerAdapter adapter;

    static {
        // Lets AppCompat load vector drawables from resources on older platform versions. It runs
        // once, when the class loads.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }


    @Override
    public void bindControls() {

    }

    @Override
    public void initialize() {

        // Inflates the consultation layout into the base activity's body container. Every later
        // lookup through llConsultation searches this subtree.
        llConsultation = getLayoutInflater().inflate(R.layout.consultation_layout, null, false);
        llBody.addView(llConsultation, layoutParams);

        // These two views are looked up on the whole activity, not on the inflated subtree.
        llPatientProfile = (LinearLayout) findViewById(R.id.llPatientProfile);
        lltitle = (LinearLayout) findViewById(R.id.lltitle);

        tabLayout = (TabLayout) llConsultation.findViewById(R.id.tabs);
        viewPager = (ViewPager) llConsultation.findViewById(R.id.viewpager);

        tv_book = (TextView) llConsultation.findViewById(R.id.tv_book);

        tvPatientName = (TextInputLayout) llConsultation.findViewById(R.id.tvPatientName);
        tvEmail = (TextInputLayout) llConsultation.findViewById(R.id.tvEmail);
        tvAddress = (TextInputLayout) llConsultation.findViewById(R.id.tvAddress);
        tvGoogleAddress = (TextInputLayout) llConsultation.findViewById(R.id.tvGoogleAddress);
        tvLandmark = (TextInputLayout) llConsultation.findViewById(R.id.tvLandmark);
        tv_male = (TextView) llConsultation.findViewById(R.id.tv_male);
        tv_female = (TextView) llConsultation.findViewById(R.id.tv_female);
        tvtitle = (TextView) llConsultation.findViewById(R.id.tvtitle);
        tvtitle_ = (TextView) llConsultation.findViewById(R.id.tvtitle_);
        llCamera = (FrameLayout) llConsultation.findViewById(R.id.llCamera);

        edt_patient_name = (EditText) llConsultation.findViewById(R.id.edt_patient_name);
        edt_patient_age = (EditText) llConsultation.findViewById(R.id.edt_patient_age);
        edt_email = (EditText) llConsultation.findViewById(R.id.edt_email);
        edt_address = (EditText) llConsultation.findViewById(R.id.edt_address);
        edt_GoogleAddress = (EditText) llConsultation.findViewById(R.id.edt_GoogleAddress);
        edt_landmark = (EditText) llConsultation.findViewById(R.id.edt_landmark);

        llImagePicker = (LinearLayout) llConsultation.findViewById(R.id.llImagePicker);

        spMonths = (Spinner) llConsultation.findViewById(R.id.spMonths);
        profileImage = (CircleImageView) llConsultation.findViewById(R.id.profileImage);

        // getExtras must be non-null here, so the starting intent needs at least the PATIENTID and
        // PatientInfo extras.
        PATIENTID = getIntent().getExtras().getLong("PATIENTID");

        patientInfo = (PatientInfo) getIntent().getSerializableExtra("PatientInfo");
        DoctorLoginResponse doctor_instance = LoginResponse.getInstance(Consultation.this);

        // Only the first doctor entry decides the layout, so the doctor list must hold at least
        // one entry.
        ArrayList<Doctor> arraySpecailty = doctor_instance.getArrdoctors();
        if (arraySpecailty.get(0).SpecialityCD.containsValue("DNT")) {
            isFromDental = true;
        }

        if (getIntent().hasExtra("CaseID"))
            caseID = (Long) getIntent().getSerializableExtra("CaseID");

        tvPhotoCamera = (TextView) llConsultation.findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) llConsultation.findViewById(R.id.tvGallery);

        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);
        // Fills the profile form from the PatientInfo extra before any listener is attached.
        setDatatoEditProfile();
        setSpecificTypeFace((ViewGroup) llConsultation, ApplicationConstants.WALSHEIM_MEDIUM);
        monthsAdapter = new ArrayAdapter<String>(this, R.layout.spinneritem, monthsArray);
        spMonths.setAdapter(monthsAdapter);

        spMonths.setPrompt("Months");

        // Tapping the title row opens the title dropdown, or closes it if it is already open.
        lltitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDropdownTitles();

            }
        });
        // The address is picked through LocationSearch with request code 777. onActivityResult
        // writes back the address text and the country.
        edt_GoogleAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent loc = new Intent(Consultation.this, LocationSearch.class);
                loc.putExtra("isfromUpdatePatient", true);
                startActivityForResult(loc, 777);
            }
        });
        // The two gender labels act as a radio pair. Each tap sets isMale and moves the checked
        // drawable to the tapped label.
        tv_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMale = true;
                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);


            }
        });
        tv_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isMale = false;
                tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);

                tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);

            }
        });


        // The book label submits the profile form through validation.
        tv_book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateFields();
            }
        });

        llCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showPhotoGalleryAlertDialog();

            }
        });
        // Camera and gallery both close the picker panel first. Their results come back in
        // onActivityResult under REQUEST_CAMERA or REQUEST_GALLERY.
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OutsideTouchHandle();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CAMERA);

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
        // Only the back key is consumed, and it acts on release. Back closes the image picker
        // first and finishes only when the picker is hidden.
        llConsultation.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (llImagePicker.getVisibility() == View.VISIBLE) {
                        llImagePicker.setVisibility(View.GONE);
                        llImagePicker.startAnimation(slide_down);
                    } else {
                        finish();
                    }

                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        // A CaseHistory extra marks a follow-up. It selects callFallowupservice below and is
        // passed to most tabs.
        if (getIntent().hasExtra("CaseHistory"))
            caseHistory = (CaseHistory) getIntent().getSerializableExtra("CaseHistory");
        if (getIntent().hasExtra("PreCaseHistiry"))
            PreCaseHistiry = (CaseHistory) getIntent().getSerializableExtra("PreCaseHistiry");


        preference = new Preference(Consultation.this);
        // The consultation start is stored twice: as HH:mm text under Start_time here, and as
        // epoch millis under Starttime a few steps later.
        SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
        String dateString = formatter.format(new Date());
        preference.saveStringInPreference("Start_time", dateString);
        preference.commitPreference();


        summaryRequest = new SummaryRequest();


        // The limit covers every other page (11 for the eleven dental tabs, 7 for the seven
        // medical tabs), so no page is destroyed while swiping. This keeps tabs fetched by index
        // in the listener alive.
        if (isFromDental) {
            viewPager.setOffscreenPageLimit(11);
        } else {
            viewPager.setOffscreenPageLimit(7);
        }
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
        tabLayout.setSelectedTabIndicatorHeight(5);

        tabLayout.setTabTextColors(Color.parseColor("#3a6b83"), Color.parseColor("#284a5a"));

        changeTabsFont();

        // setupViewPager sets this again once pages exist, so the screen opens on the medical
        // history tab.
        viewPager.setCurrentItem(1);

        preference.saveLongInPreference("Starttime", System.currentTimeMillis());
        preference.commitPreference();

        // Only the billing callbacks build the pager, so with no connection no tabs are shown.
        if (Connectivity.isConnected(Consultation.this)) {


            if (caseHistory == null) {
                callService();
            } else {
                callFallowupservice(caseHistory);
            }

        } else {
            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        // Enables the tab strip and each tab view so that taps on tabs move the pager.
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        vg.setEnabled(true);

        for (int i = 0; i < vg.getChildCount(); i++) {
            vg.getChildAt(i).setClickable(true);
        }
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {


                // Dental layout indices: 0 past records, 1 medical history, 2 dental history, 3
                // dental chart, 4 soft tissues, 5 treatment, 6 notes, 7 prescription, 8 lab, 9
                // billing, 10 summary.
                if (isFromDental) {
                    // medical history
                    if (prePos == 1) {

                        MedicalHistoryFragment currentFragment = (MedicalHistoryFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    // Dental history
                    if (prePos == 2) {

                        DentalHistoryFragment currentFragment = (DentalHistoryFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    // dental chart
                    if (prePos == 3) {
                        // Copied into a final local so the delayed runnable can restore it.
                        final int mypos = prePos;
                        boolean istreatmnt = false;
                        DentalChartFragment currentFragment = (DentalChartFragment) adapter.getItem(prePos);
                        // Each dental section's first case condition must have a nonzero condition
                        // id. The first zero shows a toast and stops the loop. get(0) needs every
                        // section to hold at least one condition.
                        for (int i = 0; i < currentFragment.listDentalSections.size(); i++) {
                            if (currentFragment.listDentalSections.get(i).getListPatientCaseCondition().get(0).getConditionID() == 0) {
                                Toast.makeText(getBaseContext(), "Please select condition.", Toast.LENGTH_SHORT).show();
                                istreatmnt = true;

                                break;
                            } else {
                                istreatmnt = false;
                            }

                        }
                        if (!istreatmnt) {
                            currentFragment.savedata();

                        } else {
                            // Returning here skips the entry blocks and keeps prePos on the chart.
                            // The delayed runnable also sets it back to the chart index two seconds
                            // later, so the next page change validates and saves the chart again.
                            viewPager.setCurrentItem(prePos);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    prePos = mypos;
                                }
                            }, 2000);
                            return;

                        }


                    }

                    // Entering treatment saves the chart and the soft tissues first, so getData on
                    // the treatment tab sees both, whichever tab the user came from.
                    if (position == 5) {

                        // first save dental chart data if we come to treatment from Softtissues

                        DentalChartFragment currentFragment1 = (DentalChartFragment) adapter.getItem(3);
                        currentFragment1.savedata();


                        final SoftTissuesFragment currentFragment = (SoftTissuesFragment) adapter.getItem(4);

                        currentFragment.saveData();

                        final TreatmentFragment currentFragment2 = (TreatmentFragment) adapter.getItem(5);
                        currentFragment2.getData();

                    }
                    // Treatment
                    if (prePos == 5) {

                        TreatmentFragment currentFragment = (TreatmentFragment) adapter.getItem(prePos);
                        currentFragment.saveData();

                    }
                    // notes
                    if (prePos == 6) {

                        NotesFragment currentFragment = (NotesFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    // Prescription (7), lab (8) and billing (9) are saved when left, in the same
                    // way as the tabs above.
                    if (prePos == 7) {

                        PrescriptionFragment currentFragment = (PrescriptionFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 8) {

                        LabFragment currentFragment = (LabFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 9) {

                        BillingFragment currentFragment = (BillingFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }

                    // Soft tissues reload when shown. When coming from the chart, this runs after
                    // the prePos 3 save above in the same call.
                    if (position == 4) {

                        //first we come to dental chart then goes to Softttisssss

                        SoftTissuesFragment currentFragment = (SoftTissuesFragment) adapter.getItem(position);
                        currentFragment.getData();

                    }

                    // Entering summary saves every editable tab in order, not just the one left,
                    // and then asks summary to load. The tab just left is therefore saved twice.
                    if (position == 10) {
                        MedicalHistoryFragment currentFragment1 = (MedicalHistoryFragment) adapter.getItem(1);
                        currentFragment1.savedata();

                        DentalHistoryFragment currentFragment2 = (DentalHistoryFragment) adapter.getItem(2);
                        currentFragment2.savedata();

                        DentalChartFragment currentFragment3 = (DentalChartFragment) adapter.getItem(3);
                        currentFragment3.savedata();

                        SoftTissuesFragment currentFragment4 = (SoftTissuesFragment) adapter.getItem(4);
                        currentFragment4.saveData();

                        NotesFragment currentFragment5 = (NotesFragment) adapter.getItem(6);
                        currentFragment5.savedata();

                        PrescriptionFragment currentFragment6 = (PrescriptionFragment) adapter.getItem(7);
                        currentFragment6.savedata();

                        LabFragment currentFragment7 = (LabFragment) adapter.getItem(8);
                        currentFragment7.savedata();

                        BillingFragment currentFragment8 = (BillingFragment) adapter.getItem(9);
                        currentFragment8.savedata();

                        SummaryFragment currentFragment9 = (SummaryFragment) adapter.getItem(position);
                        currentFragment9.getdata();


                    }

                } else {
                    // Medical layout indices: 0 past records, 1 medical history, 2 notes, 3
                    // prescription, 4 lab, 5 billing, 6 summary.
                    if (prePos == 1) {

                        MedicalHistoryFragment currentFragment = (MedicalHistoryFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 2) {

                        NotesFragment currentFragment = (NotesFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 3) {

                        PrescriptionFragment currentFragment = (PrescriptionFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 4) {

                        LabFragment currentFragment = (LabFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }
                    if (prePos == 5) {

                        BillingFragment currentFragment = (BillingFragment) adapter.getItem(prePos);
                        currentFragment.savedata();

                    }

                    // Entering summary saves tabs 1 to 5 before the summary loads, so it reads
                    // current data.
                    if (position == 6) {
                        MedicalHistoryFragment currentFragment1 = (MedicalHistoryFragment) adapter.getItem(1);
                        currentFragment1.savedata();

                        NotesFragment currentFragment5 = (NotesFragment) adapter.getItem(2);
                        currentFragment5.savedata();

                        PrescriptionFragment currentFragment6 = (PrescriptionFragment) adapter.getItem(3);
                        currentFragment6.savedata();

                        LabFragment currentFragment7 = (LabFragment) adapter.getItem(4);
                        currentFragment7.savedata();

                        BillingFragment currentFragment8 = (BillingFragment) adapter.getItem(5);
                        currentFragment8.savedata();

                        SummaryFragment currentFragment9 = (SummaryFragment) adapter.getItem(position);
                        currentFragment9.getdata();

                    }
                }
                // Skipped by the early return when chart validation fails.
                prePos = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // On this screen the drawer stays closed, and the menu button is replaced by a back
        // button.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        tv_title.setText("CONSULTATION");
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);

    }

    /**
     * Copies patientInfo into the form: title, name, gender toggle, first email, age in years, age
     * in months and the first address. Email falls back to empty. The address fields are left
     * untouched when the address list is null or empty.
     */
    public void setDatatoEditProfile() {
        tvtitle.setText(patientInfo.getTitle());

        edt_patient_name.setText(patientInfo.getFullName());
        if (patientInfo.getSex() == 'M') {
            isMale = true;
            tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);

            tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);

        } else {
            isMale = false;
            tv_female.setCompoundDrawablesWithIntrinsicBounds(R.drawable.check_bob_forgot, 0, 0, 0);

            tv_male.setCompoundDrawablesWithIntrinsicBounds(R.drawable.un_check_bob_forgot, 0, 0, 0);

        }

        if (patientInfo.getArrayPatientEmail() != null && patientInfo.getArrayPatientEmail().size() != 0 && patientInfo.getArrayPatientEmail().get(0).getEmailID() != null) {
            edt_email.setText(patientInfo.getArrayPatientEmail().get(0).getEmailID());
        } else {
            edt_email.setText("");

        }
        // getCurrentAge must be non-null. Only its year part goes into the text field.
        edt_patient_age.setText(patientInfo.getCurrentAge().getYear() + "");


        // Months are matched as unpadded text from 0 to 11, so index i here lines up with
        // monthsArray index i. For example, month 7 selects "07". A month outside 0 to 11 leaves
        // the selection unchanged.
        String months[] = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11"};

        for (int i = 0; i < months.length; i++) {

            if ((patientInfo.getCurrentAge().getMonth() + "").equalsIgnoreCase(months[i])) {
                spMonths.setSelection(i);
            }

        }
        if (patientInfo.getArrayPatientAddress() != null && patientInfo.getArrayPatientAddress().size() != 0) {
            // Address1 fills the free-text address, Address2 the location-search field, and
            // LandMark the landmark; each falls back to empty.
            if (patientInfo.getArrayPatientAddress().get(0).getAddress1() != null) {
                edt_address.setText(patientInfo.getArrayPatientAddress().get(0).getAddress1());
            } else {
                edt_address.setText("");

            }
            if (patientInfo.getArrayPatientAddress().get(0).getAddress2() != null) {
                edt_GoogleAddress.setText(patientInfo.getArrayPatientAddress().get(0).getAddress2());
            } else {
                edt_GoogleAddress.setText("");

            }
            if (patientInfo.getArrayPatientAddress().get(0).getLandMark() != null) {
                edt_landmark.setText(patientInfo.getArrayPatientAddress().get(0).getLandMark());
            } else {
                edt_landmark.setText("");
            }
        }
    }

    /**
     * To validate fields
     */

    private void validateFields() {

        // Checks run in order and only the first failure is shown, as a field error or a toast.
        if (edt_patient_name.getText().toString().isEmpty()) {

            edt_patient_name.setError("Please enter patient name");
        } else if (edt_patient_age.getText().toString().isEmpty()) {
            edt_patient_age.setError("Please enter age");
        } else if (!edt_patient_age.getText().toString().equalsIgnoreCase("0") && !edt_patient_age.getText().toString().equalsIgnoreCase("00")) {
            if (!edt_email.getText().toString().trim().isEmpty() && !Utils.isValidEmail(edt_email.getText().toString().trim())) {
                edt_email.setError("Please enter valid email Id.");
            } else if ((edt_address.getText().toString().trim().isEmpty() && edt_landmark.getText().toString().trim().isEmpty()) || (!edt_GoogleAddress.getText().toString().isEmpty())) {
                if (Connectivity.isConnected(Consultation.this)) {
                    callwebService();
                } else {
                    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                }
            } else {
                edt_GoogleAddress.setError("Please enter Address");
            }
        } else if (spMonths.getSelectedItemPosition() == 0) {
            Toast.makeText(this, "Age should be at least one month", Toast.LENGTH_SHORT).show();

        } else if (!edt_email.getText().toString().trim().isEmpty() && !Utils.isValidEmail(edt_email.getText().toString().trim())) {
            edt_email.setError("Please enter valid email Id.");
        } else if ((edt_address.getText().toString().trim().isEmpty() && edt_landmark.getText().toString().trim().isEmpty()) || (!edt_GoogleAddress.getText().toString().isEmpty())) {
            if (Connectivity.isConnected(Consultation.this)) {
                callwebService();
            } else {
                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
            }
        } else {
            edt_GoogleAddress.setError("Please enter Address");
        }


    }

    /**
     * this method is used to validate email
     *
     * @param target
     * @return boolean
     */
    public boolean isValidEmail(String target) {
        // Null or empty text is invalid. Any other text must match the platform email pattern.
        if (target == null || target.isEmpty()) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    /**
     * This method is used to set View Pager
     *
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {

        // Builds the adapter with tab titles in the fixed order that the index-based code relies
        // on. Reordering tabs here means updating onPageSelected, updateAllFragments and
        // onRequestPermissionsResult too. It runs from the billing callbacks, so BillingFragment
        // receives the rows just fetched.
        adapter = new ViewPagerAdapter(getSupportFragmentManager());
        if (isFromDental) {

            adapter.addFragment(PastRecordsFragment.getInstance(patientInfo, isFromDental), "PAST RECORDS");
            adapter.addFragment(MedicalHistoryFragment.getInstance(patientInfo, caseHistory, PreCaseHistiry, isFromDental), "MEDICAL HISTORY");
            adapter.addFragment(DentalHistoryFragment.getInstance(patientInfo, caseHistory, PreCaseHistiry, isFromDental), "DENTAL HISTORY");
            adapter.addFragment(DentalChartFragment.getInstance(patientInfo, caseHistory, isFromDental), "DENTAL CHART");
            adapter.addFragment(SoftTissuesFragment.getInstance(patientInfo, caseHistory, isFromDental), "SOFT TISSUES & TMJ");
            adapter.addFragment(TreatmentFragment.getInstance(patientInfo, caseHistory, isFromDental), "TREATMENT");
            adapter.addFragment(NotesFragment.getInstance(PATIENTID, patientInfo, caseHistory, isFromDental, caseID), "NOTES");
            adapter.addFragment(PrescriptionFragment.getInstance(PATIENTID, patientInfo, caseHistory, isFromDental), "PRESCRIPTION");
            adapter.addFragment(LabFragment.getInstance(PATIENTID, patientInfo, caseHistory, isFromDental), "LAB TEST");
            adapter.addFragment(BillingFragment.getInstance(patientInfo, caseHistory, patientBillingRow, FallowUpBillingRow, isFromDental), "BILLING");
            adapter.addFragment(SummaryFragment.getInstance(patientInfo, isFromDental), "SUMMARY");
        } else {
            adapter.addFragment(PastRecordsFragment.getInstance(patientInfo, false), "PAST RECORDS");
            // The medical layout passes caseHistory as both the current and the previous history.
            adapter.addFragment(MedicalHistoryFragment.getInstance(patientInfo, caseHistory, caseHistory, false), "MEDICAL HISTORY");
            adapter.addFragment(NotesFragment.getInstance(PATIENTID, patientInfo, caseHistory, false, caseID), "NOTES");
            adapter.addFragment(PrescriptionFragment.getInstance(PATIENTID, patientInfo, caseHistory, false), "PRESCRIPTION");
            adapter.addFragment(LabFragment.getInstance(PATIENTID, patientInfo, caseHistory, false), "LAB TEST");
            adapter.addFragment(BillingFragment.getInstance(patientInfo, caseHistory, patientBillingRow, FallowUpBillingRow, false), "BILLING");
            adapter.addFragment(SummaryFragment.getInstance(patientInfo, false), "SUMMARY");
        }
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(1);
        // Ends the loader that the billing call started.
        hideLoader();
    }


    @Override
    public void movetoselectedpostion(int position) {

        // Lets a tab switch to another tab. This fires onPageSelected, so the page left is saved
        // just as on a swipe.
        viewPager.setCurrentItem(position);
    }


    /**
     * Stores the notes case in the summary request, merged with the dental history data
     */
    @Override
    public void NotesRequest(NotesPatientCase npc) {

        summaryRequest.setUSRType("DOCTOR");
        // The doctor id comes from the int preference DOCTOR_ID, or 0 if it is absent.
        summaryRequest.setUSRId(preference.getIntFromPreference("DOCTOR_ID", 0));
        summaryRequest.setPatientCase(npc);
        // Dental answers are merged into History itself, so they stay in it on later calls until
        // MedicalHistoryRequest replaces the map.
        if (Denatal != null) {

            if (History == null) {
                History = new LinkedHashMap<>();
            }
            History.putAll(Denatal);

        }
        if (DentalNotes != null) {
            if (HistotyNotes == null)
                HistotyNotes = new LinkedHashMap<>();
            HistotyNotes.putAll(DentalNotes);
        }

        // npc must carry non-null patient case vitals here.
        summaryRequest.getPatientCase().getPatientCaseVitals().setHistory(History);
        summaryRequest.getPatientCase().getPatientCaseVitals().setHistotyNotes(HistotyNotes);

    }

    @Override
    public void Prescriptionrequest(Integer PharmaID, ArrayList<PrescriptionDO> prescriptionDO, String Pharmaname) {

        MedicalCasePrescription medicalCasePrescription = new MedicalCasePrescription();
        medicalCasePrescription.setPharmaID(PharmaID);

        // The pharmacy workflow status is FRDP when a pharmacy id is given and INIT otherwise. The
        // pharmacy name is set only when non-null.
        if (PharmaID != null) {
            medicalCasePrescription.setPharmaWrkFlowStatusID("FRDP");
        } else {
            medicalCasePrescription.setPharmaWrkFlowStatusID("INIT");
        }
        if (Pharmaname != null)
            medicalCasePrescription.setPharmaName(Pharmaname);
        medicalCasePrescription.setPrescriptionDOs(prescriptionDO);


        summaryRequest.setMedicalCasePrescription(medicalCasePrescription);

    }

    @Override
    public void LabRequest(ArrayList<LabCasePresDO> labCasePresDO) {

        summaryRequest.setLabCasePrescriptions(labCasePresDO);
    }


    /**
     * Stores the billing lines, both billing rows, and a payment info that holds only the payment
     * type. The rows are also kept in fields, so a rebuilt pager hands them to BillingFragment.
     */
    @Override
    public void BillingRequset(ArrayList<BillingInfo> billingRequest, PatientBillingRow BillingData, PatientBillingRow fallowRow, String type) {


        summaryRequest.setBillingInfos(billingRequest);
        summaryRequest.setPatientBillingRow(BillingData);
        patientBillingRow = BillingData;
        FallowUpBillingRow = fallowRow;
        summaryRequest.setFallowupbilling(fallowRow);

        PaymentInfo paymentInfo = new PaymentInfo();
        paymentInfo.setPaymentType(type);
        summaryRequest.setPaymentInfo(paymentInfo);
    }

    @Override
    public SummaryRequest getSummaryrquset() {
        return summaryRequest;
    }

    @Override
    public ArrayList<MedhistoryRow> getdentalList() {
        return dentalrows;
    }

    @Override
    public ArrayList<MedhistoryRow> getMedicalList() {
        return medhistoryRows;
    }

    @Override
    public ArrayList<DentalCasePrescription> getFallowDental() {
        return fallowDental;
    }

    @Override
    public ArrayList<DentalCasePrescription> getFallowSoft() {
        return fallowSoftissues;
    }

    @Override
    public void MedicalHistoryRequest(LinkedHashMap<Integer, String> history, LinkedHashMap<Integer, String> historyNotes, ArrayList<MedhistoryRow> medhistoryRows) {

        if (history != null) {

            if (History == null) {
                History = new LinkedHashMap<>();
            }
            History = history;

        }
        if (historyNotes != null) {
            if (HistotyNotes == null)
                HistotyNotes = new LinkedHashMap<>();
            HistotyNotes = historyNotes;
            this.medhistoryRows = medhistoryRows;
        }
    }

    @Override
    public void setSoftTissuesList(ArrayList<DentalCasePrescription> softTissuesSummary) {
        this.softTissuesSummary = new ArrayList<>();
        this.softTissuesSummary = softTissuesSummary;

    }

    @Override
    public void setDentalList(ArrayList<DentalCasePrescription> dentalSummary) {
        this.dentalSummary = new ArrayList<>();
        this.dentalSummary = dentalSummary;
    }

    @Override
    public void setfallowdental(ArrayList<DentalCasePrescription> fallowDental) {
        this.fallowDental = new ArrayList<>();
        this.fallowDental = fallowDental;
    }

    @Override
    public void setfallowsoftisss(ArrayList<DentalCasePrescription> fallowSoft) {
        this.fallowSoftissues = new ArrayList<>();
        this.fallowSoftissues = fallowSoft;

    }

    @Override
    public ArrayList<DentalCasePrescription> getSoftTissuesList() {
        return softTissuesSummary;
    }

    @Override
    public ArrayList<DentalCasePrescription> getDentalList() {
        return dentalSummary;
    }

    @Override
    public void DentalHistoryRequest(LinkedHashMap<Integer, String> DentalHis, LinkedHashMap<Integer, String> DentalHisNotes, ArrayList<MedhistoryRow> dentalrows) {

        if (DentalHis != null) {

            Denatal = DentalHis;
        }
        if (DentalHisNotes != null) {
            DentalNotes = DentalHisNotes;
        }
        this.dentalrows = dentalrows;
    }


    /**
     * Walks the tab strip (the first child of the TabLayout) and each tab's children, setting the
     * medium typeface on every TextView found. Only tabs that exist at call time are changed.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {

                    ((TextView) tabViewChild).setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                }
            }
        }
    }

    /**
     * Fetches the first page of up to 40 billing rows for this patient and appointment, keeps only
     * past bills with a nonzero balance, then builds the pager. On failure only the loader is
     * hidden, so no tabs are built.
     */
    private void callService() {

        showLoader("");

        GetPatientBillingRequest getPatientBillingRequest = new GetPatientBillingRequest();
        getPatientBillingRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        getPatientBillingRequest.setPageNumber(1);
        getPatientBillingRequest.setPageSize(40);
        getPatientBillingRequest.setPatientID(patientInfo.getPatientID());
        getPatientBillingRequest.setAppointmentID(patientInfo.getAppointmentID());

        RestClient.getAPI("https://api.example").GetPatientBilling(getPatientBillingRequest, new RestCallback<GetPatientBillingResponce>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();

            }

            @Override
            public void success(GetPatientBillingResponce getPatientBillingResponce, Response response) {

                // A null response or null row still builds the pager, with patientBillingRow left
                // as it was (null on first load).
                if (getPatientBillingResponce != null && getPatientBillingResponce.getPatientBillingRow() != null) {


                    patientBillingRow = new PatientBillingRow();
                    patientBillingRow = getPatientBillingResponce.getPatientBillingRow();


                    patientBillingRow.setPatientCaseBillingInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos());
                    patientBillingRow.setPatientCaseBillingAmtInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingAmtInfos());

                    ArrayList<PatientBillingInfo> listData = new ArrayList<>();

                    if (getPatientBillingResponce != null) {
                        if (getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos() != null && getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos().size() != 0) {

                            // Keeps entries whose PreviousBill is "Y" in any case and whose
                            // balance is not 0. For example, entries (Y, 120), (Y, 0) and (N, 50)
                            // leave only the first. getPreviousBill must be non-null.
                            for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {

                                if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("Y") && patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance() != 0f) {
                                    listData.add(patientBillingRow.getPatientCaseBillingInfos().get(i));
                                }

                            }
                            patientBillingRow.setPatientCaseBillingInfos(listData);

                        }
                    }

                    setupViewPager(viewPager);


                } else {

                    hideLoader();
                    setupViewPager(viewPager);
                }
            }
        });


    }

    /**
     * Same billing fetch, keyed by patient case id when the history carries a nonzero one. The
     * response's entries are split into two rows: unpaid past bills go to patientBillingRow and
     * new bills to FallowUpBillingRow.
     */
    private void callFallowupservice(CaseHistory caseHistory) {

        showLoader("");

        GetFallowupPatientBillingRequest getFollowUpPatientBillingRequest = new GetFallowupPatientBillingRequest();
        getFollowUpPatientBillingRequest.setDoctorID(preference.getIntFromPreference("DOCTOR_ID", 0));
        getFollowUpPatientBillingRequest.setPageNumber(1);
        getFollowUpPatientBillingRequest.setPageSize(40);
        getFollowUpPatientBillingRequest.setPatientID(patientInfo.getPatientID());
        if (caseHistory != null && caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getPatientCaseID() != 0) {
            getFollowUpPatientBillingRequest.setPatientCaseID(caseHistory.getPatientCase().getPatientCaseID());
        }
        RestClient.getAPI("https://api.example").GetFallowupPatientBilling(getFollowUpPatientBillingRequest, new RestCallback<GetPatientBillingResponce>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();

            }

            @Override
            public void success(GetPatientBillingResponce getPatientBillingResponce, Response response) {

                // A non-null response resets both rows to empty before filling them, so an empty
                // entry list leaves both without entries. setupViewPager then runs after any
                // success, a null response included.
                if (getPatientBillingResponce != null) {

                    FallowUpBillingRow = new PatientBillingRow();
                    patientBillingRow = new PatientBillingRow();

                    // getPatientBillingRow and its entry list must be non-null here.
                    if (getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos().size() != 0) {
                        patientBillingRow.setPatientCaseBillingInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos());
                        FallowUpBillingRow.setPatientCaseBillingInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos());
                        patientBillingRow.setPatientCaseBillingAmtInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingAmtInfos());
                        FallowUpBillingRow.setPatientCaseBillingAmtInfos(getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingAmtInfos());

                        ArrayList<PatientBillingInfo> listData = new ArrayList<>();
                        ArrayList<PatientBillingInfo> listFallowData = new ArrayList<>();

                        if (getPatientBillingResponce != null) {
                            if (getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos() != null && getPatientBillingResponce.getPatientBillingRow().getPatientCaseBillingInfos().size() != 0) {

                                for (int i = 0; i < patientBillingRow.getPatientCaseBillingInfos().size(); i++) {

                                    // Split example: (Y, 120) goes to patientBillingRow, (Y, 0) is
                                    // dropped, and (N, 50) goes to FallowUpBillingRow. Any other
                                    // PreviousBill value is dropped.
                                    if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("Y") && patientBillingRow.getPatientCaseBillingInfos().get(i).getBalance() != 0f) {
                                        listData.add(patientBillingRow.getPatientCaseBillingInfos().get(i));
                                    } else if (patientBillingRow.getPatientCaseBillingInfos().get(i).getPreviousBill().equalsIgnoreCase("N")) {
                                        listFallowData.add(patientBillingRow.getPatientCaseBillingInfos().get(i));
                                    }

                                }
                                patientBillingRow.setPatientCaseBillingInfos(listData);
                                FallowUpBillingRow.setPatientCaseBillingInfos(listFallowData);

                            }
                        }
                    }


                }
                setupViewPager(viewPager);


            }
        });


    }


    /**
     * Consumes only Back and never finishes the activity here. Back only hides the patient profile
     * panel when it is visible. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:

                if (llPatientProfile.getVisibility() == View.VISIBLE) {
                    llPatientProfile.setVisibility(View.GONE);
                    tv_title.setText("CONSULTATION");
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a patient update from the form and sends it. On success the reply is copied into
     * patientInfo, then the form and every tab are refreshed. On failure the profile panel is
     * hidden and the loader stops.
     */
    private void callwebService() {
        showLoader("Loading");
        DoctorLoginResponse doctorloginResponse = LoginResponse.getInstance(Consultation.this);

        RegisterNewPatientRequest requestObj = new RegisterNewPatientRequest();
        PatientDetails patientDetails = new PatientDetails();
        patientDetails.setTitle(tvtitle.getText().toString());
        patientDetails.setFirstName(edt_patient_name.getText().toString().trim());
        patientDetails.setFullName(edt_patient_name.getText().toString().trim());
        // Age is the year text and the months spinner text joined by a dot. For example, 4 with
        // "07" gives 4.07 and 4 with "11" gives 4.11, so months are not a decimal fraction of a
        // year.
        Double ageRange = Double.parseDouble(edt_patient_age.getText().toString().trim() + "." + spMonths.getSelectedItem());
        patientDetails.setAge(ageRange);

        String ages[] = {"Mr", "Miss", "Baby"};

        int pos = Integer.parseInt(edt_patient_age.getText().toString().trim());

        if (isMale) {
            patientDetails.setGender('M');
        } else {
            patientDetails.setGender('F');
        }

        patientDetails.setPatientID(patientInfo.getPatientID());


        // The email and address lists are attached only when their fields are filled. The address
        // also needs the location field; address1 and landmark are added only if present.
        if (!edt_email.getText().toString().trim().isEmpty()) {


            ArrayList<PatientEmail> arrayList = new ArrayList<PatientEmail>();
            PatientEmail patientEmail = new PatientEmail();
            patientEmail.setEmailID(edt_email.getText().toString().trim());
            arrayList.add(patientEmail);

            requestObj.setArrayPatientEmail(arrayList);

        }
        if (!edt_GoogleAddress.getText().toString().trim().isEmpty()) {

            ArrayList<PatientAddress> arrayList_address = new ArrayList<PatientAddress>();
            PatientAddress patientAddress = new PatientAddress();
            if (!edt_address.getText().toString().isEmpty()) {
                patientAddress.setAddress1(edt_address.getText().toString());
            }
            if (!edt_landmark.getText().toString().isEmpty()) {
                patientAddress.setLandMark(edt_landmark.getText().toString());
            }
            patientAddress.setAddress2(edt_GoogleAddress.getText().toString());
            patientAddress.setPinCode(0);
            patientAddress.setCountry(countrycode);
            patientAddress.setAddressType("H");
            patientAddress.setPrimaryIND("Y");
            arrayList_address.add(patientAddress);

            requestObj.setArrayPatientAddress(arrayList_address);
        }

        Preference preference1 = new Preference(Consultation.this);
        // The doctor id is read from the string preference DoctorID and parsed. An empty or
        // non-numeric value throws NumberFormatException.
        String DoctorID = preference1.getStringFromPreference("DoctorID", "");


        requestObj.setPatientDetails(patientDetails);
        requestObj.setUSRId(Integer.parseInt(DoctorID));

        // The clinic is picked by ApplicationConstants.SELECTED_CLINIC_POSITION. With hospital
        // info, the id details carry the hospital id, branch code and hospital code; otherwise
        // they carry only the doctor id.
        DoctorAddress doctorAddress = doctorloginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION);
        if (doctorAddress.getExtDetails() != null && doctorAddress.getExtDetails().getHospitalInfo() != null) {
            DoctorAddress.HospitalInfo1 hospitalInfo1 = doctorAddress.getExtDetails().getHospitalInfo();
            GenIDDetails genIDDetails = new GenIDDetails();
            genIDDetails.setDoctorID(Integer.parseInt(DoctorID));
            genIDDetails.setHospitalID(hospitalInfo1.getHospitalID());
            genIDDetails.setBranchCD(hospitalInfo1.getBranchCode());
            genIDDetails.setHospitalCD(hospitalInfo1.getHospitalCode());
            requestObj.setGenIDDetails(genIDDetails);
        } else {
            BaseGenIddetails baseGenIddetails = new BaseGenIddetails();
            baseGenIddetails.setDoctorID(Integer.parseInt(DoctorID));
            requestObj.setGenIDDetails(baseGenIddetails);
        }
        if (uploadedImage != null && !uploadedImage.equalsIgnoreCase("")) {
            requestObj.setProfileImages(uploadedImage);
        }


        // Sent to the updatePatient endpoint. The loader shown at the start stops in both
        // callbacks.
        RestClient.getAPI("https://api.example").updatePatient(requestObj, new RestCallback<RegisterNewPatientResponse>() {
            @Override
            public void failure(RestError restError) {
                llPatientProfile.setVisibility(View.GONE);
                tv_title.setText("CONSULTATION");
                hideLoader();
            }

            @Override
            public void success(RegisterNewPatientResponse registerNewPatientResponse, Response response) {
                hideLoader();

                if (registerNewPatientResponse != null && registerNewPatientResponse.getArrPatients() != null) {

                    showToast("Patient details updated successfully");
                    setDatatoEditProfile();
                    // Assumes getArrPatients holds at least one entry.
                    patientInfo.setCurrentAge(registerNewPatientResponse.getArrPatients().get(0).getCurrentAge());
                    patientInfo.setFullName(registerNewPatientResponse.getArrPatients().get(0).getFullName());
                    patientInfo.setArrayPatientAddress(registerNewPatientResponse.getListPatientAddress());
                    patientInfo.setArrayPatientEmail(registerNewPatientResponse.getListPatientEmail());
                    patientInfo.setSex(registerNewPatientResponse.getArrPatients().get(0).getGender());
                    patientInfo.setTitle(registerNewPatientResponse.getArrPatients().get(0).getTitle());
                    patientInfo.setProfilePic(registerNewPatientResponse.getPatientImage());

                    // Loads the reply's image address into the round profile image through
                    // Picasso.
                    Picasso.with(Consultation.this).load(registerNewPatientResponse.getPatientImage()).into(profileImage);


                    llPatientProfile.setVisibility(View.GONE);
                    tv_title.setText("CONSULTATION");


                    // Tabs are updated first. The form is then filled again from patientInfo,
                    // which now holds the reply values.
                    updateAllFragments();
                    setDatatoEditProfile();


                }
            }
        });


    }

    /**
     * Passes the updated patientInfo to every tab by its fixed index, matching the order in
     * setupViewPager. Returns at once when the pager has not been built.
     */
    private void updateAllFragments() {
        if (adapter == null) {
            return;
        }
        if (isFromDental) {
            PastRecordsFragment fragment0 = (PastRecordsFragment) adapter.getItem(0);
            fragment0.patientInfoChanged(patientInfo);
            MedicalHistoryFragment fragment1 = (MedicalHistoryFragment) adapter.getItem(1);
            fragment1.patientInfoChanged(patientInfo);
            DentalHistoryFragment fragment2 = (DentalHistoryFragment) adapter.getItem(2);
            fragment2.patientInfoChanged(patientInfo);
            DentalChartFragment fragment3 = (DentalChartFragment) adapter.getItem(3);
            fragment3.patientInfoChanged(patientInfo);
            SoftTissuesFragment fragment4 = (SoftTissuesFragment) adapter.getItem(4);
            fragment4.patientInfoChanged(patientInfo);
            TreatmentFragment fragment5 = (TreatmentFragment) adapter.getItem(5);
            fragment5.patientInfoChanged(patientInfo);
            NotesFragment fragment6 = (NotesFragment) adapter.getItem(6);
            fragment6.patientInfoChanged(patientInfo);
            PrescriptionFragment fragment7 = (PrescriptionFragment) adapter.getItem(7);
            fragment7.patientInfoChanged(patientInfo);
            LabFragment fragment8 = (LabFragment) adapter.getItem(8);
            fragment8.patientInfoChanged(patientInfo);
            BillingFragment fragment9 = (BillingFragment) adapter.getItem(9);
            fragment9.patientInfoChanged(patientInfo);
            SummaryFragment fragment10 = (SummaryFragment) adapter.getItem(10);
            fragment10.patientInfoChanged(patientInfo);
        } else {
            PastRecordsFragment fragment0 = (PastRecordsFragment) adapter.getItem(0);
            fragment0.patientInfoChanged(patientInfo);
            MedicalHistoryFragment fragment1 = (MedicalHistoryFragment) adapter.getItem(1);
            fragment1.patientInfoChanged(patientInfo);
            NotesFragment fragment2 = (NotesFragment) adapter.getItem(2);
            fragment2.patientInfoChanged(patientInfo);
            PrescriptionFragment fragment3 = (PrescriptionFragment) adapter.getItem(3);
            fragment3.patientInfoChanged(patientInfo);
            LabFragment fragment4 = (LabFragment) adapter.getItem(4);
            fragment4.patientInfoChanged(patientInfo);
            BillingFragment fragment5 = (BillingFragment) adapter.getItem(5);
            fragment5.patientInfoChanged(patientInfo);
            SummaryFragment fragment6 = (SummaryFragment) adapter.getItem(6);
            fragment6.patientInfoChanged(patientInfo);
        }
    }


    /**
     * This class is used to implement view pager
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each fetch turns off retain-instance on that fragment, so it is not kept across
            // configuration changes.
            mFragmentList.get(position).setRetainInstance(false);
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
     * Shows a dropdown of titles under the title row. Choosing one sets the title text and tag and
     * clears the title's error.
     */
    private void showDropdownTitles() {

        LayoutInflater layoutInflater = (LayoutInflater) LayoutInflater.from(getBaseContext());

        View popupView = layoutInflater.inflate(R.layout.custom_dialog, null);
        // Acts as a toggle: a non-null popup means it is open and is closed here. Picking an item
        // or any other dismissal also nulls it, so the next tap builds a new one.
        if (popupWindow == null) {
            // The popup is as wide as the title row is at this moment, and focusable so it
            // receives key and touch events.
            popupWindow = new PopupWindow(popupView, lltitle.getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, true);

            ListView listView = (ListView) popupView.findViewById(R.id.lv_source_names);

            String sourceList[] = {"Mr", "Mrs", "Miss", "Master", "Baby"};

            ArrayAdapter adapter = new ArrayAdapter<>(Consultation.this, R.layout.popup_cell, R.id.tv_pop_cell, sourceList);
            // The background drawable lets outside touches dismiss the window on older platform
            // versions, which then runs the dismiss listener.
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    popupWindow = null;
                }
            });
            listView.setAdapter(adapter);
            setSpecificTypeFace((ViewGroup) listView, ApplicationConstants.WALSHEIM_LIGHT);
            popupWindow.showAsDropDown(lltitle);
            // Both item listeners do the same work: touch taps reach onItemClick, and key
            // selection reaches onItemSelected.
            listView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    Log.v("item", (String) parent.getItemAtPosition(position));
                    tvtitle.setError(null);
                    tvtitle.setTag((String) parent.getItemAtPosition(position));
                    tvtitle.setText((String) parent.getItemAtPosition(position));
                    popupWindow.dismiss();
                    popupWindow = null;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    Log.v("item", (String) parent.getItemAtPosition(position));
                    tvtitle.setError(null);
                    tvtitle.setTag((String) parent.getItemAtPosition(position));
                    tvtitle.setText((String) parent.getItemAtPosition(position));
                    popupWindow.dismiss();
                    popupWindow = null;

                }
            });
        } else {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Both request codes refresh the summary tab (index 10 in the dental layout,
                    // 6 in the medical layout), and only when the summary asked for the permission.
                    if (SummaryFragment.isfromPermission) {
                        SummaryFragment currentFragment = (SummaryFragment) adapter.getItem(isFromDental ? 10 : 6);
                        currentFragment.callgetSummary();
                    }


                }
                break;
            case Utility.MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (SummaryFragment.isfromPermission) {
                        SummaryFragment currentFragment = (SummaryFragment) adapter.getItem(isFromDental ? 10 : 6);
                        currentFragment.callgetSummary();

                    }

                }
                break;
            case 789:


                if (grantResults.length > 0) {
                    int locationAccepted = grantResults[0];

                }
                break;

        }

    }

    //camera

    public int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;


    /**
     * Toggles the picker panel: it slides up when gone and slides down otherwise, so an INVISIBLE
     * panel counts as shown.
     */
    public void showPhotoGalleryAlertDialog() {


        if (llImagePicker.getVisibility() == View.GONE) {
            llImagePicker.setVisibility(View.VISIBLE);
            llImagePicker.startAnimation(slide_up);
        } else {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * Hides the picker only when it is visible, so calling it when the panel is already hidden has
     * no effect.
     */
    public void OutsideTouchHandle() {

        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Result of LocationSearch (request 777). The country code is kept for the address
        // sent on update.
        if (requestCode == 777 && data != null) {
            edt_GoogleAddress.setError(null);

            // Each extra is applied only when present, so a reply without Country keeps the
            // earlier code.
            if (data.hasExtra("Address")) {
                edt_GoogleAddress.setText(data.getStringExtra("Address"));
            }
            if (data.hasExtra("Country")) {
                countrycode = data.getStringExtra("Country");
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK &&
                data != null && data.getExtras() != null) {
            showLoader("");

            // Camera result: the thumbnail bitmap in the data extra is JPEG-encoded to Base64,
            // decoded back to bytes, written to app storage and size-checked on a worker thread.
            // UI work goes back through runOnUiThread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");


                        String ba1 = getStringImage(bitmap);


                        // Decoding the Base64 just made gives JPEG bytes, so the file holds JPEG
                        // data despite its .png name.
                        byte[] decodedString = Base64.decode(ba1, Base64.DEFAULT);
                        final File file_temp = createFileinSDcard(decodedString);
                        boolean fileIS = checkFilesize(file_temp);
                        // An oversized file gets an alert, and the preview and uploadedImage are
                        // left unchanged.
                        if (fileIS) {


                            // Connectivity is checked before the preview is applied, so when
                            // offline the photo is neither shown nor kept.
                            if (Connectivity.isConnected(Consultation.this)) {

                                final Uri imageuri = Uri.fromFile(file_temp);

                                Consultation.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        hideLoader();
                                        // The file is decoded again on the UI thread and
                                        // re-encoded as Base64 JPEG for uploadedImage.
                                        Bitmap bmp = BitmapFactory.decodeFile(imageuri.getPath());

                                        BitmapDrawable d = new BitmapDrawable(getResources(), bmp);


                                        Picasso.with(Consultation.this).load(imageuri).into(profileImage);
                                        uploadedImage = getStringImage(bmp);

                                        FileUploadRequestDAO fileUploadRequestDAO = callUploadTreatmentPhoto(imageuri, file_temp);

                                    }
                                });
                            } else {
                                Consultation.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            Consultation.this.runOnUiThread(new Runnable() {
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
            });
            thread.start();
        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK &&
                data != null && data.getData() != null) {
            final Uri filePath = data.getData();
            showLoader("");
            // Gallery result: the picked image is read at full size through MediaStore, then
            // JPEG-encoded and written to a file as for the camera, with the same 5 MB limit.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);

                        int bhg = bitmap.getHeight();
                        int bpgw = bitmap.getWidth();
                        String ba1 = getStringImage(bitmap);
                        byte[] decodedString = Base64.decode(ba1, Base64.DEFAULT);

                        final File finalFile_temp = createFileinSDcard(decodedString);

                        String finalFile_tempAbsolutePath = finalFile_temp.getAbsolutePath();

                        // Images taller than 1280 and wider than 960 are decoded again from the
                        // file at half size (inSampleSize 2). For example, 3000 by 4000 becomes
                        // 1500 by 2000.
                        if (bhg > 1280 && bpgw > 960) {
                            bitmap = BitmapFactory.decodeFile(finalFile_tempAbsolutePath, options);
                        }
                        boolean fileIS = checkFilesize(finalFile_temp);
                        if (fileIS) {
                            if (Connectivity.isConnected(Consultation.this)) {
                                final Uri user_g = Uri.fromFile(finalFile_temp);


                                Consultation.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        hideLoader();
                                        Bitmap bmp = BitmapFactory.decodeFile(user_g.getPath());

                                        BitmapDrawable d = new BitmapDrawable(getResources(), bmp);

                                        // The preview is resized to 50 by 50 pixels, while
                                        // uploadedImage takes the full decoded file.
                                        Picasso.with(Consultation.this).load(user_g).resize(50, 50).into(profileImage);
                                        uploadedImage = getStringImage(bmp);

                                        FileUploadRequestDAO fileUploadRequestDAO = callUploadTreatmentPhoto(user_g, finalFile_temp);
                                    }
                                });
                            } else {
                                Consultation.this.runOnUiThread(new Runnable() {
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            Consultation.this.runOnUiThread(new Runnable() {
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (final IOException e) {
                        e.printStackTrace();
                        Consultation.this.runOnUiThread(new Runnable() {
                            public void run() {
                                hideLoader();
                                showToast("Unable to read the selected image.");
                            }
                        });
                    }
                }
            });
            thread.start();

        }

    }

    /**
     * Compresses at JPEG quality 90 and Base64-encodes with DEFAULT flags, which wrap the output
     * with line breaks every 76 characters.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        return android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
    }

    /**
     * Returns true when the file is at most 5 MB. A missing file has length 0 and passes.
     */
    public boolean checkFilesize(File file_temp) {
        boolean isvalid = false;

        // Fractional megabytes, so any file larger than 5 MB (5,242,880 bytes) fails.
        double fileSizeInMB = file_temp.length() / 1024.0 / 1024.0;

        if (fileSizeInMB <= 5)
            isvalid = true;
        else
            isvalid = false;

        return isvalid;
    }

    /**
     * Writes the bytes to a new file in the app's private files directory, named by the current
     * millis with a .png suffix. Two calls in the same millisecond reuse the name, and the second
     * write truncates and replaces the first.
     */
    public File createFileinSDcard(byte[] decodedString) throws IOException {

        String fileName = System.currentTimeMillis() + ".png";
        File file_temp = new File(getFilesDir(), fileName);
        file_temp.createNewFile();
        FileOutputStream fos = new FileOutputStream(file_temp);
        fos.write(decodedString);
        fos.close();

        return file_temp;
    }


    /**
     * Fills a FileUploadRequestDAO with the patient, doctor, creator, hospital and file uri, with
     * row id 0. The patient id is skipped when patientInfo is null. It uses the first doctor and
     * first email entries of doctorloginResponse, and the hospital id and code held by
     * MyApplication.
     */
    private FileUploadRequestDAO callUploadTreatmentPhoto(Uri fileUri, File file) {

        FileUploadRequestDAO fileUploadRequestDAO = new FileUploadRequestDAO();
        if (patientInfo != null)
            fileUploadRequestDAO.setPatientID(patientInfo.getPatientID());
        fileUploadRequestDAO.setDoctorIDdoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
        fileUploadRequestDAO.setCrtUSR(doctorloginResponse.getArrdoctorEmail().get(0).getCrtUSR());
        fileUploadRequestDAO.setCrtUSRType(doctorloginResponse.getArrdoctorEmail().get(0).getCrtUSRType());
        fileUploadRequestDAO.setHospitalID(MyApplication.getIntance().getHospitalid());
        fileUploadRequestDAO.setHospitalCD(MyApplication.getIntance().getHospitalcode());

        fileUploadRequestDAO.setUri(fileUri);
        fileUploadRequestDAO.setRowID(0);

        return fileUploadRequestDAO;

    }


}
