package com.zennolio.usee.module_work.chat.actions;

import com.zennolio.usee.module_work.Event.SendGiftEvent;
import com.zennolio.usee.module_work.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Gift button: asks the chat screen to show its gift panel.
 */
public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.ic_action_gift, R.string.gift);
    }

    @Override
    public void onClick() {
        EventBus.getDefault().post(new SendGiftEvent());
    }
}
