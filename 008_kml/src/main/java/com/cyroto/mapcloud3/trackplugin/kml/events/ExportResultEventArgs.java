/*
 * Turns an export's results into an ExportResultView. The resultItems array is read by position: 0
 * is the total, 1 the number that succeeded, 2 the number that failed, and 3 and 4 are the
 * newline-prefixed lists of names that succeeded and failed.
 */
package com.cyroto.mapcloud3.trackplugin.kml.events;

import android.content.Context;

import com.cyroto.mapcloud3.trackplugin.kml.R;
import com.cyroto.mapcloud3.trackplugin.kml.view.ExportResultView;

public class ExportResultEventArgs {
    private Context ctx;
    private String[] resultItems;

    public ExportResultEventArgs(Context ctx, String[] resultItems) {
        super();
        this.ctx = ctx;
        this.resultItems = resultItems;
    }

    public ExportResultView getExportResultView() {
        String count = ctx.getString(R.string.count);
        ExportResultView resultView = new ExportResultView(ctx);
        // With counts {"3","2","1"}, the summary is the title followed by three tab-indented lines
        // for total 3, successful 2 and failed 1, each ending with the count unit string.
        resultView.setTvSummary(ctx.getString(R.string.export_result_summery) + "\n\t" +
                ctx.getString(R.string.export_total) + resultItems[0] + count + "\n\t" +
                ctx.getString(R.string.export_successful) + resultItems[1] + count + "\n\t" +
                ctx.getString(R.string.export_failed) + resultItems[2] + count);
        resultView.setTvImportSuccessful(ctx.getString(R.string.successful) + resultItems[3]);
        resultView.setTvImportFailed(ctx.getString(R.string.failed) + resultItems[4]);
        return resultView;
    }
}
