/*
 * Lists the user's bank cards with icon, bank name and a "尾号…储蓄卡" line built from the card number
 * field. A shared edit flag shows or hides each row's delete and edit icons. Taps do not go
 * through a listener: each row posts an EdDeleteBankCardEvent on the default EventBus carrying its
 * adapter position. The edit actions pass an extra true and the delete action does not, so
 * subscribers can tell the two apart and look up the card by position in their own copy of the
 * list.
 */
package com.business.zhi20.fsbwallet.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.eventbus.EdDeleteBankCardEvent;
import com.business.zhi20.httplib.bean.EdMineBankCardListInfo;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class EdMineBankCardListAdapter extends RecyclerView.Adapter<EdMineBankCardListAdapter.EdMineBankCardListViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * Held by reference from setData and null until then, in which case getItemCount returns 0.
     */
    private List<EdMineBankCardListInfo.DataBean> mineBankCardList;
    /**
     * Applies to every row at once. setEditorStatues rebinds all rows so the icons follow the
     * flag.
     */
    private  boolean isEditor;


    public EdMineBankCardListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return mineBankCardList != null ? mineBankCardList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull EdMineBankCardListViewHolder holder, int position) {
        holder.setViewData(mineBankCardList.get(position));
    }

    @NonNull
    @Override
    public EdMineBankCardListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_recycleview_mine_bank, parent, false);
        return new EdMineBankCardListViewHolder(view);
    }

    public void setData(List<EdMineBankCardListInfo.DataBean> data) {
        this.mineBankCardList = data;
        notifyDataSetChanged();
    }
    public void setEditorStatues(boolean isEditor){
       this.isEditor=isEditor;
       notifyDataSetChanged();
    }

    public class EdMineBankCardListViewHolder extends RecyclerView.ViewHolder {
        private ImageView bankCradImg, deketeBankCardImg;
        private TextView bankCardName, bankCardNum;
        private ImageView editBank;
        private TextView tvEditBank;

        public EdMineBankCardListViewHolder(View itemView) {
            super(itemView);
            bankCradImg = (ImageView) itemView.findViewById(R.id.iv_bank);
            bankCardName = (TextView) itemView.findViewById(R.id.tv_bank_name);
            bankCardNum = (TextView) itemView.findViewById(R.id.tv_bank_num);
            deketeBankCardImg = (ImageView) itemView.findViewById(R.id.img_delete_bank_card);
            editBank=(ImageView)itemView.findViewById(R.id.img_edit_bank_card);
            tvEditBank=(TextView)itemView.findViewById(R.id.tv_edit_bank_card);
        }

        public void setViewData(EdMineBankCardListInfo.DataBean data) {
            // The default bank image shows while loading and when the icon fails to load.
            // dontAnimate stops the fade so recycled rows do not flicker.
            Glide.with(context)
                    .load(data.getIcon())
                    .error(R.mipmap.bank_default)
                    .placeholder(R.mipmap.bank_default)
                    .dontAnimate()
                    .centerCrop()
                    .into(bankCradImg);
            bankCardName.setText(data.getBank_name());
            bankCardNum.setText(String.format("尾号%s储蓄卡", data.getBank_card()));
            // Both branches set visibility because holders are recycled between edit and normal
            // mode.
            if (isEditor){
                deketeBankCardImg.setVisibility(View.VISIBLE);
                editBank.setVisibility(View.VISIBLE);
            }else{
                deketeBankCardImg.setVisibility(View.GONE);
                editBank.setVisibility(View.GONE);
            }
            deketeBankCardImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the tap happens, so it stays correct after rows
                    // above are removed and the list is rebound.
                    EventBus.getDefault().post(new EdDeleteBankCardEvent(getAdapterPosition()));
                }
            });
            editBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EdDeleteBankCardEvent(getAdapterPosition(),true));
                }
            });
            // The text edit action is wired whatever the edit flag, unlike the icon, whose
            // visibility follows isEditor.
            tvEditBank.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new EdDeleteBankCardEvent(getAdapterPosition(),true));
                }
            });
        }
    }
}
