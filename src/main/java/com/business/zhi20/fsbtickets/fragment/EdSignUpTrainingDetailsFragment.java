/*
 * Shows the detail of one training ticket, identified by ticket_id and ticket_share_id from the
 * fragment arguments: a cover image, a buy button and a non-scrolling list of extra entries.
 * createView finds the views, and initData3 then sets the first button label and the layout
 * manager. initViews fetches the detail behind a loading indicator, and updateView fills the
 * button state, the image, the list and the title. The title reaches the host through
 * TitleCallBack, so the host must set the callback before the response arrives; on failure a fixed
 * title is sent instead. Clicking the button opens the order screen, and clicking the image opens
 * a photo viewer.
 */
package com.business.zhi20.fsbtickets.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.business.zhi20.MyApplication;
import com.business.zhi20.R;
import com.business.zhi20.base.BaseFragment;
import com.business.zhi20.base.BaseView;
import com.business.zhi20.fsbtickets.activity.EdMakeSureOrderActivity;
import com.business.zhi20.fsbtickets.activity.PhotoViewActivity;
import com.business.zhi20.fsbtickets.adapter.EdSignUpTraningAdapter;
import com.business.zhi20.httplib.RetrofitManagerSB;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailInfo;
import com.business.zhi20.httplib.response.HttpFailResponse;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.httplib.utils.NetWorkUtils;
import com.business.zhi20.util.Util;
import com.business.zhi20.widget.manager.CustomLinearLayoutManager;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

public class EdSignUpTrainingDetailsFragment extends BaseFragment implements View.OnClickListener, BaseView {
    // 图片
    private ImageView ivSignUpTre;
    //详情
    private RecyclerView recyclerView;
    private EdSignUpTraningAdapter edSignUpTraningAdapter;
    /**
     * is_buy and buy_max come from the response; buy_max stays 0 until then and is forwarded to
     * the order screen.
     */
    private int ticket_id, is_buy, buy_max,ticket_share_id;
    private Button tvBuyCourse;
    private CustomLinearLayoutManager linearLayoutManager;
    private TitleCallBack titleCallBack;
    /**
     * Image URLs for the photo viewer; each updateView appends one URL.
     */
    private ArrayList<String> Urls = new ArrayList<>();

    @Override
    protected void initData3(View view, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // getInt without a default gives 0 for a missing key, and a share id of 0 selects the
            // plain-purchase label.
            ticket_id = getArguments().getInt("ticket_id");
            ticket_share_id = getArguments().getInt("ticket_share_id");
        }
        if(ticket_share_id==0){
            tvBuyCourse.setText("立即购买");
        }else{
            tvBuyCourse.setText("立即抢购");
        }
        linearLayoutManager = new CustomLinearLayoutManager(activity);
        // Scrolling is turned off on the layout manager, so the list does not scroll by itself.
        linearLayoutManager.setScrollEnabled(false);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ed_sign_up_training_layout, container, false);
        ivSignUpTre = (ImageView) view.findViewById(R.id.iv_sign_up_tra_course);
        recyclerView = (RecyclerView) view.findViewById(R.id.rlv_sign_up_training);
        tvBuyCourse = (Button) view.findViewById(R.id.tv_buy_course);
        return view;
    }

    @Override
    protected void initListeners(View view, Bundle savedInstanceState) {
        super.initListeners(view, savedInstanceState);
        ivSignUpTre.setOnClickListener(this);
        tvBuyCourse.setOnClickListener(this);
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // The loading indicator is dismissed in both the success and the error callbacks.
        showLoading();
        RetrofitManagerSB.getInstance(getContext()).
                getApiService(ShoubaServerce.class)
                .getZqTicketDetail(ticket_id,ticket_share_id)
                .compose(RxUtil.<EdSignTrainingDetailInfo>rxSchedulerHelper())
                .subscribe(new Consumer<EdSignTrainingDetailInfo>() {
                               @Override
                               public void accept(EdSignTrainingDetailInfo ticketDetail) {
                                   dismissLoading();
                                   if (ticketDetail.getCode() == 0) {
                                       updateView(ticketDetail);
                                   } else {
                                       if (titleCallBack != null) {
                                           // A non-zero code still gives the host a title: a fixed
                                           // default instead of the server's.
                                           titleCallBack.callbackTitle("轻燃减脂训练营");
                                       }
                                       showError(ticketDetail.getMessage());
                                   }

                                   showSuccess(ticketDetail.toString());
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                                   dismissLoading();
                                   if (titleCallBack != null) {
                                       titleCallBack.callbackTitle("轻燃减脂训练营");
                                   }
                                   showError(HttpFailResponse.INSTANCE.exceptionInfo(throwable, MyApplication.getInstance(), EdSignUpTrainingDetailsFragment.this));
                               }

                           }
                );
    }

    private void updateView(EdSignTrainingDetailInfo ticketDetail) {
        if (ticketDetail != null) {
            is_buy = ticketDetail.getData().getIs_buy();
            buy_max = ticketDetail.getData().getBuy_max();
            // is_buy 0 shows the server's tips_msg on a greyed button that is not clickable; 1
            // restores the purchase label and makes it clickable; other values leave the button
            // unchanged.
            if (is_buy == 0) {
                tvBuyCourse.setText(ticketDetail.getData().getTips_msg());
                tvBuyCourse.setBackgroundColor(activity.getResources().getColor(R.color.blank_bg4));
                tvBuyCourse.setClickable(false);
            } else if (is_buy == 1) {
                if(ticket_share_id==0){
                    tvBuyCourse.setText("立即购买");
                }else{
                    tvBuyCourse.setText("立即抢购");
                }
                tvBuyCourse.setBackgroundColor(activity.getResources().getColor(R.color.btn_bg3));
                tvBuyCourse.setClickable(true);
            }
            // Appended on every successful load, so the viewer list grows if the detail is fetched
            // again.
            Urls.add(ticketDetail.getData().getImg());

            // Loads a thumbnail at 30% size first, shows place_bg while loading or on error, and
            // center-crops into the image view.
            Glide.with(this)
                    .load(ticketDetail.getData().getImg())
                    .placeholder(R.mipmap.place_bg)
                    .error(R.mipmap.place_bg)
                    .thumbnail(0.3f)
                    .dontAnimate()
                    .centerCrop()
                    .into(ivSignUpTre);
            if (titleCallBack != null) {
                titleCallBack.callbackTitle(ticketDetail.getData().getTitle());
            }
            // A new adapter is created for each response with the server's extend list.
            edSignUpTraningAdapter = new EdSignUpTraningAdapter(activity,R.layout.rlv_ed_item_sign_up_training_layout, ticketDetail.getData().getExtend());
            recyclerView.setAdapter(edSignUpTraningAdapter);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_buy_course:
                // Opens the order screen only when a network connection is present, sending type 2
                // with both ids and buy_max.
                if (NetWorkUtils.isNetworkConnected(activity)) {
                    startActivity(new Intent(activity, EdMakeSureOrderActivity.class)
                            .putExtra("type", 2)
                            .putExtra("ticket_id", ticket_id)
                            .putExtra("buy_max", buy_max)
                            .putExtra("ticket_share_id", ticket_share_id));
                } else {
                    Util.showTextToast(App.INSTANCE, "网络错误");
                }
                break;
            case R.id.iv_sign_up_tra_course:
                // The viewer receives the URL list under the key "dataBean".
                startActivity(new Intent(activity, PhotoViewActivity.class).putStringArrayListExtra("dataBean", Urls));
                break;
        }
    }

    /**
     * Must be called before the response arrives, or the title from it is dropped.
     */
    public void setTitleCallBack(TitleCallBack titleCallBack) {
        this.titleCallBack = titleCallBack;
    }

    public interface TitleCallBack {
        void callbackTitle(String title);
    }

    /**
     * Empty here, so error messages passed from either result path are not shown by this fragment.
     */
    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showSuccess(String successMsg) {

    }

    @Override
    public void tokenFailed() {

    }
}
