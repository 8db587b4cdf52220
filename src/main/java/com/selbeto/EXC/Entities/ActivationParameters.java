/*
 * Gson-mapped bean carrying the four strings of a device activation exchange: device ID, phone
 * number, activation code and auth token. Each @SerializedName pins the JSON key to the current
 * field name, so renaming a field leaves the wire format unchanged.
 */
package com.selbeto.EXC.Entities;

import com.google.gson.annotations.SerializedName;

public class ActivationParameters {

	@SerializedName("DeviceID")
	private String DeviceID;

	@SerializedName("PhoneNumber")
	private String PhoneNumber;

	@SerializedName("ActivationCode")
	private String ActivationCode;

	@SerializedName("AuthToken")
	private String AuthToken;

	public String getActivationCode() {
		return ActivationCode;
	}

	public String getAuthToken() {
		return AuthToken;
	}

	public String getDeviceID() {
		return DeviceID;
	}

	public String getPhoneNumber() {
		return PhoneNumber;
	}

	public void setActivationCode(String ActivationCode) {
		this.ActivationCode = ActivationCode;
	}

	public void setAuthToken(String AuthToken) {
		this.AuthToken = AuthToken;
	}

	public void setDeviceID(String DeviceID) {
		this.DeviceID = DeviceID;
	}

	public void setPhoneNumber(String PhoneNumber) {
		this.PhoneNumber = PhoneNumber;
	}

}
