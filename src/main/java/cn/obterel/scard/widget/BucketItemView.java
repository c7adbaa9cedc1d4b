/*
 * Inflates the bucket_item layout into a frame and fills it from a Bucket. The cover image is
 * loaded asynchronously through the shared ImageLoader, while the name and count are set directly.
 * setView keeps the Bucket so that a list click handler can read it back through getBucket.
 */
package cn.obterel.scard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.obterel.scard.meta.Bucket;
import cn.obterel.scard.util.ImageLoader;

import com.fenlatix.Scard.R;

public class BucketItemView extends FrameLayout{

    private Bucket bucket;			// 相册信息
    private ImageView albumView;	// 相册封面
    private TextView nameView;		// 相册名称
    private TextView countView;		// 相册图片数量

    public BucketItemView(Context context) {
        super(context);
        initViews();
    }
    public BucketItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }
    private void initViews(){
        LayoutInflater.from(getContext()).inflate(R.layout.bucket_item,this);
        albumView = (ImageView)findViewById(R.id.iv_album_la);
        nameView = (TextView)findViewById(R.id.tv_name_la);
        countView = (TextView)findViewById(R.id.tv_count_la);
    }

    /**
     * 设置相册Item
     * @param bucket	相册信息
     */
    public void setView(Bucket bucket){
        this.bucket = bucket;
        // The loader is requested with LIFO queue order, so the most recently queued cover request
        // is served before older ones.
        ImageLoader.getInstance(3, ImageLoader.QueueOrder.LIFO).displayImage(bucket.bucketUrl, albumView);
        nameView.setText(bucket.bucketName);
        // Concatenating with an empty string turns the int count into text, because an int passed
        // to setText would be read as a string resource id.
        countView.setText(bucket.count+"");
    }

    public Bucket getBucket(){
        return bucket;
    }
}
