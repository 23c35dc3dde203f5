/*
 * Feeds a ListView with the day's appointment slots and lets staff toggle each patient's check-in
 * from the row. refreshAdapter flattens a WeekMonthAvailableAppointmentsResponse into vecSlotList,
 * saves clinic and doctor identifiers to Preference, and swaps between the list and the
 * empty-state layout. getView renders each slot and wires two tap paths: the check-in label calls
 * callUpdateStatusService, which posts the new status and patches the slot and label on success,
 * while a ripple tap on the row goes to every registered MyDataObserver. The two paths share the
 * isCheckinclicked flag so that a check-in tap is not also reported as a row tap.
 * callUpdateStatusService needs a numeric DoctorID in Preference, which refreshAdapter writes.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.library.RippleView;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.MyDataObserver;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class TodaysAppointmentAdapter extends BaseAdapter
{
    Handler handler = new Handler();
    /**
     * Rows currently shown; refreshAdapter clears or replaces it, and getView and the click
     * callbacks index it directly by position.
     */
    private ArrayList<SlotList> vecSlotList;
    /**
     * Listeners told about row ripple taps; duplicates are allowed, and each registered copy is
     * called.
     */
    ArrayList<MyDataObserver> myObserverList = new ArrayList<MyDataObserver>();
    private Context mContext;
    private ListView lvPastAppointments;
    private LinearLayout ll_noappointmentsfound;
    private TextView tvNotAvailable;
    /**
     * One flag for the whole adapter, not per row: it stays set for two seconds after any check-in
     * tap, and during that time ripple completions on every row are ignored.
     */
    private boolean isCheckinclicked= false;

    /**
     * Starts with an empty list, so getCount returns 0 until refreshAdapter runs. The ListView,
     * empty-state layout and its text are kept so refresh can toggle their visibility. context
     * must be a BaseActivity, since it is cast for loaders and image resources.
     */
    public TodaysAppointmentAdapter(Context context, ListView lvSchedulersList, LinearLayout ll_noschedulersfound, TextView tvNotAvailable)
    {
        myObserverList.clear();
        mContext = context;
        lvPastAppointments = lvSchedulersList;
        this.ll_noappointmentsfound = ll_noschedulersfound;
        this.tvNotAvailable = tvNotAvailable;
        vecSlotList = new ArrayList<SlotList>();
    }

    public void addObserver(MyDataObserver dataObserver)
    {
        myObserverList.add(dataObserver);
    }

    @Override
    public int getCount()
    {
        return (vecSlotList == null || vecSlotList.isEmpty()) ? 0 : vecSlotList.size();
    }

    @Override
    public Object getItem(int i)
    {
        return vecSlotList.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup)
    {
        // Child views are looked up only for newly inflated rows. Recycled rows reuse the holder
        // stored as the view's tag, so every field below is reset on each bind to keep a previous
        // patient's data from showing.
        final ViewHolder viewHolder;
        if (view == null)
        {
            view = LayoutInflater.from(mContext).inflate(R.layout.choose_patient_list_cell, viewGroup, false);
            viewHolder = new ViewHolder();
            viewHolder.tvPatientName = (TextView) view.findViewById(R.id.tvPatientName);
            viewHolder.tvToken = (TextView) view.findViewById(R.id.tvToken);
            viewHolder.tvIn = (TextView) view.findViewById(R.id.tvIn);
            viewHolder.tvPatientAge = (TextView) view.findViewById(R.id.tvPatientAge);
            viewHolder.tvDrawerOperation = (TextView) view.findViewById(R.id.tvDrawerOperation);
            viewHolder.tv_letter = (TextView) view.findViewById(R.id.tv_letter);
            viewHolder.rvClick = (RippleView) view.findViewById(R.id.rvClick);
            view.setTag(viewHolder);
        }
        else
        {
            viewHolder = (ViewHolder) view.getTag();
        }
        BaseActivity.setSpecificTypeFaceForView(view, ApplicationConstants.WALSHEIM_MEDIUM);
        viewHolder.tvPatientName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        viewHolder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        viewHolder.tvIn.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        if(vecSlotList.get(i).getPatientInfo().getAppointmentStatus().equalsIgnoreCase("I"))
        {
            viewHolder.tvIn.setBackgroundResource(R.drawable.orange_fullslot_bg);
            ((TextView)viewHolder.tvIn).setText("CHECKED IN");
            ((TextView)viewHolder.tvIn).setTextColor(Color.parseColor("#FFFFFF"));
            viewHolder.tvIn.setVisibility(View.VISIBLE);

        }
        else  if(vecSlotList.get(i).getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E"))
        {
            viewHolder.tvIn.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewHolder.tvIn.setBackgroundResource(R.drawable.orange_slot_bg);
            viewHolder.tvIn.setVisibility(View.VISIBLE);
            ((TextView)viewHolder.tvIn).setText("CHECK IN");
            ((TextView)viewHolder.tvIn).setTextColor(Color.parseColor("#f48604"));
        }

        // The title is prefixed with a dot and a space when present, so a title Mr and a full name
        // give "Mr. " followed by the name.
        if (vecSlotList.get(i).getPatientInfo().getTitle() != null && !vecSlotList.get(i).getPatientInfo().getTitle().isEmpty())
            viewHolder.tvPatientName.setText(vecSlotList.get(i).getPatientInfo().getTitle() + ". " + vecSlotList.get(i).getPatientInfo().getFullName());

        else
            viewHolder.tvPatientName.setText(vecSlotList.get(i).getPatientInfo().getFullName());

        // Needs a non-empty full name, since substring(0, 1) throws on an empty string.
        viewHolder.tv_letter.setText(vecSlotList.get(i).getPatientInfo().getFullName().substring(0, 1).toUpperCase());


        int imageOrder = 0;

        // When tvDrawerOperation has no tag, the letter background comes from the activity's
        // getImageResource for this position and is recorded on the row view under the tv_letter
        // key. Otherwise the drawable id held in that tag is used.
        if(viewHolder.tvDrawerOperation.getTag() == null)
        {
            imageOrder = ((BaseActivity) mContext).getImageResource(i);
            viewHolder.tv_letter.setBackgroundResource(imageOrder);
            view.setTag(R.id.tv_letter, imageOrder);
        }
        else
        {
            viewHolder.tv_letter.setBackgroundResource((int) viewHolder.tvDrawerOperation.getTag());
        }

        String year = vecSlotList.get(i).getPatientInfo().getCurrentAge().getYear() + "";
        String month = vecSlotList.get(i).getPatientInfo().getCurrentAge().getMonth()+ "";
        // Any sex other than M, in either case, is shown as F. With year 34, month 2 and sex m,
        // the label reads "34y 2m / M".
        String gender = (vecSlotList.get(i).getPatientInfo().getSex() + "").equalsIgnoreCase("M") ? "M" : "F";

        viewHolder.tvPatientAge.setText(year + "y " + month + "m" + " / " + gender);

        // A token of 0 marks a walk-in. Otherwise the number is shown in bold black, so 12 renders
        // as TOKEN: 12.
        if(vecSlotList.get(i).getTokenNumber()!=0)
        {
            viewHolder.tvToken.setText(Html.fromHtml("TOKEN: <b><font color=\"black\">"+vecSlotList.get(i).getTokenNumber() + "</font></b>"));
        }
        else
        {
            viewHolder.tvToken.setText("walk-in");
        }

        viewHolder.tvDrawerOperation.setText(Html.fromHtml("<b><font color=\"black\"> " + vecSlotList.get(i).getStartTime() + "</font></b>" +" Hrs"));

        viewHolder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        viewHolder.tvDrawerOperation.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        // Listeners are reassigned on every bind, so the captured position i always matches the
        // slot this recycled row now shows.
        viewHolder.tvIn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(final View view)
            {
                // suppresses the row's ripple callback for a short while after a check-in tap
                isCheckinclicked  = true;
                // Clears the flag after 2 * 1000 = 2000 ms through the tapped label's message
                // queue.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                            isCheckinclicked  = false;
                    }
                },2*1000);
                if(!vecSlotList.get(i).getPatientInfo().getAppointmentStatus().equalsIgnoreCase("I")) {
                    callUpdateStatusService("I", vecSlotList.get(i), view);
                }
                else {
                    callUpdateStatusService("B", vecSlotList.get(i), view);
                }
            }
        });

        // A final copy of the row view, for the ripple callback, which passes it with the position
        // to each observer.
        final View finalView = view;
        viewHolder.rvClick.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener()
        {
            @Override
            public void onComplete(RippleView rippleView)
            {
                // Skipped while a check-in tap is pending, so the same touch is not also reported
                // as a row selection.
                if(!isCheckinclicked) {
                    for (MyDataObserver t : myObserverList)
                        t.onRippleCimpleteListener(finalView, i);
                }
            }
        });


        return view;
    }

    /**
     * Shows the activity loader and sends the new status for the slot's appointment. On success it
     * patches both the cached SlotList and the tapped label in place, without
     * notifyDataSetChanged. On failure it only hides the loader, leaving the status and the label
     * as they were.
     */
    private void callUpdateStatusService(final String status, final SlotList slotlistItem, final View v){

        ((BaseActivity)mContext).showLoader("Loading");
        final Preference preference = new Preference(mContext);
        final AppointmentStatusUpdateRequest appointmentStatusUpdateRequest=new AppointmentStatusUpdateRequest();

        appointmentStatusUpdateRequest.setAppointmentID(slotlistItem.getPatientInfo().getAppointmentID());
        // Only the first character of status is sent, so callers pass single-letter codes.
        appointmentStatusUpdateRequest.setAppointmentStatus(status.charAt(0));
        // Integer.parseInt throws NumberFormatException unless a numeric DoctorID is already
        // saved, as refreshAdapter stores it.
        appointmentStatusUpdateRequest.setUSRId(Integer.parseInt((preference.getStringFromPreference("DoctorID",""))));

        RestClient.getAPI("https://appointments.example").appointmentStatusUpdate(appointmentStatusUpdateRequest, new RestCallback<String>() {
            @Override
            public void failure(RestError restError)
            {
                ((BaseActivity)mContext).hideLoader();
            }
            @Override
            public void success(String appointmentStatusUpdateResponse, Response response)
            {
                ((BaseActivity)mContext).hideLoader();
                // v is the tapped tvIn label, so it is cast to TextView and restyled to match what
                // getView draws for the new status.
                if(status.equalsIgnoreCase("I")) {
                    slotlistItem.getPatientInfo().setAppointmentStatus("I");
                    v.setBackgroundResource(R.drawable.orange_fullslot_bg);
                    ((TextView) v).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView) v).setText("CHECKED IN");
                }else {
                    slotlistItem.getPatientInfo().setAppointmentStatus("B");
                    v.setBackgroundResource(R.drawable.orange_slot_bg);
                    ((TextView) v).setTextColor(Color.parseColor("#f48604"));
                    ((TextView) v).setText("CHECK IN");
                }
            }
        });
    }

    /**
     * Rebuilds the rows from the response, then shows either the list or the empty state. Nothing
     * is added or saved unless the first consultation has a non-empty slot list; once past that
     * check, every consultation and slot list is walked.
     */
    public void refreshAdapter(WeekMonthAvailableAppointmentsResponse appointmentsResponse, boolean historyMode) {
        if(vecSlotList!=null) {
            vecSlotList.clear();
        }

        if (appointmentsResponse.getListConsultationLst() != null && !appointmentsResponse.getListConsultationLst().isEmpty()) {
            if (appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist() != null && !appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().isEmpty()) {
                // A new list instance replaces the one just cleared before it is filled.
                vecSlotList = new ArrayList<>();

                for (ConsultationLst consultationLst : appointmentsResponse.getListConsultationLst()) {
                    for (SlotLst slotLst : consultationLst.getArrSlotlist()) {
                        for (SlotList list : slotLst.getArrSlotlist()) {
                            slotLst.setAddressConsultID(slotLst.getAddressConsultID());
                            // Slots whose availability is anything other than N are skipped
                            // entirely, whatever their status.
                            if (list.getAvailable().equalsIgnoreCase("N")) {
                                // statuses B, I and S when historyMode is set, otherwise only E
                                if (historyMode) {
                                    if (list.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B") || list.getPatientInfo().
                                            getAppointmentStatus().equalsIgnoreCase("I") || list.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("S")) {
                                        vecSlotList.add(list);
                                    }
                                }
                                else {
                                    if (list.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")) {
                                        vecSlotList.add(list);
                                    }
                                }
                            }
                        }
                    }
                }

                // Clinic name, address and doctor identifiers come from the top of the response,
                // and AddressConsultID comes from the first slot list of the first consultation.
                // The DoctorID saved here is the one callUpdateStatusService later parses.
                Preference preference = new Preference(mContext);
                preference.saveStringInPreference("ClinicName", appointmentsResponse.getClinicName());
                preference.saveStringInPreference("AddressConsultID", "" + appointmentsResponse.getListConsultationLst().get(0).getArrSlotlist().get(0).getAddressConsultID());
                preference.saveStringInPreference("AddressID", "" + appointmentsResponse.getAddressID());
                preference.saveStringInPreference("DoctorID", "" + appointmentsResponse.getDoctorID());
                preference.commitPreference();
            }
        }

        notifyDataSetChanged();

        // An empty result hides the ListView and shows the no-appointments layout with its font
        // applied. The loader is hidden in both branches.
        if(vecSlotList.isEmpty()){
            lvPastAppointments.setVisibility(View.GONE);
            ll_noappointmentsfound.setVisibility(View.VISIBLE);
            BaseActivity.setSpecificTypeFaceForView(tvNotAvailable, ApplicationConstants.WALSHEIM_MEDIUM);
        }
        else{
            lvPastAppointments.setVisibility(View.VISIBLE);
            ll_noappointmentsfound.setVisibility(View.GONE);
        }
        ((BaseActivity)mContext).hideLoader();
    }

    /**
     * Holds the child views found once per inflated row, so rebinding a recycled row skips
     * repeated findViewById lookups.
     */
    public static class ViewHolder
    {
        TextView tvPatientName;
        TextView tvToken;
        TextView tvIn;
        TextView tvPatientAge;
        TextView tvDrawerOperation;
        TextView tv_letter;
        RecyclerView recyclerView;
        RippleView rvClick;

    }
}
