// Stand-in for xUtils 2's com.lidroid.xutils.http.ResponseInfo (the library cannot be had):
// the answer's body.
package com.lidroid.xutils.http;

/**
 * Holds only result; xUtils' ResponseInfo also has the status code and headers.
 */
public final class ResponseInfo<T> {
	public final T result;

	public ResponseInfo(T result) {
		this.result = result;
	}
}
