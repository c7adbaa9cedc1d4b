/*
 * Hosts an ImageGridFragment as the whole screen content. The fragment is added only when none is
 * already found under its tag.
 */
package cn.obterel.scard.activity;

import android.content.Intent;
import android.os.Bundle;

import cn.obterel.scard.fragment.ImageGridFragment;

public class ImageGridActivity extends android.support.v4.app.FragmentActivity {

    private static final String TAG = "ImageGridActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // After the activity is recreated, the fragment manager restores the fragment under TAG,
        // so this check keeps a second copy from being added.
        if(getSupportFragmentManager().findFragmentByTag(TAG) == null){
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, new ImageGridFragment(), TAG);
            ft.commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to super, which forwards the result to any fragment that started the
        // request.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
