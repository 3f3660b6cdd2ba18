/*
 * Common contract for window components: apply UI attributes, take comma-separated parameters,
 * record the owning frame.
 */
package window.components;

import java.awt.Container;

import window.FrameEx;
import window.components.common.CommonAttribute;

/**
 * コントロールに使う属性定義の為のインタフェース
 * 
 */
public interface ComponentEx {
	public void setComponentCommonAttr(CommonAttribute attr, Container container);
	public void setParams(String vals);
	public void setParent(FrameEx parent);
}
