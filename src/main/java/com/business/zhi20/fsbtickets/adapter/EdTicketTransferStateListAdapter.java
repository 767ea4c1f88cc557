/*
 * Shows one row per ticket in a RecyclerView, each labelled "第N张" with N coloured blue through an
 * HTML font tag, plus an icon picked from a status code that is shared by every row. Callers pass
 * the list and the status together through setData(list, status_code), which stores both and
 * redraws all rows. onBindViewHolder hands the current click listener to the holder, and the
 * holder's setData then builds the label, the click handler and the icon. A click reports the
 * row's adapter position at the moment of the click.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdTicketTransferStateListInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 门票转让状态列表适配器
 */

public class EdTicketTransferStateListAdapter extends RecyclerView.Adapter<EdTicketTransferStateListAdapter.EdTicketTransferStateListViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<EdTicketTransferStateListInfo.DataBean.TicketListBean> transferStateList;
    private OnItemClickListener onItemClickListener;
   /**
    * One status for the whole list, set only through setData(list, status_code); 0 to 3 each pick
    * an icon, and any other value leaves the image view as it was.
    */
   private int status_code;
    public EdTicketTransferStateListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }
    // 获取数字
    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    /**
     * 按数字设置颜色
     *
     * @param seatings
     */
    public String getCoursePlaces(String seatings) {
        String content = "";
        if (!TextUtils.isEmpty(seatings)) {
            String numbers = getNumbers(seatings);
            // The digits are used as the split pattern with limit 2, so only the first occurrence
            // divides the text. For example, "第3张" splits into "第" and "张", which gives "第<font
            // color='#4567EB'>3</font>张".
            String[] split = seatings.split(numbers, 2);
            for (int i = 0; i < split.length; i++) {
                if (i == 0) {
                    content = content + split[i] + "<font color='#4567EB'>" + numbers + "</font>";
                } else {
                    content = content + split[i];
                }
            }
        }
        return content;
    }
    @Override
    public int getItemCount() {
        return transferStateList != null ? transferStateList.size() : 0;
    }

    @Override
    public void onBindViewHolder(EdTicketTransferStateListViewHolder holder, int position) {
        // Only reached when the list is non-null, because getItemCount reports 0 for a null list.
        EdTicketTransferStateListInfo.DataBean.TicketListBean ticketListBean = transferStateList.get(position);
        if (ticketListBean != null) {
            // The listener is copied at bind time, so a listener set later reaches only rows that
            // are bound after that.
            holder.mOnItemClickListener = onItemClickListener;
            holder.setData(ticketListBean);
        }
    }

    @Override
    public EdTicketTransferStateListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_ticket_transfer_state_layout, parent, false);
        return new EdTicketTransferStateListViewHolder(view);
    }
    public class EdTicketTransferStateListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvCodeName;
        private ImageView imgCode;
        private RelativeLayout rltCode;
        private OnItemClickListener mOnItemClickListener;
        public EdTicketTransferStateListViewHolder(View itemView) {
            super(itemView);
            imgCode = (ImageView) itemView.findViewById(R.id.img_code);
            tvCodeName = (TextView) itemView.findViewById(R.id.tc_code_statues);
            rltCode = (RelativeLayout) itemView.findViewById(R.id.rly_img_code);
        }

        public void setData(EdTicketTransferStateListInfo.DataBean.TicketListBean dataBean) {
            // The number comes from the row position, not from the bean, and is 1-based: position
            // 0 shows "第1张".
            String codeName = "第" + (getAdapterPosition() + 1) + "张";
            Spanned coursePlaces = Html.fromHtml(getCoursePlaces(codeName));
            tvCodeName.setText(coursePlaces);
            // A new listener is attached on each bind. It reads the position when clicked, so it
            // stays right after rows move.
            rltCode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
            if(status_code==0){
                imgCode.setImageResource(R.mipmap.dont_use_code);
            }else if(status_code==1){
                imgCode.setImageResource(R.mipmap.use_code);;
            }else if(status_code==2){
                imgCode.setImageResource(R.mipmap.transfer_code);
            }else if(status_code==3){
                imgCode.setImageResource(R.mipmap.is_transfer_code);
            }
        }
    }
    /**
     * Replaces the list reference and the shared status, then redraws all rows, so both values
     * always change together.
     */
    public void setData(List<EdTicketTransferStateListInfo.DataBean.TicketListBean> transferStateList,int status_code) {
        this.transferStateList = transferStateList;
        this.status_code=status_code;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
