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
    Context context;
    private Handler handler;

    public StudentListAdapter(List<ItemStudentVO> students, Context context, Handler handler) {
        this.students = students;
        this.context = context;
        this.handler = handler;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_student, null);
        }
        ItemStudentVO student = students.get(position);
        ImageView head = (ImageView) convertView.findViewById(R.id.fragment_student_headimg);
        if (student.getPic() != null && student.getPic().length() > 0) {
            SCardApplication.getImageLoader().displayImage(student.getPic(), head, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avator_default).showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
        } else {
            head.setImageResource(R.drawable.avator_default);
        }
        ((TextView) convertView.findViewById(R.id.fragment_student_name)).setText(student.getName());
        TextView phone = (TextView) convertView.findViewById(R.id.fragment_student_phone);
        phone.setText(student.getPhone());
        phone.setOnClickListener(new PhoneCallClickListener(context, student.getPhone()));
        return convertView;
    }
}
