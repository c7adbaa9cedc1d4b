package cn.obterel.scard.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.List;

/**
 * Pager adapter over fragment class names: page i is an instance of the class named at index i,
 * made once with its no-argument constructor and kept, so getFragment(i) returns the page shown.
 */
public class FragmentListAdapter extends FragmentPagerAdapter {

    private final List<String> fragmentClassNames;
    private final SparseArray<Fragment> fragments = new SparseArray<Fragment>();

    public FragmentListAdapter(FragmentManager fm, List<String> fragmentClassNames) {
        super(fm);
        this.fragmentClassNames = fragmentClassNames;
    }

    @Override
    public Fragment getItem(int position) {
        try {
            // Each named class needs a public no-argument constructor. Any failure becomes
            // IllegalStateException, carrying the class name.
            return (Fragment) Class.forName(fragmentClassNames.get(position)).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + fragmentClassNames.get(position), e);
        }
    }

    /** Also records fragments the manager restored itself, which never pass through getItem. */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A later instantiate at the same position replaces the entry. getFragment returns null
        // for positions never instantiated.
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return fragmentClassNames.size();
    }

    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
