package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.business.zhi20.aliyun.VideoView;
import com.business.zhi20.fsbbusschool.activity.EdAllCourseActivity;
import com.business.zhi20.fsbbusschool.activity.EdAllCourseDetailsActivity;
import com.business.zhi20.fsbbusschool.activity.EdCourseOrderActivity;
import com.business.zhi20.fsbbusschool.activity.VideoLearningActivity_new_two;
import com.business.zhi20.fsbtickets.activity.EdMakeSureOrderActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J46: courses, a course's details, its video and the course orders. */
@RunWith(RobolectricTestRunner.class)
public class J46CoursesTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("src/test/resources/routes/j46-courses.json");
    }

    private static Activity open(Class<? extends Activity> screen) {
        AppHost.signIn(2);
        return AppHost.launch(screen);
    }

    /** From the course list to the video of the course. */
    private static Activity watch(Activity courses) throws Exception {
        UserActions.tapText(courses, "控糖饮食入门");
        Activity details = AppHost.follow();
        // The details show the watch-now label on the buy button, which marks the course as paid
        // before the button is pressed.
        assertTrue(AppHost.texts(details).contains("控糖饮食入门\n讲师:\n王老师\n立即观看"));
        AppHost.click(details, R.id.tv_buy_course);
        return AppHost.follow();
    }

    @Test
    public void paidCourseIsWatchedAndResumedWhereItWasLeft() throws Exception {
        AppHost.backend("src/test/resources/routes/j46-courses.json");
        Activity courses = open(EdAllCourseActivity.class);
        Activity video = watch(courses);
        // Play authorisation is requested with the course's video id v-7.
        assertTrue(AppHost.log().contains("get_play_auth form={video_id=v-7} -> 200"));
        assertTrue(AppHost.texts(video).contains("控糖饮食入门\n01:00"));
        // Twenty seconds of playback pass before the back key, so there is a position to resume
        // from.
        AppHost.advance(20000);
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        DialogFragment end = (DialogFragment) ((AppCompatActivity) video).getSupportFragmentManager().findFragmentByTag("VedioEndDialog");
        // The end dialog is found by its tag. Stopping the player and then cancelling the next
        // dialog is the sequence that closes the video screen.
        AppHost.click(end.getView().findViewById(R.id.layout_stop_player));
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        assertTrue(video.isFinishing());
        Activity again = watch(courses);
        // When the course is watched again a dialog asks about the saved position, and it is
        // cancelled here before the position is read.
        AppHost.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        long at = ((VideoView) again.findViewById(R.id.videoView_player)).getCurrentPosition();
        // Playback must be within one second after the 20000 ms mark, so 20000 passes and 21000
        // fails.
        assertTrue(String.valueOf(at), at >= 20000 && at < 21000);
    }

    @Test
    public void emptyCategoryShowsNoCoursesAndAnUnpaidCourseGoesToItsOrder() throws Exception {
        AppHost.backend("src/test/resources/routes/j46-courses.json");
        Activity courses = open(EdAllCourseActivity.class);
        UserActions.tapText(courses, "进阶");
        assertEquals(View.VISIBLE, courses.findViewById(R.id.tv_no_data).getVisibility());
        // The category tap requests page 1 of category 2, and the empty result shows the no-data
        // view.
        assertTrue(AppHost.log().contains("course/index form={cate_id=2, page=1} -> 200"));
        // Course 8 is launched directly with its id, and its details show a price and the buy-now
        // label.
        Activity details = AppHost.launch(EdAllCourseDetailsActivity.class,
                AppHost.intent(EdAllCourseDetailsActivity.class).putExtra("course_id", 8));
        assertTrue(AppHost.texts(details).contains("199.00\n立即购买"));
        AppHost.click(details, R.id.tv_buy_course);
        Intent order = AppHost.nextScreen();
        assertEquals(EdMakeSureOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(8, order.getIntExtra("course_id", 0));
        // The unpaid course's order screen gets course id 8 and type 1.
        assertEquals(1, order.getIntExtra("type", 0));
    }

    @Test
    public void refusedPlayAuthIsToldAndBackLeavesAtOnce() throws Exception {
        AppHost.backend("src/test/resources/routes/j46-courses.json");
        AppHost.signIn(2);
        Activity video = AppHost.launch(VideoLearningActivity_new_two.class,
                AppHost.intent(VideoLearningActivity_new_two.class).putExtra("titleTv", "无此视频").putExtra("vid", "v-0"));
        // The play-auth request for v-0 is refused, and the server's message is shown as a toast.
        assertEquals("视频不存在", ShadowToast.getTextOfLatestToast());
        video.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // After a refused play auth, one back key finishes the screen at once, with no end dialog
        // in between.
        assertTrue(video.isFinishing());
    }

    @Test
    public void courseOrdersListTheCourseAndOpenIt() throws Exception {
        AppHost.backend("src/test/resources/routes/j46-courses.json");
        Activity orders = open(EdCourseOrderActivity.class);
        assertTrue(AppHost.texts(orders).contains("控糖饮食入门\n营养师主讲\n时长:45分钟\n99.00"));
        UserActions.tapText(orders, "营养师主讲");
        Intent next = AppHost.nextScreen();
        assertEquals(EdAllCourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // Tapping an order row opens the details of that row's course, 7.
        assertEquals(7, next.getIntExtra("course_id", 0));
    }
}
