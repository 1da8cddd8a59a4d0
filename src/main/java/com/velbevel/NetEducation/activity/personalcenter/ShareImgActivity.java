/*
 * Fetches a QR code image URL through MyPresenter, shows the image, and lets the user save it to
 * external storage or send it to WeChat as an image message. onCreate requests the code, and
 * onSuccess stores its URL in imgurl. The save and share buttons, and the two share choices that
 * SharePopwindow reports through mHandler, each download imgurl on a new thread into ShareImg.jpg
 * on external storage. Each download then posts to handler on the main thread: what 0 shows a
 * saved toast, and what 1 records the path in Constant.IMG_PATH and calls showShare. The share
 * result comes back through Constant.WeChatShareState, which onResume reports once and resets.
 */
package com.velbevel.NetEducation.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.velbevel.NetEducation.Constant;
import com.velbevel.NetEducation.myretrofit.bean.ExtendGetQRCodeBean;
import com.velbevel.NetEducation.myretrofit.present.MyPresenter;
import com.velbevel.NetEducation.myretrofit.view.BaseView;
import com.velbevel.NetEducation.popwindow.SharePopwindow;
import com.velbevel.NetEducation.utils.M;
import com.velbevel.NetEducation.utils.ToolUtil;
import com.google.gson.Gson;
import com.seition.cloud.pro.guxiao.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

public class ShareImgActivity extends Activity implements BaseView {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img)
    ImageView img;
    /**
     * Created anew on each showShare call, and only showShare reads it.
     */
    private IWXAPI api;
    /**
     * Image URL from the last successful onSuccess; every download reads it, so a download started
     * before that response uses this initial value.
     */
    private String imgurl = "";
    private MyPresenter myPresenter = new MyPresenter(this);
    /**
     * Chooses the WeChat scene in showShare; popup choices 110 and 111 set it, and the click_share
     * button keeps whatever the last choice left.
     */
    private boolean shareToTimeline = false;//默认分享到微信会话
    //分享弹框
    private SharePopwindow sharePopwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shareimg);
        ButterKnife.bind(this);
        // The popup gets mHandler, whose cases 110 and 111 start the share download.
        sharePopwindow = new SharePopwindow(this, mHandler);

        // Sends an empty parameter map; the answer arrives in onSuccess, which fills imgurl.
        myPresenter.extendgetQRCode(new HashMap<String, String>());
        // imgurl still holds its initial value here; onSuccess loads the QR image into img again
        // once the URL is known.
        Glide.with(this).load(imgurl).into(img);
    }

    /**
     * Toggles the share popup: shows it at the bottom center of fl_content when hidden, dismisses
     * it when showing, and does nothing while sharePopwindow is null.
     */
    public void sharePopwindow() {
        if (sharePopwindow != null) {
            if (!sharePopwindow.isShowing()) {
                sharePopwindow.showAtLocation((View) findViewById(R.id.fl_content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            } else {
                sharePopwindow.dismiss();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume and then set back to -2, so each share's result shows once. Values
        // other than 1, 0 and -1 show nothing.
        if (Constant.WeChatShareState == 1) {
            Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == 0) {
            Toast.makeText(this, "分享取消", Toast.LENGTH_SHORT).show();
        } else if (Constant.WeChatShareState == -1) {
            Toast.makeText(this, "分享拒绝", Toast.LENGTH_SHORT).show();
        }
        Constant.WeChatShareState = -2;
    }

    @OnClick({R.id.back, R.id.click_save, R.id.click_share, R.id.click_shareimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.click_save:
                // Network and file work run off the main thread; the result is posted to handler,
                // which runs on the main thread where the toast is shown.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 用JDK自带的URL去抓去网络资源(图片)
                            URL url = new URL(imgurl);
                            HttpURLConnection conn = (HttpURLConnection)
                                    url.openConnection();
                            // Only the connect step is limited, to 6 seconds; no read timeout is
                            // set here.
                            conn.setConnectTimeout(6000);
                            // Any status other than 200 throws into the catch below, which only
                            // prints the trace, so the user gets no toast.
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream ins = conn.getInputStream();
                                File file = new File(Environment
                                        .getExternalStorageDirectory() + "/ShareImg.jpg");
                                // Overwrites the same ShareImg.jpg on every save or share, so only
                                // the latest image is kept.
                                readAsFile(ins, file);
                                // Asks the media scanner to index the file so gallery apps list
                                // it; the share paths skip this step.
                                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                                intent.setData(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/ShareImg.jpg")));
                                sendBroadcast(intent);
                                Message message = new Message();
                                message.what = 0;
                                handler.sendMessage(message);
                            } else {
                                throw new RuntimeException("请求url失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            case R.id.click_share:
                // Same download as click_save but without the media scan; what 1 then starts
                // showShare with the current shareToTimeline.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            // 用JDK自带的URL去抓去网络资源(图片)
                            URL url = new URL(imgurl);
                            HttpURLConnection conn = (HttpURLConnection) url
                                    .openConnection();
                            conn.setConnectTimeout(6000);
                            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                InputStream ins = conn.getInputStream();
                                File file = new File(Environment
                                        .getExternalStorageDirectory() + "/ShareImg.jpg");
                                readAsFile(ins, file);
                                Message message = new Message();
                                message.what = 1;
                                handler.sendMessage(message);
                            } else {
                                throw new RuntimeException("请求url失败");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
                break;
            case R.id.click_shareimg:
                sharePopwindow();
                break;
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there even though the
     * download threads send to it.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                Toast.makeText(ShareImgActivity.this, "图片已保存成功,保存路径：" + Environment
                        .getExternalStorageDirectory() + "/ShareImg.jpg", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 1) {
                // showShare reads the path from this shared field rather than from a parameter, so
                // the field must be set before the call.
                Constant.IMG_PATH = Environment.getExternalStorageDirectory() + "/ShareImg.jpg";
                showShare();
            }
        }
    };

    private void showShare() {
        // A file path, not the URL held in the field imgurl.
        String imgPath = Constant.IMG_PATH;
        // createWXAPI is given no app ID; registerApp supplies Constant.Share_APP_ID before any
        // request is sent.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(Constant.Share_APP_ID);
        // The install prompt shows only when both the SDK check and the package scan in
        // isWeixinAvailable report WeChat missing.
        if (!api.isWXAppInstalled() && !isWeixinAvailable(this)) {
            ToolUtil.show(this, "请先安装微信");
            return;
        }
        if (!new File(imgPath).exists()) {
            Toast.makeText(this, "文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // 初始化一个 WXImageObject 对象
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(imgPath);
        // 初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        // The full image is decoded only to build the thumbnail, and it is recycled right after
        // scaling so its pixels are freed before compression.
        Bitmap bmp = BitmapFactory.decodeFile(imgPath);
        // Scales to a fixed 120 by 150 pixels whatever the source aspect ratio, with filtering on.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 120, 150, true);
        bmp.recycle();
        // Targets 120 bytes for the thumbnail JPEG, and recycles thumbBmp once it is encoded.
        msg.thumbData = compressByQuality(thumbBmp, 120, true);

        // 构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = String.valueOf(System.currentTimeMillis());// transaction 字段用于唯一标识一个请求
        req.message = msg;
        req.scene = shareToTimeline ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;//分享的目标场景，  WXSceneSession  分享到朋友会话   WXSceneTimeline 分享到朋友圈  WXSceneFavorite分享到收藏
        // 调用 api 接口发送数据到微信
        api.sendReq(req);

    }

    /**
     * 质量压缩图片大小
     *
     * @param image       要压缩的图片
     * @param maxByteSize 目标大小（字节）
     * @param recycle     压缩后是否回收图片
     * @return 压缩后的 JPEG 数据
     */
    public static byte[] compressByQuality(Bitmap image, long maxByteSize, boolean recycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Tries quality 100 first; if that already fits within maxByteSize, those bytes are
        // returned with no search.
        image.compress(Bitmap.CompressFormat.JPEG, 100, output);
        byte[] bytes;
        if (output.size() <= maxByteSize) {
            bytes = output.toByteArray();
        } else {
            output.reset();
            // Quality 0 is the smallest output this method can produce; if even that is not under
            // maxByteSize, no search runs and the quality-0 bytes, larger than the target, are
            // returned.
            image.compress(Bitmap.CompressFormat.JPEG, 0, output);
            if (output.size() < maxByteSize) {
                // 二分查找合适的压缩质量
                int left = 0, right = 100, mid = 0;
                while (left < right) {
                    // Written as (right - left) / 2 + left, so mid always lies between left and
                    // right and never exceeds right.
                    mid = (right - left) / 2 + left;
                    output.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, mid, output);
                    long size = output.size();
                    // An exact hit leaves the loop with output at mid; since mid is at most right,
                    // right == mid - 1 is then false and that output is kept.
                    if (size == maxByteSize) {
                        break;
                    } else if (size > maxByteSize) {
                        right = mid - 1;
                    } else {
                        left = mid + 1;
                    }
                }
                // If the last step lowered right, output holds an oversized result, so it is
                // recompressed at left - 1, the last mid that fitted (or at 0, which fits, when
                // left never moved). Otherwise output already holds the last mid, which fitted.
                if (right == mid - 1) {
                    output.reset();
                    image.compress(Bitmap.CompressFormat.JPEG, Math.max(left - 1, 0), output);
                }
            }
            bytes = output.toByteArray();
        }
        // Recycles the caller's bitmap only when asked and only if it is not already recycled; the
        // returned bytes no longer depend on it.
        if (recycle && !image.isRecycled()) {
            image.recycle();
        }
        return bytes;
    }

    /**
     * Truncates file, then copies ins in 1024-byte chunks until read returns -1. Closes both
     * streams when the copy completes or fails.
     */
    public static void readAsFile(InputStream ins, File file) throws Exception {
        //将输入流放到 文件里（输出流FileOutputStream）
        try (InputStream in = ins; FileOutputStream outputStream = new FileOutputStream(file)) {
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
            }
        }
    }

    /**
     * Receives the popup's choices: 110 and 111 both start the same download as click_share and
     * differ only in the scene flag they set.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 110:
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // 用JDK自带的URL去抓去网络资源(图片)
                                URL url = new URL(imgurl);
                                HttpURLConnection conn = (HttpURLConnection) url
                                        .openConnection();
                                conn.setConnectTimeout(6000);
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream ins = conn.getInputStream();
                                    File file = new File(Environment
                                            .getExternalStorageDirectory() + "/ShareImg.jpg");
                                    readAsFile(ins, file);
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    throw new RuntimeException("请求url失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // Set after start() but still before showShare reads it: the download's
                    // message is queued to the main thread and can only be handled after this
                    // handleMessage returns.
                    shareToTimeline = false;
                    break;
                case 111:
                    new Thread() {
                        @Override
                        public void run() {
                            try {
                                // 用JDK自带的URL去抓去网络资源(图片)
                                URL url = new URL(imgurl);
                                HttpURLConnection conn = (HttpURLConnection) url
                                        .openConnection();
                                conn.setConnectTimeout(6000);
                                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                                    InputStream ins = conn.getInputStream();
                                    File file = new File(Environment
                                            .getExternalStorageDirectory() + "/ShareImg.jpg");
                                    readAsFile(ins, file);
                                    Message message = new Message();
                                    message.what = 1;
                                    handler.sendMessage(message);
                                } else {
                                    throw new RuntimeException("请求url失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.start();
                    // Selects the timeline scene; the same ordering as in case 110 applies.
                    shareToTimeline = true;
                    break;
            }
        }
    };

    //当包管理器内搜索到的info的包名跟你指定的包名是一样的，就说明手机上安装了该应用，进而就说明该手机上可以使用微信分享功能。
    // 判断是否安装微信客户端
    public static boolean isWeixinAvailable(Context context) {
        PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        // Flag 0 requests no extra package details, since only package names are compared; a null
        // list makes the method return false.
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * No loading indicator is shown for the QR request.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onSuccess(Object obj) {
        // Only QR code responses are handled; any other result type is ignored.
        if (obj instanceof ExtendGetQRCodeBean) {
            ExtendGetQRCodeBean response = (ExtendGetQRCodeBean) obj;
            // The code is compared as the string "200"; other codes show the response message and
            // leave imgurl unchanged.
            if (response.getCode().equals("200")) {
                try {
                    // Any failure while decoding or parsing is caught below, prints its trace and
                    // leaves imgurl as it was.
                    String decodeData = M.getDecodeData("YOUR_DECODE_KEY", response.getData());
                    Log.e("返回参数", decodeData);
                    ExtendGetQRCodeBean.ExtendGetQRCode extendGetQRCode = new Gson().fromJson(decodeData, ExtendGetQRCodeBean.ExtendGetQRCode.class);
                    // Stored for the save and share downloads, which read it later on their own
                    // threads.
                    imgurl = extendGetQRCode.qrCode;
                    Glide.with(this).load(extendGetQRCode.qrCode).into(img);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                ToolUtil.showTip(response.getMsg());
            }
        }
    }

    /**
     * Presenter failures are not reported, so a failed QR request leaves imgurl unset with no
     * message to the user.
     */
    @Override
    public void onFailed(String obj) {

    }
}
