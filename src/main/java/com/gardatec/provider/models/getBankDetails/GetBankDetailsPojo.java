/*
 * Gson maps this class to a provider's payout bank details: holder name, account number, bank
 * name, bank location, BIC/SWIFT code and payment email. The message, status and message code of
 * the reply come with it. Every field has its own getter and setter pair. Gson writes the fields
 * directly by reflection rather than calling the setters.
 */
package com.gardatec.provider.models.getBankDetails;

import com.google.gson.annotations.SerializedName;

public class GetBankDetailsPojo {

    /**
     * The account number is held as a string, so leading zeros and letters are kept exactly, and
     * the field is null when the key is absent.
     */
    @SerializedName("account_number")
    private String accountNumber;

    @SerializedName("payment_email")
    private String paymentEmail;

    @SerializedName("bank_name")
    private String bankName;

    /**
     * This value is stored exactly as received, and this class does not check its length or
     * format.
     */
    @SerializedName("bic_swift_code")
    private String bicSwiftCode;

    /**
     * Defaults to 0 when the key is absent, the same as the status field.
     */
    @SerializedName("message_code")
    private int messageCode;

    @SerializedName("message")
    private String message;

    @SerializedName("bank_location")
    private String bankLocation;

    @SerializedName("status")
    private int status;

    @SerializedName("holder_name")
    private String holderName;

    public int getMessageCode() {
        return messageCode;
    }

    public void setMessageCode(int messageCode) {
        this.messageCode = messageCode;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setPaymentEmail(String paymentEmail) {
        this.paymentEmail = paymentEmail;
    }

    public String getPaymentEmail() {
        return paymentEmail;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBicSwiftCode(String bicSwiftCode) {
        this.bicSwiftCode = bicSwiftCode;
    }

    public String getBicSwiftCode() {
        return bicSwiftCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setBankLocation(String bankLocation) {
        this.bankLocation = bankLocation;
    }

    public String getBankLocation() {
        return bankLocation;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setHolderName(String holderName) {
        this.holderName = holderName;
    }

    public String getHolderName() {
        return holderName;
    }

    /**
     * Labels each value with its JSON snake_case key and wraps every value in single quotes,
     * including the int status. The message code is not included in the output.
     */
    @Override
    public String toString() {
        // As an example, a status of 1 and a null bank name produce ",bank_name = 'null'" and
        // ",status = '1'" inside the braces.
        return
                "GetBankDetailsPojo{" +
                        "account_number = '" + accountNumber + '\'' +
                        ",payment_email = '" + paymentEmail + '\'' +
                        ",bank_name = '" + bankName + '\'' +
                        ",bic_swift_code = '" + bicSwiftCode + '\'' +
                        ",message = '" + message + '\'' +
                        ",bank_location = '" + bankLocation + '\'' +
                        ",status = '" + status + '\'' +
                        ",holder_name = '" + holderName + '\'' +
                        "}";
    }
}
