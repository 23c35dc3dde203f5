/*
 * Shows one patient's health records as four swipeable tabs: visits, medications, test results and
 * health records. initialize inflates the screen into the inherited body container and takes the
 * patient from the "PatientDetails" extra. It then builds one fragment per tab from that patient's
 * ID, links the tab strip to the pager, restyles the tabs and wires the back control. The inner
 * adapter keeps fragments and their titles in two parallel lists, both looked up by page position.
 */
package hCue.doctorLite;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.DOA.Rows_Doctor;
import hCue.doctorLite.Fragments.HealthRecordFragment1;
import hCue.doctorLite.Fragments.MedicationsFragment1;
import hCue.doctorLite.Fragments.MyVisitsFragment1;
import hCue.doctorLite.Fragments.TestResultsFragment1;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;

import java.util.ArrayList;
import java.util.List;

public class MyHealthRecords1 extends BaseActivity {

    private LinearLayout llPastRecords;
    private long patinetid;
    Rows_Doctor rows_doctor;

    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public void initialize() {

	// Inflated without a parent, then attached to the inherited body container on the next line.
	llPastRecords = (LinearLayout) getLayoutInflater().inflate(R.layout.my_past_records, null, false);
	llBody.addView(llPastRecords);
	tv_title.setText("HEALTH RECORDS");
	Intent i = getIntent();
	if (i.hasExtra("PatientDetails")) {
	    rows_doctor = (Rows_Doctor) i.getSerializableExtra("PatientDetails");
	}
	// This ID is the only patient data the tab fragments receive.
	patinetid = rows_doctor.getPatientID();
	viewPager = (ViewPager) llPastRecords.findViewById(R.id.viewpager);
	tabLayout = (TabLayout) llPastRecords.findViewById(R.id.tabs);
	setSpecificTypeFace(llPastRecords, ApplicationConstants.WALSHEIM_SEMI_BOLD);
	// The drawer is locked and the menu hidden so that only the back control leaves this screen.
	mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
	llMenu.setVisibility(View.GONE);
	llBack.setVisibility(View.VISIBLE);
	// The adapter must be set before setupWithViewPager, because the tabs are created from the
	// adapter's page titles. changeTabsFont runs after both calls, because the tab views only
	// exist then.
	setupViewPager(viewPager);
	tabLayout.setupWithViewPager(viewPager);
	tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#284a5a"));
	tabLayout.setSelectedTabIndicatorHeight(5);
	tabLayout.setTabTextColors(Color.parseColor("#3a6b83"), Color.parseColor("#284a5a"));
	changeTabsFont();
	// Without a connection this only shows a dialog; the tabs are still built.
	if (!Connectivity.isConnected(MyHealthRecords1.this))
	    ShowAlertDialog("Oops!", "No Internet connection found. Check your connection or try again.",
		    R.drawable.no_internet);
	// Returning true consumes the whole gesture, so ACTION_UP is delivered after ACTION_DOWN.
	// Press darkens the background with translucent black, and release clears it and closes the
	// screen.
	llBack.setOnTouchListener(new View.OnTouchListener() {

	    @SuppressLint("NewApi")
	    @Override
	    public boolean onTouch(View v, MotionEvent e) {

		if (e.getAction() == MotionEvent.ACTION_DOWN) {
		    llBack.setBackgroundColor(Color.parseColor("#33000000"));
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
		    llBack.setBackgroundColor(Color.parseColor("#00000000"));
		    finish();
		}

		return true;
	    }
	});
    }

    private void changeTabsFont() {
	// The TabLayout's first child holds one view group per tab, and every TextView inside each tab
	// gets the medium font.
	ViewGroup vg = (ViewGroup) tabLayout.getChildAt(0);
	int tabsCount = vg.getChildCount();
	for (int j = 0; j < tabsCount; j++) {
	    ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
	    int tabChildsCount = vgTab.getChildCount();
	    for (int i = 0; i < tabChildsCount; i++) {
		View tabViewChild = vgTab.getChildAt(i);
		if (tabViewChild instanceof TextView) {
		    ((TextView) tabViewChild).setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
		}
	    }
	}
    }

    /**
     * Add Fragments
     * 
     * @param viewPager
     */
    private void setupViewPager(ViewPager viewPager) {
	// The order of these calls fixes the tab order: Visits is position 0 and Health Records is
	// position 3.
	ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
	adapter.addFragment(MyVisitsFragment1.getInstance(patinetid), "Visits");
	adapter.addFragment(MedicationsFragment1.getInstance(patinetid), "Medications");
	adapter.addFragment(TestResultsFragment1.getInstance(patinetid), "Test Results");
	adapter.addFragment(HealthRecordFragment1.getInstance(patinetid), "Health Records");
	viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
	super.onResume();
    }

    @Override
    public void bindControls() {

    }

    /**
     * addFragment is the only writer, so both lists stay the same length and position N in each
     * refers to the same tab.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
	private final List<Fragment> mFragmentList = new ArrayList<Fragment>();
	private final List<String> mFragmentTitleList = new ArrayList<String>();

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
}
