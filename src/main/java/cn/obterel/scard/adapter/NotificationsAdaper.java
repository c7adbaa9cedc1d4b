/*
 * Adapter for school notifications drawn from the items list of ItemListAdapter. getView fills one
 * layout with the date, title, content and sender of each notification and always hides the
 * receipt button. When a notification has images, it shows only the first one in a square sized to
 * the screen width and adds a count badge if there are more. The holder records its current
 * position, so tapping the photo opens PhotoViewActivity with every image URL of the notification
 * now shown in that row.
 */
package cn.obterel.scard.adapter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.activity.PhotoViewActivity;
import cn.obterel.scard.meta.NotificationVO;
import cn.obterel.scard.util.DateFormatUtil;
import cn.obterel.scard.util.ScreenUtils;
import cn.obterel.scard.widget.ItemListAdapter;

import com.fenlatix.Scard.R;

import java.sql.Date;

public class NotificationsAdaper extends ItemListAdapter<NotificationVO> {

    @Override
    public Object getItem(int position) {
        return getNotification(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Only one layout is inflated here, so a recycled view's tag is always this ViewHolder.
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_notification_school, null);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Updated on every bind, because OnClickPhoto reads this position when the photo is
        // tapped.
        holder.position = position;

        NotificationVO item = getNotification(position);
        // createTime is used as a millisecond time value to build a Date for DateFormatUtil.
        holder.date.setText(DateFormatUtil.format(new java.sql.Date(item.getCreateTime())));
        holder.title.setText(item.getTitle());
        holder.content.setText(item.getContent());

        // Any exception while reading the teacher's name, such as a missing teacher, leaves the
        // sender blank.
        try {
            holder.sender.setText(item.getTeacher().getName());
        } catch (Exception e) {
            holder.sender.setText("");
        }

        // 不显示已读按钮
        holder.receipt.setVisibility(View.GONE);

        // Clears the recycled row's old bitmap, so the previous notification's photo does not show
        // while the new one loads.
        holder.photo.setImageBitmap(null);
        if (item.getImages() != null && item.getImages().length > 0) {
            holder.photo.setVisibility(View.VISIBLE);

            // The badge is shown only for more than one image; 3 images show "3".
            if (item.getImages().length > 1) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(item.getImages().length + "");
            } else
                holder.count.setVisibility(View.GONE);

            // Width and height use the same value, so the photo is square. On a 1080 px screen at
            // density 3, that is 1080 minus 150, giving 930 px per side.
            holder.photo.getLayoutParams().width = ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(parent.getContext(), 50);
            holder.photo.getLayoutParams().height = ScreenUtils.getScreenWidth(parent.getContext()) - ScreenUtils.dp2px(parent.getContext(), 50);

            // Only the first image is loaded here; the click handler passes the full array.
            SCardApplication.getImageLoader().displayImage(item.getImages()[0],
                    holder.photo,
                    new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true)
                            .imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED)
                            .build());
        } else {
            holder.photo.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    public NotificationVO getNotification(int position) {
        return items.get(position);
    }

    class ViewHolder {

        public int position;

        @Bind(R.id.txt_title)
        public TextView title;

        @Bind(R.id.txt_sender)
        public TextView sender;

        @Bind(R.id.txt_date)
        public TextView date;

        @Bind(R.id.txt_content)
        public TextView content;

        @Bind(R.id.btn_receipt)
        public TextView receipt;

        @Bind(R.id.img_photo)
        public ImageView photo;

        @Bind(R.id.image_count)
        public TextView count;

        @OnClick(R.id.img_photo)
        void OnClickPhoto(View view) {
            // Reads the items at tap time, using the position stored by the latest getView.
            view.getContext().startActivity(
                    new Intent(view.getContext(),
                            PhotoViewActivity.class).putExtra("imagesUrl",
                            items.get(position).getImages()));

        }

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }
}
