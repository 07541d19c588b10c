// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.UMSocialService (the SDK cannot
// be had). setShareContent keeps the text (with its link) to share; postShare hands it to Android's
// own share chooser (ACTION_SEND, text/plain) titled with the chosen platform, then reports
// onStart and onComplete(platform, 200, entity) to the listener.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrirex.ruijin.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

public class UMSocialService {
	private final SocializeEntity entity;
	private String shareContent = "";

	UMSocialService(String descriptor) {
		entity = new SocializeEntity(descriptor);
	}

	public void setShareContent(String content) {
		shareContent = content;
	}

	public void postShare(Context context, SHARE_MEDIA platform,
			SocializeListeners.SnsPostListener listener) {
		listener.onStart();
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_TEXT, shareContent);
		Intent chooser = Intent.createChooser(send,
				context.getString(R.string.stub_share_to, platform.name()));
		if (!(context instanceof Activity)) {
			chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(chooser);
		// stCode is always 200 here, sent once the chooser opens even if nothing is shared; Umeng
		// reports the actual outcome.
		listener.onComplete(platform, 200, entity);
	}
}
