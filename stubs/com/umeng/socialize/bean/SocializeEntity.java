// Stand-in for the Umeng social SDK's com.umeng.socialize.bean.SocializeEntity (the SDK cannot be
// had): the share entity handed to SnsPostListener.onComplete, named by the controller's descriptor.
package com.umeng.socialize.bean;

public class SocializeEntity {
	public final String mDescriptor;

	public SocializeEntity(String descriptor) {
		mDescriptor = descriptor;
	}
}
