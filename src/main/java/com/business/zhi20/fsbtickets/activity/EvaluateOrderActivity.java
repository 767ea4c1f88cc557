/*
 * Lets the user rate and review each item of an order, attach up to three photos per item, and
 * submit everything in one request. initData22 picks one of two modes from the intent. With no
 * order_no it is a shop order keyed by order_info_no, which also shows logistics and service
 * ratings; otherwise it is a course order keyed by order_no. initViews loads the item list, and
 * updateRv builds one EvaluateFormatInfo payload and one photo adapter per item at matching
 * indexes. A photo tap goes through the permission check, the picker (request 23),
 * onActivityResult and uploadPic, which stores what the server returns in that item's pic list,
 * and the top-right button runs evaluate, which posts mParams as JSON with the two scores.
 */
package com.business.zhi20.fsbtickets.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.fsbbusschool.adapter.EdRefundAdapter;
import com.business.zhi20.fsbbusschool.adapter.KtRvAdapter2;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdRefundApplyInfo;
import com.business.zhi20.httplib.bean.EvaluateFormatInfo;
import com.business.zhi20.httplib.bean.EvaluateInfo;
import com.business.zhi20.httplib.bean.UploadFileInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.picsel.EduMyPictureSelectorActivity;
import com.business.zhi20.util.App;
import com.business.zhi20.util.BitmapUtil;
import com.business.zhi20.util.FileUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.RatingBar;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EvaluateOrderActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout layout_arrow_back;
    private TextView tvTitle;
    private TextView tv_my_booking;
    private KtRvAdapter2 ktRvAdapter2;
    private RecyclerView rv_evaluation;
    private RxPermissions rxPermissions;
    /**
     * Items loaded from the server; once updateRv has run, index i here matches index i in mParams
     * and mAdapters.
     */
    private List<EvaluateInfo.DataBean.ListBean> mDatas = new ArrayList<>();
    /**
     * Per-item payload, serialized whole by Gson on submit. Each entry's img list holds local
     * paths for display, newest first, ending with the "添加照片" placeholder while fewer than three
     * photos exist; its pic list holds what the upload call returned.
     */
    private List<EvaluateFormatInfo> mParams = new ArrayList<>();
    /**
     * Requested together in checkPermissions; the picker opens only when the combined result is
     * granted.
     */
    private String[] needPermissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };
    /**
     * Key for shop orders, read from the intent; it may be null for course orders.
     */
    private String order_info_no = "";
    /**
     * Key for course orders; whether it is empty is what selects shop mode in initData22.
     */
    private String order_no = "";
    private TextView tv_logistic_snap;
    private RatingBar rc_logistic_rate;
    private TextView tv_logistic_level;
    private TextView tv_service_snap;
    private TextView tv_service_level;
    private RatingBar rc_service_rate;
    private View view_line;
    private boolean isShopOrder = false;
    /**
     * Both scores start at 5, so an untouched bar, or a course order whose bars are hidden,
     * submits 5 and 5.
     */
    private int logisticsScore = 5;
    private int serviceScore = 5;
    /**
     * Stretched in updateRv to fill the space below a list too short to fill the screen.
     */
    private View divider;

    @SuppressLint("CheckResult")
    private void checkPermissions(final List<String> img) {
        rxPermissions.request(needPermissions)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        if (aBoolean) {//已获取权限
                            // Counts real photos by skipping the placeholder tile.
                            int donePicNum = 0;
                            for (int i = 0; i < img.size(); i++) {
                                if (!TextUtils.equals("添加照片", img.get(i))) {
                                    donePicNum += 1;
                                }
                            }
                            // Turns the count into free slots, and the extras below swap it back.
                            // With one photo already added, donePicNum goes from 1 to 2, so
                            // imgMaxNumberSelect is 1 and imgMaxNumber is 2. A count above three
                            // is left as is.
                            if (donePicNum <= 3) donePicNum = 3 - donePicNum;
                            Intent intent = new Intent(EvaluateOrderActivity.this, EduMyPictureSelectorActivity.class);
                            intent.putExtra("sendName", "完成");
                            intent.putExtra("isSelect", true);
                            intent.putExtra("imgMaxNumberSelect", 3 - donePicNum);
                            intent.putExtra("imgMaxNumber", donePicNum);
                            // Request code 23 is what onActivityResult matches to take the picked
                            // images.
                            startActivityForResult(intent, 23);
                        } else {
                            //跳到应用设置界面（权限申请失败！）
                            Util.jumpPerssiomSetting(EvaluateOrderActivity.this, "瘦吧需要存储和拍照权限，您需要在设置中打开权限");
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void commitEvaluationRequest() {
        String str = new Gson().toJson(mParams);
        if (isShopOrder) {
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .commitShopRvaluateOrder(order_info_no, str, String.valueOf(logisticsScore), String.valueOf(serviceScore))
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<EdRefundApplyInfo>() {
                        @Override
                        public void accept(EdRefundApplyInfo edRefundApplyInfo) {
                            dismissLoading();
                            if (edRefundApplyInfo.getCode() == 0) {
                                // RESULT_OK tells the caller that the evaluation went through.
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showError(edRefundApplyInfo.getMessage());
                            }
                            showSuccess(edRefundApplyInfo.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EvaluateOrderActivity.this));
                        }
                    });
        } else {
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .commitRvaluateOrder(order_no, str, "" + logisticsScore, "" + serviceScore)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<EdRefundApplyInfo>() {
                        @Override
                        public void accept(EdRefundApplyInfo edRefundApplyInfo) {
                            dismissLoading();
                            if (edRefundApplyInfo.getCode() == 0) {
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                showError(edRefundApplyInfo.getMessage());
                            }
                            showSuccess(edRefundApplyInfo.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EvaluateOrderActivity.this));
                        }
                    });
        }
    }

    @SuppressLint("CheckResult")
    private void evaluate() {
        boolean isCommend = false;
        for (EvaluateFormatInfo bean : mParams) {
            if (bean.hasContent()) isCommend = true;
            if (bean.getPic() != null && bean.hasImg()) {
            }
        }
        if (isCommend) {
            showLoading("评价提交中...", "请稍后");
            commitEvaluationRequest();
        } else {
            Util.showTextToast(App.INSTANCE, "请至少选择一件商品进行评论!");
        }
    }


    /**
     * Must run with mParams and mAdapters empty, because it appends to them and relies on index i
     * lining up across mDatas, mParams and mAdapters. Each item starts at rating "5" with empty
     * text and a null last argument. Its img list gets the placeholder so the grid shows the add
     * tile.
     */
    private void updateRv() {
        for (int i = 0; i < mDatas.size(); i++) {
            if (isShopOrder) {
                // Shop items are keyed by goods_id, course items by course_id.
                mParams.add(new EvaluateFormatInfo(String.valueOf(mDatas.get(i).getGoods_id()), "5", "", null));
            } else {
                mParams.add(new EvaluateFormatInfo(String.valueOf(mDatas.get(i).getCourse_id()), "5", "", null));
            }
            mParams.get(i).getImg().add("添加照片");
            mAdapters.add(new EdRefundAdapter(this, R.layout.rlv_ed_refund_apply_item_layout, mParams.get(i).getImg()));
        }

        // Listeners are bound after all adapters exist. Each listener closes over its index, which
        // is how a tap finds its mParams entry.
        for (int i = 0; i < mAdapters.size(); i++) {
            cancelAdapterListener(i);
            clickAdapterListener(i);
        }
        ktRvAdapter2.setData(mDatas, mParams, mAdapters, isShopOrder);
        rv_evaluation.getAdapter().notifyDataSetChanged();
        // Posted so it runs after layout, when heights have been measured; an empty list has no
        // first child and leaves the divider alone.
        rv_evaluation.post(new Runnable() {
            @Override
            public void run() {
                View firstChild = rv_evaluation.getChildAt(0);
                if (firstChild == null) return;
                float height = firstChild.getMeasuredHeight() + Util.dip2px(EvaluateOrderActivity.this, 10);
                // Assumes every row matches the first row's height plus a 10dp gap. Example: rows
                // of 200px, 10dp as 30px, two items and a 1000px list give 2 × 230 = 460 < 1000,
                // so the divider becomes 1000 − 460 + 30 = 570px.
                if (height * rv_evaluation.getAdapter().getItemCount() < rv_evaluation.getMeasuredHeight()) {
                    divider.getLayoutParams().height = (int) (rv_evaluation.getMeasuredHeight() - height * rv_evaluation.getAdapter().getItemCount() + Util.dip2px(EvaluateOrderActivity.this, 10));
                }
            }
        });
    }

    /**
     * One photo-grid adapter per item, at the same index as its mParams entry.
     */
    private List<EdRefundAdapter> mAdapters = new ArrayList<>();

    /**
     * Only a tap on the last tile, and only while it is still the placeholder, opens the picker;
     * taps on photos are ignored. The item index goes into currentItemIndex because
     * onActivityResult and the upload callbacks have no other way to know which item the photos
     * belong to.
     */
    private void clickAdapterListener(final int adapterIndex) {
        mAdapters.get(adapterIndex).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (((mParams.get(adapterIndex).getImg().size() - 1) == position) && TextUtils.equals("添加照片", mParams.get(adapterIndex).getImg().get(position))) {
                    currentItemIndex = adapterIndex;
                    checkPermissions(mParams.get(adapterIndex).getImg());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Removing a photo drops it from img. When pic is non-null and long enough, the same index is
     * also dropped from pic, which assumes pic follows the img order that uploadPic sent. If the
     * grid was full (three photos, no placeholder), the placeholder is put back at the end so
     * photos can be added again.
     */
    private void cancelAdapterListener(final int adapterIndex) {
        mAdapters.get(adapterIndex).setListener(new EdRefundAdapter.OnCancelListener() {
            @Override
            public void cancel(int position) {
                List<String> img = mParams.get(adapterIndex).getImg();
                img.remove(position);
                List<String> pic = mParams.get(adapterIndex).getPic();
                if (pic != null && position < pic.size()) pic.remove(position);
                if (!TextUtils.equals("添加照片", img.get(img.size() - 1)))
                    img.add(img.size(), "添加照片");
                mAdapters.get(adapterIndex).notifyDataSetChanged();
            }
        });
    }

    /**
     * Maps a score from 1 to 5 to its label; any other value, 0 included, clears the text.
     */
    private void setRateText(TextView tv, int rateNum1) {
        String s = "";
        switch (rateNum1) {
            case 1:
                s = "非常差";
                break;
            case 2:
                s = "差";
                break;
            case 3:
                s = "一般";
                break;
            case 4:
                s = "好";
                break;
            case 5:
                s = "非常好";
                break;
        }
        tv.setText(s);

    }

    /**
     * Left empty, as are showSuccess and tokenFailed, so messages passed in by the network
     * callbacks are not displayed by this class.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        order_info_no = getIntent().getStringExtra("order_info_no");
        order_no = getIntent().getStringExtra("order_no");
        // TextUtils.isEmpty treats null and "" alike, so a missing order_no also selects shop
        // mode.
        if (TextUtils.isEmpty(order_no)) {
            isShopOrder = true;
        } else {
            isShopOrder = false;
        }

        rxPermissions = new RxPermissions(this);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        layout_arrow_back = (RelativeLayout) findViewById(R.id.rlt_back);
        tvTitle.setText("评价订单");
        tv_my_booking = (TextView) findViewById(R.id.tv_my_booking);
        tv_my_booking.setVisibility(View.VISIBLE);
        tv_my_booking.setText("发布评价");

        tv_logistic_snap = (TextView) findViewById(R.id.tv_logistic_snap);
        rc_logistic_rate = (RatingBar) findViewById(R.id.rc_logistic_rate);
        tv_logistic_level = (TextView) findViewById(R.id.tv_logistic_level);
        tv_service_snap = (TextView) findViewById(R.id.tv_service_snap);
        rc_service_rate = (RatingBar) findViewById(R.id.rc_service_rate);
        tv_service_level = (TextView) findViewById(R.id.tv_service_level);
        view_line = findViewById(R.id.view_line);
        divider = findViewById(R.id.divider);

        // The logistics and service rating rows appear only for shop orders.
        if (isShopOrder) {
            tv_logistic_snap.setVisibility(View.VISIBLE);
            rc_logistic_rate.setVisibility(View.VISIBLE);
            tv_logistic_level.setVisibility(View.VISIBLE);
            tv_service_snap.setVisibility(View.VISIBLE);
            tv_service_level.setVisibility(View.VISIBLE);
            rc_service_rate.setVisibility(View.VISIBLE);
            view_line.setVisibility(View.VISIBLE);

        } else {
            tv_logistic_snap.setVisibility(View.GONE);
            rc_logistic_rate.setVisibility(View.GONE);
            tv_logistic_level.setVisibility(View.GONE);
            tv_service_snap.setVisibility(View.GONE);
            tv_service_level.setVisibility(View.GONE);
            rc_service_rate.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
        rv_evaluation = (RecyclerView) findViewById(R.id.rv_evaluation);
        ktRvAdapter2 = new KtRvAdapter2(this);
        rv_evaluation.setLayoutManager(new LinearLayoutManager(this));
        rv_evaluation.setAdapter(ktRvAdapter2);

    }

    /**
     * Index of the item whose add tile was tapped last. It is set before the picker opens and read
     * when the picker returns and again when the upload finishes.
     */
    private int currentItemIndex = 0;

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        layout_arrow_back.setOnClickListener(this);
        tv_my_booking.setOnClickListener(this);
        rc_logistic_rate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so a rating of 3.5 is stored and labelled as 3.
                logisticsScore = (int) ratingCount;
                setRateText(tv_logistic_level, (int) ratingCount);
            }
        });
        rc_service_rate.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                serviceScore = (int) ratingCount;
                setRateText(tv_service_level, (int) ratingCount);
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_evaluate_order);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Each callback dismisses the loading dialog. On code 0 the list is replaced and updateRv
        // builds the payloads and grids; on a nonzero code the list stays empty.
        showLoading();
        if (isShopOrder) {
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getShopComment(order_info_no)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<EvaluateInfo>() {
                        @Override
                        public void accept(EvaluateInfo evaluateInfo) {
                            dismissLoading();
                            if (evaluateInfo.getCode() == 0) {
                                mDatas.clear();
                                mDatas.addAll(evaluateInfo.getData().getList());
                                updateRv();
                            } else {
                                showError(evaluateInfo.getMessage());
                            }
                            showSuccess(evaluateInfo.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EvaluateOrderActivity.this));
                        }
                    });
        } else {
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getComment(order_no)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<EvaluateInfo>() {
                        @Override
                        public void accept(EvaluateInfo evaluateInfo) {
                            dismissLoading();
                            if (evaluateInfo.getCode() == 0) {
                                mDatas.clear();
                                mDatas.addAll(evaluateInfo.getData().getList());
                                updateRv();
                            } else {
                                showError(evaluateInfo.getMessage());
                            }
                            showSuccess(evaluateInfo.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EvaluateOrderActivity.this));
                        }
                    });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 23 is the picker started in checkPermissions; a cancelled pick or missing data
        // leaves the item untouched.
        if (requestCode == 23 && resultCode == RESULT_OK && data != null) {
            List<Uri> uris = (List<Uri>) data.getSerializableExtra("android.intent.extra.RETURN_RESULT");
            for (int i = 0; i < uris.size(); i++) {
                // The first six characters of each URI string are dropped, and the rest is used as
                // a file path.
                String path = uris.get(i).toString().substring(6, uris.get(i).toString().length());
                // Inserting at the front keeps newer photos first and the placeholder last. Once
                // the list reaches four, its last element is removed. With two photos plus the
                // placeholder, adding one makes four and the placeholder goes, leaving three
                // photos and no add tile.
                mParams.get(currentItemIndex).getImg().add(0, path);
                if (mParams.get(currentItemIndex).getImg().size() >= 4) {
                    mParams.get(currentItemIndex).getImg().remove(mParams.get(currentItemIndex).getImg().get(mParams.get(currentItemIndex).getImg().size() - 1));
                }
            }
            // The whole img list is uploaded, not only the new photos, because a success replaces
            // the item's pic list outright.
            uploadPic(mParams.get(currentItemIndex).getImg());
        }
    }

    @SuppressLint("CheckResult")
    private void uploadPic(List<String> pics) {
        showLoading();
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (String pic : pics) {
            if (!TextUtils.equals("添加照片", pic)) {
                // The file sent is the one at the path compressImage returns; createNewFile
                // creates it only if absent, and an IOException is just logged.
                File file = new File(BitmapUtil.compressImage(pic));
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RequestBody requestfile = RequestBody.create(MediaType.parse(BitmapUtil.guessMimeType(file.getPath())), file);
                // Every picture goes under the same form field "file[]", in img order.
                MultipartBody.Part body = MultipartBody.Part.createFormData("file[]", file.getName(), requestfile);
                partList.add(body);
            }
        }
        RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .uploadPic(partList)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<UploadFileInfo>() {
                    @Override
                    public void accept(UploadFileInfo uploadFileInfo) {
                        // Temporary picture files are cleared whether the server accepted the
                        // upload or not; the error callback does the same.
                        FileUtils.deleteDirectory(Constants.TEMPORARY_PIC, false);
                        if (uploadFileInfo.getCode() == 0) {
                            // pic is replaced rather than appended to, matching the full
                            // re-upload.
                            mParams.get(currentItemIndex).getPic().clear();
                            mParams.get(currentItemIndex).getPic().addAll(uploadFileInfo.getData());
                        } else {
                            showError(uploadFileInfo.getMessage());
                            // A rejected upload resets the item to only the placeholder, dropping
                            // its local photos and any stored pic entries.
                            mParams.get(currentItemIndex).getImg().clear();
                            mParams.get(currentItemIndex).getImg().add("添加照片");
                            if (mParams.get(currentItemIndex).getPic() != null)
                                mParams.get(currentItemIndex).getPic().clear();
                        }
                        // Both the outer list and this item's photo grid are refreshed, since
                        // either list may have changed.
                        ktRvAdapter2.notifyDataSetChanged();
                        mAdapters.get(currentItemIndex).notifyDataSetChanged();
                        showSuccess(uploadFileInfo.toString());
                        dismissLoading();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A transport failure leaves img and pic as they were; only the loading
                        // dialog and the temporary files are dealt with.
                        dismissLoading();
                        FileUtils.deleteDirectory(Constants.TEMPORARY_PIC, false);
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EvaluateOrderActivity.this));

                    }
                });
    }

    @Override
    public void onClick(View v) {
        // rlt_back closes without setting a result; tv_my_booking, labelled 发布评价 in initData22,
        // runs the submit check.
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking:
                evaluate();
                break;
        }
    }
}
