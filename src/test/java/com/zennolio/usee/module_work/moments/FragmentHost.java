package com.zennolio.usee.module_work.moments;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.ixderen.module.lib.base.BaseActivity;

/**
 * Test-only host for a main-tab fragment, in the place MainActivity gives it (its "content"
 * frame), so a tab can be tried without the whole main shell.
 */
public class FragmentHost extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(android.R.id.custom);
        setContentView(content);
    }
}
