/*
 * Boots the platform with the T4 module and checks the state after start: where the Properties
 * view and the splash are docked, the main window's size and title, the File menu's Save As entry,
 * the toolbar, and the data folders. It then checks that the splash leaves while an editor is open
 * and returns when it closes. Finally it checks that Installer.closing asks about a modified
 * editor and refuses exit on Cancel or on the question's close box.
 */
package org.soldavan.t4.app;

import static org.soldavan.t4.app.UiSupport.dialogWith;
import static org.soldavan.t4.app.UiSupport.find;
import static org.soldavan.t4.app.UiSupport.later;
import static org.soldavan.t4.app.UiSupport.onEdt;
import static org.soldavan.t4.app.UiSupport.openInEditorArea;
import static org.soldavan.t4.app.UiSupport.press;
import static org.soldavan.t4.app.UiSupport.shown;
import static org.soldavan.t4.app.UiSupport.waitFor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Arrays;
import java.util.concurrent.FutureTask;

import javax.swing.AbstractButton;
import javax.swing.JDialog;

import junit.framework.Test;

import org.netbeans.junit.NbTestCase;
import org.soldavan.t4.basicmodule.Installer;
import org.soldavan.t4.ui.splash.SplashImageTopComponent;
import org.soldavan.t4.util.Constants;
import org.openide.awt.ToolbarPool;
import org.openide.filesystems.FileUtil;
import org.openide.util.SharedClassObject;
import org.openide.windows.Mode;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** Starts the platform with the T4 module, as the launcher does, and checks the start, the splash
 * that follows the editors and the exit guarded by open editors. */
public class StartTest extends NbTestCase {

    public static Test suite() {
        return UiSupport.platform(StartTest.class);
    }

    public StartTest(String name) {
        super(name);
    }

    /**
     * The mode named "editor" is the editor area where openInEditorArea docks views.
     */
    private static Mode editorMode() {
        return WindowManager.getDefault().findMode("editor");
    }

    /**
     * Waits for TestEditor's default "content" label, so the editor has finished loading before
     * the caller goes on.
     */
    private static TopComponent openEditor(String id) throws Exception {
        TestEditor editor = new TestEditor(id);
        openInEditorArea(editor);
        waitFor("the editor to load", () -> "content".equals(shown(editor)));
        return editor;
    }

    public void testStartShowsSplashDocksPropertiesAndMakesFolders() throws Exception {
        WindowManager wm = WindowManager.getDefault();
        // The view opens asynchronously during start, so it is polled for rather than read once.
        waitFor("the Properties view", () -> wm.findTopComponent("properties") != null
                && wm.findTopComponent("properties").isOpened());
        TopComponent properties = wm.findTopComponent("properties");
        assertEquals("bottomleft", onEdt(() -> wm.findMode(properties).getName()));
        // This window-system client property stops the user from closing the view.
        assertEquals(Boolean.TRUE, properties.getClientProperty("netbeans.winsys.tc.closing_disabled"));

        SplashImageTopComponent splash = SplashImageTopComponent.findInstance();
        waitFor("the splash", splash::isOpened);
        assertSame(editorMode(), onEdt(() -> wm.findMode(splash)));

        Frame main = onEdt(() -> wm.getMainWindow());
        assertEquals(new Dimension(1024, 768), onEdt(main::getPreferredSize));
        assertEquals("T4 (v2.0.2)", onEdt(main::getTitle));
        // The module's own Save As action takes the platform's place in the File menu.
        assertNotNull(FileUtil.getConfigFile("Menu/File/org-soldavan-t4-action-SaveAsAction.shadow"));
        assertNull(FileUtil.getConfigFile("Menu/File/org-openide-actions-SaveAsAction.shadow"));

        // Once start-up is done, no toolbar component keeps a popup listener.
        waitFor("the toolbar popup menus to go", () -> find(ToolbarPool.getDefault(), Component.class,
                c -> Arrays.stream(c.getMouseListeners()).anyMatch(l -> l.getClass().getName().contains("PopupListener"))) == null);

        // The folders sit beside the user directory. The canonical form of netbeans.user/.. is its
        // parent, so /home/u/t4/user gives /home/u/t4, and converters and processed must exist
        // there.
        File beside = new File(System.getProperty("netbeans.user"), "..").getCanonicalFile();
        assertTrue(new File(beside, "converters").isDirectory());
        assertTrue(new File(beside, "processed").isDirectory());
        assertEquals(new File(beside, "converters").getPath(), Constants.CONVERTERS_DIR);
    }

    public void testSplashClosesForAnEditorAndComesBackWithoutOne() throws Exception {
        SplashImageTopComponent splash = SplashImageTopComponent.findInstance();
        waitFor("the splash", splash::isOpened);
        // Opening any editor in the editor area closes the splash.
        TopComponent editor = openEditor("first.tfm4");
        waitFor("the splash to close", () -> !splash.isOpened());
        onEdt(editor::close);
        waitFor("the splash to come back", splash::isOpened);
    }

    public void testExitAsksForAModifiedEditorAndCancelKeepsTheApplication() throws Exception {
        TestEditor editor = (TestEditor) openEditor("modified.tfm4");
        Installer installer = SharedClassObject.findObject(Installer.class, true);
        // With nothing modified, the installer allows exit without asking.
        assertTrue(onEdt(installer::closing));

        onEdt(() -> {
            editor.setModified(true);
            return null;
        });
        try {
            // The exit question is modal, so closing is posted to run later. Under onEdt this
            // thread would stay blocked inside invokeAndWait and could never press Cancel.
            FutureTask<Boolean> closing = later(installer::closing);
            press("Cancel");
            assertFalse(closing.get());
            assertTrue(editor.isOpened());

            closing = later(installer::closing);
            // The question is awaited again, this time to close it with its window close box
            // instead of a button.
            JDialog question = dialogWith(AbstractButton.class, b -> "Cancel".equals(b.getText()));
            onEdt(() -> {
                question.dispatchEvent(new WindowEvent(question, WindowEvent.WINDOW_CLOSING));
                return null;
            });
            assertFalse("the close box cancels as Cancel does", closing.get());
            assertTrue(editor.isOpened());
        } finally {
            // a modified editor would ask its question at exit and hold the suite
            onEdt(() -> {
                editor.setModified(false);
                return null;
            });
        }
        // Closed only after the finally block has cleared the modified flag, so no save question
        // appears.
        onEdt(editor::close);
    }
}
