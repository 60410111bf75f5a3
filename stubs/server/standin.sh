#!/bin/bash
# Starts the stand-in servers (Server.java) for the tests and the start command.
#   standin.sh start  makes the TLS key, its trust store and the JVM hosts file in work/ where they
#                     are missing, then runs the server (Maven runs this in the background and
#                     stops it when the build ends)
#   standin.sh wait   waits until the server answers on ports 80 and 443
cd "$(dirname "$0")"
case $1 in
start)
    set -e
    mkdir -p work
    if [ ! -f work/trust.p12 ]; then
        rm -f work/server.p12 work/server.crt
        keytool -genkeypair -keystore work/server.p12 -storetype PKCS12 -storepass standin -alias standin \
            -keyalg RSA -keysize 2048 -validity 3650 -dname CN=ads.example \
            -ext SAN=dns:ads.example,dns:push-server.example,dns:data.example 2> /dev/null
        keytool -exportcert -rfc -keystore work/server.p12 -storepass standin -alias standin -file work/server.crt 2> /dev/null
        keytool -importcert -noprompt -keystore work/trust.p12 -storetype PKCS12 -storepass standin \
            -alias standin -file work/server.crt 2> /dev/null
    fi
    [ -f work/hosts ] || echo "127.0.0.1 localhost ads.example data.example push-server.example" > work/hosts
    exec java Server.java "$PWD"
    ;;
wait)
    for i in $(seq 150); do
        (echo > /dev/tcp/127.0.0.1/80) 2> /dev/null && (echo > /dev/tcp/127.0.0.1/443) 2> /dev/null && exit 0
        sleep 0.2
    done
    echo "the stand-in servers did not start" >&2
    exit 1
    ;;
esac
