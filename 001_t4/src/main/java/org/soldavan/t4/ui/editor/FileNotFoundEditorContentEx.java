/*
 * Carries the missing file, when known, with the cause. The editor's loading thread catches it,
 * shows a file-not-found error and closes the editor.
 */
package org.soldavan.t4.ui.editor;

import java.io.File;

public class FileNotFoundEditorContentEx extends EditorContentException 
{
    /**
     * Stays null when the cause-only constructor is used.
     */
    private File file = null;

    public FileNotFoundEditorContentEx(Throwable cause, File file)
    {
        super(cause);
        this.file = file;
    }

    public FileNotFoundEditorContentEx(Throwable cause) 
    {
        super(cause);
    }

    public File getFile()
    {
        return file;
    }

    public void setFile(File file)
    {
        this.file = file;
    }
}
