/*
 * Holds appointment slots for a RecyclerView whose subclasses supply the view holders. It keeps a
 * full list and a filtered list, and only the filtered list is shown. addAll feeds both lists, and
 * every position-based method reads the filtered one.
 */
package hCue.doctorLite.Adapters;

import android.support.v7.widget.RecyclerView;

import hCue.doctorLite.DOA.SlotList;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class AppintmentsAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

	private ArrayList<SlotList> arrayslotLists = new ArrayList<>();
	private ArrayList<SlotList> searcharrayslotLists = new ArrayList<>();

	public AppintmentsAdapter() {
		setHasStableIds(true);
	}

	public void addAll(ArrayList<SlotList> slotLists) {
		if (slotLists != null) {
			arrayslotLists.addAll(slotLists);
			searcharrayslotLists.addAll(slotLists);
			notifyDataSetChanged();
		}
	}

	/**
	 * Each search restarts from the full list, so both narrowing and widening a search work.
	 * Patient names are lowercased before the contains check, but the query is matched exactly as
	 * passed.
	 */
	public void filterbySearch(String charText) {
		searcharrayslotLists.clear();
		searcharrayslotLists.addAll(arrayslotLists);
		Iterator<SlotList> iterator = searcharrayslotLists.iterator();
		while (iterator.hasNext()) {
			SlotList slot = iterator.next();
			if (slot.getPatientInfo().getFullName().toLowerCase().contains(charText)) {

			} else {
				iterator.remove();
			}
		}
		notifyDataSetChanged();
	}


	public void clear() {
		arrayslotLists.clear();
		searcharrayslotLists.clear();
		notifyDataSetChanged();
	}


	public SlotList getItem(int position) {
		return searcharrayslotLists.get(position);
	}

	@Override
	public long getItemId(int position) {
		SlotList aIem = getItem(position);
		return aIem.hashCode();
	}

	@Override
	public int getItemCount() {
		return searcharrayslotLists.size();
	}
}
