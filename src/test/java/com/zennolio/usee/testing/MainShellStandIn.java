package com.zennolio.usee.testing;

import android.content.Context;

import com.zennolio.usee.module_common.OTOMsgProto;
import com.ixderen.module.lib.utils.ToastUtil;
import com.zennolio.usee.module_work.Event.GoToRechargeDialogEvent;
import com.zennolio.usee.module_work.Event.VideoAccceptEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.Event.WhereVideoDialResp;
import com.zennolio.usee.module_work.activity.OTOActivity;
import com.zennolio.usee.module_work.entity.OTOBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * MainActivity does not start under Robolectric in this branch (its generated layout does not
 * fit its bindings yet; the main shell is another issue). This registers MainActivity's two call
 * subscribers for dial answers and dial pushes, doing what they do (statuses 201 and 204, and the
 * 3104 / 3102 answers), so the call screens open from the room socket's frames as in the app.
 */
public class MainShellStandIn {

    private final Context context;

    public MainShellStandIn(Context context) {
        this.context = context;
        EventBus.getDefault().register(this);
    }

    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /** MainActivity.onEventVideoResp(WhereVideoDialResp). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WhereVideoDialResp where) {
        OTOMsgProto.VideoDialResp r = where.getVideoDialResp();
        if (r.getErr().getCode() == 0) {
            OTOBean bean = new OTOBean(r.getSrcUser(), r.getDestUser(), r.getIsPayer(), r.getPrice(), true, r.getIsVoice(), false, false);
            bean.videoUrl = r.getVideoCoverUrl();
            OTOActivity.startActivity(context, bean);
        } else if (r.getErr().getCode() == 3104) {
            ToastUtil.showToast(R.string.tips_video_call_wait_join);
        } else if (r.getErr().getCode() == 3102) {
            EventBus.getDefault().post(new GoToRechargeDialogEvent(where.getFromWhere()));
        }
    }

    /** MainActivity.oneventVideoMsg, statuses 201 and 204. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.VideoDialMsg m) {
        if (m.getStatus() == 201) {
            OTOBean bean = new OTOBean(m.getSrcUser(), m.getDestUser(), m.getIsPayer(), m.getPrice(), false, m.getIsVoice(), false, m.getIsFollowing());
            bean.videoUrl = m.getVideoCoverUrl();
            OTOActivity.startActivity(context, bean);
        } else if (m.getStatus() == 204) {
            EventBus.getDefault().postSticky(new VideoAccceptEvent(m));
        }
    }
}
