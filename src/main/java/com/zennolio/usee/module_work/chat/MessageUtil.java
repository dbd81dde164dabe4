/*
 * Builds chat MessageBean records in two ways. The createMessageBeanFor* helpers build them from
 * data for a message being sent. createMessageBean(Message) builds them from an incoming Smack
 * XMPP Message, reading a MsgType from a custom extension and decoding the body. The file also
 * turns audio, image and video entities into JSON text; these are the same entity classes the
 * incoming path decodes with fromJson. Both directions use the same type codes: 0 text, 1 image, 2
 * audio, 3 video. Every serialize and parse call shares one Gson instance, created lazily and kept
 * in a static field.
 */
package com.zennolio.usee.module_work.chat;

import com.google.gson.Gson;
import com.zennolio.usee.module_work.chat.xmpp.messagType.AudioMessageEntity;
import com.zennolio.usee.module_work.chat.xmpp.messagType.BaseMessageEntity;
import com.zennolio.usee.module_work.chat.xmpp.messagType.ImageMessageEntity;
import com.zennolio.usee.module_work.chat.xmpp.messagType.VideoMessageEntity;
import com.zennolio.usee.module_work.entity.MessageBean;

import org.jivesoftware.smack.packet.DefaultExtensionElement;
import org.jivesoftware.smack.packet.Message;

/**
 * Describe:消息的拼装和展示
 */
public class MessageUtil {

    /**
     * Created on first use in getGson and never reset after that.
     */
    private static Gson gson;

    /*构造文本消息*/
    public static MessageBean createMessageBeanForText(String body, String toId,String fromId) {
        // Text messages carry the body in content with type code 0, and every media field is empty
        // or zero.
        return createMessageBean(body, "", "", "", "",0, 0, 0,false, true,toId,fromId,0);
    }


    /*构造语音消息*/
    public static MessageBean createMessageBeanForAudio(String localUrl, int duration,String toId,String fromId) {
        // Type 2: only the local file path and the duration are set, and the remote url stays
        // empty.
        return createMessageBean("", "", localUrl, "", "", duration, 0, 0,false, true,toId,fromId,2);
    }

    /*构造视频消息*/
    public static MessageBean createMessageBeanForVideo(int width, int height, String coverUrl, String loclUrl,String toId,String fromId,int duration) {
        // Type 3: the cover argument lands in the local cover field, while the remote url and the
        // remote cover stay empty.
        return createMessageBean("", "", loclUrl,"", coverUrl, duration, width ,height,false, true,toId,fromId,3);
    }

    /*构造图片消息*/
    public static MessageBean createMessageBeanForImage(String localUrl, int width, int height,String toId,String fromId) {
        // Type 1: width and height go, in that order, into the w and h parameters.
        return createMessageBean("", "", localUrl, "", "", 0, width ,height,false, true,toId,fromId,1);
    }

    /*构造消息体*/
    public static MessageBean createMessageBean(String content, String url, String localUrl, String videoCoverUrl, String localVideoCoverUrl, int audionLen, int w, int h, boolean read, boolean isSend, String toId, String fromId,int msgType) {
        // One millisecond reading serves as both the time and the message id, and the id is the
        // decimal text of that value.
        long time = System.currentTimeMillis();
        MessageBean bean = new MessageBean();
        // The read flag is stored as a long tag: 1 when read, 0 otherwise.
        bean.setTag(read?1L:0L);
        bean.setContent(content);
        bean.setToId(toId);
        bean.setFormId(fromId);
        bean.setContentType(msgType);
        bean.setMessageId(""+time);
        bean.setTime(time);
        bean.setLocalUrl(localUrl);
        bean.setAudioLen(audionLen);
        bean.setPicWidth(w);
        bean.setPicHeight(h);
        bean.setUrl(url);
        bean.setLocalvideoCoverUrl(localVideoCoverUrl);
        bean.setVideoCoverUrl(videoCoverUrl);
        return bean;
    }

    /*构造自定义消息*/
    public static String getAudioBody(String url, int audioTime) {
        // Wraps the url and the duration in an AudioMessageEntity and returns its JSON text.
        return getMessageBody(new AudioMessageEntity(url, audioTime));
    }

    public static String getVideobody(String url, String thumbUrl, int width, int height) {
        // VideoMessageEntity takes width, height, thumbnail and url in that order, which differs
        // from this method's parameter order.
        return getMessageBody(new VideoMessageEntity(width, height, thumbUrl, url));
    }

    public static String getImageBody(String url, int width, int height) {
        return getMessageBody(new ImageMessageEntity(url, width, height));
    }


    /**
     * 生成自定义消息Body
     */
    private static String getMessageBody(BaseMessageEntity entity) {

        // Each branch serializes the entity with the shared Gson, and an entity of any other type
        // falls through to the last line.
        if (entity instanceof AudioMessageEntity)
            return getGson().toJson((AudioMessageEntity) entity);
        if (entity instanceof ImageMessageEntity)
            return getGson().toJson((ImageMessageEntity) entity);
        if (entity instanceof VideoMessageEntity)
            return getGson().toJson((VideoMessageEntity) entity);
        return getGson().toJson(entity);
    }


    /**
     * 生成一条聊天记录
     */
    public static MessageBean createMessageBean(Message message) {
        int MsgType = 0;
        // The type code travels in a child element named CustomElement under the
        // urn:xmpp:CustomElement namespace. Without that element MsgType stays 0 and the message
        // is handled as text.
        DefaultExtensionElement ext = (DefaultExtensionElement) message.getExtension("CustomElement", "urn:xmpp:CustomElement");

        if (ext != null) {
            // A missing or non-numeric MsgType value becomes 0 through string2int.
            MsgType = string2int(ext.getValue("MsgType"));
        }
        // Keeps only the part before the first @, e.g. "1001@host/res" gives "1001".
        String toId = getUserId(message.getTo()); //消息to id
        String formId = getUserId(message.getFrom()) ;//消息from id


        MessageBean bean = new MessageBean();
        bean.setContentType(MsgType);
        // Uses the XMPP packet id, unlike the local builders, which use the send time.
        bean.setMessageId(message.getPacketID());
        bean.setToId(toId);
        bean.setFormId(formId);


        // Types 4, 5, 6, 10 to 14 and 100 get only ids and a type, with no content. Any other
        // unlisted code, e.g. 7, shows the raw body as text.
        if (MsgType == 0) {//文本消息
            bean.setContent(message.getBody());
        } else if (MsgType == 1) {//图片消息
            // Media bodies are JSON. Invalid JSON makes Gson throw, and an empty body makes
            // fromJson return null, so the getter call that follows fails.
            ImageMessageEntity entity = getGson().fromJson(message.getBody(), ImageMessageEntity.class);
            bean.setPicHeight(entity.getImgHeight());
            bean.setPicWidth(entity.getImgWidth());
            bean.setUrl(entity.getUrl());
        } else if (MsgType == 2) {//音频消息
            AudioMessageEntity entity = getGson().fromJson(message.getBody(), AudioMessageEntity.class);
            bean.setAudioLen(entity.getDuration());
            // Only received audio is flagged for auto play.
            bean.setAutoPlay(true);
            bean.setUrl(entity.getUrl());
        } else if (MsgType == 3) {//视频消息
            VideoMessageEntity entity = getGson().fromJson(message.getBody(), VideoMessageEntity.class);

            bean.setPicHeight(entity.getImgHeight());
            bean.setPicWidth(entity.getImgWidth());
            bean.setUrl(entity.getUrl());
            bean.setVideoCoverUrl(entity.getCoverUrl());
        } else if (MsgType != 4 && MsgType != 5 && MsgType != 6 && MsgType != 10 && MsgType != 11
                && MsgType != 12 && MsgType != 13 && MsgType != 14 && MsgType != 100) {
            // 其余未单独处理的类型按文本内容显示
            bean.setContent(message.getBody());
        }


        return bean;
    }

/*----------------------------util------------------------------*/
private static String getUserId(String id){
    // split drops trailing empty strings, so "1001@" gives "1001" and "@host" gives "". An id with
    // no @ is returned whole, and a null id throws.
    String temp[] = id.split("@");
    String result = "";
    if (temp.length > 0)
        result = temp[0];
    return result;
}


    private static Gson getGson() {
        // Built on the first call, and the same instance is returned on every call after that.
        if (gson == null)
            gson = new Gson();
        return gson;
    }

    //string转int
    private static int string2int(String str) {
        int res = 0;
        try {
            // Any parse failure, including a null argument, leaves the result at 0, e.g. "abc"
            // gives 0 and "2" gives 2.
            res = Integer.parseInt(str);
        } catch (Exception e) {
        }
        return res;
    }
}
