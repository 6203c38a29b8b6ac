/*
 * Saves the composed message as a local draft. It dismisses the loading dialog, appends a new
 * draft to the stored ones, writes the whole list back through helper.setDraft as one JSON string
 * and confirms with a toast.
 */
package com.learn.agency;

import android.widget.Toast;

import com.peldetra.model.NewsBean;
import com.peldetra.utils.ApiClient;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

class AgencyNewsSaveDraftTask implements Runnable {

  final AgencyNewsActivity activity;

  AgencyNewsSaveDraftTask(AgencyNewsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    if (activity.loadingDialog != null) {
      activity.loadingDialog.dismiss();
    }
    System.out.println("userInfo.getDraft()=====" + activity.helper.getDraft());
    // Existing drafts are read back (newest first, so turned back to their stored order), the new
    // draft is appended, and the whole list is rewritten.
    List<NewsBean> newsBeans = new ApiClient().parseMessagesReverse(activity.helper.getDraft());
    Collections.reverse(newsBeans);
    NewsBean newsBean = new NewsBean();
    // Each draft records the current time in minuteFormat, the content text and the recipient
    // names held in extraInfo.
    newsBean.setAddTime(activity.minuteFormat.format(new Date()));
    newsBean.setContent(activity.contentEdit.getText().toString());
    newsBean.setReceiverName(activity.extraInfo);
    newsBeans.add(newsBean);
    // The JSON is built by hand: every object ends with "," except the last, which closes the
    // array. The list always holds the new draft, so the array is always closed. Content and
    // receiver names pass through JSONObject.quote, which escapes quotes and backslashes; addTime
    // is inserted as it is.
    String drafts = "[";
    for (int i = 0; i < newsBeans.size(); i++) {
      if (i == newsBeans.size() - 1) {
        drafts += "{\"addTime\":\"" + newsBeans.get(i).getAddTime() + "\",\"content\":"
            + JSONObject.quote(newsBeans.get(i).getContent()) + ",\"receiverName\":" + JSONObject.quote(newsBeans.get(i).getReceiverName()) + "}]";
      } else {
        drafts += "{\"addTime\":\"" + newsBeans.get(i).getAddTime() + "\",\"content\":"
            + JSONObject.quote(newsBeans.get(i).getContent()) + ",\"receiverName\":" + JSONObject.quote(newsBeans.get(i).getReceiverName()) + "},";
      }
    }
    // The drafts are wrapped with status 1 under "messages", the same shape that getDraft returns
    // and that is parsed at the start of the next save.
    String value = "{\"status\":1,\"messages\":" + drafts + "}";
    activity.helper.setDraft(value);
    Toast.makeText(activity, "保存草稿成功！", Toast.LENGTH_SHORT).show();
  }
}
