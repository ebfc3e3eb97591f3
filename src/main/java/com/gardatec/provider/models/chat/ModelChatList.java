/*
 * Plain holder for one chat-list row, with public string fields assigned directly and no logic.
 */
package com.gardatec.provider.models.chat;

public class ModelChatList {

    public String userName;
    public String userProfile;
    public String userId;
    public String lastMsg;
    public String lastMsgTime;
    public String userDateTime;
    public String userServicesName;

}
