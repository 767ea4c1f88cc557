/*
 * Robolectric tests that drive the bank-card screens through AppHost and UserActions. Results are
 * checked through toast text, screen result codes, finishing state and the backend request log.
 * Each logged request reads as method, address, then form or body, followed by the status after an
 * arrow. Two binding paths are covered: the card list's bind flow, which goes through a bank
 * chooser and an SMS code screen, and ChangeBankCardActivity, whose "click" extra selects binding
 * or changing. Every test loads its route files first, so stubbed answers such as a refusal come
 * from the files it names.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import com.business.zhi20.fsbwallet.activity.BindBankCardActivity;
import com.business.zhi20.fsbwallet.activity.EdMineBankCardListActivity;
import com.business.zhi20.fsbwallet.activity.EdSendBindBankCardCodeActivity;
import com.business.zhi20.fsbwallet.activity.EditBankActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J17: bind, change and edit the payout bank card. */
@RunWith(RobolectricTestRunner.class)
public class J17BankCardTest {
    /**
     * Shared route file; tests that need a special answer pass their own file ahead of it.
     */
    private static final String ROUTES = "src/test/resources/routes/j17.json";

    /**
     * Loads the shared routes once for the class, though each test below loads its route files
     * again before launching a screen.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES);
    }

    /**
     * Opens the bank picker and passes 0 and 1 to UserActions.pick; the tests that use this expect
     * bank_code=CCB in the request that follows.
     */
    private static void pickSecondBank(Activity screen) {
        AppHost.click(screen, R.id.rlt_select_bank);
        UserActions.pick(0, 1);
    }

    @Test
    public void aNewCardIsBoundWithTheChosenBankAfterTheSmsCode() throws Exception {
        // The no-card route file is listed before the shared one for this flow.
        AppHost.backend("src/test/resources/routes/j17-nocard.json", ROUTES);
        EdMineBankCardListActivity cards = AppHost.launch(EdMineBankCardListActivity.class);
        AppHost.click(cards, R.id.tv_bind_bank_card);
        BindBankCardActivity bind = (BindBankCardActivity) AppHost.follow();
        // Submitting an empty form reports only the first missing field, so the holder-name toast
        // comes before the bank one.
        AppHost.click(bind, R.id.tv_submit);
        assertEquals("请输入持卡人姓名!", ShadowToast.getTextOfLatestToast());
        AppHost.type(bind, R.id.et_name, "王五");
        AppHost.type(bind, R.id.et_card_code, "6228480011112222");
        // Name and card number are filled but no bank is chosen, so the bank toast is expected
        // next.
        AppHost.click(bind, R.id.tv_submit);
        assertEquals("请选择开户行!", ShadowToast.getTextOfLatestToast());

        AppHost.click(bind, R.id.tv_select_bank);
        Activity chose = AppHost.follow();
        // Row 1 of the bank list is chosen, and its bank name must be the one sent as bank_name in
        // the add_bank form below.
        UserActions.tapRow(chose.findViewById(R.id.rv_bank), 1, R.id.item_layout);
        AppHost.click(chose, R.id.btn_sure);
        // The chooser's result is handed back to the bind screen explicitly, and the submit that
        // follows relies on it to carry the chosen bank.
        AppHost.returnResult(bind, chose);
        AppHost.click(bind, R.id.tv_submit);
        EdSendBindBankCardCodeActivity code = (EdSendBindBankCardCodeActivity) AppHost.follow();
        AppHost.type(code, R.id.et_phone, "13800001111");
        // Asking for the code logs a form with the typed phone as data and type=6.
        AppHost.click(code, R.id.tv_get_verification_code);
        AppHost.type(code, R.id.et_verification_code, "2468");
        AppHost.click(code, R.id.tv_submit);
        assertTrue(AppHost.log(), AppHost.log().contains("form={data=13800001111, type=6} -> 200"));
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/mall/bank/add_bank form={user_name=王五, bank_name=农业银行, bank_card=6228480011112222, code=2468, mobile=13800001111} -> 200"));
        // The code screen reports RESULT_OK, and once that result is passed back the bind screen
        // is expected to finish.
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        AppHost.returnResult(bind, code);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void theBoundCardIsChangedToAnotherBankThenToPayPal() throws Exception {
        AppHost.backend(ROUTES);
        BankCardListActivity list = AppHost.launch(BankCardListActivity.class);
        assertTrue(AppHost.texts(list).contains("6222000011112222"));
        AppHost.click(list, R.id.tv_change_bank_card);
        ChangeBankCardActivity change = (ChangeBankCardActivity) AppHost.follow();
        assertEquals("张三", ((TextView) change.findViewById(R.id.tv_name)).getText().toString());
        pickSecondBank(change);
        // The holder name prefilled on the change screen is sent unchanged with the new bank, and
        // the province and city codes go as 0.
        AppHost.click(change, R.id.btn_confirm_add);
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/user/banks/5 form={is_paypal=0, name=张三, bank_code=CCB, province_code=0, city_code=0, card_num=6222000011112222} -> 200"));

        // A fresh change screen for card 5: the "click" extra chooses change mode and "id" sets
        // the card that the PUT addresses.
        change = AppHost.launch(ChangeBankCardActivity.class, AppHost.intent(ChangeBankCardActivity.class).putExtra("click", "更换").putExtra("id", 5));
        // Toggling the switch moves the form into PayPal mode, where only is_paypal=1 and the
        // typed account are sent.
        AppHost.click(change, R.id.slideswitch_bank_list);
        AppHost.type(change, R.id.et_bank_card_id, "pay@example.com");
        AppHost.click(change, R.id.btn_confirm_add);
        assertTrue(AppHost.log(), AppHost.log().contains("PUT http://api.shop.example/api/user/banks/5 form={is_paypal=1, card_num=pay@example.com} -> 200"));
    }

    @Test
    public void firstBindNeedsABankAndANumberThenSendsTheBankCode() throws Exception {
        AppHost.backend(ROUTES);
        ChangeBankCardActivity bind = AppHost.launch(ChangeBankCardActivity.class, AppHost.intent(ChangeBankCardActivity.class).putExtra("click", "绑定"));
        AppHost.click(bind, R.id.btn_confirm_add);
        assertEquals("请选择银行和输入卡号", ShadowToast.getTextOfLatestToast());
        // The trailing space in the pattern matches only the bare collection address, so a logged
        // banks/5 request would not count as a POST here.
        assertFalse(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/user/banks "));
        pickSecondBank(bind);
        AppHost.type(bind, R.id.et_bank_card_id, "6227000011112222");
        AppHost.click(bind, R.id.btn_confirm_add);
        // A first bind posts without a card id in the address and with no name field, unlike the
        // change form above.
        assertTrue(AppHost.log(), AppHost.log().contains("POST http://api.shop.example/api/user/banks form={is_paypal=0, bank_code=CCB, card_num=6227000011112222} -> 200"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void aRefusedBindStaysOnTheFormWithTheReason() throws Exception {
        // The refused route file comes first, so the bind request gets a refusal whose reason is
        // shown as the toast.
        AppHost.backend("src/test/resources/routes/j17-refused.json", ROUTES);
        ChangeBankCardActivity bind = AppHost.launch(ChangeBankCardActivity.class, AppHost.intent(ChangeBankCardActivity.class).putExtra("click", "绑定"));
        pickSecondBank(bind);
        AppHost.type(bind, R.id.et_bank_card_id, "6227000011112222");
        AppHost.click(bind, R.id.btn_confirm_add);
        assertEquals("卡号与银行不符", ShadowToast.getTextOfLatestToast());
        // After a refusal the form stays open so the user can correct it.
        assertFalse(bind.isFinishing());
    }

    @Test
    public void editingACardIsRefusedOnABadCode() throws Exception {
        AppHost.backend(ROUTES);
        EdMineBankCardListActivity cards = AppHost.launch(EdMineBankCardListActivity.class);
        assertTrue(AppHost.texts(cards).contains("尾号8888储蓄卡"));
        // Taps the edit control inside row 0 of the list, the card checked above.
        UserActions.tapRow(cards.findViewById(R.id.rlv_mine_bank_card_list), 0, R.id.tv_edit_bank_card);
        EditBankActivity edit = (EditBankActivity) AppHost.follow();
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        // The holder name is already filled from the card, so the first missing field reported is
        // the card number.
        AppHost.click(edit, R.id.btn_sure);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        AppHost.type(edit, R.id.et_bank_num, "9999");
        AppHost.type(edit, R.id.et_bank_name, "招商银行");
        AppHost.click(edit, R.id.btn_sure);
        EdSendBindBankCardCodeActivity code = (EdSendBindBankCardCodeActivity) AppHost.follow();
        AppHost.type(code, R.id.et_phone, "13800001111");
        AppHost.type(code, R.id.et_verification_code, "1111");
        AppHost.click(code, R.id.tv_submit);
        // bank_id=9 identifies the card, and user_name is the prefilled name because it was not
        // retyped; bank name, number, code and phone are what was typed.
        assertTrue(AppHost.log(), AppHost.log().contains("edit_bank form={bank_id=9, bank_name=招商银行, bank_card=9999, user_name=李四, code=1111, mobile=13800001111} -> 200"));
        // The code is refused here, and the code screen must then stay open rather than finish.
        assertFalse(code.isFinishing());
    }
}
