/*
 * Gson fills this reply of callVerifyOtpApi from the keys in each @SerializedName, and Lombok adds
 * the getters, setters and toString.
 */
package com.gardatec.provider.models.verifyOtp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Setter
@Getter
@ToString
public class VerifyOtpPojo {

    @SerializedName("message_code")
    private int messageCode;
    @Expose
    @SerializedName("message")
    private String message;
    /**
     * A boxed Integer, so a missing status stays null, while messageCode falls back to 0.
     */
    @Expose
    @SerializedName("status")
    private Integer status;
}
