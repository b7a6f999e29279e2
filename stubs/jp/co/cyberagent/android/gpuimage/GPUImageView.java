// Stand-in for GPUImage's GL image view: a plain ImageView showing the picture.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;

public class GPUImageView extends ImageView {

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(File file) {
        setImageBitmap(BitmapFactory.decodeFile(file.getAbsolutePath()));
    }
}
