// Stand-in for the app maker's ecarutils NetUtils, written for this project: after init, every
// change of the network connection is posted on the given RxBus (tag NET_CHANGE, a Boolean that is
// true while connected).
package urils.lanlatro.com.ecarutils.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

public class NetUtils {

    public static final String NET_CHANGE = "NET_CHANGE";

    private static BroadcastReceiver receiver;

    public static synchronized void init(final RxBus bus, Context context) {
        final Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (receiver != null) {
            try {
                appContext.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // registered with an earlier Application of this process (a test's)
            }
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                bus.post(isConnected(appContext), NET_CHANGE);
            }
        };
        appContext.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
