/*
 * Shows a letter-indexed list of countries or regions with dial codes and hands the chosen code
 * back to the caller. On start it adds a floating letter overlay to the window and fetches the
 * code list from the server. Each entry gets a "+" prefixed code, a section key and a flag icon
 * id; entries without an English name or a usable short code are dropped, and the rest are sorted
 * and indexed by key in alphaIndexer. Touching the side letter bar jumps to that key's first row,
 * and user scrolling shows the current key; both show the overlay and hide it 700 ms after the
 * last change. Tapping a row posts a CityPhoneEvent on the default EventBus and closes the screen.
 */
package com.business.zhi20;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.adapter.CityPhoneListAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.PhoneCityInfo;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.CityPhoneEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.JsonReadUtil;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.LetterListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机归属地
 */
public class PhoneBelongingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rlvBack;
    private TextView tvTitle;
    private ListView total_city_lv;
    private LetterListView total_city_letters_lv;
    private Handler handler;
    private OverlayThread overlayThread;
    private TextView overlay;
    private WindowManager windowManager;
    /**
     * Maps a section label to the index of its first row in countryList; it is null until
     * saveFirstLetter runs, so letter touches before the data arrives do nothing.
     */
    private HashMap<String, Integer> alphaIndexer;
    /**
     * Set once the overlay has been added to the window; onScroll checks it so it never touches
     * the overlay before the overlay exists.
     */
    private boolean mReady = false;
    /**
     * True only while the user drags or flings the list, so jumps made from the letter bar do not
     * also drive the overlay from onScroll.
     */
    private boolean isScroll = false;
    protected CityPhoneListAdapter cityPhoneListAdapter;
    /**
     * Filled only by initTotalCityList from the bundled JSON file; the list view itself is backed
     * by countryList.
     */
    protected List<PhoneCityInfo> cityList = new ArrayList<PhoneCityInfo>();
    private static final String CITY_FILE_NAME = "code.json";
    /**
     * Backs the list view and the index; getData replaces it with the server's list once a
     * response arrives.
     */
    protected List<InternationalCodeInfo.ListBean> countryList = new ArrayList<>();

    /**
     * initView creates the handler and the hide runnable that the scroll and letter callbacks post
     * to, and initData then adds the overlay and starts the request.
     */
    @Override
    protected void initData22(Bundle savedInstanceState) {

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvTitle.setText("国家或地区");
        rlvBack = (RelativeLayout) findViewById(R.id.rlt_back);
        total_city_lv = (ListView) findViewById(R.id.total_city_lv);
        total_city_letters_lv = (LetterListView) findViewById(R.id.total_city_letters_lv);
        initView();
        initData();

    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rlvBack.setOnClickListener(this);

        total_city_lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            //滑动的时候，首字母选中
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem indexes countryList, the same list the adapter shows, so the
                // overlay shows that row's section label.
                if (isScroll && mReady) {
                    String key = getAlpha(countryList.get(firstVisibleItem).getKey());
                    overlay.setText(key);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide before posting again restarts the 700 ms timer, so
                    // the overlay stays up while scrolling continues.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread, 700);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                isScroll = (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING);
            }
        });

        total_city_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The posted code already carries the "+" prefix added in getData.
                EventBus.getDefault().post(new CityPhoneEvent(countryList.get(position).getCode()));
                finish();

            }
        });
        total_city_letters_lv.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_phone_belong_layout);
    }

    //初始化Handler和OverlayThread
    private void initView() {
        handler = new Handler();
        overlayThread = new OverlayThread();
    }

    // 初始化弹出悬浮显示的首字母
    private void initOverlay() {
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(this);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and key input pass through to the
        // list beneath the overlay.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    /**
     * Turns the key "0" into the label "常用" and returns any other key unchanged, e.g. "A" stays
     * "A"; saveFirstLetter stores its labels through this mapping, so the letter bar must send the
     * mapped label.
     */
    private String getAlpha(String str) {
        if (str.equals("0")) {
            return "常用";
        } else {
            return str;
        }
    }

    // 字母列表监听器
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            isScroll = false;
            // Letters that have no country under them are absent from the map and are ignored.
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                total_city_lv.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlt_back:
                finish();
                break;
        }
    }


    @Override
    public void showError(String msg) {

    }

    @Override
    public void showSuccess(String s) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    protected void onDestroy() {
        // The overlay is only added once initOverlay has run, so both references are checked
        // before removing it.
        if (windowManager != null && overlay != null) {
            windowManager.removeViewImmediate(overlay);
        }
        super.onDestroy();
    }


    //初始化总的地区列表
    public void initTotalCityList() {
        showLoading();
        cityList.clear();
        Locale[] locales = Locale.getAvailableLocales();

        String jsonStr = JsonReadUtil.getJsonStr(App.INSTANCE, CITY_FILE_NAME);
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            JSONArray jsonArray = jsonObject.getJSONArray("City");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String name = jsonObject1.getString("zh");
                String locale = jsonObject1.getString("locale");
                String phoneCode = jsonObject1.getString("code");
                // getIdentifier returns 0 when no drawable named "flag_" plus the lower-cased
                // locale exists, so a missing flag yields icon id 0.
                int img_r = TextUtils.isEmpty(locale) ? 0 : getResources().getIdentifier("flag_" + locale.toLowerCase(), "drawable", getPackageName());
                PhoneCityInfo phoneCityInfo = new PhoneCityInfo();
                phoneCityInfo.setName(name);
                // The section key is the locale's first character, e.g. "CN" gives "C"; a locale
                // of one character or none is used whole.
                if (locale.length() > 1) {
                    phoneCityInfo.setKey(locale.substring(0, 1));
                } else {
                    phoneCityInfo.setKey(locale);
                }
                phoneCityInfo.setLocale(locale);
                phoneCityInfo.setPhoneCode("+" + phoneCode);
                phoneCityInfo.setImg_r(img_r);
                // An entry is kept only if some available Locale has the same country code; its
                // name is then replaced by that Locale's display country, and the break adds it
                // just once.
                for (int j = 0; j < locales.length; j++) {
                    if (TextUtils.equals(locales[j].getCountry(), locale)) {
                        phoneCityInfo.setName(locales[j].getDisplayCountry());
                        cityList.add(phoneCityInfo);
                        break;
                    }
                }
            }
            //字母排序
            Collections.sort(cityList);
            // Shares the sorted list through a static field that other code can read.
            Constants.totalCityList = cityList;
            //提取首字母内容
            saveFirstLetter();
            dismissLoading();
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
        }
    }


    //提取首字母内容
    public void saveFirstLetter() {
        alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < countryList.size(); i++) {
            // 当前首字母
            String currentLetter = countryList.get(i).getKey();

            // 上个首字母，如果不存在为“ ”
            String previousLetter = i - 1 >= 0 ? countryList.get(i - 1).getKey() : " ";
            // 首字母变化时记录其位置
            if (!previousLetter.equals(currentLetter)) {
                currentLetter = getAlpha(currentLetter);
                alphaIndexer.put(currentLetter, i);
            }
        }
    }

    /**
     * Reports whether the string holds at least one character in the CJK ideograph range U+4E00 to
     * U+9FA5.
     */
    public static boolean isContainChinese(String str) {
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    /**
     * Fetches the dial-code list, normalises and filters it, then sorts it, builds the letter
     * index and binds the adapter, in that order, so alphaIndexer positions match the rows shown.
     */
    private void getData() {
        showLoading();
        Locale[] locales = Locale.getAvailableLocales();
        RetrofitManager.getInstance(activity.getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getInternationalCode()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InternationalCodeInfo>() {
                    @Override
                    public void accept(InternationalCodeInfo internationalCodesBean) {
                        dismissLoading();
                        if (internationalCodesBean.isStatus()) {
                            if (internationalCodesBean.getList() != null) {
                                countryList = internationalCodesBean.getList();
                                // An explicit iterator is used so entries can be removed while
                                // walking the list.
                                Iterator<InternationalCodeInfo.ListBean> iterator  = countryList.iterator();
                                while (iterator.hasNext()) {
                                    InternationalCodeInfo.ListBean countryBean = iterator.next();
                                    // Prefixes every kept code with "+", e.g. "44" becomes "+44".
                                    countryBean.setCode("+" + countryBean.getCode());
                                    if (countryBean.getEn_name() != null && !TextUtils.isEmpty(countryBean.getEn_name())) {
                                        // A nonzero sort value groups the entry under "#";
                                        // otherwise the key is the English name's first character,
                                        // e.g. "France" gives "F".
                                        if (countryBean.getSort() != 0) {
                                            countryBean.setKey("#");
                                        } else {
                                            //sort 为 0 时取英文名首字母
                                            if (countryBean.getEn_name().length() > 1) {
                                                countryBean.setKey(countryBean.getEn_name().substring(0, 1));
                                            } else {
                                                countryBean.setKey(countryBean.getEn_name());
                                            }
                                        }
                                        // Entries whose short code is null, empty or contains
                                        // Chinese characters are removed; the short code "TW" is
                                        // kept with icon id 0, and any other gets the id of its
                                        // lower-cased "flag_" drawable, or 0 if none exists.
                                        if (countryBean.getShortX() != null && !isContainChinese(countryBean.getShortX()) && !TextUtils.isEmpty(countryBean.getShortX())) {
                                            if(TextUtils.equals("TW",countryBean.getShortX())){
                                                countryBean.setImgIcon(0);
                                            }else{
                                                countryBean.setImgIcon(getResources().getIdentifier("flag_" + countryBean.getShortX().toLowerCase(), "drawable", getPackageName()));
                                            }
                                        } else {
                                            iterator.remove();
                                            continue;
                                        }
                                    } else {
                                        iterator.remove();
                                        continue;
                                    }
                                }
                                //字母排序
                                Collections.sort(countryList);
                                //提取首字母内容
                               saveFirstLetter();
                                cityPhoneListAdapter = new CityPhoneListAdapter(PhoneBelongingActivity.this, countryList);
                               total_city_lv.setAdapter(cityPhoneListAdapter);
                            }
                        } else {
                            // A false status shows the server's error message as a toast and
                            // leaves the list unchanged.
                            Util.showTextToast(App.INSTANCE, internationalCodesBean.getError_msg());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        // The throwable is turned into a message by HttpFailResponse and passed to
                        // showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), PhoneBelongingActivity.this));
                    }
                });
    }

    /**
     * The overlay is added before the request so that mReady is already true when the list first
     * scrolls.
     */
    private void initData() {
        initOverlay();
        getData();
    }
}
