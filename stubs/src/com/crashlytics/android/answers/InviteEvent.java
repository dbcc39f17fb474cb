package com.crashlytics.android.answers;

/** Stand-in for the Answers analytics service's invite event. */
public class InviteEvent extends AnswersEvent<InviteEvent> {

    public InviteEvent() {
        super("Invite");
    }

    public InviteEvent putMethod(String method) {
        return put("method", method);
    }
}
