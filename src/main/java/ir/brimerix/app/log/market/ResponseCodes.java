package ir.brimerix.app.log.market;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

/**
 * Asks the Myket market app whether a newer version of this app is published, and names the codes
 * its results carry. Setup binds the market's update service and reports through a SetupListener;
 * without the market app, or when the service cannot be bound, setup fails. Listeners are called
 * on the main thread, never from inside the call that starts the work.
 */
public class ResponseCodes {

    public static final int RESULT_OK = 0;
    public static final int RESULT_MARKET_NOT_INSTALLED = 1;
    public static final int RESULT_SERVICE_UNAVAILABLE = 2;
    public static final int RESULT_NOT_CONNECTED = 3;
    public static final int RESULT_QUERY_UNSUPPORTED = 4;

    static final String MARKET_PACKAGE = "ir.mservices.market";
    static final String UPDATE_SERVICE_ACTION = "ir.mservices.market.UpdateCheckService.BIND";

    public interface SetupListener {
        void onSetupFinished(MyketResult result);
    }

    public interface UpdateListener {
        void onUpdateChecked(MyketResult result, StatusInfo statusInfo);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IBinder service;

    public ResponseCodes(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    static String describe(int code) {
        switch (code) {
            case RESULT_OK:
                return "ok";
            case RESULT_MARKET_NOT_INSTALLED:
                return "market app not installed";
            case RESULT_SERVICE_UNAVAILABLE:
                return "update service unavailable";
            case RESULT_NOT_CONNECTED:
                return "setup has not finished";
            case RESULT_QUERY_UNSUPPORTED:
                return "the market's update query is not part of this build";
            default:
                return "unknown response " + code;
        }
    }

    public void startSetup(final SetupListener listener) {
        try {
            context.getPackageManager().getPackageInfo(MARKET_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            post(listener, new MyketResult(RESULT_MARKET_NOT_INSTALLED, null));
            return;
        }
        Intent intent = new Intent(UPDATE_SERVICE_ACTION).setPackage(MARKET_PACKAGE);
        boolean bound = false;
        try {
            bound = context.bindService(intent, new ServiceConnection() {
                @Override
                public void onServiceConnected(ComponentName name, IBinder binder) {
                    service = binder;
                    listener.onSetupFinished(new MyketResult(RESULT_OK, null));
                }

                @Override
                public void onServiceDisconnected(ComponentName name) {
                    service = null;
                }
            }, Context.BIND_AUTO_CREATE);
        } catch (SecurityException ignored) {
        }
        if (!bound) {
            post(listener, new MyketResult(RESULT_SERVICE_UNAVAILABLE, null));
        }
    }

    /**
     * The market's update interface is not served to this build, so a connected query reports
     * that it is unsupported and no update is offered.
     */
    public void queryUpdate(final UpdateListener listener) {
        final int code = service == null ? RESULT_NOT_CONNECTED : RESULT_QUERY_UNSUPPORTED;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onUpdateChecked(new MyketResult(code, null), new StatusInfo(false, null, 0));
            }
        });
    }

    private void post(final SetupListener listener, final MyketResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(result);
            }
        });
    }
}
