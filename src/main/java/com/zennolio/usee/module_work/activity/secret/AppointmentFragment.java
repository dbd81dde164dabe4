/*
 * Keeps one list of AppointmentModule rows that the refresh, load-more and resume paths fill
 * through getData, where pagerNo and hasNext decide which page is asked for. Page 1 replaces the
 * rows and later pages append. The join, cancel and delete requests do not touch the rows
 * themselves: on success they post an AppointmentOperateEvent, and onEvent, subscribed while the
 * view exists, edits the matching row. The views are built in onCreateView, and the first load
 * starts in onActivityCreated.
 */
package com.zennolio.usee.module_work.activity.secret;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixderen.module.lib.base.BaseFragment;
import com.ixderen.module.lib.utils.ToastUtil;
import com.network.http.RequestParam;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.Event.AppointmentOperateEvent;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.activity.userhomepage.UserPersonalInfoActivity;
import com.zennolio.usee.module_work.activity.viewPic.ViewPicActivity;
import com.zennolio.usee.module_work.adapter.AppointmentAdapter;
import com.zennolio.usee.module_work.entity.AppointmentModule;
import com.zennolio.usee.module_work.entity.BasePager;
import com.zennolio.usee.module_work.entity.BaseResult;
import com.zennolio.usee.module_work.entity.BaseStringResult;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Paged list of appointments (date invitations). Without a user id (main tab 2, first page) it
 * lists everyone's appointments near the own location and offers a button to post one; with a
 * user id (profile tab) only that user's appointments. Rows can be joined, cancelled or deleted
 * in place, and open the detail screen.
 */
public class AppointmentFragment extends BaseFragment {

    private static final String ARG_USER_ID = "userId";
    /**
     * Server pages are numbered from 1, and each request asks for PAGE_SIZE rows.
     */
    private static final int PAGER_START = 1;
    private static final int PAGE_SIZE = 20;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private View emptyView;
    private AppointmentAdapter adapter;
    /**
     * The rows shown. They are cleared only when page 1 arrives and are otherwise changed in place
     * by onEvent.
     */
    private final List<AppointmentModule> list = new ArrayList<>();

    /**
     * Null for the list of everyone's appointments.
     */
    private String userId;
    /**
     * The page the latest request asked for; load-more steps it up before asking, and a failed
     * later page steps it back.
     */
    private int pagerNo = PAGER_START;
    /**
     * Taken from the last page answer; while false, only a page 1 request goes out.
     */
    private boolean hasNext = true;
    /**
     * Set when the post screen was opened, so the list is read again on return.
     */
    private boolean refreshOnResume;

    /**
     * Lists everyone's appointments, the same as passing a null user id.
     */
    public static AppointmentFragment newInstance() {
        return newInstance(null);
    }

    /**
     * @param userId the user whose appointments are listed, or null for everyone's
     */
    public static AppointmentFragment newInstance(String userId) {
        AppointmentFragment fragment = new AppointmentFragment();
        Bundle args = new Bundle();
        args.putString(ARG_USER_ID, userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (getArguments() != null) {
            // An empty string counts as no user, the same as null, in every TextUtils.isEmpty
            // check below.
            userId = getArguments().getString(ARG_USER_ID);
        }
        View rootView = inflater.inflate(R.layout.fragment_appointment, container, false);
        refreshLayout = rootView.findViewById(R.id.appointment_refresh_layout);
        recyclerView = rootView.findViewById(R.id.appointment_list);
        emptyView = rootView.findViewById(R.id.tv_appointment_empty);
        View submitView = rootView.findViewById(R.id.iv_submit_appointment);
        if (TextUtils.isEmpty(userId)) {
            submitView.setVisibility(View.VISIBLE);
            submitView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Set before leaving, so onResume reloads page 1 and a newly posted
                    // appointment appears.
                    refreshOnResume = true;
                    SubmitAppointmentActivity.startActivity(mActivity);
                }
            });
        }
        initList();
        // onCreateView runs again when the view is rebuilt, and EventBus throws on a second
        // register of the same subscriber.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both listeners are set before autoRefresh, which starts the first load through the
        // refresh listener.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                pagerNo = PAGER_START;
                getData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                pagerNo++;
                getData();
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 directly, without the refresh animation.
        if (refreshOnResume) {
            refreshOnResume = false;
            pagerNo = PAGER_START;
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register in onCreateView, so no event arrives after the views are gone.
        EventBus.getDefault().unregister(this);
    }

    private void initList() {
        adapter = new AppointmentAdapter(list);
        adapter.bindToRecyclerView(recyclerView);
        recyclerView.setLayoutManager(new RecyclerViewNoBugLinearLayoutManager(getActivity()));
        adapter.setListener(new AppointmentAdapter.onListener() {
            @Override
            public void onHeadClick(int userId) {
                UserPersonalInfoActivity.startActivity(mActivity, userId);
            }

            @Override
            public void onLocationClick(AppointmentModule entity) {
                // The detail screen holds the coordinates and hands them to a map app.
                AppointmentDetailActivity.startActivity(mActivity, String.valueOf(entity.getId()));
            }

            @Override
            public void onAppointment(int id) {
                appointment(id);
            }

            @Override
            public void cancelAppointment(int id) {
                AppointmentFragment.this.cancelAppointment(id);
            }

            @Override
            public void onItemClick(AppointmentModule entity) {
                AppointmentDetailActivity.startActivity(mActivity, String.valueOf(entity.getId()));
            }

            @Override
            public void delAppointment(int id) {
                AppointmentFragment.this.delAppointment(id);
            }

            @Override
            public void onPhotoClick(String url) {
                ViewPicActivity.previewSingle(mActivity, url);
            }
        });
    }

    private void getData() {
        // Page 1 always goes out; later pages stop once the server said there is no next one.
        if (!hasNext && pagerNo != PAGER_START) {
            ToastUtil.showToast(R.string.text_no_next_page);
            finishLoading();
            return;
        }
        RequestParam requestParam;
        if (TextUtils.isEmpty(userId)) {
            requestParam = new RequestParam(HttpAPI.getAppointmentList());
            // Everyone's list sends the own coordinates, while a user's list only passes the id to
            // HttpAPI.
            requestParam.put("latitude", AppStatus.ownUserInfo.getLatitude());
            requestParam.put("longitude", AppStatus.ownUserInfo.getLongitude());
        } else {
            // userId must hold a number, or Long.parseLong throws NumberFormatException.
            requestParam = new RequestParam(HttpAPI.getAppointmentList(Long.parseLong(userId)));
        }
        requestParam.put("pageNum", pagerNo);
        requestParam.put("pageSize", PAGE_SIZE);
        // Captured so the callback knows which page it answers even if pagerNo has moved before it
        // returns.
        final int requestedPage = pagerNo;
        HttpSender.enqueueGet(requestParam, new JsonCallback<BaseResult<BasePager<AppointmentModule>>>() {
            @Override
            public void onSuccess(BaseResult<BasePager<AppointmentModule>> respone) {
                // Once isFinish is set, the answer is dropped and no view is touched.
                if (isFinish) return;
                finishLoading();
                if (respone.getCode() != 200) {
                    // Steps back only if no later request moved pagerNo, so the next load-more
                    // asks the same page again: if page 2 fails, pagerNo returns to 1 and the next
                    // pull asks for 2. Page 1 is never stepped back.
                    if (requestedPage > PAGER_START && pagerNo == requestedPage) {
                        pagerNo--;
                    }
                    ToastUtil.showToast(respone.getMsg());
                    return;
                }
                // A page 1 answer replaces the rows, which is how a refresh drops the old ones.
                if (requestedPage == PAGER_START) {
                    list.clear();
                }
                if (respone.getData() != null && respone.getData().getPage() != null) {
                    BasePager.PageBean<AppointmentModule> page = respone.getData().getPage();
                    if (page.getResult() != null) {
                        list.addAll(page.getResult());
                    }
                    hasNext = page.isHasNext();
                } else {
                    // A missing page object is treated as the last page, so load-more stops until
                    // the next refresh.
                    hasNext = false;
                }
                adapter.notifyDataSetChanged();
                showEmpty();
            }

            @Override
            public void onFailure(String error) {
                super.onFailure(error);
                // Done before the isFinish check, so pagerNo stays right even when the views are
                // gone.
                if (requestedPage > PAGER_START && pagerNo == requestedPage) {
                    pagerNo--;
                }
                if (isFinish) return;
                finishLoading();
            }
        });
    }

    private void finishLoading() {
        // refreshLayout is null until onCreateView has run.
        if (refreshLayout != null) {
            // One helper serves both kinds of load, so it stops both indicators.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    private void showEmpty() {
        if (emptyView != null) {
            emptyView.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Joins the appointment. Codes that need a VIP grade open the matching VIP dialog.
     */
    private void appointment(final int id) {
        RequestParam requestParam = new RequestParam(HttpAPI.appointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_success);
                    // The row itself changes in onEvent, the same way as for every other
                    // subscriber; 3 marks a join.
                    EventBus.getDefault().post(new AppointmentOperateEvent(3, id));
                } else if (!isFinish) {
                    // Other codes go to GotoWebViewUtil with the server's message. It needs
                    // mActivity, so the call is skipped once isFinish is set.
                    GotoWebViewUtil.next(mActivity, respone.getCode(), respone.getMsg());
                }
            }
        });
    }

    private void cancelAppointment(final int id) {
        RequestParam requestParam = new RequestParam(HttpAPI.cancelAppointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_cancel_success);
                    // Type 2 marks a cancel; onEvent then lowers the row's count.
                    EventBus.getDefault().post(new AppointmentOperateEvent(2, id));
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    private void delAppointment(final int id) {
        RequestParam requestParam = new RequestParam(HttpAPI.delAppointment(id));
        HttpSender.enqueuePost(requestParam, new JsonCallback<BaseStringResult>() {
            @Override
            public void onSuccess(BaseStringResult respone) {
                if (respone.getCode() == 200) {
                    ToastUtil.showToast(R.string.txt_appointment_del_success);
                    // Type 1 marks a delete; onEvent then removes the row.
                    EventBus.getDefault().post(new AppointmentOperateEvent(1, id));
                } else {
                    ToastUtil.showToast(respone.getMsg());
                }
            }
        });
    }

    /**
     * Changes made here or on the detail screen: 1 deleted, 2 cancelled, 3 joined.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppointmentOperateEvent event) {
        // Only the first row with that id changes, and the loop then returns, so removing at i
        // cannot skip a row. An id that is not in the list, such as one on a page not yet fetched,
        // changes nothing.
        for (int i = 0; i < list.size(); i++) {
            AppointmentModule item = list.get(i);
            if (item.getId() != event.getAppointmentId()) {
                continue;
            }
            if (event.getType() == 1) {
                list.remove(i);
                adapter.notifyDataSetChanged();
                // Shows the empty text when the last row was deleted.
                showEmpty();
            } else if (event.getType() == 2) {
                item.setArrange(false);
                item.setState(0);
                // Clamped at 0, so a row whose num is 0 stays at 0 instead of going to -1.
                item.setNum(Math.max(item.getNum() - 1, 0));
                adapter.notifyDataSetChanged();
            } else if (event.getType() == 3) {
                item.setArrange(true);
                // A join adds one to the count: a row with num 4 shows 5.
                item.setNum(item.getNum() + 1);
                adapter.notifyDataSetChanged();
            }
            return;
        }
    }
}
