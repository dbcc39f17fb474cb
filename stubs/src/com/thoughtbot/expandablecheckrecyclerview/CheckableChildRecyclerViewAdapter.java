/*
 * Which groups are open is kept only in this adapter's memory, as a set of group objects, so it is
 * lost with the adapter. Unlike thoughtbot's adapter, there is no saving or restoring of that
 * state, and no listener is told of an expand, a collapse or a child's check click.
 */
package com.thoughtbot.expandablecheckrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup;
import com.thoughtbot.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for thoughtbot's expandable-check-recyclerview adapter, which can't be had here: a list
 * of groups, each opened or closed by a click on its row, whose open groups show their children
 * below them; a click on a child checks or unchecks it.
 */
public abstract class CheckableChildRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int GROUP = 1;
    private static final int CHILD = 2;

    private final List<? extends CheckedExpandableGroup> groups;
    private final Set<CheckedExpandableGroup> expanded = new HashSet<>();

    public CheckableChildRecyclerViewAdapter(List<? extends CheckedExpandableGroup> groups) {
        this.groups = groups;
    }

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group);

    public abstract CheckableChildViewHolder onCreateCheckChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindCheckChildViewHolder(CheckableChildViewHolder holder, int flatPosition,
                                                    CheckedExpandableGroup group, int childIndex);

    private int shownChildren(CheckedExpandableGroup group) {
        return expanded.contains(group) ? group.getItems().size() : 0;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (CheckedExpandableGroup group : groups) {
            count += 1 + shownChildren(group);
        }
        return count;
    }

    /** {group index, child index or -1 for the group's own row} at that flat position. */
    private int[] locate(int flatPosition) {
        int position = flatPosition;
        for (int i = 0; i < groups.size(); i++) {
            if (position == 0) return new int[]{i, -1};
            int children = shownChildren(groups.get(i));
            if (position <= children) return new int[]{i, position - 1};
            position -= 1 + children;
        }
        throw new IndexOutOfBoundsException("No row at " + flatPosition);
    }

    @Override
    public int getItemViewType(int position) {
        return locate(position)[1] < 0 ? GROUP : CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == GROUP ? onCreateGroupViewHolder(parent, viewType)
                : onCreateCheckChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        final CheckedExpandableGroup group = groups.get(at[0]);
        final int childIndex = at[1];
        if (childIndex < 0) {
            onBindGroupViewHolder((GroupViewHolder) holder, position, group);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(group, (GroupViewHolder) holder);
                }
            });
            return;
        }
        final CheckableChildViewHolder child = (CheckableChildViewHolder) holder;
        onBindCheckChildViewHolder(child, position, group, childIndex);
        child.getCheckable().setChecked(group.isChildChecked(childIndex));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the group's own check state and this row's checkbox change here; unlike the
                // library, no check-click listener set on the adapter is told.
                group.onChildClicked(childIndex, !group.isChildChecked(childIndex));
                child.getCheckable().setChecked(group.isChildChecked(childIndex));
            }
        });
    }

    private void toggle(CheckedExpandableGroup group, GroupViewHolder holder) {
        int first = holder.getAdapterPosition() + 1;
        int children = group.getItems().size();
        if (expanded.remove(group)) {
            notifyItemRangeRemoved(first, children);
            holder.collapse();
        } else {
            expanded.add(group);
            notifyItemRangeInserted(first, children);
            holder.expand();
        }
    }
}
