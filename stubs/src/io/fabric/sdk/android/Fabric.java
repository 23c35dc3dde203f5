/*
 * Stand-in for the Fabric SDK, which no registry serves: starting crash reporting does nothing.
 */
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public final class Fabric {

    private Fabric() {
    }

    public static void with(Context context, Crashlytics... kits) {
    }
}
