/*
 * Exercises the wallet screens in Robolectric against stubbed routes. It covers the wallet's
 * figures, its transaction records filtered through a popup menu, and the earnings screen. It also
 * covers a frozen wallet that shows a dialog in place of the withdrawal screen, and the promotion
 * income list with refresh and paging. Each test loads its route files before launching. These
 * checks read the whole request log through AppHost.log() rather than from a saved mark.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.business.zhi20.fsbwallet.activity.MyIncomeActivity;
import com.business.zhi20.fsbwallet.activity.PromotionIncomeActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** J15: the wallet, its records and earnings, and the income screens. */
@RunWith(RobolectricTestRunner.class)
public class J15WalletTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Routes loaded once for the class; each test loads its own again.
        AppHost.backend("src/test/resources/routes/j15.json");
    }

    @Test
    public void walletShowsItsFiguresAndTheRecordsFilteredByType() throws Exception {
        AppHost.backend("src/test/resources/routes/j15.json");
        AppHost.signIn(3);
        MyWalletActivity wallet = AppHost.launch(MyWalletActivity.class);
        // Figures are compared as displayed text, so their decimal formatting is part of the
        // check.
        assertEquals("1234.56", ((TextView) wallet.findViewById(R.id.tv_balance_account)).getText().toString());
        assertEquals("10.05", ((TextView) wallet.findViewById(R.id.tv_shop_money)).getText().toString());

        AppHost.click(wallet, R.id.iv_transation_record);
        Activity records = AppHost.follow();
        String texts = AppHost.texts(records);
        // The records screen shows each entry's signed amount and a balance line prefixed with ¥.
        assertTrue(texts, texts.contains("余额充值") && texts.contains("+100.00") && texts.contains("余额：¥1234.56"));

        // The all-types header opens a popup list; position 4 is the balance-withdrawal filter,
        // sent as type=4 with page 1.
        AppHost.click(records, R.id.rlt_all);
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView items = menu.getContentView().findViewById(R.id.popwin_supplier_list_lv);
        items.performItemClick(null, 4, 4);
        // Runs pending work through AppHost before the header and the log are read.
        AppHost.settle();
        assertEquals("余额提现", ((TextView) records.findViewById(R.id.tv_all)).getText().toString());
        assertTrue(AppHost.log(), AppHost.log().contains("/api/agency/logs/balances?type=4&page=1 -> 200"));
        // No entries come back for that type, so the empty-state view is shown.
        assertTrue(records.findViewById(R.id.rlt_no_data).isShown());

        // The wallet activity launched at the start is tapped again to open the earnings screen.
        AppHost.click(wallet, R.id.rlt_earning);
        String earnings = AppHost.texts(AppHost.follow());
        assertTrue(earnings, earnings.contains("分销收益") && earnings.contains("+25.00"));
    }

    @Test
    public void frozenWalletOffersSupportInsteadOfWithdrawal() throws Exception {
        AppHost.backend("src/test/resources/routes/j15-frozen.json");
        AppHost.signIn(3);
        MyWalletActivity wallet = AppHost.launch(MyWalletActivity.class);
        // Withdrawal opens no screen; a dialog whose text mentions the freeze appears instead.
        AppHost.click(wallet, R.id.llt_withdraw_deposit);
        assertNull(AppHost.nextScreen());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_names)).getText().toString().contains("冻结"));

        // Recharge still opens its screen, passing isFrozen=true as an extra.
        AppHost.click(wallet, R.id.llt_recharge);
        Intent recharge = AppHost.nextScreen();
        assertTrue(recharge.getBooleanExtra("isFrozen", false));

        MyIncomeActivity income = AppHost.launch(MyIncomeActivity.class);
        // In this scenario the income screen shows a bare 0, without decimals.
        assertEquals("0", ((TextView) income.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void promotionIncomeListsItsEntriesPageByPage() throws Exception {
        AppHost.backend("src/test/resources/routes/j15.json");
        MyIncomeActivity income = AppHost.launch(MyIncomeActivity.class);
        assertEquals("88.50", ((TextView) income.findViewById(R.id.tv_balance)).getText().toString());
        // The income button opens the promotion income list, which posts page=1 for its first
        // entries.
        AppHost.click(income, R.id.tv_income);
        Activity promotion = AppHost.follow();
        assertEquals(PromotionIncomeActivity.class, promotion.getClass());
        String texts = AppHost.texts(promotion);
        assertTrue(texts, texts.contains("66.00") && texts.contains("推广奖励") && texts.contains("2024-05-01 10:00") && texts.contains("+6.00"));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/mall/user/log form={page=1} -> 200"));

        View list = promotion.findViewById(R.id.srl_refresh);
        // A pull with positive distance and a 1500 ms advance of simulated time come before the
        // pull with negative distance that fetches the next page.
        UserActions.pull(list, 600);
        AppHost.advance(1500);
        UserActions.pull(list, -600);
        texts = AppHost.texts(promotion);
        // indexOf equal to lastIndexOf means the first page's entry is shown once, so reloading
        // did not duplicate it, while an entry from the next page was added.
        assertTrue(texts, texts.indexOf("2024-05-01 10:00") == texts.lastIndexOf("2024-05-01 10:00") && texts.contains("2024-04-01 10:00"));
    }

    @Test
    public void aRefusedNextPageKeepsTheEntriesAlreadyShown() throws Exception {
        // The refused-page routes are listed ahead of the main ones.
        AppHost.backend("src/test/resources/routes/j15-refused.json", "src/test/resources/routes/j15.json");
        PromotionIncomeActivity promotion = AppHost.launch(PromotionIncomeActivity.class);
        // The page=2 request still answers HTTP 200, so the refusal is not an HTTP error, and the
        // entries from page 1 stay on screen.
        UserActions.pull(promotion.findViewById(R.id.srl_refresh), -600);
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/mall/user/log form={page=2} -> 200"));
        assertTrue(AppHost.texts(promotion), AppHost.texts(promotion).contains("2024-05-01 10:00"));
    }
}
