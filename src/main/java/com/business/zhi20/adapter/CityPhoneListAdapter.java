/*
 * Lists international dialling entries in a ListView: each row shows the entry's name, with the
 * English name in parentheses when present, its code, a flag image and a group key header. Rows
 * are reused through a view holder stored in the view's tag, and the header is shown only where an
 * entry's key differs from the previous entry's, so it appears once per run of equal keys; key "0"
 * is displayed as "常用".
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.InternationalCodeInfo;

import java.util.List;

public class CityPhoneListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The caller's list is held by reference, so changes to it show up on the next getView or
     * getCount.
     */
    private List<InternationalCodeInfo.ListBean> listBeen;
    private LayoutInflater inflater;

    /**
     * 城市电话adapter
     * @param context
     */
    public CityPhoneListAdapter(Context context,List<InternationalCodeInfo.ListBean> listBeen){
        this.context=context;
        this.listBeen=listBeen;
        this.inflater=LayoutInflater.from(context);

    }
    /**
     * Returns the key unchanged except for "0", which becomes "常用"; a null key stays null and is
     * then shown as the text "null".
     */
    private String getAlpha(final String key_alpha_code)//相应城市differ a-z
    {
        String result=key_alpha_code;

        if("0".equals(key_alpha_code))//0处为固定字母即为常用
        {
            result = "常用" ;
        }

        return result;
    }

    @Override
    public int getCount() {
        // A null list reports 0 rows, so the ListView never asks for a view.
        return listBeen==null?0:listBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return listBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id, so ids are not stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TotalViewHolder holder;

        if(convertView == null)//convertViewholder缓冲  持有视图对象
        {
            // Inflating with a null parent means the root's layout_* attributes from the XML are
            // not applied.
            convertView = inflater.inflate(R.layout.city_list_item_layout, null);
            holder = new TotalViewHolder(convertView);
            convertView.setTag(holder);
        }
        else
        {
            holder = (TotalViewHolder)convertView.getTag();
        }
        // Runs for both new and reused rows, so every field is rewritten from the entry at this
        // position.
        holder.setTotalCity(position);
        return convertView;
    }

    private class TotalViewHolder
    {


        private TextView cityNameTv;

        private TextView cityKeyTv;
        private TextView city_phone_tv;//电话号码
        private ImageView iv_flag;
        public TotalViewHolder(View view)
        {
            cityNameTv = (TextView)view.findViewById(R.id.city_name_tv);//国家名
            cityKeyTv = (TextView)view.findViewById(R.id.city_key_tv);//字母标识
            city_phone_tv = (TextView) view.findViewById(R.id.city_phone_tv);//电话号码
            iv_flag=(ImageView) view.findViewById(R.id.iv_flag);

        }

        public void setTotalCity(int position)
        {

            InternationalCodeInfo.ListBean city=listBeen.get(position);


            // The header is reset to visible first because a reused row may have been hidden for
            // an earlier position.
            cityKeyTv.setVisibility(View.VISIBLE);
            cityKeyTv.setText(""+getAlpha(city.getKey()));
            if(!TextUtils.isEmpty(city.getEn_name())){
                cityNameTv.setText(city.getName()+" ("+city.getEn_name()+")");
            }else{
                cityNameTv.setText(""+city.getName());
            }

            city_phone_tv.setText(""+city.getCode());
            // An empty icon URL falls back to the entry's local image; Glide.clear cancels any
            // load still pending on the reused view so it cannot overwrite that image.
            if(!TextUtils.isEmpty(city.getIcon())){
                Glide.with(context).load(city.getIcon())
                        .dontAnimate()
                        .into(iv_flag);
            }else{
                Glide.clear(iv_flag);
                iv_flag.setImageResource(city.getImgIcon());
            }

            InternationalCodeInfo.ListBean previousCity;//前一个列表item

            // Position 0 keeps its header; for keys "0", "0", "A" the header shows at rows 0 and 2
            // and is hidden at row 1, and a null key on either side keeps it shown.
            if(position >= 1)
            {
                previousCity = listBeen.get(position - 1);
                if(city.getKey() != null && previousCity.getKey() != null
                        && city.getKey().equals(previousCity.getKey()))//如果alphaCode不相同就展示
                {
                    cityKeyTv.setVisibility(View.GONE);
                }
                else
                {
                    cityKeyTv.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
