/*
 * Opens a path under the app's assets and decodes it into a bitmap; a missing or unreadable asset
 * is logged as a warning and returns null instead of throwing.
 */
package base.assets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

public class AssetLoader {

    /**
     * Decodes the image at a path of the app's assets; null when it is missing.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        // try-with-resources closes the stream whether decoding succeeds or fails.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w("AssetLoader", "No asset " + path, e);
            return null;
        }
    }
}
