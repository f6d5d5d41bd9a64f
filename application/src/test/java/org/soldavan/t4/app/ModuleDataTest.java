/*
 * Checks module-side helpers against the running platform. It checks which IconManager icon each
 * conversion status, message type and matrix type maps to, and that each icon path loads as an
 * image. It checks that a FileConversionConfig stored with Utils reads back equal through
 * NetBeansUtils.readObject, nested file reference included. It also checks how a MatrixData offers
 * itself for drag and drop and how it compares with others by path.
 */
package org.soldavan.t4.app;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import junit.framework.Test;

import org.netbeans.junit.NbTestCase;
import org.soldavan.t4.FileConversionConfig;
import org.soldavan.t4.FileReference;
import org.soldavan.t4.FileStatus;
import org.soldavan.t4.model.MatrixData;
import org.soldavan.t4.ui.icons.IconManager;
import org.soldavan.t4.util.MatrixType;
import org.soldavan.t4.util.Message;
import org.soldavan.t4.util.MessageType;
import org.soldavan.t4.util.NetBeansUtils;
import org.soldavan.t4.util.Utils;
import org.openide.util.ImageUtilities;

/** On the module side: icons, saved objects, matrix drag and drop. */
public class ModuleDataTest extends NbTestCase {

    public static Test suite() {
        return UiSupport.platform(ModuleDataTest.class);
    }

    public ModuleDataTest(String name) {
        super(name);
    }

    /**
     * Fails, naming the path, when ImageUtilities cannot load the image; otherwise it hands the
     * path back so the caller can compare it.
     */
    private static String resolved(String path) {
        assertNotNull(path, ImageUtilities.loadImage(path));
        return path;
    }

    // conversion status icons

    public void testIconsFollowStatusMessagesAndTypesAndResolve() {
        // A new reference has no status set yet and shows the queue icon.
        FileReference file = new FileReference("a.tfm4");
        assertEquals(IconManager.QUEUE_FILE_ICON, resolved(IconManager.getIcon4FileReferenceStatus(file)));
        file.setStatus(FileStatus.CONVERTED);
        assertEquals(IconManager.ENABLE_ICON, resolved(IconManager.getIcon4FileReferenceStatus(file)));
        // Once the file is converted, its messages decide the icon, and an info note gives the
        // info icon.
        file.getMessages().add(new Message(MessageType.INFO, "note"));
        assertEquals(IconManager.INFO_ICON, resolved(IconManager.getIcon4FileReferenceStatus(file)));
        // A warning outranks the info message already present.
        file.getMessages().add(new Message(MessageType.WARNING, "careful"));
        assertEquals(IconManager.WARNING_ICON, resolved(IconManager.getIcon4FileReferenceStatus(file)));
        // A failed status outranks the messages, giving the error icon even with a warning
        // present.
        file.setStatus(FileStatus.FAILED);
        assertEquals(IconManager.ERROR_ICON, resolved(IconManager.getIcon4FileReferenceStatus(file)));

        assertEquals(IconManager.INFO_ICON, resolved(IconManager.getIcon4MessageType(MessageType.INFO)));
        assertEquals(IconManager.WARNING_ICON, resolved(IconManager.getIcon4MessageType(MessageType.WARNING)));
        assertEquals(IconManager.ERROR_ICON, resolved(IconManager.getIcon4MessageType(MessageType.ERROR)));
        assertEquals(IconManager.CODOMINANT_ICON, resolved(IconManager.getIcon4MatrixType(MatrixType.CODOMINANT)));
        assertEquals(IconManager.DOMINANT_ICON, resolved(IconManager.getIcon4MatrixType(MatrixType.DOMINANT)));
        // These icons are only checked to load.
        for (String path : Arrays.asList(IconManager.T4_ICON, IconManager.CONVERTER_ROOT_ICON, IconManager.CONVERTER_ICON,
                IconManager.QUEUE_ICON, IconManager.PROCESSED_ROOT_ICON, IconManager.PROCESSED_FILE_ICON,
                IconManager.MATRICES_ROOT_ICON, IconManager.MATRIX_ICON, IconManager.RUN_ICON, IconManager.DISABLE_ICON,
                IconManager.NEW_SPECIE_ICON, IconManager.GEL_ICON)) {
            resolved(path);
        }
    }

    // saved objects

    public void testStoredConfigReadsBackThroughTheModuleClassLoader() throws Exception {
        FileConversionConfig config = new FileConversionConfig();
        config.setConfigName("grouping");
        // The grouping map and the per-file config are compared on their own below, as well as
        // through the config's equals.
        config.setGroupingConfig(Collections.singletonMap("ALL", Arrays.asList("P1", "P2")));
        FileReference reference = new FileReference("/data/a.tfm4");
        reference.getConfig().put(FileConversionConfig.FR_FILE_CONFIG, "x");
        config.setFileReference(reference);
        // Written under the test's work directory, so each test run gets its own file.
        String file = new File(getWorkDir(), "config.ser").getPath();
        Utils.storeObject(file, config);

        // Stored with Utils but read back with NetBeansUtils.readObject, the reader under test.
        FileConversionConfig read = (FileConversionConfig) NetBeansUtils.readObject(file);
        assertEquals(config, read);
        assertEquals(config.getGroupingConfig(), read.getGroupingConfig());
        assertEquals("/data/a.tfm4", read.getFileReference().getPathName());
        assertEquals("x", read.getFileReference().getConfig().get(FileConversionConfig.FR_FILE_CONFIG));
    }

    // matrix drag and drop

    public void testMatrixTransfersByItsFlavorAndComparesByPath() throws Exception {
        MatrixData data = new MatrixData("a.tfm4", "/data/a.tfm4", MatrixType.CODOMINANT);
        Transferable t = data.getTransferable();
        assertTrue(t.isDataFlavorSupported(MatrixData.DATA_FLAVOR));
        // The transfer hands back the very same MatrixData instance.
        assertSame(data, t.getTransferData(MatrixData.DATA_FLAVOR));
        assertFalse(t.isDataFlavorSupported(DataFlavor.stringFlavor));
        // Asking for any flavor other than the matrix flavor must throw
        // UnsupportedFlavorException.
        try {
            t.getTransferData(DataFlavor.stringFlavor);
            fail("only the matrix flavor is served");
        } catch (UnsupportedFlavorException expected) {
            // refused
        }

        // Equality and hash code follow the path only, so a different name and type with the same
        // path is equal.
        MatrixData samePath = new MatrixData("other name", "/data/a.tfm4", MatrixType.DOMINANT);
        MatrixData later = new MatrixData("b.tfm4", "/data/b.tfm4", MatrixType.CODOMINANT);
        assertEquals(data, samePath);
        assertEquals(data.hashCode(), samePath.hashCode());
        assertFalse(data.equals(later));
        // "a" sorts before "b", and the same-path matrix compares as 0, in line with equals.
        assertTrue(data.compareTo(later) < 0);
        assertEquals(0, data.compareTo(samePath));
    }
}
