/*
 * Tests the Utils helpers. Converter jars are checked through the properties descriptor they carry
 * and copied into the converters folder. Web service URLs are read from t4.properties in the
 * default directory. Small file and text helpers are covered as well. The jar builder writes
 * either the descriptor entry or an unrelated entry, so both a well-formed converter and one
 * without a descriptor can be made on the spot.
 */
package org.soldavan.t4.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Properties;
import java.util.jar.JarOutputStream;
import java.util.zip.ZipEntry;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * A descriptor that passes every check; other tests remove or change one property at a time to
     * get each error message.
     */
    private static Properties descriptor() {
        Properties p = new Properties();
        p.setProperty(Constants.DESCRIPTOR_NAME_PROP, "Excel");
        p.setProperty(Constants.DESCRIPTOR_DESC_PROP, "Excel to TFM4");
        p.setProperty(Constants.DESCRIPTOR_VERSION_PROP, "1.0");
        p.setProperty(Constants.DESCRIPTOR_MTYPES_PROP, "C");
        p.setProperty(Constants.DESCRIPTOR_SHOW_DIALOG_PROP, "false");
        p.setProperty(Constants.DESCRIPTOR_CLASS_PROP, "org.example.Converter");
        return p;
    }

    private File jar(String name, Properties descriptor) throws Exception {
        File jar = tmp.newFile(name);
        try (JarOutputStream out = new JarOutputStream(new FileOutputStream(jar))) {
            // Without a descriptor an unrelated entry is written, so the jar is well formed but
            // lacks the descriptor file.
            out.putNextEntry(new ZipEntry(descriptor == null ? "other.txt" : Constants.CONVERTER_DESCRIPTOR_FILE));
            if (descriptor != null) {
                // Properties.store writes its key=value text straight into the open jar entry.
                descriptor.store(out, null);
            }
            out.closeEntry();
        }
        return jar;
    }

    // converter jars

    @Test
    public void converterJarIsCheckedAndCopiedIntoTheConvertersFolder() throws Exception {
        File converter = jar("excel.jar", descriptor());
        assertNull(Utils.checkConverter(converter));
        assertEquals("Excel to TFM4", Utils.getJarDescriptorProperties(converter).getProperty("description"));

        // The copy goes to the real converters folder under the default directory, not the
        // temporary folder. Any earlier copy is therefore deleted first, so the no-overwrite case
        // starts from an empty place.
        File copy = new File(Constants.CONVERTERS_DIR, "excel.jar");
        copy.delete();
        assertEquals(new File(Constants.DEFAULT_DIRECTORY, "converters").getPath(), Constants.CONVERTERS_DIR);
        assertNull(Utils.copyConverter(converter, false));
        assertArrayEquals(Files.readAllBytes(converter.toPath()), Files.readAllBytes(copy.toPath()));
        // A second copy without overwrite is refused with a message naming the existing file. With
        // overwrite, the one-byte file written over it is replaced by the jar's bytes.
        assertEquals("Converter destination file already exists in " + copy.getPath(), Utils.copyConverter(converter, false));
        Files.write(copy.toPath(), new byte[] {1});
        assertNull(Utils.copyConverter(converter, true));
        assertArrayEquals(Files.readAllBytes(converter.toPath()), Files.readAllBytes(copy.toPath()));
        // Copying the file onto itself returns null.
        assertNull(Utils.copyConverter(copy, false));
        // A missing source gives the read error even with overwrite on.
        assertEquals("Converter file does not exists or cannot be read", Utils.copyConverter(new File(tmp.getRoot(), "none.jar"), true));
    }

    @Test
    public void converterDescriptorFaultsAreReported() throws Exception {
        Properties missing = descriptor();
        missing.remove(Constants.DESCRIPTOR_VERSION_PROP);
        assertEquals("Property 'version' missing in descriptor file", Utils.checkConverterProperties(missing));
        Properties empty = descriptor();
        empty.setProperty(Constants.DESCRIPTOR_CLASS_PROP, "");
        assertEquals("Property 'converterClass' has empty value in descriptor file", Utils.checkConverterProperties(empty));
        Properties badType = descriptor();
        badType.setProperty(Constants.DESCRIPTOR_MTYPES_PROP, "X");
        // matrixType accepts C and a comma list such as C,D, while X is refused.
        assertEquals("Property 'matrixType' doesn't have a valid value in descriptor file", Utils.checkConverterProperties(badType));
        badType.setProperty(Constants.DESCRIPTOR_MTYPES_PROP, "C,D");
        assertNull(Utils.checkConverterProperties(badType));

        File noDescriptor = jar("plain.jar", null);
        // A jar without the descriptor entry is reported with its path; a jar whose descriptor
        // lacks version gives the same message as the direct property check.
        assertEquals("Can't read descriptor file in converter " + noDescriptor.getPath(), Utils.checkConverter(noDescriptor));
        assertEquals("Property 'version' missing in descriptor file", Utils.checkConverter(jar("missing.jar", missing)));
    }

    // settings

    @Test
    public void settingsAreReadFromT4PropertiesBesideTheUserDir() throws Exception {
        // The settings file sits directly in the default directory and is deleted in finally. The
        // null afterwards shows the URL is not kept once the file is gone.
        File settings = new File(Constants.DEFAULT_DIRECTORY, "t4.properties");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), Arrays.asList("DemiurgeWS_URL=http://localhost:8080/demiurge",
                "ThesaurusWS_URL=http://localhost:8080/thesaurus"));
        try {
            assertEquals("http://localhost:8080/demiurge", Utils.getDemiurgeWebServiceURL());
            assertEquals("http://localhost:8080/thesaurus", Utils.getThesaurusWebServiceURL());
            assertNull(Utils.getProperty("Other_URL"));
        } finally {
            settings.delete();
        }
        assertNull(Utils.getDemiurgeWebServiceURL());
    }

    // file and text helpers

    @Test
    public void fileHelpersSaveLoadCopyAndRemove() throws Exception {
        String path = new File(tmp.getRoot(), "a.txt").getPath();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // The source holds a CRLF and no final newline.
        bos.write("one\r\ntwo".getBytes(StandardCharsets.UTF_8));
        Utils.saveFile(path, bos);
        String nl = System.getProperty("line.separator");
        // loadTextFile returns each line followed by the platform separator, the last line
        // included, while copyFiles keeps the raw bytes.
        assertEquals("one" + nl + "two" + nl, Utils.loadTextFile(path));
        try (InputStream in = Utils.loadFile(path)) {
            assertEquals('o', in.read());
        }

        File copy = new File(tmp.getRoot(), "b.txt");
        Utils.copyFiles(new File(path), copy);
        assertEquals("one\r\ntwo", new String(Files.readAllBytes(copy.toPath()), StandardCharsets.UTF_8));
        assertTrue(Utils.existsFile(copy.getPath()));
        // For a path with no file, the overwrite check returns true.
        assertTrue(Utils.showOverwriteFileDialog(new File(tmp.getRoot(), "c.txt").getPath()));
        assertTrue(Utils.removeFile(copy.getPath()));
        assertFalse(Utils.existsFile(copy.getPath()));
        // Removing a file that is already gone returns false.
        assertFalse(Utils.removeFile(copy.getPath()));

        // An empty file and a missing file both load as null.
        assertNull(Utils.loadTextFile(tmp.newFile("empty.txt").getPath()));
        assertNull(Utils.loadTextFile(copy.getPath()));
        File dir = new File(tmp.getRoot(), "x/y");
        // Creates both nested directories in one call.
        Utils.createDirsIfAbsent(dir.getPath());
        assertTrue(dir.isDirectory());
        assertTrue(Utils.checkDir(dir.getPath(), true));
    }

    @Test
    public void textHelpers() {
        assertEquals("data.xls", Utils.fixFileExtension("data", "xls"));
        assertEquals("data.xls", Utils.fixFileExtension("data.xls", "xls"));
        // The extension check is case-sensitive, so .XLS is not taken as .xls and another
        // extension is added; an empty extension leaves the name alone.
        assertEquals("data.XLS.xls", Utils.fixFileExtension("data.XLS", "xls"));
        assertEquals("data", Utils.fixFileExtension("data", ""));
        // Trims the ends and turns any run of spaces, tabs or newlines into one space; null stays
        // null.
        assertEquals("a b", Utils.removeExtraSpaces(" a \t b\n"));
        assertNull(Utils.removeExtraSpaces(null));
        assertEquals("Hello", Utils.toSentenceCase("hELLO"));
        assertTrue(Utils.isValidString(" x "));
        // A string of spaces counts as invalid, as does null.
        assertFalse(Utils.isValidString("  "));
        assertFalse(Utils.isValidString(null));
        // Only a message of type ERROR makes the list count as having errors.
        assertFalse(Utils.hasErrorMessages(Arrays.asList(new Message(MessageType.INFO, "i"), new Message(MessageType.WARNING, "w"))));
        assertTrue(Utils.hasErrorMessages(Arrays.asList(new Message(MessageType.INFO, "i"), new Message(MessageType.ERROR, "e"))));
    }
}
