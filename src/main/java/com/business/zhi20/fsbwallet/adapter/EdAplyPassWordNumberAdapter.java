/*
 * Binds a keypad of keys, each described by a map whose "name" entry is its label, and reports a
 * tapped key's adapter position to a listener. Two positions are styled specially: the tenth
 * becomes a grey "取消" key and the twelfth gets a grey background with a delete icon. The owner
 * calls setData and setOnItemClickListener and handles each tapped position itself.
 */
package com.business.zhi20.fsbwallet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.listener.OnItemClickListener;
import com.business.zhi20.util.Util;

import java.util.ArrayList;
import java.util.Map;

public class EdAplyPassWordNumberAdapter extends RecyclerView.Adapter<EdAplyPassWordNumberAdapter.ViewHolder>
{
    private Context context;
    private LayoutInflater layoutInflater;
    /**
     * setData replaces this reference without notifying, so data set after the list is first shown
     * needs a notify call from the owner.
     */
    private ArrayList<Map<String, String>> valueList = new ArrayList<Map<String, String>>();
    private OnItemClickListener onItemClickListener;

    public EdAplyPassWordNumberAdapter(Context context)
    {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount()
    {
        return valueList != null ? valueList.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position)
    {
        // The listener is copied into the holder at bind time, so a listener set later only
        // reaches rows bound after that.
        holder.mOnItemClickListener = this.onItemClickListener;
        holder.setViewData(valueList.get(position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View view = View.inflate(context, R.layout.gri_ed_aply_password_item_layout, null);
        return new ViewHolder(view);
    }

    public void setData(ArrayList<Map<String, String>> valueList)
    {
        this.valueList = valueList;
    }

    public final class ViewHolder extends RecyclerView.ViewHolder
    {
        public TextView btnKey;
        private OnItemClickListener mOnItemClickListener;
        private ImageView deleteImg;

        public ViewHolder(View view)
        {
            super(view);
            btnKey = (TextView) view.findViewById(R.id.btn_keys);
            deleteImg = (ImageView) view.findViewById(R.id.img_delete);
        }

        public void setViewData(Map<String, String> map)
        {
            btnKey.setText(map.get("name"));
            // Position 9 replaces the "name" label with "取消" whatever the map holds.
            if (getAdapterPosition() == 9)
            {
                btnKey.setBackgroundColor(Color.parseColor("#D1D5DB"));
                btnKey.setText("取消");
                btnKey.setTextSize(Util.dip2px(context,4.0f));
                btnKey.setEnabled(true);
            }

            // The else branch hides the delete icon on every other position, so a recycled holder
            // does not keep it.
            if (getAdapterPosition() == 11)
            {
                btnKey.setBackgroundColor(Color.parseColor("#D1D5DB"));
                deleteImg.setVisibility(View.VISIBLE);
            }
            else
            {
                deleteImg.setVisibility(View.GONE);
            }
            btnKey.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Needs a listener to have been set before any key is tapped. The position is
                    // read at click time, not captured at bind time.
                    mOnItemClickListener.onItemClick(getAdapterPosition());
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.onItemClickListener = onItemClickListener;
    }
}
