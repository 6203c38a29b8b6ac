/*
 * Turns server replies into the app's model beans and performs the HTTP calls that fetch some of
 * them. The network methods build an Apache HttpClient, run a GET or a form POST and join the body
 * lines into one string. The GET methods also record the client and the status code in the shared
 * static httpClient and lastStatusCode fields. Most other methods take such a reply string, walk
 * its JSONObject or JSONArray tree with optString, which yields an empty string for a missing key,
 * and copy each value into a bean setter. Most parsers catch their own exceptions, so callers get
 * an empty, partial or null result rather than an exception. Two static helpers write and read
 * text files, and three methods start background threads that are handed this instance.
 */
package com.peldetra.utils;

import android.os.Environment;
import android.util.Log;
import org.apache.http.HttpStatus;

import com.peldetra.model.AcUserInfo;
import com.peldetra.model.AccountInfo;
import com.peldetra.model.ActivityItem;
import com.peldetra.model.ActivityItem2;
import com.peldetra.model.AgencyCommentInfo;
import com.peldetra.model.AgencyDetail;
import com.peldetra.model.AgencyInfo;
import com.peldetra.model.AgencyInfoItem;
import com.peldetra.model.Answer;
import com.peldetra.model.AnswerItem;
import com.peldetra.model.AppInfo;
import com.peldetra.model.AppreciationInfo;
import com.peldetra.model.AreaInfo;
import com.peldetra.model.AreaItem;
import com.peldetra.model.AuditionInfo;
import com.peldetra.model.BannerItem;
import com.peldetra.model.CategoryInfo;
import com.peldetra.model.CategoryItem;
import com.peldetra.model.CategoryItemInfo;
import com.peldetra.model.ChatMessage;
import com.peldetra.model.CityGroup;
import com.peldetra.model.CityItem;
import com.peldetra.model.ClassBriefInfo;
import com.peldetra.model.ClassDetail;
import com.peldetra.model.ClassInfo;
import com.peldetra.model.ClassInfoItem;
import com.peldetra.model.ClassNameInfo;
import com.peldetra.model.ClassPicItem;
import com.peldetra.model.ClassRecord;
import com.peldetra.model.CommentBean;
import com.peldetra.model.Contact;
import com.peldetra.model.Course;
import com.peldetra.model.DownloadItem;
import com.peldetra.model.ExamDetail;
import com.peldetra.model.ExamItem;
import com.peldetra.model.GrowthTrack;
import com.peldetra.model.HistoryItem;
import com.peldetra.model.InfoTypeItem;
import com.peldetra.model.InformationInfo;
import com.peldetra.model.LiveBean;
import com.peldetra.model.MessageDetailInfo;
import com.peldetra.model.NewsBean;
import com.peldetra.model.NoteBean;
import com.peldetra.model.NoteItem;
import com.peldetra.model.OrderDetail;
import com.peldetra.model.OrderDetailInfo;
import com.peldetra.model.OrderItem;
import com.peldetra.model.OrderItem2;
import com.peldetra.model.OrderNumInfo;
import com.peldetra.model.OrderRecordInfo;
import com.peldetra.model.PayDetailInfo;
import com.peldetra.model.Question;
import com.peldetra.model.ResultInfo;
import com.peldetra.model.ScheduleItem;
import com.peldetra.model.ShowItem;
import com.peldetra.model.SignInInfo;
import com.peldetra.model.SubjectItem;
import com.peldetra.model.TeacherInfo;
import com.peldetra.model.TeacherItem;
import com.peldetra.model.TextItem;
import com.peldetra.model.TypeGroup;
import com.peldetra.model.TypeItem;
import com.peldetra.model.UserInfo;
import com.peldetra.model.VersionInfo;
import com.peldetra.adapter.Trophy;
import com.baidu.mapapi.bean.findAgBean;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	/**
	 * Builds a fresh client on every call, with a 5000 ms connect timeout and a 30000 ms socket
	 * read timeout. postForm, httpGetText, fetchComments and fetchStateOnly get their client here.
	 * fetchRawText and fetchMessage construct a plain DefaultHttpClient without these parameters
	 * instead.
	 */
	public HttpClient createHttpClient() {
		// Java里面很经典的一个网络处理库-HttpClient
		BasicHttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 5000);
		HttpConnectionParams.setSoTimeout(params, 30000);
		return new DefaultHttpClient(params);
	}

	// 声明一个HttpClient对象
	static DefaultHttpClient httpClient;
	/**
	 * This field and httpClient are both static, so every ApiClient instance shares them and each
	 * GET overwrites them; concurrent requests race on both, so each GET checks its own response's
	 * status rather than this field. lastStatusCode holds the status of
	 * the latest response seen by httpGetText, fetchComments, fetchStateOnly, fetchRawText or
	 * fetchMessage. postForm never sets it. It keeps its previous value when execute throws, and
	 * it is 0 until the first response arrives.
	 */
	static int lastStatusCode = 0;

	/**
	 * Sends params as a UTF-8 url-encoded form body and returns the reply body, also decoded as
	 * UTF-8. It returns an empty string when the status is not 200 or when any step throws. The
	 * list must hold NameValuePair elements, as UrlEncodedFormEntity expects, and both the
	 * parameters and the result are printed to standard output.
	 */
	public String postForm(String url, List params) {
		System.out.println("params:" + params.toString());
		String result = "";
		try {
			HttpClient httpclient = this.createHttpClient();
			HttpEntity midEntity;
			HttpPost powerhttpPost;
			powerhttpPost = new HttpPost(url);
			powerhttpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
			HttpResponse pwerresult = httpclient.execute(powerhttpPost);
			// Only an exact 200 is read, so a 201, 204, redirect or error status leaves result as
			// the empty string it started with.
			if (pwerresult.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				midEntity = pwerresult.getEntity();
				result = EntityUtils.toString(midEntity, "UTF-8");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println("result:" + result);

		return result;
	}

	/**
	 * Parses a login reply into a list holding one UserInfo when the text is a JSON object. The
	 * state field is copied first, and only when it equals "1" are binding and the nested user
	 * object read. If state is "1" but user is missing, getJSONObject throws before the add, so
	 * the list comes back empty, exactly as for unparsable input.
	 */
	public ArrayList parseUserLogin(String s) {

		ArrayList<UserInfo> userInfoList = new ArrayList<UserInfo>();
		UserInfo userInfo = new UserInfo();
		try {
			JSONObject json = new JSONObject(s);
			userInfo.setState(json.optString("state"));
			if (json.optString("state").equals("1")) {
				userInfo.setBinding(json.optString("binding"));
				JSONObject json2 = json.getJSONObject("user");
				userInfo.setHeadImage(json2.optString("headImage"));
				userInfo.setAddTime(json2.optString("addTime"));
				userInfo.setUserId(json2.optString("userId"));
				userInfo.setMobileNumber(json2.optString("mobileNumber"));
				userInfo.setNickName(json2.optString("nickName"));
				userInfo.setUserName(json2.optString("userName"));
				userInfo.setSinaId(json2.optString("sinaId"));
				userInfo.setTencentId(json2.optString("tencentId"));
				userInfo.setIsTeacher(json2.optString("isTeacher"));
				userInfo.setRealName(json2.optString("realName"));
			}
			userInfoList.add(userInfo);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfoList;
	}

	/**
	 * Differs from parseUserLogin in that it copies state and binding whatever their value and
	 * also reads gender and shortDes. The user object has its own try, so a missing or malformed
	 * user still yields one UserInfo carrying only state and binding. Only text that is not a JSON
	 * object gives an empty list.
	 */
	public ArrayList parseUserTolerant(String s) {

		ArrayList<UserInfo> userInfoList = new ArrayList<UserInfo>();
		JSONObject json;
		try {
			json = new JSONObject(s);

			UserInfo userInfo = new UserInfo();
			userInfo.setState(json.optString("state"));
			userInfo.setBinding(json.optString("binding"));
			try {
				JSONObject json2 = json.getJSONObject("user");
				userInfo.setHeadImage(json2.optString("headImage"));
				userInfo.setAddTime(json2.optString("addTime"));
				userInfo.setUserId(json2.optString("userId"));
				userInfo.setMobileNumber(json2.optString("mobileNumber"));
				userInfo.setNickName(json2.optString("nickName"));
				userInfo.setUserName(json2.optString("userName"));
				userInfo.setSinaId(json2.optString("sinaId"));
				userInfo.setTencentId(json2.optString("tencentId"));
				userInfo.setIsTeacher(json2.optString("isTeacher"));
				userInfo.setRealName(json2.optString("realName"));
				userInfo.setGender(json2.optString("gender"));
				userInfo.setShortDes(json2.optString("shortDes"));
			} catch (Exception e) {
				System.out.println(e.getMessage());
				e.printStackTrace();
			}
			userInfoList.add(userInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userInfoList;
	}

	/**
	 * Copies state, message, code and mobile into an AgencyDetail. Bad JSON returns the empty bean
	 * rather than null, unlike parseStatusMessage, so a caller cannot tell a parse failure from a
	 * reply that had none of these keys.
	 */
	public AgencyDetail parseSmsResult(String json) {

		AgencyDetail ad = new AgencyDetail();
		try {
			JSONObject jsonObject = new JSONObject(json);
			ad.setState(jsonObject.optString("state"));
			ad.setMessage(jsonObject.optString("message"));
			ad.setCode(jsonObject.optString("code"));
			ad.setMobile(jsonObject.optString("mobile"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return ad;
	}

	/**
	 * Returns null when the text is not a JSON object; otherwise it returns an AccountInfo whose
	 * absent fields are empty strings. Callers must test for null before reading it.
	 */
	public AccountInfo parseStatusMessage(String json) {

		AccountInfo ai = new AccountInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			ai.setStatus(jsonObject.optString("status"));
			ai.setState(jsonObject.optString("state"));
			ai.setMessage(jsonObject.optString("message"));
			ai.setHpas(jsonObject.optString("hpas"));
		} catch (JSONException e) {
			e.printStackTrace();
			ai = null;
		}
		return ai;
	}

	/**
	 * Performs a GET with the timeout client, stores the client and status in the shared static
	 * fields, and returns the body. Lines are appended without separators because readLine drops
	 * their terminators, so a body of the two lines a and b comes back as ab. A non-200 status
	 * returns an empty string, as does any exception. The reader decodes with the platform default
	 * charset, not one taken from the reply headers.
	 */
	public String httpGetText(String url) {

		StringBuilder builder = new StringBuilder();// 构建一个字符串缓存器，用来装载获取到的内容
		HttpGet httpGet = null;
		System.out.println(url);
		try {
			DefaultHttpClient client = (DefaultHttpClient) this.createHttpClient();
			httpClient = client;
			httpGet = new HttpGet(url);// 新建一个HttpGet,并传入数据请求路径
			HttpResponse response = client.execute(httpGet);// 执行请求
			lastStatusCode = response.getStatusLine().getStatusCode();
			System.out.println("res" + lastStatusCode + "uri" + url);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 请求成功
				// The body is read only for a 200; for any other code the builder stays empty and
				// the method returns an empty string.
				HttpEntity entity = response.getEntity();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(entity.getContent()));

				String s = bufferedReader.readLine();// 先读一行
				while (s != null) {
					builder.append(s);
					s = bufferedReader.readLine();
				}
				bufferedReader.close();
				System.out.println("builder===" + builder.toString());
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Returning here throws away any lines already appended, so a failure midway through
			// reading never hands back a truncated body.
			return "";
		}
		return builder.toString();

	}

	/**
	 * Expects a JSON array whose elements 0 and 1 are arrays of area objects. It returns a list
	 * holding one CityGroup whose first list comes from element 0 and whose second list comes from
	 * element 1. Only entries from element 0 get the mk field. Any failure, such as fewer than two
	 * inner arrays or a non-object element, is dropped without logging and leaves the outer list
	 * empty, because the group is added only after both loops finish.
	 */
	public ArrayList parseAreaPair(String s) {

		AreaInfo areaInfo = null;
		ArrayList CityList = new ArrayList();
		ArrayList<AreaInfo> Citylist2 = new ArrayList<AreaInfo>();
		ArrayList<AreaInfo> Citylist3 = new ArrayList<AreaInfo>();
		CityGroup cityGroup = new CityGroup();
		try {
			JSONArray jsonArray = new JSONArray(s);
			JSONArray jsonArray1 = jsonArray.getJSONArray(0);
			JSONArray jsonArray2 = jsonArray.getJSONArray(1);
			JSONObject myjsonobject = null;
			for (int i = 0; i < jsonArray1.length(); i++) {
				myjsonobject = (JSONObject) jsonArray1.opt(i);
				areaInfo = new AreaInfo();
				areaInfo.setAddTime(myjsonobject.optString("addTime"));
				areaInfo.setAreaName(myjsonobject.optString("areaName"));
				areaInfo.setId(myjsonobject.optString("id"));
				areaInfo.setLatitude(myjsonobject.optString("latitude"));
				areaInfo.setLongitude(myjsonobject.optString("longitude"));
				areaInfo.setParentId(myjsonobject.optString("parentID"));
				areaInfo.setType(myjsonobject.optString("type"));
				areaInfo.setMk(myjsonobject.optString("mk"));
				Citylist2.add(areaInfo);
			}
			for (int i = 0; i < jsonArray2.length(); i++) {
				myjsonobject = (JSONObject) jsonArray2.opt(i);
				areaInfo = new AreaInfo();
				areaInfo.setAddTime(myjsonobject.optString("addTime"));
				areaInfo.setAreaName(myjsonobject.optString("areaName"));
				areaInfo.setId(myjsonobject.optString("id"));
				areaInfo.setLatitude(myjsonobject.optString("latitude"));
				areaInfo.setLongitude(myjsonobject.optString("longitude"));
				areaInfo.setParentId(myjsonobject.optString("parentID"));
				areaInfo.setType(myjsonobject.optString("type"));
				Citylist3.add(areaInfo);
			}
			// Both lists are attached only here, after both loops have succeeded, which is why a
			// failure in either loop yields no group at all.
			cityGroup.setFirstList(Citylist2);
			cityGroup.setSecondList(Citylist3);
			CityList.add(cityGroup);

		} catch (Exception e) {
		}
		return CityList;
	}

	/**
	 * Reads the listcitys array only when status is "1"; any other status gives an empty list. If
	 * status is "1" but listcitys is absent, optJSONArray returns null and the length call throws.
	 * The catch absorbs that, so the list comes back empty. Each entry's short name comes from the
	 * sname key and its count from agencycount.
	 */
	public List parseCityList(String json) {

		List<AreaInfo> list = new ArrayList<AreaInfo>();
		AreaInfo ai;

		try {
			JSONObject myJsonObject = new JSONObject(json);
			String status = myJsonObject.optString("status");
			if (status.equals("1")) {
				JSONArray al = myJsonObject.optJSONArray("listcitys");
				for (int i = 0; i < al.length(); i++) {
					ai = new AreaInfo();

					JSONObject jo = al.optJSONObject(i);
					ai.setAgencyCount(jo.optString("agencycount"));
					ai.setAreaName(jo.optString("areaName"));
					ai.setId(jo.optString("id"));
					ai.setShortName(jo.optString("sname"));

					list.add(ai);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;

	}

	/**
	 * Uses the same two-array layout as parseAreaPair and produces one TypeGroup of TypeItems.
	 * Failures are likewise dropped without logging, so bad input returns an empty list.
	 */
	public ArrayList parseTypePair(String s) {

		TypeItem typeItem = null;
		ArrayList TypeList = new ArrayList();
		ArrayList<TypeItem> Typelist2 = new ArrayList<TypeItem>();
		ArrayList<TypeItem> Typelist3 = new ArrayList<TypeItem>();
		TypeGroup typeGroup = new TypeGroup();
		try {
			JSONArray jsonArray = new JSONArray(s);
			JSONArray jsonArray1 = jsonArray.getJSONArray(0);
			JSONArray jsonArray2 = jsonArray.getJSONArray(1);
			JSONObject myjsonobject = null;
			for (int i = 0; i < jsonArray1.length(); i++) {
				myjsonobject = (JSONObject) jsonArray1.opt(i);
				typeItem = new TypeItem();
				typeItem.setAddTime(myjsonobject.optString("addTime"));
				typeItem.setId(myjsonobject.optString("id"));
				typeItem.setParentId(myjsonobject.optString("parentID"));
				typeItem.setParentName(myjsonobject.optString("parentName"));
				typeItem.setTypeName(myjsonobject.optString("typeName"));
				Typelist2.add(typeItem);
			}
			for (int i = 0; i < jsonArray2.length(); i++) {
				myjsonobject = (JSONObject) jsonArray2.opt(i);
				typeItem = new TypeItem();
				typeItem.setAddTime(myjsonobject.optString("addTime"));
				typeItem.setId(myjsonobject.optString("id"));
				typeItem.setParentId(myjsonobject.optString("parentID"));
				typeItem.setParentName(myjsonobject.optString("parentName"));
				typeItem.setTypeName(myjsonobject.optString("typeName"));
				Typelist3.add(typeItem);
			}
			typeGroup.setFirstList(Typelist2);
			typeGroup.setSecondList(Typelist3);
			TypeList.add(typeGroup);
		} catch (Exception e) {
		}
		return TypeList;
	}

	/**
	 * Builds one AgencyInfo from an agency object plus its nested agencyListType array, areaBean
	 * object, agencyListPic array and otherAgencies array. Each nested key is read with
	 * getJSONArray or getJSONObject, so a missing one throws before the agency is added. The
	 * caller then gets an empty list, not a partly filled bean. The agency's own id comes from id,
	 * type entries take their id from typeID and other agencies from agencyID.
	 */
	public ArrayList parseAgencyDetail(String s) {
		ArrayList agencyList = new ArrayList();
		ArrayList aList = new ArrayList();
		ArrayList tList = new ArrayList();
		ArrayList tphone = new ArrayList();
		ArrayList tList1 = new ArrayList();
		List aList1 = new ArrayList();
		try {
			JSONObject json = new JSONObject(s);
			AgencyInfo ai = new AgencyInfo();
			ai.setAddTime(json.optString("addTime"));
			ai.setAddress(json.optString("address"));
			ai.setAgencyId(json.optString("id"));
			ai.setAgencyName(json.optString("agencyName"));
			ai.setAreaId(json.optString("areaID")); // areaID
			ai.setAreaName(json.optString("areaName"));
			ai.setConsultingTime(json.optString("consultingTime"));
			ai.setContact(json.optString("contact"));
			ai.setCount(json.optString("count"));
			ai.setDescription(json.optString("description"));
			ai.setIsShow(json.optString("isShow"));
			ai.setLatitude(json.optString("latitude"));
			ai.setLearnStyle(json.optString("learnStyle"));
			ai.setLogoImage(json.optString("logoImage"));
			ai.setLongitude(json.optString("longitude"));
			ai.setNearByTraffic(json.optString("nearByTraffic"));
			ai.setParentAgency(json.optString("parentAgency"));
			ai.setSmallPic(json.optString("smallPic"));
			ai.setTelephone(json.optString("telephone"));
			ai.setTrainingFeatures(json.optString("trainingFeatures"));
			ai.setViewCount(json.optString("viewCount"));
			ai.setIsOneToOne(json.optString("isOneToOne"));
			ai.setOneToOneDescription(json.optString("oneToOneDescription"));
			JSONArray jsonArray1 = json.getJSONArray("agencyListType");
			JSONObject myjsonobject = null;
			TypeItem Typeitem = null;
			for (int i = 0; i < jsonArray1.length(); i++) {
				myjsonobject = (JSONObject) jsonArray1.opt(i);
				Typeitem = new TypeItem();
				Typeitem.setAddTime(myjsonobject.optString("addTime"));
				Typeitem.setId(myjsonobject.optString("typeID"));
				Typeitem.setParentId(myjsonobject.optString("parentID"));
				Typeitem.setParentName(myjsonobject.optString("parentName"));
				Typeitem.setTypeName(myjsonobject.optString("typeName"));
				tphone.add(Typeitem);
			}
			// The area is wrapped in a one-element list so that it matches the list shape of the
			// other nested parts.
			ai.setTypeList(tphone); // type bean
			JSONObject json3 = json.getJSONObject("areaBean");
			AreaInfo a = new AreaInfo();
			a.setAddTime(json3.optString("addTime"));
			a.setAreaName(json3.optString("areaName"));
			a.setId(json3.optString("id"));
			a.setParentId(json3.optString("parentID"));
			a.setType(json3.optString("type"));
			aList.add(a);
			ai.setAreaList(aList);
			JSONArray jsonArray2 = json.getJSONArray("agencyListPic");
			JSONObject powerjson = null;
			BannerItem pbean = null;
			for (int i = 0; i < jsonArray2.length(); i++) {
				powerjson = (JSONObject) jsonArray2.opt(i);
				pbean = new BannerItem();
				pbean.setId(powerjson.optString("id"));
				pbean.setAddTime(powerjson.optString("addTime"));
				pbean.setAgencyName(powerjson.optString("agencyName"));
				pbean.setAgencyId(powerjson.optString("agencyID"));
				pbean.setDescription(powerjson.optString("description"));
				pbean.setPicPath(powerjson.optString("picPath"));
				// The picture path is stored twice, as picPath and as imageUrl, so code reading
				// either field gets the same address.
				pbean.setImageUrl(powerjson.optString("picPath"));
				pbean.setPicType(powerjson.optString("picType"));
				pbean.setTarget(powerjson.optString("target"));
				if (powerjson.optString("linkUrl") != null)
					pbean.setLinkUrl(powerjson.optString("linkUrl"));
				// Pictures are split by picType: "0" goes to the main picture list. Every other
				// value, including a missing picType read as an empty string, goes to the other
				// picture list.
				if (powerjson.optString("picType").equals("0")) {
					tList.add(pbean);
				} else {
					tList1.add(pbean);
				}
			}
			ai.setPicList(tList);
			ai.setOtherPicList(tList1);
			JSONArray jsonArray3 = json.getJSONArray("otherAgencies");
			for (int i = 0; i < jsonArray3.length(); i++) {
				powerjson = (JSONObject) jsonArray3.opt(i);
				AgencyInfo powerAgency = new AgencyInfo();
				powerAgency.setAgencyId(powerjson.optString("agencyID"));
				powerAgency.setAgencyName(powerjson.optString("agencyName"));
				powerAgency.setAddress(powerjson.optString("address"));
				// Other agencies carry their area name under the plain name key, not areaName.
				powerAgency.setAreaName(powerjson.optString("name"));
				aList1.add(powerAgency);
			}
			ai.setOtherAgencyList(aList1);
			agencyList.add(ai);
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return agencyList;
	}

	/**
	 * GETs uri with the timeout client and, on status 200, parses the body as a JSON array of
	 * comment objects into CommentBeans. Non-200 replies, network errors and parse errors are all
	 * dropped without logging. What was added so far is returned, which is empty unless an element
	 * failed midway through the loop.
	 */
	public ArrayList fetchComments(String uri) {

		ArrayList commentList = new ArrayList();
		try {
			HttpGet get = null;
			httpClient = (DefaultHttpClient) this.createHttpClient();
			get = new HttpGet(uri);
			HttpResponse response = httpClient.execute(get);
			lastStatusCode = response.getStatusLine().getStatusCode();
			System.out.println("res--" + lastStatusCode + "---uri---" + uri);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				HttpEntity entity = response.getEntity();
				BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
				reader.close();
				System.out.println("builder---" + builder);
				// The body must be a bare JSON array; an object body throws here and the empty
				// list is returned.
				JSONArray jo = new JSONArray(builder.toString());
				CommentBean cb = null;
				JSONObject json;
				for (int i = 0; i < jo.length(); i++) {
					json = (JSONObject) jo.opt(i);
					cb = new CommentBean();
					cb.setAgencyId(json.optString("agencyId"));
					cb.setContent(json.optString("content"));
					cb.setId(json.optString("id"));
					cb.setImageUrl(json.optString("imageUrl"));
					cb.setIsShare(json.optString("isShare"));
					cb.setScoreFrom(json.optString("scoreFrom"));
					cb.setUserId(json.optString("userId"));
					commentList.add(cb);
				}
			}
		} catch (Exception e) {
		}
		return commentList;
	}

	/**
	 * Follows the same request path as fetchComments, but the body must be a single JSON object.
	 * The result is a list with one CommentBean that carries only state. It is empty on a non-200
	 * status or on any failure, with nothing logged.
	 */
	public ArrayList fetchStateOnly(String uri) {

		ArrayList commentList = new ArrayList();
		try {
			HttpGet get = null;
			httpClient = (DefaultHttpClient) this.createHttpClient();
			get = new HttpGet(uri);
			HttpResponse response = httpClient.execute(get);
			lastStatusCode = response.getStatusLine().getStatusCode();
			System.out.println("res" + lastStatusCode + "uri" + uri);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				HttpEntity entity = response.getEntity();
				BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
				System.out.println(builder);
				CommentBean cb = null;
				JSONObject json = null;
				json = new JSONObject(builder.toString());
				cb = new CommentBean();
				cb.setState(json.optString("state"));
				commentList.add(cb);
			}
		} catch (Exception e) {
		}
		return commentList;

	}

	/**
	 * Returns the status field, or an empty string when the key is absent or the text is not JSON.
	 * It reads the same key as parseStatusCode, while parseState reads state instead.
	 */
	public String parseStatus(String s) {

		String state = "";
		try {
			JSONObject jsonObject = new JSONObject(s);
			state = jsonObject.optString("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Returns the state field, or an empty string for an absent key or bad JSON. Unlike
	 * parseStatus, a parse failure here leaves no stack trace in the log.
	 */
	public String parseState(String s) {

		String state = "";
		try {
			JSONObject jsonObject = new JSONObject(s);
			state = jsonObject.optString("state");
		} catch (Exception xe) {
		}
		return state;
	}

	/**
	 * Reads status exactly as parseStatus does, with the same empty-string result on failure.
	 */
	public String parseStatusCode(String s) {

		String state = "";
		try {
			JSONObject jsonObject = new JSONObject(s);
			state = jsonObject.optString("status");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Returns null when the text is not a JSON object. Otherwise it returns the status and the
	 * ordernum value, each an empty string when absent.
	 */
	public OrderNumInfo parseOrderNum(String json) {

		OrderNumInfo oi = new OrderNumInfo();
		try {
			JSONObject jsonObject = new JSONObject(json);
			oi.setStatus(jsonObject.optString("status"));
			oi.setOrderNum(jsonObject.optString("ordernum"));
		} catch (Exception e) {
			e.printStackTrace();
			oi = null;
		}
		return oi;
	}

	/**
	 * Parses the messages array into NewsBeans, each holding a nested recipient list that carries
	 * only real name and mobile number. Every message must contain a users array; getJSONArray
	 * throws otherwise, which ends the loop and returns the messages parsed before it. Errors are
	 * not logged. The message type is read from the messsageType key.
	 */
	public List parseMessages(String json) {

		List ml = new ArrayList();
		try {
			JSONObject objs = new JSONObject(json);
			JSONArray al = objs.getJSONArray("messages");
			JSONObject jo = null;
			NewsBean mi = null;
			JSONArray jusers = null;
			ArrayList<UserInfo> userList = null;
			JSONObject jo2 = null;
			for (int i = 0; i < al.length(); i++) {
				jo = (JSONObject) al.opt(i);
				mi = new NewsBean();
				mi.setContent(jo.optString("content"));
				mi.setSendTime(jo.optString("sendTime"));
				mi.setAddTime(jo.optString("addTime"));
				mi.setId(jo.optString("id"));
				mi.setMessageId(jo.optString("messageID"));
				mi.setMessageType(jo.optString("messsageType"));
				mi.setReceiverType(jo.optString("receivertype"));
				mi.setStatus(jo.optString("status"));
				mi.setUserCount(jo.optString("usercount"));
				mi.setSenderName(jo.optString("senderName"));
				jusers = jo.getJSONArray("users");
				// A new recipient list is made for each message so that no two messages share one
				// list.
				userList = new ArrayList<UserInfo>();
				for (int j = 0; j < jusers.length(); j++) {
					jo2 = (JSONObject) jusers.opt(j);
					UserInfo ui = new UserInfo();
					ui.setRealName(jo2.optString("realName"));
					ui.setMobileNumber(jo2.optString("mobileNumber"));
					userList.add(ui);
				}
				mi.setUserList(userList);
				ml.add(mi);
			}
		} catch (Exception e) {
		}
		return ml;
	}

	/**
	 * Walks the messages array from its last element to its first, so three messages at indexes 0,
	 * 1 and 2 come back in the order 2, 1, 0. Only content, addTime and receiverName are copied.
	 * Errors are dropped without logging and keep the items already added.
	 */
	public List parseMessagesReverse(String json) {

		List ml = new ArrayList();
		try {
			JSONObject objs = new JSONObject(json);
			JSONArray al = objs.getJSONArray("messages");
			JSONObject jo = null;
			NewsBean mi = null;
			for (int i = al.length() - 1; i >= 0; i--) {
				jo = (JSONObject) al.opt(i);
				mi = new NewsBean();
				mi.setContent(jo.optString("content"));
				mi.setAddTime(jo.optString("addTime"));
				mi.setReceiverName(jo.optString("receiverName"));
				ml.add(mi);
			}
		} catch (Exception e) {
		}
		return ml;
	}

	/**
	 * Builds a ClassInfo from the class object in four stages, each with its own try: pictures,
	 * class systems, the scalar fields, then teachers. A failure in one stage leaves that part
	 * unset while the later stages still run. Only a missing root or class object ends the method
	 * early, returning the empty bean. Price fields pass through AppUtils.formatNumber.
	 */
	public ClassInfo parseClassDetail(String json) {

		ClassInfo classBean = new ClassInfo();
		ArrayList ttList = new ArrayList();
		ArrayList pList = new ArrayList();
		JSONObject jb12;
		try {
			JSONObject jb1 = new JSONObject(json);
			jb12 = jb1.getJSONObject("class");
			// Pictures get a nested try so that a missing picList is logged and skipped without
			// reaching the outer catch, which would return the bare bean.
			try { // get pics
				JSONArray py = jb12.getJSONArray("picList");
				JSONObject jop = null;
				ClassPicItem ite = null;
				int alen = py.length();
				for (int i = 0; i < alen; i++) {
					jop = (JSONObject) py.opt(i);
					ite = new ClassPicItem();
					ite.setClassId(jop.optString("classID"));
					ite.setClassName(jop.optString("className"));
					ite.setId(jop.optString("id"));
					ite.setLinkUrl(jop.optString("linkUrl"));
					ite.setPicPath(jop.optString("picPath"));
					pList.add(ite);
				}
				classBean.setPicList(pList);
			} catch (Exception xe) {
				xe.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// This early return is what lets the later stages use jb12. Java treats it as
			// definitely assigned only because every path that reaches them has gone through the
			// assignment above.
			return classBean;
		}
		// A failure among the class systems is dropped without logging, and the system list then
		// stays unset.
		try { // get class systems
			JSONArray jsonArray2 = jb12.getJSONArray("classSystems");
			for (int i = 0; i < jsonArray2.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(i);
				Course teacherInfo2 = new Course();
				teacherInfo2.setAddTime(jsonObject2.optString("addTime"));
				teacherInfo2.setClassId(jsonObject2.optString("classId"));
				teacherInfo2.setClassName(jsonObject2.optString("className"));
				teacherInfo2.setClassPlace(jsonObject2.optString("classPlace"));
				teacherInfo2.setClassStyle(jsonObject2.optString("classStyle"));
				teacherInfo2.setClassTimes(jsonObject2.optString("classTimes"));
				teacherInfo2.setDescription(jsonObject2.optString("description"));
				teacherInfo2.setEndDate(jsonObject2.optString("endDate"));
				teacherInfo2.setId(jsonObject2.optString("id"));
				teacherInfo2.setIsSameWeek(jsonObject2.optString("isSameWeek"));
				teacherInfo2.setStartDate(jsonObject2.optString("startDate"));
				teacherInfo2.setTeacherId(jsonObject2.optString("teacherId"));
				teacherInfo2.setTeacherName(jsonObject2.optString("teacherName"));
				teacherInfo2.setTimeLine(jsonObject2.optString("timeLine"));
				teacherInfo2.setTimeLine(jsonObject2.optString("timeLine"));
				teacherInfo2.setTitle(jsonObject2.optString("title"));
				teacherInfo2.setCanRecruit(jsonObject2.optString("canRecruit"));
				teacherInfo2.setCanPay(jsonObject2.optString("canpay"));
				ttList.add(teacherInfo2);
			}
			classBean.setSystemList(ttList);
		} catch (Exception sesxe) {
		}
		try {
			classBean.setAcyPrice(AppUtils.formatNumber(jb12.optString("acyprice")));
			classBean.setAddress(jb12.optString("address"));
			classBean.setAddTime(jb12.optString("addTime"));
			classBean.setAgencyId(jb12.optString("agencyID"));
			classBean.setAgencyName(jb12.optString("agencyName"));
			classBean.setApplicable(jb12.optString("applicable"));
			classBean.setAreaName(jb12.optString("areaName"));
			classBean.setCanOrder(jb12.optString("canorder"));
			classBean.setCanPay(jb12.optString("canpay"));
			classBean.setCanRecruit(jb12.optString("canrecruit"));
			classBean.setCharacteristics(jb12.optString("characteristics"));
			classBean.setClassName(jb12.optString("className"));
			classBean.setClassTime(jb12.optString("classTime"));
			classBean.setClassType(jb12.optString("classType"));
			classBean.setContinuedCourses(jb12.optString("continuedCourses"));
			classBean.setDescription(jb12.optString("description"));
			classBean.setExamination(jb12.optString("examination"));
			classBean.setGroupBuyPrice(AppUtils.formatNumber(jb12.optString("groupbuyprice")));
			classBean.setId(jb12.optString("id"));
			classBean.setIsFeatured(jb12.optString("isFeatured"));
			classBean.setIsGroupBuy(jb12.optString("isgroupbuy"));
			classBean.setLearningContent(jb12.optString("learningContent"));
			classBean.setLogoImage(jb12.optString("logoimage"));
			classBean.setObjectives(jb12.optString("objectives"));
			classBean.setOfficeHours(jb12.optString("officeHours"));
			classBean.setOurPrice(AppUtils.formatNumber(jb12.optString("ourprice")));
			classBean.setPlaces(jb12.optString("places"));
			classBean.setPrice(AppUtils.formatNumber(jb12.optString("price")));
			classBean.setRciPrice(AppUtils.formatNumber(jb12.optString("rciprice")));
			classBean.setRecruitId(jb12.optString("recruitId"));
			classBean.setStartTime(jb12.optString("startTime"));
			classBean.setStatus(jb12.optString("status"));
			classBean.setStopTime(jb12.optString("stopTime"));
			classBean.setTeachers(jb12.optString("teachers"));
			classBean.setTeachType(jb12.optString("teachType"));
			classBean.setTelephone(jb12.optString("telephone"));
			classBean.setTotalClass(jb12.optString("totalClass"));
			classBean.setTypeId(jb12.optString("typeID"));
			classBean.setIsNumCost(jb12.optString("isNumCost"));
			classBean.setIsNumCostDesc(jb12.optString("isNumCostDesc"));
			classBean.setIsAudition(jb12.optString("isAudition"));
			classBean.setPriceDesc(jb12.optString("priceDesc"));
			classBean.setViewCount(jb12.optString("viewCount"));// 浏览量
			classBean.setFanXian(AppUtils.formatNumber(jb12.optString("fanxian")));
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// Teacher entries use the capitalised keys HeadImage, TName and UserID.
			JSONArray jsonArray3 = jb12.getJSONArray("teacherList");// teachers
			ArrayList tphone = new ArrayList();
			for (int i = 0, jsonArray3Len = jsonArray3.length(); i < jsonArray3Len; i++) {
				JSONObject jsonObject3 = (JSONObject) jsonArray3.opt(i);
				TeacherItem teacherInfo3 = new TeacherItem();
				teacherInfo3.setHeadImage(jsonObject3.optString("HeadImage"));
				teacherInfo3.setName(jsonObject3.optString("TName"));
				teacherInfo3.setTitles(jsonObject3.optString("titles"));
				teacherInfo3.setUserId(jsonObject3.optString("UserID"));
				tphone.add(teacherInfo3);
			}
			try {
				// coaId is read inside the teacher stage, so a missing teacherList array skips it
				// and the coach id stays unset.
				classBean.setCoachId(jb12.optString("coaId"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			classBean.setTeacherList(tphone);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return classBean;
	}

	/**
	 * Parses the system array of an object into Course beans, storing title through setTitles and
	 * the price through AppUtils.formatNumber. A missing system key or bad JSON is logged and
	 * returns what was parsed, usually nothing.
	 */
	public ArrayList parseSystemList(String s) {

		ArrayList mclassList = new ArrayList();
		try {
			JSONObject jo = new JSONObject(s);
			JSONArray ja = jo.getJSONArray("system");
			JSONObject jo2 = null;
			Course coursesInfo;
			for (int j = 0; j < ja.length(); j++) {
				jo2 = (JSONObject) ja.opt(j);
				coursesInfo = new Course();
				coursesInfo.setAddTime(jo2.optString("addTime"));
				coursesInfo.setBeginTime(jo2.optString("beginTime"));
				coursesInfo.setCanRecruit(jo2.optString("canRecruit"));
				coursesInfo.setClassId(jo2.optString("classId"));
				coursesInfo.setClassName(jo2.optString("className"));
				coursesInfo.setClassPlace(jo2.optString("classPlace"));
				coursesInfo.setClassStyle(jo2.optString("classStyle"));
				coursesInfo.setClassTimes(jo2.optString("classTimes"));
				coursesInfo.setDescription(jo2.optString("description"));
				coursesInfo.setEndDate(jo2.optString("endDate"));
				coursesInfo.setEndTime(jo2.optString("endTime"));
				coursesInfo.setId(jo2.optString("id"));
				coursesInfo.setIsSameWeek(jo2.optString("isSameWeek"));
				coursesInfo.setPrice(AppUtils.formatNumber(jo2.optString("price")));
				coursesInfo.setRecruitNum(jo2.optString("recruitNum"));
				coursesInfo.setSpecialty(jo2.optString("specialty"));
				coursesInfo.setStartTime(jo2.optString("startTime"));
				coursesInfo.setStartDate(jo2.optString("startDate"));
				coursesInfo.setTeacherId(jo2.optString("teacherId"));
				coursesInfo.setTeacherName(jo2.optString("teacherName"));
				coursesInfo.setTimeLine(jo2.optString("timeLine"));
				coursesInfo.setSummary(jo2.optString("summary"));
				coursesInfo.setTitles(jo2.optString("title"));
				coursesInfo.setAgencyName(jo2.optString("agencyName"));
				coursesInfo.setAreaName(jo2.optString("areaName"));
				mclassList.add(coursesInfo);
			}
		} catch (Exception xe) {
			xe.printStackTrace();
		}
		return mclassList;
	}

	/**
	 * Fills a TeacherItem from the teacher object and four nested arrays: teachClass, shows,
	 * questions and classes. Each array has its own try, so a missing one is logged while the
	 * others still load. The class list is attached even when its loop fails, holding the entries
	 * read before the failure. Only a missing teacher object or bad JSON leaves the bean empty.
	 */
	public TeacherItem parseTeacherDetail(String json) {

		TeacherItem tb = new TeacherItem();
		ArrayList<Course> ttList1 = new ArrayList<Course>();
		ArrayList<Question> ttList3 = new ArrayList<Question>();
		ArrayList<ShowItem> ttList2 = new ArrayList<ShowItem>();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObject1 = jsonObject.getJSONObject("teacher");
			tb.setImageUrl(jsonObject1.optString("imageurl"));
			tb.setShortDes(jsonObject1.optString("shortdes"));
			tb.setSpecialty(jsonObject1.optString("specialty"));
			tb.setSummary(jsonObject1.optString("summary"));
			tb.setTitles(jsonObject1.optString("titles"));
			tb.setName(jsonObject1.optString("TName"));
			tb.setUserId(jsonObject1.optString("userID"));
			tb.setViewCount(jsonObject1.optString("viewCount"));
			try {
				JSONArray jsonArray1 = jsonObject1.getJSONArray("teachClass");// teachClass
				// The teachClass entries are SubjectItems kept in an untyped list, unlike the
				// typed lists declared for the other arrays.
				ArrayList tphone = new ArrayList();
				for (int i = 0, jsonArray1Len = jsonArray1.length(); i < jsonArray1Len; i++) {
					JSONObject jsonObject2 = (JSONObject) jsonArray1.opt(i);
					SubjectItem teacherInfo1 = new SubjectItem();
					teacherInfo1.setId(jsonObject2.optString("id"));
					teacherInfo1.setClassName(jsonObject2.optString("className"));
					teacherInfo1.setAgencyName(jsonObject2.optString("agencyName"));
					teacherInfo1.setAgencyId(jsonObject2.optString("agencyID"));
					tphone.add(teacherInfo1);
				}
				tb.setTeachClassList(tphone);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray jsonArray2 = jsonObject1.getJSONArray("shows");
				for (int i = 0, jsonArray2Len = jsonArray2.length(); i < jsonArray2Len; i++) {
					JSONObject jsonObject2 = (JSONObject) jsonArray2.opt(i);
					ShowItem teacherInfo2 = new ShowItem();
					teacherInfo2.setAddTime(jsonObject2.optString("addTime"));
					teacherInfo2.setId(jsonObject2.optString("id"));
					teacherInfo2.setImageUrl(jsonObject2.optString("imageUrl"));
					teacherInfo2.setRemarks(jsonObject2.optString("remarks"));
					teacherInfo2.setTitle(jsonObject2.optString("title"));
					teacherInfo2.setUserId(jsonObject2.optString("userID"));
					ttList2.add(teacherInfo2);
				}
				tb.setShowList(ttList2);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray jsonArray3 = jsonObject1.getJSONArray("questions");
				for (int i = 0, jsonArray3Len = jsonArray3.length(); i < jsonArray3Len; i++) {
					JSONObject jsonObject3 = (JSONObject) jsonArray3.opt(i);
					Question teacherInfo3 = new Question();
					teacherInfo3.setAddTime(jsonObject3.optString("addTime"));
					teacherInfo3.setContent(jsonObject3.optString("content"));
					teacherInfo3.setFromUser(jsonObject3.optString("fromUser"));
					teacherInfo3.setQuestionId(jsonObject3.optString("questionID"));
					teacherInfo3.setToUser(jsonObject3.optString("toUser"));
					// getJSONArray throws when answer is missing, so one question without it ends
					// the loop and the question list is never attached. An answer array of length
					// zero takes the branch that sets the count to "0".
					JSONArray jsonArray4 = jsonObject3.getJSONArray("answer");// 回复数组
					if (jsonArray4 != null) {
						if (jsonArray4.length() > 0) {
							// The count is stored as a string, so three answers give "3".
							teacherInfo3.setAnswerCount(jsonArray4.length() + "");
							List<Answer> ttList4 = new ArrayList<Answer>();
							// Answers are added last to first, so for server answers A, B, C the
							// list holds C, B, A.
							for (int j = jsonArray4.length() - 1; j >= 0; j--) {// 逆序读取回复
								JSONObject jsonObject4 = (JSONObject) jsonArray4.opt(j);
								Answer f = new Answer();
								f.setAnswerId(jsonObject4.optString("answerID"));
								f.setFromUser(jsonObject4.optString("fromUser"));
								f.setContent(jsonObject4.optString("content"));
								f.setAddTime(jsonObject4.optString("addTime"));
								ttList4.add(f);
							}
							teacherInfo3.setAnswerList(ttList4);
						} else {
							teacherInfo3.setAnswerCount("0");
							teacherInfo3.setAnswerList(null);
						}
					} else {
						teacherInfo3.setAnswerCount("0");
						teacherInfo3.setAnswerList(null);
					}
					ttList3.add(teacherInfo3);
				}
				tb.setQuestionList(ttList3);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				JSONArray jsonArray = jsonObject1.getJSONArray("classes");
				for (int i = 0, jsonArrayLen = jsonArray.length(); i < jsonArrayLen; i++) {

					JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
					Course teacherInfo2 = new Course();
					teacherInfo2.setAddTime(jsonObject2.optString("addTime"));
					teacherInfo2.setAgencyName(jsonObject2.optString("agencyName"));
					teacherInfo2.setBeginTime(jsonObject2.optString("beginTime"));
					teacherInfo2.setClassId(jsonObject2.optString("classId"));
					teacherInfo2.setCanRecruit(jsonObject2.optString("canRecruit"));
					teacherInfo2.setClassName(jsonObject2.optString("className"));

					teacherInfo2.setClassPlace(jsonObject2.optString("classPlace"));
					teacherInfo2.setClassStyle(jsonObject2.optString("classStyle"));
					teacherInfo2.setClassTimes(jsonObject2.optString("classTimes"));
					teacherInfo2.setDescription(jsonObject2.optString("description"));
					teacherInfo2.setEndDate(jsonObject2.optString("endDate"));
					teacherInfo2.setEndTime(jsonObject2.optString("endTime"));
					teacherInfo2.setId(jsonObject2.optString("id"));
					teacherInfo2.setIsSameWeek(jsonObject2.optString("isSameWeek"));
					teacherInfo2.setStartDate(jsonObject2.optString("startDate"));
					teacherInfo2.setStartTime(jsonObject2.optString("startTime"));
					teacherInfo2.setTeacherId(jsonObject2.optString("teacherId"));
					teacherInfo2.setTeacherName(jsonObject2.optString("teacherName"));
					teacherInfo2.setTimeLine(jsonObject2.optString("timeLine"));
					teacherInfo2.setTimes(jsonObject2.optString("times"));
					teacherInfo2.setSpecialty(jsonObject2.optString("specialty"));
					teacherInfo2.setHeadImage(jsonObject2.optString("headImage"));
					teacherInfo2.setTitle(jsonObject2.optString("title"));
					teacherInfo2.setAgencyId(jsonObject2.optString("agencyid"));// agency id
					teacherInfo2.setCanPay(jsonObject2.optString("canpay"));
					ttList1.add(teacherInfo2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Placed outside the classes try so that the classes read before any failure are still
			// attached.
			tb.setClassList(ttList1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tb;
	}

	/**
	 * GETs uri with a client built without the timeout parameters, records the status in
	 * lastStatusCode and returns the joined body. A non-200 status leaves builder null, and the
	 * method then returns null instead of an empty string, unlike httpGetText, so callers must
	 * test for null. An exception after reading has begun returns the lines read so far.
	 */
	public String fetchRawText(String uri) {

		String result = null;
		StringBuilder builder = null;
		HttpGet get = null;
		httpClient = new DefaultHttpClient();
		try {
			get = new HttpGet(uri);// 新建一个HttpGet,并传入数据请求路径
			HttpResponse response = httpClient.execute(get);// 执行请求
			lastStatusCode = response.getStatusLine().getStatusCode();
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {// 请求成功
				builder = new StringBuilder();
				HttpEntity entity = response.getEntity();
				BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(entity.getContent()));

				String s = bufferedReader.readLine();// 先读一行
				while (s != null) {
					builder.append(s);
					s = bufferedReader.readLine();
				}
			}
			System.out.println("uri--" + uri + "---build---" + builder.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return builder != null ? builder.toString() : result;
	}

	/**
	 * Parses the result text, a JSON array of agency objects, into findAgBean items carrying both
	 * the id and the agencyID values. Bad JSON is logged and returns the entries parsed before the
	 * failure.
	 */
	public List parseFindAgencies(String uri, String result) {

		List listAgencies = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(result);
			if (jsonArray.length() != 0) {
				for (int i = 0; i < jsonArray.length(); i++) {
					findAgBean ap2 = new findAgBean();
					JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
					ap2.setAddress(jsonObject.optString("address"));
					ap2.setAgencyName(jsonObject.optString("agencyName"));
					ap2.setAreaID(jsonObject.optString("areaID"));
					ap2.setContact(jsonObject.optString("contact"));
					ap2.setDescription(jsonObject.optString("description"));
					ap2.setId(jsonObject.optString("id"));
					ap2.setAgencyID(jsonObject.optString("agencyID"));
					ap2.setAreaName(jsonObject.optString("areaName"));
					ap2.setLatitude(jsonObject.optString("latitude"));
					ap2.setLongitude(jsonObject.optString("longitude"));
					ap2.setLogoImage(jsonObject.optString("logoImage"));
					ap2.setNearByTraffic(jsonObject.optString("nearByTraffic"));
					ap2.setParentAgency(jsonObject.optString("parentAgency"));
					ap2.setSmallPic(jsonObject.optString("smallPic"));
					ap2.setTelephone(jsonObject.optString("telephone"));
					ap2.setTrainingFeatures(jsonObject.optString("trainingFeatures"));
					listAgencies.add(ap2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listAgencies;
	}

	/**
	 * Parses a bare array of agencies into AgencyInfo, with the id from agencyID and coupon and
	 * team-buying flags copied as strings. Parse errors are logged, keeping the entries read so
	 * far.
	 */
	public List parseAgencyList(String s) {

		List list = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				AgencyInfo a = new AgencyInfo();
				a.setAgencyId(jsonObject.optString("agencyID"));
				a.setLogoImage(jsonObject.optString("logoImage"));
				a.setAgencyName(jsonObject.optString("agencyName"));
				a.setAreaName(jsonObject.optString("areaName"));
				a.setTrainingFeatures(jsonObject.optString("trainingFeatures"));
				a.setLongitude(jsonObject.optString("longitude"));
				a.setLatitude(jsonObject.optString("latitude"));
				a.setAddress(jsonObject.optString("address"));
				a.setCoupons(jsonObject.optString("coupons"));
				a.setTeamBuying(jsonObject.optString("teamBuying"));
				list.add(a);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses a bare array of classes into ClassInfo. The three price fields go through
	 * AppUtils.formatNumber and the logo comes from the lowercase logoimage key.
	 */
	public List parseClassList(String json) {

		List listClass = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			JSONObject jobref = null;
			ClassInfo gi = null;
			for (int i = 0; i < ja.length(); i++) {
				jobref = (JSONObject) ja.opt(i);
				gi = new ClassInfo();
				gi.setId(jobref.optString("id"));
				gi.setLogoImage(jobref.optString("logoimage"));
				gi.setClassName(jobref.optString("className"));
				gi.setAreaName(jobref.optString("areaName"));
				gi.setAgencyName(jobref.optString("agencyName"));
				gi.setCharacteristics(jobref.optString("characteristics"));
				gi.setOurPrice(AppUtils.formatNumber(jobref.optString("ourprice")));
				gi.setAcyPrice(AppUtils.formatNumber(jobref.optString("acyprice")));
				gi.setIsNew(jobref.optString("isNew"));
				gi.setCanRecruit(jobref.optString("canrecruit"));
				gi.setCanOrder(jobref.optString("canorder"));
				gi.setPriceDesc(jobref.optString("priceDesc"));
				gi.setFanXian(AppUtils.formatNumber(jobref.optString("fanxian")));
				gi.setTotalClass(jobref.optString("totalClass"));
				gi.setCanPay(jobref.optString("canpay"));
				listClass.add(gi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listClass;
	}

	/**
	 * Parses a bare array of teachers. The id comes from userId, the name from tName and the area
	 * name from the plain name key; parseTeacherListSimple reads the name from TName instead.
	 */
	public List parseTeacherList(String json) {

		List listTeachers = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			TeacherItem ti = null;
			JSONObject jo = null;
			for (int i = 0; i < ja.length(); i++) {
				jo = (JSONObject) ja.opt(i);
				ti = new TeacherItem();
				ti.setId(jo.optString("userId"));
				ti.setHeadImage(jo.optString("headImage"));
				ti.setName(jo.optString("tName"));
				ti.setAgencyName(jo.optString("agencyName"));// 机构名
				ti.setAreaName(jo.optString("name"));// 区域名
				ti.setSpecialty(jo.optString("specialty"));
				ti.setTitles(jo.optString("titles"));
				listTeachers.add(ti);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return listTeachers;
	}

	/**
	 * Each comment must contain a user object; getJSONObject throws otherwise and the list keeps
	 * only the comments before it. Nickname, head image and user name come from that nested
	 * object.
	 */
	public List parseCommentList(String json) {

		List list = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			AgencyInfoItem ai = null;
			JSONObject jo = null;
			for (int i = 0; i < ja.length(); i++) {
				jo = (JSONObject) ja.opt(i);
				ai = new AgencyInfoItem();
				ai.setCommentId(jo.optString("commentID"));
				ai.setAddTime(jo.optString("addTime"));
				ai.setContent(jo.optString("content"));
				JSONObject ju = jo.getJSONObject("user");
				ai.setNickName(ju.optString("nickName"));
				ai.setHeadImage(ju.optString("headImage"));
				ai.setUserName(ju.optString("userName"));
				list.add(ai);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return list;
	}

	/**
	 * Reads the comments array of an object into AgencyInfoItem. The display name falls back to
	 * userName when nickName is empty or absent, so a user with nickName "" and userName u1 is
	 * shown as u1.
	 */
	public List parseCommentsWithNick(String json) {

		List tuijianlist1 = new ArrayList();
		try {
			JSONObject status = new JSONObject(json);
			JSONArray al = status.getJSONArray("comments");
			JSONObject jo = null;
			AgencyInfoItem ai = null;
			for (int i = 0; i < al.length(); i++) {
				jo = (JSONObject) al.opt(i);
				ai = new AgencyInfoItem();
				ai.setCommentId(jo.optString("commentID"));
				ai.setAddTime(jo.optString("addTime"));
				ai.setContent(jo.optString("content"));
				JSONObject ju = jo.getJSONObject("user");
				if (ju.optString("nickName") == null || ju.optString("nickName").equals("")) {
					ai.setNickName(ju.optString("userName"));
				} else {
					ai.setNickName(ju.optString("nickName"));
				}
				ai.setHeadImage(ju.optString("headImage"));
				tuijianlist1.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tuijianlist1;
	}

	/**
	 * Reads the comments array into AgencyCommentInfo, adding the agency id and the target's name
	 * and type to each comment. The nested user object is required for every entry.
	 */
	public List parseAgencyComments(String json) {

		List list = new ArrayList();
		try {
			JSONObject status = new JSONObject(json);
			JSONArray al = status.getJSONArray("comments");
			JSONObject jo = null;
			AgencyCommentInfo ai = null;
			for (int i = 0; i < al.length(); i++) {
				jo = (JSONObject) al.opt(i);
				ai = new AgencyCommentInfo();
				ai.setCommentId(jo.optString("commentID"));
				ai.setAddTime(jo.optString("addTime"));
				ai.setContent(jo.optString("content"));
				ai.setAgencyId(jo.optString("agencyId"));
				ai.setTargetName(jo.optString("targetName"));
				ai.setTargetType(jo.optString("targetType"));
				JSONObject ju = jo.getJSONObject("user");
				ai.setNickName(ju.optString("nickName"));
				ai.setHeadImage(ju.optString("headImage"));
				list.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses a bare array of group-buy classes into ClassInfo, copying isgroupbuy and formatting
	 * the price fields through AppUtils.formatNumber. A parse failure keeps the classes read
	 * before it.
	 */
	public List parseClassListGroup(String json) {

		List listClass = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			JSONObject jobref = null;
			ClassInfo gi = null;
			for (int i = 0; i < ja.length(); i++) {
				jobref = (JSONObject) ja.opt(i);
				gi = new ClassInfo();
				gi.setId(jobref.optString("id"));
				gi.setClassName(jobref.optString("className"));
				gi.setIsGroupBuy(jobref.optString("isgroupbuy"));
				gi.setCanRecruit(jobref.optString("canrecruit"));
				gi.setCanOrder(jobref.optString("canorder"));
				gi.setCharacteristics(jobref.optString("characteristics"));
				gi.setOurPrice(AppUtils.formatNumber(jobref.optString("ourprice")));
				gi.setAcyPrice(AppUtils.formatNumber(jobref.optString("acyprice")));
				gi.setPriceDesc(jobref.optString("priceDesc"));
				gi.setIsNew(jobref.optString("isNew"));
				gi.setFanXian(AppUtils.formatNumber(jobref.optString("fanxian")));
				gi.setTotalClass(jobref.optString("totalClass"));
				try {
					gi.setAgencyName(jobref.optString("agencyName"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				listClass.add(gi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listClass;
	}

	/**
	 * Parses a bare array of teachers with the name from TName. Area and agency names are not
	 * read, unlike parseTeacherList.
	 */
	public List parseTeacherListSimple(String json) {

		List tuijianlist2 = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			TeacherItem ti = null;
			JSONObject jo = null;
			for (int i = 0; i < ja.length(); i++) {
				jo = (JSONObject) ja.opt(i);
				ti = new TeacherItem();
				ti.setId(jo.optString("userId"));
				ti.setHeadImage(jo.optString("headImage"));// show photo URL
				ti.setName(jo.optString("TName"));
				ti.setSpecialty(jo.optString("specialty"));
				ti.setTitles(jo.optString("titles"));
				tuijianlist2.add(ti);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tuijianlist2;
	}

	/**
	 * Returns status and the number of collections joined by an underscore, so status "1" with
	 * three collections gives "1_3". If collections is missing, getJSONArray throws after status
	 * was stored and the result is just "1"; bad JSON gives an empty string.
	 */
	public String parseCollectionSummary(String json) {

		String state = "";
		try {
			JSONObject jo1 = new JSONObject(json);
			state = jo1.optString("status");
			JSONArray ja = jo1.getJSONArray("collections");
			state += "_" + ja.length();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Returns the targetID strings of collections whose collectType is "3", in server order and
	 * with duplicates kept. parseCollectedTypeTwo and parseCollectedTypeOne apply the same filter
	 * for "2" and "1". A failure stops the scan, keeping the ids already found.
	 */
	public List parseCollectedClassIds(String json) {

		List tuijianlist3 = new ArrayList();
		String campusid = "";
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray jar = jo.getJSONArray("collections");
			JSONObject aj = null;
			for (int i = 0; i < jar.length(); i++) {
				aj = jar.getJSONObject(i);
				if (aj.optString("collectType").equals("3")) {
					campusid = aj.optString("targetID");
					tuijianlist3.add(campusid);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tuijianlist3;
	}

	/**
	 * Keeps targetID values whose collectType is "2"; other types are skipped.
	 */
	public List parseCollectedTypeTwo(String json) {

		List favclasslist = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("collections");
			JSONObject aj = null;
			for (int i = 0; i < ja.length(); i++) {
				aj = ja.getJSONObject(i);
				if (aj.optString("collectType").equals("2")) {
					favclasslist.add(aj.optString("targetID"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return favclasslist;
	}

	/**
	 * Keeps targetID values whose collectType is "1"; other types are skipped.
	 */
	public List parseCollectedTypeOne(String json) {

		List favclasslist1 = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("collections");
			JSONObject aj = null;
			for (int i = 0; i < ja.length(); i++) {
				aj = ja.getJSONObject(i);
				if (aj.optString("collectType").equals("1")) {
					favclasslist1.add(aj.optString("targetID"));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return favclasslist1;
	}

	/**
	 * Applies the same question layout and reversed answer order as the questions array in
	 * parseTeacherDetail, but the input is a bare array. A question without an answer array ends
	 * parsing, returning the questions before it.
	 */
	public List parseQuestions(String s) {

		List questionlist = new ArrayList();
		try {
			JSONArray ja = new JSONArray(s);
			Question qi = null;
			JSONObject jo1 = null;
			for (int i = 0; i < ja.length(); i++) {
				jo1 = (JSONObject) ja.opt(i);
				qi = new Question();
				qi.setQuestionId(jo1.optString("questionID"));// ID
				qi.setContent(jo1.optString("content"));
				qi.setAddTime(jo1.optString("addTime"));
				qi.setFromUser(jo1.optString("fromUser"));
				qi.setToUser(jo1.optString("toUser"));
				JSONArray jsonArray4 = jo1.getJSONArray("answer");// 回复数组
				if (jsonArray4 != null) {
					if (jsonArray4.length() > 0) {
						qi.setAnswerCount(jsonArray4.length() + "");
						List<Answer> questionlist1 = new ArrayList<Answer>();
						for (int j = jsonArray4.length() - 1; j >= 0; j--) {// ordering
							JSONObject mypjo = (JSONObject) jsonArray4.opt(j);
							Answer f = new Answer();
							f.setAnswerId(mypjo.optString("answerID"));
							f.setFromUser(mypjo.optString("fromUser"));
							f.setContent(mypjo.optString("content"));
							f.setAddTime(mypjo.optString("addTime"));
							questionlist1.add(f);
						}
						qi.setAnswerList(questionlist1);
					} else {
						qi.setAnswerCount("0");
						qi.setAnswerList(null);
					}
				} else {
					qi.setAnswerCount("0");
					qi.setAnswerList(null);
				}
				questionlist.add(qi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return questionlist;
	}

	/**
	 * Reads the system object into one Course, copying both titles and title into their separate
	 * setters. A missing system object or bad JSON leaves the bean empty rather than returning
	 * null.
	 */
	public Course parseSystemDetail(String s) {

		Course coursesInfo = new Course();
		try {
			JSONObject jsonObject = new JSONObject(s);
			JSONObject json2 = jsonObject.getJSONObject("system");
			coursesInfo.setAddTime(json2.optString("addTime"));
			coursesInfo.setBeginTime(json2.optString("beginTime"));
			coursesInfo.setClassId(json2.optString("classId"));
			coursesInfo.setClassName(json2.optString("className"));
			coursesInfo.setClassPlace(json2.optString("classPlace"));
			coursesInfo.setClassStyle(json2.optString("classStyle"));
			coursesInfo.setClassTimes(json2.optString("classTimes"));
			coursesInfo.setDescription(json2.optString("description"));
			coursesInfo.setEndDate(json2.optString("endDate"));
			coursesInfo.setEndTime(json2.optString("endTime"));
			coursesInfo.setId(json2.optString("id"));
			coursesInfo.setIsSameWeek(json2.optString("isSameWeek"));
			coursesInfo.setStartDate(json2.optString("startDate"));
			coursesInfo.setStartTime(json2.optString("startTime"));
			coursesInfo.setTeacherId(json2.optString("teacherId"));
			coursesInfo.setTeacherName(json2.optString("teacherName"));
			coursesInfo.setTimeLine(json2.optString("timeLine"));
			coursesInfo.setTimes(json2.optString("times"));
			coursesInfo.setSpecialty(json2.optString("specialty"));
			coursesInfo.setHeadImage(json2.optString("headImage"));
			coursesInfo.setTitles(json2.optString("titles"));
			coursesInfo.setTitle(json2.optString("title"));
			coursesInfo.setCanRecruit(json2.optString("canRecruit"));
			try {
				coursesInfo.setRecruitNum(json2.optString("recruitNum"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();

		}
		return coursesInfo;
	}

	/**
	 * Parses a bare array of orders into OrderItems. The price, actual price and cash-back values
	 * pass through AppUtils.formatNumber. Only JSONException is caught here, so the array's
	 * elements must be JSON objects.
	 */
	public ArrayList parseOrders(String s) {

		ArrayList orderList = new ArrayList();
		try {
			JSONArray json2 = new JSONArray(s);
			JSONObject obj2 = null;
			OrderItem userInfo = null;
			for (int i = 0; i < json2.length(); i++) {
				obj2 = (JSONObject) json2.opt(i);
				userInfo = new OrderItem();
				userInfo.setAddTime(obj2.optString("addTime"));
				userInfo.setStatus(obj2.optString("status"));
				userInfo.setActualPrice(AppUtils.formatNumber(obj2.optString("actualPrice")));
				userInfo.setApplyId(obj2.optString("applyID"));
				userInfo.setRecruitId(obj2.optString("recruitID"));
				userInfo.setRecruitType(obj2.optString("recruitType"));
				userInfo.setRemark(obj2.optString("remark"));
				userInfo.setSystemId(obj2.optString("systemID"));
				userInfo.setUserId(obj2.optString("userID"));
				userInfo.setClassName(obj2.optString("className"));
				userInfo.setAgencyId(obj2.optString("agencyID"));
				userInfo.setAgencyName(obj2.optString("agencyName"));
				userInfo.setClassStype(obj2.optString("classStype"));
				userInfo.setEmail(obj2.optString("email"));
				userInfo.setGender(obj2.optString("gender"));
				userInfo.setMobile(obj2.optString("mobile"));
				userInfo.setPrice(AppUtils.formatNumber(obj2.optString("price")));
				userInfo.setRealName(obj2.optString("realName"));
				// The start time is read from the startime key.
				userInfo.setStartTime(obj2.optString("startime"));
				userInfo.setTotalClass(obj2.optString("totalClass"));
				userInfo.setUpdate(obj2.optString("update"));
				userInfo.setUpdateTime(obj2.optString("updatetime"));
				userInfo.setClassId(obj2.optString("classID"));
				userInfo.setTitle(obj2.optString("title"));
				userInfo.setFanXian(AppUtils.formatNumber(obj2.optString("fanXian")));
				userInfo.setCouponStatus(obj2.optString("couponStatus"));
				userInfo.setCouponId(obj2.optString("couponId"));
				userInfo.setEndDate(obj2.optString("endDate"));

				userInfo.setAliasOrderNum(obj2.optString("aliasOrderNum"));
				userInfo.setCanPay(obj2.optString("canpay"));
				userInfo.setPayState(obj2.optString("paystate"));// PAY STATE

				orderList.add(userInfo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return orderList;
	}

	/**
	 * Parses the schedule array of an object into ScheduleItems. Teacher name and content come
	 * from the TName and TContent keys. Only JSONException is caught, so the elements must be
	 * objects.
	 */
	public ArrayList parseSchedules(String s) {

		ArrayList userInfolist1 = new ArrayList();

		try {
			JSONObject json1 = new JSONObject(s);
			JSONArray jo2 = json1.getJSONArray("schedule");
			JSONObject json2 = null;
			ScheduleItem userInfo = null;
			for (int i = 0; i < jo2.length(); i++) {
				json2 = (JSONObject) jo2.opt(i);
				userInfo = new ScheduleItem();
				userInfo.setAddTime(json2.optString("addTime"));
				userInfo.setAgencyId(json2.optString("agencyID"));
				userInfo.setAgencyName(json2.optString("agencyName"));
				userInfo.setBeginTime(json2.optString("beginTime"));
				userInfo.setClassDate(json2.optString("classDate"));

				userInfo.setClassId(json2.optString("classID"));
				userInfo.setClassName(json2.optString("className"));
				userInfo.setClassPlace(json2.optString("classPlace"));
				userInfo.setClassTimes(json2.optString("classTimes"));
				userInfo.setEndTime(json2.optString("endTime"));
				userInfo.setHasMarks(json2.optString("hasMarks"));
				userInfo.setHasNotes(json2.optString("hasNotes"));
				userInfo.setMyContent(json2.optString("myContent"));
				userInfo.setNoteId(json2.optString("noteID"));
				userInfo.setNoteContent(json2.optString("noteContent"));

				userInfo.setRecordId(json2.optString("recordID"));
				userInfo.setScheduleId(json2.optString("scheduleID"));// SCHEDULE ID
				userInfo.setScheduleType(json2.optString("scheduleType"));
				userInfo.setLogoImage(json2.optString("logoImage"));// logo
				userInfo.setSystemId(json2.optString("systemID"));
				userInfo.setTeacherContent(json2.optString("TContent"));// content
				userInfo.setTeacherId(json2.optString("teacherID"));
				userInfo.setTheWeek(json2.optString("theWeek"));
				userInfo.setTeacherName(json2.optString("TName"));// name
				userInfo.setWeekNumber(json2.optString("weekNumber"));
				userInfo.setClassStyle(json2.optString("classStyle"));
				userInfo.setTitles(json2.optString("titles"));
				userInfo.setHeadImage(json2.optString("headImage"));
				try {
					userInfo.setTitle(json2.optString("title"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				userInfolist1.add(userInfo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}

		return userInfolist1;
	}

	/**
	 * Parses the notes array into NoteBeans with teacher name and content from TName and TContent.
	 * The user id is read from the lowercase userid key.
	 */
	public ArrayList parseNotes(String s) {

		ArrayList valueList = new ArrayList();
		try {
			JSONObject json2 = new JSONObject(s);
			JSONArray jo2 = json2.getJSONArray("notes");
			JSONObject obj2 = null;
			NoteBean userInfo = null;
			for (int i = 0; i < jo2.length(); i++) {
				obj2 = (JSONObject) jo2.opt(i);
				userInfo = new NoteBean();
				userInfo.setAddTime(obj2.optString("addTime"));

				userInfo.setDescription(obj2.optString("description"));
				userInfo.setFileFormat(obj2.optString("fileFormat"));
				userInfo.setFilePath(obj2.optString("filePath"));
				userInfo.setId(obj2.optString("id"));
				userInfo.setRecordId(obj2.optString("recordID"));
				userInfo.setTeacherId(obj2.optString("teacherID"));
				userInfo.setClassStyle(obj2.optString("classStyle"));
				userInfo.setTargetTime(obj2.optString("targetTime"));
				userInfo.setCount(obj2.optString("count"));
				userInfo.setSystemId(obj2.optString("systemID"));
				userInfo.setTeacherName(obj2.optString("TName"));
				userInfo.setClassName(obj2.optString("className"));
				userInfo.setTeacherContent(obj2.optString("TContent"));
				userInfo.setMyContent(obj2.optString("myContent"));
				userInfo.setTitles(obj2.optString("titles"));
				userInfo.setTitle(obj2.optString("title"));
				try {
					userInfo.setUserId(obj2.optString("userid"));
					userInfo.setHeadImage(obj2.optString("headImage"));
				} catch (Exception e) {
				}
				valueList.add(userInfo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return valueList;
	}

	/**
	 * Parses a bare array of course records into HistoryItems carrying class, agency, dates and
	 * historyID.
	 */
	public ArrayList parseCourseRecords(String json) {

		ArrayList h1List = new ArrayList();
		try {
			JSONArray jsonArray4 = new JSONArray(json);
			HistoryItem bean4 = null;
			for (int i = 0; i < jsonArray4.length(); i++) {
				JSONObject jsonObject4 = (JSONObject) jsonArray4.opt(i);
				bean4 = new HistoryItem();
				bean4.setClassName(jsonObject4.optString("className"));
				bean4.setStartDate(jsonObject4.optString("startDate"));
				bean4.setEndDate(jsonObject4.optString("endDate"));
				bean4.setClassId(jsonObject4.optString("classID"));
				bean4.setAgencyName(jsonObject4.optString("agencyName"));
				bean4.setTitle(jsonObject4.optString("title"));
				bean4.setHistoryId(jsonObject4.optString("historyID"));
				h1List.add(bean4);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return h1List;
	}

	/**
	 * Parses a bare array of share records into HistoryItems, filling the share and target fields
	 * rather than class fields.
	 */
	public ArrayList parseShareList(String s) {

		ArrayList commonRecordsLlist = new ArrayList();
		try {
			JSONArray jsonArray3 = new JSONArray(s);
			JSONObject jsonObject3 = null;
			HistoryItem bean3 = null;
			for (int i = 0; i < jsonArray3.length(); i++) {
				jsonObject3 = (JSONObject) jsonArray3.opt(i);
				bean3 = new HistoryItem();
				bean3.setAddTime(jsonObject3.optString("addTime"));
				bean3.setShareId(jsonObject3.optString("shareID"));
				bean3.setShareType(jsonObject3.optString("shareType"));
				bean3.setTargetContent(jsonObject3.optString("targetContent"));
				bean3.setTargetId(jsonObject3.optString("targetID"));
				bean3.setTargetName(jsonObject3.optString("targetName"));
				bean3.setUserId(jsonObject3.optString("userID"));
				commonRecordsLlist.add(bean3);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return commonRecordsLlist;
	}

	/**
	 * Parses a bare array of visit records into HistoryItems holding agency id, name, number and
	 * historyID.
	 */
	public ArrayList parseHistoryList(String s) {

		ArrayList hilist = new ArrayList();
		try {
			JSONArray jsonArray2 = new JSONArray(s);
			JSONObject jsonObject2 = null;
			HistoryItem bean2 = null;
			for (int i = 0; i < jsonArray2.length(); i++) {
				jsonObject2 = (JSONObject) jsonArray2.opt(i);
				bean2 = new HistoryItem();
				bean2.setAddTime(jsonObject2.optString("addTime"));
				bean2.setAgencyId(jsonObject2.optString("agencyID"));
				bean2.setAgencyName(jsonObject2.optString("agencyName"));
				bean2.setAgencyNum(jsonObject2.optString("agencyNum"));
				bean2.setHistoryId(jsonObject2.optString("historyID"));
				bean2.setUserId(jsonObject2.optString("userID"));
				hilist.add(bean2);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return hilist;
	}

	/**
	 * Copies the version record, reading the force flag from isforce. Bad JSON returns the empty
	 * bean rather than null, so an empty version string signals failure.
	 */
	public VersionInfo parseVersionInfo(String s) {

		VersionInfo vi = new VersionInfo();
		try {
			JSONObject jo = new JSONObject(s);
			vi.setAddTime(jo.optString("addTime"));
			vi.setDescription(jo.optString("description"));
			vi.setId(jo.optString("id"));
			vi.setType(jo.optString("type"));
			vi.setUrl(jo.optString("url"));
			vi.setIsForce(jo.optString("isforce"));
			vi.setVersion(jo.optString("version"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

	/**
	 * Reads the msg array into LiveBeans and an optional newid array of question ids. newid has
	 * its own try, so its absence only leaves the id list empty; msg is required. A single id list
	 * is attached to every LiveBean by reference, so a change made through one bean shows through
	 * all. Answers here keep server order, unlike parseQuestions.
	 */
	public ArrayList parseQuestionsWithIds(String s) {

		ArrayList Qlist = new ArrayList();// QUESTIONS
		ArrayList<AnswerItem> idlist = new ArrayList<AnswerItem>();// IDS
		try {
			JSONObject mjo = new JSONObject(s);
			JSONArray jar = mjo.getJSONArray("msg");
			try {
				// 获取IDs
				JSONArray jar2 = mjo.getJSONArray("newid");
				for (int i = 0; i < jar2.length(); i++) {
					JSONObject jo2 = (JSONObject) jar2.opt(i);
					AnswerItem bean2 = new AnswerItem();
					bean2.setQuesId(jo2.optString("quesid"));
					idlist.add(bean2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int i = 0; i < jar.length(); i++) {
				JSONObject jo = (JSONObject) jar.opt(i);

				LiveBean qbean = new LiveBean();
				qbean.setAddTime(jo.optString("addTime"));
				qbean.setContent(jo.optString("content"));
				qbean.setDelete(jo.optString("delete"));
				qbean.setFromUser(jo.optString("fromUser"));
				qbean.setIsPrivate(jo.optString("isPrivate"));
				qbean.setQuestionId(jo.optString("questionID"));
				qbean.setQuesType(jo.optString("quesType"));
				qbean.setToId(jo.optString("toID"));
				qbean.setToUser(jo.optString("toUser"));
				qbean.setUserId(jo.optString("userID"));

				// A missing answer array is logged and leaves answerList unset rather than empty;
				// the bean is still added.
				JSONArray jar4 = null;
				try {
					jar4 = jo.getJSONArray("answer");// 回复数组
					ArrayList<Answer> questionlist1 = new ArrayList<Answer>();
					for (int j = 0; j < jar4.length(); j++) {
						JSONObject bo = (JSONObject) jar4.opt(j);
						Answer bean1 = new Answer();
						bean1.setAddTime(bo.optString("addTime"));
						bean1.setAnswerId(bo.optString("answerID"));
						bean1.setAnswerType(bo.optString("answerType"));
						bean1.setContent(bo.optString("content"));
						bean1.setDelete(bo.optString("delete"));
						bean1.setFromId(bo.optString("fromID"));
						bean1.setFromUser(bo.optString("fromUser"));
						bean1.setQuesId(bo.optString("quesID"));
						bean1.setToUser(bo.optString("toUser"));
						bean1.setUserType(bo.optString("userType"));
						questionlist1.add(bean1);
					}
					qbean.setAnswerList(questionlist1);
				} catch (Exception e) {
					// 说明没有回复
					e.printStackTrace();
				}
				qbean.setNewIdList(idlist);
				Qlist.add(qbean);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return Qlist;
	}

	/**
	 * Matches parseQuestionsWithIds but produces Question beans, and also copies fromID on
	 * questions and userID on answers. The same shared id list is attached to each question.
	 */
	public ArrayList parseQuestionsDetailed(String s) {

		ArrayList Qlist = new ArrayList();
		ArrayList<AnswerItem> idlist = new ArrayList<AnswerItem>();
		try {
			JSONObject mjo = new JSONObject(s);
			JSONArray jar = mjo.getJSONArray("msg");
			try {
				// 获取IDs
				JSONArray jar2 = mjo.getJSONArray("newid");
				for (int i = 0; i < jar2.length(); i++) {
					JSONObject jo2 = (JSONObject) jar2.opt(i);
					AnswerItem bean2 = new AnswerItem();
					bean2.setQuesId(jo2.optString("quesid"));
					idlist.add(bean2);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (int i = 0; i < jar.length(); i++) {
				JSONObject jo = (JSONObject) jar.opt(i);
				Question qbean = new Question();
				qbean.setAddTime(jo.optString("addTime"));
				qbean.setContent(jo.optString("content"));
				qbean.setDelete(jo.optString("delete"));
				qbean.setFromUser(jo.optString("fromUser"));
				qbean.setIsPrivate(jo.optString("isPrivate"));
				qbean.setQuestionId(jo.optString("questionID"));// questionID
				qbean.setQuesType(jo.optString("quesType"));
				qbean.setToId(jo.optString("toID"));
				qbean.setToUser(jo.optString("toUser"));
				qbean.setUserId(jo.optString("userID"));
				try {
					qbean.setFromId(jo.optString("fromID"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				JSONArray jar4 = null;
				try { // get answers
					jar4 = jo.getJSONArray("answer");// 回复数组
					ArrayList<Answer> questionlist1 = new ArrayList<Answer>();// ANSWER
					for (int j = 0; j < jar4.length(); j++) {
						JSONObject bo = (JSONObject) jar4.opt(j);

						Answer bean1 = new Answer();
						bean1.setAddTime(bo.optString("addTime"));
						bean1.setAnswerId(bo.optString("answerID"));
						bean1.setAnswerType(bo.optString("answerType"));
						bean1.setContent(bo.optString("content"));
						bean1.setDelete(bo.optString("delete"));
						bean1.setFromId(bo.optString("fromID"));
						bean1.setFromUser(bo.optString("fromUser"));
						bean1.setQuesId(bo.optString("quesID"));
						bean1.setToUser(bo.optString("toUser"));
						bean1.setUserType(bo.optString("userType"));
						try {
							bean1.setUserId(bo.optString("userID"));
						} catch (Exception ex) {
							ex.printStackTrace();
						}
						questionlist1.add(bean1);
					}
					qbean.setAnswerList(questionlist1);
				} catch (Exception e) {
					// 说明没有回复
					e.printStackTrace();
				}
				qbean.setNewIdList(idlist);
				Qlist.add(qbean);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return Qlist;
	}

	/**
	 * Reads questions from the questions key. No id array is read, so each question receives the
	 * same empty id list instance.
	 */
	public ArrayList parseQuestionList(String s) {

		ArrayList Qlist = new ArrayList();
		ArrayList<AnswerItem> idlist = new ArrayList<AnswerItem>();
		try {
			JSONObject mjo = new JSONObject(s);
			JSONArray jar = mjo.getJSONArray("questions");
			for (int i = 0; i < jar.length(); i++) {
				JSONObject jo = (JSONObject) jar.opt(i);
				Question qbean = new Question();
				qbean.setAddTime(jo.optString("addTime"));
				qbean.setContent(jo.optString("content"));
				qbean.setDelete(jo.optString("delete"));
				qbean.setFromUser(jo.optString("fromUser"));
				qbean.setIsPrivate(jo.optString("isPrivate"));
				qbean.setQuestionId(jo.optString("questionID"));// questionID
				qbean.setQuesType(jo.optString("quesType"));
				qbean.setToId(jo.optString("toID"));
				qbean.setToUser(jo.optString("toUser"));
				qbean.setUserId(jo.optString("userID"));
				JSONArray jar4 = null;
				try { // get answers
					jar4 = jo.getJSONArray("answer");// 回复数组
					ArrayList<Answer> questionlist1 = new ArrayList<Answer>();// ANSWER
					for (int j = 0; j < jar4.length(); j++) {
						JSONObject bo = (JSONObject) jar4.opt(j);

						Answer bean1 = new Answer();
						bean1.setAddTime(bo.optString("addTime"));
						bean1.setAnswerId(bo.optString("answerID"));
						bean1.setAnswerType(bo.optString("answerType"));
						bean1.setContent(bo.optString("content"));
						bean1.setDelete(bo.optString("delete"));
						bean1.setFromId(bo.optString("fromID"));
						bean1.setFromUser(bo.optString("fromUser"));
						bean1.setQuesId(bo.optString("quesID"));
						bean1.setToUser(bo.optString("toUser"));
						bean1.setUserType(bo.optString("userType"));
						questionlist1.add(bean1);
					}
					qbean.setAnswerList(questionlist1);
				} catch (Exception e) {
					// 说明没有回复
					e.printStackTrace();
				}
				qbean.setNewIdList(idlist);
				Qlist.add(qbean);
			}
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		return Qlist;
	}

	/**
	 * Returns eight counters by index: 0 newremark, 1 msgcount, 2 pcount, 3 qcount, 4 userpoints,
	 * 5 signcount, 6 prevcount, 7 chatcount. They are filled in the order 1, 3, 2, 4, 5, 6, 7, and
	 * a value that is missing or not an integer makes parseInt throw. That leaves the failing
	 * index and all later ones at 0. If pcount is missing, 1 and 3 are set while 2 to 7 and 0 stay
	 * 0, because the outer catch also skips newremark.
	 */
	public int[] parseCounters(String s) {// 解析七个计数器+1

		int[] counters = new int[8];
		try {
			JSONObject jsonObject = new JSONObject(s);
			counters[1] = Integer.parseInt(jsonObject.optString("msgcount"));
			counters[3] = Integer.parseInt(jsonObject.optString("qcount"));
			counters[2] = Integer.parseInt(jsonObject.optString("pcount"));
			counters[4] = Integer.parseInt(jsonObject.optString("userpoints"));
			counters[5] = Integer.parseInt(jsonObject.optString("signcount"));
			counters[6] = Integer.parseInt(jsonObject.optString("prevcount"));
			counters[7] = Integer.parseInt(jsonObject.optString("chatcount"));
			// newremark has its own try, so its absence zeroes only index 0 and leaves the seven
			// counters above intact.
			try {
				counters[0] = Integer.parseInt(jsonObject.optString("newremark"));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return counters;
	}

	/**
	 * Parses the notes array into NoteBeans, a wider field set than parseNotes minus the title.
	 * Catches only JSONException, so the elements must be objects.
	 */
	public ArrayList parseNoteList(String s) {

		ArrayList uinfoList = new ArrayList();
		try {
			JSONObject json1 = new JSONObject(s);
			JSONArray jarr = json1.getJSONArray("notes");
			JSONObject json2 = null;
			NoteBean userInfo = null;
			for (int i = 0; i < jarr.length(); i++) {
				json2 = (JSONObject) jarr.opt(i);
				userInfo = new NoteBean();
				userInfo.setTeacherContent(json2.optString("TContent"));
				userInfo.setTeacherName(json2.optString("TName"));
				userInfo.setAddTime(json2.optString("addTime"));
				userInfo.setClassName(json2.optString("className"));
				userInfo.setClassStyle(json2.optString("classStyle"));
				userInfo.setCount(json2.optString("count"));
				userInfo.setDescription(json2.optString("description"));
				userInfo.setHeadImage(json2.optString("headImage"));
				userInfo.setId(json2.optString("id"));
				userInfo.setMyContent(json2.optString("myContent"));
				userInfo.setRecordId(json2.optString("recordID"));
				userInfo.setSystemId(json2.optString("systemID"));
				userInfo.setTargetTime(json2.optString("targetTime"));
				userInfo.setTeacherId(json2.optString("teacherID"));
				userInfo.setUserId(json2.optString("userid"));
				userInfo.setTitles(json2.optString("titles"));
				uinfoList.add(userInfo);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return uinfoList;
	}

	/**
	 * Takes msgcount, qcount and pcount from the root, the profile from the nested user object,
	 * and agency entries from user.agencyInfo. A missing user or agencyInfo throws JSONException;
	 * profile fields set before the throw remain, but the agency list is not attached. tGender and
	 * TGender, and tMobile and TMobile, go to separate setters.
	 */
	public TeacherInfo parseUserDetail(String s) {

		TeacherInfo teacherBean = new TeacherInfo();

		ArrayList tList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(s);
			try {
				teacherBean.setMsgCount(jsonObject.optString("msgcount"));
				teacherBean.setQuestionCount(jsonObject.optString("qcount"));
				teacherBean.setPCount(jsonObject.optString("pcount"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			JSONObject jsonObject2 = jsonObject.getJSONObject("user");
			teacherBean.setAddress(jsonObject2.optString("address"));
			teacherBean.setAddTime(jsonObject2.optString("addTime"));
			teacherBean.setAgencyName(jsonObject2.optString("agencyName"));
			teacherBean.setContact(jsonObject2.optString("contact"));
			teacherBean.setEmail(jsonObject2.optString("email"));
			teacherBean.setGender(jsonObject2.optString("gender"));
			teacherBean.setHeadImage(jsonObject2.optString("headImage"));
			teacherBean.setId(jsonObject2.optString("id"));
			teacherBean.setIsTeacher(jsonObject2.optString("isTeacher"));
			teacherBean.setMobileNumber(jsonObject2.optString("mobileNumber"));
			teacherBean.setName(jsonObject2.optString("name"));
			teacherBean.setNickName(jsonObject2.optString("nickName"));
			teacherBean.setPhoneNumber(jsonObject2.optString("phoneNumber"));
			teacherBean.setRealName(jsonObject2.optString("realName"));
			teacherBean.setShortDes(jsonObject2.optString("shortDes"));
			teacherBean.setSinaId(jsonObject2.optString("sinaId"));
			teacherBean.setSinaName(jsonObject2.optString("sinaName"));
			teacherBean.setSinaSecret(jsonObject2.optString("sinaSecret"));
			teacherBean.setSinaToken(jsonObject2.optString("sinaToken"));
			teacherBean.setSpecialty(jsonObject2.optString("specialty"));
			teacherBean.setSummary(jsonObject2.optString("summary"));
			teacherBean.setTencentId(jsonObject2.optString("tencentId"));
			teacherBean.setTencentName(jsonObject2.optString("tencentName"));
			teacherBean.setTencentSecret(jsonObject2.optString("tencentSecret"));
			teacherBean.setTencentToken(jsonObject2.optString("tencentToken"));
			teacherBean.setTGender(jsonObject2.optString("tGender"));
			teacherBean.setTeacherGender(jsonObject2.optString("TGender"));
			teacherBean.setTitles(jsonObject2.optString("titles"));
			teacherBean.setTMobile(jsonObject2.optString("tMobile"));
			teacherBean.setTeacherMobile(jsonObject2.optString("TMobile"));
			teacherBean.setTeacherName(jsonObject2.optString("TName"));// TEACHER NAME
			teacherBean.setUserForm(jsonObject2.optString("userForm"));
			teacherBean.setUserId(jsonObject2.optString("userId"));
			teacherBean.setUserName(jsonObject2.optString("userName"));
			teacherBean.setUserPassword(jsonObject2.optString("userPassword"));
			// agencyInfo is read last, so its absence keeps every profile field set above.
			JSONArray jsonArray = jsonObject2.getJSONArray("agencyInfo");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject3;
				jsonObject3 = (JSONObject) jsonArray.opt(i);
				AgencyInfo agencyInfo = new AgencyInfo();
				agencyInfo.setAddTime(jsonObject3.optString("addTime"));
				agencyInfo.setAddress(jsonObject3.optString("address"));
				agencyInfo.setAgencyId(jsonObject3.optString("agencyID"));
				agencyInfo.setAgencyName(jsonObject3.optString("agencyName"));
				agencyInfo.setAreaId(jsonObject3.optString("areaID"));
				agencyInfo.setAreaName(jsonObject3.optString("areaName"));
				agencyInfo.setConsultingTime(jsonObject3.optString("consultingTime"));
				agencyInfo.setContact(jsonObject3.optString("contact"));
				agencyInfo.setCount(jsonObject3.optString("count"));
				agencyInfo.setDescription(jsonObject3.optString("description"));
				agencyInfo.setIsOneToOne(jsonObject3.optString("isOneToOne"));
				agencyInfo.setIsShow(jsonObject3.optString("isShow"));
				agencyInfo.setLatitude(jsonObject3.optString("latitude"));
				agencyInfo.setLearnStyle(jsonObject3.optString("learnStyle"));
				agencyInfo.setLogoImage(jsonObject3.optString("logoImage"));
				agencyInfo.setLongitude(jsonObject3.optString("longitude"));
				agencyInfo.setNearByTraffic(jsonObject3.optString("nearByTraffic"));
				agencyInfo.setParentAgency(jsonObject3.optString("parentAgency"));
				agencyInfo.setSmallPicPath(jsonObject3.optString("smallPic"));
				agencyInfo.setTelephone(jsonObject3.optString("telephone"));
				agencyInfo.setTrainingFeatures(jsonObject3.optString("trainingFeatures"));
				agencyInfo.setViewCount(jsonObject3.optString("viewCount"));
				tList.add(agencyInfo);
			}
			teacherBean.setAgencyList(tList);
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		return teacherBean;
	}

	/**
	 * Parses a bare array of contacts, copying phone numbers, real name, gender, address and
	 * addTime. A failure keeps the contacts read before it.
	 */
	public ArrayList parseContacts(String s) {

		ArrayList alist = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(s);
			int jsonArrayLen = jsonArray.length();
			for (int i = 0; i < jsonArrayLen; i++) {
				JSONObject jsonObject3;
				jsonObject3 = (JSONObject) jsonArray.opt(i);
				Contact agencyInfo = new Contact();
				agencyInfo.setMobileNumber(jsonObject3.optString("mobileNumber"));
				agencyInfo.setPhoneNumber(jsonObject3.optString("phoneNumber"));
				agencyInfo.setRealName(jsonObject3.optString("realName"));
				agencyInfo.setGender(jsonObject3.optString("gender"));
				agencyInfo.setAddress(jsonObject3.optString("address"));
				agencyInfo.setAddTime(jsonObject3.optString("addTime"));
				alist.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return alist;
	}

	/**
	 * Parses the users array of an object into Contact beans carrying the full profile, including
	 * the sina and tencent fields.
	 */
	public ArrayList parseUsers(String s) {

		ArrayList userList = new ArrayList();
		try {
			JSONObject jsonObject2 = new JSONObject(s);
			JSONArray jsonArray = jsonObject2.getJSONArray("users");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject3;
				jsonObject3 = (JSONObject) jsonArray.opt(i);
				Contact agencyInfo = new Contact();
				agencyInfo.setAddress(jsonObject3.optString("address"));
				agencyInfo.setAddTime(jsonObject3.optString("addTime"));
				agencyInfo.setEmail(jsonObject3.optString("email"));
				agencyInfo.setGender(jsonObject3.optString("gender"));
				agencyInfo.setHeadImage(jsonObject3.optString("headImage"));
				agencyInfo.setId(jsonObject3.optString("id"));
				agencyInfo.setMobileNumber(jsonObject3.optString("mobileNumber"));
				agencyInfo.setIsTeacher(jsonObject3.optString("isTeacher"));
				agencyInfo.setNickName(jsonObject3.optString("nickName"));
				agencyInfo.setPhoneNumber(jsonObject3.optString("phoneNumber"));
				agencyInfo.setRealName(jsonObject3.optString("realName"));
				agencyInfo.setShortDes(jsonObject3.optString("shortDes"));
				agencyInfo.setSinaId(jsonObject3.optString("sinaId"));
				agencyInfo.setSinaName(jsonObject3.optString("sinaName"));
				agencyInfo.setSinaSecret(jsonObject3.optString("sinaSecret"));
				agencyInfo.setSinaToken(jsonObject3.optString("sinaToken"));
				agencyInfo.setTencentId(jsonObject3.optString("tencentId"));
				agencyInfo.setTencentName(jsonObject3.optString("tencentName"));
				agencyInfo.setTencentSecret(jsonObject3.optString("tencentSecret"));
				agencyInfo.setTencentToken(jsonObject3.optString("tencentToken"));
				agencyInfo.setUserForm(jsonObject3.optString("userForm"));
				agencyInfo.setUserId(jsonObject3.optString("userId"));
				agencyInfo.setUserName(jsonObject3.optString("userName"));
				userList.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return userList;
	}

	/**
	 * Parses the classInfo array into ClassBriefInfo. classid and coaid are read in an inner try
	 * whose failures are dropped without logging, so the entry is added either way.
	 */
	public ArrayList parseClassInfo(String s) {

		ArrayList classInfoList = new ArrayList();

		try {
			JSONObject parentObject = new JSONObject(s);
			JSONArray jsonArray = parentObject.getJSONArray("classInfo");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject;
				jsonObject = (JSONObject) jsonArray.opt(i);
				ClassBriefInfo agencyInfo = new ClassBriefInfo();
				agencyInfo.setACount(jsonObject.optString("acount"));
				agencyInfo.setAgencyName(jsonObject.optString("agencyname"));
				agencyInfo.setClassStatus(jsonObject.optString("classStatus"));
				agencyInfo.setSystemId(jsonObject.optString("systemid"));
				agencyInfo.setTeacherId(jsonObject.optString("teacherid"));
				agencyInfo.setTitle(jsonObject.optString("title"));
				agencyInfo.setTypeName(jsonObject.optString("typename"));
				agencyInfo.setLogoImage(jsonObject.optString("logoImage"));
				agencyInfo.setClassName(jsonObject.optString("className"));
				try {
					agencyInfo.setClassId(jsonObject.optString("classid"));
					if (jsonObject.optString("coaid") != null) {
						agencyInfo.setCoachId(jsonObject.optString("coaid"));
					}
				} catch (Exception se) {
				}

				classInfoList.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return classInfoList;
	}

	/**
	 * Copies the classInfo object into one ClassDetail, including note and remark counts from
	 * NCount and RCount. Bad input leaves the bean partly or wholly empty.
	 */
	public ClassDetail parseClassInfoDetail(String s) {

		ClassDetail classBean = new ClassDetail();
		try {
			JSONObject jsonObject = new JSONObject(s);
			JSONObject json2 = jsonObject.getJSONObject("classInfo");
			classBean.setAgencyName(json2.optString("agencyName"));
			classBean.setBeginTime(json2.optString("beginTime"));
			classBean.setClassPlace(json2.optString("classplace"));
			classBean.setClassStatus(json2.optString("classStatus"));
			classBean.setDescription(json2.optString("description"));
			classBean.setEndTime(json2.optString("endTime"));
			classBean.setOurPrice(AppUtils.formatNumber(json2.optString("ourprice")));
			classBean.setPrice(AppUtils.formatNumber(json2.optString("price")));
			classBean.setSCount(json2.optString("scount"));
			classBean.setStartDate(json2.optString("startDate"));
			classBean.setSystemId(json2.optString("systemID"));
			classBean.setTeacherId(json2.optString("teacherID"));
			classBean.setTitle(json2.optString("title"));
			classBean.setTotalClass(json2.optString("totalClass"));
			classBean.setTypeName(json2.optString("typeName"));
			classBean.setNoteCount(json2.optString("NCount"));
			classBean.setRemarkCount(json2.optString("RCount"));
			classBean.setAgencyId(json2.optString("agencyID"));
			classBean.setTimeLine(json2.optString("timeLine"));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return classBean;
	}

	/**
	 * Maps a bare array to ClassNameInfo pairs, with the id from classid and the display name from
	 * classname. Agency and area names are optional extras.
	 */
	public ArrayList parseClassNames(String s) {

		ArrayList classNameInfoList = new ArrayList();

		try {
			JSONArray jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				ClassNameInfo agencyInfo = new ClassNameInfo();
				agencyInfo.setId(jsonObject.optString("classid"));
				agencyInfo.setName(jsonObject.optString("classname"));// UI displayed
				try {
					agencyInfo.setAgencyName(jsonObject.optString("agencyName"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				try {
					agencyInfo.setAreaName(jsonObject.optString("areaName"));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				classNameInfoList.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return classNameInfoList;
	}

	/**
	 * Maps a bare array to ClassNameInfo pairs, with the id from systemid and the display name
	 * from title.
	 */
	public ArrayList parseSystemTitles(String s) {

		ArrayList sysTitleList = new ArrayList();

		try {
			JSONArray jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				ClassNameInfo agencyInfo = new ClassNameInfo();
				agencyInfo.setId(jsonObject.optString("systemid"));
				agencyInfo.setName(jsonObject.optString("title"));// UI displayed
				sysTitleList.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return sysTitleList;

	}

	/**
	 * Maps a bare array of users to ClassNameInfo pairs of userId and realName.
	 */
	public ArrayList parseUserNames(String s) {

		ArrayList lst = new ArrayList();

		try {
			JSONArray jsonArray = new JSONArray(s);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				ClassNameInfo agencyInfo = new ClassNameInfo();
				agencyInfo.setId(jsonObject.optString("userId"));
				agencyInfo.setName(jsonObject.optString("realName"));// UI displayed
				lst.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return lst;
	}

	/**
	 * Builds the same userId and realName pairs as parseUserNames, but from the users array of an
	 * object.
	 */
	public ArrayList parseUsersNames(String s) {

		ArrayList userList = new ArrayList();
		try {
			JSONObject jsonObject2 = new JSONObject(s);
			JSONArray jsonArray = jsonObject2.getJSONArray("users");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject3;
				jsonObject3 = (JSONObject) jsonArray.opt(i);
				ClassNameInfo agencyInfo = new ClassNameInfo();
				agencyInfo.setId(jsonObject3.optString("userId"));
				agencyInfo.setName(jsonObject3.optString("realName"));
				userList.add(agencyInfo);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return userList;
	}

	/**
	 * Writes message to a file named time plus filetype under Constants.learnDir, and returns the
	 * File. It returns null only when external storage is not mounted; a write failure is logged
	 * and the File is still returned.
	 */
	public static File saveTextToFile(String time, String message, String filetype) {

		File file = null;
		String sdStatus = Environment.getExternalStorageState();
		String sdPath = Constants.learnDir;
		File path1 = new File(sdPath);
		FileOutputStream fs = null;
		OutputStreamWriter writerStream = null;
		try {
			// mounted is the value of Environment.MEDIA_MOUNTED; any other storage state returns
			// null without touching the file system.
			if (sdStatus.equals("mounted")) {
				if (!path1.exists()) {
					// mkdir creates only the final directory, so the parent of learnDir must
					// already exist; otherwise opening the stream below throws
					// FileNotFoundException.
					path1.mkdir();
				}
				// time "abc" with filetype ".txt" gives abc.txt, so filetype must carry its own
				// dot.
				file = new File(path1, time + filetype);
				if (file.isFile()) {
					// An existing file of that name is deleted first, so each call replaces the
					// content rather than appending to it.
					file.delete();
				}
				// Open the output stream
				fs = new FileOutputStream(file);
				writerStream = new OutputStreamWriter(fs);
				// A null message still creates the file, leaving it empty.
				if (message != null) {
					writerStream.write(message);
				}
				writerStream.close();
				fs.close();
			} else {
				return null;
			}
		} catch (FileNotFoundException e) {
			System.out.println(e.getMessage());
			Log.d("exception", e.getMessage());
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// These closes cover the failure paths; on success the streams are already closed and
			// a second close has no effect.
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e) {
				}
			}
			if (writerStream != null) {
				try {
					writerStream.close();
				} catch (IOException e) {
				}
			}
		}
		return file;

	}

	/**
	 * Reads a whole text file with FileReader's default charset and ends every line, the last one
	 * included, with \r\n. A file holding the lines a and b returns "a\r\nb\r\n". A missing file
	 * returns an empty string.
	 */
	public static String readFileText(String fileName) {

		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new FileReader(fileName));
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
			return "";
		}

		StringBuffer builder = null;
		try {
			String line = reader.readLine();
			builder = new StringBuffer();
			while (line != null) {
				builder.append(line);
				builder.append("\r\n");
				line = reader.readLine();
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return builder.toString();

	}

	/**
	 * Splits a home-screen reply into a map with the keys banner, agency, class, teacher and
	 * activity, each holding a list of beans. The agency, class and teacher sections each wrap
	 * their loop and put in a try, so a failure there drops only that key while later sections
	 * still run. Callers must therefore expect some keys to be missing.
	 */
	public Map parseHomeData(String s) {

		Map map = new HashMap();
		List bannerList = new ArrayList();
		List agencyList = new ArrayList();
		List classList = new ArrayList();
		List teacherList = new ArrayList();
		List activityList = new ArrayList();
		try {
			// The top-level array must hold at least five inner arrays; fewer makes getJSONArray
			// throw before any key is put, so the map comes back empty.
			JSONArray jsonArray = new JSONArray(s);
			JSONArray jsonArray1 = jsonArray.getJSONArray(0);// 0为banner
			JSONArray jsonArray2 = jsonArray.getJSONArray(1);// 1为agency
			JSONArray jsonArray3 = jsonArray.getJSONArray(2);// 2为class
			JSONArray jsonArray4 = jsonArray.getJSONArray(3);// 3为teacher
			JSONArray jsonArray5 = jsonArray.getJSONArray(4);// 4为activity

			// banner

			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject json = (JSONObject) jsonArray1.opt(i);

				BannerItem b = new BannerItem();
				// Each banner field has its own try, so the banner is added even if one setter
				// throws.
				try {
					b.setImageUrl(json.optString("bannerImg"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setId(json.optString("id"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setLinkUrl(json.optString("linkUrl"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setStatus(json.optString("status"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setTarget(json.optString("target"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setAppJump(json.optString("appJump"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					b.setBannerType(json.optString("bannerType"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				bannerList.add(b);

			}
			map.put("banner", bannerList);

			// agency
			try {
				for (int i = 0; i < jsonArray2.length(); i++) {
					JSONObject json = (JSONObject) jsonArray2.opt(i);

					AgencyInfo ag = new AgencyInfo();
					// Agencies here read their id from agencyId and their area from name, while
					// parseAgencyList uses agencyID and areaName.
					ag.setAgencyId(json.optString("agencyId"));
					ag.setLogoImage(json.optString("logoimage"));
					ag.setAgencyName(json.optString("agencyName"));
					ag.setAreaName(json.optString("name"));
					ag.setTrainingFeatures(json.optString("trainingFeatures"));
					ag.setLongitude(json.optString("longitude"));
					ag.setLatitude(json.optString("latitude"));
					ag.setAddress(json.optString("address"));
					ag.setCoupons(json.optString("coupons"));
					ag.setTeamBuying(json.optString("teamBuying"));

					agencyList.add(ag);

				}

				map.put("agency", agencyList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// class

			try {
				for (int i = 0; i < jsonArray3.length(); i++) {
					JSONObject json = (JSONObject) jsonArray3.opt(i);

					ClassInfo ci = new ClassInfo();
					// This per-class try drops only the failing class; the class key is still put
					// with the rest.
					try {
						ci.setId(json.optString("id"));
						ci.setClassName(json.optString("className"));
						ci.setCharacteristics(json.optString("characteristics"));
						ci.setOurPrice(AppUtils.formatNumber(json.optString("ourprice")));
						ci.setAcyPrice(AppUtils.formatNumber(json.optString("acyprice")));

						ci.setAreaName(json.optString("areaName"));
						ci.setAgencyName(json.optString("agencyName"));
						ci.setIsNew(json.optString("isNew"));
						ci.setCanOrder(json.optString("canorder"));
						ci.setCanRecruit(json.optString("canrecruit"));
						ci.setLogoImage(json.optString("logoimage"));
						ci.setPriceDesc(json.optString("priceDesc"));
						ci.setFanXian(AppUtils.formatNumber(json.optString("fanxian")));// 返现
						ci.setTotalClass(json.optString("totalClass"));
						ci.setCanPay(json.optString("canpay"));

						classList.add(ci);

					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				map.put("class", classList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// teacher

			try {
				for (int i = 0; i < jsonArray4.length(); i++) {
					JSONObject json = (JSONObject) jsonArray4.opt(i);

					TeacherItem ti = new TeacherItem();
					ti.setId(json.optString("userID"));
					ti.setHeadImage(json.optString("headImage"));
					ti.setName(json.optString("TName"));
					ti.setAgencyName(json.optString("agencyName"));// name of the agency
					ti.setAreaName(json.optString("areaName"));// area name
					ti.setSpecialty(json.optString("specialty"));
					ti.setTitles(json.optString("titles"));

					teacherList.add(ti);

				}

				map.put("teacher", teacherList);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// The activity loop has no try of its own. A failure here reaches the outer catch,
			// which leaves activity out of the map while the sections already put stay.
			for (int i = 0; i < jsonArray5.length(); i++) {
				JSONObject json = (JSONObject) jsonArray5.get(i);

				ActivityItem ai = new ActivityItem();
				ai.setActivityId(json.optString("activityid"));
				ai.setTitle(json.optString("title"));
				ai.setPrice(AppUtils.formatNumber(json.optString("Price")));
				ai.setPriceDes(json.optString("Pricedes"));
				ai.setOurPrice(AppUtils.formatNumber(json.optString("ourprice")));
				ai.setCanOrder(json.optString("canorder"));
				ai.setAcType(json.optString("Actype"));
				ai.setAreaName(json.optString("areaName"));
				ai.setStartTime(json.optString("starttime"));
				ai.setEndTime(json.optString("endtime"));

				activityList.add(ai);
			}

			map.put("activity", activityList);

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return map;
	}

	/**
	 * Parses a bare array of banners with the same fields as the banner section of parseHomeData.
	 * Only JSONException is caught, so the elements must be objects.
	 */
	public ArrayList parseBanners(String s) {

		ArrayList bannerList = new ArrayList();
		try {
			JSONArray jsonArray1 = new JSONArray(s);
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject json = jsonArray1.optJSONObject(i);

				BannerItem b = new BannerItem();
				b.setImageUrl(json.optString("bannerImg"));
				b.setId(json.optString("id"));
				b.setLinkUrl(json.optString("linkUrl"));
				b.setStatus(json.optString("status"));
				b.setTarget(json.optString("target"));
				b.setAppJump(json.optString("appJump"));
				b.setBannerType(json.optString("bannerType"));
				bannerList.add(b);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bannerList;
	}

	/**
	 * Parses the result array of an object into InformationInfo. The return in finally also
	 * discards any exception that escapes the catch, such as the NullPointerException when result
	 * is absent, so callers get the list in every case.
	 */
	public List parseInformationList(String s) {

		List infoList = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(s);
			JSONArray jsonArray = jo1.optJSONArray("result");
			for (int i = 0; i < jsonArray.length(); i++) {
				InformationInfo ai = new InformationInfo();
				JSONObject jsonObject = (JSONObject) jsonArray.opt(i);
				ai.setAddTime(jsonObject.optString("addTime"));
				ai.setAreaId(jsonObject.optString("areaid"));
				ai.setAreaName(jsonObject.optString("areaName"));
				ai.setAuthor(jsonObject.optString("author"));
				ai.setBrowseCounts(jsonObject.optString("browseCounts"));
				ai.setId(jsonObject.optString("id"));
				ai.setIsTop(jsonObject.optString("istop"));
				ai.setInformationType(jsonObject.optString("informationType"));
				ai.setLevel(jsonObject.optString("level"));
				ai.setLinkUrl(jsonObject.optString("linkUrl"));
				ai.setLinkType(jsonObject.optString("linktype"));
				ai.setSourceFrom(jsonObject.optString("sourceFrom"));
				ai.setStatus(jsonObject.optString("status"));
				ai.setTitle(jsonObject.optString("title"));
				ai.setTypeName(jsonObject.optString("typeName"));
				ai.setBigImage(jsonObject.optString("inforBigImg"));
				ai.setTitleImage(jsonObject.optString("titleImg"));
				ai.setMsgDesc(jsonObject.optString("msg_desc"));
				// Every parsed entry is tagged with item type 0.
				ai.setItemType(0);
				infoList.add(ai);
			}
		} catch (JSONException e1) {
			e1.printStackTrace();
		} finally {
			return infoList;
		}
	}

	/**
	 * Maps a bare array to InfoTypeItem pairs of typeID and typeName.
	 */
	public List parseTypeList(String s) {

		List typeList = new ArrayList();
		try {
			JSONArray jsonArray1 = new JSONArray(s);
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject json = jsonArray1.optJSONObject(i);

				InfoTypeItem info = new InfoTypeItem();
				info.setTypeId(json.optString("typeID"));
				info.setTypeName(json.optString("typeName"));
				typeList.add(info);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return typeList;
	}

	/**
	 * Parses the apptypes array of an object into TypeItems with id, parent id, name and addTime.
	 */
	public List parseAppTypes(String s) {

		List apptypelist = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(s);
			JSONArray jsonArray1 = jo1.getJSONArray("apptypes");
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject json = (JSONObject) jsonArray1.opt(i);
				TypeItem ai = new TypeItem();
				ai.setAddTime(json.optString("addTime"));
				ai.setId(json.optString("id"));
				ai.setParentId(json.optString("parentID"));
				ai.setTypeName(json.optString("typeName"));
				apptypelist.add(ai);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return apptypelist;
	}

	/**
	 * Parses a bare array into TypeItems, taking the parent id from the typeParent key.
	 */
	public List parseTypeParents(String s) {
		List typelist = new ArrayList();
		try {
			JSONArray jsonArray1 = new JSONArray(s);
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject json = (JSONObject) jsonArray1.opt(i);
				TypeItem ai = new TypeItem();
				ai.setId(json.optString("typeID"));
				ai.setParentId(json.optString("typeParent"));
				ai.setTypeName(json.optString("typeName"));
				typelist.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return typelist;
	}

	/**
	 * Parses the data array of an object into AppInfo, with the price formatted through
	 * AppUtils.formatNumber. parseAppListAlt reads the same fields from an apps key.
	 */
	public List parseAppList(String json) {

		List applist = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(json);
			JSONArray ja = jo1.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				AppInfo ai = new AppInfo();
				ai.setAddTime(json2.optString("addTime"));
				ai.setAppId(json2.optString("appID"));
				ai.setAppName(json2.optString("appName"));
				ai.setAppPrice(AppUtils.formatNumber(json2.optString("appPrice")));
				ai.setAppType(json2.optString("appType"));
				ai.setDescription(json2.optString("description"));
				ai.setDeviceType(json2.optString("deviceType"));
				ai.setDownloadCount(json2.optString("downloadCount"));
				ai.setDownloadUrl(json2.optString("downloadURL"));
				ai.setIconUrl(json2.optString("iconURL"));
				ai.setSize(json2.optString("size"));
				ai.setStarsCount(json2.optString("starsCount"));
				ai.setTypeName(json2.optString("typeName"));
				ai.setXianMian(json2.optString("xianMian"));
				applist.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return applist;
	}

	/**
	 * Matches parseAppList except that the array sits under apps.
	 */
	public List parseAppListAlt(String str) {

		List applist = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(str);
			JSONArray ja = jo1.getJSONArray("apps");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				AppInfo ai = new AppInfo();
				ai.setAddTime(json2.optString("addTime"));
				ai.setAppId(json2.optString("appID"));
				ai.setAppName(json2.optString("appName"));
				ai.setAppPrice(AppUtils.formatNumber(json2.optString("appPrice")));
				ai.setAppType(json2.optString("appType"));
				ai.setDescription(json2.optString("description"));
				ai.setDeviceType(json2.optString("deviceType"));
				ai.setDownloadCount(json2.optString("downloadCount"));
				ai.setDownloadUrl(json2.optString("downloadURL"));
				ai.setIconUrl(json2.optString("iconURL"));
				ai.setSize(json2.optString("size"));
				ai.setStarsCount(json2.optString("starsCount"));
				ai.setTypeName(json2.optString("typeName"));
				ai.setXianMian(json2.optString("xianMian"));
				applist.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return applist;
	}

	/**
	 * Parses the notes array into NoteItem summaries, with the count from ncount and the agency
	 * from the lowercase agencyname key.
	 */
	public ArrayList parseNoteSummaries(String str) {

		ArrayList noteList = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(str);
			JSONArray ja = jo1.getJSONArray("notes");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				NoteItem ni = new NoteItem();
				ni.setAgencyName(json2.optString("agencyname"));
				ni.setNoteCount(json2.optString("ncount"));
				ni.setSystemId(json2.optString("systemid"));
				ni.setTitle(json2.optString("title"));
				ni.setClassName(json2.optString("className"));
				noteList.add(ni);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return noteList;
	}

	/**
	 * Parses the remarks array into ClassRecord beans with content, ids, target time and type.
	 */
	public ArrayList parseRemarks(String s) {

		ArrayList remarkList = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(s);
			JSONArray ja = jo1.getJSONArray("remarks");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				ClassRecord si = new ClassRecord();
				si.setAddTime(json2.optString("addTime"));
				si.setContent(json2.optString("content"));
				si.setRemarksId(json2.optString("remarksID"));
				si.setSystemId(json2.optString("systemID"));
				si.setTargetTime(json2.optString("targetTime"));
				si.setType(json2.optString("type"));
				si.setUserId(json2.optString("userID"));
				remarkList.add(si);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return remarkList;
	}

	/**
	 * Parses the data array into AppreciationInfo with title, source type and source URL.
	 */
	public List parseAppreciations(String json) {

		List alist = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				AppreciationInfo ai = new AppreciationInfo();
				ai.setAddTime(json2.optString("addTime"));
				ai.setAppreciationId(json2.optString("appreciationID"));
				ai.setAppreciationTitle(json2.optString("appreciationTitle"));
				ai.setDescription(json2.optString("description"));
				ai.setSize(json2.optString("size"));
				ai.setSourceType(json2.optString("sourceType"));
				ai.setSourceUrl(json2.optString("sourceURL"));
				ai.setTypeId(json2.optString("typeid"));
				ai.setTypeName(json2.optString("typeName"));
				alist.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return alist;
	}

	/**
	 * Parses the data array into DownloadItem beans describing each material's name, type, size
	 * and URL.
	 */
	public List parseMaterials(String json) {
		List dList = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(json);
			JSONArray ja = jo1.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				DownloadItem di = new DownloadItem();
				di.setAddTime(json2.optString("addTime"));
				di.setDescription(json2.optString("description"));
				di.setMaterialFrom(json2.optString("materialFrom"));
				di.setMaterialId(json2.optString("materialID"));
				di.setMaterialName(json2.optString("materialName"));
				di.setMaterialType(json2.optString("materialType"));
				di.setMaterialUrl(json2.optString("materialURL"));
				di.setSize(json2.optString("size"));
				di.setTypeName(json2.optString("typeName"));
				dList.add(di);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dList;
	}

	/**
	 * Parses the data array into TypeItems holding only id, name and addTime.
	 */
	public List parseTypedItems(String str) {

		List listt = new ArrayList();
		try {
			JSONObject jo = new JSONObject(str);
			JSONArray ja = jo.getJSONArray("data");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject json2 = (JSONObject) ja.opt(i);
				TypeItem ti = new TypeItem();
				ti.setId(json2.optString("typeID"));
				ti.setTypeName(json2.optString("typeName"));
				ti.setAddTime(json2.optString("addTime"));
				listt.add(ti);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listt;
	}

	/**
	 * GETs uri with a client built without the timeout parameters, records the status, and on 200
	 * copies type, alert, param and MessageID from a JSON object body. It returns a new
	 * MessageDetailInfo in every case; on a non-200 status or any error its fields stay unset and
	 * nothing is logged.
	 */
	public MessageDetailInfo fetchMessage(String uri) {

		MessageDetailInfo mdi = new MessageDetailInfo();
		try {
			HttpGet get = null;
			httpClient = new DefaultHttpClient();
			get = new HttpGet(uri);
			HttpResponse response = httpClient.execute(get);
			lastStatusCode = response.getStatusLine().getStatusCode();
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				StringBuilder builder = new StringBuilder();
				HttpEntity entity = response.getEntity();
				BufferedReader reader = new BufferedReader(new InputStreamReader(entity.getContent()));
				String line = reader.readLine();
				while (line != null) {
					builder.append(line);
					line = reader.readLine();
				}
				JSONObject jo = new JSONObject(builder.toString());
				mdi.setType(jo.optString("type").toString());
				mdi.setAlert(jo.optString("alert").toString());
				mdi.setParam(jo.optString("param").toString());
				mdi.setMessageId(jo.optString("MessageID").toString());
			}
		} catch (Exception e) {
		}
		return mdi;
	}

	/**
	 * Builds one AgencyInfo from root counts plus the nested user object, its agencyListType types
	 * and its subAgency entries. user and both arrays are read with the opt methods, so a missing
	 * one becomes null and the next call on it throws. That is caught, leaving the result list
	 * empty because the agency is added last.
	 */
	public ArrayList parseAgencyWithSubs(String json) {

		ArrayList resList = new ArrayList();
		List tList = new ArrayList();

		ArrayList agencyList = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jo1 = jo.optJSONObject("user");

			AgencyInfo a = new AgencyInfo();
			a.setMsgCount(jo.optString("msgcount"));
			a.setQuestionCount(jo.optString("qcount"));
			a.setPCount(jo.optString("pcount"));

			a.setAgencyId(jo1.optString("agencyId"));
			a.setAddTime(jo1.optString("addTime"));
			a.setAgencyName(jo1.optString("agencyName"));
			a.setShortDes(jo1.optString("shortDes"));
			a.setParentAgency(jo1.optString("parentAgency"));
			a.setTelephoneNumber(jo1.optString("telephone"));
			a.setContact(jo1.optString("contact"));
			a.setAddress(jo1.optString("address"));
			a.setNearByTraffic(jo1.optString("nearByTraffic"));
			a.setDescription(jo1.optString("description"));
			a.setTrainingFeatures(jo1.optString("trainingFeatures"));
			a.setAreaName(jo1.optString("areaName"));
			a.setHeadImage(jo1.optString("headImage"));
			a.setLevel(jo1.optString("level"));

			JSONArray ja = jo1.optJSONArray("agencyListType");

			for (int i = 0; i < ja.length(); i++) {
				JSONObject jo2 = (JSONObject) ja.opt(i);
				TypeItem p = new TypeItem();
				p.setId(jo2.optString("typeID"));
				p.setTypeName(jo2.optString("typeName"));
				tList.add(p);
			}

			JSONArray ja1 = jo1.optJSONArray("subAgency");
			for (int i = 0; i < ja1.length(); i++) {
				JSONObject jo2 = (JSONObject) ja1.opt(i);
				TextItem p = new TextItem();
				p.setAddress(jo2.optString("address"));
				p.setUserId(jo2.optString("userId"));
				p.setAgencyId(jo2.optString("agencyID"));
				p.setAgencyName(jo2.optString("agencyName"));
				agencyList.add(p);
			}
			a.setSubAgencyList(agencyList);
			a.setTypeList(tList);
			resList.add(a);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return resList;

	}

	/**
	 * Parses the agencyClass array into ClassInfo, reading the list price from aycprice. Catches
	 * only JSONException, so the elements must be objects.
	 */
	public ArrayList parseAgencyClasses(String json) {

		ArrayList classList = new ArrayList();
		try {
			JSONObject jo1 = new JSONObject(json);
			JSONArray ja2 = jo1.getJSONArray("agencyClass");
			for (int i = 0; i < ja2.length(); i++) {
				JSONObject jo2 = ja2.optJSONObject(i);
				ClassInfo ci = new ClassInfo();
				ci.setId(jo2.optString("classid"));
				ci.setClassName(jo2.optString("classname"));
				ci.setAcyPrice(AppUtils.formatNumber(jo2.optString("aycprice")));
				ci.setOurPrice(AppUtils.formatNumber(jo2.optString("ourprice")));
				ci.setTypeName(jo2.optString("typename"));
				ci.setPriceDesc(jo2.optString("priceDesc"));
				classList.add(ci);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return classList;
	}

	/**
	 * Returns a list holding one ClassInfo from the class object, with its classSystems in an
	 * inner try. A missing system array is printed and leaves the system list unset; any outer
	 * failure is dropped without output and returns an empty list.
	 */
	public ArrayList parseClassWithSystems(String json) {

		ArrayList resList = new ArrayList();
		try {
			JSONObject jo2 = new JSONObject(json);
			JSONObject jo = jo2.getJSONObject("class");

			ClassInfo ci = new ClassInfo();
			ci.setAcyPrice(AppUtils.formatNumber(jo.optString("acyprice")));
			ci.setAgencyName(jo.optString("agencyName"));
			ci.setAgencyId(jo.optString("agencyID"));
			ci.setClassType(jo.optString("classType"));
			ci.setClassName(jo.optString("className"));
			ci.setId(jo.optString("id"));
			// 价格
			ci.setPrice(AppUtils.formatNumber(jo.optString("price")));
			ci.setPlaces(jo.optString("places"));
			ci.setTotalClass(jo.optString("totalClass"));
			ci.setRecruitNum(jo.optString("recruitNum"));
			ci.setOurPrice(AppUtils.formatNumber(jo.optString("ourprice")));
			ci.setCanRecruit(jo.optString("canrecruit"));
			ci.setCanOrder(jo.optString("canorder"));
			try {
				JSONArray ja = jo.getJSONArray("classSystems");
				ArrayList sList = new ArrayList();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject json2 = (JSONObject) ja.opt(i);
					Course ti = new Course();
					ti.setTitles(json2.optString("title"));
					ti.setRecruitNum(json2.optString("recruitNum"));
					ti.setTeacherName(json2.optString("teacherName"));
					ti.setStartDate(json2.optString("startDate"));
					ti.setTimeLine(json2.optString("timeLine"));
					ti.setClassNoteNum(json2.optString("classnoteNum"));
					ti.setRemarksNum(json2.optString("remarksNum"));
					ti.setClassStatus(json2.optString("classStatus"));
					ti.setRecruitedCount(json2.optString("rcount"));
					sList.add(ti);
				}
				ci.setSystemList(sList);
			} catch (Exception xe) {
				System.out.println("e===" + xe);
			}

			resList.add(ci);

		} catch (Exception ex) {

		}
		return resList;

	}

	/**
	 * Splits a two-array reply into a map: systemList from element 0 and classList from element 1.
	 * Failures are dropped without logging.
	 */
	public Map parseSystemsAndClasses(String json) {

		Map map = new HashMap();
		List sList = new ArrayList();
		List cList = new ArrayList();

		try {
			JSONArray ja = new JSONArray(json);

			// 系列部分

			JSONArray ja1 = ja.getJSONArray(0);
			for (int i = 0; i < ja1.length(); i++) {
				JSONObject json2 = (JSONObject) ja1.opt(i);
				Course ti = new Course();
				ti.setClassName(json2.optString("className"));
				ti.setEndDate(json2.optString("endDate"));
				ti.setStartDate(json2.optString("startDate"));
				ti.setTitles(json2.optString("title"));
				ti.setCanRecruit(json2.optString("canRecruit"));
				ti.setId(json2.optString("id"));
				sList.add(ti);
			}
			map.put("systemList", sList);

			// A missing second array throws here before classList is put, so the map then holds
			// only systemList.
			JSONArray ja2 = ja.getJSONArray(1);
			if (ja2 != null && ja2.length() > 0) {
				for (int i = 0; i < ja2.length(); i++) {
					JSONObject json2 = (JSONObject) ja2.opt(i);
					Course ti = new Course();
					ti.setClassName(json2.optString("classname"));
					ti.setId(json2.optString("classid"));
					// Status "1" maps to the label 预订结束, "2" to 预订中, and any other value to an
					// empty title.
					String status = json2.optString("status");
					if (status.equals("1")) {
						ti.setTitles("预订结束");
					} else if (status.equals("2")) {
						ti.setTitles("预订中");
					} else {
						ti.setTitles("");
					}
					cList.add(ti);
				}
			}
			map.put("classList", cList);
		} catch (Exception xe) {

		}

		return map;
	}

	/**
	 * Parses the users array into UserInfo, copying names, mobile number, address, gender and
	 * addTime. Errors are dropped without logging.
	 */
	public ArrayList parseUsersBasic(String json) {

		ArrayList resList = new ArrayList();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jsonArray = jsonObject.getJSONArray("users");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray.opt(i);
				UserInfo ui = new UserInfo();
				ui.setNickName(jsonObject2.optString("nickName"));
				ui.setRealName(jsonObject2.optString("realName"));
				ui.setMobileNumber(jsonObject2.optString("mobileNumber"));
				ui.setAddress(jsonObject2.optString("address"));
				ui.setGender(jsonObject2.optString("gender"));
				ui.setAddTime(jsonObject2.optString("addTime"));
				resList.add(ui);
			}
		} catch (Exception xe) {
		}
		return resList;

	}

	/**
	 * Parses a bare array of questions with their answers in server order. A missing answer array
	 * is printed and leaves answerList unset. Every question gets the same empty id list.
	 */
	public ArrayList parseQuestionsAnswers(String json) {

		ArrayList Qlist = new ArrayList();
		ArrayList<AnswerItem> idlist = new ArrayList<AnswerItem>();// TEMP LIST
		try {
			JSONArray jar = new JSONArray(json);
			for (int i = 0; i < jar.length(); i++) {
				JSONObject jo = (JSONObject) jar.opt(i);
				Question qbean = new Question();
				qbean.setAddTime(jo.optString("addTime"));
				qbean.setContent(jo.optString("content"));
				qbean.setDelete(jo.optString("delete"));
				qbean.setFromUser(jo.optString("fromUser"));
				qbean.setIsPrivate(jo.optString("isPrivate"));
				qbean.setQuestionId(jo.optString("questionID"));// questionID
				qbean.setQuesType(jo.optString("quesType"));
				qbean.setToId(jo.optString("toID"));
				qbean.setToUser(jo.optString("toUser"));
				qbean.setUserId(jo.optString("userID"));

				JSONArray jar4 = null;
				try { // get answers
					jar4 = jo.getJSONArray("answer");// 回复数组
					ArrayList<Answer> questionlist1 = new ArrayList<Answer>();// ANSWER
					for (int j = 0; j < jar4.length(); j++) {
						JSONObject bo = (JSONObject) jar4.opt(j);
						Answer bean1 = new Answer();
						bean1.setAddTime(bo.optString("addTime"));
						bean1.setAnswerId(bo.optString("answerID"));
						bean1.setAnswerType(bo.optString("answerType"));
						bean1.setContent(bo.optString("content"));
						bean1.setDelete(bo.optString("delete"));
						bean1.setFromId(bo.optString("fromID"));
						bean1.setFromUser(bo.optString("fromUser"));
						bean1.setQuesId(bo.optString("quesID"));
						bean1.setToUser(bo.optString("toUser"));
						bean1.setUserType(bo.optString("userType"));
						questionlist1.add(bean1);
					}
					qbean.setAnswerList(questionlist1);
				} catch (Exception e) {
					System.out.println("e===" + e);
				}
				qbean.setNewIdList(idlist);
				Qlist.add(qbean);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Qlist;
	}

	/**
	 * Parses a bare array of comments into AgencyInfoItem, storing addTime as the creation time.
	 * The display name falls back to userName when nickName is empty, so nickName "" with userName
	 * u1 shows u1.
	 */
	public ArrayList parseCommentsAlt(String s) {

		ArrayList comList = new ArrayList();
		try {
			JSONArray ja = new JSONArray(s);
			JSONObject jo = null;
			AgencyInfoItem comm = null;
			for (int j = 0; j < ja.length(); j++) {
				jo = (JSONObject) ja.opt(j);
				comm = new AgencyInfoItem();
				comm.setCreateTime(jo.optString("addTime"));
				comm.setContent(jo.optString("content"));
				comm.setAgencyId(jo.optString("agencyId"));
				comm.setCommentId(jo.optString("commentID"));// comment ID
				JSONObject jo2 = jo.getJSONObject("user");
				if (jo2.optString("nickName") == null || jo2.optString("nickName").equals("")) {// nickname is empty
					comm.setNickName(jo2.optString("userName"));
				} else {
					comm.setNickName(jo2.optString("nickName"));
				}
				comm.setHeadImage(jo2.optString("headImage"));
				comList.add(comm);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return comList;
	}

	/**
	 * Parses the agencyClass array into Course beans holding only the class id, taken from id, and
	 * the class name. Any failure returns the entries read so far.
	 */
	public ArrayList parseAgencyClassSystems(String json) {

		ArrayList list = new ArrayList();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray json2 = jsonObject.getJSONArray("agencyClass");
			JSONObject jsonObject2 = null;
			Course teacherInfo2 = null;
			for (int i = 0; i < json2.length(); i++) {
				jsonObject2 = (JSONObject) json2.opt(i);
				teacherInfo2 = new Course();
				teacherInfo2.setClassId(jsonObject2.optString("id"));
				teacherInfo2.setClassName(jsonObject2.optString("className"));
				list.add(teacherInfo2);
			}

		} catch (Exception e) {
			return list;
		}

		return list;
	}

	/**
	 * Parses a bare array of teachers, including the systemCount value.
	 */
	public ArrayList parseTeachers(String json) {

		ArrayList sList = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jo = (JSONObject) jsonArray.opt(i);
				TeacherItem si = new TeacherItem();
				si.setUserId(jo.optString("userId"));
				si.setName(jo.optString("TName"));
				si.setHeadImage(jo.optString("headImage"));
				si.setTitles(jo.optString("titles"));
				si.setSpecialty(jo.optString("specialty"));
				si.setSystemCount(jo.optString("systemCount"));
				sList.add(si);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sList;
	}

	/**
	 * Returns a list holding one TeacherItem with the profile from teacher and its classes as
	 * Course beans. The head image comes from imageurl and the mobile from TMobile. Any failure
	 * returns an empty list, because the item is added last.
	 */
	public ArrayList parseTeacherClasses(String json) {

		ArrayList result = new ArrayList();
		ArrayList<Course> classList = new ArrayList<Course>();

		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jo1 = jo.getJSONObject("teacher");
			TeacherItem tb = new TeacherItem();
			tb.setHeadImage(jo1.optString("imageurl"));
			tb.setName(jo1.optString("TName"));
			tb.setTitles(jo1.optString("titles"));
			tb.setShortDes(jo1.optString("shortdes"));
			tb.setMobile(jo1.optString("TMobile"));

			JSONArray jsonArray1 = jo1.getJSONArray("classes");// teachclasses
			for (int i = 0; i < jsonArray1.length(); i++) {
				JSONObject jsonObject2 = (JSONObject) jsonArray1.opt(i);
				Course bean = new Course();
				bean.setClassName(jsonObject2.optString("className"));
				bean.setStartDate(jsonObject2.optString("startDate"));
				bean.setTotalClass(jsonObject2.optString("totalClass"));
				bean.setRecruitNum(jsonObject2.optString("recruitNum"));
				bean.setTimeLine(jsonObject2.optString("timeLine"));
				bean.setTitles(jsonObject2.optString("title"));
				System.out.println("====" + bean.getBeginTime());
				classList.add(bean);
			}

			tb.setClassList(classList);
			result.add(tb);

		} catch (Exception e) {
			return result;
		}

		return result;
	}

	/**
	 * Parses a bare array of class systems into Course beans, each with its users array turned
	 * into a list of real names and join times. Every entry must carry users; getJSONArray throws
	 * otherwise and the entries before it are returned.
	 */
	public List parseSystemUsers(String str) {

		List result = new ArrayList();

		try {
			JSONArray jsonArray1 = new JSONArray(str);
			for (int n = 0; n < jsonArray1.length(); n++) {
				JSONObject objj = (JSONObject) jsonArray1.opt(n);
				Course cb = new Course();
				cb.setId(objj.optString("id"));
				cb.setClassName(objj.optString("className"));
				cb.setTitles(objj.optString("title"));
				cb.setTypeName(objj.optString("typeName"));
				cb.setOurPrice(AppUtils.formatNumber(objj.optString("ourprice")));
				cb.setAycPrice(AppUtils.formatNumber(objj.optString("aycprice")));
				cb.setRecruitedCount(objj.optString("rcount"));
				cb.setRecruitNum(objj.optString("recruitNum"));
				cb.setStartDate(objj.optString("startDate"));
				cb.setEndDate(objj.optString("endDate"));
				cb.setStartTime(objj.optString("startTime"));
				cb.setEndTime(objj.optString("endTime"));
				cb.setAgencyName(objj.optString("agencyName"));
				cb.setTeacherName(objj.optString("teacherName"));
				cb.setRecruitNum(objj.optString("recruitNum"));
				cb.setTotalClass(objj.optString("totalClass"));
				cb.setTimeLine(objj.optString("timeLine"));
				cb.setBeginTime(objj.optString("beginTime"));
				cb.setAgencyId(objj.optString("agencyid"));
				cb.setClassId(objj.optString("classId"));
				JSONArray ja = objj.getJSONArray("users");
				List<UserInfo> uList = new ArrayList<UserInfo>();
				for (int k = 0; k < ja.length(); k++) {
					JSONObject jsonObject2 = (JSONObject) ja.opt(k);
					UserInfo ui = new UserInfo();
					ui.setRealName(jsonObject2.optString("realName"));
					ui.setAddTime(jsonObject2.optString("addTime"));
					uList.add(ui);
				}
				cb.setUserList(uList);// 将名单导入之后可直接获取这些数据
				result.add(cb);

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Parses a bare array of systems with order counts into Course beans, each holding its users
	 * as real names and join times. Catches only JSONException, so the elements must be objects.
	 */
	public ArrayList parseSystemOrders(String json) {

		ArrayList result = new ArrayList();
		try {
			JSONArray jsonArray1 = new JSONArray(json);
			for (int n = 0; n < jsonArray1.length(); n++) {
				JSONObject objj = (JSONObject) jsonArray1.opt(n);
				Course cb = new Course();
				cb.setId(objj.optString("id"));
				cb.setClassName(objj.optString("className"));
				cb.setAgencyName(objj.optString("agencyName"));
				cb.setPrice(AppUtils.formatNumber(objj.optString("price")));
				cb.setClassType(objj.optString("classType"));
				cb.setOrderCount(objj.optString("orderCount"));
				cb.setStartTime(objj.optString("startTime"));
				cb.setPriceDesc(objj.optString("priceDesc"));
				JSONArray ja = objj.getJSONArray("users");
				ArrayList<UserInfo> uList = new ArrayList<UserInfo>();
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jsonObject2 = (JSONObject) ja.opt(i);
					UserInfo ui = new UserInfo();
					ui.setRealName(jsonObject2.optString("realName"));
					ui.setAddTime(jsonObject2.optString("addTime"));
					uList.add(ui);
				}
				cb.setUserList(uList);// 将名单导入之后可直接获取这些数据
				result.add(cb);
			}
		}

		catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Parses the classInfo array into ClassInfoItem with the teacher name from TName. A failure is
	 * logged and the items read so far are returned.
	 */
	public ArrayList parseClassInfoList(String json) {

		ArrayList dataList = new ArrayList();

		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("classInfo");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject object = (JSONObject) ja.opt(i);
				ClassInfoItem info = new ClassInfoItem();
				info.setId(object.optString("id"));
				info.setUserId(object.optString("userid"));
				info.setAgencyName(object.optString("agencyName"));
				info.setAreaName(object.optString("areaName"));
				info.setClassName(object.optString("className"));
				info.setTeacherName(object.optString("TName"));// 老师姓名

				dataList.add(info);

			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return dataList;
	}

	/**
	 * Parses the classes array into CategoryItem entries, including the bing, acount and coaid
	 * values. Errors are dropped without logging.
	 */
	public ArrayList parseClassesBind(String json) {

		ArrayList result = new ArrayList();

		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("classes");

			int len = ja.length();
			for (int i = 0; i < len; i++) {
				JSONObject object = (JSONObject) ja.opt(i);
				CategoryItem info = new CategoryItem();
				info.setLogoImage(object.optString("logoImage"));
				info.setACount(object.optString("acount"));
				info.setBing(object.optString("bing"));
				info.setTeacherId(object.optString("teacherid"));
				info.setAgencyName(object.optString("agencyName"));

				info.setClassStatus(object.optString("classStatus"));
				info.setSystemId(object.optString("systemid"));
				info.setCoachId(object.optString("coaid"));

				info.setAreaName(object.optString("areaName"));

				info.setTypeName(object.optString("typename"));
				info.setClassName(object.optString("className"));
				info.setClassId(object.optString("classid"));
				result.add(info);
			}
		} catch (Exception e) {
		}

		return result;
	}

	/**
	 * Parses a bare array of chat sessions, each with new-message and view-time values and a users
	 * string. get(i) throws on an index gap, which is caught and logged.
	 */
	public ArrayList parseMessageList(String json) {
		ArrayList result = new ArrayList();
		try {
			JSONArray jo = new JSONArray(json);
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = (JSONObject) jo.get(i);
				ChatMessage info = new ChatMessage();
				info.setNewMsg(object.optString("newmsg"));
				info.setClassName(object.optString("classname"));// 班级名称
				info.setSystemId(object.optString("systemid"));
				info.setTitle(object.optString("title"));
				info.setViewTime(object.optString("viewtime"));
				info.setTeacherName(object.optString("tname"));// 老师名
				info.setAgencyName(object.optString("agencyname"));// 校区名
				info.setUsers(object.optString("users"));// 学员名
				info.setAgencyId(object.optString("agencyid"));
				result.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;

	}

	/**
	 * Parses a bare array of activities, formatting the list and current prices through
	 * AppUtils.formatNumber. Prices come from the capitalised Price key and Pricedes.
	 */
	public ArrayList parseActivities(String json) {

		ArrayList result = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ActivityItem bean = new ActivityItem();
				bean.setActivityId(jsonObject.optString("activityid"));
				bean.setTitle(jsonObject.optString("title"));
				bean.setPrice(AppUtils.formatNumber(jsonObject.optString("Price")));// 原价
				bean.setPriceDes(jsonObject.optString("Pricedes"));// 价格描述
				bean.setOurPrice(AppUtils.formatNumber(jsonObject.optString("ourprice")));// 现价
				bean.setAcType(jsonObject.optString("Actype"));
				bean.setCanOrder(jsonObject.optString("canorder"));// 是否可以预订
				bean.setAreaName(jsonObject.optString("areaName"));
				bean.setStartTime(jsonObject.optString("starttime"));
				bean.setEndTime(jsonObject.optString("endtime"));
				bean.setCanPay(jsonObject.optString("canpay"));// whether can pay
				bean.setStatus(jsonObject.optString("status"));
				result.add(bean);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns a list holding one ActivityItem built from the activity object and three required
	 * arrays: relationClasses, relationAgency and relationActivity. A missing array throws and the
	 * item is never added, so the list comes back empty. The browse count is read from broseCount.
	 */
	public ArrayList parseActivityDetail(String json) {

		ArrayList result = new ArrayList();

		ArrayList<ClassInfo> acList = new ArrayList<ClassInfo>();
		ArrayList<AgencyInfo> agList = new ArrayList<AgencyInfo>();
		ArrayList<ActivityItem> alList = new ArrayList<ActivityItem>();
		try {
			JSONObject jo = new JSONObject(json);
			JSONObject jo2 = jo.getJSONObject("activity");
			ActivityItem ai = new ActivityItem();

			ai.setActivityId(jo2.optString("activityId"));
			ai.setTitle(jo2.optString("title"));
			ai.setAcType(jo2.optString("actype"));
			ai.setCanOrder(jo2.optString("canorder"));
			ai.setBrowseCount(jo2.optString("broseCount"));
			ai.setAgencyId(jo2.optString("agencyid"));
			ai.setAgencyName(jo2.optString("agencyname"));
			ai.setMinAge(jo2.optString("minage"));
			ai.setMaxAge(jo2.optString("maxage"));
			ai.setSignUpStart(jo2.optString("baomingstart"));
			ai.setSignUpEnd(jo2.optString("baomingend"));
			ai.setValidityStart(jo2.optString("validitystart"));
			ai.setValidityEnd(jo2.optString("validityend"));
			ai.setEndTime(jo2.optString("endtime"));
			ai.setStartTime(jo2.optString("starttime"));
			ai.setAddress(jo2.optString("address"));
			ai.setLng(jo2.optString("lng"));
			ai.setLat(jo2.optString("lat"));
			ai.setPriceDes(jo2.optString("pricedes"));
			ai.setPrice(AppUtils.formatNumber(jo2.optString("price")));
			ai.setOurPrice(AppUtils.formatNumber(jo2.optString("ourprice")));
			ai.setTitleSec(jo2.optString("titlesec"));
			ai.setCanSignIn(jo2.optString("canSignin"));
			ai.setJoinCount(jo2.optString("joinCount"));
			ai.setDescription(jo2.optString("description"));
			ai.setImageIcon(jo2.optString("imageicon"));
			ai.setAgencyIcon(jo2.optString("agencyIcon"));
			ai.setDetail(jo2.optString("detail"));
			ai.setCanPay(jo2.optString("canpay"));// whether can pay
			ai.setActDescription(jo2.optString("actdescription"));
			ai.setPostage(jo2.optString("postage"));// postage
			// 相关部分
			JSONArray ja = jo2.getJSONArray("relationClasses");
			for (int k = 0; k < ja.length(); k++) {
				JSONObject jo3 = (JSONObject) ja.get(k);
				ClassInfo ci = new ClassInfo();

				ci.setId(jo3.optString("classid"));
				ci.setClassName(jo3.optString("classname"));
				// In related classes the list price comes from rawprice and the current price from
				// groupprice.
				ci.setAcyPrice(AppUtils.formatNumber(jo3.optString("rawprice")));// 原价
				ci.setOurPrice(AppUtils.formatNumber(jo3.optString("groupprice")));

				ci.setActivityId(jo3.optString("activityid"));
				ci.setViewCount(jo3.optString("viewcount"));
				ci.setCanPay(jo3.optString("canpay"));

				acList.add(ci);
			}

			ai.setClassList(acList);

			// relationAgency
			JSONArray ja2 = jo2.getJSONArray("relationAgency");
			for (int k = 0; k < ja2.length(); k++) {
				JSONObject jo3 = (JSONObject) ja2.get(k);
				AgencyInfo ai1 = new AgencyInfo();
				ai1.setAgencyId(jo3.optString("agencyid"));
				ai1.setAgencyName(jo3.optString("agencyname"));
				ai1.setAddress(jo3.optString("address"));
				ai1.setStatus(jo3.optString("status"));
				ai1.setActivityId(jo3.optString("activityid"));
				agList.add(ai1);
			}
			ai.setAgencyList(agList);
			// relationActivity
			JSONArray ja3 = jo2.getJSONArray("relationActivity");
			for (int k = 0; k < ja3.length(); k++) {
				JSONObject jo3 = (JSONObject) ja3.get(k);
				ActivityItem ai2 = new ActivityItem();
				ai2.setActivityId(jo3.optString("activityid"));
				ai2.setTitle(jo3.optString("title"));
				ai2.setPrice(AppUtils.formatNumber(jo3.optString("Price")));
				ai2.setPriceDes(jo3.optString("Pricedes"));
				ai2.setOurPrice(AppUtils.formatNumber(jo3.optString("ourprice")));
				ai2.setAcType(jo3.optString("Actype"));
				ai2.setCanOrder(jo3.optString("canorder"));
				ai2.setStatus(jo3.optString("status"));
				ai2.setAreaName(jo3.optString("areaName"));
				ai2.setCanPay(jo3.optString("canpay"));
				ai2.setStartTime(jo3.optString("starttime"));
				ai2.setEndTime(jo3.optString("endtime"));
				alList.add(ai2);
			}
			ai.setActivityList(alList);
			result.add(ai);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns a list holding one SignInInfo with the caller's sign value, the count and the
	 * signers. Each signer's username value is stored as the real name. A missing signs array
	 * yields an empty list.
	 */
	public ArrayList parseSignIns(String json) {

		ArrayList result = new ArrayList();
		ArrayList<UserInfo> userList = new ArrayList<UserInfo>();
		try {
			JSONObject jo = new JSONObject(json);
			SignInInfo info = new SignInInfo();
			info.setMySign(jo.optString("mysign"));
			info.setCount(jo.optString("count"));
			JSONArray ja = jo.getJSONArray("signs");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject object = (JSONObject) ja.get(i);
				UserInfo userInfo = new UserInfo();
				userInfo.setRealName(object.optString("username"));// 真实姓名
				userInfo.setAddTime(object.optString("addtime"));
				userInfo.setNickName(object.optString("nickname"));
				userInfo.setHeadImage(object.optString("headimage"));

				userList.add(userInfo);
			}
			info.setUserList(userList);

			result.add(info);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses the coupons array into ActivityItem2 entries with number, agency, title, status and
	 * time range.
	 */
	public List parseCoupons(String json) {

		List result = new ArrayList();
		try {
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.getJSONArray("coupons");
			for (int k = 0; k < ja.length(); k++) {
				JSONObject jo2 = (JSONObject) ja.opt(k);
				ActivityItem2 ai = new ActivityItem2();
				ai.setId(jo2.optString("id"));
				ai.setActivityNo(jo2.optString("activityNo"));
				ai.setAgencyId(jo2.optString("agencyId"));
				ai.setAgencyName(jo2.optString("agencyName"));
				ai.setEndTime(jo2.optString("endtime"));
				ai.setTitle(jo2.optString("title"));
				ai.setStatus(jo2.optString("status"));
				ai.setStartTime(jo2.optString("starttime"));
				ai.setDescription(jo2.optString("description"));
				result.add(ai);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Parses a bare array of chat messages carrying text, file path and audio path per message.
	 */
	public ArrayList parseChatMessages(String json) {
		ArrayList result = new ArrayList();
		try {
			JSONArray jsonArray = new JSONArray(json);
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = (JSONObject) jsonArray.get(i);
				ChatMessage mi = new ChatMessage();
				mi.setHeadImage(jsonObject.optString("headimage"));
				mi.setAddTime(jsonObject.optString("addtime"));
				mi.setNickName(jsonObject.optString("nickname"));
				mi.setFilePath(jsonObject.optString("filepath"));
				mi.setContent(jsonObject.optString("content"));
				mi.setAudioPath(jsonObject.optString("audiopath"));
				mi.setUserId(jsonObject.optString("userid"));
				mi.setMsgId(jsonObject.optString("msgid"));

				result.add(mi);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Returns a list holding one ChatMessage. Status "1" fills status and the message fields, "0"
	 * sets only status, and any other value adds an empty message.
	 */
	public ArrayList parseChatStatus(String s) {

		ArrayList result = new ArrayList();
		try {
			JSONObject jo = new JSONObject(s);
			ChatMessage mi = new ChatMessage();
			if (jo.optString("status").equals("1")) {
				mi.setStatus(jo.optString("status"));
				mi.setFilePath(jo.optString("filepath"));
				mi.setContent(jo.optString("content"));
				mi.setAudioPath(jo.optString("audiopath"));
				mi.setUserId(jo.optString("userid"));
			} else if (jo.optString("status").equals("0")) {
				mi.setStatus(jo.optString("status"));
			}
			result.add(mi);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	/**
	 * Parses the auditon array into ActivityItem entries, taking the status from acstatus. The
	 * actual price and postfree are formatted through AppUtils.formatNumber.
	 */
	public List parseAuditions(String json) {

		List dataList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jo = jsonObject.getJSONArray("auditon");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = (JSONObject) jo.opt(i);
				ActivityItem item = new ActivityItem();
				item.setActivityNo(object.optString("activityno"));
				item.setTitle(object.optString("title"));
				item.setActualPrice(AppUtils.formatNumber(object.optString("actualprice")));
				item.setAddTime(object.optString("addtime"));
				item.setAgencyName(object.optString("agencyname"));
				item.setStartTime(object.optString("starttime"));
				item.setEndTime(object.optString("endtime"));
				item.setClassName(object.optString("classname"));
				item.setRecordId(object.optString("recordid"));
				item.setStatus(object.optString("acstatus"));
				item.setActivityId(object.optString("activityid"));
				item.setAgencyId(object.optString("agencyid"));
				item.setAcType(object.optString("actype"));
				item.setRemark(object.optString("remark"));
				item.setValidityEnd(object.optString("validityend"));
				item.setAliasOrderNum(object.optString("AliasOrderNum"));
				item.setCanPay(object.optString("canpay"));
				item.setPayState(object.optString("payState"));
				item.setPostFree(AppUtils.formatNumber(object.optString("postfree")));
				item.setPayCount(object.optString("payCount"));
				item.setPostage(object.optString("postage"));
				dataList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataList;
	}

	/**
	 * Parses the auditon array into reservation entries with reserve time, class and order number.
	 */
	public List parseAuditionReservations(String json) {

		List dataList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jo = jsonObject.getJSONArray("auditon");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = (JSONObject) jo.opt(i);
				ActivityItem item = new ActivityItem();
				item.setAddTime(object.optString("addtime"));
				item.setReserveTime(object.optString("reservetime"));
				item.setAgencyName(object.optString("agencyname"));
				item.setClassName(object.optString("classname"));
				item.setRecordId(object.optString("recordid"));
				item.setStatus(object.optString("status"));
				item.setAgencyId(object.optString("agencyid"));
				item.setClassId(object.optString("classid"));
				item.setRemark(object.optString("remark"));
				item.setAliasOrderNum(object.optString("AliasOrderNum"));
				dataList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return dataList;
	}

	/**
	 * Returns one UserInfo with bank details only when status parses as an integer above 0. A
	 * status of "0", or one that is not a number, gives an empty list.
	 */
	public List parseBankAccount(String json) {

		List dataList = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);
			if (Integer.parseInt(object.optString("status")) > 0) {
				JSONObject jo = object.getJSONObject("bank");
				UserInfo info = new UserInfo();
				info.setAccountName(jo.optString("accountName"));
				info.setCardNo(jo.optString("cardNo"));
				info.setIdCard(jo.optString("IDCard"));
				info.setMobile(jo.optString("mobile"));
				info.setBankName(jo.optString("bankName"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the activities array into ActivityItem entries with join count and prices.
	 */
	public List parseActivityList(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray jo = object.getJSONArray("activities");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject json2 = (JSONObject) jo.opt(i);
				ActivityItem info = new ActivityItem();
				info.setActivityId(json2.optString("activityid"));
				info.setTitle(json2.optString("title"));
				info.setAgencyId(json2.optString("agencyid"));
				info.setAgencyName(json2.optString("agencyname"));
				info.setJoinCount(json2.optString("joincount"));
				info.setPrice(AppUtils.formatNumber(json2.optString("Price")));// 原价
				info.setPriceDes(json2.optString("Pricedes"));// 价格描述
				info.setOurPrice(AppUtils.formatNumber(json2.optString("ourprice")));// 现价
				info.setAcType(json2.optString("Actype"));
				info.setStartTime(json2.optString("starttime"));
				info.setEndTime(json2.optString("endtime"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the auditon array into price entries, storing the users value as the join count.
	 */
	public List parseAuditionPrices(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray jo = object.getJSONArray("auditon");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject json2 = (JSONObject) jo.opt(i);
				ActivityItem info = new ActivityItem();
				info.setPrice(AppUtils.formatNumber(json2.optString("price")));// 原价
				info.setPriceDes(json2.optString("pricedesc"));// 价格描述
				info.setClassName(json2.optString("className"));// 班级名称
				info.setJoinCount(json2.optString("users"));// 已报名的学员
				info.setClassId(json2.optString("classid"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the exchangeprizes array into Trophy entries with price, points, limits and time
	 * range.
	 */
	public List parsePrizes(String json) {

		List dataList = new ArrayList();

		try {
			JSONObject object = new JSONObject(json);
			JSONArray jo = object.getJSONArray("exchangeprizes");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject json2 = (JSONObject) jo.opt(i);
				Trophy ti = new Trophy();
				ti.setPrizeId(json2.optString("prizeId"));
				ti.setPrizeName(json2.optString("prizename"));
				ti.setPrice(AppUtils.formatNumber(json2.optString("price")));
				ti.setPoints(json2.optString("points"));
				ti.setDescription(json2.optString("description"));
				ti.setImageIcon(json2.optString("Imageicon"));
				ti.setLimits(json2.optString("limits"));
				ti.setEndTime(json2.optString("endtime"));
				ti.setStartTime(json2.optString("starttime"));
				dataList.add(ti);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns a list holding one MessageDetailInfo from the message object; it is empty when
	 * message is missing or not an object.
	 */
	public List parseMessageDetail(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONObject jsonObject2 = (JSONObject) jsonObject.get("message");
			MessageDetailInfo nb = new MessageDetailInfo();
			nb.setMessageId(jsonObject2.optString("msgid"));
			nb.setMess(jsonObject2.optString("mess"));
			nb.setContent(jsonObject2.optString("content"));
			nb.setMType(jsonObject2.optString("mtype"));
			dataList.add(nb);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the acusers array into AcUserInfo entries, mostly with capitalised keys such as
	 * RecordID and RealName.
	 */
	public List parseAcUsers(String json) {

		List dataList = new ArrayList();
		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray jo = jsonObject.getJSONArray("acusers");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = (JSONObject) jo.opt(i);
				AcUserInfo userInfo = new AcUserInfo();
				userInfo.setRecordId(object.optString("RecordID"));
				userInfo.setRealName(object.optString("RealName"));
				userInfo.setGender(object.optString("Gender"));
				userInfo.setAge(object.optString("age"));
				userInfo.setMobile(object.optString("mobile"));
				userInfo.setAddTime(object.optString("addtime"));
				userInfo.setRecordId(object.optString("RecordID"));
				userInfo.setReserveTime(object.optString("ReserveTime"));
				userInfo.setUserId(object.optString("UserID"));
				userInfo.setStatus(object.optString("Status"));
				userInfo.setEmail(object.optString("Email"));
				userInfo.setAddress(object.optString("address"));
				userInfo.setRemark(object.optString("Remark"));
				userInfo.setClassId(object.optString("classid"));
				userInfo.setAliasOrderNum(object.optString("AliasOrderNum"));
				dataList.add(userInfo);
			}
			return dataList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the acusers array into AuditionInfo entries with pay state and actual price. A
	 * missing acusers array makes optJSONArray return null and the loop's length call throws,
	 * which is caught and yields an empty list.
	 */
	public List parseActivityUsers(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject ob = new JSONObject(json);
			JSONArray jo = ob.optJSONArray("acusers");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = jo.optJSONObject(i);
				AuditionInfo info = new AuditionInfo();
				info.setRecordId(object.optString("RecordID"));
				info.setPayState(object.optString("paystate"));// PAY STATUS
				info.setActivityId(object.optString("activityid"));
				info.setUserId(object.optString("UserID"));
				info.setRealName(object.optString("RealName"));
				info.setStatus(object.optString("Status"));
				info.setActivityNo(object.optString("activityNo"));
				info.setAddTime(object.optString("addtime"));
				info.setEmail(object.optString("Email"));
				info.setAddress(object.optString("address"));
				info.setAge(object.optString("age"));
				info.setGender(object.optString("Gender"));
				info.setRemark(object.optString("Remark"));
				info.setActualPrice(AppUtils.formatNumber(object.optString("actualprice")));
				info.setClassId(object.optString("classid"));
				info.setMobile(object.optString("mobile"));
				info.setAliasOrderNum(object.optString("AliasOrderNum"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the orderlist array into OrderDetailInfo entries. Catches only JSONException, so the
	 * elements must be objects.
	 */
	public List parseOrderList(String json) {

		List dataList = new ArrayList();

		try {
			JSONObject ob = new JSONObject(json);
			JSONArray jo = ob.getJSONArray("orderlist");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = jo.optJSONObject(i);
				OrderDetailInfo info = new OrderDetailInfo();
				info.setStatus(object.optString("status"));
				info.setAge(object.optString("age"));
				info.setClassName(object.optString("classname"));
				info.setUserName(object.optString("UserName"));
				info.setMStatus(object.optString("mstatus"));
				info.setRealName(object.optString("RealName"));
				info.setRecruitId(object.optString("recruitId"));
				info.setSystemId(object.optString("systemid"));
				info.setAddTime(object.optString("addtime"));
				info.setTitle(object.optString("title"));
				info.setApplyId(object.optString("ApplyID"));
				info.setAgencyId(object.optString("agencyid"));
				info.setEmail(object.optString("email"));
				info.setName(object.optString("name"));
				info.setAddress(object.optString("address"));
				info.setCouponId(object.optString("couponid"));
				info.setAgencyName(object.optString("agencyname"));
				info.setGender(object.optString("gender"));
				info.setMobileNumber(object.optString("MobileNumber"));
				info.setClassId(object.optString("classid"));
				info.setAliasOrderNum(object.optString("AliasOrderNum"));
				dataList.add(info);
			}
			return dataList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the orderlist array into OrderRecordInfo entries, using capitalised keys such as
	 * Status, Paystatus and AgencyID that differ from parseOrderList.
	 */
	public List parseOrderInfoList(String json) {

		List dataList = new ArrayList();

		try {
			JSONObject ob = new JSONObject(json);
			JSONArray jo = ob.getJSONArray("orderlist");
			for (int i = 0; i < jo.length(); i++) {
				JSONObject object = jo.optJSONObject(i);
				OrderRecordInfo info = new OrderRecordInfo();
				info.setStatus(object.optString("Status"));
				info.setAge(object.optString("age"));
				info.setAuditStatus(object.optString("Auditstatus"));
				info.setUserId(object.optString("UserID"));
				info.setUserName(object.optString("UserName"));
				info.setGender(object.optString("Gender"));
				info.setMobileNumber(object.optString("MobileNumber"));
				info.setRemark(object.optString("remark"));
				info.setRealName(object.optString("RealName"));
				info.setRecordId(object.optString("RecordID"));
				info.setPayStatus(object.optString("Paystatus"));
				info.setClassId(object.optString("ClassID"));
				info.setAgencyId(object.optString("AgencyID"));
				info.setAgencyName(object.optString("AgencyName"));
				info.setEmail(object.optString("Email"));
				info.setClassName(object.optString("ClassName"));
				info.setAddress(object.optString("address"));
				info.setAddTime(object.optString("AddTime"));
				info.setAliasOrderNum(object.optString("AliasOrderNum"));

				dataList.add(info);
			}
			return dataList;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns a list holding one UserInfo with sign-in status, tomorrow's value, the signed flag,
	 * sign count and points.
	 */
	public List parseSignInfo(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject ob = new JSONObject(json);
			UserInfo nb = new UserInfo();
			nb.setStatus(ob.optString("status"));
			nb.setTomorrow(ob.optString("tomorrow"));
			nb.setSigned(ob.optString("signed"));

			nb.setSignCount(ob.optString("scount"));

			nb.setPoints(ob.optString("points"));
			nb.setTodayPoints(ob.optString("todaypoints"));
			dataList.add(nb);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the datajson array into GrowthTrack entries, skipping any record whose Longitude is
	 * empty or the text null. The outer Throwable catch also absorbs errors the inner catch does
	 * not.
	 */
	public List parseMapRecords(String json) {

		List dataList = new ArrayList();

		try {
			try {
				JSONObject jsonObject = new JSONObject(json);
				JSONArray array = jsonObject.optJSONArray("datajson");
				for (int i = 0; i < array.length(); i++) {
					GrowthTrack gtItem = new GrowthTrack();
					JSONObject ob = array.optJSONObject(i);
					// 跳过没有经度的记录
					if (ob.optString("Longitude") == null || ob.optString("Longitude").equals("null")
							|| ob.optString("Longitude").equals("")) {
						// Skipped records are left out entirely, so the returned list can be
						// shorter than the array.
						continue;
					}
					gtItem.setRecordImage(ob.optString("RecordImage"));
					gtItem.setDescription(ob.optString("Description"));
					gtItem.setRecordId(ob.optString("RecordID"));
					gtItem.setUserId(ob.optString("UserID"));
					gtItem.setUserName(ob.optString("UserName"));
					gtItem.setAgencyId(ob.optString("agencyID"));
					gtItem.setHeadImage(ob.optString("HeadImage"));
					gtItem.setAgencyName(ob.optString("AgencyName"));
					gtItem.setAddress(ob.optString("address"));
					gtItem.setSType(ob.optString("stype"));
					gtItem.setAreaName(ob.optString("AreaName"));
					gtItem.setLongitude(ob.optString("Longitude"));
					gtItem.setLatitude(ob.optString("latitude"));
					gtItem.setClassName(ob.optString("ClassName"));
					gtItem.setAddTime(ob.optString("AddTime"));
					dataList.add(gtItem);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Throwable t) {
		}
		return dataList;
	}

	/**
	 * Returns a GrowthTrack only when status is "1"; any other status or any exception returns
	 * null. The record id here comes from the lowercase recordID key.
	 */
	public GrowthTrack parseRecordDetail(String json) {

		GrowthTrack gi = new GrowthTrack();
		try {
			JSONObject jsonObject = new JSONObject(json);
			String status = jsonObject.optString("status");
			if (status.equals("1")) {
				JSONObject ob = jsonObject.optJSONObject("datajson");
				gi.setRecordId(ob.optString("recordID"));
				gi.setDescription(ob.optString("Description"));
				gi.setRecordImage(ob.optString("RecordImage"));
			} else {
				return null;
			}
		} catch (Exception xe) {
			return null;
		}
		return gi;
	}

	/**
	 * Parses a bare array of agency positions, copying id, name, area id and coordinates.
	 */
	public List parseAgencyLocations(String json) {
		List dataList = new ArrayList();
		try {
			JSONArray array = new JSONArray(json);
			for (int i = 0; i < array.length(); i++) {
				AgencyInfo info = new AgencyInfo();
				JSONObject oo = array.optJSONObject(i);
				info.setAgencyId(oo.optString("agencyID"));
				info.setAgencyName(oo.optString("agencyName"));
				info.setAreaId(oo.optString("areaID"));
				info.setLatitude(oo.optString("latitude"));
				info.setLongitude(oo.optString("longitude"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the datajson array into a two-level CategoryInfo tree, with each node's children from
	 * its children array. A node without children makes optJSONArray return null and the inner
	 * length call throws, ending parsing with the earlier nodes kept.
	 */
	public ArrayList parseCategoryTree(String json) {

		ArrayList dataList = new ArrayList();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.optJSONArray("datajson");
			for (int i = 0; i < array.length(); i++) {
				JSONObject ob = array.optJSONObject(i);
				CategoryInfo info = new CategoryInfo();

				info.setId(ob.optString("ID"));
				info.setAliasName(ob.optString("aliasName"));
				info.setLevel(ob.optString("level"));
				info.setParentId(ob.optString("parentID"));
				info.setStatus(ob.optString("status"));
				info.setText(ob.optString("text"));
				ArrayList c_dataList = new ArrayList();
				JSONArray c_array = ob.optJSONArray("children");
				for (int k = 0; k < c_array.length(); k++) {
					JSONObject c_ob = c_array.optJSONObject(k);
					CategoryInfo c_info = new CategoryInfo();
					c_info.setId(c_ob.optString("ID"));
					c_info.setAliasName(c_ob.optString("aliasName"));
					c_info.setLevel(c_ob.optString("level"));
					c_info.setParentId(c_ob.optString("parentID"));
					c_info.setStatus(c_ob.optString("status"));
					c_info.setText(c_ob.optString("text"));
					c_dataList.add(c_info);
				}
				info.setChildren(c_dataList);
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the datajson array into flat CategoryItemInfo entries with the same fields as the
	 * tree nodes but no children.
	 */
	public List parseCategoryList(String json) {

		ArrayList dataList = new ArrayList();

		try {
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.optJSONArray("datajson");
			for (int i = 0; i < array.length(); i++) {
				JSONObject ob = array.optJSONObject(i);
				CategoryItemInfo info = new CategoryItemInfo();
				info.setId(ob.optString("ID"));
				info.setAliasName(ob.optString("aliasName"));
				info.setLevel(ob.optString("level"));
				info.setParentId(ob.optString("parentID"));
				info.setStatus(ob.optString("status"));
				info.setText(ob.optString("text"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses the datajson array into ExamItem entries, formatting the price through
	 * AppUtils.formatNumber.
	 */
	public List parseExamList(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);
			JSONArray jsonArray = object.optJSONArray("datajson");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject jsonObject = jsonArray.optJSONObject(i);
				ExamItem item = new ExamItem();
				item.setStatus(jsonObject.optString("status"));
				item.setRemark(jsonObject.optString("remark"));
				item.setExamVersion(jsonObject.optString("examversion"));
				item.setViewCount(jsonObject.optString("viewcount"));
				item.setExamId(jsonObject.optString("examid"));
				item.setCourse(jsonObject.optString("course"));
				item.setCreateTime(jsonObject.optString("createtime"));
				item.setExamVersName(jsonObject.optString("examversname"));
				item.setTitle(jsonObject.optString("title"));
				item.setGradeName(jsonObject.optString("gradeName"));
				item.setPrice(AppUtils.formatNumber(jsonObject.optString("price")));
				item.setLevel(jsonObject.optString("level"));
				item.setGrade(jsonObject.optString("grade"));
				item.setPayType(jsonObject.optString("payType"));
				item.setIsPay(jsonObject.optString("ispay"));
				item.setPayNumber(jsonObject.optString("payNumber"));
				item.setCourseName(jsonObject.optString("courseName"));
				dataList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Parses a bare array of exams, each with its allareas list of AreaItem. An exam without
	 * allareas makes the inner length call throw, ending parsing with the exams before it kept.
	 */
	public List parseExamDetails(String json) {
		List dataList = new ArrayList();
		try {
			JSONArray ja = new JSONArray(json);
			for (int i = 0; i < ja.length(); i++) {
				JSONObject object = ja.optJSONObject(i);
				ExamItem item = new ExamItem();
				item.setIsPay(object.optString("Ispay"));
				item.setPayNumber(object.optString("PayNumber"));
				item.setTitle(object.optString("title"));
				item.setGradeName(object.optString("gradeName"));
				item.setExamVersName(object.optString("examversname"));
				item.setPrice(AppUtils.formatNumber(object.optString("price")));
				item.setViewCount(object.optString("ViewCount"));
				item.setRemark(object.optString("Remark"));
				item.setExamId(object.optString("ExamID"));
				item.setPayType(object.optString("PayType"));
				item.setCourseName(object.optString("courseName"));
				item.setExamVersion(object.optString("ExamVersion"));

				JSONArray objary = object.optJSONArray("allareas");
				List<AreaItem> aList = new ArrayList<AreaItem>();
				for (int n = 0; n < objary.length(); n++) {
					AreaItem info = new AreaItem();
					JSONObject object1 = objary.optJSONObject(n);
					info.setId(object1.optString("ID"));
					info.setAliasName(object1.optString("aliasName"));
					info.setLevel(object1.optString("level"));
					info.setParentId(object1.optString("parentID"));
					info.setStatus(object1.optString("status"));
					info.setText(object1.optString("text"));
					aList.add(info);
				}
				item.setAreaList(aList);

				dataList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Returns null when the text or its datajson object cannot be read. Otherwise it returns an
	 * ExamDetail with the status, content and answer fields and the allareas list.
	 */
	public ExamDetail parseExamInfo(String json) {

		ExamDetail item = null;
		try {
			item = new ExamDetail();
			JSONObject ja = new JSONObject(json);
			item.setStatus(ja.optString("status"));

			JSONObject object = ja.getJSONObject("datajson");
			item.setCollectState(object.optString("collectstate"));
			item.setAnswerContent(object.optString("answerContent"));
			item.setPayState(object.optString("paystate"));
			item.setRemark(object.optString("remark"));
			item.setExamVersion(object.optString("examversion"));
			item.setExamId(object.optString("examid"));
			item.setContent(object.optString("content"));
			item.setGradeName(object.optString("gradeName"));
			item.setTitle(object.optString("title"));
			item.setAnswerDownCount(object.optString("ansdownCount"));
			item.setExamVersName(object.optString("examversname"));
			item.setPrice(AppUtils.formatNumber(object.optString("price")));
			item.setContentGroup(object.optString("contentGroup"));
			item.setPayType(object.optString("payType"));
			item.setIsPay(object.optString("ispay"));
			item.setPayNumber(object.optString("payNumber"));
			item.setAnswerGroup(object.optString("answerGroup"));
			item.setContentDownCount(object.optString("contentdownCount"));
			item.setCourseName(object.optString("courseName"));
			item.setViewCount(object.optString("viewcount"));

			JSONArray objary = object.optJSONArray("allareas");
			List<AreaItem> aList = new ArrayList<AreaItem>();
			for (int n = 0; n < objary.length(); n++) {
				AreaItem info = new AreaItem();
				JSONObject object1 = objary.optJSONObject(n);
				info.setId(object1.optString("ID"));
				info.setAliasName(object1.optString("aliasName"));
				info.setLevel(object1.optString("level"));
				info.setParentId(object1.optString("parentID"));
				info.setStatus(object1.optString("status"));
				info.setText(object1.optString("text"));
				aList.add(info);
			}
			item.setAreaList(aList);
		} catch (JSONException e) {
			e.printStackTrace();
			item = null;
		}
		return item;
	}

	/**
	 * Returns null on bad JSON; otherwise a ResultInfo with status, message and recordId.
	 */
	public ResultInfo parsePayResult(String json) {

		ResultInfo info = null;
		try {
			info = new ResultInfo();

			JSONObject jsonObject = new JSONObject(json);
			info.setStatus(jsonObject.optString("status"));
			info.setMessage(jsonObject.optString("message"));
			info.setRecordId(jsonObject.optString("recordId"));

		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}

	/**
	 * Parses the datajson array into OrderItem2 entries. Unlike most parsers it returns null, not
	 * a partial list, on any failure.
	 */
	public List parsePayList(String json) {

		List dataList = null;
		try {
			dataList = new ArrayList();
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.optJSONArray("datajson");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject object = ja.optJSONObject(i);
				OrderItem2 info = new OrderItem2();
				info.setTotalFee(AppUtils.formatNumber(object.optString("TotalFee")));
				info.setPayState(object.optString("paystate"));
				info.setRecordId(object.optString("RecordID"));
				info.setExamVersion(object.optString("examversion"));
				info.setOrderTime(object.optString("ordertime"));
				info.setPayTime(object.optString("paytime"));
				info.setTitle(object.optString("title"));
				info.setGradeName(object.optString("gradeName"));
				info.setExamVersName(object.optString("examversname"));
				info.setPrice(AppUtils.formatNumber(object.optString("price")));
				info.setExamId(object.optString("ExamID"));
				info.setPayType(object.optString("PayType"));
				info.setCourseName(object.optString("courseName"));
				dataList.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataList = null;
		}
		return dataList;
	}

	/**
	 * Reads only the first element of datajson into a PayDetailInfo. It returns null on any
	 * failure, including a missing or empty datajson array.
	 */
	public PayDetailInfo parsePayDetail(String json) {

		PayDetailInfo info = null;
		try {
			info = new PayDetailInfo();
			JSONObject jo = new JSONObject(json);
			JSONArray ja = jo.optJSONArray("datajson");
			JSONObject object = ja.optJSONObject(0);
			info.setTotalFee(AppUtils.formatNumber(object.optString("TotalFee")));
			info.setPayState(object.optString("paystate"));
			info.setNickName(object.optString("NickName"));
			info.setRecordId(object.optString("RecordID"));
			info.setOutTradeNo(object.optString("OutTradeNo"));
			info.setIsPay(object.optString("Ispay"));
			info.setCourseName(object.optString("courseName"));
			info.setUserName(object.optString("UserName"));
			info.setOrderTime(object.optString("ordertime"));
			info.setRealName(object.optString("RealName"));
			info.setPayTime(object.optString("paytime"));
			info.setTitle(object.optString("Title"));
			info.setGradeName(object.optString("gradeName"));
			info.setExamVersName(object.optString("examversname"));
			info.setTransactionId(object.optString("TransactionID"));
			info.setTradeType(object.optString("TradeType"));
			info.setGender(object.optString("Gender"));
			info.setPayRemark(object.optString("PayRemark"));
			info.setPrice(AppUtils.formatNumber(object.optString("Price")));
			info.setMobileNumber(object.optString("MobileNumber"));
			info.setPayType(object.optString("PayType"));
			info.setExamVersion(object.optString("ExamVersion"));
		} catch (Exception e) {
			e.printStackTrace();
			info = null;
		}
		return info;
	}

	/**
	 * Stores status in every parsed case, but adds tradeState and the formatted totalFee only when
	 * status is "1" and datajson exists. Returns null on bad JSON.
	 */
	public OrderDetail parseTradeState(String json) {

		OrderDetail detail = null;
		try {
			detail = new OrderDetail();
			JSONObject jsonObject = new JSONObject(json);
			detail.setStatus(jsonObject.optString("status"));
			String status = jsonObject.optString("status");
			if (status.equals("1")) {
				if (jsonObject.has("datajson")) {
					JSONObject object = jsonObject.optJSONObject("datajson");
					detail.setTradeState(object.optString("tradeState"));
					detail.setTotalFee(AppUtils.formatNumber(object.optString("totalFee")));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			detail = null;
		}
		return detail;
	}

	/**
	 * Returns null on bad JSON; otherwise an AccountInfo with status and aliasNum.
	 */
	public AccountInfo parseAliasNum(String json) {

		AccountInfo ai = null;
		try {
			ai = new AccountInfo();
			JSONObject jsonObject = new JSONObject(json);
			ai.setStatus(jsonObject.optString("status"));
			ai.setAliasNum(jsonObject.optString("aliasNum"));

		} catch (JSONException e) {
			e.printStackTrace();
			ai = null;
		}
		return ai;
	}

	/**
	 * Parses the jsondata array into CityItem price entries. Returns null instead of a list on any
	 * failure, including a missing jsondata key.
	 */
	public List parsePrices(String json) {

		List dataList = null;
		try {
			dataList = new ArrayList();
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.optJSONArray("jsondata");
			for (int i = 0; i < array.length(); i++) {
				CityItem item = new CityItem();
				JSONObject object = array.optJSONObject(i);
				item.setAreaId(object.optString("AreaId"));
				item.setId(object.optString("Id"));
				item.setName(object.optString("name"));
				item.setPrice(AppUtils.formatNumber(object.optString("Price")));
				dataList.add(item);
			}
		} catch (Exception e) {
			e.printStackTrace();
			dataList = null;
		}
		return dataList;
	}

	/**
	 * Hands this instance and the payment details to a new PayRecordThread and starts it,
	 * returning at once without waiting for it.
	 */
	public void startUploadTask(String examName, String examId, String userName, String paySerial, String orderSerial,
			String orderFee, String payType) {

		PayRecordThread thread = new PayRecordThread(this, examName, examId, userName, paySerial, orderSerial, orderFee,
				payType);
		thread.start();

	}

	/**
	 * Returns the strings of the listwords array when status is "1", otherwise an empty list.
	 * Non-string elements are converted to text by optString.
	 */
	public List parseListWords(String json) {
		List dataList = new ArrayList();
		try {
			JSONObject object = new JSONObject(json);

			String status = object.optString("status");
			if (status.equals("1")) {
				JSONArray ja = object.optJSONArray("listwords");

				for (int i = 0; i < ja.length(); i++) {
					dataList.add(ja.optString(i));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return dataList;
	}

	/**
	 * Starts a BannerViewCountTask for bannerId on its own thread and returns at once; an
	 * exception while creating or starting it is logged.
	 */
	public void startCacheTask(String bannerId) {

		try {
			BannerViewCountTask task = new BannerViewCountTask(this, bannerId);
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Starts a ViewHistoryTask with the target, user and share type and returns at once; an
	 * exception while creating or starting it is logged.
	 */
	public void startSubmitTask(String targetId, String userId, String shareType) {

		try {
			ViewHistoryTask task = new ViewHistoryTask(this, targetId, userId, shareType);
			task.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
