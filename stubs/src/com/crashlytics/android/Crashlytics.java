/*
 * Stand-in for the Crashlytics crash reporter, which no registry serves: it reports nothing.
 */
package com.crashlytics.android;

public class Crashlytics {
}
