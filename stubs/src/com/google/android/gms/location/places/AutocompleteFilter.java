/*
 * Stand-in for Google Play services (places), which no registry serves: a filter on the kind of
 * place predicted; the stand-in's predictions are not filtered by kind.
 */
package com.google.android.gms.location.places;

public class AutocompleteFilter {
}
