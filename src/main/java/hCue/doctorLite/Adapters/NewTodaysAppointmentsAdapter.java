/*
 * Shows today's appointments as list rows with patient name, age, gender, token and start time,
 * plus a check-in badge that sends a status update to the server when tapped. The list is filled
 * only through refreshAdapter, which copies the given appointments, switches between the list and
 * the empty-state layout and hides the activity's loader; until then getCount is 0. A badge tap
 * calls callUpdateStatusService, whose success callback edits both the appointment object and the
 * tapped badge in place. Row taps go to registered MyDataObserver objects unless a badge tap
 * happened in the last two seconds, tracked by one flag shared by all rows.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.graphics.Color;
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
import hCue.doctorLite.Model.AppointmentStatusUpdateRequest;
import hCue.doctorLite.Model.DoctorAppointment;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.MyDataObserver;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.util.ArrayList;

import retrofit.client.Response;

public class NewTodaysAppointmentsAdapter extends BaseAdapter {
    /**
     * Used to inflate rows and also cast to BaseActivity for the loader, typefaces and letter
     * backgrounds, so it must be a BaseActivity.
     */
    private Context mContext;
    private ListView lvPastAppointments;
    /**
     * Owned by the adapter: refreshAdapter copies items into it, and callUpdateStatusService
     * changes the status of its items in place. It stays null until the first refreshAdapter call.
     */
    private ArrayList<DoctorAppointment> doctorAppointments;
    private LinearLayout ll_noappointmentsfound;
    private TextView tvNotAvailable;

    /**
     * Receivers of row taps, called in the order they were added; an observer added twice is
     * called twice.
     */
    ArrayList<MyDataObserver> myObserverList = new ArrayList<>();

    public void addObserver(MyDataObserver mObserver) {
        this.myObserverList.add(mObserver);
    }


    /**
     * One flag for the whole adapter, not one per row: a check-in tap on any row blocks ripple
     * taps on all rows for 2000 ms.
     */
    private boolean isCheckinclicked = false;

    public NewTodaysAppointmentsAdapter(Context context, ListView lvPastAppointments, LinearLayout ll_noappointmentsfound, TextView tvNotAvailable){
        myObserverList.clear();
        this.mContext = context;
        this.lvPastAppointments = lvPastAppointments;
        this.ll_noappointmentsfound = ll_noappointmentsfound;
        this.tvNotAvailable = tvNotAvailable;
    }

    @Override
    public int getCount() {
        // Zero before the first refreshAdapter call, so the ListView never asks getItem or getView
        // to read the null list.
        return doctorAppointments == null ? 0 : doctorAppointments.size();
    }

    @Override
    public Object getItem(int i) {
        return doctorAppointments.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Reuses the holder type declared in TodaysAppointmentAdapter; a recycled view carries it
        // as its tag, so the findViewById calls run once per inflated view.
        TodaysAppointmentAdapter.ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.choose_patient_list_cell, parent, false);
            holder = new TodaysAppointmentAdapter.ViewHolder();
            holder.tvPatientName = (TextView) convertView.findViewById(R.id.tvPatientName);
            holder.tvToken = (TextView) convertView.findViewById(R.id.tvToken);
            holder.tvIn = (TextView) convertView.findViewById(R.id.tvIn);
            holder.tvPatientAge = (TextView) convertView.findViewById(R.id.tvPatientAge);
            holder.tvDrawerOperation = (TextView) convertView.findViewById(R.id.tvDrawerOperation);
            holder.tv_letter = (TextView) convertView.findViewById(R.id.tv_letter);
            holder.rvClick = (RippleView) convertView.findViewById(R.id.rvClick);
            convertView.setTag(holder);
        }else{
            holder = (TodaysAppointmentAdapter.ViewHolder) convertView.getTag();
        }
        // Typefaces are applied on every bind: the medium face goes on the whole row first, and
        // the bolder faces below then override it on name, token and badge.
        BaseActivity.setSpecificTypeFaceForView(convertView, ApplicationConstants.WALSHEIM_MEDIUM);
        holder.tvPatientName.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        holder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
        holder.tvIn.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        // Status 'I' shows a filled CHECKED IN badge, 'E' hides the badge but keeps its space, and
        // any other status, such as 'B', shows an outlined CHECK IN badge. Each branch sets
        // visibility because a recycled row may still carry another row's badge state.
        if(doctorAppointments.get(position).getAppointmentStatus().equalsIgnoreCase("I")) {
            holder.tvIn.setBackgroundResource(R.drawable.orange_fullslot_bg);
            holder.tvIn.setText("CHECKED IN");
            holder.tvIn.setTextColor(Color.parseColor("#FFFFFF"));
            holder.tvIn.setVisibility(View.VISIBLE);
        }else if(doctorAppointments.get(position).getAppointmentStatus().equalsIgnoreCase("E")){
            holder.tvIn.setVisibility(View.INVISIBLE);
        }else{
            holder.tvIn.setBackgroundResource(R.drawable.orange_slot_bg);
            holder.tvIn.setVisibility(View.VISIBLE);
            holder.tvIn.setText("CHECK IN");
            holder.tvIn.setTextColor(Color.parseColor("#f48604"));
        }

        // Only the first patient in the appointment's patient list is shown: a non-empty title
        // gives the title, '. ' and the full name, while a null or empty title falls back to the
        // first name alone.
        if(doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getTitle()!=null&&!doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getTitle().isEmpty())
            holder.tvPatientName.setText(doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getTitle()+". "+doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getFullName());
        else
            holder.tvPatientName.setText(doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getFirstName());
        // The avatar letter is the uppercased first character of the first name; an empty first
        // name makes substring throw.
        holder.tv_letter.setText(doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getFirstName().substring(0,1).toUpperCase());
        // The background is a resource id chosen by position through BaseActivity.getImageResource
        // when the time view has no tag, otherwise the int held in that view's tag.
        if(holder.tvDrawerOperation.getTag() == null) {
            int resource = ((BaseActivity) mContext).getImageResource(position);
            holder.tv_letter.setBackgroundResource(resource);
            convertView.setTag(R.id.tv_letter, resource);
        }else {
            holder.tv_letter.setBackgroundResource((int) holder.tvDrawerOperation.getTag());
        }
        // For example, year 34, month 5 and gender 'm' give '34y 5m / M'.
        String year = "" +doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getCurrentAge().getYear();
        String month = "" + doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getCurrentAge().getMonth();
        String gender = "" + (doctorAppointments.get(position).getPatientDetails2().getArrayPatients().get(0).getGender());
        // Any gender other than M, ignoring case, is shown as F, including null, which the
        // concatenation above turns into the text 'null'.
        gender = gender.equalsIgnoreCase("M") ? "M" : "F";

        holder.tvPatientAge.setText(year+"y "+month+"m / "+gender);
        // Token '0' marks a walk-in; any other token is shown in bold black after 'TOKEN: '.
        if(!doctorAppointments.get(position).getTokenNumber().equalsIgnoreCase("0"))
            holder.tvToken.setText(Html.fromHtml("TOKEN: <b><font color=\"black\">"+doctorAppointments.get(position).getTokenNumber()+"</font></b>"));
        else
            holder.tvToken.setText("walk-in");
        holder.tvDrawerOperation.setText(Html.fromHtml("<b><font color=\"black\"> "+doctorAppointments.get(position).getStartTime()+"</font></b> Hrs"));

        // This runs after the earlier typeface calls, so the token text ends up in the medium face
        // rather than the bold one.
        holder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        holder.tvDrawerOperation.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        // A new listener is set on every bind, so the captured position is always the row this
        // recycled view currently shows.
        holder.tvIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // suppress the row's ripple click for a short while after a check-in tap
                isCheckinclicked =true;
                // The reset is posted on the tapped view after 2000 ms, so a ripple that completes
                // from the same tap still finds the flag set and is ignored.
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isCheckinclicked =false;
                    }
                }, 2000);
                // The tap toggles the status: a checked-in appointment ('I') goes back to 'B', and
                // anything else becomes 'I'. An 'E' row does not reach this point because its
                // badge is invisible and takes no touches.
                if(!doctorAppointments.get(position).getAppointmentStatus().equalsIgnoreCase("I"))
                    callUpdateStatusService("I",doctorAppointments.get(position),v);
                else
                    callUpdateStatusService("B",doctorAppointments.get(position),v);
            }
        });

        // Final copy so the anonymous listener can pass this row's view to the observers.
        final View finalConvertView = convertView;
        holder.rvClick.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                if(isCheckinclicked==false){
                    for (MyDataObserver observer: myObserverList) {
                        observer.onRippleCimpleteListener(finalConvertView,position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Shows the loader, then sends the appointment id, the first character of status and the
     * doctor id from preferences. The loader is hidden on both success and failure, and on failure
     * neither the model nor the badge changes.
     */
    private void callUpdateStatusService(final String status,final DoctorAppointment doctorAppointment,final  View v) {
        ((BaseActivity)mContext).showLoader("Loading");
        Preference preference = new Preference(mContext);

        AppointmentStatusUpdateRequest request = new AppointmentStatusUpdateRequest();
        request.setAppointmentID(doctorAppointment.getAppointmentID());
        request.setAppointmentStatus(status.charAt(0));
        // If the stored DoctorID is missing or not an integer, parseInt throws before the request
        // is sent, and the loader stays shown.
        request.setUSRId(Integer.parseInt(preference.getStringFromPreference("DoctorID","")));
        RestClient.getAPI("https://service.example").appointmentStatusUpdate(request, new RestCallback<String>() {
            @Override
            public void failure(RestError restError) {
                ((BaseActivity)mContext).hideLoader();

            }

            @Override
            public void success(String s, Response response) {
                ((BaseActivity)mContext).hideLoader();
                // The model item and the tapped badge are updated directly, without
                // notifyDataSetChanged, so that the badge matches what getView draws for the new
                // status on the next bind.
                if(status.equalsIgnoreCase("I")){
                    doctorAppointment.setAppointmentStatus("I");
                    v.setBackgroundResource(R.drawable.orange_fullslot_bg);
                    ((TextView)v).setTextColor(Color.parseColor("#FFFFFF"));
                    ((TextView)v).setText("CHECKED IN");

                }else{
                    doctorAppointment.setAppointmentStatus("B");
                    v.setBackgroundResource(R.drawable.orange_slot_bg);
                    ((TextView)v).setTextColor(Color.parseColor("#f48604"));
                    ((TextView)v).setText("CHECK IN");
                }


            }
        });

    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not reach the rows; a null argument makes addAll throw.
     */
    public void refreshAdapter(ArrayList<DoctorAppointment> doctorAppointments){
        if(this.doctorAppointments==null)
            this.doctorAppointments = new ArrayList<>();
        else
            this.doctorAppointments.clear();
        this.doctorAppointments.addAll(doctorAppointments);
        boolean value = this.doctorAppointments.isEmpty();
        notifyDataSetChanged();
        // An empty result hides the list and shows the no-appointments layout, and a non-empty one
        // does the reverse. The loader is hidden in both cases, so callers can show it before
        // fetching.
        if(doctorAppointments.isEmpty()) {
            lvPastAppointments.setVisibility(View.GONE);
            ll_noappointmentsfound.setVisibility(View.VISIBLE);
            BaseActivity.setSpecificTypeFaceForView(tvNotAvailable, ApplicationConstants.WALSHEIM_MEDIUM);
        }else{
            lvPastAppointments.setVisibility(View.VISIBLE);
            ll_noappointmentsfound.setVisibility(View.GONE);
        }
        ((BaseActivity)mContext).hideLoader();
    }
}
