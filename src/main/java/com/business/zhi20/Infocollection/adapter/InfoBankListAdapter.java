/*
 * Backs a sectioned bank picker list. Row 0 is a header holding a GridView of "hot" banks, and
 * every later row shows one bank from listBank with an index key above it. Positions are offset by
 * one, so row n reads listBank.get(n - 1), and the two row kinds use separate layouts and view
 * holders through the two view types. Tapping a hot bank clears every hot bank's select flag and
 * marks the tapped one. It then redraws the whole list so the header grid is rebuilt with the new
 * flags, and reports the grid index through HotBankLisneter. setData replaces both lists and
 * redraws.
 */
package com.business.zhi20.Infocollection.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.bean.InfoBankListBean;
import com.business.zhi20.bean.InfoHotCountryBean;

import java.util.List;

public class InfoBankListAdapter extends BaseAdapter {

    private List<InfoBankListBean.DataBean> listBank;

    /**
     * Number of view types; must match the values getItemViewType returns, 0 for the header row
     * and 1 for bank rows.
     */
    private final int VIEW_TYPE = 2;
    private Context context;
    private List<InfoHotCountryBean> listHotBank;
    private LayoutInflater inflater;
    private HotBankLisneter hotBankLisneter;

    public InfoBankListAdapter(Context context, List<InfoBankListBean.DataBean> listBank, List<InfoHotCountryBean> listHotBank) {
        this.context = context;
        this.listBank = listBank;
        this.listHotBank = listHotBank;
        inflater = LayoutInflater.from(context);
    }

    private String getAlpha(String str) {
        // Key "0" is shown as the label "常用"; any other key is shown as given.
        return "0".equals(str) ? "常用" : str;
    }

    @Override
    public int getCount() {
        // The header row is always counted, so a null bank list still yields one row; with 5 banks
        // the count is 6.
        return listBank == null ? 1 : listBank.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 returns the first hot bank rather than the hot list. Position 3 returns
        // listBank.get(2).
        return position < 1 ? listHotBank.get(position) : listBank.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps 0 to 0 and every positive position to 1, giving exactly the two types declared by
        // VIEW_TYPE.
        return position >= 1 ? 1 : position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            HotCityViewHolder holder;
            if (convertView == null) {
                // A convertView is only reused for the same view type, so its tag is always the
                // matching holder class.
                convertView = inflater.inflate(R.layout.recent_bank_item, null);
                holder = new HotCityViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (HotCityViewHolder) convertView.getTag();
            }

            holder.setPosiCity();

        } else {
            TotalViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.info_rlv_item_city_list_layout, null);
                holder = new TotalViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (TotalViewHolder) convertView.getTag();
            }

            // Subtracts one to skip the header row, so row 1 shows listBank entry 0.
            holder.setTotalCity(position - 1);
        }
        return convertView;
    }

    public void setData(List<InfoBankListBean.DataBean> listBank, List<InfoHotCountryBean> listHotBank) {
        this.listBank = listBank;
        this.listHotBank = listHotBank;
        notifyDataSetChanged();
    }

    private class HotCityViewHolder {

        GridView hotCityGrid;

        public HotCityViewHolder(View itemView) {
            hotCityGrid = (GridView) itemView.findViewById(R.id.recent_city_gv);

        }

        public void setPosiCity() {
            // A new InfoHotSelectAdapter over the same list object is set on every header bind.
            // This is how the selection change made below becomes visible.
            hotCityGrid.setAdapter(new InfoHotSelectAdapter(context, listHotBank));

            hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Single selection: every flag is cleared before the tapped one is set, so at
                    // most one hot bank is marked.
                    for (int j = 0; j < listHotBank.size(); j++) {
                        listHotBank.get(j).setSelect(false);
                    }
                    listHotBank.get(i).setSelect(true);
                    // Redraws the outer list, which rebinds the header row and so rebuilds the
                    // grid with the new flags before the callback runs.
                    notifyDataSetChanged();

                    if (null != hotBankLisneter) {
                        hotBankLisneter.hotCityCallBack(i);
                    }
                }
            });
        }
    }

    private class TotalViewHolder {

        private TextView cityNameTv;
        private TextView cityKeyTv;

        public TotalViewHolder(View itemView) {
            cityNameTv = (TextView) itemView.findViewById(R.id.city_name_tv);
            cityKeyTv = (TextView) itemView.findViewById(R.id.city_key_tv);
        }

        public void setTotalCity(int pos) {
            InfoBankListBean.DataBean contactBean = listBank.get(pos);
            cityKeyTv.setVisibility(View.VISIBLE);
            cityKeyTv.setText("" + getAlpha(contactBean.getKey()));
            cityNameTv.setText("" + contactBean.getBank_name());
            // The key label is hidden when the entry shares its key with the one above. Keys A, A,
            // B show the label on the first and third rows only, and entry 0 always shows it.
            // TextUtils.equals counts two null keys as equal.
            if (pos >= 1) {
                InfoBankListBean.DataBean dataBean = listBank.get(pos - 1);
                if (TextUtils.equals(dataBean.getKey(), contactBean.getKey())) {
                    cityKeyTv.setVisibility(View.GONE);
                } else {
                    cityKeyTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public void setHotBankLisneter(HotBankLisneter hotBankLisneter) {
        this.hotBankLisneter = hotBankLisneter;
    }

    /**
     * The position passed is an index into the hot-bank list, not a row of this adapter.
     */
    public interface HotBankLisneter {
        void hotCityCallBack(int position);
    }

}
