/*
 * Supplies the shared frame for the app's doctor screens: a base layout with a top bar, a left
 * navigation drawer that switches between a fixed menu and the doctor's active clinics, a loading
 * dialog, alert helpers and push-notification handling. Subclasses fill in initialize() and
 * bindControls(), which onCreate calls in that order after the common views are found and before
 * the stored login response is shown in the drawer header. Shared state lives in static fields on
 * ApplicationConstants and Constants (selected clinic position, appointment count) and in the
 * cached DoctorLoginResponse. Push receivers are registered in onCreate and onResume and removed
 * in onPause. A successful push registration starts a server lookup that adds this device for the
 * logged-in doctor when the server returns no devices.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RemoteViews;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.pushwoosh.BasePushMessageReceiver;
import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;
import com.pushwoosh.fragment.PushEventListener;
import com.pushwoosh.fragment.PushFragment;

import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Model.AddUserDevice;
import hCue.doctorLite.Model.AddUserDeviceRequest;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.DrawerCategory;
import hCue.doctorLite.Model.ForgotPasswordFindDetailsResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.Model.getAddUserReponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.Constants;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.client.Response;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Serves as the View.OnClickListener through an empty onClick that subclasses may override, and as
 * the push library's PushEventListener, whose doOnRegistered callback drives device registration
 * for the logged-in doctor.
 */
public abstract class BaseActivity extends AppCompatActivity implements OnClickListener, PushEventListener {

    public FrameLayout flTop;
    public LinearLayout llBody, llDownArrow, llMenu, llBack, llplus, llSave, llClose, llrefresh, llMenuicon;
    public ListView lvDrawerItems, lvClinics;
    public LayoutParams layoutParams;
    public TextView tvDoctorName, tvClinicName, tvPhone, tvSave, tv_title;
    public ImageView ivArrow, ivBack, ivMenu, ivplusicon, ivrefresh, ivMenuicon, ivProfilePic;
    public DrawerLayout mDrawerLayout;
    public Context basecontext;
    /**
     * Menu rows built by loadDrawerData; their order fixes the position numbers handled by the
     * drawer click switch in onCreate, from 0 for the calendar through 7 for log out.
     */
    ArrayList<DrawerCategory> listDrawerItems = null;
    public DrawerItemsAdapter adapterCategories;
    public ClinicsAdapter clinicsAdapter;
    /**
     * True while the drawer shows the clinic list instead of the menu; it picks which branch the
     * drawer click takes and turns the highlight logic in both adapters on or off.
     */
    public boolean isDoctorClinicsVisible = false;
    public int appointmenttcount = 0;
    /**
     * Filled in onCreate from LoginResponse; onResume reads its address list without a null check,
     * so a screen built on this class needs a stored login when it resumes.
     */
    public DoctorLoginResponse doctorloginResponse;
    public ProgressDialog progressdialog;
    /**
     * Set by the first BACK press on the listed main screens and cleared again 2000 ms later by a
     * Handler post; a press while it is set runs the platform's default back handling.
     */
    boolean doubleBackToExitPressedOnce = false;
    // Registration of the device for PUSH Notifications
    BroadcastReceiver mBroadcastReceiver = new BaseRegistrationReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            // Registration broadcasts go through the same extra-checking path that is used for a
            // launch intent.
            checkMessage(intent);
        }
    };
    /**
     * Drawer rows for active clinics only, rebuilt by initializeClinics on every onResume;
     * whenever an inactive address comes before an active one, row positions no longer match
     * address indexes, which is why getAddressIndexForClinic translates them.
     */
    ArrayList<DrawerCategory> listDoctorClinics;
    private View mImage;

    /**
     * Loader dialog; null means no loader is showing, which RunShowLoader checks so that repeated
     * showLoader calls keep a single dialog.
     */
    protected Dialog dialog;
    protected ProgressDialog progressDialog;

    /**
     * Holds the dialog last built by ShowAlertDialog so that its button handlers can dismiss it.
     */
    private AlertDialog alertDialog;

    // To receive messages from Push server
    private BroadcastReceiver mReceiver = new BasePushMessageReceiver() {
        @Override
        protected void onMessageReceive(Intent intent) {
            // "pw_data_json_string" contains the JSON payload of the push notification.
            showMessage("push message is " + intent.getExtras().getString("pw_data_json_string"));

            try {
                // The payload must carry both a "header" and a "title" string key; malformed JSON
                // or a missing key throws JSONException, which is only printed, and then no
                // notification is posted.
                JSONObject json = new JSONObject(intent.getExtras().getString("pw_data_json_string"));

                String header = json.getString("header");
                String message = json.getString("title");

                // The payload's header becomes the notification title and its title becomes the
                // body and ticker text.
                generateNotification(header, message);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every findViewById call below depends on this layout being set first.
        setContentView(R.layout.base);
        // Keeps the display from sleeping while this window is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        registerReceivers();
        PushManager mPushManager = PushManager.getInstance(this);
        basecontext = this;
        // Push startup failures are swallowed so the screen still opens; the registration call
        // below sits outside the try and runs either way.
        try {
            mPushManager.onStartup(this);

            PushFragment.init(this);

        } catch (Exception e) {
            // push notifications are not available
        }

        // Register the device for push notifications
        mPushManager.registerForPushNotifications();

        // Check if the application is launched by push notification
        checkMessage(getIntent());

        // The menu list has to exist before DrawerItemsAdapter is built from it further down.
        loadDrawerData();
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        lvDrawerItems = (ListView) findViewById(R.id.lvDrawerItems);
        lvClinics = (ListView) findViewById(R.id.lvClinics);

        llBody = (LinearLayout) findViewById(R.id.llBody);
        llDownArrow = (LinearLayout) findViewById(R.id.llDownArrow);
        llMenu = (LinearLayout) findViewById(R.id.llMenu);
        llBack = (LinearLayout) findViewById(R.id.llBack);
        llMenuicon = (LinearLayout) findViewById(R.id.llMenuicon);
        llClose = (LinearLayout) findViewById(R.id.llClose);
        llplus = (LinearLayout) findViewById(R.id.llplus);
        llSave = (LinearLayout) findViewById(R.id.llSave);

        flTop = (FrameLayout) findViewById(R.id.flTop);

        ivplusicon = (ImageView) findViewById(R.id.ivplusicon);
        ivArrow = (ImageView) findViewById(R.id.ivArrow);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivMenuicon = (ImageView) findViewById(R.id.ivMenuicon);
        ivMenu = (ImageView) findViewById(R.id.ivMenu);
        ivrefresh = (ImageView) findViewById(R.id.ivrefresh);

        tvDoctorName = (TextView) findViewById(R.id.tvDoctorName);
        tvClinicName = (TextView) findViewById(R.id.tvClinicName);
        tvPhone = (TextView) findViewById(R.id.tvPhone);
        tvSave = (TextView) findViewById(R.id.tvSave);
        llrefresh = (LinearLayout) findViewById(R.id.llrefresh);

        tv_title = (TextView) findViewById(R.id.tv_title);
        ivProfilePic = (ImageView) findViewById(R.id.ivProfilePic);

        // The recursive pass gives every TextView in the drawer tree the medium face; the bold
        // call for the doctor name comes after it, so if that view sits in the drawer the bold
        // face is not overwritten.
        setSpecificTypeFace(mDrawerLayout,
                ApplicationConstants.WALSHEIM_MEDIUM);
        setSpecificTypeFaceForView(tvDoctorName,
                ApplicationConstants.WALSHEIM_BOLD);
        tvSave.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        adapterCategories = new DrawerItemsAdapter(this, listDrawerItems);
        lvDrawerItems.setAdapter(adapterCategories);
        // Toggles the drawer between the clinic list and the menu. clinicsAdapter is created in
        // onResume, which runs before the user can tap, so it is set by the time this listener
        // fires.
        llDownArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Showing clinics: the clinic list is raised above the menu and the arrow switches
                // to the down image; the else branch restores the menu and the up image.
                if (!isDoctorClinicsVisible) {
                    lvClinics.setVisibility(View.VISIBLE);
                    lvDrawerItems.setVisibility(View.GONE);
                    lvClinics.bringToFront();
                    isDoctorClinicsVisible = true;
                    clinicsAdapter.refreshAdapter(listDoctorClinics);
                    ivArrow.setBackgroundResource(R.drawable.down);
                } else {
                    lvClinics.setVisibility(View.GONE);
                    lvDrawerItems.setVisibility(View.VISIBLE);
                    isDoctorClinicsVisible = false;
                    adapterCategories.refreshAdapter(listDrawerItems);
                    ivArrow.setBackgroundResource(R.drawable.up);
                }
            }
        });

        llMenu.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Handles press feedback itself: ACTION_DOWN tints the bar with translucent black
                // and ACTION_UP clears the tint, then opens or closes the drawer.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        v.setBackgroundColor(Color.parseColor("#22000000"));

                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.setBackgroundColor(Color.parseColor("#00000000"));
                        hidesoftInput();
                        // Closing the drawer gives touch back to llBody, which was disabled while
                        // the drawer was open.
                        if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                            llBody.setEnabled(true);
                            llBody.setClickable(true);
                            mDrawerLayout.closeDrawer(Gravity.LEFT);
                        } else {
                            // Opening always resets the drawer to the menu list and the up arrow,
                            // so it never opens on the clinic list, and disables llBody while the
                            // drawer covers it.
                            lvClinics.setVisibility(View.GONE);

                            ivArrow.setBackgroundResource(R.drawable.up);
                            lvDrawerItems.setVisibility(View.VISIBLE);
                            isDoctorClinicsVisible = false;
                            adapterCategories.refreshAdapter(listDrawerItems);
                            llBody.setEnabled(false);
                            llBody.setClickable(false);
                            mDrawerLayout.openDrawer(Gravity.LEFT);
                            mDrawerLayout.setClickable(true);
                            mDrawerLayout.bringToFront();
                        }

                        break;
                    }
                }
                // Returning true for every event consumes the whole gesture, so no click listener
                // on llMenu receives it.
                return true;
            }
        });

        // Add it into each activity
        initialize();

        // bindControls runs again in loadSelectedClinicData and in the drawer's clinic branch,
        // each time after the selected clinic changes.
        bindControls();
        // Header fields are filled only when a login response is stored; with none they keep their
        // layout defaults.
        doctorloginResponse = LoginResponse.getInstance(this);
        if (doctorloginResponse != null) {
            // Only the first doctor in the response is used anywhere in this class; a profile
            // image counts only when it is non-null and non-empty.
            if (doctorloginResponse.getArrdoctors().get(0).getProfileImage() != null && !"".equals(doctorloginResponse.getArrdoctors().get(0).getProfileImage())) {
                // Downloads on this thread through convertURLtoBitmap; any exception from
                // downloading, scaling or rounding lands in the catch, which falls back to a
                // gender icon: "M" in any case gives the male image, any other value the female
                // one.
                try {

                    Drawable placeholder = getResources().getDrawable(R.drawable.defult_profile_icon);
                    Bitmap bitmap = convertURLtoBitmap(String.valueOf(doctorloginResponse.getArrdoctors().get(0).getProfileImage()));
                    // Scaled to a square with the placeholder's intrinsic width so it fills the
                    // square that getRoundedRectBitmap draws into; for example, a width of 120
                    // gives a 120 by 120 bitmap and passes 60 as the second argument.
                    Bitmap output = Bitmap.createScaledBitmap(bitmap, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicWidth(), true);
                    Bitmap roundedbitmap = getRoundedRectBitmap(output, placeholder.getIntrinsicWidth() / 2);
                    Log.e("Byte Code", "" + bitmap);
                    if (bitmap != null) {
                        ivProfilePic.setImageBitmap(roundedbitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (doctorloginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                        ivProfilePic.setImageResource(R.drawable.male);
                    else
                        ivProfilePic.setImageResource(R.drawable.female);
                }
            } else if (doctorloginResponse.getArrdoctors().get(0).getGender().equalsIgnoreCase("M"))
                ivProfilePic.setImageResource(R.drawable.male);
            else
                ivProfilePic.setImageResource(R.drawable.female);

            tvDoctorName.setText("Dr. " + doctorloginResponse.getArrdoctors().get(0).getFullName());
            // SELECTED_CLINIC_POSITION is static, so it survives moving between screens, and here
            // it indexes the full address list, inactive entries included.
            tvClinicName.setText(doctorloginResponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getClinicName());
            // A missing phone entry throws inside the try and is only printed, which leaves the
            // phone line at its layout default.
            try {
                if (doctorloginResponse.getArrdoctorPhones().get(0).getPhNumber() != null)
                    tvPhone.setText(doctorloginResponse.getArrdoctorPhones().get(0).getPhNumber() + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
            refreshclinincNamesAndCounts(doctorloginResponse);
        }

        lvDrawerItems.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Menu branch: the position follows the row order built by loadDrawerData.
                if (!isDoctorClinicsVisible) {
                    Bundle bndlanimation;
                    Intent intent;
                    switch (position) {
                        case 0:// Choose Date & Time
                            // Every screen entry needs a connection; without one only a toast
                            // appears and the current screen stays open.
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, ChooseDateTime.class);

                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);

                                // Finishing after the start makes the new screen replace this one,
                                // so BACK there does not return here.
                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 1:// My Appointments
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, MyAppointmentsActivity.class);

                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);

                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 2:// MyPatients
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, Mypatients.class);
                                // Only the patients screen gets this extra, set to true.
                                intent.putExtra("IsonlyPatientReg", true);
                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);

                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3:// Reports
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, ReportsActivity.class);

                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);

                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 4:// My Profile

                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, MyProfile2.class);
                                bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                        R.anim.push_right_out).toBundle();

                                startActivity(intent, bndlanimation);
                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 5:// Settings
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, SettingsActivity.class);

                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);
                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 6:// Help
                            if (Connectivity.isConnected(BaseActivity.this)) {
                                intent = new Intent(BaseActivity.this, Help.class);

                                bndlanimation =
                                        ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in,
                                                R.anim.push_right_out).toBundle();
                                startActivity(intent, bndlanimation);

                                finish();
                            } else {
                                Toast.makeText(BaseActivity.this, "No Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 7:// LogOut
                            // Log out goes through a yes/no dialog instead of acting at once.
                            logoutPopup();
                            break;

                        default:
                            break;
                    }
                    refreshclinincNamesAndCounts(doctorloginResponse);

                } else {// Clinic Items
                    // Clinic branch: the position is used directly as an address index, without
                    // the active-only translation that the lvClinics listener applies.
                    ApplicationConstants.SELECTED_CLINIC_POSITION = position;
                    isDoctorClinicsVisible = false;

                    tvClinicName.setText(doctorloginResponse.getArrdoctorAddress().get(position).getClinicName());

                    // The chosen clinic's hospital ID and hospital code are stored on the
                    // application object as strings.
                    MyApplication mMyAppilication = MyApplication.getIntance();
                    mMyAppilication.setHospitalid(doctorloginResponse.getArrdoctorAddress().get(position).getExtDetails().getHospitalInfo().getHospitalID() + "");
                    mMyAppilication.setHospitalcode(doctorloginResponse.getArrdoctorAddress().get(position).getExtDetails().getHospitalInfo().getHospitalCode() + "");

                    try {

                        if (doctorloginResponse.getArrdoctorPhones().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getPhNumber() != null)

                            tvPhone.setText(doctorloginResponse.getArrdoctorPhones().get(0).getPhNumber() + "");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    adapterCategories.refreshAdapter(listDrawerItems);
                    bindControls();

                    refreshclinincNamesAndCounts(doctorloginResponse);

                }
            }
        });

        lvClinics.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Resetting the shared count makes the menu's appointment badge read 0 until other
                // code sets it again.
                Constants.appointment_count = 0;
                int addressIndex = getAddressIndexForClinic(position);
                loadSelectedClinicData(doctorloginResponse.getArrdoctorAddress().get(addressIndex).getClinicName(), addressIndex);
                ivArrow.setBackgroundResource(R.drawable.up);
                lvDrawerItems.setVisibility(View.VISIBLE);
            }
        });

    }

    /**
     * Maps a row in the active-only clinic list to an index in the full address list. The &&
     * short-circuits, so count only advances on rows marked "Y". Example: activity flags Y, N, Y
     * with clinicPosition 1: index 0 brings count to 0, index 1 is skipped, index 2 brings count
     * to 1, which matches, so 2 is returned. With no match the row number itself is returned.
     */
    private int getAddressIndexForClinic(int clinicPosition) {
        ArrayList<DoctorAddress> addresses = doctorloginResponse.getArrdoctorAddress();
        int count = -1;
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).getActive().equalsIgnoreCase("Y") && ++count == clinicPosition) {
                return i;
            }
        }
        return clinicPosition;
    }

    /**
     * Hides the on-screen keyboard for whichever view holds focus; with no focused view it does
     * nothing.
     */
    public void hidesoftInput() {
        View view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void callServiceToUpdateClinincsAvailableCount(final int position, DoctorAddress doctorAddress, int doctorID) {
        AvailableAppointmentsRequest mavailableAppointmentsRequest = new AvailableAppointmentsRequest();
        mavailableAppointmentsRequest.setAddressID(doctorAddress.getAddressID());
        mavailableAppointmentsRequest.setDoctorID(doctorID);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal_next = Calendar.getInstance();
        mavailableAppointmentsRequest.setFilterByDate(sdf.format(cal_next.getTime()), sdf.format(cal_next.getTime()));
        mavailableAppointmentsRequest.setAvailable("N");
        RestClient.getAPI("https://appointments-api.example").getDayAvailableAppointments(mavailableAppointmentsRequest, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
            @Override
            public void failure(RestError error) {
                Log.e("Error", error.getErrorMessage() + "");
            }

            @Override
            public void success(WeekMonthAvailableAppointmentsResponse appointmentsResponse, Response response) {

                if (appointmentsResponse != null) {
                    Log.e("Success", "");
                    if (appointmentsResponse.getListConsultationLst() != null && !appointmentsResponse.getListConsultationLst().isEmpty()) {
                        if (appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist() != null && !appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().isEmpty()) {
                            for (final SlotList mSlotList : appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().get(0).getArrSlotlist()) {
                                if (mSlotList.getAvailable().equalsIgnoreCase("N") && !mSlotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B") && !mSlotList.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("I")) {
                                }
                            }
                        }
                    }
                }
            }


        });


    }

    /**
     * Rebuilds the menu from scratch on each call. Positions 0 to 7 must stay in step with the
     * drawer click switch, and row 1 is the one DrawerItemsAdapter gives a count badge.
     */
    public void loadDrawerData() {
        listDrawerItems = new ArrayList<DrawerCategory>();
        DrawerCategory mcategory = new DrawerCategory();
        mcategory.CategoryOperation = "MY CALENDAR";
        mcategory.categoryImage = R.drawable.calendar_icon_menu;
        listDrawerItems.add(mcategory);

        DrawerCategory mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "MY APPOINTMENTS";
        mcategory1.categoryImage = R.drawable.appointment_icon_menu;
        listDrawerItems.add(mcategory1);

        mcategory = new DrawerCategory();
        mcategory.CategoryOperation = "My PATIENTS";
        mcategory.categoryImage = R.drawable.my_patients;
        listDrawerItems.add(mcategory);

        mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "REPORTS";
        mcategory1.categoryImage = R.drawable.reports;
        listDrawerItems.add(mcategory1);

        mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "MY PROFILE";
        mcategory1.categoryImage = R.drawable.myprofile_icon_menu;
        listDrawerItems.add(mcategory1);

        mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "SETTINGS";
        mcategory1.categoryImage = R.drawable.setting_icon_menu;
        listDrawerItems.add(mcategory1);

        mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "HELP";
        mcategory1.categoryImage = R.drawable.help_icon_menu;
        listDrawerItems.add(mcategory1);

        mcategory1 = new DrawerCategory();
        mcategory1.CategoryOperation = "LOG OUT";
        mcategory1.categoryImage = R.drawable.logout_icon_menu;
        listDrawerItems.add(mcategory1);
    }

    /**
     * Configures the library's shared ImageLoader singleton with the display options below as its
     * defaults and returns that same instance.
     */
    public ImageLoader initImageLoader(Context context, int loader_image) {
        ImageLoader imageLoader = ImageLoader.getInstance();

        DisplayImageOptions options = getDisplayOptions(loader_image);

        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(options)
                .build();

        // Initialize ImageLoader with configuration.
        imageLoader.init(config);
        return imageLoader;


    }

    /**
     * One resource serves as the loading, failure and empty-URI image; images are cached in memory
     * and on disc, and EXIF orientation is applied.
     */
    public DisplayImageOptions getDisplayOptions(int loader_image) {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisc(true)
                .considerExifParams(true)
                .showImageOnLoading(loader_image)
                .showImageOnFail(loader_image)
                .showImageForEmptyUri(loader_image)
                .build();
        return options;
    }

    /**
     * Short toast on this activity.
     */
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the work to the UI thread, so callers on other threads, such as network callbacks, can
     * use it.
     */
    public void showLoader(String strMessage) {

        runOnUiThread(new RunShowLoader(strMessage));

    }

    /**
     * Dismisses the loader on the UI thread. With no loader showing it only prints; in both cases
     * dialog ends up null, so the next showLoader builds a fresh dialog.
     */
    public void hideLoader() {

        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        System.out.println("---------------------show loader not null");
                        dialog.dismiss();
                        dialog.hide();
                    } else
                        System.out.println("---------------------show loader null");

                    dialog = null;
                } catch (Exception e) {

                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Called from onCreate after initialize, and again after the selected clinic changes.
     */
    public abstract void bindControls();

    /**
     * Called from onCreate once the shared views are found and before bindControls.
     */
    public abstract void initialize();

    /**
     * Empty, so any call that reaches onBackPressed does nothing; the BACK key is handled in
     * onKeyDown.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Wrapping the base context lets the Calligraphy library apply fonts declared in layouts.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    /**
     * Rebuilds the clinic rows and their adapter on every resume from the stored address list,
     * then registers the push receivers again.
     */
    @Override
    public void onResume() {
        super.onResume();
        initializeClinics(doctorloginResponse.getArrdoctorAddress());
        clinicsAdapter = new ClinicsAdapter(this, listDoctorClinics);
        lvClinics.setAdapter(clinicsAdapter);
        registerReceivers();
    }

    /**
     * Receivers are removed while the screen is not in the foreground, and the progressdialog
     * field is dismissed if it is showing; the loader in dialog is not touched here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceivers();
        if (progressdialog != null) {
            if (progressdialog.isShowing()) {
                progressdialog.dismiss();
            }
        }

    }

    /**
     * Keeps only addresses whose active flag equals "Y" in any case, each shown with the hospital
     * icon and the clinic name.
     */
    public void initializeClinics(ArrayList<DoctorAddress> arrdoctorAddress) {
        listDoctorClinics = new ArrayList<DrawerCategory>();

        for (int i = 0; i < arrdoctorAddress.size(); i++) {
            if (arrdoctorAddress.get(i).getActive().equalsIgnoreCase("Y")) {
                DrawerCategory mDrawerCategory = new DrawerCategory();
                mDrawerCategory.categoryImage = R.drawable.hospital_icon_pro;
                mDrawerCategory.CategoryOperation = arrdoctorAddress.get(i).getClinicName();
                listDoctorClinics.add(mDrawerCategory);
            }
        }
        // With exactly one active clinic the arrow is hidden and the header stops responding to
        // taps; with zero or several it stays visible and clickable.
        if (listDoctorClinics.size() == 1) {
            ivArrow.setVisibility(View.GONE);
            llDownArrow.setClickable(false);
        } else {
            llDownArrow.setVisibility(View.VISIBLE);
            llDownArrow.setClickable(true);
        }

    }

    /**
     * Walks the view tree depth first: each TextView (Button and EditText extend it, so the cast
     * holds) gets the typeface, and each other ViewGroup is searched in turn. A null root does
     * nothing.
     */
    public static void setSpecificTypeFace(ViewGroup rootView, Typeface typeFace) {
        if (rootView != null) {
            int childsCount = rootView.getChildCount();
            for (int i = 0; i < childsCount; i++) {
                View v = rootView.getChildAt(i);
                if ((v instanceof TextView) || (v instanceof Button)
                        || (v instanceof EditText)) {
                    ((TextView) v).setTypeface(typeFace);
                } else if (v instanceof ViewGroup) {
                    setSpecificTypeFace((ViewGroup) v, typeFace);
                }
            }
        }
    }

    /**
     * Applies the typeface only when the view is a TextView or subclass; null or other views are
     * left as they are.
     */
    public static void setSpecificTypeFaceForView(View view, Typeface typeFace) {
        if (view != null && ((view instanceof TextView)
                || (view instanceof Button) || (view instanceof EditText))) {
            ((TextView) view).setTypeface(typeFace);
        }
    }

    /**
     * Confirming with "yes" closes the dialog and calls logout; "no" only closes it.
     */
    public void logoutPopup() {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setMessage("Are you sure you want to logout?");
        mbuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout();
            }
        });

        mbuilder.setNegativeButton("no", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = mbuilder.create();
        alert11.show();
    }

    /**
     * "yes" finishes this activity and then ends the whole process with System.exit(0); "no" only
     * closes the dialog.
     */
    public void quitAlert() {
        AlertDialog.Builder mbuilder = new AlertDialog.Builder(this);
        mbuilder.setMessage("Are you sure, You want to exit App?.");

        mbuilder.setPositiveButton("yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
                System.exit(0);
            }
        });

        mbuilder.setNegativeButton("no", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert11 = mbuilder.create();
        alert11.show();
    }

    private void refreshclinincNamesAndCounts(DoctorLoginResponse doctorLoginRespnse) {

    }

    /**
     * Clears the static selection state and the stored login and admin credentials, commits them,
     * then opens the login screen.
     */
    public void logout() {
        ApplicationConstants.SELECTED_CLINIC_POSITION = 0;
        ApplicationConstants.SELECTED_ADDRESSCONSULTID = 0;
        ApplicationConstants.PASS_CODE = "0";
        ApplicationConstants.forgotPasswordFindDetailsResponse = new ForgotPasswordFindDetailsResponse();
        Preference mPreference = new Preference(this);
        mPreference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", "");
        LoginResponse.resetLoginResponse();
        mPreference.saveStringInPreference("ADMIN_ID", "");
        mPreference.saveStringInPreference("ADMIN_PASSWORD", "");
        mPreference.commitPreference();
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK empties the current task, so BACK from the login screen cannot
        // return to a logged-in screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Returns a square of the placeholder's intrinsic width in which the given bitmap is clipped
     * to a circle. Example: width 96 gives a circle centred at 48,48 with radius 48.
     */
    public Bitmap getRoundedRectBitmap(Bitmap bitmap, int pixels) {
        Bitmap result = null;
        try {

            Drawable placeholder = getResources().getDrawable(R.drawable.defult_profile_icon);
            result = Bitmap.createBitmap(placeholder.getIntrinsicWidth(), placeholder.getIntrinsicWidth(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            Rect rect = new Rect(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicWidth());
            paint.setAntiAlias(true);
            // Clears the new bitmap to fully transparent so everything outside the circle stays
            // see-through.
            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(placeholder.getIntrinsicWidth() / 2, placeholder.getIntrinsicWidth() / 2, placeholder.getIntrinsicWidth() / 2, paint);
            // SRC_IN keeps drawn pixels only where the white circle already has coverage, which
            // clips the next drawBitmap to the circle.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            // Source and destination are the same 0-to-width square, so a smaller bitmap fills
            // only part of it; onCreate scales to that size first.
            canvas.drawBitmap(bitmap, rect, rect, paint);
        } catch (NullPointerException e) {
        } catch (OutOfMemoryError o) {
        }
        return result;
    }


    /**
     * Builds and shows the loader only when none exists, so a second showLoader while one is
     * showing changes nothing.
     */
    class RunShowLoader implements Runnable {
        private String strMsg;

        public RunShowLoader(String strMessage) {
            strMsg = strMessage;
        }

        @Override
        public void run() {
            if (dialog == null) {
                try {

                    dialog = new Dialog(BaseActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    // Not cancelable: BACK or a touch outside will not close it, only hideLoader
                    // does.
                    dialog.setCancelable(false);
                    // A transparent window background leaves only the custom loader layout
                    // visible.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    dialog.setContentView(R.layout.loader_custom);
                    mImage = (ImageView) dialog.findViewById(R.id.ivLoaderIcon);
                    dialog.show();
                    System.out.println("---------------------show loader");
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("---------------------show loader exception ");
                    // Resetting to null after a failure lets the next showLoader try again.
                    dialog = null;
                }
            }
        }
    }

    /**
     * Drawer rows for the active clinics, each with a coloured initial badge and a radio image
     * marking the selected clinic.
     */
    public class ClinicsAdapter extends BaseAdapter {

        private List<DrawerCategory> listDoctorClinics;
        private Context mContext;
        private LayoutInflater inflater;


        public ClinicsAdapter(Context mContext, List<DrawerCategory> listDoctorClinics) {
            this.mContext = mContext;
            this.listDoctorClinics = listDoctorClinics;
            inflater = LayoutInflater.from(this.mContext);
        }

        public void refreshAdapter(List<DrawerCategory> listDoctorClinics) {
            this.listDoctorClinics = listDoctorClinics;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null or empty list reports 0 rows instead of failing.
            if (listDoctorClinics != null && listDoctorClinics.size() > 0) {
                return listDoctorClinics.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            return listDoctorClinics.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.clinics_list_cell, null);
                holder = new ViewHolder();
                holder.tvDrawerOperation = (TextView) convertView.findViewById(R.id.tvDrawerOperation);
                holder.tvClinicProfile = (TextView) convertView.findViewById(R.id.tvClinicProfile);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            setSpecificTypeFaceForView(holder.tvDrawerOperation, ApplicationConstants.WALSHEIM_MEDIUM);
            setSpecificTypeFaceForView(holder.tvCount, ApplicationConstants.WALSHEIM_MEDIUM);

            // The selected radio shows only while the clinic list is visible and the row's
            // translated address index equals the selected clinic position.
            if (ApplicationConstants.SELECTED_CLINIC_POSITION == getAddressIndexForClinic(position) && isDoctorClinicsVisible) {
                holder.tvDrawerOperation.setTextColor(Color.parseColor("#4C4C4C"));
                holder.tvCount.setBackgroundResource(R.drawable.menu_radio_selected);
            } else {
                // Unselected rows take the highlight image's intrinsic height as their minimum, so
                // selected and unselected rows keep the same height.
                Drawable drawable = getResources().getDrawable(R.drawable.selected_nav_icon);
                int h = drawable.getIntrinsicHeight();
                convertView.setMinimumHeight(h);
                holder.tvCount.setBackgroundResource(R.drawable.menu_radio_unselected);
                holder.tvDrawerOperation.setTextColor(Color.parseColor("#4C4C4C"));
            }
            holder.tvDrawerOperation.setText(listDoctorClinics.get(position).CategoryOperation.toUpperCase());

            // The badge background colour comes from the row position through getImageResource.
            holder.tvClinicProfile.setBackgroundResource(getImageResource(position));
            // The badge shows the first letter of the upper-cased clinic name, so clinic names
            // must be non-empty for substring(0, 1) to work.
            holder.tvClinicProfile.setText(listDoctorClinics.get(position).CategoryOperation.toUpperCase().substring(0, 1));
            return convertView;
        }

        public class ViewHolder {
            TextView tvDrawerOperation;
            TextView tvClinicProfile;
            TextView tvCount;
        }

    }

    /**
     * Picks a badge background by row. Positions above 12 are shifted down by 12, so 13 becomes 1
     * and returns fccfnc_color, while 30 becomes 18, hits no case and falls to the default
     * patient_profile_icon.
     */
    public int getImageResource(int position) {
        int positionInOrder = position;
        int iamgesize = 12;
        if (position > 12) {
            positionInOrder = position - iamgesize;
        }


        switch (positionInOrder) {

            case 0:
            case 65:
            case 78:
                return R.drawable.anasdt_color;
            case 1:
            case 66:
            case 79:
                return R.drawable.fccfnc_color;
            case 2:
            case 67:
            case 80:
                return R.drawable.color_of7hdfh;
            case 3:
            case 68:
            case 81:
                return R.drawable.echdho_color;
            case 4:
            case 69:
            case 82:
                return R.drawable.eesfen_color;
            case 5:
            case 70:
            case 83:
                return R.drawable.fccfnc_color;
            case 6:
            case 71:
            case 84:
                return R.drawable.fdbafo_color;
            case 7:
            case 72:
            case 85:
                return R.drawable.nccccfff_color;
            case 8:
            case 73:
                return R.drawable.ffsd3b_color;
            case 9:
            case 74:
            case 86:
                return R.drawable.nccccfff_color;
            case 10:
            case 75:
            case 87:
                return R.drawable.nosofb_color;
            case 11:
            case 76:
            case 88:
                return R.drawable.socfnb_color;
            case 12:
            case 77:
            case 89:
            case 90:
            default:
                return R.drawable.patient_profile_icon;
        }


    }

    /**
     * Menu rows with icon, upper-cased label and, on row 1 only, the appointment count badge.
     */
    public class DrawerItemsAdapter extends BaseAdapter {

        private List<DrawerCategory> drawerItemsList;
        private Context mContext;
        private LayoutInflater inflater;

        public DrawerItemsAdapter(Context mContext, List<DrawerCategory> drawerItemsList) {
            this.mContext = mContext;
            this.drawerItemsList = drawerItemsList;
            inflater = LayoutInflater.from(this.mContext);
        }

        public void refreshAdapter(List<DrawerCategory> drawerItemsList) {
            this.drawerItemsList = drawerItemsList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The list is not null-checked here, so it must be set before the ListView asks for
            // rows.
            return drawerItemsList.size();
        }

        @Override
        public Object getItem(int position) {
            return drawerItemsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.drawer_list_cell, null);
                holder = new ViewHolder();
                holder.tvDrawerOperation = (TextView) convertView.findViewById(R.id.tvDrawerOperation);
                holder.ivDrawerOperation = (ImageView) convertView.findViewById(R.id.ivDrawerOperation);
                holder.tvCount = (TextView) convertView.findViewById(R.id.tvCount);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            setSpecificTypeFaceForView(holder.tvDrawerOperation, ApplicationConstants.WALSHEIM_MEDIUM);
            setSpecificTypeFaceForView(holder.tvCount, ApplicationConstants.WALSHEIM_BOLD);
            // Only the appointments row shows the shared count, and only while the menu is
            // showing; INVISIBLE rather than GONE keeps the row layout the same on the other rows.
            if (position == 1 && !isDoctorClinicsVisible) {
                holder.tvCount.setVisibility(View.VISIBLE);
                holder.tvCount.setText(Constants.appointment_count + "");
            } else {
                holder.tvCount.setVisibility(View.INVISIBLE);
            }
            // While the clinic list is visible, the menu row whose position equals the selected
            // clinic position gets the highlight background.
            if (ApplicationConstants.SELECTED_CLINIC_POSITION == position && isDoctorClinicsVisible) {
                holder.tvDrawerOperation.setTextColor(Color.parseColor("#4C4C4C"));
                convertView.setBackgroundResource(R.drawable.selected_nav_icon);
            } else {
                Drawable drawable = getResources().getDrawable(R.drawable.selected_nav_icon);
                int h = drawable.getIntrinsicHeight();
                convertView.setMinimumHeight(h);
                // Clearing the background matters because rows are recycled through convertView,
                // and a reused row could still carry an earlier highlight.
                convertView.setBackgroundDrawable(null);
                holder.tvDrawerOperation.setTextColor(Color.parseColor("#4C4C4C"));
            }
            holder.tvDrawerOperation.setText(drawerItemsList.get(position).CategoryOperation.toUpperCase());

            holder.ivDrawerOperation.setBackgroundResource(drawerItemsList.get(position).categoryImage);
            return convertView;
        }

        public class ViewHolder {
            TextView tvDrawerOperation;
            ImageView ivDrawerOperation;
            TextView tvCount;
        }
    }

    /**
     * Sizes a view to a drawable's intrinsic size, for example a 48 by 32 image gives width 48 and
     * height 32. The view needs existing layout params, the change applies on the next layout
     * pass, and an intrinsic size of -1 reads as MATCH_PARENT.
     */
    public void setLayoutParams(View view, int resourceId) {
        int[] dimensions = getDrawableDimensions(view.getContext(), resourceId);
        int width = dimensions[0];
        int height = dimensions[1];
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = height;
    }

    /**
     * Returns {width, height} from the activity's resources; the context is only checked for null,
     * and a null context gives {0, 0}.
     */
    public int[] getDrawableDimensions(Context context, int resourceId) {

        int[] dimensions = new int[2];
        if (context == null) {
            return dimensions;

        }

        Drawable drawable = getResources().getDrawable(resourceId);
        if (drawable != null) {

            dimensions[0] = drawable.getIntrinsicWidth();

            dimensions[1] = drawable.getIntrinsicHeight();

        }

        return dimensions;
    }


    private void showMessage(String message) {
    }


    /**
     * The push message receiver only accepts broadcasts from senders holding the app's C2D_MESSAGE
     * permission; the registration receiver listens without a permission check.
     */
    public void registerReceivers() {
        IntentFilter intentFilter = new IntentFilter(getPackageName() + ".action.PUSH_MESSAGE_RECEIVE");

        registerReceiver(mReceiver, intentFilter, getPackageName() + ".permission.C2D_MESSAGE", null);


        IntentFilter pushIntentFilter = new IntentFilter(getPackageName() + ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION");
        registerReceiver(mBroadcastReceiver, pushIntentFilter);

    }

    /**
     * Each unregister sits in its own try so that a receiver which is not registered, which makes
     * unregisterReceiver throw, does not stop the other one from being removed.
     */
    public void unregisterReceivers() {
        // Unregister receivers on pause
        try {
            unregisterReceiver(mReceiver);
        } catch (Exception e) {
        }

        try {
            unregisterReceiver(mBroadcastReceiver);
        } catch (Exception e) {
        }
    }

    /**
     * Looks for at most one push event extra, checked in a fixed order, then strips it from the
     * activity's intent; a null intent is ignored.
     */
    private void checkMessage(Intent intent) {
        if (null != intent) {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) {
                showMessage("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
            } else if (intent.hasExtra("REGISTER_EVENT")) {
                showMessage("register");
            } else if (intent.hasExtra("UNREGISTER_EVENT")) {
                showMessage("unregister");
            } else if (intent.hasExtra("REGISTER_ERROR_EVENT")) {
                showMessage("register error");
            } else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) {
                showMessage("unregister error");
            }

            // Clearing the extra stops the same event from being seen again when the stored intent
            // is checked later.
            resetIntentValues();
        }
    }

    /**
     * Will check main Activity intent and if it contains any PushWoosh data, will clear it
     */
    private void resetIntentValues() {
        Intent mainAppIntent = getIntent();

        // Only the first matching extra is removed, in the same order that checkMessage tests
        // them.
        if (mainAppIntent.hasExtra("PUSH_RECEIVE_EVENT")) {
            mainAppIntent.removeExtra("PUSH_RECEIVE_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_EVENT");
        } else if (mainAppIntent.hasExtra("REGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("REGISTER_ERROR_EVENT");
        } else if (mainAppIntent.hasExtra("UNREGISTER_ERROR_EVENT")) {
            mainAppIntent.removeExtra("UNREGISTER_ERROR_EVENT");
        }

        // Stores the trimmed intent back so getIntent returns it from now on.
        setIntent(mainAppIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes before checkMessage because resetIntentValues clears extras from
        // getIntent, which must be the new intent and not the one that launched the activity.
        setIntent(intent);
        checkMessage(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // An open drawer is closed first, and the press then goes on to the exit checks
                // below.
                if (mDrawerLayout.isDrawerOpen(Gravity.LEFT)) {
                    mDrawerLayout.closeDrawer(Gravity.LEFT);
                }
                // Screens outside this list finish at once on BACK; the listed ones need the
                // two-press exit.
                if (!(this instanceof ChooseDateTime) && !(this instanceof Help) && !(this instanceof MyAppointmentsActivity) && !(this instanceof MyProfile) && !(this instanceof Help) && !(this instanceof SettingsActivity) && !(this instanceof ReportsActivity)) {
                    finish();
                    return true;
                } else {
                    // A second press while the flag is set runs AppCompatActivity's default back
                    // handling, which finishes the screen; the toast and flag are set again either
                    // way.
                    if (doubleBackToExitPressedOnce) {
                        super.onBackPressed();

                    }
                    this.doubleBackToExitPressedOnce = true;

                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

                    // The delayed post clears the flag after 2000 ms, so the two presses must fall
                    // within about two seconds.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            doubleBackToExitPressedOnce = false;
                        }
                    }, 2000);
                }
        }
        // BACK is reported as handled. Other keys go to the platform's default key handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);

    }

    //use this method to show popup notification
    public void generateNotification(String header, String message) {

        NotificationManager notificationManager = null;

        try {

            // Tapping the notification opens the splash screen; CLEAR_TOP removes any activities
            // above an existing splash instance.
            Intent notificationIntent = new Intent(this, SplashScreen.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Request code 0 with FLAG_ONE_SHOT means the pending intent can be sent only once.
            PendingIntent intent = PendingIntent.getActivity(this, 0,
                    notificationIntent, PendingIntent.FLAG_ONE_SHOT);

            Uri path = RingtoneManager
                    .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            int icon;

            // Lollipop and later get the silhouette icon, older versions the full-colour app icon.
            boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
            if (isLollipop) {
                icon = R.drawable.app_icon_sil;

            } else {
                icon = R.drawable.app_icon;

            }

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                    this);

            mBuilder.setSmallIcon(icon).setAutoCancel(true).setTicker(message)
                    .setSound(path).setColor(Color.parseColor("#f36f21")).setContentText(message)
                    .setContentTitle(header)
                    .setContentIntent(intent);

            PowerManager powerManager = (PowerManager) getSystemService(POWER_SERVICE);
            // The wake lock turns the screen on and is released on its own after 15000 ms because
            // it is acquired with a timeout.
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "TAG");
            wakeLock.acquire(15000);

            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // A fixed ID of 0 makes each new push replace the previous notification instead of
            // stacking; any failure is printed and nothing is shown.
            notificationManager.notify(0, mBuilder.build());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private RemoteViews getComplexNotificationView(String header, String message) {
        // Using RemoteViews to bind custom layouts into Notification
        RemoteViews mNotifyViews = new RemoteViews(getPackageName(),
                R.layout.mynotificationview);

        boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
        if (isLollipop) {
            mNotifyViews.setImageViewResource(R.id.ivappicon, R.drawable.app_icon_sil);
        } else {
            mNotifyViews.setImageViewResource(R.id.ivappicon, R.drawable.app_icon);
        }
        mNotifyViews.setTextViewText(R.id.tvHeader, header);
        mNotifyViews.setTextViewText(R.id.tvTitle, message);

        return mNotifyViews;
    }

    @Override
    public void doOnRegistered(String registration_id) {

        Log.e("device registration id", "received");

        // Runs only when the stored login has a doctor list; the device's ANDROID_ID serves as
        // UUID and the push registration ID as device ID.
        if (LoginResponse.getInstance(this).getArrdoctors() != null) {

            final String device_uuid = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
            final String deviceID = registration_id;

            final AddUserDeviceRequest museDeviceRequest = new AddUserDeviceRequest();
            museDeviceRequest.setUUID(device_uuid);
            museDeviceRequest.setIDs(LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID());


            // Asks the server for devices linked to this UUID and doctor; on a null or empty
            // answer the device is added, and failures are ignored.
            RestClient.getAPI("https://devices-api.example").getAddUserDevice(museDeviceRequest,
                    new RestCallback<ArrayList<getAddUserReponse>>() {
                        @Override
                        public void success(ArrayList<getAddUserReponse> getUserAPIResponse, Response response) {
                            // Register the device only when the server doesn't know it yet
                            if (getUserAPIResponse == null || getUserAPIResponse.isEmpty()) {
                                calladdUserDevice(device_uuid, deviceID);
                            }
                        }

                        @Override
                        public void failure(RestError retrofitError) {
                        }
                    });
        }
    }

    @Override
    public void doOnUnregistered(String s) {

    }

    @Override
    public void doOnRegisteredError(String s) {

    }

    @Override
    public void doOnUnregisteredError(String s) {

    }

    @Override
    public void doOnMessageReceive(String message) {

    }

    /**
     * Sends the UUID, push registration ID and the first doctor's ID, once as user ID and once in
     * a one-element ID array, then hides the loader on both success and failure.
     */
    private void calladdUserDevice(String device_uuid, String deviceID) {

        final AddUserDevice mAddUserDevice = new AddUserDevice();
        mAddUserDevice.setUUID(device_uuid);
        mAddUserDevice.setDeviceID(deviceID);
        mAddUserDevice.setUSRId(LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID());
        mAddUserDevice.setIDs(new int[]{LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID()});

        RestClient.getAPI("https://devices-api.example").AddUserDevice(mAddUserDevice, new RestCallback<Object>() {
            @Override
            public void failure(RestError retrofitError) {

                hideLoader();
            }

            @Override
            public void success(Object getUserAPIResponse, Response response) {

                hideLoader();

            }
        });
    }

    /**
     * Stores the address index as the selected clinic, shows its name, rebinds the subclass and
     * returns the drawer to the menu list.
     */
    public void loadSelectedClinicData(String clinicName, int position) {
        ApplicationConstants.SELECTED_CLINIC_POSITION = position;
        isDoctorClinicsVisible = false;
        tvClinicName.setText(clinicName);
        try {
            // The null check reads the phone entry at the selected index while the text comes from
            // entry 0; an index past the end of the phone list throws, is caught, and leaves the
            // shown number unchanged.
            if (doctorloginResponse.getArrdoctorPhones().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getPhNumber() != null)
                tvPhone.setText(doctorloginResponse.getArrdoctorPhones().get(0).getPhNumber() + "");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The menu is redrawn so its badge and highlight follow isDoctorClinicsVisible, which was
        // just set to false.
        adapterCategories.refreshAdapter(listDrawerItems);
        bindControls();

        refreshclinincNamesAndCounts(doctorloginResponse);
        lvClinics.setVisibility(View.GONE);
        lvDrawerItems.bringToFront();
        isDoctorClinicsVisible = false;
    }


    /**
     * Blocks the calling thread until the image is downloaded and decoded. An IOException gives
     * null, and decodeStream also returns null for data it cannot decode.
     */
    public Bitmap convertURLtoBitmap(String url) {
        // Allows the download on the calling (UI) thread
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        // permitAll lifts StrictMode's network-on-main-thread check for this thread, which
        // onCreate relies on when it calls this method.
        StrictMode.setThreadPolicy(policy);

        try {
            URL urlconnection = new URL(url);
            HttpURLConnection connection = (HttpURLConnection) urlconnection.openConnection();
            try {
                connection.setDoInput(true);
                connection.connect();
                InputStream input = connection.getInputStream();
                try {
                    Bitmap myBitmap = BitmapFactory.decodeStream(input);
                    return myBitmap;
                } finally {
                    // Nested finally blocks close the stream before disconnecting, even when
                    // decoding throws.
                    input.close();
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Acts on whichever view has focus, not on the view passed in; with nothing focused it does
     * nothing.
     */
    public void hideKeyBoard(View view) {
        view = this.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Shows an informational dialog from the home_pickup_dialog layout with a heading, a body
     * text, a logo and a single OK button that dismisses it.
     */
    public void ShowAlertDialog(String heading, String info, int logoid) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = LayoutInflater.from(this);
        View mAlertView = inflater.inflate(R.layout.home_pickup_dialog, null);
        builder.setView(mAlertView);
        final TextView tvHeading = (TextView) mAlertView.findViewById(R.id.tvHeading);
        TextView tvNo = (TextView) mAlertView.findViewById(R.id.tvNo);
        TextView tvYes = (TextView) mAlertView.findViewById(R.id.tvYes);
        TextView tvInfo = (TextView) mAlertView.findViewById(R.id.tvInfo);
        final ImageView ivLogo = (ImageView) mAlertView.findViewById(R.id.ivLogo);


        tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        alertDialog = builder.create();

        // Texts and visibility are set after show(); the views were inflated before, so the
        // changes appear in the open dialog.
        alertDialog.show();


        tvHeading.setText(heading);
        tvHeading.setTextSize(20);
        tvInfo.setText(info);
        tvInfo.setTextSize(18);
        ivLogo.setBackgroundResource(logoid);
        tvYes.setText("OK");
        // The "no" button is hidden and "yes" is relabelled OK, which turns the two-button layout
        // into a single acknowledgement.
        tvNo.setVisibility(View.GONE);

        tvHeading.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.VISIBLE);
        tvYes.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tvNo.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                alertDialog.dismiss();

            }
        });
    }

}
