/*
 * Holds only a private Status string that starts empty and has no accessors.
 */
package hCue.doctorLite.Model;

@SuppressWarnings("unused")
public class DefaulResponse {

    private String Status = "";
}
