/*
 * Base activity exposing a handler that shows a long toast for any message it receives.
 */
package com.learn.zsl;

import android.os.Handler;

import com.peldetra.BaseActivity;

public class MyActivity extends BaseActivity {
    public final Handler handler = new ToastHandler(this);
}
