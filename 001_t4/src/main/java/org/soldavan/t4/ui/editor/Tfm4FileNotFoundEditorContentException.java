/*
 * Marks a missing matrix file. The editor loader shows a not-found dialog only when data is set,
 * then closes.
 */
package org.soldavan.t4.ui.editor;

import org.soldavan.t4.model.MatrixData;

public class Tfm4FileNotFoundEditorContentException extends Tfm4EditorContentException
{
    public Tfm4FileNotFoundEditorContentException(Throwable cause, MatrixData data)
    {
        super(cause, data);
    }

    public Tfm4FileNotFoundEditorContentException(Throwable cause) 
    {
        super(cause);
    }
}
