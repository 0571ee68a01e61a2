/*
 * Adapter over a list of PuzzleImage entries: the position is both the list index and the item id,
 * and each cell is one ImageView, reusing convertView when the grid passes one. Lock state is read
 * from UnlockManager on every getView, so an unlock shows once the grid asks for the views again.
 */
package game.puzzle.core.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import game.puzzle.core.model.PuzzleImage;
import game.puzzle.core.util.UnlockManager;

/**
 * The image grid: each image's thumbnail, faded while it is locked.
 */
public class ImageGridAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<PuzzleImage> images;

    public ImageGridAdapter(Context context, ArrayList<PuzzleImage> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so every property set below has to be set again on
        // each call.
        ImageView view = convertView != null ? (ImageView) convertView : new ImageView(context);
        PuzzleImage image = images.get(position);
        view.setAdjustViewBounds(true);
        view.setImageBitmap(image.bitmap);
        view.setAlpha(UnlockManager.isUnlocked(context, image.number, image.mode) ? 1f : 0.3f);
        return view;
    }
}
