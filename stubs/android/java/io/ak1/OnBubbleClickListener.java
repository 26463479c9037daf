// Stand-in for io.ak1:bubbletabbar (not served here): the listener told the id of a tapped tab.
package io.ak1;

public interface OnBubbleClickListener {
    void onBubbleClick(int id);
}
