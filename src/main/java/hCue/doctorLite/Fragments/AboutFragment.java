/*
 * Shows a doctor's about text, specialities, education and services, read from the first doctor in
 * the host activity's login response, and wires each section's edit control to open an editor
 * panel. Every editing widget belongs to the host: the title, the row containers, the edit texts,
 * the back and save bars and the slide animation. The fragment fills and shows them and records
 * the clicked view id in the host's selecteid. onCreateView adds a TextWatcher to the host's
 * etService, and onDestroyView removes that same watcher, so each view creation is paired with one
 * removal.
 */
package hCue.doctorLite.Fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorEducation;
import hCue.doctorLite.MyProfile2;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AboutFragment extends BaseFragment{

    /**
     * The host is kept in an instance field set by getInstance. onCreateView reads it and falls back
     * to the attached activity when the fragment was recreated without getInstance.
     */
    private MyProfile2 myProfile2;

    /**
     * Held in a field so that onDestroyView can remove the exact instance added in onCreateView;
     * otherwise each view recreation would leave another watcher on the host's etService, and each
     * one would append its own row.
     */
    private TextWatcher serviceWatcher;

    /**
     * The host goes only into the field, not into the arguments Bundle, so a fragment recreated by
     * the system starts with it null until onCreateView fills it in.
     */
    public static AboutFragment getInstance(MyProfile2 home){
        AboutFragment fragment = new AboutFragment();
        fragment.myProfile2 = home;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fallback needs the attached activity to be a MyProfile2; any other activity makes
        // the cast throw ClassCastException.
        if (myProfile2 == null) {
            myProfile2 = (MyProfile2) getActivity();
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        LinearLayout mAbout = (LinearLayout) inflater.inflate(R.layout.myprofile_about, container, false);
        final TextView tv_about_doctors = (TextView) mAbout.findViewById(R.id.tv_about_doctor);
        final TextView tv_about_specializations = (TextView) mAbout.findViewById(R.id.tv_specialization);
        final TextView tv_about_education = (TextView) mAbout.findViewById(R.id.tv_education);
        final TextView tv_about_services = (TextView) mAbout.findViewById(R.id.tv_services);
        LinearLayout llAboutEdit = (LinearLayout) mAbout.findViewById(R.id.llAboutEdit);
        LinearLayout llSpecializationsEdit = (LinearLayout) mAbout.findViewById(R.id.llSpecializationsEdit);
        LinearLayout llEducationEdit = (LinearLayout) mAbout.findViewById(R.id.llEducationEdit);
        LinearLayout llServicesEdit = (LinearLayout) mAbout.findViewById(R.id.llServicesEdit);
        myProfile2.setSpecificTypeFace(mAbout, ApplicationConstants.WALSHEIM_MEDIUM);
        // Opens the summary panel prefilled with the gender toggle, the about text and the date of
        // birth, and hides the host's menu while the panel is up.
        llAboutEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myProfile2.tv_title.setText("SUMMARY");
                myProfile2.selecteid = view.getId();
                // Each handler takes element 0 of the doctors list, so an empty list throws
                // IndexOutOfBoundsException at click time.
                Doctor doctor = (Doctor) myProfile2.doctorLoginResponse.getArrdoctors().get(0);
                myProfile2.etUpdate.setHint("About");
                myProfile2.llMenu.setVisibility(View.GONE);
                // getGender must be non-null; "M" in either case selects male, and any other value
                // selects female.
                if (doctor.getGender().equalsIgnoreCase("M")) {
                    myProfile2.isMale = true;
                    myProfile2.ivMale.setBackgroundResource(R.drawable.male_selected);
                    myProfile2.ivFemale.setBackgroundResource(R.drawable.female_unselected);
                } else {
                    myProfile2.isMale = false;
                    myProfile2.ivFemale.setBackgroundResource(R.drawable.female_selected);
                    myProfile2.ivMale.setBackgroundResource(R.drawable.male_unselected);
                }
                // The text is copied from the displayed TextView, not from the doctor record, so
                // when only the placeholder hint was set the field starts empty.
                myProfile2.etAbout.setText("" + tv_about_doctors.getText().toString());
                SimpleDateFormat sdfOld = new SimpleDateFormat("yyyy-MM-dd");
                SimpleDateFormat sdfNew = new SimpleDateFormat("MM-dd-yyyy");
                // The DOB is epoch milliseconds shown as month-day-year, so 15 March 1980 reads
                // "03-15-1980"; the Calendar is stored as the tag so the date stays with the field
                // as a Calendar rather than as text.
                Calendar dobCal = Calendar.getInstance(Locale.getDefault());
                dobCal.setTimeInMillis(doctor.getDOB());
                Date date = dobCal.getTime();
                myProfile2.etDOB.setText("" + sdfNew.format(date));
                myProfile2.etDOB.setTag(dobCal);
                myProfile2.llAboutUs.setVisibility(View.VISIBLE);
                myProfile2.llBack.setVisibility(View.VISIBLE);
                myProfile2.llSave.setVisibility(View.VISIBLE);
                myProfile2.ivBack.setBackgroundResource(R.drawable.close_icon);
                myProfile2.llAboutUs.startAnimation(myProfile2.slide_up);
                myProfile2.etUpdate.setLines(1);
                // setFilters replaces every filter already on etUpdate with a single 100-character
                // cap; the education handler does not set filters, so whatever cap was set last
                // still applies there.
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(100);
                myProfile2.etUpdate.setFilters(filters);
            }
        });
        // setOnClickListener replaces any earlier listener on the host's etDOB. The dialog always
        // opens on the DOB in the doctor record, not on the Calendar in the field's tag.
        myProfile2.etDOB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                Doctor doctor = (Doctor) myProfile2.doctorLoginResponse.getArrdoctors().get(0);
                myProfile2.hidesoftInput();
                android.app.DatePickerDialog.OnDateSetListener mOnDate = null;
                final Calendar dob = Calendar.getInstance(Locale.getDefault());
                dob.setTimeInMillis(doctor.getDOB());
                int year = dob.get(Calendar.YEAR);
                int monthOfYear = dob.get(Calendar.MONTH);
                int dayOfMonth = dob.get(Calendar.DAY_OF_MONTH);
                mOnDate = new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
                        try {
                            Date date = simpleDateFormat.parse("" + dayOfMonth + "/" + (monthOfYear + 1) + "/" + year);
                            dob.setTime(date);
                            String format = "MM-dd-yyyy";
                            simpleDateFormat.applyPattern(format);
                            myProfile2.etDOB.setText(simpleDateFormat.format(date));
                            myProfile2.etDOB.setTag(dob);
                        } catch (ParseException e1) {
                            e1.printStackTrace();
                        }
                    }
                };
                android.app.DatePickerDialog datePickerDialog = new android.app.DatePickerDialog(myProfile2, mOnDate, year, monthOfYear, dayOfMonth);
                datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                // Capping the picker at the current time rules out a birth date in the future.
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                // Once the dialog is showing, the field's focus is cleared and the keyboard is
                // hidden again 500 ms later, in addition to the hide done before the dialog
                // opened.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.clearFocus();
                        myProfile2.hidesoftInput();
                    }
                }, 500);
            }
        });
        // Specialities and services share llContainer and etService, so clearing the container
        // first keeps the two sections from mixing rows. Each stored code is turned into a display
        // name through the host's specialities map, and a code missing from that map passes null
        // to addtoContainer.
        llSpecializationsEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myProfile2.tv_title.setText("SPECIALITY");
                myProfile2.llContainer.removeAllViews();
                myProfile2.selecteid = view.getId();

                myProfile2.etService.setHint("Add Speciality");
                myProfile2.llMenu.setVisibility(View.GONE);
                myProfile2.llService.setVisibility(View.VISIBLE);
                myProfile2.llBack.setVisibility(View.VISIBLE);
                myProfile2.llSave.setVisibility(View.VISIBLE);
                myProfile2.ivBack.setBackgroundResource(R.drawable.close_icon);
                myProfile2.llService.startAnimation(myProfile2.slide_up);
                myProfile2.etService.setLines(1);
                InputFilter[] filters = new InputFilter[1];
                // Both speciality and service entries are capped at 32 characters, and each
                // handler sets this again because the two share etService.
                filters[0] = new InputFilter.LengthFilter(32);
                myProfile2.etService.setFilters(filters);

                Doctor doctor = (Doctor) ((MyProfile2) myProfile2).doctorLoginResponse.getArrdoctors().get(0);

                if (doctor.SpecialityCD != null && !doctor.SpecialityCD.isEmpty()) {
                    for (String key : doctor.SpecialityCD.values()) {
                        myProfile2.addtoContainer(myProfile2.specialities.get(key));
                    }
                }
                // trailing empty row for a new entry
                myProfile2.addtoContainer("");

            }
        });
        // Education uses its own container, which is cleared and then given one row per stored
        // entry, plus a blank DoctorEducation row for a new entry.
        llEducationEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myProfile2.tv_title.setText("EDUCATION");
                myProfile2.llEduContainer.removeAllViews();
                myProfile2.selecteid = view.getId();

                myProfile2.etUpdate.setHint("Add Education");
                myProfile2.llMenu.setVisibility(View.GONE);
                myProfile2.llEducationContainer.setVisibility(View.VISIBLE);
                myProfile2.llBack.setVisibility(View.VISIBLE);
                myProfile2.llSave.setVisibility(View.VISIBLE);
                myProfile2.ivBack.setBackgroundResource(R.drawable.close_icon);
                myProfile2.llEducationContainer.startAnimation(myProfile2.slide_up);

                if (myProfile2.doctorLoginResponse.getArrdoctorEducation() != null && !myProfile2.doctorLoginResponse.getArrdoctorEducation().isEmpty()) {

                    for (DoctorEducation doctorEducation : myProfile2.doctorLoginResponse.getArrdoctorEducation()) {
                        myProfile2.addtoEducation(doctorEducation);
                    }
                }

                myProfile2.addtoEducation(new DoctorEducation());

            }
        });
        // Services are added as stored, with no lookup, followed by a blank row like the other
        // list editors.
        llServicesEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myProfile2.tv_title.setText("SERVICES");
                myProfile2.llContainer.removeAllViews();
                myProfile2.selecteid = view.getId();

                myProfile2.etService.setHint("Add Service");
                myProfile2.llMenu.setVisibility(View.GONE);
                myProfile2.llService.setVisibility(View.VISIBLE);
                myProfile2.llBack.setVisibility(View.VISIBLE);
                myProfile2.llSave.setVisibility(View.VISIBLE);
                myProfile2.ivBack.setBackgroundResource(R.drawable.close_icon);
                myProfile2.llService.startAnimation(myProfile2.slide_up);
                myProfile2.etService.setLines(1);
                InputFilter[] filters = new InputFilter[1];
                filters[0] = new InputFilter.LengthFilter(32);
                myProfile2.etService.setFilters(filters);

                Doctor doctor = (Doctor) ((MyProfile2) myProfile2).doctorLoginResponse.getArrdoctors().get(0);

                if (doctor.Services != null && !doctor.Services.isEmpty()) {
                    for (String key : doctor.Services.values()) {
                        myProfile2.addtoContainer(key);
                    }
                }
                myProfile2.addtoContainer("");
            }
        });

        // In onTextChanged, s.length() - count + before is the length before the edit. Typing "a"
        // into an empty field gives 1-1+0=0 and adds a row; typing "b" next gives 2-1+0=1 and adds
        // nothing. Pasting "abc" into an empty field adds one row, and clearing the field and
        // typing again adds another.
        serviceWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LayoutInflater inflater = (LayoutInflater) myProfile2.getSystemService(myProfile2.LAYOUT_INFLATER_SERVICE);
                // A change that takes etService from empty to non-empty appends another row to llContainer.
                if (s.length() >= 1 && s.length() - count + before == 0) {
                    // With a null parent, the layout parameters declared on the root of the row
                    // layout are not applied when the row is added to llContainer.
                    View multipleView = inflater.inflate(R.layout.multiple_views, null);
                    final TextInputLayout tvMultiple = (TextInputLayout) multipleView.findViewById(R.id.tvMultiple);
                    EditText etMultiple = (EditText) multipleView.findViewById(R.id.etMultiple);

                    myProfile2.llContainer.addView(multipleView);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        myProfile2.etService.addTextChangedListener(serviceWatcher);

        // Display: each non-empty map is written as its values, one per line, each followed by a
        // newline.
        Doctor doctor = (Doctor) ((MyProfile2) myProfile2).doctorLoginResponse.getArrdoctors().get(0);
        if (doctor.Services != null && !doctor.Services.isEmpty()) {
            StringBuilder stringBuilderServices = new StringBuilder();
            for (String key : doctor.Services.values()) {
                stringBuilderServices.append(key + "\n");
            }

            tv_about_services.setText(stringBuilderServices.toString());
        }

        if (doctor.SpecialityCD != null && !doctor.SpecialityCD.isEmpty()) {
            StringBuilder stringBuilderSPECCD = new StringBuilder();
            for (String key : doctor.SpecialityCD.values()) {
                stringBuilderSPECCD.append(myProfile2.specialities.get(key) + "\n");
            }
            tv_about_specializations.setText(stringBuilderSPECCD.toString());
        }

        // The hint shows when the map is null or empty, or when its values are only whitespace:
        // values " " and "" build " \n\n", which trims to nothing.
        if (doctor.About != null && !doctor.About.isEmpty()) {
            StringBuilder stringBuilder = new StringBuilder();
            for (String key : doctor.About.values()) {
                stringBuilder.append(key + "\n");
            }
            if (stringBuilder.toString().trim().length() != 0) {
                tv_about_doctors.setText(stringBuilder.toString());
            } else {
                tv_about_doctors.setHint("There is no info to display");
            }
        } else {
            tv_about_doctors.setHint("There is no info to display");
        }
        // Each education entry takes three lines (degree, institute, full name) followed by a
        // blank line.
        if (myProfile2.doctorLoginResponse.getArrdoctorEducation() != null && !myProfile2.doctorLoginResponse.getArrdoctorEducation().isEmpty()) {
            StringBuilder stringBuilderEDU = new StringBuilder();
            for (DoctorEducation doctorEducation : myProfile2.doctorLoginResponse.getArrdoctorEducation()) {
                stringBuilderEDU.append(doctorEducation.getEducationName() + "\n" + doctorEducation.getInstituteName() + "\n" + doctorEducation.getFullName() + "\n\n");
            }
            tv_about_education.setText(stringBuilderEDU.toString());
        }
        // The light typeface is applied to the same view tree after all the texts have been
        // filled, following the medium one set earlier.
        BaseActivity.setSpecificTypeFace(mAbout, ApplicationConstants.WALSHEIM_LIGHT);
        return mAbout;
    }

    /**
     * Needs myProfile2, which onCreateView always sets, to remove the watcher from the host's
     * etService, which outlives this view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        myProfile2.etService.removeTextChangedListener(serviceWatcher);
    }

    /**
     * Left empty because all listeners are attached in onCreateView, where the views and the host
     * are available.
     */
    @Override
    public void setupListeners() {
    }
}
