/*
 * Prize-draw prompt showing a tappable image loaded from the shared app config. Tapping the image
 * opens the draw page through GotoWebViewUtil. Tapping either the image or the close icon then
 * dismisses the dialog.
 */
package com.zennolio.usee.module_work.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixderen.module.lib.dialog.MyBaseDialog;
import com.ixderen.module.lib.utils.FrescoUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zennolio.usee.module_common.application.AppStatus;
import com.zennolio.usee.module_common.entity.LiveConfig;
import com.zennolio.usee.module_common.entity.LiveConfigStatus;
import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.utils.GotoWebViewUtil;

/**
 * 抽奖界面
 */
public class LuckDrawDialog extends MyBaseDialog implements View.OnClickListener {
    Context context;
    private SimpleDraweeView sd_go_to_luck_draw;
    private ImageView iv_close;
    public LuckDrawDialog(Context context) {
        super(context);
        // Kept for clickSure, which hands it to GotoWebViewUtil to open the draw page.
        this.context=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_luck_draw);
        initView();
    }

    /**
     * 去抽奖
     */
    public void clickSure()
    {
        GotoWebViewUtil.goToLuckDraw(context);
    }
    /**
     * 关闭
     */
    public void clickCancel()
    {

    }
    void initView(){
        sd_go_to_luck_draw=(SimpleDraweeView)findViewById(R.id.sd_go_to_luck_draw);
        iv_close=(ImageView)findViewById(R.id.iv_close);
        sd_go_to_luck_draw.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        // The image URL comes from the DRAWPRIZEPHOTO entry of AppStatus.configMap. When that
        // entry is absent, nothing is loaded into the image view.
        LiveConfig.DataBean drawPhoto=AppStatus.configMap.get(LiveConfigStatus.DRAWPRIZEPHOTO);
        if(drawPhoto!=null)
        {
            String static_url=drawPhoto.getData();
            FrescoUtil.loadUrl(static_url,sd_go_to_luck_draw);
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId()==R.id.iv_close)
        {
            clickCancel();
        }
        else if(v.getId()==R.id.sd_go_to_luck_draw){
            clickSure();
        }
        // Runs after either branch, so both the image and the close icon end by closing the
        // dialog, with the draw page started before dismissal.
        dismiss();
    }
}
