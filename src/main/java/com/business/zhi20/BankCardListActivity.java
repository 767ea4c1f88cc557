/*
 * Shows the bound bank card loaded from the server and opens ChangeBankCardActivity to bind or
 * change a card. initData requests the card, shows a loading dialog until either callback ends,
 * and fills the card block only when both the bank code and the card number are present. It runs
 * when the screen is set up, on every onResume, and again when the change screen returns RESULT_OK
 * for request code 300. The card id it stores is passed on when changing a card.
 */
package com.business.zhi20;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.httplib.RetrofitManager;
import com.business.zhi20.httplib.ShoubaServerce;
import com.business.zhi20.httplib.bean.BankCardList;
import com.business.zhi20.httplib.utils.RxUtil;
import com.business.zhi20.util.Util;

import io.reactivex.functions.Consumer;

public class BankCardListActivity extends BaseActivity {

    @InjectView(R.id.rlt_back)
    RelativeLayout backLayout;
    @InjectView(R.id.tv_title)
    TextView titleView;
    @InjectView(R.id.iv_bank_card)
    ImageView cardImage;
    @InjectView(R.id.tv_bank_name)
    TextView bankNameText;
    @InjectView(R.id.tv_bank_card_id)
    TextView cardIdText;
    @InjectView(R.id.tv_change_bank_card)
    TextView changeCardText;
    @InjectView(R.id.btn_bind)
    Button bindButton;
    @InjectView(R.id.rlt_bank_card_info)
    RelativeLayout cardInfoLayout;
    @InjectView(R.id.llt_no_card)
    LinearLayout noCardLayout;


    private String bankCardId = null;
    private String bankName = null;
    /**
     * Server id of the loaded card; it stays -1 until a load succeeds with a card.
     */
    private int id = -1;


    /**
     * Request code shared by the bind and change flows and checked in onActivityResult.
     */
    private static final int NO_BANK_LIST_CODE = 300;

    /**
     * 获取银行卡信息
     */
    private void initData() {
        showLoading("加载中...", "请稍候...");
        RetrofitManager.getInstance(this).getApiService(ShoubaServerce.class)
                .getBankCard()
                .compose(RxUtil.<BankCardList>rxSchedulerHelper())
                .subscribe(new Consumer<BankCardList>() {
                    @Override
                    public void accept(BankCardList bankCardList) throws Exception {
                        dismissLoading();
                        // If the code or the number is empty, the views keep their previous
                        // visibility, so the bind button and the no-card block stay as they were.
                        if (!TextUtils.isEmpty(bankCardList.getData().getBank_code())
                                && !TextUtils.isEmpty(bankCardList.getData().getCard_num())) {
                            cardInfoLayout.setVisibility(View.VISIBLE);
                            bindButton.setVisibility(View.GONE);
                            noCardLayout.setVisibility(View.GONE);

                            // Falls back to the bank code for the label: a card with an empty name
                            // and code X shows X.
                            if (TextUtils.isEmpty(bankCardList.getData().getBank_name())) {
                                bankNameText.setText(bankCardList.getData().getBank_code());
                            } else {
                                bankNameText.setText(bankCardList.getData().getBank_name());
                            }
                            cardIdText.setText(bankCardList.getData().getCard_num());
                            id = bankCardList.getData().getId();
                        }

                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the loading dialog is also closed and only a toast is shown;
                        // the displayed card is left unchanged.
                        dismissLoading();
                        Util.showTextToast(BankCardListActivity.this, "加载失败");
                    }
                });
    }

    @Override
    protected void initData22(Bundle savedInstanceState) {
        titleView.setText("银行卡列表");
        initData();
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.activity_bank_card_list);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showSuccess(String message) {

    }

    @Override
    public void tokenFailed() {

    }

    @OnClick({R.id.rlt_back, R.id.btn_bind, R.id.tv_change_bank_card})
    public void onViewClicked(View view) {
        // Built before the switch and simply dropped on the back path.
        Intent intent = new Intent(BankCardListActivity.this, ChangeBankCardActivity.class);
        switch (view.getId()) {
            case R.id.tv_change_bank_card://更换银行卡
                // The click extra tells the next screen which action started it. Only the change
                // path adds the card id, which is -1 if no card has loaded.
                intent.putExtra("click", "更换");
                intent.putExtra("id", id);
                BankCardListActivity.this.startActivityForResult(intent, NO_BANK_LIST_CODE);
                break;
            case R.id.btn_bind://立即绑定
                intent.putExtra("click", "绑定");
                BankCardListActivity.this.startActivityForResult(intent, NO_BANK_LIST_CODE);
                break;
            case R.id.rlt_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads here; onResume runs after this callback as well and reloads
        // again.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case NO_BANK_LIST_CODE:
                    initData();
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the front, in addition to the load from
        // initData22.
        initData();
    }
}
