package com.peldetra;

import android.os.Message;

import com.peldetra.model.TypeGroup;
import com.peldetra.model.TypeItem;

import java.util.ArrayList;

class TypeDataLoadThread extends Thread {

    final TypeDialogActivity activity;

    TypeDataLoadThread(TypeDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        try {
            // Only the first group is used. An empty result throws; the catch still sends the
            // message, so the loading dialog closes on an empty list.
            activity.typeC = activity.fetchTypes();
            activity.typeA = ((TypeGroup) activity.typeC.get(0)).getTypes();
            activity.typeB = new ArrayList<>();
            for (int i = 0; i < activity.typeA.size(); i++) {
                TypeItem typeItem = (TypeItem) activity.typeA.get(i);
                // typeB keeps only the top-level types, those whose parentId is "-1", in their
                // original order.
                if ("-1".equals(typeItem.getParentId())) {
                    activity.typeB.add(typeItem);
                }
            }
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        } catch (Exception e) {
            Message msg = new Message();
            msg.what = 1;
            activity.handler.sendMessage(msg);
        }
    }
}
