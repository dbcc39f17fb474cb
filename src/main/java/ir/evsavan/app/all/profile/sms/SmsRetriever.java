package ir.evsavan.app.all.profile.sms;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.telephony.SmsMessage;

/**
 * Listens for incoming SMS while started and hands each message's text to the listener.
 */
public class SmsRetriever {

    /** The request code whose result Register handles. */
    public static final int PERMISSION_REQUEST_CODE = 12;
    private static final String SMS_RECEIVED = "android.provider.Telephony.SMS_RECEIVED";
    private static final String[] PERMISSIONS = {Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS};

    private final Context context;
    private final ResultListener<String> listener;
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extras = intent.getExtras();
            if (extras == null) return;
            Object[] pdus = (Object[]) extras.get("pdus");
            if (pdus == null) return;
            String format = extras.getString("format");
            // A long message arrives in several parts; they are joined in order.
            StringBuilder body = new StringBuilder();
            for (Object pdu : pdus) {
                SmsMessage sms = format != null ? SmsMessage.createFromPdu((byte[]) pdu, format)
                        : SmsMessage.createFromPdu((byte[]) pdu);
                if (sms != null && sms.getMessageBody() != null) body.append(sms.getMessageBody());
            }
            listener.onResult(body.toString());
        }
    };

    public SmsRetriever(Context context, ResultListener<String> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * True when both SMS permissions are held. Otherwise asks for them (request code 12), through
     * the fragment when one is given, and returns false.
     */
    public static boolean checkPermissions(Activity activity, Fragment fragment) {
        boolean granted = true;
        for (String permission : PERMISSIONS)
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED)
                granted = false;
        if (granted) return true;
        if (fragment != null) fragment.requestPermissions(PERMISSIONS, PERMISSION_REQUEST_CODE);
        else ActivityCompat.requestPermissions(activity, PERMISSIONS, PERMISSION_REQUEST_CODE);
        return false;
    }

    public void start() {
        if (registered) return;
        IntentFilter filter = new IntentFilter(SMS_RECEIVED);
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        // From API 33 a receiver states whether it is exported; the SMS comes from the system.
        if (Build.VERSION.SDK_INT >= 33) context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        else context.registerReceiver(receiver, filter);
        registered = true;
    }

    public void stop() {
        if (!registered) return;
        context.unregisterReceiver(receiver);
        registered = false;
    }
}
