package com.peldetra.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.util.Base64;
import android.util.Xml;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.DatePicker;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.R;
import com.peldetra.model.MonthItem;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringReader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.SortedMap;
import java.util.TreeMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.xmlpull.v1.XmlPullParser;

/**
 * Shared helpers: network state, text and date formatting, list heights, images, and the
 * request signing and XML of the payment protocols.
 */
public class AppUtils {

	/** Secret appended to the app's own signed requests. */
	static final String API_SIGN_KEY = "YOUR_SIGN_KEY";

	static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
	static final String WECHAT_MCH_ID = "YOUR_WECHAT_PARTNER_ID";
	/** WeChat pay API key: the signature is MD5(sorted pairs + "&key=" + this), upper case. */
	static final String WECHAT_API_KEY = "YOUR_WECHAT_API_KEY";
	static final String WECHAT_NOTIFY_URL = "http://www.edu.example:8086/eduapp/orderPayInterface.do?weixinNotify";

	static final String ALIPAY_PARTNER = "YOUR_ALIPAY_PARTNER";
	static final String ALIPAY_SELLER = "YOUR_ALIPAY_SELLER";
	static final String ALIPAY_NOTIFY_URL = "http://www.edu.example:8086/eduapp/orderPayInterface.do?alipayNotify";

	private static final String PUSH_PREFS = "pushInfo";

	private static final String[] WEEKDAYS = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };

	private static long lastClickTime;

	// ---- network

	public static boolean isNetworkConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkAvailable(Context context) {
		return isNetworkConnected(context);
	}

	/** Shows the "no network" toast when there is no connection. */
	public static void showNoNetworkToast(Context context) {
		if (!isNetworkConnected(context)) {
			Toast.makeText(context, R.string.intent_f, Toast.LENGTH_SHORT).show();
		}
	}

	/** Returns whether there is a connection, telling the user when there is none. */
	public static boolean checkNetwork(Context context) {
		boolean connected = isNetworkConnected(context);
		if (!connected) {
			Toast.makeText(context, R.string.intent_f, Toast.LENGTH_LONG).show();
		}
		return connected;
	}

	// ---- device and app

	public static boolean isPackageInstalled(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	/**
	 * The Wi-Fi MAC address, which identifies the device to the server, or the Android ID
	 * where the system hides the MAC address.
	 */
	public static String getDeviceId(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(
				Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		String mac = info == null ? null : info.getMacAddress();
		if (mac == null || "02:00:00:00:00:00".equals(mac)) {
			String id = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			return id == null ? "" : id;
		}
		return mac;
	}

	/** True when called again within 800 ms of the previous call. */
	public static synchronized boolean isFastDoubleClick() {
		long now = System.currentTimeMillis();
		long interval = now - lastClickTime;
		if (interval > 0 && interval < 800) {
			return true;
		}
		lastClickTime = now;
		return false;
	}

	/** Opens a downloaded file with an app that shows its type. */
	public static void startActivityByName(Context context, String filePath) {
		File file = new File(filePath);
		String name = file.getName();
		int dot = name.lastIndexOf('.');
		String type = null;
		if (dot >= 0) {
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
					name.substring(dot + 1).toLowerCase());
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
		context.startActivity(intent);
	}

	/** Asks the background services to reload the user's collections. */
	public static void sendCollectionUpdateBroadcast(Context context) {
		context.sendBroadcast(new Intent("com.peldetra.updateCollection"));
	}

	// ---- push settings ("tsCx", "tsClub" = "yes" when on; "msgID" = last message shown)

	public static String getPushInfo(Context context, String key) {
		return context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE).getString(key, "");
	}

	public static void savePushInfo(Context context, String key, String value) {
		saveValue(context, key, value);
	}

	public static void saveValue(Context context, String key, String value) {
		SharedPreferences prefs = context.getSharedPreferences(PUSH_PREFS, Context.MODE_PRIVATE);
		prefs.edit().putString(key, value).commit();
	}

	// ---- text

	public static boolean isEmptyString(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * Money and other numbers as the screens show them: at most two decimals and no trailing
	 * zeros, so "12.00" gives "12" and "12.50" gives "12.5". Text that is no number is kept.
	 */
	public static String formatNumber(String s) {
		if (isEmptyString(s)) {
			return "";
		}
		try {
			BigDecimal value = new BigDecimal(s.trim());
			return new DecimalFormat("0.##", new DecimalFormatSymbols(Locale.US)).format(value);
		} catch (NumberFormatException e) {
			return s;
		}
	}

	/** The text before the first space: the date of "yyyy-MM-dd HH:mm:ss". */
	public static String getFirstWord(String s) {
		if (s == null) {
			return "";
		}
		s = s.trim();
		int space = s.indexOf(' ');
		return space < 0 ? s : s.substring(0, space);
	}

	/** The text before the last dot: drops the ".0" fraction of "yyyy-MM-dd HH:mm:ss.0". */
	public static String getBeforeDot(String s) {
		if (s == null) {
			return "";
		}
		int dot = s.lastIndexOf('.');
		return dot < 0 ? s : s.substring(0, dot);
	}

	/** Full-width characters to half-width, so that lines of mixed text wrap evenly. */
	public static String toHalfWidth(String s) {
		if (s == null) {
			return "";
		}
		char[] c = s.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == '\u3000') {
				c[i] = ' ';
			} else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
				c[i] = (char) (c[i] - 65248);
			}
		}
		return new String(c);
	}

	/**
	 * Text for a TextView: half-width characters, Chinese brackets and colons as their ASCII
	 * forms, and no line breaks at either end.
	 */
	public static String formatText(String s) {
		if (s == null) {
			return "";
		}
		s = toHalfWidth(s).replace("【", "[").replace("】", "]").replace("『", "")
				.replace("』", "");
		return s.trim();
	}

	// ---- dates

	public static String formatMillis(long millis, String pattern) {
		return new SimpleDateFormat(pattern).format(new Date(millis));
	}

	public static String getChineseWeekday(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		return WEEKDAYS[c.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** Whether the day "yyyy-MM-dd" is today or later. */
	public static boolean isDateNotPast(String date) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			Date day = format.parse(date);
			Date today = format.parse(format.format(new Date()));
			return !day.before(today);
		} catch (ParseException e) {
			return false;
		}
	}

	/** The later of two "yyyy-MM-dd" dates. */
	public static String getLaterDate(String first, String second) {
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
			return format.parse(first).before(format.parse(second)) ? second : first;
		} catch (ParseException e) {
			return first;
		}
	}

	/**
	 * One MonthItem for each month from the month of start to the month of end ("yyyy-MM..."),
	 * both included. An item in the same year as the one before it is marked so.
	 */
	public static List<MonthItem> getMonthsBetween(String start, String end) {
		List<MonthItem> months = new ArrayList<MonthItem>();
		int year = Integer.parseInt(start.substring(0, 4));
		int month = Integer.parseInt(start.substring(5, 7));
		int endYear = Integer.parseInt(end.substring(0, 4));
		int endMonth = Integer.parseInt(end.substring(5, 7));
		int previousYear = -1;
		while (year < endYear || (year == endYear && month <= endMonth)) {
			MonthItem item = new MonthItem();
			item.setYear(String.valueOf(year));
			item.setMonth(String.valueOf(month));
			item.setSameYear(year == previousYear);
			item.setChecked(false);
			months.add(item);
			previousYear = year;
			month++;
			if (month > 12) {
				month = 1;
				year++;
			}
		}
		return months;
	}

	/** Sorts numeric strings by value: ascending for order 0, descending otherwise. */
	public static void sortNumericStrings(List<String> values, final int order) {
		Collections.sort(values, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				int c = Double.compare(Double.parseDouble(a), Double.parseDouble(b));
				return order == 0 ? c : -c;
			}
		});
	}

	/** A date picker that writes "yyyy-MM-dd" into the view. */
	public void showDatePickerDialog(Activity activity, TextView view) {
		showPicker(activity, view, null, null);
	}

	/** A date picker limited to the days from minDate to maxDate ("yyyy-MM-dd"). */
	public void showDateRangePicker(Activity activity, TextView view, String minDate,
			String maxDate) {
		showPicker(activity, view, minDate, maxDate);
	}

	/** A date picker limited to the days up to maxDate ("yyyy-MM-dd"). */
	public void showDateMaxPicker(Activity activity, TextView view, String maxDate) {
		showPicker(activity, view, null, maxDate);
	}

	private void showPicker(Activity activity, final TextView view, String minDate,
			String maxDate) {
		final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		long min = -1;
		long max = -1;
		try {
			if (minDate != null) {
				min = format.parse(minDate).getTime();
			}
			if (maxDate != null) {
				max = format.parse(maxDate).getTime();
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (min >= 0 && c.getTimeInMillis() < min) {
			c.setTimeInMillis(min);
		}
		if (max >= 0 && c.getTimeInMillis() > max) {
			c.setTimeInMillis(max);
		}
		DatePickerDialog dialog = new DatePickerDialog(activity,
				new DatePickerDialog.OnDateSetListener() {
					@Override
					public void onDateSet(DatePicker picker, int year, int month, int day) {
						Calendar chosen = Calendar.getInstance();
						chosen.set(year, month, day);
						view.setText(format.format(chosen.getTime()));
					}
				}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
		if (min >= 0) {
			dialog.getDatePicker().setMinDate(min);
		}
		if (max >= 0) {
			dialog.getDatePicker().setMaxDate(max);
		}
		dialog.show();
	}

	// ---- list heights (lists inside scroll views show all their rows)

	public static void setListViewHeight(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		applyHeight(listView, measureRows(listView, adapter.getCount(), false));
	}

	@SuppressWarnings("rawtypes")
	public static void setListViewHeight(ListView listView, List items) {
		setRowsHeight(listView, items, false);
	}

	@SuppressWarnings("rawtypes")
	public static void setListViewHeightForEntries(ListView listView, List items) {
		setRowsHeight(listView, items, false);
	}

	/** Like setListViewHeightForEntries, for rows whose text wraps at the list's width. */
	@SuppressWarnings("rawtypes")
	public static void setListViewHeightForEntriesWide(ListView listView, List items) {
		setRowsHeight(listView, items, true);
	}

	@SuppressWarnings("rawtypes")
	public static void setListViewHeightForSubjects(ListView listView, List items) {
		setRowsHeight(listView, items, true);
	}

	@SuppressWarnings("rawtypes")
	public static void setCommentViewHeight(ListView listView, List items) {
		setRowsHeight(listView, items, true);
	}

	/** Grows the outer list by the height of a list shown inside one of its rows. */
	public static void setTwoListViewHeight(ListView outer, ListView inner) {
		ViewGroup.LayoutParams params = outer.getLayoutParams();
		params.height += inner.getLayoutParams().height;
		outer.setLayoutParams(params);
	}

	@SuppressWarnings("rawtypes")
	private static void setRowsHeight(ListView listView, List items, boolean wrapAtWidth) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null || items == null) {
			return;
		}
		int count = Math.min(items.size(), adapter.getCount());
		applyHeight(listView, measureRows(listView, count, wrapAtWidth));
	}

	private static int measureRows(ListView listView, int count, boolean wrapAtWidth) {
		ListAdapter adapter = listView.getAdapter();
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		if (wrapAtWidth) {
			int width = listView.getWidth() > 0 ? listView.getWidth()
					: listView.getResources().getDisplayMetrics().widthPixels;
			widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST);
		}
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int total = 0;
		for (int i = 0; i < count; i++) {
			View row = adapter.getView(i, null, listView);
			row.measure(widthSpec, heightSpec);
			total += row.getMeasuredHeight();
		}
		if (count > 1) {
			total += listView.getDividerHeight() * (count - 1);
		}
		return total;
	}

	private static void applyHeight(ListView listView, int height) {
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = height;
		listView.setLayoutParams(params);
	}

	// ---- images

	public static Bitmap loadBitmap(String path) {
		return BitmapFactory.decodeFile(path);
	}

	public static Bitmap loadBitmapFromFile(String path) {
		return BitmapFactory.decodeFile(path);
	}

	/** The image at path, or null when there is none. */
	public static Bitmap loadBitmapFromPath(String path) {
		if (!new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** The image as JPEG, Base64 encoded, as the upload requests send it. */
	public static String bitmapToBase64(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
	}

	public static String bitmapToString(Bitmap bitmap) {
		return bitmapToBase64(bitmap);
	}

	// ---- signing

	/** Lower-case hex MD5 of the UTF-8 bytes. */
	public static String md5(String s) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] bytes = digest.digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The signature rule: the non-empty pairs sorted by name and joined as "a=1&b=2", then
	 * "&key=" and the secret, MD5 in upper case.
	 */
	static String sign(SortedMap<String, String> params, String key) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() == null || e.getValue().length() == 0) {
				continue;
			}
			sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
		}
		sb.append("key=").append(key);
		return md5(sb.toString()).toUpperCase();
	}

	@SuppressWarnings("rawtypes")
	private static SortedMap<String, String> toSortedMap(List params) {
		SortedMap<String, String> map = new TreeMap<String, String>();
		for (Object o : params) {
			NameValuePair pair = (NameValuePair) o;
			map.put(pair.getName(), pair.getValue());
		}
		return map;
	}

	private static SortedMap<String, String> toSortedMap(Map<String, ?> params) {
		SortedMap<String, String> map = new TreeMap<String, String>();
		for (Map.Entry<String, ?> e : params.entrySet()) {
			map.put(e.getKey(), e.getValue() == null ? null : String.valueOf(e.getValue()));
		}
		return map;
	}

	/** Signature of the app's own request parameters. */
	public static String signMap(Map<String, ?> params) {
		return sign(toSortedMap(params), API_SIGN_KEY);
	}

	/** The parameters sorted by name as a URL query, values encoded, ending with "&sign=...". */
	public static String buildSignedQuery(Map<String, ?> params) {
		SortedMap<String, String> sorted = toSortedMap(params);
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : sorted.entrySet()) {
				String value = e.getValue() == null ? "" : e.getValue();
				sb.append(e.getKey()).append('=').append(URLEncoder.encode(value, "UTF-8"))
						.append('&');
			}
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		sb.append("sign=").append(sign(sorted, API_SIGN_KEY));
		return sb.toString();
	}

	/** WeChat pay signature of the pairs, which the server checks before signing them itself. */
	@SuppressWarnings("rawtypes")
	public static String buildSignString(List params) {
		return sign(toSortedMap(params), WECHAT_API_KEY);
	}

	@SuppressWarnings("rawtypes")
	public static String genSign(List params) {
		return buildSignString(params);
	}

	/** A random 32-character nonce. */
	public static String createNonceStr() {
		return md5(String.valueOf(new Random().nextInt(10000)) + System.nanoTime());
	}

	public static String genNonceStr() {
		return createNonceStr();
	}

	// ---- Alipay order strings

	/** The order parameters of an Alipay mobile payment, in the order Alipay lists them. */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	public static List buildAlipayParams(String subject, String body, String price, String orderId) {
		List params = new ArrayList();
		params.add(new BasicNameValuePair("partner", ALIPAY_PARTNER));
		params.add(new BasicNameValuePair("seller_id", ALIPAY_SELLER));
		params.add(new BasicNameValuePair("out_trade_no", orderId));
		params.add(new BasicNameValuePair("subject", subject));
		params.add(new BasicNameValuePair("body", body));
		params.add(new BasicNameValuePair("total_fee", price));
		params.add(new BasicNameValuePair("notify_url", ALIPAY_NOTIFY_URL));
		params.add(new BasicNameValuePair("service", "mobile.securitypay.pay"));
		params.add(new BasicNameValuePair("payment_type", "1"));
		params.add(new BasicNameValuePair("_input_charset", "utf-8"));
		params.add(new BasicNameValuePair("it_b_pay", "30m"));
		return params;
	}

	@SuppressWarnings("unchecked")
	public static List<NameValuePair> buildAlipayOrderParams(String subject, String body,
			String price, String orderNum) {
		return buildAlipayParams(subject, body, price, orderNum);
	}

	/** The Alipay order string: name="value" pairs joined with "&". */
	@SuppressWarnings("rawtypes")
	public static String buildQuotedParams(List params) {
		StringBuilder sb = new StringBuilder();
		for (Object o : params) {
			NameValuePair pair = (NameValuePair) o;
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair.getName()).append("=\"").append(pair.getValue()).append('"');
		}
		return sb.toString();
	}

	/** name=value pairs joined with "&", in list order. */
	public static String buildQueryString(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		for (NameValuePair pair : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(pair.getName()).append('=').append(pair.getValue());
		}
		return sb.toString();
	}

	// ---- WeChat pay XML

	/**
	 * The unified-order request of WeChat pay for an app payment of price yuan, or null when
	 * the price is no number.
	 */
	public static String getWeixinPrepayXml(String body, String orderId, String price) {
		try {
			String fen = new BigDecimal(price.trim()).multiply(new BigDecimal(100))
					.setScale(0, RoundingMode.HALF_UP).toPlainString();
			SortedMap<String, String> params = new TreeMap<String, String>();
			params.put("appid", WECHAT_APP_ID);
			params.put("body", body);
			params.put("mch_id", WECHAT_MCH_ID);
			params.put("nonce_str", createNonceStr());
			params.put("notify_url", WECHAT_NOTIFY_URL);
			params.put("out_trade_no", orderId);
			params.put("spbill_create_ip", "127.0.0.1");
			params.put("total_fee", fen);
			params.put("trade_type", "APP");
			params.put("sign", sign(params, WECHAT_API_KEY));
			return toXml(params);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public static String buildWechatOrderXml(String body, String orderNum, String price) {
		return getWeixinPrepayXml(body, orderNum, price);
	}

	/** The order-query request of WeChat pay for one order. */
	public static String queryWeixinOrder(String orderId) {
		SortedMap<String, String> params = new TreeMap<String, String>();
		params.put("appid", WECHAT_APP_ID);
		params.put("mch_id", WECHAT_MCH_ID);
		params.put("nonce_str", createNonceStr());
		params.put("out_trade_no", orderId);
		params.put("sign", sign(params, WECHAT_API_KEY));
		return toXml(params);
	}

	public static String buildOrderQueryXml(String orderNum) {
		return queryWeixinOrder(orderNum);
	}

	static String toXml(Map<String, String> params) {
		StringBuilder sb = new StringBuilder("<xml>");
		for (Map.Entry<String, String> e : params.entrySet()) {
			sb.append('<').append(e.getKey()).append('>').append(e.getValue()).append("</")
					.append(e.getKey()).append('>');
		}
		return sb.append("</xml>").toString();
	}

	/** The child elements of a WeChat pay reply, by name. */
	public static Map<String, String> parseXmlToMap(String xml) {
		Map<String, String> map = new HashMap<String, String>();
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(new StringReader(xml));
			int event = parser.getEventType();
			while (event != XmlPullParser.END_DOCUMENT) {
				if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
					map.put(parser.getName(), parser.nextText());
				}
				event = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	public static Map<String, String> parseXml(String xml) {
		return parseXmlToMap(xml);
	}
}
