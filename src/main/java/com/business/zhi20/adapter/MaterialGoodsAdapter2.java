/*
 * Lists material goods, each with a cover, prices and a quantity set by plus and minus buttons or
 * typed into a text field. Every change writes selectCount and selected on the row's DataBean,
 * then passes the whole list to IProductSelectCallback.update. When a row's tips is non-empty, a
 * toast shows the tips and the count is left unchanged. Tapping the row itself opens
 * StoreGoodsDetailActivity2 with the goods id.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity2;
import com.business.zhi20.httplib.bean.MaterialGoodsBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/***
 *
 * 资料商品
 */
public class MaterialGoodsAdapter2 extends CommonAdapter<MaterialGoodsBean.ListBean.DataBean> {


    /**
     * Hides CommonAdapter's own mContext field; the code here uses this copy.
     */
    private Context mContext;
    /**
     * Holds the list given to the constructor; it is what the row-tap intent reads from and what
     * update receives.
     */
    List<MaterialGoodsBean.ListBean.DataBean> goodsList;
    private int layoutId;
    private IProductSelectCallback iProductSelectCallback;

    public MaterialGoodsAdapter2(Context context, int layoutId, List<MaterialGoodsBean.ListBean.DataBean> datas,
                                 IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.layoutId = layoutId;
        this.goodsList = datas;
        this.iProductSelectCallback = iProductSelectCallback;
    }

    @Override
    protected void convert(ViewHolder holder, final MaterialGoodsBean.ListBean.DataBean dataBean, final int position) {

        Glide.with(mContext).load(dataBean.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure).error(R.mipmap.zhi_figure).crossFade().into((ImageView) holder.getView(R.id.iv_material_goods));
        // The market price gets a ¥ prefix, while the discounted sale price on the next lines is
        // shown without one.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(dataBean.getMarket_price()));
        holder.setText(R.id.tv_goods_name, dataBean.getName());
        holder.setText(R.id.tv_goods_discount_price, PriceSubstringUtil.fenToYuan(dataBean.getSale_price()));

        holder.setOnClickListener(R.id.rlt_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity2.class);
                // Reads the item at the position captured when this row was bound.
                intent.putExtra("goods_id", goodsList.get(position).getId());
                mContext.startActivity(intent);
            }
        });

        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mDatas.get(position).getTips())) {
                    Util.showTextToast(App.INSTANCE, mDatas.get(position).getTips());
                } else {
                    // With a count of 2, a tap shows 3, stores 3 and marks the item selected.
                    Long currentSelectCount = dataBean.getSelectCount();
                    Long newCount = currentSelectCount + 1;
                    holder.setText(R.id.et_buy_count, newCount + "");
                    dataBean.setSelectCount(newCount);
                    if (newCount > 0) {
                        dataBean.setSelected(true);
                    } else {
                        dataBean.setSelected(false);
                    }
                    // Rebinds every row, which resets each count field and its watcher from the
                    // stored counts.
                    notifyDataSetChanged();
                    iProductSelectCallback.update(goodsList);

                }
            }
        });


        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mDatas.get(position).getTips())) {
                    Util.showTextToast(App.INSTANCE, mDatas.get(position).getTips());
                } else {
                    // The decrement only runs above zero, so this button cannot push the count
                    // below 0; going from 1 to 0 marks the item unselected.
                    if (dataBean.getSelectCount() > 0) {
                        Long currentSelectCount = dataBean.getSelectCount();
                        Long newCount = currentSelectCount - 1;
                        holder.setText(R.id.et_buy_count, newCount + "");
                        dataBean.setSelectCount(newCount);

                        if (newCount > 0) {
                            dataBean.setSelected(true);
                        } else {
                            dataBean.setSelected(false);
                        }
                        notifyDataSetChanged();
                        iProductSelectCallback.update(goodsList);
                    }
                }
            }
        });

        // The watcher from the previous bind is kept under the et_buy_count tag key. Removing it
        // first stops watchers from piling up on a reused field and stops the setText below from
        // firing the old row's logic.
        Object oldWatcher = ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.et_buy_count, dataBean.getSelectCount() + "");

        ((EditText) holder.getView(R.id.et_buy_count)).setTag(position);
        ((EditText) holder.getView(R.id.et_buy_count)).clearFocus();

        // Each bind replaces the previous bind's watcher. It acts only when its captured
        // position matches the tag, and only while the field has focus, so
        // programmatic setText is not taken as input.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 此处position 存在动态变化。需要按照tag 标识作为当前是哪个item 的输入框。
                if (((Integer) ((EditText) holder.getView(R.id.et_buy_count)).getTag()) == position && ((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {
                    if (!TextUtils.isEmpty(mDatas.get(position).getTips())) {
                        Util.showTextToast(App.INSTANCE, mDatas.get(position).getTips());
                    } else {
                        // The trimmed text decides the count: 5 stores 5 and marks the item
                        // selected, and an empty field stores 0 and marks it unselected.
                        String inputSelectCount = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                        if (!TextUtils.isEmpty(inputSelectCount)) {
                            ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                                public void run() {
                                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                                }
                            });
                            dataBean.setSelectCount(Long.parseLong(inputSelectCount));
                            dataBean.setSelected(true);
                        } else {
                            dataBean.setSelectCount(0L);
                            dataBean.setSelected(false);
                        }
                        // The adapter is not notified here, because a rebind would clear the
                        // field's focus while the user is typing.
                        iProductSelectCallback.update(goodsList);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };

        ((EditText) holder.getView(R.id.et_buy_count)).addTextChangedListener(textWatcher);
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(R.id.et_buy_count, textWatcher);

    }

    /**
     * Receives the full goods list after every count change, so the caller can recompute its
     * totals from each item's selectCount and selected.
     */
    public interface IProductSelectCallback {
        void update(List<MaterialGoodsBean.ListBean.DataBean> mlistProduct);
    }
}
