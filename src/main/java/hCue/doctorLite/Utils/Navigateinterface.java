package hCue.doctorLite.Utils;

/**
 * Implemented by the consultation screen so that its page fragments can move to another tab.
 */
public interface Navigateinterface {

    void movetoselectedpostion(int position);
}
