/*
 * Runs one group conversation. onCreate reads the group id, opens the SDK conversation, clears its
 * unread count and gives the list a ChatMessageAdapter. It then sets up the emoji grid, the
 * recording animation frames and the new-message receiver. Each outgoing message goes through
 * send, whether it was typed, picked, captured, recorded or forwarded, and send adds it to the
 * target group's conversation. onActivityResult routes results from the pickers, the camera, the
 * video recorder, group info and the long-press menu either to sending or to the menu handling.
 */
package cn.obterel.scard.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.adapter.ChatMessageAdapter;
import cn.obterel.scard.adapter.ExpressionAdapter;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.util.FileUtils;
import com.fenlatix.Scard.R;
import com.mycompany.audio.AudioInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 群聊界面：群 id 由 "GroupID" 传入。显示群的聊天记录，下拉加载更早的 20 条，
 * 发送文字、表情、图片、视频与文件，收到本群的新消息时刷新。
 */
public class GroupchatActivity extends Activity {
	/**
	 * chatType starts as CHATTYPE_GROUP and is passed to ChatMessageAdapter together with the
	 * group id.
	 */
	public static final int CHATTYPE_SINGLE = 1;
	public static final int CHATTYPE_GROUP = 2;

	/**
	 * These request codes only need to differ from each other, because onActivityResult switches
	 * on them.
	 */
	static final int REQUEST_CODE_CAMERA = 18;
	static final int REQUEST_CODE_PICTURE = 19;
	static final int REQUEST_CODE_FILE = 24;
	static final int REQUEST_CODE_VIDEO = 23;
	static final int REQUEST_CODE_GROUP_DETAIL = 21;
	/**
	 * Public so that code outside this package can open the long-press menu. The result codes
	 * below tell onMenuResult which action was picked.
	 */
	public static final int REQUEST_CODE_CONTEXT_MENU = 274;
	static final int RESULT_CODE_COPY = 275;
	static final int RESULT_CODE_DELETE = 276;
	static final int RESULT_CODE_FORWARD = 277;
	static final int RESULT_CODE_OPEN = 278;
	static final int RESULT_CODE_DOWNLOAD = 279;

	@Bind(R.id.activity_group_chat_listview) ListView mChatListView;
	@Bind(R.id.chat_swipe_layout) SwipeRefreshLayout swipe;
	@Bind(R.id.txt_title) TextView mTitle;
	@Bind(R.id.more) View more;
	@Bind(R.id.ll_face_container) View emojiIconContainer;
	@Bind(R.id.ll_btn_container) View btnContainer;
	@Bind(R.id.btn_more) View btnMore;
	@Bind(R.id.btn_send) View buttonSend;
	@Bind(R.id.btn_set_mode_keyboard) View buttonSetModeKeyboard;
	@Bind(R.id.btn_set_mode_voice) View buttonSetModeVoice;
	@Bind(R.id.btn_press_to_speak) View buttonPressToSpeak;
	@Bind(R.id.edittext_layout) View edittextLayout;
	@Bind(R.id.et_sendmessage) EditText mEditTextContent;
	@Bind(R.id.iv_emoticons_normal) View iv_emoticons_normal;
	@Bind(R.id.iv_emoticons_checked) View iv_emoticons_checked;
	@Bind(R.id.mic_image) ImageView micImage;
	@Bind(R.id.recording_container) View recordingContainer;
	@Bind(R.id.recording_hint) TextView recordingHint;
	@Bind(R.id.gridview) GridView expressionView;

	ChatMessageAdapter adapter;
	String groupId;
	int chatType = CHATTYPE_GROUP;
	EMConversation conversation;
	boolean isLoading;
	boolean haveMoreData = true;
	Drawable[] micImages;
	GroupchatMicImageHandler micImageHandler;
	/**
	 * Set just before the camera is launched, then read back in onActivityResult to send the
	 * photo.
	 */
	File cameraFile;
	private GroupchatNewMessageReceiver receiver;
	private InputMethodManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_group_chat);
		ButterKnife.bind(this);
		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

		groupId = getIntent().getStringExtra("GroupID");
		EMGroup group = EMGroupManager.getInstance().getGroup(groupId);
		// If the group is not in the local group manager, the raw id is shown as the title.
		mTitle.setText(group != null ? group.getGroupName() : groupId);
		conversation = EMChatManager.getInstance().getConversationByType(groupId,
				EMConversation.EMConversationType.GroupChat);
		// Opening the chat marks the conversation's messages as read.
		conversation.resetUnreadMsgCount();

		adapter = new ChatMessageAdapter(this, groupId, chatType);
		mChatListView.setAdapter(adapter);
		mChatListView.setOnTouchListener(new GroupchatTouchHidePanelsListener(this));
		swipe.setOnRefreshListener(new GroupchatSwipeRefreshListener(this));
		adapter.refreshToLast();

		mEditTextContent.addTextChangedListener(new GroupchatInputTextWatcher(this));
		mEditTextContent.setOnFocusChangeListener(new GroupchatFocusChangeListener(this));
		mEditTextContent.setOnClickListener(new GroupchatHidePanelsClickListener(this));

		List<String> expressions = new ArrayList<String>();
		// Builds 36 grid entries: ee_1 to ee_35, with delete_expression as the last cell.
		for (int i = 1; i <= 35; i++) {
			expressions.add("ee_" + i);
		}
		expressions.add("delete_expression");
		ExpressionAdapter expressionAdapter = new ExpressionAdapter(this, 1, expressions);
		expressionView.setAdapter(expressionAdapter);
		expressionView.setOnItemClickListener(new EmojiItemClickListener(this, expressionAdapter));

		int[] mics = { R.drawable.record_animate_01, R.drawable.record_animate_02, R.drawable.record_animate_03,
				R.drawable.record_animate_04, R.drawable.record_animate_05, R.drawable.record_animate_06,
				R.drawable.record_animate_07, R.drawable.record_animate_08, R.drawable.record_animate_09,
				R.drawable.record_animate_10, R.drawable.record_animate_11, R.drawable.record_animate_12,
				R.drawable.record_animate_13, R.drawable.record_animate_14 };
		// The frames are loaded once, in array order, so index i holds record_animate_(i+1).
		micImages = new Drawable[mics.length];
		for (int i = 0; i < mics.length; i++) {
			micImages[i] = getResources().getDrawable(mics[i]);
		}
		micImageHandler = new GroupchatMicImageHandler(this);
		AudioInterface.init(getApplicationContext(), 60, 1);
		buttonPressToSpeak.setOnTouchListener(new GroupchatPressToSpeakListener(this));

		EMChatManager.getInstance().addChatRoomChangeListener(new GroupchatChatRoomListener(this));
		receiver = new GroupchatNewMessageReceiver(this);
		// The receiver listens for the SDK's new-message broadcast. It is registered here and
		// unregistered in onDestroy, and the two must stay paired.
		IntentFilter filter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
		filter.setPriority(5);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// runOnUiThread runs the refresh at once when already on the UI thread, as it is in
		// onResume.
		runOnUiThread(new GroupchatAdapterRefreshRunnable(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering pairs with the registration in onCreate. Recording and playback are
		// stopped so no audio continues after the screen closes, and the views are unbound last.
		unregisterReceiver(receiver);
		AudioInterface.cancelRecord();
		AudioInterface.stopPlay();
		ButterKnife.unbind(this);
	}

	public ListView getMessageListView() {
		return mChatListView;
	}

	void hideKeyboard() {
		// With no focused view there is no window token to pass, so nothing is hidden.
		if (getCurrentFocus() != null) {
			manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/** 返回 */
	void onBackclick(View view) {
		finish();
	}

	/** 标题栏：打开群资料 */
	@OnClick(R.id.activity_groupchat_title)
	void onTitleClick(View view) {
		// A RESULT_OK coming back from group info closes this chat in onActivityResult.
		startActivityForResult(new Intent(this, GroupinfoActivity.class).putExtra("GroupID", groupId),
				REQUEST_CODE_GROUP_DETAIL);
	}

	/** 发送、表情、图片、文件按钮；拍照与视频按钮由布局的 onClick 指到这里 */
	@OnClick({ R.id.btn_send, R.id.iv_emoticons_normal, R.id.iv_emoticons_checked, R.id.btn_picture, R.id.btn_file })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send:
			sendText(mEditTextContent.getText().toString());
			break;
		case R.id.iv_emoticons_normal:
			// Opening emoji shows the panel with the emoji grid in place of the button container,
			// swaps which emoji icon is visible and hides the keyboard.
			more.setVisibility(View.VISIBLE);
			iv_emoticons_normal.setVisibility(View.INVISIBLE);
			iv_emoticons_checked.setVisibility(View.VISIBLE);
			btnContainer.setVisibility(View.GONE);
			emojiIconContainer.setVisibility(View.VISIBLE);
			hideKeyboard();
			break;
		case R.id.iv_emoticons_checked:
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
			btnContainer.setVisibility(View.VISIBLE);
			emojiIconContainer.setVisibility(View.GONE);
			more.setVisibility(View.GONE);
			break;
		case R.id.btn_picture:
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_CODE_PICTURE);
			break;
		case R.id.btn_file:
			startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
					.addCategory(Intent.CATEGORY_OPENABLE), REQUEST_CODE_FILE);
			break;
		case R.id.btn_take_picture:
			// The file is named by the current time in milliseconds under the app's external
			// pictures folder. mkdirs makes sure the folder exists before the camera writes into
			// it.
			cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), System.currentTimeMillis() + ".jpg");
			cameraFile.getParentFile().mkdirs();
			startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
					.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile)), REQUEST_CODE_CAMERA);
			break;
		case R.id.btn_video:
			startActivityForResult(new Intent(this, RecorderVideoActivity.class), REQUEST_CODE_VIDEO);
			break;
		}
	}

	/** 切换到按住说话 */
	void setModeVoice(View view) {
		// Voice mode hides the text row and the panel, shows the press-to-speak button and the
		// keyboard switch, and puts the emoji toggle back in its closed look.
		hideKeyboard();
		edittextLayout.setVisibility(View.GONE);
		more.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		buttonSetModeKeyboard.setVisibility(View.VISIBLE);
		buttonSend.setVisibility(View.GONE);
		btnMore.setVisibility(View.VISIBLE);
		buttonPressToSpeak.setVisibility(View.VISIBLE);
		iv_emoticons_normal.setVisibility(View.VISIBLE);
		iv_emoticons_checked.setVisibility(View.INVISIBLE);
		btnContainer.setVisibility(View.VISIBLE);
		emojiIconContainer.setVisibility(View.GONE);
	}

	/** 切换到键盘输入 */
	void setModeKeyboard(View view) {
		edittextLayout.setVisibility(View.VISIBLE);
		more.setVisibility(View.GONE);
		view.setVisibility(View.GONE);
		buttonSetModeVoice.setVisibility(View.VISIBLE);
		mEditTextContent.requestFocus();
		buttonPressToSpeak.setVisibility(View.GONE);
		// The send button shows only when the field has text; an empty field shows the more button
		// in its place.
		if (TextUtils.isEmpty(mEditTextContent.getText())) {
			btnMore.setVisibility(View.VISIBLE);
			buttonSend.setVisibility(View.GONE);
		} else {
			btnMore.setVisibility(View.GONE);
			buttonSend.setVisibility(View.VISIBLE);
		}
	}

	/** 显示或隐藏图片、视频、文件按钮面板 */
	void toggleMore(View view) {
		// Three states: a closed panel opens showing the buttons; an open panel showing emoji
		// switches to the buttons; an open panel showing the buttons closes.
		if (more.getVisibility() == View.GONE) {
			hideKeyboard();
			more.setVisibility(View.VISIBLE);
			btnContainer.setVisibility(View.VISIBLE);
			emojiIconContainer.setVisibility(View.GONE);
		} else if (emojiIconContainer.getVisibility() == View.VISIBLE) {
			emojiIconContainer.setVisibility(View.GONE);
			btnContainer.setVisibility(View.VISIBLE);
			iv_emoticons_normal.setVisibility(View.VISIBLE);
			iv_emoticons_checked.setVisibility(View.INVISIBLE);
		} else {
			more.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Menu results are handled before the RESULT_OK check because the menu returns its own
		// codes, 275 to 279, instead of RESULT_OK. A missing position is read as -1.
		if (requestCode == REQUEST_CODE_CONTEXT_MENU && data != null) {
			onMenuResult(resultCode, adapter.getMessage(data.getIntExtra("position", -1)), data.getIntExtra("position", -1));
			return;
		}
		// Any other request that was cancelled or failed is ignored.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case REQUEST_CODE_GROUP_DETAIL:
			// 已退出该群
			finish();
			break;
		case REQUEST_CODE_CAMERA:
			// The camera can report success without writing the file, so the file's existence is
			// checked before sending.
			if (cameraFile != null && cameraFile.exists()) {
				sendFileMessage(EMMessage.Type.IMAGE, new ImageMessageBody(cameraFile));
			}
			break;
		case REQUEST_CODE_PICTURE:
		case REQUEST_CODE_FILE:
			// Pictures and files share the path lookup, and a missing path or file shows the same
			// toast. Pictures are sent with no size check. Files over 10*1024*1024 = 10485760
			// bytes are refused.
			String path = data == null ? null : getPath(data.getData());
			if (path == null || !new File(path).exists()) {
				Toast.makeText(this, R.string.File_does_not_exist, Toast.LENGTH_SHORT).show();
			} else if (requestCode == REQUEST_CODE_PICTURE) {
				sendFileMessage(EMMessage.Type.IMAGE, new ImageMessageBody(new File(path)));
			} else if (new File(path).length() > 10 * 1024 * 1024) {
				Toast.makeText(this, R.string.The_file_is_not_greater_than_10_m, Toast.LENGTH_SHORT).show();
			} else {
				sendFileMessage(EMMessage.Type.FILE, new NormalFileMessageBody(new File(path)));
			}
			break;
		case REQUEST_CODE_VIDEO:
			// The recorder returns the video's uri in the "uri" extra.
			Uri uri = data == null ? null : (Uri) data.getParcelableExtra("uri");
			String videoPath = uri == null ? null : getPath(uri);
			if (videoPath != null && new File(videoPath).exists()) {
				File video = new File(videoPath);
				// 时长从录好的文件里读
				MediaMetadataRetriever retriever = new MediaMetadataRetriever();
				retriever.setDataSource(videoPath);
				// The duration metadata is in milliseconds and is sent in whole seconds, so 12500
				// ms is sent as 12.
				int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
				sendFileMessage(EMMessage.Type.VIDEO, new VideoMessageBody(video, videoThumbnail(videoPath),
						duration / 1000, video.length()));
			}
			break;
		}
	}

	/** 长按菜单的结果 */
	private void onMenuResult(int resultCode, EMMessage message, int position) {
		if (message == null) {
			return;
		}
		switch (resultCode) {
		case RESULT_CODE_COPY:
			((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE))
					.setText(((TextMessageBody) message.getBody()).getMessage());
			break;
		case RESULT_CODE_DELETE:
			conversation.removeMessage(message.getMsgId());
			// After a delete the list seeks to the previous position, clamped at 0, so deleting
			// the first message seeks to 0.
			adapter.seekTo(Math.max(position - 1, 0));
			break;
		case RESULT_CODE_FORWARD:
			forward(message);
			break;
		case RESULT_CODE_OPEN:
		// Open and download both go through open, which passes a remote path on when the file is
		// not local.
		case RESULT_CODE_DOWNLOAD:
			open(message);
			break;
		}
	}

	/** 查看图片、视频或文件；本地没有的先下载 */
	private void open(EMMessage message) {
		if (!(message.getBody() instanceof FileMessageBody)) {
			return;
		}
		FileMessageBody body = (FileMessageBody) message.getBody();
		// Local means a path is set and the file exists there. For images this chooses between a
		// file uri and the remote path; for plain files it chooses between opening the file and
		// the file screen.
		boolean local = body.getLocalUrl() != null && new File(body.getLocalUrl()).exists();
		if (message.getType() == EMMessage.Type.IMAGE) {
			// The secret is passed on in both image cases.
			Intent intent = new Intent(this, ShowBigImage.class).putExtra("secret", body.getSecret());
			if (local) {
				intent.putExtra("uri", Uri.fromFile(new File(body.getLocalUrl())));
			} else {
				intent.putExtra("remotepath", body.getRemoteUrl());
			}
			startActivity(intent);
		} else if (message.getType() == EMMessage.Type.VIDEO) {
			// The video screen gets the local path, the secret and the remote path whether or not
			// the file is local.
			startActivity(new Intent(this, ShowVideoActivity.class).putExtra("localpath", body.getLocalUrl())
					.putExtra("secret", body.getSecret()).putExtra("remotepath", body.getRemoteUrl()));
		} else if (local) {
			FileUtils.openFile(new File(body.getLocalUrl()), this);
		} else {
			startActivity(new Intent(this, ShowFileActivity.class).putExtra("msgbody", body));
		}
	}

	/** 转发到自己所在的另一个群 */
	private void forward(EMMessage message) {
		List<EMGroup> groups = new ArrayList<EMGroup>();
		// The current group is skipped, so names and groups have the same size and order; with no
		// other groups the dialog lists nothing.
		for (EMGroup group : EMGroupManager.getInstance().getAllGroups()) {
			if (!group.getGroupId().equals(groupId)) {
				groups.add(group);
			}
		}
		String[] names = new String[groups.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = groups.get(i).getGroupName();
		}
		new AlertDialog.Builder(this).setTitle(R.string.forward)
				.setItems(names, new ForwardGroupClickListener(this, message, groups)).show();
	}

	/** 发送文字（含表情文字） */
	void sendText(String content) {
		// Empty text sends nothing and leaves the field as it is.
		if (content.length() > 0) {
			EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.addBody(new TextMessageBody(content));
			send(message, groupId);
			// The field is cleared only after the message has been handed to send.
			mEditTextContent.setText("");
		}
	}

	/** 发送图片、视频、文件或语音 */
	void sendFileMessage(EMMessage.Type type, FileMessageBody body) {
		EMMessage message = EMMessage.createSendMessage(type);
		message.addBody(body);
		send(message, groupId);
	}

	/** 加入会话，列表显示时发出 */
	void send(EMMessage message, String to) {
		// Chat type and receiver are set before the message joins the conversation, so the stored
		// copy targets the right group.
		message.setChatType(EMMessage.ChatType.GroupChat);
		message.setReceipt(to);
		EMChatManager.getInstance().getConversationByType(to, EMConversation.EMConversationType.GroupChat)
				.addMessage(message);
		// For this group the list refresh takes over. For another group, as when forwarding, the
		// message is sent at once with no callback.
		if (to.equals(groupId)) {
			adapter.refreshToLast();
		} else {
			// 不在当前界面显示，直接发出
			EMChatManager.getInstance().sendMessage(message, null);
		}
	}

	/** 把该用户移入黑名单（后台进行） */
	public void addUserToBlacklist(String username) {
		// The dialog cannot be closed by touching outside it. BlacklistAddTask carries it so the
		// success or failure runnable can dismiss it.
		ProgressDialog pd = new ProgressDialog(this);
		pd.setMessage(getString(R.string.Is_moved_into_blacklist));
		pd.setCanceledOnTouchOutside(false);
		pd.show();
		new Thread(new BlacklistAddTask(this, username, pd)).start();
	}

	/** 视频的第一帧存为缩略图，返回其路径 */
	private String videoThumbnail(String videoPath) {
		// The thumbnail goes next to the video as the video path plus ".jpg". The path is returned
		// whether or not a frame was decoded.
		File thumb = new File(videoPath + ".jpg");
		Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND);
		if (bitmap != null) {
			try {
				FileOutputStream out = new FileOutputStream(thumb);
				// Written as JPEG at quality 90. An IOException is only printed, and the path is
				// still returned.
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return thumb.getAbsolutePath();
	}

	/** 选中的图片或文件的本地路径 */
	private String getPath(Uri uri) {
		if (uri == null) {
			return null;
		}
		// file: uris already carry the path. Other uris are resolved through the content
		// resolver's DATA column.
		if ("file".equalsIgnoreCase(uri.getScheme())) {
			return uri.getPath();
		}
		Cursor cursor = getContentResolver().query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
		if (cursor == null) {
			return null;
		}
		try {
			// An empty cursor gives null, and finally closes the cursor on every return.
			return cursor.moveToFirst() ? cursor.getString(0) : null;
		} finally {
			cursor.close();
		}
	}
}
