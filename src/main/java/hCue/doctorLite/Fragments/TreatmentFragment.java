/*
 * Runs the treatments step of a dental consultation. getData merges the follow-up entries from the
 * case history with the host's current tooth and soft-tissue entries. It then inflates one header
 * per condition or sub-condition, each with editable rows for treatment, status and notes.
 * saveData reads those rows back from the view tree, resolves each treatment name through the
 * static procedure map, and hands the lists back to the host through DentalSummaryReq. Tooth
 * headers can also take camera or gallery images: each image is written to a file and checked for
 * size, then uploaded once the user picks its type in a dialog.
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.FileUploadRequestDAO;
import hCue.doctorLite.DOA.ListDoctorProcedureRows;
import hCue.doctorLite.DOA.ListingTreatementImagesRequestDO;
import hCue.doctorLite.DOA.ListingTreatementImagesResponseDataDO;
import hCue.doctorLite.DOA.ListingTreatmentImagesResponseDO;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.PatientCaseMediaFileDO;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.Response;
import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.DOA.SubConditionTreatment;
import hCue.doctorLite.FullScreenSlideActivity;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.FileUploadResponse;
import hCue.doctorLite.MyApplication;
import hCue.doctorLite.R;
import hCue.doctorLite.SelectTreatment;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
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
import java.util.HashMap;

import retrofit.mime.TypedFile;

/**
 * The hosting activity must implement Navigateinterface and DentalSummaryReq and must also be a
 * Consultation, because onCreateView casts getActivity() and context to all three. getData must
 * run after the view exists and before any save method, because it creates dentalList and
 * softTissuesList, which the save methods and the upload callback read.
 */
public class TreatmentFragment extends BaseFragment {
    private LinearLayout llTooth;
    private LinearLayout llSoftTissues;
    private ImageView ivEditProfile;
    private TextView tvPatientName;
    private TextView tvBack;
    private TextView tvNext;
    private TextView tvJumptosummary;
    private TextView tvHelpText;
    /**
     * Holds the treatment row whose treatment field last opened SelectTreatment. onActivityResult
     * writes the chosen procedure into that row for request code 123. The local view in
     * onCreateView shadows this field, so the field stays null until a row is tapped.
     */
    private View view;
    private Navigateinterface navigateinterface;
    public DoctorLoginResponse doctorloginResponse;
    private LinearLayout llImagePicker;
    private TextView tvPhotoCamera;
    private TextView tvGallery;
    private int selected_img_count = 0;
    public Animation slide_up;
    public Animation slide_down;
    /**
     * The three request codes, 2 here, 1 for the gallery and 123 for SelectTreatment, must stay
     * distinct because onActivityResult tells the results apart by request code alone.
     */
    public int REQUEST_CAMERA = 2;
    public int REQUEST_GALLERY = 1;
    /**
     * Count label of the tooth header whose upload icon was tapped last. Its R.string.Address tag
     * holds that header's dentalList index, which the upload uses for the row ID and for recording
     * the result.
     */
    private TextView tvTempCount;
    /**
     * Follow-up entries from the case history. Entries with body parts go into fallowdental and
     * the rest into faloowSoftissues. Both lists are null when no case history was passed, and the
     * save methods clear and refill them.
     */
    private ArrayList<DentalCasePrescription> fallowdental;
    private ArrayList<DentalCasePrescription> faloowSoftissues;
    private DentalSummaryReq dentalSummaryReq;
    private PatientInfo patientInfo;
    /**
     * Holds "DURING" or "FINAL". Both image-type dialogs write it, and showCityDialog copies it
     * into the upload request as the sub doc type.
     */
    private String treatementType = "DURING";
    private ArrayList<Integer> TemporaryMediaFileIds;
    SubConditionTreatment conditionTreatment;
    private ArrayList<ListingTreatmentImagesResponseDO> TemporaryFiles;
    /**
     * Maps a row ID string to the server's temporary images for that row. inflateDentalLayout
     * looks up the key "" + (i + 1), so key "1" belongs to the first dentalList entry.
     */
    private HashMap<String, ArrayList<ListingTreatmentImagesResponseDO>> mapTemporaryFiles = new HashMap<>();

    private CaseHistory caseHistory;
    /**
     * Treatment row whose status field opened the context menu. onContextItemSelected writes the
     * picked status into this row.
     */
    private View selContainer;
    private int imageClickedPos;
    /**
     * Maps a procedure name to its ID and cost so that the save methods can turn a row's text back
     * into a procedure. Being static, it is shared by all instances. onCreateView replaces it, and
     * a later put with the same name overwrites the earlier entry.
     */
    static HashMap<String, ListDoctorProcedureRows> doctorProcedureRowsHashMap;

    /**
     * Packs the patient and case history under the keys "PATIENTINFO" and "CaseHistory", which
     * onCreate reads back. Only these two values go into the arguments.
     */
    public static TreatmentFragment getInstance(PatientInfo patientInfo, CaseHistory caseHistory, Boolean isValidationPartial) {
        TreatmentFragment treatmentFragment = new TreatmentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENTINFO", patientInfo);
        bundle.putSerializable("CaseHistory", caseHistory);
        treatmentFragment.setArguments(bundle);
        return treatmentFragment;
    }

    @Override
    public void setupListeners() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance across activity re-creation. onCreate therefore runs once,
        // while onCreateView runs again, and fields such as dentalList and mapTemporaryFiles keep
        // their values.
        setRetainInstance(true);
        // The arguments must come from getInstance; without them getArguments() returns null and
        // this line throws.
        patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.treatments_fragment, container, false);

        llTooth = (LinearLayout) view.findViewById(R.id.llTooth);
        llSoftTissues = (LinearLayout) view.findViewById(R.id.llSoftTissues);
        ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
        tvHelpText = (TextView) view.findViewById(R.id.tvHelpText);
        tvHelpText.setVisibility(View.GONE);
        // The host activity doubles as navigator and summary store; a host that implements neither
        // interface fails here with a ClassCastException.
        navigateinterface = (Navigateinterface) getActivity();
        dentalSummaryReq = (DentalSummaryReq) getActivity();
        // A new view starts with an empty procedure map. inflateTreatmentLayout then refills it
        // from every stored treatment it shows.
        doctorProcedureRowsHashMap = new HashMap<String, ListDoctorProcedureRows>();
        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);
        // patientInfo must be non-null by now, or setting the name throws.
        tvPatientName.setText(patientInfo.getFullName());
        doctorloginResponse = LoginResponse.getInstance(getActivity());
        llImagePicker = (LinearLayout) view.findViewById(R.id.llImagePicker);
        tvPhotoCamera = (TextView) view.findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) view.findViewById(R.id.tvGallery);

        // Back, jump-to-summary and Next each hand a fixed position number to the host's
        // navigator; the fragment itself does not switch pages.
        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(4);
            }
        });

        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(10);
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateinterface.movetoselectedpostion(6);
            }
        });

        // Editing the profile shows the activity's llPatientProfile panel, fills it through
        // Consultation, and retitles the screen.
        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                context.tv_title.setText("UPDATE PATIENT");

            }
        });

        ((Consultation) context).llBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(), "Back Clicked", Toast.LENGTH_SHORT).show();
                // A tap on the activity's back bar first closes an open profile panel and restores
                // the "CONSULTATION" title; only when the panel is hidden does it finish the
                // activity. The toast shows on every tap.
                if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
                    getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
                    context.tv_title.setText("CONSULTATION");
                } else {

                    getActivity().finish();
                }

            }
        });

        // getData repeats this check after filling both containers, and it hides the help text
        // once any header has been added.
        if (llTooth.getChildCount() == 0 && llSoftTissues.getChildCount() == 0) {

            tvHelpText.setVisibility(View.VISIBLE);
            tvHelpText.setText("You have not selected any CONDITIONS for this Patient.\nKindly go back to Dental Chart Section, Select Tooth, write Conditions to continue with Treatments section.");
        }
        // The follow-up lists are rebuilt on each view creation. A case history with no entries
        // leaves both lists empty but non-null.
        if (caseHistory != null) {

            fallowdental = new ArrayList<DentalCasePrescription>();
            faloowSoftissues = new ArrayList<DentalCasePrescription>();

            if (caseHistory.getListDentalcaseDescrption() != null && caseHistory.getListDentalcaseDescrption().size() != 0) {

                for (int j = 0; j < caseHistory.getListDentalcaseDescrption().size(); j++) {

                    // The flag is set on the case history's own entry objects, so every list that
                    // holds these entries sees them as follow-ups. The flag hides the add button,
                    // the notes and the treatment picker for their rows.
                    caseHistory.getListDentalcaseDescrption().get(j).setIsfromFallow(true);
                    if (caseHistory.getListDentalcaseDescrption().get(j).getBodyParts() != null) {

                        // An entry with body parts is a tooth or gum entry and goes to the dental
                        // list; an entry without body parts is treated as a soft-tissue entry.
                        fallowdental.add(caseHistory.getListDentalcaseDescrption().get(j));
                    } else {

                        faloowSoftissues.add(caseHistory.getListDentalcaseDescrption().get(j));
                    }
                }
            }
        }

        // Closes the picker first and then starts the camera. No output URI is passed, so the
        // result comes back as a bitmap in the "data" extra, which onActivityResult reads.
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        });
        // Asks for any image through ACTION_GET_CONTENT. The chosen content URI comes back in
        // data.getData().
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

        // Only the back key is consumed, and it acts on release. Back first closes an open picker
        // and otherwise finishes the activity.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (llImagePicker.getVisibility() == View.VISIBLE) {
                        llImagePicker.setVisibility(View.GONE);
                        llImagePicker.startAnimation(slide_down);
                    } else {
                        getActivity().finish();
                    }
                }
                // The return value covers both the down and the up event of the back key, so
                // neither event reaches the activity.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });

        // Starts the asynchronous fetch of temporary images. The response only fills
        // mapTemporaryFiles, so the images appear on headers inflated after it arrives, that is,
        // on a later getData.
        callGetAllTreatmentImagesDuringConsultation();
        return view;
    }

    /**
     * Adds one header per sub-condition of the first case condition of each soft-tissue entry. For
     * example, condition "X" with sub-conditions A and B gives two headers: the first shows "X"
     * over A, the second shows only B. Image controls are hidden on these headers.
     */
    private void inflateSoftTissuesLayout() {

        if (softTissuesList != null && softTissuesList.size() != 0) {


            for (int i = 0; i < softTissuesList.size(); i++) {

                // Each entry must have at least one case condition, since get(0) throws on an
                // empty list. Entries whose sub-conditions are null add no header.
                if (softTissuesList.get(i).getListPatientCaseCondition().get(0).getSubConditions() != null) {

                    final ArrayList<SubCondition> subConditionsList = softTissuesList.get(i).getListPatientCaseCondition().get(0).getSubConditions();

                    for (int j = 0; j < subConditionsList.size(); j++) {

                        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View addView = layoutInflater.inflate(R.layout.toothheader_treatmentfragment, null);
                        final TextView tvSelectedTeeth = (TextView) addView.findViewById(R.id.tvSelectedTeeth);
                        final TextView tvToothHead = (TextView) addView.findViewById(R.id.tvToothHead);
                        final TextView tvAddNewTeethTreatment = (TextView) addView.findViewById(R.id.tvAddNewTeethTreatment);
                        final LinearLayout llAddTreatment = (LinearLayout) addView.findViewById(R.id.llAddTreatment);
                        final TextView tvUploadImageCount = (TextView) addView.findViewById(R.id.tvUploadImageCount);
                        final ImageView ivUploadImage = (ImageView) addView.findViewById(R.id.ivUploadImage);
                        tvUploadImageCount.setVisibility(View.GONE);
                        ivUploadImage.setVisibility(View.GONE);
                        tvSelectedTeeth.setText(softTissuesList.get(i).getListPatientCaseCondition().get(0).getConditionDesc());

                        if (j != 0) {
                            tvSelectedTeeth.setVisibility(View.GONE);
                        } else {

                            tvSelectedTeeth.setVisibility(View.VISIBLE);
                        }
                        tvToothHead.setText(subConditionsList.get(j).getSubConditionDesc());
                        // finalI copies the loop index for the click listener, which runs after
                        // the loop has moved on.
                        final int finalI = i;
                        tvAddNewTeethTreatment.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                inflateTreatmentLayout(llAddTreatment, null, null, softTissuesList.get(finalI).isfromFallow());
                            }
                        });

                        // Stored treatments each become a row. With none stored, performClick adds
                        // one blank row, so every header has at least one row to edit.
                        if (subConditionsList != null && subConditionsList.get(j).getSubConditionTreatments() != null && subConditionsList.get(j).getSubConditionTreatments().size() != 0) {

                            for (SubConditionTreatment subConditionTreatment : subConditionsList.get(j).getSubConditionTreatments()) {

                                inflateTreatmentLayout(llAddTreatment, subConditionTreatment, null, softTissuesList.get(i).isfromFallow());
                            }
                        } else {

                            tvAddNewTeethTreatment.performClick();
                        }
                        // Follow-up headers get no add button, so their rows can only be the
                        // stored ones.
                        if (softTissuesList.get(i).isfromFallow()) {

                            tvAddNewTeethTreatment.setVisibility(View.GONE);
                        } else {

                            tvAddNewTeethTreatment.setVisibility(View.VISIBLE);
                        }
                        context.setSpecificTypeFace((ViewGroup) addView, ApplicationConstants.WALSHEIM_MEDIUM);
                        llSoftTissues.addView(addView);
                    }
                }
            }
        }
    }

    private ArrayList<String> filterImagesBasedOnCategory(ArrayList<Response> responses, String treatementType) {
        ArrayList<String> temp = new ArrayList<>();
        for (int i = 0; i < responses.size(); i++) {
            if (responses.get(i).getSubDocType() != null && responses.get(i).getSubDocType().equalsIgnoreCase(treatementType) && responses.get(i).getFileURL() != null) {
                temp.add(responses.get(i).getFileURL());
            }
        }
        return temp;
    }

    /**
     * Appends one treatment row to llAddTreatment. It is filled from treatmentCaseHistory (soft
     * tissue), else from dentaltreatmentCaseHistory (tooth), else left blank. Each stored
     * treatment is also put into the procedure map under its description, so saving can turn the
     * row's text back into an ID and cost.
     */
    private void inflateTreatmentLayout(LinearLayout llAddTreatment, SubConditionTreatment treatmentCaseHistory, SubConditionTreatment dentaltreatmentCaseHistory, boolean isFromFallowUp) {

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View addChildView = layoutInflater.inflate(R.layout.tooth_treatment, null);
        final EditText edtTreatment = (EditText) addChildView.findViewById(R.id.edtTreatment);
        final EditText edtSelect = (EditText) addChildView.findViewById(R.id.edtSelect);
        final EditText edtNotes = (EditText) addChildView.findViewById(R.id.edtNotes);
        View lineSplit = addChildView.findViewById(R.id.linesplit);
        final ImageView ivNotes = (ImageView) addChildView.findViewById(R.id.ivNotes);
        ImageView ivClear = (ImageView) addChildView.findViewById(R.id.ivClear);
        final FrameLayout flNotes = (FrameLayout) addChildView.findViewById(R.id.flNotes);
        // Registering the status field lets showContextMenu in its click listener reach
        // onCreateContextMenu.
        registerForContextMenu(edtSelect);
        // Holds the tooth treatment on the notes icon, or null for soft-tissue and blank rows.
        ivNotes.setTag(dentaltreatmentCaseHistory);
        // A one-element array lets the anonymous click listener change the flag. The flag starts
        // false even when a stored note opens the panel, so the first tap only sets it to true.
        final boolean[] isNotes = {false};
        String conditionCD = "";
        String note = "";
        // A separator shows above every row except the first one in its container.
        if (llAddTreatment.getChildCount() != 0) {
            lineSplit.setVisibility(View.VISIBLE);
        } else {

            lineSplit.setVisibility(View.GONE);
        }
        boolean notesStatus = false;

        int treatmentStatusCD = 0;
        // When both treatments are given, the soft-tissue one wins. Only the soft-tissue path
        // reads notes status.
        if (treatmentCaseHistory != null) {

            conditionCD = treatmentCaseHistory.getTreatmentIDDesc();
            note = treatmentCaseHistory.getTreatmentNotes();
            notesStatus = treatmentCaseHistory.isNotesstatus();
            treatmentStatusCD = treatmentCaseHistory.getTreatMentStatusCD();
            conditionCD = treatmentCaseHistory.getTreatmentIDDesc();

            ListDoctorProcedureRows listDoctorProcedureRows = new ListDoctorProcedureRows();

            listDoctorProcedureRows.setProcedureName(treatmentCaseHistory.getTreatmentIDDesc());
            listDoctorProcedureRows.setProcedureID(treatmentCaseHistory.getTreatmentID());
            listDoctorProcedureRows.setProcedureCost(treatmentCaseHistory.getTreatmentcost());
            doctorProcedureRowsHashMap.put(treatmentCaseHistory.getTreatmentIDDesc(), listDoctorProcedureRows);
        } else if (dentaltreatmentCaseHistory != null) {

            conditionCD = dentaltreatmentCaseHistory.getTreatmentIDDesc();
            ListDoctorProcedureRows listDoctorProcedureRows = new ListDoctorProcedureRows();

            listDoctorProcedureRows.setProcedureName(dentaltreatmentCaseHistory.getTreatmentIDDesc());
            listDoctorProcedureRows.setProcedureID(dentaltreatmentCaseHistory.getTreatmentID());
            listDoctorProcedureRows.setProcedureCost(dentaltreatmentCaseHistory.getTreatmentcost());
            doctorProcedureRowsHashMap.put(dentaltreatmentCaseHistory.getTreatmentIDDesc(), listDoctorProcedureRows);

            note = dentaltreatmentCaseHistory.getTreatmentNotes();
            treatmentStatusCD = dentaltreatmentCaseHistory.getTreatMentStatusCD();
        }
        edtTreatment.setText(conditionCD);

        edtNotes.setText(note);
        // Codes 1 to 5 map to Completed, In Progress, Advised, Cancel and Accepted; code 0 leaves
        // the field blank, and any other value keeps the inflated text. The save methods map these
        // labels back to the same codes.
        switch (treatmentStatusCD) {

            case 0:

                edtSelect.setText("");
                break;
            case 1:

                edtSelect.setText("Completed");
                break;
            case 2:

                edtSelect.setText("In Progress");
                break;
            case 3:

                edtSelect.setText("Advised");
                break;
            case 4:

                edtSelect.setText("Cancel");
                break;
            case 5:

                edtSelect.setText("Accepted");
                break;
        }

        // Follow-up rows never show notes. Other rows open the notes panel and switch the icon on
        // only when a stored note is non-empty.
        if (isFromFallowUp) {

            flNotes.setVisibility(View.GONE);


        } else {

            if (!note.isEmpty()) {

                flNotes.setVisibility(View.VISIBLE);
                ivNotes.setBackgroundResource(R.drawable.notes_on);
            } else {

                flNotes.setVisibility(View.GONE);
                ivNotes.setBackgroundResource(R.drawable.notes_off);

            }
        }

        // Only non-follow-up rows open SelectTreatment. The row is remembered first so that the
        // result for request 123 can find its treatment field.
        edtTreatment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!isFromFallowUp) {
                    view = addChildView;
                    Intent intent = new Intent(getActivity(), SelectTreatment.class);
                    startActivityForResult(intent, 123);
                }
            }
        });

        // Remembers the row before opening the menu, because the menu callback gets only the item
        // and must know which status field to write.
        edtSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selContainer = addChildView;
                edtSelect.showContextMenu();
            }
        });

        if (isFromFallowUp) {

            ivNotes.setVisibility(View.INVISIBLE);
        } else {

            ivNotes.setVisibility(View.VISIBLE);
        }

        ivNotes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SubConditionTreatment dentaltreatmentCaseHistory = (SubConditionTreatment) v.getTag();

                // An open panel closes only when its text is blank after trimming; with any text
                // left, the tap does nothing. Example: notes "  " close the panel, and notes "x"
                // keep it open.
                if (isNotes[0]) {

                    if (edtNotes.getText().toString().trim().isEmpty()) {

                        flNotes.setVisibility(View.GONE);
                        ivNotes.setBackgroundResource(R.drawable.notes_off);
                        isNotes[0] = false;
                    }
                } else {

                    flNotes.setVisibility(View.VISIBLE);
                    ivNotes.setBackgroundResource(R.drawable.notes_on);
                    isNotes[0] = true;
                }
            }
        });

        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Clearing empties the notes but leaves the panel and the icon as they are.
                edtNotes.setText("");
            }
        });
        context.setSpecificTypeFace((ViewGroup) addChildView, ApplicationConstants.WALSHEIM_MEDIUM);
        llAddTreatment.addView(addChildView);
    }

    /**
     * Handles three results. Request 123 fills the remembered row from the "Data" extra without
     * checking the result code. The camera and gallery branches turn the image into a file on a
     * worker thread, then check its size and the connection before showing the image-type dialog
     * on the UI thread.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Without a remembered row or an intent, the result is dropped. A picked procedure is also
        // put into the map, so saving resolves the name the row now shows.
        if (requestCode == 123 && data != null && view != null) {
            View addChildView = view;

            ListDoctorProcedureRows listDoctorProcedureRows = (ListDoctorProcedureRows) data.getSerializableExtra("Data");
            if (listDoctorProcedureRows != null) {


                EditText edtTreatment = (EditText) addChildView.findViewById(R.id.edtTreatment);
                edtTreatment.setText(listDoctorProcedureRows.getProcedureName());
                doctorProcedureRowsHashMap.put(listDoctorProcedureRows.getProcedureName(), listDoctorProcedureRows);
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {

            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {


                    try {
                        // The camera's "data" extra is a bitmap; it goes through the same JPEG and
                        // Base64 steps as a gallery image.
                        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                        String encodedImage = getStringImage(bitmap);
                        // Decoding the Base64 text returns exactly the JPEG bytes that
                        // getStringImage compressed; flag 0 is Base64.DEFAULT.
                        byte[] decodedByte = Base64.decode(encodedImage, 0);
                        final File file = createFileinSDcard(decodedByte);
                        boolean checkFileSize;
                        checkFileSize = checkFilesize(file);
                        // The size check runs on the written file. An oversized image still leaves
                        // its file in the files directory and only shows the alert.
                        if (checkFileSize) {
                            if (Connectivity.isConnected(getActivity())) {
                                final Uri imageuri = Uri.fromFile(file);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        hideLoader();
                                        // This builds the request and nothing more; the upload
                                        // starts only when OK is pressed in showCityDialog.
                                        final FileUploadRequestDAO requestDO = callUploadTreatmentPhoto(imageuri, file);
                                        showCityDialog(requestDO);
                                    }
                                });
                            } else {


                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        BaseActivity baseActivity = (BaseActivity) getActivity();
                                        baseActivity.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    BaseActivity baseActivity = (BaseActivity) getActivity();
                                    baseActivity.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                        showUploadFailedMessage();
                    }
                }
            }).

                    start();
        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            final Uri filePath = data.getData();

            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 2;
                        // Loads the full-size image from the content URI, which can throw
                        // IOException, and the catch below handles it.
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), filePath);
                        int heightOfBitMap = bitmap.getHeight();
                        int widthOfBitMap = bitmap.getWidth();
                        String encodedImage = getStringImage(bitmap);
                        byte[] decodedByte = Base64.decode(encodedImage, 0);
                        final File file = createFileinSDcard(decodedByte);


                        // Images over 1280 by 960 are decoded again from the written file, but the
                        // size check below still runs on that file as written.
                        if (heightOfBitMap > 1280 && widthOfBitMap > 960) {

                            Bitmap bitmapreduced = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        }
                        boolean checkFileSize;
                        checkFileSize = checkFilesize(file);
                        if (checkFileSize) {
                            if (Connectivity.isConnected(getActivity())) {
                                final Uri uri = Uri.fromFile(file);

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // The loader stays up while the type dialog is open.
                                        // Cancel hides it, and OK leads to the upload, which shows
                                        // it again and hides it when the call ends.
                                        FileUploadRequestDAO requestDO = callUploadTreatmentPhoto(uri, file);
                                        showCityDialog(requestDO);
                                    }
                                });
                            } else {

                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        BaseActivity baseActivity = (BaseActivity) getActivity();
                                        baseActivity.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    BaseActivity baseActivity = (BaseActivity) getActivity();
                                    baseActivity.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }

                    } catch (IOException e) {
                        hideLoader();
                        e.printStackTrace();
                        showUploadFailedMessage();
                    }
                }
            }).

                    start();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

        // The five titles must match the labels that onContextItemSelected accepts and that the
        // save methods turn into status codes.
        menu.setHeaderTitle("Select Status");

        menu.add("Advised");
        menu.add("Accepted");
        menu.add("In Progress");
        menu.add("Completed");
        menu.add("Cancel");

        super.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {

        // Only the five known titles are written into the remembered row. A null selContainer
        // means no status field was tapped, and then nothing changes.
        String str = item.getTitle().toString();
        if (selContainer != null) {
            EditText edtSelect = (EditText) selContainer.findViewById(R.id.edtSelect);

            if (str.equalsIgnoreCase("Completed") || str.equalsIgnoreCase("In Progress") ||
                    str.equalsIgnoreCase("Advised") ||
                    str.equalsIgnoreCase("Cancel") ||
                    str.equalsIgnoreCase("Accepted")) {

                edtSelect.setText(item.getTitle());
            }
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Built by getData with follow-up entries first. The save methods and the upload callback read
     * these lists, so a header's index here is also its image row ID minus one.
     */
    private ArrayList<DentalCasePrescription> dentalList;
    private ArrayList<DentalCasePrescription> softTissuesList;

    /**
     * Rebuilds both lists and both containers from scratch. Follow-up entries go first, then the
     * host's current entries, so positions stay stable between calls when the inputs do not
     * change. When dentalSummaryReq is null, the lists stay empty and the existing views are kept.
     * Example: two follow-up teeth and one current tooth give dentalList indexes 0, 1 and 2, with
     * image rows "1", "2" and "3".
     */
    public void getData() {

        dentalList = new ArrayList<>();
        softTissuesList = new ArrayList<>();
        if (dentalSummaryReq != null) {

            if (fallowdental != null && fallowdental.size() != 0) {

                dentalList.addAll(fallowdental);
            }
            if (dentalSummaryReq.getDentalList() != null && dentalSummaryReq.getDentalList().size() != 0) {
                dentalList.addAll(dentalSummaryReq.getDentalList());
            }
            if (faloowSoftissues != null && faloowSoftissues.size() != 0) {

                softTissuesList.addAll(faloowSoftissues);
            }
            if (dentalSummaryReq.getSoftTissuesList() != null && dentalSummaryReq.getSoftTissuesList().size() != 0) {
                softTissuesList.addAll(dentalSummaryReq.getSoftTissuesList());
            }

            // Clearing before inflating keeps a second getData from stacking duplicate headers.
            llTooth.removeAllViews();
            llSoftTissues.removeAllViews();
        }
        if (dentalList != null && dentalList.size() != 0) {

            inflateDentalLayout();
        }

        if (softTissuesList != null && softTissuesList.size() != 0) {
            inflateSoftTissuesLayout();
        }
        if (llTooth.getChildCount() == 0 && llSoftTissues.getChildCount() == 0) {

            tvHelpText.setVisibility(View.VISIBLE);
            tvHelpText.setText("You have not selected any CONDITIONS for this Patient.\nKindly go back to Dental Chart Section, Select Tooth, write Conditions to continue with Treatments section.");
        } else {

            tvHelpText.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one header per case condition that has a non-empty description, for each dental entry.
     * The header's tag is the condition object, which saveDentalData uses to write back that
     * header's rows. The count label keeps three tags: R.string.accept for response objects,
     * R.string.app_name for image URLs, and R.string.Address for the entry's index.
     */
    private void inflateDentalLayout() {

        if (dentalList != null && dentalList.size() != 0) {


            for (int i = 0; i < dentalList.size(); i++) {

                // Each entry must have a non-null condition list; a condition with a null or empty
                // description gets no header.
                if (dentalList.get(i).getListPatientCaseCondition().size() != 0) {

                    for (int j = 0; j < dentalList.get(i).getListPatientCaseCondition().size(); j++) {
                        boolean isInflated = false;
                        final PatientCaseConditions PatientCaseCondition = dentalList.get(i).getListPatientCaseCondition().get(j);
                        final DentalCasePrescription dentalCasePrescription = dentalList.get(i);

                        if (PatientCaseCondition != null) {

                            if (PatientCaseCondition.getConditionDesc() != null && !PatientCaseCondition.getConditionDesc().isEmpty()) {

                                isInflated = true;
                            }
                        }

                        if (isInflated) {

                            LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                            View addView = layoutInflater.inflate(R.layout.toothheader_treatmentfragment, null);
                            final TextView tvSelectedTeeth = (TextView) addView.findViewById(R.id.tvSelectedTeeth);
                            final TextView tvToothHead = (TextView) addView.findViewById(R.id.tvToothHead);
                            final TextView tvAddNewTeethTreatment = (TextView) addView.findViewById(R.id.tvAddNewTeethTreatment);
                            final ImageView imageView = (ImageView) addView.findViewById(R.id.imageView);
                            addView.setTag(PatientCaseCondition);
                            final LinearLayout llHeader = (LinearLayout) addView.findViewById(R.id.llHeader);
                            final LinearLayout llAddTreatment = (LinearLayout) addView.findViewById(R.id.llAddTreatment);
                            final TextView tvUploadImageCount = (TextView) addView.findViewById(R.id.tvUploadImageCount);
                            final ImageView ivUploadImage = (ImageView) addView.findViewById(R.id.ivUploadImage);
                            // Tooth entries must carry body parts with an ID and a description;
                            // the label shows them as, for example, "teeth 18".
                            String teethNo = dentalCasePrescription.getBodyParts().getID();
                            String bodyParts = dentalCasePrescription.getBodyParts().getDesc();
                            tvToothHead.setText(PatientCaseCondition.getConditionDesc());
                            tvSelectedTeeth.setText(bodyParts + " " + teethNo);

                            // The tooth header row shows only on the first condition, so a tooth
                            // with three conditions shows its label once over three condition
                            // blocks.
                            if (j != 0) {
                                llHeader.setVisibility(View.GONE);
                            } else {

                                llHeader.setVisibility(View.VISIBLE);
                            }
                            // The icon is chosen by body-part text, ignoring case: "teeth" gets
                            // the tooth icon, "Gum up" and "Gum down" get the gum icon, and any
                            // other text hides it.
                            if (bodyParts.equalsIgnoreCase("teeth")) {

                                imageView.setImageResource(R.drawable.tooth);
                            } else if (bodyParts.equalsIgnoreCase("Gum up") || bodyParts.equalsIgnoreCase("Gum down")) {

                                imageView.setImageResource(R.drawable.gum);
                            } else {

                                imageView.setVisibility(View.GONE);
                            }

                            // Row key "" + (i + 1) links the temporary images to this entry; for i
                            // = 2 the key is "3". getTreatmentImageDOURIs must be non-null for
                            // every entry.
                            if (mapTemporaryFiles.get("" + (i + 1)) != null || dentalList.get(i).getTreatmentImageDOURIs().size() > 0) {
                                ArrayList<ListingTreatmentImagesResponseDO> templistingTreatementImagesResponseDOS = mapTemporaryFiles.get("" + (i + 1));

                                ArrayList<String> mediaURIs = (ArrayList<String>) tvUploadImageCount.getTag(R.string.accept);
                                ArrayList<String> urls = (ArrayList<String>) tvUploadImageCount.getTag(R.string.app_name);
                                // Tags on a freshly inflated header are null, so new lists are
                                // created here.
                                if (urls == null) {

                                    urls = new ArrayList<>();
                                    mediaURIs = new ArrayList<>();
                                }
                                if (templistingTreatementImagesResponseDOS != null && templistingTreatementImagesResponseDOS.size() > 0) {

                                    // The temporary URLs are added unless the list already starts
                                    // with the same first URL, which stops a repeat pass from
                                    // adding them twice.
                                    if (urls.size() <= 0 || !templistingTreatementImagesResponseDOS.get(0).getFileURL().equalsIgnoreCase(urls.get(0))) {
                                        for (int k = 0; k < templistingTreatementImagesResponseDOS.size(); k++) {

                                            urls.add(templistingTreatementImagesResponseDOS.get(k).getFileURL());
                                        }
                                    }
                                }
                                ArrayList<String> responses = dentalList.get(i).getTreatmentImageDOURIs();
                                dentalList.get(i).getTreatmentImageDO();
                                if (responses != null && responses.size() > 0) {

                                    for (int k = 0; k < responses.size(); k++) {

                                        // Stored URLs whose text contains "BFOR" are left out, so
                                        // these images are never counted or shown here.
                                        if (responses.get(k) != null && !responses.get(k).toString().contains("BFOR")) {

                                            urls.add(responses.get(k));
                                        }
                                    }
                                }

                                // The label counts every URL gathered. For example, two temporary
                                // images and one stored one give "View Image(s) (3)". With no
                                // URLs, the label keeps its layout visibility.
                                if (urls.size() > 0) {

                                    tvUploadImageCount.setVisibility(View.VISIBLE);
                                    tvUploadImageCount.setText("View Image(s) (" + urls.size() + ")");
                                    tvUploadImageCount.setTag(R.string.accept, mediaURIs);
                                    tvUploadImageCount.setTag(R.string.app_name, urls);
                                    tvUploadImageCount.setTag(R.string.Address, i);
                                }
                            } else {

                                tvUploadImageCount.setVisibility(View.GONE);
                            }

                            // Follow-up teeth also take the case history's media files whose row
                            // ID equals "" + (i + 1). A file with a null sub doc type, or with
                            // "BFOR", is skipped but still refreshes the label's count.
                            if (dentalList.get(i).isfromFallow() && caseHistory != null && caseHistory.getListPatientCaseMediaFile() != null && caseHistory.getListPatientCaseMediaFile().size() > 0) {
                                // Add the images already uploaded earlier in the case history
                                for (int l = 0; l < caseHistory.getListPatientCaseMediaFile().size(); l++) {

                                    if (caseHistory.getListPatientCaseMediaFile().get(l).getRowID() != null && caseHistory.getListPatientCaseMediaFile().get(l).getRowID().equalsIgnoreCase("" + (i + 1))) {

                                        ArrayList<Response> temp = (ArrayList<Response>) tvUploadImageCount.getTag(R.string.accept);
                                        ArrayList<String> urls = (ArrayList<String>) tvUploadImageCount.getTag(R.string.app_name);
                                        if (temp == null) {

                                            temp = new ArrayList<>();
                                            urls = new ArrayList<>();
                                        }

                                        if (caseHistory.getListPatientCaseMediaFile().get(l).getSubDocType() != null && !caseHistory.getListPatientCaseMediaFile().get(l).getSubDocType().equalsIgnoreCase("BFOR")) {

                                            temp.add(assignValuesCaseHistoryToFileDO(caseHistory.getListPatientCaseMediaFile().get(l)));
                                            urls.add(caseHistory.getListPatientCaseMediaFile().get(l).getFileURL());
                                        }
                                        if (urls.size() > 0) {

                                            tvUploadImageCount.setVisibility(View.VISIBLE);
                                        } else {
                                            tvUploadImageCount.setVisibility(View.GONE);
                                        }
                                        tvUploadImageCount.setText("View Image(s) (" + urls.size() + ")");
                                        tvUploadImageCount.setTag(R.string.accept, temp);
                                        tvUploadImageCount.setTag(R.string.app_name, urls);
                                        tvUploadImageCount.setTag(R.string.Address, i);
                                    }
                                }
                            }


                            // The upload icon points tvTempCount at this header's label and
                            // records its index, then toggles the picker. The later upload result
                            // lands on this header.
                            final int finalI = i;
                            ivUploadImage.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    tvTempCount = tvUploadImageCount;
                                    tvTempCount.setTag(R.string.Address, finalI);
                                    showPhotoGalleryAlertDialog();
                                }
                            });

                            // Opens the full-screen slider at the first URL. With no URLs, the tap
                            // does nothing.
                            tvUploadImageCount.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    ArrayList<Response> responses = (ArrayList<Response>) v.getTag(R.string.accept);
                                    ArrayList<String> responses2 = (ArrayList<String>) v.getTag(R.string.app_name);
                                    int size = responses2 != null ? responses2.size() : 0;
                                    if (size > 0) {
                                        Intent intent = new Intent(getActivity(), FullScreenSlideActivity.class);
                                        intent.putExtra("position", 0);
                                        intent.putStringArrayListExtra("PRESCRIPTIONS_LIST", responses2);
                                        intent.putExtra("patientID", patientInfo.getPatientID());
                                        context.startActivity(intent);
                                    }
                                }
                            });

                            tvAddNewTeethTreatment.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    inflateTreatmentLayout(llAddTreatment, null, null, dentalList.get(finalI).isfromFallow());
                                }
                            });

                            // Stored tooth treatments are passed as the second treatment argument,
                            // so their rows take notes and status but not notes status.
                            if (PatientCaseCondition.getConditionTreatment() != null && PatientCaseCondition.getConditionTreatment().size() != 0) {

                                for (SubConditionTreatment conditionTreatment : PatientCaseCondition.getConditionTreatment()) {

                                    inflateTreatmentLayout(llAddTreatment, null, conditionTreatment, dentalList.get(i).isfromFallow());
                                }
                            } else {

                                tvAddNewTeethTreatment.performClick();
                            }
                            if (dentalList.get(i).isfromFallow()) {

                                tvAddNewTeethTreatment.setVisibility(View.GONE);
                            } else {

                                tvAddNewTeethTreatment.setVisibility(View.VISIBLE);
                            }

                            context.setSpecificTypeFace((ViewGroup) addView, ApplicationConstants.WALSHEIM_MEDIUM);
                            llTooth.addView(addView);
                        }
                    }
                }
            }
        }
    }

    /**
     * Copies a case-history media file into a Response so that follow-up images share the list
     * type used by uploads. A null input gives an empty Response.
     */
    private Response assignValuesCaseHistoryToFileDO(PatientCaseMediaFileDO patientCaseMediaFileDO) {

        Response response = new Response();
        if (patientCaseMediaFileDO != null) {
            response.setDocType(patientCaseMediaFileDO.getDocType());
            response.setCreated(patientCaseMediaFileDO.getCreated());
            response.setFileName(patientCaseMediaFileDO.getFileName());
            response.setFileURL(patientCaseMediaFileDO.getFileURL());
            response.setSubDocType(patientCaseMediaFileDO.getSubDocType());
            response.setMediafileid(patientCaseMediaFileDO.getMediafileid());
            response.setRowID(patientCaseMediaFileDO.getRowID());
        }
        return response;
    }

    /**
     * Reads every tooth header back in view order and builds one treatment per row. Each list is
     * stored on the condition that is both the header's tag and matched by its text. dentalList is
     * then split by the follow-up flag: follow-up entries refill fallowdental and the others go to
     * the host. getData must have run first.
     */
    public void saveDentalData() {

        ArrayList<DentalCasePrescription> dentalCasePrescriptions = new ArrayList<DentalCasePrescription>();

        if (fallowdental != null && fallowdental.size() != 0) {

            fallowdental.clear();
        }
        for (int i = 0; i < llTooth.getChildCount(); i++) {

            View addViewToothHead = llTooth.getChildAt(i);
            TextView tvSelectedTeeth = (TextView) addViewToothHead.findViewById(R.id.tvSelectedTeeth);
            TextView tvToothHead = (TextView) addViewToothHead.findViewById(R.id.tvToothHead);
            LinearLayout llAddTreatment = (LinearLayout) addViewToothHead.findViewById(R.id.llAddTreatment);
            final TextView tvUploadImageCount = (TextView) addViewToothHead.findViewById(R.id.tvUploadImageCount);
            ImageView ivUploadImage = (ImageView) addViewToothHead.findViewById(R.id.ivUploadImage);


            String selectedTeeth = tvSelectedTeeth.getText().toString();
            String toothHead = tvToothHead.getText().toString();
            ArrayList<SubConditionTreatment> conditionTreatmentList = new ArrayList<>();

            for (int j = 0; j < llAddTreatment.getChildCount(); j++) {

                View addTreatmentView = llAddTreatment.getChildAt(j);
                EditText edtTreatment = (EditText) addTreatmentView.findViewById(R.id.edtTreatment);
                EditText edtSelect = (EditText) addTreatmentView.findViewById(R.id.edtSelect);
                EditText edtNotes = (EditText) addTreatmentView.findViewById(R.id.edtNotes);

                // Rows are resolved by their trimmed text. A name picked or shown in this view is
                // in the map; any other text falls to the blank branch.
                if (doctorProcedureRowsHashMap.containsKey(edtTreatment.getText().toString().trim())) {

                    ListDoctorProcedureRows listDoctorProcedureRows = doctorProcedureRowsHashMap.get(edtTreatment.getText().toString().trim());

                    // The procedure ID goes through its string form, so its text must parse as an
                    // int, or this throws NumberFormatException.
                    int conditionID = Integer.parseInt("" + listDoctorProcedureRows.getProcedureID());
                    String conditionDesc = edtTreatment.getText().toString();
                    int treatmentCost = listDoctorProcedureRows.getProcedureCost();
                    String notes = edtNotes.getText().toString();

                    int notesInvisible = edtNotes.getVisibility();


                    String status = edtSelect.getText().toString();
                    int statusCode = 0;
                    // Labels are compared ignoring case, so "in progress" gives 2; a blank or
                    // unknown status gives 0.
                    if (status.equalsIgnoreCase("Completed")) {

                        statusCode = 1;
                    } else if (status.equalsIgnoreCase("In Progress")) {

                        statusCode = 2;
                    } else if (status.equalsIgnoreCase("Advised")) {

                        statusCode = 3;
                    } else if (status.equalsIgnoreCase("Cancel")) {

                        statusCode = 4;
                    } else if (status.equalsIgnoreCase("Accepted")) {

                        statusCode = 5;
                    }
                    // The tooth constructor takes (ID, description, notes, status code, cost,
                    // status), which is a different order from the soft-tissue one in
                    // saveSoftTissuesData.
                    conditionTreatmentList.add(new SubConditionTreatment(conditionID, conditionDesc, notes, statusCode, treatmentCost, status));
                } else {

                    // A row with unknown text is still saved, with ID 0, an empty description,
                    // cost 0 and empty notes; only its status is kept.
                    int conditionID = 0;
                    String conditionDesc = "";
                    int treatmentCost = 0;
                    String notes = "";
                    String status = edtSelect.getText().toString();
                    int statusCode = 0;
                    if (status.equalsIgnoreCase("Completed")) {

                        statusCode = 1;
                    } else if (status.equalsIgnoreCase("In Progress")) {

                        statusCode = 2;
                    } else if (status.equalsIgnoreCase("Advised")) {

                        statusCode = 3;
                    } else if (status.equalsIgnoreCase("Cancel")) {

                        statusCode = 4;
                    } else if (status.equalsIgnoreCase("Accepted")) {

                        statusCode = 5;
                    }
                    conditionTreatmentList.add(new SubConditionTreatment(conditionID, conditionDesc, notes, statusCode, treatmentCost, status));
                }

            }
            for (int l = 0; l < dentalList.size(); l++) {

                DentalCasePrescription dentalCasePrescription = dentalList.get(l);
                for (int j = 0; j < dentalCasePrescription.getListPatientCaseCondition().size(); j++) {

                    PatientCaseConditions patientCaseConditions = dentalCasePrescription.getListPatientCaseCondition().get(j);
                    // Each header carries its own condition as its tag, so only that condition
                    // receives this header's list.
                    if (patientCaseConditions != null && patientCaseConditions.getConditionDesc() != null && patientCaseConditions.getConditionDesc().equalsIgnoreCase(toothHead) && patientCaseConditions == addViewToothHead.getTag()) {

                        patientCaseConditions.setConditionTreatment(conditionTreatmentList);
                    }
                }
            }
        }
        // fallowdental must be non-null when any entry is a follow-up. That holds when a case
        // history was passed, because onCreateView then creates it.
        for (int i = 0; i < dentalList.size(); i++) {

            if (dentalList.get(i).isfromFallow()) {

                fallowdental.add(dentalList.get(i));
            } else {

                dentalCasePrescriptions.add(dentalList.get(i));
            }
        }
        // An empty follow-up list is not passed on. setDentalList receives only the current
        // entries, because getData adds the follow-up entries itself.
        if (!(fallowdental == null) && fallowdental.size() != 0) {

            dentalSummaryReq.setfallowdental(fallowdental);
        }
        dentalSummaryReq.setDentalList(dentalCasePrescriptions);
    }

    /**
     * Works like saveDentalData for soft tissues. Sub-conditions are matched by header text, notes
     * status comes from whether the notes panel is visible, and follow-up entries are then moved
     * out of softTissuesList into faloowSoftissues before both lists go to the host.
     */
    public void saveSoftTissuesData() {

        if (faloowSoftissues != null && faloowSoftissues.size() != 0) {

            faloowSoftissues.clear();
        }
        for (int i = 0; i < llSoftTissues.getChildCount(); i++) {

            View addViewToothHead = llSoftTissues.getChildAt(i);
            TextView tvSelectedTeeth = (TextView) addViewToothHead.findViewById(R.id.tvSelectedTeeth);
            TextView tvToothHead = (TextView) addViewToothHead.findViewById(R.id.tvToothHead);
            LinearLayout llAddTreatment = (LinearLayout) addViewToothHead.findViewById(R.id.llAddTreatment);

            String selectedTeeth = tvSelectedTeeth.getText().toString();
            String toothHead = tvToothHead.getText().toString();
            ArrayList<SubConditionTreatment> conditionTreatmentList = new ArrayList<>();

            for (int j = 0; j < llAddTreatment.getChildCount(); j++) {

                View addTreatmentView = llAddTreatment.getChildAt(j);
                EditText edtTreatment = (EditText) addTreatmentView.findViewById(R.id.edtTreatment);
                EditText edtSelect = (EditText) addTreatmentView.findViewById(R.id.edtSelect);
                EditText edtNotes = (EditText) addTreatmentView.findViewById(R.id.edtNotes);
                FrameLayout flNotes = (FrameLayout) addTreatmentView.findViewById(R.id.flNotes);
                TextView tvUploadImageCount = (TextView) addTreatmentView.findViewById(R.id.tvUploadImageCount);
                ImageView ivUploadImage = (ImageView) addTreatmentView.findViewById(R.id.ivUploadImage);

                ArrayList<String> mediaURIs = new ArrayList<>();
                ArrayList<String> mediaFileIds = new ArrayList<>();

                if (doctorProcedureRowsHashMap.containsKey(edtTreatment.getText().toString().trim())) {

                    ListDoctorProcedureRows listDoctorProcedureRows = doctorProcedureRowsHashMap.get(edtTreatment.getText().toString().trim());

                    int conditionID = Integer.parseInt("" + listDoctorProcedureRows.getProcedureID());
                    String conditionDesc = edtTreatment.getText().toString();
                    int treatmentCost = listDoctorProcedureRows.getProcedureCost();
                    String notes = edtNotes.getText().toString();

                    boolean notesStatus = false;
                    // Notes status records whether the panel was open when saving, not whether the
                    // notes contain text.
                    if (flNotes.getVisibility() == View.VISIBLE) {

                        notesStatus = true;
                    }
                    String status = edtSelect.getText().toString();
                    int statusCode = 0;
                    if (status.equalsIgnoreCase("Completed")) {

                        statusCode = 1;
                    } else if (status.equalsIgnoreCase("In Progress")) {

                        statusCode = 2;
                    } else if (status.equalsIgnoreCase("Advised")) {

                        statusCode = 3;
                    } else if (status.equalsIgnoreCase("Cancel")) {

                        statusCode = 4;
                    } else if (status.equalsIgnoreCase("Accepted")) {

                        statusCode = 5;
                    }

                    // The soft-tissue constructor takes (ID, description, cost, notes, notes
                    // status, status code, status); keep this order when changing either call.
                    SubConditionTreatment subConditionTreatment = new SubConditionTreatment(conditionID, conditionDesc, treatmentCost, notes, notesStatus, statusCode, status);
                    // A matched row is kept only when its text is non-empty, while an unmatched
                    // row below is always kept with blank fields.
                    if (!conditionDesc.isEmpty()) {

                        conditionTreatmentList.add(subConditionTreatment);
                    }
                } else {

                    int conditionID = 0;
                    String conditionDesc = "";
                    int treatmentCost = 0;
                    String notes = "";
                    String status = edtSelect.getText().toString();
                    int statusCode = 0;
                    if (status.equalsIgnoreCase("Completed")) {

                        statusCode = 1;
                    } else if (status.equalsIgnoreCase("In Progress")) {

                        statusCode = 2;
                    } else if (status.equalsIgnoreCase("Advised")) {

                        statusCode = 3;
                    } else if (status.equalsIgnoreCase("Cancel")) {

                        statusCode = 4;
                    } else if (status.equalsIgnoreCase("Accepted")) {

                        statusCode = 5;
                    }
                    boolean notesStatus = false;
                    SubConditionTreatment subConditionTreatment = new SubConditionTreatment(conditionID, conditionDesc, treatmentCost, notes, notesStatus, statusCode, status);

                    conditionTreatmentList.add(subConditionTreatment);
                }
            }
            for (int l = 0; l < softTissuesList.size(); l++) {

                final ArrayList<SubCondition> subConditions = softTissuesList.get(l).getListPatientCaseCondition().get(0).getSubConditions();
                for (int k = 0; subConditions != null && k < subConditions.size(); k++) {

                    // Sub-conditions are matched by description alone, and only the first case
                    // condition of each entry is searched. An entry whose getSubConditions() is
                    // null is skipped, as in inflateSoftTissuesLayout.
                    if (subConditions.get(k).getSubConditionDesc().equalsIgnoreCase(toothHead)) {

                        subConditions.get(k).setSubConditionTreatments(conditionTreatmentList);
                    }
                }
            }
        }
        // After this loop, softTissuesList holds only current entries, so the host receives those,
        // and getData adds the follow-ups back in front.
        for (int i = 0; i < softTissuesList.size(); i++) {

            if (softTissuesList.get(i).isfromFallow()) {

                faloowSoftissues.add(softTissuesList.get(i));
                softTissuesList.remove(i);
                softTissuesList.trimToSize();
                // the next entry has shifted into this index
                i--;
            }
        }
        if (!(faloowSoftissues == null) && faloowSoftissues.size() != 0) {

            dentalSummaryReq.setfallowsoftisss(faloowSoftissues);
        }
        dentalSummaryReq.setSoftTissuesList(softTissuesList);
    }

    /**
     * Tooth data is saved before soft tissues; both need the lists built by getData and the views
     * still attached.
     */
    public void saveData() {

        saveDentalData();
        saveSoftTissuesData();
    }

    /**
     * Needs the view created, since it writes into tvPatientName.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);
        this.patientInfo = patientInfo;
        tvPatientName.setText(patientInfo.getFullName());
    }

    /**
     * Toggles the picker panel, sliding it up to open and down to close.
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
     * Adds the signed amount to the selected-image count, so a negative value lowers it.
     */
    public void incrementOrDecrement(int valueOfIncrementOrDecrement) {

        selected_img_count += valueOfIncrementOrDecrement;
    }

    /**
     * hide image picker tab if its visible
     */
    public void OutsideTouchHandle() {

        // Called before the camera or gallery starts, so the picker is closed when the fragment
        // returns.
        if (llImagePicker.getVisibility() == View.VISIBLE) {

            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    /**
     * Needs tvTempCount set by an upload-icon tap, because the row ID is its recorded index plus
     * one; for example, index 0 uploads as row 1, matching the keys in mapTemporaryFiles. A
     * request without a URI does nothing. The file is sent as image/jpeg together with the
     * patient, doctor and hospital fields of the request.
     */
    private void callServicetoUplodImages(FileUploadRequestDAO fileUploadRequestDAO) {
        fileUploadRequestDAO.setTypeDoc("TRTMNT_IMG");
        fileUploadRequestDAO.setRowID((int) tvTempCount.getTag(R.string.Address) + 1);
        if (fileUploadRequestDAO.getUri() != null) {

            File imgFile = new File(fileUploadRequestDAO.getUri().getPath());
            TypedFile typedFile = new TypedFile("image/jpeg", imgFile);
            showLoader("");
            RestClient.getAPI("https://cdn.example").uploadFile(typedFile, fileUploadRequestDAO.getTypeDoc(), Long.valueOf(fileUploadRequestDAO.getPatientID()), fileUploadRequestDAO.getDoctorIDdoctorID(), fileUploadRequestDAO.getSubTypeDoc(), fileUploadRequestDAO.getRowID(), fileUploadRequestDAO.getDoctorIDdoctorID(), fileUploadRequestDAO.getCrtUSRType(), fileUploadRequestDAO.getHospitalID(), fileUploadRequestDAO.getHospitalCD(), null, new RestCallback<FileUploadResponse>() {
                @Override
                public void failure(RestError restError) {
                    hideLoader();
                    showUploadFailedMessage();
                }

                @Override
                public void success(FileUploadResponse fileUploadResponse, retrofit.client.Response response) {
                    hideLoader();
                    // Only a status of "Success", ignoring case, updates anything. The image is
                    // added both to the label's tags and to the dentalList entry, so a later
                    // getData shows it again through getTreatmentImageDOURIs.
                    if (fileUploadResponse != null) {

                        if (fileUploadResponse.getStatus() != null && fileUploadResponse.getStatus().equalsIgnoreCase("Success")) {

                            ArrayList<Response> temp = (ArrayList<Response>) tvTempCount.getTag(R.string.accept);
                            ArrayList<String> urls = (ArrayList<String>) tvTempCount.getTag(R.string.app_name);
                            if (temp == null) {

                                temp = new ArrayList<>();
                                urls = new ArrayList<>();
                            }
                            // The first image on a header makes its hidden label visible.
                            if (tvTempCount.getVisibility() == View.GONE) {

                                tvTempCount.setVisibility(View.VISIBLE);
                            }

                            temp.add(fileUploadResponse.getResponse());
                            urls.add(fileUploadResponse.getResponse().getFileURL());
                            dentalList.get((int) tvTempCount.getTag(R.string.Address)).getTreatmentImageDO().add(fileUploadResponse);
                            dentalList.get((int) tvTempCount.getTag(R.string.Address)).getTreatmentImageDOURIs().add(fileUploadResponse.getResponse().getFileURL());
                            tvTempCount.setText("View Image(s) (" + urls.size() + ")");

                            tvTempCount.setTag(R.string.accept, temp);
                            tvTempCount.setTag(R.string.app_name, urls);
                        }
                    }
                }
            });
        }
    }

    /**
     * Shows a custom upload-success dialog whose OK button only dismisses it.
     */
    private void showUploadSuccessDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflaterPopUp = getLayoutInflater(Bundle.EMPTY);
        final View dialogView = inflaterPopUp.inflate(R.layout.uploadsuccess_dialog, null);

        dialogBuilder.setView(dialogView);
        context.setSpecificTypeFace((LinearLayout) dialogView, ApplicationConstants.WALSHEIM_MEDIUM);
        final AlertDialog alertDialog = dialogBuilder.create();

        Button btn_ok = (Button) dialogView.findViewById(R.id.btn_ok);
        TextView tv_heading = (TextView) dialogView.findViewById(R.id.tv_heading);
        tv_heading.setTypeface(ApplicationConstants.WALSHEIM_BOLD);

        alertDialog.show();

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
    }

    /**
     * The worker threads call this too, so the toast is posted to the UI thread. A detached
     * fragment shows nothing.
     */
    private void showUploadFailedMessage() {
        final Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Image could not be uploaded. Please try again.", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Compresses at JPEG quality 90 and encodes with Base64.DEFAULT, which inserts line breaks;
     * Base64.decode with the same flag undoes this.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    public boolean checkFilesize(File file) {
        // Example: 5,242,880 bytes, exactly 5 MB, passes, and 5,242,881 bytes fails.
        long fileSizeInBytes = file.length();

        long fileSizeInKB = fileSizeInBytes / 1024;

        long fileSizeInMB = fileSizeInKB / 1024;

        // The limit is compared in bytes, so any file larger than 5 MB is rejected. A missing
        // file has length 0 and passes.
        if (fileSizeInBytes <= 5L * 1024 * 1024) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes to the app's internal files directory, naming the file after the current time in
     * milliseconds. A second call in the same millisecond reuses and overwrites that file.
     */
    public File createFileinSDcard(byte[] imageData) throws IOException {
        File newfile;

        newfile = new File(getActivity().getFilesDir(), System.currentTimeMillis() + ".png");
        newfile.createNewFile();
        // write the bytes in file
        FileOutputStream fos = new FileOutputStream(newfile);
        try {
            fos.write(imageData);
        } finally {
            // Closing in finally releases the stream even when the write throws; the IOException
            // still reaches the caller.
            fos.close();
        }
        return newfile;
    }

    /**
     * Fills the request with the patient, the first doctor, and the first address's hospital ID
     * and code. The login response must hold at least one doctor and one address. The row ID and
     * sub doc type set here are placeholders that showCityDialog and callServicetoUplodImages
     * overwrite before sending.
     */
    private FileUploadRequestDAO callUploadTreatmentPhoto(Uri uriofOriginalImage, File fileofOriginalImage) {

        FileUploadRequestDAO fileUploadRequestDAO = new FileUploadRequestDAO();
        if (patientInfo != null) {

            fileUploadRequestDAO.setPatientID(patientInfo.getPatientID());

        }
        fileUploadRequestDAO.setDoctorIDdoctorID(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        fileUploadRequestDAO.setCrtUSR(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        fileUploadRequestDAO.setCrtUSRType("DOCTOR");

        MyApplication.getIntance();
        fileUploadRequestDAO.setHospitalID("" + doctorloginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());
        fileUploadRequestDAO.setHospitalCD(doctorloginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        fileUploadRequestDAO.setUri(uriofOriginalImage);
        fileUploadRequestDAO.setRowID(0);
        return fileUploadRequestDAO;
    }

    public void showCityDialog(final FileUploadRequestDAO requestDO) {
        // Item 0 maps to "DURING" and item 1 to "FINAL". The dialog preselects item 0, and
        // treatementType and the request start with that value.
        treatementType = "DURING";
        requestDO.setSubTypeDoc(treatementType);
        final String[] cabTypearray = new String[2];
        cabTypearray[0] = "During Treatment";

        cabTypearray[1] = "After Treatment";
        // The dialog cannot be cancelled from outside. Cancel hides the loader and drops the
        // image, and OK starts the upload with the selected type.
        AlertDialog b = new AlertDialog.Builder(getActivity())
                .setTitle("Select Image Type").setCancelable(false)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        hideLoader();
                        dialog.dismiss();

                    }
                })

                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                        if (treatementType == null || treatementType.equalsIgnoreCase("")) {
                            Toast.makeText(getActivity(), "Please choose image type.", Toast.LENGTH_SHORT).show();
                        } else {
                            callServicetoUplodImages(requestDO);
                            dialog.dismiss();
                        }
                    }
                })


                .setSingleChoiceItems(cabTypearray, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {

                            treatementType = "DURING";
                        } else {

                            treatementType = "FINAL";
                        }

                        // Each choice updates the request at once, so OK always sends the last
                        // item tapped.
                        requestDO.setSubTypeDoc(treatementType);
                    }
                }).create();
        b.show();
    }

    /**
     * Nothing is preselected and there are no buttons. Tapping an item sets treatementType, and
     * the slider opens only when that type has URLs; for example, "After Treatment" shows FINAL
     * images. The dialog then closes either way.
     */
    public void showImageTypeSelectionDialog(final ArrayList<Response> listTreatementImgs) {
        final String[] cabTypearray = new String[2];
        cabTypearray[0] = "During Treatment";

        cabTypearray[1] = "After Treatment";
        AlertDialog b = new AlertDialog.Builder(getActivity())
                .setTitle("Select Image Type").setCancelable(false)

                .setSingleChoiceItems(cabTypearray, -1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        if (which == 0) {

                            treatementType = "DURING";
                        } else {

                            treatementType = "FINAL";
                        }
                        ArrayList<String> responses = filterImagesBasedOnCategory(listTreatementImgs, treatementType);
                        int size = responses != null ? responses.size() : 0;
                        if (size > 0) {
                            Intent intent = new Intent(getActivity(), FullScreenSlideActivity.class);
                            intent.putExtra("position", 0);
                            intent.putStringArrayListExtra("PRESCRIPTIONS_LIST", responses);
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                }).create();
        b.show();
    }

    /**
     * Asks for this patient's images with doc type "TRTMNT_IMG" for the first doctor. A failed
     * call is ignored, so mapTemporaryFiles keeps its earlier content.
     */
    private void callGetAllTreatmentImagesDuringConsultation() {
        ListingTreatementImagesRequestDO ltirdo = new ListingTreatementImagesRequestDO();
        if (patientInfo != null) {
            ltirdo.setPatientID(patientInfo.getPatientID());
        }
        ltirdo.setDoctorID(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        ltirdo.setUSRId(((Doctor) doctorloginResponse.getArrdoctors().get(0)).getDoctorID());
        ltirdo.setDocType("TRTMNT_IMG");
        ltirdo.setUSRType("DOCTOR");
        RestClient.getAPI("https://cdn.example").callGetAllTreatmentImagesDuringConsultation(ltirdo, new RestCallback<ListingTreatementImagesResponseDataDO>() {

            @Override
            public void failure(RestError restError) {

            }

            @Override
            public void success(ListingTreatementImagesResponseDataDO listingTreatementImagesResponseDataDO, retrofit.client.Response response) {

                // The response and its temporary-file list must be non-null, or this callback
                // throws.
                TemporaryFiles = listingTreatementImagesResponseDataDO.getTemporaryFiles();
                TemporaryMediaFileIds = getMediaFileIdsFromResponse(listingTreatementImagesResponseDataDO);
                convertArrayListDataToHashMap(listingTreatementImagesResponseDataDO.getTemporaryFiles());
            }

        });
    }

    /**
     * Returns the non-zero media file IDs in response order; duplicates are kept and zeros are
     * dropped.
     */
    private ArrayList<Integer> getMediaFileIdsFromResponse(ListingTreatementImagesResponseDataDO listingTreatementImagesResponseDataDO) {
        ArrayList<Integer> mediaids = new ArrayList<>();
        for (ListingTreatmentImagesResponseDO listingTreatmentImagesResponseDO : listingTreatementImagesResponseDataDO.getTemporaryFiles()) {
            if (listingTreatmentImagesResponseDO.getMediafileid() != 0)
                mediaids.add(listingTreatmentImagesResponseDO.getMediafileid());
        }
        return mediaids;
    }

    /**
     * The map is rebuilt on each call, and each file is appended to the list for its row ID. A row whose only files
     * have sub doc type "BFOR" still gets a key that maps to an empty list. For example, rows "1",
     * "1" and "2" with types DURING, BFOR and FINAL give {"1": [DURING file], "2": [FINAL file]}.
     */
    public void convertArrayListDataToHashMap(ArrayList<ListingTreatmentImagesResponseDO> listingTreatmentImagesResponseDOS) {
        mapTemporaryFiles.clear();

        for (int i = 0; i < listingTreatmentImagesResponseDOS.size(); i++) {

            // HashMap accepts a null row ID as a key, so such files are grouped under null, which
            // inflateDentalLayout never looks up.
            ArrayList<ListingTreatmentImagesResponseDO> temp = mapTemporaryFiles.get(listingTreatmentImagesResponseDOS.get(i).getRowID());

            if (temp == null) {

                temp = new ArrayList<>();
            }
            // A file with a null sub doc type is also left out, like "BFOR", yet its row still
            // gets a key.
            if (listingTreatmentImagesResponseDOS.get(i).getSubDocType() != null && !listingTreatmentImagesResponseDOS.get(i).getSubDocType().equalsIgnoreCase("BFOR")) {
                temp.add(listingTreatmentImagesResponseDOS.get(i));
            }

            mapTemporaryFiles.put(listingTreatmentImagesResponseDOS.get(i).getRowID(), temp);
        }
    }
}
