package hCue.doctorLite.Utils;

/**
 * Hands out the single CookieValues instance of the process.
 */
public class CookieSingleton {

    private static CookieValues cookieValues;

    private CookieSingleton() {

    }

    public static synchronized CookieValues getInstance() {
        if (cookieValues == null) {
            cookieValues = new CookieValues();
        }
        return cookieValues;
    }
}
