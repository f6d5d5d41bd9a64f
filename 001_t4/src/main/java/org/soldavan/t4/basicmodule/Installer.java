/*
 * Hooks into the platform module lifecycle. On startup it registers a help viewer UI class,
 * creates the working directories, and queues UI-ready tasks: pin the properties view, set the
 * main window's preferred size, maximize a wide splash view, and strip popup listeners from
 * toolbars. It also adds a registry listener that closes or reopens the splash view as editor-mode
 * components come and go. On shutdown it vetoes exit if any editor-mode component refuses to
 * close.
 */
package org.soldavan.t4.basicmodule;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import org.soldavan.t4.ui.splash.SplashImageTopComponent;
import org.soldavan.t4.util.Constants;
import org.soldavan.t4.util.Utils;
import org.openide.awt.ToolbarPool;
import org.openide.modules.ModuleInstall;
import org.openide.util.Utilities;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

public class Installer extends ModuleInstall {

  @Override
  public boolean closing() {
    // needed for checking the presence of several topcomponents (views)
    // on the editor window
    final Mode mode = WindowManager.getDefault().findMode("editor");//NOI18N
    // Returning false from closing() cancels application exit; the first component whose
    // canClose() refuses stops the loop, so later ones are not asked.
    for (TopComponent tc : mode.getTopComponents()) {
      if (!tc.canClose()) {
        return false;
      }
    }

    return true;
  }

  @Override
  public void restored() {
    // Registers this module's class name under the HelpContentViewerUI key of the UI defaults, so
    // components asking for that UI class id are built with it.
    UIManager.getDefaults().put("HelpContentViewerUI","org.soldavan.t4.basicmodule.ExternalLinkContentViewerUI");
    System.setProperty("netbeans.buildnumber", " (v2.0.2)");
    Utils.createDirsIfAbsent(Constants.DEFAULT_CONFIG_DIRECTORY);
    Utils.createDirsIfAbsent(Constants.CONVERTERS_DIR);
    Utils.createDirsIfAbsent(Constants.DEFAULT_OUTPUT_DIRECTORY);
    showPropertiesView();
    setResolution();
    restoreWindows();
    addEditorListener();
    removeToolbarPopupMenu();    
  }
  
  private void removeToolbarPopupMenu() {
    WindowManager.getDefault().invokeWhenUIReady(new Runnable() {
      public void run() {
        removeAllPopupListeners(ToolbarPool.getDefault());
      }
    });
  }
  
  /**
   * Walks the component tree depth-first and removes every mouse listener whose class name
   * contains PopupListener; only children are inspected, never c itself, and non-containers end
   * the recursion.
   */
  private static void removeAllPopupListeners(Component c) {
    if(c instanceof Container) {
      Container p = (Container) c;
      Component[] children = p.getComponents();
      for(Component child: children) {
        MouseListener[] listeners = child.getMouseListeners();
        for(MouseListener l: listeners) {
          if(l.getClass().getName().contains("PopupListener")) {
            child.removeMouseListener(l);
          }
        }
        removeAllPopupListeners(child);
      }
    }
  }

  /**
   * When the splash window takes most of the main window's width,
   * activates and maximizes it
   */
  private void restoreWindows() {
    final WindowManager m = WindowManager.getDefault();
    m.invokeWhenUIReady(new Runnable() {
      public void run() {
        TopComponent tc = SplashImageTopComponent.findInstance();
        // Maximize only when the splash view is at least 80% as wide as the main window; for
        // example, a 1000-pixel main window needs a splash of 800 pixels or more.
        if(tc.getBounds().getWidth() >= 0.8*m.getMainWindow().getBounds().getWidth()) {
          tc.requestActive();
          // maximize the active window
          List<? extends Action> actions = Utilities.actionsForPath("Actions/Window");
          // The maximize action is found by class-name match among the actions registered under
          // Actions/Window, run with a null event on the view just activated, and the first match
          // ends the search.
          for(Action action: actions) {
            if(action.getClass().getName().contains("MaximizeWindowAction")) {
              action.actionPerformed(null);
              break;
            }
          }
        }
      }
    });
  }
  
  private void showPropertiesView() {
    final WindowManager m = WindowManager.getDefault();
    m.invokeWhenUIReady(new Runnable() {
      public void run() {
        TopComponent tc = m.findTopComponent("properties");
        // The table inside the properties view is found by searching its component tree; when
        // there is none the column sizing is skipped but the view is still pinned and docked.
        JTable table= findTable(tc);
        if (table != null) {
          // Column 0 may be resized between 40 and 250 pixels and starts at 60.
          TableColumn tcol = table.getColumnModel().getColumn(0);
          tcol.setMaxWidth(250);
          tcol.setMinWidth(40);
          tcol.setWidth(60);
          tcol.setPreferredWidth(60);
        }

        // pin the properties view: no closing, sliding, undocking,
        // maximization or dragging
        tc.putClientProperty("netbeans.winsys.tc.closing_disabled",
          Boolean.TRUE);
        tc.putClientProperty("netbeans.winsys.tc.sliding_disabled",
          Boolean.TRUE);
        tc.putClientProperty("netbeans.winsys.tc.undocking_disabled",
          Boolean.TRUE);
        tc.putClientProperty("netbeans.winsys.tc.maximization_disabled",
          Boolean.TRUE);
        tc.putClientProperty("netbeans.winsys.tc.dragging_disabled",
          Boolean.TRUE);
        // Docking into bottomleft before open() makes the view open in that mode.
        Mode mode = m.findMode("bottomleft");
        mode.dockInto(tc);
        tc.open();
      }
    });
  }

  /**
   * Hide splash image when an editor is opened and show it again
   * when no editor is left
   */
  private void addEditorListener() {
    WindowManager.getDefault().getRegistry().addPropertyChangeListener
        (new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent evt) {
        // The registry reports every top component, so each event re-counts the editor mode
        // instead of checking which component changed; more than one component there closes the
        // splash, an empty mode reopens it.
        if (evt.getPropertyName().equals("tcOpened")) { // NOI18N
          Mode mode = WindowManager.getDefault().findMode("editor"); // NOI18N
          if (mode.getTopComponents().length > 1) {
            SplashImageTopComponent.findInstance().close();
          }
        } else if(evt.getPropertyName().equals("tcClosed")) {
          Mode mode = WindowManager.getDefault().findMode("editor"); // NOI18N
          if (mode.getTopComponents().length == 0) {
            // show splash when there are no editors
            SplashImageTopComponent.findInstance().open();
          }
        }
      }
    });
  }

  /**
   * Sets the preferred size of the main window to 1024x768
   */
  private void setResolution() {
    WindowManager m = WindowManager.getDefault();
    m.invokeWhenUIReady(new Runnable() {
      public void run() {
        Frame frame = WindowManager.getDefault().getMainWindow();
        // Only the preferred size is set, which does not by itself resize the frame.
        frame.setPreferredSize(new Dimension(1024, 768));
      }
    });
  }

  /**
   * Recursively search for a JTable in the parameter container
   * @param c Container to search in
   * @return First Jtable found or null if there is no JTable
   */
  private static JTable findTable(Container c) {
    // Depth-first pre-order search: each child is tested, then its subtree is searched before the
    // next sibling, so the first table in that order wins; a null container yields null.
    if( c == null ) {
      return null;
    }
    if( c instanceof JTable ) {
      return (JTable) c;
    }

    int n = c.getComponentCount();
    for( int i=0; i<n; i++ ) {
      Component comp = c.getComponent(i);
      if( comp instanceof JTable ) {
        return (JTable) comp;
      }
      if( comp instanceof Container ) {
        JTable table = findTable((Container)comp);
        if( table != null ) {
          return table;
        }
      }
    }

    return null;
  }
}
