/*
 * Binds cart items to list rows that show the cover image, title, price and an editable quantity,
 * and lets the user toggle selection, step the quantity up or down, or type a new one. Each
 * quantity change is written to the bean at once and sent to the server through updateCartCount.
 * If that request fails, the old count is put back unless a newer change has already replaced it.
 * Selection and quantity changes are reported to IProductSelectCallback.update with the list
 * passed to the constructor. setEditMode decides whether items whose goods_status is not 1 can be
 * selected, and deleteCarts removes items on the server first, then from that list.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.bean.ShoppingCarBean;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.DeleteShoppingCarInfo;
import com.business.zhi20.httplib.bean.ResponseInfo;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class ShoppingCarAdapter extends CommonAdapter<ShoppingCarBean.ListBean.DataBean> {

    private int layoutId;
    private Context mContext;
    /**
     * The list given to the constructor; every IProductSelectCallback.update call in this class
     * passes this reference, and deleteCarts removes deleted items from it.
     */
    private List<ShoppingCarBean.ListBean.DataBean> datas;
    //选中哪个选项
    private boolean isSelected = false;

    private IProductSelectCallback iProductSelectCallback;

    /**
     * Reused buffer of cart ids for deleteCarts, cleared at the start of each call so ids from an
     * earlier delete are not sent again.
     */
    private List<DeleteShoppingCarInfo.CartIdBean> mCartIdBeanList = new ArrayList<>();

    public ShoppingCarAdapter(Context context, int layoutId, List<ShoppingCarBean.ListBean.DataBean> datas, IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.iProductSelectCallback = iProductSelectCallback;
    }

    //更新购物车商品的数量
    private void updateCartCount(final ShoppingCarBean.ListBean.DataBean bean,final Long count){
        // Captured synchronously, before the request runs. Every caller in this class calls this
        // method before bean.setNum, so oldCount is the count that was shown before the change.
        final Long oldCount = bean.getNum();
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .shoppingCar(bean.getId(),count+"")
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Rolls back only if the count really changed and the bean still holds the
                        // count this request sent. Example: taps take 2 to 3 and then to 4; if the
                        // request for 3 fails while the bean already holds 4, the newer 4 is kept
                        // and only the toast shows.
                        if (!count.equals(oldCount) && count.equals(bean.getNum())) {
                            bean.setNum(oldCount);
                            notifyDataSetChanged();
                            iProductSelectCallback.update(datas);
                        }
                        Util.showTextToast(mContext,"修改失败");
                    }
                });
    }

    /**
     * Binds one row: image, title, price, quantity and selection circle, plus click and text
     * listeners that all capture this bean and position.
     */
    @Override
    protected void convert(final ViewHolder holder, final ShoppingCarBean.ListBean.DataBean bean, final int position) {
        Glide.with(mContext)
                .load(bean.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView) holder.getView(R.id.iv_material_goods));

        holder.setText(R.id.tv_goods_name, bean.getGoods_title());
        holder.setText(R.id.tv_goods_discount_price, "\u00A5" + PriceSubstringUtil.fenToYuan(bean.getSale_price()));
        // The watcher from the previous binding of this recycled view is stored under the
        // et_buy_count key. Removing it before setText keeps an earlier row's watcher from
        // reacting to this row's text and stops watchers from piling up on the view.
        Object oldWatcher = holder.getView(R.id.et_buy_count).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) (holder.getView(R.id.et_buy_count))).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.et_buy_count, bean.getNum() + "");

        // Outside edit mode, an item whose goods_status is not 1 shows the expired label and a
        // fixed circle, and its selected flag is not drawn. In edit mode (editMode true), every item
        // is drawn as selectable.
        if (bean.getGoods_status() != 1 && !editMode) {
            holder.setVisible(R.id.tv_out_time, true);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.shape_circle10);
        } else {
            holder.setVisible(R.id.tv_out_time, false);
            holder.setBackgroundRes(R.id.iv_circle, R.drawable.shape_circle2);
            if (bean.isSelected()) {
                holder.setBackgroundRes(R.id.iv_circle, R.mipmap.selected);
            } else {
                holder.setBackgroundRes(R.id.iv_circle, R.drawable.shape_circle2);
            }
        }

        // Clicks follow the same rule as the drawing above: an item whose goods_status is not 1
        // can be toggled only in edit mode. The whole list is redrawn so the circle updates, and
        // then the callback gets the list.
        holder.setOnClickListener(R.id.rlt_material_goods, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (bean.getGoods_status() == 1 || editMode) {
                    isSelected = !bean.isSelected();
                    if (isSelected) {
                        bean.setSelected(true);
                    } else {
                        bean.setSelected(false);
                    }

                    notifyDataSetChanged();
                    iProductSelectCallback.update(datas);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The new count is shown and sent at once; updateCartCount runs before setNum so
                // that it records the previous value for rollback.
                Long i = bean.getNum() + 1;
                holder.setText(R.id.et_buy_count, i + "");
                updateCartCount(bean,i);
                bean.setNum(i);
                // Only items with goods_status 1 report quantity changes to the callback.
                if (bean.getGoods_status() == 1) {
                    iProductSelectCallback.update(datas);
                }
            }
        });

        holder.setOnClickListener(R.id.tv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button never takes the count below 1; at 1 the tap does nothing.
                if (mDatas.get(position).getNum() > 1) {
                    Long i = bean.getNum() - 1;
                    holder.setText(R.id.et_buy_count, i + "");
                    updateCartCount(bean,i);
                    bean.setNum(i);
                    if (bean.getGoods_status() == 1) {
                        iProductSelectCallback.update(datas);
                    }
                }
            }
        });

        ((EditText) (holder.getView(R.id.et_buy_count))).setTag(position);
        ((EditText) (holder.getView(R.id.et_buy_count))).clearFocus();

        // Before this point the EditText is tagged with the bound position and loses focus. The
        // watcher reacts only when that tag equals its own position and the field has focus, so
        // the setText done during binding sends nothing.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int inTag = (int) ((EditText) (holder.getView(R.id.et_buy_count))).getTag();
                if (inTag == position && ((EditText) (holder.getView(R.id.et_buy_count))).hasFocus()) {
                    String s = ((EditText) (holder.getView(R.id.et_buy_count))).getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        ((EditText) (holder.getView(R.id.et_buy_count))).post(new Runnable() {
                            // Posted so that the cursor moves to the end after the current text
                            // change has finished.
                            @Override
                            public void run() {
                                ((EditText) (holder.getView(R.id.et_buy_count))).setSelection(((EditText) (holder.getView(R.id.et_buy_count))).length());//将光标设置到当前文本末尾
                            }
                        });

                        long num;
                        try {
                            // Text that is not a valid long, for instance one with too many
                            // digits, is ignored: no request is sent, the bean is not changed and
                            // the callback is not called.
                            num = Long.parseLong(s);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        // Zero and negative values are raised to 1, so typing "0" sends and stores
                        // 1 while the field still shows 0.
                        if (num < 1) {
                            num = 1;
                        }
                        updateCartCount(bean,num);
                        bean.setNum(num);

                    } else {
                        // An empty field counts as 1, but 1 is not written back into the field.
                        updateCartCount(bean,Long.parseLong("1"));
                        bean.setNum(1L);
                    }

                    iProductSelectCallback.update(datas);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };

        ((EditText) (holder.getView(R.id.et_buy_count))).addTextChangedListener(watcher);
        // Stored under its own key, separate from the position tag, so the next binding of this
        // view can find the watcher and remove it.
        holder.getView(R.id.et_buy_count).setTag(R.id.et_buy_count, watcher);

    }

    //设置flag为true，区分是否能够修改购物车属性
    private boolean editMode = false;

    /**
     * Only stores the flag. Rows already drawn keep their look and click rule until they are bound
     * again, so a redraw is needed after switching.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    //删除购物车
    public void deleteCarts(final List<ShoppingCarBean.ListBean.DataBean> carts) {
        // All ids go in one request. The list and the screen change only when the response status
        // is true; a false status leaves both unchanged, and an error is only logged.
        mCartIdBeanList.clear();
        for (int i = 0; i < carts.size(); i++) {
            mCartIdBeanList.add(new DeleteShoppingCarInfo.CartIdBean(carts.get(i).getId()));
        }
        RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class)
                .deleteShoppingCar(new DeleteShoppingCarInfo(mCartIdBeanList))
                .compose(RxUtil.<ResponseInfo>rxSchedulerHelper())
                .subscribe(new Consumer<ResponseInfo>() {
                    @Override
                    public void accept(ResponseInfo responseInfo) throws Exception {
                        if (responseInfo.isStatus()) {
                            Util.showTextToast(mContext,"删除成功");
                            // removeAll matches by equals on the beans; items in carts that match
                            // no entry of datas are simply skipped.
                            datas.removeAll(carts);
                            iProductSelectCallback.update(datas);
                            notifyDataSetChanged();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable.toString());
                    }
                });
    }

    /**
     * Within this class only update is called, each time with the full list.
     */
    public interface IProductSelectCallback {

        //更新购物车
        void update(List<ShoppingCarBean.ListBean.DataBean> datas);

        //修改数量后的回调
        void changeNum(List<ShoppingCarBean.ListBean.DataBean> datas);

        //编辑购物车后删除数据
        void delete(int which, int positon);
    }


}
