/*
 * Drives the confirm-shipment screen: it loads the chosen stock items, the default address and the
 * balance, asks the server for freight, and submits the shipment after a payment password.
 * initData starts three requests at once, and initExpressData only sends when an address id and a
 * non-empty goods list both exist. Quantity changes from ConfirmDeliveryAdapter come back through
 * update, which rebuilds the sku-to-quantity map that commitOrder sends. An over-limit freight
 * answer makes a reason and a photo required; photos go through a local upload service whose
 * result returns by local broadcast and a Handler.
 */
package com.business.zhi20;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ConfirmDeliveryAdapter;
import com.business.zhi20.adapter.LoadImgListAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.LoadImgBean;
import com.business.zhi20.bean.StartExpressBean;
import com.business.zhi20.bean.StartGoodsExpressBean;
import com.business.zhi20.delagate.DividerItemDecoration;
import com.business.zhi20.dialog.CustomDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakeFirstGoodsStatusBean;
import com.business.zhi20.httplib.bean.ConfirmDeliverGoodsBean;
import com.business.zhi20.httplib.bean.DeliverGoodsExpressBean;
import com.business.zhi20.httplib.bean.ExpressBean;
import com.business.zhi20.httplib.bean.LocationManage;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.interf.OnPasswordInputFinish;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.service.UploadImgLocalService;
import com.business.zhi20.util.ApkManageUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.FileTools;
import com.business.zhi20.util.ImageCompressUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.PasswordView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 确认发货
 */


public class ConfirmDeliveryActivity extends BaseActivity implements ConfirmDeliveryAdapter.IProductSelectCallback {

    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.tv_status)
    TextView tvStatus;
    @InjectView(R.id.llt_info)
    LinearLayout lltInfo;
    @InjectView(R.id.tv_location)
    TextView tvLocation;
    @InjectView(R.id.rlv_confirm_delivery)
    RecyclerView rlvConfirmDelivery;
    @InjectView(R.id.tv_express)
    TextView tvExpress;
    @InjectView(R.id.tv_carriage)
    TextView tvCarriage;
    @InjectView(R.id.tv_remaining)
    TextView tvRemaining;
    @InjectView(R.id.tv_go_recharge)
    TextView tvGoRecharge;
    @InjectView(R.id.tv_deliver_goods)
    TextView tvDeliverGoods;
    @InjectView(R.id.llt_add_location)
    LinearLayout lltAddLocation;
    @InjectView(R.id.rlt_location)
    RelativeLayout rltLocation;
    @InjectView(R.id.rlt_info_detail)
    RelativeLayout rltInfoDetail;
    @InjectView(R.id.passwordview)
    PasswordView passwordView;
    @InjectView(R.id.llt_mark)
    LinearLayout lltMark;
    /**
     * overLimitTitle, tvGoodsName and the three sections below are filled or shown only when the
     * freight answer reports is_over equal to 1.
     */
    @InjectView(R.id.tv1)
    TextView overLimitTitle;
    @InjectView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @InjectView(R.id.rlt_beyond_infos)
    RelativeLayout rltBeyondInfos;
    @InjectView(R.id.tv2)
    TextView overLimitDetail;
    @InjectView(R.id.et_reason)
    EditText etReason;
    @InjectView(R.id.tv_num)
    TextView tvNum;
    @InjectView(R.id.rlt_reason)
    RelativeLayout rltReason;
    @InjectView(R.id.tv3)
    TextView reasonTitle;
    @InjectView(R.id.rlt_upload_photos)
    RelativeLayout rltUploadPhotos;
    @InjectView(R.id.rlv_img_list)
    RecyclerView rlvImgList;
    @InjectView(R.id.iv_add_photo)
    ImageView imgLoad;
    @InjectView(R.id.edit_beizhu)
    EditText editTextBeizhu;
    @InjectView(R.id.tv_overseas_tip)
    TextView tvOverseasTip;
    @InjectView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Goods rows shown in rlvConfirmDelivery; each list response replaces the list, and rows are
     * then patched with quantities from selectList.
     */
    private List<ConfirmDeliverGoodsBean.ListBean> listBeanList = new ArrayList<>();
    /**
     * Stock ids sent to confirmDeliverGoods, taken from the intent extra with its last character
     * removed in initData22.
     */
    private String stock_ids = "";
    private ConfirmDeliveryAdapter mConfirmDeliveryAdapter;
    /**
     * Address id chosen for delivery; -1 means none yet, and both freight queries stay silent
     * while it is -1.
     */
    private int id = -1;
    /**
     * Sku and quantity pairs used by initExpressData and by the at-least-one-item check on the
     * ship button; update keeps it a copy of mGoodsBeanList2.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList = new ArrayList<>();
    /**
     * Rebuilt from map on every quantity change and sent by initExpressData2.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList2 = new ArrayList<>();
    /**
     * Sku id to quantity, both kept as decimal strings and read back with Integer.parseInt in
     * update and commitOrder, so any value put here must be numeric. commitOrder builds the
     * submitted goods from this map.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * balance and price start at -1 and are filled by the balance and freight responses; both are
     * shown through PriceSubstringUtil.fenToYuan.
     */
    private long balance = -1;
    private long price = -1;
    CustomDialog customDialog = null;
    /**
     * Payment route chosen on each ship click: 0 opens the password keypad, 1 opens
     * RechargeActivity.
     */
    private int type = -1;

    //权限
    private static final int REQUEST_PERMISSION_CODE = 0;
    /**
     * Request codes: TAKING_PICTURE, CHOOSE_PICTURE and COVER_REQUEST_CUT come back with images,
     * LOCAL_MANGER_CODE with a chosen address, and UPDATA_INFO reloads all data.
     */
    private static final int TAKING_PICTURE = 3;
    /**
     * Count of permissions asked in checkPermission; the dialog opens only once
     * mRequestPermissionResult has gathered that many results.
     */
    private int mRequestPermissionCount;
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    private static final String COVER_NAME = "cover.jpg";
    /**
     * Copy of the camera bitmap written as cover.jpg in the external storage root; any earlier
     * copy is deleted first.
     */
    private File tempFile;
    private static final int CHOOSE_PICTURE = 1;
    private static final int COVER_REQUEST_CUT = 2;
    private static final int LOCAL_MANGER_CODE = 105;
    private static final int UPDATA_INFO = 102;
    /**
     * File whose path is uploaded; the previous one is deleted before each new save, so only the
     * latest image stays on disk.
     */
    private File tempFile2;
    /**
     * 1 when the last freight answer flagged an over-limit good; it gates the reason and photo
     * checks and the extra fields in commitOrder.
     */
    private int isOver;
    /**
     * Absolute path of the newest image, read by UploadImageServiceConnection when the service
     * connects.
     */
    private String path = "";
    private boolean isUploadingPhoto;
    /**
     * Uploaded photos as URL and upload id pairs, limited to 9 by the add-photo click; their ids
     * go into the order when isOver is 1.
     */
    private List<LoadImgBean> loadImgBeanList = new ArrayList<>();
    /**
     * Parallel lists replaced by each success broadcast: index i of the ids belongs with index i
     * of the URLs.
     */
    private ArrayList<String> uploadedFileIds = new ArrayList<>();
    private ArrayList<String> uploadedFileUrls = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private LoadImgListAdapter loadImgListAdapter;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    /**
     * Items passed in by the caller with their chosen quantities; may be null, and then every item
     * starts at quantity 1.
     */
    private List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> selectList = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_confirm_delivery);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("确认发货");
        registerReceiver();
        // Drops the last character of the extra, for example "12,15," becomes "12,15".
        stock_ids = getIntent().getStringExtra("stock_ids").substring(0,getIntent().getStringExtra("stock_ids").length()-1);
        selectList = (List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean>) getIntent().getSerializableExtra("selectList");
        // Only starts the requests; their callbacks fill the views later, after the image list
        // below is already set up.
        initData();

        layoutManager = new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
        loadImgListAdapter = new LoadImgListAdapter(this);
        rlvImgList.setLayoutManager(layoutManager);
        loadImgListAdapter.setData(loadImgBeanList);
        rlvImgList.setAdapter(loadImgListAdapter);



        // Once every digit is entered the keypad closes, the dimmed background is restored and the
        // password goes to commitOrder.
        passwordView.setOnFinishInput(new OnPasswordInputFinish() {
            @Override
            public void inputFinish() {

                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1f);
                passwordView.setPasswordEmpty();
                String strPassword = passwordView.getStrPassword();
                commitOrder(strPassword);
            }
        });

        etReason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Counter only: for example 37 characters show "37/100", while 120 characters show
                // "100/100" with a toast. The text itself is not cut.
                if (TextUtils.isEmpty(s)){
                    tvNum.setText("0/100");
                }else {
                    if (s.toString().length()<=100){
                        tvNum.setText(s.toString().length()+"/100");
                    }else {
                        tvNum.setText("100/100");
                        Util.showTextToast(ConfirmDeliveryActivity.this,"字数已超上限");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Only pull-down refresh is used, and initListeners makes it re-query freight.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setRefreshHeader(new BezierRadarHeader(activity).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(activity).setSpinnerStyle(SpinnerStyle.Scale).setAnimatingColor(getResources().getColor(R.color.colorMain)));
    }

    /**
     * 注册广播接收器
     */
    private void registerReceiver() {
        // Listens for the upload service's success and failure actions; the receiver is
        // unregistered in onDestroy.
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.hanzi.alfa.uploadfile.successs");
        intentFilter.addAction("com.hanzi.alfa.uploadfile.faileds");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        // loadImgListAdapter must already exist here; it is created in initData22.
        super.initListeners(savedInstanceState);

        loadImgListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                // The preview gets the whole photo list and the tapped index.
                Intent intent = new Intent(ConfirmDeliveryActivity.this, BigPicpPreviewActivity.class);
                intent.putExtra("picStrList",(Serializable)loadImgBeanList);
                intent.putExtra("position",position);
                intent.putExtra("type",1);
                startActivity(intent);
            }
        });

        imgLoad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Checks run in order: network first, then fewer than 9 photos, then runtime
                // permissions on Android 6.0 and above. With 9 photos already present the toast
                // shows and nothing opens.
                if (NetWorkUtils.isNetworkConnected(ConfirmDeliveryActivity.this)) {

                    if (loadImgBeanList.size()<9){
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            checkPermission();

                        } else {
                            showPhotoSourceDialog();
                        }
                    }else {
                        Util.showTextToast(ConfirmDeliveryActivity.this, "不可超过9张图片");
                    }
                } else {
                    Util.showTextToast(ConfirmDeliveryActivity.this, "当前无网络连接");
                }

            }
        });

        // Closing the keypad without finishing resets it the same way as inputFinish but submits
        // nothing.
        passwordView.setHideViewCallBack(new PasswordView.HideViewCallBack() {
            @Override
            public void hideView() {

                passwordView.setVisibility(View.GONE);
                Util.setBackgroundAlpha(ConfirmDeliveryActivity.this,1f);
                passwordView.setPasswordEmpty();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Passes the layout so the response callbacks can end the refresh animation.
                initExpressData(refreshlayout);
            }
        });

    }

    /**
     * 选择图片
     */
    private void choosePhoto() {
        // The chosen image returns to onActivityResult under CHOOSE_PICTURE.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PICTURE);
    }

    /**
     * Offers camera or album; each row launches its source first and then dismisses the dialog.
     */
    public void showPhotoSourceDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        View inflate = View.inflate(this, R.layout.dialog_personal_infos, null);

        LinearLayout llt_take_photo = (LinearLayout) inflate.findViewById(R.id.llt_take_photo);
        LinearLayout llt_photo_album = (LinearLayout) inflate.findViewById(R.id.llt_photo_album);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        textView.setText("上传图片");

        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(inflate);
        dialog.show();


        WindowManager manager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        Display display = manager.getDefaultDisplay();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // For example a 1920-pixel-high display gives a 672-pixel dialog, and the width is the
        // full display width.
        params.height = (int) (display.getHeight() * 0.35); // 高度设置为屏幕的0.35倍
        params.width = display.getWidth() * 1;
        dialog.getWindow().setAttributes(params);
        llt_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                takePhoto();
                dialog.dismiss();
            }
        });

        llt_photo_album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                choosePhoto();
                dialog.dismiss();
            }
        });

    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Stops with a toast when no app can handle the capture intent, instead of failing in
        // startActivityForResult.
        boolean b = ApkManageUtil.isIntentExisting(this, MediaStore.ACTION_IMAGE_CAPTURE);
        if (b == false) {
            Util.showTextToast(this, "调用系统拍照出错，请重试！");
            return;
        }
        Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the result extras
        // under "data", which onActivityResult reads.
        startActivityForResult(intent1, TAKING_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKING_PICTURE:
                    if (FileTools.hasSdcard()) {//从相机获取图片

                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        // The camera bitmap is written here, but the upload path comes from
                        // tempFile2 below.
                        tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            Bitmap bitmap = (Bitmap) extras.get("data");

                            try {
                                FileOutputStream fout = new FileOutputStream(tempFile.getAbsolutePath());
                                // PNG is lossless, so the quality argument 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG,100,fout);
                                fout.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }

                            if (tempFile2 != null && tempFile2.exists()) {
                                tempFile2.delete();
                            }
                            // A null result means saving failed; the toast replaces the upload and
                            // path keeps its previous value.
                            tempFile2 = FileTools.saveBitmapToFile(bitmap);
                            if (tempFile2 == null) {
                                Util.showTextToast(this, "获取图片失败，请重试");
                                return;
                            }
                            path = tempFile2.getAbsolutePath();
                            startUploadImageService();
                        }
                    } else {
                        Util.showTextToast(this, "未找到存储卡，无法存储照片！");
                    }
                    break;
                case CHOOSE_PICTURE:
                    // The picked image is read through its content URI, decoded and saved again
                    // via FileTools so the service gets a file path.
                    ContentResolver resolver = getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        // 使用ContentProvider通过URI获取原始图片
                        InputStream inputStream = resolver.openInputStream(originalUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        Log.i("TAG", "从相册回传bitmap：" + bitmap);

                        if (tempFile2 != null && tempFile2.exists()) {
                            tempFile2.delete();
                        }
                        tempFile2 = FileTools.saveBitmapToFile(bitmap);
                        if (tempFile2 == null) {
                            Util.showTextToast(this, "获取图片失败，请重试");
                            return;
                        }
                        path = tempFile2.getAbsolutePath();
                        startUploadImageService();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;
                // Crop results are saved and uploaded the same way in backFormCutImage.
                case COVER_REQUEST_CUT:
                    backFormCutImage(data);
                    break;

                // Reloads balance, addresses and goods.
                case UPDATA_INFO:

                    initData();
                    break;

                case LOCAL_MANGER_CODE:
                    if (data != null){
                        // The address screen returns its choice under "address"; without it the
                        // current address stays.
                        LocationManage.ListBean listBean = (LocationManage.ListBean) data.getSerializableExtra("address");
                        if (listBean != null) {

                            rltInfoDetail.setVisibility(View.VISIBLE);

                            id = listBean.getId();//选中的地址id
                            tvName.setText(listBean.getConsignee());
                            tvPhone.setText("" + listBean.getPhone());

                            // A country other than 1 marks an overseas address: the tip is shown
                            // and a red suffix is added to the address line.
                            if (listBean.getCountry() != 1){
                                tvOverseasTip.setVisibility(View.VISIBLE);
                                tvLocation.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));

                            }else {
                                tvOverseasTip.setVisibility(View.GONE);
                                tvLocation.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                            }


                            // A new address changes the freight, so it is asked again.
                            initExpressData(null);
                        }
                    }
                    break;
                default:
            }
        }
    }

    /**
     * A missing bitmap ends with a toast; otherwise the same delete, save and upload steps as the
     * camera case follow.
     */
    private void backFormCutImage(Intent data) {
        Bitmap b = data.getParcelableExtra("data");
        if (b == null) {
            Util.showTextToast(this, getString(R.string.img_cut_error));
            return;
        }
        if (tempFile2 != null && tempFile2.exists()) {
            tempFile2.delete();
        }
        tempFile2 = FileTools.saveBitmapToFile(b);
        if (tempFile2 != null) {
            path = tempFile2.getAbsolutePath();
            startUploadImageService();
        } else {
            Util.showTextToast(this, "保存裁剪图片失败，请重试");
        }
    }

    /**
     * Runs when the upload service binds: it compresses the image at path and starts uploading it.
     */
    private class UploadImageServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Util.showTextToast(App.INSTANCE, "开始上传图片");
            UploadImgLocalService.UploadFileBinder binder = (UploadImgLocalService.UploadFileBinder) service;
            List<String> list = new ArrayList<String>();
            list.add(path);
            int size = list.size();
            List<String> smalllist = new ArrayList<String>();
            for (int i = 0; i < size; i++) {
                String image = list.get(i);
                // Splits off the last four characters and joins them again, so pre + suf is the
                // same path, for example "/d/a.png" gives "/d/a" and ".png". compressImage
                // therefore gets one path as both source and target, and that path is what gets
                // uploaded.
                int len = image.length() - 4;
                String pre = image.substring(0, len);
                String suf = image.substring(len);
                smalllist.add(pre + suf);
                ImageCompressUtil.compressImage(image, pre + suf);

            }
            binder.startUpload(smalllist, "headpic");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

    }

    /**
     * Non-null while a connection to the upload service is held; destroyConn releases it and sets
     * it back to null.
     */
    private ServiceConnection mServiceConn;

    private void startUploadImageService() {
        Intent intent = new Intent(this, UploadImgLocalService.class);
        // The service is started first because a bind with flags 0 does not create the service by
        // itself.
        startService(intent);
        try {
            mServiceConn = new UploadImageServiceConnection();
            bindService(intent, mServiceConn, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so message 1 from LocalReceiver updates the photo list on the UI
     * thread.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    addUploadedPhotos(path);
                    break;

                default:
                    break;
            }
        }

    };

    /**
     * Appends one photo for each uploaded id, pairing it with the URL at the same index, so the
     * URL list must be at least as long as the id list.
     */
    private void addUploadedPhotos(String path) {

        MLog.e("上传成功");
        for (int i = 0; i < uploadedFileIds.size(); i++) {

            loadImgBeanList.add(new LoadImgBean(uploadedFileUrls.get(i), uploadedFileIds.get(i)));

        }
        loadImgListAdapter.setData(loadImgBeanList);
        Util.showTextToast(App.INSTANCE, "图片上传成功");
        isUploadingPhoto = false;
    }

    /**
     * 销毁服务
     */
    private void destroyConn() {
        try {
            // Unbinds, clears the connection, then stops the service; any failure is only logged.
            this.unbindService(mServiceConn);
            Intent intent = new Intent(this, UploadImgLocalService.class);
            mServiceConn = null;
            this.stopService(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询余额、地址和所选商品列表
     */
    private void initData() {

        // The three requests are independent and their responses may arrive in any order.
        initBalanceData();
        initAdressData();
        initListData();
    }

    /**
     * 查询：获取支付密码(获取余额金额)
     */
    private void initBalanceData() {

        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getPayPasswords()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<PayPasswordsBean>() {
                    @Override
                    public void accept(final PayPasswordsBean payPasswordsBean) throws Exception {

                            // Stored for the balance-against-freight comparison on the ship
                            // button.
                            balance = payPasswordsBean.getData().getBalance();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    /**
     * 查询：地址管理
     */
    private void initAdressData() {

        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .locationManage()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<LocationManage>() {
                    @Override
                    public void accept(LocationManage locationManage) throws Exception {

                        List<LocationManage.ListBean> list = locationManage.getList();
                        // An empty or missing list shows the add-address prompt and leaves id at
                        // -1, which keeps the freight query from running.
                        if (list != null && list.size() != 0) {

                            lltAddLocation.setVisibility(View.GONE);
                            rltInfoDetail.setVisibility(View.VISIBLE);

                            // Every entry flagged default rewrites the header, so with several
                            // defaults the last one wins; with none, id keeps its previous value.
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getIs_default() == 1) {
                                    LocationManage.ListBean listBean = list.get(i);

                                    id = listBean.getId();//选中的地址id
                                    tvName.setText(listBean.getConsignee());
                                    tvPhone.setText("" + listBean.getPhone());

                                    if (listBean.getCountry() != 1){
                                        tvOverseasTip.setVisibility(View.VISIBLE);
                                        tvLocation.setText(Html.fromHtml(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress() + "<font color='#ff0000'>(海外)</font>"));

                                    }else {
                                        tvOverseasTip.setVisibility(View.GONE);
                                        tvLocation.setText(listBean.getProvince() + listBean.getCity() + listBean.getDistrict() + listBean.getAddress());
                                    }

                                }
                            }
                            // The goods list may have come first: then the freight is asked now.
                            initExpressData(null);
                        } else {
                            lltAddLocation.setVisibility(View.VISIBLE);
                            rltInfoDetail.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    /**
     * 查询：查询所选订单信息
     */
    private void initListData() {

        // The loading dialog is closed by either callback here, and again by the freight
        // callbacks.
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .confirmDeliverGoods(stock_ids)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ConfirmDeliverGoodsBean>() {
                    @Override
                    public void accept(ConfirmDeliverGoodsBean confirmDeliverGoodsBean) throws Exception {
                        dismissLoading();

                        listBeanList.clear();
                        listBeanList = confirmDeliverGoodsBean.getList();

                        // Items are matched to selectList by goods id. A delivery_num of 3 is used
                        // as 3, while 0 or less becomes 1, in both mGoodsBeanList and map.
                        if (selectList != null && selectList.size() >0){

                            for (int i = 0; i < listBeanList.size(); i++) {

                                for (int j = 0;j<selectList.size();j++){

                                    if (listBeanList.get(i).getGoods_id() == selectList.get(j).getGoods_id()){

                                        listBeanList.get(i).setDelivery_num(selectList.get(j).getDelivery_num());
                                        listBeanList.get(i).setMax_delivery_num(selectList.get(j).getMax_delivery_num());

                                        listBeanList.get(i).setIs_constraint(selectList.get(j).isIs_constraint());

                                        mGoodsBeanList.add(new DeliverGoodsExpressBean.GoodsBean(listBeanList.get(i).getSku_id(), selectList.get(j).getDelivery_num()>0?selectList.get(j).getDelivery_num():1));
                                        map.put("" + listBeanList.get(i).getSku_id(), selectList.get(j).getDelivery_num()>0?""+selectList.get(j).getDelivery_num():"1");
                                        break;
                                    }
                                }
                            }
                        }else {

                            // Without a selection every sku starts at quantity 1.
                            for (int i = 0; i < listBeanList.size(); i++) {

                                mGoodsBeanList.add(new DeliverGoodsExpressBean.GoodsBean(listBeanList.get(i).getSku_id(), 1));
                                map.put("" + listBeanList.get(i).getSku_id(), "1");
                            }
                        }

                        // Vertical scrolling is turned off so this list does not scroll on its own
                        // inside the page.
                        LinearLayoutManager listLayoutManager = new LinearLayoutManager(ConfirmDeliveryActivity.this){
                            @Override
                            public boolean canScrollVertically() {
                                return false;
                            }
                        };
                        rlvConfirmDelivery.setLayoutManager(listLayoutManager);
                        rlvConfirmDelivery.addItemDecoration(new DividerItemDecoration(ConfirmDeliveryActivity.this, LinearLayoutManager.VERTICAL));

                        mConfirmDeliveryAdapter = new ConfirmDeliveryAdapter(ConfirmDeliveryActivity.this, R.layout.rlv_item_confirm_delivery, listBeanList,selectList, ConfirmDeliveryActivity.this);

                        rlvConfirmDelivery.setAdapter(mConfirmDeliveryAdapter);

                        // The address may already be known, so freight is asked now as well.
                        initExpressData(null);

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ConfirmDeliveryActivity.this));
                    }
                });
    }

    /**
     * 查询：查询支出运费
     */
    private void initExpressData(RefreshLayout refreshLayout) {

        // The adapter gets the address id even when the freight request below is skipped.
        if (id != -1 && mConfirmDeliveryAdapter != null) {
            mConfirmDeliveryAdapter.setAddressId(id);//传地址管理选中的id
        }

        // Both an address and at least one item are needed, otherwise nothing is sent and a
        // pending refresh is not finished here.
        if (id != -1 && mGoodsBeanList.size()!=0) {

            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getExpress(new DeliverGoodsExpressBean("" + id, mGoodsBeanList))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ExpressBean>() {
                        @Override
                        public void accept(ExpressBean expressBean) throws Exception {
                            dismissLoading();

                            // Freight is kept in price for the payment dialog and comparison.
                            price = expressBean.getData().getExpress_price();
                            isOver = expressBean.getData().getIs_over();

                            tvExpress.setText("\u00a5"+ PriceSubstringUtil.fenToYuan(expressBean.getData().getExpress_price()));


                            // Over limit: the reason and photo sections appear, and only the first
                            // entry of over_goods is described.
                            if (isOver == 1) {
                                Util.showTextToast(ConfirmDeliveryActivity.this, "有商品超出限制数量");

                                rltBeyondInfos.setVisibility(View.VISIBLE);
                                rltReason.setVisibility(View.VISIBLE);
                                rltUploadPhotos.setVisibility(View.VISIBLE);

                                overLimitTitle.setText("当前订单有商品已超过当月自提数量：");
                                String s = "<font color='#FF0000'>"+expressBean.getData().getOver_goods().get(0).getName()+"</font>  当前总自提数量"+expressBean.getData().getOver_goods().get(0).getBuy_num()+"件，每月限制数"+expressBean.getData().getOver_goods().get(0).getLimit_num()+"件";
                                tvGoodsName.setText(Html.fromHtml(s));

                                if (refreshLayout != null){
                                    // finishRefresh(2000) lets the refresh header animate for up
                                    // to 2000 ms before closing.
                                    refreshLayout.finishRefresh(2000);
                                }
                            } else {
                                rltBeyondInfos.setVisibility(View.GONE);
                                rltReason.setVisibility(View.GONE);
                                rltUploadPhotos.setVisibility(View.GONE);
                                if (refreshLayout != null){
                                    refreshLayout.finishRefresh(2000);
                                }
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            dismissLoading();
                            if (refreshLayout != null){
                                refreshLayout.finishRefresh(2000);
                            }
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),ConfirmDeliveryActivity.this));
                        }
                    });
        }

    }


    /**
     * 查询：查询支出运费（商品数量变化调用）
     */
    private void initExpressData2() {

        // Same query as initExpressData, but sent with mGoodsBeanList2 after a quantity change,
        // with its own loading dialog and no refresh layout.
        if (id != -1 && mGoodsBeanList2.size()!=0) {
            showLoading("加载中...", "请稍候...");
            RetrofitManager.getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getExpress(new DeliverGoodsExpressBean("" + id, mGoodsBeanList2))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<ExpressBean>() {
                        @Override
                        public void accept(ExpressBean expressBean) throws Exception {
                            dismissLoading();

                            price = expressBean.getData().getExpress_price();
                            tvExpress.setText("\u00a5" + PriceSubstringUtil.fenToYuan(price));


                            isOver = expressBean.getData().getIs_over();

                            if (isOver == 1) {
                                Util.showTextToast(ConfirmDeliveryActivity.this, "有商品超出限制数量");

                                rltBeyondInfos.setVisibility(View.VISIBLE);
                                rltReason.setVisibility(View.VISIBLE);
                                rltUploadPhotos.setVisibility(View.VISIBLE);

                                overLimitTitle.setText("当前订单有商品已超过当月自提数量：");
                                String s = "<font color='#FF0000'>"+expressBean.getData().getOver_goods().get(0).getName()+"</font>  当前总自提数量"+expressBean.getData().getOver_goods().get(0).getBuy_num()+"件，每月限制数"+expressBean.getData().getOver_goods().get(0).getLimit_num()+"件";

                                tvGoodsName.setText(Html.fromHtml(s));

                            } else {
                                rltBeyondInfos.setVisibility(View.GONE);
                                rltReason.setVisibility(View.GONE);
                                rltUploadPhotos.setVisibility(View.GONE);
                            }

                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),ConfirmDeliveryActivity.this));
                        }
                    });
        }

    }


    /**
     * A single handler for the back button, the ship button and the address row.
     */
    @OnClick({R.id.rlt_back, R.id.tv_deliver_goods, R.id.rlt_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_deliver_goods:
                // Empty freight text means no freight is known yet, so the click only re-queries
                // freight.
                if (TextUtils.equals(tvExpress.getText(),"")){
                    initExpressData(null);
                    return;
                }

                if (mGoodsBeanList.size() == 0){
                    Util.showTextToast(this,"请至少选择一件发货商品");
                    return;
                }

                // Over limit: a reason and at least one uploaded photo are needed before payment.
                if (isOver == 1){
                    if (TextUtils.isEmpty(etReason.getText())){
                        Util.showTextToast(this,"请填写自提申请原因");
                        return;
                    }else if (loadImgBeanList.size() == 0){
                        Util.showTextToast(this,"请至少上传一张图片");
                        return;
                    }
                }

                // For example balance 500 and price 1200 give type 1, the recharge route, while
                // balance 1500 gives type 0.
                if (balance >= price){
                    type = 0;
                }else {
                    type = 1;
                }

                // The dialog shows the balance and the amount due, and its style follows type.
                customDialog = new CustomDialog.Builder(this).style(R.style.MyDialogStyle)
                        .heightDimenRes(R.dimen.dialog_loginerror_height).widthDimenRes(0)
                        .cancelTouchout(true)
                        .view(R.layout.dialog_pay_style,"(余额\u00a5"+PriceSubstringUtil.fenToYuan(balance)+")","需要支付\u00a5"+PriceSubstringUtil.fenToYuan(price),type)
                        .addViewOnclick(R.id.iv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                customDialog.dismiss();
                            }
                        })
                        .addViewOnclick(R.id.rlt_pay_style, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        })
                        .addViewOnclick(R.id.btn_confirm_pay, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Type 0 toggles the password keypad and dims the page; type 1
                                // opens recharge. The dialog closes either way.
                                if (type == 0){
                                    if (passwordView.isShown()){
                                        passwordView.setVisibility(View.GONE);
                                        passwordView.setPasswordEmpty();
                                        Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1f);
                                    }else {
                                        passwordView.setVisibility(View.VISIBLE);
                                        Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 0.8f);
                                    }

                                }else if (type == 1){
                                    startActivity(new Intent(ConfirmDeliveryActivity.this,RechargeActivity.class));
                                }


                                customDialog.dismiss();
                            }
                        }).build();
                // The payment dialog slides in at the bottom of the screen.
                Window window = customDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.mystyle);
                customDialog.show();

                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.rlt_location:
                // The chosen address comes back in onActivityResult under LOCAL_MANGER_CODE.
                startActivityForResult(new Intent(this,LocationManageActivity.class),LOCAL_MANGER_CODE);
                break;
        }
    }

    /**
     * recyclerview列表选中第几项，更新数据   显示总邮费
     *
     * @param listBean
     * @param isSelect 是否移除
     */
    @Override
    public void update(ConfirmDeliverGoodsBean.ListBean listBean, boolean isSelect) {

        // isSelect true removes the sku from map, and false stores its current count. Both goods
        // lists are then rebuilt from map, whose HashMap order is arbitrary. For example, from
        // {101: 2, 205: 1}, removing 205 queries freight for one item; removing 101 as well
        // empties map, shows ¥0.00 and sends no request.
        if (listBean == null){
            return;
        }else {
            if (isSelect){
                map.remove(""+listBean.getSku_id());
            }else {
                map.put(""+listBean.getSku_id(),""+listBean.getCount());
            }
        }

        mGoodsBeanList2.clear();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            mGoodsBeanList2.add(new DeliverGoodsExpressBean.GoodsBean(Integer.parseInt(key),Integer.parseInt(value)));
        }
        mGoodsBeanList.clear();
        mGoodsBeanList.addAll(mGoodsBeanList2);

        if (mGoodsBeanList2.size() == 0) {
            tvExpress.setText("\u00a50.00");
        }else {
            initExpressData2();
        }

    }

    /**
     * The whole-list callback is not used here.
     */
    @Override
    public void update(List<ConfirmDeliverGoodsBean.ListBean> listEntities) {

    }

    /**
     * 确认支付
     * @param strPassword
     */
    private void commitOrder(String strPassword) {

        // Goods come from map, so only the skus still selected with their latest counts are
        // submitted.
        List<StartGoodsExpressBean.Goods> goodsList = new ArrayList<>();
        StartGoodsExpressBean bean ;
        String remark = editTextBeizhu.getText().toString().trim();

        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            goodsList.add(new StartGoodsExpressBean.Goods(Integer.parseInt(key),Integer.parseInt(value)));
        }
        // Over limit: the reason and upload ids are added, and each upload id string must parse as
        // an integer.
        if (isOver == 1){

            List<Integer> uploadIds = new ArrayList<>();
            for (int i = 0; i < loadImgBeanList.size(); i++) {

                uploadIds.add(Integer.valueOf(loadImgBeanList.get(i).getUploadId()));
            }

            String reason = etReason.getText().toString().trim();
            if (!TextUtils.isEmpty(remark)){
                // Constructor variants differ only in whether the non-empty remark is included;
                // the password is sent as its MD5 hash.
                bean = new StartGoodsExpressBean(goodsList,""+id,Md5Utils.md5(strPassword),"8",remark,reason,uploadIds);
            }else {
                bean = new StartGoodsExpressBean(goodsList,""+id,Md5Utils.md5(strPassword),"8",reason,uploadIds);
            }

        }else {
            if (!TextUtils.isEmpty(remark)){
                bean = new StartGoodsExpressBean(goodsList,""+id,Md5Utils.md5(strPassword),"8",remark);
            }else {
                bean = new StartGoodsExpressBean(goodsList,""+id,Md5Utils.md5(strPassword),"8");
            }
        }

        showLoading("加载中","请稍后...");
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .startExpress(bean)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<StartExpressBean>() {
                    @Override
                    public void accept(StartExpressBean startExpressBean) throws Exception {

                        dismissLoading();
                        Intent intent = new Intent(ConfirmDeliveryActivity.this, MyDeliverOrderDetailActivity.class);
                        // Opens the new order's detail with its id parsed to Integer, then
                        // finishes so Back does not return to this screen.
                        intent.putExtra("datas_detail2",Integer.valueOf(startExpressBean.getData().getOrder_id()));
                        startActivity(intent);
                        finish();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable,MyApplication.getInstance(),ConfirmDeliveryActivity.this));
                    }
                });

    }

    /**
     * 在6.0添加运行时权限申请
     */
    private void checkPermission() {
        // Only permissions not yet granted are requested; if all are held the dialog opens at
        // once.
        List<String> permissionStringList = new ArrayList<>();
        permissionStringList.add(Manifest.permission.CAMERA);
        permissionStringList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String[] requestPermission = EPermissionUtil.checkSelfPermissionStrings(this, permissionStringList);
        if (requestPermission != null && requestPermission.length > 0) {
            mRequestPermissionCount = requestPermission.length;
            mRequestPermissionResult.clear();
            ActivityCompat.requestPermissions(this, requestPermission, REQUEST_PERMISSION_CODE);
        } else {
            showPhotoSourceDialog();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MLog.d("onRequestPermissionsResult",
                "onRequestPermissionsResult() permissionsCount:" + permissions.length);
        // Results are collected across callbacks until their number matches
        // mRequestPermissionCount; any denial then gives a toast instead of the dialog.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            for (int i : grantResults) {
                mRequestPermissionResult.add(i);
            }

            if (mRequestPermissionResult.size() == mRequestPermissionCount) {
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    showPhotoSourceDialog();
                } else {
                    Util.showTextToast(this, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
            }

        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A touch that reaches the activity while a view holds focus closes and clears the
        // password keypad.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (getCurrentFocus() != null) {
                if (getCurrentFocus().getWindowToken() != null) {
                    passwordView.setVisibility(View.GONE);
                    Util.setBackgroundAlpha(ConfirmDeliveryActivity.this, 1f);
                    passwordView.setPasswordEmpty();
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and click handlers through
        // ConfirmDeliveryActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Success stores the id and URL lists and hands them to uiHandler; failure shows a
            // toast.
            switch (intent.getAction()) {
                case "com.hanzi.alfa.uploadfile.successs":
                    uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                    uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                    uiHandler.sendEmptyMessage(1);
                    break;
                case "com.hanzi.alfa.uploadfile.faileds":
                    Util.showTextToast(App.INSTANCE, "上传图片失败");
                    isUploadingPhoto = false;
                    break;
            }

            // The service connection is released after either outcome, so each upload binds
            // afresh.
            if (mServiceConn != null) {
                destroyConn();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mServiceConn != null){
            destroyConn();
        }
        // Drops any pending upload message so it cannot touch views after destruction.
        if (uiHandler != null){
            uiHandler.removeCallbacksAndMessages(null);
        }
        if(localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(localReceiver);
            localBroadcastManager = null;
        }
    }

    /**
     * 成功
     */
    @Override
    public void showSuccess(String msg) {

    }

    /**
     * 失败
     */
    @Override
    public void showError(String msg) {
        // Shows the message through App.INSTANCE, so the toast does not hold on to this activity.
        Util.showTextToast(App.INSTANCE, msg);

    }

    /**
     * token失效
     */
    @Override
    public void tokenFailed() {

    }
}
