/*
 * Runs NewLayerController.commit off the UI thread while a progress dialog is shown. Afterwards it
 * closes the dialog, shows the controller's result tip and, on success, asks the controller to
 * show the field-creation tip dialog.
 */
package com.cyroto.mapcloud3.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.cyroto.log.logger.L;
import com.cyroto.mapcloud3.R;
import com.cyroto.mapcloud3.ui.controller.NewLayerController;
import com.cyroto.mapcloud3.utils.T;

public class CreateNewLayerTask extends AsyncTask<NewLayerController, Integer, Boolean>{
	
	Context context = null;
	ProgressDialog dialog = null;
	NewLayerController controller = null;
	
	public CreateNewLayerTask(Context context, NewLayerController controller){
		this.context = context;
		this.controller = controller;
	}

	@Override
	protected Boolean doInBackground(NewLayerController... params) {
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
				context.getString(R.string.create_new_layer), 
				context.getString(R.string.create_new_layer_wait_tip), 
				false);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
	}

	@Override
	protected void onPostExecute(Boolean b) {
		try{
			// The result tip is shown whether commit succeeded or not. Exceptions from these UI
			// steps are caught.
			dialog.dismiss();
			
			T.showShort(context, controller.getCreateLayerResultTip());
			
			if (b){
				controller.showCreateFieldTipDialog(context);			
			}
		}catch(Exception e){
			L.printException(e);
		}
	}
	
}
