/*
 * Callback contract for soft-tissue selection: the three update methods each receive a
 * SubCondition list with a flag for the empty-array case, and there are also a delete of one item
 * by position and an add-or-remove call carrying ids, names, child groups and positions.
 */
package hCue.doctorLite.listener;

import hCue.doctorLite.DOA.GroupViewDental;
import hCue.doctorLite.DOA.SubCondition;

import java.util.ArrayList;

public interface SoftTissuesInterface {
    public void updateMucosaSelList(ArrayList<SubCondition>mucosaslSelList,boolean case_of_empty_array);
    public void updateTMJSelList(ArrayList<SubCondition>tmjselList,boolean case_of_empty_array);
    public void updateOthersSelList(ArrayList<SubCondition>othersSellist,boolean case_of_empty_array);
    public void deleteSelItem(SubCondition subCondition,int position);
    public void addOrRemoveItem(String patCaseSheetId,int modeOfClick,String sysName,String diseaseName,
                                ArrayList<GroupViewDental> childGroups,int minuschildCount,int notifyposition,
                                boolean makeAllItselea);
}
