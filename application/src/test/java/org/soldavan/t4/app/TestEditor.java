package org.soldavan.t4.app;

import java.awt.Component;

import javax.swing.JLabel;

import org.soldavan.t4.model.AbstractEditorModel;
import org.soldavan.t4.ui.editor.EditorTopComponent;

/** Plays the editor module that subclasses the editor base. */
public class TestEditor extends EditorTopComponent {

    public TestEditor(String id) {
        setModel(new AbstractEditorModel(id) {
            @Override
            public String createDisplayName() {
                displayName = getId();
                return displayName;
            }
        });
    }

    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }

    @Override
    protected String preferredID() {
        return "TestEditor";
    }

    @Override
    public void saveAction() {
    }

    @Override
    public void saveAsAction() {
    }

    @Override
    protected Object loadEditorContent() {
        return "content";
    }

    @Override
    protected Component getEditorComponent(Object model) {
        // as an editor module does, no component for content that could not be loaded
        return model == null ? null : new JLabel(String.valueOf(model));
    }
}
