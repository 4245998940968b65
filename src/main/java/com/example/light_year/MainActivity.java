package com.example.light_year;

import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;

/**
 * The main screen, the host of the app's tabs.
 */
public class MainActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }
}
