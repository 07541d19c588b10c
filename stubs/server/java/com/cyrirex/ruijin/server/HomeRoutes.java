/* Stand-in for the app's own server: the banners of every screen (table "scroll", rows with scrollClass), the guide pictures, the version check. */
package com.cyrirex.ruijin.server;

final class HomeRoutes {
	private HomeRoutes() {
	}

	static void register(StubServer s) {
		// banners of one category (GloableParams.SCROLL_TYPE codes)
		s.on("scroll_image_url", req -> StubServer.page(s.db.where("scroll", "scrollClass", req.p("scrollClass")), req));
		s.on("scroll_pageimage_url", req -> StubServer.page(s.db.table("pageImage"), req));
	}
}
