/*
 * Asks the server whether a newer app version exists, offers it in an AppUpdateDialog, downloads
 * the package through the system DownloadManager and starts installation when that download
 * completes. checkAppVersion stores the context and listener that the later steps read. The
 * dialog's update button leads to downFile, which stores the download id and registers the
 * receiver. The receiver matches that id, finds the local file and calls instanll. The listener is
 * told each time the dialog closes.
 */
package braneto.com.sighome.sigguanjia.utils;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import braneto.com.sighome.sigguanjia.R;
import braneto.com.sighome.sigguanjia.bean.BaseResponse;
import braneto.com.sighome.sigguanjia.bean.DataBean;
import braneto.com.sighome.sigguanjia.network.BaseHttpSubscriber;
import braneto.com.sighome.sigguanjia.network.RetrofitUitls;

public class AppVersionManager {


    /**
     * Set by downFile and read by the receiver; the receiver needs both to look up the finished
     * download.
     */
    DownloadManager downloadManager;
    long myDownloadReference;
    private android.content.Context mContext;
    private OnAppVersionCheckedListener listener;

    public void checkAppVersion(Context mContext, OnAppVersionCheckedListener listener) {
        this.mContext = mContext;
        registerNotifier(listener);
        String versionName = AppUtils.getAppVersionName();
        // The current version name is sent inside param, next to the command id, so the server can
        // compare it with the newest one.
        Map<String, Object> param = new HashMap<>();
        param.put("ostype", "1");
        param.put("version", versionName);
        param.put("versiontype", "1");
        Map<String, Object> body = new HashMap<>();
        body.put("cmdId", "5111");
        body.put("param", param);

        // The request runs on io threads and the result arrives on the main thread, because onNext
        // shows a dialog or a toast.
        RetrofitUitls.getV3Api().checkAppVersion(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpSubscriber<BaseResponse<DataBean>>() {
                    @Override
                    public void onNext(BaseResponse<DataBean> dataBeanBaseResponse) {
                        // Only the string "1" under existnewver counts as a new version; any other
                        // value or a missing key shows the no-update toast. The response data and
                        // its param map must be non-null here.
                        if ("1".equals(dataBeanBaseResponse.getData().getParam().get("existnewver"))) {

                            showUpdateDialog(dataBeanBaseResponse.getData());
                        } else {
                            ToastUtils.showToast("暂时没有新版本哦!");
                        }
                    }

                    @Override
                    public void showErrorMessage(Throwable e) {
                        super.showErrorMessage(e);
                        LogX.e(e.getMessage());
                    }
                });
    }

    private void registerNotifier(OnAppVersionCheckedListener listener) {
        this.listener = listener;
    }

    public interface OnAppVersionCheckedListener {
        void responseAppVersion(boolean isForUpdate, Object object);

        void responseAppVersionError();
    }

    /**
     * 更新弹窗
     */
    private void showUpdateDialog(DataBean data) {
        // The url is read once and passed to downFile when update is tapped.
        String url = (String) data.getParam().get("url");
        AppUpdateDialog appUpdateDialog = new AppUpdateDialog(mContext).builder()//
                .setMessage((String) data.getParam().get("info"))//
                .setUpdateClickListener(view -> downFile(url));
        appUpdateDialog.setRemindNextTimeClickListener(view -> appUpdateDialog.dismiss());
        // 设置是否强行升级
        appUpdateDialog.setForcedUpdate("1".equals(data.getParam().get("upgrade")));
        // Taps outside do not close it, so it closes only through its buttons, or through back
        // when the update is not forced.
        appUpdateDialog.setCanceledOnTouchOutside(false);
        // Every way the dialog closes, including after tapping update, reports false with a null
        // object, so the listener must be non-null.
        appUpdateDialog.setOnDismissListener(dialog -> {
            listener.responseAppVersion(false, null);
        });
        appUpdateDialog.show();
    }

    BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // "extra_download_id" is the key that DownloadManager.EXTRA_DOWNLOAD_ID names; -1 is
            // the fallback when the extra is absent.
            long downloadId = intent.getLongExtra("extra_download_id", -1);
            // Completion broadcasts for other downloads are ignored and leave the receiver
            // registered.
            if (myDownloadReference == downloadId) {
                DownloadManager.Query myDownloadQuery = new DownloadManager.Query();
                //set the query filter to our previously Enqueued download
                myDownloadQuery.setFilterById(myDownloadReference);
                //Query the download manager about downloads that have been requested.
                Cursor myDownload = downloadManager.query(myDownloadQuery);
                if (myDownload != null && myDownload.moveToFirst()) {
                    String fileName = null;
                    //get the download filename
                    int fileNameIdx = 0;
                    // Above API 23 the local URI column is read and reduced to its path; older
                    // versions read the local filename column directly.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        fileNameIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                        String fileUrl = myDownload.getString(fileNameIdx);
                        if (fileUrl != null) {
                            fileName = Uri.parse(fileUrl).getPath();
                        }
                    } else {
                        fileNameIdx = myDownload.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME);
                        fileName = myDownload.getString(fileNameIdx);
                    }
                    if (fileName != null) {
                        instanll(new File(fileName), mContext);
                    }
                }
                // The receiver is unregistered after the matching download, whether or not a file
                // was found, so the next downFile can register it again.
                mContext.unregisterReceiver(this);
            }
        }

        void instanll(File file, Context context) {
            Intent intent;
            // From API 24 the package is handed over as a FileProvider content URI with a read
            // grant, not a raw file URI. The authority string must match the provider declared in
            // the manifest. Older versions send the file URI with ACTION_VIEW.
            if (android.os.Build.VERSION.SDK_INT >= 24) {
                //参数1 上下文, 参数2 Provider主机地址 和配置文件中保持一致 参数3 共享的文件
                intent = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                Uri apkUri = FileProvider.getUriForFile(context, "braneto.com.sighome.sigguanjia.dongnan.fileprovider", file);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                //添加这一句表示对目标应用临时授权该Uri所代表的文件
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            context.startActivity(intent);
        }
    };

    private void downFile(String url) {
        // A null or empty url only shows a toast: nothing is enqueued and the receiver is not
        // registered.
        if (StringUtils.isEmpty(url)) {
            ToastUtils.showToast("无法下载升级安装包！");
            return;
        }
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);

        //设置通知文字标题
        request.setTitle(mContext.getString(R.string.app_name));
        request.setDescription(mContext.getString(R.string.app_name) + "App更新中");
        //下载到公共下载目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "sigguanjia.apk");
        // enqueue returns the id that the receiver compares with, and the receiver is registered
        // only after that id is stored.
        myDownloadReference = downloadManager.enqueue(request);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(receiver, filter);
    }
}
