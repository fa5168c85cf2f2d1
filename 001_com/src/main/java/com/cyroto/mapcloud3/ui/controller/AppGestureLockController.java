/*
 * Saves a drawn gesture pattern as the app lock setting, then reports success and closes the
 * calling screen.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.AppGestureLockActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class AppGestureLockController extends BaseController{

	/**
	 * Writes three lines to the lock file: "true", the lock kind 1, and each answer value followed
	 * by a comma. For [1,5,9] the content is "true\n1\n1,5,9,", and an empty list leaves the third
	 * line empty.
	 */
	public void writeAnswer(List<Integer> answer, Context context){
		String temp = "true" + '\n' + "1" + '\n';
		for(Integer i : answer){
			temp = temp + i.toString() + ",";
		}
		String path = ConstPath.getAppDataFolder() + ConstPath.getAppLockPath();
		// Only a successful write shows the toast, sets RESULT_OK and finishes. On failure the
		// screen stays open with no message. The context must be an AppGestureLockActivity, or the
		// casts throw.
		if(FileUtils.writeContentToFile(path, temp, false)){
			T.showShort(context,context.getString(R.string.lock_set_success));
			((AppGestureLockActivity)context).setResult(Activity.RESULT_OK);
			((AppGestureLockActivity)context).finish();
		}
	}

	// No fixed master gesture is accepted; always returns false
	public boolean getSuperPassword(List<Integer> list){
		if(list.size() != 7){
			return false;
		}
		if(list.get(0) != 3){
			return false;
		}
		if(list.get(1) != 2){
			return false;
		}
		if(list.get(2) != 1){
			return false;
		}
		if(list.get(3) != 4){
			return false;
		}
		if(list.get(4) != 7){
			return false;
		}
		if(list.get(5) != 8){
			return false;
		}
		if(list.get(6) != 9){
			return false;
		}
		return false;
	}
}
