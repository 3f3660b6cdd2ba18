/*
 * Builds a tree of ObjectNode entries holding File values under one directory, and can print it.
 * The constructor reads the "hidden" and "acceptExt" properties and checks that the directory
 * exists. makeList walks the tree recursively, passing this object to listFiles as the filter:
 * accept lets every directory through and lets through only files with a listed extension. Hidden
 * entries are then dropped when the "hidden" key is present. dump2Console and getFileList read the
 * tree that makeList builds, so makeList must run first.
 */
package yks.common.file;

import ZalbeZo.file.FileExceptions;

import java.io.File;
import java.io.FileFilter;
import java.util.Properties;

import yks.common.csv.CSVData;
import yks.common.list.ObjectNode;

/**
 * フォルダとファイルのリストを作成するクラスです.
 * フィルタ処理( filterなど) を使用可能とします.<br>
 * ファイル拡張子で定義するacceptExtsがnullかリストでフィルタ処理の切換えとなります.<br>
 * <br>
 */
public class FileList implements FileFilter {

	/**
	 * 処理対象のファイルパスのオブジェクトです.
	 */
	protected File rootDirectory = null;

	/**
	 * ファイルリストです.
	 */
	protected ObjectNode fileList = null;

	/**
	 * リスト作成用のプロパティです.
	 */
	protected Properties listProp;

	/**
	 * 隠しファイルの扱いを定義するキーです。<br>
	 * hiddenのキーがあれば、隠しファイル/隠しフォルダはリストから除きます.
	 */
	public static final String keyHidden = "hidden";
	
	/**
	 * プロパティに hidden のキーがあるかです.
	 */
	protected boolean isHidden;
	
	/**
	 * 受け付けるファイルの拡張子です. カンマ区切りで定義します.
	 */
	public static final String keyAcceptExt = "acceptExt";
	
	/**
	 * accept対象の拡張子リストです.
	 */
	protected String[] acceptExts = null;

	/**
	 * FileListのコンストラクタです.<br>
	 * 引数のフォルダをリスト対象として設定します.
	 * 
	 * @param directory		ファイル等のリストを見るフォルダ
	 * @param prop			フォルダリストのための定義プロパティ
	 * @throws FileExceptions
	 */
	public FileList(String directory, Properties prop) throws FileExceptions
	{
		// prop must not be null because it is read at once. The mere presence of the hidden key
		// turns on exclusion, whatever its value.
		listProp = prop;
		if (listProp.getProperty(keyHidden) != null)
			isHidden = true;
		else
			isHidden = false;
		
		String list = listProp.getProperty(keyAcceptExt);
		// Null when acceptExt is absent, which means every file is accepted. Example: "PDF, java"
		// gives ["pdf", "java"].
		acceptExts = CSVData.getCommaData(list);
		if (acceptExts != null) {
			// 拡張子は小文字で統一します.
			for (int idx = 0; idx < acceptExts.length; idx++) {
				acceptExts[idx] = acceptExts[idx].toLowerCase();
			}
		}
		
		// 検索フォルダの有無を検証します.
		if (directory == null) {
			// Properties are read before the path is checked, so a null prop fails before a null
			// directory is reported.
			throw new FileExceptions(FileExceptions.Msg_PathNull);
		}
		rootDirectory = new File(directory);
		// isDirectory is false both for a missing path and for a regular file, so both raise
		// Msg_FolderNotFound.
		if (!rootDirectory.isDirectory()) {
			throw new FileExceptions(FileExceptions.Msg_FolderNotFound, directory);
		}
	}

	/**
	 * ファイルリストを生成します.
	 */
	public void makeList()
	{
		// Each call discards any earlier tree and rebuilds it from the root.
		fileList = new ObjectNode(rootDirectory);

		makeList(fileList);
	}

	/**
	 * 実質ファイルリストを生成します. (recursive)
	 * 
	 * @param nodePath	対象のパスObjectNode
	 */
	private void makeList(ObjectNode nodePath) {
		File path = (File) nodePath.getObject();
		File[] entries = path.listFiles(this); // filter file!!!
		// listFiles returns null when a folder cannot be read; that folder's node is simply left
		// without children.
		if (entries == null) {	// 読めないフォルダは空とします
			return;
		}
		for (File file : entries) {
			if (file.isDirectory() == false) {	// ファイルをリストへ
				// Hidden files are added only when the hidden key is absent.
				if (file.isHidden() == false) {
					nodePath.addChild(file);
				}
				else {
					if ((file.isHidden() == true) && (isHidden == false)) {
						nodePath.addChild(file);
					}
				}
			}
		}
		// Files are added in a first pass and folders in a second, so each node lists its files
		// before its subfolders.
		for (File file: entries) {
			if (file.isDirectory() == true) {	// フォルダをリストへ
				if ( (file.isHidden() == false) ||
					 ((file.isHidden() == true) && (isHidden == false)) ) {
					ObjectNode sub = nodePath.addChild(file);
					// Recursion depth follows the depth of the folder tree.
					makeList(sub);
				}
			}
		}
	}

	/**
	 * ファイルリストをコンソールへダンプします. (recursive)
	 */
	public void dump2Console() {
		int startTabs = 0;
		String tabSpace = getTabspace(startTabs);
		File root = (File) fileList.getObject();
		// The root line prints the absolute path with direct child counts only, not totals for the
		// whole tree.
		System.out.println("[" + tabSpace + root.getAbsolutePath() + "] " + getFileDirNum(fileList));

		dump2Console(fileList, startTabs + 1);
	}

	/**
	 * ファイルリストをコンソールへダンプします. (recursive)
	 * 
	 * @param parent	リスト現在のファイルパス
	 * @param tabs		インデントのtab数
	 */
	private void dump2Console(ObjectNode parent, int tabs) {
		if (parent == null) {
			return;
		}
		ObjectNode childNode = parent.getFirstChild();
		if (childNode == null) {
			return;
		}
		String tabSpace = getTabspace(tabs);

		ObjectNode next = childNode;
		for (; next != null; next = next.getNextSibling()) {
			File file = (File)next.getObject();
			if (file.isDirectory()) {
				System.out.println(tabSpace + "[" + File.separator + file.getName() + "] " + getFileDirNum(next));
				// Each subfolder is printed, then its contents one tab deeper.
				dump2Console(next, tabs + 1);
			}
			else {
				System.out.println(tabSpace + file.getName());
			}
		}
	}
	
	private String getFileDirNum(ObjectNode parent) {
		ObjectNode next = parent.getFirstChild();

		int files = 0;
		int dirs = 0;
		for (; next != null; next = next.getNextSibling()) {
			File file = (File) next.getObject();
			if (file.isDirectory()) {
				dirs++;
			}
			else
				files++;
		}

		// Example output: "(dir:2, file:5)".
		return String.format("(dir:%d, file:%d)", dirs, files);
	}

	/**
	 * インデント用のtab文字列を作成します.
	 * @param num	tabの数
	 * @return		tab文字列
	 */
	private String getTabspace(int num) {
		String tabSpace = "";
		for (int cnt = 0; cnt < num; cnt++) {
			tabSpace = tabSpace + "\t";
		}
		return tabSpace;
	}

	/**
	 * 作成されたファイルリストを返します.
	 * @return　作成されたファイルリスト
	 */
	public ObjectNode getFileList() {
		return fileList;
	}

	/**
	 * java.io.FileFilterインターフェースの実装です.<br>
	 * ディレクトリであれば無条件でtrueを返します.<br>
	 * 指定の拡張子の場合trueを返します.<br>
	 * @return　accept状態か否か
	 */
	public boolean accept(File pathname) {
		// ディレクトリは すべてacceptとします.
		if (pathname.isDirectory()) {
			return true;
		}
		
		boolean isAccept = false;
		// 拡張子指定がない場合は すべてacceptとします.
		if (acceptExts == null) {
			// With no extension list, every file passes.
			return true;
		}

		String fileName = pathname.getName().toLowerCase();
		// Example: "Report.Final.PDF" becomes ["report", "final", "pdf"], so ext is "pdf". A name
		// with no dot, such as "makefile", yields the whole name as ext.
		String[] wk = fileName.split("\\.");
		// split can return an empty array, for example for a name made only of dots; such files
		// are rejected.
		if (wk.length > 0) {
			String ext = wk[wk.length - 1];
			for (int idx = 0; idx < acceptExts.length; idx++) {
				if (ext.equals(acceptExts[idx])) {
					isAccept = true;
					break;
				}
			}
		}
		
		return  isAccept;
	}

	/**
	 * テスト関数です.<br>
	 * 引数
	 *   0	リストをみるフォルダ名
	 */
	public static void main(String[] args) throws Exception {
		Properties prop = new Properties();
		// Only the presence of the key matters here, so hidden entries are excluded.
		prop.put(keyHidden, "Yes");
		prop.put(keyAcceptExt, "PDF,java,XLS,zip");

		// The folder comes from args[0], which must be supplied.
		FileList fileList = new FileList(args[0] ,prop);
		fileList.makeList();
		fileList.dump2Console();
	}

}
