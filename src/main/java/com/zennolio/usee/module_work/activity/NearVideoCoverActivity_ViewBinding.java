/*
 * Binds a NearVideoCoverActivity's fields to views under a root view and routes taps on eight of
 * them to the activity's handler methods. The constructor stores each clickable view twice: in the
 * activity field and in a private field here. unbind first nulls every activity field and then
 * uses the private copies to detach the listeners. Each listener captures the activity, so
 * detaching them drops the views' references back to it. The layout must already be inflated under
 * source, and unbind may run only once.
 */
package com.zennolio.usee.module_work.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_agora.view.EmptyControlVideo;
import com.zennolio.usee.module_work.R;

public class NearVideoCoverActivity_ViewBinding<T extends NearVideoCoverActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind. A null value marks the binding as
   * released, and a further unbind call then throws.
   */
  protected T target;

  /**
   * This and the seven fields below keep the views that received listeners. unbind nulls the
   * activity's fields first, so it needs these separate references to reach the same views
   * afterwards.
   */
  private View shortVideoCloseView;

  private View headImageView;

  private View followOrNotView;

  private View callView;

  private View sendMessageView;

  private View sendGiftView;

  private View voiceCallView;

  private View videoCallView;

  /**
   * target is final so the anonymous listeners below can call its methods. Each listener holds
   * that reference for as long as it stays set on its view.
   */
  @UiThread
  public NearVideoCoverActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.itemShortVideoPreview = Utils.findRequiredViewAsType(source, R.id.item_short_video_preview, "field 'itemShortVideoPreview'", SimpleDraweeView.class);
    target.itemShortVideoPlayer = Utils.findRequiredViewAsType(source, R.id.item_short_video_player, "field 'itemShortVideoPlayer'", EmptyControlVideo.class);
    // For clickable views, the lookup and the cast are done as separate steps so the untyped View
    // can be kept and given a listener. The description names both the field and the handler, so a
    // missing id reports both in the exception message.
    view = Utils.findRequiredView(source, R.id.short_video_close, "field 'shortVideoClose' and method 'onClick'");
    target.shortVideoClose = Utils.castView(view, R.id.short_video_close, "field 'shortVideoClose'", ImageView.class);
    shortVideoCloseView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After a click it
    // ignores further clicks on any such view until the main thread runs its re-enable post, so a
    // fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_image, "field 'ivHeadImage' and method 'headImageClicked'");
    target.ivHeadImage = Utils.castView(view, R.id.iv_head_image, "field 'ivHeadImage'", SimpleDraweeView.class);
    headImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.headImageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_follow_or_not, "field 'ivFollowOrNot' and method 'followOrNotClicked'");
    target.ivFollowOrNot = Utils.castView(view, R.id.iv_follow_or_not, "field 'ivFollowOrNot'", ImageView.class);
    followOrNotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followOrNotClicked();
      }
    });
    // Display-only views from here to llProfile get no listener. Their lookups still throw if an
    // id is missing, aborting the constructor before the later click handlers are attached.
    target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    target.ivIsOnlineOrNot = Utils.findRequiredViewAsType(source, R.id.iv_is_online_or_not, "field 'ivIsOnlineOrNot'", ImageView.class);
    target.tvIsOnlineOrNot = Utils.findRequiredViewAsType(source, R.id.tv_is_online_or_not, "field 'tvIsOnlineOrNot'", TextView.class);
    target.llShapeIsOnlineOrNot = Utils.findRequiredViewAsType(source, R.id.ll_shape_is_online_or_not, "field 'llShapeIsOnlineOrNot'", LinearLayout.class);
    target.imgLookInfo = Utils.findRequiredViewAsType(source, R.id.img_look_info, "field 'imgLookInfo'", ImageView.class);
    target.imgLookInfoClose = Utils.findRequiredViewAsType(source, R.id.img_look_info_close, "field 'imgLookInfoClose'", ImageView.class);
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'tvSign'", TextView.class);
    target.tvAssessmentLeft = Utils.findRequiredViewAsType(source, R.id.tv_assessment_left, "field 'tvAssessmentLeft'", TextView.class);
    target.tvAssessmentRight = Utils.findRequiredViewAsType(source, R.id.tv_assessment_right, "field 'tvAssessmentRight'", TextView.class);
    target.llProfile = Utils.findRequiredViewAsType(source, R.id.ll_profile, "field 'llProfile'", LinearLayout.class);
    // The tap on tvCall goes to tvCallClicked, while voice and video calls below have separate
    // handlers on rl_voice_call and ll_video_call. Three distinct call-related entry points must
    // stay wired to their own ids.
    view = Utils.findRequiredView(source, R.id.tv_call, "field 'tvCall' and method 'tvCallClicked'");
    target.tvCall = Utils.castView(view, R.id.tv_call, "field 'tvCall'", TextView.class);
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tvCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_message, "field 'ivSendMessage' and method 'sendMessageClicked'");
    target.ivSendMessage = Utils.castView(view, R.id.iv_send_message, "field 'ivSendMessage'", ImageView.class);
    sendMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_send_gift, "field 'ivSendGift' and method 'sendGiftClicked'");
    target.ivSendGift = Utils.castView(view, R.id.iv_send_gift, "field 'ivSendGift'", ImageView.class);
    sendGiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendGiftClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_call, "field 'rlVoiceCall' and method 'voiceCallClicked'");
    target.rlVoiceCall = Utils.castView(view, R.id.rl_voice_call, "field 'rlVoiceCall'", RelativeLayout.class);
    voiceCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceCallClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_call, "field 'llVideoCall' and method 'videoCallClicked'");
    target.llVideoCall = Utils.castView(view, R.id.ll_video_call, "field 'llVideoCall'", LinearLayout.class);
    videoCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoCallClicked();
      }
    });
    // The last three lookups bind container layouts with no listener. A failure here leaves all
    // eight click handlers already attached, even though the constructor throws.
    target.rlPersonInfoBottom = Utils.findRequiredViewAsType(source, R.id.rl_person_info_bottom, "field 'rlPersonInfoBottom'", LinearLayout.class);
    target.itemShortVideoPlayerLayout = Utils.findRequiredViewAsType(source, R.id.item_short_video_player_layout, "field 'itemShortVideoPlayerLayout'", FrameLayout.class);
    target.llBackground = Utils.findRequiredViewAsType(source, R.id.ll_background, "field 'llBackground'", LinearLayout.class);
  }

  /**
   * Subclasses overriding this must call it, per CallSuper. Afterwards all twenty-three view
   * fields on the activity are null, and the eight clickable views no longer call into it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checked first so a repeated call throws before dereferencing the private view fields, which
    // would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.itemShortVideoPreview = null;
    target.itemShortVideoPlayer = null;
    target.shortVideoClose = null;
    target.ivHeadImage = null;
    target.ivFollowOrNot = null;
    target.tvNickName = null;
    target.ivIsOnlineOrNot = null;
    target.tvIsOnlineOrNot = null;
    target.llShapeIsOnlineOrNot = null;
    target.imgLookInfo = null;
    target.imgLookInfoClose = null;
    target.tvSign = null;
    target.tvAssessmentLeft = null;
    target.tvAssessmentRight = null;
    target.llProfile = null;
    target.tvCall = null;
    target.ivSendMessage = null;
    target.ivSendGift = null;
    target.rlVoiceCall = null;
    target.llVideoCall = null;
    target.rlPersonInfoBottom = null;
    target.itemShortVideoPlayerLayout = null;
    target.llBackground = null;

    // Each view's listener is cleared before the local reference is dropped. Without this, a view
    // outliving the activity would still hold the listener and, through it, the activity.
    shortVideoCloseView.setOnClickListener(null);
    shortVideoCloseView = null;
    headImageView.setOnClickListener(null);
    headImageView = null;
    followOrNotView.setOnClickListener(null);
    followOrNotView = null;
    callView.setOnClickListener(null);
    callView = null;
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    sendGiftView.setOnClickListener(null);
    sendGiftView = null;
    voiceCallView.setOnClickListener(null);
    voiceCallView = null;
    videoCallView.setOnClickListener(null);
    videoCallView = null;

    // Cleared last, after both the field and listener steps, so an exception partway through those
    // steps leaves target set.
    this.target = null;
  }
}
