// Stand-in for the Umeng social SDK's com.umeng.socialize.controller.UMServiceFactory (the SDK
// cannot be had): hands out a share controller for a descriptor.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService(descriptor);
	}
}
