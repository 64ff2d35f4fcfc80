/*
 * Covers stream helpers, jar building and pruning, and property utilities. The stream tests
 * compare bytes read back against known data, including a stream that returns fewer bytes per read
 * than asked. The jar tests read entry names back through JarFile. The property tests add, extract
 * and remove key prefixes and let Options drop empty values. Indexed entries are written and read
 * through two separate IndexedPropertiesSupport views of one Properties object.
 */
package dev.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.jar.JarFile;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class IoAndPropertiesTest {
    @TempDir
    Path dir;

    @Test
    void streamsAreReadWhole() throws Exception {
        // Fills the 10000 bytes with i cast to byte, so neighbouring positions differ and a
        // misplaced chunk would show.
        byte[] data = new byte[10000];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte)i;
        }
        assertArrayEquals(data, StreamUtil.readAll(new ByteArrayInputStream(data)));
        File file = Files.write(dir.resolve("d.bin"), data).toFile();
        assertArrayEquals(data, StreamUtil.read(file));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtil.copy(new ByteArrayInputStream(data), out);
        assertArrayEquals(data, out.toByteArray());
        // CRLF is read as LF, and a newline follows the last line even though the input ends
        // without one.
        assertEquals("a\nb\n", StreamUtil.loadText(new ByteArrayInputStream("a\r\nb".getBytes())));
        // A missing classpath resource gives null and not an exception.
        assertNull(StreamUtil.loadResource("/no/such/resource"));
    }

    @Test
    void streamsReadingLessThanAvailableAreReadWhole() throws Exception {
        byte[] data = "some data".getBytes();
        // Returns at most 2 bytes per read, so readInChunks must keep reading until the end of the
        // stream to get all nine bytes.
        InputStream shortReads = new ByteArrayInputStream(data) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                return super.read(b, off, Math.min(len, 2));
            }
        };
        assertArrayEquals(data, StreamUtil.readInChunks(shortReads));
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        GZIPOutputStream gz = new GZIPOutputStream(zipped);
        gz.write(data);
        gz.close();
        // Decompressed data is another stream whose per-read sizes differ from its total, and all
        // of it must come back.
        assertArrayEquals(data, StreamUtil.readInChunks(new GZIPInputStream(new ByteArrayInputStream(zipped.toByteArray()))));
    }

    @Test
    void byteArraysRoundTripThroughObjectStreams() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        StreamUtil.storeByteArray(out, new byte[] { 1, 2, 3 });
        // A null array is stored too, and it must read back as null in the same order.
        StreamUtil.storeByteArray(out, null);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertArrayEquals(new byte[] { 1, 2, 3 }, StreamUtil.loadByteArray(in));
        assertNull(StreamUtil.loadByteArray(in));
    }

    @Test
    void jarsAreCreatedUpdatedAndPruned() throws Exception {
        File one = Files.write(dir.resolve("one.txt"), "one".getBytes()).toFile();
        File jar = dir.resolve("t.jar").toFile();
        // The pair with an empty path adds no entry; the checks below show only one.txt and
        // two.txt.
        JarUtil.createJar(jar, new String[] { one.getPath(), "" }, new String[] { "one.txt", "skipped" });
        JarUtil.updateJar(jar, new InputStream[] { new ByteArrayInputStream("two".getBytes()) }, new String[] { "two.txt" });
        assertEquals(sorted("one.txt", "two.txt"), entries(jar));
        // Updating two.txt again from a file replaces it and does not add a second entry of that
        // name.
        JarUtil.updateJar(jar, new String[] { one.getPath() }, new String[] { "two.txt" });
        assertEquals(sorted("one.txt", "two.txt"), entries(jar));
        // a pattern always matches by prefix, as its end marker is a hidden constant ("")
        JarUtil.removeJarEntries(jar, new String[] { "tw" });
        assertEquals(sorted("one.txt"), entries(jar));
        // Only t.jar itself remains, so rebuilding the jar leaves no other file whose name starts
        // with t.jar.
        assertEquals(1, dir.toFile().list((d, n) -> n.startsWith("t.jar")).length);
    }

    private static List<String> entries(File jar) throws Exception {
        // Closed in finally so that the open jar does not outlive the test.
        JarFile f = new JarFile(jar);
        try {
            List<String> names = new ArrayList<String>();
            f.stream().forEach(e -> names.add(e.getName()));
            Collections.sort(names);
            return names;
        } finally {
            f.close();
        }
    }

    private static List<String> sorted(String... names) {
        List<String> list = new ArrayList<String>();
        Collections.addAll(list, names);
        return list;
    }

    @Test
    void propertiesArePrefixedExtractedAndRemoved() {
        Properties p = new Properties();
        p.put("a", "1");
        p.put("b", "2");
        // addPrefix returns a new Properties with x. before every key. p itself is unchanged,
        // which the equality check below depends on.
        Properties prefixed = PropertiesUtil.addPrefix(p, "x.");
        assertEquals("1", prefixed.getProperty("x.a"));
        // A key outside the prefix, which extraction must leave out.
        prefixed.put("y", "3");
        assertEquals(p, PropertiesUtil.extractProperties(prefixed, "x."));
        // The set names the keys to exclude after the prefix is stripped, so a is dropped and b is
        // kept.
        assertEquals(Collections.singletonMap("b", "2"), PropertiesUtil.extractProperties(prefixed, "x.", Collections.singleton("a")));
        // Removal affects only the prefixed keys, and y stays.
        PropertiesUtil.removeProperties(prefixed, "x.");
        assertEquals(Collections.singletonMap("y", "3"), prefixed);
    }

    @Test
    void optionsDropEmptyValuesAndGiveDefaults() {
        Options o = new Options();
        // An integer value is accepted, and asking for integers under a missing key gives an empty
        // array, not null.
        o.setProperty("n", 5);
        assertArrayEquals(new int[0], o.getIntegers("none"));
        // Setting an empty string removes the key, so the default 9 is returned.
        o.setProperty("n", "");
        assertFalse(o.containsKey("n"));
        assertEquals(9, o.getInteger("n", 9));
    }

    @Test
    void indexedPropertiesRoundTrip() {
        Properties p = new Properties();
        IndexedPropertiesSupport out = new IndexedPropertiesSupport(p);
        // The writer and the reader share only p. The index name and item count written by one are
        // what the other reads back.
        out.setIndexName("c");
        out.setItemCount(2);
        out.setIndex(0);
        out.setProperty("name", "first");
        out.setIndex(1);
        out.setProperty("name", "second");

        IndexedPropertiesSupport in = new IndexedPropertiesSupport(p);
        in.setIndexName("c");
        assertEquals(2, in.getItemCount());
        // Indexes can be read in any order, and a property missing under the current index falls
        // back to the given default.
        in.setIndex(1);
        assertEquals("second", in.getProperty("name"));
        assertEquals("d", in.getProperty("other", "d"));
        in.setIndex(0);
        assertEquals("first", in.getProperty("name"));
    }
}
