// Stand-in for io.ak1:bubbletabbar's BubbleTabBar (not served here): a horizontal bar whose Bubble
// children are its tabs. Tapping a tab selects it and reports its id to the listener;
// setSelected(position, callListener) selects a tab from code.
package io.ak1;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class BubbleTabBar extends LinearLayout {
    public Bubble selectedBubble;
    public OnBubbleClickListener onBubbleClickListener;

    public BubbleTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Bubble) {
                child.setOnClickListener(v -> select((Bubble) v, true));
            }
        }
        setSelected(0, false);
    }

    public void addBubbleListener(OnBubbleClickListener listener) {
        onBubbleClickListener = listener;
    }

    public void setSelected(int position, boolean callListener) {
        View child = getChildAt(position);
        if (child instanceof Bubble) {
            select((Bubble) child, callListener);
        }
    }

    private void select(Bubble bubble, boolean callListener) {
        if (selectedBubble != null && selectedBubble != bubble) {
            selectedBubble.setSelected(false);
        }
        bubble.setSelected(true);
        selectedBubble = bubble;
        if (callListener && onBubbleClickListener != null) {
            onBubbleClickListener.onBubbleClick(bubble.getId());
        }
    }
}
