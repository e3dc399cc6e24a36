/*
 * Checks FileUtil on the app's assets and on files in a temporary folder: copying, reading and
 * rewriting files, and unpacking a zip into a resource folder.
 */
package com.gardatro.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class FileUtilTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void copiesReadsAndRewritesFiles() throws IOException {
		File copy = new File(tmp.getRoot(), "PlayInfo.xml");
		assertTrue(FileUtil.copyAssets(context, "PlayInfo.xml", copy));
		// The copy must hold exactly the bytes of the asset.
		assertArrayEquals(FileUtil.readFileFromAssets(context, "PlayInfo.xml"), FileUtil.readFile(copy));
		File second = new File(tmp.getRoot(), "second.xml");
		FileUtil.copyFile(copy, second);
		assertEquals(copy.length(), second.length());
		// writeFile replaces the longer earlier content rather than appending to it.
		FileUtil.writeFile(second, "new".getBytes("UTF-8"));
		assertEquals("new", new String(FileUtil.readFile(second), "UTF-8"));
		// A missing asset gives null from readFromAssets and false from copyAssets instead of an
		// exception.
		assertNull(FileUtil.readFromAssets(context, "missing.xml"));
		assertFalse(FileUtil.copyAssets(context, "missing.xml", new File(tmp.getRoot(), "none")));
	}

	@Test
	public void releaseResFileEmptiesTheFolderAndSkipsEntriesOutsideIt() throws IOException {
		File pack = tmp.newFile("res.zip");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pack))) {
			// Each entry holds its own name as content; the second would land in the temporary
			// root, beside dest, if its path were followed.
			for (String name : new String[] { "img/a.png", "../evil.txt" }) {
				zip.putNextEntry(new ZipEntry(name));
				zip.write(name.getBytes("UTF-8"));
			}
		}
		File dest = tmp.newFolder("res");
		assertTrue(new File(dest, "old.txt").createNewFile());
		FileUtil.releaseResFile(dest.getPath(), pack);
		assertEquals("img/a.png", new String(FileUtil.readFile(new File(dest, "img/a.png")), "UTF-8"));
		// releaseResFile removes what the folder held before unpacking.
		assertFalse(new File(dest, "old.txt").exists());
		assertFalse(new File(tmp.getRoot(), "evil.txt").exists());
	}
}
