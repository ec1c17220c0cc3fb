/*
 * Two worker threads feed one main-thread Handler. checkUpdate fetches the version reply and posts
 * CHECKED, whose case compares VersionCode with the installed versionCode and may open the update
 * dialog. Accepting that dialog opens a progress dialog and starts the download worker, which
 * posts DOWNLOAD, DOWNLOAD_FINISH or DOWNLOAD_FAILED. version, progress, apkFile and cancelUpdate
 * are shared between the workers, the handler and the dialogs.
 */
package com.garvario.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.example.sporthealthapp.R;
import com.garvario.WebServiceBase.WebServiceBase;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Asks the service for the latest app version (VersionSearch); when it is newer than this
 * package's versionCode, offers to download the new package and hands it to the installer.
 */
public class UpdateManager {
	private static final int CHECKED = 1;
	private static final int DOWNLOAD = 2;
	private static final int DOWNLOAD_FINISH = 3;
	private static final int DOWNLOAD_FAILED = 4;

	private Context mContext;
	/** At the app's start the check says nothing when there is no newer version. */
	private boolean silent;
	private JsonObject version;
	private File apkFile;
	private int progress;
	private boolean cancelUpdate;
	private ProgressBar mProgress;
	private Dialog mDownloadDialog;

	/**
	 * Uses the no-argument constructor, so the UpdateManager must be built on a thread with a
	 * Looper, normally the main thread, and all these cases then run there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CHECKED:
				// For example, a server VersionCode of 5 against an installed 4 shows the dialog,
				// while 5 against 5 shows the no-update toast unless the check is silent.
				if (version != null && version.has("VersionCode")
						&& version.get("VersionCode").getAsInt() > getVersionCode()) {
					showNoticeDialog();
				} else if (!silent) {
					Toast.makeText(mContext, R.string.soft_update_no, Toast.LENGTH_SHORT).show();
				}
				break;
			case DOWNLOAD:
				mProgress.setProgress(progress);
				break;
			case DOWNLOAD_FINISH:
				mDownloadDialog.dismiss();
				installApk();
				break;
			case DOWNLOAD_FAILED:
				mDownloadDialog.dismiss();
				Toast.makeText(mContext, "下载失败", Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	public UpdateManager(Context context) {
		this.mContext = context;
	}

	public void checkUpdate(boolean silent) {
		this.silent = silent;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String result = new WebServiceBase().GetData("VersionSearch",
						new ArrayList<WebServiceBase.WebParam>());
				try {
					// A null or malformed result, or a "0000" reply with no data member, throws a
					// RuntimeException here or just below and clears version. A reply that parses
					// but fails the tests leaves version as it was.
					JsonObject reply = JsonParser.parseString(result).getAsJsonObject();
					if (reply.has("code") && "0000".equals(reply.get("code").getAsString()) && reply.get("data").isJsonObject()) {
						version = reply.getAsJsonObject("data");
					}
				} catch (RuntimeException e) {
					version = null;
				}
				mHandler.sendEmptyMessage(CHECKED);
			}
		}).start();
	}

	private int getVersionCode() {
		try {
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
		} catch (NameNotFoundException e) {
			return 0;
		}
	}

	private void showNoticeDialog() {
		new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_update_title)
				.setMessage(mContext.getString(R.string.soft_update_info) + "\n" + version.get("Info").getAsString())
				.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						showDownloadDialog();
					}
				})
				.setNegativeButton(R.string.soft_update_later, null)
				.create().show();
	}

	private void showDownloadDialog() {
		View v = LayoutInflater.from(mContext).inflate(R.layout.softupdate_progress, null);
		mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
		// Reset before the worker starts, so a cancel from an earlier download does not stop this
		// one at once.
		cancelUpdate = false;
		mDownloadDialog = new AlertDialog.Builder(mContext)
				.setTitle(R.string.soft_updating)
				.setView(v)
				.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						cancelUpdate = true;
					}
				})
				.create();
		mDownloadDialog.show();
		new Thread(new Runnable() {
			@Override
			public void run() {
				download();
			}
		}).start();
	}

	/** Fetches the package named by the version's Url, relative to the service url. */
	private void download() {
		try {
			URL url = new URL(new URL(WebServiceBase.getServiceUrl()), version.get("Url").getAsString());
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			int length = conn.getContentLength();
			InputStream in = conn.getInputStream();
			File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
			apkFile = new File(dir, new File(url.getPath()).getName());
			FileOutputStream out = new FileOutputStream(apkFile);
			byte[] buf = new byte[4096];
			int count = 0;
			// cancelUpdate is checked before each read, so a cancel ends the loop after the chunk
			// in progress; the loop also stops when read returns -1 at the end of the stream.
			for (int n; !cancelUpdate && (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
				count += n;
				// The 100L makes the product a long, so large files cannot overflow int:
				// 30,000,000 times 100 exceeds 2,147,483,647. With a length of 8,000,000 and
				// 2,000,000 bytes read, progress is 25; an unknown length of -1 keeps it at 0.
				progress = length > 0 ? (int) (count * 100L / length) : 0;
				mHandler.sendEmptyMessage(DOWNLOAD);
			}
			out.close();
			in.close();
			// After a cancel no message is sent, so the dialog stays closed and the partial file
			// stays in the cache directory.
			if (!cancelUpdate) {
				mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
			}
		} catch (Exception e) {
			mHandler.sendEmptyMessage(DOWNLOAD_FAILED);
		}
	}

	private void installApk() {
		Intent i = new Intent(Intent.ACTION_VIEW);
		i.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		// Needed because mContext need not be an Activity, and starting an activity from any other
		// kind of context requires a new task.
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(i);
	}
}
