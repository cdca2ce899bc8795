/*
 * Groups the URL, parameters, response handler, description and login prompt for one request into
 * public fields, all set by the constructor.
 */
package com.android.tiger.net;

public class DHotelRequest {
	public String url;
	public DHotelRequestParams requestparams;
	public DHotelResponseHandler responsehandler;
	public String description;
	public String loginPrompt;

	public DHotelRequest(String url, DHotelRequestParams requestparams,
			DHotelResponseHandler responsehandler, String description,
			String loginPrompt) {
		this.url = url;
		this.requestparams = requestparams;
		this.responsehandler = responsehandler;
		this.description = description;
		this.loginPrompt = loginPrompt;
	}
}
