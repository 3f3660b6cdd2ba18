/*
 * Polls a mailbox on a timer. For each newly received message whose sender is marked for reporting
 * in an XML name table, it sends a short notice mail to a fixed address. init loads connection and
 * report settings from a classpath XML file and builds the shared header date format;
 * updateDatabase reloads Config/database.xml from disk only when its modification time moves
 * forward. Each cycle of run waits, rechecks the stop flag, refreshes the table and calls
 * startMonitor, which opens the folder, selects messages received after lastTime through
 * MailSearchTerm, and hands each one to doReport. lastTime carries over between cycles: it starts
 * at construction time and advances to the newest received time that doReport handled, so mail
 * received before construction is not selected.
 */
package mail.monitor;

import com.sun.mail.imap.IMAPFolder;
import com.sun.mail.pop3.POP3Folder;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Properties;

import javax.mail.Address;
import javax.mail.FetchProfile;
import javax.mail.Folder;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.Session;
import javax.mail.Store;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

import scheduler.timer.TaskBase;

import yks.common.csv.CSVData;

/**
 * Mail mbox監視。
 *
 */
public class MailMonitor extends TaskBase implements Runnable {
    /** メールサーバ */
    private String host;
    /** ユーザ */
    private String user;
    /** パスワード */
    private String password;
    /** プロトコル */
    private String protocol;
    /** デフォルトフォルダ */
    private String mboxFolder;
    // 名前変換テーブル
    private Properties database;
    /** 報告者ユーザ */
    private String reportSender;
    /** 報告者のメアド */
    private String reportFROM;
    /** 報告先のメアド */
    private String reportTO;
    /** ソフト名 */
    private String reportMailer;
    /** ヘッダー＆MIMEの文字コード */
    private String reportMIMECharset;
    // DBファイル更新時間
    private long dbLastModify = 0;
    /** 設定ディレクトリ */
    public static final String configRoot = "Config";
    /** 設定ファイル名 */
    public static String systemFile = configRoot + "/" + "MailMonitor.xml";
    /** DBファイル名 */
    public static final String dbName = configRoot + "/" + "database.xml";
    /** ロガー */
    private Logger log = Logger.getLogger("MailMonitor");
    /** 改行コード */
    private static final String lineSeparator = System
            .getProperty("line.separator");
    /** メールサーチターム */
    private MailSearchTerm searchTerm = null;
    /** 次回処理時刻 */
    private Date lastTime = null;
    /** 日付変換 */
    private static SimpleDateFormat headerDateFmt = null;
    /** ヘッダー日付フォーマット */
    private String strHeaderDateFmt;

    /**
     * コンストラクタ。
     *
     */
    public MailMonitor() {
        // The no-argument form gives TaskBase a null process and a zero period; main uses the
        // two-argument constructor instead.
        super(null, 0);

        // One search term is kept per instance and reused each cycle, with its cutoff reset before
        // every search. Setting lastTime to now means only mail received after construction can be
        // selected.
        this.searchTerm = new MailSearchTerm();
        // 次回処理時刻初期設定
        this.lastTime = new Date();
    }

    /**
     * コンストラクタ。
     *
     * @param proc プロセス
     * @param timerValue 周期
     */
    public MailMonitor(final scheduler.timer.Process proc,
            final int timerValue) {
        // proc and timerValue go to TaskBase; main passes the period parsed from the third
        // command-line argument.
        super(proc, timerValue);

        this.searchTerm = new MailSearchTerm();
        // 次回処理時刻初期設定
        this.lastTime = new Date();
    }

    /** デフォルトフォルダ */
    public static final String defaultFolder = "INBOX";
    /** ソフト名 */
    public static final String SoftName = "Mail Monitor Ver 1.4";
    /** デフォルトの文字コード */
    public static final String defaultMIMECharset = "iso-2022-jp";
    /** デフォルトのヘッダー用日付フォーマット */
    public static final String defaultHeaderDateFormat =
        "EEE, dd MMM yyyy HH:mm:ss z";
    /** メールプロトコル */
    public static final String[] Protocol = { "imap", "pop3" };

    /** メールサーバキー */
    public static final String keyMailHost = "mail_host";
    /** ユーザキー */
    public static final String keyAccount = "mail_user";
    /** パスワードキー */
    public static final String keyPasswd = "mail_pass";
    /** プロトコルキー */
    public static final String keyProtocol = "mail_protocol";
    /** デフォルトフォルダキー */
    public static final String keyMailFolder = "mail_folder";
    /** 報告者ユーザキー */
    public static final String keyForwardorName = "mail_reportSender";
    /** 報告者のメアドキー */
    public static final String keyForwardFrom = "mail_reportFROM";
    /** 報告先のメアドキー */
    public static final String keyForwardTo = "mail_reportTO";
    /** ソフト名キー */
    public static final String keySoftName = "mail_reportMailer";
    /** ヘッダー＆MIMEの文字コードキー */
    public static final String keyMIMECharset = "mail_reportMIMECharset";
    /** ヘッダー日付フォーマットキー */
    public static final String keyHeaderDateFormat = "mail_headerDateFmt";

    /**
     * 初期化する。
     *
     * @return <code>true</code>：成功<br>
     *         <code>false</code>：失敗
     */
    public boolean init() {
        // ret becomes true only if every property read and the date format build succeed; the
        // table load below runs either way.
        boolean ret = false;
        ClassLoader cl = Thread.currentThread().getContextClassLoader();

        try {
            final Properties props = new Properties();

            // The settings file is read as a classpath resource through the thread's context
            // loader, whereas database.xml is later read from the file system. A missing resource
            // gives loadFromXML a null stream, which throws and is logged by the catch.
            props.loadFromXML(cl.getResourceAsStream(systemFile));
            this.host = props.getProperty(keyMailHost);
            this.user = props.getProperty(keyAccount);
            this.password = props.getProperty(keyPasswd);
            // Missing keys fall back to defaults: protocol to imap, folder to INBOX, mailer name
            // and charset to the constants above. Host, user, password and the three report fields
            // have no default and stay null.
            this.protocol = props.getProperty(keyProtocol, Protocol[0]);
            this.mboxFolder = props.getProperty(keyMailFolder, defaultFolder);
            this.reportSender = props.getProperty(keyForwardorName);
            this.reportFROM = props.getProperty(keyForwardFrom);
            this.reportTO = props.getProperty(keyForwardTo);
            this.reportMailer = props.getProperty(keySoftName, SoftName);
            this.reportMIMECharset = props.getProperty(keyMIMECharset,
                defaultMIMECharset);
            this.strHeaderDateFmt = props.getProperty(
                keyHeaderDateFormat, defaultHeaderDateFormat);
            // Locale.US lets English day and month names in Date headers parse regardless of the
            // machine's locale. The formatter is static, so the most recent init of any instance
            // sets it for all of them.
            if (this.strHeaderDateFmt != null) {
                MailMonitor.headerDateFmt = new SimpleDateFormat(
                    this.strHeaderDateFmt, Locale.US);
            }

            ret = true;

        } catch (final Exception e) {
            this.log.error(e.toString());

        }

        // Runs whether or not the settings loaded; because dbLastModify starts at zero, the first
        // call reads the file whenever it exists with a positive modification time.
        updateDatabase();

        return ret;
    }

    /**
     * 接続設定情報を出力する。
     */
    public void dumpServerParam() {
        // Output goes to debug level only, so it appears only if the log4j configuration enables
        // debug for this logger; main calls this in dumpServerParam mode.
        this.log.debug("mail host       : " + this.host);
        this.log.debug("login user      : " + this.user);
        // パスワードはログに出さない
        this.log.debug("login passwd    : "
                + (this.password == null ? null : "********"));
        this.log.debug("protocol        : " + this.protocol);
        this.log.debug("mbox folder     : " + this.mboxFolder);
        this.log.debug("report Sender   : " + this.reportSender);
        this.log.debug("report from     : " + this.reportFROM);
        this.log.debug("report to       : " + this.reportTO);
        this.log.debug("report mailer   : " + this.reportMailer);
        this.log.debug("report charset  : " + this.reportMIMECharset);
    }

    /**
     * DBファイル情報更新。
     */
    public void updateDatabase() {
        // dbName is a relative path, resolved against the process working directory.
        final File file = new File(dbName);

        if (file.exists()) {
            final long time = file.lastModified();
            // An equal or older modification time returns early and keeps the current table.
            // Example: the first call with dbLastModify 0 loads the file; a later call with the
            // same file time skips the reload.
            if (time <= this.dbLastModify) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug("DB not update");
                }
                return;
            }

            // The time is stored before reading. If parsing then fails, the table is set to null
            // and the file is not read again until its modification time changes.
            this.dbLastModify = time;

            try {
                // A fresh Properties replaces the old table, so keys removed from the file
                // disappear on reload.
                this.database = new Properties();
                FileInputStream fis = new FileInputStream(dbName);
                this.database.loadFromXML(fis);

                if (this.log.isDebugEnabled()) {
                    // The key->value listing is built for debug output only; the values are the
                    // raw comma-separated strings that ReportInfo splits.
                    String list = lineSeparator
                            + "------------- name convert -------------";
                    final Iterator<Object> ite = this.database.keySet().iterator();
                    while (ite.hasNext()) {
                        final String key = (String) ite.next();
                        list += lineSeparator + key
                                + "->" + this.database.getProperty(key);
                    }

                    this.log.debug(list + lineSeparator
                            + "\u25b2");
                }

                fis.close();
                fis = null;

            } catch (final Exception e) {
                this.database = null;
                this.log.error(dbName
                        + " read fail : " + e.toString());
            }

        } else {
            if (this.log.isDebugEnabled()) {
                this.log.debug(dbName + " not exists");
            }
        }
    }

    /**
     * タスク処理。
     */
    public void run() {
        if (this.log.isTraceEnabled()) {
            this.log.trace("run");
        }

        // Each pass calls waitExec and then checks doStop before any work, so a stop request is
        // honoured between cycles; setStopped is called on the way out.
        while (true) {
            waitExec();

            if (doStop()) {
                setStopped();
                return;

            }

            // Refreshing before each search makes edits to database.xml take effect on the next
            // cycle without a restart.
            updateDatabase();
            startMonitor();
        }
    }

    /**
     * MBOXを検索する。
     */
    public void startMonitor() {
        // folder and store start null so the finally block closes only what was actually opened.
        Folder folder = null;
        Store store = null;
        // mail.smtp.host is written into the JVM-wide system properties, which back the default
        // session below. doReport sends through that session, so reports go out via the same host
        // that is polled.
        final Properties props = System.getProperties();
        props.put("mail.smtp.host", this.host);

        if (this.log.isInfoEnabled()) {
            this.log.info("search new mail than "
                    + String.format(
                        "%tm/%<td %<tH:%<tM:%<tS", this.lastTime));
        }

        try {
            final Session session = Session.getDefaultInstance(props, null);
            store = session.getStore(this.protocol);
            store.connect(this.host, this.user, this.password);

            // 指定なければデフォルト
            folder = store.getFolder(this.mboxFolder);

            // フォルダを開く
            folder.open(Folder.READ_WRITE);

            // メール件数取得
            final int totalMessages = folder.getMessageCount();
            // An empty folder returns at once; the finally block still logs the cutoff and closes
            // folder and store.
            if (totalMessages == 0) {
                if (this.log.isInfoEnabled()) {
                    this.log.info("Empty folder");
                }

                return;
            }

            // Selection depends on folder type. IMAP folders run search with the term; POP3
            // folders fetch every message and filter them locally with doFilter. Any other folder
            // type is logged as an error and skipped.
            Message msg[];
            if (folder instanceof IMAPFolder) {
               final IMAPFolder imapFolder = (IMAPFolder) folder;

               // The cutoff has to be set before searching, because match compares each message's
               // received time against it.
               this.searchTerm.setOldTime(this.lastTime);
               msg = imapFolder.search(this.searchTerm);

            } else if (folder instanceof POP3Folder) {
                final POP3Folder popFolder = (POP3Folder) folder;

                msg = popFolder.getMessages();

                this.searchTerm.setOldTime(this.lastTime);
                // doFilter returns null when nothing matches, which is why the fetch is guarded
                // and msg is checked below. Example: five messages, two of them newer than
                // lastTime, give an array of those two in folder order.
                msg = this.searchTerm.doFilter(msg);

                if (msg != null) {
                    // メッセージプロファイル生成
                    final FetchProfile fp = new FetchProfile();
    
                    // 送信日時
                    fp.add(FetchProfile.Item.ENVELOPE);
    
                    // ENVELOPE asks the folder to load header data, including the sent date, for
                    // the kept messages in one pass.
                    popFolder.fetch(msg, fp);
                }
                
            } else {
                this.log.error("this program for imap");
                return;
            }
            // Only the POP3 branch can leave msg null at this point.
            if (msg == null) {
                return;
            }

            // The listing runs changeValue on each first From address, so it shows the raw table
            // entry in place of the address when one exists. Example: an address whose entry is
            // report,Alice is listed as report,Alice.
            if (this.log.isDebugEnabled()) {
                String str = lineSeparator + "Total messages = "
                        + totalMessages;
                // The new-message count is printed for information only; selection uses received
                // times, not the server's new flag.
                final int newMessages = folder.getNewMessageCount();

                str += lineSeparator + "New messages = "
                        + newMessages;
    
                str += lineSeparator + "-------------------------------";
                for (int idx = 0; idx < msg.length; idx++) {
                    final String subject = msg[idx].getSubject();
    
                    final Address address[] = msg[idx].getFrom();
                    final String from = changeValue(
                        ((InternetAddress) address[0]).getAddress());
                    final String rxDate = String
                        .format("%tm/%<td %<tH:%<tM",
                            getMessageReceivedDate(msg[idx]));
                    str += lineSeparator + rxDate + " " + from + "\n"
                            + "title : " + subject;
                }

                str += lineSeparator + "-------------------------------";

                this.log.debug(str);
            }
            
            // Checked once after selection, so a stop request arriving now prevents any report
            // mail. Once sending starts, the loop runs to the end.
            if (doStop()) {
                if (this.log.isInfoEnabled()) {
                    this.log.info("go stop");
                }

                return;

            }

            // doReport returns true both after sending and when the sender is not marked for
            // reporting, so either case moves lastTime forward. A failed send leaves lastTime
            // unchanged, so that message matches again next cycle unless a later message in this
            // pass advances lastTime past it. Example: a message received at minute 10 fails and
            // one at minute 15 is sent; lastTime becomes minute 15 and the first no longer
            // matches.
            for (int idx = 0; idx < msg.length; idx++) {
                if (doReport(session, msg[idx])) {
                    // The received time is read the same way match reads it, so lastTime is kept
                    // in the same terms the filter compares against.
                    final Date time = getMessageReceivedDate(msg[idx]);
                    if (time.after(this.lastTime)) {
                        // 処理済みの最新受信時刻を保持
                        this.lastTime = time;
                    }
                }
            }

        } catch (final Exception e) {
            // Any failure in connect, open, search or the listing is logged and ends this cycle;
            // run calls again on the next period.
            this.log.error(e.toString());

        } finally {
            // The cutoff is logged even after an error, showing where the next cycle will resume.
            if (this.log.isInfoEnabled()) {
                this.log.info("next search new mail than "
                        + String.format(
                            "%tm/%<td %<tH:%<tM:%<tS", this.lastTime));
            }

            if (folder != null) {
                try {
                    // 削除済みメッセージは消去しない
                    folder.close(false);

                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The store is closed after the folder. Each close failure only prints a stack trace,
            // so a failure closing the folder does not skip closing the store.
            if (store != null) {
                try {
                    store.close();

                } catch (final Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * レポートする。
     *
     * @param session メールセッション
     * @param message メールデータ
     * @return <code>true</code>：成功<br>
     *         <code>false</code>：失敗
     */
    private boolean doReport(final Session session,
            final Message message) {
        // Returns true when the message needs no further attention, whether reported or
        // deliberately not reported. Returns false when the sender can't be read or sending fails;
        // startMonitor moves lastTime only on true.
        ReportInfo info = null;
        boolean bolReport = false;

        try {
            // Only the first From address is used, cast to InternetAddress; an unreadable or
            // absent sender lands in the catch and returns false.
            final Address address[] = message.getFrom();

            info = new ReportInfo(
                ((InternetAddress) address[0]).getAddress());
            // ReportInfo looks the address up in the table. Unless the entry's first field is
            // report, only an info line is logged and true is returned.
            if (!info.doReport()) {
                if (this.log.isInfoEnabled()) {
                    final Date mailRxTime = getMessageReceivedDate(message);
                    this.log.info("no report"
                            + lineSeparator
                            +  "rx time : "
                            + String.format(
                                "%tm/%<td %<tH:%<tM:%<tS", mailRxTime)
    
                            + " from : " + info.getAddress()
                            + lineSeparator + "subject : "
                            + message.getSubject());
                }

                return true;
            }

        } catch (final Exception e) {
            this.log.error("送信元アドレスの取得失敗 ("
                    + e.toString() + ")");

            return false;
        }

        // Building the notice in the monitor's session means Transport.send uses that session's
        // mail.smtp.host.
        final MimeMessage mimeMessage = new MimeMessage(session);

        try {
            // from
            mimeMessage.setFrom(
                new InternetAddress(this.reportFROM,
                    this.reportSender, this.reportMIMECharset));

            // to
            mimeMessage.setRecipients(
                Message.RecipientType.TO, this.reportTO);

            // subject
            mimeMessage.setSubject(message.getSubject(),
                this.reportMIMECharset);

            // content
            mimeMessage.setText("FROM:"
                    + info.getAddress(), this.reportMIMECharset);

            // setText above set a plain-text type; this header overrides it to text/html with the
            // configured charset. The body is FROM: plus the alias from the table, or the raw
            // address if there is none. Example: an entry report,Alice gives the body FROM:Alice.
            mimeMessage.setHeader("Content-Type",
                "text/html; charset=" + this.reportMIMECharset);
            mimeMessage.setHeader("X-Mailer", this.reportMailer);
            // The sent date is the time of reporting, not the time of the original mail.
            mimeMessage.setSentDate(new java.util.Date());

            // 送信
            Transport.send(mimeMessage);

            // Reached only when Transport.send returned without throwing.
            bolReport = true;

        } catch (final UnsupportedEncodingException e) {
            // The InternetAddress constructor throws this when the charset can't encode the sender
            // name; it is logged and the result stays false.
            this.log.error(e.toString());

        } catch (final MessagingException e) {
            this.log.error(e.toString());

        }

        return bolReport;
    }

    /**
     * 名前変換を行う。
     *
     * @param key 変換前の名前
     * @return 変換後の名前
     */
    private String changeValue(final String key) {
        // Returns the table value for the address, or the address itself when there is no entry;
        // only the debug listing in startMonitor calls this.
        final String val = this.database.getProperty(key);
        if (this.log.isDebugEnabled()) {
            this.log.debug(key + " - " + val);
        }

        if (val == null) {
            return key;

        } else {
            return val;

        }
    }

    /**
     * 受信日を取得する。取得できなければDateヘッダーから求める。
     *
     * @param message メールデータ
     * @throws MessagingException MessagingException
     * @throws ParseException ParseException
     * @return 受信日
     */
    public static Date getMessageReceivedDate(final Message message)
            throws MessagingException, ParseException {
        Date date;

        // 日付を取得
        try {
            // IMAP messages give the server's internal date, while MimeMessage-based messages that
            // don't supply one, such as POP3, return null. Any exception here is treated the same
            // as null.
            date = message.getReceivedDate();

        } catch (final Exception e) {
            date = null;
        }

        // The fallback parses the first Date header with the static format set by init, so init
        // must run first. A missing header or a value that doesn't fit the pattern throws, and
        // match treats that as no match.
        if (date == null) {
            final String header[] = message.getHeader("Date");

            date = MailMonitor.headerDateFmt.parse(header[0]);
        }

        return date;
    }

    /**
     * @return host を戻す。
     */
    public String getHost() {
        return this.host;
    }

    /**
     * @return user を戻す。
     */
    public String getUser() {
        return this.user;
    }

    /**
     * @return password を戻す。
     */
    public String getPassword() {
        return this.password;
    }

    /**
     * @return protocol を戻す。
     */
    public String getProtocol() {
        return this.protocol;
    }

    /**
     * @return mboxFolder を戻す。
     */
    public String getMailBoxFolder() {
        return this.mboxFolder;
    }

    /**
     * @return forwardorName を戻す。
     */
    public String getForwardorName() {
        return this.reportSender;
    }

    /**
     * @return forwardFrom を戻す。
     */
    public String getForwardFrom() {
        return this.reportFROM;
    }

    /**
     * @return forwardTo を戻す。
     */
    public String getForwardTo() {
        return this.reportTO;
    }

    /**
     * @return SoftName を戻す。
     */
    public String getMailerName() {
        return this.reportMailer;
    }

    /**
     * @return MIMECharset を戻す。
     */
    public String getMIMECharset() {
        return this.reportMIMECharset;
    }

    /**
     * @return headerDateFmt を戻す。
     */
    public String getHeaderDateFormat() {
        return this.strHeaderDateFmt;
    }

    /**
     * メイン。
     *
     * @param args 引数
     */
    public static void main(final String[] args) {
        // Arguments are the log4j XML path, the mode, the period, and optionally a settings file
        // name. With exactly four arguments, only the file part of systemFile is replaced and the
        // Config directory is kept, so other.xml becomes Config/other.xml. This must happen before
        // init reads the file.
        if (args.length == 4) {
            // 起動パラメータの設定ファイルを読み込む
            final File file = new File(systemFile);

            systemFile = file.getParent() + "/" + args[3];
        }

        final scheduler.timer.Process proc = new scheduler.timer.Process();

        try {
            // Fewer than three arguments cause an index exception, and a non-numeric period makes
            // parseInt throw; both end in the catch and printStackTrace.
            DOMConfigurator.configure(args[0]);

            final MailMonitor monitor = new MailMonitor(proc, Integer.parseInt(args[2]));
            // Modes run only if init succeeded; otherwise the program ends with nothing but the
            // logged error.
            if (monitor.init()) {
                final String param1 = args[1];

                // testConnection runs one startMonitor cycle in the calling thread, with the
                // cutoff at construction time, so it can only report mail received since then.
                if ("dumpServerParam".equals(param1)) {
                    // Serverパラメータダンプ
                    monitor.dumpServerParam();
                } else if ("testConnection".equals(param1)) {
                    // 接続テスト
                    monitor.startMonitor();
                } else if ("normal".equals(param1)) {
                    // 通常起動
                    proc.setTask(monitor);

                    // In normal mode the task is registered with the process before either thread
                    // starts; the monitor and the process then run in their own threads named
                    // after their classes.
                    Thread appThread = new Thread(monitor, monitor.getClass().getSimpleName());
                    appThread.start();

                    Thread prcThread = new Thread(proc, proc.getClass().getSimpleName());
                    prcThread.start();
                } else {
                    System.err.println("param error : ??? "
                            + param1 + " ???");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * レポート情報。
     *
     */
    private class ReportInfo {
        /** ロガー */
        private Logger log = Logger.getLogger("ReportInfo");
        // レポートするか
        private boolean bolReport;
        // メアド
        private String mailFrom;

        /**
         * コンストラクタ。
         *
         * @param from メアド
         */
        public ReportInfo(final String from) {
            if (this.log.isDebugEnabled()) {
                this.log.debug("from : " + from);
            }

            // By default nothing is reported and the displayed address is the sender itself. A
            // non-empty table entry is split with CSVData.getCommaData. A first field of report
            // turns reporting on, and a non-empty second field replaces the address shown in logs
            // and the report body. Example: report,Alice reports with Alice; an entry with any
            // other first field only renames; no entry or an empty one changes nothing.
            this.bolReport = false;
            this.mailFrom = from;
            if (from != null) {
                final String itemString = MailMonitor.this.database
                        .getProperty(from);

                if (itemString != null && !"".equals(itemString)) {
                    final String items[] = CSVData
                            .getCommaData(itemString);

                    if ("report".equals(items[0])) {
                        this.bolReport = true;
                    }

                    if (!("".equals(items[1]))) {
                        this.mailFrom = items[1];
                    }
                }
            }
        }

        /**
         * @return bolReport を戻す。
         */
        public boolean doReport() {
            return this.bolReport;
        }

        /**
         * @return mailFrom を戻す。
         */
        public String getAddress() {
            return this.mailFrom;
        }
    }
}
