package yks.common.dataID;

import java.util.ArrayList;

import org.apache.log4j.Logger;

/** タイトルと長整数の組をリストで管理します。
 * 
 */

public class TitleLongList {
	/**
	 * タイトルと長整数の組のリストです。
	 */
	private ArrayList<TitleLong> list = new ArrayList<>();

	private static final Logger logger = Logger.getLogger("TitleLongList");

	/**
	 * デフォルトコンストラクタ <br>
	 * 空のリストを作成します。
	 */
	public TitleLongList() {
	}

	public void addTitleLongList(String title, long id) {
		list.add(new TitleLong(title, id));
	}

	/**
	 * Items built outside this class need an enclosing instance, for example list.new
	 * TitleLong("a", 1).
	 */
	public void addTitleLongList(TitleLong item) {
		list.add(item);
	}

	/**
	 * コンストラクタ<br>
	 * "|" 区切りの各要素 ("タイトル,長整数") をリストアイテムに変換します。<br>
	 * 
	 * @param str "|" 区切りの文字列
	 * @throws Exception 要素の変換に失敗した場合
	 */
	public TitleLongList(String str) throws Exception {
		// "|" is a regex metacharacter and must be escaped. An empty string yields one empty item,
		// which fails to parse and throws.
		String[] wk = str.split("\\|");
		for (String item : wk) {
			list.add(new TitleLong(item));
		}
	}

	/**
	 * リストを取得します。
	 * 
	 * @return リスト
	 */
	public ArrayList<TitleLong> getList() {
		// Returns the live list, so caller changes affect this object.
		return list;
	}

	/**
	 * 指定のリスト要素の内容を取得します。
	 * 
	 * @param idx リスト要素
	 * @return リストの内容
	 */
	public long getLong(int idx) {
		return list.get(idx).getValue();
	}

	public void clearList() {
		list.clear();
	}

	/**
	 * タイトル長整数を格納する内部クラスです。
	 */
	public class TitleLong {
		private String title;
		private long val;

		/**
		 * コンストラクタ カンマ区切りから リストアイテムに変換します。
		 * 
		 * @param str カンマ区切りの文字列
		 * @throws Exception 変換に失敗した場合
		 */
		public TitleLong(String str) throws Exception {
			try {
				String[] wk = str.split(",");
				// The title is not trimmed while the value is, so "a ,5" keeps the title "a ".
				title = wk[0];
				val = Long.parseLong(wk[1].trim());
			}
			catch (Exception e) {
				// Any failure, including a missing comma, is logged and rethrown as a plain
				// Exception carrying the offending text.
				String msg = e.getMessage() + "\n\t\t" + str;
				logger.error(msg);
				throw new Exception(msg);
			}
		}

		/**
		 * コンストラクタ
		 * 
		 * @param str	タイトルを設定します。
		 * @param id	長整数を設定します。
		 */
		public TitleLong(String str, long id) {
			this.title = str;
			this.val = id;
		}

		/**
		 * タイトルを取得します。
		 * @return	タイトル
		 */
		public String getTitle() {
			return title;
		}

		/**
		 * 長整数を取得します。
		 * @return	長整数
		 */
		public long getValue() {
			return val;
		}
	}
}
