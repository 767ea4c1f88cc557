/*
 * Receives WeChat Pay results and sends the user to a screen that depends on the outcome. onCreate
 * builds the IWXAPI with one of two app IDs chosen by Constants.isSBPay, and onCreate and
 * onNewIntent both hand the intent to it, which calls onResp. onResp reads the same isSBPay flag
 * plus the static PAY_TYPE, PAY_TYPE_IN and ORDER_ID values in Constants to choose a toast and the
 * next activity, then finishes.
 */
package com.business.zhi20.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.business.zhi20.MainActivity;
import com.business.zhi20.MyPlaceBookingActivity2;
import com.business.zhi20.MyWalletActivity;
import com.business.zhi20.R;
import com.business.zhi20.ZhiEdAplyStatuesActivity;
import com.business.zhi20.constants.Constants;
import com.business.zhi20.fsbtickets.activity.EdAplyStatuesActivity;
import com.business.zhi20.util.Util;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = "MicroMsg.SDKSample.WXPayEntryActivity";
	private static final String APP_ID = "YOUR_WX_APP_ID";
	private static final String APP_ID_SB = "YOUR_SB_WX_APP_ID";

	private IWXAPI api;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // The flag read here also picks the branch in onResp, so both must agree for one payment.
        if (Constants.isSBPay){
        	api = WXAPIFactory.createWXAPI(this, APP_ID_SB);
		}else {
			api = WXAPIFactory.createWXAPI(this, APP_ID);
		}


        api.handleIntent(getIntent(), this);
    }

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.e(TAG, "onPayFinish, errCode = " + resp.errCode);

		if (Constants.isSBPay){
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				// 0成功
				if (resp.errCode == BaseResp.ErrCode.ERR_OK){
					// Pay types 3, 4 and 5 open the order status screen with the order id and a
					// success flag; the success case starts it 200 ms later through a Handler on
					// the main thread.
					if (Constants.PAY_TYPE == 3||Constants.PAY_TYPE == 4||Constants.PAY_TYPE == 5){
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								startActivity(new Intent(WXPayEntryActivity.this, EdAplyStatuesActivity.class)
										.putExtra("type",Constants.PAY_TYPE)
										.putExtra("isPayStatues",true)
										.putExtra("order_id", Constants.ORDER_ID));
							}
						}, 200);
					}else {
						Util.showTextToast(this, "支付成功");
						startActivity(new Intent(WXPayEntryActivity.this, MainActivity.class).putExtra("pay_style",true));
					}
					// 错误
				} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM){
					if (Constants.PAY_TYPE == 3||Constants.PAY_TYPE == 4||Constants.PAY_TYPE == 5){
						startActivity(new Intent(this, EdAplyStatuesActivity.class)
								.putExtra("type",Constants.PAY_TYPE)
								.putExtra("isPayStatues",false)
								.putExtra("order_id",Constants.ORDER_ID));
					}else {
						Util.showTextToast(this, "支付失败");
					}
					// 用户取消
				}else if (resp.errCode == 1||resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL){
					if (Constants.PAY_TYPE == 3||Constants.PAY_TYPE == 4||Constants.PAY_TYPE == 5) {
						startActivity(new Intent(this, EdAplyStatuesActivity.class)
								.putExtra("type", Constants.PAY_TYPE)
								.putExtra("isPayStatues", false)
								.putExtra("order_id", Constants.ORDER_ID));
					}
				}
			}
			// In this branch finish runs for every response type, whereas the branch below
			// finishes only for pay responses.
			finish();
		}else {
			if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
				// 0成功
				if (resp.errCode == BaseResp.ErrCode.ERR_OK){
					Util.showTextToast(this, "支付成功");
					// PAY_TYPE_IN 1 opens booking tab 1, 2 opens the status screen, and any other
					// value opens the wallet.
					if (Constants.PAY_TYPE_IN == 1){
						startActivity(new Intent(this, MyPlaceBookingActivity2.class).putExtra("tab",1));
					}else if (Constants.PAY_TYPE_IN == 2){
						startActivity(new Intent(this, ZhiEdAplyStatuesActivity.class)
								.putExtra("isPayStatues", true));
					} else {
						startActivity(new Intent(this, MyWalletActivity.class));
					}

					// 错误
				} else {
					if (Constants.PAY_TYPE_IN == 2){
						startActivity(new Intent(this, ZhiEdAplyStatuesActivity.class)
								.putExtra("isPayStatues", false));
					}else {
						Util.showTextToast(this, "支付失败");
					}
				}
				finish();
			}
		}
	}
}
