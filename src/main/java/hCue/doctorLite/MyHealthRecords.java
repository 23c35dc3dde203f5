/*
 * Shows one patient's history to the logged-in doctor as four swipeable tabs: visits, medications,
 * test results and uploaded health records. It also lets the doctor attach a new record from a
 * file picker, the gallery or the camera. initialize reads the patient from the launching intent
 * and builds the pager. Each tab fragment inflates its list, binds it to an activity-level adapter
 * and calls the matching callgetUservisits overload, whose REST callback either fills that adapter
 * or shows an empty-state panel through activity fields the fragment assigned just before. Tapping
 * a row fetches that case's details and opens a summary screen. Picked attachments are read and
 * Base64-encoded on worker threads into uploadfileRequest and previewed on the UI thread.
 */
package hCue.doctorLite;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.app.DatePickerDialog;
import android.app.DatePickerDialog.OnDateSetListener;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.CaseDoctorDetails;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorSpecialisation;
import hCue.doctorLite.DOA.PatientCasePrescribObj;
import hCue.doctorLite.DOA.PatientCaseRow;
import hCue.doctorLite.DOA.PatientDocuments;
import hCue.doctorLite.DOA.PatientDocuments_state;
import hCue.doctorLite.DOA.PatientFilesResposne;
import hCue.doctorLite.DOA.Rows_Doctor;
import hCue.doctorLite.DOA.UploadfileRequest;
import hCue.doctorLite.Model.PatientVisitRespone;
import hCue.doctorLite.Model.PatientVisitdetailsReq;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.LargeImageLoader;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import hCue.doctorLite.widget.FABToolbarLayout;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class MyHealthRecords extends BaseActivity {
	/**
	 * Patient ID read from rows_doctor in initialize; every request built in this class sends it.
	 */
	private long patinetid;
	/**
	 * Patient row passed in as the serializable "PatientDetails" extra.
	 */
	Rows_Doctor rows_doctor;
	private ViewPager viewPager;
	private TabLayout tabLayout;
	private LinearLayout llPastRecords;
	private LinearLayout llVisits;
	/**
	 * List views, empty-state panels, texts and icons of the first three tabs are activity fields.
	 * Each fragment assigns them in onCreateView, and the REST callbacks below read them later to
	 * show rows or the empty state.
	 */
	private ListView lvVisits;
	private ListView lvMedications;
	/**
	 * Created in MyVisitsFragment.onCreateView and read by that fragment's filter listeners; the
	 * request callback gets the same instance as a parameter.
	 */
	private MyVisitsAdapter myVisitsAdapter;
	private MedicationsAdapter medicationsAdapter;
	private LinearLayout llMedications;
	private TextView tvMedications, tvVisits;
	private ImageView ivMedications, ivVisits;
	private ListView lvTest;
	private TestResultsAdapter testResultsAdapter;
	private LinearLayout llTest;
	private TextView tvTest;
	private ImageView ivTest;
	private LinearLayout llFile;
	private LinearLayout llCamera;
	private LinearLayout llGallery;
	/**
	 * Views of the Health Records tab, assigned in HealthRecordFragment.onCreateView and used by
	 * the FILE callback, the picker results and the preview.
	 */
	private ListView lvHealth;
	private LinearLayout llHealth;
	private HealthRecordAdapter healthRecordAdapter;
	private TextView tvHealth;
	private ImageView ivHealth;
	private TextView tvPicture;
	private TextView tvAlbum;
	private TextView tvFile;
	/**
	 * Both animations are loaded once in initialize; slide_up is started on the attachment preview
	 * when a picked file passes the size check.
	 */
	private Animation slide_up;
	private Animation slide_down;
	private ImageView ivUploPic;
	private LinearLayout llAttachementPreview;
	private TextView tvCancel;
	private TextView tvAdd;
	/**
	 * Set by the camera branch to wrap the written PNG with a multipart/form-data type.
	 */
	private TypedFile typedFile;
	private EditText edtDescription;
	private TextView edtDOB;
	/**
	 * Rebuilt by a worker thread on each picked attachment with patient ID, file extension and
	 * Base64 content, so the latest pick replaces the previous one.
	 */
	private UploadfileRequest uploadfileRequest;
	/**
	 * Request codes compared with requestCode in HealthRecordFragment.onActivityResult: 1 selects
	 * the gallery branch, 2 the camera branch and 3 the file branch.
	 */
	private int REQUEST_CAMERA = 2;
	private int PICK_IMAGE_REQUEST = 1;
	private int PICK_FILE_REQUEST = 3;
	private FloatingActionButton fabtoolbar_fab;
	/**
	 * Toolbar revealed by fabtoolbar_fab; rlFab is the overlay shown with it, and touching the
	 * overlay hides both again.
	 */
	private FABToolbarLayout fabtoolbar;
	private LinearLayout llSearchLocation;
	private RelativeLayout rlFab;

	@SuppressLint("InflateParams")
	@Override
	public void initialize() {
		// Inflated without a parent and then added to llBody, so its layout params are resolved
		// when it is added.
		llPastRecords = (LinearLayout) getLayoutInflater().inflate(
				R.layout.my_past_records, null, false);
		llBody.addView(llPastRecords);

		slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		tv_title.setText("HEALTH RECORDS");

		Intent intent = getIntent();
		// The extra is a precondition: patinetid is read from rows_doctor right after with no null
		// check, so the activity has to be started with "PatientDetails".
		if (intent.hasExtra("PatientDetails")) {
			rows_doctor = (Rows_Doctor) intent
					.getSerializableExtra("PatientDetails");
		}
		patinetid = rows_doctor.getPatientID();

		viewPager = (ViewPager) llPastRecords.findViewById(R.id.viewpager);
		tabLayout = (TabLayout) llPastRecords.findViewById(R.id.tabs);

		setSpecificTypeFace(llPastRecords, ApplicationConstants.WALSHEIM_SEMI_BOLD);

		// Locks the drawer closed and swaps the menu button for the back button.
		mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);

		// The adapter is set before setupWithViewPager so the tabs are created from its page
		// titles. changeTabsFont runs after both calls because it walks the tab views those calls
		// create; run earlier, it would find no tabs.
		setupViewPager(viewPager);
		tabLayout.setupWithViewPager(viewPager);
		tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
		tabLayout.setSelectedTabIndicatorHeight(5);
		tabLayout.setTabTextColors(Color.parseColor("#3a6b83"),
				Color.parseColor("#284a5a"));
		changeTabsFont();

		// The offline alert does not stop setup; each fragment repeats the check before its own
		// request.
		if (!Connectivity.isConnected(MyHealthRecords.this)) {
			ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
		}

		// Returning true consumes the whole gesture so ACTION_UP reaches this listener: down tints
		// the button, and up clears the tint and closes the activity.
		llBack.setOnTouchListener(new OnTouchListener() {
			@SuppressLint("NewApi")
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					llBack.setBackgroundColor(Color.parseColor("#33000000"));
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					llBack.setBackgroundColor(Color.parseColor("#00000000"));
					finish();
				}
				return true;
			}
		});
	}

	/**
	 * Takes the TabLayout's first child and, for each tab view inside it, applies the medium
	 * typeface to every direct child that is a TextView; other children are skipped.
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
					((TextView) tabViewChild)
							.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
				}
			}
		}
	}

	/**
	 * Tab order follows the addFragment calls: Visits at position 0, Medications at 1, Test
	 * Results at 2 and Health Records at 3.
	 */
	private void setupViewPager(ViewPager viewPager) {
		ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
		MyVisitsFragment myVisitsFragment = new MyVisitsFragment();
		MedicationsFragment medicationsFragment = new MedicationsFragment();
		TestResultsFragment testResultsFragment = new TestResultsFragment();
		HealthRecordFragment healthRecordFragment = new HealthRecordFragment();
		adapter.addFragment(myVisitsFragment, "Visits");
		adapter.addFragment(medicationsFragment, "Medications");
		adapter.addFragment(testResultsFragment, "Test Results");
		adapter.addFragment(healthRecordFragment, "Health Records");
		viewPager.setAdapter(adapter);
	}

	@Override
	public void bindControls() {

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@SuppressLint("ValidFragment")
	public class MedicationsFragment extends Fragment {
		private ArrayList<PatientCaseRow> listPatientCaseRow;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Created empty in onCreate so the adapter built in onCreateView has a master list to
			// copy into; it stays empty until the request succeeds.
			listPatientCaseRow = new ArrayList<>();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View medicationsView = inflater.inflate(R.layout.common_list, container, false);
			lvMedications = (ListView) medicationsView.findViewById(R.id.lvCommon);
			llMedications = (LinearLayout) medicationsView.findViewById(R.id.llAvailability);
			tvMedications = (TextView) medicationsView.findViewById(R.id.tvNotAvailable);
			tvMedications.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			ivMedications = (ImageView) medicationsView.findViewById(R.id.ivIcon);
			final EditText edtfilter = (EditText) medicationsView.findViewById(R.id.edtfilter);
			final LinearLayout llClose = (LinearLayout) medicationsView.findViewById(R.id.llclose);
			final LinearLayout llSearchLocation = (LinearLayout) medicationsView.findViewById(R.id.llSearchLocation);

			setSpecificTypeFace((ViewGroup) medicationsView, ApplicationConstants.WALSHEIM_MEDIUM);

			// The adapter's displayed list is null until refreshAdapter runs, so getCount reports
			// 0 and the filter's null check skips work before data arrives.
			medicationsAdapter = new MedicationsAdapter(getActivity(), listPatientCaseRow);
			lvMedications.setAdapter(medicationsAdapter);

			// When offline, the alert is shown and no request is made; the empty-state text is set
			// only by the request callback, so it is not filled in here.
			if (Connectivity.isConnected(MyHealthRecords.this)) {
				callgetUservisits(medicationsAdapter, llSearchLocation);
			} else {
				ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
			}

			edtfilter.setText("");
			edtfilter.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Both sides are lower-cased, so matching ignores case. Empty text keeps every
					// row, because every string contains the empty string.
					String filtertext = s.toString().toLowerCase();
					if (medicationsAdapter != null	&& medicationsAdapter.getListPatientCaserows() != null) {
						// The displayed list is refilled from the master copy on each keystroke
						// before rows are removed, so deleting characters brings rows back. This
						// works because refreshAdapter shows the response list and copies its rows
						// into a separate master list.
						medicationsAdapter.getListPatientCaserows().clear();
						medicationsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);

						Iterator<PatientCaseRow> iterator = medicationsAdapter.getListPatientCaserows().iterator();
						while (iterator.hasNext()) {
							PatientCaseRow row = iterator.next();
							// A row is removed only when its medicine misses the text and it
							// either has no doctor details or that doctor's name also misses it.
							// Example: text "para" keeps a row whose medicine is "Paracetamol",
							// whatever its doctor.
							if (!row.getMedicine().toLowerCase().contains(filtertext)
									&& (row.getListDoctorDetails1() == null
											|| !row.getListDoctorDetails1().getDoctorName().toLowerCase().contains(filtertext))) {
								// Removing through the iterator lets the ArrayList shrink while it
								// is being walked without a ConcurrentModificationException.
								iterator.remove();
							}
						}
						medicationsAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}

			});

			// On release, clearing the text fires onTextChanged with empty text, and the explicit
			// refill also restores every row from the master copy.
			llClose.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						edtfilter.setText("");
						edtfilter.setText("");
						if (medicationsAdapter != null	&& medicationsAdapter.getListPatientCaserows() != null) {
							medicationsAdapter.getListPatientCaserows().clear();
							medicationsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);
							medicationsAdapter.notifyDataSetChanged();
						}
						return true;
					}
					return false;
				}
			});

			return medicationsView;
		}
	}

	@SuppressLint("ValidFragment")
	public class MyVisitsFragment extends Fragment {
		private ArrayList<PatientCaseRow> listPatientCaseRow;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			listPatientCaseRow = new ArrayList<>();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View myvisitsView = inflater.inflate(R.layout.common_list, container, false);
			lvVisits = (ListView) myvisitsView.findViewById(R.id.lvCommon);
			llVisits = (LinearLayout) myvisitsView.findViewById(R.id.llAvailability);
			final LinearLayout llSearchLocation = (LinearLayout) myvisitsView.findViewById(R.id.llSearchLocation);
			tvVisits = (TextView) myvisitsView.findViewById(R.id.tvNotAvailable);
			ivVisits = (ImageView) myvisitsView.findViewById(R.id.ivIcon);
			final EditText edtfilter = (EditText) myvisitsView.findViewById(R.id.edtfilter);
			final LinearLayout llClose = (LinearLayout) myvisitsView.findViewById(R.id.llclose);

			setSpecificTypeFace((ViewGroup) myvisitsView, ApplicationConstants.WALSHEIM_MEDIUM);

			tvVisits.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

			myVisitsAdapter = new MyVisitsAdapter(getActivity(), listPatientCaseRow);
			lvVisits.setAdapter(myVisitsAdapter);

			if (Connectivity.isConnected(MyHealthRecords.this)) {
				// The visits overload is the only one that shows the loader before its request;
				// all four request callbacks hide it.
				callgetUservisits(myVisitsAdapter, llSearchLocation);
			} else {
				ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
			}

			// The hint names the two fields the filter below matches on.
			edtfilter.setHint("Enter doctor or clinic name");
			edtfilter.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					String filtertext = (s.toString()).toLowerCase();
					if (myVisitsAdapter != null
							&& myVisitsAdapter.getListPatientCaserows() != null) {
						myVisitsAdapter.getListPatientCaserows().clear();
						myVisitsAdapter.getListPatientCaserows().addAll(
								listPatientCaseRow);

						Iterator<PatientCaseRow> iterator = myVisitsAdapter
								.getListPatientCaserows().iterator();
						while (iterator.hasNext()) {
							PatientCaseRow row = iterator.next();
							// Keeps a row when its clinic name or its doctor name contains the
							// lower-cased text. Example: "city" keeps a row at "City Clinic"
							// whatever the doctor's name.
							if (!row.getListDoctorDetails().getClinicName()
									.toLowerCase().contains(filtertext)
									&& !row.getListDoctorDetails()
											.getDoctorName().toLowerCase()
											.contains(filtertext)) {
								iterator.remove();
							}
						}
						myVisitsAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}

			});

			// Clearing the text restores every row through onTextChanged, and the explicit refill
			// does the same when the adapter already has a displayed list.
			llClose.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						edtfilter.setText("");
						if (myVisitsAdapter != null
								&& myVisitsAdapter.getListPatientCaserows() != null) {
							myVisitsAdapter.getListPatientCaserows().clear();
							myVisitsAdapter.getListPatientCaserows().addAll(
									listPatientCaseRow);
							myVisitsAdapter.notifyDataSetChanged();
						}
						return true;
					}
					return false;
				}
			});
			return myvisitsView;
		}
	}

	@SuppressLint("ValidFragment")
	public class TestResultsFragment extends Fragment {

		private ArrayList<PatientCaseRow> listPatientCaseRow;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			listPatientCaseRow = new ArrayList<>();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View testReultsView = inflater.inflate(R.layout.common_list,	container, false);
			lvTest = (ListView) testReultsView.findViewById(R.id.lvCommon);
			llTest = (LinearLayout) testReultsView.findViewById(R.id.llAvailability);
			tvTest = (TextView) testReultsView.findViewById(R.id.tvNotAvailable);
			tvTest.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			ivTest = (ImageView) testReultsView.findViewById(R.id.ivIcon);
			final EditText edtfilter = (EditText) testReultsView.findViewById(R.id.edtfilter);
			final LinearLayout llClose = (LinearLayout) testReultsView.findViewById(R.id.llclose);
			final LinearLayout llSearchLocation = (LinearLayout) testReultsView.findViewById(R.id.llSearchLocation);

			setSpecificTypeFace((ViewGroup) testReultsView, ApplicationConstants.WALSHEIM_MEDIUM);

			testResultsAdapter = new TestResultsAdapter(getActivity(), listPatientCaseRow);
			lvTest.setAdapter(testResultsAdapter);

			if (Connectivity.isConnected(MyHealthRecords.this)) {
				callgetUservisits(testResultsAdapter, llSearchLocation);
			} else {
				ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
			}
			// The hint names the two fields the filter below matches on.
			edtfilter.setHint("Enter test or lab name");
			edtfilter.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					String filtertext = ((s.toString()).toLowerCase());
					if (testResultsAdapter != null
							&& testResultsAdapter.getListPatientCaserows() != null) {
						// As in the other tabs, the displayed list is rebuilt from the master copy
						// before the non-matching rows are removed.
						testResultsAdapter.getListPatientCaserows().clear();
						testResultsAdapter.getListPatientCaserows().addAll(listPatientCaseRow);

						Iterator<PatientCaseRow> iterator = testResultsAdapter.getListPatientCaserows().iterator();
						while (iterator.hasNext()) {
							PatientCaseRow row = iterator.next();
							Log.e("LAB TEST, LAB NAME --", row.getLabTest()	+ "," + row.getLabName());
							// A row stays if its test name or, when present, its lab name
							// contains the text.
							if (row.getLabName() != null) {
								if (!row.getLabTest().toLowerCase().contains(filtertext) ) {
									if (!row.getLabName().toLowerCase().contains(filtertext)) {
										iterator.remove();
									}
								}
							} else if (!row.getLabTest().toLowerCase().contains(filtertext)) {
								iterator.remove();
							}
						}
						testResultsAdapter.notifyDataSetChanged();
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}

			});

			// Releasing the close button clears the filter and shows every lab row again.
			llClose.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						edtfilter.setText("");
						edtfilter.setText("");
						if (testResultsAdapter != null
								&& testResultsAdapter.getListPatientCaserows() != null) {
							testResultsAdapter.getListPatientCaserows().clear();
							testResultsAdapter.getListPatientCaserows().addAll(	listPatientCaseRow);
							testResultsAdapter.notifyDataSetChanged();
						}
						return true;
					}
					return false;
				}
			});
			return testReultsView;
		}
	}

	@SuppressLint("ValidFragment")
	public class HealthRecordFragment extends Fragment {
		/**
		 * Used for the date label; "dd-MMM-yyyy" takes its month abbreviations from the default
		 * locale.
		 */
		private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
		/**
		 * The chosen record date, starting at today. The picker opens on it, onDateSet updates it
		 * in place, and edtDOB's tag holds this same Calendar.
		 */
		private Calendar selecteddate;
		/**
		 * Master list of flattened documents. The adapter and the FILE request callback share this
		 * one instance.
		 */
		ArrayList<PatientDocuments_state> documents;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

			documents = new ArrayList<>();
			selecteddate = Calendar.getInstance(Locale.getDefault());
		}

		@SuppressLint({ "InflateParams", "SimpleDateFormat" })
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View healthrecordsView = inflater.inflate(R.layout.health_records, container, false);
			lvHealth = (ListView) healthrecordsView.findViewById(R.id.lvCommon);
			llHealth = (LinearLayout) healthrecordsView.findViewById(R.id.llAvailability);
			llCamera = (LinearLayout) healthrecordsView.findViewById(R.id.llCamera);
			llGallery = (LinearLayout) healthrecordsView.findViewById(R.id.llGallery);
			llFile = (LinearLayout) healthrecordsView.findViewById(R.id.llFile);
			rlFab = (RelativeLayout) healthrecordsView.findViewById(R.id.rlFab);
			fabtoolbar = (FABToolbarLayout) healthrecordsView.findViewById(R.id.fabtoolbar);
			fabtoolbar_fab = (FloatingActionButton) healthrecordsView.findViewById(R.id.fabtoolbar_fab);
			tvHealth = (TextView) healthrecordsView.findViewById(R.id.tvNotAvailable);
			tvPicture = (TextView) healthrecordsView.findViewById(R.id.tvPicture);
			tvAlbum = (TextView) healthrecordsView.findViewById(R.id.tvAlbum);
			tvFile = (TextView) healthrecordsView.findViewById(R.id.tvFile);
			tvCancel = (TextView) healthrecordsView.findViewById(R.id.tvCancel);
			tvAdd = (TextView) healthrecordsView.findViewById(R.id.tvAdd);
			ivUploPic = (ImageView) healthrecordsView.findViewById(R.id.ivUploPic);
			ivHealth = (ImageView) healthrecordsView.findViewById(R.id.ivIcon);
			edtDescription = (EditText) healthrecordsView.findViewById(R.id.edtDescription);
			edtDOB = (TextView) healthrecordsView.findViewById(R.id.edtDOB);
			final EditText edtfilter = (EditText) healthrecordsView.findViewById(R.id.edtfilter);
			final LinearLayout llClose = (LinearLayout) healthrecordsView.findViewById(R.id.llclose);
			final LinearLayout llSearchLocation = (LinearLayout) healthrecordsView.findViewById(R.id.llSearchLocation);
			llAttachementPreview = (LinearLayout) healthrecordsView.findViewById(R.id.llAttachementPreview);

			setSpecificTypeFace((ViewGroup) healthrecordsView, ApplicationConstants.WALSHEIM_MEDIUM);

			tvPicture.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			tvAlbum.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			tvFile.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			tvHealth.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

			// The adapter and the request receive the same documents list, so the callback can
			// clear and refill it and the adapter sees the change.
			healthRecordAdapter = new HealthRecordAdapter(getActivity(), documents, llSearchLocation);
			lvHealth.setAdapter(healthRecordAdapter);

			if (Connectivity.isConnected(MyHealthRecords.this)) {
				// The extra documents argument selects the FILE overload of callgetUservisits.
				callgetUservisits(healthRecordAdapter, llSearchLocation, documents);
			} else {
				ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
			}
			// Any touch on the overlay hides the toolbar and the overlay; returning false leaves
			// the event unconsumed by this listener.
			rlFab.setOnTouchListener(new OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					fabtoolbar.hide();
					if (rlFab.getVisibility() == View.VISIBLE) {
						rlFab.setVisibility(View.INVISIBLE);
					}
					return false;
				}
			});
			// The button shows the toolbar and the overlay together, mirroring the overlay's touch
			// listener, which hides both.
			fabtoolbar_fab.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					fabtoolbar.show();
					if (rlFab.getVisibility() == View.INVISIBLE) {
						rlFab.setVisibility(View.VISIBLE);
					}
				}
			});

			// The label starts at today's date, and the tag carries the Calendar it was formatted
			// from.
			edtDOB.setText(simpleDateFormat.format(selecteddate.getTime()));
			edtDOB.setTag(selecteddate);

			edtDOB.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// The picker opens on a copy of selecteddate; only onDateSet writes back to
					// it.
					Calendar preselecteddate = Calendar
							.getInstance(Locale.getDefault());
					preselecteddate.setTime(selecteddate.getTime());

					int year = preselecteddate.get(Calendar.YEAR);
					// Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so it
					// is passed through unchanged.
					int month = preselecteddate.get(Calendar.MONTH);
					int day = preselecteddate.get(Calendar.DAY_OF_MONTH);

					OnDateSetListener onDateSetListener = new OnDateSetListener() {

						@Override
						public void onDateSet(DatePicker view, int year,int monthOfYear, int dayOfMonth) {
							try {
								SimpleDateFormat smf = new SimpleDateFormat("dd/MM/yyyy");
								// monthOfYear is zero-based, hence the +1 before parsing with
								// dd/MM/yyyy. Example: dayOfMonth 5 and monthOfYear 0 give "5/1/"
								// followed by the year, read as 5 January. SimpleDateFormat
								// accepts the unpadded day and month when parsing.
								Date date = smf.parse(dayOfMonth + "/"	+ (monthOfYear + 1) + "/" + year);
								selecteddate.setTime(date);
								edtDOB.setTag(selecteddate);
								edtDOB.setText(simpleDateFormat.format(date));
							} catch (ParseException e) {
								e.printStackTrace();
							}
						}
					};
					DatePickerDialog datePickerDiag = new DatePickerDialog(MyHealthRecords.this,onDateSetListener, year, month,day);
					datePickerDiag.setOnCancelListener(new OnCancelListener() {

						@Override
						public void onCancel(DialogInterface dialog) {
							dialog.dismiss();
						}
					});
					// Caps the picker at the current moment, so future dates cannot be chosen.
					datePickerDiag.getDatePicker().setMaxDate(System.currentTimeMillis());
					datePickerDiag.show();
				}
			});
			return healthrecordsView;
		}

		@SuppressWarnings("deprecation")
		@SuppressLint("SimpleDateFormat")
		@Override
		public void onActivityResult(int requestCode, int resultCode, final Intent data) {
			super.onActivityResult(requestCode, resultCode, data);
			// The file branch needs a data URI. It does not show the loader first, although its
			// success and size-alert paths call hideLoader.
			if (requestCode == PICK_FILE_REQUEST && resultCode == -1	&& data != null && data.getData() != null) {
				new Thread(new Runnable() {
					@Override
					public void run() {
						uploadfileRequest = new UploadfileRequest();
						try {
							final Uri uri = data.getData();
							// The URI is queried for the MediaStore DATA column to get a
							// filesystem path from the first row; the cursor is closed in finally
							// even if reading the column throws.
							String[] filePathColumn = { MediaStore.Images.Media.DATA };
							Cursor cursor = getContentResolver().query(uri,	filePathColumn, null, null, null);
							String filePath;
							try {
								cursor.moveToFirst();
								filePath = cursor.getString(cursor
										.getColumnIndex(filePathColumn[0]));
							} finally {
								cursor.close();
							}
							Log.d("PATH", filePath);
							final File file = new File(filePath);

							long length = file.length();
							// Integer division rounds down to whole MiB, so "filesize < 5" accepts
							// up to 5,242,879 bytes (4 MiB plus a remainder) and rejects 5,242,880
							// bytes and above. A file over the limit is not read or encoded.
							long filesize = length / 1024 / 1024;
							// lastIndexOf locates the extension. With no dot it returns -1, and
							// the substring below then throws into the catch, which prints the
							// stack trace.
							int i = filePath.lastIndexOf(".");

							// A file within the limit is read into memory and Base64-encoded on this
							// worker thread. The size cast to int assumes the file is under 2 GiB.
							String imageStr = null;
							if (filesize < 5) {
								final byte[] bytes = new byte[(int) file.length()];
								FileInputStream fis = new FileInputStream(file);
								fis.read(bytes);
								fis.close();
								imageStr = Base64.encodeToString(bytes, 0);
							}

							Log.e("EXTENSION", filePath.substring(i,filePath.length()));
							// The extension keeps its leading dot, so "/sdcard/report.pdf" gives
							// ".pdf".
							uploadfileRequest.setFileExtn(filePath.substring(i, filePath.length()));
							uploadfileRequest.setPatientID(patinetid);
							uploadfileRequest.setImageStr(imageStr);

							// The same whole-MiB test as above decides the outcome: below 5 a
							// preview is shown, otherwise imageStr stays null in the request and
							// the user sees the 5MB alert.
							if (filesize < 5) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										file.deleteOnExit();
										hideLoader();
										// Picasso decodes the picked URI into a 150x150 thumbnail;
										// then the toolbar closes and the preview panel slides up.
										Picasso.with(MyHealthRecords.this).load(uri).resize(150, 150).into(ivUploPic);
										fabtoolbar.hide();
										llAttachementPreview.setVisibility(View.VISIBLE);
										llAttachementPreview.startAnimation(slide_up);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										file.deleteOnExit();
										hideLoader();
										ShowAlertDialog("Alert!","File size should not exceed 5MB.",R.drawable.alert);
									}
								});
							}
						} catch (final Exception e) {
							e.printStackTrace();
						}
					}
				}).start();
			} else if (requestCode == PICK_IMAGE_REQUEST && resultCode == -1
					&& data != null && data.getData() != null) {

				// The loader goes up before the worker starts. Every exit of the worker, including
				// the catch below, posts hideLoader back to the UI thread.
				showLoader("");

				new Thread(new Runnable() {

					@Override
					public void run() {
						uploadfileRequest = new UploadfileRequest();
						try {
							final Uri uri = data.getData();
							// getPath may return null for a URI it cannot resolve; the failure is
							// caught by the outer catch, which hides the loader and shows an alert.
							String filePath = getPath(uri);
							Log.d("PATH", filePath);
							final File file = new File(filePath);
							long length = file.length();
							// The size is taken before reading. Unlike the file branch, this
							// branch reads and encodes the whole file even when the size test
							// below will reject it.
							long filesize = length / 1024 / 1024;

							int size = (int) file.length();
							final byte[] bytes = new byte[size];
							try {
								BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
								buf.read(bytes, 0, bytes.length);
								buf.close();
							} catch (FileNotFoundException e1) {
								e1.printStackTrace();
								throw e1;
							} catch (IOException e1) {
								e1.printStackTrace();
								throw e1;
							}
							int i = filePath.lastIndexOf(".");
							Log.e("EXTENSION", filePath.substring(i,filePath.length()));
							// Flag 0 is Base64.DEFAULT, which breaks the encoded output into
							// lines.
							String imageStr = Base64.encodeToString(bytes, 0);
							uploadfileRequest.setFileExtn(filePath.substring(	i, filePath.length()));
							uploadfileRequest.setPatientID(patinetid);
							uploadfileRequest.setImageStr(imageStr);

							// Example: 3,000,000 bytes divides down to 2 and shows the preview,
							// while 6,000,000 bytes gives 5 and shows the alert.
							if (filesize < 5) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										file.deleteOnExit();
										hideLoader();
										Picasso.with(MyHealthRecords.this).load(uri).resize(150, 150).into(ivUploPic);
										fabtoolbar.hide();
										llAttachementPreview.setVisibility(View.VISIBLE);
										llAttachementPreview.startAnimation(slide_up);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										file.deleteOnExit();
										hideLoader();
										ShowAlertDialog("Alert!","File size should not exceed 5MB.",R.drawable.alert);
									}
								});
							}
						} catch (final Exception e) {
							// Failures from path lookup, reading and encoding all end here with
							// one generic alert.
							e.printStackTrace();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									hideLoader();
									ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
								}
							});
						}
					}
				}).start();
			} else if (requestCode == REQUEST_CAMERA && resultCode == -1 && data != null && data.getExtras() != null) {

				showLoader("");

				new Thread(new Runnable() {

					@Override
					public void run() {
						uploadfileRequest = new UploadfileRequest();
						// The camera returns only the thumbnail bitmap in the "data" extra, not a
						// full-size image. It is re-encoded as PNG and written to
						// external storage under a millisecond-timestamp name.
						Bitmap bm = (Bitmap) data.getExtras().get("data");
						// The bitmap is compressed into memory first; PNG is lossless, so the
						// quality argument of 90 does not change the output.
						ByteArrayOutputStream bos = new ByteArrayOutputStream();

						bm.compress(Bitmap.CompressFormat.PNG, 90, bos);

						// Named by the current millisecond count, so successive captures get
						// different names unless two fall in the same millisecond; the matching
						// file URI is what the preview loads.
						File destination = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".png");
						final Uri uri = Uri.fromFile(destination);

						FileOutputStream fo;
						try {
							// The PNG bytes are written out and then read straight back from the
							// same path to build the Base64 string.
							destination.createNewFile();
							fo = new FileOutputStream(destination);
							fo.write(bos.toByteArray());
							fo.close();
							typedFile = new TypedFile("multipart/form-data",destination);

							final File file = new File(destination.getPath());
							// The screen metrics and their three-quarter sizes are only logged;
							// nothing below uses them.
							DisplayMetrics dm = new DisplayMetrics();
							getWindowManager().getDefaultDisplay().getMetrics(dm);
							Log.e("DENSITY", dm.widthPixels + " , "+ dm.heightPixels);
							Log.e("DENSITY", 3 * dm.widthPixels / 4 + " , "+ 3 * dm.heightPixels / 4);
							long length = file.length();
							long filesize = length / 1024 / 1024;

							int size = (int) file.length();
							final byte[] bytes = new byte[size];
							try {
								BufferedInputStream buf = new BufferedInputStream(new FileInputStream(file));
								buf.read(bytes, 0, bytes.length);
								buf.close();
							} catch (FileNotFoundException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							}
							String imageStr = Base64.encodeToString(bytes, 0);
							// The extension is fixed to ".png" because the bitmap was re-encoded
							// as PNG, whatever format the camera used.
							uploadfileRequest.setFileExtn(".png");
							uploadfileRequest.setPatientID(patinetid);
							uploadfileRequest.setImageStr(imageStr);

							// Passing captures get the same preview as the other branches, loaded
							// from the written file's URI.
							if (filesize < 5) {
								runOnUiThread(new Runnable() {

									@Override
									public void run() {
										hideLoader();
										Picasso.with(MyHealthRecords.this).load(uri).resize(150, 150).into(ivUploPic);
										fabtoolbar.hide();
										llAttachementPreview.setVisibility(View.VISIBLE);
										llAttachementPreview.startAnimation(slide_up);
									}
								});
							} else {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										hideLoader();
										ShowAlertDialog("Alert!","File size should not exceed 5MB.",R.drawable.alert);
									}
								});
							}
						} catch (FileNotFoundException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					}
				}).start();
			}
		}
	}

	@SuppressLint("NewApi")
	private String getPath(Uri uri) {
		int currentAPIVersion = Build.VERSION.SDK_INT;
		String selection = null;
		String[] selectionArgs = null;
		if (isMediaDocument(uri)) {
			String docId = DocumentsContract.getDocumentId(uri);
			String[] split = docId.split(":");
			String type = split[0];

			// For a type other than image, video or audio, uri stays the document URI, but the _id
			// selection is still applied to the query below.
			if ("image".equals(type)) {
				uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			} else if ("video".equals(type)) {
				uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
			} else if ("audio".equals(type)) {
				uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
			}
			selection = "_id=?";
			selectionArgs = new String[] { split[1] };
		}
		if ("content".equalsIgnoreCase(uri.getScheme())) {

			String[] projection = new String[] { MediaStore.Images.Media.DATA };
			Cursor cursor = null;
			try {
				// The DATA column is read from the first row only.
				cursor = getContentResolver().query(uri, projection, selection, selectionArgs, null);
				int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
				if (cursor.moveToFirst()) {
					return cursor.getString(column_index);
				}
			} catch (Exception e) {
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		} else if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}

		return null;
	}

	/**
	 * True only when the URI's authority is the platform's media documents provider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri.getAuthority());
	}

	/**
	 * Pager adapter over two parallel lists. addFragment appends to both, so a position indexes a
	 * fragment and its tab title together. FragmentPagerAdapter calls getItem only when its
	 * manager holds no fragment for that position, and then returns the instance created in
	 * setupViewPager.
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
	 * Two lists back this adapter. listPatientCaserows is what the rows show and what the filter
	 * edits; originallistPatientCaserows is the fragment's master list, which refreshAdapter
	 * fills. The displayed list is null until the first refresh, so getCount returns 0 before
	 * then.
	 */
	public class MyVisitsAdapter extends BaseAdapter {
		private ArrayList<PatientCaseRow> listPatientCaserows;
		private Context context;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;

		public ArrayList<PatientCaseRow> getListPatientCaserows() {
			return listPatientCaserows;
		}

		public MyVisitsAdapter(Context context,	ArrayList<PatientCaseRow> originallistPatientCaserows) {
			this.context = context;
			this.originallistPatientCaserows = originallistPatientCaserows;
		}

		@Override
		public int getCount() {
			return listPatientCaserows == null ? 0 : listPatientCaserows.size();
		}

		@Override
		public Object getItem(int position) {
			// getItem returns the position rather than the row; rows are read from
			// listPatientCaserows directly.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on every call and convertView is not reused, so each row
			// starts from the layout's defaults.
			View view = LayoutInflater.from(context).inflate( R.layout.my_visits_cell, parent, false);
			TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
			TextView tvTime = (TextView) view.findViewById(R.id.tvTime);
			TextView tvDoctorname = (TextView) view.findViewById(R.id.tvDoctorname);
			TextView tvspeciality = (TextView) view.findViewById(R.id.tvspeciality);
			TextView tvClinic = (TextView) view.findViewById(R.id.tvClinic);

			setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);

			LinearLayout llMyVitals = (LinearLayout) view.findViewById(R.id.llMyVitals);
			final PatientCaseRow patientCaseRows = listPatientCaserows.get(position);

			// An error while filling the row prints a stack trace and returns the row partly
			// filled; the click listener below is attached either way.
			try {
				CaseDoctorDetails doctorDetails = patientCaseRows.getListDoctorDetails();
				// "Dr." is added unless the name already starts with it: "Name" shows as
				// "Dr.Name", while "Dr. Name" is kept as it is.
				if (doctorDetails.getDoctorName().startsWith("Dr.")) {
					tvDoctorname.setText(doctorDetails.getDoctorName());
				} else {
					tvDoctorname.setText("Dr." + doctorDetails.getDoctorName());
				}

				tvClinic.setText(doctorDetails.getClinicName());
				StringBuilder specialities = new StringBuilder();
				if (doctorDetails.getListDoctorSpecolisations() != null && !doctorDetails.getListDoctorSpecolisations().isEmpty()) {
					for (DoctorSpecialisation sepcialisations : doctorDetails.getListDoctorSpecolisations()) {
						specialities.append(sepcialisations.getSepcialityDesc() + " ,");
					}
				}

				// Each speciality is appended with " ," and the last two characters are cut, so
				// "Cardiology ,ENT ," becomes "Cardiology ,ENT". With no specialities the view
				// keeps its layout text.
				if (!specialities.toString().isEmpty()) {
					tvspeciality.setText(specialities.toString().substring(0, specialities.toString().length() - 2));
				}
				SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMM yy");
				Calendar casedate = Calendar.getInstance(Locale.getDefault());
				// The consultation date is in epoch milliseconds and is shown as "dd MMM yy" in
				// the default time zone.
				casedate.setTimeInMillis(patientCaseRows.getConsultationDt());
				tvDate.setText(dateFormat.format(casedate.getTime()));
				tvTime.setText(patientCaseRows.getStartTime());
			} catch (Exception e) {
				e.printStackTrace();
			}

			setSpecificTypeFace(llMyVitals, ApplicationConstants.WALSHEIM_MEDIUM);

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping a row requests that case's details for the first doctor in the login
					// response. A success with at least one row opens VisitsSummary with the first
					// row; an empty success only hides the loader.
					if (Connectivity.isConnected(MyHealthRecords.this)) {

						showLoader("");

						PatientVisitdetailsReq req = new PatientVisitdetailsReq();
						req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
						req.setPatientID(patinetid);
						req.setPatientCaseID(patientCaseRows.getCaseID());

						RestClient.getAPI("https://api.records.example").getPatientsVisitsDetails(req,new RestCallback<PatientVisitRespone>() {

								@Override
								public void failure(RestError restError) {
									hideLoader();
									ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
								}

								@Override
								public void success(PatientVisitRespone patientVisitsResposne, Response response) {
									hideLoader();
									if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null	&& !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
										Intent intent = new Intent(context, VisitsSummary.class);
										intent.putExtra("SELECTEDCASE",(Serializable) patientVisitsResposne.getListPatientCaserows().get(0));
										// The push-right enter and exit animations are passed as
										// activity options for the transition.
										Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
										startActivity(intent, bndlanimation);
									}
								}
							});
					} else {
						ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
					}
				}
			});
			return view;
		}

		/**
		 * Copies the new rows into the master list and shows the response list itself. Because
		 * these are two separate objects, the filter can clear the shown list and refill it from
		 * the master copy without losing data.
		 */
		public void refreshAdapter(ArrayList<PatientCaseRow> listPatientCaserows) {
			if (originallistPatientCaserows != null) {
				originallistPatientCaserows.clear();
			}
			originallistPatientCaserows.addAll(listPatientCaserows);

			this.listPatientCaserows = listPatientCaserows;
			notifyDataSetChanged();
		}
	}

	public class MedicationsAdapter extends BaseAdapter {
		/**
		 * Uses the same two-list scheme as MyVisitsAdapter, with one prescribed medicine per row
		 * showing its doctor, dose pattern and course dates.
		 */
		private ArrayList<PatientCaseRow> listPatientCaserows;
		private Context context;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;

		public MedicationsAdapter(Context context,ArrayList<PatientCaseRow> originallistPatientCaserows) {
			this.context = context;
			this.originallistPatientCaserows = originallistPatientCaserows;
		}

		@Override
		public int getCount() {
			return listPatientCaserows != null && !listPatientCaserows.isEmpty() ? listPatientCaserows.size() : 0;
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
			View view = LayoutInflater.from(context).inflate(R.layout.medications_cell, parent, false);
			TextView tvMedicineName = (TextView) view.findViewById(R.id.tvMedicineName);
			TextView tvDoctorname = (TextView) view.findViewById(R.id.tvDoctorname);
			TextView tvSession = (TextView) view.findViewById(R.id.tvSession);
			TextView tvTimePeriod = (TextView) view.findViewById(R.id.tvTimePeriod);
			View vCurrent = (View) view.findViewById(R.id.vCurrent);

			setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);

			LinearLayout llMedications = (LinearLayout) view.findViewById(R.id.llMedications);
			setSpecificTypeFace(llMedications, ApplicationConstants.WALSHEIM_MEDIUM);
			final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);
			tvMedicineName.setText(patientCaseRow.getMedicine());

			// These doctor details can be null; the doctor label is then left empty, and the
			// filter treats such rows as matching on medicine only.
			final CaseDoctorDetails doctorDetails = patientCaseRow.getListDoctorDetails1();
			if (doctorDetails != null) {
				if (doctorDetails.getDoctorName().startsWith("Dr.")) {
					tvDoctorname.setText(doctorDetails.getDoctorName());
				} else {
					tvDoctorname.setText("Dr." + doctorDetails.getDoctorName());
				}
			}

			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");

			Calendar casedate = Calendar.getInstance(Locale.getDefault());
			casedate.setTimeInMillis(patientCaseRow.getConsultationDt());

			// Course dates, dose pattern and the current marker all need the prescription history;
			// without it those views keep their layout defaults.
			PatientCasePrescribObj casePrescribObj = patientCaseRow.getPatientprHistory();
			if (casePrescribObj != null) {
				// The course end is the consultation date plus the number of days, so a 5-day
				// course from the 10th ends on the 15th. The marker shows when DateUtils finds the
				// end is today, or when isBeforeDay(now, end) holds.
				Calendar enddate = Calendar.getInstance(Locale.getDefault());
				enddate.setTimeInMillis(patientCaseRow.getConsultationDt());
				enddate.add(Calendar.DATE, casePrescribObj.getNumberofDays());

				if (DateUtils.isToday(enddate) || DateUtils.isBeforeDay(Calendar.getInstance(Locale.getDefault()), enddate)) {
					vCurrent.setVisibility(View.VISIBLE);
				} else {
					vCurrent.setVisibility(View.INVISIBLE);
				}
				tvTimePeriod.setText(dateFormat.format(casedate.getTime())	+ " - " + dateFormat.format(enddate.getTime()));
				// Dose pattern built from dosages 1, 2 and 4, with blanks shown as 0: "1", "" and
				// "1" give "1-0-1".
				tvSession.setText(((casePrescribObj.getDosage1().isEmpty()) ? "0"
								: casePrescribObj.getDosage1())
								+ "-"
								+ ((casePrescribObj.getDosage2().isEmpty()) ? "0"
								: casePrescribObj.getDosage2())
								+ "-"
								+ ((casePrescribObj.getDosage4().isEmpty()) ? "0"
								: casePrescribObj.getDosage4()));
			}

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Connectivity.isConnected(MyHealthRecords.this)) {
						showLoader("");
						PatientVisitdetailsReq req = new PatientVisitdetailsReq();
						req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
						// Screen type MEDICINE together with the row ID narrows the detail request
						// to this prescription line; a success opens MedicationSummary with the
						// first returned row.
						req.setScreenType("MEDICINE");
						req.setPatientID(patinetid);
						req.setPatientCaseID(patientCaseRow.getCaseID());
						req.setRowID(patientCaseRow.getRowID());
	
						RestClient.getAPI("https://api.records.example").getPatientsVisitsDetails(req, new RestCallback<PatientVisitRespone>() {
									@Override
									public void failure(RestError restError) {
										hideLoader();
										ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
									}
	
									@Override
									public void success(PatientVisitRespone patientVisitsResposne, Response response) {
										hideLoader();
										if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null && !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
											Intent intent = new Intent(context,	MedicationSummary.class);
											intent.putExtra("SELECTEDCASE",(Serializable) patientVisitsResposne.getListPatientCaserows().get(0));
											Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
											startActivity(intent, bndlanimation);
										}
									}
								});
					} else {
						ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
					}
				}
			});
			// Rows flagged not to show are set to GONE but are still counted by getCount.
			if (!patientCaseRow.isShow()) {
				view.setVisibility(View.GONE);
			}
			return view;
		}

		public void refreshAdapter(	ArrayList<PatientCaseRow> listPatientCaserows) {
			if (originallistPatientCaserows != null) {
				originallistPatientCaserows.clear();
			}
			originallistPatientCaserows.addAll(listPatientCaserows);

			this.listPatientCaserows = listPatientCaserows;
			notifyDataSetChanged();
		}

		public ArrayList<PatientCaseRow> getListPatientCaserows() {
			return listPatientCaserows;
		}
	}

	/**
	 * Uses the same two-list scheme, with one lab order per row showing its test, lab, status and
	 * order date.
	 */
	public class TestResultsAdapter extends BaseAdapter {
		private ArrayList<PatientCaseRow> listPatientCaserows;
		private Context context;
		private ArrayList<PatientCaseRow> originallistPatientCaserows;

		public TestResultsAdapter(Context context, ArrayList<PatientCaseRow> originallistPatientCaserows) {
			this.context = context;
			this.originallistPatientCaserows = originallistPatientCaserows;
		}

		@Override
		public int getCount() {
			return listPatientCaserows != null && !listPatientCaserows.isEmpty() ? listPatientCaserows.size() : 0;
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
			View view = LayoutInflater.from(context).inflate(R.layout.test_results_cell, parent, false);
			TextView tvTestType = (TextView) view.findViewById(R.id.tvTestType);
			TextView tvLabName = (TextView) view.findViewById(R.id.tvLabName);
			TextView tvStatus = (TextView) view.findViewById(R.id.tvStatus);
			TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
			TextView tvTime = (TextView) view.findViewById(R.id.tvTime);

			LinearLayout llTestResults = (LinearLayout) view.findViewById(R.id.llTestResults);
			setSpecificTypeFace(llTestResults,	ApplicationConstants.WALSHEIM_MEDIUM);
			final PatientCaseRow patientCaseRow = listPatientCaserows.get(position);
			patientCaseRow.getCaseLabHistory();
			tvTestType.setText(patientCaseRow.getLabTest());
			tvLabName.setText(patientCaseRow.getLabName());
			tvTime.setText(patientCaseRow.getStartTime1());
			// Only the status LCOM, in any letter case, counts as completed and gets the completed
			// colour; any other value reads as pending.
			if (!patientCaseRow.getStatus().equalsIgnoreCase("LCOM")) {
				tvStatus.setText("Results Pending.");
			} else {
				tvStatus.setText("Completed.");
				tvStatus.setTextColor(Color.parseColor("#4ebb50"));
			}
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yy");
			Calendar casedate = Calendar.getInstance(Locale.getDefault());
			casedate.setTimeInMillis(patientCaseRow.getConsultationDt());
			tvDate.setText(dateFormat.format(casedate.getTime()));

			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (Connectivity.isConnected(MyHealthRecords.this)) {

						showLoader("");

						PatientVisitdetailsReq req = new PatientVisitdetailsReq();
						req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
						req.setPatientID(patinetid);
						// Screen type LAB together with the row ID selects this lab entry; a
						// success opens TestResultsSummary with the first returned row.
						req.setScreenType("LAB");
						req.setPatientCaseID(patientCaseRow.getCaseID());
						req.setRowID(patientCaseRow.getRowID());

						RestClient.getAPI("https://api.records.example").getPatientsVisitsDetails(req,new RestCallback<PatientVisitRespone>() {

									@Override
									public void failure(RestError restError) {
										hideLoader();
										ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
									}

									@Override
									public void success(PatientVisitRespone patientVisitsResposne,Response response) {
										hideLoader();
										if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null && !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
											Intent intent = new Intent(context,	TestResultsSummary.class);
											intent.putExtra("SELECTEDCASE",(Serializable) patientVisitsResposne.getListPatientCaserows().get(0));
											Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
											startActivity(intent, bndlanimation);
										}
									}
								});
					} else {
						ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
					}
				}
			});
			return view;
		}

		public void refreshAdapter(	ArrayList<PatientCaseRow> listPatientCaserows) {
			if (originallistPatientCaserows != null) {
				originallistPatientCaserows.clear();
			}
			originallistPatientCaserows.addAll(listPatientCaserows);

			this.listPatientCaserows = listPatientCaserows;
			notifyDataSetChanged();
		}

		public ArrayList<PatientCaseRow> getListPatientCaserows() {
			return listPatientCaserows;
		}
	}

	/**
	 * Fetches the patient's uploaded files with screen type FILE and flattens them: each document
	 * of each returned row becomes one PatientDocuments_state carrying that row's consultation
	 * date and doctor name. Example: rows with 3, 0 and 2 documents give 5 list items. The shared
	 * documents list is refilled in place and handed to the adapter.
	 */
	private void callgetUservisits(final HealthRecordAdapter healthRecordAdapter, final LinearLayout llSearchLocation,final  ArrayList<PatientDocuments_state> documents) {
		PatientsVisitsRequest req = new PatientsVisitsRequest();
		req.setPatientID(patinetid);
		req.setScreenType("FILE");
		// The doctor ID comes from the first doctor in the login response. The hospital code is
		// added only when the first address's extended details, hospital info and code are all
		// non-null; the other three overloads apply the same rule.
		req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
		if (((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails() != null &&((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo() != null && ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
			req.setHospitalCD(((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode());
		}
		RestClient.getAPI("https://api.records.example").getPatientsFiles(req,new RestCallback<PatientFilesResposne>() {
					@Override
					public void failure(RestError restError) {
						hideLoader();
						ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
					}

					@Override
					public void success(PatientFilesResposne patientFilesResposne,Response response) {
						hideLoader();
						if (patientFilesResposne != null && patientFilesResposne.getRows() != null && !patientFilesResposne.getRows().isEmpty()) {
							llHealth.setVisibility(View.GONE);
							PatientDocuments documents_local;
							PatientDocuments_state documents_state;
							// The list is cleared only for a non-empty response; on failure or an
							// empty response the previous items stay.
							documents.clear();
							for (int i = 0; i < patientFilesResposne.getRows().size(); i++) {
								// Rows with a null or empty document list contribute nothing.
								if (patientFilesResposne.getRows().get(i).getPatientDocuments() != null && patientFilesResposne.getRows().get(i).getPatientDocuments().size() != 0) {
									for (int j = 0; j < patientFilesResposne.getRows().get(i).getPatientDocuments().size(); j++) {
										documents_local = (PatientDocuments) patientFilesResposne.getRows().get(i).getPatientDocuments().get(j);
										documents_state = new PatientDocuments_state();
										documents_state.setConsultationDt(patientFilesResposne.getRows().get(i).getConsultationDt());
										documents_state.setDoctorName(patientFilesResposne.getRows().get(i).getDoctorDetails().getDoctorName());
										documents_state.setDocumentNumber(documents_local.getDocumentNumber());
										documents_state.setFileName(documents_local.getFileName());
										documents_state.setFileExtn(documents_local.getFileExtn());
										documents_state.setFileURL(documents_local.getFileURL());
										documents_state.setPatientID(documents_local.getPatientID());
										documents_state.setUpLoadedBy(documents_local.getUpLoadedBy());
										documents_state.setUpLoadedDate(documents_local.getUpLoadedDate());
										documents.add(documents_state);
									}
								}
							}
							// If every row lacks documents, the flattened list is still empty, and
							// that case shows the same empty-state panel as an empty response.
							if (documents != null && documents.size() != 0) {
								healthRecordAdapter.refreshAdapter(documents);
							} else {
								llHealth.setVisibility(View.VISIBLE);
								tvHealth.setText("Safely store your health records & access any time you want.");
								ivHealth.setBackgroundResource(R.drawable.health_records);
							}
						} else {
							llHealth.setVisibility(View.VISIBLE);
							tvHealth.setText("Safely store your health records & access any time you want.");
							ivHealth.setBackgroundResource(R.drawable.health_records);
						}
					}
				});
	}

	/**
	 * Fetches the patient's visits without setting a screen type, unlike the MEDICINE, LAB and
	 * FILE requests. It is also the only overload that shows the loader itself.
	 */
	private void callgetUservisits(final MyVisitsAdapter myVisitsadapter,final LinearLayout llSearchLocation) {
		showLoader("");
		PatientsVisitsRequest req = new PatientsVisitsRequest();
		req.setPatientID(patinetid);
		req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());

		if (((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails() != null
				&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo() != null
						&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
			req.setHospitalCD(((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode());
		}


		RestClient.getAPI("https://api.records.example").getPatientsVisits(
				req, new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError restError) {
						hideLoader();
						ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
					}

					@Override
					public void success(PatientVisitRespone patientVisitsResposne,Response response) {
						hideLoader();
						if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null && !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
							llVisits.setVisibility(View.GONE);
							myVisitsadapter.refreshAdapter(patientVisitsResposne.getListPatientCaserows());
							// The search bar appears only when more than 7 rows arrive: 8 rows
							// show it, while 7 leave it as laid out.
							if (patientVisitsResposne.getListPatientCaserows().size() > 7) {
								llSearchLocation.setVisibility(View.VISIBLE);
							}
						} else {
							// An empty or missing row list shows the visits empty state instead of
							// the list.
							llVisits.setVisibility(View.VISIBLE);
							tvVisits.setText("No visits to display");
							ivVisits.setBackgroundResource(R.drawable.steth);
						}
					}
				});
	}

	/**
	 * Same request shape as the visits overload but with screen type MEDICINE; the callback fills
	 * the medications adapter or shows the medications empty state.
	 */
	private void callgetUservisits(final MedicationsAdapter medicationsadapter, final LinearLayout llSearchLocation) {
		PatientsVisitsRequest req = new PatientsVisitsRequest();
		req.setPatientID(patinetid);
		req.setScreenType("MEDICINE");
		req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
		if (((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails() != null
				&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo() != null
						&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
			req.setHospitalCD(((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode());
		}

		RestClient.getAPI("https://api.records.example").getPatientsVisits(
				req, new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError restError) {
						hideLoader();
						ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
					}

					@Override
					public void success(PatientVisitRespone patientVisitsResposne,Response response) {
						hideLoader();
						if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null
								&& !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
							llMedications.setVisibility(View.GONE);
							medicationsadapter.refreshAdapter(patientVisitsResposne.getListPatientCaserows());
							// The same more-than-7 rule decides whether the medications search bar
							// appears.
							if (patientVisitsResposne.getListPatientCaserows().size() > 7) {
								llSearchLocation.setVisibility(View.VISIBLE);
							}
						} else {
							llMedications.setVisibility(View.VISIBLE);
							tvMedications.setText("No medications to display.");
							ivMedications.setBackgroundResource(R.drawable.tablet);
						}
					}
				});
	}

	/**
	 * Screen type LAB; the callback fills the test results adapter or shows the lab empty state.
	 */
	private void callgetUservisits(final TestResultsAdapter testResultsAdapter, final LinearLayout llSearchLocation) {
		PatientsVisitsRequest req = new PatientsVisitsRequest();
		req.setPatientID(patinetid);
		req.setScreenType("LAB");
		req.setDoctorID(((Doctor) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctors().get(0)).getDoctorID());
		if (((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails() != null
						&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo() != null
								&& ((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
			req.setHospitalCD(((DoctorAddress) LoginResponse.getInstance(MyHealthRecords.this).getArrdoctorAddress().get(0)).getExtDetails().getHospitalInfo().getHospitalCode());
		}

		RestClient.getAPI("https://api.records.example").getPatientsVisits(
				req, new RestCallback<PatientVisitRespone>() {

					@Override
					public void failure(RestError restError) {
						hideLoader();
						ShowAlertDialog("Oops!","Something went wrong. please try again.",R.drawable.worng);
					}

					@Override
					public void success(PatientVisitRespone patientVisitsResposne,Response response) {
						hideLoader();
						if (patientVisitsResposne != null && patientVisitsResposne.getListPatientCaserows() != null	&& !patientVisitsResposne.getListPatientCaserows().isEmpty()) {
							llTest.setVisibility(View.GONE);
							testResultsAdapter.refreshAdapter(patientVisitsResposne.getListPatientCaserows());
							// The same more-than-7 rule decides whether the lab search bar
							// appears.
							if (patientVisitsResposne.getListPatientCaserows().size() > 7) {
								llSearchLocation.setVisibility(View.VISIBLE);
							}
						} else {
							llTest.setVisibility(View.VISIBLE);
							tvTest.setText("No tests to display.");
							ivTest.setBackgroundResource(R.drawable.lab);
						}
					}
				});
	}

	/**
	 * Shows one uploaded document per row from the shared documents list. Unlike the case adapters
	 * it keeps no separate master list, so refreshAdapter only points at the given list and
	 * redraws.
	 */
	public class HealthRecordAdapter extends BaseAdapter {
		private Context context;
		private LinearLayout llSearchLocation;
		private ArrayList<PatientDocuments_state>  documents;

		public HealthRecordAdapter(Context context,ArrayList<PatientDocuments_state> documents, LinearLayout llSearchLocation) {
			this.context = context;
			this.llSearchLocation = llSearchLocation;
			this.documents = documents;
		}

		@Override
		public int getCount() {
			return (documents != null && !documents.isEmpty()) ? documents.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint("SimpleDateFormat")
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View view = LayoutInflater.from(context).inflate(R.layout.health_records_cell,	parent, false);
			TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
			TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
			TextView tvBy = (TextView) view.findViewById(R.id.tvBy);
			ImageView ivRecordsPic = (ImageView) view.findViewById(R.id.ivRecordsPic);
			LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.llDelete);
			LinearLayout llBg = (LinearLayout) view.findViewById(R.id.llBg);
			LinearLayout llHealthCell = (LinearLayout) view.findViewById(R.id.llHealth);

			setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
			setSpecificTypeFace(llHealthCell, ApplicationConstants.WALSHEIM_MEDIUM);
			tvHeading.setText(documents.get(position).getFileName());
			// Picasso loads the document's file URL as a 150x150 thumbnail.
			Picasso.with(MyHealthRecords.this).load(Uri.parse(documents.get(position).getFileURL())).resize(
							150,	150).into(ivRecordsPic);
			SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
			Calendar casedate = Calendar.getInstance(Locale.getDefault());
			// The date shown is the consultation date of the row the document came from, not its
			// upload date.
			casedate.setTimeInMillis(documents.get(position).getConsultationDt());
			tvDate.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
			tvDate.setText(dateFormat.format(casedate.getTime()));
			// The "Dr." prefix is added without checking, unlike the visit and medication rows.
			tvBy.setText("Dr." + documents.get(position).getDoctorName());

			// Tapping the thumbnail opens a dialog without a title, where LargeImageLoader shows
			// the image from the same URL; the close icon dismisses it.
			ivRecordsPic.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						final Dialog dialog = new Dialog(context);
						dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
						dialog.setContentView(R.layout.photo);
						dialog.setTitle("");
						ImageView image = (ImageView) dialog.findViewById(R.id.imageDialog);
						ImageView close = (ImageView) dialog.findViewById(R.id.ivClose);
						LargeImageLoader loader = new LargeImageLoader(context.getApplicationContext());
						loader.DisplayImage(documents.get(position).getFileURL(), image);
						dialog.show();
						close.setOnClickListener(new OnClickListener() {
							@Override
							public void onClick(View v) {
								dialog.dismiss();
							}
						});
					}
				});
			return view;
		}

		/**
		 * The FILE callback passes the fragment's own list after refilling it, so this assignment
		 * keeps the same instance and only triggers a redraw.
		 */
		public void refreshAdapter(ArrayList<PatientDocuments_state> documents) {
			this.documents = documents;
			notifyDataSetChanged();
		}
	}
}
