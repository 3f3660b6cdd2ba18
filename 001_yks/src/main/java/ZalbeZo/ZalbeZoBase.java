package ZalbeZo;

/**
 * システム共通エラークラス.
 * 
 */
@SuppressWarnings("serial")
public class ZalbeZoBase extends Exception {
	/** バージョンIDです。 **/
	private static final long serialVersionUID = 1000L;

	/**
	 * エラーメッセージを指定して、ZalbeZoBaseオブジェクトを生成します。
	 * 
	 * @param msg エラーメッセージ
	 */
	public ZalbeZoBase(String msg) {
		super(msg);
	}

	/**
	 * エラーメッセージにエラー原因を付加して、ZalbeZoBaseオブジェクトを生成します。
	 * 
	 * @param msg エラーメッセージ
	 * @param reason エラー原因
	 */
	public ZalbeZoBase(String msg, String reason) {
		// The reason is wrapped in parentheses, so msg "A" and reason "B" give "A(B)"; a null
		// reason shows as "null".
		super(msg + "(" + reason + ")");
	}
}
