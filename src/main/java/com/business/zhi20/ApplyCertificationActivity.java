/*
 * Collects a name, an ID number and a domestic or foreign choice, plus an area for domestic users,
 * and submits them as a certification request. Area data, either cached in Constants.areaDataBean
 * or fetched by requestAreaData, is flattened by initJsonData into three parallel picker lists and
 * an id-to-name map. showPickerView shows a three-column picker over those lists, fetching the
 * data first when they are empty. The picked names and ids stay in fields until sumbitInformation
 * sends them. The country field, set by the two country rows, chooses between the domestic
 * request, which carries the area, and the foreign one, which does not.
 */
package com.business.zhi20;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.business.zhi20.base.BaseActivity;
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

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ApplyCertificationActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.edit_name)
    EditText editName;
    @InjectView(R.id.edit_id_carde)
    EditText editIdCard;
    @InjectView(R.id.checkbox_item1)
    CheckBox checkBox1;
    @InjectView(R.id.checkbox_item2)
    CheckBox checkBox2;

    @InjectView(R.id.layout_select_city)
    RelativeLayout layoutSelectCity;
    @InjectView(R.id.tv_select_citys)
    EditText editSelectCity;
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_dian)
    TextView tvDian;
    @InjectView(R.id.tv_dian2)
    TextView tvDian2;
    @InjectView(R.id.tv_dian3)
    TextView tvDian3;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_select_education)
    TextView tvSelectEducation;
    @InjectView(R.id.tv_select_educations)
    EditText editSelectEducations;
    @InjectView(R.id.layout_select_education)
    RelativeLayout layoutSelectEducation;
    @InjectView(R.id.tv_id_card)
    TextView tvIdCard;
    @InjectView(R.id.tv_domestic_agent)
    TextView tvDomesticAgent;
    @InjectView(R.id.layout_item1)
    RelativeLayout layoutItem1;
    @InjectView(R.id.tv_foreign_agent)
    TextView tvForeignAgent;
    @InjectView(R.id.layout_checkbox_item2)
    RelativeLayout layoutCheckboxItem2;
    @InjectView(R.id.tv_select_city)
    TextView tvSelectCity;
    @InjectView(R.id.tv_submit_the_certification)
    TextView tvSubmitTheCertification;
    /**
     * Only 1 (domestic row) or 2 (foreign row) is ever assigned; the starting value 1 means the
     * area is required until the foreign row is tapped.
     */
    private int country = 1;//国家

    /**
     * TYPE is sent as the first argument of the domestic submit call and TYPE_S as the first
     * argument of the foreign one.
     */
    private static final int TYPE = 1;
    private static final int TYPE_S = 2;

    /**
     * Rebuilt on every showPickerView call; the success consumer in requestAreaData uses whichever
     * instance was built just before that request started.
     */
    private OptionsPickerView pvOptions;
    /**
     * The three lists are parallel by province index i: options1Items.get(i) is a province,
     * options2Items.get(i) its city names, and options3Items.get(i).get(j) the district names of
     * city j. The picker's positions index all three, so entries must be added together and in the
     * same order.
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Names from the last pick; province stays null until the first pick, which is what
     * sumbitInformation checks for a domestic submission.
     */
    private String province;
    private String city;
    private String district;
    /**
     * Ids found by scanning cityCodeMap for the picked names; they stay 0 if no pick has matched
     * yet.
     */
    private int province_id;
    private int city_id;

    /**
     * Working lists for initJsonData; each new list is handed to the outer lists, so a fresh list
     * must be created before the next group is filled.
     */
    ArrayList<String> tempCityNames;
    ArrayList<ArrayList<String>> tempDistrictGroups;
    ArrayList<String> tempDistrictNames;

    /**
     * Holds every recorded id and name from all levels; a repeated id keeps the name put last.
     */
    private Map<Integer, String> cityCodeMap = new HashMap<>();

    /**
     * Kept so onDestroy can cancel an area request that is still running.
     */
    private Disposable areaDisposable;


    /**
     * Appends to the three lists and the map without clearing them first, so each call adds to
     * whatever is already there.
     */
    private void initJsonData(AreaDataBean areaDataBean) {//解析数据
        // Null or empty data leaves everything empty, so the next picker tap falls through to a
        // network request.
        if (areaDataBean == null ||
                areaDataBean.getList() == null ||
                areaDataBean.getList().size() == 0) {
            return;
        }
        for (int i = 0; i < areaDataBean.getList().size(); i++) {
            AreaDataBean.ListBean listBean = areaDataBean.getList().get(i);
            // Top-level entries without children are skipped entirely and their ids are not
            // recorded.
            if (listBean == null ||
                    listBean.getChildren() == null ||
                    listBean.getChildren().size() == 0) {
                continue;
            }
            cityCodeMap.put(listBean.getId(), listBean.getName());
            for (int i1 = 0; i1 < listBean.getChildren().size(); i1++) {
                AreaDataBean.ListBean.ChildrenBeanXX childrenBeanXX = listBean.getChildren().get(i1);
                cityCodeMap.put(childrenBeanXX.getId(), childrenBeanXX.getName());
                if (childrenBeanXX == null ||
                        childrenBeanXX.getChildren() == null ||
                        childrenBeanXX.getChildren().size() == 0) {
                    continue;
                }
                // The province is added to the first column only when it has cities.
                options1Items.add(childrenBeanXX);
                // Fresh lists per province, so filling this province cannot change groups already
                // stored for earlier ones.
                tempCityNames = new ArrayList<>();
                tempDistrictGroups = new ArrayList<>();
                for (int i2 = 0; i2 < childrenBeanXX.getChildren().size(); i2++) {
                    AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX childrenBeanX =
                            childrenBeanXX.getChildren().get(i2);
                    tempCityNames.add(childrenBeanX.getName());
                    cityCodeMap.put(childrenBeanX.getId(), childrenBeanX.getName());
                    if (childrenBeanX == null || childrenBeanX.getChildren() == null) {
                        // One blank district keeps the city pickable and the columns aligned.
                        tempDistrictNames = new ArrayList<>();
                        tempDistrictNames.add("");
                        tempDistrictGroups.add(tempDistrictNames);
                        continue;
                    }
                    // A non-null but empty district list yields an empty group, not the single
                    // blank entry used above.
                    tempDistrictNames = new ArrayList<>();
                    for (int i3 = 0; i3 < childrenBeanX.getChildren().size(); i3++) {
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean =
                                childrenBeanX.getChildren().get(i3);
                        tempDistrictNames.add(childrenBean.getName());
                        cityCodeMap.put(childrenBean.getId(), childrenBean.getName());
                    }
                    tempDistrictGroups.add(tempDistrictNames);
                }
                // Both outer lists get this province's entries only after its loop ends, keeping
                // index i aligned with options1Items. For a province with cities [X, Y], where X
                // has districts [d1, d2] and Y has none, this adds [X, Y] and [[d1, d2], [""]].
                options3Items.add(tempDistrictGroups);
                MLog.e("CityList.sice():", tempCityNames.size());
                options2Items.add(tempCityNames);
            }
        }
    }


    /**
     * Builds a new picker on each call, then either shows it at once or waits for requestAreaData
     * to fill the lists and show it.
     */
    private void showPickerView() {// 弹出选择器

        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // With the example above, positions (0, 1, 0) give city Y and district "".
                city = options2Items.get(options1).get(options2);
                district = options3Items.get(options1).get(options2).get(options3);
                // Each id is found by scanning all entries for a value identical (==, the same
                // String instance) to the picked name. If several entries match, the last one
                // visited wins; with no match the earlier id stays.
                for (Map.Entry<Integer, String> entry : cityCodeMap.entrySet()) {
                    if (province == entry.getValue()) {
                        province_id = entry.getKey();
                    }
                    if (city == entry.getValue()) {
                        city_id = entry.getKey();
                    }
                    if (district == entry.getValue()) {
                        // The district id is only logged; nothing stores it, and the submit call
                        // sends the district by name.
                        MLog.e("3:", entry.getKey());
                    }
                }
                // A blank district adds nothing, so the example above displays only the province
                // and Y.
                String tx = province + city + district;
                editSelectCity.setText(tx);
            }
        }).setDividerColor(Color.GRAY)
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
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                        MLog.e("options1:", "" + options1 + " " + "options2:" + option2 + " " + "options3" + options3);
                    }
                })
                .build();
        // All three lists are filled together, so they are empty together; that happens when
        // initData22 had no cached data.
        if (options1Items.size() == 0 ||
                options2Items.size() == 0 ||
                options3Items.size() == 0) {
            requestAreaData();
        } else {
            pvOptions.setPicker(options1Items, options2Items, options3Items);
            pvOptions.show();
        }

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_apply_certification);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate returns; the fields used by the click handlers
        // are null before this line.
        ButterKnife.inject(this);
    }

    @Override
    protected void onDestroy() {
        // Cancels a running area request so its consumers do not touch the picker or the loading
        // state after the activity is destroyed.
        if (areaDisposable != null && !areaDisposable.isDisposed()) {
            areaDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.layout_select_city, R.id.layout_item1, R.id.layout_checkbox_item2, R.id.rlt_back, R.id.tv_submit_the_certification})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_item1:
                // Choosing domestic shows the area row again; country 1 makes sumbitInformation
                // require an area and send it.
                if (!layoutSelectCity.isShown()) {
                    layoutSelectCity.setVisibility(View.VISIBLE);
                }
                checkBox1.setChecked(true);
                checkBox2.setChecked(false);
                country = 1;
                break;
            case R.id.layout_checkbox_item2:
                // Choosing foreign hides the area row; a previous pick stays in the fields but is
                // not sent, because the foreign request takes no area.
                if (layoutSelectCity.isShown()) {
                    layoutSelectCity.setVisibility(View.GONE);
                }
                checkBox1.setChecked(false);
                checkBox2.setChecked(true);
                country = 2;
                break;
            case R.id.tv_submit_the_certification:
                sumbitInformation();
                break;
            case R.id.rlt_back:
                // The back row reports RESULT_OK, the same code a successful submission uses.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.layout_select_city:
                showPickerView();
                break;
            case R.id.layout_select_education:
                showPickerView();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key gets the same handling as the back row; returning true consumes
        // the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 获取地址信息
     */
    public void requestAreaData() {
        // Both consumers below call dismissLoading, so the dialog closes on success and on
        // failure.
        showLoading("地址信息...", "请稍等");
        areaDisposable = RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class).getAreaData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaDataBean) {
                        dismissLoading();
                        // Caching the response lets initData22 in later instances fill the lists
                        // without another request.
                        Constants.areaDataBean = areaDataBean; //本地保存
                        initJsonData(areaDataBean);
                        // Relies on pvOptions having been built by the showPickerView call that
                        // started this request.
                        pvOptions.setPicker(options1Items, options2Items, options3Items);
                        pvOptions.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                    }
                });
    }


    @Override
    protected void initData22(Bundle bundle) {
        tvTitle.setText("申请认证");
        initJsonData(Constants.areaDataBean);
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String error) {
        Util.showTextToast(App.INSTANCE, error);
    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * 有效认证
     */
    public void sumbitInformation() {
        // Checks run in order (name, then ID, then the area for domestic users only), and only the
        // first failing check shows a toast.
        String name = editName.getText().toString().trim();
        String idCard = editIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "姓名不为空");
        } else if (TextUtils.isEmpty(idCard)) {
            Util.showTextToast(App.INSTANCE, "身份证不能为空");
        } else if (country == 1 && TextUtils.isEmpty(province)) {
            Util.showTextToast(App.INSTANCE, "请选择所在地区");
        } else {
            // Both branches dismiss this loading dialog in their success and error consumers.
            showLoading("提交中...", "请稍等");
            // A domestic submission is only sent after an area has been picked.
            if (country == 1) {//国家二级  国内 1（省市区）、 国外 2(国外)
                // The ids are sent together with the names; an id stays 0 when the map scan found
                // no identical name.
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .submitCompleteInformation(TYPE, country, province_id, province, city_id, city, district, name, idCard)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                dismissLoading();
                                // When status is false the dialog is dismissed but the activity
                                // stays open and no message is shown.
                                if (responseInfo.isStatus()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                            }
                        });
            } else {
                // The foreign request sends only the type, country, name and ID number.
                RetrofitManager.getInstance(getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .submitCompleteInformationForeign(TYPE_S, country, name, idCard)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ResponseInfo>() {
                            @Override
                            public void accept(ResponseInfo responseInfo) {
                                dismissLoading();
                                if (responseInfo.isStatus()) {
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ApplyCertificationActivity.this));
                            }
                        });
            }
        }
    }

}
