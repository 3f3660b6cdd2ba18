/*
 * Formatted text field that applies the shared attributes and an optional horizontal alignment
 * looked up by name. The name-to-ID table is built once, from
 * ComponentConstant.TextFieldHorizontalAlignment, by the first instance and is then shared by all
 * instances.
 */
package window.components;

import java.awt.Container;
import java.util.ArrayList;

import javax.swing.JFormattedTextField;

import org.apache.log4j.Logger;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;
import window.components.common.ComponentConstant;

import yks.common.csv.CSVData;
import yks.common.dataID.StringInteger;

public class FormattedTextFieldBase extends JFormattedTextField implements FormattedTextFieldEx {
	protected FrameEx parentFrame;
	protected String[] params = null;
	
	/**
	 * Static, and filled lazily by myInit in the first constructor call.
	 */
	protected static ArrayList<StringInteger> txtHorzAttr = null;

	/* Generated serial version */
	private static final long serialVersionUID = 1000;
	/* 自身のロガ - */
	private Logger logger;
	
	public FormattedTextFieldBase() {
		super();
		logger = Logger.getLogger("FormattedTextFieldBase");
		myInit();
	}
	
	private void myInit() {
		// 左寄せ(デフォルト)/右寄せ/センタリングのハンドリング処理
		if (txtHorzAttr == null) {
			txtHorzAttr = new ArrayList<StringInteger>();
			for (String list : ComponentConstant.TextFieldHorizontalAlignment) {
				txtHorzAttr.add(new StringInteger(list));
			}
		}
	}
	
	/*-----------------------------------------------------------------------------------*/
	// 自身のＧＵＩ属性をセットする
		@Override
		public void setComponentCommonAttr( CommonAttribute attr, Container container ){
		ComponentCommon.setCommonAttr( this, attr, container );
		
		if( attr.horz != null ){
			int horz = getHorizontalAlignID( attr.horz );
			// An unknown name returns -1 and is logged, so the field keeps its default alignment.
			if( horz >= 0 ){
				setHorizontalAlignment( horz );
			}
		}
	}
	
	@Override
	public void setParent(FrameEx parent) {
		parentFrame = parent;
	}
	@Override
	public void setParams(String vals) {
		params = CSVData.getCommaData(vals);
	}
	
	private int getHorizontalAlignID(String horz) {
		// Linear scan using exact, case-sensitive equals; the first matching key wins.
		int ID = -1; 
		for ( StringInteger tah : txtHorzAttr) {
			if (tah.key.equals(horz)) {
				ID = tah.id;
				return ID;
			}
		}
		logger.error("horz 属性の指定が間違っている。(" + horz + ")");
		return ID;
	}
	
}
