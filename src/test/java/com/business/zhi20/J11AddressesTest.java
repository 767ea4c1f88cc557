/*
 * Tests the shipping address list and the add or edit form. open reloads the routes, signs in,
 * calls forgetLoadedAreas, records mark and launches LocationManageActivity. Rows are driven by
 * tapping views inside RecyclerView items, and both add and edit open AddLocationActivity.
 * Domestic addresses carry country=1 with province and city ids from the area picker; overseas
 * ones carry country=2 and no area fields. Results go back to the list through receiveResult,
 * which the tests call by hand.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.httplib.bean.LocationManage;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J11: the shipping addresses: list, add, edit, set the default, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class J11AddressesTest {
    private static final String ROUTES = "src/test/resources/routes/j11-address.json";
    /**
     * Log size recorded by open; log assertions read only what follows it.
     */
    private static int mark;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void freshEventBus() {
        // Each test starts on a new event bus.
        AppHost.freshEventBus();
    }

    private static LocationManageActivity open(String routes) throws Exception {
        AppHost.backend(routes, "stubs/routes.json");
        AppHost.signIn(3);
        AppHost.forgetLoadedAreas();
        mark = AppHost.requests().size();
        return AppHost.launch(LocationManageActivity.class);
    }

    private static void typeInto(Activity screen, int id, String text) {
        // Robolectric's Activity.getCurrentFocus() answers only what the host was told has focus.
        screen.findViewById(id).requestFocus();
        // requestFocus alone would not change what getCurrentFocus returns, so both calls are
        // needed.
        shadowOf(screen).setCurrentFocus(screen.findViewById(id));
        AppHost.type(screen, id, text);
    }

    @Test
    public void addsADomesticAddressPickedFromTheAreas() throws Exception {
        LocationManageActivity list = open(ROUTES);
        // A list row joins province, city, district and street with spaces.
        assertTrue(AppHost.texts(list), AppHost.texts(list).contains("广东省 广州市 荔湾区 中山路1号"));
        AppHost.click(list, R.id.btn_add_address);
        Activity add = AppHost.follow();
        assertEquals(AddLocationActivity.class, add.getClass());
        typeInto(add, R.id.et_receiver, "王五");
        typeInto(add, R.id.et_phone_number, "13800000003");
        typeInto(add, R.id.et_location_detail, "人民路2号");
        AppHost.click(add, R.id.rlt_area);
        // Accepts the picker's current choice; the area label then joins its three names with
        // spaces.
        UserActions.confirmPicker();
        assertEquals("广东省 广州市 荔湾区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
        AppHost.click(add, R.id.btn_confirm_add);
        // The domestic form sends the picked ids and names; is_default=0 because the switch was
        // never touched.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/address form={consignee=王五, phone=13800000003, country=1, province_id=44, "
                + "province=广东省, city_id=4401, city=广州市, district=荔湾区, address=人民路2号, is_default=0} -> 200"));
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        // Delivers the add screen's OK result to the list by hand, with the add screen's intent as
        // the request.
        shadowOf(list).receiveResult(add.getIntent(), Activity.RESULT_OK, null);
        AppHost.settle();
        // split with limit -1 keeps trailing empty parts, so the number of pieces minus one counts
        // the occurrences: "aXbX" splits into three pieces, which means two matches. Two GETs mean
        // the list loaded once at launch and once more after the result.
        assertEquals(AppHost.logSince(mark), 2, AppHost.logSince(mark).split("GET http://api.shop.example/api/user/address -> 200", -1).length - 1);
    }

    @Test
    public void theAreaCanBePickedBeforeAnyFieldHasFocus() throws Exception {
        open(ROUTES);
        AddLocationActivity add = AppHost.launch(AddLocationActivity.class);
        // Clears the current focus, so the area picker is opened while getCurrentFocus returns
        // null.
        shadowOf(add).setCurrentFocus(null);
        AppHost.click(add, R.id.rlt_area);
        UserActions.confirmPicker();
        assertEquals("广东省 广州市 荔湾区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());
    }

    @Test
    public void setsTheDefaultEditsDeletesAndPicksAnAddress() throws Exception {
        LocationManageActivity list = open(ROUTES);
        // Row 1 is the address with id 12, as the PUT URL shows.
        UserActions.tapRow(list.findViewById(R.id.rlv_receiver_list), 1, R.id.tv_as_default_location);
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/user/address/12 form={is_default=1} -> 200"));
        UserActions.tapRow(list.findViewById(R.id.rlv_receiver_list), 1, R.id.tv_edit);
        Activity edit = AppHost.follow();
        assertEquals("编辑收货地址", ((TextView) edit.findViewById(R.id.tv_title)).getText().toString());
        // An overseas address opens in overseas mode, and its PUT below carries country=2 without
        // province or city fields.
        assertEquals("海外", ((TextView) edit.findViewById(R.id.tv_inland_or_overseas)).getText().toString());
        typeInto(edit, R.id.et_location_detail, "Main St 6");
        AppHost.click(edit, R.id.btn_confirm_add);
        // Consignee and phone come from the saved row; only the address text was changed.
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("PUT http://api.shop.example/api/user/address/12 form={consignee=李四, phone=13800000002, country=2, address=Main St 6, is_default=0} -> 200"));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        UserActions.tapRow(list.findViewById(R.id.rlv_receiver_list), 1, R.id.tv_delete);
        // Deletion happens only after the confirm button in the latest dialog is tapped.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("DELETE http://api.shop.example/api/user/address/12 -> 200"));
        // One row is left, so the list held two addresses before the delete.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.rlv_receiver_list)).getAdapter().getItemCount());
        // Tapping a row's body returns that row as the Serializable extra "address" and finishes
        // the list.
        UserActions.tapRow(list.findViewById(R.id.rlv_receiver_list), 0, R.id.llt_location);
        LocationManage.ListBean picked = (LocationManage.ListBean) shadowOf(list).getResultIntent().getSerializableExtra("address");
        assertEquals("张三", picked.getConsignee());
        assertTrue(list.isFinishing());
    }

    @Test
    public void anEmptyListAndAFormThatIsIncompleteOrRefused() throws Exception {
        LocationManageActivity list = open("src/test/resources/routes/j11-empty.json");
        // The empty route file makes the list show its no-data layout.
        assertEquals(View.VISIBLE, list.findViewById(R.id.layout_no_data).getVisibility());
        // Reloads the main routes for the form without moving mark, so the log checks still count
        // from the list's launch.
        AppHost.backend(ROUTES, "stubs/routes.json");
        AddLocationActivity add = AppHost.launch(AddLocationActivity.class);
        AppHost.click(add, R.id.btn_confirm_add);
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        typeInto(add, R.id.et_receiver, "赵六");
        typeInto(add, R.id.et_phone_number, "13800000004");
        AppHost.click(add, R.id.btn_confirm_add);
        // A domestic address needs a picked area before it is sent.
        assertEquals("请选择省份", ShadowToast.getTextOfLatestToast());
        // The toggle switches to overseas, which hides the area row; the empty detail is then sent
        // as address=.
        AppHost.click(add, R.id.slideSwitch_toggle);
        assertEquals(View.GONE, add.findViewById(R.id.rlt_area).getVisibility());
        AppHost.click(add, R.id.btn_confirm_add);
        assertTrue(AppHost.logSince(mark), AppHost.logSince(mark).contains("POST http://api.shop.example/api/user/address form={consignee=赵六, phone=13800000004, country=2, address=, is_default=0} -> 200"));
        // The route file refuses the save, so the refusal is shown and the form stays open.
        assertEquals("地址已达上限", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }
}
