/*
 * Shows the user's shopping cart and keeps its selection, total price and action button
 * consistent. loadShoppingCar fetches the cart, and dealShoppingCar copies the items into mDatas,
 * the list shared with ShoppingCarAdapter, or shows the empty layout. Clicks on the two select-all
 * rows and the edit toggle change item flags here directly, while the adapter reports item changes
 * back through update, which recomputes the select-all icons, total and button state. In normal
 * mode only items whose goods_status is 1 count and the button starts checkout; in edit mode every
 * item counts and the button deletes after a CommonAlertDialog confirmation. Returning from the
 * order screen resets the state and reloads.
 */
package com.business.zhi20;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.adapter.ShoppingCarAdapter;
import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.bean.ShoppingCarBean;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCarActivity extends BaseActivity implements ShoppingCarAdapter.IProductSelectCallback, CommonAlertDialog.setOnClickListener {
    @InjectView(R.id.rlt_back)
    RelativeLayout rltBack;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_circle_bg)
    ImageView tvCircleBg;
    @InjectView(R.id.llt_select_all)
    LinearLayout lltSelectAll;
    @InjectView(R.id.tv_edit)
    TextView tvEdit;
    @InjectView(R.id.rlv_shopping_car)
    RecyclerView rlvShoppingCar;
    @InjectView(R.id.tv_circle_bg2)
    ImageView tvCircleBg2;
    @InjectView(R.id.tv_select_all)
    TextView tvSelectAll;
    @InjectView(R.id.llt_select_all2)
    LinearLayout lltSelectAll2;
    @InjectView(R.id.tv_total_prices)
    TextView tvTotalPrices;
    @InjectView(R.id.tv_total_prices_detail)
    TextView tvTotalPricesDetail;
    @InjectView(R.id.tv_settle_accounts)
    TextView tvSettleAccounts;
    @InjectView(R.id.llt_shop_car)
    LinearLayout lltShopCar;
    @InjectView(R.id.iv_empty)
    ImageView ivEmpty;
    @InjectView(R.id.tv_empty)
    TextView tvEmpty;
    @InjectView(R.id.tv_go_around)
    TextView tvGoAround;
    @InjectView(R.id.rlt_empty)
    RelativeLayout rltEmpty;
    @InjectView(R.id.rlt_select)
    RelativeLayout rltSelect;
    @InjectView(R.id.rlt_settle_account)
    RelativeLayout rltSettleAccount;


    /**
     * Created only in dealShoppingCar when the server returns at least one item; each reload
     * replaces it with a new adapter.
     */
    private ShoppingCarAdapter mAdapter;
    /**
     * The same list instance is handed to the adapter, so flags set here appear in the rows after
     * notifyDataSetChanged.
     */
    private List<ShoppingCarBean.ListBean.DataBean> mDatas = new ArrayList<>();
    /**
     * Rebuilt on each settle-button click, then sent to the order screen or to deleteCarts after
     * the dialog is confirmed.
     */
    private List<ShoppingCarBean.ListBean.DataBean> mSelectedDatas = new ArrayList<>();  //存放选中的商品
    /**
     * Shared by both select-all rows, so tapping either one flips the same state; update also
     * recomputes it from the item flags.
     */
    private boolean isSelected = false;
    /**
     * Held in fen, as PriceSubstringUtil.fenToYuan converts it before display.
     */
    private int price = 0;   //总价格
    private boolean editMode = false;   //判断是否变为编辑状态
    private CommonAlertDialog dialog;
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and click handlers through
        // ShoppingCarActivity$$ViewInjector.
        ButterKnife.inject(this);

    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        tvTitle.setText("购物车");
        initData();
    }

    private void initData() {
        // The settle button starts grey and disabled until update or a select-all click finds a
        // selection.
        tvSettleAccounts.setTextColor(Color.parseColor("#666666"));
        tvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
        tvSettleAccounts.setClickable(false);
        tvSettleAccounts.setEnabled(false);
        tvCircleBg.setBackgroundResource(R.drawable.shape_circle2);
        tvCircleBg2.setBackgroundResource(R.drawable.shape_circle2);
        // loadShoppingCar appends to mDatas, so clearing first stops a reload from
        // onActivityResult from duplicating items.
        mDatas.clear();
        loadShoppingCar();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_shopping_car);
    }


    @OnClick({R.id.tv_go_around, R.id.llt_select_all, R.id.tv_edit, R.id.llt_select_all2, R.id.tv_settle_accounts, R.id.rlt_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_go_around:
                finish();
                break;
            case R.id.rlt_back:
                finish();
                break;
            case R.id.llt_select_all:
                // Selecting all marks only goods_status 1 items in normal mode but every item in
                // edit mode. The price always sums only status 1 items: an item with sale_price
                // 1990 and num 2 adds 3980 fen.
                isSelected = !isSelected;
                if (isSelected) {
                    tvCircleBg.setBackgroundResource(R.mipmap.selected);
                    tvCircleBg2.setBackgroundResource(R.mipmap.selected);
                    price = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getGoods_status() == 1 || editMode) {
                            mDatas.get(i).setSelected(true);
                        }
                        if (mDatas.get(i).getGoods_status() == 1) {
                            price += mDatas.get(i).getSale_price() * mDatas.get(i).getNum();
                        }
                    }

                    tvTotalPricesDetail.setText("¥" + PriceSubstringUtil.fenToYuan(price));
                    tvSettleAccounts.setClickable(true);
                    tvSettleAccounts.setEnabled(true);
                    tvSettleAccounts.setTextColor(Color.parseColor("#ffffff"));
                    tvSettleAccounts.setBackgroundColor(Color.parseColor("#006dca"));

                } else {
                    // Deselecting clears every item whatever its status and zeroes the total.
                    tvCircleBg.setBackgroundResource(R.drawable.shape_circle2);
                    tvCircleBg2.setBackgroundResource(R.drawable.shape_circle2);
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelected(false);
                    }
                    price = 0;
                    tvTotalPricesDetail.setText("¥0.00");
                    tvSettleAccounts.setClickable(false);
                    tvSettleAccounts.setEnabled(false);
                    tvSettleAccounts.setTextColor(Color.parseColor("#666666"));
                    tvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
                }
                // Redraws the rows so their checkboxes follow the flags just changed.
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_edit://编辑
                // Both branches drop the selection of items whose status is not 1, because only
                // edit mode lets them be selected. Leaving edit mode therefore cannot carry them
                // into checkout.
                editMode = !editMode;
                if (editMode) {
                    tvEdit.setText("完成");
                    //隐藏价格区域
                    tvTotalPrices.setVisibility(View.INVISIBLE);
                    tvTotalPricesDetail.setVisibility(View.INVISIBLE);
                    tvSettleAccounts.setText("删除");
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getGoods_status() != 1) {
                            mDatas.get(i).setSelected(false);
                        }
                    }
                } else {
                    tvEdit.setText("编辑");
                    //显示价格区域
                    tvTotalPrices.setVisibility(View.VISIBLE);
                    tvTotalPricesDetail.setVisibility(View.VISIBLE);
                    tvSettleAccounts.setText("去结算");
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getGoods_status() != 1) {
                            mDatas.get(i).setSelected(false);
                        }
                    }
                }
                // The counting rule differs between modes, so update runs afterwards to recompute
                // the select-all icons, total and button state.
                mAdapter.setEditMode(editMode);
                mAdapter.notifyDataSetChanged();
                update(mDatas);
                break;
            // Mirrors the llt_select_all case so that the top and bottom select-all rows behave
            // the same.
            case R.id.llt_select_all2:
                isSelected = !isSelected;
                if (isSelected) {
                    tvCircleBg.setBackgroundResource(R.mipmap.selected);
                    tvCircleBg2.setBackgroundResource(R.mipmap.selected);
                    price = 0;
                    for (int i = 0; i < mDatas.size(); i++) {
                        if (mDatas.get(i).getGoods_status() == 1 || editMode) {
                            mDatas.get(i).setSelected(true);
                        }
                        if (mDatas.get(i).getGoods_status() == 1) {
                            price += mDatas.get(i).getSale_price() * mDatas.get(i).getNum();
                        }
                    }
                    tvTotalPricesDetail.setText("¥" + PriceSubstringUtil.fenToYuan(price));
                    tvSettleAccounts.setClickable(true);
                    tvSettleAccounts.setEnabled(true);
                    tvSettleAccounts.setTextColor(Color.parseColor("#ffffff"));
                    tvSettleAccounts.setBackgroundColor(Color.parseColor("#006dca"));
                } else {
                    tvCircleBg.setBackgroundResource(R.drawable.shape_circle2);
                    tvCircleBg2.setBackgroundResource(R.drawable.shape_circle2);
                    for (int i = 0; i < mDatas.size(); i++) {
                        mDatas.get(i).setSelected(false);
                    }
                    price = 0;
                    tvTotalPricesDetail.setText("¥0.00");
                    tvSettleAccounts.setClickable(false);
                    tvSettleAccounts.setEnabled(false);
                    tvSettleAccounts.setTextColor(Color.parseColor("#666666"));
                    tvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
                }
                mAdapter.notifyDataSetChanged();
                break;
            // Selected items go into mSelectedDatas. Checkout takes only goods_status 1 items,
            // while delete in edit mode takes every selected item. The list is rebuilt on every click.
            case R.id.tv_settle_accounts:
                mSelectedDatas.clear();
                for (int i = 0; i < mDatas.size(); i++) {
                    if (mDatas.get(i).isSelected() && (mDatas.get(i).getGoods_status() == 1 || editMode)) {
                        mSelectedDatas.add(mDatas.get(i));
                    }
                }
                // The action is chosen by the button text set in the tv_edit case, so these
                // strings must match those set there.
                if (tvSettleAccounts.getText().equals("删除")) {
                    // The activity is passed as the listener, so the user's answer comes back
                    // through onClick(int which).
                    dialog = new CommonAlertDialog(this, this);

                    //设置Title
                    dialog.setVieTile("确认删除此商品？");
                    dialog.tipClick();
                } else if (tvSettleAccounts.getText().equals("去结算")) {
                    Intent intent = new Intent(this, ShoppingCarOrderActivity.class);
                    // The cast is allowed because mSelectedDatas is an ArrayList, but the extra
                    // can be written only if each element is Serializable too.
                    intent.putExtra("shopping_car", (Serializable) mSelectedDatas);
                    // Request code 100 is the one onActivityResult checks before reloading.
                    startActivityForResult(intent, 100);
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, including a cancel, triggers the reset. initData clears mDatas and
        // fetches the cart again, and the selection flags, total and edit mode are then reset by
        // hand.
        if (requestCode == 100) {
            initData();
            mSelectedDatas.clear();
            isSelected = false;
            price = 0;
            editMode = false;
            tvTotalPricesDetail.setText("¥0.00");
        }
    }

    @Override
    public void showSuccess(String msg) {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void tokenFailed() {

    }

    @Override
    public void changeNum(List<ShoppingCarBean.ListBean.DataBean> datas) {

    }

    @Override
    public void delete(int position, int id) {

    }

    /**
     * Called after the edit toggle and by the adapter. num counts selected items of any status,
     * count counts status 1 items, and price adds only selected status 1 items. Example: three
     * items, two with status 1 and both selected, gives num 2 and count 2, so normal mode shows
     * all selected, but edit mode does not because 2 is not 3. The local price and count hide the
     * fields of the same name, which stay unchanged.
     */
    @Override
    public void update(List<ShoppingCarBean.ListBean.DataBean> datas) {
        long price = 0;
        int num = 0;
        int count = 0;
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).isSelected()) {
                if (datas.get(i).getGoods_status() == 1) {
                    price += datas.get(i).getSale_price() * datas.get(i).getNum();
                }
                num++;
            }
            if (datas.get(i).getGoods_status() == 1) {
                count++;
            }
        }
        // With no status 1 items and nothing selected, num and count are both 0, so normal mode
        // reports all selected.
        isSelected = editMode ? num == datas.size() : num == count;
        if (editMode) {
            if (num == datas.size()) {
                tvCircleBg.setBackgroundResource(R.mipmap.selected);
                tvCircleBg2.setBackgroundResource(R.mipmap.selected);
            } else {
                tvCircleBg.setBackgroundResource(R.drawable.shape_circle2);
                tvCircleBg2.setBackgroundResource(R.drawable.shape_circle2);
            }
        } else {
            if (num == count) {
                tvCircleBg.setBackgroundResource(R.mipmap.selected);
                tvCircleBg2.setBackgroundResource(R.mipmap.selected);
            } else {
                tvCircleBg.setBackgroundResource(R.drawable.shape_circle2);
                tvCircleBg2.setBackgroundResource(R.drawable.shape_circle2);
            }
        }
        // The button is enabled whenever at least one item of any status is selected.
        if (num == 0) {
            tvSettleAccounts.setTextColor(Color.parseColor("#666666"));
            tvSettleAccounts.setBackgroundColor(Color.parseColor("#e1e1e1"));
            tvSettleAccounts.setClickable(false);
            tvSettleAccounts.setEnabled(false);
        } else {
            tvSettleAccounts.setTextColor(Color.parseColor("#ffffff"));
            tvSettleAccounts.setBackgroundColor(Color.parseColor("#006dca"));
            tvSettleAccounts.setClickable(true);
            tvSettleAccounts.setEnabled(true);
        }
        tvTotalPricesDetail.setText("¥" + PriceSubstringUtil.fenToYuan(price));
        // This checks mDatas rather than the argument, switching to the empty layout once the
        // shared list has no items.
        if (mDatas.size() == 0) {
            rltEmpty.setVisibility(View.VISIBLE);
            lltShopCar.setVisibility(View.GONE);
        }
    }

    /**
     * Both the success and error paths call dismissLoading, so the loading indicator started here
     * always ends. Failures are turned into a message by HttpFailResponse and passed to showError.
     */
    private void loadShoppingCar() {
        showLoading();
        RetrofitManager.getInstance(this)
                .getApiService(ShoubaServerce.class)
                .shoppingCar()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribe(new Consumer<ShoppingCarBean>() {
                    @Override
                    public void accept(ShoppingCarBean baseModel) {
                        dismissLoading();
                        dealShoppingCar(baseModel);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        dismissLoading();
                        showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), ShoppingCarActivity.this));
                    }
                });
    }

    /**
     * Assumes getList() and getData() are non-null. Items are appended to mDatas, and a new layout
     * manager and adapter are set on every non-empty load.
     */
    private void dealShoppingCar(ShoppingCarBean baseModel) {
        if (baseModel.getList().getData().size() == 0) {
            rltEmpty.setVisibility(View.VISIBLE);
            lltShopCar.setVisibility(View.GONE);
        } else {
            rltEmpty.setVisibility(View.GONE);
            lltShopCar.setVisibility(View.VISIBLE);
            List<ShoppingCarBean.ListBean.DataBean> list = baseModel.getList().getData();
            for (int i = 0; i < list.size(); i++) {
                mDatas.add(list.get(i));
            }
            rlvShoppingCar.setLayoutManager(new LinearLayoutManager(this));
            mAdapter = new ShoppingCarAdapter(getApplicationContext(), R.layout.rlv_item_shopping_car, mDatas, this);
            rlvShoppingCar.setAdapter(mAdapter);
        }

    }

    /**
     * which 0 only closes the dialog, while 1 deletes the items gathered into mSelectedDatas at
     * the last settle-button click.
     */
    @Override
    public void onClick(int which) {
        if (which == 0) {   //取消
            dialog.dismiss();
        } else if (which == 1) {   //确定

            mAdapter.deleteCarts(mSelectedDatas);
            dialog.dismiss();

        }
    }
}
