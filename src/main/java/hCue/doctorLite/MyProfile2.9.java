package hCue.doctorLite;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputEditText;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import hCue.doctorLite.DOA.AddressCommunication;
import hCue.doctorLite.DOA.CurrencyType;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.DOA.DoctorSetting;
import hCue.doctorLite.DOA.MyLocation;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import java.util.ArrayList;
import java.util.List;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    /***ARRAY LOOKUP ***/
    public ArrayList<LocationLookupResponse> locationLookup;
    public ArrayList<CityLookupResponse> cityLookup;
    public ArrayList<CountryLookupResponse> countryLookup;
    public ArrayList<StateLookupResponse> stateLookup;
    public static ArrayList<CurrencyType> arrayCurrency;
    public GetDoctorResponse doctorLoginResponse;


    /*********************/
    public int doctor_id;

    /*********************/

    public PracticeInterface practiceInterface;
    public DoctorConsultation selectedDoctorConsultation;

    /**
     * Practice container views
     */
    public TextView tvContactHeader, tvConsultationHeader, tvClinicHeader;
    public EditText tvCountry, tvState, tvCity, tvLocation, tvCurrency;
    public EditText edtFees, edtClinicName, edtClinicBuilding;
    public EditText edtClinicLocation;

    /**
     * Selections are static, so they are shared by every instance of this activity and outlive it;
     * resetAllPracticeContainer nulls them.
     */
    public static LocationLookupResponse selectedlocation;
    public static CityLookupResponse selectecity;
    public static StateLookupResponse selectedstate;
    public static CountryLookupResponse selectedcountry;
    public static CurrencyType selectedCurrencyType;
    public MyLocation myLocation;
    public ArrayList<DoctorPhone> selectedArrayPhones;
    public DoctorAddress selectedDoctorAddress;
    public String selectedDoctorFees;
    public String selectedDoctorMincase;

    public FloatingActionsMenu floatingActionsMenu;

    public DoctorAddressUpdateReq doctorAddressUpdateReq;
    public TextInputEditText tieCountryCode, tiePhone, tiestdcode;
    public TextInputEditText tieCountryCode1, tiePhone1;

    /**
     * Working day selection
     */
    public TextView tvSelectAlldays, tvSunday, tvMonday, tvTuesday, tvWednesday, tvThursday, tvFriday, tvSaturday;
    public int totaldaysselected = 0;
    public boolean isPracticeContainerShowing;

    public Animation slide_down;
    public Animation slide_up;
    public boolean isAllDaysSelected;
    public CheckBox cbActiveInactive;
    public EditText tvAvgConsulting;
    public FrameLayout llPracticeEditContainer;

    public List<String> selectedDAYS;

    /**
     * The tag keyed by R.id.tvSelectAlldays holds each day's name, and the plain tag holds its
     * Boolean selected flag, which setSelectUnselectDay reads. Enabling appends all seven names to
     * what selectedDAYS already holds; neither branch changes totaldaysselected.
     */
    public void setAllDaysEnabled(boolean enable) {

        if (enable) {
            isAllDaysSelected = true;
            selectedDAYS.add((String) tvSunday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvMonday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvTuesday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvWednesday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvThursday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvFriday.getTag(R.id.tvSelectAlldays));
            selectedDAYS.add((String) tvSaturday.getTag(R.id.tvSelectAlldays));
            tvSunday.setBackgroundResource(R.drawable.timeslot_selected);
            tvSunday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSunday.setTag(true);
            tvMonday.setBackgroundResource(R.drawable.timeslot_selected);
            tvMonday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvMonday.setTag(true);
            tvTuesday.setBackgroundResource(R.drawable.timeslot_selected);
            tvTuesday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvTuesday.setTag(true);
            tvWednesday.setBackgroundResource(R.drawable.timeslot_selected);
            tvWednesday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvWednesday.setTag(true);
            tvThursday.setBackgroundResource(R.drawable.timeslot_selected);
            tvThursday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvThursday.setTag(true);
            tvFriday.setBackgroundResource(R.drawable.timeslot_selected);
            tvFriday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvFriday.setTag(true);
            tvSaturday.setBackgroundResource(R.drawable.timeslot_selected);
            tvSaturday.setTextColor(getResources().getColor(R.color.colorPrimary));
            tvSaturday.setTag(true);
        } else {
            selectedDAYS.clear();
            isAllDaysSelected = false;
            tvSunday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvSunday.setTextColor(getResources().getColor(R.color.white));
            tvSunday.setTag(false);
            tvMonday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvMonday.setTextColor(getResources().getColor(R.color.white));
            tvMonday.setTag(false);
            tvTuesday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvTuesday.setTextColor(getResources().getColor(R.color.white));
            tvTuesday.setTag(false);
            tvWednesday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvWednesday.setTextColor(getResources().getColor(R.color.white));
            tvWednesday.setTag(false);
            tvThursday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvThursday.setTextColor(getResources().getColor(R.color.white));
            tvThursday.setTag(false);
            tvFriday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvFriday.setTextColor(getResources().getColor(R.color.white));
            tvFriday.setTag(false);
            tvSaturday.setBackgroundResource(R.drawable.timeslot_unselected);
            tvSaturday.setTextColor(getResources().getColor(R.color.white));
            tvSaturday.setTag(false);
        }

    }

    /**
     * Going through performClick runs the day view's own click listener, just as a tap would.
     * Matching ignores case, so "mon" works; unknown names do nothing and a null day throws.
     */
    public void setSelectedDayEnabled(String day) {
        switch (day.toUpperCase()) {
            case "SUN":
                tvSunday.performClick();
                break;
            case "MON":
                tvMonday.performClick();
                break;
            case "TUE":
                tvTuesday.performClick();
                break;
            case "WED":
                tvWednesday.performClick();
                break;
            case "THU":
                tvThursday.performClick();
                break;
            case "FRI":
                tvFriday.performClick();
                break;
            case "SAT":
                tvSaturday.performClick();
                break;

        }
    }

    public void setSelectUnselectDay(View view) {

        // Any single-day toggle cancels "all days" mode and restores the select-all icon, even
        // when the tapped day is being added.
        if (isAllDaysSelected) {
            isAllDaysSelected = false;
            tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);

        }
        // The plain tag must already hold a Boolean selection flag; a view with no tag throws on
        // unboxing here.
        if (!(boolean) view.getTag()) {
            selectedDAYS.add((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected++;
            view.setBackgroundResource(R.drawable.timeslot_selected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.colorPrimary));
            view.setTag(true);

        } else {
            // The String cast selects List.remove(Object), so the day name is removed (first match
            // only); without it an Integer-typed tag would pick remove(int) and drop by position.
            selectedDAYS.remove((String) view.getTag(R.id.tvSelectAlldays));
            totaldaysselected--;
            view.setBackgroundResource(R.drawable.timeslot_unselected);
            ((TextView) view).setTextColor(getResources().getColor(R.color.white));
            view.setTag(false);
        }

    }


    @Override
    public void setSelectedConsultation(DoctorConsultation doctorConsultation) {
        selectedDoctorConsultation = doctorConsultation;
    }

    @Override
    public DoctorConsultation getSelectedConsultation() {
        return this.selectedDoctorConsultation;
    }

    /**
     * Restores the same defaults setDatatoPracticeContainer falls back to: fee "0", 05 minutes per
     * case, placeholder prompts, and all selections cleared.
     */
    @Override
    public void resetAllPracticeContainer() {
        edtClinicName.setText("");
        edtClinicBuilding.setText("");
        edtClinicLocation.setText("");

        tvCountry.setText("Select country");
        tvState.setText("Select state");
        tvCity.setText("Select City");
        tvLocation.setText("Select Location");
        edtFees.setText("0");

        tieCountryCode.setText("");
        tiestdcode.setText("");
        tiePhone.setText("");
        tieCountryCode1.setText("");
        tiePhone1.setText("");

        tvAvgConsulting.setText("05");
        cbActiveInactive.setChecked(true);

        myLocation = null;
        selectedArrayPhones = null;
        selectedDoctorAddress = null;
        selectedDoctorConsultation = null;
        selectedDoctorFees = null;
        selectedDoctorMincase = null;

        selectecity = null;
        selectedlocation = null;
        selectedstate = null;
        selectedcountry = null;


    }

    @Override
    public void showPracticeContainer() {
        tvClinicHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvConsultationHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvContactHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        isPracticeContainerShowing = true;
        // The container is made visible before slide_up starts so the animation has something to
        // draw.
        llPracticeEditContainer.setVisibility(View.VISIBLE);
        llPracticeEditContainer.startAnimation(slide_up);

        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        llSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void hidePracticeContainer() {

        // Collapsing without animation keeps the menu from sitting expanded behind the restored
        // toolbar.
        floatingActionsMenu.collapseImmediately();

        tv_title.setText("MY PROFILE");

        isPracticeContainerShowing = false;

        llMenu.setVisibility(View.VISIBLE);
        llBack.setVisibility(View.GONE);
        llSave.setVisibility(View.GONE);
        llPracticeEditContainer.setVisibility(View.GONE);
        llPracticeEditContainer.startAnimation(slide_down);
    }

    @Override
    public void setDatatoPracticeContainer(DoctorAddress address) {
        // myLocation is created once and reused, so a field missing from this address keeps
        // whatever an earlier call stored.
        if (myLocation == null)
            myLocation = new MyLocation();
        if (address != null) {
            edtClinicName.setText(address.getClinicName());

            if (address.getAddress2() != null) {

                edtClinicLocation.setText("" + address.getAddress2());
                myLocation.setAddress(address.getAddress2());
            }

            if (address.getAddress1() != null) {
                edtClinicBuilding.setText(address.getAddress1());

            }

            if (address.getCountry() != null) {
                myLocation.setCountry(address.getCountry());
                CountryLookupResponse country = new CountryLookupResponse();
                country.setCountryID(address.getCountry());

                try {
                    // indexOf compares with equals, so this probe holding only the ID finds an
                    // entry only if the lookup type's equals matches on ID. When nothing matches,
                    // get(-1) throws and the catch shows the raw ID instead of a description; a
                    // null lookup list lands in the same catch.
                    int index = countryLookup.indexOf(country);
                    tvCountry.setText(countryLookup.get(index).getCountryDesc());

                    DoctorSetting setting = doctorLoginResponse.getDoctorSettings();
                    selectedcountry = countryLookup.get(index);

                    try {
                        CurrencyType currencyType = new CurrencyType();

                        if (setting == null) {
                            currencyType.setCountryID(selectedcountry.getCountryID());

                        } else {
                            if (setting.getCurrencyCode().equalsIgnoreCase("AED")) {
                                tvCurrency.setText("Dirham");
                            } else if (setting.getCurrencyCode().equalsIgnoreCase("MYR")) {
                                tvCurrency.setText("Ringgit");
                            } else {
                                tvCurrency.setText("Rupee");
                            }
                        }

                        // A miss here throws inside the inner try, so selectedCurrencyType keeps
                        // its earlier value and the country text already set is not overwritten.
                        int indexc = arrayCurrency.indexOf(currencyType);
                        selectedCurrencyType = arrayCurrency.get(indexc);

                    } catch (Exception r) {
                        r.printStackTrace();
                    }

                } catch (Exception r) {
                    tvCountry.setText(address.getCountry());
                    r.printStackTrace();
                }


            }
            if (address.getState() != null) {
                myLocation.setState(address.getState());
                StateLookupResponse state = new StateLookupResponse();
                state.setStateID(address.getState());
                try {
                    int index = stateLookup.indexOf(state);
                    tvState.setText(stateLookup.get(index).getStateDesc());
                    selectedstate = stateLookup.get(index);
                } catch (Exception r) {
                    tvState.setText(address.getState());
                    r.printStackTrace();
                }

            }
            if (address.getLocation() != null) {
                myLocation.setLocation(address.getLocation());
                LocationLookupResponse location = new LocationLookupResponse();
                location.setLocationID(address.getLocation());
                try {
                    int index = locationLookup.indexOf(location);

                    tvLocation.setText((locationLookup.get(index).getLocationIDDesc()));
                    selectedlocation = locationLookup.get(index);

                } catch (Exception r) {
                    tvLocation.setText(address.getLocation());
                    r.printStackTrace();
                }
            }
            if (address.getCityTown() != null) {
                myLocation.setCity(address.getCityTown());
                CityLookupResponse city = new CityLookupResponse();
                city.setCityID(address.getCityTown());
                try {
                    int index = cityLookup.indexOf(city);
                    tvCity.setText(cityLookup.get(index).getCityIDDesc());
                    selectecity = cityLookup.get(index);
                } catch (Exception r) {
                    tvCity.setText(address.getCityTown());
                    r.printStackTrace();
                }
            }

            if (address.getExtDetails() != null) {
                if (address.getExtDetails().getLatitude() != null && address.getExtDetails().getLongitude() != null) {
                    myLocation.setLatitude(address.getExtDetails().getLatitude());
                    myLocation.setLongitude(address.getExtDetails().getLongitude());

                }
            }

            // A null or empty fee shows "0"; a missing or "0" minutes-per-case later shows "05",
            // matching the reset defaults.
            if (practiceInterface.getFees() != null && !practiceInterface.getFees().isEmpty()) {
                edtFees.setText(practiceInterface.getFees());
            } else {
                edtFees.setText("0");
            }

            // These fields are re-read from the layout on every call, so the references always
            // match the views currently inflated.
            tieCountryCode = (TextInputEditText) findViewById(R.id.tieCountryCode);
            tiestdcode = (TextInputEditText) findViewById(R.id.tiestdcode);
            tiePhone = (TextInputEditText) findViewById(R.id.tiePhone);
            tiePhone1 = (TextInputEditText) findViewById(R.id.tiePhone1);

            if (address.getExtDetails() != null) {
                if (address.getExtDetails().getAddressCommunications() != null) {

                    // Both phone types write both country-code fields, so the last communication
                    // in the list decides them. 'M' fills the second phone; 'L' fills the first
                    // phone plus STD code; other types are ignored.
                    for (AddressCommunication communication : address.getExtDetails().getAddressCommunications()) {

                        if (communication.getPhType() == 'M') {
                            tieCountryCode1.setText("" + communication.getPhCntryCD());
                            tieCountryCode.setText("" + communication.getPhCntryCD());
                            tiePhone1.setText(communication.getPhNumber());

                        } else if (communication.getPhType() == 'L') {
                            tieCountryCode.setText("" + communication.getPhCntryCD());
                            tieCountryCode1.setText("" + communication.getPhCntryCD());
                            tiestdcode.setText((communication.getPhStateCD()));
                            tiePhone.setText("" + communication.getPhNumber());
                        }

                    }
                }
            }

            if (practiceInterface.getMinperCase() != null && !practiceInterface.getMinperCase().equalsIgnoreCase("0")) {
                tvAvgConsulting.setText("" + practiceInterface.getMinperCase());
            } else {
                tvAvgConsulting.setText("05");
            }

            // getActive() must not be null here; it is the only address field read without a null
            // check and sits outside any try.
            if (address.getActive().equalsIgnoreCase("Y")) {
                cbActiveInactive.setChecked(false);
            } else {
                cbActiveInactive.setChecked(true);
            }

        } else {
            // A null address means a new practice, so every field goes back to its defaults.
            resetAllPracticeContainer();
        }
    }


    @Override
    public void setSelectedDoctorAddress(DoctorAddress doctorAddress) {
        this.selectedDoctorAddress = doctorAddress;
    }

    @Override
    public DoctorAddress getSelectedDoctorAddress() {
        return this.selectedDoctorAddress;
    }


    @Override
    public void setDoctorPhones(ArrayList<DoctorPhone> arrayList) {
        this.selectedArrayPhones = arrayList;
    }

    @Override
    public ArrayList<DoctorPhone> getDoctorPhones() {
        return this.selectedArrayPhones;
    }

    @Override
    public void setDoctorFees(String fees) {
        this.selectedDoctorFees = fees;
    }

    @Override
    public String getFees() {
        return this.selectedDoctorFees;
    }


    @Override
    public void setDoctorMinPercase(String minPercase) {
        this.selectedDoctorMincase = minPercase;
    }

    @Override
    public String getMinperCase() {
        return this.selectedDoctorMincase;
    }

    /**
     * Builds a request carrying one business ("B") address, marked active and primary, with a
     * single empty communication entry. The doctor ID comes from the first entry of
     * getArrdoctors(), so an empty list throws.
     */
    public void createAddressUpdateRequest() {
        this.doctorAddressUpdateReq = new DoctorAddressUpdateReq();
        this.doctorAddressUpdateReq.setUSRId(doctor_id);
        DoctorDetails doctorDetails = new DoctorDetails();
        doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
        this.doctorAddressUpdateReq.setDoctorDetails(doctorDetails);
        //Doctor Address
        ArrayList<DoctorAddress> arraydoctorAddress = new ArrayList<>(1);
        DoctorAddress doctorAddress = new DoctorAddress();
        doctorAddress.setAddressType("B");
        doctorAddress.setActive("Y");
        doctorAddress.setExtDetails(doctorAddress.new ExtDetails());
        AddressCommunication addressCommunication = new AddressCommunication();

        ArrayList<AddressCommunication> arrAddrComms = new ArrayList<>();
        arrAddrComms.add(addressCommunication);
        doctorAddress.getExtDetails().setAddressCommunications(arrAddrComms);
        doctorAddress.getExtDetails().setPrimaryIND("Y");


        arraydoctorAddress.add(doctorAddress);
        this.doctorAddressUpdateReq.setArraydoctorAddress(arraydoctorAddress);
        //Setting
        this.doctorAddressUpdateReq.setDoctorSetting(this.doctorLoginResponse.getDoctorSettings());
        // Consultation
        DoctorConsultation consultation = new DoctorConsultation();
        consultation.setActive("Y");
        consultation.setDoctorID(doctor_id);
        ArrayList<DoctorConsultation> arraydoctorConsultation = new ArrayList<>(1);
        arraydoctorConsultation.add(consultation);
    }


    @Override
    public void setLayoutParams(View view, int drawableResId) {
        int[] dimensions = getDrawableDimensions(view.getContext(), drawableResId);
        // The view must already have layout params. A -1 from a sizeless drawable equals
        // MATCH_PARENT, and a null context gives a 0×0 view.
        view.getLayoutParams().width = dimensions[0];
        view.getLayoutParams().height = dimensions[1];
    }


    @Override
    public int[] getDrawableDimensions(Context context, int drawableResId) {
        int[] dimensions = new int[2];
        if (context == null) {
            return dimensions;
        }
        Drawable d = getResources().getDrawable(drawableResId);
        if (d != null) {
            dimensions[0] = d.getIntrinsicWidth();
            dimensions[1] = d.getIntrinsicHeight();
        }
        return dimensions;
    }

    /**
     * Unlike showPracticeContainer, this leaves isPracticeContainerShowing and the header
     * typefaces unchanged and fills only the clinic name and address lines.
     */
    public void showPracticeEdit(DoctorAddress address) {
        llPracticeEditContainer.setVisibility(View.VISIBLE);
        llPracticeEditContainer.startAnimation(slide_up);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        llSave.setVisibility(View.VISIBLE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        if (address != null) {
            edtClinicName.setText(address.getClinicName());

            if (address.getAddress2() != null) {
                edtClinicLocation.setText("" + address.getAddress2());
            }
            if (address.getAddress1() != null) {
                edtClinicBuilding.setText(address.getAddress1());

            }

        } else {
            edtClinicName.setText("");
            edtClinicBuilding.setText("");
            edtClinicLocation.setText("");
        }
    }

}
