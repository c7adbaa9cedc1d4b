/*
 * Binds each ItemStudentVO to a row showing avatar, name and phone, and a tap on the phone starts
 * a call to that number. The row layout and the ids of its three views come from the constructor.
 * This lets a subclass such as ParentAdapter reuse the binding with its own layout and add more to
 * each row.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.ItemStudentVO;

import com.fenlatix.Scard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

/**
 * Student list: avatar, name and phone of each student of the chosen class; a tap on the phone
 * calls it.
 */
public class StudentListAdapter extends BaseAdapter {
    private List<ItemStudentVO> students;
    /**
     * Package-visible so subclasses in this package, such as ParentAdapter, can build listeners
     * with it.
     */
    Context context;
    private Handler handler;
    /** The row layout and its avatar, name and phone views; the parent list has its own. */
    private final int layout, headId, nameId, phoneId;

    public StudentListAdapter(List<ItemStudentVO> students, Context context, Handler handler) {
        this(students, context, handler, R.layout.item_fragment_student, R.id.fragment_student_headimg,
                R.id.fragment_student_name, R.id.fragment_student_phone);
    }

    /**
     * Used by subclasses to supply their own row layout and view ids.
     */
    StudentListAdapter(List<ItemStudentVO> students, Context context, Handler handler, int layout, int headId, int nameId,
            int phoneId) {
        this.students = students;
        this.context = context;
        this.handler = handler;
        this.layout = layout;
        this.headId = headId;
        this.nameId = nameId;
        this.phoneId = phoneId;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already holds the views found below by id, so only a new row is inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layout, null);
        }
        ItemStudentVO student = students.get(position);
        ImageView head = (ImageView) convertView.findViewById(headId);
        // A null or empty picture URL skips the loader. The else branch sets the default avatar so
        // a recycled row never keeps the previous student's photo.
        if (student.getPic() != null && student.getPic().length() > 0) {
            SCardApplication.getImageLoader().displayImage(student.getPic(), head, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avator_default).showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
        } else {
            head.setImageResource(R.drawable.avator_default);
        }
        ((TextView) convertView.findViewById(nameId)).setText(student.getName());
        TextView phone = (TextView) convertView.findViewById(phoneId);
        phone.setText(student.getPhone());
        // A new listener on each bind ties the tap to this row's number, not the one the recycled
        // view showed before.
        phone.setOnClickListener(new PhoneCallClickListener(context, student.getPhone()));
        return convertView;
    }
}
