/*
 * Handles a tap on a knowledge-library row's download button. It asks the adapter for the item's
 * status, and for an item not yet recorded it announces it by broadcast, inserts it into the
 * download table and starts the adapter's download; for other statuses it only shows a message. It
 * writes downloadUrl, savePath, fileName and downloadStatus into fields of the shared adapter,
 * which the download thread later reads, so those fields are set before startDownload is called.
 */
package com.peldetra.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.peldetra.model.DownloadItem;
import com.peldetra.model.DownloadItem2;
import com.peldetra.utils.service.DownloadDao;

class DownloadClickListener implements View.OnClickListener{

    /**
     * Row index captured when getView attached this listener; each lookup reads adapter.items
     * again at this index.
     */
    private final int position;
    final KnowledgeLibraryAdapter adapter;

    DownloadClickListener(KnowledgeLibraryAdapter knowledgeLibraryAdapter, int position) {
        super();
        this.adapter = knowledgeLibraryAdapter;
        this.position = position;
    }

    public void onClick(View v) {
        // The item's name is the lookup key. The result is 0 when no record exists, 2 when the
        // first record's status is "0", and 1 otherwise.
        adapter.downloadStatus = adapter.checkDownloadStatus(((DownloadItem) adapter.items.get(position)).getName());
        if (adapter.downloadStatus == 0) { // 未下载
            Toast.makeText(
                    adapter.context,
                    "\"" + ((DownloadItem) adapter.items.get(position)).getName()
                            + "\""
                            + "已添加到下载队列中！",
                    Toast.LENGTH_SHORT).show();


            // Full address is the fixed server prefix plus the item's relative file path;
            // DownloadThread passes this field to download.
            adapter.downloadUrl = "http://www.course-portal.example:8086/portal/"
                    + ((DownloadItem) adapter.items.get(position)).getFilePath();
            adapter.savePath = "learn/download/";
            // Local file name is the file path from its sixteenth character on; a path shorter
            // than 15 characters makes substring throw.
            adapter.fileName = ((DownloadItem) adapter.items.get(position)).getFilePath().substring(15);


            final DownloadItem2 downloadItem2 = new DownloadItem2();
            // The string id is parsed to an int; a non-numeric id throws NumberFormatException
            // before anything is broadcast or stored.
            downloadItem2
                    .setId(Integer
                            .valueOf(
                                    ((DownloadItem) adapter.items.get(position)).getId())
                            .intValue());
            downloadItem2
                    .setName(((DownloadItem) adapter.items
                            .get(position)).getName());
            downloadItem2.setFilePath(adapter.savePath + adapter.fileName);
            downloadItem2.setFileName(adapter.fileName);
            downloadItem2
                    .setSize(((DownloadItem) adapter.items
                            .get(position)).getSize());
            // Status "0" is what checkDownloadStatus reads as 2, so a second tap before completion
            // shows the downloading message instead of queuing again.
            downloadItem2.setStatus("0");
            downloadItem2.setUrl("http://www.course-portal.example:8086/portal/"
                    + ((DownloadItem) adapter.items.get(position))
                    .getFilePath());
            downloadItem2
                    .setFileType(((DownloadItem) adapter.items
                            .get(position)).getFileType());
            // Carries id, relative file path and name to any receiver registered for this action.
            Intent in = new Intent();
            in.setAction("com.peldetra.adapter.download");
            in.putExtra(
                    "id",
                    ((DownloadItem) adapter.items.get(position))
                            .getId());
            in.putExtra(
                    "url",
                    ((DownloadItem) adapter.items.get(position))
                            .getFilePath());
            in.putExtra(
                    "name",
                    ((DownloadItem) adapter.items.get(position))
                            .getName());
            adapter.context.sendBroadcast(in);
            // The record must exist before startDownload, because a successful download marks this
            // id complete through DownloadDao.markComplete.
            DownloadDao.insert(
                    ((DownloadItem) adapter.items.get(position)).getId(),
                    downloadItem2);

            adapter.startDownload(((DownloadItem) adapter.items.get(position)).getId());


        } else if (adapter.downloadStatus == 1) {
            Toast.makeText(
                    adapter.context,
                    "\""
                            + ((DownloadItem) adapter.items.get(position)).getName()
                            + "\"已下载!", Toast.LENGTH_SHORT).show();
        } else if (adapter.downloadStatus == 2) {
            Toast.makeText(
                    adapter.context,
                    "\""
                            + ((DownloadItem) adapter.items.get(position)).getName()
                            + "\"正在下载中!",
                    Toast.LENGTH_SHORT).show();
        }

    }
}
