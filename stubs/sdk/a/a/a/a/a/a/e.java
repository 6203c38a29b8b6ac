/*
 * Stand-in for httpmime's StringBody under the shrunk name a.a.a.a.a.a.e: hands on to
 * org.apache.http.entity.mime.content.StringBody, a text/plain part (UTF-8) of a multipart body.
 */
package a.a.a.a.a.a;

import org.apache.http.Consts;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.content.StringBody;

public class e extends StringBody {

	public e(String text) {
		super(text, ContentType.create("text/plain", Consts.UTF_8));
	}
}
