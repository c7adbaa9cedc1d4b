/*
 * Receives the contact list. On success the users are saved through AppHolder's instance cast to
 * AccountManager, and contact sync is marked done. Errors are ignored, so the sync state stays as
 * it was.
 */
package cn.obterel.scard.activity;

import cn.obterel.chat.helper.AppHolder;
import cn.obterel.scard.meta.User;
import cn.obterel.scard.util.AccountManager;

import com.easemob.EMValueCallBack;

import java.util.List;

class UserListCallback implements EMValueCallBack<List<User>> {

  final ContactListCallback owner;

  UserListCallback(ContactListCallback owner) {
    this.owner = owner;
  }

  @Override public void onSuccess(List<User> value) {
    onUsersLoaded(value);
  }

  /**
   * AppHolder.getInstance() must be an AccountManager here, or the cast throws ClassCastException.
   */
  public void onUsersLoaded(List<User> users) {
    ((AccountManager) AppHolder.getInstance()).saveContacts(users);
    ((AccountManager) AppHolder.getInstance()).getContactSyncState().setSynced(true);
  }

  @Override public void onError(int error, String errorMsg) {
  }
}
