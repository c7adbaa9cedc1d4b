/*
 * Receives the chat server's blacklist. On success the list is saved through EMContactManager and
 * AppHolder marks the blacklist as synced; on error it is marked unsynced, so each call leaves
 * that flag showing the last outcome.
 */
package cn.obterel.scard.activity;

import cn.obterel.chat.helper.AppHolder;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContactManager;

import java.util.List;

final class BlackListCallback implements EMValueCallBack<List<String>> {

  @Override public void onSuccess(List<String> value) {
    onBlackListLoaded(value);
  }

  public void onBlackListLoaded(List<String> list) {
    EMContactManager.getInstance().saveBlackList(list);
    AppHolder.getInstance().setBlackListSynced(true);
  }

  @Override public void onError(int error, String errorMsg) {
    AppHolder.getInstance().setBlackListSynced(false);
  }
}
