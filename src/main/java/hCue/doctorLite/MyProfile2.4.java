package hCue.doctorLite;
import android.support.design.widget.TextInputEditText;
import android.util.Log;
import android.widget.EditText;
import hCue.doctorLite.DOA.AddressCommunication;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorAddress2;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorConsultationBase;
import hCue.doctorLite.DOA.DoctorSetting;
import hCue.doctorLite.DOA.MyLocation;
import hCue.doctorLite.Model.CityLookupResponse;
import hCue.doctorLite.Model.CountryLookupResponse;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.LocationLookupResponse;
import hCue.doctorLite.Model.LookupRequest;
import hCue.doctorLite.Model.StateLookupResponse;
import hCue.doctorLite.Model.UpdateDoctorConsultationReq;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.CustomTimePickerDialog;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import java.util.ArrayList;

import retrofit.client.Response;

/**
 * Profile screen that collects clinic and address fields into doctorAddressUpdateReq. Its lookup
 * calls fill the city, state, country and location lists asynchronously.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {

    public EditText tvCurrency;

    public EditText tvAvgConsulting;

    public TextInputEditText tieCountryCode1;

    public TextInputEditText tiestdcode, tiePhone1, tieCountryCode;

    public TextInputEditText tiePhone;

    public EditText edtClinicName, edtClinicBuilding, edtClinicLocation, edtFees;

    public EditText tvCity, tvLocation;

    public ArrayList<LocationLookupResponse> locationLookup;

    public ArrayList<CityLookupResponse> cityLookup;

    public ArrayList<StateLookupResponse> stateLookup;

    public ArrayList<CountryLookupResponse> countryLookup;

    public LookupRequest lookupRequest;

    public DoctorAddressUpdateReq doctorAddressUpdateReq;

    public MyLocation myLocation;

    public int doctor_id;

    public GetDoctorResponse doctorLoginResponse;

    /**
     * Snaps the start and end times of this address's consultations to the minutes-per-case grid,
     * then sends them as one update request.
     */
    public void callUpdateConsultationAsperMinpercase(DoctorAddress2 address) {


        ArrayList<DoctorConsultationBase> doctorConsultationList = new ArrayList<>();

        int min = 5;

        // Null extDetails or a minPerCase of 0 both mean the 5-minute default.
        // prepareaddUpdatePracticeRequest stores 5 when the field does not parse, but it stores a
        // parsed 0 unchanged.
        if (address.getExtDetails() != null && address.getExtDetails().getMinPerCase() != 0) {
            min = address.getExtDetails().getMinPerCase();
        }
        showLoader("");
        String startTime;
        String endTime;
        String[] startTimeArray;
        String[] endTimeArray;
        int startminute;
        int endminute;
        if (doctorLoginResponse.getArrdoctorConsultation() != null && !doctorLoginResponse.getArrdoctorConsultation().isEmpty())
            for (DoctorConsultation consultation : doctorLoginResponse.getArrdoctorConsultation()) {
                // Only consultations belonging to this address are sent; records for other
                // addresses are not included.
                if (address.getAddressID() == consultation.getAddressID()) {
                    startTime = consultation.getStartTime();
                    endTime = consultation.getEndTime();
                    // Times are expected as hour:minute. Without a colon, index 1 is out of range,
                    // and a non-numeric part makes parseInt throw.
                    startTimeArray = startTime.split(":");
                    endTimeArray = endTime.split(":");

                    startminute = Integer.parseInt(startTimeArray[1]);
                    endminute = Integer.parseInt(endTimeArray[1]);
                    // Only a minPerCase of 5, 10, 15, 20, 30 or 60 adds the record to the request;
                    // any other value leaves this consultation out, so the update is sent without
                    // it.
                    switch (min) {
                        case 5:


                            doctorConsultationList.add(consultation);

                            break;
                        case 10:
                            if (startminute % 10 != 0) {
                                consultation.setStartTime(startTimeArray[0] + ":00");
                            }
                            if (endminute % 10 != 0)
                                consultation.setEndTime(endTimeArray[0] + ":00");

                            doctorConsultationList.add(consultation);
                            break;
                        // Every nonzero remainder in the 15, 20 and 30 branches sets the same
                        // value, so an off-grid minute always truncates to the start of the hour,
                        // for example 09:25 with min 15 becomes 09:00. The negative cases can only
                        // match a negative minute.
                        case 15:
                            if (startminute % 15 != 0) {
                                switch (startminute % 15) {
                                    case 10:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                    case 5:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 15 != 0) {
                                switch (endminute % 15) {
                                    case 10:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);
                            break;
                        case 20:
                            if (startminute % 20 != 0) {
                                switch (startminute % 20) {
                                    case 15:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -15:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 10:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 20 != 0) {
                                switch (endminute % 20) {
                                    case 15:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -15:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 10:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);

                            break;
                        case 30:
                            if (startminute % 30 != 0) {
                                switch (startminute % 30) {
                                    case 25:
                                    case -5:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -25:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 20:
                                    case -10:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                    case 10:
                                    case -20:
                                        consultation.setStartTime(startTimeArray[0] + ":00");

                                        break;
                                    case 15:
                                    case -15:
                                        consultation.setStartTime(startTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            if (endminute % 30 != 0) {
                                switch (endminute % 30) {
                                    case 25:
                                    case -5:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 5:
                                    case -25:
                                        consultation.setEndTime(endTimeArray[0] + ":00");

                                        break;
                                    case 20:
                                    case -10:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                    case 10:
                                    case -20:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                    case 15:
                                    case -15:
                                        consultation.setEndTime(endTimeArray[0] + ":00");
                                        break;
                                }
                            }
                            doctorConsultationList.add(consultation);
                            break;
                        // Unlike the other steps, 60 rounds up to the next hour, for example 10:45
                        // becomes 11:00. The hour is written without a leading zero, so 08:30
                        // becomes 9:00.
                        case 60:
                            if (startminute % 60 != 0) {
                                consultation.setStartTime((Integer.parseInt(startTimeArray[0]) + 1) + ":00");
                            }
                            if (endminute % 60 != 0) {
                                consultation.setEndTime((Integer.parseInt(endTimeArray[0]) + 1) + ":00");
                            }
                            doctorConsultationList.add(consultation);

                            break;

                    }
                }


            }

        UpdateDoctorConsultationReq request = new UpdateDoctorConsultationReq();
        request.setDoctorID(doctor_id);

        // The same doctor_id is sent as both the doctor and the user id.
        request.setUSRId(doctor_id);

        request.setAddressID(address.getAddressID());

        request.setArrayconsultationRecord(doctorConsultationList);

        RestCallback<GetDoctorResponse> callback = new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                Log.e("FAILURE", restError.getErrorMessage());
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse getDoctorResponse, Response response) {
                hideLoader();
                Log.e("RESPONSE", response.getStatus() + "");
                // The stored consultations are replaced only by a non-empty list from the
                // response; a null or empty answer keeps the old list.
                if (getDoctorResponse != null && getDoctorResponse.getArrdoctorConsultation2() != null && !getDoctorResponse.getArrdoctorConsultation2().isEmpty()) {
                    doctorLoginResponse.setArrdoctorConsultation(getDoctorResponse.getArrdoctorConsultation2());
                }
                hideLoader();
            }
        };
        RestClient.getAPI("https://backend.example").updateDoctorConsultation(request, callback);

    }

    /**
     * put all values in doctorAddressUpdateReq (which includes myLocation)
     */
    public void prepareaddUpdatePracticeRequest() {
        boolean phoneOne = false;
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setClinicName(edtClinicName.getText().toString());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setAddress1(edtClinicBuilding.getText().toString());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setAddress2(edtClinicLocation.getText().toString());

        // Country and state are overwritten only when myLocation has a non-blank value; otherwise
        // the values already in the request are kept.
        if (myLocation.getCountry() != null && !myLocation.getCountry().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCountry(myLocation.getCountry());
        }

        if (myLocation.getState() != null && !myLocation.getState().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setState(myLocation.getState());
        }

        // When myLocation has no city, the typed city is used, unless it is empty or still shows
        // the "Select City" placeholder. In that case the request keeps its earlier city.
        if (myLocation.getCity() != null && !myLocation.getCity().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCityTown(myLocation.getCity());
        } else {
            if ((!tvCity.getText().toString().isEmpty()) && (!tvCity.getText().toString().equalsIgnoreCase("Select City"))) {
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setCityTown(tvCity.getText().toString());
            }
        }
        if (myLocation.getLocation() != null && !myLocation.getLocation().trim().isEmpty()) {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setLocation(myLocation.getLocation());
        } else {
            if ((!tvLocation.getText().toString().isEmpty()) && (!tvLocation.getText().toString()
                    .equalsIgnoreCase("Select Location"))) {
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).setLocation(tvLocation.getText().toString());
            }
        }
        // extendedDetail
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setLatitude(myLocation.getLatitude());
        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setLongitude(myLocation.getLongitude());
        // An empty or non-numeric fee is sent as 0 instead of failing the request.
        try {

            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setFees(Integer.parseInt(edtFees.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setFees(0);
        }

        // Unparsable input stores 5. A parsed 0 or a negative value is stored as typed.
        try {
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setMinPerCase(Integer.parseInt(
                    tvAvgConsulting
                            .getText().toString()));
        } catch (Exception ex) {
            ex.printStackTrace();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setMinPerCase(5);
        }
        // The mobile entry always takes slot 0 and marks phoneOne, which shifts the landline to
        // slot 1.
        if (!tiePhone1.getText().toString().trim().isEmpty()) {
            phoneOne = true;
            if (((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications() == null ||
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().size() == 0) {
                AddressCommunication addressCommunication = new AddressCommunication();
                addressCommunication.setRowID(0);
                ArrayList<AddressCommunication> addressCommunications = new ArrayList<>();
                addressCommunications.add(addressCommunication);
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().setAddressCommunications(addressCommunications);
            }
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhType('M');
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhCntryCD(tieCountryCode1.getText().toString().replace("+", ""));
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPrimaryIND('Y');
            String phone = tiePhone1.getText().toString();
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhNumber(phone);
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhAreaCD(phone.substring(4, 10));
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPublicDisplay('Y');
            ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().get(0).setPhStateCD(phone.substring(0, 4));
        }

        if (!tiestdcode.getText().toString().trim().isEmpty()) {
            if (!tiePhone.getText().toString().trim().isEmpty()) {


                // An empty list can only be reached here without a mobile number, because the
                // mobile branch above already created slot 0.
                if (((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications() == null ||
                        ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                                .getExtDetails().getAddressCommunications().size() == 0) {
                    AddressCommunication addressCommunication = new AddressCommunication();
                    addressCommunication.setRowID(phoneOne ? 1 : 0);
                    ArrayList<AddressCommunication> addressCommunications = new ArrayList<>();
                    addressCommunications.add(addressCommunication);
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                            .getExtDetails().setAddressCommunications(addressCommunications);
                }
                // When a mobile number fills slot 0, the landline goes in slot 1, so the list is
                // grown to two entries. An existing second entry is reused instead.
                if (phoneOne && ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0)).getExtDetails().getAddressCommunications().size() == 1) {
                    AddressCommunication addressCommunication = new AddressCommunication();
                    addressCommunication.setRowID(1);
                    ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                            .getExtDetails().getAddressCommunications().add(addressCommunication);
                }
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setRowID(phoneOne ? 1 : 0);
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhType('L');
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhCntryCD(tieCountryCode.getText().toString().replace("+", ""));
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPrimaryIND('Y');
                String phone = tiePhone.getText().toString();
                String std = tiestdcode.getText().toString();
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhNumber(phone);
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhAreaCD(tiePhone.getText().toString().substring(0, 4));
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPublicDisplay('Y');
                ((DoctorAddress) doctorAddressUpdateReq.getArraydoctorAddress().get(0))
                        .getExtDetails().getAddressCommunications().get(phoneOne ? 1 : 0).setPhStateCD(std.trim());
            }
        }
        // A DoctorSetting is created on demand so that the currency code below always has a
        // target.
        if (doctorAddressUpdateReq.getDoctorSetting()==null){
            DoctorSetting docSettings=new DoctorSetting();
            doctorAddressUpdateReq.setDoctorSetting(docSettings);
        }
        // The unselected placeholder "Choose currency" counts as Rupee. Any text other than Rupee
        // or Dirham is sent as MYR.
        if ((tvCurrency.getText().toString().equalsIgnoreCase("Choose currency")) || (tvCurrency.getText()
                .toString().equalsIgnoreCase("Rupee")))
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("INR");
        else if (tvCurrency.getText().toString().equalsIgnoreCase("Dirham"))
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("AED");
        else
            doctorAddressUpdateReq.getDoctorSetting().setCurrencyCode("MYR");

        // TIME_PICKER_INTERVAL is static, so this sets the interval for every
        // CustomTimePickerDialog opened afterwards, not just for this screen.
        try {
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = Integer.parseInt(tvAvgConsulting.getText().toString());
        } catch (NumberFormatException ex) {
            // unparsable input falls back to the default interval below
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = 0;
        }
        // Both an unparsable field and a parsed 0 end as 5. A negative value is kept.
        if (CustomTimePickerDialog.TIME_PICKER_INTERVAL == 0)
            CustomTimePickerDialog.TIME_PICKER_INTERVAL = 5;
    }

    /**
     * All four lookups send the shared lookupRequest, so it must be filled in before calling them.
     */
    public void callCityLookUpResponse() {
        RestCallback<ArrayList<CityLookupResponse>> callback = new RestCallback<ArrayList<CityLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CityLookupResponse> cityLookupResponse, Response response) {
                // A failed or empty lookup leaves the previous cityLookup in place, which may be
                // null.
                if (cityLookupResponse != null && !cityLookupResponse.isEmpty()) {
                    cityLookup = cityLookupResponse;
                }
            }
        };

        RestClient.getAPI("https://backend.example").getCityLookup(lookupRequest, callback);
    }

    public void callStateLookUpResponse() {
        RestCallback<ArrayList<StateLookupResponse>> callback = new RestCallback<ArrayList<StateLookupResponse>>() {

            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<StateLookupResponse> stateLookupResponse, Response response) {

                // A failed or empty lookup leaves the previous stateLookup in place.
                if (stateLookupResponse != null && !stateLookupResponse.isEmpty()) {
                    stateLookup = stateLookupResponse;
                }
            }

        };

        RestClient.getAPI("https://backend.example").getStateLookup(lookupRequest, callback);
    }

    public void callCountryLookupService() {
        RestCallback<ArrayList<CountryLookupResponse>> callback = new RestCallback<ArrayList<CountryLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<CountryLookupResponse> countryLookupResponses, Response response) {

                // A failed or empty lookup leaves the previous countryLookup in place.
                if (countryLookupResponses != null && !countryLookupResponses.isEmpty()) {
                    countryLookup = countryLookupResponses;
                }

            }
        };

        RestClient.getAPI("https://backend.example").getCountryLookup(lookupRequest, callback);
    }

    public void callLocationLookUpResponse() {
        RestCallback<ArrayList<LocationLookupResponse>> callback = new RestCallback<ArrayList<LocationLookupResponse>>() {
            @Override
            public void failure(RestError restError) {
            }

            @Override
            public void success(ArrayList<LocationLookupResponse> locationLookUpResponse, Response response) {

                // A failed or empty lookup leaves the previous locationLookup in place.
                if (locationLookUpResponse != null && !locationLookUpResponse.isEmpty()) {
                    locationLookup = locationLookUpResponse;
                }


            }
        };

        RestClient.getAPI("https://backend.example").getLocationLookup(lookupRequest, callback);
    }


}
