/*
 * Shows chat images full screen in a swipeable pager and holds back paid photos until the user
 * pays coins or becomes VIP. previewList starts it with the tapped message, the message list and a
 * start position. onCreate reads these extras, builds an Image list that mirrors messageBeanList
 * and hands it to ImagePagerAdapter. Each page change updates messageBean and selectPosition,
 * which the payment, save and counter code all read, and may open the VIP-or-coin dialog. A coin
 * purchase checks the balance, posts a spend request, then marks the message paid in the DAO and
 * redraws that page.
 */
package com.zennolio.usee.module_work.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.ixderen.module.lib.base.BaseActivity;
import com.ixderen.module.lib.utils.AESUtil;
import com.ixderen.module.lib.utils.DebugLog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.PointIdStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.PersonInfoRefresh;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.dialog.PayForPhotoDialog;
import com.zennolio.usee.module_work.dialog.SavePicDialog;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.photopreview.Image;
import com.zennolio.usee.module_work.utils.photopreview.ImagePagerAdapter;
import com.zennolio.usee.module_work.utils.takephoto.BitmapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ChatPicActivity extends BaseActivity {

    private static final String EXTRA_KEY_ITEM_IMAGE_URL = "BIG_PIC_URL";
    private static final String TAG = ChatPicActivity.class.getSimpleName();
    /**
     * 当前item位置
     */
    private int mCurrentItem = 0; // 当前位置
    private ViewPager viewPager;
    LinearLayout showOriginPicDot;
    TextView tvNo;
    TextView tvOpt;
    private List<MessageBean> messageBeanList = new ArrayList<>();
    /**
     * Index of the page now on screen. setCostSuccess uses it to index imageList, which works
     * because imageList is built in the same order as messageBeanList.
     */
    private int selectPosition;
    private PayForPhotoDialog payForPhotoDialog;
    private RequestParam requestParam;
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;
    private String deciphering;
    private String imgAddress;
    /**
     * Message of the current page, reassigned on every page change. The dialogs, costCoin and
     * deciphering all act on whichever page is showing when they run.
     */
    private MessageBean messageBean;

    /**
     * The list travels as a Serializable extra, so the list and each MessageBean must be
     * serializable. The id argument is not put into the Intent.
     */
    public static void previewList(Context mContext, MessageBean messageBean, List<MessageBean> messageBeanList, int position, long id) {
        Intent intent = new Intent(mContext, ChatPicActivity.class);
        intent.putExtra("messageBean", messageBean);
        intent.putExtra("messageBeanList", (Serializable) messageBeanList);
        intent.putExtra("position", position);
        mContext.startActivity(intent);
        Log.d(TAG, "看大图" + messageBean.getUrl() + "__" + messageBeanList);
    }

    /**
     * Puts only a string under the "extraPic" key; initData does not read that key.
     */
    public static void previewSingle(Context mContext, String extraPic) {
        Intent intent = new Intent(mContext, ChatPicActivity.class);
        intent.putExtra("extraPic", extraPic);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full screen is set before setContentView so the layout is laid out over the whole
        // window, and the zoom-open animation replaces the default enter transition.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_zoom_open, 0);
        setContentView(R.layout.activity_large_pic);
        // Order matters: initViews must find viewPager and tvNo before initData uses them, and
        // initCurrentItem reads messageBeanList after initData has made it non-null.
        initViews();
        initConfig();
        initData();
        initCurrentItem();
        initEvent();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.vp);
        tvNo = (TextView) findViewById(R.id.tv_no);
        tvOpt = (TextView) findViewById(R.id.tv_opt);
    }

    private void initConfig() {

    }

    ImagePagerAdapter imagePageAdapter;

    private void initData() {
        // When no list was passed, the single messageBean, if any, is wrapped into a one-item list.
        // The pager then has one page and the counter stays hidden.
        messageBeanList = (List<MessageBean>) getIntent().getSerializableExtra("messageBeanList");
        messageBean = (MessageBean) getIntent().getSerializableExtra("messageBean");
        // With no "position" extra the viewer opens on the first page.
        mCurrentItem = getIntent().getIntExtra("position", 0);
        selectPosition = mCurrentItem;
        if (messageBeanList == null) {
            messageBeanList = new ArrayList<>();
            if (messageBean != null) messageBeanList.add(messageBean);
        }
        // This branch is reached when an empty list was passed, or when neither a list nor a
        // messageBean was passed. It returns early if there is no messageBean, so the pager gets
        // no adapter.
        if (messageBeanList.size() < 1) {
            if (messageBean == null) return;
            Image mess = new Image();
            if (!TextUtils.isEmpty(messageBean.getLocalUrl())) {
                mess.setIsGif(isGIF(messageBean.getLocalUrl()));
                mess.setPath("file://" + messageBean.getLocalUrl());
            } else {
                mess.setIsGif(isGIF(messageBean.getUrl()));
                mess.setPath(messageBean.getUrl());

            }
            mess.setIsfree(messageBean.isFree());
            mess.setCostPhoto(messageBean.isPaid());
            // The sender id is parsed with Integer.valueOf, so a form id that is not a decimal
            // integer throws NumberFormatException here.
            mess.setId(Integer.valueOf(messageBean.getFormId()));
            imageList.add(mess);
        } else
            for (int i = 0; i < messageBeanList.size(); i++) {
                Image mess = new Image();
                if (!TextUtils.isEmpty(messageBeanList.get(i).getLocalUrl())) {
                    // isGIF opens the path with BitmapFactory.decodeFile, so only a path readable
                    // as a file can come out as a GIF.
                    mess.setIsGif(isGIF(messageBeanList.get(i).getLocalUrl()));
                    mess.setPath("file://" + messageBeanList.get(i).getLocalUrl());
                } else {
                    mess.setIsGif(isGIF(messageBeanList.get(i).getUrl()));
                    mess.setPath(messageBeanList.get(i).getUrl());
                }
                mess.setIsfree(messageBeanList.get(i).isFree());
                mess.setCostPhoto(messageBeanList.get(i).isPaid());
                mess.setId(Integer.valueOf(messageBeanList.get(i).getFormId()));
                imageList.add(mess);
            }
        imagePageAdapter = new ImagePagerAdapter(this, imageList);
        imagePageAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping an image closes the viewer the same way the back key does.
                finishShowPic();
            }
        });
        viewPager.setAdapter(imagePageAdapter);
        // The jump happens before the page listener is added, so it does not fire onPageSelected
        // for the start page.
        setCurrentPos(viewPager, mCurrentItem);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                // Keeps messageBean in step with the visible page, so a purchase or save started
                // after a swipe applies to the new photo.
                messageBean = messageBeanList.get(position);
                isOrNotshowDialog();
                // The counter is 1-based: position 2 in a list of 5 shows "3/5".
                tvNo.setText((position + 1) + "/" + messageBeanList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        if (messageBeanList.size() < 1) {
            if (!TextUtils.isEmpty(messageBean.getUrl()) || !TextUtils.isEmpty(messageBean.getLocalUrl())) {
                tvNo.setVisibility(View.INVISIBLE);
            }
        }
        // With one image or none, the counter is hidden, which also covers the case handled just
        // above.
        if (messageBeanList.size() < 2) {
            tvNo.setVisibility(View.INVISIBLE);
        }
        tvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishShowPic();
            }
        });
        tvOpt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // The start page is checked here because the listener was registered after the first jump.
        // It uses messageBean from the Intent, not the list entry at mCurrentItem.
        isOrNotshowDialog();
    }

    /**
     * Opens the VIP-or-coin dialog only when all four hold: the photo was sent by someone other
     * than the signed-in user, it is not paid, it is not free, and the user is not VIP. Choosing
     * to watch fetches the coin balance first, and only then charges or offers a recharge.
     */
    private void isOrNotshowDialog() {
        if (AppStatus.ownUserInfo.getUserId() != Integer.valueOf(messageBean.getFormId())) {
            if (!messageBean.isPaid() && !messageBean.isFree() && !AppStatus.ownUserInfo.isVip()) {
                gotoVipOrWatchDialog = new GotoVipOrWatchDialog(this);
                gotoVipOrWatchDialog.setContext(getResources().getString(R.string.cost_you_to_vip) + messageBean.getPrice() + getResources().getString(R.string.coins_picture_to_vip));
                gotoVipOrWatchDialog.show();
                gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
                    @Override
                    public void onGotoWatchClick() {
                        requestParam = new RequestParam(HttpAPI.getcoinResidue());
                        HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                            @Override
                            public void onSuccess(CoinResidueEntity respone) {
                                if (respone.getCode() == 200) {
                                    // AppStatus.pointId is set to the coin value before the spend
                                    // or recharge that follows. onBeVipClick sets the VIP value
                                    // instead.
                                    AppStatus.pointId = PointIdStatus.COINROBOTSECRETIMAGE;
                                    CoinResidueEntity.DataBean data = respone.getData();
                                    int coin = data.getCoin();
                                    // A null price stops here without charging or dismissing, so
                                    // the dialog stays open.
                                    if (messageBean.getPrice() == null) {
                                        return;
                                    }
                                    // The balance must be strictly greater than the price: with
                                    // price 50, a balance of 50 goes to recharge and a balance of
                                    // 51 goes to costCoin.
                                    if (messageBean.getPrice() != null && coin > messageBean.getPrice()) {
                                        costCoin();
                                    } else {
                                        gotoVipOrWatchDialog.dismiss();
                                        showGoToRechargeDialog();
                                    }
                                }
                            }
                        });
                    }

                    @Override
                    public void onBeVipClick() {
                        AppStatus.pointId = PointIdStatus.ROBOTSECRETIMAGE;
                        GotoWebViewUtil.goToVip(ChatPicActivity.this);
                    }
                });
            }
        }
    }

    /**
     * Same balance-then-charge path as onGotoWatchClick, but through payForPhotoDialog, with no
     * VIP choice and no null check on the price.
     */
    private void showPayForPhotoDialog() {
        payForPhotoDialog = new PayForPhotoDialog(this);
        payForPhotoDialog.setContext(getResources().getString(R.string.cost_you) + " " + messageBean.getPrice() + " " + getResources().getString(R.string.coins_picture));
        payForPhotoDialog.show();
        payForPhotoDialog.setLookClickListener(new PayForPhotoDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                requestParam = new RequestParam(HttpAPI.getcoinResidue());
                HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                    @Override
                    public void onSuccess(CoinResidueEntity respone) {
                        if (respone.getCode() == 200) {
                            CoinResidueEntity.DataBean data = respone.getData();
                            int coin = data.getCoin();
                            if (coin > messageBean.getPrice()) {
                                costCoin();
                            } else {
                                payForPhotoDialog.dismiss();
                                showGoToRechargeDialog();
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * Confirming opens RechargeActivity and then closes this dialog; the viewer itself stays open.
     */
    private void showGoToRechargeDialog() {
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(ChatPicActivity.this);
                goToChargeDialog.dismiss();
            }
        });
    }

    //    请求支付
    private void costCoin() {
        // anchorId is the sender's form id, coin is the price and sourceId identifies the photo.
        // getPrice and getSourceId are unboxed here, so both must be non-null.
        requestParam = new RequestParam(HttpAPI.getCostCoin());
        requestParam.put("anchorId", messageBean.getFormId());
        requestParam.put("coin", messageBean.getPrice().intValue());
        requestParam.put("consumeType", "LOOK_SECRET_PHOTO");
        requestParam.put("sourceId", messageBean.getSourceId().longValue());
        HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
            @Override
            public void onSuccess(CostCoinEntity respone) {
                // Code 200 marks the photo paid and subtracts the price from the cached cash. Code
                // 316 also marks it paid but leaves the cash unchanged. Any other code closes the
                // dialog and shows the server message.
                if (respone.getCode() == 200) {
                    setCostSuccess();
                    AppStatus.ownUserInfo.setUserCash(AppStatus.ownUserInfo.userCash - messageBean.getPrice());
                } else if (respone.getCode() == 316) {
                    setCostSuccess();
                    DebugLog.e(TAG, "316:" + respone.getMsg());
                } else {
                    gotoVipOrWatchDialog.dismiss();
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Closes the VIP dialog, stores the paid flag through the message DAO so it persists, flips
     * costPhoto on the matching Image and asks the adapter to redraw only that page. messageBean
     * and selectPosition are read when the response arrives.
     */
    private void setCostSuccess() {
//        完成支付 刷新item
        gotoVipOrWatchDialog.dismiss();
        messageBean.setPaid(true);
        ChatApplication.getDaoSession().getMessageBeanDao().update(messageBean);
        imageList.get(selectPosition).setCostPhoto(true);
        if (imagePageAdapter != null) {
            imagePageAdapter.refreshData(selectPosition);
        }

    }


    /**
     * inJustDecodeBounds makes decodeFile read only the header, so no pixel memory is allocated;
     * the result is true only when the reported MIME type is exactly "image/gif".
     */
    private boolean isGIF(String pic) {
        boolean isGIF = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pic, options);
        String mimeType = options.outMimeType;
        Log.d(TAG, "图片类型1：" + mimeType);
        if ("image/gif".equals(mimeType)) {
            isGIF = true;
        }
        return isGIF;
    }

    /**
     * Glide request options with high priority.
     */
    private RequestOptions getOptions(){
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH);
        return options;
    }

    /**
     * The first option saves the photo; the second option does nothing.
     */
    private void showDialog() {
        new SavePicDialog.Builder(this)
                .setOnBtClickListener(new SavePicDialog.OnBottomSelectListener() {
                    @Override
                    public void onSelectFirst(View v) {
                        savePicToSD();
                    }

                    @Override
                    public void onSelectSecond(View v) {}
                })
                .show();

    }


    /**
     * The address comes from deciphering and is stored in a field before BitmapUtil saves it.
     */
    private void savePicToSD() {
        deciphering = deciphering();
        BitmapUtil.saveUrlToSD(this, deciphering);
    }


    /**
     * Picks an address in this order: the local path; then the URL as is if it starts with "http";
     * otherwise the URL decrypted with AESUtil. If both fields are empty, imgAddress keeps its
     * previous value, which is null on first use.
     */
    private String deciphering() {
        if (!TextUtils.isEmpty(messageBean.getLocalUrl())) {
            imgAddress = messageBean.getLocalUrl();
        } else if (!TextUtils.isEmpty(messageBean.getUrl()))
            if (messageBean.getUrl().startsWith("http")) {
                imgAddress = messageBean.getUrl();
            } else {
                imgAddress = AESUtil.decryptString(messageBean.getUrl(), "YOUR_AES_KEY"); //服务器返回地址字段需要解密
            }
        return imgAddress;
    }





    /**
     * smoothScroll is false, so the pager shows the start page at once with no scroll animation.
     */
    private void setCurrentPos(ViewPager vp, int pos) {
        vp.setCurrentItem(pos, false);
    }

    /**
     * Parallel to messageBeanList; each entry holds the path, GIF flag, free and paid flags and
     * sender id the adapter needs.
     */
    ArrayList<Image> imageList = new ArrayList<>();

    /**
     * Uses the start index: position 0 with 3 messages shows "1/3". Later updates come from
     * onPageSelected.
     */
    void initCurrentItem() {
        String no = (mCurrentItem + 1) + "/" + messageBeanList.size();
        tvNo.setText(no);
    }

    private void initEvent() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through finishShowPic so the zoom-close animation plays and the
        // refresh event is posted; returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("TAG", "onKeyDown: 点击了返回按钮");
            finishShowPic();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * overridePendingTransition is called right after finish so the exit uses the zoom-close
     * animation. Every close through here posts PersonInfoRefresh(true) on the default EventBus.
     */
    public void finishShowPic() {
        finish();
        overridePendingTransition(0, R.anim.activity_zoom_close);
        EventBus.getDefault().post(new PersonInfoRefresh(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }
}
