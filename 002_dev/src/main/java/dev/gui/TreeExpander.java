package dev.gui;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Expands/collapses trees.
 * 
 */
public class TreeExpander {

  public final static DefaultExpander DEFAULT_EXPANDER = new DefaultExpander();
  /**
   * Collapses all nodes of this tree.
   * @param jtree The tree to change.
   */
  public static void collapseAll(JTree jtree) {
    Object root = jtree.getModel().getRoot();
    if (root != null) {
      // Collapses every sub-branch first, then reopens the root so its direct children stay
      // visible.
      collapseBranch(jtree, new TreePath(root));
      jtree.expandPath(new TreePath(root));
    }
  }

  /**
   * Collapses the entire branch.
   * @param jtree The tree to change.
   */
  public static void collapseBranch(JTree jtree, TreePath path) {
    if (jtree.getModel().isLeaf(path.getLastPathComponent())) {
      return;
    }
    collapseBranchRecursive(jtree, jtree.getModel(), path);
  }

  private static void collapseBranchRecursive(JTree jtree, TreeModel treemodel, TreePath treepath) {
    Object o = treepath.getLastPathComponent();
    int i = treemodel.getChildCount(o);
    for (int j = 0; j < i; j++) {
      Object child = treemodel.getChild(o, j);
      if (!treemodel.isLeaf(child)) {
        // Children go first, so their own expanded state is collapsed before the parent's path.
        collapseBranchRecursive(jtree, treemodel, treepath.pathByAddingChild(child));
      }
    }

    if (jtree.isExpanded(treepath)) {
      jtree.collapsePath(treepath);
    }
  }

  /**
   * Expands the tree using the default path source.
   * 
   */
  public static void expandDefault(JTree jtree) {
    expandUsing(jtree, DEFAULT_EXPANDER);
  }

  /**
   * Expands the tree using the specified source of paths.
   * @param jtree The tree to change.
   * @param source The expansion path source.
   */
  public static void expandUsing(JTree jtree, PathSource source) {
    expandPaths(jtree, source.getPaths(jtree));
  }

  /**
   * Expands the deepest branches under each path in the list.
   */
  public static void expandPaths(JTree jtree, List list) {
    for (int i = 0; i < list.size(); i++) {
      TreePath treepath = (TreePath) list.get(i);
      expandDeepest(jtree, treepath);
    }

  }

  /**
   * Expands the deepest branches under the given path.
   */
  public static void expandDeepest(JTree jtree, TreePath treepath) {
    Collection<TreePath> collection = collectDeepestPaths(jtree.getModel(), treepath, new HashSet());
    Iterator<TreePath> iterator = collection.iterator();
    while (iterator.hasNext()) {
      jtree.expandPath(iterator.next());
    }
  }

  /**
   * Collects paths to the deepest level(s) under the given path.
   * @param treemodel The model that contains the levels.
   * @param treepath The path to start exploration.
   * @param results   a scratch area for computing the result
   */
  public static Collection collectDeepestPaths(TreeModel treemodel, TreePath treepath, Collection results) {
    // The scratch collection is cleared first; a leaf start path gives an empty result.
    results.clear();
    if (treemodel.isLeaf(treepath.getLastPathComponent())) {
      return results;
    }
    collectDeepestRecursive(treemodel, treepath, results);
    return results;
  }

  private static void collectDeepestRecursive(TreeModel treemodel, TreePath treepath, Collection collection) {
    Object o = treepath.getLastPathComponent();
    int i = treemodel.getChildCount(o);
    boolean hasBranchChild = false;
    for (int j = 0; j < i; j++) {
      if (!treemodel.isLeaf(treemodel.getChild(o, j))) {
        hasBranchChild = true;
      }
    }

    // A node whose children are all leaves counts as deepest. Expanding it also expands its
    // ancestors.
    if (!hasBranchChild) {
      collection.add(treepath);
    }
    for (int k = 0; k < i; k++) {
      Object child = treemodel.getChild(o, k);
      if (!treemodel.isLeaf(child)) {
        collectDeepestRecursive(treemodel, treepath.pathByAddingChild(child), collection);
      }
    }
  }

}
