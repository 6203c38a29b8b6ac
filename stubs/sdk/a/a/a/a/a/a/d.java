/*
 * Stand-in for httpmime's FileBody under the shrunk name a.a.a.a.a.a.d: hands on to
 * org.apache.http.entity.mime.content.FileBody, a file part of a multipart body.
 */
package a.a.a.a.a.a;

import java.io.File;

import org.apache.http.entity.mime.content.FileBody;

public class d extends FileBody {

	public d(File file) {
		super(file);
	}
}
