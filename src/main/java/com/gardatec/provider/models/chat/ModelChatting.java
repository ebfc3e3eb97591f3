/*
 * One chat message. The two-argument constructor leaves sender_name and date null, and the
 * no-argument one leaves every field null.
 */
package com.gardatec.provider.models.chat;

public class ModelChatting {

    public String message;
    public String sender_id;
    public String sender_name;
    public String date;

    public ModelChatting(String message, String sender_id) {
        this.message = message;
        this.sender_id = sender_id;
    }

    public ModelChatting() {
    }
}
