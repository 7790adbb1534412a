/*
 * Decodes the frame picked in the grid and sets it as the background of the activity's secondFrame
 * view. Only entries containing "android_asset" are handled: the file name after the last slash is
 * opened from the bundled "frame" folder. The decoded frame is wrapped in a BitmapDrawable built
 * with the activity's resources, so screen density applies. Other entries do nothing.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class FrameItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    FrameItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.activity.framePaths.get(position).contains("android_asset")) {
                AssetManager assets = this.activity.getAssets();
                String assetPath = "frame/" + this.activity.framePaths.get(position).substring(this.activity.framePaths.get(position).lastIndexOf("/") + 1, this.activity.framePaths.get(position).length());
                InputStream frameStream = assets.open(assetPath);
                Bitmap frame = BitmapFactory.decodeStream(frameStream);
                frameStream.close();
                BitmapDrawable frameDrawable = new BitmapDrawable(this.activity.getResources(), frame);
                // setBackground exists only from API 16; older devices need the deprecated
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    this.activity.secondFrame.setBackground(frameDrawable);
                } else {
                    this.activity.secondFrame.setBackgroundDrawable(frameDrawable);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
