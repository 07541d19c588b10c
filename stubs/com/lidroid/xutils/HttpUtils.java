// Stand-in for xUtils 2's com.lidroid.xutils.HttpUtils (the library cannot be had). send() makes
// the request with HttpURLConnection on a new thread (the timeout applies to connecting and to
// reading), reads the body as UTF-8 and calls back on the main thread: onSuccess for a 2xx status,
// otherwise onFailure with the status (or the I/O error) and its message.
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtils {
	private final int timeout;

	public HttpUtils(int timeout) {
		this.timeout = timeout;
	}

	public void send(final HttpRequest.HttpMethod method, final String url,
			final RequestCallBack<String> callBack) {
		final Handler main = new Handler(Looper.getMainLooper());
		// A new thread is started for each request here, where xUtils runs requests on its own
		// thread pool; no start or progress callback comes before the result, unlike xUtils.
		new Thread() {
			@Override
			public void run() {
				HttpException error;
				String message;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setConnectTimeout(timeout);
					conn.setReadTimeout(timeout);
					conn.setRequestMethod(method.name());
					conn.setDoOutput(true);
					conn.getOutputStream().close();
					int code = conn.getResponseCode();
					if (code >= 200 && code < 300) {
						final String body = read(conn.getInputStream());
						conn.disconnect();
						main.post(new Runnable() {
							@Override
							public void run() {
								callBack.onSuccess(new ResponseInfo<String>(body));
							}
						});
						return;
					}
					message = code + " " + conn.getResponseMessage();
					error = new HttpException(message);
					conn.disconnect();
				} catch (IOException e) {
					message = e.getMessage();
					error = new HttpException(e);
				}
				final HttpException failure = error;
				final String failureMessage = message;
				main.post(new Runnable() {
					@Override
					public void run() {
						callBack.onFailure(failure, failureMessage);
					}
				});
			}
		}.start();
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int n;
		while ((n = in.read(buffer)) != -1) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toString("UTF-8");
	}
}
