/*
 * Lets the user create or edit a shipping address, with a toggle for domestic or overseas mode
 * and, for domestic addresses, an area chosen from a three-level picker. The intent's "type" extra
 * decides the mode: "edit" loads the stored address named by the "id" extra into the form and
 * fields, and confirm then sends an update; any other value sends a new address. Area data comes
 * from the static Constants.areaDataBean cache or, when the picker lists are still empty on first
 * open, from the network. initJsonData flattens that data into three index-aligned lists plus an
 * id-to-name map. The picker's choice fills the province, city and district fields that addAddress
 * and editAddress send; each request ends with RESULT_OK and finish, or a toast.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.GetEditAddressBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.view.MyClickButton;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddLocationActivity extends BaseActivity {


    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.slideSwitch_toggle)
    MyClickButton toggleButton;
    @InjectView(R.id.btn_confirm_add)
    Button confirmButton;
    @InjectView(R.id.tv_inland_or_overseas)
    TextView inlandOverseasText;
    @InjectView(R.id.view_area)
    View areaView;
    @InjectView(R.id.rlt_area)
    RelativeLayout areaLayout;
    @InjectView(R.id.tv_area)
    TextView areaText;
    @InjectView(R.id.et_receiver)
    EditText receiverEdit;
    @InjectView(R.id.et_phone_number)
    EditText phoneEdit;
    @InjectView(R.id.et_location_detail)
    EditText detailEdit;

    /**
     * Rebuilt on every showPickerView call; requestAreaData shows whichever instance was assigned
     * last.
     */
    private OptionsPickerView pvOptions;
    /**
     * The three picker levels stay index-aligned: entry i of options1Items matches
     * options2Items.get(i) and options3Items.get(i), and entry j of options2Items.get(i) matches
     * options3Items.get(i).get(j). initJsonData only appends to them and never clears them.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Maps an id to its name for every tier initJsonData walks, all in one map, so an id that
     * appears at two tiers keeps the name put last. showPickerView scans it by value to recover
     * the ids of the picked names.
     */
    private Map<Integer,String> cityCodeMap = new HashMap<>();

    /**
     * Scratch lists used while building the second and third levels. They are replaced with new
     * lists for each city, so a list already added to options2Items or options3Items is never
     * changed by a later city.
     */
    ArrayList<String> cityNames;
    ArrayList<String> districtNames;
    ArrayList<ArrayList<String>> districtGroups;

    private String province;            //省名称
    /**
     * Set by a picker confirmation or by getEditAddress; keeps its earlier value when a picked
     * name finds no matching map entry.
     */
    private int province_id;            //省id
    private String city;                //城市名称
    private int city_id;                //城市ID
    /**
     * Null until picked or loaded, and "" when the picked second-level entry had no children; both
     * empty cases are sent as a single space.
     */
    private String district;            //街道名称
    private int country = 1;            //1为国内 2为海外
    /**
     * Read once from the intent in initData22 and compared with "edit" again on every confirm
     * click.
     */
    private String type;                //edit为编辑地址
    private int id;                     //地址id
    /**
     * Sent unchanged by every add and update call: 0 for a new address, or the value loaded by
     * getEditAddress when editing.
     */
    private int isDef=0;//是否默认



    /**
     * 初始化省 市 区 街道的数据
     *
     * @param areaBean
     */
    private void initJsonData(AreaDataBean areaBean) {

        // Returns without touching any list or the map when the bean is null or its list is null
        // or empty.
        if (areaBean == null) {
            return;
        }
        if (areaBean.getList() == null) {
            return;
        } else if (areaBean.getList().size() == 0) {
            return;
        } else {
            //遍历省份
            for (int provinceIndex = 0; provinceIndex < areaBean.getList().size(); provinceIndex++) {
                AreaDataBean.ListBean provinceBean = areaBean.getList().get(provinceIndex);
                //省份的子城市为空
                if (provinceBean == null) {
                    continue;
                }
                if (provinceBean.getChildren() == null) {
                    continue;
                } else if (provinceBean.getChildren().size() == 0) {
                    continue;
                } else {
                    //获取省份Id对应名称
                    cityCodeMap.put(provinceBean.getId(),provinceBean.getName());
                    //遍历子城市 添加到第一级
                    for (int cityIndex = 0; cityIndex < provinceBean.getChildren().size(); cityIndex++) {

                        AreaDataBean.ListBean.ChildrenBeanXX cityBean = provinceBean.getChildren().get(cityIndex);
                        // Added before the children check, so every child gets a first-level slot
                        // even when it has no children. Each branch below then adds exactly one
                        // entry to options2Items and one to options3Items, which keeps the lists
                        // aligned.
                        options1Items.add(cityBean);
                        //获取城市Id对应名称
                        cityCodeMap.put(cityBean.getId(),cityBean.getName());
                        //城市的子区域为空
                        if (cityBean == null || cityBean.getChildren() == null || cityBean.getChildren().size() == 0) {
                            // A single "" entry gives the second and third levels something to
                            // show under this first-level item. Picking it yields city and
                            // district as "".
                            cityNames = new ArrayList<>();
                            cityNames.add("");
                            options2Items.add(cityNames);
                            districtNames = new ArrayList<>();
                            districtNames.add("");
                            districtGroups = new ArrayList<>();
                            districtGroups.add(districtNames);
                            options3Items.add(districtGroups);
                        } else {
                            cityNames = new ArrayList<>();
                            districtGroups = new ArrayList<>();

                            // Each pass adds one name to cityNames and one list to districtGroups,
                            // so both end with one entry per child. Example: children A (with x,
                            // y, z) and B (with none) give cityNames [A, B] and districtGroups
                            // [[x, y, z], [""]].
                            for (int areaIndex = 0; areaIndex < cityBean.getChildren().size(); areaIndex++) {

                                AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX areaBeanX = cityBean.getChildren().get(areaIndex);
                                cityNames.add(areaBeanX.getName());
                                //获取城区Id对应名称
                                cityCodeMap.put(areaBeanX.getId(),areaBeanX.getName());

                                // A new list for each child, so every third-level group is a
                                // separate object.
                                districtNames = new ArrayList<>();

                                if (areaBeanX == null || areaBeanX.getChildren() == null || areaBeanX.getChildren().size() == 0) {
                                    districtNames.add("");
                                    districtGroups.add(districtNames);
                                } else {
                                    for (int childrenIndex = 0; childrenIndex < areaBeanX.getChildren().size(); childrenIndex++) {
                                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean = areaBeanX.getChildren().get(childrenIndex);
                                        MLog.e("childrenBean.getName():", childrenBean.getName());
                                        districtNames.add(childrenBean.getName());

                                        //添加街道Id对应名称
                                        cityCodeMap.put(childrenBean.getId(),childrenBean.getName());
                                    }

                                    MLog.e("City_AreaList.size()=", districtNames.size());
                                    districtGroups.add(districtNames);
                                }
                            }
                            //添加第三级
                            options3Items.add(districtGroups);
                            MLog.e("CityList.sice():", cityNames.size());


                            //添加第二级
                            options2Items.add(cityNames);
                        }

                    }
                }

            }// 省份遍历结束

        }


    }


    /**
     * Builds a new picker each time and shows it at once when the lists hold data. When they are
     * empty it calls requestAreaData, which fills the lists and then shows this same pvOptions, so
     * pvOptions has to be assigned before that call.
     */
    private void showPickerView() {// 弹出选择器

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // The three indexes walk the aligned lists. With the lists from the example in
                // initJsonData, options2 = 1 and options3 = 0 under that first-level item give
                // city B and district "".
                city = options2Items.get(options1).get(options2);
                district = options3Items.get(options1).get(options2).get(options3);
                // Matching compares each value to the picked name with ==, so it goes by String
                // object identity; when several entries match, the last one iterated wins.
                // District matches are only logged, and no district id is stored.
                for (Map.Entry<Integer, String> entry : cityCodeMap.entrySet()) {
                    if (province == entry.getValue()) {
                        province_id = entry.getKey();
                    }
                    if (city == entry.getValue()) {
                        city_id = entry.getKey();
                    }
                    if (district == entry.getValue()) {
                        MLog.e("3:",entry.getKey());
                    }
                }
                // Joined with single spaces, so an empty city or district part leaves extra spaces
                // in the text shown.
                String areaStr = province + " " + city + " " + district;


                areaText.setText(areaStr);

            }
        }).setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // Only logs the indexes while the wheels turn; the fields change only when a
                    // choice is confirmed through onOptionsSelect.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {

                        String tx = options1 + " options2:" + options2 + " options3" + options3;

                        MLog.e("options1:", tx);
                    }
                })
                .build();
        // By the alignment rule the three sizes are equal, so in effect this checks whether any
        // area data has been loaded.
        if (options1Items.size() != 0 && options2Items.size() != 0 && options3Items.size() != 0) {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        } else {
            requestAreaData();
        }

    }

    /**
     * Sets up the screen from the intent extras. It then fills the picker lists from the cached
     * area data when an earlier load stored it, so the first picker open needs no request.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            type = intent.getStringExtra("type");
            // Defaults to 0 when the extra is missing; it is used only by getEditAddress and
            // editAddress.
            id = intent.getIntExtra("id", 0);
            // TextUtils.equals accepts a null type, which falls through to add mode.
            if (TextUtils.equals("edit", type)) {
                tvTitle.setText("编辑收货地址");
                confirmButton.setText("确认更改");
                getEditAddress(id);
            } else {
                tvTitle.setText("新增收货地址");
                /*设置默认选中国内*/
                toggleButton.setOncheck(true);
            }
        }
        if (Constants.areaDataBean != null) {
            initJsonData(Constants.areaDataBean);
        }
    }

    /**
     * Checks run in this order: receiver, phone, then area and detail text for domestic addresses
     * only. An overseas address may be sent with empty detail text. A phone text that is not a
     * plain decimal long, such as "138 0000", is refused with a toast.
     */
    public void addAddress() {
        String receiverStr = receiverEdit.getText().toString().trim();
        String phoneStr = phoneEdit.getText().toString().trim();
        String areaStr = areaText.getText().toString();
        String detailStr = detailEdit.getText().toString().trim();

        if (receiverStr.isEmpty()) {
            Util.showTextToast(getApplicationContext(), "收货人不能为空");
        } else if (phoneStr.isEmpty()) {
            Util.showTextToast(getApplicationContext(), "联系方式不能为空");
        } else if (!isPhoneNumber(phoneStr)) {
            Util.showTextToast(getApplicationContext(), "联系方式格式不正确");
        } else {
            // Only domestic addresses need a picked area. The toggle listener in initListeners and
            // getEditAddress keep country at 1 or 2.
            if (country == 1) {
                if (TextUtils.isEmpty(areaStr.trim())) {
                    Util.showTextToast(getApplicationContext(), "请选择省份");
                } else if (TextUtils.isEmpty(detailStr.trim())) {
                    Util.showTextToast(getApplicationContext(), "详细地址不能为空");
                } else if (TextUtils.isEmpty(district)) {
                    // Long.valueOf cannot throw here, because isPhoneNumber has already parsed the
                    // same text.
                    RetrofitManager.getInstance(getApplicationContext())
                            .getApiService(ShoubaServerce.class)
                            .addLocation(receiverStr, Long.valueOf(phoneStr), country, province_id, province, city_id, city, " ", detailStr, isDef)
                            .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) throws Exception {
                                    // On a true status the caller gets RESULT_OK and the screen
                                    // closes. Otherwise the server's error_msg is shown and the
                                    // form stays open for another try.
                                    if (responseInfo.isStatus()) {
                                        Util.showTextToast(AddLocationActivity.this, "添加成功");
                                        AddLocationActivity.this.setResult(RESULT_OK);
                                        AddLocationActivity.this.finish();
                                    } else {
                                        Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Network or parsing failures are turned into a message by
                                    // HttpFailResponse and shown through showError.
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                } else {
                    RetrofitManager.getInstance(getApplicationContext())
                            .getApiService(ShoubaServerce.class)
                            .addLocation(receiverStr, Long.valueOf(phoneStr), country, province_id, province, city_id, city, district, detailStr, isDef)
                            .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) throws Exception {
                                    if (responseInfo.isStatus()) {
                                        Util.showTextToast(AddLocationActivity.this, "添加成功");
                                        AddLocationActivity.this.setResult(RESULT_OK);
                                        AddLocationActivity.this.finish();
                                    } else {
                                        Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                }
            } else {
                //添加海外地址
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .addForeignLocation(receiverStr, Long.valueOf(phoneStr), country, detailStr,isDef)
                        .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) throws Exception {
                                if (responseInfo.isStatus()) {
                                    Util.showTextToast(AddLocationActivity.this, "添加成功");
                                    AddLocationActivity.this.setResult(RESULT_OK);
                                    AddLocationActivity.this.finish();
                                } else {
                                    Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                            }
                        });
            }
        }
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        // The toggle drives country: checked means domestic (1) and shows the area row and its
        // divider view. Unchecked means overseas (2) and hides both, and the save methods then
        // skip the area and detail checks.
        toggleButton.setOnCheckedChangeListener(new MyClickButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(MyClickButton button, boolean isChecked) {
                if (isChecked) {
                    inlandOverseasText.setText("国内");
                    areaView.setVisibility(View.VISIBLE);
                    areaLayout.setVisibility(View.VISIBLE);
                    country = 1;
                } else {
                    inlandOverseasText.setText("海外");
                    areaView.setVisibility(View.GONE);
                    areaLayout.setVisibility(View.GONE);
                    country = 2;
                }
            }
        });


    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_add_take_goods_address2);
    }

    /**
     * Runs the same checks and branches as addAddress but sends updates keyed by the id extra.
     * updateLocation takes province_id, city_id and country before the names, an order unlike
     * addLocation's.
     */
    public void editAddress() {
        String receiverStr = receiverEdit.getText().toString().trim();
        String phoneStr = phoneEdit.getText().toString().trim();
        String areaStr = areaText.getText().toString();
        String detailStr = detailEdit.getText().toString().trim();
        MLog.e("======", receiverStr + "/" + phoneStr + "/" + areaStr + "/" + detailStr);

        if (receiverStr.isEmpty()) {
            Util.showTextToast(getApplicationContext(), "收货人不能为空");
        } else if (phoneStr.isEmpty()) {
            Util.showTextToast(getApplicationContext(), "联系方式不能为空");
        } else if (!isPhoneNumber(phoneStr)) {
            Util.showTextToast(getApplicationContext(), "联系方式格式不正确");
        } else {
            if (country == 1) {
                if (TextUtils.isEmpty(areaStr.trim())) {
                    Util.showTextToast(getApplicationContext(), "请选择省份");
                } else if (TextUtils.isEmpty(detailStr.trim())) {
                    Util.showTextToast(getApplicationContext(), "详细地址不能为空");
                } else if (TextUtils.isEmpty(district)) {
                    RetrofitManager.getInstance(getApplicationContext())
                            .getApiService(ShoubaServerce.class)
                            .updateLocation(id, receiverStr, Long.valueOf(phoneStr), province_id, city_id, country, province, city, " ", detailStr,isDef)
                            .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) throws Exception {
                                    if (responseInfo.isStatus()) {
                                        Util.showTextToast(AddLocationActivity.this, "修改成功");
                                        AddLocationActivity.this.setResult(RESULT_OK);
                                        AddLocationActivity.this.finish();
                                    } else {
                                        Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                } else {
                    RetrofitManager.getInstance(getApplicationContext())
                            .getApiService(ShoubaServerce.class)
                            .updateLocation(id, receiverStr, Long.valueOf(phoneStr), province_id, city_id, country, province, city, district, detailStr,isDef)
                            .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                            .subscribe(new Consumer<ResponseInfo>() {
                                @Override
                                public void accept(ResponseInfo responseInfo) throws Exception {
                                    if (responseInfo.isStatus()) {
                                        Util.showTextToast(AddLocationActivity.this, "修改成功");
                                        AddLocationActivity.this.setResult(RESULT_OK);
                                        AddLocationActivity.this.finish();
                                    } else {
                                        Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                                }
                            });
                }
            } else {
                //编辑海外地址
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .updateForeignLocation(id, receiverStr, Long.valueOf(phoneStr), country, detailStr,isDef)
                        .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) throws Exception {
                                if (responseInfo.isStatus()) {
                                    Util.showTextToast(AddLocationActivity.this, "修改成功");
                                    AddLocationActivity.this.setResult(RESULT_OK);
                                    AddLocationActivity.this.finish();
                                } else {
                                    Util.showTextToast(AddLocationActivity.this, responseInfo.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                            }
                        });
            }
        }
    }

    /**
     * Loads the stored address and copies it into both the form and the province, city, district,
     * id, country and isDef fields. editAddress then resends those values unchanged unless the
     * picker or the toggle replaces them.
     */
    public void getEditAddress(int id) {
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(activity)
                .getApiService(ShoubaServerce.class)
                .editAddress(id)
                .compose(RxUtil.<GetEditAddressBean>rxSchedulerHelper())
                .subscribe(new Consumer<GetEditAddressBean>() {
                    @Override
                    public void accept(GetEditAddressBean bean) throws Exception {
                        dismissLoading();
                        GetEditAddressBean.DataBean dataBean = bean.getData();
                        isDef = dataBean.getIs_default();
                        String consignee = dataBean.getConsignee();
                        long phone = dataBean.getPhone();
                        country = dataBean.getCountry();
                        province=dataBean.getProvince();
                        city=dataBean.getCity();
                        district=dataBean.getDistrict();
                        String area = dataBean.getProvince() + " " + dataBean.getCity() + " " + dataBean.getDistrict();
                        province_id=dataBean.getProvince_id();
                        city_id=dataBean.getCity_id();
                        String address = dataBean.getAddress();
                        receiverEdit.setText(consignee + "");
                        // The phone arrives as a long and is shown as decimal text, which
                        // isPhoneNumber accepts again on save.
                        phoneEdit.setText(phone + "");
                        // Country 1 sets the toggle on and shows the area row; any other value is
                        // treated as overseas and hides it.
                        if (country == 1) {
                            inlandOverseasText.setText("国内");
                            toggleButton.setOncheck(true);
                            areaLayout.setVisibility(View.VISIBLE);
                        } else {
                            inlandOverseasText.setText("海外");
                            toggleButton.setOncheck(false);
                            areaLayout.setVisibility(View.GONE);
                        }
                        areaText.setText(area + "");
                        detailEdit.setText(address + "");
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The loading dialog is dismissed on both the success path and the failure
                        // path.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                    }
                });
    }

    /**
     * Accepts any text that Long.valueOf parses: "13800000000" and "-5" pass, while "138-0000" or
     * a 20-digit number, beyond the long range, fail.
     */
    private boolean isPhoneNumber(String s) {
        try {
            Long.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * HIDE_NOT_ALWAYS hides the soft keyboard unless it was shown with SHOW_FORCED.
     */
    public void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(AddLocationActivity.INPUT_METHOD_SERVICE);
        // Uses the window's decor view token, so it works whether or not a view holds focus.
        inputMethodManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Receives the three clicks wired by the ViewInjector. Back closes without setting a result,
     * confirm picks update or add by the type extra, and the area row hides the keyboard before
     * opening the picker.
     */
    @OnClick({R.id.rlt_back, R.id.btn_confirm_add, R.id.rlt_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.btn_confirm_add:
                if (TextUtils.equals("edit", type)) {
                    editAddress();
                } else {
                    addAddress();
                }
                break;
            case R.id.rlt_area:
                hideKeyboard();
                showPickerView();
                break;
        }
    }

    /**
     * Fetches the area tree and stores it in the static Constants.areaDataBean, so later instances
     * of this screen can build their lists in initData22 without a request. It then appends the
     * data to the picker lists and shows pvOptions, which relies on showPickerView having built
     * pvOptions first.
     */
    public void requestAreaData() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaData()
                .compose(RxUtil.<AreaDataBean>rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaDataBean) throws Exception {
                        dismissLoading();
                        Constants.areaDataBean = areaDataBean;
                        initJsonData(areaDataBean);
                        pvOptions.setPicker(options1Items, options2Items, options3Items);
                        pvOptions.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), AddLocationActivity.this));
                    }
                });
    }


    /**
     * Every request failure on this screen ends here as a toast shown with the App.INSTANCE
     * context.
     */
    @Override
    public void showError(String s) {
        Util.showTextToast(App.INSTANCE, s);
    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }
}
