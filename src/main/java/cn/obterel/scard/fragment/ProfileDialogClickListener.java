/*
 * Maps the choice in ProfileFragment's photo dialog to an action by item index: 0 and 1 each start
 * one fragment action, and any other index does nothing.
 */
package cn.obterel.scard.fragment;

import android.content.DialogInterface;

class ProfileDialogClickListener implements DialogInterface.OnClickListener{

	ProfileDialogClickListener(ProfileFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		switch (which){
		case 0:
			//选择图片
			fragment.pickImage();
			break;
		case 1:
			//拍摄图片
			fragment.takePhoto();
			break;
		default:
			break;
		}
		
	}

	final ProfileFragment fragment;
	
}
