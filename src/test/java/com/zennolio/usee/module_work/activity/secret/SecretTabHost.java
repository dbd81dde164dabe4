package com.zennolio.usee.module_work.activity.secret;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.zennolio.usee.module_work.activity.BranchBaseActivity;

/**
 * Test host for main tab 2: puts SecretFragment.newInstance("") into a content frame as
 * MainActivity.setTabSelection(2) does (MainActivity's own layout is the main shell's work).
 */
public class SecretTabHost extends BranchBaseActivity {

    static final int CONTENT_ID = 0x7f0f0fff;

    SecretFragment secretFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout content = new FrameLayout(this);
        content.setId(CONTENT_ID);
        setContentView(content);
        secretFragment = SecretFragment.newInstance("");
        getSupportFragmentManager().beginTransaction()
                .add(CONTENT_ID, secretFragment, SecretFragment.class.getName()).commit();
    }
}
