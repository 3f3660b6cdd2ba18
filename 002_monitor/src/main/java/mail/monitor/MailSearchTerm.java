/*
 * Selects mail messages whose received time is strictly later than a cutoff set through
 * setOldTime. As a javax.mail SearchTerm, it is passed to IMAPFolder.search, and doFilter applies
 * the same match to a plain array for POP3 folders. Received times come from
 * MailMonitor.getMessageReceivedDate, and any failure to obtain one counts as no match.
 */
package mail.monitor;

import java.text.ParseException;
import java.util.Date;

import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.search.SearchTerm;

import org.apache.log4j.Logger;

/**
 * メール検索条件。
 *
 */
public class MailSearchTerm extends SearchTerm {
    /** 前回処理時刻 */
    private Date oldTime = null;
    /** ロガー */
    private Logger log = Logger.getLogger("MailSearchTerm");
    // シリアルバージョン
    private static final long serialVersionUID = -5589771531261905484L;

    /**
     * コンストラクタ。
     *
     */
    public MailSearchTerm() {
        super();
    }

    /**
     * 前回処理時刻設定。
     *
     * @param time 前回処理時刻
     */
    public void setOldTime(final Date time) {
        // Must be called before match or doFilter. Without a cutoff, Date.after(null) throws a
        // NullPointerException that match catches, so every message is rejected.
        this.oldTime = time;
    }

    /**
     * search処理のかわり。
     *
     * @param message 検索対象
     * @return メールデータ
     */
    public Message[] doFilter(final Message[] message) {
        // Two passes. The first records matches at their original positions in an array of the
        // same length; the second copies them into an exact-size array, keeping folder order.
        // Example: matches at positions 1 and 3 of four messages give a two-element result.
        final Message temp[] = new Message[message.length];
        int num = 0;

        for (int idx = 0; idx < temp.length; idx++) {
            temp[idx] = null;
        }

        for (int idx = 0; idx < message.length; idx++) {
            if (match(message[idx])) {
                temp[idx] = message[idx];
                num++;
            }
        }

        // Returns null rather than an empty array when nothing matches, including for empty input,
        // so callers must check for null.
        if (num == 0) {
            return null;
        }

        final Message filterMessage[] = new Message[num];
        int ix2 = 0;
    
        for (int idx = 0; idx < message.length; idx++) {
            if (temp[idx] != null) {
                filterMessage[ix2++] = temp[idx];
            }
        }

        return filterMessage;
    }

    /**
     * 検索処理。
     *
     * @param msg 検索対象
     * @return 処理対象<br>
     *         <code>true</code>：処理対象<br>
     *         <code>false</code>：処理対象外
     */
    public boolean match(final Message msg) {
        try {
            // 日付を取得
            final Date mailRxTime = MailMonitor.getMessageReceivedDate(msg);
            if (mailRxTime == null) {
                if (this.log.isDebugEnabled()) {
                    this.log.debug("match date is null");
                }

                return false;
            }

            if (this.log.isDebugEnabled()) {
                this.log.debug("date : "
                   + String.format("%tm/%<td %<tH:%<tM:%<tS",
                       this.oldTime) + " mail rx time : " +
                       String.format("%tm/%<td %<tH:%<tM:%<tS",
                       mailRxTime));
            }

            // The comparison is strict, so a message received exactly at the cutoff is excluded
            // and the newest handled message is not selected again.
            return mailRxTime.after(this.oldTime);

        } catch (final NullPointerException e) {
            this.log.error("getMessageReceivedDate fail");

            return false;

        } catch (final MessagingException e) {
            this.log.error("getMessageReceivedDate fail");

            return false;
            
        } catch (ParseException e) {
            this.log.error("getMessageReceivedDate fail");

            return false;
            
        }
    }
}
