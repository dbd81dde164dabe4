// Stand-in for the customised cocos2d-x fragment that hosts the engine's GL view (the engine and
// its native libraries are not served here). Its view is an empty, transparent FrameLayout.
package org.cocos2dx.lib;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Cocos2dxFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
