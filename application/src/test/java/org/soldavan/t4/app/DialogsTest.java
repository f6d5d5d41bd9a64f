/*
 * Drives the real message, progress and save-as dialogs inside the NetBeans platform. Each dialog
 * call is wrapped in a FutureTask by later, and get waits for that call to return once the window
 * is closed. Meanwhile the test finds the open window and its components, reads them through
 * onEdt, and clicks or closes the window. The checks cover paging through message lists, the
 * details toggle, the forced error type, the three progress outcomes, and the extension and folder
 * handling of the save-as choosers.
 */
package org.soldavan.t4.app;

import static org.soldavan.t4.app.UiSupport.click;
import static org.soldavan.t4.app.UiSupport.dialogWith;
import static org.soldavan.t4.app.UiSupport.find;
import static org.soldavan.t4.app.UiSupport.later;
import static org.soldavan.t4.app.UiSupport.onEdt;
import static org.soldavan.t4.app.UiSupport.press;
import static org.soldavan.t4.app.UiSupport.waitFor;

import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.filechooser.FileFilter;

import junit.framework.Test;

import org.netbeans.junit.NbTestCase;
import org.soldavan.t4.dialog.MessageDialog;
import org.soldavan.t4.dialog.ProgressDialog;
import org.soldavan.t4.dialog.ProgressDialogUI;
import org.soldavan.t4.util.FileChooser;
import org.soldavan.t4.util.Message;
import org.soldavan.t4.util.MessageType;
import org.soldavan.t4.util.NetBeansUtils;
import org.openide.windows.WindowManager;

/** Message dialogs, progress dialogs and save-as choosers. */
public class DialogsTest extends NbTestCase {

    public static Test suite() {
        return UiSupport.platform(DialogsTest.class);
    }

    public DialogsTest(String name) {
        super(name);
    }

    private static JDialog titled(String title) throws Exception {
        return UiSupport.dialog("a dialog titled " + title, d -> title.equals(d.getTitle()));
    }

    /**
     * Finds the label that shows a position such as 2/3 and returns its text only while the label
     * is visible, so a single message yields null.
     */
    private static String count(JDialog dialog) {
        JLabel label = find(dialog, JLabel.class, l -> l.getText() != null && l.getText().matches("\\d+/\\d+"));
        return label.isVisible() ? label.getText() : null;
    }

    private static AbstractButton button(JDialog dialog, String text) {
        return find(dialog, AbstractButton.class, b -> text.equals(b.getText()));
    }

    // message dialogs

    public void testMessagesPageWithTitleAndIconOfTheFirst() throws Exception {
        List<Message> messages = Arrays.asList(new Message(MessageType.WARNING, "first"),
                new Message(MessageType.ERROR, "second", new Exception("boom")), new Message(MessageType.INFO, "third"));
        FutureTask<Object> shown = later(() -> {
            MessageDialog.show(messages);
            return null;
        });
        // The title comes from the first message, a warning, not from the error that follows it.
        JDialog dialog = titled("Warning");
        assertEquals("1/3", onEdt(() -> count(dialog)));
        assertFalse(button(dialog, "Prev").isEnabled());
        click(dialog, "Next");
        assertEquals("2/3", onEdt(() -> count(dialog)));
        // The second page shows that message's description, second, in a text area.
        assertNotNull(find(dialog, JTextArea.class, t -> "second".equals(t.getText())));
        click(dialog, "Next");
        assertEquals("3/3", onEdt(() -> count(dialog)));
        assertFalse(button(dialog, "Next").isEnabled());
        assertTrue(button(dialog, "Prev").isEnabled());
        click(dialog, "OK");
        shown.get();
    }

    public void testDetailsShowTheStackTraceAndToggleRepacks() throws Exception {
        FutureTask<Object> shown = later(() -> {
            // A single error with an exception shows a stack trace that begins with the
            // exception's class and message.
            MessageDialog.showError("failed", new IllegalStateException("boom"));
            return null;
        });
        JDialog dialog = titled("Error");
        assertNull(onEdt(() -> count(dialog)));
        assertFalse(button(dialog, "Next").isVisible());
        JTextArea details = find(dialog, JTextArea.class, t -> t.getText() != null && t.getText().startsWith("java.lang.IllegalStateException: boom"));
        assertTrue(details.isShowing());
        // The height is taken while the details are shown; hiding them must shrink the dialog, and
        // showing them must bring it back near that height.
        int height = onEdt(dialog::getHeight);
        click(dialog, "Hide Details");
        waitFor("the dialog to repack", () -> dialog.getHeight() < height);
        assertFalse(details.isShowing());
        click(dialog, "Show Details");
        // Ten pixels of slack, because the repacked height need not match exactly.
        waitFor("the dialog to repack", () -> dialog.getHeight() > height - 10 && details.isShowing());
        click(dialog, "OK");
        shown.get();
    }

    public void testShowErrorMessagesMakesEveryMessageAnError() throws Exception {
        List<Message> messages = Arrays.asList(new Message(MessageType.INFO, "a"), new Message(MessageType.WARNING, "b"));
        FutureTask<Object> shown = later(() -> {
            MessageDialog.showErrorMessages(messages);
            return null;
        });
        press("OK");
        shown.get();
        // showErrorMessages changes the type of the passed messages themselves, so the caller's
        // list reads ERROR afterwards.
        assertEquals(MessageType.ERROR, messages.get(0).getType());
        assertEquals(MessageType.ERROR, messages.get(1).getType());
    }

    // progress dialogs

    public void testProgressEndsFinishedCancelledOrTimedOut() throws Exception {
        AtomicBoolean ran = new AtomicBoolean();
        onEdt(() -> {
            // The flag is polled afterwards until the task has run.
            ProgressDialog.showProgress(() -> ran.set(true), "working");
            return null;
        });
        waitFor("the platform progress task", ran::get);

        // A task that ends at once yields FINISHED.
        assertEquals(ProgressDialog.FINISHED, (int) later(() -> ProgressDialog.showCancellableProgress(() -> { }, "t", "m")).get());

        AtomicBoolean interrupted = new AtomicBoolean();
        // Sleeps for twenty seconds unless interrupted, long enough for a cancel, a close or a
        // timeout to come first, and records the interrupt.
        Runnable sleeper = () -> {
            try {
                Thread.sleep(20000);
            } catch (InterruptedException ex) {
                interrupted.set(true);
            }
        };
        FutureTask<Integer> cancelled = later(() -> ProgressDialog.showCancellableProgress(sleeper, "Long", "m"));
        // Cancel makes the call return CANCELLED and interrupts the running task.
        press("Cancel");
        assertEquals(ProgressDialog.CANCELLED, (int) cancelled.get());
        waitFor("the task to be interrupted", interrupted::get);

        FutureTask<Integer> closed = later(() -> ProgressDialog.showCancellableProgress(sleeper, "Closed", "m"));
        JDialog dialog = titled("Closed");
        onEdt(() -> {
            // Closing the window counts as a cancel too.
            dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
            return null;
        });
        assertEquals(ProgressDialog.CANCELLED, (int) closed.get());

        FutureTask<Integer> timeout = later(() -> {
            // Built directly so that a timeout can be given; the call then returns TIMEOUT while
            // the task is still sleeping.
            ProgressDialogUI ui = new ProgressDialogUI(WindowManager.getDefault().getMainWindow(), sleeper, "m", 300);
            ui.setVisible(true);
            return ui.getReturnValue();
        });
        assertEquals(ProgressDialog.TIMEOUT, (int) timeout.get());
    }

    // save-as choosers

    private File choose(Callable<File> dialog, String filter, String name) throws Exception {
        FutureTask<File> chosen = later(dialog);
        JDialog shown = dialogWith(JFileChooser.class, c -> true);
        onEdt(() -> {
            JFileChooser chooser = find(shown, JFileChooser.class, c -> true);
            // Selects the filter whose description matches, which decides the extension that gets
            // added.
            for (FileFilter f : chooser.getChoosableFileFilters()) {
                if (f.getDescription().equals(filter)) {
                    chooser.setFileFilter(f);
                }
            }
            // Files are chosen in the test work directory.
            chooser.setSelectedFile(new File(getWorkDir(), name));
            chooser.approveSelection();
            return null;
        });
        return chosen.get();
    }

    public void testSaveAsChoosersFixTheExtensionAndRememberTheFolder() throws Exception {
        File tfm4 = choose(NetBeansUtils::showTfm4SaveAsDialog, "Tfm4 file", "matrix");
        // A bare name gets the extension of the chosen filter, and a name that already ends in
        // .drw is kept as is.
        assertEquals(new File(getWorkDir(), "matrix.tfm4"), tfm4);
        assertEquals(new File(getWorkDir(), "matrix.xls"), choose(NetBeansUtils::showTfm4SaveAsDialog, "Microsoft Excel file", "matrix"));
        assertEquals(new File(getWorkDir(), "tree.drw"), choose(NetBeansUtils::showDrwSaveAsDialog, "Drw file", "tree.drw"));
        // A new chooser opens in the folder used last, so the choice of folder is remembered.
        assertEquals(getWorkDir(), onEdt(() -> new FileChooser(FileChooser.SAVE_AS).getCurrentDirectory()));
    }
}
