// Stand-in for the Hyphenate SDK's EMMessage: a text message with its sender, receiver (a user or a group),
// direction and string / boolean attributes. EMChatManager.sendMessage delivers it on EMChatServer.
package com.hyphenate.chat;

import java.util.LinkedHashMap;
import java.util.Map;

public class EMMessage {

    public enum Direct {
        SEND, RECEIVE
    }

    public enum ChatType {
        Chat, GroupChat
    }

    private final String from;
    private final String to;
    private final EMMessageBody body;
    private final long msgTime;
    private final Map<String, Object> attributes = new LinkedHashMap<>();
    private ChatType chatType = ChatType.Chat;
    private Direct direct = Direct.SEND;
    private boolean unread;

    private EMMessage(String from, String to, EMMessageBody body, long msgTime) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = msgTime;
    }

    /** A text message from the user logged in to the user (or group) named. */
    public static EMMessage createTxtSendMessage(String content, String username) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), username, new EMTextMessageBody(content),
                System.currentTimeMillis());
    }

    /** The copy that a receiver gets: the same message, received and unread. */
    EMMessage received() {
        EMMessage m = new EMMessage(from, to, body, msgTime);
        m.attributes.putAll(attributes);
        m.chatType = chatType;
        m.direct = Direct.RECEIVE;
        m.unread = true;
        return m;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMMessageBody getBody() {
        return body;
    }

    public Direct direct() {
        return direct;
    }

    public ChatType getChatType() {
        return chatType;
    }

    public void setChatType(ChatType chatType) {
        this.chatType = chatType;
    }

    public boolean isUnread() {
        return unread;
    }

    void setUnread(boolean unread) {
        this.unread = unread;
    }

    public void setAttribute(String attribute, boolean value) {
        attributes.put(attribute, value);
    }

    public void setAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }

    public boolean getBooleanAttribute(String attribute, boolean defaultValue) {
        Object v = attributes.get(attribute);
        return v instanceof Boolean ? (Boolean) v : defaultValue;
    }

    public String getStringAttribute(String attribute, String defaultValue) {
        Object v = attributes.get(attribute);
        return v instanceof String ? (String) v : defaultValue;
    }
}
