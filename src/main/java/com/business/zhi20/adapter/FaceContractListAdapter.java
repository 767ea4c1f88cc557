/*
 * Lists the signers of a contract for face verification; data is pushed in through setData(List),
 * which redraws the whole list. The row whose is_me is 1 shows an arrow and forwards taps,
 * throttled by EventEmitUtil.checkIsResponse, to the OnItemClickListener. Other rows show refresh
 * and copy buttons that report their position to the FaceValidationUrlInterface. Both listeners
 * are optional. The item listener is copied into each holder at bind time, so rows already bound
 * keep the old one until rebound, while the interface is read from the adapter on every button
 * click.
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
import com.business.zhi20.httplib.bean.SignSaveFieldInfo;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.App;
import com.business.zhi20.util.EventEmitUtil;
import com.business.zhi20.util.Util;

import java.util.List;

public class FaceContractListAdapter extends RecyclerView.Adapter<FaceContractListAdapter.ContractListVidwHolder> {

    private LayoutInflater layoutInflater;
    private List<SignSaveFieldInfo.ListBean.FaceBean> listData;
    private Context context;
    private FaceValidationUrlInterface faceValidationUrlInterface;
    private OnItemClickListener onItemClickListener;


    public FaceContractListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty, so the adapter can be attached before setData is first
        // called.
        return listData != null ? listData.size() : 0;
    }

    @Override
    public void onBindViewHolder(ContractListVidwHolder holder, int position) {
        // The current item listener is copied into the holder on every bind, so a recycled holder
        // picks up whatever listener was set most recently.
        SignSaveFieldInfo.ListBean.FaceBean data = listData.get(position);
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(data);
    }

    @Override
    public ContractListVidwHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets RecyclerView add the view itself while parent
        // still supplies the layout params.
        View mView = layoutInflater.inflate(R.layout.rlv_contract_list_item_layout, parent, false);
        ContractListVidwHolder holder = new ContractListVidwHolder(mView);
        return holder;
    }


    /**
     * This is a non-static inner class, so onClick can read the adapter's
     * faceValidationUrlInterface field directly. The holder itself serves as the click listener
     * for the refresh and copy buttons.
     */
    public class ContractListVidwHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tvName;
        private RelativeLayout rltItem;
        private TextView tvFresh;
        private TextView tvCopy;
        private ImageView imInto;
        private OnItemClickListener mOnItemClickListener;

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
            // Clicks are routed by view id between the two buttons wired in setData.
            // getAdapterPosition gives the row's current position, or NO_POSITION (-1) while the
            // row is being removed, and that value is passed on as is.
            switch (v.getId()) {
                case R.id.tv_fresh:
                    if (faceValidationUrlInterface != null) {
                        faceValidationUrlInterface.fresh(ContractListVidwHolder.this.getAdapterPosition());
                    }
                    break;
                case R.id.tv_copy:
                    if (faceValidationUrlInterface != null) {
                        faceValidationUrlInterface.copy(ContractListVidwHolder.this.getAdapterPosition());
                    }
                    break;
            }

        }

        public void setData(final SignSaveFieldInfo.ListBean.FaceBean data) {
            tvName.setText(data.getName() + "");
            // An is_me of 1 marks the row that accepts item taps: refresh and copy hide and the
            // arrow shows. Every other value shows refresh and copy and hides the arrow.
            if (data.getIs_me() == 1) {
                tvFresh.setVisibility(View.GONE);
                tvCopy.setVisibility(View.GONE);
                imInto.setVisibility(View.VISIBLE);
            } else {
                tvFresh.setVisibility(View.VISIBLE);
                tvCopy.setVisibility(View.VISIBLE);
                imInto.setVisibility(View.GONE);
            }
            // A new listener capturing this bind's data is attached on each bind, so a recycled
            // holder never acts on a previous item.
            rltItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data.getIs_me() == 1) {
                        // checkIsResponse gates repeated taps on rltItem, and the 3000 matches the
                        // 3-second wait named in the toast. When it refuses, the toast appears
                        // instead of the item opening.
                        if (EventEmitUtil.checkIsResponse(rltItem, 3000)) {
                            if (mOnItemClickListener != null) {
                                mOnItemClickListener.onItemClick(getAdapterPosition());
                            }
                        } else {
                            Util.showTextToast(App.INSTANCE, "您的操作过于频繁,请3秒后在操作!");
                        }
                    } else {
                        Util.showTextToast(App.INSTANCE, "不是本人不能操作哦!");
                    }
                }
            });
            // The holder itself is the listener, so its onClick handles both buttons.
            tvFresh.setOnClickListener(this);
            tvCopy.setOnClickListener(this);
        }
    }

       /**
        * The given list reference is stored and every row is redrawn. Later changes made to that
        * list show only after another notify call.
        */
       public void setData(List<SignSaveFieldInfo.ListBean.FaceBean> listData){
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
     * Callbacks for the refresh and copy buttons on rows whose is_me is not 1; each receives the
     * tapped row's adapter position.
     */
    public interface  FaceValidationUrlInterface{

        void fresh(int position);
        void copy(int position);
    }
}
