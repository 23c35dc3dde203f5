/*
 * Stand-in for the Pushwoosh push SDK, which no registry serves: the receiver of the registration
 * broadcast that PushManager sends; it hands each broadcast to onRegisterActionReceive.
 */
package com.pushwoosh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BaseRegistrationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onRegisterActionReceive(context, intent);
    }

    public abstract void onRegisterActionReceive(Context context, Intent intent);
}
