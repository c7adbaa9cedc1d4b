/*
 * Supplies one row view per album folder in the folder list. It reuses a recycled row when the
 * list passes one in, and gives each row a click handler that knows its position and folder.
 */
package cn.obterel.scard.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.adapter.GenericListAdapter;
import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.widget.BucketItemView;

import java.util.ArrayList;

class BucketAdapter extends GenericListAdapter<Bucket> {
    final  AlbumActivity activity;
    BucketAdapter(AlbumActivity activity, Context ctx, ArrayList<Bucket> data) {
        super(ctx, data);
        this.activity = activity;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BucketItemView bv = (BucketItemView) view;
        // A recycled row is only rebound; a new row is built only when the list has none to give.
        if (null == view) {
            bv = new BucketItemView(context);
        }

        Bucket b = (Bucket) super.getItem(position);

        bv.setView(b);

        // A fresh listener is attached on every bind, because a recycled row would otherwise keep
        // the position and folder of the row it showed before.
        bv.setOnClickListener(new BucketClickListener(this,position,b));

        return bv;
    }


}
