/*
 * Renders homework notices from the item list inherited from ItemListAdapter into list rows.
 * getView reuses a row's tagged ViewHolder or inflates a new one, then fills the date, subject,
 * content, sender name and a comma-joined class list. It hides the student and receipt views and
 * shows the first image at a square size derived from the screen width, with a count badge when
 * there are several. The holder records its row position so a photo tap can open PhotoViewActivity
 * with all of that homework's image URLs.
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
import cn.obterel.scard.meta.HomeWorkVO;
import cn.obterel.scard.util.DateFormatUtil;
import cn.obterel.scard.util.ScreenUtils;
import cn.obterel.scard.widget.ItemListAdapter;

import com.fenlatix.Scard.R;

import java.sql.Date;

public class HomeWorkAdaper extends ItemListAdapter<HomeWorkVO> {

    @Override
    public Object getItem(int position) {

        return getHomeWork(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not stable across changes to items.
        return position;
    }

    @Override
    @SuppressLint("SimpleDateFormat")
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {

            convertView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_notification_homework, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Updated on every bind because recycled holders move between positions; OnClickPhoto
        // reads it to choose the item.
        holder.position = position;
        HomeWorkVO homework = this.getHomeWork(position);
        // getCreateTime is taken as epoch milliseconds and wrapped in a java.sql.Date, a
        // java.util.Date subclass, for DateFormatUtil.format.
        holder.date.setText(DateFormatUtil.format(new java.sql.Date(homework.getCreateTime())));
        holder.subject.setText(homework.getSubject());
        holder.content.setText(homework.getContent());
        holder.sender.setText("发布者：" + homework.getTeacher().getName());
        StringBuilder sb = new StringBuilder();
        String classNames[] = homework.getClasses();
        // Example: classes {"A", "B", "C"} yields "A,B,C", with no comma after the last name; an
        // empty array leaves only the label.
        for (int i = 0; i < classNames.length; i++) {
            sb.append(classNames[i]);
            if (i < classNames.length - 1) {
                sb.append(",");
            }
        }
        holder.classes.setText("接收人：" + sb.toString());

        // Hidden for every row, whatever the row showed before it was recycled.
        holder.student.setVisibility(View.GONE);
        holder.receipt.setVisibility(View.GONE);
        // Cleared first so a recycled row does not show the previous homework's image while the
        // new one loads.
        holder.photo.setImageBitmap(null);
        if (homework.getImages() != null && homework.getImages().length > 0) {
            holder.photo.setVisibility(View.VISIBLE);

            // A single image needs no badge; two or more show the total, such as "3".
            if (homework.getImages().length > 1) {
                holder.count.setVisibility(View.VISIBLE);
                holder.count.setText(homework.getImages().length + "");
            } else {
                holder.count.setVisibility(View.GONE);
            }

            // Width and height both get the screen width minus 50dp, so the photo is square; with
            // a 1080px screen and 50dp converting to 150px, each side is 930px.
            holder.photo.getLayoutParams().width = ScreenUtils.getScreenWidth(parent.getContext())
                    - ScreenUtils.dp2px(parent.getContext(), 50.0F);

            holder.photo.getLayoutParams().height = ScreenUtils.getScreenWidth(parent.getContext())
                    - ScreenUtils.dp2px(parent.getContext(), 50.0F);

            // Only the first URL is shown in the list; the whole array goes to the photo screen on
            // tap.
            SCardApplication.getImageLoader().displayImage(homework.getImages()[0], holder.photo,
                    new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).build());
        } else {
            holder.photo.setVisibility(View.GONE);
            holder.count.setVisibility(View.GONE);
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public HomeWorkVO getHomeWork(int position) {
        return this.items.get(position);
    }

    class ViewHolder {
        @Bind(R.id.txt_subject)
        public TextView subject;

        @Bind(R.id.txt_sender)
        public TextView sender;

        @Bind(R.id.txt_student)
        public TextView student;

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

        @Bind(R.id.txt_classes)
        public TextView classes;
        public int position;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
        /**
         * Uses the holder's current position, so the intent carries the URLs of the homework this
         * row now shows, as a String array extra under "imagesUrl".
         */
        @OnClick(R.id.img_photo)void OnClickPhoto(View view){
            view.getContext().startActivity(new Intent(view.getContext(), PhotoViewActivity.class)
                    .putExtra("imagesUrl", items.get(position).getImages()));
        }
    }
}
