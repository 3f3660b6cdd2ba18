/*
 * Checks the rules of shared helpers with fixed inputs and expected outputs. It covers
 * delimited-string splitting, key and number pairs, and number parsing that returns null for bad
 * text. It also covers a 2-D array initializer, a first-child and next-sibling tree, a color
 * replacement filter, and a y-axis settings object whose setters ignore invalid text.
 */
package yks.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Dimension;

import org.junit.Test;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;
import yks.common.dataID.TitleLongList;
import yks.common.image.filter.ColorChange;
import yks.common.init.Init;
import yks.common.list.ObjectNode;
import yks.common.number.NumberParse;
import yks.common.number.NumverConvert;
import yks.graph.axis.yaxis.YAxisInfo;

/**
 * 共通ヘルパー (CSV, ID 文字列, 数値変換, 配列, ノード, 色, 縦軸情報) の規則の確認。
 */
public class HelpersTest {

	@Test
	public void delimitedStringsAreSplitAndTrimmed() throws Exception {
		assertArrayEquals(new String[] { "a", "b c" }, CSVData.getCommaData(" a , b c "));
		assertNull(CSVData.getCommaData(null));
		// Each entry is trimmed first; "0x10" parses as hex 16, next to decimal 10 and negative
		// -1.
		assertArrayEquals(new int[] { 16, 10, -1 }, CSVData.getCommnaIntData("0x10, 10, -1"));

		// The key is trimmed on both sides, and the number after the comma becomes the id.
		StringInteger si = new StringInteger(" LEFT , 2");
		assertEquals("LEFT", si.key);
		assertEquals(2, si.id);

		// Entries are separated by '|' and each holds a title and a number after a comma; an entry
		// without its number makes the constructor throw, with that entry named in the message.
		TitleLongList list = new TitleLongList("imap,1|pop3, 2");
		assertEquals("pop3", list.getList().get(1).getTitle());
		assertEquals(2L, list.getLong(1));
		try {
			new TitleLongList("imap,1|pop3");
			fail();
		} catch (Exception e) {
			assertTrue(e.getMessage().contains("pop3"));
		}
	}

	@Test
	public void numbersAreParsedOrRefused() throws Exception {
		assertEquals(Integer.valueOf(12), NumberParse.getInteger("12"));
		// Text that is not a whole integer, including "1.5" and the empty string, yields null
		// rather than an exception.
		assertNull(NumberParse.getInteger("1.5"));
		assertNull(NumberParse.getInteger(""));
		assertEquals(Double.valueOf(1.5), NumberParse.getDouble("1.5"));
		assertNull(NumberParse.getDouble("x"));
		// The Object overloads cast instead of converting: a Long passed to getInteger throws
		// ClassCastException, and null passed to getLong throws NullPointerException.
		assertEquals(7, NumberParse.getInteger((Object) Integer.valueOf(7)));
		assertEquals(7L, NumberParse.getLong((Object) Long.valueOf(7)));
		try {
			NumberParse.getInteger((Object) Long.valueOf(7));
			fail();
		} catch (ClassCastException e) {
		}
		try {
			NumberParse.getLong(null);
			fail();
		} catch (NullPointerException e) {
		}

		// Width and height are trimmed; a single value, non-numeric values or null all give null.
		assertEquals(new Dimension(3, 4), NumverConvert.convert2Dimension(" 3 , 4 "));
		assertNull(NumverConvert.convert2Dimension("3"));
		assertNull(NumverConvert.convert2Dimension("a,b"));
		assertNull(NumverConvert.convert2Dimension(null));
	}

	@Test
	public void arraysAndNodesAreBuilt() throws Exception {
		// Builds a 2 x 3 array with every cell set to 1.5.
		double[][] buf = Init.init2Dimension(2, 3, 1.5);
		assertEquals(3, buf[1].length);
		assertEquals(1.5, buf[1][2], 0);

		ObjectNode root = new ObjectNode("root");
		ObjectNode a = root.addChild("a");
		root.addChild("b");
		a.addChild("a1");
		// getLength counts only direct children: root holds a and b, while a1 sits under a.
		assertEquals(2, root.getLength());
		assertSame(a, root.getFirstChild());
		assertEquals("b", a.getNextSibling().getObject());
		assertNull(a.getNextSibling().getNextSibling());
		assertEquals("a1", a.getFirstChild().getObject());
		assertNull(a.getFirstChild().getFirstChild());
	}

	@Test
	public void colorChangeReplacesOnlyListedColors() {
		ColorChange filter = new ColorChange();
		filter.setChangeColor(0xffff0000, 0xff0000ff);
		// Only a pixel equal to the listed source color, alpha included, is swapped; any other
		// color passes through unchanged.
		assertEquals(0xff0000ff, filter.filterRGB(0, 0, 0xffff0000));
		assertEquals(0xff00ff00, filter.filterRGB(0, 0, 0xff00ff00));
	}

	@Test
	public void axisSettersKeepOnlyValidValues() {
		YAxisInfo axis = new YAxisInfo();
		axis.setName("  温度 ");
		axis.setYAxisPos("LEFT");
		// "1,000.5" with a grouping comma parses to 1000.5, and "0xff0000" parses as hex to pure
		// red.
		axis.setMaxValue("1,000.5");
		axis.setMinValue("-2");
		axis.setMantissaColumns("2");
		axis.setScaleDivs("5");
		axis.setSubGrid("true");
		axis.setDrawPenColor("0xff0000");
		assertEquals("温度", axis.getName());
		assertEquals(YAxisInfo.YAxisPos_Left, axis.getYAxisPos());
		assertEquals(1000.5, axis.getMaxValue(), 0);
		assertEquals(-2, axis.getMinValue(), 0);
		assertEquals(Integer.valueOf(2), axis.getMantissaColumns());
		assertEquals(Integer.valueOf(5), axis.getScaleDivs());
		assertEquals(Boolean.TRUE, axis.getSubGrid());
		assertEquals(Color.RED, axis.getDrawPenColor());

		// 不正値・空文字は無視して前の値を保つ
		axis.setName(" ");
		// Invalid values, blank names and empty strings leave the earlier valid values in place,
		// as the second group of assertions checks.
		axis.setYAxisPos("TOP");
		axis.setMaxValue("x");
		axis.setMantissaColumns("");
		axis.setScaleDivs("five");
		axis.setDrawPenColor("red");
		assertEquals("温度", axis.getName());
		assertEquals(YAxisInfo.YAxisPos_Left, axis.getYAxisPos());
		assertEquals(1000.5, axis.getMaxValue(), 0);
		assertEquals(Integer.valueOf(2), axis.getMantissaColumns());
		assertEquals(Integer.valueOf(5), axis.getScaleDivs());
		assertEquals(Color.RED, axis.getDrawPenColor());
	}
}
