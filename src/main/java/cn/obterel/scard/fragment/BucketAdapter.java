/*
 * Feeds the album bucket list. Each row is a BucketItemView filled from one Bucket, and a click on
 * a row goes to a BucketClickListener, which reaches back to the owning DefaultFragment through
 * the fragment field.
 */
package cn.obterel.scard.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.adapter.GenericListAdapter;
import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.widget.BucketItemView;

import java.util.ArrayList;

class BucketAdapter extends GenericListAdapter<Bucket> {

    BucketAdapter(DefaultFragment fragment, final Context context, final ArrayList<Bucket> datas) {
        super(context, datas);
        this.fragment = fragment;
    }


    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        if (convertView == null) {
            convertView = new BucketItemView(this.context);
        }

        final Bucket info = (Bucket) this.getItem(position);
        BucketItemView view = (BucketItemView) convertView;
        view.setView(info);

        // A new listener is made on every bind, because a recycled row now shows a different
        // position and bucket.
        view.setOnClickListener(new BucketClickListener(this, position, info));

        return convertView;
    }

    final DefaultFragment fragment;
}
