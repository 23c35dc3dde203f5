package hCue.doctorLite.Utils;

/**
 * Client of TimerService: receives the elapsed consultation time, formatted "mm : ss", every
 * second.
 */
public interface TimerCallback {

    void updateTime(String formattedElapsedTime);
}
