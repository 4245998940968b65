/*
 * Shows a single product. The goods id from the launching intent is appended to the goods URL and
 * loaded by ShoppingOrderActivity.showMallPage. A details-page event is then sent with the default
 * parameters plus the goods id and the source.
 */
package com.example.light_year.view.shoppingmall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;

/**
 * The mall's goods page: the mall's web page of the goods with the given id, under a title bar.
 * The source tells which screen sent the user here (1 = save page) for the details-page event.
 */
public class ShoppingDetailsActivity extends BaseActivity {

    public static void getClassIntent(Activity activity, String goodsId, int source) {
        Intent intent = new Intent(activity, ShoppingDetailsActivity.class);
        // These extra keys must match the ones initView reads back.
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_shopping_details;
    }

    @Override
    protected void initView() {
        String goodsId = getIntent().getStringExtra("goodsId");
        // Unlike the other mall pages, this one appends the goods id rather than the token.
        ShoppingOrderActivity.showMallPage(this, R.string.goods_details_title, R.string.mall_goods_url, goodsId);
        Bundle params = HuoShanEvent.getDefaultParams(this);
        params.putString("goodsId", goodsId);
        // The source is sent as a string, so an intent without the extra reports "0".
        params.putString("source", String.valueOf(getIntent().getIntExtra("source", 0)));
        HuoShanEvent.sendEvent(HuoShanEvent.MALL_DETAILSPAGE, params);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }
}
