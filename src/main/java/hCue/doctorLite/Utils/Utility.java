package hCue.doctorLite.Utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runtime permission checks for the consultation screens.
 */
public class Utility {

    /**
     * Request code of the storage permission (photos, downloaded summaries).
     */
    public static final int MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE = 123;

    /**
     * Request code of the voice-note permissions (microphone, and storage for the recording).
     */
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 456;

    private Utility() {

    }

    /**
     * True when the permissions are already granted. Otherwise asks for the missing ones, with
     * request code 123 for storage (isStorage true) or 456 for a voice note (isStorage false), and
     * returns false; the activity's onRequestPermissionsResult gets the answer.
     * Storage permissions are asked only on the Android versions that still grant them (read
     * below 13, write below 10).
     */
    public static boolean checkPermission(Activity activity, boolean isStorage) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        ArrayList<String> permissions = new ArrayList<String>();
        int requestCode;
        if (isStorage) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }
            requestCode = MY_PERMISSIONS_REQUEST_READ_EXTERNAL_STORAGE;
        } else {
            permissions.add(Manifest.permission.RECORD_AUDIO);
            requestCode = MY_PERMISSIONS_REQUEST_RECORD_AUDIO;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ArrayList<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[missing.size()]), requestCode);
        return false;
    }
}
