package hCue.doctorLite;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;
import com.google.gson.Gson;
import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.ClinicImages;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.Fragments.AboutFragment;
import hCue.doctorLite.Fragments.OthersFragment;
import hCue.doctorLite.Fragments.PracticeFragment;
import hCue.doctorLite.Model.AddClinicImageRequest;
import hCue.doctorLite.Model.DoctorAboutUpdateRequest;
import hCue.doctorLite.Model.DoctorLoginRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.DoctorOthersUpdateRequest;
import hCue.doctorLite.Model.GetDoctorRequest;
import hCue.doctorLite.Model.GetDoctorResponse;
import hCue.doctorLite.Model.PatientLookupResponse;
import hCue.doctorLite.Utils.AddPatientPhotos;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.PracticeInterface;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.clinicTimeslotsInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import retrofit.client.Response;

/**
 * Profile screen. It holds the doctor's data and the update requests built from it, and backs the
 * clinic photo panel through the photo, timeslot and practice callbacks.
 */
public class MyProfile2 extends BaseActivity implements AddPatientPhotos, clinicTimeslotsInterface,PracticeInterface {

    public Preference preference;
    public FrameLayout flEditClinincPhotos;
    public Animation slide_up;
    public GridView gv_ClinicImages;
    public LinearLayout llNoClinicPhotos;
    public GetDoctorResponse doctorLoginResponse;
    public TreeMap<String, String> specialities = new TreeMap<String, String>();
    public DoctorAboutUpdateRequest doctorAboutUpdateRequest;
    public DoctorOthersUpdateRequest doctorOthersUpdateRequest;
    public AddClinicImageRequest addClinicImageRequest;
    public ClinicImagesAdapter clinicImagesAdapter;
    public ClinicImages clinicImages;
    public PracticeInterface practiceInterface;
    /**
     * Loads the doctor's details, builds the about and others update requests for the first
     * doctor, and redraws the profile.
     */
    public void callgetDoctor(final int doctorID, final String UserType, final int UserId) {
        showLoader("Loading");
        GetDoctorRequest getDoctorRequest = new GetDoctorRequest();
        getDoctorRequest.setDoctorID(doctorID);
        getDoctorRequest.setUSRType(UserType);
        getDoctorRequest.setUSRId(UserId);
        String baseURL = "https://backend.example";
        RestClient.getAPI(baseURL).getDoctorDetails(getDoctorRequest, new RestCallback<GetDoctorResponse>() {
            @Override
            public void failure(RestError restError) {
                // On any request error the profile is rebuilt from the cached login response, so
                // the screen still shows the last known data.
                doctorLoginResponse = new GetDoctorResponse();
                DoctorLoginResponse doctorloginResponse = LoginResponse.getInstance(MyProfile2.this);
                doctorLoginResponse.setArrdoctorConsultation2(doctorloginResponse.getArrdoctorConsultation());
                doctorLoginResponse.setArrdoctors(doctorloginResponse.getArrdoctors());
                doctorLoginResponse.setArrdoctorAchievements(doctorloginResponse.getArrdoctorAchievements());
                doctorLoginResponse.setArrdoctorAddress(doctorloginResponse.getArrdoctorAddress());
                doctorLoginResponse.setArrdoctorEducation(doctorloginResponse.getArrdoctorEducation());
                doctorLoginResponse.setArrdoctorEmail(doctorloginResponse.getArrdoctorEmail());
                doctorLoginResponse.setArrdoctorPhones(doctorloginResponse.getArrdoctorPhones());
                doctorLoginResponse.setArrdoctorPublishing(doctorloginResponse.getArrdoctorPublishing());
                doctorLoginResponse.setDoctorSettings(doctorloginResponse.getDoctorSettings());
                doctorLoginResponse.setDoctorCareerImages(doctorloginResponse.getDoctorCareerImages());
                // This overwrites the value set above, so both consultation fields end up holding
                // the cached Consultation2 list, the same as on the success path.
                doctorLoginResponse.setArrdoctorConsultation2(doctorloginResponse.getArrdoctorConsultation2());
                doctorLoginResponse.setArrdoctorConsultation(doctorloginResponse.getArrdoctorConsultation2());

                doctorOthersUpdateRequest = new DoctorOthersUpdateRequest();
                doctorAboutUpdateRequest = new DoctorAboutUpdateRequest();
                // The first doctor in the list supplies the ID for both update requests, so the
                // cached list must hold at least one doctor.
                doctorAboutUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
                doctorOthersUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                DoctorDetails doctorDetails = new DoctorDetails();
                doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                // Both requests share this one DoctorDetails object, so a change made through
                // either request is seen by the other.
                doctorOthersUpdateRequest.setDoctorDetails(doctorDetails);
                doctorAboutUpdateRequest.setDoctorDetails(doctorDetails);
                resetProfile();
                hideLoader();
            }

            @Override
            public void success(GetDoctorResponse mLoginResponse, Response response) {
                if (mLoginResponse != null) {
                    // A response with no doctors is ignored, and the previous profile and requests
                    // stay as they were; the loader is hidden either way.
                    if (mLoginResponse.getArrdoctors() != null && !mLoginResponse.getArrdoctors().isEmpty()) {
                        doctorLoginResponse = mLoginResponse;
                        copyvaluesandUpdatepreerences(doctorLoginResponse);
                        doctorOthersUpdateRequest = new DoctorOthersUpdateRequest();
                        doctorAboutUpdateRequest = new DoctorAboutUpdateRequest();
                        doctorAboutUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
                        doctorOthersUpdateRequest.setUSRId(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                        DoctorDetails doctorDetails = new DoctorDetails();
                        doctorDetails.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());

                        doctorOthersUpdateRequest.setDoctorDetails(doctorDetails);
                        doctorAboutUpdateRequest.setDoctorDetails(doctorDetails);
                        resetProfile();
                    }
                }
                hideLoader();
            }
        });
    }


    /**
     * Copies the fresh lists into doctorloginResponse, then stores the whole response as JSON
     * under "DOCTOR_LOGIN_RESPONSE" so the failure path of callgetDoctor can rebuild from it.
     */
    public void copyvaluesandUpdatepreerences(GetDoctorResponse mLoginResponse) {
        doctorloginResponse.setArrdoctors(mLoginResponse.getArrdoctors());
        // Consultation is filled from Consultation2 here as well, keeping the two fields the same
        // as the failure path leaves them.
        doctorloginResponse.setArrdoctorConsultation(mLoginResponse.getArrdoctorConsultation2());
        doctorloginResponse.setArrdoctorConsultation2(mLoginResponse.getArrdoctorConsultation2());
        doctorloginResponse.setDoctorCareerImages(mLoginResponse.getDoctorCareerImages());
        doctorloginResponse.setArrdoctorAddress(mLoginResponse.getArrdoctorAddress());
        doctorloginResponse.setArrdoctorAchievements(mLoginResponse.getArrdoctorAchievements());
        doctorloginResponse.setArrdoctorEducation(mLoginResponse.getArrdoctorEducation());
        doctorloginResponse.setArrdoctorPhones(mLoginResponse.getArrdoctorPhones());
        doctorloginResponse.setDoctorSettings(mLoginResponse.getDoctorSettings());
        doctorloginResponse.setArrdoctorEmail(mLoginResponse.getArrdoctorEmail());
        doctorloginResponse.setArrdoctorPublishing(mLoginResponse.getArrdoctorPublishing());
        String jsonStr = new Gson().toJson(mLoginResponse);
        preference.saveStringInPreference("DOCTOR_LOGIN_RESPONSE", jsonStr);
        preference.commitPreference();
    }


    /**
     * Any error is shown as a bad email or password. On success the response is used only to
     * decide whether to redraw.
     */
    public void callDoctorLoginService(final String loginID, final String password) {
        showLoader("Loading");
        DoctorLoginRequest getDoctorRequest = new DoctorLoginRequest();
        getDoctorRequest.setDoctorLoginID(loginID);
        getDoctorRequest.setDoctorPassword(password);
        String baseURL = "https://backend.example";
        RestClient.getAPI(baseURL).getDoctorLoginDetails(getDoctorRequest, new RestCallback<DoctorLoginResponse>() {
            @Override
            public void failure(RestError restError) {
                showToast("Invalid email or password");
                hideLoader();
            }

            @Override
            public void success(DoctorLoginResponse mLoginResponse, Response response) {
                if (mLoginResponse != null) {
                    resetProfile();
                }
                hideLoader();
            }
        });
    }

    /**
     * The TreeMap keeps specialities sorted by ID string. A repeated ID keeps the last
     * description, and entries already present are never cleared. Nothing is added when the lookup
     * is missing or empty.
     */
    public void initializespecialities() {
        if (LoginResponse.patientLookupResponse != null && LoginResponse.patientLookupResponse.getSpecialityTypeArrayList() != null && !LoginResponse.patientLookupResponse.getSpecialityTypeArrayList().isEmpty()) {
            for (PatientLookupResponse.DoctorSpecialityType doctorspecialityType : LoginResponse.patientLookupResponse.getSpecialityTypeArrayList()) {
                specialities.put(doctorspecialityType.getDoctorSpecialityID(), doctorspecialityType.getDoctorSpecialityDesc());
            }
        }
    }

    /**
     * Tab order is PRACTICE, ABOUT, OTHERS, and each title's position matches its fragment's.
     */
    public void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(PracticeFragment.getInstance(this), "PRACTICE");
        adapter.addFragment(AboutFragment.getInstance(this), "ABOUT");
        adapter.addFragment(OthersFragment.getInstance(this), "OTHERS");
        viewPager.setAdapter(adapter);
    }

    /**
     * Fragments and titles are kept in two parallel lists. addFragment is the only place that adds
     * to them, so both stay the same length.
     */
    public class ViewPagerAdapter extends FragmentStatePagerAdapter {
        public final List<Fragment> mFragmentList = new ArrayList<>();
        public final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Retain-instance is set each time a page is requested, not when the fragment is
            // added.
            mFragmentList.get(position).setRetainInstance(true);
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

    @Override
    public void showAddPatientPhotos() {
        tv_title.setText("Add Clinic Photos");
        ivBack.setBackgroundResource(R.drawable.back_button_forgot);
        flEditClinincPhotos.setVisibility(View.VISIBLE);
        flEditClinincPhotos.startAnimation(slide_up);
        addClinicImageRequest = new AddClinicImageRequest();
        DoctorAddress doctorAddress = practiceInterface.getSelectedDoctorAddress();
        // With no selected address, an empty one with its own ExtDetails is used, so the
        // getExtDetails() calls below have an object to work on.
        if (doctorAddress == null) {
            doctorAddress = new DoctorAddress();
            doctorAddress.setExtDetails(doctorAddress.new ExtDetails());
        }

        addClinicImageRequest.setAddressID(doctorAddress.getAddressID());
        // The doctor list must not be empty here, as in callgetDoctor.
        addClinicImageRequest.setDoctorID(((Doctor) doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
        if (doctorAddress.getExtDetails().getClinicImages() != null) {
            clinicImages = doctorAddress.getExtDetails().getClinicImages();
            if (clinicImages.getArrayClinivdocuments() != null && !clinicImages.getArrayClinivdocuments().isEmpty()) {
                // Drop the logo and entries without a file name
                Iterator<ClinicDocuments> itrclinicDocuments = clinicImages.getArrayClinivdocuments().iterator();
                while (itrclinicDocuments.hasNext()) {
                    ClinicDocuments clinicDocument = itrclinicDocuments.next();
                    if (clinicDocument.getFileName() == null || clinicDocument.getFileName().equalsIgnoreCase("Logo") || clinicDocument.getFileName().equalsIgnoreCase
                            ("")) {
                        itrclinicDocuments.remove();
                    }

                }
                // If every entry was dropped, one placeholder with an empty file name is added, so
                // the grid always has at least one item and the "no photos" view is shown.
                if (clinicImages.getArrayClinivdocuments().isEmpty()) {
                    ClinicDocuments clinicDocuments = new ClinicDocuments();
                    clinicDocuments.setFileName("");
                    ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
                    arrClinicDocuments.add(clinicDocuments);
                    clinicImages.setArrayClinivdocuments(arrClinicDocuments);
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), false);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.VISIBLE);
                } else {
                    clinicImagesAdapter = new ClinicImagesAdapter(clinicImages.getArrayClinivdocuments(), true);
                    gv_ClinicImages.setAdapter(clinicImagesAdapter);
                    llNoClinicPhotos.setVisibility(View.GONE);
                }
            } else {
                ClinicImages emptyImages = new ClinicImages();
                ClinicDocuments clinicDocuments = new ClinicDocuments();
                clinicDocuments.setFileName("");
                ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
                arrClinicDocuments.add(clinicDocuments);
                emptyImages.setArrayClinivdocuments(arrClinicDocuments);
                doctorAddress.getExtDetails().setClinicImages(emptyImages);
                clinicImagesAdapter = new ClinicImagesAdapter(emptyImages.getArrayClinivdocuments(), false);
                gv_ClinicImages.setAdapter(clinicImagesAdapter);
                llNoClinicPhotos.setVisibility(View.VISIBLE);
            }
            // The delete and share listeners are set only when the address already had a
            // ClinicImages object. The branch at the end only shows the placeholder.
            llrefresh.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new SweetAlertDialog(MyProfile2.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Alert!")
                            .setCancelText("No")
                            .setConfirmText("Yes")
                            .showCancelButton(true)
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The loader is shown before the selected entries are
                                    // collected, and resetClinicPhotos runs whether or not a
                                    // delete was started.
                                    sDialog.dismiss();
                                    showLoader("");
                                    ArrayList<ClinicDocuments> selectedClinicImages = new ArrayList<>();
                                    for (ClinicDocuments clinicDocument : clinicImages.getArrayClinivdocuments()) {
                                        if (clinicDocument.isselected) {
                                            selectedClinicImages.add(clinicDocument);
                                            if (Connectivity.isConnected(MyProfile2.this)) {
                                                callDeleteClinicPhoto(selectedClinicImages, clinicImages);
                                            } else {
                                                // With no connection, the alert is shown once for
                                                // each selected entry.
                                                ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);

                                            }
                                        }
                                    }
                                    resetClinicPhotos();
                                }

                            })
                            .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    sDialog.cancel();

                                }
                            })
                            .setContentText("Are you sure want to delete selected file(s).")
                            .show();
                }
            });
            llMenuicon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetClinicPhotos();
                    ArrayList<Uri> uris = new ArrayList<Uri>();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.setType("image/*");
                    for (ClinicDocuments imageView : clinicImages.getArrayClinivdocuments()) {
                        if (imageView.isselected) {
                            try {
                                BitmapDrawable drawable = (BitmapDrawable) imageView.getImageView().getDrawable();
                                Bitmap bmp = drawable.getBitmap();
                                // On API 23 and later, an image is skipped until storage read
                                // access is granted. The request uses code 10, which
                                // onRequestPermissionsResult handles by running the share again.
                                if (Build.VERSION.SDK_INT >= 23) {
                                    if (ActivityCompat.checkSelfPermission(MyProfile2.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                                        String permission[] = {android.Manifest.permission.READ_EXTERNAL_STORAGE};
                                        ActivityCompat.requestPermissions(MyProfile2.this, permission, 10);
                                        continue;
                                    }
                                }
                                String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imageView.getFileName(), null);
                                Uri bitmapUri = Uri.parse(bitmapPath);
                                uris.add(bitmapUri);
                                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                startActivity(Intent.createChooser(intent, "Share image via..."));
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                }
            });
        } else {
            ClinicImages emptyImages = new ClinicImages();
            ClinicDocuments clinicDocuments = new ClinicDocuments();
            clinicDocuments.setFileName("");
            ArrayList<ClinicDocuments> arrClinicDocuments = new ArrayList<>();
            arrClinicDocuments.add(clinicDocuments);
            emptyImages.setArrayClinivdocuments(arrClinicDocuments);
            doctorAddress.getExtDetails().setClinicImages(emptyImages);
            clinicImagesAdapter = new ClinicImagesAdapter(emptyImages.getArrayClinivdocuments(), false);
            gv_ClinicImages.setAdapter(clinicImagesAdapter);
            llNoClinicPhotos.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 10 matches the request made in the share listener. Only the first grant result
            // is looked at.
            case 10: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // If read access is still missing, it is asked for again along with coarse
                    // location, under the same code.
                    if (ActivityCompat.checkSelfPermission(MyProfile2.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                        String permission[] = {android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.READ_EXTERNAL_STORAGE};
                        ActivityCompat.requestPermissions(MyProfile2.this, permission, 10);
                    } else {
                        ArrayList<Uri> uris = new ArrayList<Uri>();
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                        intent.setType("image/*");
                        for (ClinicDocuments imageView : clinicImages.getArrayClinivdocuments()) {
                            if (imageView.isselected) {
                                try {
                                    BitmapDrawable drawable = (BitmapDrawable) imageView.getImageView().getDrawable();
                                    Bitmap bmp = drawable.getBitmap();
                                    String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(), bmp, imageView.getFileName(), null);
                                    Uri bitmapUri = Uri.parse(bitmapPath);
                                    uris.add(bitmapUri);
                                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                                    startActivity(Intent.createChooser(intent, "Share image via..."));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                        }
                    }
                } else {
                    // On denial the loader is hidden and nothing is shared.
                    hideLoader();
                    return;
                }
            }
        }
    }


    /**
     * Downloads the image at the URL and saves it as a JPEG file named by the current time.
     */
    public File convertURLtoBitmapShare(String url) {
        // This lets the calling thread open a network connection, so the download can run on the
        // main thread. The relaxed policy stays set for that thread after this method returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        try {
            URL url212 = null;

            url212 = new URL(url);

            HttpURLConnection connection = (HttpURLConnection) url212.openConnection();
            connection.setDoInput(true);
            connection.connect();
            InputStream input = connection.getInputStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // JPEG at quality 100 keeps the most detail the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // The name is the current time in milliseconds, so two calls in the same millisecond
            // use the same file.
            File f = new File(Environment.getDataDirectory() + File.separator + System.currentTimeMillis() + ".jpg");
            try {
                f.createNewFile();
                FileOutputStream fo = new FileOutputStream(f);
                fo.write(bytes.toByteArray());
            } catch (IOException e) {
                e.printStackTrace();
            }
            return f;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;

    }


}
