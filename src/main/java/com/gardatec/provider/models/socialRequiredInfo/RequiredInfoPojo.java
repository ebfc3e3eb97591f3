/*
 * Gson fills this reply of callSocialReqApi from the JSON keys named in each @SerializedName, and
 * Lombok generates the getters, setters and toString.
 */
package com.gardatec.provider.models.socialRequiredInfo;

import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
public class RequiredInfoPojo {

    @SerializedName("message")
    private String message;
    @SerializedName("email")
    private String email;
    @SerializedName("contact_number")
    private String contactNumber;
    /**
     * A primitive int, so a reply without this key leaves it at 0.
     */
    @SerializedName("status")
    private int status;
    @SerializedName("message_code")
    private int messageCode;

}
