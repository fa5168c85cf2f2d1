/*
 * Creates a project off the UI thread through NewProjectController.commit while relaying
 * FieldAddedEvent messages into the progress dialog. The task registers on the application bus in
 * its constructor and unregisters in onPostExecute. Each event calls publishProgress, and
 * onProgressUpdate then shows that message as the dialog text on the UI thread. On success the
 * context, cast to NewProjectActivity, gets RESULT_OK with the new project's file path and is
 * finished.
 */
package com.cyroto.mapcloud3.task;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.app.MapCloudApplication;
import com.cyroto.mapcloud3.contants.ConstFile;
import com.cyroto.mapcloud3.event.FieldAddedEvent;
import com.cyroto.mapcloud3.ui.NewProjectActivity;
import com.cyroto.mapcloud3.ui.ProjectManagerActivity;
import com.cyroto.mapcloud3.ui.controller.NewProjectController;
import com.cyroto.mapcloud3.utils.T;

public class CreateNewProjectTask extends AsyncTask<NewProjectController, String, Boolean>{

	ProgressDialog dialog = null;
	Context context = null;
	NewProjectController controller = null;
	
	public CreateNewProjectTask(Context context, NewProjectController controller){
		// Registering in the constructor means events raised during commit are already received
		// once execute runs.
		MapCloudApplication.BUS.register(this);
		this.context = context;
		this.controller = controller;
	}

	@Override
	protected Boolean doInBackground(NewProjectController... params) {
		try {
			return params[0].commit(context);
		} catch (Exception e) {
			L.printException(e);
			
			return false;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		dialog = ProgressDialog.show(context, 
				context.getString(R.string.title_activity_new_project), 
				context.getString(R.string.msg_activity_new_project), 
				false);
	}

	@Override
	protected void onProgressUpdate(String... values) {
        // Only the first value is shown.
        if (values != null) {
        	try{
        		updateAddFieldMessage(values[0]);
        	}catch(Exception ex){
        		L.printException(ex);
        	}
        }
	}
	
	/**
	 * publishProgress queues the message for onProgressUpdate on the UI thread.
	 */
	public void onEvent(FieldAddedEvent event){
		try{
			publishProgress(event.message);
		}catch(Exception ex){
			L.printException(ex);
		}
	}

	@Override
	protected void onPostExecute(Boolean b) {
		// Unregisters first, before any step that can throw, so every outcome here drops the bus
		// registration.
		MapCloudApplication.BUS.unregister(this);
		try{
			if (context != null && controller != null){
				if (b){
					T.showLong(context, R.string.create_project_success);
					
					// Built as directory + "/" + name + "." + extension. For example, /sdcard/p
					// and demo with extension x give /sdcard/p/demo.x.
					String projectPath = ((NewProjectActivity)context).getProjectPath() + "/" + 
							((NewProjectActivity)context).getProjectName() + "." + ConstFile.getAndroidGisExtention();
					
					Intent intent = new Intent(context, ProjectManagerActivity.class);
					
					Bundle OpenBundle = new Bundle();
					// The receiver of the activity result reads the path back under the key
					// projectPath.
					OpenBundle.putString("projectPath", projectPath);
					intent.putExtras(OpenBundle);
					
					((NewProjectActivity) context).setResult(Activity.RESULT_OK, intent);
					((NewProjectActivity) context).finish();

					dialog.dismiss();
				}else{
					T.showLong(context, R.string.create_project_failed);
					dialog.dismiss();
				}
			}
		}catch(Exception e){
			// Any exception, including a failed cast of context, reports failure and closes the
			// dialog.
			L.printException(e);
			T.showLong(context, R.string.create_project_failed);
			dialog.dismiss();
		}
	}
	
	
	/**
	 * Does nothing until onPreExecute has created the dialog.
	 */
	public void updateAddFieldMessage(String progress) {
        if (dialog != null)
            dialog.setMessage(progress);
    }
}
