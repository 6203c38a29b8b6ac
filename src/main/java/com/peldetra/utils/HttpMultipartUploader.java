package com.peldetra.utils;

import android.graphics.Bitmap;
import org.apache.http.HttpStatus;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.apache.http.util.EntityUtils;

/**
 * Multipart/form-data posts: comments, chat pictures and voice, the bank transfer receipt and the
 * teacher's schedule. Text parts are UTF-8.
 */
public class HttpMultipartUploader {

	private static final Charset UTF_8 = Charset.forName("UTF-8");
	private static final ContentType TEXT = ContentType.create("text/plain", UTF_8);

	/**
	 * Posts a comment on an agency (type "1") or a class (type "3") and returns the reply, a JSON
	 * object whose "state" tells the outcome.
	 */
	public static String postShareContent(String url, String targetId, String userId,
			String content, String type) throws IOException {
		MultipartEntityBuilder builder = newBuilder();
		builder.addTextBody("targetid", targetId, TEXT);
		builder.addTextBody("userid", userId, TEXT);
		builder.addTextBody("content", content, TEXT);
		builder.addTextBody("type", type, TEXT);
		return post(url, builder.build());
	}

	/**
	 * Sends a picture into a chat (message type "1"); length is "0" for a picture. Returns the
	 * chat reply JSON.
	 */
	public static String uploadBitmap(String url, Bitmap bitmap, String userId, String systemId,
			String length) throws IOException {
		MultipartEntityBuilder builder = newBuilder();
		builder.addTextBody("userid", userId, TEXT);
		builder.addTextBody("system", systemId, TEXT);
		builder.addTextBody("type", "1", TEXT);
		builder.addTextBody("length", length, TEXT);
		builder.addBinaryBody("file", toJpeg(bitmap), ContentType.create("image/jpeg"),
				System.currentTimeMillis() + ".jpg");
		return post(url, builder.build());
	}

	/**
	 * Sends a recorded file into a chat; type is the message type ("2" for voice) and length the
	 * recording's length. Returns the chat reply JSON.
	 */
	public static String uploadMedia(String url, String userId, String systemId, String path,
			String length, String type) throws IOException {
		File file = new File(path);
		MultipartEntityBuilder builder = newBuilder();
		builder.addTextBody("userid", userId, TEXT);
		builder.addTextBody("system", systemId, TEXT);
		builder.addTextBody("type", type, TEXT);
		builder.addTextBody("length", length, TEXT);
		builder.addBinaryBody("file", file, ContentType.APPLICATION_OCTET_STREAM, file.getName());
		return post(url, builder.build());
	}

	/**
	 * Uploads the photo of a bank transfer receipt for a class order paid with a coupon (the ids
	 * come DES-encoded). Returns the reply's "state"; above 0 means stored.
	 */
	public static String uploadPayImage(String url, Bitmap photo, String userId, String classId,
			String couponId) throws IOException {
		MultipartEntityBuilder builder = newBuilder();
		builder.addTextBody("userid", userId, TEXT);
		builder.addTextBody("classid", classId, TEXT);
		builder.addTextBody("couponid", couponId, TEXT);
		builder.addBinaryBody("file", toJpeg(photo), ContentType.create("image/jpeg"),
				System.currentTimeMillis() + ".jpg");
		return new ApiClient().parseState(post(url, builder.build()));
	}

	/**
	 * Posts the schedule JSON (times, systemid, userid, classid) in the part "json". Returns the
	 * reply's "state" ("1" when added), or null when the request fails.
	 */
	public static String postSchedule(String json, String url) {
		try {
			MultipartEntityBuilder builder = newBuilder();
			builder.addTextBody("json", json, TEXT);
			return new ApiClient().parseState(post(url, builder.build()));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static MultipartEntityBuilder newBuilder() {
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		builder.setCharset(UTF_8);
		return builder;
	}

	private static byte[] toJpeg(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	/** Returns the reply body for status 200 and "" for any other status. */
	private static String post(String url, HttpEntity entity) throws IOException {
		HttpPost post = new HttpPost(url);
		post.setEntity(entity);
		HttpResponse response = new ApiClient().createHttpClient().execute(post);
		if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK) {
			return "";
		}
		return EntityUtils.toString(response.getEntity(), "UTF-8");
	}
}
