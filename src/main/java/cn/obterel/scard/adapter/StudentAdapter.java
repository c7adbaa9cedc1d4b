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
 * Parent list: avatar, name and phone of each parent of the chosen class; a tap on the phone calls
 * it, a tap on the message icon opens the chat with that parent.
 */
public class StudentAdapter extends BaseAdapter {
    private List<ItemStudentVO> parents;
    Context context;
    private Handler handler;

    public StudentAdapter(List<ItemStudentVO> parents, Context context, Handler handler) {
        this.parents = parents;
        this.context = context;
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return parents.size();
    }

    @Override
    public Object getItem(int position) {
        return parents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_parent, null);
        }
        ItemStudentVO item = parents.get(position);
        ImageView head = (ImageView) convertView.findViewById(R.id.fragment_parent_headimg);
        if (item.getPic() != null && item.getPic().length() > 0) {
            SCardApplication.getImageLoader().displayImage(item.getPic(), head, new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.avator_default).showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY_STRETCHED).build());
        } else {
            head.setImageResource(R.drawable.avator_default);
        }
        ((TextView) convertView.findViewById(R.id.fragment_parent_name)).setText(item.getName());
        TextView phone = (TextView) convertView.findViewById(R.id.fragment_parent_phone);
        phone.setText(item.getPhone());
        phone.setOnClickListener(new PhoneCallClickListener(context, item.getPhone()));
        convertView.findViewById(R.id.fragment_parent_message).setOnClickListener(new ParentMessageClickListener(this, item));
        return convertView;
    }
}
