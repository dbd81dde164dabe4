/*
 * Smack packet extension that attaches a message type, a delivery state and a creation timestamp
 * to an XMPP packet under the urn:xmpp:CustomElement namespace. The constructor takes the two
 * strings and stamps the current time, and setters can replace any of the three values before
 * sending. toXML writes the three values as child text elements in a fixed order: MsgType,
 * Timestamp, DeliveryState. The element name and namespace it reports through getElementName and
 * getNamespace match the outer tag that toXML writes.
 */
package com.zennolio.usee.module_work.chat.xmpp.packetExtension;

import org.jivesoftware.smack.packet.PacketExtension;

/*
* 功能描述：自定义消息扩展
*/
public class CustomElement implements PacketExtension {

    public static final String ELEMENT_NAME = "CustomElement";
    public static final String ELEMENT_NAME_MSGTYPE = "MsgType";
    public static final String ELEMENT_NAME_DeliveryState = "DeliveryState";
    public static final String ELEMENT_NAME_TIMESTAMP = "Timestamp";
    public static final String NAME_SPACE = "urn:xmpp:CustomElement";

   /**
    * 消息类型
     */
    private String msageType;
    /**
     * 发送状态
     */
    private String deliveryState;


    private  long timestamp;
    public CustomElement(String msageType,String deliveryState) {
        this.msageType=msageType;
        this.deliveryState=deliveryState;
        // Whole seconds since the epoch, with milliseconds truncated: for example, 1700000000999
        // ms becomes 1700000000.
        timestamp = System.currentTimeMillis() / 1000L;
    }

    public String getMsageType() {
        return msageType;
    }

    public void setMsageType(String msageType) {
        this.msageType = msageType;
    }

    public String getDeliveryState() {
        return deliveryState;
    }

    public void setDeliveryState(String deliveryState) {
        this.deliveryState = deliveryState;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String getNamespace() {
        return  NAME_SPACE;
    }

    @Override
    public String getElementName() {
        return ELEMENT_NAME;
    }

    @Override
    public String toXML() {
        StringBuilder buf = new StringBuilder();
        // The outer tag carries the namespace as an xmlns attribute so the receiver can tell this
        // extension apart from others.
        buf.append("<").append(getElementName()).append(" xmlns=\"").append(NAME_SPACE).append("\">");
        // Values are appended as raw text, and a null field comes out as the text "null" through
        // StringBuilder.append.
        buf.append("<").append(ELEMENT_NAME_MSGTYPE).append(">").append(msageType).append("</").append(ELEMENT_NAME_MSGTYPE).append(">");
        buf.append("<").append(ELEMENT_NAME_TIMESTAMP).append(">").append(timestamp).append("</").append(ELEMENT_NAME_TIMESTAMP).append(">");
        buf.append("<").append(ELEMENT_NAME_DeliveryState).append(">").append(deliveryState).append("</").append(ELEMENT_NAME_DeliveryState).append(">");
        buf.append("</").append(getElementName()).append(">");
        return buf.toString();
    }
}
