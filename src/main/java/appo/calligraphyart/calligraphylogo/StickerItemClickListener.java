package appo.calligraphyart.calligraphylogo;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliStickerGridActivity activity;
    private final String folder;

    StickerItemClickListener(StarCalliStickerGridActivity activity, String folder) {
        this.activity = activity;
        this.folder = folder;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pick goes out through AppConfig as folder plus name, so folder "st" and name "1.png"
        // give "st/1.png".
        AppConfig.stickerPath = this.folder + "/" + this.activity.stickerNames[position];
        // No data intent is attached.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
