/*
 * Background upload of a picture or voice message: it chooses the multipart call by pictureType,
 * parses the reply into historyList, and tells messageHandler the outcome, with 2 for success and
 * 1 for failure.
 */
package com.peldetra;

import java.util.ArrayList;

import com.peldetra.utils.ApiClient;
import com.peldetra.utils.DesCipher;
import com.peldetra.utils.HttpMultipartUploader;

class ChatSendThread implements Runnable
{
	final ChatDetailActivity owner;

	ChatSendThread(ChatDetailActivity activity) {
		this.owner = activity;
	}

	public void run() {
		try {
			owner.historyList = new ArrayList<com.peldetra.model.ChatMessage>();
			owner.historyList.clear();
			
			String userId = DesCipher.encrypt(owner.userStore.getUserId(),
					"YOUR_KEY");
			String systemId = DesCipher.encrypt(owner.getIntent().getStringExtra(
					"systemId"), "YOUR_KEY");
			// pictureType "1" sends pictureBitmap and "2" sends the recorded file at pendingText;
			// any other value leaves content empty, and the send ends as a failure.
			String content = "";
			
			// 如果发送的是图片
			if (owner.pictureType.equals("1")) {
				content = HttpMultipartUploader.uploadBitmap(
						"http://www.edu-app.example:8086/eduapp/chatapi.do?addchat2",
						owner.pictureBitmap, userId,
						systemId, owner.uploadState);

			} else if (owner.pictureType.equals("2")) {
				String uploadPath = owner.pendingText;
				content = HttpMultipartUploader.uploadMedia(
						"http://www.edu-app.example:8086/eduapp/chatapi.do?addchat2", userId, systemId,
						uploadPath, owner.uploadState, owner.pictureType);
				
			}
			if (content != null && !content.equals("")) {
				owner.historyList = new ApiClient().parseChatStatus(content);
			}
			
			// Only a first entry with status "1" counts as success.
			if(owner.historyList != null && owner.historyList.size()>0){
				if(owner.historyList.get(0).getStatus().toString().equals("1")){
					owner.messageHandler.sendEmptyMessage(2);
				}else{
					owner.messageHandler.sendEmptyMessage(1);
				}
			}else{
				owner.messageHandler.sendEmptyMessage(1);
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			owner.messageHandler.sendEmptyMessage(1);
		}

	}
}
