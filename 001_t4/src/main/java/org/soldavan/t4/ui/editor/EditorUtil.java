package org.soldavan.t4.ui.editor;

import javax.swing.Action;

import org.soldavan.t4.model.MatrixData;
import org.openide.windows.TopComponent;

/**
 * Useful methods to deal with matrix editor windows
 */
public class EditorUtil 
{    
    /**
     * @param data
     * @return the real editor opened or null if there's no an editor TopComponent
     * associated with data
     */
    public static TopComponent findEditor(MatrixData data)
    {
        String path = data.getFilePath();
        for (TopComponent tc : TopComponent.getRegistry().getOpened())
            if (tc instanceof EditorTopComponent && ((EditorTopComponent)tc).getModel().getId().equals(path))
                return tc;
        return null;
    }
    
    /**
     * Replaces the Clone Action in the given actions with null
     */
    public static Action[] removeCloneAction(Action[] actions)
    {
        for (int i = 0; i < actions.length; i++)
        {
            Action a = actions[i];
            // The array may contain null entries
            if (a != null && a.getClass().getName().equalsIgnoreCase("org.netbeans.core.windows.actions.ActionUtils$CloneDocumentAction"))
                actions[i] = null;
        }
        return actions;
    }
}
