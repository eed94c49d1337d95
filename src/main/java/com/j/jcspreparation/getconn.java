/*
 * Reports whether the system's active network exists and is connected, using ConnectivityManager.
 */
package com.j.jcspreparation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

// Tells whether the device has a connected network
public class getconn {

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A null active network, as when offline, gives false.
        return info != null && info.isConnected();
    }
}
