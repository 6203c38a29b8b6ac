/*
 * Plain dialog that shows the commit_note layout when created, using the theme passed in and
 * keeping the context in a field.
 */
package com.peldetra;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public class NoteDialog extends Dialog {

    Context context;

    public NoteDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commit_note);
    }
}
