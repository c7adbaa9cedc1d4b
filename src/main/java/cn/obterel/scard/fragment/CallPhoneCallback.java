package cn.obterel.scard.fragment;

import android.content.Intent;
import android.net.Uri;

import cn.obterel.scard.util.AlertDialogHelper;

class CallPhoneCallback implements AlertDialogHelper.DialogCallback {

	CallPhoneCallback(ProfileFragment fragment) {
		this.fragment = fragment;		
	}

	@Override
	public void onPhoneNumbers(String... numbers) {
		// The numbers argument is ignored and the fragment's contact number is dialed with dashes
		// removed, so "0571-123" becomes tel:0571123. ACTION_CALL dials directly and needs call permission.
		Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ("" + fragment.contact).replace("-", "")));
		fragment.startActivity(callIntent);
	}

	final ProfileFragment fragment;
}
