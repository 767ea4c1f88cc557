/*
 * Lets the user search bank branches for a bank, province and city passed in through the Intent,
 * shows the results in a list, and posts the chosen branch on the EventBus before closing.
 * initData22 reads the extras and builds the adapter, and initListeners uses that adapter, so
 * initData22 must run first. Typing, finishing IME composition, the Done key and the search button
 * all call getSubBankList. That method replaces subBankList with the server result and hands it to
 * the adapter, so the item-click handler's position lookups index the same list the adapter shows.
 */
package com.business.zhi20.Infocollection.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.Infocollection.adapter.InfoSubBankListAdapter;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.InfoSubBankListBean;
import com.business.zhi20.eventbus.InfoBankEvent;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.StatusBarUtil2;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.customview.TextEditTextView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class InfoSubBankListActivity extends BaseActivity {

    /**
     * These four fields are filled by the view injector and read by the listeners below.
     */
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.et_search)
    TextEditTextView searchEditText;
    @InjectView(R.id.iv_delete)
    ImageView deleteIcon;
    @InjectView(R.id.rlv_sub_bank_list)
    RecyclerView subBankRecycler;

    /**
     * The first three extras are sent unchanged as query parameters; bank_type is not sent and is
     * only copied into the posted event.
     */
    private String province_id;
    private String city_id;
    private String bank_code;
    private String bank_type;
    /**
     * Starts empty and is replaced as a whole on each successful response, never appended to.
     */
    private List<InfoSubBankListBean.ListBean> subBankList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private InfoSubBankListAdapter infoSubBankListAdapter;

    /**
     * Each call starts its own request and nothing cancels an earlier one, so with several in
     * flight the list shows whichever successful response is handled last.
     */
    private void getSubBankList(String key) {
        RetrofitManager.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                .getYeeSubBankList(province_id, city_id, bank_code, key)
                .compose(RxUtil.<InfoSubBankListBean>rxSchedulerHelper())
                .subscribe(new Consumer<InfoSubBankListBean>() {
                    @Override
                    public void accept(InfoSubBankListBean infoSubBankListBean) throws Exception {
                        // On a false status only the server's message is shown; the list and the
                        // adapter keep their previous rows.
                        if (infoSubBankListBean.isStatus()) {
                            subBankList = infoSubBankListBean.getList();
                            // An empty result is still passed to the adapter, so rows from an
                            // earlier search are cleared as well as the toast being shown.
                            if (subBankList.size() == 0) {
                                Util.showTextToast(App.INSTANCE, "未检索到任何支行");
                            }
                            infoSubBankListAdapter.setData(subBankList);
                        } else {
                            Util.showTextToast(App.INSTANCE, infoSubBankListBean.getError_msg());
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Network and parse failures become a message string, which showError
                        // displays as a toast.
                        String errorMsg = HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), InfoSubBankListActivity.this);
                        showError(errorMsg);
                    }
                });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        StatusBarUtil2.setStatusTextColor(true, this);

        // A missing extra leaves the field null, and null is then sent as that query parameter.
        province_id = getIntent().getStringExtra("province_id");
        city_id = getIntent().getStringExtra("city_id");
        bank_code = getIntent().getStringExtra("bank_code");
        bank_type = getIntent().getStringExtra("bank_type");
        titleView.setText("搜索支行");

        layoutManager = new LinearLayoutManager(this);
        infoSubBankListAdapter = new InfoSubBankListAdapter(this);
        subBankRecycler.setLayoutManager(layoutManager);
        subBankRecycler.setAdapter(infoSubBankListAdapter);
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // isEmpty(s) is true only for zero length, so the icon hides only when the field
                // is truly empty; typing "  " shows the icon and searches with "  " untrimmed.
                if (TextUtils.isEmpty(s) && TextUtils.isEmpty(s.toString().trim())) {
                    deleteIcon.setVisibility(View.GONE);
                } else {
                    deleteIcon.setVisibility(View.VISIBLE);
                    // Every edit that leaves any characters fires a request with the raw,
                    // untrimmed text.
                    getSubBankList(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // On finishing composition, and below on the Done key, a search runs only for non-blank
        // text and sends the trimmed value.
        searchEditText.setOnFinishComposingListener(new TextEditTextView.OnFinishComposingListener() {
            @Override
            public void finishComposing() {
                if (!TextUtils.isEmpty(searchEditText.getText()) && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    getSubBankList(searchEditText.getText().toString().trim());
                }
            }
        });

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        if (!TextUtils.isEmpty(searchEditText.getText()) && !TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                            getSubBankList(searchEditText.getText().toString().trim());
                        }
                        break;
                    default:
                        break;
                }
                // Returning false lets the platform's default handling of the editor action still
                // run.
                return false;
            }
        });

        infoSubBankListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Guards the position against the current list, which may have been replaced since
                // the row was drawn; the event is posted only for 0 <= position < size.
                if (subBankList != null && subBankList.size() > 0 && position < subBankList.size() && position >= 0) {
                    // The event carries the branch name and code from the clicked row plus
                    // bank_type from the Intent, and the screen then closes.
                    EventBus.getDefault().post(new InfoBankEvent(subBankList.get(position).getSub_bank_name(), subBankList.get(position).getSub_bank_code(), bank_type));
                    InfoSubBankListActivity.this.finish();
                }

            }
        });

    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.info_activity_sub_bank_list_layout);
    }


    @OnClick({R.id.rlt_back, R.id.tv_search, R.id.iv_delete, R.id.rlt_search_friendcircle})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlt_back:
                this.finish();
                break;
            case R.id.rlt_search_friendcircle:
                // Tapping the search area brings up the keyboard on the search field.
                Util.showSoftInputFromWindow(this, searchEditText);
                break;
            case R.id.iv_delete:
                // Clearing the text triggers onTextChanged with empty text, which hides the delete
                // icon and sends no request.
                searchEditText.setText("");
                break;
            case R.id.tv_search:
                // Hides the keyboard using the window's decor view token before searching.
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
                // Blank input, spaces included, hides the delete icon and asks for input instead
                // of searching.
                if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    getSubBankList(searchEditText.getText().toString().trim());
                } else {
                    deleteIcon.setVisibility(View.GONE);
                    Util.showTextToast(App.INSTANCE, "请输入要检索的内容");
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void showError(String errorType) {
        // Server-side and network errors reach the user only through this toast.
        Util.showTextToast(App.INSTANCE, errorType);
    }

    /**
     * Success and token-failure callbacks do nothing on this screen.
     */
    @Override
    public void showSuccess(String successType) {

    }

    @Override
    public void tokenFailed() {

    }
}
