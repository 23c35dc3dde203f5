/*
 * A Serializable class with no fields, so Gson writes it as {}.
 */
package hCue.doctorLite.Model;

import java.io.Serializable;

public class Availableslotsrequest implements Serializable {
}
