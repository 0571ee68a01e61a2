/*
 * getInstance creates the single instance lazily without synchronization. loadImage maps an image
 * number to folder/number.png and returns AssetLoader's result, which is null when the asset is
 * missing.
 */
package game.puzzle.core.image;

import android.content.Context;
import android.graphics.Bitmap;

import base.assets.AssetLoader;

public class ImageLoader {

    private static ImageLoader instance;

    public static ImageLoader getInstance() {
        if (instance == null)
            instance = new ImageLoader();
        return instance;
    }

    /**
     * Image number of an assets folder, stored as folder/number.png. This build holds no decoder for encrypted images.
     */
    public Bitmap loadImage(Context context, int number, String folder, boolean encrypted) {
        if (encrypted)
            throw new UnsupportedOperationException("No decoder for encrypted images in this build");
        // For example, number 3 in "images" gives "images/3.png".
        return AssetLoader.loadBitmap(context, folder + "/" + number + ".png");
    }
}
