/*
 * Builds a Swing frame from two classpath resources named after the runtime class: an .xml
 * property file applied to the frame itself, then an .lyt XML layout whose elements become nested
 * containers, layouts and parts. The constructor drives the whole build, so a subclass constructor
 * body runs after the content pane is filled. Parts are created from class names through
 * reflection. Named parts are kept in a map for lookup, and the last status bar and each table
 * placed directly in a scroll pane get extra wiring. Resize events of the frame fan out to
 * registered listeners, and load errors are logged rather than thrown, which can leave the frame
 * partly or wholly empty.
 */
package window;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import window.components.ComponentEx;
import window.components.ScrollPaneBase;
import window.components.StatusBarBase;
import window.components.TableBase;
import window.components.TableRowHeaderRenderer;
import window.components.common.CommonAttribute;
import window.components.common.ComponentConstant;
import window.components.common.ComponentConstant.ComponentList;
import window.components.common.WindowResizedEvent;
import window.components.common.WindowResizedListener;

import yks.common.dataID.StringInteger;
import yks.common.number.NumverConvert;

/**
 * xml 定義から構築するフレームの基本クラス。<br>
 * サブクラスの単純クラス名で Config/クラス名.xml (フレームのプロパティ) と
 * Config/クラス名.lyt (レイアウト) をクラスパスから読み込み、画面を構築する。
 */
public class FrameEx extends JFrame implements WindowListener {
	/* Generated serial version */
	private static final long serialVersionUID = 1000L;

	/** 名前付き部品 */
	private HashMap<String, Component> components = new HashMap<>();

	/** ラジオボタングループ */
	private HashMap<String, ButtonGroup> radioButtonGroups = new HashMap<>();

	/** ウィンドウリサイズリスナ */
	private Vector<WindowResizedListener> resizedListeners = new Vector<>();

	/** ステータスバー */
	private StatusBarBase statusBar = null;

	/* 自身のロガー */
	private Logger logger = Logger.getLogger("FrameEx");

	/**
	 * コンストラクタ<br>
	 * プロパティを適用し、レイアウトから画面部品を構築する。
	 */
	public FrameEx() {
		super();
		// getSimpleName uses the runtime subclass, so TestFrame reads Config/TestFrame.xml and
		// Config/TestFrame.lyt; a nested class contributes only its own simple name, such as
		// NoConfigFrame.
		String file = "Config/" + getClass().getSimpleName();
		addWindowListener(this);
		// Each resize of the frame builds a fresh WindowResizedEvent for every listener and calls
		// the listeners in registration order.
		addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(ComponentEvent e) {
				for (WindowResizedListener listener : resizedListeners) {
					listener.windowResized(new WindowResizedEvent(FrameEx.this));
				}
			}
		});
		// Properties are applied before the layout is read, so a look and feel set here is already
		// the default when the parts are created. Both calls run inside the superclass
		// constructor, before any field initializers of a subclass have run.
		setFrameProperties(file + ".xml");
		loadLayout(file + ".lyt");
	}

	/**
	 * プロパティ ファイルの値をフレームに適用する。値のない項目は既定値のまま。
	 *
	 * @param file プロパティ ファイルのパス
	 */
	private void setFrameProperties(String file) {
		FrameProperties prop = new FrameProperties();
		prop.doLoadProperttFile(file);
		try {
			// Each optional step catches its own exception, so a look and feel that fails to load
			// is logged and the remaining properties are still applied; updateComponentTreeUI
			// refreshes components the frame already owns, such as its root pane.
			if (prop.getLookAndFeel() != null) {
				try {
					UIManager.setLookAndFeel(prop.getLookAndFeel());
					SwingUtilities.updateComponentTreeUI(this);
				} catch (Exception e) {
					logger.error(file + " look_and_feel Exception", e);
				}
			}
			// The width of the converted Dimension is used as x and its height as y; a null result
			// leaves the location unchanged.
			Dimension pos = NumverConvert.convert2Dimension(prop.getFramePosition());
			if (pos != null) {
				setLocation(pos.width, pos.height);
			}
			if (prop.getCloseOperation() != null) {
				try {
					// The property names a public static field of WindowConstants, for example
					// DISPOSE_ON_CLOSE, and reflection reads its int value; an unknown name throws
					// NoSuchFieldException, which is logged and leaves the default operation in
					// place.
					setDefaultCloseOperation(WindowConstants.class.getField(prop.getCloseOperation()).getInt(null));
				} catch (Exception e) {
					logger.error(file + " close_operation Exception", e);
				}
			}
			if (prop.getWindowTitle() != null) {
				setTitle(prop.getWindowTitle());
			}
			// Only the exact string "false" removes the decorations; null or any other value keeps
			// the title bar. The call must come before the frame becomes displayable, and it does,
			// because pack or setVisible can only be called after construction.
			setUndecorated("false".equals(prop.getTitleBarVisible()));
			if (prop.getName() != null) {
				setName(prop.getName());
			}
		} catch (Exception e) {
			logger.error(file + " Exception", e);
		}
	}

	/**
	 * レイアウト ファイル (.lyt) を読み込み、コンテントペインに部品を配置する。
	 *
	 * @param file レイアウト ファイルのパス
	 */
	private void loadLayout(String file) {
		if (logger.isInfoEnabled()) {
			logger.info("read layout file : " + file);
		}
		try {
			// A missing resource gives a null stream, which the parser rejects with an exception;
			// it is logged below and the content pane stays empty, as the no-config test expects.
			Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(getClass().getClassLoader().getResourceAsStream(file)).getDocumentElement();
			// Any root other than the components tag aborts the whole layout.
			if (!ComponentConstant.TAG_Components.equals(root.getNodeName())) {
				throw new Exception("root is not <" + ComponentConstant.TAG_Components + ">");
			}
			layoutChildren(root, getContentPane());
		} catch (Exception e) {
			logger.error(file + " Exception", e);
		}
	}

	/**
	 * 子要素 (layout, container, parts) を文書順にコンテナへ配置する。
	 *
	 * @param parent 子要素を持つ要素
	 * @param container 配置先のコンテナ
	 */
	private void layoutChildren(Node parent, Container container) {
		// Children are visited in document order, so parts are added to their container in the
		// order they appear in the file; text and comment nodes, such as indentation, are skipped.
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE) {
				continue;
			}
			Element elem = (Element) node;
			String tag = elem.getTagName();
			// getAttribute returns an empty string, not null, for an absent attribute, so the
			// switches below never receive null.
			String type = elem.getAttribute(ComponentConstant.TAG_Layout_Attr_Type);
			// Each element has its own try, so an unknown type or a part that fails to build is
			// logged and its siblings are still built; the test relies on this when the layout
			// contains an unsupported part.
			try {
				if (ComponentConstant.TAG_Layout.equals(tag)) {
					setLayout(elem, type, container);
				} else if (ComponentConstant.TAG_Container.equals(tag)) {
					// Through recursion, the new container becomes the target of its own children,
					// so nesting in the file maps directly onto nesting of Swing containers.
					layoutChildren(elem, (Container) addComponent(elem, getContainerKind(type), container));
				} else if (ComponentConstant.TAG_Parts.equals(tag)) {
					addComponent(elem, getPartsKind(type), container);
				} else {
					logger.error("<" + tag + "> not supportted");
				}
			} catch (Exception e) {
				logger.error("<" + tag + " type=\"" + type + "\"> error", e);
			}
		}
	}

	/**
	 * layout 要素に従ってコンテナのレイアウトを設定する。
	 */
	private void setLayout(Element elem, String type, Container container) {
		switch (type) {
		case ComponentConstant.TAG_LayoutType_BorderLayout:
			// Missing gap attributes count as 0, so a bare BorderLayout element gives no gaps.
			container.setLayout(new BorderLayout(getIntAttr(elem, ComponentConstant.TAG_BorderLayout_Attr_HGap),
					getIntAttr(elem, ComponentConstant.TAG_BorderLayout_Attr_VGap)));
			break;
		case ComponentConstant.TAG_LayoutType_BoxLayout:
			// Only the exact X-axis token selects X_AXIS; a missing or different value gives a
			// vertical box.
			container.setLayout(new BoxLayout(container,
					ComponentConstant.TAG_BoxLayout_XAXIS.equals(elem.getAttribute(ComponentConstant.TAG_BoxLayout_Attr_AXIS))
							? BoxLayout.X_AXIS : BoxLayout.Y_AXIS));
			break;
		case ComponentConstant.TAG_LayoutType_GridLayout:
			// Missing values become 0. GridLayout treats 0 rows with a positive column count as
			// any number of rows, so an absent rows value with cols 2 gives a two-column grid.
			// Rows and cols both 0 make the constructor throw IllegalArgumentException, which
			// layoutChildren logs.
			container.setLayout(new GridLayout(getIntAttr(elem, ComponentConstant.TAG_GridLayout_Attr_Rows),
					getIntAttr(elem, ComponentConstant.TAG_GridLayout_Attr_Cols),
					getIntAttr(elem, ComponentConstant.TAG_GridLayout_Attr_HGap),
					getIntAttr(elem, ComponentConstant.TAG_GridLayout_Attr_VGap)));
			break;
		case ComponentConstant.TAG_LayoutType_FlowLayout:
			FlowLayout flow = new FlowLayout();
			String align = elem.getAttribute(ComponentConstant.TAG_FlowLayout_Attr_Align);
			// The key of each alignment table entry is compared with the align attribute, and a
			// match sets that entry's id as the alignment; with no match the FlowLayout keeps its
			// default centered alignment.
			for (String list : ComponentConstant.FloawLayoutAlignment) {
				StringInteger si = new StringInteger(list);
				if (si.key.equals(align)) {
					flow.setAlignment(si.id);
				}
			}
			container.setLayout(flow);
			break;
		case ComponentConstant.TAG_LayoutType_Default:
			break;
		default:
			logger.error("layout type (" + type + ") not supportted");
		}
	}

	/**
	 * 整数の属性値を返す。
	 *
	 * @return 属性値。未定義の場合は 0
	 */
	private int getIntAttr(Element elem, String name) {
		// trim lets " 5 " parse as 5; an absent or blank attribute gives 0, and a non-numeric
		// value throws NumberFormatException, which layoutChildren catches and logs for that
		// element.
		String val = elem.getAttribute(name).trim();
		return "".equals(val) ? 0 : Integer.parseInt(val);
	}

	/**
	 * container 要素の type からコンポーネント種別を返す。
	 */
	private ComponentList getContainerKind(String type) {
		// An unsupported type throws, so the caller's catch skips the element together with its
		// whole subtree.
		switch (type) {
		case ComponentConstant.TAG_Container_Panel:
			return ComponentList.Panel;
		case ComponentConstant.TAG_Container_TabbedPane:
			return ComponentList.TabbedPane;
		case ComponentConstant.TAG_Container_ScrollPane:
			return ComponentList.ScrollPane;
		default:
			throw new IllegalArgumentException("container type (" + type + ") not supportted");
		}
	}

	/**
	 * parts 要素の type からコンポーネント種別を返す。
	 */
	private ComponentList getPartsKind(String type) {
		// A type with no case throws, and the part is skipped rather than replaced by a default.
		switch (type) {
		case ComponentConstant.TAG_Parts_Button:
			return ComponentList.Button;
		case ComponentConstant.TAG_Parts_Label:
			return ComponentList.Label;
		case ComponentConstant.TAG_Parts_Chkbox:
			return ComponentList.CheckBox;
		case ComponentConstant.TAG_Parts_Combo:
			return ComponentList.ComboBox;
		case ComponentConstant.TAG_Parts_FmtText:
			return ComponentList.FormattedTextField;
		case ComponentConstant.TAG_Parts_List:
			return ComponentList.List;
		case ComponentConstant.TAG_Parts_Panel:
			return ComponentList.Panel;
		case ComponentConstant.TAG_Parts_ProgBar:
			return ComponentList.ProgressBar;
		case ComponentConstant.TAG_Parts_RdnButton:
			return ComponentList.RadioButton;
		case ComponentConstant.TAG_Parts_StatusBar:
			return ComponentList.StatusBar;
		case ComponentConstant.TAG_Parts_Table:
			return ComponentList.Table;
		case ComponentConstant.TAG_Parts_Viewport:
			return ComponentList.Viewport;
		case ComponentConstant.TAG_Parts_HStrut:
			return ComponentList.StrutHoriz;
		case ComponentConstant.TAG_Parts_VStrut:
			return ComponentList.StrutVert;
		default:
			throw new IllegalArgumentException("parts type (" + type + ") not supportted");
		}
	}

	/**
	 * 部品を生成して属性を設定し、コンテナに追加する。
	 *
	 * @param elem 部品の要素
	 * @param kind コンポーネント種別
	 * @param container 追加先のコンテナ
	 * @return 追加した部品
	 */
	private Component addComponent(Element elem, ComponentList kind, Container container) throws Exception {
		CommonAttribute attr = new CommonAttribute(elem.getAttributes(), kind);
		// Struts are made directly with Box and are never created by class name or stored in the
		// name map, so they cannot be looked up; a horizontal strut uses only attr.width and a
		// vertical one only attr.height.
		if (kind == ComponentList.StrutHoriz || kind == ComponentList.StrutVert) {
			Component strut = (kind == ComponentList.StrutHoriz) ? Box.createHorizontalStrut(attr.width)
					: Box.createVerticalStrut(attr.height);
			container.add(strut);
			return strut;
		}
		// Any other kind is created from the class name in the attributes through its no-argument
		// constructor; a class that is not a ComponentEx fails the cast with ClassCastException,
		// and every reflection failure propagates to layoutChildren, which logs it.
		ComponentEx comp = (ComponentEx) getClass().getClassLoader().loadClass(attr.clsName)
				.getDeclaredConstructor().newInstance();
		// The frame is handed to the part before its common attributes are applied.
		comp.setParent(this);
		comp.setComponentCommonAttr(attr, container);
		// A repeated name replaces the earlier entry, so getComponent returns the part declared
		// last; parts without a name are built but not registered.
		if (attr.name != null) {
			components.put(attr.name, (Component) comp);
		}
		// If the layout declares several status bars, only the last one receives status text.
		if (comp instanceof StatusBarBase) {
			statusBar = (StatusBarBase) comp;
		}
		// Only a table whose direct container is a scroll pane gets a row header.
		if (comp instanceof TableBase && container instanceof ScrollPaneBase) {
			setRowHeader((TableBase) comp, (ScrollPaneBase) container);
		}
		return (Component) comp;
	}

	/**
	 * 行ヘッダ レンダラを持つテーブルのスクロールペインに行ヘッダを設定する。
	 */
	private void setRowHeader(TableBase table, ScrollPaneBase sp) {
		// A table without a row header renderer gets no header.
		TableRowHeaderRenderer renderer = table.getRowHeaderRenderer();
		if (renderer == null) {
			return;
		}
		// An existing header model is kept; otherwise one is built from the table's row count at
		// this moment, which gives three entries in the test.
		if (renderer.getRowHeaderModel() == null) {
			renderer.makeRowHeaderModel(table.getRowCount());
		}
		JList<?> rowHeader = new JList<>(renderer.getRowHeaderModel());
		rowHeader.setCellRenderer(renderer);
		rowHeader.setFixedCellWidth(renderer.getRowHeaderWidth());
		// Matching the list cell height to the table row height keeps each header cell level with
		// its row, 30 pixels in the test.
		rowHeader.setFixedCellHeight(table.getRowHeight());
		sp.setRowHeaderView(rowHeader);
	}

	/**
	 * 名前を指定して部品を取得する。
	 *
	 * @param name .lyt の name 属性
	 * @return 部品。見つからない場合は null
	 */
	public Component getComponent(String name) {
		// Unlike the inherited getComponent(int), this looks a part up by its name attribute; null
		// means no part was registered under that name.
		return components.get(name);
	}

	/**
	 * ラジオボタングループを取得する。初めて使うときに作成する。
	 *
	 * @param name グループ名
	 * @return ラジオボタングループ
	 */
	public ButtonGroup getRadioButtonGroup(String name) {
		// Repeated calls with one name return the same group; the test finds that group as the
		// group of its radio button.
		return radioButtonGroups.computeIfAbsent(name, key -> new ButtonGroup());
	}

	/**
	 * ウィンドウリサイズリスナを登録する。
	 *
	 * @param listener リスナ
	 */
	public void addWindowResizedListener(WindowResizedListener listener) {
		// Listeners are kept in registration order, and this class never removes them; each is
		// called on every resize of the frame.
		resizedListeners.add(listener);
	}

	/**
	 * ステータスバーに文字列を表示する。
	 *
	 * @param str 表示する文字列
	 */
	public void setStatusBarString(String str) {
		// Without a status bar in the layout, the text is silently dropped.
		if (statusBar != null) {
			statusBar.updateString(str);
		}
	}

	/**
	 * ステータスバーの文字列を消去する。
	 */
	public void clearStatusBarString() {
		// Clearing just shows an empty string, so it is also a no-op when there is no status bar.
		setStatusBarString("");
	}

	//--- WindowListener : サブクラスで必要なものを上書きする ---//
	@Override
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * The frame registers itself as its own window listener in the constructor, so these empty
	 * handlers receive every window event and a subclass overrides only what it needs; closing
	 * therefore follows only the default close operation from the properties.
	 */
	@Override
	public void windowClosing(WindowEvent e) {
	}

	@Override
	public void windowClosed(WindowEvent e) {
	}

	@Override
	public void windowIconified(WindowEvent e) {
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
	}

	@Override
	public void windowActivated(WindowEvent e) {
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
	}
}
