package yks.common.dataID;

/**
 * "キー,整数" 形式の文字列をキーと整数に分離して保持します。
 * 
 */
public class StringInteger {
	public String key;
	public int id;

	/**
	 * コンストラクタ <br/>
	 * split の delim は “,” としています.
	 * 
	 * @param list "キー,整数" 形式の文字列
	 */
	public StringInteger(String list) {
		String wk[] = list.split(",");
		key = wk[0].trim();
		// Fewer than two fields throws ArrayIndexOutOfBoundsException; fields after the second are
		// ignored.
		id = Integer.parseInt(wk[1].trim());

	}
}
