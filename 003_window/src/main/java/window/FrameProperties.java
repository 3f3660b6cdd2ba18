/*
 * Loads window settings from an XML properties resource on the class path and keeps seven of its
 * values as raw strings for the getters below. doLoadProperttFile must run before any getter is
 * read; until then, and for any key absent from the file, the getter returns null. A failed load
 * is logged and leaves the fields as they were.
 */
package window;

import java.util.Properties;

import org.apache.log4j.Logger;

/**
 * ウインドウ Properties ファイル管理クラス
 */
public class FrameProperties {
	private Logger logger;
	private String FV_DefaultLF;
	private String FV_WindPos;
	private String FV_CloseOpe;
	private String FV_WinTitle;
	private String FV_TitleBarVisible;
	private String FV_MyName;
	private String FV_Params;

	/**
	 * コンストラクター
	 */
	public FrameProperties() {
		logger = Logger.getLogger(this.getClass().getSimpleName());
	}

	/**
	 * プロパティ ファイルを XML 形式でロードする
	 * 
	 * @param file
	 *            プロパティ ファイルのパス
	 */
	public void doLoadProperttFile(String file) {
		if (logger.isInfoEnabled()) {
			Properties pr = System.getProperties();
			logger.info("read window property file.\n\tclass path : "
							+ pr.getProperty("java.class.path")
							+ "\n\tloadFromXML(" + file + ")");
		}
		
		// XML プロパティ ファイルを読み込むことを実行
		Properties prop = new Properties();
		// The argument is resolved as a resource through this class's loader, so it is a
		// class-path-relative path, not a file-system path.
		ClassLoader cl = this.getClass().getClassLoader();
		try {
			// A missing resource yields a null stream, which loadFromXML rejects with an
			// exception; that and malformed XML both end in the catch below.
			prop.loadFromXML(cl.getResourceAsStream(file));
			
			// Values are stored as read, with no parsing or checking; a key missing from the file
			// stores null.
			FV_DefaultLF = prop.getProperty("look_and_feel");
			FV_WindPos = prop.getProperty("position");
			FV_CloseOpe = prop.getProperty("close_operation");
			FV_WinTitle = prop.getProperty("title_bar");
			FV_TitleBarVisible = prop.getProperty("title_visible");
			FV_MyName = prop.getProperty("name");
			FV_Params = prop.getProperty("params");
			if (logger.isInfoEnabled()) {
				logger.info("            L&F : " + FV_DefaultLF );
				logger.info("     Window Pos : " + FV_WindPos );
				logger.info("Close Operation : " + FV_CloseOpe );
				logger.info("          Title : " + FV_WinTitle );
				logger.info("  Title visible : " + FV_TitleBarVisible );
				logger.info("           name : " + FV_MyName );
				logger.info("         Params : " + FV_Params );
			}
		} catch (Exception e) {
			prop = null;
			logger.error( file + " Exception", e);
		}
	}

	/**
	 * Each getter returns whatever the last successful load stored.
	 */
	public String getLookAndFeel() {
		return FV_DefaultLF;
	}
	public String getFramePosition() {
		return FV_WindPos;
	}
	public String getCloseOperation() {
		return FV_CloseOpe;
	}
	public String getWindowTitle() {
		return FV_WinTitle;
	}
	public String getTitleBarVisible() {
		return FV_TitleBarVisible;
	}
	public String getName() {
		return FV_MyName;
	}
	public String getParams() {
		return FV_Params;
	}
}
