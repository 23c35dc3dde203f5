/*
 * Shows the doctor sign-in screen. On create it loads the custom typefaces and wires the login,
 * show/hide password, forgot-password and sign-up controls. It also fetches a lookup table and
 * caches it as JSON in preferences. If a stored login response exists and the device is online, it
 * opens the landing screen and finishes, choosing the screen from the stored LANDINGPAGE value.
 * Pressing login validates the fields, stores the entered credentials and posts them. A reply is
 * rejected when no active address remains or the first active one carries the receptionist role;
 * otherwise hospital data and identity go on the application object, the reply is cached as JSON,
 * and the landing screen opens.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;
import com.andexert.library.RippleView.OnRippleCompleteListener;
import com.google.gson.Gson;
import com.pushwoosh.PushManager;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.Iterator;

import retrofit.client.Response;

import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_BOLD;
import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_LIGHT;
import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_MEDIUM;
import static hCue.doctorLite.Utils.ApplicationConstants.WALSHEIM_SEMI_BOLD;

/**
 * The class itself listens for clicks only on the forgot-password link; every other control gets
 * its own anonymous listener.
 */
public class LoginActivity extends AppCompatActivity implements OnClickListener {

	private Button btnlogin;
	private LinearLayout llLoginLayout, llSignup;
	private EditText etEmailID, etPwd;
	private TextInputLayout tvEmail, tvPassword;
	private TextView tvForgotPassword, tvLoginHeader, tvShow, tvSignup,
			tvVerified;
	private Preference preference;
	private RippleView rvLogin;
	public ProgressDialog progressdialog;
	/**
	 * Single loader dialog shared by showLoader and hideLoader; RunShowLoader replaces it with a
	 * new instance whenever it is not showing.
	 */
	public Dialog dialog;
	private AlertDialog alertDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Must run before the setTypeface calls below and before ShowAlertDialog, because those
		// read the shared typeface constants that this method assigns.
		initializeFonts();
		preference = new Preference(LoginActivity.this);
		// Resets the flag on every launch so the password starts masked and the first tap on SHOW
		// switches it to plain text.
		preference.saveBoolean("ShowText", false);
		preference.commitPreference();
		llLoginLayout = (LinearLayout) findViewById(R.id.llLoginLayout);
		llSignup = (LinearLayout) findViewById(R.id.llSignup);
		tvEmail = (TextInputLayout) findViewById(R.id.tvEmail);
		tvPassword = (TextInputLayout) findViewById(R.id.tvPassword);
		etEmailID = (EditText) findViewById(R.id.etEmailID);
		etPwd = (EditText) findViewById(R.id.etPwd);
		btnlogin = (Button) findViewById(R.id.btnlogin);
		tvForgotPassword = (TextView) findViewById(R.id.tvForgotPassword);
		tvLoginHeader = (TextView) findViewById(R.id.tvLoginHeader);
		tvShow = (TextView) findViewById(R.id.tvShow);
		tvSignup = (TextView) findViewById(R.id.tvSignup);
		tvVerified = (TextView) findViewById(R.id.tvVerified);
		rvLogin = (RippleView) findViewById(R.id.rvLogin);

		tvEmail.setTypeface(WALSHEIM_MEDIUM);
		tvPassword.setTypeface(WALSHEIM_MEDIUM);

		BaseActivity
				.setSpecificTypeFace(llLoginLayout, WALSHEIM_MEDIUM);
		BaseActivity.setSpecificTypeFaceForView(tvLoginHeader,
				WALSHEIM_SEMI_BOLD);
		BaseActivity.setSpecificTypeFaceForView(btnlogin,
				WALSHEIM_SEMI_BOLD);
		BaseActivity.setSpecificTypeFaceForView(tvEmail,
				WALSHEIM_MEDIUM);
		BaseActivity.setSpecificTypeFaceForView(tvPassword,
				WALSHEIM_MEDIUM);
		BaseActivity.setSpecificTypeFaceForView(
				tvVerified, WALSHEIM_MEDIUM);
		BaseActivity.setSpecificTypeFaceForView(tvSignup,
				WALSHEIM_SEMI_BOLD);

		// The lookup table is requested only when online; offline, the user gets the no-internet
		// dialog and the cached lookup stays as it was.
		if (Connectivity
				.isConnected(LoginActivity.this)) {
			callLookupTableService();
		} else {
			ShowAlertDialog(
					"Whoops!",
					"No Internet connection found. Check your connection or try again.",
					R.drawable.no_internet);

		}

		tvForgotPassword.setOnClickListener(LoginActivity.this);

		tvShow.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				setPasswordInputtype();

			}
		});

		rvLogin.setOnRippleCompleteListener(new OnRippleCompleteListener() {

			@Override
			public void onComplete(RippleView rippleView) {
				// Connectivity is checked again at login time because it may have changed since
				// onCreate; validateFields checks it once more before sending.
				if (Connectivity
						.isConnected(LoginActivity.this)) {
					// Login Api
					validateFields();
				} else {
					ShowAlertDialog(
							"oops!",
							"No Internet connection found. Check your connection or try again.",
							R.drawable.no_internet);
				}

			}
		});

		// Signup Page

		llSignup.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(LoginActivity.this,
						RegisterActivity.class);
				startActivity(intent);

			}
		});

		// A non-null cached login response skips the form. For example, LANDINGPAGE "Appointments"
		// opens MyAppointmentsActivity, while an empty value or "Calendar" (any case) opens
		// ChooseDateTime; finish removes this screen from the back stack.
		DoctorLoginResponse response = LoginResponse
				.getInstance(LoginActivity.this);
		String strLanding = preference.getStringFromPreference(
				"LANDINGPAGE", "");
		if (Connectivity.isConnected(LoginActivity.this)) {
			if (response != null) {

				if (!strLanding.isEmpty()
						&& !strLanding.equalsIgnoreCase("Calendar")) {
					Intent landingIntent = new Intent(LoginActivity.this,
							MyAppointmentsActivity.class);
					startActivity(landingIntent);
					finish();
				} else {
					Intent landingIntent = new Intent(LoginActivity.this,
							ChooseDateTime.class);
					startActivity(landingIntent);
					finish();
				}

			}

		} else {
			showToast("No internet connection.");
		}

	}

	private void callLookupTableService() {
		// On success the whole response is serialized with Gson and stored under DOCTOR_LOOKUP;
		// failures are ignored, so the previously cached value is kept.
		RestClient.getAPI("https://api.clinic.example").getdoctorLookup(
				new RestCallback<PatientLookupResponse>() {

					@Override
					public void failure(RestError error) {

					}

					@Override
					public void success(PatientLookupResponse mResponse,
							Response rawResponse) {
						String strLookupResponse = new Gson().toJson(mResponse);
						preference.saveStringInPreference("DOCTOR_LOOKUP",
								strLookupResponse);
						preference.commitPreference();

					}
				});

	}

	private void GcmReistration() {
		PushManager pushManager = PushManager.getInstance(LoginActivity.this);
		try {
			// An exception from startup is caught, so registration for push notifications is still
			// attempted.
			pushManager.onStartup(LoginActivity.this);
		} catch (Exception e) {
			// ignored
		}
		pushManager.registerForPushNotifications();
	}

	/**
	 * ActivityOptions.makeCustomAnimation needs API 16, which this annotation declares; ids other
	 * than the forgot-password link fall through and do nothing.
	 */
	@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.tvForgotPassword:
			Intent intent = new Intent(LoginActivity.this,
					ForgotPassowordVerificationActivity.class);
			Bundle bndlanimation = ActivityOptions
					.makeCustomAnimation(getApplicationContext(),
							R.anim.push_right_in, R.anim.push_right_out)
					.toBundle();
			startActivity(intent, bndlanimation);
			break;
		}
	}

	/**
	 * Checks stop at the first failure, in this order: empty email shows a field error, a
	 * malformed email a toast, an empty password a field error. Both values are trimmed, so a
	 * password of only spaces counts as empty. Valid input is saved under ADMIN_ID and
	 * ADMIN_PASSWORD before the request is made, whatever its outcome.
	 */
	private void validateFields() {
		String strEmailID = etEmailID.getText().toString().trim();
		String strPwd = etPwd.getText().toString().trim();

		if (strEmailID.isEmpty()) {
			etEmailID.setError("Please enter Email ID.");
		} else if (!isValidEmail(strEmailID)) {
			showToast("Please enter valid email ID.");
		} else if (strPwd.isEmpty()) {
			etPwd.setError("Please enter Password.");
		} else {
			Preference mpreference = new Preference(LoginActivity.this);
			mpreference.saveStringInPreference("ADMIN_ID", strEmailID);
			mpreference.saveStringInPreference("ADMIN_PASSWORD", strPwd);
			mpreference.commitPreference();
			if (Connectivity.isConnected(LoginActivity.this)) {

				callService(strEmailID, strPwd);
			}
		}

	}

	public void hidesoftInput() {
		View v = LoginActivity.this.getCurrentFocus();
		// Without a focused view there is no window token to hide the keyboard from, so nothing is
		// done.
		if (v != null) {
			InputMethodManager imm = (InputMethodManager) LoginActivity.this
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
		}
	}

	private void callService(String strEmailID, String strPwd) {

		// The keyboard is hidden and the loader shown before the asynchronous call, so the loader
		// covers the whole request; both callbacks dismiss it.
		hidesoftInput();
		showLoader("Loading");
		DoctorLoginRequest mDoctorLoginRequest = new DoctorLoginRequest();
		mDoctorLoginRequest.setDoctorLoginID(strEmailID);
		mDoctorLoginRequest.setDoctorPassword(strPwd);

		RestClient.getAPI("https://api.clinic.example").getDoctorLoginDetails(
				mDoctorLoginRequest, new RestCallback<DoctorLoginResponse>() {

					@Override
					public void failure(RestError error) {
						// Every failure, including network errors, is reported as bad credentials.
						showToast("Invalid email or password");
						hideLoader();
					}

					@RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
					@Override
					public void success(DoctorLoginResponse response,
							Response rawResponse) {
						Preference mpreference = new Preference(
								LoginActivity.this);
						// A null reply skips straight to hideLoader. Otherwise the first doctor
						// entry is read for DOCTOR_ID, so the reply is expected to hold at least
						// one doctor.
						if (response != null) {
							mpreference.saveIntInPreference("DOCTOR_ID", response
									.getArrdoctors().get(0).getDoctorID());
							// Iterator.remove drops, in place, every address whose Active flag is
							// not "Y" (any case), so all later reads and the cached JSON see only
							// active addresses.
							for (Iterator<DoctorAddress> iter = response
									.getArrdoctorAddress().iterator(); iter
									.hasNext();) {
								DoctorAddress address = iter.next();

								if (!address.getActive().equalsIgnoreCase("Y"))
									iter.remove();
							}
							// Because && binds tighter than ||, login is refused when no active
							// address remains, or when the first active address has ext details
							// whose role is RECPTNIST (any case). For example, one active address
							// with role "recptnist" is refused, and one with a null role is
							// accepted.
							if (response.getArrdoctorAddress().isEmpty()
									|| response.getArrdoctorAddress().get(0)
									.getExtDetails() != null
									&& response.getArrdoctorAddress().get(0)
											.getExtDetails().getRoleID() != null
									&& response.getArrdoctorAddress().get(0)
											.getExtDetails().getRoleID()
											.equalsIgnoreCase("RECPTNIST")) {
								showToast("Invalid email or password");
							} else {

								MyApplication application = MyApplication
										.getIntance();

								// Hospital id and code are set only when both ext details and
								// hospital info exist; otherwise the application keeps its earlier
								// values. String concatenation stores each value in its string
								// form.
								if (response.getArrdoctorAddress().get(0)
										.getExtDetails() != null
										&& response.getArrdoctorAddress()
												.get(0).getExtDetails()
												.getHospitalInfo() != null) {

									application.setHospitalid(""
											+ response.getArrdoctorAddress()
													.get(0).getExtDetails()
													.getHospitalInfo()
													.getHospitalID());
									application.setHospitalcode(""
											+ response.getArrdoctorAddress()
													.get(0).getExtDetails()
													.getHospitalInfo()
													.getHospitalCode());
								}

								// Serialized after filtering, so the cached copy lists only active
								// addresses.
								String strLoginResponse = new Gson()
										.toJson(response);
								mpreference.saveStringInPreference(
										"DOCTOR_LOGIN_RESPONSE",
										strLoginResponse);
								mpreference.commitPreference();
								Log.e("Doctor Name", response.getArrdoctors()
										.get(0).getFullName());
								application.setIdentity(response.getIdentity());
								String strLanding = mpreference.getStringFromPreference("LANDINGPAGE",
										"");

								hideLoader();
								// Uses the same landing rule as onCreate: a non-empty LANDINGPAGE
								// other than "Calendar" opens appointments, anything else opens
								// the date chooser.
								Intent intent = new Intent(LoginActivity.this,
										!strLanding.isEmpty()
												&& !strLanding.equalsIgnoreCase("Calendar")
												? MyAppointmentsActivity.class
												: ChooseDateTime.class);
								Bundle bndlanimation = ActivityOptions
										.makeCustomAnimation(
												getApplicationContext(),
												R.anim.push_right_in,
												R.anim.push_right_out).toBundle();
								startActivity(intent, bndlanimation);
								finish();
							}
						}
						// Reached on every success path, including null and refused replies; after
						// the earlier call it has no effect, since hideLoader dismisses only a
						// showing dialog.
						hideLoader();
					}
				});

	}

	public boolean isValidEmail(String target) {

		// Null or empty input returns false without matching; otherwise the whole string must
		// match the platform email pattern.
		if (target != null && !target.isEmpty())
			return android.util.Patterns.EMAIL_ADDRESS.matcher(target)
					.matches();
		else
			return false;

	}

	public void showToast(String strMsg) {
		Toast.makeText(LoginActivity.this, strMsg, Toast.LENGTH_SHORT).show();
	}

	public void hideLoader() {
		// Posted to the UI thread so the network callbacks can call it safely; only a dialog that
		// is showing is dismissed.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (dialog != null && dialog.isShowing())
					dialog.dismiss();

			}
		});
	}

	public void showLoader(String strMsg) {
		runOnUiThread(new RunShowLoader(strMsg));
	}

	/**
	 * Builds a fresh untitled, non-cancelable loader with a transparent background when none
	 * exists or the current one is hidden. While one is showing nothing happens, so repeated calls
	 * do not stack dialogs. The message is stored but not placed in the layout.
	 */
	class RunShowLoader implements Runnable {
		private String strMsg;

		public RunShowLoader(String strMsg) {
			this.strMsg = strMsg;
		}

		@Override
		public void run() {
			try {
				if (dialog == null) {
					dialog = new Dialog(LoginActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(false);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
					dialog.setContentView(R.layout.loader_custom);
					dialog.show();

				} else if (dialog != null && !dialog.isShowing()) {
					dialog = new Dialog(LoginActivity.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setCancelable(false);
					dialog.getWindow().setBackgroundDrawableResource(
							android.R.color.transparent);
					dialog.setContentView(R.layout.loader_custom);
					dialog.show();

				}
			} catch (final Exception e) {
				e.printStackTrace();
				// Clearing the reference after a failure makes the next call build a new dialog.
				dialog = null;
			}

		}

	}

	private void initializeFonts() {
		// Assigns static fields in ApplicationConstants, so every reader sees these typefaces once
		// this has run; BOLD and SEMI_BOLD load the same asset.
		WALSHEIM_BOLD = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "proximanova-semibold-webfont.ttf");
		WALSHEIM_LIGHT = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "proximanova-light-webfont.ttf");
		WALSHEIM_MEDIUM = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "proximanova-regular-webfont.ttf");
		WALSHEIM_SEMI_BOLD = Typeface.createFromAsset(getApplicationContext()
				.getAssets(), "proximanova-semibold-webfont.ttf");
	}

	/*
	 * Toggles whether the password entered by the user is shown or hidden.
	 */
	private void setPasswordInputtype() {

		// The visible/masked state is kept in the ShowText preference, not in a field: true means
		// plain text is showing, so this tap masks it again.
		boolean isShowtext = preference.getbooleanFromPreference(
				"ShowText", false);
		if (isShowtext) {

			tvShow.setText("SHOW");
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT
					| InputType.TYPE_TEXT_VARIATION_PASSWORD);
			preference.saveBoolean("ShowText", false);
			preference.commitPreference();
		} else {
			tvShow.setText("HIDE");
			// The text class without the password variation shows the characters unmasked.
			etPwd.setInputType(InputType.TYPE_CLASS_TEXT);
			preference.saveBoolean("ShowText", true);
			preference.commitPreference();
		}

	}

	/**
	 * Reuses a two-button layout as a one-button notice: No is hidden and Yes reads OK. Both
	 * buttons dismiss the dialog held in alertDialog, which each call overwrites with the newest
	 * dialog.
	 */
	public void ShowAlertDialog(String strHeading, String strInfo, int img) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		LayoutInflater inflater = LayoutInflater.from(this);
		View dialogLayout = inflater
				.inflate(R.layout.home_pickup_dialog, null);
		builder.setView(dialogLayout);
		TextView tvHeading = (TextView) dialogLayout
				.findViewById(R.id.tvHeading);
		TextView tvNo = (TextView) dialogLayout.findViewById(R.id.tvNo);
		TextView tvYes = (TextView) dialogLayout.findViewById(R.id.tvYes);
		TextView tvInfo = (TextView) dialogLayout.findViewById(R.id.tvInfo);
		ImageView ivLogo = (ImageView) dialogLayout.findViewById(R.id.ivLogo);
		tvNo.setTypeface(WALSHEIM_BOLD);
		tvYes.setTypeface(WALSHEIM_BOLD);
		tvHeading.setTypeface(WALSHEIM_SEMI_BOLD);
		tvInfo.setTypeface(WALSHEIM_MEDIUM);
		alertDialog = builder.create();
		alertDialog.show();

		tvHeading.setText(strHeading);
		tvHeading.setTextSize(20);
		tvInfo.setText(strInfo);
		tvInfo.setTextSize(18);
		ivLogo.setBackgroundResource(img);
		tvYes.setText("OK");
		tvNo.setVisibility(View.GONE);
		tvHeading.setVisibility(View.VISIBLE);
		ivLogo.setVisibility(View.VISIBLE);
		tvYes.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();

			}
		});
		tvNo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				alertDialog.dismiss();

			}
		});
	}

}
