/*
 * Sends commands to a networked speaker as HTTP GET requests and returns the device's replies as
 * strings or parsed entity objects. Every method but getSpeakerVersion appends a command string to
 * rootUrl, which the constructor points at the device's httpapi.asp endpoint. Some command strings
 * carry {name} placeholders that the shared RestTemplate fills from a per-call map. Each request
 * has no body and asks for text/html, and its reply is read by the converter list the constructor
 * installs: strings by the string converter, the entity types by MyConverter. All request methods
 * handle failure the same way: a NestedRuntimeException is rethrown unless a RestErrorHandler was
 * set, in which case the handler receives it and the method returns null or, if void, returns
 * normally. Settings such as the root URL, the template and the handler are plain mutable fields,
 * so a change affects every later call on the same instance.
 */
package com.solvibex.client.net;

import android.content.Context;

import com.solvibex.client.entity.ClockBean;
import com.solvibex.client.entity.DeviceMessage;
import com.solvibex.client.entity.PlayerStatus;
import com.solvibex.client.net.bean.WlanApNetResult;

import java.util.Collections;
import java.util.HashMap;

import org.androidannotations.api.rest.RestErrorHandler;
import org.springframework.http.HttpAuthentication;
import org.springframework.http.HttpBasicAuthentication;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.converter.StringHttpMessageConverter;
import org.springframework.web.client.RestTemplate;

/**
 * Implements MainRest with one shared RestTemplate and a base URL, plus an optional error handler
 * that every request method reads. It also holds authentication, cookies and headers, which are
 * managed only through the setters and getters below. The class is final, and its state lives
 * entirely in the instance fields, so two instances can point at different devices through
 * setRootUrl.
 */
public final class MainRest_ implements MainRest {

	/**
	 * Created and configured once in the constructor. Every request method calls exchange on
	 * whatever instance this field holds at call time, so setRestTemplate takes effect immediately
	 * for all later calls.
	 */
	private RestTemplate restTemplate;
	/**
	 * Holds the value last given to setHttpBasicAuth, setBearerAuth or setAuthentication. Each of
	 * these overwrites the previous one, and the field starts out null.
	 */
	private HttpAuthentication authentication;
	/**
	 * Name-to-value store behind setCookie and getCookie. Keys are case-sensitive HashMap keys, so
	 * "Session" and "session" are distinct entries.
	 */
	private HashMap<String, String> availableCookies;
	/**
	 * Name-to-value store behind setHeader and getHeader. Like the cookie map it starts empty, and
	 * a repeated name replaces the earlier value.
	 */
	private HashMap<String, String> availableHeaders;
	private String rootUrl;
	/**
	 * While this is null, failures propagate to the caller. Once it is set, the failure is passed
	 * to it instead and the request method returns null, so callers of value-returning methods
	 * must treat null as a handled failure.
	 */
	private RestErrorHandler restErrorHandler;

	public MainRest_(Context context) {
		super();
		restTemplate = new RestTemplate();
		availableCookies = new HashMap<String, String>();
		availableHeaders = new HashMap<String, String>();
		rootUrl = "http://" + System.getProperty("solvibex.direct.ip", "10.10.10.254") + "/httpapi.asp?command=";
		// Clearing removes the template's default converters, so only the two added next are
		// consulted, and they are consulted in the order they are added.
		restTemplate.getMessageConverters().clear();
		// RestTemplate asks converters in list order and uses the first one that can read the
		// requested type. This converter reads String bodies, so every method whose response type
		// is String.class is served here.
		restTemplate.getMessageConverters().add(new StringHttpMessageConverter());
		// The string converter does not read entity types such as DeviceMessage, ClockBean,
		// PlayerStatus or WlanApNetResult. Turning those replies into objects therefore depends on
		// MyConverter, the only other converter in the list.
		restTemplate.getMessageConverters().add(new MyConverter());

	}

	/**
	 * Returns the live template, not a copy. Changing its converter list through this reference
	 * changes how every later reply is read.
	 */
	public RestTemplate getRestTemplate() {
		return restTemplate;
	}

	/**
	 * The replacement is used exactly as given and does not receive the converters the constructor
	 * installed. The entity-returning methods then depend on whichever converters the new template
	 * already has.
	 */
	public void setRestTemplate(RestTemplate restTemplate) {
		this.restTemplate = restTemplate;
	}

	/**
	 * Returns the current prefix. It reflects any earlier setRootUrl call, not the system
	 * property.
	 */
	public String getRootUrl() {
		return rootUrl;
	}

	/**
	 * Every command method except getSpeakerVersion concatenates onto this value without adding a
	 * separator. It should therefore end like the default, with "command=", or the command text
	 * lands in the wrong part of the URL.
	 */
	public void setRootUrl(String rootUrl) {
		this.rootUrl = rootUrl;
	}

	/**
	 * Wraps the two strings in Spring's HttpBasicAuthentication and stores it, replacing any
	 * authentication set before, whichever setter set it.
	 */
	public void setHttpBasicAuth(String username, String password) {
		this.authentication = new HttpBasicAuthentication(username, password);
	}

	/**
	 * The anonymous HttpAuthentication captures token and builds its header value on each call.
	 * For example, token "abc" gives "Bearer abc". It replaces any earlier authentication.
	 */
	public void setBearerAuth(final String token) {
		this.authentication = new HttpAuthentication() {
			@Override
			public String getHeaderValue() {
				return "Bearer " + token;
			}
		};
	}

	/**
	 * Accepts any HttpAuthentication, including null, and overwrites whatever setHttpBasicAuth or
	 * setBearerAuth stored.
	 */
	public void setAuthentication(HttpAuthentication authentication) {
		this.authentication = authentication;
	}

	/**
	 * HashMap.get returns null both for a name never set and for one stored with a null value, so
	 * a null result cannot tell these apart.
	 */
	public String getCookie(String cookieName) {
		return availableCookies.get(cookieName);
	}

	/**
	 * Behaves like getCookie: a null result covers both an absent header name and one stored as
	 * null.
	 */
	public String getHeader(String headerName) {
		return availableHeaders.get(headerName);
	}

	/**
	 * put overwrites any earlier value under the same name rather than keeping both.
	 */
	public void setCookie(String cookieName, String cookieValue) {
		availableCookies.put(cookieName, cookieValue);
	}

	/**
	 * A second call with the same header name replaces the first value. The map never holds two
	 * values for one name.
	 */
	public void setHeader(String headerName, String headerValue) {
		availableHeaders.put(headerName, headerValue);
	}

	/**
	 * Passing null restores the default behaviour, in which every request method rethrows its
	 * NestedRuntimeException to the caller.
	 */
	public void setRestErrorHandler(RestErrorHandler restErrorHandler) {
		this.restErrorHandler = restErrorHandler;
	}

	/**
	 * Sends the reboot command and returns nothing. Because the response type passed to exchange
	 * is null, no converter is asked to read the reply.
	 */
	@Override
	public void reboot() {
		try {
			// Every request method builds its own Accept header of text/html. None of them reuses
			// a shared HttpHeaders object, so no call can see another call's headers.
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			// The entity has headers but no body, which matches the GET requests this class sends.
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			restTemplate.exchange(rootUrl.concat("reboot"), HttpMethod.GET, requestEntity, (Class<Object>) null);
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				// Without a handler, the caught exception is rethrown as is, so the caller sees
				// the original Spring exception type.
				throw (e);
			}
			// With a handler, the exception goes to it and, since this method is void, the caller
			// sees an ordinary return.
			restErrorHandler.onRestClientExceptionThrown(e);
		}
	}

	/**
	 * Sends the command string "restoreToDefault". The Java method name is spelled differently
	 * from the command, so a search for one will not find the other. Like reboot, it passes a null
	 * response type and reads no reply.
	 */
	@Override
	public void restorToDefault() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			restTemplate.exchange(rootUrl.concat("restoreToDefault"), HttpMethod.GET, requestEntity, (Class<Object>) null);
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
	}

	/**
	 * Sends setNetwork with one placeholder and returns the device's reply as a String.
	 */
	@Override
	public String setNetwork(String password) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			// The key must match the {password} placeholder exactly. For example, password
			// "abc12345" expands the command to "setNetwork:abc12345" after "command=".
			uriVars.put("password", password);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			// This overload of exchange takes the map of URI variables and substitutes each {name}
			// in the template with the map's value of the same name.
			responseEntity = restTemplate.exchange(rootUrl.concat("setNetwork:{password}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		// Reached only after a handler has absorbed a failure, because the try block always
		// returns on success.
		return null;
	}

	@Override
	public String timeSync(String tzone) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("data", tzone);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			// For example, tzone "8" expands to "timeSync:8". The reply is returned as the raw
			// string read by the string converter.
			responseEntity = restTemplate.exchange(rootUrl.concat("timeSync:{data}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getEqualizer() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getEqualizer"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public DeviceMessage getStatus() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<DeviceMessage> responseEntity = null;
			// Passing DeviceMessage.class makes RestTemplate look for a converter that can produce
			// that type. The string converter cannot, so the result comes from MyConverter.
			responseEntity = restTemplate.exchange(rootUrl.concat("getStatusEx"), HttpMethod.GET, requestEntity, DeviceMessage.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setAlarmClock(int no, String dountil, String onoff, String time, String daysofweek, String wakeActions) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("trig", dountil);
			uriVars.put("time", time);
			uriVars.put("op", onoff);
			// The int no is boxed into the map, and its decimal text is what appears in the URL.
			uriVars.put("n", no);
			uriVars.put("day", daysofweek);
			uriVars.put("url", wakeActions);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			// The template fixes the field order, not the map. For example, no 1, dountil "2",
			// onoff "1", time "073000", daysofweek "7f" and wakeActions "x" give
			// "setAlarmClock:1:2:1:073000:7f:x".
			responseEntity = restTemplate.exchange(rootUrl.concat("setAlarmClock:{n}:{trig}:{op}:{time}:{day}:{url}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getLocalPlaylist() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getLocalPlayList"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdSeekPosition() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:seek:"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdPrev() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:prev"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String alarmStop() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("alarmStop"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdPlayList() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:playlist:"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String disConnectDevice(String ip) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("ip", ip);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("multiroom:SlaveKickout:{ip}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setGeneralDlna(String dlnaName) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			// The key "switchDlna" has to match the placeholder in the template below; the
			// dlnaName parameter name plays no part in the URL.
			uriVars.put("switchDlna", dlnaName);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setGeneralDLNA:{switchDlna}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public void wlanConnect(String ssid, String channel, String auth, String enty, String pwd, String extch) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("pwd", pwd);
			uriVars.put("extch", extch);
			uriVars.put("ssid", ssid);
			// The parameter enty is stored under the key "encty", because that is the placeholder
			// name in the command.
			uriVars.put("encty", enty);
			uriVars.put("channel", channel);
			uriVars.put("auth", auth);
			// Each value follows its own label inside the command, so field order is fixed by the
			// template. For example, ssid "Home", channel "6", auth "A", enty "E", pwd "P" and
			// extch "0" give "wlanConnectApEx:ssid=Home:channel=6:auth=A:encty=E:pwd=P:extch=0".
			restTemplate.exchange(rootUrl.concat("wlanConnectApEx:ssid={ssid}:channel={channel}:auth={auth}:encty={encty}:pwd={pwd}:extch={extch}"), HttpMethod.GET, requestEntity, (Class<Object>) null, uriVars);
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
	}

	@Override
	public String setDps(String switchDps) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("switchDps", switchDps);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setDPS:{switchDps}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdNext() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:next"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setSlaveChannel(String ip, String channel) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("ip", ip);
			uriVars.put("channel", channel);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("multiroom:SlaveChannel:{ip}:{channel}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String cancelAlarmClock(int no, String dountil) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("trig", dountil);
			uriVars.put("n", no);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setAlarmClock:{n}:{trig}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String changeMode(String modeStr) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("mode", modeStr);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:switchmode:{mode}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getGeneralDlna() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getGeneralDLNA"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getWlanConnectState() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("wlanGetConnectState"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdLoopMode(int loopmode) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("loopmode", loopmode);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:loopmode:{loopmode}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdEqualizer(int modeCode) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("mode", modeCode);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:equalizer:{mode}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setSSID(String ssid) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("ssid_name", ssid);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setSSID:{ssid_name}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String airPlayEnable() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("AirplayEnable"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdPlay() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:play"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdPause() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:pause"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getSpeakerVersion() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			// It still sends the text/html Accept header and asks for a String, so the XML reply
			// is returned as raw text for the caller to parse.
			responseEntity = restTemplate.exchange("http://updates.speaker.example/UpgradePackage/conf/p1/coresystem.xml", HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getAirPlay() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("AirplayGet"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getDps() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getDPS"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String airPlayDisable() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("AirplayDisable"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPowerWifiDown() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPowerWifiDown"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setShutdown(int time) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("time", time);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setShutdown:{time}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getShutdown() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getShutdown"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getSlaveList() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("multiroom:getSlaveList"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setChannel(String channelStr) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("channel", channelStr);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:slave_channel:{channel}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public ClockBean getAlarmClock(int no) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("n", no);
			org.springframework.http.ResponseEntity<ClockBean> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getAlarmClock:{n}"), HttpMethod.GET, requestEntity, ClockBean.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public PlayerStatus getPlayStatus() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<PlayerStatus> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getPlayerStatus"), HttpMethod.GET, requestEntity, PlayerStatus.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdVol(int volValue) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("value", volValue);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:vol:{value}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getMvRomBurnPrecent() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getMvRomBurnPrecent"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerStop() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:stop"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String setPlayerCmdMute(int muteValue) {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			HashMap<String, Object> uriVars = new HashMap<String, Object>();
			uriVars.put("mute", muteValue);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("setPlayerCmd:mute:{mute}"), HttpMethod.GET, requestEntity, String.class, uriVars);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getMvRemoteUpdateStatus() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getMvRemoteUpdateStatus"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getMvRemoteUpdateStartCheck() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getMvRemoteUpdateStartCheck"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public String getMvRemoteUpdateStart() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<String> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("getMvRemoteUpdateStart"), HttpMethod.GET, requestEntity, String.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

	@Override
	public WlanApNetResult getWlanApList() {
		try {
			org.springframework.http.MediaType mediaType = MediaType.parseMediaType("text/html");
			java.util.List<org.springframework.http.MediaType> acceptableMediaTypes = Collections.singletonList(mediaType);
			org.springframework.http.HttpHeaders requestHeaders = new org.springframework.http.HttpHeaders();
			requestHeaders.setAccept(acceptableMediaTypes);
			org.springframework.http.HttpEntity<?> requestEntity = new org.springframework.http.HttpEntity<Object>(requestHeaders);
			org.springframework.http.ResponseEntity<WlanApNetResult> responseEntity = null;
			responseEntity = restTemplate.exchange(rootUrl.concat("wlanGetApList"), HttpMethod.GET, requestEntity, WlanApNetResult.class);
			return responseEntity.getBody();
		} catch (final org.springframework.core.NestedRuntimeException e) {
			if (restErrorHandler == null) {
				throw (e);
			}
			restErrorHandler.onRestClientExceptionThrown(e);
		}
		return null;
	}

}
