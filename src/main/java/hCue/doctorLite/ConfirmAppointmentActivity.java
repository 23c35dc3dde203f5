/*
 * Shows one appointment and lets the doctor book, reschedule, rebook or cancel it, check the
 * patient in, and start and finish a consultation. initialize reads the launching intent's extras
 * to choose a mode. The mode sets the header texts and which controls are visible, and the patient
 * and date fields are filled from either a selected-patient list or a SlotList. The tv_confirm
 * handler branches on the mode flags, builds a cancel, reschedule or new-booking request, posts it
 * through RestClient, and opens ConfirmationActiivty when it succeeds. Start, finish and check-in
 * changes go through callUpdateStatusService and callCheckinService, which both use the
 * appointment status endpoint and read slotlistItem, so that field must be set before they run.
 * CounterClass shows elapsed consultation time while the consultation panel is visible; it is
 * cancelled on finish confirmation and in onDestroy.
 */
package hCue.doctorLite;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.format.DateUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.ConfirmAppointmentRequest;
import hCue.doctorLite.Model.ConfirmAppointmentResponse;
import hCue.doctorLite.Model.ConfirmRescheduleRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.TimerService;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import retrofit.client.Response;

/**
 * Built on BaseActivity, which supplies llBody, llMenu, llBack, tv_title, the loader, toasts,
 * alert dialogs and the typeface helpers used here.
 */
public class ConfirmAppointmentActivity extends BaseActivity {
	private LinearLayout llStart, llCancel, llReschedule, llFinish,llCall;
	private Animation slide_down, slide_up;
	private LinearLayout llstartReschedule, llCloseAlert, llConsultancy;
	private TextView tvCheckin, tvStart, tvTimertime;
	private TextView tvYes;
	private TextView tvNo;
	private TextView tv_confirm;
	private TextView tvStop;
	/**
	 * Created only when Start is tapped for a doctor whose prospect flag is not "N"; cancelled by
	 * tvYes and onDestroy.
	 */
	private CounterClass timer;
	/**
	 * Taken from the "appointmentDate" extra and never replaced; used for the display, the isToday
	 * check, and the date and day code sent in requests.
	 */
	private Calendar selectedate;
	private TextView tv_day, tv_day_name, tv_time, tv_patinet_name,
			tv_patinet_age_gender, tv_letter,tvPhoneNo,tvCall;
	/**
	 * Set only in the SELECTED_PATIENT mode. Only element 0 of this list and of selectedphone is
	 * read.
	 */
	private ArrayList<Patient> selectedpatient;
	private ArrayList<DoctorPhone> selectedphone;
	/**
	 * Holds either the IsFromReschedule or the IsFromMyprofile extra; when true, confirming sends
	 * a reschedule request instead of a new booking.
	 */
	private boolean IsFromReschedule;
	private boolean IsFromReBook;
	private SlotList slotlistItem;
	private ImageView ivDrawerOperation;
	private String appointmentBookTime, appointmentEndTime;
	private TextView tvMonth, tvYear, tv_heradettext, tvCancel;
	private int AddressConsultId;
	/**
	 * Set from the "IsFromCancel" extra. isFromCancel below is set instead by tapping llCancel on
	 * this screen; both lead to a status 'C' update.
	 */
	private boolean IsFromCancel;
	private boolean isFromCancel = false;

	@Override
	public void initialize() {
		// The inflated layout is added to the inherited llBody, so the activity-level findViewById
		// calls below also find views inside it.
		LinearLayout layout = (LinearLayout) getLayoutInflater().inflate(
				R.layout.confirm_appointment, null);
		llBody.addView(layout, layoutParams);
		// Both times are sent to the server unchanged, and the start time is also shown with "
		// Hrs" appended.
		appointmentBookTime = getIntent()
				.getStringExtra("appointmentBookTime");
		appointmentEndTime = getIntent().getStringExtra("appointmentEndTime");
		// The rest of initialize dereferences selectedate, so every caller must supply this extra.
		selectedate = (Calendar) getIntent().getSerializableExtra(
				"appointmentDate");

		slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
		slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

		llMenu.setVisibility(View.GONE);
		llBack.setVisibility(View.VISIBLE);
		// Returning true on ACTION_DOWN makes the view receive the matching ACTION_UP, where the
		// pressed background is reset and the activity finishes.
		llBack.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					v.setBackgroundColor(Color.parseColor("#22000000"));
					break;
				case MotionEvent.ACTION_UP:
					v.setBackgroundColor(Color.parseColor("#00000000"));
					finish();
					break;
				}
				return true;
			}
		});

		llCancel = (LinearLayout) findViewById(R.id.llCancel);
		llReschedule = (LinearLayout) findViewById(R.id.llReschedule);
		llStart = (LinearLayout) findViewById(R.id.llStart);
		llFinish = (LinearLayout) findViewById(R.id.llFinish);
		llstartReschedule = (LinearLayout) findViewById(R.id.llstartReschedule);
		llCloseAlert = (LinearLayout) findViewById(R.id.llCloseAlert);
		llConsultancy = (LinearLayout) findViewById(R.id.llConsultancy);
		llCall = (LinearLayout) findViewById(R.id.llCall);
		tvCheckin = (TextView) layout.findViewById(R.id.tvCheckin);
		tvTimertime = (TextView) layout.findViewById(R.id.tvTimertime);
		tvYes = (TextView) layout.findViewById(R.id.tvYes);
		tvNo = (TextView) layout.findViewById(R.id.tvNo);
		tvPhoneNo = (TextView) layout.findViewById(R.id.tvPhoneNo);
		tvCall=(TextView) layout.findViewById(R.id.tvCall);

		tv_heradettext = (TextView) layout.findViewById(R.id.tv_heradettext);
		tv_patinet_name = (TextView) layout
				.findViewById(R.id.tv_patinet_name);
		tv_patinet_age_gender = (TextView) layout
				.findViewById(R.id.tv_patinet_age_gender);
		tv_day = (TextView) layout.findViewById(R.id.tv_day);
		tvMonth = (TextView) layout.findViewById(R.id.tvMonth);
		tvYear = (TextView) layout.findViewById(R.id.tvYear);
		tv_day_name = (TextView) layout.findViewById(R.id.tv_day_name);
		tv_time = (TextView) layout.findViewById(R.id.tv_time);
		tv_confirm = (TextView) layout.findViewById(R.id.tv_confirm);
		tv_letter = (TextView) layout.findViewById(R.id.tv_letter);
		tvCancel = (TextView) layout.findViewById(R.id.tvCancel);
		ivDrawerOperation = (ImageView) layout
				.findViewById(R.id.ivDrawerOperation);

		setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
		setSpecificTypeFaceForView(tv_patinet_name, ApplicationConstants.WALSHEIM_MEDIUM);
		setSpecificTypeFaceForView(tv_patinet_age_gender, ApplicationConstants.WALSHEIM_MEDIUM);
		setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
		setSpecificTypeFaceForView(tv_confirm, ApplicationConstants.WALSHEIM_SEMI_BOLD);
		setSpecificTypeFaceForView(tvCancel, ApplicationConstants.WALSHEIM_SEMI_BOLD);

		// The label decides the request. "CHECK IN" (any case) sends "I", and any other label
		// sends "B". The label only changes after the server succeeds, so a failed call leaves it
		// as it was.
		tvCheckin.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_UP:
					if (tvCheckin.getText().toString()
							.equalsIgnoreCase("CHECK IN")) {
						callCheckinService("I", v);
					} else {
						callCheckinService("B", v);
					}
					break;
				}
				return true;
			}
		});

		// Status 'S' is sent without waiting for the reply. The next screen is then chosen from
		// the first doctor in LoginResponse: prospect "N" opens past records, and any other value
		// shows the consultation panel and starts the timer with a tick every 1000 ms.
		llStart.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {
					callUpdateStatusService('S');
					if (((Doctor) LoginResponse.getInstance(
							ConfirmAppointmentActivity.this).getArrdoctors()
							.get(0)).getProspect().equalsIgnoreCase("N")) {
						Intent intent = new Intent(
								ConfirmAppointmentActivity.this,
								AppointmentPastRecords.class);
						intent.putExtra("PATIENTID", slotlistItem
								.getPatientInfo().getPatientID());
						intent.putExtra("PatientInfo", slotlistItem
								.getPatientInfo());
						startActivity(intent);
					} else {
						llstartReschedule.setVisibility(View.GONE);
						llConsultancy.setVisibility(View.VISIBLE);
						timer = new CounterClass(TimerService.maxconsulttime,
								1000);
						timer.start();
					}
				} else {
					ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",
							R.drawable.no_internet);
				}
			}
		});

		// Only shows the finish confirmation panel; nothing is sent until tvYes is tapped.
		llFinish.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llCloseAlert.setVisibility(View.VISIBLE);
				llCloseAlert.startAnimation(slide_up);
			}
		});

		// Stops the timer, then sends status 'E'; when that succeeds, callUpdateStatusService
		// clears the task and opens ChooseDateTime.
		tvYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				timer.cancel();
				llCloseAlert.setVisibility(View.GONE);
				llCloseAlert.startAnimation(slide_down);
				callUpdateStatusService('E');
			}
		});

		tvNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				llCloseAlert.setVisibility(View.GONE);
				llCloseAlert.startAnimation(slide_down);
			}
		});

		// Turns the details screen into cancellation mode in place. The flag set here is the first
		// thing the tv_confirm handler checks.
		llCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_confirm.setText("CONFIRM");
				tv_title.setText("CONFIRM CANCELLATION");
				tv_heradettext.setText("You are about to cancel this appointment");
				tv_confirm.setVisibility(View.VISIBLE);
				llstartReschedule.setVisibility(View.GONE);
				isFromCancel = true;
			}
		});

		// Read before the mode branches because the reschedule branch uses it for its title.
		IsFromReBook = getIntent().getBooleanExtra("IsFromReBook", false);

		// Only the first extra found in this order picks the mode: SELECTED_PATIENT,
		// IsFromReschedule, IsFromMyprofile, IsFromCancel, otherwise plain appointment details.
		if (getIntent().hasExtra("SELECTED_PATIENT")) {
			selectedpatient = (ArrayList<Patient>) getIntent()
					.getSerializableExtra("SELECTED_PATIENT");
			selectedphone = (ArrayList<DoctorPhone>) getIntent()
					.getSerializableExtra("SELECTED_PHONE");

			tv_title.setText("CONFIRM APPOINTMENT");
			tv_confirm.setText("CONFIRM");
			tv_heradettext.setText("You are booking an appointment for");

		} else if (getIntent().hasExtra("IsFromReschedule")) {
			IsFromReschedule = getIntent()
					.getBooleanExtra("IsFromReschedule", false);
			slotlistItem = (SlotList) getIntent().getSerializableExtra(
					"SelectedPatientDetails");

			tv_title.setText("RESCHEDULE APPOINTMENT");
			tv_heradettext.setText("You are about to reschedule this appointment");
			
			// Later blocks override earlier texts. If IsFromReBook and IsFromReschedule are both
			// true, the title ends as "RESCHEDULE APPOINTMENT". If IsfromMypatient is also
			// present, it ends as "CONFIRM APPOINTMENT".
			if (IsFromReBook) {
				tv_confirm.setText("CONFIRM");
				tv_title.setText("REBOOK APPOINTMENT");
				tv_heradettext
				.setText("You are about to rebook this appointment");
			}
			
			if (IsFromReschedule) {
				tv_confirm.setText("CONFIRM");
				tv_title.setText("RESCHEDULE APPOINTMENT");
				tv_heradettext
						.setText("You are about to reschedule this appointment");
			}
			if (getIntent().hasExtra("IsfromMypatient") && IsFromReBook) {
				tv_confirm.setText("CONFIRM");
				tv_title.setText("CONFIRM APPOINTMENT");
				tv_heradettext.setText("You are booking an appointment for");
			}

		} else if (getIntent().hasExtra("IsFromMyprofile")) {
			// The My profile flag is stored in IsFromReschedule, so a true value here makes
			// confirming send a reschedule request.
			IsFromReschedule = getIntent().getBooleanExtra("IsFromMyprofile",
					false);
			slotlistItem = (SlotList) getIntent().getSerializableExtra(
					"SelectedPatientDetails");

			tv_title.setText("CONFIRM APPOINTMENT");
			tv_heradettext.setText("You are booking an appointment for");

		} else if (getIntent().hasExtra("IsFromCancel")) {
			IsFromCancel = getIntent().getBooleanExtra("IsFromCancel", false);
			slotlistItem = (SlotList) getIntent().getSerializableExtra(
					"SelectedPatientDetails");

			tv_confirm.setText("CONFIRM");
			tv_title.setText("CONFIRM CANCELLATION");
			tv_heradettext.setText("You are about to cancel this appointment");

		} else {
			// Details mode. Status "E" offers REBOOK; any other status offers start, reschedule
			// and cancel, and check-in appears only for an appointment dated today.
			tv_confirm.setVisibility(View.VISIBLE);
			slotlistItem = (SlotList) getIntent().getSerializableExtra(
					"SelectedPatientDetails");
			tv_title.setText("APPOINTMENT DETAILS");
			if (slotlistItem.getPatientInfo().getAppointmentStatus()
					.equalsIgnoreCase("E")) {
				tv_title.setText("REBOOK");
				tv_confirm.setText("REBOOK");
				tv_heradettext
						.setText("You are about to rebook this appointment for");
			} else {
				tv_title.setText("APPOINTMENT DETAILS");
				tv_heradettext
						.setText("You can start, reschedule or cancel this appointment");
				llstartReschedule.setVisibility(View.VISIBLE);
				llStart.setVisibility(View.GONE);
				tv_confirm.setVisibility(View.GONE);

				// This DateUtils is the imported android.text.format class. The app's own
				// DateUtils below is written fully qualified because the two names clash.
				if (DateUtils.isToday(selectedate.getTimeInMillis())) {
					llstartReschedule.setVisibility(View.VISIBLE);
					llStart.setVisibility(View.VISIBLE);
					tvCheckin.setVisibility(View.VISIBLE);
					if (slotlistItem.getPatientInfo().getAppointmentStatus()
							.equalsIgnoreCase("I")) {
						// Reduces any status other than "I" to "B", so the check-in toggle always
						// starts from one of its two labels.
						slotlistItem.getPatientInfo().setAppointmentStatus("I");
						tvCheckin.setBackgroundResource(R.drawable.orange_fullslot_bg);
						tvCheckin.setTextColor(Color.parseColor("#FFFFFF"));
						tvCheckin.setText("CHECKED IN");
					} else {
						slotlistItem.getPatientInfo().setAppointmentStatus("B");
						tvCheckin.setBackgroundResource(R.drawable.orange_slot_bg);
						tvCheckin.setTextColor(Color.parseColor("#f48604"));
						tvCheckin.setText("CHECK IN");
					}
				}
			}
			AddressConsultId = getIntent().getIntExtra("AddressConsultId", 0);
		}

		// Patient header data comes from selectedpatient first and from slotlistItem otherwise. A
		// non-empty title is joined with ". ", so title "Mr" gives "Mr. " followed by the full
		// name.
		if (selectedpatient != null) {
			if (selectedpatient.get(0).getTitle() != null
					&& !selectedpatient.get(0).getTitle().isEmpty()) {
				tv_patinet_name.setText(selectedpatient.get(0).getTitle()
						+ ". " + selectedpatient.get(0).getFullName());
			} else {
				tv_patinet_name
						.setText(selectedpatient.get(0).getFullName());
			}
			// The phone row appears only for a non-empty list; any exception here is printed, and
			// the row keeps its layout visibility.
			try {
				if(selectedphone !=null && selectedphone.size() !=0){
					llCall.setVisibility(View.VISIBLE);
					tvPhoneNo.setText(""+selectedphone.get(0).getPhNumber());
				}else{
					llCall.setVisibility(View.GONE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The avatar letter and image come from the first character of the uppercased full
			// name; substring(0, 1) and charAt(0) throw on an empty name.
			tv_letter.setText(selectedpatient.get(0).getFullName().toUpperCase()
					.substring(0, 1));
			ivDrawerOperation.setImageResource(getImageResource(selectedpatient
					.get(0).getFullName().toUpperCase().charAt(0)));

			Calendar dob = Calendar.getInstance();
			dob.setTimeInMillis(selectedpatient.get(0).getDOB());
			// An age of 34 years and 2 months with gender "M" gives "34y 2m / M". Any gender value
			// other than M, in either case, shows F.
			String Y = selectedpatient.get(0).getCurrentAge().getYear()+"";
			String M = selectedpatient.get(0).getCurrentAge().getMonth()+"";
			String gender;
			String sexbyte = selectedpatient.get(0).getGender() + "";
			if (sexbyte.equalsIgnoreCase("M")) {
				gender = "M";
			} else {
				gender = "F";
			}
			tv_patinet_age_gender.setText(Y + "y " + M + "m" + " / " + gender);
			
		} else if (slotlistItem != null) {
			if (slotlistItem.getPatientInfo().getTitle() != null
					&& !slotlistItem.getPatientInfo().getTitle().isEmpty()) {
				tv_patinet_name.setText(slotlistItem.getPatientInfo()
						.getTitle()
						+ ". "
						+ slotlistItem.getPatientInfo().getFullName());
			} else {
				tv_patinet_name.setText(slotlistItem.getPatientInfo()
						.getFullName());
			}
			tv_letter.setText(slotlistItem.getPatientInfo().getFullName()
					.toUpperCase().substring(0, 1));
			ivDrawerOperation.setImageResource(getImageResource(slotlistItem
					.getPatientInfo().getFullName().toUpperCase().charAt(0)));
			String Y = slotlistItem.getPatientInfo().getCurrentAge().getYear()+"";
			String M = slotlistItem.getPatientInfo().getCurrentAge().getMonth()+"";
			String gender;
			// Unlike the selected-patient branch, this one writes the gender out as "Male" or
			// "Female" from getSex.
			String sexbyte = slotlistItem.getPatientInfo().getSex() + "";
			if (sexbyte.equalsIgnoreCase("M")) {
				gender = "Male";
			} else {
				gender = "Female";
			}
			tv_patinet_age_gender.setText(Y + "y " + M + "m" + " / " + gender);

			// A mobile number of 0 counts as no number and hides the call row.
			if(slotlistItem.getPatientInfo().getMobileNumber() == 0){
				llCall.setVisibility(View.GONE);
			}else{
				llCall.setVisibility(View.VISIBLE);
				tvPhoneNo.setText(""+slotlistItem.getPatientInfo().getMobileNumber());
			}

		}

		// The day number is followed by the suffix that getExtension returns for it. The month and
		// weekday names use the device locale, unlike the English day code sent in requests.
		int date = selectedate.get(Calendar.DATE);
		String date1 = date
				+ hCue.doctorLite.Utils.DateUtils.getExtension(date);
		tv_day.setText(date1);

		String monthName = selectedate.getDisplayName(Calendar.MONTH,
				Calendar.LONG, Locale.getDefault());
		String yearNumeric = selectedate.get(Calendar.YEAR) + "";
		tvMonth.setText(monthName);
		tvYear.setText(yearNumeric);
		tv_day_name.setText(selectedate.getDisplayName(Calendar.DAY_OF_WEEK,
				Calendar.LONG, Locale.getDefault()));
		tv_time.setText(appointmentBookTime + " Hrs");
		
		// Only the ACTION_DIAL intent is started. It opens the dialer with the shown number and
		// does not place the call itself.
		tvCall.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				  Intent callIntent = new Intent(Intent.ACTION_CALL);
				    callIntent.setData(Uri.parse("tel:"+tvPhoneNo.getText().toString()));
				Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", tvPhoneNo.getText().toString(), null));
				startActivity(dialIntent);
			}
		});

		// The checks run in this order: cancel mode chosen on this screen, connectivity, the
		// "REBOOK" label, the IsFromCancel extra, and then reschedule versus new booking.
		tv_confirm.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(isFromCancel){
					if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {
						Preference p = new Preference(ConfirmAppointmentActivity.this);
						AppointmentStatusUpdateRequest req = new AppointmentStatusUpdateRequest();
						req.setAppointmentID(slotlistItem
								.getPatientInfo().getAppointmentID());
						req.setAppointmentStatus('C');
						// DoctorID is stored as a string; parseInt throws if it is missing, since
						// the default is an empty string.
						req.setUSRId(Integer.parseInt(p
								.getStringFromPreference("DoctorID", "")));
						RestClient
							.getAPI("https://api.backend.example")
							.appointmentStatusUpdate(req,
									new RestCallback<String>() {

										@Override
										public void failure(RestError error) {
											showToast(""+error.getErrorMessage());
										}

										@Override
										public void success(String result,
												Response response) {
											Intent intent = new Intent(
													ConfirmAppointmentActivity.this,
													ConfirmationActiivty.class);
											intent.putExtra("IsFromCancel", true);
											startActivity(intent);
											finish();
										}
									});
					} else {
						ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",
								R.drawable.no_internet);
					}
				}else{
					if (Connectivity.isConnected(ConfirmAppointmentActivity.this)) {

						// REBOOK is only labelled in details mode with status "E". It makes no
						// network call and instead reopens ChooseDateTime as a rebook that is not
						// a reschedule.
						if (tv_confirm.getText().toString()
								.equalsIgnoreCase("REBOOK")) {
							Intent intent = new Intent(
									ConfirmAppointmentActivity.this,
									ChooseDateTime.class);
							intent.putExtra("IsFromReschedule", false);
							intent.putExtra("SelectedPatientDetails",
									slotlistItem);
							intent.putExtra("IsFromReBook", true);
							startActivity(intent);
						} else {
							// In the reschedule and new-booking paths, the loader shown here is
							// hidden in both the success and failure callbacks.
							showLoader("Loading");
							Preference p = new Preference(
									ConfirmAppointmentActivity.this);
							String DoctorId = p.getStringFromPreference(
									"DoctorID", "");
							String AddressConsultId = p.getStringFromPreference(
									"AddressConsultID", "");
							LoginResponse
									.getInstance(ConfirmAppointmentActivity.this);
							if (!IsFromCancel) {
								if (IsFromReschedule) {
									ConfirmRescheduleRequest req = new ConfirmRescheduleRequest();
									req.setDoctorID(Integer.parseInt(DoctorId));
									// A non-zero SELECTED_ADDRESSCONSULTID takes priority;
									// otherwise the stored "AddressConsultID" preference is
									// parsed, and it must hold an integer.
									if (ApplicationConstants.SELECTED_ADDRESSCONSULTID != 0) {
										req.setAddressConsultID(
												ApplicationConstants.SELECTED_ADDRESSCONSULTID);
									} else {
										req.setAddressConsultID(Integer
												.parseInt(AddressConsultId));
									}

									req.setStartTime(appointmentBookTime);
									req.setEndTime(appointmentEndTime);

									if (selectedpatient != null) {
										req.setPatientID(selectedpatient.get(0)
												.getPatientID());
									} else if (slotlistItem != null) {
										req.setPatientID(slotlistItem
												.getPatientInfo().getPatientID());
									}

									// The appointment ID always comes from slotlistItem, which
									// every mode that sets IsFromReschedule supplies.
									req.setAppointmentID(slotlistItem
											.getPatientInfo().getAppointmentID());
									// The consultation date is formatted as yyyy-MM-dd from
									// selectedate, using the default-locale SimpleDateFormat.
									req.setConsultationDt(new SimpleDateFormat(
											"yyyy-MM-dd").format(selectedate
											.getTime()));
									req.setUSRId(Integer.parseInt(DoctorId));
									// The day code is the first three letters of the English
									// weekday name, uppercased. "Wednesday" gives "WED" whatever
									// the device locale.
									req.setDayCD(selectedate
											.getDisplayName(Calendar.DAY_OF_WEEK,
													Calendar.LONG, Locale.ENGLISH)
											.substring(0, 3).toUpperCase());
									RestClient
											.getAPI("https://api.backend.example")
											.rescheduleAppointment(
													req,
													new RestCallback<ConfirmAppointmentResponse>() {

														// A failed reschedule only hides the loader and
														// shows no message, so the screen stays open for
														// another try.
														@Override
														public void failure(
																RestError error) {
															hideLoader();
														}

														@Override
														public void success(
																ConfirmAppointmentResponse result,
																Response response) {
															hideLoader();
															Intent intent = new Intent(
																	ConfirmAppointmentActivity.this,
																	ConfirmationActiivty.class);
															// Both flags are passed on so the confirmation
															// screen can word its message for a reschedule or a
															// rebook.
															intent.putExtra(
																	"IsFromReschedule",
																	IsFromReschedule);
															intent.putExtra(
																	"IsFromReBook",
																	IsFromReBook);
															startActivity(intent);
															finish();
														}
													});
								} else {
									ConfirmAppointmentRequest req = new ConfirmAppointmentRequest();
									req.setDoctorID(Integer.parseInt(DoctorId));
									// The clinic address is taken by SELECTED_CLINIC_POSITION from
									// the logged-in doctor's address list. If that lookup throws,
									// the stack trace is printed and the request is sent without
									// setting it.
									try {
										req.setAddressConsultID(((DoctorAddress) LoginResponse
												.getInstance(getBaseContext())
												.getArrdoctorAddress()
												.get(ApplicationConstants.SELECTED_CLINIC_POSITION))
												.getAddressID());
									} catch (Exception e) {
										e.printStackTrace();
									}
									req.setStartTime(appointmentBookTime);
									req.setEndTime(appointmentEndTime);
									if (selectedpatient != null) {
										req.setPatientID(selectedpatient.get(0)
												.getPatientID());
									} else if (slotlistItem != null) {
										req.setPatientID(slotlistItem
												.getPatientInfo().getPatientID());
									}

									req.setConsultationDt(new SimpleDateFormat(
											"yyyy-MM-dd").format(selectedate
											.getTime()));
									req.setUSRId(Integer.parseInt(DoctorId));
									// The new booking uses the same English three-letter day code
									// as the reschedule request.
									req.setDayCD(selectedate
											.getDisplayName(Calendar.DAY_OF_WEEK,
													Calendar.LONG, Locale.ENGLISH)
											.substring(0, 3).toUpperCase());
									RestClient
											.getAPI("https://api.backend.example")
											.confirmAppointment(
													req,
													new RestCallback<ConfirmAppointmentResponse>() {

														@Override
														public void failure(
																RestError error) {
															hideLoader();
														}

														@Override
														public void success(
																ConfirmAppointmentResponse result,
																Response response) {
															hideLoader();
															Intent intent = new Intent(
																	ConfirmAppointmentActivity.this,
																	ConfirmationActiivty.class);
															intent.putExtra(
																	"IsFromReschedule",
																	IsFromReschedule);
															startActivity(intent);
															finish();
														}
													});
								}
							} else {
								// Cancellation requested through the intent extra: the server
								// reply text is shown as a toast before the confirmation screen
								// opens.
								AppointmentStatusUpdateRequest req = new AppointmentStatusUpdateRequest();
								req.setAppointmentID(slotlistItem
										.getPatientInfo().getAppointmentID());
								req.setAppointmentStatus('C');
								req.setUSRId(Integer.parseInt(p
										.getStringFromPreference("DoctorID", "")));
								RestClient
									.getAPI("https://api.backend.example")
									.appointmentStatusUpdate(req,
											new RestCallback<String>() {

												@Override
												public void failure(RestError error) {
													hideLoader();
													showToast(""+error.getErrorMessage());
												}

												@Override
												public void success(String result,
														Response response) {
													showToast(result);
													Intent intent = new Intent(
															ConfirmAppointmentActivity.this,
															ConfirmationActiivty.class);
													intent.putExtra("IsFromCancel", IsFromCancel);
													startActivity(intent);
													finish();
												}
											});
							}

						}
					} else {
						ShowAlertDialog("Oops!","No Internet connection found. Check your connection or try again.",
								R.drawable.no_internet);
					}
				}

			}
		});

		// Sends both flags as true, so when this activity is reached again from ChooseDateTime,
		// its reschedule title wins over the rebook one.
		llReschedule.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConfirmAppointmentActivity.this,
						ChooseDateTime.class);
				intent.putExtra("IsFromReschedule", true);
				intent.putExtra("SelectedPatientDetails", slotlistItem);
				intent.putExtra("IsFromReBook", true);
				startActivity(intent);
			}
		});
	}

	/**
	 * NEW_TASK together with CLEAR_TASK removes every activity in the task, so ChooseDateTime
	 * becomes the only screen and Back cannot return here.
	 */
	private void movetoChooseDateandTime() {
		Intent intent = new Intent(this, ChooseDateTime.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
		finish();

	}

	/**
	 * Shared by Start ('S') and finish ('E'). Only a successful 'E' leads anywhere; failures just
	 * hide the loader.
	 */
	private void callUpdateStatusService(final char status) {
		showLoader("Loading");
		Preference p = new Preference(ConfirmAppointmentActivity.this);
		AppointmentStatusUpdateRequest req = new AppointmentStatusUpdateRequest();
		req.setAppointmentID(slotlistItem.getPatientInfo().getAppointmentID());
		req.setAppointmentStatus(status);
		req.setUSRId(Integer.parseInt(p.getStringFromPreference("DoctorID", "")));
		RestClient.getAPI("https://api.backend.example")
				.appointmentStatusUpdate(req, new RestCallback<String>() {

					@Override
					public void failure(RestError error) {
						hideLoader();
					}

					@Override
					public void success(String result, Response response) {
						hideLoader();
						if (status == 'E') {
							movetoChooseDateandTime();
						}
					}
				});
	}

	/**
	 * Sends the first character of status. On success it updates both the model and the tapped
	 * view, which must be a TextView because it is cast to one.
	 */
	private void callCheckinService(final String status, final View view) {
		showLoader("Loading");
		Preference p = new Preference(ConfirmAppointmentActivity.this);
		AppointmentStatusUpdateRequest req = new AppointmentStatusUpdateRequest();
		req.setAppointmentID(slotlistItem.getPatientInfo().getAppointmentID());
		req.setAppointmentStatus(status.charAt(0));
		req.setUSRId(Integer.parseInt(p.getStringFromPreference("DoctorID", "")));
		RestClient.getAPI("https://api.backend.example")
				.appointmentStatusUpdate(req, new RestCallback<String>() {

					@Override
					public void failure(RestError error) {
						hideLoader();
					}

					@Override
					public void success(String result, Response response) {
						hideLoader();
						if (status.equalsIgnoreCase("I")) {
							slotlistItem.getPatientInfo()
									.setAppointmentStatus("I");
							view.setBackgroundResource(R.drawable.orange_fullslot_bg);
							((TextView) view).setTextColor(Color
									.parseColor("#FFFFFF"));
							((TextView) view).setText("CHECKED IN");
						} else {
							slotlistItem.getPatientInfo()
									.setAppointmentStatus("B");
							view.setBackgroundResource(R.drawable.orange_slot_bg);
							((TextView) view).setTextColor(Color
									.parseColor("#f48604"));
							((TextView) view).setText("CHECK IN");
						}
					}
				});
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Cancelling here stops ticks from writing to tvTimertime after the activity is gone.
		if (timer != null) {
			timer.cancel();
		}
		super.onDestroy();
	}

	/**
	 * Counts down from the constructor's duration. Elapsed time is worked out against its own
	 * maxconsulttime field of 3*60*60*1000 = 10,800,000 ms, so it equals the time since start only
	 * when the two durations match.
	 */
	public class CounterClass extends CountDownTimer {
		private long maxconsulttime = 3 * 60 * 60 * 1000;

		public CounterClass(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);

		}

		@SuppressLint("NewApi")
		@TargetApi(Build.VERSION_CODES.GINGERBREAD)
		@Override
		public void onTick(long millisUntilFinished) {
			// Elapsed consultation time as "mm : ss"
			long millis = maxconsulttime - millisUntilFinished;
			Long time = millis;
			// Minutes are not wrapped at 60. For example, 3,725,000 ms gives 62 minutes and 3725 -
			// 3720 = 5 seconds, shown as "62 : 05".
			String hms = String.format(
					"%02d : %02d",
					TimeUnit.MILLISECONDS.toMinutes(time),
					TimeUnit.MILLISECONDS.toSeconds(time)
							- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
									.toMinutes(time)));

			tvTimertime.setText(hms);
		}

		/**
		 * Nothing happens when the countdown ends; the display keeps its last tick.
		 */
		@Override
		public void onFinish() {

		}
	}

	/**
	 * Left empty because all the views are bound in initialize.
	 */
	@Override
	public void bindControls() {
		
	}
}
