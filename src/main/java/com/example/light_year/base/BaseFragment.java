/*
 * Builds each fragment's view in a fixed order, all inside onCreateView: inflate, bind the
 * annotated views, take the host activity, create the presenter, then run initView and initData.
 */
package com.example.light_year.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.example.light_year.interfaces.IPresenter;

/**
 * Inflates the layout, binds the annotated views, then runs initView and initData.
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is not attached to the container here, because the fragment manager adds the
        // returned view itself.
        View view = inflater.inflate(getLayout(), container, false);
        ButterKnife.bind(this, view);
        // Read each time the view is built, so both fields point to the activity the current view
        // was made for.
        mActivity = getActivity();
        mContext = mActivity;
        createPresenter();
        initView(view);
        initData();
        return view;
    }

    public Activity getLifecycleActivity() {
        // Null while the fragment is not attached.
        return getActivity();
    }

    protected abstract int getLayout();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected abstract IPresenter createPresenter();

    public abstract void showErrMsg(String msg);
}
