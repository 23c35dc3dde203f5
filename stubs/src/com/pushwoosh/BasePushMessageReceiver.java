/*
 * Stand-in for the Pushwoosh push SDK, which no registry serves: the receiver of push messages.
 * A message arrives as a broadcast "<package>.action.PUSH_MESSAGE_RECEIVE" (sent with the
 * permission "<package>.permission.C2D_MESSAGE" that the app registers the receiver with) whose
 * extra "pw_data_json_string" holds the message's JSON; onReceive hands it to onMessageReceive.
 */
package com.pushwoosh;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class BasePushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        onMessageReceive(intent);
    }

    protected abstract void onMessageReceive(Intent intent);
}
