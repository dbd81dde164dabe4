package com.zennolio.usee.module_work.fragment;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixderen.module.lib.base.BaseActivity;

/**
 * Test-only host for tab 4: adds PersonalInfoFragment to a plain container as MainActivity's
 * setTabSelection(4) does (same tag), without the rest of the main screen.
 */
public class TabHostActivity extends BaseActivity {

    static final int CONTAINER = 0x7f0f0001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTAINER);
        setContentView(content);
        PersonalInfoFragment f = new PersonalInfoFragment();
        getSupportFragmentManager().beginTransaction().add(CONTAINER, f, PersonalInfoFragment.class.getName()).commitAllowingStateLoss();
    }
}
