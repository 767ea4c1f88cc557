/*
 * Drives a form for registering a service provider's identity, business-licence and bank-account
 * details. Tapping one of three identity tabs sets identity_type to 1, 2 or 3, clears the inputs
 * and shows the matching sections. Row taps set select_type and open a shared option picker, a
 * three-column area picker or a date picker, and each picker writes its choice back into a
 * TextView. Bank names and the area tree are loaded from the server into lists the pickers read
 * later, and the area tree is cached in Constants.areaDataBean. The header button switches between
 * an edit state labelled 修改 and a save state that runs validateForm; the form fields,
 * identity_type, countries and select_type are the state these steps share.
 */
package com.business.zhi20;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.BankList;
import com.business.zhi20.httplib.bean.DealerInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 服务商
 */
public class DealersInfoRegistrationActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_my_booking)
    TextView tvSubmit;
    @InjectView(R.id.scrollView)
    ScrollView scrollView;
    @InjectView(R.id.rlt_all_top)
    RelativeLayout rltAllTop;
    @InjectView(R.id.tv_natural_person)
    TextView tvNaturalPerson;
    @InjectView(R.id.tv_natural_soho)
    TextView tvNaturalSoho;
    @InjectView(R.id.tv_natural_company)
    TextView tvNaturalCompany;
    @InjectView(R.id.llt_personal_data)
    LinearLayout lltPersonalData;
    @InjectView(R.id.et_name)
    EditText etName;

    @InjectView(R.id.tv_select_sex)
    TextView tvSelectSex;
    @InjectView(R.id.tv_select_nationality)
    TextView tvSelectNationality;

    @InjectView(R.id.et_select_document_type)
    EditText etSelectDocumentType;
    @InjectView(R.id.et_id_card)
    EditText etIdCard;
    @InjectView(R.id.et_tv_phone)
    EditText etPhone;
    @InjectView(R.id.tv_select_address)
    TextView tvSelectAddress;
    @InjectView(R.id.et_detailed_address)
    EditText etDetailedAddress;
    @InjectView(R.id.tv_id_card)
    TextView tvIdCard;
    @InjectView(R.id.llt_business_license)
    LinearLayout lltBusinessLicense;
    @InjectView(R.id.et_company_name)
    EditText etCompanyName;
    @InjectView(R.id.et_unified_social_credit_code)
    EditText etUnifiedSocialCreditCode;
    @InjectView(R.id.tv_select_types)
    TextView tvSelectTypes;
    @InjectView(R.id.et_legal_person)
    EditText etLegalPerson;
    @InjectView(R.id.tv_select_set_up_the_date)
    TextView tvSelectSetUpTheDate;
    @InjectView(R.id.tv_select_home)
    TextView tvSelectHome;
    @InjectView(R.id.llt_bank_account)
    LinearLayout lltBankAccount;
    @InjectView(R.id.et_account_name)
    EditText etAccountName;
    @InjectView(R.id.tv_select_where)
    TextView tvSelectWhere;
    @InjectView(R.id.et_bank_account)
    EditText etBankAccount;

    @InjectView(R.id.rlt_document_type)
    RelativeLayout rltDocumentType;
    @InjectView(R.id.llt_tishi)
    LinearLayout lltTishi;

    /**
     * Options for the shared picker. showPickerView clears and refills it on each opening, and the
     * selection listener indexes it, so for select_type 1 to 3 it must match the list passed to
     * setPicker.
     */
    private List<String> dataList = new ArrayList<>();

    /**
     * Bank entries from getBankList. Only their names are copied into options1BankItems, which
     * feeds the picker when select_type is 4.
     */
    private List<BankList.ListBean> mListBeanList = new ArrayList<>();
    private List<String> options1BankItems = new ArrayList<>();

    private OptionsPickerView pvOptions;
    /**
     * Assigned on each date-row tap; the finish and cancel buttons in its custom layout reach the
     * picker through this field.
     */
    private TimePickerView pvCustomTime;
    /**
     * Must already be built when requestAreaData's success callback fills it and shows it.
     */
    private OptionsPickerView pvOptionsAddress;

    //三级联动效果
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> options1Items = new ArrayList<>();
    /**
     * options2Items and options3Items run parallel to options1Items: index i in each describes the
     * same first-column entry, so options2Items.get(i).get(j) and options3Items.get(i).get(j) name
     * one middle-column entry and its list of third-column names.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Maps area ids to names across all levels; a later put with the same id replaces the earlier
     * name. The address picker scans it to turn selected names back into province_id and city_id.
     */
    private Map<Integer, String> cityCodeMap = new HashMap<Integer, String>();

    /**
     * Last values chosen in the address picker, shared by both address rows.
     */
    private String province;
    private String city;
    private String district;
    private int province_id;
    private int city_id;
    //三级联动效果end

    private int user_id, countries = 0, identity_type = 0, record_identity_type = 1, select_type = -1;

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dealers_info_registra_tion_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("服务商信息登记");
        tvSubmit.setVisibility(View.VISIBLE);
        tvSubmit.setText("确认保存");
        // user_id comes from the launching intent and defaults to 0 when absent. Only the value 3
        // takes the saved-record branch; every other value shows the bare tab row through
        // allViewGone.
        user_id = getIntent().getIntExtra("user_id", 0);

        if (user_id == 3) {

            // identity_type 1 is a natural person, 2 is a sole proprietor and 3 is a company. The
            // same mapping is used in onViewClicked and validateForm.
            if (identity_type == 1) {
                haveNaturalPersonInfo(false);
            } else if (identity_type == 2) {
                updateCompanyOrNaturalSohoInfo(true, false);
            } else if (identity_type == 3) {
                updateCompanyOrNaturalSohoInfo(false, false);
            }
        } else {
            allViewGone();
        }
        // The bank list and area tree are prepared up front so the pickers can open at once.
        // initJsonData returns unchanged when Constants.areaDataBean has not been loaded, which
        // leaves showPickerViewAddress to request it.
        getBankList();
        initJsonData(Constants.areaDataBean);
    }

    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }


    @Override
    public void showSuccess(String data) {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Requests the user's saved record as soon as the views exist. A successful reply sets
        // RESULT_OK and closes the screen; a failure shows, as a toast, the message that
        // HttpFailResponse derives from the error.
        showLoading();
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getUserInfoRecord("")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<DealerInfo>() {
                    @Override
                    public void accept(DealerInfo userInfoBean) {
                        dismissLoading();
                        setResult(RESULT_OK);
                        finish();
                    }
                }, throwable -> {
                    dismissLoading();
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity.this));

                });
    }

    @Override
    public void tokenFailed() {

    }

    /**
     * 获取银行列表
     */
    private void getBankList() {
        // Names from each reply are appended to options1BankItems without clearing it, keeping
        // positions aligned with mListBeanList for a single load. Until the reply arrives, the
        // bank picker has an empty list.
        showLoading("加载中", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBankList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankList>() {
                    @Override
                    public void accept(BankList bankList) {
                        dismissLoading();
                        mListBeanList = bankList.getList();
                        //将银行名字放到option1BankItems集合里面
                        for (int i = 0; i < mListBeanList.size(); i++) {
                            options1BankItems.add(mListBeanList.get(i).getBank_name());
                        }
                    }
                }, throwable -> {
                    dismissLoading();
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity.this));

                });
    }

    /**
     * 判断是国内还是国外
     *
     * @param isInternal
     */
    private void distinguishCountries(boolean isInternal) {
        // Domestic entries use the ID card label and hide the document type row. Foreign entries
        // show that row, and validateForm then requires it.
        if (isInternal) {//国内
            tvIdCard.setText("身份证号码");
            etIdCard.setHint("请输入身份证号码");
            rltDocumentType.setVisibility(View.GONE);
        } else {//国外
            tvIdCard.setText("证件号码");
            etIdCard.setHint("请输入证件号码");
            rltDocumentType.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a fresh picker on every call, then fills dataList according to select_type. The
     * listener is registered before the list is filled, but it reads dataList only when the user
     * confirms, and by then the list holds this opening's options.
     */
    private void showPickerView() {
        dataList.clear();
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options2, View v) {

                // options1 is the row index in whichever list was given to setPicker; the other
                // two indexes are unused in this one-column picker.
                if (select_type == 1) {//性别
                    tvSelectSex.setText(dataList.get(options1));
                } else if (select_type == 2) {//国籍
                    // countries is 0 for 国内 and 1 for any other choice. validateForm uses it to
                    // decide whether a document type is required.
                    if (TextUtils.equals("国内", dataList.get(options1))) {//国内
                        countries = 0;
                        distinguishCountries(true);
                    } else {
                        countries = 1;
                        distinguishCountries(false);//国外
                    }
                    tvSelectNationality.setText(dataList.get(options1));
                } else if (select_type == 3) {//类型
                    tvSelectTypes.setText(dataList.get(options1));
                } else if (select_type == 4) {//开户行
                    // Reads the bank name from options1BankItems rather than dataList, because
                    // that is the list setPicker received for select_type 4.
                    tvSelectWhere.setText(options1BankItems.get(options1) + "");
                }
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(3f)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int option2, int options3) {
                    }
                }).build();
        // Example: select_type 2 fills dataList with 国内 and 国外, so confirming index 1 sets
        // countries to 1 and shows the document type row.
        if (select_type == 1) {//性别
            dataList.add("男");
            dataList.add("女");
            pvOptions.setPicker(dataList);
        } else if (select_type == 2) {//国籍
            dataList.add("国内");
            dataList.add("国外");
            pvOptions.setPicker(dataList);
        } else if (select_type == 3) {//主体类型
            dataList.add("个体工商户");
            dataList.add("个体独资企业");
            dataList.add("合伙企业（普通合伙）");
            dataList.add("合伙企业（有限合伙）");
            dataList.add("有限责任公司");
            dataList.add("一人有限责任公司");
            dataList.add("集体所有制股份合作");
            dataList.add("全民企业");
            dataList.add("外商独资");
            dataList.add("中外合资");
            dataList.add("中外合作");
            pvOptions.setPicker(dataList);
        } else if (select_type == 4) {//开户行
            pvOptions.setPicker(options1BankItems);
        }
        pvOptions.show();
    }



    /**
     * 显示地址选择器
     *
     * @param addressType 1.选择地址   2.选择住所
     */

    private void showPickerViewAddress(final int addressType) {
        // The selection listener resolves the three names through the parallel option lists, then
        // looks each name up in cityCodeMap to record province_id and city_id; the third-level
        // match is only logged. addressType 1 writes the joined text to tvSelectAddress, and any
        // other value writes it to tvSelectHome.
        pvOptionsAddress = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // These nested get calls rely on the parallel lists. The empty placeholder entries
                // keep the indexes in range for areas without children.
                city = options2Items.get(options1).get(options2);
                district = options3Items.get(options1).get(options2).get(options3);

                for (Map.Entry<Integer, String> entry : cityCodeMap.entrySet()) {
                    if (province == entry.getValue()) {
                        province_id = entry.getKey();
                    }
                    if (city == entry.getValue()) {
                        city_id = entry.getKey();
                    }
                    if (district == entry.getValue()) {
                        MLog.e("3:", entry.getKey());
                    }
                }
                // Example: choosing A, B and C gives A-B-C; a middle entry whose third column is
                // only the empty placeholder gives A-B- instead.
                String tx = province + "-" + city + "-" + district;
                if (addressType == 1) {
                    tvSelectAddress.setText(tx);
                } else {
                    tvSelectHome.setText(tx);
                }
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")
                .setLineSpacingMultiplier(2)
                .setSubmitColor(Color.parseColor("#333333"))
                .setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16)
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                        MLog.e("options1:", options1 + " options2:" + options2 + " options3" + options3);
                    }
                })
                .build();
        // If any of the three lists is still empty, the picker is built here but shown only after
        // requestAreaData fills the lists and calls setPicker on this same pvOptionsAddress;
        // otherwise it is shown at once.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            requestAreaData();
        } else {
            pvOptionsAddress.setPicker(options1Items, options2Items, options3Items);
            pvOptionsAddress.show();
        }
    }

    /**
     * 显示日历
     */
    private void showTimePickerView() {

        // The picker opens on the current date and is limited to the range between the start and
        // end bounds set below.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Both bounds use January 1.
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);


        // The custom layout supplies the buttons. Finish calls returnData, which delivers the date
        // to onTimeSelect, and then dismisses; cancel only dismisses. Both listeners use
        // pvCustomTime, which is assigned before show, so it is set by the time a button can be
        // tapped.
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvSelectSetUpTheDate.setText(getTime(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvFinish = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);

                        tvFinish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.bg_gray))
                .setTextColorCenter(Color.parseColor("#286ACB"))
                .setTextColorOut(Color.parseColor("#333333"))
                .build();

        pvCustomTime.show();
    }

    /**
     * Formats the chosen date as a four-digit year, two-digit month and two-digit day, followed by
     * 年, 月 and 日 in turn, in the default locale; each call creates a new formatter.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

    /**
     * 清除所有数据
     */
    private void clearData() {

        //自然人信息
        etName.setText("");
        // Sex and nationality are reset to 男 and 国内 rather than left blank, and countries is set
        // to 0 to match that text. Both callers then call distinguishCountries(true), so the ID
        // label and the document type row match as well.
        tvSelectSex.setText("男");
        tvSelectNationality.setText("国内");
        countries = 0;
        etSelectDocumentType.setText("");
        etIdCard.setText("");
        etPhone.setText("");
        tvSelectAddress.setText("");
        etDetailedAddress.setText("");
        etCompanyName.setText("");
        etUnifiedSocialCreditCode.setText("");
        etLegalPerson.setText("");
        tvSelectSetUpTheDate.setText("");
        tvSelectHome.setText("");
        etAccountName.setText("");
        tvSelectWhere.setText("");
        etBankAccount.setText("");
    }

    /**
     * 隐藏状态   全部隐藏
     */
    private void allViewGone() {
        // Shows the tab row with all three tabs in the unselected colour, and hides the three form
        // sections until a tab is tapped.
        rltAllTop.setVisibility(View.VISIBLE);
        tvNaturalPerson.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalSoho.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalCompany.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalPerson.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);

        lltPersonalData.setVisibility(View.GONE);
        lltBusinessLicense.setVisibility(View.GONE);
        lltBankAccount.setVisibility(View.GONE);
    }

    /**
     * 点击自然人
     */

    private void setNaturalPerson() {
        // clearData runs first, so switching tabs discards whatever was typed under the previous
        // type. A natural person gets the personal and bank sections but not the business-licence
        // section, and lltTishi is hidden.
        clearData();
        identity_type = 1;
        distinguishCountries(true);
        lltTishi.setVisibility(View.GONE);
        tvNaturalPerson.setTextColor(Color.WHITE);
        tvNaturalSoho.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalCompany.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalPerson.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);

        lltPersonalData.setVisibility(View.VISIBLE);
        lltBusinessLicense.setVisibility(View.GONE);
        lltBankAccount.setVisibility(View.VISIBLE);
    }

    /**
     * 个体工商户或独立经营的公司(SOHO)
     *
     * @param isSoho
     */

    private void setNoNaturalPerson(boolean isSoho) {
        // Both non-person types show all three sections. They differ in which tab is highlighted
        // and in lltTishi, which is shown only for the company tab (isSoho false, identity_type
        // 3).
        clearData();
        identity_type = isSoho ? 2 : 3;
        distinguishCountries(true);
        tvNaturalPerson.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalPerson.setTextColor(getResources().getColor(R.color.black4));
        if (isSoho) {
            lltTishi.setVisibility(View.GONE);
            tvNaturalSoho.setTextColor(Color.WHITE);
            tvNaturalCompany.setTextColor(getResources().getColor(R.color.black4));
            tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
            tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);
        } else {
            lltTishi.setVisibility(View.VISIBLE);
            tvNaturalSoho.setTextColor(getResources().getColor(R.color.black4));
            tvNaturalCompany.setTextColor(Color.WHITE);
            tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
            tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);
        }

        lltPersonalData.setVisibility(View.VISIBLE);
        lltBusinessLicense.setVisibility(View.VISIBLE);
        lltBankAccount.setVisibility(View.VISIBLE);
    }

    /**
     * 请求省市区数据
     */
    public void requestAreaData() {
        // On success the tree is stored in Constants.areaDataBean, so a later opening of this
        // screen can parse it in initData22. It is then parsed into the option lists and shown in
        // the pvOptionsAddress that was already built.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaDataBean) {
                        dismissLoading();
                        Constants.areaDataBean = areaDataBean;
                        initJsonData(areaDataBean);
                        pvOptionsAddress.setPicker(options1Items, options2Items, options3Items);
                        pvOptionsAddress.show();
                    }
                }, throwable -> {
                    dismissLoading();
                    showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity.this));

                });
    }

    /**
     * 解析数据
     *
     * @param areaDataBean
     */

    ArrayList<String> districtNames;
    /**
     * Scratch fields reused by initJsonData, along with districtNames above. Each iteration
     * assigns a new ArrayList before adding to it, so lists already stored in options2Items or
     * options3Items are not changed later.
     */
    ArrayList<String> townNames;
    ArrayList<ArrayList<String>> areaGroups;

    /**
     * Flattens the area tree into the three picker lists and cityCodeMap. Top-level entries
     * without children are skipped, and each child of the others becomes one entry of
     * options1Items, so the first column lists second-level entries from all top-level entries in
     * order. The lists are appended to, not cleared, so this is meant to run while they are empty.
     */
    private void initJsonData(AreaDataBean areaDataBean) {//解析数据
        if (areaDataBean == null || areaDataBean.getList() == null || areaDataBean.getList().size() == 0) {
            return;
        }
        AreaDataBean.ListBean provinceListBean;
        for (int i = 0; i < areaDataBean.getList().size(); i++) {//遍历省份
            provinceListBean = areaDataBean.getList().get(i);
            if (provinceListBean == null || provinceListBean.getChildren() == null || provinceListBean.getChildren().size() == 0) {
                continue;
            }
            cityCodeMap.put(provinceListBean.getId(), provinceListBean.getName());
            AreaDataBean.ListBean.ChildrenBeanXX cityListBean;
            for (int j = 0; j < provinceListBean.getChildren().size(); j++) {//遍历该省份的所有市
                cityListBean = provinceListBean.getChildren().get(j);
                options1Items.add(cityListBean);
                cityCodeMap.put(cityListBean.getId(), cityListBean.getName());
                // A child without children still needs one middle entry and one third-column entry
                // so the picker's indexes stay valid: it gets [""] in options2Items and [[""]] in
                // options3Items.
                if (cityListBean == null || cityListBean.getChildren() == null || cityListBean.getChildren().size() == 0) {
                    // 没有下级地区时使用空白项
                    districtNames = new ArrayList<>();
                    districtNames.add("");
                    options2Items.add(districtNames);
                    areaGroups = new ArrayList<>();
                    townNames = new ArrayList<>();
                    townNames.add("");
                    areaGroups.add(townNames);
                    options3Items.add(areaGroups);
                    continue;
                }
                districtNames = new ArrayList<>();
                areaGroups = new ArrayList<>();
                AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX Area;
                // For a child with k entries below it, districtNames gets k names and areaGroups
                // gets k lists, one per name and in the same order. An entry with no children of
                // its own adds a list holding only the empty string.
                for (int k = 0; k < cityListBean.getChildren().size(); k++) {//该城市对应地区所有数据
                    Area = cityListBean.getChildren().get(k);
                    districtNames.add(Area.getName());
                    cityCodeMap.put(Area.getId(), Area.getName());
                    townNames = new ArrayList<>();
                    if (Area == null || Area.getChildren() == null || Area.getChildren().size() == 0) {
                        townNames.add("");
                        areaGroups.add(townNames);
                        continue;
                    }
                    for (int l = 0; l < Area.getChildren().size(); l++) {
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean = Area.getChildren().get(l);
                        MLog.e("childrenBean.getName():", childrenBean.getName());
                        townNames.add(childrenBean.getName());
                        cityCodeMap.put(childrenBean.getId(), childrenBean.getName());
                    }
                    MLog.e("City_AreaList.size()=", townNames.size());
                    areaGroups.add(townNames);
                }
                // Both lists are added once per child after its inner loop. Together with the
                // placeholder branch, this keeps options2Items and options3Items the same length
                // as options1Items.
                options3Items.add(areaGroups);

                MLog.e("CityList.sice():", districtNames.size());
                options2Items.add(districtNames);
            }

        }
    }

    /**
     * 有个体工商户或独资企业(SOHO)信息  状态
     *
     * @param isSoho
     * @param isClickTxt
     */
    private void updateCompanyOrNaturalSohoInfo(boolean isSoho, boolean isClickTxt) {

        // Shows a saved sole-proprietor or company record with all three sections visible, and
        // relabels the button 修改. isClickTxt false is the read-only view, with the tab row hidden
        // and lltTishi shown; true comes from the edit tap and brings the tab row back while
        // hiding lltTishi.
        tvSubmit.setText("修改");
        if (isClickTxt) {//点击修改
            rltAllTop.setVisibility(View.VISIBLE);
            lltTishi.setVisibility(View.GONE);
        } else {
            rltAllTop.setVisibility(View.GONE);
            lltTishi.setVisibility(View.VISIBLE);
        }
        tvNaturalPerson.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalPerson.setBackgroundResource(R.drawable.shape_tv_bg_10);
        if (isSoho) {
            tvNaturalSoho.setTextColor(Color.WHITE);
            tvNaturalCompany.setTextColor(getResources().getColor(R.color.black4));
            tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
            tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);
        } else {
            tvNaturalSoho.setTextColor(getResources().getColor(R.color.black4));
            tvNaturalCompany.setTextColor(Color.WHITE);
            tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
            tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);
        }

        lltPersonalData.setVisibility(View.VISIBLE);
        lltBusinessLicense.setVisibility(View.VISIBLE);
        lltBankAccount.setVisibility(View.VISIBLE);
    }

    /**
     * 有自然人信息 状态
     *
     * @param isClickTxt
     */
    private void haveNaturalPersonInfo(boolean isClickTxt) {
        // Natural-person counterpart of updateCompanyOrNaturalSohoInfo: the business-licence
        // section is hidden, lltTishi is hidden in both modes, and the tab row is shown only when
        // isClickTxt is true.
        tvSubmit.setText("修改");
        if (isClickTxt) {//点击修改
            rltAllTop.setVisibility(View.VISIBLE);
        } else {
            rltAllTop.setVisibility(View.GONE);
        }
        tvNaturalPerson.setTextColor(Color.WHITE);
        tvNaturalSoho.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalCompany.setTextColor(getResources().getColor(R.color.black4));
        tvNaturalPerson.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalSoho.setBackgroundResource(R.drawable.shape_tv_bg_10);
        tvNaturalCompany.setBackgroundResource(R.drawable.shape_tv_bg_10);

        lltPersonalData.setVisibility(View.VISIBLE);
        lltBusinessLicense.setVisibility(View.GONE);
        lltBankAccount.setVisibility(View.VISIBLE);
        lltTishi.setVisibility(View.GONE);
    }

    /**
     * 提交信息
     */
    private void validateForm() {
        // Checks fields in screen order and stops at the first empty one, showing a toast that
        // names it. Each value is trimmed first, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();//姓名
        String sex = tvSelectSex.getText().toString().trim();//性别
        String nationality = tvSelectNationality.getText().toString().trim();//国籍
        String documentType = etSelectDocumentType.getText().toString().trim();//证件类型
        String idCard = etIdCard.getText().toString().trim();//身份证号码
        String phone = etPhone.getText().toString().trim();//电话号码
        String detailedAddress = etDetailedAddress.getText().toString().trim();//详细地址

        String companyName = "";
        String creditCode = "";
        String legalPerson = "";
        String setUpDate = "";
        String home = "";
        // Business fields are read only when identity_type is not 1. For a natural person they
        // stay empty strings, and their checks below are skipped.
        if (identity_type != 1) {
            companyName = etCompanyName.getText().toString().trim();
            creditCode = etUnifiedSocialCreditCode.getText().toString().trim();
            legalPerson = etLegalPerson.getText().toString().trim();
            setUpDate = tvSelectSetUpTheDate.getText().toString().trim();
            home = tvSelectHome.getText().toString().trim();
        }

        String accountName = etAccountName.getText().toString().trim();//户名
        String bank = tvSelectWhere.getText().toString().trim();
        String bankAccount = etBankAccount.getText().toString().trim();

        //自然人
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "姓名不能为空");

        } else if (TextUtils.isEmpty(sex)) {
            Util.showTextToast(App.INSTANCE, "性别不能为空");
        } else if (TextUtils.isEmpty(nationality)) {
            Util.showTextToast(App.INSTANCE, "国籍不能为空");
        } else {
            // countries, not the nationality text, picks the branch: 0 requires only the ID
            // number, while 1 also requires the document type, matching the row that
            // distinguishCountries shows.
            if (countries == 0) {//国内
                if (TextUtils.isEmpty(idCard)) {
                    Util.showTextToast(App.INSTANCE, "身份证号码不能为空");
                    return;
                }

            } else {//国外
                if (TextUtils.isEmpty(documentType)) {
                    Util.showTextToast(App.INSTANCE, "证件类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(idCard)) {
                    Util.showTextToast(App.INSTANCE, "证件号码不能为空");
                    return;
                }
            }

            if (TextUtils.isEmpty(phone)) {
                Util.showTextToast(App.INSTANCE, "电话号码不能为空");

            } else if (TextUtils.isEmpty(detailedAddress)) {
                Util.showTextToast(App.INSTANCE, "详细地址不能为空");

            } else {
                //非自然人
                if (identity_type != 1) {

                    if (TextUtils.isEmpty(companyName)) {
                        Util.showTextToast(App.INSTANCE, "公司名称不能为空");
                        return;

                    } else if (TextUtils.isEmpty(creditCode)) {
                        Util.showTextToast(App.INSTANCE, "统一社会信用代码不能为空");
                        return;
                    } else if (TextUtils.isEmpty(legalPerson)) {
                        Util.showTextToast(App.INSTANCE, "法定代表人不能为空");
                        return;
                    } else if (TextUtils.isEmpty(setUpDate)) {
                        Util.showTextToast(App.INSTANCE, "成立日期 (注册日期)不能为空");

                        return;
                    } else if (TextUtils.isEmpty(home)) {
                        Util.showTextToast(App.INSTANCE, "住所 (经营场所)不能为空");
                        return;
                    }
                }

                // Bank fields are checked last, whatever the identity type.
                if (TextUtils.isEmpty(accountName)) {
                    Util.showTextToast(App.INSTANCE, "账户名称不能为空");
                } else if (TextUtils.isEmpty(bank)) {
                    Util.showTextToast(App.INSTANCE, "开户行不能为空");
                } else if (TextUtils.isEmpty(bankAccount)) {
                    Util.showTextToast(App.INSTANCE, "银行账号不能为空");
                }
            }
        }
    }

    @OnClick({R.id.tv_natural_person, R.id.tv_natural_soho, R.id.tv_natural_company,
            R.id.rlt_sex, R.id.rlt_nationality,
            R.id.rlt_address, R.id.rlt_type, R.id.rlt_set_up_the_date, R.id.rlt_home,
            R.id.rlt_where, R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        // The three tab cases scroll to the top before resetting the form. The picker rows set
        // select_type before calling showPickerView, because the picker reads it both when filling
        // its list and when a choice is confirmed.
        switch (view.getId()) {
            case R.id.tv_natural_person://自然人
                scrollView.scrollTo(0, 0);
                setNaturalPerson();
                break;
            case R.id.tv_natural_soho://个体工商户
                scrollView.scrollTo(0, 0);
                setNoNaturalPerson(true);
                break;
            case R.id.tv_natural_company://有限责任公司
                scrollView.scrollTo(0, 0);
                setNoNaturalPerson(false);
                break;
            case R.id.rlt_sex://性别
                select_type = 1;
                showPickerView();
                break;
            case R.id.rlt_nationality:
                select_type = 2;
                showPickerView();
                break;
            case R.id.rlt_address:
                // The address rows pass 1 or 2 so the shared area picker knows which TextView to
                // fill.
                showPickerViewAddress(1);
                break;
            case R.id.rlt_type://主体类型
                select_type = 3;
                showPickerView();
                break;
            case R.id.rlt_set_up_the_date:
                showTimePickerView();//日历控件
                break;
            case R.id.rlt_home:
                showPickerViewAddress(2);
                break;
            case R.id.rlt_where://开户行
                select_type = 4;
                showPickerView();
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking:
                // The button label acts as the mode flag. 修改 means a saved record is on screen,
                // and the tap switches to editing for the current identity_type; any other label
                // runs validateForm. The toast after the if runs on both paths.
                if (TextUtils.equals("修改", tvSubmit.getText().toString().trim())) {
                    tvSubmit.setText("确认保存");

                    if (identity_type == 1) {//自然人，有所有信息，可编辑，默认隐藏，点击出现
                        haveNaturalPersonInfo(true);
                    } else if (identity_type == 2) {

                        updateCompanyOrNaturalSohoInfo(true, true);
                    } else if (identity_type == 3) {

                        updateCompanyOrNaturalSohoInfo(false, true);
                    }

                } else {
                    validateForm();
                }
                Util.showTextToast(this, "提交信息");

                break;
        }
    }
}
