/*
 * Binds a GroupchatAdapter.ViewHolder to its row: seven views are looked up by id and cast into
 * the holder's four icon fields and its groupname, notification and grouptime fields, and unbind
 * nulls all seven. The ids pair by position rather than by name: groupname takes
 * linkman_list_username and notification takes linkman_list_userphone.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class GroupchatAdapter$ViewHolder$$ViewBinder<T extends GroupchatAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails if the id is absent from the inflated row, and the message names
    // the field that needed it.
    view = finder.findRequiredView(source, R.id.item_groupchat_image1, "field 'icon1'");
    target.icon1 = finder.castView(view, R.id.item_groupchat_image1, "field 'icon1'");
    view = finder.findRequiredView(source, R.id.item_groupchat_image2, "field 'icon2'");
    target.icon2 = finder.castView(view, R.id.item_groupchat_image2, "field 'icon2'");
    view = finder.findRequiredView(source, R.id.item_groupchat_image3, "field 'icon3'");
    target.icon3 = finder.castView(view, R.id.item_groupchat_image3, "field 'icon3'");
    view = finder.findRequiredView(source, R.id.item_groupchat_image4, "field 'icon4'");
    target.icon4 = finder.castView(view, R.id.item_groupchat_image4, "field 'icon4'");
    view = finder.findRequiredView(source, R.id.linkman_list_username, "field 'groupname'");
    target.groupname = finder.castView(view, R.id.linkman_list_username, "field 'groupname'");
    view = finder.findRequiredView(source, R.id.linkman_list_userphone, "field 'notification'");
    target.notification = finder.castView(view, R.id.linkman_list_userphone, "field 'notification'");
    view = finder.findRequiredView(source, R.id.group_time, "field 'grouptime'");
    target.grouptime = finder.castView(view, R.id.group_time, "field 'grouptime'");
  }

  @Override public void unbind(T target) {
    target.icon1 = null;
    target.icon2 = null;
    target.icon3 = null;
    target.icon4 = null;
    target.groupname = null;
    target.notification = null;
    target.grouptime = null;
  }
}
