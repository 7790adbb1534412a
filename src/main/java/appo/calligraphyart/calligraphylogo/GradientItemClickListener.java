package appo.calligraphyart.calligraphylogo;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Sets the background from a gradient asset. Entries without "android_asset" are ignored.
 */
class GradientItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    GradientItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.activity.gradientPaths.get(position).contains("android_asset")) {
                AssetManager assets = this.activity.getAssets();
                // Only the file name is kept and reopened under "gradient/", so ".../g/g2.png"
                // opens "gradient/g2.png".
                String assetPath = "gradient/" + this.activity.gradientPaths.get(position).substring(this.activity.gradientPaths.get(position).lastIndexOf("/") + 1, this.activity.gradientPaths.get(position).length());
                InputStream gradientStream = assets.open(assetPath);
                this.activity.stickerView.setBackImage(BitmapFactory.decodeStream(gradientStream));
                gradientStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
