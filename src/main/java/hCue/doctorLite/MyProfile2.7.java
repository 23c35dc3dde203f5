package hCue.doctorLite;

import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.ClinicImages;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.Model.AddClinicImageRequest;
import hCue.doctorLite.Model.DeleteClinicPhotosRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import java.util.ArrayList;
import java.util.HashMap;

import retrofit.client.Response;

public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface, PracticeInterface {
    public LinearLayout llTimeslots;
    public TextView ivAddTimeslot;
    /**
     * Number of clinic photos currently selected. resetClinicPhotos sets it back to 0.
     */
    public int totalimagesselected=0;
    public FrameLayout flEditClinincPhotos;
    public LinearLayout llImagePicker;
    public Animation slide_down, slide_up;
    public TextView tvActiveInactive;
    public PracticeInterface practiceInterface;
    public ClinicImagesAdapter clinicImagesAdapter;
    public GetDoctorResponse doctorLoginResponse;
    /**
     * These request codes identify which picker, camera or gallery, a returned activity result
     * belongs to.
     */
    public int doctor_id, REQUEST_CAMERA=2, REQUEST_GALLERY = 1;
    public DoctorAddress selectedDoctorAddress;
    public HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots;
    public boolean isEndTimeset;
    public boolean isStartTimeset;
    public LinearLayout llTimeslotsContainer;
    public TextView tvEndTime;
    public TextView tvFriday;
    public TextView tvGallery;
    public TextView tvMonday;
    public TextView tvPhotoCamera;
    public TextView tvSaturday;
    public TextView tvSelectAlldays;
    public TextView tvStartTime;
    public TextView tvSunday;
    public TextView tvThursday;
    public TextView tvTuesday;
    public TextView tvWednesday;
    /**
     * Chosen start and end hour and minute. resetClinicTimeslots sets all four to 0.
     */
    public int STATRTHOUR;
    public int STARTMIN;
    public int ENDHOUR;
    public int ENDMIN;
    public boolean isnewclinic;
    
    public void callDeleteClinicPhoto(ArrayList<ClinicDocuments> arrdeleteclinicPhotos, final ClinicImages clinicImages) {
        // The doctor ID comes from the first entry of the doctors list, so that list must not be
        // empty.
        int doctorId = ((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID();
        DoctorAddress selectedDoctorAddress = practiceInterface.getSelectedDoctorAddress();
        DeleteClinicPhotosRequest deleteClinicPhotosRequest = new DeleteClinicPhotosRequest();
        deleteClinicPhotosRequest.setDoctorID(doctorId);
        deleteClinicPhotosRequest.setAddressID(selectedDoctorAddress.getAddressID());
        // Only the document numbers are sent, in the same order as the selected photos.
        ArrayList<String> arrimgStr = new ArrayList<>(arrdeleteclinicPhotos.size());
        for(ClinicDocuments clinicDocuments : arrdeleteclinicPhotos){
            arrimgStr.add(clinicDocuments.getDocumentNumber());
        }
        deleteClinicPhotosRequest.setArraynames(arrimgStr);

        RestClient.getAPI("https://clinic-cdn.example").deleteClinicIamges(deleteClinicPhotosRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                // The loader is hidden on both failure and success so that it never stays on
                // screen.
                hideLoader();
                Log.e("Error", restError.getErrorMessage());
            }

            @Override
            public void success(String s, Response response) {
                hideLoader();
                // Local photos are removed only after the server confirms the delete, so a failed
                // call leaves the grid unchanged. removeAll matches entries by ClinicDocuments
                // equality.
                clinicImages.getArrayClinivdocuments().removeAll(arrdeleteclinicPhotos);
                clinicImagesAdapter.notifyDataSetChanged();
            }
        });
    }
    
    @Override
    public void hideAddPatientPhotos() {
        tv_title.setText("My Profile");
        flEditClinincPhotos.startAnimation(slide_down);
        flEditClinincPhotos.setVisibility(View.GONE);
    }

    @Override
    public void resetClinicPhotos() {
        // Turns off selection mode and sets the selection count back to zero, so the count matches
        // the adapter's state.
        clinicImagesAdapter.setIsselectEnabled(false);
        clinicImagesAdapter.notifyDataSetChanged();
        totalimagesselected = 0;
        llImagePicker.setVisibility(View.GONE);
        llMenuicon.setVisibility(View.GONE);
        llrefresh.setVisibility(View.GONE);
        llSave.setVisibility(View.VISIBLE);
    }

    @Override
    public void showPhotoGalleryAlertDialog() {
        // Each call toggles the picker: a hidden picker slides up, and a visible one slides down.
        if (llImagePicker.getVisibility() == View.GONE) {
            llImagePicker.setVisibility(View.VISIBLE);
            llImagePicker.startAnimation(slide_up);
        } else {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }

        // The click listeners are set again each time the picker is toggled. Each call replaces
        // the previous listeners, so only one handler fires per tap.
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is closed before the camera or gallery opens, so it is not left
                // showing when the user returns.
                OutsideTouchHandle();
                Intent iOpenCamera = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                // The result comes back tagged with REQUEST_CAMERA (2). The gallery uses
                // REQUEST_GALLERY (1), so the two sources can be told apart.
                startActivityForResult(iOpenCamera, REQUEST_CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent iLoadGallery = new Intent();
                iLoadGallery.setType("image/*");
                iLoadGallery.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(iLoadGallery, REQUEST_GALLERY);
            }
        });
    }

    @Override
    public void callUploadClinicPhoto(String imgcode) {
        Log.e("ImageCode",imgcode);
        // This catch only covers building and sending the request. Results arrive later in the
        // callbacks, outside this try.
        try{
            DoctorAddress selectedDoctorAddress = practiceInterface.getSelectedDoctorAddress();
            // Without a selected clinic, a blank address with empty ExtDetails is used so that the
            // request can still be built.
            if(selectedDoctorAddress == null){
                selectedDoctorAddress = new DoctorAddress();
                selectedDoctorAddress.setExtDetails(selectedDoctorAddress.new ExtDetails());
            }
            AddClinicImageRequest addClinicImageRequest = new AddClinicImageRequest();
            addClinicImageRequest.setAddressID(selectedDoctorAddress.getAddressID());
            addClinicImageRequest.setDoctorID(doctor_id);
            addClinicImageRequest.setImageStr(imgcode);
            // The image name is the current time in milliseconds as a decimal string. Two uploads
            // in the same millisecond would get the same name.
            addClinicImageRequest.setImageName(System.currentTimeMillis() + "");
            RestClient.getAPI("https://clinic-cdn.example").addClinicImage(addClinicImageRequest, new RestCallback<String>() {
                @Override
                public void failure(RestError restError) {
                    showToast("Failed");
                     hideLoader();
                }

                @Override
                public void success(String s, Response response) {
                    showToast(s);
                    hideLoader();
                }
            });
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    @Override
    public void showClinicTimeslots() {
        tv_title.setText("Add Time Slots");
        // For a new clinic the back button gets a different drawable while the time slot screen is
        // shown.
        if(isnewclinic){
            ivBack.setBackgroundResource(R.drawable.back_button_forgot);
        }
        llTimeslots.setVisibility(View.VISIBLE);
        llTimeslots.startAnimation(slide_up);
    }

    @Override
    public void hideClinicTimeslots() {
        tv_title.setText("My Profile");
        llTimeslots.setVisibility(View.GONE);
        llTimeslots.startAnimation(slide_down);
    }

    // set all days not selected
    public int totaldaysselected = 0;

    @Override
    public void resetClinicTimeslots() {
        tvSelectAlldays.setCompoundDrawablesWithIntrinsicBounds(R.drawable.select_all_days, 0, 0, 0);
        tvSelectAlldays.setTag(false);
        totaldaysselected=0;
        // The chosen times are zeroed to match the "00:00" labels set just below.
        STATRTHOUR=0; STARTMIN=0; ENDHOUR=0; ENDMIN=0;
        tvStartTime.setText("00:00");
        tvEndTime.setText("00:00");
        // All day toggles are cleared and their tags set to false, so no day counts as selected
        // after the reset.
        setAllDaysEnabled(false);
        tvActiveInactive.setVisibility(View.INVISIBLE);
        ivAddTimeslot.setText("ADD");
        tvSunday.setTag(false);
        tvMonday.setTag(false);
        tvTuesday.setTag(false);
        tvWednesday.setTag(false);
        tvThursday.setTag(false);
        tvFriday.setTag(false);
        tvSaturday.setTag(false);
        isStartTimeset = false;
        isEndTimeset = false;
        // The old day grouping is discarded, and the drawn cells are removed with it.
        doctorDAYtimeslots = new HashMap<>();
        llTimeslotsContainer.removeAllViews();
    }

    @Override
    public void updateDoctorTimeslots() {
        // divide times into weekdays
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A fresh map is built with all seven day keys present, even for days without
                // slots. This lets showAllWeekTimeslots call get on every key without finding
                // null.
                doctorDAYtimeslots = new HashMap<>();
                doctorDAYtimeslots.put("SUN", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("MON", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("TUE", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("WED", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("THU", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("FRI", new ArrayList<DoctorConsultation>(10));
                doctorDAYtimeslots.put("SAT", new ArrayList<DoctorConsultation>(10));
                // The clinic's address ID is read once, and only consultations for that clinic are
                // kept.
                int addressID = practiceInterface.getSelectedDoctorAddress().getAddressID();
                // get this clinic timings
                for(DoctorConsultation consultation : doctorLoginResponse.getArrdoctorConsultation()){
                    if(addressID == consultation.getAddressID()){
                        // Only consultations whose day code is one of the seven keys above can be
                        // grouped; each list keeps the order of the response.
                        doctorDAYtimeslots.get(consultation.getDayCD()).add(consultation);
                    }
                }

                // The views may only be touched on the UI thread, so the grouped map is handed
                // back there before it is drawn and the loader is hidden.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showAllWeekTimeslots(doctorDAYtimeslots);
                        hideLoader();
                    }
                });
            }
        }).start();

    }

    /**
     * Clears the container and rebuilds one cell per day in a fixed Sunday-to-Saturday order. Days
     * with an empty list are skipped. Every one of the seven keys must be present in the map.
     */
    public void showAllWeekTimeslots(HashMap<String, ArrayList<DoctorConsultation>> doctorDAYtimeslots) {
        llTimeslotsContainer.removeAllViews();
        // The intrinsic height of the active_time drawable is used as the height of one slot row.
        int height = getResources().getDrawable(R.drawable.active_time).getIntrinsicHeight();
        LayoutInflater l;
        if(!doctorDAYtimeslots.get("SUN").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("SUN");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            // Slots are laid out two per row. For example, 5 slots give ceil(2.5) = 3 rows, and
            // the grid is given (3 + 1) × height, one row taller than its content.
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("SUN").size() / 2.0);
            // The grid gets a fixed height computed from its slot count so that every row is laid
            // out inside the container.
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("SUN")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("MON").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("MON");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("MON").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("MON")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("TUE").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("TUE");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("TUE").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("TUE")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("WED").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("WED");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("WED").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("WED")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("THU").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("THU");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("THU").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("THU")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("FRI").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("FRI");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("FRI").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("FRI")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
        if(!doctorDAYtimeslots.get("SAT").isEmpty()) {
            l = LayoutInflater.from(getBaseContext());
            // inflating the custom time slots layout including day and timeslots
            View v = l.inflate(R.layout.addtimeslotcell, null);
            setSpecificTypeFace((ViewGroup) v, ApplicationConstants.WALSHEIM_MEDIUM);
            ((TextView) v.findViewById(R.id.tvDayname)).setText("SAT");
            GridView gvTimeslots = (GridView) v.findViewById(R.id.gvTimeslots);
            int rows = (int) Math.ceil(doctorDAYtimeslots.get("SAT").size() / 2.0);
            gvTimeslots.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (rows + 1) * height));
            gvTimeslots.setAdapter(new TimeSlotsGridAdapter(doctorDAYtimeslots.get("SAT")));
            llTimeslotsContainer.addView(v);
            addSpaceVertically();
        }
    }
    /**
     * A gray 20-pixel strip separates day cells. The height is in raw pixels, not dp.
     */
    public void addSpaceVertically(){
        LinearLayout linearLayout = new LinearLayout(getBaseContext());
        linearLayout.setBackgroundResource(R.color.graybg);
        LinearLayout.LayoutParams layoutParams =new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,20);
        linearLayout.setLayoutParams(layoutParams);
        llTimeslotsContainer.addView(linearLayout);
    }
}
