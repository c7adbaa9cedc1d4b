package cn.obterel.scard.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.obterel.scard.fragment.ImageGridFragment;

public class ImageGridActivity extends android.support.v4.app.v {

    private static final String TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The lookup by TAG stops a second grid fragment from being added when the activity is
        // recreated and the fragment is restored.
        if(i().a(TAG) == null){
            android.support.v4.app.al ft = i().a();
            ft.a(android.R.id.content, new ImageGridFragment(), TAG);
            ft.h();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
