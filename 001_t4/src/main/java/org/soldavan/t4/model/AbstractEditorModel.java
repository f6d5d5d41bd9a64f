/*
 * Holds what editor models share: an id, a modified flag, and a cached display name and tooltip.
 * An id of ID_NEW or null marks an unsaved model, and any other id marks a loaded one. The id
 * drives isNew, equals and hashCode, so models of the same class and loaded id compare equal while
 * new ones never do. getUniqueNewName picks a bracketed placeholder name that no window open in
 * the editor mode already uses.
 */
package org.soldavan.t4.model;

import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * To manage models for the editor components
 */
public abstract class AbstractEditorModel 
{
        public static String ID_NEW = "ID_NEW";
        
        /**
         * The initial true is always overwritten by the constructors.
         */
        private boolean modified = true;
        private String id = ID_NEW;
        protected String displayName, tooltip;

        /**
         * constructor for a new file model 
         */
        public AbstractEditorModel() 
        {
                this(ID_NEW);
        }

        /**
         * If ID is:
         * <ul>
         * <li>ID_NEW or null --> it's a new, not saved model
         * <li>other -> it's a loaded model
         * </ul>
         */
        public AbstractEditorModel(String id) 
        {
                this.id = id;
                // New models start modified so the editor enables saving. Loaded models start
                // unmodified.
                this.modified = (ID_NEW.equals(id) || id == null);
        }

        public String getId() 
        {
                return id;
        }
        
        public void setId(String id) 
        {
                this.id = id;
        }

        public boolean isModified() 
        {
                return modified;
        }

        public void setModified(boolean modified) 
        {
                this.modified = modified;
        }

        public boolean isNew() 
        {
                return (id == null || ID_NEW.equals(id));
        }
        
        abstract public String createDisplayName();
        
        public String createToolTip()
        {
            return null;
        }
        
        public String getDisplayName()
        {
            if (displayName == null)
                createDisplayName();
            return displayName;
        }
        
        public String getToolTip()
        {
            if (tooltip == null)
                createToolTip();
            return tooltip;
        }
        
        /**
         * Shared by all models and all roots, and never reset, so each candidate name advances it
         * even when that name is rejected.
         */
        private static int newCounter = 1;
        public String getUniqueNewName(String root)
        {
            boolean again;
            String name;
            
            if (root == null)
                root = "new";
            
            // Skip names already used by an open editor
            TopComponent[] tcList = WindowManager.getDefault().findMode("editor").getTopComponents();
            do
            {
                again = false;
                // Example: root null and counter 1 give "[new1]", and the counter becomes 2.
                name = "[" + root + newCounter++ + "]";
                // This is a prefix match, so any open editor whose display name begins with the
                // candidate forces another try.
                for (TopComponent tc : tcList)
                    if (tc.getDisplayName() != null && tc.getDisplayName().startsWith(name))
                    {
                        again = true;
                        break;
                    }
            }
            while (again);
            
            return name;
        }
        
        @Override
	public boolean equals(Object obj) 
        {
		if (this == obj) 
			return true;
		if (obj == null) 
			return false;
                else if (getClass() != obj.getClass()) 
                        return false;
		final AbstractEditorModel other = (AbstractEditorModel) obj;
                if (!(this.id == null ? other.id == null : this.id.equals(other.id))) 
			return false;
                // Two distinct new models are never equal, so unsaved editors are never treated as
                // duplicates.
                if (ID_NEW.equals(id))
                        return false;
		return true;
	}

	@Override
	public int hashCode() 
        {
		int hash = 7;
		// Uses only the id, matching the fields that equals compares.
		hash = 31 * hash + (this.id != null ? this.id.hashCode() : 0);
		return hash;
	}
}
