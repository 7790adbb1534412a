package appo.calligraphyart.calligraphylogo;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;

class BackgroundItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    BackgroundItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // Asset entries are recognised only by this substring, so any path containing it takes
            // this branch.
            if (this.activity.bgPaths.get(position).contains("android_asset")) {
                AssetManager assets = this.activity.getAssets();
                String assetPath = "bg/" + this.activity.bgPaths.get(position).substring(this.activity.bgPaths.get(position).lastIndexOf("/") + 1, this.activity.bgPaths.get(position).length());
                InputStream bgStream = assets.open(assetPath);
                this.activity.stickerView.setBackImage(BitmapFactory.decodeStream(bgStream));
                bgStream.close();
            } else {
                this.activity.stickerView.setBackImage(BitmapFactory.decodeFile(this.activity.bgPaths.get(position).replace("file://", "")));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
