/*
 * Shows dealer registration information as sections, one row per PersonalInformationBean. Each
 * section has a title and a nested RecyclerView that lists its entries through
 * DealersInfoRegistrationItemAdapter. setData supplies the sections. setIsEdit sets the mode given
 * to each nested adapter created afterwards. A click inside a nested list is not handled here; it
 * is posted on the default EventBus as a DealersInfoRegistrationEvent with the section position
 * and the entry index. Hint blocks and a bottom divider appear depending on the section's type and
 * position.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.eventbus.DealersInfoRegistrationEvent;
import com.business.zhi20.httplib.bean.DealersInfoRegistrationInfo;
import com.business.zhi20.listener.OnItemClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DealersInfoRegistrationAdapter extends RecyclerView.Adapter<DealersInfoRegistrationAdapter.PersonalInfoViewHolder> {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<DealersInfoRegistrationInfo.PersonalInformationBean> personalInformationBeanList;
    /**
     * Read only when a row is bound, so setIsEdit affects rows bound after the call; rows already
     * on screen keep their mode until rebound.
     */
    private boolean isEdit;

    public DealersInfoRegistrationAdapter(Context context) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero sections.
        return personalInformationBeanList != null ? personalInformationBeanList.size() : 0;
    }

    @Override
    public void onBindViewHolder(PersonalInfoViewHolder holder, int position) {
        DealersInfoRegistrationInfo.PersonalInformationBean bean = personalInformationBeanList.get(position);
        // Null entries are skipped without binding.
        if (bean != null) {
            holder.setData(bean);
        }
    }

    @Override
    public PersonalInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.rlv_item_dealers_list_info_layout, parent, false);
        return new PersonalInfoViewHolder(view);
    }

    public void setData(List<DealersInfoRegistrationInfo.PersonalInformationBean> personalInformationBeanList) {
        this.personalInformationBeanList = personalInformationBeanList;
        notifyDataSetChanged();
    }

    public void setIsEdit(boolean isEdit) {
        this.isEdit = isEdit;
    }

    public class PersonalInfoViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lltSolo, lltTiShi;
        /**
         * One layout manager per holder, created with it and reused on every bind of that holder.
         */
        private LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        private TextView tvTitle;
        private DealersInfoRegistrationItemAdapter dealersInfoRegistrationItemAdapter;
        private RecyclerView rltContent;
        private View viewLine;

        public PersonalInfoViewHolder(View view) {
            super(view);
            lltSolo = (LinearLayout) view.findViewById(R.id.llt_solo);
            lltTiShi = (LinearLayout) view.findViewById(R.id.llt_tishi);
            tvTitle = (TextView) view.findViewById(R.id.tv_content_title);
            rltContent = (RecyclerView) view.findViewById(R.id.rlv_content);
            viewLine = view.findViewById(R.id.view_line);
        }

        /**
         * Each bind builds a new nested adapter, so the nested list always reflects the current
         * isEdit and this section's entries.
         */
        public void setData(DealersInfoRegistrationInfo.PersonalInformationBean bean) {
            tvTitle.setText(bean.getTypeName());
            rltContent.setLayoutManager(layoutManager);
            dealersInfoRegistrationItemAdapter = new DealersInfoRegistrationItemAdapter(context, isEdit);
            rltContent.setAdapter(dealersInfoRegistrationItemAdapter);
            dealersInfoRegistrationItemAdapter.setData(bean.getInfoBeanList());
            dealersInfoRegistrationItemAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int i) {
                    // getAdapterPosition is read at click time, so a tap in the second section
                    // posts 1 together with the index reported by the nested adapter.
                    EventBus.getDefault().post(new DealersInfoRegistrationEvent(getAdapterPosition(), i));
                }
            });

            // Type 2 at position 1 and type 3 at position 1 show lltSolo, and type 3 at position 2
            // shows lltTiShi. Every other combination hides both; for example, type 2 at position
            // 2 shows neither.
            if (bean.getType() == 2 && getAdapterPosition() == 1) {
                lltSolo.setVisibility(View.VISIBLE);
                lltTiShi.setVisibility(View.GONE);
            } else if (bean.getType() == 3 && getAdapterPosition() == 1) {
                lltSolo.setVisibility(View.VISIBLE);
                lltTiShi.setVisibility(View.GONE);
            } else if (bean.getType() == 3 && getAdapterPosition() == 2) {
                lltSolo.setVisibility(View.GONE);
                lltTiShi.setVisibility(View.VISIBLE);
            } else {
                lltSolo.setVisibility(View.GONE);
                lltTiShi.setVisibility(View.GONE);
            }

            // show the bottom line only under the last item
            if (getAdapterPosition() == personalInformationBeanList.size() - 1) {
                viewLine.setVisibility(View.VISIBLE);
            } else {
                viewLine.setVisibility(View.GONE);
            }

        }

    }

}
