/*
 * Lists texture files off the UI thread and hands them to the texture adapter afterwards.
 * doInBackground fills activity.texturePaths, and onPostExecute reads that field rather than the
 * task's result, which is always null.
 */
package appo.calligraphyart.calligraphylogo;

import android.os.AsyncTask;

import java.io.IOException;

class TextureLoadTask extends AsyncTask<Void, Void, Void> {
    final StarCalliTextActivity activity;

    TextureLoadTask(StarCalliTextActivity activity) {
        this.activity = activity;
    }

    protected Void loadTexture(Void... params) {
        try {
            this.activity.texturePaths = this.activity.listTextureFiles("textture");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onTextureLoaded(Void result) {
        // This is skipped while the adapter is null, and any exception from setPaths is ignored.
        try {
            if (this.activity.textureAdapter != null) {
                this.activity.textureAdapter.setPaths(this.activity.texturePaths);
            }
        } catch (Exception e) {
        }
        super.onPostExecute(result);
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadTexture(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onTextureLoaded(result);
    }
}
