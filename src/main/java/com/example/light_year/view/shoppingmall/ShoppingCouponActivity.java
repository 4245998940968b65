/*
 * Opens the mall's coupon page in the shared web-view layout. It passes the coupon title, the
 * coupon URL and the user's token to ShoppingOrderActivity.showMallPage, which loads the URL
 * followed by the token.
 */
package com.example.light_year.view.shoppingmall;

import android.app.Activity;
import android.content.Intent;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;

/**
 * The mall's page of the logged-in user's coupons, under a title bar.
 */
public class ShoppingCouponActivity extends BaseActivity {

    public static void getClassIntent(Activity activity) {
        activity.startActivity(new Intent(activity, ShoppingCouponActivity.class));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        // The token goes straight after the URL string with no separator added, so the URL
        // resource must already end ready to take it.
        ShoppingOrderActivity.showMallPage(this, R.string.mine_coupon, R.string.mall_coupon_url, PSUserManager.getToken(this));
    }

    @Override
    protected void initData() {

    }
}
