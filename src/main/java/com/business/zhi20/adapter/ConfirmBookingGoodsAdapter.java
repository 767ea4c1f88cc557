/*
 * Binds each product row of an order-confirmation list: cover image, title, an editable purchase
 * count, and a collapsible table of tiered prices whose captions and row visibility come from a
 * settings object passed in through setData. Every count change, whether from the plus and minus
 * buttons or from typing, is written back into the row's DataBean. The whole list is then handed
 * to IProductSelectCallback.update so the caller can recompute from it. Deleting goes through a
 * shared confirmation dialog: the row's delete button stores its position in
 * pendingDeletePosition, and onClick(int) removes that entry when the dialog reports button 1.
 * Rows are recycled, so convert resets each piece of view state it sets, detaches the previous
 * TextWatcher before writing text, and keeps expanded rows in an identity set instead of in the
 * views.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.dialog.CommonAlertDialog;
import com.business.zhi20.httplib.bean.NormalBookingInfo;
import com.business.zhi20.httplib.bean.PriceStandardBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.util.SpUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * 确认订单商品列表
 */
public class ConfirmBookingGoodsAdapter extends CommonAdapter<NormalBookingInfo.ListBean.DataBean>
implements CommonAlertDialog.setOnClickListener{

    private int layoutId;
    private List<NormalBookingInfo.ListBean.DataBean> datas;
    private IProductSelectCallback iProductSelectCallback;
    private int priceLevel = -1;
    /**
     * Open state of the row toggled last; each row's own state is kept in openItems.
     */
    private boolean isOpen = false;//折叠开关
    /**
     * Expanded rows, compared by object identity through IdentityHashMap. Two DataBeans that are
     * equal() still expand independently, and the state follows the bean rather than its position
     * across recycling and deletion.
     */
    private final Set<NormalBookingInfo.ListBean.DataBean> openItems =
            Collections.newSetFromMap(new IdentityHashMap<NormalBookingInfo.ListBean.DataBean, Boolean>());
    private Context mContext;
    /**
     * Position read from the tag of the EditText touched last, and -1 until any touch happens.
     * Each row's click listener compares it with that row's bound position.
     */
    private int mTouchItemPosition = -1;
    /**
     * One dialog shared by all rows. Which row it deletes is decided by pendingDeletePosition at
     * the moment the user confirms.
     */
    private CommonAlertDialog commonAlertDialog;
    /**
     * Set when a row's delete button is clicked and consumed by onClick(1). It holds the adapter
     * position captured when that row was bound.
     */
    private int pendingDeletePosition;
    /**
     * Supplies the tier thresholds and decides which tier rows are shown. While it is null,
     * convert skips the whole tier block, including the per-item tier prices.
     */
    private PriceStandardBean.DataBean.SettingBean settingBean;

    /**
     * The same list object is kept in datas and given to CommonAdapter, so removals made here
     * change what the adapter displays. The dialog receives this adapter as its listener, so its
     * button presses arrive in onClick(int).
     */
    public ConfirmBookingGoodsAdapter(Context context, int layoutId, List<NormalBookingInfo.ListBean.DataBean> datas,
                                      IProductSelectCallback iProductSelectCallback) {
        super(context, layoutId, datas);
        mContext = context;
        this.layoutId = layoutId;
        this.datas = datas;
        this.iProductSelectCallback = iProductSelectCallback;
        commonAlertDialog = new CommonAlertDialog(this, context);
        commonAlertDialog.setVieTile("确定删除此商品？");
    }

    @Override
    protected void convert(ViewHolder holder, final NormalBookingInfo.ListBean.DataBean item, final int position) {
        // Read on every bind, so a level stored later through SpUtils shows on the next redraw. It
        // is -1 when nothing is stored, which matches none of the one-time captions below.
        int levelId = SpUtils.getInt(mContext, "levelId", -1);
        Glide.with(mContext)
                .load(item.getCover())
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.zhi_figure)
                .error(R.mipmap.zhi_figure)
                .crossFade()
                .into((ImageView)holder.getView(R.id.iv_goods));
        holder.setText(R.id.tv_title, item.getName());
        // The watcher from this EditText's previous bind is stored under the R.id.et_buy_count tag
        // key. It must be detached before the setText that follows. Otherwise, if the field had
        // focus, writing the new count could fire it while the position tag still holds the old
        // position, and the count would be written into the previously bound item.
        Object oldWatcher = ((EditText) holder.getView(R.id.et_buy_count)).getTag(R.id.et_buy_count);
        if (oldWatcher instanceof TextWatcher) {
            ((EditText) holder.getView(R.id.et_buy_count)).removeTextChangedListener((TextWatcher) oldWatcher);
        }
        holder.setText(R.id.et_buy_count, item.getSelectCount() + "");
        //设置商品等级名称
        holder.setText(R.id.tv_level2, "市级价格");
        holder.setText(R.id.tv_level3, "省级分销服务商价格");
        holder.setText(R.id.tv_level4, "总分销服务商价格");
        holder.setText(R.id.tv_level5, "董事服务商价格");
        // Threshold captions: the tier one step above the user's levelId reads one-time ("一次性满"),
        // and every other tier reads monthly ("月累计"). For example, with levelId 3, tv_add_up4
        // shows the sum threshold as one-time, while tv_add_up2, 3 and 5 stay monthly. The city
        // caption is always monthly.
        if(settingBean!= null) {
            if (settingBean.getCity_price() != null) {
                holder.setText(R.id.tv_add_up2,"(月累计" + PriceSubstringUtil.fenToYuan(settingBean.getCity_price().getMin_amount()) + "元)");
            }
            if (settingBean.getProvince_price() != null) {
                if(levelId == 2){
                    holder.setText(R.id.tv_add_up3,"(一次性满" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()) + "元)");
                }else {
                    holder.setText(R.id.tv_add_up3,"(月累计" + PriceSubstringUtil.fenToYuan(settingBean.getProvince_price().getMin_amount()) + "元)");
                }
            }
            if (settingBean.getSum_price() != null) {
                if(levelId == 3){
                    holder.setText(R.id.tv_add_up4,"(一次性满" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount()) + "元)");
                }else {
                    holder.setText(R.id.tv_add_up4, "(月累计" + PriceSubstringUtil.fenToYuan(settingBean.getSum_price().getMin_amount()) + "元)");
                }
            }
            if (settingBean.getManager_price() != null) {
                if(levelId == 4){
                    holder.setText(R.id.tv_add_up5,"(一次性满" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount()) + "元)");
                }else {
                    holder.setText(R.id.tv_add_up5,"(月累计" + PriceSubstringUtil.fenToYuan(settingBean.getManager_price().getMin_amount()) + "元)");
                }
            }

            // Tier prices come from the item itself, but they are written only inside this
            // settingBean block.
            holder.setText(R.id.tv_level_price_discount2,PriceSubstringUtil.fenToYuan(item.getCity_price()));
            holder.setText(R.id.tv_level_price_discount3,PriceSubstringUtil.fenToYuan(item.getProvince_price()));
            holder.setText(R.id.tv_level_price_discount4,PriceSubstringUtil.fenToYuan(item.getSum_price()));
            holder.setText(R.id.tv_level_price_discount5,PriceSubstringUtil.fenToYuan(item.getManager_price()));

            // Shows tiers cumulatively up to the highest tier the settings define. A non-null
            // manager price shows all four rows, a sum price shows three, province shows two and
            // city shows one. If all four are null, the rows keep whatever visibility the recycled
            // view had.
            if(settingBean.getManager_price() != null){
                holder.setVisible(R.id.rlt_city,true);
                holder.setVisible(R.id.rlt_province,true);
                holder.setVisible(R.id.rlt_total,true);
                holder.setVisible(R.id.rlt_manager,true);
            }else if(settingBean.getSum_price() != null){
                holder.setVisible(R.id.rlt_city,true);
                holder.setVisible(R.id.rlt_province,true);
                holder.setVisible(R.id.rlt_total,true);
                holder.setVisible(R.id.rlt_manager,false);
            }else if(settingBean.getProvince_price() != null){
                holder.setVisible(R.id.rlt_city,true);
                holder.setVisible(R.id.rlt_province,true);
                holder.setVisible(R.id.rlt_total,false);
                holder.setVisible(R.id.rlt_manager,false);
            }else if(settingBean.getCity_price() != null){
                holder.setVisible(R.id.rlt_city,true);
                holder.setVisible(R.id.rlt_province,false);
                holder.setVisible(R.id.rlt_total,false);
                holder.setVisible(R.id.rlt_manager,false);
            }
        }

        //选择的价格
        holder.setVisible(R.id.view, true);
        // confirmPrice picks the highlighted tier. A value of 1 means none and shows the sale
        // price alone. Values 2 to 5 show the sale price beside a tier price (2 city, 3 province,
        // 4 sum, 5 manager), colour that tier's three texts #286acb and set the others to #666666.
        // Each branch resets every non-chosen tier because a recycled row may carry the previous
        // item's highlight. Any other value leaves these views as the previous bind left them.
        if (item.getConfirmPrice() == 1) {
            holder.setText(R.id.tv_level, "无");
            holder.setText(R.id.tv_level_price, "");
            holder.setVisible(R.id.view, false);
            holder.setText(R.id.tv_level_price_discount, "¥" + PriceSubstringUtil.fenToYuan(item.getSale_price()));
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));
        } else if (item.getConfirmPrice() == 2) {
            holder.setText(R.id.tv_level, "VIP顾客价格");
            holder.setText(R.id.tv_level_price, "¥" + PriceSubstringUtil.fenToYuan(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount, "¥" + PriceSubstringUtil.fenToYuan(item.getCity_price()));
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#286acb"));
            //恢复其他等级颜色
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));

        } else if (item.getConfirmPrice() == 3) {
            holder.setText(R.id.tv_level, "省级分销服务商价格");
            holder.setText(R.id.tv_level_price, "¥" + PriceSubstringUtil.fenToYuan(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount, "¥" + PriceSubstringUtil.fenToYuan(item.getProvince_price()));
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#286acb"));
            //恢复其他等级颜色
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));


        } else if (item.getConfirmPrice() == 4) {
            holder.setText(R.id.tv_level, "总分销服务商价格");
            holder.setText(R.id.tv_level_price, "¥" + PriceSubstringUtil.fenToYuan(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount, "¥" + PriceSubstringUtil.fenToYuan(item.getSum_price()));
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#286acb"));
            //恢复其他等级颜色
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#666666"));
        } else if (item.getConfirmPrice() == 5) {
            holder.setText(R.id.tv_level, "董事服务商价格");
            holder.setText(R.id.tv_level_price, "¥" + PriceSubstringUtil.fenToYuan(item.getSale_price()));
            holder.setText(R.id.tv_level_price_discount, "¥" + PriceSubstringUtil.fenToYuan(item.getManager_price()));
            holder.setTextColor(R.id.tv_level5, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_add_up5, Color.parseColor("#286acb"));
            holder.setTextColor(R.id.tv_level_price_discount5, Color.parseColor("#286acb"));
            //恢复其他等级颜色
            holder.setTextColor(R.id.tv_level3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount3, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount4, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_add_up2, Color.parseColor("#666666"));
            holder.setTextColor(R.id.tv_level_price_discount2, Color.parseColor("#666666"));

        }

        //增加件数
        holder.setOnClickListener(R.id.iv_increase, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Updates the field, then the model, then the list owner. No upper bound is
                // applied. Because the new watcher is already attached, setText also reaches it,
                // but the watcher acts only when this EditText has focus, and then writes the same
                // count again.
                long count = item.getSelectCount();
                count++;
                holder.setText(R.id.et_buy_count, count + "");
                item.setSelectCount(count);
                if (count > 0) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
                iProductSelectCallback.update(datas);
            }
        });

        //减少件数
        holder.setOnClickListener(R.id.iv_decrease, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //等级1时脂20营养食品最少3件，其他情况最少1件
                if (SpUtils.getInt(mContext, "levelId", -1) == 1 && TextUtils.equals("脂20营养食品", item.getName())) {
                    // Floor of 3 for this product at level 1: from 4 a click goes to 3. At 3 or
                    // below the click does nothing, and no callback is sent either.
                    if (item.getSelectCount() > 3) {
                        long count = item.getSelectCount();
                        count--;
                        holder.setText(R.id.et_buy_count, count + "");
                        item.setSelectCount(count);
                        if (count > 0) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        iProductSelectCallback.update(datas);
                    }
                } else {
                    // Floor of 1 for every other case: at 1 the click is ignored. The minus button
                    // therefore never brings a count to zero; only clearing the text or deleting
                    // the row does that.
                    if (item.getSelectCount() > 1) {
                        long count = item.getSelectCount();
                        count--;
                        holder.setText(R.id.et_buy_count, count + "");
                        item.setSelectCount(count);
                        if (count > 0) {
                            item.setSelected(true);
                        } else {
                            item.setSelected(false);
                        }
                        iProductSelectCallback.update(datas);
                    }
                }
            }
        });

        //显示价格等级列表
        holder.setVisible(R.id.llt, openItems.contains(item));
        // Expansion state is taken from openItems rather than from the recycled view, so a row
        // rebound to another item shows that item's own state.
        holder.setImageResource(R.id.iv_arrow, openItems.contains(item) ? R.mipmap.up : R.mipmap.down);
        holder.setOnClickListener(R.id.rlt_price_level_show, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged rebinds every row after this row's state flips.
                isOpen = !openItems.remove(item);
                // openItems.remove on the line above returns true if the item was open, so isOpen
                // becomes false and the row collapses. For a closed item it returns false, isOpen
                // becomes true and the item is added. For example, a first click on a closed row
                // adds it and shows llt, and a second click removes it and hides llt.
                if (isOpen) {
                    openItems.add(item);
                    holder.setVisible(R.id.llt, true);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.up);
                } else {
                    holder.setVisible(R.id.llt, false);
                    holder.setImageResource(R.id.iv_arrow, R.mipmap.down);
                }
                notifyDataSetChanged();
            }
        });
        //删除该物品
        holder.setOnClickListener(R.id.llt_delete_deliver, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the position is stored here. The dialog knows nothing about rows, and
                // onClick(int) reads this value when the user confirms.
                pendingDeletePosition = position;
                commonAlertDialog.tipClick();
            }
        });
        //获取edittext的引用，通过触摸事件来得到当前要操作的edittext
        final EditText view = (EditText) holder.getView(R.id.et_buy_count);
        //触摸事件
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The tag holds the row position that convert sets further down. Returning false
                // lets the EditText still handle the touch itself, such as focus and cursor
                // placement.
                mTouchItemPosition = (Integer) v.getTag();
                return false;
            }
        });
        //判断是否为空赋值为空或者赋值获取到的值
        if (TextUtils.isEmpty(view.getText())) {
            holder.setText(R.id.et_buy_count, "");
        } else {
            holder.setText(R.id.et_buy_count, item.getSelectCount() + "");
        }
        //动态保存当前的position，当用户选择不同的edittext的position就不同
        view.setTag(position);

        /**
         * 点击时将光标移到文字末尾并居中显示
         */
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the last touch landed on this same row's EditText and the field
                // holds text. It moves the cursor to the end and centres the text.
                if (mTouchItemPosition == position && !TextUtils.isEmpty(view.getText())) {
                    //光标移到文字末尾
                    ((EditText) holder.getView(R.id.et_buy_count)).setSelection(((EditText) holder.getView(R.id.et_buy_count)).length());
                    //设置重心为居中
                    ((EditText) holder.getView(R.id.et_buy_count)).setGravity(Gravity.CENTER);
                }
            }
        });

        // Each bind replaces the previous bind's watcher on the same EditText; the tag and focus
        // check below lets it act only for the current position.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Keeps the cursor at the end before each edit whenever there is text.
                if (!TextUtils.isEmpty(s)) {
                    view.setSelection(view.length());
                }

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //只处理tag与当前position一致且有焦点的edittext，解决复用问题
                if ((Integer) view.getTag() == position && view.hasFocus()) {
                    // Typed text is trimmed and parsed as a long. For example, "12" sets
                    // selectCount to 12 and marks the item selected, while an empty field sets 0
                    // and unselects it. Unlike the buttons, typing applies no minimum, so the
                    // floor of 1 or 3 does not hold here.
                    String content = view.getText().toString().trim();
                    if (!TextUtils.isEmpty(content)) {
                        // Posted so the cursor move runs after the current edit has been applied
                        // to the text.
                        view.post(new Runnable() {

                            @Override
                            public void run() {
                                view.setSelection(view.length());
                            }
                        });
                        item.setSelectCount(Long.parseLong(content));
                        item.setSelected(true);
                    } else {
                        item.setSelectCount(0);
                        item.setSelected(false);
                    }
                    // Reported on every accepted keystroke, including the one that clears the
                    // field.
                    iProductSelectCallback.update(datas);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Stored under the et_buy_count key, a tag slot separate from the position tag, so the
        // next bind of this view can find and remove it.
        view.addTextChangedListener(textWatcher);
        view.setTag(R.id.et_buy_count, textWatcher);
    }

    /**
     * Dialog callback: 0 only closes the dialog. 1 removes the row stored by the last delete
     * click, redraws all rows, hands the shortened list to the callback and then closes. Any other
     * value does nothing.
     */
    @Override
    public void onClick(int which) {
        if (which == 0) {
            commonAlertDialog.dismiss();
        }else if (which == 1) {
            datas.remove(pendingDeletePosition);
            notifyDataSetChanged();
            iProductSelectCallback.update(datas);
            commonAlertDialog.dismiss();

        }
    }

    /**
     * Receives the adapter's own backing list after every count change or deletion.
     */
    public interface IProductSelectCallback {
        void update(List<NormalBookingInfo.ListBean.DataBean> datas);
    }

    public void setPriceLevel(int priceLevel) {
        this.priceLevel = priceLevel;

    }

    /**
     * Does not refresh anything by itself. Rows bound afterwards, or after a notify, show the tier
     * captions, prices and rows. Passing null turns the tier block off again.
     */
    public void setData(PriceStandardBean.DataBean.SettingBean settingBean) {
       this.settingBean = settingBean;
    }


    /**
     * 提示
     *
     * @param view
     */
    public void tipClick(View view, final int position) {
        // A separate delete prompt from commonAlertDialog: the position is passed in and captured
        // by the confirm listener instead of going through pendingDeletePosition.
        AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        View dialogView = View.inflate(mContext, R.layout.dialog_order, null);
        TextView tv_cancel = (TextView) dialogView.findViewById(R.id.tv_cancel);//取消
        TextView tv_confirm = (TextView) dialogView.findViewById(R.id.tv_confirm);//确定

        dialog.setCanceledOnTouchOutside(true);
        dialog.setView(dialogView);
        // Window attributes are changed after show(). The dialog gets 35% of the display height
        // and the full display width, so a 1920 px tall display gives 672 px.
        dialog.show();
        WindowManager windowManager = ((WindowManager)mContext.getSystemService(Context.WINDOW_SERVICE));
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.height = (int) (display.getHeight() * 0.35); //高度设置为屏幕的0.35
        lp.width = display.getWidth() * 1; //宽度设置为屏幕宽度
        dialog.getWindow().setAttributes(lp);
        //取消
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        //确定
        tv_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same removal sequence as onClick(1): change the list, redraw, then report the
                // list to the callback.
                datas.remove(position);
                notifyDataSetChanged();
                iProductSelectCallback.update(datas);
                dialog.dismiss();
            }
        });

    }


}
