/*
 * Plain holder for one grid entry: its thumbnail, its mode and its 1-based image number, read by
 * ImageGridAdapter.
 */
package game.puzzle.core.model;

import android.graphics.Bitmap;

import com.cyvorio.travel.activity.ModesActivity;

public class PuzzleImage {
    public Bitmap bitmap;
    public ModesActivity.Difficulty mode;
    public int number;
}
