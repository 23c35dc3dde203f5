/*
 * Shows one confirmation message, chosen from boolean extras on the launching intent, inside the
 * body and title bar inherited from BaseActivity. initialize inflates the layout into llBody, sets
 * the fonts, locks the drawer and swaps the menu for a close button. It then picks the title,
 * header and text. The Done button and the close button both call movetoAppointments.
 */
package hCue.doctorLite;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.Utils.ApplicationConstants;

/**
 * Confirmation after an appointment is booked, rescheduled or cancelled, or after a consultation is
 * finished ("IsfromSummury", with its duration in "Time"). Done and close return to
 * MyAppointmentsActivity as a fresh task.
 */
public class ConfirmationActiivty extends BaseActivity {

    private LinearLayout llConfirmation;
    private TextView tvConfirmationHeader, tvConfirmationText, tvDone;

    @Override
    public void initialize() {
        llConfirmation = (LinearLayout) getLayoutInflater().inflate(R.layout.confirmation, null, false);
        llBody.addView(llConfirmation, layoutParams);
        tvConfirmationHeader = (TextView) llConfirmation.findViewById(R.id.tvConfirmationHeader);
        tvConfirmationText = (TextView) llConfirmation.findViewById(R.id.tvConfirmationText);
        tvDone = (TextView) llConfirmation.findViewById(R.id.tvDone);

        // The medium font is applied to the whole layout first, and then the header and Done
        // button get their own fonts; done the other way round, they would be overwritten by the
        // medium font.
        setSpecificTypeFace(llConfirmation, ApplicationConstants.WALSHEIM_MEDIUM);
        tvConfirmationHeader.setTypeface(ApplicationConstants.WALSHEIM_SEMI_BOLD);
        tvDone.setTypeface(ApplicationConstants.WALSHEIM_BOLD);

        // The drawer is locked closed and the menu button hidden, so the navigation menu cannot be
        // reached from this screen.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        llMenu.setVisibility(View.GONE);
        llBack.setVisibility(View.VISIBLE);
        // The back slot is reused as the close button, and its click is rewired to
        // movetoAppointments below.
        ivBack.setBackgroundResource(R.drawable.close_icon);

        // The flags are checked in this order; the caller sends one of them as true.
        if (getIntent().getBooleanExtra("IsFromCancel", false)) {
            tv_title.setText("APPOINTMENT CANCELLED");
            tvConfirmationHeader.setText("Appointment cancelled");
            tvConfirmationText.setText("The appointment has been cancelled.");
        } else if (getIntent().getBooleanExtra("IsfromSummury", false)) {
            tv_title.setText("CONSULTATION COMPLETED");
            tvConfirmationHeader.setText("Consultation completed");
            // Time can be absent; it is shown as received, with no parsing, and when it is null
            // the text leaves out the duration line.
            String time = getIntent().getStringExtra("Time");
            if (time != null) {
                tvConfirmationText.setText("The consultation has been saved.\nConsultation time: " + time);
            } else {
                tvConfirmationText.setText("The consultation has been saved.");
            }
        } else if (getIntent().getBooleanExtra("IsFromReschedule", false)) {
            tv_title.setText("APPOINTMENT RESCHEDULED");
            tvConfirmationHeader.setText("Appointment rescheduled");
            tvConfirmationText.setText("The appointment has been moved to the new time.");
        } else {
            // Reached when none of the three flags is true, including when the intent carries no
            // extras at all, so a plain launch reads as a booking.
            tv_title.setText("APPOINTMENT CONFIRMED");
            tvConfirmationHeader.setText("Appointment confirmed");
            tvConfirmationText.setText("The appointment has been booked.");
        }

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movetoAppointments();
            }
        });
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movetoAppointments();
            }
        });
    }

    /**
     * MyAppointmentsActivity becomes the root of a fresh task, so the booking or consultation
     * screens cannot be returned to.
     */
    private void movetoAppointments() {
        Intent intent = new Intent(ConfirmationActiivty.this, MyAppointmentsActivity.class);
        // The slide animation pair is passed to startActivity as an options bundle, not through
        // overridePendingTransition.
        Bundle bndlanimation = ActivityOptions.makeCustomAnimation(getApplicationContext(), R.anim.push_right_in, R.anim.push_right_out).toBundle();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent, bndlanimation);
        finish();
    }

    /**
     * Empty, because initialize already finds every view and sets every listener.
     */
    @Override
    public void bindControls() {

    }
}
