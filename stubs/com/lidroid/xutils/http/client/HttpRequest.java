// Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (the library cannot be had):
// only its HttpMethod enum, with the method the app sends.
package com.lidroid.xutils.http.client;

public final class HttpRequest {

	private HttpRequest() {
	}

	public enum HttpMethod {
		/**
		 * Only POST here; xUtils also has GET, PUT, DELETE and more.
		 */
		POST
	}
}
