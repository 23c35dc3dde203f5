/*
 * Has no fields, so Gson serializes it as an empty object.
 */
package hCue.doctorLite.Model;

import java.io.Serializable;

public class NotesRequest implements Serializable {
}
