/*
 * Draws the hot-bank grid cells used in the header row of InfoBankListAdapter, one TextView per
 * InfoHotCountryBean. It reads the same list object that the outer adapter mutates. The select
 * flags set there decide which cell gets the highlighted background and white text; every other
 * cell gets the plain background and dark text.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoHotCountryBean;

import java.util.List;

public class InfoHotSelectAdapter extends BaseAdapter {

    private List<InfoHotCountryBean> listHotBank;
    private Context context;
    private LayoutInflater inflater;

    /**
     * Package-private, so only code in this package can build it; InfoBankListAdapter creates a
     * fresh one on each header bind.
     */
    InfoHotSelectAdapter(Context context, List<InfoHotCountryBean> listHotBank) {
        this.context = context;
        this.listHotBank = listHotBank;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid.
        return listHotBank == null ? 0 : listHotBank.size();
    }

    @Override
    public Object getItem(int position) {
        return listHotBank.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_rlv_hot_layout, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        InfoHotCountryBean infoHotCountryBean = listHotBank.get(position);
        holder.cityNameTv.setText(infoHotCountryBean.getName());

        // Both branches set the background and the text colour, so a recycled cell never keeps the
        // other state's look.
        if (infoHotCountryBean.isSelect()) {
            holder.cityNameTv.setBackgroundResource(R.drawable.shape_btn108);
            holder.cityNameTv.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.cityNameTv.setBackgroundResource(R.drawable.shape_btn107);
            holder.cityNameTv.setTextColor(context.getResources().getColor(R.color.black4));
        }

        return convertView;
    }

    private class ViewHolder {

        private TextView cityNameTv;

        public ViewHolder(View itemView) {
            cityNameTv = (TextView) itemView.findViewById(R.id.tv_hot_selected);
        }

    }

}
