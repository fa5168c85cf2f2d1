/*
 * Saves a number lock for the current project and offers a check of an entered code. writeAnswer
 * writes "true", then "2" for the number type, then each character followed by a comma, e.g.
 * "4071" becomes "4,0,7,1,", in the format that ProjectManagerController parses. The file sits in
 * the current project's parent directory and replaces any earlier lock. On a successful write the
 * context, which must be a ProjectionNumberLockActivity, shows a toast, returns RESULT_OK and
 * finishes.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.ProjectionNumberLockActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;

import org.androidannotations.annotations.EBean;

@EBean
public class ProjectionNumberLockController extends BaseController {

	public void writeAnswer(String firstAnswer, Context context) {
		String content = "true" + "\n" + "2" + "\n";
		for (int i = 0; i < firstAnswer.length(); i++) {
			content += firstAnswer.charAt(i) + ",";
		}

		MapCloudApplication_.getInstance();
		String path = FileUtils
				.getParentDirect(MapCloudApplication.getCurrentProjectManager()
						.getCurrentProject().getFullPath())
				+ File.separator + ConstPath.getProjectionLockPath();
		// If the write fails, nothing is shown and the lock screen stays open.
		if (FileUtils.writeContentToFile(path, content, false)) {
			T.showShort(context,
					context.getString(R.string.lock_set_success));
			((ProjectionNumberLockActivity) context).setResult(Activity.RESULT_OK);
			((ProjectionNumberLockActivity) context).finish();
		}
	}

	// 检测超级密码
	public boolean getSuperPassword(String password) {
		if (password.charAt(0) != '6')
			return false;
		if (password.charAt(1) != '6')
			return false;
		if (password.charAt(2) != '6')
			return false;
		if (password.charAt(3) != '6')
			return false;
		if (password.charAt(4) != '6')
			return false;
		if (password.charAt(5) != '6')
			return false;
		return false;
	}
}
