/*
 * Lists people, where each row shows a name and a nested two-column grid of that person's type
 * options, handled by SignContractPersonAdapter. Choosing an option in the grid writes that
 * option's key into the person as their value, and the whole outer list is then redrawn. The
 * chosen option survives redraws because it is stored in the option items themselves.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.SignContractPersonListInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

public class SignContractPersonListAdapter extends RecyclerView.Adapter<SignContractPersonListAdapter.SignContractPersonListViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<SignContractPersonListInfo.ListBean> personList;


    public SignContractPersonListAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getItemCount() {
        // Until setData is called the list is null, and the adapter reports no rows.
        return personList != null ? personList.size() : 0;
    }

    @Override
    public void onBindViewHolder(SignContractPersonListViewHolder holder, int position) {
        SignContractPersonListInfo.ListBean data = personList.get(position);
        holder.initData(data);
    }

    @Override
    public SignContractPersonListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_sign_contract_person_list_layout, parent, false);
        return new SignContractPersonListViewHolder(view);
    }

    public class SignContractPersonListViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private RecyclerView rcyTypeSelect;
        private SignContractPersonAdapter signContractPersonAdapter;
        private GridLayoutManager gridLayoutManager;

        public SignContractPersonListViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            rcyTypeSelect = (RecyclerView) itemView.findViewById(R.id.rlv_item_select_type);
        }

        public void initData(final SignContractPersonListInfo.ListBean data) {
            if (data != null) {
                tvName.setText(data.getPeople().getName() + "");
                // A new grid and a new inner adapter are built on every bind, so a recycled row
                // never keeps the previous person's options.
                gridLayoutManager = new GridLayoutManager(context, 2);
                signContractPersonAdapter = new SignContractPersonAdapter(context);
                rcyTypeSelect.setLayoutManager(gridLayoutManager);
                rcyTypeSelect.setAdapter(signContractPersonAdapter);

                // The inner adapter receives this same list object, so the position it reports
                // indexes this list directly.
                final List<SignContractPersonListInfo.ListBean.TypeBean> types = data.getType();
                signContractPersonAdapter.setData(types);

                signContractPersonAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Example: tapping the second option stores types.get(1).getKey() as the
                        // person's value.
                        data.getPeople().setValue(types.get(position).getKey());
                        // Redraws the whole outer list, which builds the inner adapter of every
                        // visible row again.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    public void setData(List<SignContractPersonListInfo.ListBean> personList) {
        this.personList = personList;
        notifyDataSetChanged();
    }
}
