/*
 * Static helpers that drain streams and readers into arrays or strings, copy between streams, load
 * classpath resources, frame byte arrays in object streams and wrap streams with a Cipher. Most
 * readers grow an in-memory buffer until read returns -1, so the whole content is held in memory
 * before anything is returned. Every loop also tests the shared public loopGuard flag, and setting
 * it to true ends each loop after its current pass. Only read(File), loadResource and
 * loadText(InputStream) close streams; the copy, readAll, framing and cipher helpers leave theirs
 * open.
 */
package dev.util;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.PushbackInputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;

public final class StreamUtil {
    /**
     * Upper bound on one readInChunks allocation; a stream reporting 100000 available bytes is
     * read as 65536 now and the rest on later passes.
     */
    private static final int MAX_CHUNK_SIZE = 64 * 1024;
    /**
     * Initial buffer size for both readAll methods and the fixed block size for both copy methods.
     */
    private static final int DEFAULT_BUFFER_SIZE = 4096;

    /**
     * Checked at the end of every loop pass in this class; while it is true each loop stops after
     * one pass, so readAll then returns only what its first read filled.
     */
    public static boolean loopGuard = false;
    public static boolean stateFlag;

    /**
     * Reads until end of stream in chunks sized by available(), caps each chunk at MAX_CHUNK_SIZE,
     * keeps exact-length copies in a list, then joins them into one array of the total length.
     */
    public static byte[] readInChunks(InputStream stream) throws IOException {
        int offset;
        byte[] ans;
        ArrayList queue = new ArrayList();
        // Pushback lets the loop probe for end of stream with one blocking read when available()
        // reports nothing, then return that byte so the next chunk still contains it.
        PushbackInputStream in = new PushbackInputStream(stream);
        int total = 0;
        byte[] chunk;
        do {
            int avail = in.available();
            if (avail <= 0) {
                int b = in.read();
                if (b < 0) {
                    break;
                }
                in.unread(b);
            } else {
                if (avail > MAX_CHUNK_SIZE) {
                    avail = MAX_CHUNK_SIZE;
                }
                chunk = new byte[avail];
                // read may return fewer bytes than requested, so avail is reassigned and only that
                // many bytes are copied and counted.
                avail = in.read(chunk);
                if (avail < 0) {
                    break;
                }
                total += avail;
                queue.add(Arrays.copyOf(chunk, avail));
            }
        } while (!loopGuard);
        offset = 0;
        ans = new byte[total];
        for (Iterator it = queue.iterator(); it.hasNext();) {
            byte[] part = (byte[])it.next();
            System.arraycopy(part, 0, ans, offset, part.length);
            offset += part.length;
            if (loopGuard)
                break;
        }

        return ans;
    }

    /**
     * Reads characters into a buffer that starts at 4096, doubles while it is at most 8192 and
     * then grows by 4096, so sizes run 4096, 8192, 16384, 20480 and on; the result is trimmed to
     * the count actually read.
     */
    public static char[] readAll(Reader stream) throws IOException {
        int len;
        char[] ans;
        char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        int bufferSize = DEFAULT_BUFFER_SIZE;
        int offset = 0;
        do {
            len = stream.read(buffer, offset, bufferSize - offset);
            if (len < 0)
                break;
            offset += len;
            // Growing only when full keeps bufferSize - offset above zero, so read never gets a
            // zero-length request, which would return 0 instead of -1 and keep the loop going.
            if (offset == bufferSize) {
                int newSize = bufferSize <= (2 * DEFAULT_BUFFER_SIZE) ? bufferSize << 1 : bufferSize + DEFAULT_BUFFER_SIZE;
                char[] tmp = new char[newSize];
                System.arraycopy(buffer, 0, tmp, 0, bufferSize);
                buffer = tmp;
                bufferSize = newSize;
            }
        } while (!loopGuard);
        ans = new char[offset];
        System.arraycopy(buffer, 0, ans, 0, offset);
        return ans;
    }

    /**
     * The file stream is closed even when reading fails; an IOException from readAll still
     * propagates.
     */
    public static byte[] read(File f) throws IOException {
        FileInputStream in = new FileInputStream(f);
        byte[] ans = null;
        try {
            ans = StreamUtil.readAll(in);
        } finally {
            in.close();
        }

        return ans;
    }

    /**
     * Byte counterpart of readAll(Reader), with the same growth steps and trimmed result.
     */
    public static byte[] readAll(InputStream stream) throws IOException {
        int len;
        byte[] ans;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int bufferSize = DEFAULT_BUFFER_SIZE;
        int offset = 0;
        do {
            len = stream.read(buffer, offset, bufferSize - offset);
            if (len < 0)
                break;
            offset += len;
            if (offset == bufferSize) {
                int newSize = bufferSize <= (2 * DEFAULT_BUFFER_SIZE) ? bufferSize << 1 : bufferSize + DEFAULT_BUFFER_SIZE;
                byte[] tmp = new byte[newSize];
                System.arraycopy(buffer, 0, tmp, 0, bufferSize);
                buffer = tmp;
                bufferSize = newSize;
            }
        } while (!loopGuard);
        ans = new byte[offset];
        System.arraycopy(buffer, 0, ans, 0, offset);
        return ans;
    }

    /**
     * Copies in 4096-byte blocks until end of input; neither stream is flushed or closed.
     */
    public static void copy(InputStream in, OutputStream out) throws IOException {
        int len;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        do {
            len = in.read(buffer);
            if (len < 0)
                break;
            out.write(buffer, 0, len);
        } while (!loopGuard);
    }

    /**
     * Buffers the entire input before a single write, so nothing reaches out if reading fails part
     * way.
     */
    public static void copySafe(InputStream in, OutputStream out) throws IOException {
        byte bytes[] = readAll(in);
        out.write(bytes);
    }

    public static void copy(InputStream in, Writer out) throws IOException {
        // Decodes with the platform default charset; the reader is not closed, so in stays open.
        InputStreamReader reader = new InputStreamReader(in);
        int len;
        char[] buffer = new char[DEFAULT_BUFFER_SIZE];
        do {
            len = reader.read(buffer);
            if (len < 0)
                break;
            out.write(buffer, 0, len);
        } while (!loopGuard);
    }

    private static final String errorPrefix = "".intern();

    /**
     * Resolves name through String.class, so a relative name is looked up beside java.lang and a
     * leading slash means the classpath root. Any failure, including a missing resource whose null
     * stream makes readAll throw, prints the name to standard error and returns null.
     */
    public static byte[] loadResource(String name) {
        byte[] result = null;
        try {
            InputStream in = String.class.getResourceAsStream(name);
            try {
                result = StreamUtil.readAll(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            System.err.println(errorPrefix + name);
        }

        return result;
    }

    public static String loadText(String name) {
        return loadText(name, String.class);
    }

    /**
     * A missing resource gives an empty string rather than null, because loadText(InputStream)
     * catches the null-stream failure itself; null comes back only when the lookup call throws.
     */
    public static String loadText(String name, Class clazz) {
        String result = null;
        try {
            result = loadText(clazz.getResourceAsStream(name));
        } catch (Exception e) {
            System.err.println(errorPrefix + name);
        }

        return result;
    }

    /**
     * Joins lines read with the default charset, ending each with \n, so "a\r\nb" becomes
     * "a\nb\n". Errors are printed and whatever text was read before them is returned; closing the
     * reader also closes the given stream.
     */
    public static String loadText(InputStream inputStream) {
        String s;
        StringBuffer sb = new StringBuffer();
        try {
            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
            try {
                do {
                    s = r.readLine();
                    if (s == null)
                        break;
                    sb.append(s).append("\n");
                } while (!loopGuard);
            } finally {
                r.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    /**
     * Reads an int length, then that many single bytes; a length of zero or less returns null, so
     * an empty array written by storeByteArray comes back as null.
     */
    public static byte[] loadByteArray(ObjectInputStream oin) throws IOException {
        int length = oin.readInt();
        byte[] result = null;

        if (length > 0) {
            result = new byte[length];
        }

        for (int i = 0; ((result != null) && (i < result.length)); i++) {
            result[i] = oin.readByte();
            if (loopGuard)
                break;
        }

        return result;
    }

    public static void storeByteArray(ObjectOutputStream os, byte[] s) throws IOException {
        // Null and empty arrays both write length 0, which loadByteArray reads back as null.
        os.writeInt((s != null) ? s.length : 0);
        for (int i = 0; ((s != null) && (i < s.length)); i++) {
            os.writeByte(s[i]);
            if (loopGuard)
                break;
        }
    }

    /**
     * Reads all of in and decrypts it in one doFinal call, so the cipher must already be
     * initialised for decryption; cipher errors become an IOException carrying their message. in
     * is left open.
     */
    public static InputStream getDecryptedInputStream(InputStream in, Cipher pCipher)
            throws IOException {
        byte encrypted[] = StreamUtil.readAll(in);
        byte[] decrypted;
        try {
            decrypted = pCipher.doFinal(encrypted);
        } catch (Exception e) {
            throw new IOException(e.getMessage());
        }
        return new ByteArrayInputStream(decrypted);
    }

    /**
     * With a null cipher the stream is returned unwrapped; otherwise the encrypted output is
     * completed only when the returned stream is closed, since CipherOutputStream calls doFinal in
     * close.
     */
    public static OutputStream getEncryptedOutputStream(OutputStream out, Cipher pCipher) {
        OutputStream result = out;
        if (pCipher != null)
            result = new CipherOutputStream(out, pCipher) {
            };

        return result;
    }
}
