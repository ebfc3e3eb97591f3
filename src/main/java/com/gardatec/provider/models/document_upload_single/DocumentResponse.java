/*
 * Gson maps this reply to a message, a status and a message code. Its required_document_list key
 * matches the one in DocumentListResponse, but the type here is List<Object>. Gson therefore
 * leaves each element in its generic form: a JSON object becomes a map of its keys, and a number
 * becomes a Double.
 */
package com.gardatec.provider.models.document_upload_single;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentResponse{

    @SerializedName("message")
    private String message;

    /**
     * This field is null when the key is absent, and each element must be cast before its contents
     * can be used.
     */
    @SerializedName("required_document_list")
    private List<Object> requiredDocumentList;

    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getRequiredDocumentList() {
        return requiredDocumentList;
    }

    public int getStatus() {
        return status;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequiredDocumentList(List<Object> requiredDocumentList) {
        this.requiredDocumentList = requiredDocumentList;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
