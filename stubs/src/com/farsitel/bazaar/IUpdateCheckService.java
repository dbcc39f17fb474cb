package com.farsitel.bazaar;

import android.os.IBinder;
import android.os.RemoteException;

/**
 * Stand-in for the Bazaar market's update-check service, which can't be had here: it never reports
 * an update, answering -1 (no version known) for every package.
 */
public interface IUpdateCheckService {

    long getVersionCode(String packageName) throws RemoteException;

    abstract class Stub implements IUpdateCheckService {

        public static IUpdateCheckService asInterface(IBinder binder) {
            return new Stub() {
                @Override
                public long getVersionCode(String packageName) {
                    return -1;
                }
            };
        }
    }
}
