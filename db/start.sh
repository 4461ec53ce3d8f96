#!/usr/bin/env bash
# Starts the MariaDB server of this machine and loads the database monitors' tables
# (db/monitorDb.sql). Run as root, from any folder. Needs Debian's mariadb-server.
set -eu
cd "$(dirname "$0")"
service mariadb start >/dev/null || service mysql start >/dev/null
for _ in $(seq 1 30); do
  mariadb-admin ping >/dev/null 2>&1 && break
  sleep 1
done
mariadb < monitorDb.sql
echo "MariaDB is up with database monitordb"
