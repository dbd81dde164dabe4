/*
 * Shows a centered reward dialog whose amount comes from the REWARDGOLDCOINS entry of
 * AppStatus.configMap, read when the dialog is created. The amount fills both a "+amount" label
 * and the congratulations string template. The content text scrolls, and the OK button only
 * dismisses.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_work.R;

public class SystemMsgDialog extends MyBaseDialog{
    private TextView tvContent;
    private View okBtn,layout_2;
    private String textContent;
    private String data;
    private Context context;
    private TextView tv_money;
    public SystemMsgDialog(@NonNull Context context) {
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

        layout_2 = inflater.inflate(R.layout.dialog_system_msg, null);
        setContentView(layout_2);
        getWindow().setGravity(Gravity.CENTER);

        LiveConfig.DataBean dataBean = AppStatus.configMap.get(LiveConfigStatus.REWARDGOLDCOINS);
        // When the config has no such entry, data keeps whatever value it held before.
        if(dataBean != null){
            data =  dataBean.getData();
        }
        tvContent = (TextView) layout_2.findViewById(R.id.content);
        tv_money = (TextView) layout_2.findViewById(R.id.tv_money);
        tv_money.setText("+"+data);
        // The scrolling movement method lets long text scroll inside the view's bounds.
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        // The amount is passed as the format argument of R.string.congratulations.
        tvContent.setText(context.getResources().getString(R.string.congratulations,data));
        okBtn = layout_2.findViewById(R.id.bt_ok);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }



    public void setContext(String context){
        this.textContent = context;
    }
}
