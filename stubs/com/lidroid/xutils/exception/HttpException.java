// Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException (the library cannot be had):
// a failed request (an HTTP status other than 2xx, or an I/O error).
package com.lidroid.xutils.exception;

/**
 * No status code is kept here, unlike xUtils' HttpException, which offers getExceptionCode().
 */
public class HttpException extends Exception {

	public HttpException(String message) {
		super(message);
	}

	public HttpException(Throwable cause) {
		super(cause);
	}
}
