/*
 * Base ItemTouchHelper callback that paints a red strip with a delete icon in the space a row
 * uncovers while it is swiped toward the left. Subclasses still supply the abstract movement-flag,
 * move and swipe handling from ItemTouchHelper.Callback. Colour, paints, icon and icon size are
 * prepared once in the constructor and reused on every draw, so no objects are created per frame.
 */
package app.adapters;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.evmero.kidsecure.R;

public abstract class SwipeDeleteCallback extends ItemTouchHelper.Callback {
    public Context context;
    public int backgroundColor;
    public Drawable deleteIcon;
    public int iconWidth;
    public int iconHeight;
    public  ColorDrawable background;
    public Paint clearPaint;

    public SwipeDeleteCallback(Context context) {
        this.context = context;
        this.background = new ColorDrawable();
        this.backgroundColor = Color.parseColor("#FF0000");
        this.clearPaint = new Paint();
        // CLEAR mode erases the pixels it covers instead of painting them.
        this.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        // getDrawable can return null if the resource is missing, and then the size lookups below
        // throw.
        this.deleteIcon = ContextCompat.getDrawable(context, R.drawable.delete_new_white);
        this.iconWidth = this.deleteIcon.getIntrinsicWidth();
        this.iconHeight = this.deleteIcon.getIntrinsicHeight();
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {



        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);

        View itemView = viewHolder.itemView;
        int itemHeight = itemView.getHeight();

        // A zero offset with no active touch means the row has settled back in place, so only
        // clearing is needed.
        boolean isCancelled = dX == 0 && !isCurrentlyActive;

        if (isCancelled) {
            c.drawRect(itemView.getRight() + dX, (float) itemView.getTop(), (float) itemView.getRight(), (float) itemView.getBottom(), this.clearPaint);

            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
            return;
        }

        this.background.setColor(this.backgroundColor);
        // dX is negative when swiping left. With right = 1000 and dX = -300, the strip covers x
        // from 700 to 1000 across the full row height.
        this.background.setBounds(itemView.getRight() + (int) dX, itemView.getTop(), itemView.getRight(), itemView.getBottom());
        this.background.draw(c);

        // The icon is centred vertically and kept the same distance from the right edge. For a 120
        // px row and a 48 px icon, the margin is 36, so the icon sits 36 px below the top and 36
        // px in from the right.
        int deleteIconTop = itemView.getTop() + (itemHeight - this.iconHeight) / 2;
        int deleteIconMargin = (itemHeight - this.iconHeight) / 2;
        int deleteIconLeft = itemView.getRight() - deleteIconMargin - this.iconWidth;
        int deleteIconRight = itemView.getRight() - deleteIconMargin;
        int deleteIconBottom = deleteIconTop + this.iconHeight;

        this.deleteIcon.setBounds(deleteIconLeft, deleteIconTop, deleteIconRight, deleteIconBottom);
        this.deleteIcon.draw(c);

        // The base class applies the swipe translation to the row view, which is drawn over the
        // strip painted above.
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }
}
