/*
 * Shows a RecyclerView list of identity-type choices. Each row is drawn from an
 * InfoIdentityTypeBean as a name, a leading icon picked by the bean's type and a trailing check
 * icon. setData swaps in the list and redraws every row. onBindViewHolder hands the adapter's
 * current click listener to the holder and then fills it, so a listener set later reaches a row
 * only when that row is next bound. Taps are passed on as the adapter position, but only while the
 * shared Constants.infoNewAreaBeanS record has no "all" entry or that entry's is_check value is
 * not 2. The adapter never changes select flags itself: the listener's owner must update the beans
 * and call setData again.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoIdentityTypeBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class IdentityTypeAdapter extends RecyclerView.Adapter<IdentityTypeAdapter.IdentityTypeViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Stays null until setData is called; getItemCount then reports 0, so no row is bound and
     * get(position) is never reached.
     */
    private List<InfoIdentityTypeBean> mData;
    private OnItemClickListener onItemClickListener;

    public IdentityTypeAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(IdentityTypeViewHolder holder, int position) {
        // Copied on every bind rather than at creation, so a recycled holder always carries the
        // listener that was current when it was last bound.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(mData.get(position));
    }

    @Override
    public IdentityTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.info_rlv_identity_type_layout, parent, false);
        IdentityTypeViewHolder vh = new IdentityTypeViewHolder(view);
        return vh;
    }

    public void setData(List<InfoIdentityTypeBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class IdentityTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * 自然人
         */
        private RelativeLayout rltNaturalPerson;

        private ImageView ivStart;
        /**
         * 选中
         */
        private ImageView ivEnd;

        private OnItemClickListener mOnItemClickListener;

        /**
         * 名称
         */
        private TextView tvName;

        public IdentityTypeViewHolder(View itemView) {
            super(itemView);
            rltNaturalPerson = (RelativeLayout) itemView.findViewById(R.id.rlt_natural_person);
            ivStart = (ImageView) itemView.findViewById(R.id.iv_start);
            ivEnd = (ImageView) itemView.findViewById(R.id.iv_end);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }

        public void setData(InfoIdentityTypeBean bean) {
            tvName.setText(bean.getName());


            // Selected and unselected rows differ in four ways: text colour, check icon,
            // background shape and which icon set is used for the leading image.
            if (bean.isSelect()) {
                tvName.setTextColor(context.getResources().getColor(R.color.base_title_tv_color12));
                ivEnd.setImageResource(R.mipmap.info_iv_select);
                rltNaturalPerson.setBackgroundResource(R.drawable.shape_btn103);
                // Types 1, 2 and 3 each have their own selected icon. Any other type leaves
                // ivStart showing whatever image the recycled view last held.
                switch (bean.getType()) {
                    case 1:
                        //自然人
                        ivStart.setImageResource(R.mipmap.info_iv_natural_person);
                        break;
                    case 2:
                        //个体户
                        ivStart.setImageResource(R.mipmap.info_iv_soho);
                        break;
                    case 3:
                        //企业
                        ivStart.setImageResource(R.mipmap.info_iv_company);
                        break;
                }
            } else {
                // The unselected branch mirrors the selected one with grey text, the unselect
                // mark, the other background shape and the "un" variant of each type icon.
                tvName.setTextColor(context.getResources().getColor(R.color.gray));
                ivEnd.setImageResource(R.mipmap.info_iv_unselect);
                rltNaturalPerson.setBackgroundResource(R.drawable.shape_btn104);
                switch (bean.getType()) {
                    case 1:
                        //自然人
                        ivStart.setImageResource(R.mipmap.info_iv_un_natural_person);
                        break;
                    case 2:
                        //个体户
                        ivStart.setImageResource(R.mipmap.info_iv_unsoho);
                        break;
                    case 3:
                        //企业
                        ivStart.setImageResource(R.mipmap.info_iv_uncompany);
                        break;
                }
            }

            // A fresh listener replaces the previous one on each bind, so only the latest binding
            // decides what a tap reports.
            rltNaturalPerson.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The gate is read at tap time, not at bind time, so a change to the shared
                    // record takes effect without rebinding. For example, an "all" entry with
                    // is_check 2 swallows the tap, while is_check 1 or a missing "all" entry
                    // forwards it.
                    if (Constants.infoNewAreaBeanS.getData().getAll() == null || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() != 2) {
                        if (null != mOnItemClickListener) {
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });


        }
    }

    /**
     * Already-bound rows pick up the new listener only when they are next bound, for instance
     * after setData.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
