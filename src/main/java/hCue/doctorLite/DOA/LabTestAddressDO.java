package hCue.doctorLite.DOA;

import java.io.Serializable;

/**
 * The address of a lab partner in the lab lookup. The app reads none of its keys.
 */
public class LabTestAddressDO implements Serializable {
}
