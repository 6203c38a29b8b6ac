/*
 * Offers an app update and carries it out. checkUpdate shows a prompt titled with latestVersion,
 * with changeLog as its message. Confirming opens a progress dialog and starts a thread running
 * DownloadTask, which saves apkUrl as Learn.apk under Constants.learnDir. The task reports through
 * handler: message 1 moves progressBar to progress, and message 2 calls installApk. cancelled,
 * progress, progressBar, apkUrl and context are package-visible because the listener, task and
 * handler classes read or write them directly.
 */
package com.peldetra.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.peldetra.R;

import java.io.File;

public class AppUpdater {
  
	//服务器上某apk的地址
	String apkUrl="http://203.0.113.10:8088/updates/VERSION/Update.apk";
    //取消下载标志位
    boolean cancelled=false;
  
    //进度条控件
    ProgressBar progressBar;
  
    //弹出更新提示的对话框
    private Dialog updateDialog;
  
    //显示下载进度的对话框
    private Dialog progressDialog;
  
    //进度条的当前刻度值
    int progress=0;
  
    //更新包下载线程对象
    private Thread downloadThread;
  
    //Handler对象，接收下载过程发送的消息
    Handler handler=new UpdateHandler(this);
  
    //版本号
    private String version="1.2";
  
    //更新提示信息
    private String updateMessage="“示例应用”有新版本"+version+",是否更新？";
    
    /**
     * Used as the prompt's message body.
     */
    private String changeLog = "修正部分bug";
    
    
    
    private float latestVersion;
    
    //下载线程要执行的任务，下载更新包
    private Runnable downloadTask=new DownloadTask(this);
  
    //当前应用的上下文
    Context context;
  
    //构造方法
    public AppUpdater(Context context,String url,String version,String changeLog,float latestVersion){
        this.context=context;
        
        // The field defaults are overwritten here, so the download URL and prompt texts come from
        // the caller.
        this.apkUrl=url;
        this.version=version;
        this.changeLog=changeLog;
        this.latestVersion=latestVersion;
        
    }
  
    //显示更新提示
    public void checkUpdate(){
    	
    	showUpdateDialog();
        
    }
  
    //显示是否更新程序的对话框
    private void showUpdateDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("“示例应用”有新版本"+latestVersion+",是否更新？");
        builder.setMessage(changeLog);
        // Both buttons dismiss the prompt and broadcast android.update.close, but only the
        // positive one goes on to the download dialog.
        builder.setPositiveButton("更新",new UpdateConfirmListener(this));
        builder.setNegativeButton("以后再说",new UpdateLaterListener(this));
        updateDialog=builder.create();
        updateDialog.show();
    }
  
  
    //显示下载进度条的对话框
    public void showDownloadDialog(){
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        builder.setTitle("正在下载，请稍等...");
        final LayoutInflater inflater=LayoutInflater.from(context);
        // The layout must hold a ProgressBar with id progress, because UpdateHandler writes to it
        // on each message 1.
        View v=inflater.inflate(R.layout.progress,null);
        progressBar=(ProgressBar)v.findViewById(R.id.progress);
        builder.setView(v);
        builder.setNegativeButton("取消",new DownloadCancelListener(this));
        progressDialog=builder.create();
        progressDialog.show();
          
        // Started only after progressBar is looked up, since the handler's progress messages use
        // it.
        startDownload();
    }
  
  
    //启动下载新版本应用程序的线程
    private void startDownload(){
        downloadThread=new Thread(downloadTask);
        downloadThread.start();
    }
  
  
    //安装下载好的更新包
    final void installApk(){
    	// This is the same path DownloadTask writes to; if the file is absent nothing happens.
    	File file = new File(Constants.learnDir + "Learn.apk");
        
        if(file.exists()){
            Intent intent = new Intent(Intent.ACTION_VIEW);  
            // A file URI with the package-archive MIME type asks the system to open the APK for
            // installation.
            intent.setDataAndType(Uri.parse("file://" + file.toString()),  
                    "application/vnd.android.package-archive");  
            context.startActivity(intent);  
        }
        
    }
}
