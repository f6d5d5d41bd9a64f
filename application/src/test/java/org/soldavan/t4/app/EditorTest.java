/*
 * Drives a TestEditor through the running platform to check the editor base. Content loads off the
 * event thread behind a loading label, and the modified flag drives the title, the tooltip and
 * File > Save. A Save As cookie reaches the editor by three routes, and EditorUtil finds an open
 * editor by its matrix path. A second test makes loading fail and answers the dialog. UI reads and
 * writes go through onEdt, and waitFor polls because the window system reacts asynchronously.
 */
package org.soldavan.t4.app;

import static org.soldavan.t4.app.UiSupport.dialogWith;
import static org.soldavan.t4.app.UiSupport.onEdt;
import static org.soldavan.t4.app.UiSupport.openInEditorArea;
import static org.soldavan.t4.app.UiSupport.press;
import static org.soldavan.t4.app.UiSupport.shown;
import static org.soldavan.t4.app.UiSupport.waitFor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import javax.swing.Action;
import javax.swing.JLabel;

import junit.framework.Test;

import org.netbeans.junit.NbTestCase;
import org.soldavan.t4.action.SaveAsAction;
import org.soldavan.t4.cookie.SaveAsCookie;
import org.soldavan.t4.model.AbstractEditorModel;
import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.ui.editor.EditorUtil;
import org.soldavan.t4.ui.editor.FormatEditorContentEx;
import org.soldavan.t4.util.MatrixType;
import org.openide.awt.Actions;
import org.openide.actions.SaveAction;
import org.openide.nodes.Node;
import org.openide.util.ContextAwareAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;
import org.openide.windows.TopComponent;

/** The editor base that matrix editors subclass. */
public class EditorTest extends NbTestCase {

    public static Test suite() {
        return UiSupport.platform(EditorTest.class);
    }

    public EditorTest(String name) {
        super(name);
    }

    private static Node node(TopComponent editor) {
        return editor.getActivatedNodes()[0];
    }

    public void testEditorLoadsOffTheEventThreadAndTracksItsModifiedState() throws Exception {
        CountDownLatch loaded = new CountDownLatch(1);
        // The loader blocks on the latch, so the editor must keep showing its loading label until
        // the test counts down.
        TestEditor editor = new TestEditor("/data/m.tfm4", () -> {
            loaded.await();
            return "matrix";
        });
        openInEditorArea(editor);
        assertEquals("Loading...", shown(editor));
        loaded.countDown();
        waitFor("the editor component", () -> "matrix".equals(shown(editor)));

        // File > Save follows the activated editor, so the enabled checks below only mean
        // something once this editor is activated.
        waitFor("the editor to be activated", () -> TopComponent.getRegistry().getActivated() == editor);
        SaveAction save = SystemAction.get(SaveAction.class);
        waitFor("File > Save disabled while unmodified", () -> !save.isEnabled());
        onEdt(() -> {
            editor.setModified(true);
            return null;
        });
        try {
            // The modified flag adds " *" to the bold HTML title, built from the display name that
            // TestEditor sets to its id.
            assertEquals("<html><strong>/data/m.tfm4 *</strong></html>", editor.getHtmlDisplayName());
            assertTrue(editor.getToolTipText().endsWith(" (modified)"));
            waitFor("File > Save enabled while modified", save::isEnabled);
            onEdt(() -> {
                save.actionPerformed(null);
                return null;
            });
            // File > Save ends in TestEditor.saveAction, which only counts the call.
            waitFor("the editor's save", () -> editor.save.get() == 1);
        } finally {
            // a modified editor would ask its question at exit and hold the suite
            onEdt(() -> {
                editor.setModified(false);
                return null;
            });
        }
        waitFor("File > Save disabled again", () -> !save.isEnabled());

        // Save As is reached three ways: the node's cookie directly, the module's action wrapped
        // around the cookie, and the registered File action given a lookup holding only the
        // cookie. Each ends in saveAsAction, hence a count of 3.
        SaveAsCookie cookie = node(editor).getLookup().lookup(SaveAsCookie.class);
        cookie.saveAs();
        new SaveAsAction(cookie).actionPerformed(null);
        Action registered = Actions.forID("File", "org.soldavan.t4.action.SaveAsAction");
        ((ContextAwareAction) registered).createContextAwareInstance(Lookups.singleton(cookie)).actionPerformed(null);
        assertEquals(3, editor.saveAs.get());

        // The editor is matched by the matrix's file path, and a different path finds nothing.
        assertSame(editor, EditorUtil.findEditor(new MatrixData("m.tfm4", "/data/m.tfm4", MatrixType.CODOMINANT)));
        assertNull(EditorUtil.findEditor(new MatrixData("n.tfm4", "/data/n.tfm4", MatrixType.CODOMINANT)));
        for (Action a : editor.getActions()) {
            assertFalse(a != null && a.getClass().getName().contains("CloneDocumentAction"));
        }

        // Models of unsaved editors compare by identity: a model equals itself, so list removal
        // finds it, but not another new model with the same id.
        AbstractEditorModel unsaved = new TestEditor(AbstractEditorModel.ID_NEW).getModel();
        List<AbstractEditorModel> models = new ArrayList<>(List.of(unsaved));
        assertTrue("an unsaved model is found as itself", models.remove(unsaved));
        assertFalse(unsaved.equals(new TestEditor(AbstractEditorModel.ID_NEW).getModel()));

        String next = editor.getModel().getUniqueNewName(null);
        // The number is cut from a name of the form [newN]. For "[new3]", substring(4, length - 1)
        // gives "3" and n is 4. An editor named "[new4]" is then opened, and the next name must be
        // "[new5]", one past that open editor's number.
        int n = Integer.parseInt(next.substring(4, next.length() - 1)) + 1;
        TestEditor taken = new TestEditor("[new" + n + "]");
        openInEditorArea(taken);
        assertEquals("[new" + (n + 1) + "]", onEdt(() -> editor.getModel().getUniqueNewName(null)));
        // The && skips the second close when the first returns false.
        onEdt(() -> taken.close() && editor.close());
    }

    public void testLoadErrorShowsTheInvalidMatrixDialogAndClosesTheEditor() throws Exception {
        MatrixData data = new MatrixData("bad.tfm4", "/data/bad.tfm4", MatrixType.DOMINANT);
        TestEditor editor = new TestEditor("/data/bad.tfm4", () -> {
            // The dialog label carries the cause's text in parentheses, and after OK the editor
            // closes itself.
            throw new FormatEditorContentEx(new Exception("no loci"), data);
        });
        openInEditorArea(editor);
        dialogWith(JLabel.class, l -> "Invalid TFM4 file (java.lang.Exception: no loci)".equals(l.getText()));
        press("OK");
        waitFor("the editor to close", () -> !editor.isOpened());
    }
}
