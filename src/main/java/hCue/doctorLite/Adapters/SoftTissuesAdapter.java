/*
 * Drives an expandable list of soft-tissue findings, where each GroupViewDental holds child rows
 * whose left and right flags are drawn as two toggle icons. The group position decides what the
 * icons mean: group 0 shows left/right, group 1 shows abnormal (cross) and normal (tick) with a
 * header over its first row, and group 2 shows a single tick. Tapping an icon flips the child's
 * flag in the shared list and swaps the icon in place. It then reports the change through
 * SoftTissuesInterface.addOrRemoveItem, passing the whole list and both positions. refreshList
 * swaps in a new list and redraws.
 */
package hCue.doctorLite.Adapters;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hCue.doctorLite.DOA.GroupViewDental;
import hCue.doctorLite.Fragments.SoftTissuesFragment;
import hCue.doctorLite.R;
import hCue.doctorLite.listener.SoftTissuesInterface;

import java.util.ArrayList;

public class SoftTissuesAdapter extends BaseExpandableListAdapter {

    /**
     * Callback for every toggle; it is assigned from a SoftTissuesFragment, so that fragment type
     * must implement SoftTissuesInterface.
     */
    private SoftTissuesInterface softTissuesInterface;
    /**
     * Groups indexed by position; the click handlers change the children's flags in this same list
     * object, so the caller holding it sees each change.
     */
    private ArrayList<GroupViewDental> list;
    private Context context;

    /**
     * The first argument is used only as the Context for inflating rows; the third is stored as
     * the callback.
     */
    public SoftTissuesAdapter(FragmentActivity softTissuesFragment, ArrayList<GroupViewDental> list, SoftTissuesFragment softTissuesFragment1) {
        this.context = softTissuesFragment;
        this.list = list;
        softTissuesInterface = softTissuesFragment1;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // The count is read from the group's own child list on each call, so it matches the rows
        // getChildView indexes into.
        return list.get(i).getChildViewDental().size();
    }

    @Override
    public Object getGroup(int i) {
        return list.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return list.get(i).getChildViewDental().get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are plain positions, which is why hasStableIds returns false; child ids repeat from
        // one group to the next.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is given; group rows keep no holder, so both views
        // are looked up on each bind.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.soft_tissues_exp_list_group, parent, false);
        }
        TextView tvGroupTitle = (TextView) convertView.findViewById(R.id.tvGroupTitle);

        ImageView ivArrow = (ImageView) convertView.findViewById(R.id.ivArrow);
        // Rotation is set on both branches because a recycled row may arrive already rotated; 360
        // is the same as no rotation, and 180 flips the arrow while the group is open.
        if (isExpanded) {
            ivArrow.setRotation(180);
        } else {
            ivArrow.setRotation(360);
        }
        tvGroupTitle.setText(list.get(groupPosition).getName());

        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ViewHolder finalHolder;
        final ViewHolder holder;
        // One holder is made per inflated row and kept in the view's tag, so a recycled row skips
        // the findViewById calls.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.soft_tissues_exp_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Group 0: left/right toggles, group 1: abnormal/normal, group 2: a single tick
        if (groupPosition == 0) {
            // Reset here because a recycled row may come from group 1, where the header can be
            // visible.
            holder.llChildTitle.setVisibility(View.GONE);
            if (list.get(groupPosition).getChildViewDental().get(childPosition).isLeft()) {
                holder.ivLeft.setImageResource(R.drawable.left_selected);
            } else {
                holder.ivLeft.setImageResource(R.drawable.left_unselected);
            }
            if (list.get(groupPosition).getChildViewDental().get(childPosition).isRight()) {
                holder.ivRight.setImageResource(R.drawable.right_selected);
            } else {
                holder.ivRight.setImageResource(R.drawable.right_unselected);
            }
        }
        if (groupPosition == 1) {
            // Only the first row of group 1 shows the header, so the labels appear once above the
            // whole group.
            if (childPosition == 0) {
                holder.llChildTitle.setVisibility(View.VISIBLE);
            } else {
                holder.llChildTitle.setVisibility(View.GONE);
            }
            if (list.get(groupPosition).getChildViewDental().get(childPosition).isLeft()) {
                holder.ivLeft.setImageResource(R.drawable.red_cross);
            } else {
                holder.ivLeft.setImageResource(R.drawable.gray_cross);
            }
            if (list.get(groupPosition).getChildViewDental().get(childPosition).isRight()) {
                holder.ivRight.setImageResource(R.drawable.green_tick);
            } else {
                holder.ivRight.setImageResource(R.drawable.gray_tick);
            }
        }
        // The else branch restores ivRight for the other groups, since a row recycled from group 2
        // would still have it hidden.
        if (groupPosition == 2) {
            holder.llChildTitle.setVisibility(View.GONE);
            if (list.get(groupPosition).getChildViewDental().get(childPosition).isLeft()) {
                holder.ivLeft.setImageResource(R.drawable.green_tick);
            } else {
                holder.ivLeft.setImageResource(R.drawable.gray_tick);
            }
            holder.ivRight.setVisibility(View.GONE);
        } else {
            holder.ivRight.setVisibility(View.VISIBLE);
        }
        finalHolder = holder;
        // New listeners are set on every bind so that the captured group and child positions match
        // the row now shown, not the row this view showed before.
        holder.ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String subId = list.get(groupPosition).getChildViewDental().get(childPosition).getName();
                // The current flag decides the direction: when set, the icon goes to its off image
                // and addOrRemoveItem gets false; when clear, it gets true. For example, a group-0
                // child named A with isRight false turns right_selected and reports (A, its
                // rightId, "A - Right", "Right", list, 0, child, true).
                if (list.get(groupPosition).getChildViewDental().get(childPosition).isRight()) {
                    if (groupPosition == 0) {
                        finalHolder.ivRight.setImageResource(R.drawable.right_unselected);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getRightId(), subId + " - Right", "Right", list, groupPosition, childPosition, false);
                    }
                    if (groupPosition == 1) {
                        finalHolder.ivRight.setImageResource(R.drawable.gray_tick);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getRightId(), subId + " - Normal", "Normal", list, groupPosition, childPosition, false);
                    }
                    // The flag is flipped after the callback, so the callback sees the list with
                    // the old value still in place.
                    list.get(groupPosition).getChildViewDental().get(childPosition).setRight(false);
                } else {
                    if (groupPosition == 0) {
                        finalHolder.ivRight.setImageResource(R.drawable.right_selected);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getRightId(), subId + " - Right", "Right", list, groupPosition, childPosition, true);
                    }
                    if (groupPosition == 1) {
                        finalHolder.ivRight.setImageResource(R.drawable.green_tick);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getRightId(), subId + " - Normal", "Normal", list, groupPosition, childPosition, true);
                    }
                    list.get(groupPosition).getChildViewDental().get(childPosition).setRight(true);
                }
            }
        });
        // The left icon follows the same pattern as the right one for all three groups; group 2
        // reports the bare name and an empty type instead of a suffixed label.
        finalHolder.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String subId = list.get(groupPosition).getChildViewDental().get(childPosition).getName();
                if (list.get(groupPosition).getChildViewDental().get(childPosition).isLeft()) {
                    if (groupPosition == 0) {
                        finalHolder.ivLeft.setImageResource(R.drawable.left_unselected);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId + " - Left", "Left", list, groupPosition, childPosition, false);
                    }
                    if (groupPosition == 1) {
                        finalHolder.ivLeft.setImageResource(R.drawable.gray_cross);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId + " - Abnormal", "Abnormal", list, groupPosition, childPosition, false);
                    }
                    if (groupPosition == 2) {
                        finalHolder.ivLeft.setImageResource(R.drawable.gray_tick);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId, "", list, groupPosition, childPosition, false);
                    }
                    list.get(groupPosition).getChildViewDental().get(childPosition).setLeft(false);
                } else {
                    if (groupPosition == 0) {
                        finalHolder.ivLeft.setImageResource(R.drawable.left_selected);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId + " - Left", "Left", list, groupPosition, childPosition, true);
                    }
                    if (groupPosition == 1) {
                        finalHolder.ivLeft.setImageResource(R.drawable.red_cross);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId + " - Abnormal", "Abnormal", list, groupPosition, childPosition, true);
                    }
                    if (groupPosition == 2) {
                        finalHolder.ivLeft.setImageResource(R.drawable.green_tick);
                        softTissuesInterface.addOrRemoveItem(subId, list.get(groupPosition).getChildViewDental().get(childPosition).getLeftId(), subId, "", list, groupPosition, childPosition, true);
                    }
                    list.get(groupPosition).getChildViewDental().get(childPosition).setLeft(true);
                }
            }
        });
        // Set on every bind because a recycled row still carries the previous child's name.
        holder.tvListItem.setText(list.get(groupPosition).getChildViewDental().get(childPosition).getName());

        return convertView;
    }

    /**
     * Stores the given reference rather than a copy, so later clicks change the new list.
     */
    public void refreshList(ArrayList<GroupViewDental> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Every child row is selectable; the icon toggles are handled by their own listeners
        // above.
        return true;
    }

    /**
     * Caches the four child-row views, looked up once per inflated row.
     */
    class ViewHolder {
        TextView tvListItem;
        LinearLayout llChildTitle;
        ImageView ivRight;
        ImageView ivLeft;

        public ViewHolder(View view) {
            tvListItem = view.findViewById(R.id.tvListItem);
            llChildTitle = view.findViewById(R.id.llChildTitle);
            ivRight = view.findViewById(R.id.ivRight);
            ivLeft = view.findViewById(R.id.ivLeft);
        }
    }
}
