/*
 * Application class that takes all of its startup behaviour from TYRApplication and adds nothing.
 */
package com.bg.ylzb.manba.tyy;

import com.tygrm.sdk.TYRApplication;

public class MyApplication extends TYRApplication {//继承SDK application

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
