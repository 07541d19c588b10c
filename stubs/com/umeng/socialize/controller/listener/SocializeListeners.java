// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.listener.SocializeListeners
// (the SDK cannot be had): the share callback the screens implement.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public class SocializeListeners {

	public interface SnsPostListener {
		void onStart();

		void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
	}
}
