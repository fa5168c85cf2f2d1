/*
 * Builds the import-result view from a five-entry string array: entries 0–2 are appended, each
 * with a count suffix, after the total, successful and failed labels in the summary, and entries 3
 * and 4 follow the successful and failed labels.
 */
package com.cyroto.mapcloud3.importplugin.shp.PostEvent;

import android.content.Context;

import com.cyroto.mapcloud3.importplugin.shp.R;
import com.cyroto.mapcloud3.importplugin.shp.view.ImportResultView;

public class ImportResultEventArgs {

    private String[] importResult;
    private Context context;

    public ImportResultEventArgs(Context context, String[] importResult) {
        this.context = context;
        this.importResult = importResult;
    }

    public ImportResultView getImportResultView() {
        String count = context.getString(R.string.count);
        ImportResultView importResultView = new ImportResultView(context);
        // Needs at least five entries in importResult; a shorter array throws
        // ArrayIndexOutOfBoundsException here, before the view is returned.
        importResultView.setTvSummary(context.getString(R.string.import_result_summery) + "\n\t" + context.getString(R.string.import_total) + importResult[0] + count + "\n\t" + context.getString(R.string.import_successful) + importResult[1] + count + "\n\t" + context.getString(R.string.import_failed) + importResult[2] + count);
        importResultView.setTvImportSuccessful(context.getString(R.string.successful) + importResult[3]);
        importResultView.setTvImportFailed(context.getString(R.string.failed) + importResult[4]);
        return importResultView;
    }

}
