package ir.evsavan.app.all.profile.sms;

/**
 * Receives one result, such as the text of an incoming SMS.
 */
public interface ResultListener<T> {
    void onResult(T result);
}
