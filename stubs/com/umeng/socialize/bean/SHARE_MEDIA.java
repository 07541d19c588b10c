// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SHARE_MEDIA (the SDK cannot be had):
// the platforms the screens share to.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	/**
	 * Umeng's enum lists many more platforms.
	 */
	WEIXIN, WEIXIN_CIRCLE, QQ, SINA, QZONE
}
