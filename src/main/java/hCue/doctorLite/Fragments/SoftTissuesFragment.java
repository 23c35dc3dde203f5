/*
 * Shows a three-group checklist of soft-tissue findings (TMJ, Mucosa, Others) and copies each
 * ticked item into one of three selection lists, each shown in its own card. The list adapters
 * call back through SoftTissuesInterface. addOrRemoveItem adds, toggles or removes SubCondition
 * entries, the update methods adopt edited lists, and deleteSelItem clears the matching flags in
 * the chart model. saveData packs the non-empty lists into DentalCasePrescription objects for the
 * host activity, and getData reads them back and rebuilds the lists. The host activity is cast to
 * Navigateinterface, DentalSummaryReq and Consultation, so it must be all three.
 */
package hCue.doctorLite.Fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import hCue.doctorLite.Adapters.MucosaSelListAdapter;
import hCue.doctorLite.Adapters.OthersSelListAdapter;
import hCue.doctorLite.Adapters.SoftTissuesAdapter;
import hCue.doctorLite.Adapters.TMJSelListAdapter;
import hCue.doctorLite.Consultation;
import hCue.doctorLite.DOA.CaseHistory;
import hCue.doctorLite.DOA.ChildViewDental;
import hCue.doctorLite.DOA.DentalCasePrescription;
import hCue.doctorLite.DOA.GroupViewDental;
import hCue.doctorLite.DOA.PatientCaseConditions;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.DOA.SubCondition;
import hCue.doctorLite.DOA.SubConditionTreatment;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.Navigateinterface;
import hCue.doctorLite.Utils.Utils;
import hCue.doctorLite.listener.DentalSummaryReq;
import hCue.doctorLite.listener.SoftTissuesInterface;

import java.util.ArrayList;

/**
 * Fragment for one page of the dental consultation flow. It is its own SoftTissuesInterface, so
 * the adapters it creates report selection changes straight back to it.
 */
public class SoftTissuesFragment extends BaseFragment implements SoftTissuesInterface{

    private ExpandableListView lvExp;
    private SoftTissuesAdapter dentalChartAdapter;
    /**
     * Chart model for the expandable list. prepareListData builds it, addOrRemoveItem replaces it
     * with the adapter's data, and deleteSelItem walks it to clear flags.
     */
    private ArrayList<GroupViewDental> groupViewDental;
    private TextView tvBack,tvNext,tvPatientName,tvJumptosummary;
    /**
     * One selection list per group: TMJ, Mucosa and Others. onCreateView starts them empty, and
     * getData and the update callbacks can replace them. saveData reads them.
     */
    private ArrayList<SubCondition> mTMJSelItems,mMucosaSelItems,mOthersSelItems;
    private ListView lvTMJSelection,lvMucosaSelection,lvOthersSelection;
    /**
     * Host activity reference that keeps the soft-tissues prescription list while the user moves
     * between pages.
     */
    private DentalSummaryReq dentalSummaryReq;
    /**
     * Rebuilt from scratch by both saveData and getData, so values from an earlier call never
     * carry over.
     */
    private ArrayList<DentalCasePrescription> dentalCasePrescriptions=new ArrayList<>();
    private Navigateinterface navigateinterface;
    private PatientInfo patientInfo;
    private ImageView ivEditProfile;
    private CardView cvMucosaSelection,cvOthersSelection,cvTMJSelection;
    private CaseHistory caseHistory;


    /**
     * Creates the fragment through arguments rather than a constructor. onCreate reads the two
     * entries back, so the keys here and there must match exactly.
     */
    public static SoftTissuesFragment getInstance(PatientInfo patientInfo, CaseHistory caseHistory, Boolean diagnosisProvDentalchart) {



        SoftTissuesFragment softTissuesFragment =   new SoftTissuesFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable("PATIENTINFO",patientInfo);
        bundle.putSerializable("CaseHistory",caseHistory);

        softTissuesFragment.setArguments(bundle);

        return softTissuesFragment;

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained fragment keeps its fields, including the selection lists, when the activity
        // is recreated, and onCreate does not run again for it.
        setRetainInstance(true);
        // Relies on getInstance having set the arguments; a fragment created any other way has
        // none, and this line fails.
        patientInfo= (PatientInfo) getArguments().getSerializable("PATIENTINFO");
        caseHistory= (CaseHistory) getArguments().getSerializable("CaseHistory");

    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.soft_tissues_fragmet, container, false);
        lvExp = (ExpandableListView) view.findViewById(R.id.lvExp);
        tvBack = (TextView) view.findViewById(R.id.tvBack);
        tvNext = (TextView) view.findViewById(R.id.tvNext);
        tvJumptosummary = (TextView) view.findViewById(R.id.tvJumptosummary);
        lvTMJSelection= (ListView) view.findViewById(R.id.lvTMJSelection);
        lvMucosaSelection= (ListView) view.findViewById(R.id.lvMucosaSelection);
        lvOthersSelection= (ListView) view.findViewById(R.id.lvOthersSelection);
        cvOthersSelection= (CardView) view.findViewById(R.id.cvOthersSelection);
        cvMucosaSelection= (CardView) view.findViewById(R.id.cvMucosaSelection);
        cvTMJSelection= (CardView) view.findViewById(R.id.cvTMJSelection);
        tvPatientName= (TextView) view.findViewById(R.id.tvPatientName);
        ivEditProfile= (ImageView) view.findViewById(R.id.ivEditProfile);
        // Throws ClassCastException unless the host activity implements Navigateinterface.
        navigateinterface = (Navigateinterface) getActivity();
        // Every new view starts with empty selections; getData can later swap in the lists stored
        // in the host.
        mTMJSelItems=new ArrayList<>();
        mMucosaSelItems=new ArrayList<>();
        mOthersSelItems=new ArrayList<>();


        // patientInfo comes from the arguments and must not be null here.
        tvPatientName.setText(patientInfo.getFullName());

        // The host must also implement DentalSummaryReq, which saveData and getData use to store
        // and fetch this page's data.
        dentalSummaryReq= (DentalSummaryReq) getActivity();

        // Must run before the adapter is built, because the adapter is given groupViewDental.
        prepareListData();

        // Passing this fragment as the callback routes the adapter's tick events into
        // addOrRemoveItem and deleteSelItem.
        dentalChartAdapter = new SoftTissuesAdapter(getActivity(), groupViewDental, this);
        lvExp.setAdapter(dentalChartAdapter);
        // Opens the TMJ group, index 0, when the page first appears.
        lvExp.expandGroup(0);




        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host treats these numbers as page positions: Back asks for 3, Next for 5 and
                // the summary link for 10.
                navigateinterface.movetoselectedpostion(3);
            }
        });

        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                navigateinterface.movetoselectedpostion(5);

            }
        });

        tvJumptosummary.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateinterface.movetoselectedpostion(10);
            }
        });


        // Adjusts the list height through Utils on each group click. Returning false lets the
        // ExpandableListView still do its own expand or collapse.
        lvExp.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                Utils.setExpListViewHeight(parent,
                        groupPosition);
                return false;
            }
        });

        ivEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the activity's profile panel and fills it for editing. The cast means the
                // host must be a Consultation, and the title is set through the static context on
                // BaseFragment.
                getActivity().findViewById(R.id.llPatientProfile).setVisibility(View.VISIBLE);
                ((Consultation) getActivity()).setDatatoEditProfile();
                BaseFragment.context.tv_title.setText("UPDATE PATIENT");
            }
        });



        return view;

    }

    /**
     * Builds the fixed chart. The order of the three adds sets the group indexes 0, 1 and 2 that
     * addOrRemoveItem receives as isRight. getData maps them to condition IDs 1, 2 and 3.
     */
    private void prepareListData() {


        groupViewDental = new ArrayList<GroupViewDental>();

        ArrayList<ChildViewDental> chArray0 = new ArrayList<ChildViewDental>();

        // TMJ children carry two different numbers each (0/1, 2/3, 4/5, 6/7), while the Mucosa and
        // Others children repeat one number in both places.
        chArray0.add(new ChildViewDental(0, 1, "Joint tenderness",false,false));
        chArray0.add(new ChildViewDental(2, 3, "Muscle tenderness",false,false));
        chArray0.add(new ChildViewDental(4, 5, "Restricted / Deviation of moments",false,false));
        chArray0.add(new ChildViewDental(6, 7, "Clicking",false,false));

        ArrayList<ChildViewDental> chArray1 = new ArrayList<ChildViewDental>();

        chArray1.add(new ChildViewDental(0, 0, "Hard Palate",false,false));
        chArray1.add(new ChildViewDental(1, 1, "Soft Palate",false,false));
        chArray1.add(new ChildViewDental(2, 2, "Pharynx",false,false));
        chArray1.add(new ChildViewDental(3, 3, "Tongue",false,false));
        chArray1.add(new ChildViewDental(4, 4, "Floor of mouth",false,false));
        chArray1.add(new ChildViewDental(5, 5, "Attached Gingiva",false,false));

        ArrayList<ChildViewDental> chArray2 = new ArrayList<ChildViewDental>();

        chArray2.add(new ChildViewDental(0, 0, "Lymphadenopathy",false,false));
        chArray2.add(new ChildViewDental(1, 1, "Facial Asymmetry",false,false));




        // The group titles are display text only; the code picks groups by index, not by title.
        groupViewDental.add(new GroupViewDental("Soft Tissues & TMJ", chArray0));

        groupViewDental.add(new GroupViewDental("Mucosa", chArray1));

        groupViewDental.add(new GroupViewDental("Others", chArray2));
    }

    /**
     * Wraps each non-empty selection list in its own prescription with a single condition and
     * sends the result to the host. For example, two TMJ items, no Mucosa items and one Others
     * item give two prescriptions, with condition IDs 1 and 3. Empty lists leave no entry at all.
     */
    public void saveData(){

        // A fresh list on every save keeps repeated saves from adding duplicate prescriptions.
        dentalCasePrescriptions=new ArrayList<>();

        if(mTMJSelItems!=null && mTMJSelItems.size()!=0){
            ArrayList<PatientCaseConditions> listCondition=new ArrayList<>();
            // Condition ID 1 marks TMJ. getData matches on this ID, not on the text.
            listCondition.add(new PatientCaseConditions(1,"TMJ & Evaluations",mTMJSelItems));
            // All three prescriptions are built with the same first argument, 1; only the
            // condition ID tells them apart.
            DentalCasePrescription dentalCasePrescription=new DentalCasePrescription(1,listCondition);
            dentalCasePrescriptions.add(dentalCasePrescription);
        }

        if(mMucosaSelItems!=null && mMucosaSelItems.size()!=0){
            ArrayList<PatientCaseConditions> listCondition=new ArrayList<>();
            listCondition.add(new PatientCaseConditions(2,"Mucosa",mMucosaSelItems));
            DentalCasePrescription dentalCasePrescription=new DentalCasePrescription(1,listCondition);
            dentalCasePrescriptions.add(dentalCasePrescription);
        }

        if(mOthersSelItems!=null && mOthersSelItems.size()!=0){
            ArrayList<PatientCaseConditions> listCondition=new ArrayList<>();
            listCondition.add(new PatientCaseConditions(3,"Others",mOthersSelItems));
            DentalCasePrescription dentalCasePrescription=new DentalCasePrescription(1,listCondition);
            dentalCasePrescriptions.add(dentalCasePrescription);
        }


        // Without a host reference nothing is stored, and the built list stays only in this
        // fragment.
        if(dentalSummaryReq!=null) {

            dentalSummaryReq.setSoftTissuesList(dentalCasePrescriptions);
        }

    }

    /**
     * Adapter callback for a tick or untick. isRight picks the group (0 TMJ, 1 Mucosa, 2 Others),
     * and for Mucosa isLeft is the child index within that group. Each branch changes its list,
     * puts a new adapter on the list view, recomputes its height, and hides the card when the list
     * is empty.
     */
    @Override
    public void addOrRemoveItem(String title, int id, String desc, String sctId, ArrayList<GroupViewDental> yourData, int isRight, int isLeft, boolean isAdd) {

        ArrayList<SubConditionTreatment> subConditionTreatments= new ArrayList<>();
        // Adopts the adapter's data so this fragment and the adapter share one chart model.
        groupViewDental=yourData;

        if(isAdd){
            if(isRight==0){
                // TMJ and Others items are appended with no duplicate check, so each add event
                // adds one entry.
                mTMJSelItems.add(new SubCondition(title,false,id,"",desc,sctId,subConditionTreatments));
                lvTMJSelection.setAdapter(new TMJSelListAdapter(getActivity(), this, mTMJSelItems));
                Utils.setListViewHeightBasedOnChildren(lvTMJSelection);
                if(mTMJSelItems.size()==0){
                    cvTMJSelection.setVisibility(View.GONE);
                }else {
                    cvTMJSelection.setVisibility(View.VISIBLE);
                }
            }
            if(isRight==1){
                // An already selected mucosa item toggles between Normal and Abnormal
                boolean contains=false;

                // Looks for a Mucosa entry with the same name, ignoring case. Example: "Tongue"
                // stored as Normal becomes Abnormal, its description becomes "Tongue - Abnormal",
                // and the child's right flag is cleared and its left flag set. Any direction other
                // than Normal flips to Normal.
                for (int i = 0; i <mMucosaSelItems.size() ; i++) {
                    if(mMucosaSelItems.get(i).getSubConditionName().equalsIgnoreCase(title)){
                        contains=true;
                        if(mMucosaSelItems.get(i).getDrctn().equalsIgnoreCase("Normal")){
                            // isRight is the group index and isLeft the child index, so both must
                            // be in range for the chart.
                            groupViewDental.get(isRight).getChildViewDental().get(isLeft).setRight(false);
                            groupViewDental.get(isRight).getChildViewDental().get(isLeft).setLeft(true);
                            mMucosaSelItems.get(i).setDrctn("Abnormal");
                            mMucosaSelItems.get(i).setSubConditionDesc(mMucosaSelItems.get(i).getSubConditionName()+" - "+"Abnormal");
                        }
                        else{
                            groupViewDental.get(isRight).getChildViewDental().get(isLeft).setLeft(false);
                            groupViewDental.get(isRight).getChildViewDental().get(isLeft).setRight(true);
                            mMucosaSelItems.get(i).setDrctn("Normal");
                            mMucosaSelItems.get(i).setSubConditionDesc(mMucosaSelItems.get(i).getSubConditionName()+" - "+"Normal");
                        }

                    }

                }

                // The first event for a Mucosa item adds it; later events only switch its
                // direction.
                if(!contains){
                    mMucosaSelItems.add(new SubCondition(title,false,id,"",desc,sctId,subConditionTreatments));

                }

                lvMucosaSelection.setAdapter(new MucosaSelListAdapter(getActivity(), this, mMucosaSelItems));
                Utils.setListViewHeightBasedOnChildren(lvMucosaSelection);
                if (mMucosaSelItems.size() == 0) {
                    cvMucosaSelection.setVisibility(View.GONE);
                } else {
                    cvMucosaSelection.setVisibility(View.VISIBLE);
                }


                // Collapsing and re-expanding an open group redraws its rows, so the changed left
                // and right flags show at once.
                if (lvExp.isGroupExpanded(isRight)) {
                    lvExp.collapseGroup(isRight);
                    lvExp.expandGroup(isRight);
                }
            }
            if(isRight==2){
                mOthersSelItems.add(new SubCondition(title,false,id,"",desc,sctId,subConditionTreatments));
                lvOthersSelection.setAdapter(new OthersSelListAdapter(getActivity(), this, mOthersSelItems));
                Utils.setListViewHeightBasedOnChildren(lvOthersSelection);
                if(mOthersSelItems.size()==0){
                    cvOthersSelection.setVisibility(View.GONE);
                }else {
                    cvOthersSelection.setVisibility(View.VISIBLE);
                }
            }

        }
        else{

            if(isRight==0) {

                // On removal an entry is matched by its description, ignoring case, not by its
                // name.
                for (int i = 0; i <mTMJSelItems.size() ; i++) {
                    if(mTMJSelItems.get(i).getSubConditionDesc().equalsIgnoreCase(desc)){
                        mTMJSelItems.remove(i);
                    }

                }
                lvTMJSelection.setAdapter(new TMJSelListAdapter(getActivity(), this, mTMJSelItems));
                Utils.setListViewHeightBasedOnChildren(lvTMJSelection);
                if (mTMJSelItems.size() == 0) {
                    cvTMJSelection.setVisibility(View.GONE);
                } else {
                    cvTMJSelection.setVisibility(View.VISIBLE);
                }

            }
            if(isRight==1){
                // Same removal rule as TMJ, using the description text, which the Mucosa toggle
                // rewrites with a " - Normal" or " - Abnormal" suffix.
                for (int i = 0; i <mMucosaSelItems.size() ; i++) {
                    if(mMucosaSelItems.get(i).getSubConditionDesc().equalsIgnoreCase(desc)){
                        mMucosaSelItems.remove(i);
                    }

                }
                lvMucosaSelection.setAdapter(new MucosaSelListAdapter(getActivity(), this, mMucosaSelItems));
                Utils.setListViewHeightBasedOnChildren(lvMucosaSelection);
                if (mMucosaSelItems.size() == 0) {
                    cvMucosaSelection.setVisibility(View.GONE);
                } else {
                    cvMucosaSelection.setVisibility(View.VISIBLE);
                }

            }
            if(isRight==2){
                // Others entries are removed by description match in the same way.
                for (int i = 0; i <mOthersSelItems.size() ; i++) {
                    if(mOthersSelItems.get(i).getSubConditionDesc().equalsIgnoreCase(desc)){
                        mOthersSelItems.remove(i);
                    }

                }
                lvOthersSelection.setAdapter(new OthersSelListAdapter(getActivity(), this, mOthersSelItems));
                Utils.setListViewHeightBasedOnChildren(lvOthersSelection);
                if(mOthersSelItems.size()==0){
                    cvOthersSelection.setVisibility(View.GONE);
                }else {
                    cvOthersSelection.setVisibility(View.VISIBLE);
                }
            }
        }

    }


    @Override
    public void updateTMJSelList(ArrayList<SubCondition> mTMJSelItems, boolean isRezize) {

        this.mTMJSelItems=mTMJSelItems;
        if(this.mTMJSelItems.size()==0){
            cvTMJSelection.setVisibility(View.GONE);
        }else {
            cvTMJSelection.setVisibility(View.VISIBLE);
        }
        if(isRezize) {
            Utils.setListViewHeightBasedOnChildren(lvTMJSelection);
        }

    }

    @Override
    public void updateMucosaSelList(ArrayList<SubCondition> mMucosaSelItems, boolean isRezize) {

        this.mMucosaSelItems=mMucosaSelItems;
        if(this.mMucosaSelItems.size()==0){
            cvMucosaSelection.setVisibility(View.GONE);
        }else {
            cvMucosaSelection.setVisibility(View.VISIBLE);
        }
        if(isRezize) {
            Utils.setListViewHeightBasedOnChildren(lvMucosaSelection);
        }
    }

    @Override
    public void updateOthersSelList(ArrayList<SubCondition> mOthersSelItems, boolean isRezize) {
        this.mOthersSelItems=mOthersSelItems;
        if(this.mOthersSelItems.size()==0){
            cvOthersSelection.setVisibility(View.GONE);
        }else {
            cvOthersSelection.setVisibility(View.VISIBLE);
        }
        if(isRezize) {
            Utils.setListViewHeightBasedOnChildren(lvOthersSelection);
        }

    }

    @Override
    public void deleteSelItem(SubCondition mSubCondition, int isRight) {

        for (int i = 0; i < groupViewDental.size(); i++) {

            for (int j = 0; j < groupViewDental.get(i).getChildViewDental().size(); j++) {

                ChildViewDental mChildViewDental = groupViewDental.get(i).getChildViewDental().get(j);
                if (mChildViewDental.getName().equalsIgnoreCase(mSubCondition.getSubConditionName()) ) {

                    if(mSubCondition.getDrctn().equalsIgnoreCase("Left") || mSubCondition.getDrctn().equalsIgnoreCase("Abnormal") || mSubCondition.getDrctn().isEmpty()  )
                        mChildViewDental.setLeft(false);

                    if(mSubCondition.getDrctn().equalsIgnoreCase("Right") || mSubCondition.getDrctn().equalsIgnoreCase("Normal"))
                        mChildViewDental.setRight(false);
                }

            }

        }

        // Redraws the group at index isRight, but only if it is open; a closed group refreshes
        // when it is next expanded.
        if (lvExp.isGroupExpanded(isRight)) {
            lvExp.collapseGroup(isRight);
            lvExp.expandGroup(isRight);
        }





    }

    /**
     * Restores the selections from the host. The first condition of each prescription picks the
     * list by ID: 1 TMJ, 2 Mucosa, 3 Others. A prescription whose sub-conditions are empty leaves
     * the current list as it is.
     */
    public void getData(){

        dentalCasePrescriptions=new ArrayList<>();

        if(dentalSummaryReq!=null) {

            // The host may return null, which the check below handles by leaving every list
            // unchanged.
            dentalCasePrescriptions=dentalSummaryReq.getSoftTissuesList();
        }



        if(dentalCasePrescriptions!=null && dentalCasePrescriptions.size()!=0){

            for (int i = 0; i <dentalCasePrescriptions.size() ; i++) {
                DentalCasePrescription dentalCasePrescription = dentalCasePrescriptions.get(i);

                // Reads only the first condition, which matches saveData, since it builds each
                // prescription with exactly one.
                if(dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID()==1 && dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions().size()!=0) {

                    // The field now points at the stored list, so later edits change the list the
                    // host holds.
                    mTMJSelItems=dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions();
                    lvTMJSelection.setAdapter(new TMJSelListAdapter(getActivity(), this, mTMJSelItems));
                    Utils.setListViewHeightBasedOnChildren(lvTMJSelection);
                    if(mTMJSelItems.size()==0){
                        cvTMJSelection.setVisibility(View.GONE);
                    }else {
                        cvTMJSelection.setVisibility(View.VISIBLE);
                    }
                }
                if(dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID()==2 && dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions().size()!=0){

                    mMucosaSelItems=dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions();
                    lvMucosaSelection.setAdapter(new MucosaSelListAdapter(getActivity(), this, mMucosaSelItems));
                    Utils.setListViewHeightBasedOnChildren(lvMucosaSelection);
                    if(mMucosaSelItems.size()==0){
                        cvMucosaSelection.setVisibility(View.GONE);
                    }else {
                        cvMucosaSelection.setVisibility(View.VISIBLE);
                    }
                }
                if(dentalCasePrescription.getListPatientCaseCondition().get(0).getConditionID()==3 && dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions().size()!=0){

                    mOthersSelItems=dentalCasePrescription.getListPatientCaseCondition().get(0).getSubConditions();
                    lvOthersSelection.setAdapter(new OthersSelListAdapter(getActivity(), this, mOthersSelItems));
                    Utils.setListViewHeightBasedOnChildren(lvOthersSelection);
                    if(mOthersSelItems.size()==0){
                        cvOthersSelection.setVisibility(View.GONE);
                    }else {
                        cvOthersSelection.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Keeps the name header in step when the patient record is edited elsewhere.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
        super.patientInfoChanged(patientInfo);

        this.patientInfo=patientInfo;
        tvPatientName.setText(patientInfo.getFullName());

    }


    /**
     * Left empty because onCreateView wires every click listener itself.
     */
    @Override
    public void setupListeners() {

    }

}
