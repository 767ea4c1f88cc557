/*
 * Drives the message centre, its system notices and the company news screens under Robolectric
 * against routes replayed from JSON files. Each test checks what a screen shows, which screen a
 * tap opens and with which extras, and which requests reached the stubbed backend. The class hook
 * loads the messages routes once, and each test loads its own routes file again before opening a
 * screen, so the empty-routes test cannot leave its answers behind for the others. The @Before
 * hook gives every test a fresh event bus.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J42: store messages and system notices, company news and its article page. */
@RunWith(RobolectricTestRunner.class)
public class J42MessagesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        // Sign-in comes before the launch so the screen starts with user 2's session already in
        // place.
        AppHost.signIn(2);
        return AppHost.launch(screen);
    }

    @Test
    public void messagesAndNoticesShowWhatTheBackendSentAndANoticeOpens() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
        Activity list = open(MsgListActivity.class);
        String texts = AppHost.texts(list);
        // Texts are compared as one newline-joined string, so this checks that the store message's
        // title, body and date sit next to each other in that order.
        assertTrue(texts, texts.contains("订单已发货\n您的订单已由仓库发出\n2024年01月01日") && texts.contains("春节放假通知"));
        UserActions.tapText(list, "春节放假通知");
        Intent next = AppHost.nextScreen();
        assertEquals(AnnouncementDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The default of 0 makes a missing id extra fail the check, since the notice must pass 5.
        assertEquals(5, next.getIntExtra("id", 0));
    }

    @Test
    public void companyNewsOpensTheArticleWithItsContent() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
        Activity promote = open(ArticlePromoteActivity.class);
        AppHost.click(promote, R.id.rlt_order_cancel);
        UserActions.tapText(promote, "公司年会纪要");
        Activity details = AppHost.follow();
        assertEquals(DetailsPageActivity.class, details.getClass());
        assertTrue(AppHost.texts(details).contains("公司年会纪要\n2024年01月01日 10:00"));
        WebView web = details.findViewById(R.id.webView_details_page);
        // The article body reaches the WebView through loadDataWithBaseURL, so its last data is
        // the article's HTML content.
        assertEquals("<p>年会在广州举行</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(AppHost.log().contains("GET http://api.shop.example/api/agency/article/materials/31 -> 200"));
        // Robolectric does not finish loading pages by itself; calling onPageFinished by hand is
        // what lets the recommendation row with its read count appear for the next check.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(AppHost.texts(details).contains("新品发布会回顾\n2024年01月01日\n阅读数: 8"));
        AppHost.click(details, R.id.layouts_recommend_article);
        Intent next = AppHost.nextScreen();
        assertEquals(32, ((com.business.zhi20.bean.DetailsPageBean.ListBean.DataBeanX) next.getSerializableExtra("databeanX")).getId());
    }

    @Test
    public void emptyMessagesFailedNoticesAndNoFurtherPage() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-empty.json");
        Activity list = open(MsgListActivity.class);
        // With the empty routes the notices request fails, and its error message is shown as a
        // toast.
        assertEquals("服务器内部错误!", ShadowToast.getTextOfLatestToast());
        View store = list.findViewById(R.id.rlv_store_msg);
        // The empty-state layout is looked up from the list's grandparent, where it sits beside
        // the list's parent.
        View empty = ((View) store.getParent().getParent()).findViewById(R.id.llt_all);
        assertEquals(View.VISIBLE, empty.getVisibility());
        // The request count taken here lets the later log check look only at requests sent after
        // the pull.
        int sent = AppHost.requests().size();
        // Pulling the list's parent up by 400 pixels asks for the next page, and the 3000 ms
        // advance lets the delayed load and its toast run.
        UserActions.pull((View) store.getParent(), -400);
        AppHost.advance(3000);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.logSince(sent).contains("page=2"));
    }

    @Before
    public void freshEventBus() {
        AppHost.freshEventBus();
    }
}
