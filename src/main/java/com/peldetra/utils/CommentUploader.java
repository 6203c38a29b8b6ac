package com.peldetra.utils;

/**
 * Posts a guest comment on the agency that the comment screen lists (agency 27).
 */
public class CommentUploader {

	private static final String URL = "http://www.eduapp.example:8086/eduapp/agencyComment.do?addComment";

	/** Returns the server's reply, or "" when the post fails. */
	public static String uploadComment(String content) {
		try {
			return HttpMultipartUploader.postShareContent(URL, "27", "-1", content, "1");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
