/*
 * Runs a four-page ViewPager guide. All four fragments are built once with the activity and kept
 * in a fixed list, so showPage reaches the same instances the adapter returns. For each selected
 * page, showPage logs its 1-based number, shows the start button only on the last page and starts
 * the video on pages two to four. Page 0 is shown by hand at start. The start button stores
 * "isGuide" and replaces the guide with MainActivity.
 */
package com.example.light_year.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.applog.tracker.Tracker;
import com.example.light_year.MainActivity;
import com.example.light_year.R;
import com.example.light_year.base.BaseActivity;
import com.example.light_year.constans.HuoShanEvent;
import com.example.light_year.interfaces.IPresenter;
import com.example.light_year.utils.RXSPTool;
import com.example.light_year.view.fragment.GuideFourFragment;
import com.example.light_year.view.fragment.GuideOneFragment;
import com.example.light_year.view.fragment.GuideThreeFragment;
import com.example.light_year.view.fragment.GuideTwoFragment;

import java.util.Arrays;
import java.util.List;

/**
 * The guide, shown until it has been seen once. Pages two to four play their video when they are
 * shown; the button on the last page stores "isGuide" and opens the main screen.
 */
public class GuideActivity extends BaseActivity {

    /**
     * The list order is the page order; getItem and showPage both index into this one list.
     */
    private final List<Fragment> fragments = Arrays.asList(new GuideOneFragment(), new GuideTwoFragment(),
            new GuideThreeFragment(), new GuideFourFragment());

    private TextView startButton;

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected IPresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        ViewPager viewPager = findViewById(R.id.guide_viewpager);
        startButton = findViewById(R.id.guide_start);
        // A limit equal to the page count keeps all four pages attached once created, so their
        // views stay alive when showPage asks them to play.
        viewPager.setOffscreenPageLimit(fragments.size());
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the shown page is RESUMED; the others
        // stay STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        startButton.setOnClickListener(view -> {
            Tracker.onClick(view);
            RXSPTool.putBoolean(mContext, "isGuide", true);
            startActivity(new Intent(this, MainActivity.class));
            // finish() takes the guide off the back stack, so pressing back on the main screen
            // does not return here.
            finish();
        });
        // onPageSelected does not fire for the first page, so page 0 is shown by hand. This must
        // run after startButton is set. Page 0 is GuideOneFragment, which gets no video call.
        showPage(0);
    }

    @Override
    protected void initData() {

    }

    private void showPage(int position) {
        Bundle bundle = HuoShanEvent.getDefaultParams(mContext);
        // position + 1, so the event numbers the pages 1 to 4.
        bundle.putString("page", String.valueOf(position + 1));
        HuoShanEvent.sendEvent(HuoShanEvent.GUIDE_PAPE, bundle);
        // Visible only at index 3, the last of the four pages.
        startButton.setVisibility(position == fragments.size() - 1 ? View.VISIBLE : View.GONE);
        Fragment fragment = fragments.get(position);
        // The three video pages are checked one by one, since each type has its own showVideoView;
        // page one matches none of them.
        if (fragment instanceof GuideTwoFragment) {
            ((GuideTwoFragment) fragment).showVideoView();
        } else if (fragment instanceof GuideThreeFragment) {
            ((GuideThreeFragment) fragment).showVideoView();
        } else if (fragment instanceof GuideFourFragment) {
            ((GuideFourFragment) fragment).showVideoView();
        }
    }
}
