/*
 * Transparent, non-focusable popup that plays gift animations in a GiftControlLayout, starting
 * with the gift given to the constructor. On creation it registers itself on the default EventBus
 * and sets the static ChatApplication.giftShow flag to true. A FinishGiftEvent, delivered on the
 * main thread, closes the popup, sets the flag back to false and unregisters it. While it is open,
 * further gifts can be handed to the same layout through setGiftControlLayout.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.zennolio.usee.module_work.Event.FinishGiftEvent;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.view.GiftControlLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftShowPopWindow<T> extends PopupWindow {
   private View mRootView;
   private Context context;
   private LayoutInflater inflater;
   private GiftControlLayout giftControlLayout;
   private Gift gift;
   private final GiftManager giftManager;

   public GiftShowPopWindow(Context context, Gift gift) {
      super(context);
      // The registration lasts until a FinishGiftEvent arrives, and giftShow stays true for that
      // same span.
      EventBus.getDefault().register(this);
      ChatApplication.giftShow = true;
      this.context = context;
      this.gift = gift;
      this.inflater = LayoutInflater.from(context);
      giftManager = GiftManager.getGiftManager(context);
      init();
   }

   private void init() {
      mRootView = inflater.inflate(R.layout.activity_gift, null);
      setContentView(mRootView);
      setOutsideTouchable(false);// 不支持外部触摸
      setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
      setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
      // Being neither focusable nor outside-touchable keeps key events with the screen underneath
      // the popup.
      setFocusable(false);
      setBackgroundDrawable(new ColorDrawable(0x00000000));//透明
      giftControlLayout = (GiftControlLayout) mRootView.findViewById(R.id.rl_gift_container);
      giftControlLayout.setAnim(true);
      setGiftControlLayout(gift);

   }

   public void setGiftControlLayout(Gift giftSecond) {
      giftControlLayout.addGift(giftSecond);
   }

   /**
    * Runs dismiss, then clears the flag, then unregisters. After unregistering, a later
    * FinishGiftEvent no longer reaches this instance.
    */
   @Subscribe(threadMode = ThreadMode.MAIN)
   public  void onEvent(FinishGiftEvent finishGiftEvent) {
      dismiss();
      ChatApplication.giftShow = false;
      Log.e("giftShow",""+ChatApplication.giftShow);
      EventBus.getDefault().unregister(this);
   }


}
