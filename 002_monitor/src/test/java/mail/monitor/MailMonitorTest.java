/*
 * Runs MailMonitor against a GreenMail server on loopback with dynamic ports. It covers the normal
 * monitoring mode over IMAP and POP3, and the testConnection, dumpServerParam and unknown modes of
 * main. Before each test it clears the mailboxes, rewrites the settings and sender list files, and
 * writes a log4j config. An appender then captures the MailMonitor logger so tests can search its
 * text. Reports forwarded by the monitor go to the boss address and are read back from the server.
 */
package mail.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.WriterAppender;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;
import com.icegreen.greenmail.util.ServerSetupTest;

import scheduler.timer.Process;

/**
 * MailMonitor の各モードを、ループバックの GreenMail に対して確認する。
 */
public class MailMonitorTest {
	private static GreenMail greenMail;
	private static final String log4j = "Config/log4j.xml";
	private final StringWriter log = new StringWriter();
	/**
	 * The layout puts the level first on each line, so tests can search for "ERROR".
	 */
	private final WriterAppender appender = new WriterAppender(new PatternLayout("%p %m%n"), log);

	@BeforeClass
	public static void startServer() throws Exception {
		// Dynamic ports avoid clashes with other servers; the chosen ports are then handed to the
		// mail session through system properties.
		greenMail = new GreenMail(ServerSetup.dynamicPort(ServerSetupTest.SMTP_POP3_IMAP));
		greenMail.start();
		// This login and password match those written by TestFiles.settings.
		greenMail.setUser("monitor@localhost", "monitor", "secret");
		// MailMonitor はシステム プロパティをメール セッションに渡す
		System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
		System.setProperty("mail.imap.port", String.valueOf(greenMail.getImap().getPort()));
		System.setProperty("mail.pop3.port", String.valueOf(greenMail.getPop3().getPort()));
	}

	@AfterClass
	public static void stopServer() {
		greenMail.stop();
	}

	@Before
	public void writeConfig() throws Exception {
		greenMail.purgeEmailFromAllMailboxes();
		TestFiles.settings("MailMonitor.xml", "imap", "secret");
		// friend is marked report and news no report; the text after the comma is the display name
		// used in reports and logs.
		TestFiles.store("database.xml", "friend@localhost", "report,友人", "news@localhost", "no report,ニュース");
		// The root level is debug so the appender receives every message; this file is passed to
		// main as its first argument.
		Files.writeString(Paths.get(log4j), "<!DOCTYPE log4j:configuration SYSTEM \"log4j.dtd\"><log4j:configuration xmlns:log4j=\"http://jakarta.apache.org/log4j/\">"
				+ "<root><level value=\"debug\"/></root></log4j:configuration>");
		Logger.getLogger("MailMonitor").addAppender(appender);
	}

	@After
	public void restore() {
		Logger.getLogger("MailMonitor").removeAppender(appender);
		// Some tests point systemFile elsewhere, so it is reset to the default settings file.
		MailMonitor.systemFile = MailMonitor.configRoot + "/MailMonitor.xml";
	}

	private void send(String from, String subject) {
		GreenMailUtil.sendTextEmail("monitor@localhost", from, subject, "本文", greenMail.getSmtp().getServerSetup());
	}

	/**
	 * Polls up to 100 times at 100 ms, about ten seconds, and returns whatever has arrived even
	 * when fewer than count reports are there.
	 */
	private MimeMessage[] waitForReports(int count) throws Exception {
		for (int i = 0; i < 100; i++) {
			MimeMessage[] reports = greenMail.getReceivedMessagesForDomain("boss@localhost");
			if (reports.length >= count) {
				return reports;
			}
			Thread.sleep(100);
		}
		return greenMail.getReceivedMessagesForDomain("boss@localhost");
	}

	/** main の normal と同じに組み立てて、周期ごとに新着メールを報告させる */
	private void reportsNewMailOfReportSenders(String protocol) throws Exception {
		TestFiles.settings("MailMonitor.xml", protocol, "secret");
		Process proc = new Process();
		MailMonitor monitor = new MailMonitor(proc, 200);
		try {
			assertTrue(monitor.init());
			proc.setTask(monitor);
			new Thread(monitor).start();

			// 受信時刻は秒単位のため、起動時刻より後の秒に届け、3 通がそろってから周期起動を始める
			Thread.sleep(1100);
			send("friend@localhost", "first");
			send("news@localhost", "news");
			send("stranger@localhost", "stranger");
			new Thread(proc).start();
			MimeMessage[] reports = waitForReports(1);
			// Only friend is a report sender, so there is one report; news (no report) and
			// stranger (not listed) are only logged.
			assertEquals(1, reports.length);
			assertEquals("first", reports[0].getSubject());
			// The body is "FROM:" followed by the sender's display name, encoded in iso-2022-jp.
			assertEquals("FROM:友人", new String(reports[0].getInputStream().readAllBytes(), "iso-2022-jp"));
			assertEquals("Mail Monitor <monitor@localhost>", GreenMailUtil.getAddressList(reports[0].getFrom()));
			assertEquals("Mail Monitor Ver 1.4", reports[0].getHeader("X-Mailer")[0]);

			// 送信元一覧の更新は次の周期から効く。前の周期のメールは再び報告しない
			TestFiles.store("database.xml", "news@localhost", "report,ニュース");
			Thread.sleep(1100);
			send("news@localhost", "second");
			reports = waitForReports(2);
			// Another 600 ms, three periods, confirms that no further report arrives, so the first
			// mail is not reported again.
			Thread.sleep(600);
			reports = greenMail.getReceivedMessagesForDomain("boss@localhost");
			assertEquals(2, reports.length);
			assertEquals("second", reports[1].getSubject());
			assertEquals("FROM:ニュース", new String(reports[1].getInputStream().readAllBytes(), "iso-2022-jp"));
			// The log names a listed sender by its display name and an unlisted one by its
			// address.
			assertTrue(log.toString(), log.toString().contains("from : ニュース"));
			assertTrue(log.toString(), log.toString().contains("from : stranger@localhost"));

			long start = System.currentTimeMillis();
			proc.stopThread();
			assertTrue(monitor._isStopped());
			assertTrue(System.currentTimeMillis() - start < 3000);
		} finally {
			// The stop request and close run in finally, so the monitor thread and its Process
			// entry are released even when an assertion fails.
			monitor._stopRequest();
			proc.close(monitor);
		}
	}

	@Test
	public void normalReportsOverImap() throws Exception {
		reportsNewMailOfReportSenders("imap");
	}

	@Test
	public void normalReportsOverPop3() throws Exception {
		reportsNewMailOfReportSenders("pop3");
	}

	@Test
	public void testConnectionLogsInOnceAndLogsARefusedLogin() throws Exception {
		// One login to an empty mailbox logs "Empty folder" with no ERROR; the same run with a
		// wrong password then logs an ERROR.
		MailMonitor.main(new String[] { log4j, "testConnection", "1000" });
		assertTrue(log.toString(), log.toString().contains("Empty folder"));
		assertFalse(log.toString().contains("ERROR"));

		TestFiles.settings("MailMonitor.xml", "imap", "wrong");
		MailMonitor.main(new String[] { log4j, "testConnection", "1000" });
		assertTrue(log.toString(), log.toString().contains("ERROR"));
	}

	@Test
	public void dumpServerParamReadsTheNamedSettingsFileAndMasksThePassword() throws Exception {
		// The fourth argument names the settings file to read; with no protocol key stored, imap
		// is shown, and the password prints as eight asterisks while its value never appears.
		TestFiles.store("other.xml", MailMonitor.keyMailHost, "other.localhost", MailMonitor.keyPasswd, "hidden");
		MailMonitor.main(new String[] { log4j, "dumpServerParam", "1000", "other.xml" });
		assertTrue(log.toString(), log.toString().contains("mail host       : other.localhost"));
		assertTrue(log.toString().contains("login passwd    : ********"));
		assertTrue(log.toString().contains("protocol        : imap"));
		assertFalse(log.toString().contains("hidden"));
	}

	@Test
	public void unknownModeIsAParamError() throws Exception {
		// System.err is redirected in UTF-8 and restored in finally; the unknown mode is echoed
		// between "???" markers.
		PrintStream err = System.err;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setErr(new PrintStream(buf, true, "UTF-8"));
		try {
			MailMonitor.main(new String[] { log4j, "bogus", "1000" });
		} finally {
			System.setErr(err);
		}
		assertEquals("param error : ??? bogus ???", buf.toString("UTF-8").trim());
	}
}
