/*
 * getInstance_ builds a new instance on every call, so DAOs set by init are never shared; init_
 * does nothing and rebind only swaps the context.
 */
package com.cyroto.mapcloud3.db;

import android.content.Context;

public final class DBHelper_
    extends DBHelper
{

    private Context context_;

    private DBHelper_(Context context) {
        context_ = context;
        init_();
    }

    public static DBHelper_ getInstance_(Context context) {
        return new DBHelper_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
