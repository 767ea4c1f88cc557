package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J45: the meeting report form, a web page inside the app. */
@RunWith(RobolectricTestRunner.class)
public class J45MeetingReportTest {
    /**
     * The address the screen must load; the followed link in the second test is built on top of
     * it.
     */
    private static final String FORM = "https://jinshuju.net/f/FORM_ID";

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("stubs/routes.json");
    }

    private static MeetingReportActivity open() throws Exception {
        AppHost.signIn(2);
        // The screen is reached by tapping the tile, not by a direct launch, so the path through
        // the tile is tested as well.
        return (MeetingReportActivity) UserActions.makerTile(R.id.llt_meet_report);
    }

    @Test
    public void theFormLoadsAndTheLoadingDialogGoesWhenItHasLoaded() throws Exception {
        MeetingReportActivity report = open();
        assertTrue(AppHost.texts(report).startsWith("会议申报"));
        WebView web = report.findViewById(R.id.webView);
        assertEquals(FORM, shadowOf(web).getLastLoadedUrl());
        assertTrue(web.getSettings().getJavaScriptEnabled() && web.getSettings().getDomStorageEnabled());
        // The newest dialog at this point is the loading dialog shown with the page. It stays open
        // at 60% and closes at 100%.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 60);
        assertTrue(loading.isShowing());
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        assertFalse(loading.isShowing());
    }

    @Test
    public void aFollowedLinkStaysInsideAndBackStepsBackBeforeClosing() throws Exception {
        MeetingReportActivity report = open();
        WebView web = report.findViewById(R.id.webView);
        String next = FORM + "/next";
        // Returning true with the URL as the last loaded one shows that the screen loads the link
        // in its own WebView.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, next));
        assertEquals(next, shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView keeps no history of its own: record the two pages as the engine would.
        shadowOf(web).pushEntryToHistory(FORM);
        shadowOf(web).pushEntryToHistory(next);
        // With two pages in history, the first back key calls goBack once and leaves the screen
        // open; the second back key finishes it.
        report.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertFalse(report.isFinishing());
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        report.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle();
        assertTrue(report.isFinishing());
    }
}
