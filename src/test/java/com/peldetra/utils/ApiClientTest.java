/*
 * Checks ApiClient's request and parsing paths. The first test sends a real GET to a named host,
 * which the BackendStub answers from the files in its folder, then parses the answer into AreaInfo
 * cities and inspects the one request the stub recorded. The second test pins what each parser
 * returns for text that is not JSON.
 */
package com.peldetra.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.peldetra.model.AccountInfo;
import com.peldetra.model.AreaInfo;
import com.peldetra.stub.BackendStub;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

	@Test
	public void getsTheDataFoldersAnswerFromANamedHost() throws Exception {
		BackendStub backend = new BackendStub(new File("src/test/resources/backend"));
		// The stub must be running before the request is sent. The finally block stops it even
		// when an assert fails, so the next test can start its own stub.
		backend.start();
		try {
			ApiClient client = new ApiClient();
			String text = client.httpGetText("http://api.example:8086/eduapp/areaInterface.do?getOpenedCitys&timestamp=7");
			List cities = client.parseCityList(text);

			assertEquals(2, cities.size());
			assertEquals("310100", ((AreaInfo) cities.get(0)).getId());
			assertEquals("Beijing", ((AreaInfo) cities.get(1)).getAreaName());
			List<BackendStub.Request> requests = backend.requests();
			assertEquals(1, requests.size());
			assertEquals("GET", requests.get(0).method);
			assertEquals("/eduapp/areaInterface.do", requests.get(0).path);
			// The stub records the query exactly as sent, including a first part that is not in
			// key=value form.
			assertEquals("getOpenedCitys&timestamp=7", requests.get(0).query);
			assertEquals(200, requests.get(0).status);
		} finally {
			backend.stop();
		}
	}

	@Test
	public void unparsableTextGivesEmptyListsButNullForTheDocumentedBeans() {
		ApiClient client = new ApiClient();

		// On unparsable text the list parser gives an empty list, while parseStatusMessage and
		// parseOrderNum give null.
		assertTrue(client.parseCityList("not json").isEmpty());
		assertNull(client.parseStatusMessage("not json"));
		assertNull(client.parseOrderNum("not json"));
		// Valid JSON with no fields still yields a bean, and its message reads as an empty string
		// rather than null.
		AccountInfo empty = client.parseStatusMessage("{}");
		assertNotNull(empty);
		assertEquals("", empty.getMessage());
	}
}
