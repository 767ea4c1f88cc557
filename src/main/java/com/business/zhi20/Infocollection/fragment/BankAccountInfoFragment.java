/*
 * Runs the bank-account step of an information-collection flow. The user uploads a front photo of
 * the bank card and, unless the global identity type is 3, a photo holding the card, then commits
 * the account name, card number and opening bank to the server. Tapping a photo tile records its
 * index in positionS and starts UploadPicManager; onActivityResult saves the chosen or captured
 * image and starts its upload, and the result arrives as an InfoCollectionPicEvent that
 * messageHandler turns into a tile update and a postPicData call, whose OCR reply refills
 * bankCardPositionList. State is shared through Constants.infoNewAreaBeanS and EventBus:
 * InfoBankEvent brings a bank chosen in InfoBankListActivity, InfoInitDataEvent reloads the page,
 * and InfoJumpStapEvent is posted to move on. initData3 must read the step argument before
 * initData, which indexes the global step list with step - 2.
 */
package com.business.zhi20.Infocollection.fragment;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.business.zhi20.Infocollection.activity.InfoBankListActivity;
import com.business.zhi20.Infocollection.adapter.PersonalIdCardInfoAdapter;
import com.business.zhi20.Infocollection.adapter.PersonalInfoAdapter;
import com.business.zhi20.Infocollection.dialog.InfoBankAccountDialog;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.InfoCertificateBean;
import com.business.zhi20.bean.InfoExtractBoolBean;
import com.business.zhi20.bean.InfoGetBean;
import com.business.zhi20.bean.InfoMyCertificateBean;
import com.business.zhi20.bean.InfoNewAreaBean;
import com.business.zhi20.bean.InfoPersonalInfoBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.dialog.InfoCollectionAuditDialog;
import com.business.zhi20.eventbus.InfoBankEvent;
import com.business.zhi20.eventbus.InfoCollectionPicEvent;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.uploadpic.UploadPicManager;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EPermissionUtil;
import com.business.zhi20.util.FileTools;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.GridSpacingItemDecoration;
import com.business.zhi20.httplib.utils.FileUtils;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***                 信息采集 银行账户信息                  ***/
public class BankAccountInfoFragment extends BaseFragment implements BaseView {
    /**
     * Ids of the images from the latest successful upload; only index 0 is read. Being static, the
     * list is shared by every instance of this fragment.
     */
    private static ArrayList<String> uploadedFileIds = new ArrayList<>();
    /**
     * File name used under external storage for the camera bitmap.
     */
    private final static String COVER_NAME = "materials_zhi.jpg";
    /**
     * Request codes that onActivityResult switches on to tell a gallery pick from a camera
     * capture.
     */
    private static final int CHOOSE_PICTURE = 1029;
    private static final int TAKING_PICTURE = 1027;//相机
    /**
     * Matched in onRequestPermissionsResult; results for any other request code are passed over
     * there.
     */
    private static final int REQUEST_PERMISSION_CODE = 1020;//读写内存卡权限请求码
    /**
     * Two-column grid of photo tiles backed by mData.
     */
    @InjectView(R.id.rlv_personal_info)
    RecyclerView personalInfoRecycler;//照片
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_content)
    TextView contentText;
    @InjectView(R.id.iv_common_iv_left)
    ImageView commonLeftImage;
    @InjectView(R.id.tv_common_iv_left)
    TextView commonLeftText;
    /**
     * List of key/value rows backed by bankCardPositionList.
     */
    @InjectView(R.id.rlv_id_card_info)
    RecyclerView idCardInfoRecycler;
    @InjectView(R.id.tv_commit)
    TextView commitButton;
    //客户资料展示部分
    @InjectView(R.id.common_module_layout2)
    View moduleLayout;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private PersonalInfoAdapter personalInfoAdapter;
    /**
     * Step number read from the "bankAccount" argument; step - 2 indexes the global step list, so
     * step 2 maps to index 0.
     */
    private int step;
    private UploadPicManager uploadPicManager;
    private PersonalIdCardInfoAdapter personalIdCardInfoAdapter;
    //据集合
    private List<InfoPersonalInfoBean> mData = new ArrayList<>();
    /**
     * Reused across commit attempts, so entries put by an earlier attempt stay until overwritten.
     */
    private HashMap<String, Object> submitParams = new HashMap<>();
    //客户资料集合
    private List<InfoMyCertificateBean> bankCardPositionList = new ArrayList<>();
    private String path = "";
    /**
     * Index into mData of the tapped photo tile; -1 means none, and upload results are ignored
     * while it is -1.
     */
    private int positionS = -1;
    /**
     * Upload id of the card front. "" means nothing uploaded, and "1" marks a front image already
     * on the server, which commit accepts without sending an id.
     */
    private String bank_upload_id = "";
    /**
     * Same scheme as bank_upload_id, for the hand-held card photo.
     */
    private String hold_bank_upload_id = "";
    /**
     * Camera bitmap written as COVER_NAME; the old file is deleted on each capture.
     */
    private File tempFile;
    /**
     * File made by FileTools.saveBitmapToFile2 whose path is uploaded; the previous one is deleted
     * before each new save.
     */
    private File tempFile2;
    /**
     * Bank code and name come from saved data or an InfoBankEvent and are cleared by a successful
     * OCR; commit requires both non-empty.
     */
    private String bank_code = "";
    private String bank_name = "";


    /**
     * Validates in order: front photo id, hand-held photo id (skipped when identity type is 3),
     * account name, card number, bank name, bank code. It shows a toast and stops at the first
     * missing one, otherwise puts the values into submitParams and sends them with the step
     * number.
     */
    private void commitPerSonalInfo() {
        //对提交的数据非空校验
        if (TextUtils.isEmpty(bank_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传银行卡正面照");
        } else {
            if (!TextUtils.equals("1", this.bank_upload_id)) {
                submitParams.put("bank_upload_id", this.bank_upload_id);
            }
            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null && Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type() != 3) {
                if (TextUtils.isEmpty(hold_bank_upload_id)) {
                    Util.showTextToast(App.INSTANCE, "请上传手持银行卡照");
                    return;
                } else {
                    if (!TextUtils.equals("1", this.hold_bank_upload_id)) {
                        submitParams.put("hold_bank_upload_id", this.hold_bank_upload_id);
                    }
                }
            }
            //账户名称 银行卡号
            for (int i = 0; i < bankCardPositionList.size(); i++) {
                // Only the accountName and card_num rows are copied; the bank goes out through
                // bank_name and bank_code instead.
                String key = bankCardPositionList.get(i).getKey();
                if ("accountName".equals(key)) {
                    submitParams.put("account_name", bankCardPositionList.get(i).getValues());
                } else if ("card_num".equals(key)) {
                    submitParams.put("bank_account", bankCardPositionList.get(i).getValues());
                }
            }
            if (TextUtils.isEmpty(String.valueOf(submitParams.get("account_name"))) || submitParams.get("account_name") == null) {
                Util.showTextToast(App.INSTANCE, "账户名称不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account"))) || submitParams.get("bank_account") == null) {
                Util.showTextToast(App.INSTANCE, "开户卡号不能为空");
            } else if (TextUtils.isEmpty(bank_name)) {
                Util.showTextToast(App.INSTANCE, "开户行不能为空");
            } else if (TextUtils.isEmpty(bank_code)) {
                Util.showTextToast(App.INSTANCE, "开户行编码不能为空");
            } else {
                submitParams.put("bank_name", bank_name);
                submitParams.put("bank_code", bank_code);
                //上传的接口请求
                submitParams.put("step", step + "");
                // Loading is closed in both callbacks of the request.
                showLoading();
                RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                        .putUserIdCardInfo(submitParams)
                        .compose(RxUtil.<InfoExtractBoolBean>rxSchedulerHelper())
                        .subscribe(new Consumer<InfoExtractBoolBean>() {
                            @Override
                            public void accept(InfoExtractBoolBean leadBean) {
                                dismissLoading();
                                if (leadBean.isStatus()) {
                                    // Marking the step finished at index step - 2 makes initData
                                    // take its filled-in branch on the next reload.
                                    if (Constants.infoNewAreaBeanS != null) {
                                        //更改本地全局变量的状态值
                                        Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                                    }
                                    //切换Fragment
                                    EventBus.getDefault().post(new InfoJumpStapEvent());
                                } else {
                                    Util.showTextToast(App.INSTANCE, leadBean.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BankAccountInfoFragment.this);
                                showError(message);
                            }
                        });
            }

        }
    }

    /**
     * Rebuilds the photo tiles and info rows from Constants.infoNewAreaBeanS. If the step at index
     * step - 2 is finished, the tiles show saved images and the rows hold saved account values;
     * otherwise blank tiles are shown. positionS is reset so a pending upload result cannot land
     * on a rebuilt tile.
     */
    private void initData() {
        positionS = -1;
        mData.clear();
        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null && Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).getIs_finish() == 1) {
            //这一步有数据
            bankCardPositionList.clear();
            InfoGetBean.DataBeanX.AllBean all = Constants.infoNewAreaBeanS.getData().getAll();
            // A stored image path without "http" gets the image host prepended, a full URL is kept
            // as is, and null becomes "". For example "/card.jpg" becomes the host followed by
            // "/card.jpg".
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_bank_privition, all.getBank_card_face_img() == null ? "" : (!all.getBank_card_face_img().contains("http") && !all.getBank_card_face_img().contains("https")) ? "http://images.example" + all.getBank_card_face_img():all.getBank_card_face_img(), "点击上传", "银行卡正面", 1));
            // With identity type 3 only the front tile exists, so mData has one item and positionS
            // can only be 0.
            if (all.getIdentity_type() != 3) {//手持银行卡照（个人）
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_bank_revese, all.getHold_bank_card_img() == null ? "" : ((!all.getHold_bank_card_img().contains("http") && !all.getHold_bank_card_img().contains("https")) ? "http://images.example" + all.getHold_bank_card_img():all.getHold_bank_card_img()), "点击上传", "手持银行卡", 2));
            }
            bankCardPositionList.add(new InfoMyCertificateBean("accountName", all.getAccount_name()));//客户名称
            bankCardPositionList.add(new InfoMyCertificateBean("card_num", all.getBank_account()));//卡（证件）号码
            bankCardPositionList.add(new InfoMyCertificateBean("openAccountBanck", all.getBank_name()));//开户行

            //展示模块
            moduleLayout.setVisibility(View.VISIBLE);
            if (all.getIs_check() == 2){
                commitButton.setVisibility(View.GONE);
            }else{
                commitButton.setVisibility(View.VISIBLE);
            }

            // "1" lets commit pass the photo check without a new upload while leaving the id out
            // of submitParams.
            if (!TextUtils.isEmpty(all.getBank_card_face_img()) && all.getBank_card_face_img() != null) {
                this.bank_upload_id = "1";
            }

            if (!TextUtils.isEmpty(all.getHold_bank_card_img()) && all.getHold_bank_card_img() != null) {
                this.hold_bank_upload_id = "1";
            }
            bank_code = all.getBank_code() + "";
            bank_name = all.getBank_name();

            personalIdCardInfoAdapter.setData(bankCardPositionList);

        } else {
            //这一步没有数据
            moduleLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_bank_privition, "", "点击上传", "银行卡正面", 1));

            // The hand-held tile is added only when the global data exists and identity type is
            // not 3; with no global data only the front tile is shown.
            if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null && Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type() != 3) {
                //个人
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_bank_revese, "", "点击上传", "手持银行卡", 2));
            }
        }
        personalInfoAdapter.setData(mData);
    }

    /**
     * Sets up the texts, both recyclers and the upload manager, then reads the step and loads
     * data. initData needs the step and both adapters created here, so it runs last.
     */
    @Override
    protected void initData3(View view, Bundle saveInstance) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleText.setText("银行卡照片上传");
        contentText.setText("拍摄照片时，手持银行卡照片要确保面部的清晰与完整，银行卡边框完整、字迹清晰、不能有遮挡。");
        commonLeftImage.setImageResource(R.mipmap.exclamation_mark_1);//加一个图标
        commonLeftText.setText("请核实银行卡信息");//加一个文本提醒
        // The value 2 here is also the event type that getInfoCollectionPicEvent filters on.
        uploadPicManager = new UploadPicManager(2);
        //图片加载
        gridLayoutManager = new GridLayoutManager(activity, 2);
        personalInfoAdapter = new PersonalInfoAdapter(activity, 1);
        personalInfoRecycler.setLayoutManager(gridLayoutManager);
        personalInfoRecycler.setAdapter(personalInfoAdapter);
        // Spacing of 13 dp between the two columns, converted to pixels.
        personalInfoRecycler.addItemDecoration(new GridSpacingItemDecoration(2, Util.dip2px(activity, 13), false));

        linearLayoutManager = new LinearLayoutManager(activity);
        personalIdCardInfoAdapter = new PersonalIdCardInfoAdapter(activity);
        idCardInfoRecycler.setLayoutManager(linearLayoutManager);
        idCardInfoRecycler.setAdapter(personalIdCardInfoAdapter);
        //获取当前的步骤
        step = getArguments().getInt("bankAccount");
        //初始化省市区数据
        initJsonData(Constants.areaDataBeanNew);
        //初始化银行账户基本信息
        initData();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        return inflater.inflate(R.layout.info_fragment_banck_account_info_layout,viewGroup,false);
    }

    @Override
    protected void initListeners(View view, Bundle bundle) {
        super.initListeners(view, bundle);
        personalInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Recording the tile index lets the upload result be written to that tile and
                // decides in postPicData whether OCR runs.
                positionS = position;
                uploadPicManager.addPhoto(activity, BankAccountInfoFragment.this);

            }
        });
        //具体项的选择
        personalIdCardInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The keyboard is hidden before each action. The bank list gets the current name
                // and code plus bank_type "1", the only type bankDataEvent accepts.
                if ("openAccountBanck".equals(bankCardPositionList.get(position).getKey())) {//开户行
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    startActivity(new Intent(activity, InfoBankListActivity.class).putExtra("bank_name", bank_name).putExtra("bank_code", bank_code).putExtra("bank_type", "1"));
                } else if ("openAccountAddress".equals(bankCardPositionList.get(position).getKey())) {//开户地址
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    showPickerViewAddress(position);
                } else if ("accountName".equals(bankCardPositionList.get(position).getKey())) {//客户名称
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    // Choosing type 1 in the dialog posts InfoJumpStapEvent(1, true); other types
                    // do nothing here.
                    InfoBankAccountDialog infoBankAccountDialog = new InfoBankAccountDialog();
                    infoBankAccountDialog.setInfoBankAccountCallBack(new InfoBankAccountDialog.InfoBankAccountCallBack() {
                        @Override
                        public void onUpdateChoice(int type) {
                            if (type == 1) {
                                EventBus.getDefault().post(new InfoJumpStapEvent(1, true));//切换Fragment
                            }
                        }
                    });
                    infoBankAccountDialog.showDialog(activity, childFragmentManager);
                }
            }
        });
    }

    /**
     * Applies a bank picked in the list screen: stores its code and name and writes the name into
     * every openAccountBanck row. Events with any other bank_type are ignored.
     */
    @Subscribe
    public void bankDataEvent(InfoBankEvent infoBankEvent) {
        if (infoBankEvent != null && TextUtils.equals("1", infoBankEvent.bank_type)) {
            bank_code = infoBankEvent.bankCode;
            bank_name = infoBankEvent.bankName;
            for (int i = 0; i < bankCardPositionList.size(); i++) {
                if ("openAccountBanck".equals(bankCardPositionList.get(i).getKey())) {//开户行
                    bankCardPositionList.get(i).setValues(bank_name);
                }
            }
            personalIdCardInfoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Accepts only type 2 events, and only while a tile is selected. Success swaps in the event's
     * id and url lists and posts message 2 so the tile update runs through messageHandler; failure
     * toasts and closes loading. In both cases the upload service connection is closed.
     */
    @Subscribe
    public void getInfoCollectionPicEvent(InfoCollectionPicEvent infoCollectionPicEvent) {
        if (infoCollectionPicEvent != null && infoCollectionPicEvent.type == 2 && positionS != -1) {
            if (!infoCollectionPicEvent.isSuccess) {
                Util.showTextToast(App.INSTANCE, "上传图片失败");
                dismissLoading();
            } else {
                uploadedFileIds.clear();
                uploadedFileUrls.clear();
                uploadedFileIds = infoCollectionPicEvent.fileIdList;
                uploadedFileUrls = infoCollectionPicEvent.fileUrllist;
                messageHandler.sendEmptyMessage(2);
            }
            if (uploadPicManager.mServiceConn != null) {
                uploadPicManager.destroyConn(activity);
            }
        }
    }

    /**
     * 刷新数据
     */
    @Subscribe
    public void initDataEvent(InfoInitDataEvent initDataEvent) {
        // Rebuilds the page on any non-null event.
        if (null != initDataEvent) {
            initData();//重新加载界面数据
        }
    }

    /**
     * Bound to the looper of the thread that builds the fragment; only message 2 is handled.
     */
    Handler messageHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 2://图片上传成功
                    // Only the first url and id are used, so one upload updates one tile. Empty
                    // lists count as a failed upload and close loading.
                    if (uploadedFileUrls.size() > 0 && uploadedFileIds.size() > 0) {
                        mData.get(positionS).setIvPic(uploadedFileUrls.get(0));
                        personalInfoAdapter.notifyDataSetChanged();
                        //保存上传id，银行卡正面进行识别
                        postPicData(uploadedFileIds.get(0), mData.get(positionS).getContent());
                    } else {
                        Util.showTextToast(App.INSTANCE, "请重新上传证件");
                        dismissLoading();
                    }
                    break;
            }
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is shown for any OK result. It is closed here when nothing is uploaded, else by
        // the handler, postPicData, or the OCR callbacks.
        if (resultCode == activity.RESULT_OK) {
            showLoading();
            switch (requestCode) {
                case TAKING_PICTURE:
                    // Saving the camera image needs an SD card; without one the capture is dropped
                    // with a toast.
                    if (FileTools.hasSdcard()) {
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        // The camera returns its bitmap in the "data" extra; it is written to
                        // COVER_NAME as a full-quality PNG, while the separate copy from
                        // saveBitmapToFile2 is what gets uploaded.
                        tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (data != null) {
                            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
                            FileOutputStream fos = null;
                            try {
                                fos = new FileOutputStream(tempFile.getAbsolutePath());
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            } finally {
                                FileUtils.closeQuietly(fos);
                            }
                            //Bitmap转file
                            if (tempFile2 != null && tempFile2.exists()) {
                                tempFile2.delete();
                            }
                            tempFile2 = FileTools.saveBitmapToFile2(bitmap, 2);
                            if (tempFile2 != null) {

                                path = tempFile2.getAbsolutePath();
                                uploadPicManager.startUploadImageService(activity, path);
                            } else {
                                Util.showTextToast(activity, "获取图片失败，请重试");
                                dismissLoading();
                            }
                        } else {
                            dismissLoading();
                        }
                    } else {
                        Util.showTextToast(activity, "未找到存储卡，无法存储照片！");
                        dismissLoading();
                    }
                    break;
                case CHOOSE_PICTURE:
                    ContentResolver resolver = activity.getContentResolver();
                    // The gallery URI is decoded to a bitmap and saved through the same
                    // saveBitmapToFile2 path as the camera case.
                    Uri originalUri = data.getData(); // 获得图片的uri
                    InputStream inputStream = null;
                    try {
                        inputStream = resolver.openInputStream(originalUri);
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream); // 显得到bitmap图片
                        if (tempFile2 != null && tempFile2.exists()) {
                            tempFile2.delete();
                        }
                        tempFile2 = FileTools.saveBitmapToFile2(bitmap, 2);
                        if (tempFile2 != null) {
                            path = tempFile2.getAbsolutePath();
                            uploadPicManager.startUploadImageService(activity, path);
                        } else {
                            Util.showTextToast(activity, "获取图片失败，请重试");
                            dismissLoading();
                        }
                    } catch (FileNotFoundException e) {
                        // A URI that cannot be opened closes loading with a retry toast.
                        e.printStackTrace();
                        Util.showTextToast(activity, "获取图片失败，请重试");
                        dismissLoading();
                    } finally {
                        FileUtils.closeQuietly(inputStream);
                    }
                    break;
            }
        }
    }

    /**
     * Stores an uploaded image id by tile. The hand-held photo at index 1 only saves
     * hold_bank_upload_id and closes loading; the front at index 0 saves bank_upload_id and sends
     * the id to OCR with type 3. The OCR reply rebuilds the rows from the global username, the
     * recognised card number and the bank text.
     */
    private void postPicData(String bank_upload_id, String content) {
        //处理数据
        if ("银行卡正面".equals(content) && positionS == 0) {//银行卡正面
            this.bank_upload_id = bank_upload_id;
        } else if ("手持银行卡".equals(content) && positionS == 1) {//手持银行卡
            this.hold_bank_upload_id = bank_upload_id;
            dismissLoading();//手持银行卡不需要进行OCR识别
            return;
        }
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .postPaperOcr(Integer.valueOf(bank_upload_id), 3)
                .compose(RxUtil.<InfoCertificateBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoCertificateBean>() {
                    @Override
                    public void accept(InfoCertificateBean infoCertificateBean) {
                        dismissLoading();
                        if (infoCertificateBean.isStatus()) {
                            // Clearing code and name keeps commit blocked until a bank is picked
                            // from the list, even though the row shows the recognised bank text.
                            bank_code = "";
                            bank_name = "";
                            bankCardPositionList.clear();
                            // Account name comes from the global username, or "" when the global
                            // data is absent.
                            bankCardPositionList.add(new InfoMyCertificateBean("accountName", Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null ? Constants.infoNewAreaBeanS.getData().getAll().getUsername() : ""));
                            bankCardPositionList.add(new InfoMyCertificateBean("card_num", infoCertificateBean.getData().getCard_num()));
                            bankCardPositionList.add(new InfoMyCertificateBean("openAccountBanck", infoCertificateBean.getData().getOpenAccountBanck()));
                            if (bankCardPositionList.size() > 0) {
                                commitButton.setVisibility(View.VISIBLE);
                                moduleLayout.setVisibility(View.VISIBLE);
                                personalIdCardInfoAdapter.setData(bankCardPositionList);//设置数据
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, infoCertificateBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BankAccountInfoFragment.this);
                        showError(message);

                    }
                });
    }

    /**
     * The audit-info area opens the audit dialog, and the commit button runs validation and
     * submit.
     */
    @OnClick({R.id.llt_audit_info, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llt_audit_info:
                //审核信息弹窗
                InfoCollectionAuditDialog infoGetAuditDialog = new InfoCollectionAuditDialog();
                infoGetAuditDialog.showDialog(activity, childFragmentManager);
                break;
            case R.id.tv_commit:
                //提交信息
                commitPerSonalInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Unregistering and dropping queued messages keeps later events and message 2 from reaching
     * this fragment's views after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploadPicManager != null) {
            uploadPicManager.destroyConn(activity);
        }
        if (messageHandler != null) {
            messageHandler.removeCallbacksAndMessages(null);
        }

    }

    /**
     * Permission results gathered across callbacks for REQUEST_PERMISSION_CODE.
     */
    private List<Integer> mRequestPermissionResult = new ArrayList<>();

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_CODE) {
            // Results add up across callbacks. The decision is made only when their count equals
            // mRequestPermissionCount, and the list is then cleared.
            if (grantResults.length > 0) {
                for (int grantResult : grantResults) {
                    mRequestPermissionResult.add(grantResult);
                }
                // For example, with mRequestPermissionCount 3 and results arriving as 2 then 1,
                // nothing is decided on the first callback; on the second the photo dialog shows
                // only if all three are granted.
                if (mRequestPermissionResult.size() == uploadPicManager.mRequestPermissionCount) {//权限结果全部返回
                    if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                        uploadPicManager.showPhotoSourceDialog(activity, this);
                    } else {
                        Util.showTextToast(activity, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                    }
                    mRequestPermissionResult.clear();
                }
            }
        }
    }

    /**
     * Urls of the images from the latest successful upload, paired by index with uploadedFileIds;
     * only index 0 is read.
     */
    private ArrayList<String> uploadedFileUrls = new ArrayList<>();

    /**
     * Maps two upload broadcast actions to 0 for failure and 1 for success. Failure toasts, and
     * success swaps the id and url lists from the intent extras and posts message 2. It does
     * nothing while no tile is selected.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int uploadResult = -1;
            if (positionS != -1) {
                // Any other action leaves uploadResult at -1, so nothing happens except closing the
                // connection.
                switch (intent.getAction()) {
                    case "com.hanzi.alfa.uploadfile.faileds"://上传图片失败
                        uploadResult = 0;
                        break;
                    case "com.hanzi.alfa.uploadfile.successs"://上传图片成功
                        uploadResult = 1;
                        break;
                }
                switch (uploadResult) {
                    case 0:
                        Util.showTextToast(App.INSTANCE, "上传图片失败");
                        break;
                    case 1:
                        uploadedFileIds.clear();
                        uploadedFileUrls.clear();
                        uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                        uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                        messageHandler.sendEmptyMessage(2);
                        break;
                }
                if (uploadPicManager.mServiceConn != null) {
                    uploadPicManager.destroyConn(activity);
                }
            }
        }
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Errors from the network callbacks end up here as a toast.
     */
    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {
    }

    /**
     * Becoming visible clears the tile selection so a late upload result is ignored. Becoming
     * hidden closes the upload connection and drops a queued message 2.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            positionS = -1;
        } else {
            if (uploadPicManager != null) {
                uploadPicManager.destroyConn(activity);
            }

            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    ArrayList<String> cityNameList;
    ArrayList<ArrayList<String>> districtNameLists;
    ArrayList<String> districtNameList;
    /**
     * Code-to-name pairs for provinces, cities and districts together; the picker finds codes by
     * scanning the values.
     */
    private Map<String, String> cityCodeMap = new HashMap<>();
    /**
     * Set by the address picker: the chosen names and the codes looked up for them.
     */
    private OptionsPickerView pvOptionsAddress;
    private String province;
    private String province_id;
    private String city;
    private String city_id;
    private String district;
    private String district_id;

    /**
     * 开户地址
     */
    private void showPickerViewAddress(final int position) {//弹出选择器
        //条件选择器
        pvOptionsAddress = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            // The picker shows only provinces and cities, and the row is set to "province-city";
            // the district from options3Items goes only into the district fields. Each name is
            // then matched against cityCodeMap to recover its code.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);
                bankCardPositionList.get(position).setValues(province + "-" + city);
                personalIdCardInfoAdapter.notifyDataSetChanged();
                //根据三级中间名称获取到id
                for (Map.Entry entry : cityCodeMap.entrySet()) {
                    if (province == entry.getValue()) {
                        province_id = (String) entry.getKey();
                    }
                    if (city == entry.getValue()) {
                        city_id = (String) entry.getKey();
                    }
                    if (district == entry.getValue()) {
                        district_id = (String) entry.getKey();
                    }
                }
            }
        }).setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")//确定按钮文字
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();
        //省、市、区数据为空时重新请求
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            // With no area data the picker is built but not shown; requestAreaData fills the
            // lists, and the row has to be tapped again to open it.
            requestAreaData();
        } else {
            pvOptionsAddress.setPicker(options1Items, options2Items);
            pvOptionsAddress.show();
        }
    }

    /**
     * 解析地址数据
     *
     * @param bean 省市区数据
     */
    private void initJsonData(InfoNewAreaBean bean) {//解析数据
        // Flattens the area tree into three lists aligned by index: options1Items[i] is a
        // province, options2Items[i] holds its city names and options3Items[i][c] holds the
        // district names of city c. A missing child level gets a single "" entry so the indexes
        // still line up; for example, a province with no cities adds [""] and [[""]]. The lists
        // are rebuilt only for non-empty data, while cityCodeMap only gains entries.
        if (bean != null && bean.getList() != null && bean.getList().size() != 0) {
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            for (int i = 0; i < bean.getList().size(); i++) {//遍历省份
                InfoNewAreaBean.ListBean provinceBean = bean.getList().get(i);

                options1Items.add(provinceBean);
                cityCodeMap.put(provinceBean.getProvince_code(), provinceBean.getProvince_name());//添加省编码和名称的对应
                if (provinceBean != null && provinceBean.getChild() != null && provinceBean.getChild().size() != 0) {
                    cityNameList = new ArrayList<>();
                    districtNameLists = new ArrayList<>();
                    for (int c = 0; c < provinceBean.getChild().size(); c++) {//遍历城市
                        InfoNewAreaBean.ListBean.ChildBeanX cityBean = provinceBean.getChild().get(c);
                        cityNameList.add(cityBean.getCity_name());//添加城市
                        cityCodeMap.put(cityBean.getCity_code(), cityBean.getCity_name());//添加市编码和名称的对应
                        //该城市的所有地区列表
                        districtNameList = new ArrayList<>();
                        if (cityBean != null && cityBean.getChild() != null && cityBean.getChild().size() != 0) {
                            for (int s = 0; s < cityBean.getChild().size(); s++) {//遍历地区
                                InfoNewAreaBean.ListBean.ChildBeanX.ChildBean districtBean = cityBean.getChild().get(s);
                                districtNameList.add(districtBean.getDistrict_name());  //添加该城市所属地区
                                cityCodeMap.put(districtBean.getDistrict_code(), districtBean.getDistrict_name());//添加区县编码和名称的对应
                            }
                            districtNameLists.add(districtNameList);
                        } else {
                            districtNameList.add("");//最后一级没有时这里为空展示
                            districtNameLists.add(districtNameList);
                        }
                    }
                    options3Items.add(districtNameLists);//添加该省所有地区数据
                    options2Items.add(cityNameList);// 添加城市数据
                } else {
                    cityNameList = new ArrayList<>();
                    cityNameList.add("");//最后一级没有时这里为空展示
                    options2Items.add(cityNameList);// 添加城市数据
                    //保持地区数据与省份下标对应
                    districtNameList = new ArrayList<>();
                    districtNameList.add("");
                    districtNameLists = new ArrayList<>();
                    districtNameLists.add(districtNameList);
                    options3Items.add(districtNameLists);
                }
            }
        }


    }

    /**
     * 获取省、市、区
     */
    private ArrayList<InfoNewAreaBean.ListBean> options1Items = new ArrayList<>();
    /**
     * Filled by initJsonData; empty until area data is parsed.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * 获取省、市、区
     */
    public void requestAreaData() {
        //获取省市区数据
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class)
                .getAreaList()
                .compose(RxUtil.<InfoNewAreaBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoNewAreaBean>() {
                    @Override
                    public void accept(InfoNewAreaBean bean) {
                        // Caches the fetched tree globally for later instances and rebuilds the
                        // picker lists; the picker is not opened from here.
                        Constants.areaDataBeanNew = bean;
                        initJsonData(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        String message = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), BankAccountInfoFragment.this);
                        showError(message);
                    }
                });
    }
}
