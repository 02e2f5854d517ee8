/*
 * Stand-in for the data viewer that loads this plug-in: the viewer is not to be had, so this
 * example does the host's part only. It creates the server through the factory, opens the
 * experiment folder given as the one argument, shows the tree in a JTree and plots each file.
 */
package exampleHost;

import java.io.IOException;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import sharedDataInterfaces.GraphDataInterface;
import sharedInterfaces.DataServerFacadeInterface;
import sharedInterfaces.DataServerFactoryInterface;
import solteDor.TextDataServerFactory;

public class ExampleHost {

    public static void main(String[] args) throws IOException {
        DataServerFactoryInterface factory = new TextDataServerFactory();
        DataServerFacadeInterface server = factory.createDataServer(args);
        server.connect("");
        try {
            server.open(args[0], 0);
        } catch (IOException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
        JTree tree = new JTree();
        server.constructTree(tree);
        TreeModel model = tree.getModel();
        System.out.println(model.getRoot());
        walk(server, model, model.getRoot(), "  ", "");
        server.close();
        server.disconnect();
    }

    /* Prints each child of node indented one step deeper per level, and plots each leaf */
    static void walk(DataServerFacadeInterface server, TreeModel model, Object node,
            String indent, String path) {
        for (int i = 0; i < model.getChildCount(node); i++) {
            Object child = model.getChild(node, i);
            String childPath = path + child;
            System.out.println(indent + child.toString().trim());
            if (model.isLeaf(child)) {
                plot(server, childPath, indent + "  ");
            } else {
                walk(server, model, child, indent + "  ", childPath);
            }
        }
    }

    /* Plots one file as the host does, from the node texts below the root */
    static void plot(DataServerFacadeInterface server, String path, String indent) {
        GraphDataInterface data = server.getPlotData(path);
        System.out.println(indent + "x: " + data.getXTitle() + "  y: " + data.getYTitle());
        double[] x = data.getXData();
        double[] y = data.getYData();
        if (x.length == 0) {
            System.out.println(indent + "no points");
        }
        for (int i = 0; i < x.length; i++) {
            System.out.println(indent + x[i] + " " + y[i]);
        }
    }
}
