package hCue.doctorLite.Utils;

import android.graphics.Typeface;

import hCue.doctorLite.Model.ForgotPasswordFindDetailsResponse;

/**
 * Process-wide values that the screens share: the fonts, the selected clinic and consult slot, and
 * the forgot-password state. SplashScreen and LoginActivity load the fonts from the assets;
 * BaseActivity.logout() resets the rest.
 */
public class ApplicationConstants {

    /**
     * Loaded by SplashScreen.initializeFonts() and LoginActivity. BOLD and SEMI_BOLD are the same
     * semibold font file.
     */
    public static Typeface WALSHEIM_BOLD;
    public static Typeface WALSHEIM_LIGHT;
    public static Typeface WALSHEIM_MEDIUM;
    public static Typeface WALSHEIM_SEMI_BOLD;

    /**
     * Index of the selected clinic in the logged-in doctor's address list. Starts at the first
     * clinic.
     */
    public static int SELECTED_CLINIC_POSITION = 0;

    /**
     * AddressConsultID of the slot chosen for a booking; 0 while none is chosen.
     */
    public static int SELECTED_ADDRESSCONSULTID = 0;

    /**
     * The passcode generated for a forgot-password request, which the user types back in.
     */
    public static String PASS_CODE = "0";

    /**
     * The doctor found by the forgot-password lookup, used by the later reset steps.
     */
    public static ForgotPasswordFindDetailsResponse forgotPasswordFindDetailsResponse;

    private ApplicationConstants() {

    }
}
