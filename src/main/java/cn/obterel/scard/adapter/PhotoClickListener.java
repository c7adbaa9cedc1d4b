/*
 * Passes a debounced tap on a notification row's photo to that row's ViewHolder.
 */
package cn.obterel.scard.adapter;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced binding for a notification row's photo: opens the row's images.
 */
class PhotoClickListener extends DebouncingOnClickListener {
    final NotificationsAdaper$ViewHolder$$ViewBinder binder;
    final NotificationsAdaper.ViewHolder holder;

    PhotoClickListener(NotificationsAdaper$ViewHolder$$ViewBinder binder, NotificationsAdaper.ViewHolder holder) {
        this.binder = binder;
        this.holder = holder;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener runs doClick only for taps that do not follow straight after
        // another, so a quick double tap reaches the holder once.
        holder.OnClickPhoto(view);
    }
}
