/*
 * Detects Home and recent-apps presses by listening for ACTION_CLOSE_SYSTEM_DIALOGS broadcasts,
 * and fires one callback for either. The caller sets callback, calls startWatch to register the
 * inner receiver on the stored context, and calls stop to unregister it. The receiver decides what
 * happened from the broadcast's reason extra.
 */
package com.evmero.kidsecure.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

public final class HomeKeyWatcher {
	/**
	 * May stay null; matching broadcasts are then only logged and nothing is notified.
	 */
	public ActionCallback callback;
	public HomeKeyReceiver receiver;
	public Context context;
	public IntentFilter filter;

	public HomeKeyWatcher(Context context) {
		this.context = context;
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		receiver = new HomeKeyReceiver();
	}

	/**
	 * The filter matches only ACTION_CLOSE_SYSTEM_DIALOGS.
	 */
	public final void startWatch() {
		if (receiver != null) {
			context.registerReceiver(receiver, filter,
					Context.RECEIVER_EXPORTED);
		}
	}

	/**
	 * Unregisters the receiver; throws IllegalArgumentException if startWatch never registered it.
	 */
	public final void stop() {
		if (receiver != null) {
			context.unregisterReceiver(receiver);
		}
	}

	public final class HomeKeyReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
				String reason = intent.getStringExtra("reason");
				if (reason != null) {
					Log.e("hg", "action:" + action + "," + "reason:" + reason);

					if (callback != null) {
						// Both reasons reach the same onComplete, so the callback cannot tell a
						// Home press from a recent-apps press; other reasons are ignored.
						if (reason.equals("homekey")) {
							callback.onComplete();
							// 短按Home键
						} else if (reason
								.equals("recentapps")) {
							callback.onComplete();
							// 长按Home键 或者 activity切换键
						}
					}
				}
			}
		}
	}
}
