package hCue.doctorLite.DOA;

import java.io.Serializable;

/**
 * Tracks playback state for one recorded file: its doc number, name, length, elapsed and final
 * times and a pause flag. It has no Gson annotations, and timeElapsed, finalTime, stop and
 * timeRemaining are public, so code can change them directly without going through a setter.
 */
public class Musicfiles implements Serializable {
    private String docnumber;
    public int timeElapsed;
    public int finalTime;
    private int length;
    private String filename;
    private boolean ispause;
    /**
     * Public with no accessor, so it is only ever read or set as a field.
     */
    public boolean stop;
    /**
     * Also public with no accessor; nothing here keeps it in step with timeElapsed or finalTime.
     */
    public int timeRemaining;


    public String getDocnumber() {
        return docnumber;
    }

    public void setDocnumber(String docnumber) {
        this.docnumber = docnumber;
    }

    public int getTimeElapsed() {
        return timeElapsed;
    }

    public void setTimeElapsed(int timeElapsed) {
        this.timeElapsed = timeElapsed;
    }

    public int getFinalTime() {
        return finalTime;
    }

    public void setFinalTime(int finalTime) {
        this.finalTime = finalTime;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    /**
     * The getter for ispause keeps the field's own name rather than an isIspause form.
     */
    public boolean ispause() {
        return ispause;
    }

    public void setIspause(boolean ispause) {
        this.ispause = ispause;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }
}
