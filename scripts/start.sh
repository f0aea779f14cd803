#!/bin/bash
# Starts the app under Robolectric from its launcher, with the stub update server up and the
# JVM's HTTP proxy pointing at it; the screen goes to target/start-screen.png.
set -e
cd "$(dirname "$0")/.."
PORT=${PORT:-8089}
java stubs/updateserver/UpdateServer.java "$PORT" &
SERVER=$!
trap 'kill $SERVER' EXIT
mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=org.junit.runner.JUnitCore \
  -Dexec.args=com.miberex.ipl.kolkatadp.StartApp -Drobolectric.usePreinstrumentedJars=false \
  -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort="$PORT"
