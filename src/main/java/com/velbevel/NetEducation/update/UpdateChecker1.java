/*
 * Performs a variant of the upgrade check that also sends the current version and shows download
 * progress as it happens. checkForNotification resolves the process name and version and passes
 * the version under "version" to the presenter; onSuccess handles a HomeUpgradeBean by parsing its
 * payload and showing a mandatory or optional prompt. Confirming starts DownloadService, sets
 * type, opens UpdateDialog (type 1) or UpdateDialog1 (type 2), and posts myTimerRun. The timer
 * copies Constant.Progress into that dialog every second until the value is 100. type and both
 * dialog fields are shared between the click handlers and the timer, so each handler sets them
 * before the first tick.
 */
package com.velbevel.NetEducation.update;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.dialog.UpdateDialog;
import com.velbevel.NetEducation.dialog.UpdateDialog1;
import com.velbevel.NetEducation.myretrofit.bean.HomeUpgradeBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;

import java.util.HashMap;
import java.util.List;

public class UpdateChecker1 implements BaseView {
    static String pkgName = null;
    static String versionName = null;//版本号
    private Context mContext;
    private MyPresenter presenter = new MyPresenter(this);
    /**
     * Set to 1 when the mandatory prompt starts the download and 2 when the optional prompt does.
     * myTimerRun uses it to decide which dialog to update and dismiss.
     */
    private int type;
    /**
     * The progress dialog for the mandatory path. It is assigned in the confirm handler and read
     * by myTimerRun while type is 1.
     */
    private UpdateDialog updateDialog;
    /**
     * The progress dialog for the optional path. It is assigned in its confirm handler and read by
     * myTimerRun for any type other than 1.
     */
    private UpdateDialog1 updateDialog1;
    /**
     * Does nothing when context is null. The version lookup depends on pkgName, so the process
     * name is resolved first.
     */
    public void checkForNotification(Context context, FragmentManager fm) {
        if (null != context) {
            this.mContext = context;
            //包名
            pkgName = getAppProcessName(mContext);
            versionName = getAppVersion(mContext, pkgName);
            HashMap<String, Object> map = new HashMap<>();
            // The server receives the version under the key "version". If the version lookup
            // failed, this value is the process name instead.
            map.put("version", versionName);
            presenter.homeupgrade(map);
        }
    }

    /**
     * Uses the same classification: 0 for no network or a type other than Wi-Fi and mobile, 1 for
     * Wi-Fi, 4 for non-roaming LTE, 3 for UMTS, HSDPA or non-roaming EVDO_0, and 2 for other
     * mobile subtypes, so GPRS gives 2.
     */
    public static int getAPNType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // With no active network the method returns 0 before reading any type.
        if (networkInfo == null) {
            return 0;
        }
        int nType = 0;
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            nType = 1;
        } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
            int iNetType = networkInfo.getSubtype();
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (iNetType == TelephonyManager.NETWORK_TYPE_LTE && !telephonyManager.isNetworkRoaming()) {
                nType = 4;
            } else if (iNetType == TelephonyManager.NETWORK_TYPE_UMTS || iNetType == TelephonyManager.NETWORK_TYPE_HSDPA
                    || (iNetType == TelephonyManager.NETWORK_TYPE_EVDO_0 && !telephonyManager.isNetworkRoaming())) {
                nType = 3;
            } else if (iNetType == TelephonyManager.NETWORK_TYPE_GPRS || iNetType == TelephonyManager.NETWORK_TYPE_EDGE
                    || (iNetType == TelephonyManager.NETWORK_TYPE_CDMA && !telephonyManager.isNetworkRoaming())) {
                nType = 2;
            } else if (iNetType == TelephonyManager.NETWORK_TYPE_CDMA && telephonyManager.isNetworkRoaming()) {
                nType = 2;
            } else {
                nType = 2;
            }
        }
        return nType;
    }

    @Override
    public void onSuccess(Object data) {
        if (data instanceof HomeUpgradeBean) {
            HomeUpgradeBean bean = (HomeUpgradeBean) data;
            //200请求成功
            if (bean.getCode().equals("200")) {
                try {
                    // The text that M.getDecodeData returns for the bean's data is parsed as JSON.
                    // Any exception is caught and only printed, so the user sees no prompt.
                    String json = M.getDecodeData("YOUR_DECODE_KEY", bean.getData());
                    Log.e("返回参数", json);
                    Gson gson = new Gson();
                    //需要传入两个参数， json和你要转换成的对象的类型
                    HomeUpgradeBean.HomeUpgrade upgrade = gson.fromJson(json, HomeUpgradeBean.HomeUpgrade.class);
                    // Declared final so the click listeners can capture it.
                    final String loadUrl = upgrade.loadUrl;
                    String tip = upgrade.tip;
                    // Both flags are compared with the string "1". Any other value means no
                    // update, or an optional update.
                    if (upgrade.isUpgrade.equals("1")) {
                        // The mandatory prompt has only a confirm button and is not cancelable.
                        if (upgrade.isMust.equals("1")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage(tip);
                            builder.setTitle("新版本");
                            builder.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Toast.makeText(mContext, "下载中，通知栏可查看进度", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(mContext, DownloadService.class);
                                            intent.setAction("ACTION_DOWNLOAD_APK");
                                            intent.putExtra("url", loadUrl);
                                            mContext.startService(intent);
                                            // type is set before the timer is posted, so the first
                                            // tick updates updateDialog.
                                            type=1;
                                            // The first tick is one second away, so updateDialog
                                            // is already assigned a few lines below by the time it
                                            // runs.
                                            timerHandler.postDelayed(myTimerRun, 1 * 1000);
                                            updateDialog = new UpdateDialog(mContext,
                                                    R.style.CustomDialog);
                                            // Retry handler: restarts the download only if no
                                            // running service matches DownloadService's class
                                            // name, and shows the same tip either way.
                                            updateDialog.setmOnConfirmListener(new UpdateDialog.OnConfirmListener() {
                                                @Override
                                                public void onConfirm(View v) {
                                                    if (isServiceRunning(DownloadService.class.getName(), mContext)) {
                                                        ToolUtil.showTip("正在下载中，通知栏可查看进度");
                                                    } else {
                                                        ToolUtil.showTip("正在下载中，通知栏可查看进度");
                                                        Intent intent = new Intent(mContext, DownloadService.class);
                                                        intent.setAction("ACTION_DOWNLOAD_APK");
                                                        intent.putExtra("url", loadUrl);
                                                        mContext.startService(intent);
                                                    }
                                                }
                                            });
                                            updateDialog.show();
                                        }
                                    });

                            builder.setCancelable(false);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder.setMessage(tip);
                            builder.setTitle("新版本");
                            builder.setPositiveButton("确认",
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Toast.makeText(mContext, "下载中，通知栏可查看进度", Toast.LENGTH_LONG).show();
                                            Intent intent = new Intent(mContext, DownloadService.class);
                                            intent.setAction("ACTION_DOWNLOAD_APK");
                                            intent.putExtra("url", loadUrl);
                                            mContext.startService(intent);
                                            // Setting type to 2 routes every timer tick to
                                            // updateDialog1.
                                            type=2;
                                            timerHandler.postDelayed(myTimerRun, 1 * 1000);
                                            updateDialog1 = new UpdateDialog1(mContext,
                                                    R.style.CustomDialog);
                                            // Retry handler that behaves like the mandatory one
                                            // and starts the service only when none is running.
                                            updateDialog1.setmOnConfirmListener(new UpdateDialog1.OnConfirmListener() {
                                                @Override
                                                public void onConfirm(View v) {
                                                    if (isServiceRunning(DownloadService.class.getName(), mContext)) {
                                                        ToolUtil.showTip("正在下载中，通知栏可查看进度");
                                                    } else {
                                                        ToolUtil.showTip("正在下载中，通知栏可查看进度");
                                                        Intent intent = new Intent(mContext, DownloadService.class);
                                                        intent.setAction("ACTION_DOWNLOAD_APK");
                                                        intent.putExtra("url", loadUrl);
                                                        mContext.startService(intent);
                                                    }
                                                }
                                            });
                                            updateDialog1.show();
                                            // Shows 0 immediately instead of leaving the bar unset
                                            // until the first tick, one second later.
                                            updateDialog1.setPro(0);
                                        }
                                    });
                            // The optional prompt leaves the builder cancelable and has no cancel
                            // button, so back or an outside touch dismisses it.
                            builder.create().show();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(bean.getMsg());
            }
        }
    }

    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * A single toast is shared by showToast, so repeated calls replace its text instead of queuing
     * new toasts.
     */
    private static Toast mToast;

    /**
     * 获取当前进程名.
     *
     * @param context the context
     * @return the string
     */
    public static String getAppProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo processInfo : manager.getRunningAppProcesses()) {
            if (processInfo.pid == pid) {
                return processInfo.processName;
            }
        }
        return "";
    }


    /**
     * 获取当前版本号.
     *
     * @param context     the context
     * @param packageName the package name
     * @return the string
     */
    public static String getAppVersion(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = packageName;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }


    /**
     * @param context
     * @param message  正文提示文字
     * @param duration toast移动时间长短
     */
    public static void showToast(Context context, String message, int duration) {
        if (mToast == null) {
            mToast = Toast.makeText(context, message, duration);
        } else {
            mToast.setText(message);
            mToast.setDuration(duration);
        }
        mToast.show();
    }

    /**
     * 判断服务是否正在运行
     *
     * @param className
     * @param context
     * @return
     */
    public static boolean isServiceRunning(String className, Context context) {

        boolean isRunning = false;

        ActivityManager activityManager = (ActivityManager)

                context.getSystemService(Context.ACTIVITY_SERVICE);

        List<ActivityManager.RunningServiceInfo> serviceList

                = activityManager.getRunningServices(100);

        if (serviceList.isEmpty()) {

            return false;

        }

        for (int i = 0; i < serviceList.size(); i++) {

            if (className.equals(serviceList.get(i).service.getClassName())) {

                isRunning = true;

                break;

            }

        }

        return isRunning;

    }

    /**
     * A Handler created without a looper argument binds to the looper of the thread that
     * constructs this object, and myTimerRun runs on that thread.
     */
    Handler timerHandler = new Handler();

    /**
     * Each run pushes Constant.Progress into the dialog chosen by type and reposts itself one
     * second later. When the value equals 100, it removes pending runs and dismisses that dialog.
     * For example, 40 gives setPro(40) and another tick; 100 gives setPro(100), a repost, and then
     * removeCallbacks cancels that repost.
     */
    Runnable myTimerRun = new Runnable() {

        @Override
        public void run() {
            if (type==1){
                updateDialog.setPro(Constant.Progress);
                // The repost happens before the completion check; at 100 the removeCallbacks below
                // cancels it.
                timerHandler.postDelayed(this, 1 * 1000);
            }else {
                updateDialog1.setPro(Constant.Progress);
                timerHandler.postDelayed(this, 1 * 1000);
            }
            // Only an exact value of 100 stops the loop; any other value keeps it polling every
            // second.
            if (Constant.Progress == 100) {
                timerHandler.removeCallbacks(myTimerRun);//下载完成时停掉timerHandler
                if (type==1){
                    updateDialog.dismiss();
                }else {
                    updateDialog1.dismiss();
                }
            }
        }
    };
}
