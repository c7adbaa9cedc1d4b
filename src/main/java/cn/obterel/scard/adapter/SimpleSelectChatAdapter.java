/*
 * List adapter of plain strings, each drawn as one text row that carries a SelectTextTouchListener
 * built with this adapter. Callers fill it with clear, add or addAll; none of these calls
 * notifyDataSetChanged, so the caller must call it after changing the items. The context passed in
 * is used to inflate the rows.
 */
package cn.obterel.scard.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.fenlatix.Scard.R;

import java.util.ArrayList;

public class SimpleSelectChatAdapter extends BaseAdapter {
  private Context context = null;
  Handler handler = null;
  private ArrayList<String> items = new ArrayList<>();
  private boolean hasFilter = false;

  public  SimpleSelectChatAdapter(Context context, Handler handler) {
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

  public void add(String item) {
    items.add(item);
  }

  /**
   * Copies the entries one by one, so later changes to the argument list do not reach the adapter.
   */
  public void addAll(ArrayList<String> items) {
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
    ViewHolder viewHolder;
    String item = items.get(position);
    // There is one layout, so a recycled view's tag is always this ViewHolder.
    if (convertView == null) {
        convertView = LayoutInflater.from(context).inflate(R.layout.item_simple_select, null);
        viewHolder = new ViewHolder(convertView);
        convertView.setTag(viewHolder);
      } else {
       viewHolder = (ViewHolder) convertView.getTag();
      }
    // A null entry skips both steps, so a recycled row keeps the text and listener of the entry it
    // showed before.
    if (item != null) {
      viewHolder.text.setText(item);
      // A new listener is attached on each bind, replacing any listener left from an earlier use
      // of the row.
      viewHolder.text.setOnTouchListener(new SelectTextTouchListener(this));
    }

    return convertView;
  }

  class ViewHolder {
    @Bind(R.id.item_simple_selecttext)
    TextView text;
    public ViewHolder(View v) {
      ButterKnife.bind(this, v);
    }
  }

}
