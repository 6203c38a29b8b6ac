/*
 * Pins the exact strings that AppUtils, AppUtil and DateUtil produce. The sign tests rebuild the
 * expected digest with md5Upper from a hand-written signing text. A change to key order,
 * separators, the skipping of empty values or the appended key therefore shows up as a mismatch.
 */
package com.peldetra.utils;

import static org.junit.Assert.assertEquals;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;

/**
 * The signing rules of the server requests and WeChat pay, and the number and date texts that
 * the screens show.
 */
public class AppUtilsTest {

    /**
     * MD5 of the UTF-8 bytes, written as two uppercase hex digits per byte. The & 0xff turns a
     * negative byte into 0 to 255, so %02X prints two digits rather than a sign-extended int.
     */
    private static String md5Upper(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder();
        for (byte b : d) {
            sb.append(String.format("%02X", b & 0xff));
        }
        return sb.toString();
    }

    @Test
    public void signedQuerySortsEncodesAndSignsWithTheKey() throws Exception {
        Map<String, String> params = new HashMap<String, String>();
        params.put("timestamp", "1425000000000");
        params.put("keyword", "数学 课");
        params.put("areaid", "310100");

        String query = AppUtils.buildSignedQuery(params);

        // The sign is taken over the raw, unencoded values sorted by key and joined with &, with
        // &key= and the API key appended. The query itself carries the encoded values, where a
        // space becomes +, and ends with sign=.
        String sign = md5Upper("areaid=310100&keyword=数学 课&timestamp=1425000000000&key="
                + AppUtils.API_SIGN_KEY);
        assertEquals("areaid=310100&keyword=%E6%95%B0%E5%AD%A6+%E8%AF%BE"
                + "&timestamp=1425000000000&sign=" + sign, query);
        // signMap gives the same digest on its own, without building the query.
        assertEquals(sign, AppUtils.signMap(params));
    }

    @Test
    public void wechatSignSortsPairsSkipsEmptyValuesAndAppendsTheApiKey() throws Exception {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("timestamp", "1425000000"));
        params.add(new BasicNameValuePair("appid", "wx123"));
        params.add(new BasicNameValuePair("package", "Sign=WXPay"));
        // The empty noncestr value is left out of the signed text, and the = inside the package
        // value stays unescaped.
        params.add(new BasicNameValuePair("noncestr", ""));

        String expected = md5Upper("appid=wx123&package=Sign=WXPay&timestamp=1425000000&key="
                + AppUtils.WECHAT_API_KEY);
        assertEquals(expected, AppUtils.buildSignString(params));
        assertEquals(expected, AppUtil.genAppSign(params));
    }

    @Test
    public void formatNumberShowsAtMostTwoDecimalsWithoutTrailingZeros() {
        assertEquals("12", AppUtils.formatNumber("12.00"));
        assertEquals("12.5", AppUtils.formatNumber("12.50"));
        assertEquals("0", AppUtils.formatNumber("0.0"));
        // Numbers are rounded to two decimals (3.456 gives 3.46). An empty text comes back empty,
        // and a text that is not a number comes back unchanged.
        assertEquals("3.46", AppUtils.formatNumber("3.456"));
        assertEquals("", AppUtils.formatNumber(""));
        assertEquals("面议", AppUtils.formatNumber("面议"));
    }

    @Test
    public void datesShowAsYearMonthDay() {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, so the instant is exactly 21:05:00
        // on that day.
        c.clear();
        c.set(2015, Calendar.MARCH, 8, 21, 5, 0);

        assertEquals("2015-03-08", DateUtil.formatDate(c.getTimeInMillis()));
        // From a timestamp text, getFirstWord keeps the date part and getBeforeDot drops the
        // fraction after the dot.
        assertEquals("2015-03-08", AppUtils.getFirstWord("2015-03-08 21:05:00.0"));
        assertEquals("2015-03-08 21:05:00", AppUtils.getBeforeDot("2015-03-08 21:05:00.0"));
        // 8 March 2015 fell on a Sunday, and the expected text is that weekday's Chinese name.
        assertEquals("星期日", AppUtils.getChineseWeekday(c.getTime()));
    }
}
