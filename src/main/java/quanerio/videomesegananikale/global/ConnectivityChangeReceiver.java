/*
 * Passes a network-connected broadcast on to a StartActivity: the receiver keeps the context it
 * was built with and, when NetworkUtil reports a connection, calls onNetworkConnected on it.
 */
package quanerio.videomesegananikale.global;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import quanerio.videomesegananikale.activitiy.StartActivity;

import unnamed.NetworkUtil;

public class ConnectivityChangeReceiver extends BroadcastReceiver {
    Context activity = null;

    /**
     * With this constructor activity stays null, so onReceive never forwards anything.
     */
    public ConnectivityChangeReceiver() {
    }

    public ConnectivityChangeReceiver(Context context) {
        activity = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NetworkUtil.isConnected(context)) {
            if (activity instanceof StartActivity) {
                ((StartActivity) activity).onNetworkConnected();
            }
        }
    }

}
