/*
 * Checks whether the activity may read external storage and, if not, asks the user for it with
 * request code 100; the second method re-checks the same single permission, so it returns true
 * only once that permission is granted.
 */
package com.bg.ylzb.manba.tyy;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class AccessRequest {
	/**
	 * Shared static list, cleared at the start of each check, so it holds only the permissions
	 * found missing by the current call.
	 */
	private static List<String> mNeedRequestPMSList = new ArrayList<>();

	/** 检查未提供的权限 */
	public static void checkAndRequestPermissions(Activity activity){
		mNeedRequestPMSList.clear();
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
			mNeedRequestPMSList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
		}

		// No request is made when nothing is missing, so calling this again after a grant is
		// harmless.
		if (mNeedRequestPMSList.size() != 0){
			String[] tmpList = new String[mNeedRequestPMSList.size()];
			mNeedRequestPMSList.toArray(tmpList);
			// The user's answer arrives in the activity's onRequestPermissionsResult with request
			// code 100.
			ActivityCompat.requestPermissions(activity, tmpList, 100);
		}
	}

	/** 拒绝时，判断所需权限是否全部授权 */
	public static boolean hasNecessaryPMSGranted(Activity activity){
		if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
				!= PackageManager.PERMISSION_GRANTED){
			return false;
		}
		return true;
	}
}
