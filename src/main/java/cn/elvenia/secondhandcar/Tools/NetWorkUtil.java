/*
 * Connectivity check based on the active network reported by the system ConnectivityManager.
 */
package cn.elvenia.secondhandcar.Tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtil {

    /**
     * Whether some network is connected (needs ACCESS_NETWORK_STATE).
     */
    public static boolean getIfHaveNetWork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, and a network that is still connecting counts
        // as not connected.
        return info != null && info.isConnected();
    }
}
