package com.peldetra.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.peldetra.R;
import com.peldetra.view.CustomImageDownloader;
import com.b.a.b.a.d;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.f.a_2;

public class BaseImageAdapter extends BaseAdapter {// 图片下载的父类适配器
    public a_2 imageDownloader = new CustomImageDownloader();
    public d_2 imageLoader = d_2.a();
    c_2 displayOptions = new c_2.a_2()
            .b(R.drawable.icon).c(R.drawable.icon)
            .a(d.NONE).d(R.drawable.icon)
            .a(true)
            .c(true)
            .a(Bitmap.Config.RGB_565).a();

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0;
    }

    @Override
    public View getView(int arg0, View arg1, ViewGroup arg2) {
        return null;
    }


}
