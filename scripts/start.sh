#!/usr/bin/env bash
# Starts gnservice on this machine with what it needs: MariaDB and RabbitMQ, GLAM's sample rows
# (stubs/glam-data.sql), and the stand-ins of stubs/ (GLAM's REST API, Telegram's Bot API, a
# postback receiver, and Python's own smtpd as the SMTP server on port 2525). Their output goes
# to target/stubs/.
set -e
cd "$(dirname "$0")/.."
bash scripts/services.sh
mvn -B -q package -DskipTests
mkdir -p target/stubs
python3 stubs/http_stubs.py > target/stubs/http.log 2>&1 &
python3 -W ignore -m smtpd -n -c DebuggingServer 127.0.0.1:2525 > target/stubs/smtp.log 2>&1 &
trap 'kill $(jobs -p) 2>/dev/null' EXIT
java -jar target/gnservice-1.0.0.jar --spring.sql.init.mode=always \
  --spring.sql.init.data-locations=file:stubs/glam-data.sql \
  --spring.jpa.defer-datasource-initialization=true \
  --telegram.api.url=http://localhost:8091/bot "$@"
