/*
 * Checks three conversion helpers. The observer mediator relays update and progress events to each
 * registered observer until that observer is removed. OutputFile gathers bytes, strings and char
 * arrays into its current stream, and that stream can be swapped or reset. An unnamed
 * FileConversionConfig matches only itself.
 */
package org.soldavan.t4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ConversionTest {

    /**
     * Records each callback as a string, so the order and content of the events can be compared
     * with a list.
     */
    private static class Recorder implements IFileObserver {
        final List<String> events = new ArrayList<>();

        @Override
        public void updateFileReference(FileReference fileReference) {
            events.add("update " + fileReference.getPathName());
        }

        @Override
        public void convertionProgress(FileReference fileReference, int percentage) {
            events.add(percentage + "% " + fileReference.getPathName());
        }
    }

    // conversion status and notification

    @Test
    public void mediatorHandsEventsToEachRegisteredObserver() {
        // The mediator is a shared instance, so both recorders are removed again before the
        // asserts, leaving nothing registered for other tests.
        FileObserverMediator mediator = FileObserverMediator.getInstance();
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        mediator.addFileObserver(first);
        mediator.addFileObserver(second);
        FileReference reference = new FileReference("a.tfm4");

        mediator.notifyUpdateFile(reference);
        mediator.notifyProgressFile(reference, 50);
        mediator.removeFileObserver(first);
        mediator.notifyProgressFile(reference, 100);
        mediator.removeFileObserver(second);

        // The first recorder misses the 100% event because it was removed before that event was
        // sent.
        assertEquals(List.of("update a.tfm4", "50% a.tfm4"), first.events);
        assertEquals(List.of("update a.tfm4", "50% a.tfm4", "100% a.tfm4"), second.events);
    }

    @Test
    public void outputFileCollectsBytesAndTextAndResetEmptiesIt() throws Exception {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        OutputFile out = new OutputFile("out.txt", stream);
        // Writes two bytes starting at offset 1, so only b and c reach the stream.
        out.write(new byte[] {'a', 'b', 'c'}, 1, 2);
        out.write("de");
        assertArrayEquals("bcde".getBytes(), out.getOutput().toByteArray());
        out.write("fg".toCharArray());
        out.write("h");
        assertEquals("bcdefgh", out.getOutput().toString());
        out.write("i".toCharArray());
        out.write(new byte[] {'j'}, 0, 1);
        assertEquals("bcdefghij", out.getOutput().toString());

        ByteArrayOutputStream other = new ByteArrayOutputStream();
        // After the swap, writes go only to the new stream, and the earlier stream keeps its
        // content.
        out.setOutput(other);
        out.write("k");
        assertEquals("k", out.getOutput().toString());
        assertEquals("bcdefghij", stream.toString());

        out.setOutput(stream);
        // With the original stream set back, reset is seen to clear the name and empty that
        // stream.
        out.reset();
        assertNull(out.getName());
        assertEquals(0, stream.size());
    }

    @Test
    public void configWithoutANameIsFoundOnlyAsItself() {
        FileConversionConfig unnamed = new FileConversionConfig();
        FileConversionConfig named = new FileConversionConfig();
        named.setConfigName("groups");
        List<FileConversionConfig> configs = new ArrayList<>(List.of(named, unnamed));
        assertEquals(1, configs.indexOf(unnamed));
        assertTrue(configs.remove(unnamed));
        // Two configs without a name are still not equal, so list lookups match only the very same
        // instance.
        assertFalse(unnamed.equals(new FileConversionConfig()));
    }
}
