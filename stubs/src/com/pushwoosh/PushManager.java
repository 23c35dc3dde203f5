/*
 * Stand-in for the Pushwoosh push SDK, which no registry serves: no network. Registering hands the
 * app a registration id (made once per install and kept in the app's preferences) the way the app
 * listens for it: a broadcast "<package>.com.pushwoosh.REGISTER_BROAD_CAST_ACTION" carrying the id
 * in the extra "REGISTER_EVENT" (or "REGISTER_ERROR_EVENT" with the reason when onStartup was not
 * called). PushFragment passes it on to the activity's PushEventListener.
 */
package com.pushwoosh;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {

    public static final String REGISTER_BROAD_CAST_ACTION = ".com.pushwoosh.REGISTER_BROAD_CAST_ACTION";
    public static final String REGISTER_EVENT = "REGISTER_EVENT";
    public static final String REGISTER_ERROR_EVENT = "REGISTER_ERROR_EVENT";

    private static final String PREFERENCES = "com.pushwoosh.registration";
    private static final String REGISTRATION_ID = "registration_id";

    private static PushManager instance;

    private final Context context;
    private boolean started;

    private PushManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushManager getInstance(Context context) {
        if (instance == null) {
            instance = new PushManager(context);
        }
        return instance;
    }

    public void onStartup(Context context) {
        started = true;
    }

    public void registerForPushNotifications() {
        Intent intent = new Intent(context.getPackageName() + REGISTER_BROAD_CAST_ACTION);
        intent.setPackage(context.getPackageName());
        if (started) {
            intent.putExtra(REGISTER_EVENT, getRegistrationId());
        } else {
            intent.putExtra(REGISTER_ERROR_EVENT, "onStartup was not called");
        }
        context.sendBroadcast(intent);
    }

    private synchronized String getRegistrationId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String registrationId = preferences.getString(REGISTRATION_ID, null);
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
            preferences.edit().putString(REGISTRATION_ID, registrationId).commit();
        }
        return registrationId;
    }
}
