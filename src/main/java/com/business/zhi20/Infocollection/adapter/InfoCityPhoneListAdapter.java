/*
 * Lists international dialling code entries in a ListView with a single row layout. Each row shows
 * an index key and the entry's name, followed by its English name in brackets when that is not
 * empty. Rows are drawn straight from the list given to the constructor, which nothing here
 * replaces. A key label is shown only where the key differs from the entry above, grouping entries
 * under their key.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;

import java.util.List;

/**
 * 国际电话code
 */

public class InfoCityPhoneListAdapter extends BaseAdapter {

    private Context context;
    private List<InternationalCodeInfo.ListBean> listBeen;
    private LayoutInflater inflater;

    public InfoCityPhoneListAdapter(Context context, List<InternationalCodeInfo.ListBean> listBeen) {
        this.context = context;
        this.listBeen = listBeen;
        inflater = LayoutInflater.from(context);
    }

    private String getAlpha(String str) {
        // Key "0" is shown as the label "常用"; any other key is shown as given, and a null key
        // stays null.
        return "0".equals(str) ? "常用" : str;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getItem and getView are never called for it.
        return listBeen == null ? 0 : listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TotalViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.info_rlv_item_city_list_layout, null);
            holder = new TotalViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (TotalViewHolder) convertView.getTag();
        }
        // Position maps one-to-one onto the list; there is no header row here.
        holder.setTotalCity(position);

        return convertView;
    }

    private class TotalViewHolder {

        private TextView cityNameTv;
        private TextView cityKeyTv;

        public TotalViewHolder(View itemView) {
            cityNameTv = (TextView) itemView.findViewById(R.id.city_name_tv);
            cityKeyTv = (TextView) itemView.findViewById(R.id.city_key_tv);
        }

        public void setTotalCity(int pos) {
            InternationalCodeInfo.ListBean cityBean = listBeen.get(pos);
            cityKeyTv.setVisibility(View.VISIBLE);
            // Prefixing "" turns a null key into the text "null".
            cityKeyTv.setText("" + getAlpha(cityBean.getKey()));
            // With name N and English name E the row reads "N (E)"; with an empty or null English
            // name it reads just "N".
            if (TextUtils.isEmpty(cityBean.getEn_name())) {
                cityNameTv.setText("" + cityBean.getName());
            } else {
                cityNameTv.setText("" + cityBean.getName() + " (" + cityBean.getEn_name() + ")");
            }
            if (pos >= 1) {
                InternationalCodeInfo.ListBean dataBean = listBeen.get(pos - 1);
                // A null key on either entry counts as a change, so consecutive entries with null
                // keys each keep their label visible; e.g. keys B, B hide the second label, but
                // null, null show both.
                if (cityBean.getKey() != null && dataBean.getKey() != null && (cityBean.getKey()).equals(dataBean.getKey())) {
                    cityKeyTv.setVisibility(View.GONE);
                } else {
                    cityKeyTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
