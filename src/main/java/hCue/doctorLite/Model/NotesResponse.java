/*
 * Has no fields, so Gson ignores every key when reading into it.
 */
package hCue.doctorLite.Model;

import java.io.Serializable;

public class NotesResponse implements Serializable {
}
