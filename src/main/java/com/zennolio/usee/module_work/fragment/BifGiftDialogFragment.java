/*
 * Shows a dialog that puts a Cocos2d-x fragment over the current activity's content and plays gift
 * animations through the AnimationModule instance. Gifts stored in mGiftList before the view
 * exists are queued in onViewCreated, after jniAnimation is obtained. Until then
 * addAnimationOrder, playAnimation and closeAnimation do nothing. Each end callback bumps
 * mEndCount, and when it reaches the list size the dialog tears down the cocos fragment and the
 * module and dismisses itself. isShow is set on show and cleared on stop or after the last
 * animation.
 */
package com.zennolio.usee.module_work.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixderen.module.lib.base.BaseActivityManager;
import com.zalveren.miaolive.animation.cocos2dx.jni.AnimationModule;
import com.zalveren.miaolive.animation.cocos2dx.jni.StAnimationGift;
import com.zalveren.miaolive.animation.cocos2dx.jni.StAnimationUser;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.download.Constant;
import com.zennolio.usee.module_work.entity.CocosGiftInfoBean;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxFragment;

public class BifGiftDialogFragment extends DialogFragment {
    private List<CocosGiftInfoBean> mGiftList = new ArrayList<>();
    private Cocos2dxFragment cocos2dxFragment;
    private AnimationModule jniAnimation;
    /**
     * Counts end callbacks; it is reset to 0 whenever the list is replaced and compared with
     * mGiftList.size() to decide when the whole batch has played.
     */
    private int mEndCount = 0;
    public boolean isShow = false;

    //添加Cocos2d.x的Fragment
    public void addCocosFragment() {
        // A second call while a fragment is attached does nothing, so the cocos view is never
        // added twice.
        if (cocos2dxFragment != null) return;
        cocos2dxFragment = new Cocos2dxFragment();
        // The fragment goes into the current activity's content view through the support manager,
        // not into the dialog layout, and commitNow attaches it synchronously before onViewCreated
        // goes on to set up the animation module.
        FragmentTransaction ft = ((FragmentActivity) BaseActivityManager.getInstance().currentActivity()).getSupportFragmentManager().beginTransaction();
        ft.add(android.R.id.content, cocos2dxFragment, Cocos2dxFragment.class.getSimpleName());
        ft.commitNowAllowingStateLoss();
    }

    public void removeCocos2dFragment() {
        if (cocos2dxFragment != null) {
            ((FragmentActivity) BaseActivityManager.getInstance().currentActivity()).getSupportFragmentManager().beginTransaction().remove(cocos2dxFragment).commitAllowingStateLoss();
            // Cleared so that a later addCocosFragment creates a fresh fragment.
            cocos2dxFragment = null;
        }
    }
    public boolean isShow()
    {
        return isShow;
    }
    public void showDialogFragment(String tag) {
        isShow = true;
        // Uses the platform fragment manager because this class extends
        // android.app.DialogFragment.
        show(BaseActivityManager.getInstance().currentActivity().getFragmentManager(), tag);
    }

    @Override
    public void onStart() {
        super.onStart();
        //去除背景遮罩效果
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        // A zero dim amount leaves the activity behind the dialog at full brightness.
        windowParams.dimAmount = 0.0f;
        window.setAttributes(windowParams);

    }
    /**
     * Replaces the pending list without queueing anything; the entries reach the animation module
     * only in onViewCreated, so this belongs before showing.
     */
    public void addAllGiftList(List<CocosGiftInfoBean> mGiftList) {
        this.mGiftList.clear();
        this.mGiftList.addAll(mGiftList);
        mEndCount = 0;
    }

    public void addGiftList(CocosGiftInfoBean mGiftId) {
        mGiftList.clear();
        mGiftList.add(mGiftId);
        mEndCount = 0;
    }

    /**
     * 把礼物加入列表，并排入动画队列播放
     *
     * @param mGiftId
     */
    public void addOrder(CocosGiftInfoBean mGiftId) {
        // Appending raises by one the number of end callbacks needed before dismissal; before the
        // view exists the queue call is skipped, but onViewCreated later queues every list entry.
        mGiftList.add(mGiftId);
        addAnimationOrder(mGiftId.getGiftId(), mGiftId.getFromUserIcon(), mGiftId.getToUserIcon());
        playAnimation();

    }


    @Override
    public void onStop() {
        isShow = false;
        // Same teardown order as the final end callback: flag, cocos fragment, then the animation
        // module.
        removeCocos2dFragment();
        closeAnimation();
        super.onStop();

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_coscos2d, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addCocosFragment();
        jniAnimation = AnimationModule.getInstance();
        jniAnimation.setPathFile(Constant.FILE_PATH + "/", "AnimationConfig.json");
        // Gifts added before the view existed are queued here, now that jniAnimation is set.
        for (CocosGiftInfoBean bean : mGiftList) {
            addAnimationOrder(bean.getGiftId(), bean.getFromUserIcon(), bean.getToUserIcon());
        }
        jniAnimation.addCocosAnimationListener(new AnimationModule.Cocos2dAnimationListener() {

            @Override
            public void cocos2dAnimationStart() {
                Log.i("cocos2d ", "cocos2dAnimationStart: ");

            }

            @Override
            public void cocos2dAnimationEnd() {
                // With three gifts in the list, only the third end callback tears everything down
                // and dismisses; the first two just count.
                mEndCount++;
                if (mEndCount == mGiftList.size()) {
                    isShow = false;
                    removeCocos2dFragment();
                    closeAnimation();
                    dismiss();
                }
                Log.i("cocos2d ", "cocos2dAnimationEnd: ");
            }

            @Override
            public void cocos2dAnimCreateComplete() {
                // Requests playback again once the module reports creation complete, in addition
                // to the direct call after registration.
                playAnimation();
                Log.i("cocos2d ", "cocos2dAnimCreateComplete: ");
            }
        });
        playAnimation();

    }

    /**
     * 往播放器中放入图片资源
     *
     * @param type
     */
    protected void addAnimationOrder(int type, String fromIcon, String toIcon) {
        addAnimationOrder(type, fromIcon, toIcon, "", "");
    }

    public void addAnimationOrder(int type, String fromic, String toic, String toNname, String sTxt) {
        // Null until onViewCreated runs, so orders made earlier are dropped here and covered by
        // the stored list instead.
        if (jniAnimation == null) {
            return;
        }
        StAnimationUser user = new StAnimationUser();
        StAnimationGift gift = new StAnimationGift();
        user.sFrIcon = fromic;
        user.sToIcon = toic;
        user.sToNickname = toNname;
        user.sText = sTxt;
        gift.setnType(type);
        //把要播放的礼物排除播放
        jniAnimation.addOrder(user, gift);
    }

    //礼物动画播放
    public void playAnimation() {
        if (jniAnimation == null) {
            return;
        }
        jniAnimation.playAnimation();
    }

    protected void closeAnimation() {
        if (jniAnimation == null) {
            return;
        }
        jniAnimation.stopAnimation();
        // Stops, closes, then empties the queue so stale orders do not play the next time the
        // module plays.
        jniAnimation.closeAnimation();
        jniAnimation.cleanOrder();

    }

}
