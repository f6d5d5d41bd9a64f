package org.soldavan.t4.ui.editor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.EventQueue;
import java.io.IOException;

import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.soldavan.t4.cookie.SaveAsCookie;
import org.soldavan.t4.dialog.MessageDialog;
import org.soldavan.t4.model.AbstractEditorModel;
import org.soldavan.t4.util.NetBeansUtils;
import org.openide.cookies.SaveCookie;
import org.openide.nodes.AbstractNode;
import org.openide.nodes.Children;
import org.openide.nodes.CookieSet;
import org.openide.nodes.Node;
import org.openide.nodes.Sheet;
import org.openide.windows.TopComponent;

/**
 * General TopComponent for Editors with some extra features: loading of the
 * content in the background, modified state and save/save as actions.
 */
public abstract class EditorTopComponent extends TopComponent
{
    private EditorNode editorNode;
    protected AbstractEditorModel model;

    protected EditorTopComponent() 
    {
        // Editors cannot be dragged or undocked out of the editor area, which keeps them in the
        // mode that getUniqueNewName scans.
        putClientProperty("netbeans.winsys.tc.dragging_disabled", Boolean.TRUE);
        putClientProperty("netbeans.winsys.tc.undocking_disabled", Boolean.TRUE);
    } 
    
    public AbstractEditorModel getModel() 
    {
        return model;
    }
    
    public void setModel(AbstractEditorModel model) 
    {
        this.model = model;
    }
    
    /**
     * The SAVE action when the save icon is pushed on the toolbar, create the
     * action on every editor Components, but you should do the original save work
     * in the real model of the editor.
     */
    public abstract void saveAction();
    
    /**
     * Save the edited data like a new file and switch to this new TopComponent
     */
    public abstract void saveAsAction();
    
    /**
     * Load real data into the EditorComponent model. You can throw subclasses
     * of EditorContentException to definetly close the EditorComponent with a message
     * 
     * @return real object data needed to render the component
     */
    protected abstract Object loadEditorContent();
    
    /**
     * Here the user do the actual work to generate its own EditorComponent GUI, 
     * do some logic is needed use <code>EventQueue.invokeLater(Runnable)</code> to do
     * real work with the EDT
     * 
     * @param model: real object data needed by the editor panel
     * @return the panel generated
     */
    protected abstract Component getEditorComponent(Object model);
    
    public boolean isModified() 
    {
        return model.isModified();
    }
    
    /**
     * Sets the modified state of the model and updates the display name, the
     * tooltip and the save action accordingly.
     */
    public void setModified(boolean isModified) 
    {
        if (isModified)
        {
            model.setModified(true);
            // The trailing asterisk marks unsaved changes in the tab title.
            setHtmlDisplayName("<html><strong>" + model.getDisplayName() + " *</strong></html>");
            setToolTipText(model.getToolTip() + " (modified)");
        }
        else
        {
            model.setModified(false);
            setHtmlDisplayName(model.getDisplayName());
            setToolTipText(model.getToolTip());
        }
        // This needs updateSheet to have run first, otherwise editorNode is null; componentOpened
        // calls it before setModified.
        editorNode.setSaveEnabled(isModified());
    }
    
    /**
     * The loading label is nulled once content is shown, so closeEditor must not run after that
     * point.
     */
    private JLabel lblLoading = new JLabel("Loading...", JLabel.CENTER);
    
    @Override
    public void componentOpened() 
    {
        setLayout(new BorderLayout());
        add(lblLoading, BorderLayout.CENTER);
        // Display name, node and modified state are set on the EDT before loading starts, so the
        // tab is usable at once.
        setDisplayName(model.getDisplayName());
        updateSheet();
        setModified(model.isModified());
        
        // Load the content outside the event dispatching thread
        Thread loadingThread = new Thread()
        {
            @Override
            public void run()
            {
                Object content = null;
                try
                {
                    content = loadEditorContent();
                }
                catch (Tfm4FileNotFoundEditorContentException ex)
                {
                    if (ex.getData() != null)
                        NetBeansUtils.showMatrixNotFoundDialog(ex.getData());
                    
                    // Each load error closes the editor and ends the loading thread.
                    closeEditor();
                    return;
                }
                catch (FileNotFoundEditorContentEx ex)
                {
                    MessageDialog.showError("File not found", ex);
                    closeEditor();
                    return;
                }
                catch (FormatEditorContentEx ex)
                {
                    if (ex.getData() != null)
                        NetBeansUtils.showMatrixValidationErrorDialog(ex.getMessage(), ex.getData());
                    else
                        MessageDialog.showError("Wrong format file", ex);
                    
                    closeEditor();
                    return;
                }
                catch (Exception ex)
                {
                    MessageDialog.showError("Editor could not be opened", ex);
                    closeEditor();
                    return;
                }
                
                final Component edtComp = getEditorComponent(content);
                
                if (edtComp != null)
                {
                    // Swing components may only be changed on the EDT, so the swap from loading
                    // label to editor is posted there.
                    EventQueue.invokeLater(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            remove(lblLoading);
                            lblLoading = null;
                            add(edtComp, BorderLayout.CENTER);

                            requestActive();
                        }
                    });
                }
                else
                    closeEditor();
            }
        };
        
        loadingThread.start();
    }
    
    /**
     * The close is posted to the EDT, because this is called from the loading thread.
     */
    private void closeEditor()
    {
        EventQueue.invokeLater(new Runnable()
        {
            @Override
            public void run()
            {
                lblLoading.setText("Unexpected problems while loading !");
                close();
            }
        });
    }
    
    /**
     * Fill the properties for this component with whatever properties are aplicable.
     * This is an optional method
     * Modify the sheet or just leave it empty.
     */
    protected void createPropertiesSheet(Sheet sheet)
    {
        // No additional operations in superclass
    }
    
    public void updateSheet()
    {
        // A fresh node is created on each call, so the save cookie state must be set again after
        // this, as setModified does.
        editorNode = new EditorNode();
        setActivatedNodes(new Node[]{ editorNode });
    }
    
    /** To show the editor in the Properties window and activate save/save as actions. */
    private class EditorNode extends AbstractNode
    {
        private SaveCookieImpl impl = new SaveCookieImpl();
        
        public EditorNode()
        {
            // The node is a leaf; it exists only to show properties and to carry the save and
            // save-as cookies.
            super(Children.LEAF);
            // A generic cookie set serves the platform's Save action, which asks for Savable.
            setCookieSet(CookieSet.createGeneric(null));
            getCookieSet().assign(SaveAsCookie.class, new SaveAsCookieImpl());
        }
        
        @Override
        protected Sheet createSheet()
        {
            Sheet sheet = Sheet.createDefault();
            setDisplayName(model.getDisplayName());
            createPropertiesSheet(sheet);
            
            return sheet;
        }
        
        public void setSaveEnabled(boolean modified)
        {
            // Whether a SaveCookie is present decides whether the platform's Save action is
            // enabled.
            if (modified)
                getCookieSet().assign(SaveCookie.class, impl);
            else
                getCookieSet().assign(SaveCookie.class);
        }
        
        private class SaveCookieImpl implements SaveCookie
        {
            @Override
            public void save() throws IOException
            {
                saveAction();
            }
        }
        
        private class SaveAsCookieImpl implements SaveAsCookie
        {
            @Override
            public void saveAs()
            {
                saveAsAction();
            }
        }
    }
    
    /** Show a confirm dialog asking for saving when it's closed */
    @Override
    public boolean canClose()
    {
        if (isModified())
        {
            // Yes saves and then closes, No closes without saving, and Cancel keeps the editor
            // open.
            int retValue = JOptionPane.showConfirmDialog(null, "<html>Do you want to save the changes to " + 
                    model.getDisplayName() + "?<br><br>" + 
                    "No saved changes will be lost</html>", "Warning", JOptionPane.YES_NO_CANCEL_OPTION);
            
            if (retValue == JOptionPane.YES_OPTION)
                saveAction();
            
            // Closing the dialog without a choice returns CLOSED_OPTION, which keeps the window
            // open as Cancel does.
            return retValue == JOptionPane.YES_OPTION || retValue == JOptionPane.NO_OPTION;
        }
        else
            return true;
    }
    
    @Override
    public Action[] getActions() 
    {
        // Cloning an editor is not offered, so the clone entry is blanked.
        return EditorUtil.removeCloneAction(super.getActions());
    }
}
