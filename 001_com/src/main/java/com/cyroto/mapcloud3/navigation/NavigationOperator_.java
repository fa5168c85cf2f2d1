/*
 * Supplies NavigationOperator instances: getInstance_ builds a new object on every call and keeps
 * the given Context, and rebind replaces that Context.
 */
package com.cyroto.mapcloud3.navigation;

import android.content.Context;

public final class NavigationOperator_
    extends NavigationOperator
{

    private Context context_;

    private NavigationOperator_(Context context) {
        context_ = context;
        init_();
    }

    public static NavigationOperator_ getInstance_(Context context) {
        return new NavigationOperator_(context);
    }

    private void init_() {
    }

    public void rebind(Context context) {
        context_ = context;
        init_();
    }

}
