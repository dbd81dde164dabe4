/*
 * Full-screen activity that pages through a user's secret photos and gates the paid ones.
 * previewList passes the photo beans, the start position and the owner id through the Intent.
 * initData turns each bean into an Image for ImagePagerAdapter and wires the pager, the counter
 * and the save option. Whenever a page becomes current, isOrNotshowDialog decides whether to offer
 * VIP or a coin payment. Paying checks the coin balance, posts a spend request and, on success,
 * marks the photo paid in both lists and refreshes the adapter so it shows unblurred. Closing
 * always goes through finishShowPic.
 */
package com.zennolio.usee.module_work.utils.photopreview;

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
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.CostCoinEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.profile.RechargeActivity;
import com.zennolio.usee.module_work.dialog.GoToChargeDialog;
import com.zennolio.usee.module_work.dialog.GotoVipOrWatchDialog;
import com.zennolio.usee.module_work.dialog.PayForPhotoDialog;
import com.zennolio.usee.module_work.dialog.SavePicDialog;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.takephoto.BitmapUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PreviewPicActivity extends BaseActivity {

    private static final String EXTRA_KEY_ITEM_IMAGE_URL = "BIG_PIC_URL";
    private static final String TAG = PreviewPicActivity.class.getSimpleName();
    /**
     * Photo beans being paged. When built from a non-empty list, index i matches imageList and
     * adapter position i.
     */
    private List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret = new ArrayList<>();
    /**
     * Bean of the page on screen. It starts from the Intent and is replaced on each page
     * selection; the dialogs, costCoin and the save path all read it.
     */
    private AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean userSecretPhotoSecretBean;
    private ViewPager viewPager;
    private int mCurrentItem = 0;
    private String deciphering;
    private String imgAddress;
    /**
     * Photo owner's id. It is compared with the viewer's id to skip gating, sent as anchorId, and
     * copied onto every Image. previewList narrows it from long with an int cast, so larger values
     * wrap.
     */
    private int id;
    ArrayList<Image> imageList = new ArrayList<>();

    TextView tvNo, tvOpt;
    ImagePagerAdapter imagePageAdapter;
    /**
     * Current page index, which setCostSuccess uses to pick the item to mark paid.
     */
    private int selectPosition;
    private RequestParam requestParam;
    LinearLayout showOriginPicDot;
    private GotoVipOrWatchDialog gotoVipOrWatchDialog;
    private PayForPhotoDialog payForPhotoDialog;

    /**
     * The list is cast to Serializable for the Intent, and the log line calls getImgAddress on the
     * single bean, so that bean must not be null here.
     */
    public static void previewList(Context mContext, AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean userSecretPhotoSecretBean, List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean> userSecretPhotoSecret, int position, long id) {
        Intent intent = new Intent(mContext, PreviewPicActivity.class);
        intent.putExtra("userSecretPhotoSecretBean", userSecretPhotoSecretBean);
        intent.putExtra("userSecretPhotoSecret", (Serializable) userSecretPhotoSecret);
        intent.putExtra("position", position);
        intent.putExtra("id", (int) id);
        mContext.startActivity(intent);
        Log.d(TAG, "看大图" + userSecretPhotoSecretBean.getImgAddress() + "__" + userSecretPhotoSecret);
    }

    public static void previewSingle(Context mContext, String extraPic) {
        Intent intent = new Intent(mContext, PreviewPicActivity.class);
        intent.putExtra("extraPic", extraPic);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is inflated full-screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.activity_zoom_open, 0);
        setContentView(R.layout.activity_large_pic);
        // Order matters: initData needs the views found by initViews, and initCurrentItem reads
        // the position and list that initData loaded.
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

    private void initData() {
        userSecretPhotoSecret = (List<AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean>) getIntent().getSerializableExtra("userSecretPhotoSecret");
        userSecretPhotoSecretBean = (AnchorInformationEntity.DataBean.UserSecretPhotoSecretBean) getIntent().getSerializableExtra("userSecretPhotoSecretBean");
        mCurrentItem = getIntent().getIntExtra("position", 0);
        id = getIntent().getIntExtra("id", 0) ;
        // With no list, the single bean is wrapped so the pager gets one page.
        if (userSecretPhotoSecret == null) {
            userSecretPhotoSecret = new ArrayList<>();
            userSecretPhotoSecret.add(userSecretPhotoSecretBean);
        }

        // An empty list falls back to the single bean. If that is null too, the method returns
        // before any adapter or listener is set.
        if (userSecretPhotoSecret.size() < 1) {
            if (userSecretPhotoSecretBean == null) {
                return;
            }
            Image image = new Image();
            image.setIsGif(isGIF(userSecretPhotoSecretBean.getImgAddress()));
            image.setPath(userSecretPhotoSecretBean.getImgAddress());
            image.setIsfree(userSecretPhotoSecretBean.isFree());
            image.setCostPhoto(userSecretPhotoSecretBean.isCostPhoto());
            image.setId(id);
            imageList.add(image);
        } else {
            for (int i = 0; i < userSecretPhotoSecret.size(); i++) {
                Image image = new Image();
                image.setIsGif(isGIF(userSecretPhotoSecret.get(i).getImgAddress()));
                image.setPath(userSecretPhotoSecret.get(i).getImgAddress());
                image.setIsfree(userSecretPhotoSecret.get(i).isFree());
                image.setCostPhoto(userSecretPhotoSecret.get(i).isCostPhoto());
                // Every Image gets the same owner id, which the adapter compares with the viewer's
                // id to decide on blurring.
                image.setId(id);
                imageList.add(image);
            }
        }
        imagePageAdapter = new ImagePagerAdapter(this, imageList);
        // A photo tap on any page closes the preview.
        imagePageAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finishShowPic();

            }
        });


        viewPager.setAdapter(imagePageAdapter);
        // The pager clamps an out-of-range position, so selectPosition is read back from it
        // instead of trusted from the Intent.
        setCurrentPos(viewPager, mCurrentItem);
        selectPosition = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Switching pages refreshes the current bean, reruns the gating check and updates
                // the counter; for example, index 2 of 5 photos reads "3/5".
                selectPosition = i;
                userSecretPhotoSecretBean = userSecretPhotoSecret.get(i);
                isOrNotshowDialog();
                tvNo.setText((i + 1) + "/" + userSecretPhotoSecret.size());




            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        if (userSecretPhotoSecret.size() < 1) {
            if (!TextUtils.isEmpty(userSecretPhotoSecretBean.getImgAddress())) {
                tvNo.setVisibility(View.INVISIBLE);
            }
        }


        // A counter for a single picture carries no information, so it is hidden below two pages.
        if (userSecretPhotoSecret.size() < 2) {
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
        // The initial setCurrentItem ran before the page listener was added, so the first page's
        // gating check has to be triggered by hand.
        isOrNotshowDialog();
    }

    /**
     * A dialog appears only for someone else's photo that is neither paid nor free, seen by a
     * non-VIP, which is the same case the adapter blurs. Each call builds a new dialog and
     * overwrites gotoVipOrWatchDialog.
     */
    private void isOrNotshowDialog() {
        if (AppStatus.ownUserInfo.getUserId() != id) {
            if (!userSecretPhotoSecretBean.isCostPhoto() && !userSecretPhotoSecretBean.isFree()) {
                if (!AppStatus.ownUserInfo.isVip()) {//非VIP 显示付费dialog
                    gotoVipOrWatchDialog = new GotoVipOrWatchDialog(this);
                    gotoVipOrWatchDialog.setContext(getResources().getString(R.string.cost_you_to_vip) + userSecretPhotoSecretBean.getPrice() + getResources().getString(R.string.coins_picture_to_vip));
                    gotoVipOrWatchDialog.show();
                    gotoVipOrWatchDialog.setLookClickListener(new GotoVipOrWatchDialog.onLookClickListener() {
                        @Override
                        public void onGotoWatchClick() {
                            // The balance is fetched before any spend; responses with a code other
                            // than 200 are ignored.
                            requestParam = new RequestParam(HttpAPI.getcoinResidue());
                            HttpSender.enqueueGet(requestParam, new JsonCallback<CoinResidueEntity>() {
                                @Override
                                public void onSuccess(CoinResidueEntity respone) {
                                    if (respone.getCode() == 200) {
                                        CoinResidueEntity.DataBean data = respone.getData();
                                        int coin = data.getCoin();
                                        // The balance must be strictly greater than the price:
                                        // with a price of 30, 31 coins spend but 30 coins lead to
                                        // the recharge prompt.
                                        if (coin > userSecretPhotoSecretBean.getPrice()) {
                                            costCoin();
                                        } else {
                                            // payForPhotoDialog is checked for null because it
                                            // exists only after showPayForPhotoDialog has run.
                                            if (payForPhotoDialog!=null){
                                                payForPhotoDialog.dismiss();
                                            }

                                            showGoToRechargeDialog();
                                        }
                                    }
                                }
                            });
                        }

                        @Override
                        public void onBeVipClick() {
                            // The shared pointId is recorded before the VIP page opens.
                            AppStatus.pointId = PointIdStatus.PERSONALINFOSECRECTIMAGE;
                            GotoWebViewUtil.goToVip(PreviewPicActivity.this);
                        }
                    });
                }
            }
        }
    }

    /**
     * Shows a pay-only dialog whose look action runs the same balance-then-spend flow as the VIP
     * dialog's watch option.
     */
    private void showPayForPhotoDialog() {
        payForPhotoDialog = new PayForPhotoDialog(PreviewPicActivity.this);
        payForPhotoDialog.setContext(getResources().getString(R.string.cost_you)+" "+ userSecretPhotoSecretBean.getPrice()+" "+getResources().getString(R.string.coins_picture));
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
                            if (coin > userSecretPhotoSecretBean.getPrice()) {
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

    private void showGoToRechargeDialog() {
        // The pointId is set before the recharge dialog so the source is recorded even if the user
        // goes to RechargeActivity.
        AppStatus.pointId = PointIdStatus.COINPERSONINFOSECRETIMAGE;
        GoToChargeDialog goToChargeDialog = new GoToChargeDialog(this);
        goToChargeDialog.setContext(getResources().getString(R.string.go_to_charge));
        goToChargeDialog.show();
        goToChargeDialog.setLookClickListener(new GoToChargeDialog.onLookClickListener() {
            @Override
            public void onLookClick() {
                RechargeActivity.startActivity(PreviewPicActivity.this);
                goToChargeDialog.dismiss();

            }
        });
    }

    /**
     * Posts the spend with owner, price, consume type and photo id. Codes 200 and 316 both count
     * as paid, and 316 is also logged. Any other code dismisses gotoVipOrWatchDialog, which the
     * gating dialog path created, and toasts the server message.
     */
    private void costCoin() {
        requestParam = new RequestParam(HttpAPI.getCostCoin());
        requestParam.put("anchorId", id);
        requestParam.put("coin", userSecretPhotoSecretBean.getPrice());
        requestParam.put("consumeType", "LOOK_SECRET_PHOTO");
        requestParam.put("sourceId", userSecretPhotoSecretBean.getId());
        HttpSender.enqueuePost(requestParam, new JsonCallback<CostCoinEntity>() {
            @Override
            public void onSuccess(CostCoinEntity respone) {
                if (respone.getCode() == 200) {
                    setCostSuccess();
                }else if (respone.getCode() == 316){
                    setCostSuccess();
                    DebugLog.e(TAG, "316:"+respone.getMsg());
                } else {
                    gotoVipOrWatchDialog.dismiss();
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Both the Image and the bean are marked, so the adapter's blur check and isOrNotshowDialog
     * agree when this page is shown again. refreshData then rebuilds the pages.
     */
    private void setCostSuccess() {
        gotoVipOrWatchDialog.dismiss();
        imageList.get(selectPosition).setCostPhoto(true);
        userSecretPhotoSecret.get(selectPosition).setCostPhoto(true);
        if (imagePageAdapter != null) {
            imagePageAdapter.refreshData(selectPosition);
        }
    }

    /**
     * inJustDecodeBounds reads only the header to get the MIME type without allocating pixels. If
     * decodeFile cannot read the path, for example a remote or encrypted address, the type stays
     * null and the result is false.
     */
    private boolean isGIF(String pic) {
        boolean isGIF = false;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pic, options);
        String mimeType = options.outMimeType;
        Log.d(TAG, "图片类型1：" + mimeType);
        if ("image/gif".equals(mimeType)) {
            return true;
        }

        return isGIF;
    }


    private RequestOptions getOptions() {
        RequestOptions options = new RequestOptions()
                .priority(Priority.HIGH);

        return options;
    }

    /**
     * The first option saves the current picture; the second does nothing.
     */
    private void showDialog() {
        new SavePicDialog.Builder(this)
                .setOnBtClickListener(new SavePicDialog.OnBottomSelectListener() {
                    @Override
                    public void onSelectFirst(View view) {
                        savePicToSD();
                    }

                    @Override
                    public void onSelectSecond(View view) {

                    }
                }).show();
    }

    /**
     * Saves the decrypted address of the bean on screen, not the one the pager was opened with.
     */
    private void savePicToSD() {
        deciphering = deciphering();

        BitmapUtil.saveUrlToSD(this, deciphering);
    }

    /**
     * Unlike the adapter, there is no "file" branch here: anything not starting with "http" is
     * decrypted with the fixed key.
     */
    private String deciphering() {
        if (userSecretPhotoSecretBean.getImgAddress().startsWith("http")) {
            imgAddress = userSecretPhotoSecretBean.getImgAddress();
        } else {
            imgAddress = AESUtil.decryptString(userSecretPhotoSecretBean.getImgAddress(), "AES_KEY_PLACEHOLDER");
        }
        return imgAddress;
    }

    private void setCurrentPos(ViewPager vp, int pos) {
        // false jumps straight to the page, without the scroll animation.
        vp.setCurrentItem(pos, false);
    }

    void initCurrentItem() {
        // The counter is one-based: position 0 of 4 photos reads "1/4".
        String no = (mCurrentItem + 1) + "/" + userSecretPhotoSecret.size();
        tvNo.setText(no);
    }


    private void initEvent() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here so that leaving goes through finishShowPic, with the zoom-close
        // transition and the refresh event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Log.d("TAG", "onKeyDown: 点击了返回按钮");
            finishShowPic();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void finishShowPic() {
        finish();
        // overridePendingTransition is called right after finish so the close animation replaces
        // the default exit transition.
        overridePendingTransition(0, R.anim.activity_zoom_close);
        // Posts PersonInfoRefresh(true) on the default EventBus for its subscribers, including
        // after a photo was paid for here.
        EventBus.getDefault().post(new PersonInfoRefresh(true));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
