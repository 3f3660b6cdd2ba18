#!/usr/bin/env bash
# スタンドイン: 本物のメールサーバーの代わりに使うローカル メールサーバー。
# GreenMail standalone (Maven Central の com.icegreen:greenmail-standalone:1.6.15) を
# 127.0.0.1 のテスト用ポート (SMTP 3025, POP3 3110, IMAP 3143) で起動し、
# 002_monitor/Config/MailMonitor.xml のメールボックス利用者 (monitor / secret) を作る。
# 宛先の利用者 (boss@localhost など) は最初のメールを受けたときに作られる。Ctrl-C で止める。
set -e
cd "$(dirname "$0")"
jar=target/greenmail-standalone-1.6.15.jar
[ -f "$jar" ] || mvn -B -q dependency:copy -Dartifact=com.icegreen:greenmail-standalone:1.6.15 -DoutputDirectory=target
exec java -Dgreenmail.setup.test.smtp -Dgreenmail.setup.test.pop3 -Dgreenmail.setup.test.imap \
	-Dgreenmail.hostname=127.0.0.1 -Dgreenmail.users=monitor:secret@localhost -jar "$jar"
