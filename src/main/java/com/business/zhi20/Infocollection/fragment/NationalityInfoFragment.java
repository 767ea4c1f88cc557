/*
 * Lets the user pick a nationality from a server country list and submits it as one numbered step
 * of a form. initData3 reads the step, then initData builds a window-level letter overlay and
 * calls initViews, which shows the list and requests the country codes. The answer is sorted into
 * countryCodeList, indexed by first key in alphaIndexer, and used to preselect either the saved
 * country or the first entry. Scrolling and the side letter bar both flash the overlay through
 * handler and overlayThread. Item clicks and the preselection store the country id in hashMap,
 * which postCountryData sends on commit.
 */
package com.business.zhi20.Infocollection.fragment;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.Infocollection.adapter.InfoCityPhoneListAdapter;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.bean.InfoExtractBoolBean;
import com.business.zhi20.bean.InfoHotCountryBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.eventbus.InfoInitDataEvent;
import com.business.zhi20.eventbus.InfoJumpStapEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.RetrofitManagerTest;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.LetterListView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/***
 * 国籍信息
 */
public class NationalityInfoFragment extends BaseFragment implements BaseView {
    @InjectView(R.id.llt_select_country)
    LinearLayout selectCountryLayout;
    @InjectView(R.id.rlt_country_content)
    RelativeLayout countryContentLayout;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout noDataLayout;
    @InjectView(R.id.tv_currently_selected)
    TextView currentlySelectedText;
    @InjectView(R.id.total_city_lv)
    ListView countryListView;
    @InjectView(R.id.total_city_letters_lv)
    LetterListView letterListView;
    /**
     * Letter bubble added straight to the WindowManager rather than the fragment's views;
     * initOverlay replaces it and onDestroy removes it.
     */
    private TextView overlay;
    private OverlayThread overlayThread;
    private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
    private Handler handler;
    private WindowManager windowManager;
    /**
     * Request body for putUserIdCardInfo: "country" is written by item clicks and by the
     * preselection, and "step" on commit; only initData3 clears it.
     */
    private HashMap<String, Object> hashMap = new HashMap<>();
    private int step;
    /**
     * Set by initOverlay just before it creates the overlay, so onScroll never touches a null
     * overlay.
     */
    private boolean mReady = false;
    /**
     * True only while the user drags or flings the list; lets onScroll tell user scrolling apart
     * from setSelection jumps made by the letter bar.
     */
    private boolean isScroll = false;
    /**
     * Filled from the getInternationalCode answer and sorted in initViews, and shared by the
     * adapter and the letter index; item positions from clicks and scrolls index into this list.
     */
    protected List<InternationalCodeInfo.ListBean> countryCodeList = new ArrayList();
    private InfoCityPhoneListAdapter infoCityPhoneListAdapter;
    /**
     * One entry per country in server order, with a flag for the preselected one; rebuilt on each
     * successful load.
     */
    private List<InfoHotCountryBean> listCountry = new ArrayList<>();

    /**
     * Key "0" becomes the label 常用 and any other key is used as is, so the overlay text and the
     * alphaIndexer keys share these labels.
     */
    private String getAlpha(String str) {
        if (str.equals("0")) {
            return "常用";
        } else
            return str;
    }

    /**
     * Runs when the fragment starts and again on every InfoInitDataEvent, replacing the overlay and
     * rebuilding the list each time.
     */
    private void initData() {

        initOverlay();
        initViews(null, null);

    }

    private void initOverlay() {
        // Removing the old bubble first keeps repeated initData calls from stacking windows; on
        // the first call overlay is still null, so windowManager is not needed yet.
        if (overlay != null) {
            windowManager.removeView(overlay);
        }
        mReady = true;
        LayoutInflater inflater = LayoutInflater.from(activity);
        overlay = (TextView) inflater.inflate(R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        // TYPE_APPLICATION keeps the bubble among the activity's windows, and the not-touchable
        // and not-focusable flags let touches and keys pass through to the list below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    private void initView() {
        // Handler() binds to the calling thread's looper, so the hide runnable later runs on that
        // same thread.
        handler = new Handler();
        overlayThread = new OverlayThread();
    }

    /**
     * Sends the step number and the picked country's id. On success the shared step entry is
     * marked finished and InfoJumpStapEvent moves on to the next step; a refusal shows the server's
     * error_msg.
     */
    private void postCountryData() {
        // If neither a click nor the preselection stored a country, only the step is sent.
        hashMap.put("step", step);
        showLoading();
        RetrofitManagerTest.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).putUserIdCardInfo(hashMap)
                .compose(RxUtil.rxSchedulerHelper()).subscribe(new Consumer<InfoExtractBoolBean>() {
            @Override
            public void accept(InfoExtractBoolBean infoExtractBoolBean) throws Exception {
                dismissLoading();
                if (infoExtractBoolBean.isStatus()) {
                    if (Constants.infoNewAreaBeanS != null) {
                        // step - 2 is the index into the shared step list, so step 3 marks entry
                        // 1.
                        Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).setIs_finish(1);
                    }
                    EventBus.getDefault().post(new InfoJumpStapEvent());
                } else {
                    Util.showTextToast(App.INSTANCE, infoExtractBoolBean.getError_msg());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                dismissLoading();
                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                        NationalityInfoFragment.this));
            }
        });
    }

    @Override
    protected void initData3(View rootView, Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        hashMap.clear();
        // getArguments() must hold an int under "nationality"; a missing key gives 0.
        step = getArguments().getInt("nationality");
        initView();
        initData();

    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.info_fragment_national_layout, container, false);
    }

    @Override
    protected void initListeners(View rootView, Bundle savedInstanceState) {
        super.initListeners(rootView, savedInstanceState);

        countryListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Any other state, including idle, clears the flag, so once the list settles
                // further onScroll calls leave the overlay alone.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                    isScroll = true;
                } else {
                    isScroll = false;
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (isScroll && mReady) {
                    // firstVisibleItem indexes the sorted countryCodeList that the adapter shows;
                    // with keys [0, A] and the top row at 0, the bubble reads 常用.
                    String code = getAlpha(countryCodeList.get(firstVisibleItem).getKey());
                    overlay.setText(code);
                    overlay.setVisibility(View.VISIBLE);
                    // Cancelling the pending hide before re-posting makes the bubble vanish 700 ms
                    // after the last scroll event instead of the first.
                    handler.removeCallbacks(overlayThread);
                    // 延迟后执行，让overlay为不可见
                    handler.postDelayed(overlayThread, 700);
                }
            }
        });

        countryListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {

                currentlySelectedText.setText(countryCodeList.get(index).getName());
                // Only the id is stored; it stays in hashMap until another click or preselection
                // replaces it, or initData3 clears it.
                hashMap.put("country", countryCodeList.get(index).getId());

            }
        });
        letterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
    }

    /**
     * Sorting must come before saveFirstLetter, which assumes entries with the same key sit next
     * to each other. The request below fills the list, listCountry and the selected-name text.
     */
    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // On the first pass the list may still be empty; this sort and index only matter when
        // initData runs again with an earlier list loaded.
        Collections.sort(countryCodeList);
        saveFirstLetter();

        selectCountryLayout.setVisibility(View.VISIBLE);
        countryContentLayout.setVisibility(View.VISIBLE);
        noDataLayout.setVisibility(View.GONE);
        // A new adapter is built on every call, but it wraps the same countryCodeList object, so
        // the later clear and addAll reach it through notifyDataSetChanged.
        infoCityPhoneListAdapter = new InfoCityPhoneListAdapter(activity, countryCodeList);
        countryListView.setAdapter(infoCityPhoneListAdapter);

        RetrofitManager.getInstance(activity.getApplicationContext()).getApiService(ShoubaServerce.class).getInternationalCode().compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<InternationalCodeInfo>() {
                    @Override
                    public void accept(InternationalCodeInfo internationalCodeInfo) throws Exception {
                        if (internationalCodeInfo.isStatus()) {
                            listCountry.clear();
                            countryCodeList.clear();
                            // addAll copies the references into countryCodeList, so sorting it
                            // leaves internationalCodeInfo.getList() in server order for the loop
                            // below.
                            countryCodeList.addAll(internationalCodeInfo.getList());
                            Collections.sort(countryCodeList);
                            saveFirstLetter();
                            infoCityPhoneListAdapter.notifyDataSetChanged();
                            for (int i = 0; i < internationalCodeInfo.getList().size(); i++) {
                                // When a saved answer exists and this step is marked finished, the
                                // country whose id, written as text, equals the saved country
                                // value is preselected and its id stored; for example, a saved
                                // value "5" selects the entry with id 5.
                                if (Constants.infoNewAreaBeanS != null && Constants.infoNewAreaBeanS.getData().getAll() != null && Constants.infoNewAreaBeanS.getData().getStep().get(step - 2).getIs_finish() == 1) {
                                    if (TextUtils.equals(Constants.infoNewAreaBeanS.getData().getAll().getCountry(), "" + internationalCodeInfo.getList().get(i).getId())) {
                                        currentlySelectedText.setText("" + internationalCodeInfo.getList().get(i).getName());
                                        hashMap.put("country", internationalCodeInfo.getList().get(i).getId());
                                        listCountry.add(new InfoHotCountryBean(internationalCodeInfo.getList().get(i).getId(),
                                                internationalCodeInfo.getList().get(i).getName(), true));
                                    } else {
                                        // If the step is finished but no id matches, nothing is
                                        // preselected and hashMap keeps whatever country it
                                        // already held.
                                        listCountry.add(new InfoHotCountryBean(internationalCodeInfo.getList().get(i).getId(),
                                                internationalCodeInfo.getList().get(i).getName(), false));
                                    }
                                } else {
                                    // Without a finished saved answer the first entry in server
                                    // order wins, so a list arriving as ids [12, 3] preselects 12
                                    // even if 3 sorts first on screen.
                                    if (i == 0) {
                                        currentlySelectedText.setText("" + internationalCodeInfo.getList().get(i).getName());
                                        hashMap.put("country", internationalCodeInfo.getList().get(i).getId());
                                        listCountry.add(new InfoHotCountryBean(internationalCodeInfo.getList().get(i).getId(),
                                                internationalCodeInfo.getList().get(i).getName(), true));
                                    } else {
                                        listCountry.add(new InfoHotCountryBean(internationalCodeInfo.getList().get(i).getId(),
                                                internationalCodeInfo.getList().get(i).getName(), false));
                                    }
                                }
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, internationalCodeInfo.getError_msg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the list and selection stay as they were.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),
                                NationalityInfoFragment.this));
                    }
                });
    }

    @Subscribe
    public void initDataEvent(InfoInitDataEvent event) {
        // Each event runs the whole initData path again: a fresh overlay and a new country request
        // whose preselection overwrites the current choice in hashMap, except when a finished step
        // finds no matching id.
        if (event != null) {
            initData();
        }
    }

    @OnClick({R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_commit:

                postCountryData();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the isRegistered guard in initData3; the overlay must be
        // removed here because it lives in the WindowManager, not in the fragment's view tree.
        EventBus.getDefault().unregister(this);
        if (overlay != null) {
            windowManager.removeView(overlay);
        }
    }

    /**
     * Maps a touched letter to the first row carrying that label through alphaIndexer.
     */
    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(final String s) {
            // Clearing isScroll keeps the onScroll that setSelection triggers from replacing the
            // touched letter with a row label.
            isScroll = false;
            // Labels with no countries have no entry and are ignored, so the list does not move.
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                countryListView.setSelection(position);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {

        /**
         * Runs as a Runnable posted on handler's thread, not on a thread of its own; it hides the
         * bubble with GONE, while initOverlay starts it INVISIBLE.
         */
        @Override
        public void run() {
            overlay.setVisibility(View.GONE);
        }
    }

    /**
     * 存放存在的汉语拼音首字母和与之对应的列表位置
     */
    public void saveFirstLetter() {
        // A new map on each call drops labels from the previous list. Only the first row of each
        // run of equal keys is recorded, so keys [0, 0, A, B, B] give {常用: 0, A: 2, B: 3}; the " "
        // placeholder makes row 0 always start a run.
        alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < countryCodeList.size(); i++) {
            // 当前汉语拼音首字母
            String currentStr = countryCodeList.get(i).getKey();
            // 上一个汉语拼音首字母，如果不存在为“ ”
            String previewStr = (i - 1) >= 0 ? countryCodeList.get(i - 1).getKey() : " ";
            if (!previewStr.equals(currentStr)) {
                String name = getAlpha(currentStr);
                alphaIndexer.put(name, i);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {
        Util.showTextToast(App.INSTANCE, errorMsg);
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void tokenFailed() {

    }
}
