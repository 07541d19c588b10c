/* Stand-in for the app's own server: the answers of one module. */
package com.cyrirex.ruijin.server;

final class PersonalRoutes {
	private PersonalRoutes() {
	}

	static void register(StubServer s) {
	}
}
