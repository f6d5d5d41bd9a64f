/*
 * Swing action listener that forwards every action event to the save-as operation of the
 * SaveAsCookie given at construction.
 */
package org.soldavan.t4.action;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.soldavan.t4.cookie.SaveAsCookie;
import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionRegistration;

@ActionID(category = "File", id = "org.soldavan.t4.action.SaveAsAction")
@ActionRegistration(displayName = "#CTL_SaveAsAction")
@ActionReference(path = "Menu/File", position = 1600)
public final class SaveAsAction implements ActionListener {

  private final SaveAsCookie cookie;

  public SaveAsAction(SaveAsCookie context) {
    this.cookie = context;
  }

  public void actionPerformed(ActionEvent ev) {
    cookie.saveAs();
  }
}
