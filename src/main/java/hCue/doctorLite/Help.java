package hCue.doctorLite;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Utils.ApplicationConstants;

/**
 * Drawer screen "HELP": says where each job of the menu is found and dials support, the same
 * number that the reports screen dials.
 */
public class Help extends BaseActivity {

    private LinearLayout llHelp;
    private TextView tvHelpHeader, tvPhoneNo;

    @Override
    public void initialize() {
        llHelp = (LinearLayout) getLayoutInflater().inflate(R.layout.help, null, false);
        llBody.addView(llHelp, layoutParams);
        tv_title.setText("HELP");
        tvHelpHeader = (TextView) llHelp.findViewById(R.id.tvHelpHeader);
        tvPhoneNo = (TextView) llHelp.findViewById(R.id.tvPhoneNo);

        setSpecificTypeFace(llHelp, ApplicationConstants.WALSHEIM_MEDIUM);
        tvHelpHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);

        tvPhoneNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the dialer with the number filled in; the user places the call.
                Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100000", null));
                startActivity(callIntent);
            }
        });
    }

    @Override
    public void bindControls() {

    }
}
