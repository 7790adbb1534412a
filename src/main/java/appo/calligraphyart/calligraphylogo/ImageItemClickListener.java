/*
 * Handles a tap on a saved image, reaching the activity through the task that attached it. It
 * records the position on the activity, then opens the image screen for result 512 with the image
 * path as "imageID".
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ImageItemClickListener
  implements AdapterView.OnItemClickListener
{
  final LoadImagesTask task;
  ImageItemClickListener(LoadImagesTask task)
  {
    this.task = task;
  }
  
  public void onItemClick(AdapterView<?> parent, View view, int pos, long id)
  {
    this.task.activity.selectedPosition = pos;
    Intent intent = new Intent(this.task.activity.getApplicationContext(), StarCalliImage_Activity.class);
    intent.putExtra("imageID", this.task.activity.imageAdapter.getImagePath(pos));
    this.task.activity.startActivityForResult(intent, 512);
  }
}
