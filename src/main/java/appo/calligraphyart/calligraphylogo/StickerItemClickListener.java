package appo.calligraphyart.calligraphylogo;

import android.view.View;
import android.widget.AdapterView;

class StickerItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliStickerGridActivity activity;
    private final String folder;

    StickerItemClickListener(StarCalliStickerGridActivity starCalliStickerGridActivity, String string) {
        this.activity = starCalliStickerGridActivity;
        this.folder = string;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The pick goes out through AppConfig as folder plus name, so folder "st" and name "1.png"
        // give "st/1.png".
        AppConfig.stickerPath = String.valueOf(this.folder) + "/" + this.activity.stickerNames[position];
        // -1 is Activity.RESULT_OK. No data intent is attached.
        this.activity.setResult(-1);
        this.activity.finish();
    }
}
