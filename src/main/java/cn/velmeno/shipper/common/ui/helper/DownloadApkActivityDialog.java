/*
 * Runs a dialog-styled activity that downloads an APK through the system DownloadManager, shows
 * its progress, and installs the result when its signatures match the running app's. onCreate
 * enqueues the download and stores its id both in preferences and in downloadId. updateView reads
 * bytes and status for that id and posts them to MyHandler, which redraws the bar and labels on
 * the main thread. A ContentObserver on the downloads content URI calls updateView while the
 * activity is resumed, and CompleteReceiver, registered for the activity's whole life, reacts to
 * the finished download. Key presses are swallowed, so the dialog closes only through its cancel
 * button or a completed download.
 */
package cn.velmeno.shipper.common.ui.helper;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.velmeno.shipper.R;
import cn.velmeno.shipper.common.app.Constants;
import cn.velmeno.shipper.lib.utils.DownloadManagerPro;
import cn.velmeno.shipper.lib.utils.PreferencesUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.HashSet;

public class DownloadApkActivityDialog extends Activity implements View.OnClickListener {
    /**
     * Bytes per megabyte and per kilobyte, the divisors getAppSize uses to pick a unit.
     */
    public static final int MB_2_BYTE = 1024 * 1024;
    public static final int KB_2_BYTE = 1024;

    private static final String TAG = DownloadApkActivityDialog.class
            .getSimpleName();
    /**
     * The download destination's file name. CompleteReceiver installs from the path the download
     * manager reports, which differs when a file of this name was already there.
     */
    public static final String DOWNLOAD_FILE_NAME = "网车货主.apk";
    // 将MB或KB转化为正确的单位
    static final DecimalFormat DOUBLE_DECIMAL_FORMAT = new DecimalFormat(
            "0.##");

    /**
     * Created in onCreate on the main thread, so messages from updateView and the observer's
     * callbacks are handled there.
     */
    private MyHandler handler;
    private DownloadManager downloadManager;

    /**
     * Preference key under which the id of the latest enqueued download is kept across launches.
     */
    public static final String KEY_NAME_DOWNLOAD_ID = "downloadId";
    public static final String APP_NAME = "app_name";
    /**
     * The DOWN_URL extra carries the address to download; a FORCE_UPDATE extra equal to "2" hides
     * the cancel button.
     */
    public static final String DOWN_URL = "downurl";
    public static final String FORCE_UPDATE = "force_update";

    /**
     * Id of the download this screen tracks and the id CompleteReceiver matches broadcasts
     * against; 0 until one is loaded from preferences or enqueued.
     */
    private long downloadId = 0;
    private DownloadManagerPro downloadManagerPro;
    private DownloadChangeObserver downloadObserver;
    private CompleteReceiver completeReceiver;
    private Button btn_download_cancel;
    private ProgressBar prg_download;
    private TextView tv_download_size;
    private TextView tv_download_precent;
    private String urlStr;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activity_download_apk);
        // Touches outside the window do not close the dialog.
        setFinishOnTouchOutside(false);

        // handler and downloadManagerPro must exist before initData, which calls updateView.
        // initView must also run first, since initData sets the cancel button's listener.
        handler = new MyHandler();
        downloadManager = (DownloadManager) this
                .getSystemService(Context.DOWNLOAD_SERVICE);

        downloadManagerPro = new DownloadManagerPro(downloadManager);

        Intent intent = getIntent();
        // A data URI, if present, is only shown as a toast; the download address comes from the
        // DOWN_URL extra.
        if (null != intent) {
            Uri uri = intent.getData();
            if (null != uri) {
                Toast.makeText(getApplicationContext(), uri.toString(),
                        Toast.LENGTH_LONG).show();
            }

            urlStr = intent.getStringExtra(DOWN_URL);
        }

        initView();
        initData();

        // The observer is created here but registered only in onResume, so progress updates arrive
        // only while the activity is in the foreground.
        downloadObserver = new DownloadChangeObserver();
        completeReceiver = new CompleteReceiver();
        // The completion receiver stays registered from here until onDestroy, so an install can
        // still start after the task has been moved to the back.
        registerReceiver(completeReceiver, new IntentFilter(
                DownloadManager.ACTION_DOWNLOAD_COMPLETE));

    }

    @Override
    protected void onResume() {
        super.onResume();

        // notifyForDescendants is true, so a change to any single download's row also triggers the
        // observer. The updateView call then catches up on progress made while the activity was
        // paused.
        getContentResolver().registerContentObserver(
                DownloadManagerPro.CONTENT_URI, true, downloadObserver);
        updateView();

    }

    @Override
    protected void onPause() {
        super.onPause();
        getContentResolver().unregisterContentObserver(downloadObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(completeReceiver);
    }

    private void initView() {
        btn_download_cancel = (Button) findViewById(R.id.btn_download_cancel);
        prg_download = (ProgressBar) findViewById(R.id.prg_download);
        tv_download_size = (TextView) findViewById(R.id.tv_download_size);
        tv_download_precent = (TextView) findViewById(R.id.tv_download_precent);

        View btn_download_back = findViewById(R.id.btn_download_back);
        btn_download_back.setOnClickListener(this);

        String force_update = getIntent().getStringExtra(FORCE_UPDATE);
        // Only the exact string "2" hides cancel, which leaves no way to abandon the download from
        // this screen.
        if(force_update!=null&&force_update.equals("2")){
            btn_download_cancel.setVisibility(View.GONE);
        }
    }

    private void initData() {

        // Restores the id saved by an earlier launch, and a value of -1 is treated as no download
        // and becomes 0. The updateView below draws that older download's state before
        // startDownloadApk replaces downloadId with a new one.
        downloadId = PreferencesUtils.getLong(DownloadApkActivityDialog.this,
                KEY_NAME_DOWNLOAD_ID);
        if (downloadId == -1) {
            downloadId = 0;
        }

        updateView();

        startDownloadApk();

        btn_download_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the download currently held in downloadId, which by now is the one
                // startDownloadApk enqueued, then closes the screen.
                downloadManager.remove(downloadId);
                updateView();
                finish();
            }
        });
    }

    private void startDownloadApk() {
        // Creates the app's APK folder if it is missing; the request itself targets a path under
        // the public Downloads directory.
        File file = new File(Constants.Path.APK_PATH);
        if (!file.exists() || !file.isDirectory()) {
            file.mkdirs();
        }

        // The request is kept in a field so the back button's handler can reach it after enqueue.
        request = new DownloadManager.Request(Uri.parse(urlStr));
        // 设置下载文件的路径名和文件名
        request.setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS, "hzdwc/cn.velmeno.shipper/apk/" + DOWNLOAD_FILE_NAME);
        request.setTitle("网车货主");
        request.setDescription("网车货主，轻松调车！");
        // The notification and the Downloads app listing are both hidden, so this dialog is the
        // only place progress appears.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN);
        request.setVisibleInDownloadsUi(false);
        // 设置mimetype
        request.setMimeType("application/cn.hzdwc.download.file");
        // Either Wi-Fi or mobile data may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        // enqueue returns the new id, which is saved to preferences so a later launch can find it.
        downloadId = downloadManager.enqueue(request);
        PreferencesUtils.putLong(DownloadApkActivityDialog.this,
                KEY_NAME_DOWNLOAD_ID, downloadId);

        updateView();
    }

    private DownloadManager.Request request;

    /**
     * Deletes a directory under the external storage root. fileName is appended directly to that
     * path, so it needs a leading separator: "/a/b" gives <root>/a/b. Only the direct entries are
     * deleted before the directory itself. Returns false for an empty name or for a path that is
     * not a directory, and true once the loop ends without an exception, whatever each delete
     * returned.
     */
    public boolean deleteDirectory(String fileName) {
        boolean status;
        SecurityManager checker = new SecurityManager();

        if (!fileName.equals("")) {

            File path = Environment.getExternalStorageDirectory()
                    .getAbsoluteFile();
            File newPath = new File(path.toString() + fileName);
            checker.checkDelete(newPath.toString());
            if (newPath.isDirectory()) {
                String[] listfile = newPath.list();
                try {
                    for (int i = 0; i < listfile.length; i++) {
                        File deletedFile = new File(newPath.toString() + "/"
                                + listfile[i]);
                        deletedFile.delete();
                    }
                    newPath.delete();

                    status = true;
                } catch (Exception e) {
                    e.printStackTrace();
                    status = false;
                }
            } else
                status = false;
        } else
            status = false;
        return status;
    }

    public static boolean install(Context context, String fileSavePath) {
        Intent i = new Intent(Intent.ACTION_VIEW);

        File file = new File(fileSavePath);
        if (null != file && file.length() > 0 && file.exists() && file.isFile()) {
            i.setDataAndType(Uri.parse("file://" + fileSavePath),
                    "application/vnd.android.package-archive");

            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);

            return true;
        } else {
            return false;
        }
    }

    /**
     * True only when both the archive at apkPath and the running package report at least one
     * signature and the two sets are equal, ignoring order. Missing information or a failed lookup
     * gives false.
     */
    private static boolean hasSameSignatures(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            if (own.signatures == null || own.signatures.length == 0) {
                return false;
            }
            return new HashSet<Signature>(Arrays.asList(own.signatures))
                    .equals(new HashSet<Signature>(Arrays.asList(archive.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void updateView() {
        int[] bytesAndStatus = downloadManagerPro.getBytesAndStatus(downloadId);
        // Packs downloaded bytes into arg1, total bytes into arg2 and the boxed status into obj,
        // so MyHandler can redraw on the main thread.
        handler.sendMessage(handler.obtainMessage(0, bytesAndStatus[0],
                bytesAndStatus[1], bytesAndStatus[2]));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_download_back:
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                // Sends the whole task to the background instead of finishing; the download keeps
                // running in the system service.
                moveTaskToBack(true);
                break;
            default:
                break;
        }

    }

    private void openDownload(Context context, Cursor cursor) {
        Log.d(TAG, "点击通知栏打开");
    }

    private class MyHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // While the download is running, paused or pending, a negative total turns the bar
            // indeterminate with zero labels. A known total shows progress, percent and sizes:
            // arg1 3145728 of arg2 4194304 gives 75% and 3M/4M. Any other status empties the bar.
            switch (msg.what) {
                case 0:
                    // obj is the status int that updateView passed, boxed.
                    int status = (Integer) msg.obj;
                    if (isDownloading(status)) {
                        prg_download.setMax(0);
                        prg_download.setProgress(0);
                        if (msg.arg2 < 0) {
                            // 在有进度条下，如果标志为false，表示现在是确定了进度的状态
                            // 如果是true，则表示进度条是在滚动，无法确定时间
                            // 无法确定时间，采用不进行百分比更新
                            prg_download.setIndeterminate(true);
                            tv_download_precent.setText("0%");
                            tv_download_size.setText("0M/0M");
                        } else {
                            // 进度条显示时间可以确定，采用百分比显示
                            prg_download.setIndeterminate(false);
                            prg_download.setMax(msg.arg2);
                            prg_download.setProgress(msg.arg1);
                            tv_download_precent.setText(getNotiPercent(msg.arg1,
                                    msg.arg2));
                            tv_download_size.setText(getAppSize(msg.arg1) + "/"
                                    + getAppSize(msg.arg2));
                        }
                    } else {
                        prg_download.setMax(0);
                        prg_download.setProgress(0);
                    }

                    break;
                default:
                    break;

            }
        }

    }

    class CompleteReceiver extends BroadcastReceiver {
        /**
         * implement the BroadcastReceiver callback method
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // 只处理本应用发起的下载
            long downId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            // Broadcasts for other download ids are ignored. If the status is anything but
            // successful, the screen stays open.
            if (downId == downloadId) {
                int status = downloadManagerPro.getStatusById(downloadId);
                if (status == DownloadManager.STATUS_SUCCESSFUL) {
                    // The download manager gives the file a new name when an earlier one is
                    // still at the destination, so the path is the one it reports for this id.
                    Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
                    cursor.moveToFirst();
                    // Reads the local URI column of the single row for this id and turns it into a
                    // file path.
                    String apkFilePath = Uri.parse(cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath();
                    cursor.close();
                    // A file whose signatures differ from this app's is not installed, but on
                    // success the screen closes either way.
                    if (hasSameSignatures(context, apkFilePath)) {
                        install(context, apkFilePath);
                    }
                    finish();
                }
            }

        }
    }

    class DownloadChangeObserver extends ContentObserver {

        public DownloadChangeObserver() {
            // Passing handler makes onChange run on the main thread.
            super(handler);

        }

        @Override
        public void onChange(boolean selfChange) {
            updateView();
        }

    }

    /**
     * 字节数转化为带单位的字符串
     *
     * @param appBytes
     * @return
     */
    public static CharSequence getAppSize(long appBytes) {
        // Zero or negative sizes print as "0M". Larger values use the biggest unit that fits, with
        // up to two decimals and no trailing zeros: 1572864 gives "1.5M", 1536 gives "1.5K" and
        // 512 gives "512B".
        if (appBytes <= 0) {
            return "0M";
        }

        if (appBytes >= MB_2_BYTE) {
            return new StringBuilder(16).append(
                    DOUBLE_DECIMAL_FORMAT.format((double) appBytes / MB_2_BYTE))
                    .append("M");
        } else if (appBytes >= KB_2_BYTE) {
            return new StringBuilder(16).append(
                    DOUBLE_DECIMAL_FORMAT.format((double) appBytes / KB_2_BYTE))
                    .append("K");
        }
        return appBytes + "B";
    }

    public static String getNotiPercent(long soFarBytes, long totalBytes) {
        int rate = 0;
        // The percent is truncated, so 2 of 3 gives 66%. A non-positive input gives 0%, and bytes
        // past the total cap at 100%.
        if (soFarBytes > 0 && totalBytes > 0) {
            if (soFarBytes > totalBytes) {
                rate = 100;
            } else {
                rate = (int) (((double) soFarBytes / totalBytes) * 100);
            }
        }
        return new StringBuilder(16).append(rate).append("%").toString();
    }

    public static boolean isDownloading(int status) {

        // Running, paused and pending count as in progress; successful, failed and any other
        // status do not.
        if (status == DownloadManager.STATUS_RUNNING
                || status == DownloadManager.STATUS_PAUSED
                || status == DownloadManager.STATUS_PENDING)
            return true;

        return false;

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true for every key, marking it handled without calling the Activity default.
        return true;
    }
}
