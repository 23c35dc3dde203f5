package hCue.doctorLite;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TextInputEditText;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.gson.Gson;

import hCue.doctorLite.Adapters.CustomCountryListAdapter;
import hCue.doctorLite.DOA.CountryCodeDO;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorAddress2;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import java.util.ArrayList;

import retrofit.client.Response;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    public Animation slide_down;
    public Preference preference;

    public EditText tvCity, tvLocation, tvCurrency, edtClinicName, edtFees, edtClinicLocation, tvAvgConsulting;

    public CheckBox cbActiveInactive;

    public int REQUEST_ALLVALUES = 6;

    public ArrayList<CountryCodeDO> listcountryCodeDOs;

    public FrameLayout flEditClinincPhotos;
    public LinearLayout llNoClinicPhotos, llImagePicker, llEditClinincPhotos;
    public GridView gv_ClinicImages;
    public TextView tvPhotoCamera, tvGallery;

    public DoctorAddressUpdateReq doctorAddressUpdateReq;
    public GetDoctorResponse doctorLoginResponse;

    public TextInputEditText tiestdcode, tiePhone, tiePhone1;

    public PracticeInterface practiceInterface;

    public ViewPager viewPager;
    public boolean isnewclinic;

    public void showDialog(final TextInputEditText stdcode) {

        final Dialog dialog = new Dialog(MyProfile2.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater inflater = getLayoutInflater();

        View convertView = inflater.inflate(R.layout.country_list, null);

        ListView lv = (ListView) convertView.findViewById(R.id.custom_list);
        lv.setAdapter(new CustomCountryListAdapter(MyProfile2.this, listcountryCodeDOs));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
                // The chosen country code is written with a leading plus, e.g. code 91 becomes
                // "+91".
                stdcode.setText("+" + listcountryCodeDOs.get(position).getCountrycode());
            }
        });
        dialog.setContentView(convertView);
        dialog.show();
    }

    public boolean validateFields() {
        if (edtClinicName.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Clinic name should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvCity.getText().toString().equalsIgnoreCase("Select City")) {
            Toast.makeText(MyProfile2.this, "City should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvLocation.getText().toString().equalsIgnoreCase("Select Location")) {
            Toast.makeText(MyProfile2.this, "Location should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tvCurrency.getText().toString().equalsIgnoreCase("Choose currency")) {
            Toast.makeText(MyProfile2.this, "Currency should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (edtClinicLocation.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Clinic location should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tiestdcode.getText().toString().trim().isEmpty() && !tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Std code should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (!tiestdcode.getText().toString().trim().isEmpty() && tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Phone should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        } else if (tiePhone1.getText().toString().trim().isEmpty() && tiestdcode.getText().toString().trim().isEmpty() && tiePhone.getText().toString().trim().isEmpty()) {
            Toast.makeText(MyProfile2.this, "Mobile or Landline should not be empty.", Toast.LENGTH_LONG).show();
            return false;
        }
        boolean phone = false;
        boolean lands = false;

        // A mobile number passes when it has at least 10 characters after trimming.
        if (!tiePhone1.getText().toString().trim().isEmpty()) {
            if (tiePhone1.getText().toString().trim().length() >= 10) {
                phone = true;
            } else {
                Toast.makeText(MyProfile2.this, "Phone number should be 10 digits.", Toast.LENGTH_LONG).show();
                phone = false;
            }
        } else {
            phone = false;
        }
        // A landline passes only when the STD code has at least 3 characters and the number at
        // least 6.
        if (!tiestdcode.getText().toString().trim().isEmpty() && tiestdcode.getText().toString().trim().length() >= 3) {
            if (tiePhone.getText().toString().trim().length() >= 6) {
                lands = true;
            } else {
                Toast.makeText(MyProfile2.this, "Land number should not be less than 6 digits.", Toast.LENGTH_LONG).show();
                lands = false;
            }
        } else {
            lands = false;
        }
        // One passing channel is enough for the form to be valid.
        if (phone || lands) {
            return true;
        }
        return false;
    }

    public void movetoSearchAll(final String value, final View view) {
        hidesoftInput();
        // The search screen opens 500 ms after the keyboard is hidden, and its result comes back
        // under REQUEST_ALLVALUES (6).
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearFocus();
                Intent searchView = new Intent(MyProfile2.this, AllSearchActivity.class);
                searchView.putExtra("KEYVALUE", value);
                startActivityForResult(searchView, REQUEST_ALLVALUES);
                hidesoftInput();
            }
        }, 500);
    }

    /**
     * slide_down must be loaded before this runs, because the animation is started on the hidden
     * picker.
     */
    public void hideImageGellery() {
        llImagePicker.setVisibility(View.GONE);
        llImagePicker.startAnimation(slide_down);
    }

    /**
     * These lookups need the content view to be set already, or the fields stay null.
     */
    public void addEditClinicPhotos() {
        llEditClinincPhotos = (LinearLayout) findViewById(R.id.llEditClinincPhotos);
        flEditClinincPhotos = (FrameLayout) findViewById(R.id.flEditClinincPhotos);
        llNoClinicPhotos = (LinearLayout) findViewById(R.id.llNoClinicPhotos);
        gv_ClinicImages = (GridView) findViewById(R.id.gv_ClinicImages);

        llImagePicker = (LinearLayout) findViewById(R.id.llImagePicker);
        tvPhotoCamera = (TextView) findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) findViewById(R.id.tvGallery);

        llEditClinincPhotos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        // Stored location keys are overwritten with empty strings each time the screen stops, so
        // the next visit starts with no picked location.
        super.onStop();
        preference.saveStringInPreference("LATITUDE", "");
        preference.saveStringInPreference("LONGITUDE", "");
        preference.saveStringInPreference("COUNTRY", "");
        preference.saveStringInPreference("STATE", "");
        preference.saveStringInPreference("CITY", "");
        preference.saveStringInPreference("LOCATION", "");
        preference.saveStringInPreference("ADDRESS", "");
        preference.commitPreference();
    }

    public void callAddUpdatePracticeService() {
        // Only the first address of the request is converted, so the request must already hold at
        // least one address.
        DoctorAddress doctorAddress = doctorAddressUpdateReq.getArraydoctorAddress().get(0);
        DoctorAddress2 doctorAddress2 = new DoctorAddress2();
        // A checked box sends Active "N" and an unchecked box sends "Y".
        if (cbActiveInactive.isChecked()) {
            doctorAddress2.setActive("N");
        } else {
            doctorAddress2.setActive("Y");
        }
        doctorAddress2.setAddress1(doctorAddress.getAddress1());
        doctorAddress2.setAddress2(doctorAddress.getAddress2());
        doctorAddress2.setAddressID(doctorAddress.getAddressID());
        doctorAddress2.setAddressType(doctorAddress.getAddressType());
        doctorAddress2.setCityTown(doctorAddress.getCityTown());
        doctorAddress2.setClinicName(doctorAddress.getClinicName());
        doctorAddress2.setCountry(doctorAddress.getCountry());
        doctorAddress2.setDistrictRegion(doctorAddress.getDistrictRegion());
        doctorAddress2.setLocation(doctorAddress.getLocation());
        doctorAddress2.setState(doctorAddress.getState());
        doctorAddress2.setStreet(doctorAddress.getStreet());
        doctorAddress2.setPinCode(doctorAddress.getPinCode());

        // ExtDetails and HospitalInfo1 are inner classes, so they are created through the
        // doctorAddress2 instance they belong to.
        final DoctorAddress2.ExtDetails extDetais = doctorAddress2.new ExtDetails();
        final DoctorAddress2.HospitalInfo1 hospitalInfo = doctorAddress2.new HospitalInfo1();

        if (doctorAddress.getExtDetails() != null) {
            extDetais.setRoleID(doctorAddress.getExtDetails().getRoleID());
            extDetais.setAddressCommunications(doctorAddress.getExtDetails().getAddressCommunications());
            extDetais.setLatitude(doctorAddress.getExtDetails().getLatitude());
            extDetais.setLongitude(doctorAddress.getExtDetails().getLongitude());
            extDetais.setPrimaryIND(doctorAddress.getExtDetails().getPrimaryIND());
        }
        // ExtDetails is attached even when the source address has none, so the fee and
        // minutes-per-case calls below never find it null.
        doctorAddress2.setExtDetails(extDetais);
        if (doctorAddress.getExtDetails() != null && doctorAddress.getExtDetails().getHospitalInfo() != null) {
            hospitalInfo.setBranchCode(doctorAddress.getExtDetails().getHospitalInfo().getBranchCode());
            hospitalInfo.setHospitalID(doctorAddress.getExtDetails().getHospitalInfo().getHospitalID());
            hospitalInfo.setHospitalCode(doctorAddress.getExtDetails().getHospitalInfo().getHospitalCode());
            hospitalInfo.setHospitalName(doctorAddress.getExtDetails().getHospitalInfo().getHospitalName());
            hospitalInfo.setParentHospitalID(doctorAddress.getExtDetails().getHospitalInfo().getParentHospitalID());
            extDetais.setHospitalInfo(hospitalInfo);
            doctorAddress2.setExtDetails(extDetais);
        }
        ArrayList<DoctorAddress2> arraydoctorAddress2 = new ArrayList<>(1);

        try {
            // Empty or non-numeric fee text falls back to 0, e.g. "250" sends 250 and "" sends 0.
            doctorAddress2.getExtDetails().setFees(Integer.parseInt(edtFees.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            doctorAddress2.getExtDetails().setFees(0);
        }


        try {
            // Unparsable consulting time falls back to 5 minutes per case, e.g. "abc" sends 5.
            doctorAddress2.getExtDetails().setMinPerCase(Integer.parseInt(tvAvgConsulting.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            doctorAddress2.getExtDetails().setMinPerCase(5);
        }

        arraydoctorAddress2.add(doctorAddress2);
        doctorAddressUpdateReq.setArraydoctorAddress2(arraydoctorAddress2);
        // Clinic images are copied only when the source address carries a clinic documents list;
        // otherwise the new entry has none.
        if (doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails() != null && doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages() != null &&
                doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages().getArrayClinivdocuments() != null) {
            doctorAddressUpdateReq.getArraydoctorAddress2().get(0).getExtDetails().setClinicImages(doctorAddressUpdateReq.getArraydoctorAddress().get(0).getExtDetails().getClinicImages().getImages());
        }
        // Both callbacks hide the loader; a failure does nothing else.
        showLoader("");
        RestClient.getAPI("https://api.example").updateDoctorAddress(doctorAddressUpdateReq, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                hideLoader();
            }

            @Override
            public void success(final GetDoctorResponse getDoctorResponse, final Response response) {
                hideLoader();
                // The success handler reads the sent address back from the request, not from the
                // response.
                DoctorAddress2 doctorAddress2 = doctorAddressUpdateReq.getArraydoctorAddress2().get(0);
                // A null response or a null doctor list leaves the screen and stored profile
                // untouched.
                if (getDoctorResponse != null && getDoctorResponse.getArrdoctors() != null) {
                    copyvaluesandUpdatepreerences(getDoctorResponse);

                    // A new clinic moves on to the timeslot step; an existing clinic returns to
                    // the first page and refreshes consultation slots from the new minutes per
                    // case.
                    if (isnewclinic) {
                        tv_title.setText("STEP 2 OF 3");
                        for (DoctorAddress doctorAddres : getDoctorResponse.getArrdoctorAddress()) {
                            // The first address whose clinic name matches, ignoring case, becomes
                            // the selected one; with no match the selection is left as it was.
                            if (doctorAddres.getClinicName().equalsIgnoreCase(doctorAddress2.getClinicName())) {
                                practiceInterface.setSelectedDoctorAddress(doctorAddres);
                                break;
                            }
                        }
                        doctorLoginResponse = getDoctorResponse;
                        resetClinicTimeslots();
                        showClinicTimeslots();
                    } else {
                        doctorLoginResponse = getDoctorResponse;
                        resetProfile();
                        viewPager.setCurrentItem(0);
                        // The consultation update runs only with a connection; otherwise an alert
                        // is shown and the address change stays saved.
                        if (Connectivity.isConnected(MyProfile2.this))
                            callUpdateConsultationAsperMinpercase(doctorAddress2);
                        else {
                            ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                        }

                    }
                    // Hospital ID and code are taken from the first address of the response and
                    // stored as strings through the empty-string concatenation.
                    if (doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails() != null && doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null) {
                        ((MyApplication) getApplicationContext()).setHospitalid("" + doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalID());

                        ((MyApplication) getApplicationContext()).setHospitalcode("" + doctorLoginResponse.getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
                    }

                    // The address list is copied onto doctorloginResponse before it is serialised,
                    // so the saved JSON carries the updated clinics.
                    doctorloginResponse.setArrdoctorAddress(doctorLoginResponse.getArrdoctorAddress());
                    String stringOfUserProfile = new Gson().toJson(doctorloginResponse);
                    preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", stringOfUserProfile);
                    preference.commitPreference();

                    Log.e("Doctor Name", doctorloginResponse.getArrdoctors().get(0).getFullName());
                    ((MyApplication) getApplicationContext()).setIdentity(doctorLoginResponse.getIdentity());

                    initializeClinics(doctorloginResponse.getArrdoctorAddress());
                    clinicsAdapter = new ClinicsAdapter(basecontext, listDoctorClinics);
                    lvClinics.setAdapter(clinicsAdapter);
                }
            }
        });


    }

}
