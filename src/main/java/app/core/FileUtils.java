/*
 * Small file helpers: an output-stream opener that can truncate or append, a reader that joins all
 * lines into one string, and a writer that goes through a temporary file so the target is replaced
 * only after a full write.
 */
package app.core;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class FileUtils {
	
	/**
	 * Returns null instead of throwing when the stream cannot be created, for example when the
	 * path has no parent, so callers must check the result.
	 */
	public static FileOutputStream openOutputStream(String path, boolean append) {
		File f = new File(path);
		FileOutputStream fos = null;
		
		if (f.exists() && !append) {
			f.delete();
		}
		try {
			f.getParentFile().mkdirs();
			fos = new FileOutputStream(f, append);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return fos;
	}
	
	public static String readFile(File f) {
		StringBuilder resultStr = new StringBuilder();
		FileInputStream fis = null;
		try {
			fis = new FileInputStream(f);
			BufferedReader reader = new BufferedReader(new InputStreamReader(fis));
	        String line = null;
	        // readLine drops line terminators and the lines are joined with nothing between them,
	        // so "a\nb" reads back as "ab".
	        while ((line = reader.readLine()) != null) {
	            resultStr.append(line);
	        }
		} catch (Throwable e) {
			// read errors are ignored; whatever was read so far is returned
		} finally {
			try {
				if (fis != null) fis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		return resultStr.toString();
	}
	
	public static String readFile(String path) {
		return readFile(new File(path));
	}
	
	public static void writeFile(String path, String s) {
		String tmppath = path + ".tmp";
		FileOutputStream fos = null;
		try {
			File tmpfile = new File(tmppath);
			String parent = tmpfile.getParent();
			File dir = new File(parent);
			if (!dir.exists()) {
				dir.mkdirs();
			}
			tmpfile.delete();
			fos = new FileOutputStream(tmpfile);
			fos.write(s.getBytes());
			fos.flush();
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the target file is left untouched, because the rename below is skipped.
			return;
		} finally {
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// replace the target only after the temp file was fully written
		new File(tmppath).renameTo(new File(path));
	}
}
