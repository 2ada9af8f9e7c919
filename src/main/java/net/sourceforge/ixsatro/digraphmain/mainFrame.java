/*
 * The top-level window. It creates an empty Digraph and its DigraphView, places the view in the
 * center and the toolbar at the top, then installs the menu bar. initComponents must run before
 * PPMenuBar is built, since the menus receive the view it creates. The constructor then sets the
 * starting file path to the working directory, or to its SavedDigraphs subfolder if one exists,
 * and keeps the DTD file only if it is present there. Menu actions read and update the file path
 * and the saved flag.
 */
package net.sourceforge.ixsatro.digraphmain;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import net.sourceforge.ixsatro.digraph.Digraph;
import net.sourceforge.ixsatro.digraph.DigraphException;
import net.sourceforge.ixsatro.digraphfile.DigraphFile;
import net.sourceforge.ixsatro.digraphview.DigraphView;

public class          mainFrame
    extends           JFrame {
    /**
     * Public so that ToolBarItem can show, hide and reset it directly.
     */
    public PPToolBar bar;
    private String   filePath     = "";
    private String   directoryPath = "";
    private File     digraphDtdFile = null;
    /**
     * Set true after a save in QuitItem; nothing shown here resets it.
     */
    private boolean  savedOnce     = false;
    public static String DIGRAPH_DIRECTORY = "SavedDigraphs";
    
    public DigraphView view;


    private void initComponents() {
        try{
          Digraph digraph = new Digraph();
          view = new DigraphView(this, digraph);
          // A new digraph starts clean, so quitting right away asks nothing.
          view.setDigraphDirty(false);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                exitForm(evt);
            }
        });
        java.awt.Dimension screenSize = java.awt.Toolkit.getDefaultToolkit().getScreenSize();
        // The view gets half the screen width and four fifths of its height; for example, a 1920
        // by 1080 screen gives 960 by 864.
        screenSize.width /= 2;
        screenSize.height = (screenSize.height*4)/5;
        view.setPreferredSize(screenSize);

        getContentPane().setLayout(new java.awt.BorderLayout());
        getContentPane().add(view, java.awt.BorderLayout.CENTER);
        bar = new PPToolBar(this, view);


        // Index 0 places the toolbar first among the content pane's children.
        getContentPane().add(bar, java.awt.BorderLayout.NORTH, 0);
        pack();
    }catch(DigraphException e){
        JOptionPane.showMessageDialog(this,e.getMessage(),"Digraph Error",JOptionPane.ERROR_MESSAGE);
        }



}


    /** Exit the Application */
    final void exitForm(java.awt.event.WindowEvent evt) {
        System.exit(0);
    }


    public mainFrame() {
        super("PowerPlay");
        initComponents();
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        setJMenuBar(new PPMenuBar(view, this));
        // Replaces the size that pack set in initComponents, so the window opens at 600 by 600.
        setSize(600,600);
        setTitle("PowerPlay");
        filePath = System.getProperty("user.dir");
        digraphDtdFile = new File(filePath + "/" + DigraphFile.DTD_FILE);
        // digraphDtdFile stays null unless the DTD exists in the working directory, so callers of
        // getDigraphDtdFile must handle null.
        if (!digraphDtdFile.exists()) {
            digraphDtdFile = null;
        }
        File digraphDir = new File(filePath + "/" +DIGRAPH_DIRECTORY);
        // Only an existing directory replaces the path. For example, with working directory W
        // containing SavedDigraphs, filePath becomes W/SavedDigraphs.
        if (digraphDir.exists() && digraphDir.isDirectory())
        {
            filePath = digraphDir.getPath();
        }

}


    protected String getFilePath(){
        return filePath;
    }
   protected File getDigraphDtdFile(){
        return digraphDtdFile;
    }
    /**
     * QuitItem passes the full path of the chosen file here, not its folder.
     */
    protected void setFilePath(String newPath){
        filePath = newPath;
    }

    protected boolean savedOnce(){
        return savedOnce;
    }

    protected void setSavedOnce(boolean in){
        savedOnce = in;
    }

}
