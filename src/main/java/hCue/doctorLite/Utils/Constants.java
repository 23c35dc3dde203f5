/*
 * Shared string and flag values used across the app: service host names, base URLs, a cookie
 * string per API, preference keys and intent action names. LoginResponse reads its cached JSON
 * under DOCTOR_LOGIN_RESPONSE and DOCTOR_LOOKUP. CookieService sends its periodic login to
 * DOCTOR_CONSTANT_URL.
 */
package hCue.doctorLite.Utils;

public class Constants {

    /**
     * A compile-time constant, so any branch on it is fixed when the code is built.
     */
    public static final boolean TESTING = false;

    public static final String PATIENT_HOST = "patient-api";
    public static final String PLATFORM_HOST = "platform-api";
    public static final String DOCTOR_HOST = "doctor-api";


    public static final String PATIENT_CONSTANT_URL = "https://patient-api.example";
    public static final String DEVICE_REGISTRATION = "https://device-api.example";
    public static final String DOCTOR_CONSTANT_URL  = "https://doctor-api.example";

    public static final String PATIENT_COOKIE = "QVdTaEN1ZVBhdGllbnRBcHBXZWJBQ0xTVFIxNzAyMjAxNg==";
    public static final String PLATFORM_COOKIE = "QVdTaEN1ZVBQYXJ0bmVyQXBwV2ViQUNMU1RSMTcwMjIwMTY=";
    public static final String DOCTOR_COOKIE = "QVdTaEN1ZURvY3RvckFwcFdlYkFDTFNUUjE3MDIyMDE2";


    public static final String HOSPITALID = "HOSPITALID";
    public static final String HOSPITALCD="SPITALCD";
    public static final String BRANCHCODE="BRANCHCODE";

    public  static final  String BASE_URL = "http://203.0.113.10/";





    ////// Other constants  /////


    public static final String VISIT = "visit";

    public static final String JOB_ID = "jobID";

    public static final String SP_ID = "spId";

    public static final String EVENT_TIME = "eventTime";

    public static final String ACTION_REFRESH = "com.cvl.tradie.enduser.ACTION_REFRESH";

    public static  final String DOCTOR_LOGIN_RESPONSE = "DOCTOR_LOGIN_RESPONSE";

    public static  final String DOCTOR_LOOKUP = "DOCTOR_LOOKUP";

    /**
     * Not final, so this is mutable state shared by every class that reads or writes it through
     * the class.
     */
    public static int appointment_count;






}
