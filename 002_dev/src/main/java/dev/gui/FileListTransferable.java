package dev.gui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Provides data transfer facilities for a list of files such as for drag-and-drop.
 *
 */
public class FileListTransferable implements Transferable {

  /** Supported data flavors. */
  private static final DataFlavor[] SUPPORTED_FLAVORS = new DataFlavor[]{
    DataFlavor.javaFileListFlavor
  };

  /** Returns true if any of the flavors are supported. */
  public static boolean isAnySupported(DataFlavor[] flavors) {
    boolean result = false;
    // Stops at the first supported flavor; an empty array gives false.
    for (int i = 0; i < flavors.length && !result; i++) {
      result = isSupportedFlavor(flavors[i]);
    }
    return result;
  }

  /** Returns true if the specified flavor is supported. */
  public static boolean isSupportedFlavor(DataFlavor flavor) {
    boolean result = false;
    for (int i = 0; i < SUPPORTED_FLAVORS.length && !result; i++) {
      if (SUPPORTED_FLAVORS[i].equals(flavor)) {
        result = true;
      }
    }
    return result;
  }

   protected List files;
  
  public FileListTransferable(List files) {
    // Copies the list, so later changes to the caller's list don't reach the transfer.
    this.files = new ArrayList(files);
  }

  public DataFlavor[] getTransferDataFlavors() {
    return SUPPORTED_FLAVORS.clone();
  }
  
  public boolean isDataFlavorSupported(DataFlavor flavor) {
    return isSupportedFlavor(flavor);
  }

  public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException, IOException {
    if (!isDataFlavorSupported(flavor)) {
      throw new UnsupportedFlavorException(flavor);
    }
    if (DataFlavor.javaFileListFlavor.equals(flavor)) {
      // Only the file-list flavor is ever supported, so the string fallback below is never
      // reached.
      return files;
    }
    return files.toString();
  }

}
