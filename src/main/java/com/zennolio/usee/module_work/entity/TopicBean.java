package com.zennolio.usee.module_work.entity;

import java.io.Serializable;

/**
 * A moment topic. role 1 topics hide the post button; vip topics are for VIP users and
 * anchors. Passed back from TopicListActivity as a Serializable extra.
 */
public class TopicBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String url;
    private int role;
    private boolean vip;

    private static final long serialVersionUID = 1L;

    public TopicBean() {
    }

    /**
     * A title-only entry, such as the "more topics" tile at the end of the topic row.
     */
    public TopicBean(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
