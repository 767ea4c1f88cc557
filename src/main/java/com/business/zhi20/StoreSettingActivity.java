/*
 * Shows and edits a user's shop settings: name, signature, city, bound phone number and a QR code
 * card. On start it turns the cached area data into two parallel picker lists plus an id-to-name
 * map, then loads the shop info into the text views, the QR code and a round avatar. The signature
 * and phone rows open other screens for a result, and a RESULT_OK return reloads the shop info.
 * The city row opens a two-column picker; the chosen names are looked up in the map and sent to
 * the server, and requestAreaData refills empty lists first.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.bean.UserShopInfos;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.GenerateCodesUtils;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.google.zxing.WriterException;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

/**
 * @ 商城设置
 */
public class StoreSettingActivity extends BaseActivity {
    /**
     * These views are assigned by StoreSettingActivity$$ViewInjector from the content view set in
     * initLayout; they are null before that and after its reset.
     */
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    //bussinesk_name
    @InjectView(R.id.tv_store_name)
    TextView tvStoreName;
    @InjectView(R.id.rlt_store_name)
    RelativeLayout rltStoreName;

    @InjectView(R.id.rlt_store_code)
    RelativeLayout rltStoreCode;

    //bussinesk_desc
    @InjectView(R.id.tv_signature)
    TextView tvSignature;
    @InjectView(R.id.llt_signature)
    LinearLayout lltSignature;
    @InjectView(R.id.rlt_signature)
    RelativeLayout rltSignature;
    //livecity
    @InjectView(R.id.tv_live_city)
    TextView tvLiveCity;
    @InjectView(R.id.llt_live_city)
    LinearLayout lltLiveCity;
    @InjectView(R.id.rlt_live_city)
    RelativeLayout rltLiveCity;
    //bindphone
    @InjectView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @InjectView(R.id.llt_phone_number)
    LinearLayout lltPhoneNumber;
    @InjectView(R.id.rlt_phone_number)
    RelativeLayout rltPhoneNumber;
    @InjectView(R.id.layout_store_setting)
    LinearLayout layoutStoreSetting;
    @InjectView(R.id.layout_code_bg)
    RelativeLayout layoutCodeBg;
    @InjectView(R.id.layout_code)
    RelativeLayout layoutCode;
    @InjectView(R.id.img_code)
    ImageView imgCode;
    @InjectView(R.id.img_head)
    ImageView imgHead;
    @InjectView(R.id.tv_code_title)
    TextView tvCodeTitle;
    /**
     * One request code shared by the signature and phone screens, so onActivityResult can't tell
     * them apart and reloads everything for either.
     */
    private static final int TYPE_RESULT = 103;
    /**
     * Written by the picker's select callback and read by updataAreaData; province holds the
     * first-column entry's name and city the second-column name.
     */
    private String province, city;
    /**
     * Ids found in cityCodeMap for those names; they keep their previous value (0 at first) when
     * no map entry matches.
     */
    private int province_id, city_id;

    /**
     * Rebuilt on every showPickerView call; requestAreaData relies on it already being built.
     */
    private OptionsPickerView pvOptions;
    /**
     * First picker column. It holds the second-level entries of the area data that have children,
     * taken from each top-level item that has children.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> options1Items = new ArrayList<>();
    /**
     * Index-parallel to options1Items: entry i holds the child names of options1Items entry i,
     * because initJsonData appends to both in the same step.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Maps area id to name across the three levels read; a later item with the same id overwrites
     * the earlier name.
     */
    private Map<Integer, String> cityCodeMap = new HashMap<>();
    /**
     * Scratch list for each first-column entry; a new list is created each time, so the one stored
     * in options2Items isn't changed later.
     */
    ArrayList<String> cityNames;
    /**
     * Only the most recent shop-info subscription is kept here, and onDestroy disposes that one.
     */
    private Disposable shopInfoDisposable;

    /**
     * Shows the loading indicator and fetches the shop info; both consumers dismiss it. Runs at
     * start and again after a child screen returns RESULT_OK.
     */
    private void initData() {
        showLoading();
        shopInfoDisposable = RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getUserShopInfos()
                .compose(RxUtil.<UserShopInfos>rxSchedulerHelper())
                .subscribe(new Consumer<UserShopInfos>() {
                               @Override
                               public void accept(UserShopInfos userShopInfos) throws WriterException {
                                   dismissLoading();
                                   tvStoreName.setText(userShopInfos.getList().getUsername() + "的商城");
                                   //个性签名
                                   if (TextUtils.isEmpty(userShopInfos.getList().getDesc())) {
                                       // TextUtils.isEmpty treats null like an empty description,
                                       // so either case shows the placeholder.
                                       tvSignature.setText("这家伙很懒，什么都没留下");
                                   } else {
                                       tvSignature.setText(userShopInfos.getList().getDesc());
                                   }
                                   //所在城市
                                   tvLiveCity.setText(userShopInfos.getList().getProvince() + " " + userShopInfos.getList().getCity());
                                   //绑定手机号
                                   if (userShopInfos.getList().getPhone() == 0) {
                                       // A phone of 0 means none is bound; onViewClicked checks
                                       // for this same text before passing the number on, so the
                                       // two must stay equal.
                                       tvPhoneNumber.setText("未设置");
                                   } else {
                                       tvPhoneNumber.setText(userShopInfos.getList().getPhone() + "");
                                   }
                                   //生成商城二维码
                                   GenerateCodesUtils.createQRCode("http://wap.store.example/", imgCode);
                                   Glide.with(App.INSTANCE).load(userShopInfos.getList().getHeadimg())
                                           .centerCrop()
                                           .bitmapTransform(new CropCircleTransformation(App.INSTANCE))
                                           .into(imgHead);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                            }
                        });
    }


    /**
     * Order matters: the picker lists are built from the cached area data first, then the shop
     * info request starts; when the cache is empty the lists stay empty until requestAreaData
     * fills them.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("商城设置");
        //接口获取的省市区的json
        initJsonData(Constants.areaDataBean);
        initData();
    }

    //解析数据 并组装成自定义窗口所需要的格式
    private void initJsonData(AreaDataBean bussinessInfo) {
        // Returns without changes for null or empty data. The lists are only appended to, so a
        // caller rebuilding them must clear them first, as requestAreaData does. Example: top item
        // A with children B (children C, D) and E (no children) gives options1Items [B],
        // options2Items [[C, D]] and map entries for A, B, E, C and D.
        if (bussinessInfo == null || bussinessInfo.getList() == null || bussinessInfo.getList().size() == 0) return;
        for (int i = 0; i < bussinessInfo.getList().size(); i++) {
            AreaDataBean.ListBean provinceInfoBeanList = bussinessInfo.getList().get(i);
            // Top-level items without children are skipped entirely and get no map entry.
            if (provinceInfoBeanList == null || provinceInfoBeanList.getChildren() == null || provinceInfoBeanList.getChildren().size() == 0)
                continue;
            cityCodeMap.put(provinceInfoBeanList.getId(), provinceInfoBeanList.getName());
            for (int j = 0; j < provinceInfoBeanList.getChildren().size(); j++) {
                AreaDataBean.ListBean.ChildrenBeanXX citiesBeanList = provinceInfoBeanList.getChildren().get(j);
                // Every second-level item goes into the map, but only those with children become
                // picker entries.
                cityCodeMap.put(citiesBeanList.getId(), citiesBeanList.getName());
                if (citiesBeanList == null || citiesBeanList.getChildren() == null || citiesBeanList.getChildren().size() == 0)
                    continue;
                options1Items.add(citiesBeanList);
                cityNames = new ArrayList<>();
                for (int k = 0; k < citiesBeanList.getChildren().size(); k++) {
                    AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX countyBeanList = citiesBeanList.getChildren().get(k);
                    cityNames.add(countyBeanList.getName());
                    cityCodeMap.put(countyBeanList.getId(), countyBeanList.getName());
                    if (countyBeanList == null || countyBeanList.getChildren() == null)
                        continue;
                    for (int l = 0; l < countyBeanList.getChildren().size(); l++) {
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean townBeanList = countyBeanList.getChildren().get(l);
                    }
                }
                MLog.e("CityList.sice():", cityNames.size());
                options2Items.add(cityNames);
            }
        }
    }


    //弹出选择的省份和城市对话框
    private void showPickerView() {
        // Its select callback reads both lists by the chosen indexes, so they must still be
        // parallel when it fires.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                province = options1Items.get(options1).getPickerViewText();
                city = options2Items.get(options1).get(options2);
                // Scans every map entry, so when several entries match, the last one in the map's
                // iteration order sets the id.
                for (Map.Entry<Integer, String> e : cityCodeMap.entrySet()) {
                    if (province == e.getValue()) {
                        province_id = e.getKey();
                    }
                    if (city == e.getValue()) {
                        city_id = e.getKey();
                    }
                }
                // The label changes before the server answers; a failed update shows an error but
                // leaves the new text.
                String  address = province + " " +  city;
                tvLiveCity.setText(address);
                updataAreaData();
            }
        })
                .setDividerColor(Color.GRAY)
                .setOutSideCancelable(true)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Only logs the indexes while scrolling; nothing is stored until the user
                    // confirms.
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        MLog.e("options1:", options1 + " options2:" + option2 + " options3" + options3);
                    }
                })
                .build();
        // The picker is built before this check because requestAreaData's success callback shows
        // pvOptions itself once the lists are filled.
        if (options1Items.size() == 0 || options2Items.size() == 0) {
            //如果为空  则重新查询
            requestAreaData();
        } else {
            pvOptions.setPicker(options1Items, options2Items);
            pvOptions.show();
        }
    }

    /**
     * Besides the base listeners, the code card consumes every touch, so a tap on it isn't handled
     * further, for example by layout_code_bg (whose click hides the card) if that view encloses
     * it.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        layoutCode.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_store_setting);
    }

    @Override
    protected void onDestroy() {
        // Stops the pending shop-info request before teardown so its callbacks don't write to
        // views after the activity is gone.
        if (shopInfoDisposable != null) {
            shopInfoDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.rlt_store_code, R.id.rlt_signature, R.id.rlt_live_city, R.id.rlt_phone_number, R.id.layout_code_bg, R.id.rlt_back})
    public void onViewClicked(View view) {
        // Ids not listed here fall through without effect.
        switch (view.getId()) {
            case R.id.rlt_store_code:
                // Shows the code card and hides the settings list; the layout_code_bg case below
                // does the reverse.
                layoutStoreSetting.setVisibility(View.GONE);
                layoutCodeBg.setVisibility(View.VISIBLE);
                break;
            case R.id.rlt_signature:
                //个人签名跳转
                Intent intent1 = new Intent(getApplicationContext(), ChangeSignatureActivity.class);
                intent1.putExtra("desc", tvSignature.getText().toString().trim());
                startActivityForResult(intent1, TYPE_RESULT);
                break;
            case R.id.rlt_live_city:
                showPickerView();
                break;
            case R.id.rlt_phone_number:
                //绑定手机号
                Intent intent = new Intent(getApplicationContext(), ChangePhonenumberActivity.class);
                // The number is passed only when one is bound, recognised by the placeholder text
                // set in initData.
                if (!TextUtils.equals(tvPhoneNumber.getText(), "未设置")) {
                    intent.putExtra("phone", tvPhoneNumber.getText().toString().trim());
                }
                startActivityForResult(intent, TYPE_RESULT);
                break;
            case R.id.layout_code_bg:
                layoutStoreSetting.setVisibility(View.VISIBLE);
                layoutCodeBg.setVisibility(View.GONE);
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed returns change nothing; a RESULT_OK under TYPE_RESULT reloads
        // everything instead of reading data from the returned intent.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TYPE_RESULT:
                    //更新数据
                    initData();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void tokenFailed() {
    }

    /**
     * 获取省市区数据
     */

    public void requestAreaData() {
        // Needs pvOptions to be built first, as showPickerView does. On success the response
        // replaces Constants.areaDataBean, so later openings of this screen start with it; the
        // lists are cleared before rebuilding so entries aren't appended twice.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaData()
                .compose(RxUtil.<AreaDataBean>rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                               @Override
                               public void accept(AreaDataBean areaDataBean) {
                                   dismissLoading();
                                   Constants.areaDataBean = areaDataBean;
                                   options1Items.clear();
                                   options2Items.clear();
                                   initJsonData(areaDataBean);
                                   pvOptions.setPicker(options1Items, options2Items);
                                   pvOptions.show();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                            }
                        });
    }



    /**
     * Sends the names and ids chosen in the picker; the response body is not read, success only
     * dismisses the loading indicator, and a failure becomes a toast.
     */
    public void updataAreaData(){
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .updataAddress(province,province_id,city,city_id)
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                               @Override
                               public void accept(ResponseInfo responseInfo) {
                                   dismissLoading();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), StoreSettingActivity.this));
                            }
                        });
    }
}
