/*
 * List component that applies the shared attributes and, when they are given, a fixed cell height
 * and width, and stores its owning frame and comma-split parameters.
 */
package window.components;

import java.awt.Container;

import javax.swing.JList;

import window.FrameEx;
import window.components.common.CommonAttribute;
import window.components.common.ComponentCommon;

import yks.common.csv.CSVData;

/**
 * 一覧リストクラス
 * 
 */
public class ListBase extends JList implements ListEx {
	protected FrameEx parentFrame;
	protected String[] params = null;
	
	/* Generated serial version */
	private static final long serialVersionUID = 1000;

	/*-------------------------------------------------------------------------*/
	/**
	 * 自身の GUI 属性をセットする<br>
	 * height / width が指定されていればセルの固定サイズとして設定する
	 * 
	 * @param attr
	 *            ui 属性
	 * @param container
	 *            設定対象のコンポーネントを保有するコンテナ（パネルやパーツetc)
	 */
	@Override
	public void setComponentCommonAttr( CommonAttribute attr, Container container ){
		ComponentCommon.setCommonAttr( this, attr, container );
		
		// A fixed cell height lets the list skip measuring each cell; when it is not given,
		// Swing's default of -1 stays and sizes come from the renderer.
		if( attr.height != null ){
			setFixedCellHeight( attr.height.intValue() );
		}
		// Same rule for width: null means not specified, and the list keeps sizing cells from the
		// renderer.
		if( attr.width != null ){
			setFixedCellWidth( attr.width.intValue() );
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
}
