package org.soldavan.t4.app;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Window;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.function.Predicate;
import java.util.logging.Level;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;

import junit.framework.Test;
import junit.framework.TestCase;

import org.netbeans.junit.NbModuleSuite;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/** Waits on the running platform and answers its dialogs, as a user would. */
final class UiSupport {

    /** The platform with the T4 module as the launcher starts it; a logged exception fails the test. */
    static Test platform(Class<? extends TestCase> test) {
        return NbModuleSuite.createConfiguration(test)
                .gui(true)
                .clusters(".*")
                .enableClasspathModules(false)
                .failOnException(Level.INFO)
                .suite();
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitFor(String what, Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (!onEdt(condition::holds)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(100);
        }
    }

    static <T> T onEdt(Callable<T> call) throws Exception {
        if (EventQueue.isDispatchThread()) {
            return call.call();
        }
        Object[] result = new Object[1];
        Exception[] failure = new Exception[1];
        EventQueue.invokeAndWait(() -> {
            try {
                result[0] = call.call();
            } catch (Exception ex) {
                failure[0] = ex;
            }
        });
        if (failure[0] != null) {
            throw failure[0];
        }
        @SuppressWarnings("unchecked")
        T t = (T) result[0];
        return t;
    }

    /** Runs the call on the event thread later, as a menu or button would; get() waits for its end. */
    static <T> FutureTask<T> later(Callable<T> call) {
        FutureTask<T> task = new FutureTask<>(call);
        EventQueue.invokeLater(task);
        return task;
    }

    /** Opens the view in the editor area, as the editor module does. */
    static void openInEditorArea(TopComponent view) throws Exception {
        onEdt(() -> {
            WindowManager.getDefault().findMode("editor").dockInto(view);
            view.open();
            return null;
        });
    }

    /** The text of the label that an editor shows, the loading label or the test editor's content. */
    static String shown(TopComponent editor) throws Exception {
        return onEdt(() -> editor.getComponentCount() == 1 && editor.getComponent(0) instanceof JLabel
                ? ((JLabel) editor.getComponent(0)).getText() : null);
    }

    /** Waits for a shown dialog that passes the test. */
    static JDialog dialog(String what, Predicate<JDialog> test) throws Exception {
        JDialog[] found = new JDialog[1];
        waitFor(what, () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && test.test((JDialog) w)) {
                    found[0] = (JDialog) w;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for a shown dialog holding a component of this type that passes the test. */
    static <T extends Component> JDialog dialogWith(Class<T> type, Predicate<T> test) throws Exception {
        return dialog("a dialog with such a " + type.getSimpleName(), d -> find(d, type, test) != null);
    }

    /** Waits for a shown dialog holding a button with this text, and presses it. */
    static JDialog press(String buttonText) throws Exception {
        JDialog dialog = dialogWith(AbstractButton.class, b -> buttonText.equals(b.getText()));
        click(dialog, buttonText);
        return dialog;
    }

    static void click(Container c, String buttonText) throws Exception {
        onEdt(() -> {
            find(c, AbstractButton.class, b -> buttonText.equals(b.getText())).doClick();
            return null;
        });
    }

    static <T extends Component> T find(Container c, Class<T> type, Predicate<T> test) {
        for (Component child : c.getComponents()) {
            if (type.isInstance(child) && test.test(type.cast(child))) {
                return type.cast(child);
            }
            if (child instanceof Container) {
                T t = find((Container) child, type, test);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    private UiSupport() {
    }
}
