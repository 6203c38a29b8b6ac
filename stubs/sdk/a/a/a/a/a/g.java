/*
 * Stand-in for httpmime's MultipartEntity under the shrunk name a.a.a.a.a.g: hands on to
 * org.apache.http.entity.mime.MultipartEntity, so it is the multipart/form-data HttpEntity of a POST.
 */
package a.a.a.a.a;

import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ContentBody;

public class g extends MultipartEntity {

	/** addPart. */
	public void a(String name, ContentBody body) {
		addPart(name, body);
	}
}
