/*
 * Applies the attributes parsed into a CommonAttribute to a Swing component and then inserts it
 * into its parent container. The public setCommonAttr first sets opacity and colours through the
 * private overload, then name, font, preferred size and params. Last, it chooses how to add the
 * component: by place constraint, as a tab, as a scroll pane's view, or by a plain add. makeFont
 * and makeColor turn attribute text into AWT objects and return null on bad input, which leaves
 * that property unchanged. Bad attribute values are logged through one shared static logger.
 */
package window.components.common;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import org.apache.log4j.Logger;

import window.components.ComponentEx;
import window.components.ScrollPaneBase;
import window.components.TabbedPaneBase;

import yks.common.number.NumverConvert;

/**
 * コンポーネント共通処理
 */
public class ComponentCommon {
	/**
	 * Shared by all static methods; created once in the static initializer when the class loads.
	 */
	private static Logger logger;

	static {
		logger = Logger.getLogger( "ComponentCommon" );
	}

	/**
	 * xml .lyt に書かれた共通設定をコンポーネントに適用する。
	 *
	 * @param comp 設定対象のコンポーネント
	 * @param attr xml ファイル (.lyt) に定義された属性
	 * @param container 親コンテナ
	 *
	 * @see   java.awt.Component#setForeground(java.awt.Color)
	 * @see   java.awt.Component#setBackground(java.awt.Color)
	 * @see   java.awt.Component#setName(java.lang.String)
	 * @see   java.awt.Component#setPreferredSize(java.awt.Dimension)
	 */
	public static  void setCommonAttr(JComponent comp, CommonAttribute attr, Container container) {

		// bgcolor, fgcolor, opaque を処理する。

		setCommonAttr(comp, attr);

		// Without a name attribute the component keeps whatever name it already has, and the log
		// message below uses its simple class name instead.
		if ( attr.name != null ) {
			comp.setName( attr.name );
		}

		// No font attribute means the component takes the container's font; a font attribute that
		// fails to parse leaves the component's own font, with no container fallback.
		if (attr.font == null) {
			Font font = container.getFont();
			if (font != null) {
				comp.setFont(font);
				if (logger.isDebugEnabled()) logger.debug("\tContainer font set");
			}
		} else {
			Font font = makeFont( attr.font );
			if ( font != null ) {
				comp.setFont( font );
			}
		}

		if ( attr.size != null ) {
			Dimension size = NumverConvert.convert2Dimension( attr.size );
			// A null Dimension from the conversion leaves the preferred size untouched.
			if ( size != null ) {
				comp.setPreferredSize( size );
			}
		}

		if ( attr.params != null ) {
			// Only components implementing ComponentEx can receive params; any other component
			// gets an error log and the value is dropped.
			if ( comp instanceof ComponentEx ) {
				ComponentEx ex = (ComponentEx)comp;
				ex.setParams( attr.params );
			} else {
				logger.error("ComponentEx を拡張していないコンポーネント(" + comp.getClass().getName() + ")" );
			}
		}

		String name = attr.name;
		if ( name == null ) {
			name = comp.getClass().getSimpleName();
		}

		String msg = "\t" + name + " set to " + container.getClass().getName();

		// A place attribute overrides the container type: with place set, the component is added
		// with it as the layout constraint, even to a tabbed or scroll pane.
		if ( attr.place == null ) {
			if ( container instanceof TabbedPaneBase ) {
				TabbedPaneBase tab = (TabbedPaneBase)container;
				// The tab title comes from the tabname attribute and is null when that is absent.
				tab.addTab( attr.tabName , comp );
			} else if ( container instanceof ScrollPaneBase ) {
				ScrollPaneBase sp = (ScrollPaneBase)container;

				// The component is set as the viewport's view rather than added as a direct child
				// of the scroll pane.
				sp.getViewport().setView( comp );
			} else {
				container.add( comp );
			}
		} else {
			container.add( comp , attr.place);
			msg += " at " + attr.place;
		}

		if (logger.isInfoEnabled()) logger.info(msg);
	}

	/**
	 * Sets opacity, foreground and background; any unset attribute leaves that property as the
	 * component already has it.
	 */
	private static void setCommonAttr( JComponent comp , CommonAttribute attr) {

		// 不透明設定
		if ( attr.opaque != null ) {
			// Only the exact lower-case strings false and true are accepted; e.g. TRUE is logged
			// as invalid and opacity is not changed.
			if ( "false".equals( attr.opaque )) {
				comp.setOpaque( false );

				if (logger.isDebugEnabled()) logger.debug( "\t透明に設定" );
			} else if ( "true".equals( attr.opaque )) {
				comp.setOpaque( true );

				if (logger.isDebugEnabled()) logger.debug( "\t不透明に設定" );
			} else {
				logger.error("opaque 属性の値が不正 (" + attr.opaque + ")");
			}
		}

		if ( attr.fgColor != null ) {
			Color fg = makeColor( attr.fgColor );
			if ( fg != null ) {
				comp.setForeground( fg );

				if (logger.isDebugEnabled()) logger.debug( "\t前景色を "  + attr.fgColor + " に設定" );
			} else {
				logger.error("fgcolor属性の値が不正 (" + attr.fgColor + ")" );
			}
		}

		if ( attr.bgColor != null ) {
			Color bg = makeColor( attr.bgColor );
			if ( bg != null ) {
				comp.setBackground( bg );
				if (logger.isDebugEnabled()) logger.debug( "\t背景色を " + attr.bgColor + " に設定");
			} else {
				logger.error("bgcolor属性の値が不正 (" + attr.bgColor + ")" );
			}
		}
	}

	/**
	 * Font の設定。キーセットは以下のとおりで、カンマ区切りの順番に設定する
	 * {fontkey, style, font-size} 例： {Dialog, BOLD|ITALIC, 24}
	 *
	 * @param fontInfo style は Font.BOLD, ITALICが設定可能。
	 *
	 * @return Font 定義が不正な場合は null
	 */
	public static Font makeFont( String fontInfo ) {
		try {
			// Example: "Dialog, BOLD|ITALIC, 24" splits into Dialog, BOLD|ITALIC and 24, giving
			// style Font.BOLD|Font.ITALIC (3) and size 24.
			String[] pm	 = fontInfo.split(",");
			String[] styleStr = pm[1].trim().split("\\|");

			int style = 0;
			for (String ww : styleStr ) {
				// Unknown words, PLAIN included, add nothing, leaving a plain style of 0.
				if ("BOLD".equals(ww.trim())) style |= Font.BOLD;
				else if ("ITALIC".equals(ww.trim())) style |= Font.ITALIC;
			}

			return new Font( pm[0].trim(), style, Integer.parseInt( pm[2].trim()));
		} catch (Exception e) {
			// Fewer than three comma parts or a non-numeric size throws inside the try and ends
			// here with null.
			logger.error("Font define error (" + fontInfo + ")" + "\n" + e.getMessage());
			return null;
		}

	}

	/**
	 * ( color_code ) HTML の RGB color code で指定する。"#ff0000" もしくは 0xff0000
	 */
	public static Color makeColor( String code ) {

		try {
			int colorCode = 0;

			// Example: "#ff0000" and "0xff0000" both parse to 16711680, which new Color(int) reads
			// as red 255, green 0, blue 0, fully opaque; a bare ff0000 or an uppercase 0X prefix
			// returns null.
			if ( code.indexOf("#") == 0 ) {
				colorCode = Integer.parseInt( code.substring(1, code.length()) , 16 );
			} else if (code.indexOf("0x") == 0 ) {
				colorCode = Integer.parseInt( code.substring(2, code.length()), 16);
			} else {
				logger.error("can not Color (" + code + ")");
				return null;
			}

			return new Color( colorCode );
		} catch (Exception e ) {
			// Non-hex digits throw NumberFormatException and a null code throws
			// NullPointerException; both end here with null.
			logger.error( e.getMessage() + "\n" + e.getStackTrace() );

			return null;
		}
	}

	 /**
	 * Returns an ImageIcon, or null if the path was invalid.
	 * @param path path of image filed
	 * @return created ImageIcon
	 */
	public ImageIcon createImageIcon(String path) {

	     // ClassLoader.getResource resolves path from the class path root, not relative to this
	     // class's package; a resource that is not found gives null and an error log.
	     ClassLoader ldr = this.getClass().getClassLoader();

	     URL imgURL = ldr.getResource(path);
	     if (imgURL != null) {
	         return new ImageIcon(imgURL);
	     } else {
	         logger.error("Couldn't find file: " + path);
	         return null;
	     }
	 }
}
