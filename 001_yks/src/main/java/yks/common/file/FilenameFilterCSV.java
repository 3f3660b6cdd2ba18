/*
 * A Swing file chooser filter that shows folders and files whose names end in ".csv", in any case.
 */
package yks.common.file;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * ファイル名フィルタクラスです.
 * 
 */
public class FilenameFilterCSV extends FileFilter {
	/**
	 * accept処理です..
	 */
	public boolean accept(File file) {
		boolean rc = false;
		
		try {
			// フォルダは辿れるよう受け付けます.
			String wk = file.getName().toLowerCase();
			// A name of just ".csv" is rejected, since at least one character must come before the
			// extension.
			if (file.isDirectory() || (wk.endsWith(".csv") && wk.length() > 4)) {
				return true;
			}
		}
		catch(Exception e) {}
		return rc;
	}
	
	/**
	 * 表示文字列です。
	 */
	public String getDescription() {
		return "カンマ区切り( .csv )"; 
	}
}
