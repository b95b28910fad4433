/*
 * A screen that takes a title and a URL from the launching Intent, shows the title in a TextView
 * and loads the URL into a WebView. startVideoWebView is the entry point; BaseActivity's onCreate
 * then calls initView before initData, so the views exist when initData reads the extras.
 */
package com.video.lizhi.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.video.lizhi.R;
import com.video.lizhi.utils.BaseActivity;

/**
 * A web page screen: the title over a WebView showing the URL.
 */
public class MyVideoPlayActivity extends BaseActivity {
    private TextView tv_title;
    private WebView web_view;

    /**
     * Both values travel as the "title" and "url" extras that initData reads back.
     */
    public static void startVideoWebView(Context context, String title, String url) {
        Intent intent = new Intent(context, MyVideoPlayActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a non-Activity context, such as the application context,
        // throws unless FLAG_ACTIVITY_NEW_TASK is set.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_page;
    }

    @Override
    public void initView() {
        tv_title = findViewById(R.id.tv_title);
        web_view = findViewById(R.id.web_view);
        // Links open in this WebView rather than in a browser.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        tv_title.setText(getIntent().getStringExtra("title"));
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }
}
