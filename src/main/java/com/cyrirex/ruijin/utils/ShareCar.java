/*
 * Keeps a share controller with a title, content and link. configPlatforms joins them with single
 * spaces into the controller's share text.
 */
package com.cyrirex.ruijin.utils;

import android.app.Activity;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Puts the share text of a car park (name, address and link) on the screen's controller.
 */
public class ShareCar {

	private UMSocialService controller;
	private String title;
	private String content;
	private String url;

	public ShareCar(Activity activity, UMSocialService controller, String pic,
			String title, String content, String url) {
		this.controller = controller;
		this.title = title;
		this.content = content;
		this.url = url;
	}

	public void configPlatforms() {
		// A null part shows up as the word null in the text.
		controller.setShareContent(title + " " + content + " " + url);
	}
}
