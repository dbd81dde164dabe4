/*
 * Voice message entity that keeps the clip length in its own field and passes the clip URL to the
 * inherited setUrl.
 */
package com.zennolio.usee.module_work.chat.xmpp.messagType;

/*
* 功能描述：语音消息类
*/
public class AudioMessageEntity extends BaseMessageEntity {
    /**
     * 语音时长
     */
    private int duration;

    public AudioMessageEntity(String url,int duration) {
        this.duration=duration;
        this.setUrl(url);
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
