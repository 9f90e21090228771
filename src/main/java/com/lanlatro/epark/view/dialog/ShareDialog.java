/*
 * A bottom-anchored dialog that shares a web page to WeChat chat or Moments. Callers use show(url,
 * picUrl, title, content). That stores the content, clears any cached request, shows the dialog
 * and registers the ShareHelper receiver; dismiss unregisters it. Tapping a channel may first
 * download the cover through Glider. It then builds one SendMessageToWX.Req, which is reused for
 * later taps until the next show. Results come back via onShareResult, where an optional
 * ShareCallback can take over the default toast.
 */
package com.lanlatro.epark.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.lanlatro.epark.R;
import com.lanlatro.epark.configure.utils.ResourceManager;
import com.lanlatro.epark.publics.view.loading.ProgressDialogBar;
import com.lanlatro.epark.trinity.image.Glider;
import com.lanlatro.epark.wxapi.ShareHelper;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

import urils.lanlatro.com.ecarutils.Utils.Util;

/**
 * 微信分享弹窗
 */
public class ShareDialog extends Dialog implements View.OnClickListener, ShareHelper.ShareCallBack {
    /**
     * Created in the constructor with the same appId. It checks whether WeChat is installed, sends
     * requests and delivers results through its receiver.
     */
    private ShareHelper mShareHelper;
    private String mAppId;

    private ShareCallback mShareCallback;
    /**
     * 网页Url
     */
    private String mUrl;
    /**
     * 网页标题
     */
    private String mTitle;
    /**
     * 网页内容
     */
    private String mContent;
    /**
     * 网页图片Url
     */
    private String mPicUrl;
    /**
     * 分享请求bean对象，首次生成后重复使用。
     */
    private SendMessageToWX.Req mReq;
    /**
     * The pending Glide download for the cover. It is recycled and cleared once the share request
     * has been built.
     */
    private Request mRequest;

    /**
     * Created lazily by showLoading and reused across downloads.
     */
    private ProgressDialogBar mProgressBar = null;

    private OnShareChannelListener mOnShareChannelListener;

    /**
     * 分享功能是否可用
     *
     * @return true 分享功能可用 false 分享功能不可用
     */
    private boolean isShareEnable() {
        // With a null or empty appId, every button, including the channels, only closes the
        // dialog.
        return mAppId != null && !mAppId.isEmpty();
    }

    /**
     * The layout is inflated and wired in the constructor rather than onCreate. The window is full
     * width at the bottom with a slide animation, and outside touches do not close it.
     */
    public ShareDialog(Context context, String appId, ShareCallback shareCallback) {
        super(context, R.style.CustomProgressDialog);
        mAppId = appId;
        mShareCallback = shareCallback;
        mShareHelper = new ShareHelper(context, appId);

        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        view.findViewById(R.id.share_wechat_friend).setOnClickListener(this);
        view.findViewById(R.id.share_wechat_moments).setOnClickListener(this);
        view.findViewById(R.id.share_cancel).setOnClickListener(this);
        setContentView(view);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.AnimSlideBottom);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onShareResult(String result) {
        if (mShareCallback != null) {
            // A callback returning true suppresses the default toast. Returning false, or having
            // no callback, falls back to handleShareResult.
            if (!mShareCallback.onShareResult(mReq, result)) {
                handleShareResult(result);
            }
        } else {
            handleShareResult(result);
        }
        // Only "state_success" closes the dialog. Any other result leaves it open so the user can
        // try again.
        if ("state_success".equals(result)) {
            dismiss();
        }
    }

    /**
     * 提供默认的回调处理方式。
     *
     * @param result
     */
    private void handleShareResult(String result) {
        if ("state_success".equals(result)) {
            Toast.makeText(getContext(), "分享成功", Toast.LENGTH_SHORT).show();
        }
    }

    public void show(String url, String picUrl, String title, String content) {
        mUrl = url;
        mPicUrl = picUrl;
        mTitle = title;
        mContent = content;
        // Dropping the cached request forces the next tap to build a message from this content
        // instead of resending the previous one.
        mReq = null;
        super.show();
        if (mShareHelper != null) {
            mShareHelper.registerReceiver(getContext(), this);
        }
    }

    /**
     * The empty body means a plain show() displays nothing. Only the four-argument overload makes
     * the dialog appear.
     */
    @Deprecated
    @Override
    public void show() {
    }

    @Override
    public void dismiss() {
        // Hides the loading bar and unregisters the receiver before closing. This way a close
        // during a download or after a share leaves neither behind.
        dismissLoading();
        if (mShareHelper != null) {
            mShareHelper.unregisterReceiver();
        }
        super.dismiss();
    }

    @Override
    public void cancel() {
        // Routed through dismiss so that a back press also unregisters the receiver.
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (!isShareEnable()) {
            dismiss();
            return;
        }

        switch (v.getId()) {
            case R.id.share_cancel: {
                dismiss();
                break;
            }
            case R.id.share_wechat_friend: {
                // The listener gets 0 for chat and 1 for Moments. It is called right after toShare
                // starts, which may still be waiting on the cover download.
                toShare(SendMessageToWX.Req.WXSceneSession);
                if (mOnShareChannelListener != null) {
                    mOnShareChannelListener.onShareChannel(0);
                }
                break;
            }
            case R.id.share_wechat_moments: {
                toShare(SendMessageToWX.Req.WXSceneTimeline);
                if (mOnShareChannelListener != null) {
                    mOnShareChannelListener.onShareChannel(1);
                }
                break;
            }
        }
    }

    private void toShare(final int shareType) {
        // The cover is downloaded only when no request exists yet and picUrl is non-empty. A
        // second tap after a successful build goes straight to sending.
        if (mReq == null && mPicUrl != null && !mPicUrl.isEmpty()) {
            showLoading();
            mRequest = Glider.with(getContext(), mPicUrl).asDefault().downloadOnly(new SimpleTarget<File>() {

                @Override
                public void onResourceReady(File resource, GlideAnimation<? super File> glideAnimation) {
                    toShareWebPage(getContext(), shareType, resource, mUrl, mPicUrl, mTitle, mContent);
                    dismissLoading();
                }

                @Override
                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                    super.onLoadFailed(e, errorDrawable);

                    // A failed download still shares, without a cover file, so the default icon
                    // becomes the thumbnail.
                    toShareWebPage(getContext(), shareType, null, mUrl, mPicUrl, mTitle, mContent);
                    dismissLoading();
                }
            }).getRequest();
        } else {
            toShareWebPage(getContext(), shareType, null, mUrl, mPicUrl, mTitle, mContent);
            dismissLoading();
        }
    }

    private String buildTransaction(final String type) {
        // Gives the send a unique id of "webpage" followed by the current milliseconds. With a
        // null type it is just the milliseconds.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void toShareWebPage(Context context, int shareType, File coverFile, String url, String coverUrl, String title, String description) {
        // When WeChat is missing, nothing is built and mReq stays null, so the next tap downloads
        // the cover again.
        if (!mShareHelper.isWXAppInstalled()) {
            Toast.makeText(getContext(), "未检测到微信客户端，请安装后重试", Toast.LENGTH_SHORT).show();
            return;
        }
        // The message is built once per show. Later taps only change the transaction and scene.
        if (mReq == null) {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = url;

            // An empty title falls back to the app name, and a null description becomes empty
            // text.
            if (title == null || title.isEmpty()) {
                title = context.getString(R.string.app_name);
            }
            if (description == null) {
                description = "";
            }
            WXMediaMessage msg = new WXMediaMessage(webpage);

            // 截断过长的标题和内容
            if (title.length() > 512) {
                // A 600-character title is cut to its first 511 characters. A description over
                // 1024 characters is likewise cut to 1023.
                title = title.substring(0, 511);
            }
            if (description.length() > 1024) {
                description = description.substring(0, 1023);
            }
            msg.title = title;
            msg.description = description;

            if (coverFile != null) {
                // 缩略图不超过32k
                msg.thumbData = compressBitmapFile(coverFile, 200, 200, 32 * 1024 - 1);
            }
            // Used when there was no cover or compression returned nothing. It looks up a drawable
            // named ic_about_head by name and, when that id is 0, uses the launcher icon.
            if (msg.thumbData == null || msg.thumbData.length == 0) {
                int icId = ResourceManager.getDrawableId(getContext(), "ic_about_head");
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(),
                        (icId != 0) ? icId : R.drawable.ic_launcher);
                msg.thumbData = Util.bmpToByteArray(bmp, true);

                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            // The download request is no longer needed once the message holds its thumbnail bytes.
            if (mRequest != null) {
                mRequest.recycle();
                mRequest = null;
            }

            mReq = new SendMessageToWX.Req();
            mReq.message = msg;
        }
        // Set on every send, so the same request can go to either scene with a fresh id.
        mReq.transaction = buildTransaction("webpage");
        mReq.scene = shareType;
        mShareHelper.sendReq(mReq);
    }

    /**
     * 压缩本地文件中的图片。并返回字节数据
     *
     * @param imgPathFile 文件路径
     * @param targetW     宽度（>0）
     * @param targetH     高度（>0）
     * @param size        目标尺寸(<=0时，不指定大小)
     * @return 压缩后的字节数据，未压缩或失败时为null
     */
    private byte[] compressBitmapFile(File imgPathFile, int targetW, int targetH, int size) {
        ByteArrayOutputStream baos = null;
        Bitmap resultBmp = null;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first decode reads only the width and height, which size the sampling below.
            options.inJustDecodeBounds = true;// 设置成了true,不占用内存，只获取bitmap宽高
            BitmapFactory.decodeFile(imgPathFile.getAbsolutePath(), options); // 读取图片长宽

            options.inJustDecodeBounds = false;
            int sampleSize = 1;
            float fWidth = options.outWidth;
            float fHeight = options.outHeight;
            if (targetW > 0 && targetH > 0) {
                // The sample size is the whole ratio of the longer side to the target. For
                // example, 1000×600 with a 200 target gives 5 and decodes to about 200×120. Equal
                // width and height match neither branch, so the sample size stays 1.
                if (fWidth > fHeight && fWidth > targetW) {
                    sampleSize = (int) (fWidth / targetW);
                } else if (fWidth < fHeight && fHeight > targetH) {
                    sampleSize = (int) (fHeight / targetH);
                }
            }
            if (sampleSize <= 0) {
                sampleSize = 1;
            }

            options.inSampleSize = sampleSize;
            // If the file cannot be decoded, resultBmp is null. The call to getWidth then throws,
            // the catch below swallows it, and the method returns null.
            resultBmp = BitmapFactory.decodeFile(imgPathFile.getAbsolutePath(), options);
            int resultW = resultBmp.getWidth();
            int resultH = resultBmp.getHeight();
            if (resultW > 0 && resultH > 0) {
                // 缩放成功
                if (resultW < fWidth && resultH < fHeight) {
                    int quality = 100;
                    baos = new ByteArrayOutputStream();
                    resultBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);

                    if (size > 0) {
                        // Quality drops by 5 from 100 until the JPEG fits the size or quality
                        // reaches 0. At 0 the loop stops even if the data is still too large.
                        while (baos.toByteArray().length > size && quality > 0) {
                            baos.reset();
                            quality = quality - 5;
                            resultBmp.compress(Bitmap.CompressFormat.JPEG, quality, baos);
                        }
                    }
                }
            }
            if (resultBmp != null) {
                if (!resultBmp.isRecycled()) {
                    resultBmp.recycle();
                    resultBmp = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Whatever was last compressed is returned, even if an exception came after the stream was
        // created.
        byte[] result = null;
        if (baos != null) {
            result = baos.toByteArray();
        }
        if (baos != null) {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public void showLoading() {
        if (mProgressBar == null) {
            mProgressBar = new ProgressDialogBar(getContext());
        }
        // Guards against showing the same progress dialog twice on repeated taps.
        if (!mProgressBar.isShowing()) {
            mProgressBar.show();
        }
    }

    public void dismissLoading() {
        if (mProgressBar != null) {
            mProgressBar.dismiss();
        }
    }

    public void setOnShareChannelListener(OnShareChannelListener onShareChannelListener) {
        mOnShareChannelListener = onShareChannelListener;
    }

    /**
     * Receives 0 for WeChat chat and 1 for Moments.
     */
    public interface OnShareChannelListener {
        void onShareChannel(int shareType);
    }

    public interface ShareCallback {
        /**
         * 分享结果
         *
         * @param reg    分享时的请求信息
         * @param result 分享结果
         * @return true 事件接管，内部不处理回调 false 事件转发，由内部实现处理
         */
        boolean onShareResult(SendMessageToWX.Req reg, String result);
    }
}
