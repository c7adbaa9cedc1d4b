/*
 * List adapter for a contact list that mixes contact rows with directory header rows, and also
 * acts as a SectionIndexer over the sections "#" and A to Z. Callers fill it with clear, add or
 * addAll and must then call notifyDataSetChanged themselves. getView inflates one of two layouts
 * and checks the recycled view's holder type before reusing it. Name and phone taps open listeners
 * that get this adapter and the item. getPositionForSection finds the first row of a section, or
 * of the nearest earlier section that has rows.
 */
package cn.obterel.scard.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.obterel.scard.SCardApplication;
import cn.obterel.scard.meta.LinkListVO;
import cn.obterel.scard.util.TextMatchUtil;
import cn.obterel.scard.widget.CircleImageView;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class LinkmanChatAdapter extends BaseAdapter implements SectionIndexer {
	/**
	 * Index 0 stands for "#", the digit section; indexes 1 to 26 are the letters A to Z.
	 */
	private String sectionLetters = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	Context context = null;
	private Handler handler = null;
	private ArrayList<LinkListVO> items = new ArrayList<>();
	private boolean hasFilter = false;

	public LinkmanChatAdapter(Context context, Handler handler) {
		setContext(context);
		setHandler(handler);
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void clear() {
		items.clear();
	}

	public void add(LinkListVO item) {
		items.add(item);
	}

	public void addAll(ArrayList<LinkListVO> items) {
		for (int i = 0; i < items.size(); i++) {
			this.items.add(items.get(i));
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}


	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final LinkListVO item = items.get(position);
		// A null item or one that is not a linkman is drawn as a directory header; a null item
		// has no directory text.
		if (item==null || !item.isLinkman()) {
			final DirViewHolder dirHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_linkmanlist_dir, null);
				dirHolder = new DirViewHolder(convertView);
				convertView.setTag(dirHolder);
			} else {
				// The list can pass back a view from the other kind of row, so the holder type is
				// checked and the row is inflated again on a mismatch.
				if (convertView.getTag() instanceof DirViewHolder) {
					dirHolder = (DirViewHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_linkmanlist_dir, null);
					dirHolder = new DirViewHolder(convertView);
					convertView.setTag(dirHolder);
				}
			}
			dirHolder.dirtext.setText(item != null ? item.getUserDir() : "");
		}
		else{
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.item_linkmanlist, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				if (convertView.getTag() instanceof ViewHolder) {
					viewHolder = (ViewHolder) convertView.getTag();
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.item_linkmanlist, null);
					viewHolder = new ViewHolder(convertView);
					convertView.setTag(viewHolder);
				}
			}
			viewHolder.username.setText(item.getName());
			// Listeners are made anew on every bind, so a recycled row always acts on its current
			// item.
			viewHolder.username.setOnClickListener(new LinkmanCallClickListener(this, item));
			viewHolder.msg.setOnClickListener(new LinkmanMessageClickListener(this, item));
			viewHolder.userobject.setText(item.getUserobject());
			viewHolder.userphone.setText(item.getUserphone());
			viewHolder.userphone.setOnClickListener(new LinkmanCallClickListener(this, item));

			// Colors the matched part of the name. For example, index 1 and size 2 on "Zhang"
			// color "ha". Index plus size must not pass the name's length, or setSpan throws.
			if (item.getIsSeartch()){
				SpannableStringBuilder queryspan= new SpannableStringBuilder(viewHolder.username.getText());
				ForegroundColorSpan querycolorSpan=new ForegroundColorSpan(Color.parseColor("#00abec"));
				queryspan.setSpan(querycolorSpan,item.getIndex(),item.getIndex()+item.getSize(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				viewHolder.username.setText(queryspan);
			}
			if (item.getUsericon() != null)
				SCardApplication.getImageLoader().displayImage(item.getUsericon(), viewHolder.icon, new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageForEmptyUri(R.drawable.avator_default).showImageOnFail(R.drawable.avator_default).cacheInMemory(true).cacheOnDisk(true).imageScaleType(com.nostra13.universalimageloader.core.assist.ImageScaleType.EXACTLY_STRETCHED).build());
			else viewHolder.icon.setImageResource(R.drawable.avator_default);
		}
		return convertView;
	}

	@Override
	public int getPositionForSection(int section) {
		// Works down from the asked section toward 0. If section 3 ("C") has no rows, it tries B,
		// then A, then the digits.
		for (int i = section; i >= 0; i--) {
			for (int j = 0; j < getCount(); j++) {

				// For "#", a row matches when the first character of its directory matches any
				// digit 0 to 9, as TextMatchUtil.matches decides.
				if (i == 0) {
					for (int k = 0; k <= 9; k++) {
						if (items.get(j) != null && items.get(j).getUserDir() != null && TextMatchUtil.matches(String.valueOf(items.get(j).getUserDir().charAt(0)), String.valueOf(k))) {
							return j;
						}

					}
				} else {
					if (items.get(j) != null && items.get(j).getUserDir() != null && TextMatchUtil.matches(String.valueOf(items.get(j).getUserDir().charAt(0)), String.valueOf(sectionLetters.charAt(i)))) {
						return j;
					}
				}
			}
		}
		// Returned when no section at or below the asked one has a row.
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		// Returns 0 for every position, whatever its section.
		return 0;
	}

	@Override
	public Object[] getSections() {
		// Returns 27 one-character strings, in the same order as the indexes used by
		// getPositionForSection.
		String[] sections = new String[sectionLetters.length()];
		for (int i = 0; i < sectionLetters.length(); i++)
			sections[i] = String.valueOf(sectionLetters.charAt(i));
		return sections;
	}

	class ViewHolder {
		@Bind(R.id.linkman_list_usericon)
		CircleImageView icon;
		@Bind(R.id.linkman_list_username)
		TextView username;
		@Bind(R.id.linkman_list_userobject)
		TextView userobject;
		@Bind(R.id.linkman_list_userphone)
		TextView userphone;
		@Bind(R.id.fragment_work_message)
		ImageView msg;
		public ViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
	class DirViewHolder {
		@Bind(R.id.item_linkmanlist_dir_text)
		TextView dirtext;
		public DirViewHolder(View v) {
			ButterKnife.bind(this, v);
		}
	}
	/**
	 * 呼叫电话
	 */
	public void showCallDialog(final String phone, final String tips) {
		// The positive button gets the phone number through CallConfirmClickListener; the negative
		// button gets CallCancelClickListener.
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("呼叫" + tips).setMessage("您确定呼叫吗？")
				.setPositiveButton("确定", new CallConfirmClickListener(this, phone))
				.setNegativeButton("取消", new CallCancelClickListener(this))
				.create().show();
	}
}
