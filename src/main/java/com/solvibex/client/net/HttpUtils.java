/*
 * Changes the read and connect timeouts of a RestTemplate by reaching the request factory beneath
 * any interceptor wrapper and setting the timeouts there. A negative timeout means that value is
 * left unchanged. configTimeoutByReflect unwraps an InterceptingClientHttpRequestFactory through
 * its private requestFactory field. configTimeout instead clears the interceptors so that
 * getRequestFactory returns the raw factory, then restores them. Factories other than the Simple
 * and HttpComponents types are left untouched.
 */
package com.solvibex.client.net;

import com.solvibex.client.util.ReflectUtils;

import java.util.List;

import org.springframework.http.client.ClientHttpRequestFactory;
import org.springframework.http.client.ClientHttpRequestInterceptor;
import org.springframework.http.client.HttpComponentsClientHttpRequestFactory;
import org.springframework.http.client.InterceptingClientHttpRequestFactory;
import org.springframework.http.client.SimpleClientHttpRequestFactory;
import org.springframework.web.client.RestTemplate;

/**
 * HTTP工具类
 */
public class HttpUtils {
	/**
	 * 通过反射的方法配置HTTP超时参数
	 */
	public static void configTimeoutByReflect(RestTemplate restTemplate, int readTimeout, int connectTimeout) {
		// E.g. readTimeout -1 and connectTimeout 5000 set only the connect timeout.
		boolean updateRead = readTimeout >= 0;
		boolean updateConnect = connectTimeout >= 0;

		ClientHttpRequestFactory requestFactory = restTemplate.getRequestFactory();
		if (requestFactory instanceof InterceptingClientHttpRequestFactory) {
			try {
				requestFactory = (ClientHttpRequestFactory) ReflectUtils.getFieledValue(requestFactory, "requestFactory");
				if (requestFactory == null) return;
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
		}
		if (requestFactory instanceof SimpleClientHttpRequestFactory) {
			SimpleClientHttpRequestFactory factory = (SimpleClientHttpRequestFactory) requestFactory;
			if (updateRead) factory.setReadTimeout(readTimeout);
			if (updateConnect) factory.setConnectTimeout(connectTimeout);
		} else if (requestFactory instanceof HttpComponentsClientHttpRequestFactory) {
			HttpComponentsClientHttpRequestFactory factory = (HttpComponentsClientHttpRequestFactory) requestFactory;
			if (updateRead) factory.setReadTimeout(readTimeout);
			if (updateConnect) factory.setConnectTimeout(connectTimeout);
		}
	}

	public static void configTimeout(RestTemplate template, int readTimeout, int connectTimeout) {
		boolean updateRead = readTimeout >= 0;
		boolean updateConnect = connectTimeout >= 0;

		// A null template, or two negative timeouts, makes this a no-op.
		if (template != null && (updateRead || updateConnect)) {
			List<ClientHttpRequestInterceptor> interceptors = template.getInterceptors();
			// With no interceptors, Spring's getRequestFactory returns the underlying factory
			// instead of wrapping it; the finally block puts the original list back even if a
			// setter throws.
			template.setInterceptors(null);
			try {
				ClientHttpRequestFactory requestFactory = template.getRequestFactory();
				if (requestFactory instanceof SimpleClientHttpRequestFactory) {
					SimpleClientHttpRequestFactory factory = (SimpleClientHttpRequestFactory) requestFactory;
					if (updateRead) factory.setReadTimeout(readTimeout);
					if (updateConnect) factory.setConnectTimeout(connectTimeout);
				} else if (requestFactory instanceof HttpComponentsClientHttpRequestFactory) {
					HttpComponentsClientHttpRequestFactory factory = (HttpComponentsClientHttpRequestFactory) requestFactory;
					if (updateRead) factory.setReadTimeout(readTimeout);
					if (updateConnect) factory.setConnectTimeout(connectTimeout);
				}
			} finally {
				template.setInterceptors(interceptors);
			}
		}
	}
}
