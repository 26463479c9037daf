// Stand-in for io.ak1:bubbletabbar's Bubble (not served here): one tab of a BubbleTabBar, declared
// as a child view in the layout (its id is the tab id, its text the title); a selected tab is
// shown on a filled background.
package io.ak1;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class Bubble extends TextView {

    public Bubble(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? Color.rgb(0x1E, 0x6F, 0xD9) : Color.TRANSPARENT);
        setTextColor(selected ? Color.WHITE : Color.DKGRAY);
    }
}
