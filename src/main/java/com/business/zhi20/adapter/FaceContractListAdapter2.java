/*
 * Shows a list of face-verification contract entries in a RecyclerView, one row per entry, and
 * sends row taps to two different callbacks. The owner fills it through setData and registers an
 * OnItemClickListener and a FaceValidationUrlInterface. onBindViewHolder copies the item listener
 * into each holder before calling the holder's setData. Rows whose is_me flag is 1 show an arrow
 * and open through the item listener. Other rows show refresh and copy buttons that report the
 * tapped position to the interface. Both listeners are read when a tap happens, so they can be set
 * before or after the data.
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
import com.business.zhi20.httplib.bean.ContractSignReturnInfo2;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EventEmitUtil;
import com.business.zhi20.util.Util;

import java.util.List;

public class FaceContractListAdapter2 extends RecyclerView.Adapter<FaceContractListAdapter2.ContractListVidwHolder> {

    /**
     * Replaced wholesale by setData. While it is null the list reports zero rows.
     */
    private List<ContractSignReturnInfo2.ListBean.FaceListBean> listData;

    private Context context;

    private LayoutInflater layoutInflater;

    private OnItemClickListener onItemClickListener;

    /**
     * Receives the refresh and copy taps. A null value makes those buttons do nothing.
     */
    private FaceValidationUrlInterface faceValidationUrlInterface;

    public FaceContractListAdapter2(Context context) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContractListVidwHolder holder, int position) {
        // Reads from listData without a null check. This only runs after getItemCount reported
        // rows, so the list is non-null here.
        ContractSignReturnInfo2.ListBean.FaceListBean ele = listData.get(position);
        // Copies the listener into the holder on every bind, because a recycled holder may still
        // hold the listener from an earlier bind.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(ele);
    }


    @Override
    public ContractListVidwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        ContractListVidwHolder holder = new ContractListVidwHolder(view);
        return holder;
    }

    /**
     * Stores the caller's list by reference and redraws every row. Later changes to that list only
     * appear after another notify call.
     */
    public void setData(List<ContractSignReturnInfo2.ListBean.FaceListBean> listData) {
        this.listData = listData;
        notifyDataSetChanged();
    }

    public void setFaceValidationUrlInterface(FaceValidationUrlInterface faceValidationUrlInterface) {
        this.faceValidationUrlInterface = faceValidationUrlInterface;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Reports refresh and copy taps through the adapter's FaceValidationUrlInterface. Row taps use
     * its own copy of the OnItemClickListener.
     */
    public class ContractListVidwHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private RelativeLayout rltItem;

        private TextView tvName;

        private TextView tvFresh;

        private TextView tvCopy;

        private OnItemClickListener mOnItemClickListener;

        private ImageView imInto;

        public ContractListVidwHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_contract_name);
            rltItem = (RelativeLayout) itemView.findViewById(R.id.rly_content);
            tvFresh = (TextView) itemView.findViewById(R.id.tv_fresh);
            tvCopy = (TextView) itemView.findViewById(R.id.tv_copy);
            imInto = (ImageView) itemView.findViewById(R.id.im_into);
        }

        @Override
        public void onClick(View v) {
            // Chooses the callback by the clicked view's id. getAdapterPosition gives the row's
            // current place in the list, not the position it was bound at.
            switch (v.getId()) {
                case R.id.tv_fresh:
                    if(faceValidationUrlInterface != null){
                        faceValidationUrlInterface.fresh(getAdapterPosition());
                    }
                    break;
                case R.id.tv_copy:
                    if(faceValidationUrlInterface != null){
                        faceValidationUrlInterface.copy(getAdapterPosition());
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Sets visibility both ways in each branch, because recycled views keep whatever an
         * earlier row left behind. Concatenating with "" passes setText a String, so a null name
         * shows as the text "null".
         */
        public void setData(final ContractSignReturnInfo2.ListBean.FaceListBean ele) {
            tvName.setText(ele.getName() + "");
            // If is_me is 1, only the arrow is shown. For any other value, the refresh and copy
            // buttons are shown and the arrow is hidden.
            if(ele.getIs_me() == 1){
                tvFresh.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
                imInto.setVisibility(View.VISIBLE);
            }else {
                tvFresh.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                imInto.setVisibility(View.GONE);
            }
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The is_me check is repeated here because the listener captures this row's
                    // bean. Rows that are not the user's own only show a toast.
                    if(ele.getIs_me() == 1){
                        // only one response per 3 seconds
                        if(EventEmitUtil.checkIsResponse(rltItem,3000)){
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }
                        }else {
                            // Shown when the throttle check rejects the tap, telling the user to
                            // wait 3 seconds.
                            Util.showTextToast(App.INSTANCE,"您的操作过于频繁,请3秒后在操作!");
                        }
                    }else {
                        Util.showTextToast(App.INSTANCE,"不是本人不能操作哦!");
                    }

                }
            });
            // The holder itself handles these clicks, so its onClick switch routes them to the
            // interface.
            tvFresh.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
        }
    }

    /**
     * Callback for the two buttons on rows where is_me is not 1. Each method receives the adapter
     * position of the tapped row.
     */
    public interface  FaceValidationUrlInterface{
        void copy(int position);
        void fresh(int position);
    }

}
