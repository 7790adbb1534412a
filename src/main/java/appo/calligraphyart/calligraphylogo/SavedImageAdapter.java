/*
 * Backs a grid with a list of file paths: each item is its path, each id is its position, and each
 * cell's ImageView is filled by Picasso loading that file. The list is held by reference, not
 * copied, so the caller's changes show after notifyDataSetChanged.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

/**
 * Grid adapter over the file paths of the saved pictures.
 */
public class SavedImageAdapter extends BaseAdapter {
    Context context;
    LayoutInflater inflater;
    ArrayList<String> paths;

    public SavedImageAdapter(Context context, ArrayList<String> paths)
    {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
    }

    public String getImagePath(int position)
    {
        return this.paths.get(position);
    }

    @Override
    public int getCount() {
        return this.paths.size();
    }

    @Override
    public Object getItem(int position) {
        return getImagePath(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        View row = view;
        // Reuses a recycled row when the grid offers one. Inflating with a null parent leaves the
        // item root's layout params unapplied.
        if (row == null)
            row = inflater.inflate(R.layout.starcalligrid_item, null);
        ImageView imageView = (ImageView) row.findViewById(R.id.imageView1);
        // Picasso decodes the file off the main thread and sets the result into the cell when it
        // is ready.
        Picasso.with(this.context).load(new File(getImagePath(position))).into(imageView);
        return row;
    }
}
