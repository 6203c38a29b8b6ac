/*
 * Stores many things in one private SharedPreferences file: the signed-in user's identity and
 * flags, the chosen city and location fix, screen metrics, request times, cached server replies
 * and filter choices. The push switches are the exception and are stored through AppUtils instead.
 * Every writer commits its editor at once, so each call blocks until its value is saved, and any
 * instance created afterwards reads it. Many public methods are aliases that forward to one getter
 * or setter, so screens that use different names still share one key. Missing strings read as an
 * empty string, except the course and grade filters, which read "-1"; missing booleans read false.
 */
package com.peldetra.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.peldetra.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user and the app's settings and cached replies, kept in SharedPreferences.
 * Several screens use different names for the same value; those names share one key here.
 */
public class UserPrefs {

	/**
	 * All keys below live in this one private preferences file, so changing the name leaves values
	 * already saved under the old file unread.
	 */
	private static final String PREFS_NAME = "userInfo";

	/**
	 * The string values, not the constant names, are what is stored on disk, so editing a value
	 * makes data saved under the old key invisible. Some values differ from their constant names,
	 * as KEY_UPDATE_DATE maps to "updateToStdDate".
	 */
	private static final String KEY_USER_ID = "userId";
	private static final String KEY_USER_JSON = "userJson";
	private static final String KEY_LOGGED_IN = "loggedIn";
	private static final String KEY_LOGIN_TYPE = "loginType";
	private static final String KEY_AUTO_LOGIN = "autoLogin";
	private static final String KEY_REMEMBER_PASSWORD = "rememberPassword";
	private static final String KEY_FIRST_LOGIN = "firstLogin";
	private static final String KEY_HAS_PASSWORD = "hasPassword";
	private static final String KEY_PHONE_BOUND = "phoneBound";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_TEACHER = "teacher";
	private static final String KEY_TEACHER_ID = "teacherId";
	private static final String KEY_INFO_MODIFIED = "infoModified";
	private static final String KEY_RUNNING = "running";
	private static final String KEY_QQ_OPEN_ID = "qqOpenId";
	private static final String KEY_QQ_CLIENT_IP = "qqClientIp";

	private static final String KEY_AREA_ID = "areaId";
	private static final String KEY_AREA_NAME = "areaName";
	private static final String KEY_COUNTY_NAME = "countyName";
	private static final String KEY_AREA_CHANGED = "areaChanged";
	private static final String KEY_CITY_JSON = "cityJson";
	private static final String KEY_CITY_CACHED = "cityCached";
	private static final String KEY_CITY_LIST = "cityList";
	private static final String KEY_TYPE_JSON = "typeJson";
	private static final String KEY_LAT = "lat";
	private static final String KEY_LNG = "lng";
	private static final String KEY_LOCATED = "located";
	private static final String KEY_LOCATION_CITY = "locationCity";
	private static final String KEY_LOCATION_AREA_ID = "locationAreaId";

	private static final String KEY_SCREEN_WIDTH = "screenWidth";
	private static final String KEY_SCREEN_HEIGHT = "screenHeight";
	private static final String KEY_SCREEN_DENSITY = "screenDensity";
	private static final String KEY_UPDATE_DATE = "updateToStdDate";

	private static final String KEY_HAD_AD = "hadAd";
	private static final String KEY_WELCOME_BANNER = "welcomeBanner";
	private static final String KEY_PUSH_USER_ID = "pushUserId";
	private static final String KEY_PUSH_TOKEN = "pushToken";
	private static final String KEY_MESS_ID = "messId";
	private static final String KEY_MSG_ID = "msgId";

	/**
	 * KEY_DATE_M through KEY_DATE_TN each hold a separate request time, read and written only by
	 * the matching getDate and saveDate methods.
	 */
	private static final String KEY_TIME = "time";
	private static final String KEY_DATE_M = "dateM";
	private static final String KEY_DATE_P = "dateP";
	private static final String KEY_DATE_Q = "dateQ";
	private static final String KEY_DATE_S = "dateS";
	private static final String KEY_DATE_T = "dateT";
	private static final String KEY_DATE_TN = "dateTN";
	private static final String KEY_COMMENT_REFRESH_TIME = "commentRefreshTime";

	private static final String KEY_COLLECTION = "collection";
	private static final String KEY_COLLECT_RESULT = "collectResult";
	private static final String KEY_CACHE = "cache";
	private static final String KEY_COURSE_DATA = "courseData";
	private static final String KEY_CLASS_SYSTEM = "classSystemDetail";
	private static final String KEY_SUBJECT_DETAILS = "subjectDetails";
	private static final String KEY_TEACHER_DETAIL = "teacherDetail";
	private static final String KEY_TEACHER_INFO = "teacherDInfo";
	private static final String KEY_TEACHER_INFO_LOADED = "teacherDInfoLoaded";
	private static final String KEY_SCHEDULE_CACHE = "scheduleCache";
	private static final String KEY_NOTES_CACHE = "notesCache";
	private static final String KEY_DRAFT = "draft";
	private static final String KEY_RECORD = "record";
	private static final String KEY_NEWS_DATA = "newsData";
	private static final String KEY_CASHBACK = "cashbackJson";
	private static final String KEY_ORDERS_ING = "ordersIng";
	private static final String KEY_ORDERS_ED = "ordersEd";
	private static final String KEY_ORDERS_BEFORE = "ordersBefore";

	private static final String KEY_COURSE_ID = "courseId";
	private static final String KEY_COURSE_NAME = "courseName";
	private static final String KEY_GRADE_ID = "gradeId";
	private static final String KEY_GRADE_NAME = "gradeName";

	private static final String KEY_AGENCY_ID = "agencyId";
	private static final String KEY_PARENT_AGENCY = "parentAgency";
	private static final String KEY_AGENCY_TYPE = "agencyType";
	private static final String KEY_AGENCY_NAME = "agencyName";
	private static final String KEY_AGENCY_PHOTO = "agencyPhoto";
	private static final String KEY_HEAD_IMAGE = "headImage";
	private static final String KEY_GUIDE_SHOWN = "guideShown";
	private static final String KEY_TIPS_SHOWN = "tipsShown";

	/**
	 * The context is used only by the push switch, which isPushEnabled and setPushEnabled store
	 * through AppUtils rather than in prefs.
	 */
	private final SharedPreferences prefs;
	private final Context context;

	public UserPrefs(Context context) {
		this.context = context;
		prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * Every plain string getter goes through here, so a key that was never written reads as an
	 * empty string rather than null. The course and grade filters call prefs.getString directly so
	 * that they get "-1" instead.
	 */
	private String getString(String key) {
		return prefs.getString(key, "");
	}

	/**
	 * commit() writes synchronously and blocks the caller until the value is saved, so a setter
	 * called on the main thread does disk work there. Each setter opens its own editor, so calling
	 * two setters means two separate writes.
	 */
	private void putString(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	/**
	 * The same single-key synchronous commit as putString, for flags whose getters read back false
	 * when the key is missing.
	 */
	private void putBoolean(String key, boolean value) {
		prefs.edit().putBoolean(key, value).commit();
	}

	/**
	 * Removes every key in this file, including settings, location and cached replies. The push
	 * switches stored through AppUtils are not touched here.
	 */
	public void clearAll() {
		prefs.edit().clear().commit();
	}

	/** Forgets the signed-in user; settings and cached lists stay. */
	public void clearLoginInfo() {
		// Chaining all removals on one editor with a single commit means these user keys disappear
		// together. Auto login, remember password, first login, the QQ ids and the push user id
		// are not in the list, so they survive a sign-out.
		prefs.edit().remove(KEY_USER_ID).remove(KEY_USER_JSON).remove(KEY_LOGGED_IN)
				.remove(KEY_LOGIN_TYPE).remove(KEY_PHONE_BOUND).remove(KEY_PHONE)
				.remove(KEY_HAS_PASSWORD).remove(KEY_TEACHER).remove(KEY_TEACHER_ID)
				.remove(KEY_TEACHER_INFO).remove(KEY_TEACHER_INFO_LOADED).commit();
	}

	// ---- the signed-in user

	public String getUserId() {
		return getString(KEY_USER_ID);
	}

	public void saveUserId(String userId) {
		putString(KEY_USER_ID, userId);
	}

	/**
	 * An alias of saveUserId; both write KEY_USER_ID.
	 */
	public void setUserId(String userId) {
		saveUserId(userId);
	}

	/** The sign-in reply, whose "user" object describes the signed-in user. */
	public String getUserJson() {
		return getString(KEY_USER_JSON);
	}

	public void saveUserJson(String json) {
		putString(KEY_USER_JSON, json);
	}

	/** The signed-in user read from the stored sign-in reply: one item, or none. */
	@SuppressWarnings("unchecked")
	public List<UserInfo> getUserInfoList() {
		// Parses the stored reply anew on every call. No parsed result is kept in this class, so a
		// saveUserJson is seen by the very next call.
		return new ApiClient().parseUserTolerant(getUserJson());
	}

	/**
	 * getUserList and getUsers both forward to getUserInfoList, so all three names give the same
	 * parsed result.
	 */
	public List<UserInfo> getUserList() {
		return getUserInfoList();
	}

	public List<UserInfo> getUsers() {
		return getUserInfoList();
	}

	/**
	 * isLogined, isLoggedIn and isLogin all read KEY_LOGGED_IN with a default of false, so a fresh
	 * install, or a user after clearLoginInfo, reports signed out.
	 */
	public boolean isLogined() {
		return prefs.getBoolean(KEY_LOGGED_IN, false);
	}

	public boolean isLoggedIn() {
		return isLogined();
	}

	public boolean isLogin() {
		return isLogined();
	}

	public void setLoggedIn(boolean loggedIn) {
		putBoolean(KEY_LOGGED_IN, loggedIn);
	}

	/**
	 * setLogin and setLoginState forward to setLoggedIn, the single writer of KEY_LOGGED_IN.
	 */
	public void setLogin(boolean loggedIn) {
		setLoggedIn(loggedIn);
	}

	public void setLoginState(boolean loggedIn) {
		setLoggedIn(loggedIn);
	}

	/** 0 account and password, 1 QQ, 2 Sina, 3 WeChat. */
	public void setLoginType(int type) {
		// Stored with putInt under its own key, which clearLoginInfo removes. No reader for it is
		// in this class.
		prefs.edit().putInt(KEY_LOGIN_TYPE, type).commit();
	}

	public void setLoginMode(int type) {
		setLoginType(type);
	}

	public void setAutoLogin(boolean autoLogin) {
		putBoolean(KEY_AUTO_LOGIN, autoLogin);
	}

	public void setRememberPassword(boolean remember) {
		putBoolean(KEY_REMEMBER_PASSWORD, remember);
	}

	public void setFirstLogin(boolean firstLogin) {
		putBoolean(KEY_FIRST_LOGIN, firstLogin);
	}

	public void setHasPassword(boolean hasPassword) {
		putBoolean(KEY_HAS_PASSWORD, hasPassword);
	}

	/**
	 * isBinding, isBindPhone and isPhoneBound share KEY_PHONE_BOUND. It reads false until
	 * setPhoneBound(true) runs, and clearLoginInfo resets it.
	 */
	public boolean isBinding() {
		return prefs.getBoolean(KEY_PHONE_BOUND, false);
	}

	public boolean isBindPhone() {
		return isBinding();
	}

	public boolean isPhoneBound() {
		return isBinding();
	}

	public void setPhoneBound(boolean bound) {
		putBoolean(KEY_PHONE_BOUND, bound);
	}

	/** The verified mobile number of the user. */
	public String getMobileNumber() {
		return getString(KEY_PHONE);
	}

	/**
	 * setPhone and savePhone both write KEY_PHONE, which getMobileNumber reads back.
	 */
	public void setPhone(String phone) {
		putString(KEY_PHONE, phone);
	}

	public void savePhone(String phone) {
		setPhone(phone);
	}

	public void setTeacher(boolean teacher) {
		putBoolean(KEY_TEACHER, teacher);
	}

	public void setTeacherId(String teacherId) {
		putString(KEY_TEACHER_ID, teacherId);
	}

	public void setInfoModified(boolean modified) {
		putBoolean(KEY_INFO_MODIFIED, modified);
	}

	public void setRunningState(boolean running) {
		putBoolean(KEY_RUNNING, running);
	}

	public String getQqOpenId() {
		return getString(KEY_QQ_OPEN_ID);
	}

	public String getQqClientIp() {
		return getString(KEY_QQ_CLIENT_IP);
	}

	// ---- city, area and location

	/** Id of the chosen city (area). */
	public String getAreaId() {
		// SessionStore.getCityCode returns this value. saveAreaId, setAreaId and setCityId all
		// write this one key.
		return getString(KEY_AREA_ID);
	}

	public void saveAreaId(String areaId) {
		putString(KEY_AREA_ID, areaId);
	}

	public void setAreaId(String areaId) {
		saveAreaId(areaId);
	}

	public void setCityId(String cityId) {
		saveAreaId(cityId);
	}

	/** Name of the chosen city (area). */
	public String getArea() {
		// getCityName forwards here, and SessionStore.getCityName reads through getCityName.
		// saveArea, setAreaName and setCityName all write KEY_AREA_NAME.
		return getString(KEY_AREA_NAME);
	}

	public void saveArea(String name) {
		putString(KEY_AREA_NAME, name);
	}

	public void setAreaName(String name) {
		saveArea(name);
	}

	public String getCityName() {
		return getArea();
	}

	public void setCityName(String name) {
		saveArea(name);
	}

	/**
	 * The county name has its own key, separate from the city name that saveArea writes.
	 */
	public void setCountyName(String name) {
		putString(KEY_COUNTY_NAME, name);
	}

	public void setAreaChanged(boolean changed) {
		putBoolean(KEY_AREA_CHANGED, changed);
	}

	/** The cities and zones reply, cached. */
	public String getCityJson() {
		return getString(KEY_CITY_JSON);
	}

	public void saveCityJson(String json) {
		putString(KEY_CITY_JSON, json);
	}

	/** Whether the cached cities reply may be used. */
	public boolean isApplication() {
		// Defaults to false, so the cached cities reply counts as unusable until
		// saveApplication(true) or setCacheLoaded(true) runs. getCacheState reads the same flag.
		return prefs.getBoolean(KEY_CITY_CACHED, false);
	}

	public void saveApplication(boolean cached) {
		putBoolean(KEY_CITY_CACHED, cached);
	}

	/** The cached cities reply as city groups. */
	@SuppressWarnings("rawtypes")
	public ArrayList getAreaList() {
		// Parses getCityJson on every call. setCacheInfo writes the same key as saveCityJson, so
		// either one changes what this returns.
		return new ApiClient().parseAreaPair(getCityJson());
	}

	/**
	 * Uses a separate key from KEY_CITY_JSON, so the list stored here and the reply behind
	 * getAreaList are kept apart.
	 */
	public String getCityListJson() {
		return getString(KEY_CITY_LIST);
	}

	public void saveCityList(String json) {
		putString(KEY_CITY_LIST, json);
	}

	public String getTypeJson() {
		return getString(KEY_TYPE_JSON);
	}

	public void saveTypeJson(String json) {
		putString(KEY_TYPE_JSON, json);
	}

	/** Latitude of the last fix, in degrees times 1e6. */
	public String getLat() {
		// Kept as text and returned unchanged, including through SessionStore.getLatitude, so any
		// conversion is left to callers.
		return getString(KEY_LAT);
	}

	public void saveLat(String lat) {
		putString(KEY_LAT, lat);
	}

	/** Longitude of the last fix, in degrees times 1e6. */
	public String getLng() {
		return getString(KEY_LNG);
	}

	public void saveLng(String lng) {
		putString(KEY_LNG, lng);
	}

	public boolean isLocation() {
		return prefs.getBoolean(KEY_LOCATED, false);
	}

	/**
	 * Setting this flag leaves lat, lng and the location city untouched; each of those is written
	 * by its own setter.
	 */
	public void setLocated(boolean located) {
		putBoolean(KEY_LOCATED, located);
	}

	public void setLocationCity(String city) {
		putString(KEY_LOCATION_CITY, city);
	}

	public void setLocationAreaId(String areaId) {
		putString(KEY_LOCATION_AREA_ID, areaId);
	}

	// ---- screen

	public int getScreenWidth() {
		// Defaults to 0 until saveScreenWidth runs. No getter for the saved height is in this
		// class.
		return prefs.getInt(KEY_SCREEN_WIDTH, 0);
	}

	public void saveScreenWidth(int width) {
		prefs.edit().putInt(KEY_SCREEN_WIDTH, width).commit();
	}

	public void saveScreenHeight(int height) {
		prefs.edit().putInt(KEY_SCREEN_HEIGHT, height).commit();
	}

	public float getScreenDensity() {
		// Defaults to 1.0, so a dp value used before saveScreenDensity runs converts one to one.
		// getDensity forwards here.
		return prefs.getFloat(KEY_SCREEN_DENSITY, 1.0f);
	}

	public float getDensity() {
		return getScreenDensity();
	}

	public void saveScreenDensity(float density) {
		prefs.edit().putFloat(KEY_SCREEN_DENSITY, density).commit();
	}

	/** When the update offer was last answered, in milliseconds. */
	public long getUpdateToStdDate() {
		// Defaults to 0, so before any save the last answer appears to lie at the epoch, and any
		// elapsed-time check counts from there.
		return prefs.getLong(KEY_UPDATE_DATE, 0);
	}

	public void saveUpdateToStdDate(long time) {
		prefs.edit().putLong(KEY_UPDATE_DATE, time).commit();
	}

	// ---- welcome banner and push

	public boolean hadAd() {
		// Reads false until saveHadAd(true) or setCacheUpdated(true) runs; both write this same
		// key.
		return prefs.getBoolean(KEY_HAD_AD, false);
	}

	public void saveHadAd(boolean hadAd) {
		putBoolean(KEY_HAD_AD, hadAd);
	}

	public String getWelcomeBannerData() {
		return getString(KEY_WELCOME_BANNER);
	}

	public void saveWelcomeBannerData(String data) {
		putString(KEY_WELCOME_BANNER, data);
	}

	/** The user whose device is registered for push. */
	public String getPushUserId() {
		return getString(KEY_PUSH_USER_ID);
	}

	public void savePushUserId(String userId) {
		putString(KEY_PUSH_USER_ID, userId);
	}

	public void setPushUserId(String userId) {
		savePushUserId(userId);
	}

	/** The push switch is the push settings "tsCx" and "tsClub" that the boot receiver and the poller read. */
	public boolean isPushEnabled() {
		// True when either setting is "yes": with tsCx "yes" and tsClub "no" the result is true.
		// Any value other than "yes" counts as off.
		return "yes".equals(AppUtils.getPushInfo(context, "tsCx")) || "yes".equals(AppUtils.getPushInfo(context, "tsClub"));
	}

	public void setPushEnabled(boolean enabled) {
		// Writes the same "yes" or "no" to both settings, so the two are set alike.
		AppUtils.savePushInfo(context, "tsCx", enabled ? "yes" : "no");
		AppUtils.savePushInfo(context, "tsClub", enabled ? "yes" : "no");
	}

	public void setPushToken(String token) {
		putString(KEY_PUSH_TOKEN, token);
	}

	/**
	 * messId and msgId are two separate keys, so saving one leaves the other unchanged.
	 */
	public String getMessId() {
		return getString(KEY_MESS_ID);
	}

	public void saveMessId(String id) {
		putString(KEY_MESS_ID, id);
	}

	public String getMsgId() {
		return getString(KEY_MSG_ID);
	}

	public void saveMsgId(String id) {
		putString(KEY_MSG_ID, id);
	}

	// ---- times of the last requests ("yyyy-MM-dd HH:mm:ss")

	public String getTime() {
		// getLastDate and getLastRefreshTime forward here, and setLastDate and setLastRefreshTime
		// forward to saveTime, so all six names share KEY_TIME.
		return getString(KEY_TIME);
	}

	public void saveTime(String time) {
		putString(KEY_TIME, time);
	}

	public String getLastDate() {
		return getTime();
	}

	public void setLastDate(String time) {
		saveTime(time);
	}

	public String getLastRefreshTime() {
		return getTime();
	}

	public void setLastRefreshTime(String time) {
		saveTime(time);
	}

	/**
	 * Each dateX pair uses its own key. For dateM, dateP and dateQ, a setDateX alias also forwards
	 * to saveDateX.
	 */
	public String getDateM() {
		return getString(KEY_DATE_M);
	}

	public void saveDateM(String date) {
		putString(KEY_DATE_M, date);
	}

	public void setDateM(String date) {
		saveDateM(date);
	}

	public String getDateP() {
		return getString(KEY_DATE_P);
	}

	public void saveDateP(String date) {
		putString(KEY_DATE_P, date);
	}

	public void setDateP(String date) {
		saveDateP(date);
	}

	public String getDateQ() {
		return getString(KEY_DATE_Q);
	}

	public void saveDateQ(String date) {
		putString(KEY_DATE_Q, date);
	}

	public void setDateQ(String date) {
		saveDateQ(date);
	}

	public String getDateS() {
		return getString(KEY_DATE_S);
	}

	public void saveDateS(String date) {
		putString(KEY_DATE_S, date);
	}

	public String getDateT() {
		return getString(KEY_DATE_T);
	}

	public void saveDateT(String date) {
		putString(KEY_DATE_T, date);
	}

	public String getDateTN() {
		return getString(KEY_DATE_TN);
	}

	public void saveDateTN(String date) {
		putString(KEY_DATE_TN, date);
	}

	public String getCommentRefreshTime() {
		return getString(KEY_COMMENT_REFRESH_TIME);
	}

	public void setCommentRefreshTime(String time) {
		putString(KEY_COMMENT_REFRESH_TIME, time);
	}

	// ---- cached replies

	/** The user's collections, as {collections:[...]}. */
	public String getCollection() {
		return getString(KEY_COLLECTION);
	}

	public void saveCollection(String json) {
		putString(KEY_COLLECTION, json);
	}

	/** Reply of the last collect or uncollect request. */
	public void saveCollectResponse(String response) {
		// saveCollectionResult and setCollectionResult forward here. No getter for this key is in
		// this class.
		putString(KEY_COLLECT_RESULT, response);
	}

	public void saveCollectionResult(String response) {
		saveCollectResponse(response);
	}

	public void setCollectionResult(String response) {
		saveCollectResponse(response);
	}

	/**
	 * KEY_CACHE is also written by setCacheText.
	 */
	public String loadCache() {
		return getString(KEY_CACHE);
	}

	public void saveCache(String text) {
		putString(KEY_CACHE, text);
	}

	public String getCourseData() {
		return getString(KEY_COURSE_DATA);
	}

	/**
	 * setCacheTag writes this same key.
	 */
	public void saveCourseData(String text) {
		putString(KEY_COURSE_DATA, text);
	}

	/** The class system detail reply of the class last opened. */
	public void setClassSystemDetail(String text) {
		putString(KEY_CLASS_SYSTEM, text);
	}

	/**
	 * loadBackup forwards here, so loadBackup and getSystemData both return the reply stored by
	 * setClassSystemDetail.
	 */
	public String getSystemData() {
		return getString(KEY_CLASS_SYSTEM);
	}

	public String loadBackup() {
		return getSystemData();
	}

	public String getSubjectDetails() {
		return getString(KEY_SUBJECT_DETAILS);
	}

	public void saveSubjectDetails(String text) {
		putString(KEY_SUBJECT_DETAILS, text);
	}

	/** The detail reply of the teacher last opened. */
	public String getCachedTeacherDetail() {
		// Kept apart from KEY_TEACHER_INFO, so saving the detail of an opened teacher never
		// overwrites the signed-in teacher's own detail. clearLoginInfo removes only the latter.
		return getString(KEY_TEACHER_DETAIL);
	}

	public void saveTeacherDetail(String text) {
		putString(KEY_TEACHER_DETAIL, text);
	}

	/** The signed-in teacher's own detail reply. */
	public String getTeacherDInfo() {
		return getString(KEY_TEACHER_INFO);
	}

	public void saveTeacherDInfo(String text) {
		putString(KEY_TEACHER_INFO, text);
	}

	public boolean isApplicationT() {
		// Reads false until saveApplicationT(true) or setCacheSynced(true) runs. clearLoginInfo
		// removes this flag together with the detail reply.
		return prefs.getBoolean(KEY_TEACHER_INFO_LOADED, false);
	}

	public void saveApplicationT(boolean loaded) {
		putBoolean(KEY_TEACHER_INFO_LOADED, loaded);
	}

	public String getScheduleCache() {
		return getString(KEY_SCHEDULE_CACHE);
	}

	public void saveScheduleCache(String text) {
		putString(KEY_SCHEDULE_CACHE, text);
	}

	public String getNotesCache() {
		return getString(KEY_NOTES_CACHE);
	}

	/**
	 * setNotesCache forwards here; both write KEY_NOTES_CACHE.
	 */
	public void saveNoteCache(String text) {
		putString(KEY_NOTES_CACHE, text);
	}

	public void setNotesCache(String text) {
		saveNoteCache(text);
	}

	/** Unsent messages, as {"status":1,"messages":[...]}. */
	public String getDraft() {
		return getString(KEY_DRAFT);
	}

	/**
	 * Stored as given; this class does not check the JSON shape.
	 */
	public void setDraft(String draft) {
		putString(KEY_DRAFT, draft);
	}

	public String getRecord() {
		return getString(KEY_RECORD);
	}

	public void saveRecord(String record) {
		putString(KEY_RECORD, record);
	}

	public void setNewsData(String text) {
		putString(KEY_NEWS_DATA, text);
	}

	public void setCashbackJson(String json) {
		putString(KEY_CASHBACK, json);
	}

	public void cacheIngOrders(String json) {
		putString(KEY_ORDERS_ING, json);
	}

	public void cacheEdOrders(String json) {
		putString(KEY_ORDERS_ED, json);
	}

	public void cacheBeforeOrders(String json) {
		putString(KEY_ORDERS_BEFORE, json);
	}

	// ---- cached data that the settings screen clears

	/** The cities reply (see getCityJson). */
	public void setCacheInfo(String json) {
		// Writes KEY_CITY_JSON directly, the same key as saveCityJson, so a value written here
		// replaces the reply that getAreaList parses.
		putString(KEY_CITY_JSON, json);
	}

	/** Whether the cached cities reply may be used (see isApplication). */
	public void setCacheLoaded(boolean loaded) {
		saveApplication(loaded);
	}

	public void setGuideShown(Boolean shown) {
		// shown must not be null, because it is unboxed to the boolean that putBoolean takes, and
		// unboxing null throws NullPointerException.
		putBoolean(KEY_GUIDE_SHOWN, shown);
	}

	public void setTipsShown(Boolean shown) {
		// As with setGuideShown, a null argument cannot be unboxed here.
		putBoolean(KEY_TIPS_SHOWN, shown);
	}

	/** Whether the signed-in teacher's own detail was loaded (see isApplicationT). */
	public void setCacheSynced(boolean synced) {
		saveApplicationT(synced);
	}

	/** Whether the welcome banner was downloaded (see hadAd). */
	public void setCacheUpdated(boolean updated) {
		saveHadAd(updated);
	}

	/**
	 * setCacheText and setCacheTag write the same keys as saveCache and saveCourseData.
	 */
	public void setCacheText(String text) {
		saveCache(text);
	}

	public void setCacheTag(String text) {
		saveCourseData(text);
	}

	/**
	 * Reads the same flag as isApplication, which saveApplication and setCacheLoaded write.
	 */
	public boolean getCacheState() {
		return isApplication();
	}

	// ---- test paper filters ("-1" until a subject or grade is chosen)

	public String getCourseId() {
		// Read with "-1" as the default instead of through getString, so an unset filter is told
		// apart from an empty one. Calling setCourseId("-1") looks the same as never choosing.
		return prefs.getString(KEY_COURSE_ID, "-1");
	}

	public void setCourseId(String id) {
		putString(KEY_COURSE_ID, id);
	}

	public String getCourseName() {
		return prefs.getString(KEY_COURSE_NAME, "-1");
	}

	public void setCourseName(String name) {
		putString(KEY_COURSE_NAME, name);
	}

	public String getGradeId() {
		return prefs.getString(KEY_GRADE_ID, "-1");
	}

	/**
	 * The grade id and name are saved separately, so a caller must save both to keep them
	 * matching.
	 */
	public void saveGradeId(String id) {
		putString(KEY_GRADE_ID, id);
	}

	public String getGradeName() {
		return prefs.getString(KEY_GRADE_NAME, "-1");
	}

	public void saveGradeName(String name) {
		putString(KEY_GRADE_NAME, name);
	}

	// ---- the agency of an agency account

	public String getAgencyId() {
		return getString(KEY_AGENCY_ID);
	}

	public void saveAgencyId(String id) {
		putString(KEY_AGENCY_ID, id);
	}

	/** "1" for a head agency, "2" for a branch. */
	public String getParentAgency() {
		// Stored and returned as given; this class does not check it against those two values.
		return getString(KEY_PARENT_AGENCY);
	}

	public void saveParentAgency(String parent) {
		putString(KEY_PARENT_AGENCY, parent);
	}

	public void setAgencyType(String type) {
		putString(KEY_AGENCY_TYPE, type);
	}

	public void setAgencyName(String name) {
		putString(KEY_AGENCY_NAME, name);
	}

	public void setAgencyPhoto(String photo) {
		putString(KEY_AGENCY_PHOTO, photo);
	}

	/**
	 * Stored under its own key, separate from the agency photo.
	 */
	public void saveHeadImage(String url) {
		putString(KEY_HEAD_IMAGE, url);
	}
}
