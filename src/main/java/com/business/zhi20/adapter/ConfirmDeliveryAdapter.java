/*
 * Binds each delivery item to a row with a title, a cover image, an editable quantity and a
 * remaining-stock text. The quantity is changed with plus/minus buttons or by typing, and a row is
 * removed after a confirmation dialog. Quantity is kept in the bean's count, where 0 means the
 * default (delivery_num, else 1), and inventory is kept as num minus that quantity. Each quantity
 * change and each removal is reported through the IProductSelectCallback given to the constructor,
 * with isDelete true only for removal. A row is removed only after setAddressId has set a value
 * other than -1.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.bean.AgrncyReplenishTakeFirstGoodsStatusBean;
import com.business.zhi20.httplib.bean.ConfirmDeliverGoodsBean;
import com.business.zhi20.httplib.bean.DeliverGoodsExpressBean;
import com.business.zhi20.util.App;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 功能描述：确认发货适配器
 */
public class ConfirmDeliveryAdapter extends CommonAdapter<ConfirmDeliverGoodsBean.ListBean> {

    /**
     * Used for Glide loads and for building the delete dialog.
     */
    private Context mContext;
    /**
     * Rebuilt in removeRow to hold one entry, the sku id and num of the row being removed; nothing
     * else in this adapter reads it.
     */
    private List<DeliverGoodsExpressBean.GoodsBean> mGoodsBeanList = new ArrayList<>();
    private List<ConfirmDeliverGoodsBean.ListBean> datas;
    /**
     * -1 means no address has been set; while it stays -1, removeRow leaves the list unchanged.
     */
    private int addressId = -1;
    /**
     * Holds the most recent delete dialog so that its own click listener can dismiss it.
     */
    private CommonAlertDialog dialog;
    /**
     * Position of the quantity field touched last, read from the field's tag; a click on the field
     * only moves the cursor when this matches the row being bound.
     */
    private int mTouchItemPosition = -1;
    private int layoutId;
    /**
     * When this list is non-null and non-empty, rows flagged is_constraint cannot be deleted and
     * typed quantities are clamped against delivery_num and max_delivery_num. Otherwise typed
     * input is only bounded by num. The constructor replaces the initial empty list with its
     * argument, which may be null.
     */
    private List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> selectList = new ArrayList<>();
    private IProductSelectCallback iProductSelectCallback;

    public interface IProductSelectCallback {
        /**
         * Not called from this adapter; only the single-bean overload below is used.
         */
        void update(List<ConfirmDeliverGoodsBean.ListBean> selectLists);

        /**
         * 递增加递减的回调
         *
         * @param listBean
         * @param isDelete 是否为删除
         */
        void update(ConfirmDeliverGoodsBean.ListBean listBean, boolean isDelete);
    }

    /**
     * datas is kept so that removeRow can remove from it and the delete handler can read rows by
     * position.
     */
    public ConfirmDeliveryAdapter(Context context, int layoutId, List<ConfirmDeliverGoodsBean.ListBean> datas, List<AgrncyReplenishTakeFirstGoodsStatusBean.DataBean.ListBean> select,
                                  IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        this.mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.selectList = select;
        this.iProductSelectCallback = iProductSelectCallback;
    }

    /**
     * Removes the row at positioin, redraws the whole list, then reports the removed bean with
     * isDelete true. While addressId is -1 it only rebuilds mGoodsBeanList and returns, so the row
     * stays.
     */
    private void removeRow(int positioin) {

        if (mGoodsBeanList.size() != 0) {
            mGoodsBeanList.clear();
        }
        // The bean is read before removal so that the callback still receives it after the row is
        // gone.
        ConfirmDeliverGoodsBean.ListBean listBean = datas.get(positioin);
        mGoodsBeanList.add(new DeliverGoodsExpressBean.GoodsBean(listBean.getSku_id(), listBean.getNum()));

        if (addressId == -1) {
            return;
        }
        if (mGoodsBeanList.size() == 0) {
            return;
        } else {
            //1.更新数据
            datas.remove(positioin);
            notifyDataSetChanged();

            //2.更新tab  减法
            iProductSelectCallback.update(listBean, true);
        }


    }

    /**
     * Button 0 only dismisses the dialog; button 1 removes the row at position and then dismisses.
     * The listener reads the dialog field at click time, when the assignment has already
     * completed.
     */
    private void showDeleDialog(int position) {
        dialog = new CommonAlertDialog(new CommonAlertDialog.setOnClickListener() {
            @Override
            public void onClick(int which) {
                if (which == 0) {
                    dialog.dismiss();
                } else if (which == 1) {
                    removeRow(position);
                    dialog.dismiss();
                }
            }
        }, mContext);
        dialog.setVieTile("确定删除此商品？");
        dialog.tipClick();
    }

    /**
     * Effective quantity: count if nonzero, else delivery_num if nonzero, else 1. Example: count 0
     * with delivery_num 3 gives 3; count 0 with delivery_num 0 gives 1.
     */
    private int currentCount(ConfirmDeliverGoodsBean.ListBean bean) {
        if (bean.getCount() != 0) {
            return bean.getCount();
        }
        return bean.getDelivery_num() != 0 ? bean.getDelivery_num() : 1;
    }

    /**
     * Runs on every bind. Text, image and all listeners are set again each time because the holder
     * may have been recycled from another position; the listeners capture this bind's bean and
     * position.
     */
    @Override
    protected void convert(ViewHolder holder, ConfirmDeliverGoodsBean.ListBean bean, final int position) {
        holder.setText(R.id.tv_title, bean.getGoods_name());
        // With no count yet, the field shows the default quantity and inventory is recomputed from
        // num. Example: num 10 and delivery_num 4 show 4 with stock 6.
        if (bean.getCount() == 0) {

            if (bean.getDelivery_num() != 0) {
                holder.setText(R.id.et_buy_count, bean.getDelivery_num() + "");
                bean.setInventory(bean.getNum() - bean.getDelivery_num());
                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - bean.getDelivery_num()));

            } else {
                holder.setText(R.id.et_buy_count, "1");
                // Clamped at 0, so num 0 shows stock 0 instead of -1.
                bean.setInventory((bean.getNum() - 1 < 0 ? 0 : (bean.getNum() - 1)));
                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - 1 >= 0 ? (bean.getNum() - 1) : 0));
            }
        } else {
            // Once a count exists, the field shows it and the stored inventory is shown unchanged.
            holder.setText(R.id.et_buy_count, bean.getCount() + "");
            bean.setInventory(bean.getInventory());
            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + bean.getInventory());
        }

        // Loads the cover center-cropped, with Glide caching all variants on disk.
        Glide.with(mContext)
                .load(bean.getGoods_cover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .crossFade().into((ImageView) holder.getView(R.id.iv_goods));
        // Acts only while inventory is above 0. When max_delivery_num is nonzero, the effective
        // quantity must stay below it or a toast is shown. Example: max 5 and count 4 step to 5,
        // and the next tap only shows the toast. Each step adds one to the quantity and takes one
        // from inventory.
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getInventory() > 0) {
                    if (bean.getMax_delivery_num() != 0) {
                        if (currentCount(bean) < bean.getMax_delivery_num()) {

                            int buyCount;
                            // Count 0 stands for the default quantity (Delivery_num, or 1 if that is
                            // 0), so the first tap goes one above it and inventory drops by one.
                            // Example: num 5 shows 2 with inventory 3.
                            if (bean.getCount() == 0) {
                                buyCount = (currentCount(bean) + 1);
                            } else {
                                buyCount = (bean.getCount() + 1);
                            }
                            int remainderInventory = bean.getInventory() - 1;
                            holder.setText(R.id.et_buy_count, "" + buyCount);
                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + remainderInventory);
                            bean.setCount(buyCount);
                            bean.setInventory(remainderInventory);
                            // The full rebind makes convert redraw this row through its count
                            // branch, now that count is nonzero.
                            notifyDataSetChanged();
                            iProductSelectCallback.update(bean, false);
                        } else {
                            Util.showTextToast(App.INSTANCE, "已达到最大发货数量");
                        }
                    } else {
                        // With no maximum set, the same step runs without the upper check, so it
                        // is limited only by inventory staying above 0.
                        int buyCount = 0;
                        if (bean.getCount() == 0) {
                            buyCount = (currentCount(bean) + 1);
                        } else {
                            buyCount = (bean.getCount() + 1);
                        }
                        int remainderInventory = bean.getInventory() - 1;
                        holder.setText(R.id.et_buy_count, "" + buyCount);
                        holder.setText(R.id.tv_remaining_inventory, "剩余库存" + remainderInventory);
                        bean.setCount(buyCount);
                        bean.setInventory(remainderInventory);
                        notifyDataSetChanged();
                        iProductSelectCallback.update(bean, false);
                    }

                }
            }
        });

        // Acts only when count is above 1, so a row still at its default (count 0) or at 1 never
        // goes down. When delivery_num is set, count must stay above it. Example: delivery_num 3
        // and count 4 go to 3, and the next tap only shows a toast.
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bean.getCount() > 1) {
                    if (bean.getDelivery_num() != 0) {
                        if (bean.getCount() > bean.getDelivery_num()) {
                            int buyCount = (bean.getCount() - 1);
                            int remainderInventory = bean.getInventory() + 1;
                            holder.setText(R.id.et_buy_count, "" + buyCount);
                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + remainderInventory);
                            bean.setCount(buyCount);
                            bean.setInventory(remainderInventory);
                            notifyDataSetChanged();
                            iProductSelectCallback.update(bean, false);
                        } else {
                            Util.showTextToast(App.INSTANCE, "不低于最小发货数量");

                        }
                    } else {
                        int buyCount = bean.getCount() - 1;
                        int remainderInventory = bean.getInventory() + 1;
                        holder.setText(R.id.et_buy_count, "" + buyCount);
                        holder.setText(R.id.tv_remaining_inventory, "剩余库存" + remainderInventory);
                        bean.setCount(buyCount);
                        bean.setInventory(remainderInventory);
                        notifyDataSetChanged();
                        iProductSelectCallback.update(bean, false);

                    }

                }
            }
        });

        // With a non-empty selectList, a row whose bean is_constraint cannot be deleted. Every
        // other row opens the confirmation dialog.
        holder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList != null && selectList.size() > 0) {
                    if (!datas.get(position).is_constraint()) {
                        showDeleDialog(position);
                    } else {
                        Util.showTextToast(App.INSTANCE, "必选商品，不能删除");
                    }
                } else {
                    showDeleDialog(position);
                }
            }
        });
        final EditText buyCount = (EditText) holder.getView(R.id.et_buy_count);
        //记录被触摸的条目位置
        buyCount.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });
        // The plain tag holds the row position; the touch listener and the watcher compare against
        // it to tell which row a recycled field belongs to.
        buyCount.setTag(position);
        buyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only for the row that was just touched: it moves the cursor to the end and
                // centers the text.
                if (mTouchItemPosition == position) {
                    if (!TextUtils.isEmpty(buyCount.getText())) {
                        ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                        ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);
                    }
                }
            }
        });
        // The watcher from the previous bind is removed before a new one is added, so a recycled
        // field carries only one watcher.
        TextWatcher oldWatcher = (TextWatcher) buyCount.getTag(R.id.et_buy_count);
        if (oldWatcher != null) {
            buyCount.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 光标移到末尾
                if (!TextUtils.isEmpty(s)) {
                    buyCount.setSelection(buyCount.length());
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Acts only while the field still belongs to this position and has focus, so text
                // set by code on an unfocused field, such as during binding, is ignored.
                if (((Integer) buyCount.getTag()).intValue() == position && buyCount.hasFocus()) {
                    String curString = buyCount.getText().toString().trim();
                    if (!TextUtils.isEmpty(curString)) {
                        // Posted so that the cursor moves after the current text change has been
                        // applied.
                        buyCount.post(new Runnable() {
                            @Override
                            public void run() {
                                buyCount.setSelection(buyCount.length());
                            }
                        });

                        bean.getInventory();
                        if (Integer.parseInt(curString) <= bean.getNum()) {
                            // With a non-empty selectList, a value above max_delivery_num (when
                            // set) becomes max_delivery_num with a toast. A value below
                            // delivery_num (when set) becomes delivery_num with a toast, and
                            // anything else is kept as typed. Example: num 10, max 6, typed 8
                            // gives count 6 and stock 4.
                            if (selectList != null && selectList.size() > 0) {

                                if (bean.getMax_delivery_num() != 0) {
                                    if (Integer.parseInt(curString) > bean.getMax_delivery_num()) {
                                        holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - bean.getMax_delivery_num()));
                                        bean.setCount(bean.getMax_delivery_num());
                                        bean.setInventory(bean.getNum() - bean.getMax_delivery_num());
                                        Util.showTextToast(App.INSTANCE, "已达到最大发货数量");
                                    } else {

                                        if (bean.getDelivery_num() != 0) {
                                            if (Integer.parseInt(curString) < bean.getDelivery_num()) {
                                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - bean.getDelivery_num()));
                                                bean.setCount(bean.getDelivery_num());
                                                bean.setInventory(bean.getNum() - bean.getDelivery_num());
                                                Util.showTextToast(App.INSTANCE, "不低于最小发货数量");
                                            } else {
                                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(curString)));
                                                bean.setCount(Integer.parseInt(curString));
                                                bean.setInventory(bean.getNum() - Integer.parseInt(curString));
                                            }
                                        } else {
                                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(curString)));
                                            bean.setCount(Integer.parseInt(curString));
                                            bean.setInventory(bean.getNum() - Integer.parseInt(curString));
                                        }
                                    }
                                } else {
                                    //输入的数量小于最大库存数量
                                    if (bean.getDelivery_num() != 0) {

                                        // With no maximum, only the lower bound is checked.
                                        // Example: delivery_num 3 and typed 2 give count 3 and
                                        // stock num minus 3.
                                        if (Integer.parseInt(curString) < bean.getDelivery_num()) {
                                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - bean.getDelivery_num()));
                                            bean.setCount(bean.getDelivery_num());
                                            bean.setInventory(bean.getNum() - bean.getDelivery_num());
                                            Util.showTextToast(App.INSTANCE, "不低于最小发货数量");
                                        } else {
                                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(curString)));
                                            bean.setCount(Integer.parseInt(curString));
                                            bean.setInventory(bean.getNum() - Integer.parseInt(curString));
                                        }
                                    } else {
                                        holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(curString)));
                                        bean.setCount(Integer.parseInt(curString));
                                        bean.setInventory(bean.getNum() - Integer.parseInt(curString));

                                    }
                                }
                            } else {
                                // With an empty or null selectList, any value up to num is taken
                                // as typed, with no minimum or maximum.
                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - Integer.parseInt(curString)));
                                bean.setCount(Integer.parseInt(curString));
                                bean.setInventory(bean.getNum() - Integer.parseInt(curString));
                            }
                        } else {
                            //输入的数量大于最大库存
                            if (selectList != null && selectList.size() > 0) {
                                // A typed value above num falls back to the smaller of
                                // Max_delivery_num and num when Max_delivery_num is set, otherwise
                                // to num, and the field is rewritten with it.
                                if (bean.getMax_delivery_num() != 0) {
                                    // Example: num 10, max 6, typed 12 gives 6 with stock 4; num
                                    // 5, max 8 gives 5 with stock 0.
                                    int capCount = Math.min(bean.getNum(), bean.getMax_delivery_num());
                                    holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - capCount));
                                    holder.setText(R.id.et_buy_count, capCount + "");
                                    bean.setCount(capCount);
                                    bean.setInventory(bean.getNum() - capCount);
                                    Util.showTextToast(App.INSTANCE, "已达到最大发货数量");
                                } else {
                                    // With no maximum set, the value falls back to num and stock
                                    // becomes 0.
                                    holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (0));
                                    holder.setText(R.id.et_buy_count, bean.getNum() + "");
                                    bean.setCount(bean.getNum());
                                    bean.setInventory(0);

                                }
                            } else {
                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (0));
                                holder.setText(R.id.et_buy_count, bean.getNum() + "");
                                bean.setCount(bean.getNum());
                                bean.setInventory(0);
                            }

                        }
                    } else {
                        // A cleared field resets count to delivery_num when selectList is
                        // non-empty and delivery_num is set, and to 1 otherwise; the field itself
                        // stays empty. Example: num 10 and delivery_num 3 give stock 7.
                        if (selectList != null && selectList.size() > 0) {
                            if (bean.getDelivery_num() != 0) {
                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - bean.getDelivery_num()));
                                bean.setCount(bean.getDelivery_num());
                                bean.setInventory(bean.getNum() - bean.getDelivery_num());
                            } else {
                                holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - 1));
                                bean.setCount(1);
                                bean.setInventory(bean.getNum() - 1);
                            }
                        } else {
                            holder.setText(R.id.tv_remaining_inventory, "剩余库存" + (bean.getNum() - 1));
                            bean.setCount(1);
                            bean.setInventory(bean.getNum() - 1);
                        }

                    }
                    // Rebinds only this row so that convert redraws it from the updated bean. A
                    // typed 0 leaves count at 0, which convert shows as the default quantity.
                    notifyItemChanged(position);
                    iProductSelectCallback.update(bean, false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        buyCount.addTextChangedListener(watcher);
        // Stored under a keyed tag, separate from the plain tag that holds the position, so that
        // the next bind can find this watcher and remove it.
        buyCount.setTag(R.id.et_buy_count, watcher);
    }


    /**
     * Any value other than -1 lets removeRow actually delete rows.
     */
    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

}
