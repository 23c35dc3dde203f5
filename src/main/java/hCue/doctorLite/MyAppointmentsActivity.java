/*
 * Shows a doctor's booked appointments in three swipeable pages (past, today, future) and offers a
 * patient search list over the same period. At setup the activity binds its views and attaches the
 * page adapter. When online, it sends one request for the seven days either side of now, and it
 * wires tab taps, page swipes and the search box so the tab highlight follows the visible page.
 * The reply goes into the search adapter, which keeps only unavailable slots with status B or E
 * and saves them as the unfiltered list; each keystroke builds a filtered copy by name. Tapping a
 * search row opens ConfirmAppointmentActivity with the slot and its date.
 */
package hCue.doctorLite;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Fragments.Future_AppointmentsFragment;
import hCue.doctorLite.Fragments.PastAppointmentsFragment;
import hCue.doctorLite.Fragments.TodaysAppointmentsFragment;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import retrofit.client.Response;

/**
 * Hosts the appointments screen inside BaseActivity's body and title bar, and acts as both the tab
 * listener and the click handler for the tab strip, the search icon and the back button.
 */
@SuppressLint("NewApi")
public class MyAppointmentsActivity extends BaseActivity implements ActionBar.TabListener, View.OnClickListener
{
/**
 * llSearchPatients and llMyAppontments are toggled in onClick so that only one of the two panels
 * is visible at a time.
 */
private LinearLayout llPastTab,llTodayTab,llFutureTab,llSearchPatients,llMyAppontments;
private EditText etSearch;
private ListView lvSearchList;
/**
 * Today's date with hour, minute and second set to zero in initializeControls; getView compares
 * each row's date against it to split past rows from future rows.
 */
private Date todayDate;
private TextView tvPastTab,tvTodayTab,tvFutureTab,tvPastTabLine,tvTodayTabLIne,tvFutureTabLine;
private ViewPager viewPager;
private TabPagerAdapter tabPagerAdapter;
/**
 * Full list from the last successful load, null until then. The search filter reads from it and
 * the back button restores it, and it can be the same list object the adapter holds.
 */
private ArrayList<SlotList> vecAllSlotList;
/**
 * Created with the field so it exists before the view setup and the network reply use it.
 */
private SearchPatientAppointmentsAdapter searchPatientAppointmentsAdapter=new SearchPatientAppointmentsAdapter();
	@Override
	public void bindControls()
	{
		// findViewById below only finds the my_appointments views once initialize has added that
		// layout to llBody.
		initializeControls();
	}
	
	@Override
	public void initialize(){
		// Inflated with no parent and then added to llBody with the base layoutParams, which makes
		// the screen's views findable through the activity.
		LinearLayout llView=(LinearLayout)getLayoutInflater().inflate(R.layout.my_appointments, null, false);
		llBody.addView(llView,layoutParams);
		tv_title.setText("MY APPOINTMENTS");
	}
	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}

	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {

		// Action bar tab positions map one to one onto pager pages.
		viewPager.setCurrentItem(tab.getPosition());
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		
	}
	
	@Override
	public void onClick(View v) {
		// Every click resets all three tab labels to grey first, including search and back clicks;
		// each tab case then highlights only its own tab.
		clearTabViews();
		switch (v.getId()) {
		case R.id.llPastTab:
			viewPager.setCurrentItem(0);		
			tvPastTab.setTextColor(Color.parseColor("#28465a"));
			tvPastTabLine.setVisibility(View.VISIBLE);
			break;
		case R.id.llTodayTab:
			viewPager.setCurrentItem(1);
			tvTodayTab.setTextColor(Color.parseColor("#28465a"));
			tvTodayTabLIne.setVisibility(View.VISIBLE);
			break;
		case R.id.llFutureTab:
			viewPager.setCurrentItem(2);
			tvFutureTab.setTextColor(Color.parseColor("#28465a"));
			tvFutureTabLine.setVisibility(View.VISIBLE);
			break;
		// Search mode hides the tabbed panel and swaps the search icon for the back button.
		case R.id.llMenuicon:
			llSearchPatients.setVisibility(View.VISIBLE);
			llMyAppontments.setVisibility(View.GONE);
			llMenuicon.setVisibility(View.GONE);
			llMenu.setVisibility(View.GONE);
			llBack.setVisibility(View.VISIBLE);
			tv_title.setText("SEARCH PATIENTS");
			break;
		// Leaving search puts the unfiltered list back into the search adapter, so the next search
		// starts from all rows. It then returns to the Today page.
		case R.id.llBack:
			llSearchPatients.setVisibility(View.GONE);
			llMyAppontments.setVisibility(View.VISIBLE);
			llMenu.setVisibility(View.VISIBLE);
			llMenuicon.setVisibility(View.VISIBLE);
			llBack.setVisibility(View.GONE);
			tv_title.setText("MY APPOINTMENTS");
			searchPatientAppointmentsAdapter.refreshAdapterFilteredApplied(vecAllSlotList);
			viewPager.setCurrentItem(1);
			tvTodayTab.setTextColor(Color.parseColor("#28465a"));
			tvTodayTabLIne.setVisibility(View.VISIBLE);
			break;
		default:
			// Any other id goes to BaseActivity's handler.
			super.onClick(v);
			break;
		}		
	}
	public void initializeControls(){

		llPastTab	 		= (LinearLayout)findViewById(R.id.llPastTab);
		llTodayTab 			= (LinearLayout)findViewById(R.id.llTodayTab);
		llFutureTab 		= (LinearLayout)findViewById(R.id.llFutureTab);
		llSearchPatients 	= (LinearLayout)findViewById(R.id.llSearchPatients);
		llMyAppontments 	= (LinearLayout)findViewById(R.id.llMyAppontments);
		etSearch			= (EditText)findViewById(R.id.etSearch);
		tvPastTab			= (TextView)findViewById(R.id.tvPastTab);
		tvTodayTab			= (TextView)findViewById(R.id.tvTodayTab);
		tvFutureTab			= (TextView)findViewById(R.id.tvFutureTab);
		tvPastTabLine		= (TextView)findViewById(R.id.tvPastTabLine);
		tvTodayTabLIne		= (TextView)findViewById(R.id.tvTodayTabLIne);
		tvFutureTabLine		= (TextView)findViewById(R.id.tvFutureTabLine);
		lvSearchList	 		= (ListView)findViewById(R.id.lvSearchList);
		
		// The shared title-bar icon serves as the search button on this screen.
		ivMenuicon.setBackgroundResource(R.drawable.search);
		llMenuicon.setVisibility(View.VISIBLE);
		lvSearchList.setAdapter(searchPatientAppointmentsAdapter);
	/**
	 * SET ADAPTER FOR VIEW PAGER
	 */
		viewPager			= (ViewPager)findViewById(R.id.viewPager);
		// Uses the support fragment manager because the adapter returns support library fragments.
		tabPagerAdapter 	= new TabPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(tabPagerAdapter);
		// The load runs once at setup. With no connection only an alert is shown, and the search
		// list stays empty.
		if(Connectivity.isConnected(this)){
			callTodaysAppointmentService(Calendar.getInstance());
		}else{
			ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.",R.drawable.no_internet);
		}
		
		llPastTab.setOnClickListener(this);
		llTodayTab.setOnClickListener(this);
		llFutureTab.setOnClickListener(this);
		llMenuicon.setOnClickListener(this);
		llBack.setOnClickListener(this);
		Calendar cal					= Calendar.getInstance();
		// Zeroes hour, minute and second so that todayDate lines up with row dates, which getView
		// zeroes the same way.
		cal.set(Calendar.HOUR, 0);
		cal.set(Calendar.MINUTE, 0); cal.set(Calendar.SECOND, 0);
		todayDate					= cal.getTime();
		BaseActivity.setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_BOLD);
		
		// Only afterTextChanged acts; it filters the full list on the whole current text.
		etSearch.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Matching is a case-insensitive substring test, so "ra" keeps both "Ravi" and
				// "Sara", and empty text keeps every row.
				ArrayList<SlotList> vecFilteredList = filterListByName(s.toString());
				searchPatientAppointmentsAdapter.refreshAdapterFilteredApplied(vecFilteredList);
			}
		});
		
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
		    @Override
		    public void onPageSelected(int position) {
		        Log.e("Slected Page Position ",""+position);
		    	// Keeps the tab highlight in step with swipes. Any position other than 0 or 1 is
		    	// treated as the future page.
		    	clearTabViews();
		    	if(position==0){
		    		tvPastTab.setTextColor(Color.parseColor("#28465a"));
		    		tvPastTabLine.setVisibility(View.VISIBLE);
		    	}else if(position==1){
		    		tvTodayTab.setTextColor(Color.parseColor("#28465a"));
		    		tvTodayTabLIne.setVisibility(View.VISIBLE);
		    	}else{
		    		tvFutureTab.setTextColor(Color.parseColor("#28465a"));
		    		tvFutureTabLine.setVisibility(View.VISIBLE);
		    	}
		    }
		
		    @Override
		    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		    }
		
		    @Override
		    public void onPageScrollStateChanged(int state) {
		    }
		});

		// Opens on Today. The page listener is registered above so it can highlight that tab.
		viewPager.setCurrentItem(1);
	}
	
	/**
	 * Supplies the three pages in the same order the tab ids use in onClick: 0 past, 1 today, 2
	 * future.
	 */
	public class TabPagerAdapter extends FragmentPagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int i)
		{
			switch (i) { 
			case 0:
				return PastAppointmentsFragment.getInstance(true);
			case 1:
				return TodaysAppointmentsFragment.getInstance();
			case 2:
				return Future_AppointmentsFragment.getInstance(true);
			}
			// Not reached for positions 0 to 2, which are the only ones getCount allows.
			return null;
		}
		@Override
		public int getCount() {

			return 3;
		}
	}
	/**
	 * Resets the three tab labels to grey and hides their underlines; callers then highlight one
	 * tab.
	 */
	public void clearTabViews(){
		tvPastTab.setTextColor(Color.parseColor("#AFAFAF"));
		tvTodayTab.setTextColor(Color.parseColor("#AFAFAF"));
		tvFutureTab.setTextColor(Color.parseColor("#AFAFAF"));
		tvPastTabLine.setVisibility(View.INVISIBLE);
		tvTodayTabLIne.setVisibility(View.INVISIBLE);
		tvFutureTabLine.setVisibility(View.INVISIBLE);
		
	}
	
	/**
	 * Requests appointments for the selected clinic and the first doctor in the stored login
	 * response, from seven days before to seven days after the current moment.
	 */
	private void callTodaysAppointmentService(Calendar currentDate){
		showLoader("Loading");
		DoctorLoginResponse loginReponse=LoginResponse.getInstance(MyAppointmentsActivity.this);
		AvailableAppointmentsRequest request=new AvailableAppointmentsRequest();
		// SELECTED_CLINIC_POSITION must be a valid index into the login response's address list,
		// or get throws.
		request.setAddressID(loginReponse.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION).getAddressID());
		request.setDoctorID(loginReponse.getArrdoctors().get(0).getDoctorID());
		SimpleDateFormat dateFormat						= new SimpleDateFormat("yyyy-MM-dd");
		Calendar fromDt									= Calendar.getInstance();
		// Worked example: on day 10 of a month the window runs from day 3 to day 17, each end sent
		// as yyyy-MM-dd; Calendar.add handles month rollover.
		fromDt.add(Calendar.DAY_OF_MONTH, -7);
		Calendar toDt									= Calendar.getInstance();
		toDt.add(Calendar.DAY_OF_MONTH, 7);
		request.setFilterByDate(dateFormat.format(fromDt.getTime()), dateFormat.format(toDt.getTime()));
		// Sent as the available filter; refreshAdapter again keeps only slots marked N.
		request.setAvailable("N");
		RestClient.getAPI("https://api.clinic-service.example").getDayAvailableAppointments(request, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
			// On every failure the loader is hidden and a toast is shown; the error text is logged
			// only when present.
			@Override
			public void failure(RestError error) {
				hideLoader();
				if(error!=null && error.getErrorMessage()!=null){
					Log.e("Error", error.getErrorMessage());
				}
				Toast.makeText(MyAppointmentsActivity.this, "Unable to load appointments. Please try again.", Toast.LENGTH_SHORT).show();
			}
			@Override
			public void success(WeekMonthAvailableAppointmentsResponse appointmentsResponse, Response response) {
				// A non-null reply goes straight to the search adapter, which rebuilds the full
				// list and hides the loader.
				if(appointmentsResponse!=null){
					Log.e("Success", "");
					searchPatientAppointmentsAdapter.refreshAdapter(appointmentsResponse);
				}
			}
		});		
	}
	
	/**
	 * Builds a new list of the entries in vecAllSlotList whose patient full name contains strName,
	 * ignoring case. Order follows the full list, and the full list itself is left unchanged.
	 */
	public ArrayList<SlotList> filterListByName(String strName){
		ArrayList<SlotList> vecSlotList=new ArrayList<SlotList>();
		// nothing loaded yet: no matches
		if(vecAllSlotList==null){
			return vecSlotList;
		}
		for(int i=0;i<vecAllSlotList.size();i++){
			SlotList slotListItem=new SlotList();
			slotListItem=vecAllSlotList.get(i);
			// Each entry must have patient info and a non-null full name, or this line throws.
			if(slotListItem.getPatientInfo().getFullName().toLowerCase().contains(strName.toLowerCase())){
				vecSlotList.add(slotListItem);
			}
		}
		return vecSlotList;
	}

	/**
	 * Caches a row's views so recycled rows skip the lookups. It is stored on the row under the
	 * R.string.tag key.
	 */
	public static class ViewHolder {
		LinearLayout llListCell;
		TextView tvPatientName, tvToken, tvPatientAge, tv_letter, tvConsultationDayColor;
		TextView tvDrawerOperation;
		RecyclerView recyclerView;
		ImageView ivDrawerOperation;
	}

	/**
	 * Backs the search list. Its vecSlotList is replaced on each filter and rebuilt on each load.
	 */
	public class SearchPatientAppointmentsAdapter extends BaseAdapter {
		private ArrayList<SlotList> vecSlotList;
		
		public SearchPatientAppointmentsAdapter(){
			vecSlotList=new ArrayList<SlotList>();
		}
		
		@Override
		public int getCount() {
			// A null list can arrive through refreshAdapterFilteredApplied, for example when back
			// is pressed before any load, and counts as empty.
			if (vecSlotList == null || vecSlotList.isEmpty()) {
				return 0;
			}
			return vecSlotList.size();
		}

		@Override
		public Object getItem(int position) {
			return vecSlotList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			final ViewHolder viewHolder;
			
			// A new row inflates the cell and looks up its views once; a recycled row reads the
			// holder back from its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(MyAppointmentsActivity.this).inflate(R.layout.search_patient_list_cell, parent, false);
				viewHolder 							= new ViewHolder();
				viewHolder.tvPatientName			= (TextView)convertView.findViewById(R.id.tvPatientName);
				viewHolder.tvToken					= (TextView)convertView.findViewById(R.id.tvToken);
				viewHolder.tv_letter				= (TextView)convertView.findViewById(R.id.tv_letter);
				viewHolder.tvPatientAge				= (TextView)convertView.findViewById(R.id.tvPatientAge);
				viewHolder.tvDrawerOperation			= (TextView)convertView.findViewById(R.id.tvDrawerOperation);
				viewHolder.tvConsultationDayColor	= (TextView)convertView.findViewById(R.id.tvConsultationDayColor);
				viewHolder.ivDrawerOperation			=(ImageView)convertView.findViewById(R.id.ivDrawerOperation);
				viewHolder.llListCell				= (LinearLayout)convertView.findViewById(R.id.llListCell);
				
				// Stored under a key so the same view can also carry the Today, Past or Future
				// label set below.
				convertView.setTag(R.string.tag, viewHolder);
			} 
			else {
				viewHolder = (ViewHolder) convertView.getTag(R.string.tag);
			}
			
			final SlotList slotlistItem 		= vecSlotList.get(position);
			// A non-empty title is joined to the name with a dot: title Mr and name Ravi give
			// "Mr.Ravi".
			if(slotlistItem.getPatientInfo().getTitle()!=null && !slotlistItem.getPatientInfo().getTitle().isEmpty()){
				viewHolder.tvPatientName.setText(slotlistItem.getPatientInfo().getTitle()+"."+slotlistItem.getPatientInfo().getFullName());
			}else{
				viewHolder.tvPatientName.setText(slotlistItem.getPatientInfo().getFullName());
			}	
			
			// The badge uses the first letter of the upper-cased full name, so an empty name would
			// throw here.
			int drawable = getImageResource(slotlistItem.getPatientInfo().getFullName().toUpperCase().charAt(0));
			viewHolder.tv_letter.setBackgroundResource(drawable);
			viewHolder.tv_letter.setText(slotlistItem.getPatientInfo().getFullName().toUpperCase().substring(0, 1));
			
			SimpleDateFormat dateFormat						= new SimpleDateFormat("dd MMM yyyy");
			// Age and sex become text such as "34y 2m / M". Any sex value other than M or m shows
			// F, including a null that prints as "null".
			String strAge 									= vecSlotList.get(position).getPatientInfo().getCurrentAge().getYear()+ "";
			String strMonth 								= vecSlotList.get(position).getPatientInfo().getCurrentAge().getMonth()+ "";
			String sex 										= vecSlotList.get(position).getPatientInfo().getSex()+ "";
			if (sex.equalsIgnoreCase("M")) {  sex = "M";  } 
			else{ sex = "F";  }
			viewHolder.tvDrawerOperation.setText(strAge + "y " + strMonth + "m" + " / " + sex);
			
			// The consultation timestamp gets hour, minute and second zeroed like todayDate. The
			// Calendar is kept as the tvPatientAge tag for the intent below.
			Calendar cal						= Calendar.getInstance();
			cal.setTimeInMillis(slotlistItem.getConsultationDate());
			cal.set(Calendar.HOUR, 0);
			cal.set(Calendar.MINUTE, 0);
			cal.set(Calendar.SECOND, 0);
			viewHolder.tvPatientAge.setTag(cal);
			Date consultationDate				= cal.getTime();
			// A date on the same day as now gives Today. Otherwise a date before todayDate is
			// Past, and anything else is Future. The label is also stored on the row under
			// R.id.tvPatientAge for the touch handler.
			if(DateUtils.isSameDay(Calendar.getInstance(), cal)){
				convertView.setTag(R.id.tvPatientAge, "Today");
				viewHolder.tvPatientAge.setText("Today");
				viewHolder.tvConsultationDayColor.setBackgroundColor(Color.parseColor("#7AC8BB"));
			}else if(todayDate.compareTo(consultationDate)>0){
				convertView.setTag(R.id.tvPatientAge, "Past");
				viewHolder.tvPatientAge.setText(dateFormat.format(cal.getTime()));
				viewHolder.tvConsultationDayColor.setBackgroundColor(Color.parseColor("#C7C7C7"));
			}else{
				convertView.setTag(R.id.tvPatientAge, "Future");
				viewHolder.tvPatientAge.setText(dateFormat.format(cal.getTime()));
				viewHolder.tvConsultationDayColor.setBackgroundColor(Color.parseColor("#F8A762"));
			}
			viewHolder.tvToken.setText(slotlistItem.getStartTime()+" Hrs");
			viewHolder.tvToken.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			viewHolder.tvDrawerOperation.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			BaseActivity.setSpecificTypeFace(viewHolder.llListCell, ApplicationConstants.WALSHEIM_MEDIUM);
			BaseActivity.setSpecificTypeFaceForView(viewHolder.tvPatientName, ApplicationConstants.WALSHEIM_BOLD);
			// Replaced on each bind, so it captures the slot and holder for the row's current
			// position. It returns true for every event, consuming the whole gesture, and acts
			// only on ACTION_UP.
			convertView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						Intent intent  = new Intent(MyAppointmentsActivity.this, ConfirmAppointmentActivity.class);
						
						// Today and future rows open with IsFromReBook false. Past rows pass true in
						// both branches below.
						if(v.getTag(R.id.tvPatientAge).equals("Future") || v.getTag(R.id.tvPatientAge).equals("Today")){
							intent.putExtra("IsFromReBook", false);
						}else{
							if(slotlistItem.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")){
									intent.putExtra("IsFromReBook", true);
								}else{
									intent.putExtra("IsFromReBook", true);
								}
						}
						// Every row opens as a reschedule and passes the slot, its start and end
						// times, and the Calendar stored on tvPatientAge.
						intent.putExtra("IsFromReschedule", true);
						intent.putExtra("SelectedPatientDetails", slotlistItem);
						intent.putExtra("appointmentBookTime", slotlistItem.getStartTime());
						intent.putExtra("appointmentEndTime", slotlistItem.getEndTime());
						intent.putExtra("appointmentDate", ((Calendar)viewHolder.tvPatientAge.getTag()));
						startActivity(intent);
					}
					return true;
				}
			});
			
			return convertView;
		}
		
		/**
		 * Shows the given list as is, without copying, so the caller's list becomes the adapter's
		 * list. It also hides the loader.
		 */
		public void refreshAdapterFilteredApplied(ArrayList<SlotList> vecList) {
			this.vecSlotList		= vecList;
			notifyDataSetChanged();
			hideLoader();
		}
		public void refreshAdapter(WeekMonthAvailableAppointmentsResponse responseObject) {
			// Clearing also empties vecAllSlotList when it is the same object, as it is after a
			// previous load or after back.
			if(vecSlotList!=null){
				vecSlotList.clear();
			}
			// Only the first consultation entry and its slot list are checked here. If either is
			// missing or empty, the cleared old list stays and no rows show.
			if(responseObject.getListConsultationLst()!=null && !responseObject.getListConsultationLst().isEmpty() &&
					responseObject.getListConsultationLst().get(0).getArrSlotlist()!=null && 
					!responseObject.getListConsultationLst().get(0).getArrSlotlist().isEmpty()){
				vecSlotList		= new ArrayList<SlotList>();
				for(ConsultationLst consultationLst:responseObject.getListConsultationLst()){
					for(SlotLst slotLst:consultationLst.getArrSlotlist()){
						for(SlotList slotListItem:slotLst.getArrSlotlist()){
							// Each slot is stamped with its consultation's date so rows can show
							// and classify it.
							slotListItem.setConsultationDate(consultationLst.getConsultationDt());
							// Keeps slots marked N whose appointment status is B or E. A slot with
							// a null available flag or a null status would throw here.
							if(slotListItem.getAvailable().equalsIgnoreCase("N") && 
									(slotListItem.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("B") ||
											slotListItem.getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E"))){
								vecSlotList.add(slotListItem);
							}
						}
					}
				}
			}
			
			// The loaded list becomes both the search source and the list on screen.
			vecAllSlotList		= vecSlotList;
			notifyDataSetChanged();
			hideLoader();
		}
	}
}
