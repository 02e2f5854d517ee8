package solteDor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;

import sharedDataInterfaces.GraphDataInterface;

import sharedInterfaces.DataServerFacadeInterface;

public class TextDataServer implements DataServerFacadeInterface {

    TreeModel directoryTree = null;

    String rootPath;
    
    /**
     * Titles of the file last plotted; each getPlotData call starts them empty, so a file with no
     * title line is plotted with empty titles.
     */
    String xTitle = "";
    String yTitle = "";
    
    String separator = System.getProperty("file.separator");

    public TextDataServer() {
    }

    public void connect(String args)
            throws IOException {
    }

    public void disconnect()
            throws IOException {
    }

    /**
     * The shot number is ignored; the tree is rebuilt from the experiment path on each call.
     */
    public void open(String experiment, int shot)
            throws IOException {

        /* Save the root path */
        rootPath = experiment;

        /* Create the root node */
        DefaultMutableTreeNode rootNode = new DefaultMutableTreeNode(experiment);

        /* Create a default tree model */
        directoryTree = new DefaultTreeModel(rootNode);

        try {
            /* Create the root file */
            File rootFile = new File(experiment);

            /* If the root file exists then traverse the */
            /* directory tree and add all the files to the tree. */
            if (rootFile.exists() == false) {
                /* The file name doesnt exist, throw exception */
                throw new IOException("Cannot find file " + experiment);
            } else {
                // A plain file as root yields a tree holding only the root node.
                if (rootFile.isDirectory() == true) {
                    /* This is a directory so call function to */
                    /* recursively read subdirectories */
                    traverseDirectory(experiment, rootFile, rootNode);
                }
            }

        } catch (Exception e) {
            // Every failure, including the missing-file exception above, leaves with this message
            // only, and drops the tree, so isOpen reports false after a failed open.
            directoryTree = null;
            throw new IOException("TextDataServer skipped");
        }
    }

    private void traverseDirectory(String pathname, File directory,
            DefaultMutableTreeNode node)
            throws IOException {

        /* Get a list of the files in this directory */
        String[] files = directory.list();

        /* An unreadable folder below the root keeps its node, with no children; an unreadable
         * root fails the open */
        if (files == null && node.isRoot() == false) {
            return;
        }

        /* Read all files and add to the tree */
        for (int i = 0; i < files.length; i++) {
            // ".svn" entries are skipped at every depth, files and folders alike.
            if (!files[i].equals(".svn")) {
                /* Create a tree node */
                DefaultMutableTreeNode treeNode = new DefaultMutableTreeNode(" " + files[i]);

                /* Add node to the tree */
                node.add(treeNode);

                /* Create a new file */
                File subfile = new File(pathname + separator + files[i]);

                /* If this is a directory then call function recursively */
                if (subfile.isDirectory() == true) {
                    traverseDirectory(pathname + separator + files[i], subfile, treeNode);
                }
            }
        }
    }

    public void close()
            throws IOException {
    }

    public void constructTree(JTree tree)
            throws IOException {
        tree.setModel(directoryTree);
    }

    public boolean isConnected() {
        // No connection is held, so this is always true.
        return true;
    }

    public boolean isOpen() {
        if (directoryTree != null) {
            return true;
        } else {
            return false;
        }
    }

    public String getExperiment() {
        return rootPath;
    }

    public int getShot() {
        return 0;
    }

    public GraphDataInterface getPlotData(String pathname) {

        /* String tokenizer to separated multiple paths */
        StringTokenizer stPaths = new StringTokenizer(pathname, " ");

        /* Concatenate the rootpath with the path selected in the tree */
        String fileName = rootPath;
        
        /* Create a graph data object */
        GraphData gData = new GraphData();

        /* Titles are read afresh from each file */
        xTitle = "";
        yTitle = "";
        

        /* Add all the paths selected in the tree */
        while (stPaths.hasMoreTokens()) {
            // Each space-separated token becomes one path level, e.g. rootPath "/data" and " run1
            // a.txt" give "/data/run1/a.txt" on Unix; tokens are joined back with a space while
            // they name no folder, so "my run" and "a b.txt" stay whole.
            String name = stPaths.nextToken();
            while (stPaths.hasMoreTokens() && !new File(fileName + separator + name).isDirectory()) {
                name = name + " " + stPaths.nextToken();
            }
            fileName = fileName + separator + name;
        }

        /* Read the file; the reader is closed however the reading ends. */
        try (BufferedReader readBuffer = new BufferedReader(new FileReader(fileName))) {

            /*  String to hold each line of data */
            String lineBuffer;

            /* A vector to hold the data */
            Vector<String> vData = new Vector<>();

            /* A title found flag */
            boolean titleFound = true;
            
            /* Read all lines of the text file and store it into
             * the data vector */
            while ((lineBuffer = readBuffer.readLine()) != null) {
            	
            	/* Create a tokenizer */
            	StringTokenizer tokeniser = new StringTokenizer(lineBuffer," \t");
            	
            	/* If a valid line then process the line. */
            	if(tokeniser.countTokens() >= 2){
            	
	                // Only two-token lines before the first numeric line are titles; a later title
	                // line replaces an earlier one, and text lines after the first numeric line
	                // are dropped.
	                if(titleFound == true && lineContainsNumbers(lineBuffer) == false){
	                	getTitles(lineBuffer);
	                } else {
	                	/* Add the data to the vector if it starts with two numbers */
		                if(lineContainsNumbers(lineBuffer) == true){
		                    /* Line is a valid line of data so add it to the vector */
		                	vData.addElement(lineBuffer);
		                }
		                /* Titles are only read before the first data line */
		                titleFound = false;
	                }
            	}
            }
            
            /* Close the buffered file reader */
            readBuffer.close();

            /* Create arrays to hold the data */
            if(vData.size() > 0){
            	double[] xArray = new double[vData.size()];
            	double[] yArray = new double[vData.size()];
            
            	/* Loop through the vector and create an
                 * array for the x and an array for the y data */
            	for(int i=0; i<vData.size(); i++){
            		/* Tokenize the line. */
            		StringTokenizer tokeniser = new StringTokenizer(vData.elementAt(i)," \t");
            	
            		/* Get the values for the x and y axis */
            		xArray[i] = Double.parseDouble(tokeniser.nextToken());
            		// Only the first two columns are used; further columns are ignored.
            		yArray[i] = Double.parseDouble(tokeniser.nextToken());
            	}
            	/* Set the graph data */
            	gData.initialise(xArray,yArray, xTitle,yTitle,"",0,false);
            }
        } catch (Exception e) {
            // On any read or parse error, and when no data lines exist, the returned GraphData is
            // never initialised.
            System.err.println("Error reading text file: " + e);
        }

        /* Return graph data */
        return gData;
    }
    
    private boolean lineContainsNumbers(String buffer){
    	try {
    		/* Tokenize the string */
            StringTokenizer st = new StringTokenizer(buffer," \t");

            /* Parse the first two numbers */
            Double.parseDouble(st.nextToken());
            // Fewer than two tokens throws here and yields false; "NaN" and "Infinity" count as
            // numbers.
            Double.parseDouble(st.nextToken());
            
            /*Both tokens can be parsed as doubles*/
            return true; 
    	} catch (Exception e) {

        } 
    	return false;
    }
    
    private void getTitles(String buffer){
    	/* Create a string tokenizer */
        StringTokenizer st = new StringTokenizer(buffer," \t");
    	
    	/* Get the titles */
    	xTitle = st.nextToken();
    	// Callers pass only lines of at least two tokens, so both calls succeed; further words are
    	// ignored.
    	yTitle = st.nextToken();
    }
}
