/*
 * Welcome screen shown after registration: it greets the doctor by the name passed in the "Doctor"
 * extra, sets the app fonts on its labels, and closes when the close area is tapped.
 */
package hCue.doctorLite;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Utils.ApplicationConstants;

public class ShowAfterRegister extends AppCompatActivity {

    private String Name;
    private TextView tvText,tvSupport,tvName,tvTitle;
    private LinearLayout llClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.showafterregister);
        // If the extra is missing, Name is null and string concatenation prints "null" after
        // "Dr.".
        Name=getIntent().getStringExtra("Doctor");
        //Casting Widgets

        tvText =(TextView)findViewById(R.id.tvText) ;
        tvSupport =(TextView)findViewById(R.id.tvSupport) ;
        tvName =(TextView)findViewById(R.id.tvName) ;
        llClose =(LinearLayout)findViewById(R.id.llClose) ;
        tvTitle =(TextView)findViewById(R.id.tvTitle) ;

        //TypeFaces

        tvTitle.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvText.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);
        tvSupport.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvName.setTypeface(ApplicationConstants.WALSHEIM_MEDIUM);

        //SettingText

        tvName.setText("Welcome to Brightsmile \nDr. "+Name);

        //Onclicks

        llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to whatever screen started this one.
                finish();
            }
        });
    }
}
