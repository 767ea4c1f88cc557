/*
 * Screen for picking a bank. It loads a short list of common banks and then the full bank list,
 * shows both in one ListView with a letter sidebar, and on commit posts the chosen name and code,
 * plus the incoming bank_type, on the EventBus and closes. initViews asks for the hot banks, and
 * only that success callback calls loadBankList, so both lists reach the adapter together. Typing,
 * finishing composition, the IME done key and the search button call searchBankList for text and
 * loadBankList for an empty field. Each result is keyed by the first letter of its bank code,
 * sorted and indexed in alphaIndexer for the sidebar, while a floating overlay letter flashes for
 * 700 ms on scrolls and sidebar touches.
 */
package com.business.zhi20.Infocollection.activity;

import android.app.Service;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.Infocollection.adapter.InfoBankListAdapter;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.InfoBankListBean;
import com.business.zhi20.bean.InfoHotCountryBean;
import com.business.zhi20.eventbus.InfoBankEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.StatusBarUtil2;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.LetterListView;
import com.business.zhi20.widget.customview.TextEditTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class InfoBankListActivity extends BaseActivity {

    @InjectView(R.id.tv_title)
    TextView   tvTitle;
    @InjectView(R.id.llt_select_country)
    LinearLayout llt_select_country;
    @InjectView(R.id.rlt_country_content)
    RelativeLayout rlt_country_content;
    @InjectView(R.id.rlt_no_data)
    RelativeLayout rlt_no_data;

    /**
     * Current pick. It starts from the intent extras and is replaced by a tap on a list row or a
     * hot bank; tv_commit sends whatever these hold at that moment.
     */
    private String bankname;
    private String bank_code;
    /**
     * Never chosen on this screen: the value from the intent is passed back unchanged in the
     * InfoBankEvent.
     */
    private String bank_type;

    //当前选择的银行
    @InjectView(R.id.tv_currently_selected)
    TextView tvSelectedCurrently;

    //搜索列表
    @InjectView(R.id.total_city_lv)
    ListView            totalCityListView;
    @InjectView(R.id.total_city_letters_lv)
    LetterListView      totalCityLettersListView;
    private WindowManager   windowManager;
    private TextView        overlay;       // 对话框首字母TextView
    private OverlayThread   overlayThread; // 漂浮或者可滚动字幕线程控制
    /**
     * onScroll checks this so it does not touch overlay before initOverlay has created it.
     */
    private boolean         mReady         = false; // 确保界面初始化完成
    private boolean         isScroll       = false;    // 列表是否正在滚动
    /**
     * Created in initView; both the scroll and sidebar listeners post overlayThread through it.
     */
    private Handler         handler;
    /**
     * Built in initView over the initial lists. Because each load replaces dataList rather than
     * refilling it, setData must hand the adapter the new list every time.
     */
    private InfoBankListAdapter infoBankListAdapter;

    //搜索
    @InjectView(R.id.et_search)
    TextEditTextView etSearch;
    @InjectView(R.id.iv_delete)
    ImageView        ivDelete;
    /**
     * Hot banks with a selected flag. The hot-bank response clears and refills it, and
     * hotCityCallBack reads it by position without any offset.
     */
    private List<InfoHotCountryBean>      listHotBank = new ArrayList<>();
    /**
     * Replaced by each successful full or search response. Index i here corresponds to ListView
     * row i+1 in the item click, scroll and sidebar code.
     */
    protected List<InfoBankListBean.DataBean> dataList    = new ArrayList<>();

    @Override
    protected void initLayout() {
        setContentView(R.layout.info_activity_bank_list_layout);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        showLoading();
        // Hot banks come first. The loading indicator stays up until loadBankList's response or an
        // error dismisses it.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getYeeHotBankList()
        .compose(RxUtil.<InfoBankListBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoBankListBean>() {
                    @Override
                    public void accept(InfoBankListBean s) throws Exception {
                        if (s.isStatus()){
                            listHotBank.clear();
                            for (int i=0;i<s.getList().size();i++){
                                // A hot bank is flagged selected when its code equals bank_code as
                                // it stands when the response arrives. For example, with bank_code
                                // "B01" only the entry whose code is "B01" gets true.
                                if (TextUtils.equals(s.getList().get(i).getBank_code(),bank_code)){
                                    listHotBank.add(new InfoHotCountryBean(s.getList().get(i).getBank_code(),s.getList().get(i).getBank_name(),true));
                                }else {
                                    listHotBank.add(new InfoHotCountryBean(s.getList().get(i).getBank_code(),s.getList().get(i).getBank_name(),false));
                                }

                            }
                            loadBankList();
                        }else {
                            dismissLoading();
                            Util.showTextToast(App.INSTANCE,s.getError_msg());
                        }
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network or parse failures end the loading state and toast the text
                        // HttpFailResponse builds, through the showError override below.
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InfoBankListActivity.this));
                    }
                });
    }

    /**
     * Fetches every bank, keys and sorts the entries, rebuilds the sidebar index and hands both
     * lists to the adapter. It also runs whenever the search text is cleared.
     */
    private void loadBankList() {
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getYeeBankList()
                .compose(RxUtil.<InfoBankListBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoBankListBean>() {
                    @Override
                    public void accept(InfoBankListBean s)  {
                        dismissLoading();
                        if (s.isStatus()){
                            // dataList now refers to the response list itself, so the keys set
                            // below on s.getList() items are seen through dataList.
                            dataList = s.getList();
                            for (int i=0 ;i<s.getList().size();i++){
                                // Codes that are empty or contain a character in the matched range
                                // get no key here, so they sort and group by whatever key the bean
                                // already holds.
                                if (TextUtils.isEmpty(s.getList().get(i).getBank_code()) || isContainChinese(s.getList().get(i).getBank_code()) ) {

                                }else {
                                    // The key is the first character uppercased. For example, code
                                    // "cmb01" gives "C", and a one-character code "x" gives "X".
                                    if (s.getList().get(i).getBank_code().length() > 1) {
                                        s.getList().get(i).setKey(s.getList().get(i).getBank_code().substring(0, 1).toUpperCase());
                                    } else {
                                        s.getList().get(i).setKey(s.getList().get(i).getBank_code().toUpperCase());
                                    }
                                }
                            }
                            // Order comes from the bean's own compareTo. saveFirstLetter must run
                            // after the sort because it records where each run of equal keys
                            // starts.
                            Collections.sort(dataList);
                            saveFirstLetter();
                            // A successful response always shows the list area and hides the
                            // no-data view, even for an empty list; only the toast reports zero
                            // results.
                            llt_select_country.setVisibility(View.VISIBLE);
                            rlt_country_content.setVisibility(View.VISIBLE);
                            rlt_no_data.setVisibility(View.GONE);
                            if (dataList.size() == 0) {
                                Util.showTextToast(App.INSTANCE, "未检索到数据");
                            }
                            infoBankListAdapter.setData(dataList, listHotBank);
                        }else {
                            Util.showTextToast(App.INSTANCE,s.getError_msg());
                        }


                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),InfoBankListActivity.this));
                    }
                });
    }


    //判断是否存在中文
    public static boolean isContainChinese(String str) {
        // find() returns true as soon as any one character of str falls in the range. A null str
        // would fail in matcher, but every caller checks TextUtils.isEmpty first.
        Pattern p = Pattern.compile("[\u4e00-\u9fa5]");
        Matcher m = p.matcher(str);
        return m.find();
    }

    /**
     * Same handling as loadBankList, but the server filters by search. The hot list is left as
     * it was.
     */
    private void searchBankList(String search) {
        // The query goes to the server as given. Most callers trim it first, but onTextChanged
        // passes it as typed.
        RetrofitManager.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getYeeBankList(search)
                .compose(RxUtil.<InfoBankListBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoBankListBean>() {
                    @Override
                    public void accept(InfoBankListBean s) {
                        dismissLoading();
                        if (s.isStatus()){
                            dataList = s.getList();
                            for (int i=0 ;i<s.getList().size();i++){
                                if (TextUtils.isEmpty(s.getList().get(i).getBank_code()) || isContainChinese(s.getList().get(i).getBank_code()) ) {

                                }else {
                                    if (s.getList().get(i).getBank_code().length() > 1) {
                                        s.getList().get(i).setKey(s.getList().get(i).getBank_code().substring(0, 1).toUpperCase());
                                    } else {
                                        s.getList().get(i).setKey(s.getList().get(i).getBank_code().toUpperCase());
                                    }
                                }
                            }
                            // As in loadBankList, the sort must come before saveFirstLetter so the
                            // group starts it records match the displayed order.
                            Collections.sort(dataList);
                            saveFirstLetter();
                            llt_select_country.setVisibility(View.VISIBLE);
                            rlt_country_content.setVisibility(View.VISIBLE);
                            rlt_no_data.setVisibility(View.GONE);
                            if (dataList.size() == 0) {
                                Util.showTextToast(App.INSTANCE, "未检索到数据");
                            }

                            infoBankListAdapter.setData(dataList, listHotBank);
                        }else {
                            Util.showTextToast(App.INSTANCE,s.getError_msg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(),InfoBankListActivity.this));
                    }
                });
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        totalCityListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // All three checks are needed. isScroll limits the overlay to touch scrolls and
                // flings, and mReady means overlay exists. Row p maps to dataList index p-1, so
                // row 0 has no entry to label.
                if (isScroll && mReady && firstVisibleItem > 0) {
                    String alpha = getAlpha(dataList.get(firstVisibleItem - 1).getKey());
                    overlay.setText(alpha);
                    overlay.setVisibility(View.VISIBLE);
                    // Removing the pending hide restarts the 700 ms timer. The letter therefore
                    // stays up while scrolling continues and disappears 700 ms after the last
                    // event.
                    handler.removeCallbacks(overlayThread);
                    handler.postDelayed(overlayThread,700);
                }
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Idle makes this false, which stops onScroll from touching the overlay once the
                // list settles.
                isScroll = scrollState==SCROLL_STATE_FLING || scrollState==SCROLL_STATE_TOUCH_SCROLL;
            }
        });

        totalCityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the soft keyboard through the decor view's window token. It then records
                // the bank at position - 1, the same row-to-index offset used by onScroll and the
                // sidebar.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);

                tvSelectedCurrently.setVisibility(View.VISIBLE);
                tvSelectedCurrently.setText(dataList.get(position - 1).getBank_name());
                bankname=dataList.get(position - 1).getBank_name();
                bank_code=dataList.get(position-1).getBank_code();
            }
        });
        totalCityLettersListView.setOnTouchingLetterChangedListener(new InfoBankListActivity.LetterListViewListener());
        // Hot bank taps only update the label and the current pick. The selected flag stored in
        // listHotBank is not changed here.
        infoBankListAdapter.setHotBankLisneter(new InfoBankListAdapter.HotBankLisneter() {
            @Override
            public void hotCityCallBack(int position) {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                tvSelectedCurrently.setVisibility(View.VISIBLE);
                tvSelectedCurrently.setText(listHotBank.get(position).getName());
                bankname=listHotBank.get(position).getName();
                bank_code=listHotBank.get(position).getBank_code();
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both checks must hold, so only a completely empty field reloads the full list.
                // Whitespace-only text goes to searchBankList untrimmed, and each text change
                // sends its own request.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    ivDelete.setVisibility(View.GONE);
                    loadBankList();
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    searchBankList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Applies the same empty-or-search choice, on trimmed text, when the custom view reports
        // that composition has finished.
        etSearch.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                if (TextUtils.isEmpty(etSearch.getText()) || TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                    loadBankList();
                } else {
                    searchBankList(etSearch.getText().toString().trim());
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (TextUtils.isEmpty(etSearch.getText()) || TextUtils.isEmpty(etSearch.getText().toString().trim())) {
                            loadBankList();
                        } else {
                            searchBankList(etSearch.getText().toString().trim());
                        }
                        break;
                }
                // Returning false leaves the action unconsumed, so the input method's own handling
                // of the done action still runs.
                return false;
            }
        });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        StatusBarUtil2.setStatusTextColor(true, this);
        tvTitle.setText("开户银行");

        // Missing extras leave these null. The selected label is then hidden, and a commit without
        // a pick posts nulls.
        bankname = getIntent().getStringExtra("bank_name");
        bank_code = getIntent().getStringExtra("bank_code");
        bank_type= getIntent().getStringExtra("bank_type");

        if (!TextUtils.isEmpty(bankname)) {
            tvSelectedCurrently.setText(bankname);
            tvSelectedCurrently.setVisibility(View.VISIBLE);
        } else {
            tvSelectedCurrently.setVisibility(View.GONE);
        }

        // initView creates the handler, overlayThread and adapter that the listeners and load
        // callbacks use. initData then adds the overlay window and sets mReady.
        initView();
        initData();
    }

    private void initData() {
        initOverlay();
    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void showError(String errMessage) {
        Util.showTextToast(App.INSTANCE, errMessage);
    }

    @Override
    public void showSuccess(String successMessage) {

    }

    @Override
    protected void onDestroy() {
        // The overlay was added to the WindowManager apart from the activity's own views, so it is
        // removed here. The null checks cover a destroy that happens before initOverlay has run.
        if (windowManager != null && overlay != null) {
            windowManager.removeView(overlay);
        }
        super.onDestroy();
    }

    /**
     * Every id listed here is also wired by the generated injector. The cases are told apart only
     * by view id.
     */
    @OnClick({R.id.rlt_search_friendcircle, R.id.iv_delete, R.id.rlt_back, R.id.tv_commit,R.id.tv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_search_friendcircle:
                Util.showSoftInputFromWindow(this, etSearch);
                break;
            case R.id.iv_delete:
                etSearch.setText("");
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.tv_search:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                // An empty query still reloads the full list after the prompt toast, which mirrors
                // clearing the field.
                if (TextUtils.isEmpty(etSearch.getText().toString().trim())){
                    ivDelete.setVisibility(View.GONE);
                    Util.showTextToast(App.INSTANCE, "请输入要检索的内容");
                    loadBankList();
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                    searchBankList(etSearch.getText().toString().trim());
                }
                break;
            case R.id.tv_commit:
                // Posts the current name and code, whether picked here or taken from the intent,
                // with the untouched bank_type, then closes the screen.
                EventBus.getDefault().post(new InfoBankEvent(bankname, bank_code, bank_type));
                finish();
                break;
        }
    }

    /**
     * Key "0" is shown as "常用", the common group. The same label is used for the overlay and for
     * the alphaIndexer keys, so a sidebar touch on "常用" finds the "0" rows.
     */
    private String getAlpha(String str) {
        if ("0".equals(str)) {
            return "常用";

        } else {
            return str;
        }
    }

    private void initOverlay() {
        mReady = true;
        // Inflated with no parent and added as its own application window. FLAG_NOT_FOCUSABLE and
        // FLAG_NOT_TOUCHABLE let key and touch input pass through to the screen beneath it.
        overlay = (TextView) LayoutInflater.from(activity).inflate(
                R.layout.overlay, null);
        overlay.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        windowManager = (WindowManager) activity
                .getSystemService(Service.WINDOW_SERVICE);
        windowManager.addView(overlay, lp);
    }

    private void initView() {
        handler = new Handler();
        overlayThread = new OverlayThread();
        // The adapter starts with the still-empty lists; the data arrives later through setData.
        infoBankListAdapter = new InfoBankListAdapter(activity, dataList, listHotBank);
        totalCityListView.setAdapter(infoBankListAdapter);
    }
    /**
     * Maps each group label to the index of the group's first row. Sorted keys [0, 0, A, B, B]
     * give {"常用"=0, "A"=2, "B"=3}. The starting " " makes index 0 a group start unless its key is
     * " ". A key seen again in a later, separate run overwrites the earlier index.
     */
    public void saveFirstLetter() {
        alphaIndexer = new HashMap<String, Integer>();
        for (int i = 0; i < dataList.size(); i++) {
            String currentStr = dataList.get(i).getKey();
            String previewStr = (i - 1) >= 0 ? dataList.get(i - 1).getKey() : " ";
            if (!TextUtils.equals(previewStr, currentStr)) {
                String name = getAlpha(dataList.get(i).getKey());
                alphaIndexer.put(name, i);
            }
        }
    }

    /**
     * Rebuilt from scratch by each saveFirstLetter. It is null until the first list loads, which
     * the sidebar listener checks.
     */
    private HashMap<String, Integer> alphaIndexer;

    private class LetterListViewListener implements LetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            // Clears isScroll so the setSelection jump below does not also drive the scroll
            // overlay.
            isScroll = false;
            if (alphaIndexer != null && alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);
                // dataList index i is list row i+1, so the jump lands on the group's first bank. A
                // letter with no group in alphaIndexer does nothing.
                totalCityListView.setSelection(position + 1);
                overlay.setText(s);
                overlay.setVisibility(View.VISIBLE);
                handler.removeCallbacks(overlayThread);
                // 延迟700毫秒后执行，让overlay为不可见
                handler.postDelayed(overlayThread, 700);
            }
        }
    }

    // 设置overlay不可见
    private class OverlayThread implements Runnable {
        @Override
        public void run() {
            // Posted with a 700 ms delay by both the scroll and sidebar listeners. It runs on the
            // handler's looper and has no thread of its own.
            overlay.setVisibility(View.GONE);
        }
    }
}
