/*
 * Decodes a local picture at a requested size in the background and shows it in a PhotoView, with
 * a ProgressBar for the wait. The constructor has to set every field, because onPreExecute already
 * reads the path and both views. A decoded bitmap is stored in ImageCache under its path; if
 * decoding fails, a bundled drawable is shown instead. In both cases the progress bar is hidden
 * and the photo view is shown at the end.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import cn.obterel.scard.util.ImageCache;

import com.easemob.util.ImageUtils;
import com.fenlatix.Scard.R;

/*
 * 加载并显示本地大图的处理
 */
public class ImageDecodeTask extends AsyncTask<Void, Void, Bitmap> {
        private String path;
        private PhotoView photoView;
        private ProgressBar progressBar;
        private Context context;
        private int width;
        private int height;

        @Override
        protected void onPreExecute() {
                super.onPreExecute();
                // The spinner replaces the photo only when the file reports a nonzero rotation
                // degree. For an unrotated picture, the photo view stays visible while it decodes.
                if(ImageUtils.readPictureDegree(path)!=0){
                        progressBar.setVisibility(View.VISIBLE);
                        photoView.setVisibility(View.INVISIBLE);
                }else{
                        progressBar.setVisibility(View.INVISIBLE);
                        photoView.setVisibility(View.VISIBLE);
                }
        }

        @Override
        protected Bitmap doInBackground(Void... args) {
                return decodeImage(args);
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
                showImage(bitmap);
        }

        public ImageDecodeTask(Context context, String path, PhotoView photoView , ProgressBar progressBar, int width, int height) {
                super();
                this.context = context;
                this.path = path;
                this.photoView = photoView;
                this.progressBar = progressBar;
                this.width = width;
                this.height = height;
        }

        protected Bitmap decodeImage(Void... args) {
                return ImageUtils.decodeScaleImage(path, width, height);
        }

        protected void showImage(Bitmap bitmap) {
                super.onPostExecute(bitmap);
                progressBar.setVisibility(View.INVISIBLE);
                photoView.setVisibility(View.VISIBLE);
                if (bitmap != null) {
                        ImageCache.getInstance().put(path, bitmap);
                } else {
                        // The fallback is decoded from resources and is not cached, so a later
                        // cache lookup for this path still misses.
                        bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.signin_local_gallry);
                }
                photoView.setImageBitmap(bitmap);
        }
}
