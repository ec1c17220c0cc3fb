/*
 * Shows a short toast on each broadcast it receives, one text when the active network is connected
 * and another in every other case.
 */
package util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Tells the user when the network goes away or comes back.
 */
public class ConnectionChangeReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager con = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = con.getActiveNetworkInfo();
		// A null active network, as when no network exists at all, counts as disconnected and gets
		// the second toast.
		if (info != null && info.isConnected()) {
			Toast.makeText(context, "网络已连接", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "网络已断开，请检查网络设置", Toast.LENGTH_SHORT).show();
		}
	}
}
