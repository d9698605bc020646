#!/usr/bin/env bash
# Installs (from Debian's packages, where missing) and starts MariaDB and RabbitMQ, and makes the
# gnservice database and user that application.properties names, with gnservice_test for the tests.
set -e
if ! dpkg -s mariadb-server rabbitmq-server amqp-tools >/dev/null 2>&1; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server rabbitmq-server amqp-tools >/dev/null
fi
mysqladmin -uroot status >/dev/null 2>&1 || service mariadb start
rabbitmqctl -q status >/dev/null 2>&1 || service rabbitmq-server start
for i in $(seq 30); do rabbitmqctl -q await_startup >/dev/null 2>&1 && break; sleep 2; done
mysql -uroot -e "CREATE DATABASE IF NOT EXISTS gnservice; CREATE DATABASE IF NOT EXISTS gnservice_test;
  CREATE USER IF NOT EXISTS 'gnservice'@'localhost' IDENTIFIED BY 'gnservice';
  GRANT ALL ON gnservice.* TO 'gnservice'@'localhost'; GRANT ALL ON gnservice_test.* TO 'gnservice'@'localhost';"
