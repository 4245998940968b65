/*
 * Fixes the order every screen starts in: content view, view binding, the context fields, the
 * presenter, then initView and initData.
 */
package com.example.light_year.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.light_year.interfaces.IPresenter;

/**
 * Sets the layout, binds the annotated views, then runs initView and initData.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Binding needs the content view set above, or the annotated fields find no views.
        ButterKnife.bind(this);
        // Set before initView so that subclasses can use mContext and mActivity there.
        mContext = this;
        mActivity = this;
        // The returned presenter is not kept here.
        initPresenter();
        initView();
        initData();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract IPresenter initPresenter();
}
