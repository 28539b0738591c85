/*
 * Reacts to each connectivity broadcast by checking the active network against the stored
 * preference and recording the result on the MyApplication instance. It shows a short toast
 * whenever the network is marked unavailable.
 */
package com.torritix.SuperSoftBus2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.torritix.SuperSoftBus2.R;
import com.torritix.SuperSoftBus2.main.MyApplication;

public class NetworkReceiver extends BroadcastReceiver {
	public static final String WIFI = "";
	public static final String ANY = "Any";

	/**
	 * Read once when the class loads, so a later change to the application field is not seen by
	 * this receiver.
	 */
	public static String sPref = MyApplication.getInstance().networkSharedPreferences;

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

		// A null networkInfo, meaning no active network, skips both true branches. A preference
		// equal to neither WIFI nor ANY also always falls through to the unavailable branch.
		if (WIFI.equals(sPref) && networkInfo != null
				&& networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
			MyApplication.getInstance().setNetworkAvailable(true);
		} else if (ANY.equals(sPref) && networkInfo != null) {
			MyApplication.getInstance().setNetworkAvailable(true);
		} else {
			MyApplication.getInstance().setNetworkAvailable(false);
			Toast.makeText(context, R.string.network_disabled,
					Toast.LENGTH_SHORT).show();
		}
	}
}
