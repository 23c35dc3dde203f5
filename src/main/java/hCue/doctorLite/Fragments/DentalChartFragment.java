/*
 * Records dental findings for one patient: the doctor picks teeth or gums on one of two charts,
 * adds them as sections, gives each section one or more conditions with notes, and attaches photos
 * to a section. Chart taps fill the public selectedTeeth, selectedGumUp and selectedGumDown lists,
 * which the chart helper objects can reach because they are handed this fragment. The Add button
 * turns those lists into DentalCasePrescription entries in listDentalSections, which the inner
 * adapter renders. Photos from the camera or gallery are written to a file and uploaded under a
 * server row number derived from the section's position plus previousConditionCount. When the view
 * is created, the server's temporary images are fetched and grouped by row number into
 * mapTemporaryFiles, which the adapter merges into matching sections when they bind.
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.BodyParts;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.DeleteAndMoveTemporaryTreatmentImagesRequestDO;
import hCue.doctorLite.DOA.DeleteTemporaryTreatmentImagesDataDO;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.FileUploadRequestDAO;
import hCue.doctorLite.DOA.ListingTreatementImagesRequestDO;
import hCue.doctorLite.DOA.ListingTreatementImagesResponseDataDO;
import hCue.doctorLite.DOA.ListingTreatmentImagesResponseDO;
import hCue.doctorLite.DOA.MoveTemporaryTreatmentImagesDataDO;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.PracticeCondition;
import hCue.doctorLite.DentalPrimaryClass;
import hCue.doctorLite.FullScreenSlideActivity;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.FileUploadResponse;
import hCue.doctorLite.MyApplication;
import hCue.doctorLite.R;
import hCue.doctorLite.SelectConditon;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DentalClass;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.listener.DentalSummaryReq;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Timer;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * The host activity must implement Navigateinterface and DentalSummaryReq and be a Consultation
 * and BaseActivity, because it is cast to each of these. This class is itself the click listener
 * for the teeth and gums tabs, handled in onClick.
 */
public class DentalChartFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Container of the chart shown while isSecondary is true; it is swapped with rl_primary_dental
     * when the chart toggle is confirmed.
     */
    private FrameLayout rl_totalsecondary;
    private RelativeLayout rl_primary_dental;
    /**
     * True while rl_totalsecondary is shown, in which case dentalClass receives chart actions;
     * false while rl_primary_dental is shown, in which case dentalPrimaryClass does.
     */
    private boolean isSecondary = true;
    /**
     * The condition field whose row launched SelectConditon; onActivityResult writes the chosen
     * condition into it, so it must be set before a request 100 result arrives.
     */
    public EditText currentEditText;
    /**
     * Loaded once in onCreateView and reused each time llImagePicker is shown or hidden.
     */
    public Animation slide_up;
    public Animation slide_down;
    public DoctorLoginResponse doctorloginResponse;


    /**
     * Image count label of the row whose upload button was tapped last; the upload success
     * callback makes it visible and updates its text.
     */
    private TextView tvTempCount;
    /**
     * Model behind the section list. refreshAdapter replaces this reference and
     * generateDentalSectionsDO adds to it in place, and the adapter always reads this field rather
     * than a list of its own.
     */
    public ArrayList<DentalCasePrescription> listDentalSections = new ArrayList<>();
    private ScrollView svScroll;
    private ImageView ivEditProfile;
    private TextView tvPhotoCamera;
    private TextView tvGallery;
    public RecyclerView rvSections;
    private DentalSectionsAdapter dentalSectionsAdapter;
    /**
     * The Back, Next and summary buttons only navigate when no section's first condition still has
     * id 0.
     */
    private TextView tv_teeth, tv_gums, tvAllToothSelect, tvAdd, tvBack, tvNext, tvJumptosummary, tvPrimary;
    private TextView tvPatientName;
    private Navigateinterface navigateinterface;
    DentalClass dentalClass;
    /**
     * Helper for the chart shown while isSecondary is false.
     */
    DentalPrimaryClass dentalPrimaryClass;

    private PatientInfo patientInfo;
    private DentalSummaryReq dentalSummaryReq;
    /**
     * Ids picked on the chart. generateDentalSectionsDO joins each list with ", " to form the id
     * of a new section's BodyParts.
     */
    public ArrayList<Integer> selectedTeeth = new ArrayList<>(), selectedGumUp = new ArrayList<>(), selectedGumDown = new ArrayList<>();
    private int clickcount = 0;

    /**
     * Request codes for the image sources; condition selection uses the separate code 100.
     */
    public int REQUEST_CAMERA = 2;
    public int REQUEST_GALLERY = 1;

    /**
     * Non-zero media file ids from the last listing response, filled by
     * getMediaFileIdsFromResponse.
     */
    private ArrayList<Integer> TemporaryMediaFileIds;
    private int selected_img_count = 0;
    /**
     * Number of sections in caseHistory that have body parts. It offsets server row numbers so
     * that new sections follow the earlier ones, e.g. with 2 earlier sections the first new
     * section is row 3.
     */
    private int previousConditionCount = 0;
    /**
     * Server files of subtype BFOR, keyed by row number as a string; rebuilt by
     * convertArrayListDataToHashMap.
     */
    private HashMap<String, ArrayList<ListingTreatmentImagesResponseDO>> mapTemporaryFiles = new HashMap<>();

    /**
     * Stores the patient and case history in the arguments under the keys that onCreate reads
     * back.
     */
    public static DentalChartFragment getInstance(PatientInfo p, CaseHistory c, Boolean b) {
        DentalChartFragment dentalChartFragment = new DentalChartFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENTINFO", p);
        bundle.putSerializable("CaseHistory", c);
        dentalChartFragment.setArguments(bundle);
        return dentalChartFragment;
    }

    /**
     * May be null, in which case row numbers start right after zero earlier sections.
     */
    private CaseHistory caseHistory;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is kept across configuration changes, so listDentalSections and the
        // selections survive a rotation.
        setRetainInstance(true);
        // getArguments() must be non-null here, which holds when the fragment is built through
        // getInstance.
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");

        // Throws ClassCastException unless the activity implements DentalSummaryReq.
        dentalSummaryReq = (DentalSummaryReq) getActivity();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private LinearLayout llImagePicker;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.dental_fragment, container, false);

        tv_teeth = (TextView) view.findViewById(R.id.tv_teeth);
        tv_gums = (TextView) view.findViewById(R.id.tv_gums);
        tvPrimary = (TextView) view.findViewById(R.id.tvPrimary);
        rl_totalsecondary = (FrameLayout) view.findViewById(R.id.rl_totalsecondary);
        rl_primary_dental = (RelativeLayout) view.findViewById(R.id.rl_primary_dental);
        tvAdd = (TextView) view.findViewById(R.id.tvAdd);
        tvAllToothSelect = (TextView) view.findViewById(R.id.tvAllToothSelect);
        rvSections = (RecyclerView) view.findViewById(R.id.rvSections);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        tvPhotoCamera = (TextView) view.findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) view.findViewById(R.id.tvGallery);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
        svScroll = (ScrollView) view.findViewById(R.id.svScroll);
        llImagePicker = (LinearLayout) view.findViewById(R.id.llImagePicker);

        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // Each chart helper gets the root view and this fragment, and initializeview runs straight
        // after construction, before any listener below can call into the helper.
        dentalClass = new DentalClass(view, DentalChartFragment.this, getActivity());
        dentalClass.initializeview();
        navigateinterface = (Navigateinterface) getActivity();
        dentalPrimaryClass = new DentalPrimaryClass(view, DentalChartFragment.this, getActivity());
        dentalPrimaryClass.initializeview();
        // The adapter is not given a list; it binds from this fragment's listDentalSections.
        dentalSectionsAdapter = new DentalSectionsAdapter(this, getActivity(), null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvSections.setLayoutManager(linearLayoutManager);

        // patientInfo comes from the arguments and must be non-null for this call.
        tvPatientName.setText(patientInfo.getFullName());
        rvSections.setAdapter(dentalSectionsAdapter);


        // Must be loaded before callGetAllTreatmentImagesDuringConsultation runs at the end of
        // this method, which reads the first doctor from it.
        doctorloginResponse = LoginResponse.getInstance(getActivity());


        // The picker is closed first. ACTION_IMAGE_CAPTURE with no output location returns a small
        // bitmap in the "data" extra, which the REQUEST_CAMERA branch of onActivityResult reads.
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, REQUEST_CAMERA);
            }
        });

        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

        // A released back key first closes an open image picker, and only otherwise finishes the
        // activity. Returning true for both the press and the release of back consumes the key;
        // other keys pass through.
        view.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (llImagePicker.getVisibility() == View.VISIBLE) {
                        llImagePicker.setVisibility(View.GONE);
                        llImagePicker.startAnimation(slide_down);
                    } else
                        getActivity().finish();
                }
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
        tv_teeth.setOnClickListener(DentalChartFragment.this);
        tv_gums.setOnClickListener(DentalChartFragment.this);


        // Each section's first condition is checked, and id 0 counts as no condition chosen. One
        // unset section blocks navigation with a single toast; with no sections at all the move
        // happens at once. The same check guards Next and the summary jump below, which pass other
        // indexes.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listDentalSections.isEmpty()) {
                    boolean isCnditionSelected = false;
                    for (DentalCasePrescription dentalCasePrescription : listDentalSections) {
                        // get(0) relies on every section holding at least one condition:
                        // generateDentalSectionsDO always creates a section with one, and the
                        // close button never removes the last row.
                        if (dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID() == 0) {
                            isCnditionSelected = true;
                            Toast.makeText(getActivity(), "Please select condition.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (!isCnditionSelected) {
                        navigateinterface.movetoselectedpostion(2);
                    }
                } else
                    navigateinterface.movetoselectedpostion(2);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listDentalSections.isEmpty()) {
                    boolean isCnditionSelected = false;
                    for (DentalCasePrescription dentalCasePrescription : listDentalSections) {
                        if (dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID() == 0) {
                            isCnditionSelected = true;
                            Toast.makeText(getActivity(), "Please select condition.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (!isCnditionSelected) {
                        navigateinterface.movetoselectedpostion(4);
                    }
                } else
                    navigateinterface.movetoselectedpostion(4);
            }
        });

        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!listDentalSections.isEmpty()) {
                    boolean isCnditionSelected = false;
                    for (DentalCasePrescription dentalCasePrescription : listDentalSections) {
                        if (dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID() == 0) {
                            isCnditionSelected = true;
                            Toast.makeText(getActivity(), "Please select condition.", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    }
                    if (!isCnditionSelected) {
                        navigateinterface.movetoselectedpostion(10);
                    }
                } else
                    navigateinterface.movetoselectedpostion(10);
            }
        });

        // Shows the activity's patient profile panel and asks the Consultation activity to fill it
        // for editing.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");
            }
        });

        // Switching charts is confirmed first. On yes, all three selection lists are cleared while
        // the sections already added stay, and the visible chart, isSecondary and the button label
        // swap, so the label always names the chart that is not showing.
        tvPrimary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                if (isSecondary)
                    builder.setMessage("Selected secondary teeth will be cleared.");
                else
                    builder.setMessage("Selected primary teeth will be cleared.");
                builder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (selectedTeeth != null) selectedTeeth.clear();
                        if (selectedGumUp != null) selectedGumUp.clear();
                        if (selectedGumDown != null) selectedGumDown.clear();
                        // The same list is passed back, so this only rebinds the rows and scrolls
                        // to the bottom.
                        dentalSectionsAdapter.refreshAdapter(listDentalSections);

                        dialog.dismiss();
                        if (isSecondary) {
                            isSecondary = false;
                            tvPrimary.setText("SECONDARY");
                            rl_totalsecondary.setVisibility(View.GONE);
                            rl_primary_dental.setVisibility(View.VISIBLE);

                        } else {
                            isSecondary = true;
                            tvPrimary.setText("PRIMARY");
                            rl_totalsecondary.setVisibility(View.VISIBLE);
                            rl_primary_dental.setVisibility(View.GONE);
                        }
                    }
                });
                builder.setNegativeButton("no", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        // Adding is refused while any section's first condition still has id 0.
        // generateDentalSectionsDO reads the three selection lists before the active chart
        // helper's performAdd runs. With all three empty it returns the list unchanged and only
        // the "Please select" toast shows.
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                boolean isCnditionSelected = false;
                for (DentalCasePrescription dentalCasePrescription : listDentalSections) {
                    if (dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID() == 0) {
                        isCnditionSelected = true;
                        Toast.makeText(getActivity(), "Please select condition.", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }
                if (!isCnditionSelected) {


                    ArrayList<DentalCasePrescription> listDentalSectionTemp = generateDentalSectionsDO();
                    if (((selectedTeeth != null && !selectedTeeth.isEmpty()) || (selectedGumDown != null && !selectedGumDown.isEmpty()) || (selectedGumUp != null && !selectedGumUp.isEmpty()))) {
                        dentalSectionsAdapter.refreshAdapter(listDentalSectionTemp);
                        if (isSecondary) {
                            dentalClass.performAdd();
                        } else {
                            dentalPrimaryClass.performAdd();
                        }
                        Toast.makeText(getActivity(), "Teeth or Gum added successfully", Toast.LENGTH_SHORT).show();

                    } else
                        Toast.makeText(getActivity(), "Please select a Teeth or Gum", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // On the secondary chart every quadrant is reset with true when any tooth is already
        // selected and with false when none is, then each quadrant's tooth click runs. On the
        // primary chart the reset always passes true, followed by performallteeth.
        tvAllToothSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isSecondary) {
                    if (!selectedTeeth.isEmpty()) {
                        dentalClass.resetQuarterone(true);
                        dentalClass.resetQuartertwo(true);
                        dentalClass.resetQuarterthree(true);
                        dentalClass.resetQuarterfour(true);

                    } else {
                        dentalClass.resetQuarterone(false);
                        dentalClass.resetQuartertwo(false);
                        dentalClass.resetQuarterthree(false);
                        dentalClass.resetQuarterfour(false);
                    }
                    dentalClass.quarteronetoothClick();
                    dentalClass.quartertwotoothClick();
                    dentalClass.quarterthreetoothClick();
                    dentalClass.quarterfourtoothClick();
                } else {
                    dentalPrimaryClass.resetprimaryQuadrant1(true);
                    dentalPrimaryClass.resetprimaryQuadrant2(true);
                    dentalPrimaryClass.resetprimaryQuadrant3(true);
                    dentalPrimaryClass.resetprimaryQuadrant4(true);
                    dentalPrimaryClass.performallteeth();

                }
            }
        });
        // Fetched asynchronously, so sections bound before the response arrives show server images
        // only on a later bind.
        callGetAllTreatmentImagesDuringConsultation();
        if (caseHistory != null) {
            // Sets the row-number offset now; callServicetoUplodImages computes it again before
            // each upload.
            getPreviousConditionsCount(caseHistory.getListDentalcaseDescrption());
        }
        return view;
    }

    /**
     * Hands the current section list to the host activity, for example before leaving this page.
     */
    public void savedata() {
        if (dentalSummaryReq != null) {
            dentalSummaryReq.setDentalList(listDentalSections);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A condition chosen in SelectConditon. The target row is found from the "pos" and
        // "childpos" extras, and a missing extra defaults to 0, the first section or first row.
        if (requestCode == 100 && data != null) {
            if (data.hasExtra("result")) {
                PracticeCondition practiceCondition = (PracticeCondition) data.getSerializableExtra("result");
                currentEditText.setText(practiceCondition.getCndDesc());
                // The PracticeCondition is kept as the field's tag, and its id and description are
                // copied into the matching PatientCaseConditions.
                currentEditText.setTag(practiceCondition);
                currentEditText.setHint("Condition");
                int Childpostion = data.getIntExtra("childpos", 0);
                int pos = data.getIntExtra("pos", 0);
                listDentalSections.get(pos).getListPatientCaseCondition().get(Childpostion).setConditionID(practiceCondition.getCndID());
                listDentalSections.get(pos).getListPatientCaseCondition().get(Childpostion).setConditionDesc(practiceCondition.getCndDesc());
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            // The loader is shown on the UI thread. Encoding and file writing run on a new thread,
            // and every UI change from that thread, including the upload start, is posted back
            // through runOnUiThread.
            showLoader("");
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {

                        // The small preview bitmap returned by the camera under the "data" extra.
                        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

                        // getStringImage compresses to JPEG at quality 90 and Base64-encodes it;
                        // decoding gives back the JPEG bytes that are written to a new file.
                        String imageString = getStringImage(thumbnail);
                        final byte[] imageByteArray = Base64.decode(imageString, Base64.DEFAULT);

                        final File file = createFileinSDcard(imageByteArray);

                        // The size check comes first and then connectivity, each failure with its
                        // own alert. The upload is started on the UI thread because
                        // callServicetoUplodImages shows the loader and later updates row views.
                        if (checkFilesize(file)) {
                            if (Connectivity.isConnected(getActivity())) {
                                final Uri imageuri = Uri.fromFile(file);
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The request carries patient, doctor and hospital ids;
                                        // callServicetoUplodImages then sets type, subtype and row
                                        // number before sending.
                                        FileUploadRequestDAO DAO = callUploadTreatmentPhoto(imageuri, file);
                                        callServicetoUplodImages(DAO);
                                    }
                                });
                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ((BaseActivity) getActivity())
                                                .ShowAlertDialog(
                                                        "Oops!",
                                                        "No Internet connection found. Check your connection or try again.",
                                                        R.drawable.no_internet);
                                    }
                                });
                            }

                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ((BaseActivity) getActivity()).ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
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
            // The gallery path mirrors the camera one, but it loads the full image through the
            // content resolver from the returned Uri.
            final Uri filePath = data.getData();
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {

                    try {
                        BitmapFactory.Options opts = new BitmapFactory.Options();
                        opts.inSampleSize = 2;

                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);

                        int imageHeight = bitmap.getHeight();
                        int imageWidth = bitmap.getWidth();
                        String imageString = getStringImage(bitmap);
                        byte[] imageByteArray = Base64.decode(imageString, Base64.DEFAULT);

                        final File file = createFileinSDcard(imageByteArray);
                        if (imageHeight > 1280 && imageWidth > 960) {
                            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
                        }
                        if (checkFilesize(file)) {
                            if (Connectivity.isConnected(getActivity())) {
                                final Uri imageuri = Uri.fromFile(file);
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        FileUploadRequestDAO DAO = callUploadTreatmentPhoto(imageuri, file);
                                        callServicetoUplodImages(DAO);
                                    }
                                });

                            } else {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ((BaseActivity) getActivity())
                                                .ShowAlertDialog(
                                                        "Oops!",
                                                        "No Internet connection found. Check your connection or try again.",
                                                        R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ((BaseActivity) getActivity()).ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoader();
                                Toast.makeText(getActivity(), "Unable to load the selected image.", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();

        }

    }


    /**
     * Switches between teeth and gum input. The active chart helper gets the mode flag and shows
     * or hides the teeth and quadrants to match.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_teeth:
                tv_gums.setBackgroundResource(R.drawable.white_fullslot_bg);
                tv_gums.setTextColor(Color.BLACK);
                tv_teeth.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation leftAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.right_animation);
                tv_teeth.startAnimation(leftAnimation);
                tv_teeth.setTextColor(Color.WHITE);
                // The select-all button applies to teeth only. On the gums tab it is set
                // INVISIBLE, keeping its space, while the teeth views are set GONE.
                tvAllToothSelect.setVisibility(View.VISIBLE);
                if (isSecondary) {
                    dentalClass.isTeethSelected = true;
                    dentalClass.hideorShowTeeth(View.VISIBLE);
                    dentalClass.hideQuadrants(View.VISIBLE);
                } else {
                    dentalPrimaryClass.isTeethSelected = true;
                    dentalPrimaryClass.hideorShowTeeth(View.VISIBLE);
                    dentalPrimaryClass.hideQuadrants(View.VISIBLE);
                }
                break;
            case R.id.tv_gums:
                tv_teeth.setBackgroundResource(R.drawable.white_fullslot_bg);
                tv_teeth.setTextColor(Color.BLACK);
                tv_gums.setBackgroundResource(R.drawable.green_fullslot_bg);
                Animation rightAnimation = AnimationUtils.loadAnimation(getActivity(), android.R.anim.slide_in_left);
                tv_gums.startAnimation(rightAnimation);
                tv_gums.setTextColor(Color.WHITE);
                tvAllToothSelect.setVisibility(View.INVISIBLE);
                if (isSecondary) {
                    dentalClass.isTeethSelected = false;
                    dentalClass.hideorShowTeeth(View.GONE);
                    dentalClass.hideQuadrants(View.INVISIBLE);
                } else {
                    dentalPrimaryClass.isTeethSelected = false;
                    dentalPrimaryClass.hideorShowTeeth(View.GONE);
                    dentalPrimaryClass.hideQuadrants(View.INVISIBLE);
                }
                break;
        }
    }

    // A selection matching an existing section's ids gets a new condition there, otherwise it becomes a new section
    public ArrayList<DentalCasePrescription> generateDentalSectionsDO() {
        // The ids are joined in list order, e.g. [11, 12, 21] gives "11, 12, 21", which becomes
        // the section's BodyParts id when no section matches.
        if (selectedTeeth != null && selectedTeeth.size() > 0) {
            String selectedIds = "";
            for (int i = 0; i < selectedTeeth.size(); i++) {
                if (i == selectedTeeth.size() - 1) {
                    selectedIds = selectedIds + String.valueOf(selectedTeeth.get(i));
                } else {
                    selectedIds = selectedIds + String.valueOf(selectedTeeth.get(i)) + ", ";
                }
            }
            boolean isExisting = false;
            for (int i = 0; i < listDentalSections.size(); i++) {
                if (listDentalSections.get(i).getBodyParts() != null) {
                    // A section of another kind is compared against the single id "99" instead of
                    // its own ids, so it matches only a selection of exactly "99".
                    String existingIds = listDentalSections.get(i).getBodyParts().getDesc().equalsIgnoreCase("Teeth") ? listDentalSections.get(i).getBodyParts().getID() : "99";
                    ArrayList<String> selectedList = new ArrayList<>(Arrays.asList(selectedIds.split(", ")));
                    ArrayList<String> existingList = new ArrayList<>(Arrays.asList(existingIds.split(", ")));
                    // Strings are sorted lexicographically on both sides, so only which ids are
                    // present matters: "21, 11" matches an existing "11, 21".
                    Collections.sort(selectedList);
                    Collections.sort(existingList);
                    // Every matching section gets one more empty condition; the selection itself
                    // is not added again.
                    if (selectedList.equals(existingList)) {
                        PatientCaseConditions caseConditions = new PatientCaseConditions();
                        listDentalSections.get(i).getListPatientCaseCondition().add(caseConditions);
                        isExisting = true;
                    }
                }
            }
            // A new section always starts with one empty condition, which the navigation and Add
            // checks later read as unset until one is picked.
            if (!isExisting) {
                DentalCasePrescription dentalCasePrescription = new DentalCasePrescription();
                BodyParts bodyParts = new BodyParts();
                bodyParts.setID(selectedIds);
                bodyParts.setDesc("Teeth");
                dentalCasePrescription.setBodyParts(bodyParts);
                ArrayList<PatientCaseConditions> listCaseConditions = new ArrayList<>();
                listCaseConditions.add(new PatientCaseConditions());
                dentalCasePrescription.setListPatientCaseCondition(listCaseConditions);
                listDentalSections.add(dentalCasePrescription);
            }
        }
        // The same match-or-create step for upper gums, comparing only against sections described
        // "Gums Up".
        if (selectedGumUp != null && selectedGumUp.size() > 0) {
            String selectedIds = "";
            for (int i = 0; i < selectedGumUp.size(); i++) {
                if (i == selectedGumUp.size() - 1) {
                    selectedIds = selectedIds + String.valueOf(selectedGumUp.get(i));
                } else {
                    selectedIds = selectedIds + String.valueOf(selectedGumUp.get(i)) + ", ";
                }
            }
            boolean isExisting = false;
            for (int i = 0; i < listDentalSections.size(); i++) {
                if (listDentalSections.get(i).getBodyParts() != null) {
                    String existingIds = listDentalSections.get(i).getBodyParts().getDesc().equalsIgnoreCase("Gums Up") ? listDentalSections.get(i).getBodyParts().getID() : "99";
                    ArrayList<String> selectedList = new ArrayList<>(Arrays.asList(selectedIds.split(", ")));
                    ArrayList<String> existingList = new ArrayList<>(Arrays.asList(existingIds.split(", ")));
                    Collections.sort(selectedList);
                    Collections.sort(existingList);
                    if (selectedList.equals(existingList)) {
                        PatientCaseConditions caseConditions = new PatientCaseConditions();
                        listDentalSections.get(i).getListPatientCaseCondition().add(caseConditions);
                        isExisting = true;
                    }
                }
            }
            if (!isExisting) {
                DentalCasePrescription dentalCasePrescription = new DentalCasePrescription();
                BodyParts bodyParts = new BodyParts();
                bodyParts.setID(selectedIds);
                bodyParts.setDesc("Gums Up");
                dentalCasePrescription.setBodyParts(bodyParts);
                ArrayList<PatientCaseConditions> listCaseConditions = new ArrayList<>();
                listCaseConditions.add(new PatientCaseConditions());
                dentalCasePrescription.setListPatientCaseCondition(listCaseConditions);
                listDentalSections.add(dentalCasePrescription);
            }
        }
        // The same match-or-create step for lower gums, comparing only against sections described
        // "Gums Down".
        if (selectedGumDown != null && selectedGumDown.size() > 0) {
            String selectedIds = "";
            for (int i = 0; i < selectedGumDown.size(); i++) {
                if (i == selectedGumDown.size() - 1) {
                    selectedIds = selectedIds + String.valueOf(selectedGumDown.get(i));
                } else {
                    selectedIds = selectedIds + String.valueOf(selectedGumDown.get(i)) + ", ";
                }
            }
            boolean isExisting = false;
            for (int i = 0; i < listDentalSections.size(); i++) {
                if (listDentalSections.get(i).getBodyParts() != null) {
                    String existingIds = listDentalSections.get(i).getBodyParts().getDesc().equalsIgnoreCase("Gums Down") ? listDentalSections.get(i).getBodyParts().getID() : "99";
                    // Both lists are sorted before comparing, so the same lower gums picked in a
                    // different order reuse the existing section.
                    ArrayList<String> selectedList = new ArrayList<>(Arrays.asList(selectedIds.split(", ")));
                    ArrayList<String> existingList = new ArrayList<>(Arrays.asList(existingIds.split(", ")));
                    Collections.sort(selectedList);
                    Collections.sort(existingList);
                    if (selectedList.equals(existingList)) {
                        PatientCaseConditions caseConditions = new PatientCaseConditions();
                        listDentalSections.get(i).getListPatientCaseCondition().add(caseConditions);
                        isExisting = true;
                    }
                }
            }
            if (!isExisting) {
                DentalCasePrescription dentalCasePrescription = new DentalCasePrescription();
                BodyParts bodyParts = new BodyParts();
                bodyParts.setID(selectedIds);
                bodyParts.setDesc("Gums Down");
                dentalCasePrescription.setBodyParts(bodyParts);
                ArrayList<PatientCaseConditions> listCaseConditions = new ArrayList<>();
                listCaseConditions.add(new PatientCaseConditions());
                dentalCasePrescription.setListPatientCaseCondition(listCaseConditions);
                listDentalSections.add(dentalCasePrescription);
            }
        }
        // Returns the same list object it added to, so callers that store the result keep the
        // shared reference.
        return listDentalSections;
    }

    /**
     * Binds listDentalSections of the enclosing fragment. Each row shows the section's teeth or
     * gums, its condition rows and the count of its BFOR images, and it handles deleting the
     * section and uploading or viewing photos.
     */
    public class DentalSectionsAdapter extends RecyclerView.Adapter<DentalSectionsAdapter.DetnalItemsViewHolder> {
        private Context context;
        private final long DELAY = 1000; // Milliseconds

        private Timer timer = new Timer();


        private DentalChartFragment dentalChartFragment;

        public DentalSectionsAdapter(DentalChartFragment d, Context context, ArrayList<DentalCasePrescription> data) {
            this.context = context;
            this.dentalChartFragment = d;
        }

        @Override
        public DetnalItemsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.dental_section_cell, parent, false);
            DetnalItemsViewHolder detnalItemsViewHolder = new DetnalItemsViewHolder(view);
            return detnalItemsViewHolder;
        }

        @Override
        public void onBindViewHolder(final DetnalItemsViewHolder holder, final int position) {
            // Any description other than "Teeth" gets the gum icon. The label joins description
            // and ids, e.g. "Gums Up 1, 2".
            DentalCasePrescription dentalCasePrescription = listDentalSections.get(position);
            if (!dentalCasePrescription.getBodyParts().getDesc().equalsIgnoreCase("Teeth")) {
                holder.ivToothCategory.setImageResource(R.drawable.gum);
            } else {
                holder.ivToothCategory.setImageResource(R.drawable.tooth);
            }
            holder.tvSelectedTeeth.setText(dentalCasePrescription.getBodyParts().getDesc() + " " + dentalCasePrescription.getBodyParts().getID());
            // The text set here is replaced further down by the count of BFOR images only.
            if (listDentalSections.get(position).getTreatmentImageDOURIs().size() > 0) {
                holder.tvUploadImageCount.setText("View Image(s) (" + listDentalSections.get(position).getTreatmentImageDOURIs().size() + ")");
            } else {
                holder.tvUploadImageCount.setText("View Image(s) (" + listDentalSections.get(position).getTreatmentImageDOURIs().size() + ")");
            }

            // A recycled holder may still hold another section's rows, so they are cleared before
            // this section's conditions are added.
            if (listDentalSections != null && listDentalSections.size() != 0 && listDentalSections.get(position) != null && listDentalSections.get(position).getListPatientCaseCondition() != null && listDentalSections.get(position).getListPatientCaseCondition().size() != 0) {
                holder.llConditions.removeAllViews();
            }
            // One condition row per condition, in list order, so each row's index in llConditions
            // equals its condition index.
            for (int i = 0; i < listDentalSections.get(position).getListPatientCaseCondition().size(); i++) {
                addtoContainer(holder.llConditions, holder.ivDeleteSection, position, i);
            }
            // The section is removed only in the delete call's success callback. The
            // notifyDataSetChanged in finally runs at once, before the server replies, and a
            // failed call leaves the section in place.
            holder.ivDeleteSection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        DeleteAndMoveTemporaryTreatmentImagesRequestDO move = prepareDeletAndMoveTempFilesRequestDO(listDentalSections, position);
                        callDeleteDentalTreatementImages(move, position);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        notifyDataSetChanged();
                    }
                }
            });
            // Appends an empty condition and its row directly, without rebinding the whole list.
            holder.tvAddAnotherCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PatientCaseConditions caseConditions = new PatientCaseConditions();
                    listDentalSections.get(position).getListPatientCaseCondition().add(caseConditions);
                    addtoContainer(holder.llConditions, holder.ivDeleteSection, position, listDentalSections.get(position).getListPatientCaseCondition().size() - 1);
                }
            });
            // Remembers this row's count label and position for the upload callback, then opens or
            // closes the photo picker.
            holder.ivUploadImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    tvTempCount = holder.tvUploadImageCount;
                    imageClickedPos = position;
                    showPhotoGalleryAlertDialog();
                }
            });
            // Only URIs containing "BFOR" are shown full screen; with none, the tap does nothing.
            holder.tvUploadImageCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> listURIs = new ArrayList<String>();
                    for (int i = 0; i < listDentalSections.get(position).getTreatmentImageDOURIs().size(); i++) {
                        if (listDentalSections.get(position).getTreatmentImageDOURIs().get(i).toString().contains("BFOR")) {
                            listURIs.add(listDentalSections.get(position).getTreatmentImageDOURIs().get(i));
                        }
                    }
                    if (listURIs.size() > 0) {
                        imageClickedPos = position;
                        Intent intent = new Intent(getActivity(), FullScreenSlideActivity.class);
                        intent.putExtra("position", position);
                        intent.putStringArrayListExtra("PRESCRIPTIONS_LIST", listURIs);
                        context.startActivity(intent);
                    }
                }
            });
            // The map key is the server row number, e.g. with previousConditionCount 2 the section
            // at position 1 looks up "4".
            if (mapTemporaryFiles.get("" + (previousConditionCount + position + 1)) != null) {
                ArrayList<ListingTreatmentImagesResponseDO> data = mapTemporaryFiles.get("" + (previousConditionCount + position + 1));
                if (data != null && data.size() > 0) {
                    // The server files are merged only when their first URL differs, ignoring
                    // case, from the section's first URI. This keeps repeated binds from adding
                    // the same files again.
                    boolean isAdded = false;
                    if (listDentalSections.get(position).getTreatmentImageDOURIs().size() > 0) {
                        if (data.get(0).getFileURL().equalsIgnoreCase(listDentalSections.get(position).getTreatmentImageDOURIs().get(0))) {
                            isAdded = true;
                        }
                    }
                    if (!isAdded) {
                        for (int i = 0; i < data.size(); i++) {
                            listDentalSections.get(position).getTreatmentImageDOURIs().add(data.get(i).getFileURL());
                        }
                    }
                }
            }
            // Counts URIs containing "BFOR" and hides the label when the count is 0.
            if (listDentalSections != null && listDentalSections.size() > 0) {
                int size = 0;
                for (int i = 0; i < listDentalSections.get(position).getTreatmentImageDOURIs().size(); i++) {
                    if (listDentalSections.get(position).getTreatmentImageDOURIs().get(i).toString().contains("BFOR")) {
                        size = size + 1;
                    }
                }
                if (size > 0) {
                    holder.tvUploadImageCount.setVisibility(View.VISIBLE);
                    holder.tvUploadImageCount.setText("View Image(s) (" + size + ")");
                } else {
                    holder.tvUploadImageCount.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            if (listDentalSections != null && listDentalSections.size() > 0)
                return listDentalSections.size();
            return 0;
        }

        public class DetnalItemsViewHolder extends RecyclerView.ViewHolder {
            private TextView tvSelectedTeeth, tvAddAnotherCondition,tvUploadImageCount;
            private ImageView ivDeleteSection, ivToothCategory,ivUploadImage;
            public LinearLayout llContainer, llConditions, llSection;


            public DetnalItemsViewHolder(View view) {
                super(view);
                llContainer = (LinearLayout) view.findViewById(R.id.llContainer);
                llConditions = (LinearLayout) view.findViewById(R.id.llConditions);
                llSection = (LinearLayout) view.findViewById(R.id.llSection);
                tvSelectedTeeth = (TextView) view.findViewById(R.id.tvSelectedTeeth);
                tvAddAnotherCondition = (TextView) view.findViewById(R.id.tvAddAnotherCondition);
                ivDeleteSection = (ImageView) view.findViewById(R.id.ivDeleteSection);
                ivToothCategory = (ImageView) view.findViewById(R.id.ivToothCategory);
                tvUploadImageCount = (TextView) view.findViewById(R.id.tvUploadImageCount);
                ivUploadImage = (ImageView) view.findViewById(R.id.ivUploadImage);
            }
        }

        /**
         * Replaces the fragment's list reference and rebinds. The scroll is posted so that it runs
         * after the new rows are laid out, which brings the newest section into view.
         */
        public void refreshAdapter(ArrayList<DentalCasePrescription> listDentalSectionTemp) {
            listDentalSections = listDentalSectionTemp;
            notifyDataSetChanged();
            svScroll.post(new Runnable() {
                @Override
                public void run() {
                    svScroll.fullScroll(svScroll.FOCUS_DOWN);
                }
            });

        }

        /**
         * Builds one condition row for the section at position, fills it from condition childPos
         * and wires its controls. Row listeners look up their condition by the row's current index
         * in viewGroup, so they stay correct after earlier rows are closed.
         */
        private void addtoContainer(final ViewGroup viewGroup, ImageView ivDeleteSection, final int position, final int childPos) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View parentLayout = inflater.inflate(R.layout.condition_layout, null);
            final TextView tvAddAnotherCondition = (TextView) parentLayout.findViewById(R.id.tvAddAnotherCondition);
            final EditText etCondition = (EditText) parentLayout.findViewById(R.id.etCondition);
            final EditText etNotes = (EditText) parentLayout.findViewById(R.id.etNotes);
            final ImageView ivNotes = (ImageView) parentLayout.findViewById(R.id.ivNotes);
            ImageView ivClose = (ImageView) parentLayout.findViewById(R.id.ivClose);
            // containerCount is the child count before this row is added, so it equals this row's
            // index in llConditions when added. It is set as the close tag; the listeners below
            // read the row's current index instead.
            final int containerCount = viewGroup.getChildCount();
            ivClose.setTag(containerCount);
            viewGroup.addView(parentLayout);
            // The keyboard follows the notes field's focus: it is shown on focus and hidden when
            // focus leaves.
            etNotes.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                    if (hasFocus) {
                        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                    } else {
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                }
            });
            // The row shows the stored description, the notes state and the notes text of its
            // condition; a null description or null notes leaves the field empty.
            if (childPos >= 0) {
                if (listDentalSections.get(position).getListPatientCaseCondition().get(childPos).getConditionDesc() != null)
                    etCondition.setText(listDentalSections.get(position).getListPatientCaseCondition().get(childPos).getConditionDesc());
                if (listDentalSections.get(position).getListPatientCaseCondition().get(childPos).isnotes()) {
                    ivNotes.setImageResource(R.drawable.notes_on);
                    etNotes.setVisibility(View.VISIBLE);
                } else {
                    ivNotes.setImageResource(R.drawable.notes_off);
                    etNotes.setVisibility(View.GONE);
                }
                if (listDentalSections.get(position).getListPatientCaseCondition().get(childPos).getConditionNotes() != null) {
                    etNotes.setText(listDentalSections.get(position).getListPatientCaseCondition().get(childPos).getConditionNotes());
                }
            }
            // The tapped field is stored on the fragment, and the activity is started through the
            // fragment so that the request 100 result reaches the fragment's onActivityResult. The
            // row's current index and the section position go out as extras.
            etCondition.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dentalChartFragment.currentEditText = etCondition;
                    Intent i = new Intent(context, SelectConditon.class);
                    i.putExtra("Childpostion", viewGroup.indexOfChild(parentLayout));
                    i.putExtra("position", position);
                    dentalChartFragment.startActivityForResult(i, 100);
                }
            });
            // An open notes field closes only when it is empty or whitespace; with text it stays
            // open. The condition's notes flag follows the field's visibility.
            ivNotes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (etNotes.getVisibility() == View.VISIBLE) {
                        if (etNotes.getText().toString().trim().isEmpty()) {
                            etNotes.clearFocus();
                            etNotes.setVisibility(View.GONE);
                            ivNotes.setImageResource(R.drawable.notes_off);
                            listDentalSections.get(position).getListPatientCaseCondition().get(viewGroup.indexOfChild(parentLayout)).setIsnotes(false);
                        }
                    } else {
                        etNotes.setVisibility(View.VISIBLE);
                        etNotes.requestFocus();
                        ivNotes.setImageResource(R.drawable.notes_on);
                        listDentalSections.get(position).getListPatientCaseCondition().get(viewGroup.indexOfChild(parentLayout)).setIsnotes(true);
                    }
                }
            });
            // Every change writes the notes into the condition, and an emptied field stores "".
            etNotes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(final CharSequence s, int start, int before, int count) {
                    if (s.toString() != null && s.toString().length() != 0) {
                        listDentalSections.get(position).getListPatientCaseCondition().get(viewGroup.indexOfChild(parentLayout)).setConditionNotes(etNotes.getText().toString());
                    } else {
                        listDentalSections.get(position).getListPatientCaseCondition().get(viewGroup.indexOfChild(parentLayout)).setConditionNotes("");
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Closing a row reads its current index at tap time, so rows closed earlier do not
            // shift the wrong condition.
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Integer childPosition = viewGroup.indexOfChild(parentLayout);
                    try {
                        int containerCount = viewGroup.getChildCount();
                        // With more than one row, both the model entry and the view at this row's
                        // current index are removed. The last remaining row is never removed; only its
                        // condition text is cleared.
                        if (containerCount > 1) {
                            if (childPosition != null) {
                                ArrayList<PatientCaseConditions> patientCaseConditions = listDentalSections.get(position).getListPatientCaseCondition();
                                patientCaseConditions.remove((int) childPosition);
                                listDentalSections.get(position).setListPatientCaseCondition(patientCaseConditions);
                                viewGroup.removeViewAt(childPosition);
                            }
                        } else if (containerCount == 1) {
                            etCondition.setText("");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void getdata() {

        }
    }

    @Override
    public void setupListeners() {

    }

    /**
     * Later uploads and requests use the new patient's id, and the header name is updated.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }

    /**
     * Toggles the picker, sliding it up when hidden and down when shown.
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
     * Adds state to the running count, e.g. 1 or -1; no bounds are applied.
     */
    public void incrementOrDecrement(int state) {
        selected_img_count = selected_img_count + state;
    }

    /**
     * Closes the picker only if it is open, so the slide-down animation does not play on an
     * already hidden panel.
     */
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * Set by the upload and view taps and read when an upload response arrives, so the image is
     * attached to whichever section was tapped last.
     */
    private int imageClickedPos;

    /**
     * Sends one image with type "TRTMNT_IMG" and subtype "BFOR". The row number is the
     * earlier-section count plus the tapped position plus one, e.g. 3 earlier sections and
     * position 1 give row 5; with no case history or no section list the offset is 0.
     */
    private void callServicetoUplodImages(FileUploadRequestDAO DAO) {
        if (caseHistory != null) {
            getPreviousConditionsCount(caseHistory.getListDentalcaseDescrption());
        }
        DAO.setTypeDoc("TRTMNT_IMG");
        DAO.setSubTypeDoc("BFOR");
        DAO.setRowID((caseHistory != null && caseHistory.getListDentalcaseDescrption() != null ? previousConditionCount : 0) + imageClickedPos + 1);
        if (DAO.getUri() != null) {
            File file = new File(DAO.getUri().getPath());
            // The file holds the JPEG bytes from getStringImage, so the part is sent as image/jpeg.
            TypedFile typedFile = new TypedFile("image/jpeg", file);
            showLoader("");
            // Failure only hides the loader. On a "Success" status the response and its file URL
            // are appended to the tapped section, and the label shows the total number of stored
            // URIs.
            RestClient.getAPI("https://documents.example").uploadFile(typedFile, DAO.getTypeDoc(), DAO.getPatientID(), DAO.getDoctorIDdoctorID(), DAO.getSubTypeDoc(), DAO.getRowID(), DAO.getDoctorIDdoctorID(), DAO.getCrtUSRType(), DAO.getHospitalID(), DAO.getHospitalCD(), null, new RestCallback<FileUploadResponse>() {
                @Override
                public void failure(RestError restError) {
                    hideLoader();
                }

                @Override
                public void success(final FileUploadResponse fileUploadResponseDO, Response response) {
                    hideLoader();
                    if (fileUploadResponseDO != null && fileUploadResponseDO.getStatus() != null && fileUploadResponseDO.getStatus().equalsIgnoreCase("Success")) {
                        if (tvTempCount.getVisibility() == View.GONE) {
                            tvTempCount.setVisibility(View.VISIBLE);
                        }
                        listDentalSections.get(imageClickedPos).getTreatmentImageDO().add(fileUploadResponseDO);
                        listDentalSections.get(imageClickedPos).getTreatmentImageDOURIs().add(fileUploadResponseDO.getResponse().getFileURL());
                        tvTempCount.setText("View Image(s) (" + listDentalSections.get(imageClickedPos).getTreatmentImageDOURIs().size() + ")");

                    }
                }
            });
        }
    }

    /**
     * Shows a dialog from the uploadsuccess_dialog layout with the app's typefaces; its OK button
     * dismisses it.
     */
    private void showUploadSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getLayoutInflater(Bundle.EMPTY);
        View dialogView = inflater.inflate(R.layout.uploadsuccess_dialog, null);
        builder.setView(dialogView);
        BaseActivity.setSpecificTypeFace((LinearLayout) dialogView, ApplicationConstants.WALSHEIM_MEDIUM);
        final AlertDialog alertDialog = builder.create();
        Button btOk = (Button) dialogView.findViewById(R.id.btn_ok);
        TextView textView = (TextView) dialogView.findViewById(R.id.tv_heading);
        textView.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        alertDialog.show();
        btOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * Returns the bitmap as JPEG at quality 90, Base64-encoded with the DEFAULT flag, whose line
     * breaks Base64.decode accepts.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Rejects only sizes above 5 MB: 6,000,000 bytes is about 5.72 MB and fails, while exactly
     * 5,242,880 bytes is 5.0 MB and passes.
     */
    public boolean checkFilesize(File file) {
        // Fractional sizes, so any file larger than 5 MB (5,242,880 bytes) is rejected.
        double fileSize = file.length() / 1024.0;
        // fileSize is now in KB

        double fileSizeinMB = fileSize / 1024;
        // fileSizeinMB is now in MB

        long maxFileSizePermittedinMB = 5; // file size permitted

        // Checking if file is not greater than permitted size
        if (fileSizeinMB > maxFileSizePermittedinMB) {
            return false;
        } else
            return true;
    }

    /**
     * Writes the bytes to a file in the app's private files directory, named by the current time
     * in milliseconds. The stream is closed in finally even when the write fails. Two calls in the
     * same millisecond share a name, and the second write replaces the first file's contents.
     */
    public File createFileinSDcard(byte[] imageByteArray) throws IOException {

        File file = new File(getActivity().getFilesDir(), "" + System.currentTimeMillis() + ".png");
        file.createNewFile();

        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(imageByteArray);
        } finally {
            fos.close();
        }

        return file;

    }

    /**
     * The first doctor and the first doctor address supply the ids, so both lists must be
     * non-empty. The row number is left at 0 here and set by callServicetoUplodImages.
     */
    private FileUploadRequestDAO callUploadTreatmentPhoto(Uri uri, File f) {
        FileUploadRequestDAO fileUploadRequestDAO = new FileUploadRequestDAO();
        if (patientInfo != null)
            fileUploadRequestDAO.setPatientID(patientInfo.getPatientID());
        fileUploadRequestDAO.setDoctorIDdoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
        try {
            fileUploadRequestDAO.setCrtUSR(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
            fileUploadRequestDAO.setCrtUSRType("DOCTOR");
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyApplication.getIntance();
        fileUploadRequestDAO.setHospitalID(doctorloginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID() + "");
        fileUploadRequestDAO.setHospitalCD(doctorloginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        fileUploadRequestDAO.setUri(uri);
        fileUploadRequestDAO.setRowID(0);
        return fileUploadRequestDAO;
    }

    /**
     * The section at position is removed from the list only after the server confirms; on failure
     * the loader is hidden and the section stays.
     */
    private void callDeleteDentalTreatementImages(DeleteAndMoveTemporaryTreatmentImagesRequestDO move, final int position) {
        showLoader("");
        RestClient.getAPI("https://documents.example").deleteTreatmentInDentalChartImages(move, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
            }

            @Override
            public void success(String s, Response response) {
                hideLoader();
                listDentalSections.remove(position);
                dentalSectionsAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Builds one request for the current patient and first doctor, holding a delete entry for the
     * section at position and a move entry for each later section.
     */
    private DeleteAndMoveTemporaryTreatmentImagesRequestDO prepareDeletAndMoveTempFilesRequestDO(ArrayList<DentalCasePrescription> listDentalSections, int position) {

        DeleteAndMoveTemporaryTreatmentImagesRequestDO deleteandmovetemptreatmentimagesrequestdo = new DeleteAndMoveTemporaryTreatmentImagesRequestDO();

        ArrayList<DeleteTemporaryTreatmentImagesDataDO> listdeleteimages = new ArrayList<DeleteTemporaryTreatmentImagesDataDO>();

        ArrayList<MoveTemporaryTreatmentImagesDataDO> listmoveimages = new ArrayList<MoveTemporaryTreatmentImagesDataDO>();

        // Deleting one section renumbers every later row down by one on the server. With no
        // earlier sections, 4 sections and position 1 deleted, row 2 is deleted and rows 3 and 4 move to 2 and 3. Rows
        // before the position are left alone.
        for (int i = position; i < listDentalSections.size(); i++) {
            if (i == position) {
                DeleteTemporaryTreatmentImagesDataDO deletetemporarytreatmentimagesdatado = new DeleteTemporaryTreatmentImagesDataDO();

                deletetemporarytreatmentimagesdatado.setPatientID(patientInfo.getPatientID());
                deletetemporarytreatmentimagesdatado.setDoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
                // Server rows are 1-based while list positions are 0-based, hence the +1 here and
                // for each source row below, after the offset of previous sections used on upload.
                deletetemporarytreatmentimagesdatado.setSourceRowID(previousConditionCount + position + 1);

                listdeleteimages.add(deletetemporarytreatmentimagesdatado);
            } else {
                MoveTemporaryTreatmentImagesDataDO movetemporarytreatmentimagesdatado = new MoveTemporaryTreatmentImagesDataDO();

                movetemporarytreatmentimagesdatado.setPatientID(patientInfo.getPatientID());
                movetemporarytreatmentimagesdatado.setDoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
                // With an offset, e.g. previousConditionCount 2 and i 3, row 6 moves to row 5.
                movetemporarytreatmentimagesdatado.setSourceRowID(previousConditionCount + i + 1);
                movetemporarytreatmentimagesdatado.setDestinationRowID(previousConditionCount + i);

                listmoveimages.add(movetemporarytreatmentimagesdatado);
            }
        }

        deleteandmovetemptreatmentimagesrequestdo.setPatientID(patientInfo.getPatientID());
        deleteandmovetemptreatmentimagesrequestdo.setMoveFolderDtls(listmoveimages);
        deleteandmovetemptreatmentimagesrequestdo.setDelFolderDtls(listdeleteimages);

        return deleteandmovetemptreatmentimagesrequestdo;
    }

    /**
     * Lists the "TRTMNT_IMG" files for this patient, with the first doctor as both doctor and
     * user. A failure is ignored, and mapTemporaryFiles then stays as it was.
     */
    private void callGetAllTreatmentImagesDuringConsultation() {
        ListingTreatementImagesRequestDO listingtreatementimagesrequestdo = new ListingTreatementImagesRequestDO();
        if (patientInfo != null)
            listingtreatementimagesrequestdo.setPatientID(patientInfo.getPatientID());
        listingtreatementimagesrequestdo.setDoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
        listingtreatementimagesrequestdo.setUSRId(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
        listingtreatementimagesrequestdo.setDocType("TRTMNT_IMG");
        listingtreatementimagesrequestdo.setUSRType("DOCTOR");

        RestClient.getAPI("https://documents.example").callGetAllTreatmentImagesDuringConsultation(listingtreatementimagesrequestdo, new RestCallback<ListingTreatementImagesResponseDataDO>() {
            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(ListingTreatementImagesResponseDataDO listingtreatmentimagesresponsedatado, Response response) {
                // getTemporaryFiles must be non-null here, since both helpers iterate over it.
                convertArrayListDataToHashMap(listingtreatmentimagesresponsedatado.getTemporaryFiles());
                TemporaryMediaFileIds = getMediaFileIdsFromResponse(listingtreatmentimagesresponsedatado);
            }
        });
    }

    /**
     * Collects the media file ids of the temporary files and skips any id of 0.
     */
    private ArrayList<Integer> getMediaFileIdsFromResponse(ListingTreatementImagesResponseDataDO listingtreatmentimagesresponsedatado) {
        ArrayList<Integer> TemporaryMediaFileIds = new ArrayList<Integer>();
        ArrayList<ListingTreatmentImagesResponseDO> listingtreatmentimagesresponsedo = listingtreatmentimagesresponsedatado.getTemporaryFiles();
        for (ListingTreatmentImagesResponseDO treatmentImagesResponseDO : listingtreatmentimagesresponsedo) {
            if (treatmentImagesResponseDO.getMediafileid() != 0) {
                TemporaryMediaFileIds.add(treatmentImagesResponseDO.getMediafileid());
            }
        }
        return TemporaryMediaFileIds;
    }

    /**
     * Rows are grouped by the server's row id. Rows with no BFOR file still get an entry holding
     * an empty list. The map is rebuilt on each call.
     */
    public void convertArrayListDataToHashMap(ArrayList<ListingTreatmentImagesResponseDO> listingtreatmentimagesresponsedo) {
        // For example, files with rows "3" BFOR, "3" other and "4" other give {"3": [the BFOR
        // file], "4": []}.
        mapTemporaryFiles.clear();
        for (int i = 0; i < listingtreatmentimagesresponsedo.size(); i++) {
            ArrayList<ListingTreatmentImagesResponseDO> data = mapTemporaryFiles.get(listingtreatmentimagesresponsedo.get(i).getRowID());
            if (data == null) {
                data = new ArrayList<>();
            }
            if (listingtreatmentimagesresponsedo.get(i).getSubDocType() != null && listingtreatmentimagesresponsedo.get(i).getSubDocType().equalsIgnoreCase("BFOR")) {
                data.add(listingtreatmentimagesresponsedo.get(i));
            }
            mapTemporaryFiles.put(listingtreatmentimagesresponsedo.get(i).getRowID(), data);
        }
    }

    /**
     * Counts earlier sections that have body parts and resets to 0 first, e.g. three sections with
     * one null body part give 2; a null or empty list gives 0.
     */
    private void getPreviousConditionsCount(ArrayList<DentalCasePrescription> listDentalcaseDescrption) {
        previousConditionCount = 0;
        if (listDentalcaseDescrption != null && listDentalcaseDescrption.size() > 0) {
            for (int i = 0; i < listDentalcaseDescrption.size(); i++) {
                if (listDentalcaseDescrption.get(i).getBodyParts() != null) {
                    ++previousConditionCount;
                }
            }
        }
    }
}
