/*
 * Runs the notes step of a consultation: it shows the patient header, picker-backed rows for visit
 * reasons, diagnosis and analysis, vitals fields, doctor and symptom notes, and lists of uploaded
 * photos and recorded voice notes. Text for a row comes back from a picker activity through
 * onActivityResult and goes into whichever row was tapped last. Photos and recordings are
 * Base64-encoded and sent by callUploadPhoto. Only on success are they added to uploadedPhotoArray
 * or stringVector, which the two inner adapters display and savedata later turns into numbered
 * document maps. savedata gathers everything into a NotesPatientCase and hands it to the host
 * activity, which must implement NotesInterface, Navigateinterface and SummaryInterface.
 */
package hCue.doctorLite.Fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.Musicfiles;
import hCue.doctorLite.DOA.NotesPatientCase;
import hCue.doctorLite.DOA.Vitals;
import hCue.doctorLite.DOA.PatientCaseVitals;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.UploadedPhoto;
import hCue.doctorLite.DOA.UploadfileRequest;
import hCue.doctorLite.DoctorInvestigation;
import hCue.doctorLite.Model.FileDeleteReq;
import hCue.doctorLite.Model.Notes;
import hCue.doctorLite.R;
import hCue.doctorLite.SearchFromTemplate;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.InputFilterMinMax;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.Utility;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.VisitReason;
import hCue.doctorLite.listener.NotesInterface;
import hCue.doctorLite.listener.SummaryInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit.client.Response;

/**
 * The fragment itself is the click listener for the show-more, upload-photo and upload-voice
 * views. The onClick below dispatches on the view id, so any new view registered with this
 * fragment needs its own case there.
 */
public class NotesFragment extends BaseFragment implements VisitReasonInterface, VitalsInterface, PhotosInterface,VoiceInterface, OnClickListener {
    private SummaryInterface SummaryInterface;
	private TextView tvPatientName, tvPatientAge, tvShowmore, tvNext, tvBack, tvJumptosummary;
	private ImageView ivProfilePic, ivClearnotes, ivClearDocnotes, ivEditProfile;
	private LinearLayout llMore, llUploads, llVisitReason, llVoice, llbg, llDiagnosisContainer, llInvestigationContainer;
	private EditText etnote;
	private EditText etDoctornote;

	private NotesInterface notesInterface;
	private Navigateinterface navigateinterface;
	private String visitReason;
	private GridView gvPhotos;
	private TextView tvNoVoiceNotes, tvNoUploads;
	private ListView lvVoiceNotes;
	/**
	 * Request codes passed to startActivityForResult for the camera and gallery pickers.
	 * onActivityResult routes on them together with REQUEST_CODE and the literals 888 and 999, so
	 * all five values must stay distinct.
	 */
	private int REQUEST_CAMERA = 2, REQUEST_GALLERY = 1;
	/**
	 * isShowNoPhotos starts true, so onResume shows the empty-uploads message until a photo upload
	 * succeeds. isMoreVitalsShowing drives the show more/less toggle in onClick.
	 */
	private boolean isMoreVitalsShowing = false, isShowNoPhotos = true, isShowNoVoice = true;
	/**
	 * Remembers which option was chosen in the photo dialog. If a storage permission prompt
	 * interrupts the choice, onRequestPermissionsResult uses this flag to open the matching
	 * picker.
	 */
	private boolean ISCAMERA = true;
	/**
	 * Photos the server has accepted, in display order. The grid adapter reads this list directly,
	 * and savedata numbers the document numbers from 1 in this order.
	 */
	private ArrayList<UploadedPhoto> uploadedPhotoArray;
	private UploadedPhotosAdapter uploadedPhotosAdapter;
	/**
	 * The picker row the user tapped last. onActivityResult writes the returned text into it, so
	 * only one pick can be pending at a time; a second tap before the result arrives redirects the
	 * text.
	 */
	private EditText etCurrentView;
	private EditText edtBpMm, edtBpHg, edtWeight, edtHeight, edtTmp, edtHCF, edtFast, edtPP, edtPulse, edtLipid, edtSerum, edtSugar;
	private EditText etResRate, edtSpO2, edtPEFR;
	private TableLayout tablephotos;
	private TableLayout getTablephotos;
	private Spinner edtBg;
	private ArrayAdapter arrayAdapter;
	private PatientInfo patientInfo;
	private CaseHistory caseHistory;
	/**
	 * Blood group choices for the spinner. The leading empty entry stands for no group; savedata
	 * leaves the group unset when it is selected, and prefill falls back to it when nothing
	 * matches.
	 */
	private List<String> modeofpay;
	private String bloodpressure = "", weight = "", height = "", temparature = "", fasting = "", pulse = "", lipid = "", serum = "", sugar = "",
			bloodgroup = "";
	private int imagescount = 0;
	private static final int REQUEST_CODE = 506;
	private UploadVoiceNotesAdapter uploadVoiceNotesAdapter;
	/**
	 * Voice notes uploaded so far. The voice adapter holds this same list object, so adding or
	 * removing entries here is what the list shows after notifyDataSetChanged.
	 */
	private ArrayList<Musicfiles> stringVector;
	private MediaRecorder myAudioRecorder;
	private String strFilename = "recording";
	private CountDownTimer countDownTimer;
	private long PATIENTID;
	private boolean isFromDental;
	private long caseID;
	/**
	 * The file the current recording writes to. The stop and cancel paths delete it when the
	 * recorder fails to stop.
	 */
	private File instanceRecord;
	Preference preference;
	private int doctor_id;

	/**
	 * Packs the patient id, patient info, case history, dental flag and revisit case id into the
	 * arguments bundle. onCreate reads them back under the same keys, so both sides must change
	 * together.
	 */
	public static NotesFragment getInstance(long pATIENTID, PatientInfo pATIENTINFO, CaseHistory caseHistory, boolean isFromDental,
			long caseID) {
		NotesFragment fragment = new NotesFragment();
		Bundle bundle = new Bundle();
		bundle.putLong("PATIENTID", pATIENTID);
		bundle.putSerializable("PATIENTINFO", pATIENTINFO);
		bundle.putSerializable("CaseHistory", caseHistory);
		bundle.putBoolean("isFromDental", isFromDental);
		bundle.putLong("caseID", caseID);
		fragment.setArguments(bundle);
		return fragment;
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retaining the instance keeps the upload lists and their adapters across configuration
		// changes instead of rebuilding them from the arguments.
		setRetainInstance(true);
		PATIENTID = getArguments().getLong("PATIENTID");
		patientInfo = (PatientInfo) getArguments().getSerializable("PATIENTINFO");
		caseHistory = (CaseHistory) getArguments().getSerializable("CaseHistory");
		// The long stored by getInstance comes back as a boxed Long and is unboxed here. If the
		// key is missing, the cast yields null and unboxing throws NullPointerException.
		caseID = (Long) getArguments().getSerializable("caseID");
		uploadedPhotoArray = new ArrayList<UploadedPhoto>();
		stringVector = new ArrayList<Musicfiles>();
		uploadedPhotosAdapter = new UploadedPhotosAdapter();
		Preference prefs = new Preference(getActivity());
		// Doctor id from preferences, defaulting to 0 when absent. savedata sends it as both the
		// doctor id and the user id, and deletes send it as the user id.
		doctor_id = prefs.getIntFromPreference("DOCTOR_ID", 0);
		// Requires the host activity to implement SummaryInterface; otherwise this cast throws
		// ClassCastException while the fragment is created.
		SummaryInterface = (SummaryInterface) getActivity();
		isFromDental = getArguments().getBoolean("isFromDental");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Frees any MediaPlayer the voice list still holds and stops its seek-bar tick, because
		// players are kept by the adapter rather than by individual rows.
		if (uploadVoiceNotesAdapter != null)
			uploadVoiceNotesAdapter.releasePlayers();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.notes_fragment, container, false);
		context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);

		tvShowmore = (TextView) view.findViewById(R.id.tvShowmore);
		llMore = (LinearLayout) view.findViewById(R.id.llMore);
		llbg = (LinearLayout) view.findViewById(R.id.llbg);
		llVoice = (LinearLayout) view.findViewById(R.id.llVoice);
		llUploads = (LinearLayout) view.findViewById(R.id.llUploads);
		tablephotos = (TableLayout) view.findViewById(R.id.tablephotos);
		gvPhotos = (GridView) view.findViewById(R.id.gvPhotos);

		TextView tvUploadPhotos = (TextView) view.findViewById(R.id.tvUploadPhotos);
		TextView tvUploadVoices = (TextView) view.findViewById(R.id.tvUploadVoices);
		tvNoVoiceNotes = (TextView) view.findViewById(R.id.tvNoVoiceNotes);
		tvNoUploads = (TextView) view.findViewById(R.id.tvNoUploads);
		tvBack = (TextView) view.findViewById(R.id.tvBack);
		tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
		tvNext = (TextView) view.findViewById(R.id.tvNext);
		lvVoiceNotes = (ListView) view.findViewById(R.id.lvVoiceNotes);
		edtBpMm = (EditText) view.findViewById(R.id.edtBpMm);
		edtBpHg = (EditText) view.findViewById(R.id.edtBpHg);
		edtWeight = (EditText) view.findViewById(R.id.edtWeight);
		edtHeight = (EditText) view.findViewById(R.id.edtHeight);
		edtTmp = (EditText) view.findViewById(R.id.edtTmp);
		edtHCF = (EditText) view.findViewById(R.id.edtHCF);
		edtFast = (EditText) view.findViewById(R.id.edtFast);
		edtPP = (EditText) view.findViewById(R.id.edtPP);
		edtPulse = (EditText) view.findViewById(R.id.edtPulse);
		edtLipid = (EditText) view.findViewById(R.id.edtLipid);
		edtSerum = (EditText) view.findViewById(R.id.edtSerum);
		edtSugar = (EditText) view.findViewById(R.id.edtSugar);
		etDoctornote = (EditText) view.findViewById(R.id.etDoctornote);
		etnote = (EditText) view.findViewById(R.id.etnote);
		edtBg = (Spinner) view.findViewById(R.id.edtBg);
		etResRate = (EditText) view.findViewById(R.id.etResRate);
		edtSpO2 = (EditText) view.findViewById(R.id.edtSpO2);
		edtPEFR = (EditText) view.findViewById(R.id.edtPEFR);

		tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
		tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);
		ivProfilePic = (ImageView) view.findViewById(R.id.ivProfilePic);
		ivClearnotes = (ImageView) view.findViewById(R.id.ivClearnotes);
		ivClearDocnotes = (ImageView) view.findViewById(R.id.ivClearDocnotes);
		ivEditProfile = (ImageView) view.findViewById(R.id.ivEditProfile);
		llVisitReason = (LinearLayout) view.findViewById(R.id.llVisitReason);
		llDiagnosisContainer = (LinearLayout) view.findViewById(R.id.llDiagnosisContainer);
		llInvestigationContainer = (LinearLayout) view.findViewById(R.id.llInvestigationContainer);

		tvNext.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		tvBack.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

		context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);

		preference = new Preference(getActivity());

		tvPatientName.setText(patientInfo.getFullName());
		// Any sex value other than 'M' is shown as Female and gets the female avatar below.
		String patientGender = (patientInfo.getSex() == 'M') ? "Male" : "Female";
		// Age is shown as years and months followed by gender. For example, 34 years and 2 months
		// for a male reads "34Y 2M / Male".
		tvPatientAge.setText(patientInfo.getCurrentAge().getYear()+"Y "+patientInfo.getCurrentAge().getMonth()+"M / "+patientGender);
		if(patientInfo.getSex() == 'M')
				ivProfilePic.setBackgroundResource(R.drawable.patient_male);
		else
				ivProfilePic.setBackgroundResource(R.drawable.patient_female);

		modeofpay = new ArrayList<String>();
		modeofpay.add("");
		modeofpay.add("O+");
		modeofpay.add("O-");
		modeofpay.add("A+");
		modeofpay.add("A-");
		modeofpay.add("B+");
		modeofpay.add("B-");
		modeofpay.add("AB+");
		modeofpay.add("AB-");

		// Both clear buttons start hidden. The text watchers at the end of this method show and
		// hide them as the note text changes.
		ivClearDocnotes.setVisibility(View.INVISIBLE);
		ivClearnotes.setVisibility(View.INVISIBLE);

		ivEditProfile.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shows the profile panel inside the host activity. The back-button handler below
				// hides this panel again before it would ever finish the activity.
				getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
				((Consultation) getActivity()).setDatatoEditProfile();
				context.tv_title.setText("UPDATE PATIENT");
			}
		});

		arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.simple_spinner_item, modeofpay);
		arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		edtBg.setAdapter(arrayAdapter);

		// Each of the three containers starts with one empty picker row. Filling a row appends the
		// next one; see addMultipleEditText.
		addMultipleEditText("VisitReason");

		addMultipleEditText("Diagnosis");

		addMultipleEditText("Analysis");

		// Tapping anywhere on the blood group row opens the spinner, not just the spinner itself.
		llbg.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				edtBg.performClick();
			}
		});

		ivClearDocnotes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etDoctornote.setText("");
				ivClearDocnotes.setVisibility(View.INVISIBLE);
			}
		});

		ivClearnotes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etnote.setText("");
				ivClearnotes.setVisibility(View.INVISIBLE);
			}
		});

		// Replaces the host's back action. The first press closes an open profile panel and
		// restores the title; otherwise the activity is finished.
		context.llBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (getActivity().findViewById(R.id.llPatientProfile).getVisibility() == View.VISIBLE) {
					getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.GONE);
					context.tv_title.setText("CONSULTATION");
				} else
					getActivity().finish();
			}
		});

		// Vitals are prefilled only when the earlier case has at least one visit reason, while
		// doctor notes are prefilled whenever they are present. Each vitals field is set only when
		// its stored value is non-null.
		if (caseHistory != null) {
			if (caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getNotes() != null
					&& caseHistory.getPatientCase().getNotes().getVisitRsns() != null
					&& caseHistory.getPatientCase().getNotes().getVisitRsns().size() != 0) {
				if (caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getVitals() != null) {
					if (caseHistory.getPatientCase().getVitals().getBPL() != null)
						edtBpMm.setText(caseHistory.getPatientCase().getVitals().getBPL());
					if (caseHistory.getPatientCase().getVitals().getBPH() != null)
						edtBpHg.setText(caseHistory.getPatientCase().getVitals().getBPH());
					if (caseHistory.getPatientCase().getVitals().getWGT() != null)
						edtWeight.setText(caseHistory.getPatientCase().getVitals().getWGT());
					if (caseHistory.getPatientCase().getVitals().getHGT() != null)
						edtHeight.setText(caseHistory.getPatientCase().getVitals().getHGT());
					if (caseHistory.getPatientCase().getVitals().getHCF() != null)
						edtHCF.setText(caseHistory.getPatientCase().getVitals().getHCF());
					if (caseHistory.getPatientCase().getVitals().getREPRT() != null)
						etResRate.setText(caseHistory.getPatientCase().getVitals().getREPRT());
					if (caseHistory.getPatientCase().getVitals().getSPO2() != null)
						edtSpO2.setText(caseHistory.getPatientCase().getVitals().getSPO2());
					if (caseHistory.getPatientCase().getVitals().getPEFR() != null)
						edtPEFR.setText(caseHistory.getPatientCase().getVitals().getPEFR());
					if (caseHistory.getPatientCase().getVitals().getTMP() != null)
						edtTmp.setText(caseHistory.getPatientCase().getVitals().getTMP());
					if (caseHistory.getPatientCase().getVitals().getSFT() != null)
						edtFast.setText(caseHistory.getPatientCase().getVitals().getSFT());
					if (caseHistory.getPatientCase().getVitals().getSPP() != null)
						edtPP.setText(caseHistory.getPatientCase().getVitals().getSPP());
					if (caseHistory.getPatientCase().getVitals().getPLS() != null)
						edtPulse.setText(caseHistory.getPatientCase().getVitals().getPLS());
					if (caseHistory.getPatientCase().getVitals().getLPP() != null)
						edtLipid.setText(caseHistory.getPatientCase().getVitals().getLPP());
					if (caseHistory.getPatientCase().getVitals().getSCT() != null)
						edtSerum.setText(caseHistory.getPatientCase().getVitals().getSCT());
					if (caseHistory.getPatientCase().getVitals().getSRM() != null)
						edtSugar.setText(caseHistory.getPatientCase().getVitals().getSRM());
					// Selects the spinner entry that matches the stored group, ignoring case. When
					// nothing matches, the selection stays on the empty first entry.
					if (caseHistory.getPatientCase().getVitals().getBLG() != null) {
						for (int i = 0; i < modeofpay.size(); i++) {
							if (modeofpay.get(i).equalsIgnoreCase(caseHistory.getPatientCase().getVitals().getBLG())) {
								edtBg.setSelection(i);
							}
						}
					}
				}
			}
			if (caseHistory.getPatientCase() != null && caseHistory.getPatientCase().getDoctorNotes() != null) {
				etDoctornote.setText(caseHistory.getPatientCase().getDoctorNotes());
			}
		}

		edtTmp.setFilters(new InputFilter[] { new InputFilterMinMax("1", "12") });

		// These casts also require the host to implement Navigateinterface and NotesInterface, or
		// creating the view throws ClassCastException.
		navigateinterface = (Navigateinterface) getActivity();
		notesInterface = (NotesInterface) getActivity();
		// The adapter keeps a reference to stringVector rather than a copy, so callUploadPhoto and
		// callDeleteUploadedPhoto change the list it displays.
		uploadVoiceNotesAdapter = new UploadVoiceNotesAdapter(stringVector);
		tvShowmore.setOnClickListener(this);
		tvUploadPhotos.setOnClickListener(this);
		tvUploadVoices.setOnClickListener(this);

		tvNext.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving runs before navigation, so the host receives a fresh notes request each
				// time Next is pressed. Back and Jump to summary navigate without saving.
				savedata();
				// The dental flow uses different page positions, so each navigation button has one
				// target for the dental flow and another for the rest.
				if (isFromDental)
					navigateinterface.movetoselectedpostion(7);
				else
					navigateinterface.movetoselectedpostion(3);

			}
		});

		tvJumptosummary.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFromDental)
					navigateinterface.movetoselectedpostion(10);
				else
					navigateinterface.movetoselectedpostion(6);
			}
		});

		tvBack.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (isFromDental)
					navigateinterface.movetoselectedpostion(5);
				else
					navigateinterface.movetoselectedpostion(1);

			}
		});

		etDoctornote.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// arg3 is the number of characters this change inserted. Any change that inserts
				// nothing, such as a backspace, hides the clear button even when text remains; any
				// insertion shows it.
				if (arg3 == 0) {
					ivClearDocnotes.setVisibility(View.INVISIBLE);

				} else {
					ivClearDocnotes.setVisibility(View.VISIBLE);
				}

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});

		etnote.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
				// Same rule as the doctor-note watcher, applied to the symptom note and its clear
				// button.
				if (arg3 == 0) {
					ivClearnotes.setVisibility(View.INVISIBLE);
				} else {
					ivClearnotes.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable arg0) {

			}
		});
		return view;
	}

	/**
	 * Inflates one picker row and appends it to the container picked by name, "VisitReason",
	 * "Diagnosis" or "Analysis", ignoring case. Any other name leaves finalView null, and the
	 * final addView then throws. The row's text is never typed; a tap opens a picker activity, and
	 * the row is filled from its result.
	 */
	private void addMultipleEditText(final String container) {

		LinearLayout finalView = null;
		if (container.equalsIgnoreCase("VisitReason"))
			finalView = llVisitReason;
		if (container.equalsIgnoreCase("Diagnosis"))
			finalView = llDiagnosisContainer;
		if (container.equalsIgnoreCase("Analysis"))
			finalView = llInvestigationContainer;

		final View addChildView = LayoutInflater.from(getActivity()).inflate(R.layout.multiple_edittext, null);
		final LinearLayout llClearText = (LinearLayout) addChildView.findViewById(R.id.llClearText);
		final EditText etMultiple = (EditText) addChildView.findViewById(R.id.etMultiple);

		llClearText.setVisibility(View.GONE);
		if (container.equalsIgnoreCase("VisitReason") || container.equalsIgnoreCase("Diagnosis")
				|| container.equalsIgnoreCase("Analysis")) {
			// Rows cannot take focus, so a tap reaches the click listener and opens the picker
			// instead of the keyboard.
			etMultiple.setFocusable(false);
			etMultiple.setFocusableInTouchMode(false);
		}

		if (container.equalsIgnoreCase("VisitReason"))
			etMultiple.setHint("Enter Visit reason");
		else if (container.equalsIgnoreCase("Diagnosis"))
			etMultiple.setHint("Enter Diagnosis Notes");
		else if (container.equalsIgnoreCase("Analysis"))
			etMultiple.setHint("Enter Analysis Notes");

		etMultiple.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the tapped row so that onActivityResult knows where to put the picked
				// text. The row's current text is passed as the "Text" extra, so the picker can
				// start from it.
				etCurrentView = etMultiple;
				if (container.equalsIgnoreCase("VisitReason")) {
					Intent searchdiagnosis = new Intent(getActivity(), VisitReason.class);
					searchdiagnosis.putExtra("Text", etCurrentView.getText().toString());
					// Request codes 888, REQUEST_CODE and 999 select the result branch. Visit
					// reason and analysis read the "Data" extra, while diagnosis reads
					// "SELECTED_DIAGNOSIS" and also requires RESULT_OK.
					startActivityForResult(searchdiagnosis, 888);

				} else if (container.equalsIgnoreCase("Diagnosis")) {
					Intent searchdiagnosis = new Intent(getActivity(), SearchFromTemplate.class);
					searchdiagnosis.putExtra("Text", etCurrentView.getText().toString());
					startActivityForResult(searchdiagnosis, REQUEST_CODE);

				} else if (container.equalsIgnoreCase("Analysis")) {
					Intent searchdiagnosis = new Intent(getActivity(), DoctorInvestigation.class);
					searchdiagnosis.putExtra("Text", etCurrentView.getText().toString());
					startActivityForResult(searchdiagnosis, 999);
				}

			}
		});

		llClearText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				etMultiple.setText("");
			}
		});

		final LinearLayout rowContainer = finalView;
		// Keeps one extra empty row after the last filled one; clearing a row removes it
		etMultiple.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence p1, int p2, int p3, int p4) {
			}

			@Override
			public void onTextChanged(CharSequence text, int p2, int p3, int p4) {

				// p4 counts the inserted characters. For example, a container holds one row and
				// the picker sets it to "Fever": 5 > 0 and this is the only child, so a second
				// empty row is appended. Filling that second row (index 1 of 2) appends a third.
				// Clearing the first row inserts nothing, and with 3 children it is removed.
				if (p4 > 0) {
					llClearText.setVisibility(View.VISIBLE);
					if (rowContainer.getChildCount() == 1) {
						addMultipleEditText(container);
					} else {
						if ((rowContainer.getChildCount() - 1) == rowContainer.indexOfChild(addChildView)) {
							addMultipleEditText(container);
						}
					}
				} else {
					// The last remaining row is never removed, so each container always keeps at
					// least one row to tap.
					if (rowContainer.getChildCount() > 1)
						rowContainer.removeView(addChildView);
				}
			}

			@Override
			public void afterTextChanged(Editable p1) {
			}
		});
		// The row is attached only after its listeners are set. rowContainer is this same layout,
		// captured as final for use inside the watcher.
		finalView.addView(addChildView);
	}

	/**
	 * Builds a NotesPatientCase from the screen and passes it to the host through
	 * notesInterface.NotesRequest; this method itself sends nothing to the server. Rows are kept
	 * with their text as entered, untrimmed.
	 */
	public void savedata() {

		NotesPatientCase notesPatientCase = new NotesPatientCase();
		Notes notes = new Notes();

		final ArrayList<String> visitReasons = new ArrayList<String>();
		for (int i = 0; i < llVisitReason.getChildCount(); i++) {
			EditText etVisitReason = (EditText) llVisitReason.getChildAt(i).findViewById(R.id.etMultiple);
			// Blank and whitespace-only rows, including the trailing empty row every container
			// keeps, are left out of the list.
			if (etVisitReason.getText().toString() != null && etVisitReason.getText().toString().trim().length() != 0) {
				visitReasons.add(etVisitReason.getText().toString());
			}
		}

		final ArrayList<String> Diagnosis = new ArrayList<String>();
		for (int i = 0; i < llDiagnosisContainer.getChildCount(); i++) {
			EditText etDiagnosis = (EditText) llDiagnosisContainer.getChildAt(i).findViewById(R.id.etMultiple);
			if (etDiagnosis.getText().toString() != null && etDiagnosis.getText().toString().trim().length() != 0) {
				Diagnosis.add(etDiagnosis.getText().toString());
			}
		}

		final ArrayList<String> investigation = new ArrayList<String>();
		for (int i = 0; i < llInvestigationContainer.getChildCount(); i++) {
			EditText etInvestigation = (EditText) llInvestigationContainer.getChildAt(i).findViewById(R.id.etMultiple);
			if (etInvestigation.getText().toString() != null && etInvestigation.getText().toString().trim().length() != 0) {
				investigation.add(etInvestigation.getText().toString());
			}
		}

		notes.setVisitRsns(visitReasons);
		notes.setDiagnostic(Diagnosis);
		notes.setInvestigation(investigation);

		PatientCaseVitals PatientCaseVitals = new PatientCaseVitals();
		Vitals vitals = new Vitals();

		// Each vital is set only when its field is non-empty, so blank fields leave the Vitals
		// object untouched. Values are passed on as the typed strings, without parsing.
		if (edtBpHg.getText().toString() != null && !edtBpHg.getText().toString().isEmpty()) {
			vitals.setBPH(edtBpHg.getText().toString());
		}
		if (edtBpMm.getText().toString() != null && !edtBpMm.getText().toString().isEmpty()) {
			vitals.setBPL(edtBpMm.getText().toString());
		}
		if (edtWeight.getText().toString() != null && !edtWeight.getText().toString().isEmpty()) {
			vitals.setWGT(edtWeight.getText().toString());
		}
		if (edtHeight.getText().toString() != null && !edtHeight.getText().toString().isEmpty()) {
			vitals.setHGT(edtHeight.getText().toString());
		}
		if (edtHCF.getText().toString() != null && !edtHCF.getText().toString().isEmpty()) {
			vitals.setHCF(edtHCF.getText().toString());
		}
		if (etResRate.getText().toString() != null && !etResRate.getText().toString().isEmpty()) {
			vitals.setREPRT(etResRate.getText().toString());
		}
		if (edtSpO2.getText().toString() != null && !edtSpO2.getText().toString().isEmpty()) {
			vitals.setSPO2(edtSpO2.getText().toString());
		}
		if (edtPEFR.getText().toString() != null && !edtPEFR.getText().toString().isEmpty()) {
			vitals.setPEFR(edtPEFR.getText().toString());
		}
		if (edtTmp.getText().toString() != null && !edtTmp.getText().toString().isEmpty()) {
			vitals.setTMP(edtTmp.getText().toString());
		}
		if (edtFast.getText().toString() != null && !edtFast.getText().toString().isEmpty()) {
			vitals.setSFT(edtFast.getText().toString());
		}
		if (edtPP.getText().toString() != null && !edtPP.getText().toString().isEmpty()) {
			vitals.setSPP(edtPP.getText().toString());
		}
		if (edtPulse.getText().toString() != null && !edtPulse.getText().toString().isEmpty()) {
			vitals.setPLS(edtPulse.getText().toString());
		}
		if (edtLipid.getText().toString() != null && !edtLipid.getText().toString().isEmpty()) {
			vitals.setLPP(edtLipid.getText().toString());
		}
		if (edtSerum.getText().toString() != null && !edtSerum.getText().toString().isEmpty()) {
			vitals.setSCT(edtSerum.getText().toString());
		}
		if (edtSugar.getText().toString() != null && !edtSugar.getText().toString().isEmpty()) {
			vitals.setSRM(edtSugar.getText().toString());
		}
		// The empty first spinner entry leaves the blood group unset. Any other selection is sent
		// as its label, such as "AB+".
		if (edtBg.getSelectedItem().toString() != null && !edtBg.getSelectedItem().toString().isEmpty()) {
			vitals.setBLG(edtBg.getSelectedItem().toString());
		}

		PatientCaseVitals.setVitals(vitals);
		notesPatientCase.setPatientCaseVitals(PatientCaseVitals);
		notesPatientCase.setAppointmentID(patientInfo.getAppointmentID());
		notesPatientCase.setPatientID(patientInfo.getPatientID());
		notesPatientCase.setDoctorID(doctor_id);
		notesPatientCase.setUSRType("DOCTOR");
		notesPatientCase.setUSRId(doctor_id);

		notesPatientCase.setNotes(notes);
		// Both maps key 1-based positions to server document numbers in list order. For example,
		// photos with document numbers X and Y give {1: X, 2: Y}; voice notes are numbered the
		// same way from stringVector.
		LinkedHashMap<Integer, String> voice = new LinkedHashMap<Integer, String>();
		LinkedHashMap<Integer, String> caseDoc = new LinkedHashMap<Integer, String>();

		if (uploadedPhotoArray != null && uploadedPhotoArray.size() != 0)
			for (int i = 0; i < uploadedPhotoArray.size(); i++) {
				caseDoc.put(i + 1, uploadedPhotoArray.get(i).getDocumentnumber().toString());
			}

		if (stringVector != null && stringVector.size() != 0)
			for (int i = 0; i < stringVector.size(); i++) {
				voice.put(i + 1, stringVector.get(i).getDocnumber().toString());
			}

		notesPatientCase.setUploadedPhotos(uploadedPhotoArray);
		notesPatientCase.setMusicfiles(stringVector);
		notesPatientCase.setVoiceDocuments(voice);
		notesPatientCase.setCaseDocuments(caseDoc);
		// A caseID of 0 means there is no earlier case, so the revisit case id is set only for a
		// revisit.
		if (caseID != 0)
			notesPatientCase.setReVisitPatientCaseID(caseID);
		if (etDoctornote.getText().toString() != null && !etDoctornote.getText().toString().isEmpty()) {
			notesPatientCase.setDoctorNotes(etDoctornote.getText().toString());
		}
		if (etnote.getText().toString() != null && !etnote.getText().toString().isEmpty()) {
			notesPatientCase.setSymptomNotes(etnote.getText().toString());
		}

		notesInterface.NotesRequest(notesPatientCase);
	}

	@Override
	public void setupListeners() {

	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reapplies the empty-photos state and reattaches both adapters. The voice
		// list height is recomputed with the same helper that runs after every voice add and
		// delete.
		showorhideNoPhotos(isShowNoPhotos);
		gvPhotos.setAdapter(uploadedPhotosAdapter);
		lvVoiceNotes.setAdapter(uploadVoiceNotesAdapter);
		Utils.setListViewHeightBasedOnChildren(lvVoiceNotes);
	}

	@Override
	public void setVisitReason(String visitReason) {
		this.visitReason = visitReason;
	}

	@Override
	public String getVisitReason() {
		return visitReason;
	}

	@Override
	public void showMoreVitals() {
		// Sets the flag first so the next tap on show more, dispatched through onClick, calls
		// hideMoreVitals.
		isMoreVitalsShowing = true;
		llMore.setVisibility(View.VISIBLE);
		tvShowmore.setText("Show less");

	}

	@Override
	public void hideMoreVitals() {
		isMoreVitalsShowing = false;
		llMore.setVisibility(View.GONE);
		tvShowmore.setText("Show more");
	}

	@Override
	public void onClick(View v) {
		// Dispatches the three views that registered this fragment as their click listener; any
		// other id is ignored.
		switch (v.getId()) {
		case R.id.tvShowmore:
			if (!isMoreVitalsShowing)
				showMoreVitals();
			else
				hideMoreVitals();

			break;

		case R.id.tvUploadPhotos:
			showCameraGalleryDialog();
			break;
		case R.id.tvUploadVoices:
			showVoicePopup();

			break;
		default:
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			// getExtras is dereferenced directly here, so a RESULT_OK result carrying no extras at
			// all would throw.
			if (data.getExtras().containsKey("SELECTED_DIAGNOSIS")) {
				etCurrentView.setText(data.getStringExtra("SELECTED_DIAGNOSIS"));
			}
		} else if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
			// The camera returns only a thumbnail bitmap in the "data" extra. It is
			// JPEG-compressed at quality 90 and Base64-encoded, then decoded back to bytes and
			// written to app storage. That file is used for the size check and to build the grid
			// Drawable.
			if (data != null && data.getExtras() != null) {
				context.showLoader("");
				// Decoding and writing the file run off the main thread. Any
				// exception hides the loader and drops that photo.
				Thread thread = new Thread(new Runnable() {
					public void run() {

						try {
							Bitmap photo = (Bitmap) data.getExtras().get("data");

							final String strImage = getStringImage(photo);
							byte[] convertedByte = Base64.decode(strImage, Base64.DEFAULT);
							final File uploadFile = createFileinSDcard(convertedByte);
							final Drawable drawable = BitmapDrawable.createFromPath(uploadFile.getAbsolutePath());

							imagescount = imagescount + 1;

							context.runOnUiThread(new Runnable() {
								public void run() {
									// The size check and upload run back on the UI thread because
									// they touch views and start the request. Each failure path
									// hides the loader shown above, and on success
									// callUploadPhoto's callbacks hide it.
									if (checkFilesize(uploadFile)) {
										if (Connectivity.isConnected(getActivity()))
											callUploadPhoto(strImage, drawable, true, "");
										else {
											context.hideLoader();
											context.ShowAlertDialog("Whoops!",
													"No Internet connection found. Check your connection or try again.",
													R.drawable.no_internet);
										}
									} else {
										context.hideLoader();
										context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
									}
								}
							});
						} catch (Exception e) {
							context.hideLoader();
							e.printStackTrace();
						}
					}
				});
				thread.start();
			}

		} else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && null != data) {
			// The chosen content Uri is read twice: once as a stream for the Drawable shown in the
			// grid, and once as a Bitmap that is re-encoded to JPEG at quality 90 for upload. The
			// 5 MiB test applies to the re-encoded bytes, not the original file, and errors are
			// only logged.
			Uri selectedImageUri = data.getData();
			File f = new File(Environment.getExternalStorageDirectory() + selectedImageUri.getPath());

			File file = new File(selectedImageUri.getPath());
			try {

				InputStream is = getActivity().getContentResolver().openInputStream(selectedImageUri);
				Drawable drawable = BitmapDrawable.createFromStream(is, selectedImageUri.toString());
				is.close();
				Bitmap bm = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), selectedImageUri);

				String strImage = getStringImage(bm);
				byte[] imageval = Base64.decode(strImage, Base64.DEFAULT);

				if (checkFileLong(imageval.length)) {
					if (Connectivity.isConnected(getActivity()))
						callUploadPhoto(strImage, drawable, true, "");
					else
						context.ShowAlertDialog("Whoops!",
								"No Internet connection found. Check your connection or try again.",
								R.drawable.no_internet);
				} else {
					context.hideLoader();
					context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
				}

				Log.d("Picture Path", strImage);
			} catch (Exception e) {
				Log.e("Path Error", e.toString());
			}

		} else if (requestCode == 888 && data != null) {

			// Visit reason results (888) and analysis results (999) are applied whatever the
			// resultCode, as long as data is non-null and carries a "Data" extra.
			if (data.hasExtra("Data")) {
				etCurrentView.setText(data.getStringExtra("Data"));
			}

		} else if (requestCode == 999 && data != null) {
			if (data.hasExtra("Data")) {
				etCurrentView.setText(data.getStringExtra("Data"));
			}
		}
	}

	/**
	 * Accepts files of at most 5 MiB: 5,242,880 bytes passes, while 5,242,881 bytes is rejected.
	 */
	private boolean checkFilesize(File uploadFile) {
		long size = uploadFile.length();
		if (size <= 5L * 1024 * 1024) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * This is the same 5 MiB test as checkFilesize, applied to a byte count passed in
	 * directly.
	 */
	private boolean checkFileLong(long length)
	    {
			long size = length;
			if (size <= 5L * 1024 * 1024) {
				return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Writes the bytes to a new file in the activity's private files directory, named from the
	 * current time in milliseconds. Two calls within the same millisecond would write to the same
	 * file.
	 */
	private File createFileinSDcard(byte[] data) throws IOException {
		File f = new File(context.getFilesDir(), System.currentTimeMillis() + ".png");
		f.createNewFile();
		FileOutputStream fo = new FileOutputStream(f);
		fo.write(data);
		fo.close();

		return f;
	}

	/**
	 * Compresses to JPEG at quality 90 and returns Base64 text with DEFAULT flags, which include
	 * line breaks. Callers decode it with the same flags to recover the raw bytes for size checks,
	 * and the text itself is the upload payload.
	 */
	public String getStringImage(Bitmap bmp) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
		byte[] imageBytes = baos.toByteArray();
		String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
		return encodedImage;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

		// A granted storage request opens the camera or the gallery according to ISCAMERA. A
		// granted audio request and request code 789 take no action here.
		switch (requestCode) {
			case Utility.MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					if (ISCAMERA)
						cameraIntent();
					else
						galleryIntent();
				}
				break;
			case Utility.MY_PERMISSIONS_REQUEST_RECORD_AUDIO:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

				}
				break;
			case 789:
				break;
		}
	}

	@Override
	public void showCameraGalleryDialog() {
		final CharSequence[] items = { "Take Photo", "Choose from Gallery", "Cancel" };
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Add Photo!");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// When this check returns false, no picker opens from this tap;
				// onRequestPermissionsResult opens it later if the storage request is granted.
				// ISCAMERA is still set below, so that callback picks the right option.
				boolean result = Utility.checkPermission(getActivity(), true);

				// Options are matched by their label text, so renaming an item in the list above
				// needs the same change here.
				if (items[item].equals("Take Photo")) {
					ISCAMERA = true;
					if (result)
						cameraIntent();

				} else if (items[item].equals("Choose from Gallery")) {
					ISCAMERA = false;
					if (result)
						galleryIntent();

				} else if (items[item].equals("Cancel")) {
					dialog.dismiss();
				}
			}
		});
		builder.show();
	}

	private void cameraIntent() {
		// No output Uri is supplied, so the camera app returns only a thumbnail bitmap in the
		// result's "data" extra, which the REQUEST_CAMERA branch reads.
		Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
		startActivityForResult(intent, REQUEST_CAMERA);

	}

	private void galleryIntent() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);

		startActivityForResult(intent, REQUEST_GALLERY);

	}

	@Override
	public void onPause() {
		super.onPause();
		Log.e("from", "Notes");
	}

	/**
	 * Grid adapter over uploadedPhotoArray. Each cell inflates a fresh view, ignoring convertView.
	 * Its close button asks the server to delete that photo, and the photo is removed locally only
	 * when the delete succeeds.
	 */
	class UploadedPhotosAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return uploadedPhotoArray.size();
		}

		@Override
		public Object getItem(int position) {
			return uploadedPhotoArray.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.uploadedphotoview, null);
			ImageView ivPhoto = (ImageView) rowView.findViewById(R.id.ivphoto);
			ImageView ivClose = (ImageView) rowView.findViewById(R.id.ivClose);

			ivPhoto.setImageDrawable(uploadedPhotoArray.get(position).getBitmapDrawable());
			// Sizes every thumbnail to the intrinsic size of the upload_pic drawable, so all cells
			// match whatever the photo's own size.
			setLayoutParams(ivPhoto, R.drawable.upload_pic);
			ivClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The position captured when the cell was bound is sent with the delete.
					// Because the grid is refreshed after each removal, later positions are
					// rebound.
					if (Connectivity.isConnected(getActivity()))
						callDeleteUploadedPhoto(uploadedPhotoArray.get(position).getDocumentnumber(), position, true);
					else
						context.ShowAlertDialog("Whoops!",
								"No Internet connection found. Check your connection or try again.",
								R.drawable.no_internet);
				}
			});
			return rowView;
		}
	}

	/**
	 * Voice-note list adapter. One MediaPlayer per note is kept in players, created on the first
	 * play and released on completion or by releasePlayers. selectedview marks the row started
	 * fresh most recently; while it is set, the other rows can only resume from a pause.
	 */
	class UploadVoiceNotesAdapter extends BaseAdapter {

		ArrayList<Musicfiles> stringVector;

		View selectedview;

		public UploadVoiceNotesAdapter(ArrayList<Musicfiles> stringVector) {
			this.stringVector = stringVector;
		}

		@Override
		public int getCount() {
			return stringVector.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		private Handler durationHandler = new Handler();

		/**
		 * IdentityHashMap keys by reference, so two Musicfiles with equal contents still get
		 * separate players.
		 */
		private final IdentityHashMap<Musicfiles, MediaPlayer> players = new IdentityHashMap<Musicfiles, MediaPlayer>();

		/**
		 * onDestroy calls this because players hold native media resources and the tick runnable
		 * would otherwise keep reposting itself.
		 */
		private void releasePlayers() {
			durationHandler.removeCallbacks(updateSeekBarTime);
			for (MediaPlayer player : players.values())
				player.release();
			players.clear();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final View rowView = LayoutInflater.from(getActivity()).inflate(R.layout.voice_notes_cell, null);
			final ImageView ivPlay = (ImageView) rowView.findViewById(R.id.ivPlay);
			final ImageView ivPause = (ImageView) rowView.findViewById(R.id.ivPause);
			final SeekBar sbPlay = (SeekBar) rowView.findViewById(R.id.sbPlay);
			final TextView tvTimerCount = (TextView) rowView.findViewById(R.id.tvTimerCount);
			final LinearLayout llDelete = (LinearLayout) rowView.findViewById(R.id.llDelete);

			// A fresh array per bound row, sized to the list, that only ever uses index position.
			// It lets the listeners below swap in a new player, and a player created earlier is
			// looked up again from players.
			final MediaPlayer[] mediaPlayers = new MediaPlayer[stringVector.size()];
			mediaPlayers[position] = players.get(stringVector.get(position));

			ivPlay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// While no fresh playback is running, a paused note resumes from its saved
					// offset and any other note starts a new player from the beginning. Once a row
					// is playing, only paused notes can be resumed.
					if (selectedview == null) {
						if (stringVector.get(position).ispause()) {
							stringVector.get(position).stop = false;

							mediaPlayers[position].seekTo(stringVector.get(position).getLength());
							sbPlay.setProgress(stringVector.get(position).getLength());

							mediaPlayers[position].start();

							stringVector.get(position).setIspause(false);

							ivPlay.setVisibility(View.GONE);
							ivPause.setVisibility(View.VISIBLE);
						} else {
							ivPlay.setVisibility(View.GONE);
							ivPause.setVisibility(View.VISIBLE);
							selectedview = rowView;
							mediaPlayers[position] = MediaPlayer.create(getActivity(), Uri.parse(stringVector.get(position).getFilename()));
							players.put(stringVector.get(position), mediaPlayers[position]);

							// The duration in milliseconds becomes the seek bar maximum; a 75,000
							// ms note gives a maximum of 75000.
							stringVector.get(position).finalTime = mediaPlayers[position].getDuration();
							stringVector.get(position).stop = false;
							mediaPlayers[position].start();
							stringVector.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();
							sbPlay.setProgress(stringVector.get(position).timeElapsed);
							sbPlay.setMax(stringVector.get(position).finalTime);

							// Ticks once a second. Remaining time is finalTime minus elapsed:
							// 75,000 - 10,000 = 65,000 ms gives 1 minute and 65 - 60 = 5 seconds,
							// shown as "01:05". The tick reposts itself until stop is set. It
							// lives in the shared field updateSeekBarTime, so only the most
							// recently started tick can be removed.
							updateSeekBarTime = new Runnable() {
								public void run() {
									stringVector.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();
									sbPlay.setProgress(stringVector.get(position).timeElapsed);
									stringVector.get(position).timeRemaining = stringVector.get(position).finalTime - stringVector.get(position).timeElapsed;
									tvTimerCount.setText(String.format("%02d:%02d",
											TimeUnit.MILLISECONDS.toMinutes((long) (stringVector.get(position).timeRemaining)),
											TimeUnit.MILLISECONDS.toSeconds((long) (stringVector.get(position).timeRemaining))
													- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (stringVector.get(position).timeRemaining)))));
									Log.e("time", (TimeUnit.MILLISECONDS.toSeconds((long) (stringVector.get(position).timeRemaining))
											- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) (stringVector.get(position).timeRemaining))))
											+ "");
									if (!stringVector.get(position).stop)
										durationHandler.postDelayed(this, 1000);

								}
							};

							durationHandler.postDelayed(updateSeekBarTime, 1000);

							sbPlay.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

								@Override
								public void onStopTrackingTouch(SeekBar seekBar) {

								}

								@Override
								public void onStartTrackingTouch(SeekBar seekBar) {

								}

								@Override
								public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
									// Only user drags seek the player; the once-a-second
									// setProgress from the tick does not.
									if (fromUser && mediaPlayers[position] != null) {
										mediaPlayers[position].seekTo(progress);
										stringVector.get(position).timeElapsed = mediaPlayers[position].getCurrentPosition();
									}
									seekBar.setProgress(progress);
								}
							});

							// Completion resets the row's controls, stops, releases and forgets
							// the player, and clears selectedview so another note can start fresh.
							// It also cancels the tick and redraws the list.
							mediaPlayers[position].setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									stringVector.get(position).stop = true;
									ivPlay.setVisibility(View.VISIBLE);
									ivPause.setVisibility(View.GONE);
									sbPlay.setProgress(0);
									selectedview = null;
									mp.stop();
									mp.release();
									players.values().remove(mp);
									mediaPlayers[position] = null;
									durationHandler.removeCallbacks(updateSeekBarTime);
									tvTimerCount.setText("00:00");
									refreshListView();
								}
							});
						}
					} else {
						if (stringVector.get(position).ispause()) {
							stringVector.get(position).stop = false;

							mediaPlayers[position].seekTo(stringVector.get(position).getLength());
							sbPlay.setProgress(stringVector.get(position).getLength());

							mediaPlayers[position].start();
							stringVector.get(position).setIspause(false);

							ivPlay.setVisibility(View.GONE);
							ivPause.setVisibility(View.VISIBLE);
						}
					}

				}
			});

			ivPause.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Stores the pause offset in the note so that a later Play seeks back to it.
					// The player stays in players for that resume.
					mediaPlayers[position].pause();
					int stop = mediaPlayers[position].getCurrentPosition();
					stringVector.get(position).setIspause(true);
					stringVector.get(position).setLength(stop);
					ivPlay.setVisibility(View.VISIBLE);
					ivPause.setVisibility(View.GONE);
				}
			});

			llDelete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Voice deletion reuses callDeleteUploadedPhoto with isfromImage false, which
					// switches the upload type and the list it edits.
					if (Connectivity.isConnected(getActivity()))
						callDeleteUploadedPhoto(stringVector.get(position).getDocnumber(), position, false);
					else
						context.ShowAlertDialog("Whoops!",
								"No Internet connection found. Check your connection or try again.",
								R.drawable.no_internet);
				}
			});

			return rowView;
		}

		private void refreshListView() {
			notifyDataSetChanged();
		}

	}

	/**
	 * Sends a Base64 payload of type "CaseDocument" or "voiceDocument" for PATIENTID. On success
	 * the document number returned by the server is attached to a new photo or voice entry and the
	 * matching list is refreshed. On failure a voice recording's local file is deleted and a photo
	 * is dropped. The loader is shown here and hidden in both callbacks.
	 */
	@Override
	public void callUploadPhoto(String image, final Drawable drawable, final boolean isfromImage, final String audiofile) {
		context.showLoader("");

		UploadfileRequest uploadfileRequest = new UploadfileRequest();
		if (isfromImage) {
			uploadfileRequest.setUpLoadType("CaseDocument");
		} else
			uploadfileRequest.setUpLoadType("voiceDocument");

		uploadfileRequest.setImageStr(image);
		uploadfileRequest.setPatientID(PATIENTID);

		// Uploads and deletes both go through the same files endpoint; only the request type and
		// the method called differ.
		RestClient.getAPI("https://files.example").uploadFile(uploadfileRequest, new RestCallback<String>() {

			@Override
			public void failure(RestError restError) {
				context.hideLoader();
				if (!isfromImage) {
					File f2 = new File(audiofile);
					boolean deleted = f2.delete();
					Log.e("audiodeleted", deleted + "");
				}
			}

			@Override
			public void success(String documentNum, Response arg1) {
				context.hideLoader();

				if (isfromImage) {
					isShowNoPhotos = false;
					UploadedPhoto uploadedPhoto = new UploadedPhoto();
					uploadedPhoto.setBitmapDrawable(drawable);
					uploadedPhoto.setDocumentnumber(documentNum);
					showorhideNoPhotos(false);
					handleUploadedPhoto(uploadedPhoto);
				} else {
					Musicfiles musicfiles = new Musicfiles();
					musicfiles.setFilename(audiofile);
					musicfiles.setDocnumber(documentNum);
					musicfiles.setIspause(false);
					// A new note starts unpaused at offset 0, so the first Play creates a player
					// instead of resuming one.
					musicfiles.setLength(0);
					stringVector.add(musicfiles);
					tvNoVoiceNotes.setVisibility(View.GONE);
					llVoice.setVisibility(View.VISIBLE);
					uploadVoiceNotesAdapter.refreshListView();
					Utils.setListViewHeightBasedOnChildren(lvVoiceNotes);
				}
			}
		});
	}

	@Override
	public void showorhideNoPhotos(boolean showit) {
		// true shows the empty-uploads message and hides the photo area; false does the reverse.
		// The message view is looked up through the activity each time.
		if (showit) {
			getActivity().findViewById(R.id.tvNoUploads).setVisibility(View.VISIBLE);
			llUploads.setVisibility(View.GONE);
		} else {
			getActivity().findViewById(R.id.tvNoUploads).setVisibility(View.GONE);
			llUploads.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void handleUploadedPhoto(UploadedPhoto uploadedPhoto) {
		// Appends to the list the grid adapter reads, then notifies it so the new thumbnail
		// appears at the end.
		uploadedPhotoArray.add(uploadedPhoto);
		uploadedPhotosAdapter.notifyDataSetChanged();
		tvNoUploads.setVisibility(View.GONE);
		llUploads.setVisibility(View.VISIBLE);
	}

	@Override
	public void callDeleteUploadedPhoto(String documentNum, final int position, final boolean isfromImage) {
		context.showLoader("");
		FileDeleteReq fileDeleteReq = new FileDeleteReq();
		fileDeleteReq.setDocumentNumber(documentNum);
		fileDeleteReq.setUSRId(doctor_id);
		fileDeleteReq.setPatientID(PATIENTID);
		if (isfromImage) {
			fileDeleteReq.setUpLoadType("CaseDocument");
		} else
			fileDeleteReq.setUpLoadType("voiceDocument");

		RestClient.getAPI("https://files.example").deleteFile(fileDeleteReq, new RestCallback<String>() {
			@Override
			public void failure(RestError restError) {
				context.hideLoader();
			}

			@Override
			public void success(String arg0, Response arg1) {
				context.hideLoader();
				if (isfromImage) {
					uploadedPhotoArray.remove(position);
					uploadedPhotosAdapter.notifyDataSetChanged();
					// When the last photo is removed, the grid is hidden and the empty message
					// returns; the voice branch does the same for its own views.
					if (uploadedPhotoArray.size() == 0) {
						tvNoUploads.setVisibility(View.VISIBLE);
						llUploads.setVisibility(View.GONE);

					}
				} else {
					stringVector.remove(position);
					uploadVoiceNotesAdapter.notifyDataSetChanged();
					if (stringVector.size() == 0) {
						tvNoVoiceNotes.setVisibility(View.VISIBLE);
						llVoice.setVisibility(View.GONE);

					}
					Utils.setListViewHeightBasedOnChildren(lvVoiceNotes);
				}
			}
		});

	}

	@Override
	public void showVoicePopup() {
		// Opens the recording dialog only when this check returns true; otherwise nothing happens
		// on this tap.
		boolean result = Utility.checkPermission(getActivity(), false);

		if (result) {
			final Dialog dialog = new Dialog(getActivity());
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.voice_record_popup);
			dialog.setCanceledOnTouchOutside(true);
			// Cancelling, by tapping outside or pressing back, stops the timer and releases any
			// running recorder. MediaRecorder.stop throws RuntimeException when no valid audio was
			// captured; in that case the partial file is deleted.
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface d) {
					customHandler.removeCallbacks(updateTimerThread);
					if (myAudioRecorder != null) {
						try {
							myAudioRecorder.stop();
						} catch (RuntimeException e) {
							instanceRecord.delete();
						} finally {
							myAudioRecorder.release();
							myAudioRecorder = null;
						}
					}
				}
			});
			dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			final FrameLayout llDismiss = (FrameLayout) dialog.findViewById(R.id.llDismiss);
			tvTimer = (TextView) dialog.findViewById(R.id.tvTimer);
			final TextView tvRecord = (TextView) dialog.findViewById(R.id.tvRecord);
			final TextView tvStop = (TextView) dialog.findViewById(R.id.tvStop);
			final TextView tvSave = (TextView) dialog.findViewById(R.id.tvSave);
			dialog.show();

			llDismiss.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});

			tvRecord.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Once recording starts, the dismiss area is hidden, so the dialog can then
					// only be left through Stop and Save, or by cancelling.
					tvRecord.setVisibility(View.GONE);
					tvStop.setVisibility(View.VISIBLE);
					tvSave.setVisibility(View.GONE);
					llDismiss.setVisibility(View.GONE);

					File mydir = new File(Environment.getExternalStorageDirectory() + "");
					if (!mydir.exists()) {
						mydir.mkdirs();
					}

					// The recording is named by the current time in milliseconds, in the external
					// storage root. An existing file of that name is reused.
					instanceRecord = new File(mydir.getAbsolutePath() + File.separator + strFilename + System.currentTimeMillis() + ".3gp");
					if (!instanceRecord.exists()) {
						try {
							instanceRecord.createNewFile();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
					// Source, output format, encoder and output file are set in the order
					// MediaRecorder requires before prepare and start.
					myAudioRecorder = new MediaRecorder();
					myAudioRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
					myAudioRecorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
					myAudioRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
					myAudioRecorder.setOutputFile(instanceRecord.getAbsolutePath());

					// The path travels on the Save button's tag, so Save knows which file to
					// upload without a separate field.
					tvSave.setTag(instanceRecord.getAbsolutePath());

					try {
						myAudioRecorder.prepare();
						myAudioRecorder.start();
						startTime = SystemClock.uptimeMillis();
						customHandler.postDelayed(updateTimerThread, 0);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});

			tvStop.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tvRecord.setVisibility(View.GONE);
					tvStop.setVisibility(View.GONE);
					tvSave.setVisibility(View.VISIBLE);
					try {
						// Releasing and nulling the recorder in finally means a later cancel finds
						// nothing left to stop.
						myAudioRecorder.stop();
					} catch (RuntimeException e) {
						instanceRecord.delete();
					} finally {
						myAudioRecorder.release();
						myAudioRecorder = null;
					}
					customHandler.removeCallbacks(updateTimerThread);
				}
			});

			tvSave.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					// Save reads the whole file in 1 KiB chunks, Base64-encodes it and uploads it
					// as a voice document, passing the path so that a failure deletes the file and
					// a success lists it. The dialog is dismissed whether or not an upload starts.
					if (tvSave.getTag() != null) {
						String path = (String) tvSave.getTag();
						try {
							File file = new File(path);
							if (checkFilesize(file)) {
								ByteArrayOutputStream output = new ByteArrayOutputStream();
								FileInputStream fis = new FileInputStream(new File(path));
								byte[] buf = new byte[1024];
								int n;
								while (-1 != (n = fis.read(buf)))
									output.write(buf, 0, n);
								fis.close();

								String encoded_string = Base64.encodeToString(output.toByteArray(), Base64.DEFAULT);

								if (Connectivity.isConnected(getActivity()))
									callUploadPhoto(encoded_string, null, false, path);
								else
									context.ShowAlertDialog("Whoops!",
											"No Internet connection found. Check your connection or try again.",
											R.drawable.no_internet);
							} else {
								context.hideLoader();
								context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					dialog.dismiss();
				}
			});
		}
	}

	TextView tvTimer;
	Runnable updateSeekBarTime;

	private String getFileName(int voicecount) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/hCueLiteApp/" + strFilename + voicecount + ".3gp";
	}

	private long startTime = 0L;

	private Handler customHandler = new Handler();
	long timeInMilliseconds = 0L;
	long timeSwapBuff = 0L;
	long updatedTime = 0L;

	// Shows the elapsed recording time as mm:ss
	private Runnable updateTimerThread = new Runnable() {

		public void run() {

			// For example, 125,400 ms since start gives 125 seconds, which is 2 minutes and 5
			// seconds, shown as "02:05". timeSwapBuff stays 0, so the total is just the time since
			// startTime.
			timeInMilliseconds = SystemClock.uptimeMillis() - startTime;

			updatedTime = timeSwapBuff + timeInMilliseconds;

			int secs = (int) (updatedTime / 1000);
			int mins = secs / 60;
			secs = secs % 60;
			int milliseconds = (int) (updatedTime % 1000);
			tvTimer.setText("" + String.format("%02d", mins) + ":" + String.format("%02d", secs));
			customHandler.postDelayed(this, 0);
		}
	};

	@Override
	public void patientInfoChanged(PatientInfo patientInfo) {
		super.patientInfoChanged(patientInfo);
		// Only the name is refreshed. Age, gender and avatar keep the values set in onCreateView.
		this.patientInfo = patientInfo;
		tvPatientName.setText(patientInfo.getFullName());
	}

	public void setLayoutParams(View v, int resourceID) {
		// Writes the drawable's intrinsic width and height into the view's existing LayoutParams;
		// it needs the view to already have LayoutParams from its parent layout.
		Context context = v.getContext();
		int[] dimens = getDrawableDimensions(context, resourceID);
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.width = dimens[0];
		lp.height = dimens[1];
	}

	/**
	 * Returns {width, height} in pixels for the drawable resource, or {0, 0} when the context is
	 * null or no drawable is found.
	 */
	public int[] getDrawableDimensions(Context c, int resourceID) {
		Drawable d;
		int[] dimens = new int[2];
		if (c == null) {
			return dimens;
		}

		d = getResources().getDrawable(resourceID);

		if (d != null) {
			dimens[0] = d.getIntrinsicWidth();
			dimens[1] = d.getIntrinsicHeight();

		}

		return dimens;
	}

}
