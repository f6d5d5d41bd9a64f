package org.soldavan.t4.ui.editor;

import org.soldavan.t4.model.MatrixData;

/**
 * Throw this exception when there's a format validation error at editor content loading time
 */
public class FormatEditorContentEx extends Tfm4EditorContentException 
{    
    public FormatEditorContentEx(Throwable cause, MatrixData data)
    {
        super(cause, data);
    }

    public FormatEditorContentEx(Throwable cause) 
    {
        super(cause);
    }
}
