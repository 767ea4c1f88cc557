/*
 * Checks the marketing tools: the tools screen opens the card page in a WebView, where a loading
 * dialog follows the page's progress. It also checks that the style checkboxes on the card screen
 * act as a single choice. Only the shared stub routes are loaded.
 */
package com.business.zhi20;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** J39: marketing tools and making a card. */
@RunWith(RobolectricTestRunner.class)
public class J39MarketingToolsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend("stubs/routes.json");
    }

    @Test
    public void makeCardOpensTheCardPageWithItsLoadingProgress() throws Exception {
        AppHost.signIn(3);
        Activity tools = AppHost.launch(MarketingToolsActivity.class);
        assertEquals("营销工具\n制作卡片\n性格分析", AppHost.texts(tools));
        AppHost.click(tools, R.id.rlt_make_card);
        Activity card = AppHost.follow();
        WebView page = card.findViewById(R.id.webView_mark);
        assertEquals("http://tools.example/card/create", shadowOf(page).getLastLoadedUrl());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The chrome client's progress callback is called directly: at 40 the dialog's number
        // reads "40%", and at 100 the dialog closes after settle.
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 40);
        assertEquals("40%", ((TextView) loading.findViewById(R.id.tv_loading_number)).getText().toString());
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        AppHost.settle();
        assertFalse(loading.isShowing());
        // A link followed inside the page loads in the same WebView and shows a loading dialog
        // again.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://tools.example/card/2");
        AppHost.settle();
        assertEquals("http://tools.example/card/2", shadowOf(page).getLastLoadedUrl());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void cardStylesAreChosenOneAtATime() throws Exception {
        Activity card = AppHost.launch(MakeCardActivity.class);
        // The hx row is tapped, then the yx checkbox; only yx may stay checked, and gx, which was
        // never tapped, must stay unchecked too.
        AppHost.click(card, R.id.layout_hx);
        AppHost.click(card, R.id.checkbox_yx);
        assertFalse(((CheckBox) card.findViewById(R.id.checkbox_gx)).isChecked());
        assertFalse(((CheckBox) card.findViewById(R.id.checkbox_hx)).isChecked());
        assertTrue(((CheckBox) card.findViewById(R.id.checkbox_yx)).isChecked());
    }
}
