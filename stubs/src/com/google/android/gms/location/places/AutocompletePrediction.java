/*
 * Stand-in for Google Play services (places), which no registry serves: one predicted place, a
 * line of stubs/places.txt, with the parts of its address that matched the typed text.
 */
package com.google.android.gms.location.places;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

public class AutocompletePrediction {

    private final String placeId;
    private final String fullText;
    private final int[] matchedRanges;

    AutocompletePrediction(String placeId, String fullText, int[] matchedRanges) {
        this.placeId = placeId;
        this.fullText = fullText;
        this.matchedRanges = matchedRanges;
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The whole address, with matchStyle (when not null) over each matched part. */
    public CharSequence getFullText(CharacterStyle matchStyle) {
        SpannableString text = new SpannableString(fullText);
        if (matchStyle != null) {
            for (int i = 0; i < matchedRanges.length; i += 2) {
                // One span object marks one range of a text, so the later ranges get copies.
                text.setSpan(i == 0 ? matchStyle : CharacterStyle.wrap(matchStyle),
                        matchedRanges[i], matchedRanges[i + 1],
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
