/*
 * Lets a doctor attach camera or gallery photos and upload them one by one against a chosen
 * consultation, either as lab images or as treatment images tagged with a condition ID and a
 * before/during/final/general subtype. Checking the lab or treatment radio button requests the
 * patient's visits and fills the consultation list, and the row picked there supplies the case ID
 * and the file naming date. Each picked image is recompressed to JPEG, written to the app's files
 * directory, size-checked and appended to treatmentImages after a placeholder at index 0.
 * Uploading walks that list with one shared iterator: each successful response removes the sent
 * entry and starts the next call, and a success dialog closes the screen when the list runs out.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import hCue.doctorLite.Adapters.ChooseConsultationAdapter;
import hCue.doctorLite.Adapters.TreatmentImagesAdapter;
import hCue.doctorLite.DOA.FileUploadRequestDAO;
import hCue.doctorLite.DOA.PatientCaseRow1;
import hCue.doctorLite.DOA.Rows_Doctor;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.FileUploadResponse;
import hCue.doctorLite.Model.PatientVisitRespone1;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.listener.PhotoGalleryDialogInterface;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

public class UploadImages extends BaseActivity implements CompoundButton.OnCheckedChangeListener, PhotoGalleryDialogInterface, ChooseConsultationAdapter.SelectedConsultationListener {
    private Button btn_upload;
    private EditText edt_rowid;
    private GridView gv_treatment_images;
    private RecyclerView rv_consultation;
    private LinearLayout llImagePicker, llconsultation, llimagetype;
    public Animation slide_up, slide_down;
    private RadioButton radio_lab, radio_treatment, radio_bTreatment, radio_dTreatment, radio_aTreatment, radio_gTreatment;
    private TextView tvPhotoCamera, tvGallery;
    private DoctorLoginResponse doctorLoginResponse;
    private Rows_Doctor patientInfo;
    private PatientCaseRow1 current_treatment;
    private PatientCaseRow1 selectedTreatement;
    private ArrayList<FileUploadRequestDAO> treatmentImages;
    private TreatmentImagesAdapter treatmentImagesAdapter;
    private ChooseConsultationAdapter consultationAdapter;
    /**
     * Starts true to match radio_lab being checked at the end of initialize; it decides between
     * LAB_IMGS uploads with no condition ID and TRTMNT_IMG uploads that need a subtype.
     */
    private boolean isLabSelected = true;
    /**
     * Set true by any of the four image-type buttons; the upload button only checks it when a
     * condition ID has been typed.
     */
    private boolean isImagetypeSelected = false;
    /**
     * Request codes passed to startActivityForResult and matched in onActivityResult to tell a
     * camera result from a gallery result.
     */
    public int REQUEST_CAMERA = 2;
    public int REQUEST_GALLERY = 1;
    /**
     * Image-type code: 1 before, 2 during, 3 final, 4 general, and 0 until a type is tapped;
     * callServicetoUplodImages turns it into the subtype sent to the server.
     */
    private int selected_treatment_pos = 0;
    /**
     * Receives every image added in callUploadTreatmentPhoto alongside treatmentImages; the upload
     * loop does not take entries out of this list.
     */
    ArrayList<FileUploadRequestDAO> listOnGoingUploadedFiles = new ArrayList<>();
    /**
     * Milliseconds added to the selected consultation date to give each renamed upload a distinct
     * file name. The first upload uses 10000, each following call in the chain passes the previous
     * value plus 10000, and showUploadSuccessDialog puts it back to 10000.
     */
    private long timestampDifference = 10000l;

    /**
     * Exposes the counter that incrementOrDecrement adjusts.
     */
    public int getSelected_img_count() {
        return selected_img_count;
    }

    private int selected_img_count = 0;

    /**
     * Builds the screen inside the base layout's llBody, locks the drawer and swaps the menu for a
     * close button. Listeners and the placeholder list are set up before radio_lab is checked at
     * the end, because that check fires onCheckedChanged, which loads consultations right away.
     */
    @Override
    public void initialize() {
        LinearLayout contentView = (LinearLayout) getLayoutInflater().inflate(R.layout.upload_images, null, false);
        llBody.addView(contentView, layoutParams);
        tv_title.setText("UPLOAD IMAGES");
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        llMenuicon.setVisibility(View.GONE);
        llMenu.setVisibility(View.GONE);
        ivBack.setBackgroundResource(R.drawable.close_icon);
        llBack.setVisibility(View.VISIBLE);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImages.this.finish();
            }
        });

        slide_up = AnimationUtils.loadAnimation(this, R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(this, R.anim.slide_down);

        llconsultation = (LinearLayout) findViewById(R.id.llconsultation);
        llimagetype = (LinearLayout) findViewById(R.id.llimagetype);
        llImagePicker = (LinearLayout) findViewById(R.id.llImagePicker);
        rv_consultation = (RecyclerView) findViewById(R.id.rv_consultation);
        radio_lab = (RadioButton) findViewById(R.id.radio_lab);
        radio_treatment = (RadioButton) findViewById(R.id.radio_treatment);
        radio_bTreatment = (RadioButton) findViewById(R.id.radio_bTreatment);
        radio_dTreatment = (RadioButton) findViewById(R.id.radio_dTreatment);
        radio_aTreatment = (RadioButton) findViewById(R.id.radio_aTreatment);
        radio_gTreatment = (RadioButton) findViewById(R.id.radio_gTreatment);
        btn_upload = (Button) findViewById(R.id.btn_upload);
        tvPhotoCamera = (TextView) findViewById(R.id.tvPhotoCamera);
        tvGallery = (TextView) findViewById(R.id.tvGallery);
        gv_treatment_images = (GridView) findViewById(R.id.gv_treatment_images);
        edt_rowid = (EditText) findViewById(R.id.edt_rowid);

        setSpecificTypeFace(contentView, ApplicationConstants.WALSHEIM_MEDIUM);
        radio_lab.setOnCheckedChangeListener(this);
        radio_treatment.setOnCheckedChangeListener(this);
        doctorLoginResponse = LoginResponse.getInstance(this);
        // The treatment option is hidden only when the first doctor has a speciality map without
        // "DNT"; a null map leaves it visible.
        if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD != null && !doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.containsValue("DNT")) {
            radio_treatment.setVisibility(View.GONE);
        }
        radio_bTreatment.setOnCheckedChangeListener(this);
        radio_dTreatment.setOnCheckedChangeListener(this);
        radio_aTreatment.setOnCheckedChangeListener(this);
        radio_gTreatment.setOnCheckedChangeListener(this);
        // Synthetic consultation row (case 0, current time, status "On - going") that is put at
        // the top of the list in treatment mode. Case 0 makes the upload send no case ID, and the
        // "On - going" status picks the sync message in the success dialog.
        current_treatment = new PatientCaseRow1();
        current_treatment.setCaseID(0);
        current_treatment.setConsultationDt(Calendar.getInstance().getTimeInMillis());
        current_treatment.setOtherVistReason("");
        current_treatment.setRowID(0);
        current_treatment.setStatus("On - going");


        // Without this extra patientInfo stays null, and the visits request and picked images then
        // carry no patient ID.
        if (getIntent().hasExtra("PatientDetails")) {
            patientInfo = (Rows_Doctor) getIntent().getSerializableExtra("PatientDetails");
        }


        // An empty request object at index 0 keeps the first grid cell; every other entry is a
        // real picked image.
        treatmentImages = new ArrayList<>();
        FileUploadRequestDAO fileUploadRequest = new FileUploadRequestDAO();
        treatmentImages.add(fileUploadRequest);
        treatmentImagesAdapter = new TreatmentImagesAdapter(this, treatmentImages);
        gv_treatment_images.setAdapter(treatmentImagesAdapter);
        radio_lab.setChecked(true);

        btn_upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A size of 1 means only the placeholder is present, so there is nothing to send.
                if (treatmentImages == null || treatmentImages.isEmpty() || treatmentImages.size() == 1) {
                    showToast("No image(s) found to upload!");
                } else if (consultationAdapter == null || consultationAdapter.getLastselected() == null) {
                    showToast("Please select a treatment to upload.");
                } else if (isLabSelected) {
                    uploadimage();
                } else if (!edt_rowid.getText().toString().isEmpty() && !isImagetypeSelected) {
                    showToast("Please select image type");
                } else {
                    uploadimage();
                }
            }
        });

        // The plus button also just closes this screen.
        llplus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UploadImages.this.finish();
            }
        });
    }

    /**
     * Starts the upload chain at the first real image. When only the placeholder exists, no call
     * is made.
     */
    private void uploadimage() {
        Iterator<FileUploadRequestDAO> it = treatmentImages.iterator();
        // The first entry is the "add photo" placeholder, not an image to upload
        if (it.hasNext()) {
            it.next();
        }
        if (it.hasNext()) {
            callServicetoUplodImages(it, it.next(), timestampDifference);
        }
    }

    /**
     * Uploads one image, and on success calls itself with the next element of the shared iterator,
     * so the images are sent one at a time and in list order. The iterator is created over
     * treatmentImages, so the list must not gain or lose entries by any other route while a chain
     * is running, or the ArrayList iterator throws ConcurrentModificationException on the next
     * remove or next.
     */
    private void callServicetoUplodImages(final Iterator<FileUploadRequestDAO> fileNames, final FileUploadRequestDAO fileUploadRequest, final long timestampDifference) {
        Integer condition_id;
        if (isLabSelected) {
            fileUploadRequest.setTypeDoc("LAB_IMGS");
            fileUploadRequest.setSubTypeDoc("LAB_IMGS");
            condition_id = null;
        } else {
            // An empty field counts as condition 0; text that is not a whole number makes parseInt
            // throw NumberFormatException.
            condition_id = edt_rowid.getText().toString().isEmpty() ? 0 : Integer.parseInt(edt_rowid.getText().toString());
            fileUploadRequest.setTypeDoc("TRTMNT_IMG");
            // With a real condition ID the type code picks the subtype, for example condition 12
            // with code 3 gives FINAL. Code 0 leaves the subtype as it was.
            if (condition_id != 0) {
                switch (selected_treatment_pos) {
                    case 1:
                        fileUploadRequest.setSubTypeDoc("BFOR");
                        break;
                    case 2:
                        fileUploadRequest.setSubTypeDoc("DURING");
                        break;
                    case 3:
                        fileUploadRequest.setSubTypeDoc("FINAL");
                        break;
                    case 4:
                        fileUploadRequest.setSubTypeDoc("GENERAL");
                        break;
                    default:
                        break;
                }
            } else if (condition_id == 0 && selected_treatment_pos == 4) {
                fileUploadRequest.setSubTypeDoc("GENERAL");
            } else {
                // Returning here starts no request, so the chain stops and the current and
                // remaining images stay in the grid.
                showToast("Please enter condition ID.");
                return;
            }

        }

        // A case ID of 0, as on the synthetic current row, is sent as null instead of 0.
        Long case_id = null;
        if (consultationAdapter.getLastselected().getCaseID() != 0) {
            case_id = Long.valueOf(consultationAdapter.getLastselected().getCaseID());
        }
        // An entry without a URI sends nothing and has no callback, so the chain ends at it.
        if (fileUploadRequest.getUri() != null) {
            File original_Finename = new File(fileUploadRequest.getUri().getPath());
            File renamed_fileName;
            // With a consultation selected, the file is renamed to its consultation date plus the
            // offset, for example date D gives D+10000.png for the first image and D+20000.png for
            // the second. Without one, the file keeps its own path.
            if (selectedTreatement != null) {
                renamed_fileName = new File(getFilesDir(), selectedTreatement.getConsultationDt() + timestampDifference + ".png");
                original_Finename.renameTo(renamed_fileName);
                original_Finename.delete();
            } else {
                renamed_fileName = new File(fileUploadRequest.getUri().getPath());
                original_Finename.renameTo(renamed_fileName);
            }

            // Declared as image/jpeg because getStringImage wrote JPEG bytes, even though the file
            // name ends in .png.
            TypedFile attachmentFile = new TypedFile("image/jpeg", renamed_fileName);

            showLoader("");
            RestClient.getAPI("https://uploads.example").uploadFile(attachmentFile, fileUploadRequest.getTypeDoc(), fileUploadRequest.getPatientID(),
                    fileUploadRequest.getDoctorIDdoctorID(), fileUploadRequest.getSubTypeDoc(), condition_id,
                    fileUploadRequest.getDoctorIDdoctorID(), fileUploadRequest.getCrtUSRType(), fileUploadRequest.getHospitalID(),
                    fileUploadRequest.getHospitalCD(), case_id, new RestCallback<FileUploadResponse>() {
                        @Override
                        public void failure(RestError restError) {
                            hideLoader();
                            showToast("Upload failed. Please try again.");
                        }

                        @Override
                        public void success(FileUploadResponse response, Response response2) {
                            hideLoader();
                            // Only a case-insensitive "Success" status removes the sent entry
                            // through the iterator. The chain then goes on only if a file URL came
                            // back, so a success without a URL removes the entry but shows no
                            // dialog.
                            if (response != null && response.getStatus() != null && response.getStatus().equalsIgnoreCase("Success")) {
                                fileNames.remove();
                                if (response.getResponse() != null) {
                                    if (response.getResponse().getFileURL() != null) {
                                        if (fileNames.hasNext()) {
                                            // The next call gets the offset plus 10000, so its
                                            // renamed file cannot share the previous name.
                                            callServicetoUplodImages(fileNames, fileNames.next(), (timestampDifference + 10000l));
                                        } else {
                                            showUploadSuccessDialog();
                                        }
                                    }
                                }
                            }
                            Log.e("ARRAY SIZE : ", "" + treatmentImages.size());
                            // Refreshes the grid after every response so removed images disappear
                            // from it.
                            treatmentImagesAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }


    /**
     * Resets the file-name offset for any later chain, and explains where the images went based on
     * the status of the selected consultation. Pressing OK also finishes the activity.
     */
    private void showUploadSuccessDialog() {
        timestampDifference = 10000l;
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(UploadImages.this);
        View layout = getLayoutInflater().inflate(R.layout.uploadsuccess_dialog, null);
        mBuilder.setView(layout);
        setSpecificTypeFace((LinearLayout) layout, ApplicationConstants.WALSHEIM_MEDIUM);
        final AlertDialog dialog = mBuilder.create();
        Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
        TextView tv_heading = (TextView) layout.findViewById(R.id.tv_heading);
        TextView tvPopupContent = (TextView) layout.findViewById(R.id.tvPopupContent);
        tv_heading.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        // A null selection or an "On - going" status, such as the synthetic current row, gets the
        // sync-later message.
        if (selectedTreatement != null && !selectedTreatement.getStatus().equalsIgnoreCase("On - going")) {
            tvPopupContent.setText("Please check the uploaded \n images in the past records section.");
        } else {
            tvPopupContent.setText("Please sync the images on the next consultation and submit.");
        }
        dialog.show();
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                UploadImages.this.finish();
            }
        });
    }


    /**
     * Left empty; every view is bound and wired in initialize.
     */
    @Override
    public void bindControls() {

    }

    /**
     * Reacts only to buttons being checked. Lab and treatment switch the mode and reload the
     * consultation list. Each image-type button clears the other three and stores its code: b
     * gives 1 (BFOR), d gives 2 (DURING), a gives 3 (FINAL), g gives 4 (GENERAL).
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.radio_lab:
                    // Clearing the field keeps a condition ID typed in treatment mode from
                    // reaching later uploads.
                    edt_rowid.setVisibility(View.GONE);
                    edt_rowid.setText("");
                    isLabSelected = true;
                    showHideImageType(View.GONE);
                    callgetTretmentAppointmentService(false);
                    break;
                case R.id.radio_treatment:
                    edt_rowid.setVisibility(View.VISIBLE);
                    isLabSelected = false;
                    showHideImageType(View.VISIBLE);
                    // Passing true makes the visits callback put the synthetic current row at the
                    // top of the list.
                    callgetTretmentAppointmentService(true);
                    break;
                case R.id.radio_aTreatment:
                    // Only one of the four image types stays checked, because all four are cleared
                    // before the tapped one is set again.
                    unCheckAllRadioButtons();
                    radio_aTreatment.setChecked(true);
                    selected_treatment_pos = 3;
                    isImagetypeSelected = true;
                    break;
                case R.id.radio_bTreatment:
                    unCheckAllRadioButtons();
                    radio_bTreatment.setChecked(true);
                    selected_treatment_pos = 1;
                    isImagetypeSelected = true;
                    break;
                case R.id.radio_dTreatment:
                    unCheckAllRadioButtons();
                    radio_dTreatment.setChecked(true);
                    selected_treatment_pos = 2;
                    isImagetypeSelected = true;
                    break;
                case R.id.radio_gTreatment:
                    unCheckAllRadioButtons();
                    radio_gTreatment.setChecked(true);
                    selected_treatment_pos = 4;
                    isImagetypeSelected = true;
                    break;
            }
        }
    }

    private void unCheckAllRadioButtons() {
        radio_aTreatment.setChecked(false);
        radio_bTreatment.setChecked(false);
        radio_dTreatment.setChecked(false);
        radio_gTreatment.setChecked(false);
    }

    /**
     * Both picker results are processed on a worker thread that writes the image to a file,
     * rejects files over the size limit, and checks connectivity. Only then does it post
     * callUploadTreatmentPhoto to the UI thread, which also hides the loader. The camera branch
     * uses the bitmap in the "data" extra, and the gallery branch loads the bitmap behind the
     * returned content URI.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        final Uri imageuri;
                        Bitmap b = (Bitmap) data.getExtras().get("data");
                        // Encoding the JPEG to Base64 and decoding it again gives back the same
                        // JPEG bytes, which are written to the file.
                        String encodedImage = getStringImage(b);
                        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                        final File file = createFileinSDcard(decodedString);
                        if (checkFilesize(file)) {
                            if (Connectivity.isConnected(UploadImages.this)) {
                                imageuri = Uri.fromFile(file);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callUploadTreatmentPhoto(imageuri, file);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    // The limit comes from checkFilesize; the file stays in the
                                    // files directory but is not added to the grid.
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (Exception e) {
                        hideLoader();
                        e.printStackTrace();
                    }
                }
            }).start();
        } else if (requestCode == REQUEST_GALLERY && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The URI is read before the thread starts so the worker only uses a final local copy.
            final Uri filePath = data.getData();
            showLoader("");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    final Uri imageuri;
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inSampleSize = 2;
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), filePath);
                        int height = bitmap.getHeight();
                        int width = bitmap.getWidth();
                        String encodedImage = getStringImage(bitmap);
                        byte[] decodedString = Base64.decode(encodedImage, Base64.DEFAULT);
                        final File file = createFileinSDcard(decodedString);
                        if (height > 1280 && width > 960) {
                            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
                        }
                        if (checkFilesize(file)) {
                            if (Connectivity.isConnected(UploadImages.this)) {
                                imageuri = Uri.fromFile(file);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        callUploadTreatmentPhoto(imageuri, file);
                                    }
                                });
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideLoader();
                                        ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
                                    }
                                });
                            }
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    hideLoader();
                                    ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.app_icon);
                                }
                            });
                        }
                    } catch (IOException e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoader();
                            }
                        });
                        e.printStackTrace();
                    }

                }
            }).start();
        }
    }

    /**
     * Builds the upload request for a newly picked image from the patient, the first doctor
     * entries of the login data and the application's hospital values, then adds it to the grid.
     * The condition ID stored here is not what the upload sends: callServicetoUplodImages reads
     * the text field again when it runs.
     */
    private void callUploadTreatmentPhoto(Uri imageuri, File file) {
        FileUploadRequestDAO fileUploadRequestDAO = new FileUploadRequestDAO();
        if (patientInfo != null) {
            fileUploadRequestDAO.setPatientID(patientInfo.getPatientID());
        }
        fileUploadRequestDAO.setDoctorIDdoctorID(doctorloginResponse.getArrdoctors().get(0).getDoctorID());
        fileUploadRequestDAO.setCrtUSR(doctorloginResponse.getArrdoctorEmail().get(0).getCrtUSR());
        fileUploadRequestDAO.setCrtUSRType(doctorloginResponse.getArrdoctorEmail().get(0).getCrtUSRType());
        MyApplication application = MyApplication.getIntance();
        fileUploadRequestDAO.setHospitalID(application.getHospitalid());
        fileUploadRequestDAO.setHospitalCD(application.getHospitalcode());
        fileUploadRequestDAO.setUri(imageuri);
        fileUploadRequestDAO.setConditionID(edt_rowid.getText().toString().equalsIgnoreCase("") ? 0 : Integer.parseInt(edt_rowid.getText().toString()));
        fileUploadRequestDAO.setRowID(0);
        treatmentImages.add(fileUploadRequestDAO);
        listOnGoingUploadedFiles.add(fileUploadRequestDAO);
        treatmentImagesAdapter.notifyDataSetChanged();
        // Grows the grid to one row while all entries, placeholder included, fit in its columns,
        // otherwise to two rows. For example, with a 100 px add-photo drawable and 3 columns, 3
        // entries give 150 px and 4 entries give 250 px.
        ViewGroup.LayoutParams layoutParams = gv_treatment_images.getLayoutParams();
        int imagesize = getResources().getDrawable(R.drawable.add_photo).getIntrinsicHeight();
        if (treatmentImages.size() <= gv_treatment_images.getNumColumns()) {
            imagesize = imagesize + 50;
            layoutParams.height = imagesize;
        } else {
            layoutParams.height = imagesize * 2 + 50;
        }
        gv_treatment_images.setLayoutParams(layoutParams);
        hideLoader();
    }

    public boolean checkFilesize(File file) {
        // The limit is compared in bytes, so any file over 5 MiB (5242880 bytes) is rejected.
        if (file.length() > 5L * 1024 * 1024)
            return false;
        return true;
    }

    /**
     * Compresses at JPEG quality 90 and encodes with Base64.DEFAULT; the callers decode with the
     * same flag, so the line breaks that DEFAULT adds are undone.
     */
    private String getStringImage(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        byte[] imageBytes = baos.toByteArray();
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);
        return encodedImage;
    }

    /**
     * Writes the bytes to the app's internal files directory under the current time in
     * milliseconds with a .png extension. The finally block closes the stream even when the write
     * fails, and any IOException goes to the caller.
     */
    public File createFileinSDcard(byte[] imgbyte) throws IOException {
        File file = new File(getFilesDir(), System.currentTimeMillis() + ".png");
        file.createNewFile();
        FileOutputStream fos = new FileOutputStream(file);
        try {
            fos.write(imgbyte);
        } finally {
            fos.close();
        }
        return file;
    }

    /**
     * Asks for the patient's visits and rebuilds the consultation list. The patient ID is sent
     * only when it is nonzero, conditions are included only for a "DNT" speciality, and the
     * hospital code is added only when the whole chain of address details is present.
     */
    private void callgetTretmentAppointmentService(final boolean isTreatment) {
        showLoader("");
        PatientsVisitsRequest patientsVisitsRequest = new PatientsVisitsRequest();
        if (patientInfo != null) {
            if (patientInfo.getPatientID() != 0) {
                patientsVisitsRequest.setPatientID(patientInfo.getPatientID());
            }
        }
        patientsVisitsRequest.setDoctorID(LoginResponse.getInstance(this).getArrdoctors().get(0).getDoctorID());
        if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD != null) {
            if (doctorLoginResponse.getArrdoctors().get(0).SpecialityCD.containsValue("DNT")) {
                patientsVisitsRequest.setIncludeCondition("Y");
            } else {
                patientsVisitsRequest.setIncludeCondition("N");
            }
        } else {
            patientsVisitsRequest.setIncludeCondition("N");
        }

        if (LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails() != null
                && LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null
                && LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
            patientsVisitsRequest.setHospitalCD(LoginResponse.getInstance(this).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }
        // On success, a non-empty list gets the synthetic current row in front in treatment mode,
        // and that row also becomes the selection. An empty result in treatment mode becomes a
        // list holding only that row. An empty result in lab mode hides the list and the lab
        // option and checks treatment instead, which calls this method again with true.
        RestClient.getAPI("https://uploads.example").getPatientsVisits1(patientsVisitsRequest, new RestCallback<PatientVisitRespone1>() {
            @Override
            public void failure(RestError restError) {
                // A failure only hides the loader; the previous list and adapter stay. With no
                // adapter at all, the upload button asks for a treatment to be selected.
                hideLoader();

            }

            @Override
            public void success(PatientVisitRespone1 patientVisitRespone, Response response) {
                hideLoader();
                llconsultation.setVisibility(View.VISIBLE);
                if (patientVisitRespone != null && patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {
                    if (isTreatment) {
                        selectedTreatement = current_treatment;
                        patientVisitRespone.getListPatientCaserows().add(0, current_treatment);
                    }
                } else {
                    if (isTreatment) {
                        patientVisitRespone = new PatientVisitRespone1();
                        ArrayList<PatientCaseRow1> patientCaseRows = new ArrayList<>(1);
                        patientCaseRows.add(0, current_treatment);
                        patientVisitRespone.setListPatientCaserows(patientCaseRows);
                    } else {
                        llconsultation.setVisibility(View.GONE);
                        radio_lab.setVisibility(View.GONE);
                        radio_treatment.setChecked(true);
                        return;
                    }
                }
                if (patientVisitRespone.getListPatientCaserows() != null && !patientVisitRespone.getListPatientCaserows().isEmpty()) {
                    // The first row is marked selected so the list opens with a default choice.
                    patientVisitRespone.getListPatientCaserows().get(0).isselected = true;
                }
                consultationAdapter = new ChooseConsultationAdapter(UploadImages.this, patientVisitRespone.getListPatientCaserows(), UploadImages.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(UploadImages.this);
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                rv_consultation.setLayoutManager(linearLayoutManager);
                rv_consultation.setAdapter(consultationAdapter);
            }
        });
    }

    private void showHideImageType(int show) {
        llimagetype.setVisibility(show);
    }

    /**
     * Back first slides the image picker closed when it is open, and only otherwise takes the
     * normal back action.
     */
    @Override
    public void onBackPressed() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes the image picker if it is open, and otherwise closes the screen.
        // Only Back is consumed; other keys get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (llImagePicker.getVisibility() == View.VISIBLE) {
                llImagePicker.setVisibility(View.GONE);
                llImagePicker.startAnimation(slide_down);
            } else {
                this.finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }


    /**
     * Toggles the camera/gallery panel with a slide animation. The click listeners are set again
     * on every call, so each button keeps only the latest listener.
     */
    @Override
    public void showPhotoGalleryAlertDialog() {
        if (llImagePicker.getVisibility() == View.GONE) {
            llImagePicker.setVisibility(View.VISIBLE);
            llImagePicker.startAnimation(slide_up);
        } else {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
        tvPhotoCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is closed before the picker activity starts, so it is already hidden
                // when the result comes back.
                OutsideTouchHandle();
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(cameraIntent, REQUEST_CAMERA);
            }
        });
        tvGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OutsideTouchHandle();
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                // Uses ACTION_GET_CONTENT with an image type, so the result's getData URI is what
                // the gallery branch reads.
                startActivityForResult(intent, REQUEST_GALLERY);
            }
        });

    }

    @Override
    public void incrementOrDecrement(int pos) {
        selected_img_count = selected_img_count + pos;
    }

    /**
     * Hides the picker panel only if it is showing, so calling it when the panel is closed starts
     * no animation.
     */
    public void OutsideTouchHandle() {
        if (llImagePicker.getVisibility() == View.VISIBLE) {
            llImagePicker.setVisibility(View.GONE);
            llImagePicker.startAnimation(slide_down);
        }
    }

    @Override
    public void onConsultationClick(PatientCaseRow1 patientCaseRow1) {
        this.selectedTreatement = patientCaseRow1;
    }
}
