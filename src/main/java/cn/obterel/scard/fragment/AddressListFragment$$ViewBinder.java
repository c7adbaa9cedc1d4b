/*
 * Looks up each view that AddressListFragment binds by its id in the source, casts it to the
 * field's type and stores it on the target. The four tab views also get a click listener.
 * ButterKnife's findRequiredView fails when an id is missing, and the description string names the
 * field in that error. bind must run before the fragment touches these fields, and unbind clears
 * the same fields so no views are kept after the fragment's view is gone.
 */
package cn.obterel.scard.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

public class AddressListFragment$$ViewBinder<T extends AddressListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'mBackBtn'");
    target.mBackBtn = finder.castView(view, R.id.img_back, "field 'mBackBtn'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.txt_title, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.fragment_addresslist_groupchat, "field 'mGroupchatTextView' and method 'onItemSelect'");
    target.mGroupchatTextView = finder.castView(view, R.id.fragment_addresslist_groupchat, "field 'mGroupchatTextView'");
    // The description string marks this view as bound to onItemSelect as well as the field, so a
    // listener built from this binder and the target is attached.
    view.setOnClickListener(new AddressTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_addresslist_workmete, "field 'mWorkmeteTextView' and method 'onItemSelect'");
    target.mWorkmeteTextView = finder.castView(view, R.id.fragment_addresslist_workmete, "field 'mWorkmeteTextView'");
    // The same listener setup is repeated for each tab, so every one of the four tabs has its own
    // listener instance.
    view.setOnClickListener(new AddressTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_addresslist_students, "field 'mStudentsTextView' and method 'onItemSelect'");
    target.mStudentsTextView = finder.castView(view, R.id.fragment_addresslist_students, "field 'mStudentsTextView'");
    view.setOnClickListener(new AddressTabClickListener(this, target));
    view = finder.findRequiredView(source, R.id.fragment_addresslist_parents, "field 'mParentsTextView' and method 'onItemSelect'");
    target.mParentsTextView = finder.castView(view, R.id.fragment_addresslist_parents, "field 'mParentsTextView'");
    view.setOnClickListener(new AddressTabClickListener(this, target));
    // The slide image only gets its field set; it has no click handling.
    view = finder.findRequiredView(source, R.id.fragment_addresslist_groupchat_slide_image, "field 'mSlideimg'");
    target.mSlideimg = finder.castView(view, R.id.fragment_addresslist_groupchat_slide_image, "field 'mSlideimg'");
  }

  /**
   * Nulls exactly the seven fields that bind sets.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitleText = null;
    target.mGroupchatTextView = null;
    target.mWorkmeteTextView = null;
    target.mStudentsTextView = null;
    target.mParentsTextView = null;
    target.mSlideimg = null;
  }
}
