package cn.obterel.scard.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import cn.obterel.scard.meta.ItemStudentVO;

import com.fenlatix.Scard.R;

import java.util.List;

/**
 * Parent list: avatar, name and phone of each parent of the chosen class, as the student list shows
 * them; a tap on the message icon also opens the chat with that parent.
 */
public class ParentAdapter extends StudentListAdapter {

    public ParentAdapter(List<ItemStudentVO> parents, Context context, Handler handler) {
        // Binds like the student list, using the parent layout and its ids.
        super(parents, context, handler, R.layout.item_fragment_parent, R.id.fragment_parent_headimg,
                R.id.fragment_parent_name, R.id.fragment_parent_phone);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ItemStudentVO item = (ItemStudentVO) getItem(position);
        // Set on every bind, because a recycled row would otherwise open the chat of the parent it
        // showed before.
        view.findViewById(R.id.fragment_parent_message).setOnClickListener(new LinkmanMessageClickListener(context, item.getUsername()));
        return view;
    }
}
