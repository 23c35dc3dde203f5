/*
 * Activity that adds nothing to BaseActivity's layout and binds no controls.
 */
package hCue.doctorLite;

public class VisitSummary extends BaseActivity {
    @Override
    public void initialize() {



    }

    @Override
    public void bindControls() {

    }
}
