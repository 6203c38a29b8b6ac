/*
 * Progress dialog that, once created, replaces its default content with the loading_dialog layout
 * while keeping the theme passed in.
 */
package com.peldetra;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

public class LoadingDialog extends ProgressDialog {

    /**
     * Context given at construction; this class only stores it.
     */
    Context context;

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.loading_dialog);
    }
}
