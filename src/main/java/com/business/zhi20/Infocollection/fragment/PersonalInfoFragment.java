/*
 * Runs the ID-card step of an info-collection flow. The user picks or shoots an image for one of
 * three card slots, UploadPicManager uploads it, and the result arrives as an EventBus event. A
 * handler message then shows the image and, for the two card faces, requests OCR, whose key/value
 * rows the user can edit with sex, date and area pickers. positionS, the three upload-id strings
 * and the front, back and combined row lists are shared by all these paths. When the step is
 * already finished, initData refills everything from the cached Constants.infoNewAreaBeanS.
 */
package com.business.zhi20.Infocollection.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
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
import com.business.zhi20.Infocollection.activity.InfoIdCardCaseActivity;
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

/*
* 个人信息页面
*
* */
public class PersonalInfoFragment extends BaseFragment implements BaseView {

    /**
     * Two-column grid of the four picture slots held in mData.
     */
    @InjectView(R.id.rlv_personal_info)
    RecyclerView personalInfoRecycler;
    private PersonalInfoAdapter personalInfoAdapter;
    private GridLayoutManager gridLayoutManager;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Shows idCardAllList as editable rows; row clicks are resolved by position in that list.
     */
    private PersonalIdCardInfoAdapter personalIdCardInfoAdapter;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.tv_content)
    TextView contentView;
    @InjectView(R.id.iv_common_iv_left)
    ImageView commonLeftIcon;
    @InjectView(R.id.tv_common_iv_left)
    TextView commonLeftText;
    @InjectView(R.id.rlv_id_card_info)
    RecyclerView idCardRecycler; // 信息列表展示
    @InjectView(R.id.tv_commit)
    TextView commitButton;
    @InjectView(R.id.llt_pid_card_info)
    View idCardInfoLayout; // 信息列表展示
    /**
     * Matched in onRequestPermissionsResult before any grant results are counted.
     */
    private static final int REQUEST_PERMISSION_CODE = 1020;
    /**
     * Grant results gathered across permission callbacks until their count reaches
     * uploadPicManager.mRequestPermissionCount, then cleared after each decision.
     */
    private List<Integer> mRequestPermissionResult = new ArrayList<>();
    private UploadPicManager uploadPicManager;
    /**
     * Request codes told apart in onActivityResult: the camera path reads a bitmap from the result
     * extras, and the gallery path reads a content URI.
     */
    private static final int TAKING_PICTURE = 1027;//拍照
    private static final int CHOOSE_PICTURE = 1029;
    /**
     * File name at the external storage root where the full camera bitmap is written before it is
     * scaled.
     */
    private static final String COVER_NAME = "materials_zhi.jpg";  //封面名
    /**
     * Static, so this list object is shared by every instance. Upload callbacks replace the
     * reference with the incoming list rather than filling it.
     */
    private static ArrayList<String> uploadedFileIds = new ArrayList<>();
    /**
     * Only the first URL is read, by messageHandler, to show the uploaded image in its slot.
     */
    private ArrayList<String> uploadedFileUrls = new ArrayList<>();
    /**
     * Always four slots: front, back, handheld, and type 4, the sample link that never carries an
     * image.
     */
    private List<InfoPersonalInfoBean> mData = new ArrayList<>();
    /**
     * Reused on every submit and never cleared, so keys put on an earlier attempt remain in the
     * map.
     */
    private HashMap<String, Object> submitParams = new HashMap<>();
    /**
     * Front rows have the keys name, sex, num and address; back rows have issue, id_card_date,
     * userAddress and contact_address.
     */
    private List<InfoMyCertificateBean> idCardPositionList = new ArrayList<>(); // 正面证件信息
    private List<InfoMyCertificateBean> idCardReveseList = new ArrayList<>();// 反面证件信息
    /**
     * Front rows followed by back rows. This is what the row adapter shows and what
     * commitPerSonalInfo reads.
     */
    private List<InfoMyCertificateBean> idCardAllList = new ArrayList<>();// 全部证件信息
    private String path = "";
    /**
     * Index of the tapped picture slot, or -1 when none is tapped. Upload results are ignored at
     * -1. It is reset by initData and whenever the fragment becomes visible.
     */
    private int positionS = -1;
    /**
     * Read from the "personal" argument. step - 2 indexes the cached step list, so step 3 reads
     * entry 1.
     */
    private int step;//步骤累计标记
    /**
     * Empty means not uploaded. "1" marks an image that already exists from cached data and is
     * left out of the request. Any other value is an id returned by the upload.
     */
    private String id_card_face_upload_id = "";
    private String id_card_back_upload_id = "";
    private String hold_id_card_upload_id = "";
    /**
     * Text values that go into the request. The date picker stores the end time as epoch seconds.
     */
    private String id_card_start_time = "";
    private String id_card_end_time = "";
    /**
     * 1 for the front face, 2 for the back. It is sent with the OCR request and selects which
     * side's rows the reply fills.
     */
    private int image_type;
    /**
     * Message 1 means an upload finished and uploadedFileIds and uploadedFileUrls hold its result.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // One image per upload, so only the first id and URL are used. An empty list
                    // ends the loading that onActivityResult started.
                    if (uploadedFileUrls.size() > 0 && uploadedFileIds.size() > 0) {
                        mData.get(positionS).setIvPic(uploadedFileUrls.get(0));
                        personalInfoAdapter.notifyDataSetChanged();
                        // The slot's content label goes with the id, and postPicData checks the
                        // label together with positionS to decide which side it is.
                        postPicData(uploadedFileIds.get(0), mData.get(positionS).getContent());
                    } else {
                        Util.showTextToast(App.INSTANCE, "请重新上传证件");
                        // 取消上传loading
                        dismissLoading();
                    }
                    break;
            }
        }
    };
    /**
     * tempFile holds the full camera bitmap and tempFile2 the scaled copy that is uploaded. Each
     * is deleted before it is replaced.
     */
    private File tempFile, tempFile2;

    @Override
    protected void initData3(View mRootView, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so this guard lets the
        // method run again safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        titleView.setText("身份证照片上传");
        contentView.setText("拍摄照片时，手持身份证照片要确保面部的清晰与完整，身份证边框完整、字迹清晰、不能有遮挡。");
        commonLeftIcon.setImageResource(R.mipmap.exclamation_mark_1);
        commonLeftText.setText("请核实自己的身份信息");
        uploadPicManager = new UploadPicManager(1);
        gridLayoutManager = new GridLayoutManager(activity, 2);
        personalInfoAdapter = new PersonalInfoAdapter(activity, 1);
        personalInfoRecycler.setLayoutManager(gridLayoutManager);
        personalInfoRecycler.setAdapter(personalInfoAdapter);
        personalInfoRecycler.addItemDecoration(new GridSpacingItemDecoration(2, Util.dip2px(activity, 13f), false));
        linearLayoutManager = new LinearLayoutManager(activity);
        personalIdCardInfoAdapter = new PersonalIdCardInfoAdapter(activity);
        idCardRecycler.setLayoutManager(linearLayoutManager);
        idCardRecycler.setAdapter(personalIdCardInfoAdapter);
        // Must be set before initData, which indexes the cached steps by step - 2; the arguments
        // must carry an int under "personal".
        step = getArguments().getInt("personal");
        // With no cached area data the picker arrays stay empty, and the address picker fetches
        // the data when it is first opened.
        initJsonData(Constants.areaDataBeanNew);
        initData();
    }

    private void initData() {
        // Clears any earlier slot choice so a late upload result cannot land in a rebuilt slot.
        positionS = -1;
        // The prefill path needs cached data with an all-section and the step entry at index step
        // - 2 marked is_finish == 1. Otherwise the slots start blank and the row list and commit
        // button are hidden.
        if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null
                && Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).getIs_finish() == 1) {
            idCardInfoLayout.setVisibility(View.VISIBLE);
            mData.clear();
            idCardPositionList.clear();
            idCardReveseList.clear();
            idCardAllList.clear();
            InfoGetBean.DataBeanX.AllBean allS = Constants.infoNewAreaBeanS.getData().getAll();
            // A stored path without "http" gets a fixed storage host prepended to make a full URL;
            // a null path gives an empty URL.
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_positive, allS.getId_card_face_img() == null ? "" : (!allS.getId_card_face_img().contains("http") && !allS.getId_card_face_img().contains("https")) ? "http://storage.example" + allS.getId_card_face_img() : allS.getId_card_face_img(), "点击上传", "人像面", 1));
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_reverse, allS.getId_card_back_img() == null ? "" : (!allS.getId_card_back_img().contains("http") && !allS.getId_card_back_img().contains("https")) ? "http://storage.example" + allS.getId_card_back_img() : allS.getId_card_back_img(), "点击上传", "国徽面", 2));
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_handheld, allS.getHold_id_card_img() == null ? "" : (!allS.getHold_id_card_img().contains("http") && !allS.getHold_id_card_img().contains("https")) ? "http://storage.example" + allS.getHold_id_card_img() : allS.getHold_id_card_img(), "点击上传", "手持身份证", 3));
            // The sample slot never carries an image; tapping it opens InfoIdCardCaseActivity.
            mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_case, "", "点击上传", "点击查看拍摄样例", 4));
            idCardPositionList.add(new InfoMyCertificateBean("name", allS.getUsername()));
            // Sex code 1 becomes 男 and 2 becomes 女; any other code leaves the row blank, which
            // commitPerSonalInfo later rejects.
            if (allS.getSex() == 1) {
                idCardPositionList.add(new InfoMyCertificateBean("sex", "男"));
            } else if (allS.getSex() == 2) {
                idCardPositionList.add(new InfoMyCertificateBean("sex", "女"));
            } else {
                idCardPositionList.add(new InfoMyCertificateBean("sex", ""));
            }
            idCardPositionList.add(new InfoMyCertificateBean("num", allS.getId_card_no()));
            idCardPositionList.add(new InfoMyCertificateBean("address", allS.getId_card_addr()));
            idCardReveseList.add(new InfoMyCertificateBean("issue", allS.getId_card_issue()));
            idCardReveseList.add(new InfoMyCertificateBean("id_card_date", VeDate.stampToDate2(Long.valueOf(allS.getId_card_end_time()))));
            // Each present part gets a trailing dash, so province A, city B and district C show as
            // "A-B-C-". The address picker writes "A-B-C" without the last dash.
            idCardReveseList.add(new InfoMyCertificateBean("userAddress", (allS.getProvince() == null ? "" : allS.getProvince() + "-")
                    + (allS.getCity() == null ? "" : allS.getCity() + "-")
                    + (allS.getDistrict() == null ? "" : allS.getDistrict() + "-")));
            idCardReveseList.add(new InfoMyCertificateBean("contact_address", allS.getContact_address()));
            // Marks an image already on the server with the sentinel "1", so validation passes
            // without a new upload and commitPerSonalInfo leaves that id out.
            if (!TextUtils.isEmpty(allS.getId_card_face_img()) && allS.getId_card_face_img() != null) {
                id_card_face_upload_id = "1";
            }
            if (!TextUtils.isEmpty(allS.getId_card_back_img()) && allS.getId_card_back_img() != null) {
                id_card_back_upload_id = "1";
            }
            if (!TextUtils.isEmpty(allS.getHold_id_card_img()) && allS.getHold_id_card_img() != null) {
                hold_id_card_upload_id = "1";
            }
            id_card_start_time = allS.getId_card_start_time() + "";
            id_card_end_time = allS.getId_card_end_time() + "";
            // The area names and ids are seeded from the cache so a submit passes the area check
            // without the picker being reopened.
            province = allS.getProvince();
            city = allS.getCity();
            district = allS.getDistrict();
            province_id = allS.getProvince_id() + "";
            city_id = allS.getCity_id() + "";
            district_id = allS.getDistrict_id() + "";
            // When is_check is 2 the commit button stays hidden, so the cached data cannot be
            // resubmitted from here.
            if (allS.getIs_check() == 2) {
                commitButton.setVisibility(View.GONE);
            } else {
                commitButton.setVisibility(View.VISIBLE);
            }
            // Front rows come first, so the combined list has name, sex, num, address, then issue,
            // id_card_date, userAddress, contact_address.
            idCardAllList.addAll(idCardPositionList);
            idCardAllList.addAll(idCardReveseList);
            personalIdCardInfoAdapter.setData(idCardAllList);
        } else {
            // The row list and commit button reappear only after OCR has filled both sides in
            // postPicData.
            idCardInfoLayout.setVisibility(View.GONE);
            commitButton.setVisibility(View.GONE);
            initPicData();
        }
        // Both branches finish by handing the four slots to the grid adapter.
        personalInfoAdapter.setData(mData);
    }


    /**
     * Maps an area code to a name. Provinces and cities map to the bare name; districts map to
     * "city-district", so the address picker can find a district inside the chosen city.
     */
    private Map<String, String> cityCodeMap = new HashMap<>();
    /**
     * The three picker levels are aligned by index: options2Items.get(p) lists the cities of
     * province p, and options3Items.get(p).get(c) lists the districts of city c.
     */
    private ArrayList<InfoNewAreaBean.ListBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Scratch lists reassigned for each province and city while initJsonData builds the arrays.
     */
    ArrayList<String> cityNames;//城市
    ArrayList<String> districtNames;//区
    ArrayList<ArrayList<String>> districtNamesByCity;
    /**
     * The current area choice, set from the cache by initData or from the address picker, and sent
     * on submit.
     */
    private String province_id = "";
    private String province = "";
    private String city_id = "";
    private String city = "";
    private String district = "";
    private String district_id = "";

    //自定义解析后的省市区各个数组
    private void initJsonData(InfoNewAreaBean areaDataBean) {
        // Null or empty data leaves the earlier arrays untouched. cityCodeMap is never cleared, so
        // repeated calls overwrite entries that share a code.
        if (areaDataBean != null && areaDataBean.getList() != null && areaDataBean.getList().size() != 0) {
            options1Items.clear();
            options2Items.clear();
            options3Items.clear();
            for (int i = 0; i < areaDataBean.getList().size(); i++) { // 遍历省份
                InfoNewAreaBean.ListBean dataBean = areaDataBean.getList().get(i);
                options1Items.add(dataBean); // 添加省份
                cityCodeMap.put(dataBean.getProvince_code(), dataBean.getProvince_name());
                // Each province adds exactly one entry to each deeper level, which keeps the three
                // arrays the same length so picker indexes line up.
                if (dataBean != null && dataBean.getChild() != null && dataBean.getChild().size() != 0) {
                    cityNames = new ArrayList<>();
                    districtNamesByCity = new ArrayList<>();
                    for (int z = 0; z < dataBean.getChild().size(); z++) {//城市
                        InfoNewAreaBean.ListBean.ChildBeanX cityDatum = dataBean.getChild().get(z);
                        cityNames.add(cityDatum.getCity_name());
                        cityCodeMap.put(cityDatum.getCity_code(), cityDatum.getCity_name());
                        districtNames = new ArrayList<>();//该城市下的所有区,
                        if (cityDatum != null && cityDatum.getChild() != null && cityDatum.getChild().size() != 0) {
                            for (int b = 0; b < cityDatum.getChild().size(); b++) {//区域
                                InfoNewAreaBean.ListBean.ChildBeanX.ChildBean districtDatum = cityDatum.getChild().get(b);
                                districtNames.add(districtDatum.getDistrict_name());
                                // A district Y in city X is stored as "X-Y"; the address picker
                                // splits on the dash to match it.
                                cityCodeMap.put(districtDatum.getDistrict_code(), cityDatum.getCity_name() + "-" + districtDatum.getDistrict_name());
                            }
                            //按照城市分组，同样的省下面按照城市分组好多组
                            districtNamesByCity.add(districtNames);
                        } else {
                            // A city without districts gets the single option "", so the third
                            // wheel still has an entry to select.
                            districtNames.add("");
                            districtNamesByCity.add(districtNames);
                        }
                    }
                    // Districts and cities for a province are added in the same pass, keeping
                    // index p in both deeper levels tied to province p.
                    options3Items.add(districtNamesByCity); // 按照城市分组区域
                    options2Items.add(cityNames);   // 添加城市
                } else {
                    // A province without cities gets one "" city with one "" district, so picking
                    // it yields empty city and district names.
                    cityNames = new ArrayList<>();
                    cityNames.add("");
                    options2Items.add(cityNames);
                    districtNamesByCity = new ArrayList<>();
                    districtNames = new ArrayList<>();
                    districtNames.add("");
                    districtNamesByCity.add(districtNames);
                    options3Items.add(districtNamesByCity);
                }
            }
        }
    }

    /**
     * Resets the four slots to empty images in the order front, back, handheld, sample, matching
     * positionS 0 to 3 as checked in postPicData.
     */
    private void initPicData() {
        mData.clear();
        mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_positive, "", "点击上传", "人像面", 1));
        mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_reverse, "", "点击上传", "国徽面", 2));
        mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_handheld, "", "点击上传", "手持身份证", 3));
        mData.add(new InfoPersonalInfoBean(R.mipmap.info_iv_id_card_case, "", "点击上传", "点击查看拍摄样例", 4));
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment_personal_info_layout, container, false);
    }

    @Override
    protected void initListeners(View mRootView, Bundle savedInstanceState) {
        super.initListeners(mRootView, savedInstanceState);
        // positionS is set before the photo flow starts, because the upload result returns later
        // and is tied to whichever slot was tapped last.
        personalInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                positionS = position;
                // Type 4 is the sample slot, which opens the example screen instead of uploading.
                if (mData.get(position).getType() != 4) {
                    uploadPicManager.addPhoto(activity, PersonalInfoFragment.this);
                } else {
                    startActivity(new Intent(activity, InfoIdCardCaseActivity.class));
                }
            }
        });
        personalIdCardInfoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the area, sex and date rows open pickers, after the soft keyboard is
                // hidden. Clicks on any other row do nothing here.
                if ("userAddress".equals(idCardAllList.get(position).getKey())) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    showPickerViewAddress(position);
                } else if ("sex".equals(idCardAllList.get(position).getKey())) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    showPickerView(position);
                } else if ("id_card_date".equals(idCardAllList.get(position).getKey())) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    //隐藏软键盘
                    imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                    showTimePickerView(position);
                }
            }
        });
    }

    private TimePickerView pvCustomTime; // 日期选择

    /**
     * 时间选择器
     */
    private void showTimePickerView(final int position) {
        // selectedDate is both the initial value and the range end, so the selectable dates run
        // from 1900-01-01 up to today.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, Calendar.JANUARY, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2100, Calendar.JANUARY, 1);
        //时间选择器
        pvCustomTime = new TimePickerBuilder(activity, new OnTimeSelectListener()
        {
            @Override
            public void onTimeSelect(Date date, View v)
            {
                // Stored as epoch seconds in text: a date of 1234567890123 ms becomes
                // "1234567890". The row shows that value formatted by VeDate.stampToDate2.
                id_card_end_time = date.getTime() / 1000 + "";
                idCardAllList.get(position).setValues(VeDate.stampToDate2(Long.valueOf(id_card_end_time)));
                personalIdCardInfoAdapter.notifyDataSetChanged();
            }
        }).setDate(selectedDate).setRangDate(startDate, selectedDate).setLayoutRes(R.layout.pickerview_custom_time, new CustomListener()
        {
            @Override
            public void customLayout(View v)
            {
                // The custom layout supplies its own buttons. Finish calls returnData, which
                // triggers onTimeSelect, and then dismisses; cancel only dismisses.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                tvSubmit.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        pvCustomTime.returnData();
                        pvCustomTime.dismiss();
                    }
                });
                tvCancel.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        pvCustomTime.dismiss();
                    }
                });
            }
        }).setContentTextSize(16).setType(new boolean[]{true, true, true, false, false, false}).setLabel("", "", "", "", "", "")
                .setLineSpacingMultiplier(2).setTextXOffset(0, 0, 0, 40, 0, -40).isCenterLabel(false).setDividerColor(getResources().getColor(R.color.bg_gray))
                .setTextColorCenter(Color.parseColor("#286ACB")).setTextColorOut(Color.parseColor("#333333")).build();
        pvCustomTime.show();
    }

    private OptionsPickerView pvOptions; // 性别选择
    private List<String> dataList = new ArrayList<>();//选中的数据

    /**
     * 性别
     *
     * @param position
     */
    private void showPickerView(final int position) {
        // The list is cleared and then refilled after the picker is built, so index 0 is 男 and
        // index 1 is 女, which is the text saved into the row.
        dataList.clear();
        pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                // Writes the chosen text; commitPerSonalInfo maps 男 to "1" and 女 to "2".
                idCardAllList.get(position).setValues(dataList.get(options1));
                personalIdCardInfoAdapter.notifyDataSetChanged();

            }
        }).setDividerColor(Color.GRAY).isRestoreItem(true).setOutSideCancelable(false).setTitleBgColor(Color.WHITE).setSubmitText("完成")
                .setLineSpacingMultiplier(3).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16).setTextColorCenter(Color.parseColor("#286ACB")).setTextColorOut(Color.parseColor("#333333")).setOptionsSelectChangeListener(new OnOptionsSelectChangeListener()
        {
            @Override
            public void onOptionsSelectChanged(int options1, int options2, int options3)
            {
            }
        }).build();
        dataList.add("男");
        dataList.add("女");
        pvOptions.setPicker(dataList);
        pvOptions.show();
    }

    private OptionsPickerView pvOptionsAddress; // 省市选择

    /**
     * 省市
     */
    private void showPickerViewAddress(final int position) {
        //条件选择器
        pvOptionsAddress = new OptionsPickerBuilder(activity, new OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v)
            {
                //返回的分别是三个级别的选中位置
                String tx = options1Items.get(options1).getPickerViewText();
                province = tx;
                // Reads the chosen names from the index-aligned arrays. For a province without
                // cities, both city and district come out as "".
                city = options2Items.get(options1).get(option2);
                district = options3Items.get(options1).get(option2).get(options3);
                // The row shows "province-city-district" with no trailing dash, unlike the cached
                // format.
                idCardAllList.get(position).setValues(province + "-" + city + "-" + district);
                personalIdCardInfoAdapter.notifyDataSetChanged();
                // Reverse-maps the chosen names to codes by scanning every entry; if names repeat,
                // the last match in the map's iteration order wins.
                for (Map.Entry<String, String> entry : cityCodeMap.entrySet())
                {
                    // 获取省份的ID
                    if (province != null && province.equals(entry.getValue()))
                    {
                        province_id = entry.getKey();
                    }
                    // 获取市的ID
                    if (city != null && city.equals(entry.getValue()))
                    {
                        city_id = entry.getKey();
                    }
                    // 获取区的ID
                    if (district != null)
                    {
                        // An entry "X-Y" splits into [X, Y] and matches only when X is the chosen
                        // city and Y the chosen district. A district of the same name in another
                        // city is skipped, and bare province or city names never split into two
                        // parts.
                        String[] splitS = entry.getValue().split("-");
                        if (splitS.length == 2 && splitS[0].equals(city) && splitS[1].equals(district))
                        {
                            district_id = entry.getKey();
                        }
                    }
                }
            }
        }).setDividerColor(Color.GRAY).isRestoreItem(true).setOutSideCancelable(false).setTitleBgColor(Color.WHITE).setSubmitText("完成")
                .setLineSpacingMultiplier(2).setSubmitColor(Color.parseColor("#333333")).setCancelColor(Color.parseColor("#333333"))
                .setContentTextSize(16).setTextColorCenter(Color.parseColor("#286ACB")).setTextColorOut(Color.parseColor("#333333"))
                .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener()
                {
                    @Override
                    public void onOptionsSelectChanged(int options1, int options2, int options3)
                    {

                    }
                }).build();
        // When any level is empty the picker is not shown; the area data is only fetched, so the
        // picker opens on a later tap.
        if (options1Items.size() == 0 || options2Items.size() == 0 || options3Items.size() == 0) {
            requestAreaData();
        } else {
            pvOptionsAddress.setPicker(options1Items, options2Items, options3Items);
            pvOptionsAddress.show();
        }
    }

    // 图片上传结果回调
    @Subscribe
    public void getInfoCollectionPicEvent(InfoCollectionPicEvent event) {
        // Acts only on type-1 events that arrive while a slot is chosen.
        if (event != null && event.type == 1 && positionS != -1) {
            if (!event.isSuccess) {
                Util.showTextToast(App.INSTANCE, "上传图片失败");
                dismissLoading();
            } else {
                uploadedFileIds.clear();
                uploadedFileUrls.clear();
                // Uploading a new face into slot 0 or 1 after both sides already have rows
                // discards all OCR rows and clears every slot image. The row list and commit
                // button stay hidden until both faces are read again.
                if (positionS < 2 && idCardPositionList.size() > 0 && idCardReveseList.size() > 0) {
                    idCardPositionList.clear();
                    idCardReveseList.clear();
                    idCardAllList.clear();
                    personalIdCardInfoAdapter.setData(idCardAllList);
                    initPicData();
                    idCardInfoLayout.setVisibility(View.GONE);
                    commitButton.setVisibility(View.GONE);
                }
                // Takes the event's lists and leaves the slot update and OCR request to
                // messageHandler.
                uploadedFileIds = event.fileIdList;
                uploadedFileUrls = event.fileUrllist;
                messageHandler.sendEmptyMessage(1);
            }
            // The upload service connection is released after every result, whether it succeeded
            // or failed.
            if (uploadPicManager.mServiceConn != null) {
                uploadPicManager.destroyConn(activity);
            }
        }
    }

    // 重新初始化数据
    @Subscribe
    public void initDataEvent(InfoInitDataEvent event) {
        // Any InfoInitDataEvent rebuilds the slots and rows from the cache.
        if (event != null) {
            initData();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Loading is shown only for RESULT_OK. It is dismissed here when nothing is uploaded, else
        // later by the OCR reply, the handler's empty-list path or the handheld branch in
        // postPicData.
        if (resultCode == Activity.RESULT_OK) {
            showLoading();
            ContentResolver mContentResolver;
            Bitmap bitmap;
            Bitmap photo;
            switch (requestCode) {
                case TAKING_PICTURE:
                    // The camera path needs external storage. It writes the full bitmap as PNG
                    // into tempFile, then uploads a scaled copy saved by
                    // FileTools.saveBitmapToFile2.
                    if (FileTools.hasSdcard()) {
                        if (tempFile != null && tempFile.exists()) tempFile.delete();
                        tempFile = new File(Environment.getExternalStorageDirectory(), COVER_NAME);
                        if (data != null) {
                            // The camera result carries its bitmap in the "data" extra, so a null
                            // intent only ends the loading.
                            bitmap = (Bitmap) data.getExtras().get("data");
                            try {
                                FileOutputStream out;
                                out = new FileOutputStream(tempFile.getAbsolutePath());
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (tempFile2 != null && tempFile2.exists())
                                tempFile2.delete();//删除图片文件，清空一下缓存
                            // Only the scaled copy's path is uploaded; tempFile is written but not
                            // sent.
                            tempFile2 = FileTools.saveBitmapToFile2(bitmap, 2f);//再进行缩放
                            if (tempFile2 != null) {
                                path = tempFile2.getAbsolutePath();
                                uploadPicManager.startUploadImageService(activity,path);
                            } else {
                                Util.showTextToast(activity,"获取图片失败，请重试");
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

                    // The gallery path decodes the picked content URI into a bitmap and then uses
                    // the same scale-and-upload steps as the camera path.
                    mContentResolver = activity.getContentResolver();
                    try {
                        InputStream in = mContentResolver.openInputStream(data.getData());
                        photo = BitmapFactory.decodeStream(in);
                        if (in != null) in.close();
                        Log.i("TAG", "从相册回传bitmap：" + photo);
                        if (tempFile2 != null && tempFile2.exists())
                            tempFile2.delete();//删除图片文件，清空一下缓存
                        tempFile2 = FileTools.saveBitmapToFile2(photo, 2f);//再进行缩放
                        if (tempFile2 != null) {
                            path = tempFile2.getAbsolutePath();
                            uploadPicManager.startUploadImageService(activity,path);

                        } else {
                            Util.showTextToast(activity,"获取图片失败，请重试");
                            dismissLoading();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        Util.showTextToast(activity,"获取图片失败，请重试");
                        dismissLoading();
                    }
                    break;
            }
        }
    }

    /**
     * Acts on the slot only when both the label and positionS agree. For a face it saves the
     * upload id, sets image_type and clears that side's rows before requesting OCR. The handheld
     * slot saves its id and returns without OCR.
     */
    private void postPicData(String id, String btn) {
        if ("人像面".equals(btn) && positionS == 0
                ) {
            id_card_face_upload_id = id;
            image_type = 1;
            idCardPositionList.clear();
        } else if ("国徽面".equals(btn) && positionS == 1) {
            id_card_back_upload_id = id;
            image_type = 2;
            idCardReveseList.clear();
        } else if ("手持身份证".equals(btn) && positionS == 2) {
            hold_id_card_upload_id = id;
            dismissLoading();
            return;
        }
        // A null id is sent as 0, together with the image_type chosen above.
        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).postPaperOcr(Integer.valueOf(id == null ? "0" : id), image_type).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InfoCertificateBean>() {
            @Override
            public void accept(InfoCertificateBean infoCertificateBean) {
                dismissLoading();
                if (infoCertificateBean.isStatus()) {
                    // The combined list is rebuilt from both sides on every reply, so after a
                    // front-only reply it holds just the front rows.
                    idCardAllList.clear();
                    if (image_type == 1) {
                        idCardPositionList.add(new InfoMyCertificateBean("name", infoCertificateBean.getData().getName()));
                        idCardPositionList.add(new InfoMyCertificateBean("sex", infoCertificateBean.getData().getSex()));
                        idCardPositionList.add(new InfoMyCertificateBean("num", infoCertificateBean.getData().getNum()));
                        idCardPositionList.add(new InfoMyCertificateBean("address", infoCertificateBean.getData().getAddress()));

                    } else if (image_type == 2) {
                        idCardReveseList.add(new InfoMyCertificateBean("issue", infoCertificateBean.getData().getIssue()));
                        idCardReveseList.add(new InfoMyCertificateBean("id_card_date", VeDate.stampToDate2(Long.valueOf(infoCertificateBean.getData().getEnd_date()))));
                        // OCR area parts are joined with no separator, unlike the dash-joined
                        // cached and picker formats.
                        idCardReveseList.add(new InfoMyCertificateBean("userAddress", (infoCertificateBean.getData().getProvince() == null ? "" : infoCertificateBean.getData().getProvince())
                                + (infoCertificateBean.getData().getCity() == null ? "" : infoCertificateBean.getData().getCity())
                                + (infoCertificateBean.getData().getDistrict() == null ? "" : infoCertificateBean.getData().getDistrict())));
                        idCardReveseList.add(new InfoMyCertificateBean("contact_address", infoCertificateBean.getData().getContact_address()));
                        // OCR dates replace the stored start and end times, which the submit
                        // checks and sends.
                        id_card_start_time = infoCertificateBean.getData().getStart_date();
                        id_card_end_time = infoCertificateBean.getData().getEnd_date();
                    }
                    idCardAllList.addAll(idCardPositionList);
                    idCardAllList.addAll(idCardReveseList);
                    // 证面都上传才可以显示按钮
                    if (idCardPositionList.size() > 0 && idCardReveseList.size() > 0) {
                        commitButton.setVisibility(View.VISIBLE);
                        idCardInfoLayout.setVisibility(View.VISIBLE);
                        personalIdCardInfoAdapter.setData(idCardAllList);
                    }
                } else {
                    // A reply with a false status keeps the earlier rows and shows the server's
                    // message.
                    Util.showTextToast(App.INSTANCE, infoCertificateBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // Loading is dismissed on both the success and error paths.
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoFragment.this));
            }
        });
    }

    @OnClick({R.id.tv_commit, R.id.llt_audit_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:
                commitPerSonalInfo();
                break;
            case R.id.llt_audit_info:
                new InfoCollectionAuditDialog().showDialog(activity, fragmentManager);
                break;
        }
    }

    private void commitPerSonalInfo() {
        // The three upload ids are checked first, in face, back, handheld order; only the first
        // missing one is reported.
        if (TextUtils.isEmpty(id_card_face_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传身份证正面照");
        } else if (TextUtils.isEmpty(id_card_back_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传身份证背面照");
        } else if (TextUtils.isEmpty(hold_id_card_upload_id)) {
            Util.showTextToast(App.INSTANCE, "请上传手持身份证照");
        } else {
            // The sentinel "1" marks an image already stored on the server, so no id is sent for
            // it.
            if (!TextUtils.equals("1", id_card_face_upload_id)) {
                submitParams.put("id_card_face_upload_id", id_card_face_upload_id);
            }
            if (!TextUtils.equals("1", id_card_back_upload_id)) {
                submitParams.put("id_card_back_upload_id", id_card_back_upload_id);
            }
            if (!TextUtils.equals("1", hold_id_card_upload_id)) {
                submitParams.put("hold_id_card_upload_id", hold_id_card_upload_id);
            }
            // Maps row keys to request keys. The id_card_date and userAddress rows are not read
            // here; their values come from id_card_end_time and the area fields.
            for (int i = 0; i < idCardAllList.size(); i++) {
                String key = idCardAllList.get(i).getKey();
                if ("name".equals(key)) {
                    submitParams.put("username", idCardAllList.get(i).getValues());
                } else if ("sex".equals(key)) {
                    // Rows hold display text, so sex is turned back into the code "1" or "2", with
                    // "" for anything else.
                    if (TextUtils.equals("男", idCardAllList.get(i).getValues().toString())) {
                        submitParams.put("sex", "1");
                    } else if (TextUtils.equals("女", idCardAllList.get(i).getValues().toString())) {
                        submitParams.put("sex", "2");
                    } else {
                        submitParams.put("sex", "");
                    }
                } else if ("num".equals(key)) {
                    submitParams.put("id_card_no", idCardAllList.get(i).getValues());
                } else if ("address".equals(key)) {
                    submitParams.put("id_card_addr", idCardAllList.get(i).getValues());
                } else if ("issue".equals(key)) {
                    submitParams.put("id_card_issue", idCardAllList.get(i).getValues());
                } else if ("contact_address".equals(key)) {
                    submitParams.put("contact_address", idCardAllList.get(i).getValues() != null ? idCardAllList.get(i).getValues() : "");
                }
            }
            // String.valueOf(null) gives "null", which is not empty, so a missing key passes the
            // first test and is caught by the null test.
            if (TextUtils.isEmpty(String.valueOf(submitParams.get("username"))) || submitParams.get("username") == null) {
                Util.showTextToast(App.INSTANCE, "真实姓名不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("sex"))) || submitParams.get("sex") == null) {
                Util.showTextToast(App.INSTANCE, "性别不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("id_card_no"))) || submitParams.get("id_card_no") == null) {
                Util.showTextToast(App.INSTANCE, "身份证号码不能为空");
            } else if (TextUtils.isEmpty(id_card_end_time)) {
                Util.showTextToast(App.INSTANCE, "身份证有效期不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("id_card_addr"))) || submitParams.get("id_card_addr") == null) {
                Util.showTextToast(App.INSTANCE, "身份证地址不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("id_card_issue"))) || submitParams.get("id_card_issue") == null) {
                Util.showTextToast(App.INSTANCE, "发证机关不能为空");
            } else if (TextUtils.isEmpty(province) || TextUtils.isEmpty(city) || TextUtils.isEmpty(district)) {
                Util.showTextToast(App.INSTANCE, "省市区不能为空");
            } else if (TextUtils.isEmpty(String.valueOf(submitParams.get("contact_address"))) || submitParams.get("contact_address") == null) {
                Util.showTextToast(App.INSTANCE, "详细地址不能为空");
            } else {
                // Values kept outside the map are added only after every check passes.
                submitParams.put("id_card_end_time", id_card_end_time);
                submitParams.put("province", province);
                submitParams.put("province_id", province_id);
                submitParams.put("city", city);
                submitParams.put("city_id", city_id);
                submitParams.put("district", district);
                submitParams.put("district_id", district_id);
                submitParams.put("step", step);
                showLoading();
                RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).putUserIdCardInfo(submitParams).compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InfoExtractBoolBean>() {
                    @Override
                    public void accept(InfoExtractBoolBean response) {
                        dismissLoading();
                        if (response.isStatus()) {
                            // 统一bean数据
                            if (Constants.infoNewAreaBeanS != null) {
                                // Marks this step finished in the cache, so a later initData takes
                                // the prefill path.
                                Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                            }
                            // Posted only on success, for subscribers elsewhere to move the flow
                            // on.
                            EventBus.getDefault().post(new InfoJumpStapEvent());
                        } else {
                            Util.showTextToast(App.INSTANCE, response.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable exception) {

                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(exception, MyApplication.getInstance(), PersonalInfoFragment.this));
                    }
                });
            }
        }
    }

    //申请调取系统相机权限回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results can arrive over several callbacks. The decision waits until the collected count
        // equals uploadPicManager.mRequestPermissionCount; with a count of 3 and one callback
        // carrying 3 results, it is decided at once.
        if (requestCode == REQUEST_PERMISSION_CODE && grantResults.length > 0) {
            for (int i = 0; i < grantResults.length; i++) {
                mRequestPermissionResult.add(grantResults[i]);
            }
            if (mRequestPermissionResult.size() == uploadPicManager.mRequestPermissionCount) {
                if (EPermissionUtil.isAllPermissionGranted(mRequestPermissionResult)) {
                    // Only when every collected result is granted does the flow continue to the
                    // photo-source choice.
                    uploadPicManager.showPhotoSourceDialog(activity, this);
                } else {
                    Util.showTextToast(activity, "应用申请相机、读写SD卡等 权限拒绝 ，请在设置 > 权限设置 中允许");
                }
                mRequestPermissionResult.clear();
            }
        }
    }

    //请求地区数据
    public void requestAreaData() {
        // Stores the reply in Constants.areaDataBeanNew for later initData3 calls and rebuilds the
        // picker arrays, but does not open the picker.
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getAreaList().compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InfoNewAreaBean>() {
            @Override
            public void accept(InfoNewAreaBean areaDataBean) {
                Constants.areaDataBeanNew = areaDataBean;
                initJsonData(areaDataBean);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // A failed fetch leaves the arrays empty, so the next area tap fetches again.
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PersonalInfoFragment.this));
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded registration in initData3.
        EventBus.getDefault().unregister(this);
        if (uploadPicManager != null) {
            uploadPicManager.destroyConn(activity);
        }
        if (messageHandler != null) {
            // Drops any pending message 1 so the handler cannot touch slot data after the fragment
            // is destroyed.
            messageHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible clears positionS, so a result that arrives before the next tap is
        // ignored.
        if (isVisibleToUser) {
            positionS = -1;
        } else {
            // Going hidden releases the upload connection and pending messages; the null check
            // covers calls made before initData3 has run.
            if (uploadPicManager != null) {
                uploadPicManager.destroyConn(activity);
            }
            if (messageHandler != null) {
                messageHandler.removeCallbacksAndMessages(null);
            }
        }
    }

    /**
     * BaseView callbacks this fragment does not act on.
     */
    @Override
    public void tokenFailed() {

    }

    @Override
    public void showSuccess(String msg) {

    }

    /**
     * Toasts through App.INSTANCE rather than the fragment's activity.
     */
    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    /**
     * Broadcast form of the upload result. The failure action shows a toast; the success action
     * reads the "file_id_list" and "file_url_list" extras and hands off to messageHandler, like
     * getInfoCollectionPicEvent.
     */
    private class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (positionS != -1) {
                String action = intent.getAction();
                // An unrecognised action leaves type at -1, so nothing happens except the
                // connection release below.
                int type = -1;
                switch (action) {
                    case "com.hanzi.alfa.uploadfile.faileds":
                        type = 0;
                        break;
                    case "com.hanzi.alfa.uploadfile.successs":
                        type = 1;
                        break;
                }
                switch (type) {
                    case 0:
                        Util.showTextToast(App.INSTANCE, "上传图片失败");
                        break;
                    case 1:
                        uploadedFileIds.clear();
                        uploadedFileUrls.clear();
                        // Same reset as the event path: a new face upload after both sides have
                        // rows discards all OCR rows and slot images.
                        if (positionS < 2 && idCardPositionList.size() > 0 && idCardReveseList.size() > 0) {
                            idCardPositionList.clear();
                            idCardReveseList.clear();
                            idCardAllList.clear();
                            personalIdCardInfoAdapter.setData(idCardAllList);
                            initPicData();
                            idCardInfoLayout.setVisibility(View.GONE);
                            commitButton.setVisibility(View.GONE);
                        }
                        uploadedFileIds = intent.getStringArrayListExtra("file_id_list");
                        uploadedFileUrls = intent.getStringArrayListExtra("file_url_list");
                        messageHandler.sendEmptyMessage(1);
                        break;
                }
                // The connection is released after any action, as long as a slot was chosen.
                if (uploadPicManager.mServiceConn != null) {
                    uploadPicManager.destroyConn(activity);
                }
            }
        }
    }

}
