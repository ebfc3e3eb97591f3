/*
 * Gson maps this reply to a message, a numeric status and message code, and a list of
 * RequiredDocumentListItem entries, each of which carries its own list of documents. Gson fills
 * the fields directly by reflection, using the SerializedName keys, so the setters are only needed
 * by code that builds a response by hand.
 */
package com.gardatec.provider.models.document_list;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentListResponse {

    @SerializedName("message")
    private String message;

    /**
     * When the JSON omits this key, the field is null rather than an empty list, so callers that
     * loop over it should check for null first.
     */
    @SerializedName("required_document_list")
    private List<RequiredDocumentListItem> requiredDocumentList;

    /**
     * Primitive int fields default to 0 when their key is absent, so a missing code reads the same
     * as a code of zero.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("status")
    private int status;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<RequiredDocumentListItem> getRequiredDocumentList() {
        return requiredDocumentList;
    }

    public void setRequiredDocumentList(List<RequiredDocumentListItem> requiredDocumentList) {
        this.requiredDocumentList = requiredDocumentList;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


}
