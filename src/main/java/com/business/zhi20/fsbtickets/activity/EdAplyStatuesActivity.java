/*
 * Shows the result screen after a payment or a confirmed receipt, choosing icons, texts and which
 * views are visible from the "type" extra (3, 4, 5 or 9) and the "isPayStatues" flag. initView
 * reads the extras and, for types 3, 4 and 5, calls initData to read and format order_id. If
 * order_id ends up non-empty, getLuckyDrawData fetches the order detail and may offer a lucky-draw
 * dialog. Clicks and the back key route to other screens using the same type and flag. A child
 * screen that returns RESULT_OK for request 101 closes this screen with RESULT_OK, and request 200
 * refetches the draw data.
 */
package com.business.zhi20.fsbtickets.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.AdvertisingDetailActivity;
import com.business.zhi20.MainActivity;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.dialog.LuckyDrawDialog;
import com.business.zhi20.fsbbusschool.activity.EdAllCourseActivity;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdSignTainingOrderDetailInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.Md5Utils;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.SpUtils;

import io.reactivex.functions.Consumer;

public class EdAplyStatuesActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvTtile;
    private RelativeLayout backLayout;
    private TextView tvAplyResult, tvGetIntegral, tvBackHome, tvViewOrder, tvAply, tvOrderNumber;

    private LinearLayout aplyFailedLayout, aplySuessLayout;
    // 支付状态 true支付成功 false支付失败
    private boolean isPayStatues;
    /**
     * Screen variant taken from the intent, defaulting to 0. With 0 or any other unlisted value no
     * branch in initView runs, so the layout keeps its XML state.
     */
    private int type;
    private ImageView imgAplyResult;
    /**
     * order_id is read only for types 3, 4 and 5, and order_info_id only for type 9.
     */
    private String order_id, order_info_id;
    /**
     * Accumulates the grouped order number; initData appends to it, so it must start empty.
     */
    private String new_order_id = "";

    @Override
    protected void initLayout() {
        setContentView(R.layout.activitiy_ed_aply_statues_layout);
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        // initView reads the intent and sets order_id, so it has to run before the emptiness check
        // below.
        initView();
        if (!TextUtils.isEmpty(order_id)) {
            getLuckyDrawData();
        }
    }

    /**
     * Fetches the order detail for order_id on the scheduler set up by RxUtil. It only opens a
     * dialog when the response qualifies; it changes nothing else on screen.
     */
    private void getLuckyDrawData() {
        RetrofitManagerSB.getInstance(getApplicationContext())
                .getApiService(ShoubaServerce.class)
                .getZqOrderDetail(order_id).compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<EdSignTainingOrderDetailInfo>() {
                    @Override
                    public void accept(final EdSignTainingOrderDetailInfo info) throws Exception {
                        dismissLoading();
                        if (info.getCode() == 0) {
                            // The dialog needs is_raffle equal to 1 and at least one raffle URL.
                            // Its message shows the list size, so three URLs give "您有3次抽奖机会".
                            if (info.getData().getIs_raffle() == 1 && info.getData().getRaffle_url() != null && info.getData().getRaffle_url().size() > 0) {
                                LuckyDrawDialog luckyDrawDialog = new LuckyDrawDialog();
                                luckyDrawDialog.setLuckyDrawCallBack(new LuckyDrawDialog.LuckyDrawCallBack() {
                                    @Override
                                    public void onChoice(int position) {
                                        // Only choice 1 opens a draw, and it always uses the first
                                        // URL. The token appended to the link is the MD5 of the
                                        // stored "userid". Request code 200 makes onActivityResult
                                        // refetch, so the offer reflects the remaining URLs after
                                        // a draw.
                                        if (position == 1) {
                                            String url = info.getData().getRaffle_url().get(0);
                                            startActivityForResult(new Intent(EdAplyStatuesActivity.this, AdvertisingDetailActivity.class)
                                                    .putExtra("link", url + "&token=" + Md5Utils.md5(SpUtils.getString(App.INSTANCE, "userid")))
                                                    .putExtra("title", info.getData().getRaffle_title()), 200);

                                        }
                                    }
                                });
                                luckyDrawDialog.showDialog(EdAplyStatuesActivity.this, fragmentManager);
                                luckyDrawDialog.setData("您有" + info.getData().getRaffle_url().size() + "次抽奖机会");
                            }
                        } else {
                            showError(info.getMessage());
                        }
                        showSuccess(info.toString());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        dismissLoading();
                        // Network or parse failures are turned into a message by HttpFailResponse
                        // and reported through showError.
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdAplyStatuesActivity.this));
                    }
                });
    }

    /**
     * Attaches click handling to views that initView assigns; calling this before initView would
     * find those fields null.
     */
    @Override
    protected void initListeners(Bundle savedInstanceState) {
        super.initListeners(savedInstanceState);
        tvAply.setOnClickListener(this);
        backLayout.setOnClickListener(this);

        tvBackHome.setOnClickListener(this);
        tvViewOrder.setOnClickListener(this);
    }

    /**
     * Reads the pay flag and order id, then shows the id split into blocks of four. For example
     * "123456789" becomes "1234 5678 9", and "12345678" becomes "1234 5678 " with a trailing
     * space.
     */
    public void initData() {
        isPayStatues = getIntent().getBooleanExtra("isPayStatues", false);
        order_id = getIntent().getStringExtra("order_id");
        if (!TextUtils.isEmpty(order_id)) {
            // group the order number into blocks of four characters
            for (int i = 0; i < order_id.length(); i++) {
                new_order_id += order_id.charAt(i);
                if (i % 4 == 3) {
                    new_order_id += " ";
                }
            }
            tvOrderNumber.setText("订单号：" + new_order_id);
        }
    }

    public void initView() {
        backLayout = (RelativeLayout) this.findViewById(R.id.rlt_back);
        tvTtile = (TextView) this.findViewById(R.id.tv_title);

        tvOrderNumber = (TextView) this.findViewById(R.id.tv_the_order_number);
        tvAply = (TextView) this.findViewById(R.id.tv_aply);
        tvAplyResult = (TextView) this.findViewById(R.id.tv_aply_result);
        imgAplyResult = (ImageView) this.findViewById(R.id.img_aply_result);
        tvBackHome = (TextView) this.findViewById(R.id.tv_back_home);
        tvViewOrder = (TextView) this.findViewById(R.id.tv_View_Order);
        tvGetIntegral = (TextView) this.findViewById(R.id.tv_get_integral);

        aplySuessLayout = (LinearLayout) this.findViewById(R.id.layout_aply_success);
        aplyFailedLayout = (LinearLayout) this.findViewById(R.id.layout_aply_failed);
        tvTtile.setText("付款");
        // Type decides which of the branches below configures the screen.
        type = getIntent().getIntExtra("type", 0);

        // Type 9 is a confirmed receipt. initData is not called here, so isPayStatues stays false,
        // order_id stays null and no draw is fetched. The order-number view is reused for an
        // invitation to review.
        if (type == 9) {
            order_info_id = getIntent().getStringExtra("order_info_id");
            tvAply.setVisibility(View.GONE);
            aplyFailedLayout.setVisibility(View.GONE);
            aplySuessLayout.setVisibility(View.VISIBLE);
            tvTtile.setText("确认收货");
            imgAplyResult.setImageResource(R.mipmap.aply_success);
            tvAplyResult.setText("交易成功");
            tvOrderNumber.setText("去评价一下本次购物体验吧");
            tvViewOrder.setText("立即评价");
        } else if (type == 3 || type == 5) {
            initData();
            if (isPayStatues) {
                tvAply.setVisibility(View.GONE);
                aplyFailedLayout.setVisibility(View.GONE);
                aplySuessLayout.setVisibility(View.VISIBLE);
                imgAplyResult.setImageResource(R.mipmap.aply_success);
                tvAplyResult.setText("支付成功");
            } else {
                tvAply.setVisibility(View.VISIBLE);
                aplyFailedLayout.setVisibility(View.VISIBLE);
                aplySuessLayout.setVisibility(View.GONE);
                imgAplyResult.setImageResource(R.mipmap.aply_failure);
                tvAplyResult.setText("支付失败");
            }

        } else if (type == 4) {
            initData();
            if (isPayStatues) {
                tvAply.setVisibility(View.GONE);
                aplyFailedLayout.setVisibility(View.GONE);
                tvViewOrder.setVisibility(View.GONE);
                aplySuessLayout.setVisibility(View.VISIBLE);
                imgAplyResult.setImageResource(R.mipmap.aply_success);
                tvAplyResult.setText("支付成功");
            } else {
                tvAply.setVisibility(View.VISIBLE);
                aplyFailedLayout.setVisibility(View.VISIBLE);
                aplySuessLayout.setVisibility(View.GONE);
                imgAplyResult.setImageResource(R.mipmap.aply_failure);
                tvAplyResult.setText("支付失败");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A detail or review screen finishing with RESULT_OK closes this screen too, passing
        // RESULT_OK up to its caller.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
        // Any return from the draw page reloads the order detail, whatever its result code.
        if (requestCode == 200) {
            getLuckyDrawData();
        }

    }

    @Override
    public void showError(String o) {
    }

    @Override
    public void showSuccess(String o) {
    }

    @Override
    public void tokenFailed() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The retry button is visible only after a failed payment; closing the screen returns
            // to the caller.
            case R.id.tv_aply:
                finish();
                break;
            case R.id.rlt_back:
                // After a successful payment, back opens a listing screen chosen by type without
                // finishing this one. Otherwise, including every type-9 case, it returns RESULT_OK
                // and finishes.
                if (isPayStatues) {
                    if (type == 3) {
                        startActivity(new Intent(this, EdSignUpTrainingListActivity.class));
                    } else if (type == 4) {
                        startActivity(new Intent(this, EdAllCourseActivity.class));
                    } else if (type == 5) {
                        startActivity(new Intent(this, EdSignUpTrainingOrderListActivity.class));
                    }
                } else {
                    setResult(RESULT_OK);
                    finish();
                }

                break;
            case R.id.tv_back_home:
                startActivity(new Intent(this, MainActivity.class));
                break;
            case R.id.tv_View_Order:
                // Types 3 and 5 open the order detail keyed by order_no, and type 9 opens the
                // review screen keyed by order_info_no. Both use request 101, which
                // onActivityResult handles. Type 4 simply closes.
                if (type == 3 || type == 5) {
                    startActivityForResult(new Intent(this, EdSignTrainingOrderDetailActivity.class).putExtra("order_no", order_id), 101);
                } else if (type == 4) {
                    finish();
                } else if (type == 9) {
                    startActivityForResult(new Intent(this, EvaluateOrderActivity.class).putExtra("order_info_no", order_info_id), 101);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button in the title bar, then still passes the key to the superclass in
        // every case.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isPayStatues) {
                if (type == 3) {
                    startActivity(new Intent(this, EdSignUpTrainingListActivity.class));
                } else if (type == 4) {
                    startActivity(new Intent(this, EdAllCourseActivity.class));
                } else if (type == 5) {
                    startActivity(new Intent(this, EdSignUpTrainingOrderListActivity.class));
                }
            } else {
                setResult(RESULT_OK);
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

}
