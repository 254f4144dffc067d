#!/bin/bash
# Starts an SMTP server (GreenMail standalone, from Maven Central) on localhost:3025, then the
# program (com.pelbevik.model.Main). Each mail it receives is logged whole in target/smtp.log.
set -e
cd "$(dirname "$0")"
mvn -q compile dependency:copy -Dartifact=com.icegreen:greenmail-standalone:2.1.13 -DoutputDirectory=target
java -Dgreenmail.setup.test.smtp -Dgreenmail.hostname=127.0.0.1 -Dgreenmail.verbose -jar target/greenmail-standalone-2.1.13.jar > target/smtp.log 2>&1 &
trap "kill $!" EXIT
until grep -q "Started smtp" target/smtp.log; do sleep 1; done
mvn -q exec:java
echo "--- mails the SMTP server received (whole in target/smtp.log):"
grep -E "C: (RCPT TO|Subject):" target/smtp.log | sed 's/.*| C: //; s/\\r\\n$//'
