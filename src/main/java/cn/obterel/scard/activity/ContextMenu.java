/*
 * Shows a long-press menu for one chat message. The layout is picked from the message type passed
 * in the intent. Each button handler returns a result code and the message's list position to the
 * calling chat screen, then closes the menu. A touch that no view consumes closes it without
 * setting a result.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.easemob.chat.EMMessage;
import com.fenlatix.Scard.R;

/**
 * 长按消息 菜单对话框
 */
public class ContextMenu extends BaseActivity {
	private int position;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        // The type is compared with enum ordinals, so the sender must pass a type's ordinal. A
        // missing extra gives -1, which matches no branch, so no layout is set.
        int type=getIntent().getIntExtra("type", -1);

		if (type== EMMessage.Type.TXT.ordinal()) {
			setContentView(R.layout.context_menu_for_text);
		} else if (type== EMMessage.Type.LOCATION.ordinal()) {
			setContentView(R.layout.context_menu_for_location);
		} else if (type== EMMessage.Type.IMAGE.ordinal()) {
			setContentView(R.layout.context_menu_for_image);
		} else if (type== EMMessage.Type.VOICE.ordinal()) {
			setContentView(R.layout.context_menu_for_voice);
		} else if (type== EMMessage.Type.VIDEO.ordinal()) {
			setContentView(R.layout.context_menu_for_video);
		}

		// Sent back unchanged with every result so the caller knows which message the action is
		// for. It is -1 when the extra is absent.
		position = getIntent().getIntExtra("position", -1);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		finish();
		return true;
	}

	/**
	 * 复制
	 * 
	 * @param view
	 */
	public void copy(View view) {
		setResult(GroupchatActivity.RESULT_CODE_COPY, new Intent().putExtra("position", position));
		finish();
	}

	/**
	 * 删除
	 * 
	 * @param view
	 */
	public void delete(View view) {
		setResult(GroupchatActivity.RESULT_CODE_DELETE, new Intent().putExtra("position", position));
		finish();
	}

	/**
	 * 转发
	 * 
	 * @param view
	 */
	public void forward(View view) {
		setResult(GroupchatActivity.RESULT_CODE_FORWARD, new Intent().putExtra("position", position));
		finish();
	}

	/**
	 * 查看大图
	 * 
	 * @param view
	 */
	public void open(View view) {
		setResult(GroupchatActivity.RESULT_CODE_OPEN, new Intent().putExtra("position", position));
		finish();
	}
	
	
	/**
	 * 下载
	 * @param view
	 */
	public void download(View view){
        setResult(GroupchatActivity.RESULT_CODE_DOWNLOAD, new Intent().putExtra("position", position));
		finish();
	}
	

	/**
	 * 转到云端
	 * @param view
	 */
	public void toCloud(View view) {
        // This handler uses a literal result code instead of a GroupchatActivity constant, so the
        // caller must test for 280 directly.
        setResult(280, new Intent().putExtra("position", position));
		finish();
		
	}
}
