package org.soldavan.t4.ui.editor;

/**
 * General Exception for Exceptions found while creating content for matrix editors
 */
class EditorContentException extends RuntimeException
{
    public EditorContentException(Throwable cause)
    {
        super(cause);
    }
}
