package com.business.zhi20.widget.wxutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.Toast;

import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 微信分享管理: shares text, pictures and web pages to a WeChat chat or to Moments through the
 * WeChat SDK. Build the content with a getShareContent* method, then call shareByWebchat with
 * shareType 0 (a chat, 微信好友) or 1 (Moments, 朋友圈). Where WeChat is not installed, nothing is
 * sent and a "请先安装微信" toast says so.
 */
public class WechatShareManager {

    /**
     * The app's id on the WeChat open platform, the one PersonalInfoActivity registers too.
     */
    private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    private static final int WEIXIN_SHARE_WAY_TEXT = 1;
    private static final int WEIXIN_SHARE_WAY_PIC = 2;
    private static final int WEIXIN_SHARE_WAY_WEBPAGE = 3;
    private static final int WEIXIN_SHARE_WAY_PIC_TEXT = 4;
    /**
     * Edge of the thumbnail in px; WeChat takes a thumbnail of at most 32 KB.
     */
    private static final int THUMB_SIZE = 150;
    private static final int THUMB_MAX_BYTES = 32 * 1024;

    private static WechatShareManager mInstance;
    private Context mContext;
    private IWXAPI mWXApi;

    private WechatShareManager(Context context) {
        mContext = context.getApplicationContext();
        mWXApi = WXAPIFactory.createWXAPI(mContext, WEIXIN_APP_ID, true);
        mWXApi.registerApp(WEIXIN_APP_ID);
    }

    public static synchronized WechatShareManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new WechatShareManager(context);
        }
        return mInstance;
    }

    /**
     * Sends the content to WeChat.
     *
     * @param shareContent from one of the getShareContent* methods
     * @param shareType    0 for a chat (微信好友), 1 for Moments (朋友圈)
     * @param path         for a picture with text, the file of the same picture saved by
     *                     saveImageToGallery; WeChat then reads the picture from that file.
     *                     Empty for other content.
     */
    public void shareByWebchat(ShareContent shareContent, int shareType, String path) {
        if (!mWXApi.isWXAppInstalled()) {
            Toast.makeText(mContext, "请先安装微信", Toast.LENGTH_LONG).show();
            return;
        }
        int scene = shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        switch (shareContent.getShareWay()) {
            case WEIXIN_SHARE_WAY_TEXT:
                shareText(shareContent, scene);
                break;
            case WEIXIN_SHARE_WAY_PIC:
                sharePicture(shareContent, scene, null);
                break;
            case WEIXIN_SHARE_WAY_PIC_TEXT:
                sharePicture(shareContent, scene, path);
                break;
            case WEIXIN_SHARE_WAY_WEBPAGE:
                shareWebPage(shareContent, scene);
                break;
        }
    }

    private void shareText(ShareContent shareContent, int scene) {
        String text = shareContent.getContent();
        WXTextObject textObj = new WXTextObject();
        textObj.text = text;
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = text;
        sendReq("text", msg, scene);
    }

    private void sharePicture(ShareContent shareContent, int scene, String path) {
        Bitmap bitmap = shareContent.getBitmap();
        WXImageObject imgObj;
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            // A saved file keeps a large picture out of the request itself.
            imgObj = new WXImageObject();
            imgObj.setImagePath(path);
        } else {
            imgObj = new WXImageObject(bitmap);
        }
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        msg.thumbData = thumbData(bitmap);
        sendReq("img", msg, scene);
    }

    private void shareWebPage(ShareContent shareContent, int scene) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareContent.getURL();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareContent.getTitle();
        msg.description = shareContent.getContent();
        Bitmap thumb = shareContent.getBitmap();
        if (thumb == null && shareContent.getPictureResource() != 0) {
            thumb = BitmapFactory.decodeResource(mContext.getResources(), shareContent.getPictureResource());
        }
        msg.thumbData = thumbData(thumb);
        sendReq("webpage", msg, scene);
    }

    private void sendReq(String type, WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction identifies this request in WeChat's answer.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        mWXApi.sendReq(req);
    }

    /**
     * The bitmap scaled to THUMB_SIZE and compressed until it fits WeChat's thumbnail limit; null
     * without a bitmap.
     */
    private byte[] thumbData(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap thumb = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 90;
        thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        while (output.size() > THUMB_MAX_BYTES && quality > 10) {
            output.reset();
            quality -= 10;
            thumb.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (thumb != bitmap) {
            thumb.recycle();
        }
        return output.toByteArray();
    }

    /**
     * Saves the picture to the phone's gallery and returns its file path, or null when it could
     * not be saved.
     */
    public String saveImageToGallery(Bitmap bitmap) {
        File file = Util.saveImageToGallery(mContext, bitmap);
        return file == null ? null : file.getAbsolutePath();
    }

    /**
     * 分享文字
     */
    public ShareContent getShareContentText(String content) {
        return new ShareContentText(content);
    }

    /**
     * 分享图片
     */
    public ShareContent getShareContentPicture(Bitmap bitmap) {
        return new ShareContentPicture(bitmap);
    }

    /**
     * 分享图文: the picture goes to WeChat; its text is left to the caller (e.g. the clipboard).
     */
    public ShareContent getShareContentPictureWithText(Bitmap bitmap) {
        return new ShareContentPictureWithText(bitmap);
    }

    /**
     * 分享网页, with an app resource as the thumbnail.
     */
    public ShareContent getShareContentWebpag(String title, String content, String url, int pictureResource) {
        return new ShareContentWebpage(title, content, url, pictureResource, null);
    }

    /**
     * 分享网页, with a bitmap as the thumbnail.
     */
    public ShareContent getShareContentWebpag2(String title, String content, String url, Bitmap bitmap) {
        return new ShareContentWebpage(title, content, url, 0, bitmap);
    }

    /**
     * What is shared; each kind answers only the getters it has.
     */
    public abstract static class ShareContent {
        protected abstract int getShareWay();

        protected String getContent() {
            return null;
        }

        protected String getTitle() {
            return null;
        }

        protected String getURL() {
            return null;
        }

        protected int getPictureResource() {
            return 0;
        }

        protected Bitmap getBitmap() {
            return null;
        }
    }

    public static class ShareContentText extends ShareContent {
        private final String content;

        ShareContentText(String content) {
            this.content = content;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_TEXT;
        }

        @Override
        protected String getContent() {
            return content;
        }
    }

    public static class ShareContentPicture extends ShareContent {
        private final Bitmap bitmap;

        ShareContentPicture(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_PIC;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static class ShareContentPictureWithText extends ShareContent {
        private final Bitmap bitmap;

        ShareContentPictureWithText(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_PIC_TEXT;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }
    }

    public static class ShareContentWebpage extends ShareContent {
        private final String title;
        private final String content;
        private final String url;
        private final int pictureResource;
        private final Bitmap bitmap;

        ShareContentWebpage(String title, String content, String url, int pictureResource, Bitmap bitmap) {
            this.title = title;
            this.content = content;
            this.url = url;
            this.pictureResource = pictureResource;
            this.bitmap = bitmap;
        }

        @Override
        protected int getShareWay() {
            return WEIXIN_SHARE_WAY_WEBPAGE;
        }

        @Override
        protected String getContent() {
            return content;
        }

        @Override
        protected String getTitle() {
            return title;
        }

        @Override
        protected String getURL() {
            return url;
        }

        @Override
        protected int getPictureResource() {
            return pictureResource;
        }

        @Override
        protected Bitmap getBitmap() {
            return bitmap;
        }
    }
}
