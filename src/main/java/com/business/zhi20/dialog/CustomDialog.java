/*
 * Builds bottom-anchored dialogs whose content view is inflated and filled by the nested Builder.
 * One fill method shows a balance, an amount due and a button labelled by type; another loads a
 * product image with Glide and shows a price. The Builder collects the view, sizes, outside-touch
 * flag and an optional theme, and build copies them into a new CustomDialog. onCreate then sets
 * that view as the content and sizes the window. A fill method has to be called before
 * addViewOnclick, which looks up ids in the inflated view.
 */
package com.business.zhi20.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.R;
import com.business.zhi20.util.Util;

public class CustomDialog extends Dialog {

    private Context context;
    /**
     * height is applied to the window in onCreate; it stays 0 if no height setter was called.
     */
    private int height, width;
    private boolean cancelTouchout;
    private View view;

    /**
     * Uses the default dialog theme; build picks this constructor when style was never called.
     */
    private CustomDialog(Builder builder) {
        super(builder.context);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    /**
     * Picked by build when style was called with a theme id.
     */
    private CustomDialog(Builder builder, int resStyle) {
        super(builder.context, resStyle);
        context = builder.context;
        height = builder.height;
        width = builder.width;
        cancelTouchout = builder.cancelTouchout;
        view = builder.view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view filled by the Builder becomes the content here, so a fill method must have been
        // called before the dialog is shown.
        setContentView(view);
        setCanceledOnTouchOutside(cancelTouchout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Anchors the window to the bottom at full screen width, with the Builder's height.
        params.gravity = Gravity.BOTTOM;
        params.height = height;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    /**
     * Inflates mLayoutId into the view field and returns the layout's et_buy_count field.
     */
    public View view(Context context, int mLayoutId) {
        view = LayoutInflater.from(context).inflate(mLayoutId, null);
        EditText etBuyCount = (EditText) view.findViewById(R.id.et_buy_count);
        return etBuyCount;
    }


    public static final class Builder {
        private Context context;
        private View view;
        private int height, width;
        private boolean cancelTouchout;
        /**
         * -1 means no theme was chosen; build checks this value to pick a constructor.
         */
        private int resStyle = -1;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * 填充方式二
         *
         * @param balanceAccount 余额
         * @param needPay        需要支付的金额
         * @param buttonType     按钮类型 0 为确认 1 为充值
         */
        public Builder view(int mLayoutId, String balanceAccount, String needPay, int buttonType) {
            view = LayoutInflater.from(context).inflate(mLayoutId, null);
            TextView tvBalanceAccount = (TextView) view.findViewById(R.id.tv_balance_account);
            TextView tvNeedPay = (TextView) view.findViewById(R.id.tv_need_pay);
            Button btnConfirmPay = (Button) view.findViewById(R.id.btn_confirm_pay);
            tvBalanceAccount.setText(balanceAccount);
            tvNeedPay.setText(needPay);
            // Any buttonType other than 0 or 1 keeps the button text from the layout.
            if (buttonType == 0) {
                btnConfirmPay.setText("确认");
            } else if (buttonType == 1) {
                btnConfirmPay.setText("充值");
            }
            return this;
        }

        /**
         * 填充方式三
         */
        public Builder view2(Context context, int mLayoutId, String imgUrl, String price) {
            view = LayoutInflater.from(context).inflate(mLayoutId, null);
            ImageView ivGoods = (ImageView) view.findViewById(R.id.iv_goods);
            // Centre-crops the image, caches it on disk, and shows zhi_figure both while loading
            // and when the load fails.
            Glide.with(context)
                    .load(imgUrl)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.zhi_figure)
                    .error(R.mipmap.zhi_figure)
                    .crossFade()
                    .into(ivGoods);
            TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
            // For example, "12.50" is shown as "¥12.50", and a null price as "¥null".
            tvPrice.setText("¥"+price);
            return this;
        }

        /**
         * 为布局中的控件设置点击监听
         */
        public Builder addViewOnclick(int viewId, View.OnClickListener listener) {
            // Looks up viewId in the view built by view or view2, so one of them must be called
            // first.
            view.findViewById(viewId).setOnClickListener(listener);
            return this;
        }

        public Builder heightpx(int val) {
            height = val;
            return this;
        }

        public Builder heightdp(int val) {
            // The dp value is converted to pixels for this context by Util.dip2px.
            height = Util.dip2px(context, val);
            return this;
        }

        public Builder heightDimenRes(int dimenRes) {
            // getDimensionPixelOffset truncates to whole pixels, e.g. 100.7 px becomes 100.
            height = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder widthpx(int val) {
            width = val;
            return this;
        }

        public Builder widthdp(int val) {
            width = Util.dip2px(context, val);
            return this;
        }

        public Builder widthDimenRes(int dimenRes) {
            width = WindowManager.LayoutParams.MATCH_PARENT;
            return this;
        }

        public Builder widthDimenRes2(int dimenRes) {
            width = context.getResources().getDimensionPixelOffset(dimenRes);
            return this;
        }

        public Builder cancelTouchout(boolean val) {
            cancelTouchout = val;
            return this;
        }

        public Builder style(int resStyle) {
            this.resStyle = resStyle;
            return this;
        }

        public CustomDialog build() {
            // -1 is the default, meaning style was never called.
            if (resStyle != -1) {
                return new CustomDialog(this, resStyle);
            } else {
                return new CustomDialog(this);
            }
        }
    }

}
