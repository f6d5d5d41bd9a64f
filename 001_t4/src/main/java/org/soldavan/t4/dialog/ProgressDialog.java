/*
 * Runs a task behind a progress dialog: either the platform's own progress dialog, or a modal
 * ProgressDialogUI centred on the main window that reports how the run ended through the three
 * status codes.
 */
package org.soldavan.t4.dialog;

import java.awt.Frame;

import org.netbeans.api.progress.ProgressUtils;
import org.openide.windows.WindowManager;

public class ProgressDialog {
  // 50 seconds
  private static final long WAIT_TIME = 50000;
  public static final int FINISHED = 0;
  public static final int CANCELLED = 1;
  public static final int TIMEOUT = 2;

  public static void showProgress(Runnable r, String message) {
    ProgressUtils.showProgressDialogAndRun(r, message);
  }

  /**
   * Blocks until the modal dialog closes, then returns FINISHED, CANCELLED or TIMEOUT; a null
   * title keeps the dialog's default title.
   */
  public static int showCancellableProgress(Runnable r, String title,
      String message) {

    // show the dialog in the middle of the main window
    Frame frame = WindowManager.getDefault().getMainWindow();
    ProgressDialogUI dialog =
      new ProgressDialogUI(frame, r, message, WAIT_TIME);
    if(title != null) {
      dialog.setTitle(title);
    }

    dialog.setLocationRelativeTo(frame);
    dialog.setVisible(true);

    return dialog.getReturnValue();
  }
}
