/*
 * Holds the rows array of a visit-reason reply as Visitrows objects; the list stays null if the
 * JSON has no rows key.
 */
package hCue.doctorLite.Model;

import com.google.gson.annotations.SerializedName;

import hCue.doctorLite.DOA.Visitrows;

import java.io.Serializable;
import java.util.ArrayList;

public class VisitReasonResponce implements Serializable
{

    @SerializedName("rows")
    private ArrayList<Visitrows> visitrowses;

    public ArrayList<Visitrows> getVisitrowses()
    {
        return visitrowses;
    }

    public void setVisitrowses(ArrayList<Visitrows> visitrowses)
    {
        this.visitrowses = visitrowses;
    }
}
