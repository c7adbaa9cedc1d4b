/*
 * Decodes a video message's thumbnail from a local file in the background and shows it in an
 * ImageView with a VideoClickListener attached. The six positional arguments are kept in fields
 * that the click listener and FetchMessageTask read. When no bitmap results for a failed or
 * received message and the network is available, a FetchMessageTask fetches the message and then
 * refreshes the adapter so the row can rebind.
 */
package cn.obterel.scard.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import cn.obterel.scard.util.ChatUtils;
import cn.obterel.scard.util.ImageCache;

import java.io.File;

/*
 * 显示视频截图的处理
 */
public class ChatVideoThumbnailTask extends AsyncTask<Object, Void, Bitmap> {
        private ImageView imageView = null;
    	String localPath = null;
    	String remotePath = null;
        EMMessage message = null;
        Activity activity;
        BaseAdapter adapter;

        @Override
        protected Bitmap doInBackground(Object... args) {
                return decodeImage(args);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
                showImage(bitmap);
        }

        protected Bitmap decodeImage(Object... args) {
    	        // Expected argument order: local path, remote path, image view, activity, message,
    	        // adapter.
    	        localPath = (String) args[0];
    	        remotePath = (String) args[1];
    	        imageView = (ImageView)args[2];
    	        activity = (Activity)args[3];
                message = (EMMessage)args[4];
                adapter = (BaseAdapter) args[5];
                File videoFile = new File(localPath);
                // Only an existing local file is decoded, with a 120 by 120 target. Otherwise null
                // is returned, which leads showImage into its fetch branch.
                return videoFile.exists() ? ImageUtils.decodeScaleImage(localPath, 120, 120) :
                                 null;  
        }

        protected void showImage(final Bitmap image) {
        	super.onPostExecute(image);
    		if(image != null){
    			imageView.setImageBitmap(image);
    			ImageCache.getInstance().put(localPath, image);
    			imageView.setClickable(true);
    			imageView.setTag(localPath);
    			imageView.setOnClickListener(new VideoClickListener(this));
    		}else{
    			if ((message.status == EMMessage.Status.FAIL || message.direct == EMMessage.Direct.RECEIVE) && ChatUtils.isNetworkAvailable(activity)) {
					new FetchMessageTask(this).execute();
    			}
    	 	} 
    	}
}
