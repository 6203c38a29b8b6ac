/*
 * Shows an image set that arrives as a zip archive, named by the sourceURL extra. onCreate picks
 * one of three routes: reuse an already extracted folder, extract an archive that is already on
 * disk, or download it first with DownloadTask and extract it in onPostExecute. A successful route
 * sets imageDir and then calls startSessionCheck, which lists and sorts that folder's files and
 * fills both a Gallery strip and a ViewPager with one image per file. Moving the pager moves the
 * gallery selection through onPageSelected. initViews must run first, because startSessionCheck
 * uses gallery and pagerView.
 */
package com.learn.assisteducation;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.peldetra.BaseActivity;
import com.peldetra.R;
import com.peldetra.adapter.GalleryImageAdapter;
import com.peldetra.adapter.BannerPagerAdapter;
import com.peldetra.utils.Constants;
import com.peldetra.utils.UserPrefs;
import com.peldetra.utils.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 图集预览页面
 * 
 */
public class PicShowerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * Folder holding the extracted images, which startSessionCheck lists; when it is null,
     * listImages returns an empty list and both views stay empty.
     */
    private String imageDir;
    /**
     * Relative archive path taken from the sourceURL extra; it is appended to the server base to
     * download, and its part after the last slash names the local archive file.
     */
    private String sourceUrl;
    private ImageView backView, homeView;
    private TextView titleView;
    private Gallery gallery;
    private BannerPagerAdapter pagerAdapter;
    private List pageViews;
    private List imagePaths;
    ViewPager pagerView;
    private Intent intent;
    private ConnectivityManager connectivityManager;
    private NetworkInfo networkInfo;
    private UserPrefs helper;

    private ProgressDialog loadingDialog;
    ProgressDialog progressDialog;
    int selectedPosition = -1;
    final Handler handler = new Handler();
    final Runnable uiRunnable = new PicShowerRefreshRunnable(PicShowerActivity.this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.pic_show);
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = connectivityManager.getActiveNetworkInfo();
        helper = new UserPrefs(PicShowerActivity.this);
        intent = getIntent();
        sourceUrl = intent.getStringExtra("sourceURL");
        initViews();

        // Without the extra nothing is loaded and both views stay empty.
        if (sourceUrl != null) {
            // Drops the first 10 characters of sourceUrl; for "abcdefghij/pics.zip" this checks
            // downloadDir + "/pics.zip".
            File file = new File(Constants.downloadDir + sourceUrl.substring(10));
            if (file.exists()) {
                // Same path without its extension, so the example above checks the folder
                // downloadDir + "/pics".
                File file2 = new File(Constants.downloadDir + sourceUrl.substring(10, sourceUrl.lastIndexOf(".")));
                if (file2.exists()) {
                    imageDir = file2.getPath();
                    startSessionCheck();
                } else {
                    // The archive exists but its folder does not: it is unzipped on the UI thread,
                    // and the returned folder path becomes imageDir.
                    imageDir = ZipUtils.unzipGbk(Constants.downloadDir + sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1), Constants.downloadDir);
                    startSessionCheck();
                }
            } else {
                // No local archive: DownloadTask fetches it, then unzips it and shows the images
                // once it finishes.
                new DownloadTask().execute();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    // 读取解压后的图片，填充画廊和翻页视图
    private void startSessionCheck() {
        // Paths are full file paths, sorted by name; the Gallery adapter and the pager pages below
        // share this order.
        imagePaths = listImages(imageDir);
        GalleryImageAdapter adapter = new GalleryImageAdapter(this, imagePaths);
        gallery.setAdapter(adapter);
        // Starts on the second thumbnail only when there are at least three images; with 3 images
        // index 1 is selected, and with 1 or 2 images index 0.
        if (imagePaths.size() > 2) {
            gallery.setSelection(1);
        } else {
            gallery.setSelection(0);
        }
        // One pager page per image path, built in the same order, so a page index matches a
        // gallery position.
        pageViews = new ArrayList();
        for (int i = 0; i < imagePaths.size(); i++) {
            ImageView imageView = new ImageView(this);
            // Glide loads each file into its page, showing the app icon while loading and when the
            // load fails.
            Glide.with(this).load((String) imagePaths.get(i)).placeholder(R.drawable.icon).error(R.drawable.icon).into(imageView);
            pageViews.add(imageView);
        }
        pagerAdapter = new BannerPagerAdapter(pageViews);
        pagerView.setAdapter(pagerAdapter);
        // Pager changes reach the gallery through onPageSelected.
        pagerView.setOnPageChangeListener(this);
        gallery.setOnItemSelectedListener(new PicShowerItemSelectedListener(this));

    }

    /**
     * Lists every entry of the folder as path + "/" + name. A null path gives an empty list, and
     * so does a path that is not a readable folder: file.list() then returns null, and the
     * NullPointerException is swallowed by the catch. Any exception returns whatever has been
     * collected so far, unsorted.
     */
    private List listImages(String path) {
        List paths = new ArrayList();
        try {
            if (path != null) {
                File file = new File(path);
                String[] names = file.list();
                for (int i = 0; i < names.length; i++) {
                    paths.add(path + "/" + names[i]);
                }
            }
            List sortedPaths = sortPaths(paths);
            if (sortedPaths != null) {
                paths = sortedPaths;
            }
        } catch (Exception e) {}
        return paths;
    }

    /**
     * Bubble sort done in place on the list passed in, which is also returned. Because all entries
     * share the same folder prefix, the file names decide the order. An exception such as a
     * non-String element stops the sort and returns the list half sorted.
     */
    public List sortPaths(List paths) {
        try {
            // Each outer pass moves the largest remaining path to the end; for 4 paths the passes
            // compare 3, 2 and then 1 adjacent pairs.
            for (int i = 0; i < paths.size() - 1; i++) {
                for (int j = 1; j < paths.size() - i; j++) {
                    if (compareNames((String) paths.get(j - 1), (String) paths.get(j)) > 0) {
                        String temp = (String) paths.get(j - 1);
                        paths.set(j - 1, (String) paths.get(j));
                        paths.set(j, temp);
                    }
                }
            }
            return paths;
        } catch (Exception e) {}
        return paths;
    }

    /**
     * Uses Chinese-locale collation, which compares character by character rather than as numbers;
     * "10.jpg" therefore sorts before "2.jpg" because '1' comes before '2'.
     */
    public static int compareNames(String name1, String name2) {
        return Collator.getInstance(Locale.CHINA).compare(name1, name2);
    }

    /**
     * Must run after setContentView and after intent is assigned, since it reads the title extra
     * from intent.
     */
    private void initViews() {
        backView = (ImageView) findViewById(R.id.back_iv);
        homeView = (ImageView) findViewById(R.id.home_iv);
        titleView = (TextView) findViewById(R.id.title_tv);
        gallery = (Gallery) findViewById(R.id.view_ga);
        pagerView = (ViewPager) findViewById(R.id.pic_vp);
        titleView.setText(intent.getStringExtra("title"));
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage(getString(R.string.loading));
        backView.setOnClickListener(new PicShowerCloseListener(this));
        homeView.setOnClickListener(new PicShowerBroadcastListener(this));
    }

    /**
     * Downloads the archive in the background with a spinner dialog; onPostExecute then extracts
     * it and shows the images, and it reports failure only through a toast.
     */
    private class DownloadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Set by any URL, read or output-close error; once set, the partial file is deleted and no
         * extraction is attempted.
         */
        private boolean failed;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        protected Void download(Void... params) {
            HttpURLConnection connection = null;
            InputStream inputStream = null;
            FileOutputStream outputStream = null;
            try {
                // Server base plus the relative sourceUrl; no timeouts are set, so a stalled
                // connection blocks the background thread.
                connection = (HttpURLConnection) new URL("http://www.learning.example:8086/learnapp/" + sourceUrl).openConnection();
                // Reads into a 1 MB buffer, writing each chunk as it arrives.
                byte[] buffer = new byte[1024 * 1024];
                int readOffset;
                inputStream = connection.getInputStream();
                File file = new File(Constants.downloadDir);
                // Creates the download folder on first use so that opening the output file does
                // not fail.
                if (!file.exists()) {
                    file.mkdirs();
                }
                outputStream = new FileOutputStream(new File(Constants.downloadDir + sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1)));
                // Stops at end of stream, where read returns -1, or when the task is cancelled; a
                // cancelled download still keeps its partial file, because failed stays false.
                while (!isCancelled() && (readOffset = inputStream.read(buffer)) > 0) {
                    outputStream.write(buffer, 0, readOffset);
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                failed = true;
            } catch (IOException e) {
                e.printStackTrace();
                failed = true;
            } finally {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e) {
                        // A failed close may mean the last bytes were not written, so the file
                        // counts as failed.
                        failed = true;
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
            // Removes the incomplete archive so that a broken file is not kept under the name a
            // later unzip would use.
            if (failed) {
                new File(Constants.downloadDir + sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1)).delete();
            }
            return null;
        }

        /**
         * Runs on the UI thread through onPostExecute; the dialog is dismissed on both paths.
         */
        protected void finishDownload(Void v) {
            super.onPostExecute(v);
            if (failed) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(PicShowerActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                return;
            }
            // Extraction runs on the UI thread while the loading dialog is still showing.
            imageDir = ZipUtils.unzipGbk(Constants.downloadDir + sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1), Constants.downloadDir);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // A null result from unzipGbk leaves the views empty without any message.
            if (imageDir != null) {
                startSessionCheck();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return download(params);
        }

        @Override
        protected void onPostExecute(Void v) {
            finishDownload(v);
        }

    }

    /**
     * Only status 0 extracts the fixed art_appreciation archive under external storage /learn/.
     * startSessionCheck then lists imageDir, which this method does not change. An unzip exception
     * is printed, and the display step is skipped.
     */
    final void extractArchive(int status) {
        if (status == 0) {
            try {
                ZipUtils.unzip(Environment.getExternalStorageDirectory().toString() + "/learn/art_appreciation.zip", Environment
                        .getExternalStorageDirectory().toString() + "/learn/art_appreciation");
                startSessionCheck();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

    @Override
    public void onPageSelected(int position) {
        // The check skips setSelection when the gallery already shows that index.
        if (gallery.getSelectedItemPosition() != position) {
            gallery.setSelection(position);
        }
    }
}
