/*
 * Lists the patients handed over by the launching screen and sends the user on from the one they
 * pick. initialize reads the mode flags, the patient list and the appointment data from the intent
 * into fields, and the adapter reads those same fields when it draws rows and when a row is
 * tapped. A tap leads to walk-in handling or appointment confirmation, or, in registration-only
 * mode, opens a slide-up panel. That panel's buttons open health records, past consultations or
 * date-and-time booking for the patient. The add-new-patient button passes the same intent data to
 * the new-patient entry screen.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.Patient;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.Patientrows;
import hCue.doctorLite.DOA.Rows_Doctor;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The fields llBody, layoutParams, tv_title, llMenu and llBack are not declared here, so they come
 * from BaseActivity, which calls the overridden initialize and bindControls hooks.
 */
public class ChoosepatientActivity extends BaseActivity {
    private ListView lvChoosePatient;
    private ChoosePatientsAdapter choosePatientsAdapter;
    private String appointmentBookTime;
    private String appointmentEndTime;
    private Calendar selectedate;
    private RippleView rvAddNewPatient;
    private TextView tv_addnewpatient;
    /**
     * Walk-in mode. It is set to true when the launching intent merely contains the IsfromWakin
     * extra, whatever value that extra holds.
     */
    private boolean IsfromWakin;
    /**
     * Registration-only mode. It is read only when the intent carries both PATIENTS_LIST and
     * IsonlyPatientReg; otherwise it stays false and the screen works in booking mode.
     */
    private boolean IsonlyPatientReg;
    private String mobile_no;
    LinearLayout llBook, llHealth, llConsultation, llpatient_details_action;
    ImageView iv_profile_icon;
    TextView tv_patinet_name, tv_patinet_number_gender, tv_patinet_number, tv_INstatus;
    /**
     * Loaded once in initialize. slide_up reveals the patient panel and slide_down hides it again.
     */
    private Animation slide_up;
    private Animation slide_down;
    /**
     * The rows to show. The adapter calls size() and get() on this list directly, so a
     * PATIENTS_LIST extra must be present in one of the two branches of initialize.
     */
    private List<Patientrows> vecPatients;

    @Override
    public void initialize() {
        FrameLayout flActivityContainer = (FrameLayout) this.getLayoutInflater().inflate(R.layout.choosepatient, null,
                false);

        // Places the inflated layout inside the body container provided by the base screen, so the
        // later findViewById calls can find its views.
        llBody.addView(flActivityContainer, layoutParams);
        tv_title.setText("CHOOSE PATIENT");

        // Only the presence of the key is checked here, not its boolean value.
        if (getIntent().hasExtra("IsfromWakin")) {
            IsfromWakin = true;

        }

        // The branch with both keys is tested first because the plain PATIENTS_LIST branch would
        // also match registration intents. Registration mode carries no appointment times or date,
        // so those fields stay null.
        if (getIntent().hasExtra("PATIENTS_LIST") && getIntent().hasExtra("IsonlyPatientReg")) {
            IsonlyPatientReg = getIntent().getBooleanExtra("IsonlyPatientReg", false);
            vecPatients = (ArrayList<Patientrows>) getIntent().getSerializableExtra("PATIENTS_LIST");
            mobile_no = getIntent().getStringExtra("mobile_no");
        } else if (getIntent().hasExtra("PATIENTS_LIST")) {

            // Booking mode keeps the slot start time, end time and date so they can be passed on
            // unchanged to confirmation or to new-patient entry.
            vecPatients = (ArrayList<Patientrows>) getIntent().getSerializableExtra("PATIENTS_LIST");
            appointmentBookTime = getIntent().getStringExtra("appointmentBookTime");
            appointmentEndTime = getIntent().getStringExtra("appointmentEndTime");
            selectedate = (Calendar) getIntent().getSerializableExtra("appointmentDate");
            mobile_no = getIntent().getStringExtra("mobile_no");
        }


        // tv_addnewpatient and rvAddNewPatient are looked up on the activity, while the other
        // views are looked up inside the inflated container. Both searches work because the
        // container is already attached to the window at this point.
        tv_addnewpatient = (TextView) findViewById(R.id.tv_addnewpatient);
        lvChoosePatient = (ListView) flActivityContainer.findViewById(R.id.lvChoosePatient);
        rvAddNewPatient = (RippleView) findViewById(R.id.rvAddNewPatient);
        llpatient_details_action = (LinearLayout) flActivityContainer.findViewById(R.id.llpatient_details_action);
        llBook = (LinearLayout) flActivityContainer.findViewById(R.id.llBook);
        llHealth = (LinearLayout) flActivityContainer.findViewById(R.id.llHealth);

        llConsultation = (LinearLayout) flActivityContainer.findViewById(R.id.llConsultation);

        iv_profile_icon = (ImageView) flActivityContainer.findViewById(R.id.iv_profile_icon);
        tv_patinet_name = (TextView) flActivityContainer.findViewById(R.id.tv_patinet_name);
        tv_patinet_number_gender = (TextView) flActivityContainer.findViewById(R.id.tv_patinet_number_gender);
        tv_patinet_number = (TextView) flActivityContainer.findViewById(R.id.tv_patinet_number);
        tv_INstatus = (TextView) flActivityContainer.findViewById(R.id.tv_INstatus);

        // A back arrow replaces the menu button, because this screen is always reached from
        // another one.
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);

        BaseActivity.setSpecificTypeFace(llpatient_details_action, ApplicationConstants.WALSHEIM_MEDIUM);
        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        // The listener returns true so that it also receives ACTION_UP after ACTION_DOWN. The
        // press adds a background tint, and the release clears it and closes the screen. A
        // cancelled gesture leaves the tint in place and does not close the screen.
        llBack.setOnTouchListener(new View.OnTouchListener() {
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

        setSpecificTypeFaceForView(tv_addnewpatient, ApplicationConstants.WALSHEIM_BOLD);
        // The adapter takes no data in its constructor. It reads vecPatients from the enclosing
        // activity each time the list asks for it.
        choosePatientsAdapter = new ChoosePatientsAdapter();
        lvChoosePatient.setAdapter(choosePatientsAdapter);
        // The action runs when the ripple animation finishes, not at the moment of touch.
        rvAddNewPatient.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

            @Override
            public void onComplete(RippleView rippleView) {
                Intent i = new Intent(ChoosepatientActivity.this, EnterNewPatient.class);
                Bundle bndlanimation = ActivityOptions
                        .makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out)
                        .toBundle();
                // Booking mode forwards the slot data, and registration mode forwards only the
                // flag. The phone number and the walk-in flag are forwarded in both modes.
                if (!IsonlyPatientReg) {
                    i.putExtra("appointmentBookTime", appointmentBookTime);
                    i.putExtra("appointmentEndTime", appointmentEndTime);
                    i.putExtra("appointmentDate", selectedate);
                } else
                    i.putExtra("IsonlyPatientReg", IsonlyPatientReg);
                i.putExtra("mobile_no", mobile_no);
                if (IsfromWakin)
                    i.putExtra("IsfromWakin", true);
                startActivity(i, bndlanimation);
                // In registration mode this screen closes once entry starts, so pressing back from
                // entry does not return to the list.
                if (IsonlyPatientReg) {
                    finish();
                }
            }
        });

    }

    /**
     * Left empty, because all views and listeners are wired in initialize.
     */
    @Override
    public void bindControls() {

    }

    /**
     * Caches a row's child views on the row through setTag, so a recycled row skips the
     * findViewById lookups.
     */
    public static class ViewHolder {
        TextView tvPatientName;
        TextView tvPatientAge;
        TextView tvDate;
        LinearLayout llListCell;
        ImageView tv_letter;
        RippleView rvClick;
    }

    /**
     * Every row reads only the first element of getArrPatients() and getArrPatientPhone() for its
     * patient, so each entry is expected to hold at least one patient.
     */
    public class ChoosePatientsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return vecPatients.size();
        }

        @Override
        public Object getItem(int i) {
            return vecPatients.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            ViewHolder holder;
            View customView = view;
            // A null view means the list has no row to recycle. A new row is inflated and its
            // holder stored; otherwise the holder saved earlier is read back.
            if (customView == null) {
                LayoutInflater inflater = LayoutInflater.from(ChoosepatientActivity.this);
                customView = inflater.inflate(R.layout.patient_cell, viewGroup, false);
                holder = new ViewHolder();
                holder.tvPatientName = (TextView) customView.findViewById(R.id.tvPatientName);
                holder.tvPatientAge = (TextView) customView.findViewById(R.id.tvPatientAge);
                holder.llListCell = (LinearLayout) customView.findViewById(R.id.llListCell);
                holder.tv_letter = (ImageView) customView.findViewById(R.id.tv_letter);
                holder.tvDate = (TextView) customView.findViewById(R.id.tvDate);
                holder.rvClick = (RippleView) customView.findViewById(R.id.rvClick);

                customView.setTag(holder);
            } else {
                holder = (ViewHolder) customView.getTag();
            }

            BaseActivity.setSpecificTypeFace(holder.llListCell, ApplicationConstants.WALSHEIM_MEDIUM);
            setSpecificTypeFaceForView(holder.tvPatientName, ApplicationConstants.WALSHEIM_BOLD);
            Calendar cal = Calendar.getInstance();
            Calendar cal2 = null;
            // Days since the last visit, from a millisecond timestamp string
            if (vecPatients.get(position).getArrPatients().get(0).getLastVisited() != null
                    && !vecPatients.get(position).getArrPatients().get(0).getLastVisited()
                    .isEmpty()) {
                cal2 = Calendar.getInstance();
                // Integer division truncates, so 36 hours gives 1 and 23 hours gives 0. A string
                // that is not a whole number makes Long.parseLong throw.
                long diff = (cal2.getTime().getTime() - Long.parseLong(vecPatients.get(position).getArrPatients().get(0)
                        .getLastVisited())) / (24 * 60 * 60 * 1000);
                cal2.setTimeInMillis(Long.parseLong(vecPatients.get(position).getArrPatients().get(0).getLastVisited()));
                holder.tvDate.setText("Last Visited: " + diff + " day ago");
                holder.tvDate.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the row height the same whether or not a last visit is known.
                holder.tvDate.setVisibility(View.INVISIBLE);

            }

            cal.setTimeInMillis(vecPatients.get(position).getArrPatients().get(0).getDOB
                    ());
            // A title is shown followed by ". ", for example "Mr. " and the full name. An empty or
            // null title shows the name alone.
            if (vecPatients.get(position).getArrPatients().get(0).getTitle() != null
                    && !vecPatients.get(position).getArrPatients().get(0).getTitle()
                    .isEmpty())
                holder.tvPatientName.setText(
                        vecPatients.get(position).getArrPatients().get(0).getTitle() + ". " + vecPatients.get(position)
                                .getArrPatients().get(0).getFullName());
            else
                holder.tvPatientName.setText(vecPatients.get(position).getArrPatients().get(0).getFullName());

            String Ageyrs, Agemnts;
            Ageyrs = vecPatients.get(position).getArrPatients().get(0).getCurrentAge()
                    .getYear() + "";
            Agemnts = vecPatients.get(position).getArrPatients().get(0).getCurrentAge()
                    .getMonth() + "";
            String sex = vecPatients.get(position).getArrPatients().get(0).getGender() + "";
            // Only 'M' or 'm' gives "M". Every other value, including an unset character, is shown
            // as "F".
            if (sex.equalsIgnoreCase("M"))
                sex = "M";
            else
                sex = "F";

            if ((vecPatients.get(position).getArrPatients().get(0).getGender() + "").equalsIgnoreCase("M")) {
                holder.tv_letter.setImageResource(R.drawable.patient_male);
            } else {
                holder.tv_letter.setImageResource(R.drawable.patient_female);
            }
            // For example, 4 years and 7 months for a male patient reads "4y 7m / M".
            holder.tvPatientAge.setText(Ageyrs + "y " + Agemnts + "m / " + sex);


            // The listener is attached again on every bind, so a recycled row acts on the position
            // it currently shows and not on the one it showed before.
            holder.rvClick.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {

                @Override
                public void onComplete(RippleView rippleView) {
                    // Walk-in takes precedence over both other modes. The patient and phone lists
                    // of the tapped entry are passed as they are.
                    if (IsfromWakin) {
                        Intent i = new Intent(ChoosepatientActivity.this, PatietntWalkinActivity.class);
                        i.putExtra("SELECTED_PATIENT",
                                vecPatients.get(position).getArrPatients());
                        i.putExtra("SELECTED_PHONE",
                                vecPatients.get(position).getArrPatientPhone());
                        startActivity(i);

                    } else if (!IsonlyPatientReg) {
                        Intent i = new Intent(ChoosepatientActivity.this, ConfirmAppointmentActivity.class);
                        i.putExtra("SELECTED_PATIENT",
                                vecPatients.get(position).getArrPatients());
                        i.putExtra("SELECTED_PHONE",
                                vecPatients.get(position).getArrPatientPhone());
                        i.putExtra("appointmentBookTime", appointmentBookTime);
                        i.putExtra("appointmentEndTime", appointmentEndTime);
                        i.putExtra("appointmentDate", selectedate);
                        startActivity(i);
                    } else {
                        // Registration mode opens the detail panel instead of leaving the screen.
                        if (position < vecPatients.size() && position >= 0) {

                            llpatient_details_action.setClickable(true);
                            // Raising the panel above the list and making it clickable stops taps
                            // from reaching the rows underneath while the panel is open.
                            llpatient_details_action.bringToFront();
                            llpatient_details_action.setVisibility(View.VISIBLE);
                            llpatient_details_action.startAnimation(slide_up);
                            // The translucent backdrop is applied 500 ms later, after the slide-up
                            // has had time to run.
                            llpatient_details_action.postDelayed(new Runnable() {
                                @Override
                                public void run() {

                                    llpatient_details_action
                                            .setBackgroundColor(getColorWithAlpha(Color.GRAY, 0.60f));

                                }
                            }, 500);

                            // Each way of closing the panel repeats the same sequence: it turns
                            // off clickability, slides the panel down and, 500 ms later, hides it
                            // and restores a white background, so the next opening starts from the
                            // same state.
                            tv_INstatus.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    llpatient_details_action.setClickable(false);
                                    llpatient_details_action.startAnimation(slide_down);
                                    llpatient_details_action.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llpatient_details_action.setVisibility(View.GONE);
                                            llpatient_details_action
                                                    .setBackgroundColor(Color.WHITE);
                                        }
                                    }, 500);
                                }
                            });

                            if (vecPatients.get(position).getArrPatients().get(0).getGender() + "" != null) {
                                Drawable background = getResources()
                                        .getDrawable(R.drawable.defult_profile_icon);
                                int w = background.getIntrinsicWidth();
                                int h = background.getIntrinsicHeight();
                                char mGender = vecPatients.get(position).getArrPatients().get(0)
                                        .getGender();
                                // An uppercase or lowercase 'M' picks the male icon, as in the
                                // list row.
                                if (mGender == 'M' || mGender == 'm')
                                    iv_profile_icon
                                            .setImageDrawable(getResources().getDrawable(R.drawable.patient_male));
                                else
                                    iv_profile_icon
                                            .setImageDrawable(getResources().getDrawable(R.drawable.patient_female));

                            }

                            // Dialling is skipped when the stored number is 0. ACTION_DIAL opens
                            // the dialer with the number filled in but does not place the call.
                            tv_patinet_number.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    if (vecPatients.get(position).getArrPatientPhone().get(0).getPhNumber() != 0) {
                                        Intent call = new Intent(Intent.ACTION_DIAL,
                                                Uri.fromParts("tel", vecPatients.get(position).getArrPatientPhone().get(0)
                                                        .getPhNumber() + "", null));
                                        startActivity(call);
                                    }

                                }
                            });

                            // The panel joins the title with "." and no space, unlike the list
                            // row.
                            if (vecPatients.get(position).getArrPatients().get(0).getTitle() != null
                                    && !vecPatients.get(position).getArrPatients().get(0).getTitle()
                                    .isEmpty())
                                tv_patinet_name.setText(
                                        vecPatients.get(position).getArrPatients().get(0).getTitle() + "." + vecPatients
                                                .get(position).getArrPatients().get(0).getFullName());
                            else
                                tv_patinet_name.setText(
                                        vecPatients.get(position).getArrPatients().get(0).getFullName());

                            // The number row is shown only when a phone list exists, is not empty
                            // and its first number is not 0; otherwise it is removed from the
                            // layout.
                            if (vecPatients.get(position).getArrPatientPhone() != null
                                    && vecPatients.get(position).getArrPatientPhone().size() != 0
                                    && vecPatients.get(position).getArrPatientPhone().get(0).getPhNumber() != 0) {
                                tv_patinet_number.setText(
                                        vecPatients.get(position).getArrPatientPhone().get(0).getPhNumber() + "");
                                tv_patinet_number.setVisibility(View.VISIBLE);
                            } else {
                                tv_patinet_number.setVisibility(View.GONE);
                            }

                            // Unlike the list row, this line prints the stored gender character as
                            // it is, without turning it into M or F.
                            tv_patinet_number_gender.setText(
                                    vecPatients.get(position).getArrPatients().get(0).getCurrentAge()
                                            .getYear() + "y " + vecPatients
                                            .get(position).getArrPatients().get(0)
                                            .getCurrentAge().getMonth() + "m " + " / " + vecPatients.get(position)
                                            .getArrPatients().get(0).getGender());

                            // Copies the identifying and age fields into a Rows_Doctor object,
                            // with gender turned into a string, and opens health records with it
                            // under the PatientDetails key.
                            llHealth.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    llpatient_details_action.setClickable(false);
                                    llpatient_details_action.startAnimation(slide_down);
                                    llpatient_details_action.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llpatient_details_action.setVisibility(View.GONE);
                                            llpatient_details_action.setBackgroundColor(Color.WHITE);
                                        }
                                    }, 500);
                                    Rows_Doctor doctor = new Rows_Doctor();
                                    doctor.setPatientID(
                                            vecPatients.get(position).getArrPatients().get(0).getPatientID());
                                    doctor.setTitle(vecPatients.get(position).getArrPatients().get(0).getTitle());
                                    doctor.setFullName(vecPatients.get(position).getArrPatients().get(0).getFullName());
                                    doctor.setCurrentAge(vecPatients.get(position).getArrPatients().get(0).getCurrentAge());
                                    doctor.setDOB(vecPatients.get(position).getArrPatients().get(0).getDOB());

                                    doctor.setGender(vecPatients.get(position).getArrPatients().get(0).getGender() + "");
                                    Intent intent = new Intent(ChoosepatientActivity.this, MyHealthRecords1.class);
                                    intent.putExtra("PatientDetails", doctor);
                                    startActivity(intent);
                                }
                            });

                            llConsultation.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    llpatient_details_action.setClickable(false);
                                    llpatient_details_action.startAnimation(slide_down);
                                    llpatient_details_action.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llpatient_details_action.setVisibility(View.GONE);
                                            llpatient_details_action
                                                    .setBackgroundColor(Color.WHITE);
                                        }
                                    }, 500);
                                    // Builds a PatientInfo with appointment ID 0 and status "B",
                                    // plus the patient's address and email lists. The mobile
                                    // number is added only when the phone list exists and is not
                                    // empty.
                                    PatientInfo patient = new PatientInfo();

                                    patient.setPatientID(
                                            vecPatients.get(position).getArrPatients().get(0).getPatientID());
                                    patient.setTitle(vecPatients.get(position).getArrPatients().get(0).getTitle());
                                    patient.setFullName(
                                            vecPatients.get(position).getArrPatients().get(0).getFullName());
                                    patient.setAppointmentID((long) 0);
                                    patient.setAppointmentStatus("B");
                                    patient.setAge(vecPatients.get(position).getArrPatients().get(0).getAge());
                                    patient.setSex(vecPatients.get(position).getArrPatients().get(0).getGender());
                                    patient.setCurrentAge(
                                            vecPatients.get(position).getArrPatients().get(0).getCurrentAge());
                                    patient.setArrayPatientAddress(vecPatients.get(position).getArrPatientAddress());
                                    patient.setArrayPatientEmail(vecPatients.get(position).getArrPatientEmail());
                                    if (vecPatients.get(position).getArrPatientPhone() != null
                                            && vecPatients.get(position).getArrPatientPhone().size() != 0) {
                                        patient.setMobileNumber(vecPatients.get(position).getArrPatientPhone().get(0)
                                                .getPhNumber());
                                    }

                                    Intent i = new Intent(ChoosepatientActivity.this,
                                            AppointmentPastRecords.class);
                                    // The patient ID is sent both as its own extra and inside
                                    // PatientInfo.
                                    i.putExtra("PATIENTID",
                                            vecPatients.get(position).getArrPatients().get(0).getPatientID());
                                    i.putExtra("PatientInfo", patient);
                                    startActivity(i);

                                }
                            });

                            // Wraps a PatientInfo in a SlotList and opens date-and-time selection
                            // as a rebook from the patient list, not as a reschedule.
                            llBook.setOnClickListener(new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    llpatient_details_action.setClickable(false);
                                    llpatient_details_action.startAnimation(slide_down);
                                    llpatient_details_action.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            llpatient_details_action.setVisibility(View.GONE);
                                            llpatient_details_action
                                                    .setBackgroundColor(Color.WHITE);
                                        }
                                    }, 500);
                                    SlotList selectedPatient = new SlotList();
                                    PatientInfo patient = new PatientInfo();

                                    patient.setPatientID(
                                            vecPatients.get(position).getArrPatients().get(0).getPatientID());
                                    patient.setTitle(vecPatients.get(position).getArrPatients().get(0).getTitle());
                                    patient.setFullName(vecPatients.get(position).getArrPatients().get(0).getFullName());
                                    patient.setSex(vecPatients.get(position).getArrPatients().get(0).getGender());
                                    patient.setCurrentAge(
                                            vecPatients.get(position).getArrPatients().get(0).getCurrentAge());
                                    if (vecPatients.get(position).getArrPatientPhone() != null
                                            && vecPatients.get(position).getArrPatientPhone().size() != 0) {
                                        patient.setMobileNumber(vecPatients.get(position).getArrPatientPhone().get(0)
                                                .getPhNumber());
                                    }
                                    // Years and two-digit months are joined as text and parsed, so
                                    // the month is not a fraction of the year. For example, 4 years
                                    // 7 months gives "4.07", which is 4.07 and not about 4.58.
                                    patient.setAge(Double.parseDouble(vecPatients.get(position).getArrPatients().get(0)
                                            .getCurrentAge().getYear()
                                            + "."
                                            + (vecPatients.get(position).getArrPatients().get(0).getCurrentAge()
                                            .getMonth() < 10 ? "0" : "")
                                            + vecPatients.get(position).getArrPatients().get(0).getCurrentAge()
                                            .getMonth()));

                                    // PatientInfo is the only data set on the SlotList here, so
                                    // the booking screen receives no slot details from this
                                    // screen.
                                    selectedPatient.setPatientInfo(patient);
                                    Intent intent = new Intent(ChoosepatientActivity.this, ChooseDateTime.class);
                                    intent.putExtra("IsFromReschedule", false);
                                    intent.putExtra("SelectedPatientDetails", selectedPatient);
                                    intent.putExtra("IsFromReBook", true);
                                    intent.putExtra("IsfromMypatient", true);

                                    ChoosepatientActivity.this.startActivity(intent);

                                }
                            });

                        }
                    }

                }
            });

            // The same view that came in, or the newly inflated one, is returned with its contents
            // refilled for this position.
            return customView;
        }
    }

    /**
     * Keeps the red, green and blue channels and scales only the alpha, rounding to the nearest
     * whole number. Color.GRAY is fully opaque at 255, so a ratio of 0.60 gives round(153.0) =
     * 153.
     */
    private int getColorWithAlpha(int color, float ratio) {
        int newColor = 0;
        int alpha = Math.round(Color.alpha(color) * ratio);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        newColor = Color.argb(alpha, r, g, b);
        return newColor;
    }
}
