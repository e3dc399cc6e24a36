/*
 * File helpers for an Android app: copying from assets, files or streams, reading whole files or
 * assets into byte arrays, emptying directories, checking external storage and unpacking a zip
 * archive. releaseResFile ties several together: it empties or creates the destination with
 * deleteFiles, then writes each entry only after isInsideFolder confirms its canonical path stays
 * under that folder. Several methods catch their own exceptions and report failure as false or
 * null, while copyFile(InputStream, OutputStream) and writeFile let IOException reach the caller.
 */
package com.gardatro.utils;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 文件操作类
 * 
 * 
 */
public class FileUtil {

	/**
	 * 从Assets中复制资源文件到指定文件路径
	 * 
	 * @param context
	 * @return
	 */
	public static boolean copyAssets(Context context, String sourceFileName, File targetFile) {
		// A null target fails at once with false; any exception while creating or copying also
		// ends in false.
		if (targetFile == null) {
			return false;
		}
		try {
			if (!targetFile.exists()) {
				targetFile.createNewFile();
			}
			// FileOutputStream truncates the target, so an older, longer file is fully replaced,
			// and both streams close even when a read fails.
			try (InputStream is = context.getAssets().open(sourceFileName);
					OutputStream fos = new FileOutputStream(targetFile.getAbsolutePath())) {
				byte[] buffer = new byte[1024];
				int count;
				while ((count = is.read(buffer)) != -1) {
					fos.write(buffer, 0, count);
				}
				fos.flush();
			}
			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * 拷贝文件
	 * 
	 * @param source
	 *            源文件
	 * @param target
	 *            目的文件
	 */
	public static void copyFile(File source, File target) {
		try {
			// A missing source makes this a silent no-op, and errors are only printed, so callers
			// cannot tell whether the copy happened.
			if (source.exists()) {
				if (!target.exists()) {
					target.createNewFile();
				}
				try (InputStream in = new FileInputStream(source);
						OutputStream out = new FileOutputStream(target)) {
					byte[] buf = new byte[1024];
					int len;
					while ((len = in.read(buf)) > 0) {
						out.write(buf, 0, len);
					}
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 把输入流复制到输出流
	 * 
	 * @param in
	 * @param out
	 * @throws IOException
	 */
	public static void copyFile(InputStream in, OutputStream out) throws IOException {
		// Neither stream is closed or flushed here; the caller owns both.
		byte[] buffer = new byte[1024];
		int read;
		while ((read = in.read(buffer)) != -1) {
			out.write(buffer, 0, read);
		}
	}

	/**
	 * 删除资源文件
	 * 
	 * @param file
	 *            待删除的文件
	 */
	public static void deleteFiles(File file) {
		try {
			if (file == null) {
				return;
			}
			// Only a directory's contents are removed, depth first so each subdirectory is empty
			// before its own delete; the passed directory stays, which lets releaseResFile reuse
			// destPath.
			if (file.isDirectory()) {
				File[] files = file.listFiles();
				if (files != null && files.length > 0) {
					for (File f : files) {
						if (f.isDirectory()) {
							deleteFiles(f);
						}
						f.delete();
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * 检查SDCard是否存在
	 * 
	 * @return
	 */
	public static boolean isSdcardAvailable() {
		// A read-only mount reports MEDIA_MOUNTED_READ_ONLY and therefore counts as unavailable.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		}
		return false;
	}

	/**
	 * 读取文件
	 * 
	 * @param file
	 *            读取文件路径
	 * @return 返回文件中的内容
	 */
	public static byte[] readFile(File file) {
		byte[] result = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		try {
			// A null or missing file returns null rather than an empty array.
			if (file == null || !file.exists()) {
				return result;
			}
			is = new FileInputStream(file.getAbsolutePath());
			int buflen = 512;
			byte[] buf = new byte[buflen];
			baos = new ByteArrayOutputStream();
			while (true) {
				int read = is.read(buf);
				if (read > -1) {
					baos.write(buf, 0, read);
				} else {
					break;
				}
			}
			result = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 读取Assets中的文件
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static byte[] readFileFromAssets(Context context, String fileName) {
		byte[] result = null;
		InputStream is = null;
		ByteArrayOutputStream baos = null;
		// A missing asset returns null without printing, while other read errors are printed and
		// also return null.
		try {
			is = context.getAssets().open(fileName);
			int buflen = 512;
			byte[] buf = new byte[buflen];
			baos = new ByteArrayOutputStream();
			while (true) {
				int read = is.read(buf);
				if (read > -1) {
					baos.write(buf, 0, read);
				} else {
					break;
				}
			}
			result = baos.toByteArray();
		} catch (FileNotFoundException ex) {
			// 文件不存在时返回null
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return result;
	}

	/**
	 * 获取assets下的文件内容
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String readFromAssets(Context context, String fileName) {
		byte[] buf = readFileFromAssets(context, fileName);
		// Bytes are decoded with the platform default charset; null from a missing asset passes
		// through as null.
		return buf != null ? new String(buf) : null;
	}

	/**
	 * 解压资源压缩包
	 * 
	 * @param destPath
	 *            目的路径
	 * @param file
	 *            源文件
	 * @return false when the archive can't be read or a file can't be written
	 */
	public static boolean releaseResFile(String destPath, File file) {
		FileOutputStream fos = null;
		// An existing destPath is emptied rather than removed, so old files never mix with the new
		// archive; a missing one is created with mkdir, which needs its parent to exist.
		File f = new File(destPath);
		if (f.exists()) {
			deleteFiles(f);
		} else {
			f.mkdir();
		}
		InputStream inputStream = null;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(file);
			int count = zipFile.size();
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			// The loop runs size() times over the entries enumeration; directory entries are
			// skipped because mkdirs creates each file's parent folders when needed.
			for (int i = 0; i < count; i++) {
				ZipEntry entry = entries.nextElement();
				if (entry.isDirectory()) {
					continue;
				}
				String entryName = entry.getName();
				File tempFile = new File(destPath + File.separator + entryName);
				// Entries whose canonical path falls outside destPath, such as "../x.txt", are
				// skipped instead of written.
				if (!isInsideFolder(f, tempFile)) {
					continue;
				}
				inputStream = zipFile.getInputStream(entry);
				File parent = new File(tempFile.getParent());
				if (parent != null && !parent.exists()) {
					parent.mkdirs();
				}
				fos = new FileOutputStream(tempFile);
				byte[] buf = new byte[1024];
				while (true) {
					int len = inputStream.read(buf, 0, buf.length);
					if (len > 0) {
						fos.write(buf, 0, len);
					} else {
						fos.close();
						// The entry's stored time is applied only after the final write and close,
						// so no later write resets it.
						tempFile.setLastModified(entry.getTime());
						break;
					}
				}
			}
			zipFile.close();
			Thread.sleep(100);
			return true;
		} catch (Exception ex) {
			// Any failure, including an unreadable archive, closes whatever is still open and
			// returns false; files already extracted stay in destPath.
			if (zipFile != null) {
				try {
					zipFile.close();
				} catch (IOException e) {
					e.toString();
				}
			}
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.toString();
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.toString();
				}
			}
			return false;
		}
	}

	private static boolean isInsideFolder(File folder, File target) throws IOException {
		String base = folder.getCanonicalPath();
		String path = target.getCanonicalPath();
		// The trailing separator keeps a sibling such as /data/res2/a from matching base
		// /data/res, while /data/res/a still matches.
		String prefix = base.endsWith(File.separator) ? base : base + File.separator;
		return path.startsWith(prefix);
	}

	/**
	 * 写文件
	 * 
	 * @param file
	 *            写入文件路径
	 * @param data
	 *            写入数据
	 * @throws IOException
	 */
	public static void writeFile(File file, byte[] data) throws IOException {
		// Deleting first makes file.length() zero, so the seek lands at 0 and the new data
		// replaces the old content: a 10-byte file rewritten with 4 bytes ends up 4 bytes long.
		if (file.exists()) {
			file.delete();
		}
		try (RandomAccessFile rf = new RandomAccessFile(file, "rw")) {
			rf.seek(file.length());
			rf.write(data);
		}
	}

}
