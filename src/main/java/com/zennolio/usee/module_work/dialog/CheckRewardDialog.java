/*
 * Shows a centered sign-in reward dialog. It loads the user's sign-in records, pads them to seven
 * cells and lays them out in a four-column grid. On creation it inflates the layout, configures
 * the grid and requests the records. Tapping the sign-in button sends the sign request; on code
 * 200 it sets isChecked and reloads the records, and that reload closes the dialog one second
 * later. A non-200 sign reply closes the dialog after five seconds. The data list is shared by
 * both requests and the adapter.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.CheckRewardInfoEntity;
import com.zennolio.usee.module_work.GsonEntity.UserSignEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.adapter.CheckRewardAdapter;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class CheckRewardDialog extends MyBaseDialog {
    /**
     * Kept because init inflates the layout through this context's LayoutInflater service, and the
     * grid and item spacing also need it.
     */
    private Context context;
    private View layout_2;
    private TextView tv_check_in;
    private CheckRewardAdapter checkRewardAdapter;
    private RecyclerView rl_check_reward;
    private GridLayoutManager layoutManager;
    /**
     * Replaced by each successful info response, then padded in place before it reaches the
     * adapter.
     */
    private List<CheckRewardInfoEntity.DataBean> data = new ArrayList<>();
    private ImageView sing_in_close;
    /**
     * Set only after a sign request returns 200. Once it is true, every later display of the
     * records schedules a dismiss.
     */
    private boolean isChecked;//是否签到过

    public CheckRewardDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }


    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout_2 = inflater.inflate(R.layout.dialog_check_reward, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        initView();
        //这里开始 请求接口，获取签到信息
        requestCheckReward();

        sing_in_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_check_in.setOnClickListener(new View.OnClickListener() {//签到
            @Override
            public void onClick(View v) {
                RequestParam requestParam = new RequestParam(HttpAPI.getUserSign());
                HttpSender.enqueueGet(requestParam, new JsonCallback<UserSignEntity>() {
                    @Override
                    public void onSuccess(UserSignEntity respone) {
                        // On 200 the old records are cleared and fetched again, so the grid shows
                        // the new sign state. Any other code leaves the grid as it is and closes
                        // the dialog after five seconds. Network failures get only JsonCallback's
                        // own handling here.
                        if (respone.getCode() == 200) {
                            isChecked = true;
                            if (data != null) {
                                data.clear();
                            }
                            //这里需要重新请求签到信息
                            requestCheckReward();
                        } else {
                            // The Handler posts to the looper of the thread that runs this
                            // callback.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    dismiss();
                                }
                            }, 5000);
                        }
                    }
                });
            }
        });
    }

    private void initView() {
        sing_in_close = (ImageView) layout_2.findViewById(R.id.sing_in_close);
        tv_check_in = (TextView) layout_2.findViewById(R.id.tv_check_in);
        rl_check_reward = (RecyclerView) layout_2.findViewById(R.id.rl_check_reward);
        setRecycleType();
    }

    private void setRecycleType() {
        // Four columns. With seven cells, positions 0 to 3 fill the first row, and positions 4 and
        // 5 plus the double-width position 6 fill the second (1 + 1 + 2 = 4).
        layoutManager = new RecyclerViewNoBugGridLayoutManager(context, 4/*int spanCount*/);
        layoutManager.setSpanCount(4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The seventh cell, position 6, spans two columns so the second row ends flush.
                return position == 6 ? 2 : 1;
            }
        });
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);//设置竖直方向
        rl_check_reward.clearOnChildAttachStateChangeListeners();
        rl_check_reward.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView
                    parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // Holds the item's adapter position. Positions 0 and 4 start the two rows of the
                // seven-cell layout, so only they get no left gap.
                int spanSize = layoutParams.getViewAdapterPosition();
                if (spanSize != 0 && spanSize != 4) {//非每行第一个，左边留2dp
                    // 2dp is converted to pixels for the current screen density.
                    outRect.set(Utility.dip2px(context, 2), 0, 0, 0);
                } else {//每行第一个不留间距
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        rl_check_reward.setLayoutManager(layoutManager);
    }

    //获取签到信息
    private void requestCheckReward() {
        RequestParam requestParam = new RequestParam(HttpAPI.findSignInInfo());
        HttpSender.enqueueGet(requestParam, new JsonCallback<CheckRewardInfoEntity>() {
            @Override
            public void onSuccess(CheckRewardInfoEntity respone) {
                // On 200 the response list replaces data; it may be null or short, and
                // setCheckRewardInfo handles both. Otherwise the server message is toasted and the
                // grid is unchanged.
                if (respone.getCode() == 200) {
                    if (data != null) {
                        data.clear();
                    }
                    data = respone.getData();
                    setCheckRewardInfo();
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

    //把签到信息补足到7条后显示
    private void setCheckRewardInfo() {
        // Pads the list up to seven entries: a null or empty list gets 7 placeholders, size 3 gets
        // 4, size 6 gets 1. A list of seven or more is shown unchanged.
        if (data == null || data.size() == 0) {
            if (data == null) {
                data = new ArrayList<>();
            }
            addData(7);
        } else if (data.size() == 1) {
            addData(6);
        } else if (data.size() == 2) {
            addData(5);
        } else if (data.size() == 3) {
            addData(4);
        } else if (data.size() == 4) {
            addData(3);
        } else if (data.size() == 5) {
            addData(2);
        } else if (data.size() == 6) {
            addData(1);
        }
        // The first load creates the adapter with stable ids. Later loads, such as the one after
        // signing in, hand the new list to the existing adapter.
        if (checkRewardAdapter == null) {
            checkRewardAdapter = new CheckRewardAdapter(context, data);
            checkRewardAdapter.setHasStableIds(true);
            rl_check_reward.setAdapter(checkRewardAdapter);
        } else {
            checkRewardAdapter.setNewData(data);
        }
        if (isChecked) {//签到后1秒关闭签到dialog
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    dismiss();
                }

            }, 1000);
        }

    }


    /**
     * Each placeholder is a default-constructed DataBean, which the adapter receives like a real
     * record.
     */
    private void addData(int count) {//追加空的占位数据
        for (int i = 0; i < count; i++) {
            data.add(new CheckRewardInfoEntity.DataBean());
        }
    }

}
