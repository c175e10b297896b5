#!/usr/bin/env bash
# Sets up the MariaDB database colaSearch that the database jobs use. Run as root on Debian;
# running it again rebuilds colaSearch from schema.sql and data.sql.
set -euo pipefail
cd "$(dirname "$0")"

# 1. install the server when it is missing
if ! command -v mariadbd >/dev/null 2>&1; then
  apt-get update
  DEBIAN_FRONTEND=noninteractive apt-get install -y mariadb-server
fi

# 2. start it when it does not answer (no systemd here: mysqld_safe in the background)
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
  [ -d /var/lib/mysql/mysql ] || mariadb-install-db --user=mysql >/dev/null
  mkdir -p /run/mysqld && chown mysql:mysql /run/mysqld
  nohup mysqld_safe --user=mysql >/dev/null 2>&1 &
  for _ in $(seq 60); do
    mariadb-admin ping --silent >/dev/null 2>&1 && break
    sleep 1
  done
  mariadb-admin ping --silent >/dev/null
fi

# 3. root@localhost: password DB_PASSWORD over TCP (JDBC), the unix socket still works for root
mariadb -e "ALTER USER 'root'@'localhost' IDENTIFIED VIA mysql_native_password USING PASSWORD('DB_PASSWORD') OR unix_socket;"

# 4. (re)create colaSearch
mariadb --default-character-set=utf8mb4 -e "DROP DATABASE IF EXISTS colaSearch;"
mariadb --default-character-set=utf8mb4 < schema.sql
mariadb --default-character-set=utf8mb4 colaSearch < data.sql
echo "colaSearch ready on localhost:3306"
