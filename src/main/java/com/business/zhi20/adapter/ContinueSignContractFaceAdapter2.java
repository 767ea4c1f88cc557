/*
 * Shows a list of contract rows for face-to-face signing renewal, one row per ListBean passed to
 * setData, each built from rlv_contract_list_item_layout. The owner registers an
 * OnItemClickListener and a FaceValidationUrlInterface. onBindViewHolder copies the item listener
 * into each holder, while the holder reads faceValidationUrlInterface from the enclosing adapter
 * only when clicked. Rows whose getIs_me() is 1 show an arrow and pass body clicks to the item
 * listener; other rows show fresh and copy buttons that report the row's position to the
 * interface.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.ContinueSignContractFaceInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EventEmitUtil;
import com.business.zhi20.util.Util;

import java.util.List;

/**
 * 续签授权面签
 */

public class ContinueSignContractFaceAdapter2 extends RecyclerView.Adapter<ContinueSignContractFaceAdapter2.ContinueSignViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<ContinueSignContractFaceInfo.ListBeanX.ListBean> info;
    private OnItemClickListener onItemClickListener;

    public ContinueSignContractFaceAdapter2(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before setData is called.
        return info != null ? info.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContinueSignViewHolder holder, int position) {
        // Copied on every bind, so a listener set later reaches a holder only when that holder is
        // next bound.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(info.get(position));
    }

    @Override
    public ContinueSignViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        return new ContinueSignViewHolder(view);
    }

    /**
     * Keeps the caller's list by reference and redraws every row.
     */
    public void setData(List<ContinueSignContractFaceInfo.ListBeanX.ListBean> info) {
        this.info = info;
        notifyDataSetChanged();
    }

    public class ContinueSignViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView tvName, tvFresh, tvCopy;
        private ImageView imInto;
        private RelativeLayout rltItem;
        private OnItemClickListener mOnItemClickListener;


        public ContinueSignViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.tv_contract_name);
            rltItem = (RelativeLayout) view.findViewById(R.id.rly_content);
            tvFresh = (TextView) view.findViewById(R.id.tv_fresh);
            tvCopy = (TextView) view.findViewById(R.id.tv_copy);
            imInto = (ImageView) view.findViewById(R.id.im_into);
        }

        /**
         * Shared handler for the fresh and copy buttons, told apart by view id; any other id does
         * nothing, and a null interface drops the click.
         */
        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.tv_fresh:
                    if (faceValidationUrlInterface != null) {
                        faceValidationUrlInterface.fresh(getAdapterPosition());
                    }
                    break;
                case R.id.tv_copy:
                    if (faceValidationUrlInterface != null) {
                        faceValidationUrlInterface.copy(getAdapterPosition());
                    }
                    break;
            }

        }

        /**
         * Sets visibility in both branches and replaces the listeners, so a recycled holder keeps
         * nothing from the row it showed before.
         */
        public void setData(final ContinueSignContractFaceInfo.ListBeanX.ListBean bean) {
            tvName.setText(bean.getName() + "");

            if (bean.getIs_me() == 1) {
                tvFresh.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
                imInto.setVisibility(View.VISIBLE);
            } else {
                tvFresh.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                imInto.setVisibility(View.GONE);
            }

            // The listener captures this row's bean for the is_me check, while getAdapterPosition
            // gives the row's position at click time.
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (bean.getIs_me() == 1) {
                        // EventEmitUtil.checkIsResponse gets the row view and 3000; when it
                        // returns false the click is dropped and a toast asks the user to wait
                        // three seconds.
                        if (EventEmitUtil.checkIsResponse(rltItem, 3000)) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, "您的操作过于频繁,请3秒后在操作!");
                        }
                    } else {
                        // Rows that are not the user's own only show a toast and never reach the
                        // item listener.
                        Util.showTextToast(App.INSTANCE, "不是本人不能操作哦!");
                    }
                }
            });

            tvFresh.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
        }
    }

    private FaceValidationUrlInterface faceValidationUrlInterface;

    /**
     * Callbacks for the two buttons on other people's rows; each gets the adapter position of the
     * clicked row.
     */
    public interface FaceValidationUrlInterface {
        void fresh(int position);

        void copy(int position);
    }

    public void setFaceValidationUrlInterface(FaceValidationUrlInterface faceValidationUrlInterface) {
        this.faceValidationUrlInterface = faceValidationUrlInterface;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
