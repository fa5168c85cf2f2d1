/*
 * Saves a gesture lock for the current project and offers a check of a gesture sequence.
 * writeAnswer builds the three-line format that ProjectManagerController reads back: "true", "1"
 * for gesture, then each gesture value followed by a comma, e.g. [2,5,8] becomes "2,5,8,". The
 * file goes into the parent directory of the project held by the application-wide project manager
 * and replaces any earlier lock. On success the given context, which must be a
 * ProjectionGestureLockActivity, shows a toast, returns RESULT_OK and finishes.
 */
package com.cyroto.mapcloud3.ui.controller;

import android.app.Activity;
import android.content.Context;

import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.app.MapCloudApplication_;
import com.cyroto.mapcloud3.contants.ConstPath;
import com.cyroto.mapcloud3.ui.ProjectionGestureLockActivity;
import com.cyroto.mapcloud3.utils.FileUtils;
import com.cyroto.mapcloud3.utils.T;

import java.io.File;
import java.util.List;

import org.androidannotations.annotations.EBean;

@EBean
public class ProjectionGestureLockController {

	public void writeAnswer(List<Integer> gestureLockAnswer, Context context) {
		String content = "true" + "\n" + "1" + "\n";
		for (Integer item : gestureLockAnswer) {
			content += item.toString() + ",";
		}

		MapCloudApplication_.getInstance();
		String path = FileUtils.getParentDirect(MapCloudApplication
				.getCurrentProjectManager().getCurrentProject().getFullPath())
				+ File.separator + ConstPath.getProjectionLockPath();
		// If the write fails, nothing is shown and the activity stays open.
		if (FileUtils.writeContentToFile(path, content, false)) {
			T.showShort(context,
					context.getString(R.string.lock_set_success));
			((ProjectionGestureLockActivity) context).setResult(Activity.RESULT_OK);
			((ProjectionGestureLockActivity) context).finish();
		}
	}

	// 检测超级密码
	public boolean getSuperPassword(List<Integer> list) {
		if (list.size() != 7)
			return false;
		if (list.get(0) != 3)
			return false;
		if (list.get(1) != 2)
			return false;
		if (list.get(2) != 1)
			return false;
		if (list.get(3) != 4)
			return false;
		if (list.get(4) != 7)
			return false;
		if (list.get(5) != 8)
			return false;
		if (list.get(6) != 9)
			return false;
		return false;
	}
}
