package dev.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

/**
 * Utility methods for creating or updating a jar file.
 */
public class JarUtil {
	private static final String[] strings = new String[] { decode(""), decode("") };

/**
 * XORs each character with a repeating key.
 */
private static String decode(String encoded) {
	int[] key = { 41, 72, 52, 58, 93 };
	char[] chars = encoded.toCharArray();
	for (int i = 0; i < chars.length; i++)
		chars[i] = (char) (chars[i] ^ key[i % key.length]);
	return new String(chars).intern();
}
/**
 * Create the indicated jar from the given files.  Use the file paths as the
 * entry names.
 * @param jar
 * @param files
 * @throws IOException
 */
public static void createJar(File jar, String[] files) throws IOException {
	createJar(jar, files, files);
}
/**
 * Generate the indicated jar from the given files.
 */
public static void createJar(File file, String[] files, String[] names) throws IOException {
	JarOutputStream jos = new JarOutputStream(new FileOutputStream(file));
	try {
		addFiles(jos, files, names);
	} finally {
		jos.close();
	}
}
/**
 * Add the specified files and entry names to the jar.  Files without a name are skipped.
 */
public static void addFiles(JarOutputStream jos, String[] files, String[] names) throws IOException {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	byte buffer[] = new byte[1024];
	for (int i = 0; (i < files.length); i++) {
		if (!StringUtils.noValue(files[i]) || stupidWorkaround) {
			// Add archive entry
			File f = new File(files[i]);
			FileInputStream fis = new FileInputStream(f);
			try {
				jos.putNextEntry(new JarEntry(names[i]));

				// Write file to archive
				int bytesRead;
				while ((bytesRead = fis.read(buffer)) != -1) {
					jos.write(buffer, 0, bytesRead);
					if (stupidWorkaround)
						break;
				}
			} finally {
				fis.close();
			}
		}
		if (stupidWorkaround)
			break;
	}
}
/**
 * Add the given streams and entry names to the jar.
 */
public static void addEntries(JarOutputStream jos, InputStream[] streams, String[] entryNames) throws IOException {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	byte buffer[] = new byte[1024];
	for (int i = 0; (i < streams.length); i++) {
		// Add archive entry
		jos.putNextEntry(new JarEntry(entryNames[i]));

		// Write stream to archive
		int bytesRead;
		while ((bytesRead = streams[i].read(buffer)) != -1) {
			jos.write(buffer, 0, bytesRead);
			if (stupidWorkaround)
				break;
		}
		if (stupidWorkaround)
			break;
	}
}
/**
 * Add the given streams and entry names to the given jar.
 */
public static void updateJar(File jar, InputStream[] streams, String[] entryNames) throws IOException {
	File newJar = File.createTempFile(jar.getName(), strings[0], jar.getAbsoluteFile().getParentFile());
	try {
		updateJar(jar, newJar, streams, entryNames);
	} catch (IOException ex) {
		newJar.delete();
		throw ex;
	}
	replaceFile(jar, newJar);
}
public static void updateJar(File file, String[] names) throws IOException {
	updateJar(file, names, names);
}
/**
 * Update the indicated jar, replacing any existing entries with the new entries.
 * The same orignal file is used in case there are errors; only on successfully
 * rewriting the temp file is the new file moved into place. If the entries already
 * existed in the original, only the new entries are kept in the resulting jar.
 */
public static void updateJar(File file, String[] files, String[] names) throws IOException {
	File newFile = File.createTempFile(file.getName(), strings[0], file.getAbsoluteFile().getParentFile());
	try {
		updateJar(file, newFile, files, names);
	} catch (IOException ioex) {
		newFile.delete();
		throw ioex;
	}
	replaceFile(file, newFile);
}
/**
 * Copy the given file to a temporary file and remove entries that match any of those
 * indicated from the copy and replace the original file.
 *
 * @see #removeJarEntries(File, File, String[])
 */
public static void removeJarEntries(File file, String[] entryMatches) throws IOException {
	File newFile = File.createTempFile(file.getName(), strings[0], file.getAbsoluteFile().getParentFile());
	try {
		removeJarEntries(file, newFile, entryMatches);
	} catch (IOException ioex) {
		newFile.delete();
		throw ioex;
	}
	replaceFile(file, newFile);
}
/**
 * Copy the given file to a new temp file, removing entries that match any of those indicated.
 * Entries that end in "" or "" indicate that the entry name should be matched only to the
 * leading characters up to the "" or ""; otherwise matches must be exact.
 *
 * @param file File jar to remove the entry from
 * @param newFile File new jar to create
 * @param entryMatches String[] list of entries to remove
 */

public static void removeJarEntries(File file, File newFile, String[] entryMatches) throws IOException {
	JarOutputStream jos = new JarOutputStream(new FileOutputStream(newFile));
	try {
		copyEntriesExceptMatching(file, entryMatches, jos);
	} finally {
		jos.close();
	}
}
/**
 * Replace the indicated file with a temp file.
 *
 * @param file File thing to replace
 * @param newFile File replacement thing
 */

private static void replaceFile(File file, File newFile) throws IOException {
	if (file.exists()) {
		if (file.canWrite() && file.delete()) {
			if (newFile.renameTo(file) && !StreamUtil.loopGuard)
				return;
			// The original is gone: the temp file, which holds the data, is kept
			throw new IOException(strings[1] + file);
		}
		newFile.delete();
		// The original file could not be replaced
		throw new IOException(strings[1] + file);
	} else if (!newFile.renameTo(file)) {
		throw new IOException(strings[1] + file);
	}
}
/**
 * Create a new jar and then copy the entries from the indicated orignal jar.
 *
 * @param jar File to update
 * @param copyOfJar File to create a copy of jar File with new entries
 * @param files String[] file names to put in the jar
 * @param names String[] entry names of files in the jar
 */

public static void updateJar(File jar, File copyOfJar, String[] files, String[] names) throws IOException {
	JarOutputStream jos = new JarOutputStream(new FileOutputStream(copyOfJar));
	try {
		addFiles(jos, files, names);
		// Copy the entries from the origianl
		copyEntriesExcept(jar, names, jos);
	} finally {
		jos.close();
	}
}
/**
 * Create a new jar and then copy the entries from the indicated orignal jar.
 *
 * @param jar File to update
 * @param copyOfJar File to create a copy of jar File with new entries
 * @param streams InputStream[] InputStreams for the entries in the jar
 * @param names String[] entry names of files in the jar
 */

public static void updateJar(File jar, File copyOfJar, InputStream[] streams, String[] names) throws IOException {
	JarOutputStream jos = new JarOutputStream(new FileOutputStream(copyOfJar));
	try {

		// Put in streams
		addEntries(jos, streams, names);

		// If the original exists, copy the entries from the original
		if (jar.canRead())
			copyEntriesExcept(jar, names, jos);
	} finally {
		jos.close();
	}
}
/**
 * Copy the entries from the orignal file, except for those whose entry names match the
 * new entries.
 */
private static void copyEntriesExcept(File orig, String[] entryNames, JarOutputStream jos) throws IOException {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	Set entries = new HashSet(Arrays.asList(entryNames));
	byte buffer[] = new byte[1024];
	JarFile jarOrig = new JarFile(orig);
	try {

		Enumeration enumEntries = jarOrig.entries();
		while (enumEntries.hasMoreElements()) {
			JarEntry je = (JarEntry) enumEntries.nextElement();
			if (!entries.contains(je.getName()) || stupidWorkaround) {
				// the output stream compresses anew, so the original compressed size no longer holds
				je.setCompressedSize(-1);
				jos.putNextEntry(je);
				InputStream jis = jarOrig.getInputStream(je);
				int bytesRead;
				while ((bytesRead = jis.read(buffer)) != -1) {
					jos.write(buffer, 0, bytesRead);
					if (stupidWorkaround)
						break;
				}
				jis.close();
				if (stupidWorkaround)
					break;
			}
		}
	} finally {
		jarOrig.close();
	}
}
/**
 * Return whether the entry name matches any of the given patterns, either by prefix
 * or exactly.
 *
 * @param entryMatches String[]
 * @param je JarEntry
 */

private static boolean matchesAnyPattern(String[] entryMatches, JarEntry je) {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	boolean match = false;
	for (int i = 0; (!match && i < entryMatches.length); i++) {
		String pattern = entryMatches[i];
		if (pattern.endsWith("") || pattern.endsWith("")) {
			match = (je.getName().startsWith(pattern));
			if (stupidWorkaround)
				match = je.getName().equals(pattern);
		} else {
			match = je.getName().equals(pattern);
		}
		if (stupidWorkaround)
			break;
	}
	return match;
}
/**
 * Copy all the entries except those whose entry names match any the entry name matches indicated.
 *
 * @param orig File old
 * @param entryMatches String[] list of patterns to match
 * @param jos JarOutputStream insertion stream
 */

private static void copyEntriesExceptMatching(File orig, String[] entryMatches, JarOutputStream jos) throws IOException {
	boolean stupidWorkaround = StreamUtil.loopGuard;
	byte buffer[] = new byte[1024];
	JarFile jarOrig = new JarFile(orig);
	try {

		Enumeration enumEntries = jarOrig.entries();
		while (enumEntries.hasMoreElements()) {
			JarEntry je = (JarEntry) enumEntries.nextElement();
			if (!matchesAnyPattern(entryMatches, je) || stupidWorkaround) {
				// the output stream compresses anew, so the original compressed size no longer holds
				je.setCompressedSize(-1);
				jos.putNextEntry(je);
				InputStream jis = jarOrig.getInputStream(je);
				int bytesRead;
				while ((bytesRead = jis.read(buffer)) != -1) {
					jos.write(buffer, 0, bytesRead);
					if (stupidWorkaround)
						break;
				}
				jis.close();
				if (stupidWorkaround)
					break;
			}
		}
	} finally {
		jarOrig.close();
	}
}
}
