package solteDor;

import sharedDataInterfaces.GraphDataInterface;

public class GraphData implements GraphDataInterface {

    /* The x and y values; no points until initialise is called */
    double[] xData = new double[0];
    double[] yData = new double[0];

    /* The axis titles; empty until initialise is called */
    String xTitle = "";
    String yTitle = "";

    public GraphData() {
    }

    /**
     * Keeps the x and y values and the two axis titles. The plot title, the shot and the flag
     * are taken as given and not kept.
     */
    public void initialise(double[] xData, double[] yData, String xTitle, String yTitle,
            String title, int shot, boolean flag) {
        this.xData = xData;
        this.yData = yData;
        this.xTitle = xTitle;
        this.yTitle = yTitle;
    }

    public double[] getXData() {
        return xData;
    }

    public double[] getYData() {
        return yData;
    }

    public String getXTitle() {
        return xTitle;
    }

    public String getYTitle() {
        return yTitle;
    }
}
