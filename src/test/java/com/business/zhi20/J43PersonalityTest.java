package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J43: the personality analysis form, its 30 questions and the result. */
@RunWith(RobolectricTestRunner.class)
public class J43PersonalityTest {
    @Before
    public void freshEventBus() {
        AppHost.freshEventBus();
    }

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("stubs/routes.json");
    }

    private static PersonalityAnalysisActivity openForm() {
        AppHost.signIn(2);
        return AppHost.launch(PersonalityAnalysisActivity.class);
    }

    /** Opens a drop-down row; returns the list it shows. */
    private static RecyclerView dropDown(Activity form, int row) {
        AppHost.click(form, row);
        // The list is read from the most recently opened popup window, so this must run right
        // after the click that opens it.
        return (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Opens a drop-down row and taps the row of its list that shows the text. */
    private static void pick(Activity form, int row, String text) {
        RecyclerView list = dropDown(form, row);
        // Rows are scanned from the top and the first row showing the text is tapped; an
        // AssertionError is thrown if no row shows it.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView found = UserActions.withText(UserActions.row(list, i), text);
            if (found != null) {
                UserActions.tap(found);
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Answers the questions (1 to 30) with their first option, then taps the button at the end. */
    private static void answerAndFinish(Activity test, int... questions) {
        RecyclerView list = test.findViewById(R.id.rlv_per_ana_test);
        for (int question : questions) {
            // Question n is row n of the outer list, each with its own nested list of options, and
            // option 0 is chosen by tapping its checkbox layout.
            RecyclerView options = UserActions.row(list, question).findViewById(R.id.rlv_item_test_content);
            UserActions.tap(UserActions.row(options, 0).findViewById(R.id.layout_checkbox));
        }
        // The finish button sits in row 31, right after the 30 question rows.
        UserActions.tapRow(list, 31, R.id.btn_start_test);
    }

    @Test
    public void filledFormAndAllAnswersShowTheResult() throws Exception {
        PersonalityAnalysisActivity form = openForm();
        AppHost.type(form, R.id.edit_name, "李雷");
        AppHost.click(form, R.id.checkbox_woman);
        pick(form, R.id.layout_year, "1990年");
        pick(form, R.id.layout_month, "2月");
        pick(form, R.id.layout_day, "28日");
        pick(form, R.id.layout_professional, "学生");
        pick(form, R.id.layout_province, "广东省");
        // Picking the province also fills the city with 广州市, which is why the city shows up after
        // the province without a pick of its own.
        assertTrue(AppHost.texts(form).contains("1990年\n2月\n28日\n学生\n广东省\n广州市"));
        AppHost.click(form, R.id.btn_start_fenxi);
        Activity test = AppHost.follow();
        int[] all = new int[30];
        // Fills the array with the numbers 1 to 30, so every question is answered.
        for (int i = 0; i < 30; i++) {
            all[i] = i + 1;
        }
        answerAndFinish(test, all);
        assertEquals(PersonalityAnalysisTestResultActivity.class, AppHost.follow().getClass());
    }

    @Test
    public void theLastProvinceOfTheListCanBePicked() throws Exception {
        PersonalityAnalysisActivity form = openForm();
        pick(form, R.id.layout_province, "其他");
        assertEquals("其他", ((TextView) form.findViewById(R.id.tv_province)).getText().toString());
        // The last province of the list fills the city field with the same text.
        assertEquals("其他", ((TextView) form.findViewById(R.id.tv_city)).getText().toString());
    }

    @Test
    public void monthNeedsAYearAndUnansweredQuestionsAreNamed() throws Exception {
        PersonalityAnalysisActivity form = openForm();
        RecyclerView months = dropDown(form, R.id.layout_month);
        // Without a year the month list holds a single placeholder row and no months.
        assertEquals(1, months.getAdapter().getItemCount());
        assertTrue(UserActions.withText(UserActions.row(months, 0), "没有选项") != null);
        // The popup is dismissed so that the next click reaches the form instead of the open list.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppHost.click(form, R.id.btn_start_fenxi);
        Activity test = AppHost.follow();
        int[] most = new int[27];
        // Skipping questions 2, 17 and 30 leaves 30 - 3 = 27 numbers, which is exactly the size of
        // the array.
        for (int i = 0, q = 1; q <= 30; q++) {
            if (q != 2 && q != 17 && q != 30) {
                most[i++] = q;
            }
        }
        answerAndFinish(test, most);
        // The toast names the skipped questions in ascending order, separated by commas, and no
        // next screen is opened.
        assertEquals("题目:2,17,30,未完成,请先完成在查看", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.nextScreen());
    }

    @Test
    public void marketingToolsOpenTheWebTestThatShowsItsLoadingProgress() throws Exception {
        AppHost.signIn(2);
        Activity tools = AppHost.launch(MarketingToolsActivity.class);
        AppHost.click(tools, R.id.rlt_personality_analysis);
        Activity page = AppHost.follow();
        WebView web = page.findViewById(R.id.webview_personality);
        // The expected query carries pid=2, the same number that was passed to signIn.
        assertEquals("http://tools.example/project/start?pid=2", shadowOf(web).getLastLoadedUrl());
        DialogFragment loading = (DialogFragment) ((AppCompatActivity) page).getSupportFragmentManager().findFragmentByTag("LoadingSheduleDialog");
        // Load progress from the chrome client drives the dialog's percent label; at 100 the
        // dialog is removed once pending work has run.
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
        assertEquals("40%", ((TextView) loading.getView().findViewById(R.id.tv_loading_number)).getText().toString());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppHost.settle();
        assertFalse(loading.isAdded());
    }
}
