#!/bin/bash
# Runs the command it is given while the Pexels stand-in (stubs/PexelsStandIn.java) serves on this
# machine: makes the stand-in's certificate, and the trust store that the app's JVM is given, under
# target/stub when missing, starts the stand-in, runs the command, stops the stand-in and exits with
# the command's status.
cd "$(dirname "$0")/.."
dir=target/stub
mkdir -p $dir
if [ ! -f $dir/server.p12 ] || [ ! -f $dir/truststore.p12 ]; then
    rm -f $dir/server.p12 $dir/truststore.p12
    keytool -genkeypair -alias pexels -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.pexels.com \
        -ext SAN=dns:api.pexels.com,dns:images.pexels.com -storetype PKCS12 -keystore $dir/server.p12 \
        -storepass changeit
    keytool -exportcert -rfc -alias pexels -keystore $dir/server.p12 -storepass changeit -file $dir/server.crt
    keytool -importcert -noprompt -alias pexels -file $dir/server.crt -storetype PKCS12 \
        -keystore $dir/truststore.p12 -storepass changeit
fi
: > $dir/requests.log
java stubs/PexelsStandIn.java $dir/server.p12 changeit $dir/requests.log &
server=$!
for i in $(seq 150); do
    if (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null; then break; fi
    sleep 0.2
done
"$@"
status=$?
kill $server
exit $status
