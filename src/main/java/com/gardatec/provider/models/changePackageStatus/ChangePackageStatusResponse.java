package com.gardatec.provider.models.changePackageStatus;

import com.google.gson.annotations.SerializedName;

/**
 * Change package status response pojo
 */

public class ChangePackageStatusResponse {

	/**
	 * Gson fills these from the JSON keys named in the annotations. A missing key leaves the int
	 * fields at 0 and message null.
	 */
	@SerializedName("message_code")
	private int messageCode;
	@SerializedName("message")
	private String message;
	@SerializedName("status")
	private int status;

	/**
	 * Set the message.
	 *
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * Set the message code.
	 *
	 * @param messageCode
	 */
	public void setMessageCode(int messageCode) {
		this.messageCode = messageCode;
	}

	/**
	 * Set the status.
	 *
	 * @param status
	 */
	public void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Get the message code.
	 *
	 * @return The message code
	 */
	public int getMessageCode() {
		return messageCode;
	}

	/**
	 * Get the message.
	 *
	 * @return The message
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * Get the status.
	 *
	 * @return The status
	 */
	public int getStatus() {
		return status;
	}

	/**
	 * Reports all three fields. A null message appears as the text null.
	 */
	@Override
	public String toString() {
		return
				"ChangePackageStatusResponse(" +
						"messageCode=" + messageCode +
						", message=" + message +
						", status=" + status +
						")";
	}
}
