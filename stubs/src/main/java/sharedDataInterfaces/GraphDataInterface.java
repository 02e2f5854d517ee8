/*
 * Stand-in for the data viewer's shared interface: the viewer is not to be had, so this holds
 * only the getters that a host plots from.
 */
package sharedDataInterfaces;

public interface GraphDataInterface {

    double[] getXData();

    double[] getYData();

    String getXTitle();

    String getYTitle();
}
