package com.thoughtbot.expandablecheckrecyclerview.models;

import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

import java.util.List;

/**
 * Stand-in for thoughtbot's expandable-check-recyclerview group, which can't be had here: a group
 * that keeps which of its children are checked.
 */
public abstract class CheckedExpandableGroup extends ExpandableGroup {
    protected final boolean[] selectedChildren;

    public CheckedExpandableGroup(String title, List items) {
        super(title, items);
        selectedChildren = new boolean[items.size()];
    }

    public boolean isChildChecked(int childIndex) {
        return selectedChildren[childIndex];
    }

    /** A click on the child asks to give it the check state {@code checked}. */
    public abstract void onChildClicked(int childIndex, boolean checked);
}
