/*
 * Runs the server from TextDataServerFactory against text files written to a temporary folder that
 * is new for each test. Each test writes its files, opens the folder root as the experiment, then
 * checks the status flags, the JTree the server fills, or the titles and values getPlotData
 * returns. Plot paths are built as collect builds tree paths: node texts below the root joined
 * with nothing between, each text beginning with a space.
 */
package solteDor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import sharedDataInterfaces.GraphDataInterface;
import sharedInterfaces.DataServerFacadeInterface;

public class TextDataServerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * JUnit makes a new test instance per test, so each test gets its own unconnected, unopened
     * server.
     */
    DataServerFacadeInterface server = new TextDataServerFactory().createDataServer(new String[0]);

    File write(String name, String text) throws IOException {
        File file = new File(folder.getRoot(), name);
        // Creates nested folders such as run1/.svn so the writer can create the file.
        file.getParentFile().mkdirs();
        FileWriter writer = new FileWriter(file);
        writer.write(text);
        writer.close();
        return file;
    }

    /* Collects the path of every node below the root, as the host joins node texts */
    void collect(TreeModel model, Object node, String path, Set<String> paths) {
        for (int i = 0; i < model.getChildCount(node); i++) {
            Object child = model.getChild(node, i);
            // For example " run1" then " b.txt" gives " run1 b.txt", the form getPlotData takes.
            paths.add(path + child);
            collect(model, child, path + child, paths);
        }
    }

    @Test
    public void statusFollowsConnectAndOpen() throws IOException {
        server.connect("");
        assertTrue(server.isConnected());
        assertFalse(server.isOpen());
        // The shot passed here is 7, yet the test expects getShot to give 0.
        server.open(folder.getRoot().getPath(), 7);
        assertTrue(server.isOpen());
        assertEquals(folder.getRoot().getPath(), server.getExperiment());
        assertEquals(0, server.getShot());
        server.close();
        server.disconnect();
    }

    @Test
    public void openShowsTreeWithoutSvn() throws IOException {
        write("a.txt", "1 2\n");
        write("run1/b.txt", "1 2\n");
        // The .svn folders at both levels are written so the test can check they are left out of
        // the tree.
        write("run1/.svn/entries", "");
        write(".svn/entries", "");
        server.open(folder.getRoot().getPath(), 0);
        JTree tree = new JTree();
        server.constructTree(tree);
        TreeModel model = tree.getModel();
        assertEquals(folder.getRoot().getPath(), model.getRoot().toString());
        Set<String> paths = new TreeSet<String>();
        collect(model, model.getRoot(), "", paths);
        assertEquals(new TreeSet<String>(Arrays.asList(" a.txt", " run1", " run1 b.txt")),
                paths);
    }

    /* Skipped when run as root, who can read every folder */
    @Test
    public void openKeepsUnreadableFolderWithoutChildren() throws IOException {
        write("a.txt", "1 2\n");
        File locked = folder.newFolder("locked");
        locked.setReadable(false);
        // The test goes on only if the folder really can't be listed; it then expects the root to
        // keep two children, a.txt and locked.
        assumeTrue(locked.list() == null);
        server.open(folder.getRoot().getPath(), 0);
        JTree tree = new JTree();
        server.constructTree(tree);
        assertEquals(2, tree.getModel().getChildCount(tree.getModel().getRoot()));
    }

    @Test
    public void openMissingFolderThrows() {
        try {
            server.open(new File(folder.getRoot(), "missing").getPath(), 0);
            // Reached only if open returns without throwing.
            fail("no IOException");
        } catch (IOException e) {
            assertEquals("TextDataServer skipped", e.getMessage());
        }
        assertFalse(server.isOpen());
    }

    @Test
    public void plotReadsTitlesAndTwoColumns() throws IOException {
        // Expected trace: "time volts" gives the titles, "1 2 9" keeps the first two numbers, the
        // blank line and "end of data" add no point, and the tab-separated "2\t4" and "3 6" are
        // read, so x is {1,2,3} and y is {2,4,6}.
        write("run1/a.txt", "time volts\n1 2 9\n\n2\t4\nend of data\n3 6\n");
        write("b.txt", "5 6\n");
        write("my run/a b.txt", "7 8\n");
        server.open(folder.getRoot().getPath(), 0);
        GraphDataInterface data = server.getPlotData(" run1 a.txt");
        assertEquals("time", data.getXTitle());
        assertEquals("volts", data.getYTitle());
        assertArrayEquals(new double[] {1, 2, 3}, data.getXData(), 0);
        assertArrayEquals(new double[] {2, 4, 6}, data.getYData(), 0);
        data = server.getPlotData(" b.txt");
        assertEquals("", data.getXTitle());
        assertEquals("", data.getYTitle());
        // Folder and file names holding spaces must still resolve from the space-joined path.
        assertArrayEquals(new double[] {7}, server.getPlotData(" my run a b.txt").getXData(), 0);
    }

    @Test
    public void plotMissingOrEmptyFileGivesNoPoints() throws IOException {
        // A title line with no numbers after it should give empty arrays, as a missing file does,
        // with no exception.
        write("empty.txt", "time volts\n");
        server.open(folder.getRoot().getPath(), 0);
        for (String path : new String[] {" missing.txt", " empty.txt"}) {
            GraphDataInterface data = server.getPlotData(path);
            assertEquals(0, data.getXData().length);
            assertEquals(0, data.getYData().length);
        }
    }
}
