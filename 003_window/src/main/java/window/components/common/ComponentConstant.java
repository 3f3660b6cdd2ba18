/*
 * Holds the tag names, attribute names and keyword tables for reading the XML layout files, plus
 * the enum of component kinds. As interface members, every field is implicitly public, static and
 * final, and the nested enum is implicitly static, so a class can use them by importing or
 * implementing the interface. Several constants share a string value, for example panel,
 * statusBar, list, type, name, hgap, vgap and font, and differ only in whether they name an
 * element or an attribute. CommonAttribute reads attributes by literal strings equal to these
 * values, so changing a value here does not change what it parses.
 */
package window.components.common;

/**
 * xml ロード時に定義情報として使う文字列定数定義
 *
 */
public interface ComponentConstant {

	/**
	 * Component kinds that CommonAttribute.getDefaultClassName maps to a default class; StrutHoriz
	 * and StrutVert get none.
	 */
	enum ComponentList {
		Button,
		Label,
		CheckBox,
		ComboBox,
		FormattedTextField,
		List,
		Panel,
		ProgressBar,
		RadioButton,
		ScrollPane,
		StatusBar,
		StrutHoriz,
		StrutVert,
		TabbedPane,
		Table,
		Viewport;
	}

	/** LayoutManager Definition */
	final public static String TAG_Components = "components";

	final public static String TAG_Layout = "layout";

	/**
	 * type is also the value of TAG_Parts_Attr_Type and TAG_Container_ATTR_TYPE.
	 */
	final public static String TAG_Layout_Attr_Type = "type";
	final public static String TAG_LayoutType_BorderLayout = "BorderLayout";

	/**
	 * Same strings as TAG_GridLayout_Attr_HGap and TAG_GridLayout_Attr_VGap.
	 */
	final public static String TAG_BorderLayout_Attr_HGap = "hgap";
	final public static String TAG_BorderLayout_Attr_VGap = "vgap";

	final public static String TAG_LayoutType_BoxLayout = "BoxLayout";
	final public static String TAG_LayoutType_Default = "default";

	final public static String TAG_BoxLayout_Attr_AXIS = "axis";

	/**
	 * Axis values are the single uppercase letters X and Y.
	 */
	final public static String TAG_BoxLayout_XAXIS = "X";
	final public static String TAG_BoxLayout_YAXIS = "Y";

	final public static String TAG_LayoutType_GridLayout = "GridLayout";
	final public static String TAG_GridLayout_Attr_Rows = "rows";
	final public static String TAG_GridLayout_Attr_Cols = "cols";
	final public static String TAG_GridLayout_Attr_HGap = "hgap";
	final public static String TAG_GridLayout_Attr_VGap = "vgap";

	final public static String TAG_LayoutType_FlowLayout = "FlowLayout";
	final public static String TAG_FlowLayout_Attr_Align = "align";

	/** Parts Definition */
	final public static String TAG_Parts = "parts";
	final public static String TAG_Parts_Attr_Type = "type";

	final public static String TAG_Parts_Button = "button";

	/**
	 * These attribute names equal the literals CommonAttribute reads for name, caption, place,
	 * icon, list, windowResize and class.
	 */
	final public static String TAG_Parts_Attr_Name = "name";
	final public static String TAG_Parts_Attr_Caption = "caption";
	final public static String TAG_Parts_Attr_Place = "place";
	final public static String TAG_Parts_Attr_Icon = "icon";
	final public static String TAG_Parts_Attr_List = "list";
	final public static String	TAG_Parts_Attr_WindowResize = "windowResize";

	final public static String	TAG_Parts_Attr_Class = "class";

	final public static String	TAG_Container = "container";
	final public static String	TAG_Container_ATTR_TYPE = "type";
	/**
	 * TAG_Container_Panel and TAG_Parts_Panel are both panel, the same word for a container type
	 * and a part type.
	 */
	final public static String	TAG_Container_Panel = "panel";
	final public static String	TAG_Parts_Panel = "panel";
	final public static String	TAG_Container_TabbedPane = "TabbedPane";
	final public static String	TAG_Container_ScrollPane = "ScrollPane";
	/**
	 * Equals the tabname literal CommonAttribute reads into tabName, the tab title used by
	 * ComponentCommon.setCommonAttr.
	 */
	final public static String	TAG_TabbedPane_Attr_TabName = "tabname";

	final public static String TAG_Parts_Label = "label";

	/**
	 * horz, vert, fgcolor, bgcolor and opaque match the literals CommonAttribute reads; fgcolor
	 * and bgcolor are lower case though the fields are fgColor and bgColor.
	 */
	final public static String	TAG_Text_Attr_HorizontalAlign = "horz";
	final public static String	TAG_Text_Attr_VerticalAlign = "vert";
	final public static String	TAG_Color_Attr_FG = "fgcolor";
	final public static String	TAG_Color_Attr_BG = "bgcolor";
	final public static String	TAG_Color_Attr_Opaque = "opaque";

	final public static String	TAG_Text_Attr_Font = "font";
	/**
	 * The text and container font attributes are both font.
	 */
	final public static String	TAG_Container_Attr_Font = "font";

	final public static String	TAG_Container_Attr_Border = "border";
	/**
	 * Border kind values are camel case apart from line.
	 */
	final public static String	TAG_Contaier_Border_Line = "line";

	final public static String	TAG_Contaier_Border_RaisedEtched = "raisedEtched";
	final public static String	TAG_Contaier_Border_LoweredEtched = "loweredEtched";

	final public static String	TAG_Contaier_Border_RaisedBebel = "raisedBebel";
	final public static String	TAG_Contaier_Border_LoweredBebel = "loweredBebel";

	final public static String	TAG_Parts_HStrut = "hstrut";
	final public static String	TAG_Parts_VStrut = "vstrut";
	final public static String	TAG_Parts_ProgBar = "progbar";
	/**
	 * statusBar is also TAG_Parts_Attr_StatusBar, the same word as a part and as an attribute.
	 */
	final public static String	TAG_Parts_StatusBar = "statusBar";

	final public static String	TAG_Parts_Table = "table";
	/**
	 * Table attribute names match the literals CommonAttribute reads, mixing lower case
	 * (tablemodel, cellrenderer, celleditor, cellmap) with camel case (rowHeader, tableRowHeight).
	 */
	final public static String	TAG_Parts_Attr_TableModel = "tablemodel";
	final public static String	TAG_Parts_Attr_TableCellRenderer = "cellrenderer";
	final public static String	TAG_Parts_Attr_TableCellEditor = "celleditor";
	final public static String	TAG_Parts_Attr_TableCellMapping = "cellmap";
	final public static String	TAG_Parts_Attr_TableRowHeader = "rowHeader";
	final public static String	TAG_Parts_Attr_TableRowHeight = "tableRowHeight";

	final public static String	TAG_Parts_Attr_Group = "group";
	final public static String	TAG_Parts_Attr_Size = "size";

	final public static String	TAG_Parts_Combo = "combo";

	final public static String	TAG_Parts_RdnButton = "rdnbtn";

	final public static String	TAG_Parts_Chkbox = "chkbox";

	final public static String	TAG_ButtonGroup= "rbtngrp";
	final public static String	TAG_ButtonGroup_Attr_Name = "name";

	final public static String	TAG_Parts_FmtText = "fmttext";
	/**
	 * list is also TAG_Parts_Attr_List.
	 */
	final public static String	TAG_Parts_List = "list";
	final public static String	TAG_Parts_Viewport = "vwport";
	/**
	 * CommonAttribute parses height and width into Integer fields.
	 */
	final public static String	TAG_Parts_Attr_Height = "height";
	final public static String	TAG_Parts_Attr_Width = "width";

	/**
	 * ComponentCommon.setCommonAttr hands this value to ComponentEx.setParams.
	 */
	final public static String	TAG_Parts_Attr_Params = "params";

	final public static String	TAG_Parts_Attr_StatusBar = "statusBar";

	/**
	 * Each entry is a keyword and an integer joined by a comma, e.g. "RIGHT,4" pairs RIGHT with 4;
	 * the numbers equal the like-named SwingConstants values.
	 */
	static final String[] LabelHorizontalAlignment = {	"LEFT,2",
														"CENTER,0",
														"RIGHT,4",
														"LEADING,10",
														"TRAILING,11"
	};

	/**
	 * Same KEYWORD,number form for vertical placement: TOP 1, CENTER 0, BOTTOM 3.
	 */
	static final String[] LabelVerticalAlignment = { 	"TOP,1",
														"CENTER,0",
														"BOTTOM,3"
	};

	/**
	 * Same pairs as LabelHorizontalAlignment.
	 */
	static final String[]	TextFieldHorizontalAlignment = {	"LEFT,2",
																"CENTER,0",
																"RIGHT,4",
																"LEADING,10",
																"TRAILING,11"
	};

	/**
	 * Here the numbers equal FlowLayout's own constants, so CENTER is 1 rather than the 0 used in
	 * the label tables.
	 */
	static final String[] FloawLayoutAlignment = {  "LEFT,0",
													"CENTER,1",
													"RIGHT,2",
													"LEADING,3",
													"TRAILING,4"
	};

}
