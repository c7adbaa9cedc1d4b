/*
 * Connects GroupinfoActivity's bound fields to the views in its layout. bind looks up each view by
 * id and casts it into the target field. A required view that is missing fails with the quoted
 * field description. Listener objects are attached to the back, clear-history and leave views,
 * whose descriptions name method 'onclick'. unbind nulls the same seven fields, so the activity
 * holds no view references after onDestroy.
 */
package cn.obterel.scard.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class GroupinfoActivity$$ViewBinder<T extends GroupinfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error if this id is absent from the layout. It names
    // both the field and the click method bound to it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'mBackbtn' and method 'onclick'");
    target.mBackbtn = finder.castView(view, R.id.img_back, "field 'mBackbtn'");
    view.setOnClickListener(new BackButtonListener(this,target));
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.txt_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.groupchat_userinfo_gridview, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.groupchat_userinfo_gridview, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.groupchat_id, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.groupchat_id, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.groupinfo_clean_msg, "field 'mCleanView' and method 'onclick'");
    target.mCleanView = finder.castView(view, R.id.groupinfo_clean_msg, "field 'mCleanView'");
    view.setOnClickListener(new CleanMsgClickListener(this,target));
    view = finder.findRequiredView(source, R.id.shield_groupmsg_switch, "field 'mSwitch'");
    target.mSwitch = finder.castView(view, R.id.shield_groupmsg_switch, "field 'mSwitch'");
    view = finder.findRequiredView(source, R.id.groupinfo_leave, "field 'mLeaveButton' and method 'onclick'");
    target.mLeaveButton = finder.castView(view, R.id.groupinfo_leave, "field 'mLeaveButton'");
    view.setOnClickListener(new LeaveClickListener(this,target));
  }

  /**
   * Only the fields are cleared here; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mBackbtn = null;
    target.mTitleText = null;
    target.mGridView = null;
    target.mTextView = null;
    target.mCleanView = null;
    target.mSwitch = null;
    target.mLeaveButton = null;
  }
}
