package yks.common.csv;

/**
 * CSVクラスです.<br>
 * 基本となるCSVへの処理操作を実装します。
 * 
 */
public class CSVData {
	/**
	 * コンストラクタ
	 */
	public CSVData() {
	}

	/**
	 * "," で区切られたデータを文字列で配列に変換します.<br>
	 * 各要素の前後の空白は削除されます.
	 * 
	 * @param vals カンマ区切り対象文字列
	 * @return nullか 配列
	 */
	public static String[] getCommaData(String vals) {
		if (vals == null) {
			return null;
		}
		// String.split drops trailing empty fields but keeps inner ones. "a, ,b," gives ["a", "",
		// "b"], and "" gives [""].
		String wk[] = vals.split(",");
		for (int idx = 0; idx < wk.length; idx++) {
			wk[idx] = wk[idx].trim();
		}
		return wk;
	}

	/**
	 * "," で区切られたデータを整数の配列に変換します.<br>
	 * 各要素は Integer.decode で変換するため、0x 形式なども扱えます.
	 * 
	 * @param vals カンマ区切り対象文字列
	 * @return nullか 整数配列
	 */
	public static int[] getCommnaIntData(String vals) {
		String wk[] = getCommaData(vals);

		if (wk == null) {
			return null;
		}

		int[] tbl = new int[wk.length];
		for (int idx = 0; idx < wk.length; idx++)
		{
			// Integer.decode accepts "0x1F" and "#1F", and reads a leading 0 as octal ("010" gives
			// 8). An empty element throws NumberFormatException.
			tbl[idx] = Integer.decode(wk[idx]).intValue();
		}
		return tbl;
	}
}
