package com.thoughtbot.expandablecheckrecyclerview.models;

import java.util.List;

/** Stand-in for thoughtbot's group whose children are checked each on its own. */
public class MultiCheckExpandableGroup extends CheckedExpandableGroup {

    public MultiCheckExpandableGroup(String title, List items) {
        super(title, items);
    }

    @Override
    public void onChildClicked(int childIndex, boolean checked) {
        selectedChildren[childIndex] = checked;
    }
}
