/*
 * Asks the server whether a newer version exists and, if one is offered, downloads it and opens
 * the system installer. All work runs on a new thread, because Android forbids network and file
 * I/O on the main thread. The service stops itself whether or not the work succeeded, and
 * START_NOT_STICKY keeps the system from restarting it after it is killed.
 */
package com.cyrirex.ruijin.service;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.cyrirex.ruijin.domain.CommonJson;
import com.cyrirex.ruijin.domain.TVersion;
import com.cyrirex.ruijin.utils.NetUtils;

/**
 * 下载新版本：取版本记录中的下载地址，下载到应用存储后交给安装程序
 */
public class UpdateAppService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
					CommonJson<TVersion> result = NetUtils.isNeedUpVersion(UpdateAppService.this, versionName);
					// A null answer or no version record means there is no update. Any exception,
					// including one from the download, is printed, and stopSelf still runs.
					if (result != null && result.getRows() != null) {
						File apk = download(result.getRows().getDownloadUrl());
						Intent install = new Intent(Intent.ACTION_VIEW);
						install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
						install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(install);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				stopSelf();
			}
		}).start();
		return START_NOT_STICKY;
	}

	private File download(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		// Every download overwrites the same update.apk in the app's external files folder.
		File apk = new File(getExternalFilesDir(null), "update.apk");
		InputStream in = conn.getInputStream();
		FileOutputStream out = new FileOutputStream(apk);
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
		return apk;
	}
}
