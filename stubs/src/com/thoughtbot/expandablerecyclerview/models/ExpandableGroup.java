package com.thoughtbot.expandablerecyclerview.models;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for thoughtbot's expandable-recyclerview group, which can't be had here: a titled group
 * of child items.
 */
public class ExpandableGroup<T> {
    private final String title;
    private final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    /** A group without children. */
    protected ExpandableGroup(String title) {
        this(title, Collections.<T>emptyList());
    }

    public String getTitle() {
        return title;
    }

    public List<T> getItems() {
        return items;
    }
}
