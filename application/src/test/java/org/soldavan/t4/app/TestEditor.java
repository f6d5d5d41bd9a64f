/*
 * Stands in for an editor module: an EditorTopComponent whose content comes from a supplied
 * Callable and is shown as a JLabel of its text. Save and Save As only count their calls for the
 * tests to read, and the model's display name is its id.
 */
package org.soldavan.t4.app;

import java.awt.Component;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;

import org.soldavan.t4.model.AbstractEditorModel;
import org.soldavan.t4.ui.editor.EditorTopComponent;

/** Plays the editor module that subclasses the editor base. */
public class TestEditor extends EditorTopComponent {

    /**
     * Package-private counters the tests poll; being atomic, they can be read safely from the test
     * thread.
     */
    final AtomicInteger save = new AtomicInteger();
    final AtomicInteger saveAs = new AtomicInteger();
    private final Callable<Object> content;

    public TestEditor(String id) {
        // Loads at once to the text "content", which StartTest waits for.
        this(id, () -> "content");
    }

    public TestEditor(String id, Callable<Object> content) {
        this.content = content;
        setModel(new AbstractEditorModel(id) {
            @Override
            public String createDisplayName() {
                // Sets the inherited displayName field as well as returning it.
                displayName = getId();
                return displayName;
            }
        });
    }

    @Override
    public int getPersistenceType() {
        // The window system never stores this editor, so it is not restored in a later session.
        return PERSISTENCE_NEVER;
    }

    @Override
    protected String preferredID() {
        return "TestEditor";
    }

    @Override
    public void saveAction() {
        save.incrementAndGet();
    }

    @Override
    public void saveAsAction() {
        saveAs.incrementAndGet();
    }

    @Override
    protected Object loadEditorContent() {
        try {
            // Runtime exceptions pass unchanged, and checked ones are wrapped in
            // IllegalStateException because this override declares none.
            return content.call();
        } catch (RuntimeException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    @Override
    protected Component getEditorComponent(Object model) {
        // as an editor module does, no component for content that could not be loaded
        return model == null ? null : new JLabel(String.valueOf(model));
    }
}
