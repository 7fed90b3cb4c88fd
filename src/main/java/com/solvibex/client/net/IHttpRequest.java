/*
 * Declares GET and POST entry points that return an AysResponse, overloaded to add an HttpParam
 * and then a single header given as a NameValuePair.
 */
package com.solvibex.client.net;

import com.solvibex.client.net.bean.AysResponse;
import com.solvibex.client.net.request.HttpParam;

import org.apache.http.NameValuePair;

public interface IHttpRequest {

	public AysResponse RequestByGet(String url);

	public AysResponse RequestByPost(String url);

	// 调用Http协议GET方法请求
	public AysResponse RequestByGet(String url, HttpParam param);

	// 调用Http协议Post方法请求
	public AysResponse RequestByPost(String url, HttpParam param);

	// 调用Http协议GET方法请求
	public AysResponse RequestByGet(String url, HttpParam param,
									NameValuePair head);

	// 调用Http协议Post方法请求
	public AysResponse RequestByPost(String url, HttpParam param,
									 NameValuePair head);
}
