/*
 * Hosts a single fragment whose class arrives as a serializable "class" extra, falling back to
 * DefaultFragment when none is given. createIntent builds the matching intent. onCreate installs a
 * bare FrameLayout as the content and adds a new instance of that class to it.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import cn.obterel.scard.fragment.DefaultFragment;

public class DemoActivity extends android.support.v4.app.FragmentActivity {
    protected View contentView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //使用默认的布局
        contentView = new FrameLayout(this);
        // The fragment is added to android.R.id.content, so the frame takes that id to act as the
        // container.
        contentView.setId(android.R.id.content);

        setContentView(contentView);
        showInitialFragment();
    }

    private void showInitialFragment(){
        Intent intent = this.getIntent();
        @SuppressWarnings("unchecked")
        Class<? extends Fragment> fragmentClass = (Class<? extends Fragment>) intent.getSerializableExtra("class");
        if(fragmentClass == null){
            fragmentClass = DefaultFragment.class;
        }
        try {
            // The class needs a public no-argument constructor. If creating the fragment throws,
            // the exception is only printed and the screen stays blank.
            Fragment fragment = fragmentClass.newInstance();
            android.support.v4.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(android.R.id.content, fragment);
            // The add may be committed after state is saved, so it can be lost if that state is
            // later restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Intent createIntent(Context context, Class<? extends Fragment> fragmentClass){
        Intent intent = new Intent(context, DemoActivity.class);
        intent.putExtra("class", fragmentClass);
        return intent;
    }

}
