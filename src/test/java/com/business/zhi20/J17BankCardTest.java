package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.business.zhi20.fsbwallet.activity.BindBankCardActivity;
import com.business.zhi20.fsbwallet.activity.EdMineBankCardListActivity;
import com.business.zhi20.fsbwallet.activity.EdSendBindBankCardCodeActivity;
import com.business.zhi20.fsbwallet.activity.EditBankActivity;

import java.util.ArrayList;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J17: bind, change and edit the payout bank card. */
@RunWith(RobolectricTestRunner.class)
public class J17BankCardTest {
    private static final String ROUTES = "src/test/resources/routes/j17.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES);
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return AppHost.launch(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen));
    }

    private static String log() {
        return String.join("\n", AppHost.requests());
    }

    /** A screen that finished hands its result to the screen that started it. */
    private static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle();
    }

    private static void tapRow(Activity screen, int list, int row, int id) {
        RecyclerView rows = screen.findViewById(list);
        AppHost.click(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(id));
    }

    private static NumberPicker wheel(View view) {
        if (view instanceof NumberPicker) {
            return (NumberPicker) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            NumberPicker found = wheel(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void pickSecondBank(Activity screen) {
        AppHost.click(screen, R.id.rlt_select_bank);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        wheel(picker).setValue(1);
        ArrayList<View> done = new ArrayList<>();
        picker.findViewsWithText(done, "完成", View.FIND_VIEWS_WITH_TEXT);
        AppHost.click(done.get(0));
    }

    @Test
    public void aNewCardIsBoundWithTheChosenBankAfterTheSmsCode() throws Exception {
        AppHost.backend("src/test/resources/routes/j17-nocard.json", ROUTES);
        EdMineBankCardListActivity cards = open(EdMineBankCardListActivity.class, new Intent());
        AppHost.click(cards, R.id.tv_bind_bank_card);
        BindBankCardActivity bind = (BindBankCardActivity) AppHost.follow();
        AppHost.click(bind, R.id.tv_submit);
        assertEquals("请输入持卡人姓名!", ShadowToast.getTextOfLatestToast());
        AppHost.type(bind, R.id.et_name, "王五");
        AppHost.type(bind, R.id.et_card_code, "6228480011112222");
        AppHost.click(bind, R.id.tv_submit);
        assertEquals("请选择开户行!", ShadowToast.getTextOfLatestToast());

        AppHost.click(bind, R.id.tv_select_bank);
        Activity chose = AppHost.follow();
        tapRow(chose, R.id.rv_bank, 1, R.id.item_layout);
        AppHost.click(chose, R.id.btn_sure);
        back(bind, chose);
        AppHost.click(bind, R.id.tv_submit);
        EdSendBindBankCardCodeActivity code = (EdSendBindBankCardCodeActivity) AppHost.follow();
        AppHost.type(code, R.id.et_phone, "13800001111");
        AppHost.click(code, R.id.tv_get_verification_code);
        AppHost.type(code, R.id.et_verification_code, "2468");
        AppHost.click(code, R.id.tv_submit);
        assertTrue(log(), log().contains("form={data=13800001111, type=6} -> 200"));
        assertTrue(log(), log().contains("POST http://api.shop.example/mall/bank/add_bank form={user_name=王五, bank_name=农业银行, bank_card=6228480011112222, code=2468, mobile=13800001111} -> 200"));
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        back(bind, code);
        assertTrue(bind.isFinishing());
    }

    @Test
    public void theBoundCardIsChangedToAnotherBankThenToPayPal() throws Exception {
        AppHost.backend(ROUTES);
        BankCardListActivity list = open(BankCardListActivity.class, new Intent());
        assertTrue(AppHost.texts(list).contains("6222000011112222"));
        AppHost.click(list, R.id.tv_change_bank_card);
        ChangeBankCardActivity change = (ChangeBankCardActivity) AppHost.follow();
        assertEquals("张三", ((TextView) change.findViewById(R.id.tv_name)).getText().toString());
        pickSecondBank(change);
        AppHost.click(change, R.id.btn_confirm_add);
        assertTrue(log(), log().contains("PUT http://api.shop.example/api/user/banks/5 form={is_paypal=0, name=张三, bank_code=CCB, province_code=0, city_code=0, card_num=6222000011112222} -> 200"));

        change = open(ChangeBankCardActivity.class, new Intent().putExtra("click", "更换").putExtra("id", 5));
        AppHost.click(change, R.id.slideswitch_bank_list);
        AppHost.type(change, R.id.et_bank_card_id, "pay@example.com");
        AppHost.click(change, R.id.btn_confirm_add);
        assertTrue(log(), log().contains("PUT http://api.shop.example/api/user/banks/5 form={is_paypal=1, card_num=pay@example.com} -> 200"));
    }

    @Test
    public void firstBindNeedsABankAndANumberThenSendsTheBankCode() throws Exception {
        AppHost.backend(ROUTES);
        ChangeBankCardActivity bind = open(ChangeBankCardActivity.class, new Intent().putExtra("click", "绑定"));
        AppHost.click(bind, R.id.btn_confirm_add);
        assertEquals("请选择银行和输入卡号", ShadowToast.getTextOfLatestToast());
        assertFalse(log(), log().contains("POST http://api.shop.example/api/user/banks "));
        pickSecondBank(bind);
        AppHost.type(bind, R.id.et_bank_card_id, "6227000011112222");
        AppHost.click(bind, R.id.btn_confirm_add);
        assertTrue(log(), log().contains("POST http://api.shop.example/api/user/banks form={is_paypal=0, bank_code=CCB, card_num=6227000011112222} -> 200"));
        assertEquals(Activity.RESULT_OK, shadowOf(bind).getResultCode());
    }

    @Test
    public void editingACardIsRefusedOnABadCode() throws Exception {
        AppHost.backend(ROUTES);
        EdMineBankCardListActivity cards = open(EdMineBankCardListActivity.class, new Intent());
        assertTrue(AppHost.texts(cards).contains("尾号8888储蓄卡"));
        tapRow(cards, R.id.rlv_mine_bank_card_list, 0, R.id.tv_edit_bank_card);
        EditBankActivity edit = (EditBankActivity) AppHost.follow();
        assertEquals("李四", ((TextView) edit.findViewById(R.id.et_name)).getText().toString());
        AppHost.click(edit, R.id.btn_sure);
        assertEquals("请输入银行卡号", ShadowToast.getTextOfLatestToast());
        AppHost.type(edit, R.id.et_bank_num, "9999");
        AppHost.type(edit, R.id.et_bank_name, "招商银行");
        AppHost.click(edit, R.id.btn_sure);
        EdSendBindBankCardCodeActivity code = (EdSendBindBankCardCodeActivity) AppHost.follow();
        AppHost.type(code, R.id.et_phone, "13800001111");
        AppHost.type(code, R.id.et_verification_code, "1111");
        AppHost.click(code, R.id.tv_submit);
        assertTrue(log(), log().contains("edit_bank form={bank_id=9, bank_name=招商银行, bank_card=9999, user_name=李四, code=1111, mobile=13800001111} -> 200"));
        assertFalse(code.isFinishing());
    }
}
