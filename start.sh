#!/usr/bin/env bash
# Starts City Rescue under Robolectric (see README):
#   bash start.sh [--no-server] [game seconds, default 5] [input script]
# Unless --no-server is given, the stand-in hi-score and error-report server (stubs/server) runs
# beside it on 127.0.0.1:${SERVER_PORT:-18080}, and the game reaches it through the JVM's proxy settings.
set -e
cd "$(dirname "$0")"
server=yes
if [ "$1" = "--no-server" ]; then server=no; shift; fi
seconds=${1:-5}
script=${2:+$(realpath "$2")}
port=${SERVER_PORT:-18080}
jvm=""
if [ $server = yes ]; then
  java stubs/server/GameServer.java "$port" target/server &
  pid=$!
  trap 'kill $pid 2>/dev/null' EXIT
  jvm="-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=$port"
fi
mvn -q -B test -Dtest=StartApp -Dstart.seconds="$seconds" -Dstart.script="$script" -Dstart.jvmArgs="$jvm"
