/*
 * Renders one conversation's messages as a list. Rows come from the messages array; refresh,
 * refreshToLast and seekTo only queue numbered messages on ChatMessageHandler, which is given this
 * adapter, so a reload and the scroll queued after it run in that order. getView picks one of
 * twelve row layouts by message type and direction, fills it through a per-type bind method, and
 * for sent messages runs bindSendState, which starts sending any message whose status is not one
 * it lists. Listeners and tasks in this package receive the adapter and read its package fields.
 */
package cn.obterel.scard.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import cn.obterel.scard.util.SmileUtils;
import cn.obterel.scard.widget.ChatVideoThumbnailTask;
import cn.obterel.scard.widget.ChatImageLoadTask;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.FileMessageBody;
import com.easemob.chat.ImageMessageBody;
import com.easemob.chat.NormalFileMessageBody;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VideoMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.fenlatix.Scard.R;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;

/**
 * 聊天界面的消息列表：每行按消息类型与方向选择 row_sent_* / row_received_* 布局，
 * 新建的发送消息在显示时发出（进度、失败图标）。
 */
public class ChatMessageAdapter extends BaseAdapter {

	/**
	 * Slots follow EMMessage.Type ordinals because rowIndex indexes by ordinal; slot 3 reuses the
	 * text row, and both arrays must keep the same length and order since getView indexes them
	 * alike.
	 */
	private static final int[] SENT_ROWS = { R.layout.row_sent_message, R.layout.row_sent_picture,
			R.layout.row_sent_video, R.layout.row_sent_message, R.layout.row_sent_voice, R.layout.row_sent_file };
	private static final int[] RECEIVED_ROWS = { R.layout.row_received_message, R.layout.row_received_picture,
			R.layout.row_received_video, R.layout.row_received_message, R.layout.row_received_voice,
			R.layout.row_received_file };

	Context context;
	Activity activity;
	EMConversation conversation;
	/**
	 * Starts empty so getCount is 0 until the array is replaced.
	 */
	EMMessage[] messages = new EMMessage[0];
	private final String username;
	private final int chatType;
	private final LayoutInflater inflater;
	private final Handler handler = new ChatMessageHandler(this);

	public ChatMessageAdapter(Activity activity, String username, int chatType) {
		this.activity = activity;
		this.context = activity;
		this.username = username;
		this.chatType = chatType;
		this.inflater = LayoutInflater.from(activity);
		// The conversation is looked up once, by the username given.
		this.conversation = EMChatManager.getInstance().getConversation(username);
	}

	/** 重新读取会话中的消息并刷新 */
	public void refresh() {
		handler.sendMessage(handler.obtainMessage(0));
	}

	/** 刷新并滚动到最后一条 */
	public void refreshToLast() {
		handler.sendMessage(handler.obtainMessage(0));
		handler.sendMessage(handler.obtainMessage(1));
	}

	/** 刷新并滚动到指定位置 */
	public void seekTo(int position) {
		handler.sendMessage(handler.obtainMessage(0));
		// arg1 carries the target position; the reload is queued first so the scroll applies to
		// the new list.
		handler.sendMessage(handler.obtainMessage(2, position, 0));
	}

	@Override
	public int getCount() {
		return messages.length;
	}

	@Override
	public EMMessage getItem(int position) {
		return getMessage(position);
	}

	public EMMessage getMessage(int position) {
		// Out-of-range positions give null, which getView relies on when it reads position - 1 for
		// the first row.
		return position >= 0 && position < messages.length ? messages[position] : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// One type per slot and direction: 6 slots give 12 types, matching getItemViewType's range
		// of 0 to 11.
		return SENT_ROWS.length * 2;
	}

	@Override
	public int getItemViewType(int position) {
		EMMessage message = getMessage(position);
		// For example a received message in slot 1 gets 1 * 2 + 1 = 3, so the list only recycles
		// it into other received rows of that slot and convertView always has the right layout.
		return rowIndex(message) * 2 + (message.direct == EMMessage.Direct.SEND ? 0 : 1);
	}

	/** 行布局的序号；没有专门布局的类型（位置等）按文字显示 */
	private static int rowIndex(EMMessage message) {
		int ordinal = message.getType().ordinal();
		// Ordinals past the arrays fall back to slot 0, e.g. ordinal 6 maps to 0.
		return ordinal < SENT_ROWS.length ? ordinal : 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EMMessage message = getMessage(position);
		MessageViewHolder holder;
		// A recycled view already has this row's layout, since types keep each slot and direction
		// apart, so only its tagged holder is reused.
		if (convertView == null) {
			int row = rowIndex(message);
			convertView = inflater.inflate(message.direct == EMMessage.Direct.SEND ? SENT_ROWS[row] : RECEIVED_ROWS[row], null);
			holder = new MessageViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}

		// 时间：第一条，或与上一条相隔超过 5 分钟
		EMMessage previous = getMessage(position - 1);
		// Five minutes is 300000 ms: messages at 10:00:00 and 10:04:59 share one timestamp, while
		// 10:00 then 10:06 shows a new one.
		if (previous == null || message.getMsgTime() - previous.getMsgTime() > 5 * 60 * 1000) {
			holder.timestamp.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(message.getMsgTime())));
			holder.timestamp.setVisibility(View.VISIBLE);
		} else {
			holder.timestamp.setVisibility(View.GONE);
		}
		// Only some row layouts contain a user id view; the holder leaves it null otherwise.
		if (holder.userId != null) {
			holder.userId.setText(message.getFrom());
		}

		switch (message.getType()) {
		case IMAGE:
			bindImage(message, holder, position);
			break;
		case VIDEO:
			bindVideo(message, holder, position);
			break;
		case VOICE:
			bindVoice(message, holder, position);
			break;
		case FILE:
			bindFile(message, holder, position);
			break;
		// Any other type, including those rowIndex maps to slot 0, goes through bindText.
		default:
			bindText(message, holder, position);
			break;
		}

		if (message.direct == EMMessage.Direct.SEND) {
			bindSendState(message, holder);
		} else {
			// A fresh listener carrying this row's sender replaces any left by a recycled row;
			// every received layout must contain iv_userhead or this throws.
			holder.userHead.setOnLongClickListener(new BlacklistLongClickListener(activity, message.getFrom()));
		}
		return convertView;
	}

	private void bindText(EMMessage message, MessageViewHolder holder, int position) {
		String text = message.getBody() instanceof TextMessageBody ? ((TextMessageBody) message.getBody()).getMessage()
				: cn.obterel.scard.util.ChatUtils.getMessageDigest(message, context);
		holder.textView.setText(SmileUtils.getSmiledText(context, text), TextView.BufferType.SPANNABLE);
		// Long-press listeners hold the position, so they are rebuilt on each bind to stay correct
		// after recycling.
		holder.textView.setOnLongClickListener(new MessageLongClickListener(this, position, EMMessage.Type.TXT));
	}

	private void bindImage(EMMessage message, MessageViewHolder holder, int position) {
		ImageMessageBody body = (ImageMessageBody) message.getBody();
		// The placeholder is set first so a recycled row never shows the previous message's
		// picture while the task loads.
		holder.imageView.setImageResource(R.drawable.default_image);
		holder.imageView.setOnLongClickListener(new MessageLongClickListener(this, position, EMMessage.Type.IMAGE));
		// 缩略图在前、原图在后：任务解码第一个路径，点击时打开第二个（服务器以原图作缩略图，二者同一文件）
		new ChatImageLoadTask().execute(body.getLocalUrl(), body.getLocalUrl(), body.getRemoteUrl(), message.getChatType(),
				holder.imageView, activity, message);
	}

	private void bindVideo(EMMessage message, MessageViewHolder holder, int position) {
		VideoMessageBody body = (VideoMessageBody) message.getBody();
		holder.imageView.setImageResource(R.drawable.default_image);
		holder.imageView.setOnLongClickListener(new MessageLongClickListener(this, position, EMMessage.Type.VIDEO));
		// The length is followed by a double quote, e.g. 12 shows as 12".
		holder.timeLength.setText(body.getLength() + "\"");
		// formatFileSize turns the byte count into a short localized size such as KB or MB.
		holder.size.setText(Formatter.formatFileSize(context, body.getVideoFileLength()));
		new ChatVideoThumbnailTask().execute(body.getLocalThumb(), body.getThumbnailUrl(), holder.imageView, activity,
				message, this);
	}

	private void bindVoice(EMMessage message, MessageViewHolder holder, int position) {
		VoiceMessageBody body = (VoiceMessageBody) message.getBody();
		holder.timeLength.setText(body.getLength() + "\"");
		holder.imageView.setOnClickListener(new VoicePlayClickListener(this, message));
		holder.imageView.setOnLongClickListener(new VoiceLongClickListener(this, position));
		// The unread mark shows only on received voice messages not yet listened to.
		if (holder.unread != null) {
			holder.unread.setVisibility(message.direct == EMMessage.Direct.RECEIVE && !message.isListened()
					? View.VISIBLE : View.INVISIBLE);
		}
	}

	private void bindFile(EMMessage message, MessageViewHolder holder, int position) {
		NormalFileMessageBody body = (NormalFileMessageBody) message.getBody();
		holder.fileName.setText(body.getFileName());
		holder.size.setText(Formatter.formatFileSize(context, body.getFileSize()));
		if (holder.fileState != null) {
			// A null local path is replaced before building the File, since new File(null) throws.
			holder.fileState.setText(new File(body.getLocalUrl() == null ? "" : body.getLocalUrl()).exists()
					? R.string.Have_downloaded : R.string.Did_not_download);
		}
		holder.container.setOnClickListener(new FileClickListener(this, body.getLocalUrl() == null ? "" : body.getLocalUrl(),
				body, message));
	}

	/** 发送中的显示进度，新建的在此发出，失败的显示失败图标 */
	private void bindSendState(EMMessage message, MessageViewHolder holder) {
		// Rows are recycled, so every case sets both progressBar and statusView to clear the
		// previous row's state.
		switch (message.status) {
		case SUCCESS:
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
			if (holder.percentage != null) {
				holder.percentage.setVisibility(View.INVISIBLE);
			}
			break;
		case FAIL:
			holder.progressBar.setVisibility(View.INVISIBLE);
			holder.statusView.setVisibility(View.VISIBLE);
			if (holder.percentage != null) {
				holder.percentage.setVisibility(View.INVISIBLE);
			}
			break;
		// An in-progress message only shows progress; no new send is started for it here.
		case INPROGRESS:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
			break;
		// Any status not listed above is sent from here, when the row is drawn.
		default:
			holder.progressBar.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.INVISIBLE);
			if (message.getBody() instanceof FileMessageBody && holder.percentage != null) {
				// 文件上传：定时显示进度
				Timer timer = new Timer();
				// The task receives its own Timer, the holder and the message; it first runs
				// immediately (delay 0), then every 500 ms.
				timer.schedule(new ProgressTimerTask(this, holder, message, timer), 0, 500);
			}
			// The callback gets this row's holder so it can update the row's indicators.
			EMChatManager.getInstance().sendMessage(message, new MessageSendCallback(this, holder));
			break;
		}
	}

	/** 一行消息中的控件；行布局中没有的为 null */
	class MessageViewHolder {
		final TextView timestamp;
		final TextView userId;
		final TextView textView;
		final ImageView imageView;
		final ProgressBar progressBar;
		final TextView percentage;
		final ImageView statusView;
		final TextView timeLength;
		final TextView size;
		final ImageView unread;
		final TextView fileName;
		final TextView fileState;
		final View container;
		final View userHead;

		MessageViewHolder(View view) {
			timestamp = (TextView) view.findViewById(R.id.timestamp);
			userId = (TextView) view.findViewById(R.id.tv_userid);
			textView = (TextView) view.findViewById(R.id.tv_chatcontent);
			// The main image may carry any of three ids depending on the layout, tried in this
			// order; the first one found becomes imageView.
			ImageView image = (ImageView) view.findViewById(R.id.iv_sendPicture);
			if (image == null) {
				image = (ImageView) view.findViewById(R.id.chatting_content_iv);
			}
			if (image == null) {
				image = (ImageView) view.findViewById(R.id.iv_voice);
			}
			imageView = image;
			progressBar = (ProgressBar) view.findViewById(R.id.pb_sending);
			percentage = (TextView) view.findViewById(R.id.percentage);
			statusView = (ImageView) view.findViewById(R.id.msg_status);
			timeLength = (TextView) view.findViewById(R.id.tv_length);
			TextView sizeView = (TextView) view.findViewById(R.id.chatting_size_iv);
			// size takes chatting_size_iv or, failing that, tv_file_size, so bindVideo and
			// bindFile both write to the same field.
			size = sizeView != null ? sizeView : (TextView) view.findViewById(R.id.tv_file_size);
			unread = (ImageView) view.findViewById(R.id.iv_unread_voice);
			fileName = (TextView) view.findViewById(R.id.tv_file_name);
			fileState = (TextView) view.findViewById(R.id.tv_file_state);
			container = view.findViewById(R.id.ll_file_container);
			userHead = view.findViewById(R.id.iv_userhead);
		}
	}
}
