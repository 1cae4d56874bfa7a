/*
 * Draws a list of strings as a vertical column centred on the selected one, and turns vertical
 * drags into selection changes. onTouchEvent adds each finger movement to mMoveLen and moves
 * mCurrentSelected by one whenever that offset passes half an item. onDraw then only has to place
 * each item at its distance from the selected one, plus the offset. setData and setSelected reset
 * the offset and redraw without calling the listener; the listener runs only when a touch ends.
 */
package com.elviza.cenggeche.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One picker column: the selected item is drawn in the middle, larger and in another colour than
 * the items above and below it. A vertical drag moves the items with the finger; on release the
 * column settles on the item nearest the middle and reports it.
 */
public class PickerView extends View {

    /**
     * Sizes are in dp and sp and become pixels once, in the constructor, so the layout scales with
     * the screen: at density 2 an item is 80 px tall.
     */
    private static final float ITEM_HEIGHT_DP = 40f;
    private static final float SELECTED_TEXT_SP = 20f;
    private static final float TEXT_SP = 14f;
    private static final int SELECTED_COLOR = 0xFF1565C0;
    private static final int COLOR = 0xFF999999;

    /**
     * Starts empty rather than null, so onDraw and getSelected work before setData is called.
     */
    private List<String> mDataList = new ArrayList<>();
    /**
     * Index into mDataList; setSelected(int) takes it as given, so callers must keep it from 0 to
     * size minus 1.
     */
    private int mCurrentSelected;
    /**
     * How far the items are moved from their rest position by the drag under way, in pixels.
     */
    private float mMoveLen;
    /**
     * Y of the previous touch event, so each move adds only the distance travelled since the last
     * one.
     */
    private float mLastY;
    private final float mItemHeight;
    private final float mSelectedTextSize;
    private final float mTextSize;
    /**
     * One paint serves all items; onDraw sets its size and colour again for every item it draws.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private onSelectListener mSelectListener;

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, ITEM_HEIGHT_DP,
                getResources().getDisplayMetrics());
        mSelectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, SELECTED_TEXT_SP,
                getResources().getDisplayMetrics());
        mTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SP,
                getResources().getDisplayMetrics());
        // With centred alignment the x passed to drawText is the middle of the text, which is why
        // onDraw passes half the width.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the very list given, so that a caller may refill it in place and then invalidate.
     */
    public void setData(List<String> data) {
        mDataList = data;
        // Also clears the offset and starts at the first item, even for an empty list, for which
        // getSelected then gives null.
        setSelected(0);
    }

    public void setSelected(int selected) {
        mCurrentSelected = selected;
        // A selection set in code drops any offset left from a drag, so the item is drawn exactly
        // in the middle.
        mMoveLen = 0;
        invalidate();
    }

    /**
     * Selects the item equal to the text; with none, the selection stays as it is.
     */
    public void setSelected(String text) {
        // indexOf compares with equals, so with duplicate texts the first of them is selected.
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            setSelected(index);
        }
    }

    /**
     * @return the text of the selected item, or null when there are no items
     */
    public String getSelected() {
        return mDataList.isEmpty() ? null : mDataList.get(mCurrentSelected);
    }

    public void setOnSelectListener(onSelectListener listener) {
        mSelectListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataList.isEmpty()) {
            return;
        }
        float x = getWidth() / 2f;
        float centerY = getHeight() / 2f + mMoveLen;
        // Counts the items that fit in half the height, plus one so that a partly visible item at
        // the edge is drawn too: a height of 400 px with 80 px items gives 3 on each side.
        int visible = (int) (getHeight() / 2f / mItemHeight) + 1;
        // Only the visible neighbours are drawn, clipped to the ends of the list.
        int first = Math.max(0, mCurrentSelected - visible);
        int last = Math.min(mDataList.size() - 1, mCurrentSelected + visible);
        for (int i = first; i <= last; i++) {
            boolean selected = i == mCurrentSelected;
            mPaint.setTextSize(selected ? mSelectedTextSize : mTextSize);
            mPaint.setColor(selected ? SELECTED_COLOR : COLOR);
            // Read after the size is set, because the metrics depend on it.
            Paint.FontMetrics fm = mPaint.getFontMetrics();
            // Each item sits one item height per index away from the shifted middle. Ascent is
            // negative, so subtracting half of ascent plus descent moves the baseline down and
            // centres the glyphs on that line: an ascent of -30 and a descent of 8 shift it by 11
            // px.
            float baseline = centerY + (i - mCurrentSelected) * mItemHeight - (fm.ascent + fm.descent) / 2;
            canvas.drawText(mDataList.get(i), x, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                mMoveLen += event.getY() - mLastY;
                mLastY = event.getY();
                // The item that passes half an item's height from the middle becomes the
                // selected one; at either end the items move no further than that.
                while (mMoveLen > mItemHeight / 2 && mCurrentSelected > 0) {
                    mCurrentSelected--;
                    mMoveLen -= mItemHeight;
                }
                // An upward drag is negative: with 80 px items and the selection at 1, a drag of
                // -176 px moves the selection to 2 once the offset passes -40, and to 3 once the
                // total passes -120, leaving an offset of -16.
                while (mMoveLen < -mItemHeight / 2 && mCurrentSelected < mDataList.size() - 1) {
                    mCurrentSelected++;
                    mMoveLen += mItemHeight;
                }
                mMoveLen = Math.max(-mItemHeight / 2, Math.min(mItemHeight / 2, mMoveLen));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release drops the rest of the offset at once, without animation. It reports the
                // selection once per touch, even when the selection did not change.
                mMoveLen = 0;
                invalidate();
                if (mSelectListener != null && !mDataList.isEmpty()) {
                    mSelectListener.onSelect(getSelected());
                }
                break;
        }
        // Returning true for every action, including the down, is what makes the view receive the
        // move and up events that follow it.
        return true;
    }

    public interface onSelectListener {
        void onSelect(String text);
    }
}
