/*
 * Backs the group chat list. Groups sit in an in-memory list filled through clear, add and addAll,
 * and getView binds each row through a ViewHolder kept in the row's tag. A row shows up to four
 * icons loaded by the application's shared image loader, plus the group name, last time and
 * notification text. Every row gets a fresh click listener carrying its group. The adapter does
 * not notify observers itself after list changes.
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

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.GroupInfoVO;

import com.fenlatix.Scard.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.ArrayList;

public class GroupchatAdapter extends BaseAdapter{
	
	private Context context = null;
	/**
	 * Package-visible, unlike context; it is stored here but not read anywhere in this class.
	 */
	Handler handler = null;
	
	private ArrayList<GroupInfoVO> groups = new ArrayList<GroupInfoVO>();
	private boolean enabled = false;
	
	public GroupchatAdapter(Context context,Handler handler){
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
		groups.clear();
	}
	
	public void add(GroupInfoVO group){
		groups.add(group);
	}
	
	public void addAll(ArrayList<GroupInfoVO> newGroups){
		for(int i=0;i<newGroups.size();i++){
			groups.add(newGroups.get(i));
		}
	}

	@Override
	public int getCount() {
		return groups.size();
	}

	@Override
	public Object getItem(int position) {
		return groups.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as id, so ids change whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GroupInfoVO group=groups.get(position);
		 ViewHolder viewHolder=null;
		if(convertView==null){
			convertView=LayoutInflater.from(context).
					inflate(R.layout.item_groupchat, null);
			viewHolder=new ViewHolder(convertView);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();	}
		if(group != null){
			String iconUrl[]=group.getIconUrl();
			ArrayList<ImageView> images=new ArrayList<ImageView>();
			images.add(viewHolder.icon1);
			images.add(viewHolder.icon2);
			images.add(viewHolder.icon3);
			images.add(viewHolder.icon4);

			// Each of the four icon views shows its URL; views beyond the URLs (or with none) show
			// the default avatar, so a recycled row keeps no stale icon.
			for (int i = 0; i < images.size(); i++) {
				// Example: an iconUrl of length 2 gives URLs for i = 0 and 1 and null for i = 2
				// and 3, while a null iconUrl gives null for all four. Load failures also fall
				// back to the default avatar, and loaded images are cached in memory and on disk.
				SCardApplication.getImageLoader().displayImage(iconUrl != null && i < iconUrl.length ? iconUrl[i] : null,images.get(i),new DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avator_default).
						showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true)
						.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.build());
			}
			viewHolder.groupname.setText(group.getGroupName());
			viewHolder.grouptime.setText(group.getLastTime());
			viewHolder.notification.setText(group.getNotification());

		}
		// Set on every call, even when group is null, so a recycled row never keeps the previous
		// group's listener; a null group is handed to the listener as is.
		convertView.setOnClickListener(new GroupchatItemClickListener(this, group));

		return convertView;
	}


	class ViewHolder{

		@Bind(R.id.item_groupchat_image1) public ImageView icon1;
		@Bind(R.id.item_groupchat_image2) public ImageView icon2;
		@Bind(R.id.item_groupchat_image3) public ImageView icon3;
		@Bind(R.id.item_groupchat_image4) public ImageView icon4;
		@Bind(R.id.linkman_list_username) public TextView groupname;
		@Bind(R.id.linkman_list_userphone) public TextView notification;
		@Bind(R.id.group_time) public TextView grouptime;
		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
  }
}
