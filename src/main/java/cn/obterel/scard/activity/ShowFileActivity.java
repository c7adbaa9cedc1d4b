/*
 * Shows a received chat file: reads the file message body from the intent and starts downloading
 * the remote file to its local path, with FileDownloadCallback moving the progress bar and then
 * opening the file or reporting the error.
 */
package cn.obterel.scard.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ProgressBar;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.FileMessageBody;
import com.fenlatix.Scard.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/***
 * 文件显示页面
 * 
 */
public class ShowFileActivity extends BaseActivity {
	ProgressBar progressBar;
	File localFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_show_file);
		progressBar = (ProgressBar) findViewById(R.id.progressBar);
		// The intent must carry a "msgbody" extra; without it the body is null and the following
		// lines fail.
		FileMessageBody fileMessageBody = (FileMessageBody) getIntent().getParcelableExtra("msgbody");
		// localFile is kept as a field so the download runnables can open it, or delete it on
		// failure.
		localFile = new File(fileMessageBody.getLocalUrl());
		Map<String, String> maps = new HashMap<String, String>();
		// The secret is sent as a share-secret header only when it is non-empty.
		if (!TextUtils.isEmpty(fileMessageBody.getSecret())) {
			maps.put("share-secret", fileMessageBody.getSecret());
		}
		EMChatManager.getInstance().downloadFile(fileMessageBody.getRemoteUrl(), fileMessageBody.getLocalUrl(), maps, new FileDownloadCallback(this));
	}
}
