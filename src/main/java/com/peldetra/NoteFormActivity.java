package com.peldetra;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.AppUtils;

import java.text.SimpleDateFormat;

import kankan.wheel.widget.ArrayWheelAdapter;
import kankan.wheel.widget.WheelView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The teacher's note form (layout note_operation) that AddTNoteActivity and NoteOperationActivity share: the
 * lesson dates of a class offered on the date wheel, and the request that saves the note.
 */
abstract class NoteFormActivity extends BaseActivity {

	WheelView dateWheel;
	String[] classDates;
	TextView timeView;
	EditText contentEdit;
	final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	/** Offers the lesson dates of the class systemId on the date wheel; emptyText, if not null, is shown when it has none. */
	void loadClassDates(String systemId, String emptyText) {
		if (AppUtils.isNetworkConnected(getApplicationContext())) {
			String url = "http://api.school.example:8086/mobileapp/"
					+ "teacherInterface.do?getClassDateBySystem&systemid="
					+ systemId + "&abc=YOUR_API_KEY";
			new LoadClassDatesTask(url, emptyText).execute();
		}
	}

	/** Sends a note; on status 1 shows doneText, tells the note lists to reload and closes, else shows failText. */
	class SaveNoteTask extends AsyncTask<Void, Void, String> {
		private final String url;
		private final String doneText;
		private final String failText;

		SaveNoteTask(String url, String doneText, String failText) {
			this.url = url;
			this.doneText = doneText;
			this.failText = failText;
		}

		@Override
		protected String doInBackground(Void... params) {
			try {
				return new JSONObject(new ApiClient().httpGetText(url)).getString("status");
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String status) {
			if ("1".equals(status)) {
				Toast.makeText(getApplicationContext(), doneText, Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setAction("android.note.change");
				sendBroadcast(intent);
				finish();
			} else {
				Toast.makeText(getApplicationContext(), failText, Toast.LENGTH_SHORT).show();
			}
		}
	}

	class LoadClassDatesTask extends AsyncTask<Void, Void, String> {
		private final String url;
		private final String emptyText;

		LoadClassDatesTask(String url, String emptyText) {
			this.url = url;
			this.emptyText = emptyText;
		}

		@Override
		protected String doInBackground(Void... params) {
			return new ApiClient().httpGetText(url);
		}

		@Override
		protected void onPostExecute(String response) {
			try {
				JSONArray datesJson = new JSONObject(response).getJSONArray("classDate");
				if (datesJson.length() == 0 && emptyText != null) {
					Toast.makeText(NoteFormActivity.this, emptyText, Toast.LENGTH_LONG).show();
				}
				classDates = new String[datesJson.length()];
				for (int i = 0; i < datesJson.length(); i++) {
					classDates[i] = datesJson.getJSONObject(i).getString("classDate");
				}
				dateWheel.setAdapter(new ArrayWheelAdapter(classDates));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
