/*
 * Renders a training course's detail rows and picks how to show each row by its title. The "报名人数"
 * (enrollment count) row shows its value as HTML with the first number in green. The "课程介绍"
 * (course introduction) row shows its HTML value in a WebView, and every other row shows plain
 * text. Each row's text color comes from that row's own hex color.
 */
package com.business.zhi20.fsbtickets.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.business.zhi20.R;
import com.business.zhi20.httplib.bean.EdSignTrainingDetailInfo;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EdSignUpTraningAdapter extends CommonAdapter<EdSignTrainingDetailInfo.DataBean.ExtendBean> {

    public EdSignUpTraningAdapter(Context context, int layoutId, List<EdSignTrainingDetailInfo.DataBean.ExtendBean> datas) {
        super(context, layoutId, datas);
    }


    /**
     * Prepended to the introduction HTML so its text is 14px with a 22px line height, and
     * paragraphs and links get fixed colors.
     */
    private String CSS_STYLE = "<style>* {font-size:14px;line-height:22px;} p {color:#333333;} a {color:#3E62A6;} </style>";

    public static String getNumbers(String content) {
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            return matcher.group(0);
        }
        return "";
    }

    @Override
    protected void convert(ViewHolder holder, EdSignTrainingDetailInfo.DataBean.ExtendBean item, int position) {
        holder.setText(R.id.tv_item_title, item.getTitle());
        ((TextView) holder.getView(R.id.tv_course_content)).setTextColor(Color.parseColor("#" + item.getColor()));

        WebView webView = holder.getView(R.id.webView_course_content);
        if (TextUtils.equals("报名人数", item.getTitle())) {
            webView.setVisibility(View.GONE);
            ((TextView) holder.getView(R.id.tv_course_content)).setText(Html.fromHtml(getCoursePlaces(item.getValue())));
        } else if (TextUtils.equals("课程介绍", item.getTitle())) {
            webView.setVisibility(View.VISIBLE);
            // Cleared so a recycled row shows no older value under the WebView. The other branches
            // hide the WebView for the same reason.
            holder.setText(R.id.tv_course_content, "");
            // JavaScript must stay enabled for the image-resizing script that imgReset injects.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
            webView.getSettings().setBuiltInZoomControls(false);
            webView.getSettings().setSupportZoom(false);
            webView.getSettings().setDisplayZoomControls(false);
            webView.loadDataWithBaseURL(null, CSS_STYLE + item.getValue(), "text/html", "utf-8", null);
            webView.setWebViewClient(new MyWebViewClient(webView));
        } else {
            webView.setVisibility(View.GONE);
            holder.setText(R.id.tv_course_content, item.getValue());
        }


    }

    /**
     * For example, "30人" gives number "30", splits into "" and "人", and becomes "<font
     * color='#00c20c'>30</font>人". An empty or null value returns "".
     */
    public String getCoursePlaces(String title) {
        String places = "";
        if (!TextUtils.isEmpty(title)) {
            String duiTitle = getNumbers(title);
            String[] titles = title.split(duiTitle, 2);
            places = "";
            for (int i = 0; i < titles.length; i++) {
                if (i == 0) {
                    places = places + titles[i] + "<font color='#00c20c'>" + duiTitle + "</font>";
                } else {
                    places = places + titles[i];
                }
            }
            return places;
        } else {
            return places;
        }
    }


    /**
     * Runs after each page finishes loading, so every img is capped at the WebView's width and its
     * height scales to keep its aspect ratio.
     */
    private void imgReset(WebView webView) {
        webView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName('img'); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{" +
                "var img = objs[i];       " +
                "   img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                "}" +
                "})()");
    }

    private class MyWebViewClient extends WebViewClient {
        private WebView webView;

        public MyWebViewClient(WebView webView) {
            this.webView = webView;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            imgReset(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links open inside the same WebView, and each page they lead to gets its images
            // resized again when it finishes.
            view.loadUrl(url);
            return true;
        }
    }

}
