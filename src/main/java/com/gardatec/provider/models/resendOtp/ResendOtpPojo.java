package com.gardatec.provider.models.resendOtp;

import com.gardatec.provider.models.verifyOtp.VerifyOtpPojo;

/**
 * The resend-otp reply carries the same fields as the verify-otp reply.
 */
public class ResendOtpPojo extends VerifyOtpPojo {
}
