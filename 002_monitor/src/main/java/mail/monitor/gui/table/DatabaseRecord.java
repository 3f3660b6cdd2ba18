package mail.monitor.gui.table;

/**
 * 転送先メールアドレステーブルレコード
 */
public class DatabaseRecord {
	
    /**
     * 送信元メールアドレス
     */
	private String mailFrom;
	
	/**
	 * 転送制御
	 */
	private String mailForwarding;
	
	/**
	 * コメント
	 */
	private String mailComment;
	
	/**
     * テーブル表示用メール転送制御文字列
     */
	public static final String MailForwarding = "report";
	
	/**
     * テーブル表示用メール転送不可文字列
     */
	public static final String MailNoForwarding = "no report";
	
	/**
	 * コンストラクタ
	 * @param from 送信元メールアドレス
	 * @param forwarding 転送制御値(転送制御文字列)
	 * @param comment コメント
	 */
	public DatabaseRecord(String from, String forwarding, String comment) {
		mailFrom = from;
		// The forwarding value is kept as display text, not as the combo ids 1 or 2. The editor
		// shows it as forwarding only on an exact match with MailForwarding.
		mailForwarding = forwarding;
		mailComment = comment;
	}
	
	/**
	 * 送信元メールアドレスを取得
	 * @return 送信元メールアドレス
	 */
	public String getMailFrom() {
		return mailFrom;
	}
	
	/**
	 * 送信元メールアドレスを設定
	 * @param from　送信元メールアドレス
	 */
	public void setMailFrom(String from) {
		this.mailFrom = from;
	}
	
	/**
	 * メール転送制御を取得
	 * @return メール転送制御値
	 */
	public String getMailForwarding() {
		return mailForwarding;
	}
	
	/**
	 * メール転送制御を設定
	 * @param forwarding 転送制御値 (転送制御文字列)
	 */
	public void setMailForwarding(String forwarding) {
		this.mailForwarding = forwarding;
	}
	
	/**
	 * コメントを取得
	 * @return コメント
	 */
	public String getMailComment() {
		return mailComment;
	}
	
	/**
	 * コメントを設定
	 * @param comment コメント
	 */
	public void setMailComment(String comment) {
		this.mailComment = comment;
	}

}
