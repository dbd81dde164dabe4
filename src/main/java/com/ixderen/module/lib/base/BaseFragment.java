/*
 * Abstract fragment base that ties each fragment to a host BaseActivity and routes add, replace,
 * hide, show, remove and pop requests to that activity. It records when the fragment has been
 * destroyed and reports resume and pause to MobclickAgent.
 */
package com.ixderen.module.lib.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.umeng.analytics.MobclickAgent;

@Keep
public abstract class BaseFragment extends Fragment {

    protected BaseActivity mActivity;
    /**
     * Reset in onCreateView and set in onDestroy, so code finishing later can tell whether the
     * fragment is gone.
     */
    public boolean isFinish = false;

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        isFinish = false;
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        isFinish = true;
    }

    @Override public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host is not a BaseActivity, so every host
        // must extend it.
        mActivity = (BaseActivity) context;
    }

    /**
     * Empty hook; it has an effect only where a subclass overrides it.
     */
    public void addHeadView(View view){

    }

    /**
     * Null before onAttach, so the helpers below need an attached fragment.
     */
    protected BaseActivity getHoldingActivity() {
        return mActivity;
    }

    protected void addFragment(BaseFragment fragment, @IdRes int frameId) {
        ApplicationUtils.checkNotNull(fragment);
        // The argument is checked first, then the activity performs the transaction against
        // container frameId.
        getHoldingActivity().addFragment(fragment, frameId);
    }

    protected void replaceFragment(BaseFragment fragment, @IdRes int frameId) {
        ApplicationUtils.checkNotNull(fragment);
        getHoldingActivity().replaceFragment(fragment, frameId);
    }

    protected void hideFragment(BaseFragment fragment) {
        ApplicationUtils.checkNotNull(fragment);
        getHoldingActivity().hideFragment(fragment);
    }

    protected void showFragment(BaseFragment fragment) {
        ApplicationUtils.checkNotNull(fragment);
        getHoldingActivity().showFragment(fragment);
    }

    protected void removeFragment(BaseFragment fragment) {
        ApplicationUtils.checkNotNull(fragment);
        getHoldingActivity().removeFragment(fragment);
    }

    protected void popFragment() {
        // There is no argument to check here; the activity decides which fragment is popped.
        getHoldingActivity().popFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause report below; both pass the host activity.
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }
}
