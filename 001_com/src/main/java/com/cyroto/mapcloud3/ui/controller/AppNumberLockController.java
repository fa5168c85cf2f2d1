/*
 * Saves a numeric code as the app lock setting, then reports success and closes the calling
 * screen. Unlike the gesture controller, it does not extend BaseController.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.AppNumberLockActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import org.androidannotations.annotations.EBean;

@EBean
public class AppNumberLockController {

	/**
	 * Writes "true", the lock kind 2, then every character of the code followed by a comma, so
	 * "1234" becomes "true\n2\n1,2,3,4,". Only a successful write toasts, sets RESULT_OK and
	 * finishes. The context must be an AppNumberLockActivity.
	 */
	public void writeAnswer(String firstAnswer, Context context) {
		String temp = "true" + '\n' + "2" + '\n';
		for(int i = 0; i < firstAnswer.length(); i++){
			temp = temp + firstAnswer.charAt(i) + ",";
		}
		String path = ConstPath.getAppDataFolder() + ConstPath.getAppLockPath();
		if(FileUtils.writeContentToFile(path, temp, false)){
			T.showShort(context,context.getString(R.string.lock_set_success));
			((AppNumberLockActivity)context).setResult(Activity.RESULT_OK);
			((AppNumberLockActivity)context).finish();
		}
	}

	// No master code unlocks the app; only the user's own code is accepted
	public boolean getSuperPassword(String password) {
		if(password.charAt(0) != '6'){
			return false;
		}
		if(password.charAt(1) != '6'){
			return false;
		}
		if(password.charAt(2) != '6'){
			return false;
		}
		if(password.charAt(3) != '6'){
			return false;
		}
		if(password.charAt(4) != '6'){
			return false;
		}
		if(password.charAt(5) != '6'){
			return false;
		}
		return false;
	}
}
