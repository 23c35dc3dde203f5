/*
 * Pairs a checklist group title with its rows. The constructor takes both at once, and the getter
 * returns the same list instance, so edits through getChildViewDental change the group.
 */
package hCue.doctorLite.DOA;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One group of the soft-tissue checklist (its title and its rows).
 */
public class GroupViewDental implements Serializable {

    @SerializedName("Name")
    private String Name;
    /**
     * The JSON key "ChildViewDental" differs from the field's lowercase name, so this annotation
     * is what links them.
     */
    @SerializedName("ChildViewDental")
    private ArrayList<ChildViewDental> childViewDental;

    public GroupViewDental(String name, ArrayList<ChildViewDental> childViewDental) {
        this.Name = name;
        this.childViewDental = childViewDental;
    }

    public String getName() {
        return Name;
    }

    public ArrayList<ChildViewDental> getChildViewDental() {
        return childViewDental;
    }
}
