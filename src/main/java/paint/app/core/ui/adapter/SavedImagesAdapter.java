package paint.app.core.ui.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.techieapp.paint.R;

/**
 * One grid cell per saved file: a small thumbnail decoded from the file, with its name beneath.
 * The arrays are parallel, and null arrays give no cells.
 */
public class SavedImagesAdapter extends BaseAdapter {

    private static final int THUMBNAIL_SIZE = 256;

    private final Context context;
    private final String[] filePaths;
    private final String[] fileNames;

    public SavedImagesAdapter(Context context, String[] filePaths, String[] fileNames) {
        this.context = context;
        this.filePaths = filePaths;
        this.fileNames = fileNames;
    }

    @Override
    public int getCount() {
        return filePaths == null ? 0 : filePaths.length;
    }

    @Override
    public Object getItem(int position) {
        return filePaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.item_saved_image, parent, false);
        }
        // Reads the size first, then decodes at the largest power-of-two step that keeps the
        // thumbnail at least THUMBNAIL_SIZE on its longer side.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePaths[position], options);
        int sampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sampleSize * 2) >= THUMBNAIL_SIZE) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        ((ImageView) cell.findViewById(R.id.img_thumbnail))
                .setImageBitmap(BitmapFactory.decodeFile(filePaths[position], options));
        ((TextView) cell.findViewById(R.id.txt_file_name)).setText(fileNames[position]);
        return cell;
    }
}
