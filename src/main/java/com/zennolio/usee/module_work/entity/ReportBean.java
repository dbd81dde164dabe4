package com.zennolio.usee.module_work.entity;

/**
 * One report reason; checked is the local radio state.
 */
public class ReportBean {
    private String content;
    private boolean checked;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
