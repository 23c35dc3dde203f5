package hCue.doctorLite.Utils;

/**
 * The one holder of cookie values that CookieService keeps; CookieSingleton hands it out.
 */
public class CookieValues {

    CookieValues() {

    }
}
