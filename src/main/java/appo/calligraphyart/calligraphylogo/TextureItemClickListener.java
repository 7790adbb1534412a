package appo.calligraphyart.calligraphylogo;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;

class TextureItemClickListener implements AdapterView.OnItemClickListener {
    final StarCalliTextActivity activity;

    TextureItemClickListener(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            if (this.activity.stickerView.getIsText()) {
                if (this.activity.texturePaths.get(position).contains("android_asset")) {
                    AssetManager assets = this.activity.getAssets();
                    String assetPath = "textture/" + this.activity.texturePaths.get(position).substring(this.activity.texturePaths.get(position).lastIndexOf("/") + 1, this.activity.texturePaths.get(position).length());
                    InputStream textureStream = assets.open(assetPath);
                    Bitmap texture = BitmapFactory.decodeStream(textureStream);
                    textureStream.close();
                    // Text and font come from stickerItems at the view's current sticker position,
                    // so that list must stay in step with the stickers in the view.
                    this.activity.stickerView.replaceBitmap(this.activity.createTexturedTextBitmap(this.activity.getApplicationContext(), this.activity.stickerItems.get(this.activity.stickerView.getStickerPos()).text, texture, this.activity.stickerItems.get(this.activity.stickerView.getStickerPos()).font));
                } else {
                    Bitmap texture = BitmapFactory.decodeFile(this.activity.texturePaths.get(position).replace("file://", ""));
                    this.activity.stickerView.replaceBitmap(this.activity.createTexturedTextBitmap(this.activity.getApplicationContext(), this.activity.stickerItems.get(this.activity.stickerView.getStickerPos()).text, texture, this.activity.stickerItems.get(this.activity.stickerView.getStickerPos()).font));
                }
            } else {
                Toast.makeText(this.activity.getApplicationContext(), "Please Select Text Sticker to apply Texture!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
