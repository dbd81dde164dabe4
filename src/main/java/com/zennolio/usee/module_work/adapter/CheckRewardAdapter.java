/*
 * Binds a list of reward days, each with a coin amount and an optional gift looked up by id
 * through GiftManager. The row at layout position 6 uses a wider dedicated block, rl_7, while
 * other rows use rl_check_six. The container's original width is stashed in a view tag so that
 * recycled views can get it back. Inside each block, which views appear depends on whether coin
 * and giftId are zero or positive, and a positive giftId brings in the gift's icon and quantity.
 */
package com.zennolio.usee.module_work.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixderen.module.lib.utils.FrescoUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_work.GsonEntity.CheckRewardInfoEntity;
import com.zennolio.usee.module_work.GsonEntity.Gift;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.manager.GiftManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CheckRewardAdapter extends BaseQuickAdapter<CheckRewardInfoEntity.DataBean, BaseViewHolder> {

    private List<CheckRewardInfoEntity.DataBean> dataList = new ArrayList<>();
    private Context context;

    public CheckRewardAdapter(Context context, List<CheckRewardInfoEntity.DataBean> data) {
        super(R.layout.item_check_reward, data);
        dataList = data;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public void notifyItemUpdate(CheckRewardInfoEntity.DataBean dataBean) {
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckRewardInfoEntity.DataBean item) {

        int coin = item.getCoin();
        int giftId = item.getGiftId();
        // Layout position, not adapter position, picks the special row; position 6 is the seventh
        // row.
        int layoutPosition = helper.getLayoutPosition();

        RelativeLayout view = helper.getView(R.id.rl_check);
        TextView tv_only_coin = helper.getView(R.id.tv_only_coin);

        // Looked up for every row, even those with giftId 0; it is only dereferenced in branches
        // where giftId is positive.
        Gift giftById = GiftManager.getGiftManager(context)
                .getGiftById(giftId);


        if (layoutPosition == 6) {
            //如果是第七位的情况的显示逻辑
            TextView tv_7 = helper.getView(R.id.tv_7);

            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The first time this view is bound as the seventh row, its original width is saved
            // under the rl_check key. Later binds keep that first value, so widening it again does
            // not overwrite it with 97 dp.
            if (view.getTag(R.id.rl_check) == null) {
                view.setTag(R.id.rl_check, params.width);
            }
            // 97 dp converted to pixels for the device's screen density.
            params.width = Utility.dip2px(context, 97);
            view.setLayoutParams(params);

            helper.getView(R.id.rl_7).setVisibility(View.VISIBLE);

            //关闭rl_check_six
            RelativeLayout rl_check_six = helper.getView(R.id.rl_check_six);
            rl_check_six.setVisibility(View.GONE);

            // When both amounts are zero or negative, the text block ll_7 is hidden and only iv_7
            // is shown.
            if (item.getCoin() <= 0 && item.getGiftId() <= 0) {
                //如果钻石和礼物都没有
                helper.getView(R.id.ll_7).setVisibility(View.GONE);
                helper.getView(R.id.iv_7).setVisibility(View.VISIBLE);
            } else {
                // Reached when at least one amount is positive; the inner branches choose the
                // content from which of coin and giftId are zero.
                helper.getView(R.id.ll_7).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_7).setVisibility(View.GONE);

                //判断钻石有没有礼物有没有
                if (item.getCoin() > 0 && item.getGiftId() == 0) {
                    //如果只有钻石没有礼物的的情况
                    tv_7.setText(String.valueOf(item.getCoin()));
                } else if (item.getCoin() == 0 && item.getGiftId() > 0) {
                    //如果只有礼物没有钻石的情况
                    tv_7.setText(String.valueOf(item.getGiftQuantity()));
                    // iv_7 was hidden just above and is shown again here to carry the gift icon,
                    // with tv_7 giving the gift quantity; a quantity of 3 reads 3 beside the icon.
                    helper.getView(R.id.iv_7).setVisibility(View.VISIBLE);
                    FrescoUtil.loadUrl(giftById.getIcon(),
                            (SimpleDraweeView) helper.getView(R.id.iv_7));
                } else if (item.getCoin() > 0 && item.getGiftId() > 0) {
                    //如果都有的情况
                    // The coins and the gift quantity share tv_7; iv_7 shows the gift icon.
                    tv_7.setText(item.getCoin() + " + " + item.getGiftQuantity());
                    // For coin 50 and gift quantity 2, tv_7 reads 50 + 2.
                    helper.getView(R.id.iv_7).setVisibility(View.VISIBLE);
                    FrescoUtil.loadUrl(giftById.getIcon(),
                            (SimpleDraweeView) helper.getView(R.id.iv_7));
                }
            }
        } else {
            // Any other row gets back the width saved while this recycled view was the seventh
            // row; a view never bound at position 6 has no tag and keeps its layout width.
            Object originalWidth = view.getTag(R.id.rl_check);
            if (originalWidth != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = (Integer) originalWidth;
                view.setLayoutParams(params);
            }
            helper.getView(R.id.rl_7).setVisibility(View.GONE);
            helper.getView(R.id.rl_check_six).setVisibility(View.VISIBLE);
            // When both amounts are zero, only ll_7 is hidden; the single and two-part blocks are
            // left as they are.
            if (coin == 0 && giftId == 0) {
                //如果什么都没有
                helper.getView(R.id.ll_7).setVisibility(View.GONE);
            } else if (coin == 0 && giftId > 0) { //只有礼物没有钻石的情况

                // Gift only: the single-value block rl_only_coin shows the gift quantity, with the
                // gift icon loaded into iv_only_coin.
                helper.getView(R.id.rl_only_coin).setVisibility(View.VISIBLE);
                helper.getView(R.id.iv_1).setVisibility(View.GONE);
                helper.getView(R.id.ll_coin_and_gift).setVisibility(View.GONE);
                helper.getView(R.id.ll_7).setVisibility(View.GONE);
                tv_only_coin.setText(String.valueOf(item.getGiftQuantity()));
                String icon = giftById.getIcon();
                SimpleDraweeView iv_only_coin = helper.getView(R.id.iv_only_coin);
                FrescoUtil.loadUrl(icon, iv_only_coin);

            } else if (coin > 0 && giftId == 0) {
                //只有钻石没有礼物的情况
                helper.getView(R.id.rl_only_coin).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_coin_and_gift).setVisibility(View.GONE);
                helper.getView(R.id.ll_7).setVisibility(View.GONE);
                helper.getView(R.id.iv_1).setVisibility(View.GONE);
                helper.getView(R.id.rl_only_coin).setVisibility(View.VISIBLE);
                // Coins only: the same single-value block shows the coin count.
                tv_only_coin.setText(String.valueOf(item.getCoin()));
            } else if (coin > 0 && giftId > 0) {
                //有钻石有礼物的情况
                helper.getView(R.id.rl_only_coin).setVisibility(View.GONE);
                // Both amounts: a two-part block shows coins in tv_coin_two and the gift quantity
                // with its icon in tv_gift_two and iv_gift_two.
                helper.getView(R.id.ll_coin_and_gift).setVisibility(View.VISIBLE);
                helper.getView(R.id.ll_7).setVisibility(View.GONE);
                helper.getView(R.id.iv_1).setVisibility(View.GONE);
                //钻石和礼物都有的情况
                TextView tv_gift_two = helper.getView(R.id.tv_gift_two);
                TextView tv_coin_two = helper.getView(R.id.tv_coin_two);
                tv_coin_two.setText(String.valueOf(item.getCoin()));
                tv_gift_two.setText(String.valueOf(item.getGiftQuantity()));

                String icon = giftById.getIcon();
                SimpleDraweeView iv_gift_two = helper.getView(R.id.iv_gift_two);
                FrescoUtil.loadUrl(icon, iv_gift_two);
            }
        }
    }
}
