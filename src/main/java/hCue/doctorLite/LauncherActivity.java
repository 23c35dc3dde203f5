/*
 * Decides where the app starts. With a network connection and a non-null result from
 * LoginResponse.getInstance, it forwards to one of two screens chosen by a saved landing-page
 * preference. Without a connection it shows a toast and closes. Otherwise it stays as a promotions
 * screen: an auto-scrolling pager whose page-change listener keeps the caption in step with the
 * shown page, and a login ripple that opens the login screen.
 */
package hCue.doctorLite;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.andexert.library.RippleView;

import hCue.doctorLite.Adapters.PromotionsPagerAdapter;
import hCue.doctorLite.Model.DoctorLoginResponse;
import hCue.doctorLite.Utils.ApplicationConstants;
import hCue.doctorLite.Utils.Connectivity;
import hCue.doctorLite.Utils.LoginResponse;
import hCue.doctorLite.Utils.Preference;

import java.util.ArrayList;

public class LauncherActivity extends Activity {

    private Button btnLogin;
    private RippleView rvLogin;
    private TextView tvpagedescription;
    private ViewPager pager;
    private MyPagerAdapter pageAdapter;
    private AutoScrollViewPager autoScrollPager;
    private Preference preference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        preference=new Preference(LauncherActivity.this);
        // A non-null result lets a connected start skip the promotions screen, while null keeps
        // the user here to log in.
        DoctorLoginResponse loginDetails = LoginResponse.getInstance(LauncherActivity.this);
        // Defaults to an empty string, so a missing preference behaves like "Calendar" in the
        // check below.
        String landing_page=preference.getStringFromPreference("LANDINGPAGE","");

        if (Connectivity.isConnected(LauncherActivity.this)) {
            if (loginDetails!=null){
                // Only a non-empty value other than Calendar, compared ignoring case, opens the
                // appointments list; for example "calendar" or "" goes to ChooseDateTime and
                // "List" goes to MyAppointmentsActivity.
                if (!landing_page.isEmpty()&&!landing_page.equalsIgnoreCase("Calendar")){
                    startActivity(new Intent(LauncherActivity.this, MyAppointmentsActivity.class));
                    finish();
                }else {
                    startActivity(new Intent(LauncherActivity.this, ChooseDateTime.class));
                    finish();
                }


            }
        } else {
            // Without a connection the activity closes whatever the login state.
            Toast.makeText(LauncherActivity.this, "No internet connection.", Toast.LENGTH_LONG).show();
            finish();
        }

        // Reached on every path, including after finish() above, because finish() does not end
        // this method.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        btnLogin = (Button) findViewById(R.id.btnlogin);
        rvLogin = (RippleView) findViewById(R.id.rvLogin);
        tvpagedescription = (TextView) findViewById(R.id.tvpagedescription);
        btnLogin.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvpagedescription.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        btnLogin.setText("LOG IN OR SIGN UP");
        autoScrollPager = (AutoScrollViewPager) findViewById(R.id.autoScrollPager);
        PromotionsPagerAdapter adapter = new PromotionsPagerAdapter(LauncherActivity.this);
        autoScrollPager.setAdapter(adapter);
        // The login screen opens only once the ripple animation completes, with a push-right
        // transition, and finishing removes the launcher so back from login does not return here.
        rvLogin.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {

                Intent i = new Intent(LauncherActivity.this, LoginActivity.class);
                Bundle options = ActivityOptions.makeCustomAnimation(getApplicationContext(),
                        R.anim.push_right_in, R.anim.push_right_out).toBundle();
                startActivity(i, options);
                finish();

            }
        });
        autoScrollPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 2 have captions, so any other position leaves the previous
                // text in place.
                switch (position) {
                    case 0:
                        tvpagedescription.setText("Digitize your appointment\n management");
                        break;
                    case 1:
                        tvpagedescription.setText("Manage your schedule seamlessly\n across all your clinics");
                        break;
                    case 2:
                        tvpagedescription.setText("Grow your practice digitally and \nbe discovered");
                        break;

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Serves pages by index from its own fragment list and reports that list's size as the page
     * count, so a position is valid only below the number of fragments in the list.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
