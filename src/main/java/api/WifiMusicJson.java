/*
 * Converts JSON responses from the music service into bean objects for the rest of the app. Most
 * public methods take an already-parsed JSONObject and return null unless it has a non-null
 * "result". They then copy "result" and "msg" onto a new bean, descend into "data" and often
 * "data.list", read the paging fields start, records and count, and turn each element of "item"
 * into a bean. Optional keys are read only when present and non-null, so a missing key leaves the
 * bean's default, but a key holding the wrong type throws JSONException to the caller. The
 * String-based helpers parse text themselves, catch JSONException, and share setBaseBean,
 * setBeanList and getBean, which picks the bean type from a Class argument.
 */
package api;

import android.text.TextUtils;

import bean.AlbList;
import bean.Art;
import bean.ArtList;
import bean.Artsort;
import bean.Artsortlist;
import bean.BaseBean;
import bean.BeanList;
import bean.BroadcastingStation;
import bean.Channel;
import bean.ChannelS;
import bean.ChannelSort;
import bean.CheckinBean;
import bean.CustomChannel;
import bean.DNAResult;
import bean.Device;
import bean.DeviceList;
import bean.HotopContent;
import bean.HotopContentList;
import bean.MusicDNATopic;
import bean.MusicDNATopicS;
import bean.PushPlay;
import bean.SearchTrack;
import bean.UsedPlace;
import bean.UsedPlaceList;
import bean.User;
import bean.UserInfo;
import bean.VersionInfo;
import bean.WifiTrack;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static methods and no fields, so nothing is shared between calls except what the
 * WifiMusicDao instance used for play URLs keeps.
 */
public class WifiMusicJson {

	/**
	 * 解析返回的基本信息（result、msg）
	 */
	public static BaseBean Base(JSONObject data) throws JSONException {
		BaseBean t = null;
		// Returns null when data is null or "result" is missing or JSON null, so callers must
		// null-check before reading the result code; a non-numeric "result" makes getInt throw
		// instead.
		if (data != null && !data.isNull("result")) {
			t = new BaseBean();
			t.setResult(data.getInt("result"));
			// msg is optional here, unlike setBaseBean, which requires it.
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
		}
		return t;
	}

	/**
	 * Parses raw text and fills only result and msg via setBaseBean. Both keys are mandatory
	 * there, so null or empty text, malformed JSON, or a missing "result" or "msg" prints the
	 * stack trace and returns null rather than a half-filled bean.
	 */
	public static BaseBean getBaseBean(String jsonObject) {
		if (!TextUtils.isEmpty(jsonObject)) {
			BaseBean baseBean = new BaseBean();
			try {
				JSONObject object = new JSONObject(jsonObject);
				setBaseBean(baseBean, object);
				return baseBean;
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}
	
	/**
	 * Builds the bean for clazz from the top-level "data" object through getBean, then writes the
	 * top-level result and msg onto it. clazz must be one of the classes getBean handles, because
	 * the bean is cast to BaseBean and written to; T is unchecked, so a mismatched target type
	 * fails only at the caller's assignment.
	 */
	public static <T> T getBaseBean(String jsonString, Class clazz) {
		if (!TextUtils.isEmpty(jsonString)) {
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				// A response whose "data" is absent or JSON null returns null, even when result
				// and msg are present.
				if (jsonObject != null && !jsonObject.isNull("data")) {
					JSONObject data = jsonObject.getJSONObject("data");
					T bean = getBean(data, clazz);
					// The bean is built from "data" first and the status fields are added
					// afterwards; if msg is missing here the JSONException is caught and null is
					// returned, discarding the built bean.
					setBaseBean((BaseBean) bean, jsonObject);
					return bean;
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return null;

	}

	/**
	 * 解析签到返回的设备信息（duid、ducode）
	 */
	public static CheckinBean checkin(JSONObject data) throws JSONException {
		// Same gate as Base: null input or a missing "result" gives null; otherwise result,
		// optional msg and the device fields from "data" are copied.
		CheckinBean t = null;
		if (data != null && !data.isNull("result")) {
			t = new CheckinBean();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			// When "data" is absent the bean carries only result and msg, so duid and ducode keep
			// their defaults.
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("duid")) {
						t.setDuid(json.getInt("duid"));
					}
					if (!json.isNull("ducode")) {
						t.setDucode(json.getString("ducode"));
					}
				}
			}
		}
		return t;
	}

	/**
	 * 获取播放列表接口
	 * **/
	public static Channel getPlayList(JSONObject data) throws JSONException {
		// Fills one Channel from "data" (channelid, channelname, isinplay), then copies paging
		// fields and the track array from "data.list" onto the same object.
		Channel t = null;
		if (data != null && !data.isNull("result")) {
			t = new Channel();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("channelid")) {
						t.setChannelid(json.getInt("channelid"));
					}
					if (!json.isNull("channelname")) {
						t.setChannelname(json.getString("channelname"));
					}
					if (!json.isNull("isinplay")) {
						t.setIsinplay(json.getInt("isinplay"));
					}
					// start, records and count are copied as-is from the list object; each one is
					// read independently, so a response can supply any subset.
					if (!json.isNull("list")) {
						JSONObject trackJson = json.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							// setTracks runs only when "item" is present; an empty "item" array
							// yields an empty list, while a missing one leaves the Channel's
							// tracks at their default.
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								ArrayList<WifiTrack> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<WifiTrack>();
									int num = itemArray.length();
									WifiTrack mTrack = null;
									// Each array element must be a JSON object, otherwise
									// getJSONObject throws and the whole parse aborts with
									// JSONException.
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new WifiTrack();
											// hasdra is stored as the raw integer, unlike hashq,
											// which is reduced to a boolean.
											if (!mTrackJson.isNull("hasdra")) {
												mTrack.setIsDra(mTrackJson
														.getInt("hasdra"));
											}
											// For trkid 123 the track id becomes the string "123"
											// and the play URL comes from
											// WifiMusicDao.getPlayUrl(123); without trkid neither
											// is set.
											if (!mTrackJson.isNull("trkid")) {
												int trackid = mTrackJson
														.getInt("trkid");
												mTrack.setTrackid(String
														.valueOf(trackid));
												mTrack.setPlayurl(WifiMusicDao
														.newInstance()
														.getPlayUrl(trackid));
											}
											if (!mTrackJson.isNull("trkname")) {
												mTrack.setTrack(mTrackJson
														.getString("trkname"));
											}
											if (!mTrackJson.isNull("artname")) {
												mTrack.setArtname(mTrackJson
														.getString("artname"));
											}

											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPic_url(mTrackJson
														.getString("picurl"));
											}
											// hashq 1 sets HD to true; any other number, such as 0
											// or 2, sets it to false; an absent key leaves the
											// default.
											if (!mTrackJson.isNull("hashq")) {
												mTrack.setHD(mTrackJson
														.getInt("hashq") == 1);
											}

										}
										arr.add(mTrack);
									}
								}
								t.setTracks(arr);
							}
						}
					}
				}
			}

		}
		return t;
	}
	
	

	/**
	 * Parses raw text into a BeanList: top-level result and msg, then paging from data.list, then
	 * every data.list.item element through getBean. Every key along that path is required. A
	 * missing key or bad JSON is caught and the partly filled list is returned, not null; only a
	 * null string returns null, while "" gives an empty BeanList because the parse throws before
	 * anything is added.
	 */
	public static <T> BeanList<T> getBeanList(String jsonString, Class clazz) {
		BeanList<T> beanList = null;
		if (jsonString != null) {
			beanList = new BeanList<T>();
			try {
				JSONObject jsonObject = new JSONObject(jsonString);
				// Order matters for partial results: if paging is missing, result and msg are
				// already set but no items are read.
				setBaseBean(beanList, jsonObject);
				setBeanList(beanList, jsonObject);
				JSONArray jsonArray = jsonObject.getJSONObject("data")
						.getJSONObject("list").getJSONArray("item");
				// Items are added in array order; if an element lacks a key getBean requires, the
				// loop stops there and earlier items remain. For a class getBean does not handle,
				// each added entry is null.
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject data = jsonArray.getJSONObject(i);
					T bean = getBean(data, clazz);
					beanList.add(bean);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return beanList;
	}

	/**
	 * 获取官方频道列表接口
	 * **/
	public static ChannelS getChannelOfficiallist(JSONObject data)
			throws JSONException {
		// Parses the channel list; items use the keys id, name, intro, picurl, idx and isinplay,
		// unlike getPlayList, which uses channelid and channelname at the data level.
		ChannelS t = null;
		if (data != null && !data.isNull("result")) {
			t = new ChannelS();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("list")) {
						JSONObject trackJson = json.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								if (itemArray != null) {
									ArrayList<Channel> arr = new ArrayList<Channel>();
									int num = itemArray.length();
									Channel mChannel = null;
									for (int i = 0; i < num; i++) {
										JSONObject mChannelJson = itemArray
												.getJSONObject(i);
										// The Channel is created before the element check, and
										// setItems runs only when "item" is present.
										mChannel = new Channel();
										if (mChannelJson != null) {
											if (!mChannelJson.isNull("id")) {
												mChannel.setChannelid(mChannelJson
														.getInt("id"));
											}
											if (!mChannelJson.isNull("name")) {
												mChannel.setChannelname(mChannelJson
														.getString("name"));
											}
											if (!mChannelJson.isNull("intro")) {
												mChannel.setChanneIntro(mChannelJson
														.getString("intro"));
											}
											if (!mChannelJson.isNull("picurl")) {
												mChannel.setChannelPicurl(mChannelJson
														.getString("picurl"));
											}
											if (!mChannelJson.isNull("idx")) {
												mChannel.setIdx(mChannelJson
														.getInt("idx"));
											}
											if (!mChannelJson.isNull("isinplay")) {
												mChannel.setIsinplay(mChannelJson
														.getInt("isinplay"));
											}

										}
										arr.add(mChannel);
									}
									t.setItems(arr);
								}
							}
						}
					}
				}
			}
		}
		return t;
	}

	/**
	 * Same track parsing as getPlayList, but the result lands in a SearchTrack together with the
	 * "key" string from "data"; artid, albname and albid are not read here, unlike
	 * searchTracksNew.
	 */
	public static SearchTrack SearchTracks(JSONObject data)
			throws JSONException {
		SearchTrack t = null;
		if (data != null && !data.isNull("result")) {
			t = new SearchTrack();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("key")) {
						t.setKey(json.getString("key"));
					}
					if (!json.isNull("list")) {
						JSONObject trackJson = json.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								ArrayList<WifiTrack> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<WifiTrack>();
									int num = itemArray.length();
									WifiTrack mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new WifiTrack();

											// Each track with trkid gets its id as a decimal
											// string plus a play URL from WifiMusicDao; for
											// example 7 gives "7" and getPlayUrl(7).
											if (!mTrackJson.isNull("trkid")) {
												int trackid = mTrackJson
														.getInt("trkid");
												mTrack.setTrackid(String
														.valueOf(trackid));
												mTrack.setPlayurl(WifiMusicDao
														.newInstance()
														.getPlayUrl(trackid));
											}
											if (!mTrackJson.isNull("trkname")) {
												mTrack.setTrack(mTrackJson
														.getString("trkname"));
											}
											if (!mTrackJson.isNull("artname")) {
												mTrack.setArtname(mTrackJson
														.getString("artname"));
											}
											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPic_url(mTrackJson
														.getString("picurl"));
											}
											// hashq equal to 1 means HD true, any other value
											// false.
											if (!mTrackJson.isNull("hashq")) {
												mTrack.setHD(mTrackJson
														.getInt("hashq") == 1);
											}
											if (!mTrackJson.isNull("hasdra")) {
												mTrack.setIsDra(mTrackJson
														.getInt("hasdra"));
											}

										}
										arr.add(mTrack);
									}
								}
								// setItems is only reached when "item" exists; an empty array
								// gives an empty list.
								t.setItems(arr);
							}
						}
					}
				}
			}

		}
		return t;
	}
	
	/**
	 * Handles a flatter response shape: the status is in "code" (stored with setResult), tracks
	 * are a top-level "list" array instead of data.list.item, and the total is "list_count".
	 * Without "code" the method returns null even when a list is present. Each track also gets
	 * artid, album name and albid.
	 */
	public static SearchTrack searchTracksNew(JSONObject data)
			throws JSONException {
		SearchTrack t = null;
		if (data != null && !data.isNull("code")) {
			t = new SearchTrack();
			t.setResult(data.getInt("code"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			// The list here is a JSONArray directly; if "list" holds an object instead,
			// getJSONArray throws.
			if (!data.isNull("list")) {
				JSONArray trackJson = data.getJSONArray("list");
				if (trackJson != null) {
					ArrayList<WifiTrack> arr = new ArrayList<WifiTrack>();
					int num = trackJson.length();
					WifiTrack mTrack = null;
					for (int i = 0; i < num; i++) {
						JSONObject mTrackJson = trackJson.getJSONObject(i);
						if (mTrackJson != null) {
							mTrack = new WifiTrack();

							if (!mTrackJson.isNull("trkid")) {
								int trackid = mTrackJson.getInt("trkid");
								mTrack.setTrackid(String.valueOf(trackid));
								mTrack.setPlayurl(WifiMusicDao.newInstance()
										.getPlayUrl(trackid));
							}
							if (!mTrackJson.isNull("trkname")) {
								mTrack.setTrack(mTrackJson.getString("trkname"));
							}
							if (!mTrackJson.isNull("artid")) {
								mTrack.setArtid(mTrackJson.getInt("artid"));
							}
							if (!mTrackJson.isNull("artname")) {
								mTrack.setArtname(mTrackJson
										.getString("artname"));
							}
							if (!mTrackJson.isNull("picurl")) {
								mTrack.setPic_url(mTrackJson
										.getString("picurl"));
							}
							if (!mTrackJson.isNull("hashq")) {
								mTrack.setHD(mTrackJson.getInt("hashq") == 1);
							}
							if (!mTrackJson.isNull("hasdra")) {
								mTrack.setIsDra(mTrackJson.getInt("hasdra"));
							}
							if (!mTrackJson.isNull("albname")) {
								mTrack.setAlbum(mTrackJson.getString("albname"));
							}
							if (!mTrackJson.isNull("albid")) {
								mTrack.setAlbid(mTrackJson.getInt("albid"));
							}
						}
						// Tracks are appended in the same order as the "list" array.
						arr.add(mTrack);
					}
					t.setItems(arr);
				}
			}
			// count comes from list_count and is set independently of whether "list" was present;
			// start and records are never filled by this parser.
			if (!data.isNull("list_count")) {
				t.setCount(data.getInt("list_count"));
			}
		}
		return t;
	}

	/**
	 * 获取歌曲信息接口
	 * **/
	public static WifiTrack getTrackinfo(JSONObject data) throws JSONException {
		// Returns a WifiTrack for the "data" object of a response that has "result"; this track
		// carries no play URL, and the lyric text goes to setTimelrc.
		WifiTrack t = null;
		if (data != null && !data.isNull("result")) {
			t = new WifiTrack();
			data.getInt("result");
			if (!data.isNull("msg")) {
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("trkid")) {
						// The numeric trkid is stored as a string, e.g. 42 becomes "42".
						t.setTrackid(String.valueOf(json.getInt("trkid")));
					}
					if (!json.isNull("trkname")) {
						t.setTrack(json.getString("trkname"));
					}
					if (!json.isNull("artname")) {
						t.setArtname(json.getString("artname"));
					}
					if (!json.isNull("picurl")) {
						t.setPic_url(json.getString("picurl"));
					}
					if (!json.isNull("lyric")) {
						t.setTimelrc(json.getString("lyric"));
					}
					if (!json.isNull("hashq")) {
						// hashq 1 maps to HD true, other values to false.
						t.setHD(json.getInt("hashq") == 1);
					}
					if (!json.isNull("hasdra")) {
						t.setIsDra(json.getInt("hasdra"));
					}
				}
			}

		}
		return t;
	}

	/**
	 * 用户name注册接口
	 * **/
	public static UserInfo author_reg(JSONObject result)
			throws JSONException {
		// Copies result, optional msg and the uid, uname and duid fields of "data"; null input or
		// a missing "result" gives null.
		UserInfo t = null;
		if (result != null && !result.isNull("result")) {
			t = new UserInfo();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("uid")) {
						t.setUid(data.getInt("uid"));
					}
					if (!data.isNull("uname")) {
						t.setUname(data.getString("uname"));
					}
					if (!data.isNull("duid")) {
						t.setDuid(data.getInt("duid"));
					}
				}
			}

		}
		return t;
	}

	/**
	 * 获取设备的播放地点接口
	 * **/
	public static UsedPlaceList get_deviceinfo_placelist(JSONObject result)
			throws JSONException {
		// Reads place entries from data.list.item; no paging fields are read for this list.
		UsedPlaceList t = null;
		if (result != null && !result.isNull("result")) {
			t = new UsedPlaceList();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("list")) {
						JSONObject trackJson = data.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								ArrayList<UsedPlace> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<UsedPlace>();
									int num = itemArray.length();
									UsedPlace mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new UsedPlace();
											// place is stored as placeId and picurl as the picture
											// field.
											if (!mTrackJson.isNull("place")) {
												mTrack.setPlaceId(mTrackJson
														.getInt("place"));
											}
											if (!mTrackJson.isNull("placename")) {
												mTrack.setPlacename(mTrackJson
														.getString("placename"));
											}
											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPictur(mTrackJson
														.getString("picurl"));
											}
											if (!mTrackJson.isNull("isselect")) {
												// isselect 1 marks the place as checked, any other
												// number as unchecked.
												mTrack.setChecked(mTrackJson
														.getInt("isselect") == 1);
											}

										}
										arr.add(mTrack);
									}
								}
								// setList runs only when "item" is present.
								t.setList(arr);
							}
						}
					}
				}
			}

		}
		return t;
	}

	/**
	 * 获取用户信息接口
	 * **/
	public static UserInfo get_userInfo(JSONObject result)
			throws JSONException {
		// Reads the same uid, uname and duid as author_reg plus profile fields; province, city and
		// place must be numbers, while birthday, email and tel are read as strings.
		UserInfo t = null;
		if (result != null && !result.isNull("result")) {
			t = new UserInfo();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("uid")) {
						t.setUid(data.getInt("uid"));
					}
					if (!data.isNull("uname")) {
						t.setUname(data.getString("uname"));
					}
					if (!data.isNull("duid")) {
						t.setDuid(data.getInt("duid"));
					}
					if (!data.isNull("birthday")) {
						t.setBirthday(data.getString("birthday"));
					}
					if (!data.isNull("email")) {
						t.setEmail(data.getString("email"));
					}
					if (!data.isNull("tel")) {
						t.setTel(data.getString("tel"));
					}
					if (!data.isNull("password")) {
						t.setPassword(data.getString("password"));
					}

					if (!data.isNull("province")) {
						t.setProvince(data.getInt("province"));
					}
					if (!data.isNull("city")) {
						t.setCity(data.getInt("city"));
					}
					if (!data.isNull("place")) {
						t.setPlaceId(data.getInt("place"));
					}

				}
			}

		}
		return t;
	}

	/**
	 * 版本更新
	 * **/
	public static VersionInfo get_versioninfo(JSONObject result)
			throws JSONException {
		// Copies version details from "data"; filesize must fit an int, and time and version are
		// kept as strings without parsing.
		VersionInfo t = null;
		if (result != null && !result.isNull("result")) {
			t = new VersionInfo();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("id")) {
						t.setId(data.getInt("id"));
					}
					if (!data.isNull("devicetype")) {
						t.setDevicetype(data.getInt("devicetype"));
					}
					if (!data.isNull("description")) {
						t.setDescription(data.getString("description"));
					}
					if (!data.isNull("filepath")) {
						t.setFilepath(data.getString("filepath"));
						
					}

					if (!data.isNull("filesize")) {
						t.setFilesize(data.getInt("filesize"));
					}
					if (!data.isNull("time")) {
						t.setTime(data.getString("time"));
					}
					if (!data.isNull("version")) {
						t.setVersion(data.getString("version"));
					}
				}
			}
		}
		return t;
	}

	/**
	 * 获题、答题接口
	 * **/
	public static MusicDNATopicS get_dnatest_subjectlist(JSONObject result)
			throws JSONException {
		// Builds question entries from data.list.item, each with id, type, problem text and its
		// answer options.
		MusicDNATopicS t = null;
		if (result != null && !result.isNull("result")) {
			t = new MusicDNATopicS();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("list")) {
						JSONObject trackJson = data.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								ArrayList<MusicDNATopic> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<MusicDNATopic>();
									int num = itemArray.length();
									MusicDNATopic mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new MusicDNATopic();
											// A fresh answer list per question, so options never
											// leak between items.
											ArrayList<String> arr1 = new ArrayList<String>();
											if (!mTrackJson.isNull("id")) {
												mTrack.setId(mTrackJson
														.getInt("id"));
											}
											if (!mTrackJson.isNull("type")) {
												mTrack.setType(mTrackJson
														.getString("type"));
											}
											if (!mTrackJson.isNull("problem")) {
												mTrack.setProblem(mTrackJson
														.getString("problem"));
											}
											// Present answers are appended in order 1 to 4 and
											// missing ones are skipped, so with answer2 null the
											// list is [answer1, answer3, answer4] and index 1
											// holds answer3; positions are not answer numbers.
											if (!mTrackJson.isNull("answer1")) {
												arr1.add(mTrackJson
														.getString("answer1"));
											}
											if (!mTrackJson.isNull("answer2")) {
												arr1.add(mTrackJson
														.getString("answer2"));
											}
											if (!mTrackJson.isNull("answer3")) {
												arr1.add(mTrackJson
														.getString("answer3"));
											}
											if (!mTrackJson.isNull("answer4")) {
												arr1.add(mTrackJson
														.getString("answer4"));
											}
											mTrack.setArr(arr1);
										}
										// Questions keep the order of the item array.
										arr.add(mTrack);
									}
								}
								t.setItems(arr);
							}
						}
					}
				}
			}
		}
		return t;
	}

	/**
	 * 答题结果接口
	 * **/
	public static DNAResult get_dnatest_resultinfo(JSONObject result)
			throws JSONException {
		// Only the "resultinfo" string is taken from "data"; without it the bean carries just
		// result and msg.
		DNAResult t = null;
		if (result != null && !result.isNull("result")) {
			t = new DNAResult();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("resultinfo")) {
						t.setResultinfo(data.getString("resultinfo"));
					}
				}
			}
		}
		return t;
	}

	/**
	 * 歌手分类列表接口
	 * **/
	public static Artsortlist get_artsortlist(JSONObject result)
			throws JSONException {
		// Reads category entries (sortid, sortname) from data.list.item without paging fields; the
		// list is set only when "item" exists.
		Artsortlist t = null;
		if (result != null && !result.isNull("result")) {
			t = new Artsortlist();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("list")) {
						JSONObject trackJson = data.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								if (itemArray != null) {
									ArrayList<Artsort> arr = new ArrayList<Artsort>();
									int num = itemArray.length();
									Artsort mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new Artsort();
											if (!mTrackJson.isNull("sortid")) {
												mTrack.setSortid(mTrackJson
														.getInt("sortid"));
											}
											if (!mTrackJson.isNull("sortname")) {
												mTrack.setSortname(mTrackJson
														.getString("sortname"));
											}

										}
										arr.add(mTrack);
									}
									t.setmList(arr);
								}
							}
						}
					}
				}
			}
		}
		return t;
	}

	/**
	 * 歌手列表接口
	 * **/
	public static ArtList get_artlist(JSONObject result) throws JSONException {
		// Reads paging fields and artist entries (artid, artname, picurl) from data.list; entries
		// are kept in response order.
		ArtList t = null;
		if (result != null && !result.isNull("result")) {
			t = new ArtList();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("list")) {
						JSONObject trackJson = data.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								if (itemArray != null) {
									ArrayList<Art> arr = new ArrayList<Art>();
									int num = itemArray.length();
									Art mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new Art();
											if (!mTrackJson.isNull("artid")) {
												mTrack.setArtid(mTrackJson
														.getInt("artid"));
											}
											if (!mTrackJson.isNull("artname")) {
												mTrack.setArtname(mTrackJson
														.getString("artname"));
											}

											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPicurl(mTrackJson
														.getString("picurl"));
											}
										}
										arr.add(mTrack);
									}
									// setmList runs only when "item" is present; an empty array
									// gives an empty list.
									t.setmList(arr);
								}
							}
						}
					}
				}
			}
		}
		return t;
	}

	/**
	 * 获取用户设备列表接口
	 * **/
	public static DeviceList get_user_devicelist(JSONObject result)
			throws JSONException {
		// Reads device entries (duid as int, ducode as string) from data.list.item; no paging
		// fields are read.
		DeviceList t = null;
		if (result != null && !result.isNull("result")) {
			t = new DeviceList();
			int mResult = result.getInt("result");
			t.setResult(mResult);
			if (!result.isNull("msg")) {
				t.setMsg(result.getString("msg"));
			}
			if (!result.isNull("data")) {
				JSONObject data = result.getJSONObject("data");
				if (data != null) {
					if (!data.isNull("list")) {
						JSONObject trackJson = data.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								if (itemArray != null) {
									ArrayList<Device> arr = new ArrayList<Device>();
									int num = itemArray.length();
									Device mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new Device();
											if (!mTrackJson.isNull("duid")) {
												mTrack.setDuid(mTrackJson
														.getInt("duid"));
											}
											if (!mTrackJson.isNull("ducode")) {
												mTrack.setDucode(mTrackJson
														.getString("ducode"));
											}
										}
										arr.add(mTrack);
									}
									t.setmList(arr);
								}
							}
						}
					}
				}
			}
		}
		return t;
	}

	/**
	 * 推送播放接口
	 * **/
	public static PushPlay PushPlay(JSONObject data) throws JSONException {
		// No "result" gate here: any non-null object gives a PushPlay, and an empty object {}
		// gives one with all default fields. Keys are read at the top level, not under "data".
		PushPlay t = null;
		if (data != null) {
			t = new PushPlay();
			if (!data.isNull("service")) {
				t.setService(data.getString("service"));
			}
			if (!data.isNull("duid")) {
				t.setDuid(data.getInt("duid"));
			}
			if (!data.isNull("channelid")) {
				t.setChannelid(data.getInt("channelid"));
			}
			if (!data.isNull("trkid")) {
				// trkid is kept as an int here, unlike the track parsers that store it as a
				// string.
				t.setTrackid(data.getInt("trkid"));
			}

		}
		return t;
	}

	/**
	 * Strict status copy: both "result" and "msg" must be present, otherwise JSONException
	 * propagates. The string helpers rely on this to reject responses without a message.
	 */
	public static void setBaseBean(BaseBean baseBean, JSONObject jsonObject)
			throws JSONException {
		baseBean.setResult(jsonObject.getInt("result"));
		baseBean.setMsg(jsonObject.getString("msg"));
	}

	/**
	 * Requires data.list with records, start and count all present and numeric; any gap throws.
	 */
	private static void setBeanList(BeanList baseBean, JSONObject jsonObject)
			throws JSONException {
		JSONObject list = jsonObject.getJSONObject("data")
				.getJSONObject("list");
		baseBean.setRecords(list.getInt("records"));
		baseBean.setStart(list.getInt("start"));
		baseBean.setCount(list.getInt("count"));
	}

	/**
	 * Chooses the bean type by exact class equality, so a subclass of a handled type does not
	 * match and an unhandled class returns null. Most keys are read with get* calls and so are
	 * mandatory; a missing one throws JSONException to the caller.
	 */
	private static <T> T getBean(JSONObject data, Class clazz)
			throws JSONException {
		BaseBean baseBean = null;
		if (ChannelSort.class.equals(clazz)) {
			ChannelSort channelSort = new ChannelSort();
			baseBean = channelSort;
			// ChannelSort requires id, name, intro and picurl.
			channelSort.setId(data.getInt("id"));
			channelSort.setName(data.getString("name"));
			channelSort.setIntro(data.getString("intro"));
			channelSort.setPicurl(data.getString("picurl"));
			
		} else if (Channel.class.equals(clazz)) {

			Channel channel = new Channel();
			baseBean = channel;
			// The required keys id, name, intro and picurl map to the channel id, name, intro and
			// picture fields.
			channel.setChannelid(data.getInt("id"));
			channel.setChannelname(data.getString("name"));
			channel.setChanneIntro(data.getString("intro"));
			channel.setChannelPicurl(data.getString("picurl"));
			// Any failure reading isinplay is printed and ignored, so the rest of the Channel is
			// still built with isinplay at its default.
			try {
				if (!data.isNull("isinplay")) {
					channel.setIsinplay(data.getInt("isinplay"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			// optInt falls back to 0 when sortid is missing or not a number, and optString returns
			// "" for a missing sortname or sharer, so these never throw.
			channel.setSortId(data.optInt("sortid", 0));
			channel.setSortName(data.optString("sortname"));
			channel.setSharer(data.optString("sharer"));

		} else if (CustomChannel.class.equals(clazz)) {
			// All four keys, including isinplay and trackcount, are required for CustomChannel.
			CustomChannel customChannel = new CustomChannel();
			customChannel.setId(data.getInt("id"));
			customChannel.setName(data.getString("name"));
			customChannel.setIsInPlay(data.getInt("isinplay"));
			customChannel.setTrackCount(data.getInt("trackcount"));
			baseBean = customChannel;

		} else if (BroadcastingStation.class.equals(clazz)) {
			BroadcastingStation broadcastingStation = new BroadcastingStation();
			broadcastingStation.setId(data.getInt("id"));
			broadcastingStation.setName(data.getString("name"));
			// The stream address is read from "addressurl", not "url".
			broadcastingStation.setUrl(data.getString("addressurl"));
			broadcastingStation.setArea(data.getString("area"));
			broadcastingStation.setImageurl(data.getString("imageurl"));

			baseBean = broadcastingStation;

		} else if (User.class.equals(clazz)) {
			User user = new User();
			// uid maps to setSid, uname to setTid, nickname to setName and portraiturl to setIcon;
			// all five keys are required.
			user.setSid(data.getInt("uid"));
			user.setTid(data.getString("uname"));
			user.setName(data.getString("nickname"));
			user.setIcon(data.getString("portraiturl"));
			user.setHasuserreg(data.getInt("hasuserreg"));
			baseBean = user;
		}
		// Unchecked cast: the caller's T decides the type, and a mismatch surfaces only where the
		// result is used.
		return (T) baseBean;
	}
	  
	/**
	 * 获取专辑详情接口
	 * **/
	public static AlbList getAblList(JSONObject data) throws JSONException {
		// Reads paging fields and album tracks from data.list; unlike the other track parsers,
		// trkid is read with getString and no play URL or hasdra flag is set.
		AlbList t = null;
		if (data != null && !data.isNull("result")) {
			t = new AlbList();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("list")) {
						JSONObject trackJson = json.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								List<WifiTrack> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<WifiTrack>();
									int num = itemArray.length();
									WifiTrack mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new WifiTrack();

											// The id is taken as the JSON value's string form,
											// without the WifiMusicDao lookup that resolves a play
											// URL.
											if (!mTrackJson.isNull("trkid")) {
												mTrack.setTrackid(mTrackJson
														.getString("trkid"));
											}
											if (!mTrackJson.isNull("trkname")) {
												mTrack.setTrack(mTrackJson
														.getString("trkname"));
											}
											if (!mTrackJson.isNull("artname")) {
												mTrack.setArtname(mTrackJson
														.getString("artname"));
											}
											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPic_url(mTrackJson
														.getString("picurl"));
											}
											// hashq 1 gives HD true, anything else false.
											if (!mTrackJson.isNull("hashq")) {
												mTrack.setHD(mTrackJson
														.getInt("hashq") == 1);
											}

										}
										arr.add(mTrack);
									}
								}
								// The list is set only when "item" exists.
								t.setmList(arr);
							}
						}
					}
				}
			}

		}
		return t;
	}
	
	
	/**
	 * 获取热点内容接口
	 * **/
	public static HotopContentList getHotopContentList(JSONObject data) throws JSONException {
		// Reads paging fields and content entries from data.list; cid and ctype are ints, while
		// trkid and albid are read as strings.
		HotopContentList t = null;
		if (data != null && !data.isNull("result")) {
			t = new HotopContentList();
			t.setResult(data.getInt("result"));
			if (!data.isNull("msg")) {
				t.setMsg(data.getString("msg"));
			}
			if (!data.isNull("data")) {
				JSONObject json = data.getJSONObject("data");
				if (json != null) {
					if (!json.isNull("list")) {
						JSONObject trackJson = json.getJSONObject("list");
						if (trackJson != null) {
							if (!trackJson.isNull("start")) {
								t.setStart(trackJson.getInt("start"));
							}
							if (!trackJson.isNull("records")) {
								t.setRecords(trackJson.getInt("records"));
							}
							if (!trackJson.isNull("count")) {
								t.setCount(trackJson.getInt("count"));
							}
							if (!trackJson.isNull("item")) {
								JSONArray itemArray = trackJson
										.getJSONArray("item");
								ArrayList<HotopContent> arr = null;
								if (itemArray != null) {
									arr = new ArrayList<HotopContent>();
									int num = itemArray.length();
									HotopContent mTrack = null;
									for (int i = 0; i < num; i++) {
										JSONObject mTrackJson = itemArray
												.getJSONObject(i);
										if (mTrackJson != null) {
											mTrack = new HotopContent();

											// Each present key is copied alone, so an entry may
											// carry any mix of content, track and album fields.
											if (!mTrackJson.isNull("cid")) {
												mTrack.setCid(mTrackJson
														.getInt("cid"));
											}
											if (!mTrackJson.isNull("ctype")) {
												mTrack.setCtype(mTrackJson
														.getInt("ctype"));
											}
											if (!mTrackJson.isNull("albnctypeame")) {
												mTrack.setCtype(mTrackJson
														.getInt("ctype"));
											}
											if (!mTrackJson.isNull("name")) {
												mTrack.setName(mTrackJson
														.getString("name"));
											}
											if (!mTrackJson.isNull("picurl")) {
												mTrack.setPicurl(mTrackJson
														.getString("picurl"));
											}
											if (!mTrackJson.isNull("hrefurl")) {
												mTrack.setHrefurl(mTrackJson
														.getString("hrefurl"));
											}
											if (!mTrackJson.isNull("trkid")) {
												mTrack.setTrkid(mTrackJson
														.getString("trkid"));
											}
											if (!mTrackJson.isNull("trkname")) {
												mTrack.setTrkname(mTrackJson
														.getString("trkname"));
											}
											if (!mTrackJson.isNull("albid")) {
												mTrack.setAlbid(mTrackJson
														.getString("albid"));
											}
											if (!mTrackJson.isNull("albname")) {
												mTrack.setAlbname(mTrackJson
														.getString("albname"));
											}
											if (!mTrackJson.isNull("artname")) {
												mTrack.setArtname(mTrackJson
														.getString("artname"));
											}

										}
										arr.add(mTrack);
									}
								}
								// setmList runs only when "item" is present; an empty array gives
								// an empty list.
								t.setmList(arr);
							}
						}
					}
				}
			}

		}
		return t;
	}
	
}
