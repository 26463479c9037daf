// Stand-in for the ithebk BarChart library's me.ithebk.barchart.BarChart (the library is not
// served): a row of vertical bars, each as tall as its value against the max value, in its colour,
// with its text under it. Only the members the app calls.
package me.ithebk.barchart;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class BarChart extends LinearLayout {
    private final List<BarChartModel> bars = new ArrayList<>();
    private int barMaxValue = 100;

    public BarChart(Context context) {
        this(context, null);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.BOTTOM);
    }

    public void setBarMaxValue(int barMaxValue) {
        this.barMaxValue = barMaxValue;
    }

    public List<BarChartModel> getBars() {
        return bars;
    }

    public void addBar(BarChartModel model) {
        bars.add(model);
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        View bar = new View(getContext());
        bar.setBackgroundColor(model.getBarColor());
        float share = barMaxValue > 0 ? Math.min(1f, Math.max(0f, model.getBarValue() / (float) barMaxValue)) : 0f;
        column.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, 0, share));
        View rest = new View(getContext());
        column.addView(rest, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f - share));
        TextView text = new TextView(getContext());
        text.setText(model.getBarText());
        text.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        params.setMargins(8, 0, 8, 0);
        addView(column, params);
    }

    public void clearAll() {
        bars.clear();
        removeAllViews();
    }
}
