package com.video.lizhi.utils;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * A screen built from getLayoutId(), then initView(), then initData(). It is the click listener
 * of its own views.
 */
public abstract class BaseActivity extends Activity implements View.OnClickListener {

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
        initData();
    }

    @Override
    public void onClick(View v) {
    }
}
