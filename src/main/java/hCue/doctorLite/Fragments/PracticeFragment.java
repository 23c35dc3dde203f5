/*
 * Lists the doctor's practices, one row per address in the host MyProfile2 activity's login
 * response, and hands add and edit actions to the host's practice editing container. The adapter
 * keeps no list of its own: every call reads doctorLoginResponse from the host, so the row count
 * and rows follow the host's current data. The add button switches the host into a new-clinic
 * flow. Touching a row's edit area loads that address, its fee, minutes per case and phones
 * through PracticeInterface, and seeds a fresh DoctorAddressUpdateReq. Rows also show today's
 * consultation hours and up to three clinic photos.
 */
package hCue.doctorLite.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.AddressCommunication;
import hCue.doctorLite.DOA.ClinicDocuments;
import hCue.doctorLite.DOA.ClinicImages;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.DoctorConsultation;
import hCue.doctorLite.DOA.DoctorDetails;
import hCue.doctorLite.DOA.DoctorPhone;
import hCue.doctorLite.Model.DoctorAddressUpdateReq;
import hCue.doctorLite.MyProfile2;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.CustomSimpleImageLoadingListener;
import hCue.doctorLite.Utils.CustomTimePickerDialog;
import hCue.doctorLite.Utils.PracticeInterface;

import java.util.ArrayList;

public class PracticeFragment extends BaseFragment{
    private MyProfile2 myProfile2;

    /**
     * The host is kept in an instance field set here. onCreateView reads it and falls back to the
     * attached activity when the fragment was recreated without getInstance.
     */
    public static PracticeFragment getInstance(MyProfile2 myProfile2){
        PracticeFragment fragment = new PracticeFragment();
        fragment.myProfile2 = myProfile2;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Covers the fragment being recreated without getInstance; the cast requires the attached
        // activity to be a MyProfile2.
        if (myProfile2 == null) {
            myProfile2 = (MyProfile2) getActivity();
        }
        View view = inflater.inflate(R.layout.fragment_practice, container, false);
        ListView listView=(ListView)view.findViewById(R.id.lv_day_calendar);
        ImageView addPracticeButton=(ImageView)view.findViewById(R.id.ivAddPractice);
        // The adapter gets the host's PracticeInterface for the edit path, but reads its list data
        // from myProfile2 directly.
        PracticeAdapter practiceAdapter= new PracticeAdapter(getActivity(),myProfile2.practiceInterface);
        listView.setAdapter(practiceAdapter);

        addPracticeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For a new practice, the title and save label mark the first of three steps, and
                // isnewclinic tells the host to create rather than update. The currency choice is
                // cleared so an earlier practice's currency does not carry over. The floating menu
                // is hidden here, while the row edit path shows it.
                myProfile2.tv_title.setText("STEP 1 OF 3");
                myProfile2.tvSave.setText("NEXT");
                myProfile2.isnewclinic = true;
                myProfile2.tvCurrency.setTag(null);
                myProfile2.tvCurrency.setText("Select currency");
                myProfile2.resetAllPracticeContainer();
                myProfile2.createAddressUpdateRequest();
                myProfile2.showPracticeContainer();
                myProfile2.floatingActionsMenu.setVisibility(View.GONE);
            }
        });

        return view;
    }


    @Override
    public void setupListeners() {

    }

    /**
     * Adapter over the host's address list. Each row shows the clinic name with its active state,
     * phone, locality, fee, today's hours and thumbnails, and carries an edit handler.
     */
    public class PracticeAdapter extends BaseAdapter {
        public Context context;
        public PracticeInterface practiceInterface;

        public PracticeAdapter(Context con, PracticeInterface practiceInterface) {
            context = con;
            this.practiceInterface = practiceInterface;
        }

        @Override
        public int getCount() {

            // A null or empty address list gives zero rows, so the list shows nothing instead of
            // reading a missing list.
            if (myProfile2.doctorLoginResponse.getArrdoctorAddress() != null && !myProfile2.doctorLoginResponse.getArrdoctorAddress().isEmpty()) {
                return myProfile2.doctorLoginResponse.getArrdoctorAddress().size();
            }else{
                return 0;
            }
        }

        @Override
        public Object getItem(int pos) {
            return myProfile2.doctorLoginResponse.getArrdoctorAddress().get(pos);
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        @Override
        public View getView(final int pos, View view, ViewGroup viewGroup) {
            // A fresh row is inflated on each call, so no state from another position is reused.
            view = LayoutInflater.from(context).inflate(R.layout.myprofile_practice_cell, viewGroup, false);
            // Each element of the address list is cast to DoctorAddress.
            final DoctorAddress doctorAddress = ((DoctorAddress) myProfile2.doctorLoginResponse.getArrdoctorAddress().get(pos));

            LinearLayout practiceListCell=(LinearLayout)view.findViewById(R.id.llPracticeListCell);
            LinearLayout clinicThumbnails=(LinearLayout)view.findViewById(R.id.llClinicThumbnails);
            TextView hospitalName=(TextView)view.findViewById(R.id.tv_hospital_name);
            TextView doctorLocation=(TextView)view.findViewById(R.id.tv_doctor_location);
            TextView doctorPhone=(TextView)view.findViewById(R.id.tv_doctor_phone);
            TextView availableTimes=(TextView)view.findViewById(R.id.tv_available_times);
            TextView hospitalTime=(TextView)view.findViewById(R.id.tvHospitalTime);
            TextView tv_fee = (TextView)view.findViewById(R.id.tv_fee);

            ImageView profileIcon=(ImageView)view.findViewById(R.id.iv_profile_icon);
            ImageView doctorPractice1=(ImageView)view.findViewById(R.id.ivMenuOne);
            ImageView doctorPractice2=(ImageView)view.findViewById(R.id.ivMenuTwo);
            ImageView doctorPractice3=(ImageView)view.findViewById(R.id.ivMenuThree);
            final TextView picsCount=(TextView)view.findViewById(R.id.tvMenuPicsCount);
            final ProgressBar pBarMenuOne=(ProgressBar)view.findViewById(R.id.pBarMenuOne);
            final ProgressBar pBarMenuTwo=(ProgressBar)view.findViewById(R.id.pBarMenuTwo);
            final ProgressBar pBarMenuThree=(ProgressBar)view.findViewById(R.id.pBarMenuThree);
            myProfile2.setLayoutParams(doctorPractice1, R.drawable.pics_samp);
            myProfile2.setLayoutParams(doctorPractice2, R.drawable.pics_samp);
            myProfile2.setLayoutParams(doctorPractice3, R.drawable.pics_samp);
            LinearLayout llPracticeEdit=(LinearLayout)view.findViewById(R.id.llPracticeEdit);
            // Returning true consumes every touch event on the edit area, and the edit work runs
            // once per gesture, on ACTION_UP.
            llPracticeEdit.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        myProfile2.tvCurrency.setTag(null);
                        myProfile2.tvCurrency.setText("Select currency");
                        myProfile2.tvSave.setText("SAVE");
                        // Editing an existing practice sets isnewclinic to false and the label to
                        // SAVE, the opposite of the add button's setup.
                        myProfile2.isnewclinic = false;
                        myProfile2.floatingActionsMenu.setVisibility(View.VISIBLE);
                        practiceInterface.resetAllPracticeContainer();
                        practiceInterface.setSelectedDoctorAddress(doctorAddress);
                        // Two separate tags on tv_fee carry row data. The plain tag holds minutes
                        // per case as a string, set further down from ExtDetails. The tag keyed by
                        // R.id.tv_fee holds today's DoctorConsultation. The fee passed on is
                        // whatever text the row displays.
                        practiceInterface.setDoctorFees(tv_fee.getText().toString());
                        practiceInterface.setDoctorMinPercase((String)tv_fee.getTag());
                        // TIME_PICKER_INTERVAL is static, so the value set here applies to every
                        // CustomTimePickerDialog afterwards. A minutes-per-case of "15" gives 15,
                        // while "0" gives 0 and is then replaced by 5 below.
                        if (practiceInterface.getMinperCase() != null) {
                            CustomTimePickerDialog.TIME_PICKER_INTERVAL = Integer.parseInt(practiceInterface.getMinperCase());
                        }
                        if (CustomTimePickerDialog.TIME_PICKER_INTERVAL == 0) {
                            CustomTimePickerDialog.TIME_PICKER_INTERVAL = 5;
                        }
                        practiceInterface.setDoctorPhones(myProfile2.doctorLoginResponse.getArrdoctorPhones());
                        practiceInterface.setDatatoPracticeContainer(doctorAddress);
                        practiceInterface.showPracticeContainer();
                        // A new request replaces any earlier one on the host. It targets the
                        // host's doctor_id, the first doctor's ID, this single address and the
                        // current doctor settings.
                        myProfile2.doctorAddressUpdateReq = new DoctorAddressUpdateReq();
                        myProfile2.doctorAddressUpdateReq.setUSRId(myProfile2.doctor_id);
                        DoctorDetails doctorDetails = new DoctorDetails();
                        doctorDetails.setDoctorID(((Doctor) myProfile2.doctorLoginResponse.getArrdoctors().get(0)).getDoctorID());
                        myProfile2.doctorAddressUpdateReq.setDoctorDetails(doctorDetails);
                        ArrayList<DoctorAddress> arrayList = new ArrayList<DoctorAddress>(1);
                        arrayList.add(doctorAddress);
                        myProfile2.doctorAddressUpdateReq.setArraydoctorAddress(arrayList);
                        myProfile2.doctorAddressUpdateReq.setDoctorSetting(myProfile2.doctorLoginResponse.getDoctorSettings());
                        ArrayList<DoctorConsultation> consultations = new ArrayList<DoctorConsultation>(1);
                        consultations.add((DoctorConsultation) tv_fee.getTag(R.id.tv_fee));
                    }
                    return true;
                }
            });

            // The suffix reflects the address's active flag, where "Y" in any case means active.
            if(doctorAddress.getActive().equalsIgnoreCase("Y")) {
                hospitalName.setText(doctorAddress.getClinicName() + " (Active)");
            }else{
                hospitalName.setText(doctorAddress.getClinicName() + " (Inactive)");
            }
            hospitalName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

            if(doctorAddress.getExtDetails()!=null && doctorAddress.getExtDetails().getAddressCommunications()!=null){
                // When several communication entries match, the last mobile or landline one
                // written is what shows. A landline entry combines getPhStateCD with the number.
                for(AddressCommunication addressCommunication:doctorAddress.getExtDetails().getAddressCommunications()){
                    if(addressCommunication.getPhType()=='M'){
                        doctorPhone.setText(addressCommunication.getPhNumber());
                    }else if(addressCommunication.getPhType()=='L'){
                        doctorPhone.setText(addressCommunication.getPhStateCD() + addressCommunication.getPhNumber());
                    }
                }
            }else{
                // Without extended details or communications, the first phone of the login
                // response is shown.
                doctorPhone.setText(""+((DoctorPhone) myProfile2.doctorLoginResponse.getArrdoctorPhones().get(0)).getPhNumber());
            }

            doctorLocation.setText(doctorAddress.getAddress2());

            StringBuilder report_details = new StringBuilder();
            StringBuilder report_details_view = new StringBuilder();
            // Only consultations for this address whose day code matches the host's TODAY_CD are
            // used. Each match overwrites the keyed fee tag, so the last one found is what the
            // edit path receives. Inactive slots still set the tag but add no hours.
            if(myProfile2.doctorLoginResponse.getArrdoctorConsultation()!=null){
                for(DoctorConsultation arrdoctorConsultation:myProfile2.doctorLoginResponse.getArrdoctorConsultation()){
                    if(doctorAddress.getAddressID()==arrdoctorConsultation.getAddressID() && arrdoctorConsultation.getDayCD().equalsIgnoreCase(myProfile2.TODAY_CD)){
                        tv_fee.setTag(R.id.tv_fee,arrdoctorConsultation);
                        if(arrdoctorConsultation.getActive().equalsIgnoreCase("Y")) {
                            // Each active slot appends "start-end,\n" to the hours text.
                            report_details_view.append(arrdoctorConsultation.getStartTime() + "-" + arrdoctorConsultation.getEndTime() + ",\n");
                            report_details.append(arrdoctorConsultation.getStartTime() + "-" + arrdoctorConsultation.getEndTime() + ",\n");
                        }
                    }
                }
            }

            if(doctorAddress.getExtDetails()!=null) {
                // A fee of 0 leaves the layout's default fee text in place.
                if(doctorAddress.getExtDetails().getFees()!=0){
                    tv_fee.setText(""+doctorAddress.getExtDetails().getFees());
                }
                // Minutes per case is stored as text for the edit path, which parses it as an
                // integer.
                tv_fee.setTag(""+doctorAddress.getExtDetails().getMinPerCase());
            }

            if(!report_details.toString().isEmpty()) {
                // The trailing ",\n" of the last slot is cut at the last comma, so
                // "09:00-13:00,\n17:00-20:00,\n" becomes "09:00-13:00,\n17:00-20:00".
                int position = report_details.toString().lastIndexOf(",");
                hospitalTime.setText(myProfile2.TODAY_CD+":");
                availableTimes.setText(report_details.toString().substring(0, position));
            } else {
                // The day label in hospitalTime is set only when there are hours.
                availableTimes.setText("Today not available");
            }

            // The light typeface is applied to the whole cell first and hospitalName is then set
            // back to medium, so this order keeps the name in medium.
            BaseActivity.setSpecificTypeFace(practiceListCell, ApplicationConstants.WALSHEIM_LIGHT);
            BaseActivity.setSpecificTypeFaceForView(hospitalName, ApplicationConstants.WALSHEIM_MEDIUM);

            if(doctorAddress.getExtDetails()!=null && doctorAddress.getExtDetails().getClinicImages()!=null){
                ClinicImages clinicImages = doctorAddress.getExtDetails().getClinicImages();
                if(clinicImages.getArrayClinivdocuments()!=null && !clinicImages.getArrayClinivdocuments().isEmpty()){
                    // The first three non-logo images fill the thumbnails; the rest are shown as a count
                    int imageCount=0;
                    for(ClinicDocuments clinicDocuments:clinicImages.getArrayClinivdocuments()){
                        String docType = clinicDocuments.getFileName();
                        // Documents with a null, empty or "Logo" file name go to the else branch.
                        // With five photo documents, the thumbnails get the first three and
                        // picsCount reads "+2".
                        if(docType!=null && !docType.equalsIgnoreCase("Logo") && !docType.equalsIgnoreCase("")){
                            imageCount++;
                            if(imageCount==1){
                                doctorPractice1.setVisibility(View.VISIBLE);
                                myProfile2.bubbleimageLoader.displayImage(clinicDocuments.getFileURL(),doctorPractice1,myProfile2.getBubbleDIO(),new CustomSimpleImageLoadingListener(pBarMenuOne));
                            } else if(imageCount==2){
                                doctorPractice2.setVisibility(View.VISIBLE);
                                myProfile2.bubbleimageLoader.displayImage(clinicDocuments.getFileURL(),doctorPractice2,myProfile2.getBubbleDIO(),new CustomSimpleImageLoadingListener(pBarMenuTwo));
                            } else if(imageCount==3){
                                doctorPractice3.setVisibility(View.VISIBLE);
                                myProfile2.bubbleimageLoader.displayImage(clinicDocuments.getFileURL(),doctorPractice3,myProfile2.getBubbleDIO(),new CustomSimpleImageLoadingListener(pBarMenuThree));
                            }

                            // picsCount is re-evaluated on each photo, so its final state follows
                            // the total: hidden for three or fewer, "+n" above three.
                            if (imageCount > 3) {
                                picsCount.setVisibility(View.VISIBLE);
                                picsCount.setText("+" + String.valueOf(imageCount-3));
                            } else {
                                picsCount.setVisibility(View.GONE);
                            }
                        }else{
                            // Each logo-type document loads into the profile icon at 100 by 100
                            // pixels with a hospital placeholder. If there are several, the last
                            // request for that view is the one shown.
                            Picasso.with(myProfile2)
                                    .load(clinicDocuments.getFileURL())
                                    .placeholder(R.drawable.hospital_icon_pro)   // optional
                                    .resize(100, 100)                        // optional
                                    .into(profileIcon);
                        }
                    }
                }else{
                    // Thumbnails are hidden only for a null or empty document list; a missing
                    // ExtDetails or ClinicImages leaves them as laid out.
                    clinicThumbnails.setVisibility(View.GONE);
                }
            }
            return view;
        }

    }
}
