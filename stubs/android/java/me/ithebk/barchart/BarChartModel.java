// Stand-in for the ithebk BarChart library's me.ithebk.barchart.BarChartModel (the library is not
// served): one bar's value, colour and text.
package me.ithebk.barchart;

public class BarChartModel {
    private int barValue;
    private int barColor;
    private String barText;

    public int getBarValue() {
        return barValue;
    }

    public void setBarValue(int barValue) {
        this.barValue = barValue;
    }

    public int getBarColor() {
        return barColor;
    }

    public void setBarColor(int barColor) {
        this.barColor = barColor;
    }

    public String getBarText() {
        return barText;
    }

    public void setBarText(String barText) {
        this.barText = barText;
    }
}
