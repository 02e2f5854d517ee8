/*
 * Stand-in for the data viewer's shared interface: the viewer is not to be had, so this holds
 * only the calls that the plug-in's server answers.
 */
package sharedInterfaces;

import java.io.IOException;

import javax.swing.JTree;

import sharedDataInterfaces.GraphDataInterface;

public interface DataServerFacadeInterface {

    void connect(String args) throws IOException;

    void disconnect() throws IOException;

    void open(String experiment, int shot) throws IOException;

    void close() throws IOException;

    void constructTree(JTree tree) throws IOException;

    boolean isConnected();

    boolean isOpen();

    String getExperiment();

    int getShot();

    GraphDataInterface getPlotData(String pathname);
}
