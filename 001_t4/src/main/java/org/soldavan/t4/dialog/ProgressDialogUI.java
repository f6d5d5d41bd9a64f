/*
 * Modal dialog that runs a task on its own thread while showing an indeterminate progress bar, a
 * message and a cancel button. Showing the dialog starts the task plus a watcher thread that waits
 * up to waitTime, records a timeout, and closes the dialog. Cancel or the window's close box
 * interrupts the task and records cancellation. The outcome is kept in retValue, which the caller
 * reads with getReturnValue() after the modal setVisible(true) returns.
 */
package org.soldavan.t4.dialog;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import org.openide.util.NbBundle;

/**
 * Shows an indeterminate progress bar with just a message and a
 * cancel button
 */
public class ProgressDialogUI extends JDialog {
  private Thread task;
  /**
   * Written by the watcher and event threads and read by the caller, hence volatile; it stays
   * FINISHED unless cancellation or a timeout changes it.
   */
  private volatile int retValue = ProgressDialog.FINISHED;
  /**
   * Milliseconds the watcher waits for the task before marking a timeout.
   */
  private long waitTime;

  /** Creates new form ProgressDialog with the message above the progress bar. */
  public ProgressDialogUI(Frame parent, Runnable runnable, String message,
    long waitTime) {
    super(parent, true);
    initComponents();
    // The thread is only created here; it is started when the dialog is shown.
    task = new Thread(runnable);
    task.setName(getClass().getSimpleName() + " thread");
    progressBar.setIndeterminate(true);
    messageLabel.setText(message);
    this.waitTime = waitTime;
  }

  /**
   * Stops the task running
   */
  private void stopTask() {
    retValue = ProgressDialog.CANCELLED;
    if(task != null) {
      // Interrupting only asks the runnable to stop; it ends early only if the runnable reacts to
      // the interrupt.
      task.interrupt();
    }
  }

  /**
   * Hides and disposes the dialog
   */
  private void closeDialog() {
    // Closing is posted to the event thread because the watcher thread also calls this method.
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        setVisible(false);
        dispose();
      }
    });
  }

  public int getReturnValue() {
    return retValue;
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
  private void initComponents() {

    JPanel progressPanel = new JPanel();
    progressBar = new JProgressBar();
    JPanel messagePanel = new JPanel();
    messageLabel = new JLabel();
    JPanel buttonPanel = new JPanel();
    JButton cancelButton = new JButton();

    // The close box does nothing by itself so that formWindowClosing can cancel the task before
    // disposing.
    setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
    setTitle(NbBundle.getMessage(ProgressDialogUI.class, "ProgressDialogUI.title")); // NOI18N
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent evt) {
        formWindowClosing(evt);
      }
    });
    addComponentListener(new ComponentAdapter() {
      public void componentShown(ComponentEvent evt) {
        formComponentShown(evt);
      }
    });

    progressBar.setValue(100);

    GroupLayout progressPanelLayout = new GroupLayout(progressPanel);
    progressPanel.setLayout(progressPanelLayout);
    progressPanelLayout.setHorizontalGroup(
      progressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(progressPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
        .addContainerGap())
    );
    progressPanelLayout.setVerticalGroup(
      progressPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(progressPanelLayout.createSequentialGroup()
        .addGap(15, 15, 15)
        .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    getContentPane().add(progressPanel, java.awt.BorderLayout.CENTER);

    messageLabel.setText(NbBundle.getMessage(ProgressDialogUI.class, "ProgressDialogUI.messageLabel.text")); // NOI18N

    GroupLayout messagePanelLayout = new GroupLayout(messagePanel);
    messagePanel.setLayout(messagePanelLayout);
    messagePanelLayout.setHorizontalGroup(
      messagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(messagePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(messageLabel, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE)
        .addContainerGap())
    );
    messagePanelLayout.setVerticalGroup(
      messagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(messagePanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(messageLabel)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    getContentPane().add(messagePanel, java.awt.BorderLayout.PAGE_START);

    cancelButton.setText(NbBundle.getMessage(ProgressDialogUI.class, "ProgressDialogUI.cancelButton.text")); // NOI18N
    cancelButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        cancelButtonActionPerformed(evt);
      }
    });

    GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
    buttonPanel.setLayout(buttonPanelLayout);
    buttonPanelLayout.setHorizontalGroup(
      buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
        .addContainerGap(220, Short.MAX_VALUE)
        .addComponent(cancelButton)
        .addContainerGap())
    );
    buttonPanelLayout.setVerticalGroup(
      buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(buttonPanelLayout.createSequentialGroup()
        .addContainerGap()
        .addComponent(cancelButton)
        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

    getContentPane().add(buttonPanel, java.awt.BorderLayout.PAGE_END);

    pack();
  }

  private void cancelButtonActionPerformed(ActionEvent evt) {
    stopTask();
    closeDialog();
  }

  private void formComponentShown(ComponentEvent evt) {
    // A second shown event while the task is running does not start it again.
    if(task.isAlive()) {
      return;
    }
    // Daemon, so a task still running does not keep the JVM alive.
    task.setDaemon(true);
    task.start();
    // start a thread to wait for some time or until the task ends
    new Thread() {
      @Override
      public void run() {
        try {
          long t0 = System.currentTimeMillis();
          // join returns when the task ends or after waitTime ms, and an elapsed time of at least
          // waitTime counts as a timeout; with the 50000 ms wait, a task still running after 50 s
          // yields TIMEOUT and the dialog closes without interrupting it.
          task.join(waitTime);
          if(System.currentTimeMillis() - t0 >= waitTime) {
            retValue = ProgressDialog.TIMEOUT;
          }
        } catch(InterruptedException e) {
          // waiting was interrupted; the dialog is closed anyway
        }
        // Reached after a normal end, a timeout or an interrupted wait, so the dialog closes
        // whenever waiting stops.
        closeDialog();
      }
    }.start();
  }

  private void formWindowClosing(WindowEvent evt) {
    stopTask();
    closeDialog();
  }

  /**
   * Package-private components set in initComponents(); the constructor configures both
   * afterwards.
   */
  JLabel messageLabel;
  JProgressBar progressBar;
}
