/*
 * Static helpers that turn plain strings or Message objects into typed messages and show them in
 * one modal option-pane dialog built around a MessagePanel. Every overload funnels into show(),
 * which takes the dialog's icon type and title from the first message only. The panel reports when
 * its details area is toggled, and a listener repacks the dialog so it resizes to fit.
 */
package org.soldavan.t4.dialog;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import org.soldavan.t4.util.Message;
import org.soldavan.t4.util.MessageType;
import org.openide.util.ImageUtilities;

public class MessageDialog {
  
  public static void showMessage(String message, MessageType type) {
    // INFO and WARNING get their own dialogs; every other type is shown as an error.
    switch(type) {
      case INFO:
        showInfo(message);
        break;
      case WARNING:
        showWarning(message);
        break;
      default:
        showError(message);
        break;
    }
  }

  /**
   * Shows an information dialog with the given message
   * @param message Message to show
   */
  public static void showInfo(String message) {
    Message msg = new Message(MessageType.INFO, message);
    show(Arrays.asList(msg));
  }

  /**
   * Shows an information dialog with the contents of messageList
   * @param messageList List of messages to show   
   */
  public static void showInfo(List<String> messageList) {
    List<Message> newList = new ArrayList<Message>();
    for(String m: messageList) {
      newList.add(new Message(MessageType.INFO, m));
    }
    show(newList);
  }

  /**
   * Shows an error dialog with the given message
   * @param message Message to show
   */
  public static void showError(String message) {
    showError(message, null);
  }

  /**
   * Shows an error dialog with the given message and exception
   * @param message Message to show
   * @param ex Exception whose details are shown, may be null
   */
  public static void showError(String message, Exception ex) {
    Message msg = new Message(MessageType.ERROR, message, ex);
    show(Arrays.asList(msg));
  }

  /**
   * Shows an error dialog with the contents of messages
   * @param messages List of messages to show
   */
  public static void showError(List<String> messages) {
    List<Message> newList = new ArrayList<Message>();
    for(String m: messages) {
      newList.add(new Message(MessageType.ERROR, m));
    }
    show(newList);
  }

  /**
   * Shows an error dialog with the contents of messages
   * @param messages List of messages to show
   */
  public static void showErrorMessages(List<Message> messages) {
    // Overwrites the type of each caller-supplied Message to ERROR before showing, so the change
    // remains visible to the caller afterwards.
    for(Message m: messages) {
      m.setType(MessageType.ERROR);
    }
    show(messages);
  }

  /**
   * Shows a warning dialog with the given message
   * @param message Message to show
   */
  public static void showWarning(String message) {
    Message msg = new Message(MessageType.WARNING, message);
    show(Arrays.asList(msg));
  }

  /**
   * Shows a warning dialog with the contents of messageList
   * @param messageList List of messages to show
   */
  public static void showWarning(List<String> messageList) {
    List<Message> newList = new ArrayList<Message>();
    for(String m: messageList) {
      newList.add(new Message(MessageType.WARNING, m));
    }
    show(newList);
  }

  /**
   * Shows a message dialog, which can have a list of messages
   * @param messageList Messages to show
   */
  public static void show(List<Message> messageList) {
    MessagePanel panel = new MessagePanel(messageList);
    JOptionPane op = new JOptionPane(panel);
    MessageType type = null;
    // The type comes from the first message only: a WARNING followed by errors gets a Warning
    // title. An empty list or a null first entry falls back to ERROR.
    if(messageList.size() > 0 &&
        messageList.get(0) != null) {
      type = messageList.get(0).getType();
    } else
      type = MessageType.ERROR;

    String title;
    int optionPaneType;
    switch(type) {
      case INFO:
        optionPaneType = JOptionPane.INFORMATION_MESSAGE;
        title = "Information";
        break;
      case WARNING:
        optionPaneType = JOptionPane.WARNING_MESSAGE;
        title = "Warning";
        break;
      default:
      case ERROR:
        optionPaneType = JOptionPane.ERROR_MESSAGE;
        title = "Error";
        break;
    }

    op.setMessageType(optionPaneType);
    JDialog dialog = op.createDialog(title);
    dialog.setResizable(true);
    // The panel fires HEIGHT_PROP when its details area is shown or hidden, and repacking resizes
    // the dialog to the new preferred height; events fired in the panel's constructor come before
    // this listener exists, so the initial size comes from createDialog.
    panel.addPropertyChangeListener(MessagePanel.HEIGHT_PROP,
        new DialogPackListener(dialog));
    dialog.setIconImage(ImageUtilities.loadImage(
            "org/soldavan/t4/ui/icons/T4_16x16.png")); // NOI18N
    dialog.toFront();
    // The dialog from createDialog is modal, so this call blocks until the user dismisses it.
    dialog.setVisible(true);
  }

  /**
   * Any property change it receives triggers pack() on the dialog it holds, whatever the event's
   * values.
   */
  private static class DialogPackListener implements PropertyChangeListener {
    private JDialog dialog;
    public DialogPackListener(JDialog dialog) {
      this.dialog = dialog;
    }
    public void propertyChange(PropertyChangeEvent evt) {
      dialog.pack();
    }
  }
}
