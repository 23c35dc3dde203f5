package hCue.doctorLite.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

import hCue.doctorLite.BaseActivity;
import hCue.doctorLite.DOA.PatientInfo;
import hCue.doctorLite.listener.PatientInfoChangeListener;

/**
 * Base of the app's fragments. context holds the BaseActivity that hosts the fragment shown last,
 * so fragments and their adapters reach the loader, alerts, fonts and title bar through it.
 */
public abstract class BaseFragment extends Fragment implements PatientInfoChangeListener {

    /**
     * Static, so adapters and helpers can read it as BaseFragment.context. It is set when a
     * fragment is attached and again when one resumes, so it follows the activity in front.
     */
    public static BaseActivity context;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        if (activity instanceof BaseActivity) {
            context = (BaseActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof BaseActivity) {
            context = (BaseActivity) getActivity();
        }
    }

    public void showLoader(String strMessage) {
        context.showLoader(strMessage);
    }

    public void hideLoader() {
        context.hideLoader();
    }

    /**
     * Fragments that show the patient override this to take the edited patient; the others
     * keep nothing.
     */
    @Override
    public void patientInfoChanged(PatientInfo patientInfo) {
    }

    /**
     * Called once the fragment's view exists.
     */
    public abstract void setupListeners();
}
