package com.zennolio.usee.module_work.activity;

import android.os.Bundle;

import com.ixderen.module.lib.base.BasePresenter;

/**
 * Base of the MVP screens. initPresenter() runs inside onCreate, right after the base set-up and
 * before the subclass's own onCreate code, so mPresenter is set from then on.
 */
public abstract class BranchBaseMVPActivity<P extends BasePresenter> extends BranchBaseActivity {

    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initPresenter();
    }

    /**
     * Assigns mPresenter, usually a new presenter attached to this view.
     */
    protected abstract void initPresenter();
}
