package com.gardatec.provider.models.chatHistory;

/**
 * A sample chat-history row built by TempData: avatar drawable, name, last message, its time
 * label (display text only) and the unread count.
 */
public class TempChatModel {

    private int image;
    private String name;
    private String lastMessage;
    private String time;
    private int unreadCount;

    public TempChatModel(int image, String name, String lastMessage, String time, int unreadCount) {
        this.image = image;
        this.name = name;
        this.lastMessage = lastMessage;
        this.time = time;
        this.unreadCount = unreadCount;
    }
}
