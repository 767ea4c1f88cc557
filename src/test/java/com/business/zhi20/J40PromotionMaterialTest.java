/*
 * Checks the promotion-material screens for agent 3 against the j40 routes. The screens covered
 * are the friend-circle posts (saving pictures, copying text, forwarding, search), promotion
 * pictures (saving, sharing), offline material sent by e-mail or first asking for an address,
 * learning-center articles, and the article tabs. Results are read from toasts, the clipboard,
 * broadcasts, started intents and the logged requests. Each test starts signed in, with storage
 * permission granted.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J40: promotion material: friend circle, pictures, offline material by e-mail, learning center, articles. */
@RunWith(RobolectricTestRunner.class)
public class J40PromotionMaterialTest {
    /**
     * The j40 routes go ahead of the shared stubs; the e-mail test puts the j40-noemail routes in
     * front of these partway through.
     */
    private static final String ROUTES = "src/test/resources/routes/j40.json";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend(ROUTES, "stubs/routes.json");
    }

    @Before
    public void agent() throws Exception {
        // Set again before each test because offlineMaterialIsMailedOrFirstAsksForAnAddress leaves
        // a different route list behind.
        AppHost.backend(ROUTES, "stubs/routes.json");
        AppHost.signIn(3);
        AppHost.grant(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppHost.forgetUtilToast();
    }

    @Test
    public void friendCirclePostsPicturesAreSavedWithTheirTextCopied() throws Exception {
        Activity circle = AppHost.launch(FriendCircleMaterialActivity.class);
        // The expected text runs: the title, search, six category tabs, then the first post with
        // its forward button and the second post with its download button.
        assertTrue(AppHost.texts(circle).startsWith("朋友圈推广\n搜索\n全部\n案例\n成长\n知识\n动态\n宣传\n今天的分享\n一键转发\n两张新品图\n下载图片"));
        // Downloading row 1 fetches each of its two pictures resized to width 1080, reports the
        // save in a toast and puts the post's text on the clipboard.
        UserActions.tapRow(circle.findViewById(R.id.fragment_rlv_all), 1, R.id.tv_friend_circle_down);
        assertEquals("图片已全部成功保存到相册", ShadowToast.getTextOfLatestToast());
        assertEquals("GET http://img.shop.example/f/52a.jpg?x-oss-process=image/resize,w_1080 -> 200", AppHost.lastRequest(2));
        assertEquals("GET http://img.shop.example/f/52b.jpg?x-oss-process=image/resize,w_1080 -> 200", AppHost.lastRequest(1));
        ClipboardManager clip = (ClipboardManager) circle.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("两张新品图", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void forwardingNeedsWeChatAndSearchAsksForTheKeyword() throws Exception {
        Activity circle = AppHost.launch(FriendCircleMaterialActivity.class);
        // With WeChat not installed in the test environment, forwarding stops at the toast.
        UserActions.tapRow(circle.findViewById(R.id.fragment_rlv_all), 0, R.id.tv_friend_circle_forwarding);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        TextView search = circle.findViewById(R.id.et_search);
        search.setText("新品");
        // The done action starts the search, which sends the keyword percent-encoded as UTF-8 in
        // the newses request.
        search.onEditorAction(EditorInfo.IME_ACTION_DONE);
        AppHost.settle();
        assertEquals("GET http://api.shop.example/api/friend/newses?page=1&keyword=%E6%96%B0%E5%93%81 -> 200", AppHost.lastRequest(1));
    }

    @Test
    public void promotionPictureIsSavedButNotSharedWithoutWeChat() throws Exception {
        Activity pictures = AppHost.launch(PictureMaterialActivity.class);
        UserActions.tapRow(pictures.findViewById(R.id.rlv_picture_material), 0, R.id.layout_picture_material);
        Activity picture = AppHost.follow();
        // Opening picture 61 asks for it with its url and name passed as encoded query parameters.
        assertTrue(AppHost.log().contains("/api/agency/generalize/images/61?url=http%3A%2F%2Fmedia.shop.example%2Fimages%2Fheadpic%2Fadmin%2F&name=61.jpg -> 200"));
        AppHost.click(picture, R.id.rlt_save_picture);
        // The save is observed through the broadcasts: the newest one must be the media-scanner
        // request for the saved file.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, sent.get(sent.size() - 1).getAction());
        AppHost.click(picture, R.id.rlt_share_picture);
        // Row 1 of the share dialog ends at the same WeChat toast, so nothing is shared.
        AppHost.click(UserActions.row(ShadowDialog.getLatestDialog().findViewById(R.id.rlv_dialog_share), 1));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineMaterialIsMailedOrFirstAsksForAnAddress() throws Exception {
        Activity offline = AppHost.launch(OfflineMaterialActivity.class);
        AppHost.click(UserActions.row(offline.findViewById(R.id.rlt_offline_material), 0));
        Activity material = AppHost.follow();
        assertTrue(AppHost.texts(material).contains("A1 尺寸\n门店海报\n海报一"));
        AppHost.click(material, R.id.btn_download);
        // While the user has an e-mail address, the download sends PUT materialses/71 and the
        // toast names the address.
        assertEquals("PUT http://api.shop.example/api/agency/materialses/71 -> 200", AppHost.lastRequest(1));
        assertEquals("已发送到邮箱:shop@example.com", ShadowToast.getTextOfLatestToast());
        // Swaps the backend partway through to routes led by j40-noemail; the second download then
        // fetches the user and opens BindingEmailActivity for a result instead of sending the
        // material.
        AppHost.backend("src/test/resources/routes/j40-noemail.json", ROUTES, "stubs/routes.json");
        AppHost.click(material, R.id.btn_download);
        assertEquals("GET http://api.shop.example/api/users -> 200", AppHost.lastRequest(1));
        assertEquals(BindingEmailActivity.class.getName(), AppHost.nextScreenForResult(material).getComponent().getClassName());
    }

    @Test
    public void learningArticleShowsItsContentAndOpensItsLinks() throws Exception {
        // The id extra becomes cat_id=5 in the helps request, and item_title is shown as the
        // article's heading.
        Activity list = AppHost.launch(LearningCenterListActivity.class, AppHost.intent(LearningCenterListActivity.class)
                .putExtra("id", 5).putExtra("item_title", "产品知识"));
        assertEquals("GET http://api.shop.example/api/helps?cat_id=5&page=1 -> 200", AppHost.lastRequest(1));
        AppHost.click(UserActions.row(list.findViewById(R.id.rlv_learning_center_list), 0));
        Activity article = AppHost.follow();
        assertTrue(AppHost.texts(article).startsWith("产品知识\n产品知识一\n2023年11月14日"));
        WebView page = article.findViewById(R.id.webView_learning);
        // The article body is loaded as data with a base URL, after a style block that ends just
        // before the body.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.endsWith("</style><p>正文</p>"));
        // A link inside the article is not loaded in the page; it opens SignTrainingActivity and
        // passes the link as the url extra.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://wap.shop.example/train/1");
        Intent link = AppHost.nextScreen();
        assertEquals(SignTrainingActivity.class.getName(), link.getComponent().getClassName());
        assertEquals("http://wap.shop.example/train/1", link.getStringExtra("url"));
    }

    @Test
    public void articleTabsLoadTheirCategoryAndOpenAnArticle() throws Exception {
        Activity articles = AppHost.launch(ArticlePromoteActivity.class);
        AppHost.click(articles, R.id.rlt_system_notice);
        // The system-notice tab loads category 2.
        assertEquals("GET http://api.shop.example/api/agency/article/materials?cat_id=2&page=1 -> 200", AppHost.lastRequest(1));
        RecyclerView rows = null;
        // More than one RecyclerView can be in the window, so the loop keeps the last shown one,
        // which should be the active tab's list.
        for (RecyclerView v : UserActions.views(articles.getWindow().getDecorView(), RecyclerView.class)) {
            rows = v.isShown() ? v : rows;
        }
        UserActions.tapRow(rows, 0, R.id.rlt_reduce_fat);
        Intent opened = AppHost.nextScreen();
        assertEquals(DetailsPageActivity.class.getName(), opened.getComponent().getClassName());
        // The tapped article travels to the details screen as the serializable extra "databean".
        assertEquals("减脂小知识", ((com.business.zhi20.bean.ArticlePromoteBean.ListBean.DataBean) opened.getSerializableExtra("databean")).getTitle());
    }

}
