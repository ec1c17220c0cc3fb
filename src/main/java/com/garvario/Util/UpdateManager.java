package com.garvario.Util;

import android.content.Context;

/**
 * Checks the service for a newer app version and offers to download it.
 */
public class UpdateManager {
	private Context mContext;

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdate(boolean silent) {
	}
}
