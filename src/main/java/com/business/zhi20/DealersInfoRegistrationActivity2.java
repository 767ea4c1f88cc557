/*
 * Shows and edits a dealer's business registration record as three sections of label/key/value
 * rows (personal details, business licence, bank account) in a RecyclerView, with a horizontal
 * title list above it for choosing 个体户 or 公司. An intent record id of 0 builds a blank editable
 * form; any other id loads the record from the server and shows it read-only until the submit
 * text, whose wording doubles as the mode flag, is tapped. DealersInfoRegistrationEvent messages
 * name a section and a row, and open option, address or date pickers that write the chosen value
 * back into the row model and refresh the adapter. Saving walks the rows, validates them and
 * converts them into summitDataMap, then creates or updates the record. Bank names and the
 * three-level area lists are loaded at start-up and reused by the pickers.
 */
package com.business.zhi20;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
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
import com.business.zhi20.adapter.DealersInfoRegistrationAdapter;
import com.business.zhi20.adapter.DealersInfoRegistrationTitleAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.DealersInfoRegistrationEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.AddRecordUserInfo;
import com.business.zhi20.httplib.bean.AreaDataBean;
import com.business.zhi20.httplib.bean.BankList;
import com.business.zhi20.httplib.bean.DealerInfo;
import com.business.zhi20.httplib.bean.DealersInfoRegistrationInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.webviewuitl.AndroidBug5497Workaround;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DealersInfoRegistrationActivity2 extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_my_booking)
    TextView submitView;
    @InjectView(R.id.rlt_all_top)
    RelativeLayout topLayout;
    @InjectView(R.id.rlv_top_content)
    RecyclerView contentRecycler;
    @InjectView(R.id.rlv_top_title)
    RecyclerView titleRecycler;
    /**
     * The content adapter gets the section list through setData and the read-only/editable switch
     * through setIsEdit; the title adapter gets the two type entries.
     */
    private DealersInfoRegistrationAdapter dealersInfoRegistrationAdapter;
    private DealersInfoRegistrationTitleAdapter dealersInfoRegistrationTitleAdapter;

    /**
     * Title entries for the horizontal list. Index 0 is 个体户 and index 1 is 公司; the title click
     * handler maps those positions to identity_type "2" and "3", and onViewClicked finds the entry
     * to re-select by these names.
     */
    private List<DealersInfoRegistrationInfo.DealersInfoRegistrationBean> dealersInfoRegistrationBeanArrayList = new ArrayList<>();
    /**
     * Sections shown by the content adapter. The rebuilds in this class clear it and then add
     * personal, licence and bank sections built on the three row lists below, so the rows stay the
     * same and only the section type (2 or 3) changes.
     */
    private List<DealersInfoRegistrationInfo.PersonalInformationBean> personalInformationBeanList = new ArrayList<>();

    /**
     * Filled once, by initData for a loaded record or by initData2 for a new one, and then passed
     * into every section bean this screen builds.
     */
    List<DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean> personalInfoList = new ArrayList<>();//个人资料
    List<DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean> businessInfoList = new ArrayList<>();//营业执照信息
    List<DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean> bankInfoList = new ArrayList<>();//银行账户信息

    private LinearLayoutManager linearLayoutManager;

    private LinearLayoutManager titleLinearLayoutManager;
    /**
     * 0 marks a new record: initData22 reads it from the intent, initViews uses it to choose
     * between the blank form and a server load, and submitData to choose between create and
     * update.
     */
    private int recordId = 0;
    /**
     * Blocks saving until a type is chosen. initData2 clears it; a title click or a loaded record
     * sets it.
     */
    private boolean isSelectTitle = false;
    /**
     * initData2 sets "0". Any value other than "2" builds type 3 sections and selects 公司 when
     * switching into edit mode.
     */
    private String identity_type;//2：个体户 3 公司
    /**
     * Option labels for the current showPickerView call. It is cleared and refilled on each call,
     * and the confirm callback reads it by the chosen index, so it holds this picker's labels only
     * until the next call refills it.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Sent as bank_id on save: "0" for a new record, the loaded record's id, or the id found by
     * the bank picker.
     */
    private String bank_id;


    /**
     * Bank entries from the server. options1BankItems receives their names in the same order for
     * the bank picker, and the picker maps a chosen name back to an id by scanning this list.
     */
    private List<BankList.ListBean> mListBeanList = new ArrayList<>();

    private OptionsPickerView pvOptions;
    private List<String> options1BankItems = new ArrayList<>();
    /**
     * Three picker levels kept index-aligned by initJsonData: entry i of options1Items has its
     * second-level names at options2Items.get(i) and the third-level names of its j-th child at
     * options3Items.get(i).get(j).
     */
    private ArrayList<AreaDataBean.ListBean.ChildrenBeanXX> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private OptionsPickerView pvOptionsAddress;
    /**
     * Id to name for every level initJsonData parses. A later entry with the same id replaces the
     * earlier name.
     */
    private Map<Integer, String> cityCodeMap = new HashMap<>();
    /**
     * Fields for the save request. Because it is a field, keys from an earlier save attempt stay
     * in it, and submitData overwrites them key by key.
     */
    private HashMap<String, String> summitDataMap = new HashMap<>();

    /**
     * Loads the bank list asynchronously at start-up. The reply replaces mListBeanList but appends
     * names to options1BankItems; until it arrives the bank picker has no options. Failures are
     * mapped to text and shown as a toast through showError.
     */
    private void getBankList() {
        RetrofitManager
                .getInstance(this)
                .getApiService(ShoubaServerce.class)
                .getBankList()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<BankList>() {
                    @Override
                    public void accept(BankList bankList) {
                        mListBeanList = bankList.getList();
                        for (int i = 0; i < mListBeanList.size(); i++) {
                            options1BankItems.add(mListBeanList.get(i).getBank_name());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        DealersInfoRegistrationActivity2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity2.this));
                    }
                });
    }

    /**
     * Must run before initViews. It sets recordId and creates dealersInfoRegistrationAdapter, and
     * initViews uses both.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {
        // The guard avoids a second registration if this runs again; onDestroy unregisters. Row
        // taps reach dealersInfoRegistrationEvent through this subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView.setText("工商信息登记");
        // The submit text is visible in both modes. The wording set below is what onViewClicked
        // later reads to decide between switching to edit mode and saving.
        submitView.setVisibility(View.VISIBLE);

        // A missing extra gives 0, which is treated as a new record.
        recordId = getIntent().getIntExtra("user_info_record", 0);
        if (recordId == 0) {
            //没有id 就是添加  不用走接口  全部展示类型信息
            submitView.setText("确认保存");
            topLayout.setVisibility(View.VISIBLE);
            contentRecycler.setVisibility(View.GONE);
        } else {
            //id不为0 修改或者展示 走接口获取全部数据
            submitView.setText("修改");
            topLayout.setVisibility(View.GONE);
            contentRecycler.setVisibility(View.VISIBLE);

        }

        // Order matters: the title click handler treats position 0 as 个体户 and position 1 as 公司.
        // Both entries start unselected, so no type counts as chosen yet.
        dealersInfoRegistrationBeanArrayList.add(new DealersInfoRegistrationInfo.DealersInfoRegistrationBean("个体户", false));
        dealersInfoRegistrationBeanArrayList.add(new DealersInfoRegistrationInfo.DealersInfoRegistrationBean("公司", false));

        //添加头部Title
        titleLinearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        titleRecycler.setLayoutManager(titleLinearLayoutManager);
        dealersInfoRegistrationTitleAdapter = new DealersInfoRegistrationTitleAdapter(this);
        titleRecycler.setAdapter(dealersInfoRegistrationTitleAdapter);
        dealersInfoRegistrationTitleAdapter.setData(dealersInfoRegistrationBeanArrayList);

        //添加内容 Content
        dealersInfoRegistrationAdapter = new DealersInfoRegistrationAdapter(this);
        linearLayoutManager = new LinearLayoutManager(this);
        contentRecycler.setLayoutManager(linearLayoutManager);
        contentRecycler.setAdapter(dealersInfoRegistrationAdapter);

        // Both run before initViews. getBankList completes later on its own. initJsonData parses
        // the cached area data if Constants.areaDataBean is already set; otherwise it returns at
        // once and the address picker fetches the data on first use.
        getBankList();//获取 银行列表
        initJsonData(Constants.areaDataBean);//地址数据初始化
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);

        // A title click sets isSelectTitle, shows the form, marks only the clicked entry as
        // selected and rebuilds the three sections with type 2 or 3 around the same row lists.
        dealersInfoRegistrationTitleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

                isSelectTitle = true;
                contentRecycler.setVisibility(View.VISIBLE);
                // The inner line re-marks the clicked position on each pass; after the loop only
                // that entry is selected.
                for (int i = 0; i < dealersInfoRegistrationBeanArrayList.size(); i++) {
                    dealersInfoRegistrationBeanArrayList.get(i).setSelect(false);
                    dealersInfoRegistrationBeanArrayList.get(position).setSelect(true);
                }
                personalInformationBeanList.clear();
                if (position == 0) {//个体户
                    identity_type = "2";
                    // Sections carry the type as an int (2 or 3), while identity_type holds the
                    // same value as a string for the save request.
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "个人资料", personalInfoList));
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "营业执照信息", businessInfoList));
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "银行账户信息", bankInfoList));

                } else if (position == 1) {//公司
                    identity_type = "3";
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "个人资料", personalInfoList));
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "营业执照信息", businessInfoList));
                    personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "银行账户信息", bankInfoList));

                }

                // Both adapters are refreshed: the title list for its selection marks, the content
                // list for the new section types.
                dealersInfoRegistrationTitleAdapter.notifyDataSetChanged();
                dealersInfoRegistrationAdapter.notifyDataSetChanged();
                contentRecycler.scrollToPosition(0);
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_dealers_info_registration_layout);
        AndroidBug5497Workaround.assistActivity(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // A new record gets the blank editable form at once. Otherwise the record is fetched by
        // id, and the loading indicator stays up until the reply; each branch of both callbacks
        // dismisses it.
        if (recordId == 0) {
            initData2();
        } else {
            this.showLoading();
            RetrofitManager
                    .getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .getUserInfoRecord(recordId + "")
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<DealerInfo>() {
                        @Override
                        public void accept(DealerInfo dealerInfo) {
                            // A reply with status false shows the server's error_msg and leaves
                            // the content adapter without sections.
                            if (dealerInfo.isStatus()) {
                                DealersInfoRegistrationActivity2.this.dismissLoading();
                                initData(dealerInfo);
                            } else {
                                DealersInfoRegistrationActivity2.this.dismissLoading();
                                DealersInfoRegistrationActivity2.this.showError(dealerInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A transport failure closes the screen and shows two toasts: a fixed
                            // failure message and the mapped error text through showError.
                            DealersInfoRegistrationActivity2.this.finish();
                            Util.showTextToast(App.INSTANCE, "获取信息失败!");
                            DealersInfoRegistrationActivity2.this.dismissLoading();
                            DealersInfoRegistrationActivity2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity2.this));
                        }
                    });
        }
    }


    /**
     * Handles a row tap that carries a section index (position) and a row index (itemPosition). It
     * hides the soft keyboard, then chooses a picker by the row key: sex opens type 1, country
     * type 2, business_type type 3, bank_name type 4, address the three-level address picker and
     * sign_in_date the date picker. Rows with other keys are edited in place and need nothing
     * here.
     */
    @Subscribe
    public void dealersInfoRegistrationEvent(DealersInfoRegistrationEvent event) {
        if (event != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(DealersInfoRegistrationActivity2.this.getWindow().getDecorView().getWindowToken(), 0);
            // Both indexes address the sections as currently built; an index past the end of
            // either list throws IndexOutOfBoundsException.
            DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean dataBean = personalInformationBeanList.get(event.position).getInfoBeanList().get(event.itemPosition);
            if (TextUtils.equals("sex", dataBean.getKey())) {
                showPickerView(1, event.position, event.itemPosition);
            } else if (TextUtils.equals("country", dataBean.getKey())) {
                showPickerView(2, event.position, event.itemPosition);
            } else if (TextUtils.equals("address", dataBean.getKey())) {
                showPickerViewAddress(event.position, event.itemPosition);
            } else if (TextUtils.equals("business_type", dataBean.getKey())) {
                showPickerView(3, event.position, event.itemPosition);
            } else if (TextUtils.equals("sign_in_date", dataBean.getKey())) {
                showTimePickerView(event.position, event.itemPosition);
            } else if (TextUtils.equals("bank_name", dataBean.getKey())) {
                showPickerView(4, event.position, event.itemPosition);
            }
        }
    }

    //计算数据
    public void initData(DealerInfo info) {
        // Turns a loaded record into rows. The row lists are appended to, not cleared, so they
        // must be empty on entry, as they are on the one call from initViews. isSelectTitle is set
        // so that a later save goes through without picking a type.
        isSelectTitle = true;
        if (info != null) {
            //个人资料   TYPE   ＝2个体户  ＝3公司
            identity_type = info.getData().getIdentity_type() + "";
            bank_id = info.getData().getBank_id() + "";
            //姓名
            personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("真实姓名", "username", info.getData().getUsername(), "EDIT_TYPE"));
            //性别   SEX     ＝1男  ＝2女
            if (info.getData().getSex() == 1) {
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("性别", "sex", "男", "SELECT"));
            } else {
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("性别", "sex", "女", "SELECT"));
            }
            //国籍    country     国籍 1国内 ＝2国外
            if (TextUtils.equals("2", info.getData().getCountry())) {
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("国籍", "country", "国外", "SELECT"));
            } else {
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("国籍", "country", "国内", "SELECT"));
            }

            // For country "1" the id_card_type row is built hidden (flag false) and the number row
            // is labelled 身份证号码. Otherwise the type row is shown and the label is 证件号码, the same
            // switch the country picker makes later.
            if (TextUtils.equals("1", info.getData().country)) {
                //证件类别
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("证件类别", "id_card_type", info.getData().getId_card_type(), "EDIT_TYPE", false));
                //身份证号码
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("身份证号码", "id_card_no", info.getData().getId_card_no(), "EDIT_TYPE"));
            } else {
                //证件类别
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("证件类别", "id_card_type", info.getData().getId_card_type(), "EDIT_TYPE", true));
                //证件号码
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("证件号码", "id_card_no", info.getData().getId_card_no(), "EDIT_TYPE"));
            }

            //电话号码
            personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("电话号码", "phone", info.getData().getPhone(), "EDIT_TYPE"));
            //地址
            if (TextUtils.equals("1", info.getData().country)) {
                // The address row carries an AddressBean instead of a plain value. Its last flag
                // is false for country "1"; submitData reads it as isShowT to decide whether
                // region fields are validated and sent.
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("address", new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean.AddressBean("常用通讯地址", info.getData().getProvince_id(), info.getData().getProvince(), info.getData().getCity_id(), info.getData().getCity(), info.getData().getDistrict(), info.getData().getContact_address(), false), "SELECT"));
            } else {
                personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("address", new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean.AddressBean("常用通讯地址", info.getData().getProvince_id(), info.getData().getProvince(), info.getData().getCity_id(), info.getData().getCity(), info.getData().getDistrict(), info.getData().getContact_address(), true), "SELECT"));
            }

            //营业执照信息
            //名称
            businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("名称", "business_license_name", info.getData().getBusiness_license_name(), "EDIT_TYPE"));
            //统一社会信用代码
            businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("统一社会信用代码", "unified_social_credit_code", info.getData().getUnified_social_credit_code(), "EDIT_TYPE"));
            //business_type    ＝1个体工商户 ＝2个体独资企业   ＝3合伙企业（普通合伙）   ＝4合伙企业（有限合伙）＝5有限责任公司  ＝6一人有限责任公司
            //                 ＝7集体所有制股份合作 ＝8全民企业 ＝9外商独资 ＝10中外合资 ＝11中外合作
            if (info.getData().getBusiness_type() == 1) {
                // business_type codes 1 to 11 map to the same labels, in the same order, as picker
                // type 3 and the reverse mapping in submitData. A code outside 1..11 adds no row,
                // which leaves the licence section one row shorter.
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "个体工商户", "SELECT"));
            } else if (info.getData().getBusiness_type() == 2) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "个体独资企业", "SELECT"));
            } else if (info.getData().getBusiness_type() == 3) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "合伙企业（普通合伙）", "SELECT"));
            } else if (info.getData().getBusiness_type() == 4) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "合伙企业（有限合伙）", "SELECT"));
            } else if (info.getData().getBusiness_type() == 5) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "有限责任公司", "SELECT"));
            } else if (info.getData().getBusiness_type() == 6) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "一人有限责任公司", "SELECT"));
            } else if (info.getData().getBusiness_type() == 7) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "集体所有制股份合作", "SELECT"));
            } else if (info.getData().getBusiness_type() == 8) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "全民企业", "SELECT"));
            } else if (info.getData().getBusiness_type() == 9) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "外商独资", "SELECT"));
            } else if (info.getData().getBusiness_type() == 10) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "中外合资", "SELECT"));
            } else if (info.getData().getBusiness_type() == 11) {
                businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "中外合作", "SELECT"));
            }
            //法定代表人 (经营者)
            businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("法定代表人 (经营者)", "legal_representative", info.getData().getLegal_representative(), "EDIT_TYPE"));
            //成立日期 (注册日期)
            businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("成立日期 (注册日期)", "sign_in_date", stampToDate(info.getData().getSign_in_date()), "SELECT"));
            //住所 (经营场所)
            businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("住所 (经营场所)", "business_site", info.getData().getBusiness_site(), "EDIT_TYPE"));


            //银行账户信息
            //账户名
            bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("账户名称", "account_name", info.getData().getAccount_name(), "EDIT_TYPE"));
            //开户行
            bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("开户行", "bank_name", info.getData().getBank_name(), "SELECT"));
            //银行账号
            bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("银行账号", "bank_account", info.getData().getBank_account(), "EDIT_TYPE"));

            // identity_type "2" builds type 2 sections and any other value type 3, as initData2
            // does.
            personalInformationBeanList.clear();
            if (TextUtils.equals("2", identity_type)) {
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "个人资料", personalInfoList));
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "营业执照信息", businessInfoList));
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "银行账户信息", bankInfoList));
            } else {//公司
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "个人资料", personalInfoList));
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "营业执照信息", businessInfoList));
                personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "银行账户信息", bankInfoList));
            }

            // Later rebuilds in initListeners and onViewClicked clear and refill this same list
            // object and then only call notifyDataSetChanged, without calling setData again.
            dealersInfoRegistrationAdapter.setData(personalInformationBeanList);
            // Loaded records start read-only; a tap on 修改 in onViewClicked turns editing on.
            dealersInfoRegistrationAdapter.setIsEdit(false);
        }
    }


    /**
     * Seconds since the epoch sent as sign_in_date on save. stampToDate sets it from the loaded
     * record, and getTime replaces it when a date is picked.
     */
    private long time;

    /**
     * Formats the picked day for display and stores its seconds in time. Integer division drops
     * the milliseconds: a Date of 1,500,000,999 ms sets time to 1,500,000.
     */
    private String getTime(Date date) {
        // The pattern gives year, month and day with the 年, 月 and 日 characters, in the device's
        // default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        time = date.getTime() / 1000;
        return format.format(date);
    }


    /**
     * Kept as a field so that the custom layout's finish and cancel buttons can reach the picker
     * built around them.
     */
    private TimePickerView pvCustomTime;

    /**
     * Builds the blank, editable form for a new record.
     */
    private void initData2() {

        isSelectTitle = false;
        // identity_type "0" builds type 3 sections below until a title click rebuilds them;
        // bank_id "0" stays until the bank picker sets a real id.
        identity_type = "0";
        bank_id = "0";
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("真实姓名", "username", "", "EDIT_TYPE"));
        // Defaults: sex 男 and country 国内. The remaining plain values start empty, so submitData
        // reports them with a 不能为空 toast until they are filled.
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("性别", "sex", "男", "SELECT"));
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("国籍", "country", "国内", "SELECT"));
        // The id_card_type row starts hidden with 身份证 preset, matching the 国内 default; its false
        // flag is the one the country picker toggles.
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("证件类别", "id_card_type", "身份证", "EDIT_TYPE", false));
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("身份证号码", "id_card_no", "", "EDIT_TYPE"));
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("电话号码", "phone", "", "EDIT_TYPE"));
        // The address starts with ids 0 and empty names. Saving fails until the address picker
        // fills a region, or the country is 国外, and in both cases a contact address is also
        // required.
        personalInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("address", new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean.AddressBean("常用通讯地址", 0, "", 0, "", "", "", false), "SELECT"));

        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("名称", "business_license_name", "", "EDIT_TYPE"));
        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("统一社会信用代码", "unified_social_credit_code", "", "EDIT_TYPE"));
        // business_type and sign_in_date start empty and can only be filled through their pickers;
        // submitData rejects both while empty.
        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("类型 (组成形式)", "business_type", "", "SELECT"));
        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("法定代表人 (经营者)", "legal_representative", "", "EDIT_TYPE"));
        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("成立日期 (注册日期)", "sign_in_date", "", "SELECT"));
        businessInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("住所 (经营场所)", "business_site", "", "EDIT_TYPE"));

        bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("账户名称", "account_name", "", "EDIT_TYPE"));
        bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("开户行", "bank_name", "", "SELECT"));
        bankInfoList.add(new DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean("银行账号", "bank_account", "", "EDIT_TYPE"));

        personalInformationBeanList.clear();
        if (TextUtils.equals("2", identity_type)) {
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "个人资料", personalInfoList));
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "营业执照信息", businessInfoList));
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "银行账户信息", bankInfoList));

        } else {//公司
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "个人资料", personalInfoList));
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "营业执照信息", businessInfoList));
            personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "银行账户信息", bankInfoList));
        }

        dealersInfoRegistrationAdapter.setData(personalInformationBeanList);
        dealersInfoRegistrationAdapter.setIsEdit(true);
    }


    /**
     * Flattens the area tree into the three aligned picker lists and fills cityCodeMap. The
     * children of each top-level entry form the first picker level. It appends, so its callers
     * here run it at start-up and, from showPickerViewAddress, only when a level list is still
     * empty. Null or empty input leaves everything unchanged.
     */
    private void initJsonData(AreaDataBean areaDataBean) {
        //解析数据
        if (areaDataBean == null) {
            return;
        }
        if (areaDataBean.getList() == null || areaDataBean.getList().size() == 0) {
            return;
        }

        for (int i = 0; i < areaDataBean.getList().size(); i++) {
            AreaDataBean.ListBean ProvinceList = areaDataBean.getList().get(i);

            if (ProvinceList == null) {
                continue;
            }
            // Top-level entries without children are skipped, including their cityCodeMap entry;
            // the others add only their name to cityCodeMap and never appear as options
            // themselves.
            if (ProvinceList.getChildren() == null || ProvinceList.getChildren().size() == 0) {
                continue;
            }

            cityCodeMap.put(ProvinceList.getId(), ProvinceList.getName());

            for (int index1 = 0; index1 < ProvinceList.getChildren().size(); index1++) {
                /**
                 * 省级单位，作为第一级选项
                 */
                AreaDataBean.ListBean.ChildrenBeanXX cityBean = ProvinceList.getChildren().get(index1);
                // Each first-level entry gets exactly one entry in options2Items and one in
                // options3Items on either branch below, which keeps the three lists the same
                // length.
                options1Items.add(cityBean);

                cityCodeMap.put(cityBean.getId(), cityBean.getName());

                // A first-level entry without children gets a single empty second-level name and a
                // single empty third-level name, so get(options1).get(0).get(0) still resolves in
                // the picker.
                if (cityBean == null || cityBean.getChildren() == null || cityBean.getChildren().size() == 0) {
                    cityNames = new ArrayList<>();
                    cityNames.add("");
                    options2Items.add(cityNames);
                    districtGroups = new ArrayList<>();
                    districtNames = new ArrayList<>();
                    districtNames.add("");
                    districtGroups.add(districtNames);
                    options3Items.add(districtGroups);
                    continue;
                }

                /**
                 * 添加城市及地区数据
                 */
                cityNames = new ArrayList<>();
                // cityNames, districtNames and districtGroups are fields used as scratch space;
                // each is replaced with a new list before filling, so lists already added to the
                // option lists are not changed later.
                districtGroups = new ArrayList<>();
                for (int index2 = 0; index2 < cityBean.getChildren().size(); index2++) {
                    AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX districtBean = cityBean.getChildren().get(index2);
                    // Second-level names are added in child order, one per child, matching the
                    // order of districtGroups.
                    cityNames.add(districtBean.getName());

                    cityCodeMap.put(districtBean.getId(), districtBean.getName());

                    districtNames = new ArrayList<>();
                    // A second-level entry without children gets one empty third-level name,
                    // keeping districtGroups the same length as cityNames.
                    if (districtBean == null || districtBean.getChildren() == null || districtBean.getChildren().size() == 0) {
                        districtNames.add("");
                        districtGroups.add(districtNames);
                        continue;
                    }


                    for (int i1 = 0; i1 < districtBean.getChildren().size(); i1++) {
                        AreaDataBean.ListBean.ChildrenBeanXX.ChildrenBeanX.ChildrenBean childrenBean = districtBean.getChildren().get(i1);

                        //地区名称
                        MLog.e("childrenBean.getName():", childrenBean.getName());
                        districtNames.add(childrenBean.getName());

                        //地区 code 对应名称
                        cityCodeMap.put(childrenBean.getId(), childrenBean.getName());

                    }

                    MLog.e("City_AreaList.size()=", districtNames.size());
                    districtGroups.add(districtNames);

                }

                // Example: a first-level entry with two children, the first with three children
                // and the second with none, adds two names to options2Items and the groups [three
                // names] and [""] to options3Items.
                options3Items.add(districtGroups);//添加地区数据
                options2Items.add(cityNames);//添加城市数据
            }
        }
    }

    /**
     * Opens a single-column option picker. pickerType 1 is sex, 2 country, 3 business type (eleven
     * labels) and 4 bank; position and itemPosition name the section and row that the confirmed
     * choice is written to.
     */
    private void showPickerView(final int pickerType, final int position, final int itemPosition) {// 弹出条件选择器

        dataList.clear();
        // A new picker is built on each call, so the callback captures this call's pickerType and
        // row.
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (pickerType == 1) {//性别
                    personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).setValues(dataList.get(options1));
                } else if (pickerType == 2) {
                    // A country change walks the rows of the same section: 国内 labels the
                    // id_card_no row 身份证号码, hides the id_card_type row and sets the address flag
                    // isShowT false; 国外 labels it 证件号码 and sets both flags true. The id number is
                    // cleared in both cases, and the country row then takes the new label.
                    for (int i = 0; i < personalInformationBeanList.get(position).getInfoBeanList().size(); i++) {
                        if (TextUtils.equals("id_card_no", personalInformationBeanList.get(position).getInfoBeanList().get(i).getKey())) {
                            if (TextUtils.equals("国内", dataList.get(options1))) {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).setName("身份证号码");
                            } else {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).setName("证件号码");
                            }
                            personalInformationBeanList.get(position).getInfoBeanList().get(i).setValues("");
                        }
                        if (TextUtils.equals("id_card_type", personalInformationBeanList.get(position).getInfoBeanList().get(i).getKey())) {
                            if (TextUtils.equals("国内", dataList.get(options1))) {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).setShow(false);
                            } else {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).setShow(true);
                            }
                        }

                        if (TextUtils.equals("address", personalInformationBeanList.get(position).getInfoBeanList().get(i).getKey())) {
                            if (TextUtils.equals("国内", dataList.get(options1))) {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).getAddressBean().setShowT(false);
                            } else {
                                personalInformationBeanList.get(position).getInfoBeanList().get(i).getAddressBean().setShowT(true);
                            }
                        }
                    }
                    personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).setValues(dataList.get(options1));

                } else if (pickerType == 3) {//类型成员
                    personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).setValues(dataList.get(options1));
                } else if (pickerType == 4) {
                    // Maps the chosen bank name back to its id by scanning mListBeanList. The loop
                    // does not stop at a match, so with duplicate names the last match sets
                    // bank_id; with no match bank_id keeps its old value.
                    for (int i = 0; i < mListBeanList.size(); i++) {
                        if (TextUtils.equals(options1BankItems.get(options1), mListBeanList.get(i).getBank_name())) {
                            bank_id = mListBeanList.get(i).getId() + "";
                        }
                    }
                    personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).setValues(options1BankItems.get(options1) + "");
                }
                dealersInfoRegistrationAdapter.notifyDataSetChanged();
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")//确定按钮文字
                .setLineSpacingMultiplier(3.0f)
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setContentTextSize(16)

                .setTextColorCenter(Color.parseColor("#286ACB"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    // The change listener is empty; only a confirmed choice writes to the rows.
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();


        // Options are set after the picker is built and before it is shown. Type 4 uses
        // options1BankItems directly, so it offers only what getBankList has loaded so far.
        if (pickerType == 1) {
            dataList.add("男");
            dataList.add("女");
            pvOptions.setPicker(dataList);
        } else if (pickerType == 2) {
            dataList.add("国内");
            dataList.add("国外");
            pvOptions.setPicker(dataList);
        } else if (pickerType == 3) {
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
        } else if (pickerType == 4) {
            pvOptions.setPicker(options1BankItems);
        }

        pvOptions.show();
    }

    /**
     * Scratch lists used only while initJsonData fills the picker levels.
     */
    ArrayList<String> cityNames; //市
    ArrayList<String> districtNames; //区
    ArrayList<ArrayList<String>> districtGroups;  //区集合

    /**
     * Last address picked. The names and ids are copied into the row's AddressBean; the ids keep
     * their earlier values when no cityCodeMap entry matches the picked names.
     */
    private String province;//所在省份
    private String city;//所在城市
    private String district;//所在地区

    private int province_id;//所在省份
    private int city_id;//所在城市

    /**
     * Opens the three-level address picker for the address row at position/itemPosition. The
     * picker is built before the data check, so when a level list is empty requestAreaData can
     * fetch and parse the data and then show this same picker.
     */
    private void showPickerViewAddress(final int position, final int itemPosition) {// 弹出条件选择器
        pvOptionsAddress = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = options1Items.get(options1).getPickerViewText();
                // options2Items and options3Items are indexed by the first-level position, so this
                // relies on the three lists staying aligned as initJsonData keeps them.
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);

                // Ids come from scanning cityCodeMap for entries that hold the picked names; if
                // several ids share a name, the last one in iteration order wins. The third-level
                // id is only logged, not stored.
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


                // Only an address row that has an AddressBean is updated; other rows are left
                // unchanged.
                if (TextUtils.equals("address", personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getKey())) {
                    if (personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean() != null) {
                        personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean().setProvince(province);
                        personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean().setCity(city);
                        personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean().setDistrict(district);

                        personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean().setProvince_id(province_id);
                        personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).getAddressBean().setCity_id(city_id);

                    }
                }
                dealersInfoRegistrationAdapter.notifyDataSetChanged();
            }
        })
                .setDividerColor(Color.GRAY)
                .isRestoreItem(true)
                .setOutSideCancelable(false)
                .setTitleBgColor(Color.WHITE)
                .setSubmitText("完成")//确定按钮文字
                .setLineSpacingMultiplier(2.0f)
                .setSubmitColor(Color.parseColor("#333333"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#333333"))//取消按钮文字颜色
                .setContentTextSize(16)

                .setTextColorCenter(Color.parseColor("#286ACB"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3) {
                    }
                })
                .build();

        // An empty level list sends control down the fetch path instead of showing an empty
        // picker.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            requestAreaData();
        } else {
            pvOptionsAddress.setPicker(options1Items, options2Items, options3Items);
            pvOptionsAddress.show();
        }


    }

    //成立日期选择
    private void showTimePickerView(final int position, final int itemPosition) {
        // Opens a year-month-day picker for the sign_in_date row. It starts at the current time,
        // and the range passed to setRangDate ends there, so later days cannot be chosen.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);
        pvCustomTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // The row shows the formatted day, while getTime records the seconds that
                // submitData sends.
                personalInformationBeanList.get(position).getInfoBeanList().get(itemPosition).setValues(getTime(date));
                dealersInfoRegistrationAdapter.notifyDataSetChanged();
            }


        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        // The custom layout supplies its own finish and cancel buttons: finish
                        // calls returnData, which runs onTimeSelect with the shown date, and then
                        // dismisses; cancel only dismisses.
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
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
                .setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2.0f)
                .setTextXOffset(0, 0, 0, 40, 0, -40)
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.bg_gray))
                .setTextColorCenter(Color.parseColor("#286ACB"))//设置选中项文字颜色
                .setTextColorOut(Color.parseColor("#333333"))
                .build();

        pvCustomTime.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData22, so the destroyed activity receives no further
        // row events.
        EventBus.getDefault().unregister(this);

    }

    @OnClick({R.id.rlt_back, R.id.tv_my_booking})
    public void onViewClicked(View view) {
        // Back closes the screen. The submit text doubles as the mode: with "修改" the form is
        // read-only and a tap switches to editing; with any other text the form is editable and a
        // tap saves.
        switch (view.getId()) {
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_my_booking:
                if (TextUtils.equals("修改", submitView.getText().toString().trim())) {
                    //切换到编辑状态
                    topLayout.setVisibility(View.VISIBLE);
                    submitView.setText("确认保存");

                    // Re-selects the title entry that matches identity_type ("2" gives 个体户,
                    // anything else 公司) and rebuilds the sections with that type before turning
                    // editing on.
                    personalInformationBeanList.clear();
                    if (TextUtils.equals("2", identity_type)) {
                        for (int i = 0; i < dealersInfoRegistrationBeanArrayList.size(); i++) {
                            if (TextUtils.equals("个体户", dealersInfoRegistrationBeanArrayList.get(i).getName())) {
                                dealersInfoRegistrationBeanArrayList.get(i).setSelect(true);
                            } else {
                                dealersInfoRegistrationBeanArrayList.get(i).setSelect(false);
                            }
                        }
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "个人资料", personalInfoList));
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "营业执照信息", businessInfoList));
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(2, "银行账户信息", bankInfoList));
                    } else {//公司
                        for (int i = 0; i < dealersInfoRegistrationBeanArrayList.size(); i++) {
                            if (TextUtils.equals("公司", dealersInfoRegistrationBeanArrayList.get(i).getName())) {
                                dealersInfoRegistrationBeanArrayList.get(i).setSelect(true);
                            } else {
                                dealersInfoRegistrationBeanArrayList.get(i).setSelect(false);
                            }
                        }
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "个人资料", personalInfoList));
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "营业执照信息", businessInfoList));
                        personalInformationBeanList.add(new DealersInfoRegistrationInfo.PersonalInformationBean(3, "银行账户信息", bankInfoList));
                    }
                    // Editing is turned on after the sections are rebuilt; both adapters are then
                    // refreshed, the title list for its new selection.
                    dealersInfoRegistrationAdapter.setIsEdit(true);
                    dealersInfoRegistrationTitleAdapter.notifyDataSetChanged();
                    dealersInfoRegistrationAdapter.notifyDataSetChanged();
                } else {
                    // A new record cannot be saved until a title is clicked; a loaded record has
                    // already set isSelectTitle in initData.
                    if (!isSelectTitle) {
                        Util.showTextToast(App.INSTANCE, "请选择一种类型的信息进行填写");
                        return;
                    }
                    this.submitData();
                }
                break;
        }
    }

    /**
     * Walks the rows in section order and converts them into summitDataMap. The first failing
     * check shows a 不能为空-style toast and returns before any request, leaving partial values in the
     * map. Rows that pass are copied by key, with special handling for address, sex, country,
     * id_card_type, sign_in_date and business_type.
     */
    private void submitData() {
        // identity_type is the string from the last title click or the loaded record; it is put
        // first and not validated here.
        summitDataMap.put("identity_type", identity_type);
        for (int i = 0; i < personalInformationBeanList.size(); i++) {
            for (int i2 = 0; i2 < personalInformationBeanList.get(i).getInfoBeanList().size(); i2++) {
                // The address row adds province, city and district with their ids, plus
                // contact_address, instead of one value under its own key.
                if (TextUtils.equals("address", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {
                    DealersInfoRegistrationInfo.PersonalInformationBean.InfoBean.AddressBean addressBeen = personalInformationBeanList.get(i).getInfoBeanList().get(i2).getAddressBean();
                    // isShowT true (a foreign address) sends a single space for each of the five
                    // region fields and skips the region check; otherwise the names must not all
                    // be blank.
                    if (addressBeen.isShowT) {
                        summitDataMap.put("province_id", " ");
                        summitDataMap.put("province", " ");
                        summitDataMap.put("city_id", " ");
                        summitDataMap.put("city", " ");
                        summitDataMap.put("district", " ");
                    } else {
                        // The names are trimmed and joined, so the check fails only when all three
                        // are blank; one filled name is enough to pass.
                        String tx = addressBeen.getProvince().trim() + addressBeen.getCity().trim() + addressBeen.getDistrict().trim();
                        if (TextUtils.isEmpty(tx)) {
                            Util.showTextToast(App.INSTANCE, "常用通讯地址不能为空");
                            return;
                        }

                        summitDataMap.put("province_id", addressBeen.getProvince_id() + "");
                        summitDataMap.put("province", addressBeen.getProvince());

                        summitDataMap.put("city_id", addressBeen.getCity_id() + "");
                        summitDataMap.put("city", addressBeen.getCity());

                        summitDataMap.put("district", addressBeen.getDistrict());
                    }


                    // contact_address is required whether or not the region fields were checked.
                    if (TextUtils.isEmpty(addressBeen.getContact_address())) {
                        Util.showTextToast(App.INSTANCE, "详细地址不能为空");
                        return;
                    }
                    summitDataMap.put("contact_address", addressBeen.getContact_address());
                } else if (TextUtils.equals("sex", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {
                    // Labels go back to codes: 男 is "1" and anything else "2"; for the country row
                    // below, 国内 is "1" and anything else "2".
                    if (TextUtils.equals("男", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), "1");
                    } else {
                        summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), "2");
                    }
                } else if (TextUtils.equals("country", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {//国籍
                    if (TextUtils.equals("国内", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), "1");
                    } else {
                        summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), "2");
                    }
                } else if (TextUtils.equals("id_card_type", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {
                    // Relies on country already being in the map. In the row lists built here the
                    // country row comes before id_card_type, and an earlier save attempt may also
                    // have left a value. Only a foreign country requires a non-empty id card type.
                    if (TextUtils.equals("2", summitDataMap.get("country"))
                            && TextUtils.isEmpty(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        Util.showTextToast(App.INSTANCE, personalInformationBeanList.get(i).getInfoBeanList().get(i2).getName() + "不能为空");
                        return;
                    }
                    // The value is copied as it is; for 国内 it is the loaded value or the preset
                    // 身份证.
                    summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues());

                } else if (TextUtils.equals("sign_in_date", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {
                    if (TextUtils.isEmpty(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        Util.showTextToast(App.INSTANCE, personalInformationBeanList.get(i).getInfoBeanList().get(i2).getName() + "不能为空");
                        return;
                    }
                    // The displayed text is only checked for emptiness; the value sent is time in
                    // seconds, from the loaded record or the last picked date.
                    summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), time + "");
                } else if (TextUtils.equals("business_type", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey())) {
                    // An empty business type is rejected before its label is mapped to a code.
                    if (TextUtils.isEmpty(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        Util.showTextToast(App.INSTANCE, personalInformationBeanList.get(i).getInfoBeanList().get(i2).getName() + "不能为空");
                        return;
                    }
                    // Starts as "1", so a label outside the eleven known ones is sent as "1".
                    // Example: 中外合资 becomes "10".
                    String type = "1";
                    if (TextUtils.equals("个体工商户", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "1";
                    } else if (TextUtils.equals("个体独资企业", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "2";
                    } else if (TextUtils.equals("合伙企业（普通合伙）", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "3";
                    } else if (TextUtils.equals("合伙企业（有限合伙）", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "4";
                    } else if (TextUtils.equals("有限责任公司", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "5";
                    } else if (TextUtils.equals("一人有限责任公司", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "6";
                    } else if (TextUtils.equals("集体所有制股份合作", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "7";
                    } else if (TextUtils.equals("全民企业", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "8";
                    } else if (TextUtils.equals("外商独资", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "9";
                    } else if (TextUtils.equals("中外合资", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "10";
                    } else if (TextUtils.equals("中外合作", personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        type = "11";
                    }
                    summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), type);
                } else {


                    // Rows without special handling, such as username, phone, id_card_no and the
                    // bank rows, must be non-empty; the toast names the row's label.
                    if (TextUtils.isEmpty(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues())) {
                        Util.showTextToast(App.INSTANCE, personalInformationBeanList.get(i).getInfoBeanList().get(i2).getName() + "不能为空");
                        return;
                    }
                    summitDataMap.put(personalInformationBeanList.get(i).getInfoBeanList().get(i2).getKey(), personalInformationBeanList.get(i).getInfoBeanList().get(i2).getValues());
                }
            }
        }
        // bank_id comes from the field, not from the bank_name row, so it reflects the last bank
        // picked or the loaded record.
        summitDataMap.put("bank_id", bank_id);

        /**
         * 上传数据
         */

        showLoading();
        // recordId 0 creates a record and any other id updates it. Both return to read-only mode on
        // success.
        if (recordId == 0) {
            RetrofitManager
                    .getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .putUserInfoRecord(summitDataMap)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<AddRecordUserInfo>() {
                        @Override
                        public void accept(AddRecordUserInfo addRecordUserInfo) {
                            DealersInfoRegistrationActivity2.this.dismissLoading();
                            // Loading is dismissed before the status is checked. A false status
                            // shows error_msg and leaves the form editable so the user can correct
                            // it and save again.
                            if (addRecordUserInfo.isStatus()) {
                                Util.showTextToast(App.INSTANCE, "保存成功");

                                topLayout.setVisibility(View.GONE);
                                submitView.setText("修改");

                                dealersInfoRegistrationAdapter.setIsEdit(false);
                                dealersInfoRegistrationTitleAdapter.notifyDataSetChanged();
                                dealersInfoRegistrationAdapter.notifyDataSetChanged();
                            } else {
                                DealersInfoRegistrationActivity2.this.showError(addRecordUserInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            DealersInfoRegistrationActivity2.this.dismissLoading();
                            DealersInfoRegistrationActivity2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity2.this));
                        }
                    });
        } else {
            // The update call sends recordId as a string plus the same map; its result handling
            // matches the create branch apart from the toast text.
            RetrofitManager
                    .getInstance(getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .updateUserInfoRecord(recordId + "", summitDataMap)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<AddRecordUserInfo>() {
                        @Override
                        public void accept(AddRecordUserInfo addRecordUserInfo) {
                            DealersInfoRegistrationActivity2.this.dismissLoading();
                            if (addRecordUserInfo.isStatus()) {
                                Util.showTextToast(App.INSTANCE, "修改成功");

                                topLayout.setVisibility(View.GONE);
                                submitView.setText("修改");

                                dealersInfoRegistrationAdapter.setIsEdit(false);
                                dealersInfoRegistrationTitleAdapter.notifyDataSetChanged();
                                dealersInfoRegistrationAdapter.notifyDataSetChanged();
                            } else {
                                DealersInfoRegistrationActivity2.this.showError(addRecordUserInfo.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            DealersInfoRegistrationActivity2.this.dismissLoading();
                            DealersInfoRegistrationActivity2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity2.this));
                        }
                    });
        }
    }

    /**
     * Server error messages and mapped HTTP failures from this screen arrive here and are shown as
     * a toast.
     */
    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    /**
     * Empty, so calls to it have no effect on this screen.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    /**
     * Converts server seconds to the displayed day and stores them in time, so an unchanged date
     * is sent back as the same seconds. Example: s = 86,400 builds a Date at 86,400,000 ms, since
     * lt is the same value as s.
     */
    public String stampToDate(long s) {
        String res;
        time = s;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long lt = new Long(s);
        Date date = new Date(lt * 1000L);
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * Fetches the area tree when the picker lists are empty, stores it in Constants.areaDataBean,
     * parses it, and then shows the address picker that showPickerViewAddress already built.
     */
    public void requestAreaData() {
        RetrofitManager
                .getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getAreaData()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<AreaDataBean>() {
                    @Override
                    public void accept(AreaDataBean areaDataBean) {
                        Constants.areaDataBean = areaDataBean;
                        initJsonData(Constants.areaDataBean);
                        // pvOptionsAddress is the picker built by the latest showPickerViewAddress
                        // call, so the choice still goes to that call's row.
                        pvOptionsAddress.setPicker(options1Items, options2Items, options3Items);
                        pvOptionsAddress.show();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // On failure the picker is not shown and the lists stay empty, so tapping
                        // the address row again repeats the request.
                        DealersInfoRegistrationActivity2.this.showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), DealersInfoRegistrationActivity2.this));
                    }
                });

    }
}
