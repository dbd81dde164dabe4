package com.zennolio.usee.module_work.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ixderen.module.lib.base.BaseActivity;
import com.zennolio.usee.module_common.OTOMsgProto;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.view.GiftControlLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * Base of the module's screens. It is registered with EventBus from onCreate to onDestroy, so
 * subclasses only declare their @Subscribe methods. setContentView lays the gift animation layer
 * (gift_receive) over the content unless needSetDecordView() returns false, and giftControlLayout
 * is then the first R.id.rl_gift_container in the window. It also drives the common title bar
 * (rl_back / title_back / title_left_btn finish, title_right_btn calls clickRight()) and wraps
 * the permission request of BaseActivity.
 */
public abstract class BranchBaseActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until setContentView has run, and when the window has no R.id.rl_gift_container.
     */
    protected GiftControlLayout giftControlLayout;
    protected GiftManager giftManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        giftManager = GiftManager.getGiftManager(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With a saved login the socket and XMPP services are restarted if they have stopped.
        if (needOpearateService() && !TextUtils.isEmpty(AppStatus.token)) {
            ChatApplication.getInstance().checkSocketConn();
            ChatApplication.getInstance().checkXmppConn();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Subclasses may already have unregistered themselves.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Screens shown before login (splash, login) return false, so resuming them does not start
     * the socket and XMPP services.
     */
    public boolean needOpearateService() {
        return true;
    }

    /**
     * Returning false keeps the gift layer out; the layout must then hold its own
     * R.id.rl_gift_container if the screen shows gifts.
     */
    protected boolean needSetDecordView() {
        return true;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        if (needSetDecordView()) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            LayoutInflater.from(this).inflate(R.layout.gift_receive, content, true);
        }
        giftControlLayout = (GiftControlLayout) findViewById(R.id.rl_gift_container);
        if (giftControlLayout != null) {
            giftControlLayout.setAnim(true);
        }
    }

    /**
     * Default gift handling: a successful send of a type 1 gift is animated in the gift layer.
     * Screens with a gift panel override this to also refresh their balance.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftResp sendGiftResp) {
        if (sendGiftResp.getErr().getCode() != 0 || giftControlLayout == null) {
            return;
        }
        Gift gift = giftManager.getGiftWithId(sendGiftResp.getGiftId());
        if (gift != null && gift.getType() == 1) {
            gift.setFormUser(sendGiftResp.getSrcUser());
            gift.setToUser(sendGiftResp.getDestUser());
            gift.setCount(sendGiftResp.getQuantity());
            giftControlLayout.addGift(gift);
        }
    }

    /**
     * Default for a gift message from the socket: a gift sent by another user is animated in the
     * gift layer. The user's own gifts are shown from the SendGiftResp path instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OTOMsgProto.SendGiftMsg giftMsg) {
        if (giftControlLayout == null || AppStatus.ownUserInfo == null
                || giftMsg.getSrcUser().getId() == AppStatus.ownUserInfo.getUserId()) {
            return;
        }
        Gift gift = giftManager.getGiftWithId(giftMsg.getGiftId());
        if (gift != null) {
            gift.setFormUser(giftMsg.getSrcUser());
            gift.setToUser(giftMsg.getDestUser());
            gift.setCount(giftMsg.getQuantity());
            gift.setEndNum(giftMsg.getQuantity());
            giftControlLayout.addGift(gift);
        }
    }

    /**
     * Asks for the given permissions; see BaseActivity.requestRunPermisssion.
     */
    public void OnRequestPermission(onPermissionCallbackListener listener, String... permissions) {
        requestRunPermisssion(permissions, listener);
    }

    /**
     * Each name is followed by a newline, e.g. ["Camera", "Microphone"] gives
     * "Camera\nMicrophone\n".
     */
    public String list2String(List<String> names) {
        StringBuilder builder = new StringBuilder();
        if (names != null) {
            for (String name : names) {
                builder.append(name).append("\n");
            }
        }
        return builder.toString();
    }

    /**
     * Tells the user which permissions are missing and offers the app's system settings page.
     */
    public void showTipsDialog(String permissionName) {
        new AlertDialog.Builder(this)
                .setTitle(R.string.permission_dialog_title)
                .setMessage(getString(R.string.permission_dialog_message, permissionName))
                .setPositiveButton(R.string.permission_dialog_open, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.permission_dialog_cancel, null)
                .show();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findView(@IdRes int id) {
        return (T) findViewById(id);
    }

    /**
     * Lets the content draw under a transparent status bar (full-screen video pages).
     */
    public void setTranslucentStatusBar() {
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Title bar with the back button and no left text or right button.
     */
    public void setTitle(String title, boolean showLeftText) {
        initTitleBar(title, showLeftText, true, null);
    }

    public void setTitle(@StringRes int titleRes, boolean showLeftText, boolean showBack) {
        initTitleBar(getString(titleRes), showLeftText, showBack, null);
    }

    /**
     * @param rightTextRes text of title_right_btn; 0 leaves the right button hidden
     */
    public void setTitle(@StringRes int titleRes, @StringRes int rightTextRes, boolean showLeftText) {
        initTitleBar(getString(titleRes), showLeftText, true,
                rightTextRes == 0 ? null : getString(rightTextRes));
    }

    /**
     * Views missing from the layout are skipped.
     */
    private void initTitleBar(String title, boolean showLeftText, boolean showBack, String rightText) {
        TextView centerText = (TextView) findViewById(R.id.title_center_text);
        if (centerText != null) {
            centerText.setText(title);
        }
        View back = findViewById(R.id.rl_back);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(this);
        }
        View backIcon = findViewById(R.id.title_back);
        if (backIcon != null) {
            backIcon.setVisibility(showBack ? View.VISIBLE : View.GONE);
            backIcon.setOnClickListener(this);
        }
        View leftText = findViewById(R.id.title_left_btn);
        if (leftText != null) {
            leftText.setVisibility(showLeftText ? View.VISIBLE : View.GONE);
            leftText.setOnClickListener(this);
        }
        TextView rightBtn = (TextView) findViewById(R.id.title_right_btn);
        if (rightBtn != null) {
            if (rightText != null) {
                rightBtn.setText(rightText);
                rightBtn.setVisibility(View.VISIBLE);
            } else {
                rightBtn.setVisibility(View.GONE);
            }
            rightBtn.setOnClickListener(this);
        }
    }

    /**
     * Called when title_right_btn is clicked.
     */
    public void clickRight() {
    }

    /**
     * Handles the title bar. Subclasses that take other clicks call super first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_back || id == R.id.title_back || id == R.id.title_left_btn) {
            finish();
        } else if (id == R.id.title_right_btn) {
            clickRight();
        }
    }
}
