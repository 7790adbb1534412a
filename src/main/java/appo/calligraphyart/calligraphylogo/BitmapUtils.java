/*
 * Static helpers that turn image sources into bitmaps. One decodes a content Uri scaled to a
 * maximum side and rotated by the media store orientation. One decodes a file at a power-of-two
 * sample no smaller than a requested size. One rotates a bitmap by its file's EXIF orientation and
 * returns a mutable ARGB_8888 copy. Each decoder reads its source twice, first for bounds only and
 * then for pixels, because a bounds-only pass returns no bitmap.
 */
package appo.calligraphyart.calligraphylogo;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {
    /**
     * Width and height of the bitmap last passed to rotateBitmapByExif, taken before any rotation
     * and shared by every caller.
     */
    static int lastHeight;
    static int lastWidth;

    /**
     * Reads the "orientation" column for the Uri and returns it in degrees, or -1 when the query
     * does not give exactly one row.
     */
    public static int getOrientation(Context context, Uri uri) {
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"orientation"}, null, null, null);
        if (cursor.getCount() != 1) {
            cursor.close();
            return -1;
        }
        cursor.moveToFirst();
        int orientation = cursor.getInt(0);
        cursor.close();
        return orientation;
    }

    public static Bitmap decodeScaledBitmap(Context context, Uri uri, int maxSize) throws IOException {
        InputStream inputStream = context.getContentResolver().openInputStream(uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The bounds-only pass fills outWidth and outHeight without allocating pixels. It uses up
        // the stream, which is why a new stream is opened below.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(inputStream, null, options);
        inputStream.close();
        int orientation = BitmapUtils.getOrientation(context, uri);
        int width;
        int height;
        // At 90 or 270 degrees the stored image lies sideways, so the sides are swapped and the
        // upright size is compared with maxSize.
        if (orientation == 90 || orientation == 270) {
            width = options.outHeight;
            height = options.outWidth;
        } else {
            width = options.outWidth;
            height = options.outHeight;
        }
        inputStream = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        if (width <= maxSize && height <= maxSize) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } else {
            // Subsample so the larger side comes down to about maxSize
            BitmapFactory.Options sampleOptions = new BitmapFactory.Options();
            // The sample is the larger side ratio truncated to an int: 3000x2000 with maxSize 1024
            // gives max(2.93, 1.95) = 2, so the decode comes out at about 1500x1000.
            sampleOptions.inSampleSize = (int)Math.max((float)width / maxSize, (float)height / maxSize);
            bitmap = BitmapFactory.decodeStream(inputStream, null, sampleOptions);
        }
        inputStream.close();
        // Orientation 0, and the -1 from a failed query, return the decoded bitmap without
        // rotation.
        if (orientation <= 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate((float)orientation);
        // Rotates the whole decoded bitmap with filtering into a new bitmap, whose sides are
        // swapped for 90 and 270.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

	   /**
	    * Decodes file at the largest power-of-two sample that keeps both sides at or above the
	    * request. Height comes before width in the arguments. Returns null if the file is missing or
	    * cannot be read.
	    */
	   public static Bitmap decodeSampledBitmap(File file, int reqHeight, int reqWidth) {
	        try {
	            int inSampleSize = 1;
	            Bitmap image = null;
	            final BitmapFactory.Options justOption = new BitmapFactory.Options();
	            justOption.inJustDecodeBounds = true;
	            FileInputStream boundsStream = new FileInputStream(file);
	            BitmapFactory.decodeStream(boundsStream, null, justOption);
	            boundsStream.close();

	            // Doubles the sample while halving again would keep both sides at or above the
	            // request: a 4000x3000 file with a request of 700 high and 1000 wide stops at 4,
	            // because 8 would give only 500 wide.
	            while ((justOption.outWidth / inSampleSize / 2) >= reqWidth
	                    && (justOption.outHeight / inSampleSize / 2) >= reqHeight) {
	                inSampleSize *= 2;
	            }

	            BitmapFactory.Options decodeOption = new BitmapFactory.Options();
	            decodeOption.inSampleSize = inSampleSize;
	            FileInputStream imageStream = new FileInputStream(file);
	            image = BitmapFactory.decodeStream(imageStream, null, decodeOption);
	            imageStream.close();
	            return image;
	        } catch (IOException e) {
	            // A missing file also ends here, because FileNotFoundException is an IOException.
	            return null;
	        }
	    }

	    /**
	     * Rotates the bitmap by 90, 180 or 270 degrees to match the file's EXIF orientation tag,
	     * and leaves it as it is for other tag values. It returns a mutable ARGB_8888 copy, or
	     * null when the EXIF data cannot be read.
	     */
	    public static Bitmap rotateBitmapByExif(File imageFile, Bitmap selectedBitmap) {
	        try {
	            ExifInterface ei = new ExifInterface(imageFile.getAbsolutePath());
	            int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
	                    ExifInterface.ORIENTATION_UNDEFINED);
	            int rotateBy = 0;

	            switch (orientation) {
	                case ExifInterface.ORIENTATION_ROTATE_90:
	                    rotateBy = 90;
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_180:
	                    rotateBy = 180;
	                    break;
	                case ExifInterface.ORIENTATION_ROTATE_270:
	                    rotateBy = 270;
	                    break;
	                case ExifInterface.ORIENTATION_NORMAL:
	                    // NORMAL maps to 1, which the "> 1" check below treats the same as no
	                    // rotation.
	                    rotateBy = 1;
	                    break;

	            }

	            Matrix matrix = new Matrix();
	            // Getting width & height of the given image.
	            lastWidth = selectedBitmap.getWidth();
	            lastHeight = selectedBitmap.getHeight();
	            // Only 90, 180 and 270 pass; the stored last size stays the size before rotation.
	            if (rotateBy > 1) {
	                matrix.preRotate(rotateBy);
	                selectedBitmap = Bitmap.createBitmap(selectedBitmap, 0, 0, lastWidth, lastHeight,
	                        matrix, false);
	            }
	       
	        } catch (IOException e) {
	            return null;
	        }
	        // The copy is mutable, so callers can draw on it; after a rotation it is made from the
	        // rotated bitmap.
	        return selectedBitmap.copy(Bitmap.Config.ARGB_8888, true);
	    }
}
