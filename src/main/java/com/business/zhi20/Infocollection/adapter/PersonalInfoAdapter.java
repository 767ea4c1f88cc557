/*
 * Shows a list of personal-info entries, each bound from an InfoPersonalInfoBean in one of two
 * forms. Entries whose type is 4 show a single icon-and-text "case" block. All others show an
 * ID-card block with a title, a content line and a picture loaded with Glide. The type given at
 * construction picks which of two card layouts the ID-card block uses. Whether the picture goes to
 * the first or second image view of that layout depends on the content being the literal "营业执照".
 * Taps on either block are forwarded with the adapter position, gated on the shared
 * Constants.infoNewAreaBeanS record as in the identity-type list.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.bean.InfoPersonalInfoBean;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class PersonalInfoAdapter extends RecyclerView.Adapter<PersonalInfoAdapter.PersonalInfoViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<InfoPersonalInfoBean> mData;
    private OnItemClickListener onItemClickListener;
    /**
     * Fixed per adapter instance. Only 1 and 2 make a card layout visible; any other value leaves
     * both card containers as the layout or an earlier bind left them.
     */
    private int type;

    public PersonalInfoAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(PersonalInfoViewHolder holder, int position) {
        // Copied at each bind, so a recycled holder reports through the listener current when it
        // was bound.
        holder.mOnItemClickListener = onItemClickListener;
        holder.setData(mData.get(position));
    }

    @Override
    public PersonalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.info_rlv_item_personal_info_layout, parent, false);
        PersonalInfoViewHolder vh = new PersonalInfoViewHolder(view);
        return vh;
    }

    public void setData(List<InfoPersonalInfoBean> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public class PersonalInfoViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lltIdCard_S;

        private ImageView ivIcon,iv_icon2;

        //    文本
        private TextView tvName;

        private TextView tvContent;

        private OnItemClickListener mOnItemClickListener;

        private LinearLayout lltIdCard;
        private LinearLayout lltIconCase;
        private ImageView ivIconCase;
        private TextView  tvContentCase;

        private LinearLayout llt_id_card_commercial_s;
        private ImageView iv_icon_commercial,iv_icon_commercial2;

        public PersonalInfoViewHolder(View itemView) {
            super(itemView);
            lltIdCard = (LinearLayout) itemView.findViewById(R.id.llt_id_card);
            lltIdCard_S = (LinearLayout) itemView.findViewById(R.id.llt_id_card_s);
            ivIcon = (ImageView) itemView.findViewById(R.id.iv_icon);
            iv_icon2 = (ImageView) itemView.findViewById(R.id.iv_icon2);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            lltIconCase = (LinearLayout) itemView.findViewById(R.id.llt_icon_case);
            ivIconCase = (ImageView) itemView.findViewById(R.id.iv_icon_case);
            tvContentCase = (TextView) itemView.findViewById(R.id.tv_case_content);
            llt_id_card_commercial_s = (LinearLayout) itemView.findViewById(R.id.llt_id_card_commercial_s);
            iv_icon_commercial = (ImageView) itemView.findViewById(R.id.iv_icon_commercial);
            iv_icon_commercial2 = (ImageView) itemView.findViewById(R.id.iv_icon_commercial2);
        }

        public void setData(InfoPersonalInfoBean bean) {
            // Type 4 selects the case block and every other bean type selects the ID-card block.
            // One of the two blocks is always hidden.
            if (bean.getType() != 4) {
                lltIdCard.setVisibility(View.VISIBLE);
                lltIconCase.setVisibility(View.GONE);


                if (type == 1){
                    lltIdCard_S.setVisibility(View.VISIBLE);
                    llt_id_card_commercial_s.setVisibility(View.GONE);
                    // The bean's icon resource becomes the card container's background, and the
                    // picture from getIvPic is drawn in an image view on top of it.
                    lltIdCard_S.setBackgroundResource(bean.getIvIcon());
                    // Under type 1, content "营业执照" puts the picture in iv_icon2 and any other
                    // content puts it in ivIcon. Hiding the unused view keeps a recycled row from
                    // showing an old picture.
                    if (!TextUtils.equals("营业执照",mData.get(getAdapterPosition()).getContent())){
                        iv_icon2.setVisibility(View.GONE);
                        ivIcon.setVisibility(View.VISIBLE);
                        // dontAnimate turns off Glide's transition, so a reused row swaps its
                        // picture at once.
                        Glide.with(context).load(bean.getIvPic()).dontAnimate().into(ivIcon);
                    }else {
                        iv_icon2.setVisibility(View.VISIBLE);
                        ivIcon.setVisibility(View.GONE);
                        Glide.with(context).load(bean.getIvPic()).dontAnimate().into(iv_icon2);
                    }
                }else if (type == 2){
                    // Under type 2 the rule is reversed. Content "营业执照" goes to
                    // iv_icon_commercial, and anything else goes to iv_icon_commercial2.
                    lltIdCard_S.setVisibility(View.GONE);
                    llt_id_card_commercial_s.setVisibility(View.VISIBLE);
                    llt_id_card_commercial_s.setBackgroundResource(bean.getIvIcon());
                    if (TextUtils.equals("营业执照",mData.get(getAdapterPosition()).getContent())){
                        iv_icon_commercial2.setVisibility(View.GONE);
                        iv_icon_commercial.setVisibility(View.VISIBLE);
                        Glide.with(context).load(bean.getIvPic()).dontAnimate().into(iv_icon_commercial);
                    }else {
                        iv_icon_commercial2.setVisibility(View.VISIBLE);
                        iv_icon_commercial.setVisibility(View.GONE);
                        Glide.with(context).load(bean.getIvPic()).dontAnimate().into(iv_icon_commercial2);
                    }
                }

                // Title and content are only set for the ID-card form; the case form uses its own
                // text view.
                tvName.setText(bean.getName());
                tvContent.setText(bean.getContent());
            } else {
                lltIconCase.setVisibility(View.VISIBLE);
                lltIdCard.setVisibility(View.GONE);
                // getIvIcon is an int resource id. Boxing it as Integer makes Glide load it as a
                // drawable resource.
                Glide.with(context).load(Integer.valueOf(bean.getIvIcon())).dontAnimate().into(ivIconCase);
                tvContentCase.setText(bean.getContent());
            }


            // Both blocks get the same gated handler on every bind. A hidden block is GONE, so
            // only the visible one can receive a tap.
            lltIdCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checked at tap time. The tap is forwarded unless the "all" entry exists with
                    // is_check 2; e.g. is_check 0 forwards, 2 swallows.
                    if (Constants.infoNewAreaBeanS.getData().getAll() == null || Constants.infoNewAreaBeanS.getData().getAll().getIs_check() != 2) {
                        if (null != mOnItemClickListener) {
                            mOnItemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                }
            });

            lltIconCase.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
     * Holders already bound keep the previous listener until they are rebound, for instance by
     * setData.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
