package hCue.doctorLite.DOA;

/**
 * A medicine prescribed in a past case: a PrescriptionDO line, plus whether it is ticked for
 * copying into the current prescription (screen state only, no JSON key).
 */
public class PatientCasePrescribObj extends PrescriptionDO {

    private boolean add;

    public boolean isadd() {
        return add;
    }

    public void setIsadd(boolean isadd) {
        this.add = isadd;
    }
}
