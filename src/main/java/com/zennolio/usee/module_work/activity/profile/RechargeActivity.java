/*
 * Recharge screen that shows the user's coin balance, a payment page loaded into a fragment, and a
 * panel that depends on the user's role. Every onResume runs initData. It sets the title, requests
 * the coin balance, shows the payment fragment, and then either shows the anchor panel and
 * requests revenue or shows the user panel and requests the gift list. Each network callback
 * returns early if the activity is finishing, and only response code 200 updates views. Clicks on
 * the payment rows go through setTabSelection, and a CoinPayEvent shows a result toast and
 * refreshes the balance.
 */
package com.zennolio.usee.module_work.activity.profile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.CoinPayEvent;
import com.zennolio.usee.module_work.GsonEntity.CoinResidueEntity;
import com.zennolio.usee.module_work.GsonEntity.RevenueEntity;
import com.zennolio.usee.module_work.GsonEntity.UserGiftEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.BranchBaseActivity;
import com.zennolio.usee.module_work.adapter.RechargeCheckRewardGiftListAdapter;
import com.zennolio.usee.module_work.fragment.RankingFragment;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 充值页面
 */

public class RechargeActivity extends BranchBaseActivity {

    /**
     * Fetched again on every setTabSelection call rather than once in onCreate.
     */
    private FragmentManager fragmentManager;
    @BindView(R.id.ll_pay_by_alipay)
    LinearLayout llPayByAlipay;
    @BindView(R.id.ll_pay_by_other)
    LinearLayout llPayByOther;
    @BindView(R.id.recharge_price)
    TextView rechargePrice;
    @BindView(R.id.rl_total_flow)
    RelativeLayout rlTotalFlow;
    @BindView(R.id.tv_income_balance)
    TextView tvIncomeBalance;
    @BindView(R.id.rl_income_balance)
    RelativeLayout rlIncomeBalance;
    @BindView(R.id.ll_for_anchor)
    LinearLayout llForAnchor;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Created lazily on the first index-0 selection and then reused; oTherFragment is only ever
     * hidden in hideFragments.
     */
    private RankingFragment alipayFragment;
    private RankingFragment oTherFragment;

    @BindView(R.id.title_center_text)
    TextView titleCenterText;
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_left_btn)
    TextView titleLeftBtn;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.title_right_btn)
    TextView titleRightBtn;
    @BindView(R.id.picker_image_preview_photos_select)
    ImageButton pickerImagePreviewPhotosSelect;
    @BindView(R.id.title_layout)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_gifts)
    TextView tvGifts;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.ll_for_user)
    LinearLayout llForUser;
    /**
     * Backs the gift adapter; each successful gift response replaces it, and setGiftList filters
     * it in place.
     */
    private List<UserGiftEntity.DataBean> data = new ArrayList<>();
    private RechargeCheckRewardGiftListAdapter checkRewardAdapter;
    /**
     * Also acts as a flag: once non-null, the RecyclerView has already been set up and
     * setRecycleViewType does nothing.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null when the config map has no GOLDRECHARGE entry, and the fragment then receives a
     * null "url".
     */
    private String alipayUrl;


    /**
     * Starts the screen with no extras; all data comes from AppStatus and network requests.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, RechargeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        // Must run after setContentView, because the bindings look up views in the inflated layout
        // and fail on any missing id.
        ButterKnife.bind(this);
        content = (LinearLayout) findViewById(R.id.content);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate means returning to this screen re-requests the
        // balance and revenue or gifts and re-shows the payment fragment.
        initData();
    }

    /**
     * 初始化fragment
     */
    private void initFragment() {
        setTabSelection(0);
    }


    /**
     * @param index 0对应alipayfragment，其他值只隐藏所有fragment
     */
    private void setTabSelection(int index) {
        fragmentManager = getSupportFragmentManager();
        // Every fragment is hidden first, so after commit at most the selected one is visible.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideFragments(transaction);
        //支付
        if (index == 0) {
            if (null == alipayFragment) {
                alipayFragment = new RankingFragment();
                Bundle bundle = new Bundle();
                // The URL is the config value followed by query parameters: for config value P it
                // becomes P?key=<token>&device=Android&channel=<extensionChannel>, read from
                // AppStatus at the moment the fragment is first created.
                LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.GOLDRECHARGE);
                if (dataBean != null) {
                    alipayUrl = dataBean.getData() + "?key=" + AppStatus.token + "&device=Android&channel=" +
                            AppStatus.extensionChannel;
                }
                bundle.putString("url", alipayUrl);
                alipayFragment.setArguments(bundle);
                transaction.add(R.id.content, alipayFragment);
            } else {
                // An already-created fragment is reloaded to its start URL only when
                // Utility.isFastDoubleClick() returns true; otherwise it is just shown as it was.
                if (Utility.isFastDoubleClick()) {
                    alipayFragment.ReLoadStartUrl();
                }
                transaction.show(alipayFragment);
            }
        }

        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // which matters because this also runs from onResume and from click handlers.
        transaction.commitAllowingStateLoss();
    }


    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param fragmenttransaction 用于对Fragment执行操作的事务
     */
    private void hideFragments(FragmentTransaction fragmenttransaction) {
        // Null checks are needed because both fragments are created lazily and may not exist yet.
        if (null != alipayFragment) {
            fragmenttransaction.hide(alipayFragment);
        }
        if (null != oTherFragment) {
            fragmenttransaction.hide(oTherFragment);
        }
    }

    private void initData() {
        setTitle(R.string.recharge, false, true);
        // The balance request and the fragment setup run for both roles; only the lower panel
        // depends on isAnchor.
        getcoinResidue();
        initFragment();
        if (AppStatus.ownUserInfo.isAnchor()) {
            llForAnchor.setVisibility(View.VISIBLE);
            llForUser.setVisibility(View.GONE);
            getRevenue();
        } else {
            llForAnchor.setVisibility(View.GONE);
            llForUser.setVisibility(View.VISIBLE);
            setRecycleViewType();
            requestGiftList();
        }

    }

    private void getRevenue() {
        RequestParam requestParam = new RequestParam(HttpAPI.getRevenue());
        HttpSender.enqueueGet(requestParam, new JsonCallback<RevenueEntity>() {
            @Override
            public void onSuccess(RevenueEntity respone) {
                // Skips view updates if the response arrives after the activity has started
                // finishing.
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    RevenueEntity.DataBean data = respone.getData();
                    // total goes to rechargePrice and remaining goes to tvIncomeBalance; responses
                    // with any other code leave both text views unchanged.
                    rechargePrice.setText(String.valueOf(data.getTotal()));
                    tvIncomeBalance.setText(String.valueOf(data.getRemaining()));
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    private void requestGiftList() {
        RequestParam requestParam = new RequestParam(HttpAPI.getUserGift());
        HttpSender.enqueueGet(requestParam, new JsonCallback<UserGiftEntity>() {
            @Override
            public void onSuccess(UserGiftEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    if (data != null) {
                        data.clear();
                    }
                    // The field now points at the response's list, which may be null.
                    data = respone.getData();
                    // A null or empty list skips setGiftList, so tvGifts keeps its layout
                    // visibility and any existing adapter keeps its previous items.
                    if (data != null && data.size() > 0) {
                        setGiftList();
                    }
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
            }
        });
    }

    private void setGiftList() {
        // 倒序遍历，删除时不会跳过下一项
        for (int i = data.size() - 1; i >= 0; i--) {
            UserGiftEntity.DataBean dataBean = data.get(i);
            // Drops gifts with quantity below 1. For example, quantities [2, 0, 1] give i=2 kept,
            // i=1 removed, i=0 kept, leaving [2, 1].
            if (dataBean.getQuantity() < 1) {
                data.remove(i);
            }
        }
        tvGifts.setVisibility(View.VISIBLE);
        // The adapter is created once. setHasStableIds is called before setAdapter because
        // RecyclerView rejects that change once the adapter has observers. Later responses reuse
        // the adapter via setNewData.
        if (checkRewardAdapter == null) {
            checkRewardAdapter = new RechargeCheckRewardGiftListAdapter(this, data);
            checkRewardAdapter.setHasStableIds(true);
            rvGift.setAdapter(checkRewardAdapter);
        } else
            checkRewardAdapter.setNewData(data);
    }

    /**
     * 获取剩余金豆
     */
    private void getcoinResidue() {
        RequestParam param = new RequestParam(HttpAPI.getcoinResidue());
        HttpSender.enqueueGet(param, new JsonCallback<CoinResidueEntity>() {
            @Override
            public void onSuccess(CoinResidueEntity respone) {
                if (isFinishing()) return;
                if (respone.getCode() == 200) {
                    // Shows the coin count as a plain number; non-200 codes show the server
                    // message as a toast instead.
                    long coin = respone.getData().getCoin();
                    tvAllMoney.setText(String.valueOf(coin));
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void setRecycleViewType() {
        // The early return stops a second item decoration being added on every onResume, since
        // addItemDecoration accumulates decorations.
        if (layoutManager != null) return;
        layoutManager = new RecyclerViewNoBugLinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGift.clearOnChildAttachStateChangeListeners();
        rvGift.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();

                // The first item gets no offset and every later item gets a 5dp left gap, so
                // spacing appears only between items in the horizontal row.
                if (lp.getViewAdapterPosition() == 0) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(Utility.dip2px(RechargeActivity.this, 5.0F), 0, 0, 0);

                }
            }
        });

        rvGift.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.rl_income_balance)
    public void onIncomeBalanceClicked() {

    }

    /**
     * Opens the income details page through GotoWebViewUtil.
     */
    @OnClick(R.id.rl_total_flow)
    public void onTotalFlowClicked() {
        GotoWebViewUtil.goToIncomeDetails(this);
    }

    @OnClick(R.id.ll_pay_by_alipay)
    public void onPaybyalipayClicked() {
        setTabSelection(0);
    }

    @OnClick(R.id.ll_pay_by_other)
    public void onPaybyotherClicked() {
        setTabSelection(1);
    }

    /**
     * Delivered on the main thread. State 1 shows the success toast and any other state shows the
     * failure toast; in both cases the coin balance is requested again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CoinPayEvent vipPayEvent) {
        ToastUtil.showToast(vipPayEvent.getState() == 1 ? R.string.dialog_pay_chose_pay_success
                : R.string.dialog_pay_chose_pay_fail);
        getcoinResidue();
    }
}
