/*
 * Reads and writes Properties files in XML form under MailMonitor.configRoot, so tests can prepare
 * settings and sender lists and then read back what the code under test saved.
 */
package mail.monitor;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

/**
 * テスト用の設定ファイルを作業フォルダ (target/scratch) の Config/ に読み書きする。
 */
public class TestFiles {

	/**
	 * keyValues alternates key and value; the folder is created if absent, and an existing file of
	 * that name is replaced.
	 */
	public static void store(String name, String... keyValues) throws IOException {
		Properties prop = new Properties();
		for (int i = 0; i < keyValues.length; i += 2) {
			prop.setProperty(keyValues[i], keyValues[i + 1]);
		}
		Files.createDirectories(Paths.get(MailMonitor.configRoot));
		try (OutputStream out = new FileOutputStream(MailMonitor.configRoot + "/" + name)) {
			prop.storeToXML(out, null);
		}
	}

	/**
	 * Throws if the file does not exist, so a test fails when the code under test wrote nothing.
	 */
	public static Properties load(String name) throws IOException {
		Properties prop = new Properties();
		try (InputStream in = new FileInputStream(MailMonitor.configRoot + "/" + name)) {
			prop.loadFromXML(in);
		}
		return prop;
	}

	/** ローカル メールサーバーの monitor メールボックスを見張る設定 */
	public static void settings(String name, String protocol, String password) throws IOException {
		// Host, account and forwarding name, sender and recipient stay fixed; only the protocol
		// and password vary per test.
		store(name, MailMonitor.keyMailHost, "localhost", MailMonitor.keyAccount, "monitor",
				MailMonitor.keyPasswd, password, MailMonitor.keyProtocol, protocol,
				MailMonitor.keyForwardorName, "Mail Monitor", MailMonitor.keyForwardFrom, "monitor@localhost",
				MailMonitor.keyForwardTo, "boss@localhost");
	}
}
