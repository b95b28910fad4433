/*
 * Update dialog that downloads an APK with Aria and then opens the system installer for it. The
 * constructor builds the local file path from the URL's last segment, opens the "task" preferences
 * and registers with Aria so the annotated onTaskRunning and onTaskComplete receive progress;
 * dismiss unregisters. Callers fill it through setTextDes, setButton1 (download via
 * DownloadButtonListener) and setButton2 (CallbackClickListener). The progress text written by the
 * Aria callbacks is what InstallClickListener reads to decide whether tapping it installs.
 */
package com.aldano.library.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.aldano.library.R;
import com.aldano.library.log.LogUtils;
import com.aldano.library.util.StorageDirs;

import java.io.File;

public class UpdataDialog extends Dialog implements View.OnClickListener {
    private TextView tv_title;
    private TextView tv_des;
    Button btn_2;
    ImageView btn_1;
    Context context;
    long mTaskId;
    String downloadUrl;
    final TextView download_size;
    final ProgressBar download_progress;

    final String localPath;
    final SharedPreferences pref;
    private String[] mPermissionList = new String[]{
            Manifest.permission.REQUEST_INSTALL_PACKAGES
    };


    public UpdataDialog(Context context, String downloadUrl) {
        super(context, R.style.NormalDialog);
        this.downloadUrl = downloadUrl;
        // The kept segment includes its leading slash: for "a/b/app.apk" the path becomes the
        // download dir path plus "/app.apk". A URL without any "/" makes lastIndexOf return -1 and
        // substring throw.
        localPath = StorageDirs.getDownloadDir(context).getPath() + downloadUrl.substring(downloadUrl.lastIndexOf("/"), downloadUrl.length());
        LogUtils.log("打印更新路径--" + localPath);
        pref = context.getSharedPreferences("task", Context.MODE_PRIVATE);
        // Registration is what routes Aria task events to the annotated methods below; dismiss
        // undoes it.
        Aria.download(this).register();


        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.y = 0;
        getWindow().setGravity(Gravity.CENTER_VERTICAL);
        getWindow().setAttributes(getWindow().getAttributes());
        // The owner activity is set only when the context is an Activity.
        if (context instanceof Activity) {
            Activity ownerActivity = (Activity) context;
            setOwnerActivity(ownerActivity);
        }
        this.context = context;
        setContentView(R.layout.dialog_updata);

        tv_des = (TextView) findViewById(R.id.tv_des);
        tv_title = (TextView) findViewById(R.id.tv_title);
        btn_1 = (ImageView) findViewById(R.id.update_iv_btn);
        btn_2 = (Button) findViewById(R.id.up_not_btn);
        download_size = (TextView) findViewById(R.id.download_size);
        download_progress = (ProgressBar) findViewById(R.id.download_progress);
        // The progress text doubles as the install button once the download is done.
        download_size.setOnClickListener(new InstallClickListener(this, context));

    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Returns "" when the package lookup throws or the version name is null or empty.
     */
    public static String getAppVersionName(Context mContext) {
        String versionName = "";
        try {
            PackageInfo pi = mContext.getPackageManager().getPackageInfo(
                    mContext.getPackageName(), 0);
            versionName = pi.versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
        }
        return versionName;
    }


    /**
     * 关闭时注销下载监听
     */
    @Override
    public void dismiss() {
        super.dismiss();
        Aria.download(this).unRegister();
    }

    @Download.onTaskComplete
    public void onTaskComplete(DownloadTask task) {
        // Comparing the task key with this dialog's URL ignores events from other downloads.
        if (task.getKey().equals(downloadUrl)) {
            download_progress.setProgress(task.getPercent());
            download_size.setText("正在升级中..." + task.getPercent() + "%");
            // At 100 the text is replaced by the finished message, which InstallClickListener
            // recognises.
            if (task.getPercent() == 100) {
                download_size.setText("下载完毕，点我安装");
            }
            // The installer is launched for every matching completion event, whatever the
            // percentage shows.
            startInstallActivity(context, new File(localPath));
        }
    }

    @Download.onTaskRunning
    public void onTaskRunning(DownloadTask task) {
        if (task.getKey().equals(downloadUrl)) {
            download_progress.setProgress(task.getPercent());
            download_size.setText("正在升级中..." + task.getPercent() + "%");
        }
    }


    /**
     * 初始化左边按钮
     *
     * @param actionListener
     */
    public void setButton1( final ActionListener actionListener) {
        btn_1.setVisibility(View.VISIBLE);
        btn_1.setOnClickListener(this);
        // Replaces the listener set just above, so only DownloadButtonListener handles clicks.
        btn_1.setOnClickListener(new DownloadButtonListener(this, actionListener));

    }

    /**
     * 初始化右边按钮
     *
     * @param hideButton
     * @param actionListener
     */
    public void setButton2(boolean hideButton, final ActionListener actionListener) {
        // When false, the button's visibility is left as it is.
        if (hideButton) {
            btn_2.setVisibility(View.GONE);
        }
        btn_2.setOnClickListener(new CallbackClickListener(this, actionListener));
    }


    /**
     * 设置文本内容
     *
     * @param text
     */
    public void setTextDes(String text, String title_des) {
        // A null title is shown as the text "null" because of the concatenation.
        tv_title.setText("" + title_des);
        // Turns two-character backslash-n sequences into real line breaks, so "a\\nb" shows on two
        // lines.
        String replace = text.replace("\\n", "\n");
        tv_des.setText(replace);
        tv_des.setTextColor(ContextCompat.getColor(context, R.color.black_90));
    }

    public void startInstallActivity(Context context, File localPath) {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets this start from a context that is not an Activity.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = null;
        // From API 24 a content URI from FileProvider with authority packageName + ".fileProvider"
        // is used plus a read grant; getUriForFile throws if no provider with that authority
        // covers the file. Older versions use a file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", localPath);
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(localPath);
        }
        install.setDataAndType(uri,
                "application/vnd.android.package-archive");
        context.startActivity(install);
    }

    /**
     * No-argument callback the dialog's buttons invoke when clicked.
     */
    public  interface ActionListener {
        void onClick();
    }
}
