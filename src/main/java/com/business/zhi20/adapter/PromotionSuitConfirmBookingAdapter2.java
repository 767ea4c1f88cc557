/*
 * Shows each promotion-suit line on an order confirmation and lets the user split the line's
 * quantity num between what is delivered now (mine_num) and what goes into stock
 * (inventories_num). The minus and plus buttons and the typed count all write the row's bean
 * directly. Each change either moves one unit between mine_num and inventories_num or sets
 * inventories_num to num minus the new mine_num. The change then calls the freight callback if one
 * is set, and finally redraws every row with notifyDataSetChanged. Each bind removes the text
 * watcher left on the EditText by the previous bind before adding its own.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ConfirmBookingPromotionBean2;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 促销套装确认订单，可调整进货数量
 *
 */
public class PromotionSuitConfirmBookingAdapter2 extends CommonAdapter<ConfirmBookingPromotionBean2.ListBean> {

    /**
     * Optional hook set through setGetFreightCallBack; every quantity change calls it when it is
     * non-null, after the bean has already been updated.
     */
    public GetFreightCallBack getFreightCallBack;
    public int capAtMaxDelivery;

    /**
     * capAtMaxDelivery acts only as a flag: when it equals 1, increases are also capped at
     * max_delivery_num.
     */
    public PromotionSuitConfirmBookingAdapter2(Context context, int layoutId, List<ConfirmBookingPromotionBean2.ListBean> data, int capAtMaxDelivery) {
        super(context, layoutId, data);
        this.capAtMaxDelivery = capAtMaxDelivery;
    }

    @Override
    protected void convert(final ViewHolder holder, ConfirmBookingPromotionBean2.ListBean bean, final int position) {

        // Falls back to cover when goods_cover is null or empty, so beans filled through either
        // field still show an image; the name below uses the same fallback.
        Glide.with(mContext).load(!TextUtils.isEmpty(mDatas.get(position).getGoods_cover()) ? mDatas.get(position).getGoods_cover() : mDatas.get(position).getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_material_goods));

        if (!TextUtils.isEmpty(mDatas.get(position).getGoods_name())) {
            holder.setText(R.id.tv_goods_name, "" + mDatas.get(position).getGoods_name());
        } else {
            holder.setText(R.id.tv_goods_name, "" + mDatas.get(position).getName());
        }
        holder.setText(R.id.tv_goods_count, "" + mDatas.get(position).getNum());
        // The stock share is read from the bean, so after a button or typed change it shows the
        // new value once notifyDataSetChanged rebinds the row.
        holder.setText(R.id.tv_inventory_number, "库存增加：" + mDatas.get(position).getInventories_num());
        // The previous bind's watcher is stored under the view's own id as tag key. It must be
        // removed before the setText below, otherwise setting the text would fire it with the old
        // row's position and write into that row's bean.
        TextWatcher oldWatcher = (TextWatcher) ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener(oldWatcher);
        }
        // The text is written only when it differs, so a rebind that shows the same value leaves
        // the user's typed text and cursor untouched.
        if (!("" + mDatas.get(position).getMine_num()).equals(((EditText) holder.getView(R.id.et_buy_count)).getText().toString())) {
            holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getMine_num());
        }

        // When is_editor is false the field is disabled and both buttons are hidden, although
        // their click listeners are still attached below.
        if (bean.isIs_editor()) {
            holder.getView(R.id.et_buy_count).setEnabled(true);
            holder.setVisible(R.id.iv_decrease, true);
            holder.setVisible(R.id.iv_increase, true);
        } else {
            holder.getView(R.id.et_buy_count).setEnabled(false);
            holder.setVisible(R.id.iv_decrease, false);
            holder.setVisible(R.id.iv_increase, false);
        }

        /*减量*/
        holder.getView(R.id.iv_decrease).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The lower bound is delivery_num: at or below it, mine_num is pinned there and
                // the rest of num goes to stock. Example: num 10, delivery_num 3 and mine_num 3
                // give mine_num 3 and inventories_num 7.
                if (mDatas.get(position).getMine_num() <= mDatas.get(position).getDelivery_num()) {
                    Util.showTextToast(App.INSTANCE, "不低于最小发货数量");
                    mDatas.get(position).setMine_num(mDatas.get(position).getDelivery_num());
                    mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - mDatas.get(position).getDelivery_num());

                    holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getDelivery_num());
                } else {
                    // Otherwise one unit moves from delivery to stock; for example mine_num 5 and
                    // inventories_num 5 become 4 and 6.
                    mDatas.get(position).setMine_num(mDatas.get(position).getMine_num() - 1);
                    mDatas.get(position).setInventories_num(mDatas.get(position).getInventories_num() + 1);
                    holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getMine_num());
                }

                if (null != getFreightCallBack) {
                    getFreightCallBack.getFreightCallBack();
                }

                // Rebinds every row, which also refreshes this row's stock label from the bean.
                notifyDataSetChanged();
            }
        });

        /*增量*/
        holder.getView(R.id.iv_increase).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first upper bound is num itself: when it is reached, everything is delivered
                // and nothing is left for stock.
                if (mDatas.get(position).getMine_num() >= mDatas.get(position).getNum()) {
                    Util.showTextToast(App.INSTANCE, "库存不足");
                    mDatas.get(position).setMine_num(mDatas.get(position).getNum());
                    mDatas.get(position).setInventories_num(0);

                    holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getNum());
                } else if (capAtMaxDelivery == 1 && mDatas.get(position).getMine_num() >= mDatas.get(position).getMax_delivery_num()) {
                    // Reached only when capAtMaxDelivery is 1; mine_num is clamped to max_delivery_num
                    // and the stock increase takes the rest of num.
                    Util.showTextToast(App.INSTANCE, "已达到最大发货数量");
                    mDatas.get(position).setMine_num(mDatas.get(position).getMax_delivery_num());
                    mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - mDatas.get(position).getMax_delivery_num());

                    holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getMax_delivery_num());
                } else {
                    // One unit moves from stock to delivery, the mirror of the minus button.
                    mDatas.get(position).setMine_num(mDatas.get(position).getMine_num() + 1);
                    mDatas.get(position).setInventories_num(mDatas.get(position).getInventories_num() - 1);
                    holder.setText(R.id.et_buy_count, "" + mDatas.get(position).getMine_num());
                }

                if (null != getFreightCallBack) {
                    getFreightCallBack.getFreightCallBack();
                }

                notifyDataSetChanged();
            }
        });

        /*进货数量*/
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(position);
        ((EditText) holder.getView(R.id.et_buy_count)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // On a tap into a non-empty field, the cursor is moved after the last digit and
                // the text is centred.
                if ((Integer) (((EditText) holder.getView(R.id.et_buy_count)).getTag()) == position) {
                    if (!TextUtils.isEmpty(((EditText) holder.getView(R.id.et_buy_count)).getText())) {
                        ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                        ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);
                    }
                }
            }
        });
        TextWatcher buyCountWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                    @Override
                    public void run() {
                        if ((Integer) (((EditText) holder.getView(R.id.et_buy_count)).getTag()) == position) {
                            ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                            ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);
                        }
                    }
                });
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // The tag holds the position of the latest bind. The watcher compares its own
                // position with the tag so only the current row's watcher acts.
                if ((Integer) (((EditText) holder.getView(R.id.et_buy_count)).getTag()) == position) {
                    // Only edits made while the field has focus count, so text set during binding
                    // of an unfocused field is ignored.
                    if (!((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {
                        return;
                    }

                    if (!TextUtils.isEmpty(s.toString().trim()) && s != null && Integer.valueOf(s.toString().trim()) > 0) {
                        // Typed values are clamped like the + and - buttons: to num first, then to
                        // max_delivery_num when capAtMaxDelivery is 1, then up to delivery_num.
                        if (Integer.valueOf(s.toString().trim()) >= mDatas.get(position).getNum()) {
                            Util.showTextToast(App.INSTANCE, "库存不足");
                            mDatas.get(position).setMine_num(mDatas.get(position).getNum());
                            mDatas.get(position).setInventories_num(0);
                        } else if (capAtMaxDelivery == 1 && Integer.valueOf(s.toString().trim()) >= mDatas.get(position).getMax_delivery_num()) {
                            Util.showTextToast(App.INSTANCE, "已达到最大发货数量");
                            mDatas.get(position).setMine_num(mDatas.get(position).getMax_delivery_num());
                            mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - mDatas.get(position).getMax_delivery_num());
                        } else if (Integer.valueOf(s.toString().trim()) < mDatas.get(position).getDelivery_num()) {
                            Util.showTextToast(App.INSTANCE, "不低于最小发货数量");
                            mDatas.get(position).setMine_num(mDatas.get(position).getDelivery_num());
                            mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - mDatas.get(position).getDelivery_num());
                        } else {
                            // In-range values are stored as typed. With num 10, max_delivery_num
                            // 6, delivery_num 3 and the cap on, typing 8 stores 6 and 4, typing 2
                            // stores 3 and 7, and typing 5 stores 5 and 5.
                            mDatas.get(position).setMine_num(Integer.valueOf(s.toString().trim()));
                            mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - Integer.valueOf(s.toString().trim()));
                        }
                    } else {
                        // Cleared, zero or negative input resets the row to the minimum delivery,
                        // with the rest of num going to stock.
                        mDatas.get(position).setMine_num(mDatas.get(position).getDelivery_num());
                        mDatas.get(position).setInventories_num(mDatas.get(position).getNum() - mDatas.get(position).getDelivery_num());
                    }
                    if (null != getFreightCallBack) {
                        getFreightCallBack.getFreightCallBack();
                    }
                    // The clamped mine_num reaches the field only through this rebind. There
                    // convert removes this watcher first, sees that the text differs and sets it,
                    // so the new text does not re-enter this method.
                    notifyDataSetChanged();
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((EditText) holder.getView(R.id.et_buy_count)).addTextChangedListener(buyCountWatcher);
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(R.id.et_buy_count, buyCountWatcher);
    }

    /**
     * Host hook invoked after every change to a row's quantities.
     */
    public interface GetFreightCallBack {
        void getFreightCallBack();
    }

    public void setGetFreightCallBack(GetFreightCallBack getFreightCallBack) {
        this.getFreightCallBack = getFreightCallBack;
    }
}
