/*
 * Stand-in for the Pushwoosh push SDK, which no registry serves: a fragment without a view that
 * init adds to the activity. While it lives it listens for PushManager's registration broadcast
 * and tells the activity, when it is a PushEventListener, the registration id or the error.
 */
package com.pushwoosh.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.pushwoosh.BaseRegistrationReceiver;
import com.pushwoosh.PushManager;

public class PushFragment extends Fragment {

    private static final String TAG = "com.pushwoosh.fragment.PushFragment";

    private Context registeredContext;

    private final BaseRegistrationReceiver receiver = new BaseRegistrationReceiver() {
        @Override
        public void onRegisterActionReceive(Context context, Intent intent) {
            if (!(getActivity() instanceof PushEventListener)) {
                return;
            }
            PushEventListener listener = (PushEventListener) getActivity();
            if (intent.hasExtra(PushManager.REGISTER_EVENT)) {
                listener.doOnRegistered(intent.getStringExtra(PushManager.REGISTER_EVENT));
            } else if (intent.hasExtra(PushManager.REGISTER_ERROR_EVENT)) {
                listener.doOnRegisteredError(intent.getStringExtra(PushManager.REGISTER_ERROR_EVENT));
            }
        }
    };

    public static void init(FragmentActivity activity) {
        FragmentManager manager = activity.getSupportFragmentManager();
        if (manager.findFragmentByTag(TAG) == null) {
            manager.beginTransaction().add(new PushFragment(), TAG).commitNow();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registeredContext = getActivity();
        registeredContext.registerReceiver(receiver,
                new IntentFilter(registeredContext.getPackageName() + PushManager.REGISTER_BROAD_CAST_ACTION));
    }

    @Override
    public void onDestroy() {
        registeredContext.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
