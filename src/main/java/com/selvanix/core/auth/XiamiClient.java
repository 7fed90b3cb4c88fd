/*
 * Sends signed calls to the SDK endpoint and keeps the OAuth2 credential they carry. updateOAuth,
 * which both constructors run, stores the api key, signer, user id and context in static fields
 * shared by all instances, builds the token flow and loads the saved credential. request refreshes
 * an expired token through checkToken and refreshToken and adds method, v and check_ip.
 * buildSignedUrl then flattens the parameters, appends device_id, api_key and call_id, signs them
 * with getApiSig and attaches the access token. Each call goes out through a fresh transport set
 * up by RequestInitializer.
 */
package com.selvanix.core.auth;

import android.content.Context;
import android.util.Pair;

import com.alibaba.sdk.android.dpa.util.HttpdnsMini;
import com.google.api.client.auth.oauth2.BearerToken;
import com.google.api.client.auth.oauth2.ClientParametersAuthentication;
import com.google.api.client.auth.oauth2.Credential;
import com.google.api.client.auth.oauth2.TokenErrorResponse;
import com.google.api.client.auth.oauth2.TokenResponse;
import com.google.api.client.auth.oauth2.TokenResponseException;
import com.google.api.client.http.GenericUrl;
import com.google.api.client.http.HttpContent;
import com.google.api.client.http.HttpHeaders;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestFactory;
import com.google.api.client.http.HttpResponse;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.selvanix.core.api.DataSigner;
import com.selvanix.core.exceptions.AuthExpiredException;
import com.selvanix.core.util.AppInfo;
import com.selvanix.core.util.HostConfig;
import com.selvanix.core.util.LogUtil;
import com.selvanix.core.util.TimeSync;

import java.io.IOException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class XiamiClient {
	/**
	 * Static like apiKey, signer and userId: the latest updateOAuth call on any instance sets them
	 * for all, and the static getApiSig reads them.
	 */
	private static Context appContext;
	static final GsonFactory jsonFactory = new GsonFactory();
	private XiamiAuthFlow oauthFlow;
	private static String apiKey;
	private static DataSigner signer;
	private static String userId;
	/**
	 * ACCOUNT_PAGE_URL and DETAIL_PAGE_URL are concatenated from ENDPOINT once, when the class
	 * loads, so later assignments to ENDPOINT do not reach them.
	 */
	public static String ENDPOINT = "http://" + HostConfig.API_HOST + "/sdk";

	public static String TOKEN_URL = "http://" + HostConfig.API_HOST
			+ "/api/oauth2/token";
	public static String ACCOUNT_PAGE_URL = ENDPOINT + "/third/account";

	private final int connectTimeout = 8000;
	private final int readTimeout = 60000;
	private Credential credential;

	private String deviceId;
	private int appVersion;
	private String appVersionName;
	String userAgent;
	private final String clientType;
	/**
	 * Sent with every request as check_ip, so it is part of the signature.
	 */
	public static boolean mWhetherCheckIP = true;

	public static final String ERR_TOKEN_NOT_EXIST = "token_not_exist";

	public static final String ERR_INVALID_GRANT = "invalid_grant";

	public static String DETAIL_PAGE_BASE_URL = "/third/detail-web";
	public static String DETAIL_PAGE_URL = ENDPOINT + DETAIL_PAGE_BASE_URL;

	public XiamiClient(final String userAgentSuffix, final Context appContext,
			String clientKey, final DataSigner signer) {
		this(userAgentSuffix, appContext, clientKey, signer, XiamiCredentialStore.getUserId());
	}

	public XiamiClient(final String userAgentSuffix, final Context appContext,
			String clientKey, final DataSigner signer, String userId) {
		credential = null;

		appVersion = 1;

		this.userAgent = AppInfo.USER_AGENT;
		
		clientType = "sdk";
		updateOAuth(appContext, clientKey, signer, userId);
	}

	/**
	 * Mutates params: device_id (when given), api_key and call_id are put into the caller's map so
	 * that getApiSig signs exactly the values that appear in the URL.
	 */
	private GenericUrl buildSignedUrl(String base, Map<String, Object> params,
			String deviceId) throws NoSuchAlgorithmException {

		GenericUrl url = new GenericUrl(base);

		String host = url.getHost();
		// Without a proxy, the host name is swapped for an IP from HttpdnsMini when it returns
		// one. request restores the name in the Host header.
		if (!ProxyManager.getInstance().isProxyOpened()) {
			String ip = HttpdnsMini.getInstance().getIpByHost(host);
			if (ip != null) {
				url.setHost(ip);
			}
		}

		for (Map.Entry<String, Object> entry : params.entrySet()) {
			Object val = entry.getValue();
			// A list must hold Pair<String,String>, and each pair becomes key[first]=second. For
			// example, tags with (a,1),(b,2) gives tags[a]=1 and tags[b]=2, while an empty list
			// sends tags with an empty value.
			if (val instanceof List<?>) {
				List<?> list = (List<?>) val;
				if (list.isEmpty()) {
					url.set(entry.getKey(), "");
				} else {
					@SuppressWarnings("unchecked")
					Iterator<Pair<String, String>> iterator = (Iterator<Pair<String, String>>) list
							.iterator();
					while (iterator.hasNext()) {
						Pair<String, String> p = iterator.next();
						url.set(entry.getKey() + "[" + p.first + "]",
								p.second);
					}
				}
			} else {
				url.set(entry.getKey(), val);
			}
		}

		if (deviceId != null) {
			url.set("device_id", (Object) deviceId);
			params.put("device_id", deviceId);
		}

		url.set("api_key", (Object) apiKey);
		// The same millisecond timestamp goes into both the URL and the signed map, so the two
		// cannot diverge.
		long callId = System.currentTimeMillis();
		url.set("call_id", (Object) callId);
		
		params.put("api_key", apiKey);
		params.put("call_id", callId);

		String sig = getApiSig(params);
		url.set("api_sig", sig);

		// The access token is added after signing and is not covered by api_sig. With no
		// credential loaded, the URL carries no token.
		if (this.credential == null) {
			// token not initialized
		} else
			url.set("access_token",
					(Object) this.credential.getAccessToken());
		return url;
	}

	private static HttpTransport createHttpTransport() {

		Proxy proxy = ProxyManager.getInstance().getProxy();

		// The proxy is used only when it is switched on and non-null; otherwise a direct transport
		// is built.
		if (ProxyManager.getInstance().isProxyOpened()
				&& ProxyManager.getInstance().getProxy() != null)
			return new NetHttpTransport.Builder().setProxy(proxy)
					.build();
		else
			return new NetHttpTransport.Builder().build();
	}

	/**
	 * A new transport and factory are made for every request, so proxy changes take effect on the
	 * next call.
	 */
	private HttpRequestFactory createRequestFactory2() {

		return createHttpTransport().createRequestFactory(
				new RequestInitializer(this));
	}

	private void updateUserAgent(){
		// For example, name 2.1 and version 5 give USER_AGENT followed by /Xiami_SDK 2.1 build5. A
		// name not yet set prints as null.
		userAgent = String.format("%s/Xiami_SDK %s build%d", AppInfo.USER_AGENT,
				appVersionName, appVersion);
	}

	/**
	 * Builds the signing string in ParamKeyComparator order. A scalar adds its key then its value,
	 * so method plus foo gives methodfoo. A list adds its key once, then the second parts of its
	 * pairs joined by commas: tags with (a,1),(b,2) adds tags1,2, and an empty list adds just
	 * tags. The result goes to the static signer with the static context, so updateOAuth must have
	 * run.
	 */
	public static String getApiSig(Map<String, Object> params) throws NoSuchAlgorithmException {
		Map<String, Object> sorted = sortParam(params);

		Iterator<Map.Entry<String, Object>> iterator = sorted.entrySet().iterator();
		StringBuilder builder = new StringBuilder();
		while (iterator.hasNext()) {
			Map.Entry<String, Object> entry = iterator
					.next();

			Object obj = entry.getValue();
			if (obj instanceof List<?>) {
				@SuppressWarnings("unchecked")
				List<Pair<String, String>> list = (List<Pair<String, String>>) obj;
				builder.append(entry.getKey());
				int listSize = list.size();
				for (int m = 0; m < listSize; m++) {
					builder.append(list.get(m).second);
					if (m < listSize - 1)
						builder.append(",");

				}

			} else
				builder.append(entry.getKey() + entry.getValue());

		}

		return signer.getSignedData(appContext, builder.toString());
	}

	private static Map<String, Object> sortParam(Map<String, Object> map) {
		Map<String, Object> tree = new TreeMap<String, Object>(
				new ParamKeyComparator());
		tree.putAll(map);

		return tree;
	}

	/**
	 * Does nothing without a credential; otherwise it refreshes once the TimeSync clock reaches
	 * the credential's expiry time.
	 */
	public void checkToken() throws IllegalArgumentException, IOException,
			AuthExpiredException {

		if (this.credential != null) {
			if (TimeSync.getCurrentSyncMills() >= this.credential
					.getExpirationTimeMilliseconds()) {
				LogUtil.d("old access token expired,refresh ....");
                refreshToken();
            }
		}
	}

    /**
     * Requires a loaded credential holding a refresh token. The new token is saved through the
     * flow's credential store under the static userId and replaces the credential. token_not_exist
     * or invalid_grant becomes AuthExpiredException; any other token error, or one without
     * details, is rethrown.
     */
    public void refreshToken() throws IllegalArgumentException, IOException, AuthExpiredException {
        try {
            TokenResponse token = this.oauthFlow.refreshTokenRequest(this.credential.getRefreshToken()).execute();
            this.credential = this.oauthFlow.createAndStoreCredential(token, userId);
            LogUtil.d("refresh by refresh token successed");
        } catch (TokenResponseException e) {
            e.printStackTrace();

            TokenErrorResponse details = e.getDetails();
            if (details != null) {
                String error = details.getError();
                LogUtil.d("token response err:" + error);
                if (ERR_TOKEN_NOT_EXIST.equals(error)
                        || ERR_INVALID_GRANT.equals(error)) {
                    LogUtil.d("refresh by refresh token fail.");
                    throw new AuthExpiredException();
                }
            }
            throw e;
        }
    }

	public HttpResponse request(String method, Map<String, Object> params,
			String httpMethod, HttpContent content)
			throws NoSuchAlgorithmException, IOException,
			AuthExpiredException {

		// check token expires firstly
		try {
			// Token errors that refreshToken did not turn into AuthExpiredException arrive here.
			// invalid_grant is mapped to AuthExpiredException and anything else is rethrown.
			this.checkToken();
		} catch (TokenResponseException e) {
					e.printStackTrace();
					TokenErrorResponse details = e.getDetails();
					String error = details != null ? details.getError() : null;
					LogUtil.e("error:" + error);
					if ("invalid_grant".equals(error)) {
			throw new AuthExpiredException();
		}
			throw e;
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			LogUtil.e("error:" + e1.getMessage());
		} catch (SecurityException e2) {
			e2.printStackTrace();
			LogUtil.e("error:" + e2.getMessage());
		}

		// A null map is replaced. A non-null one is changed in place with method, v, check_ip and
		// the signing fields, so it must be mutable.
		if (params == null) {
			params = new HashMap<String, Object>();

		}

		params.put("method", method);

		params.put("v", clientType);

		params.put("check_ip", mWhetherCheckIP);

		// Unsigned URL kept only for its original host name.
		GenericUrl url = new GenericUrl(ENDPOINT);

		GenericUrl sigUrl = buildSignedUrl(ENDPOINT, params, this.deviceId);

		// the access token is left out of what gets logged
		GenericUrl logUrl = sigUrl.clone();
		logUrl.remove("access_token");

		LogUtil.d(logUrl.build());

		HttpRequest request = createRequestFactory2().buildRequest(httpMethod,
				sigUrl, content);

		HttpHeaders headers = request.getHeaders();

		// Puts back the domain name when buildSignedUrl replaced the URL host with an IP.
		headers.put("Host", url.getHost());

		request.setHeaders(headers);

		HttpResponse rsp = null;

		try {
			rsp = request.execute();
			LogUtil.v("resp received.");
		} catch (SocketTimeoutException e) {
			LogUtil.w(logUrl.build() + "\nsocket time out,try again.");

			rsp = request.execute();
			LogUtil.v("resp received.");
		} catch (ArrayIndexOutOfBoundsException e) {
			LogUtil.w(logUrl.build() + "\narray index out of bounds");

		}

		return rsp;
	}

	public void setAppVersion(int version) {
		this.appVersion = version;

		updateUserAgent();
	}

	public void setAppVersionName(String name) {
		this.appVersionName = name;

		updateUserAgent();
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	/**
	 * Each call also creates a NetworkMonitor and registers its receiver. The token flow captures
	 * a transport built now, so its proxy choice holds until the next updateOAuth. If loading the
	 * stored credential throws, the IOException is printed and the credential field keeps its
	 * previous value.
	 */
	public void updateOAuth(Context context, String apiKey,
			DataSigner signer, String userId) {
		NetworkMonitor monitor = new NetworkMonitor();
		monitor.initMonitor(context);
		appContext = context;
		XiamiClient.apiKey = apiKey;
		XiamiClient.signer = signer;
		XiamiClient.userId = userId;
		XiamiAuthFlow.Builder flowBuilder = new XiamiAuthFlow.Builder(
				BearerToken.authorizationHeaderAccessMethod(),
				createHttpTransport(), jsonFactory,
				new GenericUrl(TOKEN_URL),
				new ClientParametersAuthentication(apiKey, null), apiKey);

		this.oauthFlow = flowBuilder
				.setCredentialStore(new XiamiCredentialStore(context, signer)).build();
		try {
			this.credential = this.oauthFlow.loadCredential(userId);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
