#!/usr/bin/env bash
# Makes the stand-in server's self-signed certificate for service-host.example (server.p12) and a
# trust store holding it (truststore.p12), once, in the given folder.
set -euo pipefail
OUT=$1
[ -f "$OUT/truststore.p12" ] && exit 0
mkdir -p "$OUT"
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=service-host.example \
  -ext SAN=dns:service-host.example -storetype PKCS12 -keystore "$OUT/server.p12" -storepass changeit -keypass changeit
keytool -exportcert -alias stub -keystore "$OUT/server.p12" -storepass changeit -file "$OUT/server.cer"
keytool -importcert -noprompt -alias stub -file "$OUT/server.cer" -storetype PKCS12 \
  -keystore "$OUT/truststore.p12" -storepass changeit
