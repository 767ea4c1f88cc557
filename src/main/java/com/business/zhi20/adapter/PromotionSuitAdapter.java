/*
 * Lists promotion kits with a cover, title, price and buy button, and sends taps to detail or
 * booking screens. Tapping the cover opens a single goods page or a kit detail page, depending on
 * how many ids the kit lists. Tapping buy asks the server for the user's pay-password status and
 * balance, then opens the booking screen or the stock-purchase screen based on the answer. The
 * fetched balance and password flag are kept in fields that all rows share.
 */
package com.business.zhi20.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.business.zhi20.MaterialConfirmBookingGoodsActivity;
import com.business.zhi20.PromotionSuitConfirmBookingActivity;
import com.business.zhi20.PromotionSuitConfirmBookingActivity2;
import com.business.zhi20.PromotionSuitDetailActivity;
import com.business.zhi20.R;
import com.business.zhi20.StoreGoodsDetailActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.MyInfos;
import com.business.zhi20.httplib.bean.PayPasswordsBean;
import com.business.zhi20.httplib.bean.PromotionKitBean;
import com.business.zhi20.httplib.utils.PriceSubstringUtil;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.App;
import com.business.zhi20.util.MLog;
import com.business.zhi20.util.Util;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PromotionSuitAdapter extends CommonAdapter<PromotionKitBean.ListBean> {

	/**
	 * Both fields stay -1 until a pay-password request answers. After that they hold the latest
	 * answer, for whichever row asked last.
	 */
	private long balance = -1;
	private int is_exist_password = -1;

	public PromotionSuitAdapter(Context context, int layoutId, List<PromotionKitBean.ListBean> datas) {
		super(context, layoutId, datas);
	}

	private void getUserInfo(final PromotionKitBean.ListBean bean) {
		RetrofitManager.getInstance(App.INSTANCE).getApiService(ShoubaServerce.class).getMyInfos()
				.compose(RxUtil.rxSchedulerHelper())
				.subscribe(new Consumer<MyInfos>() {
					@Override
					public void accept(MyInfos myInfos) {
						int level_id = myInfos.getData().getLevel_id();
						if (level_id == 1) {
							Intent intent = new Intent(mContext, PromotionSuitConfirmBookingActivity2.class);
							intent.putExtra("name", bean.getTitle());
							intent.putExtra("id", bean.getId());
							intent.putExtra("balance", balance);
							intent.putExtra("is_exist_password", is_exist_password);
							mContext.startActivity(intent);
						} else {

							Intent intent = new Intent(mContext, PromotionSuitConfirmBookingActivity.class);
							intent.putExtra("name", bean.getTitle());
							intent.putExtra("id", bean.getId());
							intent.putExtra("balance", balance);
							intent.putExtra("is_exist_password", is_exist_password);
							mContext.startActivity(intent);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						MLog.e(throwable.toString());
					}
				});
	}

	private void initBalanceData(final PromotionKitBean.ListBean bean) {
		RetrofitManager.getInstance(mContext).getApiService(ShoubaServerce.class).getPayPasswords()
				.compose(RxUtil.rxSchedulerHelper())
				.subscribe(new Consumer<PayPasswordsBean>() {
					@Override
					public void accept(PayPasswordsBean payPasswordsBean) {
						// The fields are written before any screen starts, so the values put into
						// the intent come from this answer.
						balance = payPasswordsBean.getData().getBalance();
						is_exist_password = payPasswordsBean.getData().getIs_exist_password();
						// A value of 0 opens the purchase screen titled 进货 with no kit data. A
						// value of 1 opens the kit booking screen with the title, id, balance and
						// flag. Any other value starts nothing.
						if (is_exist_password == 0) {
							Intent intent = new Intent(mContext, MaterialConfirmBookingGoodsActivity.class).putExtra("title", "进货");
							mContext.startActivity(intent);
						} else if (is_exist_password == 1) {
							Intent intent = new Intent(mContext, PromotionSuitConfirmBookingActivity.class);
							intent.putExtra("name", bean.getTitle());
							intent.putExtra("id", bean.getId());
							intent.putExtra("balance", balance);
							intent.putExtra("is_exist_password", is_exist_password);
							mContext.startActivity(intent);
						}
					}
				}, new Consumer<Throwable>() {
					@Override
					public void accept(Throwable throwable) {
						// Failures are only logged, and the tap then has no visible result.
						MLog.e(throwable.toString());
					}
				});
	}

	@Override
	protected void convert(ViewHolder holder, final PromotionKitBean.ListBean bean, int position) {

		Glide.with(mContext)
				.load(bean.getCover())
				.centerCrop()
				.diskCacheStrategy(DiskCacheStrategy.ALL)
				.placeholder(R.mipmap.zhi_figure)
				.error(R.mipmap.zhi_figure)
				.crossFade()
				.into((ImageView) holder.getView(R.id.iv_material_goods));

		holder.setText(R.id.tv_goods_name, bean.getTitle());

		// The total price goes through fenToYuan before it is shown.
		holder.setText(R.id.tv_goods_discount_price, PriceSubstringUtil.fenToYuan(bean.getTotal_price()));
		TextView buy = holder.getView(R.id.btn_buy);
		// is_show 0 shows the rlt_is_show overlay and greys out and disables the buy button. A
		// value of 1 hides the overlay and brings back the blue, enabled button. Both branches set
		// every property, so a recycled row takes on the right state.
		if (bean.getIs_show() == 0) {
			holder.setVisible(R.id.rlt_is_show, true);
			holder.setBackgroundColor(R.id.btn_buy, Color.parseColor("#e1e1e1"));
			holder.setTextColor(R.id.btn_buy, Color.parseColor("#666666"));
			buy.setClickable(false);
			buy.setEnabled(false);
		} else if (bean.getIs_show() == 1) {
			holder.setVisible(R.id.rlt_is_show, false);
			holder.setBackgroundColor(R.id.btn_buy, Color.parseColor("#006dca"));
			holder.setTextColor(R.id.btn_buy, Color.WHITE);
			buy.setClickable(true);
			buy.setEnabled(true);
		}

		holder.setOnClickListener(R.id.iv_material_goods, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the id list yields one element, the whole goods_ids string is parsed as an
				// int. It must then hold one plain number, or parseInt throws
				// NumberFormatException.
				int len = Util.convertStrToArray(bean.getGoods_ids()).length;//判断单个还是套装
				if (len == 1) {
					Intent intent = new Intent(mContext, StoreGoodsDetailActivity.class);
					intent.putExtra("goods_id", Integer.parseInt(bean.getGoods_ids()));
					intent.putExtra("is_Distribution",true);
					mContext.startActivity(intent);
				} else {
					Intent intent = new Intent(mContext, PromotionSuitDetailActivity.class);
					intent.putExtra("goods_ids", bean.getGoods_ids());
					mContext.startActivity(intent);
				}
			}
		});
		holder.setOnClickListener(R.id.btn_buy, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Buying always goes through the balance request first, and no screen opens until
				// it answers.
				initBalanceData(bean);
			}
		});
	}
}
