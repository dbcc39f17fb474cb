/*
 * Flattens groups and their children into one list of rows: group 0, then its children, then group
 * 1, and so on. locate turns a row into {group, child} by walking the groups. rowOfGroup goes the
 * other way by adding 1 + children for each earlier group. Both are linear in the group count and
 * run on every count, type and bind query. The notify helpers turn child ranges into row ranges so
 * RecyclerView updates the right rows.
 */
package ir.evsavan.app.U.comment;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * RecyclerView adapter for a two-level list: each group row is followed by its child rows.
 * Subclasses give the counts and make and bind the group (G) and child (C) rows.
 */
public abstract class ItemAdapter<G extends RecyclerView.ViewHolder, C extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int GROUP = 0;
    private static final int CHILD = 1;

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract G onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract C onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(G holder, int groupPosition);

    public abstract void onBindChildViewHolder(C holder, int groupPosition, int childPosition);

    /**
     * The child rows shown under a group.
     */
    int getChildCount(int groupPosition) {
        return getChildrenCount(groupPosition);
    }

    /**
     * {group, child} of a row; child is -1 for the group row itself.
     */
    private int[] locate(int position) {
        for (int group = 0; group < getGroupCount(); group++) {
            // Example with groups of 2 and 0 children: for row 3, group 0 takes position 3 to 2
            // and then to 0 after its two children; group 1 then finds position 0 and returns {1,
            // -1}.
            if (position == 0) return new int[]{group, -1};
            position--;
            int children = getChildCount(group);
            if (position < children) return new int[]{group, position};
            position -= children;
        }
        throw new IndexOutOfBoundsException("row " + position);
    }

    private int rowOfGroup(int groupPosition) {
        int row = 0;
        // Example: with the same groups, rowOfGroup(1) is 1 + 2 = 3, and getItemCount sums every
        // group the same way to get 4.
        for (int group = 0; group < groupPosition; group++) row += 1 + getChildCount(group);
        return row;
    }

    @Override
    public int getItemCount() {
        return rowOfGroup(getGroupCount());
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only GROUP or CHILD reaches the subclass as viewType, so subclasses cannot tell other
        // row kinds apart.
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) onBindGroupViewHolder((G) holder, at[0]);
        else onBindChildViewHolder((C) holder, at[0], at[1]);
    }

    public void notifyChildRangeInserted(int groupPosition, int childStart, int count) {
        // Inserted children start right after the group's own row; e.g. children at the start of
        // group 1 above begin at row 4. Call this after the data has changed, as RecyclerView
        // expects.
        notifyItemRangeInserted(rowOfGroup(groupPosition) + 1 + childStart, count);
    }

    public void notifyChildRangeRemoved(int groupPosition, int childStart, int count) {
        notifyItemRangeRemoved(rowOfGroup(groupPosition) + 1 + childStart, count);
    }
}
