/*
 * Registers matrices in the shared MatrixLibraryProvider from the default lookup, then shows its
 * not-found and validation-error dialogs on the event thread and answers them as a user would. A
 * listener collects the library's property-change events. They show that ticking the removal box
 * removes the matrix with a REMOVED_MATRIX event, and that leaving it unticked adds no event after
 * the initial ADDED_MATRIX.
 */
package org.soldavan.t4.app;

import static org.soldavan.t4.app.UiSupport.dialogWith;
import static org.soldavan.t4.app.UiSupport.press;

import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import junit.framework.Test;

import org.netbeans.junit.NbTestCase;
import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.serviceproviders.MatrixLibraryProvider;
import org.soldavan.t4.util.MatrixType;
import org.soldavan.t4.util.NetBeansUtils;
import org.openide.util.Lookup;

/** A missing or invalid matrix is removed from the matrix library when the user asks. */
public class MatrixLibraryTest extends NbTestCase {

    public static Test suite() {
        return UiSupport.platform(MatrixLibraryTest.class);
    }

    public MatrixLibraryTest(String name) {
        super(name);
    }

    /**
     * A copy-on-write list, so events added by the listener on one thread can be read by the test
     * on another.
     */
    private final List<PropertyChangeEvent> events = new CopyOnWriteArrayList<>();

    /**
     * The provider comes from the global lookup, so one instance serves every test. Each call
     * registers one more listener and adds the matrix, which fires ADDED_MATRIX.
     */
    private MatrixLibraryProvider library(MatrixData data) {
        MatrixLibraryProvider library = Lookup.getDefault().lookup(MatrixLibraryProvider.class);
        library.addPropertyChangeListener(events::add);
        library.addMatrix(data);
        return library;
    }

    public void testRemoveTickedInTheNotFoundDialogRemovesTheMatrix() throws Exception {
        MatrixData data = new MatrixData("a.tfm4", "/data/a.tfm4", MatrixType.CODOMINANT);
        MatrixLibraryProvider library = library(data);
        // The lookup matches both the path and the matrix type.
        assertSame(data, library.containsFilePath("/data/a.tfm4", MatrixType.CODOMINANT));
        assertNull(library.containsFilePath("/data/a.tfm4", MatrixType.DOMINANT));
        assertEquals(MatrixLibraryProvider.ADDED_MATRIX, events.get(0).getPropertyName());

        // The dialog is shown later on the event thread, so that this thread is free to wait for
        // it and press its buttons.
        SwingUtilities.invokeLater(() -> NetBeansUtils.showMatrixNotFoundDialog(data));
        dialogWith(JLabel.class, l -> "TFM4 file not found.".equals(l.getText()));
        press("Remove it from the matrix library");
        press("OK");
        UiSupport.waitFor("the removal", () -> library.containsFilePath("/data/a.tfm4", MatrixType.CODOMINANT) == null);
        assertEquals(MatrixLibraryProvider.REMOVED_MATRIX, events.get(1).getPropertyName());
        // The removal event carries the removed matrix as its old value.
        assertSame(data, events.get(1).getOldValue());
    }

    public void testUntickedTheMatrixStaysAndValidationDialogShowsTheDetail() throws Exception {
        MatrixData data = new MatrixData("b.tfm4", "/data/b.tfm4", MatrixType.DOMINANT);
        MatrixLibraryProvider library = library(data);

        SwingUtilities.invokeLater(() -> NetBeansUtils.showMatrixValidationErrorDialog("bad locus", data));
        dialogWith(JLabel.class, l -> "Invalid TFM4 file (bad locus)".equals(l.getText()));
        press("OK");
        // With a null detail the label shows only the title, with no parentheses.
        SwingUtilities.invokeLater(() -> NetBeansUtils.showMatrixValidationErrorDialog(null, data));
        dialogWith(JLabel.class, l -> "Invalid TFM4 file".equals(l.getText()));
        press("OK");
        UiSupport.waitFor("the dialogs to close", () -> Arrays.stream(Window.getWindows())
                .noneMatch(w -> w instanceof JDialog && w.isShowing()));
        assertSame(data, library.containsFilePath("/data/b.tfm4", MatrixType.DOMINANT));
        // Only the ADDED_MATRIX event from setup arrived, so nothing was removed.
        assertEquals(1, events.size());
    }
}
