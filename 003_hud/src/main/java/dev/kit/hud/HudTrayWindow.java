/*
 * Tray window that takes a dropped file list and prints the absolute path of each file to standard
 * output.
 */
package dev.kit.hud;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.io.File;
import java.util.List;

import javax.swing.JComponent;

/**
 * The stand-alone tray window of {@link DropzoneManager#main}: it prints the dropped files.
 */
public class HudTrayWindow extends HudHost {
    @Override
    public boolean acceptDrop(JComponent c, Transferable t) {
        // Any failure, such as a missing file-list flavor or an element that is not a File, prints
        // the stack trace and reports the drop as not accepted.
        try {
            for (Object file : (List<?>) t.getTransferData(DataFlavor.javaFileListFlavor)) {
                System.out.println(((File) file).getAbsolutePath());
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
