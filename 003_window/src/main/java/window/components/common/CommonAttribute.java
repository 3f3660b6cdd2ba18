/*
 * Reads one layout element's XML attributes into public fields that later code applies to a Swing
 * component. The constructor fetches each attribute by its exact name through getAttrValue,
 * leaving a field null when the attribute is missing. It converts the numeric ones to Integer,
 * logging and nulling any that fail to parse. When no class attribute is given,
 * getDefaultClassName supplies a fully qualified component class from the component kind.
 * ComponentCommon.setCommonAttr then uses the name, colour, opacity, font, size, params, place and
 * tab-name fields.
 */
package window.components.common;

import org.apache.log4j.Logger;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * xml .lyt に記載された属性を変数に展開する。
 *
 * コンポーネント共通の属性を定義する。
 *
 */
public class CommonAttribute {
	/**
	 * 部品の名前。
	 * @see java.awt.Component#getName()
	 */
	public String name;
	/**
	 * Fully qualified class name of the component to build, taken from the class attribute or else
	 * from getDefaultClassName; it stays null for the strut kinds.
	 */
	public String clsName;

	/**
	 * 部品の見出し。
	 *   label (JLabel)  ラベル文言
	 */
	public String caption;

	/**
	 * 領域分割した場合の領域配置定義。
	 *
	 * コンテナへ追加する際の配置制約として使う。
	 *
	 */
	public String place;

	/**
	 * 部品の水平方向寄せ。
	 */
	public String horz;

	/**
	 * 部品の垂直方向寄せ。
	 */
	public String vert;

	/**
	 * 部品の透明化指定。ボタンなどのコンポーネントに背景色をつけたい場合に使う。
	 * "true" : 不透明、"false" ; 透明、指定なし： 既定値のまま
	 */
	public String opaque;

	/**
	 * 部品の文字色。
	 */
	public String fgColor;

	/**
	 * 部品の背景色。
	 */
	public String bgColor;

	/**
	 * 部品のフォント定義。
	 * 指定書式は <code>{fontname, style(PLAIN,BOLD,ITALIC), font-size}</code>
	 */
	public String font;

	/**
	 * xml ファイル (.lyt) に定義されたサイズ。
	 */
	public String size;

	/**
	 * コンポーネントが属するグループ名。
	 */
	public String group;

	/**
	 * 枠線の種類。line, raisedEtched, loweredEtched, raisedBebel,
	 * loweredBebel.
	 *
	 */
	public String border;

	/**
	 * コンポーネントを TabbedPane に追加する場合のタブ見出し名。
	 */
	public String tabName;

	/**
	 * アイコンパス。
	 */
	public String iconPath;

	/**
	 * Parsed from the height and width attributes; null when the attribute is absent or not an
	 * integer after trimming.
	 */
	public Integer height;
	public Integer width;

	public String listData;

	public String windowResize;

	public String params;

	public String statusBar;

	public String tableModel;

	public Integer tableRowHeight;

	public String tableCellRenderer;

	public String tableCellEditor;

	public String tableCellMapping;

	public String tableRowHeader;

	/**
	 * Named after the runtime class, so a subclass logs under its own simple name; as a field
	 * initializer it is set before the constructor body calls getAttrValue, which uses it.
	 */
	private Logger logger = Logger.getLogger(this.getClass().getSimpleName());

	/**
	 * <code>Node</code>の持つ属性を解析して各フィールドにセットする。
	 *
	 * @param attr 属性一覧 Node のgetAttributes で取得する属性。
	 * @param comp コンポーネント種別。class 属性がない場合の既定クラス名の決定に使う。
	 */
	public CommonAttribute(NamedNodeMap attr, ComponentConstant.ComponentList comp) {
		// comp is used only when the class attribute is missing, so a null comp does no harm when
		// class is given, but otherwise the switch in getDefaultClassName throws
		// NullPointerException.
		this.clsName = getAttrValue(attr, "class");
		if (this.clsName == null) this.clsName = getDefaultClassName(comp); // resolve class name

		this.name = getAttrValue(attr, "name");
		this.caption = getAttrValue(attr, "caption");

		this.place = getAttrValue(attr, "place");

		this.horz = getAttrValue(attr, "horz");
		this.vert = getAttrValue(attr, "vert");

		this.opaque = getAttrValue(attr, "opaque");
		// Attribute names are matched exactly, so fgcolor and bgcolor are lower case in the file
		// while windowResize and statusBar are camel case.
		this.fgColor = getAttrValue(attr, "fgcolor");
		this.bgColor = getAttrValue(attr, "bgcolor");
		this.font = getAttrValue(attr, "font");
		this.size = getAttrValue(attr, "size");
		this.group = getAttrValue(attr, "group");
		this.border = getAttrValue(attr, "border");
		this.tabName = getAttrValue(attr, "tabname");

		this.iconPath = getAttrValue(attr, "icon");

		this.listData = getAttrValue(attr, "list");

		this.windowResize = getAttrValue(attr, "windowResize");

		this.params = getAttrValue(attr, "params");

		this.statusBar = getAttrValue(attr, "statusBar");

		this.tableModel = getAttrValue(attr, "tablemodel");

		try {
			// A value such as " 20 " trims to 20; "20px" throws NumberFormatException, which is
			// caught so one bad attribute does not stop the rest from being read.
			String wk = getAttrValue(attr, "tableRowHeight");
			if (wk != null)
				tableRowHeight = new Integer(wk.trim());
		} catch (Exception e) {
			tableRowHeight = null;
			logger.error("tableRowHeight attribute error : " + e.getMessage());
		}

		this.tableCellRenderer = getAttrValue(attr, "cellrenderer");

		this.tableCellEditor = getAttrValue(attr, "celleditor");

		this.tableCellMapping = getAttrValue(attr, "cellmap");

		this.tableRowHeader = getAttrValue(attr, "rowHeader");

		// wk is kept outside the try so the catch can log the raw text that failed, e.g. "abc" is
		// reported as height attribute error (abc).
		String wk = getAttrValue(attr, "height");
		try {
			if (wk != null) {
				this.height = new Integer(wk.trim());
			} else {
				if (logger.isDebugEnabled()) logger.debug("\tcomponent height not define");
			}
		} catch (Exception e) {
			this.height = null;
			logger.error("height attribute error (" + wk + ") : " + e.getMessage());
		}

		wk = getAttrValue(attr, "width");
		try {
			if (wk != null) {
				this.width = new Integer(wk.trim());
			} else {
				if (logger.isDebugEnabled()) logger.debug("\tcomponent width not define");
			}
		} catch (Exception e) {
			this.width = null;
			logger.error("width attribute error (" + wk + ") : " + e.getMessage());
		}

	}

	/**
	 * 指定された属性名の値を返す。
	 *
	 * @param attr 属性一覧
	 * @param attrName 属性名
	 * @return 属性値
	 */
	private String getAttrValue(NamedNodeMap attr, String attrName) {
		// A missing attribute gives null, which every field in this class treats as not specified.
		Node node = attr.getNamedItem(attrName);

		if (node != null) {
			return node.getNodeValue();
		} else {
			if (logger.isDebugEnabled())
				logger.debug("\t属性 ( " + attrName + " ) が未定義");
			return null;
		}
	}

	/**
	 * Default のクラス名を返す。
	 *
	 * @param comp コンポーネント
	 * @return フルクラス名。
	 */
	public String getDefaultClassName(ComponentConstant.ComponentList comp) {
		String name = null;

		// Maps each component kind to its default class in package window.components.
		switch (comp) {
		case RadioButton:
			name = "window.components.RadioButtonBase";
			break;
		case List:
			name = "window.components.ListBase";
			break;
		case Label:
			name = "window.components.LabelBase";
			break;
		case ProgressBar:
			name = "window.components.ProgressBarBase";
			break;
		case Panel:
			name = "window.components.PanelBase";
			break;
		case CheckBox:
			name = "window.components.CheckBoxBase";
			break;
		case ComboBox:
			name = "window.components.ComboBoxBase";
			break;
		case TabbedPane:
			name = "window.components.TabbedPaneBase";
			break;
		case Button:
			name = "window.components.ButtonBase";
			break;
		case FormattedTextField:
			name = "window.components.FormattedTextFieldBase";
			break;
		case StatusBar:
			name = "window.components.StatusBarBase";
			break;
		case Viewport:
			name = "window.components.ViewportBase";
			break;
		case Table:
			name = "window.components.TableBase";
			break;
		case ScrollPane:
			name = "window.components.ScrollPaneBase";
			break;
		// Struts have no component class, so they leave name null without logging an error.
		case StrutHoriz:
		case StrutVert:
			break;
		// Any kind without a case here is logged as an error and also yields null.
		default:
			logger.error(comp + " not supportted");
		}

		return name;
	}
}
