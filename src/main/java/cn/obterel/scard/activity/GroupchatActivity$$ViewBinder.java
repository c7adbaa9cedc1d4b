/*
 * Butter Knife binder for GroupchatActivity. bind looks up each required view in the source and
 * stores it in the matching activity field, casting where the field is narrower than View. It also
 * attaches one listener object per clickable view, each built with this binder and the target.
 * unbind clears every field that bind set. findRequiredView fails with the given description when
 * a view is missing, so the layout ids and this file must stay in step.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class GroupchatActivity$$ViewBinder<T extends GroupchatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back view and the title receive only listeners and no field, as their description
    // strings say.
    view = finder.findRequiredView(source, R.id.img_back, "method 'onBackclick'");
    view.setOnClickListener(new GroupchatBackListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_groupchat_title, "method 'onTitleClick'");
    view.setOnClickListener(new GroupchatTitleClickListener(this, target));
    view = finder.findRequiredView(source, R.id.activity_group_chat_listview, "field 'mChatListView'");
    // castView converts the view to the field's declared type, here ListView; the id and
    // description are used only in the error when the cast fails.
    target.mChatListView = finder.castView(view, R.id.activity_group_chat_listview, "field 'mChatListView'");
    view = finder.findRequiredView(source, R.id.chat_swipe_layout, "field 'swipe'");
    target.swipe = finder.castView(view, R.id.chat_swipe_layout, "field 'swipe'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.txt_title, "field 'mTitle'");
    // Fields declared as plain View need no cast, so the found view is assigned directly.
    target.more = finder.findRequiredView(source, R.id.more, "field 'more'");
    target.emojiIconContainer = finder.findRequiredView(source, R.id.ll_face_container, "field 'emojiIconContainer'");
    target.btnContainer = finder.findRequiredView(source, R.id.ll_btn_container, "field 'btnContainer'");
    // btnMore is both stored and given a listener, so its description names the field and the
    // method, and a missing view reports both.
    view = finder.findRequiredView(source, R.id.btn_more, "field 'btnMore' and method 'toggleMore'");
    target.btnMore = view;
    view.setOnClickListener(new GroupchatMoreToggleListener(this, target));
    // The send view and the two emoji views each get their own listener class, even though all
    // three descriptions name the method onClick.
    view = finder.findRequiredView(source, R.id.btn_send, "field 'buttonSend' and method 'onClick'");
    target.buttonSend = view;
    view.setOnClickListener(new GroupchatSendClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_set_mode_keyboard, "field 'buttonSetModeKeyboard' and method 'setModeKeyboard'");
    target.buttonSetModeKeyboard = view;
    view.setOnClickListener(new GroupchatKeyboardModeListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_set_mode_voice, "field 'buttonSetModeVoice' and method 'setModeVoice'");
    target.buttonSetModeVoice = view;
    view.setOnClickListener(new GroupchatVoiceModeListener(this, target));
    target.buttonPressToSpeak = finder.findRequiredView(source, R.id.btn_press_to_speak, "field 'buttonPressToSpeak'");
    target.edittextLayout = finder.findRequiredView(source, R.id.edittext_layout, "field 'edittextLayout'");
    view = finder.findRequiredView(source, R.id.et_sendmessage, "field 'mEditTextContent'");
    target.mEditTextContent = finder.castView(view, R.id.et_sendmessage, "field 'mEditTextContent'");
    view = finder.findRequiredView(source, R.id.iv_emoticons_normal, "field 'iv_emoticons_normal' and method 'onClick'");
    target.iv_emoticons_normal = view;
    view.setOnClickListener(new GroupchatShowEmojiClickListener(this, target));
    view = finder.findRequiredView(source, R.id.iv_emoticons_checked, "field 'iv_emoticons_checked' and method 'onClick'");
    target.iv_emoticons_checked = view;
    view.setOnClickListener(new GroupchatHideEmojiClickListener(this, target));
    // The picture and file buttons are not kept in fields; only their clicks are wired.
    view = finder.findRequiredView(source, R.id.btn_picture, "method 'onClick'");
    view.setOnClickListener(new GroupchatPictureClickListener(this, target));
    view = finder.findRequiredView(source, R.id.btn_file, "method 'onClick'");
    view.setOnClickListener(new GroupchatFileClickListener(this, target));
    // micImage, recordingHint and expressionView are cast to their narrower field types.
    // recordingContainer stays a plain View.
    view = finder.findRequiredView(source, R.id.mic_image, "field 'micImage'");
    target.micImage = finder.castView(view, R.id.mic_image, "field 'micImage'");
    target.recordingContainer = finder.findRequiredView(source, R.id.recording_container, "field 'recordingContainer'");
    view = finder.findRequiredView(source, R.id.recording_hint, "field 'recordingHint'");
    target.recordingHint = finder.castView(view, R.id.recording_hint, "field 'recordingHint'");
    view = finder.findRequiredView(source, R.id.gridview, "field 'expressionView'");
    target.expressionView = finder.castView(view, R.id.gridview, "field 'expressionView'");
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.mChatListView = null;
    target.swipe = null;
    target.mTitle = null;
    target.more = null;
    target.emojiIconContainer = null;
    target.btnContainer = null;
    target.btnMore = null;
    target.buttonSend = null;
    target.buttonSetModeKeyboard = null;
    target.buttonSetModeVoice = null;
    target.buttonPressToSpeak = null;
    target.edittextLayout = null;
    target.mEditTextContent = null;
    target.iv_emoticons_normal = null;
    target.iv_emoticons_checked = null;
    target.micImage = null;
    target.recordingContainer = null;
    target.recordingHint = null;
    target.expressionView = null;
  }
}
