/*
 * Adds the matrix whose content failed to load. The editor loader shows matrix-specific dialogs
 * when it is set, and a plain message otherwise.
 */
package org.soldavan.t4.ui.editor;

import org.soldavan.t4.model.MatrixData;

public class Tfm4EditorContentException extends EditorContentException
{
    private MatrixData data = null;

    public Tfm4EditorContentException(Throwable cause, MatrixData data)
    {
        super(cause);
        this.data = data;
    }

    public Tfm4EditorContentException(Throwable cause) 
    {
        super(cause);
    }

    public MatrixData getData()
    {
        return data;
    }

    public void setData(MatrixData data)
    {
        this.data = data;
    }
}
