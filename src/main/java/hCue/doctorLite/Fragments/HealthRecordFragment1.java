/*
 * Lists a patient's stored health-record files and prepares a new attachment from the camera, the
 * gallery or a file picker. When the view is created it fetches the patient's files from a REST
 * service and flattens each consultation's documents into one shared list. An inner list adapter
 * draws one row per document from that list and opens a full-size preview when a row's image is
 * tapped. A picked or captured file is read on a background thread, checked against a 5 MB limit
 * and Base64-encoded into the shared upload request field. The UI thread then shows either a
 * preview or a size alert. onCreate expects the patient id argument that getInstance stores.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.design.widget.FloatingActionButton;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.DOA.PatientDocuments_state;
import hCue.doctorLite.DOA.PatientFilesResposne;
import hCue.doctorLite.DOA.UploadfileRequest;
import hCue.doctorLite.Model.PatientsVisitsRequest;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LargeImageLoader;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;
import hCue.doctorLite.widget.FABToolbarLayout;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import retrofit.client.Response;
import retrofit.mime.TypedFile;

/**
 * The context field used below for loaders, alerts and typefaces is not declared in this class, so
 * it comes from BaseFragment or an ancestor.
 */
public class HealthRecordFragment1 extends BaseFragment {

    private ListView lvHealth;
    private HealthRecordAdapter healthRecordAdapter;
    private LinearLayout llHealth, llCamera, llGallery, llFile, llAttachementPreview;
    private TextView tvHealth, tvPicture, tvAlbum, tvFile, tvCancel, tvAdd;
    private RelativeLayout rlFab;
    /**
     * Patient whose files are fetched and whose id is set on every upload request. It is read
     * once, in onCreate, from the fragment arguments.
     */
    private long patinetid;
    /**
     * Holds the most recent attachment's extension, patient id and Base64 content. Each accepted
     * result in onActivityResult replaces it with a new instance on a worker thread. The fields
     * are filled before the 5 MB check runs, so an oversized pick still replaces the previous
     * request.
     */
    private UploadfileRequest uploadfileRequest;
    private FloatingActionButton fabtoolbar_fab;
    private FABToolbarLayout fabtoolbar;
    private ImageView ivUploPic;
    /**
     * This list is shared by reference with the adapter. callgetUservisits clears and refills it
     * in place, so the adapter reads the new contents without a copy.
     */
    ArrayList<PatientDocuments_state> documents = null;
    /**
     * Multipart wrapper around the saved camera image. Only the camera branch of onActivityResult
     * assigns it.
     */
    private TypedFile typedFile;
    private EditText edtDescription;
    private TextView edtDOB;
    private ImageView ivHealth;
    /**
     * Gives a two-digit day, a short month name in the default locale and a four-digit year. The
     * adapter rows use the same pattern.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * The date chosen in the picker. It starts at the moment onCreate runs and is changed in place
     * by onDateSet. The same Calendar object is stored as edtDOB's tag, so the tag always holds
     * the latest choice.
     */
    private Calendar selecteddate;
    /**
     * onActivityResult matches these against requestCode: 1 selects the gallery branch, 2 the
     * camera branch and 3 the file branch.
     */
    private int REQUEST_CAMERA = 2, PICK_IMAGE_REQUEST = 1, PICK_FILE_REQUEST = 3;
    private Animation slide_up, slide_down;


    /**
     * Stores the id under "PATIENTID" as a boxed Long, which onCreate casts back and unboxes. A
     * fragment built without this factory has no such argument and fails in onCreate.
     */
    public static HealthRecordFragment1 getInstance(long patientId) {
        HealthRecordFragment1 healthRecordFragment = new HealthRecordFragment1();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PATIENTID", patientId);
        healthRecordFragment.setArguments(bundle);
        return healthRecordFragment;
    }

    /**
     * Saves nothing beyond the base state. The retained instance keeps the fields across
     * configuration changes instead.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds nothing to the base behaviour; all view setup happens in onCreateView.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps documents, patinetid and selecteddate across configuration
        // changes, so this method runs only once. onCreateView still runs on each recreation and
        // builds new views and a new adapter around the same list.
        setRetainInstance(true);
        // Casts the Serializable to Long and unboxes it. A missing argument makes getArguments or
        // the unboxing throw here.
        patinetid = (Long) getArguments().getSerializable("PATIENTID");
        documents = new ArrayList<>();
        selecteddate = Calendar.getInstance(Locale.getDefault());
    }

    /**
     * Only delegates to the base class; this fragment releases nothing of its own.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.health_records, container, false);

        lvHealth = (ListView) view.findViewById(R.id.lvCommon);
        llHealth = (LinearLayout) view.findViewById(R.id.llAvailability);
        llCamera = (LinearLayout) view.findViewById(R.id.llCamera);
        llGallery = (LinearLayout) view.findViewById(R.id.llGallery);
        llFile = (LinearLayout) view.findViewById(R.id.llFile);
        rlFab = (RelativeLayout) view.findViewById(R.id.rlFab);
        fabtoolbar = (FABToolbarLayout) view.findViewById(R.id.fabtoolbar);
        fabtoolbar_fab = (FloatingActionButton) view.findViewById(R.id.fabtoolbar_fab);
        tvHealth = (TextView) view.findViewById(R.id.tvNotAvailable);
        tvPicture = (TextView) view.findViewById(R.id.tvPicture);
        tvAlbum = (TextView) view.findViewById(R.id.tvAlbum);
        tvFile = (TextView) view.findViewById(R.id.tvFile);
        tvCancel = (TextView) view.findViewById(R.id.tvCancel);
        tvAdd = (TextView) view.findViewById(R.id.tvAdd);
        ivUploPic = (ImageView) view.findViewById(R.id.ivUploPic);
        ivHealth = (ImageView) view.findViewById(R.id.ivIcon);
        edtDescription = (EditText) view.findViewById(R.id.edtDescription);
        edtDOB = (TextView) view.findViewById(R.id.edtDOB);
        EditText edtFilter = (EditText) view.findViewById(R.id.edtfilter);
        LinearLayout llClose = (LinearLayout) view.findViewById(R.id.llclose);
        LinearLayout llSearchLocation = (LinearLayout) view.findViewById(R.id.llSearchLocation);
        llAttachementPreview = (LinearLayout) view.findViewById(R.id.llAttachementPreview);

        // slide_up is played in onActivityResult when the attachment preview panel becomes
        // visible.
        slide_up = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up);
        slide_down = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_down);

        // Applies the medium typeface to every text view under the root. The four labels after it
        // are then set to that typeface explicitly.
        context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
        tvPicture.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvAlbum.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvFile.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvHealth.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // The adapter is attached before the fetch starts, so the list is empty until the success
        // callback fills documents.
        healthRecordAdapter = new HealthRecordAdapter(getActivity(), documents, llSearchLocation);
        lvHealth.setAdapter(healthRecordAdapter);

        // Fetches only when a connection is present; otherwise it shows an alert and leaves the
        // list as it is.
        if (Connectivity.isConnected(getActivity())) {
            callgetUservisits(healthRecordAdapter, llSearchLocation, documents);
        } else {
            context.ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.", R.drawable.no_internet);
        }

        // A touch on the overlay closes the toolbar and hides the overlay.
        rlFab.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                fabtoolbar.hide();
                if (rlFab.getVisibility() == View.VISIBLE) {
                    rlFab.setVisibility(View.INVISIBLE);
                }
                // Returning false leaves the touch unconsumed, so the view's normal touch handling
                // still runs.
                return false;
            }
        });

        // Opening the toolbar also shows the overlay, so the next touch on the overlay can close
        // both again.
        fabtoolbar_fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabtoolbar.show();
                if (rlFab.getVisibility() == View.INVISIBLE) {
                    rlFab.setVisibility(View.VISIBLE);
                }
            }
        });

        // The field starts with the current date and carries the Calendar as its tag, so a reader
        // of the tag gets the date without parsing the text.
        edtDOB.setText(simpleDateFormat.format(selecteddate.getTime()));
        edtDOB.setTag(selecteddate);

        edtDOB.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies selecteddate, so the picker opens on the last chosen date rather than on
                // today.
                Calendar mcurrentDate = Calendar.getInstance(Locale.getDefault());
                mcurrentDate.setTime(selecteddate.getTime());
                int mYear = mcurrentDate.get(Calendar.YEAR);
                int mMonth = mcurrentDate.get(Calendar.MONTH);
                int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
                    // when dialog box is closed, below method will be called.
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {

                        try {
                            // DatePicker months are zero-based, so one is added before the string
                            // is built. For example, selectedMonth 2 becomes "/3/" in the string,
                            // which this d/M/y parser reads as March.
                            SimpleDateFormat inputDate = new SimpleDateFormat("dd/MM/yyyy");
                            Date date = inputDate.parse(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                            selecteddate.setTime(date);
                            edtDOB.setTag(selecteddate);
                            edtDOB.setText(simpleDateFormat.format(date));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                };

                DatePickerDialog datapickerdialog = new DatePickerDialog(getActivity(), datePickerListener, mYear, mMonth, mDay);
                datapickerdialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                });
                // Capping the picker at the current time prevents a future date from being chosen.
                datapickerdialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datapickerdialog.show();

            }
        });

        return view;
    }

    /**
     * Fetches every file for the patient and rebuilds the shared documents list. The request
     * carries the patient id, the screen type "FILE", the doctor id of the first doctor in the
     * login response and, when present, a hospital code.
     */
    private void callgetUservisits(final HealthRecordAdapter healthRecordAdapter, final LinearLayout llSearchLocation, final ArrayList<PatientDocuments_state> documents) {

        PatientsVisitsRequest patientsVisitsRequest = new PatientsVisitsRequest();
        patientsVisitsRequest.setPatientID(patinetid);
        patientsVisitsRequest.setScreenType("FILE");
        patientsVisitsRequest.setDoctorID(LoginResponse.getInstance(getActivity()).getArrdoctors().get(0).getDoctorID());

        // The hospital code is set only when every link from the first doctor address down to the
        // code is non-null. Otherwise the request goes out without it.
        if (LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo() != null && LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode() != null) {
            patientsVisitsRequest.setHospitalCD(LoginResponse.getInstance(getActivity()).getArrdoctorAddress().get(0).getExtDetails().getHospitalInfo().getHospitalCode());
        }

        RestClient.getAPI("https://records.api.example").getPatientsFiles(patientsVisitsRequest, new RestCallback<PatientFilesResposne>() {
            @Override
            public void failure(RestError restError) {
                // Both callbacks hide the loader. On failure a generic alert is shown and the list
                // keeps its previous contents.
                context.hideLoader();
                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
            }

            @Override
            public void success(PatientFilesResposne patientFilesResposne, Response response) {
                context.hideLoader();
                // The empty state is shown when the response, its rows or the row list is null or
                // empty.
                if (patientFilesResposne != null && patientFilesResposne.getRows() != null && !patientFilesResposne.getRows().isEmpty()) {
                    llHealth.setVisibility(View.GONE);
                    // Clears the list before refilling it, so a repeated fetch, such as after the
                    // view is recreated, does not duplicate entries.
                    documents.clear();

                    // Turns every document of every consultation row into one entry and copies the
                    // row's consultation date and doctor name onto it. For example, rows holding
                    // 3, none and 2 documents give 5 entries; a row with a null or empty document
                    // list adds nothing.
                    for (int consultIndex = 0; consultIndex < patientFilesResposne.getRows().size(); consultIndex++) {
                        if (patientFilesResposne.getRows().get(consultIndex).getPatientDocuments() != null && patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().size() != 0) {
                            for (int docIndex = 0; docIndex < patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().size(); docIndex++) {
                                PatientDocuments_state patientDocuments = new PatientDocuments_state();
                                patientDocuments.setConsultationDt(patientFilesResposne.getRows().get(consultIndex).getConsultationDt());
                                patientDocuments.setDoctorName(patientFilesResposne.getRows().get(consultIndex).getDoctorDetails().getDoctorName());
                                patientDocuments.setDocumentNumber(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getDocumentNumber());
                                patientDocuments.setFileName(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getFileName());
                                patientDocuments.setFileExtn(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getFileExtn());
                                patientDocuments.setFileURL(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getFileURL());
                                patientDocuments.setPatientID(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getPatientID());
                                patientDocuments.setUpLoadedBy(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getUpLoadedBy());
                                patientDocuments.setUpLoadedDate(patientFilesResposne.getRows().get(consultIndex).getPatientDocuments().get(docIndex).getUpLoadedDate());
                                documents.add(patientDocuments);
                            }
                        }
                    }


                    // Rows came back but none of them carried documents, so the empty state is
                    // shown instead of the list.
                    if (documents == null || documents.size() == 0) {
                        llHealth.setVisibility(View.VISIBLE);
                        tvHealth.setText("Safely store your health records & access any time you want.");
                        ivHealth.setBackgroundResource(R.drawable.health_records);
                    } else {
                        // Passes the same list the adapter already holds. The adapter's
                        // notifyDataSetChanged call then redraws the rows.
                        healthRecordAdapter.refreshAdapter(documents);
                    }
                } else {
                    llHealth.setVisibility(View.VISIBLE);
                    tvHealth.setText("Safely store your health records & access any time you want.");
                    ivHealth.setBackgroundResource(R.drawable.health_records);
                }

            }
        });
    }


    /**
     * Adapter that draws one row per PatientDocuments_state. getCount reports the list size, or 0
     * when the list is null or empty.
     */
    public class HealthRecordAdapter extends BaseAdapter {

        private Context mcontext;
        private ArrayList<PatientDocuments_state> documents;
        private LinearLayout llSearchLocation;

        /**
         * The documents list is held by reference, so the fragment's changes to it are visible
         * here once the adapter is notified.
         */
        public HealthRecordAdapter(Context applicationContext, ArrayList<PatientDocuments_state> documents, LinearLayout llSearchLocation) {
            this.mcontext = applicationContext;
            this.llSearchLocation = llSearchLocation;
            this.documents = documents;
        }

        @Override
        public int getCount() {
            if (documents != null && !documents.isEmpty()) {
                return documents.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Both getItem and getItemId return the position itself rather than the document. Code
            // that needs the document indexes documents directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;

            LayoutInflater inflater = LayoutInflater.from(mcontext);
            // Inflates a new row on every call without reusing convertView, so each bind creates
            // new views and listeners.
            view = inflater.inflate(R.layout.health_records_cell, parent, false);

            final TextView tvHeading = (TextView) view.findViewById(R.id.tvHeading);
            final TextView tvDate = (TextView) view.findViewById(R.id.tvDate);
            final TextView tvBy = (TextView) view.findViewById(R.id.tvBy);
            final ImageView ivRecordsPic = (ImageView) view.findViewById(R.id.ivRecordsPic);
            final LinearLayout llDelete = (LinearLayout) view.findViewById(R.id.llDelete);
            final LinearLayout llBg = (LinearLayout) view.findViewById(R.id.llBg);
            final LinearLayout llHealthCell = (LinearLayout) view.findViewById(R.id.llHealth);

            context.setSpecificTypeFace((ViewGroup) view, ApplicationConstants.WALSHEIM_MEDIUM);
            context.setSpecificTypeFace(llHealthCell, ApplicationConstants.WALSHEIM_MEDIUM);

            tvHeading.setText(documents.get(position).getFileName());
            // Loads the thumbnail from the document's file URL, resized by Picasso to 150 by 150
            // pixels.
            Picasso.with(getActivity()).load(Uri.parse(documents.get(position).getFileURL())).resize(150, 150).into(ivRecordsPic);

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            // The consultation date is held as epoch milliseconds and is shown in the same
            // day-month-year pattern as the date field.
            calendar.setTimeInMillis(documents.get(position).getConsultationDt());

            tvDate.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
            tvDate.setText(simpleDateFormat.format(calendar.getTime()));
            // The "Dr." prefix is joined to the name with no space.
            tvBy.setText("Dr." + documents.get(position).getDoctorName());

            // Tapping the thumbnail opens a dialog with no title. LargeImageLoader loads the full
            // image into it, and the close icon dismisses it. position is final, so the listener
            // always refers to this row's document.
            ivRecordsPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final Dialog dialog = new Dialog(mcontext);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.photo);
                    dialog.setTitle("");
                    ImageView image = (ImageView) dialog.findViewById(R.id.imageDialog);
                    ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);

                    LargeImageLoader largeImageLoader = new LargeImageLoader(mcontext.getApplicationContext());
                    largeImageLoader.DisplayImage(documents.get(position).getFileURL(), image);

                    dialog.show();
                    ivClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });

                }
            });

            return view;
        }

        /**
         * Swaps in the given list and redraws the rows. callgetUservisits passes the list this
         * adapter already holds, so the swap keeps the same reference.
         */
        public void refreshAdapter(ArrayList<PatientDocuments_state> documents) {
            this.documents = documents;
            notifyDataSetChanged();
        }

    }


    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each of the three branches below needs RESULT_OK and non-null data; the camera branch
        // checks the extras instead of getData. Each branch moves the file work to a new thread,
        // fills uploadfileRequest and then posts either a preview or the 5 MB alert to the UI
        // thread.
        if (requestCode == PICK_FILE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {

            new Thread(new Runnable() {

                @Override
                public void run() {
                    uploadfileRequest = new UploadfileRequest();

                    Uri uri = null;
                    String[] filePathColumn = null;
                    try {
                        uri = data.getData();

                        filePathColumn = new String[]{MediaStore.Files.FileColumns.DATA};

                        // The DATA column of the returned URI's first row is taken as the file
                        // path. The cursor is closed in the finally block even when reading the
                        // path throws.
                        Cursor cursor = getActivity().getContentResolver().query(uri, filePathColumn, null, null, null);
                        final String path;
                        try {
                            cursor.moveToFirst();
                            path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
                        } finally {
                            cursor.close();
                        }
                        Log.d("PATH", path);

                        final File file = new File(path);
                        final long length = file.length();

                        // Counts whole megabytes by integer division. For example, 5,000,000 bytes
                        // become 4882 KB and then 4 MB, which is accepted. 5,242,880 bytes come to
                        // exactly 5 and are rejected, so files up to 5,242,879 bytes pass.
                        final long lengthInMb = length / 1024 / 1024;

                        // The extension keeps its dot, so "report.pdf" gives ".pdf". A path with
                        // no dot gives -1, and the substring call then throws; the catch at the
                        // end of the branch only prints the stack trace.
                        int startExtension = path.lastIndexOf(".");

                        // The buffer is sized to the whole file only when the file is under the
                        // limit. A larger file gets a zero-length buffer, so nothing is read into
                        // memory before the size alert is shown.
                        byte[] bytes = new byte[lengthInMb < 5 ? (int) length : 0];
                        FileInputStream fileInputStream = new FileInputStream(file);
                        fileInputStream.read(bytes);
                        fileInputStream.close();

                        // Base64.DEFAULT inserts line breaks into the output, and the request
                        // carries them as part of the image string.
                        String encoded = Base64.encodeToString(bytes, Base64.DEFAULT);
                        Log.e("EXTENSION", path.substring(startExtension, path.length()));

                        uploadfileRequest.setFileExtn(path.substring(startExtension, path.length()));
                        uploadfileRequest.setPatientID(patinetid);
                        uploadfileRequest.setImageStr(encoded);

                        if (lengthInMb < 5) {
                            final Uri finalUri = uri;
                            // View changes must run on the main thread, hence runOnUiThread. The
                            // preview path hides the toolbar, shows the attachment panel and
                            // slides it up.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    file.deleteOnExit();
                                    context.hideLoader();
                                    Picasso.with(getActivity()).load(finalUri).resize(150, 150).into(ivUploPic);
                                    fabtoolbar.hide();
                                    llAttachementPreview.setVisibility(View.VISIBLE);
                                    llAttachementPreview.startAnimation(slide_up);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    file.deleteOnExit();
                                    context.hideLoader();
                                    context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.alert);
                                }
                            });
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }).start();

        }


        if (requestCode == PICK_IMAGE_REQUEST && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            // The loader is shown on the UI thread before the worker starts, and every later path
            // of this branch hides it.
            context.showLoader("");

            new Thread(new Runnable() {

                @Override
                public void run() {
                    uploadfileRequest = new UploadfileRequest();

                    final Uri uri;
                    String path = "";
                    try {
                        uri = data.getData();
                        // getPath can return null. A null path then fails before the file is read
                        // and ends in the catch below, which hides the loader and shows the
                        // generic error.
                        path = getPath(uri);

                        Log.d("PATH", path);
                        final File file = new File(path);
                        final long length = file.length();

                        final long lengthInMb = length / 1024 / 1024;
                        // This branch sizes the buffer to the full file and reads it whatever its
                        // size. The 5 MB check comes only after the encoding step.
                        byte[] fileBytes = new byte[(int) length];

                        try {
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

                            // A single read call fills the buffer. Read errors are only printed,
                            // and any bytes not read stay zero in the encoded content.
                            bufferedInputStream.read(fileBytes, 0, fileBytes.length);
                            bufferedInputStream.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        int startExtension = path.lastIndexOf(".");
                        Log.e("EXTENSION", path.substring(startExtension, path.length()));

                        String encoded = Base64.encodeToString(fileBytes, Base64.DEFAULT);

                        uploadfileRequest.setFileExtn(path.substring(startExtension, path.length()));
                        uploadfileRequest.setPatientID(patinetid);
                        uploadfileRequest.setImageStr(encoded);

                        if (lengthInMb < 5) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    file.deleteOnExit();
                                    context.hideLoader();
                                    Picasso.with(getActivity()).load(uri).resize(150, 150).into(ivUploPic);
                                    fabtoolbar.hide();
                                    llAttachementPreview.setVisibility(View.VISIBLE);
                                    llAttachementPreview.startAnimation(slide_up);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    file.deleteOnExit();
                                    context.hideLoader();

                                    context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.alert);
                                }
                            });
                        }

                    } catch (Exception e) {
                        // Any other failure, such as a null path or a file with no dot, hides the
                        // loader and shows a generic alert on the UI thread.
                        e.printStackTrace();
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                context.hideLoader();
                                context.ShowAlertDialog("Oops!", "Something went wrong. please try again.", R.drawable.worng);
                            }
                        });
                    }
                }
            }).start();

        }


        // The camera result is keyed on its extras, which carry the captured image.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null) {
            context.showLoader("");

            new Thread(new Runnable() {
                @Override
                public void run() {

                    uploadfileRequest = new UploadfileRequest();

                    // The captured image comes back as the Bitmap stored under the "data" extra.
                    Bitmap bitmapCamera = (Bitmap) data.getExtras().get("data");

                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value of 90 has no effect on the output.
                    bitmapCamera.compress(Bitmap.CompressFormat.PNG, 90, bytes);

                    // The file in the cache directory is named after the current time in
                    // milliseconds, so each capture gets a separate file. The uri points at it for
                    // the preview.
                    File destination = new File(getActivity().getCacheDir(), System.currentTimeMillis() + ".png");
                    final Uri uri = Uri.fromFile(destination);
                    try {
                        destination.createNewFile();
                        FileOutputStream fo = new FileOutputStream(destination);
                        fo.write(bytes.toByteArray());
                        fo.close();

                        // Wraps the saved image file as a multipart/form-data TypedFile.
                        typedFile = new TypedFile("multipart/form-data", destination);

                        DisplayMetrics displayMetrics = new DisplayMetrics();
                        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                        Log.e("DENSITY", "" + displayMetrics.widthPixels + " , " + displayMetrics.heightPixels);
                        // These sizes are only logged. For example, a 1080 by 1920 screen logs 810
                        // , 1440 as its three-quarter size.
                        Log.e("DENSITY", "" + (displayMetrics.widthPixels * 3) / 4 + " , " + (displayMetrics.heightPixels * 3) / 4);

                        final long length = destination.length();
                        final long lengthInMb = length / 1024 / 1024;
                        // The saved PNG is read back from disk, so the Base64 content is exactly
                        // the bytes that were written.
                        byte[] fileBytes = new byte[(int) length];

                        try {
                            BufferedInputStream bufferedInputStream = new BufferedInputStream(new FileInputStream(destination));

                            bufferedInputStream.read(fileBytes, 0, fileBytes.length);
                            bufferedInputStream.close();

                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                        String encoded = Base64.encodeToString(fileBytes, Base64.DEFAULT);

                        // The extension is fixed at ".png" because the bitmap was always
                        // compressed as PNG above.
                        uploadfileRequest.setFileExtn(".png");
                        uploadfileRequest.setPatientID(patinetid);
                        uploadfileRequest.setImageStr(encoded);

                        // Applies the same whole-megabyte rule as the other branches. The cache
                        // file is kept, and the preview loads from it.
                        if (lengthInMb < 5) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    context.hideLoader();
                                    Picasso.with(getActivity()).load(uri).resize(150, 150).into(ivUploPic);
                                    fabtoolbar.hide();
                                    llAttachementPreview.setVisibility(View.VISIBLE);
                                    llAttachementPreview.startAnimation(slide_up);
                                }
                            });
                        } else {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    context.hideLoader();

                                    context.ShowAlertDialog("Alert!", "File size should not exceed 5MB.", R.drawable.alert);
                                }
                            });
                        }


                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }).start();
        }


    }

    /**
     * Resolves a picked URI to a filesystem path, or returns null. Media documents are first
     * redirected to their MediaStore table with an _id filter. The resulting content URI is then
     * queried for its DATA column, and a file URI is returned as its own path.
     */
    @SuppressLint("NewApi")
    private String getPath(Uri uri) {
        final int SDK_INT = Build.VERSION.SDK_INT;

        String selection = null;
        String[] selectionArgs = null;
        // Media documents are looked up by id in the matching MediaStore table
        if (isMediaDocument(uri)) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // A document id such as "image:42" splits into the type "image", which chooses the
            // table, and the row id "42", which becomes the _id argument. For any other type the
            // document URI itself is queried, still filtered by _id.
            final String[] split = docId.split(":");
            final String type = split[0];

            if ("image".equals(type)) {
                uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(type)) {
                uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(type)) {
                uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            }

            selection = "_id=?";
            selectionArgs = new String[]{
                    split[1]
            };
        }
        // For content URIs the first row's DATA column is returned. A null cursor, a missing
        // column or any other exception is swallowed, and the method falls through to return null.
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = getActivity().getContentResolver()
                        .query(uri, projection, selection, selectionArgs, null);
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        // Reached for any other scheme, for a query that returned no row and after a swallowed
        // exception.
        return null;
    }

    /**
     * Documents from the system media provider are recognised by the provider's authority string
     * alone.
     */
    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }


    /**
     * Overrides the base hook with an empty body; this fragment attaches its listeners in
     * onCreateView instead.
     */
    @Override
    public void setupListeners() {

    }

}
