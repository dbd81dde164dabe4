/*
 * Shows a centered dialog that fetches a list of greeting entries from the server when it is
 * created and lays them out in a three-column grid. Only a response with code 200 fills the grid
 * and arms the one-click button. A click on that button turns each entry into a text message to
 * that entry's user. Each message is saved locally with its contact, handed to the chat
 * application for sending, and then the dialog closes.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.network.http.RequestParam;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.net.HttpSender;
import com.zennolio.usee.module_common.net.JsonCallback;
import com.zennolio.usee.module_work.GsonEntity.OneClickHelloEntity;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.adapter.OneClickHelloListAdapter;
import com.zennolio.usee.module_work.base.ChatApplication;
import com.zennolio.usee.module_work.chat.MessageUtil;
import com.zennolio.usee.module_work.db.ChatDBUtil;
import com.zennolio.usee.module_work.entity.ContactBean;
import com.zennolio.usee.module_work.entity.MessageBean;
import com.zennolio.usee.module_work.global.HttpAPI;
import com.zennolio.usee.module_work.utils.RecyclerViewNoBugGridLayoutManager;
import com.zennolio.usee.module_work.utils.SPUtils;
import com.zennolio.usee.module_work.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class SayHelloDialog extends MyBaseDialog{
    private TextView tvContent;
    private View okBtn,layout_2;
    private String textContent;
    private String data;
    private TextView tv_money,tv_one_click_hellor;
    private Context context;
    private RecyclerView rv_anchor;
    /**
     * A 200 response replaces this list. The click handler reads the field at click time, so it
     * sees the list that was stored last.
     */
    List<OneClickHelloEntity.DataBean> list = new ArrayList<>();
    public SayHelloDialog(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
    }
    private void init(){
        LayoutInflater inflater = (LayoutInflater) context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);

        layout_2 = inflater.inflate(R.layout.dialog_say_hello, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);
        tv_one_click_hellor = (TextView) layout_2.findViewById(R.id.tv_one_click_hellor);
        rv_anchor = (RecyclerView) layout_2.findViewById(R.id.rv_anchor);

        // With three columns, adapter positions 0 to 2 form the first row.
        RecyclerViewNoBugGridLayoutManager layoutManager = new RecyclerViewNoBugGridLayoutManager(getContext(),3);
        layoutManager.setSpanCount(3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_anchor.setLayoutManager(layoutManager);
        rv_anchor.clearOnChildAttachStateChangeListeners();
        rv_anchor.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
                // Position 3 and later fall in the second row onward and get a 15dp top offset
                // converted to pixels. Position 2 gets none, so the first row sits flush with the
                // top.
                if(layoutParams.getViewAdapterPosition()>2){
                    outRect.set(0, Utility.dip2px(context,15),0,0);
                }
            }
        });


        // The request starts during creation, so the grid stays empty until the response arrives.
        getSayHelloList();
    }

    private void getSayHelloList() {
        RequestParam requestParam = new RequestParam(HttpAPI.getSayHelloList());
        HttpSender.enqueueGet(requestParam, new JsonCallback<OneClickHelloEntity>() {
            @Override
            public void onSuccess(OneClickHelloEntity respone) {
                // Any other code leaves the grid empty and the button without a click handler.
                if (respone.getCode() == 200 ){
                    list = respone.getData();
                    OneClickHelloListAdapter oneClickHelloListAdapter=new OneClickHelloListAdapter(context,list);
                    // Stable ids let the RecyclerView keep item views matched across data changes.
                    // This relies on the adapter giving each item a distinct id.
                    oneClickHelloListAdapter.setHasStableIds(true);
                    rv_anchor.setAdapter(oneClickHelloListAdapter);
                    tv_one_click_hellor.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            SPUtils.getInstance().put(AppStatus.IS_FIRST_REGISTER, 0);
                            if (list != null && list.size() > 0) {
                                for (int i = 0; i < list.size(); i++) {
                                    // For each entry, the contact is fetched or created by user id
                                    // and filled with the nickname, small image and anchor mark.
                                    // The message is then built from the entry's word, addressed
                                    // to that user from the current user.
                                    ContactBean itemContact = ChatDBUtil.getorNewContactById(String.valueOf(list.get(i).getUserId()));
                                    itemContact.setNickName(list.get(i).getNickName());
                                    itemContact.setHeadImg(list.get(i).getSmallImage());
                                itemContact.setIsAnchor(true);
                                MessageBean messageBean = MessageUtil.createMessageBeanForText(list.get(i).getWord(), itemContact.getUserId(), AppStatus.ownUserInfo.getUserId() + "");
                                // Saving comes before sending, so the message and its conversation
                                // are stored locally before the send starts.
                                addMessage(messageBean);
                                sendMessage(messageBean);
                                }
                            }
                          // This runs even when the list is null or empty, so the button always
                          // closes the dialog.
                          dismiss();
                        }
                    });
                }


            }
        });
    }

    /**
     * Hands the message to the chat application singleton twice: first to add it to its chat
     * messages, then to send it.
     */
    private void sendMessage(MessageBean messageBean) {
        ChatApplication.getInstance().addChatMessage(messageBean);
        ChatApplication.getInstance().sendMessage(messageBean);
    }

    /**
     * Persists the message through the DAO, then updates the stored contact of the message's
     * recipient with this message. The last argument, false, is passed as it stands.
     */
    private void addMessage(MessageBean messageBean) {

        ChatApplication.getDaoSession().getMessageBeanDao().save(messageBean);
        ChatDBUtil.saveContactInfo(ChatDBUtil.getorNewContactById(messageBean.getToId() + ""), messageBean, false);
    }

}
