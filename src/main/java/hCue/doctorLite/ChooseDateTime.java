/*
 * Runs the screen where a doctor picks a date and time slot for a booking, a reschedule or a
 * rebook. The screen holds a ViewPager with Day, Week and Month tabs. The Day and Week fragments
 * fill the list views through DayAdapter, which turns a server response into a full-day grid of
 * slots and merges the booked patients into it. A touch on a slot starts QuickBookActivity,
 * Mypatients or ConfirmAppointmentActivity, depending on whether the slot is booked and on the
 * reschedule flags read from the launching Intent. Fragments report a picked date through
 * selectedCalendarDate, which sends the pager back to the Day tab.
 */
package hCue.doctorLite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import hCue.doctorLite.DOA.ConsultationLst;
import hCue.doctorLite.DOA.Doctor;
import hCue.doctorLite.DOA.DoctorAddress;
import hCue.doctorLite.DOA.SlotList;
import hCue.doctorLite.DOA.SlotLst;
import hCue.doctorLite.Fragments.DayFragment;
import hCue.doctorLite.Fragments.MonthFragmentNew;
import hCue.doctorLite.Fragments.WeekFragment;
import hCue.doctorLite.Model.AvailableAppointmentsRequest;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Model.WeekMonthAvailableAppointmentsResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.DateUtils;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;
import hCue.doctorLite.Utils.SelectedCalendarDate;
import hCue.doctorLite.rest.RestCallback;
import hCue.doctorLite.rest.RestClient;
import hCue.doctorLite.rest.RestError;

import java.io.Serializable;
import java.sql.Time;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit.client.Response;

public class ChooseDateTime extends BaseActivity implements SelectedCalendarDate {


    /**
     * The date the Day tab shows. It starts as today in initialize and is replaced by each date
     * picked in the Week or Month tab, or read back from llplus's tag.
     */
    public Calendar calcurrentday;

    public RecyclerView recyclerview;
    public TextView tvNotAvailable;
    public ListView lv_day_calendar1;
    public ListView lv_day_calendar2;
    public TextView tv_notimeslots1;
    public TextView tv_notimeslots2;

    /**
     * The public views and counters from here on are shared with the fragments. DayAdapter toggles
     * llAvailability, the two day list views, the two no-slot labels and ll_noappointmentsfound
     * without assigning them itself.
     */
    public int waitingcount;
    public int seencount;
    public TextView lastselectedName;
    public ImageView ivIcon;
    /**
     * Index of the slot row for the current hour. DayAdapter.refreshAdapter sets it, and it stays
     * 0 when the chosen date is not today.
     */
    public int selectedItemPosition = 0;
    public ArrayList<SlotList> slotLists = new ArrayList<>();
    public StickyRecyclerHeadersDecoration headersDecor;
    public LinearLayout llAvailability;
    public LinearLayout ll_noappointmentsfound;
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private View llchoosedatetime;
    /**
     * Set from Intent extras only when "IsFromReschedule" is present. With these true, a slot tap
     * passes the original patient on to ConfirmAppointmentActivity instead of asking for a
     * patient.
     */
    private boolean IsFromReschedule;
    boolean IsfromMypatient;
    private boolean IsFromReBook;
    private DayFragment dayFragment;
    private SlotList slotlistItem;
    /**
     * Row and name label last marked "+ Click to Book an Appointment". They are kept here so the
     * next first tap on another empty slot can reset their look.
     */
    private View lastselectedConvertView;

    @Override
    public void bindControls() {
        // Builds a new adapter with three new fragments each time it runs. initialize also calls
        // setupViewPager.
        setupViewPager(viewPager);

    }

    @Override
    public void initialize() {
        // The screen's layout goes into the base activity's llBody container. It must be added
        // before the findViewById calls below, which look up views inside it.
        llchoosedatetime = getLayoutInflater().inflate(R.layout.choose_date_time, null, false);
        llBody.addView(llchoosedatetime);
        if (getIntent().hasExtra("IsFromReschedule")) {

            IsFromReschedule = getIntent().getBooleanExtra("IsFromReschedule", false);
            IsFromReBook = getIntent().getBooleanExtra("IsFromReBook", false);

            // The patient slot being rescheduled or rebooked. It stays null for a plain booking
            // and is passed to ConfirmAppointmentActivity in the reschedule and rebook paths.
            slotlistItem = (SlotList) getIntent().getSerializableExtra("SelectedPatientDetails");
            if (getIntent().hasExtra("IsfromMypatient")) {
                IsfromMypatient = getIntent().getBooleanExtra("IsfromMypatient", false);

            }
        }
        tv_title.setText("CHOOSE DATE & TIME");
        ivMenuicon.setBackgroundResource(R.drawable.search);
        ivrefresh.setBackgroundResource(R.drawable.search);
        viewPager = (ViewPager) findViewById(R.id.viewpager);


        // Runs after the reschedule extras are read, so MonthFragmentNew receives the flags and
        // slotlistItem taken from the Intent.
        setupViewPager(viewPager);
        calcurrentday = Calendar.getInstance();
        // llplus carries the date to jump back to as its tag. The touch handler below reads it,
        // and selectedCalendarDate overwrites it.
        llplus.setTag(calcurrentday);


        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tabs and their titles come from the adapter's getPageTitle. changeTabsFont can only
        // restyle them after this call has created them.
        tabLayout.setupWithViewPager(viewPager);
        changeTabsFont();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Tab 1 is Week. Its plus and refresh icons are hidden only while recyclerview is
                // GONE, otherwise they are left as they were.
                if (position == 1) {
                    llMenuicon.setVisibility(View.GONE);
                    if (recyclerview.getVisibility() == View.GONE) {
                        llplus.setVisibility(View.GONE);
                        llrefresh.setVisibility(View.GONE);
                    }
                } else if (position == 2) {
                    // Tab 2 is Month, the only tab that shows the plus and refresh icons. Tab 0
                    // (Day) hides them all in the else branch.
                    llMenuicon.setVisibility(View.GONE);
                    llplus.setVisibility(View.VISIBLE);
                    llrefresh.setVisibility(View.VISIBLE);
                } else {
                    llMenuicon.setVisibility(View.GONE);
                    llplus.setVisibility(View.GONE);
                    llrefresh.setVisibility(View.GONE);
                }
            }
        });

        llplus.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Handles touch by hand for pressed feedback. Returning true consumes every event,
                // so no click listener on llplus would fire.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setBackgroundColor(Color.parseColor("#22000000"));
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setBackgroundColor(Color.TRANSPARENT);
                        // The tag holds the last picked date, or today from initialize. It becomes
                        // the current day before the pager goes back to the Day tab.
                        calcurrentday = (Calendar) v.getTag();

                        viewPager.setCurrentItem(0);
                        dayFragment = DayFragment.getInstance(ChooseDateTime.this);
                        // Asks the pager adapter to refresh after DayFragment.getInstance creates
                        // a new day fragment for the restored date.
                        viewPager.getAdapter().notifyDataSetChanged();
                        break;

                    default:
                        break;
                }

                return true;
            }
        });
        setSpecificTypeFace(llBody, ApplicationConstants.WALSHEIM_MEDIUM);
    }


    private void setupViewPager(ViewPager viewPager) {
        // Order here sets the tab positions 0 Day, 1 Week and 2 Month, which onPageSelected relies
        // on. The fragments receive this activity so they can call back selectedCalendarDate.
        dayFragment = DayFragment.getInstance(ChooseDateTime.this);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(dayFragment, "Day");
        adapter.addFragment(WeekFragment.getInstance(true, ChooseDateTime.this), "Week");
        adapter.addFragment(new MonthFragmentNew(ChooseDateTime.this, IsFromReschedule, IsFromReBook, slotlistItem, llrefresh), "Month");

        viewPager.setAdapter(adapter);
    }


    @Override
    public void selectedCalendarDate(Calendar calday, Calendar dayTobeExpaSapahan) {
        // Both overloads do the same thing and ignore the second Calendar argument. They store the
        // date on llplus and in calcurrentday, switch to the Day tab and refresh the pager.
        llplus.setTag(calday);
        calcurrentday = calday;
        viewPager.setCurrentItem(0);
        dayFragment = DayFragment.getInstance(ChooseDateTime.this);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void selectedCalendarDate(Calendar calday) {
        llplus.setTag(calday);
        calcurrentday = calday;
        viewPager.setCurrentItem(0);
        dayFragment = DayFragment.getInstance(ChooseDateTime.this);
        viewPager.getAdapter().notifyDataSetChanged();
    }

    /**
     * Starts the next screen for a slot tapped in a month cell. A free slot, one with no patient
     * info, goes to QuickBookActivity for a new booking or to ConfirmAppointmentActivity with the
     * original patient when rescheduling. A booked slot goes to ConfirmAppointmentActivity with
     * that slot as the patient details. Only the slot's own address consult id is used, not the
     * addressconsultid parameter.
     */
    private void movetonextActivity(SlotList medication, Calendar calday, int addressconsultid) {


        showLoader("Loading");
        if (medication.getPatientInfo() == null) {

            Intent i = null;

            // Both keys are set in this branch. "AddressConsultId" is written again below with the
            // same value.
            if (IsFromReschedule) {
                i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
                i.putExtra("IsFromReschedule", IsFromReschedule);

                i.putExtra("SelectedPatientDetails", slotlistItem);
                i.putExtra("AddressConsultId", medication.getAddressConsultId());

            } else {

                i = new Intent(ChooseDateTime.this, QuickBookActivity.class);
            }

            i.putExtra("appointmentBookTime", medication.getStartTime().toString().trim());
            i.putExtra("appointmentEndTime", medication.getEndTime().trim());
            i.putExtra("appointmentDate", calday);
            i.putExtra("AddressConsultId", medication.getAddressConsultId());
            // The global copy of the consult id lets later screens read it without the Intent
            // extra.
            ApplicationConstants.SELECTED_ADDRESSCONSULTID = medication.getAddressConsultId();
            startActivity(i);

        } else {
            Intent i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
            i.putExtra("appointmentBookTime", medication.getStartTime().toString().trim());
            i.putExtra("appointmentEndTime", medication.getEndTime().trim());
            i.putExtra("appointmentDate", calday);
            i.putExtra("SelectedPatientDetails", medication);
            i.putExtra("AddressConsultId", medication.getAddressConsultId());
            ApplicationConstants.SELECTED_ADDRESSCONSULTID = medication.getAddressConsultId();

            startActivity(i);

        }
        // startActivity only queues the new screen, so the loader is hidden in the same call right
        // after it is shown.
        hideLoader();

    }

    /**
     * Fetches one month of slots for the selected clinic and fills the seven table rows of
     * month_table_design with one cell per consultation day. Cells are placed five to a row.
     */
    private void callMonthService(final TableLayout month_table_design) {
        showLoader("Loading");
        final DoctorLoginResponse response = LoginResponse.getInstance(ChooseDateTime.this);
        AvailableAppointmentsRequest request2 = new AvailableAppointmentsRequest();
        request2.setAvailable(null); // no filter: free and booked slots
        // SELECTED_CLINIC_POSITION indexes the logged-in doctor's address list. The doctor id is
        // always taken from the first entry of the doctor list.
        DoctorAddress address = (DoctorAddress) response.getArrdoctorAddress().get(ApplicationConstants.SELECTED_CLINIC_POSITION);
        request2.setAddressID(address.getAddressID());
        request2.setDoctorID(((Doctor) response.getArrdoctors().get(0)).getDoctorID());

        Calendar calendar = Calendar.getInstance();
        // Moves the calendar to the 1st of the current month, keeping the time of day.
        calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1);
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        request2.setFilterByDate(sdf.format(calendar.getTime()));

        // getMaximum(DAY_OF_MONTH) is the largest day number any month can have, 31 for the
        // Gregorian calendar, so the end date is the 1st plus 30 days. For example, April 1 gives
        // May 1.
        calendar.add(Calendar.DAY_OF_MONTH, calendar.getMaximum(Calendar.DAY_OF_MONTH) - 1);
        request2.setFilterByEndDate(sdf.format(calendar.getTime()));

        RestClient.getAPI("https://availability.example")
                .getDayAvailableAppointments(request2, new RestCallback<WeekMonthAvailableAppointmentsResponse>() {
                    @Override
                    public void failure(RestError error) {
                        // On failure the month table is left as it was and only the error message
                        // is logged.
                        hideLoader();
                        Log.e("Error", error.getErrorMessage());

                    }

                    @Override
                    public void success(WeekMonthAvailableAppointmentsResponse appointmentsResponse, Response retrofitResponse) {
                        hideLoader();
                        // A null body adds no cells. A response with a null consultation list
                        // would fail at size() below.
                        if (appointmentsResponse != null) {
                            final ArrayList<ConsultationLst> listConsultationLst = appointmentsResponse.getListConsultationLst();
                            Log.e("Success", "");
                            TableRow trOne = (TableRow) month_table_design.findViewById(R.id.tr_one);
                            TableRow trTwo = (TableRow) month_table_design.findViewById(R.id.tr_two);
                            TableRow trThree = (TableRow) month_table_design.findViewById(R.id.tr_three);
                            TableRow trFour = (TableRow) month_table_design.findViewById(R.id.tr_four);
                            TableRow trFive = (TableRow) month_table_design.findViewById(R.id.tr_five);
                            TableRow trSix = (TableRow) month_table_design.findViewById(R.id.tr_six);
                            TableRow trSeven = (TableRow) month_table_design.findViewById(R.id.tr_seven);

                            DisplayMetrics metrics = new DisplayMetrics();
                            ChooseDateTime.this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                            int height = metrics.heightPixels;
                            int width = metrics.widthPixels;
                            Log.e("Width", "" + width);

                            int TR_COUNT = 1;
                            // One iteration per consultation day, in server order. Each iteration
                            // inflates a new month_new_cell.
                            for (int k = 0; k < listConsultationLst.size(); k++) {
                                // every fifth day starts a new table row
                                TR_COUNT = k == 0 ? 1 : k % 5 == 0 ? TR_COUNT + 1 : TR_COUNT;

                                ListView lv_appointments;
                                LinearLayout llcell;
                                TextView tv_monthname;
                                // Splits the screen width into five equal cells, one per column.
                                // Only cells in row 1 get this width as explicit layout params.
                                int cell_width = width / 5;

                                SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yy");

                                llcell = (LinearLayout) LayoutInflater.from(ChooseDateTime.this)
                                        .inflate(R.layout.month_new_cell, null);
                                tv_monthname = (TextView) llcell.findViewById(R.id.tv_monthname);

                                lv_appointments = (ListView) llcell.findViewById(R.id.lv_appointments);
                                Calendar calendar = Calendar.getInstance();
                                // The consultation date comes in epoch milliseconds. This per-day
                                // calendar is both the cell's label and the date handed to
                                // movetonextActivity when the cell is tapped.
                                calendar.setTimeInMillis(listConsultationLst.get(k).getConsultationDt());
                                tv_monthname.setText(dateFormat.format(calendar.getTime()));
                                final ArrayList<SlotLst> arrsltlist =
                                        listConsultationLst.get(k).getArrSlotlist();
                                // Only the first SlotLst of the day is listed. A day with no
                                // SlotLst gets an empty adapter, so the cell shows just its date.
                                if (arrsltlist != null && !arrsltlist.isEmpty()) {
                                    MonthCellAdapter monthCellAdapter = new MonthCellAdapter(arrsltlist.get(0).getArrSlotlist());
                                    lv_appointments.setAdapter(monthCellAdapter);

                                } else {
                                    MonthCellAdapter monthCellAdapter = new MonthCellAdapter(new ArrayList<SlotList>());
                                    lv_appointments.setAdapter(monthCellAdapter);
                                }
                                lv_appointments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        // Maps the tapped row back to the slot in the same first
                                        // SlotLst that the adapter shows.
                                        movetonextActivity(arrsltlist.get(0).getArrSlotlist().get(position), calendar, arrsltlist.get(0).getAddressConsultID());
                                    }
                                });

                                switch (TR_COUNT) {

                                    case 1:
                                        // Only row 1 gets explicit cell_width and MATCH_PARENT
                                        // params. The other rows use the default TableRow layout
                                        // params.
                                        trOne.addView(llcell,
                                                new TableRow.LayoutParams(cell_width, ViewGroup.LayoutParams.MATCH_PARENT));
                                        break;
                                    case 2:
                                        trTwo.addView(llcell);
                                        break;

                                    case 3:
                                        trThree.addView(llcell);
                                        break;
                                    case 4:
                                        trFour.addView(llcell);
                                        break;
                                    case 5:
                                        trFive.addView(llcell);
                                        break;
                                    case 6:
                                        trSix.addView(llcell);
                                        break;
                                    case 7:
                                        trSeven.addView(llcell);
                                        break;
                                    default:
                                        break;

                                }

                            }
                        }
                    }
                });

    }

    /**
     * Tab views are nested as strip, then tab, then children, so this walks two levels and applies
     * the light font to each child view. It is run after setupWithViewPager so the tabs exist.
     */
    private void changeTabsFont() {
        ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                setSpecificTypeFaceForView(vgTab.getChildAt(i), ApplicationConstants.WALSHEIM_LIGHT);
            }
        }
    }

    /**
     * Keeps fragments and titles in two parallel lists filled by addFragment, with index i in both
     * lists being page i. All fragments must be added before the adapter is set on the pager,
     * because getCount reads the list size.
     */
    public static class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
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

    /**
     * Lists the slots of one month cell. A booked slot shows its patient's full name. A free
     * slot's row is set to GONE, so the cell shows only booked patients.
     */
    class MonthCellAdapter extends BaseAdapter {
        private ArrayList<SlotList> arrSlotlist;

        public MonthCellAdapter(ArrayList<SlotList> arrayList) {
            this.arrSlotlist = arrayList;
        }

        @Override
        public int getCount() {
            return arrSlotlist.size();
        }

        @Override
        public Object getItem(int position) {
            return arrSlotlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Reuses a recycled row when there is one. Visibility set to GONE below is not set
            // back, so a reused row keeps whatever visibility it was last given.
            if (convertView == null) {
                convertView = LayoutInflater.from(ChooseDateTime.this)
                        .inflate(R.layout.time_cell, parent, false);
            }
            TextView tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            TextView tv_AM_PM = (TextView) convertView.findViewById(R.id.tv_AM_PM);
            // The AM/PM label is hidden in every month cell row.
            tv_AM_PM.setVisibility(View.GONE);
            if(arrSlotlist.get(position).getPatientInfo()!=null){
                tv_time.setText(arrSlotlist.get(position).getPatientInfo().getFullName());
            } else {
                convertView.setVisibility(View.GONE);
            }


            return convertView;
        }
    }


    /**
     * Backs the Day and Week slot lists. refreshAdapter must be called before the list shows
     * anything, because getCount returns 0 while arrSlotlist is null or empty. isweek picks which
     * list view and no-slots label it toggles: the "2" views for the week and the "1" views for
     * the day.
     */
    public class DayAdapter extends BaseAdapter {
        /**
         * The rows the list shows. After the three-argument refresh it holds the full-day grid
         * with booked patients merged in.
         */
        private ArrayList<SlotList> arrSlotlist;
        /**
         * Working copy used while building the grid. It is set to null once its contents are moved
         * into arrSlotlist.
         */
        private ArrayList<SlotList> arrSlotlist2;
        private Context context;
        private boolean isweek;
        /**
         * Date of the loaded slots. It is sent as "appointmentDate" to whatever screen a tap
         * opens, and it starts as now until refreshAdapter replaces it.
         */
        private Calendar chosetime;

        public DayAdapter(Context context, boolean isweek) {
            this.isweek = isweek;
            this.context = context;
            chosetime = Calendar.getInstance();

        }

        @Override
        public int getCount() {
            if (arrSlotlist != null && !arrSlotlist.isEmpty()) {
                return arrSlotlist.size();
            } else {
                return 0;
            }
        }

        /**
         * Returns null for every row. The click code reads slots straight from arrSlotlist by
         * position instead.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup finalparent) {
            // Inflates a new row on every call instead of reusing convertView. This gives each row
            // its own touch listener and its own selection look.
            View v = LayoutInflater.from(context).inflate(R.layout.day_cell, finalparent, false);

            final View finalConvertView = v;
            TextView tv_patinet_name = (TextView) v.findViewById(R.id.tv_patinet_name);
            final TextView tv_time = (TextView) v.findViewById(R.id.tv_time);
            tv_time.setText(arrSlotlist.get(position).getStartTime());
            setSpecificTypeFaceForView(tv_patinet_name, ApplicationConstants.WALSHEIM_MEDIUM);
            setSpecificTypeFaceForView(tv_time, ApplicationConstants.WALSHEIM_MEDIUM);

            // A booked slot shows "Title. Name  Ny Mm / S  mobile". The title is dropped when it
            // is missing or empty, and the mobile number is dropped when it is 0 or when there is
            // no title.
            if (arrSlotlist.get(position).getPatientInfo() != null) {
                String year = "" + arrSlotlist.get(position).getPatientInfo().getCurrentAge().getYear();
                String month = "" + arrSlotlist.get(position).getPatientInfo().getCurrentAge().getMonth();
                String sex = "";
                try {
                    String Sex = arrSlotlist.get(position).getPatientInfo().getSex() + "";
                    // Any value other than "M", compared without case, shows as F. A null sex
                    // becomes the string "null" and so also shows F.
                    sex = Sex.equalsIgnoreCase("M") ? "M" : "F";
                } catch (Exception e) {
                    e.printStackTrace();
                    sex = "M";
                }
                if (arrSlotlist.get(position).getPatientInfo().getMobileNumber() != 0 && arrSlotlist.get(position).getPatientInfo().getTitle() != null && !arrSlotlist.get(position).getPatientInfo().getTitle().isEmpty())
                    tv_patinet_name.setText(arrSlotlist.get(position).getPatientInfo().getTitle() + ". " +
                            arrSlotlist.get(position).getPatientInfo().getFullName() + "  " + year + "y " + month + "m / " + sex
                            + "  " + arrSlotlist.get(position).getPatientInfo().getMobileNumber());
                else if (arrSlotlist.get(position).getPatientInfo().getTitle() != null && !arrSlotlist.get(position).getPatientInfo().getTitle().isEmpty())

                    tv_patinet_name.setText(arrSlotlist.get(position).getPatientInfo().getTitle() + ". " +
                            arrSlotlist.get(position).getPatientInfo().getFullName() + "  " + year + "y " + month + "m / " + sex);
                else
                    tv_patinet_name.setText(
                            arrSlotlist.get(position).getPatientInfo().getFullName() + "  " + year + "y " + month + "m / " + sex);


                /**
                 * grey out the cell when the appointment status is "E"
                 */
                if (arrSlotlist.get(position).getPatientInfo().getAppointmentStatus().equalsIgnoreCase("E")) {
                    tv_patinet_name.setTextColor(Color.parseColor("#a4a4a4"));
                    tv_time.setTextColor(Color.parseColor("#a4a4a4"));
                } else {
                    tv_patinet_name.setTextColor(Color.parseColor("#2d972f"));
                    tv_time.setTextColor(Color.parseColor("#2d972f"));
                }

                tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
                tv_time.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
            } else {
                // A free slot shows only its time, with an empty name. The touch handler uses this
                // empty name to tell whether the row is already selected.
                tv_patinet_name.setText("");
            }

            // The touch listener acts only on ACTION_UP and returns true for all events. Booked
            // slots open ConfirmAppointmentActivity with the slot. Free slots are remembered as
            // the chosen consult and then follow the dialog or two-tap flow below.
            finalConvertView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        Calendar calendar = Calendar.getInstance();
                        int hour = calendar.get(Calendar.HOUR_OF_DAY);
                        int minute = calendar.get(Calendar.MINUTE);
                        String time = tv_time.getText().toString();
                        String[] spl = time.split(":");
                        if (arrSlotlist.get(position).getPatientInfo() == null) {
                            // The free slot's address consult id is stored both globally and in
                            // preferences under "AddressConsultID" before any navigation.
                            ApplicationConstants.SELECTED_ADDRESSCONSULTID = arrSlotlist.get(position).getAddressConsultId();
                            Preference preference = new Preference(ChooseDateTime.this);
                            preference.saveStringInPreference("AddressConsultID", arrSlotlist.get(position).getAddressConsultId() + "");
                            preference.commitPreference();
                            if (arrSlotlist.get(position).getPatientInfo() == null) {
                                // A grid filler slot, meaning one generated by refreshAdapter and
                                // not sent by the server, asks for confirmation in a dialog. A
                                // free slot sent by the server instead uses a first tap to select
                                // it and a second tap to book it.
                                if (arrSlotlist.get(position).isFromAllavailable() && tv_patinet_name.getText().toString().isEmpty()) {


                                    View promptsView = null;
                                    final AlertDialog.Builder alertDialog = new AlertDialog.Builder(ChooseDateTime.this);
                                    final LayoutInflater layoutInflater = LayoutInflater.from(ChooseDateTime.this);
                                    promptsView = layoutInflater.inflate(R.layout.home_pickup_dialog, null);
                                    alertDialog.setView(promptsView);

                                    final TextView tvHeading = (TextView) promptsView.findViewById(R.id.tvHeading);
                                    final TextView tvNo = (TextView) promptsView.findViewById(R.id.tvNo);
                                    final TextView tvYes = (TextView) promptsView.findViewById(R.id.tvYes);
                                    final TextView tvInfo = (TextView) promptsView.findViewById(R.id.tvInfo);
                                    final ImageView ivLogo = (ImageView) promptsView.findViewById(R.id.ivLogo);


                                    tvNo.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
                                    tvYes.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
                                    tvHeading.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
                                    tvInfo.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

                                    // The dialog is shown before the texts below are set. Those
                                    // setters still update the visible views.
                                    final AlertDialog alertDialog1 = alertDialog.create();
                                    alertDialog1.show();

                                    tvInfo.setTextSize(18);
                                    tvYes.setText("YES");
                                    tvHeading.setVisibility(View.GONE);
                                    ivLogo.setVisibility(View.VISIBLE);
                                    tvYes.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog1.dismiss();
                                            Intent i = null;
                                            // When rescheduling or rebooking, the original patient
                                            // goes straight to ConfirmAppointmentActivity.
                                            // Otherwise Mypatients opens so a patient can be
                                            // chosen, with "IsFromDate" marking the date-screen
                                            // origin.
                                            if (IsFromReschedule || IsFromReBook) {
                                                i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
                                                i.putExtra("IsFromReschedule", IsFromReschedule);
                                                i.putExtra("IsFromReBook", IsFromReBook);
                                                i.putExtra("SelectedPatientDetails", slotlistItem);
                                                if (IsfromMypatient) {
                                                    i.putExtra("IsfromMypatient", IsfromMypatient);
                                                }

                                            } else {
                                                i = new Intent(ChooseDateTime.this, Mypatients.class);

                                            }

                                            // The start time comes from the row's label, which
                                            // getView filled from the slot's start time. The end
                                            // time comes from the slot itself.
                                            i.putExtra("appointmentBookTime", tv_time.getText().toString().trim());
                                            i.putExtra("appointmentEndTime", arrSlotlist.get(position).getEndTime());
                                            i.putExtra("appointmentDate", chosetime);
                                            i.putExtra("IsFromDate", "IsFromDate");
                                            startActivity(i);
                                        }
                                    });

                                    tvNo.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            alertDialog1.dismiss();
                                        }
                                    });

                                } else {
                                    // On the first tap the name is empty, so the row is marked as
                                    // selected. That mark gives the name label text, so the next
                                    // tap on the same row books the slot.
                                    if (tv_patinet_name.getText().toString().isEmpty()) {
                                        // Only one row stays marked at a time: the row marked
                                        // before gets a white background, an empty name and grey
                                        // text again.
                                        if (lastselectedConvertView != null) {
                                            lastselectedConvertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
                                            lastselectedName.setText("");
                                            lastselectedName.setTextColor(Color.parseColor("#888888"));
                                        }
                                        tv_patinet_name.setText("+ Click to Book an Appointment");
                                        tv_patinet_name.setTextColor(Color.parseColor("#F5812F"));

                                        tv_patinet_name.setTypeface(ApplicationConstants.WALSHEIM_BOLD);
                                        finalConvertView.setBackgroundColor(Color.parseColor("#F5F5F5"));
                                        // Remembers this row and its label so the next first tap
                                        // elsewhere can clear them.
                                        lastselectedConvertView = finalConvertView;
                                        lastselectedName = tv_patinet_name;

                                    } else {
                                        // This is the second tap on a marked row. It takes the
                                        // same route as the dialog's YES.
                                        Intent i = null;
                                        if (IsFromReschedule || IsFromReBook) {
                                            i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
                                            i.putExtra("IsFromReschedule", IsFromReschedule);
                                            i.putExtra("IsFromReBook", IsFromReBook);
                                            i.putExtra("SelectedPatientDetails", slotlistItem);
                                            if (IsfromMypatient) {
                                                i.putExtra("IsfromMypatient", IsfromMypatient);
                                            }

                                        } else {
                                            i = new Intent(ChooseDateTime.this, Mypatients.class);

                                        }

                                        i.putExtra("appointmentBookTime", tv_time.getText().toString().trim());
                                        i.putExtra("appointmentEndTime", arrSlotlist.get(position).getEndTime());
                                        i.putExtra("appointmentDate", chosetime);
                                        i.putExtra("IsFromDate", "IsFromDate");
                                        startActivity(i);
                                    }
                                }

                            } else {

                                Intent i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
                                i.putExtra("SelectedPatientDetails", (Serializable) arrSlotlist.get(position));
                                i.putExtra("appointmentBookTime", tv_time.getText().toString().trim());
                                i.putExtra("appointmentEndTime", arrSlotlist.get(position).getEndTime());
                                i.putExtra("appointmentDate", chosetime);
                                startActivity(i);
                            }
                        } else {

                            // A booked slot opens ConfirmAppointmentActivity with this slot's own
                            // patient details. No reschedule flags are added.
                            Intent i = new Intent(ChooseDateTime.this, ConfirmAppointmentActivity.class);
                            i.putExtra("SelectedPatientDetails", (Serializable) arrSlotlist.get(position));
                            i.putExtra("appointmentBookTime", tv_time.getText().toString().trim());
                            i.putExtra("appointmentEndTime", arrSlotlist.get(position).getEndTime());
                            i.putExtra("appointmentDate", chosetime);
                            startActivity(i);
                        }


                    }
                    // Every touch event is consumed, so the ListView's own item click never fires
                    // for these rows.
                    return true;
                }
            });


            return v;
        }


        /**
         * Rebuilds the day's rows from a response. It first flattens every slot of every
         * consultation day and SlotLst, then builds a grid covering 24 hours at the slot length,
         * merges the booked patients into the grid by start time, and saves the clinic and doctor
         * ids to preferences. It finally shows either the list or the no-slots views.
         */
        public void refreshAdapter(WeekMonthAvailableAppointmentsResponse response, Calendar chosetime) {
            this.chosetime = chosetime;
            if (arrSlotlist != null) {

                arrSlotlist.clear();
            }

            if (arrSlotlist2 != null) {
                arrSlotlist2.clear();
            }
            // New list objects are made even after clear(), so the old lists are emptied and then
            // dropped.
            arrSlotlist = new ArrayList<>();
            arrSlotlist2 = new ArrayList<>();
            // A null or empty consultation list skips the grid and the preference writes, leaving
            // both lists empty, so the no-slots views are shown.
            if (response.getListConsultationLst() != null && !response.getListConsultationLst().isEmpty()) {
                new Time(System.currentTimeMillis()).getHours();
                int currentMIn = new Time(System.currentTimeMillis()).getMinutes();
                int roundedMinutes = currentMIn + (10 - currentMIn % 10);

                int minPerCase = 0;
                for (ConsultationLst consultationLsts : response.getListConsultationLst()) {
                    for (SlotLst slotLst : consultationLsts.getArrSlotlist()) {
                        for (SlotList slotList : slotLst.getArrSlotlist()) {
                            // Each slot takes its address consult id from the SlotLst that holds
                            // it. minPerCase ends up as the value of the last SlotLst that has
                            // slots.
                            minPerCase = slotLst.getMinPerCase();
                            slotList.setAddressConsultId(slotLst.getAddressConsultID());
                            arrSlotlist.add(slotList);
                        }
                    }
                }

                // build a whole-day grid of slots and put the booked ones into it
                if (arrSlotlist != null && !arrSlotlist.isEmpty()) {
                    // Grid filler slots all take the first flattened slot's address consult id.
                    int addressconsltid = arrSlotlist.get(0).getAddressConsultId();
                    int cases = 24;

                    // Slots per day by minutes per case: 60 gives 24, 30 gives 48, 20 gives 72, 15
                    // gives 96 and 10 gives 144. Any other positive value gives the number of
                    // cases that fit in 24 hours, e.g. 45 gives 32; 0 gives 288.
                    if (minPerCase == 60) {
                        cases = 24;
                    } else if (minPerCase == 30) {
                        cases = 48;
                    } else if (minPerCase == 20) {
                        cases = 72;
                    } else if (minPerCase == 15) {
                        cases = 96;
                    } else if (minPerCase == 10) {
                        cases = 144;
                    } else {
                        cases = minPerCase > 0 ? (24 * 60) / minPerCase : 12 * 24;
                    }
                    // Read once, so every grid slot is compared with the same current hour.
                    int currentHours = new Time(System.currentTimeMillis()).getHours();
                    int j = 0;
                    // Runs cases + 1 times, one slot past midnight. For 30 minutes that is 49
                    // slots, and the extra one starting at 24:00 is removed after the merge.
                    for (int i = 0; i <= cases; i++) {
                        SlotList s = null;

                        // The first slot always starts at 00:00. A slot length of 60 gets "01:00"
                        // as its end, because the formatting below would otherwise give "00:60".
                        // For example, a slot length of 15 gives the end "00:15".
                        if (j == 0) {
                            s = new SlotList();
                            s.setStartTime("00:00");

                            if (minPerCase == 60) {
                                s.setEndTime("01:00");
                            } else {
                                if (minPerCase < 10) {
                                    s.setEndTime("00:0" + minPerCase);
                                } else {
                                    s.setEndTime("00:" + minPerCase);
                                }
                            }
                            s.setAvailable("Y");
                            s.setTokenNumber(0);
                            s.setSequence(Integer.parseInt(s.getStartTime().replace(":", "")));

                        } else {

                            // Each later slot starts where the previous grid slot ended. Its
                            // sequence is that end time with the colon removed, so "01:30" becomes
                            // 130.
                            SlotList s1 = arrSlotlist2.get(j - 1);
                            s = new SlotList();
                            s.setStartTime(s1.getEndTime());
                            s.setSequence(Integer.parseInt(s1.getEndTime().replace(":", "")));
                            int HR = Integer.parseInt(s1.getEndTime().split(":")[0]);
                            int MIN = Integer.parseInt(s1.getEndTime().split(":")[1]) + minPerCase;
                            // Carries minutes past 60 into the hour and pads both parts to two
                            // digits. For example, with slot length 20, "09:40" gives MIN = 60, so
                            // the end becomes "10:00".
                            if (MIN >= 60) {
                                int nextHR = HR + 1;
                                int nextMIN = MIN - 60;

                                s.setEndTime((("" + nextHR).length() == 1 ? ("0" + nextHR) : (nextHR + "")) + ":" + (("" + nextMIN).length() == 1 ? ("0" + nextMIN) : (nextMIN + "")));
                            } else
                                s.setEndTime((("" + HR).length() == 1 ? ("0" + HR) : (HR + "")) + ":" + (("" + MIN).length() == 1 ? ("0" + MIN) : (MIN + "")));
                            s.setAvailable("Y");
                            s.setTokenNumber(0);

                            // HR is this slot's start hour. When the chosen date is today, the
                            // index of the last slot starting in the current hour is kept. For
                            // 30-minute slots at 10:xx, i = 20 (10:00) and then i = 21 (10:30)
                            // match, so 21 stays.
                            if (HR == currentHours) {
                                if(DateUtils.isToday(chosetime)){
                                    selectedItemPosition = i;
                                }else {
                                    selectedItemPosition = 0;
                                }

                            }

                        }


                        // A server slot that equals the grid slot by SlotList.equals takes the
                        // grid's start and end times and its place in the grid. Any other grid
                        // slot is a new free filler marked fromAllavailable.
                        if (arrSlotlist.contains(s)) {
                            int indexof = arrSlotlist.indexOf(s);
                            arrSlotlist.get(indexof).setStartTime(s.getStartTime());
                            arrSlotlist.get(indexof).setEndTime(s.getEndTime());
                            arrSlotlist2.add(arrSlotlist.get(indexof));
                        } else {
                            s.setAddressConsultId(addressconsltid);
                            s.setFromAllavailable(true);
                            arrSlotlist2.add(s);
                        }


                        j++;
                    }
                }

                // Copies the patient info of each server slot with available "N" onto every grid
                // slot whose start time string matches, compared without case. Then the grid
                // replaces the displayed list.
                if (arrSlotlist != null && arrSlotlist2 != null) {

                    for (int i = 0; i < arrSlotlist.size(); i++) {
                        for (int j = 0; j < arrSlotlist2.size(); j++) {
                            if (arrSlotlist.get(i).getAvailable().equalsIgnoreCase("N") && arrSlotlist.get(i).getStartTime().equalsIgnoreCase(arrSlotlist2.get(j).getStartTime())) {
                                arrSlotlist2.get(j).setPatientInfo(arrSlotlist.get(i).getPatientInfo());
                            }
                        }
                    }
                    arrSlotlist.clear();
                    arrSlotlist.addAll(arrSlotlist2);
                    arrSlotlist2 = null;

                }
                if (arrSlotlist != null && !arrSlotlist.isEmpty()) {

                    // Drops the extra slot from the cases + 1 loop. This is the slot that starts
                    // at 24:00 in the 30-minute example.
                    int lastIndexPosition = arrSlotlist.size();
                    arrSlotlist.remove(lastIndexPosition - 1);

                }

                // Saves the clinic name, the first SlotLst's address consult id and the address
                // and doctor ids for later screens.
                Preference preference = new Preference(ChooseDateTime.this);
                preference.saveStringInPreference("ClinicName", response.getClinicName());
                if(arrSlotlist.size()>0){

                    preference.saveStringInPreference("AddressConsultID", response.getListConsultationLst().get(0).getArrSlotlist().get(0).getAddressConsultID() + "");
                }
                 preference.saveStringInPreference("AddressID", response.getAddressID() + "");
                preference.saveStringInPreference("DoctorID", response.getDoctorID() + "");

                preference.commitPreference();
            }
            // Moves the current-hour index two rows back, so 21 becomes 19 in the 30-minute
            // example. A value of 0 is left alone.
            if (selectedItemPosition != 0) {
                selectedItemPosition = (selectedItemPosition - 2);
            }
            // The list is redrawn before the visibility switch, which then shows either the list
            // or the no-slots message.
            notifyDataSetChanged();
            if (arrSlotlist != null && !arrSlotlist.isEmpty()) {

                if (isweek) {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar2.setVisibility(View.VISIBLE);
                    tv_notimeslots2.setVisibility(View.GONE);
                } else {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar1.setVisibility(View.VISIBLE);
                    tv_notimeslots1.setVisibility(View.GONE);
                    ll_noappointmentsfound.setVisibility(View.GONE);
                }


            } else {
                if (isweek) {

                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar2.setVisibility(View.GONE);
                    tv_notimeslots2.setVisibility(View.VISIBLE);

                } else {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar1.setVisibility(View.GONE);
                    tv_notimeslots1.setVisibility(View.VISIBLE);
                    ll_noappointmentsfound.setVisibility(View.VISIBLE);
                }

            }
        }

        /**
         * Shows the server's slots exactly as sent, with no whole-day grid, no address consult id
         * stamping, no current-hour index and no preference writes. The isfromallavailable
         * argument is not read.
         */
        public void refreshAdapter(WeekMonthAvailableAppointmentsResponse response, Calendar chosetime, boolean isfromallavailable) {
            this.chosetime = chosetime;

            if (arrSlotlist != null) {

                arrSlotlist.clear();
            }

            if (arrSlotlist2 != null) {
                arrSlotlist2.clear();
            }
            arrSlotlist = new ArrayList<>();
            arrSlotlist2 = new ArrayList<>();
            if (response.getListConsultationLst() != null && !response.getListConsultationLst().isEmpty()) {
                for (ConsultationLst consultationLsts : response.getListConsultationLst()) {
                    for (SlotLst slotLst : consultationLsts.getArrSlotlist()) {
                        for (SlotList slotList : slotLst.getArrSlotlist()) {

                            arrSlotlist.add(slotList);
                        }
                    }
                }


            }

            // The day view here does not touch ll_noappointmentsfound. Instead, when it has no
            // slots, it sets the noslots text on tv_notimeslots1.
            if (arrSlotlist != null && !arrSlotlist.isEmpty()) {

                if (isweek) {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar2.setVisibility(View.VISIBLE);
                    tv_notimeslots2.setVisibility(View.GONE);
                } else {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar1.setVisibility(View.VISIBLE);
                    tv_notimeslots1.setVisibility(View.GONE);
                }


            } else {
                if (isweek) {

                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar2.setVisibility(View.GONE);
                    tv_notimeslots2.setVisibility(View.VISIBLE);

                } else {
                    llAvailability.setVisibility(View.GONE);
                    lv_day_calendar1.setVisibility(View.GONE);
                    tv_notimeslots1.setVisibility(View.VISIBLE);
                    tv_notimeslots1.setText(R.string.noslots);
                }

            }
            notifyDataSetChanged();
        }


    }


}
