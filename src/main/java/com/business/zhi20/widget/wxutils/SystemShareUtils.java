/*
 * Saves remote images for sharing and copies the accompanying text to the clipboard. Each public
 * entry creates its own LoadingDialog, shows it, and does the saving on a new thread. The
 * clipboard, toast and dialog work is posted back with runOnUiThread, and any exception on that
 * thread goes to onSaveFailed, which shows a failure toast and dismisses the dialog. downImage
 * saves to the album only. shareImage and shareOnePic first check
 * Util.isWXAppInstalledAndSupported, then save files and launch an activity of the package
 * com.tencent.mm with their Uris; shareType 0 chooses ShareImgUI and any other value chooses
 * ShareToTimeLineUI.
 */
package com.business.zhi20.widget.wxutils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import com.business.zhi20.bean.FriendCircleMaterBean;
import com.business.zhi20.dialog.LoadingDialog;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Tools;
import com.business.zhi20.util.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 实现分享朋友圈的功能  微信
 *
 *
 * 实现方式就是图片下载缓存，文案复制到剪切板，然后开启微信的分享界面。
 */
public class SystemShareUtils {

    /**
     * Static state is shared by all calls. A newer call reuses files and file, so overlapping
     * shares affect each other.
     */
    private static File file;
    /**
     * Holds the files saved by the latest shareImage run. Each run clears it before saving, so the
     * intent carries only that run's images.
     */
    private static List<File> files = new ArrayList<>();
    /**
     * Both helpers take the dialog of the call, which every public entry creates first.
     */
    protected static void dismissLoadingDialog(LoadingDialog loadingDialog) {
        // The isShowing check makes a second dismiss on the same dialog do nothing.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    protected  static void showLoadingDialog(LoadingDialog loadingDialog, String title, String msg) {
        // The message is set only when the dialog is not already showing, so a call on a showing
        // dialog leaves its text unchanged.
        if (!loadingDialog.isShowing()) {
            loadingDialog.setMessage(title, msg);
            loadingDialog.show();
        }
    }
    /**
     * 下载 朋友圈图片
     *
     * @param activity   下载图片时候需要使用的activity  的context
     * @param imgs       下载的图片路径
     * @param text       复制文本到剪切板
     */
    public static void downImage( final Activity activity,final List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs, final String text) {
        // Each call gets its own dialog, so the background thread and the posted UI work close the
        // dialog they were given.
        final LoadingDialog loadingDialog=new LoadingDialog(activity);
        showLoadingDialog(loadingDialog, "图片下载中...", "请稍候...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Images are saved one by one off the UI thread. Any exception stops the loop,
                    // and then nothing is copied and the dialog is dismissed with a failure toast.
                    for (int i = 0; i < imgs.size(); i++) {
                        Tools.saveImageToAlbum(activity, imgs.get(i).getPath());
                    }
                    // Clipboard, toast and dismiss are posted to the UI thread only after every
                    // image has been saved.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ClipboardManager cmb = (ClipboardManager)activity. getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
                            Util.showTextToast(App.INSTANCE,"图片已全部成功保存到相册");
                            dismissLoadingDialog(loadingDialog);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    onSaveFailed(activity, loadingDialog);
                }
            }
        }).start();

    }
    // 判断微信是否安装在手机上
    private static boolean isWebchatAvaliable(Activity context) {
        try {
            // getPackageInfo throws when the package is not installed, and any exception here is
            // taken as not available.
            context.getPackageManager().getPackageInfo("com.tencent.mm", PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void onSaveFailed(final Activity activity, final LoadingDialog loadingDialog) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Util.showTextToast(App.INSTANCE, "操作失败，请重试");
                dismissLoadingDialog(loadingDialog);
            }
        });
    }
    /**
     * 分享朋友圈
     *
     * @param activity   下载图片时候需要使用的activity  的context
     * @param shareType  0 分享给好友，其他 分享到朋友圈
     * @param imgs       下载的图片路径
     * @param text       复制文本到剪切板
     */
    public static void shareImage(final Activity activity,final int shareType ,final List<FriendCircleMaterBean.ListBean.DataBean.ImgsBean> imgs, final String text) {
        final LoadingDialog loadingDialog=new LoadingDialog(activity);
        // The install check runs before the dialog is shown, so an early return leaves no dialog
        // open.
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(App.INSTANCE, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
       showLoadingDialog(loadingDialog, "下载中...", "请稍候...");
       new Thread(new Runnable() {
           @Override
           public void run() {
               if (files == null) {
                   files = new ArrayList<>();
               }
               files.clear();
               try {
                   for (int i = 0; i < imgs.size(); i++) {
                       // Saving is sequential, so three paths give three Uris in the same order. A
                       // failure at any path skips the launch and the clipboard copy.
                       File file = Tools.saveImageToSdCard(activity, imgs.get(i).getPath());
                       files.add(file);
                   }
                   Intent share_intent = new Intent();
                   ComponentName comp = null;
                   if (shareType == 0) {
                       comp = new ComponentName("com.tencent.mm",
                               "com.tencent.mm.ui.tools.ShareImgUI");
                   } else {
                       comp = new ComponentName("com.tencent.mm",
                               "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                   }
                   share_intent.setComponent(comp);
                   // ACTION_SEND_MULTIPLE takes the images as an ArrayList of file Uris under
                   // EXTRA_STREAM, built from the saved files with Uri.fromFile.
                   share_intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                   share_intent.setType("image/*");
                   ArrayList<Uri> imageUris = new ArrayList<>();
                   for (File f : files) {
                       Uri u = Uri.fromFile(f);
                       imageUris.add(u);
                   }
                   share_intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
                   // The text is also attached under the extra key Kdescription, besides being
                   // copied to the clipboard below.
                   share_intent.putExtra("Kdescription", text);
                   // Request code 200, so any result comes back to the activity's onActivityResult
                   // with that code.
                   activity.startActivityForResult(share_intent,200);

                   // The text is copied only after the share activity has been started.
                   activity.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           ClipboardManager cmb = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                           cmb.setPrimaryClip(ClipData.newPlainText("Label", text));
                           Util.showTextToast( App.INSTANCE,"复制文本成功");
                           dismissLoadingDialog(loadingDialog);
                       }
                   });
               } catch (Exception e) {
                   e.printStackTrace();
                   onSaveFailed(activity, loadingDialog);
               }
           }
       }).start();

    }


    //分享单张图片
    public static void shareOnePic( final Activity activity, final String url, final int shareType) {
        final LoadingDialog loadingDialog=new LoadingDialog(activity);
        if (!Util.isWXAppInstalledAndSupported(activity)) {
            Toast.makeText(App.INSTANCE, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoadingDialog(loadingDialog, "下载中...", "请稍候...");

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reset first so a failed save does not leave the previous call's file in place.
                // On failure the dialog is dismissed with a failure toast.
                file = null;
                try {
                    file = Tools.saveImageToSdCard(activity, url);
                    Intent share_intent;
                    // The single image uses ACTION_SEND with one Uri under EXTRA_STREAM and plain
                    // startActivity, so no result comes back and no text is copied.
                    share_intent = new Intent(Intent.ACTION_SEND);
                    ComponentName comp = null;
                    if (shareType == 0) {
                        comp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareImgUI");
                    } else {
                        comp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    }
                    share_intent.setComponent(comp);
                    share_intent.setType("image/*");
                    Uri uri = Uri.fromFile(file);
                    share_intent.putExtra(Intent.EXTRA_STREAM, uri);
                    activity.startActivity(share_intent);
                    // Only the dialog is closed here; there is no clipboard copy or success toast.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dismissLoadingDialog(loadingDialog);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                    onSaveFailed(activity, loadingDialog);
                }
            }
        }).start();
    }

    //分享文本
    private void showLocationShare(   Activity activity,final int resultCode  ) {

        // Shares a fixed text through any activity that accepts text/plain, passing resultCode as
        // the request code. The method is private and non-static, so it can only be called through
        // an instance inside this class.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, "这是分享的内容！");
        intent.setType("text/plain");
        activity.startActivityForResult(intent,resultCode);
    }
}
