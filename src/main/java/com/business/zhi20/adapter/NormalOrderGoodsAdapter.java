/*
 * Lists goods for a normal order. Each row has a cover, a market price, a sale price and a
 * quantity stepper made of plus and minus buttons and an editable count field. Each change to a
 * quantity writes selectCount and selected straight into that goods bean, then passes the whole
 * goodsList to IProductSelectCallback.update, so the owner can work out totals. The count field's
 * TextWatcher is kept in a view tag and replaced on each bind, so a reused row never updates the
 * bean it showed before.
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
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.bean.NormalBookingInfo;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 普通订单商品列表adapter
 */
public class NormalOrderGoodsAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean> {

    /**
     * These fields hide CommonAdapter's own mContext and keep the constructor's arguments.
     * goodsList is the same list given to super, so the callback always receives every row's bean.
     */
    private Context mContext;
    private int layoutId;
    List<NormalBookingInfo.ListBean.DataBean> goodsList;

    private IProductSelectCallback iProductSelectCallback;

    public NormalOrderGoodsAdapter(Context context, int layoutId,
                                   List<NormalBookingInfo.ListBean.DataBean> data, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, data);
        mContext = context;
        this.layoutId = layoutId;
        this.goodsList = data;
        this.iProductSelectCallback = iProductSelectCallback;
    }

    @Override
    protected void convert(ViewHolder holder, NormalBookingInfo.ListBean.DataBean model, int position) {
        Glide.with(mContext).load(model.getCover()).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_material_goods));

        // The market price is shown with a ¥ sign. The sale price below is shown as a bare yuan
        // string.
        holder.setText(R.id.tv_goods_price, "¥" + PriceSubstringUtil.fenToYuan(model.getMarket_price()));
        holder.setText(R.id.tv_goods_name, model.getName());

        holder.setText(R.id.tv_goods_discount_price, PriceSubstringUtil.fenToYuan(model.getSale_price()));

        // Tapping the cover opens StoreGoodsDetailActivity with the goods id as the goods_id
        // extra.
        holder.setOnClickListener(R.id.iv_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
                intent.putExtra("goods_id", model.getId());
                mContext.startActivity(intent);
            }
        });

        //点击加号
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The count goes up by one, for example 2 becomes 3. The new count is written to
                // the field and the bean. Any count above 0 marks the bean as selected.
                Long selectCount = model.getSelectCount() + 1;
                holder.setText(R.id.et_buy_count, "" + selectCount);
                model.setSelectCount(selectCount);
                if (selectCount > 0) {
                    model.setSelected(true);
                } else {
                    model.setSelected(false);
                }
                // Redrawing rebinds the rows, so the count field shows the bean's value again, and
                // the owner is then told about the change.
                notifyDataSetChanged();

                iProductSelectCallback.update(goodsList);
            }
        });

        //点击减号
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The minus button does nothing at 0, so the count never goes below zero. Going
                // from 1 to 0 clears the selected flag.
                if (model.getSelectCount() > 0) {
                    Long selectCount = model.getSelectCount() - 1;
                    holder.setText(R.id.et_buy_count, "" + selectCount);
                    model.setSelectCount(selectCount);
                    if (selectCount > 0) {
                        model.setSelected(true);
                    } else {
                        model.setSelected(false);
                    }

                    notifyDataSetChanged();

                    iProductSelectCallback.update(goodsList);
                }
            }
        });

        // The watcher added at an earlier bind is kept in a tag keyed by the field's id. It is
        // removed first, or a reused field would keep writing into the bean of the row it showed
        // before.
        Object oldWatcher = ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        // The count is set while no watcher is attached, so this bind does not count as a user
        // edit. The plain tag then holds this position, and clearing focus keeps the new watcher
        // from reacting until the user taps the field.
        holder.setText(R.id.et_buy_count, "" + model.getSelectCount());
        ((EditText) holder.getView(R.id.et_buy_count)).setTag(position);
        ((EditText) holder.getView(R.id.et_buy_count)).clearFocus();
        // Only onTextChanged does work. The watcher is attached after the text is set, and its
        // reference is saved in the id-keyed tag for removal at the next bind.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Changes count only when the field still belongs to this position and has focus.
                // Text set from code, such as by the plus and minus buttons on an unfocused field,
                // is ignored.
                if (((int) ((EditText) holder.getView(R.id.et_buy_count)).getTag()) == position && ((EditText) holder.getView(R.id.et_buy_count)).hasFocus()) {
                    String getStr = ((EditText) holder.getView(R.id.et_buy_count)).getText().toString().trim();
                    if (!TextUtils.isEmpty(getStr)) {

                        ((EditText) holder.getView(R.id.et_buy_count)).post(new Runnable() {
                            // The cursor is moved to the end in a posted Runnable, so it runs
                            // after the current text change has finished.
                            @Override
                            public void run() {
                                ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                            }
                        });
                        // Typed text is parsed as a long, for example "5" gives 5. Any non-empty
                        // entry marks the bean as selected, even when it is 0.
                        model.setSelectCount(Long.parseLong(getStr));
                        model.setSelected(true);
                    } else {
                        // A cleared field counts as zero and unselected. The owner is still
                        // notified below.
                        model.setSelectCount(0l);
                        model.setSelected(false);
                    }
                    iProductSelectCallback.update(goodsList);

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
     * The adapter's owner implements this to receive the full goods list, with its selectCount and
     * selected values, after every quantity change.
     */
    public interface IProductSelectCallback {
        void update(List<NormalBookingInfo.ListBean.DataBean> goodsList);
    }
}
