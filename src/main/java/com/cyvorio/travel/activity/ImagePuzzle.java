/*
 * onCreate loads the image, cuts it into n x n bitmaps and gives every grid cell an ImageView
 * whose piece is looked up through order. A press on a piece is recorded in touchedView, and the
 * board's own listener takes the release, swaps the two cells in order and redraws both. Pause,
 * the sliding panel and the preview are handled by helper listeners that read and write the
 * package-visible fields. Solving stops the timer, unlocks imageNum + 1 and shows the time in a
 * dialog whose button finishes the activity.
 */
package com.cyvorio.travel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.cyvorio.travel.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import game.puzzle.core.image.ImageLoader;
import game.puzzle.core.util.AdManager;
import game.puzzle.core.util.EventTracker;
import game.puzzle.core.util.GameTimer;
import game.puzzle.core.util.UnlockManager;

/**
 * Cuts image "imageNum" into n x n shuffled pieces, n = 3 for Easy up to 8 for XXXHard. A piece dragged onto another
 * swaps places with it; when every piece is in place the next image of the mode is unlocked and the time shows.
 */
public class ImagePuzzle extends Activity implements View.OnTouchListener, DialogInterface.OnClickListener {

    /**
     * Shows and hides the pause panel; onCreate installs a PuzzlePauseController as the
     * implementation.
     */
    interface PauseHandler {
        void show();

        void hide();
    }

    ModesActivity.Difficulty mode;
    int imageNum;
    PauseHandler pauseHandler;
    /**
     * While true, onTouch drops every release, so no piece moves; updatePauseButton picks its icon
     * from it.
     */
    boolean paused = false;
    /**
     * PanelShownListener and PanelHiddenListener set this back to true when a panel slide
     * animation ends.
     */
    boolean panelAnimationDone = true;
    boolean previewVisible = false;
    /**
     * While true, TouchTargetTracker records the piece that a finger goes down on; cleared once solved.
     */
    boolean trackTouches = true;
    /**
     * The piece under the last press; null means no drag is in progress, and onTouch clears it
     * after every handled release.
     */
    View touchedView;
    int moveCount = 0;

    View rootLayout;
    View pausePanel;
    View pauseMenu;
    ImageView pauseButton;
    ImageView previewImage;
    AdView bannerAdView;
    GridLayout board;

    /**
     * pieces[i] is cut from row i / n and column i % n of the image, so piece i belongs in cell i.
     */
    private Bitmap[] pieces;
    /**
     * order.get(cell) is the piece shown in that cell; solved when each cell shows its own piece.
     */
    ArrayList<Integer> order = new ArrayList<Integer>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_puzzle);
        mode = ModesActivity.Difficulty.valueOf(getIntent().getStringExtra("mode"));
        imageNum = getIntent().getIntExtra("imageNum", 1);
        rootLayout = findViewById(R.id.rootLayout);
        board = findViewById(R.id.board);
        pausePanel = findViewById(R.id.pausePanel);
        pauseMenu = findViewById(R.id.pauseMenu);
        pauseButton = findViewById(R.id.pauseButton);
        previewImage = findViewById(R.id.previewImage);
        bannerAdView = findViewById(R.id.bannerAdView);

        Bitmap image = ImageLoader.getInstance().loadImage(this, imageNum, "images", getResources().getBoolean(R.bool.encrypted));
        previewImage.setImageBitmap(image);
        // n is 3 for the first Difficulty constant and grows by one for each later constant;
        // Medium gives 4, so 16 cells.
        int n = mode.ordinal() + 3;
        // Square cells sized so that n of them fill the screen width; a 1080-pixel width with n =
        // 4 gives 270-pixel cells, and integer division drops any remainder.
        int cellSize = getResources().getDisplayMetrics().widthPixels / n;
        // Integer division can leave up to n - 1 pixels off the right and bottom edges; a
        // 480-pixel image with n = 4 gives 120-pixel pieces.
        int pieceWidth = image.getWidth() / n;
        int pieceHeight = image.getHeight() / n;
        pieces = new Bitmap[n * n];
        board.setColumnCount(n);
        for (int i = 0; i < n * n; i++) {
            // Pieces are cut row by row: with n = 4, i = 5 starts at x = pieceWidth and y =
            // pieceHeight, which is column 1 of row 1.
            pieces[i] = Bitmap.createBitmap(image, i % n * pieceWidth, i / n * pieceHeight, pieceWidth, pieceHeight);
            order.add(i);
            ImageView piece = new ImageView(this);
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            piece.setOnTouchListener(new TouchTargetTracker(this));
            board.addView(piece, cellSize, cellSize);
        }
        // Shuffles again until at least one piece is out of place, so a puzzle never starts
        // already solved.
        do
            Collections.shuffle(order);
        while (isSolved());
        for (int i = 0; i < n * n; i++)
            showPiece(i);
        // Events that reach this listener carry board-relative coordinates, the same frame that
        // getHitRect gives for its children.
        board.setOnTouchListener(this);

        pauseHandler = new PuzzlePauseController(this);
        pauseButton.setOnTouchListener(new PuzzleTouchListener(this));
        pausePanel.post(new PanelSlideRunnable(this));
        findViewById(R.id.previewButton).setOnClickListener(new OverlayShowListener(this));
        previewImage.setOnClickListener(new OverlayHideListener(this));

        // The shared interstitial gets this activity's listener, which replaces whatever listener
        // an earlier screen set.
        AdManager.getInstance().interstitialAd.setAdListener(new InterstitialListener(this));
        // Records the banner request before it is made, so canRequestBannerAd stays false for the
        // next 30 seconds.
        AdManager.getInstance().setLastBannerRequestTime(System.currentTimeMillis());
        bannerAdView.loadAd(AdManager.getInstance().buildAdRequest(this));
        // restart true starts a fresh timer, so time from an earlier puzzle is not carried over.
        GameTimer.getInstance(this, true);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // run() is called directly rather than posted, so the puzzle is already paused when
        // onPause returns.
        new AutoPauseRunnable(this).run();
    }

    /**
     * The finger went down on touchedView and comes up over the piece that it swaps with.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Only a release is acted on; presses and moves fall through to return true, which keeps
        // the gesture coming to the board. Releases while paused, or with no recorded piece, are
        // dropped.
        if (event.getAction() == MotionEvent.ACTION_UP && touchedView != null && !paused) {
            Rect cell = new Rect();
            // Every cell is tested, and the one whose hit rectangle holds the release point swaps
            // with the touched cell. A release on the touched cell swaps it with itself and
            // changes nothing, and a release outside all cells does nothing.
            for (int i = 0; i < board.getChildCount(); i++) {
                board.getChildAt(i).getHitRect(cell);
                if (cell.contains((int) event.getX(), (int) event.getY()))
                    swap(board.indexOfChild(touchedView), i);
            }
            touchedView = null;
        }
        return true;
    }

    /**
     * Swaps the two entries of order, redraws both cells and checks for a win after every move;
     * for example, order 1, 0, 2, 3… swapped at cells 0 and 1 becomes sorted and calls solved.
     */
    private void swap(int from, int to) {
        Collections.swap(order, from, to);
        showPiece(from);
        showPiece(to);
        if (isSolved())
            solved();
    }

    private void showPiece(int cell) {
        ((ImageView) board.getChildAt(cell)).setImageBitmap(pieces[order.get(cell)]);
    }

    /**
     * order.get(i) is an Integer compared with an int, so it is unboxed and the comparison is
     * numeric; an empty list counts as solved.
     */
    private boolean isSolved() {
        for (int i = 0; i < order.size(); i++)
            if (order.get(i) != i)
                return false;
        return true;
    }

    private void solved() {
        // The timer is paused before the elapsed time is read below, so the shown time is frozen
        // at the moment of solving.
        trackTouches = false;
        GameTimer timer = GameTimer.getInstance(this, false);
        timer.pause();
        // imageNum + 1 unlocks the following image in the same mode only.
        UnlockManager.unlock(this, imageNum + 1, mode);
        EventTracker.getInstance(this).sendEvent("GamePlayEvent", mode.toString(), "Finish", "Image: " + imageNum);
        // Whole seconds shown as minutes and zero-padded seconds: 65 000 ms gives 65 s and "1:05".
        long seconds = timer.getElapsedMillis() / 1000;
        // Because the dialog cannot be cancelled, only its button closes it, and the activity
        // always finishes through onClick.
        new AlertDialog.Builder(this)
                .setTitle("Solved!")
                .setMessage(String.format(Locale.US, "Your time: %d:%02d", seconds / 60, seconds % 60))
                .setPositiveButton(android.R.string.ok, this)
                .setCancelable(false)
                .show();
    }

    /**
     * The button of the solved message closes the puzzle.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * The button shows what a tap does next: resume while paused, pause otherwise.
     */
    void updatePauseButton() {
        pauseButton.setImageResource(paused ? R.drawable.resume_button : R.drawable.pause_button);
    }
}
