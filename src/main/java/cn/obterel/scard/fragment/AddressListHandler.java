/*
 * Main-thread Handler tied to an AddressListFragment; handleMessage only calls the base Handler,
 * so every message sent to it has no effect.
 */
package cn.obterel.scard.fragment;

import android.os.Handler;
import android.os.Message;

class AddressListHandler extends Handler {
    final AddressListFragment fragment;

    AddressListHandler(AddressListFragment addresslistfragment) {
        super();
        fragment = addresslistfragment;
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

    }
}
