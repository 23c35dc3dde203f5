/*
 * Declares two custom permission name strings as compile-time constants nested under a permission
 * class.
 */
package hCue.doctorLite;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="dental.doctorLite.jdd.permission.C2D_MESSAGE";
    public static final String RECEIVE_ADM_MESSAGE="dental.doctorLite.jdd.permission.RECEIVE_ADM_MESSAGE";
  }
}
