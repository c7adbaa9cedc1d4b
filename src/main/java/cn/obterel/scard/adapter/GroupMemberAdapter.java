/*
 * Backs a grid of group members. Callers fill an in-memory list through clear, add and addAll, and
 * getView inflates or reuses a row, binding it through a ViewHolder stored in the row's tag. Each
 * row shows the launcher icon and the member's getUserInfo text. The adapter never notifies
 * observers itself, so callers must do so after changing the list.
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

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.meta.GroupMemberVO;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class GroupMemberAdapter extends BaseAdapter{
	
	private Context context = null;
	private Handler handler = null;
	
	/**
	 * Rows come out in insertion order; duplicates are kept.
	 */
	private ArrayList<GroupMemberVO> members = new ArrayList<GroupMemberVO>();
	private boolean enabled = false;
	
	public GroupMemberAdapter(Context context,Handler handler){
		setContext(context);
		setHandler(handler);
	}
	
	public void setContext(Context context){
		this.context = context;
	}
	
	public void setHandler(Handler handler){
		this.handler = handler;
	}
	
	public void clear(){
		members.clear();
	}
	
	public void add(GroupMemberVO member){
		members.add(member);
	}
	
	public void addAll(ArrayList<GroupMemberVO> newMembers){
		for(int i=0;i<newMembers.size();i++){
			members.add(newMembers.get(i));
		}
	}

	@Override
	public int getCount() {
		return members.size();
	}

	@Override
	public Object getItem(int position) {
		return members.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final GroupMemberVO member = members.get(position);
		final ViewHolder holder;
		if(convertView == null){
			convertView = LayoutInflater.from(context).inflate(R.layout.gridadapter_groupinfo, null);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		}
		else{
			// A reused row carries the holder made when it was first inflated, so no new view
			// lookups are needed.
			holder = (ViewHolder) convertView.getTag();
		}
		
		// A null member leaves a recycled row showing whatever it last displayed.
		if(member != null){
			holder.mImageView.setImageResource(R.drawable.ic_launcher);
			holder.mTextView.setText(member.getUserInfo());
		}
		
		return convertView;
	}
	
	class ViewHolder {
        @Bind(R.id.groupinfo_icon) ImageView mImageView;
        @Bind(R.id.groupinfo_username) TextView mTextView;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
