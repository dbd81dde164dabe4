/*
 * Shows an end-of-call rating dialog with the other party's name, avatar, call length and revenue.
 * initData must run before the first show, because onCreate binds the views and then init reads
 * those stored fields. init fills the summary texts, starts an asynchronous fetch of like and
 * dislike tag lists, and wires the radio buttons and the OK button. Picking like or dislike swaps
 * the shown tag list through initAdapter, which keeps integerList in step with each tag's
 * selection flag. OK turns those positions into tag ids and passes them, with the like choice, to
 * the listener.
 */
package com.zennolio.usee.module_work.activity.chat;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixderen.module.lib.utils.ApplicationUtils;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.AllTimpressTagEntity;
import com.zennolio.usee.module_work.GsonEntity.ImpressTagEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.adapter.TextTagAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.view.flow.TagFlowLayout;
import com.zennolio.usee.module_work.view.flow.TaoFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class AppraiseDialog extends Dialog {
    TextView tvTitle;
    SimpleDraweeView ivHead;
    TextView tvName;
    TextView tvTime;
    TextView tvFee;
    ImageView imgLogo;
    RadioButton radioDislike;
    RadioButton radioLike;
    TextView tvOk;
    TagFlowLayout tagFlowLayout;
    LinearLayout llEvalutionTag;
    TextView tvGiftRevenue;
    TextView tvVideoRevenue;
    TextTagAdapter adapter;
    /**
     * Positions in dataBeanList of the selected tags, in the order they were picked; the first
     * entry is the one dropped when the cap is passed.
     */
    @SuppressLint("NewApi")
    private List<Integer> integerList = new ArrayList<>();
    /**
     * Tag ids handed to the listener, rebuilt from integerList on every OK click so repeated
     * clicks don't accumulate ids.
     */
    private List<Long> resultList = new ArrayList<>();
    // The layout checks the like radio button, so the dialog starts on like.
    private boolean isLike = true;
    private String nickName;
    private String userhead;
    private String duration;
    private long giftRevenue;
    private long videoRevenue;
    private boolean isVoice;
    private OnComplateListener listener;
    /**
     * Backing list of the adapter; it holds the same entity objects as likeDataBeanList or
     * disLikeDataBeanList, so toggling a flag here also marks the entity in its source list.
     */
    private List<ImpressTagEntity> dataBeanList = new ArrayList<>();
    private List<ImpressTagEntity> likeDataBeanList = new ArrayList<>();
    private List<ImpressTagEntity> disLikeDataBeanList = new ArrayList<>();
    /**
     * Upper bound on selected tags, enforced in the tag click handler rather than by the flow
     * layout.
     */
    private static final int MAX_SELECT_COUNT = 2;

    public AppraiseDialog(@NonNull Context context) {
        super(context, R.style.ShareDialogLibCommon);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_appraise);
        ButterKnife.bind(this);
        // Neither back nor an outside touch closes the dialog, so the OK handler's dismiss is the
        // way out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivHead = (SimpleDraweeView) findViewById(R.id.iv_head);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvTime = (TextView) findViewById(R.id.tv_time);
        tvFee = (TextView) findViewById(R.id.tv_fee);
        imgLogo = (ImageView) findViewById(R.id.img_logo);
        radioDislike = (RadioButton) findViewById(R.id.radio_dislike);
        radioLike = (RadioButton) findViewById(R.id.radio_like);
        tvOk = (TextView) findViewById(R.id.tv_ok);
        tagFlowLayout = (TagFlowLayout) findViewById(R.id.id_flowlayout);
        llEvalutionTag = (LinearLayout) findViewById(R.id.ll_evalution_tag);
        tvGiftRevenue = (TextView) findViewById(R.id.tv_gift_revenue);
        tvVideoRevenue = (TextView) findViewById(R.id.tv_video_revenue);

        // On API 23 and up the content is laid out behind a transparent status bar; on 19 to 22
        // the bar is made translucent; below 19 nothing changes.
        setTranslucentStatus(getWindow());
        init();
    }

    protected void setTranslucentStatus(Window window) {
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            int option = decorView.getSystemUiVisibility();
            option |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            option |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

            decorView.setSystemUiVisibility(option);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private void init() {
        // The headline total adds both revenues before formatting; for example, video 8000 plus
        // gift 7000 gives 15000, shown as "+15.00K" followed by the coin label.
        String fees = handMoney(videoRevenue + giftRevenue) + "  " + ApplicationUtils.getString(R.string.text_coins);

        String videoRevenues = handMoney(videoRevenue);
        String giftRevenues = handMoney(giftRevenue);
        tvFee.setText(fees);
        tvName.setText(nickName);
        FrescoUtil.loadUrl(userhead, ivHead);
        tvTime.setText(duration);
        if (isVoice) {
            tvVideoRevenue.setText(ApplicationUtils.getString(R.string.voice_call) + ": " + videoRevenues);
            imgLogo.setImageResource(R.drawable.ic_chat_voice_gray);


        } else {
            tvVideoRevenue.setText(ApplicationUtils.getString(R.string.text_video_call_revenue) + ": " + videoRevenues);
            imgLogo.setImageResource(R.drawable.ic_chat_video_right_gray);

        }
        tvGiftRevenue.setText(ApplicationUtils.getString(R.string.text_gift_revenue) + ": " + giftRevenues);

        // The fetch only starts the request; the radio listeners below are set up before any tags
        // arrive.
        getImpressTag();

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is built and the dialog dismissed only when initData supplied a
                // listener.
                if (listener != null) {
                    resultList.clear();
                    // Each stored position indexes the currently shown list; for example,
                    // positions [3, 5] in the like list yield the ids of like tags 3 and 5.
                    for (int i = 0; i < integerList.size(); i++) {
                        resultList.add(dataBeanList.get(integerList.get(i)).getId());
                    }
                    listener.onOkClick(resultList, isLike);
                    dismiss();
                }
            }
        });

        radioDislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLike = false;
                // Switching lists rebuilds the adapter and the selection from that list's own
                // flags, so picks made in the other list stay marked there but are not sent.
                initAdapter(isLike);
                showEvalution();
            }
        });
        radioLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isLike = true;
                initAdapter(isLike);
                showEvalution();
            }
        });

    }

    /**
     * Formats a coin amount compactly with two decimals and a leading plus for positive values;
     * for example, 500 becomes "+500", 15000 becomes "+15.00K", 2500000 becomes "+2.50M", and 0
     * stays "0".
     */
    private String handMoney(long money) {
        String incomMoney;
        DecimalFormat df = new DecimalFormat("#.00");
        // The M and B tiers need strictly more than their base, so exactly 1000000 falls into K as
        // "+1000.00K" and exactly 1000000000 falls into M as "+1000.00M".
        if (Math.abs(money) > 1000000000) {
            incomMoney = df.format((float) money / 1000000000) + "B";
        } else if (Math.abs(money) > 1000000) {
            incomMoney = df.format((float) money / 1000000) + "M";
        } else if (Math.abs(money) >= 10000) {
            incomMoney = df.format((float) money / 1000) + "K";
        } else {
            incomMoney = money + "";
        }
        if (money > 0) {
            incomMoney = "+" + incomMoney;
        }
        if (money < 0) {
            incomMoney = "" + incomMoney;
        }
        return incomMoney;
    }

    /**
     * Reveals the tag area and OK button; the radio button handlers are its only callers.
     */
    private void showEvalution() {
        llEvalutionTag.setVisibility(View.VISIBLE);
        tvOk.setVisibility(View.VISIBLE);
    }

    /**
     * Only stores values; they reach the views when onCreate runs init on the first show, so later
     * calls after showing have no visible effect.
     */
    public void initData(String nickName, String userhead, String duration, long videoRevenue, long giftRevenue, boolean isVoice, OnComplateListener listener) {
        this.nickName = nickName;
        this.userhead = userhead;
        this.duration = duration;
        this.giftRevenue = giftRevenue;
        this.videoRevenue = videoRevenue;
        this.isVoice = isVoice;
        this.listener = listener;
    }

    public interface OnComplateListener {
        void onOkClick(List resultList, boolean isLike);


    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Loads the tag lists asynchronously. Only a 200 response replaces them, and the list for the
     * current like or dislike choice is shown. Until this returns, the radio buttons show an empty list.
     */
    private void getImpressTag() {
        RequestParam param = new RequestParam(HttpAPI.getAllImpressTag());
        HttpSender.enqueueGet(param, new JsonCallback<AllTimpressTagEntity>() {
            @Override
            public void onSuccess(AllTimpressTagEntity respone) {
                if (respone.getCode() == 200) {
                    likeDataBeanList = respone.getData().getLike();
                    disLikeDataBeanList = respone.getData().getDisLike();
                    initAdapter(isLike);/**初始化适配器*/
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    /**
     * Copies the chosen list into dataBeanList, rebuilds integerList from the tags' flags in index
     * order, and installs a fresh adapter and click handler.
     */
    private void initAdapter(boolean isLike) {
        dataBeanList.clear();
        if (isLike) {
            dataBeanList.addAll(likeDataBeanList);
        } else {
            dataBeanList.addAll(disLikeDataBeanList);
        }
        integerList.clear();
        // Rebuilding in index order resets pick order; if like tag 5 was picked before tag 2,
        // integerList is [2, 5] after switching away and back, so tag 2 becomes the first dropped.
        for (int i = 0; i < dataBeanList.size(); i++) {
            if (dataBeanList.get(i).isSelector()) {
                integerList.add(i);
            }
        }
        // A new adapter is created each time because the list contents were just replaced.
        adapter = new TextTagAdapter(getContext(), dataBeanList);
        tagFlowLayout.setAdapter(adapter);/**设置适配器*/
        tagFlowLayout.setMaxSelectCount(0);/**设置最多选择几项*/

        // Toggles the clicked tag, records or removes its position, then drops the oldest pick
        // once the cap is exceeded.
        tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {/**某项被点击*/
            @Override
            public boolean onTagClick(View view, int position, TaoFlowLayout parent) {
                ImpressTagEntity impressTagEntity = dataBeanList.get(position);
                impressTagEntity.setSelector(!impressTagEntity.isSelector());
                if (impressTagEntity.isSelector()) {
                    integerList.add(position);
                } else {
                    // The cast to Integer makes this remove the value, not the element at that
                    // index.
                    integerList.remove((Integer) position);
                }
                // For example, picking tags 0, 3 and 5 gives [0, 3, 5]; size 3 exceeds 2, so tag 0
                // is unflagged and the list becomes [3, 5].
                if (integerList.size() > MAX_SELECT_COUNT) {
                    int curPosition = integerList.get(0);
                    dataBeanList.get(curPosition).setSelector(false);
                    integerList.remove(0);
                }

                // The adapter reads each entity's flag, so the refresh shows both the new pick and
                // any dropped one.
                adapter.notifyDataChanged();
                return true;
            }
        });
    }

}
