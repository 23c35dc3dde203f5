/*
 * Shows a swipeable month calendar in which each pager page is one month, counted forward from the
 * current month. Each page pairs a grid of day cells with a sticky-header list of that month's
 * appointment slots, which one REST request loads. `getMonthStringFromInteger` writes the shared
 * `firstDayOfMonth` and `maxDaysInMonth` fields, and `prepareMonthData` reads them, so a page must
 * call the first before the second. Tapping a day cell marks it and reloads the slot list. The
 * refresh bar toggles between the calendar and a search box whose text filters the list on every
 * live page. Tapping a slot opens the confirm or quick-book screen with the slot's details.
 */
package hCue.doctorLite.Fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import hCue.doctorLite.Adapters.AppintmentsAdapter;
import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.ChooseDateTime;
import hCue.doctorLite.ConfirmAppointmentActivity;
import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.QuickBookActivity;
import hCue.doctorLite.R;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.DividerDecoration;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.SelectedCalendarDate;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import retrofit.client.Response;

/**
 * The annotation silences lint's check for fragments that lack a no-argument constructor; every
 * collaborator arrives through the one constructor below.
 */
@SuppressLint("ValidFragment")
public class MonthFragmentNew extends Fragment
{
	/**
	 * `tv_notimeslots` is reassigned in each `instantiateItem`, so it holds the empty-state label
	 * of whichever page the pager created last.
	 */
	private TextView tvMonth, tv_notimeslots;
	private TextView tvday;
	int weekDay;
	private int monthStartDay;
	int firstDayOfMonth = 0;
	/**
	 * Current pager page, written by `onPageSelected`; because it lives on the fragment,
	 * `onCreateView` can return the pager to this page when the view is rebuilt.
	 */
	private int lastPagePos = 0;
	/**
	 * Holds the same object as the constructor's `ChooseDateTime` argument; the code casts it to
	 * `BaseActivity` for the loader and the `llplus` view, so it must be that activity type.
	 */
	private SelectedCalendarDate selecteddate;
	private boolean IsFromReschedule;
	private boolean IsFromReBook;
	/**
	 * Patient slot passed on unchanged to `ConfirmAppointmentActivity` when a free slot is booked
	 * during a reschedule or rebook.
	 */
	private SlotList slotlistItem;

	private ViewPager pager;
	private LinearLayout llmonthview, llSearchPatients;
	private EditText edtsearch;
	private LinearLayout llrefresh;
	/**
	 * Reassigned for every page that is instantiated; readers take the field at call time and so
	 * reach the decoration of the page created most recently.
	 */
	public StickyRecyclerHeadersDecoration headersDecor;

	/**
	 * Day count of the month last passed through `getMonthStringFromInteger`; `prepareMonthData`
	 * uses it to stop numbering cells.
	 */
	private int maxDaysInMonth;

	/**
	 * The loader shown here stays up until `onCreateView` has attached the pager adapter.
	 */
	public MonthFragmentNew(ChooseDateTime selecteddate,
			boolean IsFromReschedule, boolean IsFromReBook,
			SlotList slotlistItem, LinearLayout llrefresh)
	{
		this.selecteddate = selecteddate;
		((BaseActivity) this.selecteddate).showLoader("Loading");
		this.IsFromReschedule = IsFromReschedule;
		this.IsFromReBook = IsFromReBook;
		this.slotlistItem = slotlistItem;
		this.llrefresh = llrefresh;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState)
	{
		// Inflation is done without attaching (`false`) because the framework adds the returned
		// view to `container` itself.
		LinearLayout rootLayout = (LinearLayout) inflater.inflate(
				R.layout.month_frag, container, false);
		BaseActivity.setSpecificTypeFace(rootLayout, ApplicationConstants.WALSHEIM_MEDIUM);
		Log.i("MonthFragment", "CurrentMonth : " + 0
				+ " PreviousPagePos : " + lastPagePos);
		tvMonth = (TextView) rootLayout.findViewById(R.id.tvMonth);
		tvday = (TextView) rootLayout.findViewById(R.id.tvday);
		pager = (ViewPager) rootLayout.findViewById(R.id.monthPager);
		llmonthview = (LinearLayout) rootLayout.findViewById(R.id.llmonthview);
		llSearchPatients = (LinearLayout) rootLayout
				.findViewById(R.id.llSearchPatients);
		edtsearch = (EditText) rootLayout.findViewById(R.id.edtsearch);
		// The adapter's second argument is the shared `firstDayOfMonth`, read at this moment.
		pager.setAdapter(new MonthAdapteNew(getActivity(),
				firstDayOfMonth));
		// On first display `lastPagePos` is 0, so the current month shows first; pager positions
		// are never negative, so earlier months cannot be reached.
		pager.setCurrentItem(lastPagePos);
		((BaseActivity) selecteddate).hideLoader();
		// The page listener keeps the header text in step with swipes; it fires only on page
		// changes, not on the initial page.
		pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener()
		{
			@Override
			public void onPageSelected(int position)
			{
				Log.i("MonthFragment", "CurrentMonth : " + 0
						+ " PreviousPagePos : " + lastPagePos
						+ " Current Position : " + position);
				// Recorded so that the refresh toggle can find the visible page by its tag.
				lastPagePos = position;
				// Called for its side effects too: it resets `firstDayOfMonth` and
				// `maxDaysInMonth` to the newly selected month.
				Calendar cMonth = getMonthStringFromInteger(position);
				SimpleDateFormat format = new SimpleDateFormat("dd MMMM yyyy, EEEE");
				String strMonth = format.format(cMonth.getTime());
				// The formatted text holds a single comma, before the weekday. The part before it
				// (with the comma put back) goes to `tvMonth` and the part after it, which begins
				// with a space, goes to `tvday`.
				tvMonth.setText(strMonth.split(",")[0] + ",");
				tvday.setText(strMonth.split(",")[1]);
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2)
			{
			}

			@Override
			public void onPageScrollStateChanged(int arg0)
			{
			}
		});
		return rootLayout;
	}

	/**
	 * Caches one grid cell's views in the cell's default tag, so a recycled cell skips the
	 * `findViewById` lookups.
	 */
	public class ViewHolder
	{
		TextView tvDay;
		ImageView ivDot;
		LinearLayout llCell;
	}

	/**
	 * Builds the cell list for one month from `firstDayOfMonth` (Sunday is 1) and
	 * `maxDaysInMonth`. Day 1 sits at cell number `firstDayOfMonth`, counted from 1, and all
	 * earlier cells are blank padding.
	 */
	private ArrayList<MonthDO> prepareMonthData()
	{
		ArrayList<MonthDO> listMonthDO = null;
		int iSize;
		// Six rows are needed only when padding plus days passes 35. With day 1 in cell 6 and 31
		// days, 5 blanks + 31 = 36; with day 1 in cell 7, 6 blanks + 30 = 36. A 29-day month in
		// cell 7 gives exactly 35, so it keeps 35 cells.
		if (firstDayOfMonth == 6 && maxDaysInMonth == 31
				|| firstDayOfMonth == 7 && maxDaysInMonth == 30
				|| firstDayOfMonth == 7 && maxDaysInMonth == 31)
		{
			iSize = 42;
		}
		else
		{
			iSize = 35;
		}
		listMonthDO = new ArrayList<MonthDO>(iSize);
		// `moda` is the next day number to place; it only advances on filled cells.
		int moda = 1;
		for (int mondo = 1; mondo <= iSize; mondo++)
		{
			MonthDO monthObject = new MonthDO();
			// Example: `firstDayOfMonth` 3 with 30 days leaves cells 1–2 blank, numbers cells 3–32
			// as days 1–30, and leaves cells 33–35 blank.
			if (mondo >= firstDayOfMonth && moda <= maxDaysInMonth)
			{
				monthObject.position = moda + "";
				moda++;
			}
			else
			{
				monthObject.position = "";
			}
			Log.e("monthDo.position", monthObject.position);
			listMonthDO.add(monthObject);
		}
		return listMonthDO;
	}

	/**
	 * One grid cell. `position` is the day number as text, or an empty string for padding cells,
	 * and callers test for that empty string before parsing it.
	 */
	public class MonthDO
	{
		private String date;
		private String position;
	}

	/**
	 * Returns the first day of the month `mIndex` months after today; index 0 is the current month
	 * and 2 is two months ahead.
	 */
	public Calendar getMonthStringFromInteger(int mIndex)
	{
		Calendar calNow = Calendar.getInstance(Locale.getDefault());
		// Adding months before setting the day means a date such as the 31st rolls into the target
		// month, and then day 1 is set.
		calNow.add(Calendar.MONTH, mIndex);
		calNow.set(Calendar.DAY_OF_MONTH, 1);
		// These two writes are side effects that `prepareMonthData` and the grid highlight depend
		// on.
		maxDaysInMonth = calNow.getActualMaximum(Calendar.DAY_OF_MONTH);
		firstDayOfMonth = calNow.get(Calendar.DAY_OF_WEEK);
		return calNow;
	}

	/**
	 * Pages are created on demand for any forward month offset. Each page owns its own grid
	 * adapter, header list adapter and search watcher.
	 */
	public class MonthAdapteNew extends PagerAdapter
	{
		private int monthStartDay;
		private TextView tv_date1;
		private TextView tv_date2;
		private TextView tv_date3;
		private TextView tv_date4;
		private TextView tv_date5;
		private TextView tv_date6;
		private TextView tv_date7;
		private ArrayList<Calendar> calendars = new ArrayList<Calendar>(1000);
		private Calendar currentSelectedDay;
		private Context mContext;
		private TextView last_selected;
		private SelectedCalendarDate selectedCalendarDate;

		public MonthAdapteNew(Context mContext, int monthStartDay)
		{
			this.mContext = mContext;
			this.monthStartDay = monthStartDay;
		}

		@Override
		public int getCount()
		{
			// An effectively unbounded count lets the user keep swiping forward month after month.
			return Integer.MAX_VALUE;
		}

		/**
		 * The page object returned by `instantiateItem` is the page's root layout itself.
		 */
		@Override
		public boolean isViewFromObject(View view, Object object)
		{
			return view == object;
		}

		@Override
		public Object instantiateItem(final ViewGroup collection, int position)
		{
			LayoutInflater inflater = LayoutInflater.from(mContext);
			LinearLayout layout = (LinearLayout) inflater.inflate(
					R.layout.month_grid_cell, collection, false);
			final GridView gvMonth = (GridView) layout
					.findViewById(R.id.gvMonth);
			final ListView lvAppointments = (ListView) layout
					.findViewById(R.id.lvAppointments);
			final RecyclerView recyclerview = (RecyclerView) layout
					.findViewById(R.id.recyclerview);
			// Overwrites the fragment-wide label with this page's view;
			// `DayAdapter1.refreshAdapter` reads the fragment-wide field.
			tv_notimeslots = (TextView) layout.findViewById(R.id.tv_notimeslots);
			BaseActivity.setSpecificTypeFace(layout, ApplicationConstants.WALSHEIM_MEDIUM);
			// Must run before `prepareMonthData`, which reads the month fields this call sets.
			Calendar presentCal = getMonthStringFromInteger(position);
			AppointmentHeadersAdapter dayAdapter = new AppointmentHeadersAdapter();
			ArrayList<MonthDO> listMonthDO = prepareMonthData();
			ChoosePatientsAdapter cpa;
			// `firstDayOfMonth - 1` converts the 1-based weekday of day 1 into its 0-based grid
			// index.
			gvMonth.setAdapter(cpa = new ChoosePatientsAdapter(listMonthDO,
							dayAdapter, firstDayOfMonth - 1, position,
							recyclerview, presentCal));
			recyclerview.setLayoutManager(new LinearLayoutManager(getActivity(),
					LinearLayoutManager.VERTICAL, false));
			// The sticky header decoration asks `dayAdapter.getHeaderId` which rows start a new
			// date group.
			headersDecor = new StickyRecyclerHeadersDecoration(
					dayAdapter);
			recyclerview.addItemDecoration(headersDecor);
			recyclerview.addItemDecoration(new DividerDecoration(
					getActivity()));
			// Any data change in the list adapter invalidates the cached headers, so that header
			// views are rebound to the new dates.
			dayAdapter.registerAdapterDataObserver(
					new RecyclerView.AdapterDataObserver()
					{
						@Override
						public void onChanged()
						{
							headersDecor.invalidateHeaders();
						}
					});
			// Each new page installs its own listener on the shared refresh view, replacing the
			// previous one. Each listener looks up the visible page through `lastPagePos`, so it
			// acts on whichever page is showing. Returning true consumes every touch, so no click
			// listener on that view runs.
			llrefresh.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					switch (event.getAction())
					{
						case MotionEvent.ACTION_DOWN:
							v.setBackgroundColor(Color.parseColor("#22000000"));
							break;

						// Press-down only tints the view; the toggle happens on release.
						case MotionEvent.ACTION_UP:
							v.setBackgroundColor(Color.TRANSPARENT);
							// Closing search first clears the text, which makes every page's
							// watcher filter with an empty query, before the grid and month header
							// come back.
							if (llSearchPatients.getVisibility() == View.VISIBLE)
							{
								edtsearch.setText("");
								llSearchPatients.setVisibility(View.GONE);
								// The lookup can fail when the page with that tag is not attached,
								// making `view1` null; the catch turns that into a logged stack
								// trace so the toggle still finishes.
								try
								{
									View view1 = collection.findViewWithTag(lastPagePos);
									GridView monthGrid = (GridView) view1.findViewById(R.id.gvMonth);
									monthGrid.setVisibility(View.VISIBLE);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}
								llmonthview.setVisibility(View.VISIBLE);
							}
							else
							{
								// Opening search hides the grid and month header so the slot list
								// takes the space.
								llSearchPatients.setVisibility(View.VISIBLE);
								try
								{
									View view1 = collection.findViewWithTag(lastPagePos);
									GridView monthGrid = (GridView) view1.findViewById(R.id.gvMonth);
									monthGrid.setVisibility(View.GONE);
								}
								catch (Exception e)
								{
									e.printStackTrace();
								}

								llmonthview.setVisibility(View.GONE);
							}
							break;
					}
					// Consumes the event in every case, including actions other than down and up.
					return true;
				}
			});
			// Every live page adds its own watcher to the same field, so each page's list
			// receives the lowercased query; destroyItem removes it.
			final TextWatcher searchWatcher = new TextWatcher()
			{
				public void onTextChanged(CharSequence cs, int arg1,
										  int arg2, int arg3)
				{
					dayAdapter.filterbySearch(cs.toString().toLowerCase());
				}

				public void beforeTextChanged(CharSequence arg0, int arg1,
											  int arg2, int arg3)
				{
				}

				public void afterTextChanged(Editable arg0)
				{
				}
			};
			// Each added watcher must be removed in `destroyItem`, which finds it through the
			// keyed tag set below.
			edtsearch.addTextChangedListener(searchWatcher);
			presentCal.set(Calendar.DAY_OF_MONTH, 1);
			callService(dayAdapter, presentCal, recyclerview);
			// The integer tag is what `findViewWithTag(lastPagePos)` matches; boxed integers
			// compare with `equals`, so equal positions match.
			layout.setTag(position);
			// Keyed by the search field's id only so that it cannot collide with the position tag
			// above.
			layout.setTag(R.id.edtsearch, searchWatcher);
			collection.addView(layout);
			return layout;
		}

		/**
		 * Removes this page's search watcher before dropping the view, so that destroyed pages
		 * stop receiving search text.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object)
		{
			edtsearch.removeTextChangedListener((TextWatcher) ((View) object).getTag(R.id.edtsearch));
			container.removeView((View) object);
		}

		/**
		 * `POSITION_NONE` makes the pager rebuild every page whenever the adapter reports a data
		 * set change.
		 */
		@Override
		public int getItemPosition(Object object)
		{
			return POSITION_NONE;
		}
	}

	/**
	 * Loads every slot of the month containing `calendar` into the page's sticky list. Whatever
	 * day is passed, the query runs from day 1 to the month's last day, so a day tap reloads the
	 * whole month. The loader shown here is hidden in both callbacks.
	 */
	private void callService(final AppointmentHeadersAdapter dayAdapter, final Calendar calendar, final RecyclerView recyclerview)
	{
		((BaseActivity) selecteddate).llplus
				.setTag(calendar);
		((BaseActivity) selecteddate).showLoader("Loading");
		// A copy is used so that moving to day 1 and to the last day does not change the caller's
		// calendar, which the day grid keeps mutating.
		Calendar cTemp = Calendar.getInstance(Locale.getDefault());
		cTemp.setTimeInMillis(calendar.getTimeInMillis());
		cTemp.set(Calendar.DAY_OF_MONTH, 1);
		DoctorLoginResponse doctor = LoginResponse.getInstance(getActivity());
		AvailableAppointmentsRequest bodyParams = new AvailableAppointmentsRequest();
		bodyParams.setAvailable("N");
		// Clinic and doctor both come from the stored login response; the clinic is picked by the
		// global `SELECTED_CLINIC_POSITION` and the doctor is the first one listed.
		bodyParams.setAddressID(doctor.getArrdoctorAddress()
				.get(ApplicationConstants.SELECTED_CLINIC_POSITION)
				.getAddressID());
		bodyParams.setDoctorID(doctor.getArrdoctors().get(0).getDoctorID());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// The start date is passed for both arguments.
		bodyParams.setFilterByDate(
				sdf.format(cTemp.getTime()),
				sdf.format(cTemp.getTime()));
		// `getActualMaximum` gives 28–31 to match the month, so the end date is always that
		// month's last day.
		cTemp.set(Calendar.DAY_OF_MONTH,
				cTemp.getActualMaximum(Calendar.DAY_OF_MONTH));
		bodyParams.setFilterByEndDate(sdf.format(cTemp.getTime()));
		RestClient.getAPI("https://appointments.example")
				.getWeekAvailableAppointments(
						bodyParams,
						new RestCallback<WeekMonthAvailableAppointmentsResponse>()
						{
							@Override
							public void failure(RestError restError)
							{
								((BaseActivity) selecteddate)
										.hideLoader();
								Log.e("Error",
										restError.getErrorMessage());
							}
							@Override
							public void success(
									WeekMonthAvailableAppointmentsResponse pojo,
									Response arg1)
							{
								Log.e("Success",
										"WeekMonthAvailableAppointmentsResponse");
								// Clearing before anything else means a repeated request replaces
								// the list instead of appending to it, including when the response
								// is null.
								dayAdapter.clear();

								ArrayList<SlotList> arrSlotlist = new ArrayList<SlotList>();
								((BaseActivity) selecteddate)
										.hideLoader();
								// A null response, or one without consultations, leaves the list
								// empty and still hides the loader.
								if (pojo != null
										&& pojo.getListConsultationLst() != null)
								{
									// Flattens consultations → slot groups → slots into one list,
									// in response order; the header grouping relies on that order.
									for (ConsultationLst consulatationList : pojo
											.getListConsultationLst())
									{
										for (SlotLst slotlist1 : consulatationList
												.getArrSlotlist())
										{
											for (SlotList slot : slotlist1
													.getArrSlotlist())
											{
												// The consultation date stamped on each slot becomes
												// the sticky header id and the date sent when the
												// slot is tapped.
												slot.setConsultationDate(consulatationList
														.getConsultationDt());
												slot.setAddressConsultId(slotlist1
														.getAddressConsultID());
												arrSlotlist.add(slot);
											}
										}
									}
									// The adapter is set again after each load so that the
									// recycler view shows it even if this is the first fill.
									if (!arrSlotlist.isEmpty())
									{
										dayAdapter.addAll(arrSlotlist);
										recyclerview.setAdapter(dayAdapter);
									}
									else
									{
										// An empty month hides the list; the header area keeps its
										// space because the view is made `INVISIBLE`, not `GONE`.
										recyclerview.setVisibility(View.INVISIBLE);
									}
								}
							}
						});
	}

	/**
	 * Single-day variant that fills a `DayAdapter1`. Its callbacks re-check `getActivity()`
	 * because a response can arrive after the fragment has been detached.
	 */
	private void callService(final DayAdapter1 dayAdapter, final Calendar calcurrentday)
	{
		// Without an activity there is no loader to show and no login data to read, so nothing is
		// sent.
		if ((BaseActivity) getActivity() != null)
		{
			((BaseActivity) getActivity())
					.showLoader("Loading");
			DoctorLoginResponse doctor = LoginResponse.getInstance(getActivity());
			AvailableAppointmentsRequest bodyParams = new AvailableAppointmentsRequest();
			bodyParams.setAvailable(null); // no filter: free and booked slots
			bodyParams.setAddressID(doctor.getArrdoctorAddress()
					.get(ApplicationConstants.SELECTED_CLINIC_POSITION)
					.getAddressID());
			bodyParams.setDoctorID(doctor.getArrdoctors().get(0).getDoctorID());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			bodyParams.setFilterByDate(sdf.format(calcurrentday
					.getTime()));
			RestClient.getAPI("https://appointments.example")
					.getDayAvailableAppointments(
							bodyParams,
							new RestCallback<WeekMonthAvailableAppointmentsResponse>()
							{
								@Override
								public void failure(RestError restError)
								{
									// The failure path only hides the loader and leaves the
									// adapter's previous slots in place.
									if ((BaseActivity) getActivity() != null)
									{
										((BaseActivity) getActivity())
												.hideLoader();
									}
								}
								@Override
								public void success(
										WeekMonthAvailableAppointmentsResponse pojo,
										Response arg1)
								{
									if ((BaseActivity) getActivity() != null)
									{
										((BaseActivity) getActivity())
												.hideLoader();
										if (pojo != null)
										{
											Log.e("Success", "");
											dayAdapter.refreshAdapter(
													pojo, calcurrentday);
										}
									}
								}
							});
		}
	}

	/**
	 * List adapter for one day's slots, filled by `refreshAdapter`. `chosetime` is the day being
	 * shown and decides whether the elapsed-time check applies.
	 */
	public class DayAdapter1 extends BaseAdapter
	{
		private ArrayList<SlotList> arrSlotlist;
		private Context context;
		private Calendar chosetime;

		/**
		 * Until `refreshAdapter` runs, `chosetime` is now and the slot list is null, so `getCount`
		 * returns 0.
		 */
		public DayAdapter1(Context context)
		{
			this.context = context;
			chosetime = Calendar.getInstance();
		}

		@Override
		public int getCount()
		{
			return (arrSlotlist != null && !arrSlotlist.isEmpty()) ? arrSlotlist
					.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * A fresh row is inflated on every call, so `convertView` is never reused and each row
		 * gets its own touch listener.
		 */
		@Override
		public View getView(final int position, final View convertView,
							ViewGroup parent)
		{
			final View finalConvertView = LayoutInflater.from(getActivity())
					.inflate(R.layout.day_cell, parent, false);
			final TextView tv_patinet_name = (TextView) finalConvertView
					.findViewById(R.id.tv_patinet_name);
			final TextView tv_time = (TextView) finalConvertView
					.findViewById(R.id.tv_time);
			tv_time.setText(arrSlotlist.get(position).getStartTime());
			if (arrSlotlist.get(position).getPatientInfo() != null)
			{
				String year = ""
						+ arrSlotlist.get(position).getPatientInfo()
						.getCurrentAge().getYear();
				String month = ""
						+ arrSlotlist.get(position).getPatientInfo()
						.getCurrentAge().getMonth();
				// The sex value is read through string concatenation, so a null becomes the text
				// null and shows as F; only an M in either case gives M, and an exception falls
				// back to M.
				String gender = "M";
				try
				{
					gender = ("" + arrSlotlist.get(position).getPatientInfo()
							.getSex()).equalsIgnoreCase("M") ? "M" : "F";
				}
				catch (Exception e)
				{
					e.printStackTrace();
					gender = "M";
				}
				// The title and mobile number appear only together: a zero mobile number or a
				// missing title gives the name, age and sex alone.
				if (arrSlotlist.get(position).getPatientInfo().getMobileNumber() != 0L && arrSlotlist.get(position).getPatientInfo().getTitle() != null)
				{
					tv_patinet_name.setText(arrSlotlist.get(position)
							.getPatientInfo().getTitle()
							+ ". "
							+ arrSlotlist.get(position).getPatientInfo()
							.getFullName()
							+ "  "
							+ year
							+ "y "
							+ month
							+ "m / "
							+ gender
							+ "  "
							+ arrSlotlist.get(position).getPatientInfo()
							.getMobileNumber());
				}
				else
				{
					tv_patinet_name.setText(arrSlotlist.get(position)
							.getPatientInfo().getFullName()
							+ "  "
							+ year
							+ "y "
							+ month
							+ "m / "
							+ gender
					);
				}
				tv_patinet_name.setTextColor(Color.WHITE);
				tv_time.setTextColor(Color.WHITE);
				tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
				tv_time.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
				// A status of E picks one background and any other status picks the other.
				if (arrSlotlist.get(position).getPatientInfo()
						.getAppointmentStatus().equalsIgnoreCase("E"))
				{
					finalConvertView.setBackgroundColor(Color.parseColor("#a4a4a4"));
				}
				else
				{
					finalConvertView.setBackgroundColor(Color.parseColor("#2d972f"));
				}
			}
			else
			{
				tv_patinet_name.setText("");
			}
			// Acts only on finger release and consumes every touch event. A free slot is first
			// checked against the clock, then selected, then booked on a second tap. A booked slot
			// opens its confirmation directly.
			finalConvertView.setOnTouchListener(new View.OnTouchListener()
			{
				@Override
				public boolean onTouch(View v, MotionEvent event)
				{
					if (event.getAction() == MotionEvent.ACTION_UP)
					{
						Calendar c = Calendar.getInstance();
						int hour = c.get(Calendar.HOUR_OF_DAY);
						int minute = c.get(Calendar.MINUTE);
						// The start time must be hours and minutes separated by a colon, or the
						// `parseInt` calls below throw.
						final String[] items = tv_time.getText().toString()
								.split(":");
						if (arrSlotlist.get(position).getPatientInfo() == null)
						{
							// Elapsed-time checks apply only when the shown day is today. At 10:15
							// a 09:30 slot fails on the hour, a 10:00 slot fails on the minute
							// because 15 > 0, and a 10:30 slot passes.
							if (DateUtils.isToday(chosetime)
									&& hour > Integer.parseInt(items[0]))
							{
								Toast.makeText(getActivity(), "Time lapsed.",
										Toast.LENGTH_SHORT).show();
							}
							else if (DateUtils.isToday(chosetime)
									&& hour == Integer.parseInt(items[0])
									&& minute > Integer.parseInt(items[1]))
							{
								Toast.makeText(getActivity(), "Time lapsed.",
										Toast.LENGTH_SHORT).show();
							}
							else
							{
								// The slot's address-consult id is published both in the global
								// constant and in preferences before any navigation.
								ApplicationConstants.SELECTED_ADDRESSCONSULTID = arrSlotlist
										.get(position)
										.getAddressConsultId();
								Preference mPreference = new Preference(
										getActivity());
								mPreference
										.saveStringInPreference(
												"AddressConsultID",
												""
														+ arrSlotlist.get(
														position)
														.getAddressConsultId());
								mPreference.commitPreference();
								if (arrSlotlist.get(position).getPatientInfo() == null)
								{
									// An empty label marks a free slot that has not been picked
									// yet. The first tap writes the booking prompt into it, so the
									// next tap takes the else branch and navigates.
									if (tv_patinet_name.getText().toString()
											.isEmpty())
									{
										// Only one row shows the prompt at a time: the previously
										// prompted row, kept in the fragment fields, is reset
										// first.
										if (lastselectedConvertView != null)
										{
											lastselectedConvertView
													.setBackgroundColor(Color
															.parseColor("#FFFFFF"));
											lastselectedName.setText("");
											lastselectedName
													.setTextColor(Color
															.parseColor("#888888"));
										}
										tv_patinet_name
												.setText("+ Click to Book an Appointment");
										tv_patinet_name
												.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
										tv_patinet_name
												.setTextColor(Color
														.parseColor("#F5812F"));
										finalConvertView
												.setBackgroundColor(Color
														.parseColor("#F5F5F5"));
										// These fragment-level fields remember the prompted row
										// across all rows of this adapter.
										lastselectedConvertView = finalConvertView;
										lastselectedName = tv_patinet_name;
									}
									else
									{
										Intent intent;
										// A reschedule or rebook confirms against the patient slot
										// given to the fragment; otherwise booking starts fresh in
										// `QuickBookActivity`.
										if (IsFromReschedule || IsFromReBook)
										{
											intent = new Intent(
													getActivity(),
													ConfirmAppointmentActivity.class);
											intent.putExtra(
													"IsFromReschedule",
													IsFromReschedule);
											intent.putExtra("IsFromReBook",
													IsFromReBook);
											intent.putExtra(
													"SelectedPatientDetails",
													slotlistItem);
										}
										else
										{
											intent = new Intent(
													getActivity(),
													QuickBookActivity.class);
										}
										intent.putExtra(
												"appointmentBookTime",
												tv_time.getText().toString()
														.trim());
										intent.putExtra("appointmentEndTime",
												arrSlotlist.get(position)
														.getEndTime());
										// The Calendar is sent as a Serializable extra.
										intent.putExtra("appointmentDate", chosetime);
										startActivity(intent);
									}
								}
								else
								{
									Intent intent = new Intent(
											getActivity(),
											ConfirmAppointmentActivity.class);
									intent.putExtra("SelectedPatientDetails",
											(Serializable) arrSlotlist
													.get(position));
									intent.putExtra("appointmentBookTime",
											tv_time.getText().toString()
													.trim());
									intent.putExtra("appointmentEndTime",
											arrSlotlist.get(position).getEndTime());
									intent.putExtra("appointmentDate", chosetime);
									startActivity(intent);
								}
							}
						}
						else
						{
							// A slot that already has a patient opens its confirmation, with no
							// time check.
							Intent intent = new Intent(
									getActivity(),
									ConfirmAppointmentActivity.class);
							intent.putExtra("SelectedPatientDetails",
									(Serializable) arrSlotlist
											.get(position));
							intent.putExtra("appointmentBookTime", tv_time
									.getText().toString().trim());
							intent.putExtra("appointmentEndTime",
									arrSlotlist.get(position).getEndTime());
							intent.putExtra("appointmentDate", chosetime);
							startActivity(intent);
						}
					}
					return true;
				}
			});
			return finalConvertView;
		}

		/**
		 * Replaces the list with the flattened slots of `response` and shows the date in `date`.
		 * `chosetime` keeps a reference to `date`, so later changes to that calendar change it
		 * too.
		 */
		public void refreshAdapter(WeekMonthAvailableAppointmentsResponse response, Calendar date)
		{
			chosetime = date;
			if (arrSlotlist != null)
			{
				arrSlotlist.clear();
			}
			// A new list is always created after clearing, so the adapter never holds the old list
			// again.
			arrSlotlist = new ArrayList<SlotList>();
			if (response.getListConsultationLst() != null
					&& !response.getListConsultationLst().isEmpty())
			{
				Iterator<ConsultationLst> consultationList = response
						.getListConsultationLst().iterator();
				while (consultationList.hasNext())
				{
					ConsultationLst consultation = consultationList.next();
					for (SlotLst slotlist : consultation.getArrSlotlist())
					{
						for (SlotList list : slotlist.getArrSlotlist())
						{
							list.setAddressConsultId(slotlist.getAddressConsultID());
							arrSlotlist.add(list);
						}
					}
				}
				// Clinic, address and doctor ids are written to preferences only when the response
				// has consultations.
				Preference mPreference = new Preference(getActivity());
				mPreference.saveStringInPreference("ClinicName",
						response.getClinicName());
				// The saved address-consult id is that of the first slot group of the first
				// consultation.
				if (arrSlotlist.size() > 0)
				{
					mPreference
							.saveStringInPreference("AddressConsultID", ""
									+ response.getListConsultationLst().get(0)
									.getArrSlotlist().get(0)
									.getAddressConsultID());
				}
				mPreference.saveStringInPreference("AddressID",
						response.getAddressID() + "");
				mPreference.saveStringInPreference("DoctorID",
						response.getDoctorID() + "");
				mPreference.commitPreference();
			}
			// The empty-state label is the fragment-wide one, which belongs to the page created
			// last.
			notifyDataSetChanged();
			if (arrSlotlist != null && !arrSlotlist.isEmpty())
			{
				tv_notimeslots.setVisibility(View.GONE);
			}
			else
			{
				tv_notimeslots.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Grid adapter for one month page. Cells before today in the current month are disabled, today
	 * is auto-selected once, and a tapped day is highlighted before the month's slots reload into
	 * this page's list.
	 */
	public class ChoosePatientsAdapter extends BaseAdapter
	{
		private int selectedPosition;
		private ArrayList<MonthDO> listMonthDO;
		private Calendar cal;
		private AppointmentHeadersAdapter dayAdapter1;
		private RecyclerView recyclerview;
		private int selectedpagepos;

		public ChoosePatientsAdapter(ArrayList<MonthDO> listMonthDO,
									 AppointmentHeadersAdapter dayAdapter1, int selectedPosition,
									 int selectedpagepos, RecyclerView recyclerview, Calendar presentCal)
		{
			// `selectedPosition` is stored here, but the highlight is driven by the fragment's
			// `firstDayOfMonth`.
			this.selectedPosition = selectedPosition;
			this.selectedpagepos = selectedpagepos;
			this.recyclerview = recyclerview;
			this.dayAdapter1 = dayAdapter1;
			this.listMonthDO = listMonthDO;
			this.cal = presentCal;
		}

		@Override
		public int getCount()
		{
			return listMonthDO != null ? listMonthDO.size() : 0;
		}

		@Override
		public Object getItem(int position)
		{
			// Items are identified by their index alone; the cell data is read from `listMonthDO`
			// directly.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * Rebinds a possibly recycled cell. Enabled state, colours and background must all be set
		 * on every call, or a recycled cell keeps another day's look.
		 */
		@Override
		public View getView(final int position, View convertView,
							ViewGroup parent)
		{
			ViewHolder holder;
			final View finalConvertView;
			// Builds the holder only for a new cell; a recycled cell reuses the one in its default
			// tag.
			if (convertView == null)
			{
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.month_cell_new, parent, false);
				holder = new ViewHolder();
				holder.tvDay = (TextView) convertView.findViewById(R.id.tvDay);
				holder.ivDot = (ImageView) convertView.findViewById(R.id.ivDot);
				holder.llCell = (LinearLayout) convertView
						.findViewById(R.id.llCell);
				convertView.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) convertView.getTag();
			}
			finalConvertView = convertView;
			holder.tvDay.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
			BaseActivity.setSpecificTypeFace(holder.llCell, ApplicationConstants.WALSHEIM_MEDIUM);
			MonthDO monthDo = listMonthDO.get(position);
			// The keyed tag carries this cell's current day into the click listener, even after
			// the cell has been recycled for another day.
			convertView.setTag(R.id.tvDay, monthDo);
			holder.tvDay.setText("" + monthDo.position);
			// The pager tag doubles as a one-time flag: while it is null, today has not yet been
			// auto-selected.
			if (pager.getTag() == null)
			{
				// Page 0 is the current month, the only month where past days exist in the grid.
				if (selectedpagepos == 0)
				{
					Calendar cur_cal = Calendar.getInstance();
					if (!monthDo.position.isEmpty())
					{
						// Days before today are disabled and greyed so that they cannot be
						// clicked.
						if (Integer.parseInt(monthDo.position) < cur_cal.get(Calendar.DAY_OF_MONTH))
						{
							finalConvertView.setClickable(false);
							finalConvertView.setEnabled(false);
							holder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
						}
						else if (Integer.parseInt(monthDo.position) == cur_cal.get(Calendar.DAY_OF_MONTH))
						{
							// Setting the tag before posting keeps later binds of today's cell
							// from scheduling the click again.
							pager.setTag(cur_cal);
							// select today once the grid is laid out
							finalConvertView.postDelayed(new Runnable()
							{
								@Override
								public void run()
								{
									finalConvertView.performClick();
								}
							}, 1000);
							Log.e("MONTH" + monthDo.position, "MONTH" + cur_cal.get(Calendar.DAY_OF_MONTH));
						}
					}
				}
			}
			else
			{
				// After the auto-select, binds keep disabling past days and re-enable the rest,
				// because a recycled cell may carry a disabled state.
				Calendar cur_cal = Calendar.getInstance();
				if (selectedpagepos == 0)
				{
					if (!monthDo.position.isEmpty())
					{
						Log.e("MONTH" + monthDo.position, "MONTH" + cur_cal.get(Calendar.DAY_OF_MONTH));
						if (Integer.parseInt(monthDo.position) < cur_cal.get(Calendar.DAY_OF_MONTH))
						{
							finalConvertView.setClickable(false);
							finalConvertView.setEnabled(false);
							holder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
						}
						else
						{
							// Re-enables the cell in case it was recycled from a past day.
							finalConvertView.setClickable(true);
							finalConvertView.setEnabled(true);
						}
					}
				}
			}
			Log.e("position" + position, "firstDayOfMonth" + firstDayOfMonth);
			// The shared `firstDayOfMonth` is day 1's weekday until a click stores clicked index +
			// 1, so this highlights day 1 at first and the tapped cell afterwards.
			if (position == firstDayOfMonth - 1)
			{
				holder.llCell.setBackgroundResource(R.drawable.num_circle_icon);
				holder.tvDay.setTextColor(Color.parseColor("#ffffff"));
			}
			else
			{
				holder.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
				holder.tvDay.setTextColor(Color.parseColor("#000000"));
			}
			// Disabled cells always drop the highlight, even when they match the highlighted
			// index.
			if (!finalConvertView.isEnabled())
			{
				holder.llCell.setBackgroundResource(R.drawable.circle_icon_calen);
				holder.tvDay.setTextColor(Color.parseColor("#d3d3d3"));
			}
			// Padding cells are clickable too: they move the highlight but load nothing, because
			// the check below skips empty days.
			finalConvertView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// Storing index + 1 keeps the `firstDayOfMonth - 1` highlight test in
					// `getView` valid; for example, tapping index 9 stores 10.
					firstDayOfMonth = position + 1;
					MonthDO tempDO = (MonthDO) finalConvertView
							.getTag(R.id.tvDay);
					// Redraws the grid so that the old highlight clears and the new one shows.
					ChoosePatientsAdapter.this.notifyDataSetChanged();
					if (tempDO.position != null
							&& !tempDO.position
							.equalsIgnoreCase(""))
					{
						// `cal` is the page's shared `presentCal`, so its day changes here and
						// `callService` also stores this same object on `llplus`.
						cal.set(Calendar.DAY_OF_MONTH,
								Integer.parseInt(tempDO.position));
						SimpleDateFormat formate = new SimpleDateFormat(
								"dd MMMM yyyy, EEEE");
						String strDate = formate
								.format(cal.getTime());
						tvMonth.setText(strDate.split(",")[0] + ",");
						tvday.setText(strDate.split(",")[1]);
						// Invalidates the fragment-wide decoration, which belongs to the page
						// created last.
						headersDecor.invalidateHeaders();
						// The month-wide variant of `callService` is called, so the whole month
						// reloads, not only the tapped day.
						callService(dayAdapter1, cal, recyclerview);
					}
				}
			});
			return convertView;
		}
	}

	/**
	 * Row currently showing the booking prompt in a `DayAdapter1`, and its name label; both are
	 * null until the first free slot is tapped.
	 */
	private View lastselectedConvertView;
	private TextView lastselectedName;

	/**
	 * Sticky-header list of a month's slots. Data arrives through `clear` and `addAll`, and
	 * `filterbySearch` narrows it. Headers group consecutive rows by consultation date.
	 */
	private class AppointmentHeadersAdapter
			extends
			AppintmentsAdapter<RecyclerView.ViewHolder>
			implements
			StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>
	{

		/**
		 * Pattern for header text such as day-monthname-year, shown uppercased.
		 */
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				"dd-MMMM-yyyy");
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.day_cell, parent, false);
			// `RecyclerView.ViewHolder` is abstract, hence the empty anonymous subclass.
			return new RecyclerView.ViewHolder(view)
			{
			};
		}
		/**
		 * Binds one slot row. Rows without a patient get an empty name, and rows with one get a
		 * label and colour from their details and status.
		 */
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
									 final int position)
		{
			final TextView tvPatientName = (TextView) holder.itemView
					.findViewById(R.id.tv_patinet_name);
			final TextView tv_time = (TextView) holder.itemView
					.findViewById(R.id.tv_time);
			tv_time.setText(getItem(position).getStartTime());
			BaseActivity.setSpecificTypeFaceForView(tvPatientName, ApplicationConstants.WALSHEIM_MEDIUM);
			BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
			// Age and sex are formatted as in `DayAdapter1`; a null sex value also shows as F
			// here.
			if (getItem(position).getPatientInfo() != null)
			{
				String year = ""
						+ getItem(position).getPatientInfo()
						.getCurrentAge().getYear();
				String month = ""
						+ getItem(position).getPatientInfo()
						.getCurrentAge().getMonth();
				String gender = "M";
				try
				{
					gender = ("" + getItem(position).getPatientInfo()
							.getSex()).equalsIgnoreCase("M") ? "M" : "F";
				}
				catch (Exception e)
				{
					e.printStackTrace();
					gender = "M";
				}
				// Three label forms: title with mobile number, title without one, or name alone
				// when there is no title.
				if (getItem(position).getPatientInfo().getMobileNumber() != 0L && getItem(position).getPatientInfo().getTitle() != null)
				{
					tvPatientName.setText(getItem(position)
							.getPatientInfo().getTitle()
							+ ". "
							+ getItem(position).getPatientInfo()
							.getFullName()
							+ "  "
							+ year
							+ "y "
							+ month
							+ "m / "
							+ gender
							+ "  "
							+ getItem(position).getPatientInfo()
							.getMobileNumber());
				}
				else
				{
					// Here the title is shown whenever it exists, even with a zero mobile number,
					// unlike the day list.
					if(getItem(position).getPatientInfo().getTitle() != null)
						tvPatientName.setText(getItem(position)
								.getPatientInfo().getTitle()
								+ ". "
								+ getItem(position).getPatientInfo()
								.getFullName()
								+ "  "
								+ year
								+ "y "
								+ month
								+ "m / "
								+ gender
						);
					else
						tvPatientName.setText(getItem(position)
								.getPatientInfo().getFullName()
								+ "  "
								+ year
								+ "y "
								+ month
								+ "m / "
								+ gender
						);
				}
				holder.itemView.setBackgroundColor(Color.parseColor("#FFFFFF"));
				// Status E picks one text colour and any other status the other, while the row
				// background stays fixed.
				if (getItem(position).getPatientInfo().getAppointmentStatus()
						.equalsIgnoreCase("E"))
				{
					tvPatientName.setTextColor(Color.parseColor("#a4a4a4"));
					tv_time.setTextColor(Color.parseColor("#a4a4a4"));
					BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
					BaseActivity.setSpecificTypeFaceForView(tvPatientName, ApplicationConstants.WALSHEIM_MEDIUM);
				}
				else
				{
					tvPatientName.setTextColor(Color.parseColor("#2d972f"));
					tv_time.setTextColor(Color.parseColor("#2d972f"));
					BaseActivity.setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);
					BaseActivity.setSpecificTypeFaceForView(tvPatientName, ApplicationConstants.WALSHEIM_MEDIUM);
				}
				tv_time.setTypeface(ApplicationConstants.WALSHEIM_BOLD);

			}
			else
			{
				tvPatientName.setText("");
			}
			// Clicking any row shows the patient's name and opens the confirmation for that slot.
			holder.itemView.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					Toast.makeText(getActivity(),
							getItem(position).getPatientInfo().getFullName(),
							Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(
							getActivity(),
							ConfirmAppointmentActivity.class);
					intent.putExtra("SelectedPatientDetails",
							getItem(position));
					intent.putExtra("appointmentBookTime", tv_time
							.getText().toString().trim());
					intent.putExtra("appointmentEndTime",
							getItem(position).getEndTime());
					// The date is rebuilt from the consultation date stamped on the slot during
					// loading, not from the selected grid day.
					Calendar cal = Calendar.getInstance(Locale.getDefault());
					cal.setTimeInMillis(getItem(position).getConsultationDate());
					intent.putExtra("appointmentDate", cal);
					startActivity(intent);
				}
			});
		}
		/**
		 * Consecutive rows with equal ids share one sticky header, so slots group by consultation
		 * date in load order.
		 */
		@Override
		public long getHeaderId(int position)
		{
			long consultationDate=getItem(position).getConsultationDate();
			return consultationDate;
		}

		/**
		 * Header views come from a separate layout that holds only the date label.
		 */
		@Override
		public RecyclerView.ViewHolder onCreateHeaderViewHolder(
				ViewGroup parent)
		{
			View view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.recyclerheader, parent, false);
			return new RecyclerView.ViewHolder(view)
			{
			};
		}

		/**
		 * The header shows the date of the first row in its group.
		 */
		@Override
		public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder,
										   int positon)
		{
			TextView tv_heder = (TextView) holder.itemView
					.findViewById(R.id.tv_heder);
			Calendar cal = Calendar.getInstance(Locale.getDefault());
			// The consultation date is read as epoch milliseconds in the device's default time
			// zone.
			cal.setTimeInMillis(getItem(positon).getConsultationDate());
			tv_heder.setText(simpleDateFormat.format(cal.getTime()).toUpperCase());
			tv_heder.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		}
	}
}
