/*
 * Decodes a chat image thumbnail off the UI thread and binds it to an ImageView. decodeImage
 * stores the seven positional arguments in fields that ChatImageClickListener and
 * FetchMessageRunnable read later. On success the bitmap is cached under the local path and the
 * view becomes clickable. When nothing could be decoded for a failed message, the message is
 * fetched again on a new thread, but only if the network is available.
 */
package cn.obterel.scard.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.easemob.chat.EMMessage;
import com.easemob.util.ImageUtils;

import cn.obterel.scard.util.ChatUtils;
import cn.obterel.scard.util.ImageCache;

import java.io.File;

// 显示聊天界面图片的处理
public class ChatImageLoadTask extends AsyncTask<Object, Void, Bitmap> {
    private ImageView imageView = null;
        String localPath = null;
    	String thumbPath  = null;
    	String remotePath = null;
    	EMMessage.ChatType chatType;
        EMMessage message = null;
        Activity activity;

        @Override
        protected void onPreExecute() {
                super.onPreExecute();
        }

        @Override
        protected Bitmap doInBackground(Object... args) {
                return decodeImage(args);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
                showImage(bitmap);
        }

        protected Bitmap decodeImage(Object... args) {
        	        // The arguments must come in this order: local path, thumbnail path, remote
        	        // path, chat type, image view, activity, message. Any other order fails with a
        	        // ClassCastException.
        	        localPath = (String) args[0];
        	    	thumbPath  = (String) args[1];
        	    	remotePath = (String) args[2];
        	    	chatType = (EMMessage.ChatType)args[3];
        	        imageView = (ImageView)args[4];
        	        activity = (Activity)args[5];
                message = (EMMessage)args[6];
                // An existing local file takes priority. If it is absent, only sent messages fall
                // back to the thumbnail path and received ones yield null. Both cases decode with
                // a 160 by 160 target.
                return ((new File(localPath)).exists()) ? ImageUtils.decodeScaleImage(localPath, 160, 160) :
                        ((message.direct == EMMessage.Direct.SEND) ? ImageUtils.decodeScaleImage(thumbPath, 160, 160) : null);  
        }

        protected void showImage(final Bitmap image) {
    		if(image != null){
    			imageView.setImageBitmap(image);
    			ImageCache.getInstance().put(localPath, image);
    			imageView.setClickable(true);
    			imageView.setTag(localPath);
    			imageView.setOnClickListener(new ChatImageClickListener(this));
    		}else{
    			if ((message.status == EMMessage.Status.FAIL) && ChatUtils.isNetworkAvailable(activity)) {
    				new Thread(new FetchMessageRunnable(this)).start();
    			}
    		}
    	}
}
