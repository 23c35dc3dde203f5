/*
 * Stand-in for Google Play services, which no registry serves: names an API that a
 * GoogleApiClient is built with (Places.GEO_DATA_API).
 */
package com.google.android.gms.common.api;

public final class Api {
}
