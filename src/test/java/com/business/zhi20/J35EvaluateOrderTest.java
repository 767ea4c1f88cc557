/*
 * Drives the evaluation screen, opened with "order_no" for a course order or "order_info_no" for a
 * shop order. The tests type a comment into the first list row, tap star bars with synthetic touch
 * events and submit with tv_my_booking. The submitted form is checked in the request log with
 * regexes, because each data item has fields after "content" that the patterns skip. The
 * typeComment helper sets row 0's text and settles before the next step.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.business.zhi20.fsbtickets.activity.EvaluateOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** J35: evaluating a course order or a shop order. */
@RunWith(RobolectricTestRunner.class)
public class J35EvaluateOrderTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j35-evaluate.json", "stubs/routes.json");
    }

    private static Activity open(String key, String order) {
        AppHost.signIn(2);
        Intent intent = AppHost.intent(EvaluateOrderActivity.class).putExtra(key, order);
        return AppHost.launch(EvaluateOrderActivity.class, intent);
    }

    private static void typeComment(Activity screen, String text) {
        View row = UserActions.row(screen.findViewById(R.id.rv_evaluation), 0);
        ((TextView) row.findViewById(R.id.et_evaluate)).setText(text);
        AppHost.settle();
    }

    @Test
    public void courseOrderCommentIsSentAndTheScreenCloses() throws Exception {
        Activity evaluate = open("order_no", "C100");
        // A course order hides the service rating bar.
        assertEquals(View.GONE, evaluate.findViewById(R.id.rc_service_rate).getVisibility());
        typeComment(evaluate, "讲得很好");
        AppHost.click(evaluate, R.id.tv_my_booking);
        // (?s) lets .* span log lines. [^\n]* skips the rest of the data item on the same line,
        // and score_2 and score_3 are both sent as 5.
        assertTrue(AppHost.log(), AppHost.log().matches("(?s).*POST http://api.shop.example/mall/comment/comment_add form=\\{order_no=C100, "
                + "data=\\[\\{\"goods_id\":\"7\",\"score_1\":\"5\",\"content\":\"讲得很好\"[^\n]*, score_2=5, score_3=5\\} -> 200.*"));
        // After a successful send, the screen sets RESULT_OK and finishes.
        assertEquals(Activity.RESULT_OK, shadowOf(evaluate).getResultCode());
        assertTrue(evaluate.isFinishing());
    }

    @Test
    public void eachGoodsKeepsItsOwnCommentAndStarsWhenTheListIsScrolled() throws Exception {
        Activity evaluate = open("order_info_no", "S300");
        RecyclerView list = evaluate.findViewById(R.id.rv_evaluation);
        typeComment(evaluate, "物流很快");
        View stars = UserActions.row(list, 0).findViewById(R.id.rc_description_rate);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN lands one pixel left of three fifths of the bar's width, at half
        // its height. The assertions below expect this to give the "一般" level.
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, stars.getWidth() * 3 / 5f - 1, stars.getHeight() / 2f, 0));
        AppHost.settle();
        // Scrolling 20 times by 100 pixels (2000 in all) pushes rows off screen, so their holders
        // can be reused for later positions.
        for (int step = 0; step < 20; step++) {
            list.scrollBy(0, 100);
            AppHost.settle();
        }
        View last = UserActions.row(list, 7);
        // Row 7 must show an empty comment and its default level, and row 0 must keep its own
        // comment and tapped level. So per-row state must not follow a reused holder.
        assertEquals("", ((TextView) last.findViewById(R.id.et_evaluate)).getText().toString());
        assertEquals("非常好", ((TextView) last.findViewById(R.id.tv_description_level)).getText().toString());
        View first = UserActions.row(list, 0);
        assertEquals("物流很快", ((TextView) first.findViewById(R.id.et_evaluate)).getText().toString());
        assertEquals("一般", ((TextView) first.findViewById(R.id.tv_description_level)).getText().toString());
    }

    @Test
    public void shopOrderNeedsACommentSendsTheServiceRatingAndStaysOnARefusal() throws Exception {
        Activity evaluate = open("order_info_no", "S200");
        AppHost.click(evaluate, R.id.tv_my_booking);
        // With no comment typed, submitting only toasts. The log has no form for S200.
        assertEquals("请至少选择一件商品进行评论!", ShadowToast.getTextOfLatestToast());
        assertFalse(AppHost.log().contains("order_info_no=S200, data"));

        View service = evaluate.findViewById(R.id.rc_service_rate);
        long now = SystemClock.uptimeMillis();
        // The service bar tap sets the level shown here and is sent as score_3=3, while the
        // description scores stay 5.
        service.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, service.getWidth() * 3 / 5f - 1, service.getHeight() / 2f, 0));
        assertEquals("一般", ((TextView) evaluate.findViewById(R.id.tv_service_level)).getText().toString());
        typeComment(evaluate, "物流很快");
        AppHost.click(evaluate, R.id.tv_my_booking);
        assertTrue(AppHost.log(), AppHost.log().matches("(?s).*order_info_no=S200, data=\\[\\{\"goods_id\":\"11\",\"score_1\":\"5\",\"content\":\"物流很快\"[^\n]*, score_2=5, score_3=3\\} -> 200.*"));
        // The routes refuse this submission, so the screen must stay open.
        assertFalse(evaluate.isFinishing());
    }
}
