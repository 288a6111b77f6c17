/*
 * Gson-bound error response holding the JSON fields error and message. message() returns message
 * if it is non-empty, otherwise error if it is non-empty, otherwise null.
 */
package com.ralvevex.app2449.component.network;

import com.ralvevex.app2449.util.Utils;
import com.google.gson.annotations.SerializedName;

public class ServerErrorModel {

	@SerializedName("error")
	private String mError;
	@SerializedName("message")
	private String mMessage;

	public String message() {
		if (!Utils.isEmpty(mMessage)) {
			return mMessage;
		}
		if (!Utils.isEmpty(mError)) {
			return mError;
		}
		return null;
	}

	@Override
	public String toString() {
		return ServerErrorModel.class.getSimpleName() + ", mError<" + mError
				+ ">, mMessage<" + mMessage + ">";
	}
}
