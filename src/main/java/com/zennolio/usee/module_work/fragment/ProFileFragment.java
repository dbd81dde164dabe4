/*
 * Shows a profile summary: up to two tags others gave the user, up to two self-assessment tags,
 * and the id, connection rate, age, height and country rows. Its data is passed to the constructor
 * rather than through arguments, and a ProFileEvent on the main thread replaces all three inputs.
 * Both paths redraw through initData, which fills the sections from top to bottom. The inflated
 * root is handed to the enclosing MyScrollViewpager as page 0 before binding, and onDestroyView
 * unbinds the views and unregisters from the EventBus that onCreateView joined.
 */
package com.zennolio.usee.module_work.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixderen.module.lib.base.BaseFragment;
import com.zennolio.usee.module_work.Event.ProFileEvent;
import com.zennolio.usee.module_work.GsonEntity.AnchorInformationEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.UserImpressionActivity;
import com.zennolio.usee.module_work.utils.ShapeBackGround;
import com.zennolio.usee.module_work.view.MyScrollViewpager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class ProFileFragment extends BaseFragment {
    @BindView(R.id.rl_user_impression)
    RelativeLayout rlUserImpression;
    @BindView(R.id.rl_self_assessment)
    RelativeLayout rlSelfAssessment;
    @BindView(R.id.ll_personal_info)
    LinearLayout llPersonalInfo;
    @BindView(R.id.tv_impression_left)
    TextView tvImpressionLeft;
    @BindView(R.id.tv_impression_right)
    TextView tvImpressionRight;
    @BindView(R.id.tv_assessment_left)
    TextView tvAssessmentLeft;
    @BindView(R.id.tv_assessment_right)
    TextView tvAssessmentRight;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_rate_of_connection)
    TextView tvRateOfConnection;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.rl_rate_of_connection)
    RelativeLayout rlRateOfConnection;
    @BindView(R.id.rl_age)
    RelativeLayout rlAge;
    @BindView(R.id.rl_height)
    RelativeLayout rlHeight;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    /**
     * Starting values only; the constructor and onEvent replace both lists, possibly with null,
     * which every reader checks.
     */
    List<AnchorInformationEntity.DataBean.OtherImpressTagsBean> otherImpressTags = new ArrayList<>();
    List<AnchorInformationEntity.DataBean.SelfImpressTagsBean> selfImpressTags = new ArrayList<>();
    @BindView(R.id.iv_more_user_impression)
    ImageView ivMoreUserImpression;
    @BindView(R.id.iv_vertical_line)
    ImageView ivVerticalLine;
    Unbinder unbinder;
    private View rootView;
    View vwConnection;
    MyScrollViewpager personalInfoViewpager;
    AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo;

    /**
     * The only place besides onEvent that sets the data; nothing is saved into a Bundle, so the
     * values live only in this instance.
     */
    @SuppressLint("ValidFragment")
    public ProFileFragment(List<AnchorInformationEntity.DataBean.OtherImpressTagsBean> otherImpressTags, List<AnchorInformationEntity.DataBean.SelfImpressTagsBean> selfImpressTags, MyScrollViewpager personalInfoViewpager, AnchorInformationEntity.DataBean.UserPersonalInfoBean userPersonalInfo) {
        this.otherImpressTags = otherImpressTags;
        this.selfImpressTags = selfImpressTags;
        this.personalInfoViewpager = personalInfoViewpager;
        this.userPersonalInfo = userPersonalInfo;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates with the activity's inflater, not the one passed in, and without attaching to
        // the container.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_profile, container, false);
        // Registers this page's root view with the pager for position 0.
        personalInfoViewpager.setObjectForPosition(rootView, 0);
        unbinder = ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Each section hides or fills its own views, so a redraw after an event resets whatever an
        // earlier render left.
        initData();
        return rootView;
    }

    private void initData() {
        showImpression();
        showSelfAssessment();
        initBottom();
    }

    private void initBottom() {
        // With no personal info the bottom rows keep whatever the layout shows.
        if (userPersonalInfo != null) {
            tvId.setText(String.valueOf(userPersonalInfo.getId()));
            if (userPersonalInfo.isAnchor()) {
                // A rate of exactly 0.0 is shown as 100%; any other fraction is scaled and
                // truncated, so 0.857 becomes 85.7 and then 85%.
                if (userPersonalInfo.getConnectRate() == 0.0) {
                    tvRateOfConnection.setText("100%");
                } else {
                    tvRateOfConnection.setText((int)(userPersonalInfo.getConnectRate() * 100.0) + "%");
                }
            } else {
                // vwConnection is never bound to a view
                if (vwConnection != null) {
                    vwConnection.setVisibility(View.GONE);
                }
                // Non-anchors get no connection-rate row.
                rlRateOfConnection.setVisibility(View.GONE);
            }

            tvAge.setText(String.valueOf(userPersonalInfo.getAge()));
            // A height of 0 shows the weizhi string instead of a number; 170 would show as 170cm.
            if (userPersonalInfo.getHeight() == 0) {
                tvHeight.setText(mActivity.getString(R.string.weizhi));
            } else {
                tvHeight.setText(String.valueOf(userPersonalInfo.getHeight() + "cm"));
            }

            // A null or empty country falls back to the same weizhi string.
            if (TextUtils.isEmpty(userPersonalInfo.getCountry())) {
                tvCountry.setText(mActivity.getString(R.string.weizhi));
            } else {
                tvCountry.setText(userPersonalInfo.getCountry());
            }

        }
    }


    /**
     * 设置自我评价 显示
     */

    private void showSelfAssessment() {
        // Each pass of the loop does the same work, since only the list size and the first two
        // tags are read; tags past the second are never shown.
        if (selfImpressTags != null && selfImpressTags.size() > 0) {
            for (int i = 0; i < selfImpressTags.size(); i++) {
                AnchorInformationEntity.DataBean.SelfImpressTagsBean selfImpressTagsBean = selfImpressTags.get(i);
                // One tag fills only the right view and hides the left.
                if (selfImpressTags.size() == 1) {
                    String color = selfImpressTagsBean.getColor();
                    // Color.parseColor throws on a string it cannot parse, so a bad tag colour
                    // fails the whole render.
                    int selfImpressionColor = Color.parseColor(color);
                    tvAssessmentLeft.setVisibility(View.GONE);
                    tvAssessmentRight.setVisibility(View.VISIBLE);
                    GradientDrawable selfimgDrawable = ShapeBackGround.setSelfImpressBackGround(color);
                    tvAssessmentRight.setText(selfImpressTags.get(i).getEnName());
                    tvAssessmentRight.setTextColor(selfImpressionColor);
                    tvAssessmentRight.setBackgroundDrawable(selfimgDrawable);
                } else {
                    tvAssessmentLeft.setVisibility(View.VISIBLE);
                    tvAssessmentRight.setVisibility(View.VISIBLE);
                    // Tag 0 goes in the right view and tag 1 in the left, each with its own text
                    // colour and background, whatever the variable names below suggest.
                    tvAssessmentRight.setText(selfImpressTags.get(0).getEnName());
                    tvAssessmentLeft.setText(selfImpressTags.get(1).getEnName());

                    String colorLeft = selfImpressTags.get(0).getColor();
                    String colorRight = selfImpressTags.get(1).getColor();
                    GradientDrawable leftDrawable = ShapeBackGround.setSelfImpressBackGround(colorLeft);
                    GradientDrawable rightDrawable = ShapeBackGround.setSelfImpressBackGround(colorRight);

                    int leftColor = Color.parseColor(colorLeft);
                    int rightColor = Color.parseColor(colorRight);

                    tvAssessmentRight.setTextColor(leftColor);
                    tvAssessmentRight.setBackgroundDrawable(leftDrawable);

                    tvAssessmentLeft.setTextColor(rightColor);
                    tvAssessmentLeft.setBackgroundDrawable(rightDrawable);
                }

            }
        } else {
            // No tags: both self-assessment views are hidden.
            tvAssessmentLeft.setVisibility(View.GONE);
            tvAssessmentRight.setVisibility(View.GONE);
        }

    }


    private void showImpression() {
        if (otherImpressTags != null && otherImpressTags.size() > 0) {
            // As above, the loop repeats the same drawing for every tag; the size alone picks one
            // of three layouts.
            for (int i = 0; i < otherImpressTags.size(); i++) {
                AnchorInformationEntity.DataBean.OtherImpressTagsBean otherImpressTagsBean = otherImpressTags.get(i);
                if (otherImpressTags.size() == 1) {
                    ivMoreUserImpression.setVisibility(View.GONE);
                    tvImpressionLeft.setVisibility(View.GONE);
                    tvImpressionRight.setVisibility(View.VISIBLE);
                    String color = otherImpressTagsBean.getColor();
                    int impressionColor = Color.parseColor(color);
                    GradientDrawable rightGradientDrawable = ShapeBackGround.setSelfImpressBackGround(color);
                    // The text is the tag name, two spaces, then its count, so a tag named Kind
                    // with count 3 shows as "Kind  3".
                    String text = otherImpressTagsBean.getEnName() + "  " + otherImpressTagsBean.getCount();
                    tvImpressionRight.setText(text);
                    tvImpressionRight.setTextColor(impressionColor);
                    tvImpressionRight.setBackgroundDrawable(rightGradientDrawable);
                } else if (otherImpressTags.size() == 2) {
                    ivMoreUserImpression.setVisibility(View.GONE);
                    showImpressionTwo();
                } else {
                    // More than two tags: only the first two are drawn, and the arrow hints that
                    // the rest are behind a click.
                    ivMoreUserImpression.setVisibility(View.VISIBLE);
                    showImpressionTwo();
                }
            }
        } else {
            tvImpressionLeft.setVisibility(View.GONE);
            tvImpressionRight.setVisibility(View.GONE);
            ivMoreUserImpression.setVisibility(View.GONE);
        }


    }


    private void showImpressionTwo() {
        // Either view may have been hidden by an earlier one-tag or empty render, so both are shown
        // again here.
        tvImpressionLeft.setVisibility(View.VISIBLE);
        tvImpressionRight.setVisibility(View.VISIBLE);
        // Tag 0 is drawn in the right view and tag 1 in the left; rightColor holds tag 0's colour
        // and is used for the right view.
        String rightColor = otherImpressTags.get(0).getColor();
        String leftColor = otherImpressTags.get(1).getColor();

        int leftImpressionColor = Color.parseColor(rightColor);
        int rightImpressColor = Color.parseColor(leftColor);

        GradientDrawable gradientDrawable2 = ShapeBackGround.setSelfImpressBackGround(rightColor);
        GradientDrawable gradientDrawable = ShapeBackGround.setSelfImpressBackGround(leftColor);

        tvImpressionRight.setText(otherImpressTags.get(0).getEnName() + "  " + otherImpressTags.get(0).getCount());
        tvImpressionRight.setBackgroundDrawable(gradientDrawable2);
        tvImpressionRight.setTextColor(leftImpressionColor);
        tvImpressionLeft.setText(otherImpressTags.get(1).getEnName() + "  " + otherImpressTags.get(1).getCount());
        tvImpressionLeft.setBackgroundDrawable(gradientDrawable);
        tvImpressionLeft.setTextColor(rightImpressColor);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProFileEvent proFileEvent) {
        // Replaces both tag lists and the personal info from the event, then redraws everything;
        // the event's data must not be null.
        AnchorInformationEntity.DataBean data = proFileEvent.getData();
        otherImpressTags = data.getOtherImpressTags();
        selfImpressTags = data.getSelfImpressTags();
        userPersonalInfo = data.getUserPersonalInfo();
        initData();
    }

    @OnClick(R.id.rl_user_impression)
    public void onViewClicked() {
        // Opens the full impression list only with more than two tags, the same case in which
        // showImpression shows the more arrow.
        if (otherImpressTags != null && otherImpressTags.size() > 2)
            UserImpressionActivity.startActivity(getActivity(), otherImpressTags);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both calls run on the main thread, where events are delivered, so no ProFileEvent
        // reaches the views between the unbind and the unregister.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

}
