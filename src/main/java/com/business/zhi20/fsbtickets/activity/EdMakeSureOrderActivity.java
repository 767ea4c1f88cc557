/*
 * Drives an order-confirmation screen for either a course (type 1) or a ticket (type 2), chosen by
 * intent extras. initData22 reads those extras and binds views. initViews then loads the matching
 * confirmation data from the server and fills the screen. For tickets the user sets a quantity
 * through the text field and the plus/minus buttons, all kept in the shared count field, and
 * contact name and phone arrive through the adapter list and EventBus events. Submitting either
 * opens PayGoodsCostActivity2 directly with the course data or first creates a ticket order and
 * then opens it with the order response.
 */
package com.business.zhi20.fsbtickets.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.EdMakeSureOrderContactEvent;
import com.business.zhi20.fsbtickets.adapter.EdMakeSureOrderContactAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.ConfirmExerciseCourseOrderInfo;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailOrderInfo;
import com.business.zhi20.httplib.bean.EdTicketConfirmListInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EventEmitUtil;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Screen state is shared across callbacks: count, name and phone are written by the text watcher,
 * button clicks, updateView2 and the event subscriber, and read when the ticket order is sent.
 */
public class EdMakeSureOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_title, tv_make_time, tv_course_title, tv_course_price, tv_course_number, tv_goods_number, tv_course_price_bottom, tv_sign_up, tv_make_title, tv_buy_count;
    private RelativeLayout rlvBack;
    private ImageView iv_goods, iv_decrease, iv_increase;
    /**
     * 1 selects the course flow and 2 the ticket flow; any other value skips both requests and
     * leaves view visibility as the layout defines it.
     */
    private int type = 0;
    /**
     * Ticket quantity, starting at 1; the text watcher keeps it equal to the number shown in
     * et_buy_count, and it is compared to buy_max and sent with the ticket order.
     */
    private int count = 1;
    private RecyclerView recyclerView;
    private LinearLayout ll_buy_count;//购买件数
    private EditText et_buy_count;
    private View divider;
    private List<EdTicketConfirmListInfo.DataBean.ExtendBean> extend;
    private EdMakeSureOrderContactAdapter edMakeSureOrderContactAdapter;
    private CustomLinearLayoutManager customLinearLayoutManager;
    /**
     * Seeded from the ticket response's extend list and overwritten by contact events; zqOrderOk
     * refuses to submit while either is empty.
     */
    private String name, phone;
    /**
     * Kept so the course response can be handed to the pay screen on submit.
     */
    private ConfirmExerciseCourseOrderInfo confirmExerciseCourseOrderInfoS;
    /**
     * Kept so the text watcher can recompute the total from the fee each time the quantity
     * changes.
     */
    private EdTicketConfirmListInfo edTicketConfirmListInfoS;
    /**
     * course_id and ticket_id default to -1, which initViews treats as a missing id; buy_max
     * defaults to 1 and ticket_share_id to 0.
     */
    private int buy_max, course_id, ticket_id, ticket_share_id;

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // EventBus throws if the same subscriber registers twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        buy_max = getIntent().getIntExtra("buy_max", 1);
        type = getIntent().getIntExtra("type", 0);
        course_id = getIntent().getIntExtra("course_id", -1);
        ticket_id = getIntent().getIntExtra("ticket_id", -1);
        ticket_share_id = getIntent().getIntExtra("ticket_share_id", 0);
        // initView picks which quantity and contact views to show from type, so it must run after
        // type is read above.
        initView();
    }

    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        rlvBack.setOnClickListener(this);
        iv_decrease.setOnClickListener(this);
        iv_increase.setOnClickListener(this);
        tv_sign_up.setOnClickListener(this);

        // Pressing back while the loading dialog is up closes the whole screen; returning false
        // still lets the dialog handle the key itself.
        if (loadingDialog != null) {
            //设置监听
            loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        finish();
                    }
                    return false;
                }
            });
        }

        et_buy_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text or a zero value is rewritten to "1", so the field never holds less
                // than 1. The setText here fires this watcher again with "1", which then takes the
                // else branch.
                if (TextUtils.isEmpty(s) || Integer.parseInt(s.toString()) == 0) {
                    EdMakeSureOrderActivity.this.count = 1;
                    et_buy_count.setText("" + EdMakeSureOrderActivity.this.count);
                } else {
                    EdMakeSureOrderActivity.this.count = Integer.parseInt(s.toString());

                    // The cursor move is posted so it runs after the current text change finishes,
                    // leaving the caret after the last digit, e.g. after a button sets "12".
                    et_buy_count.post(new Runnable() {
                        @Override
                        public void run() {
                            et_buy_count.setSelection(et_buy_count.getText().length());
                        }
                    });
                }
                // The minus icon turns gray at the minimum quantity of 1 and lights up for
                // anything higher.
                if (EdMakeSureOrderActivity.this.count == 0 || EdMakeSureOrderActivity.this.count == 1) {
                    iv_decrease.setImageResource(R.mipmap.decrease_gray);
                } else {
                    iv_decrease.setImageResource(R.mipmap.decrease_light);
                }
                tv_course_number.setText("x" + EdMakeSureOrderActivity.this.count);
                // The total is only recomputed once ticket data has loaded: count times the fee
                // string parsed as a double, e.g. 3 × "20.00" gives 60.0, then passed through
                // Util.formatPrice and Util.changTVsize.
                if (edTicketConfirmListInfoS != null) {
                    tv_course_price_bottom.setText(Util.changTVsize("" + Util.formatPrice((EdMakeSureOrderActivity.this.count * Double.valueOf(edTicketConfirmListInfoS.getData().getFee()))), 0.94f));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_ed_make_sure_order_layout);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Every branch below ends by dismissing this loading dialog, either right away or in the
        // request callbacks.
        showLoading();
        if (type == 1) {
            // A course id of -1 means the extra was not supplied, so no request is made and only a
            // toast is shown.
            if (course_id == -1) {
                Util.showTextToast(App.INSTANCE, "网络错误，请重试");
                dismissLoading();
            } else {
                RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                        .confirmCourseOrder(course_id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<ConfirmExerciseCourseOrderInfo>() {
                            @Override
                            public void accept(ConfirmExerciseCourseOrderInfo confirmExerciseCourseOrderInfo) {
                                dismissLoading();
                                // A code of 0 marks success; any other code shows the server
                                // message as a toast. showSuccess is called on both paths but does
                                // nothing here.
                                if (confirmExerciseCourseOrderInfo.getCode() == 0) {
                                    tv_make_title.setText("" + confirmExerciseCourseOrderInfo.getData().getTitle());
                                    confirmExerciseCourseOrderInfoS = confirmExerciseCourseOrderInfo;
                                    updateView(confirmExerciseCourseOrderInfoS);
                                } else {
                                    showError(confirmExerciseCourseOrderInfo.getMessage());
                                }
                                showSuccess(confirmExerciseCourseOrderInfo.toString());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                // Network or parsing failures are turned into a message by
                                // HttpFailResponse and shown as a toast.
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdMakeSureOrderActivity.this));
                                dismissLoading();
                            }
                        });
            }
        } else if (type == 2) {
            // Same missing-id guard as the course branch, using ticket_id.
            if (ticket_id == -1) {
                Util.showTextToast(App.INSTANCE, "网络错误，请重试");
                dismissLoading();
            } else {
                RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                        .getTicketConfirmList(ticket_id, ticket_share_id)
                        .compose(RxUtil.rxSchedulerHelper())
                        .subscribe(new Consumer<EdTicketConfirmListInfo>() {
                            @Override
                            public void accept(EdTicketConfirmListInfo edTicketConfirmListInfo) {
                                dismissLoading();
                                if (edTicketConfirmListInfo.getCode() == 0) {
                                    tv_make_title.setText("" + edTicketConfirmListInfo.getData().getTitle());
                                    edTicketConfirmListInfoS = edTicketConfirmListInfo;
                                    // On success the response is kept first, so the quantity
                                    // watcher can use its fee once updateView2 has filled the
                                    // screen.
                                    updateView2(edTicketConfirmListInfo);
                                } else {
                                    showError(edTicketConfirmListInfo.getMessage());
                                }
                                showSuccess(edTicketConfirmListInfo.toString());
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) {
                                showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdMakeSureOrderActivity.this));
                                dismissLoading();
                            }
                        });
            }
        } else {
            // Unknown types have nothing to load, so only the loading dialog is closed.
            dismissLoading();
        }
    }

    /**
     * Receives contact edits posted as key/text pairs; key "name" or "phone" replaces the matching
     * field, and any other key or a null event is ignored.
     */
    @Subscribe
    public void edMakeSureOrderContactEvent(EdMakeSureOrderContactEvent edMakeSureOrderContactEvent) {
        if (edMakeSureOrderContactEvent != null) {
            if (TextUtils.equals("name", edMakeSureOrderContactEvent.key)) {
                name = edMakeSureOrderContactEvent.textStr;
            } else if (TextUtils.equals("phone", edMakeSureOrderContactEvent.key)) {
                phone = edMakeSureOrderContactEvent.textStr;
            }
        }
    }

    /**
     * Binds every view and sets the title. Course orders hide the quantity controls and the
     * contact list. Ticket orders show them, put "1" in the quantity field and give the list a
     * layout manager with scrolling turned off.
     */
    private void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.rlv_make_sure_order_contact);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_buy_count = (TextView) findViewById(R.id.tv_buy_count);
        ll_buy_count = (LinearLayout) findViewById(R.id.ll_buy_count);
        divider = findViewById(R.id.divider);
        et_buy_count = (EditText) findViewById(R.id.et_buy_count);
        tv_make_title = (TextView) findViewById(R.id.tv_make_title);
        tv_course_number = (TextView) findViewById(R.id.tv_course_number);
        tv_course_title = (TextView) findViewById(R.id.tv_course_title);
        tv_course_price_bottom = (TextView) findViewById(R.id.tv_course_price_bottom);
        tv_goods_number = (TextView) findViewById(R.id.tv_goods_number);
        tv_make_time = (TextView) findViewById(R.id.tv_make_time);
        tv_course_price = (TextView) findViewById(R.id.tv_course_price);
        tv_sign_up = (TextView) findViewById(R.id.tv_sign_up);
        iv_goods = (ImageView) findViewById(R.id.iv_goods);
        iv_decrease = (ImageView) findViewById(R.id.iv_decrease);
        iv_increase = (ImageView) findViewById(R.id.iv_increase);
        rlvBack = (RelativeLayout) findViewById(R.id.rlt_back);
        tv_title.setText("确认订单");


        if (type == 1) {
            tv_buy_count.setVisibility(View.GONE);
            ll_buy_count.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else if (type == 2) {
            tv_buy_count.setVisibility(View.VISIBLE);
            ll_buy_count.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            et_buy_count.setText("1");
            customLinearLayoutManager = new CustomLinearLayoutManager(this);
            customLinearLayoutManager.setScrollEnabled(false);
            recyclerView.setLayoutManager(customLinearLayoutManager);
        }
    }

    /**
     * Fills the course summary with a fixed quantity of one, so the bottom total is just the fee
     * text as returned, with no arithmetic.
     */
    private void updateView(ConfirmExerciseCourseOrderInfo confirmExerciseCourseOrderInfoS) {
        tv_make_time.setText("创建时间：" + confirmExerciseCourseOrderInfoS.getData().getCreate_time());
        tv_course_price.setText(confirmExerciseCourseOrderInfoS.getData().getFee());
        tv_course_number.setText("x1");
        tv_course_title.setText(confirmExerciseCourseOrderInfoS.getData().getTitle());

        // Loads the product image center-cropped with 4 dp rounded corners on all sides, showing
        // the default figure while loading and on error and requesting a 30% thumbnail first.
        Glide.with(this)
                .load(confirmExerciseCourseOrderInfoS.getData().getImg())
                .error(R.mipmap.zhi_figure)
                .placeholder(R.mipmap.zhi_figure)
                .bitmapTransform(new CenterCrop(this), new RoundedCornersTransformation(this, com.business.zhi20.util.Util.dip2px(this, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                .thumbnail(0.3f).dontAnimate()
                .into(iv_goods);
        tv_course_price_bottom.setText(confirmExerciseCourseOrderInfoS.getData().getFee());
        tv_goods_number.setText("共1件商品");
    }

    /**
     * Fills the ticket summary, resetting the quantity label to "x1" and the total to a single
     * fee. The text watcher replaces both once the quantity field changes.
     */
    private void updateView2(EdTicketConfirmListInfo edTicketConfirmListInfo) {
        tv_make_time.setText("创建时间：" + edTicketConfirmListInfo.getData().getCreate_time());
        tv_course_title.setText(edTicketConfirmListInfo.getData().getTitle());
        tv_course_price.setText(edTicketConfirmListInfo.getData().getFee());
        tv_course_number.setText("x1");
        Glide.with(this)
                .load(edTicketConfirmListInfo.getData().getImg())
                .error(R.mipmap.zhi_figure)
                .placeholder(R.mipmap.zhi_figure)
                .bitmapTransform(new CenterCrop(this), new RoundedCornersTransformation(this, com.business.zhi20.util.Util.dip2px(this, 4), 0, RoundedCornersTransformation.CornerType.ALL))
                .thumbnail(0.3f).dontAnimate()
                .into(iv_goods);
        tv_course_price_bottom.setText(edTicketConfirmListInfo.getData().getFee());
        tv_goods_number.setText("共1件商品");
        // The extend list drives the contact rows and also seeds name and phone from entries keyed
        // "name" and "phone"; if neither key is present, both keep their previous values.
        extend = edTicketConfirmListInfo.getData().getExtend();
        edMakeSureOrderContactAdapter = new EdMakeSureOrderContactAdapter(this, R.layout.rlv_item_ed_make_sure_order_contact_layout, extend);
        recyclerView.setAdapter(edMakeSureOrderContactAdapter);

        for (int i = 0; i < extend.size(); i++) {
            if (TextUtils.equals("name", extend.get(i).getKey())) {
                name = extend.get(i).getValue();
            } else if (TextUtils.equals("phone", extend.get(i).getKey())) {
                phone = extend.get(i).getValue();
            }
        }
    }

    /**
     * Handles the minus, plus, submit and back controls; quantity changes go through setText, so
     * the text watcher updates count, icons and total.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_decrease:
                // Minus reads the current field value. Above 2 it decrements, e.g. 3 becomes 2. At
                // 2 or below it writes "1", so 2 also ends at 1. An empty field is left untouched.
                if (TextUtils.isEmpty(et_buy_count.getText())) {
                    count = 1;
                } else {
                    count = Integer.parseInt(et_buy_count.getText().toString().trim());
                }
                if (count > 2) {
                    count = count - 1;
                    et_buy_count.setText(count + "");
                    iv_decrease.setImageResource(R.mipmap.decrease_light);
                } else {
                    if (!TextUtils.isEmpty(et_buy_count.getText())) {
                        et_buy_count.setText("1");
                        iv_decrease.setImageResource(R.mipmap.decrease_gray);
                    }
                }
                break;
            case R.id.iv_increase:
                // Plus treats an empty field as 1, so the first press yields 2. Since count is at
                // least 2 after incrementing, the minus icon always lights here.
                if (TextUtils.isEmpty(et_buy_count.getText())) {
                    count = 1;
                } else {
                    count = Integer.parseInt(et_buy_count.getText().toString().trim());
                }
                count = count + 1;
                if (count > 1) {
                    iv_decrease.setImageResource(R.mipmap.decrease_light);
                } else {
                    iv_decrease.setImageResource(R.mipmap.decrease_gray);
                }
                et_buy_count.setText(String.valueOf(count));

                break;
            case R.id.tv_sign_up:
                // Submit is throttled through EventEmitUtil with a 3000 ms window; when the check
                // fails, a toast asks the user to wait three seconds.
                if (EventEmitUtil.checkIsResponse(tv_sign_up, 3000)) {
                    if (type == 1) {
                        // Course orders skip any extra request and pass the stored course response
                        // to the pay screen with shopTypeOrder 2 and payType 4.
                        startActivity(new Intent(EdMakeSureOrderActivity.this, PayGoodsCostActivity2.class).putExtra("shopTypeOrder", 2).putExtra("confirmExerciseCourseOrderInfoS", confirmExerciseCourseOrderInfoS).putExtra("payType", 4).putExtra("isSBPay", true));
                    } else if (type == 2) {
                        // Ticket quantity must not exceed buy_max, e.g. with buy_max 5 a count of
                        // 6 only shows the limit toast.
                        if (count <= buy_max) {
                            zqOrderOk();
                        } else {
                            Util.showTextToast(App.INSTANCE, "最大购买数量为" + buy_max);
                        }
                    }
                } else {
                    Util.showTextToast(App.INSTANCE, "您的操作过于频繁,请3秒后在操作!");
                }
                break;
            case R.id.rlt_back:
                finish();
                break;
        }
    }

    @SuppressLint("CheckResult")
    private void zqOrderOk() {
        if (TextUtils.isEmpty(name)) {
            Util.showTextToast(App.INSTANCE, "请输入联系人");
        } else if (TextUtils.isEmpty(phone)) {
            Util.showTextToast(App.INSTANCE, "请输入联系号码");
        } else {
            showLoading();
            RetrofitManagerSB.getInstance(getApplicationContext()).getApiService(ShoubaServerce.class)
                    .getZqTicketDetailOrder(ticket_id, count, name, phone, ticket_share_id)
                    .compose(RxUtil.rxSchedulerHelper())
                    .subscribe(new Consumer<EdSignTrainingDetailOrderInfo>() {
                        @Override
                        public void accept(EdSignTrainingDetailOrderInfo edSignTrainingDetailOrderInfo) {
                            dismissLoading();
                            if (edSignTrainingDetailOrderInfo.getCode() == 0) {
                                startActivity(new Intent(EdMakeSureOrderActivity.this, PayGoodsCostActivity2.class).putExtra("shopTypeOrder", 3).putExtra("edSignTrainingDetailOrderInfo", edSignTrainingDetailOrderInfo).putExtra("payType", 3).putExtra("isSBPay", true));
                            } else {
                                showError(edSignTrainingDetailOrderInfo.getMessage());
                            }
                            showSuccess(edSignTrainingDetailOrderInfo.toString());
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdMakeSureOrderActivity.this));
                            dismissLoading();
                        }
                    });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in initData22 so the bus stops delivering contact events
        // to a destroyed screen.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showError(String msg) {
        Util.showTextToast(App.INSTANCE, msg);
    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }
}
