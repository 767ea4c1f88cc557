/*
 * Collects a merchant's certificate data. It shows one picture tile per document, uploads the
 * chosen photo and has the server read its text. The user can then correct the fields and bank
 * details and submit them all in one request. The identity type in the shared
 * Constants.infoNewAreaBeanS picks one of three layouts: two tiles for an individual business,
 * three tiles for a company with a three-in-one certificate, or five tiles for a company without
 * one. A tile tap stores its index in positionS, which photo capture, the upload event, the
 * handler and postPicData then read in turn. Recognised fields sit in per-document lists that are
 * joined into idCardAllList for display and submit.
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
import android.widget.LinearLayout;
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
import com.business.zhi20.Infocollection.activity.InfoBankListActivity;
import com.business.zhi20.Infocollection.activity.InfoSubBankListActivity;
import com.business.zhi20.Infocollection.adapter.PersonalIdCardInfoAdapter;
import com.business.zhi20.Infocollection.adapter.PersonalInfoAdapter;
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
import com.business.zhi20.eventbus.IndentityEvent;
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
import com.business.zhi20.util.VeDate;
import com.business.zhi20.widget.manager.GridSpacingItemDecoration;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CommercialInfoFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.rlv_personal_info)
    RecyclerView personalInfoRecyclerView;
    @InjectView(R.id.tv_title)
    TextView titleText;
    @InjectView(R.id.tv_content)
    TextView contentText;
    @InjectView(R.id.tv_commit)
    TextView commitText;
    @InjectView(R.id.iv_common_iv_left)
    ImageView leftIcon;
    @InjectView(R.id.tv_common_iv_left)
    TextView leftText;
    /**
     * Request body for putUserIdCardInfo. The submit methods fill it by mapping list keys to
     * server field names. initData and both mode toggles clear it, so values from an earlier
     * attempt survive only until one of those runs.
     */
    private HashMap<String, Object> submitParams = new HashMap<>();
    /**
     * Picture tiles for the five-document company layout: 0 licence, 1 organisation code, 2 tax
     * registration, 3 bank permit, 4 storefront photo. For an individual business it holds two
     * tiles instead: 0 licence, 1 storefront photo. postPicData relies on exactly these indexes
     * together with each tile's label.
     */
    private List<InfoPersonalInfoBean> mData = new ArrayList<>();
    /**
     * Picture tiles for the three-in-one company layout: 0 licence, 1 bank permit, 2 storefront
     * photo. The adapter shows this list instead of mData whenever isThreeCertificates is true.
     */
    private List<InfoPersonalInfoBean> mData2 = new ArrayList<>();
    @InjectView(R.id.rlv_id_card_info)
    RecyclerView idCardRecyclerView;
    /**
     * Licence fields, with a different key set per type. For an individual business the keys are
     * reg_num, person, c_name, type, c_address, establish_date and valid_period. For a company
     * without three-in-one they are s_reg_num, c_name, c_type, c_address_s, c_person_s,
     * establish_date and valid_period_s. Each submit method matches only its own keys.
     */
    private List<InfoMyCertificateBean> businessLicenseList = new ArrayList<>();
    /**
     * Licence fields for the three-in-one company layout. Here the reg_num row carries the unified
     * social credit code, and the person and address rows use the _s keys.
     */
    private List<InfoMyCertificateBean> businessLicenseList_s = new ArrayList<>();
    /**
     * Holds the single validityperiod row of the organisation-code certificate. The date chosen
     * for it is stored separately in time, not in the row.
     */
    private List<InfoMyCertificateBean> organizationList = new ArrayList<>();
    /**
     * Single tax_reg_num row, filled from saved data or from recognition with image_type 5.
     */
    private List<InfoMyCertificateBean> taxRegistrationList = new ArrayList<>();
    /**
     * Four bank rows for the non-three-in-one layout: opening_bank_city, opening_bank_name,
     * opening_bank_branches and ENTERPRISE_BANK_REGISTER_ID. openAccountList_s holds the same four
     * keys for three-in-one.
     */
    private List<InfoMyCertificateBean> openAccountList = new ArrayList<>();
    private List<InfoMyCertificateBean> openAccountList_s = new ArrayList<>();
    /**
     * Concatenation shown by personalIdCardInfoAdapter for companies and read by the submit
     * methods, the pickers and the bank events. It is rebuilt only when every sub-list of the
     * current mode is non-empty. Its entries are the same objects as in the sub-lists, so an edit
     * through one list is seen in the other.
     */
    private List<InfoMyCertificateBean> idCardAllList = new ArrayList<>();
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    private PersonalInfoAdapter personalInfoAdapter;
    private PersonalIdCardInfoAdapter personalIdCardInfoAdapter;
    /**
     * Built with 3 in initData3. Upload result events are acted on only when their type is also 3.
     */
    private UploadPicManager uploadPicManager;
    /**
     * Request codes told apart in onActivityResult: gallery pick and camera capture.
     */
    private static final int CHOOSE_PICTURE = 1029;
    private static final int TAKING_PICTURE = 1027;
    /**
     * Camera thumbnail copy written to COVER_NAME on external storage. The previous file is
     * deleted before each capture.
     */
    private File tempFile;
    /**
     * File made by FileTools.saveBitmapToFile2 whose path is uploaded. It is replaced on every
     * result, and the older file is deleted first.
     */
    private File tempFile2;
    private static final String COVER_NAME = "materials_zhi.jpg";
    private String path = "";
    /**
     * Index of the tile whose photo is in progress, or -1 when there is none. Set on tile tap;
     * reset to -1 by initData, the visibility callback and both mode toggles. The upload event and
     * the receiver ignore results while it is -1.
     */
    private int positionS = -1;
    private static final int REQUEST_PERMISSION_CODE = 1020;
    /**
     * Grant results gathered from one or more permission callbacks until their count reaches the
     * number UploadPicManager asked for.
     */
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    //判断三证合一
    private boolean isThreeCertificates = true;

    /**
     * Ids returned by the last upload. Only the first element is used: it is the key sent to
     * recognition and the value stored as the tile's upload id.
     */
    private static ArrayList<String> uploadedFileIds = new ArrayList<>();
    /**
     * Identity type read from the shared data: 3 selects the company layout and 2 the
     * individual-business one. It also decides which list a detail-row index refers to.
     */
    private int type;
    private ArrayList<String> uploadedFileUrls = new ArrayList<>();
    /**
     * Step number from the "commercial" argument. step - 2 indexes the shared step list, so step 3
     * reads and later marks entry 1. It is also sent with every submit.
     */
    private int step;
    /**
     * Upload-id state per document. An empty string means nothing has been uploaded and blocks
     * submit. "1" marks an image already saved on the server and is not sent again. Any other
     * value is a new upload id that the submit adds to the request.
     */
    private String business_license_upload_id = "";
    private String organization_code_upload_id = "";
    private String tax_registration_code_upload_id = "";
    private String bank_account_allow_upload_id = "";
    private String mer_hold_in_card_upload_id = "";
    @InjectView(R.id.llt_business_licenses)
    LinearLayout businessLicensesLayout;
    @InjectView(R.id.llt_commercial_list)
    View commercialListLayout;
    @InjectView(R.id.tv_business_licenses)
    TextView businessLicensesText;
    @InjectView(R.id.tv_un_business_licenses)
    TextView unBusinessLicensesText;
    /**
     * Receives message 3 once an upload has finished. Because the result is queued as a message,
     * removeCallbacksAndMessages on hide or destroy discards a result that has not yet been
     * handled.
     */
    Handler uiHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only what == 3 is handled; other messages are ignored.
            switch (msg.what) {
                case 3:
                    //图片上传完成，识别证件内容
                    if (uploadedFileUrls.size() > 0 && uploadedFileIds.size() > 0) {
                        // For a company the tile list depends on the mode: mData2 for
                        // three-in-one, mData for five tiles. An individual business always uses
                        // mData. positionS indexes that list, so the list must match the one the
                        // adapter showed when the tile was tapped.
                        if (type == 3) {
                            if (!isThreeCertificates) {
                                // The first uploaded URL becomes the tile's picture. The first id
                                // goes to postPicData together with the tile's label, and
                                // postPicData uses that label and positionS to pick the document.
                                mData.get(positionS).setIvPic(uploadedFileUrls.get(0));
                                postPicData(uploadedFileIds.get(0), mData.get(positionS).getContent());
                            } else {
                                mData2.get(positionS).setIvPic(uploadedFileUrls.get(0));
                                postPicData(uploadedFileIds.get(0), mData2.get(positionS).getContent());
                            }
                        } else {
                            mData.get(positionS).setIvPic(uploadedFileUrls.get(0));
                            postPicData(uploadedFileIds.get(0), mData.get(positionS).getContent());
                        }
                        // Redraws the tile picture. Loading stays up until the recognition call,
                        // or postPicData's early return, dismisses it.
                        personalInfoAdapter.notifyDataSetChanged();
                    } else {
                        // An empty id or URL list leaves nothing to attach, so the user is asked
                        // to upload again and loading is dismissed here.
                        Util.showTextToast(App.INSTANCE, "请重新上传证件");
                        dismissLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Inflates the page layout; the injected views below come from it.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment_commercial_info_layout, container, false);
    }

    /**
     * Setup order matters: EventBus registration, both adapters and step must all exist before
     * initData uses them. initJsonData builds the area picker lists from the cached
     * Constants.areaDataBeanNew. If that cache is null the lists stay empty until requestAreaData
     * runs from the address picker.
     */
    @Override
    protected void initData3(View rootView, Bundle bundle) {
        // EventBus rejects a second registration of the same subscriber, so registration is
        // skipped when it is already in place.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Fixed hint texts: the registered legal person must match the personal information, and
        // the user should check their identity details.
        contentText.setText("登记公司的法人信息需与个人信息一致，如不一致，将无法通过审核。");
        leftIcon.setImageResource(R.mipmap.exclamation_mark_1);
        leftText.setText("请核实自己的身份信息");
        uploadPicManager = new UploadPicManager(3);
        // Tiles are laid out two per row with 13dp spacing; the detail rows below are a plain
        // vertical list.
        gridLayoutManager = new GridLayoutManager(activity, 2);
        personalInfoAdapter = new PersonalInfoAdapter(activity, 2);
        personalInfoRecyclerView.setLayoutManager(gridLayoutManager);
        personalInfoRecyclerView.setAdapter(personalInfoAdapter);
        personalInfoRecyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Util.dip2px(activity, 13f), false));

        linearLayoutManager = new LinearLayoutManager(activity);
        personalIdCardInfoAdapter = new PersonalIdCardInfoAdapter(activity);
        idCardRecyclerView.setLayoutManager(linearLayoutManager);
        idCardRecyclerView.setAdapter(personalIdCardInfoAdapter);
        // Arguments must be set. A missing "commercial" value reads as 0, which initData would
        // turn into step-list index -2.
        step = getArguments().getInt("commercial");
        initJsonData(Constants.areaDataBeanNew);
        initData();
    }

    /**
     * Wires taps on both lists. A tile tap starts the photo flow. A detail-row tap opens a picker
     * or a bank screen chosen by the row's key, and rows with other keys do nothing here.
     */
    @Override
    protected void initListeners(View rootView, Bundle savedInstanceState) {
        super.initListeners(rootView, savedInstanceState);
        personalInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Saved before the photo flow starts, so every later stage knows which tile to
                // fill.
                positionS = position;
                // addPhoto may first request permissions; onRequestPermissionsResult then opens
                // the photo source dialog once all are granted.
                uploadPicManager.addPhoto(activity, CommercialInfoFragment.this);
            }
        });
        personalIdCardInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Company rows are looked up in idCardAllList, the list the adapter shows for
                // companies. For other types the row is looked up in businessLicenseList, which is
                // what the adapter shows for them.
                if (type == 3) {
                    if ("opening_bank_city".equals(idCardAllList.get(position).getKey())) {
                        // The keyboard is hidden so that it does not cover the picker that opens
                        // next.
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        showPickerViewAddress(position);
                    } else if ("opening_bank_name".equals(idCardAllList.get(position).getKey())) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        // bank_type 2 asks for a head-office bank, and the current name and code
                        // are passed along. The choice comes back through bankDataEvent, which
                        // writes it into the opening_bank_name row.
                        startActivity(new Intent(activity, InfoBankListActivity.class)
                                .putExtra("bank_name", idCardAllList.get(position).getBank_name())
                                .putExtra("bank_code", idCardAllList.get(position).getBank_code())
                                .putExtra("bank_type", "2"));
                    } else if ("validityperiod".equals(idCardAllList.get(position).getKey()) ||
                            "establish_date".equals(idCardAllList.get(position).getKey()) ||
                            "valid_period_s".equals(idCardAllList.get(position).getKey())) {
                        // Both date rows and the organisation validity row open the same date
                        // picker. It decides by the row key what to store.
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        showTimePickerView(position);
                    } else if ("opening_bank_branches".equals(idCardAllList.get(position).getKey())) {
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        // A branch list needs the chosen bank code and the province and city
                        // codes, so the loop collects them from their rows. It stops with a toast
                        // when a row is incomplete. Example: a bank is chosen but the city row is
                        // empty, so the user sees the "choose province and city first" toast and
                        // no screen opens.
                        String province_id = "";
                        String city_id = "";
                        String bank_code = "";
                        for (int i = 0; i < idCardAllList.size(); i++) {
                            if ("opening_bank_name".equals(idCardAllList.get(i).getKey())) {
                                if (!TextUtils.isEmpty(idCardAllList.get(i).getBank_code()) && idCardAllList.get(i).getBank_code() != null && !TextUtils.isEmpty(idCardAllList.get(i).getBank_name()) && idCardAllList.get(i).getBank_name() != null) {
                                    bank_code = idCardAllList.get(i).getBank_code();
                                } else {
                                    Util.showTextToast(App.INSTANCE, "请先选择开户行");
                                    return;
                                }
                            }
                            if ("opening_bank_city".equals(idCardAllList.get(i).getKey())) {
                                if (!TextUtils.isEmpty(idCardAllList.get(i).getProvince()) && idCardAllList.get(i).getProvince() != null && !TextUtils.isEmpty(idCardAllList.get(i).getProvince_code()) && idCardAllList.get(i).getProvince_code() != null &&
                                        !TextUtils.isEmpty(idCardAllList.get(i).getCity()) && idCardAllList.get(i).getCity() != null && !TextUtils.isEmpty(idCardAllList.get(i).getCity_code()) && idCardAllList.get(i).getCity_code() != null) {
                                    province_id = idCardAllList.get(i).getProvince_code();
                                    city_id = idCardAllList.get(i).getCity_code();
                                } else {
                                    Util.showTextToast(App.INSTANCE, "请先选择开户行省市");
                                    return;
                                }
                            }
                        }
                        // bank_type 3 marks a branch request; bankDataEvent writes the result into
                        // the opening_bank_branches row.
                        startActivity(new Intent(activity, InfoSubBankListActivity.class)
                                .putExtra("province_id", province_id)
                                .putExtra("city_id", city_id)
                                .putExtra("bank_code", bank_code)
                                .putExtra("bank_type", "3"));
                    }
                }else{
                    // For an individual business only the two date rows react to a tap.
                    if ("establish_date".equals(businessLicenseList.get(position).getKey())
                            ||
                            "valid_period".equals(businessLicenseList.get(position).getKey())) {

                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        inputMethodManager.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                        showTimePickerView(position);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds all page state from Constants.infoNewAreaBeanS. The mode flag, tile lists, field
     * lists and params are cleared first, so a repeated call through an event starts clean. When
     * the shared data or its all-section is missing, type keeps its last value and empty tiles are
     * shown for it.
     */
    private void initData() {
        isThreeCertificates = true;
        positionS = -1;
        mData.clear();
        mData2.clear();
        submitParams.clear();
        idCardAllList.clear();
        businessLicenseList.clear();
        businessLicenseList_s.clear();
        taxRegistrationList.clear();
        openAccountList.clear();
        openAccountList_s.clear();
        organizationList.clear();
        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null) {
            type = Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type();
            // Entry step - 2 tells whether this step was already submitted. A finished step shows
            // the saved data; any other step shows empty tiles.
            InfoGetBean.DataBeanX.StepBean stepBean = Constants.infoNewAreaBeanS.getData().getStep().get(step - 2);
            if (stepBean.getIs_finish() == 1) {
                commercialListLayout.setVisibility(View.VISIBLE);
                InfoGetBean.DataBeanX.AllBean data = Constants.infoNewAreaBeanS.getData().getAll();
                if (type == 2) {
                    titleText.setText("身份类型-个体工商户");
                    // Saved image paths are made displayable. null becomes an empty string, a path
                    // without "http" gets the fixed image host prefix, and a full URL is kept as
                    // is.
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, data.getBusiness_license_img() == null ? "" : !data.getBusiness_license_img().contains("http") && !data.getBusiness_license_img().contains("https") ?
                            "http://images.example" + data.getBusiness_license_img() :
                            data.getBusiness_license_img(), "点击上传", "营业执照", 1));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, data.getMer_hold_in_card_img() == null ? "" : !data.getMer_hold_in_card_img().contains("http") && !data.getMer_hold_in_card_img().contains("https") ?
                            "http://images.example" + data.getMer_hold_in_card_img() :
                            data.getMer_hold_in_card_img(), "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    // A saved image counts as uploaded. The marker "1" lets the submit pass its
                    // upload check without resending an id.
                    if (!TextUtils.isEmpty(data.getBusiness_license_img()) && data.getBusiness_license_img() != null) {
                        business_license_upload_id = "1";
                    }
                    if (!TextUtils.isEmpty(data.getMer_hold_in_card_img()) && data.getMer_hold_in_card_img() != null) {
                        mer_hold_in_card_upload_id = "1";
                    }
                    // An individual business uses only mData and businessLicenseList, both handed
                    // straight to their adapters.
                    personalInfoAdapter.setData(mData);
                    //营业执照
                    businessLicenseList.add(new InfoMyCertificateBean("reg_num", data.getBusiness_reg_num()));
                    businessLicenseList.add(new InfoMyCertificateBean("person", data.getLegal_representative()));
                    businessLicenseList.add(new InfoMyCertificateBean("c_name", data.getBusiness_license_name()));
                    businessLicenseList.add(new InfoMyCertificateBean("type", data.getBusiness_type()));
                    businessLicenseList.add(new InfoMyCertificateBean("c_address", data.getBusiness_site()));
                    // Dates are kept as timestamps in the unit the date picker writes (seconds).
                    // VeDate.stampToDate2 makes the display text. Each date row carries both the
                    // start and the end value, and the submit reads start from establish_date and
                    // end from the period row.
                    businessLicenseList.add(new InfoMyCertificateBean("establish_date", VeDate.stampToDate2(Long.valueOf(data.getEstablish_date())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                    businessLicenseList.add(new InfoMyCertificateBean("valid_period", VeDate.stampToDate2(Long.valueOf(data.getValid_period())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                    personalIdCardInfoAdapter.setData(businessLicenseList);
                } else {
                    titleText.setText("身份类型-公司");
                    // Only companies see the toggle between the three-in-one and
                    // separate-certificate modes.
                    businessLicensesLayout.setVisibility(View.VISIBLE);
                    // When is_three_in_one is 1, the five-tile list gets a single space instead of
                    // the saved image, and mData2 gets the real one; when it is 0, the reverse.
                    // Only the tiles of the saved mode show pictures, but both lists exist for
                    // toggling.
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, data.getBusiness_license_img() == null ? "" : data.getIs_three_in_one() == 1 ? " " : !data.getBusiness_license_img().contains("http") && !data.getBusiness_license_img().contains("https") ?
                            "http://images.example" + data.getBusiness_license_img() :
                            data.getBusiness_license_img(), "点击上传", "营业执照", 1));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_rganization, data.getOrganization_code_img() == null ? "" : data.getIs_three_in_one() == 1 ? " " : !data.getOrganization_code_img().contains("http") && !data.getOrganization_code_img().contains("https") ?
                            "http://images.example" + data.getOrganization_code_img() :
                            data.getOrganization_code_img(), "点击上传", "组织机构代码证", 2));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_tax_registration, data.getTax_registration_img() == null ? "" : data.getIs_three_in_one() == 1 ? " " : !data.getTax_registration_img().contains("http") && !data.getTax_registration_img().contains("https") ?
                            "http://images.example" + data.getTax_registration_img() :
                            data.getTax_registration_img(), "点击上传", "税务登记证", 3));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, data.getBank_account_allow_img() == null ? "" : data.getIs_three_in_one() == 1 ? " " : !data.getBank_account_allow_img().contains("http") && !data.getBank_account_allow_img().contains("https") ?
                            "http://images.example" + data.getBank_account_allow_img() :
                            data.getBank_account_allow_img(), "点击上传", "开户许可证或基本存款账户证照", 5));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, data.getMer_hold_in_card_img() == null ? "" : !data.getMer_hold_in_card_img().contains("http") && !data.getMer_hold_in_card_img().contains("https") ?
                            "http://images.example" + data.getMer_hold_in_card_img() :
                            data.getMer_hold_in_card_img(), "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, data.getBusiness_license_img() == null ? "" : data.getIs_three_in_one() != 1 ? " " : !data.getBusiness_license_img().contains("http") && !data.getBusiness_license_img().contains("https") ?
                            "http://images.example" + data.getBusiness_license_img() :
                            data.getBusiness_license_img(), "点击上传", "营业执照", 1));
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, data.getBank_account_allow_img() == null ? "" : data.getIs_three_in_one() != 1 ? " " : !data.getBank_account_allow_img().contains("http") && !data.getBank_account_allow_img().contains("https") ?
                            "http://images.example" + data.getBank_account_allow_img() :
                            data.getBank_account_allow_img(), "点击上传", "开户许可证或基本存款账户证照", 5));
                    // The storefront photo is shown in both modes because both lists contain it.
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, data.getMer_hold_in_card_img() == null ? "" : !data.getMer_hold_in_card_img().contains("http") && !data.getMer_hold_in_card_img().contains("https") ?
                            "http://images.example" + data.getMer_hold_in_card_img() :
                            data.getMer_hold_in_card_img(), "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    if (!TextUtils.isEmpty(data.getBusiness_license_img()) && data.getBusiness_license_img() != null) {
                        business_license_upload_id = "1";
                    }
                    if (!TextUtils.isEmpty(data.getOrganization_code_img()) && data.getOrganization_code_img() != null) {
                        organization_code_upload_id = "1";
                    }
                    if (!TextUtils.isEmpty(data.getTax_registration_img()) && data.getTax_registration_img() != null) {
                        tax_registration_code_upload_id = "1";
                    }
                    if (!TextUtils.isEmpty(data.getBank_account_allow_img()) && data.getBank_account_allow_img() != null) {
                        bank_account_allow_upload_id = "1";
                    }
                    if (!TextUtils.isEmpty(data.getMer_hold_in_card_img()) && data.getMer_hold_in_card_img() != null) {
                        mer_hold_in_card_upload_id = "1";
                    }
                    // The saved mode decides which field lists are filled. The other mode's lists
                    // stay empty, so switching to it shows no detail panel until its photos are
                    // recognised.
                    if (data.getIs_three_in_one() == 1) {
                        //三证合一
                        //营业执照
                        businessLicenseList_s.add(new InfoMyCertificateBean("reg_num", data.getUnified_social_credit_code()));
                        businessLicenseList_s.add(new InfoMyCertificateBean("c_name", data.getBusiness_license_name()));
                        businessLicenseList_s.add(new InfoMyCertificateBean("type", data.getBusiness_type()));
                        businessLicenseList_s.add(new InfoMyCertificateBean("c_address_s", data.getBusiness_site()));
                        businessLicenseList_s.add(new InfoMyCertificateBean("person_s", data.getLegal_representative()));
                        businessLicenseList_s.add(new InfoMyCertificateBean("establish_date", VeDate.stampToDate2(Long.valueOf(data.getEstablish_date())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                        businessLicenseList_s.add(new InfoMyCertificateBean("valid_period_s", VeDate.stampToDate2(Long.valueOf(data.getValid_period())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                        //银行信息
                        openAccountList_s.add(new InfoMyCertificateBean("opening_bank_city", data.getBank_account_province_name() + "-" + data.getBank_account_city_name(), data.getBank_account_province_name(), data.getBank_account_city_name(), data.getBank_account_province_code(), data.getBank_account_city_code()));
                        openAccountList_s.add(new InfoMyCertificateBean("opening_bank_name", data.getBank_account_name(), data.getBank_account_name(), data.getBank_account_code()));
                        openAccountList_s.add(new InfoMyCertificateBean("opening_bank_branches", data.getBank_account_son_name(), data.getBank_account_son_name(), data.getBank_account_son_code()));
                        // The permit number row is plain text, so the submit reads its value
                        // directly.
                        openAccountList_s.add(new InfoMyCertificateBean("ENTERPRISE_BANK_REGISTER_ID", data.getBank_account_allow_num()));
                        isThreeCertificates = true;
                    } else {
                        //不是三证合一
                        businessLicenseList.add(new InfoMyCertificateBean("s_reg_num", data.getBusiness_reg_num()));
                        businessLicenseList.add(new InfoMyCertificateBean("c_name", data.getBusiness_license_name()));
                        businessLicenseList.add(new InfoMyCertificateBean("c_type", data.getBusiness_type()));
                        businessLicenseList.add(new InfoMyCertificateBean("c_address_s", data.getBusiness_site()));
                        businessLicenseList.add(new InfoMyCertificateBean("c_person_s", data.getLegal_representative()));
                        businessLicenseList.add(new InfoMyCertificateBean("establish_date", VeDate.stampToDate2(Long.valueOf(data.getEstablish_date())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                        businessLicenseList.add(new InfoMyCertificateBean("valid_period_s", VeDate.stampToDate2(Long.valueOf(data.getValid_period())), Long.valueOf(data.getEstablish_date()), Long.valueOf(data.getValid_period())));
                        // The organisation validity date is shown from its saved timestamp.
                        organizationList.add(new InfoMyCertificateBean("validityperiod", VeDate.stampToDate2(data.getOrganization_valid_period())));
                        taxRegistrationList.add(new InfoMyCertificateBean("tax_reg_num", data.getTax_registration_code()));
                        openAccountList.add(new InfoMyCertificateBean("opening_bank_city", data.getBank_account_province_name() + "-" + data.getBank_account_city_name(), data.getBank_account_province_name(), data.getBank_account_city_name(), data.getBank_account_province_code(), data.getBank_account_city_code()));
                        openAccountList.add(new InfoMyCertificateBean("opening_bank_name", data.getBank_account_name(), data.getBank_account_name(), data.getBank_account_code()));
                        openAccountList.add(new InfoMyCertificateBean("opening_bank_branches", data.getBank_account_son_name(), data.getBank_account_son_name(), data.getBank_account_son_code()));
                        openAccountList.add(new InfoMyCertificateBean("ENTERPRISE_BANK_REGISTER_ID", data.getBank_account_allow_num()));
                        isThreeCertificates = false;
                    }
                    // The saved mode's lists are joined, then the toggle method runs. The toggle
                    // sets the button styles and the tile adapter, and it clears and rebuilds
                    // idCardAllList itself from the same sub-lists.
                    if (isThreeCertificates) {
                        idCardAllList.addAll(businessLicenseList_s);
                        idCardAllList.addAll(openAccountList_s);
                        threeCertificates();
                    } else {
                        idCardAllList.addAll(businessLicenseList);
                        idCardAllList.addAll(organizationList);
                        idCardAllList.addAll(taxRegistrationList);
                        idCardAllList.addAll(openAccountList);
                        unThreeCertificates();
                    }
                }
            } else {
                // Unfinished step: the detail panel and the submit button stay hidden until
                // recognition fills them.
                commercialListLayout.setVisibility(View.GONE);
                commitText.setVisibility(View.GONE);
                if (type == 3) {
                    titleText.setText("身份类型-公司");
                    businessLicensesLayout.setVisibility(View.VISIBLE);
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_rganization, "", "点击上传", "组织机构代码证", 2));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_tax_registration, "", "点击上传", "税务登记证", 3));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, "", "点击上传", "开户许可证或基本存款账户证照", 5));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, "", "点击上传", "开户许可证或基本存款账户证照", 5));
                    mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    // isThreeCertificates was set to true at the top, so a company that has not
                    // yet submitted starts on the three-tile layout.
                    if (isThreeCertificates) {
                        personalInfoAdapter.setData(mData2);
                    } else {
                        personalInfoAdapter.setData(mData);
                    }
                } else {
                    titleText.setText("身份类型-个体工商户");
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                    mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));
                    personalInfoAdapter.setData(mData);
                }
            }
            // is_check 2 hides the submit button and the mode toggle in every branch above.
            if (Constants.infoNewAreaBeanS.getData().getAll().getIs_check() == 2) {
                commitText.setVisibility(View.GONE);
                businessLicensesLayout.setVisibility(View.GONE);
            } else {
                commitText.setVisibility(View.VISIBLE);
            }
        } else {
            // No shared data: empty tiles are shown for the last known type, with details and
            // submit hidden.
            commercialListLayout.setVisibility(View.GONE);
            commitText.setVisibility(View.GONE);
            if (type == 3) {
                titleText.setText("身份类型-公司");
                businessLicensesLayout.setVisibility(View.VISIBLE);
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_rganization, "", "点击上传", "组织机构代码证", 2));
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_tax_registration, "", "点击上传", "税务登记证", 3));
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, "", "点击上传", "开户许可证或基本存款账户证照", 5));
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));

                mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_license, "", "点击上传", "开户许可证或基本存款账户证照", 5));
                mData2.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));

                if (isThreeCertificates) {
                    personalInfoAdapter.setData(mData2);
                } else {
                    personalInfoAdapter.setData(mData);
                }
            } else {
                titleText.setText("身份类型-个体工商户");
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_business_license, "", "点击上传", "营业执照", 1));
                mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_door_photo, "", "点击上传", "门头照+人脸+身份证+营业执照", 6));
                personalInfoAdapter.setData(mData);
            }
        }
    }


    /**
     * Routes the four clickable views: submit, the two mode buttons and the audit information
     * dialog.
     */
    @OnClick({R.id.tv_commit, R.id.tv_business_licenses, R.id.tv_un_business_licenses, R.id.llt_audit_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                //提交个人信息
                commitPerSonalInfo();
                break;
            case R.id.tv_business_licenses:
                // The mode buttons switch the layout without reloading; the lists already built
                // for each mode are kept.
                threeCertificates();
                break;
            case R.id.tv_un_business_licenses:
                unThreeCertificates();
                break;
            case R.id.llt_audit_info:
                new InfoCollectionAuditDialog().showDialog(activity, fragmentManager);
                break;
            default:
                break;
        }
    }

    /**
     * Chooses the submit path. Companies go by mode, and every other type is submitted as an
     * individual business.
     */
    private void commitPerSonalInfo() {
        if (type == 3) {
            //公司
            if (isThreeCertificates) {
                //三证合一
                putThreeCertificates();
            } else {
                //不是三证合一
                unPutThreeCertificates();
            }
        } else {
            //个体工商户
            putSohoData();
        }
    }

    //商户三证合一
    private void putThreeCertificates() {
        // Maps the three-in-one row keys to server fields. The bank city, bank and branch rows
        // supply their name and code properties rather than the display text. The date rows supply
        // the raw start or end time.
        for (int i = 0; i < idCardAllList.size(); i++) {
            String key = idCardAllList.get(i).getKey();
            //营业执照
            if ("c_name".equals(key)) {
                submitParams.put("business_license_name", idCardAllList.get(i).getValues());
            } else if ("c_address_s".equals(key)) {
                submitParams.put("business_site", idCardAllList.get(i).getValues());
            } else if ("type".equals(key)) {
                submitParams.put("business_type", idCardAllList.get(i).getValues());
            } else if ("person_s".equals(key)) {
                submitParams.put("legal_representative", idCardAllList.get(i).getValues());
            } else if ("reg_num".equals(key)) {
                submitParams.put("unified_social_credit_code", idCardAllList.get(i).getValues());
            } else if ("ENTERPRISE_BANK_REGISTER_ID".equals(key)) {
                submitParams.put("bank_account_allow_num", idCardAllList.get(i).getValues());
                //开户城市
            } else if ("opening_bank_city".equals(key)) {
                submitParams.put("bank_account_province_name", idCardAllList.get(i).getProvince());
                submitParams.put("bank_account_province_code", idCardAllList.get(i).getProvince_code());
                submitParams.put("bank_account_city_name", idCardAllList.get(i).getCity());
                submitParams.put("bank_account_city_code", idCardAllList.get(i).getCity_code());
            } else if ("opening_bank_name".equals(key)) {
                submitParams.put("bank_account_name", idCardAllList.get(i).getBank_name());
                submitParams.put("bank_account_code", idCardAllList.get(i).getBank_code());
            } else if ("opening_bank_branches".equals(key)) {
                submitParams.put("bank_account_son_name", idCardAllList.get(i).getBank_name());
                submitParams.put("bank_account_son_code", idCardAllList.get(i).getBank_code());
            } else if ("establish_date".equals(key)) {
                submitParams.put("establish_date", idCardAllList.get(i).getStart_time());
            } else if ("valid_period_s".equals(key)) {
                submitParams.put("valid_period", idCardAllList.get(i).getEnd_time());
            }
        }
        // The checks run in a fixed order and stop at the first failure with a toast: uploads
        // first, then text fields, dates and bank fields. For a missing key String.valueOf gives
        // the text "null", which is not empty, so the explicit null test is what catches it.
        if (TextUtils.isEmpty(business_license_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传营业执照");
        } else if (TextUtils.isEmpty(bank_account_allow_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传开户许可证或基本存款账户证照");
        } else if (TextUtils.isEmpty(mer_hold_in_card_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传门头照+人脸+身份证+营业执照");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("unified_social_credit_code"))) || submitParams.get("unified_social_credit_code") == null) {
            Util.showTextToast(App.INSTANCE, "营业执照不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_license_name"))) || submitParams.get("business_license_name") == null) {
            Util.showTextToast(App.INSTANCE, "公司名称不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_type"))) || submitParams.get("business_type") == null) {
            Util.showTextToast(App.INSTANCE, "公司类型不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_site"))) || submitParams.get("business_site") == null) {
            Util.showTextToast(App.INSTANCE, "营业场所不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("legal_representative"))) || submitParams.get("legal_representative") == null) {
            Util.showTextToast(App.INSTANCE, "法定代表人不能为空");
        } else {
            // A date may be a number, from the picker or the saved data, or some other object,
            // from recognition. A number fails when it is zero; any other value fails when it is
            // null or empty text. Example: establish_date 0L gives the "establish date cannot be
            // empty" toast and the method returns.
            if (!(submitParams.get("establish_date") instanceof Long) && !(submitParams.get("establish_date") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("establish_date"))) || submitParams.get("establish_date") == null) {
                    Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("establish_date")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                return;
            }
            if (!(submitParams.get("valid_period") instanceof Long) && !(submitParams.get("valid_period") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("valid_period"))) || submitParams.get("valid_period") == null) {
                    Util.showTextToast(App.INSTANCE, "营业期限不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("valid_period")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "营业期限不能为空");
                return;
            }
            if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_allow_num"))) || submitParams.get("bank_account_allow_num") == null) {
                Util.showTextToast(App.INSTANCE, "开户许可证编号或基本存款账户编号不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_province_name"))) || submitParams.get("bank_account_province_name") == null
                    || TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_city_name"))) || submitParams.get("bank_account_city_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户省市不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_province_code"))) || submitParams.get("bank_account_province_code") == null
                    || TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_city_code"))) || submitParams.get("bank_account_city_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户省市编码不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_name"))) || submitParams.get("bank_account_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户总行名称不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_code"))) || submitParams.get("bank_account_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户总行编码不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_son_name"))) || submitParams.get("bank_account_son_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户支行不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_son_code"))) || submitParams.get("bank_account_son_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户支行编码不能为空");
            } else {
                // Images already saved ("1") are left out, so only new upload ids are sent.
                if (!TextUtils.equals("1", business_license_upload_id)) {
                    submitParams.put("business_license_upload_id", business_license_upload_id);
                }
                if (!TextUtils.equals("1", bank_account_allow_upload_id)) {
                    submitParams.put("bank_account_allow_upload_id", bank_account_allow_upload_id);
                }
                if (!TextUtils.equals("1", mer_hold_in_card_upload_id)) {
                    submitParams.put("mer_hold_in_card_upload_id", mer_hold_in_card_upload_id);
                }
                // Mode flag 1 for the three-in-one set; the separate-certificate path sends 0.
                submitParams.put("is_three_in_one", 1);
                submitParams.put("step", step);
                showLoading();
                // On success the step is marked finished in the shared data, so a later initData
                // shows the saved view, and InfoJumpStapEvent is posted. A false status shows the
                // server's error message, and a request error goes through showError. Loading is
                // dismissed on every path.
                RetrofitManager.getInstance(activity.getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .putUserIdCardInfo(submitParams)
                        .compose(RxUtil.<InfoExtractBoolBean>rxSchedulerHelper())
                        .subscribe(new Consumer<InfoExtractBoolBean>() {
                            @Override
                            public void accept(InfoExtractBoolBean infoExtractBoolBean) {
                                dismissLoading();
                                if (infoExtractBoolBean.isStatus()) {
                                    if (Constants.infoNewAreaBeanS != null) {
                                        Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                                    }
                                    EventBus.getDefault().post(new InfoJumpStapEvent());
                                } else {
                                    Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CommercialInfoFragment.this));
                            }
                        });
            }
        }
    }

    //商户非三证合一
    private void unPutThreeCertificates() {
        // Same mapping as the three-in-one path but with the separate-certificate keys s_reg_num,
        // c_type and c_person_s, plus tax_reg_num. The registration number goes to
        // business_reg_num instead of the credit code.
        for (int i = 0; i < idCardAllList.size(); i++) {
            String key = idCardAllList.get(i).getKey();
            //营业执照
            if ("c_name".equals(key)) {
                submitParams.put("business_license_name", idCardAllList.get(i).getValues());
            } else if ("c_address_s".equals(key)) {
                submitParams.put("business_site", idCardAllList.get(i).getValues());
            } else if ("c_type".equals(key)) {
                submitParams.put("business_type", idCardAllList.get(i).getValues());
            } else if ("c_person_s".equals(key)) {
                submitParams.put("legal_representative", idCardAllList.get(i).getValues());
            } else if ("s_reg_num".equals(key)) {
                submitParams.put("business_reg_num", idCardAllList.get(i).getValues());
            } else if ("tax_reg_num".equals(key)) {
                submitParams.put("tax_registration_code", idCardAllList.get(i).getValues());
                //银行开户许可证
            } else if ("ENTERPRISE_BANK_REGISTER_ID".equals(key)) {
                submitParams.put("bank_account_allow_num", idCardAllList.get(i).getValues());
                //开户城市
            } else if ("opening_bank_city".equals(key)) {
                submitParams.put("bank_account_province_name", idCardAllList.get(i).getProvince());
                submitParams.put("bank_account_province_code", idCardAllList.get(i).getProvince_code());
                submitParams.put("bank_account_city_name", idCardAllList.get(i).getCity());
                submitParams.put("bank_account_city_code", idCardAllList.get(i).getCity_code());
            } else if ("opening_bank_name".equals(key)) {
                submitParams.put("bank_account_name", idCardAllList.get(i).getBank_name());
                submitParams.put("bank_account_code", idCardAllList.get(i).getBank_code());
            } else if ("opening_bank_branches".equals(key)) {
                submitParams.put("bank_account_son_name", idCardAllList.get(i).getBank_name());
                submitParams.put("bank_account_son_code", idCardAllList.get(i).getBank_code());
            } else if ("establish_date".equals(key)) {
                submitParams.put("establish_date", idCardAllList.get(i).getStart_time());
            } else if ("valid_period_s".equals(key)) {
                submitParams.put("valid_period", idCardAllList.get(i).getEnd_time());
            }
        }
        // All five documents need an upload id before any field is checked.
        if (TextUtils.isEmpty(business_license_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传营业执照");
        } else if (TextUtils.isEmpty(organization_code_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传组织机构代码证件");
        } else if (TextUtils.isEmpty(tax_registration_code_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传税务登记证件");
        } else if (TextUtils.isEmpty(bank_account_allow_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传开户许可证或基本存款账户证照");
        } else if (TextUtils.isEmpty(mer_hold_in_card_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传门头照+人脸+身份证+营业执照");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_reg_num"))) || submitParams.get("business_reg_num") == null) {
            Util.showTextToast(App.INSTANCE, "执照营业执照不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_license_name"))) || submitParams.get("business_license_name") == null) {
            Util.showTextToast(App.INSTANCE, "公司名称不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_type"))) || submitParams.get("business_type") == null) {
            Util.showTextToast(App.INSTANCE, "企业类型不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_site"))) || submitParams.get("business_site") == null) {
            Util.showTextToast(App.INSTANCE, "营业场所不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("legal_representative"))) || submitParams.get("legal_representative") == null) {
            Util.showTextToast(App.INSTANCE, "法定代表人不能为空");
        } else {
            if (!(submitParams.get("establish_date") instanceof Long) && !(submitParams.get("establish_date") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("establish_date"))) || submitParams.get("establish_date") == null) {
                    Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("establish_date")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                return;
            }
            if (!(submitParams.get("valid_period") instanceof Long) && !(submitParams.get("valid_period") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("valid_period"))) || submitParams.get("valid_period") == null) {
                    Util.showTextToast(App.INSTANCE, "营业期限不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("valid_period")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "营业期限不能为空");
                return;
            }
            // The organisation date comes from time, which only the date picker on the
            // validityperiod row sets, not from the list.
            if (time == 0) {
                Util.showTextToast(App.INSTANCE, "组织机构有效期不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("tax_registration_code"))) || submitParams.get("tax_registration_code") == null) {
                Util.showTextToast(App.INSTANCE, "税务登记许可代码不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_allow_num"))) || submitParams.get("bank_account_allow_num") == null) {
                Util.showTextToast(App.INSTANCE, "开户许可证编号或基本存款账户编号不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_province_name"))) || submitParams.get("bank_account_province_name") == null
                    || TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_city_name"))) || submitParams.get("bank_account_city_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户省市不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_province_code"))) || submitParams.get("bank_account_province_code") == null
                    || TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_city_code"))) || submitParams.get("bank_account_city_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户省市编码不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_name"))) || submitParams.get("bank_account_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户总行名称不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_code"))) || submitParams.get("bank_account_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户总行编码不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_son_name"))) || submitParams.get("bank_account_son_name") == null) {
                Util.showTextToast(App.INSTANCE, "开户支行不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("bank_account_son_code"))) || submitParams.get("bank_account_son_code") == null) {
                Util.showTextToast(App.INSTANCE, "开户支行编码不能为空");
            } else {
                if (!TextUtils.equals("1", business_license_upload_id)) {
                    submitParams.put("business_license_upload_id", business_license_upload_id);
                }
                if (!TextUtils.equals("1", organization_code_upload_id)) {
                    submitParams.put("organization_code_upload_id", organization_code_upload_id);
                }
                if (!TextUtils.equals("1", tax_registration_code_upload_id)) {
                    submitParams.put("tax_registration_code_upload_id", tax_registration_code_upload_id);
                }
                if (!TextUtils.equals("1", bank_account_allow_upload_id)) {
                    submitParams.put("bank_account_allow_upload_id", bank_account_allow_upload_id);
                }
                if (!TextUtils.equals("1", mer_hold_in_card_upload_id)) {
                    submitParams.put("mer_hold_in_card_upload_id", mer_hold_in_card_upload_id);
                }
                submitParams.put("is_three_in_one", 0);
                submitParams.put("step", step);
                // The organisation validity is sent in seconds, the unit the picker stored.
                submitParams.put("organization_valid_period", time);
                showLoading();
                RetrofitManager.getInstance(activity.getApplicationContext())
                        .getApiService(ShoubaServerce.class)
                        .putUserIdCardInfo(submitParams)
                        .compose(RxUtil.<InfoExtractBoolBean>rxSchedulerHelper())
                        .subscribe(new Consumer<InfoExtractBoolBean>() {
                            @Override
                            public void accept(InfoExtractBoolBean infoExtractBoolBean) {
                                // Same result handling as the three-in-one submit: mark the step
                                // finished and post the jump event, or show the message.
                                dismissLoading();
                                if (infoExtractBoolBean.isStatus()) {
                                    if (Constants.infoNewAreaBeanS != null) {
                                        Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                                    }
                                    EventBus.getDefault().post(new InfoJumpStapEvent());
                                } else {
                                    Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                dismissLoading();
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CommercialInfoFragment.this));
                            }
                        });
            }
        }
    }

    //个人商户上传信息
    private void putSohoData() {
        // An individual business reads businessLicenseList directly, since that is the list its
        // adapter shows. No mode flag is sent, only step.
        for (int i = 0; i < businessLicenseList.size(); i++) {
            String key = businessLicenseList.get(i).getKey();
            if ("c_name".equals(key)) {
                submitParams.put("business_license_name", businessLicenseList.get(i).getValues());
            } else if ("c_address".equals(key)) {
                submitParams.put("business_site", businessLicenseList.get(i).getValues());
            } else if ("type".equals(key)) {
                submitParams.put("business_type", businessLicenseList.get(i).getValues());
            } else if ("person".equals(key)) {
                submitParams.put("legal_representative", businessLicenseList.get(i).getValues());
            } else if ("reg_num".equals(key)) {
                submitParams.put("business_reg_num", businessLicenseList.get(i).getValues());
            } else if ("establish_date".equals(key)) {
                submitParams.put("establish_date", businessLicenseList.get(i).getStart_time());
            } else if ("valid_period".equals(key)) {
                submitParams.put("valid_period", businessLicenseList.get(i).getEnd_time());
            }
        }
        // Checks run in order: licence upload, storefront upload, the five text fields, then the
        // two dates.
        if (TextUtils.isEmpty(business_license_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传营业执照");
        } else if (TextUtils.isEmpty(mer_hold_in_card_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传门头照+人脸+身份证+营业执照");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_reg_num"))) || submitParams.get("business_reg_num") == null) {
            Util.showTextToast(App.INSTANCE, "营业执照不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("legal_representative"))) || submitParams.get("legal_representative") == null) {
            Util.showTextToast(App.INSTANCE, "法定代表人不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_license_name"))) || submitParams.get("business_license_name") == null) {
            Util.showTextToast(App.INSTANCE, "公司名称不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_type"))) || submitParams.get("business_type") == null) {
            Util.showTextToast(App.INSTANCE, "公司类型不能为空");
        } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("business_site"))) || submitParams.get("business_site") == null) {
            Util.showTextToast(App.INSTANCE, "营业场所不能为空");
        } else {
            // The date rule is the same as for companies: a number fails at zero, any other value
            // fails when null or empty.
            if (!(submitParams.get("establish_date") instanceof Long) && !(submitParams.get("establish_date") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("establish_date"))) || submitParams.get("establish_date") == null) {
                    Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("establish_date")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "成立日期不能为空");
                return;
            }
            if (!(submitParams.get("valid_period") instanceof Long) && !(submitParams.get("valid_period") instanceof Integer)) {
                if (TextUtils.isEmpty(String.valueOf(submitParams.get("valid_period"))) || submitParams.get("valid_period") == null) {
                    Util.showTextToast(App.INSTANCE, "有效期不能为空");
                    return;
                }
            } else if (((Number) submitParams.get("valid_period")).longValue() == 0L) {
                Util.showTextToast(App.INSTANCE, "有效期不能为空");
                return;
            }
            // As in the company paths, a "1" marker means the saved image is kept and no id is
            // sent.
            if (!TextUtils.equals("1", business_license_upload_id)) {
                submitParams.put("business_license_upload_id", business_license_upload_id);
            }
            if (!TextUtils.equals("1", mer_hold_in_card_upload_id)) {
                submitParams.put("mer_hold_in_card_upload_id", mer_hold_in_card_upload_id);
            }
            submitParams.put("step", step);
            showLoading();
            RetrofitManager.getInstance(activity.getApplicationContext())
                    .getApiService(ShoubaServerce.class)
                    .putUserIdCardInfo(submitParams)
                    .compose(RxUtil.<InfoExtractBoolBean>rxSchedulerHelper())
                    .subscribe(new Consumer<InfoExtractBoolBean>() {
                        @Override
                        public void accept(InfoExtractBoolBean infoExtractBoolBean) {
                            // On success the step is marked finished and the jump event posted;
                            // otherwise the server message is shown.
                            dismissLoading();
                            if (infoExtractBoolBean.isStatus()) {
                                if (Constants.infoNewAreaBeanS != null) {
                                    Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                                }
                                EventBus.getDefault().post(new InfoJumpStapEvent());
                            } else {
                                Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            dismissLoading();
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CommercialInfoFragment.this));
                        }
                    });
        }
    }

    /**
     * Handles an upload result only for uploader type 3 and while a tile is selected. On failure
     * it toasts and dismisses loading; on success it passes the lists on through message 3. In
     * both cases the upload service connection is then released.
     */
    @Subscribe
    public void getInfoCollectionPicEvent(InfoCollectionPicEvent infoCollectionPicEvent) {
        if (infoCollectionPicEvent != null) {
            if (infoCollectionPicEvent.type == 3) {
                if (positionS != -1) {
                    if (!infoCollectionPicEvent.isSuccess) {
                        Util.showTextToast(App.INSTANCE, "上传图片失败");
                        dismissLoading();
                    } else {
                        uploadedFileIds.clear();
                        uploadedFileUrls.clear();
                        // The lists are replaced by the event's lists, not copied. Being static,
                        // uploadedFileIds is shared by every instance of this fragment.
                        uploadedFileIds = infoCollectionPicEvent.fileIdList;
                        uploadedFileUrls = infoCollectionPicEvent.fileUrllist;
                        // Queuing message 3 instead of calling the handling directly lets the
                        // visibility and destroy callbacks discard it.
                        uiHandler.sendEmptyMessage(3);
                    }
                    if (uploadPicManager.mServiceConn != null)
                        uploadPicManager.destroyConn(activity);
                }
            }
        }
    }

    /**
     * When the page is shown, any stale tile selection is dropped so that late upload results are
     * ignored. When it is hidden, the upload service is unbound and queued messages are discarded.
     * uploadPicManager is still null if this runs before initData3.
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
            if (uiHandler != null) {
                uiHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * Both sources save the image with FileTools.saveBitmapToFile2 and start the upload with its
     * path. The loading shown here is dismissed at once when nothing is uploaded, else by the
     * upload handling or the recognition callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, and in that case no loading is shown.
        if (resultCode == activity.RESULT_OK) {
            showLoading();
            switch (requestCode) {
                case TAKING_PICTURE:
                    // The camera returns only a thumbnail in the "data" extra. It is written as a
                    // PNG to tempFile, then saved again by saveBitmapToFile2 for the upload.
                    if (FileTools.hasSdcard()) {
                        if (tempFile != null && tempFile.exists()) {
                            tempFile.delete();
                        }
                        tempFile = new File(Environment.getExternalStorageDirectory(),
                                COVER_NAME);
                        // Without intent data there is no thumbnail, so nothing is uploaded and
                        // loading is dismissed.
                        if (data != null) {
                            Bundle extras = data.getExtras();
                            Bitmap bitmap = (Bitmap) extras.get("data");
                            try {
                                FileOutputStream outputStream = new FileOutputStream(tempFile.getAbsolutePath());
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (tempFile2 != null && tempFile2.exists()) {
                                tempFile2.delete();
                            }
                            // A null file means the save failed, and the user is asked to try
                            // again.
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
                // The picked image is decoded from its content URI and saved by the same helper.
                // An IOException while reading shows the retry toast.
                case CHOOSE_PICTURE:
                    //从相册选择图片后返回
                    ContentResolver resolver = activity.getContentResolver();
                    // 照片的原始资源地址
                    Uri originalUri = data.getData();
                    try {
                        InputStream in = resolver.openInputStream(originalUri);
                        Bitmap photo = BitmapFactory.decodeStream(in);
                        if (in != null) in.close();
                        if (tempFile2 != null && tempFile2.exists()) {
                            tempFile2.delete();
                        }
                        tempFile2 = FileTools.saveBitmapToFile2(photo, 2);
                        if (tempFile2 != null) {
                            path = tempFile2.getAbsolutePath();
                            uploadPicManager.startUploadImageService(activity, path);
                        } else {
                            Util.showTextToast(activity, "获取图片失败，请重试");
                            dismissLoading();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Util.showTextToast(activity, "获取图片失败，请重试");
                        dismissLoading();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are collected across callbacks. Nothing is decided until their count equals the
        // number UploadPicManager requested, and then every one must be granted before the picture
        // choice opens. The list is then cleared.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            // Results from several callbacks are added in order, and only their total count is
            // compared below.
            for (int grantResult : grantResults) {
                mRequestPermissionResult.add(grantResult);
            }
            if (mRequestPermissionResult.size() == uploadPicManager.mRequestPermissionCount) {
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    uploadPicManager.showPhotoSourceDialog(activity, this);
                } else {
                    Util.showTextToast(activity, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
                mRequestPermissionResult.clear();
            }
        }
    }

    /**
     * The picker lists are parallel by province index. options2Items gets one entry per province,
     * with a single "" entry when a province has no cities. options3Items gets an entry only for
     * provinces that have cities; the picker shows only the first two. Each call clears them
     * before filling.
     */
    private void initJsonData(InfoNewAreaBean infoNewAreaBean) {
        // Null or empty area data returns at once and leaves the previous picker lists as they
        // were.
        if (infoNewAreaBean != null) {
            if (infoNewAreaBean.getList() != null && infoNewAreaBean.getList().size() != 0) {
                options1Items.clear();
                options2Items.clear();
                options3Items.clear();
                for (int i = 0; i < infoNewAreaBean.getList().size(); i++) {
                    InfoNewAreaBean.ListBean provinceBean = infoNewAreaBean.getList().get(i);
                    options1Items.add(provinceBean);
                    // cityCodeMap maps each code to its name for provinces, cities and districts
                    // alike. The address picker reverses it by searching its values.
                    cityCodeMap.put(provinceBean.getProvince_code(), provinceBean.getProvince_name());
                    //城市
                    if (provinceBean != null) {
                        if (provinceBean.getChild() != null && provinceBean.getChild().size() != 0) {
                            // cityNames, districtNamesByCity and currentDistrictNames are fields
                            // used as scratch lists. A new list is created for each province or
                            // city, so lists already added are never refilled.
                            cityNames = new ArrayList<>();
                            districtNamesByCity = new ArrayList<>();
                            for (int k = 0; k < provinceBean.getChild().size(); k++) {
                                InfoNewAreaBean.ListBean.ChildBeanX cityBean = provinceBean.getChild().get(k);
                                cityNames.add(cityBean.getCity_name());
                                cityCodeMap.put(cityBean.getCity_code(), cityBean.getCity_name());
                                currentDistrictNames = new ArrayList<>();
                                if (cityBean != null) {
                                    if (cityBean.getChild() != null && cityBean.getChild().size() != 0) {
                                        //区县的数据
                                        for (int l = 0; l < cityBean.getChild().size(); l++) {
                                            InfoNewAreaBean.ListBean.ChildBeanX.ChildBean childBean = cityBean.getChild().get(l);
                                            currentDistrictNames.add(childBean.getDistrict_name());
                                            cityCodeMap.put(childBean.getDistrict_code(), childBean.getDistrict_name());
                                        }
                                        districtNamesByCity.add(currentDistrictNames);
                                    } else {
                                        //城市下没有区县
                                        currentDistrictNames.add("");
                                        districtNamesByCity.add(currentDistrictNames);
                                    }
                                }
                            }
                            options3Items.add(districtNamesByCity);
                            options2Items.add(cityNames);
                        } else {
                            //省份下没有城市
                            cityNames = new ArrayList<>();
                            cityNames.add("");
                            options2Items.add(cityNames);
                        }
                    }
                }
            }
        }
    }

    /**
     * Rebuilt on every address tap, so each picker starts from the current option lists.
     */
    private OptionsPickerView pvOptionsAddress;
    /**
     * Rebuilt on every date tap. The custom layout's buttons call returnData and dismiss on it.
     */
    private TimePickerView pvCustomTime;
    ArrayList<String> cityNames;
    ArrayList<String> currentDistrictNames;
    ArrayList<ArrayList<String>> districtNamesByCity;//该省各城市的区县列表
    /**
     * Code to name for every area level, filled by initJsonData.
     */
    private Map<String, String> cityCodeMap = new HashMap<>();
    //选项1省
    private ArrayList<InfoNewAreaBean.ListBean> options1Items = new ArrayList<>();
    //选项2市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //选项3区
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Recognition kind for postPaperOcr: 4 licence, 5 tax certificate, 7 bank permit. It keeps its
     * last value between calls and also selects which lists the recognition reply fills.
     */
    private int image_type = 0;

    /**
     * Organisation validity date in seconds since the epoch, taken from the date picker. 0 means
     * not chosen and blocks the separate-certificate submit.
     */
    private long time;

    /**
     * Opens a two-level province and city picker for the row at position. If any option list is
     * empty it builds the picker but only requests area data, so the user has to tap again once
     * the data has arrived.
     */
    private void showPickerViewAddress(final int position) {
        pvOptionsAddress = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                if ("opening_bank_city".equals(idCardAllList.get(position).getKey())) {
                    // Names come from the lists at the picked indexes. Codes are found by scanning
                    // cityCodeMap for an entry whose name equals them. If several entries share
                    // that name, the code kept is the one from the last matching entry in the
                    // map's iteration.
                    idCardAllList.get(position).setProvince(options1Items.get(options1).getPickerViewText());
                    idCardAllList.get(position).setCity(options2Items.get(options1).get(option2));
                    for (Map.Entry<String, String> entry : cityCodeMap.entrySet()) {
                        if (options1Items.get(options1).getPickerViewText() != null && options1Items.get(options1).getPickerViewText().equals(entry.getValue())) {
                            idCardAllList.get(position).setProvince_code(entry.getKey());
                        }
                        if (options2Items.get(options1).get(option2) != null && options2Items.get(options1).get(option2).equals(entry.getValue())) {
                            idCardAllList.get(position).setCity_code(entry.getKey());
                        }
                    }
                    //省市变更后清空已选支行
                    for (int i = 0; i < idCardAllList.size(); i++) {
                        if ("opening_bank_branches".equals(idCardAllList.get(i).getKey())) {
                            idCardAllList.get(i).setValues("");
                            idCardAllList.get(i).setBank_name("");
                            idCardAllList.get(i).setBank_code("");
                        }
                    }
                    // The display text uses "province-city", the same form initData builds from
                    // saved data.
                    idCardAllList.get(position).setValues(options1Items.get(options1).getPickerViewText() + "-" + options2Items.get(options1).get(option2));
                    personalIdCardInfoAdapter.notifyDataSetChanged();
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

                    }
                })
                .build();
        // options3Items must also be non-empty even though setPicker uses only two levels. It is
        // empty when no province has cities.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            requestAreaData();
        } else {
            pvOptionsAddress.setPicker(options1Items, options2Items);
            pvOptionsAddress.show();
        }
    }

    /**
     * Opens a year-month-day picker for the row at position. The selectable range ends at the
     * current moment, so future dates cannot be picked. Dates are stored as seconds: for example,
     * a picked instant of 1,600,000,000,000 ms is stored as 1,600,000,000.
     */
    private void showTimePickerView(final int position) {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);
        pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Company rows are found in idCardAllList. validityperiod writes only its display
                // text there and puts the seconds into time, which is where unPutThreeCertificates
                // reads it.
                if (type == 3) {
                    if ("validityperiod".equals(idCardAllList.get(position).getKey())) {
                        time = date.getTime() / 1000;
                        idCardAllList.get(position).setValues(VeDate.getTime(date));
                        personalIdCardInfoAdapter.notifyDataSetChanged();
                    }
                    if ("valid_period_s".equals(idCardAllList.get(position).getKey())) {
                        // The period row stores its value as the end time, which the company
                        // submits send as valid_period.
                        idCardAllList.get(position).setValues(VeDate.stampToDate2(date.getTime() / 1000));
                        idCardAllList.get(position).setEnd_time(date.getTime() / 1000);
                        personalIdCardInfoAdapter.notifyDataSetChanged();
                    }
                    if ("establish_date".equals(idCardAllList.get(position).getKey())) {
                        idCardAllList.get(position).setValues(VeDate.stampToDate2(date.getTime() / 1000));
                        idCardAllList.get(position).setStart_time(date.getTime() / 1000);
                        personalIdCardInfoAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Individual-business rows are found in businessLicenseList, matching what the
                    // adapter shows for that type.
                    if ("establish_date".equals(businessLicenseList.get(position).getKey())) {
                        businessLicenseList.get(position).setValues(VeDate.stampToDate2(date.getTime() / 1000));
                        businessLicenseList.get(position).setStart_time(date.getTime() / 1000);
                        personalIdCardInfoAdapter.notifyDataSetChanged();
                    }
                    if ("valid_period".equals(businessLicenseList.get(position).getKey())) {
                        businessLicenseList.get(position).setEnd_time(date.getTime() / 1000);
                        businessLicenseList.get(position).setValues(VeDate.stampToDate2(date.getTime() / 1000));
                        personalIdCardInfoAdapter.notifyDataSetChanged();
                    }
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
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
     * 请求地区数据
     */
    public void requestAreaData() {
        // Fetches the area tree, caches it in the shared Constants.areaDataBeanNew and rebuilds
        // the picker lists. It does not open the picker; errors appear as a toast.
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getAreaList()
                .compose(RxUtil.<InfoNewAreaBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoNewAreaBean>() {
                    @Override
                    public void accept(InfoNewAreaBean infoNewAreaBeanS) {
                        Constants.areaDataBeanNew = infoNewAreaBeanS;
                        initJsonData(infoNewAreaBeanS);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CommercialInfoFragment.this));
                    }
                });
    }


    /**
     * Every error path in this fragment ends up as a toast through here.
     */
    @Override
    public void showError(String message) {
        Util.showTextToast(App.INSTANCE, message);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    /**
     * Records the new upload id for the document that the label and positionS identify, clears
     * that document's field list and chooses the recognition kind. Organisation-code and
     * storefront photos have no recognition, so they return early and dismiss loading. Example:
     * three-in-one tile 1 with the bank-permit label sets bank_account_allow_upload_id and
     * image_type 7, and empties openAccountList_s.
     */
    private void postPicData(final String picKey, String label) {
        if (type == 3) {
            if (isThreeCertificates) {
                // Both the label and the index must match. If no branch matches, the request below
                // still runs, with the image_type left from the previous call.
                if ("营业执照".equals(label) && positionS == 0) {
                    business_license_upload_id = picKey;
                    image_type = 4;
                    businessLicenseList_s.clear();
                } else if ("开户许可证或基本存款账户证照".equals(label) && positionS == 1) {
                    bank_account_allow_upload_id = picKey;
                    image_type = 7;
                    openAccountList_s.clear();
                } else if ("门头照+人脸+身份证+营业执照".equals(label) && positionS == 2) {
                    mer_hold_in_card_upload_id = picKey;
                    dismissLoading();
                    return;
                }
            } else {
                if ("营业执照".equals(label) && positionS == 0) {
                    business_license_upload_id = picKey;
                    image_type = 4;
                    businessLicenseList.clear();
                } else if ("组织机构代码证".equals(label) && positionS == 1) {
                    organization_code_upload_id = picKey;
                    organizationList.clear();
                    // The organisation list is reset to one empty validityperiod row, so the
                    // separate-certificate mode counts it as filled.
                    organizationList.add(new InfoMyCertificateBean("validityperiod", ""));
                    dismissLoading();
                    return;
                } else if ("税务登记证".equals(label) && positionS == 2) {
                    tax_registration_code_upload_id = picKey;
                    image_type = 5;
                    taxRegistrationList.clear();
                } else if ("开户许可证或基本存款账户证照".equals(label) && positionS == 3) {
                    bank_account_allow_upload_id = picKey;
                    image_type = 7;
                    openAccountList.clear();
                } else if ("门头照+人脸+身份证+营业执照".equals(label) && positionS == 4) {
                    mer_hold_in_card_upload_id = picKey;
                    dismissLoading();
                    return;
                }
            }
        } else {
            if ("营业执照".equals(label) && positionS == 0) {
                business_license_upload_id = picKey;
                image_type = 4;
                businessLicenseList.clear();
            } else if ("门头照+人脸+身份证+营业执照".equals(label) && positionS == 1) {
                mer_hold_in_card_upload_id = picKey;
                dismissLoading();
                return;
            }
        }
        // The upload id is sent as a number, and a null key is sent as 0.
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .postPaperOcr(Integer.valueOf(picKey == null ? "0" : picKey), image_type)
                .compose(RxUtil.<InfoCertificateBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoCertificateBean>() {
                    @Override
                    public void accept(InfoCertificateBean infoCertificateBean) {
                        dismissLoading();
                        if (infoCertificateBean.isStatus()) {
                            // idCardAllList is emptied and refilled only when all of the mode's
                            // lists are non-empty. Example: a separate-certificate company
                            // uploading licence, organisation, tax and bank in that order sees the
                            // panel only after the fourth recognition succeeds.
                            idCardAllList.clear();
                            if (image_type == 4) {
                                //营业执照
                                if (type == 2) {
                                    //个体工商户
                                    businessLicenseList.add(new InfoMyCertificateBean("reg_num", infoCertificateBean.getData().getReg_num()));
                                    businessLicenseList.add(new InfoMyCertificateBean("person", infoCertificateBean.getData().getPerson()));
                                    businessLicenseList.add(new InfoMyCertificateBean("c_name", infoCertificateBean.getData().getName()));
                                    businessLicenseList.add(new InfoMyCertificateBean("type", infoCertificateBean.getData().getType()));
                                    businessLicenseList.add(new InfoMyCertificateBean("c_address", infoCertificateBean.getData().getAddress()));
                                    // Recognised dates are passed as Object, so the start and end
                                    // times keep whatever type the reply gives. This is why the
                                    // submit checks accept both numbers and other values.
                                    businessLicenseList.add(new InfoMyCertificateBean("establish_date", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getEstablish_date())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                            (Object) infoCertificateBean.getData().getValid_period()));
                                    businessLicenseList.add(new InfoMyCertificateBean("valid_period", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getValid_period())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                            (Object) infoCertificateBean.getData().getValid_period()));
                                } else {
                                    if (isThreeCertificates) {
                                        businessLicenseList_s.add(new InfoMyCertificateBean("reg_num", infoCertificateBean.getData().getReg_num()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("c_name", infoCertificateBean.getData().getName()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("type", infoCertificateBean.getData().getType()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("c_address_s", infoCertificateBean.getData().getAddress()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("person_s", infoCertificateBean.getData().getPerson()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("establish_date", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getEstablish_date())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                                (Object) infoCertificateBean.getData().getValid_period()));
                                        businessLicenseList_s.add(new InfoMyCertificateBean("valid_period_s", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getValid_period())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                                (Object) infoCertificateBean.getData().getValid_period()));
                                    } else {
                                        businessLicenseList.add(new InfoMyCertificateBean("s_reg_num", infoCertificateBean.getData().getReg_num()));
                                        businessLicenseList.add(new InfoMyCertificateBean("c_name", infoCertificateBean.getData().getName()));
                                        businessLicenseList.add(new InfoMyCertificateBean("c_type", infoCertificateBean.getData().getType()));
                                        businessLicenseList.add(new InfoMyCertificateBean("c_address_s", infoCertificateBean.getData().getAddress()));
                                        businessLicenseList.add(new InfoMyCertificateBean("c_person_s", infoCertificateBean.getData().getPerson()));
                                        businessLicenseList.add(new InfoMyCertificateBean("establish_date", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getEstablish_date())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                                (Object) infoCertificateBean.getData().getValid_period()));
                                        businessLicenseList.add(new InfoMyCertificateBean("valid_period_s", (Object) VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getValid_period())), (Object) infoCertificateBean.getData().getEstablish_date(),
                                                (Object) infoCertificateBean.getData().getValid_period()));
                                    }
                                }
                            } else if (image_type == 5) {
                                //税务登记证
                                taxRegistrationList.add(new InfoMyCertificateBean("tax_reg_num", infoCertificateBean.getData().getReg_num()));
                            } else if (image_type == 7) {
                                //开户许可证或基本存款账户证照
                                if (isThreeCertificates) {
                                    // Bank permit recognition fills only the permit number. The
                                    // city, bank and branch rows start blank for the user to
                                    // choose.
                                    openAccountList_s.add(new InfoMyCertificateBean("opening_bank_city", "", "", "", "", ""));
                                    openAccountList_s.add(new InfoMyCertificateBean("opening_bank_name", "", "", ""));
                                    openAccountList_s.add(new InfoMyCertificateBean("opening_bank_branches", "", "", ""));
                                    openAccountList_s.add(new InfoMyCertificateBean("ENTERPRISE_BANK_REGISTER_ID", infoCertificateBean.getData().getENTERPRISE_BANK_REGISTER_ID()));
                                } else {
                                    openAccountList.add(new InfoMyCertificateBean("opening_bank_city", "", "", "", "", ""));
                                    openAccountList.add(new InfoMyCertificateBean("opening_bank_name", "", "", ""));
                                    openAccountList.add(new InfoMyCertificateBean("opening_bank_branches", "", "", ""));
                                    openAccountList.add(new InfoMyCertificateBean("ENTERPRISE_BANK_REGISTER_ID", infoCertificateBean.getData().getENTERPRISE_BANK_REGISTER_ID()));
                                }
                            }

                            // For an individual business the licence list itself becomes the
                            // adapter data, and the panel appears as soon as it has rows.
                            if (type == 2) {
                                if (businessLicenseList.size() > 0) {
                                    commitText.setVisibility(View.VISIBLE);
                                    commercialListLayout.setVisibility(View.VISIBLE);
                                    personalIdCardInfoAdapter.setData(businessLicenseList);
                                }
                            } else {
                                if (isThreeCertificates) {
                                    if (businessLicenseList_s.size() > 0 && openAccountList_s.size() > 0) {
                                        commitText.setVisibility(View.VISIBLE);
                                        commercialListLayout.setVisibility(View.VISIBLE);
                                        idCardAllList.addAll(businessLicenseList_s);
                                        idCardAllList.addAll(openAccountList_s);
                                        personalIdCardInfoAdapter.setData(idCardAllList);
                                    }
                                } else {
                                    if (businessLicenseList.size() > 0 && organizationList.size() > 0 && taxRegistrationList.size() > 0 && openAccountList.size() > 0) {
                                        commitText.setVisibility(View.VISIBLE);
                                        commercialListLayout.setVisibility(View.VISIBLE);
                                        idCardAllList.addAll(businessLicenseList);
                                        idCardAllList.addAll(organizationList);
                                        idCardAllList.addAll(taxRegistrationList);
                                        idCardAllList.addAll(openAccountList);
                                        personalIdCardInfoAdapter.setData(idCardAllList);
                                    }
                                }
                            }
                        } else {
                            // A false recognition status shows the server's message; the field
                            // lists stay as postPicData left them.
                            Util.showTextToast(App.INSTANCE, infoCertificateBean.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), CommercialInfoFragment.this));
                    }
                });
    }

    /**
     * Switches to three-in-one mode. It restyles the toggle and clears the selection, the pending
     * upload lists, the params and the joined list. It then shows the mData2 tiles, and the
     * details only when both three-in-one lists are filled. The upload-id fields are not cleared,
     * so ids recorded in either mode remain.
     */
    private void threeCertificates() {
        businessLicensesText.setTextColor(getResources().getColor(R.color.white));
        unBusinessLicensesText.setTextColor(getResources().getColor(R.color.black4));
        businessLicensesText.setBackgroundResource(R.drawable.shape_gradient_bg2);
        unBusinessLicensesText.setBackgroundResource(R.drawable.shape_gradient_bg3);
        positionS = -1;
        uploadedFileIds.clear();
        uploadedFileUrls.clear();
        submitParams.clear();
        idCardAllList.clear();
        isThreeCertificates = true;
        if (businessLicenseList_s.size() > 0 && openAccountList_s.size() > 0) {
            idCardAllList.addAll(businessLicenseList_s);
            idCardAllList.addAll(openAccountList_s);
        }
        if (idCardAllList.size() > 0) {
            commercialListLayout.setVisibility(View.VISIBLE);
        } else {
            commercialListLayout.setVisibility(View.GONE);
        }
        personalInfoAdapter.setData(mData2);
        personalIdCardInfoAdapter.setData(idCardAllList);
    }

    /**
     * Switches to the separate-certificate mode. The reset is the same as for three-in-one, but it
     * shows the five mData tiles, and the details only when the licence, organisation, tax and
     * bank lists are all filled.
     */
    private void unThreeCertificates() {
        unBusinessLicensesText.setTextColor(getResources().getColor(R.color.white));
        businessLicensesText.setTextColor(getResources().getColor(R.color.black4));
        unBusinessLicensesText.setBackgroundResource(R.drawable.shape_gradient_bg4);
        businessLicensesText.setBackgroundResource(R.drawable.shape_gradient_bg5);
        positionS = -1;
        uploadedFileIds.clear();
        uploadedFileUrls.clear();
        submitParams.clear();
        idCardAllList.clear();
        isThreeCertificates = false;
        if (businessLicenseList.size() > 0 && organizationList.size() > 0 && taxRegistrationList.size() > 0 && openAccountList.size() > 0) {
            idCardAllList.addAll(businessLicenseList);
            idCardAllList.addAll(organizationList);
            idCardAllList.addAll(taxRegistrationList);
            idCardAllList.addAll(openAccountList);
        }
        if (idCardAllList.size() > 0) {
            commercialListLayout.setVisibility(View.VISIBLE);
        } else {
            commercialListLayout.setVisibility(View.GONE);
        }
        personalInfoAdapter.setData(mData);
        personalIdCardInfoAdapter.setData(idCardAllList);
    }


    /**
     * Writes a choice from the bank list screens into the matching row: bank_type 2 into
     * opening_bank_name, 3 into opening_bank_branches. The value, name and code are all set,
     * because the display uses the value while the submit and the branch lookup read the name and
     * code. Other types are ignored.
     */
    @Subscribe
    public void bankDataEvent(InfoBankEvent infoBankEvent) {
        if (infoBankEvent != null) {
            if (TextUtils.equals("2", infoBankEvent.bank_type)) {
                for (int i = 0; i < idCardAllList.size(); i++) {
                    if ("opening_bank_name".equals(idCardAllList.get(i).getKey())) {
                        idCardAllList.get(i).setValues(infoBankEvent.bankName);
                        idCardAllList.get(i).setBank_name(infoBankEvent.bankName);
                        idCardAllList.get(i).setBank_code(infoBankEvent.bankCode);
                    }
                }
                personalIdCardInfoAdapter.notifyDataSetChanged();
            } else if (TextUtils.equals("3", infoBankEvent.bank_type)) {
                for (int i = 0; i < idCardAllList.size(); i++) {
                    if ("opening_bank_branches".equals(idCardAllList.get(i).getKey())) {
                        idCardAllList.get(i).setValues(infoBankEvent.bankName);
                        idCardAllList.get(i).setBank_name(infoBankEvent.bankName);
                        idCardAllList.get(i).setBank_code(infoBankEvent.bankCode);
                    }
                }
                personalIdCardInfoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * A rebuild request re-reads the shared data and resets the whole page through initData.
     */
    @Subscribe
    public void initDataEvent(InfoInitDataEvent infoInitDataEvent) {
        if (infoInitDataEvent != null) {
            initData();
        }
    }

    /**
     * 更新角色信息
     *
     * @param indentityEvent
     */
    @Subscribe
    public void initSatrtData(IndentityEvent indentityEvent) {
        // Refreshes type from the shared data before rebuilding, and does nothing when the shared
        // data is null.
        if (Constants.infoNewAreaBeanS != null) {
            type = Constants.infoNewAreaBeanS.getData().getAll().getIdentity_type();
            initData();
        }
    }

    /**
     * Undoes initData3's registration and releases the upload service and any queued handler
     * messages, so no event or message reaches a destroyed fragment.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (uploadPicManager != null) {
            uploadPicManager.destroyConn(activity);
        }
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Broadcast form of the upload result. With a tile selected, the success action passes the
     * file lists on through message 3 and the failure action shows a toast; the service connection
     * is then released.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (positionS != -1) {
                switch (intent.getAction()) {
                    case "com.hanzi.alfa.uploadfile.successs":
                        uploadedFileIds.clear();
                        uploadedFileUrls.clear();
                        uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                        uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                        uiHandler.sendEmptyMessage(3);
                        break;
                    case "com.hanzi.alfa.uploadfile.faileds":
                        Util.showTextToast(App.INSTANCE, "上传图片失败");
                        break;
                    default:
                        break;
                }
                if (uploadPicManager.mServiceConn != null) {
                    uploadPicManager.destroyConn(activity);
                }
            }
        }
    }
}
