// Stand-in for cocos2d-x's Activity (the engine and its native libraries are not served here). It
// loads no native code; addCocos2dFragment puts a Cocos2dxFragment (which shows nothing) on the
// content view. Subclasses may override it to place the fragment elsewhere.
package org.cocos2dx.lib;

import android.support.v4.app.FragmentActivity;

public class Cocos2dxActivity extends FragmentActivity {
    protected Cocos2dxFragment cocos2dxFragment;

    public void addCocos2dFragment() {
        if (cocos2dxFragment != null) {
            return;
        }
        cocos2dxFragment = new Cocos2dxFragment();
        getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, cocos2dxFragment, Cocos2dxFragment.class.getSimpleName())
                .commitNowAllowingStateLoss();
    }
}
