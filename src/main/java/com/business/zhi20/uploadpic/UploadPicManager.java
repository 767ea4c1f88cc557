/*
 * Adds a picture and uploads it. addPhoto checks the network and, on Android 6.0 and later, camera
 * and storage permissions, then shows a dialog offering the camera or the gallery; the chosen
 * Intent is started for a result from the fragment when one is given, else from the activity. The
 * caller takes the returned path in onActivityResult and passes it to startUploadImageService,
 * which starts UploadImgLocalService4 with the stored type and binds through a connection holding
 * that path. When the connection arrives the image is compressed and handed to the service binder,
 * and destroyConn later unbinds and stops the service through the shared mServiceConn.
 */
package com.business.zhi20.uploadpic;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.service.UploadImgLocalService4;
import com.business.zhi20.util.ApkManageUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.ImageCompressUtil;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传图片业务管理
 * 使用：点击事件调用addPhoto(activity,fragment)添加图片，fragment可为null
 *       在activity的onActivityResult或者fragment的onActivityResult中接收返回的结果并作相应判断，
 *       然后调用startUploadImageService(context,path)上传图片。
 *       destroyConn方法用于解绑并停止上传服务。
 */
public class UploadPicManager {


    /**
     * Set to the number of denied permissions when a request is made, and left unchanged when
     * every permission is already granted.
     */
    public int mRequestPermissionCount;//申请权限的数量

    private static final int REQUEST_PERMISSION_CODE = 1020;//请求授权码
    /**
     * Holds the current binding to the upload service; it is null until startUploadImageService
     * runs and again after destroyServiceConn succeeds.
     */
    public ServiceConnection mServiceConn;
    private static final int CHOOSE_PICTURE = 1029;//从相册选图
    private static final int TAKING_PICTURE = 1027;//拍照传图
    /**
     * Passed to the upload service as the "type" extra on every start.
     */
    public int type;




    public UploadPicManager(int type) {
        this.type = type;
    }

    /**
     * 检查权限，有权限则弹出从相册/拍照选择框
     *
     * @param activity
     * @param fragment
     */
    private void checkPermission(Activity activity, Fragment fragment) {
        // When any permission is missing, only the system request is made and no dialog is shown;
        // the answer arrives in the host's permission callback under REQUEST_PERMISSION_CODE, so
        // opening the dialog after a grant is left to the caller, for example through the public
        // showPhotoSourceDialog.
        List<String> permissions = new ArrayList<>();
        //将需要用的权限放进去
        permissions.add(android.Manifest.permission.CAMERA);
        permissions.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //检查权限
        String[] deniedPermissions = EPermissionUtil.checkSelfPermissionStrings(activity, permissions);
        //如果deniedPermissions不为空，说明有权限没申请，需要申请
        if (deniedPermissions != null && deniedPermissions.length > 0) {
            //记录所要申请的权限的数量
            this.mRequestPermissionCount = deniedPermissions.length;
            //申请权限
            ActivityCompat.requestPermissions(activity, deniedPermissions, REQUEST_PERMISSION_CODE);
        } else {
            //已有权限，直接从相机/相册加入
            showPhotoSourceDialog(activity, fragment);
        }
    }

    /**
     * 选择照片
     */
    private static void choosePhoto(Activity activity, Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Starting from the fragment routes the result to the fragment's onActivityResult;
        // otherwise the activity receives CHOOSE_PICTURE.
        if (fragment != null) {
            fragment.startActivityForResult(intent, CHOOSE_PICTURE);
        } else {
            activity.startActivityForResult(intent, CHOOSE_PICTURE);
        }
    }

    /**
     * 拍照获取照片
     */
    private void takePhoto(Activity activity, Fragment fragment) {
        // Checks that some app can handle the capture Intent before starting it, because starting
        // an Intent with no handler throws ActivityNotFoundException; when none exists only a
        // toast is shown.
        if (!ApkManageUtil.isIntentExisting(activity, MediaStore.ACTION_IMAGE_CAPTURE)) {
            Util.showTextToast(activity,"调用系统拍照出错，请重试！");
        } else {
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (fragment != null) {
                fragment.startActivityForResult(captureIntent, TAKING_PICTURE);
            } else {
                activity.startActivityForResult(captureIntent, TAKING_PICTURE);
            }


        }
    }

    /**
     * 添加图片
     */
    public void addPhoto(Activity activity, Fragment fragment) {
        //如果网络没有连接，直接返回，提示用户网络未连接
        if (!NetWorkUtils.isNetworkConnected(activity)) {
            Util.showTextToast(activity, "当前无网络连接");
            return;
        }
        //Android版本大于等于6.0时候的授权方法
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            checkPermission(activity, fragment);
        } else {
            showPhotoSourceDialog(activity, fragment);
        }
    }

    /**
     * 销毁服务连接
     */
    public void destroyConn(Activity activity) {
        // Skips when nothing is bound, so calling this twice or before any upload does nothing.
        if (mServiceConn != null) {
            destroyServiceConn(activity);
        }
    }

    /**
     * 销毁上传图片服务，并在activity中取消绑定
     */
    public void destroyServiceConn(Activity activity) {
        try {
            // Unbinding alone does not end a started service, so stopService is also needed; if
            // unbindService throws, the catch leaves mServiceConn set and the service running.
            activity.unbindService(mServiceConn);
            Intent intent = new Intent(activity, UploadImgLocalService4.class);
            mServiceConn = null;
            activity.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * StartUploadImageService,then binder uploadImage files
     *
     * @param context
     * @param path 要上传的图片路径
     */
    public void startUploadImageService(Context context, String path) {
        Intent intent = new Intent(context, UploadImgLocalService4.class);
        intent.putExtra("type", type);
        // The service is started before binding because bindService below passes flag 0, without
        // BIND_AUTO_CREATE, so the bind only connects to a service that is already running.
        context.startService(intent);
        try {
            //创建ServiceConnections对象,将用于上传的图片路径传进去.
            //之后用于在完成绑定之后执行开启上传任务
            if (mServiceConn != null) {
                context.unbindService(mServiceConn);
            }
            mServiceConn = new UploadImageServiceConnection(path);
            context.bindService(intent, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击添加图片按钮后，弹出拍照/相册选择框
     */
    public void showPhotoSourceDialog(final Activity activity, final Fragment fragment) {
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        View view2 = View.inflate(activity, R.layout.dialog_personal_infos, null);
        LinearLayout takePhoto = (LinearLayout) view2.findViewById(R.id.llt_take_photo);
        LinearLayout photoAlbum = (LinearLayout) view2.findViewById(R.id.llt_photo_album);
        TextView title = (TextView) view2.findViewById(R.id.tv_title);
        //设置标题
        title.setText("选择照片");
        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(view2);
        dialog.show();
        WindowManager windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        // For a display 1920 pixels high the dialog becomes 672 pixels high and as wide as the
        // screen; the attributes are applied after show().
        lp.height = (int) (display.getHeight() * 0.35); //高度设置为屏幕的0.35
        lp.width = display.getWidth() * 1; //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(lp);
        takePhoto.setOnClickListener(new View.OnClickListener() { //拍照
            @Override
            public void onClick(View v) {
                // Each option launches its Intent and then closes the dialog.
                takePhoto(activity, fragment);
                dialog.dismiss();
            }
        });
        photoAlbum.setOnClickListener(new View.OnClickListener() { //从相册选取
            @Override
            public void onClick(View v) {
                choosePhoto(activity, fragment);
                dialog.dismiss();
            }
        });
    }
    /**
     * 编写一个ServiceConnection的内部类进行绑定
     */
    private static class UploadImageServiceConnection implements ServiceConnection {
        //相册/拍照返回的图片路径
        private String path;

        /**
         * Keeps the single path whose upload starts once binding completes.
         */
        public UploadImageServiceConnection(String path) {
            this.path = path;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Uses the application context from App.INSTANCE for the toast, since this static
            // class holds no activity.
            Util.showTextToast(App.INSTANCE, "开始上传图片");
            //获取上传进度查询的binder
            final UploadImgLocalService4.UploadFileBinder binder = (UploadImgLocalService4.UploadFileBinder) service;
            //添加文件
            List<String> list = new ArrayList<>();
            list.add(path);
            //取出文件
            int size = list.size();
            List<String> newFileList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                String imagePath = list.get(i);
                //对图片进行压缩
                String temp1 = imagePath.substring(0, imagePath.length() - 4);
                String temp2 = imagePath.substring(imagePath.length() - 4);
                newFileList.add(temp1 + temp2);
                ImageCompressUtil.compressImage(imagePath, temp1 + temp2);
            }
            // Starts the upload of the compressed list under the fixed tag "headpic".
            binder.startUpload(newFileList, "headpic");
        }
        /**
         * Nothing happens on disconnect, so mServiceConn in the manager stays set.
         */
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    }
}
