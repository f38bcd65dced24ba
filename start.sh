#!/usr/bin/env bash
# Démarre AlloMairie sur cette machine et le laisse tourner : annuaire LDAP, messagerie, FTP de la billetterie et base
# de la téléphonie (vdm.allomairie.Serveurs), puis l'application dans Jetty sur http://localhost:8080/allomairie/ ; la base
# (H2 target/allomairie derrière le substitut Oracle) est créée et remplie au démarrage de l'application. Les programmes
# Windows que le code appelle sont les substituts de stubs/bin.
set -e
cd "$(dirname "$0")"
export PATH="$PWD/stubs/bin:$PATH"
mvn -B -q install -DskipTests
mvn -B -q -pl 002_allomairie exec:java -Dexec.mainClass=vdm.allomairie.Serveurs -Dexec.classpathScope=test &
trap 'kill $! 2>/dev/null' EXIT
mvn -B -pl 002_allomairie jetty:run-exploded -DskipTests
