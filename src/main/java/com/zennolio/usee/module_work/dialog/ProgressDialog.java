/*
 * Abstract dialog for short-video recording that shows a donut progress ring and a caption, with
 * cancleClick left to subclasses. The cancel text and spinner are hidden on creation. The back key
 * calls cancleClick and then dismisses.
 */
package com.zennolio.usee.module_work.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennolio.usee.module_work.R;
import com.zennolio.usee.module_work.view.DonutProgress;

/**
 * 小视频录制的Dialog
 */
public abstract class ProgressDialog extends Dialog implements View.OnClickListener {

    private TextView tvCancle,tv_name;
    private DonutProgress donut_progress;
    private Spinner sp;
    Context context;


    public ProgressDialog(Context context) {
        super(context);
        this.context=context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.short_video_dialog);
        tvCancle=(TextView)findViewById(R.id.tv_btn);
        sp=(Spinner)findViewById(R.id.sp);
        sp.setVisibility(View.INVISIBLE);
        tvCancle.setVisibility(View.GONE);
        tv_name=(TextView)findViewById(R.id.tv_name);
        donut_progress=(DonutProgress)findViewById(R.id.donut_progress);

        tvCancle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id=v.getId();
        if (id == R.id.tv_btn)
        {
            cancleClick(this);
        }
    }
    public  abstract void cancleClick(ProgressDialog pd);

    /**
     * Ignored until onCreate has found the ring, so values set before the dialog is created are
     * dropped.
     */
    public void setProgress(int donut_progress) {
        if(this.donut_progress!=null){
            this.donut_progress.setProgress(donut_progress);
        }
    }
    /**
     * Returns true so the back key is consumed here instead of also running the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancleClick(this);
            dismiss();
            return true;
        } else
            return super.onKeyDown(keyCode, event);
    }
    /**
     * Unlike setProgress this has no null check, so call it only after the dialog is created.
     */
    public void setText(String text){
        tv_name.setText(text);
    }


}
