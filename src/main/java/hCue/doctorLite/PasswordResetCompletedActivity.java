package hCue.doctorLite;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Utils.ApplicationConstants;

/**
 * Shown after a password reset (forgot-password flow) or a password change (settings). It says the
 * password was updated and leads back to the login screen, clearing the screens of the reset.
 */
public class PasswordResetCompletedActivity extends AppCompatActivity {

    private LinearLayout llPasswordResetCompleted;
    private TextView tvHeader, tvLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.password_reset_completed);

        llPasswordResetCompleted = (LinearLayout) findViewById(R.id.llPasswordResetCompleted);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        tvLogin = (TextView) findViewById(R.id.tvLogin);

        BaseActivity.setSpecificTypeFace(llPasswordResetCompleted, ApplicationConstants.WALSHEIM_MEDIUM);
        tvHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvLogin.setTypeface(ApplicationConstants.WALSHEIM_BOLD);

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movetoLogin();
            }
        });
    }

    /**
     * LoginActivity becomes the root of a fresh task, so back does not return to the reset.
     */
    private void movetoLogin() {
        Intent intent = new Intent(PasswordResetCompletedActivity.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
