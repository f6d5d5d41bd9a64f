/*
 * Shows a NetBeans window that paints a logo on a white background. The logo is scaled to the
 * panel width, leaving a 5% margin on each side, and is centred vertically. The window cannot be
 * closed, dragged or undocked, and the window system never persists it. findInstance asks the
 * window manager for the component registered under PREFERRED_ID. If that lookup fails, it falls
 * back to the lazily created singleton from getDefault.
 */
package org.soldavan.t4.ui.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.util.logging.Logger;

import javax.swing.Action;
import javax.swing.JPanel;

import org.soldavan.t4.ui.editor.EditorUtil;
import org.openide.util.ImageUtilities;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Top component which displays a centered background image. The
 * component is not movable neither closable.
 */
public final class SplashImageTopComponent extends TopComponent {

    /**
     * Lazily created by getDefault. It is only handed out when the window manager has no usable
     * component under PREFERRED_ID.
     */
    private static SplashImageTopComponent instance;
    
    /** path to the background image */
    private String IMAGE_PATH = "org/soldavan/t4/ui/splash/logotipoT4.png";
    /**
     * Loaded once in the constructor. paintComponent rescales it on every repaint instead of
     * caching a scaled copy.
     */
    private Image backgroundImage;
    
    private static final String PREFERRED_ID = "SplashImageTopComponent";

    public SplashImageTopComponent() {
        initComponents();
        setName(NbBundle.getMessage(SplashImageTopComponent.class, "CTL_SplashImageTopComponent"));
        setToolTipText(NbBundle.getMessage(SplashImageTopComponent.class, "HINT_SplashImageTopComponent"));
        // These three client properties make the window system refuse to close, drag or undock
        // this component.
        putClientProperty(TopComponent.PROP_CLOSING_DISABLED, Boolean.TRUE);
        putClientProperty(TopComponent.PROP_DRAGGING_DISABLED, Boolean.TRUE);
        putClientProperty(TopComponent.PROP_UNDOCKING_DISABLED, Boolean.TRUE);
        backgroundImage = ImageUtilities.loadImage(IMAGE_PATH, false);
        DrawPanel p = new DrawPanel();
        p.setBackground(Color.WHITE);
        p.setOpaque(true);
        add(p, BorderLayout.CENTER);
    }
    
    
    /**
     * Custom panel to draw the background image resized to the 90% of the
     * panel width.
     */
    private class DrawPanel extends JPanel{

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);
            int width = getWidth();
            int height = getHeight();
            // Example: a 400 px wide panel gives a 20 px border on each side and a 360 px wide
            // image.
            int borderWidth = (int)(width * 0.05);
            // A height of -1 makes getScaledInstance keep the image's aspect ratio for the given
            // width.
            Image img = backgroundImage.getScaledInstance(width - (2*borderWidth), -1, Image.SCALE_SMOOTH);
            // Subtracting half the scaled image's height from half the panel height centres the
            // image vertically.
            g.drawImage(img, borderWidth, (height / 2) - (img.getHeight(null) / 2), null);
        }

    }
    
    
    @Override
    public Action[] getActions() {
        return EditorUtil.removeCloneAction(super.getActions());
    }
    
    
    private void initComponents() {
        setBackground(Color.white);
        setOpaque(true);
        setLayout(new BorderLayout());
    }

    /**
     * Synchronized so that concurrent callers cannot create two instances.
     */
    public static synchronized SplashImageTopComponent getDefault() {
        if (instance == null) {
            instance = new SplashImageTopComponent();
        }
        return instance;
    }

    /**
     * Obtains the SplashImageTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized SplashImageTopComponent findInstance() {
        TopComponent win = WindowManager.getDefault().findTopComponent(PREFERRED_ID);
        if (win == null) {
            Logger.getLogger(SplashImageTopComponent.class.getName()).warning("Cannot find SplashImageTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        if (win instanceof SplashImageTopComponent) {
            return (SplashImageTopComponent) win;
        }
        // Reached when a component of another class holds the same ID. A warning is logged and the
        // singleton is returned instead of that component.
        Logger.getLogger(SplashImageTopComponent.class.getName()).warning("There seem to be multiple components with the '" + PREFERRED_ID
                + "' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        return TopComponent.PERSISTENCE_NEVER;
    }

    @Override
    public void componentOpened() {
    }

    @Override
    public void componentClosed() {
    }

    @Override
    protected String preferredID() {
        // This must match the ID that findInstance looks up in the window manager.
        return PREFERRED_ID;
    }
}
