package com.crashlytics.android.answers;

/** Stand-in for the Answers analytics service's search event. */
public class SearchEvent extends AnswersEvent<SearchEvent> {

    public SearchEvent() {
        super("Search");
    }

    public SearchEvent putQuery(String query) {
        return put("query", query);
    }
}
