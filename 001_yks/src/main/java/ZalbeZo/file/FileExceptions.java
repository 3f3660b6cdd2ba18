package ZalbeZo.file;

import ZalbeZo.ZalbeZoBase;

/**
 * ファイルアクセスシステムのエラー管理クラス.
 *
 */
public class FileExceptions extends ZalbeZoBase {
	private static final long serialVersionUID = 1000L;

	/** FileExceptionsメッセージ "ファイルが見つかりません." **/
	public final static String Msg_FileNotFound = "ファイルが見つかりません.";

	/** FileExceptionsメッセージ "レコード読込み異常." **/
	public final static String Msg_RecordReadError = "レコード読込み異常.";

	/** FileExceptionsメッセージ "ファイル名が指定されていない." **/
	public final static String Msg_FileNameNothing = "ファイル名が指定されていない.";

	/** FileExceptionsメッセージ "指定のフォルダが見つかりません." **/
	public final static String Msg_FolderNotFound = "指定のフォルダが見つかりません.";

	/** FileExceptionsメッセージ "フォルダが指定されていません ( =null )." **/
	public final static String Msg_PathNull = "フォルダが指定されていません ( =null ).";

	/**
	 * エラーメッセージを指定して、FileExceptionsオブジェクトを生成します。
	 * 
	 * @param msg エラーメッセージ
	 */
	public FileExceptions(String msg)
	{
		super(msg);
	}

	/**
	 * エラーメッセージと原因を指定して、FileExceptionsオブジェクトを生成します。<br>
	 * ("msg(reason)"が メッセージとなります。)
	 * 
	 * @param msg エラーメッセージ
	 * @param reason 原因
	 */
	public FileExceptions(String msg, String reason)
	{
		// The "msg(reason)" text is built here and passed to the one-argument super constructor,
		// so the parentheses are added once. For example, Msg_FolderNotFound with reason "C:\x"
		// gives "指定のフォルダが見つかりません.(C:\x)".
		super(msg + "(" + reason + ")");
	}
}
