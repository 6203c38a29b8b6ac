package com.peldetra.utils;

import android.text.TextUtils;

/**
 * The result string that the Alipay client returns after a payment:
 * {@code resultStatus={9000};memo={...};result={...}}. resultStatus 9000 means paid, 8000 means
 * the payment is still being confirmed, anything else means it failed.
 */
public class AlipayResult {

	private final String rawResult;
	private String resultStatus;
	private String result;

	public AlipayResult(String rawResult) {
		this.rawResult = rawResult;
		parse();
	}

	public void parse() {
		if (TextUtils.isEmpty(rawResult)) {
			return;
		}
		resultStatus = getValue("resultStatus");
		result = getValue("result");
	}

	public void parseResult() {
		parse();
	}

	/** The text between "key={" and the brace that closes it before the next ";" or the end. */
	private String getValue(String key) {
		String prefix = key + "={";
		int start = rawResult.startsWith(prefix) ? 0 : rawResult.indexOf(";" + prefix);
		if (start < 0) {
			return null;
		}
		if (start > 0) {
			start++;
		}
		start += prefix.length();
		int end = rawResult.indexOf("};", start);
		if (end < 0) {
			end = rawResult.lastIndexOf("}");
		}
		if (end < start) {
			return null;
		}
		return rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
