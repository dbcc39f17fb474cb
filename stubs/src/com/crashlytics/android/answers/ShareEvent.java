package com.crashlytics.android.answers;

/** Stand-in for the Answers analytics service's share event. */
public class ShareEvent extends AnswersEvent<ShareEvent> {

    public ShareEvent() {
        super("Share");
    }

    public ShareEvent putMethod(String method) {
        return put("method", method);
    }

    public ShareEvent putContentName(String contentName) {
        return put("contentName", contentName);
    }

    public ShareEvent putContentType(String contentType) {
        return put("contentType", contentType);
    }

    public ShareEvent putContentId(String contentId) {
        return put("contentId", contentId);
    }
}
