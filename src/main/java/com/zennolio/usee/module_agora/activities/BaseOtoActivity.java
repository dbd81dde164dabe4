package com.zennolio.usee.module_agora.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.CompoundButton;

import com.zennolio.usee.module_agora.R;
import com.zennolio.usee.module_agora.fragment.OTOVideoFragment;
import com.zennolio.usee.module_common.event.OTOVideoEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Host of a one-to-one call. The subclass sets its content view (which holds R.id.oto_video_frame
 * for the call video and R.id.oto_beauty_panel for the beauty panel), sets isVideoCall, then
 * calls initUIAndEvent(), which puts an OTOVideoFragment into oto_video_frame. joinChannel() joins
 * the call through that fragment and brings the video to the front (onDisplaybringToFront()).
 * The activity is registered with EventBus from onCreate to onDestroy, so subclasses only
 * declare their @Subscribe methods.
 */
@SuppressWarnings("deprecation")
public abstract class BaseOtoActivity extends RTCBaseActivity {

    private static final String TAG_VIDEO_FRAGMENT = "OTOVideoFragment";

    /**
     * False makes the call voice only; read by initUIAndEvent().
     */
    protected boolean isVideoCall = true;

    private OTOVideoFragment mVideoFragment;
    private View mBeautyPanel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Asks for the given permissions; see BaseActivity.requestRunPermisssion.
     */
    public void OnRequestPermission(onPermissionCallbackListener listener, String... permissions) {
        requestRunPermisssion(permissions, listener);
    }

    /**
     * Adds the call video (voice only when isVideoCall is false) and wires the beauty panel.
     * Call it once, after setContentView and after isVideoCall is set.
     */
    protected void initUIAndEvent() {
        mBeautyPanel = findViewById(R.id.oto_beauty_panel);
        CompoundButton beautySwitch = (CompoundButton) findViewById(R.id.oto_beauty_switch);
        if (beautySwitch != null) {
            beautySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Type 8 is the beauty filter switch of the call screens.
                    EventBus.getDefault().post(new OTOVideoEvent(8, isChecked));
                }
            });
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment restored = fragmentManager.findFragmentByTag(TAG_VIDEO_FRAGMENT);
        if (restored instanceof OTOVideoFragment) {
            mVideoFragment = (OTOVideoFragment) restored;
            return;
        }
        mVideoFragment = OTOVideoFragment.newInstance(!isVideoCall, null, null);
        // Committed at once, so the fragment is attached before anything can call joinChannel.
        fragmentManager.beginTransaction()
                .add(R.id.oto_video_frame, mVideoFragment, TAG_VIDEO_FRAGMENT)
                .commitNowAllowingStateLoss();
    }

    /**
     * Joins the call's channel and shows the call video above the waiting screen's background.
     */
    public void joinChannel(String channel) {
        hideBeauty();
        if (mVideoFragment != null) {
            mVideoFragment.joinChannel(channel);
        }
        onDisplaybringToFront();
    }

    /**
     * Brings the call video in front of the other views of the layout. Subclasses that keep
     * controls above it call super first, then bring those forward.
     */
    protected void onDisplaybringToFront() {
        View display = findViewById(R.id.oto_video_frame);
        if (display != null) {
            display.bringToFront();
            if (display.getParent() instanceof View) {
                ((View) display.getParent()).requestLayout();
            }
            display.invalidate();
        }
    }

    /**
     * Shows the beauty panel above everything, or hides it when it is shown.
     */
    public void toggleBeauty() {
        if (mBeautyPanel == null) {
            return;
        }
        if (mBeautyPanel.getVisibility() == View.VISIBLE) {
            mBeautyPanel.setVisibility(View.GONE);
        } else {
            mBeautyPanel.setVisibility(View.VISIBLE);
            mBeautyPanel.bringToFront();
        }
    }

    public void hideBeauty() {
        if (mBeautyPanel != null) {
            mBeautyPanel.setVisibility(View.GONE);
        }
    }
}
