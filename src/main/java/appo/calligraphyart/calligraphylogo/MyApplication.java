/*
 * Initialises the sticker library's brush registry once when the process starts, before any
 * activity runs.
 */
package appo.calligraphyart.calligraphylogo;

import android.app.Application;

public class MyApplication extends Application{

	@Override
    public void onCreate() {
        super.onCreate();
        com.xiaopo.flying.sticker.brush.Brushes.init(getApplicationContext());
         
    }

}
