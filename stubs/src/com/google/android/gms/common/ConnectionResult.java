/*
 * Stand-in for Google Play services, which no registry serves: why a GoogleApiClient could not
 * connect. The stand-in's client always connects, so nothing makes one.
 */
package com.google.android.gms.common;

public class ConnectionResult {
}
