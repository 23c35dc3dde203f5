package hCue.doctorLite.DOA;

import java.io.Serializable;

/**
 * A doctor as the sign-up reply returns it. Callers only check that the list is there.
 */
public class DoctorSignup implements Serializable {
}
