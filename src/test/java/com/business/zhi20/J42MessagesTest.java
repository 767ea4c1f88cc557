package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J42: store messages and system notices, company news and its article page. */
@RunWith(RobolectricTestRunner.class)
public class J42MessagesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
    }

    private static <T extends Activity> T open(Class<T> screen) {
        AppHost.signIn(2);
        return AppHost.launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    @Test
    public void messagesAndNoticesShowWhatTheBackendSentAndANoticeOpens() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
        Activity list = open(MsgListActivity.class);
        String texts = AppHost.texts(list);
        assertTrue(texts, texts.contains("订单已发货\n您的订单已由仓库发出\n2024年01月01日") && texts.contains("春节放假通知"));
        click(find(list.getWindow().getDecorView(), "春节放假通知"));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AnnouncementDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("id", 0));
    }

    @Test
    public void companyNewsOpensTheArticleWithItsContent() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-messages.json");
        Activity promote = open(ArticlePromoteActivity.class);
        AppHost.click(promote, R.id.rlt_order_cancel);
        click(find(promote.getWindow().getDecorView(), "公司年会纪要"));
        Activity details = AppHost.follow();
        assertEquals(DetailsPageActivity.class, details.getClass());
        assertTrue(AppHost.texts(details).contains("公司年会纪要\n2024年01月01日 10:00"));
        WebView web = details.findViewById(R.id.webView_details_page);
        assertEquals("<p>年会在广州举行</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertTrue(String.join("\n", AppHost.requests()).contains("GET http://api.shop.example/api/agency/article/materials/31 -> 200"));
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        assertTrue(AppHost.texts(details).contains("新品发布会回顾\n2024年01月01日\n阅读数: 8"));
        AppHost.click(details, R.id.layouts_recommend_article);
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(32, ((com.business.zhi20.bean.DetailsPageBean.ListBean.DataBeanX) next.getSerializableExtra("databeanX")).getId());
    }

    @Test
    public void emptyMessagesFailedNoticesAndNoFurtherPage() throws Exception {
        AppHost.backend("src/test/resources/routes/j42-empty.json");
        Activity list = open(MsgListActivity.class);
        assertEquals("服务器内部错误!", ShadowToast.getTextOfLatestToast());
        View store = list.findViewById(R.id.rlv_store_msg);
        View empty = ((View) store.getParent().getParent()).findViewById(R.id.llt_all);
        assertEquals(View.VISIBLE, empty.getVisibility());
        int sent = AppHost.requests().size();
        pull((View) store.getParent(), -400);
        assertEquals("没有更多数据了", ShadowToast.getTextOfLatestToast());
        List<String> after = AppHost.requests();
        assertFalse(String.join("\n", after.subList(sent, after.size())).contains("page=2"));
    }

    /** Drops the subscribers that screens of earlier tests left on the default EventBus. */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the nearest view around it that listens for taps, as a finger on the row would. */
    static void click(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        AppHost.click(view);
    }

    /** Drags a finger over the view by dy pixels (down above 0, up below 0) and lifts it. */
    static void pull(View view, int dy) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y + dy, 0));
        AppHost.advance(3000);
    }
}
