/*
 * Hosts the three tab pages in one container and switches between them by showing one and hiding
 * the other two, never replacing them, so each page keeps its state. initView finds or adds the
 * pages under fixed tags, commits the first page and wires up the tabs. showPage and onNewIntent
 * later go through the same commitPage, which keeps currentPage and the tab look in step with what
 * is shown. onStart starts the daily task once through an EventBus event, and the activity owns
 * the interstitial manager that initAdLoader creates and onDestroy releases.
 */
package com.example.light_year;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.bytedance.applog.tracker.Tracker;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.eventbus.AppEvent;
import com.example.light_year.gromore.AdInterstitialFullManager;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.manager.PSUserManager;
import com.example.light_year.utils.Loger;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.history.HistoryFragment;
import com.example.light_year.view.home.HomeFragment;
import com.example.light_year.view.mine.ZQMineFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * The main screen, the host of the app's tabs: home, history and mine, switched with show/hide.
 * Started with "isHistory" it shows the history page.
 */
public class MainActivity extends BaseActivity {

    private static final String TAG = "MainActivity";

    /**
     * Page indexes double as indexes into fragments, tabs and FRAGMENT_TAGS, so the three arrays
     * must stay in this order.
     */
    private static final int PAGE_HOME = 0;
    private static final int PAGE_HISTORY = 1;
    private static final int PAGE_MINE = 2;

    private static final String[] FRAGMENT_TAGS = {"home", "history", "mine"};

    /**
     * The home tab's idle interstitial; created by initAdLoader on first use.
     */
    public AdInterstitialFullManager mAdInterstitialFullManager;

    private final Fragment[] fragments = new Fragment[3];
    private TextView[] tabs;
    /**
     * -1 matches no page, so the first showPage call never returns early.
     */
    private int currentPage = -1;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected IPresenter initPresenter() {
        // No presenter; BaseActivity does not keep the returned value.
        return null;
    }

    @Override
    protected void initView() {
        tabs = new TextView[]{findViewById(R.id.main_tab_home), findViewById(R.id.main_tab_history),
                findViewById(R.id.main_tab_mine)};
        // The first page is shown when the pages are added, so no page hears onHiddenChanged
        // before its view exists.
        int page = getIntent().getBooleanExtra("isHistory", false) ? PAGE_HISTORY : PAGE_HOME;
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            // Fragments restored with the activity are reused, not added twice.
            fragments[i] = manager.findFragmentByTag(FRAGMENT_TAGS[i]);
            if (fragments[i] == null) {
                // Index 0 makes the home page, 1 the history page and any other index the mine
                // page.
                fragments[i] = i == PAGE_HOME ? new HomeFragment() : i == PAGE_HISTORY ? new HistoryFragment() : new ZQMineFragment();
                transaction.add(R.id.main_container, fragments[i], FRAGMENT_TAGS[i]);
            }
        }
        // commitNow runs the adds and the show/hide at once, so every page exists and currentPage
        // is set before any tab can be clicked.
        commitPage(transaction, page);
        for (int i = 0; i < tabs.length; i++) {
            // A per-iteration copy, because the lambda can only capture an effectively final
            // variable.
            int tab = i;
            tabs[i].setOnClickListener(v -> {
                Tracker.onClick(v);
                // Reports the tab index, 0 to 2, to analytics before switching.
                HuoShanEvent.sendEvent_TAB_CLICK(mContext, tab);
                showPage(tab);
            });
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // The pages are up now. The daily task starts once for a non-member: home shows its entry
        // and guide, and later launches show the entry from the stored flag.
        if (!PSUserManager.isVIP(this) && !RXSPTool.getBoolean(this, "isShowedDailyTask")) {
            // The flag is written before posting, so a second onStart in this process, or a later
            // launch, never posts again.
            RXSPTool.putBoolean(this, "isShowedDailyTask", true);
            EventBus.getDefault().post(new AppEvent(103));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls read these extras; without the extra
        // the current page stays.
        setIntent(intent);
        if (intent.getBooleanExtra("isHistory", false)) {
            showPage(PAGE_HISTORY);
        }
    }

    /**
     * Shows one page and hides the others; the mine tab asks for its interstitial when shown.
     */
    private void showPage(int page) {
        // Tapping the tab already shown does nothing, so a second tap on mine does not ask for its
        // ad again.
        if (page == currentPage) {
            return;
        }
        commitPage(getSupportFragmentManager().beginTransaction(), page);
        // commitNow above has already shown the mine page when showInitAd runs.
        if (page == PAGE_MINE) {
            ((ZQMineFragment) fragments[PAGE_MINE]).showInitAd(this);
        }
    }

    /**
     * Shows the page and hides the others in the transaction, commits it and selects the tab.
     */
    private void commitPage(FragmentTransaction transaction, int page) {
        for (int i = 0; i < fragments.length; i++) {
            if (i == page) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitNow();
        currentPage = page;
        selectTab(page);
    }

    private void selectTab(int page) {
        for (int i = 0; i < tabs.length; i++) {
            // The selected state drives any state-list drawables of the tab, and the colour is set
            // by hand: page 1 gives tab 1 theme_color and tabs 0 and 2 text_gray.
            tabs[i].setSelected(i == page);
            tabs[i].setTextColor(ContextCompat.getColor(this, i == page ? R.color.theme_color : R.color.text_gray));
        }
    }

    /**
     * Creates the interstitial manager; a cached ad is shown at once.
     */
    public void initAdLoader() {
        // The manager loads only when its owner calls loadAdWithCallback; this callback logs the
        // load results and shows the ad once it is cached.
        mAdInterstitialFullManager = new AdInterstitialFullManager(this, new GMInterstitialFullAdLoadCallback() {
            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                Loger.e(TAG, "load interstitial ad error : " + adError.code + ", " + adError.message);
            }

            @Override
            public void onInterstitialFullAdLoad() {
                Loger.d(TAG, "load interstitial ad success");
            }

            @Override
            public void onInterstitialFullCached() {
                // The ad is shown on this activity as soon as it is cached, and only when the
                // manager still holds an ad that reports ready.
                if (mAdInterstitialFullManager.getGMInterstitialFullAd() != null
                        && mAdInterstitialFullManager.getGMInterstitialFullAd().isReady()) {
                    mAdInterstitialFullManager.getGMInterstitialFullAd().showAd(MainActivity.this);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when initAdLoader never ran; destroy releases any ad still held.
        if (mAdInterstitialFullManager != null) {
            mAdInterstitialFullManager.destroy();
        }
    }
}
