/*
 * Checks the main screen's tabs for each user level, the announcement dialog, the switch between
 * the retail and distribution centres, and the floating window that jumps back to the personal
 * centre tab. Each test signs in at a level, launches the main screen and inspects its tab host.
 * label reads a tab's indicator title by tag, and tab selects a tab by index and then settles.
 * Event bus posts and a reflected onNewIntent call drive paths that normally come from other
 * screens or from the system.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.business.zhi20.base.BaseActivity;
import com.business.zhi20.eventbus.BooleanObjectEvent;
import com.business.zhi20.fragment.RetailFragment;
import com.business.zhi20.util.SpUtils;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J05: the main screen's tab sets by level, the announcement, and the floating window. */
@RunWith(RobolectricTestRunner.class)
public class J05MainTabsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j05-main.json", "stubs/routes.json");
    }

    @Before
    public void fresh() throws Exception {
        backend();
        // The announcement flag is set before each test; the agent test expects the announcement
        // dialog on the personal centre.
        SpUtils.putBoolean(RuntimeEnvironment.getApplication(), "announcement", true);
    }

    private static MainActivity main() {
        return AppHost.launch(MainActivity.class);
    }

    /** The label of a tab, or null when the screen built no tab with that tag. */
    private static String label(MainActivity main, String tag) {
        // Robolectric's shadow of the tab host finds a spec by tag; a missing tag yields null,
        // which tests use to assert that a tab was not built.
        TabHost.TabSpec spec = shadowOf((TabHost) main.findViewById(android.R.id.tabhost)).getSpecByTag(tag);
        return spec == null ? null : ((TextView) shadowOf(spec).getIndicatorAsView().findViewById(R.id.tab_title)).getText().toString();
    }

    private static void tab(MainActivity main, int index) {
        ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(index);
        AppHost.settle();
    }

    @Test
    public void agentGetsThreeTabsAndTheAnnouncementOpensItsDetail() throws Exception {
        // At level 2 the screen is expected to offer the personal centre and maker centre tabs,
        // with no retail centre.
        AppHost.signIn(2);
        MainActivity main = main();
        assertEquals("个人中心", label(main, "个人中心"));
        assertEquals("创客中心", label(main, "创客中心"));
        assertEquals(null, label(main, "零售中心"));
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("VIP顾客"));
        // Index 2 is the personal centre tab, whose content shows the ¥1234.00 amount.
        tab(main, 2);
        assertTrue(AppHost.texts(main), AppHost.texts(main).contains("¥1234.00"));
        Fragment mine = main.getSupportFragmentManager().findFragmentByTag("个人中心");
        // The announcement is a dialog fragment tagged AnnouncementDialog in the personal centre's
        // child fragment manager; the first ImageView inside its banner is the one clicked.
        View banner = mine.getChildFragmentManager().findFragmentByTag("AnnouncementDialog").getView().findViewById(R.id.iv_exchange_top);
        AppHost.click(UserActions.views(banner, ImageView.class).get(0));
        Activity detail = AppHost.follow();
        assertEquals(AnnouncementDetailsActivity.class, detail.getClass());
        assertTrue(AppHost.texts(detail), AppHost.texts(detail).contains("五月新品上市"));
        assertTrue(AppHost.requests().contains("GET http://api.shop.example/api/notices/12 -> 200"));
    }

    @Test
    public void guestGetsStoreAndRetailAndALevelOneSwitchesToDistribution() throws Exception {
        AppHost.backend("stubs/routes.json");
        // A guest is set up both by signing in at level 0 and by storing isuser as 0.
        AppHost.signIn(0);
        SpUtils.putInt(RuntimeEnvironment.getApplication(), "isuser", 0);
        MainActivity guest = main();
        assertEquals("云商城", label(guest, "云商城"));
        assertEquals(null, label(guest, "创客中心"));
        // For a guest, tab 1 shows a login prompt instead of centre content.
        tab(guest, 1);
        assertTrue(AppHost.texts(guest), AppHost.texts(guest).contains("登录"));

        AppHost.backend("src/test/resources/routes/j05-main.json", "stubs/routes.json");
        AppHost.signIn(1);
        MainActivity member = main();
        tab(member, 1);
        GridView others = member.findViewById(R.id.gv_other);
        // The last item of the other grid is the entry expected to switch to the distribution
        // centre and store isDistribution as true.
        others.performItemClick(null, others.getCount() - 1, 0);
        AppHost.settle();
        // the main screen lays the distribution centre over the retail one (the tab label that it
        // also changes is not kept by the host's TabWidget)
        assertTrue(SpUtils.getBoolean(member, "isDistribution", false));
        assertTrue(AppHost.texts(member), AppHost.texts(member).contains("零售补货单"));
        // switching back lays the retail centre in place of the distribution one, not over it
        EventBus.getDefault().post(new BooleanObjectEvent(false));
        AppHost.settle();
        int centres = 0;
        for (Fragment fragment : member.getSupportFragmentManager().getFragments()) {
            centres += fragment instanceof RetailFragment ? 1 : 0;
        }
        // After switching back, the fragment manager must hold exactly two RetailFragment
        // instances.
        assertEquals(2, centres);
    }

    @Test
    public void floatingWindowOpensThePersonalCentreTabOfTheMainScreen() throws Exception {
        AppHost.signIn(2);
        MainActivity main = main();
        // Another screen built on BaseActivity is opened so that its floating window can be found
        // and used.
        BaseActivity other = AppHost.launch(PersonalInfoActivity.class, new Intent(main, PersonalInfoActivity.class));
        View window = UserActions.floatingWindow(other);
        // The bottom layout is tapped first; the personal centre entry is tapped after it.
        AppHost.click(window.findViewById(R.id.layout_bottom));
        AppHost.click(window.findViewById(R.id.layout_people_center));
        Intent next = AppHost.nextScreen();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The extra 2 matches the index of the personal centre tab.
        assertEquals(2, next.getIntExtra("positions", -1));
        // The manifest's launch mode is checked to be singleTask, which is why delivery goes to
        // the running instance below.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TASK,
                main.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode);
        // a singleTask screen that is already running gets the intent through onNewIntent
        Method onNewIntent = MainActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        // onNewIntent is protected, so reflection is needed to call it on the running main screen.
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(main, next);
        AppHost.settle();
        assertEquals(2, ((FragmentTabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }
}
